/*
 * Drives the app's manager approval screens under Robolectric. Each test logs in as an RM, ZM or
 * NSM through AppDriver and moves between screens by clicking a view and starting the intent it
 * fired. It then checks both what the screens show and the rows the stub server stores. Lists are
 * read by rebuilding each adapter row and joining its texts. Dialogs are found through
 * ShadowDialog's latest dialog, compared by identity with the one seen before the triggering
 * action. Asynchronous work is awaited by polling with AppDriver.waitFor, or with
 * FieldWorkTest.awaitReplies where a screen sends several requests, and some tests edit fixture
 * rows through row() before logging in.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Approval.BOFUpgrade.ApprovalBOFUpgradeList;
import com.ralrotor.salesapps.Activities.Approval.BpApprove.ApprovalBusinessPartnerDetailActivity;
import com.ralrotor.salesapps.Activities.Approval.BpApprove.BPApproval;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetDA_Expenselistby_Rm;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetTourPlanList;
import com.ralrotor.salesapps.Activities.Approval.DeRegister.ApprovalDeRegisterList;
import com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval.ApprovelTerritoryMarketList;
import com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval.MarketDetailApprovalRm;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApproval;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApprovalList;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApprovalListByRM;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.OrderApproval;
import com.ralrotor.salesapps.Activities.Approval.RMTPApprovalOptions;
import com.ralrotor.salesapps.Activities.Approval.SFCApproval.ApprovalStandardFrarChartList;
import com.ralrotor.salesapps.Activities.Approval.SFCApproval.ApprovedStandardFareChart;
import com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval.AreaTerritoryEdit_Approval;
import com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval.ApprovalTerritoryTypeList;
import com.ralrotor.salesapps.Activities.Approval.TourApprove.ApprovedTourPlanListActivity;
import com.ralrotor.salesapps.Activities.Visits.SimpleDirectionActivity;
import com.ralrotor.salesapps.Activities.Approval.TourApprove.RmSearchTourPalnListActivity;
import com.ralrotor.salesapps.Activities.Approval.TourApprove.RmSelectCutomerTypesUpdateTourPlan;
import com.ralrotor.salesapps.Activities.Approval.TourApprove.TourPlanApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval.Bm_TourPlanApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBusinessPartnerApproval.DirectBPApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.ZMTPApprovalOptions;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/**
 * Approvals by RMs, ZMs and NSMs: what a BM submitted shows as pending for the manager
 * above, and approving or rejecting it changes its status on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    @Before
    public void setUp() {
        // Called before every test, ahead of any login, since each test begins by logging in
        // through the server.
        AppDriver.startServer();
    }

    private Dashboard logIn(String code, String password) {
        // The stored session id is emptied before the login screen opens, so a second login in the
        // same test starts without the earlier manager's session.
        PreferenceManager.putSessionId("");
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        // The dashboard is started from the intent the login screen fired, and awaitReplies runs
        // before it is returned so callers see it after its startup requests.
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /** Clicks the view and shows the screen it starts. */
    private static Activity open(Activity from, int id) {
        // Only the latest intent fired by `from` is started; the clicked view must be on `from`,
        // or findViewById returns null and the click throws NullPointerException.
        from.findViewById(id).performClick();
        return AppDriver.start(AppDriver.nextScreen(from));
    }

    private static Dialog waitForDialog(Dialog before) {
        // The identity check against `before` skips a dialog already present before the action;
        // with null any showing dialog qualifies, and isShowing drops a dialog that was dismissed
        // but is still the latest.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts each row of the list would show. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        // The cast suits ListView and GridView, whose adapters are ListAdapters; an AdapterView
        // with another adapter type fails here with ClassCastException.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView gets null as convertView, so every row is inflated anew and no recycled view
            // carries texts over; a row holding TextViews "Dadar beat" and "Pending" becomes
            // "Dadar beat | Pending".
            rows.add(String.join(" | ", texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and EditTexts extend TextView, so their texts are collected too; views that are
        // neither TextView nor ViewGroup, such as images, add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, depth first, which fixes the order of the
                // parts in the joined row text.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(AdapterView<?> list, String text) {
        // Row texts are rebuilt from the adapter on each call, so the match reflects the adapter's
        // current data.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // A substring match on the joined row, where the first hit wins, so a text shared by
            // two rows always picks the upper one.
            if (rows.get(i).contains(text)) {
                // The clicked view passed is null and the id equals the position, so the item
                // click handler has only position and id to work with.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // The failure message carries every row's text, so a mismatch shows what the list actually
        // held.
        throw new AssertionError(text + " not in " + rows);
    }

    /** The picker dialog's list (view_search_alert_dialog). */
    private static ListView pickerList(Dialog dialog) {
        return dialog.findViewById(R.id.listView);
    }

    /** Waits for a picker (a dialog with a list) newer than the given dialog. */
    private static Dialog waitForPicker(Dialog before) {
        // Same polling as waitForDialog plus the listView lookup, so a plain message dialog raised
        // meanwhile is not taken for the picker.
        AppDriver.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(R.id.listView) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage() {
        // The latest dialog is read whether or not it still shows, so after its OK is tapped the
        // old message is returned until a newer dialog appears; callers therefore wait for an
        // exact text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.Txt_Message);
        // Returns the empty string when there is no dialog or it has no Txt_Message view, so
        // waitFor conditions can call equals on the result without a null check.
        return message == null ? "" : message.getText().toString();
    }

    private static JsonObject row(String table, String field, Object value) {
        // Looks a stub-server row up by one field's value; the de-register test expects null here
        // once the matching row is gone.
        return StubServer.data().find(table, field, value);
    }

    /** Sets a month picker (MonthPickerDialog) to the month of the dd/MM/yyyy date and taps OK. */
    private static void pickMonthOf(Activity screen, int monthField, String date) {
        // The date is parsed with Data.DATE, the dd/MM/yyyy format that the fixture dates are read
        // in.
        LocalDate day = LocalDate.parse(date, Data.DATE);
        // A date in the current month and year needs no change, so the picker is not opened and
        // the screen keeps its own month.
        if (day.getMonthValue() == LocalDate.now().getMonthValue() && day.getYear() == LocalDate.now().getYear()) {
            return;
        }
        // the list asked for with the former choice comes first, so that it cannot replace the month's
        FieldWorkTest.awaitReplies();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(monthField).performClick();
        // The dialog that appears after the click must be the framework AlertDialog, or this cast
        // fails.
        android.app.AlertDialog picker = (android.app.AlertDialog) waitForDialog(before);
        List<NumberPicker> pickers = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), pickers);
        // The first NumberPicker in tree order is taken as the month and the second as the year;
        // the month is set as month value minus one, so a March date sets 2.
        pickers.get(0).setValue(day.getMonthValue() - 1);
        pickers.get(1).setValue(day.getYear());
        // The positive button applies the choice, and awaitReplies then lets the reload for the
        // new month be answered before the caller reads the list.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FieldWorkTest.awaitReplies();
    }

    private static void collectPickers(View view, List<NumberPicker> pickers) {
        // Collects NumberPickers in the subtree depth first; a NumberPicker's own children are not
        // searched.
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    @Test
    public void hubShowsTheApprovalCardsAndOpensEachList() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        // Both the card title and the badge value must be present before the visibility checks
        // run, so the hub has finished loading.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(hub).contains("Field Activity Approval")
                && "1".equals(((TextView) hub.findViewById(R.id.count_badge)).getText().toString()));
        // The panel llByRmForZMNSM is expected hidden for an RM login.
        assertEquals(View.GONE, hub.findViewById(R.id.llByRmForZMNSM).getVisibility());
        // the RM's one unread notification shows on the badge
        assertEquals("1", ((TextView) hub.findViewById(R.id.count_badge)).getText().toString());

        // Each entry pairs a card's view id with the screen class its click must start, and the
        // loop below walks the table in order.
        Object[][] cards = {
                {R.id.Card_DailyTPApprov, TourPlanApproval.class},
                {R.id.Card_SFC_Approval, ApprovalStandardFrarChartList.class},
                {R.id.Card_TerritoryArea, ApprovalTerritoryTypeList.class},
                {R.id.Card_MarketApproval, ApprovelTerritoryMarketList.class},
                {R.id.llClaimApproval, OrderApproval.class},
                {R.id.llBOFNOC, BOFNOCApprovalList.class},
                {R.id.llBOFUpgrade, ApprovalBOFUpgradeList.class}};
        for (Object[] card : cards) {
            View view = hub.findViewById((Integer) card[0]);
            assertEquals(View.VISIBLE, view.getVisibility());
            // Each click's intent is only read, never started, so the hub stays the screen whose
            // next intent is checked on the following pass.
            view.performClick();
            Intent next = AppDriver.nextScreen(hub);
            // Screens are compared by the class name in the intent's component, which an explicit
            // intent carries.
            assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
        }

        // the drawer entry opens the same hub
        dashboard.findViewById(R.id.LL_TourPlanApproval).performClick();
        assertEquals(RMTPApprovalOptions.class.getName(), AppDriver.nextScreen(dashboard).getComponent().getClassName());
    }

    @Test
    public void rmApprovesOneJuniorPlanAndRejectsAnother() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        TourPlanApproval approval = (TourPlanApproval) open(hub, R.id.Card_DailyTPApprov);

        // the picker opens by itself and lists only the RM's juniors
        Dialog picker = waitForPicker(null);
        List<String> juniors = rows(pickerList(picker));
        // RM001's picker lists three BMs, with BM002 as the second row.
        assertEquals(3, juniors.size());
        assertTrue(juniors.toString(), juniors.get(1).contains("Priya Joshi - BM002 (Mumbai) - BM"));
        tapRow(pickerList(picker), "BM002");

        // The month to pick comes from plan 51's stored date, so the test follows the fixture
        // rather than a fixed month.
        String fieldDate = Data.str(row("tourPlans", "TourPlanId", 51), "TourPlanDate");
        pickMonthOf(approval, R.id.Search_TourList, fieldDate);
        android.widget.GridView grid = approval.findViewById(R.id.lvTourListDetail);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("Andheri follow-up")));
        // With BM002 and plan 51's month chosen, plan 51 is listed and "Dadar beat" is not.
        assertTrue(rows(grid).toString(), rows(grid).stream().noneMatch(r -> r.contains("Dadar beat")));

        // the field-work plan opens its partners; approve all of them and commit
        tapRow(grid, "Andheri follow-up");
        // The intent is kept so that it can later be handed back to the list through
        // receiveResult.
        Intent detailIntent = AppDriver.nextScreen(approval);
        ApprovedTourPlanListActivity detail = (ApprovedTourPlanListActivity) AppDriver.start(detailIntent);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("Apna Medical Stores"));
        androidx.recyclerview.widget.RecyclerView partners = detail.findViewById(R.id.lvTourPlan);
        assertEquals(2, partners.getAdapter().getItemCount());
        // llApproval is tapped first and awaitReplies lets its work finish; only then is
        // Rl_Approval expected to be enabled.
        detail.findViewById(R.id.llApproval).performClick();
        FieldWorkTest.awaitReplies();
        assertTrue(detail.findViewById(R.id.Rl_Approval).isEnabled());
        detail.findViewById(R.id.Rl_Approval).performClick();
        // The plan row reaching IsApproved 1 marks the save, and the detail row's TPDEIsApproved
        // is checked after it.
        AppDriver.waitFor(() -> Data.num(row("tourPlans", "TourPlanId", 51), "IsApproved") == 1);
        AppDriver.waitFor(() -> dialogMessage().equals("Tour Plan Approved Successfully"));
        assertEquals(1, Data.num(row("tourPlanDetails", "TourPlanDetailId", 51), "TPDEIsApproved"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // Tapping OK on the success dialog closes the detail screen.
        assertTrue(detail.isFinishing());

        // the other-work plan is decided in a dialog: reject it
        String otherDate = Data.str(row("tourPlans", "TourPlanId", 52), "TourPlanDate");
        // substring(3) of a dd/MM/yyyy date keeps "MM/yyyy". When plan 52 falls in another month,
        // that month is picked, which reloads the list. In the same month the detail's result is
        // delivered with code 1 instead, to prompt a reload.
        if (!otherDate.substring(3).equals(fieldDate.substring(3))) {
            pickMonthOf(approval, R.id.Search_TourList, otherDate);
        } else {
            shadowOf(approval).receiveResult(detailIntent, 1, null);
        }
        // The approved plan 51 must be gone and plan 52 present, which shows the grid holds the
        // reloaded list.
        AppDriver.waitFor(() -> rows(grid).stream().noneMatch(r -> r.contains("Andheri follow-up"))
                && rows(grid).stream().anyMatch(r -> r.contains("Office meeting")));
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(grid, "Office meeting");
        Dialog decide = waitForDialog(before);
        // tvReset in the decision dialog rejects the plan, stored as IsApproved 2; the ZM test
        // taps tvApply in the same kind of dialog to approve.
        decide.findViewById(R.id.tvReset).performClick();
        AppDriver.waitFor(() -> Data.num(row("tourPlans", "TourPlanId", 52), "IsApproved") == 2);
        AppDriver.waitFor(() -> dialogMessage().equals("Tour Plan Rejected Successfully"));

        // the BM is told of both decisions
        long told = StubServer.data().where("notifications", "ReceiverEmployeeId", 5).stream()
                .filter(n -> Data.str(n, "EventName").equals("Tour Plan Approval") && !Data.bool(n, "Status")).count();
        // Only notifications to receiver 5 with event "Tour Plan Approval" and a false Status are
        // counted; any others for that receiver are ignored.
        assertEquals(2, told);
    }

    @Test
    public void rmCorrectsAndApprovesAJuniorsStandardFare() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        ApprovalStandardFrarChartList fares = (ApprovalStandardFrarChartList) open(hub, R.id.Card_SFC_Approval);
        android.widget.AbsListView list = fares.findViewById(R.id.lvStandardFareChart);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Exactly one fare chart waits for the RM.
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, "Thane");

        ApprovedStandardFareChart fare = (ApprovedStandardFareChart) AppDriver.start(AppDriver.nextScreen(fares));
        // the travel types come in a reply of their own
        FieldWorkTest.awaitReplies();
        // Distance and mode of travel come prefilled from the chart before any edit is made.
        assertEquals("32", ((TextView) fare.findViewById(R.id.etDistanceKM)).getText().toString());
        assertEquals("Train", ((TextView) fare.findViewById(R.id.etModeOfTravelType)).getText().toString());
        ((TextView) fare.findViewById(R.id.etFare)).setText("55");
        // Only the fare was changed, so the other fields are sent as loaded.
        fare.findViewById(R.id.Rl_Submit).performClick();
        // Waiting on IsApproved ensures the save finished before fare and mode are compared; the
        // stored ModeOfTravel is "Ex-HQ", while the screen's mode-of-travel type field showed
        // "Train".
        AppDriver.waitFor(() -> Data.num(row("fareCharts", "StandardFareChartId", 51), "IsApproved") == 1);
        assertEquals(55.0, Data.dbl(row("fareCharts", "StandardFareChartId", 51), "Fare"), 0.001);
        assertEquals("Ex-HQ", Data.str(row("fareCharts", "StandardFareChartId", 51), "ModeOfTravel"));
    }

    @Test
    public void rmApprovesAJuniorsAreaTypeOnlyWithAName() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        ApprovalTerritoryTypeList areas = (ApprovalTerritoryTypeList) open(hub, R.id.Card_TerritoryArea);
        android.widget.AbsListView list = areas.findViewById(R.id.lvTerritoryType);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, "Lonavala");

        AreaTerritoryEdit_Approval area = (AreaTerritoryEdit_Approval) AppDriver.start(AppDriver.nextScreen(areas));
        // the area types come in a reply of their own
        FieldWorkTest.awaitReplies();
        // The break-up type and the hill-station flag come prefilled from the request.
        assertEquals("Ex-HQ", ((TextView) area.findViewById(R.id.etTerritoryBreakUp)).getText().toString());
        assertEquals("Yes", ((TextView) area.findViewById(R.id.etHillStation)).getText().toString());
        TextView name = area.findViewById(R.id.etTerritoryBreakupName);
        // An empty name trips the screen's own check, so the message is read at once without
        // waiting.
        name.setText("");
        area.findViewById(R.id.Rl_Submit).performClick();
        assertEquals("Enter Territory Break-up Name!", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // Read straight after OK: request 51 still has IsApproved 0.
        assertEquals(0, Data.num(row("territoryBreakups", "TerritoryBreakupId", 51), "IsApproved"));

        name.setText("Lonavala Ghat");
        area.findViewById(R.id.Rl_Submit).performClick();
        // Once IsApproved reaches 1, the stored name is the one typed on the second try.
        AppDriver.waitFor(() -> Data.num(row("territoryBreakups", "TerritoryBreakupId", 51), "IsApproved") == 1);
        assertEquals("Lonavala Ghat", Data.str(row("territoryBreakups", "TerritoryBreakupId", 51), "TerritoryBreakupName"));
        // IsHillstation is stored true, matching the "Yes" shown before submit.
        assertTrue(Data.bool(row("territoryBreakups", "TerritoryBreakupId", 51), "IsHillstation"));
    }

    @Test
    public void rmApprovesAJuniorsMarket() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        ApprovelTerritoryMarketList markets = (ApprovelTerritoryMarketList) open(hub, R.id.Card_MarketApproval);
        android.widget.ListView list = markets.findViewById(R.id.lvMarketList);
        // Waits for the list to fill; the one row for market 51 also shows its CreatedDateTime
        // with dashes turned into slashes.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // only the market waiting for approval, not BM002's approved Andheri Market
        assertEquals(1, list.getAdapter().getCount());
        // with its creation date
        assertTrue(rows(list).toString(), rows(list).get(0).contains(Data.str(row("markets", "TerritoryMarketDetailId", 51), "CreatedDateTime").replace("-", "/")));
        tapRow(list, "Dadar Market");

        MarketDetailApprovalRm detail = (MarketDetailApprovalRm) AppDriver.start(AppDriver.nextScreen(markets));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.contains("City Care Pharmacy")));
        // Approval goes through llApproval and then Rl_Approval, as with tour plans, with
        // awaitReplies between the two taps.
        detail.findViewById(R.id.llApproval).performClick();
        FieldWorkTest.awaitReplies();
        detail.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.waitFor(() -> Data.num(row("markets", "TerritoryMarketDetailId", 51), "IsApproved") == 1);
        // ApprovedParentId is expected to be 3 once the approval is stored.
        assertEquals(3, Data.num(row("markets", "TerritoryMarketDetailId", 51), "ApprovedParentId"));
        AppDriver.waitFor(() -> dialogMessage().equals("Market Detail Approved Successfully"));
    }

    @Test
    public void choicesLeftOnAnotherMarketDoNotTurnARejectionIntoAnApproval() {
        // Market 2 is set back to unapproved before login, so the list holds two markets: Andheri
        // and Dadar.
        row("markets", "TerritoryMarketDetailId", 2).addProperty("IsApproved", 0);
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        ApprovelTerritoryMarketList markets = (ApprovelTerritoryMarketList) open(hub, R.id.Card_MarketApproval);
        android.widget.ListView list = markets.findViewById(R.id.lvMarketList);
        // Waits for exactly two rows, which shows that the edited market 2 is included.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // all of Andheri's partners approved, then back without submitting
        tapRow(list, "Andheri Market");
        MarketDetailApprovalRm andheri = (MarketDetailApprovalRm) AppDriver.start(AppDriver.nextScreen(markets));
        // The null check guards the cast until the detail grid exists, and a count of one means
        // its partner row has loaded.
        AppDriver.waitFor(() -> andheri.findViewById(R.id.lvMarketBmDetail) != null
                && ((android.widget.GridView) andheri.findViewById(R.id.lvMarketBmDetail)).getAdapter().getCount() == 1);
        andheri.findViewById(R.id.llApproval).performClick();
        FieldWorkTest.awaitReplies();
        // The screen is finished without tapping Rl_Approval, so Andheri's choices are never sent.
        andheri.finish();

        tapRow(list, "Dadar Market");
        MarketDetailApprovalRm dadar = (MarketDetailApprovalRm) AppDriver.start(AppDriver.nextScreen(markets));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(dadar).stream().anyMatch(t -> t.contains("City Care Pharmacy")));
        dadar.findViewById(R.id.llReject).performClick();
        FieldWorkTest.awaitReplies();
        dadar.findViewById(R.id.Rl_Approval).performClick();
        // Waiting on the prefix lets either the approved or the rejected message end the wait, so
        // the assertion below reports which one came.
        AppDriver.waitFor(() -> dialogMessage().startsWith("Market Detail"));
        assertEquals("Market Detail Rejected Successfully", dialogMessage());
        // Market 51 is stored with IsApproved 2.
        assertEquals(2, Data.num(row("markets", "TerritoryMarketDetailId", 51), "IsApproved"));
    }

    @Test
    public void rmApprovesAJuniorsNewPartner() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        // Partner approval opens straight from a dashboard card, not through the hub.
        BPApproval approval = (BPApproval) open(dashboard, R.id.LL_Card_BusinessPartnersApproval);
        Dialog picker = waitForPicker(null);
        tapRow(pickerList(picker), "BM002");
        android.widget.GridView grid = approval.findViewById(R.id.lvBpListDetail);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        // only the partner waiting for approval is listed, not BM002's approved ones
        assertEquals(1, grid.getAdapter().getCount());
        tapRow(grid, "Versova Health Mart");

        Intent detailIntent = AppDriver.nextScreen(approval);
        ApprovalBusinessPartnerDetailActivity detail = (ApprovalBusinessPartnerDetailActivity) AppDriver.start(detailIntent);
        FieldWorkTest.awaitReplies();
        // The partner code and area are read from the detail's loaded model after its replies.
        assertEquals("BP0051", detail.getBusiParterInfoModel().Code);
        assertEquals("Andheri", detail.getBusiParterInfoModel().CityAreaName);
        ((TextView) detail.findViewById(R.id.etReason)).setText("Verified at the shop");
        // The remark typed into etReason is saved as the partner's Remark, alongside IsApproved
        // and BPIsApproved.
        detail.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.waitFor(() -> Data.num(row("businessPartners", "BusinessPartnerId", 51), "IsApproved") == 1);
        JsonObject bp = row("businessPartners", "BusinessPartnerId", 51);
        assertEquals(1, Data.num(bp, "BPIsApproved"));
        assertEquals("Verified at the shop", Data.str(bp, "Remark"));
        AppDriver.waitFor(() -> dialogMessage().equals("Business Partner Approved Successfully"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        assertTrue(detail.isFinishing());

        // back on the list, nothing of BM002 waits any more
        shadowOf(approval).receiveResult(detailIntent, Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 0);

        // the BM is told on his dashboard
        Dashboard bm = logIn("BM002", "Bm2@1234");
        // After the BM002 login in the same test, the badge shows one unread notification.
        AppDriver.waitFor(() -> ((TextView) bm.findViewById(R.id.count_badge)).getText().toString().equals("1"));
        assertTrue(rows(bm.findViewById(R.id.lst_Notification)).toString(),
                rows(bm.findViewById(R.id.lst_Notification)).get(0).contains("Business Partner Approval"));
        // The first notification to receiver 5 with a false Status carries the partner's name in
        // its text.
        assertEquals("Business partner Versova Health Mart is approved.", Data.str(StubServer.data().where("notifications",
                "ReceiverEmployeeId", 5).stream().filter(n -> !Data.bool(n, "Status")).findFirst().get(), "MessageText"));
    }

    @Test
    public void rmApprovesAJuniorsExpenseClaimWithinTheClaimedAmounts() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        BmGetTourPlanList claims = (BmGetTourPlanList) open(dashboard, R.id.LL_Card_ClaimApproval);
        Dialog picker = waitForPicker(null);
        // the RM's own BMs only
        assertEquals(3, rows(pickerList(picker)).size());
        tapRow(pickerList(picker), "BM002");
        // The month comes from plan 5, the plan behind the "Dadar beat" row.
        pickMonthOf(claims, R.id.Search_TourList, Data.str(row("tourPlans", "TourPlanId", 5), "TourPlanDate"));
        android.widget.GridView grid = claims.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("Dadar beat")));
        tapRow(grid, "Dadar beat");

        BmGetDA_Expenselistby_Rm detail = (BmGetDA_Expenselistby_Rm) AppDriver.start(AppDriver.nextScreen(claims));
        // the expenses, the DA and (BM002 works without GPS) the fare come in separate replies
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).containsAll(java.util.Arrays.asList("Total Expense :-  ₹ 120",
                "Total DA :-  ₹ 250", "Total Fare :-  ₹ 78.75", "Apna Medical Stores")));
        // The approved-amount field of the first expense row; findViewHolderForAdapterPosition
        // needs that row laid out, which the wait for its texts ensures.
        TextView approvedAmount = ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.lvGetotherexpen))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etApprovedAmount);
        // The field starts at the claimed 120.
        assertEquals("120", approvedAmount.getText().toString());

        // more than was claimed is refused on the screen
        approvedAmount.setText("150");
        detail.findViewById(R.id.Rl_Approval).performClick();
        // settle gives the validation dialog time to show, since no request is expected to answer.
        AppDriver.settle(300);
        assertEquals("Approve Amount should be less than Claim Amount", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // The claim's IsApproved stays 0.
        assertEquals(0, Data.num(row("expenseClaims", "TourPlanId", 5), "IsApproved"));

        // A lower amount with a remark passes the check.
        approvedAmount.setText("100");
        ((TextView) detail.findViewById(R.id.etRemark)).setText("Lunch capped");
        detail.findViewById(R.id.Rl_Approval).performClick();
        // IsApproved reaching 1 marks the save.
        AppDriver.waitFor(() -> Data.num(row("expenseClaims", "TourPlanId", 5), "IsApproved") == 1);
        JsonObject claim = row("expenseClaims", "TourPlanId", 5);
        // The total sums the approved expense, the DA and the fare: 100 + 250 + 78.75 = 428.75,
        // stored as text.
        assertEquals("428.75", Data.str(claim, "TotalApprovedAmount"));
        assertEquals("Lunch capped", Data.str(claim, "Remarks"));
        // The expense row keeps the lowered 100, not the claimed 120.
        assertEquals(100.0, Data.dbl(row("otherExpenses", "TourPlanOtherExpenseId", 51), "ApprovedAmount"), 0.001);
        AppDriver.waitFor(() -> dialogMessage().equals("Expense Claim Approved Successfully"));
    }

    /** RM001 opens expense claims, picks the BM and the month of the tour plan, and taps the plan's row. */
    private BmGetTourPlanList rmOpensClaim(String bm, int tourPlanId, String planRow) {
        // Logs in anew on every call, so it must come first in a test; the BM picker's row count
        // is not checked here.
        BmGetTourPlanList claims = (BmGetTourPlanList) open(logIn("RM001", "Rm@1234"), R.id.LL_Card_ClaimApproval);
        tapRow(pickerList(waitForPicker(null)), bm);
        pickMonthOf(claims, R.id.Search_TourList, Data.str(row("tourPlans", "TourPlanId", tourPlanId), "TourPlanDate"));
        android.widget.GridView grid = claims.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains(planRow)));
        tapRow(grid, planRow);
        // Returns the claim list, whose next intent the caller starts as the detail screen.
        return claims;
    }

    @Test
    public void rmApprovesAnExpenseClaimedWithPaise() {
        // The claimed amount is given paise before login, so the screens load 120.5.
        row("otherExpenses", "TourPlanOtherExpenseId", 51).addProperty("ExpenseAmount", 120.5);
        BmGetTourPlanList claims = rmOpensClaim("BM002", 5, "Dadar beat");

        BmGetDA_Expenselistby_Rm detail = (BmGetDA_Expenselistby_Rm) AppDriver.start(AppDriver.nextScreen(claims));
        // The amount shows as "120.5", unrounded.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).containsAll(java.util.Arrays.asList("120.5", "Total DA :-  ₹ 250")));
        // the claimed amount is approved as it stands
        detail.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.waitFor(() -> Data.num(row("expenseClaims", "TourPlanId", 5), "IsApproved") == 1);
        // The approved amount is stored as 120.5, within 0.001, with no rounding to whole rupees.
        assertEquals(120.5, Data.dbl(row("otherExpenses", "TourPlanOtherExpenseId", 51), "ApprovedAmount"), 0.001);
    }

    @Test
    public void rmFollowsAClaimedDaysRouteAndRejectsTheClaim() {
        // BM001's plan 53 is opened.
        BmGetTourPlanList claims = rmOpensClaim("BM001", 53, "Paud Road beat");

        BmGetDA_Expenselistby_Rm detail = (BmGetDA_Expenselistby_Rm) AppDriver.start(AppDriver.nextScreen(claims));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("Sai Pharma"));
        // the other expenses (none here) come in a reply of their own, before the claim is decided
        FieldWorkTest.awaitReplies();
        // BM001 works with GPS: the route of each visit shows, the fare does not
        assertEquals(View.GONE, detail.findViewById(R.id.Txt_TotalFare).getVisibility());
        // The first visit row's view; its holder exists once "Sai Pharma" has been shown.
        View visit = ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.lvTourPlan))
                .findViewHolderForAdapterPosition(0).itemView;
        // Each visit row shows the map icon.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.Img_GoogleMapsShow).getVisibility());
        visit.findViewById(R.id.Img_GoogleMapsShow).performClick();
        Intent route = AppDriver.nextScreen(detail);
        assertEquals(SimpleDirectionActivity.class.getName(), route.getComponent().getClassName());
        // Each end of the route is passed as "lat,lng" text in the aLatLng and bLatLng extras.
        assertEquals("18.5074,73.8077", route.getStringExtra("aLatLng"));
        assertEquals("18.5090,73.8090", route.getStringExtra("bLatLng"));
        // Starting the route screen from that intent leaves it open rather than finishing at once.
        assertFalse(AppDriver.start(route).isFinishing());

        ((TextView) detail.findViewById(R.id.etRemark)).setText("No call made: the shop was closed");
        // The remark is sent along with the rejection.
        detail.findViewById(R.id.Rl_Reject).performClick();
        AppDriver.waitFor(() -> Data.num(row("expenseClaims", "TourPlanId", 53), "IsApproved") == 2);
        assertEquals("No call made: the shop was closed", Data.str(row("expenseClaims", "TourPlanId", 53), "Remarks"));
        // A rejected claim stores "0" as its TotalApprovedAmount text.
        assertEquals("0", Data.str(row("expenseClaims", "TourPlanId", 53), "TotalApprovedAmount"));
        AppDriver.waitFor(() -> dialogMessage().equals("Expense Claim Rejected Successfully"));
    }

    @Test
    public void rmRejectsAClaimBeforeItsOtherExpensesHaveCome() {
        BmGetTourPlanList claims = rmOpensClaim("BM001", 53, "Paud Road beat");
        // The intent is read before the lock is taken, so only the detail's start and the reject
        // tap happen under it.
        Intent next = AppDriver.nextScreen(claims);
        // the server answers nothing until the RM has decided
        synchronized (StubServer.class) {
            // Start, remark and tap all run while the StubServer class monitor is held; once the
            // block ends, the held requests and the reject go through.
            BmGetDA_Expenselistby_Rm detail = (BmGetDA_Expenselistby_Rm) AppDriver.start(next);
            ((TextView) detail.findViewById(R.id.etRemark)).setText("No call made: the shop was closed");
            detail.findViewById(R.id.Rl_Reject).performClick();
        }
        // The claim is still stored as rejected, with the remark.
        AppDriver.waitFor(() -> Data.num(row("expenseClaims", "TourPlanId", 53), "IsApproved") == 2);
        assertEquals("No call made: the shop was closed", Data.str(row("expenseClaims", "TourPlanId", 53), "Remarks"));
    }

    @Test
    public void nsmConfirmsADeRegisterRequest() {
        Dashboard dashboard = logIn("NSM001", "Nsm@1234");
        ApprovalDeRegisterList list = (ApprovalDeRegisterList) open(dashboard, R.id.rlDeRegisterApproval);
        android.widget.GridView grid = list.findViewById(R.id.lvTourListDetail);
        // Waits for the grid to fill before reading its single row.
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        // The row joins partner, scheme and BM, each shown as a name with its code in brackets.
        String shown = rows(grid).get(0);
        assertTrue(shown, shown.contains("Apna Medical Stores (BP0004)"));
        assertTrue(shown, shown.contains("BOF Gold (BOF-G12)"));
        assertTrue(shown, shown.contains("Priya Joshi (BM002)"));

        // A row view is rebuilt with getView and its llApproval is tapped; it is not the view the
        // grid displays.
        View entry = grid.getAdapter().getView(0, null, grid);
        entry.findViewById(R.id.llApproval).performClick();
        // A confirm dialog comes first, and nothing is sent until its OK.
        assertEquals("Are you sure want to Approve?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // Approval deletes enrolment 51 from bofEnrollments, so row() returns null.
        AppDriver.waitFor(() -> row("bofEnrollments", "BusinessPartnerSchemeId", 51) == null);
        assertEquals("Approved", Data.str(row("deRegisterRequests", "BusinessPartnerSchemeDeleteId", 51), "Status"));
        AppDriver.waitFor(() -> dialogMessage().equals("BOF De-Registered Successfully"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // After the success OK, the list reloads empty and shows its empty view.
        AppDriver.waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // the BM and the RM who asked are told
        assertEquals(1, StubServer.data().where("notifications", "ReceiverEmployeeId", 3).stream()
                .filter(n -> Data.str(n, "EventName").equals("BOF De-Register")).count());
    }

    @Test
    public void rmAddsAPartnerToAJuniorsPlanWhileApproving() {
        // BM002's new partner in Andheri, approved earlier
        row("businessPartners", "BusinessPartnerId", 51).addProperty("IsApproved", 1);
        // With partner 51 approved and Active, the Andheri retailer search can find it.
        row("businessPartners", "BusinessPartnerId", 51).addProperty("Status", "Active");
        // Opens the RM's detail for plan 51, which starts with two partners.
        ApprovedTourPlanListActivity detail = openBm002FieldPlan();
        // the code hides this button (fabAdd GONE); it is pressed as the button would be
        detail.findViewById(R.id.fabAdd).performClick();
        RmSelectCutomerTypesUpdateTourPlan search = (RmSelectCutomerTypesUpdateTourPlan) AppDriver.start(AppDriver.nextScreen(detail));
        // the areas and the customer types come in replies of their own
        FieldWorkTest.awaitReplies();

        // searching needs an area first
        search.findViewById(R.id.tvSearch).performClick();
        // Tapping search with no area shows this message and starts no screen.
        assertEquals("Select Area Name!", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();

        // The dialog held before the tap lets the area picker be told apart from the message
        // dialog just closed.
        Dialog before = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.etAreaName).performClick();
        Dialog areas = waitForPicker(before);
        // Two areas are offered.
        assertEquals(2, rows(pickerList(areas)).size());
        tapRow(pickerList(areas), "Andheri");
        search.findViewById(R.id.etCustType).performClick();
        // The customer-type picker must be newer than the area picker.
        tapRow(pickerList(waitForPicker(areas)), "Retailer");
        search.findViewById(R.id.tvSearch).performClick();

        RmSearchTourPalnListActivity partners = (RmSearchTourPalnListActivity) AppDriver.start(AppDriver.nextScreen(search));
        android.widget.GridView grid = partners.findViewById(R.id.lvBusinessPartner);
        // Two Andheri retailers are found, now that partner 51 is approved.
        assertEquals(2, grid.getAdapter().getCount());
        tapRow(grid, "Versova Health Mart");
        partners.findViewById(R.id.tvSubmit).performClick();
        // Plan 51's details rise from two to three once the submit is stored.
        AppDriver.waitFor(() -> StubServer.data().where("tourPlanDetails", "TourPlanId", 51).size() == 3);
        assertTrue(StubServer.data().where("tourPlanDetails", "TourPlanId", 51).stream()
                .anyMatch(d -> Data.num(d, "BusinessPartnerId") == 51));
        // on success the list closes with result 1 (the detail then reloads the plan)
        AppDriver.waitFor(partners::isFinishing);
        // The result code is read from the finished partner list.
        assertEquals(1, shadowOf(partners).getResultCode());
    }

    @Test
    public void rmApprovesAJuniorsInvoiceClaim() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        OrderApproval claims = (OrderApproval) open(hub, R.id.llClaimApproval);
        tapRow(pickerList(waitForPicker(null)), "BM002");
        pickMonthOf(claims, R.id.Search_TourList, Data.str(row("orders", "OrderId", 51), "OrderDate"));
        android.widget.GridView grid = claims.findViewById(R.id.lvTourListDetail);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("INV-5101")));
        // BM002 has one order row in that month.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(rows(grid).get(0), rows(grid).get(0).contains("ORD00051"));

        // ivApprove on a freshly built row view marks the order, and Rl_Approval then sends it.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivApprove).performClick();
        claims.findViewById(R.id.Rl_Approval).performClick();
        // Waits until ClaimApproveByRM holds any text, while its reject counterpart stays empty.
        AppDriver.waitFor(() -> !Data.str(row("orders", "OrderId", 51), "ClaimApproveByRM").isEmpty());
        JsonObject order = row("orders", "OrderId", 51);
        assertEquals("", Data.str(order, "ClaimRejectByRM"));
        // the ZM decides next; until then the claim stays pending for the BM
        assertEquals("Pending", Data.str(order, "InvoiceStatus"));
        AppDriver.waitFor(() -> dialogMessage().equals("Invoice Claim Updated Successfully"));
    }

    @Test
    public void typingInTheClaimSearchBeforeAJuniorIsPickedDoesNoHarm() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        OrderApproval claims = (OrderApproval) open(hub, R.id.llClaimApproval);
        ((TextView) claims.findViewById(R.id.tvSearch)).setText("ORD");
        // The text was typed while the BM picker was still open, before any list had loaded.
        tapRow(pickerList(waitForPicker(null)), "BM002");
        pickMonthOf(claims, R.id.Search_TourList, Data.str(row("orders", "OrderId", 51), "OrderDate"));
        android.widget.GridView grid = claims.findViewById(R.id.lvTourListDetail);
        // The test ends once the row shows; "ORD00051" contains the typed "ORD", so the row is
        // expected whether or not the filter applies.
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("INV-5101")));
    }

    @Test
    public void rmApprovesTheNocOfAJuniorsBof() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        BOFNOCApprovalList list = (BOFNOCApprovalList) open(hub, R.id.llBOFNOC);
        androidx.recyclerview.widget.RecyclerView nocs = list.findViewById(R.id.rcyBOFNOC);
        AppDriver.waitFor(() -> nocs.getAdapter().getItemCount() > 0);
        // Settling after the first item lets later updates land, so the count of one is not read
        // mid-load.
        AppDriver.settle(300);
        assertEquals(1, nocs.getAdapter().getItemCount());
        // The first row's holder, laid out after the settle.
        View entry = nocs.findViewHolderForAdapterPosition(0).itemView;
        String shown = String.join(" | ", texts(entry));
        assertTrue(shown, shown.contains("City Care Pharmacy (BP0005)"));
        assertTrue(shown, shown.contains("BOF Gold (BOF-G12)"));
        entry.findViewById(R.id.llNOCDetail).performClick();

        BOFNOCApproval noc = (BOFNOCApproval) AppDriver.start(AppDriver.nextScreen(list));
        AppDriver.waitFor(() -> ((TextView) noc.findViewById(R.id.tvRetailernName)).getText().toString().equals("City Care Pharmacy"));
        // llSubmit sends the RM's approval of the NOC.
        noc.findViewById(R.id.llSubmit).performClick();
        AppDriver.waitFor(() -> Data.str(row("bofEnrollments", "BusinessPartnerSchemeId", 54), "ApprovalStatus").startsWith("RM:yes"));
        // The status string records each level: after the RM alone, RM is yes and ZM and NSM are
        // no.
        assertEquals("RM:yes|ZM:no|NSM:no|Reject Status:0", Data.str(row("bofEnrollments", "BusinessPartnerSchemeId", 54), "ApprovalStatus"));
        AppDriver.waitFor(() -> dialogMessage().equals("BOF NOC successfully approved"));
        // NOCApproved stays false after the RM's approval alone.
        assertFalse(Data.bool(row("bofEnrollments", "BusinessPartnerSchemeId", 54), "NOCApproved"));
    }

    @Test
    public void zmPicksAnRmAndSeesTheNocsWaitingUnderHim() {
        // the RM has approved BM002's NOC: it waits for the ZM
        row("bofEnrollments", "BusinessPartnerSchemeId", 54).addProperty("ApprovalStatus", "RM:yes|ZM:no|NSM:no|Reject Status:0");
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        // The list screen is started by an explicit intent rather than from a dashboard card.
        BOFNOCApprovalListByRM list = (BOFNOCApprovalListByRM) openHidden(dashboard, BOFNOCApprovalListByRM.class);
        // The ZM's picker lists RMs, and RM001 is chosen.
        tapRow(pickerList(waitForPicker(null)), "RM001");
        androidx.recyclerview.widget.RecyclerView nocs = list.findViewById(R.id.rcyBOFNOC);
        AppDriver.waitFor(() -> nocs.getAdapter().getItemCount() > 0);
        AppDriver.settle(300);
        // One NOC waits under RM001.
        assertEquals(1, nocs.getAdapter().getItemCount());
        String shown = String.join(" | ", texts(nocs.findViewHolderForAdapterPosition(0).itemView));
        assertTrue(shown, shown.contains("City Care Pharmacy (BP0005)"));
    }

    @Test
    public void rmApprovesABofUpgradeHisBmAskedFor() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        ApprovalBOFUpgradeList list = (ApprovalBOFUpgradeList) open(hub, R.id.llBOFUpgrade);
        android.widget.GridView grid = list.findViewById(R.id.lvTourListDetail);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        String shown = rows(grid).get(0);
        assertTrue(shown, shown.contains("City Care Pharmacy (BP0005)"));
        assertTrue(shown, shown.contains("BOF Silver") && shown.contains("BOF Gold"));
        assertTrue(shown, shown.contains("Priya Joshi (BM002)"));

        // nothing ticked: the screen asks for a choice and sends nothing
        list.findViewById(R.id.Rl_Approval).performClick();
        assertEquals("Atleast select one order for approval!", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivApprove).performClick();
        list.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.waitFor(() -> !row("bofEnrollments", "BusinessPartnerSchemeId", 52).has("UpgradeToSchemeId"));
        JsonObject enrolment = row("bofEnrollments", "BusinessPartnerSchemeId", 52);
        assertEquals(12, Data.num(enrolment, "SchemeId"));
        assertEquals("Approved", Data.str(enrolment, "UpgradeStatus"));
        AppDriver.waitFor(() -> dialogMessage().contains("1 BOF upgrade(s) approved"));
    }

    /** Shows a screen whose entry the code hides, as its hidden card would start it. */
    private static Activity openHidden(Activity from, Class<? extends Activity> screen) {
        // Builds an explicit intent from `from` to the class and starts it; no view is clicked, so
        // no card's visibility is involved.
        return AppDriver.start(new Intent(from, screen));
    }

    @Test
    public void zmApprovesABmsPlanAndSeesHisPartnersOnTheSkipLevelScreens() {
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        ZMTPApprovalOptions hub = (ZMTPApprovalOptions) openHidden(dashboard, ZMTPApprovalOptions.class);
        // The ZM hub is only started and checked to stay open; the screens below are opened from
        // the dashboard, not from the hub.
        FieldWorkTest.awaitReplies();
        assertFalse(hub.isFinishing());

        // The plans screen is started the same way, and its BM picker opens by itself.
        Bm_TourPlanApproval plans = (Bm_TourPlanApproval) openHidden(dashboard, Bm_TourPlanApproval.class);
        Dialog picker = waitForPicker(null);
        // the BMs below the ZM's RM
        assertEquals(3, rows(pickerList(picker)).size());
        tapRow(pickerList(picker), "BM002");
        // his field-work plan: the ZM's partner search (fabAdd is GONE in the code; pressed as it would be)
        pickMonthOf(plans, R.id.Search_TourList, Data.str(row("tourPlans", "TourPlanId", 51), "TourPlanDate"));
        android.widget.GridView grid = plans.findViewById(R.id.lvTourListDetail);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("Andheri follow-up")));
        tapRow(grid, "Andheri follow-up");
        Activity detail = AppDriver.start(AppDriver.nextScreen(plans));
        FieldWorkTest.awaitReplies();
        // The partner search is reached from the plan detail, as on the RM's side.
        detail.findViewById(R.id.fabAdd).performClick();
        Activity search = AppDriver.start(AppDriver.nextScreen(detail));
        FieldWorkTest.awaitReplies();
        search.findViewById(R.id.etAreaName).performClick();
        // The area picker must be newer than the first BM picker.
        Dialog areas = waitForPicker(picker);
        tapRow(pickerList(areas), "Andheri");
        search.findViewById(R.id.etCustType).performClick();
        tapRow(pickerList(waitForPicker(areas)), "Retailer");
        search.findViewById(R.id.tvSearch).performClick();
        List<String> found = rows(AppDriver.start(AppDriver.nextScreen(search)).findViewById(R.id.lvBusinessPartner));
        // With partner 51 left unapproved in this test, only Apna Medical Stores is found.
        assertTrue(found.toString(), found.size() == 1 && found.get(0).contains("Apna Medical Stores"));

        // The plans screen and its grid are reused for plan 52's month, after the later screens
        // were started on top.
        pickMonthOf(plans, R.id.Search_TourList, Data.str(row("tourPlans", "TourPlanId", 52), "TourPlanDate"));
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("Office meeting")));
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(grid, "Office meeting");
        // tvApply in the decision dialog approves the plan; plan 52 is then stored with IsApproved
        // 1 and ApprovedBy 2.
        waitForDialog(before).findViewById(R.id.tvApply).performClick();
        AppDriver.waitFor(() -> Data.num(row("tourPlans", "TourPlanId", 52), "IsApproved") == 1);
        assertEquals(2, Data.num(row("tourPlans", "TourPlanId", 52), "ApprovedBy"));

        DirectBPApproval partners = (DirectBPApproval) openHidden(dashboard, DirectBPApproval.class);
        // The BM picker for partners must differ from the first picker.
        Dialog bms = waitForPicker(picker);
        tapRow(pickerList(bms), "BM002");
        android.widget.GridView pending = partners.findViewById(R.id.lvBpListDetail);
        AppDriver.waitFor(() -> pending.getAdapter().getCount() > 0);
        // Versova Health Mart is the first pending partner listed.
        assertTrue(rows(pending).toString(), rows(pending).get(0).contains("Versova Health Mart"));
    }

    // ---- rules ------------------------------------------------------------------------------------

    /** Opens BM002's field-work plan 51 on the RM's monthly approval screen. */
    private ApprovedTourPlanListActivity openBm002FieldPlan() {
        // Used by the add-partner test and both rule tests below, each starting from a fresh RM
        // login.
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        RMTPApprovalOptions hub = (RMTPApprovalOptions) open(dashboard, R.id.LL_Card_TourPlanApproval);
        TourPlanApproval approval = (TourPlanApproval) open(hub, R.id.Card_DailyTPApprov);
        tapRow(pickerList(waitForPicker(null)), "BM002");
        pickMonthOf(approval, R.id.Search_TourList, Data.str(row("tourPlans", "TourPlanId", 51), "TourPlanDate"));
        android.widget.GridView grid = approval.findViewById(R.id.lvTourListDetail);
        AppDriver.waitFor(() -> rows(grid).stream().anyMatch(r -> r.contains("Andheri follow-up")));
        tapRow(grid, "Andheri follow-up");
        ApprovedTourPlanListActivity detail = (ApprovedTourPlanListActivity) AppDriver.start(AppDriver.nextScreen(approval));
        // Returns once the first partner's name shows, so the partner list has loaded.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("Apna Medical Stores"));
        return detail;
    }

    @Test
    public void approvingPartOfAPlanNeedsARemark() {
        ApprovedTourPlanListActivity detail = openBm002FieldPlan();
        androidx.recyclerview.widget.RecyclerView partners = detail.findViewById(R.id.lvTourPlan);
        // Row 0 is approved.
        partners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llApproval).performClick();
        // Row 1 is scrolled into view and settled so its holder exists;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        partners.scrollToPosition(1);
        AppDriver.settle(200);
        partners.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llReject).performClick();
        AppDriver.settle(200);

        // A mix of approved and rejected partners with no remark shows "Enter Remark" and sends
        // nothing.
        detail.findViewById(R.id.Rl_Approval).performClick();
        AppDriver.settle(300);
        assertEquals("Enter Remark", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // Read straight after OK: the plan is still at IsApproved 0.
        assertEquals(0, Data.num(row("tourPlans", "TourPlanId", 51), "IsApproved"));

        ((TextView) detail.findViewById(R.id.etReason)).setText("City Care is closed on Tuesdays");
        detail.findViewById(R.id.Rl_Approval).performClick();
        // With the remark entered, plan 51 is stored with IsApproved 3, and the remark is stored
        // as its Remark.
        AppDriver.waitFor(() -> Data.num(row("tourPlans", "TourPlanId", 51), "IsApproved") == 3);
        assertEquals("City Care is closed on Tuesdays", Data.str(row("tourPlans", "TourPlanId", 51), "Remark"));
    }

    @Test
    public void rejectingAPartnerTwiceLeavesThePlanApprovedInPart() {
        ApprovedTourPlanListActivity detail = openBm002FieldPlan();
        androidx.recyclerview.widget.RecyclerView partners = detail.findViewById(R.id.lvTourPlan);
        partners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llApproval).performClick();
        partners.scrollToPosition(1);
        // Reject is tapped on row 1 twice, with a settle before each tap so the holder is rebound
        // after the first.
        for (int tap = 0; tap < 2; tap++) {
            AppDriver.settle(200);
            partners.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llReject).performClick();
        }
        AppDriver.settle(200);
        // one partner approved, one rejected: the Approve button stays, not the whole-plan Reject
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Rl_Approval).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.Rl_Reject).getVisibility());
    }

    @Test
    public void aManagerPicksOnlyFromHisOwnJuniors() {
        // the ZM's expense-claim picker offers the RM reporting to him, no one else
        Dashboard dashboard = logIn("ZM001", "Zm@1234");
        // The ZM opens claims from the same dashboard card as the RM.
        BmGetTourPlanList claims = (BmGetTourPlanList) open(dashboard, R.id.LL_Card_ClaimApproval);
        Dialog picker = waitForPicker(null);
        assertEquals("Select Region Manager", ((TextView) picker.findViewById(R.id.tvTitle)).getText().toString());
        // A single RM row is offered.
        assertEquals(1, rows(pickerList(picker)).size());
        assertTrue(rows(pickerList(picker)).get(0).contains("Vikram Patil - RM001"));
        // Dismissing the picker lets the RM's picker below be told apart from it.
        picker.dismiss();

        // the RM's partner-approval picker offers his three BMs, not the ZM or the NSM above him
        PreferenceManager.putSessionId("");
        // Logs in again as RM001 in the same test.
        Dashboard rm = logIn("RM001", "Rm@1234");
        open(rm, R.id.LL_Card_BusinessPartnersApproval);
        // Waits for a picker other than the ZM's.
        List<String> juniors = rows(pickerList(waitForPicker(picker)));
        assertEquals(3, juniors.size());
        // Every row contains "BM00".
        assertTrue(juniors.toString(), juniors.stream().allMatch(r -> r.contains("BM00")));
    }

    @Test
    public void anEndedSessionSendsTheManagerBackToLogin() {
        Dashboard dashboard = logIn("NSM001", "Nsm@1234");
        // the NSM logged in on another device: this session is no longer the server's
        StubServer.data().table("sessions").remove(0);
        // The first request after the session row is removed gets the session message.
        ApprovalDeRegisterList list = (ApprovalDeRegisterList) open(dashboard, R.id.rlDeRegisterApproval);
        AppDriver.waitFor(() -> dialogMessage().equals("Invalid or In-Active Session"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK on that dialog sends the app to the login screen and closes the list.
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
        // Request 51 keeps its "Pending" Status, so nothing was approved.
        assertEquals("Pending", Data.str(row("deRegisterRequests", "BusinessPartnerSchemeDeleteId", 51), "Status"));
    }
}
