package com.ralrotor.salesapps.Activities.SearchProducts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.SearchProducts.customUIExample.CustomUIActivity;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BOFProgressReportAdapter;
import com.ralrotor.salesapps.Adapter.BOFSchemeType2Adapter;
import com.ralrotor.salesapps.Adapter.BOFSchemeTypeAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.ECatlogAdapter;
import com.ralrotor.salesapps.Adapter.EnrollSchemeListAdapter;
import com.ralrotor.salesapps.Adapter.OfflineECatlogAdapter;
import com.ralrotor.salesapps.Adapter.OfflineOrderConfirmAdapter;
import com.ralrotor.salesapps.Adapter.OfflineStockistAdapter;
import com.ralrotor.salesapps.Adapter.OrderConfirmAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmBmRetailerAllListAdapter;
import com.ralrotor.salesapps.Adapter.StockistAdapter;
import com.ralrotor.salesapps.Adapter.ZMBpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.OrderBusinessPartnerListModel;
import com.ralrotor.salesapps.Model.StockistListModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.ECatlogBPartnerResp;
import com.ralrotor.salesapps.Respo.EnrollSchemeListInfo;
import com.ralrotor.salesapps.Respo.POBProgressPartnersListInfo;
import com.ralrotor.salesapps.Respo.Rm_BmRetailerAllListResp;
import com.ralrotor.salesapps.Respo.SchemeResp;
import com.ralrotor.salesapps.Respo.SchemeTypeNameResp;
import com.ralrotor.salesapps.Respo.StockistResp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick switch serves the thumbnails, the
 * selector fields, the target labels, the BOF progress row and the order button.
 */
public class OrderConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * tvtotMrp and tvFinalTotal are passed to the order adapters in initView. Order code reads
     * tvFinalTotal back, removes the Rs_Symbol string resource and parses the rest as a double, so
     * once the symbol is removed its text has to be a plain number or the parse throws.
     */
    TextView tvtotMrp, tvFinalTotal, Txt_totMrp,tvRemainYearTarget,tvRemainMonthTarget;
    /**
     * Single ApiManager for this screen. Its listener is OrderConformation, so replies to every
     * request issued here come back through onApiSuccess or onApiFailure, keyed by the request
     * code passed with the call.
     */
    ApiManager apiManager;
    /**
     * Txt_Message belongs to the shared progress dialog view rather than the main layout. It is
     * rewritten for each message, and several handlers compare its text with the invalid-session
     * message to decide whether OK logs the user out.
     */
    TextView Txt_Message,toolbar_title,mBadgeCount,Txt_TPB;
    OrderConfirmAdapter adapter;
    ListView lvOrderConfirm;
    StockistAdapter adptStockist;
    TextView tvNoInternetConnection;
    OfflineECatlogAdapter offlineECatlogAdapter;
    OfflineOrderConfirmAdapter offlineOrderConfirmAdapter;
    OfflineStockistAdapter offlineStockistAdapter;
    /**
     * Visibility of these containers depends on the catalogue mode and the login designation
     * chosen in FindControls. LL_BM_Lists holds the manager selector, LL_Bp_Lists the partner
     * selector, llBPSlabs the target labels, and llViewBOFProgress the progress-report row.
     */
    LinearLayout LL_OrderFooter,LL_Bp_Lists,LL_BM_Lists,llRmLists,llBPSlabs,llScrollView,llViewBOFProgress;
    BpPendingAdapter partneradapt;
    RMPendingAdapter rmPendingAdapter;
    ZMBpPendingAdapter zmBpPendingAdapter;
    EnrollSchemeListAdapter enrollSchemeListAdapter;

    /**
     * Adapter and response for the partners under the chosen manager. They are filled by the reply
     * to request 39 and read by the partner dialog when the login is an RM, ZM or NSM; the
     * response stays null until that reply has been parsed.
     */
    RmBmRetailerAllListAdapter rm_bmRetailerAllListAdapter;
    Rm_BmRetailerAllListResp rm_bmRetailerAllListResp ;

    /**
     * Filled from the reply to request 170. showBOFSchemesDialog reads it for the division titles,
     * the clear-all reset and search filtering, and the two BOF adapters below show its entries
     * split by division.
     */
    SchemeTypeNameResp schemeTypeNameResp;
    BOFSchemeTypeAdapter schemeTypeAdapter;
    BOFSchemeType2Adapter schemeType2Adapter;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    BOFProgressReportAdapter bofProgressReportAdapter;

    /**
     * Pixel size of the default display, read once in onCreate. Only the width is used, and it
     * picks one of three text-size layouts in FindControls plus a larger dialog title when it
     * equals 800.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;

    /**
     * Rl_Ok and Rl_AddMore are the two buttons of the shared dialog; callers change their
     * visibility and click listeners each time before showing it. Pro_Progress is that dialog's
     * spinner and is hidden for plain messages.
     */
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    /**
     * Progress overlay shown while an order request is in flight. The reply handlers, the phone
     * dialog's close button and the success message dismiss it once it is showing.
     */
    ProgressHUD mProgressHUD;

    /**
     * Static reference to the current instance, set in onCreate. The BOF dialogs use it as the
     * context for their LinearLayoutManager.
     */
    public static Activity mActivity;

    /**
     * Built once in onCreate around the progressdialog layout. Every message shown on this screen
     * reuses alertDialog1, so each caller resets the icon, button visibility and listeners before
     * showing it, and a later message replaces an earlier one's listeners.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    Toolbar toolbar;
    ImageView Img_ErrorMsg;
    DrawerLayout drawer;
    LinearLayout llPriceDetailContainer;
    ECatlogAdapter e_catlogAdapter;
    /**
     * Last parsed stockist reply, from request 28 or 187. The stockist dialog checks its list size
     * for the loading text and filters it as the user types.
     */
    StockistResp stockistResp;
    BpPendingResp bpPendingResp;
    /**
     * busiPartnerResp2 is filled by the request 160 handler; busiPartnerResp holds the reply to
     * request 32 that the non-manager partner dialog filters.
     */
    BpPendingResp busiPartnerResp1, busiPartnerResp2;
    ECatlogBPartnerResp busiPartnerResp;
    ImageView ivLogout, ivFeedback, ivChangePassword,mIconBadge;
    ImageView imgMunafa, imgScratchCard, imgBOF;

    Menu mMenu;
    RelativeLayout Rl_Counts;

    /**
     * Read by the target totalling in the slab-status handler and by the scheme-type handler,
     * which marks scheme types the partner is already enrolled in.
     */
    EnrollSchemeListInfo enrollSchemeListInfo;

    /**
     * Sums built from the slab-status reply. Only remainYearTarget and remainMonthTarget reach the
     * screen, and each label is shown only while its sum is above zero.
     */
    double yearTarget,remainYearTarget,remainMonthTarget,monthTarget,weekTarget;

    /**
     * selectedStockistID is set by the stockist dialog and sent as the stockist/area field with
     * every save; tourPlanDetailId comes from the launching intent and may be null when absent.
     */
    String selectedStockistID = "", tourPlanDetailId;
    /**
     * selectedBPID is the partner the order is for. It is set by the partner dialog, from update
     * extras, or from the intent when touring; it mirrors rmbmretailerid for managers and is
     * cleared when a new manager is chosen.
     */
    String selectedBPID = "", selectedBPFName = "",selectedBPLName="";
    String BPCode = "", BPFullName = "",selectedStockistName = "";
    /**
     * Partner picked under a manager: rmbmretailerid is its id and rmretailername its area name.
     * The order button tests rmretailername to make sure a partner was chosen.
     */
    String rmbmretailerid = "", rmretailername = "",Lrmretailername="",rmCoderetailername="";
    String busineespartnerid = "";
    /**
     * Partner id passed in by the launching intent. It is the fallback partner when selectedBPID
     * is empty, for example on the offline save path and for BOF enrolment.
     */
    String BusineesPartnerId = "";
    /**
     * Employee id of the chosen business manager. It loads that manager's partners (39) and
     * stockists (187), is sent with manager-path saves, and goes to the scratch-card screens as
     * bmEmpID.
     */
    String bmEmpid="";
    /**
     * Holds the manager label for RM, ZM and NSM logins but the partner's business name for other
     * logins; the order button checks it for emptiness in both cases to require that selection.
     */
    String buinessname="";
    String lastname ="";
    String firstname ="";
    String entityType ="";
    /**
     * Scheme id from the last slab-status reply, reset to 0 before each parse. A value of 0 makes
     * ViewSchemeDetail offer BOF enrolment before saving; any other value skips straight to the
     * save.
     */
    int schemeId;
    /**
     * List positions of the last picks, with -1 meaning nothing picked yet.
     */
    int selectedStockistPos = -1, selectedBpPos = -1;
    int selectedrmretailerlist  = -1;
    int selectedbusineespartner = -1;
    /**
     * Read from the intent only on the non-manager catalogue path. When true, the partner is fixed
     * from extras, saves below 500 use busineespartnerid, and the scratch-card intents carry
     * isUpdate with that id.
     */
    boolean isUpdate;
    public static String selectedBpPendingIDzm ="";

    String selectedBpPendingNameBm = "";
    String selectedBpPendingIDBm = "";
    int selectedBpPendingPosBm = -1;
    int selectedBpPendingPoszm = -1;
    int selectedschemeTypePos = -1;

    String selectedBpPendingNamezm = "";
    /*ItemScan Order Count*/
    int orderCounter = 0;
    /**
     * Set to 1 by the cart loops in the save methods whenever the total is at least 500 and the
     * cart has items.
     */
    int orderPlaceCounter = 0;
    /**
     * Offline stockist list, created empty when FindControls runs without a network; the stockist
     * search filters against it while offline.
     */
    ArrayList<StockistListModel> arrayStockistList;
    /**
     * Offline partner list, created empty in the offline catalogue branch; the offline partner
     * search filters against it.
     */
    ArrayList<OrderBusinessPartnerListModel> arrayOrderBusinessPartnerList;
    OrderBusinessPartnerListModel orderBusinessPartnerListModel;

    StockistListModel stockistListModel;


    /**
     * Both start null; the parsed lists are read back through the class-level getters such as
     * POBProgressPartnersListInfo.getPOBProgressPartnersListInfo().
     */
    POBProgressPartnersListInfo pobProgressPartnersListInfo = null;
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;
    /**
     * Partner phone typed into the confirmation dialog. It starts empty and goes with online saves
     * and the scratch-card intents; quotes are stripped only for ScratchOfferCardActivity.
     */
    String mobileNumber = "";

    /**
     * Sets up the layout, the shared message dialog, the intent extras and the API listener, then
     * hands over to FindControls. The whole body sits in one try block, so an exception is printed
     * and the activity stays open with whatever was set up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.order_confirmation);
            mActivity = this;
            // getWidth and getHeight of the default display give pixel sizes; the width decides
            // the text sizes applied in FindControls.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(OrderConfirmationActivity.this);
            // The dialog view is inflated once and its child views are kept in fields, so later
            // messages only change their contents rather than building new dialogs.
            final View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            tourPlanDetailId = getIntent().getStringExtra("tourPlanDetailId");
            BusineesPartnerId = getIntent().getStringExtra("BusineesPartnerId");

            /*ApiManager*/
            apiManager = new ApiManager(this);
            // OrderConformation must be registered before FindControls, because that method sends
            // the first requests and their replies are delivered to this listener.
            apiManager.setListener(new OrderConformation());

            // These adapters are created before FindControls issues any request, since the
            // handlers for 39 and 160 add to them and the partner dialog attaches them.
            partneradapt = new BpPendingAdapter(this);
            rmPendingAdapter = new RMPendingAdapter(this);
            zmBpPendingAdapter = new ZMBpPendingAdapter(this);
            rm_bmRetailerAllListAdapter = new RmBmRetailerAllListAdapter(this);


            FindControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, sizes text by display width, attaches click listeners, then uses the
     * catalogue mode and login designation from PreferenceManager to choose which selectors to
     * show and which lists to request. It finishes by filling the cart list in initView and
     * requesting the BOF scheme types (170).
     */
    private void FindControls() {
        // The BOF and manager adapters are created first because requests sent further down (170,
        // 211, 236) fill them when their replies arrive.
        schemeTypeAdapter = new BOFSchemeTypeAdapter(this);
        schemeType2Adapter = new BOFSchemeType2Adapter(this);
        allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
        bofProgressReportAdapter = new BOFProgressReportAdapter(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        etStockist = (AppCompatEditText) findViewById(R.id.etStockist);
        tvErrStockist = (AppCompatTextView) findViewById(R.id.tvErrStockist);
        lvOrderConfirm = (ListView) findViewById(R.id.lvOrderConfirm);
        llPriceDetailContainer = (LinearLayout) findViewById(R.id.llPriceDetailContainer);
        tvFinalTotal = (TextView) findViewById(R.id.tvFinalTotal);
        tvtotMrp = (TextView) findViewById(R.id.tvtotMrp);
        tvRemainYearTarget = (TextView) findViewById(R.id.tvRemainYearTarget);
        tvRemainMonthTarget = (TextView) findViewById(R.id.tvRemainMonthTarget);
        Txt_totMrp = (TextView) findViewById(R.id.Txt_totMrp);
        Txt_TPB = (TextView) findViewById(R.id.Txt_TPB);
        tvOrderNow = (TextView) findViewById(R.id.tvOrderNow);
        tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
        LL_Bp_Lists = (LinearLayout) findViewById(R.id.LL_Bp_Lists);
        llRmLists = (LinearLayout) findViewById(R.id.llRmLists);
        LL_BM_Lists = (LinearLayout) findViewById(R.id.LL_BM_Lists);
        etBP_Lists = (AppCompatEditText) findViewById(R.id.etBP_Lists);
        etBM_Lists = (AppCompatEditText) findViewById(R.id.etBM_Lists);
        etRmLists = (AppCompatEditText) findViewById(R.id.etRmLists);
        LL_OrderFooter = (LinearLayout) findViewById(R.id.LL_OrderFooter);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        llBPSlabs = (LinearLayout) findViewById(R.id.llBPSlabs);
        llScrollView = (LinearLayout) findViewById(R.id.llScrollView);

        imgMunafa = (ImageView) findViewById(R.id.imgMunafa);
        imgScratchCard = (ImageView) findViewById(R.id.imgScratchCard);
        imgBOF = (ImageView) findViewById(R.id.imgBOF);
        llViewBOFProgress = (LinearLayout) findViewById(R.id.llViewBOFProgress);
        /*Adapter Initialization Here*/
        enrollSchemeListAdapter = new EnrollSchemeListAdapter(this);
        toolbar.setTitle("");
        toolbar_title.setText("Order Checkout");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        llBPSlabs.setVisibility(View.GONE);
        // SelectedListSchemeInfo is static, so clearing it here drops scheme selections left over
        // from an earlier visit to this screen.
        Constants.SelectedListSchemeInfo.clear();
        if (getSupportActionBar() != null) {
            // Width decides the sizing: a 480-pixel display takes this branch (title 15, totals
            // 14, full-width order button), exactly 800 takes the next branch (title 25, inputs
            // 21), and a 1080-pixel display falls to the last branch (sizes 16). Each branch also
            // installs the left-arrow home indicator.
            if (DisplyaWidth<=500){
                Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                toolbar_title.setTextSize(15);

                tvFinalTotal.setTextSize(14);
                tvtotMrp.setTextSize(14);
                Txt_TPB.setTextSize(14);

                tvRemainYearTarget.setTextSize(14);
                tvRemainMonthTarget.setTextSize(14);

                Txt_totMrp.setTextSize(14);
                tvNoInternetConnection.setTextSize(12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvOrderNow.setLayoutParams(params);

            }else if (DisplyaWidth==800){
                Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                toolbar_title.setTextSize(25);

                tvOrderNow.setTextSize(20);
                tvNoInternetConnection.setTextSize(16);

                etStockist.setTextSize(21);
                etBP_Lists.setTextSize(21);
                etBM_Lists.setTextSize(21);
                etRmLists.setTextSize(21);



            }else {
                Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(yourdrawable);


                tvFinalTotal.setTextSize(16);
                tvtotMrp.setTextSize(16);
                Txt_TPB.setTextSize(16);
                Txt_totMrp.setTextSize(16);

                tvRemainYearTarget.setTextSize(16);
                tvRemainMonthTarget.setTextSize(16);

                toolbar_title.setTextSize(16);
                tvNoInternetConnection.setTextSize(14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvOrderNow.setLayoutParams(params);
            }
        }

        // The toolbar arrow goes through onBackPressed, so it also returns RESULT_FIRST_USER to
        // the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderConfirmationActivity.this.onBackPressed();
            }
        });
        // Glide loads the three promotional thumbnails. Each one is paired in onClick with the
        // video id it passes to CustomUIActivity and to the showcase request.
        Glide.with(this).load("http://i3.ytimg.com/vi/9Uxc71ozWyY/maxresdefault.jpg").into(imgMunafa);
        Glide.with(this).load("http://i3.ytimg.com/vi/Vm1WTvr262Y/maxresdefault.jpg").into(imgScratchCard);
        Glide.with(this).load("http://i3.ytimg.com/vi/3nP8gwA41b4/maxresdefault.jpg").into(imgBOF);

        imgMunafa.setOnClickListener(this);
        imgScratchCard.setOnClickListener(this);
        imgBOF.setOnClickListener(this);
        etStockist.setOnClickListener(this);
        tvOrderNow.setOnClickListener(this);
        etBP_Lists.setOnClickListener(this);
        etBM_Lists.setOnClickListener(this);
        etRmLists.setOnClickListener(this);
        llViewBOFProgress.setOnClickListener(this);

        tvRemainYearTarget.setOnClickListener(this);
        tvRemainMonthTarget.setOnClickListener(this);
        // In catalogue mode, RM, NSM and ZM logins pick a manager and then that manager's partner,
        // so only the manager list (236) is requested here. Other designations pick a partner
        // directly and get the partner (32) and stockist (28) lists when online.
        if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                LL_BM_Lists.setVisibility(View.VISIBLE);
                LL_Bp_Lists.setVisibility(View.VISIBLE);
                getAllBusinessPartnerListApi();
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                llRmLists.setVisibility(View.GONE);
                LL_BM_Lists.setVisibility(View.VISIBLE);
                LL_Bp_Lists.setVisibility(View.VISIBLE);
                // entityType is set only for the NSM designation.
                entityType = "RM";
                getAllBusinessPartnerListApi();

            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                llRmLists.setVisibility(View.GONE);
                LL_BM_Lists.setVisibility(View.VISIBLE);
                LL_Bp_Lists.setVisibility(View.VISIBLE);
                getAllBusinessPartnerListApi();
            } else {
                LL_Bp_Lists.setVisibility(View.VISIBLE);
                LL_BM_Lists.setVisibility(View.GONE);
                llRmLists.setVisibility(View.GONE);
                // isUpdate is read only on this path; for other designations it stays false.
                isUpdate = getIntent().getBooleanExtra("isUpdate", false);
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    apiManager.GetBPartnerList(32);
                    apiManager.GetStockistList(28);
                    // llScrollView is hidden both online and offline; only the offline banner
                    // differs.
                    llScrollView.setVisibility(View.GONE);
                    tvNoInternetConnection.setVisibility(View.GONE);
                } else {
                    llScrollView.setVisibility(View.GONE);
                    tvNoInternetConnection.setVisibility(View.VISIBLE);
                    tvNoInternetConnection.setText("Offline Mode");
                    // Offline, the lists the search filter reads are created empty, so filtering
                    // has nothing to match until they are filled elsewhere.
                    arrayOrderBusinessPartnerList = new ArrayList<>();
                    arrayOrderBusinessPartnerList.clear();
                    orderBusinessPartnerListModel = new OrderBusinessPartnerListModel();
                }
                // For an update the partner comes from serializable extras. String.valueOf turns a
                // missing extra into the text "null", so the field would show that text. The
                // selector is then locked and the slab status (178) and BOF progress (211) are
                // requested for that partner.
                if (isUpdate) {
                    busineespartnerid = String.valueOf(getIntent().getSerializableExtra("busineespartnerid"));
                    firstname = String.valueOf(getIntent().getSerializableExtra("firstname"));
                    lastname = String.valueOf(getIntent().getSerializableExtra("lastname"));
                    buinessname = String.valueOf(getIntent().getSerializableExtra("buinessname"));
                    etBP_Lists.setText(buinessname+" "+lastname+" "+"("+firstname+")");
                    selectedBPFName = buinessname.toString();
                    selectedBPID = busineespartnerid.toString();
                    etBP_Lists.setEnabled(false);
                    apiManager.GetBusinessPartnerSlabStatus(178, selectedBPID);

                    // Here the login employee id is passed twice: once as the caller and once as
                    // the manager whose partner progress is requested.
                    apiManager.BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                            PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),selectedBPID);

                    etBP_Lists.setTextColor(getResources().getColor(R.color.black));
                }
            }
        } else {
            LL_Bp_Lists.setVisibility(View.GONE);
            llRmLists.setVisibility(View.GONE);
            LL_BM_Lists.setVisibility(View.GONE);
            if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                apiManager.GetStockistList(28);
                llScrollView.setVisibility(View.GONE);
                tvNoInternetConnection.setVisibility(View.GONE);
            } else {
                llScrollView.setVisibility(View.GONE);
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
                arrayStockistList = new ArrayList<>();
                arrayStockistList.clear();
                stockistListModel = new StockistListModel();
            }
        }
        // StartTourAddItem is not E_Cataloguing, so this runs after the plain-mode branch above
        // has requested stockists; the partner id comes from the intent, and slab status and
        // progress are fetched only online.
        if (PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")){
            if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                selectedBPID = BusineesPartnerId;
                apiManager.GetBusinessPartnerSlabStatus(178, selectedBPID);
                apiManager.BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                        PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),selectedBPID);
            }
        }
        // initView needs tvFinalTotal and tvtotMrp, which were bound above, because it hands them
        // to the order adapter.
        initView();
        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
        // The countdown toolbar's badge, logout, feedback and password icons are hidden on this
        // screen.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);

        /*for BOF Scheme type id*/
        apiManager.GetBMSchemeTypeName(170);


    }

    /**
     * Requests every business manager available to the login (236) using the stored employee id,
     * session and device id; the reply is parsed in GetAllTypeBusinessManagerResponseHandle and
     * shown by the manager dialog.
     */
    public void getAllBusinessPartnerListApi() {
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    /**
     * Updates the countdown menu item outside catalogue mode. A stored countdown of "0" forces 0
     * whatever sec is. It needs mMenu from onCreateOptionsMenu, and any exception, including one
     * from a missing menu, is only printed.
     */
    public void refreshCountDownTimer(long sec) {
        try {
            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                /*Refresh countdown Timer*/
                if (!PreferenceManager.getCountDown().equals("0")) {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown),
                            TimeCounterAllActivity.TimeCount.GREY, sec);
                } else {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown),
                            TimeCounterAllActivity.TimeCount.GREY, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem tvToolbarTime = menu.findItem(R.id.menuTimeCountDown);
        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getCountDown().equals("0")) {
                tvToolbarTime.setVisible(false);
            } else {
                tvToolbarTime.setVisible(true);
            }
        } else {
            tvToolbarTime.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        try {
            getMenuInflater().inflate(R.menu.menu_timecountdown, menu);
            long sec = Long.parseLong(Utils.isEmpty(PreferenceManager.getCountDown()) ? "0" : PreferenceManager.getCountDown());
            refreshCountDownTimer(sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Declared here but bound in FindControls; they are the stockist, partner, manager and region
     * selectors and the order button.
     */
    AppCompatTextView tvErrStockist;
    AppCompatEditText etStockist, etBP_Lists, etBM_Lists,etRmLists;
    TextView tvOrderNow;

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.llViewBOFProgress:
                    // The progress dialog opens only when the static list filled by the last 211
                    // reply has rows; with an empty list the tap does nothing.
                    if (POBProgressPartnersListInfo.getPOBProgressPartnersListInfo().size() > 0) {
                        showBOFProgressDialog("BOF Progression Report", 1);
                    }
                    break;
                case R.id.tvRemainYearTarget :
                case R.id.tvRemainMonthTarget :
                    // Both target labels open the same enrolment dialog, which lists what the
                    // slab-status reply put into enrollSchemeListAdapter.
                    showBOFTargetDialog("BOF Enrollment", 1);
                    break;
                case R.id.imgMunafa:
                    // The showcase is recorded (177) only when a visit id came with the intent;
                    // the video still opens without one.
                    if (Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177, tourPlanDetailId, "0", "0", "0", "",  "9Uxc71ozWyY","");
                    }
                    Intent intentMunafa = new Intent(OrderConfirmationActivity.this, CustomUIActivity.class);
                    intentMunafa.putExtra("productId", "0");
                    intentMunafa.putExtra("videoLink", "9Uxc71ozWyY");
                    intentMunafa.putExtra("title", "Munafa");
                    startActivity(intentMunafa);
                    break;
                case R.id.imgBOF:
                    if (Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177, tourPlanDetailId, "0", "0", "0", "",  "3nP8gwA41b4","");
                    }
                    Intent intentBOF= new Intent(OrderConfirmationActivity.this, CustomUIActivity.class);
                    intentBOF.putExtra("productId", "0");
                    intentBOF.putExtra("videoLink", "3nP8gwA41b4");
                    intentBOF.putExtra("title", "BOF");
                    startActivity(intentBOF);
                    break;
                case R.id.imgScratchCard:
                    if (Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177, tourPlanDetailId, "0", "0", "0", "",  "Vm1WTvr262Y","");
                    }
                    Intent intentScratchCard = new Intent(OrderConfirmationActivity.this, CustomUIActivity.class);
                    intentScratchCard.putExtra("productId", "0");
                    intentScratchCard.putExtra("videoLink", "Vm1WTvr262Y");
                    intentScratchCard.putExtra("title", "Scratch Card");
                    startActivity(intentScratchCard);
                    break;
                case R.id.etStockist:
                    // Both network branches open the same dialog, because showListViewDialog
                    // itself picks the online or offline adapter.
                    if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                        showListViewDialog("Select Stockist", etStockist, 1);
                    } else {
                        showListViewDialog("Select Stockist", etStockist, 1);
                    }
                    break;
                case R.id.etBP_Lists:
                    if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                        showBpListViewDialog("Select Business Partner", etBP_Lists, 2);
                    } else {
                        showBpListViewDialog("Select Business Partner", etBP_Lists, 2);
                    }
                    break;
                case R.id.etRmLists:
                    break;
                case R.id.etBM_Lists:
                    // Type 1 of showBpListViewDialog is the manager list; type 2 above is the
                    // partner list.
                    showBpListViewDialog("Select Business Manager", etBM_Lists, 1);
                    break;
                case R.id.tvOrderNow:
                    // Validation order: RM, ZM and NSM logins need a manager (buinessname), then a
                    // partner (rmretailername), then a stockist; other catalogue logins need a
                    // partner, then a stockist; outside catalogue mode only the stockist is
                    // checked. The first missing one shows an error and stops.
                    if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            // The total is parsed before validation. For example, text made of the
                            // symbol followed by 1250.5 becomes 1250.5; text that is not numeric
                            // once the symbol is removed throws and lands in the outer catch.
                            double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                            if (Utils.isEmpty(buinessname)) {
                                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog1.show();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Rl_AddMore.setVisibility(View.GONE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Message.setText("Select Business Manager!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                            }
                            else if (Utils.isEmpty(rmretailername)) {
                                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog1.show();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Rl_AddMore.setVisibility(View.GONE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Message.setText("Select Business Partner!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                            } else if (Utils.isEmpty(selectedStockistName)) {
                                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog1.show();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Rl_AddMore.setVisibility(View.GONE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Message.setText("Select Stock List!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                            } else {
                                // The overlay plus the dimmed, unclickable button block repeat
                                // taps while requests run. Two requests then go out: 29 shows the
                                // probability message, and 210 checks the partner's phone, which
                                // leads to ViewSchemeDetail or the phone dialog.
                                mProgressHUD = ProgressHUD.show(OrderConfirmationActivity.this, "", true, false, null);
                                tvOrderNow.setAlpha(0.5f);
                                tvOrderNow.setClickable(false);
                                apiManager.GetProbabilityOfScheme(29, totalPrice+"");
                                apiManager.GetBusinessPartnerPhoneConfirmed(210, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                                        PreferenceManager.getLoginDeviceId(), selectedBPID);

                            }
                        } else {
                            double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                            if (Utils.isEmpty(buinessname)) {
                                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog1.show();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Rl_AddMore.setVisibility(View.GONE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Message.setText("Select Business Partner!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                            } else if (Utils.isEmpty(selectedStockistName)) {
                                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog1.show();
                                alertDialog1.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Rl_AddMore.setVisibility(View.GONE);
                                Pro_Progress.setVisibility(View.GONE);
                                Txt_Message.setText("Select Stock List!");
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                                Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog1.dismiss();
                                    }
                                });
                            } else {
                                mProgressHUD = ProgressHUD.show(OrderConfirmationActivity.this, "", true, false, null);
                                tvOrderNow.setAlpha(0.5f);
                                tvOrderNow.setClickable(false);
                                // Non-manager catalogue logins skip the probability request when
                                // offline, but the phone check is sent either way.
                                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                                    apiManager.GetProbabilityOfScheme(29, totalPrice+"");
                                }
                                apiManager.GetBusinessPartnerPhoneConfirmed(210, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                                        PreferenceManager.getLoginDeviceId(), selectedBPID);
                            }
                        }
                    } else {
                        double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                        if (Utils.isEmpty(selectedStockistName)) {
                            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog1.show();
                            alertDialog1.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Rl_AddMore.setVisibility(View.GONE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Message.setText("Select Stock List!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog1.dismiss();
                                }
                            });
                            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog1.dismiss();
                                }
                            });
                        } else {
                            mProgressHUD = ProgressHUD.show(OrderConfirmationActivity.this, "", true, false, null);
                            tvOrderNow.setAlpha(0.5f);
                            tvOrderNow.setClickable(false);
                            apiManager.GetProbabilityOfScheme(29, totalPrice+"");
                            apiManager.GetBusinessPartnerPhoneConfirmed(210, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                                    PreferenceManager.getLoginDeviceId(), selectedBPID);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decides whether to offer BOF enrolment before saving. With schemeId 0 it asks: Yes opens the
     * scheme picker, No saves straight away. Any other schemeId saves at once through the method
     * that matches the mode and designation.
     */
    public void ViewSchemeDetail(){
        if (schemeId==0){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setMessage("It seems you have not enrolled in any BOF Scheme. Do you want to enroll ?");
            alertDialogBuilder.setCancelable(false);
            // Yes opens the picker; the save then happens after enrolment succeeds or when the
            // picker is closed.
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        showBOFSchemesDialog("Select Scheme Type", 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    arg0.dismiss();

                }
            });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            APICallForRMECatLogOrderSave();
                        } else {
                            APICallForECatLogOrderSave();
                        }
                    } else {
                        APICallForOrderSave();
                    }
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }else {
            if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    APICallForRMECatLogOrderSave();
                } else {
                    APICallForECatLogOrderSave();
                }
            } else {
                APICallForOrderSave();
            }
        }
    }
    /**
     * Saves an order outside catalogue mode, with a split at 500. At 500 or more it fills
     * Constants.specialProduct and the total, then asks for a scheme online or goes to a
     * scratch-card screen offline. Below 500 it saves directly online or queues the order on the
     * device offline.
     */
    private void APICallForOrderSave() {
        try{
            double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
            Constants.specialProduct.clear();
            // Example: a total of 499.0 goes to the direct-save branch; 500.0 takes the scheme
            // route.
            if (totalPrice >= 500) {

                // specialProduct maps product id to line value as text, so itemQty 3 at PTR 120.0
                // is stored as "360.0". A repeated product id overwrites its earlier entry.
                for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                    String SpecialSchemeApplicable = Constants.listAddToCartProductInfo.get(i).SpecialSchemeApplicable;
                    int qty = Constants.listAddToCartProductInfo.get(i).Quantity;
                    double MRPprice = Constants.listAddToCartProductInfo.get(i).PTR;
                    double itemQty = Constants.listAddToCartProductInfo.get(i).itemQty * Constants.listAddToCartProductInfo.get(i).PTR;
                    int productId = Constants.listAddToCartProductInfo.get(i).ProductId;
                    Constants.specialProduct.put(productId, itemQty + "");
                    orderPlaceCounter = 1;
                }
                for (int k = 0; k < Constants.listAddToCartProductModel.size(); k++) {
                    int qty = Constants.listAddToCartProductModel.get(k).getQuantity();
                    double MRP = Constants.listAddToCartProductModel.get(k).getPTR();
                    double itemQty = Constants.listAddToCartProductModel.get(k).itemQty * Constants.listAddToCartProductModel.get(k).getPTR();
                    String productByID = itemQty + "";
                    int productId = Constants.listAddToCartProductModel.get(k).getProductId();
                    orderPlaceCounter = 1;
                }

                // CAL_TOTAL_PRICE keeps the total in static state for the screens that follow.
                Constants.CAL_TOTAL_PRICE = totalPrice;
                String price = totalPrice + "";
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    apiManager.GetSchemeByValue(30, ""+price);
                } else {
                    double totalPrice1 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                    double totalPrice2 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                    // Offline, above 1000 goes to ScratchCardSelectionActivity without a scheme
                    // response; 1000 or less builds a local scheme reply and opens the offer card
                    // through GetSchemeByValue.
                    if (totalPrice2 > 1000) {
                        Intent i = new Intent(OrderConfirmationActivity.this, ScratchCardSelectionActivity.class);
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            i.putExtra("rmbmretailerId", rmbmretailerid);
                            i.putExtra("bmEmpID", bmEmpid);
                        } else {
                            // The partner falls back to the id from the launching intent when none
                            // was picked on this screen.
                            i.putExtra("businessPartnerId", Utils.isNotEmpty(selectedBPID)?selectedBPID:BusineesPartnerId);
                        }
                        i.putExtra("tourPlanDetailId", tourPlanDetailId);
                        i.putExtra("stockistID", selectedStockistID);
                        i.putExtra("totalPrice", totalPrice1);
                        if (isUpdate) {
                            i.putExtra("busineespartnerid", busineespartnerid);
                            i.putExtra("isUpdate", true);
                        }
                        // The result request code 1 is the one onActivityResult treats as
                        // finished; this screen then finishes right away.
                        startActivityForResult(i, 1);
                        finish();
                    }else{
                        // Trace of the string built here: mainPO becomes {"Schemes":"[{}]"}, the
                        // list text is [{"Schemes":"[{}]"}], and removing the quotes around [ and
                        // ] leaves [{"Schemes":[{}]}]. GetSchemeByValue parses that into a
                        // SchemeResp holding one empty scheme.
                        ArrayList arrayList = new ArrayList();
                        JSONObject mainPO = new JSONObject();
                        JSONObject innerJSONObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(innerJSONObject);
                        mainPO.put("Schemes", jsonArray.toString());
                        arrayList.add(mainPO);
                        String str = arrayList + "";
                        arrayList.clear();
                        str = str.replace("\"{", "{");
                        str = str.replace("}\"", "}");
                        str = str.replace("\\", "");
                        str = str.replace("\"[", "[");
                        str = str.replace("]\"", "]");
                        GetSchemeByValue(str + "");
                    }
                }
            } else {
                // Below 500 no scheme is looked up. The visit id, stockist, total, cart and phone
                // go straight to OrderSave (31).
                String tourPlanDetailId1 = tourPlanDetailId;
                String AreabusinessPartnerList = selectedStockistID;
                String totalAmount = totalPrice + "";
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    apiManager.OrderSave(31, tourPlanDetailId1, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                }else {
                    // The random PIN numbers the order in the device's order queue, where it is
                    // stored with its lines as on the offline scratch-card path. str_txnID is unused.
                    Random random = new Random();
                    // low is 100000 and nextInt(900000) returns 0 to 899999, so randomPin lies
                    // from 100000 to 999999 and is always six digits; for example, 42 gives
                    // 100042.
                    int low = (int) Math.pow(10, 5);
                    int randomPin = random.nextInt((int) (Math.pow(10, 6) - low)) + low;
                    String PINString = String.valueOf(randomPin);
                    String transID = PINString;
                    String str_txnID = String.format("%05d", new SecureRandom().nextInt(100000));
                    KNHDBHelper knhdbHelper = new KNHDBHelper(OrderConfirmationActivity.this);
                    // The header row stores the visit, stockist, partner (falling back to the
                    // intent id) and total. Each line then stores product id, itemQty and
                    // SchemeFlag from the offline model list under the same transID.
                    knhdbHelper.insertSaveOrder(transID, tourPlanDetailId1, AreabusinessPartnerList, Utils.isNotEmpty(selectedBPID)?selectedBPID:BusineesPartnerId, totalAmount);
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        knhdbHelper.insertSaveOrderProduct(transID, Constants.listAddToCartProductModel.get(i).getProductId(), Constants.listAddToCartProductModel.get(i).itemQty, Constants.listAddToCartProductModel.get(i).SchemeFlag);
                    }
                    // The cart lists and total are cleared before the message, so the product
                    // screens start empty even though the order is only queued.
                    Constants.listAddToCartProductInfo.clear();
                    Constants.listAddToCartProductModel.clear();
                    Constants.CAL_TOTAL_PRICE = 0;
                    showSuccessMessage("Your order has been successfully placed. However, it will be visible in order history once internet is on.");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Manager-path save for RM, ZM and NSM logins: the partner is rmbmretailerid and the manager
     * is bmEmpid. There is no network check and no try block, so a failure parsing the total
     * propagates to whoever called it.
     */
    private void APICallForRMECatLogOrderSave() {
        double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
        Constants.specialProduct.clear();
        // At 500 or more the scheme lookup (30) decides the next screen; below that the order goes
        // straight to RM_GetECatLogOrderSave (134).
        if (totalPrice >= 500) {

            for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                String SpecialSchemeApplicable = Constants.listAddToCartProductInfo.get(i).SpecialSchemeApplicable;
                int qty = Constants.listAddToCartProductInfo.get(i).Quantity;
                double MRPprice = Constants.listAddToCartProductInfo.get(i).PTR;
                double itemQty = Constants.listAddToCartProductInfo.get(i).itemQty * Constants.listAddToCartProductInfo.get(i).PTR;
                int productId = Constants.listAddToCartProductInfo.get(i).ProductId;
                Constants.specialProduct.put(productId, itemQty + "");
                orderPlaceCounter = 1;
            }
            Constants.CAL_TOTAL_PRICE = totalPrice;
            String price = totalPrice + "";

            apiManager.GetSchemeByValue(30, ""+price);
        } else {
            Constants.CAL_TOTAL_PRICE = totalPrice;
            String AreabusinessPartnerList = selectedStockistID;
            String totalAmount = totalPrice + "";
            apiManager.RM_GetECatLogOrderSave(134, rmbmretailerid, bmEmpid, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
        }
    }

    /**
     * Catalogue save for non-manager logins. It mirrors APICallForOrderSave, but the partner comes
     * only from selectedBPID and the online save is GetECatLogOrderSave (33).
     */
    private void APICallForECatLogOrderSave() {
        try{
            double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
            Constants.specialProduct.clear();
            if (totalPrice >= 500) {
                for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                    String SpecialSchemeApplicable = Constants.listAddToCartProductInfo.get(i).SpecialSchemeApplicable;
                    int qty = Constants.listAddToCartProductInfo.get(i).Quantity;
                    double MRPprice = Constants.listAddToCartProductInfo.get(i).PTR;
                    double itemQty = Constants.listAddToCartProductInfo.get(i).itemQty * Constants.listAddToCartProductInfo.get(i).PTR;
                    int productId = Constants.listAddToCartProductInfo.get(i).ProductId;
                    Constants.specialProduct.put(productId, itemQty + "");
                    orderPlaceCounter = 1;
                }
                for (int k = 0; k < Constants.listAddToCartProductModel.size(); k++) {
                    int qty = Constants.listAddToCartProductModel.get(k).getQuantity();
                    double MRP = Constants.listAddToCartProductModel.get(k).getPTR();
                    double itemQty = Constants.listAddToCartProductModel.get(k).itemQty * Constants.listAddToCartProductModel.get(k).getPTR();
                    String productByID = itemQty + "";
                    int productId = Constants.listAddToCartProductModel.get(k).getProductId();
                    orderPlaceCounter = 1;
                }
                Constants.CAL_TOTAL_PRICE = totalPrice;
                String price = totalPrice + "";
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    apiManager.GetSchemeByValue(30, ""+price);
                } else {
                    double totalPrice1 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                    double totalPrice2 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                    if (totalPrice2 > 1000) {
                        Intent i = new Intent(OrderConfirmationActivity.this, ScratchCardSelectionActivity.class);
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            i.putExtra("rmbmretailerId", rmbmretailerid);
                            i.putExtra("bmEmpID", bmEmpid);
                        } else {
                            // Unlike the plain-mode path, there is no fallback to the intent's
                            // partner id here.
                            i.putExtra("businessPartnerId", selectedBPID);
                        }
                        i.putExtra("tourPlanDetailId", tourPlanDetailId);
                        i.putExtra("stockistID", selectedStockistID);
                        i.putExtra("totalPrice", totalPrice1);
                        if (isUpdate) {
                            i.putExtra("busineespartnerid", busineespartnerid);
                            i.putExtra("isUpdate", true);
                        }
                        startActivityForResult(i, 1);
                        finish();
                    }else{
                        ArrayList arrayList = new ArrayList();
                        JSONObject mainPO = new JSONObject();
                        JSONObject innerJSONObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(innerJSONObject);
                        mainPO.put("Schemes", jsonArray.toString());
                        arrayList.add(mainPO);
                        String str = arrayList + "";
                        arrayList.clear();
                        str = str.replace("\"{", "{");
                        str = str.replace("}\"", "}");
                        str = str.replace("\\", "");
                        str = str.replace("\"[", "[");
                        str = str.replace("]\"", "]");
                        GetSchemeByValue(str + "");
                    }
                }
            } else {
                String BusinessPartnerId = selectedBPID;
                String AreabusinessPartnerList = selectedStockistID;
                String totalAmount = totalPrice + "";
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    // In update mode the partner id from the extras is sent instead of the one
                    // picked on this screen.
                    if (isUpdate) {
                        apiManager.GetECatLogOrderSave(33, busineespartnerid, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                    } else {
                        apiManager.GetECatLogOrderSave(33, BusinessPartnerId, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                    }
                } else {
                    Random random = new Random();
                    int low = (int) Math.pow(10, 5);
                    int randomPIN = random.nextInt((int) (Math.pow(10, 6) - low)) + low;
                    String PINString = String.valueOf(randomPIN);
                    String transID = PINString;
                    String str_txnID = String.format("%05d", new SecureRandom().nextInt(100000));
                    KNHDBHelper knhdbHelper = new KNHDBHelper(OrderConfirmationActivity.this);
                    // Offline queueing stores the visit id and selectedBPID as they are, with no
                    // fallback to another partner id.
                    knhdbHelper.insertSaveOrder(transID, tourPlanDetailId, AreabusinessPartnerList, BusinessPartnerId, totalAmount);
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        knhdbHelper.insertSaveOrderProduct(transID, Constants.listAddToCartProductModel.get(i).getProductId(), Constants.listAddToCartProductModel.get(i).itemQty, Constants.listAddToCartProductModel.get(i).SchemeFlag);
                    }
                    Constants.listAddToCartProductInfo.clear();
                    Constants.listAddToCartProductModel.clear();
                    Constants.CAL_TOTAL_PRICE = 0;
                    showSuccessMessage("Your order has been successfully placed. However, it will be visible in order history once internet is on.");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a five-digit, zero-padded number from SecureRandom in the range 0 to 99999; for
     * example, 42 becomes "00042". If anything throws, the empty string is returned.
     */
    public final String createMultipleTransactionID()
    {
        String TxnNo = "";
        try
        {
            TxnNo = String.format("%05d", new SecureRandom().nextInt(100000));
        }
        catch (Throwable T)
        {
        }
        return TxnNo;
    }

    /**
     * Shows a success message in the shared dialog. Its OK button sets RESULT_OK and closes the
     * product screens through their static mActivity references: in StartTourAddItem mode it just
     * returns, otherwise it first opens Order_Status for the partner. It then finishes this screen
     * and re-enables the order button.
     */
    private void showSuccessMessage(final String s) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(s);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                if (PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")){
                    ProductListActivity.mActivity.finish();
                    ProductCategoryGet.mActivity.finish();
                }else {
                    Intent i = new Intent(OrderConfirmationActivity.this, Order_Status.class);
                    i.putExtra("busineespartnerid", selectedBPID);
                    startActivityForResult(i, 1);
                    ProductListActivity.mActivity.finish();
                    ProductCategoryGet.mActivity.finish();
                }
                finish();
                alertDialog1.dismiss();
                tvOrderNow.setClickable(true);
                tvOrderNow.setAlpha(1.0f);
            }
        });
    }

    /**
     * Shown after enrolment succeeds (189). Its OK continues to the save method that matches the
     * mode and designation, then clears the selected scheme type id held in Constants.
     */
    private void showSuccessMessageForBOFSchemes(final String s) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(s);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        APICallForRMECatLogOrderSave();
                    } else {
                        APICallForECatLogOrderSave();
                    }
                } else {
                    APICallForOrderSave();
                }
                // selectedschemeTypeID is static, so clearing it stops the choice from carrying
                // over into the next order.
                Constants.selectedschemeTypeID = "";

                alertDialog1.dismiss();
            }
        });
    }
    /**
     * Replies here are a JSON object whose named field holds a JSON array as text; its first
     * element is mapped by Gson. On SUCCESS the stockists are added to the online adapter,
     * otherwise StatusMsg is shown. Failure text that is not JSON throws and is only printed,
     * leaving stockistResp as it was.
     */
    private void GetStockistListResponseHandle(String responseObj) {
        try {
            String Master_StockistResult = new JSONObject(responseObj).getString("Master_StockistResult");
            Gson gson = new Gson();
            stockistResp = gson.fromJson(new JSONArray(Master_StockistResult).get(0).toString(), StockistResp.class);
            if (stockistResp != null && stockistResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size() > 0) {
                    adptStockist.addAll((ArrayList) stockistResp.listStockistInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + stockistResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape under a different key, for the stockists of a chosen manager (187). Both stockist
     * handlers write stockistResp, so search filters against whichever reply arrived last.
     */
    private void GetStockistListByPerentResponseHandle(String responseObj) {
        try {
            String Master_StockistResult = new JSONObject(responseObj).getString("Master_Stockist_Of_BM_By_ParentResult");
            Gson gson = new Gson();
            stockistResp = gson.fromJson(new JSONArray(Master_StockistResult).get(0).toString(), StockistResp.class);
            if (stockistResp != null && stockistResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size() > 0) {
                    adptStockist.addAll((ArrayList) stockistResp.listStockistInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + stockistResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only a SUCCESS status shows the probability message; other statuses and unparseable replies
     * show nothing.
     */
    private void GetProbabilityOfSchemeResponseHandle(String responseObj) {
        try {
            String Scheme_Get_Details_By_Value_ProbabilityResult = new JSONObject(responseObj).getString("Scheme_Get_Details_By_Value_ProbabilityResult");
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(new JSONArray(Scheme_Get_Details_By_Value_ProbabilityResult).get(0).toString(), CommonResp.class);

            if (commonResp != null) {
                if (commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                    showAlertForProbabilitySchemeMessage(commonResp.StatusMsg + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the scheme probability message with the card icon. Rl_AddMore is hidden but still
     * given a dismiss listener; OK runs APICallForOrderSave and closes the dialog.
     */
    private void showAlertForProbabilitySchemeMessage(final String s) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.card);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Rl_AddMore.setVisibility(View.GONE);
        Txt_Message.setText(s);
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APICallForOrderSave();
                alertDialog1.dismiss();
            }
        });

    }

    /**
     * Handles the scheme lookup (30). On SUCCESS the total picks the screen: 1500.0 goes to
     * ScratchCardSelectionActivity with request 1, and 750.0 goes to ScratchOfferCardActivity with
     * request 2 and qtyS1 set to "1". Any other status saves the order without a scheme, using the
     * save call for the mode and designation.
     */
    private void GetSchemeByValueResponseHandle(String responseObj) {
        try {
            String Scheme_Get_Details_By_ValueResult = new JSONObject(responseObj).getString("Scheme_Get_Details_By_ValueResult");
            Gson gson = new Gson();
            SchemeResp schemeResp = gson.fromJson(new JSONArray(Scheme_Get_Details_By_ValueResult).get(0).toString(), SchemeResp.class);
            double totalPrice3 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
            if (schemeResp != null && schemeResp.Status.equalsIgnoreCase("SUCCESS")) {
                double totalPrice2 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                if (totalPrice2 > 1000) {
                    Intent i = new Intent(OrderConfirmationActivity.this, ScratchCardSelectionActivity.class);
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        i.putExtra("rmbmretailerId", rmbmretailerid);
                        i.putExtra("bmEmpID", bmEmpid);
                    } else {
                        i.putExtra("businessPartnerId", selectedBPID);
                    }
                    i.putExtra("tourPlanDetailId", tourPlanDetailId);
                    i.putExtra("stockistID", selectedStockistID);
                    i.putExtra("schemeResp", schemeResp);
                    i.putExtra("totalPrice", totalPrice3);
                    i.putExtra("phone1", mobileNumber);
                    if (isUpdate) {
                        i.putExtra("busineespartnerid", busineespartnerid);
                        i.putExtra("isUpdate", true);
                    }
                    startActivityForResult(i, 1);
                    // Finishing here means the scratch-card screen replaces this one; the button
                    // is re-enabled afterwards.
                    finish();
                    tvOrderNow.setClickable(true);
                    tvOrderNow.setAlpha(1.0f);
                } else {
                    Intent i = new Intent(OrderConfirmationActivity.this, ScratchOfferCardActivity.class);
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        i.putExtra("rmbmretailerId", rmbmretailerid);
                        i.putExtra("bmEmpID", bmEmpid);
                    } else {
                        i.putExtra("businessPartnerId", selectedBPID);
                    }
                    // Quotes are stripped from the phone for the offer card only; the selection
                    // screen gets it unchanged.
                    i.putExtra("phone1", mobileNumber.replaceAll("\"",""));
                    i.putExtra("tourPlanDetailId", tourPlanDetailId);
                    i.putExtra("stockistID", selectedStockistID);
                    i.putExtra("schemeResp", schemeResp);
                    i.putExtra("totalPrice", totalPrice3);
                    i.putExtra("qtyS1", "1");
                    i.putExtra("qtyS2", "0");
                    i.putExtra("qtyS3", "0");
                    i.putExtra("qtyS4", "0");
                    startActivityForResult(i, 2);
                    finish();
                    tvOrderNow.setClickable(true);
                    tvOrderNow.setAlpha(1.0f);
                }
            } else {
                // Without a scheme, the save request matches the direct-save branches of the three
                // save methods, using the same ids and the same isUpdate substitution.
                double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        Constants.CAL_TOTAL_PRICE = totalPrice;
                        String AreabusinessPartnerList = selectedStockistID;
                        String totalAmount = totalPrice + "";
                        apiManager.RM_GetECatLogOrderSave(134, rmbmretailerid, bmEmpid, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                    } else {
                        String BusinessPartnerId = selectedBPID;
                        String AreabusinessPartnerList = selectedStockistID;
                        String totalAmount = totalPrice + "";
                        if (isUpdate) {
                            apiManager.GetECatLogOrderSave(33, busineespartnerid, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                        } else {
                            apiManager.GetECatLogOrderSave(33, BusinessPartnerId, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                        }
                    }
                } else {
                    String tourPlanDetailId1 = tourPlanDetailId;
                    String AreabusinessPartnerList = selectedStockistID;
                    String totalAmount = totalPrice + "";
                    apiManager.OrderSave(31, tourPlanDetailId1, AreabusinessPartnerList, totalAmount, Constants.listAddToCartProductInfo, null,mobileNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles request 179. A SUCCESS reply opens ScratchOfferCardActivity with request 2 and the
     * single-card quantities, without passing a total.
     */
    private void SchemeGetByValueNSpecialProductResponseHandle(String responseObj) {
        try {
            String Scheme_Get_Details_By_Amount_N_SpecialProductResult = new JSONObject(responseObj).getString("Scheme_Get_Details_By_Amount_N_SpecialProductResult");
            Gson gson = new Gson();
            SchemeResp schemeResp = gson.fromJson(new JSONArray(Scheme_Get_Details_By_Amount_N_SpecialProductResult).get(0).toString(), SchemeResp.class);
            if (schemeResp != null && schemeResp.Status.equalsIgnoreCase("SUCCESS")) {
                Intent i = new Intent(OrderConfirmationActivity.this, ScratchOfferCardActivity.class);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    i.putExtra("rmbmretailerId", rmbmretailerid);
                    i.putExtra("bmEmpID", bmEmpid);
                } else {
                    i.putExtra("businessPartnerId", selectedBPID);
                }
                i.putExtra("tourPlanDetailId", tourPlanDetailId);
                i.putExtra("stockistID", selectedStockistID);
                i.putExtra("schemeResp", schemeResp);
                i.putExtra("qtyS1", "1");
                i.putExtra("qtyS2", "0");
                i.putExtra("qtyS3", "0");
                i.putExtra("qtyS4", "0");
                startActivityForResult(i, 2);
                finish();
            } else if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                double totalPrice = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    String totalAmount = totalPrice + "";

                } else {
                    String totalAmount = totalPrice + "";

                }
            } else {
                double TP = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));
                String totalAmount = TP + "";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the plain-mode save (31). SUCCESS clears listAddToCartProductInfo and the total and
     * shows the success dialog. Any other status shows StatusMsg, and its OK re-enables the order
     * button.
     */
    private void SaveOrderResponseHandle(String responseObj) {
        try {
            String Order_Placed_Via_APPResult = new JSONObject(responseObj).getString("Order_Placed_Via_APPResult");
            Gson gson = new Gson();
            CommonResp orderSaveResp = gson.fromJson(new JSONArray(Order_Placed_Via_APPResult).get(0).toString(), CommonResp.class);
            if (orderSaveResp != null && orderSaveResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;
                showSuccessMessage(orderSaveResp.StatusMsg + "");
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(orderSaveResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        tvOrderNow.setClickable(true);
                        tvOrderNow.setAlpha(1.0f);
                    }
                });
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            tvOrderNow.setClickable(true);
            tvOrderNow.setAlpha(1.0f);
        }
    }
    //-------------------------------------------------------------------ECATLOG-----------------------------------------------------
    private void GetECatLogResponseHandle(String responseObj) {
        // Handles the catalogue save (33) the same way as SaveOrderResponseHandle, but under a
        // different result key and with a catch block that only prints.
        try {
            String Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult = new JSONObject(responseObj).getString("Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");
            Gson gson = new Gson();
            CommonResp orderSaveResp = gson.fromJson(new JSONArray(Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult).get(0).toString(), CommonResp.class);
            if (orderSaveResp != null && orderSaveResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;
                showSuccessMessage(orderSaveResp.StatusMsg + "");
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(orderSaveResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        tvOrderNow.setClickable(true);
                        tvOrderNow.setAlpha(1.0f);
                    }
                });
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the manager-path save (134); the flow is the same as the other two save handlers
     * apart from the result key.
     */
    private void Rm_GetECatLogResponseHandle(String responseObj) {
        try {
            String RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult = new JSONObject(responseObj).getString("RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");
            Gson gson = new Gson();
            CommonResp orderSaveResp = gson.fromJson(new JSONArray(RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult).get(0).toString(), CommonResp.class);
            if (orderSaveResp != null && orderSaveResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;
                showSuccessMessage(orderSaveResp.StatusMsg + "");
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(orderSaveResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        tvOrderNow.setClickable(true);
                        tvOrderNow.setAlpha(1.0f);
                    }
                });
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_FIRST_USER);
        super.onBackPressed();
    }
    /**
     * Creates the list adapters and fills the cart list. Online it uses listAddToCartProductInfo
     * with OrderConfirmAdapter; offline it uses listAddToCartProductModel with
     * OfflineOrderConfirmAdapter. Both get tvFinalTotal and tvtotMrp.
     */
    private void initView() {

        e_catlogAdapter = new ECatlogAdapter(OrderConfirmationActivity.this);
        adptStockist = new StockistAdapter(this);
        adapter = new OrderConfirmAdapter(OrderConfirmationActivity.this, tvFinalTotal, tvtotMrp);
        if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
            lvOrderConfirm.setAdapter(adapter);
            // Items with a non-empty valid date are flagged as scheme items before being shown;
            // offline, that flag is saved with each queued line.
            for (int k = 0; k < Constants.listAddToCartProductInfo.size(); k++) {
                if (Utils.isNotEmpty(Constants.listAddToCartProductInfo.get(k).ValidDate)) {
                    Constants.listAddToCartProductInfo.get(k).SchemeFlag = true;
                }
            }
            adapter.addAll(Constants.listAddToCartProductInfo);
        } else {
            offlineOrderConfirmAdapter = new OfflineOrderConfirmAdapter(OrderConfirmationActivity.this, tvFinalTotal, tvtotMrp);
            lvOrderConfirm.setAdapter(offlineOrderConfirmAdapter);
            for (int k = 0; k < Constants.listAddToCartProductModel.size(); k++) {
                if (Utils.isNotEmpty(Constants.listAddToCartProductModel.get(k).getValidDate())) {
                    Constants.listAddToCartProductModel.get(k).SchemeFlag = true;
                }
            }
            offlineOrderConfirmAdapter.addAll(Constants.listAddToCartProductModel);
        }
    }


    /**
     * Parses the locally built scheme string from the offline save paths: the first array element
     * is mapped to a SchemeResp. When that is not null it opens ScratchOfferCardActivity with the
     * total and single-card quantities; when it is null it shows "No record found".
     */
    private void GetSchemeByValue(String responseObj) {
        try {
            JSONArray jsonArray = new JSONArray(responseObj);
            JSONObject jsonobject = new JSONObject(jsonArray.get(0).toString());

            Gson gson = new Gson();
            SchemeResp schemeResp = gson.fromJson(jsonobject.toString(), SchemeResp.class);

            if (schemeResp != null) {
                Intent i = new Intent(OrderConfirmationActivity.this, ScratchOfferCardActivity.class);
                double totalPrice3 = Double.parseDouble((tvFinalTotal.getText().toString()).replace(getString(R.string.Rs_Symbol), ""));

                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    i.putExtra("rmbmretailerId", rmbmretailerid);
                    i.putExtra("bmEmpID", bmEmpid);
                } else {
                    i.putExtra("businessPartnerId", selectedBPID);
                    // Non-manager logins pass both the picked partner and the intent partner,
                    // under two keys that differ only in letter case.
                    i.putExtra("BusineesPartnerId", BusineesPartnerId);

                }
                i.putExtra("tourPlanDetailId", tourPlanDetailId);
                i.putExtra("stockistID", selectedStockistID);
                i.putExtra("schemeResp", schemeResp);
                i.putExtra("totalPrice", totalPrice3);
                i.putExtra("qtyS1", "1");
                i.putExtra("qtyS2", "0");
                i.putExtra("qtyS3", "0");
                i.putExtra("qtyS4", "0");
                startActivityForResult(i, 2);
                finish();

            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("No record found");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the partner list for a chosen manager (39). On SUCCESS the partners are added to the
     * manager-path adapter. Otherwise StatusMsg is shown, and an exact match with the
     * invalid-session text makes OK clear preferences and open UserLogin.
     */
    private void Rm_BmRetailerAllLisetsListResponseHandle(String responseObj) {
        try {
            String businessPartnerListResult = new JSONObject(responseObj).getString("RM_BM_BusinessPartner_ListResult");
            Gson gson = new Gson();
            rm_bmRetailerAllListResp = gson.fromJson(new JSONArray(businessPartnerListResult).get(0).toString(), Rm_BmRetailerAllListResp.class);
            if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.Status.equalsIgnoreCase("SUCCESS")) {

                rm_bmRetailerAllListAdapter.addAll((ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);

            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String St = rm_bmRetailerAllListResp.StatusMsg;
                Txt_Message.setText("" + St);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderConfirmationActivity.this, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {

                            alertDialog1.dismiss();
                        }

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*ApiManager interface Handler Here*/

    public class OrderConformation implements ApiManager.onApiListener {

        /**
         * OrderConformation routes each reply to its handler by the request code given when the
         * call was made. onApiFailure mirrors the same table, passing the failure text instead of
         * the body, so each handler has to cope with text that may not be JSON; usually its catch
         * absorbs that. Codes not listed are ignored.
         */
        @Override
        public void onApiSuccess(int position, int StatusCode, String response) {
            if (position == 28) {
                GetStockistListResponseHandle(response);
            } else if (position == 29) {
                GetProbabilityOfSchemeResponseHandle(response);
            } else if (position == 30) {
                GetSchemeByValueResponseHandle(response);
            } else if (position == 31) {
                SaveOrderResponseHandle(response);
            } else if (position == 32) {
                BusinessPartnerListResponseHandle(response);
            } else if (position == 33) {
                GetECatLogResponseHandle(response);
            } else if (position == 134) {
                Rm_GetECatLogResponseHandle(response);
            } else if (position == 120) {

            } else if (position == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(response);
            }
            else if (position == 236) {
                GetAllTypeBusinessManagerResponseHandle(response,StatusCode);
            }
            else if (position == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(response);
            }else if (position == 205) {
            } else if (position == 177) {
                SaveProductShowCaseResponseHandle(response);
            } else if (position == 178) {
                GetBusinessPartnerSlabStatusResponseHandle(response,StatusCode);
            } else if (position == 179) {
                SchemeGetByValueNSpecialProductResponseHandle(response);
            } else if (position == 187) {
                GetStockistListByPerentResponseHandle(response);
            } else if (position == 170) {
                GetBMSchemeTypeNameResponseHandle(response);
            } else if (position == 189) {
                postEnrollInSchemeByBmResponseHandle(response,StatusCode);
            }
            else if (position == 210) {
                GetBusinessPartnerPhoneConfirmedResponseHandle(response,StatusCode);
            }
            else if (position == 211) {
                BOFProgressReportByBMListResponseHandle(response,StatusCode);
            }
        }

        /**
         * Failure routing goes to the same handlers as success; handlers that take a status code
         * use it to tell the two apart.
         */
        @Override
        public void onApiFailure(int position, int StatusCode, String msg) {
            if (position == 28) {
                GetStockistListResponseHandle(msg);
            } else if (position == 29) {
                GetProbabilityOfSchemeResponseHandle(msg);
            } else if (position == 30) {
                GetSchemeByValueResponseHandle(msg);
            } else if (position == 31) {
                SaveOrderResponseHandle(msg);
            } else if (position == 32) {
                BusinessPartnerListResponseHandle(msg);
            } else if (position == 33) {
                GetECatLogResponseHandle(msg);
            } else if (position == 134) {
                Rm_GetECatLogResponseHandle(msg);
            } else if (position == 120) {

            } else if (position == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(msg);
            }
            else if (position == 236) {
                GetAllTypeBusinessManagerResponseHandle(msg,StatusCode);
            }
            else if (position == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(msg);
            }else if (position == 205) {
            } else if (position == 177) {
                SaveProductShowCaseResponseHandle(msg);
            } else if (position == 178) {
                GetBusinessPartnerSlabStatusResponseHandle(msg,StatusCode);
            } else if (position == 179) {
                SchemeGetByValueNSpecialProductResponseHandle(msg);
            } else if (position == 187) {
                GetStockistListByPerentResponseHandle(msg);
            }else if (position == 170) {
                GetBMSchemeTypeNameResponseHandle(msg);
            }else if (position == 189) {
                postEnrollInSchemeByBmResponseHandle(msg,StatusCode);
            }
            else if (position == 210) {
                GetBusinessPartnerPhoneConfirmedResponseHandle(msg,StatusCode);
            }
            else if (position == 211) {
                BOFProgressReportByBMListResponseHandle(msg,StatusCode);
            }
        }

        @Override
        public void onApiFinish(int position, int response, String msg) {


        }

    }

    /**
     * Opens the searchable stockist picker (type 1). Online it shows the loading text while
     * stockistResp has no stockists, otherwise the online adapter; offline it attaches
     * offlineStockistAdapter. Typing filters the matching list, and picking a row sets the
     * stockist name and id and closes the dialog.
     */
    private void showListViewDialog(final String heading, final AppCompatEditText etText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        ListView lvItem = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvLoading = (TextView) view.findViewById(R.id.tvLoading);
        ImageView iv = (ImageView) view.findViewById(R.id.Img_Save);
        tvTitle.setText(heading);
        // Only an exact 800-pixel width enlarges the title.
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }
        if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
            if (type == 1) {
                if (stockistResp.listStockistInfo.size()==0){
                    tvLoading.setVisibility(View.VISIBLE);
                }else {
                    tvLoading.setVisibility(View.GONE);
                    lvItem.setAdapter(adptStockist);
                }
            }
        } else {
            if (type == 1) {
                lvItem.setAdapter(offlineStockistAdapter);
            }
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    if (type == 1) {
                        if (stockistResp.listStockistInfo != null) {
                            adptStockist.filter(charSequence.toString(), (ArrayList) stockistResp.listStockistInfo);
                        }
                    }
                }else {
                    if (type == 1) {
                        if (arrayStockistList!= null && offlineStockistAdapter != null) {
                            offlineStockistAdapter.filter(charSequence.toString(), arrayStockistList);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        // The tick button builds the selection from Constants.StockistName and StockistId.
        // Brackets are stripped from their text, so "[12, 15]" becomes "12, 15", which is sent as
        // the stockist field on save.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strVendoeListID = String.valueOf(Constants.StockistName);
                selectedStockistName = "" + strVendoeListID;
                String strVendoeListIDS = String.valueOf(Constants.StockistId);
                String VendoeListNameS = "" +strVendoeListIDS;
                selectedStockistID = VendoeListNameS.replace("[", "").replace("]", "");
                setSelectedItem(etText, selectedStockistName.replace("[", "").replace("]", ""));
                alertDialog.dismiss();
                etSearch.setText("");

            }
        });
        // A row tap replaces any tick selection with a single stockist, reading from the adapter
        // that matches the current network state.
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (type == 1) {
                    selectedStockistPos = i;
                    if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                        selectedStockistName = adptStockist.getItem(i).StockistName;
                        selectedStockistID = adptStockist.getItem(i).StockistId;
                        setSelectedItem(etText, selectedStockistName.replace("[", "").replace("]", ""));
                    }else {
                        selectedStockistName = offlineStockistAdapter.getItem(i).getStockistName();
                        selectedStockistID = offlineStockistAdapter.getItem(i).getStockistId();
                        setSelectedItem(etText, selectedStockistName.replace("[", "").replace("]", ""));
                    }
                }

                alertDialog.dismiss();
                etSearch.setText("");
            }
        });

    }
    /**
     * Shows the BOF progress rows that the request 211 handler added to bofProgressReportAdapter;
     * the tick button only closes the dialog.
     */
    private void showBOFProgressDialog(final String heading, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_bof_progress_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.show();
        RecyclerView lvItem = (RecyclerView) view.findViewById(R.id.lrvBOFReport);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView iv = (ImageView) view.findViewById(R.id.Img_Save);
        tvTitle.setText(heading);
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }
        if (type == 1) {
            lvItem.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
            lvItem.setAdapter(bofProgressReportAdapter);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Shows the enrolled schemes that the slab-status handler added to enrollSchemeListAdapter;
     * the tick button only closes the dialog.
     */
    private void showBOFTargetDialog(final String heading, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_bof_enrollment_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.show();
        RecyclerView lvItem = (RecyclerView) view.findViewById(R.id.lrvBOFReport);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView iv = (ImageView) view.findViewById(R.id.Img_Save);
        tvTitle.setText(heading);
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }
        if (type == 1) {
            lvItem.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
            lvItem.setAdapter(enrollSchemeListAdapter);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Scheme picker for BOF enrolment, with two lists split by division: DivisionId 3 on the left,
     * every other division on the right. Approving posts enrolment (189), whose success dialog
     * then runs the save; closing saves without enrolling. Everything sits in one try block, so a
     * missing scheme-type reply only prints an exception.
     */
    private void showBOFSchemesDialog(final String heading, final int type) {
        try {
            View view = getLayoutInflater().inflate(R.layout.view_new_bof_scheme_dialog, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
            alert.setView(view);
            final AlertDialog alertDialog = alert.show();
            final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
            ListView lvItem = (ListView) view.findViewById(R.id.lvBOFList);
            ListView lvItem2 = (ListView) view.findViewById(R.id.lvBOFList2);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvDivisionName1 = (TextView) view.findViewById(R.id.tvDivisionName1);
            TextView tvDivisionName2 = (TextView) view.findViewById(R.id.tvDivisionName2);
            ImageView iv = (ImageView) view.findViewById(R.id.Img_Save);
            ImageView closeImaged = (ImageView) view.findViewById(R.id.ivClose);
            RelativeLayout Rl_Approval = (RelativeLayout) view.findViewById(R.id.Rl_Approval);
            RelativeLayout rlClearAll = (RelativeLayout) view.findViewById(R.id.rlClearAll);
            tvTitle.setText(heading);
            // Each title takes the name of the last entry in its division group, so a group with
            // several names shows the last one.
            for (int i = 0; i < schemeTypeNameResp.listSchemeTypeNameInfo.size(); i++) {
                if (schemeTypeNameResp.listSchemeTypeNameInfo.get(i).DivisionId == 3) {
                    tvDivisionName1.setText(schemeTypeNameResp.listSchemeTypeNameInfo.get(i).DivisionName);
                } else {
                    tvDivisionName2.setText(schemeTypeNameResp.listSchemeTypeNameInfo.get(i).DivisionName);
                }
            }
            if (DisplyaWidth == 800) {
                tvTitle.setTextSize(20);
            }
            if (type == 1) {
                lvItem.setAdapter(schemeTypeAdapter);
                lvItem2.setAdapter(schemeType2Adapter);
            }
            // Clear-all unmarks every scheme type, refreshes both lists and empties the four
            // static selection lists.
            rlClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < schemeTypeNameResp.listSchemeTypeNameInfo.size(); i++) {
                        schemeTypeNameResp.listSchemeTypeNameInfo.get(i).isSelectedSchemes = false;
                        schemeTypeAdapter.notifyDataSetChanged();
                        schemeType2Adapter.notifyDataSetChanged();
                        Constants.selectedDivisionId.clear();
                        Constants.selectedDivisionId1.clear();
                        Constants.selectedSchemeTypeName.clear();
                        Constants.selectedSchemeTypeName1.clear();
                    }
                }
            });
            // Search filters both lists against the full scheme-type list, and only while online.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                        if (type == 1) {
                            schemeTypeAdapter.filter(charSequence.toString(), (ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);
                            schemeType2Adapter.filter(charSequence.toString(), (ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

            });
            Rl_Approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The partner id is chosen in order: picked here, then intent id, then update
                    // id. With none of these for non-managers, enrolment is skipped as if the
                    // dialog were closed.
                    int entityId = 0;
                    if (!PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) && !PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            && !PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        if (!Utils.isEmpty(selectedBPID)) {
                            entityId = Integer.parseInt(selectedBPID);
                        } else if (!Utils.isEmpty(BusineesPartnerId)) {
                            entityId = Integer.parseInt(BusineesPartnerId);
                        } else if (!Utils.isEmpty(busineespartnerid)) {
                            entityId = Integer.parseInt(busineespartnerid);
                        } else {
                            closeImaged.performClick();
                            return;
                        }
                    } else {
                        if (!Utils.isEmpty(selectedBPID)) {
                            entityId = Integer.parseInt(selectedBPID);
                        } else if (!Utils.isEmpty(BusineesPartnerId)) {
                            entityId = Integer.parseInt(BusineesPartnerId);
                        } else if (!Utils.isEmpty(busineespartnerid)) {
                            entityId = Integer.parseInt(busineespartnerid);
                        } else {
                            entityId = Integer.parseInt(rmbmretailerid);
                        }
                    }
                    // The enrolment request sends the two divisions' ids joined by a comma; for
                    // example, [4, 7] and [9] become "4, 7,9".
                    if (!Utils.isEmpty(Constants.selectedDivisionId.toString().replaceAll("\\[", "").replaceAll("]", "") + "," + Constants.selectedDivisionId1.toString().replaceAll("\\[", "").replaceAll("]", ""))) {
                        String strType = Constants.selectedDivisionId.toString().replaceAll("\\[", "").replaceAll("]", "");
                        String strType1 = Constants.selectedDivisionId1.toString().replaceAll("\\[", "").replaceAll("]", "");
                        apiManager.postEnrollInSchemeByBm(189, entityId, strType + "," + strType1);
                        String strType3 = Constants.selectedSchemeTypeName.toString().replaceAll("\\[", "").replaceAll("]", "") + Constants.selectedSchemeTypeName1.toString().replaceAll("\\[", "").replaceAll("]", "");

                    }
                    alertDialog.dismiss();
                }
            });
            // Closing without enrolment still places the order, using the save method that matches
            // the mode and designation.
            closeImaged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            APICallForRMECatLogOrderSave();
                        } else {
                            APICallForECatLogOrderSave();
                        }
                    } else {
                        APICallForOrderSave();
                    }
                }
            });
            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (type == 1) {
                        selectedschemeTypePos = i;
                        if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                            if (schemeTypeAdapter.getItem(i).DivisionId == 3) {
                                schemeTypeAdapter.getItem(i).isSelectedSchemes = true;
                                schemeTypeAdapter.notifyDataSetChanged();
                                if (schemeTypeAdapter.getItem(i).isSelectedSchemes) {
                                    Constants.selectedDivisionId.add(schemeTypeAdapter.getItem(i).SchemeId);
                                    Constants.selectedSchemeTypeName.add(schemeTypeAdapter.getItem(i).SchemeName);
                                } else {
                                    Constants.selectedDivisionId.remove(schemeTypeAdapter.getItem(i).SchemeId);
                                    Constants.selectedSchemeTypeName.remove(schemeTypeAdapter.getItem(i).SchemeId);
                                }
                            }
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Searchable picker for managers (type 1) or partners (type 2). The adapter depends on network
     * state and designation: online managers come from the static manager list, and manager-path
     * partners from the request 39 reply; offline they come from the pending and offline adapters.
     * A row tap records the choice and sends follow-up requests.
     */
    private void showBpListViewDialog(final String heading, final AppCompatEditText etText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        ListView lvItem = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvLoading = (TextView) view.findViewById(R.id.tvLoading);
        tvTitle.setText(heading);
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }
        if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
            if (type == 1) {
                // The manager adapter is refilled from the static list each time the dialog opens,
                // because the request 236 handler only clears it and stores the parsed list.
                allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo().size()==0){
                    tvLoading.setVisibility(View.VISIBLE);
                }else {
                    tvLoading.setVisibility(View.GONE);
                    lvItem.setAdapter(allBusinessManagerAdapter);
                }
            } else if (type == 2) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo.size()==0){
                        tvLoading.setVisibility(View.VISIBLE);
                    }else {
                        tvLoading.setVisibility(View.GONE);
                        lvItem.setAdapter(rm_bmRetailerAllListAdapter);
                    }
                } else {
                    if (busiPartnerResp.listECatlogBPartnerInfo.size()==0){
                        tvLoading.setVisibility(View.VISIBLE);
                    }else {
                        tvLoading.setVisibility(View.GONE);
                        lvItem.setAdapter(e_catlogAdapter);
                    }
                }
            }
        } else {
            if (type == 1) {
                lvItem.setAdapter(partneradapt);
            } else if (type == 2) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                        || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    lvItem.setAdapter(rm_bmRetailerAllListAdapter);
                } else {
                    lvItem.setAdapter(offlineECatlogAdapter);
                }
            }
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    if (type == 1) {
                        if (allBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                            allBusinessManagerAdapter.filter(charSequence.toString(), allBusinessManagerListInfo.getAllBusinessManagerListInfo());
                        }
                    } else if (type == 2) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                                rm_bmRetailerAllListAdapter.filter(charSequence.toString(), (ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                            }
                        } else {
                            if (busiPartnerResp.listECatlogBPartnerInfo != null) {
                                e_catlogAdapter.filter(charSequence.toString(), (ArrayList) busiPartnerResp.listECatlogBPartnerInfo);
                            }
                        }
                    }
                }else {
                    if (type == 1) {
                        if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null) {
                            partneradapt.filter(charSequence.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                        }
                    } else if (type == 2) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                                rm_bmRetailerAllListAdapter.filter(charSequence.toString(), (ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                            }
                        }else {
                            if (arrayOrderBusinessPartnerList != null) {
                                offlineECatlogAdapter.filter(charSequence.toString(), arrayOrderBusinessPartnerList);
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Utils.isNetworkAvailable(OrderConfirmationActivity.this)) {
                    if (type == 1) {
                        selectedbusineespartner = i;
                        bmEmpid = String.valueOf(allBusinessManagerAdapter.getItem(i).getEmployeeId());

                        // Label format is "First Last - Code (HQ) - role", where designation id 1
                        // becomes BM, 2 becomes RM and anything else ZM; for example, id 2 gives
                        // "... - RM".
                        String bmName = "" + allBusinessManagerAdapter.getItem(i).getFirstName() + " " + allBusinessManagerAdapter.getItem(i).getLastName()  + " - " +allBusinessManagerAdapter.getItem(i).getEmployeeCode()
                                + " ("+allBusinessManagerAdapter.getItem(i).getHqName()+")" + " - " + (allBusinessManagerAdapter.getItem(i).getDesignationId()==1  ? "BM":allBusinessManagerAdapter.getItem(i).getDesignationId()==2 ? "RM":"ZM") ;
                        buinessname = bmName;
                        setSelectedItem(etText, bmName);
                        // Choosing a manager clears the partner field and reloads that manager's
                        // partners (39) and stockists (187). Any earlier partner choice is cleared
                        // as well.
                        etBP_Lists.setText("");
                        // Clearing these keeps the order button's partner check from passing on a
                        // partner that belonged to the previous manager.
                        rmbmretailerid = "";
                        rmretailername = "";
                        selectedBPID = "";
                        apiManager.GetAllBmReatilerList(39, bmEmpid);
                        apiManager.GetStockistListByParent(187, bmEmpid);
                    } else if (type == 2) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            selectedrmretailerlist = i;
                            // For managers the partner label is "BusinessName (AreaName)". Slab
                            // status and BOF progress are requested with the chosen manager as the
                            // employee, and selectedBPID is copied from rmbmretailerid so the
                            // phone check and enrolment use it.
                            rmbmretailerid = rm_bmRetailerAllListAdapter.getItem(i).BusinessPartnerId;
                            rmretailername = rm_bmRetailerAllListAdapter.getItem(i).AreaName;
                            Lrmretailername = rm_bmRetailerAllListAdapter.getItem(i).LastName;
                            rmCoderetailername = rm_bmRetailerAllListAdapter.getItem(i).BusinessName;
                            String rmreatilername = ""+rmCoderetailername+" ("+rmretailername+")";
                            setSelectedItem(etText, rmreatilername);
                            apiManager.GetBusinessPartnerSlabStatus(178, rmbmretailerid);

                            apiManager.BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                                    PreferenceManager.getLoginDeviceId(), bmEmpid,rmbmretailerid);
                            selectedBPID = rmbmretailerid;
                        } else {
                            selectedBpPos = i;
                            selectedBPID = e_catlogAdapter.getItem(i).BusinessPartnerId;
                            selectedBPFName = e_catlogAdapter.getItem(i).AreaName;
                            selectedBPLName = e_catlogAdapter.getItem(i).LastName;
                            buinessname = e_catlogAdapter.getItem(i).BusinessName;
                            BPCode = e_catlogAdapter.getItem(i).BusinessName;
                            // Non-manager logins get slab status and progress for the partner with
                            // the login employee as the manager. This label has no space before
                            // the parenthesis.
                            setSelectedItem(etText, "" + buinessname + "(" + selectedBPFName + ")");

                            apiManager.GetBusinessPartnerSlabStatus(178, selectedBPID);

                            apiManager.BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(),
                                    PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),selectedBPID);

                        }
                    }

                }else {
                    // The offline branches mirror the online ones using the offline adapters; the
                    // manager-path partner pick offline requests slab status but not BOF progress.
                    if (type == 1) {
                        selectedbusineespartner = i;
                        bmEmpid = partneradapt.getItem(i).EmployeeId;
                        buinessname = partneradapt.getItem(i).EmployeeDetail;
                        setSelectedItem(etText, "" + buinessname);
                        etBP_Lists.setText("");
                        rmbmretailerid = "";
                        rmretailername = "";
                        selectedBPID = "";
                        apiManager.GetAllBmReatilerList(39, bmEmpid);
                        apiManager.GetStockistListByParent(187, bmEmpid);
                    } else if (type == 2) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            selectedrmretailerlist = i;
                            rmbmretailerid = rm_bmRetailerAllListAdapter.getItem(i).BusinessPartnerId;
                            rmretailername = rm_bmRetailerAllListAdapter.getItem(i).AreaName;
                            Lrmretailername = rm_bmRetailerAllListAdapter.getItem(i).LastName;
                            rmCoderetailername = rm_bmRetailerAllListAdapter.getItem(i).BusinessName;
                            String rmreatilername = ""+rmCoderetailername+" ("+rmretailername+")";
                            setSelectedItem(etText, rmreatilername);
                            apiManager.GetBusinessPartnerSlabStatus(178, rmbmretailerid);
                            selectedBPID = rmbmretailerid;
                        } else {
                            selectedBpPos = i;
                            selectedBPID = offlineECatlogAdapter.getItem(i).getBusinessPartnerId();
                            selectedBPFName = offlineECatlogAdapter.getItem(i).getAreaName();
                            selectedBPLName = offlineECatlogAdapter.getItem(i).getLastName();
                            buinessname = offlineECatlogAdapter.getItem(i).getBusinessName();
                            setSelectedItem(etText, "" + buinessname + "(" + selectedBPFName + ")");
                        }
                    }
                }
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });

    }

    /**
     * Handles the partner list (32) for non-manager catalogue logins. On SUCCESS it adds the
     * partners to e_catlogAdapter; otherwise it shows StatusMsg, with the invalid-session logout
     * on OK.
     */
    private void BusinessPartnerListResponseHandle(String responseObj) {
        try {
            String businessPartnerListResult = new JSONObject(responseObj.toString()).getString("BusinessPartner_Get_List_AllResult");
            Gson gson = new Gson();
            busiPartnerResp = gson.fromJson(new JSONArray(businessPartnerListResult.toString()).get(0).toString(), ECatlogBPartnerResp.class);
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp.listECatlogBPartnerInfo != null && busiPartnerResp.listECatlogBPartnerInfo.size() > 0) {
                    e_catlogAdapter.addAll((ArrayList) busiPartnerResp.listECatlogBPartnerInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                // The icon, buttons and text are set before show and the message right after; the
                // listener is replaced before the user can tap.
                alertDialog1.show();
                String St = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + St);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderConfirmationActivity.this, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "" + strItem turns a null argument into the text "null" rather than throwing.
     */
    private void setSelectedItem(EditText etText, String strItem) {
        etText.setText("" + strItem);
    }

    /**
     * Only RESULT_OK from the scratch-card screens (request 1 or 2) passes through: this screen
     * then finishes with RESULT_OK as well. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 2||requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Handles request 160. It calls clearAll on the ZM adapter before parsing, then adds the
     * returned list on SUCCESS; otherwise it shows the status message with the invalid-session
     * logout.
     */
    private void EmployeeListGetByParentEmployeeIdZMResponseHandle(String responseObj) {
        try {
            String regionalManagerPendingResult = new JSONObject(responseObj).getString("Employee_List_Get_By_ParentEmployeeId_ZMResult");
            zmBpPendingAdapter.clearAll();
            Gson gson = new Gson();
            busiPartnerResp2 = gson.fromJson(new JSONArray(regionalManagerPendingResult).get(0).toString(), BpPendingResp.class);

            if (busiPartnerResp2 != null && busiPartnerResp2.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp2.listBpPendingInfo != null && busiPartnerResp2.listBpPendingInfo.size() > 0) {
                    zmBpPendingAdapter.addAll((ArrayList) busiPartnerResp2.listBpPendingInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String st = busiPartnerResp2.StatusMsg;
                Txt_Message.setText("" + st);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderConfirmationActivity.this, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * requestcode here is the status code from ApiManager, not the request code. 200 means the
     * body is a bare JSON array of managers, which clears the manager adapter, stores the parsed
     * list and dismisses the overlay. Any other code expects a JSON object with a Message shown in
     * the error dialog.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String responseObj,int requestcode) {
        try {
            if(requestcode==200) {
                allBusinessManagerAdapter.clearAll();
                JSONArray jsonArrayAllBusinessManagerList = new JSONArray(responseObj);

                allBusinessManagerListInfo.fromJson(jsonArrayAllBusinessManagerList);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }else {
                String Message = new JSONObject(responseObj).getString("Message");
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText(""+Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderConfirmationActivity.this,UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records a product or video showcase for the current visit (177), sending "0" for two of its
     * fields; nothing is sent when tourPlanDetailId is empty.
     */
    public void SaveProductShowCase(int productId, String videoLink,String productIdDynamic,String videoLinkDynamic){
        try {
            if (Utils.isNotEmpty(tourPlanDetailId)){
                apiManager.SaveProductShowCase(177, tourPlanDetailId, String.valueOf(productId), "0", "0", videoLink,  productIdDynamic,videoLinkDynamic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the showcase reply; its outcome does not change anything on screen.
     */
    private void SaveProductShowCaseResponseHandle(String response) {
        try {
            String Visit_Detail_Product_Showcase_SaveResult = new JSONObject(response).getString("Visit_Detail_Product_Showcase_SaveResult");
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(new JSONArray(Visit_Detail_Product_Showcase_SaveResult).get(0).toString(), CommonResp.class);

            if (commonResp != null) {
                if (commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                    String msg = commonResp.StatusMsg + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On status 200, parses BMActiveSchemeList into the static enrolment list, adds it to the
     * enrolment adapter, then recalculates the targets from zero. Example: two schemes with
     * remaining year targets 3000 and 2000 sum to 5000.0, shown as "Remain Year Target : ₹5000.0".
     * schemeId ends as the last scheme's id. Any other status hides the target panel.
     */
    private void GetBusinessPartnerSlabStatusResponseHandle(String responseObj,int requestCode) {
        try {
            if (requestCode==200) {
                JSONObject jsonObject = new JSONObject(responseObj);
                JSONArray objSlabStatusList = new JSONArray(jsonObject.getString("BMActiveSchemeList"));

                EnrollSchemeListInfo.fromJson(objSlabStatusList);
                enrollSchemeListAdapter.addAll(EnrollSchemeListInfo.getEnrollSchemeListInfo());
                schemeId = 0 ;
                yearTarget = 0;
                remainYearTarget = 0;
                remainMonthTarget = 0;
                // The static list is checked for size, but the loop reads the enrollSchemeListInfo
                // instance field. The totals below are reset above and summed over this response.
                if (EnrollSchemeListInfo.getEnrollSchemeListInfo().size()>0){
                    for (int i=0;i<enrollSchemeListInfo.getEnrollSchemeListInfo().size();i++){
                        yearTarget+=enrollSchemeListInfo.lstEnrollSchemeListInfos.get(i).getYearTarget();
                        remainYearTarget+=enrollSchemeListInfo.lstEnrollSchemeListInfos.get(i).getRemainYearTarget();
                        remainMonthTarget+=enrollSchemeListInfo.lstEnrollSchemeListInfos.get(i).getRemainMonthTarget();
                        schemeId=enrollSchemeListInfo.lstEnrollSchemeListInfos.get(i).getSchemeId();
                    }
                    llBPSlabs.setVisibility(View.VISIBLE);
                }else {
                    llBPSlabs.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder();
                // Each label is hidden when its sum is zero or less, so a partner with nothing
                // remaining shows neither label.
                if (remainYearTarget>0){
                    builder.append("").append("Remain Year Target : \u20b9")
                            .append(remainYearTarget);
                    tvRemainYearTarget.setText(builder.toString());
                    tvRemainYearTarget.setVisibility(View.VISIBLE);
                }else {
                    tvRemainYearTarget.setVisibility(View.GONE);
                }
                if (remainMonthTarget>0){
                    tvRemainMonthTarget.setText("Remain Month Target : \u20b9"+remainMonthTarget);
                    tvRemainMonthTarget.setVisibility(View.VISIBLE);
                }else {
                    tvRemainMonthTarget.setVisibility(View.GONE);
                }
            }else{
                llBPSlabs.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 200, the progress row appears only when the list text is not exactly "[]", and the
     * parsed rows are added to the report adapter. Any other status writes Message into the shared
     * dialog text, but the dialog is shown only for the invalid-session message.
     */
    private void BOFProgressReportByBMListResponseHandle(String responseObj,int requestCode) {
        try {
            if (requestCode==200) {
                JSONObject jsonObject = new JSONObject(responseObj);
                if (jsonObject.getString("objPOBProgressPartnersList").equals("[]")) {
                    llViewBOFProgress.setVisibility(View.GONE);
                } else {
                    llViewBOFProgress.setVisibility(View.VISIBLE);
                }
                JSONArray jsonArrayLeadList = new JSONArray(jsonObject.getString("objPOBProgressPartnersList"));
                pobProgressPartnersListInfo.fromJson(jsonArrayLeadList);
                bofProgressReportAdapter.addAll(POBProgressPartnersListInfo.getPOBProgressPartnersListInfo());
            } else{
                String Message = new JSONObject(responseObj).getString("Message");
                Txt_Message.setText(""+Message);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog1.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog1.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(OrderConfirmationActivity.this,UserLogin.class));
                                alertDialog1.dismiss();
                                finish();
                            } else {
                                alertDialog1.dismiss();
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
     * On status 200 the body, with its quotes stripped, is either "Confirmed" (in any letter
     * case), which continues to ViewSchemeDetail, or the partner's phone on record, which is
     * prefilled in the confirmation dialog. Other statuses re-enable the order button and show the
     * dialog only for an invalid session.
     */
    private void GetBusinessPartnerPhoneConfirmedResponseHandle(String responseObj,int requestCode) {
        try {

            if (requestCode==200) {
                if (responseObj.replaceAll("\"","").equalsIgnoreCase("Confirmed")){
                    ViewSchemeDetail();
                }else {
                    showDialogForPhoneConfirm(responseObj.replaceAll("\"",""));
                }
            }
            else {
                tvOrderNow.setAlpha(1.0f);
                tvOrderNow.setClickable(true);
                String Message = new JSONObject(responseObj).getString("Message");
                Txt_Message.setText("" + Message);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog1.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog1.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(OrderConfirmationActivity.this, UserLogin.class));
                                alertDialog1.dismiss();
                                finish();
                            } else {
                                alertDialog1.dismiss();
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
     * Asks the user to confirm or correct the partner's phone. Close dismisses the overlay and
     * re-enables the order button without saving. Submit stores the text in mobileNumber and
     * continues only when it has at least 10 characters, so a 9-character entry just shows the
     * field error.
     */
    private void showDialogForPhoneConfirm(String mobilenumber) {
        View view = getLayoutInflater().inflate(R.layout.view_confirm_phone_dailog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderConfirmationActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.show();
        EditText mobileNumberEdit = (EditText) view.findViewById(R.id.etMobileNumer);
        LinearLayout llSubmit = (LinearLayout) view.findViewById(R.id.llSubmit);
        ImageView closeImage = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }
        mobileNumberEdit.setText(mobilenumber);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                tvOrderNow.setClickable(true);
                tvOrderNow.setAlpha(1.0f);
            }
        });
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 mobileNumber = mobileNumberEdit.getText().toString();
               if (mobileNumber.length()<10){
                   mobileNumberEdit.setError("Enter Business Partner Mobile Number");
               }
               else {
                   ViewSchemeDetail();
                   alertDialog.dismiss();
               }


            }
        });


    }
    /**
     * On status 200 enrolment succeeded and the BOF success dialog leads on to the save. Otherwise
     * the order button is re-enabled and only an invalid-session message is shown.
     */
    private void postEnrollInSchemeByBmResponseHandle(String responseObj,int requestCode) {
        try {
            if (requestCode==200) {
                    showSuccessMessageForBOFSchemes("You have successfully enrolled in Scheme");
            } else{
                tvOrderNow.setClickable(true);
                tvOrderNow.setAlpha(1.0f);
                String Message = new JSONObject(responseObj).getString("Message");
                Txt_Message.setText("" + Message);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog1.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog1.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(OrderConfirmationActivity.this, UserLogin.class));
                                alertDialog1.dismiss();
                                finish();
                            } else {
                                alertDialog1.dismiss();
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
     * Parses the scheme types (170). Types whose SchemeId, parsed as an int, matches an enrolled
     * scheme are marked selected with clickCounter 1. The types are then split into
     * Division1Scheme (DivisionId 3) and Division2Scheme (the rest) for the two adapters. The
     * marks depend on enrolment data being loaded already when this reply arrives.
     */
    private void GetBMSchemeTypeNameResponseHandle(String responseObj) {
        try {
            String businessPartnerListResult = new JSONObject(responseObj).getString("BM_Scheme_Type_GetListResult");
            // The static division lists are cleared first so that a repeat reply does not
            // duplicate entries.
            Constants.Division1Scheme.clear();
            Constants.Division2Scheme.clear();
            Gson gson = new Gson();
            schemeTypeNameResp = gson.fromJson(new JSONArray(businessPartnerListResult).get(0).toString(), SchemeTypeNameResp.class);
            if (schemeTypeNameResp != null && schemeTypeNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (schemeTypeNameResp.listSchemeTypeNameInfo != null && schemeTypeNameResp.listSchemeTypeNameInfo.size() > 0) {

                    for (int i = 0; i < schemeTypeNameResp.listSchemeTypeNameInfo.size(); i++) {
                        int BOFId = Integer.parseInt(schemeTypeNameResp.listSchemeTypeNameInfo.get(i).SchemeId);

                        for (int k = 0; k < enrollSchemeListInfo.getEnrollSchemeListInfo().size(); k++) {

                            if (enrollSchemeListInfo.lstEnrollSchemeListInfos.get(k).getSchemeId() == BOFId){
                                schemeTypeNameResp.listSchemeTypeNameInfo.get(i).isSelectedSchemes = true;
                                schemeTypeNameResp.listSchemeTypeNameInfo.get(i).clickCounter = 1;
                            }
                        }

                    }
                    for (int j = 0; j < schemeTypeNameResp.listSchemeTypeNameInfo.size(); j++) {
                        if (schemeTypeNameResp.listSchemeTypeNameInfo.get(j).DivisionId == 3) {
                            Constants.Division1Scheme.add(schemeTypeNameResp.listSchemeTypeNameInfo.get(j));
                        } else {
                            Constants.Division2Scheme.add(schemeTypeNameResp.listSchemeTypeNameInfo.get(j));
                        }
                    }
                    /*setAdapter here*/
                    schemeTypeAdapter.addAll(Constants.Division1Scheme);
                    schemeType2Adapter.addAll(Constants.Division2Scheme);

                }
            } else {
                String str = schemeTypeNameResp.StatusMsg;
                str = str + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
