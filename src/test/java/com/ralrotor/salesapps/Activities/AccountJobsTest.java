/*
 * Drives the app's account screens end to end under Robolectric, with a stub server started before
 * each test. Most tests log in through the real login screen and act on views by id. They then
 * check the message shown in the latest dialog, the screen started next, and what the stub
 * server's tables or the stored preferences now hold. Replies arrive asynchronously, so checks on
 * stored data or dialogs go through AppDriver.waitFor. The private helpers keep no state and
 * re-read Robolectric's latest dialog each time, so what a helper sees depends on the order of the
 * clicks before it.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ForgotPassword.Forgot_Password;
import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.Fragments.EmployeeBasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeCompany_DetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeOtherDetailsFragment;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Data;
import stubserver.StubServer;

/** Account jobs: log out, change and forgotten password, privacy policy, profile, feedback, call support. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs before every test, so each test starts with the stub server up before any screen sends
     * a request.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * The cast to Dashboard throws ClassCastException if the login started some other screen, so a
     * rejected login fails here and not in a later assertion.
     */
    private static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and a dialog one of them shows) come before the next step
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /** Waits until a dialog other than the given one shows a message, and returns it. */
    private static String message(Dialog before) {
        // The predicate needs a dialog that differs from before, is showing, and has a non-empty
        // Txt_Message. Passing null accepts any such dialog, including one left over from an
        // earlier step.
        AppDriver.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(R.id.Txt_Message) != null
                    && !((TextView) d.findViewById(R.id.Txt_Message)).getText().toString().isEmpty();
        });
        // The text is read again after the wait, from whatever dialog is latest at that moment.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Txt_Message)).getText().toString();
    }

    private static void ok() {
        // Taps Rl_Ok on the latest dialog, so it must run while the message dialog is still the
        // most recent one opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
    }

    /**
     * Looks the row up again on each call, so assertions see the password or profile values as the
     * stub server stores them now.
     */
    private static JsonObject employee(String code) {
        return StubServer.data().find("employees", "EmployeeCode", code);
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * text on submit.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logOutFromCardDrawerAndToolbarIcon() {
        // A full login is repeated for each of the three controls, because every logout finishes
        // the dashboard and clears the session id.
        for (int id : new int[]{R.id.Card_Logout, R.id.LL_Logout, R.id.ivLogout}) {
            Dashboard dashboard = logIn("RM001", "Rm@1234");
            assertTrue(!PreferenceManager.getSessionId().isEmpty());
            dashboard.findViewById(id).performClick();
            // getNextStartedActivity removes the intent from Robolectric's queue, so each loop
            // pass sees only the intent started by its own click.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(UserLogin.class.getName(), next.getComponent().getClassName());
            assertTrue(dashboard.isFinishing());
            assertEquals("", PreferenceManager.getSessionId());
        }
    }

    @Test
    public void sessionEndedOnTheServerLogsOut() {
        logIn("RM001", "Rm@1234");
        // Drops the first row of the stub's sessions table. The test relies on that row being the
        // session the login just created, while the id stays stored in preferences.
        StubServer.data().table("sessions").remove(0);
        // The app opened again goes straight to the dashboard with its stored session.
        Dashboard dashboard = (Dashboard) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Dashboard.class));
        // null is passed because no dialog is open yet on the fresh dashboard.
        assertEquals(AllUrls.sessionMsg, message(null));
        ok();
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(dashboard).getComponent().getClassName());
        assertEquals("", PreferenceManager.getSessionId());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        // Three rounds on one screen: first a wrong old password, then a confirm field that does
        // not match, then a valid change. After the change the app returns to login with the
        // session cleared, and the new password logs in.
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.Card_ChangePassword).performClick();
        ChangePassword change = (ChangePassword) AppDriver.start(AppDriver.nextScreen(dashboard));

        type(change, R.id.etoldPassword, "Rm@0000");
        type(change, R.id.etPassword, "Rm@5678");
        type(change, R.id.etConfirmPassword, "Rm@5678");
        change.findViewById(R.id.tvCreatePsw).performClick();
        assertEquals("Remember your old password", message(null));
        ok();

        type(change, R.id.etoldPassword, "Rm@1234");
        type(change, R.id.etConfirmPassword, "Rm@9999");
        // The mismatch message is read from this same dialog object after the click. The screen
        // reuses the dialog here, so message(before) would wait for a new dialog that never
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        change.findViewById(R.id.tvCreatePsw).performClick();
        assertEquals("Confirm password dose not match", ((TextView) before.findViewById(R.id.Txt_Message)).getText().toString());
        ok();
        // The stored password is still the old one, so a failed check sends no update.
        assertEquals("Rm@1234", Data.str(employee("RM001"), "Password"));

        type(change, R.id.etConfirmPassword, "Rm@5678");
        change.findViewById(R.id.tvCreatePsw).performClick();
        // The save is asynchronous, so the test waits until the stub row holds the new password
        // before reading the dialog.
        AppDriver.waitFor(() -> "Rm@5678".equals(Data.str(employee("RM001"), "Password")));
        assertEquals("Password Created Successfully", message(null));
        ok();
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(change).getComponent().getClassName());
        assertEquals("", PreferenceManager.getSessionId());

        logIn("RM001", "Rm@5678");
        // Logging in with Rm@5678 stores RM001 as the login code, which proves the server accepted
        // the new password.
        assertEquals("RM001", PreferenceManager.getLoginEmpCode());
    }

    @Test
    public void forgotPasswordDialogSendsTheCode() {
        UserLogin login = AppDriver.openLogin();
        login.findViewById(R.id.Txt_ForgotPass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        forgot.findViewById(R.id.Rl_ForgotSubmit).performClick();
        assertEquals("Please Enter Employee Code!", message(forgot));
        ok();

        ((TextView) forgot.findViewById(R.id.Edit_ForgotUserId)).setText("BM999");
        ((TextView) forgot.findViewById(R.id.forgotcaptchaInput)).setText(login.Forgotimage.getCaptchaCode());
        forgot.findViewById(R.id.Rl_ForgotSubmit).performClick();
        // forgot is passed so that the old dialog, which still shows the earlier message, is not
        // taken as the new message.
        assertEquals("Invalid Employee Code", message(forgot));
        ok();

        // The dialog is opened again and taken fresh as the latest dialog before BM001 is entered.
        login.findViewById(R.id.Txt_ForgotPass).performClick();
        forgot = ShadowDialog.getLatestDialog();
        ((TextView) forgot.findViewById(R.id.Edit_ForgotUserId)).setText("BM001");
        ((TextView) forgot.findViewById(R.id.forgotcaptchaInput)).setText(login.Forgotimage.getCaptchaCode());
        forgot.findViewById(R.id.Rl_ForgotSubmit).performClick();
        // Exactly one outbox entry means one mail was queued. The dialog shows the address masked,
        // while the outbox keeps it in full.
        AppDriver.waitFor(() -> StubServer.data().table("outbox").size() == 1);
        assertEquals("Password has been sent to your registered email id b****@example.com", message(forgot));
        assertEquals("bm001@example.com", Data.str(StubServer.data().table("outbox").get(0).getAsJsonObject(), "EmailId"));
    }

    @Test
    public void forgotPasswordScreenSetsANewPassword() {
        logIn("RM001", "Rm@1234");
        // Built directly instead of reached by a click. The login before it leaves a stored
        // session in preferences while the screen runs.
        Forgot_Password screen = Robolectric.buildActivity(Forgot_Password.class).setup().get();
        type(screen, R.id.etoldPassword, "Rm@1234");
        type(screen, R.id.etPassword, "Rm@4321");
        type(screen, R.id.etConfirmPassword, "Rm@4321");
        screen.findViewById(R.id.tvCreatePsw).performClick();
        AppDriver.waitFor(() -> "Rm@4321".equals(Data.str(employee("RM001"), "Password")));
        assertEquals("Password Created Successfully", message(null));
    }

    @Test
    public void privacyPolicyLoadsItsPage() {
        UserLogin login = AppDriver.openLogin();
        login.findViewById(R.id.tvPrivacyPolicy).performClick();
        Activity policy = AppDriver.start(AppDriver.nextScreen(login));
        assertTrue(policy instanceof PrivacyPolicy);
        WebView web = policy.findViewById(R.id.webView);
        // Only checks that some URL was loaded into the WebView, not which one.
        assertNotNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackNeedsASubjectThenIsSaved() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.LL_Feedback).performClick();
        ApplicationFeedbackForm form = (ApplicationFeedbackForm) AppDriver.start(AppDriver.nextScreen(dashboard));
        type(form, R.id.etRemark, "The order list is slow");
        form.findViewById(R.id.rlSubmit).performClick();
        assertEquals("Enter Subject!", message(null));
        ok();

        type(form, R.id.etSubject, "Slow order list");
        form.findViewById(R.id.etSelectErrorImg).performClick();
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the first row of the chooser starts an activity for result, and the test
        // answers it with a 4x4 bitmap under the "data" extra.
        shadowOf(choices).performItemClick(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, photo);
        form.findViewById(R.id.rlSubmit).performClick();
        AppDriver.waitFor(() -> StubServer.data().table("feedbacks").size() == 1);
        assertEquals("Thank you, your feedback has been submitted", message(null));
        JsonObject saved = StubServer.data().table("feedbacks").get(0).getAsJsonObject();
        assertEquals("Slow order list", Data.str(saved, "Subject"));
        assertEquals("The order list is slow", Data.str(saved, "Remark"));
        assertTrue(!Data.str(saved, "FeedbackImage").isEmpty());
        ok();
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackImageClearedIsNotSent() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.LL_Feedback).performClick();
        ApplicationFeedbackForm form = (ApplicationFeedbackForm) AppDriver.start(AppDriver.nextScreen(dashboard));
        type(form, R.id.etSubject, "Slow order list");
        type(form, R.id.etRemark, "The order list is slow");
        form.findViewById(R.id.etSelectErrorImg).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        form.findViewById(R.id.rlClearImage).performClick();
        form.findViewById(R.id.rlSubmit).performClick();
        assertEquals("Select Error Image!", message(null));
        assertEquals(0, StubServer.data().table("feedbacks").size());
    }

    /**
     * Returns the view of the first fragment of the given type, and fails with the type's simple
     * name when the profile holds none.
     */
    private static View page(Employee_Profiles profile, Class<? extends Fragment> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens the field's picker (once its list has arrived) and taps the row with the given text. */
    private static void pick(View page, int fieldId, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        // The field is tapped again on each poll until a new dialog opens, because a tap made
        // before the list arrives opens nothing.
        AppDriver.waitFor(() -> {
            page.findViewById(fieldId).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by substring on the row's joined texts, and the first matching row wins.
            if (rowText(list, i).contains(name)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(name + " not among " + list.getAdapter().getCount() + (list.getAdapter().getCount() > 0 ? ": " + rowText(list, 0) : ""));
    }

    private static String rowText(ListView list, int i) {
        // Asks the adapter for a fresh row view, passing null as the recycled view, and joins all
        // of its TextView texts with single spaces.
        View row = list.getAdapter().getView(i, null, list);
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(row, texts);
        return String.join(" ", texts).trim();
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        // TextView is tested first. EditText and Button are TextView subclasses, so their texts
        // count, and views that are neither add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Employee_Profiles openProfile(Dashboard dashboard) {
        // Taps Profile only after the dashboard's profile reply has been stored, so the profile
        // screen opens with data to show.
        AppDriver.waitFor(() -> dashboard.listEmployeeProfileResp != null);
        dashboard.findViewById(R.id.LL_Profile).performClick();
        return (Employee_Profiles) AppDriver.start(AppDriver.nextScreen(dashboard));
    }

    @Test
    public void profileChangesAreSavedAndShownOnReload() {
        Employee_Profiles profile = openProfile(logIn("RM001", "Rm@1234"));
        View basic = page(profile, EmployeeBasicDetailsFragment.class);
        assertEquals("RM001", text(basic, R.id.etCode));
        ((TextView) basic.findViewById(R.id.etFName)).setText("");
        basic.findViewById(R.id.tvNext).performClick();
        assertEquals("Enter your first name!", message(null));
        ok();
        ((TextView) basic.findViewById(R.id.etFName)).setText("Rakesh");
        basic.findViewById(R.id.tvNext).performClick();
        page(profile, EmployeeCompany_DetailsFragment.class).findViewById(R.id.tvNext).performClick();

        View contact = page(profile, EmployeeContactDetailsFragment.class);
        // Waits for the stored state to be filled in, so the picks below are made after the
        // profile's own address has loaded.
        AppDriver.waitFor(() -> text(contact, R.id.etState).equals("Maharashtra"));
        pick(contact, R.id.etState, "Gujarat");
        pick(contact, R.id.etCity, "Ahmedabad");
        pick(contact, R.id.etAreaName, "Navrangpura");
        // The pin code comes from the area pick alone; the test never types it.
        assertEquals("380009", text(contact, R.id.etPinCode));
        ((TextView) contact.findViewById(R.id.etPhone1)).setText("9820000999");
        contact.findViewById(R.id.tvNext).performClick();

        View other = page(profile, EmployeeOtherDetailsFragment.class);
        ((TextView) other.findViewById(R.id.etBankName)).setText("Union Bank");
        other.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Profile Updated Successfully", message(null));
        JsonObject rm = employee("RM001");
        assertEquals("Rakesh", Data.str(rm, "FirstName"));
        assertEquals("9820000999", Data.str(rm, "ContactNo"));
        // CityAreaId is stored as a string; 211 is the id the stub data holds for the area picked.
        assertEquals("211", Data.str(rm, "CityAreaId"));
        assertEquals("Union Bank", Data.str(rm, "BankName"));
        ok();
        assertTrue(profile.isFinishing());

        // The app opened again loads the saved profile.
        Dashboard again = (Dashboard) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Dashboard.class));
        Employee_Profiles reloaded = openProfile(again);
        assertEquals("Rakesh", text(page(reloaded, EmployeeBasicDetailsFragment.class), R.id.etFName));
        View contactAgain = page(reloaded, EmployeeContactDetailsFragment.class);
        assertEquals("Ahmedabad", text(contactAgain, R.id.etCity));
        assertEquals("9820000999", text(contactAgain, R.id.etPhone1));
    }

    @Test
    public void savingTheProfileKeepsTheStoredGenderAndBirthDate() {
        // Logs in as ZM001 and saves the profile without editing anything. Gender and birth date
        // must be stored exactly as they were loaded.
        Employee_Profiles profile = openProfile(logIn("ZM001", "Zm@1234"));
        View basic = page(profile, EmployeeBasicDetailsFragment.class);
        // Waits for the profile replies so that the gender and date fields hold the loaded values
        // before they are read.
        FieldWorkTest.awaitReplies();
        assertEquals("Female", text(basic, R.id.etGender));
        assertEquals("23/09/1978", text(basic, R.id.etBOD));
        basic.findViewById(R.id.tvNext).performClick();
        page(profile, EmployeeCompany_DetailsFragment.class).findViewById(R.id.tvNext).performClick();
        page(profile, EmployeeContactDetailsFragment.class).findViewById(R.id.tvNext).performClick();
        page(profile, EmployeeOtherDetailsFragment.class).findViewById(R.id.tvSubmit).performClick();
        assertEquals("Profile Updated Successfully", message(null));
        JsonObject zm = employee("ZM001");
        assertEquals("Female", Data.str(zm, "Gender"));
        assertEquals("23/09/1978", Data.str(zm, "DateOfBirth"));
    }

    @Test
    public void helpOpensTheDialerWithTheSupportNumber() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        // The phone permission is asked for first; the dialer opens on the tap after it is granted.
        dashboard.findViewById(R.id.llHelp).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity. Taking it off the
        // queue here leaves the dialer intent as the next one at the second tap.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(dashboard).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dashboard.findViewById(R.id.llHelp).performClick();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number in the dial intent must match the one the app uses exactly.
        assertEquals("tel:5550100000", dial.getDataString());
    }
}
