/*
 * Egg of type 3 whose image loads once from "trung3" at class initialization and is shared by all
 * instances; loadImages assigns that reference, null if loading failed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Trung3Sprite extends Egg {
    private static Image trungImage = null;

    static {
        try {
            trungImage = GameUtils.loadImage("trung3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Trung3Sprite() {
        super.type = 3;
    }

    @Override
    public final void loadImages() {
        try {
            super.image = trungImage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
