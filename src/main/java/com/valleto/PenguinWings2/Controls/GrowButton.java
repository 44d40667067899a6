/*
 * A layer that acts as a push button. The pressed flag links the two touch handlers, so an end
 * only counts after a begin inside the normal image's bounds. The target's method is found by
 * reflection at release.
 */
package com.valleto.PenguinWings2.Controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A button showing its normal image. Touched, it shows the pressed image and grows; released
 * inside, it shrinks back and calls the target's public selector(Object sender) with itself.
 */
public class GrowButton extends CCLayer {

	CCSprite normalSprite;
	CCSprite pressedSprite;
	Object mTarget;
	String mSelector;
	boolean pressed;

	public static GrowButton button(String normalImage, String pressedImage, Object target, String selector) {
		GrowButton button = new GrowButton();
		button.normalSprite = CCSprite.sprite(normalImage);
		button.pressedSprite = CCSprite.sprite(pressedImage);
		button.pressedSprite.setVisible(false);
		button.addChild(button.normalSprite);
		button.addChild(button.pressedSprite);
		button.mTarget = target;
		button.mSelector = selector;
		button.setIsTouchEnabled(true);
		return button;
	}

	// A hidden button, or one under a hidden parent, takes no touch.
	boolean containsTouch(MotionEvent event) {
		for (CCNode node = this; node != null; node = node.getParent())
			if (!node.getVisible())
				return false;
		// The touch goes from view pixels to design points, then through every ancestor's position
		// and scale into this layer's space, so the box is centred on the button's position. For
		// example, a 100x40 image at (240,124) takes x 190 to 290 and y 104 to 144.
		CGPoint point = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		CGSize size = normalSprite.getContentSize();
		return Math.abs(point.x) <= size.width / 2 && Math.abs(point.y) <= size.height / 2;
	}

	void setPressed(boolean fPressed) {
		pressed = fPressed;
		normalSprite.setVisible(!fPressed);
		pressedSprite.setVisible(fPressed);
		setScale(fPressed ? 1.2f : 1.0f);
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		if (containsTouch(event))
			setPressed(true);
		return pressed;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		if (!pressed)
			return false;
		// Unpressing first resets the scale to 1, so the release is tested against the normal-size
		// box, not the 1.2 one.
		setPressed(false);
		if (containsTouch(event)) {
			try {
				// getMethod finds only a public method taking exactly Object; a missing method, or
				// an exception thrown inside it, comes out as RuntimeException.
				mTarget.getClass().getMethod(mSelector, Object.class).invoke(mTarget, this);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return true;
	}
}
