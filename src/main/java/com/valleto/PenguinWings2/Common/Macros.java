/*
 * Sets node positions and swaps scenes. The parent form of LOCATE_NODE also adds the node as a
 * child at z 0. REPLACE_LAYER_WITH_FADE puts a layer into a brand-new scene, which the shared
 * director swaps in through a fade of the given time and colour.
 */
package com.valleto.PenguinWings2.Common;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

/**
 * Placing nodes in design points (480x320, origin bottom left) and changing scenes.
 */
public class Macros {

	public static void POSITION_NODE(CCNode node, float x, float y) {
		node.setPosition(x, y);
	}

	public static void LOCATE_NODE(CCNode parent, CCNode node, float x, float y) {
		// The position is set before addChild, so the node already has it when it enters a running
		// parent.
		POSITION_NODE(node, x, y);
		parent.addChild(node);
	}

	public static void LOCATE_NODE(CCNode node, float x, float y) {
		POSITION_NODE(node, x, y);
	}

	// Puts the layer in a new scene and fades from the running scene to it.
	public static void REPLACE_LAYER_WITH_FADE(CCNode from, CCLayer layer, float time, ccColor3B color) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(time, scene, color));
	}
}
