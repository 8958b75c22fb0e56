/*
 * Starts the application. The constructor stores itself in the static base, which the screens use
 * to look up the Display, then builds and shows the MenuList. startApp opens an SMS server
 * connection on the port given by the SMS-Port application property and registers itself as the
 * listener. A worker thread receives one message, stores it through SMSStorageManager and shows it
 * read-only in a BengaliSMSEditor behind an alert. Pausing or destroying drops the thread
 * reference; destroying also closes the connection.
 */
package VelveTo;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class MainMenu extends MIDlet implements Runnable, MessageListener {
    public static MIDlet base = null;
    MenuList menu = null;
    Thread thread;
    String[] connections;
    boolean done;
    MessageConnection smsconn;
    String smsPort;
    Message msg;
    String senderAddress;
    BengaliSMSEditor bse;
    Alert content;

    public MainMenu() {
        base = this;
        smsPort = getAppProperty("SMS-Port");
        menu = new MenuList();
        menu.initializer(null);
        Display.getDisplay(this).setCurrent(menu);
    }

    public void startApp() {
        // A WMA server-mode URL with no host, listening on smsPort.
        String url = "sms://:" + smsPort;
        // Opened only once, so resuming after a pause reuses the connection.
        if (smsconn == null) {
            try {
                smsconn = (MessageConnection) Connector.open(url);
                smsconn.setMessageListener(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        connections = PushRegistry.listConnections(true);
        done = false;
        // The thread starts before any message arrives; receive blocks until one does.
        if (smsconn != null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Pause the MIDlet
     */
    public void pauseApp() {
        done = true;
        thread = null;
    }

    /**
     * Uninitializes the MIDlet
     */
    public void destroyApp(boolean unconditional) {
        done = true;
        thread = null;
        if (smsconn != null) {
            try {
                smsconn.close();
            } catch (IOException e) {
            }
        }
    }

    public void notifyIncomingMessage(MessageConnection conn) {
        // A new receiver starts only when no worker thread is recorded.
        if (thread == null) {
            done = false;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run() {
        try {
            msg = smsconn.receive();
            if (msg != null) {
                senderAddress = msg.getAddress();
                // Drops the first 6 characters and the last 4; the address must be at least 10
                // characters long.
                senderAddress = senderAddress.substring(6,
                        senderAddress.length() - 4);
                if (msg instanceof TextMessage) {
                    SMSStorageManager.addRecords(
                            ((TextMessage) msg).getPayloadText(),
                            senderAddress, false);
                    // Without a menu, a fresh MenuList becomes the editor's parent.
                    if (menu == null) {
                        bse = new BengaliSMSEditor(new MenuList());
                    } else {
                        bse = new BengaliSMSEditor(menu);
                    }
                    bse.isEditable = false;
                    bse.setTitle("From: " + senderAddress);
                    bse.text = ((TextMessage) msg).getPayloadText();
                    content = new Alert("Bengali SMS",
                            "A new Bengali SMS has been received!", null,
                            AlertType.INFO);
                    content.setTimeout(1500);
                    // Shows the alert for 1.5 seconds, then the read-only editor.
                    Display.getDisplay(this).setCurrent(content, bse);
                }
            }
        }
        catch (IOException ioe) {
        }
        // Cleared so that the next notification starts a new receiver.
        thread = null;
        System.out.println("run: " + this.toString());
    }

    public void exitMIDlet() {
        // Clears the screen, closes the connection through destroyApp, then tells the platform the
        // MIDlet is gone.
        Display.getDisplay(this).setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }
}
