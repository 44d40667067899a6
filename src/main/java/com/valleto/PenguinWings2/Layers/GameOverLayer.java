/*
 * Builds the run-ended overlay: a translucent blue layer with title art, a score panel and label,
 * and buttons for try again, level menu and store, and it asks the app's activity to show a popup
 * when constructed. The caller sets score, success, gold, playingTime and thresholds before adding
 * the layer. onEnter writes the score and then either saves a ranking for a successful run,
 * without showing stars, or, for a failed run, may pop up a NewDesignLayer while the buttons are
 * hidden. displayGameOverAnimation starts a one-shot timer that moves the run's gold into the
 * player's coins.
 */
package com.valleto.PenguinWings2.Layers;

import com.badlogic.gdx.math.MathUtils;
import com.flurry.android.FlurryAgent;
import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;
import com.valleto.PenguinWings2.Managers.SoundManager;
import com.valleto.PenguinWings2.PenguinWings;

import java.lang.reflect.Method;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameOverLayer extends CCColorLayer {
	
	public int rankingTime;
	public int rankingCoin;
	public int level;
	public int stage;
	public int playingTime;
	
	CCSprite labelSprite;
	CCSprite pwSprite;
	CCSprite scoreBgSprite;

	GrowButton btnLevelMenu;
	GrowButton btnTryAgain;
	GrowButton btnFacebook;
	GrowButton btnGameCenter;
	GrowButton btnStore;
	
	CCLabel labelScore;
	
	/**
	 * Points at the most recently constructed layer; each constructor call overwrites it.
	 */
	static private GameOverLayer instance = null;
	static public GameOverLayer instance() { return instance; }
	
	private boolean successed;
	private int gold;
	private int score;
	
	/**
	 * Passed as addChild's second argument, which is the z-order: try-again draws at 0x457 and the
	 * level menu one above it, both over children added at the default z.
	 */
	private final static int kTagTryButton				= 0X457;
	private final static int kTagNextLevelButton		= kTagTryButton + 1;
	
	
	public boolean nextLevel;
	NewDesignLayer designLayer;
	
	public GameOverLayer() {
		super(ccColor4B.ccc4(0, 0, 128, 128));
		
		instance = this;
		
		labelSprite = CCSprite.sprite(	"GameOverTxt.png");
		Macros.LOCATE_NODE(this, labelSprite, 240, 228);
		
		pwSprite = CCSprite.sprite(	"GameOverPwBg.png");
		Macros.LOCATE_NODE(this, pwSprite, 240, 276);
		
		scoreBgSprite = CCSprite.sprite(	"GameOverScoreBg.png");
		Macros.LOCATE_NODE(this, scoreBgSprite, 240, 176);
	
		
		btnLevelMenu = GrowButton.button("btLevelMenu_on.png", "btLevelMenu_off.png", this, "actionLevelMenu");
		Macros.POSITION_NODE(btnLevelMenu, 132	, 77);
		addChild(btnLevelMenu, kTagNextLevelButton);

		btnTryAgain = GrowButton.button("btTryAgain_on.png", "btTryAgain_off.png", this, "actionTryAgain");		
		Macros.POSITION_NODE(btnTryAgain, 240	, 124);
		addChild(btnTryAgain, kTagTryButton);

		btnStore = GrowButton.button("btGOStore_on.png", "btGOStore_off.png", this, "actionStore");
        Macros.POSITION_NODE(btnStore, 350, 77);
        addChild(btnStore);		
		
		labelScore = CCLabel.makeLabel(String.format("SCORE : %d", score), "Spheric.ttf", 26);
		Macros.LOCATE_NODE(labelScore, 240, 170);
		labelScore.setColor(ccColor3B.ccYELLOW);
		addChild(labelScore);
	
		
		successed = false;
		gold = 0;
		nextLevel = false;
		
		// Assumes the director's activity is a PenguinWings; any other activity makes this cast
		// throw.
		PenguinWings activity = (PenguinWings) CCDirector.sharedDirector().getActivity();
		activity.showRevmobPopup();		
	}
	
	protected void dealloc() {	
		removeAllChildren(true);
	}
	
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
	        	// Object.
	        	invocation = mReciever.getClass().getMethod(mSelector, Object.class);
	         } catch (Exception e) {
	         	e.printStackTrace();
		  }
		}
	}
	
	public void displayGameOverAnimation(Object sender)
	{	
		// Calls updatePenginCoin after 0.05 s; it unschedules itself, or onExit does first.
		schedule("updatePenginCoin", 0.05f);
	}

	// Moves the run's gold into the player's coins on the first tick, so none is lost when the
	// layer closes early, and stops the timer, which has nothing more to do.
	public void updatePenginCoin(float dt)
	{
		AppSettings.addMyPC(gold);
		gold = 0;
		unschedule("updatePenginCoin");
	}

	
	public void onExit() {
		
		dealloc();
		super.onExit();

		unschedule("updatePenginCoin");
	}
	
	public void onEnter() {
		super.onEnter();

        labelScore.setString(String.format("SCORE : %d", score));
		
		if (successed == true) {
			btnLevelMenu.setVisible(true);
			btnTryAgain.setVisible(true);
			
			// check ranking
			int gold_ranking;
			int time_ranking;
			// Same scoring as the level-cleared screen: lower is better, with integer-divided
			// thirds of rankingCoin and rankingTime as cut points.
			if (gold >= (rankingCoin * 2 / 3))
				gold_ranking = 1;
			else if (gold >= (rankingCoin / 3))
				gold_ranking = 2;
			else
				gold_ranking = 3;
			
			if (playingTime < (rankingTime / 3))
				time_ranking = 1;
			else if (playingTime < (rankingTime * 2 / 3))
				time_ranking = 2;
			else
				time_ranking = 3;
			
			float gold_weight = 0.5f;
			float time_weight = 0.5f;
			// Rounded average from 1 to 3, e.g. gold 2 and time 3 give 2.5, saved as 3; no stars
			// are shown on this screen.
			int game_ranking = MathUtils.round(gold_ranking * gold_weight + time_ranking * time_weight);
			
			AppSettings.setRankingForLevel(game_ranking, level, stage);
		}
		else {
			btnLevelMenu.setVisible(true);
			btnTryAgain.setVisible(true);
			
			// A failed run may also show the design panel, which hides the buttons until
			// removeNewDesignLayer.
			dispNewDesignLayer();
		}
	}
	
	void setTitle(String title)
	{
	}
	
	public void actionLevelMenu(Object sender) {
		SoundManager.sharedSoundManager().stopBackgroundMusic();
		Macros.REPLACE_LAYER_WITH_FADE(this, new LevelLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}

	public void actionTryAgain(Object sender) {
		nextLevel = false;
		
		try {
			// Any exception from the call is printed rather than thrown, so the removal below
			// still runs.
			invocation.invoke(mReciever, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		removeFromParentAndCleanup(true);
	}
	
	public void actionNextLevel(Object sender) {
		// true lets the receiver tell this route from actionTryAgain.
		nextLevel = true;
		
		try {
			invocation.invoke(mReciever, this);
		} catch (Exception e) {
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

	
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    
	public void dispNewDesignLayer()
	{
		// Shown only while AppSettings reports the new state unset; otherwise a failed run gets no
		// panel.
		if (!AppSettings.getStateNewState())
		{
			setBtnState(false);
			designLayer  = new NewDesignLayer();
			// Starts at 70% size and grows to full size over 0.15 s; z 100 puts it above the
			// default-z label and store button.
			designLayer.setScale(0.7f);
			
			addChild(designLayer, 100);
			designLayer.runAction(CCScaleTo.action(0.15f, 1.0f));
		}
	}
	
	public void removeNewDesignLayer()
	{
		setBtnState(true);
		
		// Removes the panel with cleanup; designLayer still holds the reference afterwards.
		removeChild(designLayer, true);
	}
	
	public void setBtnState(boolean fFlag)
	{
		// Hides or shows the three created buttons together while the design panel is up.
		btnStore.setVisible(fFlag);
		btnLevelMenu.setVisible(fFlag);
		btnTryAgain.setVisible(fFlag);
		// the social buttons are not created by this layer
		if (btnFacebook != null)
			btnFacebook.setVisible(fFlag);
		if (btnGameCenter != null)
			btnGameCenter.setVisible(fFlag);
	}
}
