/*
 * Tests that drive the booted game through Emulator helpers and check the results in shared static
 * state. Input goes in three ways: key presses and taps through Emulator, or the canvas's key and
 * pointer handlers called directly. Results are read from GameUtils, and from the menu's and
 * dialog's fields, which are read reflectively with Emulator.field. Before every test the game is
 * booted again and GameUtils.clearMessage is called, so each test starts from the main menu with
 * item 0 highlighted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import com.zendator.smsgame.main.GameMIDlet;

public class MenuTest {
	/** The top of the main menu's first row on a 240x320 screen; rows are 25 px apart. */
	private static final int FIRST_ROW = 173;

	@Before
	public void mainMenu() {
		Emulator.boot();
		// The tests below expect no dialog after this; the first tap in
		// tapHighlightsAnotherRowAndRunsTheHighlightedOne asserts GameUtils.dialog is null.
		GameUtils.clearMessage();
	}

	/**
	 * Gives the index of the highlighted menu item. It is read from the field "selected" declared
	 * on MainMenuScreen, taken from whatever GameUtils.screen holds, and unboxed from Integer.
	 */
	private static int selected() {
		return (Integer) Emulator.field(GameUtils.screen, MainMenuScreen.class, "selected");
	}

	/**
	 * Gives the current dialog's "scrollOffset", declared on MessageBox: 0 with the text at its
	 * top, and more negative as the text moves up.
	 */
	private static int scrollOffset() {
		return (Integer) Emulator.field(GameUtils.dialog, MessageBox.class, "scrollOffset");
	}

	/**
	 * Builds 60 copies of a 23-character sentence, 1380 characters in all, so the dialog has
	 * enough text to scroll. The pause gives the dialog time to show before a test reads its
	 * offset.
	 */
	private static void showLongText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			text.append("A line of dialog text. ");
		}
		GameUtils.showMessage("Long", text.toString(), "OK", null, 1);
		Emulator.pause(150);
	}

	/**
	 * showMainMenu brings the sound question back each time. OK must set soundOn and start
	 * "/mainsound" in Timing; No must leave soundOn false.
	 */
	@Test
	public void soundQuestionOkTurnsMusicOnAndNoTurnsSoundOff() {
		GameMIDlet.showMainMenu();
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the question to close", () -> GameUtils.dialog == null);
		assertTrue(GameUtils.soundOn);
		assertEquals("/mainsound", Emulator.field(Timing.getInstance(), Timing.class, "currentName"));

		GameMIDlet.showMainMenu();
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the question to close", () -> GameUtils.dialog == null);
		assertFalse(GameUtils.soundOn);
	}

	/**
	 * Trace of the expected wrap over four items: 0, up to 3, down to 0, left to 3, right to 0,
	 * right to 1. Left and right move the highlight like up and down.
	 */
	@Test
	public void arrowsMoveTheHighlightAndWrapAround() {
		assertEquals(0, selected());
		Emulator.up();
		assertEquals(3, selected());
		Emulator.down();
		assertEquals(0, selected());
		Emulator.left();
		assertEquals(3, selected());
		Emulator.right();
		Emulator.right();
		assertEquals(1, selected());
	}

	@Test
	public void fireRunsTheHighlightedItem() {
		Emulator.down();
		Emulator.down();
		Emulator.press(Emulator.FIRE);
		Emulator.waitForDialog(GameText.newGameMessage[0]);
	}

	/**
	 * y = 173 + 2 × 25 + 10 = 233 lies inside the third row (223 to 248), which is index 2. The
	 * first tap only moves the highlight; a tap on the row that is already highlighted runs it.
	 */
	@Test
	public void tapHighlightsAnotherRowAndRunsTheHighlightedOne() {
		Emulator.tap(120, FIRST_ROW + 2 * 25 + 10);
		assertEquals(2, selected());
		assertNull(GameUtils.dialog);
		Emulator.tap(120, FIRST_ROW + 2 * 25 + 10);
		Emulator.waitForDialog(GameText.newGameMessage[0]);
	}

	@Test
	public void rightSoftKeyAsksWhetherToQuit() {
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForDialog(GameText.exitQuestion[0]);
	}

	@Test
	public void digitsStarPoundAndSoftKeysHaveTheirNumbers() {
		// KEY_NUM1 is also the device's GAME_A.
		int[] codes = { Canvas.KEY_NUM1, Canvas.KEY_STAR, Canvas.KEY_POUND, Emulator.LEFT_SOFT, Emulator.RIGHT_SOFT };
		// These run in step with codes: KEY_NUM1 to slot 1, star to 10, pound to 11, left soft to
		// 17, right soft to 18. While a key is pressed, only its own slot of GameUtils.keyHeld may
		// be positive, and its release must set that slot back to 0.
		int[] keys = { 1, 10, 11, 17, 18 };
		for (int i = 0; i < codes.length; i++) {
			Emulator.canvas.keyPressed(codes[i]);
			for (int key = 0; key < GameUtils.keyHeld.length; key++) {
				assertEquals(key == keys[i], GameUtils.keyHeld[key] > 0);
			}
			Emulator.canvas.keyReleased(codes[i]);
			assertEquals(0, GameUtils.keyHeld[keys[i]]);
		}
		// the menu takes the right soft key as its own
		Emulator.waitForDialog(GameText.exitQuestion[0]);
	}

	/**
	 * Two downs give -4, so one key step is 2. Three ups then stop at 0 rather than reaching +2.
	 * Dragging the pointer up 10 px gives -20, and dragging it below the press point brings the
	 * offset back to 0. After one more down, the offset must still be -2 half a second later, and
	 * only after that does it keep falling on its own.
	 */
	@Test
	public void longDialogTextScrollsByKeysByDragAndByItself() {
		showLongText();
		Emulator.down();
		Emulator.down();
		assertEquals(-4, scrollOffset());
		Emulator.up();
		Emulator.up();
		Emulator.up();
		assertEquals(0, scrollOffset());

		Emulator.canvas.pointerPressed(100, 200);
		Emulator.canvas.pointerDragged(100, 190);
		assertEquals(-20, scrollOffset());
		Emulator.canvas.pointerDragged(100, 230);
		assertEquals(0, scrollOffset());

		Emulator.down();
		Emulator.pause(500);
		assertEquals(-2, scrollOffset());
		Emulator.waitFor("the text to scroll by itself", () -> scrollOffset() < -4);
	}

	@Test
	public void heldKeyRepeats() {
		showLongText();
		// Canvas.getKeyCode turns the DOWN game action into a key code. Holding it for 800 ms must
		// scroll further than two single steps (-4) would.
		Emulator.canvas.keyPressed(Emulator.canvas.getKeyCode(Canvas.DOWN));
		Emulator.pause(800);
		Emulator.canvas.keyReleased(Emulator.canvas.getKeyCode(Canvas.DOWN));
		assertTrue(scrollOffset() < -4);
	}

	/**
	 * The third argument of showNotice decides whether the left key label is drawn and whether the
	 * left soft key closes the notice. With false, the same dialog object must still be open 300
	 * ms after the press.
	 */
	@Test
	public void aKeyWithNoActionIsNeitherDrawnNorPressable() {
		GameUtils.showNotice("Notice", "Closable", true);
		assertTrue(Emulator.labelDrawn(GameUtils.dialog, true));
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the notice to close", () -> GameUtils.dialog == null);

		GameUtils.showNotice("Notice", "Not closable", false);
		BaseCanvas notice = GameUtils.dialog;
		assertFalse(Emulator.labelDrawn(notice, true));
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.pause(300);
		assertSame(notice, GameUtils.dialog);
	}
}
