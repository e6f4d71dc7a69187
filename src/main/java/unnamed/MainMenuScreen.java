package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendator.smsgame.main.Action;

/**
 * MainMenuScreen class that used to display Main menu with has some mode. This
 * class extends from BaseCanvas.
 */
public final class MainMenuScreen extends BaseCanvas {
	/** Mode of mainmenu: items listed one below another */
	private static final int MODE_NORMAL = 0;
	/** Mode of mainmenu: a single item shown as a slider */
	private static final int MODE_SLIDER = 1;
	/** Background image */
	private Image background;
	/** Image to display item text */
	private Image frameImage;
	/** Items text */
	private String[] items;
	/** Actions when you hold each menu */
	private Action[] actions;
	/** Current mode of mainmenu */
	private int mode = MODE_NORMAL;
	/** Current item holder. */
	private int selected;
	/** Y of items. */
	private int itemsY = 0;
	/** X of items */
	private int itemX[];

	/**
	 * Contructor
	 * 
	 * @param items
	 *            : items text of menu
	 * @param action
	 *            : actions when hold each menu
	 * @param mode
	 *            : mode of menu (ignored, the normal mode is always used)
	 */
	public MainMenuScreen(String[] items, Action[] action, int mode) {
		this.items = items;
		this.actions = action;
		// The mode argument is ignored, so the normal layout is always used.
		this.mode = MODE_NORMAL;
		loadImages();

		if (this.mode == MODE_NORMAL) {
			this.itemX = new int[this.items.length];
			int x = (this.width - this.frameImage.getWidth()) / 2;
			// There are fixed horizontal centres for four items relative to the frame image, so
			// items must hold no more than four entries.
			this.itemX = new int[] { x + 90, x + 50, x + 110, x + 50 };
			// Items start 123 px into a 220 px layout centred vertically, e.g. at 173 on a 320 px
			// screen.
			this.itemsY = 123 + ((this.height - 220) / 2);
		} else if (this.mode == MODE_SLIDER) {
			this.itemsY = (height - 20) / 2;
		}

		rightButton = new SoftKey(GameText.softKeyLabels[0],
				new MenuCallback(this));
	}

	/**
	 * Draws the soft key labels without the soft bar image.
	 */
	protected final void paintSoftBar(Graphics graphics) {
		// Overrides the base version to skip the soft bar image and draw labels 4 px lower, or 5
		// px while pressed.
		if (leftButton != null || rightButton != null || centerButton != null) {
			if (leftButton != null && leftButton.action != null) {
				if (leftPressTimer > 0) {
					Painter.highlight.drawText(graphics, leftButton.label, 2, height
							- 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 5, 0);
				} else {
					Painter.highlight.drawText(graphics, leftButton.label, 2, height
							- 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 4, 0);
				}
			}
			if (rightButton != null && rightButton.action != null) {
				if (rightPressTimer > 0) {
					Painter.highlight.drawText(graphics, rightButton.label, width
							- 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 5,
							2);
				} else {
					Painter.highlight.drawText(graphics, rightButton.label, width
							- 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 4,
							2);
				}
			}
			if (centerButton != null && centerButton.action != null) {
				if (centerPressTimer > 0) {
					Painter.highlight.drawText(graphics, centerButton.label, width
							/ 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 5,
							1);
				} else {
					Painter.highlight.drawText(graphics, centerButton.label, width
							/ 2, height - 20
							+ ((20 - Painter.highlight.getFontHeight()) / 2)
							+ 4,
							1);
				}
			}
		}
	}

	/**
	 * Load background images
	 */
	private void loadImages() {
		try {
			background = GameUtils.loadImage("mainmenu/bk");
			frameImage = GameUtils.loadImage("mainmenu/frametext");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Paint background
	 */
	protected final void paintContent(Graphics graphics) {
		// Falls back to plain white when the background failed to load.
		if (background != null) {
			graphics.drawImage(background, width >> 1, height >> 1,
					Graphics.HCENTER | Graphics.VCENTER);
			graphics.drawImage(GameUtils.topBarImage, this.width >> 1, 0,
					Graphics.HCENTER | Graphics.TOP);
			graphics.drawImage(this.frameImage, width >> 1, height >> 1,
					Graphics.HCENTER | Graphics.VCENTER);
		} else {
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(0, 0, width, height);
		}
	}

	/**
	 * Paint the select itemchoose
	 */
	protected final void paintOverlay(Graphics graphics) {
		if (this.mode == MODE_NORMAL) {
			// Rows are 25 px apart, and pointer hit testing assumes the same spacing.
			for (int i = 0; i < this.items.length; i++) {
				if (i != this.selected) {
					Painter.plain.drawText(graphics, this.items[i], this.itemX[i],
							this.itemsY + i * 25, Graphics.HCENTER);
				} else {
					Painter.highlight.drawText(graphics, this.items[i],
							this.itemX[i], this.itemsY + i * 25, Graphics.HCENTER);
				}
			}
		} else {
			// Paint the slider
			if ((this.tick / 4) % 2 == 0) {
				Painter.plain.drawText(graphics, "< " + items[selected] + " >",
						this.width / 2, this.itemsY, Graphics.HCENTER);
			} else {
				Painter.plain.drawText(graphics, "<  " + items[selected] + "  >",
						this.width / 2, this.itemsY, Graphics.HCENTER);
			}
		}
	}

	/**
	 * Action method
	 */
	private void activateSelected() {
		if (this.actions[selected] != null) {
			this.actions[selected].execute();
		}
		// The wait screen follows every activation, whether or not the item has an action.
		GameUtils.showWaitScreen();
	}

	/**
	 * On key pressed method
	 */
	public final void onKey(int keyCode) {
		// Calling super first lets key 16 also arm the centre soft key before the item is
		// activated.
		super.onKey(keyCode);
		switch (keyCode) {
		case 12:
		case 14:
			// Select the previous item
			this.selected = (this.selected - 1 + this.items.length)
					% this.items.length;
			break;
		case 13:
		case 15:
			// Select the next item
			this.selected = (this.selected + 1) % this.items.length;
			break;
		case 16:
			// Activate the selected item
			activateSelected();
			break;
		}
	}

	/**
	 * Pressed handle method
	 */
	public final void onPointerPressed(int x, int y) {
		// A tap on the selected row activates it, and a tap on another row only selects it.
		if (this.mode == MODE_NORMAL && y > itemsY
				&& y < itemsY + items.length * 25) {
			// Row index, e.g. y = itemsY + 30 falls in row 1.
			int i = (y - itemsY) / 25;
			if (i == this.selected) {
				activateSelected();
				return;
			} else {
				this.selected = i;
			}
		} else if (this.mode == MODE_SLIDER && y > itemsY && y < itemsY + 25) {
			// In slider mode, taps left or right of the item text act as previous or next, and
			// taps on the text activate it.
			if (x < (this.width - Painter.highlight.getTextWidth(this.items[this.selected])) / 2) {
				onKey(14);
			} else if (x > (this.width + Painter.highlight.getTextWidth(this.items[this.selected])) / 2) {
				onKey(15);
			} else {
				activateSelected();
			}
		}
		// Activation returns early; other taps also reach the soft key test.
		super.onPointerPressed(x, y);
	}

	/**
	 * Release method
	 */
	public final void release() {
		// References are dropped so the images can be collected; the screen cannot be painted
		// afterwards.
		this.background = null;
		this.frameImage = null;
		this.items = null;
		this.actions = null;
		super.release();
	}
}
