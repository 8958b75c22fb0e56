/*
 * Draws a glyph from a 64-bit mask. drawBChar scans the bits from the most significant, and each
 * set bit at position i from the top selects segment i: a fixed line, or a few lines, on a grid
 * about 16 wide by 18 high. draw scales the grid coordinates by fontSize and shifts them by the
 * offset. For effect codes up to 16 it also applies slant (bit 1) and bold (bit 0) before drawing
 * the plain line. Segments 0 to 51 are defined; set bits above that draw nothing.
 */
package VelveTo;

import javax.microedition.lcdui.Graphics;

public class LineSet {
    /**
     * Public and static, so changing it rescales every glyph drawn afterwards, e.g. grid x 14
     * becomes (int)(14 * 0.85) = 11 pixels.
     */
    public static double fontSize = 0.85;

    private void draw(Graphics g, int x1, int y1, int x2, int y2, int offsetX, int offsetY, int effectCode) {
        // Effect codes above 16 skip slant and bold and draw only the plain line.
        if (effectCode <= 16) {
            // Slant moves each endpoint sideways by (y - 8) times tan 30 degrees, leaning the
            // glyph about row 8. y = 0 gives shift -4.62, so x moves 4 right; y = 17 gives 5.196,
            // so x moves 5 left.
            if ((effectCode & 0x02) == 2) {
                double shift = (y1 - 8) * Math.tan (Math.PI / 6);
                x1 -= (int)shift;
                if (shift - Math.floor(shift) >= .5) x1 -= 1;
                shift = (y2 - 8) * Math.tan (Math.PI / 6);
                x2 -= (int)shift;
                if (shift - Math.floor(shift) >= .5) x2 -= 1; 
            }
            // Bold adds a second copy of the line one pixel to the right.
            if ((effectCode & 0x01) == 1)
                g.drawLine(offsetX + (int) (x1 * fontSize) + 1, offsetY
                        + (int) (y1 * fontSize), offsetX +
                        (int) (x2 * fontSize) + 1, offsetY
                        + (int) (y2 * fontSize));
        }
        // The plain line is always drawn; the (int) casts truncate the scaled coordinates.
        g.drawLine(offsetX + (int) (x1 * fontSize), offsetY + (int) (y1 *
                fontSize), offsetX + (int) (x2 * fontSize), offsetY + (int) (y2
                * fontSize));
    }

    /**
     * Maps a segment id to grid lines. Equal endpoints draw a one-pixel dot, and ids outside 0 to
     * 51 draw nothing.
     */
    private void drawSegment(int segID, Graphics g, int offsetX, int offsetY, int effectCode) {
        switch (segID) {
        // A zero-length line: a single dot at the glyph origin.
        case 0:
            this.draw(g, 0, 0, 0, 0, offsetX, offsetY, effectCode); // basic
            // squigle
            break;
        case 1:
            this.draw(g, 5, 0, 5, 2, offsetX, offsetY, effectCode); // k
            break;
        case 2:
            this.draw(g, 6, 0, 6, 0, offsetX, offsetY, effectCode); // k-2
            break;
        case 3:
            this.draw(g, 7, 0, 11, 0, offsetX, offsetY, effectCode); // k-3
            break;
        case 4:
            this.draw(g, 11, 3, 11, 3, offsetX, offsetY, effectCode); // k-45
            break;
        case 5:
            this.draw(g, 12, 3, 13, 3, offsetX, offsetY, effectCode); // k-6
            break;
        case 6:
            this.draw(g, 14, 3, 14, 3, offsetX, offsetY, effectCode); // k-7
            break;
        case 7:
            this.draw(g, 15, 3, 15, 3, offsetX, offsetY, effectCode); // k-8
            break;
        case 8:
            this.draw(g, 14, 4, 14, 5, offsetX, offsetY, effectCode); // k-9
            break;
        case 9:
            this.draw(g, 14, 6, 14, 8, offsetX, offsetY, effectCode); // k-10
            break;
        case 10:
            this.draw(g, 14, 9, 14, 9, offsetX, offsetY, effectCode); // k-11
            break;
        case 11:
            this.draw(g, 14, 10, 14, 12, offsetX, offsetY, effectCode); // k-12
            break;
        case 12:
            this.draw(g, 12, 6, 13, 6, offsetX, offsetY, effectCode); // k-14
            break;
        case 13:
            this.draw(g, 12, 9, 13, 9, offsetX, offsetY, effectCode); // k-15
            break;
        case 14:
            this.draw(g, 12, 12, 13, 12, offsetX, offsetY, effectCode); // k-16
            break;
        case 15:
            this.draw(g, 11, 4, 11, 5, offsetX, offsetY, effectCode); // k-17
            break;
        case 16:
            this.draw(g, 11, 6, 11, 6, offsetX, offsetY, effectCode); // k-18
            break;
        case 17:
            this.draw(g, 11, 7, 11, 8, offsetX, offsetY, effectCode); // k-19
            break;
        case 18:
            this.draw(g, 11, 9, 11, 9, offsetX, offsetY, effectCode); // k-20
            break;
        case 19:
            this.draw(g, 11, 12, 11, 12, offsetX, offsetY, effectCode); // k-21
            break;
        case 20:
            this.draw(g, 9, 3, 10, 3, offsetX, offsetY, effectCode); // k-22
            break;
        case 21:
            this.draw(g, 9, 6, 10, 6, offsetX, offsetY, effectCode); // k-23
            break;
        case 22:
            this.draw(g, 9, 9, 10, 9, offsetX, offsetY, effectCode); // k-24
            break;
        case 23:
            this.draw(g, 2, 12, 10, 12, offsetX, offsetY, effectCode); // k-25
            break;
        case 24:
            this.draw(g, 8, 3, 8, 3, offsetX, offsetY, effectCode); // k-26
            break;
        case 25:
            this.draw(g, 8, 4, 8, 5, offsetX, offsetY, effectCode); // k-27
            break;
        case 26:
            this.draw(g, 8, 6, 8, 6, offsetX, offsetY, effectCode); // k-28
            break;
        case 27:
            this.draw(g, 8, 7, 8, 8, offsetX, offsetY, effectCode); // k-29
            break;
        case 28:
            this.draw(g, 2, 9, 8, 9, offsetX, offsetY, effectCode); // k-30
            break;
        case 29:
            this.draw(g, 6, 3, 7, 3, offsetX, offsetY, effectCode); // k-31
            break;
        case 30:
            this.draw(g, 6, 6, 7, 6, offsetX, offsetY, effectCode); // l-1
            break;
        case 31:
            this.draw(g, 5, 3, 5, 3, offsetX, offsetY, effectCode); // l-2
            break;
        case 32:
            this.draw(g, 5, 4, 5, 5, offsetX, offsetY, effectCode); // l-3
            break;
        case 33:
            this.draw(g, 5, 6, 5, 6, offsetX, offsetY, effectCode); // l-4
            break;
        case 34:
            this.draw(g, 3, 3, 4, 3, offsetX, offsetY, effectCode); // l-5
            break;
        case 35:
            this.draw(g, 3, 6, 4, 6, offsetX, offsetY, effectCode); // l-6
            break;
        case 36:
            this.draw(g, 2, 3, 2, 3, offsetX, offsetY, effectCode); // l-7
            break;
        case 37:
            this.draw(g, 2, 4, 2, 5, offsetX, offsetY, effectCode); // l-8
            break;
        case 38:
            this.draw(g, 2, 6, 2, 6, offsetX, offsetY, effectCode); // l-9
            break;
        case 39:
            this.draw(g, 1, 3, 1, 3, offsetX, offsetY, effectCode); // l-10
            break;
        case 40:
            this.draw(g, 1, 6, 1, 8, offsetX, offsetY, effectCode); // l-11
            break;
        case 41:
            this.draw(g, 1, 9, 1, 12, offsetX, offsetY, effectCode); // l-12
            break;
        case 42:
            this.draw(g, 4, 15, 8, 15, offsetX, offsetY, effectCode); // l-13
            break;
        case 43:
            this.draw(g, 1, 4, 1, 5, offsetX, offsetY, effectCode); // l-14
            break;
        case 44:
            this.draw(g, 11, 10, 11, 11, offsetX, offsetY, effectCode); // l-15
            break;
        case 45:
            this.draw(g, 11, 0, 11, 2, offsetX, offsetY, effectCode); // l-156
            break;
        case 46:
            this.draw(g, 1, 0, 1, 2, offsetX, offsetY, effectCode); // l-17
            break;
        case 47:
            this.draw(g, 9, 15, 9, 17, offsetX, offsetY, effectCode); // l-18
            // Segment 47 has two strokes: down x 9 from row 15 to 17, then along row 17.
            this.draw(g, 10, 17, 12, 17, offsetX, offsetY, effectCode); // l-19
            break;
        case 48:
            this.draw(g, 10, 15, 11, 15, offsetX, offsetY, effectCode); // l-20
            break;
        case 49:
            this.draw(g, 12, 16, 12, 15, offsetX, offsetY, effectCode); // l-21
            this.draw(g, 12, 15, 15, 15, offsetX, offsetY, effectCode); // l-22
            break;
        case 50:
            this.draw(g, 1, 0, 5, 0, offsetX, offsetY, effectCode); // l-23
            break;
        case 51:
            // Segment 51 has four strokes that form a U-shaped outline across rows 13 to 16.
            this.draw(g, 14, 13, 14, 16, offsetX, offsetY, effectCode); // l-24
            this.draw(g, 13, 15, 10, 15, offsetX, offsetY, effectCode); // l-25
            this.draw(g, 9, 16, 4, 16, offsetX, offsetY, effectCode); // l-26
            this.draw(g, 4, 15, 4, 13, offsetX, offsetY, effectCode); // l-27
            break;
        default:
            break;
        }
    }

    public void drawBChar(Graphics g, long sketchCode, int offsetX, int offsetY, int effectCode) {
        int i = 0;
        // Starts at the top bit, so bit 63 selects segment 0 and bit 0 selects segment 63; e.g.
        // mask 0xC000000000000000 draws segments 0 and 1.
        long filter = 1L << 63;
        for (i = 0; i < 64; i++) {
            if ((sketchCode & filter) != 0)
                this.drawSegment(i, g, offsetX, offsetY, effectCode);
            // An unsigned shift is needed because the filter starts negative; a signed shift would
            // fill with ones and match extra bits.
            filter = filter >>> 1;
        }
    }
};
