package com.ralrotor.salesapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Activities.Welcome_Screen;
import com.ralrotor.salesapps.AllComman.PreferenceManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Drives the app as a person does: the stand-in server, the launcher, the login screen, waits. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the stand-in server with fresh seed data and points the app at it. The server keeps
     * its port for the whole test run, since AllUrls reads the setting once. The app stores its
     * server setting from two AsyncTasks of PreferenceManager.onCreate; AllUrls reads it once.
     */
    public static void startServer() {
        // The app is pointed at the port this call returns.
        int port = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Wait until the app has stored its own server setting, so the URL set below is written
        // after it and is not overwritten by it.
        waitFor(() -> !PreferenceManager.getBaseUrl().isEmpty() && !PreferenceManager.getWebUrl().isEmpty());
        String url = "http://127.0.0.1:" + port + "/";
        PreferenceManager.getInstance().setBaseUrl(url);
        PreferenceManager.getInstance().setWebUrl(url);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Give up after 15 seconds, so a reply that never comes fails the test instead of hanging
        // it.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // Runs work already posted to the main looper; the short sleep then lets replies from
            // other threads be posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run for a while, so that replies and posted work settle. */
    public static void settle(long millis) {
        // Always runs for the full time, even when nothing is pending.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity and follows the splash to the login screen. */
    public static UserLogin openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Welcome_Screen splash = (Welcome_Screen) Robolectric.buildActivity(Welcome_Screen.class, launch).setup().get();
        // Moves the main looper's clock 3 seconds on, so work the splash posts with a delay of up
        // to 3 seconds runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Throws ClassCastException if the splash starts anything other than UserLogin.
        return (UserLogin) start(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Waits for the next screen the activity starts and returns its Intent; system requests (the
     * permission dialog) are passed over.
     */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Started intents are taken off the list as they are read; ones with no component,
            // such as the permission request, are dropped for good.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Never null here, since waitFor returns only after an intent was stored or throws.
        return next[0];
    }

    /** Builds and shows the activity an Intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component. Without one this throws
            // NullPointerException, and a class that is not an Activity gives ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the code, taps Login, and, once the password field shows, types it and taps again. */
    public static void enterCredentials(UserLogin login, String code, String password) {
        TextView userId = login.findViewById(R.id.Edit_UserId);
        userId.setText(code);
        // Kept so that a new dialog, such as an error, can be told apart by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.Rl_Login).performClick();
        TextView mode = login.findViewById(R.id.Txt_CreatePassword);
        // The label turning to "Login" means the password step has come; a new dialog means the
        // code was refused or failed.
        waitFor(() -> mode.getText().toString().equalsIgnoreCase("Login") || ShadowDialog.getLatestDialog() != before);
        if (mode.getText().toString().equalsIgnoreCase("Login")) {
            ((TextView) login.findViewById(R.id.User_Password)).setText(password);
            login.findViewById(R.id.Rl_Login).performClick();
        }
    }

    /** The texts a person sees on the activity: visible TextViews with text, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Whitespace-only text counts as empty and is left out.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        // Depth first, so a parent's own text comes before its children's texts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
