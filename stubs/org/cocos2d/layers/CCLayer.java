/*
 * Stand-in for the cocos2d engine's layer: a node that may ask for the view's touches.
 */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	/**
	 * This only stores the flag; in the engine, enabling touch also registers a running layer with
	 * the touch dispatcher.
	 */
	public void setIsTouchEnabled(boolean enabled) { isTouchEnabled = enabled; }
	public boolean isTouchEnabled() { return isTouchEnabled; }

	/** Returns true when the layer takes the touch, so that no layer below gets it. */
	public boolean ccTouchesBegan(MotionEvent event) { return false; }
	public boolean ccTouchesEnded(MotionEvent event) { return false; }
}
