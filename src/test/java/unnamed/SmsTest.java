package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;

import com.zendator.smsgame.main.GameMIDlet;

public class SmsTest {
	@Before
	public void mainMenu() {
		Emulator.boot();
		GameUtils.clearMessage();
		GameUtils.useSoftKeys = true;
		GameUtils.commandCode = null;
		GameMIDlet.smsEnabled = true;
	}

	/** Runs Register, the second item of the main menu, and waits for its wait message. */
	private static void register() throws Exception {
		Emulator.down();
		Emulator.canvas.keyPressed(Emulator.FIRE);
		Emulator.canvas.keyReleased(Emulator.FIRE);
		assertTrue(Emulator.dialogShows(GameText.sendingMessage[0]));
	}

	private static void ok() {
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the dialog to close", () -> GameUtils.dialog == null);
	}

	@Test
	public void registerSendsTheRegistrationThenShowsTheNotice() throws Exception {
		try (ServerSocket centre = Emulator.smsCentre(8531)) {
			register();
			// The "pstudio" field carries the player name "studio" that StartTest expects after
			// boot.
			assertEquals("HUNGCHIMOLA v2 a4 dOLA pstudio e", Emulator.receive(centre));
		}
		Emulator.waitForDialog(GameText.noticeTexts[0]);
		ok();
	}

	@Test
	public void registerWithNoSmsCentreShowsTheErrorWhoseOkClosesIt() throws Exception {
		// No socket listens on the registration port, so the stub's send fails to connect and the
		// game must show the retry text.
		register();
		Emulator.waitForDialog(GameText.retryTexts[0]);
		ok();
	}

	@Test
	public void registerWithSmsOffSaysItIsNotAvailable() {
		GameMIDlet.smsEnabled = false;
		Emulator.down();
		Emulator.press(Emulator.FIRE);
		Emulator.waitForDialog(GameText.notAvailableMessage[0]);
		ok();
	}

	@Test
	public void aServerReplyIsShownAndAcceptTurnsOnTheFullGame() throws Exception {
		// The message must carry the exact tag, with "a1", "c777" and "lPrize". The "l" value
		// appears after "Received", and accepting stores the "c" value as GameUtils.commandCode.
		Emulator.sendToGame("HUNGCHIMOLA a1 c777 lPrize");
		Emulator.waitForDialog("Received Prize");
		assertEquals(GameText.acceptLabel[0], GameUtils.dialog.leftButton.label);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForDialog("777");
		assertEquals("777", GameUtils.commandCode);
		ok();
		assertEquals(GameText.levelIntro[0] + 60, Emulator.play());
	}

	@Test
	public void messagesWithoutTheTagAreIgnoredAndABadAmountShowsTheError() {
		// The tag is matched with case, so neither of these first two messages opens a dialog. In
		// the third, "aX" is not a number, which must show the error and leave commandCode null.
		SmsManager.getInstance().onMessageReceived("HELLO a1 c5 lPrize");
		SmsManager.getInstance().onMessageReceived("hungchimola a1 c5 lPrize");
		assertNull(GameUtils.dialog);
		SmsManager.getInstance().onMessageReceived("HUNGCHIMOLA aX c5 lPrize");
		Emulator.waitForDialog(GameText.errorMessage[0]);
		ok();
		assertNull(GameUtils.commandCode);
	}

	@Test
	public void quotedPartsAreOneTokenAndOtherKeysAreSkipped() {
		// A quoted part such as "lBig prize" stays one token with its space, the unknown key "x9"
		// and the double space are skipped, and "c4\"5\"" yields the code "4".
		SmsManager.getInstance().onMessageReceived("HUNGCHIMOLA x9 \"lBig prize\"  a2 c4\"5\"");
		Emulator.waitForDialog("Received Big prize");
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the code", () -> GameUtils.commandCode != null);
		assertEquals("4", GameUtils.commandCode);
	}

	@Test
	public void aWonFullGameSendsItsClaimAndOkReturnsToTheMenu() throws Exception {
		// Sets up a full game with code 777, which the claim sent after the win carries as "c777".
		// It uses a different port (8031) from registration.
		GameUtils.showPrompt(1, "Prize", "777");
		GameUtils.closeDialog();
		Emulator.play();
		Emulator.win();
		try (ServerSocket centre = Emulator.smsCentre(8031)) {
			Emulator.canvas.keyPressed(Emulator.RIGHT_SOFT);
			Emulator.canvas.keyReleased(Emulator.RIGHT_SOFT);
			assertTrue(Emulator.dialogShows(GameText.sendingMessage[0]));
			assertEquals("HUNGCHIMOLA v2 a5 c777 pstudio e", Emulator.receive(centre));
		}
		Emulator.waitForDialog(GameText.confirmTexts[0]);
		assertEquals(1, GameUtils.state);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the main menu", () -> GameUtils.screen instanceof MainMenuScreen && GameUtils.dialog == null);
	}
}
