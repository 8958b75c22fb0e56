/*
 * Sends the text of a BengaliSMSEditor as an SMS on a thread that the constructor starts, so
 * building a Sender is enough to send. run builds the sms URL, shows a progress alert, then opens
 * a connection and sends. SMSStorageManager.addRecords stores the text and destination, flagged
 * true on success and false on failure. A final alert then returns to the editor, and the
 * connection is closed if it was opened.
 */
package VelveTo;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Sender implements Runnable {

	String smsPort;
	BengaliSMSEditor payload;
	String destination;
	Alert sendingMessageAlert;
	Thread thread;

	public Sender(BengaliSMSEditor payload, String destination) {
		this.payload = payload;
		this.destination = destination;
		// MainMenu.base must already be set, or this line fails.
		this.smsPort = MainMenu.base.getAppProperty("SMS-Port");
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		String path = null;
		if (destination.charAt(destination.length() - 1) == '+') {
			// a trailing '+' means: send without a port number
			path = "sms://" + destination.substring(0, destination.length() - 1);
		} else {
			path = "sms://" + destination + ":" + smsPort;
		}
		sendingMessageAlert = new Alert("SMS", "Sending to " + destination
				+ "...", null, AlertType.INFO);
		sendingMessageAlert.setTimeout(5000);
		// The alert times out after five seconds, and the editor is then shown again.
		Display.getDisplay(MainMenu.base).setCurrent(sendingMessageAlert,
				payload);

		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open(path);
			TextMessage requestMsg = (TextMessage) conn.newMessage(
					MessageConnection.TEXT_MESSAGE);
			requestMsg.setAddress(path);
			requestMsg.setPayloadText(payload.text);
			conn.send(requestMsg);
			SMSStorageManager.addRecords(true, payload.text, destination);
			sendingMessageAlert = new Alert("SMS", "Message sent to "
					+ destination + " successfully.", null, AlertType.INFO);
			sendingMessageAlert.setTimeout(5000);
			Display.getDisplay(MainMenu.base).setCurrent(sendingMessageAlert,
					payload);

		} catch (Throwable error) {
			// Any Throwable, including a failed open or cast, is recorded as unsent.
			SMSStorageManager.addRecords(false, payload.text, destination);
			System.out.println("Send caught: ");
			error.printStackTrace();
			sendingMessageAlert = new Alert("SMS", "Message not sent to "
					+ destination + ".", null, AlertType.ERROR);
			sendingMessageAlert.setTimeout(5000);
			Display.getDisplay(MainMenu.base).setCurrent(sendingMessageAlert,
					payload);
		}

		// conn stays null when the open fails, so only an opened connection is closed.
		if (conn != null) {
			try {
				conn.close();
			} catch (IOException e) {
				System.out.println("Closing connection caught: ");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Accepts an optional leading '+' followed only by digits. "+8801" passes, "12-3" and "" fail,
	 * and a lone "+" passes because the loop never runs.
	 */
	private static boolean isValidPhoneNumber(String string) {
		char[] stringCharArray = string.toCharArray();
		int length = stringCharArray.length;
		if (length == 0) {
			return false;
		}

		int i = 0;
		if (stringCharArray[0] == '+') {
			i = 1;
		}

		for (; i < length; i++) {
			if (!Character.isDigit(stringCharArray[i])) {
				return false;
			}
		}
		return true;
	}

}
