/*
 * Runs an egg-catching round: eggs fall in three fixed columns, three typed baskets sit in those
 * columns, and key or touch input swaps neighbouring baskets along precomputed paths. Each
 * updateState tick tests catches against the basket at the same x, moves eggs, counts misses,
 * spawns single or scheduled paired eggs on a timer, and raises difficulty when the level's quota
 * is used up; paintContent and paintOverlay draw the result. basketSlots carries the last spawn's
 * egg types into the next one. GameUtils.useSoftKeys picks one of two rule sets, and after
 * finishGame the baskets array is null, which later code checks for.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EggGame extends BaseCanvas {
	private AnimatedSprite[] baskets;
	private ObjectList eggList;
	/**
	 * Candidate totals of eggs; the constructor picks one at random, but the non-soft-key setup
	 * overrides it with 60.
	 */
	private int[] eggTargets = { 120, 150 };
	/**
	 * Per-level share of totalEggs, in percent, dropped before the next level begins; with 120
	 * eggs level 1 drops 10 * 120 / 100 = 12. Levels past the end of the table reuse its last
	 * entry.
	 */
	private int[] levelQuotas = { 10, 10, 20, 30, 30 };
	/**
	 * Egg counts at which a scheduled pair of drops is due; built by planSchedule only when
	 * GameUtils.scheduleState is 0.
	 */
	private int[] spawnSchedule;

	private int spawnTimer;
	private int totalEggs;
	private int spawnedEggs;
	/**
	 * Eggs dropped and not yet caught or missed; spawning waits while it is 10 or more.
	 */
	private int activeEggs = 0;
	/**
	 * Eggs still to drop in this level; reaching 0 or less moves to the next level.
	 */
	private int eggsRemaining;
	private int level;
	private int score;
	/**
	 * Three misses lose the game; the lives shown are 3 minus this.
	 */
	private int missedEggs;
	private int catchPercent;
	/**
	 * Base number of updates between drops, lowered by 5 per level while it is 30 or more.
	 */
	private int spawnInterval = 45;
	/**
	 * Tenfold fall speed: eggs move eggSpeed / 10 pixels per update. It is static, so it is
	 * shared, and each constructor resets it.
	 */
	private static int eggSpeed = 10;

	private boolean paused = false;

	private boolean won;
	private boolean lost;
	private int[] leftPath;
	private int[] rightPath;
	private int[] basketX;
	/**
	 * Index of the next entry in spawnSchedule; it advances after the second pair of a scheduled
	 * drop.
	 */
	private int scheduleIndex;
	/**
	 * Counts down the level-up banner; set to 20 in soft-key mode only.
	 */
	private int flashTimer;
	private int waterFrameIndex;
	/**
	 * Updates left after the third miss before finishGame runs.
	 */
	private int endDelay;
	private int waterFrameDelay;
	private boolean ended;
	/**
	 * Per column, the egg type (1 to 3) dropped there by the last spawn, or -1. The next spawn
	 * reads it to keep or shift those types.
	 */
	private int[] basketSlots;
	/**
	 * Staging copy filled while a spawn is planned, then copied into basketSlots, so planning
	 * reads only the previous spawn.
	 */
	private int[] nextSlots;
	private Random random;
	private Image[] waterFrames;
	private Image numbersImage;
	private Image basketImage;
	private Image levelImage;
	private Image lifeImage;
	private Image background;
	private EndgameCharacter hud;

	/**
	 * Pixels an egg falls per update, e.g. 4 when eggSpeed is 40.
	 */
	public static int eggSpeedLevel() {
		return eggSpeed / 10;
	}

	/**
	 * A failed load is only printed, leaving that image and every one after it in the try null.
	 */
	private void loadImages() {
		waterFrames = new Image[2];

		try {
			background = GameUtils.loadImage("bk");

			numbersImage = GameUtils.loadImage("numbers");

			basketImage = GameUtils.loadImage("basket");

			levelImage = GameUtils.loadImage("uplevel");

			lifeImage = GameUtils.loadImage("up");

			for (int i = 0; i < waterFrames.length; ++i) {
				waterFrames[i] = GameUtils.loadImage("water/" + (i + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void resetBasketSlots() {
		for (int i = 0; i < this.basketSlots.length; ++i) {
			this.basketSlots[i] = -1;
		}

	}

	private void copyNextSlots() {
		for (int i = 0; i < this.nextSlots.length; ++i) {
			this.basketSlots[i] = this.nextSlots[i];
		}

	}

	/**
	 * Soft-key mode uses the quota table and a random total; the other mode has two levels of 40%
	 * and 60% of 60 eggs with faster eggs. Basket x values must be set before computeBasketPaths,
	 * which reads them, and the intro message is shown last.
	 */
	public EggGame() {
		this.random = new Random();
		this.loadImages();
		this.totalEggs = this.eggTargets[this.random
				.nextInt(this.eggTargets.length)];
		this.level = 1;
		if (GameUtils.useSoftKeys) {
			GameUtils.scheduleState = 1;
			eggSpeed = 10;
			this.spawnInterval = 50;
			this.catchPercent = 30;
		} else {
			this.levelQuotas = new int[] { 40, 60 };
			eggSpeed = 40;
			this.spawnInterval = 35;
			this.catchPercent = 55;
			this.totalEggs = 60;
		}

		// With 60 eggs and a 40% quota, level 1 drops 24 eggs.
		this.eggsRemaining = this.levelQuotas[this.level - 1] * this.totalEggs
				/ 100;
		if (GameUtils.scheduleState == 0) {
			this.planSchedule();
		}
		System.out.println("total Eggs to must over" + this.totalEggs);
		this.eggList = new ObjectList();
		this.baskets = new AnimatedSprite[3];
		this.baskets[0] = new Disk1Animation();
		this.baskets[1] = new Disk2Animation();
		this.baskets[2] = new Disk3Animation();
		this.basketX = new int[3];
		// Lays out columns 60 px apart for 240-wide art: on a 240-wide screen the offset is 0 and
		// the first column sits at 40 plus half a basket image; on a 320-wide screen the offset is
		// -40, so the start moves to 80.
		int basketScreenOffset = (240 - this.width) / 2;
		int basketStartX = 40 - basketScreenOffset;
		this.basketX[0] = basketStartX + this.baskets[0].images[0].getWidth()
				/ 2;
		this.basketX[1] = this.basketX[0] + 60;
		this.basketX[2] = this.basketX[1] + 60;
		// Baskets sit 115 px above the bottom, shifted by half the gap to 320; on a 320-high
		// screen that is y 205.
		int basketStartY = this.height - 115 + ((320 - this.height) / 2);
		this.baskets[0].x = this.basketX[0];
		this.baskets[0].y = basketStartY;
		this.baskets[1].x = this.basketX[1];
		this.baskets[1].y = basketStartY;
		this.baskets[2].x = this.basketX[2];
		this.baskets[2].y = basketStartY;
		this.nextSlots = new int[3];
		this.basketSlots = new int[3];
		this.spawnedEggs = 0;
		this.activeEggs = 0;
		this.spawnTimer = 0;
		this.hud = new EndgameCharacter();
		this.hud.setX(this.width >> 1);
		this.computeBasketPaths();
		this.resetBasketSlots();
		GameUtils.startLevel();

		String intro = GameText.levelIntro[0] + this.totalEggs;
		if (GameUtils.useSoftKeys) {
			intro = GameText.demoIntro[0];
		}
		GameUtils.showMessage(GameText.messageTitles[0], intro,
				GameText.okLabels[0], new MenuListener(this), 1);
	}

	/**
	 * Builds five x positions for a basket moving between neighbouring columns: the start, three
	 * steps of (gap / 5 - 2) px, then the end. With a 60 px gap the step is 10, giving x0, x0 +
	 * 10, x0 + 20, x0 + 30, x0 + 60.
	 */
	private void computeBasketPaths() {
		this.leftPath = new int[5];
		this.rightPath = new int[5];
		int xmove = (this.baskets[1].x - this.baskets[0].x)
				/ this.leftPath.length - 2;
		this.leftPath[0] = this.baskets[0].x;
		this.leftPath[this.leftPath.length - 1] = this.baskets[1].x;

		for (int i = 1; i < this.leftPath.length - 1; ++i) {
			this.leftPath[i] = this.leftPath[0] + xmove * i;
		}

		xmove = (this.baskets[2].x - this.baskets[1].x)
				/ this.rightPath.length - 2;
		this.rightPath[0] = this.baskets[1].x;
		this.rightPath[this.rightPath.length - 1] = this.baskets[2].x;

		for (int i = 1; i < this.rightPath.length - 1; ++i) {
			this.rightPath[i] = this.rightPath[0] + xmove * i;
		}

	}

	/**
	 * Direction 1 swaps the left and middle baskets, 2 the middle and right, each pair sharing one
	 * path with opposite flags. The array entries swap at once, so each index names the column a
	 * basket is heading to while its x is still moving. It is refused after the end (baskets null)
	 * or while any basket is in state 1; any other direction swaps nothing but returns true.
	 */
	private boolean swapBaskets(int direction) {
		if (this.baskets == null) {
			return false;
		} else if (this.baskets[0].state == 1 || this.baskets[1].state == 1
				|| this.baskets[2].state == 1) {
			return false;
		} else {
			AnimatedSprite temp;
			switch (direction) {
			case 1:
				this.baskets[0].setState((byte) 1);
				this.baskets[0].setPath(this.leftPath, true);
				this.baskets[1].setState((byte) 1);
				this.baskets[1].setPath(this.leftPath, false);
				temp = this.baskets[0];
				this.baskets[0] = this.baskets[1];
				this.baskets[1] = temp;
				break;
			case 2:
				this.baskets[1].setState((byte) 1);
				this.baskets[1].setPath(this.rightPath, true);
				this.baskets[2].setState((byte) 1);
				this.baskets[2].setPath(this.rightPath, false);
				temp = this.baskets[1];
				this.baskets[1] = this.baskets[2];
				this.baskets[2] = temp;
			}

			return true;
		}
	}

	/**
	 * Spreads three paired drops over the last level's share. With quotas {40, 60} and 60 eggs:
	 * quotaCount 36, start 24, span 12, so the pairs fall due at 28-34, 40-46 and 52-58 eggs.
	 */
	private void planSchedule() {
		this.spawnSchedule = new int[3];
		int relevantPercent = this.levelQuotas[this.levelQuotas.length - 1];
		int quotaCount = relevantPercent * this.totalEggs / 100;
		int start = this.totalEggs - quotaCount;
		int span = quotaCount / this.spawnSchedule.length;
		for (int idx = 0; idx < this.spawnSchedule.length; ++idx) {
			this.spawnSchedule[idx] = start + span * idx + 4
					+ this.random.nextInt(7);
		}

	}

	/**
	 * type must be 1, 2 or 3; the egg takes the x of column slot, and its y is left to the egg
	 * class.
	 */
	private Egg createEgg(byte type, int slot) {
		Egg egg = null;
		switch (type) {
		case 1:
			egg = new Trung1Sprite();
			break;
		case 2:
			egg = new Trung2Sprite();
			break;
		case 3:
			egg = new Trung3Sprite();
		}

		switch (slot) {
		case 0:
			egg.x = this.basketX[0];
			break;
		case 1:
			egg.x = this.basketX[1];
			break;
		case 2:
			egg.x = this.basketX[2];
		}

		return egg;
	}

	/**
	 * Returns a random egg type from 1 to 3 whose occupied[type - 1] is false, or -1 when all
	 * three are taken; with only occupied[1] set it returns 1 or 3 with even odds.
	 */
	private byte chooseBasketSlot(boolean[] occupied) {
		if (!occupied[0]) {
			if (!occupied[1]) {
				if (!occupied[2]) {
					return (byte) (this.random.nextInt(3) + 1);
				} else {
					return (byte) (this.random.nextInt(2) + 1);
				}
			} else if (!occupied[2]) {
				return (byte) (this.random.nextInt(2) == 0 ? 1 : 3);
			} else {
				return 1;
			}
		} else if (!occupied[1]) {
			if (!occupied[2]) {
				return (byte) (this.random.nextInt(2) + 2);
			} else {
				return 2;
			}
		} else {
			return (byte) (!occupied[2] ? 3 : -1);
		}
	}

	/**
	 * Key 18 after the end starts the next round (soft-key win), sends GameUtils.commandCode
	 * through SmsManager with a NextAction (other win) or clears the message (loss). During play,
	 * key 17 toggles pause in soft-key mode; keys 1, 4, 7 swap the left pair and 3, 6, 9 the right
	 * pair. Nothing reaches super.onKey while paused or once the game is won or lost.
	 */
	public final void onKey(int key) {
		if (this.ended && key == 18) {
			if (this.won) {
				if (GameUtils.useSoftKeys) {
					GameUtils.clearMessage();
					GameUtils.startLevel();
				} else {
					SmsManager.sendCommand(GameUtils.commandCode,
							new NextAction(this));
				}

			} else {
				GameUtils.clearMessage();
			}

		} else {
			if (!this.won && !this.lost) {
				if (GameUtils.useSoftKeys && key == 17) {
					this.paused = !this.paused;
				}

				if (this.paused) {
					return;
				}

				switch (key) {
				case 1:
				case 4:
				case 7:
					this.swapBaskets(1);
					break;
				case 3:
				case 6:
				case 9:
					this.swapBaskets(2);
				}

				super.onKey(key);
			}

		}
	}

	/**
	 * The bottom 20 px act as soft keys: a corner as wide as the resume label plus 4 sends 17 on
	 * the left and 18 on the right. Above that strip, a tap left of centre minus 20 swaps the left
	 * pair and right of centre plus 20 the right pair; the 40 px middle band does nothing.
	 */
	public final void onPointerPressed(int x, int y) {
		if (y >= this.height - 20) {
			if (x < Painter.labelPainter.getTextWidth(GameText.resumeLabel[0]) + 4) {
				this.onKey(17);
			} else if (x > this.width
					- Painter.labelPainter.getTextWidth(GameText.resumeLabel[0])
					- 4) {
				this.onKey(18);
			}
		} else {
			if (x <= this.width / 2 - 20) {
				System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" + x);
				this.onKey(1);
			} else if (x >= this.width / 2 + 20) {
				System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" + x);
				this.onKey(3);
			}

		}
	}

	/**
	 * After the third miss the lost branch keeps eggs falling for endDelay ticks: from 10 it
	 * reaches 1 after nine ticks and calls finishGame, then reaches 0 one tick later, when
	 * paintOverlay starts drawing the end screen.
	 */
	protected final void updateState() {
		if (this.lost) {
			if (this.endDelay > 0) {
				--this.endDelay;
				this.removeFallenEggs();
				this.updateBaskets();
				if (this.endDelay == 1) {
					this.finishGame(false);
				}
			} else {
				this.hud.update();
			}
		} else if (this.won) {
			this.hud.update();
		} else {
			if (this.paused) {
				return;
			}

			Egg egg;
			int i;
			for (i = 0; i < this.eggList.size(); ++i) {
				boolean caught = false;
				egg = (Egg) this.eggList.get(i);
				// An egg is tested only against a basket whose x equals its own, so a basket
				// between columns catches nothing.
				if (egg.x == this.baskets[0].x) {
					caught = this.baskets[0].collidesWith(egg);
				} else if (egg.x == this.baskets[1].x) {
					caught = this.baskets[1].collidesWith(egg);
				} else if (egg.x == this.baskets[2].x) {
					caught = this.baskets[2].collidesWith(egg);
				}

				// Soft-key mode has no win check, so a run there ends only after three misses.
				if (caught) {
					this.eggList.remove(i--);
					this.hud.setState((byte) 2);
					++this.score;
					--this.activeEggs;
					if (!GameUtils.useSoftKeys && score >= this.totalEggs) {
						this.won = true;
						this.finishGame(won);
					}
				}
			}

			// Eggs move before the miss test, so a miss is judged on this tick's position.
			this.removeFallenEggs();
			for (i = 0; i < this.eggList.size(); ++i) {
				egg = (Egg) eggList.get(i);
				// All baskets share one y, so baskets[0].y serves every column. An egg in this
				// band was not caught above, so it counts as a miss: its column's basket goes to
				// state 3 and the egg jumps to y + 60, the band's open end, so it is counted once
				// and then falls off.
				if (egg.y > baskets[0].y - 5 && egg.y < baskets[0].y + 60) {
					if (egg.x == baskets[0].x) {
						baskets[0].setState((byte) 3);
					} else if (egg.x == baskets[1].x) {
						baskets[1].setState((byte) 3);
					} else if (egg.x == baskets[2].x) {
						baskets[2].setState((byte) 3);
					}

					egg.y = baskets[0].y + 60;
					hud.setState((byte) 1);
					--activeEggs;
					++missedEggs;
					System.out.println(missedEggs);
					if (missedEggs >= 3) {
						lost = true;
						endDelay = 10;
					}
				}
			}

			this.updateBaskets();
			this.hud.update();
			// The timer is reset before the checks, so a blocked spawn still waits a full
			// interval; with spawnInterval 50 it is set to 50 to 59.
			if (this.spawnTimer > 0) {
				--this.spawnTimer;
			} else {
				this.spawnTimer = this.spawnInterval + this.random.nextInt(10);
				if (this.eggsRemaining >= 1 && this.activeEggs < 10) {
					for (i = 0; i < this.nextSlots.length; ++i) {
						this.nextSlots[i] = -1;
					}

					boolean[] occupied = new boolean[3];
					// A scheduled pair breaks out of this block and skips the random drop below.
					spawn: {
						// scheduled paired drops take priority over random ones
						if (GameUtils.scheduleState == 0
								&& this.scheduleIndex <= this.spawnSchedule.length - 1) {
							// i is the gap from spawnedEggs to the next due pair. Single drops
							// stop at a gap of 4, so the first pair falls at exactly 4 and leaves
							// a gap of 2 for the second.
							i = this.spawnSchedule[this.scheduleIndex]
									- this.spawnedEggs;
							if (i == 4) {
								// First pair: two different types in the middle column and one
								// random side column, avoiding types still set in the columns it
								// reads; spawnTimer 9 brings the second pair soon.
								if (this.random.nextInt(2) == 0) {
									if (this.basketSlots[1] > -1) {
										occupied[this.basketSlots[1] - 1] = true;
									}

									if (this.basketSlots[2] > -1) {
										occupied[this.basketSlots[2] - 1] = true;
									}

									this.nextSlots[0] = this
											.chooseBasketSlot(occupied);
									for (int n = 0; n < occupied.length; ++n) {
										occupied[n] = false;
									}

									occupied[this.nextSlots[0] - 1] = true;
									this.nextSlots[1] = this
											.chooseBasketSlot(occupied);
									this.copyNextSlots();
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[0], 0));
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[1], 1));
								} else {
									if (this.basketSlots[1] > -1) {
										occupied[this.basketSlots[1] - 1] = true;
									}

									if (this.basketSlots[0] > -1) {
										occupied[this.basketSlots[0] - 1] = true;
									}

									this.nextSlots[2] = this
											.chooseBasketSlot(occupied);
									for (int n = 0; n < occupied.length; ++n) {
										occupied[n] = false;
									}

									occupied[this.nextSlots[2] - 1] = true;
									this.nextSlots[1] = this
											.chooseBasketSlot(occupied);
									this.copyNextSlots();
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[2], 2));
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[1], 1));
								}

								this.spawnedEggs += 2;

								this.activeEggs += 2;

								this.eggsRemaining -= 2;

								this.spawnTimer = 9;
								System.out
										.println("sep chet neee---------------------");
								break spawn;
							}

							// Second pair mirrors the first to the other side: the side column's
							// type moves to the opposite side and the middle type stays, then the
							// schedule moves on.
							if (i == 2) {
								if (this.basketSlots[0] > -1) {
									this.nextSlots[2] = this.basketSlots[0];
									this.nextSlots[1] = this.basketSlots[1];
									this.copyNextSlots();
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[2], 2));
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[1], 1));
								} else if (this.basketSlots[2] > -1) {
									this.nextSlots[0] = this.basketSlots[2];
									this.nextSlots[1] = this.basketSlots[1];
									this.copyNextSlots();
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[0], 0));
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[1], 1));
								}

								++this.scheduleIndex;

								this.spawnedEggs += 2;

								this.activeEggs += 2;

								this.eggsRemaining -= 2;
								System.out
										.println("chet neee---------------------");
								break spawn;
							}
						}

						// Random drop: the cases mirror a basket move, carrying the previous types
						// across (case 0 swaps columns 0 and 1, case 1 keeps them, case 2 swaps 1
						// and 2). A column with no previous type gets one not already marked in
						// occupied.
						switch (this.random.nextInt(3)) {
						case 0:
							if (this.basketSlots[0] == -1) {
								if (this.basketSlots[1] > -1) {
									occupied[this.basketSlots[1] - 1] = true;
								}

								if (this.basketSlots[2] > -1) {
									occupied[this.basketSlots[2] - 1] = true;
								}

								this.nextSlots[1] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[1] = this.basketSlots[0];
							}

							occupied[this.nextSlots[1] - 1] = true;
							if (this.basketSlots[1] == -1) {
								if (this.basketSlots[2] > -1) {
									occupied[this.basketSlots[2] - 1] = true;
								}

								this.nextSlots[0] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[0] = this.basketSlots[1];
							}

							occupied[this.nextSlots[0] - 1] = true;
							if (this.basketSlots[2] == -1) {
								this.nextSlots[2] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[2] = this.basketSlots[2];
							}

							occupied[this.nextSlots[2] - 1] = true;
							break;
						case 1:
							if (this.basketSlots[1] == -1) {
								if (this.basketSlots[0] > -1) {
									occupied[this.basketSlots[0] - 1] = true;
								}

								if (this.basketSlots[2] > -1) {
									occupied[this.basketSlots[2] - 1] = true;
								}

								this.nextSlots[1] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[1] = this.basketSlots[1];
							}

							occupied[this.nextSlots[1] - 1] = true;
							if (this.basketSlots[0] == -1) {
								if (this.basketSlots[2] > -1) {
									occupied[this.basketSlots[2] - 1] = true;
								}

								this.nextSlots[0] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[0] = this.basketSlots[0];
							}

							occupied[this.nextSlots[0] - 1] = true;
							if (this.basketSlots[2] == -1) {
								this.nextSlots[2] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[2] = this.basketSlots[2];
							}

							occupied[this.nextSlots[2] - 1] = true;
							break;
						case 2:
							if (this.basketSlots[2] == -1) {
								if (this.basketSlots[0] > -1) {
									occupied[this.basketSlots[0] - 1] = true;
								}

								if (this.basketSlots[1] > -1) {
									occupied[this.basketSlots[1] - 1] = true;
								}

								this.nextSlots[1] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[1] = this.basketSlots[2];
							}

							occupied[this.nextSlots[1] - 1] = true;
							if (this.basketSlots[1] == -1) {
								if (this.basketSlots[0] > -1) {
									occupied[this.basketSlots[0] - 1] = true;
								}

								this.nextSlots[2] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[2] = this.basketSlots[1];
							}

							occupied[this.nextSlots[2] - 1] = true;
							if (this.basketSlots[0] == -1) {
								this.nextSlots[0] = this
										.chooseBasketSlot(occupied);
							} else {
								this.nextSlots[0] = this.basketSlots[0];
							}

							occupied[this.nextSlots[0] - 1] = true;
						}

						// Clears max - 1 of the three planned slots, leaving 4 - max eggs: one on
						// level 1, one or two on level 2, one to three later and in the other
						// mode.
						i = 1;
						int max;
						System.out.println(level);
						if (this.level < 2) {
							max = 3;
							System.out.println("max" + 3);
						} else if (this.level < 3) {
							max = this.random.nextInt(2) + 2;
						} else {
							max = this.random.nextInt(3) + 1;
						}

						if (!GameUtils.useSoftKeys) {
							max = this.random.nextInt(3) + 1;
						}

						while (i < max) {
							int idx = this.random.nextInt(3);
							if (this.nextSlots[idx] != -1) {
								this.nextSlots[idx] = -1;
								++i;
							}
						}

						this.copyNextSlots();

						// The check runs per egg with spawnedEggs already raised, so single drops
						// stop once the gap to the next pair reaches 4, and also when the level's
						// eggs run out or more than 10 are active. The schedule part holds only
						// while scheduleState is 0 and entries remain.
						for (i = 0; i < 3; ++i) {
							if (this.basketSlots[i] > -1) {
								// hold back single eggs while a scheduled pair is near
								if (this.activeEggs > 10 || this.eggsRemaining <= 0
										|| GameUtils.scheduleState == 0
										&& (GameUtils.scheduleState != 0 || this.scheduleIndex <= this.spawnSchedule.length - 1
												&& this.spawnSchedule[this.scheduleIndex]
														- this.spawnedEggs <= 4)) {
									this.basketSlots[i] = -1;
								} else {
									this.eggList.add(this.createEgg(
											(byte) this.basketSlots[i], i));

									++this.spawnedEggs;

									++this.activeEggs;

									--this.eggsRemaining;
								}
							}
						}
					}
				}
			}

			// eggSpeed rises by 10 while below 70 (soft-key) or 50, catchPercent by 3 while below
			// 70 or 60, spawnInterval falls by 5 down to 25, and the tempo value grows 300 per
			// level, 6600 at level 2. In soft-key mode with 150 eggs the new quota is 15 on level
			// 2 and 45 from level 4 on.
			if (this.eggsRemaining <= 0) {
				if (GameUtils.useSoftKeys) {
					this.flashTimer = 20;
				}

				++this.level;

				if (GameUtils.useSoftKeys) {
					if (this.catchPercent < 70) {
						this.catchPercent += 3;
					}

					if (this.spawnInterval >= 30) {
						this.spawnInterval -= 5;
					}

					if (eggSpeed < 70) {
						eggSpeed += 10;
					}
				} else {
					if (this.catchPercent < 60) {
						this.catchPercent += 3;
					}

					if (this.spawnInterval >= 30) {
						this.spawnInterval -= 5;
					}

					if (eggSpeed < 50) {
						eggSpeed += 10;
					}
				}

				Timing.getInstance().adjustTempo(6000 + this.level * 300);
				System.out.println("max move" + this.spawnInterval
						+ ",speed egg" + eggSpeed + ",percent"
						+ this.catchPercent + ",level" + this.level);
				int idx = this.level > this.levelQuotas.length ? this.levelQuotas.length
						: this.level;

				this.eggsRemaining = this.levelQuotas[idx - 1] * this.totalEggs
						/ 100;
			}

			if (this.flashTimer > 0) {
				--this.flashTimer;
			}

		}
	}

	/**
	 * baskets is null after finishGame, so this does nothing on the end screen.
	 */
	private void updateBaskets() {
		if (this.baskets != null) {
			for (int i = 0; i < this.baskets.length; ++i) {
				this.baskets[i].update();
			}

		}
	}

	public final void release() {
		super.release();
	}

	/**
	 * A soft-key loss uses the victory sound with hud state 6. Eggs are dropped and baskets
	 * nulled, which the swap, update and paint code check for; the hud is centred 25 px above the
	 * middle.
	 */
	private void finishGame(boolean won) {
		if (won) {
			this.ended = true;
			GameUtils.playSound("victory", 1);
			this.hud.setState((byte) 4);
		} else {
			this.ended = true;
			if (GameUtils.useSoftKeys) {
				GameUtils.playSound("victory", 1);
				this.hud.setState((byte) 6);
			} else {
				GameUtils.playSound("gameover", 1);
				this.hud.setState((byte) 5);
			}
		}
		try {
			this.background = GameUtils.loadImage("mainmenu/bk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.eggList.clear();
		this.baskets = null;
		this.hud.setX(this.width >> 1);
		this.hud.setY((this.height >> 1) - 25);
	}

	/**
	 * Eggs below the screen are removed and the rest move down eggSpeed / 10 px; remove(i--) keeps
	 * the next egg from being skipped.
	 */
	private void removeFallenEggs() {
		for (int i = 0; i < this.eggList.size(); ++i) {
			Egg egg = (Egg) this.eggList.get(i);
			if (egg.y > this.height) {
				this.eggList.remove(i--);
			} else {
				egg.y += eggSpeed / 10;
			}
		}
	}

	/**
	 * Draws the end screen once won, or once lost with endDelay run out; otherwise the play field.
	 */
	protected final void paintOverlay(Graphics graphics) {
		if (this.won) {
			this.hud.paint(graphics);
			this.drawShadow(graphics);
			if (this.ended) {
				Painter.labelPainter.drawText(graphics, GameText.okLabels[0],
						this.width, this.height - 14, 2);
			}

		} else if (this.lost && this.endDelay <= 0) {
			this.hud.paint(graphics);
			this.drawShadow(graphics);
			if (GameUtils.useSoftKeys) {
				Painter.scorePainter.drawText(graphics,
						GameText.scoreLabel[0] + this.score, this.hud.getX(),
						this.hud.getY() + 60, Graphics.TOP | Graphics.HCENTER);
			}

			if (this.ended) {
				Painter.labelPainter.drawText(graphics, GameText.okLabels[0],
						this.width, this.height - 14, 2);
			}

		} else {
			// The water frame advances every third paint, since the delay counts 2, 1, 0.
			if (this.waterFrameDelay > 0) {
				--this.waterFrameDelay;
			} else {
				this.waterFrameDelay = 2;
				this.waterFrameIndex = (this.waterFrameIndex + 1)
						% this.waterFrames.length;
			}

			// The offsets centre 240x320 art.
			graphics.drawImage(this.waterFrames[this.waterFrameIndex],
					(this.width - 240) / 2, (this.height - 320) / 2 + 64, Graphics.TOP | Graphics.LEFT);
			this.drawEggs(graphics);
			this.drawShadow(graphics);
			this.drawNumber(graphics, this.score, 3, 25);
			this.drawLives(graphics);
			// Basket images come first, then drawBaskets' strips over them; both need baskets,
			// which is null after the end.
			if (this.baskets != null) {
				for (int i = 0; i < 3; ++i) {
					Image img = this.baskets[i].image;
					if (img != null) {
						graphics.drawImage(img, this.baskets[i].x,
								this.baskets[i].y, Graphics.TOP | Graphics.HCENTER);
					}
				}

				this.drawBaskets(graphics);
				if (GameUtils.useSoftKeys) {
					if (this.paused) {
						GameUtils.drawOverlay(graphics, 0, 0, 0, this.width,
								this.height);
						Painter.labelPainter.drawText(graphics,
								GameText.resumeLabel[0], 3, this.height - 12, 0);
					} else {
						Painter.labelPainter.drawText(graphics,
								GameText.pauseLabel[0], 3, this.height - 12, 0);
					}
				}
			}

			this.hud.paint(graphics);
			// The banner blinks, showing on two of every three flashTimer values.
			if (this.flashTimer > 0 && this.flashTimer % 3 != 0) {
				graphics.drawImage(this.levelImage, this.width >> 1,
						this.height >> 1, Graphics.BOTTOM | Graphics.HCENTER);
				this.drawNumber(graphics, this.level, (this.width >> 1)
						+ this.levelImage.getWidth() / 2 + 3, this.height >> 1);
			}

		}
	}

	private void drawEggs(Graphics graphics) {
		for (int i = 0; i < this.eggList.size(); ++i) {
			Egg egg = (Egg) this.eggList.get(i);
			graphics.drawImage(egg.image, egg.x, egg.y, Graphics.BOTTOM | Graphics.HCENTER);
		}

	}

	private void drawShadow(Graphics g) {
		g.drawImage(GameUtils.shadowImage, this.width >> 1, -10, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Life i is the i-th 9 x 12 cell of lifeImage, placed 10 px apart; after three misses none are
	 * drawn.
	 */
	private void drawLives(Graphics g) {
		int lives = 3 - this.missedEggs;
		int lifeX = this.width - this.lifeImage.getWidth() + 5;

		for (int i = 0; i < lives; ++i) {
			g.drawRegion(this.lifeImage, i * 9, 0, 9, 12, Sprite.TRANS_NONE, lifeX + i * 10, 4,
					Graphics.TOP | Graphics.RIGHT);
		}

	}

	/**
	 * Background is drawn centred after the base paint; finishGame swaps it for the main-menu one.
	 */
	protected final void paintContent(Graphics graphics) {
		super.paintContent(graphics);
		graphics.drawImage(this.background, this.width >> 1, this.height >> 1, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Draws a 25 x 13 strip per basket from row (3 - type) * 13 of basketImage, so type 3 uses the
	 * top row and type 1 the row at 26; baskets in state 3, set by a miss, get none.
	 */
	private void drawBaskets(Graphics g) {
		for (int i = 0; i < this.baskets.length; ++i) {
			if (this.baskets[i].state != 3) {
				g.drawRegion(this.basketImage, 0, (3 - this.baskets[i].type)
						* 13, 25, 13, Sprite.TRANS_NONE, this.baskets[i].x,
						this.baskets[i].y + 4, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}

	}

	/**
	 * Each decimal digit is a 19 x 24 cell at digit * 19, drawn 21 px apart: 305 uses cells at 57,
	 * 0 and 95 drawn at x, x + 21 and x + 42. A minus sign would make Integer.parseInt throw, so
	 * number must not be negative.
	 */
	private void drawNumber(Graphics g, int number, int x, int y) {
		String s = String.valueOf(number);

		for (int i = 0; i < s.length(); ++i) {
			int digit = Integer.parseInt(String.valueOf(s.charAt(i)));
			int sx = digit * 19;
			g.drawRegion(this.numbersImage, sx, 0, 19, 24, Sprite.TRANS_NONE, x + i * 21, y, Graphics.BOTTOM | Graphics.LEFT);
		}

	}
}
