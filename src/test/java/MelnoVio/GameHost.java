package MelnoVio;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

/**
 * Starts the game as the host does: MicroEmulator, headless, creates and starts the MIDlet in this
 * JVM (each test class runs in a JVM of its own). The links the game asks the device to open and
 * the MIDlet's end are noted on their way to the host.
 */
final class GameHost {

    static final Vector requests = new Vector();
    static boolean destroyed = false;

    /** An empty App-ID gets the ad stand-in's error answer; any other gets an ad. */
    static ApplicationMidlet start(String appId) throws Exception {
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: StuntFever, , MelnoVio.ApplicationMidlet\nMIDlet-Name: StuntFever\n"
                + "MIDlet-Vendor: Example Games\nMIDlet-Version: 1.0.0\nApp-ID: " + appId
                + "\nstore: nokia\ncontentNo: 100001\n");
        out.close();
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad.getPath(),
                "MelnoVio.ApplicationMidlet"});
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
                MicroEmulator.class.getClassLoader(), new Class[] {MicroEmulator.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            requests.addElement(args[0]);
                        } else if (method.getName().equals("notifyDestroyed")) {
                            destroyed = true;
                        }
                        return method.invoke(host, args);
                    }
                }));
        return ApplicationMidlet.Jigsaw;
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.Jigsaw).getCurrent();
    }

    /** Waits up to the given time for the display to show a screen of the given class. */
    static Displayable waitFor(Class screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return current();
    }

    /** An off-screen Graphics of the screen's size, for calling a canvas's paint. */
    static Graphics offScreen() {
        return Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT).getGraphics();
    }
}
