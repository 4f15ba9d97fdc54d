/*
 * Drives the app under Robolectric against a stub server to exercise the BOF progression report
 * and its delete, de-register, NOC upload and certificate actions, the rejected-BOF resubmit
 * screens and the beat-wise tour summary. Each test logs in through the real login screen, walks
 * from the dashboard to a report, and checks both what the screens show and the records the stub
 * server holds afterwards. Replies arrive asynchronously, so the helpers poll: a dialog counts as
 * new only when it differs from the one last seen before a click, RecyclerView rows are laid out
 * before they are read, and an .xls export is read only once it is fully written. setUp starts the
 * server and grants storage access before every test. Some tests change seeded rows before logging
 * in, so that the screens load the changed data.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.Reports.BOFProgressionReport;
import com.ralrotor.salesapps.Activities.Reports.BeatWiseTourSummaryReport;
import com.ralrotor.salesapps.Activities.Reports.UploadBOFNOC;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFDetail;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFList;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The BOF progression report with its actions, NOC upload with the
 * BOF product chosen, the certificate, a rejected BOF sent again, and the beat-wise tour summary; the reports are exported to .xls.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Runs before every test: starts the stub server and prepares the storage and permissions the
     * .xls exports need.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        // The .xls export asks for all-files access (Android 11+), which the user grants.
        Application app = RuntimeEnvironment.getApplication();
        // Gives the shadow environment an external folder named sdcard; the export tests later
        // look for their koffice folders under the external storage directory.
        ShadowEnvironment.addExternalDir("sdcard");
        // Maps the calling uid to this app's package, so that checks made for the calling uid find
        // the package and see the grant on the next line.
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the login screen, enters the code and password, and launches the screen that login
     * starts. The cast to Dashboard throws ClassCastException if login leads anywhere else, so a
     * refused login fails here.
     */
    private static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and BM001's start-meeting dialog) come before the test goes on
        FieldWorkTest.awaitReplies();
        return dashboard;
    }

    /**
     * Waits until the latest dialog is not the one passed in and is showing, then returns it.
     * Callers read ShadowDialog.getLatestDialog before the click that opens a dialog, so a dialog
     * still showing from an earlier step is never mistaken for the new one; null works as before
     * when no dialog has been shown yet.
     */
    private static Dialog nextDialog(Dialog before) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The next picker shown (a dialog with a list; a progress dialog may come first). */
    private static Dialog nextList(Dialog before) {
        // The listView check skips over a progress dialog shown while the list loads, because that
        // dialog has no such view, and waits for the picker itself.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the message of the app's own dialogs from Txt_Message; on a dialog without that view
     * the cast result is null and this throws NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.Txt_Message)).getText().toString();
    }

    /** The row view of a report list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out with a very tall height (20000) so that far-down rows are bound as
        // well; findViewHolderForAdapterPosition returns null for an unbound position, and reading
        // itemView would then fail.
        FieldWorkTest.layOut(list, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list entry whose text contains the given text. */
    private static void pick(Dialog dialog, String text) {
        // Each entry is matched on the visible texts of a view built fresh from the adapter, so
        // entries scrolled out of the list can be picked too.
        ListView list = dialog.findViewById(R.id.listView);
        // The adapter is filled only when the list's reply arrives; matching before that would
        // find no entries.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // The match is a substring of the entry's texts and the first match wins, so a text
            // shared by two entries always picks the earlier one.
            if (AppDriver.visibleTexts(item).toString().contains(text)) {
                // The position is passed as the id too, which the app's item listener receives.
                list.performItemClick(item, i, i);
                return;
            }
        }
        // No match fails the test and names the text and how many entries were searched.
        throw new AssertionError(text + " not in " + list.getAdapter().getCount() + " entries");
    }

    /** Sets the screen's month picker (MonthPickerDialog) to the month of the day and taps OK. */
    private static void pickMonthOf(Activity screen, LocalDate day) {
        // the replies asked for so far (the list of the former choice) come first, so that none
        // can replace the picked month's list
        FieldWorkTest.awaitReplies();
        // Taken before the tap, so that nextDialog waits for the month picker rather than
        // returning a dialog already on screen.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.Search_TourList).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) nextDialog(before);
        List<NumberPicker> wheels = new ArrayList<>();
        // The pickers are gathered in view-tree order; the code takes the first as the month wheel
        // and the second as the year wheel.
        findPickers(picker.getWindow().getDecorView(), wheels);
        // The month wheel is zero-based: a day in March has getMonthValue 3, so the wheel is set
        // to 2.
        wheels.get(0).setValue(day.getMonthValue() - 1);
        wheels.get(1).setValue(day.getYear());
        // OK is tapped through the positive button so that the dialog's own listener runs with the
        // wheel values set above.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK button's listener runs from the main looper, before the picker closes.
        AppDriver.waitFor(() -> !picker.isShowing());
    }

    /**
     * Walks the view tree depth first and adds NumberPickers in child order. A NumberPicker's own
     * children are not searched, because the first branch wins for it.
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

    /**
     * The text of the folder's one export once it is written whole: SQLiteToExcel writes it on a
     * thread of its own and closes the workbook last.
     */
    private static String exported(File dir) {
        // Polls until the folder holds exactly one file and that file ends with the closing
        // Workbook tag and a newline; a file still being written fails the check and is read again
        // on the next poll.
        AppDriver.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1
                && read(dir.listFiles()[0]).endsWith("</Workbook>\n"));
        // onlyFile asserts the single file once more before its whole text is returned.
        return read(onlyFile(dir));
    }

    /**
     * Reads the file as UTF-8 text for the export checks.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A read that fails yields the empty string, which never ends with the closing tag, so
            // a file not yet readable keeps exported waiting instead of failing the test.
            return "";
        }
    }

    private static File onlyFile(File dir) {
        // listFiles returns null when the folder does not exist, and the assertion then names the
        // missing folder.
        File[] files = dir.listFiles();
        assertNotNull(dir + " missing", files);
        // A second file in the folder fails here, so each export test relies on its folder holding
        // only that one export.
        assertEquals(1, files.length);
        return files[0];
    }

    /** BM001's BOF progression report, whole: the partner picker is closed and Submit asked for all three rows. */
    private static BOFProgressionReport bmsWholeBofReport() {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.rlDownloadOrderReport).performClick();
        // Read before the report starts, since the report opens its partner picker on its own as
        // it starts.
        Dialog before = ShadowDialog.getLatestDialog();
        BOFProgressionReport report = (BOFProgressionReport) AppDriver.start(AppDriver.nextScreen(dashboard));
        // A BM's own partners come first, in a picker; the whole report is asked for with Submit.
        nextList(before).dismiss();
        report.findViewById(R.id.Rl_Submit).performClick();
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        // Waits for all three rows; the tests that use this helper address the rows by position 0
        // to 2.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        return report;
    }

    @Test
    public void bmSeesBofProgressDeletesABofWithoutOrdersAndExports() throws Exception {
        BOFProgressionReport report = bmsWholeBofReport();
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        // Row 1 is Sai Pharma and row 0 is Shree Ganesh Medical, the order in which the report
        // lists them.
        View sai = row(list, 1);
        assertEquals("Sai Pharma", text(sai, R.id.Txt_OrederNo));
        // Enrolled 20 days ago with no order since: the BOF may still be deleted.
        assertEquals(View.VISIBLE, sai.findViewById(R.id.ivDeleteBOF).getVisibility());
        // The first row has its delete icon hidden, so only the enrolment that passes the delete
        // rule offers it.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ivDeleteBOF).getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        sai.findViewById(R.id.ivDeleteBOF).performClick();
        Dialog confirm = nextDialog(before);
        assertEquals("Are you sure want to delete BOF?", message(confirm));
        confirm.findViewById(R.id.Rl_Ok).performClick();
        // The confirmed delete reloads the list, which drops from three rows to two.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The stub server no longer holds the enrolment with BusinessPartnerSchemeId 2, so the
        // delete reached the server and not just the screen.
        assertNull(StubServer.data().find("bofEnrollments", "BusinessPartnerSchemeId", 2));
        // Lifeline Chemists moves up from position 2 to position 1 once Sai Pharma is gone.
        assertEquals("Lifeline Chemists", text(row(list, 1), R.id.Txt_OrederNo));

        // Img_Next starts the .xls export of the report as it now stands.
        report.findViewById(R.id.Img_Next).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "koffice/BOFProgressionReport");
        String xls = exported(dir);
        assertTrue(xls.contains("Shree Ganesh Medical"));
        assertTrue(xls.contains("Lifeline Chemists"));
        // The deleted partner is missing from the export, so the export is made from the list
        // after the delete.
        assertTrue(!xls.contains("Sai Pharma"));
    }

    @Test
    public void aBofDeletedAfterTheNocWasOpenedLeavesTheWholeReport() {
        // Shree Ganesh Medical's target is reached, so its NOC may be opened.
        StubServer.data().find("orders", "OrderId", 4).addProperty("OrderAmount", 28000.0);
        BOFProgressionReport report = bmsWholeBofReport();
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        row(list, 0).findViewById(R.id.rlUploadNoc).performClick();
        // The NOC screen's intent is taken but that screen is not started, so the report stays the
        // screen in use while the delete runs.
        AppDriver.nextScreen(report);

        Dialog before = ShadowDialog.getLatestDialog();
        // Row 1 is still Sai Pharma at this point, the enrolment that may be deleted.
        row(list, 1).findViewById(R.id.ivDeleteBOF).performClick();
        nextDialog(before).findViewById(R.id.Rl_Ok).performClick();
        // The report must still reload to exactly two rows after the NOC intent was sent.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Lifeline Chemists", text(row(list, 1), R.id.Txt_OrederNo));
    }

    @Test
    public void rmRaisesADeRegisterRequestForTheNsm() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.rlDownloadOrderReport).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        BOFProgressionReport report = (BOFProgressionReport) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The RM first picks which BM's report to see.
        pick(nextList(before), "BM001");
        // the BM's retailers are asked for when he is picked
        FieldWorkTest.awaitReplies();
        before = ShadowDialog.getLatestDialog();
        // etRetailer opens the picker of that BM's retailers; picking one narrows the report to a
        // single row.
        report.findViewById(R.id.etRetailer).performClick();
        pick(nextList(before), "Shree Ganesh Medical");
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View ganesh = row(list, 0);
        assertEquals(View.VISIBLE, ganesh.findViewById(R.id.ivDeregister).getVisibility());

        before = ShadowDialog.getLatestDialog();
        ganesh.findViewById(R.id.ivDeregister).performClick();
        Dialog confirm = nextDialog(before);
        assertEquals("Are you sure want to remove BOF Enrollment?", message(confirm));
        confirm.findViewById(R.id.Rl_Ok).performClick();
        // The same dialog shows the success text once the request is stored, so the wait is on its
        // message and not on a new dialog.
        AppDriver.waitFor(() -> message(confirm).startsWith("Request has been successfully raised"));
        // The stored request is looked up by the enrolment's BusinessPartnerSchemeId 1 and checked
        // for its status and EmployeeId.
        JsonObject request = StubServer.data().find("deRegisterRequests", "BusinessPartnerSchemeId", 1);
        assertEquals("Pending", Data.str(request, "Status"));
        assertEquals(4, Data.num(request, "EmployeeId"));

        // Once raised, the report no longer offers it.
        confirm.findViewById(R.id.Rl_Ok).performClick();
        // OK asks for the BM's whole report again
        FieldWorkTest.awaitReplies();
        // The reloaded row no longer shows the de-register icon; the row is read again on every
        // poll because the reload rebinds it.
        AppDriver.waitFor(() -> row(list, 0).findViewById(R.id.ivDeregister).getVisibility() == View.GONE);
    }

    @Test
    public void bmUploadsTheNocOfABofWhoseTargetIsReached() {
        // The camera flow asks for both permissions, and granting them lets the image-source
        // choice start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Shree Ganesh Medical's purchases since enrolment now reach the BOF Silver target of 30,000.
        StubServer.data().find("orders", "OrderId", 4).addProperty("OrderAmount", 28000.0);
        BOFProgressionReport report = bmsWholeBofReport();
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        View ganesh = row(list, 0);
        assertEquals(View.VISIBLE, ganesh.findViewById(R.id.rlUploadNoc).getVisibility());
        ganesh.findViewById(R.id.rlUploadNoc).performClick();
        UploadBOFNOC upload = (UploadBOFNOC) AppDriver.start(AppDriver.nextScreen(report));
        assertEquals("Shree Ganesh Medical", ((TextView) upload.findViewById(R.id.tvRetailerName)).getText().toString());
        assertEquals("BOF Silver", ((TextView) upload.findViewById(R.id.tvBOFName)).getText().toString());

        // The retailer's NOC: a photo taken with the camera.
        upload.findViewById(R.id.Img_Add).performClick();
        // Picks the first item of the image-source dialog; the next assertion checks that this
        // item starts image capture.
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 40 by 30 bitmap under the extra key data.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, photo);
        // Upload becomes enabled only once the photo has been received.
        AppDriver.waitFor(() -> upload.findViewById(R.id.btnUpload).isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.btnUpload).performClick();
        Dialog done = nextDialog(before);
        // The dialog can show before the reply sets its text, so the test polls for the message.
        AppDriver.waitFor(() -> message(done).equals("BOF NOC successfully upload"));
        // The enrolment's stored NOC image name and its approval status, reset to no at every
        // level with reject status 0, are checked on the server's record.
        JsonObject enrolment = StubServer.data().find("bofEnrollments", "BusinessPartnerSchemeId", 1);
        assertEquals("noc_1_retailer.jpg", Data.str(enrolment, "RetailerNOCImage"));
        assertEquals("RM:no|ZM:no|NSM:no|Reject Status:0", Data.str(enrolment, "ApprovalStatus"));

        // The NOC data is asked for again; the partner's gift is one of the BOF Silver products.
        done.findViewById(R.id.Rl_Ok).performClick();
        TextView nocLabel = upload.findViewById(R.id.tvNOCRetailerName);
        // The label ends with NOC Image : once the NOC data has been loaded again, which is the
        // sign to go on.
        AppDriver.waitFor(() -> nocLabel.getText().toString().endsWith("NOC Image : "));
        // The stockist of the partner's orders is listed with no NOC yet; its NOC is attached.
        View pune = row(upload.findViewById(R.id.rcyStockistList), 0);
        assertEquals("Pune Pharma Distributors", text(pune, R.id.tvNOCRetailerName));
        pune.findViewById(R.id.Img_Add).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, photo);
        AppDriver.waitFor(() -> pune.findViewById(R.id.btnUpload).isEnabled());
        pune.findViewById(R.id.btnUpload).performClick();
        // The dialog from the retailer upload is shown again for the stockist upload, so the wait
        // checks that it is showing and that its message is set.
        AppDriver.waitFor(() -> done.isShowing() && message(done).equals("BOF NOC successfully upload"));
        // The enrolment object fetched earlier is read again without a new lookup, so the check
        // relies on the stub server changing that object in place.
        assertEquals("noc_1_101.jpg", Data.str(enrolment.getAsJsonArray("StockistNOCs").get(0).getAsJsonObject(), "NOCImage"));
        done.findViewById(R.id.Rl_Ok).performClick();
        RecyclerView products = upload.findViewById(R.id.rcyProductList);
        // The product list offers the two products of the partner's BOF, Wall Clock first.
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("Wall Clock", text(row(products, 0), R.id.txtProductName));
        // Submit with no product ticked is refused on the screen.
        upload.findViewById(R.id.llSubmit).performClick();
        // The refusal is checked at once with no wait, as it is shown on the screen without a
        // server reply.
        assertEquals("Please atleast one BOF product", message(done));
        done.findViewById(R.id.Rl_Ok).performClick();

        View dinnerSet = row(products, 1);
        assertEquals("Dinner Set", text(dinnerSet, R.id.txtProductName));
        dinnerSet.findViewById(R.id.ivCheckMark).performClick();
        upload.findViewById(R.id.llSubmit).performClick();
        AppDriver.waitFor(() -> message(done).equals("BOF Product successfully save"));
        // 1102 is the product id stored for the ticked Dinner Set.
        assertEquals(1102, Data.num(enrolment, "SchemeBOFProductId"));
        // Saving the product leaves the retailer's NOC image as it was.
        assertEquals("noc_1_retailer.jpg", Data.str(enrolment, "RetailerNOCImage"));
        done.findViewById(R.id.Rl_Ok).performClick();
        // OK on the success dialog closes the upload screen.
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aStockistNocChosenButNotUploadedKeepsItsUploadButtonWhenTheListIsBoundAgain() {
        // Prepares the same over-target enrolment and camera permissions as the NOC upload test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StubServer.data().find("orders", "OrderId", 4).addProperty("OrderAmount", 28000.0);
        BOFProgressionReport report = bmsWholeBofReport();
        row(report.findViewById(R.id.lrvBOFReport), 0).findViewById(R.id.rlUploadNoc).performClick();
        UploadBOFNOC upload = (UploadBOFNOC) AppDriver.start(AppDriver.nextScreen(report));
        RecyclerView stockists = upload.findViewById(R.id.rcyStockistList);
        View pune = row(stockists, 0);
        pune.findViewById(R.id.Img_Add).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, photo);
        // The photo is chosen but not uploaded, which enables the row's upload button.
        AppDriver.waitFor(() -> pune.findViewById(R.id.btnUpload).isEnabled());
        // The list is bound again before the photo is uploaded.
        stockists.getAdapter().notifyDataSetChanged();
        // The row is fetched again because rebinding may bind position 0 to a different view; its
        // upload button must still be enabled.
        assertTrue(row(stockists, 0).findViewById(R.id.btnUpload).isEnabled());
    }

    @Test
    public void tappingTheProductOfAnApprovedNocLeavesTheScreenFree() {
        // Shree Ganesh Medical reached its target and its NOC, with the Dinner Set, is approved.
        StubServer.data().find("orders", "OrderId", 4).addProperty("OrderAmount", 28000.0);
        // The approval, image and product are set on the enrolment before login so that the report
        // loads them.
        JsonObject enrolment = StubServer.data().find("bofEnrollments", "BusinessPartnerSchemeId", 1);
        enrolment.addProperty("NOCApproved", true);
        enrolment.addProperty("RetailerNOCImage", "noc_1_retailer.jpg");
        enrolment.addProperty("SchemeBOFProductId", 1102);
        BOFProgressionReport report = bmsWholeBofReport();
        View ganesh = row(report.findViewById(R.id.lrvBOFReport), 0);
        // An approved NOC offers its view action on the row.
        assertEquals(View.VISIBLE, ganesh.findViewById(R.id.rlViewNoc).getVisibility());
        ganesh.findViewById(R.id.rlViewNoc).performClick();
        UploadBOFNOC upload = (UploadBOFNOC) AppDriver.start(AppDriver.nextScreen(report));
        // The screen's replies, the product list among them, arrive before the list is checked.
        FieldWorkTest.awaitReplies();
        RecyclerView products = upload.findViewById(R.id.rcyProductList);
        assertEquals(2, products.getAdapter().getItemCount());

        row(products, 0).findViewById(R.id.ivCheckMark).performClick();
        // Gives the tap 1500 ms to show any dialog before the check.
        AppDriver.settle(1500);
        // The upload screen's static alertDialog must stay hidden after a tap on a product.
        assertFalse(UploadBOFNOC.alertDialog.isShowing());
    }

    @Test
    public void bmSeesTheBeatWiseSummaryOfTheMonthAndExportsIt() throws Exception {
        Dashboard dashboard = logIn("BM001", "Bm@1234");
        dashboard.findViewById(R.id.llBeatWiseSummary).performClick();
        BeatWiseTourSummaryReport report = (BeatWiseTourSummaryReport) AppDriver.start(AppDriver.nextScreen(dashboard));
        RecyclerView list = report.findViewById(R.id.lvTourPlan);
        // The list is filled by the month's reply; the rows are read only once it has any.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The BM's tour days of this month up to today, oldest first; today's beat: 1 of 3 visited.
        int last = list.getAdapter().getItemCount() - 1;
        String today = AppDriver.visibleTexts(row(list, last)).toString();
        assertTrue(today, today.contains("3/1"));
        assertTrue(today, today.contains("Kothrud"));
        assertTrue(today, today.contains("P"));

        report.findViewById(R.id.Img_Next).performClick();
        // The beat summary is exported into its own folder, read by the same wait as the BOF
        // export.
        File dir = new File(Environment.getExternalStorageDirectory(), "koffice/BeatSummary");
        String xls = exported(dir);
        assertTrue(xls.contains("BM001"));
        assertTrue(xls.contains("Kothrud"));
    }

    @Test
    public void rmPicksABmAndSeesWhomADayWasWorkedWith() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        dashboard.findViewById(R.id.llBeatWiseSummary).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        BeatWiseTourSummaryReport report = (BeatWiseTourSummaryReport) AppDriver.start(AppDriver.nextScreen(dashboard));
        // The RM picks the BM whose tour days are listed.
        pick(nextList(before), "BM001");
        // Yesterday the RM visited Shree Ganesh Medical with the BM (seed: joint work); on a
        // month's first day that day lies in the last month: the month of that tour day is picked.
        pickMonthOf(report, Data.date(StubServer.data().find("tourPlans", "TourPlanId", 3), "TourPlanDate"));
        // rlSearch asks for the picked BM's tour days of the picked month.
        report.findViewById(R.id.rlSearch).performClick();
        // the list the BM's pick asked for may show until the picked month's comes
        FieldWorkTest.awaitReplies();
        RecyclerView list = report.findViewById(R.id.lvTourPlan);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Any row naming the partner is enough: the flag is ORed over every row, so the joint
        // day's position does not matter.
        boolean joint = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            joint |= AppDriver.visibleTexts(row(list, i)).contains("Vikram Patil");
        }
        assertTrue(joint);
    }

    @Test
    public void rmResubmitsABmsRejectedBof() {
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        Dialog before = ShadowDialog.getLatestDialog();
        dashboard.findViewById(R.id.llRejectedBOF).performClick();
        RejectedBOFList list = (RejectedBOFList) AppDriver.start(AppDriver.nextScreen(dashboard));
        // BM002's rejected BOFs are listed once the BM is picked, and only one is expected.
        pick(nextList(before), "BM002");
        RecyclerView rows = list.findViewById(R.id.lrvBOFReport);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View rejected = row(rows, 0);
        assertTrue(AppDriver.visibleTexts(rejected).toString().contains("Apna Medical Stores"));
        // rlUploadNoc on a rejected row opens that BOF's detail with its claims.
        rejected.findViewById(R.id.rlUploadNoc).performClick();
        RejectedBOFDetail detail = (RejectedBOFDetail) AppDriver.start(AppDriver.nextScreen(list));
        RecyclerView claims = detail.findViewById(R.id.lrvClaimBOF);
        // The BOF counts yesterday's order of the partner.
        AppDriver.waitFor(() -> claims.getAdapter().getItemCount() == 1);
        // Its invoice value is typed and sent with a new photo; the BOF opened again shows it.
        View claim = row(claims, 0);
        ((TextView) claim.findViewById(R.id.etInvoiceValue)).setText("1850");
        claim.findViewById(R.id.Img_Add).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // rlUploadNoc on the claim row sends the typed invoice value and the photo.
        claim.findViewById(R.id.rlUploadNoc).performClick();
        // Waits until order 5 holds the sent invoice value of 1850.
        AppDriver.waitFor(() -> Data.dbl(StubServer.data().find("orders", "OrderId", 5), "InvoiceValue") == 1850);
        detail.finish();
        // The row view of the list screen is used again to open the detail once more, so the value
        // is checked as the server returns it.
        rejected.findViewById(R.id.rlUploadNoc).performClick();
        detail = (RejectedBOFDetail) AppDriver.start(AppDriver.nextScreen(list));
        RecyclerView reopened = detail.findViewById(R.id.lrvClaimBOF);
        AppDriver.waitFor(() -> reopened.getAdapter().getItemCount() == 1);
        // The value comes back as a decimal number, so it is shown as 1850.0.
        assertEquals("1850.0", text(row(reopened, 0), R.id.etInvoiceValue));
        // the screen's other replies (the notifications) come before the resubmit's dialog is awaited
        FieldWorkTest.awaitReplies();

        before = ShadowDialog.getLatestDialog();
        // Resubmit sends the whole BOF back for approval.
        detail.findViewById(R.id.rlResubmit).performClick();
        Dialog done = nextDialog(before);
        assertEquals("BOF successfully resubmitted", message(done));
        JsonObject enrolment = StubServer.data().find("bofEnrollments", "BusinessPartnerSchemeId", 55);
        // Enrolment 55 has its approval status reset to no at every level with reject status 0.
        assertEquals("RM:no|ZM:no|NSM:no|Reject Status:0", Data.str(enrolment, "ApprovalStatus"));
    }

    @Test
    public void aClaimSentWithoutAPhotoOfItsOwnDoesNotTakeAnotherClaimsPhoto() {
        // a second order of the partner within the BOF's months: the BOF counts two invoices
        JsonObject second = StubServer.data().find("orders", "OrderId", 5).deepCopy();
        second.addProperty("OrderId", 6);
        // The copy, as order 6, is added to the orders table before login so that the detail loads
        // two claims.
        StubServer.data().table("orders").add(second);
        Dashboard dashboard = logIn("RM001", "Rm@1234");
        Dialog before = ShadowDialog.getLatestDialog();
        dashboard.findViewById(R.id.llRejectedBOF).performClick();
        RejectedBOFList list = (RejectedBOFList) AppDriver.start(AppDriver.nextScreen(dashboard));
        pick(nextList(before), "BM002");
        RecyclerView rows = list.findViewById(R.id.lrvBOFReport);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.rlUploadNoc).performClick();
        RejectedBOFDetail detail = (RejectedBOFDetail) AppDriver.start(AppDriver.nextScreen(list));
        RecyclerView claims = detail.findViewById(R.id.lrvClaimBOF);
        AppDriver.waitFor(() -> claims.getAdapter().getItemCount() == 2);
        // the first invoice is sent with a new photo, the second without one
        View first = row(claims, 0);
        first.findViewById(R.id.Img_Add).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        first.findViewById(R.id.rlUploadNoc).performClick();
        // Waits until order 5 has a stored image name, which shows the first claim's photo has
        // reached the server.
        AppDriver.waitFor(() -> !Data.str(StubServer.data().find("orders", "OrderId", 5), "InvoiceImage").isEmpty());
        row(claims, 1).findViewById(R.id.rlUploadNoc).performClick();
        // Waits for every reply, so that the second claim's send has finished before order 6 is
        // checked.
        FieldWorkTest.awaitReplies();
        // Order 6 keeps an empty image name, so the first claim's photo is not sent with the
        // second claim.
        assertEquals("", Data.str(StubServer.data().find("orders", "OrderId", 6), "InvoiceImage"));
    }

    @Test
    public void bofCertificateOpensAndItsLinkIsSharedOnWhatsApp() throws Exception {
        BOFProgressionReport report = bmsWholeBofReport();
        RecyclerView list = report.findViewById(R.id.lrvBOFReport);
        row(list, 0).findViewById(R.id.ivCertificate).performClick();
        // WebView here is the app's screen class in this package, distinct from
        // android.webkit.WebView, whose view it holds.
        WebView certificate = (WebView) AppDriver.start(AppDriver.nextScreen(report));
        // The page address is built from the configured web url plus the certificate path and the
        // enrolment and scheme ids.
        String page = PreferenceManager.getWebUrl() + "certificate.aspx?id=1&sid=11";
        android.webkit.WebView web = certificate.findViewById(R.id.webView);
        // The page loaded in the view also carries the scheme code as scode.
        assertEquals(page + "&scode=BOF-S6", shadowOf(web).getLastLoadedUrl());

        shadowOf(certificate).clickMenuItem(R.id.menu_whatsapp);
        Intent share = shadowOf(certificate).getNextStartedActivity();
        // The share intent is aimed at the WhatsApp package directly.
        assertEquals("com.whatsapp", share.getPackage());
        // The shared link carries the page address URL-encoded as its text, without the scode
        // parameter.
        assertEquals("http://api.whatsapp.com/send?phone=919822000001&text=" + URLEncoder.encode(page, "UTF-8"),
                share.getData().toString());
    }
}
