/*
 * Holds one glyph's width, horizontal offset and 64-bit segment mask. It draws the glyph through a
 * LineSet, shifted right by start.
 */
package VelveTo;

import javax.microedition.lcdui.Graphics;

public class Letter {
    public int start;
    private int width;
    private long sketchCode;
    private LineSet lineSet = new LineSet();

    public Letter(int offset, int width, long sketchCode) {
        this.width = width;
        this.sketchCode = sketchCode;
        this.start = offset;
    }

    public int getWidth() {
        return (this.width);
    }

    public long sketchCode() {
        return (this.sketchCode);
    }

    public void drawLetter(Graphics g, int offsetX, int offsetY, int effectCode) {
        // start is added to the caller's x, so glyphs in a word can share one origin.
        lineSet.drawBChar(g, this.sketchCode, offsetX + start, offsetY, effectCode);
    }
}
