/*
 * Lets a zone manager pick an area and a customer type, with an optional weekday, and search for
 * business partners to update a business manager's tour plan. onCreate builds a shared message
 * dialog and calls findViewControls, which reads the plan values from the intent and fires the
 * area name (166) and customer type (8) requests. SearchCustbyZmforBm sends each response to its
 * parser, which fills the adapters used by the pick-list dialogs. The search button checks the
 * choices and fires request 102. A non-empty result opens ZmSearch_TourPalnListActivity with the
 * plan values, and when that screen returns, this one closes as well.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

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
import com.ralrotor.salesapps.Adapter.TerritoryMarketDetaileAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmWIseAreaNameResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.RmSearchTourPlanResp;
import com.ralrotor.salesapps.Respo.TerritoryMarketDetaileResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingDetailResp;
import com.ralrotor.salesapps.Respo.TourPlanPendingResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ZM counterpart of RmSelectCutomerTypesUpdateTourPlan, opened from
 * ZmApproved_TourPlanListActivity: area and customer type of the business manager's plan are picked,
 * the ZM search (request 102) finds partners, and ZmSearch_TourPalnListActivity updates the plan.
 */
public class ZmSelectCutomerTypesUpdateTourPlan extends AppCompatActivity implements View.OnClickListener{

    /**
     * Read from the "tourPlanPendingResp1" extra and passed unchanged to the search list screen
     * under the same key.
     */
    public TourPlanPendingResp tourPlanPendingResp1;

    CustomerTypeResp customerTypeResp;
    RmSearchTourPlanResp rmSearchTourPlanResp;
    AppCompatEditText etCustType, etDayWise,etAreaName;
    TextView tvSearch, Txt_SBP , Txt_CusType,Txt_dyw,toolbar_title;
    AppCompatSpinner spinnerDayWise;
    /**
     * The tour plan id, date, name and partner id come from extras and are only forwarded. The
     * customer type id and name are set when a row is picked in the list dialog, and stay empty
     * until then.
     */
    String selectedCustTypeID = "", selectedBusinessPartnerId = "",Tourplanid = "",
            Tourplandate = "",Tourplanname = ""  ,selectedCustTypeName = "";
    int selectedCustTypePos = -1;
    TerritoryMarketDetaileResp territoryMarketDetaileResp;
    CustomerTypeAdapter adptCustType;
    TerritoryMarketDetaileAdapter territoryMarketDetaileAdapter;
    BmWIseAreaNameResp bmWIseAreaNameResp;
    ApiManager apiManager;
    /**
     * Index 0 is a placeholder, not a weekday; when it is shown, the search sends an empty day.
     */
    String[] Days = {"----Select----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    String terretorymarketID = "";
    int terretorymarketPos = -1;
    String terretorymarketName = "";
    /**
     * Read from the "tourPlanPendingResp" extra and forwarded under that key when the search list
     * screen opens.
     */
    public static TourPlanPendingDetailResp tourPlanDetailResp;

    Toolbar toolbar;
    Display display;
    /**
     * Pixel width of the default display, which picks the text sizes in onCreate and
     * showListViewDialog.
     */
    int DisplyaHeight, DisplyaWidth;
    AppCompatTextView  Txt_AreaName;
    /**
     * The dialog is built once from the progressdialog layout and reused for every message; each
     * caller resets the icon, OK row and progress bar before showing it.
     */
    AlertDialog.Builder  AlertDialogBuilder;
    AlertDialog alertDialog;

    ProgressBar Pro_Progress;
    TextView  Txt_Message, Txt_Ok , txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok , Rl_AddMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_zm_select_cutomer_types_update_tour_plan);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The views below belong to the inflated dialog layout, not the activity layout, so
            // they are looked up on view instead of the activity.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.progressdialog, null);

            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            // The toolbar must be found before findViewControls, which sets its title and installs
            // it as the action bar; getSupportActionBar below returns it only after that.
            toolbar = findViewById(R.id.toolbar);

            // Progress Dailouge
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);


            // findViewControls also assigns toolbar_title and the label and field views, so it
            // must run before the size branches below use them.
            findViewControls();
            if (getSupportActionBar() != null) {

                // Example: a width of 480 takes this branch with a title size of 15. Exactly 800
                // takes the next branch with larger labels and fields. A width of 720 falls to the
                // last branch with a title size of 16.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                    Txt_AreaName.setTextSize(18);
                    Txt_CusType.setTextSize(18);
                    Txt_dyw.setTextSize(18);

                    etAreaName.setTextSize(21);
                    etCustType.setTextSize(21);
                    etDayWise.setTextSize(21);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }
            // The navigation arrow acts like the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the incoming extras, binds the views, and fires the area name (id 166) and customer
     * type (id 8) requests. Results arrive through SearchCustbyZmforBm.
     */
    private void findViewControls() {
        // The listener is attached before the two requests below are fired, so every response
        // reaches SearchCustbyZmforBm.
        apiManager = new ApiManager(this);
        apiManager.setListener(new SearchCustbyZmforBm());
        territoryMarketDetaileAdapter = new TerritoryMarketDetaileAdapter(this);

        tourPlanDetailResp = (TourPlanPendingDetailResp) getIntent().getSerializableExtra("tourPlanPendingResp");
        tourPlanPendingResp1 = (TourPlanPendingResp)getIntent().getSerializableExtra("tourPlanPendingResp1");

        // String.valueOf turns a missing extra into the text "null", not null, and that text is
        // then sent and forwarded like any other value.
        Tourplanid = String.valueOf(getIntent().getSerializableExtra("tourplanid"));
        Tourplandate = String.valueOf(getIntent().getSerializableExtra("tourplandate"));
        Tourplanname = String.valueOf(getIntent().getSerializableExtra("tourplanname"));
        selectedBusinessPartnerId = String.valueOf(getIntent().getSerializableExtra("BusinessPartnerId"));

        etCustType = findViewById(R.id.etCustType);
        tvSearch = findViewById(R.id.tvSearch);
        Txt_SBP = findViewById(R.id.Txt_SBP);

        Txt_CusType  = findViewById(R.id.Txt_CusType);
        Txt_dyw = findViewById(R.id.Txt_dyw);
        etDayWise = findViewById(R.id.etDayWise);
        etAreaName = findViewById(R.id.etAreaName);
        Txt_AreaName = findViewById(R.id.Txt_AreaName);

        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Search Business Partners");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        etAreaName.setOnClickListener(this);
        etDayWise.setOnClickListener(this);
        etCustType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The ids 166 and 8 must match the branches in SearchCustbyZmforBm, or the responses are
        // never handled.
        apiManager.GetAreaNameByBMWise_Rm(166, selectedBusinessPartnerId);
        apiManager.GetCustomerType(8);

        // initView creates adptCustType and the day spinner. GetCustomerTypeResponseHandle adds
        // into adptCustType, so the adapter must exist by the time that response is handled.
        initView();
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etDayWise) {
                // The day field only opens the spinner; the spinner's listener copies the chosen
                // day back into the field.
                spinnerDayWise.performClick();
            } else if (id == R.id.etCustType) {
                // The pick-list opens only after the customer type response has delivered at least
                // one row; before that, a tap does nothing.
                if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null &&
                        customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    showListViewDialog("Select Customer Type", etCustType, 1);
                }
            } else if (id == R.id.etAreaName) {
                if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo != null &&
                        bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0) {
                    showListViewDialog("Select Area Name", etAreaName, 2);
                }
            } else if (id == R.id.tvSearch) {
                // The id is what is sent to the server; the name is only used to check that a type
                // was picked.
                String CMSId = selectedCustTypeID;
                String CMSType =selectedCustTypeName;
                String Day = etDayWise.getText().toString().toString().trim();


                // Checks run in order: area first, then customer type. The first missing choice
                // shows its message in the shared dialog and no request is sent.
                if(Utils.isEmpty(etAreaName.getText().toString().toString().trim()))
                {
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
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
                else if(Utils.isEmpty(CMSType))
                {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Select customer Type!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
                else if(etDayWise.getText().toString().toString().equalsIgnoreCase("----Select----")){
                    // The area is sent by its name (terretorymarketName), not by its id.
                    apiManager.ZmSearchTourPlan(102, CMSId, "", selectedBusinessPartnerId,terretorymarketName);
                }
                else {
                    apiManager.ZmSearchTourPlan(102, CMSId, Day, selectedBusinessPartnerId,terretorymarketName);
                }
            }

        } catch (Exception e) {
        }
    }

    private void initView() {
        adptCustType = new CustomerTypeAdapter(this);
        spinnerDayWise = (AppCompatSpinner) findViewById(R.id.spinnerDayWise);
        // The same row layout as the search dialogs is used for the spinner entries.
        SpinnerStringAdapter adpt = new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, Days);
        spinnerDayWise.setAdapter(adpt);
        spinnerDayWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    etDayWise.setText("" + spinnerDayWise.getSelectedItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Parses the area names for the partner and loads them into the adapter behind the "Select
     * Area Name" dialog.
     */
    private void GetAreaNameByBMWiseResponseHandle(String result) {
        try {
            JSONObject jos = new JSONObject(result);
            // The value under the result key is read as text and parsed as a JSON array; only
            // element 0 is mapped with Gson.
            JSONArray jsonArray = new JSONArray(jos.getString("offline_BusinessPartnerAreaName_Get_By_RMResult"));
            String jsonObject = jsonArray.get(0).toString();
            Gson gson = new Gson();
            bmWIseAreaNameResp = gson.fromJson(jsonObject, BmWIseAreaNameResp.class);

            if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0) {
                    // Rows are added to the adapter that showListViewDialog uses for type 2.
                    territoryMarketDetaileAdapter.addAll((ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);
                }
            } else {
                // A non-SUCCESS status turns the shared dialog into a message box: progress bar
                // hidden, error icon and OK row shown, and the server's StatusMsg as the text.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String Status = bmWIseAreaNameResp.StatusMsg;
                Txt_Message.setText("" + Status);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only when the message equals the session message does OK open the login
                        // screen and close this activity; any other message just closes the
                        // dialog.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)){
                            startActivity(new Intent(ZmSelectCutomerTypesUpdateTourPlan.this, UserLogin.class));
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
     * Parses the ZM search result; a successful, non-empty result opens the screen that updates
     * the plan.
     */
    private void ZmSearchTourPlanList(String result) {
        try {
            JSONObject jos = new JSONObject(result);
            JSONArray jsonArray = new JSONArray(jos.getString("TourPlan_Search_By_RM_4_TourPlanApproval_v2_ZMResult"));
            String jsonObject = jsonArray.get(0).toString();
            Gson gson = new Gson();
            rmSearchTourPlanResp = gson.fromJson(jsonObject, RmSearchTourPlanResp.class);

            if (rmSearchTourPlanResp != null && rmSearchTourPlanResp.Status.equalsIgnoreCase("SUCCESS")) {

                // A SUCCESS with an empty or missing list opens nothing and shows no message.
                if (rmSearchTourPlanResp.listRmSearchTourPlanInfo != null && rmSearchTourPlanResp.listRmSearchTourPlanInfo.size() > 0) {
                    Intent i = new Intent(ZmSelectCutomerTypesUpdateTourPlan.this,ZmSearch_TourPalnListActivity.class);
                    i.putExtra("tourPlanPendingResp1",tourPlanPendingResp1);
                    i.putExtra("tourPlanPendingResp", tourPlanDetailResp);
                    i.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                    i.putExtra("rmSearchTourPlanResp", rmSearchTourPlanResp);
                    i.putExtra("tourplanid", Tourplanid);
                    i.putExtra("tourplandate", Tourplandate);
                    i.putExtra("tourplanname", Tourplanname);
                    i.putExtra("CustomerId", selectedCustTypeID);
                    // isUpdate tells the opened screen that it is updating an existing plan, and
                    // CustomerId carries the chosen customer type id.
                    i.putExtra("isUpdate", true);
                    // Request code 1 is the one onActivityResult looks for.
                    startActivityForResult(i, 1);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String Status = rmSearchTourPlanResp.StatusMsg;
                Txt_Message.setText("" + Status);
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
     * Parses the customer type list and fills the adapter behind the "Select Customer Type"
     * dialog.
     */
    private void GetCustomerTypeResponseHandle(String result) {
        try {
            JSONObject jos = new JSONObject(result);
            JSONArray jsonArray = new JSONArray(jos.getString("Master_CustomerTypeResult"));
            String jsonObject = jsonArray.get(0).toString();
            Gson gson = new Gson();
            customerTypeResp = gson.fromJson(jsonObject, CustomerTypeResp.class);

            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    // These rows are what showListViewDialog lists for type 1 and what its search
                    // box filters.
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

                String Status = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + Status);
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
     * Shows a searchable pick-list. type 1 lists customer types and type 2 lists area names, and
     * the row tapped is written into etView.
     */
    private void showListViewDialog(String title, final AppCompatEditText etView, final int type) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show both creates and shows the dialog, and the returned instance is kept so a
        // row tap can dismiss it.
        final AlertDialog listDialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // The adapters are shared fields, so rows added by the response handlers appear here
        // without being rebuilt.
        if (type == 1) {
            listView.setAdapter(adptCustType);
        } else if (type == 2) {
            listView.setAdapter(territoryMarketDetaileAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (type == 1) {
                        // Each keystroke filters against the full list from the response, not
                        // against the rows now shown, so deleting characters can bring rows back.
                        adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                    } else if (type == 2) {
                        territoryMarketDetaileAdapter.filter(s.toString(), (ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                    // position is a row of the filtered adapter. Example: from A, B, C filtered by
                    // "C" to show only C, tapping row 0 stores position 0 and the id and name of
                    // C.
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(etView, selectedCustTypeName);
                } else if (type == 2) {
                    terretorymarketPos = position;
                    terretorymarketID = territoryMarketDetaileAdapter.getItem(position).AreaId;
                    terretorymarketName = territoryMarketDetaileAdapter.getItem(position).AreaName;
                    setSelectedItem(etView, terretorymarketName);
                }
                listDialog.dismiss();
                // Clearing the search box runs the text watcher again with empty text, so the
                // shared adapter is filtered with "" after each pick.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText etView, String selectedItem) {
        // Concatenating with "" writes the text "null" if the name is null.
        etView.setText("" + selectedItem);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the request 1 screen, whatever its result code, sets result 1 and closes
        // this screen too.
        if (requestCode == 1) {
            setResult(1);
            finish();
        }
    }


    /**
     * Routes ApiManager callbacks by request id: 8 is customer types, 102 is the ZM search, and
     * 166 is area names.
     */
    class SearchCustbyZmforBm implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int resultCode, final String result) {
            if (apiId == 8) {
                GetCustomerTypeResponseHandle(result);
            } else if (apiId == 102) {
                ZmSearchTourPlanList(result);

            } else if (apiId == 166) {
                GetAreaNameByBMWiseResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int apiId, int errorCode, final String errorMsg) {
            if (apiId == 8) {
                GetCustomerTypeResponseHandle(errorMsg);
            } else if (apiId == 102) {
                ZmSearchTourPlanList(errorMsg);

            } else if (apiId == 166) {
                GetAreaNameByBMWiseResponseHandle(errorMsg);
            }
        }

        @Override
        public void onApiFinish(int apiId, int resultCode, final String result) {

        }
    }
}
