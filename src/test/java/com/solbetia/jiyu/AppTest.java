package com.solbetia.jiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs each test against the backend stand-in, started in this JVM on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Shared by every test in the class: started once before them and stopped once after.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** ButterKnife's click debouncer is static: a click whose re-enable post the looper reset dropped would block later tests' clicks. */
    @org.junit.Before
    public void enableClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The native graphics runtime initialises itself on first use; done first on an image loader's
        // thread, that can abort the JVM, so it is made to start here first.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
    }

    /** Logs the phone in on the stand-in and stores its token and id as the app's login does. */
    public static String loginAs(String phone) {
        // The login JSON holds "token" and "id"; both are saved so the app reads the user as
        // logged in.
        com.google.gson.JsonObject u = backend.login(phone);
        String token = u.get("token").getAsString();
        com.solbetia.jiyu.utils.AppSPUtils.saveUserToken(token);
        com.solbetia.jiyu.utils.AppSPUtils.saveUserId(u.get("id").getAsString());
        return token;
    }

    /** Lets the main looper, its timers and the network threads run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // This is a 20 s wall-clock limit, not looper time. The AssertionError on timeout is what
        // StartRun catches to end its walk.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round advances the looper clock 100 ms, then sleeps 10 ms of real time so
            // network threads can post their results.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last pass runs whatever the condition's change posted.
        ShadowLooper.idleMainLooper();
    }

    /** Lets everything run for the given time of the main looper's clock. */
    public static void idle(Duration d) {
        ShadowLooper.idleMainLooper(d.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for the next Activity that the app starts and returns its Intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each call sees the next start.
        waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the Activity that the Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // An Intent without a component throws NullPointerException here; setup() takes the
            // Activity to resumed and visible.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> c) {
        return open(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The class name of the next Activity that the app starts. */
    public static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** Installs an app that takes text shares, so the system share sheet has one to offer. */
    public static void installShareApp() {
        android.content.pm.ResolveInfo share = new android.content.pm.ResolveInfo();
        share.activityInfo = new android.content.pm.ActivityInfo();
        share.activityInfo.packageName = "share.app";
        share.activityInfo.name = "share.app.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
    }

    /** The stand-in's record of the user with this phone. */
    public static com.google.gson.JsonObject user(String phone) {
        return backend.users.get(phone);
    }

    /** Hosts the fragment in a plain FragmentActivity, as a host Activity would. */
    public static androidx.fragment.app.FragmentActivity host(androidx.fragment.app.Fragment f) {
        androidx.fragment.app.FragmentActivity a = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    /** The rows of the RecyclerView (0 while it has no adapter). */
    public static int count(androidx.recyclerview.widget.RecyclerView rv) {
        // A RecyclerView with no adapter yet counts as 0 rows, not an error.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    public static int count(View root, int id) {
        return count((androidx.recyclerview.widget.RecyclerView) root.findViewById(id));
    }

    public static int count(Activity a, int id) {
        return count(a.getWindow().getDecorView(), id);
    }

    /** The texts of the visible TextViews (buttons, edits) in the view tree. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so its children are skipped.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The page a ViewPager shows now (its pages are laid out side by side, one width apart). */
    public static View shownPage(androidx.viewpager.widget.ViewPager vp) {
        View[] page = new View[1];
        waitFor("page " + vp.getCurrentItem(), () -> {
            for (int i = 0; i < vp.getChildCount(); i++) {
                View c = vp.getChildAt(i);
                // The page at item 2 with width 1080 sits at left 2160. Pages with width 0 are not
                // laid out yet and are skipped.
                if (c.getWidth() > 0 && c.getLeft() == vp.getCurrentItem() * c.getWidth()) return (page[0] = c) != null;
            }
            return false;
        });
        return page[0];
    }

    public static String screenText(Activity a) {
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /** Asserts that the view shows whole inside its window, which fits the screen, big enough to tap and its text unclipped. */
    public static void assertOnScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        View root = v.getRootView();
        android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
        // A visible rect equal to the full size means no part is clipped by a parent or the
        // window.
        boolean shown = v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
        String what = v.getResources().getResourceEntryName(v.getId()) + " at " + r + " in a window of " + root.getWidth() + "x" + root.getHeight();
        // Each side must be at least 24 dp, so 72 px at density 3. For text, the layout must fit
        // inside the height minus its padding.
        if (!shown || r.width() < 24 * dm.density || r.height() < 24 * dm.density || root.getWidth() > dm.widthPixels || root.getHeight() > dm.heightPixels
                || v instanceof TextView && ((TextView) v).getLayout().getHeight() > v.getHeight() - ((TextView) v).getTotalPaddingTop() - ((TextView) v).getTotalPaddingBottom()) {
            throw new AssertionError(what + " is not whole on screen");
        }
    }

    /** Asserts that each of the dialog's views with these ids shows whole on screen. */
    public static void assertOnScreen(android.app.Dialog d, int... ids) {
        for (int id : ids) assertOnScreen(d.findViewById(id));
    }

    /** What the app sends on its RxBus from now on. */
    @SuppressWarnings("unchecked")
    public static List<Object> rxBus() {
        List<Object> sent = new ArrayList<>();
        ((io.reactivex.subjects.Subject<Object>) org.robolectric.util.ReflectionHelpers.getField(com.solbetia.jiyu.old.mauth.event.RxBus.getDefault(), "bus")).subscribe(sent::add);
        return sent;
    }

    /** Draws the dialog's window into target/screens/NAME.png. */
    public static File screenshot(android.app.Dialog d, String name) throws Exception {
        return screenshot(d.getWindow().getDecorView(), name);
    }

    /** Draws the Activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity a, String name) throws Exception {
        return screenshot(a.getWindow().getDecorView(), name);
    }

    static File screenshot(View root, String name) throws Exception {
        // Math.max(1, ...) avoids a zero-size createBitmap, which throws, before layout.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens if it is missing; a file with the same name is overwritten.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
