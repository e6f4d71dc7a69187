/*
 * Egg of type 1 whose image loads once from "trung1" at class initialization and is shared by all
 * instances; loadImages assigns that reference, null if loading failed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Trung1Sprite extends Egg {
    private static Image trung1Image = null;

    static {
        try {
            trung1Image = GameUtils.loadImage("trung1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Trung1Sprite() {
        super.type = 1;
    }

    @Override
    public final void loadImages() {
        try {
            super.image = trung1Image;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
