/*
 * Runs the new-games message with sound off. The right soft key closes the message and returns to
 * the menu with item 2 still highlighted, so FIRE alone opens it again. The left soft key then
 * ends the game, and the download page URL must appear in Emulator.messages.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGamesTest {
	@Test
	public void secondKeyLeavesTheDialogAndFirstKeyOpensTheDownloadPageAndEnds() {
		Emulator.bootWithSoundOff();
		Emulator.down();
		Emulator.down();
		Emulator.press(Emulator.FIRE);
		Emulator.waitForDialog(GameText.newGameMessage[0]);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the dialog to close", () -> GameUtils.dialog == null);

		Emulator.press(Emulator.FIRE);
		Emulator.waitForDialog(GameText.newGameMessage[0]);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForEnd();
		assertTrue(Emulator.messages.toString(),
				Emulator.messages.toString().contains("http://www.publisher.example/wap/downloadapp.wml"));
	}
}
