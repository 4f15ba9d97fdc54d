package com.ralrotor.salesapps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrotor.salesapps.Activities.StartMeetings.AddBusinessPartner.AddVisitBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.MeetingInitiateActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.EndWorkLocationService;
import com.ralrotor.salesapps.AppDriver;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Daily field work: starting the day, recording a visit, ending the work. */
@RunWith(RobolectricTestRunner.class)
public class FieldWorkTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    static Dashboard logIn(String code, String password) {
        UserLogin login = AppDriver.openLogin();
        AppDriver.enterCredentials(login, code, password);
        Dashboard dashboard = (Dashboard) AppDriver.start(AppDriver.nextScreen(login));
        AppDriver.settle(500);
        return dashboard;
    }

    /** Lays the list out on a phone-sized screen so its rows are bound. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The row of the list with a text that contains the given one. */
    static View row(ViewGroup list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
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
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogMessage() {
        TextView message = shownDialog() == null ? null : shownDialog().findViewById(R.id.Txt_Message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the location service the screen started and lets the device report where it is. */
    static void reportLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(EndWorkLocationService.class, started).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        AppDriver.settle(100);
    }

    static List<JsonObject> statuses(int statusId) {
        return StubServer.data().where("visitStatuses", "StatusId", statusId);
    }

    static SMBusiPartnerListActivity startTheDay(Dashboard dashboard) {
        dashboard.findViewById(R.id.LL_Card_FirstMeeting).performClick();
        Intent next = AppDriver.nextScreen(dashboard);
        assertEquals(SMBusiPartnerListActivity.class.getName(), next.getComponent().getClassName());
        SMBusiPartnerListActivity day = (SMBusiPartnerListActivity) AppDriver.start(next);
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return day;
    }

    @Test
    public void startTheDayStartsAVisitAndEndsTheWork() {
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        assertEquals(3, list.getAdapter().getItemCount());
        reportLocation(18.5091, 73.8092);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64));
        AppDriver.settle(100);
        assertEquals("64", ((TextView) day.findViewById(R.id.tvBatteryStatus)).getText().toString());

        TextView start = day.findViewById(R.id.tvStartTour);
        assertFalse(start.isEnabled());
        row(list, "Sai Pharma (Kothrud)").findViewById(R.id.Rl_CheckTourToStart).performClick();
        assertTrue(start.isEnabled());
        start.performClick();
        assertTrue(dialogMessage().startsWith("Joint field work with RM Or ZM"));
        shownDialog().findViewById(R.id.Rl_AddMore).performClick();

        Intent visit = AppDriver.nextScreen(day);
        assertEquals(MeetingInitiateActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("Sai Pharma", ((BusiPartnerInfo) visit.getSerializableExtra("busiPartnerInfo")).BusinessName);
        AppDriver.waitFor(() -> statuses(1).size() == 1);
        JsonObject started = statuses(1).get(0);
        assertEquals("2", Data.str(started, "TourPlanDetailId"));
        assertEquals("18.5091", Data.str(started, "Latitude"));
        assertEquals("73.8092", Data.str(started, "Longitude"));
        assertEquals("64", Data.str(started, "BatteryStatus"));
        assertEquals("4", Data.str(started, "EmployeeIds"));

        // The day's other meetings are done (as recorded from the visit screen): refresh, end the work.
        for (JsonElement d : StubServer.data().table("tourPlanDetails")) {
            if (Data.str(d.getAsJsonObject(), "TourPlanId").equals("1")) {
                d.getAsJsonObject().addProperty("IsMeetingFinished", true);
            }
        }
        shadowOf(day).clickMenuItem(R.id.action_refresh);
        AppDriver.waitFor(() -> start.getText().toString().equals("End today’s WORK"));
        start.performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Today's Work Ended Successfully"));
        assertEquals(1, statuses(6).size());
        assertEquals("64", Data.str(statuses(6).get(0), "BatteryStatus"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
        assertTrue(day.isFinishing());
    }

    @Test
    public void addExistingPartnersToTodaysPlan() {
        // Today's plan of BM001 lacks Lifeline Chemists (partner 3) for this case.
        StubServer.data().table("tourPlanDetails").remove(StubServer.data().find("tourPlanDetails", "TourPlanDetailId", 3));
        SMBusiPartnerListActivity day = startTheDay(logIn("BM001", "Bm@1234"));
        RecyclerView list = day.findViewById(R.id.lvBusinessPartner);
        assertEquals(2, list.getAdapter().getItemCount());
        day.findViewById(R.id.Rl_Apply).performClick();
        Intent next = AppDriver.nextScreen(day);
        assertEquals("1", next.getStringExtra("UpdateTourPlanId"));
        AddVisitBusiPartnerListActivity add = (AddVisitBusiPartnerListActivity) AppDriver.start(next);
        GridView partners = add.findViewById(R.id.lvBusinessPartner);
        AppDriver.waitFor(() -> partners.getAdapter().getCount() > 0);
        assertEquals(1, partners.getAdapter().getCount());

        add.findViewById(R.id.Rl_Apply).performClick();
        assertEquals("Please select atleast one Business Partner from search result.", dialogMessage());
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        ((TextView) add.findViewById(R.id.Search_PartnerList)).setText("lifeline");
        row(partners, "Lifeline Chemists").findViewById(R.id.ivCheckMark).performClick();
        add.findViewById(R.id.Rl_Apply).performClick();
        AppDriver.waitFor(() -> dialogMessage().equals("Business Partner Added In Today's Tour Plan Successfully"));
        shownDialog().findViewById(R.id.Rl_Ok).performClick();
        assertTrue(add.isFinishing());
        assertEquals(3, StubServer.data().where("tourPlanDetails", "TourPlanId", 1).size());

        shadowOf(day).receiveResult(shadowOf(day).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, "Lifeline Chemists (Shivajinagar)");
    }
}
