/*
 * Builds or edits a monthly tour plan: the user picks a date, chooses one of five plan kinds in
 * the radio group, fills that kind's inputs, searches, collects chosen rows in a second list and
 * saves. Each request goes through one ApiManager whose replies reach SearchToutPlan, which routes
 * them by numeric request id to parse methods that fill response fields and adapters. The string
 * TourPlanType, "0" to "4", decides which inputs a search checks and which save call runs. Picks
 * live partly in fields here and partly in static lists on Constants that outlast this screen, so
 * setup, radio changes and a confirmed save clear most of them. One message dialog built in
 * onCreate is reused for every notice.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.DistinctAreaNameAdapter;
import com.ralrotor.salesapps.Adapter.MultiSelectBpPendingAdapter;
import com.ralrotor.salesapps.Adapter.MultiSelectRmAdapter;
import com.ralrotor.salesapps.Adapter.SelectTourBpListByRmAdapter;
import com.ralrotor.salesapps.Adapter.SelectTourBpListByRmAdapter1;
import com.ralrotor.salesapps.Adapter.SelectTourBpListByRmForZmAdapter;
import com.ralrotor.salesapps.Adapter.SelectTourBpListByRmForZmAdapter1;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanOtherPlanWorkAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanTerritoryBreakUpNameAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.DistinctAreaNameResp;
import com.ralrotor.salesapps.Respo.OtherPlanWorkResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.RmInfo;
import com.ralrotor.salesapps.Respo.RmTpListInfo;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, radio-change and text listener: findViewControls registers it on the
 * input fields, the radio group and the partner search box, so onClick, onCheckedChanged and
 * onTextChanged all read and write the shared fields below. The item-click callback it also
 * implements has an empty body.
 */
public class RmTourPlanListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {
    MultiSelectBpPendingAdapter bpPendingAdapter;

    /**
     * Builds the single message dialog in onCreate. Its inflated views (Txt_Message, Img_ErrorMsg,
     * Rl_Ok, Pro_Progress and others) are kept as fields so each handler can rewrite the icon,
     * text and OK action and then call show on the same alertDialog.
     */
    AlertDialog.Builder AlertDialogBuilder;
    SelectTourBpListByRmAdapter selectTourBpListByRmAdapter;
    SelectTourBpListByRmAdapter1 selectTourBpListByRmAdapter1;

    RecyclerView lvBusinessPartner, Add_lvBusinessPartner;
    CustomerTypeAdapter adptCustType;
    CustomerTypeResp customerTypeResp;

    TourPlanOtherPlanWorkAdapter tourPlan_otherPlanWorkAdapter;
    TourPlanTerritoryBreakUpNameAdapter territoryBreakUpNameAdapter;
    TourPlanPatchAdapter tourPlan_patchAdapter;
    LinearLayout LL_SelectMarketNPatch;
    /**
     * Approval flag of an edited plan, read in findViewControls with String.valueOf on the intent
     * extra, so a missing extra becomes the text "null". The Rl_Submit save turns "1" into "0"
     * before sending it; a new plan always sends "0".
     */
    String TpApproved;
    LinearLayout llAreaWise, llSelectBM;
    MultiSelectRmAdapter multiSelectRmAdapter;

    DistinctAreaNameAdapter distinctAreaNameAdapter;
    DistinctAreaNameResp distinctAreaNameResp;

    /**
     * Customer type chosen in the type 1 list dialog; the customer-type search sends ID "1" when
     * no name was picked. selectedDistintAreaName keeps the bracketed List text saved by the area
     * dialog, for example "[A, B]", and goes as it is with every partner search.
     */
    String selectedCustTypeName = "", selectedDistintAreaName = "";
    String selectedCustTypeID = "", isAreaSelected = "", entityType = "";
    /**
     * Positions of the last tapped rows in the pickers; -1 means nothing tapped yet. They are only
     * stored, because the chosen item is read from the adapter at tap time.
     */
    int selectedCustTypePos = -1, selectedAreaNamePos = -1;

    /**
     * isUpdate comes from the launching intent and puts the screen in edit mode: details load on
     * start, a date pick does not regenerate the name or check duplicates, saves send the existing
     * TourPlanId, and removing a chosen partner leaves the search list untouched.
     */
    boolean isUpdate, isApproved;
    /**
     * Spinner items for the day-wise filter. Index 0 is a placeholder, and the customer-type
     * search sends an empty day while etDayWise still shows that placeholder text.
     */
    String[] Days = {"----Select----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Plan identity and current picks. TourPlanId is the string id from the intent, used by saves
     * when editing; patchID and otherPlanWorkID come from the patch and other-work pickers and go
     * with every search and save. otherPlanWorkID starts as "0", but the customer-type, patch,
     * area and by-employee radios set it to an empty string.
     */
    String TourPlanId = "", TourPlanDate = "", TourPlanName = "", terretorytypeID = "", patchID = "", otherPlanWorkID = "0", TerritoryBreakUpId = "";
    /**
     * Current plan kind, set by the radio handler: "0" customer type, "1" other field work, "2"
     * patch or beat, "3" area wise, "4" by employee. The details reply also sets it directly
     * before checking the matching radio.
     */
    String TourPlanType = "0";
    int patchPos = -1, otherPlanWorkPos = -1, selectedBpPendingPos = -1, selectedBpsPendingPos = -1;
    /**
     * Manager or employee ids held as a List's text, for example "[12, 34]". Searches strip the
     * brackets and spaces to send "12,34", area and patch loads send "12,34" as well, and the
     * by-employee save passes the text unchanged.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    String selectedBpsPendingName = "";
    String patchName = "";
    String otherPlanWorkName = "";
    TextView Txt_Message, Txt_LoadS;
    AlertDialog alertDialog;
    ApiManager apiManager;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    Display display;
    /**
     * Screen size in pixels from the default display, used to pick text sizes and layout
     * orientation here and in the picker dialogs. tourPlanId is an int taken from the employee
     * picked in by-employee mode and passed to the employee search and the by-employee save; it is
     * separate from the string TourPlanId.
     */
    int DisplyaWidth, DisplyaHeight, tourPlanId;
    TextView mBadgeCount;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Counts;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Submit, Rl_SavedTourPlan;
    TextView Txt_SBP, Txt_TP, TxtNoRecordFound, Txt_Empty, Txt_Ok, Txt_submit;
    AppCompatTextView Txt_PD, Txt_TPN, Txt_CusType, Txt_BusinessManager, Txt_BusinessManagers, Txt_DW, Txt_MarketDetail, Txt_Patch, Txt_OtherWork;
    AppCompatEditText etSearchBusinessPartner;
    AppCompatEditText etPreferredDay, etTPName, etCustType, etBusinessManager, etDayWise, etBusinessManagers;
    AppCompatEditText etPatch, etOtherWork, etMarketDetail;
    AppCompatSpinner spinnerDayWise;
    ImageView Img_Add;

    LinearLayout LL_CustomerType, LL_Patch, LL_OtherPlanWork, LL_SelectBp;
    RadioGroup radioGroup;
    RadioButton rb_Customertype, rb_Otherplanwork, rb_PatchOrBeat, rb_AreaWise, rb_ByRM;
    TextView tvSearch;
    TextView toolbar_title;
    Toolbar toolbar;
    RmInfo rmInfo;
    RmTpListInfo rmTpListInfo;

    /**
     * counterType records which manager picker was saved last: 1 after the type 1 dialog, whose
     * ids sit in Constants.AddMultipleAreaId, and 5 after type 5 or type 2, whose ids sit in
     * AddMultipleBpId; saves send the matching list. counter becomes 1 after the first Add or the
     * first search of a new plan, so the leftover selection is cleared just once.
     */
    int counterType = 0, counter = 0;
    TourPlanDetailResp tourPlanDetailResp;
    SearchBusiPartnerResp searchBusiPartnerResp;
    BpPendingResp bpPendingResp;
    TerritoryBreakupNameResp territoryBreakupNameResp;

    OtherPlanWorkResp otherPlanWorkResp;
    PatchResp patchResp;
    static final int RESULT_SELECT_BUSINESS_PARTNER = 1;
    SelectTourBpListByRmForZmAdapter selectTourBpListByRmForZmAdapter;
    SelectTourBpListByRmForZmAdapter1 selectTourBpListByRmForZmAdapter1;

    /**
     * Sets up the screen in dependency order: the ApiManager and its listener first, because
     * findViewControls already sends requests, then the shared dialog, then the views and the
     * initial manager load. Any exception during setup is only printed, which can leave the screen
     * partly wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_rmtour_plan_list);

            // The listener is attached before findViewControls runs, so replies to the requests it
            // sends reach SearchToutPlan.
            apiManager = new ApiManager(RmTourPlanListActivity.this);
            apiManager.setListener(new SearchToutPlan());
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The dialog is created once from the progress layout. The views taken from it below
            // are the ones that every message method rewrites before showing it.
            AlertDialogBuilder = new AlertDialog.Builder(RmTourPlanListActivity.this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            // The toolbar is looked up before findViewControls, because that method sets its title
            // and installs it as the support action bar; the getSupportActionBar check below
            // relies on that call having run.
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);
            findViewControls();
            if (getSupportActionBar() != null) {
                // Layout by width in pixels. Exactly 800 enlarges the text and lays the radios out
                // horizontally; any other width stacks the partner area and the radio group
                // vertically and rotates the add icon. For example 480 takes the first branch with
                // a title size of 15, and 1080 takes the last branch with 16.
                if (DisplyaWidth <= 500) {
                    Drawable icon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(icon);
                    toolbar_title.setTextSize(15);
                    Img_Add.setRotation(90);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    radioGroup.setOrientation(LinearLayout.VERTICAL);
                } else if (DisplyaWidth == 800) {
                    // The exact-800 branch uses size 20 for labels, 18 for the radios, 25 for the
                    // title and 23 for most inputs, while the market and multi-manager fields use
                    // 18.
                    Drawable icon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(icon);
                    Txt_TP.setTextSize(20);
                    Txt_PD.setTextSize(20);
                    Txt_TPN.setTextSize(20);
                    Txt_SBP.setTextSize(20);
                    Txt_CusType.setTextSize(20);
                    Txt_BusinessManager.setTextSize(20);
                    Txt_BusinessManagers.setTextSize(20);
                    Txt_DW.setTextSize(20);
                    Txt_LoadS.setTextSize(20);
                    tvSearch.setTextSize(20);
                    Txt_MarketDetail.setTextSize(20);
                    Txt_Patch.setTextSize(20);
                    Txt_OtherWork.setTextSize(20);
                    Txt_Empty.setTextSize(20);
                    TxtNoRecordFound.setTextSize(20);
                    Txt_submit.setTextSize(20);


                    rb_Customertype.setTextSize(18);
                    rb_Otherplanwork.setTextSize(18);
                    rb_PatchOrBeat.setTextSize(18);
                    rb_AreaWise.setTextSize(18);
                    rb_ByRM.setTextSize(18);

                    toolbar_title.setTextSize(25);

                    etPreferredDay.setTextSize(23);
                    etTPName.setTextSize(23);
                    etMarketDetail.setTextSize(18);
                    etPatch.setTextSize(23);
                    etOtherWork.setTextSize(23);
                    etCustType.setTextSize(23);
                    etBusinessManager.setTextSize(23);
                    etBusinessManagers.setTextSize(18);
                    etDayWise.setTextSize(23);
                    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    Drawable icon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(icon);
                    toolbar_title.setTextSize(16);
                    Img_Add.setRotation(90);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    radioGroup.setOrientation(LinearLayout.VERTICAL);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            // Loads the manager list for the picker dialogs according to the login designation.
            // NSM asks with id 205 and "BM"; ZM asks with 158 and shows the by-employee radio; any
            // other designation uses 101 and hides that radio. Each reply replaces bpPendingResp,
            // which the manager fields check before they open a picker.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                entityType = "BM";
                apiManager.GetBpPendingByNSM(205, "BM");
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                apiManager.GetBpPendingByZm(158);
                rb_ByRM.setVisibility(View.VISIBLE);
            } else {
                apiManager.GetBpPending(101);
                rb_ByRM.setVisibility(View.GONE);
            }


            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            // Hides the badge, count, logout, feedback and change-password icons, so the toolbar
            // shows only the title and the back arrow.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the day-wise spinner with Days and mirrors each selection into etDayWise. The spinner
     * is opened from a click on etDayWise, so the text field is what the search reads.
     */
    private void initView() {
        spinnerDayWise = findViewById(R.id.spinnerDayWise);
        spinnerDayWise.setAdapter(new SpinnerStringAdapter(RmTourPlanListActivity.this, R.layout.list_item_search_alert_dailog, Days));

        spinnerDayWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Android spinners normally report their initial selection once laid out, so
                    // etDayWise can read "----Select----" before the user chooses anything; the
                    // customer-type search checks for that text.
                    etDayWise.setText("" + spinnerDayWise.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the views, creates each list adapter once, wires the click listeners and starts the
     * initial loads. It runs from onCreate after apiManager and toolbar are set. In edit mode it
     * also reads the plan id, name, date and approval flag from the intent and requests the plan
     * details.
     */
    private void findViewControls() {
        // The selected-partner list is static on Constants, so without this it could still hold
        // rows from an earlier visit to this screen.
        Constants.selectedTourBusiPartnerId.clear();

        // Each adapter is created once and reused by every picker dialog and list; later filter,
        // addAll and clearAll calls change its contents in place.
        adptCustType = new CustomerTypeAdapter(RmTourPlanListActivity.this);
        tourPlan_otherPlanWorkAdapter = new TourPlanOtherPlanWorkAdapter(RmTourPlanListActivity.this);
        territoryBreakUpNameAdapter = new TourPlanTerritoryBreakUpNameAdapter(RmTourPlanListActivity.this);
        multiSelectRmAdapter = new MultiSelectRmAdapter(RmTourPlanListActivity.this);
        tourPlan_patchAdapter = new TourPlanPatchAdapter(RmTourPlanListActivity.this);
        selectTourBpListByRmAdapter1 = new SelectTourBpListByRmAdapter1(RmTourPlanListActivity.this);
        selectTourBpListByRmAdapter = new SelectTourBpListByRmAdapter(RmTourPlanListActivity.this);
        selectTourBpListByRmForZmAdapter = new SelectTourBpListByRmForZmAdapter(RmTourPlanListActivity.this);
        selectTourBpListByRmForZmAdapter1 = new SelectTourBpListByRmForZmAdapter1(RmTourPlanListActivity.this);
        bpPendingAdapter = new MultiSelectBpPendingAdapter(RmTourPlanListActivity.this);
        distinctAreaNameAdapter = new DistinctAreaNameAdapter(RmTourPlanListActivity.this);

        toolbar_title = findViewById(R.id.toolbar_title1);

        LL_SelectMarketNPatch = findViewById(R.id.LL_SelectMarketNPatch);
        etSearchBusinessPartner = findViewById(R.id.etSearchBusinessPartner);
        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan - Create");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        etPreferredDay = findViewById(R.id.etPreferredDay);
        etTPName = findViewById(R.id.etTPName);
        etCustType = findViewById(R.id.etCustType);
        etBusinessManager = findViewById(R.id.etBusinessManager);
        etBusinessManagers = findViewById(R.id.etBusinessManagers);
        tvSearch = findViewById(R.id.tvSearch);
        Rl_SavedTourPlan = findViewById(R.id.Rl_SavedTourPlan);
        etDayWise = findViewById(R.id.etDayWise);
        etMarketDetail = findViewById(R.id.etMarketDetail);
        etPatch = findViewById(R.id.etPatch);
        etOtherWork = findViewById(R.id.etOtherWork);

        LL_CustomerType = findViewById(R.id.LL_CustomerType);
        LL_Patch = findViewById(R.id.LL_Patch);
        LL_OtherPlanWork = findViewById(R.id.LL_OtherPlanWork);
        LL_SelectBp = findViewById(R.id.LL_SelectBp);

        radioGroup = findViewById(R.id.radioGroup);
        rb_Otherplanwork = findViewById(R.id.rb_Otherplanwork);
        rb_Customertype = findViewById(R.id.rb_Customertype);
        rb_PatchOrBeat = findViewById(R.id.rb_PatchOrBeat);
        rb_AreaWise = findViewById(R.id.rb_AreaWise);
        rb_ByRM = findViewById(R.id.rb_ByRM);

        Rl_Submit = findViewById(R.id.Rl_Submit);

        Txt_TP = findViewById(R.id.Txt_TP);
        Txt_LoadS = findViewById(R.id.Txt_LoadS);
        Txt_SBP = findViewById(R.id.Txt_SBP);
        Txt_PD = findViewById(R.id.Txt_PD);
        Txt_TPN = findViewById(R.id.Txt_TPN);
        Txt_CusType = findViewById(R.id.Txt_CusType);
        Txt_BusinessManager = findViewById(R.id.Txt_BusinessManager);
        Txt_BusinessManagers = findViewById(R.id.Txt_BusinessManagers);
        Txt_DW = findViewById(R.id.Txt_DW);
        Txt_MarketDetail = findViewById(R.id.Txt_MarketDetail);
        Txt_Patch = findViewById(R.id.Txt_Patch);
        Txt_OtherWork = findViewById(R.id.Txt_OtherWork);
        Txt_submit = findViewById(R.id.Txt_submit);

        Txt_Empty = findViewById(R.id.Txt_Empty);
        TxtNoRecordFound = findViewById(R.id.TxtNoRecordFound);
        Add_lvBusinessPartner = findViewById(R.id.Add_lvBusinessPartner);
        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        Img_Add = findViewById(R.id.Img_Add);
        llAreaWise = findViewById(R.id.llAreaWise);
        llSelectBM = findViewById(R.id.llSelectBM);

        // The search-result panel stays hidden until a partner search returns rows or an edited
        // plan brings in existing partners.
        LL_SelectBp.setVisibility(View.GONE);

        etDayWise.setOnClickListener(this);
        etPatch.setOnClickListener(this);
        etOtherWork.setOnClickListener(this);
        etPreferredDay.setOnClickListener(this);
        etCustType.setOnClickListener(this);
        etBusinessManager.setOnClickListener(this);
        etBusinessManagers.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etMarketDetail.setOnClickListener(this);
        Img_Add.setOnClickListener(this);
        Rl_SavedTourPlan.setOnClickListener(this);

        try {
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isApproved = getIntent().getBooleanExtra("isApproved", false);
            // Edit mode: id 20 loads the existing plan. Its reply fills the date and name, checks
            // the matching radio and preloads the chosen partners.
            if (isUpdate) {
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("tourPlanId"));
                TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                TpApproved = String.valueOf(getIntent().getSerializableExtra("tpapproved"));
                apiManager.GetTourPlanDetails(20, TourPlanId);
            }
            // Master lists for the pickers: customer types (8), other field work (147) and patches
            // for parent "0" (161). In patch mode the patch list is loaded again with the chosen
            // manager ids.
            apiManager.GetCustomerType(8);
            apiManager.GetOtherPlanWork(147);
            apiManager.GetPatchName(161, "0");
            // Registered here, so a radio checked later by the details reply runs onCheckedChanged
            // like a user tap and resets the fields before the partners are added.
            radioGroup.setOnCheckedChangeListener(this);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            // The upper list shows search results and the lower Add_lvBusinessPartner shows the
            // collected selection; by-employee mode swaps both adapters in onCheckedChanged.
            lvBusinessPartner.setLayoutManager(linearLayoutManager1);
            lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter);

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            Add_lvBusinessPartner.setLayoutManager(linearLayoutManager2);
            Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
            initView();
            etSearchBusinessPartner.addTextChangedListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view id. Picker fields open their dialog only when the backing
     * response holds a non-empty list, so taps before a reply arrives do nothing. tvSearch checks
     * the inputs that TourPlanType needs and then searches, or saves at once in mode "1"; Img_Add
     * copies the selection into the lower list; Rl_Submit saves. Any exception is printed and the
     * tap is ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etMarketDetail) {
                if (distinctAreaNameResp != null && distinctAreaNameResp.listDistinctAreaNameInfo != null && distinctAreaNameResp.listDistinctAreaNameInfo.size() > 0) {
                    showDistinctAreaListViewDialog("Select Area Name", etMarketDetail, 1);
                }
            } else if (id == R.id.etPreferredDay) {
                showPreferredDayPickerDialog();
            } else if (id == R.id.etPatch) {
                if (patchResp != null && patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                    showListViewDialog("Select Patch Name", etPatch, 2);
                }
            } else if (id == R.id.etOtherWork) {
                if (otherPlanWorkResp != null && otherPlanWorkResp.listOtherPlanWorkInfo != null && otherPlanWorkResp.listOtherPlanWorkInfo.size() > 0) {
                    showListViewDialog("Select Other Plan Work", etOtherWork, 3);
                }
            } else if (id == R.id.etDayWise) {
                spinnerDayWise.performClick();
            } else if (id == R.id.etCustType) {
                if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    showListViewDialog("Select Customer Type", etCustType, 1);
                }
            } else if (id == R.id.etBusinessManager) {
                // In by-employee mode the manager field opens the employee picker (type 2) backed
                // by multiSelectRmAdapter. Other modes open the multi-select manager picker (type
                // 1); etBusinessManagers uses type 5, which stores picks in the AddMultipleBp
                // lists instead.
                if (TourPlanType.equals("4")) {
                    showListBusinessPartnerDialog("Select Employee", etBusinessManager, 2);
                } else if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManager, 1);
                }
            } else if (id == R.id.etBusinessManagers) {
                if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    showListBusinessPartnerDialog("Select Business Manager", etBusinessManagers, 5);
                }
            } else if (id == R.id.tvSearch) {
                String otherWrk = etOtherWork.getText().toString().toString().trim();
                String preferredDay = etPreferredDay.getText().toString().trim();
                String TPName = etTPName.getText().toString().trim();
                // Customer type comes from the name stored by the picker, not from etCustType's
                // text.
                String customerType = selectedCustTypeName;
                String dayWise = etDayWise.getText().toString().toString().trim();
                String patch = etPatch.getText().toString().toString().trim();
                String businessManager = etBusinessManager.getText().toString().toString().trim();
                String areaName = etMarketDetail.getText().toString().toString().trim();

                // Other-field-work mode: tvSearch reads "Submit" here and saves at once with id
                // 149, and it needs the preferred day and the other work. The partner list sent is
                // Constants.selectedTourBusiPartnerId, which the switch to this mode empties.
                if (TourPlanType.equals("1")) {
                    if (Utils.isEmpty(preferredDay)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        // Each validation message reuses the shared dialog: error icon shown, OK
                        // shown, spinner hidden, and OK bound again to a plain dismiss.
                        Txt_Message.setText("Select Preferred Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        if (Utils.isEmpty(otherWrk)) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Other Field Work!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            // The list sent as areas or managers is the static Constants list
                            // itself, chosen by counterType: 1 sends AddMultipleAreaId, and any
                            // other value sends AddMultipleBpId.
                            ArrayList<String> SelectedAreaOrBp = new ArrayList<>();
                            if (counterType == 1) {
                                SelectedAreaOrBp = Constants.AddMultipleAreaId;
                            } else {
                                SelectedAreaOrBp = Constants.AddMultipleBpId;
                            }

                            // Editing passes the stored TourPlanId and TpApproved; a new plan
                            // passes "0" for both.
                            if (isUpdate) {
                                apiManager.GetTourPlanSaveByRMZM(149, TourPlanId, TPName, preferredDay, TourPlanType, patchID, otherPlanWorkID, TpApproved, Constants.selectedTourBusiPartnerId, SelectedAreaOrBp);
                            } else {
                                apiManager.GetTourPlanSaveByRMZM(149, "0", TPName, preferredDay, TourPlanType, patchID, otherPlanWorkID, "0", Constants.selectedTourBusiPartnerId, SelectedAreaOrBp);
                            }

                        }
                    }
                } else if (TourPlanType.equals("0")) {
                    // Customer-type mode needs a manager and a preferred day. The checks run in
                    // that order, so only the first missing one is reported.
                    if (Utils.isEmpty(businessManager)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Business Partner!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Utils.isEmpty(preferredDay)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Preferred Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    } else {
                        // With no customer type picked, selectedCustTypeID becomes "1" and stays
                        // "1" for later searches until a type is picked or the other-work, patch
                        // or area radio empties it.
                        if (Utils.isEmpty(customerType)) {
                            selectedCustTypeID = "1";
                        }
                        // When the day spinner still shows its placeholder, an empty day is sent.
                        // Manager ids go without brackets or spaces, so "[12, 34]" becomes
                        // "12,34".
                        if (etDayWise.getText().toString().equalsIgnoreCase("----Select----")) {
                            apiManager.GetTourplanSearchBPAdvanceByRm(157, selectedCustTypeID, "", TourPlanType, patchID, preferredDay, selectedBpPendingID.replace("[", "").replace("]", "").replace(" ", ""), selectedDistintAreaName);
                        } else {
                            apiManager.GetTourplanSearchBPAdvanceByRm(157, selectedCustTypeID, dayWise, TourPlanType, patchID, preferredDay, selectedBpPendingID.replace("[", "").replace("]", "").replace(" ", ""), selectedDistintAreaName);
                        }
                    }
                } else if (TourPlanType.equals("2")) {
                    // Patch mode needs a day and a patch. Unlike mode "0", the etDayWise text is
                    // passed as it stands.
                    if (Utils.isEmpty(preferredDay)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Preferred Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Utils.isEmpty(patch)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Patch / Beat Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    } else {
                        apiManager.GetTourplanSearchBPAdvanceByRm(157, selectedCustTypeID, dayWise, TourPlanType, patchID, preferredDay, selectedBpPendingID.replace("[", "").replace("]", "").replace(" ", ""), selectedDistintAreaName);
                    }
                } else if (TourPlanType.equals("3")) {
                    // Area mode needs a day and an area. The area filter travels as
                    // selectedDistintAreaName, the bracketed list text kept by the area dialog,
                    // not the cleaned etMarketDetail text.
                    if (Utils.isEmpty(preferredDay)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Preferred Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    } else if (Utils.isEmpty(areaName)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Area Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    } else {
                        apiManager.GetTourplanSearchBPAdvanceByRm(157, selectedCustTypeID, dayWise, TourPlanType, patchID, preferredDay, selectedBpPendingID.replace("[", "").replace("]", "").replace(" ", ""), selectedDistintAreaName);
                    }
                } else if (TourPlanType.equals("4")) {
                    // By-employee mode needs the employee and the day. It then searches with id
                    // 216, using the login employee id, session id, device id and the tourPlanId
                    // taken from the picked employee.
                    if (Utils.isEmpty(businessManager)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Business Partner!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Utils.isEmpty(preferredDay)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Preferred Day!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        apiManager.GetTourplanSearchRmByZm(216, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), tourPlanId);
                    }
                }

            } else if (id == R.id.Img_Add) {
                // Copies the current selection into a fresh adapter for the lower list and shows
                // the submit button; an empty selection changes nothing. counter is set so the
                // next search of a new plan keeps the selection.
                if (TourPlanType.equals("4")) {
                    if (Constants.selectedTourBusiPartnerIdByZm.size() != 0) {
                        Txt_Empty.setVisibility(View.GONE);
                        Rl_Submit.setVisibility(View.VISIBLE);
                        selectTourBpListByRmForZmAdapter1 = new SelectTourBpListByRmForZmAdapter1(RmTourPlanListActivity.this);
                        selectTourBpListByRmForZmAdapter1.addAll(Constants.selectedTourBusiPartnerIdByZm);
                        Add_lvBusinessPartner.setAdapter(selectTourBpListByRmForZmAdapter1);
                        counter = 1;
                    }
                } else {
                    if (Constants.selectedTourBusiPartnerId.size() != 0) {
                        Txt_Empty.setVisibility(View.GONE);
                        Rl_Submit.setVisibility(View.VISIBLE);
                        selectTourBpListByRmAdapter1 = new SelectTourBpListByRmAdapter1(RmTourPlanListActivity.this);
                        selectTourBpListByRmAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                        Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
                        counter = 1;
                    }
                }

            } else if (id == R.id.Rl_Submit) {
                // Saving needs a non-empty selection for the current mode. By-employee mode sends
                // the ids from selectedTourBusiPartnerIdByZm with id 217, and the other modes send
                // the partner objects with id 149.
                String TPName1 = etTPName.getText().toString();
                String preferredDay1 = etPreferredDay.getText().toString();
                if (TourPlanType.equals("4")) {
                    if (Constants.selectedTourBusiPartnerIdByZm.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Please select at least 12 Business Partner from search result.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Each chosen row's int partner id becomes a string, so rows with ids 5
                        // and 9 give ["5", "9"].
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < Constants.selectedTourBusiPartnerIdByZm.size(); i++) {
                            list.add(String.valueOf(Constants.selectedTourBusiPartnerIdByZm.get(i).getBusinessPartnerId()));
                        }
                        if (isUpdate) {
                            // When editing, an approved flag "1" is sent as "0" and any other
                            // value is sent unchanged. The field itself is changed, so a retried
                            // save sends "0" again.
                            if (TpApproved.equals("1")) {
                                TpApproved = "0";
                            }
                            apiManager.GetTourPlanSaveByRMForZM(217, TourPlanId, tourPlanId, TPName1, preferredDay1, TourPlanType, patchID, otherPlanWorkID, TpApproved, list, selectedBpPendingID);
                        } else {
                            apiManager.GetTourPlanSaveByRMForZM(217, "0", tourPlanId, TPName1, preferredDay1, TourPlanType, patchID, otherPlanWorkID, "0", list, selectedBpPendingID);
                        }
                    }
                } else {
                    if (Constants.selectedTourBusiPartnerId.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Please select at least 12 Business Partner from search result.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        ArrayList<String> SelectedAreaOrBp = new ArrayList<>();
                        if (counterType == 1) {
                            SelectedAreaOrBp = Constants.AddMultipleAreaId;
                        } else {
                            SelectedAreaOrBp = Constants.AddMultipleBpId;
                        }

                        if (isUpdate) {
                            if (TpApproved.equals("1")) {
                                TpApproved = "0";
                            }
                            apiManager.GetTourPlanSaveByRMZM(149, TourPlanId, TPName1, preferredDay1, TourPlanType, patchID, otherPlanWorkID, TpApproved, Constants.selectedTourBusiPartnerId, SelectedAreaOrBp);
                        } else {
                            apiManager.GetTourPlanSaveByRMZM(149, "0", TPName1, preferredDay1, TourPlanType, patchID, otherPlanWorkID, "0", Constants.selectedTourBusiPartnerId, SelectedAreaOrBp);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker that starts at the date in etPreferredDay, or at today when the field is
     * empty, with past days blocked. If the current text does not parse as dd/MM/yyyy, the
     * exception is caught and no picker appears.
     */
    private void showPreferredDayPickerDialog() {
        try {
            Calendar todayDate = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            if (Utils.isNotEmpty(etPreferredDay.getText().toString().trim())) {
                c.setTime(sdf.parse(etPreferredDay.getText().toString()));
            }

            DatePickerDialog preferredDayPickerDialog = new DatePickerDialog(RmTourPlanListActivity.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // DatePicker months are zero-based, the same convention Calendar.set expects,
                    // so the values pass through unchanged.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, month, day);
                    String dates = sdf.format(newDate.getTime());
                    etPreferredDay.setText("" + dates);

                    // The full weekday name uses the device's default locale and is stored in
                    // PreferenceManager, while the date text uses sdf with a fixed English locale.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
                    String dayWise = simpleDateformat.format(newDate.getTime());
                    PreferenceManager.putDayWise(dayWise);

                    // For a new plan, the name becomes "TPN" plus the date digits without slashes
                    // (eight digits for dd/MM/yyyy). A ZM login stores the date with dashes for
                    // the employee-list request, and a duplicate check (id 18) runs for that name
                    // and date. Edit mode skips all three; the details reply also disables the
                    // date field.
                    if (!isUpdate) {
                        etTPName.setText("TPN" + dates.replace("/", ""));

                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                            TourPlanDate = dates.replace("/", "-");
                        }

                        apiManager.TourPlanCheckDuplicate(18, "0", etTPName.getText().toString(), etPreferredDay.getText().toString());
                    }
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
            // setMinDate uses the current moment, so today stays selectable while earlier days are
            // blocked.
            preferredDayPickerDialog.getDatePicker().setMinDate(todayDate.getTimeInMillis());
            preferredDayPickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Filters the upper result list as the user types. By-employee mode filters the static
     * RmTpListInfo list, and other modes filter the last partner search reply; typing before any
     * search reaches a null reply, and that exception is caught and printed.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            if (TourPlanType.equals("4")) {
                selectTourBpListByRmForZmAdapter.filter(charSequence.toString(), RmTpListInfo.getRmTpListInfoInfo());
            } else {
                selectTourBpListByRmAdapter.filter(charSequence.toString(), (ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * The handlers below share one reply shape: a JSON object whose named property holds a string
     * that is itself a JSON array, and its first element is read with Gson into a response class
     * with Status, StatusMsg and a list. Here a SUCCESS status refills the territory-breakup
     * adapter, and anything else shows StatusMsg.
     */
    private void GetTerritoryBreakupNameResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("Get_Offline_TerritoryBreakUp_Type_FareResult");
            // The adapter is emptied before parsing, so a failed or empty reply leaves it empty
            // rather than stale.
            territoryBreakUpNameAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            territoryBreakupNameResp = new Gson().fromJson(jsonArray.get(0).toString(), TerritoryBreakupNameResp.class);
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                    territoryBreakUpNameAdapter.addAll((ArrayList) territoryBreakupNameResp.listTerritoryBreakupNameInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The OK action compares the dialog text with the exact invalid-session
                        // message. On a match it opens the login screen and finishes this one;
                        // otherwise it just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Parses patches (id 161). The request is sent at start with "0" and again in patch mode with
     * the chosen manager ids. Each reply replaces the adapter contents and patchResp, which the
     * patch field's click check reads.
     */
    private void GetPatchNameResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("Get_Patch_By_EmployeeIdResult");
            tourPlan_patchAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            patchResp = new Gson().fromJson(jsonArray.get(0).toString(), PatchResp.class);
            if (patchResp != null && patchResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                    tourPlan_patchAdapter.addAll((ArrayList) patchResp.listPatchInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String Message = patchResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Parses other-field-work entries (id 147) into otherPlanWorkResp and its adapter. The
     * other-work field opens its picker only once this holds a non-empty list.
     */
    private void GetOtherPlanWorkResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("OtherFieldWork_GetResult");
            tourPlan_otherPlanWorkAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            otherPlanWorkResp = new Gson().fromJson(jsonArray.get(0).toString(), OtherPlanWorkResp.class);
            if (otherPlanWorkResp != null && otherPlanWorkResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (otherPlanWorkResp.listOtherPlanWorkInfo != null && otherPlanWorkResp.listOtherPlanWorkInfo.size() > 0) {
                    tourPlan_otherPlanWorkAdapter.addAll((ArrayList) otherPlanWorkResp.listOtherPlanWorkInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = otherPlanWorkResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Parses customer types (id 8). Unlike the patch and other-work handlers, it does not clear
     * the adapter first, and a failing status shows StatusMsg without the invalid-session check.
     */
    private void GetCustomerTypeResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("Master_CustomerTypeResult");
            JSONArray jsonArray = new JSONArray(Result);
            customerTypeResp = new Gson().fromJson(jsonArray.get(0).toString(), CustomerTypeResp.class);

            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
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
     * Handles the duplicate check sent after a date pick. Status "ERROR" shows that the plan
     * already exists, and on OK the save button, search button, customer-type field and day field
     * are disabled and greyed. Any other status enables them again, so picking a different date
     * brings the form back.
     */
    private void TourPlanCheckDuplicateResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String Result = jsonObject.getString("TourPlan_CheckDuplicate_By_Date_v2Result");
            JSONArray jsonArray = new JSONArray(Result);
            CommonResp commonResp = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp.Status.equalsIgnoreCase("ERROR")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Tour Plan Already Created!");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Rl_SavedTourPlan.setEnabled(false);
                        Rl_SavedTourPlan.setBackgroundResource(R.drawable.dialog_select_qty_enable);
                        tvSearch.setBackgroundResource(R.drawable.dialog_select_qty_enable);
                        etCustType.setEnabled(false);
                        etDayWise.setEnabled(false);
                        tvSearch.setEnabled(false);
                        alertDialog.dismiss();
                    }
                });
            } else {
                Rl_SavedTourPlan.setBackgroundResource(R.drawable.dialog_ok_rounded);
                tvSearch.setBackgroundResource(R.drawable.dialog_ok_rounded);
                Rl_SavedTourPlan.setEnabled(true);
                tvSearch.setEnabled(true);
                etDayWise.setEnabled(true);
                etCustType.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single-select picker for customer type (1), patch (2) or other field work (3). It builds a
     * new dialog on each call, and the local alertDialog hides the shared field of the same name
     * inside this method. Typing filters the shared adapter against the full list in the matching
     * response; a tap stores the id and name, fills the field and closes.
     */
    private void showListViewDialog(String title, final AppCompatEditText editText, final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RmTourPlanListActivity.this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final EditText etSearch = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // Only the adapter for the shown type is reset to its full list every time the dialog
        // opens. The caller checks only the list for the chosen type.
        if (type == 1) {
            adptCustType.filter("", (ArrayList) customerTypeResp.listCustomerTypeInfo);
        } else if (type == 2) {
            tourPlan_patchAdapter.filter("", (ArrayList) patchResp.listPatchInfo);
        } else if (type == 3) {
            tourPlan_otherPlanWorkAdapter.filter("", (ArrayList) otherPlanWorkResp.listOtherPlanWorkInfo);
        }

        if (type == 1) {
            listView.setAdapter(adptCustType);
        } else if (type == 2) {
            listView.setAdapter(tourPlan_patchAdapter);
        } else if (type == 3) {
            listView.setAdapter(tourPlan_otherPlanWorkAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                } else if (type == 2) {
                    tourPlan_patchAdapter.filter(s.toString(), (ArrayList) patchResp.listPatchInfo);
                } else if (type == 3) {
                    tourPlan_otherPlanWorkAdapter.filter(s.toString(), (ArrayList) otherPlanWorkResp.listOtherPlanWorkInfo);
                }

            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                if (type == 1) {
                    selectedCustTypePos = pos;
                    // pos is a position in the adapter as the list shows it, so after filtering it
                    // is looked up in the adapter rather than in the response list.
                    selectedCustTypeID = adptCustType.getItem(pos).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(pos).CustomerTypeName;

                    setSelectedItem(editText, selectedCustTypeName);
                } else if (type == 2) {
                    patchPos = pos;
                    patchID = (tourPlan_patchAdapter.getItem(pos).TerritoryMarketDetailId);
                    patchName = tourPlan_patchAdapter.getItem(pos).TerritoryMarketName;
                    setSelectedItem(editText, patchName);
                } else if (type == 3) {
                    otherPlanWorkPos = pos;
                    otherPlanWorkID = (tourPlan_otherPlanWorkAdapter.getItem(pos).OtherFieldWorkId);
                    otherPlanWorkName = tourPlan_otherPlanWorkAdapter.getItem(pos).OtherFieldWorkName;
                    setSelectedItem(editText, otherPlanWorkName);
                }
                alertDialog.dismiss();

                // Clearing the search after dismissing runs the watcher once more with empty text,
                // which leaves the adapter unfiltered.
                etSearch.setText("");
            }
        });
    }

    /**
     * Multi-select area picker, opened from the market field once an area list has loaded. Taps
     * toggle each row's isSelected and add or remove its AreaName in the static
     * Constants.DistinctAreaName, and the save icon copies that list's text into
     * selectedDistintAreaName and the field. Picks survive closing and reopening, because only
     * radio changes clear the static list.
     */
    private void showDistinctAreaListViewDialog(String title, final AppCompatEditText editText, final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RmTourPlanListActivity.this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final EditText etSearch = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        final ImageView Img_Save = (ImageView) dialogView.findViewById(R.id.Img_Save);
        tvTitle.setText(title);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // Rows from the last area reply are handed to the adapter each time the picker opens; the
        // area request (id 163) is sent when a manager picker is saved.
        distinctAreaNameAdapter.addAll((ArrayList) distinctAreaNameResp.listDistinctAreaNameInfo);
        if (type == 1) {
            listView.setAdapter(distinctAreaNameAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    if (distinctAreaNameResp.listDistinctAreaNameInfo != null) {
                        distinctAreaNameAdapter.filter(s.toString(), (ArrayList) distinctAreaNameResp.listDistinctAreaNameInfo);
                    }
                }

            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list text keeps its brackets and ", " separators: picks A and B give "[A,
                // B]" in selectedDistintAreaName, while the field shows "A,B".
                String itemName = String.valueOf(Constants.DistinctAreaName);
                selectedDistintAreaName = itemName + "";
                setSelectedItem(editText, selectedDistintAreaName.replace("[", "").replace("]", "").replace(", ", ","));
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (type == 1) {
                    selectedAreaNamePos = pos;
                    // Toggles the row and mirrors it into the static list; removal uses
                    // List.remove by value, which drops the first equal name.
                    distinctAreaNameAdapter.getItem(pos).isSelected = distinctAreaNameAdapter.getItem(pos).isSelected ? false : true;
                    distinctAreaNameAdapter.notifyDataSetChanged();
                    if (distinctAreaNameAdapter.getItem(pos).isSelected) {
                        Constants.DistinctAreaName.add(distinctAreaNameAdapter.getItem(pos).AreaName);
                    } else {
                        Constants.DistinctAreaName.remove(distinctAreaNameAdapter.getItem(pos).AreaName);
                    }
                }
            }
        });
    }

    /**
     * Manager and employee picker. Types 1 and 5 are multi-select over bpPendingResp and store
     * picks in the AddMultipleArea lists (type 1) or the AddMultipleBp lists (type 5); type 2
     * lists employees from rmInfo and takes one tap. Saving joins the picks, fills the field and
     * asks for areas under those managers with id 163. In patch mode every tap commits at once and
     * asks for patches instead.
     */
    private void showListBusinessPartnerDialog(String title, final AppCompatEditText editText, final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RmTourPlanListActivity.this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog searchDialog = alertDialogBuilder.show();
        final EditText etSearch = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        final ImageView Img_Save = (ImageView) dialogView.findViewById(R.id.Img_Save);
        tvTitle.setText(title);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        // Each opening clears every row's isSelected and rebuilds the adapter from the response,
        // while the Constants lists keep the picks from earlier openings.
        if (bpPendingResp.listBpPendingInfo != null) {
            bpPendingAdapter.clearAll();
            for (int i = 0; i < bpPendingResp.listBpPendingInfo.size(); i++) {
                if (bpPendingResp.listBpPendingInfo.get(i).isSelected) {
                    bpPendingResp.listBpPendingInfo.get(i).isSelected = false;
                }
            }
            bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
        }

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        } else if (type == 5) {
            listView.setAdapter(bpPendingAdapter);
        } else if (type == 2) {
            listView.setAdapter(multiSelectRmAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                } else if (type == 5) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                } else if (type == 2) {
                    if (rmInfo.lstRmInfos != null) {
                        multiSelectRmAdapter.filter(s.toString(), rmInfo.lstRmInfos);
                    }
                }


            }

        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving with no picks shows the shared message dialog; the picker dialog itself
                // is still dismissed below.
                if (type == 1) {
                    if (Constants.AddMultipleAreaName.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("" + "Select atleast one business manager");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Example: picks with ids 12 and 34 give selectedBpPendingID "[12, 34]",
                        // and the area request gets "12,34". counterType 1 then makes saves send
                        // AddMultipleAreaId.
                        String itemName = String.valueOf(Constants.AddMultipleAreaName);
                        selectedBpPendingName = itemName + "";
                        String itemID = String.valueOf(Constants.AddMultipleAreaId);
                        selectedBpPendingID = itemID + "";
                        setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));
                        apiManager.GetDistinctAreaNameByParent(163, selectedBpPendingID.replace("[", "").replace("]", "").replace(", ", ","));
                        counterType = 1;
                    }
                } else if (type == 5) {
                    if (Constants.AddMultipleBpName.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("" + "Select atleast one business manager");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Type 5 stores names in selectedBpsPendingName but ids in the same
                        // selectedBpPendingID as type 1, so whichever save or tap sets it last
                        // decides the ids that searches use.
                        String itemName = String.valueOf(Constants.AddMultipleBpName);
                        selectedBpsPendingName = itemName + "";
                        String itemID = String.valueOf(Constants.AddMultipleBpId);
                        selectedBpPendingID = itemID + "";
                        setSelectedItem(editText, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                        apiManager.GetDistinctAreaNameByParent(163, selectedBpPendingID.replace("[", "").replace("]", "").replace(", ", ","));
                        counterType = 5;
                    }
                } else if (type == 2) {
                    // Type 2 normally closes on the tap itself. This branch repeats the same
                    // commit from the already filled AddMultipleBp lists and also sets counterType
                    // to 5.
                    if (Constants.AddMultipleBpName.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("" + "Select atleast one business manager");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        String itemName = String.valueOf(Constants.AddMultipleBpName);
                        selectedBpsPendingName = itemName + "";
                        String itemID = String.valueOf(Constants.AddMultipleBpId);
                        selectedBpPendingID = itemID + "";
                        setSelectedItem(editText, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                        apiManager.GetDistinctAreaNameByParent(163, selectedBpPendingID.replace("[", "").replace("]", "").replace(", ", ","));
                        counterType = 5;
                    }
                }
                searchDialog.dismiss();
                etSearch.setText("");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (type == 1) {
                    // Toggles the tapped manager and adds or removes its EmployeeDetail and
                    // EmployeeId in the AddMultipleArea lists; removal by value drops the first
                    // equal entry.
                    bpPendingAdapter.getItem(pos).isSelected = bpPendingAdapter.getItem(pos).isSelected ? false : true;
                    bpPendingAdapter.notifyDataSetChanged();
                    if (bpPendingAdapter.getItem(pos).isSelected) {
                        Constants.AddMultipleAreaName.add(bpPendingAdapter.getItem(pos).EmployeeDetail);
                        Constants.AddMultipleAreaId.add(bpPendingAdapter.getItem(pos).EmployeeId);
                    } else {
                        Constants.AddMultipleAreaName.remove(bpPendingAdapter.getItem(pos).EmployeeDetail);
                        Constants.AddMultipleAreaId.remove(bpPendingAdapter.getItem(pos).EmployeeId);
                    }
                    selectedBpPendingPos = pos;

                } else if (type == 5) {
                    bpPendingAdapter.getItem(pos).isSelected = bpPendingAdapter.getItem(pos).isSelected ? false : true;
                    bpPendingAdapter.notifyDataSetChanged();
                    if (bpPendingAdapter.getItem(pos).isSelected) {
                        Constants.AddMultipleBpName.add(bpPendingAdapter.getItem(pos).EmployeeDetail);
                        Constants.AddMultipleBpId.add(bpPendingAdapter.getItem(pos).EmployeeId);
                    } else {
                        Constants.AddMultipleBpName.remove(bpPendingAdapter.getItem(pos).EmployeeDetail);
                        Constants.AddMultipleBpId.remove(bpPendingAdapter.getItem(pos).EmployeeId);
                    }

                    selectedBpsPendingPos = pos;
                } else if (type == 2) {
                    // An employee pick replaces the lists with one entry, named in the form "First
                    // Last (Code)". It records that employee's tourPlanId for the employee search
                    // and save, fills the field and closes at once.
                    multiSelectRmAdapter.notifyDataSetChanged();
                    Constants.AddMultipleBpName.clear();
                    Constants.AddMultipleBpId.clear();
                    Constants.AddMultipleBpName.add((multiSelectRmAdapter.getItem(pos).getFirstName() + " " + multiSelectRmAdapter.getItem(pos).getLastName() + " " + "(" + multiSelectRmAdapter.getItem(pos).getEmployeeCode() + ")" + ""));
                    Constants.AddMultipleBpId.add(String.valueOf(multiSelectRmAdapter.getItem(pos).getEmployeeId()));
                    tourPlanId = (multiSelectRmAdapter.getItem(pos).getTourPlanId());
                    selectedBpsPendingPos = pos;
                    searchDialog.dismiss();
                    etSearch.setText("");
                    String itemName = String.valueOf(Constants.AddMultipleBpName);
                    selectedBpsPendingName = itemName + "";
                    String itemID = String.valueOf(Constants.AddMultipleBpId);
                    selectedBpPendingID = itemID + "";
                    setSelectedItem(editText, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                }

                // Patch mode commits on each tap: the lists' text is written to the field, patches
                // are requested for those ids, the dialog closes and all four Constants lists are
                // emptied, so a tap picks exactly the rows ticked so far.
                if (TourPlanType.equals("2")) {
                    if (type == 1) {
                        String itemName = String.valueOf(Constants.AddMultipleAreaName);
                        selectedBpPendingName = itemName + "";
                        String itemID = String.valueOf(Constants.AddMultipleAreaId);
                        selectedBpPendingID = itemID + "";
                        setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));
                    } else {
                        String itemName = String.valueOf(Constants.AddMultipleBpName);
                        selectedBpsPendingName = itemName + "";
                        String itemID = String.valueOf(Constants.AddMultipleBpId);
                        selectedBpPendingID = itemID + "";
                        setSelectedItem(editText, selectedBpsPendingName.replace("[", "").replace("]", "").replace(", ", ","));
                    }

                    apiManager.GetPatchName(161, selectedBpPendingID.replace("[", "").replace("]", "").replace(", ", ","));
                    searchDialog.dismiss();
                    etSearch.setText("");

                    Constants.AddMultipleAreaName.clear();
                    Constants.AddMultipleAreaId.clear();
                    Constants.AddMultipleBpName.clear();
                    Constants.AddMultipleBpId.clear();
                }
            }
        });
    }

    private void setSelectedItem(EditText editText, String text) {
        editText.setText("" + text);
    }

    /**
     * Any child activity that returns RESULT_OK closes this screen as well; other result codes
     * keep it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Runs on each radio change, including ones made by the details reply. It first points both
     * lists back at the partner adapters. Each branch then shows the panel for its plan kind, sets
     * TourPlanType, empties the values of the other kinds, hides the result list and submit
     * button, and clears the static selections.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        try {
            lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter);
            Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
            if (i == R.id.rb_Otherplanwork) {
                LL_OtherPlanWork.setVisibility(View.VISIBLE);
                LL_CustomerType.setVisibility(View.GONE);
                LL_Patch.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                llSelectBM.setVisibility(View.GONE);

                // Other-work mode needs no partner search, so the search button is relabelled
                // Submit and onClick saves from it directly.
                TourPlanType = "1";
                selectedCustTypeID = "";
                selectedCustTypeName = "";
                etCustType.setText("");

                selectedBpPendingName = "";
                selectedBpPendingID = "";
                etBusinessManager.setText("");

                etBusinessManagers.setText(selectedBpPendingName);

                patchID = "";
                patchName = "";
                etPatch.setText("");

                tvSearch.setText("Submit");

                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);
                Constants.DistinctAreaName.clear();

                Constants.AddMultipleBpName.clear();
                Constants.AddMultipleBpId.clear();
                Constants.selectedTourBusiPartnerId.clear();

                Constants.AddMultipleAreaName.clear();
                Constants.AddMultipleAreaId.clear();
            } else if (i == R.id.rb_Customertype) {
                LL_CustomerType.setVisibility(View.VISIBLE);
                LL_Patch.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);
                llSelectBM.setVisibility(View.VISIBLE);

                TourPlanType = "0";
                patchID = "";
                patchName = "";
                etPatch.setText("");

                otherPlanWorkID = "";
                otherPlanWorkName = "";
                etOtherWork.setText("");

                selectedBpsPendingName = "";
                selectedBpPendingID = "";
                selectedBpPendingName = "";
                selectedBpPendingID = "";
                etBusinessManagers.setText("");
                // etBusinessManager gets the name that was just emptied, which clears it. A ZM
                // login also gets back the label and hint that the by-employee radio changes to
                // Employee.
                etBusinessManager.setText(selectedBpPendingName);
                tvSearch.setText("Search");

                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);

                Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListByRmAdapter1.clearAll();
                Constants.DistinctAreaName.clear();
                Txt_Empty.setVisibility(View.VISIBLE);

                Constants.AddMultipleAreaName.clear();
                Constants.AddMultipleAreaId.clear();
                Constants.AddMultipleBpName.clear();
                Constants.AddMultipleBpId.clear();

                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                    Txt_BusinessManager.setText("Business Manager");
                    etBusinessManager.setHint("Select Business Manager");
                }

            } else if (i == R.id.rb_PatchOrBeat) {
                LL_Patch.setVisibility(View.VISIBLE);
                LL_CustomerType.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);

                TourPlanType = "2";
                selectedCustTypeID = "";
                selectedCustTypeName = "";
                etCustType.setText("");

                otherPlanWorkID = "";
                otherPlanWorkName = "";
                etOtherWork.setText("");

                selectedBpPendingName = "";
                selectedBpPendingID = "";
                etBusinessManager.setText("");

                selectedBpsPendingName = "";
                selectedBpPendingID = "";

                etBusinessManagers.setText("");
                tvSearch.setText("Search");
                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);

                Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListByRmAdapter1.clearAll();
                Constants.DistinctAreaName.clear();
                Txt_Empty.setVisibility(View.VISIBLE);


                Constants.AddMultipleAreaName.clear();
                Constants.AddMultipleAreaId.clear();
                Constants.AddMultipleBpName.clear();
                Constants.AddMultipleBpId.clear();

                llSelectBM.setVisibility(View.VISIBLE);

            } else if (i == R.id.rb_AreaWise) {
                llAreaWise.setVisibility(View.VISIBLE);
                LL_Patch.setVisibility(View.GONE);
                LL_CustomerType.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);

                // Area mode clears the area lists but leaves the AddMultipleBp lists and
                // etBusinessManagers as they are.
                TourPlanType = "3";
                selectedCustTypeID = "";
                selectedCustTypeName = "";

                patchID = "";
                patchName = "";
                etPatch.setText("");

                etCustType.setText(selectedCustTypeName);

                otherPlanWorkID = "";
                otherPlanWorkName = "";
                etOtherWork.setText("");

                selectedBpPendingName = "";
                selectedBpPendingID = "";
                etBusinessManager.setText("");
                tvSearch.setText("Search");
                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);
                Constants.DistinctAreaName.clear();

                Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListByRmAdapter1.clearAll();
                Txt_Empty.setVisibility(View.VISIBLE);


                Constants.AddMultipleAreaName.clear();
                Constants.AddMultipleAreaId.clear();
                llSelectBM.setVisibility(View.VISIBLE);

            } else if (i == R.id.rb_ByRM) {
                LL_Patch.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                LL_CustomerType.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);
                llSelectBM.setVisibility(View.VISIBLE);

                // By-employee mode relabels the manager field and switches both lists to the
                // employee adapters. Any other radio change switches them back to the partner
                // adapters.
                TourPlanType = "4";
                patchID = "";
                patchName = "";
                etPatch.setText("");

                otherPlanWorkID = "";
                otherPlanWorkName = "";
                etOtherWork.setText("");

                selectedBpsPendingName = "";
                selectedBpPendingID = "";
                selectedBpPendingName = "";
                selectedBpPendingID = "";
                etBusinessManagers.setText("");
                etBusinessManager.setText(selectedBpPendingName);
                Txt_BusinessManager.setText("Employee");
                etBusinessManager.setHint("Select Employee");
                tvSearch.setText("Search");
                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);

                Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListByRmAdapter1.clearAll();
                // The employee adapters are cleared too; Constants.selectedTourBusiPartnerIdByZm
                // itself is emptied by the next successful employee search.
                selectTourBpListByRmForZmAdapter1.clearAll();
                Constants.DistinctAreaName.clear();
                Txt_Empty.setVisibility(View.VISIBLE);


                Constants.AddMultipleAreaName.clear();
                Constants.AddMultipleAreaId.clear();

                Constants.AddMultipleBpName.clear();
                Constants.AddMultipleBpId.clear();

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                lvBusinessPartner.setLayoutManager(linearLayoutManager1);
                lvBusinessPartner.setAdapter(selectTourBpListByRmForZmAdapter);

                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                Add_lvBusinessPartner.setLayoutManager(linearLayoutManager2);
                Add_lvBusinessPartner.setAdapter(selectTourBpListByRmForZmAdapter1);
                // Requests the employee list (id 215) for this login and TourPlanDate.
                // TourPlanDate comes from the intent when editing, or, for a ZM login, from a date
                // picked before choosing this radio; otherwise it is empty.
                apiManager.GetRmList(215, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), TourPlanType, TourPlanDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every ApiManager reply for this screen and routes it by the request id passed with
     * the call. Failures go to the same handlers, which parse the failure body like a normal
     * reply, or print the exception when it does not parse. Ids 215, 216 and 217 also pass the
     * response code, because those handlers judge success by code 200 instead of a Status field.
     * Unlisted ids are ignored.
     */
    class SearchToutPlan implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int ApiId, int ResponseCode, String response) {
            if (ApiId == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (ApiId == 18) {
                TourPlanCheckDuplicateResponseHandle(response);
            } else if (ApiId == 141) {
                GetTerritoryBreakupNameResponseHandle(response);
            } else if (ApiId == 161) {
                GetPatchNameResponseHandle(response);
            } else if (ApiId == 147) {
                GetOtherPlanWorkResponseHandle(response);
            } else if (ApiId == 157) {
                GetTourplanSearchBPAdvanceResponseHandle(response);
            } else if (ApiId == 149) {
                GetTourPlanSaveResponseHandle(response);
            } else if (ApiId == 20) {
                GetTourPlanDetailsResponseHandle(response);
            } else if (ApiId == 101) {
                GetBpPendingResponseHandle(response);
            } else if (ApiId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (ApiId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (ApiId == 163) {
                GetDistinctAreaNameResponseHandle(response);
            } else if (ApiId == 215) {
                GetRmListResponseHandle(response, ResponseCode);
            } else if (ApiId == 216) {
                GetTourplanSearchRmForZmResponseHandle(response, ResponseCode);
            } else if (ApiId == 217) {
                GetTourPlanSaveByRMForZMResponseHandle(response, ResponseCode);
            }

        }

        @Override
        public void onApiFailure(int ApiId, int ResponseCode, String response) {
            if (ApiId == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (ApiId == 18) {
                TourPlanCheckDuplicateResponseHandle(response);
            } else if (ApiId == 141) {
                GetTerritoryBreakupNameResponseHandle(response);
            } else if (ApiId == 161) {
                GetPatchNameResponseHandle(response);
            } else if (ApiId == 147) {
                GetOtherPlanWorkResponseHandle(response);
            } else if (ApiId == 157) {
                GetTourplanSearchBPAdvanceResponseHandle(response);
            } else if (ApiId == 149) {
                GetTourPlanSaveResponseHandle(response);
            } else if (ApiId == 20) {
                GetTourPlanDetailsResponseHandle(response);
            } else if (ApiId == 101) {
                GetBpPendingResponseHandle(response);
            } else if (ApiId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (ApiId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            } else if (ApiId == 163) {
                GetDistinctAreaNameResponseHandle(response);

            } else if (ApiId == 215) {
                GetRmListResponseHandle(response, ResponseCode);
            } else if (ApiId == 216) {
                GetTourplanSearchRmForZmResponseHandle(response, ResponseCode);
            } else if (ApiId == 217) {
                GetTourPlanSaveByRMForZMResponseHandle(response, ResponseCode);
            }
        }

        /**
         * Nothing runs when a request ends; the handlers above make all the screen updates.
         */
        @Override
        public void onApiFinish(int ApiId, int ResponseCode, String response) {

        }
    }


    /**
     * Handles the partner search (id 157). When rows already in the plan
     * (listSelectedBusiPartnerInfo) are present, they are shown in place of the full result. Patch
     * mode replaces the selection with every shown row, ticked. Other modes tick each planned row
     * and append it through AssOrRemoveBp, or, when there are none, tick the result rows whose id
     * is already selected.
     */
    private void GetTourplanSearchBPAdvanceResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("TourPlan_Search_BusinessPartner_4_RMZMResult");
            // Results are emptied before parsing, so a failed reply leaves the upper list empty.
            selectTourBpListByRmAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result.toString());
            searchBusiPartnerResp = new Gson().fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    TxtNoRecordFound.setVisibility(View.GONE);
                    etSearchBusinessPartner.setVisibility(View.VISIBLE);
                    LL_SelectBp.setVisibility(View.VISIBLE);
                    if (searchBusiPartnerResp.listSelectedBusiPartnerInfo != null && searchBusiPartnerResp.listSelectedBusiPartnerInfo.size() > 0) {
                        selectTourBpListByRmAdapter.addAll((ArrayList) searchBusiPartnerResp.listSelectedBusiPartnerInfo);
                    } else {
                        selectTourBpListByRmAdapter.addAll((ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);
                    }

                    if (TourPlanType.equals("2")) {
                        Constants.selectedTourBusiPartnerId.clear();
                        if (searchBusiPartnerResp.listSelectedBusiPartnerInfo != null) {
                            for (int a = 0; a < searchBusiPartnerResp.listSelectedBusiPartnerInfo.size(); a++) {
                                searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a).isSelected = true;
                                selectTourBpListByRmAdapter.notifyDataSetChanged();
                                Constants.selectedTourBusiPartnerId.add(searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a));
                            }
                        } else {
                            for (int a = 0; a < searchBusiPartnerResp.listBusiPartnerInfo.size(); a++) {
                                searchBusiPartnerResp.listBusiPartnerInfo.get(a).isSelected = true;
                                selectTourBpListByRmAdapter.notifyDataSetChanged();
                                Constants.selectedTourBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(a));
                            }
                        }
                    } else {
                        if (searchBusiPartnerResp.listSelectedBusiPartnerInfo != null) {
                            for (int a = 0; a < searchBusiPartnerResp.listSelectedBusiPartnerInfo.size(); a++) {
                                searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a).isSelected = true;
                                selectTourBpListByRmAdapter.notifyDataSetChanged();

                                if (searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a).isSelected) {
                                    AssOrRemoveBp(searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a).isSelected, searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a), Integer.parseInt(searchBusiPartnerResp.listSelectedBusiPartnerInfo.get(a).BusinessPartnerId));
                                }
                            }
                        } else {
                            // The first search of a new plan empties any leftover selection, and
                            // counter then stays 1. After that, rows whose id matches a selected
                            // one are ticked; for example, a selected id "17" ticks result "17"
                            // through String.equals.
                            if (!isUpdate && counter == 0) {
                                counter = 1;
                                Constants.selectedTourBusiPartnerId.clear();
                            }
                            if (Constants.selectedTourBusiPartnerId.size() != 0) {
                                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                                    String xCode = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                                    for (int a = 0; a < Constants.selectedTourBusiPartnerId.size(); a++) {
                                        if ((Constants.selectedTourBusiPartnerId.get(a).BusinessPartnerId).equals(xCode)) {
                                            searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                etSearchBusinessPartner.setVisibility(View.GONE);
                Txt_Message.setText("" + searchBusiPartnerResp.StatusMsg);
                TxtNoRecordFound.setText("" + searchBusiPartnerResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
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
     * Handles the employee-wise search (id 216). A 200 reply is a JSON array that
     * rmTpListInfo.fromJson loads into the static RmTpListInfo list, which fills the upper list.
     * The by-employee selection is emptied first, and then each returned row is ticked and added
     * through AssOrRemoveBpByZm, so a new search starts with all rows chosen. Any other code shows
     * the last partner search's StatusMsg.
     */
    private void GetTourplanSearchRmForZmResponseHandle(String json, int respCode) {
        try {
            selectTourBpListByRmForZmAdapter.clearAll();
            if (respCode == 200) {
                Constants.selectedTourBusiPartnerIdByZm.clear();
                TxtNoRecordFound.setVisibility(View.GONE);
                etSearchBusinessPartner.setVisibility(View.VISIBLE);
                LL_SelectBp.setVisibility(View.VISIBLE);
                rmTpListInfo.fromJson(new JSONArray(json));

                if (RmTpListInfo.lstRmTpListInfoInfos != null && RmTpListInfo.lstRmTpListInfoInfos.size() > 0) {
                    selectTourBpListByRmForZmAdapter.addAll(RmTpListInfo.getRmTpListInfoInfo());
                } else {
                    selectTourBpListByRmForZmAdapter.addAll(RmTpListInfo.getRmTpListInfoInfo());
                }

                if (TourPlanType.equals("2")) {
                    Constants.selectedTourBusiPartnerIdByZm.clear();
                    if (RmTpListInfo.lstRmTpListInfoInfos != null) {
                        for (int a = 0; a < RmTpListInfo.getRmTpListInfoInfo().size(); a++) {
                            RmTpListInfo.lstRmTpListInfoInfos.get(a).isSelected = true;
                            selectTourBpListByRmForZmAdapter.notifyDataSetChanged();
                            Constants.selectedTourBusiPartnerIdByZm.add(RmTpListInfo.lstRmTpListInfoInfos.get(a));
                        }
                    } else {
                        for (int a = 0; a < RmTpListInfo.lstRmTpListInfoInfos.size(); a++) {
                            RmTpListInfo.lstRmTpListInfoInfos.get(a).isSelected = true;
                            selectTourBpListByRmForZmAdapter.notifyDataSetChanged();
                            Constants.selectedTourBusiPartnerIdByZm.add(RmTpListInfo.lstRmTpListInfoInfos.get(a));
                        }
                    }
                } else {
                    if (RmTpListInfo.lstRmTpListInfoInfos != null) {
                        for (int a = 0; a < RmTpListInfo.lstRmTpListInfoInfos.size(); a++) {
                            RmTpListInfo.lstRmTpListInfoInfos.get(a).isSelected = true;
                            selectTourBpListByRmForZmAdapter.notifyDataSetChanged();

                            if (RmTpListInfo.lstRmTpListInfoInfos.get(a).isSelected) {
                                AssOrRemoveBpByZm(RmTpListInfo.lstRmTpListInfoInfos.get(a).isSelected, RmTpListInfo.lstRmTpListInfoInfos.get(a), RmTpListInfo.lstRmTpListInfoInfos.get(a).getBusinessPartnerId());
                            }
                        }
                    } else {
                        if (!isUpdate && counter == 0) {
                            counter = 1;
                            Constants.selectedTourBusiPartnerIdByZm.clear();
                        }
                        if (Constants.selectedTourBusiPartnerIdByZm.size() != 0) {
                            for (int i = 0; i < RmTpListInfo.lstRmTpListInfoInfos.size(); i++) {
                                int xCode = RmTpListInfo.lstRmTpListInfoInfos.get(i).getBusinessPartnerId();
                                for (int a = 0; a < Constants.selectedTourBusiPartnerIdByZm.size(); a++) {
                                    if ((Constants.selectedTourBusiPartnerIdByZm.get(a).getBusinessPartnerId() == xCode)) {
                                        RmTpListInfo.lstRmTpListInfoInfos.get(i).isSelected = true;
                                    }
                                }
                            }
                        }
                    }


                }


            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                etSearchBusinessPartner.setVisibility(View.GONE);
                Txt_Message.setText("" + searchBusiPartnerResp.StatusMsg);
                TxtNoRecordFound.setText("" + searchBusiPartnerResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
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
     * Adds a partner to the static selection or removes it. true appends busiPartnerInfo; false
     * removes the first entry whose BusinessPartnerId parses to xCodePos1 and stops. Example: with
     * selection ids "4", "9", "9" and xCodePos1 9, the selection becomes "4", "9". A non-numeric
     * id in the list throws NumberFormatException to the caller.
     */
    public void AssOrRemoveBp(boolean str, BusiPartnerInfo busiPartnerInfo, int xCodePos1) {
        selectTourBpListByRmAdapter.notifyDataSetChanged();
        if (str) {
            Constants.selectedTourBusiPartnerId.add(busiPartnerInfo);
        } else {
            if (Constants.selectedTourBusiPartnerId.size() > 0) {
                for (int i = 0; i < Constants.selectedTourBusiPartnerId.size(); i++) {
                    int xCode = Integer.parseInt(Constants.selectedTourBusiPartnerId.get(i).BusinessPartnerId);
                    if (xCodePos1 == xCode) {
                        Constants.selectedTourBusiPartnerId.remove(Constants.selectedTourBusiPartnerId.get(i));
                        break;
                    }
                }
            }
        }
    }

    /**
     * By-employee counterpart of AssOrRemoveBp. It compares the int ids from getBusinessPartnerId
     * directly, so no parsing is involved.
     */
    public void AssOrRemoveBpByZm(boolean str, RmTpListInfo busiPartnerInfo, int xCodePos1) {
        selectTourBpListByRmForZmAdapter.notifyDataSetChanged();
        if (str) {
            Constants.selectedTourBusiPartnerIdByZm.add(busiPartnerInfo);
        } else {
            if (Constants.selectedTourBusiPartnerIdByZm.size() > 0) {
                for (int i = 0; i < Constants.selectedTourBusiPartnerIdByZm.size(); i++) {
                    int xCode = Constants.selectedTourBusiPartnerIdByZm.get(i).getBusinessPartnerId();
                    if (xCodePos1 == xCode) {
                        Constants.selectedTourBusiPartnerIdByZm.remove(Constants.selectedTourBusiPartnerIdByZm.get(i));
                        break;
                    }
                }
            }
        }
    }


    /**
     * Removes one chosen partner from the lower list. List.remove(Object) drops the first entry
     * equal to rmTpListInfo, a new adapter is built from what remains, and Txt_Empty appears once
     * nothing is left. For a new plan it also unticks the search row with the same id, compared
     * ignoring case; in edit mode the upper list is left alone.
     */
    public void RemoveExistingData(BusiPartnerInfo rmTpListInfo, String xCode) {
        try {
            if (isUpdate) {
                Constants.selectedTourBusiPartnerId.remove(rmTpListInfo);
                selectTourBpListByRmAdapter1 = new SelectTourBpListByRmAdapter1(RmTourPlanListActivity.this);
                selectTourBpListByRmAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
                if (Constants.selectedTourBusiPartnerId.size() == 0) {
                    Constants.selectedTourBusiPartnerId.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId.equalsIgnoreCase(xCode)) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = false;
                        selectTourBpListByRmAdapter.notifyDataSetChanged();
                    }
                }

                Constants.selectedTourBusiPartnerId.remove(rmTpListInfo);
                selectTourBpListByRmAdapter1 = new SelectTourBpListByRmAdapter1(RmTourPlanListActivity.this);
                selectTourBpListByRmAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
                if (Constants.selectedTourBusiPartnerId.size() == 0) {
                    Constants.selectedTourBusiPartnerId.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * By-employee counterpart of RemoveExistingData. It works on selectedTourBusiPartnerIdByZm and
     * the static RmTpListInfo rows and compares ids as ints.
     */
    public void RemoveExistingDataZM(RmTpListInfo rmTpListInfo, int zxCode) {
        try {
            if (isUpdate) {
                Constants.selectedTourBusiPartnerIdByZm.remove(rmTpListInfo);
                selectTourBpListByRmForZmAdapter1 = new SelectTourBpListByRmForZmAdapter1(RmTourPlanListActivity.this);
                selectTourBpListByRmForZmAdapter1.addAll(Constants.selectedTourBusiPartnerIdByZm);
                Add_lvBusinessPartner.setAdapter(selectTourBpListByRmForZmAdapter1);
                if (Constants.selectedTourBusiPartnerIdByZm.size() == 0) {
                    Constants.selectedTourBusiPartnerIdByZm.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < RmTpListInfo.lstRmTpListInfoInfos.size(); i++) {
                    if (RmTpListInfo.lstRmTpListInfoInfos.get(i).getBusinessPartnerId() == zxCode) {
                        RmTpListInfo.lstRmTpListInfoInfos.get(i).isSelected = false;
                        selectTourBpListByRmForZmAdapter.notifyDataSetChanged();
                    }
                }

                Constants.selectedTourBusiPartnerIdByZm.remove(rmTpListInfo);
                selectTourBpListByRmForZmAdapter1 = new SelectTourBpListByRmForZmAdapter1(RmTourPlanListActivity.this);
                selectTourBpListByRmForZmAdapter1.addAll(Constants.selectedTourBusiPartnerIdByZm);
                Add_lvBusinessPartner.setAdapter(selectTourBpListByRmForZmAdapter1);
                if (Constants.selectedTourBusiPartnerIdByZm.size() == 0) {
                    Constants.selectedTourBusiPartnerIdByZm.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the save (id 149). SUCCESS shows the success dialog, whose OK closes the screen;
     * another status shows StatusMsg; a reply that does not parse gets the fixed retry message.
     */
    private void GetTourPlanSaveResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String Result = jsonObject.getString("TourPlan_Save_By_RMZMResult");
            JSONArray jsonArray = new JSONArray(Result);
            CommonResp commonResp = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = commonResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage("Could not save the tour plan. Please try again.");
        }
    }

    /**
     * Handles the by-employee save (id 217). Code 200 shows the raw reply body as the success
     * text; other codes read the "Message" property of a JSON object; anything that does not parse
     * gets the fixed retry message.
     */
    private void GetTourPlanSaveByRMForZMResponseHandle(String json, int responseCode) {
        try {
            if (responseCode == 200) {
                showSuccessMessage(json);
            } else {

                JSONObject jsonObject = new JSONObject(json);
                String Message = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage("Could not save the tour plan. Please try again.");
        }
    }

    /**
     * Shows the shared dialog as an error with the given text; OK only dismisses it.
     */
    private void showErrorMessage(String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog.show();
        Txt_Message.setText(message);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the shared dialog as a success, with the done icon and the add-more button hidden. OK
     * sets result code 2 for the caller, finishes, and empties the AddMultiple lists and
     * selectedTourBusiPartnerId so the next visit starts empty; selectedTourBusiPartnerIdByZm and
     * DistinctAreaName are left as they are. finish does not stop the statements after it, so the
     * clears still run.
     */
    public void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setResult(2);
                    finish();
                    Constants.AddMultipleAreaName.clear();
                    Constants.AddMultipleAreaId.clear();
                    Constants.selectedTourBusiPartnerId.clear();

                    Constants.AddMultipleBpName.clear();
                    Constants.AddMultipleBpId.clear();

                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the plan details (id 20) in edit mode, using the first entry of tourPlanInfo. It
     * fills and locks the date and name, sets TourPlanType and checks the matching radio, then
     * loads the plan's partners into the selection and the lower list.
     */
    private void GetTourPlanDetailsResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String Result = jsonObject.getString("TourPlan_Get_List_By_TourPlanId_v2Result");
            selectTourBpListByRmAdapter1.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            tourPlanDetailResp = new Gson().fromJson(jsonArray.get(0).toString(), TourPlanDetailResp.class);
            if (tourPlanDetailResp != null && tourPlanDetailResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourPlanDetailResp.tourPlanInfo != null) {
                    Constants.selectedTourBusiPartnerId.clear();
                    // Dashes in the stored date become slashes so the field matches the dd/MM/yyyy
                    // form the date picker parses.
                    etPreferredDay.setText(Utils.isNotEmpty("" + tourPlanDetailResp.tourPlanInfo.get(0).TourPlanDate.replace("-", "/")) ? "" + tourPlanDetailResp.tourPlanInfo.get(0).TourPlanDate.replace("-", "/") : "");
                    etTPName.setText(Utils.isNotEmpty(tourPlanDetailResp.tourPlanInfo.get(0).TourPlanName) ? tourPlanDetailResp.tourPlanInfo.get(0).TourPlanName : "");
                    // The date and name of an existing plan are fixed: the date field is disabled,
                    // and both fields are dimmed to half opacity.
                    etPreferredDay.setClickable(false);
                    etPreferredDay.setEnabled(false);
                    etPreferredDay.setAlpha(.5f);
                    etPreferredDay.setTextColor(getResources().getColor(R.color.black));
                    etTPName.setTextColor(getResources().getColor(R.color.black));
                    etTPName.setAlpha(.5f);

                    // Checking a radio that was not already checked runs onCheckedChanged, which
                    // clears Constants.selectedTourBusiPartnerId. The partners are added only
                    // after this, so they survive; moving the loop above the radio check would
                    // wipe them. A type outside "0" to "4" checks no radio.
                    TourPlanType = tourPlanDetailResp.tourPlanInfo.get(0).TourPlanType;
                    if (TourPlanType.equals("0")) {
                        rb_Customertype.setChecked(true);
                    } else if (TourPlanType.equals("1")) {
                        rb_Otherplanwork.setChecked(true);
                    } else if (TourPlanType.equals("2")) {
                        rb_PatchOrBeat.setChecked(true);
                    } else if (TourPlanType.equals("3")) {
                        rb_AreaWise.setChecked(true);
                    } else if (TourPlanType.equals("4")) {
                        rb_ByRM.setChecked(true);
                    }
                    if (tourPlanDetailResp.listBusiPartnerInfo != null) {
                        for (int i = 0; i < tourPlanDetailResp.listBusiPartnerInfo.size(); i++) {
                            (Constants.selectedTourBusiPartnerId).add(tourPlanDetailResp.listBusiPartnerInfo.get(i));
                        }
                        if (Constants.selectedTourBusiPartnerId.size() != 0) {
                            LL_SelectBp.setVisibility(View.VISIBLE);
                            Rl_Submit.setVisibility(View.VISIBLE);
                            Txt_Empty.setVisibility(View.GONE);
                            selectTourBpListByRmAdapter1 = new SelectTourBpListByRmAdapter1(RmTourPlanListActivity.this);
                            selectTourBpListByRmAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                            Add_lvBusinessPartner.setAdapter(selectTourBpListByRmAdapter1);
                        }
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = tourPlanDetailResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Handles the manager list for logins other than NSM and ZM (id 101), filling bpPendingResp
     * and the manager adapter. Unlike the ZM and NSM handlers, it does not clear the adapter
     * first. On the invalid-session text, stored preferences are cleared before the login screen
     * opens.
     */
    private void GetBpPendingResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");

            JSONArray jsonArray = new JSONArray(Result);
            bpPendingResp = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Handles the employee list (id 215). Code 200 parses the JSON array through rmInfo and adds
     * its rows to the employee adapter used by the type 2 picker; other codes show a fixed
     * no-record message.
     */
    private void GetRmListResponseHandle(String json, int respCode) {
        try {
            if (respCode == 200) {
                rmInfo.fromJson(new JSONArray(json));
                multiSelectRmAdapter.addAll(rmInfo.getRmInfo());

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = "" + "No Recode Found";
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(RmTourPlanListActivity.this, UserLogin.class);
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
     * ZM manager list (id 158): clears the manager adapter, then fills it and bpPendingResp again
     * from the reply.
     */
    private void GetBpPendingByZMResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            bpPendingAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            bpPendingResp = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * NSM manager list (id 205, requested with "BM"): same flow as the ZM handler, read from its
     * own result property.
     */
    private void GetBpPendingByNSMResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            bpPendingAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(Result);
            bpPendingResp = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RmTourPlanListActivity.this, UserLogin.class));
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
     * Handles the areas under the saved managers (id 163). A non-empty SUCCESS list in
     * distinctAreaNameResp lets the market field open the area picker; another status shows
     * StatusMsg with a plain OK.
     */
    private void GetDistinctAreaNameResponseHandle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            String Result = jsonObject.getString("get_Distinct_BusinessPartner_Area_EmployeeWise_By_ParentResult");
            JSONArray jsonArray = new JSONArray(Result);
            distinctAreaNameResp = new Gson().fromJson(jsonArray.get(0).toString(), DistinctAreaNameResp.class);

            if (distinctAreaNameResp != null && distinctAreaNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (distinctAreaNameResp.listDistinctAreaNameInfo != null && distinctAreaNameResp.listDistinctAreaNameInfo.size() > 0) {
                    distinctAreaNameAdapter.addAll((ArrayList) distinctAreaNameResp.listDistinctAreaNameInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message = distinctAreaNameResp.StatusMsg;
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
