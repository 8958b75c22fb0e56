/*
 * Sends two texts from another emulated phone to the running app. The first must raise an alert,
 * open read-only in the editor and be stored in the inbox with only the sender's number. The
 * second must be stored too.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ReceiveTest {

    @Test
    public void eachIncomingMessageIsKeptInInboxAndShownReadOnly() throws Exception {
        Phone.start("VelveTo.MainMenu");
        Phone.sendFrom(SendTest.FRIEND, "ab");

        Phone.waitForAlert("A new Bengali SMS has been received!");
        BengaliSMSEditor shown = Phone.waitFor(BengaliSMSEditor.class);
        assertEquals("ab", shown.text);
        assertFalse(shown.isEditable);
        String[][] inbox = SMSStorageManager.getRecords(SMSStorageManager.INBOX);
        assertEquals("ab", inbox[0][0]);
        assertEquals("the sender's number only", SendTest.FRIEND, inbox[0][1]);

        Phone.sendFrom(SendTest.FRIEND, "c");
        Phone.waitUntil("the next message arrives too",
                () -> SMSStorageManager.getRecords(SMSStorageManager.INBOX).length == 2);
    }
}
