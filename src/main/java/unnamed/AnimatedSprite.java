/*
 * Base for a sprite that slides horizontally along a list of x positions and shows one of three
 * images by state. State 2 rests on image 0, state 1 walks the path on image 1, and state 3 holds
 * image 2 for a few ticks before returning to 2. A caller sets a path with setPath and switches to
 * state 1 with setState. It then calls update once per tick, which moves x and refreshes image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class AnimatedSprite {
    byte state;

    byte type;

    int y;

    private int[] path;

    private boolean forward;

    private int pathIndex;

    int x;

    private int imageIndex;

    private int holdCounter;

    Image images[];

    Image image;

    /**
     * Calls the abstract loadImages before any subclass constructor body runs, so fields a
     * subclass sets in its own constructor are not yet set inside it.
     */
    public AnimatedSprite() {
        this.state = 2;
        this.path = null;
        this.holdCounter = 4;
        this.loadImages();
    }

    /**
     * Ignored while the sprite is walking (state 1), so a walk always runs to the end of its path.
     */
    public final void setState(byte newState) {
        if (this.state == 1) {
            return;
        }

        this.state = newState;
        this.holdCounter = 4;
    }

    public abstract void loadImages();

    public final void update() {
        switch (this.state) {
            case 1:
                this.imageIndex = 1;
                if (this.forward) {
                    this.pathIndex++;
                    // A forward walk stops on the last entry: with five entries it visits indexes
                    // 1 to 4 and rests at path[4].
                    if (this.pathIndex >= this.path.length - 1) {
                        this.state = 2;
                    }

                    this.x = this.path[this.pathIndex];
                } else {
                    this.pathIndex--;
                    if (this.pathIndex <= 0) {
                        this.state = 2;
                    }

                    this.x = this.path[this.pathIndex];
                }
                break;
            case 2:
                this.imageIndex = 0;
                break;
            case 3:
                this.imageIndex = 2;
                // Entered with holdCounter 4, image 2 shows for four ticks while the counter runs
                // down to 0, and the fifth tick returns to rest on image 0.
                if (this.holdCounter > 0) {
                    this.holdCounter--;
                } else {
                    this.state = 2;
                    this.imageIndex = 0;
                    this.holdCounter = 4;
                }
                break;
        }
        this.image = this.images[this.imageIndex];
    }

    public final void setPath(int[] path, boolean moveRight) {
        this.path = path;
        this.forward = moveRight;
        if (moveRight) {
            this.pathIndex = 0;
        } else {
            this.pathIndex = path.length - 1;
        }
    }

    public final boolean collidesWith(Egg egg) {
        // Needs the sprite not walking and matching types, with egg.y at or above y - 6 and egg.y
        // plus EggGame.eggSpeedLevel() past it: for y 100 and level 5, egg.y 90 gives 95 > 94, a
        // match that also forces the sprite to rest.
        if (this.state != 1 && egg.y <= this.y - 6 && egg.y + EggGame.eggSpeedLevel() > this.y - 6 && this.type == egg.type) {
            this.state = 2;
            return true;
        }
        return false;
    }
}
