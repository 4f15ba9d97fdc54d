/*
 * Waits for the stored base and web URLs before opening the login screen, then types the
 * credentials and waits for either a started activity or a dialog different from the one
 * remembered beforehand. A new dialog ends the run with the login screen and that dialog printed;
 * otherwise the started intent is launched, left to settle, and printed with any new dialog still
 * showing.
 */
package com.ralrotor.salesapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher against the
 * stand-in server on the app's own setting, logs in with -Dcode and -Dpassword, and prints what
 * the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer.start();
        // Lets permission checks for these three permissions report granted inside the test app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        AppDriver.waitFor(() -> !PreferenceManager.getBaseUrl().isEmpty() && !PreferenceManager.getWebUrl().isEmpty());
        UserLogin login = AppDriver.openLogin();
        print("Login screen", login, null);
        // Compared by reference later: only a different latest dialog counts as a result of this
        // login.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.enterCredentials(login, System.getProperty("code", ""), System.getProperty("password", ""));
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before);
        if (ShadowDialog.getLatestDialog() != before) {
            print("Login screen", login, ShadowDialog.getLatestDialog());
            return;
        }
        Intent next = AppDriver.nextScreen(login);
        Activity screen = AppDriver.start(next);
        AppDriver.settle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title adds the designation stored during login; an old, absent or dismissed dialog
        // is not printed.
        print(screen.getClass().getSimpleName() + " (" + PreferenceManager.getLoginEmpDesignation() + ")", screen,
                dialog != before && dialog != null && dialog.isShowing() ? dialog : null);
        StubServer.stop();
    }

    /**
     * Each visible text goes on its own line, indented two spaces; a given dialog's texts follow
     * under their own header.
     */
    private static void print(String title, Activity activity, Dialog dialog) {
        System.out.println("=== " + title);
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        if (dialog != null) {
            System.out.println("=== dialog on top");
            for (String text : AppDriver.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}
