package VelveTo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * Inbox, outbox and drafts records all start with three UTF strings: body, address and time. Inbox
 * records also add a read flag.
 */
public class SMSStorageManager {
	public static final String INBOX = "velveto_inbox";
	public static final String OUTBOX = "velveto_outbox";
	public static final String DRAFTS = "velveto_drafts";
	public static final String TEMPLATES = "velveto_templates";

	/**
	 * Each row is {body, address, time, record id}. The result is null when the store does not
	 * exist, and rows stay null past a failed read.
	 */
	public static String[][] getRecords(String recordStoreName) {
		String[][] records = null;
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(recordStoreName, false);
			// The array is sized by record count, but ids have gaps where records were deleted, so
			// the row index i is tracked apart from id.
			records = new String[rs.getNumRecords()][4];
			System.out.println("Number Of Records: "
					+ String.valueOf(rs.getNumRecords()));
			int i = 0;
			// Record ids start at 1, and getNextRecordID is one past the highest id ever given.
			for (int id = 1; id < rs.getNextRecordID(); id++) {
				byte[] readByte;
				try {
					readByte = rs.getRecord(id);
				} catch (InvalidRecordIDException deleted) {
					continue; // RMS never reuses the id of a deleted record
				}
				i++;
				System.out.println(": " + String.valueOf(i));
				ByteArrayInputStream bais = new ByteArrayInputStream(readByte);
				DataInputStream dis = new DataInputStream(bais);
				records[i - 1][0] = dis.readUTF();
				records[i - 1][1] = dis.readUTF();
				records[i - 1][2] = dis.readUTF();
				// The record id is kept so that callers can pass it to delete.
				records[i - 1][3] = String.valueOf(id);
			}
		} catch (Exception e) {
			System.out.println("Get Record Error: " + e.toString());
		}
		// Closing is done in its own try so the store still closes after a read error. It does
		// nothing when opening failed and rs is null.
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
		}
		return records;
	}

	public static void SOP(String inString) {
		// Write value to console
		System.out.println(inString);

	}

	public static void addRecords(String record) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(TEMPLATES, true);

			// Uses the platform default encoding and adds no length prefix.
			byte[] rec = record.getBytes();
			rs.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	public static void addRecords(boolean sent, String body, String recipient) {
		RecordStore rs = null;
		try {
			// Sent messages go to the outbox, and failed ones go to drafts.
			if (sent) {
				rs = RecordStore.openRecordStore(OUTBOX, true);
			} else
				rs = RecordStore.openRecordStore(DRAFTS, true);

			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bas);
			dos.writeUTF(body);
			dos.writeUTF(recipient);
			// The time is when the record is saved, stored as Date.toString text.
			dos.writeUTF(Calendar.getInstance().getTime().toString());
			dos.flush(); // clears the data out to the bas
			byte[] bs = bas.toByteArray();
			rs.addRecord(bs, 0, bs.length);
			bas.reset();
			bas.close();
			dos.close();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	public static void addRecords(String body, String sender, boolean read) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(INBOX, true);

			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bas);
			dos.writeUTF(body);
			dos.writeUTF(sender);
			dos.writeUTF(Calendar.getInstance().getTime().toString());
			// The read flag comes after the three strings, so readers that read only the strings
			// skip it.
			dos.writeBoolean(read);
			dos.flush(); // clears the data out to the bas
			byte[] bs = bas.toByteArray();
			rs.addRecord(bs, 0, bs.length);
			bas.reset();
			bas.close();
			dos.close();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	public static void deleteRecordStore(String recordStoreName) {
		try {
			RecordStore.deleteRecordStore(recordStoreName);
		} catch (Exception e) {
			System.out.println("Delete All: " + e.toString());
		}
	}

	/**
	 * index is the RMS record id (column 3 of getRecords), not the row position.
	 */
	public static void delete(String store, int index) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(store, false);
			rs.deleteRecord(index);
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
}
