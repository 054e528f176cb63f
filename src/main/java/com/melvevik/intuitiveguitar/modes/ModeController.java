package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;

import common.MusicListener;

public class ModeController {


	/**
	 * All four flags start true; other classes read metronomeEnabled and autoScroll directly to
	 * decide locking and prompts.
	 */
	boolean autoScroll, metronomeEnabled, chordsVisible, tabsVisible;
	/**
	 * Purchase checks of the backing tracks and the speed trainer; they start false and nothing
	 * in the app sets them.
	 */
	boolean purchased, unlocked;
	Activity activity;

	public ModeController(Activity activity) {
		this.activity=activity;
		this.autoScroll=true;
		this.metronomeEnabled=true;
		this.chordsVisible=true;
		this.tabsVisible=true;
	}


	/**
	 * Currently does nothing; registering a listener here has no effect.
	 */
	public void attachMusicListener(MusicListener musicListener) {

	}

	public void startPlayback() {
	}
	public void stopPlayback() {
	}
	public void resetPlayback() {
	}


}
