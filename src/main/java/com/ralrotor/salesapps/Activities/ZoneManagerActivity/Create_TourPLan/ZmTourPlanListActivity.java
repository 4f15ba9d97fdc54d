/*
 * Lets a zone manager pick a business partner and a month, lists that partner's tour plans for the
 * month, and opens the day-wise partner screen for a chosen plan. Every server call goes through
 * one ApiManager with a numeric request id. ApiResponseListener routes each reply by that id to a
 * handler, which parses a JSON array, takes its first element with Gson, and then either shows the
 * shared alert dialog with the server's message or updates the screen. The partner list (101)
 * loads in onCreate, choosing a partner or changing the month fetches plans (33), tapping a plan
 * fetches its pending detail (37), and an edit launch first fetches existing details (36). The
 * selected partner id, month and year live in fields that later requests read, and accepted
 * results from launched screens close this one with result code 1.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanSearchActivity;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.Rm_TourPlanResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own grid click listener, button click listener and text watcher; the text watcher
 * is only ever attached to the month field, so its callbacks mean the shown month text changed.
 */
public class ZmTourPlanListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {

    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog, built from the progress layout in onCreate, is reused for every warning and
     * server error; each caller resets the icon, the OK row and the progress bar before showing
     * it.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ImageView Img_ErrorMsg;
    Toolbar toolbar;
    TextView toolbar_title;
    FloatingActionButton fabAdd;
    LinearLayout LL_Search_TourList;
    ZmTourPlanListAdapter adapter;
    TextView txt_setContent;
    GridView lvTourPlan;
    /**
     * Raw pixel size of the default display, read once in onCreate; only the width is used, to
     * pick text sizes and layout here and in showListViewDialog.
     */
    int DisplyaHeight, DisplyaWidth;
    Display display;
    ArrayList<String> arrayList;
    /**
     * Request code shared by the plan search screen and the partner detail screen, so
     * onActivityResult treats a return from either the same way.
     */
    static final int RESULT_SEARCH_TOUR_PLAN = 1;

    AppCompatEditText Search_BpList, Search_TourList;
    /**
     * Grid position of the last tapped plan, used to read that plan back from the adapter.
     */
    int adptPosition;

    TourPlanDetailResp tourPlanDetailResp;
    TourPlanPendingDetailResp tourPlanPendingResp;
    Rm_TourPlanResp rmTourPlanInfo;
    /**
     * Holds the launch extra at first, then the id of the last tapped plan; it is passed on to the
     * partner detail screen.
     */
    String TourPlanId = "";
    String BmEmpId = "";
    RelativeLayout Img_SelectMonths;
    /**
     * Month as an unpadded number string and year as a four-digit string; month index 2 from
     * Calendar gives "3". Both are sent with every plan list request.
     */
    String Months = "", Years = "";
    int SelectMonth = 1;
    /**
     * True when launched to edit an existing plan; existing details are then fetched at start, and
     * the partner screen is told it came from an edit.
     */
    boolean isUpdate;
    SimpleDateFormat sdf;
    BpPendingResp bpPendingResp;
    BpPendingAdapter bpPendingAdapter;
    int selectedBpPendingPos = -1;
    /**
     * Empty until a partner is picked in the dialog; sent as the partner id in both plan list and
     * pending detail requests.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_zmtour_plan_list);

            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            apiManager = new ApiManager(this);
            // Set before any request below so that every reply, including the ones started in
            // onCreate, reaches ApiResponseListener.
            apiManager.setListener(new ApiResponseListener());
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(ZmTourPlanListActivity.this);
            // The dialog view is inflated once, so the lookups below keep pointing at the same
            // widgets that every handler later changes.
            View convertView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(convertView);
            alertDialog = AlertDialogBuilder.create();
            toolbar =  findViewById(R.id.toolbar);
            arrayList = new ArrayList<>();
            Pro_Progress = convertView.findViewById(R.id.Pro_Progress);
            Txt_Message = convertView.findViewById(R.id.Txt_Message);
            Txt_Ok = convertView.findViewById(R.id.Txt_Ok);
            txt_setContent = convertView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = convertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = convertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = convertView.findViewById(R.id.Rl_AddMore);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);//initialize from edit button(true)

            // String.valueOf turns a missing extra into the text "null", so both ids are always
            // non-null strings.
            TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));
            BmEmpId = String.valueOf(getIntent().getSerializableExtra("bmempid"));

            // Only edit launches fetch existing details here; reply 36 then opens the partner
            // screen directly if it has entries.
            if (isUpdate) {
                apiManager.RM_TourPlan_Update_v2(36, TourPlanId, BmEmpId);//Get previous details
            }

            // initView must run before the size block below, which uses the search fields, grid
            // and toolbar title it looks up.
            initView();


            if (getSupportActionBar() != null) {
                // Width picks one of three layouts. At or below 500 px (e.g. 480) it uses small
                // text, one column and a stacked search row. At exactly 800 only the title grows.
                // Any other width (e.g. 1080) gets medium text, one column and a stacked row.
                if (DisplyaWidth <= 500) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourPlan.setNumColumns(1);
                    LL_Search_TourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourPlan.setNumColumns(1);
                    LL_Search_TourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar's arrow acts the same as the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // Loads the partners for the selection dialog; until this reply succeeds with entries,
            // tapping the partner field does nothing.
            apiManager.GetBpPending(101);


        } catch (Exception e) {
            // Any failure during setup is only printed, which can leave the screen partly set up.
            e.printStackTrace();
        }

    }
    /**
     * Looks up the main views, attaches click listeners and fills the month field with the current
     * month and year. The month watcher is not attached yet, so this first setText starts no
     * request.
     */
    private void initView() {

        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Select Tour Plan");
        toolbar_title.setTextColor(Color.BLACK);
        // Installs the toolbar as the action bar, which the size block in onCreate reads through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        bpPendingAdapter = new BpPendingAdapter(this);

        Img_SelectMonths = findViewById(R.id.Img_SelectMonths);
        Search_BpList = findViewById(R.id.Search_BpList);
        Search_TourList = findViewById(R.id.Search_TourList);
        LL_Search_TourList = findViewById(R.id.LL_Search_TourList);
        lvTourPlan = findViewById(R.id.lvTourPlan);
        fabAdd = findViewById(R.id.fabAdd);
        adapter = new ZmTourPlanListAdapter(this);
        lvTourPlan.setAdapter(adapter);
        lvTourPlan.setOnItemClickListener(this);

        fabAdd.setOnClickListener(this);
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to get the month number sent in requests.
        Months = String.valueOf(cal.get(Calendar.MONTH) + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Years = sdf.format(cal.getTime());
        // Full month name, a slash and the year; this text is what the month watcher later reacts
        // to.
        String month_name = new SimpleDateFormat("MMMM/yyyy").format(cal.getTime());
        Search_TourList.setText("" + month_name);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            adptPosition = i;
            //getPendingDetail
            apiManager.GetTourApprovalPendindDetail_ZM_Get(37, adapter.getItem(adptPosition).TourPlanId,
                    selectedBpPendingID);
            // The reply-37 handler puts this field into the partner screen's intent, so it must
            // name the tapped plan.
            TourPlanId = adapter.getItem(adptPosition).TourPlanId;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Opens the plan search screen for a result; an accepted return closes this screen
                // through onActivityResult.
                case R.id.fabAdd:
                    Intent intent = new Intent(this, TourPlanSearchActivity.class);
                    intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                    startActivityForResult(intent, RESULT_SEARCH_TOUR_PLAN);
                    break;
                case R.id.Search_BpList:
                    // The partner picker opens only once the partner list reply has at least one
                    // entry; otherwise the tap is ignored.
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                            showListViewDialog("Select Pending Business Partner", Search_BpList, 1);
                        }
                    }
                    break;
                case R.id.Img_SelectMonths:
                    // The picker opens on the current month and year, allows 2018 through 2030,
                    // and allows all twelve months.
                    Calendar today_Date = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    new MonthPickerDialog.Builder(ZmTourPlanListActivity.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            // selectedMonth is zero-based, so picking the fourth month gives 3,
                            // which is stored as Months "4". The day is set to 1 before the month
                            // so that a day such as the 31st cannot roll the date into the next
                            // month.
                            Calendar ca = Calendar.getInstance();
                            SelectMonth = (selectedMonth + 1);
                            Months = SelectMonth + "";
                            ca.set(Calendar.DAY_OF_MONTH, 1);
                            ca.set(Calendar.MONTH, selectedMonth);
                            ca.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                            Years = sdf.format(ca.getTime());
                            //Show selected month & year
                            String month_name = new SimpleDateFormat("MMMM/yyyy").format(ca.getTime());
                            // Writing the text fires the month watcher once it is attached, and
                            // the watcher requests the plan list for the new month.
                            Search_TourList.setText("" + month_name);
                        }
                    }, today_Date.get(Calendar.YEAR), today_Date.get(Calendar.MONTH))
                            .setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(0, 11)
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
                    // Removing before adding keeps exactly one watcher however often the picker is
                    // opened, so each month change sends one request, not several. The watcher is
                    // first attached only on the first picker click.
                    Search_TourList.removeTextChangedListener(ZmTourPlanListActivity.this);
                    Search_TourList.addTextChangedListener(ZmTourPlanListActivity.this);

                    break;
                // Same picker as the month icon, so tapping the field itself also changes the
                // month.
                case R.id.Search_TourList:
                    Calendar today_Date1 = Calendar.getInstance();
                    Calendar calendar1 = Calendar.getInstance();
                    int month1 = calendar1.get(Calendar.MONTH);
                    int year1 = calendar1.get(Calendar.YEAR);

                    new MonthPickerDialog.Builder(ZmTourPlanListActivity.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar ca = Calendar.getInstance();
                            SelectMonth = (selectedMonth + 1);
                            Months = SelectMonth + "";
                            ca.set(Calendar.DAY_OF_MONTH, 1);
                            ca.set(Calendar.MONTH, selectedMonth);
                            ca.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                            Years = sdf.format(ca.getTime());
                            //Show selected month & year
                            String month_name = new SimpleDateFormat("MMMM/yyyy").format(ca.getTime());
                            Search_TourList.setText("" + month_name);
                        }
                    }, today_Date1.get(Calendar.YEAR), today_Date1.get(Calendar.MONTH))
                            .setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(0, 11)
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
                    Search_TourList.removeTextChangedListener(ZmTourPlanListActivity.this);
                    Search_TourList.addTextChangedListener(ZmTourPlanListActivity.this);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            if (Search_BpList.getText().toString().equals("")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + "Select Business Manager");

                // The OK row's listener is replaced on each warning, so only the latest dialog's
                // action applies.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                apiManager.GetRmTourPlanList_Zm(33, selectedBpPendingID, Months, Years);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Success and failure replies go to the same handler, which decides from the Status field in
     * the body; onApiFinish does nothing.
     */
    class ApiResponseListener implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int RequestId, int statusCode, String Response) {
            // 101 is the partner list, 33 the plan list, 37 the pending detail of a tapped plan
            // and 36 the existing detail for an edit launch; any other id is ignored.
            if (RequestId == 101) {
                GetBpPendingResponseHandle(Response);
            } else if (RequestId == 33) {
                GetRmTourPlanListResponseHandlers(Response);
            } else if (RequestId == 37) {
                GetTourApprovalPendindDetail_RM_GetResponseHandle(Response);
            } else if (RequestId == 36) {
                GetApprovalTourPlanDetails_RMResponseHandle(Response);
            }
        }

        @Override
        public void onApiFailure(int RequestId, int statusCode, String Response) {
            if (RequestId == 101) {
                GetBpPendingResponseHandle(Response);
            } else if (RequestId == 33) {
                GetRmTourPlanListResponseHandlers(Response);
            } else if (RequestId == 37) {
                GetTourApprovalPendindDetail_RM_GetResponseHandle(Response);
            } else if (RequestId == 36) {
                GetApprovalTourPlanDetails_RMResponseHandle(Response);
            }
        }

        @Override
        public void onApiFinish(int RequestId, int statusCode, String Response) {

        }
    }

    /**
     * Handles the pending-detail reply (37). The named field holds a JSON array as a string, and
     * only its first element is read. A missing field, an empty array or malformed JSON throws,
     * and the exception is only printed, so nothing on screen changes.
     */
    private void GetTourApprovalPendindDetail_RM_GetResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String GetTourApprDetailRes = jsonObject.getString("Employee_TourPlan_Detail_Get_For_Approval_Rejection_By_ParentEmployeeId_N_TourPlanId_v2_ZM_GETResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetTourApprDetailRes.toString());
            tourPlanPendingResp = gson.fromJson(jsonArray.get(0).toString(),
                    TourPlanPendingDetailResp.class);
            // Status is compared ignoring case, so "success" in any letter case counts as success.
            if (tourPlanPendingResp == null || !tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This exact server message marks an invalid session. OK then clears
                        // stored preferences, opens login and closes this screen; any other
                        // message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ZmTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();

                        }
                    }
                });
            } else {
                // A success with no detail entries does nothing. With entries, the whole response
                // and the plan id go to the partner screen.
                if (tourPlanPendingResp.listTourPlanDetailPendingInfo != null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() > 0) {
                    Intent dayWiseTour = new Intent(this, ZmTPBusiPartnerListActivity.class);
                    dayWiseTour.putExtra("tourPlanPendingResp", tourPlanPendingResp);
                    dayWiseTour.putExtra("tourPlanId", TourPlanId);
                    // In edit mode this screen finishes itself as the partner screen starts, and
                    // the flag tells that screen it came from an edit.
                    if (isUpdate) {
                        dayWiseTour.putExtra("isUpdate", true);//for sending back from edit
                        finish();
                    }
                    startActivityForResult(dayWiseTour, RESULT_SEARCH_TOUR_PLAN);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the pending-detail handler, but for the edit-launch reply (36), read from its
     * own result field; a failed status shows the warning icon.
     */
    private void GetApprovalTourPlanDetails_RMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String GetTourPlanDetailRes = jsonObject.getString("RM_TourPlan_Update_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetTourPlanDetailRes.toString());
            tourPlanPendingResp = gson.fromJson(jsonArray.get(0).toString(),
                    TourPlanPendingDetailResp.class);
            if (tourPlanPendingResp == null || !tourPlanPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = tourPlanPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ZmTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });
            } else {
                if (tourPlanPendingResp.listTourPlanDetailPendingInfo != null && tourPlanPendingResp.listTourPlanDetailPendingInfo.size() > 0) {
                    Intent dayWiseTour = new Intent(this, ZmTPBusiPartnerListActivity.class);
                    dayWiseTour.putExtra("tourPlanPendingResp", tourPlanPendingResp);
                    dayWiseTour.putExtra("tourPlanId", TourPlanId);
                    if (isUpdate) {
                        dayWiseTour.putExtra("isUpdate", true);//for sending back from edit
                        finish();
                    }
                    startActivityForResult(dayWiseTour, RESULT_SEARCH_TOUR_PLAN);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the plan list reply (33). The grid is cleared before parsing, so an error status, an
     * empty list or a parse failure leaves it empty instead of showing the previous partner's or
     * month's plans.
     */
    private void GetRmTourPlanListResponseHandlers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String GetTourPlanListRes = jsonObject.getString("TourPlan_Search_By_RM_From_BMId_N_TourDate_v2_ZMResult");
            adapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetTourPlanListRes.toString());
            rmTourPlanInfo = gson.fromJson(jsonArray.get(0).toString(),
                    Rm_TourPlanResp.class);
            if (rmTourPlanInfo == null || !rmTourPlanInfo.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = rmTourPlanInfo.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ZmTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });
            } else {
                if (rmTourPlanInfo.listRmTourPlanInfo != null && rmTourPlanInfo.listRmTourPlanInfo.size() > 0) {
                    adapter.addAll((ArrayList) rmTourPlanInfo.listRmTourPlanInfo);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the partner list reply (101) into bpPendingAdapter, the adapter the picker dialog
     * shows and filters. The adapter is not cleared first; this request is made only from
     * onCreate.
     */
    private void GetBpPendingResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String GetTourPlanDetailRes = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(GetTourPlanDetailRes.toString());
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(),
                    BpPendingResp.class);
            if (bpPendingResp == null || !bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.warning);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ZmTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });
            } else {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_SEARCH_TOUR_PLAN) {
                setResult(1);
                finish();
            }
        } else if (resultCode == 1 && requestCode == RESULT_SEARCH_TOUR_PLAN) {
            setResult(1);
            finish();
        } else if (requestCode == 2) {
            setResult(1);
            finish();
        }

    }

    /* dilog show res list */
    private void showListViewDialog(String title, final AppCompatEditText target, final int listType) {
        // Builds the picker view each time it opens. listType 1 is the only type handled, and it
        // binds the shared partner adapter. The title size follows the same 800 px width check as
        // onCreate.
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() both creates and displays the dialog; the returned dialog is kept so the
        // item click can dismiss it.
        final AlertDialog dialog = builder.show();

        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }
        if (listType == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change. The full partner list from the last reply is
                // passed as the source each time, so clearing the text restores every entry.
                bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Picking a partner records its position, id and name and shows the name in the target
        // field. It then requests plans for the current Months and Years directly, because the
        // month watcher does not watch the partner field.
        listView.setOnItemClickListener((adapterView, view1, position, id) -> {
            if (listType == 1) {
                selectedBpPendingPos = position;
                selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                setSelectedItem(target, selectedBpPendingName);
                apiManager.GetRmTourPlanList_Zm(33, selectedBpPendingID, Months, Years);
            }

            // The search text is cleared after dismissing because the adapter is shared between
            // openings; resetting the filter makes the next opening start from the full list.
            dialog.dismiss();
            etSearch.setText("");
        });
    }

    /**
     * Writes a value into a field; joining with "" turns a null value into the text "null".
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }
}
