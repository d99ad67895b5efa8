package MelnoVio;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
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
        return ApplicationMidlet.instance;
    }

    /**
     * Starts the game and goes on to the main menu: through the start-up ad's Option and Skip
     * where an ad comes, by itself on the stand-in's error answer, then through the splash's
     * frames.
     */
    static ApplicationMidlet toMenu(String appId) throws Exception {
        ApplicationMidlet midlet = start(appId);
        if (appId.length() > 0) {
            WrapperAd ad = (WrapperAd) waitFor(WrapperAd.class, 3000);
            press(ad, "Option");
            press(ad, "Skip");
        }
        throughSplash();
        return midlet;
    }

    /** Paints the splash's frames until the menu shows. */
    static void throughSplash() throws Exception {
        LoadingCanvas splash = (LoadingCanvas) waitFor(LoadingCanvas.class, 3000);
        for (int frame = 0; frame < 20 && current() == splash; frame++) {
            splash.paint(offScreen());
        }
        waitFor(MenuCanvas.class, 2000);
    }

    /** Chooses Start on the menu and waits for the game's start screen. */
    static GameCanvas toGame(ApplicationMidlet midlet) throws Exception {
        choose(midlet.menuCanvas, 1);
        return (GameCanvas) waitFor(GameCanvas.class, 2000);
    }

    /** Taps the main menu's item (1 Start, 2 Disclaimer, 3 Help, 4 About, 5 Exit). */
    static void choose(MenuCanvas menu, int item) throws Exception {
        int row = ((Integer) get(menu, "itemHeight")).intValue()
                + ((Integer) get(menu, "itemGap")).intValue();
        int y = ((Integer) get(menu, "menuTop")).intValue() + (item - 1) * row + row / 2;
        menu.pointerPressed(10, y);
        menu.pointerReleased(10, y);
    }

    /** The command of that label the screen offers, or null. */
    static Command command(Displayable screen, String label) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(screen);
        for (int i = 0; i < commands.size(); i++) {
            if (((Command) commands.elementAt(i)).getLabel().equals(label)) {
                return (Command) commands.elementAt(i);
            }
        }
        return null;
    }

    /** Waits up to 3 s for the screen to offer the command, and gives it. */
    static Command offered(Displayable screen, String label) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (command(screen, label) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return command(screen, label);
    }

    /** Waits for the screen to offer the command, then gives it to the screen's listener. */
    static void press(Displayable screen, String label) throws Exception {
        Command command = offered(screen, label);
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(screen)).commandAction(command, screen);
    }

    /** A field the game keeps private, such as GameCanvas's drawMaps. */
    static Object get(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.instance).getCurrent();
    }

    /** Waits up to the given time for the display to show a screen of the given class. */
    static Displayable waitFor(Class screen, long millis) throws InterruptedException {
        waitUntil(() -> screen.isInstance(current()), millis);
        return current();
    }

    /** Waits up to the given time for the condition, as the game's timers and threads run. */
    static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** An off-screen Graphics of the screen's size, for calling a canvas's paint. */
    static Graphics offScreen() {
        return Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT).getGraphics();
    }
}
