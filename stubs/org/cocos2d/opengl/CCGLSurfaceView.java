/*
 * Stand-in for the cocos2d engine's view: it draws nothing and hands each touch to the layers of
 * the running scene that ask for touches, topmost first, until one takes it.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Extends a plain View, unlike the engine's view, which extends GLSurfaceView, so nothing is
 * rendered.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	public boolean onTouchEvent(MotionEvent event) {
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collect(CCDirector.sharedDirector().getRunningScene(), layers);
		for (CCLayer layer : layers) {
			// Only down and up events reach layers here, unlike the engine, which also sends moves
			// and cancels.
			if (event.getAction() == MotionEvent.ACTION_DOWN ? layer.ccTouchesBegan(event)
					: event.getAction() == MotionEvent.ACTION_UP && layer.ccTouchesEnded(event))
				break;
		}
		return true;
	}

	private static void collect(CCNode node, List<CCLayer> layers) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add(0, (CCLayer) node);
		for (CCNode child : node.getChildren())
			collect(child, layers);
	}
}
