/*
 * Lets a user create or edit a tour plan: they pick a preferred date, choose one of four plan
 * types, look up business partners and save the plan with the partners they chose. Every server
 * call goes through ApiManager with an integer request code. Every reply comes back to the inner
 * SearchToutPlan listener, which uses that code to pick a handler. Each handler parses the JSON
 * into a response object, fills an adapter or the form, or shows the shared message dialog. The
 * selected partners and selected area names live in static lists on Constants, so several methods
 * here clear, fill and read the same lists. TourPlanType decides which fields the search button
 * checks and which request it sends.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.ralrotor.salesapps.Adapter.SelectTourBpListAdapter;
import com.ralrotor.salesapps.Adapter.SelectTourBpListAdapter1;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanOtherPlanWorkAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanTerritoryBreakUpNameAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.DistinctAreaNameResp;
import com.ralrotor.salesapps.Respo.OtherPlanWorkResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click, text-change and radio-group listener, so findViewControls
 * registers views with `this` and the matching callbacks below branch on the view id or the
 * checked id.
 */
public class TourPlanSearchActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    AppCompatSpinner spinnerDayWise;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog, inflated from the progressdialog layout, serves for every error and success
     * message. Each use resets its icon, its OK row and its OK listener before showing it, because
     * the previous use may have left them set differently.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ApiManager apiManager;
    Display display;
    /**
     * Width of the default display in pixels. It is read once in onCreate and used to pick text
     * sizes and orientations for the main layout and the pick-list dialogs.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView Img_Add;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    ImageView mIconBadge;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    RelativeLayout Rl_SavedTourPlan;
    AppCompatEditText etMarketDetail;
    AppCompatEditText etOtherWork;
    AppCompatEditText etPatch;
    AppCompatEditText etDayWise;
    AppCompatEditText etTPName;
    AppCompatEditText etPreferredDay;
    AppCompatEditText etCustType;
    AppCompatEditText etSearchBusinessPartner;
    LinearLayout LL_CustomerType;
    LinearLayout LL_Patch;
    LinearLayout LL_OtherPlanWork;
    LinearLayout LL_SelectBp;
    RadioGroup radioGroup;
    RadioButton rb_Customertype;
    RadioButton rb_Otherplanwork;
    RadioButton rb_PatchOrBeat;
    RadioButton rb_AreaWise;
    LinearLayout llAreaWise;
    TextView tvSearch;
    /**
     * Id of the chosen customer type. It is set by the customer-type pick list and sent with every
     * business-partner search, whatever the plan type. It is reset to empty when switching to any
     * type other than customer type.
     */
    String selectedCustTypeID = "";
    String isAreaSelected = "";
    /**
     * The type "0" search checks this name, not the text of etCustType, to decide whether a
     * customer type was picked.
     */
    String selectedCustTypeName = "";
    /**
     * Holds the area-name list in its bracketed string form, for example "[North, East]", and is
     * sent as-is to the search request; only the text field shows the cleaned form.
     */
    String selectedDistintAreaName = "";
    CustomerTypeResp customerTypeResp;
    CustomerTypeAdapter adptCustType;
    DistinctAreaNameAdapter distinctAreaNameAdapter;
    DistinctAreaNameResp distinctAreaNameResp;
    RecyclerView Add_lvBusinessPartner;
    RecyclerView lvBusinessPartner;
    /**
     * Row positions of the last pick in each list dialog, -1 meaning nothing picked yet; they are
     * recorded but the search and save requests use the ids instead.
     */
    int selectedCustTypePos = -1;
    int selectedAreaNamePos = -1;
    /**
     * Index 0 is a placeholder. For a customer-type search, a day-wise field that still reads it
     * is sent as an empty day.
     */
    String[] Days = {"----Select----","Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Filled only in update mode from the launching intent. New plans are saved with the literal
     * id "0" instead.
     */
    String TourPlanId = "";
    String TourPlanDate = "";
    String TourPlanName = "";

    boolean isUpdate, isApproved;

    PatchResp patchResp;
    OtherPlanWorkResp otherPlanWorkResp;
    TourPlanDetailResp tourPlanDetailResp;
    TourPlanTerritoryBreakUpNameAdapter territoryBreakUpNameAdapter;
    TourPlanPatchAdapter tourPlan_patchAdapter;
    TourPlanOtherPlanWorkAdapter tourPlan_otherPlanWorkAdapter;
    SelectTourBpListAdapter selectTourBpListAdapter;
    SelectTourBpListAdapter1 selectTourBpListAdapter1;
    String terretorytypeID = "";

    static final int RESULT_SELECT_BUSINESS_PARTNER = 1;
    TerritoryBreakupNameResp territoryBreakupNameResp;
    /**
     * Id of the chosen patch, taken from TerritoryMarketDetailId of the picked row. It is sent
     * with every search and save and reset to empty when another plan type is chosen.
     */
    String patchID = "";
    /**
     * Id of the chosen other field work. It starts as "0", so a new plan saved without a pick
     * sends "0". A radio change to any other type sets it to empty.
     */
    String otherPlanWorkID = "0";
    RelativeLayout Rl_Submit;
    /**
     * Result of the last business-partner search. It is the full source list that the filter box
     * narrows and that RemoveExistingData scans to untick a removed partner, so it stays null
     * until the first search reply arrives.
     */
    SearchBusiPartnerResp searchBusiPartnerResp;
    TextView TxtNoRecordFound, Txt_submit, Txt_Empty;
    // "0" customer type, "1" other plan work, "2" patch / beat, "3" area wise
    String TourPlanType = "0";
    LinearLayout LL_SelectMarketNPatch;

    int patchPos = -1;
    int otherPlanWorkPos = -1;
    String patchName="";
    String otherPlanWorkName="";
    AppCompatTextView Txt_PD, Txt_TPN, Txt_CusType, Txt_DW, Txt_MarketDetail, Txt_Patch, Txt_OtherWork;
    TextView Txt_TP, Txt_LoadS, Txt_SBP;
    /**
     * Approval flag text from the intent in update mode. The submit button turns a "1" into "0"
     * before saving an edited plan, and new plans always send "0".
     */
    String TpApproved;
    /**
     * Sets the content view, builds the shared message dialog and the ApiManager, then finds the
     * views and starts the lookups. Finally it adjusts sizes for the display width. Any exception
     * during setup is printed and the screen stays as far as it got.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_tour_plan_search);
            // Display.getWidth and getHeight give the raw size in pixels, and only the width is
            // used below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The dialog's inner views are looked up from the inflated dialogView, not the
            // activity, so later code can change the message, icon and OK row of the one shared
            // dialog.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);
            apiManager = new ApiManager(this);
            // All responses for this screen come back through this listener, so it must be set
            // before findViewControls issues the first requests.
            apiManager.setListener(new SearchToutPlan());

            // The toolbar must already be found here, because findViewControls calls
            // setSupportActionBar on it. The size tweaks below need the fields found inside this
            // call, so the order cannot be swapped.
            findViewControls();
            if (getSupportActionBar() != null) {
                // A 480-pixel-wide display takes this branch: a title size of 15, a rotated add
                // icon and vertical partner and radio layouts. Exactly 800 takes the next branch,
                // and any other width, such as 1080, takes the last one, which repeats this one
                // except for a title size of 16.
                if (DisplyaWidth <= 500) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(15);
                    Img_Add.setRotation(90);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    radioGroup.setOrientation(LinearLayout.VERTICAL);
                } else if (DisplyaWidth == 800) {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    Txt_TP.setTextSize(20);
                    Txt_PD.setTextSize(20);
                    Txt_TPN.setTextSize(20);
                    Txt_SBP.setTextSize(20);
                    Txt_CusType.setTextSize(20);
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
                    toolbar_title.setTextSize(25);
                    etPreferredDay.setTextSize(23);
                    etTPName.setTextSize(23);
                    etMarketDetail.setTextSize(18);
                    etPatch.setTextSize(23);
                    etOtherWork.setTextSize(23);
                    etCustType.setTextSize(23);
                    etDayWise.setTextSize(23);

                    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    Drawable d = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(d);
                    toolbar_title.setTextSize(16);
                    Img_Add.setRotation(90);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    radioGroup.setOrientation(LinearLayout.VERTICAL);
                }
            }
            // The toolbar's up arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the day-wise spinner from Days and mirrors each selection into etDayWise as text.
     * Tapping etDayWise opens this spinner, so the text field is what the search reads.
     */
    private void initView()
    {spinnerDayWise = (AppCompatSpinner)findViewById(R.id.spinnerDayWise);
        SpinnerStringAdapter adapter = new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, Days);
        spinnerDayWise.setAdapter(adapter);

        spinnerDayWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Copies the selected entry as plain text, the placeholder included. That is
                    // why the customer-type search compares the field against "----Select----".
                    etDayWise.setText("" + spinnerDayWise.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Creates the list adapters, finds and wires every form view, reads the launch mode and fires
     * the lookup requests. The adapters are created first because response handlers fill them and
     * may run once the requests are sent.
     */
    private void findViewControls() {
        try {

            adptCustType = new CustomerTypeAdapter(this);
            tourPlan_otherPlanWorkAdapter=new TourPlanOtherPlanWorkAdapter(this);
            distinctAreaNameAdapter=new DistinctAreaNameAdapter(this);
            territoryBreakUpNameAdapter=new TourPlanTerritoryBreakUpNameAdapter(this);
            tourPlan_patchAdapter = new TourPlanPatchAdapter(this);
            selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
            selectTourBpListAdapter = new SelectTourBpListAdapter(this);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            LL_SelectMarketNPatch=(LinearLayout) findViewById(R.id.LL_SelectMarketNPatch);
            etSearchBusinessPartner = (AppCompatEditText) findViewById(R.id.etSearchBusinessPartner);

            // The default toolbar title is blanked and the text goes in the custom toolbar_title
            // view. The toolbar then becomes the support action bar, which onCreate relies on when
            // it checks getSupportActionBar.
            toolbar.setTitle("");
            toolbar_title.setText("Monthly Tour Plan - Create");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            etPreferredDay = (AppCompatEditText) findViewById(R.id.etPreferredDay);
            etTPName = (AppCompatEditText) findViewById(R.id.etTPName);
            etCustType = (AppCompatEditText) findViewById(R.id.etCustType);
            tvSearch = (TextView) findViewById(R.id.tvSearch);
            Rl_SavedTourPlan = (RelativeLayout) findViewById(R.id.Rl_SavedTourPlan);
            etDayWise = (AppCompatEditText) findViewById(R.id.etDayWise);
            etMarketDetail = (AppCompatEditText) findViewById(R.id.etMarketDetail);


            etPatch = (AppCompatEditText) findViewById(R.id.etPatch);
            etOtherWork = (AppCompatEditText) findViewById(R.id.etOtherWork);
            LL_CustomerType = (LinearLayout) findViewById(R.id.LL_CustomerType);
            LL_Patch = (LinearLayout) findViewById(R.id.LL_Patch);
            LL_OtherPlanWork = (LinearLayout) findViewById(R.id.LL_OtherPlanWork);
            LL_SelectBp = (LinearLayout) findViewById(R.id.LL_SelectBp);
            radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
            rb_Otherplanwork = (RadioButton) findViewById(R.id.rb_Otherplanwork);
            rb_Customertype = (RadioButton) findViewById(R.id.rb_Customertype);
            rb_PatchOrBeat = (RadioButton) findViewById(R.id.rb_PatchOrBeat);
            rb_AreaWise = (RadioButton) findViewById(R.id.rb_AreaWise);
            Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);



            Txt_TP = (TextView)findViewById(R.id.Txt_TP);
            Txt_LoadS = (TextView)findViewById(R.id.Txt_LoadS);
            Txt_SBP = (TextView) findViewById(R.id.Txt_SBP);
            Txt_PD = (AppCompatTextView) findViewById(R.id.Txt_PD);
            Txt_TPN = (AppCompatTextView) findViewById(R.id.Txt_TPN);
            Txt_CusType = (AppCompatTextView) findViewById(R.id.Txt_CusType);
            Txt_DW = (AppCompatTextView) findViewById(R.id.Txt_DW);
            Txt_MarketDetail = (AppCompatTextView) findViewById(R.id.Txt_MarketDetail);
            Txt_Patch = (AppCompatTextView) findViewById(R.id.Txt_Patch);
            Txt_OtherWork = (AppCompatTextView) findViewById(R.id.Txt_OtherWork);
            Txt_submit = (TextView) findViewById(R.id.Txt_submit);
            Txt_Empty = (TextView) findViewById(R.id.Txt_Empty);


            TxtNoRecordFound = (TextView) findViewById(R.id.TxtNoRecordFound);
            Add_lvBusinessPartner = (RecyclerView) findViewById(R.id.Add_lvBusinessPartner);
            lvBusinessPartner = (RecyclerView) findViewById(R.id.lvBusinessPartner);
            Img_Add = (ImageView) findViewById(R.id.Img_Add);

            llAreaWise = (LinearLayout) findViewById(R.id.llAreaWise);
            // The partner results area stays hidden until a search returns partners or an edited
            // plan's saved partners are shown.
            LL_SelectBp.setVisibility(View.GONE);

            etDayWise.setOnClickListener(this);
            etPatch.setOnClickListener(this);
            etOtherWork.setOnClickListener(this);
            etPreferredDay.setOnClickListener(this);
            etCustType.setOnClickListener(this);
            Rl_Submit.setOnClickListener(this);
            tvSearch.setOnClickListener(this);
            Img_Add.setOnClickListener(this);
            etMarketDetail.setOnClickListener(this);
            Rl_SavedTourPlan.setOnClickListener(this);



            // The extras default to false, so a launch without them opens in create mode.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isApproved = getIntent().getBooleanExtra("isApproved", false);
            if (isUpdate) {
                // getSerializableExtra returns null for a missing key, and String.valueOf turns
                // that into the text "null", so these fields are never null once update mode is
                // entered.
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("TourPlanId"));
                TourPlanName= String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                TpApproved = String.valueOf(getIntent().getSerializableExtra("tpapproved"));
                // Loads the saved plan under request code 20. GetTourPlanDetailsResponseHandle
                // fills the form, checks the matching radio button and restores the partner
                // selection from the reply.
                apiManager.GetTourPlanDetails(20, TourPlanId);

            }
            // Fetches the four lookup lists that back the pick-list dialogs (codes 8, 147, 161 and
            // 162). Their fields and fields stay empty until replies arrive, and the onClick
            // guards then keep the dialogs from opening.
            apiManager.GetCustomerType(8);
            apiManager.GetOtherPlanWork(147);
            apiManager.GetPatchName(161,"0");
            apiManager.GetDistinctAreaName(162);
            // The radio listener is attached after the lookups are requested. Checking a button
            // then runs onCheckedChanged, which resets the other plan types' selections.
            radioGroup.setOnCheckedChangeListener(this);


            // lvBusinessPartner shows search results with selectTourBpListAdapter.
            // Add_lvBusinessPartner shows the chosen partners with selectTourBpListAdapter1, which
            // later code replaces whenever the selection changes.
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
            linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);

            lvBusinessPartner.setLayoutManager(linearLayoutManager3);
            lvBusinessPartner.setAdapter(selectTourBpListAdapter);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);


            Add_lvBusinessPartner.setLayoutManager(linearLayoutManager1);

            Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);

            initView();

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            // The shared toolbar layout carries badge, logout, feedback and password icons that
            // this screen hides.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
            // Typing in the partner search box calls the activity's onTextChanged, which filters
            // the current search results.
            etSearchBusinessPartner.addTextChangedListener(this);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the date and name fields from a plan record, locks the date field and copies the
     * plan's partners into the shared selection. When there are partners it shows the selected
     * list and the submit button.
     */
    private void setTourPlanDetail(TourPlanInfo tourPlanInfo) {
        Constants.selectedTourBusiPartnerId.clear();

        // Dashes in the stored date become slashes. The "" prefix turns the value into a string
        // before the emptiness check.
        String preferredDay = "" + tourPlanInfo.TourPlanDate.replace("-", "/");
        etPreferredDay.setText(Utils.isNotEmpty(preferredDay) ? preferredDay : "");
        etTPName.setText(Utils.isNotEmpty(tourPlanInfo.TourPlanName) ? tourPlanInfo.TourPlanName :"");
        selectedCustTypeID = tourPlanInfo.CustomerTypeId;

        etPreferredDay.setClickable(false);
        etPreferredDay.setEnabled(false);
        etPreferredDay.setAlpha(0.5f);
        etPreferredDay.setTextColor(getResources().getColor(R.color.black));

        etTPName.setTextColor(getResources().getColor(R.color.black));
        etTPName.setAlpha(0.5f);


        // The plan type and partner list come from the stored tourPlanDetailResp, not from the
        // tourPlanInfo argument. The argument supplies only the date, name and customer type id.
        TourPlanType = tourPlanDetailResp.tourPlanInfo.get(0).TourPlanType;


        for (int i = 0; i < tourPlanDetailResp.listBusiPartnerInfo.size(); i++) {

            Constants.selectedTourBusiPartnerId.add(tourPlanDetailResp.listBusiPartnerInfo.get(i));

        }

        // Rebuilding the adapter from the shared list is how the selected-partner view is
        // refreshed throughout this class.
        if (Constants.selectedTourBusiPartnerId.size() != 0) {
            LL_SelectBp.setVisibility(View.VISIBLE);
            Rl_Submit.setVisibility(View.VISIBLE);
            Txt_Empty.setVisibility(View.GONE);

            selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
            selectTourBpListAdapter1.addAll(Constants.selectedTourBusiPartnerId);
            Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);

        }

    }

    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {
                case R.id.etMarketDetail:


                    // The area dialog only opens after the area lookup has returned at least one
                    // name. Until then a tap does nothing.
                    if (distinctAreaNameResp != null && distinctAreaNameResp.listDistinctAreaNameInfo != null && distinctAreaNameResp.listDistinctAreaNameInfo.size() > 0)
                        showDistinctAreaListViewDialog("Select Area Name", etMarketDetail, 1);


                    break;
                case R.id.etPreferredDay:
                    showPreferredDayPickerDialog();
                    break;

                case R.id.etPatch:

                    // Each pick-list dialog passes a type number that later selects its adapter
                    // and source list: 1 customer type, 2 patch, 3 other plan work.
                    if (patchResp != null && patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0)
                        showListViewDialog("Select Patch Name", etPatch, 2);



                    break;

                case R.id.etOtherWork:


                    if (otherPlanWorkResp != null && otherPlanWorkResp.listOtherPlanWorkInfo != null && otherPlanWorkResp.listOtherPlanWorkInfo.size() > 0)
                        showListViewDialog("Select Other Plan Work", etOtherWork, 3);


                    break;

                case R.id.etDayWise:
                     // The day-wise field is only a display. Tapping it programmatically opens the
                     // hidden spinner, whose selection listener writes back into the field.
                     spinnerDayWise.performClick();
                    break;
                case R.id.etCustType:


                    if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0)
                        showListViewDialog("Select Customer Type", etCustType, 1);

                    break;

                case R.id.Rl_SavedTourPlan:

                    // Both the date and the plan name must be non-empty before the saved plans
                    // screen opens. An empty field shows the shared error dialog, which closes
                    // with OK and keeps the form.
                    if (etPreferredDay.getText().toString().equalsIgnoreCase("")) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select preferredDay!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();

                            }
                        });
                    }
                    else if (etTPName.getText().toString().equalsIgnoreCase("")) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select preferredDay!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();

                            }
                        });
                    }

                    else {
                        // Passes the typed date and name to SavedTourPlan and then finishes this
                        // screen, so onActivityResult here is not reached for this launch.
                        String ptNameValue = etTPName.getText().toString();
                        String preferredValue = etPreferredDay.getText().toString();

                        Intent i = new Intent(this, SavedTourPlan.class);
                        i.putExtra("Preferday", preferredValue);
                        i.putExtra("TpName", ptNameValue);
                        startActivityForResult(i, 1);
                        finish();

                    }

                    break;

                case R.id.tvSearch:

                    // Values are read trimmed. The customer type comes from the stored name rather
                    // than the field, and the area comes from the field's display text.
                    String otherPlan = etOtherWork.getText().toString().toString().trim();
                    String preferredDay = etPreferredDay.getText().toString().trim();
                    String ptName = etTPName.getText().toString().trim();
                    String custType = this.selectedCustTypeName;
                    String dayWise = etDayWise.getText().toString().toString().trim();
                    String patchBeat = etPatch.getText().toString().toString().trim();
                    String distantName = etMarketDetail.getText().toString().toString().trim();

                    // For other-plan-work plans the button reads "Submit" and saves directly: no
                    // partner search is run, and the current shared partner selection is sent as
                    // it stands.
                    if (TourPlanType.equals("1")) {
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
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });


                        } else if(Utils.isEmpty(otherPlan)){
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Other Field Work!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });

                        }

                        else {
                            // Save uses request code 149. An edit sends the real plan id and the
                            // current approval flag; a new plan sends "0" for both.
                            if (isUpdate) {
                                apiManager.GetTourPlanSave(149, TourPlanId, ptName, preferredDay, TourPlanType, patchID, otherPlanWorkID, TpApproved, Constants.selectedTourBusiPartnerId);
                            } else {
                                apiManager.GetTourPlanSave(149, "0", ptName, preferredDay, TourPlanType, patchID, otherPlanWorkID, "0", Constants.selectedTourBusiPartnerId);
                            }
                        }

                    } else if (TourPlanType.equals("0")) {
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
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });

                        } else if (Utils.isEmpty(custType)) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Customer Type!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });
                        }
                        else {
                            // With the placeholder still showing, the day filter is sent as empty.
                            // For example "Monday" is sent as "Monday", while "----Select----"
                            // becomes "".
                            if(etDayWise.getText().toString().equalsIgnoreCase("----Select----"))
                            {
                                apiManager.GetTourplanSearchBPAdvance(148, selectedCustTypeID, "",TourPlanType,patchID,selectedDistintAreaName);
                            }
                            else {
                                apiManager.GetTourplanSearchBPAdvance(148, selectedCustTypeID, dayWise,TourPlanType,patchID,selectedDistintAreaName);
                            }

                        }

                    } else if (TourPlanType.equals("2")) {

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
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });

                        }

                        else if(Utils.isEmpty(patchBeat)){
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Patch / Beat Name!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });

                        }

                        else {

                            // Every search sends all filter values together. Ones belonging to
                            // other plan types are empty because onCheckedChanged clears them on a
                            // type switch.
                            apiManager.GetTourplanSearchBPAdvance(148, selectedCustTypeID,dayWise,TourPlanType,patchID,selectedDistintAreaName);


                        }

                    }
                    else if (TourPlanType.equals("3")) {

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
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });

                        }
                         else if(Utils.isEmpty(distantName)){
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Area Name!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                        }

                        else {

                            apiManager.GetTourplanSearchBPAdvance(148, selectedCustTypeID,dayWise,TourPlanType,patchID,selectedDistintAreaName);


                        }

                    }
                    break;

                case R.id.Img_Add:

                    // Rebuilds the chosen-partner list from the shared selection and shows the
                    // submit button. With nothing selected the view is left as it is.
                    if (Constants.selectedTourBusiPartnerId.size() != 0) {
                        Txt_Empty.setVisibility(View.GONE);
                        Rl_Submit.setVisibility(View.VISIBLE);
                        selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
                        selectTourBpListAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                        Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);
                    }


                    break;


                case R.id.Rl_Submit:

                    // Plan name and date are sent untrimmed on submit, unlike the search branch.
                    String submitTpName = etTPName.getText().toString();
                    String submitPreferredDay = etPreferredDay.getText().toString();

                    // Submitting needs at least one selected partner. An empty selection shows the
                    // error dialog and sends nothing.
                    if (Constants.selectedTourBusiPartnerId.size() == 0) {

                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Please select atleast 12 Business Partners in order to create Tour Plan.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();

                            }
                        });

                    } else {
                        // Re-saving an edited plan that was approved ("1") sends it as "0", and
                        // the field itself is changed, so a second submit also sends "0".
                        if (isUpdate) {
                            if(TpApproved.equals("1"))
                                TpApproved="0";
                            apiManager.GetTourPlanSave(149, TourPlanId, submitTpName, submitPreferredDay, TourPlanType, patchID, otherPlanWorkID, TpApproved, Constants.selectedTourBusiPartnerId);
                        } else {
                            apiManager.GetTourPlanSave(149, "0", submitTpName, submitPreferredDay, TourPlanType, patchID, otherPlanWorkID, "0", Constants.selectedTourBusiPartnerId);
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker that starts on the date already in the field, or today if the field is
     * empty, and does not allow past dates. The picked date fills the preferred-day field.
     */
    private void showPreferredDayPickerDialog() {
        try {

            // cal stays at the current time for the minimum date. newCalendar is moved to the
            // field's date so the picker opens there.
            Calendar cal = Calendar.getInstance();
            Calendar newCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // The field must be in dd/MM/yyyy form. A parse failure throws into the catch below,
            // and no picker opens.
            if (Utils.isNotEmpty(etPreferredDay.getText().toString().trim())) {
                newCalendar.setTime(sdf.parse(etPreferredDay.getText().toString()));
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // DatePicker months are zero-based, as are Calendar's, so monthOfYear goes
                    // into set() unchanged. Picking the 7th of month index 2 formats as "07/03/"
                    // plus the year.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String dt = sdf.format(newDate.getTime());
                    etPreferredDay.setText("" + dt);
                    // The full weekday name of the picked date, for example "Monday", is stored
                    // through PreferenceManager for use outside this class.
                    SimpleDateFormat df = new SimpleDateFormat("EEEE");
                    Date d = new Date();
                    PreferenceManager.putDayWise(df.format(newDate.getTime()));
                    // A new plan is named "TPN" plus the date digits. "07/03/YYYY" becomes
                    // "TPN0703YYYY", and that name and date are checked for a duplicate under
                    // request code 18; edits keep their name.
                    if (!isUpdate) {
                        etTPName.setText("TPN" + dt.replace("/", ""));
                        apiManager.TourPlanCheckDuplicate(18, "0", ("TPN" + dt.replace("/", "")), etPreferredDay.getText().toString());
                    }
                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            // Today's current time is the minimum, so any earlier day is not selectable.
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            datePickerDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Narrows the search results to the typed text, starting each time from the full last-search
     * list. Before any search has replied, searchBusiPartnerResp is null and the resulting
     * exception is caught and printed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {

                selectTourBpListAdapter.filter(s.toString(), (ArrayList<BusiPartnerInfo>) searchBusiPartnerResp.listBusiPartnerInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Parses a territory breakup name reply and adds its names to territoryBreakUpNameAdapter.
     * This is routed from request code 141.
     */
    private void GetTerritoryBreakupNameResponseHandle(String response) {
        try {
            // Every handler here reads the reply the same way: the named key holds a string, that
            // string is a JSON array, and its first element is mapped by Gson onto the response
            // class.
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("Get_Offline_TerritoryBreakUp_Type_FareResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            territoryBreakupNameResp = gson.fromJson(array.get(0).toString(), TerritoryBreakupNameResp.class);

            // Status is compared case-insensitively with "SUCCESS"; any other value, a missing
            // list or an empty list leaves the adapter untouched.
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
                // The server's StatusMsg is shown as-is. The "" prefix makes a null message show
                // as "null" rather than throwing.
                String msg = territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the shown message is exactly the invalid-session text, OK opens the
                        // login screen and closes this one; any other message just closes the
                        // dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(TourPlanSearchActivity.this, UserLogin.class));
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
     * Parses the patch list reply (request code 161) and refills tourPlan_patchAdapter. The
     * adapter is cleared before parsing, so a failed reply leaves it empty.
     */
    private void GetPatchNameResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("Get_Patch_By_EmployeeIdResult");
            tourPlan_patchAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            patchResp = gson.fromJson(array.get(0).toString(), PatchResp.class);

            if (patchResp != null && patchResp.Status.equalsIgnoreCase("SUCCESS")) {


                if (patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                    tourPlan_patchAdapter.addAll((ArrayList) patchResp.listPatchInfo);
                }


            } else {
                // This failure branch sets the dialog's message and OK behaviour but does not call
                // show(), so the message appears only when a later branch shows the shared dialog.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String msg = patchResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(TourPlanSearchActivity.this, UserLogin.class));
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
     * Parses the other-field-work reply (request code 147) into otherPlanWorkResp and refills its
     * adapter, which is cleared first as with patches.
     */
    private void GetOtherPlanWorkResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("OtherFieldWork_GetResult");
            tourPlan_otherPlanWorkAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            otherPlanWorkResp = gson.fromJson(array.get(0).toString(), OtherPlanWorkResp.class);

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
                String msg = otherPlanWorkResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(TourPlanSearchActivity.this, UserLogin.class));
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
     * Parses the customer-type reply (request code 8). The adapter is not cleared first, and
     * showListViewDialog adds the same list again each time it opens.
     */
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("Master_CustomerTypeResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            customerTypeResp = gson.fromJson(array.get(0).toString(), CustomerTypeResp.class);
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
                String msg = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + msg);
                // Failures of this lookup only close the dialog on OK and never redirect to the
                // login screen.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the distinct area name reply (request code 162) into distinctAreaNameResp, which the
     * area dialog needs before the market field will open it.
     */
    private void GetDistinctAreaNameResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("get_Distinct_BusinessPartner_Area_EmployeeWiseResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            distinctAreaNameResp = gson.fromJson(array.get(0).toString(), DistinctAreaNameResp.class);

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
                String msg = distinctAreaNameResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the duplicate-date check (request code 18). A status of "ERROR" means a plan already
     * exists for that name and date, and any other status re-enables the form.
     */
    private void TourPlanCheckDuplicateResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("TourPlan_CheckDuplicate_By_Date_v2Result");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            CommonResp checkDuplicateINFO = gson.fromJson(array.get(0).toString(), CommonResp.class);
            // A null status field here throws into the catch, so the form keeps whatever enabled
            // state it had.
            if (checkDuplicateINFO.Status.equalsIgnoreCase("ERROR")) {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("Tour Plan Already Created!");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The form is locked only when the user presses OK: saved plans, search,
                        // customer type and day-wise become disabled and take the disabled
                        // background.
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
                // A date without a duplicate restores the normal backgrounds and re-enables every
                // control the duplicate branch disabled. Picking a new date therefore undoes an
                // earlier lock.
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
     * Shows a searchable single-choice list for customer type (1), patch (2) or other plan work
     * (3). The pick sets the matching id, name and position fields and writes the name into
     * editText. The callers in onClick only open it once the matching response has a non-empty
     * list.
     */
    private void showListViewDialog(String title, final AppCompatEditText editText, int type) {

        View view1 = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view1);
        // builder.show() creates and shows the dialog in one step. This local alertDialog hides
        // the shared message dialog field, so the item click closes only this list.
        final AlertDialog alertDialog = builder.show();

        final EditText editText1 = view1.findViewById(R.id.etSearch);
        final ListView listView = view1.findViewById(R.id.listView);
        TextView textView = view1.findViewById(R.id.tvTitle);
        textView.setText(title);

        // Only the exact 800-pixel width enlarges the dialog title, matching the main layout's 800
        // branch.
        if (DisplyaWidth == 800) {
            textView.setTextSize(20);
        }

        // The full list from the last lookup reply is handed to the type's adapter each time the
        // dialog opens.
        if (type == 1) {
            adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
        }
        if (type == 2) {
            tourPlan_patchAdapter.addAll((ArrayList) patchResp.listPatchInfo);
        }
        if (type == 3) {
            tourPlan_otherPlanWorkAdapter.addAll((ArrayList) otherPlanWorkResp.listOtherPlanWorkInfo);
        }



        if(type == 1){
            listView.setAdapter(adptCustType);
        }
        else if (type == 2) {
            listView.setAdapter(tourPlan_patchAdapter);
        } else if (type == 3) {

            listView.setAdapter(tourPlan_otherPlanWorkAdapter);
        }



        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters from the full response list, so deleting characters
                // brings back rows that were filtered out earlier.
                if (type == 1) {
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                } else if (type == 2) {
                    tourPlan_patchAdapter.filter(s.toString(), (ArrayList) patchResp.listPatchInfo);
                } else if (type == 3) {

                    tourPlan_otherPlanWorkAdapter.filter(s.toString(), (ArrayList) otherPlanWorkResp.listOtherPlanWorkInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem(position) reads from the adapter's current, possibly filtered rows, so
                // the id and name stay correct while a filter is active, but the stored position
                // counts within the filtered view.
                if (type == 1) {
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName= adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(editText, selectedCustTypeName);
                } else if (type == 2) {
                    patchPos = position;
                    patchID = tourPlan_patchAdapter.getItem(position).TerritoryMarketDetailId;
                    patchName = tourPlan_patchAdapter.getItem(position).TerritoryMarketName;
                    setSelectedItem(editText, patchName);
                } else if (type == 3) {
                    otherPlanWorkPos = position;
                    otherPlanWorkID = tourPlan_otherPlanWorkAdapter.getItem(position).OtherFieldWorkId;
                    otherPlanWorkName= tourPlan_otherPlanWorkAdapter.getItem(position).OtherFieldWorkName;
                    setSelectedItem(editText, otherPlanWorkName);
                }
                // The search text is cleared after dismissing, which runs the filter once more
                // with an empty string and restores the full list in the shared adapter.
                alertDialog.dismiss();
                editText1.setText("");
            }
        });
    }
    /**
     * Shows a multi-select list of area names. Each tap toggles a row in the shared
     * Constants.DistinctAreaName, and the save icon copies that selection into
     * selectedDistintAreaName and the market field. Closing the dialog without the icon keeps the
     * toggles in the shared list but leaves the field unchanged.
     */
    private void showDistinctAreaListViewDialog(String title, final AppCompatEditText editText, int type) {

        View view1 = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view1);
        final AlertDialog alertDialog = builder.show();

        final EditText editText1 = view1.findViewById(R.id.etSearch);
        final ListView listView = view1.findViewById(R.id.listView);
        TextView textView = view1.findViewById(R.id.tvTitle);
        ImageView imgSave = view1.findViewById(R.id.Img_Save);
        textView.setText(title);

        if (DisplyaWidth == 800) {
            textView.setTextSize(20);
        }

        // The full area list goes to the adapter on every open. Each row's isSelected flag lives
        // on the response object, so ticks carry over between openings.
        distinctAreaNameAdapter.addAll((ArrayList) distinctAreaNameResp.listDistinctAreaNameInfo);




        if(type == 1){
            listView.setAdapter(distinctAreaNameAdapter);
        }


        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check protects the filter while the dialog is open, even though the
                // caller already required a non-empty list.
                if (type == 1) {
                    if(distinctAreaNameResp.listDistinctAreaNameInfo != null) {
                        distinctAreaNameAdapter.filter(s.toString(), (ArrayList) distinctAreaNameResp.listDistinctAreaNameInfo);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the selected area names are stored as the list's "[a, b]" form and shown as "a,b"
                String selectedAreaNameId =String.valueOf(Constants.DistinctAreaName);
                selectedDistintAreaName=""+selectedAreaNameId;
                // For a selection of North and East the stored value is "[North, East]" and the
                // field shows "North,East"; with nothing selected the field shows an empty string.
                setSelectedItem(editText, selectedDistintAreaName.replace("[","").replace("]","").replace(", ",","));
                alertDialog.dismiss();
                editText1.setText("");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row's isSelected flag and adds or removes its AreaName in the shared
                // list. Adding does not check for an existing entry, so the list follows the flag
                // only while every toggle goes through here.
                if (type == 1) {
                    selectedAreaNamePos = position;
                    distinctAreaNameAdapter.getItem(position).isSelected = !distinctAreaNameAdapter.getItem(position).isSelected;
                    distinctAreaNameAdapter.notifyDataSetChanged();
                    if (distinctAreaNameAdapter.getItem(position).isSelected) {
                        Constants.DistinctAreaName.add(distinctAreaNameAdapter.getItem(position).AreaName);
                    }
                    else{
                        Constants.DistinctAreaName.remove(distinctAreaNameAdapter.getItem(position).AreaName);
                    }
                }

            }
        });
    }

    /**
     * The "" prefix writes a null item as the text "null" rather than throwing.
     */
    private void setSelectedItem(EditText editText, String item) {
        editText.setText("" + item);
    }


    /**
     * Any RESULT_OK from a screen started here for a result closes this screen too. Other result
     * codes leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes each ApiManager reply to its parser by request code: 8 customer types, 18 duplicate
     * check, 20 plan details, 141 territory names, 147 other work, 148 partner search, 149 save,
     * 161 patches, 162 areas. A code not listed is ignored.
     */
    class SearchToutPlan implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiCode, int responseCode, String response) {
            if (apiCode == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (apiCode == 18) {
                TourPlanCheckDuplicateResponseHandle(response);
            } else if (apiCode == 141) {
                GetTerritoryBreakupNameResponseHandle(response);
            } else if (apiCode == 161) {
                GetPatchNameResponseHandle(response);
            } else if (apiCode == 147) {
                GetOtherPlanWorkResponseHandle(response);
            } else if (apiCode == 148) {
                GetTourplanSearchBPAdvanceResponseHandle(response);
            }
            else if (apiCode == 149) {
                GetTouePlanSaveResponseHandle(response);
            }
           else if (apiCode == 20) {
                GetTourPlanDetailsResponseHandle(response);
            }
            else if (apiCode == 162) {
                GetDistinctAreaNameResponseHandle(response);
            }

        }

        /**
         * Failures go to the same parsers as successes. A failure body that is not the expected
         * JSON throws inside the parser and is printed, so no message dialog appears for it.
         */
        @Override
        public void onApiFailure(int apiCode, int responseCode, String response) {
            if (apiCode == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (apiCode == 18) {
                TourPlanCheckDuplicateResponseHandle(response);
            } else if (apiCode == 141) {
                GetTerritoryBreakupNameResponseHandle(response);
            } else if (apiCode == 161) {
                GetPatchNameResponseHandle(response);
            } else if (apiCode == 147) {
                GetOtherPlanWorkResponseHandle(response);
            } else if (apiCode == 148) {
                GetTourplanSearchBPAdvanceResponseHandle(response);
            }

            else if (apiCode == 149) {
                GetTouePlanSaveResponseHandle(response);
            }
            else if (apiCode == 20) {
                GetTourPlanDetailsResponseHandle(response);
            }else if (apiCode == 162) {
                GetDistinctAreaNameResponseHandle(response);
            }
        }

        /**
         * Nothing runs when a call finishes, so no progress indicator is hidden here.
         */
        @Override
        public void onApiFinish(int apiCode, int responseCode, String response) {

        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {

            if (checkedId == R.id.rb_Otherplanwork) {

                LL_OtherPlanWork.setVisibility(View.VISIBLE);
                LL_CustomerType.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                LL_Patch.setVisibility(View.GONE);
                // Other plan work needs no partner search, so the search button becomes "Submit"
                // and saves directly in onClick.
                TourPlanType = "1";

                selectedCustTypeID="";
                selectedCustTypeName="";
                etCustType.setText("");

                selectedDistintAreaName="";
                etMarketDetail.setText("");

                patchID="";
                patchName="";
                etPatch.setText("");
                tvSearch.setText("Submit");
                LL_SelectBp.setVisibility(View.GONE);
                Constants.DistinctAreaName.clear();

                Rl_Submit.setVisibility(View.GONE);
                // This branch clears the shared selection but leaves the chosen-partner adapter
                // and the empty-state label as they were. The other three branches also clear the
                // adapter and show Txt_Empty.
                Constants.selectedTourBusiPartnerId.clear();

            } else if (checkedId == R.id.rb_Customertype) {

                // Selecting customer type empties the patch, other-work and area choices, and the
                // button goes back to "Search".
                LL_CustomerType.setVisibility(View.VISIBLE);
                LL_Patch.setVisibility(View.GONE);
                 llAreaWise.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);
                TourPlanType = "0";
                patchID="";
                patchName="";

                etPatch.setText("");
                otherPlanWorkID="";
                otherPlanWorkName="";
                etOtherWork.setText("");
                selectedDistintAreaName="";
                etMarketDetail.setText("");
                tvSearch.setText("Search");
                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);
                Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListAdapter1.clearAll();
                Constants.DistinctAreaName.clear();
                Txt_Empty.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_PatchOrBeat) {

                // The patch branch keeps etCustType's text while clearing the stored customer type
                // id and name. The type "0" check reads the name, so returning to customer type
                // needs a fresh pick.
                LL_Patch.setVisibility(View.VISIBLE);
                LL_CustomerType.setVisibility(View.GONE);
                llAreaWise.setVisibility(View.GONE);
                LL_OtherPlanWork.setVisibility(View.GONE);
                TourPlanType = "2";
                selectedCustTypeID="";
                selectedCustTypeName="";
                selectedDistintAreaName="";
                etMarketDetail.setText("");
                otherPlanWorkID="";
                otherPlanWorkName="";
                etOtherWork.setText("");
                tvSearch.setText("Search");
                LL_SelectBp.setVisibility(View.GONE);
                Rl_Submit.setVisibility(View.GONE);
                Constants.selectedTourBusiPartnerId.clear();
                Constants.DistinctAreaName.clear();
                selectTourBpListAdapter1.clearAll();
                Txt_Empty.setVisibility(View.VISIBLE);

            }
            else if (checkedId == R.id.rb_AreaWise) {

                    // etCustType is set from the just-emptied name, which blanks the field. The
                    // current area text stays in etMarketDetail while the shared area list is
                    // emptied.
                    llAreaWise.setVisibility(View.VISIBLE);
                    LL_Patch.setVisibility(View.GONE);
                    LL_CustomerType.setVisibility(View.GONE);
                    LL_OtherPlanWork.setVisibility(View.GONE);
                    TourPlanType = "3";
                    selectedCustTypeID="";
                    selectedCustTypeName="";
                    patchID="";
                    patchName="";
                    etPatch.setText("");
                    etCustType.setText(selectedCustTypeName);
                    otherPlanWorkID="";
                    otherPlanWorkName="";
                    etOtherWork.setText("");
                    tvSearch.setText("Search");
                    LL_SelectBp.setVisibility(View.GONE);
                    Rl_Submit.setVisibility(View.GONE);
                Txt_Empty.setVisibility(View.VISIBLE);
                    Constants.DistinctAreaName.clear();
                    Constants.selectedTourBusiPartnerId.clear();
                selectTourBpListAdapter1.clearAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a partner search reply (request code 148) into searchBusiPartnerResp and fills the
     * results adapter after clearing it. On a failed status it shows the server message both in
     * the dialog and in place of the list.
     */
    private void GetTourplanSearchBPAdvanceResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("TourPlan_Search_BusinessPartner_AdvancedResult");
            // The results adapter is cleared before parsing, so a reply that fails to parse leaves
            // an empty result list.
            selectTourBpListAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            searchBusiPartnerResp = gson.fromJson(array.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    LL_SelectBp.setVisibility(View.VISIBLE);
                    TxtNoRecordFound.setVisibility(View.GONE);
                    etSearchBusinessPartner.setVisibility(View.VISIBLE);
                    selectTourBpListAdapter.addAll((ArrayList<BusiPartnerInfo>) searchBusiPartnerResp.listBusiPartnerInfo);
                   // For patch / beat plans the earlier selection is replaced, not merged. With 15
                   // partners found, all 15 are flagged and become the whole shared selection.
                   if(TourPlanType.equals("2"))
                   {
                       // patch / beat plans take every business partner found
                       Constants.selectedTourBusiPartnerId.clear();
                       for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {

                           searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
                           selectTourBpListAdapter.notifyDataSetChanged();

                           Constants.selectedTourBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i));
                       }
                   }
                   else
                   {
                       // For other plan types, found partners already in the shared selection are
                       // flagged by matching BusinessPartnerId, so earlier picks stay ticked. Each
                       // found row is compared with every selected entry.
                       if (Constants.selectedTourBusiPartnerId.size() != 0) {
                           for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                               String id = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                               for (int y = 0; y < Constants.selectedTourBusiPartnerId.size(); y++) {
                                   if (Constants.selectedTourBusiPartnerId.get(y).BusinessPartnerId.equals(id)) {
                                       searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;

                                   }
                               }
                           }
                       }
                   }

                }

            } else {
                // The failure branch sets up the dialog but does not show it. The server message
                // still appears in TxtNoRecordFound, and the search box is hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                etSearchBusinessPartner.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                String msg = searchBusiPartnerResp.StatusMsg;
                Txt_Message.setText("" + msg);
                TxtNoRecordFound.setText(""+ msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the shared selection in step with a checkbox in the results list. A check appends the
     * partner without looking for an existing entry. An uncheck removes the first entry whose
     * BusinessPartnerId, parsed as an int, equals the position argument.
     */
    public void AssOrRemoveBp(boolean ischecked, BusiPartnerInfo busiPartnerInfo, int position) {
        selectTourBpListAdapter.notifyDataSetChanged();
        if (ischecked) {
            Constants.selectedTourBusiPartnerId.add(busiPartnerInfo);
        } else {
            if (Constants.selectedTourBusiPartnerId.size() > 0) {
                for (int i = 0; i < Constants.selectedTourBusiPartnerId.size(); i++) {
                    // A BusinessPartnerId that is not a whole number makes parseInt throw here,
                    // and this method has no catch of its own.
                    if (position == Integer.parseInt(Constants.selectedTourBusiPartnerId.get(i).BusinessPartnerId)) {
                        Constants.selectedTourBusiPartnerId.remove(Constants.selectedTourBusiPartnerId.get(i));
                        break;
                    }
                }
            }

        }
    }

    /**
     * Removes one partner from the shared selection and rebuilds the chosen-partner list. When the
     * selection becomes empty it shows the empty-state label. In create mode it also unticks that
     * partner in the last search results by a case-insensitive id match.
     */
    public void RemoveExistingData(BusiPartnerInfo busiPartnerInfo, String bPartnerId) {
        try {
            // In update mode the search results are not touched, because an edited plan's partners
            // may be shown without any search having run.
            if (isUpdate) {
                Constants.selectedTourBusiPartnerId.remove(busiPartnerInfo);
                selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
                selectTourBpListAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);

                if (Constants.selectedTourBusiPartnerId.size() == 0) {
                    Constants.selectedTourBusiPartnerId.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            } else {
                // This scan needs a completed search. Before one, searchBusiPartnerResp is null
                // and the exception is caught below before the partner is removed.
                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId.equalsIgnoreCase(bPartnerId)) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = false;
                        selectTourBpListAdapter.notifyDataSetChanged();
                    }
                }

                Constants.selectedTourBusiPartnerId.remove(busiPartnerInfo);
                selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
                selectTourBpListAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);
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
     * Handles the save reply (request code 149). Success shows the success dialog, which closes
     * the screen; anything else shows the server message and keeps the form.
     */
    private void GetTouePlanSaveResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("TourPlan_Save_v2Result");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            CommonResp tourPlanSaveInfo = gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (tourPlanSaveInfo != null && tourPlanSaveInfo.Status.equalsIgnoreCase("SUCCESS")) {

                // The server's own status message becomes the success text.
                showSuccessMessage(tourPlanSaveInfo.StatusMsg);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = tourPlanSaveInfo.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog with the done icon and the given message. Its OK button ends the
     * screen.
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
                @Override
                public void onClick(View view) {
                    // The finishing screen returns result code 2 and empties the shared partner
                    // selection, so the next plan starts with none.
                    setResult(2);
                    finish();
                    Constants.selectedTourBusiPartnerId.clear();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from a saved plan (request code 20). It locks the date, checks the radio
     * button for the stored plan type and then copies the plan's partners into the shared
     * selection. It shows the chosen-partner list and submit button when there are any.
     */
    private void GetTourPlanDetailsResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String data = obj.getString("TourPlan_Get_List_By_TourPlanId_v2Result");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(data);
            tourPlanDetailResp = gson.fromJson(array.get(0).toString(), TourPlanDetailResp.class);

            if (tourPlanDetailResp != null && tourPlanDetailResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (tourPlanDetailResp.tourPlanInfo != null) {

                    // The shared selection is emptied before the plan's partners are added, so
                    // partners left over from another screen are not mixed in.
                    Constants.selectedTourBusiPartnerId.clear();
                    // Only the first tourPlanInfo entry is read; an empty list throws into the
                    // catch and leaves the form blank.
                    String preferredDay = "" + tourPlanDetailResp.tourPlanInfo.get(0).TourPlanDate.replace("-", "/");
                    etPreferredDay.setText(Utils.isNotEmpty(preferredDay) ? preferredDay : "");
                    etTPName.setText(Utils.isNotEmpty(tourPlanDetailResp.tourPlanInfo.get(0).TourPlanName) ? tourPlanDetailResp.tourPlanInfo.get(0).TourPlanName : "");
                    etPreferredDay.setClickable(false);
                    etPreferredDay.setEnabled(false);
                    etPreferredDay.setAlpha(0.5f);
                    etPreferredDay.setTextColor(getResources().getColor(R.color.black));

                    etTPName.setTextColor(getResources().getColor(R.color.black));
                    etTPName.setAlpha(0.5f);

                    TourPlanType = tourPlanDetailResp.tourPlanInfo.get(0).TourPlanType;


                    // The radio button must be checked before the partners are copied, because
                    // onCheckedChanged clears the shared selection. Copying first would lose them.
                    // If the button was already checked, RadioGroup does not call the listener
                    // again.
                    if (TourPlanType.equals("0"))
                    {
                        rb_Customertype.setChecked(true);


                    } else if (TourPlanType.equals("1"))
                    {
                        rb_Otherplanwork.setChecked(true);
                    }
                     else if (TourPlanType.equals("2"))
                    {
                        rb_PatchOrBeat.setChecked(true);
                    }
                     else if (TourPlanType.equals("3"))
                    {
                        rb_AreaWise.setChecked(true);
                    }

                    // Each saved partner is added in reply order. A null list leaves the selection
                    // empty and the partner area hidden.
                    if (tourPlanDetailResp.listBusiPartnerInfo != null) {
                        for (int i = 0; i < tourPlanDetailResp.listBusiPartnerInfo.size(); i++) {

                            Constants.selectedTourBusiPartnerId.add(tourPlanDetailResp.listBusiPartnerInfo.get(i));
                        }
                        if (Constants.selectedTourBusiPartnerId.size() != 0) {
                            LL_SelectBp.setVisibility(View.VISIBLE);
                            Rl_Submit.setVisibility(View.VISIBLE);
                            Txt_Empty.setVisibility(View.GONE);
                            selectTourBpListAdapter1 = new SelectTourBpListAdapter1(this);
                            selectTourBpListAdapter1.addAll(Constants.selectedTourBusiPartnerId);
                            Add_lvBusinessPartner.setAdapter(selectTourBpListAdapter1);
                        }
                    }
                }


            } else {
                // On failure the shown message gets an OK handler. For the exact invalid-session
                // text it also wipes every stored preference before going to the login screen,
                // which the other handlers do not do.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = tourPlanDetailResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(TourPlanSearchActivity.this, UserLogin.class));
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



}
