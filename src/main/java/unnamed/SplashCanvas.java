/*
 * Shows the start-up logo on a full-screen game canvas from its own thread, then opens the main
 * menu. The constructor loads the logo, sizes the stripe reveal from the logo height, initialises
 * Painter and starts the thread. Each frame redraws the logo on white, paints white bands that
 * hide all but the stripes opened so far around the logo centre, flushes and sleeps 50 ms. The
 * loop ends after 61 frames, or earlier on a key press or pointer release. The screen size is then
 * copied to GameUtils and GameMIDlet.showMainMenu runs.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Class hanling Display the logo display
 */
public final class SplashCanvas extends GameCanvas implements Runnable {
	private Image logo;
	private int frame;
	private boolean running;
	private int screenWidth;
	private int screenHeight;
	private Graphics graphics;
	private int stripeIndex;
	private int stripeOffset;
	private int stripeHeight;

	private int stripeStep;

	private int stripeDirection;
	private int centerY;
	private int stripeCount;
	private int logoOffset;
	private int menuKeyHeld;
	private boolean fadeStarted;

	/**
	 * Constructor
	 */
	public SplashCanvas() {
		super(false);
		this.frame = 0;
		this.stripeIndex = 0;
		this.menuKeyHeld = 0;
		this.stripeStep = 0;
		this.stripeHeight = 10;
		this.stripeOffset = 1;
		this.stripeDirection = 1;
		this.stripeCount = 160 / this.stripeHeight;
		this.running = true;
		this.fadeStarted = false;
		this.setFullScreenMode(true);
		this.graphics = this.getGraphics();
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();

		// load logo image
		try {
			this.logo = Image.createImage("/graphics/asaologo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The logo is drawn a fifth of its height above the screen centre, and that point is also
		// the centre of the stripe reveal.
		this.logoOffset = (this.logo.getHeight() / 5);
		// One stripe per 10 pixels of half the logo height, plus one: a 100-pixel logo gives 100 /
		// 2 / 10 + 1 = 6 steps, each opening a stripe above and below the centre.
		this.stripeCount = this.logo.getHeight() / 2 / this.stripeHeight + 1;
		// GameUtils.menuKeyHeld is set only when the device maps FIRE to key code -20.
		if (this.getKeyCode(FIRE) == -20)
			GameUtils.menuKeyHeld = true;
		else
			GameUtils.menuKeyHeld = false;

		// Initialize Painter
		Painter.init();

		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Run Method
	 */
	public final void run() {
		while (this.running) {
			// The logo is redrawn on white every frame, so the bands are always painted over a
			// fresh image.
			this.drawLogo();
			if (this.stripeIndex < this.stripeCount) {
				this.centerY = this.screenHeight / 2 - this.logoOffset;
				this.graphics.setColor(0xFFFFFF);
				// White covers everything above and below the stripes opened so far, which lie
				// within stripeIndex stripes of centerY.
				this.graphics.fillRect(0, 0, this.screenWidth, this.centerY
						- this.stripeHeight / 2 - this.stripeIndex
						* this.stripeHeight);
				this.graphics.fillRect(0, this.centerY + this.stripeHeight / 2
						+ this.stripeIndex * this.stripeHeight, this.screenWidth,
						this.screenHeight - this.centerY + this.stripeHeight / 2
								+ this.stripeIndex * this.stripeHeight);
				// In the stripe being opened, white bands of height stripeHeight / 2 -
				// stripeOffset cover its top and bottom edges, leaving a middle gap of 2 *
				// stripeOffset; the matching stripe below is treated the same way.
				int stripeY = this.centerY - this.stripeHeight / 2
						- this.stripeIndex * this.stripeHeight;
				this.graphics.fillRect(0, stripeY, this.screenWidth, this.stripeHeight
						/ 2 - this.stripeOffset);
				stripeY += this.stripeHeight;
				this.graphics.fillRect(0, stripeY - (this.stripeHeight / 2 - this.stripeOffset), this.screenWidth,
						this.stripeHeight / 2 - this.stripeOffset);
				stripeY = this.centerY - this.stripeHeight / 2 + this.stripeIndex
						* this.stripeHeight;
				this.graphics.fillRect(0, stripeY, this.screenWidth, this.stripeHeight
						/ 2 - this.stripeOffset);
				stripeY += this.stripeHeight;
				this.graphics.fillRect(0, stripeY - (this.stripeHeight / 2 - this.stripeOffset), this.screenWidth,
						this.stripeHeight / 2 - this.stripeOffset);
				this.stripeOffset += this.stripeDirection;
				// With stripeHeight 10 the gap grows by 2 pixels per frame. Once stripeOffset
				// reaches 5 it resets to 0 and the next stripe starts, so each stripe after the
				// first takes five frames (gaps 0, 2, 4, 6, 8).
				if (this.stripeOffset >= this.stripeHeight / 2
						|| this.stripeOffset <= 0)
					if (this.stripeStep >= 0) {
						this.stripeOffset = 0;
						++this.stripeIndex;
						this.stripeDirection = 1;
						this.stripeStep = 0;
					} else {
						++this.stripeStep;
						this.stripeDirection = -this.stripeDirection;
					}
			}

			this.flushGraphics();
			++this.frame;
			if (this.frame > 30)
				this.fadeStarted = false;
			// frame counts completed frames, so the loop stops after frame 61, about three seconds
			// at 50 ms per frame plus drawing time.
			if (this.frame > 60)
				this.running = false;
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		this.drawLogo();
		// BaseCanvas reads GameUtils.screenWidth and screenHeight when it is constructed, so they
		// must be set before showMainMenu builds the menu.
		GameUtils.screenHeight = this.getHeight();
		GameUtils.screenWidth = this.getWidth();
		GameMIDlet.showMainMenu();
		// The logo reference is dropped once the menu is up, so the following gc call can reclaim
		// it.
		this.logo = null;
		System.gc();
	}

	/**
	 * Draw method
	 */
	private void drawLogo() {
		// The size is read again each frame so that any change, such as from full-screen mode, is
		// picked up.
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();

		this.graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
		this.graphics.setColor(0xFFFFFF);

		this.graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		this.graphics.drawImage(this.logo, this.screenWidth / 2, this.screenHeight
				/ 2 - this.logoOffset,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * key pressed method
	 */
	protected final void keyPressed(int keyCode) {
		// Any key ends the splash early; the loop sees the flag after finishing its current frame.
		this.running = false;
	}

	/**
	 * Press handle method
	 */
	protected final void pointerReleased(int x, int y) {
		// A pointer release also ends the splash early.
		this.running = false;
	}
}
