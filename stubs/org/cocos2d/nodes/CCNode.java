/*
 * Stand-in for the cocos2d engine's node, which no registry serves: a real scene graph (parent,
 * children by z-order, position, scale, visibility, onEnter/onExit) and a scheduler ticked on the
 * main Looper. It draws nothing.
 */
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.types.CGPoint;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private int zOrder;
	private float x, y, scale = 1;
	private boolean visible = true, isRunning;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, Runnable> timers = new HashMap<String, Runnable>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.parent = this;
		child.zOrder = z;
		if (isRunning)
			child.onEnter();
	}

	/**
	 * cleanup is ignored here; in the engine, true also stops the node's actions and unschedules
	 * its selectors.
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (isRunning)
				child.onExit();
			child.parent = null;
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public CCNode getParent() { return parent; }
	public List<CCNode> getChildren() { return children; }

	public void onEnter() {
		for (CCNode child : children)
			child.onEnter();
		isRunning = true;
	}

	public void onExit() {
		for (CCNode child : children)
			child.onExit();
		isRunning = false;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) { this.scale = scale; }
	public float getScale() { return scale; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean getVisible() { return visible; }

	/** A point in the scene's space, in this node's own space. */
	public CGPoint convertToNodeSpace(CGPoint point) {
		if (parent != null)
			point = parent.convertToNodeSpace(point);
		// Only position and scale count here; the engine's transform also applies the anchor point
		// and rotation.
		return CGPoint.ccp((point.x - x) / scale, (point.y - y) / scale);
	}

	public void runAction(CCScaleTo action) {
		action.start(this);
	}

	/** Calls the public method named selector, taking the float interval, every interval seconds. */
	public void schedule(final String selector, final float interval) {
		Runnable tick = new Runnable() {
			public void run() {
				try {
					// The selector always gets the fixed interval; the engine passes the time
					// actually elapsed.
					CCNode.this.getClass().getMethod(selector, float.class).invoke(CCNode.this, interval);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				if (timers.get(selector) == this)
					handler.postDelayed(this, (long) (interval * 1000));
			}
		};
		unschedule(selector);
		timers.put(selector, tick);
		handler.postDelayed(tick, (long) (interval * 1000));
	}

	public void unschedule(String selector) {
		handler.removeCallbacks(timers.remove(selector));
	}

	public String toString() {
		return getClass().getSimpleName() + " at (" + x + ", " + y + ")";
	}
}
