package com.torletix.sldc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.torletix.sldc.server.Store;
import com.torletix.sldc.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app tests: the backend stand-in on the sample data, and a user's steps through the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // as on a phone
        // utils.Config reads the address once per test JVM, so every test's server takes the first one's port
        server = new StubServer(Store.load("stubs/server/sample-data.json")).start(port);
        port = server.port();
        System.setProperty("sldc.api", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() throws Exception {
        try {
            awaitRequests();
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the requests this test left running end against its own server. xUtils' request threads serve the
     * whole JVM: an answer they hand over after the test would run its callback in the next test, with that
     * test's application and stored user. Handed over now, the answers wait on the main looper, which Robolectric
     * empties when the test ends.
     */
    private static void awaitRequests() throws Exception {
        for (String name : new String[]{"HTTP_EXECUTOR", "CACHE_EXECUTOR"}) {
            Field f = HttpTask.class.getDeclaredField(name);
            f.setAccessible(true);
            ThreadPoolExecutor pool = ((PriorityExecutor) f.get(null)).getThreadPoolExecutor();
            long end = System.currentTimeMillis() + 20000;
            for (int idle = 0; idle < 2; ) { // idle twice in a row: a request just taken from the queue counts as neither
                idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
                if (System.currentTimeMillis() > end) throw new AssertionError("requests still running 20 s after the test");
                Thread.sleep(20);
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a login leaves behind: consent given, guide seen, the user's id and token stored. */
    protected static void loggedIn(String userId, String token) {
        app().getSharedPreferences("out", Context.MODE_PRIVATE).edit().putString("is_first", "0").commit();
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putBoolean("agree", true)
                .putString("userid", userId).putString("token", token).commit();
    }

    /** The colour shown at the centre of a view, as its window draws. */
    protected static int centre(View v) {
        View root = v.getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return b.getPixel(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** A picture of one's own: a PNG of one colour in the cache dir. */
    protected static File png(String name, int width, int height, int colour) throws IOException {
        File f = new File(app().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        run(300);
        return a;
    }

    /** Lets the main looper and the background requests to the stand-in run for about ms milliseconds. */
    protected static void run(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs until the activity starts another screen (or ms pass), and answers that screen's intent. */
    protected static Intent next(Activity a, long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null) return shadowOf(a).getNextStartedActivity();
            run(100);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types text into an EditText key by key, as a user would. */
    protected static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        for (char c : text.toCharArray()) e.append(String.valueOf(c));
    }

    /** The SMS code the stand-in sent to a mobile number. */
    protected String smsCode(String mobile) {
        JsonObject c = server.store.find("sms_codes", "mobile", mobile);
        assertNotNull("no code sent to " + mobile, c);
        return c.get("code").getAsString();
    }

    protected static void tap(View v) {
        assertTrue("tapped a view that is not shown", v.isShown());
        v.performClick();
        run(200);
    }

    /** A finger's press and release at the centre of the view as shown, through its window (an activity's decor view hands it to Activity.dispatchTouchEvent). */
    protected static void touch(View v) {
        touch(v, v.getWidth() / 2f);
    }

    /** The same, dx pixels in from the view's left edge. */
    protected static void touch(View v, float dx) {
        assertTrue("touched a view that is not shown", v.isShown());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + dx, y = at[1] + v.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        run(200);
    }
}
