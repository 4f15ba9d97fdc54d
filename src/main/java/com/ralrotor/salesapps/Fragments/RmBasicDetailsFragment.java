package com.ralrotor.salesapps.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Adapter.BOFSchemeTypeAdapter;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.RmBusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.SchemeTypeNameResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmBasicDetailsFragment extends Fragment implements View.OnClickListener {


    /**
     * Spinner choices for the scheme-opted field. Index 0 is "Yes" and index 1 is "No";
     * setBasicDetails matches the saved value against these to choose the spinner position.
     */
    String[] SchemeOpted = {"Yes", "No"};
    Display display;
    AppCompatTextView Txt_CusType, Txt_SchemeType, Txt_code, Txt_BName, Txt_Fname, Txt_MName,
            Txt_LName, Txt_RD, Txt_SchOp, Txt_Bm,Txt_Patch;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg, Img_RegiDate;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView Txt_Message;
    /**
     * Screen size in pixels, read in FindviewControls; a width of exactly 800 enlarges the text of
     * labels, inputs and dialog titles.
     */
    int DisplyaHeight, DisplyaWidth;
    AlertDialog alertDialog1;
    AlertDialog.Builder AlertDialogBuilder;
    LinearLayout LL_SchemeTypeName, LL_MainBmLayout;
    View view;
    SimpleDateFormat sdf;
    TextView tvNext;
    boolean isUpdate;
    int OptedScheme = -1;
    RmBusiPartnerInfoModel busiPartnerInfoModel;
    /**
     * Current picks from the list dialogs. patchID starts at "0", which is what Next saves as
     * TerritoryMarketDetailId when no patch is picked or matched.
     */
    String selectedCustTypeID = "", selectedschemeTypeID = "", patchID = "0";
    String selectedCustTypeName = "", selectedschemeTypeName = "";
    int selectedCustTypePos = -1, selectedschemeTypePos = -1;
    /**
     * The BM employee ID and name come from the host activity; the ID is saved as BmEmployeeId and
     * the name is shown in etBm.
     */
    String selectedBpPendingID = "", patchName = "", selectedBpPendingName = "";
    int patchPos = -1;
    ApiManager apiManager;
    AppCompatEditText etCode, etFName, etMName, etLName, etCustType, etRegiDate, etSchemeOpted,
            etSchemeOpted1, etBusinessName, etBm, etSchemeType,etPatch;
    AppCompatSpinner spinnerSchemeOpted;

    CustomerTypeAdapter adptCustType;
    BOFSchemeTypeAdapter schemeTypeAdapter;
    CustomerTypeResp customerTypeResp;
    SchemeTypeNameResp schemeTypeNameResp;
    TourPlanPatchAdapter tourPlan_patchAdapter;


    PatchResp patchResp;
    public RmBasicDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty arguments bundle. All of its inputs come from the host
     * activity, not from arguments.
     */
    public static RmBasicDetailsFragment newInstance() {
        RmBasicDetailsFragment fragment = new RmBasicDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.etCustType:
                    if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null &&
                            customerTypeResp.listCustomerTypeInfo.size() > 0) {
                        showListViewDialog("Select Customer Type", etCustType, 1);
                    }
                    break;
                case R.id.etSchemeType:
                    if (schemeTypeNameResp != null && schemeTypeNameResp.listSchemeTypeNameInfo != null &&
                            schemeTypeNameResp.listSchemeTypeNameInfo.size() > 0) {

                        showBOFSchemesDialog("Select Scheme Type", etSchemeType, 1);
                    }
                    break;
                case R.id.etRegiDate:
                    showRegistrationDatePickerDialog();
                    break;
                case R.id.Img_RegiDate:
                    showRegistrationDatePickerDialog();
                    break;
                case R.id.etSchemeOpted:
                    // The EditText stands in front of the hidden spinner. Clicking it opens the
                    // spinner, whose selection listener in initView writes the choice back into
                    // etSchemeOpted.
                    spinnerSchemeOpted.performClick();
                    break;
                case R.id.tvNext:
                    /* Basic details */
                    String Code = etCode.getText().toString().trim();
                    String FristName = etFName.getText().toString().trim();
                    String MiddleName = etMName.getText().toString().trim();
                    String LastName = etLName.getText().toString().trim();
                    String CustType = etCustType.getText().toString().trim();
                    // Despite the local name, this holds the customer type ID.
                    // GenerateBusiPartnerCodeResponseHandle sets that ID to "1" after every code
                    // response.
                    String CompanyName = selectedCustTypeID;
                    // Dashes become slashes, so a date typed or stored as day-month-year with
                    // dashes is saved in the same dd/MM/yyyy shape that sdf uses.
                    String RegiDate = etRegiDate.getText().toString().trim().replace("-", "/");
                    String SchemeOpted = etSchemeOpted.getText().toString().trim();
                    String PartnerName = etBusinessName.getText().toString().trim();
                    // This is "0" whenever the spinner was last set to "No", because the spinner
                    // listener sets selectedschemeTypeID to "0".
                    String schemeType = selectedschemeTypeID;
                    String sST = etSchemeType.getText().toString().trim();
                    if (Utils.isEmpty(CustType)) {
                        etCustType.setError("Select Customer Type!");
                    } else if (Utils.isEmpty(PartnerName)) {
                        etBusinessName.setError("Enter your business name!");
                    } else if (Utils.isEmpty(FristName)) {
                        etFName.setError("Enter your first name!");
                    } else if (Utils.isEmpty(LastName)) {
                        etLName.setError("Enter your Last name!");
                    } else {
                        // The values are written into the model object that initializeVariable got
                        // from the host activity, so later pages read them from there instead of
                        // from this fragment.
                        busiPartnerInfoModel.Code = Code;
                        busiPartnerInfoModel.FName = FristName;
                        busiPartnerInfoModel.MName = MiddleName;
                        busiPartnerInfoModel.LName = LastName;
                        busiPartnerInfoModel.CustTypeID = CompanyName;
                        busiPartnerInfoModel.CustTypeName = CustType;
                        busiPartnerInfoModel.RegistrationDate = RegiDate;
                        busiPartnerInfoModel.SchemeOpted = SchemeOpted;
                        busiPartnerInfoModel.BusinessName = PartnerName;
                        busiPartnerInfoModel.BmEmployeeId = selectedBpPendingID;
                        busiPartnerInfoModel.SchemeId = schemeType;
                        busiPartnerInfoModel.TerritoryMarketDetailId = patchID;
                        ((Rm_CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(1);
                    }
                    break;
                case R.id.etPatch:
                    if (patchResp != null && patchResp.listPatchInfo != null &&
                            patchResp.listPatchInfo.size() > 0) {
                        showListViewDialog("Select Patch Name", etPatch,3);
                    }

                    break;
                default:
                    break;

            }
        } catch (Exception e) {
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_basic_details_byrm, container, false);
        initializeVariable();
        // Request ids 8 and 170 must match the branches in CustomeBasicDetails.onApiSuccess, or
        // the responses are dropped.
        apiManager.GetCustomerType(8);
        apiManager.GetBMSchemeTypeName(170);
        return view;

    }

    private void initializeVariable() {
        // Reads the mode, the model and the BM identity from the host first. Later steps rely on
        // them: FindviewControls shows the BM name and sends ParentEmployeeId, and initView
        // chooses between setBasicDetails and code generation based on isUpdate.
        busiPartnerInfoModel = ((Rm_CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
        isUpdate = ((Rm_CreateBusinessPartnerActivity) getActivity()).isUpdate();
        selectedBpPendingID = ((Rm_CreateBusinessPartnerActivity) getActivity()).BmEmpId();
        selectedBpPendingName = ((Rm_CreateBusinessPartnerActivity) getActivity()).BmEmpName();
        // One dd/MM/yyyy format, fixed to English, both fills the registration date field and
        // parses it back for the date picker; the two must stay identical for parsing to succeed.
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        apiManager = new ApiManager(getActivity());
        // The listener is set before any request is sent, so no response arrives unhandled.
        apiManager.setListener(new CustomeBasicDetails());
        // Builds a progress/message dialog from R.layout.progressdialog and keeps references to
        // its views; this fragment does not show it.
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        View AlertView = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(AlertView);
        alertDialog1 = AlertDialogBuilder.create();

        Pro_Progress = (ProgressBar) AlertView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) AlertView.findViewById(R.id.Txt_Message);

        Img_ErrorMsg = (ImageView) AlertView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) AlertView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) AlertView.findViewById(R.id.Rl_AddMore);
        // The order is required: initView uses etRegiDate, etSchemeOpted and LL_SchemeTypeName,
        // which FindviewControls finds first.
        FindviewControls(view);
        initView(view);


    }

    private void FindviewControls(View view) {
        // The patch adapter is created here, before the patch request below, so
        // GetPatchNameResponseHandle always has an adapter to fill.
        tourPlan_patchAdapter = new TourPlanPatchAdapter(getActivity());
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        DisplyaHeight = display.getHeight();
        etCode = (AppCompatEditText) view.findViewById(R.id.etCode);
        etFName = (AppCompatEditText) view.findViewById(R.id.etFName);
        etMName = (AppCompatEditText) view.findViewById(R.id.etMName);
        etLName = (AppCompatEditText) view.findViewById(R.id.etLName);
        etCustType = (AppCompatEditText) view.findViewById(R.id.etCustType);
        etRegiDate = (AppCompatEditText) view.findViewById(R.id.etRegiDate);
        Img_RegiDate = (ImageView) view.findViewById(R.id.Img_RegiDate);
        etSchemeOpted = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted);
        etSchemeOpted1 = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted1);
        etBusinessName = (AppCompatEditText) view.findViewById(R.id.etBusinessName);
        LL_MainBmLayout = (LinearLayout) view.findViewById(R.id.LL_MainBmLayout);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        etBm = (AppCompatEditText) view.findViewById(R.id.etBm);
        etSchemeType = (AppCompatEditText) view.findViewById(R.id.etSchemeType);
        Txt_SchemeType = (AppCompatTextView) view.findViewById(R.id.Txt_SchemeType);
        LL_SchemeTypeName = (LinearLayout) view.findViewById(R.id.LL_SchemeTypeName);
        Txt_Patch = (AppCompatTextView)view.findViewById(R.id.Txt_Patch);
        etPatch   = (AppCompatEditText)view.findViewById(R.id.etPatch);

        etBm.setText(selectedBpPendingName);
        // The customer type is fixed to "Retailer" and cannot be focused or clicked; it still
        // passes the Next check because the text is never empty.
        etCustType.setFocusable(false);
        etCustType.setClickable(false);
        etCustType.setText("Retailer");

        etSchemeType.setOnClickListener(this);
        etRegiDate.setOnClickListener(this);
        Img_RegiDate.setOnClickListener(this);
        etSchemeOpted.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        Txt_Bm = (AppCompatTextView) view.findViewById(R.id.Txt_Bm);
        Txt_CusType = (AppCompatTextView) view.findViewById(R.id.Txt_CusType);
        Txt_code = (AppCompatTextView) view.findViewById(R.id.Txt_code);
        Txt_BName = (AppCompatTextView) view.findViewById(R.id.Txt_BName);
        Txt_Fname = (AppCompatTextView) view.findViewById(R.id.Txt_Fname);
        Txt_MName = (AppCompatTextView) view.findViewById(R.id.Txt_MName);
        Txt_LName = (AppCompatTextView) view.findViewById(R.id.Txt_LName);
        Txt_RD = (AppCompatTextView) view.findViewById(R.id.Txt_RD);
        Txt_SchOp = (AppCompatTextView) view.findViewById(R.id.Txt_SchOp);
        // Only an exact width of 800 pixels matches; labels and the Next button go to size 20 and
        // input fields to size 23.
        if (DisplyaWidth == 800) {
            Txt_Bm.setTextSize(20);
            Txt_CusType.setTextSize(20);
            Txt_code.setTextSize(20);
            Txt_BName.setTextSize(20);
            tvNext.setTextSize(20);
            Txt_Fname.setTextSize(20);
            Txt_MName.setTextSize(20);
            Txt_LName.setTextSize(20);
            Txt_RD.setTextSize(20);
            Txt_SchOp.setTextSize(20);
            Txt_SchemeType.setTextSize(20);
            Txt_Patch.setTextSize(20);
            etBm.setTextSize(23);
            etCustType.setTextSize(23);
            etCode.setTextSize(23);
            etBusinessName.setTextSize(23);
            etFName.setTextSize(23);
            etMName.setTextSize(23);
            etLName.setTextSize(23);
            etRegiDate.setTextSize(23);
            etSchemeOpted.setTextSize(23);
            etSchemeType.setTextSize(23);
            etPatch.setTextSize(23);
        }
        // Request 161 loads the patches for the model's ParentEmployeeId. Its handler also
        // preselects the patch already stored in the model.
        apiManager.GetPatchName(161, busiPartnerInfoModel.ParentEmployeeId);
        etPatch.setOnClickListener(this);
    }

    /*Registration Date*/
    private void showRegistrationDatePickerDialog() {
        try {
            Calendar cal = Calendar.getInstance();
            // Opens the picker on the date currently in the field after swapping dashes for
            // slashes. If the text does not parse as dd/MM/yyyy, the ParseException is caught and
            // no picker appears.
            cal.setTime(sdf.parse(etRegiDate.getText().toString().replace("-", "/")));
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker locView, int year, int month, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // DatePicker's month is zero-based, like Calendar's, so it is passed through
                    // unchanged. The picked day is formatted back with sdf into the field.
                    newDate.set(year, month, dayOfMonth);
                    String date = sdf.format(newDate.getTime());
                    etRegiDate.setText("" + date);
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        spinnerSchemeOpted = (AppCompatSpinner) view.findViewById(R.id.spinnerSchemeOpted);
        spinnerSchemeOpted.setAdapter(new SpinnerStringAdapter(getActivity(), R.layout.list_item_search_alert_dailog,SchemeOpted));
        // The spinner starts on "Yes", which keeps the scheme type row visible until "No" is
        // chosen.
        spinnerSchemeOpted.setSelection(0);
        schemeTypeAdapter = new BOFSchemeTypeAdapter(getActivity());
        adptCustType = new CustomerTypeAdapter(getActivity());
        // Today's date is filled in first. In update mode setBasicDetails then replaces it with
        // the stored registration date.
        setCurrentDateInRegistration();
        if (isUpdate) {
            setBasicDetails();
        } else {
            // In create mode the partner code is requested with customer type ID "1" and name
            // "Retailer", matching the fixed text in etCustType.
            apiManager.GenerateBusiPartnerCode(33, "1", "Retailer");

        }
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    etSchemeOpted.setText("" + spinnerSchemeOpted.getSelectedItem());
                    String spinnerSch = "" + spinnerSchemeOpted.getSelectedItem();
                    // "No" hides the scheme type row and sets the scheme ID to "0". Choosing "Yes"
                    // afterwards shows the row again but leaves the ID at "0" until a scheme is
                    // picked.
                    if (spinnerSch.toString().equalsIgnoreCase("NO")) {
                        LL_SchemeTypeName.setVisibility(View.GONE);
                        selectedschemeTypeID="0";
                    }else {
                        LL_SchemeTypeName.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setBasicDetails() {
        // Fills the form from the model in update mode. Empty model values become blank fields.
        // The customer type and scheme type IDs and names are also copied into fields, so Next
        // saves them unchanged unless a new pick is made.
        try {
            etCode.setText(Utils.isNotEmpty(busiPartnerInfoModel.Code) ? busiPartnerInfoModel.Code : "");
            etFName.setText(Utils.isNotEmpty(busiPartnerInfoModel.FName) ? busiPartnerInfoModel.FName : "");
            etMName.setText(Utils.isNotEmpty(busiPartnerInfoModel.MName) ? busiPartnerInfoModel.MName : "");
            etLName.setText(Utils.isNotEmpty(busiPartnerInfoModel.LName) ? busiPartnerInfoModel.LName : "");
            selectedCustTypeID = Utils.isNotEmpty(busiPartnerInfoModel.CustTypeID) ? busiPartnerInfoModel.CustTypeID : "";
            selectedCustTypeName = Utils.isNotEmpty(busiPartnerInfoModel.CustTypeName) ? busiPartnerInfoModel.CustTypeName : "";
            etCustType.setText(Utils.isNotEmpty(selectedCustTypeName) ? selectedCustTypeName : "");
            etRegiDate.setText(busiPartnerInfoModel.RegistrationDate);
            selectedschemeTypeID = Utils.isNotEmpty(busiPartnerInfoModel.SchemeId) ? busiPartnerInfoModel.SchemeId : "";
            selectedschemeTypeName = Utils.isNotEmpty(busiPartnerInfoModel.SchemeName) ? busiPartnerInfoModel.SchemeName : "";
            etSchemeType.setText(Utils.isNotEmpty(selectedschemeTypeName) ? selectedschemeTypeName : "");
            etBm.setText(selectedBpPendingName );
            etSchemeOpted.setText(Utils.isNotEmpty(busiPartnerInfoModel.SchemeOpted) ? busiPartnerInfoModel.SchemeOpted : "");
            // A saved value other than Yes or No leaves the spinner where it is. A null
            // SchemeOpted throws here, the catch below takes over, and the business name line is
            // skipped.
            if (busiPartnerInfoModel.SchemeOpted.equalsIgnoreCase(SchemeOpted[0])) {
                spinnerSchemeOpted.setSelection(0);
            } else if (busiPartnerInfoModel.SchemeOpted.equalsIgnoreCase(SchemeOpted[1])) {
                spinnerSchemeOpted.setSelection(1);
            }
            etBusinessName.setText(Utils.isNotEmpty(busiPartnerInfoModel.BusinessName) ? busiPartnerInfoModel.BusinessName : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCurrentDateInRegistration() {
        Calendar newDate = Calendar.getInstance();
        String date = sdf.format(newDate.getTime());
        etRegiDate.setText("" + date);
    }

    private void setSelectedItem(EditText edtText, String itemName) {
        edtText.setText("" + itemName);
    }


    /**
     * Opens the scheme list dialog that has a search box, a save icon and a close icon. Only type
     * 1 attaches schemeTypeAdapter to the list.
     */
    private void showBOFSchemesDialog(String gStrTitle, AppCompatEditText appCompatEditText, int type) {
        try {
            View viewSearch = getLayoutInflater().inflate(R.layout.view_bof_scheme_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(viewSearch);
            final AlertDialog alertDialog2 = builder.show();
            EditText edtTxt = (EditText) viewSearch.findViewById(R.id.etSearch);
            ListView listViewBOF = (ListView) viewSearch.findViewById(R.id.lvBOFList);
            TextView tvTitle = (TextView) viewSearch.findViewById(R.id.tvTitle);
            ImageView ivSave = (ImageView) viewSearch.findViewById(R.id.Img_Save);
            ImageView ivClose = (ImageView) viewSearch.findViewById(R.id.ivClose);
            tvTitle.setText(gStrTitle);
            if (DisplyaWidth == 800) {
                tvTitle.setTextSize(20);
            }
            if (type == 1) {
                listViewBOF.setAdapter(schemeTypeAdapter);
            }
            edtTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Filtering runs only while a network connection is reported. Each keystroke
                    // passes the full scheme list from the last response, and the adapter filters
                    // that list by the query.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        int pos = type;
                        if (pos == 1) {
                            schemeTypeAdapter.filter(charSequence.toString(), (ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save copies the scheme from the adapter's selection lists in Constants; if
                    // none is picked, the current choice is kept and the dialog just closes.
                    if (!Constants.selectedSchemeTypeName.isEmpty()) {
                        selectedschemeTypeID = Constants.selectedDivisionId.get(0);
                        selectedschemeTypeName = Constants.selectedSchemeTypeName.get(0);
                        setSelectedItem(appCompatEditText, selectedschemeTypeName);
                    }
                    alertDialog2.dismiss();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog2.dismiss();
                }
            });
            // This listener is created but never attached to listViewBOF; the scheme is chosen
            // through the Constants selection lists read by the save icon.
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable list dialog; type 1 customer types, 2 scheme types, 3 patches.
     **/
    private void showListViewDialog(String gStrTitle, AppCompatEditText editText, int type) {
        // Each call inflates a new dialog and adds new listeners; the adapters themselves are
        // shared fields, so a filter left by an earlier search carries over until the text changes
        // again.
        View viewSearch = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewSearch);
        final AlertDialog alertDialog2 = builder.show();
        final EditText edtTxt = (EditText) viewSearch.findViewById(R.id.etSearch);
        ListView listView = (ListView) viewSearch.findViewById(R.id.listView);
        TextView tvTitle = (TextView) viewSearch.findViewById(R.id.tvTitle);
        tvTitle.setText(gStrTitle);
        if (type == 1) { // to show Customer Type
            listView.setAdapter(adptCustType);
        } else if (type == 2) {                                 // to show Scheme Type
            listView.setAdapter(schemeTypeAdapter);
        }else if (type == 3) {
            listView.setAdapter(tourPlan_patchAdapter);
        }
        edtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the complete list from the stored response, not the
                // adapter's current contents, so the adapter always filters from the full source
                // list.
                if (type == 1) {
                    adptCustType.filter(s.toString(), (ArrayList) customerTypeResp.listCustomerTypeInfo);
                } else if (type == 2) {
                    schemeTypeAdapter.filter(s.toString(), (ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);
                }else if (type == 3) {
                    tourPlan_patchAdapter.filter(s.toString(), (ArrayList) patchResp.listPatchInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (type == 1) {   // to show Customer Type
                    // getItem reads the adapter's current, possibly filtered list, so position
                    // counts rows as shown. With the query "ret" and two matches, position 1 is
                    // the second match, not the second row of the full list.
                    selectedCustTypePos = position;
                    selectedCustTypeID = adptCustType.getItem(position).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(position).CustomerTypeName;
                    setSelectedItem(editText,selectedCustTypeName);
                    // Picking a customer type requests a new partner code for it. The response
                    // handler then sets the customer type ID back to "1".
                    apiManager.GenerateBusiPartnerCode(33, selectedCustTypeID, selectedCustTypeName);
                } else if (type == 2) {                      //to show Scheme Type
                    selectedschemeTypePos = position;
                    selectedschemeTypeID = schemeTypeAdapter.getItem(position).SchemeId;
                    selectedschemeTypeName = schemeTypeAdapter.getItem(position).SchemeName;
                    setSelectedItem(editText, selectedschemeTypeName);
                } else if (type == 3) {                      //to show Patch
                    patchPos = position;
                    patchID = tourPlan_patchAdapter.getItem(position).TerritoryMarketDetailId;
                    patchName = tourPlan_patchAdapter.getItem(position).TerritoryMarketName;
                    setSelectedItem(editText, patchName);

                }
                alertDialog2.dismiss();
                // Clearing the search box after the dialog closes fires the text watcher again
                // with an empty query.
                edtTxt.setText("");
            }
        };
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Customer type response handle
     **/
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            // The response is a JSON object whose key holds a string of a JSON array; only the
            // first element of that array is parsed with Gson. A missing key or an empty array
            // throws, and the catch leaves customerTypeResp as it was.
            JSONObject jsonObject = new JSONObject(response.toString());
            String strResponse = jsonObject.getString("Master_CustomerTypeResult");
            customerTypeResp = new Gson().fromJson(new JSONArray(strResponse.toString()).get(0).toString(), CustomerTypeResp.class);
            // The status comparison ignores case. On success the entries are added to
            // adptCustType, which onClick requires before it opens the customer type dialog.
            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
                }
            } else {
                new StringBuilder().append("").append(customerTypeResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GenerateBusiPartnerCode Response Handle
     */
    private void GenerateBusiPartnerCodeResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // The result string uses the same array-in-a-string shape; the generated code arrives
            // in the first element's StatusMsg.
            String strResponse = jsonObject.getString("BusinessPartner_Get_BusinessAutoCodeResult");
            // This line is reached before parsing, so even a failed or unparsable code response
            // sets the customer type ID that Next saves to "1".
            selectedCustTypeID = "1";
            CommonResp commonResponseModel = new Gson().fromJson(new JSONArray(strResponse.toString()).get(0).toString(), CommonResp.class);
            if (commonResponseModel != null && commonResponseModel.Status.equalsIgnoreCase("SUCCESS")) {
                etCode.setText("" + commonResponseModel.StatusMsg);
            } else {
                new StringBuilder().append("").append(commonResponseModel.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * get SchemeTypeName
     **/
    private void GetBMSchemeTypeNameResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String strResponse = jsonObject.getString("BM_Scheme_Type_GetListResult");
            schemeTypeNameResp = new Gson().fromJson(new JSONArray(strResponse.toString()).get(0).toString(), SchemeTypeNameResp.class);
            if (schemeTypeNameResp != null && schemeTypeNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (schemeTypeNameResp.listSchemeTypeNameInfo != null && schemeTypeNameResp.listSchemeTypeNameInfo.size() > 0) {
                    schemeTypeAdapter.addAll((ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);
                    // In update mode the scheme ID copied by setBasicDetails is already set,
                    // because initializeVariable runs before this request is sent. The first entry
                    // with an equal ID, ignoring case, supplies the shown name; if none matches,
                    // the stored ID stays and the field keeps the model's name.
                    if (isUpdate) {
                        for (int i = 0; i < schemeTypeNameResp.listSchemeTypeNameInfo.size(); i++) {
                            if ((schemeTypeNameResp.listSchemeTypeNameInfo.get(i).SchemeId).equalsIgnoreCase(selectedschemeTypeID)) {
                                selectedschemeTypePos = i;
                                selectedschemeTypeID = schemeTypeNameResp.listSchemeTypeNameInfo.get(i).SchemeId;
                                selectedschemeTypeName = schemeTypeNameResp.listSchemeTypeNameInfo.get(i).SchemeName;
                                etSchemeType.setText("" + selectedschemeTypeName);
                                break;
                            }
                        }
                    }
                }
            } else {
                new StringBuilder().append("").append(schemeTypeNameResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PatchName
     **/
    private void GetPatchNameResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response.toString());
            String strResponse = jsonObject.getString("Get_Patch_By_EmployeeIdResult");
            // The adapter is emptied before parsing, so a repeated response does not add the
            // patches twice; if parsing then fails, the list stays empty.
            tourPlan_patchAdapter.clearAll();
            patchResp = new Gson().fromJson(new JSONArray(strResponse.toString()).get(0).toString(), PatchResp.class);
            if (patchResp != null && patchResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                    tourPlan_patchAdapter.addAll((ArrayList) patchResp.listPatchInfo);

                    for (int i = 0; i < patchResp.listPatchInfo.size(); i++) {
                        // The model's TerritoryMarketDetailId and each patch ID are compared as
                        // integers, so "07" matches "7". A null or non-numeric model value throws
                        // here after the adapter is filled, and no patch is preselected.
                        int mSalesAreaId = Integer.parseInt(busiPartnerInfoModel.TerritoryMarketDetailId);
                        // The loop has no break, so the last matching entry wins. With model ID
                        // "12" and patch IDs "5" and "12", patchID becomes "12" and etPatch shows
                        // the second patch's name.
                        if (Integer.parseInt((patchResp.listPatchInfo.get(i)).TerritoryMarketDetailId) == mSalesAreaId) {
                            patchID = busiPartnerInfoModel.TerritoryMarketDetailId;
                            patchName = patchResp.listPatchInfo.get(i).TerritoryMarketName;
                            etPatch.setText(patchName);
                        }
                    }
                }
            } else {
                new StringBuilder().append("").append(patchResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every ApiManager callback for this fragment and dispatches successes by request id:
     * 8 customer types, 33 partner code, 170 scheme types, 161 patches. Other ids are ignored.
     */
    public class CustomeBasicDetails implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int i, int responseCode, String response) {
            if (i == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (i == 33) {
                GenerateBusiPartnerCodeResponseHandle(response);
            }  else if (i == 170) {
                GetBMSchemeTypeNameResponseHandle(response);
            }else if (i == 161) {
                GetPatchNameResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int i, int responseCode, String response) {

        }

        @Override
        public void onApiFailure(int i, int responseCode, String response) {

        }
    }
}
