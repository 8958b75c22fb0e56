/*
 * Types by multi-tap in the editor and checks letter cycling, the pause that starts a new letter,
 * cursor moves and deletion with <C. It also checks the title's counter, wrap-around of a key's
 * letters and line wrapping of long text.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class WriteTest {

    /**
     * Takes key and tap-index pairs and looks each letter up in KeyMapper: letters(2, 1, 3, 0) is
     * the second letter of key 2 followed by the first letter of key 3.
     */
    static String letters(int... keyAndIndex) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keyAndIndex.length; i += 2) {
            text.append((char) KeyMapper.getKey(keyAndIndex[i], keyAndIndex[i + 1]));
        }
        return text.toString();
    }

    @Test
    public void keysTypeByMultiTapAndTheCursorMovesAndDeletes() throws Exception {
        BengaliSMSEditor editor = Phone.newSms();

        Phone.press(Canvas.UP, '2');
        assertEquals("Up in the empty text keeps the cursor at its start", letters(2, 0), editor.text);
        Phone.press('2');
        assertEquals("the same key again cycles its letters", letters(2, 1), editor.text);
        // Waiting 2.1 s outlasts the 1.5 s multi-tap pause, so the next '2' starts a new letter
        // instead of cycling.
        Thread.sleep(2100);
        Phone.press('2', '3');
        assertEquals("after 1.5 s the same key types a new letter", letters(2, 1, 2, 0, 3, 0), editor.text);
        Phone.press(Canvas.LEFT);
        Phone.command("<C");
        assertEquals("<C deletes the letter before the cursor", letters(2, 1, 3, 0), editor.text);
        Phone.press(Canvas.RIGHT, '4');
        assertEquals(letters(2, 1, 3, 0, 4, 0), editor.text);
        Phone.settle();
        assertEquals("  Bangla SMS   1/3", editor.getTitle());

        for (int i = 0; i < 13; i++) {
            Phone.press('1');
        }
        assertEquals("the letters of a key wrap around", letters(2, 1, 3, 0, 4, 0, 1, 0), editor.text);

        for (int i = 0; i < 30; i++) {
            Phone.press('5' + i % 2);
        }
        Thread.sleep(2100);
        assertTrue("long text wraps onto a third line", lowestInk() > 2 * BengaliSMSEditor.LINE_GAP);
    }

    /**
     * Returns the lowest row holding any dark pixel, searching above the bottom 60 pixels by
     * counting ink in one-pixel-high slices of the screen.
     */
    static int lowestInk() throws InterruptedException {
        javax.microedition.lcdui.Image screen = Phone.screen();
        int lowest = 0;
        for (int y = 0; y < screen.getHeight() - 60; y++) {
            lowest = Phone.pixels(javax.microedition.lcdui.Image.createImage(screen, 0, y, screen.getWidth(), 1, 0)) > 0
                    ? y : lowest;
        }
        return lowest;
    }
}
