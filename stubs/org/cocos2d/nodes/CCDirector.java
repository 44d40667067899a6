/*
 * Stand-in for the cocos2d engine's director: it keeps the app's activity, runs and replaces the
 * scene, and maps the view's touches onto a fixed 480x320 design size, origin bottom left. It draws
 * nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	public static Activity theApp;
	private static final CCDirector sharedDirector = new CCDirector();
	private View view;
	private CCScene runningScene;

	public static CCDirector sharedDirector() { return sharedDirector; }
	public Activity getActivity() { return theApp; }
	public CCScene getRunningScene() { return runningScene; }

	public void attachInView(View view) {
		this.view = view;
		theApp = (Activity) view.getContext();
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/**
	 * Swaps the scene at once, calling onExit then onEnter; the engine swaps it on its next frame.
	 */
	public void replaceScene(CCScene scene) {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = scene;
		scene.onEnter();
	}

	/** A point on the view, in design points. */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x * 480 / view.getWidth(), (view.getHeight() - point.y) * 320 / view.getHeight());
	}
}
