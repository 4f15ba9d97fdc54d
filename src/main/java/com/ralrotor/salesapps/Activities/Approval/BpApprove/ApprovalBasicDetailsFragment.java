/*
 * Shows a business partner's basic details on the first page of the approval detail pager.
 * onCreateView gets the shared BusiPartnerInfoModel from the host
 * ApprovalBusinessPartnerDetailActivity, builds a progress dialog from R.layout.progressdialog,
 * looks up the fields and enlarges their text on 800-pixel-wide displays, then fills the fields
 * from the model. Tapping Next asks the activity to move the pager to index 1, the contact page.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

import android.os.Bundle;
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

import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ApprovalBasicDetailsFragment extends Fragment implements View.OnClickListener {

    View view;
    Display display;
    int DisplyaWidth;
    ApiManager apiManager;
    TextView tvNext;
    AppCompatEditText etCode, etFName, etMName, etLName, etRegiDate, etSchemeOpted,
            etBusinessName,etSchemeOpted1;
    AppCompatTextView Txt_CusType, Txt_Code, Txt_BName, Txt_Fname, Txt_Mname, Txt_Lname,
            Txt_SchOp, Txt_Regdate;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    AppCompatEditText etCustType;
    /**
     * Both start as "" and are replaced in setBasicDetails with the model's customer type values,
     * or "" when the model value fails Utils.isNotEmpty.
     */
    String selectedCustTypeID = "", selectedCustTypeName = "";
    AppCompatSpinner spinnerSchemeOpted;
    SimpleDateFormat sdf;
    BusiPartnerInfoModel busiPartnerInfoModel;


    /**
     * The attached Bundle is empty, so the fragment takes no arguments; all displayed data comes
     * from the host activity's model in onCreateView.
     */
    public static ApprovalBasicDetailsFragment newInstance() {
        ApprovalBasicDetailsFragment createBusiPartnerFirstTabFragment = new ApprovalBasicDetailsFragment();
        Bundle args = new Bundle();
        createBusiPartnerFirstTabFragment.setArguments(args);
        return createBusiPartnerFirstTabFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only tvNext has this fragment as its click listener, so the tvNext case is the only
            // one reached.
            switch (view.getId()) {
                case R.id.tvNext:
                    // The trimmed field texts are read into locals before the pager is advanced to
                    // index 1 through the host activity.
                    String customerType = etCustType.getText().toString().trim();
                    String code = etCode.getText().toString().trim();
                    String businessName = etBusinessName.getText().toString().trim();
                    String fName = etFName.getText().toString().trim();
                    String mName = etMName.getText().toString().trim();
                    String lName = etLName.getText().toString().trim();
                    String registrationDate = etRegiDate.getText().toString().trim();
                    String schemeOpted = etSchemeOpted.getText().toString().trim();
                    ((ApprovalBusinessPartnerDetailActivity)getActivity()).setCurrentItemViewPager(1);

                    break;

            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException when the host is not
            // ApprovalBusinessPartnerDetailActivity, is printed and the click has no further
            // effect.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_apporval_basic_details, container, false);
        // The cast requires the host to be ApprovalBusinessPartnerDetailActivity. The getter
        // returns that activity's own model instance, so this page shows whatever the activity
        // copied in from its intent.
        busiPartnerInfoModel = ((ApprovalBusinessPartnerDetailActivity) getActivity()).getBusiParterInfoModel();
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        apiManager = new ApiManager(getActivity());
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The dialog view is inflated with a null parent because an AlertDialog, not this
        // fragment's container, becomes its parent.
        final View AlertPopView = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(AlertPopView);
        alertDialog1 = AlertDialogBuilder.create();

        Pro_Progress = (ProgressBar) AlertPopView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) AlertPopView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) AlertPopView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) AlertPopView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) AlertPopView.findViewById(R.id.Rl_AddMore);
        // FindviewControls must run before initView, because setBasicDetails writes into the edit
        // texts that FindviewControls looks up.
        FindviewControls(view);
        initView(view);
        return view;
    }

    private void FindviewControls(View view) {
        display = getActivity().getWindowManager().getDefaultDisplay();
        // The width is in pixels, and only an exact match of 800 below changes the text sizes.
        DisplyaWidth = display.getWidth();
        //init
        etCode = (AppCompatEditText) view.findViewById(R.id.etCode);
        etFName = (AppCompatEditText) view.findViewById(R.id.etFName);
        etMName = (AppCompatEditText) view.findViewById(R.id.etMName);
        etLName = (AppCompatEditText) view.findViewById(R.id.etLName);
        etCustType = (AppCompatEditText) view.findViewById(R.id.etCustType);
        etRegiDate = (AppCompatEditText) view.findViewById(R.id.etRegiDate);
        etSchemeOpted = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted);
        etSchemeOpted1 = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted1);
        etBusinessName = (AppCompatEditText) view.findViewById(R.id.etBusinessName);
        Txt_CusType= (AppCompatTextView)view.findViewById(R.id.Txt_CusType);
        Txt_Code=(AppCompatTextView)view.findViewById(R.id.Txt_Code);
        Txt_BName=(AppCompatTextView)view.findViewById(R.id.Txt_BName);
        Txt_Fname=(AppCompatTextView)view.findViewById(R.id.Txt_Fname);
        Txt_Mname=(AppCompatTextView)view.findViewById(R.id.Txt_Mname);
        Txt_Lname=(AppCompatTextView)view.findViewById(R.id.Txt_Lname);
        Txt_Regdate=(AppCompatTextView)view.findViewById(R.id.Txt_Regdate);
        Txt_SchOp=(AppCompatTextView)view.findViewById(R.id.Txt_SchOp);

        //onclick
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);

        // On an 800-pixel-wide display the labels get 20 sp and the fields get 23 sp. tvNext is
        // set twice and ends at 23. Any other width keeps the sizes from the layout.
        if (DisplyaWidth == 800) {
            tvNext.setTextSize(20);
            Txt_CusType.setTextSize(20);
            Txt_Code.setTextSize(20);
            Txt_BName.setTextSize(20);
            Txt_Fname.setTextSize(20);
            Txt_Mname.setTextSize(20);
            Txt_Lname.setTextSize(20);
            Txt_Regdate.setTextSize(20);
            Txt_SchOp.setTextSize(20);
            etCustType.setTextSize(23);
            etCode.setTextSize(23);
            etBusinessName.setTextSize(23);
            etFName.setTextSize(23);
            etMName.setTextSize(23);
            etLName.setTextSize(23);
            etRegiDate.setTextSize(23);
            etSchemeOpted1.setTextSize(23);
            etSchemeOpted.setTextSize(23);
            tvNext.setTextSize(23);

        }
    }

    private void initView(View view) {
        setBasicDetails();
    }

    /**
     * Each field gets its model value when Utils.isNotEmpty accepts it, and "" otherwise. If the
     * model is null, the first access throws, the catch below prints it, and every field keeps its
     * layout text.
     */
    private void setBasicDetails() {
        try {
            // The ID is kept in selectedCustTypeID, but only the name is written to a field.
            selectedCustTypeID = Utils.isNotEmpty(busiPartnerInfoModel.CustTypeID) ?
                    busiPartnerInfoModel.CustTypeID : "";
            selectedCustTypeName = Utils.isNotEmpty(busiPartnerInfoModel.CustTypeName) ?
                    busiPartnerInfoModel.CustTypeName : "";
            etCustType.setText(Utils.isNotEmpty(selectedCustTypeName) ? selectedCustTypeName : "");
            etCode.setText(Utils.isNotEmpty(busiPartnerInfoModel.Code) ? busiPartnerInfoModel.Code : "");
            etBusinessName.setText(Utils.isNotEmpty(busiPartnerInfoModel.BusinessName) ? busiPartnerInfoModel.BusinessName : "");
            etFName.setText(Utils.isNotEmpty(busiPartnerInfoModel.FName) ? busiPartnerInfoModel.FName : "");
            etMName.setText(Utils.isNotEmpty(busiPartnerInfoModel.MName) ? busiPartnerInfoModel.MName : "");
            etLName.setText(Utils.isNotEmpty(busiPartnerInfoModel.LName) ? busiPartnerInfoModel.LName : "");
            // The emptiness check runs before replace(), so a null RegistrationDate shows as "".
            // Dashes become slashes
            // to match the dd/MM/yyyy pattern in sdf, e.g. "12-05-2020" shows as "12/05/2020".
            etRegiDate.setText(Utils.isNotEmpty(busiPartnerInfoModel.RegistrationDate) ? busiPartnerInfoModel.RegistrationDate.replace("-", "/") : "");
            // etSchemeOpted1 is not filled here, only resized in FindviewControls.
            etSchemeOpted.setText(Utils.isNotEmpty(busiPartnerInfoModel.SchemeOpted) ? busiPartnerInfoModel.SchemeOpted : "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
