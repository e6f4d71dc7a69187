/*
 * Animates an end-of-game character drawn from a vertical strip of 33x40 frames, with optional
 * overlay images. setState picks a sequence and its first frame, update advances it on every third
 * call, and paint draws the current frame and any overlays anchored at x and y. Sequences 1 and 2
 * play once and fall back to 3, an idle bob. Sequences 4, 5 and 6 loop with a cycling overlay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EndgameCharacter {
    private int x;

    private int y;

    private Image sheet;

    private int frame;

    private int state;

    private boolean movingUp;

    private int timer;

    private Image[] gameOverFrames;

    private Image[] victoryFrames;

     private Image winImage;

    private Image loseImage;

    private int frameIndex;

    public EndgameCharacter() {
        this.frame = 0;
        this.loadImages();
        this.state = 3;
        this.movingUp = true;
    }

    /**
     * A load failure leaves the remaining images null.
     */
    private void loadImages() {
        try {
            this.sheet = GameUtils.loadImage("feeling");
            this.gameOverFrames = new Image[3];
            this.victoryFrames = new Image[3];
            this.winImage = GameUtils.loadImage("win");
            this.loseImage = GameUtils.loadImage("lose");

            for (int i = 0; i < this.gameOverFrames.length; ++i) {
                this.gameOverFrames[i] = GameUtils.loadImage("endgame/gameover/" + (i + 1));
                this.victoryFrames[i] = GameUtils.loadImage("endgame/vic/" + (i + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void update() {
        // timer counts 2, 1, 0, so the sequence steps on one call in three; setState zeroes it so
        // the next call steps at once.
        if (this.timer > 0) {
            --this.timer;
        } else {
            this.timer = 2;
            switch (this.state) {
                // Started at frame 2, this shows 2, 3, 4 and then idles from frame 1.
                case 1:
                    ++this.frame;
                    if (this.frame > 4) {
                        this.state = 3;
                        this.frame = 1;
                        this.movingUp = true;
                    }
                    break;
                // Started at frame 4, this shows 4, 5, 6 and then idles from frame 1.
                case 2:
                    ++this.frame;
                    if (this.frame > 6) {
                        this.state = 3;
                        this.frame = 1;
                        this.movingUp = true;
                    }
                    break;
                case 3:
                    // From setState(3) frames run 0, 1, 2, 1, 0, 1, 2: overshooting either end
                    // snaps back to 1 and flips direction.
                    if (this.movingUp) {
                        ++this.frame;
                        if (this.frame > 2) {
                            this.frame = 1;
                            this.movingUp = false;
                        }
                    } else {
                        --this.frame;
                        if (this.frame < 0) {
                            this.frame = 1;
                            this.movingUp = true;
                        }
                    }
                    break;
                case 4:
                    // Body frames alternate 5 and 6 while the overlay index cycles 0, 1, 2; both
                    // overlay arrays hold three images, so either length bounds it.
                    ++this.frame;
                    if (this.frame > 6) {
                        this.frame = 5;
                    }

                    ++this.frameIndex;
                    if (this.frameIndex >= this.gameOverFrames.length) {
                        this.frameIndex = 0;
                    }
                    break;
                case 5:
                    // Started at frame 2, the body alternates 3 and 4.
                    ++this.frame;
                    if (this.frame > 4) {
                        this.frame = 3;
                    }

                    ++this.frameIndex;
                    if (this.frameIndex >= this.gameOverFrames.length) {
                        this.frameIndex = 0;
                    }
                    break;
                case 6:
                    // setState has no case for 6, so frame climbs from its previous value until it
                    // passes 6, then alternates 5 and 6.
                    ++this.frame;
                    if (this.frame > 6) {
                        this.frame = 5;
                    }

                    ++this.frameIndex;
                    if (this.frameIndex >= this.gameOverFrames.length) {
                        this.frameIndex = 0;
                    }
            }
        }

    }

    public final void paint(Graphics g) {
        // Frame n starts 40*n pixels down the strip and is centered on x with its top at y.
        g.drawRegion(this.sheet, 0, 40 * this.frame, 33, 40, Sprite.TRANS_NONE, this.x, this.y, Graphics.TOP | Graphics.HCENTER);
        // State 5 draws its overlay above the head and the "lose" image below the body; state 4
        // draws a victory frame up-left plus "win" below; state 6 draws the victory frame alone.
        if (this.state == 5) {
            g.drawImage(this.gameOverFrames[this.frameIndex], this.x, this.y - 2, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(this.loseImage, this.x, this.y + 40, Graphics.TOP | Graphics.HCENTER);
        } else if (this.state == 4) {
            g.drawImage(this.victoryFrames[this.frameIndex], this.x - 6, this.y + 15, Graphics.BOTTOM | Graphics.RIGHT);
            g.drawImage(this.winImage, this.x, this.y + 40, Graphics.TOP | Graphics.HCENTER);
        } else if (this.state == 6) {
            g.drawImage(this.victoryFrames[this.frameIndex], this.x - 6, this.y + 15, Graphics.BOTTOM | Graphics.RIGHT);
        }

    }

    public final void setState(int newState) {
        this.timer = 0;
        switch (newState) {
            case 1:
                this.frame = 2;
                break;
            case 2:
                this.frame = 4;
                break;
            case 3:
                this.frame = 0;
                this.movingUp = true;
                break;
            case 4:
                this.frame = 4;
                this.frameIndex = 0;
                break;
            case 5:
                this.frame = 2;
                this.frameIndex = 0;
                this.movingUp = true;
        }

        this.state = newState;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getY() {
        return this.y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getX() {
        return this.x;
    }
}
