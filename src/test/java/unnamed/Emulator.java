package unnamed;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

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
	/** What the emulator was told, such as the URLs the MIDlet asks the platform to open. */
	static final List<String> messages = new Vector<String>();

	/** Boots the MIDlet and waits for the main menu with the start-up question. */
	static synchronized void boot() {
		if (canvas != null) {
			return;
		}
		Message.addListener((level, title, text, error) -> messages.add(text));
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system",
				GameMIDlet.class.getName() });
		waitFor("the splash", () -> GameMIDlet.display != null && GameMIDlet.display.getCurrent() instanceof SplashCanvas);
		waitFor("the main menu", () -> GameMIDlet.display.getCurrent() instanceof GameUtils
				&& GameUtils.screen instanceof MainMenuScreen && GameUtils.dialog != null);
		canvas = (GameUtils) GameMIDlet.display.getCurrent();
	}

	/** Boots and answers the sound question with No. */
	static void bootWithSoundOff() {
		boot();
		press(RIGHT_SOFT);
		waitFor("the sound question to close", () -> GameUtils.dialog == null);
	}

	/** The value of a private field between two frames of the engine. */
	static Object field(Object owner, Class<?> type, String name) {
		synchronized (GameUtils.class) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Sets a private field between two frames of the engine. */
	static void set(Object owner, Class<?> type, String name, Object value) {
		synchronized (GameUtils.class) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(owner, value);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Calls a private method by name between two frames of the engine. */
	static Object call(Object owner, String name, Object... args) {
		synchronized (GameUtils.class) {
			try {
				for (java.lang.reflect.Method method : owner.getClass().getDeclaredMethods()) {
					if (method.getName().equals(name)) {
						method.setAccessible(true);
						return method.invoke(owner, args);
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no method " + name);
	}

	/** The text of the dialog on show. */
	static String dialogText() {
		return (String) field(GameUtils.dialog, MessageBox.class, "text");
	}

	static void waitForDialog(String text) {
		waitFor("the dialog \"" + text + "\"", () -> GameUtils.dialog != null && text.equals(dialogText()));
	}

	static void waitForEnd() {
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance);
	}

	/** The game on show, once play() started it. */
	static EggGame game;

	/** Plays from the main menu and answers the intro, whose text it returns. */
	static String play() {
		press(FIRE);
		waitFor("the game", () -> GameUtils.screen instanceof EggGame && GameUtils.dialog != null);
		game = (EggGame) GameUtils.screen;
		String intro = dialogText();
		press(LEFT_SOFT);
		waitFor("the intro to close", () -> GameUtils.dialog == null);
		return intro;
	}

	static Object get(String name) {
		return field(game, EggGame.class, name);
	}

	static int number(String name) {
		return (Integer) get(name);
	}

	static AnimatedSprite[] baskets() {
		return ((AnimatedSprite[]) get("baskets")).clone();
	}

	static ObjectList eggs() {
		return (ObjectList) get("eggList");
	}

	/** Stops the random drops, then drops an egg of the type just above the basket in the column. */
	static void drop(int type, int column) {
		synchronized (GameUtils.class) {
			set(null, EggGame.class, "eggSpeed", 50);
			set(game, EggGame.class, "spawnTimer", 100000);
			Egg egg = (Egg) call(game, "createEgg", (byte) type, column);
			egg.y = 150;
			eggs().add(egg);
		}
	}

	static int typeAt(int column) {
		return baskets()[column].type;
	}

	static int otherType(int column) {
		return typeAt(column) % 3 + 1;
	}

	/** Wins a full game: the last egg to catch drops into its basket. */
	static void win() {
		set(game, EggGame.class, "score", number("totalEggs") - 1);
		drop(typeAt(2), 2);
		waitFor("the win", () -> (Boolean) get("ended"));
	}

	/** Plays the SMS centre of a number: listens on its port. */
	static ServerSocket smsCentre(int number) throws IOException {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), number));
		server.setSoTimeout(15000);
		return server;
	}

	/** The text of the next message that reaches the SMS centre. */
	static String receive(ServerSocket centre) throws IOException {
		try (Socket socket = centre.accept()) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			InputStream in = socket.getInputStream();
			for (int b; (b = in.read()) >= 0;) {
				text.write(b);
			}
			return text.toString("UTF-8");
		}
	}

	/** Sends a message to the game's SMS port. */
	static void sendToGame(String text) throws IOException {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 17503)) {
			socket.getOutputStream().write(text.getBytes("UTF-8"));
		}
	}

	/** Whether the dialog shows the text at some moment in the next 5 s, however briefly. */
	static boolean dialogShows(String text) throws ReflectiveOperationException {
		Field shown = MessageBox.class.getDeclaredField("text");
		shown.setAccessible(true);
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			BaseCanvas dialog = GameUtils.dialog;
			if (dialog != null && text.equals(shown.get(dialog))) {
				return true;
			}
			Thread.yield();
		}
		return false;
	}

	/** Whether a soft key label is drawn in the left or right half of the soft bar. */
	static boolean labelDrawn(BaseCanvas canvas, boolean left) {
		Image image = Image.createImage(240, 320);
		canvas.paint(image.getGraphics());
		int[] pixels = new int[120 * 20];
		image.getRGB(pixels, 0, 120, left ? 0 : 120, 300, 120, 20);
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xFFFFFF) == 0xFFE000) {
				return true;
			}
		}
		return false;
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
		waitFor("the key to be taken", () -> {
			if (MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance) {
				return true;
			}
			for (int i = 0; i < GameUtils.keyPressed.length; i++) {
				if (GameUtils.keyPressed[i]) {
					return false;
				}
			}
			return true;
		});
		pause(60);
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

	static void left() {
		press(canvas.getKeyCode(Canvas.LEFT));
	}

	static void right() {
		press(canvas.getKeyCode(Canvas.RIGHT));
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		pause(60);
	}
}
