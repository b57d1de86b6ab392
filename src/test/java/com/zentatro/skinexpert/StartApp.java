package com.zentatro.skinexpert;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * The README's start command: runs the app as a device does and prints each screen.
 * <pre>mvn -B -ntp test -Dtest=StartApp [-Dstart.user=asha] [-Dstart.link=URI] [-Dstart.wait=SECONDS]</pre>
 * It starts the stand-in server, opens the manifest's launcher intent (or the VIEW intent of
 * start.link, as a logged-in user with start.user), lets the main looper run in real time and
 * prints each screen (activity, visible texts, WebView URL) whenever it changes, then the intent it
 * starts, which it opens next. It stops when no screen starts for start.wait seconds (15). Its name
 * keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric leaves ANDROID_ID unset, so the app gets a fixed one here.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9e7b3d4c60");
        // A device grants the normal INTERNET permission at install; Robolectric does not
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        String user = System.getProperty("start.user");
        // The session becomes current before any screen opens, so the first screen already sees a
        // logged-in user.
        if (user != null) ParseUser.become(server.logIn(user));
        String link = System.getProperty("start.link");
        // setPackage keeps the VIEW intent to the app's own activities, as with the launcher
        // intent.
        Intent intent = link == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        // The property is in seconds and the loop works in ms: the default 15 gives 15000.
        long wait = Long.getLong("start.wait", 15) * 1000;

        Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
        // Ends when runScreen times out with null, or returns from inside when no activity of the
        // app resolves the intent.
        while (intent != null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                System.out.println("  (no activity of the app takes it)");
                return;
            }
            ActivityInfo info = target.activityInfo;
            System.out.println("open: " + describe(intent));
            ActivityController<? extends Activity> controller = running.get(info.name);
            // A running singleTask activity gets the intent through newIntent, as on a device. Any
            // other launch mode builds a new instance, which replaces the map entry.
            if (controller != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                controller.newIntent(intent);
            } else {
                // Sets an explicit component so buildActivity gets the intent with the resolved
                // class.
                intent.setClassName(info.packageName, info.name);
                controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                running.put(info.name, controller);
            }
            intent = runScreen(controller.get(), wait);
            // A finished screen is taken down and forgotten, so a later intent for the same
            // activity builds a fresh one.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                running.remove(info.name);
            }
        }
    }

    /** Runs the main looper until the screen starts another, printing it when it changes. */
    private static Intent runScreen(Activity activity, long wait) throws InterruptedException {
        String shown = null;
        // The deadline is wall-clock time. Each turn moves the looper's clock 50 ms and also
        // sleeps 50 ms, so both posted timers and background threads make progress.
        for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String screen = describe(activity);
            // Prints only on a change, so an unchanged screen is not printed again every 100 ms.
            if (!screen.equals(shown)) System.out.print(shown = screen);
            // getNextStartedActivity takes the intent off the queue, so each started intent is
            // seen once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("  next: " + describe(next));
                return next;
            }
            Thread.sleep(50);
        }
        System.out.println("  (no next screen within " + wait / 1000 + " s)");
        return null;
    }

    private static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("[" + activity.getClass().getSimpleName() + "]\n");
        describe(activity.getWindow().getDecorView(), screen);
        // Only the latest dialog counts, and only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("  dialog:\n");
            describe(dialog.getWindow().getDecorView(), screen);
        }
        return screen.toString();
    }

    private static void describe(View view, StringBuilder screen) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        // A TextView without text adds nothing. Newlines become " / " to keep each text on one
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  text: ").append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
        } else if (view instanceof WebView) {
            screen.append("  WebView: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getComponent() != null
                ? intent.getComponent().getShortClassName() : String.valueOf(intent.getAction()));
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) text.append(' ').append(key).append('=').append(extras.get(key));
        }
        return text.toString();
    }
}
