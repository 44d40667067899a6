/*
 * Stand-in for the cocos2d engine's scale action: it scales its node to the given scale over its
 * time, ticked on the main Looper.
 */
package org.cocos2d.actions.interval;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo {
	private final float duration, endScale;

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	private CCScaleTo(float duration, float scale) {
		this.duration = duration;
		this.endScale = scale;
	}

	/**
	 * Here start drives its own ticks; in the engine, the action manager updates the action each
	 * frame.
	 */
	public void start(final CCNode target) {
		final float startScale = target.getScale();
		final long begin = SystemClock.uptimeMillis();
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				float t = Math.min(1, (SystemClock.uptimeMillis() - begin) / (duration * 1000));
				target.setScale(startScale + (endScale - startScale) * t);
				if (t < 1)
					handler.postDelayed(this, 16);
			}
		});
	}
}
