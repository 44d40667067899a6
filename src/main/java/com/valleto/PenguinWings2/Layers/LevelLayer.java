/*
 * Builds the level menu once, in its constructor, reading the stage and each level's grade from
 * AppSettings at that moment; the back button fades to a new TitleLayer.
 */
package com.valleto.PenguinWings2.Layers;

import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * The level menu: the current stage's levels 1 to 20, each with the stars of its saved grade.
 */
public class LevelLayer extends CCColorLayer {

	public LevelLayer() {
		super(ccColor4B.ccc4(0, 0, 128, 255));

		int stage = AppSettings.getStage();
		for (int level = 1; level <= 20; level++) {
			// Five columns sit 96 points apart from x 48, and rows 56 apart down from y 280. Level
			// 7 is index 6, so column 1 and row 1, placed at (144, 224).
			float x = 48 + (level - 1) % 5 * 96;
			float y = 280 - (level - 1) / 5 * 56;

			CCLabel labelLevel = CCLabel.makeLabel(String.format("%d", level), "Spheric.ttf", 20);
			Macros.LOCATE_NODE(this, labelLevel, x, y);

			// As on the completion screen: grade 1 lights three stars, 2 two, 3 one; 0, never
			// graded, none.
			int ranking = AppSettings.getRankingForLevel(level, stage);
			// A grade above 3 gives zero or fewer stars, so none lights.
			int stars = ranking == 0 ? 0 : 4 - ranking;
			for (int i = 0; i < 3; i++) {
				CCSprite starSprite = CCSprite.sprite(i < stars ? "LCStarOn.png" : "LCStarOff.png");
				starSprite.setScale(0.3f);
				// Stars sit 22 points below the number, at x-20, x and x+20.
				Macros.LOCATE_NODE(this, starSprite, x - 20 + i * 20, y - 22);
			}
		}

		GrowButton btnBack = GrowButton.button("btBack_on.png", "btBack_off.png", this, "actionBack");
		Macros.LOCATE_NODE(this, btnBack, 240, 36);
	}

	public void actionBack(Object sender) {
		Macros.REPLACE_LAYER_WITH_FADE(this, new TitleLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}
}
