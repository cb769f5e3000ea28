/*
 * Stand-in for the Android host: runs the app's screens under Robolectric the way a user and the
 * system do (the launcher, typing, taps, the screen an intent names), against the stand-in server.
 * Used by the start (AppStart) and by the tests.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.view.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

public final class Host {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private static StandInServer server;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    private Host() {
    }

    /** The stand-in server, started once; the app finds it through the culturalcloud.server setting. */
    public static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("culturalcloud.server", server.root());
        return server;
    }

    /** Lets the main looper run until the condition holds: replies arrive from a background thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until each request that shows a loading dialog has had its reply. */
    public static void replied() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the phone to landscape: the system recreates the screen, which restores its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        controllers.put(controller.recreate().get(), controller);
        return controller.get();
    }

    /** Opens the launcher's screen. */
    public static Activity launch() {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        return start(intent);
    }

    /** Waits for the screen the activity opens next and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return start(intent[0]);
    }

    /** Logs the seeded member in from the launcher and returns the tabs screen. */
    public static NavigationActivity login() {
        return login(MOBILE, PASSWORD);
    }

    /** Logs a member in from the launcher with mobile and password and returns the tabs screen. */
    public static NavigationActivity login(String mobile, String password) {
        Activity login = launch();
        type(login, R.id.user_name_et, mobile);
        type(login, R.id.user_password_et, password);
        click(login, R.id.login_btn_click);
        return next(login, NavigationActivity.class);
    }

    /**
     * Adds a member with its own mobile to the server, for tests that change an account (the server
     * lives as long as the test run, so the seeded member stays as seeded).
     */
    public static Store.Member member(String mobile, String password) {
        Store store = server().store();
        synchronized (store) {
            Store.Member m = AccountApi.newMember(store);
            m.mobile = mobile;
            m.nickname = mobile;
            m.password = Store.md5Twice(password);
            return m;
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text shown under root: the nearest view around it that takes clicks. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls a list down from its top and lets go, as a user asks for a refresh. */
    public static void pull(View list) {
        float y = 300 * list.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host's camera and album (needs NATIVE graphics): answer the picture request the activity,
     * or one of its fragments, has just started for a result. The camera writes the picture where
     * EXTRA_OUTPUT says, or without it returns the picture as the "data" thumbnail; the album
     * returns a file Uri of it.
     */
    public static void picture(Activity from, Bitmap picture) throws IOException {
        Intent request = request(from);
        Intent data = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (Intent.ACTION_PICK.equals(request.getAction())) {
            File file = File.createTempFile("album", ".jpg");
            file.deleteOnExit();
            output = Uri.fromFile(file);
            data.setData(output);
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            if (output == null) {
                data.putExtra("data", picture);
            }
        }
        if (output != null) {
            write(picture, output);
        }
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's crop: writes the centre square of the picture it is given where EXTRA_OUTPUT says. */
    public static void crop(Activity from) throws IOException {
        Intent request = request(from);
        assertEquals("com.android.camera.action.CROP", request.getAction());
        Bitmap in = BitmapFactory.decodeFile(request.getData().getPath());
        int side = Math.min(in.getWidth(), in.getHeight());
        write(Bitmap.createBitmap(in, (in.getWidth() - side) / 2, (in.getHeight() - side) / 2, side, side),
                request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request started for a result (Robolectric lists each start twice: both are taken). */
    private static Intent request(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no request for a result", request);
        shadowOf(from).getNextStartedActivity();
        return request.intent;
    }

    private static void write(Bitmap picture, Uri uri) throws IOException {
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Draws a view tree into a PNG file (needs NATIVE graphics). */
    public static void png(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The row at a position of a list, scrolled into view first (only rows on screen have views). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The first row of a list whose texts hold the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }
}
