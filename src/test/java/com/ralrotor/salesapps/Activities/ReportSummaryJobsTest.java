package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Reports.DownloadOrderReportActivity;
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
import java.util.Map;
import java.util.TreeMap;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The order claim reports, the MIS report request, the product-wise order summary, the approved and
 * month-wise BOF reports and enrolling past orders in a BOF.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSummaryJobsTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and BM001's start-meeting dialog) come before the test goes on
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /**
     * Taps a dashboard card and starts the screen it opens.
     */
    private static Activity open(Dashboard dashboard, int card) {
        dashboard.findViewById(card).performClick();
        return AppDriver.start(AppDriver.nextScreen(dashboard));
    }

    private static Dialog nextDialog(Dialog before) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The next picker shown (a dialog with a list; a progress dialog may come first). */
    private static Dialog nextList(Dialog before) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.Txt_Message)).getText().toString();
    }

    /** The texts of every row of a report list, laid out. */
    private static List<String> rows(RecyclerView list) {
        // Laid out large first, since a row with no bound view has no view holder and would fail
        // here.
        FieldWorkTest.layOut(list, 40000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(AppDriver.visibleTexts(list.findViewHolderForAdapterPosition(i).itemView).toString());
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** How many orders the employee took in the month of the order, as the server holds them. */
    private static int ordersInMonthOf(int employeeId, int orderId) {
        // The order's date fixes the month; only orders of that same month and year count.
        LocalDate month = Data.date(StubServer.data().find("orders", "OrderId", orderId), "OrderDate");
        int n = 0;
        for (JsonObject o : StubServer.data().where("orders", "EmployeeId", employeeId)) {
            LocalDate d = Data.date(o, "OrderDate");
            // Month alone would also count the same month of another year.
            n += d.getMonth() == month.getMonth() && d.getYear() == month.getYear() ? 1 : 0;
        }
        return n;
    }

    /** On the first days of a month the seed's recent order falls in the last month: picks that month on the screen. */
    private static void pickMonthOf(Activity screen, int orderId) {
        LocalDate day = Data.date(StubServer.data().find("orders", "OrderId", orderId), "OrderDate");
        // The screen opens on this month, so no pick is needed when the order lies in it.
        if (day.getMonth() == LocalDate.now().getMonth() && day.getYear() == LocalDate.now().getYear()) {
            return;
        }
        // this month's list (and the screen's other replies) come first, so that none can replace
        // the picked month's list
        FieldWorkTest.awaitReplies();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.Search_TourList).performClick();
        AlertDialog picker = (AlertDialog) nextDialog(before);
        List<NumberPicker> wheels = new ArrayList<>();
        findPickers(picker.getWindow().getDecorView(), wheels);
        // The month wheel counts from 0.
        wheels.get(0).setValue(day.getMonthValue() - 1);
        wheels.get(1).setValue(day.getYear());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK button's listener runs from the main looper, before the picker closes.
        AppDriver.waitFor(() -> !picker.isShowing());
        // the list the pick asks for is in before the test reads the list
        FieldWorkTest.awaitReplies();
    }

    private static void findPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /**
     * Taps the first entry whose texts contain the given text; the entries come from a reply, so
     * they are awaited first.
     */
    private static void pick(Dialog dialog, String text) {
        ListView list = dialog.findViewById(R.id.listView);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (AppDriver.visibleTexts(item).toString().contains(text)) {
                list.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void bmSeesTheMonthsOrdersWithClaimAndBofState() {
        Activity report = open(logIn("BM001", "Bm@1234"), R.id.llScratchSchemes);
        RecyclerView list = report.findViewById(R.id.lvTourPlan);
        pickMonthOf(report, 1);
        // The BM's orders of the month of yesterday's order, newest first: yesterday's comes first.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == ordersInMonthOf(4, 1));
        List<String> rows = rows(list);
        String yesterday = rows.get(0);
        assertTrue(yesterday, yesterday.contains("ORD00001"));
        assertTrue(yesterday, yesterday.contains("BOF-S6"));
        assertTrue(yesterday, yesterday.contains("Shree Ganesh Medical (#BP0001)"));
        assertTrue(yesterday, yesterday.contains("Invoice Claim : No"));
    }

    @Test
    public void rmSeesTheClaimReportOfAPickedBm() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        Dialog before = ShadowDialog.getLatestDialog();
        Activity report = open(dashboard, R.id.llClaimInvoiceReport);
        pick(nextList(before), "BM002");
        RecyclerView list = report.findViewById(R.id.lvTourPlan);
        pickMonthOf(report, 5);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == ordersInMonthOf(5, 5));
        assertTrue(rows(list).toString(), rows(list).toString().contains("Apna Medical Stores"));
    }

    @Test
    public void bmSeesTheQuantityOfEachProductOrderedInAMonth() {
        Activity report = open(logIn("BM001", "Bm@1234"), R.id.llProductWiseSummery);
        RecyclerView list = report.findViewById(R.id.lvProductSummary);
        pickMonthOf(report, 1);
        // The summary is asked for with Search, after the month is set.
        report.findViewById(R.id.rlSearch).performClick();
        // The month of yesterday's order (50 of ReliefPlus Balm 10g): each product the BM ordered
        // that month, as the server holds the orders, with the quantity summed.
        LocalDate month = Data.date(StubServer.data().find("orders", "OrderId", 1), "OrderDate");
        Map<String, Integer> ordered = new TreeMap<>();
        for (JsonObject o : StubServer.data().where("orders", "EmployeeId", 4)) {
            LocalDate d = Data.date(o, "OrderDate");
            if (d.getMonth() != month.getMonth() || d.getYear() != month.getYear()) {
                continue;
            }
            for (JsonElement item : o.getAsJsonArray("Items")) {
                // ProductId is read as a string to find the product.
                JsonObject product = StubServer.data().find("products", "ProductId", Data.str(item.getAsJsonObject(), "ProductId"));
                // Shown with its code, "-" written as "/".
                String name = Data.str(product, "ProductName") + " (" + Data.str(product, "ProductCode").replace("-", "/") + ")";
                // The same product in several orders adds up under one name.
                ordered.merge(name, Data.num(item.getAsJsonObject(), "Quantity"), Integer::sum);
            }
        }
        // getMonthValue has no leading zero: the third month shows as "3/" and the year.
        String shown = month.getMonthValue() + "/" + month.getYear();
        // The row count alone could match another month's list, so the shown month is awaited too.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == ordered.size() && rows(list).toString().contains(shown));
        assertEquals(50, (int) ordered.get("ReliefPlus Balm 10g (RP/B10)"));
        Map<String, Integer> listed = new TreeMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Every row repeats the month.
            assertEquals(shown, text(row, R.id.tvPlannedVisits));
            // The row reuses these ids: tvDate holds the product and tvAreaName its quantity; a
            // quantity that is not a whole number fails the parse.
            listed.put(text(row, R.id.tvDate), Integer.parseInt(text(row, R.id.tvAreaName)));
        }
        // Map equality ignores order, so the list's row order is not tested.
        assertEquals(ordered, listed);
    }

    @Test
    public void rmSeesTheBofsTheNsmApprovedForABm() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        Dialog before = ShadowDialog.getLatestDialog();
        Activity report = open(dashboard, R.id.llBOFDoneByRMZM);
        pick(nextList(before), "BM002");
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        // Only the BOF the NSM approved for BM002.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        String row = rows(list).get(0);
        assertTrue(row, row.contains("Apna Medical Stores"));
        assertTrue(row, row.contains("BOF-S6"));
    }

    @Test
    public void bmSeesTheBofsOfTheMonth() {
        Activity report = open(logIn("BM001", "Bm@1234"), R.id.llBOFSummaryReoprt);
        RecyclerView list = report.findViewById(R.id.lvBOFSummary);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        String row = rows(list).get(0);
        // Three BOFs running, none at its target yet.
        assertTrue(row, row.contains("Suresh Shinde"));
        assertTrue(row, row.contains("3"));
    }

    @Test
    public void bmEnrolsAPastOrderInThePartnersBof() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        Dialog before = ShadowDialog.getLatestDialog();
        Activity screen = open(dashboard, R.id.rlEnrollOrderInScheme);
        // Sai Pharma joined its BOF 20 days ago; its order of 35 days ago is not counted yet.
        pick(nextList(before), "Sai Pharma");
        RecyclerView list = screen.findViewById(R.id.lrvEnrollOrder);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).contains("ORD00003"));
        // the screen's other replies come before the refusal's dialog is awaited
        FieldWorkTest.awaitReplies();

        // Submit with nothing ticked is refused on the screen.
        before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.Rl_Submit).performClick();
        Dialog refused = nextDialog(before);
        assertEquals("Select Order!", message(refused));
        refused.findViewById(R.id.Rl_Ok).performClick();

        // Ticks the one order before the second submit.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chkIncludeInScheme).performClick();
        screen.findViewById(R.id.Rl_Submit).performClick();
        // The refusal dialog is reused for the result.
        AppDriver.waitFor(() -> message(refused).equals("1 Order(s) Enrolled In Scheme Successfully"));
        // Order 3 now points at enrolment 2, the BOF Sai Pharma joined.
        assertEquals(2, Data.num(StubServer.data().find("orders", "OrderId", 3), "BusinessPartnerSchemeId"));
        // An enrolled order leaves the list.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void nsmRequestsAReportForPickedBms() {
        Activity screen = open(logIn("NSM001", "Nsm@1234"), R.id.llScratchSchemes);
        // For an NSM the same card opens the report request screen.
        assertTrue(screen instanceof DownloadOrderReportActivity);
        // the BMs come in the screen's own request
        FieldWorkTest.awaitReplies();
        // Without a BM the screen refuses.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.rlSubmit).performClick();
        Dialog refused = nextDialog(before);
        assertEquals("Select Business Manager!", message(refused));
        refused.findViewById(R.id.Rl_Ok).performClick();

        screen.findViewById(R.id.etBusinessManager).performClick();
        // The refusal dialog is still the latest, so the picker is the dialog shown after it.
        Dialog bms = nextList(refused);
        pick(bms, "BM001");
        // Img_Save confirms the picked BMs.
        bms.findViewById(R.id.Img_Save).performClick();
        screen.findViewById(R.id.rbBOF).performClick();
        screen.findViewById(R.id.rbLast30Days).performClick();
        // The report is mailed, not shown: the same dialog gives the record count and the address.
        screen.findViewById(R.id.rlSubmit).performClick();
        // Of BM001's three BOFs one was enrolled in the last 30 days.
        AppDriver.waitFor(() -> message(refused).startsWith("BOF Report"));
        assertEquals("BOF Report (1 records) has been sent to your registered email id nsm001@example.com", message(refused));
        // Exactly one mail to the NSM is in the server's outbox.
        assertEquals(1, StubServer.data().where("outbox", "EmailId", "nsm001@example.com").size());
    }
}
