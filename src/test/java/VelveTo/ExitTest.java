/*
 * Checks that choosing Exit ends the MIDlet, so the emulator drops its context; Exit is reached by
 * wrapping Up from the first menu item.
 */
package VelveTo;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitInTheMenuEndsTheMIDlet() throws Exception {
        Phone.start("VelveTo.MainMenu");
        MenuList menu = Phone.waitFor(MenuList.class);
        Phone.press(Canvas.UP);
        Phone.access().keyPressed(menu.getKeyCode(Canvas.FIRE));
        Phone.waitUntil("Exit ends the MIDlet", () -> MIDletBridge.getMIDletContext(MainMenu.base) == null);
    }
}
