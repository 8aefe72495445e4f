package com.sylania;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylania.launcher.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's run command: starts the app on the stand-in server and follows its own navigation
 * from the splash to the first screen that waits for the user, prints what that screen shows and
 * saves target/screens/run.png.
 */
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // Each started intent names only a class, so the class is looked up and narrowed to
        // Activity before it is built. The loop ends when waitForNext returns null.
        while ((next = waitForNext(activity)) != null)
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        screenshot(activity, "run");
    }

    /** The screen the activity goes on to, or null once it shows a filled list and waits. */
    private static Intent waitForNext(Activity activity) throws Exception {
        final View screen = activity.getWindow().getDecorView();
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so posts delayed by that much run
            // between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity consumes the intent, so no screen is followed twice.
            next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
            RecyclerView list = findList(screen);
            // A list counts only once its adapter holds at least one item. An empty or unbound
            // list keeps the wait going.
            return next[0] != null || list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return next[0];
    }

    /**
     * Depth-first: returns the first RecyclerView found under the view, or null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView)
            return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null)
                    return list;
            }
        return null;
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so nothing below it is printed.
        // Empty TextViews are skipped.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
