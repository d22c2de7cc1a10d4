// The start: runs the host stand-in (HostActivity) under Robolectric, plays the steps given in
// -Dstart.steps (separated by U+001F), prints the messages (toasts) and the activities (links) they bring, saves every window on screen as a PNG under target/screens/
// and prints the texts each shows. Run through ./start, not as a test.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes draw() produce real pixels for the PNGs. The qualifiers start the run
 * in French with a 400 by 720 dp portrait screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "fr-rFR-w400dp-h720dp")
public class HostStart {
    /**
     * The path is relative to the working directory. It is emptied at the start of each run.
     */
    final File screens = new File("target/screens");
    /**
     * A counter shared by every save call. It gives the two-digit prefix, so the files sort in the
     * order they were taken.
     */
    int shot;

    @Test public void start() throws Exception {
        // With -Dstart.tv=true the screen becomes a 960 by 540 dp landscape television before the
        // activity is built.
        if (Boolean.getBoolean("start.tv")) RuntimeEnvironment.setQualifiers("+w960dp-h540dp-land-television");
        screens.mkdirs();
        // Deletes only the files directly inside the folder, so screens from an earlier run never
        // mix with this one.
        for (File old : screens.listFiles()) old.delete();
        // The host handles turning the screen itself, as a player does: the layer rebuilds its screens.
        ActivityInfo info = new ActivityInfo();
        info.name = HostActivity.class.getName();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Declaring these changes means the configurationChange call in turn() goes to the running
        // activity instead of rebuilding it.
        info.configChanges = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE
            | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE | ActivityInfo.CONFIG_SCREEN_LAYOUT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        // setup() takes the activity through create, start, resume and visible. Window focus is
        // then given so that focus and key dispatch behave as on a device.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup().windowFocusChanged(true);
        // 300 ms of looper time lets the launch's posted work run before the first screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        save("lancement");
        settle();
        // An unset property gives one empty string, which is skipped. A step is "type:text",
        // "key:NAME", "turn", "long:label" or a plain label to press.
        for (String step : System.getProperty("start.steps", "").split("\u001f")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            // Kept before the step so a new toast can be found afterwards by comparing identity.
            android.widget.Toast toast = ShadowToast.getLatestToast();
            if (step.startsWith("type:")) type(step.substring(5));
            else if (step.startsWith("key:")) key(step.substring(4));
            else if (step.equals("turn")) turn(host);
            else if (!press(step.replaceFirst("^long:", ""), step.startsWith("long:"))) System.out.println("  (rien à presser : " + step + ")");
            // Lets posted work and background threads finish before the step's toast and
            // activities are read.
            settle();
            if (ShadowToast.getLatestToast() != toast) System.out.println("  (message) " + ShadowToast.getTextOfLatestToast());
            // Each call removes one started intent, so every activity the step started is printed
            // once.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                System.out.println("  (activité) " + started.getAction() + " " + started.getDataString());
        }
        save("fin");
    }

    /** Runs the main looper and gives the layer's threads time, until both are quiet. */
    static void settle() throws InterruptedException {
        // Sixty rounds advance the main looper by 6 s of virtual time in total and sleep about 2.4
        // s of real time. The sleep gives the background threads time to post results that the
        // next idle then runs.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** The windows on screen, bottom first. */
    static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Roots that are not shown, such as dismissed dialogs, are skipped.
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    static void views(View view, List<View> found) {
        // A hidden view's subtree is skipped whole, so found holds only visible views, each parent
        // before its children.
        if (!view.isShown()) return;
        found.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), found);
    }

    /**
     * Presses the button or list row showing text (or described by it), topmost window first; held,
     * a long press (on a list row, the list's item long click).
     */
    static boolean press(String text, boolean held) {
        List<View> roots = windows();
        // Goes from the last window down, so a dialog above the activity is searched first.
        for (int w = roots.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            views(roots.get(w), found);
            for (View view : found) {
                // Matches either the content description or the trimmed text of a TextView.
                if (!text.equals(String.valueOf(view.getContentDescription()))
                    && !(view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))) continue;
                // Walks up from the match. The first ancestor whose parent is an AdapterView
                // counts as a list row. Otherwise the first suitable clickable or long-clickable
                // view, starting with the match itself, takes the press.
                for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
                    if (item.getParent() instanceof AdapterView) {
                        // Returns true whatever performLongClick reports, because reaching the row
                        // counts as pressing it.
                        if (held) return item.performLongClick() || true;
                        AdapterView<?> list = (AdapterView<?>) item.getParent();
                        int position = list.getPositionForView(item);
                        // Goes through the list's item click with the row's position and id, so
                        // the list's item listener runs as if the row were tapped.
                        return list.performItemClick(item, position, list.getItemIdAtPosition(position)) || true;
                    }
                    if (held && item.isLongClickable()) return item.performLongClick();
                    if (!held && item.isClickable() && item.isEnabled()) return item.performClick();
                }
                // If no ancestor took a long press, the matched view gets it. If no ancestor took
                // a plain press, the search moves on to the next match.
                if (held) return view.performLongClick();
            }
        }
        return false;
    }

    /** Turns the screen between portrait and landscape: new qualifiers, then the configuration change. */
    static void turn(ActivityController<HostActivity> host) {
        Configuration now = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        // Swaps width and height and flips the orientation: 400 by 720 portrait gives
        // "+w720dp-h400dp-land", and turning again gives back 400 by 720 portrait.
        RuntimeEnvironment.setQualifiers("+w" + now.screenHeightDp + "dp-h" + now.screenWidthDp + "dp-"
            + (now.orientation == Configuration.ORIENTATION_LANDSCAPE ? "port" : "land"));
        host.configurationChange();
    }

    static void type(String text) {
        List<View> roots = windows();
        List<View> found = new ArrayList<>();
        // Looks only in the topmost window.
        views(roots.get(roots.size() - 1), found);
        View focus = roots.get(roots.size() - 1).findFocus();
        // Keeps the focused view if it is an EditText. Otherwise it takes the first EditText in
        // tree order.
        for (View view : found) if (focus == null || !(focus instanceof EditText)) focus = view instanceof EditText ? view : focus;
        // Replaces the whole text at once, without key events.
        if (focus instanceof EditText) ((EditText) focus).setText(text);
        else System.out.println("  (aucun champ de saisie)");
    }

    static void key(String name) {
        boolean longPress = name.startsWith("LONG_");
        // "DPAD_CENTER" gives KEYCODE_DPAD_CENTER. "LONG_BACK" gives KEYCODE_BACK sent as a long
        // press.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + (longPress ? name.substring(5) : name));
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        // A repeated down event at 600 ms with repeat count 1 and the long-press flag is what
        // views read as a key held down.
        if (longPress) top.dispatchKeyEvent(new KeyEvent(now, now + 600, KeyEvent.ACTION_DOWN, code, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
        // The up event at 700 ms ends the press. Only the event times move forward, not the clock.
        top.dispatchKeyEvent(new KeyEvent(now, now + 700, KeyEvent.ACTION_UP, code, 0));
    }

    /** Saves each window as target/screens/NN-label-W.png and prints the texts it shows. */
    void save(String label) throws Exception {
        List<View> roots = windows();
        for (int w = 0; w < roots.size(); w++) {
            View root = roots.get(w);
            // A window not yet laid out is skipped and takes no number.
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, the third shot, labelled "fin", of window 1 gives "03-fin-1.png".
            File file = new File(screens, String.format("%02d-%s-%d.png", ++shot, label, w));
            try (FileOutputStream output = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, output); }
            System.out.println("== " + file.getPath());
            List<View> found = new ArrayList<>();
            views(root, found);
            for (View view : found)
                if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                    System.out.println((view instanceof Button ? "  [" : "  ") + ((TextView) view).getText().toString().replace("\n", " / ") + (view instanceof Button ? "]" : ""));
        }
    }
}
