/*
 * Collects a business partner's phone, address, state and map location, and writes them into the
 * partner model held by the host CreateBusinessPartnerActivity. onCreateView reads that model and
 * the update flag from the host, builds one reusable message dialog, registers the API listener,
 * and then initView binds the views. initView either prefills the form from the model (update) or
 * selects the first state (create). The state is picked from a spinner over the fixed stateMaster
 * array. The location comes from SelectLocationFromMapActivity once location permissions are
 * granted. Next validates the form, copies the values back into the model and moves the host's
 * pager to page 2.
 */
package com.ralrotor.salesapps.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.BusinessPartners.CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.BusinessPartners.SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.StateAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StateResp;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactDetailsFragment extends Fragment implements View.OnClickListener {

    View view;

    /**
     * Pixel width of the default display, captured in initView and compared only against 800 to
     * choose larger text sizes.
     */
    int DisplyaWidth;
    Display display;
    /**
     * Model object obtained from the host activity: setContactDetails reads it in update mode, and
     * the Next branch of onClick writes the edited values into it.
     */
    BusiPartnerInfoModel busiPartnerInfoModel;
    /**
     * Input fields; etState shows the chosen state name and is filled by the spinner callback, by
     * setContactDetails or by the state-list handler.
     */
    AppCompatEditText etState, etPhone1, etPhone2, etAddress1, etAddress2, etLandmark, etCity, etAreaName, etPinCode;
    AppCompatEditText etAreaTerritory, etSelectLocation;
    ImageView Img_GoogleMapShow;
    TextView tvNext;
    AppCompatTextView Txt_Phone1, Txt_Phone2, Txt_SGL, Txt_address, Txt_state, Txt_city, Txt_areaname, Txt_pincode;
    /**
     * Taken from the host in onCreateView; it decides whether initView prefills from the model and
     * whether the first spinner callback is ignored.
     */
    boolean isUpdate;
    /**
     * Despite its name, this spinner is populated with stateMaster, so its positions are indexes
     * into that array.
     */
    AppCompatSpinner spinnerSchemeOpted;
    /**
     * Single message dialog built from the progressdialog layout in onCreateView and reused by the
     * state-list handler and by isValidMobile; the views below are its children and are
     * reconfigured before each use.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;

    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ApiManager apiManager;
    /**
     * Holds the server state list added by GetStateListResponseHandle; showListViewDialog displays
     * and filters it.
     */
    StateAdapter adptState;
    /**
     * Last parsed state response. The search filter in showListViewDialog reads its listStateInfo,
     * so it must be set before the user types there.
     */
    StateResp stateResp;

    /**
     * Thirty-seven names backing the spinner; setContactDetails matches a saved name against
     * indexes 0 to 36, so their order must stay aligned with the spinner positions.
     */
    String[] stateMaster = {"Andaman & Nicobar", "Andhra Pradesh", "Arunachal Pradesh", "Assam",
            "Bihar", "Chandigarh", "Chhattisgarh", "Dadra & Nagar Haveli", "Daman & Diu",
            "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir",
            "Jharkhand", "Karnataka", "Kerala", "Lakshadweep", "Madhya Pradesh", "Maharashtra",
            "Manipur", "Meghalaya", "Mizoram", "Nagaland", "North East", "Odisha", "Pondicherry",
            "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Tripura", "Uttar Pradesh",
            "Uttaranchal", "West Bengal", "Telangana"};

    /**
     * Both location permissions: hasPermissions needs every one granted before the map opens, and
     * they are requested together with request code 1.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,};

    /**
     * Coordinates of the tagged location; 0 until filled from the model or from the map result,
     * then copied into the model on Next.
     */
    double locLati = 0, locLongi = 0;
    String selectedStateID = "", selectedStateName = "";
    /**
     * selectedStatePos is -1 until a state is picked; Counter counts spinner callbacks in update
     * mode so that only the first is skipped.
     */
    int selectedStatePos = -1, Counter = 0;
    /**
     * Attaches an empty argument Bundle; no argument is read back anywhere in this class.
     */
    public static ContactDetailsFragment newInstance() {
        ContactDetailsFragment fragment = new ContactDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public ContactDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Expects a JSON object whose "Master_StateResult" value is a string holding a JSON array;
     * element 0 is parsed by Gson into StateResp. A malformed body, a missing key or an empty
     * array throws, and the exception is printed and otherwise ignored.
     */
    private void GetStateListResponseHandle(String jsonStateRes) {
        try {
            JSONObject jobjStateRes = new JSONObject(jsonStateRes.toString());
            String strStateResult = jobjStateRes.getString("Master_StateResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(strStateResult.toString());
            int i = 0;
            stateResp = gson.fromJson(jsonArray.get(0).toString(), StateResp.class);
            // Only a status equal to SUCCESS, in any letter case, loads the list; a SUCCESS with
            // an empty or null list changes nothing on screen.
            if (stateResp != null && stateResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stateResp.listStateInfo != null && stateResp.listStateInfo.size() > 0) {
                    adptState.addAll((ArrayList) stateResp.listStateInfo);
                    // Linear search for selectedStateID, ignoring case. On a match, i stops at
                    // that index and the name is copied. With no match, i runs to the list size;
                    // for example it ends at 5 for a five-item list, and selectedStateName keeps
                    // its old value.
                    for (; i < stateResp.listStateInfo.size(); i++) {
                        if (stateResp.listStateInfo.get(i).StateId.equalsIgnoreCase(selectedStateID)) {
                            selectedStateID = stateResp.listStateInfo.get(i).StateId;
                            selectedStateName = stateResp.listStateInfo.get(i).StateName;
                            break;
                        }
                    }
                    selectedStatePos = i;
                    etState.setText("" + selectedStateName);
                }
            } else {
                // Non-success status: the shared dialog is switched to error mode (icon and OK
                // button shown, spinner hidden) and shows the server's StatusMsg, and OK only
                // dismisses it.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String Status = stateResp.StatusMsg;
                Txt_Message.setText("" + Status);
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
     * Binds the form views, applies the width-based text sizes, and registers the click and
     * spinner listeners before any selection is made. That order matters because the selection
     * made at the end fires the spinner callback, which writes etState.
     */
    private void initView(View view) {
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        etState = (AppCompatEditText) view.findViewById(R.id.etState);
        etPhone1 = (AppCompatEditText) view.findViewById(R.id.etPhone1);
        etPhone2 = (AppCompatEditText) view.findViewById(R.id.etPhone2);
        etAddress1 = (AppCompatEditText) view.findViewById(R.id.etAddress1);
        etAddress2 = (AppCompatEditText) view.findViewById(R.id.etAddress2);
        etLandmark = (AppCompatEditText) view.findViewById(R.id.etLandmark);
        etCity = (AppCompatEditText) view.findViewById(R.id.etCity);
        etAreaName = (AppCompatEditText) view.findViewById(R.id.etAreaName);
        etPinCode = (AppCompatEditText) view.findViewById(R.id.etPinCode);
        etAreaTerritory = (AppCompatEditText) view.findViewById(R.id.etAreaTerritory);
        etSelectLocation = (AppCompatEditText) view.findViewById(R.id.etSelectLocation);
        Img_GoogleMapShow = (ImageView) view.findViewById(R.id.Img_GoogleMapShow);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        Txt_Phone1 = (AppCompatTextView) view.findViewById(R.id.Txt_Phone1);
        Txt_Phone2 = (AppCompatTextView) view.findViewById(R.id.Txt_Phone2);
        Txt_SGL = (AppCompatTextView) view.findViewById(R.id.Txt_SGL);
        Txt_address = (AppCompatTextView) view.findViewById(R.id.Txt_address);
        Txt_state = (AppCompatTextView) view.findViewById(R.id.Txt_state);
        Txt_city = (AppCompatTextView) view.findViewById(R.id.Txt_city);
        Txt_areaname = (AppCompatTextView) view.findViewById(R.id.Txt_areaname);
        Txt_pincode = (AppCompatTextView) view.findViewById(R.id.Txt_pincode);
        spinnerSchemeOpted = (AppCompatSpinner) view.findViewById(R.id.spinnerSchemeOpted);

        // Only a display width of exactly 800 pixels gets these fixed sizes (20 for labels, 23 for
        // inputs); any other width keeps the layout's sizes.
        if (DisplyaWidth == 800) {
            tvNext.setTextSize(20F);
            Txt_Phone1.setTextSize(20F);
            Txt_Phone2.setTextSize(20F);
            Txt_SGL.setTextSize(20F);
            Txt_address.setTextSize(20F);
            Txt_state.setTextSize(20F);
            Txt_city.setTextSize(20F);
            Txt_areaname.setTextSize(20F);
            Txt_pincode.setTextSize(20F);

            etPhone1.setTextSize(23F);
            etPhone2.setTextSize(23F);
            etSelectLocation.setTextSize(23F);
            etAddress1.setTextSize(23F);
            etState.setTextSize(23F);
            etCity.setTextSize(23F);
            etAreaName.setTextSize(23F);
            etPinCode.setTextSize(23F);
        }

        // Every registered click is routed to onClick; tapping etState opens the spinner rather
        // than editing the text.
        tvNext.setOnClickListener(this);
        etState.setOnClickListener(this);
        Img_GoogleMapShow.setOnClickListener(this);
        etSelectLocation.setOnClickListener(this);
        spinnerSchemeOpted = (AppCompatSpinner) view.findViewById(R.id.spinnerSchemeOpted);
        spinnerSchemeOpted.setAdapter(new SpinnerStringAdapter(getActivity(), R.layout.list_item_search_alert_dailog, stateMaster));
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                try {
                    // In update mode the first callback comes from layout, and etState already
                    // holds the saved name, so it is skipped.
                    if (isUpdate && Counter++ == 0) {
                        return;
                    }
                    // Each later selection overwrites etState with the chosen name. Selecting
                    // position 0 in create mode therefore fills the first state by default.
                    String name = String.valueOf(spinnerSchemeOpted.getSelectedItem());
                    selectedStateName = "" + name;
                    etState.setText(selectedStateName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Update mode prefills every field from the model. Create mode selects position 0, whose
        // callback puts stateMaster[0] into etState.
        if (isUpdate) {
            setContactDetails();
        } else {
            spinnerSchemeOpted.setSelection(0);
        }
    }

    /**
     * Returns true only when the text is not letters-only and its length is 6 to 13 inclusive. For
     * example, "9876543210" (length 10) passes; "98765" (length 5) fails and loads the error
     * message into the shared dialog; "abcdefg" matches the letters pattern and fails without
     * touching the dialog. An empty string does not match "[a-zA-Z]+" and fails on length 0.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            if (phone.length() < 6 || phone.length() > 13) {
                check = false;
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("Enter 10 digit number !");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            } else {
                check = true;
            }
        }
        return check;
    }

    /**
     * Maps the saved StateName to a spinner index by case-insensitive comparison, taking the first
     * match; an unknown name leaves the selection as it is. etState is then set straight from the
     * model, so an unknown name still appears in the field.
     */
    private void setContactDetails() {
        try {
            if (busiPartnerInfoModel.StateName == null) {
                // No saved state name; the spinner keeps its current selection.
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[0])) {
                spinnerSchemeOpted.setSelection(0);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[1])) {
                spinnerSchemeOpted.setSelection(1);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[2])) {
                spinnerSchemeOpted.setSelection(2);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[3])) {
                spinnerSchemeOpted.setSelection(3);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[4])) {
                spinnerSchemeOpted.setSelection(4);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[5])) {
                spinnerSchemeOpted.setSelection(5);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[6])) {
                spinnerSchemeOpted.setSelection(6);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[7])) {
                spinnerSchemeOpted.setSelection(7);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[8])) {
                spinnerSchemeOpted.setSelection(8);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[9])) {
                spinnerSchemeOpted.setSelection(9);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[10])) {
                spinnerSchemeOpted.setSelection(10);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[11])) {
                spinnerSchemeOpted.setSelection(11);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[12])) {
                spinnerSchemeOpted.setSelection(12);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[13])) {
                spinnerSchemeOpted.setSelection(13);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[14])) {
                spinnerSchemeOpted.setSelection(14);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[15])) {
                spinnerSchemeOpted.setSelection(15);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[16])) {
                spinnerSchemeOpted.setSelection(16);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[17])) {
                spinnerSchemeOpted.setSelection(17);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[18])) {
                spinnerSchemeOpted.setSelection(18);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[19])) {
                spinnerSchemeOpted.setSelection(19);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[20])) {
                spinnerSchemeOpted.setSelection(20);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[21])) {
                spinnerSchemeOpted.setSelection(21);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[22])) {
                spinnerSchemeOpted.setSelection(22);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[23])) {
                spinnerSchemeOpted.setSelection(23);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[24])) {
                spinnerSchemeOpted.setSelection(24);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[25])) {
                spinnerSchemeOpted.setSelection(25);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[26])) {
                spinnerSchemeOpted.setSelection(26);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[27])) {
                spinnerSchemeOpted.setSelection(27);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[28])) {
                spinnerSchemeOpted.setSelection(28);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[29])) {
                spinnerSchemeOpted.setSelection(29);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[30])) {
                spinnerSchemeOpted.setSelection(30);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[31])) {
                spinnerSchemeOpted.setSelection(31);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[32])) {
                spinnerSchemeOpted.setSelection(32);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[33])) {
                spinnerSchemeOpted.setSelection(33);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[34])) {
                spinnerSchemeOpted.setSelection(34);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[35])) {
                spinnerSchemeOpted.setSelection(35);
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[36])) {
                spinnerSchemeOpted.setSelection(36);
            }
            // Empty or missing model values become "" so that no field shows the text "null".
            etPhone1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone1) ? busiPartnerInfoModel.Phone1 : "");
            etPhone2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone2) ? busiPartnerInfoModel.Phone2 : "");
            etAddress1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address1) ? busiPartnerInfoModel.Address1 : "");
            etAddress2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address2) ? busiPartnerInfoModel.Address2 : "");
            etLandmark.setText(Utils.isNotEmpty(busiPartnerInfoModel.Landmark) ? busiPartnerInfoModel.Landmark : "");
            etState.setText(Utils.isNotEmpty(busiPartnerInfoModel.StateName) ? busiPartnerInfoModel.StateName : "");
            etCity.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityName) ? busiPartnerInfoModel.CityName : "");
            etAreaName.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityAreaName) ? busiPartnerInfoModel.CityAreaName : "");
            etPinCode.setText(Utils.isNotEmpty(busiPartnerInfoModel.PinCode) ? busiPartnerInfoModel.PinCode : "");
            locLati = busiPartnerInfoModel.Latitude != 0 ? busiPartnerInfoModel.Latitude : 0;
            locLongi = busiPartnerInfoModel.Longitude!= 0 ? busiPartnerInfoModel.Longitude : 0;
            // With no stored coordinates the field reads "0.0, 0.0", which is non-empty text, so
            // the location check in onClick accepts it.
            etSelectLocation.setText(locLati + ", " + locLongi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must be CreateBusinessPartnerActivity, or the casts throw ClassCastException. The
     * model and update flag are read before initView because setContactDetails, which initView
     * calls in update mode, uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        busiPartnerInfoModel = ((CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
        isUpdate = ((CreateBusinessPartnerActivity) getActivity()).isUpdate();
        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The dialog layout is inflated once, and its child views are cached in fields for the
        // handlers that reuse it.
        View convertView = getLayoutInflater().inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(convertView);
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = (ProgressBar) convertView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) convertView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) convertView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) convertView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) convertView.findViewById(R.id.Rl_AddMore);
        apiManager = new ApiManager(getActivity());
        // API responses are delivered to StateDetails, which passes only code 4 on to the
        // state-list parser.
        apiManager.setListener(new StateDetails());
        adptState = new StateAdapter(getActivity());
        initView(view);
        return view;
    }

    /**
     * Only successful responses with code 4 are acted on; failures and finish callbacks are
     * ignored, so a failed state request shows no message.
     */
    public class StateDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int response_code, int requestId, String response) {
            // 4 is the state list request
            if (response_code == 4) {
                GetStateListResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int response_code, int requestId, String response) {

        }

        @Override
        public void onApiFinish(int response_code, int requestId, String response) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the requestPermissions call in onClick. Only the first result,
        // fine location, decides the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Check if the request code is same as we pass - 1 in this case
        if (requestCode == 1) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-runs the click path, which checks every permission again before opening the
                // map.
                etSelectLocation.performClick();
            } else {
                // The rationale check applies only from API 23 (M). When it reports that no
                // rationale should be shown, the app's system settings page is opened so the
                // permission can be granted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // user denied flagging NEVER ASK AGAIN,
                    // so direct to the app settings
                    Toast.makeText(getActivity(), "Go to Settings and Grant the permission to use this feature.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns false as soon as any listed permission is not granted. A null context, a null array
     * or an empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick; canceled results
        // leave the fields untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Missing extras default to 0, which then shows as "0.0, 0.0".
                locLati = data.getDoubleExtra("locLati", 0);
                locLongi = data.getDoubleExtra("locLongi", 0);
                etSelectLocation.setText(locLati + ", " + locLongi);
                // Address, city, area and pin come from PreferenceManager rather than from the
                // result intent. Every literal "null" is removed from the address, so "null, Main
                // Road" becomes ", Main Road".
                etAddress1.setText(PreferenceManager.getAddress().replace("null", ""));
                etCity.setText(PreferenceManager.getCity());
                etAreaName.setText(PreferenceManager.getAreaName());
                etPinCode.setText(PreferenceManager.getPincode());
            }
        }
    }

    /**
     * Shows a searchable list dialog. Only btnClick 1 attaches the state adapter and enables
     * filtering and selection; any other value leaves the list without an adapter.
     */
    private void showListViewDialog(String title, final AppCompatEditText et_setOpt, final int btnClick) {
        View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.show();
        final EditText etSearch = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        if (btnClick == 1) {
            listView.setAdapter(adptState);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (btnClick == 1) {
                    // Each keystroke filters against the full listStateInfo of the last response,
                    // not the current filtered contents.
                    adptState.filter(s.toString(), (ArrayList) stateResp.listStateInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (btnClick == 1) {
                    // Records the picked row's position, ID and name in the selection fields.
                    selectedStatePos = position;
                    selectedStateID = adptState.getItem(position).StateId;
                    selectedStateName = adptState.getItem(position).StateName;
                }
                alertDialog.dismiss();
                // Clearing the search after dismissing fires onTextChanged once more with an empty
                // query.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText et, String name) {
        etState.setText("" + name);
    }

    @Override
    public void onClick(View view) {
        // Exceptions from any branch are caught by the empty catch below and dropped without
        // logging.
        try {
            switch (view.getId()) {
                case R.id.etState:
                    spinnerSchemeOpted.performClick();
                    break;
                case R.id.Img_GoogleMapShow:
                case R.id.etSelectLocation:
                    // Request code 1 is shared by the permission request here, the permission
                    // result callback and the map result in onActivityResult.
                    if (hasPermissions(getActivity(), PERMISSIONS)) {
                        String latLong = etSelectLocation.getText().toString().trim();
                        Intent intent = new Intent(getActivity(), SelectLocationFromMapActivity.class);
                        // Existing coordinates and isUpdate=true are sent only when the location
                        // field has text; otherwise the map starts with no extras.
                        if (Utils.isNotEmpty(latLong)) {
                            intent.putExtra("locLati", locLati);
                            intent.putExtra("locLongi", locLongi);
                            intent.putExtra("isUpdate", true);
                        }
                        startActivityForResult(intent, 1);
                    } else {
                        requestPermissions(PERMISSIONS, 1);
                    }
                    break;
                case R.id.tvNext:
                    String phone1 = etPhone1.getText().toString().trim();
                    String phone2 = etPhone2.getText().toString().trim();
                    String address1 = etAddress1.getText().toString().trim();
                    String address2 = etAddress2.getText().toString().trim();
                    String landmark = etLandmark.getText().toString().trim();
                    String state = etState.getText().toString().trim();
                    String city = etCity.getText().toString().trim();
                    String areaName = etAreaName.getText().toString().trim();
                    String pinCode = etPinCode.getText().toString().trim();
                    String latLong = etSelectLocation.getText().toString().trim();
                    // Checks run in order and stop at the first failure, which only sets that
                    // field's error. For example, a valid phone with an empty location marks only
                    // etSelectLocation. Phone2, the addresses, landmark, city and pin code are not
                    // checked.
                    if (!isValidMobile(phone1)) {
                        etPhone1.setError("Enter 10 digit number");
                    } else if (Utils.isEmpty(latLong)) {
                        etSelectLocation.setError("Tag your current location");
                    } else if (Utils.isEmpty(state)) {
                        etState.setError("Select state name");
                    } else if (Utils.isEmpty(areaName)) {
                        etAreaName.setError("Enter area name");
                    } else {
                        busiPartnerInfoModel.Phone1 = phone1;
                        busiPartnerInfoModel.Phone2 = phone2;
                        // Single and double quotes in free text become "-"; for example, Ram's
                        // "Shop" is saved as Ram-s -Shop-.
                        busiPartnerInfoModel.Address1 = address1.replace("'", "-").replace("\"", "-");
                        busiPartnerInfoModel.Address2 = address2.replace("'", "-").replace("\"", "-");
                        busiPartnerInfoModel.Landmark = landmark.replace("'", "-").replace("\"", "-");
                        busiPartnerInfoModel.StateName = state;
                        busiPartnerInfoModel.CityName = city;
                        busiPartnerInfoModel.CityAreaName = areaName;
                        busiPartnerInfoModel.PinCode = pinCode;
                        // The coordinates come from the fields, not from parsing the location
                        // text, so they hold whatever setContactDetails or the map result last
                        // stored.
                        busiPartnerInfoModel.Latitude = locLati;
                        busiPartnerInfoModel.Longitude = locLongi;
                        ((CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(2);
                    }
                    break;
                default:
            }
        } catch (Exception e) {
        }
    }
}
