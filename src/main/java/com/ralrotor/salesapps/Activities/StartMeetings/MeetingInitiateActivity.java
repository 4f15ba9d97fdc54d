/*
 * Runs one salesperson's visit to a business partner as a step machine held in tourStatus: 1
 * travelling, 2 reached, 3 meeting started, 4 meeting ended or final, 5 rescheduled for today.
 * Each tap on the main submit button moves the step on, fills in the timeline views and posts a
 * visit save through ApiManager. While steps 1 to 3 last, a location broadcast receiver posts the
 * current step again with fresh coordinates. Every server reply comes back through the
 * TourVisitSave listener, which routes it by service number to a handler. Each handler parses a
 * JSON array wrapped in a named field and then stays silent, shows the shared message dialog, or
 * shows a success dialog that clears the cart and saved employee ids and finishes. Side flows
 * cover retailer photos, product search and the cart, joint field work and a BOF progress list,
 * and an offline path takes the partner from a different model and skips most requests.
 */
package com.ralrotor.salesapps.Activities.StartMeetings;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ralrotor.salesapps.Activities.SFAJointFieldWork.Joint_Field_Work;
import com.ralrotor.salesapps.Activities.SearchProducts.OrderConfirmationActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BOFProgressReportAdapter;
import com.ralrotor.salesapps.Adapter.OfflineOptionAdapter;
import com.ralrotor.salesapps.Adapter.OptionAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.BadgeCounter;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.MyLocationService;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounter;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.GetListOptionMeetingModel;
import com.ralrotor.salesapps.Model.GetListStartMeetingModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.EmployeeTravelInfo;
import com.ralrotor.salesapps.Respo.GetVisiSaveInfoResp;
import com.ralrotor.salesapps.Respo.MeetingOptResp;
import com.ralrotor.salesapps.Respo.POBProgressPartnersListInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the single onClick method handles taps from every
 * control wired in FindControls. The controls tell themselves apart by view id.
 */
public class MeetingInitiateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Result code from request 1, the joint-field-work screen. When it comes back,
     * onActivityResult reopens the product search by clicking tvSearchProduct.
     */
    static final int RESULT_SEARCH_PRODUCT = 1;
    public static String FACEBOOK_URL = "https://www.facebook.com/examplepharma";
    public static String FACEBOOK_PAGE_ID = "Example Pharma";
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * alertDialog is the one message dialog built in onCreate, and its inner views are kept as
     * fields so that every error and success message reuses it. alertDialog1 holds whichever
     * pop-up was opened last: the meeting-with form, the retailer photo form or the web page.
     */
    AlertDialog alertDialog, alertDialog1;
    EmployeeTravelInfo employeeTravelInfo;
    /**
     * Option list for offline mode. FindControls creates it empty, and the offline option adapter
     * is filled from it.
     */
    ArrayList<GetListOptionMeetingModel> MeetingOptionsarraylist;
    String BatteryStatus;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    TextView Txt_Message, Txt_Ok;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView txt_setContent;
    Toolbar toolbar;
    ImageView ivLogout, ivChangePassword;
    ImageView mIconBadge;
    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    Menu mMenu;
    ImageView ivFeedback;
    /**
     * Display size in pixels, read once in onCreate. Widths up to 500, exactly 800 and all others
     * each get their own text sizes.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    LinearLayout llMeetingEnded, llMeetingStated;
    LinearLayout llReached;
    Handler mHandler;
    TextView toolbar_title;
    GetListOptionMeetingModel getListOptionMeeting_model;
    GetListStartMeetingModel getListStartMeeting_model;
    AppCompatEditText etRescheduleDate, etOption;
    /**
     * Latest coordinates, written by NewbrodcastReciver. They stay empty until the first broadcast
     * arrives and are sent with every visit save.
     */
    String conUpdatedLat = "", conUpdatedLong = "";
    TextView tvNoInternetConnection;
    RadioButton radioToday, radioSelectDate;
    LinearLayout llSelectDate;
    LinearLayout llSMDateNRemark;
    RelativeLayout rlFacebookPageLike;
    RelativeLayout rlSubmitRetailerPhoto;
    AppCompatEditText etFeedbackTxt, etSelectFeedbackTxt;
    AppCompatTextView tvErrFeedbackTxt, tvErrOption;
    AppCompatEditText etSelectRescheduleDate;
    CardView cvFeedbackContainer;
    AppCompatTextView txtSelectDate;
    TextView txtLikeFb;
    TextView tvSubmit, tvBeforeSMSubmit;
    LinearLayout llBeforeSMFinish, llViewBOFProgress;
    Thread thread;
    /**
     * selectedOptionId and selectedOptionName are set either by the two reschedule radio buttons
     * ("6" and "7") or by a pick from the option list. The name is compared case-insensitively to
     * choose which save path runs.
     */
    String selectedOptionId = "", businesspartnerid = "", selectedOptionName = "";
    String TerritoryBrakupId_From = "", TerritoryBrakupId_To = "";
    OptionAdapter adptOption;
    /**
     * Row index of the last pick in the option list, or -1 before any pick.
     */
    int selectedOptionPos = -1;
    /**
     * Visit step, starting at 1 when the tour starts. It is raised by tvSubmit, by the
     * meeting-with flow and by the reschedule paths, and it decides what the receiver and the save
     * replies do.
     */
    int tourStatus = 1;
    /**
     * TourPlanDates is appended to the reschedule date before RescheduleTourVisitSave. It is
     * initialised empty and not reassigned in this class, so the request carries just the picked
     * date.
     */
    String TourPlanDates = "", PatchName = "";
    Calendar currCal;
    TextView tvTSTime, tvTRTime, tvMSTime, tvMETime;
    RelativeLayout rlOutsidePhoto, rlInsidePhoto, rlPobPhoto;
    ImageView imgOutsidePhoto, imgInsidePhoto, imgPobPhoto, imgClose;
    TextView txtSubmit;
    /**
     * Base64 body and generated file name for each of the three retailer photo slots.
     * CommonPhotoName records which slot the photo chooser was opened for.
     */
    String base64OutsidePhotoStr = "", base64InsidePhotoStr = "", base64PobPhotoStr = "",
            OutsidePhotoName = "", InsidePhotoName = "", PobPhotoName = "", CommonPhotoName = "", MeetingWithOwner = "";
    OfflineOptionAdapter offline_optionAdapter;
    POBProgressPartnersListInfo pobProgressPartnersListInfo = null;
    BOFProgressReportAdapter bofProgressReportAdapter;
    BroadcastReceiver mBroadcastReceiver;
    static Bitmap OutsidePhotobitmap, PobPhotobitmap, InsidePhotobitmap;
    static Bitmap OutsidePhotoresizedBitmap, PobPhotoresizedBitmap, InsidePhotoresizedBitmap;
    ImageView imgFacebookIcon;
    /**
     * Custom action the location receiver listens for. Its "lati" and "longi" extras carry the new
     * position.
     */
    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.start_service";
    private File FILE;
    private String filePath;
    /**
     * Built each time the photo dialog opens, so it stays null until that dialog has been shown
     * once. onActivityResult and onRequestPermissionsResult forward to it.
     */
    private ChoosePhotoHelper choosePhotoHelper;
    private int chooserType;
    TextView tvName, Txt_fedback, Txt_option, tvSearchProduct;
    TextView txtRetailPhoto;
    ApiManager apiManager;
    /**
     * Parsed reply of service 22. Online, a tap on etOption opens the picker only when this holds
     * a non-empty option list.
     */
    MeetingOptResp meetingOptResp;
    /**
     * Partner of this visit, taken from the intent only when online. Its TourPlanDetailId keys
     * every save request.
     */
    BusiPartnerInfo busiPartnerInfo;
    ProgressBar progressBar;
    /**
     * 12-hour clock format set in initView. Every step time shown in the timeline is formatted
     * with it.
     */
    SimpleDateFormat sdf;
    /**
     * Gates onBackPressed. It becomes true only after a save reply arrives at step 4 or 5.
     */
    boolean isBackEnable;
    /**
     * Set once the final feedback or reschedule save has been sent.
     */
    boolean isFeedbackSent;
    private boolean isActivityResultOver = false;

    /*Registers the location receiver while online*/
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                final IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_ANSWER);
                mBroadcastReceiver = new NewbrodcastReciver();
                registerReceiver(mBroadcastReceiver, filter);
            }
        }
    };


    /**
     * Opens a WhatsApp chat with the given number and pre-fills the page link as the message text.
     */
    public void whatsapp(String no) {
        try{
            String text = "https://www.facebook.com/examplepharma";
            // Prefixes the country code 91, so a ten-digit number becomes a twelve-digit string
            // starting with 91.
            String toNumber = "91"+no;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.whatsapp.com/send?phone="+toNumber +"&text="+text));
            // Pinning the package keeps the intent from offering other handlers. If WhatsApp is
            // missing, startActivity throws ActivityNotFoundException, which the catch only logs.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the countdown menu item with the given value. It needs mMenu from
     * onCreateOptionsMenu, and any exception is only printed.
     */
    public void refreshCountDownTimer(long countDownTimer) {
        try {
            // A stored countdown of "0" means none is running, so the item is drawn with 0 instead
            // of the passed value.
            if (!PreferenceManager.getCountDown().equals("0")) {
                TimeCounter.update(this, mMenu.findItem(R.id.timeCount), TimeCounter.TimeCount.GREY, countDownTimer, tvSubmit);
            } else {
                TimeCounter.update(this, mMenu.findItem(R.id.timeCount), TimeCounter.TimeCount.GREY, 0, tvSubmit);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before any findViewById, including the toolbar lookup that
            // FindControls relies on.
            setContentView(R.layout.activity_feedback);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // Builds the shared message dialog from the progressdialog layout. The lines below
            // keep its icon, text, spinner and button views as fields, so each handler only sets
            // the icon, the message and the OK action, then shows it.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View dialogview = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogview);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            mHandler = new Handler();
            /*Progress Bar*/
            Pro_Progress = (ProgressBar) dialogview.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogview.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogview.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogview.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogview.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogview.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogview.findViewById(R.id.Rl_AddMore);
            /*Initialize Model*/
            getListStartMeeting_model = new GetListStartMeetingModel();
            /*Find Control Ids*/
            FindControls();
            /*Toolbar*/
            if (getSupportActionBar() != null) {
                // Three width buckets pick text sizes. At 500 pixels or less the title is 15 and
                // captions are 12, at exactly 800 most labels grow to 18 and the title to 25, and
                // every other width uses 16 and 14.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                    tvNoInternetConnection.setTextSize(12);
                    txtRetailPhoto.setTextSize(12);
                    txtLikeFb.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    tvName.setTextSize(18);
                    tvTSTime.setTextSize(18);
                    tvTRTime.setTextSize(18);
                    tvNoInternetConnection.setTextSize(16);
                    tvMSTime.setTextSize(18);
                    tvMETime.setTextSize(18);
                    Txt_fedback.setTextSize(18);
                    Txt_option.setTextSize(18);
                    radioToday.setTextSize(18);
                    radioSelectDate.setTextSize(18);
                    txtSelectDate.setTextSize(18);
                    tvSearchProduct.setTextSize(18);
                    tvSubmit.setTextSize(18);
                    tvBeforeSMSubmit.setTextSize(18);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                    tvNoInternetConnection.setTextSize(14);
                    txtRetailPhoto.setTextSize(14);
                    txtLikeFb.setTextSize(14);
                }
            }
            // The toolbar arrow goes through onBackPressed, so the same lock that blocks the back
            // key until the visit is saved also applies here.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void FindControls() {
        try {
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            // Blanks the built-in title so that only the custom toolbar_title text shows.
            toolbar.setTitle("");
            toolbar_title.setText("Start Today's Meeting - Status");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            tvNoInternetConnection = findViewById(R.id.tvNoInternetConnection);
            llViewBOFProgress = findViewById(R.id.llViewBOFProgress);
            // The listener is attached before any request is sent, so every reply reaches the
            // TourVisitSave dispatcher.
            apiManager = new ApiManager(MeetingInitiateActivity.this);
            apiManager.setListener(new TourVisitSave());
            /*Initialize*/
            bofProgressReportAdapter = new BOFProgressReportAdapter(MeetingInitiateActivity.this);
            // Network state at creation picks how the intent extras are read and whether the
            // option and BOF lists are requested.
            if (Utils.isNetworkAvailable(this)) {
                busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
                // String.valueOf turns a missing extra into the four-letter text "null", not a
                // null reference. The same holds for every valueOf read below.
                TerritoryBrakupId_From = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_From"));
                TerritoryBrakupId_To = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_To"));
                BatteryStatus = String.valueOf(getIntent().getSerializableExtra("batterystatus"));
                businesspartnerid = String.valueOf(getIntent().getSerializableExtra("businesspartnerid"));
                PatchName = String.valueOf(getIntent().getSerializableExtra("PatchName"));
                // Service 22 loads the meeting options. Its reply fills adptOption in
                // GetMeetingOptionsResponseHandle.
                apiManager.GetMeetingOptions(22);
                // Service 211 loads the BOF progress list for this partner, passing the logged-in
                // employee id in two positions along with the session and device ids.
                apiManager.BOFProgressReportByBM(211, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), businesspartnerid);
            } else {
                // Offline, the same "busiPartnerInfo" extra is read as a GetListStartMeetingModel
                // instead of a BusiPartnerInfo.
                getListStartMeeting_model = (GetListStartMeetingModel) getIntent().getSerializableExtra("busiPartnerInfo");
                TerritoryBrakupId_From = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_From"));
                TerritoryBrakupId_To = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_To"));
                BatteryStatus = String.valueOf(getIntent().getSerializableExtra("batterystatus"));
                businesspartnerid = String.valueOf(getIntent().getSerializableExtra("businesspartnerid"));
                PatchName = String.valueOf(getIntent().getSerializableExtra("PatchName"));
                getListOptionMeeting_model = new GetListOptionMeetingModel();
                // The offline option list starts empty and nothing here adds to it, so offline the
                // etOption tap finds no options and opens no picker.
                MeetingOptionsarraylist = new ArrayList<>();
                MeetingOptionsarraylist.clear();
                offline_optionAdapter = new OfflineOptionAdapter(MeetingInitiateActivity.this);
                offline_optionAdapter.clearAll();
                offline_optionAdapter.addAll(MeetingOptionsarraylist);

                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
            }
            /*Start Location Service*/
            startService(new Intent(this, MyLocationService.class));

            /*Initialize*/
            etFeedbackTxt = findViewById(R.id.etFeedbackTxt);
            etSelectFeedbackTxt = findViewById(R.id.etSelectFeedbackTxt);
            etOption = findViewById(R.id.etOption);
            tvSearchProduct = findViewById(R.id.tvSearchProduct);
            tvMETime = findViewById(R.id.tvMETime);
            tvMSTime = findViewById(R.id.tvMSTime);
            tvName = findViewById(R.id.tvName);
            Txt_fedback = findViewById(R.id.Txt_fedback);
            Txt_option = findViewById(R.id.Txt_option);
            tvTRTime = findViewById(R.id.tvTRTime);
            tvTSTime = findViewById(R.id.tvTSTime);
            tvSearchProduct = findViewById(R.id.tvSearchProduct);
            tvSubmit = findViewById(R.id.tvSubmit);
            rlSubmitRetailerPhoto = findViewById(R.id.rlSubmitRetailerPhoto);
            rlFacebookPageLike = findViewById(R.id.rlFacebookPageLike);
            llBeforeSMFinish = findViewById(R.id.llBeforeSMFinish);
            llSelectDate = findViewById(R.id.llSelectDate);
            llSMDateNRemark = findViewById(R.id.llSMDateNRemark);
            txtSelectDate = findViewById(R.id.txtSelectDate);
            tvBeforeSMSubmit = findViewById(R.id.tvBeforeSMSubmit);
            txtRetailPhoto = findViewById(R.id.txtRetailPhoto);
            txtLikeFb = findViewById(R.id.txtLikeFb);
            radioToday = findViewById(R.id.radioToday);
            radioSelectDate = findViewById(R.id.radioSelectDate);
            tvErrFeedbackTxt = findViewById(R.id.tvErrFeedbackTxt);
            tvErrOption = findViewById(R.id.tvErrOption);
            cvFeedbackContainer = findViewById(R.id.cvFeedbackContainer);
            llMeetingEnded = findViewById(R.id.llMeetingEnded);
            llMeetingStated = findViewById(R.id.llMeetingStated);
            llReached = findViewById(R.id.llReached);
            etRescheduleDate = findViewById(R.id.etRescheduleDate);
            etSelectRescheduleDate = findViewById(R.id.etSelectRescheduleDate);
            imgFacebookIcon = findViewById(R.id.imgFacebookIcon);
        /*OnClickListener*/
            etRescheduleDate.setOnClickListener(this);
            etSelectRescheduleDate.setOnClickListener(this);
            etOption.setOnClickListener(this);
            tvSearchProduct.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            tvBeforeSMSubmit.setOnClickListener(this);
            radioToday.setOnClickListener(this);
            radioSelectDate.setOnClickListener(this);
            rlFacebookPageLike.setOnClickListener(this);
            llViewBOFProgress.setOnClickListener(this);

                // Runs after tvName and tvTSTime are found, because it writes the partner name and
                // the tour start time into them.
                initView();
                // Listens for location updates plus screen on, screen off and answer broadcasts.
                // onDestroy unregisters this receiver.
                final IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_ANSWER);
                mBroadcastReceiver = new NewbrodcastReciver();
                registerReceiver(mBroadcastReceiver, filter);
                /*----------------------Take  Retailer Photo--------------------------*/
                rlSubmitRetailerPhoto.setOnClickListener(MeetingInitiateActivity.this);

            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            // Hides toolbar icons from the shared layout that this screen does not use.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Shows the BOF progress report in a list dialog. The tag selects the adapter, and only tag 1
     * is wired.
     */
    private void showBOFProgressDialog(String viewTitle, final int tag)
    {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.view_bof_progress_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        // This local alertDialog hides the shared field, so the save icon below closes this list
        // dialog, not the message dialog.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        /*Find Controls*/
        RecyclerView lrvBOFReport = promptsView.findViewById(R.id.lrvBOFReport);
        TextView tvTitle = promptsView.findViewById(R.id.tvTitle);
        TextView tvNoData = promptsView.findViewById(R.id.tvNoData);
        ImageView imgSave = promptsView.findViewById(R.id.Img_Save);
        /*Set data*/
        tvTitle.setText(viewTitle);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // Reads the static list that the service 211 reply fills. Before that reply arrives the
        // list is empty and "no data" shows.
        if (POBProgressPartnersListInfo.getPOBProgressPartnersListInfo().size() > 0){
            tvNoData.setVisibility(View.GONE);
        }
        else {
            tvNoData.setVisibility(View.VISIBLE);
        }

        if (tag == 1) {
            lrvBOFReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            lrvBOFReport.setAdapter(bofProgressReportAdapter);
        }
        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Refreshes the option menu
     */
    public void refreshMenu() {
        // Rebuilds the cart menu badge from the item count and total price. The online cart is
        // listAddToCartProductInfo and the offline cart is listAddToCartProductModel.
        try
        {
            String countStr = "";
            if (Utils.isNetworkAvailable(this)) {
                if (Constants.listAddToCartProductInfo.size() > 0) {
                    countStr = (Constants.listAddToCartProductInfo.size() > 0) ? Constants.listAddToCartProductInfo.size() + "" : "";
                }
                // Resets the shared static total before summing. Without the reset, every refresh
                // would add the cart onto the previous total.
                Constants.CAL_TOTAL_PRICE = 0;
                if (Constants.listAddToCartProductInfo.size() > 0) {
                    for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                        // Each line adds PTR times quantity. Items of 12.5 by 2 and 3 by 1 give 25
                        // + 3 = 28.
                        Constants.CAL_TOTAL_PRICE = Constants.CAL_TOTAL_PRICE + (Constants.listAddToCartProductInfo.get(i).PTR * Constants.listAddToCartProductInfo.get(i).itemQty);
                    }
                }
                // The "0.0#" pattern keeps one to two decimals, so 28 shows as "₹ 28.0" and 28.456
                // as "₹ 28.46".
                DecimalFormat df = new DecimalFormat("0.0#");
                /* Update the Total Price */
                String PriceStr = "";
                PriceStr = "" + "₹ " + df.format(Constants.CAL_TOTAL_PRICE);
                // With an empty cart countStr stays empty and the cart item is hidden instead of
                // badged.
                if (Utils.isNotEmpty(countStr)) {
                    BadgeCounter.update(this, mMenu.findItem(R.id.action_add_to_cart), R.drawable.menu_add_to_cart, BadgeCounter.BadgeColor.GREY, PriceStr, countStr);
                } else {
                    // mMenu must already be set by onCreateOptionsMenu. If it is not, the
                    // exception is caught below.
                    mMenu.findItem(R.id.action_add_to_cart).setVisible(false);
                }
            } else {
                if (Constants.listAddToCartProductModel.size() > 0) {
                    countStr = (Constants.listAddToCartProductModel.size() > 0) ? Constants.listAddToCartProductModel.size() + "" : "";
                }
                Constants.CAL_TOTAL_PRICE = 0;
                if (Constants.listAddToCartProductModel.size() > 0) {
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        Constants.CAL_TOTAL_PRICE = Constants.CAL_TOTAL_PRICE + (Constants.listAddToCartProductModel.get(i).getPTR() * Constants.listAddToCartProductModel.get(i).itemQty);
                    }
                }
                DecimalFormat df = new DecimalFormat("0.0#");
                /* Update the Total Price */
                String PriceStr = "";
                PriceStr = "" + "₹ " + df.format(Constants.CAL_TOTAL_PRICE);
                if (Utils.isNotEmpty(countStr)) {
                    BadgeCounter.update(this, mMenu.findItem(R.id.action_add_to_cart), R.drawable.menu_add_to_cart, BadgeCounter.BadgeColor.GREY, PriceStr, countStr);
                } else {
                    mMenu.findItem(R.id.action_add_to_cart).setVisible(false);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the partner name header and the tour start time, then creates the empty option
     * adapter.
     */
    private void initView() {
        if (Utils.isNetworkAvailable(this)) {
            String areaName = "";
            areaName = Utils.isNotEmpty(busiPartnerInfo.AreaName) ? busiPartnerInfo.AreaName : "";
            // Builds the name, a line break, then the area in brackets. A shop with an empty area
            // gives the shop name followed by " ()", and trim removes only outer spaces.
            tvName.setText(((Utils.isNotEmpty(busiPartnerInfo.BusinessName) ? busiPartnerInfo.BusinessName : "") + "\n" + " (" + areaName + ")").trim());
            // hh with a gives a 12-hour time, so a quarter past two in the afternoon reads "02:15
            // PM".
            sdf = new SimpleDateFormat("hh:mm a");
            currCal = Calendar.getInstance();
            String TimeStamp = sdf.format(currCal.getTime());
            tvTSTime.setText("Tour Started - " + TimeStamp);
        } else {
            String areaName = "";
            areaName = Utils.isNotEmpty(getListStartMeeting_model.getAreaName()) ? getListStartMeeting_model.getAreaName() : "";
            tvName.setText(((Utils.isNotEmpty(busiPartnerInfo.BusinessName) ? busiPartnerInfo.BusinessName : "") + "\n" + " (" + areaName + "" + (Utils.isNotEmpty(getListStartMeeting_model.getLastName()) ? " " + getListStartMeeting_model.getLastName() : "") + ")").trim());
            sdf = new SimpleDateFormat("hh:mm a");
            currCal = Calendar.getInstance();
            String TimeStamp = sdf.format(currCal.getTime());
            tvTSTime.setText("Tour Started - " + TimeStamp);
        }
        /*Initialize*/
        adptOption = new OptionAdapter(this);
    }

    /**
     * Date picker for the reschedule choice offered before the meeting starts. It writes into
     * etSelectRescheduleDate.
     */
    private void BeforeSMFinishshowPreferredDayPickerDialog() {
        try {
            Calendar minDateCal = Calendar.getInstance();
            final Calendar tempDate = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // Reopens on the date already in the field. That text must match dd/MM/yyyy, or parse
            // throws and the picker does not open.
            if (Utils.isNotEmpty(etSelectRescheduleDate.getText().toString().trim())) {
                tempDate.setTime(sdf.parse(etSelectRescheduleDate.getText().toString()));
            }
            final DatePickerDialog dialog = new DatePickerDialog(MeetingInitiateActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar selectedDate = Calendar.getInstance();
                            // DatePicker months are zero-based like Calendar's, so the picked
                            // values go straight into set without adjustment.
                            selectedDate.set(year, monthOfYear, dayOfMonth);
                            String formatedDate = sdf.format(selectedDate.getTime());
                            etSelectRescheduleDate.setText("" + formatedDate);
                        }
                    }, tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH),
                    tempDate.get(Calendar.DAY_OF_MONTH));
            // The minimum is the current moment, so earlier days are greyed out while today stays
            // selectable.
            dialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the "Select Date" form
     */
    private void showPreferredDayPickerDialog() {
        // Same picker for etRescheduleDate, used when "Meeting Reschedule Date" is picked from the
        // option list after the meeting ends.
        try {
            Calendar minDateCal = Calendar.getInstance();
            final Calendar tempDate = Calendar.getInstance();
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            if (Utils.isNotEmpty(etRescheduleDate.getText().toString().trim())) {
                tempDate.setTime(sdf.parse(etRescheduleDate.getText().toString()));
            }
            final DatePickerDialog dialog = new DatePickerDialog(MeetingInitiateActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar selectedDate = Calendar.getInstance();
                            selectedDate.set(year, monthOfYear, dayOfMonth);
                            String formatedDate = sdf.format(selectedDate.getTime());
                            etRescheduleDate.setText("" + formatedDate);
                        }
                    }, tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH),
                    tempDate.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try
        {
            int id = v.getId();
            if (id == R.id.llViewBOFProgress) {
                // Opens the list that the service 211 reply filled.
                showBOFProgressDialog("BOF Progression Report", 1);
            } else if (id == R.id.radioToday) {
                tvBeforeSMSubmit.setVisibility(View.VISIBLE);
                llSMDateNRemark.setVisibility(View.VISIBLE);
                llSelectDate.setVisibility(View.GONE);
                selectedOptionId = "6";
                selectedOptionName = "Meeting Reschedule Today";
            } else if (id == R.id.radioSelectDate) {
                // Only the "select date" choice also shows the date field.
                llSelectDate.setVisibility(View.VISIBLE);
                tvBeforeSMSubmit.setVisibility(View.VISIBLE);
                llSMDateNRemark.setVisibility(View.VISIBLE);
                selectedOptionId = "7";
                selectedOptionName = "Meeting Reschedule Date";
            } else if (id == R.id.rlSubmitRetailerPhoto) {
                // Each opening of the photo form starts with all three slots empty, dropping
                // earlier picks.
                OutsidePhotoName = "";
                base64OutsidePhotoStr = "";
                InsidePhotoName = "";
                base64InsidePhotoStr = "";
                PobPhotoName = "";
                base64PobPhotoStr = "";
                showSubmitRetailPhotos(R.style.DialogTheme);
            } else if (id == R.id.etOption) {
                if (Utils.isNetworkAvailable(this))
                {
                    // Online, the picker opens only when the service 22 reply has produced
                    // options. If that reply has not arrived yet, meetingOptResp is null and the
                    // exception is caught below.
                    if (meetingOptResp.listMeetingOptInfo != null && meetingOptResp.listMeetingOptInfo.size() > 0)
                    {
                        showListViewDialog("Select option", etOption, 1);
                    }
                }
                else {
                    if (MeetingOptionsarraylist != null && MeetingOptionsarraylist.size() > 0)
                    {
                        showListViewDialog("Select option", etOption, 1);
                    }
                }
            } else if (id == R.id.etRescheduleDate) {
                showPreferredDayPickerDialog();
            } else if (id == R.id.etSelectRescheduleDate) {
                BeforeSMFinishshowPreferredDayPickerDialog();
            } else if (id == R.id.tvSearchProduct) {
                // Clears stockist picks so the product flow starts without a previous choice.
                Constants.StockistName.clear();
                Constants.StockistId.clear();
                if (Utils.isNetworkAvailable(this))
                {
                    Intent intent = new Intent(MeetingInitiateActivity.this, ProductCategoryGet.class);
                    intent.putExtra("tourPlanDetailId", busiPartnerInfo.TourPlanDetailId);
                    intent.putExtra("BusineesPartnerId", busiPartnerInfo.BusinessPartnerId);
                    // Marks the product screens as opened from a running visit.
                    PreferenceManager.putE_Catlog("StartTourAddItem");
                    // Request code 3. onActivityResult then refreshes the cart badge.
                    startActivityForResult(intent, 3);
                }
                else {
                    Intent intent = new Intent(MeetingInitiateActivity.this, ProductCategoryGet.class);
                    intent.putExtra("tourPlanDetailId", getListStartMeeting_model.getTourPlanDetailId());
                    intent.putExtra("BusineesPartnerId", businesspartnerid);
                    PreferenceManager.putE_Catlog("StartTourAddItem");
                    startActivityForResult(intent, 3);
                }
            } else if (id == R.id.tvSubmit) {
                // Timestamp for whichever timeline row this tap fills in. It uses the format set
                // in initView.
                currCal = Calendar.getInstance();
                String TimeStamp = sdf.format(currCal.getTime());
                // Step 1 to 2: the salesperson has arrived. Only online does the step advance,
                // reveal the reached row, relabel the button "Start Meeting" and show the
                // reschedule-before-meeting block.
                if (tourStatus == 1) {
                    if (Utils.isNetworkAvailable(this)) {
                        tourStatus = 2;// Reached to destination
                        llReached.setVisibility(View.VISIBLE);
                        tvSubmit.setText("Start Meeting");
                        llBeforeSMFinish.setVisibility(View.VISIBLE);
                    }
                    tvTRTime.setText("Reached Destination Place - " + TimeStamp);
                    // The request carries the status set just above: "2" when online, "1" when
                    // offline.
                    apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "" + tourStatus, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "",
                            PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                } else if (tourStatus == 2) {
                    // At step 2 the tap only opens the meeting-with form. The step becomes 3 only
                    // after that form's save succeeds online, or at once offline.
                    DailogVisitMeetingWithRetailer( R.style.DialogTheme);
                } else if (tourStatus == 3) {
                    // Step 3 to 4 is local: no request is sent. It hides product search, stamps
                    // the end time, shows the feedback card and relabels the button "Submit".
                    tourStatus = 4;// Status Meeting Ended
                    tvSearchProduct.setVisibility(View.GONE);
                    tvMETime.setText("Meeting Ended - " + TimeStamp);
                    llMeetingEnded.setVisibility(View.VISIBLE);
                    cvFeedbackContainer.setVisibility(View.VISIBLE);
                    tvSubmit.setText("Submit");
                } else if (tourStatus == 4) {
                    // An option must be chosen before the final submit, and a date for "Meeting
                    // Reschedule Date". Only the text of etOption is checked, not selectedOptionId.
                    if (Utils.isEmpty(etOption.getText().toString()) || (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")
                            && Utils.isEmpty(etRescheduleDate.getText().toString()))) {
                        // Error path on the shared dialog. The message says "Select Option!" when
                        // no option text is set, otherwise "Select Date!".
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText(Utils.isEmpty(etOption.getText().toString()) ? "Select Option!" : "Select Date!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Marks that the final save is going out, so the step 4 save reply shows
                        // the success dialog that closes the screen.
                        isFeedbackSent = true;
                        // "Today" becomes step 5, which TourVisitSaveResponseHandle treats as
                        // final even without the flag.
                        if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Today")) {
                            tourStatus = 5; // Meeting Reschedule Today
                            String status = "" + tourStatus;
                            if (Utils.isNetworkAvailable(this)) {
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), status, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                            }
                        } else if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            tourStatus = 4;// Meeting Ended
                            // The reschedule string is the picked date in dd/MM/yyyy followed by
                            // TourPlanDates.
                            String oStr = etRescheduleDate.getText().toString() + (TourPlanDates);
                            String status = "" + tourStatus;
                            if (Utils.isNetworkAvailable(this))
                            {
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), status, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                                // Sends both the visit save (23) and the reschedule save (24). At
                                // step 4 each success reply calls showSuccessMessage on the same
                                // shared dialog.
                                apiManager.RescheduleTourVisitSave(24, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), oStr, busiPartnerInfo.TourPlanDetailId);
                            }
                        } else {
                            tourStatus = 4;// Meeting Ended
                            String status = "" + tourStatus;
                            if (Utils.isNetworkAvailable(this)) {
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), status, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                            }
                        }
                    }
                }
            } else if (id == R.id.tvBeforeSMSubmit) {
                // Reschedule before the meeting starts, using the pre-meeting remark field. The
                // "today" path sends step 5 without setting isFeedbackSent.
                if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Today")) {
                    tourStatus = 5; // Meeting Reschedule Today
                    String status = "" + tourStatus;
                    if (Utils.isNetworkAvailable(this)) {
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), status, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etSelectFeedbackTxt.getText().toString().trim(),
                                PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                    }
                } else if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date") && Utils.isNotEmpty(etSelectRescheduleDate.getText().toString())) {
                    tourStatus = 4;// Meeting Ended
                    isFeedbackSent = true;
                    String oStr = etSelectRescheduleDate.getText().toString() + (TourPlanDates);
                    String status = "" + tourStatus;
                    if (Utils.isNetworkAvailable(this)) {
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), status, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etSelectFeedbackTxt.getText().toString().trim(),
                                PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                        apiManager.RescheduleTourVisitSave(24, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), oStr, busiPartnerInfo.TourPlanDetailId);
                    }
                } else {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    // "Select Date!" when the date choice lacks a date, and "Select Option!" in
                    // every other case.
                    Txt_Message.setText(selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date") ? "Select Date!" : "Select Option!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            } else if (id == R.id.rlFacebookPageLike) {
                // Sends the page link to the partner's mobile number over WhatsApp.
                whatsapp(busiPartnerInfo.MobileNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*Show Facebook Like Page layout*/
    public void showFacebookLikePagwDialog(int nDialogTheme) {
        // Shows a portrait, untitled pop-up with a WebView that loads FACEBOOK_URL. The close icon
        // and submit text both dismiss it.
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.open_facebook_likedialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        imgClose = promptsView.findViewById(R.id.imgClose);
        txtSubmit = promptsView.findViewById(R.id.txtSubmit);
        progressBar = promptsView.findViewById(R.id.progressBar);
        WebView webView = promptsView.findViewById(R.id.webView);
        alertDialog1 = alertDialogBuilder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = nDialogTheme;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog1.getWindow().getAttributes());
        lp.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        alertDialog1.getWindow().setAttributes(lp);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // The inner WebViewClient keeps links inside the view and toggles progressBar, which is
        // the one found in this dialog's layout.
        webView.setWebViewClient(new MeetingInitiateActivity.WebViewClient());
        webView.loadUrl(FACEBOOK_URL);
        // Shows the keyboard on touch when the WebView has focus and hides it otherwise. Returning
        // false lets the WebView still handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        if (!v.hasFocus()) {
                            alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }else {
                            alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Picks how to open the page. At or above the version code compared here, the installed
     * Facebook app gets the facewebmodal link. Older installs get the page-id link, and without
     * the app the plain web URL is returned.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location service is stopped and the broadcast receiver registered in
        // FindControls is unregistered.
        stopService(new Intent(this, MyLocationService.class));
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Routes every ApiManager reply by service number: 22 options, 23 visit save, 24 reschedule,
     * 172 joint field work, 176 photo upload, 175 showcase save, 180 meeting-with, 211 BOF report.
     */
    class TourVisitSave implements ApiManager.onApiListener
    {
        @Override
        public void onApiSuccess(int ServiceNo, int statusCode, String resp) {
            // Only BOF (211) receives the HTTP status. The other handlers tell success from the
            // Status field of the parsed body.
            if (ServiceNo == 22)
            {
                GetMeetingOptionsResponseHandle(resp);
            } else if (ServiceNo == 23) {
                TourVisitSaveResponseHandle(resp);
            } else if (ServiceNo == 24) {
                RescheduleTourVisitSaveResponseHandle(resp);
            } else if (ServiceNo == 172) {
                JointFieldWorkSaveResponseHandle(resp);
            } else if (ServiceNo == 176) {
                RetailerPhotoUploadResponseHandle(resp);
            } else if (ServiceNo == 175) {
                GetRetailerPhotoUploadResponseHandle(resp);
            } else if (ServiceNo == 180) {
                SaveVisitMeetingWithResponseHandle(resp);
            }else if (ServiceNo == 211) {
                BOFProgressReportByBMListResponseHandle(resp, statusCode);
            }
        }

        @Override
        public void onApiFailure(int ServiceNo, int statusCode, String resp) {
            // Failures go to the same handlers as successes. Each one shows the body's StatusMsg,
            // or logs the exception when the body cannot be parsed.
            if (ServiceNo == 22) {
                GetMeetingOptionsResponseHandle(resp);
            } else if (ServiceNo == 23) {
                TourVisitSaveResponseHandle(resp);
            } else if (ServiceNo == 24) {
                RescheduleTourVisitSaveResponseHandle(resp);
            } else if (ServiceNo == 172) {
                JointFieldWorkSaveResponseHandle(resp);
            } else if (ServiceNo == 176) {
                RetailerPhotoUploadResponseHandle(resp);
            } else if (ServiceNo == 175) {
                GetRetailerPhotoUploadResponseHandle(resp);
            } else if (ServiceNo == 180) {
                SaveVisitMeetingWithResponseHandle(resp);
            } else if (ServiceNo == 211) {
                BOFProgressReportByBMListResponseHandle(resp, statusCode);
            }
        }

        /**
         * Nothing runs when a call finishes. Progress and dialogs are handled only in the
         * handlers.
         */
        @Override
        public void onApiFinish(int nServiceID, int statusCode, String resp) {

        }
    }

    /*=========================================================================================================================================*/
    class NewbrodcastReciver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Stores the broadcast position, then posts it to the server while the visit is in
            // steps 1 to 3.
            try {
                conUpdatedLat = intent.getStringExtra("lati");
                conUpdatedLong = intent.getStringExtra("longi");
                // A position of "0" or empty counts as no fix. The last saved preference position
                // is used instead, and a real fix is saved for later fallbacks.
                if (conUpdatedLat.equals("0") || conUpdatedLat.equals("")) {
                    conUpdatedLat = PreferenceManager.getLatitude();
                    conUpdatedLong = PreferenceManager.getLongitude();
                } else
                {
                    PreferenceManager.putLatitude(conUpdatedLat);
                    PreferenceManager.putLongitude(conUpdatedLong);
                }
                // Each step posts its own number with empty option and feedback. From step 4 on,
                // new positions are only stored.
                if (tourStatus == 1)
                {
                    if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "" + tourStatus, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "",
                                PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                    }
                } else if (tourStatus == 2) {
                    if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "" + tourStatus, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "",
                                PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                    }
                } else if (tourStatus == 3) {
                    if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                        apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), "" + tourStatus, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "",
                                PreferenceManager.getenablegps(), PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                    }
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
    }

    /*=========================================================================================================================================*/
    private void GetMeetingOptionsResponseHandle(String resp) {
        // Parses the meeting option reply and fills adptOption, or shows its message on the shared
        // dialog.
        try {
            JSONObject jObject = new JSONObject(resp);
            // The named field is read as a string and parsed as a JSON array, and only element 0
            // is mapped. Every handler below repeats this pattern.
            String SaveResult = jObject.getString("BMMeetingOptionsResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            meetingOptResp = gson.fromJson(jsonElement, MeetingOptResp.class);
            if (meetingOptResp != null && meetingOptResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (meetingOptResp.listMeetingOptInfo!=null && meetingOptResp.listMeetingOptInfo.size() > 0) {
                    // addAll appends, so a second service 22 reply would add the options again
                    // after the first set.
                    adptOption.addAll((ArrayList) meetingOptResp.listMeetingOptInfo);
                }
            } else {
                // A non-SUCCESS reply shows its StatusMsg. A null mapping reaches StatusMsg here,
                // throws, and is only logged.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = meetingOptResp.StatusMsg;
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

    /*=========================================================================================================================================*/
    private void TourVisitSaveResponseHandle(String resp)
    {
        // Parses the visit save reply, decides whether the visit is complete, and unlocks the back
        // key at the final steps.
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("VisitDetail_Save_4_APP_v2Result");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            CommonResp aresp = gson.fromJson(jsonElement, CommonResp.class);
            if (aresp != null && aresp.Status.equalsIgnoreCase("SUCCESS")) {
                // A success dialog, which finishes the activity when dismissed, appears only for
                // the final states 4 and 5 once the final save has been sent. Other replies are
                // silent.
                if (tourStatus == 4 && isFeedbackSent) {
                    showSuccessMessage("" + aresp.StatusMsg);
                } else if (tourStatus == 5) {
                    showSuccessMessage("" + aresp.StatusMsg);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = aresp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
            // Back is unlocked for any parsed reply at step 4 or 5, failure included, because this
            // check sits outside the success test.
            if (tourStatus == 4) {
                isBackEnable = true;
            } else if (tourStatus == 5) {
                isBackEnable = true;
            } else if (tourStatus == 4) {
                isBackEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*=========================================================================================================================================*/
    private void RescheduleTourVisitSaveResponseHandle(String resp) {
        // Parses the reschedule reply. At step 4 a success closes the visit through the same
        // success dialog as the visit save.
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("TourPlan_Save_4_Deviation_v2Result");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            CommonResp aresp = gson.fromJson(jsonElement, CommonResp.class);
            if (aresp != null && aresp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourStatus == 4) {
                    showSuccessMessage("" + aresp.StatusMsg);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = aresp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
            if (tourStatus == 4) {
                isBackEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*=========================================================================================================================================*/
    private void showSuccessMessage(String msg) {
        // Shows the done icon and message. Its OK button ends the visit.
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Hands RESULT_OK to the caller, then clears the per-visit state: stored
                    // preference data, joint-work employee ids and both carts. Only after that
                    // does it finish, so the next visit starts empty.
                    setResult(RESULT_OK);
                    PreferenceManager.clearAllData1();
                    Utils.getemployeeids.clear();
                    Constants.listAddToCartProductInfo.clear();
                    Constants.listAddToCartProductModel.clear();
                    PreferenceManager.putemployeeids("");
                    finish();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*----------------------------------------------------------------------------------*/

    /**
     * showListViewDialog - display a pop-up containing a list of items to be selected
     */
    private void showListViewDialog(String viewTitle, final EditText etControl, final int tag) {
        // Shows the meeting options in a list dialog and writes the pick into etControl.
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.view_title_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        // Local alertDialog hides the shared field, so a pick closes only this list.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        /*Find Controls*/
        ListView listView = promptsView.findViewById(R.id.listView);
        TextView tvTitle = promptsView.findViewById(R.id.tvTitle);
        /*Set data*/
        tvTitle.setText(viewTitle);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (Utils.isNetworkAvailable(this)) {
            // Online binds adptOption and offline binds offline_optionAdapter. Each branch reads
            // id and name through its own item type.
            if (tag == 1) listView.setAdapter(adptOption);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    if (tag == 1) {
                        selectedOptionPos = pos;
                        selectedOptionId = adptOption.getItem(selectedOptionPos).BMMeetingOptionsId;
                        selectedOptionName = adptOption.getItem(selectedOptionPos).OptionName;
                        setSelectedItem(etControl, selectedOptionName);
                        // Only "Meeting Reschedule Date" reveals the date field. Any other pick
                        // hides it, and the tvSubmit check then skips the date test.
                        if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            etRescheduleDate.setVisibility(View.VISIBLE);
                        } else {
                            etRescheduleDate.setVisibility(View.GONE);
                        }
                    }
                    alertDialog.dismiss();
                }
            });
        } else {
            if (tag == 1) listView.setAdapter(offline_optionAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    if (tag == 1) {
                        selectedOptionPos = pos;
                        selectedOptionId = offline_optionAdapter.getItem(selectedOptionPos).getBMMeetingOptionsId();
                        selectedOptionName = offline_optionAdapter.getItem(selectedOptionPos).getOptionName();
                        setSelectedItem(etControl, selectedOptionName);
                        if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            etRescheduleDate.setVisibility(View.VISIBLE);
                        } else {
                            etRescheduleDate.setVisibility(View.GONE);
                        }
                    }
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * setSelectedItem - Sets the selected value to the respective edit text
     */
    private void setSelectedItem(EditText etControl, String value) {
        // Prefixing "" makes a null value show as the text "null".
        etControl.setText("" + value);
    }


    @Override
    public void onBackPressed() {
        // Back stays blocked with a toast until a step 4 or 5 save reply has set isBackEnable.
        if (isBackEnable) {
            super.onBackPressed();
        } else
            Toast.makeText(MeetingInitiateActivity.this, "First complete the selected tour", Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 1 is the joint-field-work screen. A result code of 1 reopens the product
            // search, and RESULT_CANCELED (0) saves the joint work for the employee ids stored in
            // preferences. Those ids are kept as a bracketed list, so the brackets are stripped
            // first.
            if (resultCode == RESULT_SEARCH_PRODUCT && requestCode == 1) {
                tvSearchProduct.performClick();
            } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                if (!PreferenceManager.getemployeeids().equalsIgnoreCase("") && PreferenceManager.getemployeeids().length() > 1) {
                    apiManager.JointFieldWorkSave(172, busiPartnerInfo.TourPlanDetailId, PreferenceManager.getemployeeids().replace("[", "").replace("]", ""));
                }
            } else if (requestCode == 102)
            {
                // Requests 101 and 102 belong to the photo helper and are forwarded only when
                // RESULT_OK.
                if (resultCode == RESULT_OK)
                {
                    choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
                }

            }else if (requestCode == 101)
            {
                if (resultCode == RESULT_OK)
                {
                    choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
                }
            }
            // Runs after every result, so products added or removed in the request-3 screens show
            // in the cart badge at once.
            refreshMenu();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*Join Field Work Save*/
    private void JointFieldWorkSaveResponseHandle(String resp) {
        // Parses the joint field work save. Success shows who joined, and failure shows the
        // message with a path back to login.
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("Visit_Tour_Save_Join_FieldWorkResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            GetVisiSaveInfoResp visitSaveInfoResp = gson.fromJson(jsonElement, GetVisiSaveInfoResp.class);
            if (visitSaveInfoResp != null && visitSaveInfoResp.Status.equalsIgnoreCase("SUCCESS")) {
                /*Show visit detail info*/
                showvisitinfodialog(visitSaveInfoResp);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = visitSaveInfoResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The exact invalid-session text sends the user to login and finishes this
                        // screen. Any other message just closes.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            Intent i = new Intent(MeetingInitiateActivity.this, UserLogin.class);
                            startActivity(i);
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

    /*------------------------------------------------------------------------------------------------------------*/
    /*Show Joint Field Work Info Dialog*/
    public void showvisitinfodialog(GetVisiSaveInfoResp aresp) {
        // Shows "Join Field Work Started With" followed by the region manager and, after a slash,
        // the zone manager.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogview = getLayoutInflater().inflate(R.layout.jointfieldworkdialog, null);
        alertDialogBuilder.setView(dialogview);
        final AlertDialog WithDialog = alertDialogBuilder.create();
        WithDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        WithDialog.setCanceledOnTouchOutside(false);
        TextView txtMessage = dialogview.findViewById(R.id.Txt_Message);
        txtMessage.setTextSize(21);
        RelativeLayout Rl_Ok = dialogview.findViewById(R.id.Rl_Ok);
        WithDialog.show();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        String rmName = "", zmName = "";
        rmName = Utils.isNotEmpty(aresp.RegionManagerName) ? aresp.RegionManagerName : "";
        sb.append("Join Field Work Started With " + rmName);
        zmName = Utils.isNotEmpty(aresp.ZoneManagerName) ? aresp.ZoneManagerName : "";
        if (!zmName.equalsIgnoreCase("")) {
            sb.append("/");
            sb.append("" + zmName);
        }
        // With managers X and Y the text is "...With X/Y". With no region manager it is built as
        // "...With /Y", and the slash is then removed, giving "...With Y".
        if (rmName.equalsIgnoreCase("")) {
            txtMessage.setText(sb.toString().replace("/", ""));
        } else
            txtMessage.setText(sb.toString());
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithDialog.dismiss();
            }
        });
    }
    /*------------------------------------------------------------------------------------------------------------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so refreshMenu and refreshCountDownTimer can reach its items later, then
        // draws the cart badge at once.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_joitfieldwork, menu);
        refreshMenu();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each menu display. It shows the timer only for a countdown other than "0"
        // and the cart only when the current mode's cart holds items.
        MenuItem countDownTimer = menu.findItem(R.id.timeCount);
        MenuItem cart = menu.findItem(R.id.action_add_to_cart);
        /*Shows time count*/
        if (!PreferenceManager.getCountDown().equals("0")) {
            countDownTimer.setVisible(true);
        } else {
            countDownTimer.setVisible(false);
        }
        /*------------------------------------------------*/
        if (Utils.isNetworkAvailable(this)) {
            if (Constants.listAddToCartProductInfo.size() == 0) {
                cart.setVisible(false);
            } else {
                cart.setVisible(true);
            }
        } else {
            if (Constants.listAddToCartProductModel.size() == 0) {
                cart.setVisible(false);
            } else {
                cart.setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Starts joint field work with fresh stored data and employee ids. Request 1 comes back
        // through onActivityResult, where a cancel saves the chosen colleagues.
        if (id == R.id.action_qrcode) {
            PreferenceManager.clearAllData1();
            Utils.getemployeeids.clear();
            Intent i = new Intent(MeetingInitiateActivity.this, Joint_Field_Work.class);
            startActivityForResult(i, 1);
        }
        else if (id == R.id.action_add_to_cart) {
            try {
                if (Utils.isNetworkAvailable(this)) {
                    if (Constants.listAddToCartProductInfo.size() > 0) {
                        Constants.StockistName.clear();
                        Constants.StockistId.clear();
                        // Clears stockist and scheme picks before order confirmation, so the order
                        // starts without stale choices.
                        Constants.SelectedListSchemeInfo.clear();
                        Constants.SelectedListSchemeModel.clear();
                        Intent intent = new Intent(this, OrderConfirmationActivity.class);
                        intent.putExtra("tourPlanDetailId", busiPartnerInfo.TourPlanDetailId);
                        intent.putExtra("BusineesPartnerId", busiPartnerInfo.BusinessPartnerId);
                        PreferenceManager.putE_Catlog("StartTourAddItem");
                        startActivityForResult(intent, 3);
                    } else {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        // Empty cart in the current mode: the shared dialog says so instead of
                        // opening confirmation.
                        Txt_Message.setText("Cart Is Empty (0) item in cart!");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                } else {
                    if (Constants.listAddToCartProductModel.size() > 0) {
                        Constants.StockistName.clear();
                        Constants.StockistId.clear();
                        Constants.SelectedListSchemeInfo.clear();
                        Constants.SelectedListSchemeModel.clear();
                        Intent intent = new Intent(this, OrderConfirmationActivity.class);
                        intent.putExtra("tourPlanDetailId", busiPartnerInfo.TourPlanDetailId);
                        intent.putExtra("BusineesPartnerId", busiPartnerInfo.BusinessPartnerId);
                        PreferenceManager.putE_Catlog("StartTourAddItem");
                        startActivityForResult(intent, 3);
                    } else {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Cart Is Empty (0) item in cart!");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return true;
    }

    /*Show Visit Meeting With Retailer Dailog*/
    public void DailogVisitMeetingWithRetailer( int nDialogTheme) {
        // Asks who the meeting is with, the owner or a named person. Its save (service 180) is
        // what moves the visit to step 3.
        AlertDialog.Builder visitbuilder = new AlertDialog.Builder(this);
        LayoutInflater visitli = LayoutInflater.from(this);
        View promptsView = visitli.inflate(R.layout.visitmeetingwith_dialog, null);
        visitbuilder.setView(promptsView);
        /*Find control Ids*/
        TextView tvPName = promptsView.findViewById(R.id.tvPName);
        final ImageView imgDialogClose = promptsView.findViewById(R.id.imgDialogClose);
        final RadioButton radioMeetingWithOwner = promptsView.findViewById(R.id.radioMeetingWithOwner);
        final RadioButton radioVisitMeetingPersonName = promptsView.findViewById(R.id.radioVisitMeetingPersonName);
        final LinearLayout llPersonName = promptsView.findViewById(R.id.llPersonName);
        TextView txtPersonName = promptsView.findViewById(R.id.txtPersonName);
        final TextView txtPersonNameError = promptsView.findViewById(R.id.txtPersonNameError);
        final AppCompatEditText etPersonName = promptsView.findViewById(R.id.etPersonName);
        TextView tvSubmitDialog = promptsView.findViewById(R.id.tvSubmit);
        // Opening this form hides the reschedule-before-meeting block.
        llBeforeSMFinish.setVisibility(View.GONE);
        imgDialogClose.setVisibility(View.GONE);
        alertDialog1 = visitbuilder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = nDialogTheme;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        // The form cannot be cancelled and its close icon is hidden, so it leaves only through a
        // successful submit.
        alertDialog1.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog1.getWindow().getAttributes());
        lp.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        alertDialog1.getWindow().setAttributes(lp);
        if (DisplyaWidth == 800) {
            tvPName.setTextSize(22);
            txtPersonNameError.setTextSize(16);
            tvSubmitDialog.setTextSize(25);
            etPersonName.setTextSize(23);
            radioMeetingWithOwner.setTextSize(23);
            radioVisitMeetingPersonName.setTextSize(23);
            txtPersonName.setTextSize(23);
        }
        imgDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        // Choosing the owner hides and empties the person name field.
        radioMeetingWithOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    llPersonName.setVisibility(View.GONE);
                    etPersonName.setText("");
                    radioVisitMeetingPersonName.setChecked(false);
                    radioMeetingWithOwner.setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        radioVisitMeetingPersonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    llPersonName.setVisibility(View.VISIBLE);
                    radioVisitMeetingPersonName.setChecked(true);
                    radioMeetingWithOwner.setChecked(false);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        // If neither radio is checked, the tap does nothing.
        tvSubmitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String PersonStr = etPersonName.getText().toString();
                    // Online, the step does not change here. SaveVisitMeetingWithResponseHandle
                    // moves to step 3 and sends the step 3 visit save.
                    if (radioMeetingWithOwner.isChecked()) {
                        MeetingWithOwner = "true";
                        if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                            apiManager.SaveVisitMeetingWith(180,
                                    busiPartnerInfo.TourPlanDetailId, MeetingWithOwner, PersonStr);
                        } else {
                            alertDialog1.dismiss();
                            currCal = Calendar.getInstance();
                            String TimeStamp = sdf.format(currCal.getTime());
                            tourStatus = 3;//Meeting Start
                            tvSearchProduct.setVisibility(View.VISIBLE);
                            llMeetingStated.setVisibility(View.VISIBLE);
                            tvSubmit.setText("End Meeting");
                            tvMSTime.setText("Meeting Started - " + TimeStamp);
                            String st = "" + tourStatus;
                            refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
                        }
                    } else if (radioVisitMeetingPersonName.isChecked()) {
                        MeetingWithOwner = "false";
                        // A named meeting needs a name. An empty one shows the inline error and
                        // leaves the form open.
                        if (Utils.isEmpty(PersonStr)) {
                            txtPersonNameError.setVisibility(View.VISIBLE);
                        } else {
                            txtPersonNameError.setVisibility(View.GONE);
                            if (Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                                apiManager.SaveVisitMeetingWith(180,
                                        busiPartnerInfo.TourPlanDetailId, MeetingWithOwner, PersonStr);
                            } else {
                                alertDialog1.dismiss();
                                currCal = Calendar.getInstance();
                                String TimeStamp = sdf.format(currCal.getTime());
                                tourStatus = 3;//Meeting Start
                                tvSearchProduct.setVisibility(View.VISIBLE);
                                llMeetingStated.setVisibility(View.VISIBLE);
                                tvSubmit.setText("End Meeting");
                                tvMSTime.setText("Meeting Started - " + TimeStamp);
                                String st = "" + tourStatus;
                                refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Show Submit Retailer Photos Layout
     */
    public void  showSubmitRetailPhotos( int nDialogTheme) {
        // Three photo slots: outside, inside and POB. Tapping a slot picks a photo, and tapping
        // its container clears it.
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_submitretailer_image, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        imgOutsidePhoto = promptsView.findViewById(R.id.imgOutsidePhoto);
        imgInsidePhoto = promptsView.findViewById(R.id.imgInsidePhoto);
        imgPobPhoto = promptsView.findViewById(R.id.imgPobPhoto);
        imgClose = promptsView.findViewById(R.id.imgClose);
        rlOutsidePhoto = promptsView.findViewById(R.id.rlOutsidePhoto);
        rlInsidePhoto = promptsView.findViewById(R.id.rlInsidePhoto);
        rlPobPhoto = promptsView.findViewById(R.id.rlPobPhoto);
        txtSubmit = promptsView.findViewById(R.id.txtSubmit);
        // Relabelled "Close" because each photo uploads as soon as it is picked, leaving nothing
        // to submit here.
        txtSubmit.setText("Close");

        alertDialog1 = alertDialogBuilder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = nDialogTheme;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog1.getWindow().getAttributes());
        lp.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        alertDialog1.getWindow().setAttributes(lp);
        // The helper returns the chosen photo as a file path. That path is compressed, read into
        // memory and sent.
        choosePhotoHelper = ChoosePhotoHelper.with(MeetingInitiateActivity.this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String path) {
                        if (path != null) {
                            try {
                                // The compressed copy goes to FILE, while the bytes sent below are
                                // read from the original path.
                                FILE = new File(Utils.compressImage(path));
                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(path);
                                    try {
                                        // Reads the file in 8 KB chunks until read returns -1,
                                        // collecting the whole file in memory.
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        try {
                                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                                output.write(buffer, 0, bytesRead);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        byte[] data = output.toByteArray();
                                        if (CommonPhotoName.equalsIgnoreCase("OutsidePhoto")) {
                                            // Android's DEFAULT Base64 flag wraps the text with
                                            // line breaks every 76 characters.
                                            base64OutsidePhotoStr = Base64.encodeToString(data, Base64.DEFAULT);
                                            Glide
                                                    .with(imgOutsidePhoto)
                                                    .load(path)
                                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                                    .into(imgOutsidePhoto);
                                            Date date = new Date();
                                            // The timestamp pattern with "-", ":" and spaces
                                            // removed leaves 12 digits, ddMMyyhhmmss. The name
                                            // becomes first name, last name, slot name, then those
                                            // digits.
                                            String formattedDate = new SimpleDateFormat("dd-MM-yy hh:mm:ss").format(date);


                                            if(Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                                                OutsidePhotoName = busiPartnerInfo.FirstName+busiPartnerInfo.LastName + "OutsidePhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                                // Uploads at once as service 176. The last argument
                                                // marks the slot: "1" outside, "2" inside, "3" POB.
                                                apiManager.SubmitRetailerPhotos(176, busiPartnerInfo.TourPlanDetailId, base64OutsidePhotoStr, OutsidePhotoName, "1");
                                            }
                                            else
                                            {
                                                // Offline only the name is built from the offline
                                                // model, and no upload is made.
                                                OutsidePhotoName = getListStartMeeting_model.getFirstName()+getListStartMeeting_model.getLastName() + "OutsidePhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                            }
                                        } else if (CommonPhotoName.equalsIgnoreCase("InsidePhoto")) {
                                            base64InsidePhotoStr = Base64.encodeToString(data, Base64.DEFAULT);
                                            Glide
                                                    .with(imgInsidePhoto)
                                                    .load(path)
                                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                                    .into(imgInsidePhoto);
                                            Date date = new Date();
                                            String formattedDate = new SimpleDateFormat("dd-MM-yy hh:mm:ss").format(date);

                                            if(Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                                                InsidePhotoName = busiPartnerInfo.FirstName+busiPartnerInfo.LastName + "InsidePhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                                apiManager.SubmitRetailerPhotos(176, busiPartnerInfo.TourPlanDetailId, base64InsidePhotoStr, InsidePhotoName, "2");
                                            }else
                                            {
                                                InsidePhotoName = getListStartMeeting_model.getFirstName()+getListStartMeeting_model.getLastName() + "InsidePhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                            }

                                        } else if (CommonPhotoName.equalsIgnoreCase("PobPhoto")) {
                                            base64PobPhotoStr = Base64.encodeToString(data, Base64.DEFAULT);
                                            Glide
                                                    .with(imgPobPhoto)
                                                    .load(path)
                                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                                    .into(imgPobPhoto);
                                            Date date = new Date();
                                            String formattedDate = new SimpleDateFormat("dd-MM-yy hh:mm:ss").format(date);

                                            if(Utils.isNetworkAvailable(MeetingInitiateActivity.this)) {
                                                PobPhotoName = busiPartnerInfo.FirstName+busiPartnerInfo.LastName + "PobPhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                                apiManager.SubmitRetailerPhotos(176, busiPartnerInfo.TourPlanDetailId, base64PobPhotoStr, PobPhotoName, "3");
                                            }else
                                            {
                                                PobPhotoName = getListStartMeeting_model.getFirstName()+getListStartMeeting_model.getLastName() + "PobPhoto" + formattedDate.replace("-", "").replace(":", "").replace(" ", "");
                                            }

                                        }


                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        /*Outside photo*/
        imgOutsidePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each check asks for its permission and returns false when missing, so after
                    // granting the user taps the slot again to open the chooser.
                    if (isStoragePermissionGranted())
                    {
                        if (checkCameraPermission())
                        {
                            CommonPhotoName = "OutsidePhoto";
                            choosePhotoHelper.showChooser();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /*Inside photo*/
        imgInsidePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isStoragePermissionGranted())
                    {
                        if (checkCameraPermission())
                        {
                            CommonPhotoName = "InsidePhoto";
                            choosePhotoHelper.showChooser();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgPobPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isStoragePermissionGranted())
                    {
                        if (checkCameraPermission())
                        {
                            CommonPhotoName = "PobPhoto";
                            choosePhotoHelper.showChooser();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping a slot's container clears that slot's name, data and preview. A photo already
        // uploaded stays on the server.
        rlOutsidePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    OutsidePhotoName = "";
                    base64OutsidePhotoStr = "";
                    imgOutsidePhoto.setImageBitmap(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rlInsidePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {
                    InsidePhotoName = "";
                    base64InsidePhotoStr = "";
                    imgInsidePhoto.setImageBitmap(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rlPobPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    PobPhotoName = "";
                    base64PobPhotoStr = "";
                    imgPobPhoto.setImageBitmap(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    alertDialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Returns true when the camera is allowed. Otherwise it asks for it with request code 2 and
     * returns false.
     */
    boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.CAMERA},
                2);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the photo helper, which must already exist from an opened photo
        // form.
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true when storage write is allowed. Otherwise it asks for it with request code 1 and
     * returns false.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        }
    }

    /**
     * Response handle for the retailer photo upload
     */
    private void RetailerPhotoUploadResponseHandle(String resp) {
        // Parses the photo upload reply (service 176).
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("Visit_Detail_POB_Photos_SaveResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            CommonResp aresp = gson.fromJson(jsonElement, CommonResp.class);
            if (aresp != null && aresp.Status.equalsIgnoreCase("SUCCESS")) {
                // On success nothing is shown, so uploads succeed silently. Only failures show
                // the dialog.
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = aresp.StatusMsg;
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

    /*--------------------------------------------------------------------------*/
    private void showSuccessMessageForPobPhotos(String msg) {
        // Configures the shared dialog with the done icon and the message. OK closes both it and
        // the photo form held in alertDialog1.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(msg);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog1.dismiss();

            }
        });
    }

    /**
     * Response handle for the product showcase save
     *
     * @param resp
     */
    private void GetRetailerPhotoUploadResponseHandle(String resp) {
        // Parses the product showcase save reply (service 175). Success is silent and failure
        // shows StatusMsg.
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("Visit_Detail_Product_Showcase_SaveResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            CommonResp aresp = gson.fromJson(jsonElement, CommonResp.class);
            if (aresp != null && aresp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = aresp.StatusMsg;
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

    /*==========================================================================================================================================================*/
    private void SaveVisitMeetingWithResponseHandle(String resp) {
        // Parses the meeting-with reply. On success the visit moves to step 3.
        try {
            JSONObject jObject = new JSONObject(resp);
            String SaveResult = jObject.getString("Visit_Detail_Meeting_With_SaveResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(SaveResult);
            JsonElement jsonElement = gson.fromJson(array.get(0).toString(), JsonElement.class);
            CommonResp aresp = gson.fromJson(jsonElement, CommonResp.class);
            // Closes the form, stamps the meeting start, shows product search, relabels the button
            // "End Meeting", refreshes the countdown and posts step 3. A non-SUCCESS reply changes
            // nothing and the form stays open.
            if (aresp != null && aresp.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog1.dismiss();
                currCal = Calendar.getInstance();
                String TimeStamp = sdf.format(currCal.getTime());
                tourStatus = 3;//Meeting Start
                tvSearchProduct.setVisibility(View.VISIBLE);
                llMeetingStated.setVisibility(View.VISIBLE);
                tvSubmit.setText("End Meeting");
                tvMSTime.setText("Meeting Started - " + TimeStamp);
                String st = "" + tourStatus;
                refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));

                /*Send Tour Visit Start job*/
                if (Utils.isNetworkAvailable(this)) {
                    apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), st, busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "", PreferenceManager.getenablegps(),
                            PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response handle for the BOF progress report by BM list
     */
    private void BOFProgressReportByBMListResponseHandle(String resp, int nStatusCode) {
        // Handles the BOF list. Only HTTP 200 is parsed as data, and any other status is read as
        // an error body with a "Message" field.
        try {
            if (nStatusCode == 200) {
                JSONObject jObject = new JSONObject(resp);
                // Loads the static store that showBOFProgressDialog checks for "no data", then
                // appends the same rows to the report adapter.
                POBProgressPartnersListInfo.fromJson(new JSONArray(jObject.getString("objPOBProgressPartnersList")));
                bofProgressReportAdapter.addAll(POBProgressPartnersListInfo.getPOBProgressPartnersListInfo());
            } else {
                String msg = new JSONObject(resp).getString("Message");
                Txt_Message.setText("" + msg);
                // Only the invalid-session message shows the dialog, whose OK clears all stored
                // data and returns to login. Other messages are set on the shared text silently.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();

                                Intent i = new Intent(MeetingInitiateActivity.this, UserLogin.class);
                                startActivity(i);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*=========================================================================================================================================*/
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Sends every link back to FACEBOOK_URL, so navigation always returns to that page.
            view.loadUrl(FACEBOOK_URL);
            return (true);
        }
    }
    /**
     * Client used by the web pop-up. It keeps links inside the WebView and shows progressBar while
     * a page loads.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // progressBar is the one from the last web pop-up built by showFacebookLikePagwDialog.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this same WebView and returns true so no browser app takes over.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
        }

    }


}
