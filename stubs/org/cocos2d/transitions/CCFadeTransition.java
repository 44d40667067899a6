/*
 * Stand-in for the cocos2d engine's fade transition: with nothing drawn there is nothing to fade,
 * so the director simply replaces the scene.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition {
	public static CCScene transition(float duration, CCScene scene, ccColor3B color) {
		// Ignores duration and colour, unlike the engine.
		return scene;
	}
}
