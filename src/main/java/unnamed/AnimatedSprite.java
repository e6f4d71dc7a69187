package unnamed;

import javax.microedition.lcdui.Image;

public abstract class AnimatedSprite {
    byte state;

    byte type;

    int y;

    private int[] frameSequence;

    private boolean forward;

    private int sequenceIndex;

    int frame;

    private int imageIndex;

    private int holdCounter;

    Image images[];

    Image image;

    public AnimatedSprite() {
        this.state = 2;
        this.frameSequence = null;
        this.holdCounter = 4;
        this.loadImages();
    }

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
                    this.sequenceIndex++;
                    if (this.sequenceIndex >= this.frameSequence.length - 1) {
                        this.state = 2;
                    }

                    this.frame = this.frameSequence[this.sequenceIndex];
                } else {
                    this.sequenceIndex--;
                    if (this.sequenceIndex <= 0) {
                        this.state = 2;
                    }

                    this.frame = this.frameSequence[this.sequenceIndex];
                }
                break;
            case 2:
                this.imageIndex = 0;
                break;
            case 3:
                this.imageIndex = 2;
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

    public final void setFrameSequence(int[] frames, boolean moveRight) {
        this.frameSequence = frames;
        this.forward = moveRight;
        if (moveRight) {
            this.sequenceIndex = 0;
        } else {
            this.sequenceIndex = frames.length - 1;
        }
    }

    public final boolean collidesWith(Egg egg) {
        if (this.state != 1 && egg.y <= this.y - 6 && egg.y + EggGame.eggSpeedLevel() > this.y - 6 && this.type == egg.type) {
            this.state = 2;
            return true;
        }
        return false;
    }
}
