/*
 * Stand-in for the cocos2d engine's text label: it opens its font from the app's assets (a missing
 * font fails as in the engine) and keeps its text and colour. It draws nothing.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String string;
	private ccColor3B color;

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		try {
			CCDirector.theApp.getAssets().open(fontname).close();
		} catch (Exception e) {
			throw new RuntimeException("cannot load " + fontname, e);
		}
		CCLabel label = new CCLabel();
		label.string = string;
		return label;
	}

	public void setString(String string) { this.string = string; }
	public String getString() { return string; }
	public void setColor(ccColor3B color) { this.color = color; }

	public String toString() {
		return super.toString() + " \"" + string + "\"";
	}
}
