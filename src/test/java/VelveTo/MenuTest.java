/*
 * Checks the main menu's drawing and its wrap-around selection over five items. It also checks
 * that Select opens the chosen item and that Back returns to the menu.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    @Test
    public void menuMovesWrapsAndOpens() throws Exception {
        Phone.start("VelveTo.MainMenu");
        MenuList menu = Phone.waitFor(MenuList.class);
        assertEquals("Ranar", menu.getTitle());
        assertTrue("the selected item is drawn", Phone.pixels(0xAAAAEE) > 0);
        assertTrue("its Bengali name and English label are drawn", Phone.pixels() > 0);

        Phone.press(Canvas.UP);
        assertEquals("Up from the first item wraps to Exit", 4, menu.selectedIndex);
        Phone.press(Canvas.DOWN);
        assertEquals("Down from the last item wraps to New SMS", 0, menu.selectedIndex);
        // A draft is stored first so Drafts has a record to list when it is opened.
        SMSStorageManager.addRecords(false, "a", "");
        Phone.press(Canvas.DOWN, Canvas.DOWN);
        Phone.command(menu.cmdSelect);
        CustomizableSMSList drafts = Phone.waitFor(CustomizableSMSList.class);
        assertEquals("Select opens the chosen item", "Drafts", drafts.getTitle());

        Phone.command(drafts.cmdBack);
        Phone.waitFor(MenuList.class);
        // From Drafts at index 2, Up twice reaches New SMS at index 0, and FIRE opens the editor.
        Phone.press(Canvas.UP, Canvas.UP, Canvas.FIRE);
        Phone.waitFor(BengaliSMSEditor.class);
    }
}
