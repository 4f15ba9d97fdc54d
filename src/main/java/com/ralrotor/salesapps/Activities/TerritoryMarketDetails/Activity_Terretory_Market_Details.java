/*
 * Lets a user create or edit a territory market detail, which is a market name plus a set of
 * business partners found by searching on chosen area names and a customer type. onCreate builds
 * the views and calls FindControls, which sends lookups through ApiManager. Each reply comes back
 * with its request number to OfflineTerritoryMarketDetaile, which passes it to the matching
 * response handler. Partners the user ticks collect in the static list Constants.Add_ExistingBp,
 * and Submit sends that list to the save call; edit mode first fills the same list with the
 * partners already saved. One message dialog is reused for every error and for the success notice.
 */
package com.ralrotor.salesapps.Activities.TerritoryMarketDetails;

import android.content.Context;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AddExistingTerritoryBPAdapter;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.MultiSelectTMDetaileAdapter;
import com.ralrotor.salesapps.Adapter.TerritoryBPSelecttAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.TerritoryMarketDetailModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmWIseAreaNameResp;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick serves the area field, the customer type
 * field, the add icon and the submit area, which FindControls registers.
 */
public class Activity_Terretory_Market_Details extends AppCompatActivity implements View.OnClickListener {

    AppCompatTextView Txt_TerritoryBreakUpName,Txt_MarketName,Txt_PinCode,Txt_CusType;
    TextView toolbar_title, toolbar_notofication;
    AppCompatEditText etTerritoryBreakUpName, etMarketName, etPinCode, etCustType;
    Toolbar toolbar;
    /**
     * The builder and the single dialog built from it in onCreate on the progressdialog layout.
     * Every message path reconfigures this same instance, so the icon, text and OK handler set by
     * the last caller are what the user sees.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * These views belong to the shared dialog's layout, not the activity's. Each message path sets
     * their visibility and content itself, because a previous message may have changed them.
     */
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    TextView txt_setContent;
    /**
     * Shows Constants.Add_ExistingBp through add_existing_territoryBPAdapter, which is created
     * again every time that list changes.
     */
    RecyclerView Add_lvBusinessPartner;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    AddExistingTerritoryBPAdapter add_existing_territoryBPAdapter;

    /**
     * The last area-name reply. The area picker opens only when it holds a non-empty list.
     */
    BmWIseAreaNameResp bmWIseAreaNameResp;
    /**
     * The last customer type reply. The customer type picker opens only when it holds a non-empty
     * list.
     */
    CustomerTypeResp customerTypeResp;
    TerritoryBPSelecttAdapter territoryBPSelecttAdapter;
    /**
     * searchBusiPartnerResp is the latest partner search; its items' isSelected flags back the
     * search list. searchBusiPartnerResp1 holds the partners already saved on the record being
     * edited.
     */
    SearchBusiPartnerResp searchBusiPartnerResp,searchBusiPartnerResp1;
    CustomerTypeAdapter adptCustType;
    /**
     * isUpdate is read from the Intent extra "isUpdate" in FindControls. isApproved is handed to
     * TerritoryBPSelecttAdapter when that adapter is created.
     */
    boolean isUpdate, isApproved;
    ApiManager apiManager;
    TerritoryMarketDetailModel territoryMarketDetailModel;
    MultiSelectTMDetaileAdapter territoryMarketDetaileAdapter;
    /**
     * Holds the area picker's result as text made from the shared Constants lists, still in
     * brackets, for example "[3, 7]". The brackets are removed where the text is shown or sent.
     */
    String terretorymarketID = "", terretorymarketName = "";
    /**
     * The customer type picked in its dialog. An empty name means none has been picked yet, and
     * the area picker's Save checks for that.
     */
    String selectedCustTypeID = "", selectedCustTypeName = "";
    int selectedCustTypePos = -1;
    ImageView Img_Add;
    LinearLayout LL_SelectBp;
    /**
     * Lists search results through territoryBPSelecttAdapter. Its container LL_SelectBp stays
     * hidden until a search or the saved-partner reply returns at least one partner.
     */
    RecyclerView lvBusinessPartner;
    TextView Txt_Empty;
    String dayofweek;
    /**
     * The id and name of the record being edited. They are read from the Intent only when isUpdate
     * is set and a network connection is available.
     */
    String TerritoryMarketDetailId = "",TerritoryMarketName = "";
    TextView Txt_submit;
    RelativeLayout Rl_Submit, Rl_Counts;
    Context mContext;

    /**
     * Toolbar icons that FindControls hides, because this screen does not use them.
     */
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.market_terretor_details);
            mContext = Activity_Terretory_Market_Details.this;

            // The width in pixels picks the text sizes used below and in both pickers.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The dialog is built once here, and its child views are looked up now so that later
            // handlers can change them without inflating the layout again.
            AlertDialogBuilder = new AlertDialog.Builder(Activity_Terretory_Market_Details.this);
            View dialogView = getLayoutInflater().inflate(
                    R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) dialogView
                    .findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView
                    .findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView
                    .findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            // FindControls must run before the next check because it is what sets isUpdate from
            // the Intent.
            FindControls();
            // A freshly opened create screen starts with no partners carried over. A recreated
            // activity or an edit screen keeps Add_ExistingBp; for an edit,
            // OTMDetailGetAllBPDetailResponseHandle refills it anyway.
            if (!isUpdate && savedInstanceState == null) {
                Constants.Add_ExistingBp.clear();
            }

            // Sizes are tuned only when the toolbar has been made the action bar in FindControls.
            // For example, a width of 480 takes the first branch, exactly 800 takes the second
            // with larger text everywhere, and 720 or 1080 takes the third, which matches the
            // first except for slightly larger toolbar text.
            if (getSupportActionBar() != null){
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                    toolbar_notofication.setTextSize(12);
                    // Stacks the partner panels vertically and turns the add icon a quarter turn
                    // to fit that layout. The 800-wide branch leaves both as the layout defines
                    // them.
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    Img_Add.setRotation(90);
                }else  if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_TerritoryBreakUpName.setTextSize(20);
                    Txt_MarketName.setTextSize(20);
                    Txt_PinCode.setTextSize(20);
                    Txt_CusType.setTextSize(20);
                    Txt_Empty.setTextSize(20);
                    toolbar_title.setTextSize(25);
                    toolbar_notofication.setTextSize(16);
                    etTerritoryBreakUpName.setTextSize(23);
                    etMarketName.setTextSize(23);
                    etPinCode.setTextSize(23);
                    etCustType.setTextSize(23);
                }else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                    toolbar_notofication.setTextSize(14);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    Img_Add.setRotation(90);
                }
            }

            // The toolbar's back arrow behaves the same as the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception ex) {
            // A failure anywhere in setup is only logged, so the screen stays with whatever was
            // set up before the failure.
            ex.printStackTrace();
        }

    }

    /**
     * Finds the activity's views, reads the edit flag, wires the click handlers and starts the
     * first network calls. The toolbar is made the action bar here, and onCreate relies on that
     * when it sizes the action bar afterwards.
     */
    private void FindControls() {

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        territoryBPSelecttAdapter = new TerritoryBPSelecttAdapter(this,isApproved);

        // The default of false means that a missing extra opens the create screen.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        toolbar.setTitle("");
        toolbar_title.setText(isUpdate ? "Market Detail - Edit" : "Market Detail - Create");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        apiManager = new ApiManager(this);
        // All replies for this screen go to one listener and are told apart by the number passed
        // with each call.
        apiManager.setListener(new OfflineTerritoryMarketDetaile());
        territoryMarketDetaileAdapter = new MultiSelectTMDetaileAdapter(this);
        adptCustType = new CustomerTypeAdapter(this);
        territoryMarketDetailModel = new TerritoryMarketDetailModel();

        Txt_TerritoryBreakUpName = (AppCompatTextView) findViewById(R.id.Txt_TerritoryBreakUpName);
        Txt_MarketName = (AppCompatTextView) findViewById(R.id.Txt_MarketName);
        Txt_PinCode = (AppCompatTextView) findViewById(R.id.Txt_PinCode);
        Txt_CusType = (AppCompatTextView) findViewById(R.id.Txt_CusType);
        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        Add_lvBusinessPartner = findViewById(R.id.Add_lvBusinessPartner);
        etTerritoryBreakUpName = findViewById(R.id.etTerritoryBreakUpName);
        etMarketName = findViewById(R.id.etMarketName);
        etPinCode = findViewById(R.id.etPinCode);
        etCustType = findViewById(R.id.etCustType);
        toolbar_notofication = (TextView) findViewById(R.id.toolbar_notofication);
        Txt_submit = (TextView) findViewById(R.id.Txt_submit);
        Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);
        LL_SelectBp = findViewById(R.id.LL_SelectBp);
        LL_SelectBp.setVisibility(View.GONE);
        Img_Add = (ImageView) findViewById(R.id.Img_Add);
        Txt_Empty = findViewById(R.id.Txt_Empty);
        etTerritoryBreakUpName.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        etCustType.setOnClickListener(this);
        Img_Add.setOnClickListener(this);

        // Without a connection no lookup is sent, so bmWIseAreaNameResp and customerTypeResp stay
        // null and taps on either field do nothing. Only the banner text tells the user why.
        if (Utils.isNetworkAvailable(this)) {
            // The number passed with each call comes back as emId in OfflineTerritoryMarketDetaile
            // and selects the handler for the reply.
            apiManager.GetCustomerType(8);
            apiManager.GetAreaNameByBMWise(165);
            if (isUpdate) {
                // String.valueOf turns a missing extra into the text "null" rather than a null
                // reference.
                TerritoryMarketDetailId = String.valueOf(getIntent().getSerializableExtra("territorymarketdetailId"));
                TerritoryMarketName = String.valueOf(getIntent().getSerializableExtra("territorymarketname"));
                setAllTextDetails();
            }
            toolbar_notofication.setVisibility(View.GONE);
        } else {
            toolbar_notofication.setVisibility(View.VISIBLE);
            toolbar_notofication.setText("Oops! No Internet Connectivity.");
        }

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager instance cannot
        // be attached to two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(Activity_Terretory_Market_Details.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvBusinessPartner.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(Activity_Terretory_Market_Details.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        Add_lvBusinessPartner.setLayoutManager(layoutManager1);

        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

        // Hides the toolbar icons that this screen does not use.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);

    }

    /**
     * Posts the partner search to run one second later on the current thread's Handler, using the
     * chosen customer type and area ids. Both pickers call this after a choice is made.
     */
    private void initView() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The day of week is always sent as empty text from this screen.
                    dayofweek = "";
                    // Strips the brackets from the stored id text before sending, so "[3, 7]"
                    // becomes "3, 7".
                    apiManager.SearchBusinessPartners(17, selectedCustTypeID, dayofweek,terretorymarketID.replace("[", "").replace("]", ""));
                    // The adapter is attached right after the request is sent, so the list shows
                    // what the adapter already holds until the reply's addAll changes it.
                    lvBusinessPartner.setAdapter(territoryBPSelecttAdapter);
                }
            }, 1000);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pre-fills the market name from the Intent and requests the partners already saved under
     * TerritoryMarketDetailId; the reply to request 139 fills Add_ExistingBp.
     */
    private void setAllTextDetails() {
        etMarketName.setText(Utils.isNotEmpty(TerritoryMarketName) ? TerritoryMarketName : "");
        apiManager.OTMDetailGetAllBPDetail(139, TerritoryMarketDetailId);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etTerritoryBreakUpName) {
                // Taps are ignored until a successful, non-empty area reply has arrived.
                if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0)
                    showListViewDialogArea("Select Area Name", etTerritoryBreakUpName, 1);
            } else if (id == R.id.etCustType) {
                if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0)
                    showListViewDialog("Select Customer Type", etCustType, 2);
            } else if (id == R.id.Img_Add) {
                // When partners have already been collected, the add icon only redraws them.
                // Otherwise it copies every ticked search result into both Add_ExistingBp and
                // selectedBusiPartnerId and then shows them.
                if(Constants.Add_ExistingBp.size() != 0){
                    Txt_Empty.setVisibility(View.GONE);
                    // A new adapter is made instead of updating the old one, so the shown list
                    // always matches Add_ExistingBp at this moment.
                    add_existing_territoryBPAdapter = new AddExistingTerritoryBPAdapter(this);
                    add_existing_territoryBPAdapter.addAll(Constants.Add_ExistingBp);
                    Add_lvBusinessPartner.setAdapter(add_existing_territoryBPAdapter);
                }else {
                    for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++){
                        // Only items whose isSelected flag is set are copied. For example, with
                        // results A, B and C where only B is ticked, Add_ExistingBp becomes [B].
                        if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected) {
                            Constants.Add_ExistingBp.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i));
                            Constants.selectedBusiPartnerId.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i));
                        }
                    }

                    Txt_Empty.setVisibility(View.GONE);
                    add_existing_territoryBPAdapter = new AddExistingTerritoryBPAdapter(this);
                    add_existing_territoryBPAdapter.addAll(Constants.Add_ExistingBp);
                    Add_lvBusinessPartner.setAdapter(add_existing_territoryBPAdapter);

                }

            } else if (id == R.id.Rl_Submit) {
                String TerretoryName = etTerritoryBreakUpName.getText().toString().trim();
                String MarketName = etMarketName.getText().toString().trim();
                String PinCode =  etPinCode.getText().toString().trim();
                // The checks run in this order: market name first, then at least one collected
                // partner. The save call is made only when both pass, and its reply arrives as
                // request 135.
                if(Utils.isEmpty(MarketName)){

                    // Turns the shared dialog into an error message: error icon shown, OK row
                    // visible, spinner hidden. Setting Txt_Message after show() still updates the
                    // visible text.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Enter Market / Patch / Beet Name!");

                    // The OK handler is replaced on every message, so a handler left over from an
                    // earlier message does not remain attached.
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                }else if(Constants.Add_ExistingBp.size() == 0){

                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Please select at least one Business Partner from search result.");

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                }else{
                    // An edit saves under the id passed in the Intent with the typed name. A
                    // create sends "0" as the id with the typed name.
                    if (isUpdate){
                        apiManager.OfflineTerritoryMarketDetailSave(135, TerritoryMarketDetailId, MarketName,Constants.Add_ExistingBp);
                    }else {
                        apiManager.OfflineTerritoryMarketDetailSave(135, "0", MarketName,Constants.Add_ExistingBp);
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The reply is a JSON object whose named field holds a string containing a JSON array, and
     * Gson maps the first element into BmWIseAreaNameResp. The area adapter is cleared before that
     * array is parsed, so a parse failure leaves it empty, and the exception is only logged.
     */
    private void GetAreaNameByBMWiseResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonStr = jsonObject.getString("offline_BusinessPartnerAreaName_GetResult");
            territoryMarketDetaileAdapter.clearAll();

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonStr);
            bmWIseAreaNameResp = gson.fromJson(jsonArray.get(0).toString(), BmWIseAreaNameResp.class);
            // Status is compared without regard to case. On SUCCESS with items, the area adapter
            // is filled, and the stored reply also lets the area picker open.
            if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0) {
                    territoryMarketDetaileAdapter.addAll((ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String message = bmWIseAreaNameResp.StatusMsg;
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this handler checks for the session text. That exact message sends
                        // the user to UserLogin and closes this screen; any other message only
                        // closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Activity_Terretory_Market_Details.this, UserLogin.class));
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
     * Parses the reply in the same nested way as the area reply. On SUCCESS the types are appended
     * to adptCustType, which is not cleared first, so a second successful reply would add the same
     * types again.
     */
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonStr = jsonObject.getString("Master_CustomerTypeResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonStr);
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
                String message = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a searchable multi-select list of area names. Ticking an area adds or removes its name
     * and id in the shared Constants lists, and Save turns those lists into text for the field and
     * for the partner search.
     */
    private void showListViewDialogArea(String dialogTitle, AppCompatEditText editText, int type) {
        View simpleView = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(simpleView);
        final AlertDialog dialog = builder.show();
        EditText etSearch = simpleView.findViewById(R.id.etSearch);
        ListView listView = simpleView.findViewById(R.id.listView);
        TextView tvTitle = simpleView.findViewById(R.id.tvTitle);
        ImageView Img_Save = simpleView.findViewById(R.id.Img_Save);
        tvTitle.setText(dialogTitle);
        // The shared area lists are emptied on every open, so Save writes only what was ticked
        // during this visit. Closing the dialog without Save leaves the lists empty but keeps the
        // old terretorymarketID text.
        Constants.AddMultipleAreaName.clear();
        Constants.AddMultipleAreaId.clear();
        territoryMarketDetaileAdapter.clearAll();
        territoryMarketDetaileAdapter.addAll((ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);
        // Unticks as many positions as the full list has, right after the adapter has been
        // refilled with that list, so every area starts unticked.
        for (int i = 0; i < bmWIseAreaNameResp.listBmWIseAreaNameInfo.size(); i++) {
            territoryMarketDetaileAdapter.getItem(i).isSelected = false;
        }
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }else {
            tvTitle.setTextSize(14);
        }
        // The only caller passes 1, so the list always gets the area adapter.
        if (type == 1) {
            listView.setAdapter(territoryMarketDetaileAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // On every keystroke the adapter receives the full area list together with the
                    // typed text.
                    territoryMarketDetaileAdapter.filter(s.toString(), (ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf of the shared lists gives text such as "[North, East]". That text
                // is kept as it is in terretorymarketName and terretorymarketID, while the field
                // shows it without brackets.
                String vAreaName = String.valueOf(Constants.AddMultipleAreaName);
                terretorymarketName = "" + vAreaName;
                String vAreaID = String.valueOf(Constants.AddMultipleAreaId);
                terretorymarketID = "" + vAreaID;
                setSelectedItem(editText, terretorymarketName.replace("[", "").replace("]", ""));
                // When a customer type has already been picked, it is reset to the first item now
                // in adptCustType and the search reruns with the new areas. When none has been
                // picked, the search waits for the customer type picker.
                if (!selectedCustTypeName.equalsIgnoreCase("")) {
                    selectedCustTypeID = adptCustType.getItem(0).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(0).CustomerTypeName;
                    etCustType.setText(selectedCustTypeName);
                    initView();
                }
                dialog.dismiss();
                // Clearing the search box runs the text watcher once more with empty text.
                etSearch.setText("");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Each tap flips the item's flag, and the new value decides whether its name
                    // and id are added to or removed from the shared lists. Tapping the same item
                    // twice therefore returns the lists to their earlier contents.
                    territoryMarketDetaileAdapter.getItem(position).isSelected = !territoryMarketDetaileAdapter.getItem(position).isSelected;
                    territoryMarketDetaileAdapter.notifyDataSetChanged();

                    if (territoryMarketDetaileAdapter.getItem(position).isSelected) {
                        Constants.AddMultipleAreaName.add(territoryMarketDetaileAdapter.getItem(position).AreaName);
                        Constants.AddMultipleAreaId.add(territoryMarketDetaileAdapter.getItem(position).AreaId);
                    } else {
                        Constants.AddMultipleAreaName.remove(territoryMarketDetaileAdapter.getItem(position).AreaName);
                        Constants.AddMultipleAreaId.remove(territoryMarketDetaileAdapter.getItem(position).AreaId);
                    }
                }
            }
        });
    }

    /**
     * A single-select picker for customer type. A tap stores the item's position, id and name,
     * writes the name into the field, starts the partner search and closes the dialog.
     */
    private void showListViewDialog(String dialogTitle, AppCompatEditText editText, int type) {
        View simpleView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(simpleView);
        final AlertDialog dialog = builder.show();
        EditText etSearch = simpleView.findViewById(R.id.etSearch);
        ListView listView = simpleView.findViewById(R.id.listView);
        TextView tvTitle = simpleView.findViewById(R.id.tvTitle);
        tvTitle.setText(dialogTitle);
        if (DisplyaWidth == 800)
            tvTitle.setTextSize(20);
        else
            tvTitle.setTextSize(14);
        if (type == 2) {
            listView.setAdapter(adptCustType);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 2) {
                    // On every keystroke the adapter receives the full customer type list together
                    // with the typed text.
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 2) {
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(editText, selectedCustTypeName);
                    // The search uses whatever area ids the area picker last saved, which is still
                    // the initial empty text if no area has been saved yet.
                    initView();
                }
                dialog.dismiss();
                etSearch.setText("");

            }
        });
    }

    /**
     * Prefixing "" makes a null argument show as the text "null" instead of throwing an exception.
     */
    private void setSelectedItem(EditText editText, String selectedItemString) {
        editText.setText("" + selectedItemString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is also the code this screen returns after a save, so any started screen
        // that finishes with that code closes this one as well.
        if (resultCode == 2) {
            finish();
        }
    }

    /**
     * Parses the search reply in the same nested way as the other handlers. Results are added to
     * the search list, and any result already collected in Add_ExistingBp is shown as ticked.
     */
    private void SearchBusinessPartnersResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonStr = jsonObject.getString("TourPlan_Search_BusinessPartner_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonStr);
            searchBusiPartnerResp = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    // The panel is shown only when results exist; a successful but empty search
                    // leaves the panel as it was.
                    LL_SelectBp.setVisibility(View.VISIBLE);
                    territoryBPSelecttAdapter.addAll((ArrayList) searchBusiPartnerResp.listBusiPartnerInfo);

                    // Marks results as ticked by comparing BusinessPartnerId with equals against
                    // each collected partner. For example, if Add_ExistingBp holds ids "12" and
                    // "40" and the search returns "40" and "55", only "40" is ticked. The nested
                    // loops cost results times collected.
                    if(Constants.Add_ExistingBp.size() != 0){
                        for (int i = 0 ; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++){
                            String searchbusiId = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                            for (int j = 0 ; j < Constants.Add_ExistingBp.size() ; j++){
                                if (Constants.Add_ExistingBp.get(j).BusinessPartnerId.equals(searchbusiId)) {
                                    searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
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
                alertDialog.show();
                String message = searchBusiPartnerResp.StatusMsg;
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops one partner from the collected list. In create mode it first unticks the matching
     * search rows by id, ignoring case. In both modes the collected list is redrawn, and the empty
     * text appears once nothing is left.
     */
    public void RemoveExistingData(BusiPartnerInfo  partnerID, String businessPartnerId ) {
        try {
            if (isUpdate){
                Constants.Add_ExistingBp.remove(partnerID);
                add_existing_territoryBPAdapter = new AddExistingTerritoryBPAdapter(this);
                add_existing_territoryBPAdapter.addAll(Constants.Add_ExistingBp);
                Add_lvBusinessPartner.setAdapter(add_existing_territoryBPAdapter);

                if(Constants.Add_ExistingBp.size() == 0){
                    Constants.Add_ExistingBp.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            }else {

                // The loop does not stop at the first match, so every search row with that id is
                // unticked.
                for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId.equalsIgnoreCase(businessPartnerId)) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = false;
                        territoryBPSelecttAdapter.notifyDataSetChanged();
                    }
                }

                Constants.Add_ExistingBp.remove(partnerID);
                add_existing_territoryBPAdapter = new AddExistingTerritoryBPAdapter(this);
                add_existing_territoryBPAdapter.addAll(Constants.Add_ExistingBp);
                Add_lvBusinessPartner.setAdapter(add_existing_territoryBPAdapter);

                if(Constants.Add_ExistingBp.size() == 0){
                    Constants.Add_ExistingBp.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On SUCCESS the server's message goes to showSuccessMessage, whose OK closes the screen. Any
     * other status is shown as an error and the screen stays open, so Submit can be pressed again.
     */
    private void OfflineTerritoryMarketDetailSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonStr = jsonObject.getString("Offline_Territory_Market_Detail_SaveResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonStr);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String message = commonResp.StatusMsg;
                showSuccessMessage(message);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String message = commonResp.StatusMsg;
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On OK, result code 2 is returned to the caller, and all four shared Constants selection
     * lists are cleared. Add_ExistingBp is also cleared when a create screen opens and by
     * OTMDetailGetAllBPDetailResponseHandle. Leaving the screen another way keeps the other old
     * selections for the next open.
     */
    public void showSuccessMessage(String key) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Only the success message hides the add-more row; error messages leave that row in
            // whatever state it was last given.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(key);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setResult must come before finish, because the result is delivered to the
                    // caller when the activity finishes.
                    setResult(2);
                    finish();
                    // These lines still run after finish(), because finish only schedules the
                    // close.
                    Constants.selectedBusiPartnerId.clear();
                    Constants.Add_ExistingBp.clear();
                    Constants.AddMultipleAreaName.clear();
                    Constants.AddMultipleAreaId.clear();
                    alertDialog.dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the partners already saved on the record being edited. Add_ExistingBp is cleared as
     * soon as the named field has been read, before the array is parsed, so old entries are gone
     * even when the status is not SUCCESS.
     */
    private void OTMDetailGetAllBPDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String jsonStr = jsonObject.getString("Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult");
            Constants.Add_ExistingBp.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonStr);
            searchBusiPartnerResp1 = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            if (searchBusiPartnerResp1 != null && searchBusiPartnerResp1.Status.equalsIgnoreCase("SUCCESS")) {
                if (searchBusiPartnerResp1.listBusiPartnerInfo != null && searchBusiPartnerResp1.listBusiPartnerInfo.size() > 0) {
                    LL_SelectBp.setVisibility(View.VISIBLE);

                    // Each saved partner is copied into Add_ExistingBp. When a later search
                    // returns one of them, SearchBusinessPartnersResponseHandle ticks it by id.
                    for (int i = 0; i < searchBusiPartnerResp1.listBusiPartnerInfo.size(); i++){
                        Constants.Add_ExistingBp.add(searchBusiPartnerResp1.listBusiPartnerInfo.get(i));
                    }

                    Txt_Empty.setVisibility(View.GONE);
                    add_existing_territoryBPAdapter = new AddExistingTerritoryBPAdapter(this);
                    add_existing_territoryBPAdapter.addAll(Constants.Add_ExistingBp);
                    Add_lvBusinessPartner.setAdapter(add_existing_territoryBPAdapter);

                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String message = searchBusiPartnerResp1.StatusMsg;
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called when a search row is ticked or unticked. A tick appends the partner, so ticking a
     * partner that is already collected adds it a second time. An untick removes the first
     * collected entry whose BusinessPartnerId, parsed as an int, equals the third argument, then
     * returns; for example, 42 removes the entry with id "42". Integer.parseInt throws on a
     * non-numeric id, and nothing in this method catches it.
     */
    public void AssOrRemoveBp(boolean status, BusiPartnerInfo businessPartnerId ,int position) {
        territoryBPSelecttAdapter.notifyDataSetChanged();
        if (status) {
            Constants.Add_ExistingBp.add(businessPartnerId);
        } else {
            if (Constants.Add_ExistingBp.size() > 0) {
                for (int i = 0; i < Constants.Add_ExistingBp.size(); i++) {
                    if (position == Integer.parseInt(Constants.Add_ExistingBp.get(i).BusinessPartnerId)) {
                        Constants.Add_ExistingBp.remove(Constants.Add_ExistingBp.get(i));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Routes each reply by its request number: 8 to customer types, 165 to area names, 17 to the
     * partner search, 135 to the save, and 139 to the saved partners. Any other number is ignored.
     */
    public class OfflineTerritoryMarketDetaile implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int emId, int emCallCode, String emResponse) {
            if (emId == 8) {
                GetCustomerTypeResponseHandle(emResponse);
            } else if (emId == 165) {
                GetAreaNameByBMWiseResponseHandle(emResponse);
            } else if (emId == 17) {
                SearchBusinessPartnersResponseHandle(emResponse);
            } else if (emId == 135) {
                OfflineTerritoryMarketDetailSaveResponseHandle(emResponse);
            } else if (emId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(emResponse);
            }
        }

        @Override
        public void onApiFailure(int emId, int emCallCode, String emResponse) {
            // Failures take the same routes, so each handler also parses the failure body; a body
            // it cannot parse is only logged.
            if (emId == 8) {
                GetCustomerTypeResponseHandle(emResponse);
            } else if (emId == 165) {
                GetAreaNameByBMWiseResponseHandle(emResponse);
            } else if (emId == 17) {
                SearchBusinessPartnersResponseHandle(emResponse);
            } else if (emId == 135) {
                OfflineTerritoryMarketDetailSaveResponseHandle(emResponse);
            } else if (emId == 139) {
                OTMDetailGetAllBPDetailResponseHandle(emResponse);
            }
        }

        /**
         * Nothing needs to happen when a call finishes, because each handler updates the screen
         * itself.
         */
        @Override
        public void onApiFinish(int emId, int emCallCode, String emResponse) {
        }
    }

    /**
     * Set once in onCreate from the default display. Width is read by the size branches there and
     * by both pickers.
     */
    Display display;
    int DisplyaHeight, DisplyaWidth;
}
