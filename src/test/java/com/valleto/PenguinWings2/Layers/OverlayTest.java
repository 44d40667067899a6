/*
 * Robolectric tests that work the overlay and menu layers as a player would. Each test launches a
 * fresh activity, opens a layer over a new game scene, and taps design points with Play.tap, which
 * also runs the main looper for a second so timers and actions fire. The test object is the
 * overlays' close target, so closed records which layer called back.
 */
package com.valleto.PenguinWings2.Layers;

import static com.valleto.PenguinWings2.Play.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.PenguinWings;

import java.time.Duration;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	/**
	 * JUnit makes a new instance for each test, so this starts null every time.
	 */
	Object closed;

	// The callback that the overlays call when they close.
	public void overlayClosed(Object sender) {
		closed = sender;
	}

	@Before
	public void start() {
		Robolectric.buildActivity(PenguinWings.class).setup();
	}

	static CCNode running() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	// The game's own layer is not in these files: a plain layer in a new scene stands for it.
	static CCNode game() {
		CCLayer game = new CCLayer();
		Macros.REPLACE_LAYER_WITH_FADE(running(), game, 0, ccColor3B.ccBLACK);
		return game;
	}

	PauseLayer openPause() {
		PauseLayer layer = new PauseLayer();
		layer.setTarget(this, "overlayClosed");
		game().addChild(layer, 10);
		return layer;
	}

	GameOverLayer openGameOver(int gold) {
		GameOverLayer layer = new GameOverLayer();
		layer.setGold(gold);
		layer.setScore(1234);
		layer.setTarget(this, "overlayClosed");
		game().addChild(layer, 10);
		return layer;
	}

	GameCompleteLayer openComplete(int level, int gold, int playingTime) {
		GameCompleteLayer layer = new GameCompleteLayer();
		// gameOverSavesGradeOnSuccess expects addChild alone to save the grade, so every value is
		// set before the layer joins the scene. The third argument here is the level and the
		// fourth the stage, as the getRankingForLevel(level, 0) checks show.
		layer.setSuccessed(true);
		layer.setRankingValue(90, 10, level, 0);
		layer.setGold(gold);
		layer.playingTime = playingTime;
		layer.setScore(500);
		layer.setTarget(this, "overlayClosed");
		game().addChild(layer, 10);
		return layer;
	}

	@Test
	public void pauseResumesRestartsAndLeaves() {
		PauseLayer layer = openPause();
		// (244,172) resumes: the layer calls back with resetGame false and leaves the scene.
		// (244,76) restarts with resetGame true, and (244,124) opens the level menu.
		tap(244, 172);
		assertSame(layer, closed);
		assertFalse(layer.resetGame);
		assertNull(layer.getParent());
		layer = openPause();
		tap(244, 76);
		assertTrue(layer.resetGame);
		openPause();
		tap(244, 124);
		assertTrue(running() instanceof LevelLayer);
		openPause().actionMainMenu(null);
		assertTrue(running() instanceof TitleLayer);
	}

	@Test
	public void gameOverCountsGoldAndCallsBack() {
		GameOverLayer layer = openGameOver(25);
		assertEquals("SCORE : 1234", layer.labelScore.getString());
		// A log under the tag RevMob shows that the layer asked for a popup once it joined the
		// scene.
		assertFalse(ShadowLog.getLogsForTag("RevMob").isEmpty());
		assertNull(layer.designLayer);
		layer.displayGameOverAnimation(null);
		// one tick, then closed: all the gold is counted
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(25, AppSettings.getMyPC());
		// The try-again button at (240,124) calls back with nextLevel false; actionNextLevel calls
		// back with it true.
		tap(240, 124);
		assertSame(layer, closed);
		assertFalse(layer.nextLevel);
		openGameOver(0).actionNextLevel(null);
		assertTrue(((GameOverLayer) closed).nextLevel);
		openGameOver(0);
		// (350,77) opens the store and (132,77) opens the level menu, each replacing the game
		// scene.
		tap(350, 77);
		assertTrue(running() instanceof StoreLayer);
		openGameOver(0);
		tap(132, 77);
		assertTrue(running() instanceof LevelLayer);
	}

	@Test
	public void gameOverSavesGradeOnSuccess() {
		GameOverLayer layer = new GameOverLayer();
		layer.setSuccessed(true);
		layer.setRankingValue(90, 30, 4, 0);
		layer.setGold(20);
		game().addChild(layer);
		assertEquals(1, AppSettings.getRankingForLevel(4, 0));
	}

	@Test
	public void newDesignLayerHidesButtonsUntilClosed() {
		// A false new-state flag makes the layer open its NewDesignLayer and hide its buttons, so
		// the first tap lands on a hidden button and nothing calls back.
		AppSettings.setStateNewState(false);
		GameOverLayer layer = openGameOver(0);
		assertFalse(layer.btnTryAgain.getVisible());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tap(240, 124);
		assertNull(closed);
		// (240,100) is the popup's CLOSE, which has GameOverLayer remove the popup and show its
		// buttons again.
		tap(240, 100);
		assertNull(layer.designLayer.getParent());
		assertTrue(layer.btnTryAgain.getVisible());
		tap(240, 124);
		assertSame(layer, closed);
	}

	@Test
	public void levelCompleteShowsStarsAndGoesOn() {
		// 10 * 2 / 3 = 6 coins is enough for gold 1 with integer thresholds: three stars
		GameCompleteLayer layer = openComplete(5, 6, 10);
		assertEquals("SCORE : 500", layer.labelScore.getString());
		assertTrue(layer.star3OnSprite.getVisible());
		assertEquals(1, AppSettings.getRankingForLevel(5, 0));
		// (356,124) is the next-level button; it calls back with nextLevel true, while
		// actionTryAgain calls back with false.
		tap(356, 124);
		assertSame(layer, closed);
		assertTrue(layer.nextLevel);
		openComplete(5, 0, 0).actionTryAgain(null);
		assertFalse(((GameCompleteLayer) closed).nextLevel);
		openComplete(5, 0, 0);
		// On this layer the store is at (240,79) and the level menu at (132,124), unlike the
		// game-over layer.
		tap(240, 79);
		assertTrue(running() instanceof StoreLayer);
		openComplete(5, 0, 0);
		tap(132, 124);
		assertTrue(running() instanceof LevelLayer);
	}

	@Test
	public void gradeUsesIntegerThresholdsAndRoundsHalfUp() {
		// gold 1, time 2: 1.5 rounds to 2, two stars
		GameCompleteLayer layer = openComplete(1, 6, 30);
		assertTrue(layer.star2OnSprite.getVisible());
		assertTrue(layer.star3OffSprite.getVisible());
		assertEquals(2, AppSettings.getRankingForLevel(1, 0));
		// gold 2, time 3: 2.5 rounds to 3, one star
		layer = openComplete(2, 3, 60);
		assertTrue(layer.star1OnSprite.getVisible());
		assertTrue(layer.star2OffSprite.getVisible());
		assertEquals(3, AppSettings.getRankingForLevel(2, 0));
	}

	@Test
	public void nextLevelOnlyBelowLevel20() {
		GameCompleteLayer layer = openComplete(20, 6, 0);
		// GrowButton ignores touches on a hidden button, so the tap at level 20 brings no
		// callback.
		assertFalse(layer.btnTryNext.getVisible());
		tap(356, 124);
		assertNull(closed);
	}

	@Test
	public void menusLeadToLevelsAndStore() {
		// Grade 2 for level 3 of stage 0 must light 4 - 2 = 2 stars in the level menu, which holds
		// only if the current stage is 0.
		AppSettings.setRankingForLevel(2, 3, 0);
		// (240,124) on the title is PLAY, (240,36) is the back button of both menus, and (240,76)
		// opens the store.
		tap(240, 124);
		int lit = 0;
		for (CCNode node : running().getChildren())
			if (node.toString().endsWith("LCStarOn.png"))
				lit++;
		assertEquals(2, lit);
		tap(240, 36);
		assertTrue(running() instanceof TitleLayer);
		AppSettings.setMyPC(600);
		tap(240, 76);
		StoreLayer store = (StoreLayer) running();
		// This is the first buy button, speed. 600 coins buy level 1 and leave 100, too few for
		// level 2, so the second tap changes nothing.
		tap(400, 232);
		assertEquals(1, AppSettings.speedLevel());
		assertEquals("COINS : 100", store.labelCoins.getString());
		tap(400, 232);
		assertEquals(1, AppSettings.speedLevel());
		assertEquals(100, AppSettings.getMyPC());
		tap(240, 36);
		assertTrue(running() instanceof TitleLayer);
	}

	@Test
	public void storeSellsNothingPastLevel6() {
		AppSettings.setHeightLevel(6);
		StoreLayer store = new StoreLayer();
		assertFalse(store.btnBuys[1].getVisible());
		assertEquals("HEIGHT LV 6  MAX", store.labelUpgrades[1].getString());
	}
}
