/*
 * Stand-in for the phone network: the text message that the SMS stand-in (Connection) carries.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

public class Sms implements TextMessage {

	private String address;

	private String text;

	Date timestamp;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPayloadText() {
		return text;
	}

	public void setPayloadText(String text) {
		this.text = text;
	}

	public Date getTimestamp() {
		return timestamp;
	}
}
