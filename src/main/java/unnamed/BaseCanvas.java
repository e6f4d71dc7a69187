/*
 * Shared per-frame logic for game screens. update counts down the soft-key press timers and runs a
 * key's action when its timer reaches 1. It then delivers pending key presses and held-key repeats
 * from the arrays in GameUtils, advances tick and calls updateState. paint draws content, overlay
 * and soft bar in that order, but only while paintState asks for it or GameUtils.forceRedraw is
 * set. Subclasses override the empty hooks; key and pointer handlers only arm the press timers, so
 * actions run later from update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base class for game canvas.
 */
public abstract class BaseCanvas {
	public int width = GameUtils.screenWidth;
	public int height = GameUtils.screenHeight;
	// 1 and 2 trigger a single paint, 0 means nothing to paint
	private int paintState = 1;
	public SoftKey leftButton;
	public SoftKey rightButton;
	public SoftKey centerButton;
	/**
	 * Press timers are set to 3 by a key or a tap and are counted down in update.
	 */
	protected int leftPressTimer = 0;
	protected int rightPressTimer = 0;
	protected int centerPressTimer = 0;
	protected int tick = 0;
	private int lastPointerY;
	private Image softBarImage = null;

	/**
	 * Draws the screen according to the paint state.
	 */
	public final void paint(Graphics graphics) {
		// With forceRedraw set, every call repaints and paintState is left unchanged.
		if (GameUtils.forceRedraw) { // force a redraw
			this.paintFrame(graphics);
		} else {
			// paint once, then go idle
			if (this.paintState == 1) {
				this.paintFrame(graphics);
				// paintState is private and starts at 1, so without forceRedraw a canvas paints
				// once and then stays idle.
				this.paintState = 0;
			} else if (this.paintState == 2) {
				this.paintContent(graphics);
				this.paintOverlay(graphics);
				this.paintSoftBar(graphics);
				this.paintState = 0;
			}
		}
	}

	/**
	 * This method will paint full screen content
	 */
	private void paintFrame(Graphics graphics) {
		this.paintContent(graphics);
		this.paintOverlay(graphics);
		this.paintSoftBar(graphics);
	}

	/**
	 * Update method
	 */
	public final void update() {

		// update timers
		if (this.leftPressTimer > 0) {
			this.leftPressTimer--;
		}
		// The decrement comes first, so a timer set to 3 fires on the second update after the
		// press (3→2, then 2→1) and drops to 0 on the third; while it is above 0 the label is
		// drawn one pixel lower.
		if (this.leftPressTimer == 1) {
			leftButton.action.execute();
		}
		if (this.rightPressTimer > 0) {
			this.rightPressTimer--;
		}
		if (this.rightPressTimer == 1) {
			rightButton.action.execute();
		}
		if (this.centerPressTimer > 0) {
			this.centerPressTimer--;
		}
		if (this.centerPressTimer == 1) {
			centerButton.action.execute();
		}

		// handle key events
		for (int i = 0; i < 21; ++i) {
			// Each pending press is delivered once and then cleared.
			if (GameUtils.keyPressed[i]) {
				this.onKey(i);
				GameUtils.keyPressed[i] = false;
			}
			// A nonzero keyHeld entry is bumped every update. From 12 on, every even count repeats
			// the key: 12 gives (12-10)%2 == 0 and a repeat, 13 does not.
			if (GameUtils.keyHeld[i] > 0) {
				GameUtils.keyHeld[i]++;
				if (GameUtils.keyHeld[i] > 10) {
					if ((GameUtils.keyHeld[i] - 10) % 2 == 0) {
						this.onKeyRepeat(i);
					}
				}
			}
		}

		// Update tick
		this.tick++;

		// update canvas state
		this.updateState();
	}

	protected void updateState() {
	}

	protected void paintContent(Graphics graphics) {
	}

	protected void paintOverlay(Graphics graphics) {
	}

	/**
	 * Paint soft bar.
	 */
	protected void paintSoftBar(Graphics graphics) {
		// The bar image is loaded on first use and kept; it is drawn only when at least one soft
		// key exists.
		if (leftButton != null || rightButton != null || centerButton != null) {
			if (softBarImage == null) {
				try {
					softBarImage = GameUtils.loadImage("softbar");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Anchored BOTTOM|LEFT at y = height, so the image sits on the bottom edge.
			graphics.drawImage(softBarImage, 0, height, Graphics.BOTTOM
					| Graphics.LEFT);
			if (leftButton != null && leftButton.action != null) {
				if (leftPressTimer > 0) {
					// Labels are centred vertically in the bottom 20-pixel strip: with height 320
					// and font height 14, y = 300 + (20-14)/2 = 303, or 304 while pressed.
					Painter.highlight.drawText(graphics, leftButton.label, 2, height
							- 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2) + 1,
							0);
				} else {
					Painter.highlight.drawText(graphics, leftButton.label, 2, height
							- 20 + ((20 - Painter.highlight.getFontHeight()) / 2),
							0);
				}
			}
			if (rightButton != null && rightButton.action != null) {
				if (rightPressTimer > 0) {
					Painter.highlight.drawText(graphics, rightButton.label, width
							- 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 1,
							2);
				} else {
					Painter.highlight.drawText(graphics, rightButton.label, width
							- 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2),
							2);
				}
			}
			if (centerButton != null && centerButton.action != null) {
				if (centerPressTimer > 0) {
					Painter.highlight.drawText(graphics, centerButton.label, width
							/ 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 1,
							1);
				} else {
					Painter.highlight.drawText(graphics, centerButton.label, width
							/ 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2),
							1);
				}
			}
		}
	}

	/**
	 * Release method
	 */
	public void release() {
	}

	/**
	 * On Key method
	 */
	public void onKey(int keyCode) {
		// Key codes 17, 18 and 16 arm the left, right and centre soft keys; a key without an
		// action is ignored.
		if (leftButton != null && keyCode == 17
				&& leftButton.action != null) {
			leftPressTimer = 3;
		}
		if (rightButton != null && keyCode == 18
				&& rightButton.action != null) {
			rightPressTimer = 3;
		}
		if (centerButton != null && keyCode == 16
				&& centerButton.action != null) {
			centerPressTimer = 3;
		}
	}

	/**
	 * On KeyRepeat method
	 */
	public void onKeyRepeat(int keyCode) {
		this.onKey(keyCode);
	}

	/**
	 * Handle pressed event
	 */
	public void onPointerPressed(int x, int y) {
		this.lastPointerY = y;
		// Taps count only inside the bottom 20-pixel bar. The left key takes taps within its label
		// width plus 4 pixels of the left edge, and the right key the same from the right edge,
		// each limited to its own half of the screen. The centre key takes taps strictly within
		// its centred label width.
		if ((this.leftButton != null || this.rightButton != null || this.centerButton != null)
				&& y >= height - 20) {
			if (this.leftButton != null && x <= width / 2
					&& x < Painter.highlight.getTextWidth(this.leftButton.label) + 4
					&& this.leftButton.action != null) {
				this.leftPressTimer = 3;
				// Returning after a match arms at most one timer per tap.
				return;
			}
			if (this.rightButton != null && x > width / 2
					&& x >= width - Painter.highlight.getTextWidth(this.rightButton.label) - 4
					&& this.rightButton.action != null) {
				this.rightPressTimer = 3;
				return;
			}
			if (this.centerButton != null
					&& x > (this.width - Painter.highlight.getTextWidth(this.centerButton.label)) / 2
					&& x < (this.width + Painter.highlight.getTextWidth(this.centerButton.label)) / 2
					&& this.centerButton.action != null) {
				this.centerPressTimer = 3;
			}
		}
	}

	/**
	 * On pointer drag
	 */
	protected void onPointerDrag(int moved) {
	}

	/**
	 * Pointer move event
	 */
	public final void onPointerMoved(int y) {
		// Reports the vertical movement since the last press or move: a press at y 100 followed by
		// a move to 90 gives onPointerDrag(-10).
		this.onPointerDrag(y - this.lastPointerY);
		this.lastPointerY = y;
	}

}
