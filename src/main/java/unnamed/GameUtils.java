package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import com.zendator.smsgame.main.Action;

/**
 * The engine: one canvas showing the current screen and at most one dialog over it. Its thread
 * updates the dialog, or the screen when there is none, and paints both every 50 ms.
 */
public final class GameUtils extends GameCanvas implements Runnable {
	public static int screenWidth;
	public static int screenHeight;
	public static boolean forceRedraw = true;
	/** Game key numbers: digits 0-9, * 10, # 11, UP 12, DOWN 13, LEFT 14, RIGHT 15, FIRE 16, soft keys 17 and 18. */
	public static boolean[] keyPressed = new boolean[21];
	public static int[] keyHeld = new int[21];
	/** True for the demo game, until a server reply turns on the full game. */
	public static boolean useSoftKeys = true;
	public static int scheduleState;
	public static boolean soundOn;
	public static boolean menuKeyHeld;
	public static boolean waiting;
	public static boolean ready;
	public static boolean locked;
	public static boolean pendingNotice;
	public static boolean gameStarted;
	/** 1 while a sent message waits for its answer, 0 once one comes in. */
	public static int state;
	public static String commandCode;
	public static Image topBarImage;
	public static Image shadowImage;

	private static GameUtils instance;
	static BaseCanvas screen;
	static BaseCanvas dialog;
	private final Graphics graphics;

	private GameUtils() {
		super(false);
		this.setFullScreenMode(true);
		this.graphics = this.getGraphics();
	}

	public static Image loadImage(String name) throws IOException {
		return Image.createImage("/graphics/" + name + ".png");
	}

	public static void initGameData() {
		try {
			topBarImage = loadImage("topbar");
			shadowImage = loadImage("shadow");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ready = true;
	}

	/**
	 * Shows a new main menu, and returns the canvas, made and started the first time.
	 */
	public static GameUtils createMainMenu() {
		showScreen(new MainMenuScreen(GameText.menuItems, new Action[] { new StartGameAction(),
				new ConfirmAction(), new NewGameAction(), new VisitWebsiteAction() }, 0));
		if (instance == null) {
			instance = new GameUtils();
			new Thread(instance).start();
		}
		return instance;
	}

	public final void run() {
		while (true) {
			// Screens and dialogs change from other threads too (SMS), never in mid-frame.
			synchronized (GameUtils.class) {
				BaseCanvas current = focused();
				if (current != null) {
					current.update();
				}
				this.render();
			}
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/** The dialog, or the screen when there is none: the one that takes keys and taps. */
	private static BaseCanvas focused() {
		return dialog != null ? dialog : screen;
	}

	private void render() {
		BaseCanvas current = screen;
		BaseCanvas over = dialog;
		if (current != null) {
			current.paint(this.graphics);
		}
		if (over != null) {
			over.paint(this.graphics);
		}
		this.flushGraphics();
	}

	/**
	 * Paints at once on the calling thread, so a wait message shows before a slow step.
	 */
	public static synchronized void showWaitScreen() {
		if (instance != null) {
			instance.render();
		}
	}

	public static synchronized void showScreen(BaseCanvas newScreen) {
		BaseCanvas old = screen;
		screen = newScreen;
		if (old != null) {
			old.release();
		}
	}

	public static synchronized void showDialog(BaseCanvas newDialog) {
		BaseCanvas old = dialog;
		dialog = newDialog;
		if (old != null) {
			old.release();
		}
	}

	public static void closeDialog() {
		showDialog(null);
	}

	/**
	 * Closes the dialog and goes back to the main menu.
	 */
	public static void clearMessage() {
		closeDialog();
		createMainMenu();
	}

	public static void showMessage(String title, String text, String label, Action action, int side) {
		showDialog(new ButtonDialog(title, text, new String[] { label }, new Action[] { action }, side));
	}

	public static void showOptionMenu(String title, String text, String label1, Action action1,
			String label2, Action action2, int side) {
		showDialog(new ButtonDialog(title, text, new String[] { label1, label2 },
				new Action[] { action1, action2 }, side));
	}

	public static void showWaitMessage(String title, String text) {
		showDialog(new MessageBox(title, text, 1));
	}

	public static void showNotice(String title, String text, boolean closable) {
		showMessage(title, text, GameText.okLabels[0], closable ? new ResumeAction(instance) : null, 1);
	}

	/**
	 * Keeps text as the code a won full game sends back, turns on the full game and shows the
	 * message.
	 */
	public static void showPrompt(int code, String title, String text) {
		commandCode = text;
		useSoftKeys = false;
		scheduleState = 0;
		showMessage(title, text, GameText.okLabels[0], new ResumeAction(instance), 1);
	}

	public static void onMessageSent() {
		state = 1;
	}

	public static void startLevel() {
		Timing.getInstance().resetTempo();
	}

	public static void playMusic(String name, int loops) {
		if (soundOn) {
			try {
				Timing.play("/" + name, loops);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void playSound(String name, int loops) {
		playMusic(name, loops);
	}

	public static void applySoundSettings() {
		playMusic("mainsound", 500);
	}

	/**
	 * Covers the area with a half-transparent layer of the colour.
	 */
	public static void drawOverlay(Graphics g, int colour, int x, int y, int w, int h) {
		int[] layer = new int[w * h];
		for (int i = 0; i < layer.length; i++) {
			layer[i] = 0x80000000 | (colour & 0xFFFFFF);
		}
		g.drawImage(Image.createRGBImage(layer, w, h, true), x, y, Graphics.TOP | Graphics.LEFT);
	}

	protected final void keyPressed(int keyCode) {
		int key = this.gameKey(keyCode);
		if (key >= 0) {
			keyPressed[key] = true;
			keyHeld[key] = 1;
		}
	}

	protected final void keyReleased(int keyCode) {
		int key = this.gameKey(keyCode);
		if (key >= 0) {
			keyHeld[key] = 0;
		}
	}

	/**
	 * Maps a key code to the game's key number, digits before game actions; -1 for other keys.
	 */
	private int gameKey(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return keyCode - KEY_NUM0;
		}
		switch (keyCode) {
		case KEY_STAR:
			return 10;
		case KEY_POUND:
			return 11;
		case -6:
			return 17;
		case -7:
			return 18;
		}
		switch (this.getGameAction(keyCode)) {
		case UP:
			return 12;
		case DOWN:
			return 13;
		case LEFT:
			return 14;
		case RIGHT:
			return 15;
		case FIRE:
			return 16;
		}
		return -1;
	}

	protected final void pointerPressed(int x, int y) {
		BaseCanvas current = focused();
		if (current != null) {
			current.onPointerPressed(x, y);
		}
	}

	protected final void pointerDragged(int x, int y) {
		BaseCanvas current = focused();
		if (current != null) {
			current.onPointerMoved(y);
		}
	}
}
