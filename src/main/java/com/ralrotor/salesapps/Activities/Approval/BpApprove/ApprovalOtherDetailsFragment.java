/*
 * Shows a business partner's other details read-only and lets the user approve or reject that
 * partner with a typed reason. The partner model comes from the host
 * ApprovalBusinessPartnerDetailActivity, and a delayed post copies its fields into the edit texts.
 * Approve and Reject both switch the host's pager to page 3 and send request id 110 through
 * ApiManager, with status "1" or "2". The reply goes through the inner listener to one response
 * handler. That handler reuses a single prebuilt dialog to show success, which closes the host
 * with RESULT_OK, or to show an error, which only dismisses the dialog.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalOtherDetailsFragment extends Fragment implements View.OnClickListener
{
    /**
     * Inflated root view; it is kept so the view exists for the life of the fragment.
     */
    View view;
    AppCompatEditText etEmployee;
    AppCompatEditText etEmailID, etDayOfVisit, etBusinessCapacity, etClassification, etCreditDays, etCreditLimit,
            etSiteLocation, etPANCardNo, etDLNo, etRemark;
    AppCompatSpinner spinnerDayOfVisit;
    ApiManager apiManager;
    AppCompatEditText etReason;
    TextView tvSubmit;
    BusiPartnerInfoModel busiPartnerInfoModel;
    RelativeLayout Rl_Approval, Rl_Reject;
    AppCompatTextView Txt_email, Txt_DOV, Txt_BC, Txt_CLF, Txt_CD, Txt_CL, Txt_SL, Txt_PCN, Txt_DLN;
    /**
     * Builder and dialog are created once in onCreateView and reused by both the success and the
     * error paths, so each path must reset the icon and message it needs before showing.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_BpApproval, Txt_BpReject;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    /**
     * Screen width in pixels, read in FindviewControls; only an exact value of 800 triggers the
     * larger text sizes.
     */
    Display display;
    int DisplyaWidth;

    /**
     * Attaches an empty Bundle, so there are no arguments to read; all data comes from the host
     * activity instead.
     */
    public static ApprovalOtherDetailsFragment newInstance()
    {
        ApprovalOtherDetailsFragment approvalOtherDetailsFragment = new ApprovalOtherDetailsFragment();
        Bundle args = new Bundle();
        approvalOtherDetailsFragment.setArguments(args);
        return approvalOtherDetailsFragment;
    }

    public ApprovalOtherDetailsFragment()
    {
        // Required empty public constructor
    }

    /**
     * Reads the reason text at click time; an empty reason is sent as an empty string, with no
     * check. The host cast throws if the fragment sits in any other activity, and the catch below
     * swallows that.
     */
    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
                // Status "1" marks approval; the reject branch below sends "2" for the same
                // partner and request id.
                case R.id.Rl_Approval:
                    String res = etReason.getText().toString();
                    ((ApprovalBusinessPartnerDetailActivity) getActivity()).setCurrentItemViewPager(3);
                    // Id 110 is the key the listener matches to send the reply to
                    // AcceptPendingBpResponseHandle.
                    apiManager.GetApprovalPendindBp(110, busiPartnerInfoModel, "1", res.toString());
                    break;

                case R.id.Rl_Reject:
                    String res1 = etReason.getText().toString();
                    ((ApprovalBusinessPartnerDetailActivity) getActivity()).setCurrentItemViewPager(3);
                    apiManager.GetApprovalPendindBp(110, busiPartnerInfoModel, "2", res1.toString());
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Routes both success and failure callbacks for id 110 to the same handler, so the handler,
     * not the callback, decides the outcome by reading Status. Other ids and onApiFinish are
     * ignored.
     */
    public class ApprovalPendingBp implements ApiManager.onApiListener
    {
        public ApprovalPendingBp() {}

        @Override
        public void onApiSuccess(int apiId, int responseCode, String response)
        {
            switch (apiId)
            {
                case 110:
                    AcceptPendingBpResponseHandle(response);
                    break;
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {}

        @Override
        public void onApiFailure(int apiId, int responseCode, String response)
        {
            switch (apiId)
            {
                case 110:
                    AcceptPendingBpResponseHandle(response);
                    break;
            }
        }
    }

    /**
     * Looks up every control and wires Approve/Reject clicks. It must run before the delayed
     * setOtherDetails, which writes into these fields. Any lookup or cast failure is caught, so
     * later null fields would fail quietly.
     */
    private void FindviewControls(View view)
    {
        try
        {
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
            etReason = (AppCompatEditText) view.findViewById(R.id.etReason);
            Rl_Approval = (RelativeLayout) view.findViewById(R.id.Rl_Approval);
            Rl_Reject = (RelativeLayout) view.findViewById(R.id.Rl_Reject);
            Txt_email = (AppCompatTextView) view.findViewById(R.id.Txt_email);
            Txt_DOV = (AppCompatTextView) view.findViewById(R.id.Txt_DOV);
            Txt_BC = (AppCompatTextView) view.findViewById(R.id.Txt_BC);
            Txt_CLF = (AppCompatTextView) view.findViewById(R.id.Txt_CLF);
            Txt_CD = (AppCompatTextView) view.findViewById(R.id.Txt_CD);
            Txt_CL = (AppCompatTextView) view.findViewById(R.id.Txt_CL);
            Txt_SL = (AppCompatTextView) view.findViewById(R.id.Txt_SL);
            Txt_PCN = (AppCompatTextView) view.findViewById(R.id.Txt_PCN);
            Txt_DLN = (AppCompatTextView) view.findViewById(R.id.Txt_DLN);
            Txt_BpApproval = (TextView) view.findViewById(R.id.Txt_BpApproval);
            Txt_BpReject = (TextView) view.findViewById(R.id.Txt_BpReject);

            Rl_Approval.setOnClickListener(this);
            Rl_Reject.setOnClickListener(this);

            // Enlarges labels to 20 and inputs to 23 only when the width is exactly 800 pixels; a
            // width of 799 or 801 keeps the layout defaults.
            if(DisplyaWidth==800)
            {
                Txt_email.setTextSize(20);
                Txt_DOV.setTextSize(20);
                Txt_BC.setTextSize(20);
                Txt_CLF.setTextSize(20);
                Txt_CD.setTextSize(20);
                Txt_CL.setTextSize(20);
                Txt_SL.setTextSize(20);
                Txt_PCN.setTextSize(20);
                Txt_DLN.setTextSize(20);

                Txt_BpApproval.setTextSize(20);
                Txt_BpReject.setTextSize(20);
                etEmailID.setTextSize(23);
                etDayOfVisit.setTextSize(23);
                etBusinessCapacity.setTextSize(23);
                etClassification.setTextSize(23);
                etCreditDays.setTextSize(23);
                etCreditLimit.setTextSize(23);
                etSiteLocation.setTextSize(23);
                etPANCardNo.setTextSize(23);
                etDLNo.setTextSize(23);
                etRemark.setTextSize(23);
                etReason.setTextSize(23);

            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Order matters: ApiManager and the partner model must exist before clicks can fire, and
        // the dialog views must be found before any response arrives.
        view = inflater.inflate(R.layout.fragment_approval_other_details, container, false);
        apiManager = new ApiManager(getActivity());
        // Casts the host activity without a try block, so a different host activity crashes here
        // rather than being swallowed.
        busiPartnerInfoModel = ((ApprovalBusinessPartnerDetailActivity) getActivity()).getBusiParterInfoModel();

        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because it becomes the dialog's content; the progress bar,
        // message, icon and buttons below are reused on every show.
        View view2 = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(view2);
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = view2.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) view2.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) view2.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) view2.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) view2.findViewById(R.id.Rl_AddMore);
        // The listener is set once here, so every request from this fragment reports back to
        // ApprovalPendingBp.
        apiManager.setListener(new ApprovalPendingBp());
        FindviewControls(view);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        // Fill the fields shortly after the view is created
        final Handler handler = new Handler();
        // The Handler is built on the thread running onCreateView, so the Runnable runs on that
        // looper 500 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOtherDetails();
            }
        }, 500);
    }

    /**
     * Copies each model field into its matching edit text. When Utils.isNotEmpty rejects a value,
     * the field is set to an empty string instead. A null model throws and is caught, leaving
     * every field blank.
     */
    private void setOtherDetails()
    {
        try
        {
            etEmailID.setText(Utils.isNotEmpty(busiPartnerInfoModel.EmailId) ? busiPartnerInfoModel.EmailId : "");
            etDayOfVisit.setText(Utils.isNotEmpty(busiPartnerInfoModel.DayOfVisit) ? busiPartnerInfoModel.DayOfVisit : "");
            etBusinessCapacity.setText(Utils.isNotEmpty(busiPartnerInfoModel.BusinessCapacity) ? busiPartnerInfoModel.BusinessCapacity : "");
            etClassification.setText(Utils.isNotEmpty(busiPartnerInfoModel.Classification) ? busiPartnerInfoModel.Classification : "");
            etCreditDays.setText(Utils.isNotEmpty(busiPartnerInfoModel.CreditDays) ? busiPartnerInfoModel.CreditDays : "");
            etCreditLimit.setText(Utils.isNotEmpty(busiPartnerInfoModel.CreditLimit) ? busiPartnerInfoModel.CreditLimit : "");
            etSiteLocation.setText(Utils.isNotEmpty(busiPartnerInfoModel.SiteLocation) ? busiPartnerInfoModel.SiteLocation : "");
            etPANCardNo.setText(Utils.isNotEmpty(busiPartnerInfoModel.PANCardNo) ? busiPartnerInfoModel.PANCardNo : "");
            etDLNo.setText(Utils.isNotEmpty(busiPartnerInfoModel.DLNo) ? busiPartnerInfoModel.DLNo : "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the result key as text, parses that text again as a JSON array and maps only element 0
     * to CommonResp. Example: {"...Result":"[{\"Status\":\"Success\",\"StatusMsg\":\"Done\"}]"}
     * gives Status "Success", which matches "SUCCESS" because case is ignored, so the success
     * dialog shows "Done". A missing key, bad JSON or an empty array throws before any dialog
     * appears and is only printed.
     */
    private void AcceptPendingBpResponseHandle(String lResponse)
    {
        try
        {
            String jSonString = new JSONObject(lResponse).getString("Employee_BusinessPartner_Approval_Rejection_By_ParentEmployeeIdResult");
            Gson gson = new Gson();
            JSONArray jsonArr = new JSONArray(jSonString);
            CommonResp resp = gson.fromJson(jsonArr.get(0).toString(), CommonResp.class);
            if (resp != null && resp.Status.equalsIgnoreCase("SUCCESS"))
            {
                String Msg = resp.StatusMsg;
                showSuccessMessage("" + Msg);
            }
            else
            {
                // Error path: hides the spinner, shows the error icon and the OK button, and keeps
                // the dialog open until OK is pressed, since outside taps are disabled.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);

                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog1.show();
                String Msg = resp.StatusMsg;
                // The message is set after show(); "" + Msg turns a null StatusMsg into the text
                // "null".
                Txt_Message.setText("" + Msg);

                // OK here only dismisses the dialog, leaving the user on the screen to try again.
                Rl_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Success path: it reuses the same dialog with the done icon. Pressing OK reports RESULT_OK
     * and finishes the host activity, so the caller learns that the approval or rejection went
     * through.
     */
    private void showSuccessMessage(String msg)
    {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog1.show();
        Txt_Message.setText(msg);
        Rl_Ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();

            }
        });
    }


}
