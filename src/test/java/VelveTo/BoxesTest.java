/*
 * Drives the Drafts box end to end on the emulated phone. Two drafts are stored, and the first
 * opens read-only until Edit is chosen. Deletes are then checked against the stored records: after
 * the list is reopened, and after Delete All empties it. openDrafts picks the third menu item, so
 * each reopen reloads the box.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BoxesTest {

    static CustomizableSMSList openDrafts() throws InterruptedException {
        // Index 2 is Drafts in the main menu, and FIRE opens whichever item is selected.
        Phone.waitFor(MenuList.class).selectedIndex = 2;
        Phone.press(Canvas.FIRE);
        return Phone.waitFor(CustomizableSMSList.class);
    }

    @Test
    public void messagesOpenReadOnlyAndDeleteRemovesExactlyTheChosenOne() throws Exception {
        Phone.start("VelveTo.MainMenu");
        SMSStorageManager.addRecords(false, "a", "1");
        SMSStorageManager.addRecords(false, "b", "2");
        CustomizableSMSList drafts = openDrafts();
        assertEquals("Drafts", drafts.getTitle());

        Phone.command(drafts.cmdSelect);
        BengaliSMSEditor message = Phone.waitFor(BengaliSMSEditor.class);
        Phone.press('2');
        assertEquals("read-only", "a", message.text);
        Phone.command("Edit");
        Phone.press('2');
        assertEquals("Edit makes it editable", "a" + WriteTest.letters(2, 0), message.text);
        Phone.command("Option");
        Phone.press(Canvas.UP, Canvas.FIRE); // Menu: back to the box
        Phone.waitFor(CustomizableSMSList.class);

        Phone.command(drafts.cmdDelete);
        // With the selection unmoved, Delete removes the first record, "a", so "b" moves to index
        // 0.
        assertEquals("b", drafts.records[0][0]);
        SMSStorageManager.addRecords(false, "c", "3");
        Phone.command(drafts.cmdBack);
        // Reopening reloads the records, so "c", added while the box was shown, now appears after
        // "b".
        drafts = openDrafts();
        assertEquals("after a delete every message is listed", 2, drafts.records.length);
        assertEquals("c", drafts.records[1][0]);

        // Down selects the second record, "c", so this delete leaves only "b".
        Phone.press(Canvas.DOWN);
        Phone.command(drafts.cmdDelete);
        assertEquals(1, drafts.records.length);
        assertEquals("b", drafts.records[0][0]);

        Phone.command(drafts.cmdDeleteAll);
        assertNull(drafts.records);
        drafts.commandAction(drafts.cmdDelete, drafts); // Delete in the emptied box does nothing
        Phone.waitForAlert("No message exists!!");
        Phone.waitFor(MenuList.class);
        assertNull(SMSStorageManager.getRecords(SMSStorageManager.DRAFTS));
    }
}
