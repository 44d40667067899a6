/*
 * On creation it makes a GL surface view the content, attaches the shared director to it, lets
 * AppSettings define the stored defaults, and runs a scene holding a TitleLayer. This order gives
 * the director its view and activity before the title screen is built.
 */
package com.valleto.PenguinWings2;

import android.app.Activity;
import android.os.Bundle;

import com.revmob.RevMob;
import com.valleto.PenguinWings2.Layers.TitleLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The game's activity: it puts the engine on its view, loads the stored settings and shows the
 * main menu.
 */
public class PenguinWings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		AppSettings.defineUserDefaults();

		CCScene scene = CCScene.node();
		scene.addChild(new TitleLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	public void showRevmobPopup() {
		RevMob.start(this).showPopup(this);
	}
}
