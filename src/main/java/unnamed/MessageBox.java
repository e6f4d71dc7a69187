/*
 * Full-width framed box showing an optional title over wrapped text that scrolls when it
 * overflows. The no-argument and two-argument constructors fill the screen above a 20-pixel bottom
 * strip, and the three-argument one centers the box on the text height. paintContent records
 * whether text overflowed, and updateState, keys and drags read that flag to decide whether to
 * scroll further.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends BaseCanvas {
    private String title;

    private String text;

    private int top;

    private int bottom;

    private int scrollOffset = 0;

    private int scrollStep = 2;

    private boolean textOverflows = false;

    private int idleTimer = 20;

    private int mode = 0;

    private int margin = 6;

    public MessageBox() {
        this.layout();
    }

    public MessageBox(String title, String text) {
        this.title = title;
        this.text = text;
        this.layout();
    }

    public MessageBox(String title, String text, int variant) {
        this.title = title;
        this.text = text;
        // Any call here selects the centered layout.
        this.mode = 1;
        this.layout();
    }

    private void layout() {
        if (this.mode == 0) {
            this.top = 0;
            this.bottom = GameUtils.screenHeight - 20;
        } else {
            // Can giua hop thoai theo chieu cao cua noi dung
            String[] lines = Painter.wrapText(this.text, this.width - (this.margin << 1));
            // Two extra lines of room, plus one more for bottom: height 320, a 16-pixel font and 5
            // lines give textHeight 112, top (300-112)/2 = 94 and bottom (300+112)/2+16 = 222.
            int textHeight = (lines.length + 2) * Painter.textFont.getHeight();
            this.top = (this.height - 20 - textHeight) / 2;
            this.bottom = ((this.height - 20) + textHeight) / 2 + Painter.textFont.getHeight();
            // Tall text is clamped to the full-screen box.
            if (this.top < 0) {
                this.top = 0;
            }

            if (this.bottom > GameUtils.screenHeight - 20) {
                this.bottom = GameUtils.screenHeight - 20;
            }
        }

    }

    @Override
    protected final void paintContent(Graphics g) {
        g.setColor(0x7D2E00);
        g.fillRect(0, this.top, GameUtils.screenWidth, this.bottom - this.top);
        g.setColor(0xFDCD77);
        g.drawRect(0, this.top, GameUtils.screenWidth - 1, this.bottom - this.top - 1);
        g.drawRect(2, this.top + 2, GameUtils.screenWidth - 5, this.bottom - this.top - 5);
        this.margin = 6;
        // With a title the text area starts two font heights down, otherwise one; the clip keeps
        // scrolled text inside the frame.
        if (this.title != null && this.title.length() > 0) {
            Painter.titlePainter.drawText(g, this.title, this.width / 2, this.top + Painter.titlePainter.getFontHeight() - 5, 1);
            Painter.setFont(Painter.textFont);
            g.setClip(this.margin, this.top + (Painter.textFont.getHeight() << 1) - 5, this.width - (this.margin << 1),
                    this.bottom - this.top - (Painter.textFont.getHeight() << 1));
            // The height passed grows as scrollOffset goes negative, giving drawText room for
            // lines scrolled out of view.
            this.textOverflows = Painter.drawText(g, this.text, this.margin, this.top + (Painter.textFont.getHeight() << 1) - 5 + this.scrollOffset, this.width - (this.margin << 1),
                    this.bottom - this.top - (Painter.textFont.getHeight() << 1) + 5 - this.scrollOffset, 1);
        } else {
            g.setClip(this.margin, this.top + Painter.textFont.getHeight() - 5, this.width - (this.margin << 1), this.bottom - this.top - Painter.textFont.getHeight());
            this.textOverflows = Painter.drawText(g, this.text, this.margin, this.top + Painter.textFont.getHeight() - 5 + this.scrollOffset, this.width - (this.margin << 1),
                    this.bottom - this.top - Painter.textFont.getHeight() + 5 - this.scrollOffset, 1);
        }

        // Restores the full clip so later drawing is not cut to the text area.
        g.setClip(0, 0, this.width, this.height);
    }

    @Override
    protected final void updateState() {
        // scrollStep / 2 is 1, so after 20 ticks without input the text moves up one pixel per
        // tick while it still overflows.
        if (this.idleTimer == 0 && this.textOverflows) {
            this.scrollOffset -= this.scrollStep / 2;
        }

        if (this.idleTimer > 0) {
            --this.idleTimer;
        }

    }

    @Override
    public final void onKey(int code) {
        // Key 12 scrolls back and key 13 scrolls on, two pixels each; both restart the idle wait
        // and still reach the base handler.
        if (code == 12) {
            this.idleTimer = 20;
            if (this.scrollOffset < 0) {
                this.scrollOffset += this.scrollStep;
            }
        } else if (code == 13) {
            this.idleTimer = 20;
            if (this.textOverflows) {
                this.scrollOffset -= this.scrollStep;
            }
        }

        super.onKey(code);
    }

    @Override
    public final void onKeyRepeat(int keyCode) {
        this.onKey(keyCode);
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        this.idleTimer = 20;
        super.onPointerPressed(x, y);
    }

    @Override
    protected final void onPointerDrag(int direction) {
        this.idleTimer = 20;
        // Positive direction scrolls back 2 per unit and clamps at 0; negative scrolls on only
        // while text overflows, so -3 lowers scrollOffset by 6.
        if (direction > 0) {
            if (this.scrollOffset < 0) {
                this.scrollOffset += this.scrollStep * direction;
                if (this.scrollOffset > 0) {
                    this.scrollOffset = 0;
                }
            }
        } else if (this.textOverflows) {
            this.scrollOffset -= -direction * this.scrollStep;
        }

    }

    @Override
    public final void release() {
        this.title = null;
        this.text = null;
        super.release();
    }
}
