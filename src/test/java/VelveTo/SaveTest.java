/*
 * Types two letters and picks Save, the second option. It then checks for the Saved alert, a
 * single drafts record holding the editor's text, and a return to the editor.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaveTest {

    @Test
    public void saveKeepsTheTextInDrafts() throws Exception {
        BengaliSMSEditor editor = Phone.newSms();
        Phone.press('2', '3');
        Phone.command("Option");
        Phone.press(Canvas.DOWN, Canvas.FIRE);

        assertEquals("Saved", Phone.waitForAlert("Your message has been saved.").getTitle());
        String[][] drafts = SMSStorageManager.getRecords(SMSStorageManager.DRAFTS);
        assertEquals(1, drafts.length);
        assertEquals(editor.text, drafts[0][0]);
        Phone.waitFor(BengaliSMSEditor.class);
    }
}
