/*
 * Lets a user build a market detail record from one or more area names, a customer type and
 * business partners picked from a search, then saves it as a new record or as an edit of one.
 * FindControls starts the first requests through ApiManager. The inner listener sends each reply,
 * success or failure, by request number to a parsing handler that fills an adapter or shows the
 * shared status dialog. The chosen partners live in the static list Constants.Add_ExistingBp,
 * which the search handlers, the add icon, the removal methods and the save request all read or
 * change.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.MarketDetail;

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
import com.ralrotor.salesapps.Adapter.AddExistingTerritoryBPByRmAdapter;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.MultiSelectTMDetaileAdapter;
import com.ralrotor.salesapps.Adapter.TerritoryBPSelectByRmAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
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
 * Handles its own clicks for the area field, the customer type field, the add icon and the submit
 * button. Changes to the partner lists come in through the public methods AssOrRemoveBp and
 * RemoveExistingData.
 */
public class Market_Detail_Create_Rm extends AppCompatActivity implements View.OnClickListener{

    //Tool Bar
    Toolbar toolbar;
    Context mContext;
    /**
     * One dialog, built from the progressdialog layout in onCreate, is reused for every error and
     * success message. Pro_Progress, Txt_Message, Rl_Ok and the other dialog views are found in
     * that same layout, so any message code must run after onCreate has built it.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    Display display;
    /**
     * Screen size in pixels, read once in onCreate. The width picks text sizes and layout
     * orientation, and a width of exactly 800 also enlarges the dialog titles.
     */
    int DisplyaWidth,DisplyaHeight;

    //Edittext
    AppCompatEditText etTerritoryBreakUpName,etMarketName,etPinCode,etCustType;

    //Textview
    TextView toolbar_title,toolbar_notofication;
    AppCompatTextView Txt_TerritoryBreakUpName,Txt_MarketName,Txt_PinCode,Txt_CusType;
    TextView Txt_Empty,Txt_submit, txt_setContent;
    TextView Txt_Message, Txt_Ok;

    //Imageview
    ImageView    ivLogout,ivChangePassword,ivFeedback;
    ImageView Img_Add, Img_ErrorMsg;
    ProgressBar Pro_Progress;

    //Relative Layout
    RelativeLayout Rl_Submit,Rl_Ok,Rl_AddMore;

    //Linear Layout
    LinearLayout LL_SelectBp;

    //String
    String terretorymarketID="", terretorymarketName="";
    /**
     * The customer type chosen in the type dialog. Its id is sent with each partner search. A
     * non-empty name makes a later area save reset the type to the adapter's first entry and
     * search again.
     */
    String selectedCustTypeID = "", selectedCustTypeName = "";
    /**
     * Row of the tapped customer type; it is -1 until a type is tapped.
     */
    int selectedCustTypePos = -1;
    /**
     * Record id and market name passed in the intent in edit mode. The id goes to the
     * assigned-partner request and to the update save; the name pre-fills the market field.
     */
    String TerritoryMarketDetailId="", TerritoryMarketName="";

    //Boolean
    boolean isUpdate, isApproved;

    //Business Partners
    RecyclerView lvBusinessPartner,Add_lvBusinessPartner;
    /**
     * The latest partner search reply, whose items carry the isSelected flags that the add icon
     * reads and RemoveExistingData clears. The second field holds the reply listing the partners
     * already assigned to the record being edited.
     */
    SearchBusiPartnerResp searchBusiPartnerResp,searchBusiPartnerResp1;
    /**
     * Adapter for the search results, bound to lvBusinessPartner in initView. The one below shows
     * the chosen partners from the shared list in Add_lvBusinessPartner.
     */
    TerritoryBPSelectByRmAdapter territoryBPSelect_byRmAdapter;
    AddExistingTerritoryBPByRmAdapter add_existing_territoryBPByRmAdapter;

    //String
    String dayofweek;

    //Cust Type
    CustomerTypeResp customerTypeResp;
    /**
     * Customer type list, filled by the type reply and shown in the type dialog. Its filter takes
     * the full list held in customerTypeResp as its source.
     */
    CustomerTypeAdapter adptCustType;

    //MultiSelectTM Detaile Adapter
    MultiSelectTMDetaileAdapter territoryMarketDetaileAdapter;

    //Api Manager
    ApiManager apiManager;

    //Territory MarketDetaile Get responce
    BmWIseAreaNameResp bmWIseAreaNameResp;

    //Toolbar badge
    RelativeLayout Rl_Counts;
    ImageView mIconBadge;
    TextView mBadgeCount;
    /**
     * Builds the shared dialog, finds and wires the views, starts the first requests, then sizes
     * text by screen width. Every exception is only printed, so a failure part-way leaves the
     * screen part-built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_market__detail__create__rm);
            mContext = Market_Detail_Create_Rm.this;
            // getWidth and getHeight give the default display's pixels. A width of 480 takes the
            // mobile branch below and 800 the tablet branch; 720 or 1080 fall to the last branch.
            display = getWindowManager().getDefaultDisplay();//Getting the screen resolution of your mobile
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);

            // Inflated with no parent because the dialog owns this view. The fields found in it
            // below belong to the dialog, not to the activity layout.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress=view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent= view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);
            // This has to run before the check below, because FindControls is what reads isUpdate
            // from the intent; before it runs, the flag is still false.
            FindControls();
            if (!isUpdate && savedInstanceState == null) {
                // The partner list is static and outlives earlier screens, so a fresh create
                // starts empty. In edit mode the assigned-partner reply clears and refills it
                // instead, and after a restore with saved state it is kept.
                Constants.Add_ExistingBp.clear();
            }

            if (getSupportActionBar() != null) {
                // The mobile and other branches stack the partner selection area vertically and
                // turn the add icon 90 degrees. The 800 branch keeps the layout's own orientation
                // and only raises text sizes.
                if (DisplyaWidth<=500){ //Mobile
                    Drawable mdrawerArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawerArrow);
                    toolbar_title.setTextSize(15);
                    toolbar_notofication.setTextSize(12);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    Img_Add.setRotation(90);

                } else if (DisplyaWidth==800){ //Tablet
                    Drawable mdrawerArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawerArrow);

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

                } else{ //Other Resolution
                    Drawable mdrawerArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawerArrow);
                    toolbar_title.setTextSize(16);
                    toolbar_notofication.setTextSize(14);
                    LL_SelectBp.setOrientation(LinearLayout.VERTICAL);
                    Img_Add.setRotation(90);
                }
            }

            // The toolbar back arrow acts like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads the edit flag, builds the ApiManager and the adapters, finds the views, fires the
     * startup requests when a network is present, and hides toolbar icons this screen does not
     * use.
     */
    private void FindControls(){

        /*............................TOOLBAR SETTING..........................................*/
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);

        // A missing extra means create mode. This flag also picks the toolbar title and decides
        // whether the save sends the intent id.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        toolbar.setTitle("");
        toolbar_title.setText(isUpdate ? "Market Detail - Edit" : "Market Detail - Create");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        apiManager = new ApiManager(this);
        adptCustType = new CustomerTypeAdapter(this);
        // Every reply from this manager goes to the inner listener, which picks a handler by the
        // request number given to each call, such as 8 for customer types.
        apiManager.setListener(new OfflineTerritoryMarketDetaile_Rm());

        //Adapter
        territoryMarketDetaileAdapter = new MultiSelectTMDetaileAdapter(Market_Detail_Create_Rm.this);
        territoryBPSelect_byRmAdapter = new TerritoryBPSelectByRmAdapter(Market_Detail_Create_Rm.this, isApproved);
        add_existing_territoryBPByRmAdapter = new  AddExistingTerritoryBPByRmAdapter(this);

        //Text Views
        Txt_TerritoryBreakUpName = findViewById(R.id.Txt_TerritoryBreakUpName);
        Txt_MarketName = findViewById(R.id.Txt_MarketName);
        Txt_PinCode = findViewById(R.id.Txt_PinCode);
        Txt_CusType = findViewById(R.id.Txt_CusType);

        //Business Partners
        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        Add_lvBusinessPartner = findViewById(R.id.Add_lvBusinessPartner);

        //Edit texts
        etTerritoryBreakUpName = findViewById(R.id.etTerritoryBreakUpName);
        etMarketName = findViewById(R.id.etMarketName);
        etPinCode = findViewById(R.id.etPinCode);
        etCustType = findViewById(R.id.etCustType);

        //TextView
        toolbar_notofication = findViewById(R.id.toolbar_notofication);
        Txt_submit = findViewById(R.id.Txt_submit);

        //Rl Layout
        Rl_Submit = findViewById(R.id.Rl_Submit);

        //LL
        LL_SelectBp = findViewById(R.id.LL_SelectBp);
        // Stays hidden until a partner search or the assigned-partner reply returns at least one
        // partner.
        LL_SelectBp.setVisibility(View.GONE);

        //Img View
        Img_Add = findViewById(R.id.Img_Add);

        //Txt
        Txt_Empty = findViewById(R.id.Txt_Empty);

        // With no network, no startup request is made. The area and type fields then ignore taps
        // because their replies never arrive, and only the offline notice shows.
        if(Utils.isNetworkAvailable(this)) {
            toolbar_notofication.setVisibility(View.GONE);

              apiManager.GetCustomerType(8);

              // Designations matching nsmDesignation or zmDesignation load area names with request
              // 160; every other designation uses 151. Both replies fill the same adapter and the
              // same field.
              if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                  apiManager.Get_AreaNameBy_ZM(160);
              }
            else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                  apiManager.Get_AreaNameBy_ZM(160);
              }
              else {
                  apiManager.Get_AreaNameBy_RM(151);
              }


            // The id and name come as serializable extras turned into text with String.valueOf, so
            // a missing extra becomes the text null.
            if(isUpdate ) {
                TerritoryMarketDetailId = String.valueOf(getIntent().getSerializableExtra("territorymarketdetailId"));
                TerritoryMarketName = String.valueOf(getIntent().getSerializableExtra("territorymarketname"));
                setAllTextDetails();
            }

            toolbar_notofication.setVisibility(View.GONE);
        }
        else {
            toolbar_notofication.setVisibility(View.VISIBLE);
            toolbar_notofication.setText("Oops! No Internet Connectivity.");
        }

        /*Click Listner*/
        etCustType.setOnClickListener(this);
        etTerritoryBreakUpName.setOnClickListener(this);
        Img_Add.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);

        // Each RecyclerView needs its own LinearLayoutManager instance, so the two partner lists
        // get one each, both vertical.
        LinearLayoutManager lLayoutBusinessPartner = new LinearLayoutManager(Market_Detail_Create_Rm.this);
        lLayoutBusinessPartner.setOrientation(LinearLayoutManager.VERTICAL);
        lvBusinessPartner.setLayoutManager(lLayoutBusinessPartner);

        LinearLayoutManager lLayoutAddBusinessPartner = new LinearLayoutManager(Market_Detail_Create_Rm.this);
        lLayoutAddBusinessPartner.setOrientation(LinearLayoutManager.VERTICAL);
        Add_lvBusinessPartner.setLayoutManager(lLayoutAddBusinessPartner);


        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

        // The shared toolbar icons for badge, logout, feedback and password change are hidden on
        // this screen.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);

    }

    /**
     * Pre-fills the market name and asks, with request 139, for the partners already assigned to
     * the record. Their reply replaces the shared partner list.
     */
    private void setAllTextDetails() {

        etMarketName.setText(Utils.isNotEmpty(TerritoryMarketName) ? TerritoryMarketName : "");

        /*Load the business partners already assigned to this market detail*/
         apiManager.OTMDetailGetAllBPDetail(139, TerritoryMarketDetailId);
    }

    /**
     * Dispatches by view id. Any exception is only printed; for example, tapping the add icon with
     * an empty partner list before any search reply reads a null reply, and the tap then does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.etTerritoryBreakUpName:
                    // The area dialog opens only once an area reply has arrived with at least one
                    // area; otherwise the tap is ignored without a message.
                    if (bmWIseAreaNameResp != null) {
                        if(bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0)
                        showListViewDialogArea("Select Area Name", etTerritoryBreakUpName,1);
                    }
                    break;

                case R.id.etCustType:
                    // Same rule for the type dialog: a type reply with at least one entry must
                    // have arrived.
                    if (customerTypeResp != null) {

                        if(customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0)
                            showListViewDialog("Select Customer Type", etCustType, 1);
                    }
                    break;

                case R.id.Rl_Submit:

                    // Only the market name is read from the form here; the area and customer type
                    // fields are not part of the saved request.
                    String SubmitMarName=etMarketName.getText().toString().trim();

                    // A blank name is reported first, and only a named market with an empty
                    // partner list reaches the second message. Each message reuses the shared
                    // dialog with the error image and an OK that just dismisses it.
                    if (Utils.isEmpty(SubmitMarName)){
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Market / Patch / Beet Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if(Constants.Add_ExistingBp.size() == 0){
                        // The count is taken from the shared list, which in edit mode already
                        // holds the record's loaded partners, so an edit passes this check without
                        // a new search.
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
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else {
                        // Edit sends the id taken from the intent with the typed market name.
                        // Create sends id "0" with the typed market name. Both send the shared
                        // partner list.
                        if(isUpdate) {
                            /*Update Api*/
                            apiManager.OfflineTerritoryMarketDetailSave(135, TerritoryMarketDetailId, SubmitMarName, Constants.Add_ExistingBp);
                        } else {
                            /*save api*/
                            apiManager.OfflineTerritoryMarketDetailSave(135, "0", SubmitMarName, Constants.Add_ExistingBp);
                        }


                    }


                    break;

                case R.id.Img_Add:

                    // If partners are already in the shared list, the add icon just redraws that
                    // list. Otherwise it first copies every search result flagged isSelected into
                    // it.
                    if (Constants.Add_ExistingBp.size() != 0){
                            Txt_Empty.setVisibility(View.GONE);
                            add_existing_territoryBPByRmAdapter.addAll(Constants.Add_ExistingBp);
                            Add_lvBusinessPartner.setAdapter(add_existing_territoryBPByRmAdapter);

                    }else {
                        // Example: results 5, 7 and 9 with only 7 flagged put just 7 into the
                        // list. When nothing is flagged, the list stays empty, yet the empty-text
                        // view is still hidden.
                        for (int i=0;i<searchBusiPartnerResp.listBusiPartnerInfo.size();i++){
                            if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected){
                                Constants.Add_ExistingBp.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i));
                           }
                        }
                        Txt_Empty.setVisibility(View.GONE);
                        add_existing_territoryBPByRmAdapter.addAll(Constants.Add_ExistingBp);
                        Add_lvBusinessPartner.setAdapter(add_existing_territoryBPByRmAdapter);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a searchable multi-select list of areas. Each opening clears the shared area lists and
     * every item's isSelected flag, so earlier picks are dropped and must be made again. Ticks
     * build up until the save icon writes them into the area field and into the id text used by
     * the partner search.
     */
    private void showListViewDialogArea(String title, final AppCompatEditText typearray, final int type) {

        View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() both creates and shows the dialog. This local alertDialog hides the
        // activity field of the same name inside this method, so dismiss below closes only the
        // area dialog.
        final AlertDialog alertDialog = builder.show();
        final EditText searchEdit = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final ImageView Img_Save = view.findViewById(R.id.Img_Save);

        tvTitle.setText(title);

        Constants.AddMultipleAreaName.clear();
        Constants.AddMultipleAreaId.clear();

        territoryMarketDetaileAdapter.clearAll();
        territoryMarketDetaileAdapter.addAll((ArrayList)bmWIseAreaNameResp.listBmWIseAreaNameInfo);
        for (int i=0;i<bmWIseAreaNameResp.listBmWIseAreaNameInfo.size();i++){
            territoryMarketDetaileAdapter.getItem(i).isSelected = false;
        }

        if(DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }

        // Only type 1 binds and filters the area adapter, and the only caller passes 1.
        if(type == 1) {
            listView.setAdapter(territoryMarketDetaileAdapter);
        }
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(type == 1) {
                        // Each keystroke passes the typed text and the full reply list to the
                        // adapter's filter.
                        territoryMarketDetaileAdapter.filter(charSequence.toString(), (ArrayList)bmWIseAreaNameResp.listBmWIseAreaNameInfo);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        // The lists become text through String.valueOf. For names [A, B], the field shows A, B
        // once the brackets are stripped, while terretorymarketID keeps its brackets until
        // initView strips them. Saving with nothing ticked gives [], which becomes empty text.
        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String namesString = String.valueOf(Constants.AddMultipleAreaName);
                terretorymarketName = "" + namesString;

                String idsString = String.valueOf(Constants.AddMultipleAreaId);
                terretorymarketID = "" + idsString;

                setSelectedItem(typearray, terretorymarketName.replace("[","").replace("]",""));

                // If a customer type was already chosen, saving areas resets it to the adapter's
                // first entry and starts a new partner search. With no type yet, no search runs
                // until one is picked.
                if (!selectedCustTypeName.equalsIgnoreCase("")) {
                    selectedCustTypeID = adptCustType.getItem(0).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(0).CustomerTypeName;
                    etCustType.setText(selectedCustTypeName);
                    initView();
                }

                alertDialog.dismiss();
                // Clearing the search text after dismissal fires the watcher once more with an
                // empty query.
                searchEdit.setText("");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(type == 1) {
                    // A tap flips the row's flag, then adds or removes its name and id in the
                    // shared lists, so tapping the same row twice leaves both lists as they were.
                    territoryMarketDetaileAdapter.getItem(position).isSelected = !territoryMarketDetaileAdapter.getItem(position).isSelected;
                    territoryMarketDetaileAdapter.notifyDataSetChanged();
                    boolean isAdd = territoryMarketDetaileAdapter.getItem(position).isSelected;
                    if (isAdd) {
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
     * The value under Master_CustomerTypeResult is read as text, parsed as a JSON array, and its
     * first element mapped to CustomerTypeResp by Gson. A missing key, empty array or bad JSON
     * throws before the field is assigned, so the previous reply stays and the exception is only
     * printed.
     */
    private void GetCustomerTypeResponseHandle(String response){

        try{
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("Master_CustomerTypeResult");
            JSONArray responseArray = new JSONArray(jResults);

            CustomerTypeResp resp=new Gson().fromJson(responseArray.get(0).toString(), CustomerTypeResp.class);
            this.customerTypeResp = resp;

            // The reply is stored even when its status is not SUCCESS. The type field opens only
            // when the stored list has entries.
            if (customerTypeResp!=null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if(customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0){
                    adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            }  else {

                // A non-SUCCESS reply reuses the shared dialog: error image, OK visible, spinner
                // hidden, and the server's StatusMsg as the text.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = customerTypeResp.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }

        }catch (Exception e){e.printStackTrace();
        }
    }

    /**
     * Opens a searchable single-choice list of customer types. A tap stores the choice, writes its
     * name into the field, starts the delayed partner search and closes the dialog.
     */
    private void showListViewDialog(String title, final AppCompatEditText typearray, final int type) {

        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.show();
        final EditText searchEdit = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        if(DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }

        if(type == 1) {
            listView.setAdapter(adptCustType);
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(type == 1) {
                    adptCustType.filter(charSequence.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if(type == 1) {

                    // The id and name are taken from adptCustType.getItem at the tapped row.
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;

                    setSelectedItem(typearray, selectedCustTypeName);
                    initView();
                }
                // The dialog closes on any row tap, whatever the type argument.
                alertDialog.dismiss();
                searchEdit.setText("");
            }
        });
    }

    /**
     * Prefixing an empty string turns a null value into the text null instead of throwing.
     */
    private void setSelectedItem(final EditText tvtext,String selectedValue) {
        tvtext.setText(""+selectedValue);
    }

    /**
     * Waits one second on a Handler tied to the calling thread's looper, then asks for partners
     * matching the chosen customer type and area ids. The nsm and zm designations use request 161;
     * every other designation uses 152.
     */
    private void initView(){
        try {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The day of week is always sent empty from this screen.
                    dayofweek = "";

                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {

                        // The area ids go without brackets; for example, [12, 15] becomes 12, 15.
                        apiManager.SearchBusinessByZmPartners(161, selectedCustTypeID, dayofweek,terretorymarketID.replace("[","").replace("]",""));

                    }

                      else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {

                        apiManager.SearchBusinessByZmPartners(161, selectedCustTypeID, dayofweek,terretorymarketID.replace("[","").replace("]",""));

                      }
                      else {
                        apiManager.SearchBusinessByRmPartners(152, selectedCustTypeID, dayofweek,terretorymarketID.replace("[","").replace("]",""));
                          }
                        // The results adapter is attached here, before the reply arrives. The
                        // search handlers later add to this same adapter.
                        lvBusinessPartner.setAdapter(territoryBPSelect_byRmAdapter);
                }
            }, 1000);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the request 151 reply from its own result key. The adapter is cleared before parsing,
     * so a failed parse leaves the area list empty. The stored reply is what the area field checks
     * before opening.
     */
    private void Get_AreaNameBy_RMResponseHandle(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("offline_BusinessPartnerAreaName_Get_By_ParentEmployeeIdResult");

            territoryMarketDetaileAdapter.clearAll();
            JSONArray responseArray = new JSONArray(jResults);

            BmWIseAreaNameResp resp = new Gson().fromJson(responseArray.get(0).toString(), BmWIseAreaNameResp.class);
            this.bmWIseAreaNameResp = resp;

            // A status other than SUCCESS shows the server message. When that message equals the
            // invalid-session text, OK opens the login screen and finishes this one.
            if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.Status.equalsIgnoreCase("SUCCESS")) {

                if(bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0)
                    territoryMarketDetaileAdapter.addAll((ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = bmWIseAreaNameResp.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Market_Detail_Create_Rm.this, UserLogin.class));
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
     * Same handling as the 151 reply, but for request 160, read from the head-quarter result key.
     */
    private void Get_AreaNameBy_ZMResponseHandle(String response) {
        try {

            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("offline_BusinessPartnerAreaName_Get_By_ParentHeadQuaterResult");

            territoryMarketDetaileAdapter.clearAll();
            JSONArray responseArray = new JSONArray(jResults);

            BmWIseAreaNameResp resp = new Gson().fromJson(responseArray.get(0).toString(), BmWIseAreaNameResp.class);
            this.bmWIseAreaNameResp = resp;

            if (bmWIseAreaNameResp != null && bmWIseAreaNameResp.Status.equalsIgnoreCase("SUCCESS")) {

                if(bmWIseAreaNameResp.listBmWIseAreaNameInfo != null && bmWIseAreaNameResp.listBmWIseAreaNameInfo.size() > 0)
                    territoryMarketDetaileAdapter.addAll((ArrayList) bmWIseAreaNameResp.listBmWIseAreaNameInfo);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = bmWIseAreaNameResp.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Market_Detail_Create_Rm.this, UserLogin.class));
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
     * Parses the request 152 search reply. Results go into the search adapter, and any result
     * whose BusinessPartnerId matches one in the shared list is flagged selected, so partners
     * already chosen show as ticked.
     */
    private void SearchBusinessPartnersByRmResponseHandle(String response){
        try {
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("TourPlan_Search_BusinessPartner_By_ParentResult");

            JSONArray responseArray = new JSONArray(jResults);

            SearchBusiPartnerResp resp=new Gson().fromJson(responseArray.get(0).toString(), SearchBusiPartnerResp.class);
            this.searchBusiPartnerResp = resp;

            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                if(searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0){
                    LL_SelectBp.setVisibility(View.VISIBLE);
                    territoryBPSelect_byRmAdapter.addAll((ArrayList<BusiPartnerInfo>) searchBusiPartnerResp.listBusiPartnerInfo);

                    // Example: results with ids 5, 7 and 9 and a shared list holding 7 flag only
                    // 7. The match is exact string equality, and the nested loops run results
                    // times shared entries.
                    if (Constants.Add_ExistingBp.size() != 0){

                        for (int i=0;i<searchBusiPartnerResp.listBusiPartnerInfo.size();i++){

                            String BusinessPartnerId = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;

                            for (int j=0;j<Constants.Add_ExistingBp.size();j++){

                                String ExistingBusinessPartnerId = Constants.Add_ExistingBp.get(j).BusinessPartnerId;

                                if (ExistingBusinessPartnerId.equals(BusinessPartnerId)){
                                    searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected =  true;
                                }
                            }
                        }
                    }
                }
            } else{
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = searchBusiPartnerResp.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }

        }catch (Exception e){e.printStackTrace();
        }
    }
    /**
     * Same as the 152 handler, but for request 161 and its own result key.
     */
    private void SearchBusinessPartnersByZmResponseHandle(String response){
        try {
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("TourPlan_Search_BusinessPartner_By_Parent_HeadQuaterResult");

            JSONArray responseArray = new JSONArray(jResults);

            SearchBusiPartnerResp resp=new Gson().fromJson(responseArray.get(0).toString(), SearchBusiPartnerResp.class);
            this.searchBusiPartnerResp = resp;

            if (searchBusiPartnerResp != null && searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                if(searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0){
                    LL_SelectBp.setVisibility(View.VISIBLE);
                    territoryBPSelect_byRmAdapter.addAll((ArrayList<BusiPartnerInfo>) searchBusiPartnerResp.listBusiPartnerInfo);

                    if (Constants.Add_ExistingBp.size() != 0){

                        for (int i=0;i<searchBusiPartnerResp.listBusiPartnerInfo.size();i++){

                            String BusinessPartnerId = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;

                            for (int j=0;j<Constants.Add_ExistingBp.size();j++){

                                String ExistingBusinessPartnerId = Constants.Add_ExistingBp.get(j).BusinessPartnerId;

                                if (ExistingBusinessPartnerId.equals(BusinessPartnerId)){
                                    searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected =  true;
                                }
                            }
                        }
                    }
                }
            } else{
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = searchBusiPartnerResp.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }

        }catch (Exception e){e.printStackTrace();
        }
    }

    /**
     * Keeps the shared list in step with a tick or untick. Adding appends the object without
     * checking for an entry with the same id. Removal does not treat position as an index: it
     * parses each entry's BusinessPartnerId as an int and removes the first equal to position, so
     * position 42 removes id 42. A non-numeric id makes parseInt throw out of this method.
     */
    public void AssOrRemoveBp(boolean isAdd,BusiPartnerInfo assignMarketInfo,int position) {
        territoryBPSelect_byRmAdapter.notifyDataSetChanged();
        if (isAdd) {

            Constants.Add_ExistingBp.add(assignMarketInfo);
        } else {
            // remove data
            if ( Constants.Add_ExistingBp.size() > 0) {
                for (int i=0;i< Constants.Add_ExistingBp.size();i++) {
                    if(position == Integer.parseInt(Constants.Add_ExistingBp.get(i).BusinessPartnerId)){
                        Constants.Add_ExistingBp.remove(Constants.Add_ExistingBp.get(i));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes a partner from the chosen list, matched by equals on the object passed. In create
     * mode it first unticks each search result whose id matches BusinessiPartnerId, ignoring case;
     * edit mode leaves search results as they are. Both modes rebind the chosen list and show the
     * empty-text view when nothing is left.
     */
    public void RemoveExistingData(BusiPartnerInfo assignMarketInfo,String BusinessiPartnerId) {
        try {
            if(isUpdate) {
                Constants.Add_ExistingBp.remove(assignMarketInfo);
                add_existing_territoryBPByRmAdapter.addAll(Constants.Add_ExistingBp);
                Add_lvBusinessPartner.setAdapter(add_existing_territoryBPByRmAdapter);
                if ( Constants.Add_ExistingBp.size() == 0) {
                    Constants.Add_ExistingBp.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);
                }
            }
            else {
                // This reads searchBusiPartnerResp, so in create mode a search reply must have
                // arrived; otherwise the exception is printed and nothing is removed.
                for (int i=0;i<searchBusiPartnerResp.listBusiPartnerInfo.size();i++){
                    if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId.equalsIgnoreCase(BusinessiPartnerId)){
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = false;
                        territoryBPSelect_byRmAdapter.notifyDataSetChanged();
                    }
                }
                Constants.Add_ExistingBp.remove(assignMarketInfo);
                add_existing_territoryBPByRmAdapter.addAll(Constants.Add_ExistingBp);
                Add_lvBusinessPartner.setAdapter(add_existing_territoryBPByRmAdapter);
                if ( Constants.Add_ExistingBp.size() == 0) {
                    Constants.Add_ExistingBp.clear();
                    Txt_Empty.setVisibility(View.VISIBLE);

                }
                }
            }
            catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the request 139 reply. The shared list is cleared before parsing, so after a good
     * reply it holds exactly the record's partners, and after a bad one it holds nothing. A reply
     * with no partners leaves the selection area hidden.
     */
    private void OTMDetailGetAllBPDetailResponseHandle(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("Offline_TerritoryMarketDetailGet_AllBusinessPartner_DetailResult");

            Constants.Add_ExistingBp.clear();
            JSONArray responseArray = new JSONArray(jResults);

            SearchBusiPartnerResp resp=new Gson().fromJson(responseArray.get(0).toString(), SearchBusiPartnerResp.class);
            this.searchBusiPartnerResp1 = resp;

            if (searchBusiPartnerResp1 != null && searchBusiPartnerResp1.Status.equalsIgnoreCase("SUCCESS")) {

                if(searchBusiPartnerResp1.listBusiPartnerInfo != null && searchBusiPartnerResp1.listBusiPartnerInfo.size() > 0){
                    LL_SelectBp.setVisibility(View.VISIBLE);

                    for (int i=0;i<searchBusiPartnerResp1.listBusiPartnerInfo.size();i++){
                        Constants.Add_ExistingBp.add(searchBusiPartnerResp1.listBusiPartnerInfo.get(i));
                    }
                    Txt_Empty.setVisibility(View.GONE);
                add_existing_territoryBPByRmAdapter.addAll(Constants.Add_ExistingBp);
                Add_lvBusinessPartner.setAdapter(add_existing_territoryBPByRmAdapter);

                }
            } else{
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = searchBusiPartnerResp1.StatusMsg;
                Txt_Message.setText(msg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }

        }catch (Exception e){e.printStackTrace();
        }
    }

    /**
     * Parses the request 135 save reply. SUCCESS shows the success dialog; anything else shows the
     * server message with an OK that only dismisses it, so the form stays filled for another try.
     */
    private void OfflineTerritoryMarketDetailSaveResponseHandle(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            String jResults = jObject.getString("Offline_Territory_Market_Detail_SaveResult");

            JSONArray responseArray = new JSONArray(jResults);

            CommonResp resp = new Gson().fromJson(responseArray.get(0).toString(), CommonResp.class);
            if (resp != null && resp.Status.equalsIgnoreCase("SUCCESS")) {
               showSuccessMessage(resp.StatusMsg);

            } else {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String msg = resp.StatusMsg;
                Txt_Message.setText(msg + "");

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
     * Shows the shared dialog with the done image and hides the add-more option. OK sets result
     * code 2 for the caller, finishes, and empties the four static lists, so the next screen that
     * uses them starts with no partners or areas.
     */
    public void showSuccessMessage(String Msg) {
        try{
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();


            Txt_Message.setText(Msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish only schedules the close, so the clearing below still runs in this
                    // click.
                    setResult(2);
                    finish();
                    Constants.selectedBusiPartnerId.clear();
                    Constants.Add_ExistingBp.clear();
                    Constants.AddMultipleAreaName.clear();
                    Constants.AddMultipleAreaId.clear();
                    alertDialog.dismiss();
                }
            });


        }catch (Exception e){e.printStackTrace();
        }
    }






    /**
     * Sends ApiManager replies to handlers by request number: 8 customer types, 151 and 160 area
     * names, 152 and 161 partner search, 135 save, 139 assigned partners. Numbers outside this set
     * are ignored.
     */
    public class OfflineTerritoryMarketDetaile_Rm implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiNo, int status, String responce) {

            if (apiNo == 8) {
                GetCustomerTypeResponseHandle(responce);
            } else if (apiNo == 151){
                Get_AreaNameBy_RMResponseHandle(responce);
            } else if (apiNo == 152){
                SearchBusinessPartnersByRmResponseHandle(responce);
            } else if (apiNo == 161){
                SearchBusinessPartnersByZmResponseHandle(responce);
            } else if (apiNo == 135){
                OfflineTerritoryMarketDetailSaveResponseHandle(responce);
            } else if (apiNo == 139){
                OTMDetailGetAllBPDetailResponseHandle(responce);
            } else if (apiNo == 160){
                Get_AreaNameBy_ZMResponseHandle(responce);
            }

        }

        @Override
        public void onApiFailure(int apiNo, int status, String responce) {

            // Failures go to the same handlers, which parse the failure body the same way. A body
            // without the expected result key makes the handler throw and only print, so no
            // message reaches the user.
            if (apiNo == 8) {
                GetCustomerTypeResponseHandle(responce);
            } else if (apiNo == 151){
                Get_AreaNameBy_RMResponseHandle(responce);
            }else if (apiNo == 152){
                SearchBusinessPartnersByRmResponseHandle(responce);
            } else if (apiNo == 161){
                SearchBusinessPartnersByZmResponseHandle(responce);
            } else if (apiNo == 135){
                OfflineTerritoryMarketDetailSaveResponseHandle(responce);
            } else if (apiNo == 139){
                OTMDetailGetAllBPDetailResponseHandle(responce);
            } else if (apiNo == 160){
                Get_AreaNameBy_ZMResponseHandle(responce);
            }

        }

        @Override
        public void onApiFinish(int apiNo, int status, String responce) {
        }

    }


}
