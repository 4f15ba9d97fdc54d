/*
 * Shows a month's order history report for one employee and lets the user narrow it by claim date
 * and retailer SMS response. The employee is either the logged-in user or one picked from a
 * business manager list, depending on designation. Month choices update Months, Years and the
 * Search_TourList text, and that text change re-sends the history request for the current BpId.
 * Every server reply comes back through GetClaimReports, which routes it by request code to
 * handlers. These fill the static OfflineOrderHistoryInfo list, the report adapter and one shared
 * progress/alert dialog, and search, filter and count labels all read that static list.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as click listener for the toolbar, picker fields and badge icons. It is also the
 * TextWatcher on Search_TourList, where each month change leads to the history request in
 * onTextChanged. Most state lives in fields shared by the dialogs, the reply handlers and these
 * listeners, so a change made on one path is seen by the others.
 */
public class BOFReport extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    Toolbar toolbar;
    RecyclerView lvTourPlan;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    BpPendingAdapter bpPendingAdapter;
    /**
     * Adapter behind lvTourPlan; it holds whatever subset of the static order history list was
     * last loaded, filtered or searched.
     */
    BOFReportAdapter invoiceClaimReportAdapter;
    BpPendingResp bpPendingResp;
    /**
     * Builder and dialog are built once over the progressdialog layout. Every error or result
     * popup in this class reuses this one dialog and its child views, rewriting message, icon and
     * OK listener before each show.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    Handler mHandler;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView Txt_Message, Txt_Ok, txt_setContent, tvFilterRecords;
    ImageView Img_ErrorMsg, ivFilter;
    Display display;
    /**
     * Screen width in pixels drives text sizes: 500 or less, exactly 800, and any other width each
     * get their own set of sizes.
     */
    int DisplayWidth, DisplayHeight;
    /**
     * Id and label of the employee picked in the business manager dialog; the id is parsed into
     * BpId right after the pick.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    String entityType = "";
    /**
     * Selected month as text from "1" to "12" and the four-digit year; both go into every order
     * history request.
     */
    String Months = "";
    String Years = "";
    int SelectMonth = 1;
    ProgressHUD mProgressHUD;
    /**
     * Position of the last row picked in the business manager dialog; it indexes the possibly
     * filtered adapter, not the full source list.
     */
    int selectedBpPendingPos = -1, adptPosition;
    LinearLayout LL_SearchTourList, LL_Paging, LL_Search_TourList;
    AppCompatEditText Search_TourList, Search_BpList, Search_Stockist;
    RelativeLayout Img_SelectMonths;
    TextView toolbar_title, empty, ivTotalRecord;
    String TourPlanId = "";
    /**
     * Employee whose history is requested. 0 means none chosen yet, which onTextChanged takes as
     * the cue to ask the user to pick a business manager.
     */
    int BpId = 0;
    /**
     * Static so resendClaimInvoiceSMS can reach it without an activity reference. Each
     * FindViewControls call replaces it, so it belongs to the instance that last ran setup and
     * reports to that instance's GetClaimReports.
     */
    public static ApiManager apiManager;
    /**
     * 0 while the notification panel is hidden and 1 while it is shown; the badge click and
     * onBackPressed toggle it.
     */
    int NotiCounter = 0;
    ListView lst_Notification;
    RelativeLayout Rl_Counts, Rl_NotiList;
    /**
     * Toolbar icons are looked up in refreshNotification rather than FindViewControls, so they
     * stay null until its first call.
     */
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount, Txt_ViewAll;
    TextView Txt_page, Txt_StartPage;
    SimpleDateFormat sdf;
    OfflineOrderHistoryInfo offlineOrderHistoryInfo;
    /**
     * Key of the option currently ticked in the filter dialog; it is reset to "InvoiceClaimAll"
     * each time that dialog opens.
     */
    String selectType;
    View viSearch;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;

    // Reloads notifications and schedules itself again every five minutes
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(BOFReport.this.m_Runnable, 300000);
            refreshNotification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before FindViewControls looks up views. Any exception during
            // setup is only printed, which leaves the screen partly wired.
            setContentView(R.layout.activity_bof_report);
            FindViewControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewControls() {
        try {
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(BOFReport.this);
            // Every API reply for this screen comes back through this one listener, which routes
            // it by request code.
            apiManager.setListener(new GetClaimReports());
            display = getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Inflated once; its child views are kept in fields below so reply handlers can
            // rewrite the dialog content later.
            View mView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(mView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) mView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) mView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) mView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) mView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) mView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) mView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) mView.findViewById(R.id.Rl_AddMore);
            // Created on the main thread during onCreate, so runnables posted to it run there and
            // may touch views.
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(BOFReport.this);
            bpPendingAdapter = new BpPendingAdapter(BOFReport.this);
            invoiceClaimReportAdapter = new BOFReportAdapter(BOFReport.this);
            Img_SelectMonths = (RelativeLayout) findViewById(R.id.Img_SelectMonths);
            Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
            Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
            lvTourPlan = (RecyclerView) findViewById(R.id.lvTourPlan);
            LL_SearchTourList = (LinearLayout) findViewById(R.id.LL_SearchTourList);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            empty = (TextView) findViewById(R.id.empty);
            LL_Search_TourList = (LinearLayout) findViewById(R.id.LL_Search_TourList);
            LL_Paging = (LinearLayout) findViewById(R.id.LL_Paging);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            Txt_page = (TextView) findViewById(R.id.Txt_page);
            Txt_StartPage = (TextView) findViewById(R.id.Txt_StartPage);
            Search_Stockist = (AppCompatEditText) findViewById(R.id.Search_Stockist);
            ivFilter = (ImageView) findViewById(R.id.ivFilter);
            viSearch = (View) findViewById(R.id.viSearch);
            ivTotalRecord = (TextView) findViewById(R.id.ivTotalRecord);
            tvFilterRecords = (TextView) findViewById(R.id.tvFilterRecords);
            Search_Stockist.setVisibility(View.GONE);
            viSearch.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            // A span count of 1 makes the grid a single-column list.
            GridLayoutManager llm = new GridLayoutManager(this, 1);
            lvTourPlan.setLayoutManager(llm);
            lvTourPlan.setAdapter(invoiceClaimReportAdapter);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // The badge, logout, feedback and refresh icons get this listener in
            // refreshNotification instead of here.
            Txt_ViewAll.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            Img_SelectMonths.setOnClickListener(this);
            Search_TourList.setOnClickListener(this);
            ivFilter.setOnClickListener(this);
            // The built-in title is blanked because toolbar_title1 shows the screen name instead.
            toolbar.setTitle("");
            toolbar_title.setText("BOF - Report");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // There are three width bands. Up to 500 px gets small text and a vertical search
                // row. Exactly 800 px gets larger text and keeps the layout's own orientation. Any
                // other width gets medium text and a vertical row. All three set the same back
                // arrow.
                if (DisplayWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    Search_Stockist.setTextSize(12);
                    toolbar_title.setTextSize(15);
                } else if (DisplayWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_page.setTextSize(18);
                    Txt_StartPage.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    Search_Stockist.setTextSize(21);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    Search_Stockist.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar back arrow goes through onBackPressed, so an open notification panel
            // closes first before the screen is left.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });



            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 value the request expects;
            // in March, MONTH is 2 and Months becomes "3".
            Months = String.valueOf(cal.get(Calendar.MONTH)+1);
            SimpleDateFormat df = new SimpleDateFormat("yyyy");
            Years = df.format(cal.getTime());
            SimpleDateFormat date = new SimpleDateFormat("MMMM/yyyy");
            String yourMonth = date.format(cal.getTime());
            // This text is set before Search_TourList has the activity as a watcher, so the
            // initial label does not fire an order history request.
            Search_TourList.setText("" + yourMonth);

            // First notification load; onResume also requests code 165, so a fresh start asks
            // twice.
            apiManager.GetNotificationDetail(165);
            Search_BpList.setHint("Search Business Manager");
            refreshNotification();
            // Designation decides the start path. NSM, ZM and RM users first load the business
            // manager list (code 236), whose reply opens the picker; NSM also sets entityType to
            // "BM". Everyone else sees their own history at once: the manager search row is hidden
            // and BpId is their login id.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                entityType = "BM";
                GetAllTypeBusinessManager();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                GetAllTypeBusinessManager();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                GetAllTypeBusinessManager();
            } else {
                LL_Search_TourList.setVisibility(View.GONE);
                // A non-numeric login id throws here; the outer catch then skips the rest of
                // setup, including the Search_Stockist watcher below.
                BpId= Integer.parseInt(PreferenceManager.getLoginEmpId());
                // The HUD is shown before the request and closed in
                // GetOrderHistoryResponseHandlers.
                mProgressHUD = ProgressHUD.show(BOFReport.this, "", true, false, null);
                apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
            }

            // Search box for the loaded report; it stays hidden until a non-empty history reply
            // makes it visible.
            Search_Stockist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // With the offlineOrderHistoryInfo field null, an empty static list makes this
                    // return without touching the adapter.
                    if (offlineOrderHistoryInfo == null && OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() <= 0) {
                        return;
                    }
                    // Each keystroke filters against the whole static list, not against a subset
                    // left by the filter dialog.
                    invoiceClaimReportAdapter.filter((s.toString()),OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the HUD and requests the business manager list for the logged-in employee, with
     * session and device ids. The reply in GetAllTypeBusinessManagerResponseHandle closes the HUD
     * and opens the picker.
     */
    public void GetAllTypeBusinessManager() {
        mProgressHUD = ProgressHUD.show(BOFReport.this, "", true, false, null);
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // The filter icon is made visible only by a non-empty history reply.
                case R.id.ivFilter:
                    showFilterDialog("Select Filter Type");
                    break;
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    // Marks notifications with an empty message id and the current unread list.
                    // The 166 reply clears the list again and reloads notifications from the
                    // server.
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    // After one second the local list is cleared, the panel hidden and the badge
                    // refreshed, whether or not the 166 reply has arrived, so the badge disappears
                    // straight away.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.Search_BpList:
                    // BM designation uses the pending-BP list (dialog type 1); any other
                    // designation uses the business manager list (type 2).
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    } else {
                        showListViewDialog("Select Business Manager", Search_BpList, 2);
                    }
                    break;
                case R.id.Img_SelectMonths:
                    // Both calendars start at today, so the picker opens on the current month and
                    // year each time, not on the last chosen month.
                    final Calendar mCalendar = Calendar.getInstance();
                    final Calendar today = Calendar.getInstance();
                    int selectedMonth = today.get(Calendar.MONTH);
                    int selectedYear = today.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(BOFReport.this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    // The day is forced to 1 before the month changes, so a 31st
                                    // day cannot roll a shorter chosen month over into the next
                                    // one.
                                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                                    SelectMonth = selectedMonth + 1;
                                    Months = (SelectMonth + "");
                                    mCalendar.set(Calendar.MONTH, selectedMonth);
                                    mCalendar.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(mCalendar.getTime());
                                    SimpleDateFormat date = new SimpleDateFormat("MMMM/yyyy");
                                    String yourMonth = date.format(mCalendar.getTime());
                                    Search_TourList.setText("" + yourMonth);
                                }
                            }, mCalendar
                            .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));

                    // The month and year change listeners are empty; only onDateSet, fired on
                    // confirm, changes state.
                    MonthPickerDialog.Builder npb = builder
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
                            });

                    npb.build().show();
                    // Adds this activity as a watcher on each open of the picker, after removing
                    // any earlier registration, so a month change fires one order history request.
                    Search_TourList.removeTextChangedListener(BOFReport.this);
                    Search_TourList.addTextChangedListener(BOFReport.this);
                    break;
                // Same picker as Img_SelectMonths, opened by tapping the month field itself; both
                // handlers write the same Months, Years and SelectMonth fields.
                case R.id.Search_TourList:
                    final Calendar mCalendar1 = Calendar.getInstance();
                    final Calendar today1 = Calendar.getInstance();
                    int selectedMonth1 = today1.get(Calendar.MONTH);
                    int selectedYear1 = today1.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(BOFReport.this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    mCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                                    SelectMonth = selectedMonth + 1;
                                    Months = (SelectMonth + "");
                                    mCalendar1.set(Calendar.MONTH, selectedMonth);
                                    mCalendar1.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(mCalendar1.getTime());
                                    SimpleDateFormat date = new SimpleDateFormat("MMMM/yyyy");
                                    String yourMonth = date.format(mCalendar1.getTime());
                                    Search_TourList.setText("" + yourMonth);
                                }
                            }, mCalendar1
                            .get(Calendar.YEAR), mCalendar1.get(Calendar.MONTH));

                    MonthPickerDialog.Builder npb1 = builder1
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
                            });
                    npb1.build().show();
                    // Same watcher re-registration as the other picker entry, so the activity is
                    // attached to Search_TourList once.
                    Search_TourList.removeTextChangedListener(BOFReport.this);
                    Search_TourList.addTextChangedListener(BOFReport.this);
                    break;
                // Toggle for the notification panel. From hidden it opens only when at least one
                // unread id exists. With none, NotiCounter stays 0, so the next tap tries to open
                // again.
                case R.id.icon_badge:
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
                    Intent i = new Intent(BOFReport.this, ApplicationFeedbackForm.class);
                    // Opens the feedback form with request code 1.
                    startActivityForResult(i, 1);
                    break;
                case R.id.ivChangePassword:
                    // ivChangePassword carries the refresh drawable set in refreshNotification.
                    // Tapping it re-requests history for the current month, year and BpId without
                    // showing the HUD.
                    apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                    break;
                case R.id.ivLogout:
                    // Clears all stored preferences, session data included, before going to the
                    // login screen and closing this one.
                    PreferenceManager.clearAllData();
                    Intent intent = new Intent(this, UserLogin.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the notification panel if it is open; only a second press leaves the
        // activity.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for every text change on Search_TourList once the activity is its watcher, that is
     * after a month is picked. With no manager text and BpId 0 it shows the shared dialog asking
     * for a business manager. Otherwise it requests history for Months, Years and BpId. A user
     * whose BpId came from a non-zero login id goes straight to the request.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Search_BpList.getText().toString().equals("") && BpId == 0) {
                // Window animation and outside-touch setting are reapplied before each show
                // because the dialog is shared with other handlers.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Select Business Manager");
                // The OK listener is replaced on every show, so only the latest one runs.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes ApiManager callbacks by request code: 165 notification list, 166 notification status
     * update, 29 order history, 236 business manager list and 203 SMS resend. Failures hand status
     * and message to the same handlers. The 29, 236 and 203 handlers then take their non-200
     * branch. The notification handlers parse the message as a reply and print any exception.
     */
    class GetClaimReports implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requesttype, int serviceType, String json) {
            switch (requesttype) {
                case 165:
                    GetAllNotificationDetailListResponseHandle(json);
                    break;
                case 166:
                    UpdateNotificationDetailResponseHandle(json);
                    break;
                case 29:
                    GetOrderHistoryResponseHandlers(json,serviceType);
                    break;
                case 236:
                    GetAllTypeBusinessManagerResponseHandle(json, serviceType);
                    break;
                case 203:
                    ResendClaimInvoiceSMSResponseHandle(json,serviceType);
                    break;
            }
        }
        @Override
        public void onApiFailure(int requesttype, int ServiceStatus, String ServiceMsg) {
            switch (requesttype) {
                case 165:
                    GetAllNotificationDetailListResponseHandle(ServiceMsg);
                    break;
                case 166:
                    UpdateNotificationDetailResponseHandle(ServiceMsg);
                    break;
                case 29:
                    GetOrderHistoryResponseHandlers(ServiceMsg,ServiceStatus);
                    break;
                case 236:
                    GetAllTypeBusinessManagerResponseHandle(ServiceMsg, ServiceStatus);
                    break;
                case 203:
                    ResendClaimInvoiceSMSResponseHandle(ServiceMsg,ServiceStatus);
                    break;
            }
        }
        @Override
        public void onApiFinish(int requesttype, int ServiceStatus, String ServiceMsg) {

        }
    }

    /**
     * Rebuilds the unread notification IDs from the server reply (code 165). Both the adapter and
     * Constants.GetAllNotification are cleared before parsing. An empty list leaves them empty and
     * the refreshed badge hidden. Only the first element of the result array is read.
     */
    private void GetAllNotificationDetailListResponseHandle(String json) {
        try {
            JSONObject jObjStr = new JSONObject(json);
            // The payload is a JSON string held under this key and is parsed again as an array
            // below.
            String responseData = jObjStr.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(responseData);
            // An empty array makes get(0) throw; the catch prints it, and both lists stay cleared
            // from the lines above.
            notificationResp = gson.fromJson(array.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        // Entries whose Status is false count as unread. For three entries with
                        // Status false, true, false, two ids are kept and the badge shows "2".
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();

            } else {
                // Non-success text only goes into the shared dialog's message view; the dialog
                // itself is not shown here.
                String serverMsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + serverMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to a status update (code 166). The unread list is cleared first; on
     * success a fresh notification request (165) rebuilds it and the badge.
     */
    private void UpdateNotificationDetailResponseHandle(String json) {
        try {
            JSONObject jObjStr = new JSONObject(json);
            String responseData = jObjStr.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(responseData);
            CommonResp commResponse = gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commResponse != null && commResponse.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String serverMsg = commResponse.StatusMsg;
                Txt_Message.setText("" + serverMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable picker over either the pending-BP list (type 1) or the business manager
     * list (type 2). Choosing a row writes its label into setTxtView and sets BpId. It then
     * requests that employee's history for the current month and shows the HUD.
     */
    private void showListViewDialog(String title, final AppCompatEditText setTxtView, final int type) {
        final View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() creates and shows the dialog in one step; the returned reference is kept
        // so the item click can dismiss it.
        final AlertDialog listDialog = builder.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView heading = (TextView) view.findViewById(R.id.tvTitle);
        TextView loadMessage = (TextView) view.findViewById(R.id.tvLoading);
        heading.setText(title);
        // The heading is 20 sp on an 800 px wide screen and 14 sp on any other width.
        if (DisplayWidth == 800) {
            heading.setTextSize(20);
        } else {
            heading.setTextSize(14);
        }
        if (type == 1) {
            // An empty list shows the loading message and leaves the ListView without an adapter.
            if (bpPendingResp.listBpPendingInfo.size() == 0) {
                loadMessage.setVisibility(View.VISIBLE);

            } else {
                loadMessage.setVisibility(View.GONE);
                listView.setAdapter(bpPendingAdapter);
            }
        } else if (type == 2) {
            // The adapter is filled from the static business manager list each time a type 2
            // dialog opens.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size() == 0) {
                loadMessage.setVisibility(View.VISIBLE);

            } else {
                loadMessage.setVisibility(View.GONE);
                listView.setAdapter(allBusinessManagerAdapter);

            }

        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every keystroke, filters the open dialog's adapter against the full source
                // list for its type.
                if (type == 1) {
                    bpPendingAdapter.filter((s.toString()), (ArrayList) bpPendingResp.listBpPendingInfo);
                } else if (type == 2) {
                    allBusinessManagerAdapter.filter((s.toString()),AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // The position refers to the adapter, which may be filtered, so each item is
                    // read through the adapter rather than the source list.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    setSelectedItem(setTxtView, selectedBpPendingName);
                    // BpId switches to the chosen employee, so later month changes also query this
                    // employee.
                    BpId = Integer.parseInt(selectedBpPendingID);
                    apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                    mProgressHUD = ProgressHUD.show(BOFReport.this, "", true, false, null);
                } else if (type == 2) {
                    selectedBpPendingPos = position;
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(position).getEmployeeId());
                    // Label format: first and last name, employee code, HQ in brackets, then a
                    // role tag. DesignationId 1 gives "BM", 2 gives "RM" and any other value gives
                    // "ZM"; for id 2 the label reads "FirstName LastName - Code (Hq) - RM".
                    selectedBpPendingName = "" + allBusinessManagerAdapter.getItem(position).getFirstName() + " " + allBusinessManagerAdapter.getItem(position).getLastName() + " - " + allBusinessManagerAdapter.getItem(position).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(position).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allBusinessManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM"));
                    setSelectedItem(setTxtView, selectedBpPendingName);
                    BpId = Integer.parseInt(selectedBpPendingID);
                    apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                    mProgressHUD = ProgressHUD.show(BOFReport.this, "", true, false, null);
                }
                // Dismissing and then clearing etSearch runs the search watcher once more with an
                // empty query on the closed dialog's adapter.
                listDialog.dismiss();
                etSearch.setText("");
            }
        });

    }

    /**
     * Shows a single-choice filter over the loaded history; on Apply it rebuilds the report
     * adapter from the static list with only matching rows. The local alertDialog shadows the
     * shared field, so dismiss calls inside close this filter dialog, not the progress dialog.
     * Each option click sets selectType and swaps the tick drawables so one option looks selected.
     */
    private void showFilterDialog(String title) {
        try {
            final View view = getLayoutInflater().inflate(R.layout.view_filter_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            final AlertDialog alertDialog = builder.show();
            final ImageView ivApprove = (ImageView) view.findViewById(R.id.ivApprove);
            final ImageView ivReject = (ImageView) view.findViewById(R.id.ivReject);
            final ImageView ivClaimConfirmPending = (ImageView) view.findViewById(R.id.ivClaimConfirmPending);
            final ImageView ivClaimConfirmYes = (ImageView) view.findViewById(R.id.ivClaimConfirmYes);
            final ImageView ivClaimConfirmNo = (ImageView) view.findViewById(R.id.ivClaimConfirmNo);
            final ImageView ivAll = (ImageView) view.findViewById(R.id.ivAll);
            final TextView heading = (TextView) view.findViewById(R.id.tvTitle);
            final TextView alltext = (TextView) view.findViewById(R.id.tvAll);
            final TextView approvetext = (TextView) view.findViewById(R.id.tvApprove);
            final TextView rejecttext = (TextView) view.findViewById(R.id.tvReject);
            final TextView pendingtext = (TextView) view.findViewById(R.id.tvClaimConfirmPending);
            final TextView confirmyestext = (TextView) view.findViewById(R.id.tvClaimConfirmYes);
            final TextView confirmnotext = (TextView) view.findViewById(R.id.tvClaimConfirmNo);
            final TextView applytext = (TextView) view.findViewById(R.id.tvApply);
            final RelativeLayout applylayout = (RelativeLayout) view.findViewById(R.id.rlApply);
            final ImageView closeIcon = (ImageView) view.findViewById(R.id.ivClose);
            heading.setText(title);
            // Text is 20/18 sp on an 800 px wide screen and 14 sp otherwise, matching
            // showListViewDialog.
            if (DisplayWidth == 800) {
                heading.setTextSize(20);
                alltext.setTextSize(18);
                approvetext.setTextSize(18);
                rejecttext.setTextSize(18);
                pendingtext.setTextSize(18);
                confirmyestext.setTextSize(18);
                confirmnotext.setTextSize(18);
                applytext.setTextSize(18);
            } else {
                heading.setTextSize(14);
                alltext.setTextSize(14);
                approvetext.setTextSize(14);
                rejecttext.setTextSize(14);
                pendingtext.setTextSize(14);
                confirmyestext.setTextSize(14);
                confirmnotext.setTextSize(14);
                applytext.setTextSize(14);
            }
            // Each open starts from "All", whatever filter was applied last time.
            selectType = "InvoiceClaimAll";
            ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
            ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
            ivApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoiceClaim";
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });

            ivReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoiceNotClaim";
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });

            ivAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoiceClaimAll";
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });
            ivClaimConfirmPending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoicePending";
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });

            ivClaimConfirmYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoiceConfirm";
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });
            ivClaimConfirmNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectType = "InvoiceReject";
                    ivClaimConfirmNo.setImageDrawable(getResources().getDrawable(R.drawable.ic_select));
                    ivApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivReject.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmPending.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                    ivClaimConfirmYes.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselect));
                }
            });

            applylayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter is emptied first, so the matching rows replace what was shown.
                    // The static list itself is untouched and stays available for another filter.
                    invoiceClaimReportAdapter.clearAll();
                    // Holds the number of rows kept, written to tvFilterRecords, while
                    // ivTotalRecord keeps the unfiltered total.
                    StringBuilder totalCount = new StringBuilder();

                    // Worked case for the branches below, with rows as (claim date,
                    // RetailerSMSResponse): (set,0), (empty,0), (set,1), (set,2). InvoiceClaim
                    // keeps 3, InvoiceNotClaim 1, InvoiceClaimAll 4, InvoicePending 1 (the first
                    // row), InvoiceConfirm 1 and InvoiceReject 1.
                    if (selectType.equals("InvoiceClaim")) {
                        // With the field null, each branch runs only when the static list has
                        // rows. When it is empty the adapter stays cleared, but tvFilterRecords
                        // and empty keep their earlier text.
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                if (!Utils.isEmpty(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getInvoiceClaimDateTime())) {
                                    invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                                }
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else if (selectType.equals("InvoiceNotClaim")) {
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                if (Utils.isEmpty(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getInvoiceClaimDateTime())) {
                                    invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                                }
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else if (selectType.equals("InvoiceClaimAll")) {
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else if (selectType.equals("InvoicePending")) {
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                // Pending needs both a response value of 0 and a claim date, so
                                // unclaimed rows with 0 are left out.
                                if (OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getRetailerSMSResponse() == 0) {
                                    if (!Utils.isEmpty(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getInvoiceClaimDateTime())) {
                                        invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                                    }
                                }
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else if (selectType.equals("InvoiceConfirm")) {
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                // Confirm and reject look only at the response value (1 and 2),
                                // with no claim date check.
                                if (OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getRetailerSMSResponse() == 1) {
                                    invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                                }
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else if (selectType.equals("InvoiceReject")) {
                        if (offlineOrderHistoryInfo != null || OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size() > 0) {
                            for (int i = 0; i < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); i++) {
                                if (OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i).getRetailerSMSResponse() == 2) {
                                    invoiceClaimReportAdapter.add(OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.get(i));
                                }
                            }
                            totalCount.append("" + invoiceClaimReportAdapter.getItemCount());
                            tvFilterRecords.setText(totalCount);
                            if (invoiceClaimReportAdapter.getItemCount() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Record Found");
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any other selectType shows the no-record text over the emptied list.
                        empty.setVisibility(View.VISIBLE);
                        empty.setText("No Record Found");
                        alertDialog.dismiss();
                    }
                    // The filter dialog closes after Apply in every branch.
                    alertDialog.dismiss();
                }
            });
            // Closing without Apply leaves the adapter and counts as they were.
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The text written here is what onTextChanged checks for emptiness when deciding whether a
     * business manager has been chosen.
     */
    private void setSelectedItem(EditText setTxtView, String selectedName) {
        setTxtView.setText("" + selectedName);
    }


    /**
     * Looks up the toolbar badge views on each call, shows the unread count and re-attaches this
     * activity as their click listener. With three unread ids the badge reads "3"; with none the
     * count view is hidden and its text reset to "0". setOnClickListener replaces earlier
     * listeners, so repeated calls do not stack them.
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            // The ivChangePassword view is reused as a refresh button: its image is replaced here
            // and onClick reloads history for it.
            ivChangePassword.setImageDrawable(getResources().getDrawable(R.drawable.refresh_button));
            String sizeDgree = "";
            if (Constants.GetAllNotification.size() > 0) {
                sizeDgree = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(sizeDgree)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(sizeDgree);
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
     * Refreshes notifications each time the screen returns to the foreground, for example after
     * the feedback form closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }


    /**
     * Handles code 29. A 200 reply of "[]" clears the list and hides search, filter and paging.
     * Any other 200 reply is parsed into the static list and shown in full. Other statuses expect
     * a JSON object with a Message key, shown in place of the list; a session-expired message also
     * opens the shared dialog, whose OK logs the user out.
     */
    private void GetOrderHistoryResponseHandlers(String json,int serviceType) {
        try {
            if (serviceType == 200) {
                // Only the exact text "[]" takes the empty path; an array that parses to no rows
                // goes through the else branch and shows a total of 0.
                if(json.equalsIgnoreCase("[]")){
                    invoiceClaimReportAdapter.clearAll();
                    empty.setText("No Record Found");
                    empty.setVisibility(View.VISIBLE);
                    Search_Stockist.setVisibility(View.GONE);
                    LL_Paging.setVisibility(View.GONE);
                    ivFilter.setVisibility(View.GONE);
                    viSearch.setVisibility(View.GONE);
                }else{
                    Search_Stockist.setVisibility(View.VISIBLE);
                    viSearch.setVisibility(View.VISIBLE);
                    ivFilter.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // Parsing fills the static list that the search box, the filter dialog and the
                    // count label all read.
                    OfflineOrderHistoryInfo.fromJson(new JSONArray(json));
                    invoiceClaimReportAdapter.addAll(OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());
                    StringBuilder totalCount = new StringBuilder();
                    // ivTotalRecord shows the full row count, for example "25" for 25 rows, and
                    // later filtering does not change it.
                    totalCount.append("" + OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size());
                    ivTotalRecord.setText(totalCount);
                }
                // The progress HUD is closed half a second after the list is filled. On the error
                // path, or when parsing fails, it is closed at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    }
                }, 500);
            } else {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // A failure message that is not a JSON object with a Message key throws here. The
                // catch prints it, and the empty view keeps its earlier state.
                JSONObject jObjStr = new JSONObject(json);
                String responseData = jObjStr.getString("Message");
                String msg = ("" + responseData);
                empty.setText(msg);
                empty.setVisibility(View.VISIBLE);
                Search_Stockist.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                LL_Paging.setVisibility(View.GONE);
                viSearch.setVisibility(View.GONE);
                Txt_Message.setText(msg);
                // Only this exact server text triggers the popup; other errors appear only in the
                // empty view. The OK handler checks the same text again before clearing
                // preferences and returning to login.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(BOFReport.this, UserLogin.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
    }

    /**
     * Handles code 203. On 200 the shared dialog shows a success message and its OK reloads the
     * history. On other statuses the Message from the JSON body is stored, and only a
     * session-expired message opens the dialog, with logout on OK.
     */
    private void ResendClaimInvoiceSMSResponseHandle(String json, int serviceType) {
        try {
            if (serviceType == 200) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.done);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("Successfully Resend");
                alertDialog.show();
                // With the success text in Txt_Message, OK takes the else branch: it dismisses the
                // dialog and re-requests history for the same month, year and BpId.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(BOFReport.this, UserLogin.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                            apiManager.GetOrderHistoryWebApi(29, "0",Months,Years,PreferenceManager.getLoginEmpDesignation(),BpId);
                        }
                    }
                });
            } else {
                // Non-200 replies must be a JSON object with a Message key. Statuses other than
                // session expiry only set Txt_Message and show nothing.
                JSONObject jObjStr = new JSONObject(json);
                String responseData = jObjStr.getString("Message");
                String msg = ("" + responseData);
                Txt_Message.setText(msg);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(BOFReport.this, UserLogin.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles code 236. On 200 it clears the picker adapter and parses the array into
     * AllBusinessManagerListInfo's static storage. It then closes the HUD and, if any managers
     * came back, opens the picker at once; with none, nothing opens. Other statuses show the
     * server Message in the shared dialog, and a session-expired text makes OK log out.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String json, int servicestatus) {
        try {
            if (servicestatus == 200) {
                // The picker adapter is cleared before parsing so rows from an earlier reply are
                // dropped.
                allBusinessManagerAdapter.clearAll();
                AllBusinessManagerListInfo.fromJson(new JSONArray(json));
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    // Same type rule as the Search_BpList click: BM designation gets type 1, all
                    // others type 2.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }else{
                        showListViewDialog("Select Business Manager", Search_BpList, 2);
                    }
                }

            } else {
                // The error body must be a JSON object with a Message key; anything else throws
                // before the dialog is shown, and the catch only prints it.
                JSONObject jObjStr = new JSONObject(json);
                String responseData = jObjStr.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + responseData);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(BOFReport.this, UserLogin.class);
                            startActivity(intent);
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
     * Static entry point that sends the resend request (code 203) for one order's id, with the
     * stored session, employee and device ids. The reply reaches the instance that last set
     * apiManager and its listener.
     */
    public static void resendClaimInvoiceSMS(OfflineOrderHistoryInfo offlineOrderHistoryInfo){
        try{
            apiManager.resendClaimInvoiceSMS(203,offlineOrderHistoryInfo.getOrderId(), PreferenceManager.getSessionId(),PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
