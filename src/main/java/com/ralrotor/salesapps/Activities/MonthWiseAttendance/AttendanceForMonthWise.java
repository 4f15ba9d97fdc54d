/*
 * Shows a month's attendance for the logged-in employee as a table with totals per status, plus a
 * notification badge and dropdown in the toolbar. On start it requests notifications (id 165) and
 * the current month's attendance (id 172). The attendance request carries the month, the year and
 * a role code taken from the stored designation. Picking another month rewrites the month field,
 * and that field's text watcher requests the new month. Every API reply comes back through one
 * listener that routes on the request id to a handler, which fills the adapters and labels or
 * shows the shared alert dialog. Notification state lives in the static
 * Constants.GetAllNotification list of pending message ids, which the badge count, the dropdown
 * toggle and the update calls all read and rewrite.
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
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.Get5Days_StatisticsInfo;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceForMonthWise extends AppCompatActivity implements View.OnClickListener ,TextWatcher, ListView.OnItemClickListener {
    /**
     * A single alert dialog, built from the progressdialog layout, is reused by every error path.
     * The views below are looked up inside that inflated layout rather than the activity, and each
     * handler sets them up again before showing it.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    TextView Txt_Message;
    RelativeLayout Rl_Ok;
    TextView Txt_Ok;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_AddMore;
    ImageView Img_ErrorMsg;
    TextView txt_setContent;
    Display display;
    /**
     * Month as 1-based text ("1" to "12") and the year as four-digit text. Both are sent with
     * every attendance request, and they must be updated before the month field's text changes,
     * because the text watcher reads them.
     */
    String Months = "";
    String Years = "";
    /**
     * Role code sent with the attendance request: BM, RM, ZM or NSM from the stored designation.
     * It stays empty when no designation matches.
     */
    String employeeType = "";
    int SelectMonth = 1;
    int DisplyaWidth, DisplayHeight;
    TextView toolbar_title;
    TextView txtLeave, txtDay, txtTotalVisit, txtTotalVisited, txtAttendance, txtWeeklyOff, tvDirectOrder, txtTotalOrderValue, tvHoliday;
    TextView txtTotalLeave, txtTotalPresent, txtTotalAbsent, txtTotalWeeklyOff, txtTotalOrder, txtAbsent, txtPresent, tvHolyDay;
    ImageView imgCalender;
    Toolbar toolbar;
    AppCompatEditText etSelectMonthYear;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    BmTenDayVisitStatisticsAdapter bmTenDayVisitStatisticsAdapter;
    /**
     * Holds the last RM or ZM report parsed. Both of those handlers write it, and their error
     * branches read StatusMsg from it.
     */
    BmTenDayVisitListResp bmTenDayVisitListResp;
    RecyclerView rcyMonthWiseAttendance;
    ApiManager apiManager;
    /**
     * The absent and week-off totals last shown. The status-200 path copies them from the counts
     * it computes, while the RM and ZM paths parse them from the reply.
     */
    int totalAbsent;
    int getTotalAbsent;
    int totalWeekOff;
    RelativeLayout rlNotificationList;
    ListView lstNotification;
    Menu mMenu;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    TextView tvTotalPOB,tvTotalPOBValue;
    Handler mHandler;
    /**
     * 1 while the notification dropdown is open and 0 while it is closed. A badge tap toggles it,
     * and Back closes the dropdown before leaving the screen.
     */
    int NotiCounter = 0;
    TextView txtViewAllNotification;
    /**
     * Progress bar over the table. It is shown during setup and hidden once an attendance reply
     * draws its totals or an RM or ZM error dialog appears.
     */
    ProgressBar prFill;
    /**
     * Receives every reply from apiManager and dispatches on the request id it was issued with:
     * 172 for monthly attendance, 165 for the notification list, 166 for a notification status
     * update, and 173 and 174 for the two other report formats. onApiFinish does nothing.
     */
    public class GetMonthWiseAttendance implements ApiManager.onApiListener
    {

        @Override
        public void onApiSuccess(int id, int iStatusCode, String response)
        {
            if(id == 172)
            {
                GetMonthWiseAttendanceResponseHandle(response, iStatusCode);
            }
            else if (id == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if (id == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if (id == 173)
            {
                GetMonthWiseAttendanceByRMResponseHandle(response);
            }
            else if(id == 174)
            {
                GetMonthWiseAttendanceByZMResponseHandle(response);
            }
        }

        /**
         * Routes the same way as onApiSuccess, so each handler must tell errors apart itself. The
         * 172 handler uses the status code; the others use the Status field in the body.
         */
        @Override
        public void onApiFailure(int id, int iStatusCode, String response)
        {
            if(id == 172)
            {
                GetMonthWiseAttendanceResponseHandle(response, iStatusCode);
            }
            else if (id == 165)
            {
                GetAllNotificationDetailListResponseHandle(response);
            }
            else if (id == 166)
            {
                UpdateNotificationDetailResponseHandle(response);
            }
            else if (id == 173)
            {
                GetMonthWiseAttendanceByRMResponseHandle(response);
            }
            else if (id == 174)
            {
                GetMonthWiseAttendanceByZMResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int id, int iStatusCode, String response) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_attendance_for_month_wise);

            apiManager = new ApiManager(this);
            display = getWindowManager().getDefaultDisplay();
            // The raw pixel width picks one of three text-size sets below: 500 or less, exactly
            // 800, or any other width. For example, 720 and 1080 both take the last branch, which
            // gives a 16 sp title.
            DisplyaWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog's view is inflated once here. Error handlers change its children rather
            // than building new dialogs.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            // The listener must be set and both adapters created before FindViewControls runs,
            // because it attaches the adapters to views and fires the first requests.
            apiManager.setListener(new GetMonthWiseAttendance());
            notificationAdapter = new NotificationAdapter(this);
            bmTenDayVisitStatisticsAdapter = new BmTenDayVisitStatisticsAdapter(this);

            // FindViewControls calls setSupportActionBar, so it must run before the
            // getSupportActionBar check below. The sizing code also depends on the views it looks
            // up.
            FindViewControls();

            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500)
                {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    toolbar_title.setTextSize(15);
                    etSelectMonthYear.setTextSize(12);
                    txtViewAllNotification.setTextSize(12);
                }
                else if (DisplyaWidth == 800)
                {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    toolbar_title.setTextSize(25);
                    etSelectMonthYear.setTextSize(18);
                    txtDay.setTextSize(14);
                    txtTotalVisit.setTextSize(14);
                    txtTotalVisited.setTextSize(14);
                    txtAttendance.setTextSize(14);
                    tvDirectOrder.setTextSize(14);
                    txtTotalOrder.setTextSize(14);
                    txtTotalOrderValue.setTextSize(14);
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
                }
                else
                {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    toolbar_title.setTextSize(16);
                    etSelectMonthYear.setTextSize(14);
                    txtViewAllNotification.setTextSize(14);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Result code 1 is handed back to the calling activity before closing. The
                    // Back path through onBackPressed does not set it.
                    setResult(1);
                    AttendanceForMonthWise.this.finish();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Binds the layout views, wires the listeners and starts the first loads. It is called once
     * from onCreate, after the dialog and adapters exist.
     */
    private void FindViewControls()
    {
        try
        {
            toolbar_title = findViewById(R.id.toolbar_title1);
            // The toolbar's own title is blanked so that only the custom title view shows text.
            toolbar.setTitle("");
            toolbar_title.setText("Month Wise Attendance");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            etSelectMonthYear = findViewById(R.id.etSelectMonthYear);
            imgCalender = findViewById(R.id.imgCalender);
            txtDay = findViewById(R.id.txtDay);
            txtTotalVisit = findViewById(R.id.txtTotalVisit);
            txtTotalVisited = findViewById(R.id.txtTotalVisited);
            txtAttendance = findViewById(R.id.txtAttendance);
            txtTotalOrder = findViewById(R.id.txtTotalOrder);
            txtTotalOrderValue = findViewById(R.id.txtTotalOrderValue);
            txtWeeklyOff = findViewById(R.id.txtWeeklyOff);
            tvHoliday = findViewById(R.id.tvHoliday);
            txtAbsent = findViewById(R.id.txtAbsent);
            txtPresent = findViewById(R.id.txtPresent);
            txtLeave = findViewById(R.id.txtLeave);
            txtTotalWeeklyOff = findViewById(R.id.txtTotalWeeklyOff);
            txtTotalAbsent = findViewById(R.id.txtTotalAbsent);
            txtTotalPresent = findViewById(R.id.txtTotalPresent);
            tvDirectOrder = findViewById(R.id.tvDirectOrder);
            txtTotalLeave = findViewById(R.id.txtTotalLeave);
            tvHolyDay = findViewById(R.id.tvHolyDay);
            rcyMonthWiseAttendance = findViewById(R.id.rcyMonthWiseAttendance);
            rlNotificationList = findViewById(R.id.rlNotificationList);
            lstNotification = findViewById(R.id.lstNotification);
            txtViewAllNotification = findViewById(R.id.txtViewAllNotification);
            prFill = findViewById(R.id.prFill);
            tvTotalPOB = findViewById(R.id.tvTotalPOB);
            tvTotalPOBValue = findViewById(R.id.tvTotalPOBValue);

            lstNotification.setAdapter(notificationAdapter);

            prFill.setVisibility(View.VISIBLE);

            etSelectMonthYear.setOnClickListener(this);
            lstNotification.setOnItemClickListener(this);
            txtViewAllNotification.setOnClickListener(this);
            imgCalender.setOnClickListener(this);
            
            // The notification list is requested first. Its reply (id 165) fills the dropdown and
            // the pending-id list, then redraws the badge.
            apiManager.GetNotificationDetail(165);
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so March gives 2 and is sent as "3".
            Months = String.valueOf(c.get(Calendar.MONTH)+1);
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
            Years = df1.format(c.getTime());
            // The field shows the full month name, a slash and the year. This setText runs before
            // the text watcher is attached, so it does not trigger a second request.
            String monthName = new SimpleDateFormat("MMMM/yyyy").format(c.getTime());
            etSelectMonthYear.setText(""+monthName);

            // Designation comparisons ignore case and the first match wins. An unmatched
            // designation leaves employeeType empty.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation))
            {
                employeeType = "BM";
            }
            else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation))
            {
                employeeType = "RM";
            }
            else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation))
            {
                employeeType = "ZM";
            }
            else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation))
            {
                employeeType = "NSM";
            }

            // Initial load for the current month. Later months are requested from onTextChanged.
            apiManager.GetMonthWiseAttendanceByBM(172,Months,Years,employeeType);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyMonthWiseAttendance.setLayoutManager(mLayoutManager);
            rcyMonthWiseAttendance.setAdapter(bmTenDayVisitStatisticsAdapter);

            // Also binds the toolbar icon click listeners, which live in the activity layout
            // rather than the inflated dialog view.
            refreshNotification();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open notification dropdown takes the first Back press, and only the next press leaves
        // the screen.
        if(NotiCounter == 1)
        {
            rlNotificationList.setVisibility(View.GONE);
            NotiCounter = 0;
        }
        else {
            super.onBackPressed();
        }
    }
    
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()

        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable,500000L);
            refreshNotification();
        }
    };
    
    @Override
    public void onClick(View v) {
        try {
            int iId = v.getId();
            // Marking all as read sends an empty msgid together with the whole pending list under
            // id 166.
            if (iId == R.id.txtViewAllNotification) {

                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

                // One second later, on the main thread, the pending list is cleared, the dropdown
                // hidden and the badge redrawn. The list has already been handed to the update
                // call by then. The 166 reply also clears the list and refetches notifications.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        Constants.GetAllNotification.clear();
                        rlNotificationList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                };
                handler.postDelayed(r, 1000);
            } else if (iId == R.id.etSelectMonthYear) {
                // Both pickers open on the current month and year. Selection is limited to the
                // years 2018 through 2030 and all twelve months.
                Calendar now = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                int currentMonth =  c.get(Calendar.MONTH);
                int currentYear = c.get(Calendar.YEAR);
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {

                        Calendar mycal = Calendar.getInstance();

                        // selectedMonth is zero-based like Calendar.MONTH, so picking the fifth
                        // month gives SelectMonth 5 and Months "5".
                        SelectMonth = selectedMonth+1;
                        Months = ""+SelectMonth;
                        // The day is set to 1 before the month changes so the lenient Calendar
                        // cannot roll over. For example, if today is the 31st and a 30-day month
                        // is chosen, keeping day 31 would push the date into the following month
                        // and show the wrong name.
                        mycal.set(Calendar.DAY_OF_MONTH, 1);
                        mycal.set(Calendar.MONTH, selectedMonth);
                        mycal.set(Calendar.YEAR, selectedYear);


                        // Months and Years are assigned before setText because the text change
                        // calls onTextChanged synchronously, and that call sends them in the
                        // request.
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
                        Years = df1.format(mycal.getTime());

                        String monthName = new SimpleDateFormat("MMMM/yyyy").format(mycal.getTime());
                        etSelectMonthYear.setText(""+monthName);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                builder.setActivatedMonth(currentMonth).setMinYear(2018).setActivatedYear(currentYear).setMaxYear(2030).setTitle("Select trading month")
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
                        }).build().show();
                // Removing before adding keeps exactly one watcher registration, however often a
                // picker opens. The date callback only runs later, when the user confirms, so the
                // watcher is already registered by then.
                etSelectMonthYear.removeTextChangedListener(this);
                etSelectMonthYear.addTextChangedListener(this);
            } else if (iId == R.id.imgCalender) {
                // Same picker and same callback as the month field, so tapping the calendar icon
                // and tapping the text field behave identically.
                Calendar now = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                int currentMonth =  c.get(Calendar.MONTH);
                int currentYear = c.get(Calendar.YEAR);
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Calendar mycal = Calendar.getInstance();

                        SelectMonth = selectedMonth+1;
                        Months = ""+SelectMonth;
                        mycal.set(Calendar.DAY_OF_MONTH, 1);
                        mycal.set(Calendar.MONTH, selectedMonth);
                        mycal.set(Calendar.YEAR, selectedYear);


                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
                        Years = df1.format(mycal.getTime());

                        String monthName = new SimpleDateFormat("MMMM/yyyy").format(mycal.getTime());
                        etSelectMonthYear.setText(""+monthName);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                builder.setActivatedMonth(currentMonth).setMinYear(2018).setActivatedYear(currentYear).setMaxYear(2030).setTitle("Select trading month")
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
                        }).build().show();
                etSelectMonthYear.removeTextChangedListener(this);
                etSelectMonthYear.addTextChangedListener(this);
            } else if (iId == R.id.icon_badge) {
                // The dropdown opens only when there are pending ids. With none, it stays hidden
                // and NotiCounter stays 0, so the next tap tries to open it again.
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
            } else if (iId == R.id.ivFeedback) {
                Intent intent = new Intent(this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);
            } else if (iId == R.id.ivChangePassword) {
                Intent intent = new Intent(this, ChangePassword.class);
                startActivityForResult(intent, 1);
            } else if (iId == R.id.ivLogout) {
                // Logout wipes all stored preferences, then opens the login screen and finishes
                // this one, so Back from login cannot return here.
                PreferenceManager.clearAllData();
                startActivity(new Intent(this, UserLogin.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every text change of the month field, which after setup only the pickers change.
     * Each confirmed selection therefore sends one request for the stored Months and Years.
     * Without a network, the change is ignored and the table keeps the previous month.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            {
                if (Utils.isNetworkAvailable(this))
                {
                    apiManager.GetMonthWiseAttendanceByBM(172,Months,Years,employeeType);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles id 172 on both success and failure. Only status 200 is treated as data; any other
     * code is read as an error body carrying a Message field.
     */
    private void GetMonthWiseAttendanceResponseHandle(String response, int iStatusCode) {

        try {
            if (iStatusCode == 200)
            {
                JSONObject object = new JSONObject(response);
                // The day rows under objStatisticsList are read as text and then parsed into a
                // JSONArray.
                String result = object.getString("objStatisticsList");
                // Adapter rows and the shared Constants counters are reset before parsing, so a
                // new month never adds to the previous month's totals.
                bmTenDayVisitStatisticsAdapter.clearAll();
                Constants.absentCount = 0;
                Constants.weekOffCount = 0;
                Constants.presentCount = 0;
                Constants.leaveCount = 0;
                Constants.holidayCount = 0;
                Constants.totalPOBCount = 0;
                Constants.totalPOBValueCount = 0;
                JSONArray jsonMainArrDirectOrder = new JSONArray(result);

                // fromJson fills the list that both the adapter and the counting loop read back
                // through Get5Days_StatisticsInfo's static accessors.
                Get5Days_StatisticsInfo.fromJson(jsonMainArrDirectOrder);
                bmTenDayVisitStatisticsAdapter.addAll(Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo());

                // Each day's attendance code is matched case-insensitively against A, WO, P, L and
                // H. A day with any other code counts toward none of the five totals but still
                // adds its POB figures. Example: the codes P, P, WO, A, l give P = 2, WO = 1, A =
                // 1, L = 1 and H = 0.
                for (int i = 0; i < Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo().size(); i++) {

                    if (Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getAttendance().equalsIgnoreCase("A")) {
                        Constants.absentCount = ++Constants.absentCount;
                    }

                    if (Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getAttendance().equalsIgnoreCase("WO")) {
                        Constants.weekOffCount = ++Constants.weekOffCount;
                    }

                    if (Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getAttendance().equalsIgnoreCase("P")) {
                        Constants.presentCount = ++Constants.presentCount;
                    }

                    if (Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getAttendance().equalsIgnoreCase("L")) {
                        Constants.leaveCount = ++Constants.leaveCount;
                    }

                    if (Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getAttendance().equalsIgnoreCase("H")) {
                        Constants.holidayCount = ++Constants.holidayCount;
                    }
                    Constants.totalPOBCount = Constants.totalPOBCount+Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getTotalPOB();
                    // The int cast applies to the running total after each day, so fractional day
                    // values are truncated step by step. For example, 0 + 2.5 gives 2, then 2 +
                    // 2.5 gives 4.
                    Constants.totalPOBValueCount = (int)(Constants.totalPOBValueCount+Get5Days_StatisticsInfo.lstGet5Days_StatisticsInfos.get(i).getTotalPOBValue());
                }

                totalAbsent = Constants.absentCount;
                totalWeekOff = Constants.weekOffCount;

                txtTotalWeeklyOff.setText("Total WO = " +totalWeekOff);
                txtTotalAbsent.setText("Total A = " +totalAbsent);
                txtTotalPresent.setText("Total P = " +Constants.presentCount);
                txtTotalLeave.setText("Total L = " +Constants.leaveCount);
                tvHolyDay.setText("Total H = " +Constants.holidayCount);
                // The fill progress bar shown in FindViewControls is hidden here, once the rows
                // and totals have been drawn.
                prFill.setVisibility(View.GONE);

                tvTotalPOB.setText("Total POB : "+Constants.totalPOBCount);
                tvTotalPOBValue.setText("Total POB Value: ₹ "+Constants.totalPOBValueCount);
            }
            else
            {
                // The error body must still be JSON with a Message field. If it is not, getString
                // throws and the catch only logs it, so no dialog appears.
                JSONObject object = new JSONObject(response);
                String SuccessResult = object.getString("Message");

                // Switches the shared dialog to its error look: the error image and OK button are
                // shown, while the progress bar, the extra button and the content text are hidden.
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
                // The message is set after show(), and the OK handler below compares this same
                // text to decide whether to log out.
                Txt_Message.setText(""+SuccessResult);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact server message ends the session: stored data is cleared
                        // and the login screen opened. Any other message just closes the dialog.
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(AttendanceForMonthWise.this, UserLogin.class));
                            alertDialog.dismiss();
                            AttendanceForMonthWise.this.finish();
                        }
                        else{
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Handles id 173 replies, whose body wraps a JSON array under
     * getRMMonthly_TourVisit_ReportResult. The first element is mapped with Gson, and the totals
     * it carries are shown instead of counting days locally.
     */
    private void GetMonthWiseAttendanceByRMResponseHandle(String response) {

        try
        {
            // Only the absent counter is reset here. The other Constants counters keep whatever
            // the last 172 reply set.
            Constants.absentCount = 0;
            JSONObject jsonRootObject = new JSONObject(response);
            String jsArr = jsonRootObject.getString("getRMMonthly_TourVisit_ReportResult");
            bmTenDayVisitStatisticsAdapter.clearAll();
            Gson g = new Gson();
            JSONArray jsonArray = new JSONArray(jsArr);
            bmTenDayVisitListResp = g.fromJson(jsonArray.get(0).toString(), BmTenDayVisitListResp.class);


            // A SUCCESS status with a null or empty row list leaves the table cleared while the
            // total labels and fill bar stay as they were.
            if (bmTenDayVisitListResp != null && bmTenDayVisitListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmTenDayVisitListResp.listBmTenDayVisitListInfo != null && bmTenDayVisitListResp.listBmTenDayVisitListInfo.size()>0)
                {
                    bmTenDayVisitStatisticsAdapter.addAll((ArrayList) bmTenDayVisitListResp.listBmTenDayVisitListInfo);
                    // The totals arrive as strings. A non-numeric value throws
                    // NumberFormatException after the rows were added, so the table shows the new
                    // rows while the labels keep their old text.
                    totalAbsent = Integer.parseInt(bmTenDayVisitListResp.TotalAbsent);
                    totalWeekOff = Integer.parseInt(bmTenDayVisitListResp.TotalWeekOff);


                    txtTotalWeeklyOff.setText("Total WO = " +bmTenDayVisitListResp.TotalWeekOff);
                    txtTotalAbsent.setText("Total A = " +bmTenDayVisitListResp.TotalAbsent);
                    txtTotalPresent.setText("Total P = " +bmTenDayVisitListResp.TotalPresent);
                    txtTotalLeave.setText("Total L = " +bmTenDayVisitListResp.TotalLeave);
                    tvHolyDay.setText("Total H = " +bmTenDayVisitListResp.TotalHoliday);
                    prFill.setVisibility(View.GONE);

                }
            } else {
                // Any status other than SUCCESS reuses the shared error dialog, showing the
                // StatusMsg from the reply.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                prFill.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(""+bmTenDayVisitListResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(AttendanceForMonthWise.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Handles id 174 the same way as the RM handler, but reads
     * Get_Monthwise_TourVisit_Statistics_By_BMResult and resets no Constants counter.
     */
    private void GetMonthWiseAttendanceByZMResponseHandle(String response) {

        try
        {
            JSONObject jsonRootObject = new JSONObject(response);
            String jsArr = jsonRootObject.getString("Get_Monthwise_TourVisit_Statistics_By_BMResult");
            bmTenDayVisitStatisticsAdapter.clearAll();
            Gson g = new Gson();
            JSONArray jsonArray = new JSONArray(jsArr);
            bmTenDayVisitListResp = g.fromJson(jsonArray.get(0).toString(), BmTenDayVisitListResp.class);


            if (bmTenDayVisitListResp != null && bmTenDayVisitListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmTenDayVisitListResp.listBmTenDayVisitListInfo != null && bmTenDayVisitListResp.listBmTenDayVisitListInfo.size()>0) {
                    bmTenDayVisitStatisticsAdapter.addAll((ArrayList) bmTenDayVisitListResp.listBmTenDayVisitListInfo);
                    totalAbsent = Integer.parseInt(bmTenDayVisitListResp.TotalAbsent);
                    totalWeekOff = Integer.parseInt(bmTenDayVisitListResp.TotalWeekOff);

                    txtTotalWeeklyOff.setText("Total WO = " +bmTenDayVisitListResp.TotalWeekOff);
                    txtTotalAbsent.setText("Total A = " +bmTenDayVisitListResp.TotalAbsent);
                    txtTotalPresent.setText("Total P = " +bmTenDayVisitListResp.TotalPresent);
                    txtTotalLeave.setText("Total L = " +bmTenDayVisitListResp.TotalLeave);
                    tvHolyDay.setText("Total H = " +bmTenDayVisitListResp.TotalHoliday);
                    prFill.setVisibility(View.GONE);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                prFill.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(""+bmTenDayVisitListResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid."))
                        {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(AttendanceForMonthWise.this, UserLogin.class));
                            alertDialog.dismiss();
                            AttendanceForMonthWise.this.finish();
                        }
                        else
                        {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Tapping a notification marks that one message: its id becomes msgid, is dropped from the
     * pending list, and the shortened list is sent with id 166. The badge is redrawn at once from
     * the local list, without waiting for the reply.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int pos, long id)
    {
        Constants.msgid = notificationAdapter.getItem(pos).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(pos).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * Handles id 166. The pending list is cleared before the status is checked, so it stays empty
     * until a later 165 reply rebuilds it. On SUCCESS the notification list is refetched.
     * Otherwise the StatusMsg is written into the dialog's message view without showing the
     * dialog.
     */
    private void UpdateNotificationDetailResponseHandle(String response){
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            String jsArr = jsonRootObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson g = new Gson();
            JSONArray jsonArray = new JSONArray(jsArr);
            CommonResp commonResp = g.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                Txt_Message.setText(""+commonResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the badge from the pending-id count and binds the toolbar icon listeners again.
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack them.
     */
    public void refreshNotification() {
        try {
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            String count = "";
            // Three pending ids show "3". With none, count stays empty, which hides the badge
            // container and resets its text to "0".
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles id 165. The adapter and pending list are emptied first, then rebuilt from the first
     * array element under Get_Notification_DetailsResult: every entry is listed in the dropdown.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {

        try {
            JSONObject jsonRootObject = new JSONObject(response);
            String jsArr = jsonRootObject.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson g = new Gson();
            JSONArray jsonArray = new JSONArray(jsArr);
            notificationResp = g.fromJson(jsonArray.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {

                        // Entries with Status false are kept as pending ids and counted by the
                        // badge. Entries with Status true are removed from the pending list.
                        if (notificationResp.listNotificationInfo.get(i).Status == false) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                // The badge is refreshed for an empty success too, so it matches the cleared
                // lists.
                refreshNotification();
            } else {
                // A non-SUCCESS reply only writes its StatusMsg into the dialog's message view.
                // The dialog is not shown and the badge is not redrawn.
                Txt_Message.setText(""+notificationResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
