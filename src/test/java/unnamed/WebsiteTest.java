package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WebsiteTest {
	@Test
	public void websiteOpensTheSiteAndEnds() {
		Emulator.boot();
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the sound question to close", () -> GameUtils.dialog == null);
		Emulator.up();
		Emulator.press(Emulator.FIRE);
		Emulator.waitForEnd();
		assertTrue(Emulator.messages.toString(), Emulator.messages.toString().contains("http://game.publisher.example"));
	}
}
