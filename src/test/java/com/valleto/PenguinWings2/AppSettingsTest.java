/*
 * Robolectric tests of the stored settings. Each test launches a PenguinWings activity through
 * start, which attaches the director and defines the defaults, then reads and writes through
 * AppSettings and SharedPref.
 */
package com.valleto.PenguinWings2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valleto.PenguinWings2.Common.SharedPref;
import com.valleto.PenguinWings2.Layers.GameOverLayer;
import com.valleto.PenguinWings2.Layers.TitleLayer;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	static Activity start() {
		// setup takes the activity through create, start and resume, so onCreate has run when it
		// returns.
		return Robolectric.buildActivity(PenguinWings.class).setup().get();
	}

	@Test
	public void startShowsMainMenuWithDefaultsLoaded() {
		start();
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof TitleLayer);
		assertEquals(5000, AppSettings.getPenginGoldForStage(1));
		assertEquals(1800, AppSettings.getNeedGoldForPowerupItem25());
	}

	@Test
	public void defaultsLoadOnlyOnFirstLaunch() {
		start();
		SharedPref.putValue("needgoldforstage1", 7);
		// The second launch runs defineUserDefaults again on the same preferences, and the stored
		// 7 must survive it.
		start();
		assertEquals(7, AppSettings.getPenginGoldForStage(1));
	}

	@Test
	public void settingsStoreKeepsEachValueUnderItsOwnKey() {
		start();
		assertEquals(0.5f, AppSettings.musicVolume(), 0);
		assertTrue(AppSettings.getCharLock(2));
		assertTrue(AppSettings.getStateNewState());
		assertEquals("My Penguin", AppSettings.getPwName());
		// The argument order is (ranking, level, stage): level 3 of stage 1 gets grade 2, while
		// level 1 of stage 3 must still read 0.
		AppSettings.setRankingForLevel(2, 3, 1);
		assertEquals(2, AppSettings.getRankingForLevel(3, 1));
		assertEquals(0, AppSettings.getRankingForLevel(1, 3));
		AppSettings.setLockForStage(2, true);
		assertFalse(AppSettings.getLockForStage(3));
	}

	@Test
	public void coinsStopAtZeroButPowerupsDoNot() {
		start();
		AppSettings.setMyPC(300);
		// 300 minus 500 stops at 0, while taking one power-up from the default 0 gives -1.
		AppSettings.subMyPC(500);
		assertEquals(0, AppSettings.getMyPC());
		AppSettings.subOnePowerup();
		assertEquals(-1, AppSettings.getPowerups());
	}

	@Test
	public void upgradesCheckBuyAndRefuse() {
		start();
		AppSettings.setMyPC(1200);
		// With true the call only checks: it returns true yet leaves the coins and the speed level
		// as they were.
		assertTrue(AppSettings.updateSpeedLevel(1, true));
		assertEquals(1200, AppSettings.getMyPC());
		assertEquals(0, AppSettings.speedLevel());
		// Height level 2 takes 1000 of the 1200 coins, leaving 200, which is too few for coins
		// level 1, so that call returns false and changes nothing.
		assertTrue(AppSettings.updateHeightLevel(2, false));
		assertEquals(200, AppSettings.getMyPC());
		assertEquals(2, AppSettings.heightLevel());
		assertFalse(AppSettings.updateCoinsLevel(1, false));
		assertEquals(0, AppSettings.coinsLevel());
		// When buying, levels outside 1 to 6 return false; when checking, level 7 runs past the
		// price table and throws, as does price level 0.
		assertFalse(AppSettings.updateSpeedLevel(7, false));
		assertFalse(AppSettings.updateMagnetLevel(0, false));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> AppSettings.updateHeightLevel(7, true));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> AppSettings.needCoinsForCoinsLevel(0));
	}

	@Test
	public void pricesFollowTheirTables() {
		// There is no start here, because the price tables need no activity. getGoldForBuyLevel(6)
		// gives 0 rather than throwing, while the glass table throws at GLASS_NUM.
		assertEquals(2000, AppSettings.getGoldForBuyLevel(0));
		assertEquals(300000, AppSettings.getGoldForBuyLevel(5));
		assertEquals(0, AppSettings.getGoldForBuyLevel(6));
		assertEquals(100, AppSettings.needCoinsForAvatarGlassItem(0));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> AppSettings.needCoinsForAvatarGlassItem(AppSettings.GLASS_NUM));
	}

	@Test
	public void linksOpenBrowserAndMail() {
		Activity activity = start();
		GameOverLayer layer = new GameOverLayer();
		layer.actionGameCenter(null);
		// getNextStartedActivity takes the started intents one at a time, so each check reads the
		// intent from the action just called.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(AppSettings.PENGUIN_TWITTER_URL, web.getDataString());
		layer.actionEmail(null);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("score", mail.getStringExtra(Intent.EXTRA_TEXT));
		layer.actionFacebook(null);
	}
}
