/*
 * Disk sprite of type 3 whose three frames load from "disk3/1" to "disk3/3" into the rest, walk
 * and hold slots that AnimatedSprite.update picks from.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Disk3Animation extends AnimatedSprite {

    public Disk3Animation() {
        super.type = 3;
    }

    @Override
    public final void loadImages() {
        super.images = new Image[3];

        try {
            // A load failure stops the loop, leaving later slots null.
            for (int i = 0; i < 3; ++i) {
                super.images[i] = GameUtils.loadImage("disk3/" + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.image = super.images[0];
    }
}
