package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A falling egg: its column x, its height y and its type, 1 to 3.
 */
public abstract class Egg {
	int x;
	int y;
	byte type;
	Image image;

	public Egg() {
		this.loadImages();
	}

	public abstract void loadImages();
}
