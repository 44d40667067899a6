/*
 * Shows a translucent blue pause overlay with resume, level-menu and restart buttons. The owner
 * calls setTarget with itself and the name of a public one-argument method. Resume and restart set
 * resetGame to false or true, call that method with this layer and then remove the layer, so the
 * callback tells the two apart by the flag. The level-menu button instead fades the scene to the
 * level screen without calling back.
 */
package com.valleto.PenguinWings2.Layers;

import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;
import com.valleto.PenguinWings2.Managers.SoundManager;

import java.lang.reflect.Method;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class PauseLayer extends CCColorLayer {
	
	/**
	 * Read by the receiver through the layer passed to its callback: false after resume, true
	 * after restart.
	 */
	boolean resetGame;

	public PauseLayer() {
		super(ccColor4B.ccc4(0, 0, 128, 128));
		
		CCSprite labelSprite = CCSprite.sprite(	"PauseTxt.png");
		Macros.LOCATE_NODE(this, labelSprite, 240, 219);
		
		CCSprite pwSprite = CCSprite.sprite(	"PausePwBg.png");
		Macros.LOCATE_NODE(this, pwSprite, 240, 270);
		
		
		// resume
		GrowButton btnResume = GrowButton.button("btPauseResume_on.png", "btPauseResume_off.png", this, "actionResume");

		Macros.POSITION_NODE(btnResume, 244, 172);
		addChild(btnResume);
		
		// level menu
		GrowButton btnLevelMenu = GrowButton.button("btLevelMenu_on.png", "btLevelMenu_off.png", this, "actionLevelMenu");
		Macros.POSITION_NODE(btnLevelMenu, 244, 124);
		addChild(btnLevelMenu);
		
		GrowButton btnNewGame = GrowButton.button("btPauseRestart_on.png", "btPauseRestart_off.png", this, "actionNewGame");
		Macros.POSITION_NODE(btnNewGame, 244, 76);
		addChild(btnNewGame);

		resetGame = false;
	}
	
	Object mReciever;
	Method invocation;
	String mSelector;
	
	// Resolves the callback method (taking one Object argument) invoked when the layer closes.
	public void setTarget(Object rec, String cb)
	{
		mReciever = rec;
		mSelector = cb;
		
		if (mReciever != null && mSelector != null) {
	        try {
	        	// getMethod finds only public methods, so the callback must be public and take one
	        	// Object; a failed lookup is printed, not thrown.
	        	invocation = mReciever.getClass().getMethod(mSelector, Object.class);
	         } catch (Exception e) {
	         	e.printStackTrace();
		  }
		}
	}
	
	public void actionResume(Object sender) {
		resetGame = false;
		
		try {
			// The callback runs before removal, so it can still read resetGame from this layer;
			// exceptions are printed, not thrown.
			invocation.invoke(mReciever, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		removeFromParentAndCleanup(true);
	}
	
	public void actionNewGame(Object sender) {
		resetGame = true;
		
		try {
			invocation.invoke(mReciever, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		removeFromParentAndCleanup(true);
	}
	
	public void actionLevelMenu(Object sender) {
		SoundManager.sharedSoundManager().stopBackgroundMusic();
		Macros.REPLACE_LAYER_WITH_FADE(this, new LevelLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
		// Removes the overlay right after requesting the fade, without calling back the receiver.
		removeFromParentAndCleanup(true);
	}
	
	public void actionMainMenu(Object sender) {
		SoundManager.sharedSoundManager().stopBackgroundMusic();
		Macros.REPLACE_LAYER_WITH_FADE(this, new TitleLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
		removeFromParentAndCleanup(true);
	}	
}
