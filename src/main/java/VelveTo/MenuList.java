/*
 * Shows the top menu: five fixed rows, each a Bengali label in BengaliWriter's input form plus an
 * English label. execute uses the selected row index to open a new editor, open one of three
 * message stores, or exit.
 */
package VelveTo;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

public class MenuList extends CustomizableList {

    public MenuList() {
        // Two components and 30-pixel expanded rows; no previous list.
        super(null, 2, 30, new int[] { 6, 6 }, new int[] { 0, 15 });
        this.setTitle("Ranar");
    }

    public void initializer(String db) {
        String[][] menu = new String[5][2];
        menu[0][0]="TPlT ,_,Y,_";
        menu[0][1]="New SMS";
        menu[1][0]="Cq`kP";
        menu[1][1]="Inbox";
        menu[2][0]="_f[j;P";
        menu[2][1]="Drafts";
        menu[3][0]="nUtj[P";
        menu[3][1]="Outbox";
        menu[4][0]="Wij`[";
        menu[4][1]="Exit";
        // Unselected rows draw only column 0, so they show just the Bengali label.
        this.setItems(menu,new char[] { 'B', 'E' });
    }

    public void execute() {
        BengaliSMSEditor editor;
        // The case order 0, 3, 1, 2 still matches the rows: New SMS, Inbox, Drafts, Outbox, Exit.
        // Each store list is built fresh, so it reloads from storage.
        switch (this.selectedIndex) {
        case 0:
            editor = new BengaliSMSEditor(this);
            Display.getDisplay(MainMenu.base).setCurrent(editor);
            break;
        case 3:
            CustomizableSMSList outboxList = new CustomizableSMSList(this,
                    SMSStorageManager.OUTBOX);
            Display.getDisplay(MainMenu.base).setCurrent(outboxList);
            break;
        case 1:
            CustomizableSMSList inboxList = new CustomizableSMSList(this,
                    SMSStorageManager.INBOX);
            Display.getDisplay(MainMenu.base).setCurrent(inboxList);
            break;
        case 2:
            CustomizableSMSList draftsList = new CustomizableSMSList(this,
                    SMSStorageManager.DRAFTS);
            Display.getDisplay(MainMenu.base).setCurrent(draftsList);
            break;
        case 4:
            ((MainMenu) MainMenu.base).exitMIDlet();

            break;
        // keyPressed keeps selectedIndex within 0 to 4, so this alert shows only for an index set
        // some other way.
        default:
            Alert alert = new Alert("Potro Lekhok", "Coming Soon...", null,
                    AlertType.CONFIRMATION);
            alert.setTimeout(5000);
            Display.getDisplay(MainMenu.base).setCurrent(alert, this);
            break;
        }
    }

}
