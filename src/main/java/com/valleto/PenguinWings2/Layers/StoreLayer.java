/*
 * Builds the store screen once and refreshes its texts after every purchase. The row index ties it
 * together: entry i of UPGRADES, labelUpgrades and btnBuys is one upgrade. The three switches map
 * i to that upgrade's level, price and purchase calls in AppSettings.
 */
package com.valleto.PenguinWings2.Layers;

import com.valleto.PenguinWings2.AppSettings;
import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;

import java.util.Arrays;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * The store: the player's coins and the four upgrades, each with its level and the next level's
 * price. Level 6 is the last.
 */
public class StoreLayer extends CCColorLayer {

	static final String[] UPGRADES = { "SPEED", "HEIGHT", "MAGNET", "COINS" };

	CCLabel labelCoins;
	CCLabel[] labelUpgrades = new CCLabel[UPGRADES.length];
	GrowButton[] btnBuys = new GrowButton[UPGRADES.length];

	public StoreLayer() {
		super(ccColor4B.ccc4(0, 0, 128, 255));

		labelCoins = CCLabel.makeLabel("", "Spheric.ttf", 26);
		Macros.LOCATE_NODE(this, labelCoins, 240, 284);
		labelCoins.setColor(ccColor3B.ccYELLOW);

		for (int i = 0; i < UPGRADES.length; i++) {
			labelUpgrades[i] = CCLabel.makeLabel("", "Spheric.ttf", 20);
			// Rows are 44 points apart from y 232 (232, 188, 144 and 100), with each label at x
			// 180 beside its buy button at x 400.
			Macros.LOCATE_NODE(this, labelUpgrades[i], 180, 232 - i * 44);
			btnBuys[i] = GrowButton.button("btBuy_on.png", "btBuy_off.png", this, "actionBuy");
			Macros.LOCATE_NODE(this, btnBuys[i], 400, 232 - i * 44);
		}

		GrowButton btnBack = GrowButton.button("btBack_on.png", "btBack_off.png", this, "actionBack");
		Macros.LOCATE_NODE(this, btnBack, 240, 36);

		refresh();
	}

	int upgradeLevel(int i) {
		switch (i) {
		case 0: return AppSettings.speedLevel();
		case 1: return AppSettings.heightLevel();
		case 2: return AppSettings.magnetLevel();
		default: return AppSettings.coinsLevel();
		}
	}

	int upgradePrice(int i, int level) {
		switch (i) {
		case 0: return AppSettings.needCoinsForSpeedLevel(level);
		case 1: return AppSettings.needCoinsForHeightLevel(level);
		case 2: return AppSettings.needCoinsForMagnetLevel(level);
		default: return AppSettings.needCoinsForCoinsLevel(level);
		}
	}

	void buyUpgrade(int i, int level) {
		switch (i) {
		// Passing false makes this a real purchase; AppSettingsTest expects true only to check.
		// AppSettings decides whether the coins suffice.
		case 0: AppSettings.updateSpeedLevel(level, false); break;
		case 1: AppSettings.updateHeightLevel(level, false); break;
		case 2: AppSettings.updateMagnetLevel(level, false); break;
		default: AppSettings.updateCoinsLevel(level, false);
		}
	}

	void refresh() {
		labelCoins.setString(String.format("COINS : %d", AppSettings.getMyPC()));
		for (int i = 0; i < UPGRADES.length; i++) {
			int level = upgradeLevel(i);
			// At level 6 the buy button hides and the label shows MAX, so upgradePrice is never
			// asked for level 7. Below that, the label shows the next price, such as "SPEED LV 0
			// NEXT 500" when level 1 costs 500.
			btnBuys[i].setVisible(level < 6);
			labelUpgrades[i].setString(level < 6
					? String.format("%s LV %d  NEXT %d", UPGRADES[i], level, upgradePrice(i, level + 1))
					: String.format("%s LV %d  MAX", UPGRADES[i], level));
		}
	}

	public void actionBuy(Object sender) {
		// Finds the row of the tapped button among btnBuys.
		int i = Arrays.asList(btnBuys).indexOf(sender);
		// Asks for exactly one level above the current one; refresh then shows the coins, level
		// and button whether or not the purchase went through.
		buyUpgrade(i, upgradeLevel(i) + 1);
		refresh();
	}

	public void actionBack(Object sender) {
		Macros.REPLACE_LAYER_WITH_FADE(this, new TitleLayer(), AppSettings.REPLACE_SCENE_TIME, ccColor3B.ccBLACK);
	}
}
