/*
 * Asks to quit from the main menu twice: No, on the right soft key, must leave the MIDlet running,
 * and OK, on the left, must end it.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.zendator.smsgame.main.GameMIDlet;

public class ExitTest {
	@Test
	public void noClosesTheQuestionAndYesEndsTheMidlet() {
		Emulator.bootWithSoundOff();

		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForDialog(GameText.exitQuestion[0]);
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the question to close", () -> GameUtils.dialog == null);
		// Leaves time for any exit before checking that the MIDlet still runs.
		Emulator.pause(300);
		assertSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());

		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitForDialog(GameText.exitQuestion[0]);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitForEnd();
	}
}
