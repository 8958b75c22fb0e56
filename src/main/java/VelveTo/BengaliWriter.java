/*
 * Draws a styled string on one line with a shared font set, skipping markers and adding one pixel
 * per glyph when bit 0 of tflag is set.
 */
package VelveTo;

import javax.microedition.lcdui.Graphics;

public class BengaliWriter {
   public static  BFontSet fontSet     = new BFontSet ();

   public static void write ( Graphics g, String str, int x, int y, int tflag, int maxX ) {

        int i = 0;
        int currentX = x;

        while ( i < str.length() ) {
            if ( str.charAt(i) <= BengaliSMSEditor.chr_FORMAT ) {
                // format characters are skipped
            } else {
                 fontSet.drawFont( str.charAt(i),g,currentX,y,tflag);
                 currentX += fontSet.getLetterWidth(str.charAt(i));
                 if ( (tflag & 1) == 1 ) currentX ++;
                 // Drawing stops once the pen passes maxX - 4, after the glyph that crossed it.
                 if ( currentX > ( maxX - 4 ) ) {
                     break;
                 }
            }
            i++;
        }
    }
}
