/*
 * Collects phone numbers into a multiple-choice list and sends the message of the given
 * BengaliSMSEditor to each ticked number through Sender. The constructor shows the form at once.
 * Cancel goes back to the editor.
 */
package VelveTo;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class GroupMessage extends Form implements CommandListener {
    ChoiceGroup cg = null;
    TextField tf = null;
    Command cmdAdd;
    Command cmdRemove;
    Command cmdSaveGroup;
    Command cmdSaveAsGroup;
    Command cmdSend;
    Command cmdLoadGroup;
    Command cmdCancel;
    BengaliSMSEditor bse;

    GroupMessage(BengaliSMSEditor bse) {
        super("Single/Group SMS");
        this.bse = bse;
        tf = new TextField("Enter Phone Number", "", 20, TextField.PHONENUMBER);
        cg = new ChoiceGroup("To:", ChoiceGroup.MULTIPLE);
        append(tf);
        append(cg);
        addCommand(cmdAdd = new Command("Add", Command.ITEM, 1));
        addCommand(cmdSend = new Command("Send", Command.ITEM, 2));
        addCommand(cmdCancel = new Command("Cancel", Command.ITEM, 7));
        setCommandListener(this);
        Display.getDisplay(MainMenu.base).setCurrent(this);
    }

    public void sendGroup() {
        for (int i = 0; i < cg.size(); i++) {
            if (cg.isSelected(i)) {
                try {
                    // Each ticked number gets its own Sender. Exceptions are swallowed so the
                    // remaining numbers are still tried.
                    new Sender(bse, cg.getString(i));
                } catch (Exception ex) {
                    // do nothing
                }
            }
        }
    }

    public void commandAction(Command c, Displayable d) {
        // Dispatches on command priority rather than identity: Add is 1, Send is 2, Cancel is 7.
        switch (c.getPriority()) {
        case 1:
            // A non-empty number is appended ticked and the field is cleared, so pressing Add
            // again does not add it twice.
            if (!tf.getString().equals("")) {
                cg.append(tf.getString(), null);
                cg.setSelectedIndex(cg.size() - 1, true);
                tf.setString("");
            }
            break;
        case 2:
            // Send first adds any number still typed, so one number can be sent without pressing
            // Add.
            if (!tf.getString().equals("")) {
                cg.append(tf.getString(), null);
                cg.setSelectedIndex(cg.size() - 1, true);
                tf.setString("");
            }
            sendGroup();
            break;
        case 7:
            Display.getDisplay(MainMenu.base).setCurrent(bse);
            break;
        }
    }
};
