package VelveTo;

import javax.microedition.lcdui.Graphics;

public class Letter {
    public int start;
    private int width;
    private long charCode;
    private LineSet lineSet = new LineSet();

    public Letter(int offset, int width, long charCode) {
        this.width = width;
        this.charCode = charCode;
        this.start = offset;
    }

    public int getWidth() {
        return (this.width);
    }

    public long charCode() {
        return (this.charCode);
    }

    public void drawLetter(Graphics g, int offsetX, int offsetY, int effectCode) {
        lineSet.drawBChar(g, this.charCode, offsetX + start, offsetY, effectCode);
    }
}
