/*
 * Stand-in for the phone network that carries SMS (no such network can be had here).
 * MicroEmulator opens "sms://" URLs through this class; it comes before the no-op class
 * of the same name in microemu-jsr-120 on the emulator's class path.
 *
 * Each emulator process is one phone whose number is the system property "sms.number".
 * Phones on this machine reach each other through a folder, the system property "sms.folder"
 * (default: <java.io.tmpdir>/bangla-sms-network): a message to phone N on port P is a file
 * in <folder>/N/P/, one to phone N without a port a file in <folder>/N/inbox/. A file holds
 * the sender's address ("sms://<number>:<port>") on its first line and the text after it.
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	private static int sequence;

	private String address;

	private File box;

	private int originatingPort = 100 + new Random().nextInt(900);

	private volatile boolean closed;

	private volatile MessageListener listener;

	static String phoneNumber() {
		return System.getProperty("sms.number", "01700000001");
	}

	static File folder(String number, String port) {
		File network = new File(System.getProperty("sms.folder",
				new File(System.getProperty("java.io.tmpdir"), "bangla-sms-network").getPath()));
		return new File(new File(network, number), port == null ? "inbox" : port);
	}

	public javax.microedition.io.Connection open(String name) throws IOException {
		String[] target = parse(name);
		Connection connection = new Connection();
		connection.address = name;
		if (target[0].length() == 0) {
			connection.box = folder(phoneNumber(), target[1]);
			connection.box.mkdirs();
		}
		return connection;
	}

	/** Splits "sms://number:port" into { number, port }; the port is null when there is none. */
	private static String[] parse(String url) {
		if (!url.startsWith("sms://")) {
			throw new IllegalArgumentException("Not an SMS address: " + url);
		}
		String rest = url.substring(6);
		int colon = rest.indexOf(':');
		String number = colon < 0 ? rest : rest.substring(0, colon);
		String port = colon < 0 ? null : rest.substring(colon + 1);
		if (number.length() > 0 && !number.matches("\\+?[0-9]+")) {
			throw new IllegalArgumentException("Not a phone number: " + number);
		}
		return new String[] { number, port };
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	/**
	 * JSR 120 also defines binary messages; this stub refuses every type but text with
	 * IllegalArgumentException.
	 */
	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("Only text messages are carried: " + type);
		}
		Sms message = new Sms();
		message.setAddress(address);
		return message;
	}

	public int numberOfSegments(Message message) {
		return ((TextMessage) message).getPayloadText().length() / 160 + 1;
	}

	public void send(Message message) throws IOException {
		checkOpen();
		String[] target = parse(message.getAddress());
		File to = folder(target[0], target[1]);
		to.mkdirs();
		String name = System.currentTimeMillis() + "-" + phoneNumber() + "-" + nextSequence();
		File part = new File(to, name + ".part");
		String from = "sms://" + phoneNumber() + ":" + originatingPort;
		Files.write(part.toPath(), (from + "\n" + ((TextMessage) message).getPayloadText())
				.getBytes(StandardCharsets.UTF_8));
		if (!part.renameTo(new File(to, name + ".sms"))) {
			throw new IOException("Could not deliver to " + to);
		}
	}

	private static synchronized int nextSequence() {
		return ++sequence;
	}

	/** The messages waiting on this server connection, oldest first. */
	private File[] waiting() throws IOException {
		if (box == null) {
			throw new IOException("Not a server connection: " + address);
		}
		File[] files = box.listFiles((dir, name) -> name.endsWith(".sms"));
		files = files == null ? new File[0] : files;
		Arrays.sort(files);
		return files;
	}

	public Message receive() throws IOException, InterruptedIOException {
		while (true) {
			checkOpen();
			for (File file : waiting()) {
				File taken = new File(box, file.getName() + ".taken");
				if (file.renameTo(taken)) {
					String content = new String(Files.readAllBytes(taken.toPath()), StandardCharsets.UTF_8);
					taken.delete();
					int newline = content.indexOf('\n');
					Sms message = new Sms();
					message.setAddress(content.substring(0, newline));
					message.setPayloadText(content.substring(newline + 1));
					message.timestamp = new java.util.Date(taken.lastModified());
					return message;
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new InterruptedIOException("receive interrupted");
			}
		}
	}

	/**
	 * JSR 120 throws IOException when a listener is set on a client connection. Here a watcher
	 * thread starts anyway and ends silently when waiting() throws.
	 */
	public void setMessageListener(MessageListener listener) throws IOException {
		checkOpen();
		boolean watching = this.listener != null;
		this.listener = listener;
		if (listener != null && !watching) {
			Thread watcher = new Thread(this::watch, "sms-listener " + address);
			watcher.setDaemon(true);
			watcher.start();
		}
	}

	/** Tells the listener of each message that arrives, until the connection is closed. */
	private void watch() {
		Set<String> told = new HashSet<String>();
		try {
			while (!closed && listener != null) {
				Set<String> now = new HashSet<String>();
				for (File file : waiting()) {
					now.add(file.getName());
					MessageListener current = listener;
					if (!told.contains(file.getName()) && current != null) {
						current.notifyIncomingMessage(this);
					}
				}
				told = now;
				Thread.sleep(100);
			}
		} catch (Exception e) {
			// the connection is gone
		}
	}

	private void checkOpen() throws IOException {
		if (closed) {
			throw new IOException("Connection closed");
		}
	}

	public void close() throws IOException {
		closed = true;
	}
}
