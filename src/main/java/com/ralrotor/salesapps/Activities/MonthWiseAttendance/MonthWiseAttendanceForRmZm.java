/*
 * Shows a month's attendance statistics for one manager chosen by the logged-in user, with
 * per-status day totals and POB sums, and keeps a notification badge in the toolbar. On start the
 * screen asks ApiManager for notifications and, based on the login designation, for the list of
 * selectable managers. Every reply comes back through the GetMonthWiseAttendance listener, which
 * routes on the request id to a handler method. Picking a manager in the search dialog, or a new
 * month after a manager is picked, sends request 173, whose handler fills the RecyclerView adapter
 * and tallies totals into Constants before showing them. Months, Years and selectedBpPendingID are
 * the shared state every 173 request reads, and Constants.GetAllNotification holds the unread
 * message ids that drive the badge.
 */
package com.ralrotor.salesapps.Activities.MonthWiseAttendance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.Monthly_Statistics_Of_Single_BM_By_ParentAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.ZmForBmRmAttendanceResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the text watcher for the month field, and as the item
 * listener for the notification list, so onClick, onTextChanged and onItemClick are reached only
 * through the registrations made in FindViewControls, refreshNotification and the month picker
 * branches.
 */
public class MonthWiseAttendanceForRmZm extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    TextView toolbar_title,tvTotalPOB,tvTotalPOBValue,tvHolyDay, txtEmployeeName, txtWeeklyOff,txtLeave,txtPresent,txtAbsent,tvHoliday;
    Toolbar toolbar;
    AppCompatEditText etSelectMonthYear,etBusinessManager;
    ImageView ivLogout,imgCalender,ivChangePassword,ivFeedback;
    /**
     * Months holds the month as an unpadded 1-based number ("1" to "12") and Years a four-digit
     * year; both are set to the current month in FindViewControls and replaced in onDateSet.
     * entityType is set only on the NSM path and is passed to request 205.
     */
    String Months="",Years="",entityType="";
    RecyclerView rcyMonthWiseAttendance;
    NotificationAdapter notificationAdapter;
    Monthly_Statistics_Of_Single_BM_By_ParentAdapter bmTenDayVisitStatisticsAdapter;
    RMPendingAdapter bpPendingAdapter;
    /**
     * Last reply parsed by the 174 or 208 handler; both handlers write this same field.
     */
    ZmForBmRmAttendanceResp zmForBmRmAttendanceResp;
    RelativeLayout rlNotificationList,Rl_Ok,Rl_AddMore,Rl_Counts;
    ListView lstNotification;
    Display display;
    /**
     * SelectMonth is the picker's 0-based month plus one. NotiCounter is 1 while the notification
     * panel is shown and 0 otherwise; onBackPressed and the badge click both read and reset it.
     */
    int SelectMonth=1,NotiCounter=0;
    ApiManager apiManager;
    NotificationResp notificationResp;
    /**
     * Last manager list parsed by any of the 158, 205 or 101 handlers; onClick, the manager dialog
     * and its search filter all read whichever reply arrived last.
     */
    BpPendingResp bpPendingResp;
    TextView txtViewAllNotification,txtTotalWeeklyOff,txtTotalAbsent,txtTotalPresent,txtTotalLeave;
    TextView Txt_Message,txt_setContent,Txt_Ok;
    ProgressBar Pro_Progress,prFill;
    /**
     * One dialog built from the progressdialog layout is created once in onCreate and reused by
     * every response handler as its error popup; the Ok row's click listener is replaced each time
     * a handler shows it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ImageView Img_ErrorMsg;
    /**
     * Pixel size of the default display, read once in onCreate; the width alone picks text sizes
     * there and in the manager dialog.
     */
    int DisplyaWidth, DisplayHeight;
    /**
     * Created in onCreate on the main thread, so runnables posted through it run on the main
     * looper; m_Runnable reposts itself through it.
     */
    Handler mHandler;
    ImageView mIconBadge;
    TextView mBadgeCount;
    Menu mMenu;
    /**
     * Each run requests notifications (165), schedules itself again 500000 ms, that is 500
     * seconds, later, and redraws the badge from the current contents of
     * Constants.GetAllNotification.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 500000);
            refreshNotification();
        }
    };
    /**
     * Selection state written by the manager dialog. selectedBpPendingID stays empty until a row
     * is picked, and onTextChanged passes it to Integer.parseInt, so a month change before any
     * pick throws NumberFormatException, which its catch prints, and no request is sent.
     */
    String selectedBpPendingName = "";
    String selectedBpPendingID = "";
    /**
     * Stays -1 until a row is picked in the manager dialog, then holds the tapped row's position.
     */
    int selectedBpPendingPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.activity_month_wise_attendance_for_rm_zm);

            apiManager = new ApiManager(MonthWiseAttendanceForRmZm.this);
            display = getWindowManager().getDefaultDisplay();
            // getWidth and getHeight report raw pixels, so the later size bands, such as the exact
            // 800 check, compare pixels, not dp.
            DisplyaWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(MonthWiseAttendanceForRmZm.this);
            LayoutInflater inflater1 = getLayoutInflater();
            final View dialogView = inflater1.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // These views belong to the inflated progressdialog layout, so they are looked up in
            // dialogView rather than the activity layout.
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            mHandler = new Handler();
            // Replies are delivered through the listener set here, so it has to be in place before
            // FindViewControls sends the first notification and manager-list requests.
            apiManager.setListener(new GetMonthWiseAttendance());
            notificationAdapter = new NotificationAdapter(MonthWiseAttendanceForRmZm.this);
            bpPendingAdapter = new RMPendingAdapter(MonthWiseAttendanceForRmZm.this);
            bmTenDayVisitStatisticsAdapter = new Monthly_Statistics_Of_Single_BM_By_ParentAdapter(MonthWiseAttendanceForRmZm.this);
            // Find views ids...
            FindViewControls();

            // The action bar exists here because FindViewControls called
            // setSupportActionBar(toolbar); the null check skips the back arrow and all text
            // sizing when none is installed.
            if (getSupportActionBar() !=null)
            {
                Drawable upArrow ;
                // Three size bands by pixel width: up to 500, exactly 800, and everything else. A
                // 720-pixel display, for example, takes the last band with a 16sp title and 14sp
                // month field. Only the 800 band resizes the manager field, the day-status labels
                // and the totals.
                if (DisplyaWidth <= 500) {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    etSelectMonthYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    txtViewAllNotification.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (DisplyaWidth == 800) {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    etSelectMonthYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    etBusinessManager.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    txtViewAllNotification.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    txtWeeklyOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvHoliday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtAbsent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtPresent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtLeave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    txtTotalWeeklyOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtTotalAbsent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtTotalPresent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtTotalLeave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvHolyDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    etSelectMonthYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtViewAllNotification.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            // setResult(1) is called before finish(), because finish() takes the result that is
            // set at the moment it is called.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    finish();
                }
            });
        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, leaving the screen partly built
            // instead of closing it.
            e.printStackTrace();
        }
    }

    /**
     * Finds the screen's views, wires listeners, sends the first requests and fills the month
     * field; called once from onCreate after the toolbar and adapters exist.
     */
    private void FindViewControls() {
        try
        {
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Month Wise Attendance");
            toolbar_title.setTextColor(Color.BLACK);
            // Installing the toolbar as the action bar here is what lets onCreate's later
            // getSupportActionBar call set the back arrow.
            setSupportActionBar(toolbar);

            etSelectMonthYear=(AppCompatEditText)findViewById(R.id.etSelectMonthYear);
            imgCalender=(ImageView)findViewById(R.id.imgCalender);
            rcyMonthWiseAttendance=(RecyclerView)findViewById(R.id.rcyMonthWiseAttendance);
            rlNotificationList=(RelativeLayout)findViewById(R.id.rlNotificationList);
            lstNotification=(ListView)findViewById(R.id.lstNotification);
            txtViewAllNotification=(TextView)findViewById(R.id.txtViewAllNotification);
            etBusinessManager=(AppCompatEditText)findViewById(R.id.etBusinessManager);

            // notificationAdapter was created in onCreate before this call, so the list shows the
            // same adapter the 165 handler later clears and refills.
            lstNotification.setAdapter(notificationAdapter);
            txtEmployeeName = (TextView)findViewById(R.id.txtEmployeeName);
            txtWeeklyOff=(TextView)findViewById(R.id.txtWeeklyOff);
            tvHoliday=(TextView)findViewById(R.id.tvHoliday);
            txtAbsent=(TextView)findViewById(R.id.txtAbsent);
            txtPresent=(TextView)findViewById(R.id.txtPresent);
            txtLeave=(TextView)findViewById(R.id.txtLeave);

            txtTotalWeeklyOff=(TextView)findViewById(R.id.txtTotalWeeklyOff);
            txtTotalAbsent=(TextView)findViewById(R.id.txtTotalAbsent);
            txtTotalPresent=(TextView)findViewById(R.id.txtTotalPresent);
            txtTotalLeave=(TextView)findViewById(R.id.txtTotalLeave);
            tvHolyDay=(TextView)findViewById(R.id.tvHolyDay);
            prFill=(ProgressBar)findViewById(R.id.prFill);
            tvTotalPOB=(TextView)findViewById(R.id.tvTotalPOB);
            tvTotalPOBValue=(TextView)findViewById(R.id.tvTotalPOBValue);

            //Set Click Listener...
            etSelectMonthYear.setOnClickListener(this);
            // The month field, calendar icon, view-all text and manager field route to this
            // activity's onClick, and the notification list to its onItemClick.
            imgCalender.setOnClickListener(this);
            lstNotification.setOnItemClickListener(this);
            txtViewAllNotification.setOnClickListener(this);
            etBusinessManager.setOnClickListener(this);
            // The load spinner stays visible until a 173 reply with status code 200 arrives; no
            // other path in this class hides it.
            prFill.setVisibility(View.VISIBLE);

            // First notification request; its reply, routed by id 165, rebuilds
            // Constants.GetAllNotification and the badge.
            apiManager.GetNotificationDetail(165);
            // The login designation picks the manager-list request: NSM sends 205 with entityType
            // BM, ZM sends 158, and any other designation sends 101. Each list reply that has rows
            // opens the manager dialog by itself, so the user is prompted right after start.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation))
            {
                etBusinessManager.setHint("Select Business Manager");
                entityType ="BM";
                apiManager.GetBpPendingByNSM(205,entityType);
            }
            else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation))
            {
                etBusinessManager.setHint("Select Business Manager");
                apiManager.GetBpPendingByZm(158);
            }
            else
                {
                    etBusinessManager.setHint("Select Business Manager");
                    apiManager.GetBpPending(101);
            }
            // The current month is written to the field before the month watcher is registered, so
            // this setText sends no 173 request; the watcher is only added when a picker opens.
            // Calendar.MONTH is 0-based, so January (0) is stored as "1".
            Calendar c = Calendar.getInstance();
            Months=String.valueOf((c.get(Calendar.MONTH)+1));
            SimpleDateFormat df3 = new SimpleDateFormat("yyyy");
            Years=df3.format(c.getTime());
            // MMMM gives the full month name in the device's default locale; the picker's
            // onDateSet uses the same pattern, so both paths write the field in one form.
            SimpleDateFormat df = new SimpleDateFormat("MMMM/yyyy");
            String formattedDate = df.format(c.getTime());
            etSelectMonthYear.setText(""+formattedDate);

            // The statistics adapter is attached once here; later replies only clear and refill
            // it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyMonthWiseAttendance.setLayoutManager(layoutManager);
            rcyMonthWiseAttendance.setAdapter(bmTenDayVisitStatisticsAdapter);

            // Called here so the toolbar icons get their click listeners even before any
            // notification reply arrives.
            refreshNotification();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (NotiCounter==1)
        {
            rlNotificationList.setVisibility(View.GONE);
            NotiCounter=0;
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            final int id = v.getId();
            if (id == R.id.etBusinessManager)
            {
                // The dialog opens only after a manager list reply with at least one row; before
                // the first reply, or when it was empty or had no list, tapping the field does
                // nothing.
                if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
                }
            }
            else if (id == R.id.txtViewAllNotification)
            {
                // Sends request 166 with an empty msgid and the whole unread list. One second
                // later the posted runnable clears the local list, hides the panel and redraws the
                // badge, so the badge is emptied here independently of the 166 reply.
                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        rlNotificationList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            }
            else if (id == R.id.etSelectMonthYear)
            {
                // c supplies the picker's initial year and month, and calendar the activated month
                // and year; both come from the current date, so the picker opens on today's month
                // rather than on the one last chosen.
                Calendar c = Calendar.getInstance();

                Calendar calendar = Calendar.getInstance();
                final int activatedMonth = calendar.get(Calendar.MONTH);
                final int activatedYear = calendar.get(Calendar.YEAR);
                // Only years from 2018 to 2030 are offered, and every month of a year can be
                // chosen.
                new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // onDateSet gets a 0-based month: for selectedMonth 2 it stores
                        // SelectMonth 3 and Months "3", formats the first day of that month for
                        // Years and the field text, and that setText is what triggers
                        // onTextChanged and the 173 request.
                        Calendar calendar = Calendar.getInstance();
                        SelectMonth = selectedMonth + 1;
                        Months = SelectMonth + "";
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.YEAR, selectedYear);
                        SimpleDateFormat df3 = new SimpleDateFormat("yyyy");
                        Years = df3.format(calendar.getTime());
                        SimpleDateFormat df = new SimpleDateFormat("MMMM/yyyy");
                        String formattedDate = df.format(calendar.getTime());
                        etSelectMonthYear.setText("" + formattedDate);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH))
                        .setActivatedMonth(activatedMonth)
                        .setMinYear(2018)
                        .setActivatedYear(activatedYear)
                        .setMaxYear(2030)
                        .setTitle("Select trading month")
                        .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            // The month and year change callbacks do nothing; the stored month
                            // changes only in onDateSet.
                            @Override
                            public void onMonthChanged(int selectedMonth) {
                            }
                        })
                        .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYear) {


                            }
                        })
                        .build()
                        .show();

                // The watcher is removed before it is added on each open of the picker, so one
                // month change fires one 173 request.
                etSelectMonthYear.removeTextChangedListener(this);
                etSelectMonthYear.addTextChangedListener(this);
            }
            else if (id == R.id.imgCalender)
            {
                // Same picker as the month field, with the same limits and the same onDateSet
                // handling, so either entry point updates Months, Years and the field text
                // identically.
                Calendar c = Calendar.getInstance();

                Calendar calendar = Calendar.getInstance();
                final int activatedMonth = calendar.get(Calendar.MONTH);
                final int activatedYear = calendar.get(Calendar.YEAR);
                new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Calendar calendar = Calendar.getInstance();
                        SelectMonth = selectedMonth + 1;
                        Months = SelectMonth + "";
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.YEAR, selectedYear);
                        SimpleDateFormat df3 = new SimpleDateFormat("yyyy");
                        Years = df3.format(calendar.getTime());
                        SimpleDateFormat df = new SimpleDateFormat("MMMM/yyyy");
                        String formattedDate = df.format(calendar.getTime());
                        etSelectMonthYear.setText("" + formattedDate);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH))
                        .setActivatedMonth(activatedMonth)
                        .setMinYear(2018)
                        .setActivatedYear(activatedYear)
                        .setMaxYear(2030)
                        .setTitle("Select trading month")
                        .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            @Override
                            public void onMonthChanged(int selectedMonth) {
                            }
                        })
                        .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYear) {


                            }
                        })
                        .build()
                        .show();

                // Same as the month field: the watcher stays registered once, so one text change
                // fires one request.
                etSelectMonthYear.removeTextChangedListener(this);
                etSelectMonthYear.addTextChangedListener(this);
            }
            else if (id == R.id.icon_badge)
            {
                // Toggles the notification panel. When it is closed and no unread ids exist, it
                // stays hidden and NotiCounter stays 0, so the next tap checks the list again.
                if (NotiCounter == 0)
                {
                    if (Constants.GetAllNotification.size() > 0)
                    {
                        rlNotificationList.setVisibility(View.VISIBLE);
                        NotiCounter = 1;
                    } else {
                        rlNotificationList.setVisibility(View.GONE);
                    }
                } else {
                    rlNotificationList.setVisibility(View.GONE);
                    NotiCounter = 0;
                }
            }
            else if (id == R.id.ivFeedback)
            {
                // The feedback and change-password screens are both started with request code 1.
                Intent intent = new Intent(MonthWiseAttendanceForRmZm.this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);
            }
            else if (id == R.id.ivChangePassword)
            {
                Intent intent = new Intent(MonthWiseAttendanceForRmZm.this, ChangePassword.class);
                startActivityForResult(intent, 1);
            }
            else if (id == R.id.ivLogout)
            {
                // Log out and return to the login screen...
                PreferenceManager.clearAllData();
                startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                // Finishing this screen after starting the login screen keeps Back on the login
                // screen from returning here.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Utils.isNetworkAvailable(MonthWiseAttendanceForRmZm.this)) {
                apiManager.GetMonthWiseAttendanceAllRm(173,
                        Months, Years, Integer.parseInt(selectedBpPendingID), "BM",
                        PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getSessionId());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Both remaining watcher callbacks are empty; the request is sent from onTextChanged only.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Handles reply 158: reads the JSON array under
     * TourPlan_Search_Employee_HeadQuater_WiseResult, maps its first element to BpPendingResp with
     * Gson, and on a SUCCESS status with rows loads them into bpPendingAdapter and opens the
     * manager dialog. Any other status shows the shared popup with the server's StatusMsg.
     */
    private void GetBpPendingByZMResponseHandle(String response) {

        try {

            JSONObject jsonObj = new JSONObject(response);
            String BpPendingResponse = jsonObj.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");

            // clearAll runs before the parse, so it takes effect even when the parsing below
            // throws.
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BpPendingResponse);
            // Only the first array element is read; any later elements are ignored.
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);

            if (null != bpPendingResp && bpPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListBusinessPartnerDialog("Select Business Manager",etBusinessManager,1);
                    }
                }
            }
            else
            {
                // The shared progress dialog is turned into an error popup: error image and Ok row
                // shown, spinner hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Massage = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Massage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact session-invalid text sends the user back to login after
                        // clearing stored data; any other message just closes the popup.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the 158 handler for reply 205, reading
     * Employee_List_Get_By_ParentEmployeeId_4_NSMResult; it overwrites bpPendingResp, so the
     * dialog and its search filter use whichever list reply arrived last.
     */
    private void GetBpPendingByNSMResponseHandle(String response) {

        try {

            JSONObject jsonObj = new JSONObject(response);
            String BpPendingResponse = jsonObj.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");

            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BpPendingResponse);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);

            if (null != bpPendingResp && bpPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListBusinessPartnerDialog("Select Business Manager",etBusinessManager,1);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Massage = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Massage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 173 from both the success and failure callbacks and branches on statusCode:
     * 200 loads the statistics and totals, anything else shows the reply's Message field in the
     * error popup.
     */
    private void GetMonthWiseAttendanceAllRmResponseHandle(String response,int statusCode) {
        try
        {
            if (statusCode == 200)
            {
                // The statistics array sits under objStatisticsList;
                // GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson fills a static list that
                // both the adapter load and the tally loop below read.
                JSONObject jsonObj = new JSONObject(response);
                String GetMonthWiseAttendanceAllRmResponse = jsonObj.getString("objStatisticsList");

                bmTenDayVisitStatisticsAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(GetMonthWiseAttendanceAllRmResponse);
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(jsonArray);

                bmTenDayVisitStatisticsAdapter.addAll(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());
                // The counters live in static Constants fields, so they are zeroed before each
                // tally; without this a second month's reply would add onto the first.
                Constants.absentCount=0;
                Constants.weekOffCount=0;
                Constants.presentCount=0;
                Constants.leaveCount=0;
                Constants.holidayCount=0;
                Constants.totalPOBCount=0;
                Constants.totalPOBValueCount=0;
                // Each row adds one to at most one status count, matched without regard to case on
                // A, WO, P, L or H; a row with any other code is counted under no status but still
                // adds its POB numbers. Rows P, A, P, WO give P 2, A 1, WO 1, L 0, H 0.
                for(int i=0;i<GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo().size();i++)
                {
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("A"))
                    {
                        Constants.absentCount=Constants.absentCount+1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("WO"))
                    {
                        Constants.weekOffCount= Constants.weekOffCount+1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("P"))
                    {
                        Constants.presentCount= Constants.presentCount+1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("L"))
                    {
                        Constants.leaveCount= Constants.leaveCount+1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("H"))
                    {
                        Constants.holidayCount= Constants.holidayCount+1;
                    }
                    Constants.totalPOBCount=Constants.totalPOBCount+GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getTotalPOB();
                    // The running value is cast back to int after each addition, so when a row
                    // value has a fraction it is cut off at that step: a running 10 plus 2.7
                    // stores 12, and adding 2.7 again stores 14.
                    Constants.totalPOBValueCount=(int)(Constants.totalPOBValueCount+ GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getTotalPOBValue());
                }
                int totalWeeklyOff=Constants.weekOffCount;
                // Each label shows its count after a fixed prefix; two absences read "Total A =
                // 2".
                txtTotalWeeklyOff.setText("Total WO = "+totalWeeklyOff);
                int totalAbsent=Constants.absentCount;
                txtTotalAbsent.setText("Total A = "+totalAbsent);
                int totalPresent=Constants.presentCount;
                txtTotalPresent.setText("Total P = "+totalPresent);
                int totalLeave=Constants.leaveCount;
                txtTotalLeave.setText("Total L = "+totalLeave);
                int totalHoliday=Constants.holidayCount;
                tvHolyDay.setText("Total H = "+totalHoliday);
                // Hides the load spinner that FindViewControls showed.
                prFill.setVisibility(View.GONE);
                int totalPOB=Constants.totalPOBCount;
                tvTotalPOB.setText("Total POB : "+totalPOB);
                int totalPOBValue=Constants.totalPOBValueCount;
                tvTotalPOBValue.setText("Total POB Value: \u20B9 "+totalPOBValue);
            }
            else
            {
                // A non-200 body must still be JSON with a Message key; otherwise the parse
                // throws, the catch prints it and no popup appears.
                JSONObject jsonObj = new JSONObject(response);
                String Message = jsonObj.getString("Message");

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                // Unlike the list handlers, this popup also hides the add-more row and extra
                // content and sets the button text to OK, since the shared dialog keeps whatever
                // visibility and text an earlier use left on it.
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 174: parses the first element under
     * Get_Monthwise_TourVisit_Statistics_By_ZMResult into ZmForBmRmAttendanceResp and calls addAll
     * on the statistics adapter once per info with that info's report list. Totals, the Constants
     * counters and the spinner are not touched here.
     */
    private void GetMonthWiseAttendanceAllZmForBmResponseHandle(String response) {
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            String GetMonthWiseAttendanceAllZmForBmResponse = jsonObj.getString("Get_Monthwise_TourVisit_Statistics_By_ZMResult");

            // clearAll runs before the parse, so it happens even if the reply cannot be parsed.
            bmTenDayVisitStatisticsAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetMonthWiseAttendanceAllZmForBmResponse);
            zmForBmRmAttendanceResp = gson.fromJson(jsonArray.get(0).toString(), ZmForBmRmAttendanceResp.class);

            if (null != zmForBmRmAttendanceResp && zmForBmRmAttendanceResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo != null && zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.size() > 0)
                {
                    for (int i=0;i<zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.size();i++)
                    {
                        bmTenDayVisitStatisticsAdapter.addAll((ArrayList) zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.get(i).listZmForBmRmAttendanceReportInfo);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Massage = zmForBmRmAttendanceResp.StatusMsg;
                Txt_Message.setText("" + Massage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling for reply 208, reading Get_Monthwise_TourVisit_Statistics_By_NSM_4_RMBMResult
     * and writing the same zmForBmRmAttendanceResp field as the 174 handler.
     */
    private void GetMonthWiseAttendanceAllNSmForBmResponseHandle(String response) {
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            String GetMonthWiseAttendanceAllZmForBmResponse = jsonObj.getString("Get_Monthwise_TourVisit_Statistics_By_NSM_4_RMBMResult");

            bmTenDayVisitStatisticsAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetMonthWiseAttendanceAllZmForBmResponse);
            zmForBmRmAttendanceResp = gson.fromJson(jsonArray.get(0).toString(), ZmForBmRmAttendanceResp.class);

            if (null != zmForBmRmAttendanceResp && zmForBmRmAttendanceResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo != null && zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.size() > 0)
                {
                    for (int i=0;i<zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.size();i++)
                    {
                        bmTenDayVisitStatisticsAdapter.addAll((ArrayList) zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.get(i).listZmForBmRmAttendanceReportInfo);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Massage = zmForBmRmAttendanceResp.StatusMsg;
                Txt_Message.setText("" + Massage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each ApiManager callback to a handler by request id. Success and failure go to the
     * same handler, so each handler decides from the body, or for 173 from the status code,
     * whether to show data or an error; ids not listed are ignored.
     */
    public class GetMonthWiseAttendance implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {

            // Only 173 receives statusCode, because its handler branches on it; the other handlers
            // judge by the Status field in the body.
            if (apiId == 173) {
                GetMonthWiseAttendanceAllRmResponseHandle(response,statusCode);
            } else if (apiId == 174) {
                GetMonthWiseAttendanceAllZmForBmResponseHandle(response);
            } else if (apiId == 208) {
                GetMonthWiseAttendanceAllNSmForBmResponseHandle(response);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (apiId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (apiId == 101) {
                GetBpPendingResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {

            if (apiId == 173) {
                GetMonthWiseAttendanceAllRmResponseHandle(response,statusCode);
            } else if (apiId == 174) {
                GetMonthWiseAttendanceAllZmForBmResponseHandle(response);
            } else if (apiId == 208) {
                GetMonthWiseAttendanceAllNSmForBmResponseHandle(response);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (apiId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (apiId == 101) {
                GetBpPendingResponseHandle(response);
            }
        }

        /**
         * Nothing is done when a call finishes.
         */
        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * Handles reply 101, the manager list for designations other than NSM and ZM, read from
     * Employee_List_Get_By_ParentEmployeeIdResult; otherwise it follows the same steps as the 158
     * and 205 handlers.
     */
    private void GetBpPendingResponseHandle(String response) {

        try {

            JSONObject jsonObj = new JSONObject(response);
            String BpPendingResponse = jsonObj.getString("Employee_List_Get_By_ParentEmployeeIdResult");

            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BpPendingResponse);
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);

            if (null != bpPendingResp && bpPendingResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    {
                        showListBusinessPartnerDialog("Select Business Manager",etBusinessManager,1);
                    }
                }
            }
            else
            {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Massage = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Massage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            // Log out and return to the login screen...
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForRmZm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 166. The unread list is cleared first, whatever the status; on SUCCESS request
     * 165 rebuilds it from the server, otherwise the StatusMsg is written into the shared dialog's
     * message view without showing the dialog.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {

        try {

            JSONObject jsonObj = new JSONObject(response);
            String BpPendingResponse = jsonObj.getString("Notification_Status_UpdateResult");

            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BpPendingResponse);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (null != commonResp && commonResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                String Massage = commonResp.StatusMsg;
                Txt_Message.setText("" + Massage);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the toolbar badge views on each call and shows the number of unread ids, hiding the
     * badge container when there are none. It also registers this activity as click listener on
     * the badge and the three toolbar icons; setting a listener again replaces the old one, so
     * repeated calls leave one listener per view.
     */
    public void refreshNotification() {
        try
        {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String NotificationCount = "";
            // Three unread ids give badge text "3"; with none the string stays empty, which hides
            // the container and resets the text to 0.
            if (Constants.GetAllNotification.size() > 0) {
                NotificationCount = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(NotificationCount)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(NotificationCount);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 165: clears both the adapter and the unread list, then rebuilds them from
     * listNotificationInfo. Because the list starts empty, an id stays only if a false Status adds
     * it and no later true Status removes it; items false, true, false with different ids give a
     * badge of 2.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {

        try {
            JSONObject jsonObj = new JSONObject(response);
            String galleryResponse = jsonObj.getString("Get_Notification_DetailsResult");

            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(galleryResponse);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (null != notificationResp && notificationResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                // A SUCCESS response with an empty list still reaches refreshNotification below,
                // so the badge drops its old count once GetAllNotification is cleared.
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0)
                {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int j = 0; j < notificationResp.listNotificationInfo.size(); j++)
                    {
                        if (notificationResp.listNotificationInfo.get(j).Status == true) {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(j).MessageId);
                        } else {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(j).MessageId);
                        }
                    }
                }
                refreshNotification();
            }
            else
            {
                // On a non-SUCCESS status the message goes into Txt_Message only; the popup is not
                // shown, and refreshNotification is not called here.
                String Massage = notificationResp.StatusMsg;
                Txt_Message.setText("" + Massage);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gives the passed RecyclerView a vertical layout and the shared statistics adapter. For any
     * rmID below Integer.MAX_VALUE the loop body runs exactly once, and rmID is used for nothing
     * else.
     */
    public void GetAllRmAttendance(int rmID, RecyclerView recyclerView)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        for (int i = rmID; i <= rmID; i++)
        {
            recyclerView.setAdapter(bmTenDayVisitStatisticsAdapter);
        }
    }

    /**
     * Opens a searchable list dialog over bpPendingAdapter, built anew with fresh listeners on
     * each call. Type 1 is the only value handled and binds the list, the search filter and the
     * pick; a pick stores the selection, writes the name into editText and txtEmployeeName, sends
     * 173 for the stored month, then closes the dialog.
     */
    private void showListBusinessPartnerDialog(String title, final AppCompatEditText editText, final int type)
    {
        View dialogView = getLayoutInflater().inflate(R.layout.view_area_search_dialog,null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // show() both creates and displays the dialog; the returned instance is kept so the item
        // click can dismiss it.
        final AlertDialog dialog = dialogBuilder.show();

        final EditText etSearch = (EditText) dialogView.findViewById(R.id.etSearch);
        ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        ImageView imgSave = (ImageView) dialogView.findViewById(R.id.Img_Save);
        // The save icon is hidden and its click listener below is empty, so a choice is made only
        // by tapping a list row.
        imgSave.setVisibility(View.GONE);
        tvTitle.setText(title);
        // The title is enlarged only in the 800-pixel band that onCreate also sizes separately.
        if (DisplyaWidth == 800)
        {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // addAll replaces the adapter's rows with the full list on every dialog open, so each
        // manager appears once.
        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // Each keystroke passes the typed text and the full received list to the
                    // adapter's filter, when a list exists.
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (type == 1) {
                    // The shared Constants lists are cleared first so they hold only this pick.
                    Constants.EmployeeId.clear();
                    Constants.EmployeeName.clear();

                    // The adapter is notified before getItem reads the tapped row.
                    bpPendingAdapter.notifyDataSetChanged();
                    Constants.EmployeeName.add(bpPendingAdapter.getItem(i).EmployeeDetail);
                    Constants.EmployeeId.add(bpPendingAdapter.getItem(i).EmployeeId);

                    selectedBpPendingPos = i;
                    // Concatenating the list uses its toString, such as "[Name]"; the brackets are
                    // stripped before display, leaving "Name".
                    selectedBpPendingName = Constants.EmployeeName + "";
                    // getItem(i) reads the row at the tapped position as the adapter currently
                    // holds it, which after typing in the search box is the filtered set.
                    selectedBpPendingID = bpPendingAdapter.getItem(i).EmployeeId;
                    setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));
                    // Sends 173 at once for the month already held in Months and Years, so picking
                    // a manager loads data without touching the month field.
                    apiManager.GetMonthWiseAttendanceAllRm(173,
                            Months, Years, Integer.parseInt(selectedBpPendingID), "BM",
                            PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getSessionId());
                }

                // Clearing etSearch after dismissal fires the search watcher with empty text,
                // which passes an empty filter to the adapter for the next time the dialog opens.
                txtEmployeeName.setVisibility(View.VISIBLE);
                txtEmployeeName.setText(selectedBpPendingName.replace("[", "").replace("]", ""));
                dialog.dismiss();
                etSearch.setText("");
            }
        });
    }

    /**
     * Prefixing an empty string turns a null item into the text "null" rather than passing null to
     * setText.
     */
    private void setSelectedItem(EditText text, String item) {
        text.setText("" + item);
    }
}
