/*
 * Plays the egg game inside the shared emulator through Emulator's key presses, taps and
 * reflective access to EggGame's private fields. Each test starts from the main menu with the demo
 * game, sound off and no music player. The tests cover falling eggs, basket swaps, catches and
 * misses, pause, level quotas with speed and tempo, the full game's intro, win and loss, scheduled
 * drops, the catch band, free basket types, digit drawing and ObjectList. Fields are changed under
 * the GameUtils class lock, so each change lands between two engine frames.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.control.TempoControl;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	/**
	 * The emulator and GameUtils' statics carry over from earlier tests, so each test first goes
	 * back to the menu and the demo, silent state.
	 */
	@Before
	public void mainMenu() {
		Emulator.boot();
		GameUtils.clearMessage();
		GameUtils.useSoftKeys = true;
		GameUtils.soundOn = false;
		// MicroEmulator closes a player whose loops have ended, which Timing can't stop then:
		// each test starts with no player.
		Emulator.set(Timing.getInstance(), Timing.class, "player", null);
		Emulator.set(Timing.getInstance(), Timing.class, "currentName", "");
	}

	/**
	 * Drops three eggs into the middle column, one at a time, each of a type other than that
	 * basket's, and waits for each miss before the next; otherType gives typeAt % 3 + 1, so a
	 * type-3 basket gets type-1 eggs.
	 */
	private void loseThreeEggs() {
		for (int i = 0; i < 3; i++) {
			int missed = Emulator.number("missedEggs");
			Emulator.drop(Emulator.otherType(1), 1);
			Emulator.waitFor("a miss", () -> Emulator.number("missedEggs") == missed + 1);
		}
		Emulator.waitFor("the end", () -> (Boolean) Emulator.get("ended"));
	}

	/**
	 * The name Timing last took, or "" when no tune has played since setup.
	 */
	private static String music() {
		return (String) Emulator.field(Timing.getInstance(), Timing.class, "currentName");
	}

	@Test
	public void demoStartsWithItsIntroThenEggsFall() {
		assertEquals(GameText.demoIntro[0], Emulator.play());
		Emulator.waitFor("an egg", () -> Emulator.eggs().size() > 0);
		Egg egg = (Egg) Emulator.eggs().get(0);
		int y = egg.y;
		// The same egg is compared with its earlier y, so the wait passes only once that egg has
		// moved down.
		Emulator.waitFor("the egg to fall", () -> egg.y > y);
	}

	@Test
	public void digitsAndTapsSwapAPairOfBasketsButNotWhileASwapMoves() {
		Emulator.play();
		AnimatedSprite[] before = Emulator.baskets();
		int left = before[0].x;
		int middle = before[1].x;
		Emulator.press('4');
		assertArrayEquals(new AnimatedSprite[] { before[1], before[0], before[2] }, Emulator.baskets());
		// State 1 marks a basket that is still moving; once the swap ends, the basket that is now
		// first must stand at the old first x.
		Emulator.waitFor("the swap to end", () -> Emulator.baskets()[0].state != 1);
		assertEquals(left, Emulator.baskets()[0].x);
		assertEquals(middle, Emulator.baskets()[1].x);

		before = Emulator.baskets();
		// A tap at x 200 swaps the right pair, as a press of 3, 6 or 9 does.
		Emulator.tap(200, 100);
		assertArrayEquals(new AnimatedSprite[] { before[0], before[2], before[1] }, Emulator.baskets());
		Emulator.waitFor("the swap to end", () -> Emulator.baskets()[1].state != 1);
		Emulator.tap(20, 100);
		Emulator.waitFor("the swap to end", () -> Emulator.baskets()[0].state != 1);
		// From a,b,c the tap at 200 gave a,c,b and the tap at 20 gave c,a,b, so the expected order
		// after a tap at x 120 is still c,a,b.
		Emulator.tap(120, 100);
		assertArrayEquals(new AnimatedSprite[] { before[2], before[0], before[1] }, Emulator.baskets());

		before = Emulator.baskets();
		// 7 and 9 arrive before the engine reads either key; the test expects only the left swap,
		// since no swap may start while another moves.
		Emulator.canvas.keyPressed('7');
		Emulator.canvas.keyPressed('9');
		Emulator.canvas.keyReleased('7');
		Emulator.canvas.keyReleased('9');
		Emulator.pause(100);
		assertArrayEquals(new AnimatedSprite[] { before[1], before[0], before[2] }, Emulator.baskets());
	}

	@Test
	public void aCaughtEggScoresAMissCostsALifeAndTheThirdMissEndsTheDemo() {
		Emulator.play();
		// Clearing the eggs and dropping one of the left basket's type in one locked step keeps a
		// random egg from scoring or missing first.
		synchronized (GameUtils.class) {
			Emulator.eggs().clear();
			Emulator.drop(Emulator.typeAt(0), 0);
		}
		Emulator.waitFor("a catch", () -> Emulator.number("score") == 1);
		assertEquals(0, Emulator.number("missedEggs"));
		loseThreeEggs();
		// The third miss ends the demo as lost and leaves the earlier catch counted.
		assertTrue((Boolean) Emulator.get("lost"));
		assertEquals(1, Emulator.number("score"));
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the main menu", () -> GameUtils.screen instanceof MainMenuScreen);
	}

	@Test
	public void leftSoftKeyPausesAndResumes() {
		Emulator.play();
		Emulator.drop(1, 0);
		Emulator.press(Emulator.LEFT_SOFT);
		assertTrue((Boolean) Emulator.get("paused"));
		Egg egg = (Egg) Emulator.eggs().get(0);
		int y = egg.y;
		AnimatedSprite[] before = Emulator.baskets();
		// A swap key while paused must move neither the egg nor the baskets.
		Emulator.press('1');
		Emulator.pause(200);
		assertEquals(y, egg.y);
		assertArrayEquals(before, Emulator.baskets());
		Emulator.press(Emulator.LEFT_SOFT);
		assertFalse((Boolean) Emulator.get("paused"));
		Emulator.waitFor("the egg to fall", () -> egg.y > y);
	}

	@Test
	public void spentQuotaRaisesTheLevelSpeedAndTempoUpToTheirCapsAndANewGameResetsTheTempo() {
		// A one-element array lets the anonymous TempoControl keep the last tempo it is given.
		int[] tempo = new int[1];
		synchronized (GameUtils.class) {
			Emulator.set(Timing.getInstance(), Timing.class, "tempoControl", new TempoControl() {
				public int getTempo() {
					return tempo[0];
				}

				public void setTempo(int value) {
					tempo[0] = value;
				}
			});
			Emulator.set(Timing.getInstance(), Timing.class, "baseTempo", 120000);
			Emulator.set(Timing.getInstance(), Timing.class, "tempo", 120000);
		}
		Emulator.play();
		assertEquals(120000, tempo[0]);
		int total = Emulator.number("totalEggs");
		// The percentages of totalEggs that levels 2 to 8 ask for; with 60 eggs, level 2 would
		// need 10 * 60 / 100 = 6.
		int[] quotas = { 10, 20, 30, 30, 30, 30, 30 };
		for (int level = 2; level <= 8; level++) {
			int next = level;
			// Holding back drops and emptying the quota makes the game move up one level.
			Emulator.set(Emulator.game, EggGame.class, "spawnTimer", 100000);
			Emulator.set(Emulator.game, EggGame.class, "eggsRemaining", 0);
			Emulator.waitFor("level " + level, () -> Emulator.number("level") == next);
			assertEquals(quotas[level - 2] * total / 100, Emulator.number("eggsRemaining"));
		}
		assertTrue(Emulator.number("flashTimer") > 0);
		// The speed level has stopped at 7 although the game reached level 8.
		assertEquals(7, EggGame.eggSpeedLevel());
		// Seven level-ups add 6600, then 300 more at each step up to 8400, 52500 in all, for a
		// tempo of 172500.
		assertEquals(120000 + 6600 + 6900 + 7200 + 7500 + 7800 + 8100 + 8400, tempo[0]);

		GameUtils.clearMessage();
		Emulator.play();
		// A new game puts both the tempo and the speed level back at their start.
		assertEquals(120000, tempo[0]);
		assertEquals(1, EggGame.eggSpeedLevel());
		// Timing outlives this test, so the fake control must not stay in it.
		Emulator.set(Timing.getInstance(), Timing.class, "tempoControl", null);
	}

	@Test
	public void fullGameNamesItsTargetAndWinsWithTheVictoryTune() {
		// The prompt turns on the full game, with 777 as its code; its message dialog is closed
		// next.
		GameUtils.showPrompt(1, "Prize", "777");
		GameUtils.closeDialog();
		GameUtils.soundOn = true;
		assertEquals(GameText.levelIntro[0] + 60, Emulator.play());
		Emulator.win();
		assertTrue((Boolean) Emulator.get("won"));
		// HUD state 4 follows the win; GameTest checks that a full game's loss gives 5.
		assertEquals(4, Emulator.field(Emulator.get("hud"), EndgameCharacter.class, "state"));
		assertEquals("/victory", music());
	}

	@Test
	public void fullGameLossShowsGameOverWithItsTuneAndReturnsToTheMenu() {
		GameUtils.showPrompt(1, "Prize", "777");
		GameUtils.closeDialog();
		GameUtils.soundOn = true;
		Emulator.play();
		loseThreeEggs();
		assertEquals(5, Emulator.field(Emulator.get("hud"), EndgameCharacter.class, "state"));
		assertEquals("/gameover", music());
		Emulator.press(Emulator.RIGHT_SOFT);
		Emulator.waitFor("the main menu", () -> GameUtils.screen instanceof MainMenuScreen);

		GameUtils.useSoftKeys = true;
		GameUtils.soundOn = false;
		Emulator.play();
		loseThreeEggs();
		// The demo's loss with sound off must not replace the name left by the full game's loss.
		assertEquals("/gameover", music());
	}

	@Test
	public void fullGameDropsTheScheduledPairs() {
		GameUtils.showPrompt(1, "Prize", "777");
		GameUtils.closeDialog();
		Emulator.play();
		int[] schedule = (int[]) Emulator.get("spawnSchedule");
		assertNotNull(schedule);
		synchronized (GameUtils.class) {
			Emulator.eggs().clear();
			// Four eggs short of the first scheduled count, the drop at once should add a pair,
			// reaching the count minus 2 with two eggs, then a second pair that reaches the count
			// and moves scheduleIndex to 1; with a count of 20, spawnedEggs runs 16, 18, 20.
			Emulator.set(Emulator.game, EggGame.class, "spawnedEggs", schedule[0] - 4);
			Emulator.set(Emulator.game, EggGame.class, "spawnTimer", 0);
		}
		Emulator.waitFor("the first pair", () -> Emulator.number("spawnedEggs") == schedule[0] - 2);
		assertEquals(2, Emulator.eggs().size());
		Emulator.waitFor("the second pair", () -> Emulator.number("scheduleIndex") == 1);
		assertEquals(schedule[0], Emulator.number("spawnedEggs"));
	}

	@Test
	public void basketCatchesOnlyItsOwnTypeWithinTheBandAndNotWhileMoving() {
		Emulator.play();
		AnimatedSprite basket = Emulator.baskets()[0];
		Egg egg = (Egg) Emulator.call(Emulator.game, "createEgg", (byte) basket.type, 0);
		// Catch band: an egg at basket.y - 6 of the basket's type; with basket y 280 that is 274,
		// while 275, or 274 less the speed level, must not count.
		int band = basket.y - 6;
		egg.y = band - EggGame.eggSpeedLevel();
		assertFalse(basket.collidesWith(egg));
		egg.y = band + 1;
		assertFalse(basket.collidesWith(egg));
		egg.y = band;
		egg.type = (byte) Emulator.otherType(0);
		assertFalse(basket.collidesWith(egg));
		egg.type = basket.type;
		// A moving basket, in state 1, must not catch; in state 3 the same egg is caught.
		basket.state = 1;
		assertFalse(basket.collidesWith(egg));
		basket.state = 3;
		assertTrue(basket.collidesWith(egg));
	}

	@Test
	public void chooseBasketSlotNeverHandsBackATakenTypeWhileOneIsFree() {
		Emulator.play();
		// The three bits of mask mark which types are taken, covering all 8 cases; mask 5 takes
		// types 1 and 3, so only 2 may come back.
		for (int mask = 0; mask < 8; mask++) {
			boolean[] taken = { (mask & 1) != 0, (mask & 2) != 0, (mask & 4) != 0 };
			// Each case is tried 30 times, as the choice may vary between calls; with all three
			// taken, mask 7, the answer must be -1.
			for (int i = 0; i < 30; i++) {
				byte type = (Byte) Emulator.call(Emulator.game, "chooseBasketSlot", (Object) taken.clone());
				if (mask == 7) {
					assertEquals(-1, type);
				} else {
					assertTrue(type >= 1 && type <= 3 && !taken[type - 1]);
				}
			}
		}
	}

	@Test
	public void drawNumberDrawsEachDigitFromItsCell() {
		Emulator.play();
		// A fake digit strip of ten 19-pixel cells, cell d filled with red d * 20.
		Image digits = Image.createImage(190, 24);
		Graphics g = digits.getGraphics();
		for (int d = 0; d < 10; d++) {
			g.setColor(d * 20, 0, 0);
			g.fillRect(d * 19, 0, 19, 24);
		}
		Emulator.set(Emulator.game, EggGame.class, "numbersImage", digits);
		Image screen = Image.createImage(240, 40);
		Emulator.call(Emulator.game, "drawNumber", screen.getGraphics(), 907, 3, 30);
		int[] pixel = new int[1];
		int[] expected = { 9, 0, 7 };
		for (int i = 0; i < expected.length; i++) {
			// Reads the pixel 9 to the right of x 3 + 21 * i, one per drawn digit; for 907 the
			// reds must be 180, 0 and 140.
			screen.getRGB(pixel, 0, 1, 3 + i * 21 + 9, 20, 1, 1);
			assertEquals(expected[i] * 20 << 16, pixel[0] & 0xFFFFFF);
		}
	}

	@Test
	public void objectListRemovesByShiftingAndAnswersNullOutOfRange() {
		ObjectList list = new ObjectList();
		for (int i = 0; i < 7; i++) {
			list.add("e" + i);
		}
		// From e0 to e6, removing index 2 and then index 0 leaves e1, e3, e4, e5, e6, closing each
		// gap.
		list.remove(2);
		list.remove(0);
		assertEquals(5, list.size());
		assertEquals("e1", list.get(0));
		assertEquals("e3", list.get(1));
		assertEquals("e6", list.get(4));
		assertNull(list.get(5));
		assertNull(list.get(-1));
		// Removing at index 5, the size, must throw and leave the size at 5.
		try {
			list.remove(5);
			fail("removed past the end");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		assertEquals(5, list.size());
		list.clear();
		assertNull(list.get(0));
		assertSame(0, list.size());
	}
}
