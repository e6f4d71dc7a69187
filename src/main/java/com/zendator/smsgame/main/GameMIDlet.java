/*
 * Starts the game as a MIDP application. The constructor sets the player name from the
 * Distributor-Name application property, registers an SMS push connection when none is registered
 * yet, and shows the splash canvas. startApp then opens the SMS port once and hands it to
 * SmsHelper.listen; the static started flag stops later resumes from opening it again.
 * showMainMenu runs when the splash ends: it initialises game data, shows the main menu and asks
 * about sound, with SoundOnAction and SoundOffAction as the two answers. The static instance and
 * display fields give other classes access to the MIDlet and its Display.
 */
package com.zendator.smsgame.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameText;
import unnamed.GameUtils;
import unnamed.Log;
import unnamed.SmsHelper;
import unnamed.SmsManager;
import unnamed.SplashCanvas;

public class GameMIDlet extends MIDlet {
	private static boolean started = false;
	public static boolean autoConnect = true;
	public static boolean smsEnabled = true;
	public static GameMIDlet instance = null;
	public static Display display;

	public GameMIDlet() {
		String distributor = getAppProperty("Distributor-Name");
		// An absent or empty property falls back to the default name.
		if (distributor == null || distributor.length() == 0)
			distributor = "studio";
		SmsManager.playerName = distributor;

		// ensure SMS push is registered
		String[] connections = PushRegistry.listConnections(false);
		// listConnections(false) lists every registered connection, so registration is tried only
		// when none exists; a failure is ignored and the game runs without push.
		if (connections == null || connections.length == 0) {
			try {
				PushRegistry.registerConnection("sms://:17503", this.getClass()
						.getName(), "*");
			} catch (Exception ignored) {
			}
		}

		// start display with splash screen
		display = Display.getDisplay(this);
		display.setCurrent(new SplashCanvas());
		instance = this;
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		// listen for SMS events
		if (autoConnect && !started) {
			// Connections with pending input mean an incoming SMS launched the app. Either way, once
			// the port is open, started stops later resumes from opening it again.
			String[] connections = PushRegistry.listConnections(true);
			if (connections != null && connections.length > 0) {
				try {
					MessageConnection connection = (MessageConnection) Connector
							.open("sms://:17503");
					SmsHelper.listen(connection);
					started = true;
				} catch (IOException ignored) {
				}
				return;
			} else {
				try {
					MessageConnection connection = (MessageConnection) Connector
							.open("sms://:17503");
					SmsHelper.listen(connection);
					started = true;
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static void showMainMenu() {
		Log.writeLog("End Splash Screen");
		GameUtils.initGameData();
		display.setCurrent(GameUtils.createMainMenu());
		// The sound question is shown over the menu that was just set, and its answers set
		// GameUtils.soundOn.
		GameUtils.showOptionMenu(" ", GameText.menuTexts[0],
				GameText.okLabels[0], new SoundOnAction(),
				GameText.noLabels[0], new SoundOffAction(), 1);
	}
}
