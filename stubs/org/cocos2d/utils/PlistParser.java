/*
 * Stand-in for the cocos2d engine's plist reader: it opens the asset and hands on to dd-plist,
 * giving the dictionary as Integer, Float, Boolean and String values.
 */
package org.cocos2d.utils;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;

public class PlistParser {
	public static HashMap<String, Object> parse(String filename) {
		HashMap<String, Object> values = new HashMap<String, Object>();
		try (InputStream in = CCDirector.theApp.getAssets().open(filename)) {
			NSDictionary dict = (NSDictionary) PropertyListParser.parse(in);
			for (String key : dict.allKeys()) {
				Object value = dict.objectForKey(key).toJavaObject();
				values.put(key, value instanceof Double ? ((Double) value).floatValue() : value);
			}
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + filename, e);
		}
		return values;
	}
}
