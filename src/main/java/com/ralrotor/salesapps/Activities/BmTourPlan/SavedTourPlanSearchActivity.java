/*
 * Lets the user fill a tour plan search form (date, plan name, customer type, weekday) and then
 * either search business partners or open the saved plans for the chosen date. onCreate builds a
 * shared message dialog and the ApiManager, then findViewControls wires the views, reads the
 * intent extras and asks for customer types under request code 8. UpdateTourPlan routes each
 * server reply by request code: customer types fill the list dialog's adapter, and partner search
 * results (code 17) are packed with the form values and passed to TPBusiPartnerListActivity.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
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
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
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
 * One onClick serves five views (date, weekday, customer type, search text and the saved plan row)
 * and dispatches on the view id.
 */
public class SavedTourPlanSearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when the partner list screen is opened, so its
     * result comes back under 1.
     */
    static final int RESULT_SELECT_BUSINESS_PARTNER = 1;
    Display display;
    Toolbar toolbar;
    /**
     * Built once in onCreate around the progressdialog layout and reused for every validation and
     * server error message; each use sets the icon, Ok row and progress bar again before showing
     * it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * Raw display width in pixels. Only an exact value of 800 gets the larger text sizes here and
     * in the list dialog title; for example, 801 takes the default branch.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    TextView toolbar_title;

    AppCompatEditText etPreferredDay, etTPName, etCustType, etDayWise;
    AppCompatEditText etMarketDetail;
    TextView tvSearch;

    // Progress dialog views
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_SavedTourPlan;

    AppCompatTextView Txt_CusType,Txt_DW,Txt_PD,Txt_TPN,Txt_MarketDetail;
    TextView Txt_TP,Txt_LoadS,Txt_SBP;

    /**
     * Both come from intent extras. With isUpdate true, tourPlanDetailResp holds the plan being
     * edited and a newly picked date no longer overwrites the plan name.
     */
    boolean isUpdate, isApproved;
    /**
     * Last parsed customer type reply. It stays null until request 8 is handled, and its list is
     * the full source the list dialog filters from on each keystroke.
     */
    CustomerTypeResp customerTypeResp;
    CustomerTypeAdapter adptCustType;
    TourPlanDetailResp tourPlanDetailResp;

    /**
     * Set only when an item is picked in the list dialog. The search check reads
     * selectedCustTypeName, while the request sends selectedCustTypeID.
     */
    String selectedCustTypeID = "", selectedCustTypeName = "";
    int selectedCustTypePos = -1;
    ApiManager apiManager;
    AppCompatSpinner spinnerDayWise;
    /**
     * Names shown in the weekday spinner; the chosen string is copied as is into etDayWise and
     * sent as the day in the partner search.
     */
    String[] Days = {
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tour_plan_search);
            // getWidth and getHeight give pixel sizes of the default display; only the width is
            // read below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(SavedTourPlanSearchActivity.this);
            // The dialog views are looked up on dialogViewProgress, not the activity, because they
            // live in the inflated dialog layout.
            View dialogViewProgress = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogViewProgress);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = dialogViewProgress.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogViewProgress.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogViewProgress.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogViewProgress.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogViewProgress.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogViewProgress.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogViewProgress.findViewById(R.id.Rl_AddMore);

            setSupportActionBar(toolbar);
            // The listener must be set before findViewControls, which issues request 8 whose reply
            // UpdateTourPlan routes.
            apiManager = new ApiManager(this);
            apiManager.setListener(new UpdateTourPlan());

            // Must run before the size branch below, which reads toolbar_title and the label views
            // assigned there. An exception in the branch skips the navigation listener, since both
            // share this try.
            findViewControls();

            if (getSupportActionBar() != null) {
                // Example: width 480 takes this branch with title size 15, width 800 takes the
                // next one with labels at 18 and title at 25, and width 720 falls to the last
                // branch with title size 16.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar.setTitle("");
                    toolbar_title.setText("Search Business Partner");
                    toolbar_title.setTextSize(15);
                    toolbar_title.setTextColor(Color.BLACK);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_TP.setTextSize(18);
                    Txt_PD.setTextSize(18);
                    Txt_TPN.setTextSize(18);
                    Txt_SBP.setTextSize(18);
                    Txt_CusType.setTextSize(18);
                    Txt_DW.setTextSize(18);
                    Txt_MarketDetail.setTextSize(18);
                    Txt_LoadS.setTextSize(18);
                    tvSearch.setTextSize(18);
                    toolbar.setTitle("");
                    toolbar_title.setText("Search Business Partner");
                    toolbar_title.setTextSize(25);
                    toolbar_title.setTextColor(Color.BLACK);
                    etPreferredDay.setTextSize(21);
                    etTPName.setTextSize(21);
                    etMarketDetail.setTextSize(21);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar.setTitle("");
                    toolbar_title.setText("Search Business Partner");
                    toolbar_title.setTextSize(16);
                    toolbar_title.setTextColor(Color.BLACK);
                }
            }

            // The toolbar's back arrow behaves like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the customer type adapter and fills the weekday spinner. The spinner is opened by
     * tapping etDayWise, and each selection writes the chosen name into that field.
     */
    private void initView() {
        adptCustType = new CustomerTypeAdapter(this);
        spinnerDayWise = findViewById(R.id.spinnerDayWise);

        spinnerDayWise.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, Days));
        spinnerDayWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               try{
                   etDayWise.setText(spinnerDayWise.getSelectedItem() + "");
               }catch (Exception e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Looks up the form views, reads the intent extras and sends the customer type request.
     * initView is called after the try, so it runs even when a lookup or extra read throws.
     */
    private void findViewControls() {
       try {
           etPreferredDay = findViewById(R.id.etPreferredDay);
           etTPName = findViewById(R.id.etTPName);
           etCustType = findViewById(R.id.etCustType);
           etMarketDetail = findViewById(R.id.etMarketDetail);
           tvSearch = findViewById(R.id.tvSearch);
           Rl_SavedTourPlan = findViewById(R.id.Rl_SavedTourPlan);
           etDayWise = findViewById(R.id.etDayWise);

           // These five views all report to the activity's own onClick.
           etDayWise.setOnClickListener(this);
           etPreferredDay.setOnClickListener(this);
           etCustType.setOnClickListener(this);
           tvSearch.setOnClickListener(this);
           Rl_SavedTourPlan.setOnClickListener(this);

           Txt_TP = findViewById(R.id.Txt_TP);
           Txt_LoadS = findViewById(R.id.Txt_LoadS);
           Txt_SBP = findViewById(R.id.Txt_SBP);
           Txt_PD = findViewById(R.id.Txt_PD);
           Txt_TPN = findViewById(R.id.Txt_TPN);
           Txt_CusType = findViewById(R.id.Txt_CusType);
           Txt_DW = findViewById(R.id.Txt_DW);
           Txt_MarketDetail = findViewById(R.id.Txt_MarketDetail);

           toolbar_title = findViewById(R.id.toolbar_title1);

           // tourPlanDetailResp is read only in update mode and stays null otherwise; later reads
           // of it are also guarded by isUpdate.
           isUpdate = getIntent().getBooleanExtra("isUpdate", false);
           isApproved = getIntent().getBooleanExtra("isApproved", false);
           if (isUpdate)
               tourPlanDetailResp = (TourPlanDetailResp) getIntent().getSerializableExtra("tourPlanDetailResp");

           // Code 8 is matched in UpdateTourPlan and sends the reply to
           // GetCustomerTypeResponseHandle.
           apiManager.GetCustomerType(8);
       }catch (Exception e){
           e.printStackTrace();
       }
        initView();
    }

    private void setTourPlanDetail(TourPlanInfo tourPlanInfo) {
        etPreferredDay.setText(Utils.isNotEmpty(tourPlanInfo.TourPlanDate) ? tourPlanInfo.TourPlanDate : "");
        etTPName.setText(Utils.isNotEmpty(tourPlanInfo.TourPlanName) ? tourPlanInfo.TourPlanName : "");
        selectedCustTypeID = tourPlanInfo.CustomerTypeId;

       apiManager.GetCustomerType(8);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.etPreferredDay:
                    showPreferredDayPickerDialog();
                    break;
                case R.id.etDayWise:
                    spinnerDayWise.performClick();
                    break;
                case R.id.etCustType:
                    // The customer type list opens only after a successful reply with at least one
                    // entry; until then the tap does nothing.
                    if (customerTypeResp == null || customerTypeResp.listCustomerTypeInfo == null || customerTypeResp.listCustomerTypeInfo.size() <= 0)
                        return;
                    // 1 is the only list type showListViewDialog acts on.
                    showListViewDialog("Select Customer Type", etCustType, 1);
                    break;
                case R.id.Rl_SavedTourPlan:{
                    // The saved plans path needs only a date. The date goes through
                    // PreferenceManager, since no extras are put on the intent for SavedTourPlan.
                    if(etPreferredDay.getText().toString().equalsIgnoreCase("")){
                        // Every error message repeats these steps: animation style, no dismiss on
                        // outside touch, error icon and Ok row shown, progress bar hidden, then
                        // the text is set and Ok only dismisses.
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
                    }else{
                        PreferenceManager.puttourPlanDate(etPreferredDay.getText().toString());
                        Intent intentSave = new Intent(this, SavedTourPlan.class);
                        startActivity(intentSave);
                    }

                    break;
                }
                // Checks run in order: date, then plan name, then customer type. Only the first
                // failing check shows a message. custType comes from the list selection, not from
                // the text field, so typed text does not count. When all three pass, the partners
                // of the customer type and day are searched (17).
                case R.id.tvSearch:
                    String preferredDate = etPreferredDay.getText().toString().trim();
                    String tpName = etTPName.getText().toString().trim();
                    String custType = selectedCustTypeName;
                    String dayWise = etDayWise.getText().toString().toString().trim();

                    if (Utils.isEmpty(preferredDate)) {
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
                        return;
                    } else if (Utils.isEmpty(tpName)) {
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
                        return;
                    } else if (Utils.isEmpty(custType)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select customer type!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        return;
                    }
                    // Code 17 is matched in UpdateTourPlan and sends the reply to
                    // SearchBusinessPartnersResponseHandle. The day comes from etDayWise, not from
                    // the weekday saved by the date picker.
                    apiManager.SearchBusinessPartners(17, selectedCustTypeID, dayWise, "");
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker preset to the field's current date or to today, and on a pick writes the
     * date, saves its weekday name and, for new plans, derives the plan name.
     */
    private void showPreferredDayPickerDialog() {
        try {
            final Calendar myCalendar = Calendar.getInstance();
            final Calendar c = Calendar.getInstance();
            // One fixed pattern and locale is used both to parse the field and to format the pick,
            // so a written date can be read back on the next open.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            // If the field's text does not match dd/MM/yyyy, parse throws, the catch below runs
            // and no picker is shown.
            if (Utils.isNotEmpty(etPreferredDay.getText().toString().trim())) {
                Date date = sdf.parse(etPreferredDay.getText().toString());
                c.setTime(date);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar myCalendar = Calendar.getInstance();
                    // DatePicker months are zero-based like Calendar.MONTH (0 is January), so the
                    // values pass straight through.
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    String mon = sdf.format(myCalendar.getTime());
                    etPreferredDay.setText(mon + "");

                    //Day Wise
                    SimpleDateFormat weekdayFormat= new SimpleDateFormat("EEEE");
                    Date today=new Date();
                    String  weekdayName=weekdayFormat.format(myCalendar.getTime());
                    PreferenceManager.putDayWise(weekdayName);

                    // Only for new plans: removing the slashes turns a dd/MM/yyyy date into "TPN"
                    // followed by its eight digits ddMMyyyy. In update mode the existing name is
                    // kept.
                    if (!isUpdate)
                        etTPName.setText("TPN" + mon.replace("/", ""));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The body is a JSON object whose named field holds the text of a JSON array; Gson reads its
     * first element. A missing field, an empty array or bad JSON ends in the catch with no
     * message.
     */
    private void SearchBusinessPartnersResponseHandle(String responseBody) {
        try {
            JSONObject obj = new JSONObject(responseBody);
            String result = obj.getString("TourPlan_Search_BusinessPartner_v2Result");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            SearchBusiPartnerResp searchBusiPartnerResp = gson.fromJson(jsonArray.get(0).toString(), SearchBusiPartnerResp.class);
            // Status is compared to SUCCESS ignoring case; any other status shows the server's
            // StatusMsg in the shared dialog and stops.
            if (searchBusiPartnerResp == null || !searchBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(searchBusiPartnerResp.StatusMsg+ "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                return;
            }
            // A successful reply with no partners shows nothing and leaves the user on the form.
            if (searchBusiPartnerResp.listBusiPartnerInfo != null && searchBusiPartnerResp.listBusiPartnerInfo.size() > 0) {
                // The id is "0" for a new plan; in update mode it is the first tourPlanInfo
                // entry's id. Name, date and type id are copied from the form so the next screen
                // has the whole plan.
                searchBusiPartnerResp.tourPlanId = isUpdate ? tourPlanDetailResp.tourPlanInfo.get(0).TourPlanId : "0";
                searchBusiPartnerResp.tourPlanName = etTPName.getText().toString().trim();
                searchBusiPartnerResp.tourPlanDate = etPreferredDay.getText().toString().trim();
                searchBusiPartnerResp.custTypeId = selectedCustTypeID;

                Intent busniPartnerIntent = new Intent(this, TPBusiPartnerListActivity.class);
                busniPartnerIntent.putExtra("searchBusiPartnerResp", searchBusiPartnerResp);
                // Update mode forwards the flag and the plan detail, so the next screen edits the
                // existing plan.
                if (isUpdate) {
                    busniPartnerIntent.putExtra("isUpdate", true);
                    busniPartnerIntent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                }
                startActivityForResult(busniPartnerIntent, RESULT_SELECT_BUSINESS_PARTNER);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the customer type reply the same way as the partner search, but stores the result in
     * customerTypeResp whatever its status.
     */
    private void GetCustomerTypeResponseHandle(String responseBody) {
        try {
            JSONObject obj = new JSONObject(responseBody);
            String result = obj.getString("Master_CustomerTypeResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            customerTypeResp = gson.fromJson(jsonArray.get(0).toString(), CustomerTypeResp.class);
            if (customerTypeResp == null || !customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(customerTypeResp.StatusMsg+ "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                return;
            }
            if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                // The entries go into the shared adapter that the list dialog shows and filters.
                adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh searchable list dialog on each call. Its local alertDialog hides the field of
     * the same name, so the dismiss below closes this list and not the message dialog.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int listType) {

        final View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.show();

        final EditText searchEditText = dialogView.findViewById(R.id.etSearch);
        final ListView listView = dialogView.findViewById(R.id.listView);
        final TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        tvTitle.setText(title);
        // Same exact-800 rule as in onCreate.
        if(DisplyaWidth ==800){
            tvTitle.setTextSize(20);
        }

        // Only list type 1 gets an adapter; any other value leaves the list empty.
        if (listType == 1)
            listView.setAdapter(adptCustType);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Each keystroke filters again from the full customerTypeResp list, so deleting
                // characters widens the results as well as narrowing them.
                if (listType == 1)
                    adptCustType.filter(text, (ArrayList) customerTypeResp.listCustomerTypeInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listType == 1) {
                    // position refers to the adapter's current, possibly filtered, contents, so
                    // getItem returns the entry the user actually tapped.
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;

                    setSelectedItem(appCompatEditText, selectedCustTypeName);
                }
                // Clearing the search text after closing fires onTextChanged again, which runs the
                // filter once more with empty text.
                alertDialog.dismiss();
                searchEditText.setText("");
            }
        });
    }

    /**
     * String concatenation turns a null value into the text "null" and not an exception.
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText(value + "");
    }

    /**
     * Routes replies by request code: 8 to the customer type handler and 17 to the partner search
     * handler, and ignores other codes. Failure callbacks pass their bodies to the same handlers,
     * which parse them like a success.
     */
    class UpdateTourPlan implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int httpStatus, String responseBody) {
            if (requestCode == 8) {
                GetCustomerTypeResponseHandle(responseBody);
            }else if(requestCode == 17){
                SearchBusinessPartnersResponseHandle(responseBody);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int httpStatus, String responseBody) {
            if (requestCode == 8) {
                GetCustomerTypeResponseHandle(responseBody);
            }else if(requestCode == 17){
                SearchBusinessPartnersResponseHandle(responseBody);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int httpStatus, String responseBody) {

        }
    }
}
