/*
 * Robolectric tests that drive the tour-planning screens of regional and zonal managers. Each test
 * logs in, moves through screens by clicking their views, and checks what the screens show or what
 * the stub server's tables hold afterwards. Tests seed rows straight into `StubServer.data()`
 * before the screen that asks for them opens, and call `FieldWorkTest.awaitReplies()` before
 * acting on lists that arrive separately. Login, screen opening, date picking and row lookup come
 * from the static helpers of `TourPlanJobsTest`. The helpers in this class (`menu`,
 * `createScreen`, `next` and the picker-row finders) return screens or row texts for the tests to
 * continue from.
 */
package com.ralrotor.salesapps.Activities;

import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.logIn;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.messageShowing;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.open;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.pickDate;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.planOn;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.rowOf;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.rowTexts;
import static com.ralrotor.salesapps.Activities.TourPlanJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail.Market_Detail_Create_Rm;
import com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail.Rm_MarketDetail_List;
import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.RmPendingTourPlanListActivity;
import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.RmTourPlanListActivity;
import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.Rm_ApprovedTourPlanListActivity;
import com.ralrotor.salesapps.Activities.RmMarketDetail.Select_Field_OptionBy_RM;
import com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart.CreateStandardFareChat_EditByRm;
import com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart.StandardFareChartListByRm;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan.ZmPendingTourPlanListActivity;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan.ZmTourPlanListActivity;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Tour planning of a manager: the field-activity menu, the manager's monthly plans, a joint-visit plan. */
@RunWith(RobolectricTestRunner.class)
public class RmTourPlanJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so even the test that stops the server starts with
        // `startServer()` having been called.
        AppDriver.startServer();
    }

    /**
     * Logs in and clicks the tour-plan card on the dashboard; the cast throws `ClassCastException`
     * if that click opens any other screen.
     */
    private static Select_Field_OptionBy_RM menu(String code, String password) {
        return (Select_Field_OptionBy_RM) open(logIn(code, password), R.id.LL_Card_TourPlan);
    }

    /** Opens the manager's create screen from the daily tour plan list, once its lists have come. */
    private static RmTourPlanListActivity createScreen(String code, String password) {
        // The pending list is opened through the field-activity menu, so this helper works for any
        // login whose menu has the daily tour plan entry.
        RmPendingTourPlanListActivity list = (RmPendingTourPlanListActivity) open(menu(code, password), R.id.LL_DailyTP);
        // The list's own replies are allowed to land before the add button is clicked, so they are
        // not still pending once the create screen is in front.
        FieldWorkTest.awaitReplies();
        RmTourPlanListActivity create = (RmTourPlanListActivity) open(list, R.id.fabAdd);
        // the managers and the screen's lists come in replies of their own
        FieldWorkTest.awaitReplies();
        return create;
    }

    /**
     * Clicks the view and reads the class of the next screen's intent without starting it, so a
     * caller checks only where a click leads.
     */
    private static String next(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // `getComponent()` is read directly, so the intent must name its target class explicitly.
        return AppDriver.nextScreen(activity).getComponent().getClassName();
    }

    /** The manager's menu opens the monthly plans, market detail and fare chart; a month without plans says so. */
    @Test
    public void managerMenuOpensItsScreens() {
        // A ZM login reaches the same field-activity menu class as an RM, and its title is checked
        // first.
        Select_Field_OptionBy_RM menu = menu("ZM001", "Zm@1234");
        assertEquals("Field Activity", ((TextView) menu.findViewById(R.id.toolbar_title1)).getText().toString());
        // Each `next` call only inspects the intent, so the menu stays the current screen and the
        // next card can still be clicked on it.
        assertEquals(Rm_MarketDetail_List.class.getName(), next(menu, R.id.LL_Card_offline_MarketDetail));
        assertEquals(StandardFareChartListByRm.class.getName(), next(menu, R.id.LL_Card_StandardTP));
        RmPendingTourPlanListActivity list = (RmPendingTourPlanListActivity) open(menu, R.id.LL_DailyTP);
        TextView empty = list.findViewById(R.id.empty);
        // The empty label's text is waited for before its visibility is checked, since it appears
        // only once the month's (empty) reply has been handled.
        AppDriver.waitFor(() -> "No Tour Plan Found".equals(empty.getText().toString()));
        assertTrue(shown(list, R.id.empty));
    }

    /** A session the server has ended, on the manager's monthly plans: the server's message shows. */
    @Test
    public void anEndedSessionOnTheManagersPlansIsShown() {
        // RM001 is logged in and the menu's replies are awaited, so every earlier request runs
        // with a live session.
        Select_Field_OptionBy_RM menu = menu("RM001", "Rm@1234");
        FieldWorkTest.awaitReplies();
        // Drops the first session row; the test relies on the login's session being that first
        // row, so that the next request is answered with `SESSION_MSG`.
        StubServer.data().table("sessions").remove(0);
        open(menu, R.id.LL_DailyTP);
        // `messageShowing` must find a dialog carrying the server's session message; its OK button
        // is then clicked to close it.
        messageShowing(StubServer.SESSION_MSG).findViewById(R.id.Rl_Ok).performClick();
    }

    /** The RM's plans of the month; a pending plan is deleted; an approved past plan shows its partners. */
    @Test
    public void managerPlansListDeleteAndDetail() {
        // Plan 901 belongs to employee 3, the RM001 account, is dated today and has `IsApproved`
        // 0, so it shows as a pending plan in the current month's list.
        LocalDate today = LocalDate.now();
        JsonObject pending = new JsonObject();
        pending.addProperty("TourPlanId", 901);
        pending.addProperty("EmployeeId", 3);
        pending.addProperty("TourPlanDate", today.format(Data.DATE));
        pending.addProperty("TourPlanName", "RM pending beat");
        pending.addProperty("TourPlanType", "Customer Type");
        pending.addProperty("IsApproved", 0);
        StubServer.data().table("tourPlans").add(pending);

        RmPendingTourPlanListActivity list = (RmPendingTourPlanListActivity) open(menu("RM001", "Rm@1234"), R.id.LL_DailyTP);
        View grid = list.findViewById(R.id.lvTourPlan);
        // The expected row count is every employee-3 plan whose date falls in today's month,
        // counted after plan 901 is added. With, say, two seeded plans in the month plus 901, the
        // list must reach 3 rows.
        long inMonth = StubServer.data().where("tourPlans", "EmployeeId", 3).stream()
                .filter(p -> Data.date(p, "TourPlanDate").getMonth() == today.getMonth()).count();
        // Waits until the adapter holds exactly that count, so a partial or stale reply does not
        // satisfy the wait.
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() == inMonth);
        assertTrue(rowTexts(grid).contains("RM pending beat"));

        // The position from `rowOf` is used as a child index, so the row must be among the views
        // the list has laid out.
        int row = rowOf(grid, "RM pending beat");
        ((ViewGroup) grid).getChildAt(row).findViewById(R.id.ivDelete).performClick();
        // Deleting goes through two dialogs in order: the confirmation, and after the server
        // answers, the success message.
        messageShowing("Are you sure you want to delete this tour plan?").findViewById(R.id.Rl_Ok).performClick();
        messageShowing("Tour Plan Deleted Successfully").findViewById(R.id.Rl_Ok).performClick();
        // The list reloads with one row fewer, and the server row for 901 must be gone as well,
        // not just hidden.
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() == inMonth - 1);
        assertNull(StubServer.data().find("tourPlans", "TourPlanId", 901));

        // Yesterday's approved plan, in its month.
        TourPlanJobsTest.pickMonth(list, today.minusDays(1), "Joint work Kothrud");
        // `pickMonth` switches the list to the month of yesterday. On the first day of a month
        // that is the previous month, so the approved plan would not be in the list showing
        // today's month.
        int past = rowOf(grid, "Joint work Kothrud");
        ((AbsListView) grid).performItemClick(((ViewGroup) grid).getChildAt(past), past, past);
        // The item click only queues the detail intent; `AppDriver.start` launches it so the
        // partners screen can be inspected.
        Rm_ApprovedTourPlanListActivity detail = (Rm_ApprovedTourPlanListActivity) AppDriver.start(AppDriver.nextScreen(list));
        View partners = detail.findViewById(R.id.lvTourPlan);
        // Exactly one partner row is expected for that approved plan, and its texts must include
        // the partner's name.
        AppDriver.waitFor(() -> ((AbsListView) partners).getAdapter().getCount() == 1);
        assertTrue(rowTexts(partners).toString(), rowTexts(partners).contains("Shree Ganesh Medical"));
    }

    /** The RM's markets are those of the BMs below; a new market of a BM's wholesalers is saved for that BM. */
    @Test
    public void managerMarketDetailForABm() {
        // The expected market count is the number of markets owned by employees 4, 5 or 6, the BMs
        // under the RM, matched on the id read as a string.
        Rm_MarketDetail_List markets = (Rm_MarketDetail_List) open(menu("RM001", "Rm@1234"), R.id.LL_Card_offline_MarketDetail);
        View list = markets.findViewById(R.id.lvMarketList);
        long ofBms = StubServer.data().table("markets").asList().stream()
                .filter(m -> List.of("4", "5", "6").contains(Data.str(m.getAsJsonObject(), "EmployeeId"))).count();
        AppDriver.waitFor(() -> ((AbsListView) list).getAdapter().getCount() == ofBms);
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Andheri Market"));

        // The add button opens the create screen; its areas and customer types must arrive before
        // `createMarket` fills the form.
        Market_Detail_Create_Rm create = (Market_Detail_Create_Rm) open(markets, R.id.fabAdd);
        // the areas and the customer types come in replies of their own
        FieldWorkTest.awaitReplies();
        TourPlanJobsTest.createMarket(create, "Dadar Wholesale Market", "Dadar (Mumbai)", "Wholesaler");

        // The new market is found by name. It must be stored under employee 5 with a one-element
        // partner id array. `toString()` compares the JSON text, so `[5]` holds numbers, not
        // quoted strings.
        JsonObject market = StubServer.data().find("markets", "TerritoryMarketName", "Dadar Wholesale Market");
        assertNotNull(market);
        assertEquals(5, Data.num(market, "EmployeeId"));
        assertEquals("[5]", market.get("BusinessPartnerIds").toString());
    }

    /** The RM gives a BM's break-up its HQ fare; the fare is the BM's. */
    @Test
    public void managerStandardFareChart() {
        // The fare list's replies are awaited before the add button, so the create screen opens
        // after the list's requests have finished.
        StandardFareChartListByRm fares = (StandardFareChartListByRm) open(menu("RM001", "Rm@1234"), R.id.LL_Card_StandardTP);
        FieldWorkTest.awaitReplies();
        CreateStandardFareChat_EditByRm create = (CreateStandardFareChat_EditByRm) open(fares, R.id.fabAdd);
        RecyclerView rows = create.findViewById(R.id.lvMarketDetail);
        // The break-up rows arrive asynchronously; both a non-null adapter and at least one item
        // are needed before a row can be looked up.
        AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the travel types (the rows' spinners) come in a reply of their own
        FieldWorkTest.awaitReplies();
        // The Andheri row is ticked and given travel type position 1, distance 5 and fare 20; the
        // save must carry these values into the fare record.
        View row = rows.getChildAt(rowOf(rows, "Andheri"));
        ((android.widget.CheckBox) row.findViewById(R.id.cbMarketName)).setChecked(true);
        ((android.widget.Spinner) row.findViewById(R.id.spinnerRowModeOfTravel)).setSelection(1);
        ((TextView) row.findViewById(R.id.etRowDistanceKM)).setText("5");
        ((TextView) row.findViewById(R.id.etRowFare)).setText("20");
        AppDriver.settle(100);
        // Submit is clicked only after the row has been edited, and the success dialog must appear
        // before the record is read from the server.
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Standard Fare Chart Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        // The saved fare is found by break-up id 3, the id the Andheri row is expected to carry.
        JsonObject fare = StubServer.data().find("fareCharts", "TerritoryBreakupId", 3);
        assertNotNull(fare);
        // Spinner position 1 is expected to be stored as "HQ", and the fare as the string "20",
        // under BM employee 5 rather than the RM.
        assertEquals(5, Data.num(fare, "EmployeeId"));
        assertEquals("HQ", Data.str(fare, "ModeOfTravel"));
        assertEquals("20", Data.str(fare, "Fare"));
    }

    /** What the manager's create screen checks before it asks the server: a BM, a date, a partner; a taken date is refused. */
    @Test
    public void managerCreateScreenChecks() {
        // With nothing chosen, search is refused with a message to select a business partner. That
        // dialog is closed before submit is tried, so its own message can be matched next.
        RmTourPlanListActivity create = createScreen("RM001", "Rm@1234");
        create.findViewById(R.id.tvSearch).performClick();
        messageShowing("Select Business Partner!").findViewById(R.id.Rl_Ok).performClick();
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Please select at least 12 Business Partner from search result.").findViewById(R.id.Rl_Ok).performClick();
        // A plan for employee 3 two days ahead is added after the create screen has opened, so the
        // refusal can only come from a check made when the date is picked.
        LocalDate taken = LocalDate.now().plusDays(2);
        JsonObject plan = new JsonObject();
        plan.addProperty("TourPlanId", 906);
        plan.addProperty("EmployeeId", 3);
        plan.addProperty("TourPlanDate", taken.format(Data.DATE));
        plan.addProperty("TourPlanName", "RM planned day");
        plan.addProperty("TourPlanType", "Customer Type");
        plan.addProperty("IsApproved", 0);
        StubServer.data().table("tourPlans").add(plan);
        // Picking the taken date must raise "Tour Plan Already Created!".
        pickDate(create, R.id.etPreferredDay, taken);
        messageShowing("Tour Plan Already Created!").findViewById(R.id.Rl_Ok).performClick();
        // Exactly one employee-3 plan remains on that date, proving the refusal added no second
        // plan.
        assertEquals(1, StubServer.data().where("tourPlans", "EmployeeId", 3).stream()
                .filter(p -> Data.str(p, "TourPlanDate").equals(taken.format(Data.DATE))).count());
    }

    /** An other-work plan submitted while the server cannot be reached says it was not saved. */
    @Test
    public void managerIsToldAnUnsentPlanWasNotSaved() {
        RmTourPlanListActivity create = createScreen("RM001", "Rm@1234");
        // The other-work option is chosen and a date four days ahead is picked; the date's replies
        // are awaited before the work type is chosen from its list dialog.
        create.findViewById(R.id.rb_Otherplanwork).performClick();
        pickDate(create, R.id.etPreferredDay, LocalDate.now().plusDays(4));
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.etOtherWork).performClick();
        TourPlanJobsTest.pickInListDialog("Training");
        // The port is read from the app's base URL before the server stops, so the same address
        // can be served again afterwards.
        int port = android.net.Uri.parse(PreferenceManager.getBaseUrl()).getPort();
        StubServer.stop();
        try {
            // With the other-work option chosen, the search button sends the plan; with the server
            // down, the failure message must show.
            create.findViewById(R.id.tvSearch).performClick();
            messageShowing("Could not save the tour plan. Please try again.").findViewById(R.id.Rl_Ok).performClick();
        } finally {
            // The restart sits in `finally`, so the server comes back on the same port even when
            // the dialog check throws.
            StubServer.start(port);
        }
    }

    /** Adds to the server a plan of today awaiting approval. */
    static void addPendingPlan(int tourPlanId, int employeeId, String name, String type) {
        // Builds a plan row with the same fields the inline seeded plans use. Its date is today in
        // `Data.DATE` format and `IsApproved` is 0, the state the lists show as pending.
        JsonObject plan = new JsonObject();
        plan.addProperty("TourPlanId", tourPlanId);
        plan.addProperty("EmployeeId", employeeId);
        plan.addProperty("TourPlanDate", LocalDate.now().format(Data.DATE));
        plan.addProperty("TourPlanName", name);
        plan.addProperty("TourPlanType", type);
        plan.addProperty("IsApproved", 0);
        StubServer.data().table("tourPlans").add(plan);
    }

    /** A screen no code opens, when opened: the ZM's own plans of the month with their status. */
    @Test
    public void zonalManagersPendingPlansWhenOpened() {
        // Plan 905 belongs to employee 2, the ZM001 account; the ZM's list must then hold exactly
        // this one row.
        addPendingPlan(905, 2, "ZM review day", "Other Work");
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        // The list is started by an explicit intent from the dashboard instead of by a click.
        Activity list = AppDriver.start(new android.content.Intent(dashboard, ZmPendingTourPlanListActivity.class));
        View grid = list.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() == 1);
        List<String> row = rowTexts(grid);
        // The row's texts must carry both the plan name and the status "Pending" for `IsApproved`
        // 0.
        assertTrue(row.toString(), row.contains("ZM review day"));
        assertTrue(row.toString(), row.contains("Pending"));
    }

    /** Screens no code opens, when opened: the ZM picks the RM and month, opens a plan and keeps one of its two partners. */
    @Test
    public void zonalManagerDecidesOnAJuniorsPlanWhenOpened() {
        // Plan 907 of employee 3 gets two partner rows: detail 908 for partner 1 and detail 909
        // for partner 2 (907 + bp).
        addPendingPlan(907, 3, "RM pending review", "Customer Type");
        for (int bp = 1; bp <= 2; bp++) {
            JsonObject detail = new JsonObject();
            detail.addProperty("TourPlanDetailId", 907 + bp);
            detail.addProperty("TourPlanId", 907);
            detail.addProperty("BusinessPartnerId", bp);
            StubServer.data().table("tourPlanDetails").add(detail);
        }
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        Activity plans = AppDriver.start(new android.content.Intent(dashboard, ZmTourPlanListActivity.class));
        // the RMs come in a reply of their own
        FieldWorkTest.awaitReplies();
        // The RM picker is opened and the row naming RM001 is chosen by its first text.
        plans.findViewById(R.id.Search_BpList).performClick();
        TourPlanJobsTest.pickInListDialog(rmRowOf());
        // The month search opens an alert dialog whose positive button confirms the month.
        plans.findViewById(R.id.Search_TourList).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // the list asked for when the RM was picked comes first, so that it cannot replace the month's
        FieldWorkTest.awaitReplies();
        View grid = plans.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() > 0);
        // Clicking the pending plan queues the partners screen, which is then started. Its list
        // must show both partners before one is picked.
        int row = rowOf(grid, "RM pending review");
        ((AbsListView) grid).performItemClick(((ViewGroup) grid).getChildAt(row), row, row);
        Activity partners = AppDriver.start(AppDriver.nextScreen(plans));
        AbsListView list = partners.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Only the "Sai Pharma" row is clicked before submit, so the other partner is left
        // unpicked.
        int keep = rowOf(list, "Sai Pharma");
        list.performItemClick(list.getChildAt(keep), keep, keep);
        partners.findViewById(R.id.tvSubmit).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        // After the save, plan 907 must have `IsApproved` 3. Detail 909 must have `TPDEIsApproved`
        // 1 and detail 908 must have 2, so the picked partner is expected to be partner 2.
        assertEquals(3, Data.num(StubServer.data().find("tourPlans", "TourPlanId", 907), "IsApproved"));
        assertEquals(1, Data.num(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 909), "TPDEIsApproved"));
        assertEquals(2, Data.num(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 908), "TPDEIsApproved"));
    }

    /** The picker's row that names RM001. */
    private static String rmRowOf() {
        // Waits for a dialog that holds the list view, since the picker opens after a click and
        // may fill later.
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.listView) != null);
        ListView rows = FieldWorkTest.shownDialog().findViewById(R.id.listView);
        // Each row is built fresh through the adapter's `getView` with no recycled view, so rows
        // not laid out on screen are read too.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            TourPlanJobsTest.collect(rows.getAdapter().getView(i, null, rows), texts);
            if (texts.toString().contains("RM001")) {
                // Returns the first text of the first row naming RM001; that text is what
                // `pickInListDialog` is given to select the row.
                return texts.get(0);
            }
        }
        throw new AssertionError("RM001 not offered");
    }

    /** The ZM's RM picker, when opened: what is typed filters the RMs, and a cleared search shows them all again. */
    @Test
    public void zonalManagersRmPickerFilters() {
        // The copy is a deep copy, so giving it id 7 and code RM002 leaves the original RM001 row
        // unchanged.
        JsonObject rm2 = StubServer.data().find("employees", "EmployeeCode", "RM001").deepCopy();
        rm2.addProperty("EmployeeId", 7);
        rm2.addProperty("EmployeeCode", "RM002");
        StubServer.data().table("employees").add(rm2);
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        Activity plans = AppDriver.start(new android.content.Intent(dashboard, ZmTourPlanListActivity.class));
        // the RMs come in a reply of their own
        FieldWorkTest.awaitReplies();
        plans.findViewById(R.id.Search_BpList).performClick();
        // Called only for its wait: it returns once the picker's list holds a row naming RM001.
        rmRowOf();
        Dialog picker = FieldWorkTest.shownDialog();
        ListView rows = picker.findViewById(R.id.listView);
        TextView search = picker.findViewById(R.id.etSearch);
        // The picker must offer both RMs. The counts are checked right after each `setText` with
        // no wait, so the filter must apply at once, and clearing the search must bring back both
        // rows.
        assertEquals(2, rows.getAdapter().getCount());
        search.setText("RM002");
        assertEquals(1, rows.getAdapter().getCount());
        search.setText("");
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** The ZM joins an RM's plan of a day: the RMs with a plan that day, the RM's partners, submit. */
    @Test
    public void zonalManagerJoinsAnRmPlan() {
        // An approved plan of employee 3 three days ahead, with partners 1 and 2 as details 904
        // and 905, gives the ZM an RM with a plan on that day.
        LocalDate day = LocalDate.now().plusDays(3);
        JsonObject rmPlan = new JsonObject();
        rmPlan.addProperty("TourPlanId", 903);
        rmPlan.addProperty("EmployeeId", 3);
        rmPlan.addProperty("TourPlanDate", day.format(Data.DATE));
        rmPlan.addProperty("TourPlanName", "RM Kothrud visit");
        rmPlan.addProperty("TourPlanType", "Customer Type");
        rmPlan.addProperty("IsApproved", 1);
        StubServer.data().table("tourPlans").add(rmPlan);
        for (int bp = 1; bp <= 2; bp++) {
            JsonObject detail = new JsonObject();
            detail.addProperty("TourPlanDetailId", 903 + bp);
            detail.addProperty("TourPlanId", 903);
            detail.addProperty("BusinessPartnerId", bp);
            StubServer.data().table("tourPlanDetails").add(detail);
        }

        RmTourPlanListActivity create = createScreen("ZM001", "Zm@1234");
        // The date is picked before the by-RM option, so the RMs offered are those with a plan on
        // that date.
        pickDate(create, R.id.etPreferredDay, day);
        // the date's duplicate check comes in a reply of its own
        FieldWorkTest.awaitReplies();
        ((android.widget.RadioButton) create.findViewById(R.id.rb_ByRM)).setChecked(true);
        // the RMs with a plan that day come in a reply of their own
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.etBusinessManager).performClick();
        TourPlanJobsTest.pickInListDialog(rmRow());
        create.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = create.findViewById(R.id.lvBusinessPartner);
        // The search must list both partners of the RM's plan; `Img_Add` then adds them to the
        // plan before submit.
        AppDriver.waitFor(() -> found.getAdapter().getItemCount() == 2);
        create.findViewById(R.id.Img_Add).performClick();
        create.findViewById(R.id.Rl_Submit).performClick();
        // This success message includes literal quotation marks, so the match text carries them.
        messageShowing("\"Tour Plan Saved Successfully\"").findViewById(R.id.Rl_Ok).performClick();

        // The new plan belongs to employee 2 and has type "By RM". Its joint employee ids are the
        // JSON text `["3"]`, with string elements, unlike the numeric `[5]` of the market.
        JsonObject plan = planOn(2, day);
        assertNotNull(plan);
        assertEquals("By RM", Data.str(plan, "TourPlanType"));
        assertEquals("[\"3\"]", plan.get("JointEmployeeIds").toString());
        // Both partners found for the RM's plan must be saved as details of the new plan, looked
        // up by its id read as a string.
        assertEquals(2, StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size());
    }

    /** The RM row as the RM picker shows it. */
    private static String rmRow() {
        // Unlike `rmRowOf`, only row 0 is read, after waiting for a non-empty adapter, and it must
        // name RM001 or the assertion fails.
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.listView) != null);
        ListView rms = FieldWorkTest.shownDialog().findViewById(R.id.listView);
        AppDriver.waitFor(() -> rms.getAdapter() != null && rms.getAdapter().getCount() > 0);
        List<String> texts = new java.util.ArrayList<>();
        TourPlanJobsTest.collect(rms.getAdapter().getView(0, null, rms), texts);
        assertTrue(texts.toString(), texts.toString().contains("RM001"));
        return texts.get(0);
    }

    /** The ZM looks at the by-employee option, goes back to customer type and finds a BM's partners. */
    @Test
    public void zonalManagerBackFromByEmployeeSeesPartners() {
        RmTourPlanListActivity create = createScreen("ZM001", "Zm@1234");
        ((android.widget.RadioButton) create.findViewById(R.id.rb_ByRM)).setChecked(true);
        FieldWorkTest.awaitReplies();
        ((android.widget.RadioButton) create.findViewById(R.id.rb_Customertype)).setChecked(true);
        create.findViewById(R.id.etBusinessManager).performClick();
        // BM001 is picked by its first text, and `Img_Save` confirms the picker's choice before
        // the date is set.
        Dialog picker = TourPlanJobsTest.pickInListDialog(bmRow("BM001"));
        picker.findViewById(R.id.Img_Save).performClick();
        pickDate(create, R.id.etPreferredDay, LocalDate.now().plusDays(4));
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = create.findViewById(R.id.lvBusinessPartner);
        // After switching back, the BM's three partners must appear, as they do for an RM who
        // never chose the by-employee option.
        AppDriver.waitFor(() -> found.getAdapter().getItemCount() == 3);
    }

    /** The manager picker's row that names the code. */
    private static String bmRow(String code) {
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.listView) != null);
        ListView rows = FieldWorkTest.shownDialog().findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            TourPlanJobsTest.collect(rows.getAdapter().getView(i, null, rows), texts);
            if (texts.toString().contains(code)) {
                return texts.get(0);
            }
        }
        throw new AssertionError(code + " not offered");
    }

    /** The RM plans a joint visit with a BM: BM, date, search of the BM's partners, two ticks, submit. */
    @Test
    public void managerCreatesAJointVisitPlan() {
        RmTourPlanListActivity create = createScreen("RM001", "Rm@1234");
        // The manager picker is scanned by hand. The loop has no break, so `bm` ends as the last
        // row naming BM001, or stays -1 if none does.
        create.findViewById(R.id.etBusinessManager).performClick();
        AppDriver.waitFor(() -> FieldWorkTest.shownDialog() != null && FieldWorkTest.shownDialog().findViewById(R.id.listView) != null);
        Dialog picker = FieldWorkTest.shownDialog();
        ListView managers = picker.findViewById(R.id.listView);
        int bm = -1;
        for (int i = 0; i < managers.getAdapter().getCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            TourPlanJobsTest.collect(managers.getAdapter().getView(i, null, managers), texts);
            if (texts.toString().contains("BM001")) {
                bm = i;
            }
        }
        // The item click passes a null view; only the position and id select the row, and
        // `Img_Save` confirms it.
        managers.performItemClick(null, bm, bm);
        picker.findViewById(R.id.Img_Save).performClick();
        // The manager field must then show a text naming BM001.
        assertTrue(((TextView) create.findViewById(R.id.etBusinessManager)).getText().toString().contains("BM001"));

        LocalDate day = LocalDate.now().plusDays(4);
        pickDate(create, R.id.etPreferredDay, day);
        // the date's duplicate check (and the picked BM's lists) come in replies of their own
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = create.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> found.getAdapter().getItemCount() == 3);
        // The recycler is laid out with room for its rows, so the first two exist as child views
        // for `getChildAt`.
        FieldWorkTest.layOut(found, 3000);
        // Only two of the three found partners are ticked; `Img_Add` adds the ticked ones before
        // submit.
        found.getChildAt(0).findViewById(R.id.ivCheckMark).performClick();
        found.getChildAt(1).findViewById(R.id.ivCheckMark).performClick();
        create.findViewById(R.id.Img_Add).performClick();
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        // Closing the success dialog must also finish the create screen.
        assertTrue(create.isFinishing());

        JsonObject plan = planOn(3, day);
        assertNotNull(plan);
        // The plan name is "TPN" plus the picked date with its slashes removed. A date formatted
        // with two slashes becomes "TPN" followed by its digits alone.
        assertEquals("TPN" + day.format(Data.DATE).replace("/", ""), Data.str(plan, "TourPlanName"));
        // The joint employee is the BM, stored as the string "4". Only the two ticked partners
        // become details.
        assertEquals("[\"4\"]", plan.get("JointEmployeeIds").toString());
        List<JsonObject> details = StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
        assertEquals(2, details.size());
    }
}
