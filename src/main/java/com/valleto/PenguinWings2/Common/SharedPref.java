/*
 * Keeps the settings in one private SharedPreferences file, which initialize opens through the
 * director's activity; initialize must run first, because every other method uses the static
 * preferences field.
 */
package com.valleto.PenguinWings2.Common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

/**
 * The app's stored values, behind AppSettings.
 */
public class SharedPref {

	static SharedPreferences preferences;

	public static void initialize() {
		preferences = CCDirector.theApp.getSharedPreferences("PenguinWings", Context.MODE_PRIVATE);
	}

	// Stores a Boolean, an Integer, a Float or Double (as float) or a String.
	public static void putValue(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		// Integer is checked before Number so that ints stay ints. A Double such as 2.5, or a
		// Long, is narrowed to float and must be read back with getFloatValue. A value of any
		// other type fails the String cast.
		if (value instanceof Boolean)
			editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer)
			editor.putInt(key, (Integer) value);
		else if (value instanceof Number)
			editor.putFloat(key, ((Number) value).floatValue());
		else
			editor.putString(key, (String) value);
		editor.commit();
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static int getIntValue(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public static float getFloatValue(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	public static String getStringValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
