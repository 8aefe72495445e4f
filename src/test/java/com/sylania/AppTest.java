package com.sylania;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.sylania.app.SylaNiaApp;
import com.sylania.server.CREDENTIAL;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server per test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set per test before the test body runs, so its requests go to this test's server.
        System.setProperty("api_end_point", server.url());
    }

    @After
    public void stopServer() throws Exception {
        // runs what clicks left on the looper (ButterKnife re-enables clicks there)
        ShadowLooper.idleMainLooper();
        // Stopped only after the looper idles, so clicks still pending reach the server.
        server.stop();
        // FileProvider keeps the first test's (temporary) file roots in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // LocalBroadcastManager keeps one instance, with the receivers of earlier tests' screens
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Cleared so the next test's getInstance makes a new instance.
        broadcasts.set(null, null);
    }

    /** Runs the main looper until the condition holds (server replies come back on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10000 ms deadline polled every 10 ms gives about 1000 rounds before the
        // AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            // The sleep lets network threads post replies before the looper runs them.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Signs in through the server's login endpoint and saves the session as LoginActivity does. */
    protected static void signIn(String label, String type, String username, String password) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("username", username);
        map.put("password", password);
        map.put("device_token", "test");
        map.put("school_id", "1");
        // A blocking call on the test thread, skipping LoginManager and its dialog; a non-2xx
        // reply leaves the body null.
        CREDENTIAL credential = SylaNiaApp.getInstance().getApi().login(map).execute().body();
        SylaNiaApp.getInstance().saveCredential(credential);
        SylaNiaApp.getInstance().saveLoginType(label);
        // Only a parent session also stores the mobile number, taken from the username.
        if (label.equals("Parent"))
            SylaNiaApp.getInstance().saveMobileNo(username);
    }

    /** Picks the user type at index in the screen's user-type dialog (Student, Teacher, Parent, ...). */
    protected static void chooseType(Activity activity, int index) {
        activity.findViewById(R.id.rl_user_type).performClick();
        // Lets the dialog show before it is read back.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    /** Opens the picker (AdminStandardDialog, ClassDialog) behind label and waits until it lists its rows. */
    protected static AlertDialog openPicker(View label) throws Exception {
        // Runs earlier posts first so the latest dialog read below is this picker's.
        ShadowLooper.idleMainLooper();
        label.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Child 1 is taken as the listed rows; waiting longer than 10 s fails the test.
        waitFor(() -> ((ViewAnimator) dialog.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        return dialog;
    }

    /** Picks row pos in the picker behind label and presses Select. */
    protected static void pick(View label, int pos) throws Exception {
        AlertDialog dialog = openPicker(label);
        row((RecyclerView) dialog.findViewById(R.id.recyclerView), pos).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row view at pos of a list, bound as the list binds it. */
    protected static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder, not the laid-out row, so any position works and clicks reach the
        // listeners set on bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The texts of the views with these ids under parent, joined by ", ". */
    protected static String text(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids)
            texts.add(((TextView) parent.findViewById(id)).getText().toString());
        return String.join(", ", texts);
    }

    /** Saves what the activity's window shows as target/screens/name.png. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The window must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the test's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
