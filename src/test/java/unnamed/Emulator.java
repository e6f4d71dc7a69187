package unnamed;

import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * Starts GameMIDlet once per test JVM through MicroEmulator's headless launcher, sharing classes
 * with the tests, and drives its canvas as the phone does.
 */
final class Emulator {
	static final int FIRE = -5;
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	interface Condition {
		boolean holds();
	}

	static GameUtils canvas;

	/** Boots the MIDlet and waits for the main menu with the start-up question. */
	static synchronized void boot() {
		if (canvas != null) {
			return;
		}
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system",
				GameMIDlet.class.getName() });
		waitFor("the splash", () -> GameMIDlet.display != null && GameMIDlet.display.getCurrent() instanceof SplashCanvas);
		waitFor("the main menu", () -> GameMIDlet.display.getCurrent() instanceof GameUtils
				&& GameUtils.screen instanceof MainMenuScreen && GameUtils.dialog != null);
		canvas = (GameUtils) GameMIDlet.display.getCurrent();
	}

	/** The text of the dialog on show. */
	static String dialogText() {
		try {
			java.lang.reflect.Field text = MessageBox.class.getDeclaredField("text");
			text.setAccessible(true);
			return (String) text.get(GameUtils.dialog);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			pause(20);
		}
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses and releases a key, then lets the engine take it. */
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		pause(200);
	}

	static void press(char digit) {
		press((int) digit);
	}

	static void up() {
		press(canvas.getKeyCode(Canvas.UP));
	}

	static void down() {
		press(canvas.getKeyCode(Canvas.DOWN));
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		pause(200);
	}
}
