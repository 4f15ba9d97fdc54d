/*
 * Drives the login screen under Robolectric against the server AppDriver starts before each test,
 * then checks which screen follows and what PreferenceManager holds. The private logIn helper
 * opens the login screen and enters the credentials. It asserts that the next intent targets
 * Dashboard, starts that screen and waits for its replies before returning it. The role test calls
 * logIn once per designation and resets the stored session id before each later login. The other
 * tests check the server's refusal text, that the typed password is absent from the shared
 * preferences, and the first-time path through CreatePswActivity back to a normal login.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start path: launcher, login, first-time password, and each role's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test talks to a started server.
        AppDriver.startServer();
    }

    /**
     * Fails on the class-name assertion when the login leads anywhere but Dashboard, so a wrong
     * screen is reported there rather than as a ClassCastException on the cast.
     */
    private Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Intent next = AppDriver.nextScreen(login);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        Dashboard dashboard = (Dashboard) AppDriver.start(next);
        // the dashboard's replies (and a dialog one of them shows) come before the next step
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /**
     * Only VISIBLE counts as shown, so both INVISIBLE and GONE satisfy the negative checks below.
     */
    private static boolean shown(Dashboard dashboard, int id) {
        return dashboard.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachRoleReachesItsDashboard() {
        Dashboard bm = logIn("BM001", "Bm@1234");
        assertEquals("BM", PreferenceManager.getLoginEmpDesignation());
        // A BM gets the statistics block and no approval block.
        assertTrue(shown(bm, R.id.LL_Statistics));
        assertTrue(!shown(bm, R.id.LL_ApprovalLayout));

        // Each entry is the employee code, the password and the designation the server must report
        // after login.
        String[][] managers = {{"RM001", "Rm@1234", "RM"}, {"ZM001", "Zm@1234", "ZM"}, {"NSM001", "Nsm@1234", "NSM"}};
        for (String[] manager : managers) {
            // The previous login's session id is reset before the next user logs in on a new login
            // screen.
            PreferenceManager.putSessionId("");
            Dashboard dashboard = logIn(manager[0], manager[1]);
            assertEquals(manager[2], PreferenceManager.getLoginEmpDesignation());
            // The designation is passed as the assertion message, so a failure names the role;
            // managers get the approval block instead of statistics.
            assertTrue(manager[2], shown(dashboard, R.id.LL_ApprovalLayout));
            assertTrue(manager[2], !shown(dashboard, R.id.LL_Statistics));
            // The de-register approval must be visible when the role is NSM and hidden for RM and
            // ZM.
            assertEquals(manager[2], manager[2].equals("NSM"), shown(dashboard, R.id.llDeRegisterApproval));
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, "RM001", "wrong");
        // The refusal arrives in an asynchronous reply, so the test polls until a dialog is up
        // before reading its message.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.Txt_Message);
        assertEquals("Invalid Employee Code or Password", message.getText().toString());
        // A refused login leaves the stored session id empty.
        assertEquals("", PreferenceManager.getSessionId());
    }

    @Test
    public void thePasswordTypedIsNotKeptInThePreferences() {
        UserLogin login = AppDriver.openLogin();
        ((TextView) login.findViewById(R.id.Edit_UserId)).setText("RM001");
        ((TextView) login.findViewById(R.id.User_Password)).setText("Rm@1234");
        // The fields are set directly and the registration control is tapped, so everything that
        // path writes to preferences is covered.
        login.findViewById(R.id.Rl_Registration).performClick();
        FieldWorkTest.awaitReplies();
        // Scans every value in the preferences file named after the app, under any key, for the
        // raw password.
        assertFalse(login.getSharedPreferences(login.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getAll().containsValue("Rm@1234"));
    }

    @Test
    public void firstTimeUserSetsAPasswordThenLogsIn() {
        UserLogin login = AppDriver.openLogin();
        ((TextView) login.findViewById(R.id.Edit_UserId)).setText("BM003");
        // A code with no password, followed by the login control, leads to the create-password
        // screen.
        login.findViewById(R.id.Rl_Login).performClick();
        CreatePswActivity create = (CreatePswActivity) AppDriver.start(AppDriver.nextScreen(login));
        ((TextView) create.findViewById(R.id.etPassword)).setText("Bm3@1234");
        ((TextView) create.findViewById(R.id.etConfirmPassword)).setText("Bm3@1234");
        create.findViewById(R.id.tvCreatePsw).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // OK on the confirmation dialog must finish the create-password screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        assertTrue(create.isFinishing());

        // The same login screen is reused with the new password; the stored employee code shows
        // the session belongs to that user.
        AppDriver.enterCredentials(login, "BM003", "Bm3@1234");
        assertEquals(Dashboard.class.getName(), AppDriver.nextScreen(login).getComponent().getClassName());
        assertEquals("BM003", PreferenceManager.getLoginEmpCode());
    }
}
