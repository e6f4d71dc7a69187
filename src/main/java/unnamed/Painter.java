package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text: a Painter is a font with a colour. The static methods wrap and draw dialog text in
 * the font chosen by setFont.
 */
public final class Painter {
	public static Painter plain;
	public static Painter highlight;
	public static Painter labelPainter;
	public static Painter scorePainter;
	public static Painter titlePainter;
	/** The font of dialog text. */
	public static Font textFont;
	private static Font font;

	private final Font painterFont;
	private final int colour;

	private Painter(Font font, int colour) {
		this.painterFont = font;
		this.colour = colour;
	}

	public static void init() {
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		font = textFont;
		Font bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		plain = new Painter(bold, 0xFFFFFF);
		highlight = new Painter(bold, 0xFFE000);
		labelPainter = new Painter(bold, 0xFFFFFF);
		scorePainter = new Painter(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xFFE000);
		titlePainter = new Painter(bold, 0xFDCD77);
	}

	public static void setFont(Font newFont) {
		font = newFont;
	}

	/**
	 * Splits text at spaces and line breaks into lines no wider than width; a word wider than
	 * width stands on a line of its own. No text has no lines.
	 */
	public static String[] wrapText(String text, int width) {
		if (text == null) {
			return new String[0];
		}
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			int word = start;
			while (word < end) {
				int next = text.indexOf(' ', word);
				if (next < 0 || next > end) {
					next = end;
				}
				String candidate = line.length() == 0 ? text.substring(word, next) : line + " " + text.substring(word, next);
				if (line.length() > 0 && font.stringWidth(candidate) > width) {
					lines.addElement(line);
					line = text.substring(word, next);
				} else {
					line = candidate;
				}
				word = next + 1;
			}
			lines.addElement(line);
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Draws the wrapped text from y, aligned in the box of width w as align says (0 left, 1
	 * centre, 2 right); returns true while the text runs below y + h.
	 */
	public static boolean drawText(Graphics g, String text, int x, int y, int w, int h, int align) {
		String[] lines = wrapText(text, w);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		int lineX = align == 1 ? x + w / 2 : align == 2 ? x + w : x;
		int anchor = align == 1 ? Graphics.HCENTER : align == 2 ? Graphics.RIGHT : Graphics.LEFT;
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], lineX, y + i * font.getHeight(), Graphics.TOP | anchor);
		}
		return lines.length * font.getHeight() > h;
	}

	/**
	 * Draws s from y: align 0 starts it at x, 1 (or TOP|HCENTER) centres it on x, 2 ends it at x.
	 */
	public final void drawText(Graphics g, String s, int x, int y, int align) {
		int anchor = Graphics.TOP | Graphics.LEFT;
		if (align == 1 || align == (Graphics.TOP | Graphics.HCENTER)) {
			anchor = Graphics.TOP | Graphics.HCENTER;
		} else if (align == 2) {
			anchor = Graphics.TOP | Graphics.RIGHT;
		}
		g.setFont(this.painterFont);
		g.setColor(this.colour);
		g.drawString(s, x, y, anchor);
	}

	public final int getFontHeight() {
		return this.painterFont.getHeight();
	}

	public final int getTextWidth(String s) {
		return this.painterFont.stringWidth(s);
	}
}
