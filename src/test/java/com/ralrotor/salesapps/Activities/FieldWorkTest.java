/*
 * Walks through a field day under Robolectric: starting the day's tour, running a visit from
 * reaching the partner to its outcome, rescheduling, visits without GPS, joint field work by QR
 * code and adding partners to the plan. Tests chain the static helpers: logIn and startTheDay open
 * the start-of-day list, and startVisit starts the visit screen and runs its location service.
 * Each step waits for server rows or a dialog before the next. awaitReplies is the main sync
 * point: it waits until no ApiManager request thread is running and the main looper has handled
 * the replies. Location, battery, camera and QR helpers feed the screens device input.
 */
package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.provider.MediaStore;
import android.widget.ListView;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrotor.salesapps.Activities.OfflineVisit.Offline_Field_Visit;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.SFAJointFieldWork.JoinfieldWorkList;
import com.ralrotor.salesapps.Activities.SFAJointFieldWork.Joint_Field_Work;
import com.ralrotor.salesapps.BarcodeReader.BarcodeFragment;
import com.ralrotor.salesapps.Activities.StartMeetings.AddBusinessPartner.AddVisitBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.BusiPartnerOnMapActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.MeetingInitiateActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.EndWorkLocationService;
import com.ralrotor.salesapps.AllComman.MyLocationService;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Daily field work: starting the day, recording a visit, ending the work. */
@RunWith(RobolectricTestRunner.class)
public class FieldWorkTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one has the server started.
        AppDriver.startServer();
    }

    /**
     * Also used by DashboardInfoJobsTest: logs in, starts the dashboard the login screen leads to
     * and returns it once no request is left unanswered.
     */
    static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        // the dashboard's replies (and a dialog one of them shows) come before the next step
        awaitReplies();
        return dashboard;
    }

    /**
     * Whether a request is still on its way: ApiManager sends each on a thread of its own (one
     * just started may show no frame yet).
     */
    static boolean requestInFlight() {
        // Looks at the stacks of all live threads in the JVM.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            // A live thread with no frames yet and a default Thread- name is taken as a request
            // thread that has just started.
            if (stack.length == 0 && thread.getKey().isAlive() && thread.getKey().getName().startsWith("Thread-")) {
                return true;
            }
            // Any frame in ApiManager or in one of its nested or anonymous classes (names with $)
            // marks a request that is still running.
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(ApiManager.class.getName())
                        || frame.getClassName().startsWith(ApiManager.class.getName() + "$")) {
                    return true;
                }
            }
        }
        // No thread is in ApiManager: every request sent so far has its reply back.
        return false;
    }

    /** Waits until the reply of every request sent so far is handled, and those of the requests they send. */
    static void awaitReplies() {
        // A reply handled on the main looper may send a new request, so waiting and idling repeat
        // until idling leaves none in flight.
        do {
            AppDriver.waitFor(() -> !requestInFlight());
            // Runs the queued main-thread work, where replies reach the screens.
            shadowOf(Looper.getMainLooper()).idle();
        } while (requestInFlight());
    }

    /** Lays the list out on a phone-sized screen so its rows are bound. */
    static void layOut(View list) {
        // 1080 by 1920 pixels, the size of a common phone screen.
        layOut(list, 1920);
    }

    /** Lays the list out on a phone-wide screen of the given height (a long list's rows all bound). */
    static void layOut(View list, int height) {
        // EXACTLY specs force the list to this size whatever its layout parameters say, so it lays
        // out as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The row of the list with a text that contains the given one. */
    static View row(ViewGroup list, String text) {
        // Only rows that fit in the 1920-pixel-high layout become children, so a row further down
        // is not found.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a substring of any visible text in the row, so a search for Ab finds a row
            // showing Ab (Cd); the first matching row wins.
            for (String shown : texts(list.getChildAt(i))) {
                if (shown.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts a person sees in a view: visible TextViews with text, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An INVISIBLE or GONE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Blank text is skipped and kept text is trimmed, so " 64 " gives "64".
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // Children follow their parent, depth first, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so callers can tell that nothing is on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogMessage() {
        // Empty when no dialog is shown or the dialog has no message view, so asserting an empty
        // string means no message dialog is up.
        TextView message = shownDialog() == null ? null : shownDialog().findViewById(R.id.Txt_Message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the location service the screen started and lets the device report where it is. */
    static void reportLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next service the screen started; the test fails if there is none.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // Builds EndWorkLocationService with that intent, creating it and sending one start
        // command as the system would.
        Robolectric.buildService(EndWorkLocationService.class, started).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        // Robolectric's location manager passes the fix to the listeners registered with it.
        shadowOf(manager).simulateLocation(location);
        // Lets 100 ms pass through AppDriver.settle so that the fix is handled.
        AppDriver.settle(100);
    }

    static List<JsonObject> statuses(int statusId) {
        // The status rows the server stored for the given status id, across all visits.
        return StubServer.data().where("visitStatuses", "StatusId", statusId);
    }

    static SMBusiPartnerListActivity startTheDay(Dashboard dashboard) {
        // The first-meeting card leads to the start-of-day list.
        dashboard.findViewById(R.id.LL_Card_FirstMeeting).performClick();
        Intent next = AppDriver.nextScreen(dashboard);
        assertEquals(SMBusiPartnerListActivity.class.getName(), next.getComponent().getClassName());
        SMBusiPartnerListActivity day = (SMBusiPartnerListActivity) AppDriver.start(next);
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        // The rows come from a reply, so the test waits for at least one before going on.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the managers (for a new partner) come in a reply of their own
        awaitReplies();
        return day;
    }

    @Test
    public void startTheDayStartsAVisitAndEndsTheWork() {
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        // BM001's plan for today holds three partners.
        assertEquals(3, list.getAdapter().getItemCount());
        reportLocation(18.5091, 73.8092);
        // The battery level reaches the screen as a sticky battery broadcast with level 64.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64));
        AppDriver.settle(100);
        assertEquals("64", ((TextView) day.findViewById(R.id.tvBatteryStatus)).getText().toString());

        TextView start = day.findViewById(R.id.tvStartTour);
        assertEquals("Start tour visit", start.getText().toString());
        // Start stays disabled until a partner is ticked.
        assertFalse(start.isEnabled());
        row(list, "Sai Pharma (Kothrud)").findViewById(R.id.Rl_CheckTourToStart).performClick();
        assertTrue(start.isEnabled());
        start.performClick();
        // Starting first asks whether the work is joint with a manager.
        assertTrue(dialogMessage().startsWith("Joint field work with RM Or ZM"));
        // Add more goes on, and the visit screen is started next.
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();

        Intent visit = AppDriver.nextScreen(day);
        assertEquals(MeetingInitiateActivity.class.getName(), visit.getComponent().getClassName());
        // The visit screen gets the ticked partner as a serialised extra.
        assertEquals("Sai Pharma", ((BusiPartnerInfo) visit.getSerializableExtra("busiPartnerInfo")).BusinessName);
        // Status 1 is the visit's start; it carries the plan detail, the reported point, the
        // battery level and the employee id.
        AppDriver.waitFor(() -> statuses(1).size() == 1);
        JsonObject started = statuses(1).get(0);
        assertEquals("2", Data.str(started, "TourPlanDetailId"));
        assertEquals("18.5091", Data.str(started, "Latitude"));
        assertEquals("73.8092", Data.str(started, "Longitude"));
        assertEquals("64", Data.str(started, "BatteryStatus"));
        assertEquals("4", Data.str(started, "EmployeeIds"));
        // the replies to the visit's start and to its joint work come before the refresh
        awaitReplies();

        // The day's other meetings are done (as recorded from the visit screen): refresh, end the work.
        for (JsonElement d : StubServer.data().table("tourPlanDetails")) {
            // Plan 1 is BM001's plan for today (its id reaches the add screen as
            // UpdateTourPlanId); all its details are marked finished.
            if (Data.str(d.getAsJsonObject(), "TourPlanId").equals("1")) {
                d.getAsJsonObject().addProperty("IsMeetingFinished", true);
            }
        }
        // The refresh menu item reloads the list from the server, which now has every meeting
        // finished.
        shadowOf(day).clickMenuItem(R.id.action_refresh);
        // With all meetings done, the button switches to ending the day's work; its apostrophe is
        // a typographic one.
        AppDriver.waitFor(() -> start.getText().toString().equals("End today’s WORK"));
        start.performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Today's Work Ended Successfully"));
        // Ending the work saves one status 6 row that carries the last battery level.
        assertEquals(1, statuses(6).size());
        assertEquals("64", Data.str(statuses(6).get(0), "BatteryStatus"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK on the success dialog finishes the list with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
        assertTrue(day.isFinishing());
    }

    @Test
    public void addExistingPartnersToTodaysPlan() {
        // Today's plan of BM001 lacks Lifeline Chemists (partner 3) for this case.
        StubServer.data().table("tourPlanDetails").remove(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 3));
        // With detail 3 removed, the plan holds two partners.
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        assertEquals(2, list.getAdapter().getItemCount());
        // Apply opens the screen for adding partners to plan 1.
        day.findViewById(R.id.Rl_Apply).performClick();
        Intent next = AppDriver.nextScreen(day);
        assertEquals("1", next.getStringExtra("UpdateTourPlanId"));
        AddVisitBusiPartnerListActivity add = (AddVisitBusiPartnerListActivity) AppDriver.start(next);
        GridView partners = add.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> partners.getAdapter().getCount() > 0);
        // Only the partner not yet in today's plan is offered.
        assertEquals(1, partners.getAdapter().getCount());

        add.findViewById(R.id.Rl_Apply).performClick();
        // Applying with nothing ticked is refused with a message.
        assertEquals("Please select atleast one Business Partner from search result.", dialogMessage());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        ((TextView) add.findViewById(R.id.Search_PartnerList)).setText("lifeline");
        // The search narrows the grid before the row is looked up; the tick mark selects the
        // partner.
        row(partners, "Lifeline Chemists").findViewById(R.id.ivCheckMark).performClick();
        add.findViewById(R.id.Rl_Apply).performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Business Partner Added In Today's Tour Plan Successfully"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertTrue(add.isFinishing());
        // The server's plan now holds three details.
        assertEquals(3, StubServer.data().where("tourPlanDetails", "TourPlanId", 1).size());

        // The add screen's result code is handed to the list by hand, with the intent that started
        // it, since Robolectric does not deliver it.
        shadowOf(day).receiveResult(shadowOf(day).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        // The list reloads on the result and shows the new partner with its area.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, "Lifeline Chemists (Shivajinagar)");
    }

    /** Runs the next started service of the type, as the system would. */
    static void runService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Started services are taken off the queue in turn: those of other types are dropped, and
        // the first of this type is created and sent one start command.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                return;
            }
        }
        // No started service of that type: the test fails and names it.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The device moves: the location managers' listeners hear of it. */
    static void moveTo(double latitude, double longitude) {
        // Unlike reportLocation, no service is started here; the fix goes only to listeners
        // already registered.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        AppDriver.settle(100);
    }

    /** From the start-of-day list, starts the visit of Sai Pharma alone. */
    static MeetingInitiateActivity startVisit(SMBusiPartnerListActivity day) {
        // Ticks the partner's row, starts the tour and passes the joint-work question with Add
        // more.
        row(day.findViewById(R.id.lvBusinessPartner), "Sai Pharma").findViewById(R.id.Rl_CheckTourToStart).performClick();
        day.findViewById(R.id.tvStartTour).performClick();
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();
        MeetingInitiateActivity visit = (MeetingInitiateActivity) AppDriver.start(AppDriver.nextScreen(day));
        // The visit screen starts MyLocationService; running it lets location fixes reach the
        // visit.
        runService(MyLocationService.class);
        return visit;
    }

    static List<String> savedStatuses() {
        List<String> list = new ArrayList<>();
        // Detail 2 is the plan detail that startVisit opens.
        for (JsonObject row : StubServer.data().where("visitStatuses", "TourPlanDetailId", 2)) {
            list.add(Data.str(row, "StatusId"));
        }
        // Status ids in the order the server stored them.
        return list;
    }

    @Test
    public void recordAVisitFromReachingToTheOutcome() {
        MeetingInitiateActivity visit = startVisit(startTheDay(logIn("BM001", "Bm@1234")));
        // A fix that comes after the visit started saves a second status 1 row with the new point.
        moveTo(18.5092, 73.8093);
        AppDriver.waitFor(() -> savedStatuses().size() == 2);
        assertEquals("18.5092", Data.str(statuses(1).get(1), "Latitude"));
        // The name field puts the area on a second line, after a newline and a space.
        assertEquals("Sai Pharma\n (Kothrud)", ((TextView) visit.findViewById(R.id.tvName)).getText().toString());

        TextView submit = visit.findViewById(R.id.tvSubmit);
        // The submit button steps the visit through Reached, Start Meeting, End Meeting and
        // Submit.
        assertEquals("Reached", submit.getText().toString());
        submit.performClick();
        assertEquals("Start Meeting", submit.getText().toString());
        // Reached saves one status 2 row.
        AppDriver.waitFor(() -> statuses(2).size() == 1);
        // the BOF report and the meeting options come in replies of their own
        awaitReplies();

        visit.findViewById(R.id.llViewBOFProgress).performClick();
        RecyclerView bof = shownDialog().findViewById(R.id.lrvBOFReport);
        // The progress dialog lists one report row; its save image closes it.
        assertEquals(1, bof.getAdapter().getItemCount());
        shownDialog().findViewById(R.id.Img_Save).performClick();

        visit.findViewById(R.id.rlFacebookPageLike).performClick();
        // The page-like tile starts a send intent for a fixed package, with the partner's phone
        // and a text in its URL.
        Intent whatsapp = shadowOf(visit).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getDataString().startsWith("http://api.whatsapp.com/send?phone=919822000002&text="));

        visit.findViewById(R.id.rlSubmitRetailerPhoto).performClick();
        Dialog photos = shownDialog();
        photos.findViewById(R.id.imgOutsidePhoto).performClick();
        // Item 0 of the source chooser takes the photo with the camera.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(visit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's result is delivered by hand, with a 40 by 30 bitmap in the data extra.
        shadowOf(visit).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The bitmap is uploaded as one retailer photo, stored with type 1 for the outside photo.
        AppDriver.waitFor(() -> StubServer.data().table("retailerPhotos").size() == 1);
        JsonObject photo = StubServer.data().table("retailerPhotos").get(0).getAsJsonObject();
        assertEquals("1", Data.str(photo, "PhotoType"));
        assertTrue(Data.str(photo, "PhotoName").startsWith("SainathMoreOutsidePhoto"));
        photos.findViewById(R.id.imgClose).performClick();

        submit.performClick();
        // Start Meeting asks who the meeting is with.
        Dialog meetingWith = shownDialog();
        meetingWith.findViewById(R.id.radioVisitMeetingPersonName).performClick();
        meetingWith.findViewById(R.id.tvSubmit).performClick();
        // Choosing a named person and submitting with no name shows the name error and keeps the
        // dialog open.
        assertEquals(View.VISIBLE, meetingWith.findViewById(R.id.txtPersonNameError).getVisibility());
        ((TextView) meetingWith.findViewById(R.id.etPersonName)).setText("Rahul More");
        meetingWith.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitFor(() -> submit.getText().toString().equals("End Meeting"));
        // The person's name is saved on the plan detail.
        assertEquals("Rahul More", Data.str(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 2), "PersonName"));
        // The meeting's start saves one status 3 row.
        AppDriver.waitFor(() -> statuses(3).size() == 1);
        // the reply to the meeting's start is silent: it is handled before the meeting ends
        awaitReplies();

        submit.performClick();
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        // Submit needs a meeting option first.
        assertEquals("Select Option!", dialogMessage());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        visit.findViewById(R.id.etOption).performClick();
        ListView options = shownDialog().findViewById(R.id.listView);
        View done = row(options, "Meeting Done");
        // performItemClick on the ListView runs its item click listener with the laid-out row.
        options.performItemClick(done, options.indexOfChild(done), 0);
        ((TextView) visit.findViewById(R.id.etFeedbackTxt)).setText("Will order next week");
        submit.performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Meeting Ended Successfully"));
        JsonObject recorded = StubServer.data().find("visits", "TourPlanDetailId", 2);
        // Meeting Done is stored as option 1 with the feedback on the visit row, and the plan
        // detail is marked finished.
        assertEquals("1", Data.str(recorded, "BMMeetingOptionsId"));
        assertEquals("Will order next week", Data.str(recorded, "Feedback"));
        assertTrue(Data.bool(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 2), "IsMeetingFinished"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // OK finishes the visit screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
        assertTrue(visit.isFinishing());
    }

    @Test
    public void aLateReplyOfTheStartedMeetingDoesNotEndTheVisit() {
        MeetingInitiateActivity visit = startVisit(startTheDay(logIn("BM001", "Bm@1234")));
        TextView submit = visit.findViewById(R.id.tvSubmit);
        // Reached, then its reply is awaited before the meeting is started.
        submit.performClick();
        awaitReplies();
        submit.performClick();
        Dialog meetingWith = shownDialog();
        meetingWith.findViewById(R.id.radioVisitMeetingPersonName).performClick();
        ((TextView) meetingWith.findViewById(R.id.etPersonName)).setText("Rahul More");
        meetingWith.findViewById(R.id.tvSubmit).performClick();
        // The meeting is started and its reply handled.
        AppDriver.waitFor(() -> submit.getText().toString().equals("End Meeting"));
        awaitReplies();
        // A location fix re-sends the started meeting; its reply comes once the meeting has ended.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MeetingInitiateActivity.BROADCAST_ACTION)
                .putExtra("lati", "18.5093").putExtra("longi", "73.8094"));
        // The broadcast reaches the screen's receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The meeting is ended while the re-sent start is still on its way.
        submit.performClick();
        awaitReplies();
        // More than one status 3 row shows that the start was sent again.
        assertTrue(statuses(3).size() > 1);
        assertEquals("", dialogMessage());
        // No dialog is left and the button stays on Submit: the late reply did not end the visit.
        assertEquals("Submit", submit.getText().toString());
    }

    @Test
    public void rescheduleAVisitBeforeTheMeeting() {
        MeetingInitiateActivity visit = startVisit(startTheDay(logIn("BM001", "Bm@1234")));
        // Counted first, so exactly one new tour plan can be asserted after the reschedule.
        int tourPlans = StubServer.data().table("tourPlans").size();
        // Reached shows the options used before a meeting.
        visit.findViewById(R.id.tvSubmit).performClick();
        visit.findViewById(R.id.tvBeforeSMSubmit).performClick();
        // The before-meeting submit also needs an option.
        assertEquals("Select Option!", dialogMessage());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        visit.findViewById(R.id.radioSelectDate).performClick();
        visit.findViewById(R.id.etSelectRescheduleDate).performClick();
        LocalDate later = LocalDate.now().plusDays(3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so March (month value 3) is passed as 2.
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        // The field shows the picked date in the Data.DATE format.
        assertEquals(later.format(Data.DATE), ((TextView) visit.findViewById(R.id.etSelectRescheduleDate)).getText().toString());
        visit.findViewById(R.id.tvBeforeSMSubmit).performClick();
        // The visit's end and the new date are saved by two requests; each reply shows its success.
        AppDriver.waitFor(() -> statuses(4).size() == 1 && StubServer.data().table("tourPlans").size() == tourPlans + 1);
        // Each reply shows a dialog and either may be the latest, so either message passes.
        AppDriver.settle(300);
        assertTrue(dialogMessage().equals("Meeting Ended Successfully")
                || dialogMessage().equals("Meeting Rescheduled on " + later.format(Data.DATE)));
        JsonObject plan = null;
        // Finds employee 4's new tour plan dated on the picked day; the last match wins.
        for (JsonObject p : StubServer.data().where("tourPlans", "EmployeeId", 4)) {
            if (later.equals(Data.date(p, "TourPlanDate"))) {
                plan = p;
            }
        }
        assertNotNull(plan);
        // Its first detail is business partner 2, the partner of the rescheduled visit.
        assertEquals("2", Data.str(StubServer.data().where("tourPlanDetails", "TourPlanId", Data.str(plan, "TourPlanId")).get(0), "BusinessPartnerId"));
        // The visit's end is status 4 with meeting option 7, and the original detail is finished.
        assertEquals("7", Data.str(statuses(4).get(0), "MeetingOptionId"));
        assertTrue(Data.bool(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 2), "IsMeetingFinished"));
    }

    @Test
    public void aVisitIsNotRescheduledBeforeTheMeetingWithoutADate() {
        MeetingInitiateActivity visit = startVisit(startTheDay(logIn("BM001", "Bm@1234")));
        visit.findViewById(R.id.tvSubmit).performClick();
        // The date option is chosen, but no date is set.
        visit.findViewById(R.id.radioSelectDate).performClick();
        visit.findViewById(R.id.tvBeforeSMSubmit).performClick();
        awaitReplies();
        // The screen refuses with Select Date!, and no end status is saved.
        assertEquals("Select Date!", dialogMessage());
        assertEquals(0, statuses(4).size());
    }

    @Test
    public void recordAVisitWithoutGps() {
        // BM002's plan holds the partner whose visit runs on the screen without GPS.
        SMBusiPartnerListActivity day = startTheDay(logIn("BM002", "Bm2@1234"));
        row(day.findViewById(R.id.lvBusinessPartner), "Apna Medical Stores").findViewById(R.id.Rl_CheckTourToStart).performClick();
        day.findViewById(R.id.tvStartTour).performClick();
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();
        Intent next = AppDriver.nextScreen(day);
        // That partner leads to the offline visit screen instead of MeetingInitiateActivity.
        assertEquals(Offline_Field_Visit.class.getName(), next.getComponent().getClassName());
        Offline_Field_Visit visit = (Offline_Field_Visit) AppDriver.start(next);
        assertEquals("Imran Sheikh", ((TextView) visit.findViewById(R.id.tvName)).getText().toString());

        TextView submit = visit.findViewById(R.id.tvSubmit);
        submit.performClick();
        // The first submit already needs an option; this screen has no Reached step.
        assertEquals("Select Option!", dialogMessage());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        // the meeting options come in a reply of their own
        awaitReplies();
        visit.findViewById(R.id.etOption).performClick();
        ListView options = shownDialog().findViewById(R.id.listView);
        View closed = row(options, "Shop Closed");
        // The option is clicked from the laid-out options list.
        options.performItemClick(closed, options.indexOfChild(closed), 0);
        ((TextView) visit.findViewById(R.id.etFeedbackTxt)).setText("Closed for Diwali");
        submit.performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Meeting Ended Successfully"));
        // The end is saved as a status 4 row for detail 4, with IsGPSEnable false.
        JsonObject saved = statuses(4).get(0);
        assertEquals("4", Data.str(saved, "TourPlanDetailId"));
        assertEquals("false", Data.str(saved, "IsGPSEnable"));
        JsonObject recorded = StubServer.data().find("visits", "TourPlanDetailId", 4);
        // The visit row stores Shop Closed as option 2, together with the feedback.
        assertEquals("2", Data.str(recorded, "BMMeetingOptionsId"));
        assertEquals("Closed for Diwali", Data.str(recorded, "Feedback"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
    }

    /** BM002 opens the visit to Apna Medical Stores (no gps) and picks the meeting option. */
    private Offline_Field_Visit visitWithoutGpsWithOption(String option) {
        // Logs in as BM002 and starts the day.
        SMBusiPartnerListActivity day = startTheDay(logIn("BM002", "Bm2@1234"));
        row(day.findViewById(R.id.lvBusinessPartner), "Apna Medical Stores").findViewById(R.id.Rl_CheckTourToStart).performClick();
        day.findViewById(R.id.tvStartTour).performClick();
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();
        Offline_Field_Visit visit = (Offline_Field_Visit) AppDriver.start(AppDriver.nextScreen(day));
        // The meeting options arrive in a reply, so they are awaited before the option list opens.
        awaitReplies();
        visit.findViewById(R.id.etOption).performClick();
        ListView options = shownDialog().findViewById(R.id.listView);
        View chosen = row(options, option);
        // Clicks the first row whose text contains the option.
        options.performItemClick(chosen, options.indexOfChild(chosen), 0);
        return visit;
    }

    @Test
    public void aVisitWithoutGpsIsRescheduledOnlyOnceADateIsPicked() {
        Offline_Field_Visit visit = visitWithoutGpsWithOption("Meeting Reschedule Date");
        // Submitting a reschedule option without a date is refused and saves no status.
        visit.findViewById(R.id.tvSubmit).performClick();
        awaitReplies();
        assertEquals("Select Date!", dialogMessage());
        assertEquals(0, statuses(4).size());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        visit.findViewById(R.id.etRescheduleDate).performClick();
        LocalDate later = LocalDate.now().plusDays(5);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is passed 0-based, as any DatePicker expects.
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        // Counted before submitting, so the added detail can be checked.
        int details = StubServer.data().table("tourPlanDetails").size();
        visit.findViewById(R.id.tvSubmit).performClick();
        awaitReplies();
        // Option 7 is stored, as for the reschedule before a meeting.
        assertEquals("7", Data.str(statuses(4).get(0), "MeetingOptionId"));
        // the partner is added to the plan of the picked day
        assertEquals(details + 1, StubServer.data().table("tourPlanDetails").size());
    }

    @Test
    public void anUnreadableSaveReplyLetsTheVisitWithoutGpsBeSubmittedAgain() {
        Offline_Field_Visit visit = visitWithoutGpsWithOption("Shop Closed");
        // The server fails on the plan detail and answers 500 with a body the screen can't read.
        JsonObject detail = StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 4);
        // Keeps the original element so it can be put back.
        JsonElement partner = detail.get("BusinessPartnerId");
        detail.addProperty("BusinessPartnerId", "none");
        TextView submit = visit.findViewById(R.id.tvSubmit);
        submit.performClick();
        // The failed reply is handled before the row is restored.
        awaitReplies();
        // Restores the original value, so the second submit can succeed.
        detail.add("BusinessPartnerId", partner);
        submit.performClick();
        // The same screen submits again and now gets the success message.
        AppDriver.waitFor(() -> dialogMessage().equals("Meeting Ended Successfully"));
    }

    /** The luminance of the bitmap, one byte a pixel, as a camera preview frame starts. */
    static byte[] luminance(Bitmap bitmap) {
        // getPixels fills the array row by row, width pixels to a row.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] lum = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Rec. 601 luma weights, with each term truncated by integer division: a white pixel
            // gives 76 + 149 + 29 = 254, a black one 0. The cast keeps the low byte.
            lum[i] = (byte) (Color.red(pixels[i]) * 299 / 1000 + Color.green(pixels[i]) * 587 / 1000 + Color.blue(pixels[i]) * 114 / 1000);
        }
        return lum;
    }

    static String readQr(Bitmap bitmap) throws Exception {
        // The luminance array is read as a width by height image, with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance(bitmap), bitmap.getWidth(), bitmap.getHeight(),
                0, 0, bitmap.getWidth(), bitmap.getHeight(), false);
        // HybridBinarizer turns the grey image into black and white; decode throws when no QR code
        // is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static Bitmap showJointWorkQr(String code, String password) {
        Dashboard dashboard = logIn(code, password);
        // The joint field work card opens a screen that shows the employee's QR code in a dialog.
        dashboard.findViewById(R.id.LL_Card_JointFieldWork).performClick();
        Intent next = AppDriver.nextScreen(dashboard);
        assertEquals(JoinfieldWorkList.class.getName(), next.getComponent().getClassName());
        JoinfieldWorkList qr = (JoinfieldWorkList) AppDriver.start(next);
        // The dialog is shown after a reply, so the test waits until it holds the QR image.
        AppDriver.waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.QR_Image) != null);
        // The bitmap is taken before the dialog is closed.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shownDialog().findViewById(R.id.QR_Image)).getDrawable()).getBitmap();
        shownDialog().findViewById(R.id.Rl_Oks).performClick();
        // Closing the QR dialog also finishes the screen.
        assertTrue(qr.isFinishing());
        return bitmap;
    }

    @Test
    public void managerShowsTheJointFieldWorkQrCode() throws Exception {
        // RM001's code holds the text "3".
        assertEquals("3", readQr(showJointWorkQr("RM001", "Rm@1234")));
    }

    @Test
    public void tourWithRmShowsTheDaysQrCode() throws Exception {
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        // Ticking the tour with the RM shows the day's QR code in a dialog.
        day.findViewById(R.id.CHK_TourWithRm).performClick();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shownDialog().findViewById(R.id.QR_Image)).getDrawable()).getBitmap();
        // The code holds two lines of text, "0" and "1".
        assertEquals("0\n1", readQr(bitmap));
    }

    @Test
    public void joinAManagersFieldWorkByScanningItsQrCode() throws Exception {
        MeetingInitiateActivity visit = startVisit(startTheDay(logIn("BM001", "Bm@1234")));
        shadowOf(visit).clickMenuItem(R.id.action_qrcode);
        Intent next = AppDriver.nextScreen(visit);
        assertEquals(Joint_Field_Work.class.getName(), next.getComponent().getClassName());
        Joint_Field_Work joint = (Joint_Field_Work) AppDriver.start(next);
        // The scanner fragment is the screen's only fragment.
        BarcodeFragment scanner = (BarcodeFragment) joint.getSupportFragmentManager().getFragments().get(0);
        SurfaceView surface = scanner.getView().findViewById(R.id.barcode_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Loops over a copy of the callbacks, so a callback that adds or removes one does not
        // break the loop; surfaceCreated lets the fragment set up its camera.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The fragment keeps its camera in a private field, read by reflection to reach the
        // preview size and the preview callback.
        Field field = BarcodeFragment.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The RM's QR code held in front of the camera: a preview frame with the code in its corner.
        Bitmap code = new QRGEncoder("3", null, QRGContents.Type.TEXT, Math.min(size.width, size.height) - 40).getBitmap();
        // A YUV 4:2:0 preview frame: width times height luminance bytes, then half as many chroma
        // bytes, so 640 by 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The luminance plane is filled with 255, a white background; the chroma bytes stay 0.
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        byte[] lum = luminance(code);
        for (int y = 0; y < code.getHeight(); y++) {
            // Each code row is copied 20 pixels down and 20 across; the code is 40 pixels smaller
            // than the frame's shorter side, so a 20-pixel margin stays on that side.
            System.arraycopy(lum, y * code.getWidth(), frame, (y + 20) * size.width + 20, code.getWidth());
        }
        // Hands the frame to the preview callback, as the camera would.
        shadowOf(camera).invokePreviewCallback(frame);
        // The scanner decoded the code and counts one colleague.
        assertTrue(((TextView) scanner.getView().findViewById(R.id.Txt_ScanResult)).getText().toString().startsWith("Scanned: 1 colleague(s)"));

        // Back finishes the scanner before it sets its result, so the visit gets RESULT_CANCELED.
        joint.onBackPressed();
        assertTrue(joint.isFinishing());
        // The visit started the scanner for a result, which is delivered by hand as cancelled.
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled result starts joint work with the scanned colleague; the success text
        // is looked for among the dialog's visible texts.
        AppDriver.waitFor(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("Join Field Work Started With Vikram Patil"));
        JsonObject joined = StubServer.data().find("jointFieldWork", "TourPlanDetailId", 2);
        // The joint work row of detail 2 lists employee 3.
        assertEquals("[3]", joined.get("EmployeeIds").toString());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();

        visit.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitFor(() -> statuses(2).size() == 1);
        // Reached now carries the joined employee's id.
        assertEquals("3", Data.str(statuses(2).get(0), "EmployeeIds"));
    }

    /** Google Maps needs Play services, which no machine here has: the map never gets ready. */
    @Test
    public void todaysPartnersOnTheMap() throws Exception {
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        shadowOf(day).clickMenuItem(R.id.action_mapView);
        Intent next = AppDriver.nextScreen(day);
        assertEquals(BusiPartnerOnMapActivity.class.getName(), next.getComponent().getClassName());
        BusiPartnerOnMapActivity map = (BusiPartnerOnMapActivity) AppDriver.start(next);
        assertEquals("Business Partners Location", ((TextView) map.findViewById(R.id.toolbar_title1)).getText().toString());
        // The map screen's partner list is a private field, read by reflection because the map
        // never draws it.
        Field field = BusiPartnerOnMapActivity.class.getDeclaredField("listBusiPartnerInfo");
        field.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (Object partner : (List<?>) field.get(map)) {
            names.add(((BusiPartnerInfo) partner).BusinessName + " " + ((BusiPartnerInfo) partner).Latitude);
        }
        // The partners come in plan order, each with its latitude as text.
        assertEquals(java.util.Arrays.asList("Shree Ganesh Medical 18.5080", "Sai Pharma 18.5090", "Lifeline Chemists 18.5300"), names);
    }

    @Test
    public void managerAddsBmPartnersToOwnPlanAndPicksABmForANewOne() {
        // RM001 works a beat with Shree Ganesh Medical (BM001's partner) today.
        JsonObject plan = StubServer.data().find("tourPlans", "TourPlanId", 6).deepCopy();
        // A deep copy of plan 6, given id 99 and today's date, so the original row is left as it
        // was.
        plan.addProperty("TourPlanId", 99);
        plan.addProperty("TourPlanDate", LocalDate.now().format(Data.DATE));
        StubServer.data().table("tourPlans").add(plan);
        JsonObject detail = new JsonObject();
        // Detail 99 puts partner 1 in that plan, not yet finished.
        detail.addProperty("TourPlanDetailId", 99);
        detail.addProperty("TourPlanId", 99);
        detail.addProperty("BusinessPartnerId", 1);
        detail.addProperty("IsMeetingFinished", false);
        StubServer.data().table("tourPlanDetails").add(detail);

        SMBusiPartnerListActivity day = startTheDay(logIn("RM001", "Rm@1234"));
        day.findViewById(R.id.Rl_Apply).performClick();
        AddVisitBusiPartnerListActivity add = (AddVisitBusiPartnerListActivity) AppDriver.start(AppDriver.nextScreen(day));
        GridView partners = add.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> partners.getAdapter().getCount() > 0);
        // The partners of the three BMs below RM001, less the one already planned.
        int ofTheBms = 0;
        // Employees 4 to 6 are the three BMs, and their partners are counted from the server.
        for (int employee = 4; employee <= 6; employee++) {
            ofTheBms += StubServer.data().where("businessPartners", "EmployeeId", employee).size();
        }
        // The grid offers every BM partner except partner 1, which is already planned.
        assertEquals(ofTheBms - 1, partners.getAdapter().getCount());
        row(partners, "Apna Medical Stores").findViewById(R.id.ivCheckMark).performClick();
        add.findViewById(R.id.Rl_Apply).performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Business Partner Added In Today's Tour Plan Successfully"));
        // Plan 99 now holds the planned partner and the added one.
        assertEquals(2, StubServer.data().where("tourPlanDetails", "TourPlanId", 99).size());

        // New BP asks which BM the new partner belongs to.
        day.findViewById(R.id.Rl_NewBp).performClick();
        ListView managers = shownDialog().findViewById(R.id.listView);
        View bm = row(managers, "Priya Joshi");
        managers.performItemClick(bm, managers.indexOfChild(bm), 0);
        Intent create = AppDriver.nextScreen(day);
        assertEquals(Rm_CreateBusinessPartnerActivity.class.getName(), create.getComponent().getClassName());
        // The create screen gets the picked BM's employee id, 5, as a string extra, and the list
        // finishes.
        assertEquals("5", create.getStringExtra("BmEmployeeId"));
        assertTrue(day.isFinishing());
    }
}
