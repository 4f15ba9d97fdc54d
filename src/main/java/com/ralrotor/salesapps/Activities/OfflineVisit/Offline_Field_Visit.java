/*
 * Records the outcome of a field visit to one business partner: the user picks a meeting option,
 * may add a reschedule date and feedback, and submits. Online, setup loads the options with
 * request 22, and Submit sends a visit save (23), plus a reschedule save (24) for the "Meeting
 * Reschedule Date" option. The inner TourVisitSave listener routes each reply by that id to its
 * parser, which shows a result in one shared dialog. Offline, the partner comes from a different
 * model type, and Submit shows the success dialog without sending anything. While tourStatus is 1
 * and the device is online, onResume (with GPS off) and the location receiver send status-1 saves;
 * Submit moves the status to 4 or 5. Back stays blocked until a save reply sets isBackEnable, and
 * the success dialog's OK finishes the screen with RESULT_OK.
 */
package com.ralrotor.salesapps.Activities.OfflineVisit;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Adapter.OfflineOptionAdapter;
import com.ralrotor.salesapps.Adapter.OptionAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.MyLocationService1;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.GetListOptionMeetingModel;
import com.ralrotor.salesapps.Model.GetListStartMeetingModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.MeetingOptResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the option field, the date field, product search and
 * Submit, while replies to its network requests arrive through the inner TourVisitSave listener
 * instead.
 */
public class Offline_Field_Visit extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    int DisplyaHeight;
    TextView toolbar_notofication;
    /**
     * Screen width in pixels, read once during setup; it picks text sizes there and the title size
     * in the list dialog.
     */
    int DisplyaWidth;
    AppCompatEditText etRescheduleDate, etOption, etFeedbackTxt;
    Display display;
    SimpleDateFormat sdf;
    Calendar currCal;
    ImageView Img_ErrorMsg;
    TextView Txt_fedback;
    AppCompatTextView Txt_option;
    RelativeLayout Rl_Ok;
    TextView Txt_Message, tvSubmit;
    TextView Txt_Ok, tvSearchProduct, tvName;
    TextView txt_setContent;
    ProgressBar Pro_Progress;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One shared dialog, built once from the progressdialog layout, shows every error and success
     * message; each use resets its icon, OK row and spinner before show() and replaces the OK
     * click action.
     */
    AlertDialog alertDialog;
    ApiManager apiManager;
    BusiPartnerInfo busiPartnerInfo;
    ImageView ivChangePassword, ivLogout, mIconBadge, ivFeedback;
    RelativeLayout Rl_AddMore;
    GetListStartMeetingModel getListStartMeeting_model;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    TextView toolbar_title;
    /**
     * Stays null until the reply to request 22 parses; onClick reads it when the option field is
     * tapped online.
     */
    MeetingOptResp meetingOptResp;
    OptionAdapter adptOption;
    OfflineOptionAdapter offline_optionAdapter;
    /**
     * Offline option list; setup creates it empty and hands it to offline_optionAdapter.
     */
    ArrayList<GetListOptionMeetingModel> MeetingOptionsarraylist;
    GetListOptionMeetingModel getListOptionMeeting_model;

    CardView cvFeedbackContainer;

    /**
     * selectedOptionPos is -1 until an item is picked. tourStatus starts at 1, Submit sets it to 4
     * or 5, and only a failed parse of a request 23 reply sets it back to 1.
     */
    int selectedOptionPos = -1, tourStatus = 1;
    /**
     * Both stay empty until an item is picked; the name is later compared, ignoring case, with
     * fixed option texts to choose the status on Submit.
     */
    String selectedOptionId = "", selectedOptionName = "";
    /**
     * Read from intent extras during setup; a missing extra becomes the text "null".
     */
    String TerritoryBrakupId_From = "", TerritoryBrakupId_To = "";

    /**
     * The layout must be set before FindsControlVIewById looks up views. Setup has its own catch,
     * so this outer catch only prints what escapes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline__field__visit);
        try {
            FindsControlVIewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * conUpdatedLat and conUpdatedLong stay empty until the receiver stores a location, and Submit
     * sends whatever they hold at that moment.
     */
    String TourPlanDates = "", businesspartnerid = "",
            conUpdatedLat = "", conUpdatedLong = "";
    /**
     * The receiver that onResume registers listens only for this action.
     */
    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.start_service1";
    BroadcastReceiver mBroadcastReceiver;
    /**
     * False until a save reply is parsed while tourStatus is 4 or 5; onBackPressed checks it.
     */
    boolean isBackEnable;
    /**
     * BatteryStatus comes from an intent extra and is forwarded unchanged in every visit save.
     */
    String BatteryStatus,PatchName="";

    /**
     * Does all setup in one pass: starts the location service, builds the shared dialog, wires the
     * toolbar and ApiManager, reads the extras for the current mode, finds the form views, sizes
     * text by width, then fills the form through initView. A single catch covers every step, so an
     * exception at any point skips all later steps, initView included.
     */
    private void FindsControlVIewById() {
        try {
            // Started here and stopped in onDestroy, so the service runs for as long as this
            // screen exists.
            startService(new Intent(Offline_Field_Visit.this, MyLocationService1.class));

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog's child views are found on dialogView, not on the activity, because they
            // live in this inflated layout; every later message reuses these same views.
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            toolbar_notofication = findViewById(R.id.toolbar_notofication);
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Start Today's Meeting - Tour Status");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            apiManager = new ApiManager(this);
            // The listener is set before GetMeetingOptions(22) is called below, so that reply is
            // routed; the replies to 23 and 24 arrive through this same listener.
            apiManager.setListener(new TourVisitSave());
            adptOption = new OptionAdapter(Offline_Field_Visit.this);
            getListStartMeeting_model = new GetListStartMeetingModel();
            // The mode follows connectivity at this moment. Both branches read the same extras,
            // but "busiPartnerInfo" is cast to BusiPartnerInfo online and to
            // GetListStartMeetingModel offline. A value of the other type throws
            // ClassCastException, which the catch below prints, and the rest of setup is skipped.
            if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
                // getSerializableExtra gives null for an absent key, and String.valueOf then
                // yields the text "null", not an empty string.
                TerritoryBrakupId_From = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_From"));
                TerritoryBrakupId_To = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_To"));
                businesspartnerid = String.valueOf(getIntent().getSerializableExtra("businesspartnerid"));
                BatteryStatus=String.valueOf(getIntent().getSerializableExtra("batterystatus"));
                PatchName=String.valueOf(getIntent().getSerializableExtra("PatchName"));
                // Until this reply is parsed, meetingOptResp is null and adptOption holds no
                // items.
                apiManager.GetMeetingOptions(22);
            } else {
                getListStartMeeting_model = (GetListStartMeetingModel) getIntent().getSerializableExtra("busiPartnerInfo");
                TerritoryBrakupId_From = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_From"));
                TerritoryBrakupId_To = String.valueOf(getIntent().getSerializableExtra("TerritoryBrakupId_To"));
                BatteryStatus=String.valueOf(getIntent().getSerializableExtra("batterystatus"));
                businesspartnerid = String.valueOf(getIntent().getSerializableExtra("businesspartnerid"));
                PatchName=String.valueOf(getIntent().getSerializableExtra("PatchName"));
                // Offline, no request is sent. The option list is built empty here and passed to
                // offline_optionAdapter, and the toolbar shows "Offline Mode".
                getListOptionMeeting_model = new GetListOptionMeetingModel();
                MeetingOptionsarraylist = new ArrayList<>();
                MeetingOptionsarraylist.clear();
                offline_optionAdapter = new OfflineOptionAdapter(Offline_Field_Visit.this);
                offline_optionAdapter.clearAll();
                offline_optionAdapter.addAll(MeetingOptionsarraylist);
                toolbar_notofication.setVisibility(View.VISIBLE);
                toolbar_notofication.setText("Offline Mode");
            }
            /*------------Toolbar Title And Icon Chnage Visible Gone-----------*/
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
            tvName = findViewById(R.id.tvName);
            etRescheduleDate = findViewById(R.id.etRescheduleDate);
            tvSearchProduct = findViewById(R.id.tvSearchProduct);
            tvSubmit = findViewById(R.id.tvSubmit);
            Txt_fedback = findViewById(R.id.Txt_fedback);
            Txt_option = findViewById(R.id.Txt_option);
            etOption = findViewById(R.id.etOption);
            etFeedbackTxt = findViewById(R.id.etFeedbackTxt);
            cvFeedbackContainer = findViewById(R.id.cvFeedbackContainer);
            // These four views share this activity as listener; onClick tells them apart by view
            // id.
            etRescheduleDate.setOnClickListener(this);
            tvSearchProduct.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            etOption.setOnClickListener(this);


            /*--------------------Toolbar Icon Chenge----------*/
            if (getSupportActionBar() != null) {
                // There are three tiers by pixel width. A width of 500 or less gets small titles,
                // exactly 800 also enlarges the form labels, and any other width gets middle
                // sizes. For example, a width of 720 takes the last branch.
                if (DisplyaWidth <= 500) {
                    Drawable mdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawable);
                    toolbar_title.setTextSize(15);
                    toolbar_notofication.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable mdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawable);
                    tvName.setTextSize(18);
                    Txt_fedback.setTextSize(18);
                    Txt_option.setTextSize(18);
                    tvSubmit.setTextSize(18);
                    tvSearchProduct.setTextSize(18);
                    toolbar_title.setTextSize(25);
                    toolbar_notofication.setTextSize(16);
                } else {
                    Drawable mdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mdrawable);
                    toolbar_title.setTextSize(16);
                    toolbar_notofication.setTextSize(14);
                }
            }
            // The toolbar arrow goes through onBackPressed, so the same isBackEnable rule applies
            // to it as to the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Called last because it writes into tvName, found above, and reads the partner model
            // set by the mode branch.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the partner's name from the model of the current mode: the first name, then a space
     * and the last name only when the last name is present, trimmed. First "A" with an empty last
     * name gives "A"; an empty first name with last name "B" gives " B", trimmed to "B".
     * Connectivity is checked again here, so the branch reads the model that setup filled only if
     * the mode has not changed.
     */
    private void initView() {
        if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
            String FirstName = (Utils.isNotEmpty(busiPartnerInfo.FirstName) ? busiPartnerInfo.FirstName : "");
            String LastName = (Utils.isNotEmpty(busiPartnerInfo.LastName) ? " " + busiPartnerInfo.LastName : "");
            tvName.setText((new StringBuilder().append(FirstName).append(LastName).toString()).trim());
            cvFeedbackContainer.setVisibility(View.VISIBLE);
            tvSubmit.setText("Submit");
        } else {
            String FirstName = (Utils.isNotEmpty(getListStartMeeting_model.getFirstName()) ? getListStartMeeting_model.getFirstName() : "");
            String LastName = (Utils.isNotEmpty(getListStartMeeting_model.getLastName()) ? " " + getListStartMeeting_model.getLastName() : "");
            tvName.setText((new StringBuilder().append(FirstName).append(LastName).toString()).trim());
            cvFeedbackContainer.setVisibility(View.VISIBLE);
            tvSubmit.setText("Submit");
        }
    }

    /**
     * Dispatches the clickable views by id. Any exception ends in the empty catch, so the tap
     * simply does nothing; for example, tapping the option field online before request 22 replies
     * dereferences a null meetingOptResp.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.etOption) {
                // Connectivity is read again at each tap, so the list checked follows the current
                // network state, not the mode chosen during setup.
                if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                    if (meetingOptResp.listMeetingOptInfo != null && meetingOptResp.listMeetingOptInfo.size() > 0) {
                        showListViewDialog("Select option", etOption, 1);
                    }
                } else {
                    if (MeetingOptionsarraylist != null && MeetingOptionsarraylist.size() > 0) {
                        showListViewDialog("Select option", etOption, 1);
                    }
                }
            } else if (id == R.id.etRescheduleDate) {
                showPreferredDayPickerDialog();
            } else if (id == R.id.tvSearchProduct) {
                Intent productSearchIntent = new Intent(this, ProductCategoryGet.class);
                // Passes this visit's TourPlanDetailId to the product screen and stores a marker
                // in preferences before starting it with request code 1.
                productSearchIntent.putExtra("tourPlanDetailId", busiPartnerInfo.TourPlanDetailId);
                PreferenceManager.putE_Catlog("StartTourAddItem");
                startActivityForResult(productSearchIntent, 1);
            } else if (id == R.id.tvSubmit) {
                currCal = Calendar.getInstance();
                // Submit acts only while the status is still 1. After the first submit moves it to
                // 4 or 5, later taps do nothing, unless the save's reply could not be read.
                if (tourStatus == 1) {
                    // An option is required in every case; a reschedule date is required only when
                    // the chosen option is "Meeting Reschedule Date".
                    if (Utils.isEmpty(etOption.getText().toString()) || (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")
                            && Utils.isEmpty(etRescheduleDate.getText().toString()))) {
                        // Switches the shared dialog from progress to message mode: the error icon
                        // and OK row are shown and the spinner is hidden.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        // An empty option takes priority: with both fields empty the text is
                        // "Select Option!", and with an option but no date it is "Select Date!".
                        Txt_Message.setText(Utils.isEmpty(etOption.getText().toString()) ? "Select Option!" : "Select Date!");
                        // OK only closes the dialog, so the form stays as filled and tourStatus is
                        // still 1.
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        return;
                    } else {
                        // The option name picks the status: "Meeting Reschedule Today" gives 5,
                        // and "Meeting Reschedule Date" or any other option gives 4. The status is
                        // set before the request, and this is what stops later Submit taps and the
                        // receiver's status-1 saves.
                        if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Today")) {
                            tourStatus = 5;
                            String StatusId = "" + tourStatus;
                            if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                                // Sends the chosen option id, the trimmed feedback and the last
                                // stored coordinates, which are still empty strings if no location
                                // broadcast has arrived. The employee ids lose their square
                                // brackets, so a value such as "[3, 7]" becomes "3, 7".
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                                        StatusId,
                                        busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(),
                                        PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                            } else {
                                // Offline, no request is made; the success dialog appears at once,
                                // and its OK finishes the screen.
                                showSuccessMessage("Successfully.");
                            }
                        } else if (selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            tourStatus = 4;
                            // TourPlanDates stays empty in this class, so ReMeetDate is just the
                            // picked text in dd/MM/yyyy form.
                            String ReMeetDate = "" + etRescheduleDate.getText().toString() + TourPlanDates;
                            String StatusId = "" + tourStatus;
                            if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                                        StatusId,
                                        busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(),
                                        PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");

                                // This option sends two requests, 23 and 24. Each successful reply
                                // with status 4 calls showSuccessMessage, so the dialog can be
                                // shown twice and keeps the text of the reply handled last.
                                apiManager.RescheduleTourVisitSave(24, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), ReMeetDate,
                                        busiPartnerInfo.TourPlanDetailId);
                            } else {
                                showSuccessMessage("Successfully.");
                            }
                        } else {
                            // Any other option is saved with status 4, like the dated reschedule
                            // but without request 24.
                            tourStatus = 4;
                            String StatusId = "" + tourStatus;
                            if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                                apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                                        StatusId,
                                        busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, selectedOptionId, etFeedbackTxt.getText().toString().trim(),
                                        PreferenceManager.getenablegps(),
                                        PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                            } else {
                                showSuccessMessage("Successfully.");
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows a titled list over the adapter for the current mode. Tapping an item stores its
     * position, id and name, writes the name into the given field, shows the date field only for
     * "Meeting Reschedule Date", and closes the list. Only type 1 sets an adapter and stores a
     * choice; any other type shows an empty list that still closes on tap.
     */
    private void showListViewDialog(String title, EditText editText, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_title_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        // This local alertDialog hides the shared field of the same name, so dismissing it closes
        // only this list and never the message dialog.
        AlertDialog alertDialog = alert.show();
        ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Only a width of exactly 800 enlarges the title, matching the 800 tier used during setup.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
            if (type == 1) {
                listView.setAdapter(adptOption);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (type == 1) {
                        selectedOptionPos = position;
                        // The id and name are read from the adapter at the tapped position;
                        // selectedOptionName later decides the status and the validation rule on
                        // Submit.
                        selectedOptionId = adptOption.getItem(selectedOptionPos).BMMeetingOptionsId;
                        selectedOptionName = adptOption.getItem(selectedOptionPos).OptionName;
                        StringBuilder stringBuilder = new StringBuilder().append("CateName-").append(selectedOptionName).append(" Pos- ").append(selectedOptionPos);
                        setSelectedItem(editText, selectedOptionName);
                        if (!selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            // Hiding the date field does not clear its text. That text is read on
                            // Submit only under the "Meeting Reschedule Date" option, so a hidden
                            // leftover is neither checked nor sent.
                            etRescheduleDate.setVisibility(View.GONE);
                        } else {
                            etRescheduleDate.setVisibility(View.VISIBLE);
                        }
                    }
                    alertDialog.dismiss();
                }
            });
        } else {
            if (type == 1) {
                // The offline model exposes its values through getters, while the online one uses
                // public fields.
                listView.setAdapter(offline_optionAdapter);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (type == 1) {
                        selectedOptionPos = position;
                        selectedOptionId = offline_optionAdapter.getItem(selectedOptionPos).getBMMeetingOptionsId();
                        selectedOptionName = offline_optionAdapter.getItem(selectedOptionPos).getOptionName();
                        setSelectedItem(editText, selectedOptionName);
                        if (!selectedOptionName.equalsIgnoreCase("Meeting Reschedule Date")) {
                            etRescheduleDate.setVisibility(View.GONE);
                        } else {
                            etRescheduleDate.setVisibility(View.VISIBLE);
                        }
                    }
                    alertDialog.dismiss();
                }
            });
        }
    }

    private void setSelectedItem(EditText editText, String item) {
        // The "" prefix turns a null item into the text "null" instead of throwing.
        editText.setText("" + item);
    }

    /**
     * Opens a date picker that starts on the date already in the field, or on today when the field
     * is empty, and that cannot go earlier than today. The pick is written back as dd/MM/yyyy with
     * an English locale, the same pattern used to parse it, so reopening the picker starts on the
     * last pick.
     */
    private void showPreferredDayPickerDialog() {
        try {
            Calendar maxCal = Calendar.getInstance();
            Calendar minCal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String strDate = etRescheduleDate.getText().toString().trim();
            if (Utils.isNotEmpty(strDate)) {
                // Text that does not match dd/MM/yyyy throws ParseException into the catch, and no
                // picker opens.
                minCal.setTime(sdf.parse(etRescheduleDate.getText().toString()));
            }

            DatePickerDialog dateDlg = new DatePickerDialog(Offline_Field_Visit.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    Calendar calendar = Calendar.getInstance();
                    // The picker's month is zero-based like Calendar's, so it passes straight
                    // through; the current time of day is kept, and the date-only format drops it.
                    calendar.set(year, month, day);
                    String selectedDate = sdf.format(calendar.getTime());
                    etRescheduleDate.setText("" + selectedDate);
                }
            }, minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH));
            // maxCal holds the current moment, so the earliest day that can be picked is today and
            // every earlier day is disabled.
            dateDlg.getDatePicker().setMinDate(maxCal.getTimeInMillis());
            dateDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply to request 23. The result field holds a JSON array encoded as a string, and
     * only element 0 is used. A malformed reply or an empty array throws, and the throw is only
     * printed, so no dialog appears; the status goes back to 1 so that Submit sends the save again.
     */
    private void TourVisitSaveResponseHandle(String output) {
        try {
            JSONObject civilObject = new JSONObject(output);
            String VisitDetail_Save_4_APP_v2Result = civilObject.getString("VisitDetail_Save_4_APP_v2Result");
            JSONArray jsonArray4RespMsg = new JSONArray(VisitDetail_Save_4_APP_v2Result);
            CommonResp commonResp = new Gson().fromJson(jsonArray4RespMsg.get(0).toString(), CommonResp.class);
            // Status is compared ignoring case. A successful reply to a status-1 save sent by
            // onResume or the receiver matches none of the inner branches, so nothing is shown.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourStatus == 4) {
                    String SuccessMgs = "" + commonResp.StatusMsg;
                    showSuccessMessage(SuccessMgs);
                } else if (tourStatus == 5) {
                    String SuccessMgs = "" + commonResp.StatusMsg;
                    showSuccessMessage(SuccessMgs);
                } else if (tourStatus == 4) {
                    String SuccessMgs = "" + commonResp.StatusMsg;
                    showSuccessMessage(SuccessMgs);
                }
            } else {
                // A non-success reply shows the server's StatusMsg in the shared dialog for any
                // tourStatus, including the background status-1 saves.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Msg = commonResp.StatusMsg;
                Txt_Message.setText("" + Msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }

            // This runs after both the success and the error branch, so any readable reply while
            // the status is 4 or 5 unlocks back; status 1 leaves back locked.
            if (tourStatus == 4) {
                isBackEnable = true;
            } else if (tourStatus == 5) {
                isBackEnable = true;
            } else if (tourStatus == 4) {
                isBackEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The save's reply could not be read: Submit acts again, so the user can resend it.
            tourStatus = 1;
        }
    }


    /**
     * Shows the shared dialog with the done icon and the given text. Touches outside do not close
     * it, so OK is the way on.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);
            // OK reports RESULT_OK to the caller, clears the shared employee id list and the
            // stored preference data, resets the stored meeting option id to "0", then finishes.
            // setResult comes before finish so that the caller receives the result.
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    setResult(RESULT_OK);
                    Utils.getemployeeids.clear();
                    PreferenceManager.clearAllData1();
                    PreferenceManager.putBMMeetingOptionId("0");
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every ApiManager reply by request id: 22 to the options parser, 23 to the visit-save
     * parser, 24 to the reschedule parser, and any other id is ignored. Failures go to the same
     * parsers as successes, so a failure body is parsed as JSON too, and a body of another shape
     * throws inside the parser and is only printed.
     */
    class TourVisitSave implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestId, int statusCode, String response) {
            if (requestId == 22) {
                GetMeetingOptionsResponseHandle(response);
            } else if (requestId == 23) {
                TourVisitSaveResponseHandle(response);
            } else if (requestId == 24) {
                RescheduleTourVisitSaveResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String response) {
            if (requestId == 22) {
                GetMeetingOptionsResponseHandle(response);
            } else if (requestId == 23) {
                TourVisitSaveResponseHandle(response);
            } else if (requestId == 24) {
                RescheduleTourVisitSaveResponseHandle(response);
            }
        }

        /**
         * Nothing happens on finish; each reply has already been handled in the success or failure
         * callback.
         */
        @Override
        public void onApiFinish(int requestId, int statusCode, String response) {
        }
    }

    /**
     * Parses the reply to request 24 the same way as the visit save: the result field holds JSON
     * array text, and element 0 is read as CommonResp. Request 24 is sent only after tourStatus is
     * set to 4. Unlike the visit-save parser, a parse failure here is only printed and leaves
     * tourStatus as it is.
     */
    private void RescheduleTourVisitSaveResponseHandle(String output) {
        try {
            JSONObject civilObject = new JSONObject(output);
            String TourPlan_Save_4_Deviation_v2Result = civilObject.getString("TourPlan_Save_4_Deviation_v2Result");
            JSONArray jsonArray4RespMsg = new JSONArray(TourPlan_Save_4_Deviation_v2Result);
            CommonResp commonResp = new Gson().fromJson(jsonArray4RespMsg.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (tourStatus == 4) {
                    String SuccessMgs = "" + commonResp.StatusMsg;
                    showSuccessMessage(SuccessMgs);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Msg = commonResp.StatusMsg;
                Txt_Message.setText("" + Msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
            // As in the visit-save parser, a readable reply of either outcome while the status is
            // 4 unlocks back.
            if (tourStatus == 4) {
                isBackEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply to request 22: the result field holds JSON array text, element 0 becomes
     * meetingOptResp, and on SUCCESS its option list is appended to adptOption. meetingOptResp is
     * assigned before the status check, so onClick sees it even on failure, and then an empty or
     * null list keeps the picker closed.
     */
    private void GetMeetingOptionsResponseHandle(String output) {
        try {
            JSONObject civilObject = new JSONObject(output);
            String BMMeetingOptionsResult = civilObject.getString("BMMeetingOptionsResult");
            JSONArray jsonArray4RespMsg = new JSONArray(BMMeetingOptionsResult);
            meetingOptResp = new Gson().fromJson(jsonArray4RespMsg.get(0).toString(), MeetingOptResp.class);
            if (meetingOptResp != null && meetingOptResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (meetingOptResp.listMeetingOptInfo != null && meetingOptResp.listMeetingOptInfo.size() > 0) {
                    // The raw ArrayList cast needs listMeetingOptInfo to be an ArrayList at
                    // runtime; any other list type throws ClassCastException, which ends in the
                    // catch.
                    adptOption.addAll((ArrayList) meetingOptResp.listMeetingOptInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Msg = meetingOptResp.StatusMsg;
                Txt_Message.setText("" + Msg);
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
     * Runs on every resume, not just the first, so each return to the screen schedules the
     * receiver registration again (it takes effect once) and, with GPS off, sends another
     * status-1 save.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A local alias of apiManager, so this request goes through the same listener as every
            // other save.
            ApiManager mApiManager = apiManager;
            // Captured before the check below and used only when tourStatus is 1, so the status
            // sent from here is "1" whenever it is sent.
            String StatusID = "" + this.tourStatus;
            if (Utils.isNetworkAvailable(Offline_Field_Visit.this)) {
                // Start listening for location updates after a delay
                Handler handler = new Handler();
                // The receiver is registered 20 s later, so location broadcasts sent before then
                // are missed. A receiver is registered only once, and onDestroy unregisters it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isDestroyed check stops a run queued before the screen closed from
                        // registering a receiver after onDestroy has already passed, where it
                        // would never be unregistered.
                        if (mBroadcastReceiver != null || isDestroyed()) {
                            return;
                        }
                        IntentFilter filter1 = new IntentFilter(BROADCAST_ACTION);
                        mBroadcastReceiver = new NewbrodcastReciver();
                        // Registered as not exported, so broadcasts from other apps are not
                        // delivered to this receiver.
                        Offline_Field_Visit.this.registerReceiver(mBroadcastReceiver, filter1,
                                Context.RECEIVER_NOT_EXPORTED);
                    }
                }, 20000);
                // When the stored GPS flag is false, a status-1 save goes out at once with "0" for
                // both coordinates and an empty option id and feedback, instead of a device
                // position.
                if (PreferenceManager.getenablegps() == false) {
                    if (tourStatus == 1) {
                        mApiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                                StatusID,
                                busiPartnerInfo.TourPlanDetailId, "0", "0", "", "", PreferenceManager.getenablegps(),
                                PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each location broadcast stores the "lati" and "longi" extras, which Submit later sends; an
     * absent extra gives null. While tourStatus is 1, every broadcast also sends one status-1 save
     * with those coordinates.
     */
    class NewbrodcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                conUpdatedLat = intent.getStringExtra("lati");
                conUpdatedLong = intent.getStringExtra("longi");
                if (tourStatus == 1) {
                    apiManager.TourVisitSave(23, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                            "" + tourStatus,
                            busiPartnerInfo.TourPlanDetailId, conUpdatedLat, conUpdatedLong, "", "",
                            PreferenceManager.getenablegps(),
                            PreferenceManager.getemployeeids().replace("[", "").replace("]", ""), BatteryStatus, "true");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the location service started during setup and unregisters the receiver only if the
     * delayed registration ran; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(Offline_Field_Visit.this, MyLocationService1.class));
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Back leaves the screen only once isBackEnable is set by a save reply handled while the
     * status is 4 or 5; otherwise a toast asks the user to complete the tour first.
     */
    @Override
    public void onBackPressed() {
        if (isBackEnable) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "First complete the selected tour", Toast.LENGTH_LONG).show();
        }
    }

}
