/*
 * Stand-in for the cocos2d engine's sprite: it opens its image from the app's assets (a missing
 * file fails as in the engine) and keeps its size. It draws nothing.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private final String filepath;
	private final CGSize contentSize;

	public static CCSprite sprite(String filepath) {
		return new CCSprite(filepath);
	}

	public CCSprite(String filepath) {
		this.filepath = filepath;
		try (InputStream in = CCDirector.theApp.getAssets().open(filepath)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			contentSize = CGSize.make(bitmap.getWidth(), bitmap.getHeight());
		} catch (Exception e) {
			throw new RuntimeException("cannot load " + filepath, e);
		}
	}

	public CGSize getContentSize() { return contentSize; }

	public String toString() {
		return super.toString() + " " + filepath;
	}
}
