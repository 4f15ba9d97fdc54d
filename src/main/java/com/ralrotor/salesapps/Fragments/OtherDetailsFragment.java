/*
 * Collects the last page of a business-partner form (email, day of visit, credit, site and
 * document numbers), writes it into the partner model shared by the hosting
 * CreateBusinessPartnerActivity, and submits it through ApiManager as request 10. Replies come
 * back through the CustomeBasicDetails listener, which routes request 10 and request 120 to their
 * JSON handlers; both read a named result field holding a JSON array and parse its first element
 * into CommonResp. While the fragment is resumed, a receiver for BROADCAST_ACTION stores the
 * latest latitude and longitude from MyLocationService in CaptureLocation, which is sent with the
 * save request. After a successful save, pressing OK either finishes the host with RESULT_OK or,
 * when a tour preference is set, sends request 120 to attach the partner to a tour plan and then
 * opens the partner list. When the host reports an update, the fields are filled from the model
 * half a second after the view is built.
 */
package com.ralrotor.salesapps.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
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
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.MyLocationService;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherDetailsFragment extends Fragment implements View.OnClickListener {

    AppCompatEditText etEmployee, etEmailID, etDayOfVisit, etBusinessCapacity, etClassification, etCreditDays, etCreditLimit, etSiteLocation, etPANCardNo, etDLNo, etRemark;
    TextView tvSubmit;
    View view;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    CommonResp commonResp;
    ApiManager apiManager;
    Activity activity;
    BusiPartnerInfoModel busiPartnerInfoModel;
    boolean isUpdate;
    AppCompatSpinner spinnerDayOfVisit;
    /**
     * Index 0 is the placeholder that submit refuses; indices 1 to 7 run Sunday to Saturday, and
     * the spinner position is used directly as an index into this array by onItemSelected and
     * setOtherDetails.
     */
    String[] DayOfWeek = {"---Select---", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    LocationManager locationManager;
    int DisplyaWidth;
    Display display;
    AppCompatTextView Txt_email, Txt_DOV, Txt_BC, Txt_Csf, Txt_CD, Txt_CL, Txt_SL, Txt_PCN, Txt_DLN;
    /**
     * Stays empty until the first location broadcast arrives, so a submit before then sends an
     * empty location; afterwards it holds latitude and longitude joined by a comma.
     */
    String CaptureLocation = "";
    /**
     * Action the receiver registered in onResume listens for; broadcasts sent with any other
     * action do not update CaptureLocation.
     */
    public static final String BROADCAST_ACTION = "com.ralrotor.salesapps.start_service";
    BroadcastReceiver mBroadcastReceiver;
    String conUpdatedLat = "", conUpdatedLong = "";
    /**
     * Kept on the fragment rather than rebuilt per click, so pressing OK again after a failed
     * request 120 resends the same ids, and the contains check below keeps an id from being added
     * twice.
     */
    ArrayList<String> selectedBusiPartnerId = new ArrayList<>();
    ArrayList<String> selectedCustomerTypeId = new ArrayList<>();


    /**
     * The arguments bundle is empty; the fragment takes its model and update flag from the host
     * activity in onCreateView instead.
     */
    public static OtherDetailsFragment newInstance() {
        OtherDetailsFragment fragment = new OtherDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tapping the day field opens the spinner; tapping submit checks, in order, that the email is
     * present, that it is well formed, and that the day is not the placeholder, setting an error
     * only on the first field that fails. Only when all three pass are the ten trimmed values
     * copied into the shared model, the pager moved to page 3, and request 10 sent with
     * CaptureLocation. The other fields are not checked, and any exception here is caught and
     * dropped.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.etDayOfVisit:
                    spinnerDayOfVisit.performClick();
                    break;
                case R.id.tvSubmit:
                    String email = etEmailID.getText().toString().trim();
                    String dayOfVisit = etDayOfVisit.getText().toString().trim();
                    String businessCapacity = etBusinessCapacity.getText().toString().trim();
                    String classification = etClassification.getText().toString().trim();
                    String creditDays = etCreditDays.getText().toString().trim();
                    String creditLimit = etCreditLimit.getText().toString().trim();
                    String siteLocation = etSiteLocation.getText().toString().trim();
                    String pancardNo = etPANCardNo.getText().toString().trim();
                    String dlNo = etDLNo.getText().toString().trim();
                    String remark = etRemark.getText().toString().trim();

                    if (!Utils.isEmpty(email)) {
                        if (Utils.isValidEmailAddress(email)) {
                            // Compares the untrimmed field text; because initView selects index 1
                            // by default, the field holds Sunday unless the user picks index 0.
                            if (!etDayOfVisit.getText().toString().equalsIgnoreCase("---Select---")) {
                                busiPartnerInfoModel.EmailId = email;
                                busiPartnerInfoModel.DayOfVisit = dayOfVisit;
                                busiPartnerInfoModel.BusinessCapacity = businessCapacity;
                                busiPartnerInfoModel.Classification = classification;
                                busiPartnerInfoModel.CreditDays = creditDays;
                                busiPartnerInfoModel.CreditLimit = creditLimit;
                                busiPartnerInfoModel.SiteLocation = siteLocation;
                                busiPartnerInfoModel.PANCardNo = pancardNo;
                                busiPartnerInfoModel.DLNo = dlNo;
                                busiPartnerInfoModel.Remark = remark;

                                ((CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(3);
                                // The reply arrives later through CustomeBasicDetails with reqId
                                // 10, by which time the pager has already moved.
                                apiManager.CreateBusinessPartner(10, busiPartnerInfoModel, CaptureLocation);
                            } else {
                                etDayOfVisit.setError("Select day of visit !");
                            }
                        } else {
                            etEmailID.setError("Invalid Email Id!");
                        }
                    } else {
                        etEmailID.setError("" + "Enter Email Id");
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here: the ApiManager and model come from the host before FindviewControls
     * binds views, and initView needs the spinner bound there. The host must be a
     * CreateBusinessPartnerActivity; if the cast throws, the exception is printed and the inflated
     * view is returned without listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_other_details, container, false);

        try {
            apiManager = new ApiManager(getActivity());
            busiPartnerInfoModel = ((CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
            isUpdate = ((CreateBusinessPartnerActivity) getActivity()).isUpdate();

            apiManager.setListener(new CustomeBasicDetails());
            AlertDialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog layout is inflated once; its views are kept in fields and reused by every
            // success and failure dialog in this fragment.
            View v = getLayoutInflater().inflate(R.layout.progressdialog, null);

            AlertDialogBuilder.setView(v);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) v.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) v.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) v.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) v.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) v.findViewById(R.id.Rl_AddMore);
            activity = getActivity();
            // Starts the service whose broadcasts fill CaptureLocation; onDestroy stops it through
            // the same saved activity reference.
            activity.startService(new Intent(getActivity(), MyLocationService.class));

            FindviewControls(view);
            initView(view);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A new receiver is registered on every resume and unregistered in onPause.
            IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
            mBroadcastReceiver = new NewbrodcastReciver();
            getActivity().registerReceiver(mBroadcastReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null after unregistering means a second onPause without a resume in
     * between does not unregister the same receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mBroadcastReceiver != null) {
                getActivity().unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.stopService(new Intent(getActivity(), MyLocationService.class));
    }

    private void initView(View view) {

        spinnerDayOfVisit.setAdapter(new SpinnerStringAdapter(getActivity(),
                R.layout.list_item_search_alert_dailog, DayOfWeek));
        // Index 1, Sunday, is the default for a new partner; the spinner reports this selection
        // through onItemSelected, which copies the day into etDayOfVisit.
        spinnerDayOfVisit.setSelection(1);

        if (isUpdate) {
            // Runs setOtherDetails on the main thread 500 ms later, so its spinner selection comes
            // after the default set above and the callback it triggers writes the model's day into
            // etDayOfVisit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setOtherDetails();
                }
            }, 500);
        }

    }

    /**
     * Each text field gets the model value, or empty text when Utils.isNotEmpty rejects it. The
     * day is matched case-insensitively against DayOfWeek entries in the chain below, and a match
     * moves the spinner to that index; with no match the spinner keeps its current position. If
     * DayOfVisit is null, the first comparison throws, the catch prints it, and the fields after
     * etDayOfVisit keep their previous text.
     */
    private void setOtherDetails() {
        try {
            etEmailID.setText(Utils.isNotEmpty(busiPartnerInfoModel.EmailId) ? busiPartnerInfoModel.EmailId : "");
            etDayOfVisit.setText(Utils.isNotEmpty(busiPartnerInfoModel.DayOfVisit) ? busiPartnerInfoModel.DayOfVisit : "");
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

    /**
     * Binds the views and attaches the listeners, then enlarges text when the display reports a
     * width of exactly 800 pixels: labels and the submit button go to 20 sp and the input fields
     * to 23 sp. Any other width keeps the sizes from the layout.
     */
    private void FindviewControls(View view) {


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

        tvSubmit.setOnClickListener(this);

        Txt_email = view.findViewById(R.id.Txt_email);
        Txt_DOV = view.findViewById(R.id.Txt_DOV);
        Txt_BC = view.findViewById(R.id.Txt_BC);
        Txt_Csf = view.findViewById(R.id.Txt_Csf);
        Txt_CD = view.findViewById(R.id.Txt_CD);
        Txt_CL = view.findViewById(R.id.Txt_CL);
        Txt_SL = view.findViewById(R.id.Txt_SL);
        Txt_PCN = view.findViewById(R.id.Txt_PCN);
        Txt_DLN = view.findViewById(R.id.Txt_DLN);

        etDayOfVisit.setOnClickListener(this);

        spinnerDayOfVisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position,
                                       long id) {
                try {
                    // Position indexes DayOfWeek directly, so the adapter must list the array in
                    // the same order; position 0 writes the placeholder, which submit then
                    // refuses.
                    etDayOfVisit.setText("" + DayOfWeek[position]);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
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
     * Routes replies by request id: 10 is the partner save sent from onClick and 120 is the
     * tour-plan link sent from showSuccessMessage. Other ids and the failure and finish callbacks
     * do nothing, so a failed request shows no dialog.
     */
    public class CustomeBasicDetails implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int reqId, int status, String response) {
            switch (reqId) {
                case 10:
                    CreateBusinessPartnerResponseHandle(response);
                    break;
                case 120:
                    TourplanSaveExistingbnFromFieldvisitResponseHandle(response);
                    break;

            }
        }

        @Override
        public void onApiFailure(int reqId, int status, String error) {

        }

        @Override
        public void onApiFinish(int reqId, int status, String error) {

        }

    }

    /**
     * Expects the BusinessPartner_Save_Via_AppResult field to be a string holding a JSON array and
     * reads only its first element. The parsed object goes into the commonResp field because the
     * OK handler in showSuccessMessage later reads its BusinessPartnerId. Any status other than
     * SUCCESS, ignoring case, shows the error icon and message with an OK that only closes the
     * dialog.
     */
    private void CreateBusinessPartnerResponseHandle(String response) {
        try {

            JSONObject mainObj_Result = new JSONObject(response.toString());

            String mainRes_Result = mainObj_Result.getString("BusinessPartner_Save_Via_AppResult");

            JSONArray mainArr_HrCheck = new JSONArray(mainRes_Result.toString());

            commonResp = new Gson().fromJson(mainArr_HrCheck.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage("" + commonResp.StatusMsg);

            } else {
                // Set on every use because the same dialog serves the success path, which swaps
                // the icon back.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText("" + commonResp.StatusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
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
     * Shows the shared dialog with the done icon; touching outside does not close it, so the flow
     * continues only through OK. The OK handler branches on the stored preference: when it equals
     * StartTourAddBm, ignoring case, it sends request 120; otherwise it finishes the host with
     * RESULT_OK.
     */
    private void showSuccessMessage(String message) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog1.show();
        Txt_Message.setText(message);

        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getStartTourAddBm()
                        .equalsIgnoreCase("StartTourAddBm")) {
                    // The registration date has every slash removed, so a value of the form
                    // aa/bb/cccc becomes TPNaabbcccc.
                    String editTourSchedule = "TPN"
                            + busiPartnerInfoModel.RegistrationDate
                            .replace("/", "");

                    // These two lists grow by one entry for each partner id not already listed.
                    // They are sent as parallel lists and cleared only after request 120 succeeds.
                    if (!selectedBusiPartnerId.contains(commonResp.BusinessPartnerId)) {
                        selectedBusiPartnerId.add(commonResp.BusinessPartnerId);
                        selectedCustomerTypeId.add(busiPartnerInfoModel.CustTypeID);
                    }

                    // Uses the tour plan id from preferences; the reply reaches
                    // TourplanSaveExistingbnFromFieldvisitResponseHandle through reqId 120. The
                    // dialog stays open meanwhile, so OK can be pressed again and resends the same
                    // lists.
                    apiManager.TourplanSaveExistingbnFromFieldvisit(120, PreferenceManager.getUpdateTourPlanId(),
                            selectedBusiPartnerId, selectedCustomerTypeId);
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

            }
        });

    }

    /**
     * Follows the same parsing steps as the save handler, reading the first element of the array
     * under the tour-plan result field. The local commonResp shadows the field, so the partner id
     * stored by the save stays unchanged.
     */
    private void TourplanSaveExistingbnFromFieldvisitResponseHandle(String response) {
        try {

            JSONObject mainObj_Result = new JSONObject(response.toString());

            String mainRes_Result = mainObj_Result.getString("TourPlan_Save_Existing_BusinessPartner_List_From_FieldVisit_v2Result");

            JSONArray mainJsonArray = new JSONArray(mainRes_Result.toString());
            CommonResp commonResp = new Gson().fromJson(mainJsonArray.get(0).toString(), CommonResp.class);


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
                Txt_Message.setText("" + commonResp.StatusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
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
     * On success the host receives result code 1, the partner list activity is started and the
     * host is finished before the dialog views are updated; the dialog is not shown again here.
     * The id lists are cleared last, so a later tour link starts from empty lists.
     */
    private void showSuccessMessage1(String message) {
        getActivity().setResult(1);
        startActivityForResult(new Intent(getActivity(), SMBusiPartnerListActivity.class), 1);
        getActivity().finish();

        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(message);

        selectedBusiPartnerId.clear();
        selectedCustomerTypeId.clear();
    }


    /**
     * Receives location broadcasts only while registered, between onResume and onPause; fixes sent
     * while paused are missed, and CaptureLocation keeps the last value it received.
     */
    class NewbrodcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                conUpdatedLat = intent.getStringExtra("lati");
                conUpdatedLong = intent.getStringExtra("longi");
                String lati = conUpdatedLat;
                String longi = conUpdatedLong;
                // Joined as latitude, a comma, then longitude; a missing extra reads as null and
                // appears as the text null in the result, for example null,null.
                CaptureLocation = lati + "," + longi;

            } catch (Exception w) {
                w.printStackTrace();
            }

        }

    }

}
