/*
 * Lets a manager pick a subordinate and a month, then lists that subordinate's tour plans that are
 * waiting for expense claim approval, and opens one plan's expense list when it is tapped.
 * onCreate builds a reusable message dialog and asks ApiManager for the subordinate list. Each
 * ApiManager call carries a request code (101, 33, 165 or 166), and GetListTourPlanes uses that
 * code to route success and failure bodies to the matching parse method. Picking a subordinate in
 * the list dialog sends the tour plan search with the chosen employee ID and the Months and Years
 * fields, and so does changing the month text once the month picker has been opened. Unread
 * notification IDs are kept in the shared static list Constants.GetAllNotification, which the
 * notification handlers rebuild and refreshNotification turns into the toolbar badge count.
 */
package com.ralrotor.salesapps.Activities.Approval.ClaimApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmGetClaimListResp;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that holds all of the screen's views and state and acts as the click, text and grid
 * item listener for its own widgets, so onClick, onTextChanged and onItemClick each dispatch on
 * the view that fired.
 */
public class BmGetTourPlanList extends AppCompatActivity implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener {
    TextView txt_setContent;
    ApiManager apiManager;
    /**
     * Txt_Message, Pro_Progress, Rl_Ok, Txt_Ok, Img_ErrorMsg and txt_setContent come from the
     * progressdialog layout inflated in onCreate, so they live inside alertDialog and are reused
     * by every error message shown here.
     */
    TextView Txt_Message;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_NotiList, Rl_Counts, Rl_AddMore;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TextView Txt_Ok, mBadgeCount;
    ImageView Img_ErrorMsg, mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    GridView lvTourPlan;
    Toolbar toolbar;
    TextView toolbar_title;
    ListView lst_Notification;
    Display display;
    /**
     * Screen width and height in pixels, read once in onCreate; FindControls and
     * showListViewDialog choose text sizes and column counts from the width, and treat a width of
     * exactly 800 as its own case.
     */
    int DisplyaWidth, DisplyaHeight;
    AppCompatEditText Search_BpList, Search_TourList;
    RelativeLayout Img_SelectMonths;
    LinearLayout LL_SearchTourList;
    BmGetTourPlanListAdapter adapter;
    NotificationAdapter notificationAdapter;
    TextView Txt_ViewAll, empty;
    NotificationResp notificationResp;
    BpPendingAdapter bpPendingAdapter;
    BpPendingResp bpPendingResp;
    Menu mMenu;
    SimpleDateFormat sdf;
    /**
     * selectedBpPendingID holds the EmployeeId of the subordinate picked in the list dialog; it
     * stays empty until a pick is made, and every tour plan search sends it.
     */
    String selectedBpPendingID = "", selectedBpPendingName = "";
    /**
     * Months is the one-based month as an unpadded string, e.g. picker index 2 gives SelectMonth 3
     * and Months "3"; Years is the four-digit year from a yyyy format. Both start at the current
     * month in FindControls and change only when a month is picked.
     */
    String Months = "", Years = "";
    int SelectMonth = 1;
    int selectedBpPendingPos = -1;
    /**
     * TourPlanId is the ID of the last tapped grid row, and BpId copies selectedBpPendingID when a
     * subordinate is picked; onItemClick passes both to the expense list screen.
     */
    String TourPlanId = "";
    String BpId = "";
    int adptPosition;
    Handler mHandler;
    /**
     * Each run requests notifications with code 165, schedules itself on mHandler again 300,000 ms
     * later (5 × 60 × 1000), and then redraws the badge from the current unread list.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            // repeat every five minutes
            mHandler.postDelayed(m_Runnable, 5 * (60 * 1000));
            refreshNotification();
        }
    };
    /**
     * Holds 1 while the notification panel Rl_NotiList is open and 0 otherwise; onBackPressed and
     * the badge click read it, so back closes the panel before it leaves the screen.
     */
    int NotiCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bm_get_tour_plan_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // The listener is set before the first request below, so that request's response can
            // be routed by its request code.
            apiManager.setListener(new GetListTourPlanes());
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The builder wraps the progressdialog layout once; alertDialog is created here and
            // reused for every message, and its child views are kept in fields.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();

            // Requests the subordinate list with code 101; its handler fills bpPendingAdapter and
            // opens the picker dialog right away, so the screen starts with a manager choice.
            apiManager.GetBpPending(101);
            FindControls();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the activity layout views, attaches adapters and listeners, sizes text for the screen
     * width, sets the month field to the current month and requests notifications; onCreate calls
     * it once.
     */
    private void FindControls() {
        try {
            notificationAdapter = new NotificationAdapter(BmGetTourPlanList.this);
            Img_SelectMonths = (RelativeLayout) findViewById(R.id.Img_SelectMonths);
            Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
            Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
            lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
            LL_SearchTourList = (LinearLayout) findViewById(R.id.LL_SearchTourList);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            empty = (TextView) findViewById(R.id.empty);
            // bpPendingAdapter feeds the subordinate picker and adapter feeds the tour plan grid;
            // both start empty and only the response handlers fill them.
            bpPendingAdapter = new BpPendingAdapter(BmGetTourPlanList.this);
            adapter = new BmGetTourPlanListAdapter(BmGetTourPlanList.this);
            lvTourPlan.setAdapter(adapter);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);

            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });
            // Txt_ViewAll, Search_BpList, Img_SelectMonths and Search_TourList all report to this
            // activity's onClick, and grid taps go to onItemClick.
            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            Img_SelectMonths.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);
            lvTourPlan.setOnItemClickListener(this);
            toolbar.setTitle("");
            toolbar_title.setText("Expense Claim Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            // Every branch sets the same back arrow and differs only in sizing. Example: a width
            // of 480 takes the first branch, with 12 sp search text and a vertical search row; 800
            // changes only the title size, to 25; any other width above 500, e.g. 1080, gets 14 sp
            // text and a 16 sp title.
            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourPlan.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourPlan.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow calls onBackPressed, so it also closes an open notification panel
            // before leaving.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // init months and years for displaying current date
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so adding 1 gives the month number the search sends.
            Months = String.valueOf((cal.get(Calendar.MONTH) + 1));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Years = sdf.format(cal.getTime());
            // MMMM/yyyy writes the full month name in the device's default locale, then a slash
            // and the year; this is display text only, and the search sends Months and Years
            // instead.
            SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM/yyyy");
            String CurrentDate = sdf1.format(cal.getTime());
            Search_TourList.setText("" + CurrentDate);
            apiManager.GetNotificationDetail(165);
            // The login designation stored in preferences chooses the hint: the nsm designation
            // searches zone managers, zm searches region managers, and every other designation
            // searches business managers. The picker titles use the same three-way split.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                Search_BpList.setHint("Search Zone Manager");
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                Search_BpList.setHint("Search Region Manager");
            } else {
                Search_BpList.setHint("Search Business Manager");
            }
            // Draws the badge and binds the badge, logout, feedback and change password icons to
            // onClick.
            refreshNotification();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Back first hides an open notification panel and resets NotiCounter; only when the panel is
     * closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches on view ID for every click this activity registered, including the toolbar icons
     * bound in refreshNotification; any exception is printed and the click is dropped.
     */
    @Override
    public void onClick(View V) {
        try {
            switch (V.getId()) {
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    // An empty msgid is sent along with the whole unread ID list, so one update
                    // call covers every unread message rather than a single one.
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // After one second the unread list is cleared locally and the panel hidden,
                    // whatever the server replied; the 166 response handler then requests a fresh
                    // list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.Search_BpList:
                    // The picker opens only after the 101 response has arrived with at least one
                    // employee; before that, tapping the field does nothing.
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                                showListViewDialog("Select Zone Manager", Search_BpList, 1);
                            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            } else {
                                showListViewDialog("Select Business Manager", Search_BpList, 1);
                            }
                        }
                    }
                    break;
                case R.id.Img_SelectMonths:
                    // now and calendar both hold the current time, so the picker opens on the
                    // current month and year rather than the last one chosen; selectable years run
                    // from 2018 to 2030.
                    Calendar now = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    final int month = calendar.get(Calendar.MONTH);
                    final int year = calendar.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(BmGetTourPlanList.this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    // selectedMonth is zero-based like Calendar.MONTH, since the
                                    // range is given as Calendar.JANUARY to Calendar.DECEMBER;
                                    // e.g. 11 for December gives Months "12".
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    Calendar myCal = Calendar.getInstance();
                                    // The day of month is set to 1 first, so choosing a shorter
                                    // month cannot roll the Calendar forward into the next
                                    // month before it is formatted.
                                    myCal.set(Calendar.DAY_OF_MONTH, 1);
                                    myCal.set(Calendar.MONTH, selectedMonth);
                                    myCal.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                                    Years = sdf.format(myCal.getTime());
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM/yyyy");
                                    String CurrentDate = sdf1.format(myCal.getTime());
                                    // Setting this text is what fires onTextChanged, and so the
                                    // search, once the watcher below is attached.
                                    Search_TourList.setText("" + CurrentDate);
                                }
                            },
                            now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                    builder.setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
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
                    // The listener is attached only after a month dialog has been opened, so the
                    // setText in FindControls never reaches onTextChanged and no tour plan search
                    // runs on start. Any earlier registration is removed first, so one later text
                    // change sends GetBmTourPlanList once.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                // Opens the same picker as the month icon, with a shorter title, and attaches the
                // same watcher, so tapping the field itself also leads to a search.
                case R.id.Search_TourList:
                    Calendar now1 = Calendar.getInstance();
                    Calendar calendar1 = Calendar.getInstance();
                    final int month1 = calendar1.get(Calendar.MONTH);
                    final int year1 = calendar1.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(BmGetTourPlanList.this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    Calendar myCal = Calendar.getInstance();
                                    myCal.set(Calendar.DAY_OF_MONTH, 1);
                                    myCal.set(Calendar.MONTH, selectedMonth);
                                    myCal.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                                    Years = sdf.format(myCal.getTime());
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM/yyyy");
                                    String CurrentDate = sdf1.format(myCal.getTime());
                                    Search_TourList.setText("" + CurrentDate);
                                }
                            },
                            now1.get(Calendar.YEAR), now1.get(Calendar.MONTH));
                    builder1.setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select month")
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
                    // Same re-registration as in the month icon path, so both entry points share
                    // the one watcher instance held by this activity.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                case R.id.icon_badge:
                    // The panel opens only when at least one unread ID exists; a second tap, or
                    // back, closes it.
                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                case R.id.ivFeedback:
                    // The feedback and change password screens use request code 1;
                    // onActivityResult reloads the tour list whenever any screen it started
                    // returns result code 1.
                    Intent intent = new Intent(BmGetTourPlanList.this, ApplicationFeedbackForm.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivChangePassword:
                    Intent intentPass = new Intent(BmGetTourPlanList.this, ChangePassword.class);
                    startActivityForResult(intentPass, 1);
                    break;
                case R.id.ivLogout:
                    // Logout wipes all stored preferences before opening the login screen, and
                    // finish removes this screen from the back stack.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(BmGetTourPlanList.this, UserLogin.class));
                    finish();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on each change to the month field once the watcher is attached. With no subordinate
     * name in Search_BpList it shows the shared dialog with a prompt and an OK button; otherwise
     * it requests tour plans with code 33 for the chosen employee, Months and Years.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            if ((Search_BpList.getText().toString().equals(""))) {
                // Switches the shared dialog from progress mode to message mode: the error image
                // and OK row are shown and the spinner is hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Business Manager");
                // A new OK listener replaces the previous one each time, because other handlers
                // set OK to end the session.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Opens the expense list for the tapped grid row, passing its TourPlanId and the picked
     * employee ID under the keys TourPlanid and selectedBpPendingID, with request code 1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            this.adptPosition = i;
            TourPlanId = (adapter.getItem(adptPosition).TourPlanId);
            Intent intent = new Intent(BmGetTourPlanList.this, BmGetDA_Expenselistby_Rm.class);
            intent.putExtra("TourPlanid", TourPlanId);
            intent.putExtra("selectedBpPendingID", BpId);
            startActivityForResult(intent, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes ApiManager callbacks by request code: 101 for subordinates, 33 for tour plans, 165
     * for notifications and 166 for the notification status update. Failures go to the same parse
     * methods, so an error body is parsed the same way, and if it is not the expected JSON the
     * exception is caught and printed inside them.
     */
    class GetListTourPlanes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int index, int statusCode, String response) {
            if (index == 101)
                GetBpPendingResponseHandle(response);
            else if (index == 33)
                GetBmTourPlanListResponseHandlers(response);
            else if (index == 165)
                GetAllNotificationDetailListResponseHandle(response);
            else if (index == 166)
                UpdateNotificationDetailResponseHandle(response);
        }

        @Override
        public void onApiFailure(int index, int statusCode, String errorResponse) {
            if (index == 101)
                GetBpPendingResponseHandle(errorResponse);
            else if (index == 33)
                GetBmTourPlanListResponseHandlers(errorResponse);
            else if (index == 165)
                GetAllNotificationDetailListResponseHandle(errorResponse);
            else if (index == 166)
                UpdateNotificationDetailResponseHandle(errorResponse);
        }

        /**
         * Nothing is done when a call finishes; all the work happens in the success and failure
         * routes.
         */
        @Override
        public void onApiFinish(int index, int statusCode, String errorResponse) {

        }
    }

    /*************************************************************Get all Notification list******************************************************************/
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonArray = jsonObject.getString("Get_Notification_DetailsResult");
            // The adapter and the shared unread list are both emptied before the rebuild, so each
            // response replaces the previous state instead of adding to it.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            // Only the first array element is read; an empty array throws, and the catch leaves
            // the adapter and the unread list in their cleared state.
            NotificationResp notificationResp = gson.fromJson(new JSONArray(jsonArray).get(0)
                    .toString(), NotificationResp.class);
            this.notificationResp = notificationResp;
            if (this.notificationResp != null && this.notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (this.notificationResp != null && this.notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) this.notificationResp.listNotificationInfo);
                    // A message with Status false counts as unread and its MessageId is added; a
                    // read message's ID is removed. Example: three messages with Status false,
                    // true, false leave two IDs, and the badge shows 2.
                    for (int y = 0; y < this.notificationResp.listNotificationInfo.size(); y++) {
                        if (this.notificationResp.listNotificationInfo.get(y).Status == false) {
                            Constants.GetAllNotification.add(this.notificationResp.listNotificationInfo.
                                    get(y).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(this.notificationResp.listNotificationInfo.
                                    get(y).MessageId);
                        }
                    }
                }
                // The badge is recomputed even with zero messages, so a cleared unread list hides
                // it.
                refreshNotification();
            } else {
                // On a non-success status the message is only written into the shared dialog text;
                // the dialog is not opened here.
                String errormsg = this.notificationResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*************************************************************Update Notification Status******************************************************************/
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonArray = jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(new JSONArray(jsonArray).get(0)
                    .toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String errormsg = commonResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /********************************************Get BM Pending server response********************************************/
    private void GetBpPendingResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonArray = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            Gson gson = new Gson();
            BpPendingResp bpPendingResp = gson.fromJson(new JSONArray(jsonArray).get(0)
                    .toString(), BpPendingResp.class);
            this.bpPendingResp = bpPendingResp;
            if (this.bpPendingResp != null && this.bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (this.bpPendingResp.listBpPendingInfo != null && this.bpPendingResp.listBpPendingInfo.size() > 0) {
                    // Items are added to whatever the adapter already holds; the only code 101
                    // request here is the one sent from onCreate.
                    bpPendingAdapter.addAll((ArrayList) this.bpPendingResp.listBpPendingInfo);
                    // The picker opens as soon as the list arrives, titled by the login
                    // designation.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        showListViewDialog("Select Zone Manager", Search_BpList, 1);
                    } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                        showListViewDialog("Select Region Manager", Search_BpList, 1);
                    } else {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                }
            } else {
                // Switches the shared dialog to message mode, as onTextChanged does, and then
                // shows the server's status message.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String errormsg = this.bpPendingResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only this exact session error text ends the session: OK then clears
                        // stored data, opens the login screen and finishes; any other message just
                        // closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not " +
                                "valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BmGetTourPlanList.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else
                            alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /********************************************Get BM Tour plan List************************************************************/
    private void GetBmTourPlanListResponseHandlers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonArray = jsonObject.getString("BM_Expense_Approval_Search_Tour_By_MonthYear_v2Result");
            adapter.clearAll();
            Gson gson = new Gson();
            BmGetClaimListResp bmGetClaimListResp = gson.fromJson(new JSONArray(jsonArray).get(0).toString(), BmGetClaimListResp.class);
            if (bmGetClaimListResp != null && bmGetClaimListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmGetClaimListResp.listBmGetClaimListInfo != null && bmGetClaimListResp.listBmGetClaimListInfo.size() > 0) {
                    // Rows arriving hide the empty label; a success with zero rows leaves the
                    // label as it was.
                    empty.setVisibility(View.GONE);
                    adapter.addAll((ArrayList) bmGetClaimListResp.listBmGetClaimListInfo);

                }

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                // The status message goes into the shared dialog text and into the empty label
                // under the grid, so the reason stays visible on the screen itself.
                String errormsg = bmGetClaimListResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
                empty.setVisibility(View.VISIBLE);
                empty.setText("" + errormsg);
                // Same rule as in the subordinate handler: only the exact session error text makes
                // OK log out; any other text just closes the dialog.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not " +
                                "valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BmGetTourPlanList.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else
                            alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*******************************************show alert dialog with list view*****************************************************/
    private void showListViewDialog(String title, AppCompatEditText Search, int requestCode) {

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        // This local alertDialog shadows the field, so dismissing the picker leaves the shared
        // message dialog alone.
        final AlertDialog alertDialog = dialog.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Only a width of exactly 800 gets the larger title.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (requestCode == 1) {
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (requestCode == 1) {
                    // Each keystroke passes the query together with the full employee list from
                    // the last 101 response.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (requestCode == 1) {
                    selectedBpPendingPos = i;
                    // The picked row's EmployeeId is what the search sends, and EmployeeDetail is
                    // the text written into the field.
                    selectedBpPendingID = bpPendingAdapter.getItem(i).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(i).EmployeeDetail;
                    // Search_BpList has no text watcher, so writing the name does not start a
                    // search; the explicit request below does.
                    setSelectedItem(Search, selectedBpPendingName);
                    BpId = selectedBpPendingID;
                    apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
                }
                alertDialog.dismiss();
                // Clearing the search box makes its watcher run once more with an empty query
                // after the dialog closes.
                etSearch.setText("");
            }
        });
    }


    /**
     * Writes value into the field, e.g. a picked name becomes the field's text; the "" +
     * concatenation turns a null value into the text null.
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            apiManager.GetBmTourPlanList(33, selectedBpPendingID, Months, Years);
        }
    }

    /*************************************************Notification****************************************/
    //notification refresh
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String Noticount = "";
            // Noticount stays empty when the list is empty, which selects the hidden-counter
            // branch below.
            int size = Constants.GetAllNotification.size();
            if (size > 0) {
                Noticount = (Constants.GetAllNotification.size() + "");
            }
            if (Utils.isNotEmpty(Noticount)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(Noticount);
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


    @Override
    protected void onResume() {
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }
}
