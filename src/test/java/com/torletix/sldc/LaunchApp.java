/*
 * Drives the app end to end under Robolectric's native graphics. The single test starts a local
 * stub server, points the app at it through the sldc.api system property and builds the launcher
 * activity. A loop then alternates run to let time pass, show to print the view tree and save a
 * picture, taps on named views in the showing dialog or the activity, and building whichever
 * activity was started next. show overwrites the same file on each call, so only the last screen
 * drawn remains.
 */
package com.torletix.sldc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend stand-in on stubs/server/sample-data.json, launches the manifest's launcher
 * activity, prints the views on screen (and a showing dialog's), taps the views -Dtap names where they show (default
 * confirm_btn,lueluelue: the consent, then skipping the guide), follows the screens it starts (-Dfollow=N, default 2) and writes
 * target/screenshot.png. Not matched by Surefire's default includes:
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // as on a phone
        StubServer server = new StubServer(Store.load("stubs/server/sample-data.json")).start(0);
        // The property is set before any activity is built, so the app's requests go to this
        // server. start(0) lets the system choose a free port.
        System.setProperty("sldc.api", "http://127.0.0.1:" + server.port() + "/");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start, resume and making it visible before the
        // first run.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int step = 0; ; step++) {
            run(3000);
            show(activity);
            // Each name is looked up again after every tap, because a tap may close or open a
            // dialog. With the default, confirm_btn is sought in the consent dialog first, then
            // lueluelue in whatever shows after it.
            for (String name : System.getProperty("tap", "confirm_btn,lueluelue").split(",")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                View v = root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
                // Views that are present but hidden are skipped, so a name that does not apply to
                // the current screen is passed over without output.
                if (v != null && v.isShown()) {
                    System.out.println("== tap #" + name);
                    v.performClick();
                    run(6000);
                    show(activity);
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The loop stops when nothing was started, when the started intent names no component,
            // or once step reaches follow. With follow=2, steps 0, 1 and 2 run: the launcher plus
            // two followed screens.
            if (next == null || next.getComponent() == null || step >= Integer.getInteger("follow", 2)) break;
            // The earlier activity is not finished; the new one becomes the activity that is shown
            // and tapped.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /** Lets the main looper and the app's background requests run for about ms milliseconds. */
    static void run(long ms) throws InterruptedException {
        // Each pass advances the main looper's clock by 50 ms and sleeps 20 ms of real time so
        // that background requests can complete. run(3000) makes at most about 150 passes, so
        // posted work due several seconds ahead also runs.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " on screen");
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "");
        }
        // Math.max keeps createBitmap from rejecting a zero size when the decor view has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the module root under
        // Maven.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screenshot.png");
    }

    static void dump(View v, String indent) {
        // Views that are invisible or gone are left out together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only app resource ids, which start at 0x7f000000, are printed by name; framework ids and
        // small generated ids are printed without one.
        String id = v.getId() == View.NO_ID || v.getId() < 0x7f000000 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
