/*
 * Drives the dashboard and the information screens it opens under Robolectric, logging in through
 * AppDriver as users of different levels and checking each screen against the tables StubServer
 * holds. Each test logs in with logIn, which waits for the dashboard's replies. It then clicks
 * views, waits with AppDriver.waitFor until a server reply shows on screen, and reads back either
 * view text or the server rows the action changed. Dialogs are found through ShadowDialog's latest
 * dialog, so message is given the dialog shown before an action and waits for a different one. One
 * test switches users, clearing the stored session id before each further log in.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.AssestPolicy.AgreementAsset;
import com.ralrotor.salesapps.Activities.BusinessPartners.SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Activities.HqLoaction.SetHQLocation;
import com.ralrotor.salesapps.Activities.MonthWiseAttendance.AttendanceForMonthWise;
import com.ralrotor.salesapps.Activities.MonthWiseAttendance.MonthWiseAttendanceForRmZm;
import com.ralrotor.salesapps.Activities.MonthWiseAttendance.MonthWiseAttendanceForZmRm;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/** Dashboard information: notifications and pop-ups, BM statistics, visit statistics, attendance, assets, HQ. */
@RunWith(RobolectricTestRunner.class)
public class DashboardInfoJobsTest {

    /**
     * Runs before every test, so each one finds the server started before its first log in.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Logs in through the login screen and starts the screen it leads to as the dashboard. It then
     * waits for every request the dashboard sends, and the requests their replies send, to be
     * answered. The cast fails if the login leads anywhere else.
     */
    private static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /**
     * Reads the current text of a TextView by id; a ClassCastException means the id names a view
     * of another type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a dialog other than the given one shows a message, and returns it. */
    private static String message(Dialog before) {
        // The dialog must differ from the one given, be showing and hold a Txt_Message view;
        // checking all three keeps an earlier dialog that is still showing, or a dialog without a
        // message, from being read.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.Txt_Message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Txt_Message)).getText().toString();
    }

    private static boolean read(int messageId) {
        // A notification counts as read when the Status field of its server row is true; the
        // lookup is by MessageId.
        return Data.bool(StubServer.data().find("notifications", "MessageId", messageId), "Status");
    }

    private static int itemCount(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // A RecyclerView with no adapter yet counts as empty, so a wait for a count keeps waiting
        // until the screen sets its adapter instead of failing on null.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void notificationsBadgeListReadOneThenAll() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // The badge shows the unread count: two of the three messages listed for this user are
        // unread.
        AppDriver.waitFor(() -> "2".equals(text(dashboard, R.id.count_badge)));
        dashboard.findViewById(R.id.icon_badge).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.Rl_NotiList).getVisibility());
        ListView list = dashboard.findViewById(R.id.lst_Notification);
        // All three messages are listed, the read one included.
        assertEquals(3, list.getAdapter().getCount());

        // The newest message (2) is tapped: it is read on the server and the badge drops. The
        // update's reply reloads the list (the unread ids are empty until it arrives).
        android.widget.ListAdapter before = list.getAdapter();
        shadowOf(list).performItemClick(0);
        // Waiting for a different adapter object proves the list was rebuilt from the update's
        // reply, not just that the server row changed.
        AppDriver.waitFor(() -> read(2) && "1".equals(text(dashboard, R.id.count_badge)) && list.getAdapter() != before);
        // Only the tapped message changed: message 1 is still unread.
        assertFalse(read(1));

        dashboard.findViewById(R.id.Txt_ViewAll).performClick();
        // View all marks the remaining unread message read on the server.
        AppDriver.waitFor(() -> read(1));
        // Lets main-looper work posted up to 1.1 s ahead run, so the panels have been hidden
        // before their visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, dashboard.findViewById(R.id.Rl_NotiList).getVisibility());
        // With nothing unread, the count panel is hidden as well as the list.
        assertEquals(View.GONE, dashboard.findViewById(R.id.Rl_Counts).getVisibility());
    }

    @Test
    public void schemesBadgeHidesWhenTheServerListTurnsEmpty() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // Waiting for the badge ensures the dashboard's own notification load is over before the
        // rows are removed.
        AppDriver.waitFor(() -> "2".equals(text(dashboard, R.id.count_badge)));
        // the BM's messages are gone from the server before he opens the schemes screen
        for (JsonObject n : StubServer.data().where("notifications", "ReceiverEmployeeId", 4)) {
            // Removes every notification addressed to employee 4, the id this class uses for
            // BM001's orders and visits.
            StubServer.data().table("notifications").remove(n);
        }
        dashboard.findViewById(R.id.LL_Scheme).performClick();
        Activity options = AppDriver.start(AppDriver.nextScreen(dashboard));
        // The schemes screen loads the notifications itself, so its replies must be in before the
        // count panel is checked.
        FieldWorkTest.awaitReplies();
        // With an empty list from the server, the count panel is gone rather than showing zero.
        assertEquals(View.GONE, options.findViewById(R.id.Rl_Counts).getVisibility());
    }

    @Test
    public void popUpMessagesAreMarkedReadOnOk() {
        logIn("BM002", "Bm2@1234");
        // More than one dialog may be shown during log in; the last showing one with an OK image
        // is the pop-up.
        Dialog popup = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.Img_Ok) != null) {
                popup = d;
            }
        }
        // BM002 has two pop-up messages listed.
        assertEquals(2, ((ListView) popup.findViewById(R.id.listView)).getAdapter().getCount());
        popup.findViewById(R.id.Img_Ok).performClick();
        // The first-time flag changing to SecondTimeMsg marks that the OK handler's reply has
        // arrived.
        AppDriver.waitFor(() -> "SecondTimeMsg".equals(PreferenceManager.getFirstTimeMsg()));
        for (JsonElement m : StubServer.data().table("popMessages")) {
            // Every pop-up message now lists employee 5, the id used for BM002, among its readers.
            assertTrue(m.getAsJsonObject().getAsJsonArray("ReadBy").toString().contains("5"));
        }
        // OK also closes the pop-up.
        assertFalse(popup.isShowing());
    }

    @Test
    public void popUpUserStillGetsTheVisitStatistics() {
        Dashboard dashboard = logIn("BM002", "Bm2@1234");
        // The pop-up does not stop the dashboard from loading its five rows of visit statistics.
        AppDriver.waitFor(() -> itemCount(dashboard, R.id.Rcy_Statistics) == 5);
    }

    @Test
    public void bmSalesPerformanceTilesFollowTheYearPicker() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        LocalDate today = LocalDate.now();
        // Counts BM001's orders dated in the current month of the current year, the figure the
        // monthly tile shows for the year picked by default.
        int monthlyOrders = 0;
        for (JsonObject o : StubServer.data().where("orders", "EmployeeId", 4)) {
            LocalDate d = Data.date(o, "OrderDate");
            // Both year and month must match, so an order from the same month last year adds 0.
            monthlyOrders += d.getYear() == today.getYear() && d.getMonth() == today.getMonth() ? 1 : 0;
        }
        // Three business partners; waiting on this tile means the statistics reply has filled the
        // other tiles read next.
        AppDriver.waitFor(() -> "3".equals(text(dashboard, R.id.Txt_TotalBP)));
        // The totals are all-time counts of the employee's rows on the server.
        assertEquals(String.valueOf(StubServer.data().where("orders", "EmployeeId", 4).size()), text(dashboard, R.id.Txt_TotalOrders));
        assertEquals(String.valueOf(StubServer.data().where("visits", "EmployeeId", 4).size()), text(dashboard, R.id.Txt_TotalCalls));
        assertEquals(String.valueOf(monthlyOrders), text(dashboard, R.id.Txt_MonthlyOrder));

        // Last year: the same month had no orders.
        Spinner years = dashboard.findViewById(R.id.spinnerSetectYear);
        // The spinner's items are year strings, so last year is compared as text.
        String lastYear = String.valueOf(today.getYear() - 1);
        for (int i = 0; i < years.getCount(); i++) {
            if (lastYear.equals(years.getItemAtPosition(i))) {
                // Selecting the item fires the spinner's listener, which reloads the tiles for
                // that year.
                years.setSelection(i);
            }
        }
        // The year field shows the picked year once the reload runs, and the monthly tile drops to
        // 0 because no order falls in that month of last year.
        AppDriver.waitFor(() -> lastYear.equals(text(dashboard, R.id.etSetectYear)) && "0".equals(text(dashboard, R.id.Txt_MonthlyOrder)));
    }

    @Test
    public void visitStatisticsAndTeamAttendanceWithFilter() {
        Dashboard bm = logIn("BM001", "Bm@1234");
        // A BM sees five rows of own visit statistics.
        AppDriver.waitFor(() -> itemCount(bm, R.id.Rcy_Statistics) == 5);

        // The RM: own five days, and the BM table opened by its arrow and reloaded by refresh.
        PreferenceManager.putSessionId("");
        Dashboard rm = logIn("RM001", "Rm@1234");
        AppDriver.waitFor(() -> itemCount(rm, R.id.Rcy_Statistics) == 5);
        rm.findViewById(R.id.ivBmUpDown).performClick();
        // The arrow toggles the BM table; one click shows it.
        assertEquals(View.VISIBLE, rm.findViewById(R.id.Rcy_BmStatistics).getVisibility());
        rm.findViewById(R.id.Img_DataReferesh).performClick();
        // Refresh fills the BM table with three rows, one for each BM below RM001.
        AppDriver.waitFor(() -> itemCount(rm, R.id.Rcy_BmStatistics) == 3);

        // The ZM: own five days, and everyone below through refresh.
        PreferenceManager.putSessionId("");
        Dashboard zm = logIn("ZM001", "Zm@1234");
        // The ZM's own days go into a table of their own, rcyZmStatistics.
        AppDriver.waitFor(() -> itemCount(zm, R.id.rcyZmStatistics) == 5);
        zm.findViewById(R.id.Img_DataReferesh).performClick();
        // Refresh fills the shared statistics table with four rows for the people below the ZM.
        AppDriver.waitFor(() -> itemCount(zm, R.id.Rcy_Statistics) == 4);

        PreferenceManager.putSessionId("");
        Dashboard nsm = logIn("NSM001", "Nsm@1234");
        // For the NSM the table starts hidden until its arrow is clicked.
        assertEquals(View.GONE, nsm.findViewById(R.id.Rcy_Statistics).getVisibility());
        nsm.findViewById(R.id.ivRmUpDown).performClick();
        assertEquals(View.VISIBLE, nsm.findViewById(R.id.Rcy_Statistics).getVisibility());
        nsm.findViewById(R.id.ivFilter).performClick();
        // The filter opens as the latest dialog.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.spinnerSchemeOpted)).setSelection(2);
        // Picking the third level fills the search field with BM; waiting for that ensures the
        // spinner's listener ran before saving.
        AppDriver.waitFor(() -> "BM".equals(((TextView) filter.findViewById(R.id.etSearch)).getText().toString()));
        filter.findViewById(R.id.Img_Save).performClick();
        // Saving reloads the table with only the three BMs.
        AppDriver.waitFor(() -> itemCount(nsm, R.id.Rcy_Statistics) == 3);

        nsm.findViewById(R.id.ivRmUpDown).performClick();
        assertEquals(View.GONE, nsm.findViewById(R.id.Rcy_Statistics).getVisibility());
        nsm.findViewById(R.id.ivRmUpDown).performClick();
        // The arrow toggles: one click hides the table, the next shows it again.
        assertEquals(View.VISIBLE, nsm.findViewById(R.id.Rcy_Statistics).getVisibility());

        // Everyone below the NSM: ZM001, RM001 and three BMs.
        nsm.findViewById(R.id.ivFilter).performClick();
        // All in the filter drops the level and reloads every employee below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAll).performClick();
        AppDriver.waitFor(() -> itemCount(nsm, R.id.Rcy_Statistics) == 5);
    }

    @Test
    public void myMonthWiseAttendance() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // A set, so several visits on the same day count as one present day.
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject v : StubServer.data().where("visits", "EmployeeId", 4)) {
            LocalDate d = Data.date(v, "VisitDate");
            if (d.getMonth() == LocalDate.now().getMonth()) {
                days.add(d);
            }
        }
        dashboard.findViewById(R.id.rlViewMore).performClick();
        AttendanceForMonthWise screen = (AttendanceForMonthWise) AppDriver.start(AppDriver.nextScreen(dashboard));
        // One row per day elapsed in the month, so on the 17th the list has 17 rows; Total P is
        // the number of distinct visit days.
        AppDriver.waitFor(() -> text(screen, R.id.txtTotalPresent).equals("Total P = " + days.size())
                && itemCount(screen, R.id.rcyMonthWiseAttendance) == LocalDate.now().getDayOfMonth());

        // The same month a year back: every day listed, none present.
        screen.findViewById(R.id.etSelectMonthYear).performClick();
        // The month-year field opens an AlertDialog holding number pickers.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Gathers the pickers in layout order; the second one found is set as the year.
        findPickers(picker.getWindow().getDecorView(), wheels);
        wheels.get(1).setValue(LocalDate.now().getYear() - 1);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Days in the same month a year back, e.g. 28 for February of a non-leap year; a past
        // month is listed in full.
        int length = LocalDate.now().minusYears(1).lengthOfMonth();
        // both in one reply: on a month's last day this month's list may be as long
        AppDriver.waitFor(() -> itemCount(screen, R.id.rcyMonthWiseAttendance) == length
                && text(screen, R.id.txtTotalPresent).equals("Total P = 0"));

        // A failure answer is shown with the server's message.
        StubServer.data().table("sessions").remove(0);
        // Removing the first session row makes the next request fail with the server's session
        // message.
        screen.findViewById(R.id.etSelectMonthYear).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The picker just confirmed is the latest dialog when passed, so message waits for the
        // failure dialog that follows it.
        assertEquals(StubServer.SESSION_MSG, message(ShadowDialog.getLatestDialog()));
    }

    private static void findPickers(View view, List<NumberPicker> pickers) {
        // Depth-first walk: a NumberPicker is collected without looking inside it, any other
        // ViewGroup is searched child by child, and other views are ignored.
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Waits for the screen's employee picker and taps the row naming the employee. */
    private static void pickEmployee(String name) {
        // Waits for a showing dialog whose list has at least one row, since the employee list is
        // filled from a reply.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getAdapter().getCount() > 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter rather than read from laid-out children, so
            // rows off screen are checked too.
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.visibleTexts(row).toString().contains(name)) {
                // Only the first row whose visible text contains the name is clicked.
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // No row named the employee: the test fails with the name as its message.
        throw new AssertionError(name);
    }

    private static int presentDays(int employeeId) {
        // Distinct current-month visit days of one employee, the figure a screen shows as Total P.
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject v : StubServer.data().where("visits", "EmployeeId", employeeId)) {
            LocalDate d = Data.date(v, "VisitDate");
            if (d.getMonth() == LocalDate.now().getMonth()) {
                days.add(d);
            }
        }
        return days.size();
    }

    @Test
    public void teamMembersMonthWiseAttendance() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.rlBmViewMore).performClick();
        // RM001's team screen asks for an employee first.
        MonthWiseAttendanceForZmRm team = (MonthWiseAttendanceForZmRm) AppDriver.start(AppDriver.nextScreen(dashboard));
        pickEmployee("Suresh");
        // The picked BM's attendance matches the present days counted from employee 4's visits.
        AppDriver.waitFor(() -> text(team, R.id.txtTotalPresent).equals("Total P = " + presentDays(4))
                && itemCount(team, R.id.rcyMonthWiseAttendance) == LocalDate.now().getDayOfMonth());

        // The screen no code opens works the same way when opened.
        MonthWiseAttendanceForRmZm other = Robolectric.buildActivity(MonthWiseAttendanceForRmZm.class).setup().get();
        // The same picker, searched by employee code this time; BM002's visits are those of
        // employee 5.
        pickEmployee("BM002");
        AppDriver.waitFor(() -> text(other, R.id.txtTotalPresent).equals("Total P = " + presentDays(5)));
    }

    @Test
    public void assetPolicyIsAcceptedOnce() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // Before agreeing, the stored agreement flag is 0.
        assertEquals(0, (int) PreferenceManager.getAssetsAgree());
        dashboard.findViewById(R.id.LL_Card_AssetPolicy).performClick();
        AgreementAsset asset = (AgreementAsset) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The asset details come from a reply; once the name appears, the other fields are filled.
        AppDriver.waitFor(() -> text(asset, R.id.Txt_AssetName).equals("Tablet"));
        assertEquals("BM001", text(asset, R.id.Txt_Empcode));
        assertEquals("R9TT30ABC12", text(asset, R.id.Txt_SerialNo));

        // Kept so that message waits for the dialog the agree click shows, not one shown before
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        asset.findViewById(R.id.Rl_IAgree).performClick();
        assertEquals("Thank you for accepting the asset policy agreement", message(before));
        // The employee's server row records the agreement as 1.
        assertEquals(1, Data.num(StubServer.data().find("employees", "EmployeeCode", "BM001"), "AssetPolicyAgree"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK on the thanks dialog sends the user back to the login screen.
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(asset).getComponent().getClassName());

        Dashboard again = logIn("BM001", "Bm@1234");
        // After logging in again, the stored flag is 1.
        assertEquals(1, (int) PreferenceManager.getAssetsAgree());
        again.findViewById(R.id.LL_Card_AssetPolicy).performClick();
        AgreementAsset agreed = (AgreementAsset) AppDriver.start(AppDriver.nextScreen(again));
        // Once the policy is agreed, the agree button is made invisible but keeps its place in the
        // layout.
        AppDriver.waitFor(() -> agreed.findViewById(R.id.Rl_IAgree).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void hqLocationPickedOnTheMapIsSaved() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.LL_Card_SetHeadquarter).performClick();
        SetHQLocation hq = (SetHQLocation) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The stored HQ point is shown as latitude and longitude joined by a comma and a space.
        AppDriver.waitFor(() -> text(hq, R.id.etSelectLocation).equals("18.5074, 73.8077"));
        assertEquals("Pune", text(hq, R.id.etHeadQuarterName));

        // The map screen opens on the stored point and hands back the point it holds.
        hq.findViewById(R.id.etSelectLocation).performClick();
        // The location field starts the map screen for a result; its intent is taken so the map
        // screen can be started by hand.
        Intent open = shadowOf(hq).getNextStartedActivityForResult().intent;
        SelectLocationFromMapActivity map = (SelectLocationFromMapActivity) AppDriver.start(open);
        // Done, with no point picked, hands back the point the map screen opened on.
        map.findViewById(R.id.tvDoneLocation).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The latitude extra carries the stored value back to within 1e-9.
        assertEquals(18.5074, shadowOf(map).getResultIntent().getDoubleExtra("locLati", 0), 1e-9);

        // A point picked on the map comes back the same way and is saved.
        PreferenceManager.putAddress("12 Law College Road");
        PreferenceManager.putState("Maharashtra");
        PreferenceManager.putCity("Pune");
        PreferenceManager.putAreaName("Shivajinagar");
        PreferenceManager.putPincode("411005");
        Intent picked = new Intent().putExtra("locLati", 18.53).putExtra("locLongi", 73.85);
        // Robolectric does not pass results between activities on its own, so the map's result is
        // delivered by hand with the intent that started it.
        shadowOf(hq).receiveResult(open, Activity.RESULT_OK, picked);
        // The field shows the picked point in the same comma-and-space form.
        assertEquals("18.53, 73.85", text(hq, R.id.etSelectLocation));
        Dialog before = ShadowDialog.getLatestDialog();
        hq.findViewById(R.id.tvSaveLocation).performClick();
        assertEquals("HQ Location Saved Successfully", message(before));
        // the notifications' update, sent with the save, and its reload are handled before the log out
        FieldWorkTest.awaitReplies();
        // The HQ row with id 2 holds the saved point and address.
        JsonObject stored = StubServer.data().find("headquarters", "HeadQuaterId", 2);
        assertEquals("18.53", Data.str(stored, "Latitude"));
        assertEquals("73.85", Data.str(stored, "Longitude"));
        assertEquals("12 Law College Road", Data.str(stored, "Address1"));
        assertEquals(122, Data.num(stored, "CityAreaId"));
        // OK on the success dialog logs the user out to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(hq).getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // of started screens empty.
        while (shadowOf(hq).getNextStartedActivity() != null) {
            // screens started before the login screen (the map) are not opened again
        }

        Dashboard again = logIn("BM001", "Bm@1234");
        again.findViewById(R.id.LL_Card_SetHeadquarter).performClick();
        SetHQLocation shown = (SetHQLocation) AppDriver.start(AppDriver.nextScreen(again));
        // After a new log in, the screen shows the saved point and address.
        AppDriver.waitFor(() -> text(shown, R.id.etSelectLocation).equals("18.53, 73.85"));
        assertEquals("12 Law College Road", text(shown, R.id.etAddress1));
    }

    @Test
    public void appUpdateCheckLetsTheDashboardGoOnAndTheStoreButtonOpensTheStore() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        // Gives the update check a second to answer before the dashboard is checked.
        AppDriver.settle(1000);
        // Play Core finds no store here: no update flow starts and the dashboard goes on.
        assertFalse(dashboard.isFinishing());
        ShadowActivity.IntentForResult started;
        // Drains every screen started for a result; none may carry request code 123.
        while ((started = shadowOf(dashboard).getNextStartedActivityForResult()) != null) {
            assertTrue(started.requestCode != 123);
        }
        // The store button is hidden, yet a click on it still starts its intent.
        assertEquals(View.GONE, dashboard.findViewById(R.id.fabPlayStore).getVisibility());
        dashboard.findViewById(R.id.fabPlayStore).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent views the market details URI of the app's own package.
        assertEquals("market://details?id=com.ralrotor.salesapps", store.getDataString());
    }
}
