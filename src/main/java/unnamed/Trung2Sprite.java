/*
 * Egg of type 2 whose image loads once from "trung2" at class initialization and is shared by all
 * instances; loadImages assigns that reference, null if loading failed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Trung2Sprite extends Egg {
    private static Image trung2Image = null;

    static {
        try {
            trung2Image = GameUtils.loadImage("trung2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Trung2Sprite() {
        super.type = 2;
    }

    @Override
    public final void loadImages() {
        try {
            super.image = trung2Image;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
