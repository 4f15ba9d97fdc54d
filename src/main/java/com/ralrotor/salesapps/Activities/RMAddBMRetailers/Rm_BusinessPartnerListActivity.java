/*
 * Shows the business partners attached to a chosen business manager in two switchable grids, with
 * page arrows, a text search, a filter dialog, and opening a partner for edit or delete. Every
 * server call goes through one ApiManager whose listener, the inner ListBusinessPartnerByRm,
 * routes each reply by its numeric request id to a matching handler, on success and failure alike.
 * Setup asks for customer types and the full manager list; the manager-list reply opens the filter
 * dialog, and its Apply button or a picked manager fetches partners, which fill both grids and set
 * the page count. The selected-manager fields, PageNumbers, lastPage and busiPartnerResp are state
 * shared by the click handlers, paging, search and the create/edit launch, so most actions depend
 * on a manager having been picked and a list reply having arrived. One reusable message dialog,
 * alertDialog, serves every prompt, error and confirmation.
 */
package com.ralrotor.salesapps.Activities.RMAddBMRetailers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.BusinessPartnerListAdapter_By_Rm;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.ZMBpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.BusiPartnerDetailsResp;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo1;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the page arrows, the add button and the manager field through onClick, and
 * for taps on the main grid through onItemClick, which asks for partner details so the edit screen
 * can open.
 */
public class Rm_BusinessPartnerListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Both grids show the same page of partners: lvBusinessPartner is backed by the external
     * adapter and lvBusinessPartner1 by the inner BusinessPartnerListAdapter_By_Rm1. Only one is
     * visible at a time, and the switch-layout menu item toggles between them using ListCounter.
     */
    GridView lvBusinessPartner, lvBusinessPartner1;
    FloatingActionButton fabAdd;
    BusinessPartnerListAdapter_By_Rm adapter;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    /**
     * Request code for launching the create screen from the add button. onActivityResult refetches
     * page 1 when a RESULT_OK comes back for this code or for RESULT_FIRST_USER, which the edit
     * launch uses.
     */
    static final int RESULT_CREATE_BUSINESS_PARTNER = 1;
    /**
     * Last parsed list reply. Both list handlers replace it, and the paging arrows, the search
     * button case and the SearchPartner watcher read its listBusiPartnerInfo directly, so those
     * paths assume at least one list reply has already arrived.
     */
    BusiPartnerResp busiPartnerResp;
    /**
     * Copy of the entries of the latest successful list reply. It is cleared on every list reply
     * and refilled only while Counter is 0, and Counter keeps its initial 0 in this class, so each
     * non-empty reply refills it.
     */
    ArrayList<BusiPartnerInfo1> busiPartnerInfo1s;
    TextView empty, toolbar_title, mBadgeCount, Txt_of;
    TextView Txt_Ok, Txt_Message, Txt_Next, Txt_Previous, Txt_page, Txt_StartPage, Txt_EndPage, txt_setContent;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg, mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_PageNext, Rl_Paging, Rl_PagePrevious, Rl_Counts;
    LinearLayout LL_Paging;
    /**
     * Single dialog built once in onCreate from the progressdialog layout and reused for every
     * message, warning and delete confirmation. Each use sets the icon, the button texts and
     * visibility, then replaces Rl_Ok's click listener, so whatever was shown last decides what
     * the OK button does.
     */
    AlertDialog alertDialog;
    AppCompatEditText Search_PartnerList, Search_BMPartnerList;
    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;

    int Counter = 0;
    /**
     * Screen size in pixels read from the default display in onCreate. Only the width is used: it
     * picks text sizes and column counts in three bands, at most 500, exactly 800, and every other
     * width.
     */
    int DisplyaHeight, DisplyaWidth;
    /**
     * Current 1-based page shown in Txt_StartPage. The arrows change it, each list request sends
     * it as a string, and the filter's Apply button sends its current value as well.
     */
    int PageNumbers = 1;
    ProgressHUD mProgressHUD;
    /**
     * String form of PageNumbers, kept in step by the arrow cases and compared with lastPage to
     * hide the next arrow on the final page.
     */
    String Pagings;
    RMPendingAdapter rmPendingAdapter;
    BpPendingAdapter bpPendingAdapter;
    ZMBpPendingAdapter zmBpPendingAdapter;
    BusinessPartnerListAdapter_By_Rm1 businessPartnerListAdapter_by_rm1;
    CustomerTypeAdapter adptCustType;
    /**
     * bpPendingResp feeds the pending-manager picker (type 1 list dialogs) and must be non-empty
     * before the manager field opens a picker; bpPendingResp2 holds the reply routed for request
     * 160.
     */
    BpPendingResp bpPendingResp, bpPendingResp2;
    Toolbar toolbar;
    Display display;

    /**
     * Employee id of the manager whose partners are listed; it is sent as the employee id of every
     * list and filter request. An empty value means nothing is chosen, which makes add, refresh
     * and typing in the search box show a prompt instead.
     */
    String selectedBpPendingID = "";
    int selectedBpPendingPos = -1;
    String selectedBpPendingName = "";

    String selectedBpPendingIDBm = "";
    int selectedBpPendingPosBm = -1;
    String selectedBpPendingNameBm = "";

    /**
     * Selection made from the all-manager list (type 3 picker). ZM and NSM logins check these
     * fields for add and refresh, and the create and edit launches pass the name and id as extras;
     * the same pick also copies the id into selectedBpPendingID so list requests use it.
     */
    String selectedBpPendingIDzm = "";
    int selectedBpPendingPoszm = -1;
    String selectedBpPendingNamezm = "";
    /**
     * Page count as text, computed from TotalRecords in the list handlers; the next-page case
     * compares it with Pagings.
     */
    String lastPage;
    /**
     * Layout toggle state: 0 while lvBusinessPartner is shown, 1 while lvBusinessPartner1 is
     * shown.
     */
    int ListCounter = 0;
    /**
     * Approval status sent with the filter request: the radio buttons set 1 for approved, 0 for
     * pending and 2 for rejected, and opening the filter dialog resets it to 1.
     */
    int BpStatus = 1;
    int selectedCustTypePos = -1;
    CustomerTypeResp customerTypeResp;
    /**
     * Spinner options for the visit day; a spinner position indexes this array, so position 3
     * writes "Wednesday" into the day field.
     */
    String[] DayOfWeek = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Day text sent by the filter request, read from the day field on Apply and cleared before
     * each filter dialog opens.
     */
    String preferday = "";
    /**
     * Customer type id sent by the filter request; "0" is its value when no type is picked, and it
     * is reset to "0" before the filter dialog opens from the menu or the add-button prompt.
     */
    String selectedCustTypeID = "0";

    String selectedCustTypeName = "";
    String entityType = "";
    /**
     * Total record count from the last list reply, held as a double; a value of 25 or less hides
     * the next arrow.
     */
    double TotalPage1 = 1;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_business_partner_list_byrm);

            // The listener must be in place before initView runs, because initView already issues
            // the customer-type and manager-list requests whose replies come back through it.
            apiManager = new ApiManager(this);
            apiManager.setListener(new ListBusinessPartnerByRm());
            busiPartnerInfo1s = new ArrayList<>();
            arrayList = new ArrayList<>();

            // The shared message dialog is built once here; its child views are looked up from
            // view1 below so every later prompt can change them without inflating again.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view1 = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view1);
            alertDialog = AlertDialogBuilder.create();

            // Width and height are taken once at creation, so a rotation only changes the layout
            // bands when the activity is created again.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view1.findViewById(R.id.Pro_Progress);
            Txt_Message = view1.findViewById(R.id.Txt_Message);
            txt_setContent = view1.findViewById(R.id.txt_setContent);
            Txt_Ok = view1.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view1.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view1.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view1.findViewById(R.id.Rl_AddMore);
            // These adapters are created before initView because initView attaches
            // businessPartnerListAdapter_by_rm1 to lvBusinessPartner1; creating it later would
            // leave that grid without an adapter.
            bpPendingAdapter = new BpPendingAdapter(this);
            rmPendingAdapter = new RMPendingAdapter(this);
            zmBpPendingAdapter = new ZMBpPendingAdapter(this);
            businessPartnerListAdapter_by_rm1 = new BusinessPartnerListAdapter_By_Rm1(this);
            adptCustType = new CustomerTypeAdapter(this);

            initView();

            // Search_PartnerList is only assigned inside initView, so the watcher can be attached
            // only after that call.
            Search_PartnerList.addTextChangedListener(new SearchPartner());

            Txt_Next = findViewById(R.id.Txt_Next);
            Txt_Previous = findViewById(R.id.Txt_Previous);
            Txt_page = findViewById(R.id.Txt_page);
            Txt_of = findViewById(R.id.Txt_of);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");

            toolbar_title.setText("Business Partners");
            toolbar_title.setTextColor(Color.BLACK);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Widths up to 500 get small text and a single column; exactly 800 keeps the
                // column count from the layout and uses larger text; every other width falls into
                // the last branch, which also sets one column.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    Txt_Next.setTextSize(12);
                    Txt_Previous.setTextSize(12);
                    Search_PartnerList.setTextSize(12);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                    // Only the 800 branch sizes Search_BMPartnerList; the other branches leave its
                    // layout size.
                    Search_BMPartnerList.setTextSize(21);
                    Search_PartnerList.setTextSize(21);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    Txt_Next.setTextSize(12);
                    Txt_Previous.setTextSize(12);
                    Search_PartnerList.setTextSize(12);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar's up arrow behaves like the back key, so it closes this screen rather
            // than opening a parent.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, so a missing view leaves later
            // fields null and the screen stays open in a partial state.
            e.printStackTrace();
        }
    }

    //Initialize All View
    private void initView() {
        Rl_Paging = findViewById(R.id.Rl_Paging);
        LL_Paging = findViewById(R.id.LL_Paging);
        fabAdd = findViewById(R.id.fabAdd);
        // lvBusinessPartner is the grid shown first; lvBusinessPartner1 stays hidden until the
        // layout switch in the options menu.
        lvBusinessPartner = findViewById(R.id.lvBusinessPartner);
        lvBusinessPartner1 = findViewById(R.id.lvBusinessPartner1);

        Search_PartnerList = findViewById(R.id.Search_PartnerList);
        Search_BMPartnerList = findViewById(R.id.Search_BMPartnerList);
        Rl_PageNext = findViewById(R.id.Rl_PageNext);
        Rl_PagePrevious = findViewById(R.id.Rl_PagePrevious);
        Txt_StartPage = findViewById(R.id.Txt_StartPage);
        Txt_EndPage = findViewById(R.id.Txt_EndPage);

        // The empty label receives the server's status message when a list request fails and is
        // hidden when a list reply has entries.
        empty = (TextView) findViewById(R.id.empty);
        adapter = new BusinessPartnerListAdapter_By_Rm(this);
        allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
        lvBusinessPartner.setAdapter(adapter);
        // The search box stays hidden until a list reply with at least one entry makes it visible.
        Search_PartnerList.setVisibility(View.GONE);
        lvBusinessPartner1.setAdapter(businessPartnerListAdapter_by_rm1);
        fabAdd.setOnClickListener(this);
        lvBusinessPartner.setOnItemClickListener(this);
        Rl_PageNext.setOnClickListener(this);
        Rl_PagePrevious.setOnClickListener(this);
        // Tapping the manager field opens the pending-manager picker through onClick; the picker
        // itself loads the partner list for the chosen manager.
        Search_BMPartnerList.setOnClickListener(this);


        // Taps on the second grid take the same path as onItemClick for the main grid: a details
        // request (14) whose reply opens the edit screen.
        lvBusinessPartner1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                apiManager.GetBusinessPartnerDetails(14, businessPartnerListAdapter_by_rm1.getItem(position).BusinessPartnerId);
            }
        });

        // Customer types load in the background for the filter dialog's type picker; the reply
        // fills adptCustType.
        apiManager.GetCustomerType(8);
        // The manager-list reply is what opens the filter dialog on a successful load, so the user
        // is asked to choose a manager as soon as the screen appears.
        GetAllTypeBusinessManager();


        mIconBadge = findViewById(R.id.icon_badge);
        ivLogout = findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = findViewById(R.id.ivFeedback);
        ivChangePassword = findViewById(R.id.ivChangePassword);

        // These shared toolbar icons are hidden because this screen uses only the title, the up
        // arrow and its own menu.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
    }

    public void GetAllTypeBusinessManager() {
        // The progress HUD shown here is dismissed in GetAllTypeBusinessManagerResponseHandle
        // whatever the reply status.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // Sends the logged-in employee id, session id and device id from PreferenceManager; the
        // reply comes back as request 236.
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Next page: the page number is raised before the request so the page sent and the
                // label shown match, and the previous arrow becomes visible because there is now
                // an earlier page.
                case R.id.Rl_PageNext:
                    PageNumbers++;
                    Pagings = String.valueOf(PageNumbers);
                    Txt_StartPage.setText(Pagings);
                    Rl_PagePrevious.setVisibility(View.VISIBLE);

                    // The search term for the new page is picked by comparing the text in the
                    // search box, lowercased, with the values the search button case stored in
                    // PreferenceManager, checking first name, business name, state, city and last
                    // name in that order; with no match the page is requested with an empty
                    // search.
                    if (!Search_PartnerList.getText().equals("")) {
                        for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {
                            if (PreferenceManager.getFName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getFName(), String.valueOf(PageNumbers));
                            } else if (PreferenceManager.getBusinessName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getBusinessName(), String.valueOf(PageNumbers));
                            } else if (PreferenceManager.getStateName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getStateName(), String.valueOf(PageNumbers));
                            } else if (PreferenceManager.getCityName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getCityName(), String.valueOf(PageNumbers));
                            } else if (PreferenceManager.getLName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getLName(), String.valueOf(PageNumbers));
                            } else {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", String.valueOf(PageNumbers));
                            }
                        }
                    }

                    // Hides the next arrow on arrival at the final page; for example with lastPage
                    // "3", pressing next on page 2 sets Pagings to "3" and the arrow disappears.
                    if (lastPage.equals(Pagings)) {
                        Rl_PageNext.setVisibility(View.INVISIBLE);
                    }
                    break;

                // Goto previous Page
                case R.id.Rl_PagePrevious:
                    // From page 2 this block moves to page 1, hides the previous arrow and
                    // requests page 1; because PageNumbers is now 1, the check below also runs and
                    // applies the same settings and requests once more.
                    if (PageNumbers == 2) {
                        PageNumbers--;
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText(Pagings);
                        Rl_PagePrevious.setVisibility(View.INVISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);

                        if (!Search_PartnerList.getText().equals("")) {
                            for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {
                                if (PreferenceManager.getFName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getFName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getBusinessName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getBusinessName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getStateName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getStateName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getCityName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getCityName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getLName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getLName(), String.valueOf(PageNumbers));
                                } else {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", String.valueOf(PageNumbers));
                                }
                            }
                        }
                    }

                    // At page 1 the number is not lowered, so the page stays at 1 and is requested
                    // again with both arrow states reset.
                    if (PageNumbers == 1) {
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText(Pagings);
                        Rl_PagePrevious.setVisibility(View.INVISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);

                        if (!Search_PartnerList.getText().equals("")) {
                            for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {
                                if (PreferenceManager.getFName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getFName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getBusinessName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getBusinessName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getStateName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getStateName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getCityName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getCityName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getLName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getLName(), String.valueOf(PageNumbers));
                                } else {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", String.valueOf(PageNumbers));
                                }
                            }
                        }

                    } else {
                        PageNumbers--;
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText(Pagings);
                        Rl_PagePrevious.setVisibility(View.VISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);

                        if (!Search_PartnerList.getText().equals("")) {
                            for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {
                                if (PreferenceManager.getFName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getFName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getBusinessName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getBusinessName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getStateName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getStateName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getCityName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getCityName(), String.valueOf(PageNumbers));
                                } else if (PreferenceManager.getLName().equalsIgnoreCase(Search_PartnerList.getText().toString().toLowerCase())) {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getLName(), String.valueOf(PageNumbers));
                                } else {
                                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", String.valueOf(PageNumbers));
                                }
                            }
                        }
                    }
                    break;

                case R.id.fabAdd:
                    // ZM and NSM logins are checked against the manager picked from the
                    // all-manager list; every other designation is checked against
                    // selectedBpPendingID.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        // With no manager chosen, a prompt appears and its OK button resets the
                        // customer type and day, then reopens the filter dialog so a manager can
                        // be picked.
                        if (Utils.isEmpty(selectedBpPendingIDzm)) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Ok.setText("Ok");
                            Txt_Message.setText("First Select Business Manager!");
                            alertDialog.show();
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                    selectedCustTypeID = "0";
                                    preferday = "";
                                    showAddToFilterAlertDialog(R.style.DialogTheme);
                                }
                            });
                        } else {
                            // The create screen receives the manager name and id from the type 3
                            // pick and returns through onActivityResult with
                            // RESULT_CREATE_BUSINESS_PARTNER.
                            Intent intent = new Intent(this, Rm_CreateBusinessPartnerActivity.class);
                            intent.putExtra("BmEmployeeName", selectedBpPendingNamezm);
                            intent.putExtra("BmEmployeeId", selectedBpPendingIDzm);
                            startActivityForResult(intent, RESULT_CREATE_BUSINESS_PARTNER);
                            PreferenceManager.putStartTourAddBm("StartTourAddBm12");
                        }
                    } else {
                        if (Utils.isEmpty(selectedBpPendingID)) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Ok.setText("Ok");
                            Txt_Message.setText("First Select Business Manager!");
                            alertDialog.show();
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    selectedCustTypeID = "0";
                                    preferday = "";
                                    showAddToFilterAlertDialog(R.style.DialogTheme);
                                }
                            });
                        } else {
                            // This branch also passes selectedBpPendingNamezm and
                            // selectedBpPendingIDzm as extras, while the emptiness check above is
                            // on selectedBpPendingID.
                            Intent intent = new Intent(this, Rm_CreateBusinessPartnerActivity.class);
                            intent.putExtra("BmEmployeeName", selectedBpPendingNamezm);
                            intent.putExtra("BmEmployeeId", selectedBpPendingIDzm);
                            startActivityForResult(intent, RESULT_CREATE_BUSINESS_PARTNER);
                            PreferenceManager.putStartTourAddBm("StartTourAddBm12");
                        }
                    }

                    break;

                case R.id.Search_BMPartnerList:
                    // The picker opens only when the pending-manager list has entries; otherwise
                    // the tap does nothing.
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Pending Business Partner", Search_BMPartnerList, 1);
                    }
                    break;

                case R.id.Rl_SearchBusinessPartnerList:
                    // The lowercased search text is stored into all five PreferenceManager slots,
                    // so the paging cases can later compare the search box with them and resend
                    // it.
                    String filters = Search_PartnerList.getText().toString().toLowerCase();
                    PreferenceManager.putFName("" + filters);
                    PreferenceManager.putLName("" + filters);

                    PreferenceManager.putBusinessName("" + filters);
                    PreferenceManager.putCityName("" + filters);
                    PreferenceManager.putStateName("" + filters);

                    // For each entry of the current page, the search text is compared with its
                    // first name, last name, city, business name and state, in that order, and the
                    // first equal field picks which stored slot is sent; every slot holds the same
                    // text, so any match requests page 1 with that text.
                    if (busiPartnerResp.listBusiPartnerInfo != null) {
                        for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {
                            if (filters.equals((busiPartnerResp.listBusiPartnerInfo.get(i).FirstName.toLowerCase()))) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getFName(), "1");
                            } else if (filters.equals((busiPartnerResp.listBusiPartnerInfo.get(i).LastName.toLowerCase()))) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getLName(), "1");
                            } else if (filters.equals((busiPartnerResp.listBusiPartnerInfo.get(i).CityName.toLowerCase()))) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getCityName(), "1");
                            } else if (filters.equals((busiPartnerResp.listBusiPartnerInfo.get(i).BusinessName.toLowerCase()))) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getBusinessName(), "1");
                            } else if (filters.equals((busiPartnerResp.listBusiPartnerInfo.get(i).StateName.toLowerCase()))) {
                                GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, PreferenceManager.getStateName(), "1");
                            } else if (filters.equals("")) {
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Ok.setText("Ok");
                                Txt_Message.setText("Fill the text in search box!");
                                alertDialog.show();
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        }

                    } else {
                        // A list reply without a partner list leaves nothing to search, so a
                        // no-record message is shown.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Ok.setText("Ok");
                        Txt_Message.setText("No record found!");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //get  business partner api list
    public void GetBusinessPartnerListByRm(int apiId, String fLag, String employeeId, String search, String PageNo) {
        // Thin wrapper; the reply arrives as request 13 and is handled by
        // BusinessPartnerListResponseHandle, which refills both grids and the page count.
        apiManager.GetBusinessPartnerListByRm(apiId, fLag, employeeId, search, PageNo);
    }

    /**
     * Opens a searchable pick list: type 1 lists pending managers through bpPendingAdapter and
     * type 2 lists customer types through adptCustType. The local alertDialog shadows the shared
     * field, so dismissing it closes only this picker and leaves the message dialog untouched.
     */
    private void showListViewDialog(String title, AppCompatEditText appCompatEditText, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        // builder.show() both creates and displays the dialog, so the views looked up below
        // already belong to a visible window.
        final AlertDialog alertDialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        } else if (type == 2) {
            listView.setAdapter(adptCustType);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the adapter from the full reply list, so deleting
                // characters widens the result again; the null checks skip filtering when no list
                // was loaded.
                if (type == 1) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                } else if (type == 2) {
                    if (customerTypeResp.listCustomerTypeInfo != null) {
                        adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (type == 1) {
                    // The position is taken from the adapter currently shown, so after filtering
                    // it refers to the filtered list, not to the reply list.
                    selectedBpPendingPos = pos;
                    selectedBpPendingID = bpPendingAdapter.getItem(pos).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(pos).EmployeeDetail;
                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                    // Picking a pending manager immediately loads page 1 of that manager's
                    // partners with an empty search.
                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", "1");
                }

                if (type == 2) {
                    selectedCustTypePos = pos;
                    selectedCustTypeID = adptCustType.getItem(pos).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(pos).CustomerTypeName;
                    setSelectedItem(appCompatEditText, selectedCustTypeName);
                }

                alertDialog.dismiss();
                // Clearing the search field after the pick fires the text watcher once more with
                // empty text.
                etSearch.setText("");
            }
        });
    }

    /**
     * Like showListViewDialog, plus type 3 for the full manager list held in
     * AllBusinessManagerListInfo; here a type 1 pick only records the choice and does not request
     * a list, and the text watcher does not check the lists for null.
     */
    private void showListViewDialog1(String title, AppCompatEditText appCompatEditText, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        final AlertDialog alertDialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        } else if (type == 2) {
            listView.setAdapter(adptCustType);
        } else if (type == 3) {
            // The manager adapter is loaded from the static list each time a type 3 dialog opens.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            listView.setAdapter(allBusinessManagerAdapter);
        }
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                } else if (type == 2) {
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                } else if (type == 3) {
                    allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (type == 1) {
                    selectedBpPendingPos = pos;
                    selectedBpPendingID = bpPendingAdapter.getItem(pos).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(pos).EmployeeDetail;
                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                } else if (type == 2) {
                    selectedCustTypePos = pos;
                    selectedCustTypeID = adptCustType.getItem(pos).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(pos).CustomerTypeName;
                    setSelectedItem(appCompatEditText, selectedCustTypeName);
                } else if (type == 3) {
                    // A manager pick sets both selectedBpPendingID and selectedBpPendingIDzm, so
                    // list requests, add and refresh use it whatever the login designation.
                    selectedBpPendingPoszm = pos;
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());
                    selectedBpPendingIDzm = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());
                    // The label reads first name, last name, " - ", employee code, the
                    // head-quarter name in parentheses, then a role: DesignationId 1 gives "BM", 2
                    // gives "RM" and any other value, such as 3 or 0, gives "ZM".
                    selectedBpPendingNamezm = ("" + allBusinessManagerAdapter.getItem(pos).getFirstName() + " " + allBusinessManagerAdapter.getItem(pos).getLastName() + " - " + allBusinessManagerAdapter.getItem(pos).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(pos).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(pos).getDesignationId() == 1 ? "BM" : allBusinessManagerAdapter.getItem(pos).getDesignationId() == 2 ? "RM" : "ZM"));
                    setSelectedItem(appCompatEditText, selectedBpPendingNamezm);
                }
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editText, String selectedValue) {
        // Prefixing "" makes Java render a null value as the text "null" instead of failing.
        editText.setText("" + selectedValue);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Only the id is taken from the tapped item; the edit screen opens when the details reply
        // (request 14) arrives.
        apiManager.GetBusinessPartnerDetails(14, adapter.getItem(pos).BusinessPartnerId);
    }

    /**
     * Handles the filter reply (request 157). The body is a JSON object whose named field holds a
     * JSON array as a string, and its first element is mapped with Gson; both grids are cleared
     * before the status is checked, so a failed reply leaves them empty.
     */
    private void GetBmsUsingFiteringRmResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("BusinessPartner_Get_List_Filter_v2_RMResult");
            JSONArray jsonArray = new JSONArray(json1);
            busiPartnerResp = new Gson().fromJson(jsonArray.get(0).toString(), BusiPartnerResp.class);
            adapter.clearAll();
            businessPartnerListAdapter_by_rm1.clearAll();
            busiPartnerInfo1s.clear();
            if (busiPartnerResp != null
                    && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    if (Counter == 0) {
                        for (BusiPartnerInfo1 b : busiPartnerResp.listBusiPartnerInfo) {
                            busiPartnerInfo1s.add(b);
                        }
                    }
                    // The body runs once for each entry on the page. It computes the same values
                    // on every pass.
                    for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {

                        // Worked example: TotalRecords "60" gives 60 / 25.0 = 2.4, Math.ceil gives
                        // 3.0, String.valueOf gives "3.0", and removing ".0" leaves "3" for
                        // lastPage and the end-page label.
                        String TotalPages = busiPartnerResp.TotalRecords;
                        int TotalPage = Integer.parseInt(TotalPages);
                        TotalPage1 = TotalPage;
                        double myDouble = TotalPage / 25.0;


                        String replacedNumber = String.valueOf(Math.ceil(myDouble)).replace(".0", "");
                        lastPage = replacedNumber;
                        Txt_EndPage.setText(replacedNumber);

                        // With 25 records or fewer there is a single page, so the next arrow is
                        // removed; with 26 the page count is 2 and the arrow stays.
                        if (TotalPage1 <= 25) {
                            Rl_PageNext.setVisibility(View.GONE);
                        }
                    }
                    // Both adapters receive the same reply list so switching layouts shows the
                    // same page without another request.
                    adapter.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                    businessPartnerListAdapter_by_rm1.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                } else {
                    // A successful but empty result triggers the add button, which either opens
                    // the create screen or prompts for a manager.
                    fabAdd.performClick();
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // The server's status message is shown as is, and the paging controls are hidden
                // because no page count is known.
                String msg = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + msg);

                LL_Paging.setVisibility(View.INVISIBLE);
                Rl_PagePrevious.setVisibility(View.INVISIBLE);
                Rl_PageNext.setVisibility(View.INVISIBLE);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The exact text of the invalid-session message decides whether OK logs
                        // the user out: preferences are cleared, the login screen starts and this
                        // screen finishes.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_BusinessPartnerListActivity.this, UserLogin.class));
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
     * Called from the delete icon of the inner adapter's rows. Yes (Rl_Ok) sends the delete
     * request (15) without closing the dialog; the delete reply then reuses the same dialog to
     * show the result, and No (Rl_AddMore) only dismisses.
     */
    public void showConfirmDeleteAlertDialog(final BusiPartnerInfo1 busiPartnerInfo) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Rl_AddMore serves as the second button here with txt_setContent labelled "No"; other
            // prompts hide it, so the confirmation must make it visible again.
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this business partner?");
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    apiManager.DeleteBusinessPartner(15, busiPartnerInfo.BusinessPartnerId);

                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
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
     * Handles the list reply (request 13), the main source of page data. The body is a JSON object
     * whose named field holds a JSON array as a string, and the first element is mapped to
     * BusiPartnerResp; the empty label and search box are switched depending on whether entries
     * came back.
     */
    private void BusinessPartnerListResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("RM_BusinessPartner_Get_ListResult");
            JSONArray jsonArray = new JSONArray(json1);
            busiPartnerResp = new Gson().fromJson(jsonArray.get(0).toString(), BusiPartnerResp.class);
            // Both grids and the copied list are cleared before the status check, so a failed
            // reply always shows empty grids.
            adapter.clearAll();
            businessPartnerListAdapter_by_rm1.clearAll();
            busiPartnerInfo1s.clear();
            if (busiPartnerResp != null
                    && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    // Entries came back, so the empty label goes away and the search box becomes
                    // usable.
                    empty.setVisibility(View.GONE);
                    Search_PartnerList.setVisibility(View.VISIBLE);
                    if (Counter == 0) {
                        for (BusiPartnerInfo1 b : busiPartnerResp.listBusiPartnerInfo) {
                            busiPartnerInfo1s.add(b);
                        }
                    }
                    // The body runs once for each entry on the page, so a single entry is
                    // enough.
                    for (int i = 0; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {

                        // Same page count as the filter handler: for example TotalRecords "26"
                        // gives 1.04, ceil 2.0, text "2", so lastPage is "2" and the next arrow
                        // stays.
                        String TotalPages = busiPartnerResp.TotalRecords;
                        int TotalPage = Integer.parseInt(TotalPages);
                        TotalPage1 = TotalPage;
                        double myDouble = TotalPage / 25.0;


                        String replacedNumber = String.valueOf(Math.ceil(myDouble)).replace(".0", "");
                        lastPage = replacedNumber;
                        Txt_EndPage.setText(replacedNumber);

                        if (TotalPage1 <= 25) {
                            Rl_PageNext.setVisibility(View.GONE);
                        }
                    }
                    adapter.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                    businessPartnerListAdapter_by_rm1.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                } else {
                    // An empty successful list goes straight to the add button's logic, as in the
                    // filter handler.
                    fabAdd.performClick();
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + busiPartnerResp.StatusMsg);

                // On failure the paging controls and search box are hidden and the empty label
                // repeats the server's message.
                LL_Paging.setVisibility(View.INVISIBLE);
                Rl_PagePrevious.setVisibility(View.INVISIBLE);
                Rl_PageNext.setVisibility(View.INVISIBLE);
                Search_PartnerList.setVisibility(View.GONE);
                empty.setText("" + busiPartnerResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The invalid-session text returns the user to the login screen after
                        // clearing stored preferences; any other message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_BusinessPartnerListActivity.this, UserLogin.class));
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
     * Handles the employee-list reply (request 160): a successful non-empty list fills
     * zmBpPendingAdapter and hides the paging controls, and a failure shows the server's message
     * with the same session-expiry handling as the list handlers.
     */
    private void EmployeeListGetByParentEmployeeIdZMResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("Employee_List_Get_By_ParentEmployeeId_ZMResult");
            JSONArray jsonArray = new JSONArray(json1);
            // The adapter is cleared before parsing, so a reply without entries leaves it empty.
            zmBpPendingAdapter.clearAll();
            bpPendingResp2 = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp2 != null
                    && bpPendingResp2.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp2.listBpPendingInfo != null && bpPendingResp2.listBpPendingInfo.size() > 0) {
                    zmBpPendingAdapter.addAll((ArrayList) bpPendingResp2.listBpPendingInfo);

                    LL_Paging.setVisibility(View.INVISIBLE);
                    Rl_PagePrevious.setVisibility(View.INVISIBLE);
                    Rl_PageNext.setVisibility(View.INVISIBLE);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = bpPendingResp2.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_BusinessPartnerListActivity.this, UserLogin.class));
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
     * Handles the details reply (request 14) by opening the create screen in update mode with the
     * first returned entry. ZM and NSM logins pass the manager picked from the all-manager list;
     * other logins pass the pending-manager selection.
     */
    private void BusinessPartnerDetailsResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("BusinessPartner_Get_List_By_BusinessPartnerIdResult");
            JSONArray jsonArray = new JSONArray(json1);
            BusiPartnerDetailsResp busiPartnerDetailsResp = new Gson().fromJson(jsonArray.get(0).toString(), BusiPartnerDetailsResp.class);
            if (busiPartnerDetailsResp != null && busiPartnerDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerDetailsResp.busiPartnerInfo != null && busiPartnerDetailsResp.busiPartnerInfo.size() > 0) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        Intent intent = new Intent(this, Rm_CreateBusinessPartnerActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("BmEmployeeName", selectedBpPendingNamezm);
                        intent.putExtra("BmEmployeeId", selectedBpPendingIDzm);
                        intent.putExtra("busiPartnerInfo", busiPartnerDetailsResp.busiPartnerInfo.get(0));
                        PreferenceManager.putStartTourAddBm("StartTourAddBm12");
                        // RESULT_FIRST_USER is the request code for edits, which onActivityResult
                        // also accepts, so a saved edit refreshes page 1.
                        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
                    } else {
                        Intent intent = new Intent(this, Rm_CreateBusinessPartnerActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("BmEmployeeName", selectedBpPendingName);
                        intent.putExtra("BmEmployeeId", selectedBpPendingID);
                        intent.putExtra("busiPartnerInfo", busiPartnerDetailsResp.busiPartnerInfo.get(0));
                        PreferenceManager.putStartTourAddBm("StartTourAddBm12");
                        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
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
                String msg = busiPartnerDetailsResp.StatusMsg;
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
     * Handles the delete reply (request 15): success shows the server's message through
     * showSuccessMessage, whose OK reloads the list; failure shows the message with a plain
     * dismiss.
     */
    private void DeleteBusinessPartnerResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("BusinessPartner_Delete_By_BusinessPartnerIdResult");
            JSONArray jsonArray = new JSONArray(json1);
            CommonResp commonResp = new Gson().fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null
                    && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = commonResp.StatusMsg;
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
     * Turns the shared dialog into a success notice with a single OK button; Rl_AddMore is hidden
     * because the delete confirmation left it visible.
     */
    private void showSuccessMessage(String msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(msg);
            alertDialog.show();

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK reloads page 1 for selectedBpPendingID with an empty search, so a deleted
                    // partner disappears and paging restarts at the first page.
                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", "1");
                    alertDialog.dismiss();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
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
     * When the create or edit screen returns RESULT_OK for its request code, the list is
     * refetched from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is not read, and the search text and current page are not kept: the
        // reload always asks for page 1 with an empty search.
        if (RESULT_OK == resultCode && (RESULT_CREATE_BUSINESS_PARTNER == requestCode || RESULT_FIRST_USER == requestCode)) {
            GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", "1");
        }
    }


    /**
     * Handles the customer-type reply (request 8); a successful non-empty list fills adptCustType,
     * which the filter dialog's type picker shows and filters.
     */
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String json1 = json.getString("Master_CustomerTypeResult");
            JSONArray jsonArray = new JSONArray(json1);
            customerTypeResp = new Gson().fromJson(jsonArray.get(0).toString(), CustomerTypeResp.class);
            if (customerTypeResp != null
                    && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh_rm, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Refresh follows the same designation split as the add button: ZM and NSM logins need
            // a manager from the all-manager list, other logins need selectedBpPendingID, and
            // either way page 1 is requested with an empty search.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                    || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                if (Utils.isEmpty(selectedBpPendingNamezm)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    Pro_Progress.setVisibility(View.GONE);
                    txt_setContent.setText("No");
                    Txt_Ok.setText("OK");
                    Txt_Message.setText("Select First Bm!");
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingIDzm, "", "1");
                }
            } else {
                if (Utils.isEmpty(selectedBpPendingID)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    Pro_Progress.setVisibility(View.GONE);
                    txt_setContent.setText("No");
                    Txt_Ok.setText("OK");
                    Txt_Message.setText("Select First Bm!");
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    GetBusinessPartnerListByRm(13, "0", selectedBpPendingID, "", "1");
                }
            }
        } else if (id == R.id.menu_switch_layout) {
            // Switching shows the second grid and changes the icon; switching back restores the
            // main grid with two columns on 800-pixel screens and one column otherwise.
            if (ListCounter == 0) {
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_3));
                ListCounter = 1;
                lvBusinessPartner1.setVisibility(View.VISIBLE);
                lvBusinessPartner.setVisibility(View.GONE);
            } else {
                if (DisplyaWidth == 800) {
                    lvBusinessPartner.setNumColumns(2);
                } else {
                    lvBusinessPartner.setNumColumns(1);
                }
                lvBusinessPartner1.setVisibility(View.GONE);
                lvBusinessPartner.setVisibility(View.VISIBLE);
                item.setIcon(getResources().getDrawable(R.drawable.ic_span_1));
                ListCounter = 0;
            }

        } else if (id == R.id.menu_filter) {
            // The filter dialog starts from no customer type and no day each time it is opened
            // from the menu.
            selectedCustTypeID = "0";
            preferday = "";
            showAddToFilterAlertDialog(R.style.DialogTheme);
        }
        // Every item, including ones not matched above, is reported as handled.
        return true;
    }

    /**
     * Builds and shows the filter dialog; the parameter is a style applied as the window
     * animation. Apply needs a business manager in etBm and then sends the filter request (157)
     * with the day, BpStatus, customer type id, the current PageNumbers and selectedBpPendingID.
     */
    public void showAddToFilterAlertDialog(int drawable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.view_filter_for_bp_brrm, null);
        builder.setView(view);

        TextView tvPName = view.findViewById(R.id.tvPName);
        TextView Txt_CustType = view.findViewById(R.id.Txt_CustType);
        TextView Txt_Status = view.findViewById(R.id.Txt_Status);
        TextView Txt_DOV = view.findViewById(R.id.Txt_DOV);
        TextView Txt_Bm = view.findViewById(R.id.Txt_Bm);

        AppCompatEditText etCustType = view.findViewById(R.id.etCustType);
        AppCompatEditText etDayOfVisit = view.findViewById(R.id.etDayOfVisit);
        AppCompatEditText etBm = view.findViewById(R.id.etBm);

        TextView tvApply = view.findViewById(R.id.tvApply);
        TextView tvReset = view.findViewById(R.id.tvReset);
        AppCompatSpinner spinnerDayOfVisit = view.findViewById(R.id.spinnerDayOfVisit);
        RadioGroup group = view.findViewById(R.id.RG_StatusApproved);

        RadioButton radio_Approve = view.findViewById(R.id.radio_Approve);
        RadioButton radio_Pending = view.findViewById(R.id.radio_Pending);
        RadioButton radio_Reject = view.findViewById(R.id.radio_Reject);

        ImageView Img_DailogClose = view.findViewById(R.id.Img_DailogClose);

        LinearLayout LL_RM = view.findViewById(R.id.LL_RM);
        TextView Txt_Rm = view.findViewById(R.id.Txt_Rm);
        AppCompatEditText etRm = view.findViewById(R.id.etRm);

        // Approved is checked by default, and BpStatus is set to 1 to match.
        radio_Approve.setChecked(true);
        // Reset to 1 here because a previous dialog may have left another status in the field.
        BpStatus = 1;

        // Only the 800-pixel width enlarges the labels and fields; all other widths keep the
        // layout's sizes.
        if (DisplyaWidth == 800) {
            tvPName.setTextSize(20);
            Txt_CustType.setTextSize(20);
            Txt_Status.setTextSize(20);
            Txt_DOV.setTextSize(20);
            tvApply.setTextSize(20);
            tvReset.setTextSize(20);
            Txt_Bm.setTextSize(20);
            Txt_Rm.setTextSize(20);

            etCustType.setTextSize(23);
            etDayOfVisit.setTextSize(23);
            etBm.setTextSize(23);
            etRm.setTextSize(23);
        }

        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            LL_RM.setVisibility(View.GONE);
        } else {
            LL_RM.setVisibility(View.GONE);
        }

        // The window feature must be requested before show(), which is why it comes between create
        // and show.
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = drawable;
        // A transparent window background lets the layout's own background define the dialog's
        // outline.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        SpinnerStringAdapter adapter = new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, DayOfWeek);
        spinnerDayOfVisit.setAdapter(adapter);
        spinnerDayOfVisit.setSelection(0);
        spinnerDayOfVisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    // The chosen position indexes DayOfWeek, so the day field always holds one of
                    // the seven names.
                    etDayOfVisit.setText("" + DayOfWeek[pos]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        etCustType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The type picker opens only after the customer-type reply has filled
                    // customerTypeResp; before that a tap does nothing.
                    if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                        showListViewDialog1("Select Customer Type", etCustType, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etRm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        etBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The manager picker depends on the static list loaded by the manager-list
                    // request; when it is empty the tap does nothing.
                    if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                        showListViewDialog1("Select Business Manager", etBm, 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etDayOfVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The day field has no keyboard input path here; tapping it opens the
                    // spinner's drop-down.
                    spinnerDayOfVisit.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preferday = etDayOfVisit.getText().toString().trim();
                String strBm = etBm.getText().toString().trim();

                // Only the text of the manager field is checked, so a manager must have been
                // chosen through the picker in this dialog before Apply does anything.
                if (Utils.isEmpty(strBm)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    Pro_Progress.setVisibility(View.GONE);
                    txt_setContent.setText("No");
                    Txt_Ok.setText("OK");
                    Txt_Message.setText("Select First Business Manager!");
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    PreferenceManager.putbpfilter("BpFiltering");
                    // PageNumbers is sent as it stands, so applying a filter while on page 3 asks
                    // for page 3 of the filtered result.
                    apiManager.GetBmsUsingFitering_Rm(157, preferday, BpStatus, selectedCustTypeID, String.valueOf(PageNumbers), selectedBpPendingID);
                    dialog.dismiss();
                }
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the texts and radio buttons only; BpStatus and selectedCustTypeID
                // keep their last values until a radio button or type is picked again.
                etCustType.setText("");
                etDayOfVisit.setText("");
                radio_Pending.setChecked(false);
                radio_Approve.setChecked(false);
                radio_Reject.setChecked(false);
            }
        });

        // Click listeners rather than a group listener set BpStatus, so a radio button changed in
        // code, as Reset does, does not update it.
        radio_Approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BpStatus = 1;
            }
        });

        radio_Pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BpStatus = 0;
            }
        });

        radio_Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BpStatus = 2;
            }
        });

        Img_DailogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles the manager-list reply (request 236). Status 200 means the body is a JSON array
     * loaded into AllBusinessManagerListInfo, and a non-empty list opens the filter dialog; any
     * other status means a JSON object whose Message field is shown.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response,int status) {
        // The progress HUD was shown in GetAllTypeBusinessManager. It is dismissed when the reply
        // arrives, whatever the status.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        try {
            if (status == 200) {
                allBusinessManagerAdapter.clearAll();
                // The parsed list is kept in a static store on AllBusinessManagerListInfo, which
                // the type 3 picker and the manager field read later.
                AllBusinessManagerListInfo.fromJson(new JSONArray(response));
                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showAddToFilterAlertDialog(R.style.DialogTheme);
                }
            }  else {
                JSONObject json = new JSONObject(response);
                String  Message  = json.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The invalid-session message sends the user back to the login screen with
                        // preferences cleared, as in the list handlers.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_BusinessPartnerListActivity.this, UserLogin.class));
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
     * Adapter for the second grid. It keeps its own list: addAll clears it then copies the given
     * entries, and every change ends with notifyDataSetChanged so the grid redraws.
     */
    public class BusinessPartnerListAdapter_By_Rm1 extends BaseAdapter {

        private ArrayList<BusiPartnerInfo1> businessPartnerInfo = new ArrayList<>();
        private Rm_BusinessPartnerListActivity mContext;
        private LayoutInflater infalter;

        public BusinessPartnerListAdapter_By_Rm1(Rm_BusinessPartnerListActivity context) {
            infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return businessPartnerInfo.size();
        }

        @Override
        public BusiPartnerInfo1 getItem(int position) {
            // Positions refer to the current, possibly filtered, list, so a tap after filtering
            // yields the entry shown at that place.
            return businessPartnerInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void addAll(ArrayList<BusiPartnerInfo1> data) {
            try {
                // Clearing first makes addAll replace the content; calling it twice with the same
                // list does not duplicate rows.
                businessPartnerInfo.clear();
                this.businessPartnerInfo.addAll(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        public void add(BusiPartnerInfo1 data) {
            try {
                this.businessPartnerInfo.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        public void clearAll() {
            try {
                businessPartnerInfo.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A recycled view keeps its holder in the tag, so only new views inflate the row
            // layout.
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.list_item_business_partner1, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            try {
                viewHolder.ivDelete1 = (ImageView) convertView.findViewById(R.id.ivDelete1);
                viewHolder.tvBusinessName1 = (TextView) convertView.findViewById(R.id.tvBusinessName1);
                viewHolder.tvCode1 = (TextView) convertView.findViewById(R.id.tvCode1);
                viewHolder.tvCustType1 = (TextView) convertView.findViewById(R.id.tvCustType1);
                viewHolder.tvEmailId1 = (TextView) convertView.findViewById(R.id.tvEmailId1);
                viewHolder.tvLandmark1 = (TextView) convertView.findViewById(R.id.tvLandmark1);
                viewHolder.tvName1 = (TextView) convertView.findViewById(R.id.tvName1);
                viewHolder.tvPhoneNo1 = (TextView) convertView.findViewById(R.id.tvPhoneNo1);
                viewHolder.tvStatus1 = (RelativeLayout) convertView.findViewById(R.id.tvStatus1);

                viewHolder.Card_ListBp = (CardView) convertView.findViewById(R.id.Card_ListBp);
                // Empty values show "-"; the code gets a "#" prefix, so code "A12" appears as
                // "#A12".
                viewHolder.tvCode1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).Code) ? "#" + businessPartnerInfo.get(position).Code : "-");
                viewHolder.tvName1.setText(!Utils.isNotEmpty(businessPartnerInfo.get(position).FirstName + " " + businessPartnerInfo.get(position).LastName) ? "-" : "" + businessPartnerInfo.get(position).FirstName + " " + businessPartnerInfo.get(position).LastName);
                viewHolder.tvCustType1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).CustomerTypeName) ? businessPartnerInfo.get(position).CustomerTypeName : "-");
                viewHolder.tvBusinessName1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).BusinessName) ? businessPartnerInfo.get(position).BusinessName : "-");
                viewHolder.tvPhoneNo1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).Phone1) ? businessPartnerInfo.get(position).Phone1 : "-");
                // The view with id tvEmailId1 shows the best day to visit, not an e-mail address.
                viewHolder.tvEmailId1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).BestDaytoVisit) ? businessPartnerInfo.get(position).BestDaytoVisit : "-");
                viewHolder.tvLandmark1.setText(Utils.isNotEmpty(businessPartnerInfo.get(position).AreaName) ? businessPartnerInfo.get(position).AreaName : "-");

                // IsApproved 0 shows the pending badge and the delete icon; 1 shows the approved
                // badge; any other value shows the rejected badge, and the delete icon is hidden
                // for both.
                if(businessPartnerInfo.get(position).IsApproved == 0){
                    viewHolder.tvStatus1.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.pending_button));
                    viewHolder.ivDelete1.setVisibility(View.VISIBLE);
                }else if(businessPartnerInfo.get(position).IsApproved == 1){
                    viewHolder.tvStatus1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                    viewHolder.ivDelete1.setVisibility(View.GONE);
                }else{
                    viewHolder.tvStatus1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                    viewHolder.ivDelete1.setVisibility(View.GONE);
                }

                viewHolder.ivDelete1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this row's position, and the lookup runs when the
                        // icon is tapped, so it reads the list as it is at that moment.
                        mContext.showConfirmDeleteAlertDialog(businessPartnerInfo.get(position));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Case-insensitive substring filter over code, first name, phone, customer type and
         * business name, rebuilt from the given full list each time. Each entry is added at most
         * once because continue skips the remaining fields after the first match: with text "ab",
         * code "AB12" adds the entry even if its business name also contains "ab". An empty text
         * restores all entries.
         */
        public void filter(String charText1, ArrayList<BusiPartnerInfo1> data) {
            charText1 = charText1.toLowerCase();
            businessPartnerInfo.clear();
            if (charText1.length() == 0) {
                businessPartnerInfo.addAll(data);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    String bCode = (data.get(i) == null ? "" : data.get(i).Code).toLowerCase();
                    if (bCode.contains(charText1)) {
                        businessPartnerInfo.add(data.get(i));
                        continue;
                    }
                    String firstName = (data.get(i) == null ? "" : data.get(i).FirstName).toLowerCase();
                    if (firstName.contains(charText1)) {
                        businessPartnerInfo.add(data.get(i));
                        continue;
                    }
                    String phone = (data.get(i) == null ? "" : data.get(i).Phone1).toLowerCase();
                    if (phone.contains(charText1)) {
                        businessPartnerInfo.add(data.get(i));
                        continue;
                    }
                    String custTypeName = (data.get(i) == null ? "" : data.get(i).CustomerTypeName).toLowerCase();
                    if (custTypeName.contains(charText1)) {
                        businessPartnerInfo.add(data.get(i));
                        continue;
                    }
                    String bName = (data.get(i) == null ? "" : data.get(i).BusinessName).toLowerCase();
                    if (bName.contains(charText1)) {
                        businessPartnerInfo.add(data.get(i));
                        continue;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holder kept in each row's tag; its fields are assigned in getView, not in the
         * constructor.
         */
        public class ViewHolder {

            CardView Card_GridBp, Card_ListBp;
            ImageView ivDelete1;
            TextView tvBusinessName1, tvCode1, tvCustType1, tvEmailId1, tvLandmark1, tvName1, tvPhoneNo1;
            RelativeLayout tvStatus1;

            public ViewHolder(View view) {
            }
        }
    }

    ArrayList<String> arrayList;

    /**
     * Watches the main search box and narrows the main grid as the user types.
     */
    class SearchPartner implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing in the search box needs a business manager to be chosen first. Otherwise each
            // keystroke shows a prompt.
            if (Utils.isEmpty(selectedBpPendingID)) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Txt_Message.setText("You Are Not Select Your Business Manager?");
                alertDialog.show();

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                // Filters the external adapter over the last list reply only, so the second grid
                // keeps showing the whole page and other pages are not searched.
                adapter.filter(s.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Routes every ApiManager reply by request id: 13 list, 14 details, 15 delete, 8 customer
     * types, 157 filter, 160 employee list and 236 manager list. Success and failure go to the
     * same handlers, which parse the body either way, so a failure body of another shape ends in a
     * printed parse exception.
     */
    class ListBusinessPartnerByRm implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int status, String response) {
            if (apiId == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (apiId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (apiId == 15) {
                DeleteBusinessPartnerResponseHandle(response);
            } else if (apiId == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (apiId == 157) {
                GetBmsUsingFiteringRmResponseHandle(response);
            } else if (apiId == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(response);
            } else if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, status);
            }
        }

        @Override
        public void onApiFailure(int apiId, int status, String response) {
            if (apiId == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (apiId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (apiId == 15) {
                DeleteBusinessPartnerResponseHandle(response);
            } else if (apiId == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (apiId == 157) {
                GetBmsUsingFiteringRmResponseHandle(response);
            } else if (apiId == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(response);
            } else if (apiId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, status);
            }
        }

        /**
         * Nothing runs when a call finishes; each handler does its own dialog and HUD cleanup.
         */
        @Override
        public void onApiFinish(int apiId, int status, String response) {

        }
    }

}
