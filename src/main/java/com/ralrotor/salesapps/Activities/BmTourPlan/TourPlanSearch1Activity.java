/*
 * Collects the inputs for a monthly tour plan search (preferred day, plan name, customer type,
 * market detail, patch and day of week) and then opens the business-partner list screen or the
 * saved-plan screen. onCreate builds one reusable message dialog and an ApiManager whose listener,
 * CreateTourPlan, sends each response by task id to a handler that parses it into a response field
 * and fills an adapter. findViewControls wires the views, reads the intent extras and asks for
 * lookup lists, then calls initView, which creates the adapters, asks for territory break-up names
 * and sets up the day spinner. showListViewDialog shows a loaded list with text filtering and
 * writes the chosen item back into its field. The Search and saved-plan taps validate the fields
 * before moving on.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TerritoryBreakUpNameAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick method, registered on each tappable field and button, handles every tap on the
 * screen by switching on the view id.
 */
public class TourPlanSearch1Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed with every start of UpdateTPBusiPartnerListActivity.
     */
    static final int RESULT_SELECT_BUSINESS_PARTNER = 1;
    /**
     * Read from the "isUpdate" extra in findViewControls. It picks the Edit or Create title,
     * decides which extras are read and forwarded, and is passed to the territory adapter in
     * initView.
     */
    boolean isUpdate;
    /**
     * Matters only in update mode: the name and date are prefilled, and customer types and patches
     * requested, only when this is true.
     */
    boolean isApproved;
    AppCompatEditText etCustType, etPatch, etPreferredDay, etTPName, etDayWise, etMarketDetail;
    AppCompatSpinner spinnerDayWise;
    TextView Txt_TP, Txt_LoadS, Txt_SBP;
    RelativeLayout Rl_SavedTourPlan, Rl_Ok, Rl_AddMore;
    TextView tvSearch, toolbar_title;

    /**
     * Shared dialog built once in onCreate from the progressdialog layout. Every validation and
     * server error reuses it by setting Txt_Message and replacing the click listener on Rl_Ok.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;

    ApiManager apiManager;
    CustomerTypeResp customerTypeResp;
    CustomerTypeAdapter adptCustType;
    TourPlanDetailResp tourPlanDetailResp;
    /**
     * Set by the customer-type picker (list type 1). The id is only forwarded in
     * SearchBusinessPartnersResponseHandle, in update mode.
     */
    String selectedCustTypeID = "";
    String selectedBusinessPartnerId = "";
    String selectedCustTypeName = "";
    int selectedCustTypePos = -1;
    /**
     * Index 0 is a placeholder. Whatever item the spinner reports as selected, including this
     * placeholder, is copied as text into etDayWise.
     */
    String[] Days = {"----Select----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Filled in update mode from extras through String.valueOf, so a missing extra becomes the
     * text "null", not an empty string.
     */
    String TourPlanId = "", TourPlanDate = "", TourPlanName = "";
    /**
     * Pixel size of the default display. The width picks font sizes in findViewControls and
     * showListViewDialog.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    AppCompatTextView Txt_TPN, Txt_PD, Txt_CusType, Txt_DW, Txt_MarketDetail, Txt_Patch;
    Toolbar toolbar;

    TourPlanPatchAdapter tourPlan_patchAdapter;
    PatchResp patchResp;
    /**
     * Territory break-up choice from list type 2. Choosing a patch resets id and name to "", so
     * the market detail and the patch are never both set by the pickers.
     */
    String terretorytypeID="";
    int terretorytypePos=-1;
    String terretorytypeName="";
    /**
     * Patch choice from list type 3. Choosing a territory break-up resets patchName to "".
     */
    int patchPos=-1;
    String patchName = "";
    /**
     * Sent as the "isareaselected" extra: "1" when market detail was filled, "0" when only a patch
     * was chosen in update mode.
     */
    String isAreaSelected = "";

    TerritoryBreakupNameResp territoryBreakupNameResp;
    TerritoryBreakUpNameAdapter territoryBreakUpNameAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        {
            super.onCreate(savedInstanceState);
            // All setup runs inside this try. An exception is only printed, and the screen
            // continues with whatever was built before it.
            try {
                setContentView(R.layout.activity_tour_plan_search);
                // Width and height are read here, before findViewControls uses them to choose text
                // sizes.
                display = getWindowManager().getDefaultDisplay();
                DisplyaWidth = display.getWidth();
                DisplyaHeight = display.getHeight();
                // The dialog is created once and reused for every message, so its child views are
                // looked up in dialogView, not in the activity layout.
                AlertDialogBuilder = new AlertDialog.Builder(TourPlanSearch1Activity.this);
                View dialogView = this.getLayoutInflater().inflate(R.layout.progressdialog, null);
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
                // The listener must be set before findViewControls, because that method already
                // issues GetCustomerType and GetPatchName requests.
                apiManager = new ApiManager(TourPlanSearch1Activity.this);
                apiManager.setListener(new CreateTourPlan());

                findViewControls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates the adapters for the three list pickers, asks for territory break-up names (task
     * 141) and binds the day-of-week spinner. It runs at the end of findViewControls, after the
     * customer-type and patch requests have been issued.
     */
    private void initView() {
        // isUpdate has already been read from the intent by findViewControls, so the adapter
        // receives the real mode.
        territoryBreakUpNameAdapter = new TerritoryBreakUpNameAdapter(TourPlanSearch1Activity.this, isUpdate);
        adptCustType = new CustomerTypeAdapter(TourPlanSearch1Activity.this);
        // 141 is the task id that CreateTourPlan matches to route the reply to
        // GGetTerritoryBreakupNameResponseHandle.
        apiManager.GetTerritoryBreakupName(141);

        tourPlan_patchAdapter = new TourPlanPatchAdapter(TourPlanSearch1Activity.this);

        spinnerDayWise = findViewById(R.id.spinnerDayWise);
        // Each entry of Days, including the "----Select----" placeholder, becomes a spinner row.
        SpinnerStringAdapter adapter = new SpinnerStringAdapter(TourPlanSearch1Activity.this, R.layout.list_item_search_alert_dailog, Days);
        spinnerDayWise.setAdapter(adapter);
        spinnerDayWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Concatenating with "" turns the selected item into text. A null selection
                    // would show as "null".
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
     * Binds the form views, reads the mode and plan data from the intent, sets the title and text
     * sizes by screen width, requests the lookup lists the mode needs, and finally calls initView.
     */
    private void findViewControls() {
        try {
            etPreferredDay = findViewById(R.id.etPreferredDay);
            etPatch = findViewById(R.id.etPatch);
            etTPName = findViewById(R.id.etTPName);
            etCustType = findViewById(R.id.etCustType);
            tvSearch = findViewById(R.id.tvSearch);
            Rl_SavedTourPlan = findViewById(R.id.Rl_SavedTourPlan);
            etDayWise = findViewById(R.id.etDayWise);
            etMarketDetail = findViewById(R.id.etMarketDetail);

            // Each of these views shares this activity's onClick, which tells them apart by id.
            etMarketDetail.setOnClickListener(this);
            etDayWise.setOnClickListener(this);
            etPatch.setOnClickListener(this);
            etPreferredDay.setOnClickListener(this);
            etCustType.setOnClickListener(this);
            tvSearch.setOnClickListener(this);

            Rl_SavedTourPlan.setOnClickListener(this);

            // The saved tour plan row starts hidden. Its click case in onClick can only run once
            // it is shown.
            Rl_SavedTourPlan.setVisibility(View.GONE);
            Txt_TP = findViewById(R.id.Txt_TP);
            Txt_LoadS = findViewById(R.id.Txt_LoadS);
            Txt_SBP = findViewById(R.id.Txt_SBP);
            Txt_PD = findViewById(R.id.Txt_PD);
            Txt_TPN = findViewById(R.id.Txt_TPN);
            Txt_CusType = findViewById(R.id.Txt_CusType);
            Txt_DW = findViewById(R.id.Txt_DW);
            Txt_MarketDetail = findViewById(R.id.Txt_MarketDetail);
            Txt_Patch = findViewById(R.id.Txt_Patch);
            toolbar_title = findViewById(R.id.toolbar_title1);
            // Both flags default to false, so starting this screen with no extras gives Create
            // mode.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            isApproved = getIntent().getBooleanExtra("isApproved", false);

            toolbar.setTitle("");
            toolbar_title.setText(isUpdate ? "Monthly Tour Plan - Edit" : "Monthly Tour Plan - Create");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (isUpdate) {
                // Plan data passed in for editing. It is forwarded unchanged to
                // UpdateTPBusiPartnerListActivity on Search.
                tourPlanDetailResp = (TourPlanDetailResp) getIntent().getSerializableExtra("tourPlanDetailResp");
                TourPlanId = String.valueOf(getIntent().getSerializableExtra("TourPlanId"));
                TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
                TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
                selectedBusinessPartnerId = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));
                // Trace: update and approved requests customer types and patches. Update but not
                // approved requests neither, so those pickers stay closed. Create mode requests
                // only customer types, so the patch picker never opens.
                if (isApproved == true) {
                    etTPName.setText(TourPlanName);
                    // Every "-" becomes "/", so a date passed with dashes shows with slashes.
                    etPreferredDay.setText(TourPlanDate.replace("-", "/"));
                    apiManager.GetCustomerType(8);
                    // Task 161, routed to GetPatchNameResponseHandle. The second argument is
                    // passed as the fixed text "0".
                    apiManager.GetPatchName(161,"0");
                }
            }else {
                apiManager.GetCustomerType(8);
            }

            if (getSupportActionBar() != null) {
                // Three width tiers. Up to 500 px uses a 15sp title. Exactly 800 px enlarges
                // labels to 20, fields to 23 and the title to 25. Any other width, for example
                // 720, gets a 16sp title. All three tiers show the left_arrow home indicator.
                if (DisplyaWidth <= 500) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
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
                    toolbar_title.setTextSize(25);
                    etPreferredDay.setTextSize(23);
                    etTPName.setTextSize(23);
                    etMarketDetail.setTextSize(23);
                    etPatch.setTextSize(23);
                } else {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow acts the same as the system Back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try, so the adapters and the spinner are set up even if something
        // above threw.
        initView();
    }

    @Override
    public void onClick(View v) {
        try {
            // Dispatch on the tapped view id. Cases whose data is missing simply do nothing.
            switch (v.getId()) {
                case R.id.etCustType:
                    // A picker opens only after its list has loaded with at least one item. Before
                    // that, the tap is ignored.
                    if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                        showListViewDialog("Select Customer Type", etCustType, 1);
                    }
                    break;

                case R.id.etMarketDetail:
                    if (territoryBreakupNameResp != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                        showListViewDialog("Select Territory Break-up Type", etMarketDetail, 2);
                    }
                    break;

                case R.id.etPatch:
                    if (patchResp != null && patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                        showListViewDialog("Select Patch Name", etPatch, 3);
                    }
                    break;

                // Tapping the text field opens the spinner's list. The choice comes back through
                // onItemSelected, which writes it into etDayWise.
                case R.id.etDayWise:
                    spinnerDayWise.performClick();
                    break;

                // Tapping the preferred-day field has no effect here.
                case R.id.etPreferredDay:
                    break;
                case R.id.tvSearch:
                        // Values are trimmed, so text made only of spaces counts as empty in the
                        // checks below.
                        String preferredDay = etPreferredDay.getText().toString().trim();
                        String tpName = etTPName.getText().toString().trim();
                        String cutType = etDayWise.getText().toString().toString().trim();
                        String marketDetail = etMarketDetail.getText().toString().toString().trim();
                        String patch = etPatch.getText().toString().toString().trim();
                        // Checks run in order: preferred day, then tour plan name, then market
                        // detail or patch. Only the first failure is reported.
                        if (Utils.isEmpty(preferredDay)) {
                            // Configures the shared dialog as an error: error icon and OK shown,
                            // spinner hidden. The OK listener is replaced so that OK only
                            // dismisses.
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
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });

                        }
                       else if (Utils.isEmpty(tpName)) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Tour plan name is blank!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }else if (Utils.isEmpty(marketDetail)) {
                            if (Utils.isEmpty(patch)) {
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                Txt_Message.setText("Select Market Detail or Patch!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                // In create mode no extras are added, so the next screen receives
                                // neither the plan data nor the patch choice.
                                Intent intent = new Intent(TourPlanSearch1Activity.this, UpdateTPBusiPartnerListActivity.class);
                                if (isUpdate) {
                                    // Patch-only search in update mode: "0" tells the next screen
                                    // that the patch name, not a territory id, applies.
                                    isAreaSelected="0";
                                    intent.putExtra("isUpdate", true);
                                    intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                                    intent.putExtra("TourPlanId", TourPlanId);
                                    intent.putExtra("TourPlanName", TourPlanName);
                                    intent.putExtra("TourPlanDate", TourPlanDate);
                                    intent.putExtra("patchname", patchName);
                                    intent.putExtra("isareaselected", isAreaSelected);
                                    intent.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                                    intent.putExtra("terretorymarketid", terretorytypeID);
                                }
                                // The activity finishes right after starting the list screen. It
                                // defines no onActivityResult, and Back from the list does not
                                // return here.
                                startActivityForResult(intent, RESULT_SELECT_BUSINESS_PARTNER);
                                finish();
                            }
                        } else {
                            // Market detail was chosen, so patchName is "" here and the territory
                            // id is what identifies the area.
                            isAreaSelected="1";
                            Intent intent = new Intent(TourPlanSearch1Activity.this, UpdateTPBusiPartnerListActivity.class);
                            if (isUpdate) {
                                intent.putExtra("isUpdate", true);
                                intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                                intent.putExtra("TourPlanId", TourPlanId);
                                intent.putExtra("TourPlanName", TourPlanName);
                                intent.putExtra("TourPlanDate", TourPlanDate);
                                intent.putExtra("patchname", patchName);
                                intent.putExtra("isareaselected", isAreaSelected);
                                intent.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                                intent.putExtra("terretorymarketid", terretorytypeID);
                            }
                            startActivityForResult(intent, RESULT_SELECT_BUSINESS_PARTNER);
                            finish();
                        }

                    break;

                // Unlike Search, these checks compare the raw text without trimming, so a value of
                // only spaces passes.
                case R.id.Rl_SavedTourPlan:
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
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (etTPName.getText().toString().equalsIgnoreCase("")) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Tour plan name is blank!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // The name and date go into PreferenceManager before SavedTourPlan starts;
                        // the intent carries nothing.
                        PreferenceManager.putTPName(etTPName.getText().toString());
                        PreferenceManager.puttourPlanDate(etPreferredDay.getText().toString());
                        Intent intent = new Intent(TourPlanSearch1Activity.this, SavedTourPlan.class);
                        startActivity(intent);
                        finish();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles task 141 on success and on failure. The response is a JSON object whose named field
     * holds the text of a JSON array. Its first element is parsed with Gson into
     * territoryBreakupNameResp, which feeds the market detail picker.
     */
    private void GGetTerritoryBreakupNameResponseHandle(String msg) {
        try {
            JSONObject jObj = new JSONObject(msg);
            String result = jObj.getString("Get_Offline_TerritoryBreakUp_Type_FareResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            territoryBreakupNameResp= gson.fromJson(jsonArray.get(0).toString(),TerritoryBreakupNameResp.class);
            // Status is compared without regard to case. A SUCCESS reply with an empty or null
            // list changes nothing and shows no message.
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                    // The items go into the adapter that list type 2 displays. The same list is
                    // kept in the response object as the source for filtering.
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
                // Concatenating with "" shows a null status message as the text "null".
                String StatusMsg = territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only when the shown message equals this exact session-invalid text does
                        // OK send the user to UserLogin and close this screen. Any other message
                        // just dismisses.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(TourPlanSearch1Activity.this, UserLogin.class));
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
     * Handles task 17. On SUCCESS with partners, it sets the plan id ("0" in create mode), name,
     * date and customer type on the parsed object and opens the partner list. The intent carries
     * extras only in update mode.
     */
    private void SearchBusinessPartnersResponseHandle(String msg) {
        try {
            JSONObject jObj = new JSONObject(msg);
            String result = jObj.getString("TourPlan_Search_BusinessPartner_v2Result");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            SearchBusiPartnerResp searchBusPresp = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusPresp != null && searchBusPresp.Status.equalsIgnoreCase("SUCCESS")) {
                if (searchBusPresp.listBusiPartnerInfo != null && searchBusPresp.listBusiPartnerInfo.size() > 0) {
                    // In update mode the id comes from the intent. Otherwise "0" is used.
                    searchBusPresp.tourPlanId = isUpdate ? TourPlanId.toString() : "0";
                    searchBusPresp.tourPlanName = etTPName.getText().toString().trim();
                    searchBusPresp.tourPlanDate = etPreferredDay.getText().toString().trim();
                    searchBusPresp.custTypeId = selectedCustTypeID;

                    Intent intent = new Intent(TourPlanSearch1Activity.this, UpdateTPBusiPartnerListActivity.class);
                    if (isUpdate) {
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                        intent.putExtra("TourPlanId", TourPlanId);
                        intent.putExtra("TourPlanName", TourPlanName);
                        intent.putExtra("TourPlanDate", TourPlanDate);
                        intent.putExtra("selectedCustTypeID", selectedCustTypeID);
                        intent.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                        intent.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                        intent.putExtra("terretorymarketid", terretorytypeID);
                    }
                    // As on Search, the activity finishes immediately after starting the partner
                    // list.
                    startActivityForResult(intent, RESULT_SELECT_BUSINESS_PARTNER);
                    finish();
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                // A null status message is shown as "null" because of the concatenation below.
                String StatusMsg = searchBusPresp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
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
     * Handles task 8. It reads the array text under the customer type result field, parses the
     * first element into customerTypeResp and adds its list to the type 1 adapter. On a
     * non-SUCCESS status it shows the server message in the shared dialog.
     */
    private void GetCustomerTypeResponseHandle(String msg) {
        try {
            JSONObject jObj = new JSONObject(msg);
            String result = jObj.getString("Master_CustomerTypeResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            customerTypeResp = gson.fromJson(jsonArray.get(0).toString(), CustomerTypeResp.class);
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
                String StatusMsg = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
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
     * Opens a new, separate search dialog for one lookup list. Type 1 is customer types, 2 is
     * territory break-up names and 3 is patches. The type picks the adapter, the full source list
     * for filtering and which fields a tap updates; any other value leaves the list empty.
     */
    private void showListViewDialog(String title, AppCompatEditText target, int Type) {
        View dialogView = this.getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(TourPlanSearch1Activity.this);
        alertDialogBuilderUserInput.setView(dialogView);
        // show() returns the dialog so the item click handler can dismiss it.
        AlertDialog dialogShowHospt = alertDialogBuilderUserInput.show();

        EditText etSearch = dialogView.findViewById(R.id.etSearch);
        ListView listView = dialogView.findViewById(R.id.listView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // Only the 800 px width tier enlarges the dialog title, matching the font sizing in
        // findViewControls.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        if (Type == 1)
            listView.setAdapter(adptCustType);
        else if (Type == 2)
            listView.setAdapter(territoryBreakUpNameAdapter);
        else if (Type == 3)
            listView.setAdapter(tourPlan_patchAdapter);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the complete list from the stored response, so the adapter
                // filters from all items, not from the last filtered result.
                if (Type == 1)
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                else if (Type == 2)
                    territoryBreakUpNameAdapter.filter(s.toString(), (ArrayList) territoryBreakupNameResp.listTerritoryBreakupNameInfo);
                else if (Type == 3)
                    tourPlan_patchAdapter.filter(s.toString(), (ArrayList) patchResp.listPatchInfo);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current, possibly filtered, rows, so the item is
                // read through getItem, not from the response list.
                if (Type == 1) {
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(target, selectedCustTypeName);
                }
                else if (Type == 2) {
                    // Choosing a territory break-up clears the patch field and name. This keeps
                    // the Search check on market detail versus patch unambiguous.
                    terretorytypePos = position;
                    terretorytypeID = territoryBreakUpNameAdapter.getItem(position).TerritoryBreakupId;
                    terretorytypeName = territoryBreakUpNameAdapter.getItem(position).TerritoryBreakupName;
                    setSelectedItem(target, terretorytypeName);
                    etPatch.setText("");
                    patchName="";

                }else if (Type == 3) {
                    // Choosing a patch clears the market detail field and the territory id and
                    // name, the reverse of type 2.
                    patchPos = position;
                    patchName = tourPlan_patchAdapter.getItem(position).TerritoryMarketName;
                    setSelectedItem(target, patchName);
                    etMarketDetail.setText("");
                    terretorytypeID="";
                    terretorytypeName="";
                }
                dialogShowHospt.dismiss();
                // Clearing the search box fires onTextChanged once more, so the adapter is
                // filtered with an empty string after the dialog closes.
                etSearch.setText("");
            }
        });
    }

    /**
     * Handles task 161 the same way as the other list handlers, reading the patch result field and
     * filling the type 3 adapter. Here, as in the territory handler, a session-invalid message
     * makes OK open UserLogin and finish.
     */
    private void GetPatchNameResponseHandle(String msg) {
        try {
            JSONObject jObj = new JSONObject(msg);
            String result = jObj.getString("Get_Patch_By_EmployeeIdResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            patchResp = gson.fromJson(jsonArray.get(0).toString(), PatchResp.class);
            if (patchResp != null && patchResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A null or empty patch list leaves patchResp set, but onClick then keeps the
                // patch picker closed.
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
                alertDialog.show();
                String StatusMsg = patchResp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(TourPlanSearch1Activity.this, UserLogin.class));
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
     * Concatenating with "" writes a null item as the text "null".
     */
    private void setSelectedItem(EditText target, String item) {
        target.setText("" + item);
    }

    /**
     * Routes ApiManager callbacks to the four parse handlers by task id: 8 customer types, 17
     * partner search, 141 territory break-up names and 161 patches. Success and failure go to the
     * same handler, so a failure body is parsed like a normal reply, and unknown task ids are
     * ignored.
     */
    class CreateTourPlan implements ApiManager.onApiListener {
        public CreateTourPlan() {
            super();
        }

        @Override
        public void onApiSuccess(int taskid, int statuscode, String response) {
            if (taskid == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (taskid == 17) {
                SearchBusinessPartnersResponseHandle(response);
            } else if (taskid == 141) {
                GGetTerritoryBreakupNameResponseHandle(response);
            }else if (taskid == 161) {
                GetPatchNameResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int taskid, int statuscode, String response) {
            if (taskid == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (taskid == 17) {
                SearchBusinessPartnersResponseHandle(response);
            } else if (taskid == 141) {
                GGetTerritoryBreakupNameResponseHandle(response);
            }else if (taskid == 161) {
                GetPatchNameResponseHandle(response);
            }
        }

        /**
         * No work is done when a call finishes; each handler updates the UI on its own.
         */
        @Override
        public void onApiFinish(int taskid, int statuscode, String response) {

        }
    }
}
