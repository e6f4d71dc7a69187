package com.zendator.smsgame.main;

/**
 * Callback run by soft keys, menus and dialogs on the calling thread.
 */
public abstract class Action {
	/**
	 * Execute an action. This method is overrided in child classes.
	 */
	public abstract void execute();
}
