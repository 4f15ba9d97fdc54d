/*
 * Displays an employee's company details from a profile model supplied by the hosting
 * Employee_Profiles activity and lets the user edit them. On Next, the edits are copied into that
 * model and the activity is asked to show pager item 2. onCreateView fetches the model and builds
 * a progress dialog from its own layout, then calls initView. initView binds the widgets, fills
 * the edit fields through setContactDetails, wires the Next handler and enlarges text on
 * 800-pixel-wide displays. Each step prints and swallows its exceptions rather than failing the
 * fragment.
 */
package com.ralrotor.salesapps.Fragments;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.R;

public class EmployeeCompany_DetailsFragment extends Fragment {

    View view;
    RelativeLayout Rl_AddMore,Rl_Ok;
    TextView Txt_Message;

    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;

    TextView tvNext;
    AppCompatEditText etHQLocation, etParentPositioncode, etDivision, etDesignation, etDateofjoining, etDateofregistration,
            etLastdateofwork, etOfficialemailid, etDepartmentname,etPositioncode,etAssetsCode,etPrimaryVehicleDetail;

    /**
     * Public no-argument constructor that the fragment framework needs in order to re-create the
     * fragment.
     */
    public EmployeeCompany_DetailsFragment() {
    }
    /**
     * Attaches an empty arguments bundle, because the fragment takes all of its data from the host
     * activity.
     */
    public static EmployeeCompany_DetailsFragment newInstance() {
        EmployeeCompany_DetailsFragment fragment = new EmployeeCompany_DetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until onCreateView assigns it; both setContactDetails and the Next handler read it.
     */
    ListEmployeeProfileInfoModel listEmployeeProfileInfoModel;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Cached by setContactDetails; the Next handler writes these cached values back, so the
     * model's HQ fields keep what was loaded.
     */
    String hqCode, HqName;
    int DisplyaWidth;
    Display display;
AppCompatTextView  Txt_HL,Txt_Div,Txt_Dsg,Txt_Dn,Txt_DOJ,Txt_DOR,Txt_LDOW,Txt_OfEmail,Txt_PPC,Txt_PC,Txt_AC,Txt_PVD;

    private void initView( View view ) {
        // The default display's width in pixels, used only to decide whether the larger text sizes
        // below apply.
        display = getActivity().getWindowManager().getDefaultDisplay();

        DisplyaWidth = display.getWidth();

        etHQLocation = (AppCompatEditText) view.findViewById(R.id.etHQLocation);
        etParentPositioncode = (AppCompatEditText) view.findViewById(R.id.etParentPositioncode);
        etDivision = (AppCompatEditText)view.findViewById(R.id.etDivision);
        etDesignation = (AppCompatEditText)view.findViewById(R.id.etDesignation);
        etDateofjoining = (AppCompatEditText)view.findViewById(R.id.etDateofjoining);
        etDateofregistration = (AppCompatEditText)view.findViewById(R.id.etDateofregistration);
        etLastdateofwork = (AppCompatEditText) view.findViewById(R.id.etLastdateofwork);
        etOfficialemailid = (AppCompatEditText)view.findViewById(R.id.etOfficialemailid);
        etDepartmentname = (AppCompatEditText)view.findViewById(R.id.etDepartmentname);
        etPositioncode = (AppCompatEditText)view.findViewById(R.id.etPositioncode);
        etAssetsCode = (AppCompatEditText)view.findViewById(R.id.etAssetsCode);
        etPrimaryVehicleDetail = (AppCompatEditText)view.findViewById(R.id.etPrimaryVehicleDetail);
        tvNext = (TextView)view.findViewById(R.id.tvNext);

        // Must run after the edit fields above are bound, because it writes into them.
        setContactDetails();

        Txt_HL  =(AppCompatTextView) view.findViewById(R.id.Txt_HL);
        Txt_Div  =(AppCompatTextView) view.findViewById(R.id.Txt_Div);
        Txt_Dsg  =(AppCompatTextView) view.findViewById(R.id.Txt_Dsg);
        Txt_DOJ  =(AppCompatTextView) view.findViewById(R.id.Txt_DOJ);
        Txt_DOR  =(AppCompatTextView) view.findViewById(R.id.Txt_DOR);
        Txt_LDOW  =(AppCompatTextView) view.findViewById(R.id.Txt_LDOW);
        Txt_OfEmail  =(AppCompatTextView) view.findViewById(R.id.Txt_OfEmail);
        Txt_Dn  =(AppCompatTextView) view.findViewById(R.id.Txt_Dn);
        Txt_PPC  =(AppCompatTextView) view.findViewById(R.id.Txt_PPC);
        Txt_PC  =(AppCompatTextView) view.findViewById(R.id.Txt_PC);
        Txt_AC  =(AppCompatTextView) view.findViewById(R.id.Txt_AC);
        Txt_PVD  =(AppCompatTextView) view.findViewById(R.id.Txt_PVD);


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed before they are stored, so spaces typed around them never
                // reach the model; an empty field stores an empty string.
                try {
                     // The model fields for HQ location, assets code and parent position code are
                     // never written from the form.
                     String SDivision =  etDivision.getText().toString().trim();
                     String SDesignation =  etDesignation.getText().toString().trim();
                     String SDateofjoining =  etDateofjoining.getText().toString().trim();
                     String SDateofregistration =  etDateofregistration.getText().toString().trim();
                     String SLastdateofwork =  etLastdateofwork.getText().toString().trim();
                     String SOfficialemailid =  etOfficialemailid.getText().toString().trim();
                     String SDepartmentname =  etDepartmentname.getText().toString().trim();
                     String SPositioncode =  etPositioncode.getText().toString().trim();
                     String SPrimaryVehicleDetail =  etPrimaryVehicleDetail.getText().toString().trim();

                    listEmployeeProfileInfoModel.HqName = HqName;
                    listEmployeeProfileInfoModel.hqCode = hqCode;
                    listEmployeeProfileInfoModel.DivisionName = SDivision;
                    listEmployeeProfileInfoModel.DesignationName = SDesignation;
                    listEmployeeProfileInfoModel.DateOfJoining = SDateofjoining;
                    // The date-of-registration field feeds DateOfResignation, the same model field
                    // setContactDetails loaded it from.
                    listEmployeeProfileInfoModel.DateOfResignation = SDateofregistration;
                    listEmployeeProfileInfoModel.LastDateOfWork = SLastdateofwork;
                    listEmployeeProfileInfoModel.OfficialEmailId = SOfficialemailid;
                    listEmployeeProfileInfoModel.DepartmentName = SDepartmentname;
                    listEmployeeProfileInfoModel.PositionCode = SPositioncode;
                    listEmployeeProfileInfoModel.PrimaryVehicleDetail = SPrimaryVehicleDetail;


                    ((Employee_Profiles) getActivity()).setCurrentItemViewPager(2);

                }
                catch (Exception e){
                    // Any exception, such as a null model or a host that is not Employee_Profiles,
                    // is printed and the pager does not move; model fields assigned before the
                    // failure keep their new values.
                    e.printStackTrace();
                }
            }
        });

        // Only an exact width of 800 pixels applies these sizes. setTextSize takes scaled pixels,
        // so labels become 20sp and edit fields 23sp; every other width keeps the sizes from the
        // layout.
        if(DisplyaWidth  == 800){
            tvNext.setTextSize(20);

            Txt_HL.setTextSize(20);
            Txt_Div.setTextSize(20);
            Txt_Dsg.setTextSize(20);
            Txt_DOJ.setTextSize(20);
            Txt_DOR.setTextSize(20);
            Txt_LDOW.setTextSize(20);
            Txt_OfEmail.setTextSize(20);
            Txt_Dn.setTextSize(20);
            Txt_PPC.setTextSize(20);
            Txt_PC.setTextSize(20);
            Txt_AC.setTextSize(20);
            Txt_PVD.setTextSize(20);

            etHQLocation.setTextSize(23);
            etDivision.setTextSize(23);
            etDesignation.setTextSize(23);
            etDateofjoining.setTextSize(23);
            etDateofregistration.setTextSize(23);
            etLastdateofwork.setTextSize(23);
            etOfficialemailid.setTextSize(23);
            etDepartmentname.setTextSize(23);
            etParentPositioncode.setTextSize(23);
            etPositioncode.setTextSize(23);
            etAssetsCode.setTextSize(23);
            etPrimaryVehicleDetail.setTextSize(23);
        }
    }

    /**
     * A null model makes the first read throw, so the exception is printed and every field keeps
     * its layout text. A failure partway through leaves the earlier fields filled and the later
     * ones untouched.
     */
    private void setContactDetails() {
        try {
            hqCode = listEmployeeProfileInfoModel.hqCode;
            HqName = listEmployeeProfileInfoModel.HqName;
            // Joins code and name with a hyphen, for example 12 and North give 12-North; the Next
            // handler saves the cached values, not this combined text.
            etHQLocation.setText(hqCode + "-" + HqName);
            // Falls back to an empty string when Utils.isNotEmpty rejects the model value, so the
            // field is overwritten either way.
            etDivision.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.DivisionName)? listEmployeeProfileInfoModel.DivisionName:"");
            etDesignation.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.DesignationName)? listEmployeeProfileInfoModel.DesignationName:"");
            etDateofjoining.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.DateOfJoining)? listEmployeeProfileInfoModel.DateOfJoining:"");
            etDateofregistration.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.DateOfResignation)? listEmployeeProfileInfoModel.DateOfResignation:"");
            etLastdateofwork.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.LastDateOfWork)? listEmployeeProfileInfoModel.LastDateOfWork:"");
            etOfficialemailid.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.OfficialEmailId)? listEmployeeProfileInfoModel.OfficialEmailId:"");
            etDepartmentname.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.DepartmentName)? listEmployeeProfileInfoModel.DepartmentName:"");
            etPositioncode.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.PositionCode)? listEmployeeProfileInfoModel.PositionCode:"");
            String DeviceName= listEmployeeProfileInfoModel.DeviceName;
            String DeviceID= listEmployeeProfileInfoModel.DeviceID;
            // Joined the same way, for example Tab and 7 give Tab-7; the Next handler does not
            // read this field.
            etAssetsCode.setText(DeviceName+"-"+DeviceID);

            etPrimaryVehicleDetail.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.PrimaryVehicleDetail)? listEmployeeProfileInfoModel.PrimaryVehicleDetail:"");
            String ParentEmployeeCode= listEmployeeProfileInfoModel.ParentEmployeeCode;
            String ParentEmployeeFirstName= listEmployeeProfileInfoModel.ParentEmployeeFirstName;
            // Shows the parent code followed by the first name in parentheses, for example E01 and
            // Sam give E01 (Sam).
            etParentPositioncode.setText(ParentEmployeeCode+" ("+ParentEmployeeFirstName+")");

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_employee_company_details, container, false);
        try {
            // Any host other than Employee_Profiles makes this cast throw. The catch prints it,
            // and the view is returned without its fields filled or the Next handler attached.
            listEmployeeProfileInfoModel = ((Employee_Profiles)getActivity()).getListEmployeeProfileInfoModel();
            AlertDialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater2 = getLayoutInflater();
            View DialogView = inflater2.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(DialogView);
            alertDialog1 = AlertDialogBuilder.create();

            // These widgets are looked up in the separately inflated dialog layout, not in the
            // fragment's own view.
            Pro_Progress = (ProgressBar) DialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) DialogView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) DialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) DialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) DialogView.findViewById(R.id.Rl_AddMore);

            // Runs last, after the model is assigned, because setContactDetails inside initView
            // reads it.
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


}
