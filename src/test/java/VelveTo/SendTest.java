/*
 * Types two letters, adds a friend's number to the form's list with Add, and sends. It then checks
 * the delivered text, a sender address built from this phone's number, and an outbox record of
 * text and number.
 */
package VelveTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;

public class SendTest {

    static final String FRIEND = "01700000002";

    @Test
    public void sendDeliversToEveryTickedNumberAndKeepsItInOutbox() throws Exception {
        BengaliSMSEditor editor = Phone.newSms();
        Phone.press('2', '3');
        Phone.command("Option");
        Phone.press(Canvas.FIRE);
        GroupMessage form = Phone.waitFor(GroupMessage.class);

        form.tf.setString(FRIEND);
        Phone.command(form.cmdAdd);
        assertEquals(FRIEND, form.cg.getString(0));
        Phone.command(form.cmdSend);

        Phone.waitForAlert("Message sent to " + FRIEND + " successfully.");
        TextMessage delivered = Phone.receiveAt(FRIEND);
        assertEquals(editor.text, delivered.getPayloadText());
        assertTrue(delivered.getAddress().startsWith("sms://" + Phone.NUMBER + ":"));
        String[][] outbox = SMSStorageManager.getRecords(SMSStorageManager.OUTBOX);
        assertEquals(editor.text, outbox[0][0]);
        assertEquals(FRIEND, outbox[0][1]);
    }
}
