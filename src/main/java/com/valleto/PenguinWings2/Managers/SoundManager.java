/*
 * Holds one instance, created when the class loads, which sharedSoundManager hands to every
 * caller.
 */
package com.valleto.PenguinWings2.Managers;

/**
 * The game's sound. No file here starts background music, so there is none to stop.
 */
public class SoundManager {

	static SoundManager sharedManager = new SoundManager();

	public static SoundManager sharedSoundManager() {
		return sharedManager;
	}

	public void stopBackgroundMusic() {
	}
}
