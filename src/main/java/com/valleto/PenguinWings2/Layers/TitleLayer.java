/*
 * Builds the title screen once, in its constructor. Each button's handler builds a fresh
 * LevelLayer or StoreLayer and fades to it through Macros, so those screens read AppSettings anew
 * every time they open.
 */
package com.valleto.PenguinWings2.Layers;

import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * The main menu, the first scene: PLAY opens the level menu, STORE the store.
 */
public class TitleLayer extends CCColorLayer {

	public TitleLayer() {
		super(ccColor4B.ccc4(0, 0, 128, 255));

		CCLabel labelTitle = CCLabel.makeLabel("PENGUIN WINGS 2", "Spheric.ttf", 40);
		Macros.LOCATE_NODE(this, labelTitle, 240, 240);

		// PLAY and STORE sit at (240,124) and (240,76), the points that the tests tap.
		GrowButton btnPlay = GrowButton.button("btPlay_on.png", "btPlay_off.png", this, "actionPlay");
		Macros.LOCATE_NODE(this, btnPlay, 240, 124);

		GrowButton btnStore = GrowButton.button("btGOStore_on.png", "btGOStore_off.png", this, "actionStore");
		Macros.LOCATE_NODE(this, btnStore, 240, 76);
	}

	public void actionPlay(Object sender) {
		Macros.REPLACE_LAYER_WITH_FADE(this, new LevelLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}

	public void actionStore(Object sender) {
		Macros.REPLACE_LAYER_WITH_FADE(this, new StoreLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}
}
