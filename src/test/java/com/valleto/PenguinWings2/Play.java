/*
 * Drives the game by hand from a system property. Its static tap is also how the Robolectric tests
 * press buttons: it turns a design point into a DOWN and an UP event on the content view's first
 * child.
 */
package com.valleto.PenguinWings2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and prints the running scene, then taps it and prints it again after each tap:
 * mvn -q test -Dtest=Play -Dtaps="240,124 240,36". Taps are in design points (480x320, origin
 * bottom left). Its name keeps it out of the tests that mvn test runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Robolectric.buildActivity(PenguinWings.class).setup();
		print(CCDirector.sharedDirector().getRunningScene(), "");
		// A missing or blank property splits into one empty string, which the isEmpty check skips.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			String[] xy = tap.split(",");
			// Each tap must be written x,y; one without a comma fails at xy[1].
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			System.out.println("after tap at " + tap + ":");
			print(CCDirector.sharedDirector().getRunningScene(), "");
		}
	}

	/** A DOWN then UP touch on the game's view at design point (x, y), then a second of the game. */
	public static void tap(float x, float y) {
		View view = ((ViewGroup) CCDirector.theApp.findViewById(android.R.id.content)).getChildAt(0);
		// This is the reverse of the director's convertToGL. On a 960x640 view, design (240,124)
		// becomes view (480,392), with y counted from the top.
		float viewX = x * view.getWidth() / 480, viewY = view.getHeight() - y * view.getHeight() / 320;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
		// Idling for a second runs the posted callbacks that fall due in it, such as scale ticks
		// and scheduled selectors.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void print(CCNode node, String indent) {
		// Hidden nodes and everything under them are skipped.
		if (!node.getVisible())
			return;
		System.out.println(indent + node);
		for (CCNode child : node.getChildren())
			print(child, indent + "  ");
	}
}
