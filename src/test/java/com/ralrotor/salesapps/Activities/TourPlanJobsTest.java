/*
 * Drives the app's tour-planning screens under Robolectric and checks what they store in
 * StubServer's tables. The screens covered are the field-activity menu, the monthly plan list, the
 * create, copy, amend and resubmit flows for a day plan, and the market, territory break-up and
 * fare-chart screens. Each test logs in, clicks through screens with open or AppDriver.nextScreen
 * plus AppDriver.start, and waits with AppDriver.waitFor or FieldWorkTest.awaitReplies before
 * reading a view, because the screens fill themselves from replies that arrive later. Shared
 * helpers read the visible texts of laid-out rows, set the platform date and month pickers, and
 * tap list-dialog rows by their text. Some tests add rows to the tables before opening a screen,
 * so that the screen's first request returns them.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.BmTourPlan.BMTourPlanOptions;
import com.ralrotor.salesapps.Activities.BmTourPlan.LoadTPBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.SaveLoadTPBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.SavedTourPlan;
import com.ralrotor.salesapps.Activities.BmTourPlan.SavedTourPlanSearchActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.TPBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanListActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanSearch1Activity;
import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanSearchActivity;
import com.ralrotor.salesapps.Activities.BmTourPlan.UpdateTPBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.StandardFearChat.Create_StandardFareChart_Edit;
import com.ralrotor.salesapps.Activities.StandardFearChat.Standard_Fare_Chat_List;
import com.ralrotor.salesapps.Activities.TerritoryBreakUp.Offline_TerritoryType;
import com.ralrotor.salesapps.Activities.TerritoryBreakUp.Offline_TerritoryTypeList;
import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Activity_Terretory_Market_Details;
import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Offline_TerritoryMarketApprovedList;
import com.ralrotor.salesapps.Activities.TerritoryMarketDetails.Offline_TerritoryMarketList;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanInfo;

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

/** Tour planning of a BM: the field-activity menu, the monthly plans, a new day plan, a past plan's partners. */
@RunWith(RobolectricTestRunner.class)
public class TourPlanJobsTest {

    /**
     * Runs before every test.
     */
    @Before
    public void setUp() {
        // Every screen below sends its requests to this server, so it must be running before the
        // first screen opens.
        AppDriver.startServer();
    }

    /**
     * Goes from the login screen to the dashboard. A login that starts any screen other than
     * Dashboard makes the cast throw ClassCastException, so a wrong code or password fails here.
     */
    static Dashboard logIn(String code, String password) {
        // Emptied before each login, so a second logIn in the same test starts from the same
        // session state as the first.
        PreferenceManager.putSessionId("");
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        // nextScreen gives the intent the login fired; start creates that activity, so the
        // dashboard's requests go out from this point.
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and a dialog one of them shows) come before the next step
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /** Clicks the view and opens the screen it starts. */
    static Activity open(Activity from, int id) {
        // Throws NullPointerException if the id is not in the screen's layout. Only the intent
        // fired by this click is started.
        from.findViewById(id).performClick();
        return AppDriver.start(AppDriver.nextScreen(from));
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The message dialog once it shows the text, after replies have arrived. */
    static Dialog messageShowing(String text) {
        // Polls until the latest dialog is showing with exactly this message. An earlier dialog
        // that is still showing a different message does not satisfy it, and neither does a dialog
        // that has no Txt_Message view.
        AppDriver.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.Txt_Message) != null
                    && text.equals(((TextView) d.findViewById(R.id.Txt_Message)).getText().toString());
        });
        // Read again after the wait; this is the same dialog the condition matched, since no step
        // runs in between.
        return ShadowDialog.getLatestDialog();
    }

    /** The rows a list or grid shows, laid out. */
    static List<String> rowTexts(View list) {
        // Lets pending work run and then lays the list out, so that its rows exist as child views.
        // Only the current children are walked, so adapter items that were never turned into a
        // child view are left out of the result.
        AppDriver.settle(100);
        FieldWorkTest.layOut(list, 4000);
        List<String> texts = new java.util.ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            collect(group.getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Walks the tree depth first and appends each visible, non-blank TextView text, trimmed, in
     * tree order. For a row holding a "Kothrud beat" label and a hidden status label, only
     * "Kothrud beat" is added.
     */
    static void collect(View view, List<String> texts) {
        // A hidden view stops the walk, so texts inside a hidden container are skipped even if the
        // views themselves are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !((TextView) view).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Picks the date in the screen's date picker. */
    static void pickDate(Activity activity, int fieldId, LocalDate date) {
        // Relies on the click opening a DatePickerDialog as the latest dialog; any other dialog
        // type makes the cast throw.
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 while java.time months run from 1, so March (getMonthValue
        // 3) is set as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button is what delivers the date to the screen's listener; updateDate alone
        // only moves the picker.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
    }

    /** Taps the row whose text is the item in the list dialog that shows (not an earlier, dismissed one); returns the dialog. */
    static Dialog pickInListDialog(String item) {
        // Waits on whichever dialog is showing at each poll, so a dismissed dialog that still has
        // the item cannot satisfy the wait.
        try {
            AppDriver.waitFor(() -> rowIn(FieldWorkTest.shownDialog(), item) >= 0);
        } catch (AssertionError e) {
            // Rethrown with the item text, so a failed run names the row it could not find.
            throw new AssertionError(item + " not in the list of a showing dialog");
        }
        Dialog dialog = FieldWorkTest.shownDialog();
        ListView list = dialog.findViewById(R.id.listView);
        int i = rowIn(dialog, item);
        // The row view comes fresh from the adapter and is not attached to the list. Both the
        // position and the id passed are the row's index.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return dialog;
    }

    /** The position of the item in the dialog's list, or -1. */
    static int rowIn(Dialog dialog, String item) {
        // Gives -1 in every case where there is nothing to search: no dialog, no listView in it,
        // or no adapter.
        ListView list = dialog == null ? null : dialog.findViewById(R.id.listView);
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            // Each row view is built fresh with no recycled view and is searched with collect, so
            // only exact, trimmed, visible texts match. The first matching row wins.
            collect(list.getAdapter().getView(i, null, list), texts);
            if (texts.contains(item)) {
                return i;
            }
        }
        return -1;
    }

    static List<JsonObject> plansOf(int employeeId) {
        // Every tourPlans row whose EmployeeId equals the given id.
        return StubServer.data().where("tourPlans", "EmployeeId", employeeId);
    }

    static JsonObject planOn(int employeeId, LocalDate date) {
        for (JsonObject plan : plansOf(employeeId)) {
            // Matches the date by its text in Data.DATE format, so the stored TourPlanDate must be
            // written in that same format to be found.
            if (Data.str(plan, "TourPlanDate").equals(date.format(Data.DATE))) {
                return plan;
            }
        }
        // null when the employee has no plan on that day, which the refused and incomplete-create
        // tests rely on.
        return null;
    }

    private BMTourPlanOptions bmMenu() {
        // The BM001 login; later checks in the tests read employee 4's rows.
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        return (BMTourPlanOptions) open(dashboard, R.id.LL_Card_TourPlan);
    }

    /** The BM's field-activity menu: monthly tour plan and market detail; territory hidden; fare chart only without GPS. */
    @Test
    public void fieldActivityMenuShowsItsCards() {
        BMTourPlanOptions menu = bmMenu();
        assertEquals("Field Activity", ((TextView) menu.findViewById(R.id.toolbar_title1)).getText().toString());
        // Checks the daily tour plan card and the market detail card are shown, and the territory
        // and standard fare chart cards are not.
        assertTrue(shown(menu, R.id.LL_DailyTP));
        assertTrue(shown(menu, R.id.LL_Card_offline_MarketDetail));
        assertFalse(shown(menu, R.id.LL_Card_offline_Territory));
        assertFalse(shown(menu, R.id.Card_StandardTP));
        // Clicking the daily card must start the monthly plan list; next only inspects the intent
        // and does not create that screen.
        assertEquals(TourPlanListActivity.class.getName(), next(menu, R.id.LL_DailyTP));
        // the menu's reply comes before the next user logs in, so that it cannot end that login's step early
        FieldWorkTest.awaitReplies();

        // The second BM gets the standard fare chart card that BM001's menu hides.
        Dashboard noGps = logIn("BM002", "Bm2@1234");
        noGps.findViewById(R.id.LL_Card_TourPlan).performClick();
        BMTourPlanOptions menu2 = (BMTourPlanOptions) AppDriver.start(AppDriver.nextScreen(noGps));
        assertTrue(shown(menu2, R.id.Card_StandardTP));
    }

    /**
     * Clicks and returns the class name of the screen the click started, without creating that
     * screen, so the screen's own requests are never sent.
     */
    private static String next(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppDriver.nextScreen(activity).getComponent().getClassName();
    }

    /** The month's plans with their status; a pending plan is deleted; a past plan opens its partners. */
    @Test
    public void monthlyPlansListDeleteAndOpenAPastPlan() {
        LocalDate today = LocalDate.now();
        // A plan dated today, so it lands in the list's current month. IsApproved 0 is the state
        // the create tests call pending.
        JsonObject pending = new JsonObject();
        pending.addProperty("TourPlanId", 900);
        pending.addProperty("EmployeeId", 4);
        pending.addProperty("TourPlanDate", today.format(Data.DATE));
        pending.addProperty("TourPlanName", "Pending beat");
        pending.addProperty("TourPlanType", "Customer Type");
        pending.addProperty("IsApproved", 0);
        StubServer.data().table("tourPlans").add(pending);

        TourPlanListActivity list = (TourPlanListActivity) open(bmMenu(), R.id.LL_DailyTP);
        View grid = list.findViewById(R.id.lvTourPlan);
        // The expected row count: employee 4's plans, including the one just added, whose date
        // falls in today's month.
        long inMonth = plansOf(4).stream().filter(p -> Data.date(p, "TourPlanDate").getMonth() == today.getMonth()).count();
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() == inMonth);
        // ivTotalRecord must show the same count as the grid, as text.
        assertEquals(String.valueOf(inMonth), ((TextView) list.findViewById(R.id.ivTotalRecord)).getText().toString());
        List<String> rows = rowTexts(grid);
        assertTrue(rows.toString(), rows.contains("Pending beat"));
        assertTrue(rows.toString(), rows.contains("Kothrud beat"));

        // Looked up after layout, so the child index points at the row view that holds the delete
        // icon.
        int row = rowOf(grid, "Pending beat");
        ((ViewGroup) grid).getChildAt(row).findViewById(R.id.ivDelete).performClick();
        // Deleting asks for confirmation first; the success message only follows Rl_Ok on the
        // confirm dialog.
        Dialog confirm = messageShowing("Are you sure you want to delete this tour plan?");
        confirm.findViewById(R.id.Rl_Ok).performClick();
        messageShowing("Tour Plan Deleted Successfully").findViewById(R.id.Rl_Ok).performClick();
        // The list reloads with one row fewer, and the row with TourPlanId 900 is gone from the
        // table.
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() == inMonth - 1);
        assertEquals(null, StubServer.data().find("tourPlans", "TourPlanId", 900));

        // An approved plan of an earlier day (in its month) shows its partners.
        pickMonth(list, today.minusDays(1), today.minusDays(1).format(Data.DATE));
        // The past plan's row is found by its date text. When today is the first of a month,
        // yesterday falls in the previous month, which pickMonth has already moved to.
        int past = rowOf(grid, today.minusDays(1).format(Data.DATE));
        ((AbsListView) grid).performItemClick(((ViewGroup) grid).getChildAt(past), past, past);
        LoadTPBusiPartnerListActivity partners = (LoadTPBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(list));
        View partnerList = partners.findViewById(R.id.lvBusinessPartner);
        // The partner screen loads its list asynchronously; the test expects exactly two partners
        // for this plan.
        AppDriver.waitFor(() -> ((AbsListView) partnerList).getAdapter().getCount() == 2);
        List<String> names = rowTexts(partnerList);
        assertTrue(names.toString(), names.contains("Shree Ganesh Medical"));
        assertTrue(names.toString(), names.contains("Sai Pharma"));
    }

    /** A month without plans opens the create screen; back from it, the user stays on the list. */
    @Test
    public void backFromCreateOnAnEmptyMonthStaysOnTheList() {
        // The list's own replies must arrive before the month changes, so that its first load
        // cannot overwrite the month picked next.
        TourPlanListActivity list = (TourPlanListActivity) open(bmMenu(), R.id.LL_DailyTP);
        FieldWorkTest.awaitReplies();
        // Three months ahead is expected to be empty, and then the list itself starts the create
        // screen with no click.
        pickMonth(list, LocalDate.now().plusMonths(3));
        Intent create = AppDriver.nextScreen(list);
        assertEquals(TourPlanSearchActivity.class.getName(), create.getComponent().getClassName());
        // Sends the create screen back with RESULT_CANCELED, as if the user pressed back.
        shadowOf(list).receiveResult(create, Activity.RESULT_CANCELED, null);
        FieldWorkTest.awaitReplies();
        // After the cancelled result, no further screen is started, so the list does not reopen
        // create; it stays on an empty month with a total of 0.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals("0", ((TextView) list.findViewById(R.id.ivTotalRecord)).getText().toString());
    }

    /** Picks the day's month in the list's month picker and waits for the row text to show. */
    static void pickMonth(Activity list, LocalDate day, String row) {
        // Moves to the day's month, then waits until some row text equals the given text, such as
        // the day's date.
        pickMonth(list, day);
        View grid = list.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> rowTexts(grid).contains(row));
    }

    /** Picks the day's month in the list's month picker and waits for the replies. */
    static void pickMonth(Activity list, LocalDate day) {
        // The calendar icon opens an AlertDialog built from NumberPickers, not a DatePickerDialog.
        list.findViewById(R.id.Img_Calender).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        findPickers(picker.getWindow().getDecorView(), wheels);
        // findPickers meets the wheels depth first, so the month wheel is first and the year wheel
        // second. The month wheel counts from 0, so March is set as 2.
        wheels.get(0).setValue(day.getMonthValue() - 1);
        wheels.get(1).setValue(day.getYear());
        // DatePickerDialog.BUTTON_POSITIVE is the DialogInterface constant, so it names the
        // AlertDialog's positive button too.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // the list asked for with the former month comes first, so that it cannot replace the picked month's
        FieldWorkTest.awaitReplies();
    }

    /**
     * Collects NumberPickers depth first. A picker's own children are not searched.
     */
    static void findPickers(View view, List<android.widget.NumberPicker> pickers) {
        if (view instanceof android.widget.NumberPicker) {
            pickers.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    static int rowOf(View grid, String text) {
        // Called only to settle and lay out the grid; its returned texts are not used.
        rowTexts(grid);
        ViewGroup group = (ViewGroup) grid;
        for (int i = 0; i < group.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            collect(group.getChildAt(i), texts);
            // Exact match of a trimmed visible text, first row wins. The returned value is a child
            // index, which equals the adapter position only while the list shows its first item at
            // the top; the tests pass it as a position to performItemClick.
            if (texts.contains(text)) {
                return i;
            }
        }
        // A text that is not on any laid-out row fails the test here rather than returning -1.
        throw new AssertionError(text + " not shown");
    }

    private TourPlanSearchActivity createScreen() {
        TourPlanListActivity list = (TourPlanListActivity) open(bmMenu(), R.id.LL_DailyTP);
        // The list's replies arrive before the create screen opens, so a list reply cannot land
        // during the create steps.
        FieldWorkTest.awaitReplies();
        return (TourPlanSearchActivity) open(list, R.id.fabAdd);
    }

    /** Date, customer type, search, two ticks, submit: the plan is saved pending with its partners. */
    @Test
    public void createADayPlan() {
        TourPlanSearchActivity create = createScreen();
        // Five days ahead, a date the test expects to have no plan, so the duplicate check lets it
        // through.
        LocalDate day = LocalDate.now().plusDays(5);
        pickDate(create, R.id.etPreferredDay, day);
        // The expected plan name is "TPN" followed by the picked date in Data.DATE format with
        // each "/" removed. The screen fills it in as soon as the date is picked.
        String name = "TPN" + day.format(Data.DATE).replace("/", "");
        assertEquals(name, ((TextView) create.findViewById(R.id.etTPName)).getText().toString());
        // the customer types (and the date's duplicate check) come in replies of their own
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.etCustType).performClick();
        pickInListDialog("Retailer");
        create.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = create.findViewById(R.id.lvBusinessPartner);
        // A Retailer search is expected to find exactly three partners.
        AppDriver.waitFor(() -> found.getAdapter().getItemCount() == 3);
        // A RecyclerView creates its child views only once laid out, so getChildAt would return
        // null without this step.
        FieldWorkTest.layOut(found, 3000);
        // Ticks the first and third partners found; two ticks give the two detail rows checked
        // below.
        found.getChildAt(0).findViewById(R.id.ivCheckMark).performClick();
        found.getChildAt(2).findViewById(R.id.ivCheckMark).performClick();
        // Img_Add must be tapped before Rl_Submit is shown; the assertion checks that it appeared.
        create.findViewById(R.id.Img_Add).performClick();
        assertTrue(shown(create, R.id.Rl_Submit));
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        // The screen closes itself after Rl_Ok on the success message.
        assertTrue(create.isFinishing());

        JsonObject plan = planOn(4, day);
        assertNotNull(plan);
        assertEquals(name, Data.str(plan, "TourPlanName"));
        assertEquals(0, Data.num(plan, "IsApproved"));
        // The detail rows are matched by the plan's TourPlanId read as text.
        assertEquals(2, StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size());
    }

    /** A new day plan copies a partner of an earlier plan: month, plan, a tick, submit. */
    @Test
    public void aSavedPlanIsCopiedIntoANewDay() {
        TourPlanSearchActivity create = createScreen();
        // Seven days ahead, apart from the other create tests' dates, so the plans they store do
        // not collide.
        LocalDate day = LocalDate.now().plusDays(7);
        pickDate(create, R.id.etPreferredDay, day);
        // the date's duplicate check comes in a reply of its own
        FieldWorkTest.awaitReplies();
        SavedTourPlan saved = (SavedTourPlan) open(create, R.id.Rl_SavedTourPlan);
        saved.findViewById(R.id.et_Days).performClick();
        Dialog month = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) month).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        saved.findViewById(R.id.Rl_Search).performClick();
        View plans = saved.findViewById(R.id.Gr_Lists);
        // The grid has no adapter until its reply arrives, so null is checked before the count.
        AppDriver.waitFor(() -> ((AbsListView) plans).getAdapter() != null && ((AbsListView) plans).getAdapter().getCount() > 0);
        int row = rowOf(plans, "Kothrud beat");
        ((AbsListView) plans).performItemClick(((ViewGroup) plans).getChildAt(row), row, row);
        SaveLoadTPBusiPartnerListActivity copy = (SaveLoadTPBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(saved));
        AbsListView partners = copy.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> partners.getAdapter().getCount() > 0);
        // Only Shree Ganesh Medical is ticked, so the copy holds one partner.
        int first = rowOf(partners, "Shree Ganesh Medical");
        partners.performItemClick(partners.getChildAt(first), first, first);
        copy.findViewById(R.id.tvSubmit).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();

        JsonObject plan = planOn(4, day);
        assertNotNull(plan);
        List<JsonObject> details = StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
        assertEquals(1, details.size());
        // 1 is the BusinessPartnerId this test expects for Shree Ganesh Medical.
        assertEquals(1, Data.num(details.get(0), "BusinessPartnerId"));
    }

    /** Screens no code opens, when opened: date, customer type, day, search; the partners found are ticked into a new plan. */
    @Test
    public void savedPlanSearchOpensThePartnersWhenOpened() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // Started directly with an Intent, since the test notes that no screen opens it.
        SavedTourPlanSearchActivity search = (SavedTourPlanSearchActivity) AppDriver.start(new Intent(dashboard, SavedTourPlanSearchActivity.class));
        LocalDate day = LocalDate.now().plusDays(6);
        pickDate(search, R.id.etPreferredDay, day);
        // the customer types come in replies of their own
        FieldWorkTest.awaitReplies();
        search.findViewById(R.id.etCustType).performClick();
        pickInListDialog("Retailer");
        ((android.widget.Spinner) search.findViewById(R.id.spinnerDayWise)).setSelection(1);
        AppDriver.waitFor(() -> "Monday".equals(((TextView) search.findViewById(R.id.etDayWise)).getText().toString()));
        search.findViewById(R.id.tvSearch).performClick();
        // Searching starts the partner screen right away, with the three Retailer partners, which
        // are counted here without a wait.
        TPBusiPartnerListActivity partners = (TPBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(search));
        AbsListView found = partners.findViewById(R.id.lvBusinessPartner);
        assertEquals(3, found.getAdapter().getCount());
        // Ticks only Sai Pharma, whose BusinessPartnerId the test expects to be 2.
        int sai = rowOf(found, "Sai Pharma");
        found.performItemClick(found.getChildAt(sai), sai, sai);
        partners.findViewById(R.id.tvSubmit).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        assertTrue(partners.isFinishing());

        JsonObject plan = planOn(4, day);
        // The plan saved from this screen gets the same "TPN" name as one made on the create
        // screen.
        assertEquals("TPN" + day.format(Data.DATE).replace("/", ""), Data.str(plan, "TourPlanName"));
        List<JsonObject> details = StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
        assertEquals(1, details.size());
        assertEquals(2, Data.num(details.get(0), "BusinessPartnerId"));
    }

    /** Opened to update a plan, the saved-plan search opens the partners found with the plan's id and detail. */
    @Test
    public void savedPlanSearchForAnUpdateKeepsThePlan() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // A detail holding only plan id "3" and no partners, passed with isUpdate so that the
        // screen works as an update of that plan.
        TourPlanInfo info = new TourPlanInfo();
        info.TourPlanId = "3";
        TourPlanDetailResp detail = new TourPlanDetailResp();
        detail.tourPlanInfo = new java.util.ArrayList<>(java.util.Collections.singletonList(info));
        detail.listBusiPartnerInfo = new java.util.ArrayList<>();
        SavedTourPlanSearchActivity search = (SavedTourPlanSearchActivity) AppDriver.start(new Intent(dashboard, SavedTourPlanSearchActivity.class)
                .putExtra("isUpdate", true).putExtra("tourPlanDetailResp", detail));
        pickDate(search, R.id.etPreferredDay, LocalDate.now().plusDays(6));
        ((TextView) search.findViewById(R.id.etTPName)).setText("Kothrud beat");
        // the customer types come in replies of their own
        FieldWorkTest.awaitReplies();
        search.findViewById(R.id.etCustType).performClick();
        pickInListDialog("Retailer");
        ((android.widget.Spinner) search.findViewById(R.id.spinnerDayWise)).setSelection(1);
        AppDriver.waitFor(() -> "Monday".equals(((TextView) search.findViewById(R.id.etDayWise)).getText().toString()));
        search.findViewById(R.id.tvSearch).performClick();
        // The partner screen's intent is only inspected here, not started.
        Intent next = AppDriver.nextScreen(search);
        assertEquals(TPBusiPartnerListActivity.class.getName(), next.getComponent().getClassName());
        // The search reply passed on must carry the plan id taken from the detail extra, so the
        // partner screen updates plan 3 instead of creating a new plan.
        assertEquals("3", ((SearchBusiPartnerResp) next.getSerializableExtra("searchBusiPartnerResp")).tourPlanId);
        assertTrue(next.getBooleanExtra("isUpdate", false));
    }

    /** Yesterday's plan, amended: its market's partners come ticked, one is untaken, the plan waits for approval again. */
    @Test
    public void aPastPlanIsAmended() {
        LocalDate day = LocalDate.now().minusDays(1);
        TourPlanListActivity list = (TourPlanListActivity) open(bmMenu(), R.id.LL_DailyTP);
        AbsListView grid = list.findViewById(R.id.lvTourPlan);
        // Waits for the current month's list before picking a month, so that the first load cannot
        // replace the picked month's rows.
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        pickMonth(list, day, day.format(Data.DATE));
        int past = rowOf(grid, day.format(Data.DATE));
        grid.performItemClick(grid.getChildAt(past), past, past);
        LoadTPBusiPartnerListActivity partners = (LoadTPBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(list));
        AppDriver.waitFor(() -> ((AbsListView) partners.findViewById(R.id.lvBusinessPartner)).getAdapter().getCount() == 2);
        // Tapping main_content on the partner screen opens the amend screen.
        TourPlanSearch1Activity edit = (TourPlanSearch1Activity) open(partners, R.id.main_content);
        // the patches come in a reply of their own
        FieldWorkTest.awaitReplies();
        edit.findViewById(R.id.etPatch).performClick();
        // The patch picked here must end up as the plan's BeatName.
        pickInListDialog("Kothrud Market");
        UpdateTPBusiPartnerListActivity update = (UpdateTPBusiPartnerListActivity) open(edit, R.id.tvSearch);
        AbsListView found = update.findViewById(R.id.lvBusinessPartner);
        // The market has two partners; the plan's own partners come already ticked.
        AppDriver.waitFor(() -> found.getAdapter().getCount() == 2);
        int sai = rowOf(found, "Sai Pharma");
        // a partner of the plan shows ticked
        assertEquals(R.drawable.ic_checked, shadowOf(((ImageView) found.getChildAt(sai).findViewById(R.id.ivCheckMark)).getDrawable()).getCreatedFromResId());
        // Tapping the ticked Sai Pharma row unticks it, which leaves only Shree Ganesh Medical (id
        // 1) in the plan.
        found.performItemClick(found.getChildAt(sai), sai, sai);
        update.findViewById(R.id.tvSubmit).performClick();
        messageShowing("Tour Plan Updated Successfully");

        JsonObject plan = planOn(4, day);
        // An amended plan goes back to IsApproved 0, awaiting approval again.
        assertEquals(0, Data.num(plan, "IsApproved"));
        assertEquals("Kothrud Market", Data.str(plan, "BeatName"));
        List<JsonObject> details = StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId"));
        assertEquals(1, details.size());
        assertEquals(1, Data.num(details.get(0), "BusinessPartnerId"));
    }

    /**
     * On a market create screen (BM's or RM's, once its lists are in): names the market, picks
     * the area and the customer type, ticks the one partner found and saves.
     */
    static void createMarket(Activity create, String name, String area, String customerType) {
        ((TextView) create.findViewById(R.id.etMarketName)).setText(name);
        // Picks the area in a multi-row dialog that has its own Img_Save, tapped after the row.
        create.findViewById(R.id.etTerritoryBreakUpName).performClick();
        Dialog areas = pickInListDialog(area);
        areas.findViewById(R.id.Img_Save).performClick();
        create.findViewById(R.id.etCustType).performClick();
        pickInListDialog(customerType);
        // Moves the main looper's clock on by one second, so tasks posted with a delay up to then
        // run before the partner list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView found = create.findViewById(R.id.lvBusinessPartner);
        // The adapter is set only once the search reply arrives; exactly one partner is expected.
        AppDriver.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        FieldWorkTest.layOut(found, 3000);
        // Lays the list out first, because the RecyclerView has no child to tick until then.
        found.getChildAt(0).findViewById(R.id.ivCheckMark).performClick();
        create.findViewById(R.id.Img_Add).performClick();
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Market Detail Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
    }

    /** The BM's markets; an approved one shows its partners; a new one of an area's retailers is saved for approval. */
    @Test
    public void marketDetailListOpenAndCreate() {
        Offline_TerritoryMarketList markets = (Offline_TerritoryMarketList) open(bmMenu(), R.id.LL_Card_offline_MarketDetail);
        View list = markets.findViewById(R.id.lvMarketList);
        // The list must show every market row stored for employee 4.
        int mine = StubServer.data().where("markets", "EmployeeId", 4).size();
        AppDriver.waitFor(() -> ((AbsListView) list).getAdapter().getCount() == mine);
        // the market's area
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Kothrud"));
        int row = rowOf(list, "Kothrud Market");
        ((AbsListView) list).performItemClick(((ViewGroup) list).getChildAt(row), row, row);
        // Opening an approved market shows its partners on a separate screen.
        Offline_TerritoryMarketApprovedList approved = (Offline_TerritoryMarketApprovedList) AppDriver.start(AppDriver.nextScreen(markets));
        AbsListView partners = approved.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> partners.getAdapter().getCount() == 2);
        assertTrue(rowTexts(partners).toString(), rowTexts(partners).contains("Sai Pharma"));
        // back on it from a screen it opened, it loads its partners again
        Intent form = new Intent(approved, Activity_Terretory_Market_Details.class);
        // Starts the form for a result with request code 1, as if the approved list had opened it.
        approved.startActivityForResult(form, 1);
        // Remembers the first item object, so the wait below can tell a reload from the old data
        // by reference.
        Object shown = partners.getAdapter().getItem(0);
        shadowOf(approved).receiveResult(form, Activity.RESULT_OK, null);
        // After RESULT_OK, the list must hold two new item objects; the same count with the old
        // first item would keep waiting.
        AppDriver.waitFor(() -> partners.getAdapter().getCount() == 2 && partners.getAdapter().getItem(0) != shown);

        Activity_Terretory_Market_Details create = (Activity_Terretory_Market_Details) open(markets, R.id.fabAdd);
        // the areas and the customer types come in replies of their own
        FieldWorkTest.awaitReplies();
        createMarket(create, "Shivajinagar Market", "Shivajinagar (Pune)", "Retailer");

        JsonObject market = StubServer.data().find("markets", "TerritoryMarketName", "Shivajinagar Market");
        assertNotNull(market);
        assertEquals(0, Data.num(market, "IsApproved"));
        // The one partner found is stored as a JSON array holding id 3, and the picked area as an
        // array holding its name.
        assertEquals("[3]", market.get("BusinessPartnerIds").toString());
        assertEquals("[\"Shivajinagar\"]", market.get("AreaNames").toString());
    }

    /**
     * Opens BM002's Dadar Market from the list into the edit form, renames it, and checks that the
     * table row with TerritoryMarketDetailId 51 holds the new name.
     */
    @Test
    public void pendingMarketRenamed() {
        Dashboard dashboard = logIn("BM002", "Bm2@1234");
        BMTourPlanOptions menu = (BMTourPlanOptions) open(dashboard, R.id.LL_Card_TourPlan);
        Offline_TerritoryMarketList markets = (Offline_TerritoryMarketList) open(menu, R.id.LL_Card_offline_MarketDetail);
        View list = markets.findViewById(R.id.lvMarketList);
        AppDriver.waitFor(() -> rowTexts(list).contains("Dadar Market"));
        int row = rowOf(list, "Dadar Market");
        ((AbsListView) list).performItemClick(((ViewGroup) list).getChildAt(row), row, row);
        Activity_Terretory_Market_Details edit = (Activity_Terretory_Market_Details) AppDriver.start(AppDriver.nextScreen(markets));
        FieldWorkTest.awaitReplies();
        ((TextView) edit.findViewById(R.id.etMarketName)).setText("Dadar West Market");
        edit.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Market Detail Updated Successfully");
        assertEquals("Dadar West Market", Data.str(StubServer.data().find("markets", "TerritoryMarketDetailId", 51), "TerritoryMarketName"));
    }

    /** The hidden territory card's screens, when opened: the BM's break-ups, and a new hill-station break-up saved. */
    @Test
    public void territoryBreakUpListAndCreate() {
        BMTourPlanOptions menu = bmMenu();
        // performClick still fires on a card that is hidden from view, so the hidden territory
        // screens can be reached this way.
        Offline_TerritoryTypeList list = (Offline_TerritoryTypeList) open(menu, R.id.LL_Card_offline_Territory);
        View rows = list.findViewById(R.id.lvTerritoryList);
        // The list must show every break-up stored for employee 4.
        int mine = StubServer.data().where("territoryBreakups", "EmployeeId", 4).size();
        AppDriver.waitFor(() -> ((AbsListView) rows).getAdapter().getCount() == mine);
        assertTrue(rowTexts(rows).toString(), rowTexts(rows).contains("Lonavala"));

        Offline_TerritoryType create = (Offline_TerritoryType) open(list, R.id.fabAdd);
        // the break-up types come in a reply of their own
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.etTerritoryBreakUp).performClick();
        // "Out Station" is expected to be saved as TerritoryTypeId 3.
        pickInListDialog("Out Station");
        ((TextView) create.findViewById(R.id.etTerritoryBreakupName)).setText("Khandala");
        ((android.widget.Spinner) create.findViewById(R.id.spinnerHillStation)).setSelection(1);
        AppDriver.settle(100);
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Territory Break-up Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        JsonObject saved = StubServer.data().find("territoryBreakups", "TerritoryBreakupName", "Khandala");
        assertNotNull(saved);
        assertEquals(3, Data.num(saved, "TerritoryTypeId"));
        assertTrue(Data.bool(saved, "IsHillstation"));
    }

    /** Without GPS, the BM's standard fare chart: a break-up without a fare gets mode, km and fare. */
    @Test
    public void standardFareChartSaved() {
        Dashboard dashboard = logIn("BM002", "Bm2@1234");
        BMTourPlanOptions menu = (BMTourPlanOptions) open(dashboard, R.id.LL_Card_TourPlan);
        Standard_Fare_Chat_List fares = (Standard_Fare_Chat_List) open(menu, R.id.LL_Card_StandardTP);
        FieldWorkTest.awaitReplies();
        Create_StandardFareChart_Edit create = (Create_StandardFareChart_Edit) open(fares, R.id.fabAdd);
        RecyclerView rows = create.findViewById(R.id.lvMarketDetail);
        // The create screen lists only employee 5's break-ups that have no fareCharts row yet;
        // this counts them the same way.
        long open = StubServer.data().where("territoryBreakups", "EmployeeId", 5).stream()
                .filter(b -> StubServer.data().where("fareCharts", "TerritoryBreakupId", Data.str(b, "TerritoryBreakupId")).isEmpty()).count();
        AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == open);
        // the travel types (the rows' spinners) come in a reply of their own
        FieldWorkTest.awaitReplies();
        // A child index from rowOf, valid because the list was laid out from its top.
        View row = rows.getChildAt(rowOf(rows, "Andheri"));
        ((android.widget.CheckBox) row.findViewById(R.id.cbMarketName)).setChecked(true);
        ((android.widget.Spinner) row.findViewById(R.id.spinnerRowModeOfTravel)).setSelection(2);
        AppDriver.settle(100);
        ((android.widget.Spinner) row.findViewById(R.id.spinnerRowTravelType)).setSelection(2);
        ((TextView) row.findViewById(R.id.etRowDistanceKM)).setText("8");
        ((TextView) row.findViewById(R.id.etRowFare)).setText("30");
        AppDriver.settle(100);
        create.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Standard Fare Chart Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        JsonObject fare = StubServer.data().find("fareCharts", "TerritoryBreakupName", "Andheri");
        assertNotNull(fare);
        assertEquals("Ex-HQ", Data.str(fare, "ModeOfTravel"));
        assertEquals("2", Data.str(fare, "TravelTypeId"));
        assertEquals("30", Data.str(fare, "Fare"));
    }

    /** A rejected plan opens with its partners and, submitted again, waits for approval once more. */
    @Test
    public void aRejectedPlanIsResubmitted() {
        JsonObject rejected = new JsonObject();
        // A plan for today with IsApproved 2 and a remark, plus one detail row for partner 3, both
        // added before the list loads.
        rejected.addProperty("TourPlanId", 902);
        rejected.addProperty("EmployeeId", 4);
        rejected.addProperty("TourPlanDate", LocalDate.now().format(Data.DATE));
        rejected.addProperty("TourPlanName", "Rejected beat");
        rejected.addProperty("TourPlanType", "Customer Type");
        rejected.addProperty("IsApproved", 2);
        rejected.addProperty("Remark", "Add Lifeline Chemists");
        StubServer.data().table("tourPlans").add(rejected);
        JsonObject detail = new JsonObject();
        detail.addProperty("TourPlanDetailId", 902);
        detail.addProperty("TourPlanId", 902);
        detail.addProperty("BusinessPartnerId", 3);
        StubServer.data().table("tourPlanDetails").add(detail);

        TourPlanListActivity list = (TourPlanListActivity) open(bmMenu(), R.id.LL_DailyTP);
        View grid = list.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> ((AbsListView) grid).getAdapter().getCount() > 0);
        // The rejected plan's remark shows in its row.
        assertTrue(rowTexts(grid).contains("Add Lifeline Chemists"));
        int row = rowOf(grid, "Rejected beat");
        ((AbsListView) grid).performItemClick(((ViewGroup) grid).getChildAt(row), row, row);
        TourPlanSearchActivity edit = (TourPlanSearchActivity) AppDriver.start(AppDriver.nextScreen(list));
        // Submit appears only after the edit screen has loaded the plan.
        AppDriver.waitFor(() -> shown(edit, R.id.Rl_Submit));
        assertEquals("Rejected beat", ((TextView) edit.findViewById(R.id.etTPName)).getText().toString());
        edit.findViewById(R.id.Rl_Submit).performClick();
        messageShowing("Tour Plan Updated Successfully").findViewById(R.id.Rl_Ok).performClick();
        // Resubmitting puts IsApproved back to 0 and keeps the one existing detail row.
        assertEquals(0, Data.num(StubServer.data().find("tourPlans", "TourPlanId", 902), "IsApproved"));
        assertEquals(1, StubServer.data().where("tourPlanDetails", "TourPlanId", 902).size());
    }

    /** Other work: a day of other work is saved at once, with no partners. */
    @Test
    public void anOtherWorkDayIsSaved() {
        TourPlanSearchActivity create = createScreen();
        LocalDate day = LocalDate.now().plusDays(8);
        pickDate(create, R.id.etPreferredDay, day);
        // the other works (and the date's duplicate check) come in replies of their own
        FieldWorkTest.awaitReplies();
        ((android.widget.RadioButton) create.findViewById(R.id.rb_Otherplanwork)).setChecked(true);
        assertEquals("Submit", ((TextView) create.findViewById(R.id.tvSearch)).getText().toString());
        create.findViewById(R.id.etOtherWork).performClick();
        pickInListDialog("Training");
        create.findViewById(R.id.tvSearch).performClick();
        messageShowing("Tour Plan Saved Successfully").findViewById(R.id.Rl_Ok).performClick();
        JsonObject plan = planOn(4, day);
        assertNotNull(plan);
        assertEquals("Other Work", Data.str(plan, "TourPlanType"));
        assertEquals("Training", Data.str(plan, "OtherFieldWorkName"));
        // Other work stores no partner rows.
        assertEquals(0, StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).size());
    }

    /** A date that already has a plan is refused by TourPlanCheckDuplicate; the search stays off. */
    @Test
    public void aSecondPlanForADateIsRefused() {
        TourPlanSearchActivity create = createScreen();
        int before = plansOf(4).size();
        // Today already has a plan for employee 4, so picking it brings up the refusal.
        pickDate(create, R.id.etPreferredDay, LocalDate.now());
        messageShowing("Tour Plan Already Created!").findViewById(R.id.Rl_Ok).performClick();
        // The search stays disabled, and no row is added to the table.
        assertFalse(create.findViewById(R.id.tvSearch).isEnabled());
        assertEquals(before, plansOf(4).size());
    }

    /** What the create screen checks before it asks the server: a date, a customer type, a partner. */
    @Test
    public void createScreenAsksForWhatIsMissing() {
        TourPlanSearchActivity create = createScreen();
        FieldWorkTest.awaitReplies();
        // Each check is tried in order: with no date, then with a date but no customer type, then
        // submitting with no partners.
        create.findViewById(R.id.tvSearch).performClick();
        messageShowing("Select Preferred Day!").findViewById(R.id.Rl_Ok).performClick();
        pickDate(create, R.id.etPreferredDay, LocalDate.now().plusDays(6));
        // the date's duplicate check comes in a reply of its own
        FieldWorkTest.awaitReplies();
        create.findViewById(R.id.tvSearch).performClick();
        messageShowing("Select Customer Type!").findViewById(R.id.Rl_Ok).performClick();
        create.findViewById(R.id.Rl_Submit).performClick();
        // The partner message asks for at least 12, and no plan is stored for the date.
        messageShowing("Please select atleast 12 Business Partners in order to create Tour Plan.");
        assertEquals(null, planOn(4, LocalDate.now().plusDays(6)));
    }
}
