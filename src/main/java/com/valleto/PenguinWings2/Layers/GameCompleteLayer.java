/*
 * Builds the level-cleared overlay: a translucent blue layer with title art, a score panel and
 * label, three star slots, and buttons for the level menu, the next level and the store. The game
 * sets score, success, gold, playingTime and the ranking thresholds through the setters and public
 * fields before adding the layer, because onEnter reads them once. onEnter fills the label, picks
 * a one-to-three result, shows the stars and saves the result in AppSettings. The next-level route
 * sets nextLevel, calls back the receiver given to setTarget with this layer, then removes the
 * layer; the menu and store routes fade to another screen instead.
 */
package com.valleto.PenguinWings2.Layers;

import com.badlogic.gdx.math.MathUtils;
import com.flurry.android.FlurryAgent;
import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;
import com.valleto.PenguinWings2.Managers.SoundManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameCompleteLayer extends CCColorLayer {
	
	/**
	 * Ranking thresholds: rankingTime is the time budget and rankingCoin the coin target, compared
	 * in onEnter against playingTime and gold.
	 */
	public int rankingTime;
	public int rankingCoin;
	public int level;
	public int stage;
	public int playingTime;
	
	CCSprite labelSprite;
	CCSprite scoreBgSprite;

	GrowButton btnLevelMenu;
	GrowButton btnTryNext;
	GrowButton btnFacebook;
	GrowButton btnGameCenter;
	GrowButton btnStore;
	
	CCLabel labelScore;
	
	CCSprite star1OnSprite;
    CCSprite star1OffSprite;
    CCSprite star2OnSprite;
    CCSprite star2OffSprite;
    CCSprite star3OnSprite;
    CCSprite star3OffSprite;

	
	/**
	 * Points at the most recently constructed layer; each constructor call overwrites it and
	 * nothing here clears it.
	 */
	static private GameCompleteLayer instance = null;
	static public GameCompleteLayer instance() { return instance; }
	
	private boolean successed;
	private int gold;
	private int pc;
	private int score;
	
	public boolean nextLevel;
	
	public GameCompleteLayer() {
		// RGBA (0, 0, 128, 128) gives a half-transparent blue tint over the scene beneath.
		super(ccColor4B.ccc4(0, 0, 128, 128));
		
		instance = this;
		
		labelSprite = CCSprite.sprite(	"LevelComLabel.png");
		Macros.LOCATE_NODE(this, labelSprite,  240, 278);
				
		scoreBgSprite = CCSprite.sprite(	"GameOverScoreBg.png");
		Macros.LOCATE_NODE(this, scoreBgSprite,  240, 178);
	
		
		btnLevelMenu = GrowButton.button("btLevelMenu_on.png", "btLevelMenu_off.png", this, "actionLevelMenu");
		Macros.POSITION_NODE(btnLevelMenu, 132, 124);
		addChild(btnLevelMenu);

		btnTryNext = GrowButton.button("btLCNxtLevel_on.png", "btLCNxtLevel_on.png", this, "actionNextLevel");		
		Macros.POSITION_NODE(btnTryNext, 356	, 124);
		addChild(btnTryNext);

		btnStore = GrowButton.button("btGOStore_on.png", "btGOStore_off.png", this, "actionStore");
        Macros.POSITION_NODE(btnStore, 240, 79);
        addChild(btnStore);		
		
		// score is still 0 here; onEnter rewrites the text after setScore has run.
		labelScore = CCLabel.makeLabel(String.format("SCORE : %d", score), "Spheric.ttf", 26);
		Macros.LOCATE_NODE(labelScore, 240, 170);
		labelScore.setColor(ccColor3B.ccYELLOW);
		addChild(labelScore);
	
        // Each star slot stacks an on and an off sprite at the same point, all hidden until
        // onEnter shows the mix for the ranking.
        star1OnSprite = CCSprite.sprite("LCStarOn.png");
        star1OffSprite = CCSprite.sprite("LCStarOff.png");
        Macros.LOCATE_NODE(this,star1OnSprite,171,222);
        Macros.LOCATE_NODE(this,star1OffSprite,171,222);
        star1OnSprite.setVisible(false);
        star1OffSprite.setVisible(false);
        star2OnSprite = CCSprite.sprite("LCStarOn.png");
        star2OffSprite = CCSprite.sprite("LCStarOff.png");
        Macros.LOCATE_NODE(this,star2OnSprite,240,222);
        Macros.LOCATE_NODE(this,star2OffSprite,240,222);
        star2OnSprite.setVisible(false);
        star2OffSprite.setVisible(false);
        star3OnSprite = CCSprite.sprite("LCStarOn.png");
        star3OffSprite = CCSprite.sprite("LCStarOff.png");
        Macros.LOCATE_NODE(this,star3OnSprite,305,222);
        Macros.LOCATE_NODE(this,star3OffSprite,305,222);
        star3OnSprite.setVisible(false);
        star3OffSprite.setVisible(false);
        
		successed = false;
		gold = pc = 0;
		nextLevel = false;
	}
	
	protected void dealloc() {	
		removeAllChildren(true);
	}
	
	/**
	 * Callback target filled by setTarget; the close actions invoke it on mReciever with this
	 * layer as the only argument.
	 */
	Object mReciever;
	Method invocation;
	String mSelector;
	
	// Resolves the callback method (taking one Object argument) invoked when the layer closes.
	void setTarget(Object rec, String cb)
	{
		mReciever = rec;
		mSelector = cb;
		
		if (mReciever != null && mSelector != null) {
	        try {
	        	// getMethod finds only public methods, so the callback must be public and take one
	        	// Object; on failure the exception is printed and invocation keeps its earlier
	        	// value.
	        	invocation = mReciever.getClass().getMethod(mSelector, Object.class);
	         } catch (Exception e) {
	         	e.printStackTrace();
		  }
		}
	}
	
	public void displayGameOverAnimation(Object sender)
	{	
		
	}
	
	public void onExit() {
		
		dealloc();
		super.onExit();
	}
	
	public void onEnter() {
		super.onEnter();

        labelScore.setString(String.format("SCORE : %d", score));
		
		if (successed == true) {
			btnLevelMenu.setVisible(true);
			// Next level is offered only below level 20, so level 20 leaves the level menu and
			// store.
			btnTryNext.setVisible(level < 20);
		
			
			// check ranking
			int gold_ranking;
			int time_ranking;
			// Lower is better, with integer-divided cut points: with rankingCoin 30, gold of 20 or
			// more gives 1, 10 to 19 gives 2, under 10 gives 3.
			if (gold >= (rankingCoin * 2 / 3))
				gold_ranking = 1;
			else if (gold >= (rankingCoin / 3))
				gold_ranking = 2;
			else
				gold_ranking = 3;
			
			// Time runs the other way, faster ranks better: with rankingTime 90, under 30 gives 1,
			// 30 to 59 gives 2, 60 or more gives 3.
			if (playingTime < (rankingTime / 3))
				time_ranking = 1;
			else if (playingTime < (rankingTime * 2 / 3))
				time_ranking = 2;
			else
				time_ranking = 3;
			
			float gold_weight = 0.5f;
			float time_weight = 0.5f;
			// Rounded average of the two: gold 1 and time 2 give 0.5 + 1.0 = 1.5, which rounds to
			// 2; the result is always 1, 2 or 3.
			int game_ranking = MathUtils.round(gold_ranking * gold_weight + time_ranking * time_weight);
			
			// Ranking 1 lights all three stars, 2 lights two and darkens the third, anything else
			// lights one and darkens two; the first slot is lit in every case.
			if(game_ranking == 1){
			    star1OnSprite.setVisible(true);
	            star2OnSprite.setVisible(true);
	            star3OnSprite.setVisible(true);
			}else if(game_ranking == 2){
			    star1OnSprite.setVisible(true);
                star2OnSprite.setVisible(true);
                star3OnSprite.setVisible(false);
			    star3OffSprite.setVisible(true);
			}else{
			    star1OnSprite.setVisible(true);
                star2OnSprite.setVisible(false);
                star3OnSprite.setVisible(false);
			    star2OffSprite.setVisible(true);
			    star3OffSprite.setVisible(true);
			}
			
			AppSettings.setRankingForLevel(game_ranking, level, stage);
		}
		else {
			// A failed run keeps only the level menu and saves no ranking.
			btnLevelMenu.setVisible(true);
			btnTryNext.setVisible(false);
		}
	}
	
	void setTitle(String title)
	{
	}
	
	public void actionLevelMenu(Object sender) {
		SoundManager.sharedSoundManager().stopBackgroundMusic();
		// Stops the music first, then fades the whole scene to a new LevelLayer over
		// AppSettings.REPLACE_SCENE_TIME.
		Macros.REPLACE_LAYER_WITH_FADE(this, new LevelLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}

	public void actionTryAgain(Object sender) {
		// Set before the callback so the receiver can read it from the layer it is passed.
		nextLevel = false;
		
		try {
			invocation.invoke(mReciever, this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// The layer removes itself only after the callback returns.
		removeFromParentAndCleanup(true);
	}
	
	public void actionNextLevel(Object sender) {
		// true lets the receiver tell this route from actionTryAgain.
		nextLevel = true;
		
		try {
			invocation.invoke(mReciever, this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		removeFromParentAndCleanup(true);
	}

	public void actionEmail(Object sender) {
		AppSettings.sendEmail("score");
	}
	
	public void actionFacebook(Object sender) {
		FlurryAgent.logEvent("postToFacebook");
	}

	public void actionGameCenter(Object sender) {
		AppSettings.startWebAction(AppSettings.PENGUIN_TWITTER_URL);
	}
	
	public void actionStore(Object sender) {
		SoundManager.sharedSoundManager().stopBackgroundMusic();
        Macros.REPLACE_LAYER_WITH_FADE(this, new StoreLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}
	
	/**
	 * Must run before the layer enters, since onEnter ranks against these values and level also
	 * gates the next-level button.
	 */
	public void setRankingValue(int time, int coin, int level, int stage) {
		this.rankingTime = time;
		this.rankingCoin = coin;
		this.level = level;
		this.stage = stage;
	}

	public boolean isSuccessed() {
		return successed;
	}

	public void setSuccessed(boolean successed) {
		this.successed = successed;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getPc() {
		return pc;
	}

	public void setPc(int pc) {
		this.pc = pc;
	}
	
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
	
	
}
