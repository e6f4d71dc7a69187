/*
 * With sound off, Up wraps to the last menu item; FIRE then ends the game after the site URL
 * appears in Emulator.messages.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WebsiteTest {
	@Test
	public void websiteOpensTheSiteAndEnds() {
		Emulator.bootWithSoundOff();
		Emulator.up();
		Emulator.press(Emulator.FIRE);
		Emulator.waitForEnd();
		assertTrue(Emulator.messages.toString(), Emulator.messages.toString().contains("http://game.publisher.example"));
	}
}
