/*
 * Checks two send rules of the group form. A number ending in "+" is delivered to the friend's
 * inbox folder, which takes messages without a port. A number such as *21# is not sent, and the
 * text with that number is kept in drafts.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SendRulesTest {

    @Test
    public void aNumberEndingInPlusIsSentWithoutAPortAndAFailedSendIsKeptInDrafts() throws Exception {
        BengaliSMSEditor editor = Phone.newSms();
        Phone.press('2');
        Phone.command("Option");
        Phone.press(Canvas.FIRE);
        GroupMessage form = Phone.waitFor(GroupMessage.class);

        form.tf.setString(SendTest.FRIEND + "+");
        Phone.command(form.cmdSend);
        Phone.waitForAlert("Message sent to " + SendTest.FRIEND + "+ successfully.");
        // The SMS connection files a message without a port under <folder>/<number>/inbox, so
        // exactly one file there shows it went without a port.
        assertEquals(1, new File(System.getProperty("sms.folder"), SendTest.FRIEND + "/inbox").list().length);

        Phone.command(form.cmdCancel);
        Phone.waitFor(BengaliSMSEditor.class);
        Phone.command("Option");
        Phone.press(Canvas.FIRE);
        form = Phone.waitFor(GroupMessage.class);
        form.tf.setString("*21#");
        Phone.command(form.cmdSend);
        Phone.waitForAlert("Message not sent to *21#.");
        String[][] drafts = SMSStorageManager.getRecords(SMSStorageManager.DRAFTS);
        assertEquals(editor.text, drafts[0][0]);
        assertEquals("*21#", drafts[0][1]);
    }
}
