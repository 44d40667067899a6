/*
 * A popup with a centred panel and a CLOSE button 60 points below the centre.
 */
package com.valleto.PenguinWings2.Layers;

import com.valleto.PenguinWings2.Common.Macros;
import com.valleto.PenguinWings2.Controls.GrowButton;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

/**
 * The popup that GameOverLayer puts over its buttons: a panel and CLOSE.
 */
public class NewDesignLayer extends CCLayer {

	public NewDesignLayer() {
		CCSprite panelSprite = CCSprite.sprite("NewDesignBg.png");
		Macros.LOCATE_NODE(this, panelSprite, 240, 160);

		GrowButton btnClose = GrowButton.button("btClose_on.png", "btClose_off.png", this, "actionClose");
		Macros.LOCATE_NODE(this, btnClose, 240, 100);
	}

	/**
	 * The parent must be a GameOverLayer, because CLOSE casts it to one and asks it to remove this
	 * layer.
	 */
	public void actionClose(Object sender) {
		((GameOverLayer) getParent()).removeNewDesignLayer();
	}
}
