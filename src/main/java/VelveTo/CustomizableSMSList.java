/*
 * Lists the stored messages of one store, named by db. Column 0 of each record is drawn in
 * Bengali, columns 1 and 2 as text, and column 3 holds the record id used for deletion. Opening a
 * row shows the message read-only in a BengaliSMSEditor. Back returns to the previous list, Delete
 * removes the selected record and Delete All drops the whole store; both reload the records
 * through initializer.
 */
package VelveTo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class CustomizableSMSList extends CustomizableList {

    String[][] records = null;
    Command cmdBack;
    Command cmdDelete;
    Command cmdDeleteAll;
    String db = null;

    /**
     * Constructor of CustomizableSMSList
     * 
     * @param previousMenu
     *            is the menu from which the list reached to current display
     * @param db
     *            is the dataBase to be loaded. e.g. "velveto_inbox"
     */
    public CustomizableSMSList(MenuList previousMenu, String db) {
        // Three drawn components and 45-pixel expanded rows; the fourth position entries pair with
        // the id column, which mode 'N' keeps from being drawn.
        super(previousMenu, 3, 45, new int[] { 6, 6, 6, 0 }, new int[] { 0, 15,
                30, 0 });
        this.addCommand(cmdBack = new Command("Back", Command.BACK, 1));
        this.addCommand(cmdDelete = new Command("Delete", Command.ITEM, 4));
        this.addCommand(cmdDeleteAll = new Command("Delete All", Command.ITEM,
                5));
        this.db = db;
        initializer(db);
        // The title follows the store name; any other name leaves the title unset.
        if (db.equals(SMSStorageManager.INBOX)) {
            this.setTitle("Inbox");
        } else if (db.equals(SMSStorageManager.OUTBOX)) {
            this.setTitle("Outbox");
        } else if (db.equals(SMSStorageManager.DRAFTS)) {
            this.setTitle("Drafts");
        }
    }

    /**
     * Initializes the <code> CustomizableSMSList </code> depending on
     * <code> db </code>
     * 
     * @param db
     *            is the dataBase to be loaded. e.g. "velveto_inbox"
     */

    public void initializer(String db) {
        records = SMSStorageManager.getRecords(db);
        // 'N' matches neither draw branch, so the id column is carried but never shown.
        char modes[] = { 'B', 'E', 'E', 'N' };
        this.setItems(records, modes);

    }

    public void execute() {
        BengaliSMSEditor writeMessageEditor = new BengaliSMSEditor(this);
        // Opens the message read-only, with an Edit command; the title uses column 1 and the text
        // uses column 0.
        writeMessageEditor.isEditable = false;
        writeMessageEditor.addCommand(new Command("Edit", Command.ITEM, 2));
        writeMessageEditor.setTitle("From: " + records[this.selectedIndex][1]);
        writeMessageEditor.text = records[this.selectedIndex][0];
        Display.getDisplay(MainMenu.base).setCurrent(writeMessageEditor);

    }

    public void commandAction(Command c, Displayable d) {
        if (c == this.cmdSelect)
            execute();
        else if (c == this.cmdBack)
            previous.setToDisplay(this);
        else if (c == this.cmdDelete && records != null && records.length > 0) {
            // Column 3 is parsed as the numeric record id.
            SMSStorageManager.delete(db, Integer
                    .parseInt(records[this.selectedIndex][3]));
            System.out
                    .println("selectedIndex:" + this.selectedIndex);
            initializer(db);
            // After the reload, a selection past the new end goes back to 0. With fewer than 3
            // records left, selectionPlace becomes the last index, e.g. 1 when 2 remain.
            if (this.selectedIndex >= records.length)
                this.selectedIndex = 0;
            if (records.length < 3)
                this.selectionPlace = records.length - 1;
            this.repaint();
            System.out.println("selectedIndex:"
                    + this.selectedIndex);
        } else if (c == this.cmdDeleteAll) {
            // If the reload yields no rows, the next paint shows the Empty alert and returns to
            // previous.
            SMSStorageManager.deleteRecordStore(db);
            initializer(db);
            this.repaint();
        }
    }
};
