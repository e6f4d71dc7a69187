/*
 * Hands a message straight to SmsManager, steps through its dialogs into the full game, wins it
 * and checks that the right soft key then ends the MIDlet.
 */
package unnamed;

import org.junit.Test;

public class ClaimWithoutCodeTest {
	@Test
	public void aWonFullGameWithoutACodeEndsTheMidlet() {
		Emulator.boot();
		// Drops the start-up question that boot leaves open.
		GameUtils.closeDialog();
		SmsManager.getInstance().onMessageReceived("HUNGCHIMOLA a1 lPrize");
		Emulator.waitForDialog("Received Prize");
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the full game", () -> !GameUtils.useSoftKeys);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the dialog to close", () -> GameUtils.dialog == null);
		Emulator.play();
		Emulator.win();
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForEnd();
	}
}
