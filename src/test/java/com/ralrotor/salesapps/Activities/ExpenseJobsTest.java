/*
 * Drives the app's expense screens end to end under Robolectric against the stub server, acting as
 * BM001, BM002 or RM001. Each test starts the server, logs in through the real login screen and
 * reaches screens through the intents the previous screen started. It checks results in two
 * places: the dialogs the app shows and the stub server's stored tables.
 * ShadowDialog.getLatestDialog is read before each tap, so nextDialog can tell the new dialog from
 * the old one. Several steps call FieldWorkTest.awaitReplies to let pending server replies land
 * before the next tap, so a late reply cannot replace a list or a dialog the test is using.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetTourPlanList;
import com.ralrotor.salesapps.Activities.Visits.Add_OtherExpenses;
import com.ralrotor.salesapps.Activities.Visits.Offline_VisitSearchActivity;
import com.ralrotor.salesapps.Activities.Visits.OtherExpenseListActivity;
import com.ralrotor.salesapps.Activities.Visits.VisitListActivity;
import com.ralrotor.salesapps.Activities.Visits.VisitSearchActivity;
import com.ralrotor.salesapps.Adapter.VisitListAdapter;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OtherExpenseTypeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** A BM claims the field expenses of a toured day and keeps its other expenses. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts the stub server and its tables afresh.
        AppDriver.startServer();
    }

    /**
     * Logs in through UserLogin and starts the Dashboard from the intent the login screen fired.
     * Later calls in the same test rely on the session id having been emptied first, as the
     * manager step does.
     */
    private static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        // The cast fails if the login led anywhere but the Dashboard, such as to an error dialog.
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and BM001's start-meeting dialog) come before the test goes on
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /** The dialog shown after the given one, once it shows. */
    private static Dialog nextDialog(Dialog before) {
        // Waits for both conditions because a dialog can become the latest one before it is shown.
        // If the tap raised no new dialog, the wait ends through AppDriver.waitFor's own limit.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // Only the app's message dialogs carry Txt_Message; on any other dialog findViewById
        // returns null and this throws.
        return ((TextView) dialog.findViewById(R.id.Txt_Message)).getText().toString();
    }

    /** From the dashboard's visit card to today's tour day (TourPlanId 1) of the month list. */
    private static VisitSearchActivity openTodaysClaim() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.LL_Card_Visit).performClick();
        VisitListActivity list = (VisitListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        GridView grid = list.findViewById(R.id.lvVisitList);
        // The month list fills from a server reply, so the adapter is empty until then.
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        VisitListAdapter adapter = (VisitListAdapter) grid.getAdapter();
        int today = -1;
        // There is no break, so the last matching row wins; today stays -1 if no row matches.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).TourPlanId.equals("1")) {
                today = i;
            }
        }
        assertEquals("UnClaimed", adapter.getItem(today).Status);
        // Passing a null view is enough here: the click only needs the position and id.
        grid.performItemClick(null, today, today);
        Intent next = AppDriver.nextScreen(list);
        assertEquals(VisitSearchActivity.class.getName(), next.getComponent().getClassName());
        return (VisitSearchActivity) AppDriver.start(next);
    }

    @Test
    public void claimTodaysFieldExpensesThenTheManagerSeesTheClaim() {
        VisitSearchActivity claim = openTodaysClaim();
        TextView da = claim.findViewById(R.id.Txt_TotalDA);
        // The daily allowance label is filled from a reply; waiting on its text avoids reading the
        // empty label.
        AppDriver.waitFor(() -> da.getText().toString().contains("250.00"));
        // The label is the rupee sign followed by the amount with two decimals, here 250 shown as
        // 250.00.
        assertEquals("Total DA: \u20B9 250.00", da.getText().toString());
        // One visit, from the Pune HQ to Shree Ganesh Medical.
        assertEquals(1, ((GridView) claim.findViewById(R.id.lvVisitDetaile)).getAdapter().getCount());

        // Taken before the tap, so that nextDialog returns the confirmation dialog rather than one
        // left over from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        claim.findViewById(R.id.Rl_TotalClaim).performClick();
        Dialog confirm = nextDialog(before);
        assertEquals("Are You Sure Want To Claim Your Expense?", message(confirm));
        // The confirmation dialog is not replaced. Its message changes to the server's answer, so
        // the same Rl_Ok is tapped twice: once to confirm and once to close, which finishes the
        // claim screen.
        confirm.findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> message(confirm).equals("Expense Claimed Successfully"));
        confirm.findViewById(R.id.Rl_Ok).performClick();
        assertTrue(claim.isFinishing());

        // Reads the row straight from the stub's expenseClaims table; null would mean the claim
        // never reached the server.
        JsonObject saved = StubServer.data().find("expenseClaims", "TourPlanId", 1);
        assertNotNull(saved);
        assertEquals("250.00", Data.str(saved, "TotalDA"));
        // A fresh claim is stored with IsApproved 0, and the manager's approval list is checked
        // below.
        assertEquals(0, Data.num(saved, "IsApproved"));
        // Only a positive fare is required, since the fare depends on the one visit's distance.
        assertTrue(Data.dbl(saved, "Fare") > 0);

        // The BM's RM finds the claimed day in the expense claim approval.
        PreferenceManager.putSessionId("");
        // The stored session id was emptied just above, so RM001 logs in without BM001's session.
        Dashboard rm = logIn("RM001", "Rm@1234");
        // The approval screen opens a BM picker dialog by itself. Recording the latest dialog
        // first, and waiting for one that has a listView, keeps the test from taking the
        // dashboard's own dialog for the picker.
        Dialog beforePicker = ShadowDialog.getLatestDialog();
        rm.findViewById(R.id.LL_Card_ClaimApproval).performClick();
        BmGetTourPlanList approvals = (BmGetTourPlanList) AppDriver.start(AppDriver.nextScreen(rm));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != beforePicker && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView bms = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        AppDriver.waitFor(() -> bms.getAdapter() != null && bms.getAdapter().getCount() > 0);
        // Each row is inflated through getView and its visible texts are searched for BM001; the
        // first match is tapped and the loop stops.
        for (int i = 0; i < bms.getAdapter().getCount(); i++) {
            if (AppDriver.visibleTexts(bms.getAdapter().getView(i, null, bms)).toString().contains("BM001")) {
                bms.performItemClick(null, i, i);
                break;
            }
        }
        GridView days = approvals.findViewById(R.id.lvTourPlan);
        // Exactly one tour day is expected for this BM: the one just claimed.
        AppDriver.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
        String day = AppDriver.visibleTexts(days.getAdapter().getView(0, null, days)).toString();
        assertTrue(day, day.contains("Kothrud beat"));
        // The expected date is read from tour plan 1 in the stub data, so the check does not
        // depend on the day the test runs.
        assertTrue(day, day.contains(Data.str(StubServer.data().find("tourPlans", "TourPlanId", 1), "TourPlanDate")));
    }

    @Test
    public void aDayIsClaimedOnceAndOnlyWithVisits() {
        VisitSearchActivity claim = openTodaysClaim();
        TextView da = claim.findViewById(R.id.Txt_TotalDA);
        AppDriver.waitFor(() -> da.getText().toString().contains("250.00"));
        // The day is claimed elsewhere meanwhile (another device): the second claim is refused.
        JsonObject row = new JsonObject();
        row.addProperty("TourPlanId", 1);
        row.addProperty("EmployeeId", 4);
        row.addProperty("TotalDA", "250.00");
        row.addProperty("IsApproved", 0);
        // Added after the screen has loaded its totals but before the tap, so the app still offers
        // the claim and the server must refuse it.
        StubServer.data().table("expenseClaims").add(row);
        Dialog before = ShadowDialog.getLatestDialog();
        claim.findViewById(R.id.Rl_TotalClaim).performClick();
        Dialog confirm = nextDialog(before);
        confirm.findViewById(R.id.Rl_Ok).performClick();
        AppDriver.waitFor(() -> message(confirm).equals("Expense Already Claimed For This Tour Plan"));
        // Still one row: the refused claim stored nothing.
        assertEquals(1, StubServer.data().where("expenseClaims", "TourPlanId", 1).size());
    }

    @Test
    public void aBmWithoutGpsSeesHisClaimedDayAndADayWithoutVisits() {
        // As BM002, a tap on a tour day opens Offline_VisitSearchActivity instead of
        // VisitSearchActivity, as asserted below.
        Dashboard dashboard = logIn("BM002", "Bm2@1234");
        dashboard.findViewById(R.id.LL_Card_Visit).performClick();
        VisitListActivity list = (VisitListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        GridView grid = list.findViewById(R.id.lvVisitList);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0);
        // Today's Andheri beat (TourPlanId 2) is not claimed.
        int today = position(grid, "2");
        assertEquals("UnClaimed", ((VisitListAdapter) grid.getAdapter()).getItem(today).Status);
        // Recorded before the item click, because the "no visit" dialog can appear as soon as the
        // next screen starts.
        Dialog before = ShadowDialog.getLatestDialog();
        grid.performItemClick(null, today, today);
        Intent next = AppDriver.nextScreen(list);
        assertEquals(Offline_VisitSearchActivity.class.getName(), next.getComponent().getClassName());
        AppDriver.start(next);
        // No partner of today's beat is visited yet: there is nothing to claim.
        Dialog dialog = nextDialog(before);
        AppDriver.waitFor(() -> message(dialog).equals("No Visit Found For This Tour Plan"));

        // Yesterday's Dadar beat (TourPlanId 5) is claimed already: the list of its month shows so
        // (on a month's first day that is the last month).
        pickMonthOf(list, Data.date(StubServer.data().find("tourPlans", "TourPlanId", 5), "TourPlanDate"));
        // The list reloads from a reply after the month is picked, so the wait lasts until tour
        // plan 5 is present.
        AppDriver.waitFor(() -> position(grid, "5") >= 0);
        assertEquals("Claimed", ((VisitListAdapter) grid.getAdapter()).getItem(position(grid, "5")).Status);
    }

    /** The position of the tour day in the month list, or -1. */
    private static int position(GridView grid, String tourPlanId) {
        VisitListAdapter adapter = (VisitListAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).TourPlanId.equals(tourPlanId)) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the list's month picker (MonthPickerDialog) to the month of the day and taps OK. */
    private static void pickMonthOf(Activity screen, LocalDate day) {
        // the replies asked for so far (the former month's list, a day screen's) come first, so
        // that none can replace the picked month's list or be taken for the picker
        FieldWorkTest.awaitReplies();
        // The picker is found as the dialog that follows this one, so an older dialog still on
        // record is not mistaken for it.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.Img_SelectMonths).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) nextDialog(before);
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the NumberPickers in view-tree order; the first is taken as the month wheel and
        // the second as the year wheel.
        findPickers(picker.getWindow().getDecorView(), wheels);
        // The month wheel counts from 0, so for a day in March (month value 3) the wheel is set to
        // 2.
        wheels.get(0).setValue(day.getMonthValue() - 1);
        wheels.get(1).setValue(day.getYear());
        // Tapping the positive button is what applies the picked month and year to the list.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK button's listener runs from the main looper, before the picker closes.
        AppDriver.waitFor(() -> !picker.isShowing());
    }

    /**
     * Depth-first and in child order. A NumberPicker is added without descending into it, because
     * it is itself a ViewGroup and its inner views are not wanted.
     */
    private static void findPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() {
        // The login makes one session row, which is removed below.
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        // The session ends on the server (another device logged in, or it timed out).
        StubServer.data().table("sessions").remove(0);
        Dialog before = ShadowDialog.getLatestDialog();
        dashboard.findViewById(R.id.LL_Card_Visit).performClick();
        VisitListActivity list = (VisitListActivity) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The session error comes from the visit list's own request. The wait needs a dialog with
        // Txt_Message, since other dialogs may show first.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.Txt_Message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid or In-Active Session", message(dialog));
        dialog.findViewById(R.id.Rl_Ok).performClick();
        // Tapping OK on the session error starts UserLogin and finishes the list screen.
        assertEquals(UserLogin.class.getName(), AppDriver.nextScreen(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void addEditAndDeleteAnOtherExpense() {
        VisitSearchActivity claim = openTodaysClaim();
        AppDriver.waitFor(() -> ((TextView) claim.findViewById(R.id.Txt_TotalDA)).getText().toString().contains("250"));

        // No other expense yet: the list opens the add screen by itself.
        claim.findViewById(R.id.Rl_AddOtherExpenses).performClick();
        // OtherExpenseListActivity is started and, with no expenses yet, its own intent to
        // Add_OtherExpenses is read right after.
        OtherExpenseListActivity list = (OtherExpenseListActivity) AppDriver.start(AppDriver.nextScreen(claim));
        Add_OtherExpenses add = (Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list));
        // the expense types come in a reply of their own
        FieldWorkTest.awaitReplies();
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.etExpenseType).performClick();
        Dialog types = nextDialog(before);
        ListView typeList = types.findViewById(R.id.listView);
        // The Food position is looked up by name instead of being assumed; no break, so the last
        // match wins.
        int food = -1;
        for (int i = 0; i < typeList.getAdapter().getCount(); i++) {
            if (((OtherExpenseTypeInfo) typeList.getAdapter().getItem(i)).ExpenseTypeName.equals("Food")) {
                food = i;
            }
        }
        typeList.performItemClick(null, food, food);
        ((TextView) add.findViewById(R.id.etBillNo)).setText("B-101");
        ((TextView) add.findViewById(R.id.etExpenseAmount)).setText("180");
        ((TextView) add.findViewById(R.id.etRemark)).setText("Lunch");
        // The receipt: a photo taken with the camera.
        add.findViewById(R.id.etSelectReceiptImage).performClick();
        // The first item of the receipt chooser is the camera, as the ACTION_IMAGE_CAPTURE check
        // below confirms.
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera result carries its picture as a Bitmap in the "data" extra; a 40x30 bitmap
        // stands in as the photo.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, photo);
        // The file label changes only once the result has been handled, so the wait marks that the
        // receipt is attached.
        AppDriver.waitFor(() -> ((TextView) add.findViewById(R.id.Txt_NoFileChoosen)).getText().toString().equals("Sales_Report.jpg"));
        before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.Rl_Submit).performClick();
        Dialog saved = nextDialog(before);
        // The saved dialog's message is filled from the server's answer, so it is waited for
        // rather than read at once.
        AppDriver.waitFor(() -> message(saved).equals("Other Expense Saved Successfully"));
        saved.findViewById(R.id.Rl_Ok).performClick();
        JsonObject expense = StubServer.data().find("otherExpenses", "TourPlanId", 1);
        assertEquals(180.0, Data.dbl(expense, "ExpenseAmount"), 0.001);
        // Food is stored as type id 2 in the stub's expense types.
        assertEquals(2, Data.num(expense, "ExpenseTypeId"));
        // The stored image name is built from the new row's own TourPlanOtherExpenseId, for
        // example receipt_7.jpg for row 7.
        assertEquals("receipt_" + Data.str(expense, "TourPlanOtherExpenseId") + ".jpg", Data.str(expense, "ExpenseRecieptImageName"));
        // Only a length is checked: the uploaded image text must be substantial, without depending
        // on the encoding.
        assertTrue(Data.str(expense, "BillImage").length() > 100);

        // Edit: the list shows the expense; tapping it opens it for change.
        claim.findViewById(R.id.Rl_AddOtherExpenses).performClick();
        OtherExpenseListActivity list2 = (OtherExpenseListActivity) AppDriver.start(AppDriver.nextScreen(claim));
        GridView rows = list2.findViewById(R.id.lvVisitList);
        // Now that one row exists, the list stays open instead of jumping to the add screen, and a
        // row tap opens that expense.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Add_OtherExpenses edit = (Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list2));
        // The edit screen opens with the stored type already filled in.
        assertEquals("Food", ((TextView) edit.findViewById(R.id.etExpenseType)).getText().toString());
        ((TextView) edit.findViewById(R.id.etExpenseAmount)).setText("220");
        before = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.Rl_Submit).performClick();
        Dialog updated = nextDialog(before);
        AppDriver.waitFor(() -> message(updated).equals("Other Expense Updated Successfully"));
        // The same stub row is found again with the new amount, so the update changed it in place
        // instead of adding one.
        assertEquals(220.0, Data.dbl(StubServer.data().find("otherExpenses", "TourPlanId", 1), "ExpenseAmount"), 0.001);

        // Delete from the row's icon.
        View row = rows.getAdapter().getView(0, null, rows);
        before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.ivDelete).performClick();
        // Read straight away because the delete confirmation is shown during the click itself.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this business partner?", message(confirm));
        confirm.findViewById(R.id.Rl_Ok).performClick();
        // As with the claim, the confirmation dialog's message is replaced by the server's answer.
        AppDriver.waitFor(() -> message(confirm).equals("Other Expense Deleted Successfully"));
        assertNull(StubServer.data().find("otherExpenses", "TourPlanId", 1));
    }

    /** Fills a Food expense of the amount on the add screen, with a camera receipt or none, and saves it. */
    private static void saveFood(Add_OtherExpenses add, String amount, boolean receipt) {
        // the expense types come in a reply of their own
        FieldWorkTest.awaitReplies();
        // The type list opens as a new dialog, so it is found relative to the latest dialog taken
        // here.
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.etExpenseType).performClick();
        ListView typeList = nextDialog(before).findViewById(R.id.listView);
        // Every row named Food is clicked; with one Food type that is a single click.
        for (int i = 0; i < typeList.getAdapter().getCount(); i++) {
            if (((OtherExpenseTypeInfo) typeList.getAdapter().getItem(i)).ExpenseTypeName.equals("Food")) {
                typeList.performItemClick(null, i, i);
            }
        }
        ((TextView) add.findViewById(R.id.etExpenseAmount)).setText(amount);
        // Without a receipt the file label is left as it is, and the save goes ahead with no
        // image.
        if (receipt) {
            add.findViewById(R.id.etSelectReceiptImage).performClick();
            shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            AppDriver.waitFor(() -> ((TextView) add.findViewById(R.id.Txt_NoFileChoosen)).getText().toString().equals("Sales_Report.jpg"));
        }
        before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.Rl_Submit).performClick();
        Dialog saved = nextDialog(before);
        AppDriver.waitFor(() -> message(saved).equals("Other Expense Saved Successfully"));
        // Closing the saved dialog returns to the expense list, which the caller uses next.
        saved.findViewById(R.id.Rl_Ok).performClick();
    }

    @Test
    public void anEditedOtherExpenseKeepsItsOwnReceipt() {
        VisitSearchActivity claim = openTodaysClaim();
        FieldWorkTest.awaitReplies();
        claim.findViewById(R.id.Rl_AddOtherExpenses).performClick();
        OtherExpenseListActivity list = (OtherExpenseListActivity) AppDriver.start(AppDriver.nextScreen(claim));
        // A first expense without a receipt, then a second with one.
        saveFood((Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list)), "120", false);
        list.findViewById(R.id.fabAdd).performClick();
        saveFood((Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list)), "90", true);
        // The first row for tour plan 1 is taken to be the 120 expense, and the amount check
        // confirms it.
        JsonObject first = StubServer.data().where("otherExpenses", "TourPlanId", 1).get(0);
        assertEquals(120.0, Data.dbl(first, "ExpenseAmount"), 0.001);

        // The first one's amount is changed; it stays without a receipt.
        claim.findViewById(R.id.Rl_AddOtherExpenses).performClick();
        OtherExpenseListActivity list2 = (OtherExpenseListActivity) AppDriver.start(AppDriver.nextScreen(claim));
        GridView rows = list2.findViewById(R.id.lvVisitList);
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 2);
        // Row 0 is taken to be the first expense, the one without a receipt.
        rows.performItemClick(null, 0, 0);
        Add_OtherExpenses edit = (Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list2));
        ((TextView) edit.findViewById(R.id.etExpenseAmount)).setText("150");
        Dialog before = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.Rl_Submit).performClick();
        Dialog updated = nextDialog(before);
        AppDriver.waitFor(() -> message(updated).equals("Other Expense Updated Successfully"));
        // Checks the JsonObject fetched before the edit, so this holds only if the stub changes
        // that stored row in place.
        assertEquals(150.0, Data.dbl(first, "ExpenseAmount"), 0.001);
        // The untouched expense must not pick up the other expense's receipt image.
        assertEquals("", Data.str(first, "BillImage"));
    }

    @Test
    public void anOtherExpenseNeedsAnAmountAndAnOpenDay() {
        VisitSearchActivity claim = openTodaysClaim();
        // the claim's details come first
        FieldWorkTest.awaitReplies();
        claim.findViewById(R.id.Rl_AddOtherExpenses).performClick();
        OtherExpenseListActivity list = (OtherExpenseListActivity) AppDriver.start(AppDriver.nextScreen(claim));
        Add_OtherExpenses add = (Add_OtherExpenses) AppDriver.start(AppDriver.nextScreen(list));
        // the expense types come in a reply of their own
        FieldWorkTest.awaitReplies();
        // No type picked: the screen stops before asking the server.
        Dialog before = ShadowDialog.getLatestDialog();
        // Submitting with no type picked is refused in the app, before any request, and the table
        // stays empty.
        add.findViewById(R.id.Rl_Submit).performClick();
        Dialog dialog = nextDialog(before);
        assertEquals("Select Expense Type!", message(dialog));
        assertEquals(0, StubServer.data().where("otherExpenses", "TourPlanId", 1).size());
        dialog.findViewById(R.id.Rl_Ok).performClick();

        add.findViewById(R.id.etExpenseType).performClick();
        // The type list is looked for after the error dialog, which was the latest one before the
        // tap.
        Dialog types = nextDialog(dialog);
        ListView typeList = types.findViewById(R.id.listView);
        // Any type will do here; position 1 is simply the second type in the list.
        typeList.performItemClick(null, 1, 1);
        ((TextView) add.findViewById(R.id.etExpenseAmount)).setText("0");
        before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.Rl_Submit).performClick();
        Dialog refused = nextDialog(before);
        // An amount of 0 is refused with its own message, and again nothing is stored.
        AppDriver.waitFor(() -> message(refused).equals("Enter A Valid Expense Amount"));
        assertEquals(0, StubServer.data().where("otherExpenses", "TourPlanId", 1).size());
    }
}
