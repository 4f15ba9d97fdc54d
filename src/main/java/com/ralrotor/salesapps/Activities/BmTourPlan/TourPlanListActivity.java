/*
 * Shows the employee's tour plans for one chosen month, fetched with ApiManager request 16, in two
 * layouts that can be swapped: a list grid backed by TourPlanListAdapter and a second grid backed
 * by the inner TourPlanGridAdapter. Each reply fills both adapters with the same items. The month
 * picker writes the month and year into the shared Months and Years fields and then changes the
 * search field's text, and the text watcher on that field sends the reload. Tapping a plan opens
 * TourPlanSearchActivity or LoadTPBusiPartnerListActivity, chosen by approval status and date. A
 * delete goes through a confirmation and request 19. One inflated dialog layout is reused for
 * confirmations, errors and success messages, and its click listeners are replaced on each use.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.TourPlanListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TourPlanInfo;
import com.ralrotor.salesapps.Respo.TourPlanResp;
import com.ralrotor.salesapps.taptargetview.TapTarget;
import com.ralrotor.salesapps.taptargetview.TapTargetView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourPlanListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, TextWatcher {
    /**
     * lvTourPlan is the grid shown while ListCounter is 0 and lvTourPlanGrid the one shown while
     * it is 1. After a layout switch only one of them is visible.
     */
    GridView lvTourPlan, lvTourPlanGrid;
    TourPlanListAdapter adapter;
    /**
     * Gets the same items as adapter on every list reply, so either layout can be shown without a
     * new request.
     */
    TourPlanGridAdapter tourPlanGridAdapter;
    FloatingActionButton fabAdd;
    /**
     * Has a single listener, GetTourPLanList, which routes every reply by its request id (16 for
     * the list, 19 for a delete).
     */
    ApiManager apiManager;
    TourPlanResp tourPlanResp;
    SimpleDateFormat sdf;
    /**
     * Built once in onCreate around the progressdialog layout. The progress, message, icon and
     * button views below belong to that layout, and each dialog method shows or hides them as it
     * needs.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * Request code passed to every screen this activity starts for a result, so returning from any
     * of them goes through onActivityResult and reloads the list.
     */
    static final int RESULT_SEARCH_TOUR_PLAN = 1;
    Display display;
    /**
     * Width and height in pixels. The width picks the text sizes (500 or less, exactly 800,
     * anything else) and decides whether the layout-switch menu item is shown.
     */
    int DisplyaWidth, DisplyaHeight;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    TextView Txt_Search;
    TextView txt_setContent, ivTotalRecord;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_SearchBusinessPartnerList;
    AppCompatEditText Search_PartnerList;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView Img_Calender;
    TextView tvNoInternetConnection;
    /**
     * isUpdate is read from the launching intent's "isUpdate" extra, and it defaults to false.
     */
    boolean isUpdate, isApproved;
    // Cleared when a screen this list opened returns, so reloading an empty month then does not
    // force the create screen open again; set again when a month is picked.
    boolean openCreateIfEmpty = true;
    /**
     * Months holds the month as 1 to 12 with no leading zero, and Years holds the four-digit year.
     * Both are sent with every list request. The TourPlan* fields are copied from the tapped item
     * and passed on as extras.
     */
    String TourPlanId = "", TourPlanDate = "", TourPlanName = "", TourPlanType = "",Months = "",Years = "";
    String BusinessPartnerCount;
    /**
     * TpApprove is the IsApproved value of the tapped plan. SelectMonth is the 1-based month from
     * the last picker choice.
     */
    int TpApprove,SelectMonth = 1;
    ArrayList<String> arrayList;
    /**
     * Position of the last tapped row. onItemClick reads the approval status back through it.
     */
    int adptPosition;
    ImageView mIconBadge,ivLogout;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    TextView empty;
    ImageView ivFeedback, ivChangePassword;

    /**
     * 0 while the list layout is showing and 1 while the grid layout is showing. onItemClick uses
     * it to choose which adapter to read the tapped item from, and only the layout-switch menu
     * item changes it.
     */
    int ListCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tour_plan_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(TourPlanListActivity.this);
            // The listener is set before initView, which sends the first list request, so that
            // reply reaches the handlers in GetTourPLanList.
            apiManager.setListener(new GetTourPLanList());
            display = getWindowManager().getDefaultDisplay();
            // Display.getWidth returns pixels. For example, a 480-pixel screen takes the first
            // branch below, exactly 800 takes the second, and 720 or 1080 take the third.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog layout is inflated once with no parent, and its children are looked up
            // through v, not through the activity's own layout.
            View v = TourPlanListActivity.this.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(v);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            arrayList = new ArrayList<>();
            Pro_Progress = v.findViewById(R.id.Pro_Progress);
            Txt_Message = v.findViewById(R.id.Txt_Message);
            Txt_Ok = v.findViewById(R.id.Txt_Ok);
            txt_setContent = v.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = v.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = v.findViewById(R.id.Rl_Ok);
            Rl_AddMore = v.findViewById(R.id.Rl_AddMore);
            // initView runs before the action bar is tuned below, because it calls
            // setSupportActionBar. Without that call, getSupportActionBar would return null and
            // the whole sizing block would be skipped.
            initView();

            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_Search.setTextSize(12);
                    Search_PartnerList.setTextSize(12);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                    tvNoInternetConnection.setTextSize(12);

                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                    Search_PartnerList.setTextSize(21);
                    tvNoInternetConnection.setTextSize(16);

                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_Search.setTextSize(14);
                    Search_PartnerList.setTextSize(14);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                    tvNoInternetConnection.setTextSize(14);
                }
            }

            // The toolbar's navigation arrow behaves like the back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        } catch (Exception e) {
            // Any failure during setup is only printed. The activity stays open with whatever was
            // set up before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Finds the views, installs the toolbar, attaches both adapters and click handlers, sets the
     * current month, then sends the first list request or shows the offline banner.
     */
    private void initView() {
        Img_Calender = findViewById(R.id.Img_Calender);
        Search_PartnerList = findViewById(R.id.Search_PartnerList);
        Txt_Search = findViewById(R.id.Txt_Search);
        lvTourPlan = findViewById(R.id.lvTourPlan);
        lvTourPlanGrid = findViewById(R.id.lvTourPlanGrid);
        fabAdd = findViewById(R.id.fabAdd);
        toolbar_title = findViewById(R.id.toolbar_title1);
        tvNoInternetConnection = findViewById(R.id.tvNoInternetConnection);
        empty = findViewById(R.id.empty);
        ivTotalRecord = findViewById(R.id.ivTotalRecord);

        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Rl_SearchBusinessPartnerList = findViewById(R.id.Rl_SearchBusinessPartnerList);
        adapter = new TourPlanListAdapter(TourPlanListActivity.this);
        tourPlanGridAdapter = new TourPlanGridAdapter(TourPlanListActivity.this);
        lvTourPlan.setAdapter(adapter);
        lvTourPlanGrid.setAdapter(tourPlanGridAdapter);
        // Both grids report taps to this activity, and onItemClick tells them apart through
        // ListCounter, not through the parent view.
        lvTourPlan.setOnItemClickListener(this);
        lvTourPlanGrid.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Rl_SearchBusinessPartnerList.setOnClickListener(this);
        Search_PartnerList.setOnClickListener(this);
        Img_Calender.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so 1 is added. March gives 2, which is stored as "3".
        Months = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        Years = yearFormat.format(calendar.getTime());

        // The label is the full month name, a slash and the four-digit year. The text watcher is
        // only attached in onClick, so setting the text here sends no request; the first request
        // is sent explicitly just below.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
        String currentMonth = sdf.format(calendar.getTime());
        Search_PartnerList.setText("" + currentMonth);

        if (Utils.isNetworkAvailable(TourPlanListActivity.this)) {
            apiManager.GetTourPlanList(16, Months,Years);
            tvNoInternetConnection.setVisibility(View.GONE);
        } else {
            // When offline, no request is sent, the add button is hidden and the banner reads
            // "Offline Mode". The list stays empty until a later reload.
            fabAdd.setVisibility(View.GONE);
            tvNoInternetConnection.setText("Offline Mode");
            tvNoInternetConnection.setVisibility(View.VISIBLE);
        }

        // These header icons and the badge belong to the shared toolbar layout, and all of them
        // are hidden on this screen.
        mIconBadge = findViewById(R.id.icon_badge);
        ivLogout = findViewById(R.id.ivLogout);
        Rl_Counts = findViewById(R.id.Rl_Counts);
        mBadgeCount = findViewById(R.id.count_badge);
        ivFeedback = findViewById(R.id.ivFeedback);
        ivChangePassword = findViewById(R.id.ivChangePassword);
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            adptPosition = position;
            // ListCounter 0 means the tap came from lvTourPlan and its TourPlanListAdapter.
            // Otherwise it came from the grid layout and its TourPlanGridAdapter.
            if (ListCounter == 0) {
                TourPlanId = adapter.getItem(position).TourPlanId;
                TourPlanName = adapter.getItem(position).TourPlanName;
                TourPlanDate = adapter.getItem(position).TourPlanDate;
                TpApprove = adapter.getItem(position).IsApproved;
                TourPlanType = adapter.getItem(position).TourPlanType;
                BusinessPartnerCount = adapter.getItem(position).BusinessPartnerCount;

                // adptPosition was just set to position, so this reads the same item. Every status
                // other than 0 and 2 takes this branch.
                if (adapter.getItem(adptPosition).IsApproved != 0 && adapter.getItem(adptPosition).IsApproved != 2) {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    Date parsedDate_FromDateYear = spf.parse(TourPlanDate);
                    Date CurrentDate = new Date();
                    // The plan date parses to midnight at the start of its day, so now counts as
                    // after it on the plan day itself as well as on later days.
                    if (CurrentDate.after(parsedDate_FromDateYear)) {
                        // When the partner count is exactly "0", a past or current-day plan with
                        // this status opens nothing at all.
                        if (!BusinessPartnerCount.equalsIgnoreCase("0")) {
                            Intent di = new Intent(TourPlanListActivity.this, LoadTPBusiPartnerListActivity.class);
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        }
                    } else {
                        Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                        di.putExtra("isUpdate", true);
                        di.putExtra("isApproved", true);
                        di.putExtra("TourPlanId", TourPlanId);
                        di.putExtra("TourPlanName", TourPlanName);
                        di.putExtra("TourPlanDate", TourPlanDate);
                        di.putExtra("tpapproved", TpApprove);
                        di.putExtra("tourplantype", TourPlanType);
                        startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                    }
                } else {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    Date parsedDate_FromDateYear = spf.parse(TourPlanDate.replaceAll("-", "/"));
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String strDate = sdf.format(c.getTime());

                    // Today's date is formatted the same way as the stored string and compared as
                    // text. A match opens the search screen, and only the search-screen paths in
                    // this branch also record "TourPlanes" through PreferenceManager.putNextPages.
                    if (strDate.equals(TourPlanDate)) {

                        Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                        PreferenceManager.putNextPages("TourPlanes");
                        di.putExtra("isUpdate", true);
                        di.putExtra("isApproved", true);
                        di.putExtra("TourPlanId", TourPlanId);
                        di.putExtra("TourPlanName", TourPlanName);
                        di.putExtra("TourPlanDate", TourPlanDate);
                        di.putExtra("tpapproved", TpApprove);
                        di.putExtra("tourplantype", TourPlanType);
                        startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);

                    } else {
                        Date CurrentDate = new Date();
                        // An earlier day opens the partner list. A later day opens the search
                        // screen, in either case with no check on the partner count.
                        if (CurrentDate.after(parsedDate_FromDateYear)) {
                            Intent di = new Intent(TourPlanListActivity.this, LoadTPBusiPartnerListActivity.class);
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        } else {
                            Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                            PreferenceManager.putNextPages("TourPlanes");
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        }
                    }
                }
            } else {
                // Same rules as the list branch, but the item comes from the grid adapter, and the
                // first date parse here does not replace dashes.
                TourPlanId = tourPlanGridAdapter.getItem(position).TourPlanId;
                TourPlanName = tourPlanGridAdapter.getItem(position).TourPlanName;
                TourPlanDate = tourPlanGridAdapter.getItem(position).TourPlanDate;
                TpApprove = tourPlanGridAdapter.getItem(position).IsApproved;
                TourPlanType = tourPlanGridAdapter.getItem(position).TourPlanType;
                BusinessPartnerCount = tourPlanGridAdapter.getItem(position).BusinessPartnerCount;

                if (tourPlanGridAdapter.getItem(adptPosition).IsApproved != 0 && tourPlanGridAdapter.getItem(adptPosition).IsApproved != 2) {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    Date parsedDate_FromDateYear = spf.parse(TourPlanDate);
                    Date CurrentDate = new Date();
                    if (CurrentDate.after(parsedDate_FromDateYear)) {
                        if (!BusinessPartnerCount.equalsIgnoreCase("0")) {
                            Intent di = new Intent(TourPlanListActivity.this, LoadTPBusiPartnerListActivity.class);
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        }
                    } else {
                        Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                        di.putExtra("isUpdate", true);
                        di.putExtra("isApproved", true);
                        di.putExtra("TourPlanId", TourPlanId);
                        di.putExtra("TourPlanName", TourPlanName);
                        di.putExtra("TourPlanDate", TourPlanDate);
                        di.putExtra("tpapproved", TpApprove);
                        di.putExtra("tourplantype", TourPlanType);
                        startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                    }
                } else {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    Date parsedDate_FromDateYear = spf.parse(TourPlanDate);
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String strDate = sdf.format(c.getTime());

                    if (strDate.equals(TourPlanDate)) {

                        Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                        PreferenceManager.putNextPages("TourPlanes");
                        di.putExtra("isUpdate", true);
                        di.putExtra("isApproved", true);
                        di.putExtra("TourPlanId", TourPlanId);
                        di.putExtra("TourPlanName", TourPlanName);
                        di.putExtra("TourPlanDate", TourPlanDate);
                        di.putExtra("tpapproved", TpApprove);
                        di.putExtra("tourplantype", TourPlanType);
                        startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);

                    } else {
                        Date CurrentDate = new Date();
                        if (CurrentDate.after(parsedDate_FromDateYear) && !strDate.equals(parsedDate_FromDateYear)) {
                            Intent di = new Intent(TourPlanListActivity.this, LoadTPBusiPartnerListActivity.class);
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        } else {
                            Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                            PreferenceManager.putNextPages("TourPlanes");
                            di.putExtra("isUpdate", true);
                            di.putExtra("isApproved", true);
                            di.putExtra("TourPlanId", TourPlanId);
                            di.putExtra("TourPlanName", TourPlanName);
                            di.putExtra("TourPlanDate", TourPlanDate);
                            di.putExtra("tpapproved", TpApprove);
                            di.putExtra("tourplantype", TourPlanType);
                            startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.fabAdd:

                    // The shared selection in Constants.selectedTourBusiPartnerId is cleared
                    // first, and the search screen is started with no extras, so it opens without
                    // an existing plan.
                    Constants.selectedTourBusiPartnerId.clear();

                    Intent di = new Intent(this, TourPlanSearchActivity.class);
                    startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                    break;
                case R.id.Search_PartnerList:
                case R.id.Img_Calender:
                    // The picker always opens on today's month and year, not on the month picked
                    // last time.
                    final Calendar calendar1 = Calendar.getInstance();

                    Calendar Month_Activatecalendar = Calendar.getInstance();
                    int Month_SelectMonth = Month_Activatecalendar.get(Calendar.MONTH);
                    int Month_SelectYear = Month_Activatecalendar.get(Calendar.YEAR);

                    new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {

                            Calendar calendar = Calendar.getInstance();
                            // The picker's month counts from 0, so 1 is added before it is stored
                            // in Months. Choosing the first month stores "1".
                            SelectMonth = selectedMonth + 1;
                            Months= "" + SelectMonth;
                            // The day is set to the 1st before the month, so the label shows the
                            // picked month even when today's day does not exist in it.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);

                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy");
                            // Years is taken from the calendar after the picked year has been set
                            // on it.
                            Years = simpledateformat.format(calendar.getTime());

                            final SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                            String currentMonth = sdf.format(calendar.getTime());
                            // Months and Years must be updated before this setText. The text
                            // change fires onTextChanged, which sends the list request with these
                            // fields.
                            Search_PartnerList.setText("" + currentMonth);
                        }
                    }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH))
                            .setActivatedMonth(Month_SelectMonth)
                            .setMinYear(2018)
                            .setActivatedYear(Month_SelectYear)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                // Month and year changes inside the picker are ignored; only the
                                // final onDateSet result counts.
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
                    // Removing the watcher before adding it keeps exactly one registration however
                    // often the picker is opened. Otherwise a single text change would send one
                    // list request per registration.
                    Search_PartnerList.removeTextChangedListener(this);
                    Search_PartnerList.addTextChangedListener(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Utils.isNetworkAvailable(this)) {
                openCreateIfEmpty = true;
                apiManager.GetTourPlanList(16, Months,Years);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called from the grid adapter's delete icon. In the reused dialog, Rl_Ok acts as YES and
     * Rl_AddMore as NO, and both listeners are replaced on every call, so only the latest plan can
     * be deleted.
     */
    public void showConfirmDeleteAlertDialog(final TourPlanInfo tourPlanInfo) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            Txt_Ok.setText("YES");
            txt_setContent.setText("NO");
            Pro_Progress.setVisibility(View.GONE);
            Rl_AddMore.setVisibility(View.VISIBLE);
            alertDialog.show();
            // The message is set after show, and it still appears because the dialog's text view
            // is the same object.
            Txt_Message.setText("Are you sure you want to delete this tour plan?");

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete result arrives through request id 19 in
                    // DeleteTourPlanResponseHandle. The dialog is dismissed at once, before that
                    // reply.
                    apiManager.DeleteTourPlan(19, tourPlanInfo.TourPlanId);
                    alertDialog.dismiss();
                }
            });


            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is a JSON object whose named field holds a string that is itself a JSON array.
     * Only the array's first element is read by Gson as a TourPlanResp. Any parse or field error
     * is printed and ends the handling.
     */
    private void GetTourPlanListResponseHandle(String result) {
        try {
            JSONObject ob = new JSONObject(result.toString());
            result = ob.getString("TourPlan_Get_List_By_EmployeeId_v2Result");
            // Both adapters and the count are cleared before parsing, so a failed or empty reply
            // leaves both layouts empty rather than stale.
            adapter.clearAll();
            tourPlanGridAdapter.clearAll();
            ivTotalRecord.setText("0");
            Gson gson = new Gson();
            tourPlanResp = gson.fromJson(new JSONArray(result.toString()).get(0).toString(), TourPlanResp.class);

            // Status is compared case-insensitively with "SUCCESS". Any other status, including a
            // failure reply routed here, shows the error dialog.
            if (tourPlanResp != null && tourPlanResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful but empty month shows no rows. While openCreateIfEmpty is set, it
                // simulates a tap on the add button and so opens the create screen.
                if (tourPlanResp.listTourPlanInfo != null && tourPlanResp.listTourPlanInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    adapter.addAll((ArrayList<TourPlanInfo>) tourPlanResp.listTourPlanInfo);
                    tourPlanGridAdapter.addAll((ArrayList<TourPlanInfo>) tourPlanResp.listTourPlanInfo);
                    StringBuilder sb = new StringBuilder();
                    // The record count shows the number of items; seven plans give "7".
                    sb.append("").append(tourPlanResp.listTourPlanInfo.size());
                    ivTotalRecord.setText(sb);
                } else if (openCreateIfEmpty) {
                    fabAdd.performClick();
                }
            } else {
                // The dialog shows the server message; the message also appears in the
                // empty-state view.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                // Rl_AddMore is hidden here, so the error dialog offers only the OK button.
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(tourPlanResp.StatusMsg);
                Txt_Message.setText(sb.toString());
                empty.setText(sb.toString());
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the user out only when the shown message matches the session-error
                        // text: stored preferences are cleared, the login screen is started and
                        // this activity is finished. Any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(TourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
                String text = "Create A New Tour Plan";
                SpannableString content = new SpannableString(text);
                // The text is 22 characters long, so the span covers indices 9 to 22, which
                // underlines "New Tour Plan".
                content.setSpan(new UnderlineSpan(), content.length() - 13, content.length(), 0);
                // Along with the error dialog, the add button is highlighted. Tapping the
                // highlighted target does what the add button does: it clears the shared selection
                // and opens the search screen for a result.
                TapTargetView.showFor(TourPlanListActivity.this, TapTarget.forView(findViewById(R.id.fabAdd), "Tour Plan", content)
                                .cancelable(true)
                                .drawShadow(true)
                                .titleTextDimen(R.dimen.title_text_size)
                                .tintTarget(false),
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                try {
                                    Constants.selectedTourBusiPartnerId.clear();
                                    Intent di = new Intent(TourPlanListActivity.this, TourPlanSearchActivity.class);
                                    startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onOuterCircleClick(TapTargetView view) {
                                super.onOuterCircleClick(view);
                                // A tap outside the target only shows a toast.
                                Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                                // Dismissing the highlight only writes a debug log entry.
                                Log.d("TapTargetViewSample", "You dismissed me :(");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the delete reply in the same nested shape as the list reply, under its own field
     * name. Success leads to showSuccessMessage; otherwise the server message is shown and the
     * list is not reloaded.
     */
    private void DeleteTourPlanResponseHandle(String result) {
        try {
            JSONObject ob = new JSONObject(result);
            result = ob.getString("TourPlan_Delete_By_TourPlanId_v2Result");
            Gson gson = new Gson();
            CommonResp resp = gson.fromJson(new JSONArray(result).get(0).toString(), CommonResp.class);

            if (resp != null && resp.Status.equalsIgnoreCase("SUCCESS")) {
                String statusMsg = resp.StatusMsg;
                showSuccessMessage(statusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Rl_AddMore.setVisibility(View.GONE);
                // A null resp reaches this branch and throws on StatusMsg, and the exception is
                // caught below.
                String statusMsg = resp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the done icon with a single OK button. The deleted row stays in the list until OK is
     * tapped, which reloads the currently selected month from Months and Years.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            Rl_AddMore.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reload sends the request without the network check that the text
                    // watcher uses.
                    apiManager.GetTourPlanList(16, Months,Years);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any reload in this method, so an empty month returned here does not
        // trigger a second automatic create.
        openCreateIfEmpty = false;
        // Requests with other codes still reload the list, and result code 1 also
        // reopens the create screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_SEARCH_TOUR_PLAN) {
                apiManager.GetTourPlanList(16, Months,Years);
            }
        } else if (resultCode == 1 && requestCode == RESULT_SEARCH_TOUR_PLAN) {
            apiManager.GetTourPlanList(16, Months,Years);
            fabAdd.performClick();

        } else {
            // A canceled result, such as pressing back on the next screen, also reloads the
            // selected month.
            apiManager.GetTourPlanList(16, Months,Years);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mItemSearch = menu.findItem(R.id.menu_switch_layout);
        if (DisplyaWidth == 800) {
            mItemSearch.setVisible(true);
        } else {
            mItemSearch.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    /**
     * Routes success and failure to the same handlers by request id: 16 is the list and 19 is a
     * delete. Error bodies are therefore parsed as ordinary replies, and onApiFinish is ignored.
     */
    class GetTourPLanList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 16) {
                GetTourPlanListResponseHandle(response);
            } else if (apiId == 19) {
                DeleteTourPlanResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 16) {
                GetTourPlanListResponseHandle(response);
            } else if (apiId == 19) {
                DeleteTourPlanResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            apiManager.GetTourPlanList(16, Months,Years);
        } else if (item.getItemId() == R.id.menu_switch_layout) {

            // Going to the grid shows ic_span_3 and sets ListCounter to 1. Going back restores the
            // list with ic_span_1, two columns at width 800 and one column otherwise.
            if (ListCounter == 0) {
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_3));
                ListCounter = 1;
                lvTourPlanGrid.setVisibility(View.VISIBLE);
                lvTourPlan.setVisibility(View.GONE);
            } else {
                if (DisplyaWidth == 800) {
                    lvTourPlan.setNumColumns(2);
                } else {
                    lvTourPlan.setNumColumns(1);
                }
                lvTourPlanGrid.setVisibility(View.GONE);
                lvTourPlan.setVisibility(View.VISIBLE);
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_1));
                ListCounter = 0;
            }
            return true;
        } else if (item.getItemId() == R.id.menu_feedback) {
            try {
                Intent di = new Intent(this, ApplicationFeedbackForm.class);
                startActivityForResult(di, RESULT_SEARCH_TOUR_PLAN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.menuLogout) {
            try {
                PreferenceManager.clearAllData();
                Intent di = new Intent(TourPlanListActivity.this, UserLogin.class);
                startActivity(di);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    /**
     * Holds its own list of plans and draws one card per plan with name, date, partner count,
     * remark, type, a status background, a delete icon and a next arrow. Replies replace the list
     * through addAll.
     */
    public class TourPlanGridAdapter extends BaseAdapter {
        Display display;
        /**
         * Replaced by addAll and emptied by clearAll. Positions passed to getItem must come from
         * this adapter's own grid.
         */
        private ArrayList<TourPlanInfo> data = new ArrayList<>();
        private TourPlanListActivity mContext;
        private LayoutInflater infalter;
        /**
         * Re-read from the activity's window on every getView call, and used only to enlarge the
         * text at width 800.
         */
        int DisplyaWidth;

        public TourPlanGridAdapter(TourPlanListActivity activity) {
            infalter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = activity;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public TourPlanInfo getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Clears the list before copying, so repeated replies do not duplicate rows. If copying
         * fails, the exception is printed, and the grid is still told to redraw with whatever
         * remains.
         */
        public void addAll(ArrayList<TourPlanInfo> list) {
            try {
                data.clear();
                data.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        /**
         * Appends one plan and redraws the grid.
         */
        public void add(TourPlanInfo listItem) {
            try {
                data.add(listItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        public void clearAll() {
            try {
                data.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = infalter.inflate(R.layout.list_item_tour_plan_grid, null);
                holder = new ViewHolder(view);
                holder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                display = mContext.getWindowManager().getDefaultDisplay();
                DisplyaWidth = display.getWidth();
                holder.tvTPName = view.findViewById(R.id.tvTPName);
                holder.tvPreferredDay = view.findViewById(R.id.tvPreferredDay);
                holder.tvTotMeetings = view.findViewById(R.id.tvTotMeetings);
                holder.ivDelete = view.findViewById(R.id.ivDelete);
                holder.imgNext = view.findViewById(R.id.imgNext);
                holder.tvStatus = view.findViewById(R.id.tvStatus);
                holder.tvTourplanType = view.findViewById(R.id.tvTourplanType);
                holder.tvRemark = view.findViewById(R.id.tvRemark);


                // Empty names show "-", as do empty partner counts below. Empty remarks and types
                // show nothing.
                String Fro = Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-";
                holder.tvTPName.setText(Fro);

                // A stored date written with dashes is shown with slashes.
                String Date = Utils.isNotEmpty(data.get(position).TourPlanDate.replace("-", "/")) ? data.get(position).TourPlanDate.replace("-", "/") : "";
                holder.tvPreferredDay.setText(Date.replace("-", "/"));

                String No = Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-";
                holder.tvTotMeetings.setText(No);

                String remark = Utils.isNotEmpty(data.get(position).Remark) ? data.get(position).Remark : "";
                holder.tvRemark.setText(remark);

                holder.tvTourplanType.setText("Tour Plan Type : " + (Utils.isNotEmpty(data.get(position).TourPlanType) ? data.get(position).TourPlanType : ""));

                // Every row starts with the delete icon visible. Only status 1 hides it below, and
                // INVISIBLE keeps its space, so rows stay aligned.
                holder.ivDelete.setVisibility(View.VISIBLE);

                // IsApproved 0 gets the pending background, 1 the approval background, 3 the
                // partial-reject background, and any other value the reject background.
                if (data.get(position).IsApproved == 0) {
                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else if (data.get(position).IsApproved == 1) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                    holder.ivDelete.setVisibility(View.INVISIBLE);
                } else if (data.get(position).IsApproved == 3) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.partial_reject_button));
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                    holder.ivDelete.setVisibility(View.VISIBLE);
                }

                // Padding is applied after the background because a new background drawable can
                // change a view's padding.
                holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp),
                        (int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp));

                // The listener captures this row's position and passes the plan at that position
                // to the activity's delete confirmation when tapped.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.showConfirmDeleteAlertDialog(data.get(position));
                    }
                });

                // At width 800 the row's text is enlarged. Other widths keep the sizes from the
                // layout.
                if (DisplyaWidth == 800) {
                    holder.tvTPName.setTextSize(18);
                    holder.tvPreferredDay.setTextSize(18);
                    holder.tvTotMeetings.setTextSize(18);
                    holder.tvRemark.setTextSize(20);
                    holder.tvTourplanType.setTextSize(18);
                }

                // The next arrow shows for every type except "Other Work" (case-insensitive). An
                // "Other Work" plan shows it only with status 0, 2 or 3, so an approved one has no
                // arrow.
                if (!(data.get(position).TourPlanType.equalsIgnoreCase("Other Work"))) {
                    holder.imgNext.setVisibility(View.VISIBLE);
                } else if (data.get(position).IsApproved == 0 || data.get(position).IsApproved == 2 || data.get(position).IsApproved == 3) {
                    holder.imgNext.setVisibility(View.VISIBLE);
                } else {
                    holder.imgNext.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * The constructor does nothing; getView fills the fields on each bind.
         */
        public class ViewHolder {
            TextView tvTPName, tvPreferredDay, tvTotMeetings, tvTourplanType, tvRemark;
            TextView textView;
            ImageView ivDelete;
            ImageView imgNext;
            RelativeLayout tvStatus;

            public ViewHolder(View view) {

            }

        }

        /**
         * Rebuilds the shown list from filteredList, keeping plans whose lower-cased date contains
         * the lower-cased text. For example, "/03/" keeps dates with that month part, and empty
         * text keeps everything. filteredList must be a separate list from data, because data is
         * cleared first.
         */
        public void filter(String characterText, ArrayList<TourPlanInfo> filteredList) {
            characterText = characterText.toLowerCase();
            if (data != null) data.clear();
            if (characterText.length() == 0) {
                data.addAll(filteredList);
            } else {
                for (int i = 0; i < filteredList.size(); i++) {
                    // Missing items or dates count as an empty string, so they match only an empty
                    // filter.
                    String text = filteredList.get(i) == null || filteredList.get(i).TourPlanDate == null ? "" : filteredList.get(i).TourPlanDate.toLowerCase();

                    if (text.contains(characterText)) {
                        if (data != null) data.add(filteredList.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
