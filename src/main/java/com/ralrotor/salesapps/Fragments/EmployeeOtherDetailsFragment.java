/*
 * Lets the user view and edit an employee's PAN, bank, emergency contact, UAN/PF and remark
 * fields, then sends them to the server. The fragment takes the profile model object from its
 * Employee_Profiles host and fills the edit fields from it half a second after the view is built.
 * On submit it writes the trimmed text back into that same object, moves the host's pager to item
 * 4 and sends request 25 through ApiManager. The CustomeBasicDetails listener routes the reply to
 * the JSON handler, which shows the outcome in one reused dialog; OK on success closes the host
 * activity with RESULT_OK.
 */
package com.ralrotor.salesapps.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeOtherDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Created per view with the host activity, given the CustomeBasicDetails listener, and used by
     * onClick to send request 25.
     */
    ApiManager apiManager;
    /**
     * Object returned by the host; setOtherDetails reads its eight fields and onClick overwrites
     * them before the object is sent.
     */
    ListEmployeeProfileInfoModel listEmployeeProfileInfoModel;

    // Progress Dialog
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog, built once in onCreateView, serves both the error and success states; each
     * caller resets the icon, message, visibility and OK handler before showing it.
     */
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Pixel width of the default display, read in FindviewControls and used only for the 800 check
     * there.
     */
    int DisplyaWidth;
    Display display;

    View view;
    AppCompatEditText etPANNo,etBankName,etBankBranch,etBankAccountNo,etIFSCCode,etEmergencyContactNo,etUANPFNo,etRemark;
    TextView tvSubmit;
    AppCompatTextView Txt_PCN, Txt_BankName, Txt_BB, Txt_BAN, Txt_ifscC, Txt_EmCN, Txt_UanpfN, Txt_remark;

    /**
     * Factory method to create a new instance of this fragment.
     * @return A new instance of fragment EmployeeOtherDetailsFragment.
     */
    public static EmployeeOtherDetailsFragment newInstance() {
        EmployeeOtherDetailsFragment fragment = new EmployeeOtherDetailsFragment();
        // The Bundle is empty and this fragment never reads arguments from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public EmployeeOtherDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_employee_other_details, container, false);
        try {
            apiManager = new ApiManager(getActivity());
            // The host must be Employee_Profiles; otherwise the cast throws and the catch below
            // skips the rest of the setup.
            listEmployeeProfileInfoModel = ((Employee_Profiles)getActivity()).getListEmployeeProfileInfoModel();
            // The listener is attached here so that it is in place before onClick can send any
            // request.
            apiManager.setListener(new CustomeBasicDetails());

            //Progress Dialog
            AlertDialogBuilder = new AlertDialog.Builder(getActivity());
            // Inflated without a parent because the dialog takes ownership of the view through
            // setView.
            View convertView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(convertView);
            alertDialog1 = AlertDialogBuilder.create();
            // These child views are kept as fields so the response handlers can switch the dialog
            // from the progress state to a message with an icon and OK button.
            Pro_Progress =  convertView.findViewById(R.id.Pro_Progress);
            Txt_Message =  convertView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg =  convertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok =  convertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = convertView.findViewById(R.id.Rl_AddMore);

            // Must run before initView, since setOtherDetails writes into the edit fields that
            // FindviewControls looks up.
            FindviewControls(view);
            initView(view);
        } catch (Exception e) {
            // The exception is only printed and the possibly half-wired view is still returned.
            e.printStackTrace();
        }
        return view;
    }

    private void initView(View view) {
        // A Handler built with no arguments uses the current thread's looper, here the main
        // thread, so setOtherDetails runs on the UI thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOtherDetails();
            }
        }, 500);

    }

    private void setOtherDetails() {
        try {
            // Each field shows the stored value when Utils.isNotEmpty accepts it and otherwise an
            // empty string.
            etPANNo.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.PANCardNo) ? listEmployeeProfileInfoModel.PANCardNo : "");
            etBankName.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.BankName) ? listEmployeeProfileInfoModel.BankName : "");
            etBankBranch.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.BankBranch) ? listEmployeeProfileInfoModel.BankBranch : "");
            etBankAccountNo.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.BankAccountNo) ? listEmployeeProfileInfoModel.BankAccountNo : "");
            etIFSCCode.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.IFSCCode) ? listEmployeeProfileInfoModel.IFSCCode : "");
            etEmergencyContactNo.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.EmergencyContactNo) ? listEmployeeProfileInfoModel.EmergencyContactNo : "");
            etUANPFNo.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.UANPFNo) ? listEmployeeProfileInfoModel.UANPFNo : "");
            etRemark.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.Remark) ? listEmployeeProfileInfoModel.Remark : "");
        } catch (Exception e) {
            // If the model is null the first line throws, so no field is filled.
            e.printStackTrace();
        }
    }

    private void FindviewControls(View view) {
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        etPANNo = view.findViewById(R.id.etPANNo);
        etBankName = view.findViewById(R.id.etBankName);
        etBankBranch = view.findViewById(R.id.etBankBranch);
        etBankAccountNo = view.findViewById(R.id.etBankAccountNo);
        etIFSCCode = view.findViewById(R.id.etIFSCCode);
        etEmergencyContactNo = view.findViewById(R.id.etEmergencyContactNo);
        etUANPFNo = view.findViewById(R.id.etUANPFNo);
        etRemark = view.findViewById(R.id.etRemark);

        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);

        Txt_PCN = view.findViewById(R.id.Txt_PCN);
        Txt_BankName = view.findViewById(R.id.Txt_BankName);
        Txt_BB = view.findViewById(R.id.Txt_BB);
        Txt_BAN = view.findViewById(R.id.Txt_BAN);
        Txt_ifscC = view.findViewById(R.id.Txt_ifscC);
        Txt_EmCN = view.findViewById(R.id.Txt_EmCN);
        Txt_UanpfN = view.findViewById(R.id.Txt_UanpfN);
        Txt_remark = view.findViewById(R.id.Txt_remark);

        // Only a width of exactly 800 pixels enlarges the text, labels to 20 sp and edit fields to
        // 23 sp; every other width keeps the layout's sizes.
        if (DisplyaWidth == 800){
            tvSubmit.setTextSize(20);
            Txt_PCN.setTextSize(20);
            Txt_BankName.setTextSize(20);
            Txt_BB.setTextSize(20);
            Txt_BAN.setTextSize(20);
            Txt_ifscC.setTextSize(20);
            Txt_EmCN.setTextSize(20);
            Txt_UanpfN.setTextSize(20);
            Txt_remark.setTextSize(20);
            etPANNo.setTextSize(23);
            etBankName.setTextSize(23);
            etBankBranch.setTextSize(23);
            etBankAccountNo.setTextSize(23);
            etIFSCCode.setTextSize(23);
            etEmergencyContactNo.setTextSize(23);
            etUANPFNo.setTextSize(23);
            etRemark.setTextSize(23);

        }
    }

    @Override
    public void onClick(View v) {
        // Only tvSubmit is handled; clicks from any other view fall through the switch.
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Values are trimmed, so "  ABC  " is stored as "ABC" and a blank field is stored
                // as "".
                String strPANNo = etPANNo.getText().toString().trim();
                String strBankName = etBankName.getText().toString().trim();
                String strBankBranch = etBankBranch.getText().toString().trim();
                String strBankAccountNo = etBankAccountNo.getText().toString().trim();
                String strIFSCCode = etIFSCCode.getText().toString().trim();
                String strEmergencyContactNo = etEmergencyContactNo.getText().toString().trim();
                String strUANPFNo = etUANPFNo.getText().toString().trim();
                String strRemark = etRemark.getText().toString().trim();
                // The edits go into the host's model object itself, so the request below carries
                // the new values.
                listEmployeeProfileInfoModel.PANCardNo=strPANNo;
                listEmployeeProfileInfoModel.BankName=strBankName;
                listEmployeeProfileInfoModel.BankBranch=strBankBranch;
                listEmployeeProfileInfoModel.BankAccountNo=strBankAccountNo;
                listEmployeeProfileInfoModel.IFSCCode=strIFSCCode;
                listEmployeeProfileInfoModel.EmergencyContactNo=strEmergencyContactNo;
                listEmployeeProfileInfoModel.UANPFNo=strUANPFNo;
                listEmployeeProfileInfoModel.Remark=strRemark;

                ((Employee_Profiles)getActivity()).setCurrentItemViewPager(4);
                // Request code 25 must match the checks in CustomeBasicDetails, or the reply is
                // ignored.
                apiManager.UpdateEmployeeProfile(25, listEmployeeProfileInfoModel);
                break;

        }
    }

    /**
     * Success and failure callbacks for request code 25 are acted on; finish events are ignored.
     * A network or HTTP error shows the error dialog.
     */
    public class CustomeBasicDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int RequestCode,int HttpResponseCode,String Response) {
            // Replies for any other request code are dropped.
            if (RequestCode==25)
                UpdateEmployeeProfileResponseHandle(Response);
        }

        @Override
        public void onApiFailure(int RequestCode,int HttpResponseCode,String ErrorResponse) {
            if (RequestCode==25) {
                // The window animation is set through the attributes before show so it applies
                // when the dialog appears.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                // Concatenating with "" turns a null ErrorResponse into the text "null" rather
                // than throwing.
                Txt_Message.setText("" + ErrorResponse);
                // Here OK only dismisses the dialog, leaving the user on the form to try again.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        }

        @Override
        public void onApiFinish(int RequestCode,int HttpResponseCode,String FinishResponse) {
        }
    }

    private void UpdateEmployeeProfileResponseHandle(String strResponse) {
        try {
            String strJsonResult = "";
            // Expected shape, for example
            // {"Employee_Update_Profile_Via_AppResult":"[{\"Status\":\"SUCCESS\",\"StatusMsg\":\"Saved\"}]"}:
            // the value under the key is text holding a JSON array, and its first element becomes
            // a CommonResp.
            JSONObject jsonObject = new JSONObject(strResponse.toString());

            JSONArray jsonArray = null;
            strJsonResult = jsonObject.getString("Employee_Update_Profile_Via_AppResult");
            String strLoadResponse = "";
            strLoadResponse = "-" + strJsonResult.toString();

            Gson gson = new Gson();
            jsonArray = new JSONArray(strJsonResult.toString());
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // Status is compared without case, so "success" also counts; any other status shows
            // StatusMsg in the error dialog.
            if(commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                showSuccessMessage(""+commonResp.StatusMsg);
            }else{
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String strOtrErrorMSg = "";
                strOtrErrorMSg = commonResp.StatusMsg;

                Txt_Message.setText("" +strOtrErrorMSg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            // Malformed JSON, a missing key or an empty array throws before any dialog is shown,
            // so the user sees nothing and the error is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Same dialog as the error path but with the done icon; here OK closes the host activity
     * instead of only dismissing the dialog.
     */
    private void showSuccessMessage(String strMessage){
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog1.show();
        Txt_Message.setText(strMessage);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that RESULT_OK is what the launching activity
                // receives.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
}
