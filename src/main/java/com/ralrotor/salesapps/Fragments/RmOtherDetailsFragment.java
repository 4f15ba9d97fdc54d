/*
 * Collects the last page of a multi-page business-partner form, validates it, and submits the
 * whole partner record to the server. On submit, onClick copies the text fields into the model
 * held by the host Rm_CreateBusinessPartnerActivity and sends request 10. CustomeBasicDetails
 * routes each reply by request type to a parser that shows one shared dialog. If the preference
 * flag reads "StartTourAddBm", OK on the success dialog sends request 120 to add the partner to a
 * tour plan; otherwise it finishes the activity. A location service runs from onCreateView to
 * onDestroy, and a receiver registered between onResume and onPause keeps the latest position in
 * CaptureLocation, which goes with request 10.
 */
package com.ralrotor.salesapps.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.MyLocationService;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.RmBusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every lifecycle and submit path casts getActivity() to Rm_CreateBusinessPartnerActivity, so this
 * fragment can only be hosted by that activity.
 */
public class RmOtherDetailsFragment extends Fragment implements View.OnClickListener {

    View view;
    AppCompatEditText etEmployee, etEmailID, etDayOfVisit, etBusinessCapacity, etClassification;
    AppCompatEditText etCreditDays, etCreditLimit, etSiteLocation, etPANCardNo, etDLNo, etRemark;
    TextView tvSubmit;
    AppCompatSpinner spinnerDayOfVisit;
    ApiManager apiManager;
    boolean isUpdate;
    /**
     * The same model object the host activity returns, so values written here are visible to the
     * activity and its other pages.
     */
    RmBusiPartnerInfoModel busiPartnerInfoModel;
    /**
     * Index 0 is a placeholder. Spinner positions map one-to-one to these indices, so position i
     * always means DayOfWeek[i].
     */
    String[] DayOfWeek = {"---Select---", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Display width in pixels, read once in FindviewControls; only the exact value 800 changes the
     * text sizes.
     */
    int DisplyaWidth;
    public final static String BROADCAST_ACTION = "com.ralrotor.salesapps.start_service";
    /**
     * Holds "latitude,longitude" from the last location broadcast; it stays empty until the first
     * broadcast arrives, and that empty value is sent if the user submits earlier.
     */
    String CaptureLocation = "";
    String conUpdatedLat = "", conUpdatedLong = "";
    BroadcastReceiver mBroadcastReceiver;
    /**
     * One dialog, built once in onCreateView, is reused for every success and error message; each
     * handler resets its icon, buttons and text before showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    /**
     * Kept as a field because the OK listener in showSuccessMessage reads BusinessPartnerId after
     * the response handler has returned.
     */
    CommonResp commonResp;
    Activity activity;
    /**
     * Partner ids and their customer-type ids sent together in request 120.
     */
    ArrayList<String> selectedBusiPartnerId = new ArrayList<>();
    ArrayList<String> selectedCustomerTypeId = new ArrayList<>();
    AppCompatTextView Txt_email, Txt_DOV, Txt_BC, Txt_Csf, Txt_CD, Txt_CL, Txt_SL, Txt_PCN, Txt_DLN;
    Display display;

    /**
     * Adds an empty arguments bundle; the fragment reads all its data from the host activity, not
     * from arguments.
     */
    public static RmOtherDetailsFragment newInstance() {
        RmOtherDetailsFragment fragment = new RmOtherDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Only the email and the day of visit are checked. The other fields are stored as
                // trimmed strings, so blank inputs become empty strings in the model.
                case R.id.tvSubmit:
                    String emailId = etEmailID.getText().toString().trim();
                    String dayOfVisit = etDayOfVisit.getText().toString().trim();
                    String businessCapacity = etBusinessCapacity.getText().toString().trim();
                    String classification = etClassification.getText().toString().trim();
                    String creditDays = etCreditDays.getText().toString().trim();
                    String creditLimit = etCreditLimit.getText().toString().trim();
                    String siteLocation = etSiteLocation.getText().toString().trim();
                    String panCardNo = etPANCardNo.getText().toString().trim();
                    String DLNo = etDLNo.getText().toString().trim();
                    String remark = etRemark.getText().toString().trim();
                    if (!Utils.isEmpty(emailId)) {
                        if (Utils.isValidEmailAddress(emailId)) {
                            // Compares the untrimmed text with the placeholder. Because initView
                            // preselects Sunday, the placeholder appears only if the user picks it
                            // from the list.
                            if (etDayOfVisit.getText().toString().equalsIgnoreCase("---Select---")) {
                                etDayOfVisit.setError("Select day of visit !");
                            } else {
                                busiPartnerInfoModel.EmailId = emailId;
                                busiPartnerInfoModel.DayOfVisit = dayOfVisit;
                                busiPartnerInfoModel.BusinessCapacity = businessCapacity;
                                busiPartnerInfoModel.Classification = classification;
                                busiPartnerInfoModel.CreditDays = creditDays;
                                busiPartnerInfoModel.CreditLimit = creditLimit;
                                busiPartnerInfoModel.SiteLocation = siteLocation;
                                busiPartnerInfoModel.PANCardNo = panCardNo;
                                busiPartnerInfoModel.DLNo = DLNo;
                                busiPartnerInfoModel.Remark = remark;
                                ((Rm_CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(3);
                                // Request type 10 must match the case in onApiSuccess that routes
                                // the reply to CreateBusinessPartnerResponseHandle.
                                apiManager.CreateBusinessPartnerByRm(10, busiPartnerInfoModel, CaptureLocation);
                            }
                        } else {
                            etEmailID.setError("Invalid Email Id!");
                        }
                    } else {
                        etEmailID.setError("Enter Email Id!");
                    }
                    break;
                case R.id.etDayOfVisit:
                    // The edit text acts as a trigger for the spinner's dropdown; the spinner's
                    // selection listener writes the chosen day back into it.
                    spinnerDayOfVisit.performClick();
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Receives location updates broadcast by MyLocationService
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
            mBroadcastReceiver = new RmOtherDetailsFragment.NewbrodcastReciver();
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. A new
            // receiver is created on every resume and paired with the unregister in onPause.
            getActivity().registerReceiver(mBroadcastReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The null check and reset keep a second onPause, or a pause after a failed
            // registration, from unregistering twice.
            if (mBroadcastReceiver != null) {
                getActivity().unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service started in onCreateView, using the activity reference saved there.
        activity.stopService(new Intent(getActivity(), MyLocationService.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_details, container, false);

        // The listener is attached here, before any request can be sent from onClick.
        apiManager = new ApiManager(getActivity());
        busiPartnerInfoModel = ((Rm_CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
        isUpdate = ((Rm_CreateBusinessPartnerActivity) getActivity()).isUpdate();
        activity = getActivity();
        apiManager.setListener(new CustomeBasicDetails());
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The progress layout is inflated once. Its child views are kept as fields so the response
        // handlers can restyle the same dialog.
        View promptView = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(promptView);
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = promptView.findViewById(R.id.Pro_Progress);
        Txt_Message = promptView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = promptView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = promptView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = promptView.findViewById(R.id.Rl_AddMore);
        // The service is started on every view creation and stopped only in onDestroy.
        activity.startService(new Intent(getActivity(), com.ralrotor.salesapps.AllComman.MyLocationService.class));
        // FindviewControls must run first because initView uses spinnerDayOfVisit, which is bound
        // there.
        FindviewControls(view);
        initView(view);

        return view;
    }

    private void initView(View view) {
        // The adapter items are DayOfWeek itself, which keeps spinner positions and array indices
        // aligned.
        spinnerDayOfVisit.setAdapter(new SpinnerStringAdapter(getActivity(), R.layout.list_item_search_alert_dailog, DayOfWeek));
        // Position 1 is Sunday. When the spinner reports this selection, the listener in
        // FindviewControls writes "Sunday" into etDayOfVisit.
        spinnerDayOfVisit.setSelection(1);
        if (isUpdate) {
            // In update mode the saved values are filled in 500 ms later on the main thread, after
            // onCreateView has returned the view.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    setOtherDetails();
                }
            }, 500);
        }
    }

    /**
     * Copies the saved model back into the fields. Null or empty values become "", and everything
     * runs inside one try, so an exception stops the remaining fields from being filled.
     */
    private void setOtherDetails() {
        try {
            etEmailID.setText(Utils.isNotEmpty(busiPartnerInfoModel.EmailId) ? busiPartnerInfoModel.EmailId : "");
            etDayOfVisit.setText(Utils.isNotEmpty(busiPartnerInfoModel.DayOfVisit) ? busiPartnerInfoModel.DayOfVisit : "");
            // Maps the saved day to a spinner position by case-insensitive comparison, for example
            // "monday" matches DayOfWeek[2] and selects position 2. The selection listener then
            // rewrites etDayOfVisit with the array's spelling.
            if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[0])) {
                spinnerDayOfVisit.setSelection(0);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[1])) {
                spinnerDayOfVisit.setSelection(1);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[2])) {
                spinnerDayOfVisit.setSelection(2);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[3])) {
                spinnerDayOfVisit.setSelection(3);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[4])) {
                spinnerDayOfVisit.setSelection(4);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[5])) {
                spinnerDayOfVisit.setSelection(5);
            } else if (busiPartnerInfoModel.DayOfVisit.equalsIgnoreCase(DayOfWeek[6])) {
                spinnerDayOfVisit.setSelection(6);
            }

            etBusinessCapacity.setText(Utils.isNotEmpty(busiPartnerInfoModel.BusinessCapacity) ? busiPartnerInfoModel.BusinessCapacity : "");
            etClassification.setText(Utils.isNotEmpty(busiPartnerInfoModel.Classification) ? busiPartnerInfoModel.Classification : "");
            etCreditDays.setText(Utils.isNotEmpty(busiPartnerInfoModel.CreditDays) ? busiPartnerInfoModel.CreditDays : "");
            etCreditLimit.setText(Utils.isNotEmpty(busiPartnerInfoModel.CreditLimit) ? busiPartnerInfoModel.CreditLimit : "");
            etSiteLocation.setText(Utils.isNotEmpty(busiPartnerInfoModel.SiteLocation) ? busiPartnerInfoModel.SiteLocation : "");
            etPANCardNo.setText(Utils.isNotEmpty(busiPartnerInfoModel.PANCardNo) ? busiPartnerInfoModel.PANCardNo : "");
            etDLNo.setText(Utils.isNotEmpty(busiPartnerInfoModel.DLNo) ? busiPartnerInfoModel.DLNo : "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindviewControls(View view) {
        // The default display's width in pixels, used only for the 800 check below.
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        etEmployee = (AppCompatEditText) view.findViewById(R.id.etEmployee);
        etEmailID = (AppCompatEditText) view.findViewById(R.id.etEmailID);
        etDayOfVisit = (AppCompatEditText) view.findViewById(R.id.etDayOfVisit);
        etBusinessCapacity = (AppCompatEditText) view.findViewById(R.id.etBusinessCapacity);
        etClassification = (AppCompatEditText) view.findViewById(R.id.etClassification);
        etCreditDays = (AppCompatEditText) view.findViewById(R.id.etCreditDays);
        etCreditLimit = (AppCompatEditText) view.findViewById(R.id.etCreditLimit);
        etSiteLocation = (AppCompatEditText) view.findViewById(R.id.etSiteLocation);
        etPANCardNo = (AppCompatEditText) view.findViewById(R.id.etPANCardNo);
        etDLNo = (AppCompatEditText) view.findViewById(R.id.etDLNo);
        etRemark = (AppCompatEditText) view.findViewById(R.id.etRemark);

        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        spinnerDayOfVisit = (AppCompatSpinner) view.findViewById(R.id.spinnerDayOfVisit);
        // Both the submit button and the day-of-visit field route their clicks to this fragment's
        // onClick, which tells them apart by view id.
        tvSubmit.setOnClickListener(this);

        Txt_email = (AppCompatTextView) view.findViewById(R.id.Txt_email);
        Txt_DOV = (AppCompatTextView) view.findViewById(R.id.Txt_DOV);
        Txt_BC = (AppCompatTextView) view.findViewById(R.id.Txt_BC);
        Txt_Csf = (AppCompatTextView) view.findViewById(R.id.Txt_Csf);
        Txt_CD = (AppCompatTextView) view.findViewById(R.id.Txt_CD);
        Txt_CL = (AppCompatTextView) view.findViewById(R.id.Txt_CL);
        Txt_SL = (AppCompatTextView) view.findViewById(R.id.Txt_SL);
        Txt_PCN = (AppCompatTextView) view.findViewById(R.id.Txt_PCN);
        Txt_DLN = (AppCompatTextView) view.findViewById(R.id.Txt_DLN);
        etDayOfVisit.setOnClickListener(this);

        spinnerDayOfVisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // i is the spinner position, so it indexes DayOfWeek directly. Choosing the
                    // placeholder writes "---Select---", which onClick then rejects.
                    etDayOfVisit.setText("" + DayOfWeek[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only an exact width of 800 px enlarges labels to 20 and inputs to 23 (setTextSize(float)
        // is in sp). Every other width keeps the sizes from the layout.
        if (DisplyaWidth == 800) {
            Txt_email.setTextSize(20);
            Txt_DOV.setTextSize(20);
            Txt_BC.setTextSize(20);
            Txt_Csf.setTextSize(20);
            Txt_CD.setTextSize(20);
            Txt_CL.setTextSize(20);
            Txt_SL.setTextSize(20);
            Txt_PCN.setTextSize(20);
            Txt_DLN.setTextSize(20);

            tvSubmit.setTextSize(20);

            etEmailID.setTextSize(23);
            etDayOfVisit.setTextSize(23);
            etBusinessCapacity.setTextSize(23);
            etClassification.setTextSize(23);
            etCreditDays.setTextSize(23);
            etCreditLimit.setTextSize(23);
            etSiteLocation.setTextSize(23);
            etPANCardNo.setTextSize(23);
            etDLNo.setTextSize(23);
        }

    }

    /**
     * The reply is a JSON object whose key "RM_BusinessPartner_Save_Via_AppResult" holds a string
     * that is itself a JSON array. Only element 0 is mapped to CommonResp. For example,
     * {"...Result":"[{\"Status\":\"success\",...}]"} counts as success because the comparison
     * ignores case.
     */
    private void CreateBusinessPartnerResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            // getString throws if the key is missing, and the outer catch then only prints the
            // stack trace, so no dialog appears.
            String jsonArrayResult = jsonObject.getString("RM_BusinessPartner_Save_Via_AppResult");
            JSONArray jsonArray = new JSONArray(jsonArrayResult.toString());
            Gson gson = new Gson();
            commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage("" + commonResp.StatusMsg);
            } else {
                // The animation style is set before show() so that it applies to this showing of
                // the dialog.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                // Any status other than SUCCESS shows the server's StatusMsg with the error icon.
                // OK only dismisses the dialog, leaving the user on the form.
                String statusmessage = commonResp.StatusMsg;
                Txt_Message.setText("" + statusmessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the success dialog. What OK does depends on the "StartTourAddBm" preference, read when
     * OK is clicked.
     */
    private void showSuccessMessage(String massage) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog1.show();
        Txt_Message.setText(massage);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PreferenceManager.getStartTourAddBm().equalsIgnoreCase("StartTourAddBm")) {
                    String BusinessPartnerID = "TPN" + busiPartnerInfoModel.RegistrationDate.replace("/", "");//+dd+mm+yy
                    // The two lists stay parallel: index n of each describes the same partner.
                    // A partner id already listed is not added again. They are cleared only in
                    // showSuccessMessage1, after the tour-plan save succeeds.
                    if (!selectedBusiPartnerId.contains(commonResp.BusinessPartnerId)) {
                        selectedBusiPartnerId.add(commonResp.BusinessPartnerId);
                        selectedCustomerTypeId.add(busiPartnerInfoModel.CustTypeID);
                    }
                    // Request type 120 sends the accumulated lists together with the tour plan id
                    // read from preferences; its reply is handled by
                    // TourplanSaveExistingbnFromFieldvisitResponseHandle.
                    apiManager.TourplanSaveExistingbnFromFieldvisit(120, PreferenceManager.getUpdateTourPlanId(),
                            selectedBusiPartnerId, selectedCustomerTypeId);
                } else {
                    // Outside the tour flow, RESULT_OK is returned to whatever started the host
                    // activity, and the form closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Dispatches successful replies by request type: 10 for the partner save and 120 for the
     * tour-plan save. Other types are ignored. The failure and finish callbacks do nothing here.
     */
    public class CustomeBasicDetails implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestType, int statusCode, String response) {
            switch (requestType) {
                case 10:
                    CreateBusinessPartnerResponseHandle(response);
                    break;
                case 120:
                    TourplanSaveExistingbnFromFieldvisitResponseHandle(response);
                    break;
            }
        }

        @Override
        public void onApiFailure(int requestType, int statusCode, String response) {

        }

        @Override
        public void onApiFinish(int requestType, int statusCode, String response) {

        }
    }

    /**
     * Same reply format as the partner save, under the key
     * "TourPlan_Save_Existing_BusinessPartner_List_From_FieldVisit_v2Result". The local commonResp
     * shadows the field, so the field keeps the partner-save reply.
     */
    private void TourplanSaveExistingbnFromFieldvisitResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            String jsonArrayResult = jsonObject.getString("TourPlan_Save_Existing_BusinessPartner_List_From_FieldVisit_v2Result");
            JSONArray jsonArray = new JSONArray(jsonArrayResult.toString());
            Gson gson = new Gson();
            final CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage1(commonResp.StatusMsg);
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                // On a non-success status the lists are not cleared, so a later request 120 sends
                // the same entries again.
                final String statusmessage = commonResp.StatusMsg;
                Txt_Message.setText("" + statusmessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets result code 1, opens SMBusiPartnerListActivity and finishes the host activity. After
     * that, the dialog views are updated without show(), and both partner lists are emptied so the
     * next tour-plan save starts from nothing.
     */
    private void showSuccessMessage1(String massage) {
        getActivity().setResult(1);
        startActivityForResult(new Intent(getActivity(), SMBusiPartnerListActivity.class), 1);
        getActivity().finish();

        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(massage);
        selectedBusiPartnerId.clear();
        selectedCustomerTypeId.clear();
    }

    /**
     * Reads the "lati" and "longi" string extras from each broadcast. A missing extra yields null,
     * which string concatenation turns into the text "null" inside CaptureLocation.
     */
    class NewbrodcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                conUpdatedLat = intent.getStringExtra("lati");
                conUpdatedLong = intent.getStringExtra("longi");
                final String latitude = conUpdatedLat;
                final String longitude = conUpdatedLong;
                CaptureLocation = latitude + "," + longitude;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
