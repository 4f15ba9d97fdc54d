/*
 * Collects a business partner's basic details on the first page of the partner-creation pager and
 * writes them into the model owned by CreateBusinessPartnerActivity. On view creation it reads the
 * shared model and the update flag from the activity. It then always sends requests for customer
 * types, scheme types and patch names, and in create mode also a request for a generated code. The
 * nested CustomerBasicDetails listener routes each response by request ID to a handler that parses
 * it and fills an adapter or field, matching update-mode values where it can. Selection dialogs
 * and the scheme-opted spinner keep the selected ID and name fields current, and the Next button
 * validates the form, copies it into the model and moves the pager on.
 */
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
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Adapter.BOFSchemeTypeAdapter;
import com.ralrotor.salesapps.Adapter.CustomerTypeAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TourPlanPatchAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.PatchResp;
import com.ralrotor.salesapps.Respo.SchemeTypeNameResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the form views, the adapters for the pick lists and the selected ID and name pairs. Next
 * copies the selected ID fields, not the visible text, into the model for customer type, scheme
 * and patch, so any code that changes a pick must update those fields as well as the text.
 */
public class BasicDetailsFragment extends Fragment implements View.OnClickListener {
    AppCompatEditText etCode, etFName, etMName, etLName, etCustType, etRegiDate, etPatch, etBusinessName, etSchemeType, etSchemeOpted, etSchemeOpted1;
    TextView tvNext;
    BusiPartnerInfoModel busiPartnerInfoModel;
    ApiManager apiManager;
    TourPlanPatchAdapter tourPlan_patchAdapter;
    CustomerTypeResp customerTypeResp;
    PatchResp patchResp;
    SchemeTypeNameResp schemeTypeNameResp;
    /**
     * Order matters: setBasicDetails maps the model's SchemeOpted text to spinner position 0 for
     * "Yes" and 1 for "No", and the spinner listener hides the scheme section on "No".
     */
    String[] SchemeOpted = {"Yes", "No"};
    AppCompatSpinner spinnerSchemeOpted;
    int OptedScheme = -1;
    ImageView Img_RegiDate, Img_ErrorMsg;
    CustomerTypeAdapter adptCustType;
    BOFSchemeTypeAdapter schemeTypeAdapter;
    AlertDialog alertDialog1;
    LinearLayout LL_SchemeTypeName;
    AppCompatTextView Txt_CusType, Txt_code, Txt_BName, Txt_Fname, Txt_Mname, Txt_Lname,
            Txt_Regdate, Txt_SchOp, Txt_SchemeType, Txt_Patch;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    RelativeLayout Rl_Ok, Rl_AddMore;
    boolean isUpdate;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    /**
     * Defaults describe a new partner. Customer type ID "1" named "Retailer" matches the text
     * FindviewControls writes into etCustType and the code request initView sends. patchID "0" is
     * what Next stores when no patch is picked or matched.
     */
    String selectedCustTypeID = "1", patchID = "0", selectedschemeTypeID = "", patchName = "", selectedCustTypeName = "Retailer", selectedschemeTypeName = "";
    /**
     * Positions stay -1 until a list pick or an update-mode lookup sets them.
     */
    int selectedCustTypePos = -1, selectedschemeTypePos = -1, patchPos = -1;
    View view;
    SimpleDateFormat sdf;

    public BasicDetailsFragment() {

    }

    /**
     * Returns a fragment with an empty argument bundle; all its input comes from the hosting
     * activity in onCreateView instead.
     */
    public static BasicDetailsFragment newInstance() {
        BasicDetailsFragment fragment = new BasicDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable field. Any exception thrown by a branch is caught
        // and dropped, so a failed click leaves the form unchanged.
        try {
            switch (v.getId()) {

                case R.id.etCustType:
                    // The customer type dialog opens only once request 8 has filled
                    // customerTypeResp with a non-empty list; before that the click does nothing.
                    if (customerTypeResp != null && customerTypeResp.listCustomerTypeInfo != null
                            && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                        showListViewDialog("Select Customer Type", etCustType, 1);
                    }
                    break;

                case R.id.etSchemeType:
                    // Same guard for scheme types from request 170, but this list opens the
                    // search-and-save dialog rather than the tap-to-pick list.
                    if (schemeTypeNameResp != null && schemeTypeNameResp.listSchemeTypeNameInfo != null
                            && schemeTypeNameResp.listSchemeTypeNameInfo.size() > 0) {
                        showBOFSchemesDialog("Select Scheme Type", etSchemeType, 1);
                    }
                    break;

                case R.id.tvNext:

                    String code = etCode.getText().toString().trim();
                    String fName = etFName.getText().toString().trim();
                    String mName = etMName.getText().toString().trim();
                    String lName = etLName.getText().toString().trim();
                    String custTypeName = etCustType.getText().toString().trim();
                    String custTypeId = selectedCustTypeID;
                    String regiDate = etRegiDate.getText().toString().trim();
                    String patch = etPatch.getText().toString().trim();
                    String schemeOpted = etSchemeOpted.getText().toString().trim();
                    String businessName = etBusinessName.getText().toString().trim();
                    String schemeTypeId = selectedschemeTypeID;
                    String schemeType = etSchemeType.getText().toString().trim();

                    // Checks run in this order and stop at the first empty field, so only one
                    // error shows per tap: business name, first name, last name, customer type.
                    // Code, middle name, date, scheme opted and patch may be left empty.
                    if (Utils.isEmpty(businessName)) {
                        etBusinessName.setError("Enter your business name");
                    } else if (Utils.isEmpty(fName)) {
                        etFName.setError("Enter your first name");
                    } else if (Utils.isEmpty(lName)) {
                        etLName.setError("Enter your Last name");
                    } else if (Utils.isEmpty(custTypeName)) {
                        etCustType.setError("Select customer type");
                    } else {
                        // The model is the activity's own instance, so these writes are what later
                        // pages read. Patch is stored only as patchID, which stays "0" unless a
                        // patch was picked or matched from the model. After copying, the pager
                        // moves to page 1.
                        busiPartnerInfoModel.Code = code;
                        busiPartnerInfoModel.FName = fName;
                        busiPartnerInfoModel.MName = mName;
                        busiPartnerInfoModel.LName = lName;
                        busiPartnerInfoModel.CustTypeID = custTypeId;
                        busiPartnerInfoModel.CustTypeName = custTypeName;
                        busiPartnerInfoModel.RegistrationDate = regiDate;
                        busiPartnerInfoModel.SchemeOpted = schemeOpted;
                        busiPartnerInfoModel.BusinessName = businessName;
                        busiPartnerInfoModel.SchemeId = schemeTypeId;
                        busiPartnerInfoModel.SchemeName = schemeType;
                        busiPartnerInfoModel.TerritoryMarketDetailId = patchID;
                        ((CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(1);
                    }
                    break;

                case R.id.etRegiDate:
                    showRegistrationDatePickerDialog();
                    break;

                case R.id.Img_RegiDate:
                    showRegistrationDatePickerDialog();
                    break;

                // The field only forwards the tap to spinnerSchemeOpted; the spinner's listener
                // writes the chosen value back into etSchemeOpted.
                case R.id.etSchemeOpted:
                    spinnerSchemeOpted.performClick();
                    break;

                case R.id.etPatch:
                    // Patches come from request 161, which FindviewControls sends.
                    if (patchResp != null && patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                        showListViewDialog("Select Patch Name", etPatch, 3);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_basic_details, container, false);
        // The activity owns the model and the update flag, and this cast ties the fragment to
        // CreateBusinessPartnerActivity. Next and the update-mode prefill both work on this model
        // reference.
        busiPartnerInfoModel = ((CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
        isUpdate = ((CreateBusinessPartnerActivity) getActivity()).isUpdate();
        // One formatter serves the picker, the current-date default and the value Next stores, so
        // all three share the dd/MM/yyyy form.
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        apiManager = new ApiManager(getActivity());
        // The listener is set before any request below is sent, because CustomerBasicDetails is
        // what routes every response by its request ID.
        apiManager.setListener(new CustomerBasicDetails());

        // Builds a dialog from the progressdialog layout and keeps references to its progress bar,
        // message, error icon and two button containers.
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterImage = getLayoutInflater();
        View dilogView = inflaterImage.inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(dilogView);

        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = (ProgressBar) dilogView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) dilogView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) dilogView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) dilogView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) dilogView.findViewById(R.id.Rl_AddMore);

        // Order matters. FindviewControls creates the patch adapter and sends request 161, and
        // initView creates the customer and scheme adapters, so every adapter exists before the
        // handlers that fill them run, including those for requests 8 and 170 sent next.
        FindviewControls(view);
        initView(view);
        apiManager.GetCustomerType(8);
        apiManager.GetBMSchemeTypeName(170);

        return view;
    }

    /**
     * Binds the form views and enlarges text on an 800-pixel-wide display. It makes the customer
     * type field non-editable with "Retailer" as its text, requests the patch list and wires the
     * click listeners.
     */
    private void FindviewControls(View view) {
        tourPlan_patchAdapter = new TourPlanPatchAdapter(getActivity());
        // Display.getWidth gives a raw pixel size, and only an exact width of 800 switches to the
        // larger text sizes below.
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        DisplyaHeight = display.getHeight();
        etCode = (AppCompatEditText) view.findViewById(R.id.etCode);
        etFName = (AppCompatEditText) view.findViewById(R.id.etFName);
        etMName = (AppCompatEditText) view.findViewById(R.id.etMName);
        etLName = (AppCompatEditText) view.findViewById(R.id.etLName);
        etCustType = (AppCompatEditText) view.findViewById(R.id.etCustType);
        etRegiDate = (AppCompatEditText) view.findViewById(R.id.etRegiDate);
        etPatch = (AppCompatEditText) view.findViewById(R.id.etPatch);
        Img_RegiDate = (ImageView) view.findViewById(R.id.Img_RegiDate);
        etSchemeOpted = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted);
        etSchemeOpted1 = (AppCompatEditText) view.findViewById(R.id.etSchemeOpted1);
        etBusinessName = (AppCompatEditText) view.findViewById(R.id.etBusinessName);
        etSchemeType = (AppCompatEditText) view.findViewById(R.id.etSchemeType);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        Txt_SchemeType = (AppCompatTextView) view.findViewById(R.id.Txt_SchemeType);
        Txt_Patch = (AppCompatTextView) view.findViewById(R.id.Txt_Patch);
        LL_SchemeTypeName = (LinearLayout) view.findViewById(R.id.LL_SchemeTypeName);
        Txt_CusType = (AppCompatTextView) view.findViewById(R.id.Txt_CusType);
        Txt_code = (AppCompatTextView) view.findViewById(R.id.Txt_code);
        Txt_BName = (AppCompatTextView) view.findViewById(R.id.Txt_BName);
        Txt_Fname = (AppCompatTextView) view.findViewById(R.id.Txt_Fname);
        Txt_Mname = (AppCompatTextView) view.findViewById(R.id.Txt_Mname);
        Txt_Lname = (AppCompatTextView) view.findViewById(R.id.Txt_Lname);
        Txt_Regdate = (AppCompatTextView) view.findViewById(R.id.Txt_Regdate);
        Txt_SchOp = (AppCompatTextView) view.findViewById(R.id.Txt_SchOp);
        if (DisplyaWidth == 800) {
            Txt_CusType.setTextSize(20);
            Txt_code.setTextSize(20);
            Txt_BName.setTextSize(20);
            tvNext.setTextSize(20);
            Txt_Fname.setTextSize(20);
            Txt_Mname.setTextSize(20);
            Txt_Lname.setTextSize(20);
            Txt_Regdate.setTextSize(20);
            Txt_SchOp.setTextSize(20);
            Txt_SchemeType.setTextSize(20);
            Txt_Patch.setTextSize(20);
            etCustType.setTextSize(23);
            etCode.setTextSize(23);
            etBusinessName.setTextSize(23);
            etFName.setTextSize(23);
            etMName.setTextSize(23);
            etLName.setTextSize(23);
            etRegiDate.setTextSize(23);
            etPatch.setTextSize(23);
            etSchemeOpted.setTextSize(23);
            etSchemeType.setTextSize(23);
        }
        tvNext.setOnClickListener(this);
        // Focus and clicks are turned off so the field cannot be typed into; "Retailer" matches
        // the default selectedCustTypeName and ID "1".
        etCustType.setFocusable(false);
        etCustType.setText("Retailer");
        etCustType.setClickable(false);
        // The patch request goes out with "0" as its second argument. GetPatchNameResponseHandle
        // matches its response against the model's TerritoryMarketDetailId.
        apiManager.GetPatchName(161, "0");

        etSchemeType.setOnClickListener(this);
        etRegiDate.setOnClickListener(this);
        Img_RegiDate.setOnClickListener(this);
        etSchemeOpted.setOnClickListener(this);
        etPatch.setOnClickListener(this);

    }

    /**
     * Opens a date picker that starts on today's date; a chosen date replaces etRegiDate's text in
     * dd/MM/yyyy form.
     */
    private void showRegistrationDatePickerDialog() {

        try {
            final Calendar cal = Calendar.getInstance();
            DatePickerDialog picker = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker reports a zero-based month, the same convention Calendar.set
                    // expects, so the values pass through unchanged. The time of day comes from
                    // getInstance and never reaches the formatted text.
                    Calendar newCal = Calendar.getInstance();
                    newCal.set(year, month, day);
                    String date = sdf.format(newCal.getTime());
                    etRegiDate.setText("" + date);
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            picker.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up the scheme-opted spinner and the customer and scheme adapters, and fills the date
     * with today. It then either prefills from the model in update mode, or asks for a new code
     * for the default Retailer type in create mode.
     */
    private void initView(View view) {
        spinnerSchemeOpted = (AppCompatSpinner) view.findViewById(R.id.spinnerSchemeOpted);
        spinnerSchemeOpted.setAdapter(new SpinnerStringAdapter(getActivity(), R.layout.
                list_item_search_alert_dailog, SchemeOpted));
        // Position 0 is "Yes", so a new form starts with "Yes" as the scheme-opted choice.
        spinnerSchemeOpted.setSelection(0);
        adptCustType = new CustomerTypeAdapter(getActivity());
        schemeTypeAdapter = new BOFSchemeTypeAdapter(getActivity());

        // Today's date goes in first, so setBasicDetails overwrites it only when the model carries
        // a date.
        setCurrentDateInRegistration();
        if (isUpdate) {
            setBasicDetails();
        } else {
            // Request 33's response writes the generated code into etCode. A customer type pick
            // sends the same request again with the picked ID and name.
            apiManager.GenerateBusiPartnerCode(33, "1", "Retailer");
        }
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Mirrors the spinner choice into etSchemeOpted, which Next reads as the
                    // SchemeOpted value.
                    etSchemeOpted.setText("" + spinnerSchemeOpted.getSelectedItem());

                    String item = spinnerSchemeOpted.getSelectedItem() + "";

                    // On "No" the scheme section hides and the scheme ID becomes "0". Choosing
                    // "Yes" again shows the section but leaves the ID at "0" until a scheme is
                    // saved from the dialog.
                    if (item.equalsIgnoreCase("NO")) {
                        LL_SchemeTypeName.setVisibility(View.GONE);
                        selectedschemeTypeID = "0";
                    } else {
                        LL_SchemeTypeName.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Copies the model into the form for editing, with each text field falling back to an empty
     * string when the model value is empty. It also loads the selected customer and scheme ID and
     * name pairs, so the later list responses can look them up by ID.
     */
    private void setBasicDetails() {
        try {
            etCode.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.Code) ? busiPartnerInfoModel.Code : ""));
            etFName.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.FName) ? busiPartnerInfoModel.FName : ""));
            etMName.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.MName) ? busiPartnerInfoModel.MName : ""));
            etLName.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.LName) ? busiPartnerInfoModel.LName : ""));
            selectedCustTypeID = "" + (Utils.isNotEmpty(busiPartnerInfoModel.CustTypeID) ? busiPartnerInfoModel.CustTypeID : "");
            selectedCustTypeName = "" + (Utils.isNotEmpty(busiPartnerInfoModel.CustTypeName) ? busiPartnerInfoModel.CustTypeName : "");
            selectedschemeTypeID = "" + (Utils.isNotEmpty(busiPartnerInfoModel.SchemeId) ? busiPartnerInfoModel.SchemeId : "");
            selectedschemeTypeName = "" + (Utils.isNotEmpty(busiPartnerInfoModel.SchemeName) ? busiPartnerInfoModel.SchemeName : "");
            etCustType.setText("" + (Utils.isNotEmpty(selectedCustTypeName) ? selectedCustTypeName : ""));
            etSchemeType.setText("" + (Utils.isNotEmpty(selectedschemeTypeName) ? selectedschemeTypeName : ""));
            // A null or empty RegistrationDate keeps the current date written first, and the
            // fields that follow are still filled. Dashes are turned into slashes to match the
            // dd/MM/yyyy picker format.
            if (Utils.isNotEmpty(busiPartnerInfoModel.RegistrationDate)) {
                etRegiDate.setText(busiPartnerInfoModel.RegistrationDate.replace("-", "/"));
            }
            etSchemeOpted.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.SchemeOpted) ? busiPartnerInfoModel.SchemeOpted : ""));
            // The spinner position follows the model text case-insensitively: "yes" selects 0,
            // "no" selects 1, and any other value leaves the current selection.
            if (busiPartnerInfoModel.SchemeOpted.equalsIgnoreCase(SchemeOpted[0])) {

                spinnerSchemeOpted.setSelection(0);
            } else if (busiPartnerInfoModel.SchemeOpted.equalsIgnoreCase(SchemeOpted[1])) {

                spinnerSchemeOpted.setSelection(1);
            }


            etBusinessName.setText("" + (Utils.isNotEmpty(busiPartnerInfoModel.BusinessName) ? busiPartnerInfoModel.BusinessName : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting date into registration
     */

    private void setCurrentDateInRegistration() {
        Calendar c = Calendar.getInstance();
        String date = sdf.format(c.getTime());
        etRegiDate.setText("" + date);
    }

    /**
     * Prefixing with "" turns a null value into the text "null" rather than throwing.
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

    /**
     * Shows the scheme type list with a search box, a save icon and a close icon. The pick is
     * taken from Constants when Save is tapped, not from a tap on a list row.
     */
    private void showBOFSchemesDialog(String title, final AppCompatEditText editText, final int type) {
        try {
            View view = getLayoutInflater().inflate(R.layout.view_bof_scheme_dialog, null);
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            adb.setView(view);
            final AlertDialog listDailog = adb.show();

            final EditText searchEdit = (EditText) view.findViewById(R.id.etSearch);
            ListView listView = (ListView) view.findViewById(R.id.lvBOFList);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ImageView Img_Save = (ImageView) view.findViewById(R.id.Img_Save);
            ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);

            tvTitle.setText(title);
            if (DisplyaWidth == 800) {
                tvTitle.setTextSize(20);
            }

            // Only type 1 attaches an adapter, and onClick always passes 1.
            if (type == 1) {
                listView.setAdapter(schemeTypeAdapter);

            }

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    int type_temp = type;
                    // Typing filters the scheme list only when Utils.isNetworkAvailable reports a
                    // connection; without one the list stays as it was. The filter gets the full
                    // list from the last parsed scheme response as its source.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        if (type_temp == 1) {
                            schemeTypeAdapter.filter(charSequence.toString(), (ArrayList)
                                    schemeTypeNameResp.listSchemeTypeNameInfo);

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }
            });
            Img_Save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is read from the adapter's selection lists in Constants. Save
                    // copies it only when a scheme is picked, and the dialog always closes.
                    if (!Constants.selectedSchemeTypeName.isEmpty()) {
                        selectedschemeTypeID = Constants.selectedDivisionId.get(0);
                        selectedschemeTypeName = Constants.selectedSchemeTypeName.get(0);
                        setSelectedItem(editText, selectedschemeTypeName);
                    }
                    listDailog.dismiss();
                }
            });
            // Closing without saving keeps the previous scheme selection and text.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listDailog.dismiss();
                }
            });
            AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                }
            };
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a searchable single-choice list for the given type: 1 for customer type, 2 for scheme
     * type, 3 for patch. Tapping a row stores its ID, name and position in the matching fields,
     * writes the name into editText and closes the dialog.
     */
    private void showListViewDialog(String title, final AppCompatEditText editText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setView(view);
        final AlertDialog listDailog = adb.show();

        final EditText searchEdit = (EditText) view.findViewById(R.id.etSearch);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // The type picks the adapter, and the search and click listeners below capture the same
        // type, so all three branches must stay in step.
        if (type == 1) {
            listView.setAdapter(adptCustType);
        } else if (type == 2) {
            listView.setAdapter(schemeTypeAdapter);
        } else if (type == 3) {
            listView.setAdapter(tourPlan_patchAdapter);
        }

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change passes the query to the adapter's filter, together with the full
                // list from the matching parsed response as its source.
                int type_temp = type;
                if (type_temp == 1) {
                    adptCustType.filter(charSequence.toString(), (ArrayList)
                            customerTypeResp.listCustomerTypeInfo);
                } else if (type_temp == 2) {

                    schemeTypeAdapter.filter(charSequence.toString(), (ArrayList)
                            schemeTypeNameResp.listSchemeTypeNameInfo);
                } else if (type_temp == 3) {
                    tourPlan_patchAdapter.filter(charSequence.toString(), (ArrayList)
                            patchResp.listPatchInfo);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The ID and name are read through the adapter's getItem(pos), so pos refers to
                // the rows the dialog shows, not to an index in the response list.
                if (type == 1) {
                    selectedCustTypePos = pos;
                    selectedCustTypeID = adptCustType.getItem(pos).CustomerTypeId;
                    selectedCustTypeName = adptCustType.getItem(pos).CustomerTypeName;
                    setSelectedItem(editText, selectedCustTypeName);
                    // A new customer type requests a fresh code for that type, and the response
                    // replaces etCode.
                    apiManager.GenerateBusiPartnerCode(33, selectedCustTypeID, selectedCustTypeName);
                } else if (type == 2) {
                    selectedschemeTypePos = pos;
                    selectedschemeTypeID = schemeTypeAdapter.getItem(pos).SchemeId;
                    selectedschemeTypeName = schemeTypeAdapter.getItem(pos).SchemeName;
                    setSelectedItem(editText, selectedschemeTypeName);
                } else if (type == 3) {
                    patchPos = pos;
                    patchID = tourPlan_patchAdapter.getItem(pos).TerritoryMarketDetailId;
                    patchName = tourPlan_patchAdapter.getItem(pos).TerritoryMarketName;
                    setSelectedItem(editText, patchName);
                }
                // The adapters outlive the dialog, so clearing the search text sends an empty
                // query through the watcher before the next dialog reuses the adapter.
                listDailog.dismiss();
                searchEdit.setText("");
            }
        });
    }

    /**
     * Handles request 8. The response is a JSON object whose Master_CustomerTypeResult string
     * holds a JSON array, and Gson maps the array's first element. A status other than SUCCESS
     * (compared case-insensitively) or an empty list leaves the adapter untouched, and parse
     * errors are printed and ignored.
     */
    private void GetCustomerTypeResponseHandle(String response) {
        try {
            JSONObject jobj = new JSONObject(response.toString());
            String CustomerTypeResult = jobj.getString("Master_CustomerTypeResult");
            Gson gson = new Gson();
            JSONArray reader = new JSONArray(CustomerTypeResult.toString());
            customerTypeResp = gson.fromJson(reader.get(0).toString(), CustomerTypeResp.class);

            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {
                    adptCustType.addAll((ArrayList) customerTypeResp.listCustomerTypeInfo);
                    // In update mode, the ID loaded from the model is resolved to its list
                    // position, and the name shown is replaced by the list's own name. For
                    // example, IDs "1", "2", "5" with selected "5" give pos 2.
                    if (isUpdate) {
                        // stays at size when no match, so the lookup below fails
                        int pos = customerTypeResp.listCustomerTypeInfo.size();
                        for (int i = 0; i < customerTypeResp.listCustomerTypeInfo.size(); i++) {
                            if (customerTypeResp.listCustomerTypeInfo.get(i).CustomerTypeId.equalsIgnoreCase(selectedCustTypeID)) {
                                pos = i;
                                break;
                            }
                        }
                        selectedCustTypePos = pos;
                        selectedCustTypeID = customerTypeResp.listCustomerTypeInfo.get(pos).CustomerTypeId;
                        selectedCustTypeName = customerTypeResp.listCustomerTypeInfo.get(pos).CustomerTypeName;
                        etCustType.setText("" + selectedCustTypeName);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 170 the same way, reading the array from BM_Scheme_Type_GetListResult.
     */
    private void GetBMSchemeTypeNameResponseHandle(String response) {
        try {
            JSONObject jobj = new JSONObject(response.toString());
            String BM_Scheme_Type_GetListResult = jobj.getString("BM_Scheme_Type_GetListResult");
            Gson gson = new Gson();
            JSONArray reader = new JSONArray(BM_Scheme_Type_GetListResult.toString());
            schemeTypeNameResp = gson.fromJson(reader.get(0).toString(), SchemeTypeNameResp.class);

            if (schemeTypeNameResp != null && schemeTypeNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (schemeTypeNameResp.listSchemeTypeNameInfo != null && schemeTypeNameResp.listSchemeTypeNameInfo.size() > 0) {
                    schemeTypeAdapter.addAll((ArrayList) schemeTypeNameResp.listSchemeTypeNameInfo);

                    if (isUpdate) {
                        // In update mode only the position is looked up. The ID and the text keep
                        // the values setBasicDetails loaded from the model, and no list element is
                        // read, so an unmatched ID just leaves pos equal to the list size.
                        int pos = schemeTypeNameResp.listSchemeTypeNameInfo.size();
                        for (int i = 0; i < schemeTypeNameResp.listSchemeTypeNameInfo.size(); i++) {
                            if (schemeTypeNameResp.listSchemeTypeNameInfo.get(i).SchemeId.equalsIgnoreCase(selectedschemeTypeID)) {
                                pos = i;
                                break;
                            }
                        }
                        selectedschemeTypePos = pos;

                        etSchemeType.setText("" + selectedschemeTypeName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 33. On SUCCESS the generated code arrives in StatusMsg and replaces whatever
     * etCode holds, including typed text.
     */
    private void GenerateBusiPartnerCodeResponseHandle(String response) {
        try {
            JSONObject jobj = new JSONObject(response.toString());
            String BM_Scheme_Type_GetListResult = jobj.getString("BusinessPartner_Get_BusinessAutoCodeResult");
            Gson gson = new Gson();
            JSONArray reader = new JSONArray(BM_Scheme_Type_GetListResult.toString());
            CommonResp commonResp = gson.fromJson(reader.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                etCode.setText("" + commonResp.StatusMsg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 161. Once the result key is read, the adapter is cleared before parsing, so
     * it holds only this response's patches, and a non-SUCCESS status leaves it empty.
     */
    private void GetPatchNameResponseHandle(String response) {
        try {
            JSONObject jobj = new JSONObject(response.toString());
            String Get_Patch_By_EmployeeIdResult = jobj.getString("Get_Patch_By_EmployeeIdResult");
            tourPlan_patchAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray reader = new JSONArray(Get_Patch_By_EmployeeIdResult.toString());
            patchResp = gson.fromJson(reader.get(0).toString(), PatchResp.class);

            if (patchResp != null && patchResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (patchResp.listPatchInfo != null && patchResp.listPatchInfo.size() > 0) {
                    tourPlan_patchAdapter.addAll((ArrayList) patchResp.listPatchInfo);
                    for (int i = 0; i < patchResp.listPatchInfo.size(); i++) {
                        // IDs are compared as integers, so "07" and "7" match. The model's ID is
                        // parsed on each pass, and a value that is not an integer throws; the
                        // catch below handles it after the adapter has been filled. A match copies
                        // the model's ID string into patchID and shows the patch name, and with no
                        // match patchID keeps its value.
                        int patvhID = Integer.parseInt(busiPartnerInfoModel.TerritoryMarketDetailId);
                        int loopPatchID = Integer.parseInt(patchResp.listPatchInfo.get(i).TerritoryMarketDetailId);
                        if (loopPatchID == patvhID) {
                            patchID = busiPartnerInfoModel.TerritoryMarketDetailId;

                            patchName = patchResp.listPatchInfo.get(i).TerritoryMarketName;
                            etPatch.setText(patchName);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes ApiManager callbacks by request ID: 8 for customer types, 33 for the generated code,
     * 170 for scheme types and 161 for patches. Other IDs are ignored, and the failure and finish
     * callbacks do nothing.
     */
    public class CustomerBasicDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int reqId, int callApi, String response) {
            if (reqId == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (reqId == 33) {
                GenerateBusiPartnerCodeResponseHandle(response);
            } else if (reqId == 170) {
                GetBMSchemeTypeNameResponseHandle(response);
            } else if (reqId == 161) {
                GetPatchNameResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int reqId, int callApi, String response) {

        }

        @Override
        public void onApiFinish(int reqId, int callApi, String response) {

        }
    }
}
