/*
 * Shows a month-by-month attendance list for one employee picked by the logged-in manager, with a
 * notification badge and panel. On start it requests notifications (request 165) and the
 * selectable employee list (236). When the 236 reply arrives, a searchable pick dialog opens.
 * Picking an employee, or later picking a month (which rewrites the month field and fires its text
 * watcher), sends request 175 with month, year, employee id and entity type. Every reply comes
 * back through the one GetMonthWiseAttendance listener, which routes by request code to handlers
 * that fill the shared adapter, total the attendance codes into Constants counters, or show the
 * shared error dialog; unread notification ids live in Constants.GetAllNotification, which the
 * badge reads.
 */
package com.ralrotor.salesapps.Activities.MonthWiseAttendance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralrotor.salesapps.Adapter.AllEmployeeManagerAdapter;
import com.ralrotor.salesapps.Adapter.Monthly_Statistics_Of_Single_BM_By_ParentAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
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
 * The activity is its own click listener, its own text watcher for the month field and its own
 * item listener for the notification list, so onClick, onTextChanged and onItemClick below are
 * shared entry points told apart by view id or by which view they were registered on.
 */
public class MonthWiseAttendanceForZmRm extends AppCompatActivity implements View.OnClickListener,TextWatcher, AdapterView.OnItemClickListener {

    /**
     * One builder and dialog serve every error message; the views in the fields below come from
     * its inflated progressdialog layout, so showing an error means setting their visibility and
     * text and then calling alertDialog.show().
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok,txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    Display display;
    /**
     * Screen width in pixels picks the text sizes: 500 or less, exactly 800, or any other width
     * each get their own branch in onCreate, and the employee dialog title is enlarged only at
     * exactly 800.
     */
    int DisplyaWidth, DisplayHeight;
    Toolbar toolbar;
    TextView toolbar_title;
    Menu mMenu;
    AppCompatEditText etSelectMonthYear;
    ImageView imgCalender;
    /**
     * Month as 1 to 12 without a leading zero, and the four-digit year, both as strings sent with
     * request 175; set to today in FindViewControls and replaced on each month pick.
     */
    String Months = "";
    String Years = "";
    /**
     * One-based month from the last picker choice; its only use is to build Months.
     */
    int SelectMonth = 1;
    RecyclerView rcyMonthWiseAttendance;

    ZmForBmRmAttendanceResp zmForBmRmAttendanceResp;

    ImageView mIconBadge;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    RelativeLayout rlNotificationList;
    NotificationResp notificationResp;
    ListView lstNotification;
    NotificationAdapter notificationAdapter;
    Handler mHandler;
    TextView txtViewAllNotification;
    ImageView ivFeedback, ivChangePassword, ivLogout;


    /**
     * Created by GetAllTypeBusinessManager and dismissed at the start of the 236 reply handler.
     */
    ProgressHUD mProgressHUD;

    AppCompatEditText etBusinessManager;
    /**
     * Never assigned here, so it stays null; the search watcher only uses it to reach a static
     * getter.
     */
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    Monthly_Statistics_Of_Single_BM_By_ParentAdapter bmTenDayVisitStatisticsAdapter;
    ApiManager apiManager;
    /**
     * Value of the "EmployeeType" intent extra; null when the launching intent lacks it.
     * onTextChanged compares it with "ZmByNSM" to choose ZM or RM for a logged-in NSM.
     */
    String EmployeeType = "";
    /**
     * 1 while the notification panel is open and 0 while it is closed; the badge click and
     * onBackPressed are the places that flip it.
     */
    int NotiCounter = 0;
    TextView txtWeeklyOff, tvHoliday, txtAbsent, txtPresent, txtLeave, txtTotalWeeklyOff, txtTotalAbsent, txtTotalPresent, txtTotalLeave, tvHolyDay;
    ProgressBar prFill;
    AllEmployeeManagerAdapter allEmployeeManagerAdapter;
    LinearLayout llRecord;
    /**
     * Designation label of the picked employee, "BM", "RM" or "ZM", sent as the entity type with
     * request 175 by every caller except the NSM path in onTextChanged.
     */
    String entityType = "";
    String selectedBpPendingName = "";
    /**
     * Picked employee id as text; empty until a pick and passed through Integer.parseInt before
     * each request 175.
     */
    String selectedBpPendingID = "";
    /**
     * Position of the pick within the adapter's list at click time; -1 until an employee is
     * picked.
     */
    int selectedBpPendingPos = -1;


    TextView tvTotalPOB,tvTotalPOBValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try, so an exception at any step is printed and every later
        // step of onCreate is skipped.
        try {
            setContentView(R.layout.activity_month_wise_attendance_for_rm_zm);
            apiManager = new ApiManager(this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(MonthWiseAttendanceForZmRm.this);
            // The progress layout is inflated once and its views are kept in fields, so each
            // handler reconfigures this same dialog instead of building a new one.
            final View progressDailogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(progressDailogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);

            Pro_Progress = progressDailogView.findViewById(R.id.Pro_Progress);
            Txt_Message = progressDailogView.findViewById(R.id.Txt_Message);
            Txt_Ok = progressDailogView.findViewById(R.id.Txt_Ok);
            txt_setContent = progressDailogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = progressDailogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = progressDailogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = progressDailogView.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();

            // The listener is set before FindViewControls, which sends requests 165 and 236, so
            // their replies are routed through GetMonthWiseAttendance.
            apiManager.setListener(new GetMonthWiseAttendance());
            notificationAdapter = new NotificationAdapter(MonthWiseAttendanceForZmRm.this);
            // The adapters exist before FindViewControls because it attaches notificationAdapter
            // to the list and bmTenDayVisitStatisticsAdapter to the RecyclerView.
            bmTenDayVisitStatisticsAdapter = new Monthly_Statistics_Of_Single_BM_By_ParentAdapter(this);
            allEmployeeManagerAdapter = new AllEmployeeManagerAdapter(MonthWiseAttendanceForZmRm.this);

            FindViewControls();

            if (getSupportActionBar() != null) {
                // setTextSize takes sp. A 480-pixel-wide screen falls in this first branch and
                // gets a 15sp title. Exactly 800 pixels gets a 25sp title and also resizes the
                // employee field and all summary labels. Any other width, such as 1080, takes the
                // last branch with a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                    etSelectMonthYear.setTextSize(12);
                    txtViewAllNotification.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                    etSelectMonthYear.setTextSize(18);
                    etBusinessManager.setTextSize(18);
                    txtViewAllNotification.setTextSize(16);
                    txtWeeklyOff.setTextSize(16);
                    tvHoliday.setTextSize(16);
                    txtAbsent.setTextSize(16);
                    txtPresent.setTextSize(16);
                    txtLeave.setTextSize(16);
                    txtTotalWeeklyOff.setTextSize(16);
                    txtTotalAbsent.setTextSize(16);
                    txtTotalPresent.setTextSize(16);
                    txtTotalLeave.setTextSize(16);
                    tvHolyDay.setTextSize(16);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                    etSelectMonthYear.setTextSize(14);
                    txtViewAllNotification.setTextSize(14);
                }
            }
            /*METHOD TO BIND BACK EVEENT IN CUSTOM ACTIONBAR*/
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands result code 1 back to the caller before the screen closes from the
                    // toolbar arrow.
                    setResult(1);
                    finish();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the progress HUD and sends request 236 with the logged-in employee, session and device
     * ids; the reply handler hides the HUD and, if there are employees, opens the pick dialog.
     */
    public void GetAllTypeBusinessManager() {
        mProgressHUD = ProgressHUD.show(MonthWiseAttendanceForZmRm.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }


    /**
     * Binds the screen views, registers listeners, sends the first two requests and fills the
     * month field with the current month. It is called from onCreate after the adapters and the
     * API listener already exist.
     */
    private void FindViewControls() {
        try {
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            // The toolbar's own title is blanked so that only the custom toolbar_title text shows;
            // setSupportActionBar follows so getSupportActionBar in onCreate is non-null.
            toolbar.setTitle("");
            toolbar_title.setText("Month Wise Attendance");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            EmployeeType = getIntent().getStringExtra("EmployeeType");

            etSelectMonthYear = (AppCompatEditText) findViewById(R.id.etSelectMonthYear);
            imgCalender = (ImageView) findViewById(R.id.imgCalender);
            rcyMonthWiseAttendance = (RecyclerView) findViewById(R.id.rcyMonthWiseAttendance);
            rlNotificationList = (RelativeLayout) findViewById(R.id.rlNotificationList);
            lstNotification = (ListView) findViewById(R.id.lstNotification);
            txtViewAllNotification = (TextView) findViewById(R.id.txtViewAllNotification);
            etBusinessManager = (AppCompatEditText) findViewById(R.id.etBusinessManager);
            lstNotification.setAdapter(notificationAdapter);
            txtWeeklyOff = (TextView) findViewById(R.id.txtWeeklyOff);
            tvHoliday = (TextView) findViewById(R.id.tvHoliday);
            txtAbsent = (TextView) findViewById(R.id.txtAbsent);
            txtPresent = (TextView) findViewById(R.id.txtPresent);
            llRecord = (LinearLayout) findViewById(R.id.llRecord);
            txtLeave = (TextView) findViewById(R.id.txtLeave);
            txtTotalWeeklyOff = (TextView) findViewById(R.id.txtTotalWeeklyOff);
            txtTotalAbsent = (TextView) findViewById(R.id.txtTotalAbsent);
            txtTotalPresent = (TextView) findViewById(R.id.txtTotalPresent);
            txtTotalLeave = (TextView) findViewById(R.id.txtTotalLeave);
            tvHolyDay = (TextView) findViewById(R.id.tvHolyDay);
            prFill = (ProgressBar) findViewById(R.id.prFill);
            tvTotalPOB = (TextView)findViewById(R.id.tvTotalPOB);
            tvTotalPOBValue= (TextView)findViewById(R.id.tvTotalPOBValue);

            // Only click listeners are registered here; the text watcher on the month field is
            // attached later in onClick, once the picker has been opened.
            etSelectMonthYear.setOnClickListener(this);

            lstNotification.setOnItemClickListener(this);
            txtViewAllNotification.setOnClickListener(this);
            imgCalender.setOnClickListener(this);
            etBusinessManager.setOnClickListener(this);

            // The fill spinner stays visible until a 200 reply to request 175 hides it.
            prFill.setVisibility(View.VISIBLE);
            apiManager.GetNotificationDetail(165);



            /* TO Get All Business Partner */
            GetAllTypeBusinessManager();

            /*USE FOR WHEN USER OPEN DEFAULT MONTH AND DATE DISPLAY IN edit text FIELD*/
            final Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero based, so March gives 2 and Months becomes "3".
            int month = cal.get(Calendar.MONTH);
            Months = String.valueOf(month + 1);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
            Years = simpleDateformat.format(cal.getTime());
            // Uses the default locale: full month name, a slash, then the four-digit year.
            simpleDateformat = new SimpleDateFormat("MMMM/yyyy");
            String MonthYear = simpleDateformat.format(cal.getTime());
            // This text is set before any watcher is attached, so it sends no request.
            etSelectMonthYear.setText("" + MonthYear);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MonthWiseAttendanceForZmRm.this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyMonthWiseAttendance.setLayoutManager(mLayoutManager);
            rcyMonthWiseAttendance.setAdapter(bmTenDayVisitStatisticsAdapter);


            // Binds the badge views and their clicks now; the count shows whatever the shared list
            // holds at this moment and is redrawn when the 165 reply is handled.
            refreshNotification();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // When the notification panel is open, back only closes it; a second back press leaves the
        // screen.
        if (NotiCounter == 1) {
            rlNotificationList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.etBusinessManager:
                    // Type 1 is the only type the dialog acts on.
                    showListBusinessPartnerDialog("Select Employee", etBusinessManager, 1);
                    break;
                case R.id.txtViewAllNotification:
                    // Sends request 166 with an empty message id and the whole unread list.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // After one second the unread list is cleared locally, the panel hidden and
                    // the badge redrawn empty, whether or not the 166 reply has arrived by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            rlNotificationList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.etSelectMonthYear:
                    // The picker always opens on the current month and year, not on an earlier
                    // pick, and only offers years 2018 through 2030.
                    final Calendar calendar = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    int selectedMonth = today.get(Calendar.MONTH);
                    int selectedYear = today.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(MonthWiseAttendanceForZmRm.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar cal = Calendar.getInstance();
                            // The picker month is zero based; picking November gives 10, so
                            // SelectMonth is 11 and Months is "11".
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";
                            // The day is set to 1 before the month changes so that a current day
                            // such as the 31st cannot roll the lenient Calendar into the following
                            // month when the picked month is shorter.
                            cal.set(Calendar.DAY_OF_MONTH, 1);
                            cal.set(Calendar.MONTH, selectedMonth);
                            cal.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
                            Years = simpleDateformat.format(cal.getTime());
                            simpleDateformat = new SimpleDateFormat("MMMM/yyyy");
                            String MonthYear = simpleDateformat.format(cal.getTime());
                            // Writing the field fires onTextChanged once the watcher is attached,
                            // and that sends request 175 for the new month.
                            etSelectMonthYear.setText("" + MonthYear);

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                            .setActivatedMonth(selectedMonth)
                            .setMinYear(2018)
                            .setActivatedYear(selectedYear)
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
                    // Removing before adding keeps exactly one watcher registered however often
                    // the picker is opened; without it each click would add another and one month
                    // pick would send several identical requests.
                    etSelectMonthYear.removeTextChangedListener(this);
                    etSelectMonthYear.addTextChangedListener(this);
                    break;

                case R.id.imgCalender:
                    // Same picker and same handling as the month field, opened from the calendar
                    // icon.
                    final Calendar calendar1 = Calendar.getInstance();
                    Calendar today1 = Calendar.getInstance();
                    int selectedMonth1 = today1.get(Calendar.MONTH);
                    int selectedYear1 = today1.get(Calendar.YEAR);
                    new MonthPickerDialog.Builder(MonthWiseAttendanceForZmRm.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar cal = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            Months = SelectMonth + "";
                            cal.set(Calendar.DAY_OF_MONTH, 1);
                            cal.set(Calendar.MONTH, selectedMonth);
                            cal.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
                            Years = simpleDateformat.format(cal.getTime());

                            simpleDateformat = new SimpleDateFormat("MMMM/yyyy");
                            String MonthYear = simpleDateformat.format(cal.getTime());
                            etSelectMonthYear.setText("" + MonthYear);

                        }
                    }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH))
                            .setActivatedMonth(selectedMonth1)
                            .setMinYear(2018)
                            .setActivatedYear(selectedYear1)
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
                    etSelectMonthYear.removeTextChangedListener(this);
                    etSelectMonthYear.addTextChangedListener(this);
                    break;
                case R.id.icon_badge:
                    // The panel opens only when there are unread ids; with none it stays closed
                    // and NotiCounter stays 0, so back still leaves the screen.
                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            rlNotificationList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else {
                            rlNotificationList.setVisibility(View.GONE);
                        }
                    } else {
                        rlNotificationList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                case R.id.ivFeedback:
                    Intent intent = new Intent(MonthWiseAttendanceForZmRm.this, ApplicationFeedbackForm.class);
                    // Opens the feedback form with request code 1.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivChangePassword:
                    intent = new Intent(MonthWiseAttendanceForZmRm.this, ChangePassword.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivLogout:
                    // Calls PreferenceManager.clearAllData, opens the login screen and finishes
                    // this one so back cannot return here.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(MonthWiseAttendanceForZmRm.this, UserLogin.class));
                    finish();
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every change to the month field, which after the watcher is attached only happens
     * through a picker choice. Nothing is sent without a network connection.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Utils.isNetworkAvailable(MonthWiseAttendanceForZmRm.this)) {
                // A logged-in NSM sends "ZM" when the screen was opened with EmployeeType
                // "ZmByNSM" and "RM" otherwise; every other user sends the designation of the
                // picked employee.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    if (EmployeeType.equalsIgnoreCase("ZmByNSM")) {
                        // GetTour/VisitStatisticsAllRm For ZM
                        apiManager.GetMonthWiseAttendanceAllRm(175, Months, Years, Integer.parseInt(selectedBpPendingID), "ZM", PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId());
                    } else {
                        apiManager.GetMonthWiseAttendanceAllRm(175, Months, Years, Integer.parseInt(selectedBpPendingID), "RM", PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId());
                    }
                } else {
                    // Until an employee is picked, selectedBpPendingID is empty, so
                    // Integer.parseInt throws NumberFormatException, the catch prints it and no
                    // request is sent.
                    apiManager.GetMonthWiseAttendanceAllRm(175, Months, Years, Integer.parseInt(selectedBpPendingID), entityType, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles request 175 from both the success and failure callbacks. Status 200 means the body
     * has objStatisticsList, a JSON array encoded as a string. Any other status is read as an
     * error object whose Message field is shown in the shared dialog.
     */
    private void GetMonthWiseAttendanceAllZmForRmResponseHandle(String respo, int status) {
        try {
            if (status == 200) {
                JSONObject jsonObj = new JSONObject(respo);
                String resp = jsonObj.getString("objStatisticsList");

                // Cleared before parsing, so if parsing throws, the list shows no rows rather than
                // the previous month's.
                bmTenDayVisitStatisticsAdapter.clearAll();

                JSONArray jsonArray = new JSONArray(resp);
                // fromJson fills a static list on GetCurrent_Day_Statistics_Of_BM_By_ParentInfo,
                // which both the getter here and the loop below read.
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(jsonArray);
                bmTenDayVisitStatisticsAdapter.addAll(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());

                /* Calculate Total */
                Constants.absentCount = 0;
                // Like absentCount above, every total is reset on each reply, so a new month is
                // counted from zero rather than added to the last one.
                Constants.weekOffCount = 0;
                Constants.presentCount = 0;
                Constants.leaveCount = 0;
                Constants.holidayCount = 0;
                Constants.totalPOBCount = 0;
                Constants.totalPOBValueCount = 0;

                // Each row carries one attendance code. A, WO, P, L and H each raise their own
                // counter, compared without case, and any other code counts in none. Rows coded P,
                // P, A, WO produce the labels P = 2, A = 1, WO = 1, L = 0 and H = 0.
                for (int i = 0; i < GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo().size(); i++) {
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("A")) {
                        Constants.absentCount = Constants.absentCount + 1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("WO")) {
                        Constants.weekOffCount = Constants.weekOffCount + 1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("P")) {
                        Constants.presentCount = Constants.presentCount + 1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("L")) {
                        Constants.leaveCount = Constants.leaveCount + 1;
                    }
                    if (GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getAttendance().equalsIgnoreCase("H")) {
                        Constants.holidayCount = Constants.holidayCount + 1;
                    }
                    // Both POB totals sum over every row, whatever its attendance code.
                    Constants.totalPOBCount = Constants.totalPOBCount + GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getTotalPOB();
                    // The running sum is cast to int after each addition, so when values carry
                    // fractions they are dropped step by step: 0 + 2.5 gives 2, and then 2 + 2.5
                    // gives 4.
                    Constants.totalPOBValueCount = (int) (Constants.totalPOBValueCount + GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.lstGetCurrent_Day_Statistics_Of_BM_By_ParentInfos.get(i).getTotalPOBValue());
                }
                txtTotalWeeklyOff.setText("Total WO = " + Constants.weekOffCount + "");
                txtTotalAbsent.setText("Total A = " + Constants.absentCount + "");
                txtTotalPresent.setText("Total P = " + Constants.presentCount + "");
                txtTotalLeave.setText("Total L = " + Constants.leaveCount + "");
                tvHolyDay.setText("Total H = " + Constants.holidayCount + "");
                // The spinner is hidden only here, on a 200 reply.
                prFill.setVisibility(View.GONE);
                tvTotalPOB.setText("Total POB : " + Constants.totalPOBCount);
                tvTotalPOBValue.setText("Total POB Value: ₹ " + Constants.totalPOBValueCount);
            } else {
                // Reuses the shared dialog: shows the error image and the OK row, hides the
                // add-more row, the extra content and the progress bar, then shows the server's
                // Message.
                JSONObject json = new JSONObject(respo);
                String msg = json.getString("Message");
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
                Txt_Message.setText(msg);

                // A new listener is set on each error. Only the exact session-expired text logs
                // the user out, clearing preferences and opening the login screen; any other
                // message just closes the dialog.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForZmRm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Handles request 208. The result key holds a string-encoded JSON array whose first element
     * Gson maps to a status object with Status, StatusMsg and a row list.
     */
    private void GetMonthWiseAttendanceAllNSMForRMBMResponseHandle(String respo) {
        try {
            JSONObject jsonObj = new JSONObject(respo);
            String resp = jsonObj.getString("Get_Monthwise_TourVisit_Statistics_By_NSM_4_RMBMResult");
            bmTenDayVisitStatisticsAdapter.clearAll();
            // Only the POB totals are reset here; the attendance counters and summary labels keep
            // their earlier values.
            Constants.totalPOBCount = 0;
            Constants.totalPOBValueCount = 0;

            JSONArray jsonArray = new JSONArray(resp);
            Gson gson = new Gson();
            zmForBmRmAttendanceResp = gson.fromJson(jsonArray.get(0).toString(), ZmForBmRmAttendanceResp.class);
            // On SUCCESS with rows, they fill the adapter and llRecord is hidden; SUCCESS with no
            // rows leaves the adapter empty and llRecord as it was.
            if (zmForBmRmAttendanceResp != null && zmForBmRmAttendanceResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (zmForBmRmAttendanceResp != null) {
                    if (zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo != null && zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo.size() > 0) {
                        bmTenDayVisitStatisticsAdapter.addAll((ArrayList) zmForBmRmAttendanceResp.listZmForBmRmAttendanceInfo);
                        llRecord.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other status shows StatusMsg in the shared error dialog, with the same
                // session-expired logout rule as the 175 handler.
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
                String msg = zmForBmRmAttendanceResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForZmRm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked notification's id becomes Constants.msgid and is passed to remove on the
        // unread list. Request 166 is then sent, and the badge is redrawn from what the list holds
        // afterwards.
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

        refreshNotification();

    }

    /**
     * Handles request 166. The unread list is cleared first. On SUCCESS, request 165 is sent again
     * and its handler rebuilds the list and badge. Otherwise the list stays empty and only the
     * dialog's message text is updated, without showing the dialog.
     */
    private void UpdateNotificationDetailResponseHandle(String respo) {
        CommonResp commonResp;
        try {
            JSONObject jsonObj = new JSONObject(respo);
            String resp = jsonObj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();

            JSONArray jsonArray = new JSONArray(resp);
            Gson gson = new Gson();
            commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                apiManager.GetNotificationDetail(165);

            } else {
                String msg = "";

                if (commonResp != null) {
                    msg = commonResp.StatusMsg;
                }
                if (msg != "") {
                    Txt_Message.setText("" + msg);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks the badge and toolbar icon views up again on every call and re-registers this activity
     * as their click listener, so it works whenever it runs. The count shows the size of the
     * unread list: three ids show "3", while an empty list hides the count and sets it to "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String count = "";
            if (Constants.GetAllNotification.size() > 0) {
                count = Constants.GetAllNotification.size() + "";
            }
            if (Utils.isNotEmpty(count)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");

            }

            mIconBadge.setOnClickListener(this);

            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*NOTIFICATION*/

    private void GetAllNotificationDetailListResponseHandle(String respo) {
        // Handles request 165. The adapter and the unread list are both emptied, then rebuilt from
        // the first element of the string-encoded array under Get_Notification_DetailsResult.
        try {
            JSONObject jsonObj = new JSONObject(respo);
            String resp = jsonObj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();

            JSONArray jsonArray = new JSONArray(resp);
            Gson gson = new Gson();
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null) {
                    // When the list is empty, refreshNotification is still called below, so the
                    // badge is hidden.
                    if (notificationResp.listNotificationInfo.size() > 0) {
                        notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                        for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                            // Status false marks an unread notification and adds its id. True
                            // passes the id to remove, which can only affect ids added earlier in
                            // this same loop, since the list was just cleared.
                            if (notificationResp.listNotificationInfo.get(i).Status == false) {
                                Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                            } else {
                                Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                            }
                        }
                    }
                    refreshNotification();
                }
            } else {
                String msg = "";
                if (notificationResp != null) {
                    msg = notificationResp.StatusMsg;
                }
                if (msg != "") {
                    Txt_Message.setText("" + msg);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives the passed RecyclerView a vertical layout and the shared attendance adapter. The loop
     * body runs exactly once, for i equal to position, so position does not change the outcome,
     * and each call attaches the same adapter instance.
     */
    public void GetAllRmAttendance(int position, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MonthWiseAttendanceForZmRm.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        for (int i = position; i <= position; i++) {
            recyclerView.setAdapter(bmTenDayVisitStatisticsAdapter);
        }
    }

    /**
     * Opens a searchable employee list and, on a pick, stores the selection and sends request 175
     * directly. The adapter, the search and the clicks act only for type 1, although any click
     * still closes the dialog.
     */
    private void showListBusinessPartnerDialog(String dialogTitle, final AppCompatEditText editText, final int type) {

        final View customLayout = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MonthWiseAttendanceForZmRm.this);
        builder.setView(customLayout);
        // builder.show() both creates and shows the dialog; the returned instance is kept so the
        // item click can dismiss it.
        final AlertDialog dialog = builder.show();
        final EditText etSearch = customLayout.findViewById(R.id.etSearch);
        final ListView listView = customLayout.findViewById(R.id.listView);
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        ImageView imgSave = customLayout.findViewById(R.id.Img_Save);
        // The save icon is hidden and its click listener below does nothing.
        imgSave.setVisibility(View.GONE);
        tvTitle.setText(dialogTitle);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        final ArrayList<AllBusinessManagerListInfo> listBusiPartnerInfo = new ArrayList<>();

        // Builds the candidate list from the static list filled by the 236 reply, skipping entries
        // whose employee code is "0"; this list is also the source for search filtering.
        for (int i = 0; i < AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size(); i++) {
            if (!AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.get(i).getEmployeeCode().equalsIgnoreCase("0")) {
                listBusiPartnerInfo.add(AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.get(i));
            }
        }
        allEmployeeManagerAdapter.addAll(listBusiPartnerInfo);
        if (type == 1)
            listView.setAdapter(allEmployeeManagerAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // The call goes through a field that is always null here, but the getter is
                    // static, so Java resolves it on the class and no NullPointerException occurs.
                    if (allBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                        allEmployeeManagerAdapter.filter(s.toString(), listBusiPartnerInfo);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // The one selection is kept in the shared Constants.EmployeeId and
                    // EmployeeName lists, cleared first so that each holds exactly one entry.
                    Constants.EmployeeId.clear();
                    Constants.EmployeeName.clear();
                    allEmployeeManagerAdapter.notifyDataSetChanged();
                    Constants.EmployeeId.add(String.valueOf(allEmployeeManagerAdapter.getItem(position).getEmployeeId()));
                    // The label joins first and last name, employee code, HQ in parentheses and a
                    // role from the designation id: 1 is BM, 2 is RM and any other id is ZM,
                    // giving for example "First Last - E12 (HQ) - RM".
                    Constants.EmployeeName.add("" + allEmployeeManagerAdapter.getItem(position).getFirstName() + " " + allEmployeeManagerAdapter.getItem(position).getLastName() + " - " + allEmployeeManagerAdapter.getItem(position).getEmployeeCode() + " (" + allEmployeeManagerAdapter.getItem(position).getHqName() + ")" + " - " + (allEmployeeManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allEmployeeManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM")));
                    entityType = allEmployeeManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allEmployeeManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM");

                    selectedBpPendingPos = position;
                    // Concatenating the list yields its toString, "[label]"; the replace calls
                    // strip those brackets, and they also remove any brackets inside the label
                    // itself.
                    selectedBpPendingName = "" + Constants.EmployeeName;
                    selectedBpPendingID = String.valueOf(allEmployeeManagerAdapter.getItem(position).getEmployeeId());
                    // This writes to the employee field, which has no text watcher, so the only
                    // request for this pick is the direct call below.
                    setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));

                    // GetTour/VisitStatisticsAllRm
                    apiManager.GetMonthWiseAttendanceAllRm(175, Months, Years, Integer.parseInt(selectedBpPendingID), entityType, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId());
                }
                // Runs on every click, even when type is not 1, and empties the search text.
                dialog.dismiss();
                etSearch.setText("");
            }
        });

    }

    private void setSelectedItem(final EditText view, String text) {
        view.setText("" + text);
    }

    /**
     * Hides the HUD first. On 200 the body is a bare JSON array, parsed into
     * AllBusinessManagerListInfo's static list; if it has entries, the pick dialog opens right
     * away, so the user is asked for an employee as soon as the screen loads.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String respo, int statusCode) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        try {

            if (statusCode == 200) {
                // The adapter is emptied here, and the dialog opened below refills it.
                allEmployeeManagerAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(respo);
                AllBusinessManagerListInfo.fromJson(jsonArray);
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListBusinessPartnerDialog("Select Employee", etBusinessManager, 1);
                }
            } else {
                // Non-200 replies carry a Message field, which is shown in the shared dialog with
                // the same session-expired logout rule.
                JSONObject json = new JSONObject(respo);
                String msg = json.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(MonthWiseAttendanceForZmRm.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();

                        }
                    }
                });
            }
        } catch
        (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Routes replies to the handlers above by request code. Success and failure go to the same
     * handler, so each handler decides whether the body is a result or an error: by HTTP status
     * for 175 and 236, and by the parsed Status field for 165, 166 and 208.
     */
    public class GetMonthWiseAttendance implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int StatusCode, String responce) {

            if (requestCode == 208) {
                /*GET TOUR/VISIT STATISTICS For ALL RM For NSM*/
                GetMonthWiseAttendanceAllNSMForRMBMResponseHandle(responce);
            } else if (requestCode == 175) {
                /*GET TOUR/VISIT STATISTICS FOR ALL ZM For RM*/
                GetMonthWiseAttendanceAllZmForRmResponseHandle(responce, StatusCode);
            } else if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(responce);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(responce);
            } else if (requestCode == 236) {
                GetAllTypeBusinessManagerResponseHandle(responce, StatusCode);
            }
        }


        @Override
        public void onApiFailure(int requestCode, int StatusCode, String responce) {
            if (requestCode == 208) {
                /*GET TOUR/VISIT STATISTICS For ALL RM For NSM*/
                GetMonthWiseAttendanceAllNSMForRMBMResponseHandle(responce);
            } else if (requestCode == 175) {
                /*GET TOUR/VISIT STATISTICS FOR ALL ZM For RM*/
                GetMonthWiseAttendanceAllZmForRmResponseHandle(responce, StatusCode);
            } else if (requestCode == 165) {
                GetAllNotificationDetailListResponseHandle(responce);
            } else if (requestCode == 166) {
                UpdateNotificationDetailResponseHandle(responce);
            } else if (requestCode == 236) {
                GetAllTypeBusinessManagerResponseHandle(responce, StatusCode);
            }
        }


        @Override
        public void onApiFinish(int requestCode, int StatusCode, String responce) {

        }
    }

    /**
     * Once posted to mHandler, it requests notifications, schedules itself again after 500000 ms
     * and redraws the badge. The redraw runs before the reply arrives, so it shows the old list
     * until the 165 handler redraws it.
     */
    private final Runnable m_Runnable = new Runnable() {

        @Override
        public void run() {

            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 500000); /* 500000 ms -> 8 min 20 sec */
            refreshNotification();
        }

    };

}
