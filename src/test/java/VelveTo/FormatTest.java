/*
 * Types two letters, opens the option list and checks that the editor repaints its text when shown
 * again. It then picks Bold and checks that the bold marker lands in the text before the next
 * letter typed.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FormatTest {

    @Test
    public void boldGoesBeforeTheNextLettersAndTheEditorRedrawsItsText() throws Exception {
        BengaliSMSEditor editor = Phone.newSms();
        Phone.press('2', '3');

        Phone.command("Option");
        Phone.waitFor(BengaliSMSEditor.CommandList.class);
        Thread.sleep(600); // the hidden editor's cursor blinks meanwhile
        Image shownAgain = Image.createImage(editor.getWidth(), editor.getHeight());
        editor.showNotify();
        editor.paint(shownAgain.getGraphics());
        assertTrue("shown again, the editor draws its text, not only its cursor", Phone.pixels(shownAgain) > 0);

        // Down twice from the first option reaches Bold, and FIRE applies it and returns to the
        // editor.
        Phone.press(Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        Phone.waitFor(BengaliSMSEditor.class);
        // No pixel of the selection colour remains, so the option list's highlight has been drawn
        // over.
        assertEquals("the editor is drawn over the option list", 0, Phone.pixels(0xAAAAEE));

        Phone.press('4');
        assertEquals(WriteTest.letters(2, 0, 3, 0) + (char) BengaliSMSEditor.md_BOLD + WriteTest.letters(4, 0),
                editor.text);

        Phone.press(Canvas.FIRE, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.FIRE); // Option, from Bold up to Menu
        Phone.waitFor(MenuList.class);
    }
}
