/*
 * After boot, the main menu must show the sound question with OK on the left and No on the right,
 * and the player name must be "studio".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashLeadsToTheMainMenuWithTheSoundQuestion() {
		Emulator.boot();
		assertTrue(GameUtils.screen instanceof MainMenuScreen);
		assertEquals("Sound on?", Emulator.dialogText());
		assertEquals("OK", GameUtils.dialog.leftButton.label);
		assertEquals("No", GameUtils.dialog.rightButton.label);
		assertEquals("studio", SmsManager.playerName);
	}
}
