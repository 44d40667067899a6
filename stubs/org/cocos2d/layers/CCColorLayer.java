/*
 * Stand-in for the cocos2d engine's coloured layer: it keeps its colour and draws nothing.
 */
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	protected ccColor4B color;

	protected CCColorLayer(ccColor4B color) {
		this.color = color;
	}
}
