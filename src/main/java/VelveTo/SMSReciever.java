/*
 * Receives text messages on the SMS port named by the "SMS-Port" application property and shows
 * each one in a read-only BengaliSMSEditor titled with the sender. startApp opens the port once
 * and registers this object as its listener. A worker thread then makes one blocking receive and
 * clears the thread field, so the next notifyIncomingMessage can start another. pauseApp saves the
 * current screen so startApp can show it again, and the static references let other classes reach
 * this instance.
 */
package VelveTo;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class SMSReciever extends MIDlet implements CommandListener, Runnable,
		MessageListener {
	Command exitCommand = new Command("Exit", Command.EXIT, 2);
	Command replyCommand = new Command("Reply", Command.OK, 1);
	Alert content;
	Display display;
	Thread thread;
	String[] connections;
	boolean done;
	String smsPort;
	MessageConnection smsconn;
	Message msg;
	String senderAddress;
	Alert sendingMessageAlert;
	Displayable resumeScreen;
	BengaliSMSEditor bse;
	public static SMSReciever base;

	public SMSReciever() {
		// Sender reads the application property and the display through MainMenu.base, so that
		// reference must point here before any send.
		MainMenu.base = base = this;
		smsPort = getAppProperty("SMS-Port");
		display = Display.getDisplay(this);
		content = new Alert("SMS Receive");
		// With FOREVER the alert stays up until a command is chosen.
		content.setTimeout(Alert.FOREVER);
		content.addCommand(exitCommand);
		content.setCommandListener(this);
		content.setString("Receiving...");
		sendingMessageAlert = new Alert("SMS", null, null, AlertType.INFO);
		sendingMessageAlert.setTimeout(5000);
		sendingMessageAlert.setCommandListener(this);
		// The waiting alert is the first screen; pauseApp replaces it with whatever was showing.
		resumeScreen = content;
	}

	public void startApp() {
		String address = "sms://:" + smsPort;
		// The null check stops a resume from opening the port a second time.
		if (smsconn == null) {
			try {
				smsconn = (MessageConnection) Connector.open(address);
				smsconn.setMessageListener(this);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// With true, only connections that have input waiting are listed. An empty or null result
		// means nothing is pending, so the waiting text is shown.
		connections = PushRegistry.listConnections(true);
		if ((connections == null) || (connections.length == 0)) {
			content.setString("Waiting for SMS on port " + smsPort + "...");
		}

		done = false;
		// If opening failed, smsconn is still null and no receiver thread starts.
		if (smsconn != null) {
			thread = new Thread(this);
			thread.start();
		}
		display.setCurrent(resumeScreen);
	}

	public void notifyIncomingMessage(MessageConnection conn) {
		// A new receiver starts only when no thread is running.
		if (thread == null) {
			done = false;
			thread = new Thread(this);
			thread.start();
		}
	}

	public void run() {
		try {
			// receive blocks until a message arrives. A message that is not text is read but not
			// shown.
			msg = smsconn.receive();
			if (msg != null) {
				senderAddress = msg.getAddress();
				if (msg instanceof TextMessage) {
					bse = new BengaliSMSEditor(new MenuList());
					bse.isEditable = false;
					bse.setTitle("From: " + senderAddress);
					bse.text = ((TextMessage) msg).getPayloadText();
					display.setCurrent(bse);
				}
			}
		} catch (IOException e) {
		}
		// Clearing the field lets the next notification start a fresh receiver, including after an
		// IOException.
		thread = null;
	}

	public void pauseApp() {
		done = true;
		thread = null;
		resumeScreen = display.getCurrent();
	}

	public void destroyApp(boolean unconditional) {
		done = true;
		thread = null;
		if (smsconn != null) {
			try {
				smsconn.close();
			} catch (IOException ex) {
			}
		}
	}

	public void commandAction(Command comm, Displayable disp) {
		try {
			// Both alerts use this listener, so dismissing either one ends the MIDlet just as Exit
			// does.
			if ((comm == exitCommand) || (comm == Alert.DISMISS_COMMAND)) {
				destroyApp(false);
				notifyDestroyed();
			} else if (comm == replyCommand) {
				reply();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Strips the "sms://" prefix from the sender address
	private void reply() {
		String dest = senderAddress.substring(6);
		String status = "Sending message to " + dest + "...";
		sendingMessageAlert.setString(status);
	}

}
