/*
 * Runs the standalone receiver MIDlet, which waits on the suite's SMS port and shows each incoming
 * text read-only in the editor. Its option list forwards the shown text through the group form,
 * and the exit command on the waiting alert ends it.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ReceiverTest {

    @Test
    public void theReceiverWaitsShowsAMessageAndItsOptionListWorks() throws Exception {
        Phone.start("VelveTo.SMSReciever");
        Alert waiting = Phone.waitForAlert("Waiting for SMS on port " + Phone.port() + "...");

        Phone.sendFrom(SendTest.FRIEND, "ab");
        BengaliSMSEditor shown = Phone.waitFor(BengaliSMSEditor.class);
        assertEquals("ab", shown.text);
        assertFalse(shown.isEditable);
        Phone.sendFrom(SendTest.FRIEND, "c");
        Phone.waitUntil("the next message is shown too", () -> "c".equals(((BengaliSMSEditor) Phone.current()).text));

        Phone.command("Option");
        Phone.waitFor(BengaliSMSEditor.CommandList.class);
        // FIRE on the first option opens the send form, and the number goes straight into its text
        // field without Add.
        Phone.press(Canvas.FIRE);
        GroupMessage form = Phone.waitFor(GroupMessage.class);
        form.tf.setString(SendTest.FRIEND);
        Phone.command(form.cmdSend);
        Phone.waitForAlert("Message sent to " + SendTest.FRIEND + " successfully.");
        // The forwarded text is the last one shown, "c", not the first.
        assertEquals("c", Phone.receiveAt(SendTest.FRIEND).getPayloadText());

        Phone.access().commandAction(SMSReciever.base.exitCommand, waiting);
        Phone.waitUntil("Exit ends the MIDlet", () -> MIDletBridge.getMIDletContext(SMSReciever.base) == null);
    }
}
