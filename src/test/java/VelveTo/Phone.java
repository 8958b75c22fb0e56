package VelveTo;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * One phone for a test: starts a MIDlet of the suite the way MicroEmulator's headless mode
 * starts it (memory RMS, the suite's JAD for its properties) and drives it through the
 * emulator's own key and command paths. Each test class runs in a JVM of its own.
 */
class Phone {
    /**
     * This is the same number the SMS Connection stub falls back to when sms.number is unset.
     */
    static final String NUMBER = "01700000001";

    static void start(String midlet) throws Exception {
        // Each start gets a fresh network folder, so no message from an earlier run is waiting.
        System.setProperty("sms.folder", Files.createTempDirectory("sms-network").toString());
        System.setProperty("sms.number", NUMBER);
        // Loading the MIDlet with the system class loader means the tests see the same static
        // state (MainMenu.base, SMSStorageManager) as the MIDlet does.
        Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", midlet,
                "--propertiesjad", "target/bangla-sms.jad" });
        // This returns once any screen is shown, not a particular one.
        waitFor(Displayable.class);
    }

    /** Starts Ranar and opens New SMS. */
    static BengaliSMSEditor newSms() throws Exception {
        start("VelveTo.MainMenu");
        press(Canvas.FIRE);
        return waitFor(BengaliSMSEditor.class);
    }

    static String port() {
        return MIDletBridge.getAppProperty("SMS-Port");
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return access() == null ? null : access().getCurrent();
    }

    /** Waits for the events already queued (key presses, repaints) to be handled. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the latch falls only once they are
        // handled; the 5 s wait bounds a stuck event thread.
        access().getDisplay().callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Presses keys: digits as characters, or Canvas game actions such as Canvas.FIRE. */
    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            // Game actions are small constants, while digits are '0'..'9' (48..57), so a value
            // below '0' is treated as an action. It is then mapped through the current screen,
            // which must be a Canvas.
            boolean action = key < '0';
            access().keyPressed(action ? ((Canvas) current()).getKeyCode(key) : key);
            settle();
        }
    }

    static void command(Command command) throws InterruptedException {
        access().commandAction(command, current());
        settle();
    }

    static void command(String label) throws InterruptedException {
        // This Command is never added to the screen, so it works only where commandAction matches
        // commands by their label.
        command(new Command(label, Command.SCREEN, 1));
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The loop polls up to 100 times at 50 ms, about 5 s. A last check follows so that a
        // failure names the screen shown.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what + ", showing " + current(), condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T> T waitFor(Class<T> type) throws InterruptedException {
        waitUntil("expected " + type.getSimpleName(), () -> type.isInstance(current()));
        // The screen is taken before settling, so the object returned is the one that matched even
        // if the queued events then change the screen.
        Displayable shown = current();
        settle();
        return (T) shown;
    }

    static Alert waitForAlert(String text) throws InterruptedException {
        waitUntil("expected the alert \"" + text + "\"",
                () -> current() instanceof Alert && text.equals(((Alert) current()).getString()));
        return (Alert) current();
    }

    /** What the phone's screen shows now. */
    static Image screen() throws InterruptedException {
        settle();
        return (Image) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
    }

    static int pixels(int... rgb) throws InterruptedException {
        return pixels(screen(), rgb);
    }

    /** How many pixels of the image are of the colour, or dark (ink) when no colour is given. */
    static int pixels(Image image, int... rgb) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            // Alpha is dropped so that colours compare as 0xRRGGBB.
            pixel &= 0xFFFFFF;
            // A pixel counts as ink when the top bit of every channel is clear, that is, each
            // channel is below 0x80.
            count += rgb.length > 0 ? (pixel == rgb[0] ? 1 : 0) : ((pixel & 0x808080) == 0 ? 1 : 0);
        }
        return count;
    }

    /** Another phone on this machine sends a text to this phone's port. */
    static void sendFrom(String number, String text) throws Exception {
        // The SMS stub stamps each send with sms.number, so it is switched to the other phone for
        // the send and always restored.
        System.setProperty("sms.number", number);
        try {
            MessageConnection conn = (MessageConnection) Connector.open("sms://" + NUMBER + ":" + port());
            TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            conn.send(message);
            conn.close();
        } finally {
            System.setProperty("sms.number", NUMBER);
        }
    }

    /** Another phone on this machine receives what was sent to it on the suite's port. */
    static TextMessage receiveAt(String number) throws Exception {
        System.setProperty("sms.number", number);
        try {
            // A URL without a number opens this phone's box on the port; receive blocks until a
            // message is there.
            MessageConnection conn = (MessageConnection) Connector.open("sms://:" + port());
            TextMessage message = (TextMessage) conn.receive();
            conn.close();
            return message;
        } finally {
            System.setProperty("sms.number", NUMBER);
        }
    }
}
