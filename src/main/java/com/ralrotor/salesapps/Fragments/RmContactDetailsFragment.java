/*
 * Collects the contact and address part of a business partner form shown inside a paged host
 * activity: phone numbers, address lines, landmark, state, city, area, pin code and a map
 * location. onCreateView takes the shared RmBusiPartnerInfoModel and the update flag from
 * Rm_CreateBusinessPartnerActivity, builds one reusable message dialog, and then calls initView,
 * which binds the fields and, in update mode, fills them from the model. The state comes from a
 * spinner over the fixed stateMaster list or from a server state list handled by the StateDetails
 * listener. The location comes from one of two map picker activities, both started with request
 * code 1 after a location permission check. Tapping Next validates the fields in a fixed order,
 * writes them back into the model and moves the host's pager to page 2.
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
import android.provider.Settings;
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
import com.ralrotor.salesapps.Activities.BusinessPartners.SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_CreateBusinessPartnerActivity;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.StateAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.RmBusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.StateResp;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class RmContactDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * One dialog built in onCreateView and shared by isValidMobile and GetStateListResponseHandle;
     * each caller switches it to error mode by showing the image and OK row and hiding the
     * progress bar.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    /**
     * Despite its name, this spinner lists stateMaster, and its selection is copied into etState
     * by the listener set in initView.
     */
    AppCompatSpinner spinnerSchemeOpted;
    Display display;
    /**
     * Taken from the host activity in onCreateView; setContactDetails reads it and the Next branch
     * of onClick writes every contact field back into it.
     */
    RmBusiPartnerInfoModel busiPartnerInfoModel;
    /**
     * Its responses go to StateDetails, which passes only request type 4 on to
     * GetStateListResponseHandle.
     */
    ApiManager apiManager;
    StateAdapter adptState;
    /**
     * Holds the last parsed state response; its listStateInfo is the unfiltered source that the
     * search box filters adptState against.
     */
    StateResp stateResp;

    /**
     * Read from the host activity; when true, initView calls setContactDetails to fill the fields
     * from the model.
     */
    boolean isUpdate;
    AppCompatEditText etPhone1, etPhone2, etAddress1, etAddress2, etLandmark, etState, etCity, etAreaName, etPinCode;
    AppCompatEditText etAreaTerritory, etSelectLocation;
    ImageView Img_GoogleMapShow;
    TextView tvNext;
    /**
     * The index of each name here is the spinner position that setContactDetails selects for a
     * matching StateName.
     */
    String[] stateMaster = {"Andaman & Nicobar", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh",
            "Dadra & Nagar Haveli", "Daman & Diu", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir",
            "Jharkhand", "Karnataka", "Kerala", "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Mizoram", "Nagaland", "North East", "Odisha", "Pondicherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu",
            "Tripura", "Uttar Pradesh", "Uttaranchal", "West Bengal", "Telangana"};

    /**
     * Both location permissions must be granted before either map picker opens; if they are not,
     * they are requested with request code 1.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Stay 0.0 until setContactDetails or a map picker result sets them; the Next branch copies
     * them into the model's Latitude and Longitude.
     */
    double locLati = 0.0, locLongi = 0.0;
    /**
     * Set from the server list in GetStateListResponseHandle or from a pick in showListViewDialog;
     * the ID starts empty.
     */
    String selectedStateID = "", selectedStateName = "";
    int selectedStatePos = -1;

    View view;
    AppCompatTextView Txt_Phone1, Txt_Phone2, Txt_address, Txt_state, Txt_city, Txt_areaname, Txt_pincode, Txt_SGL;

    /**
     * Counter counts spinner selection callbacks so that the first one can be told apart from user
     * choices.
     */
    int DisplyaWidth, Counter = 0;

    /**
     * The arguments bundle is empty; the fragment gets its data from the host activity, not from
     * arguments.
     */
    public static RmContactDetailsFragment newInstance() {
        RmContactDetailsFragment fragment = new RmContactDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false at the first permission that is not granted and true otherwise, including when
     * context or permissions is null; for example, fine granted and coarse denied gives false.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after busiPartnerInfoModel and isUpdate are set, because in update mode it ends by
     * calling setContactDetails, which reads the model.
     */
    private void initView(View view) {
        display = getActivity().getWindowManager().getDefaultDisplay();
        // Width in pixels from the default display; the check below compares it for an exact
        // match.
        DisplyaWidth = display.getWidth();
        etState = view.findViewById(R.id.etState);
        etPhone1 = view.findViewById(R.id.etPhone1);
        etPhone2 = view.findViewById(R.id.etPhone2);
        etAddress1 = view.findViewById(R.id.etAddress1);
        etAddress2 = view.findViewById(R.id.etAddress2);
        etLandmark = view.findViewById(R.id.etLandmark);
        etCity = view.findViewById(R.id.etCity);
        etAreaName = view.findViewById(R.id.etAreaName);
        etPinCode = view.findViewById(R.id.etPinCode);
        etAreaTerritory = view.findViewById(R.id.etAreaTerritory);
        etSelectLocation = view.findViewById(R.id.etSelectLocation);
        Img_GoogleMapShow = view.findViewById(R.id.Img_GoogleMapShow);
        tvNext = view.findViewById(R.id.tvNext);
        spinnerSchemeOpted = view.findViewById(R.id.spinnerSchemeOpted);

        Txt_Phone1 = view.findViewById(R.id.Txt_Phone1);
        Txt_Phone2 = view.findViewById(R.id.Txt_Phone2);
        Txt_SGL = view.findViewById(R.id.Txt_SGL);
        Txt_address = view.findViewById(R.id.Txt_address);
        Txt_state = view.findViewById(R.id.Txt_state);
        Txt_city = view.findViewById(R.id.Txt_city);
        Txt_areaname = view.findViewById(R.id.Txt_areaname);
        Txt_pincode = view.findViewById(R.id.Txt_pincode);

        // Larger text sizes apply only when the width is exactly 800 pixels; 801 or 720 keeps the
        // layout's sizes.
        if (DisplyaWidth == 800) {
            tvNext.setTextSize(20f);
            Txt_Phone1.setTextSize(20f);
            Txt_Phone2.setTextSize(20f);
            Txt_SGL.setTextSize(20f);
            Txt_address.setTextSize(20f);
            Txt_state.setTextSize(20f);
            Txt_city.setTextSize(20f);
            Txt_areaname.setTextSize(20f);
            Txt_pincode.setTextSize(20f);
            etPhone1.setTextSize(23f);
            etPhone2.setTextSize(23f);
            etSelectLocation.setTextSize(23f);
            etAddress1.setTextSize(23f);
            etState.setTextSize(23f);
            etCity.setTextSize(23f);
            etAreaName.setTextSize(23f);
            etPinCode.setTextSize(23f);
        }

        // These four views share the fragment's onClick, which dispatches on the view ID.
        etState.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        Img_GoogleMapShow.setOnClickListener(this);
        etSelectLocation.setOnClickListener(this);

        // Looks up the same view again, so it is the same object as the one found above.
        spinnerSchemeOpted = (AppCompatSpinner) view.findViewById(R.id.spinnerSchemeOpted);
        spinnerSchemeOpted.setAdapter(new SpinnerStringAdapter(getActivity(), R.layout.list_item_search_alert_dailog, stateMaster));
        // Position 0 and a Counter reset come before the listener is attached, so the first
        // callback that the listener skips is this setup, not a user choice.
        spinnerSchemeOpted.setSelection(0);
        Counter = 0;
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The first callback comes from the spinner's initial layout, not from the
                    // user, so it is skipped and etState keeps its text. Later selections
                    // overwrite etState.
                    if (Counter++ == 0) {
                        return;
                    }
                    etState.setText("" + spinnerSchemeOpted.getSelectedItem());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after the listener and Counter reset, so selections made by setContactDetails go
        // through the same skip logic.
        if (isUpdate) {
            setContactDetails();
        }
    }

    /**
     * Returns false with no dialog when the text is letters only, for example "abc". Returns false
     * and shows the error dialog when the length is outside 6 to 13, for example "12345" with five
     * characters or an empty string. Any other text passes, so "9876543210" and also the mixed
     * "98a7654" give true. The caller marks etPhone1 with an error in both false cases.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            if (phone.length() >= 6 && phone.length() <= 13) {
                check = true;
            } else {
                // Switches the shared dialog to error mode: it cannot be dismissed by an outside
                // touch, shows the error image and OK row, and hides the progress bar.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText("Enter 10 digit number !");
                // Replaces any earlier OK listener on the shared dialog; its only action is to
                // dismiss.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
                check = false;
            }
        } else {
            check = false;
        }
        return check;
    }

    /**
     * Empty or null text fields from the model become "" in the UI. With no stored coordinates,
     * locLati and locLongi stay 0.0 and the location field reads "0.0, 0.0", which is not empty
     * when Next checks it.
     */
    private void setContactDetails() {
        try {
            etPhone1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone1) ? busiPartnerInfoModel.Phone1 : "");
            etPhone2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Phone2) ? busiPartnerInfoModel.Phone2 : "");
            etAddress1.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address1) ? busiPartnerInfoModel.Address1 : "");
            etAddress2.setText(Utils.isNotEmpty(busiPartnerInfoModel.Address2) ? busiPartnerInfoModel.Address2 : "");
            etLandmark.setText(Utils.isNotEmpty(busiPartnerInfoModel.Landmark) ? busiPartnerInfoModel.Landmark : "");

            etState.setText(Utils.isNotEmpty(busiPartnerInfoModel.StateName) ? busiPartnerInfoModel.StateName : "");
            etCity.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityName) ? busiPartnerInfoModel.CityName : "");
            etAreaName.setText(Utils.isNotEmpty(busiPartnerInfoModel.CityAreaName) ? busiPartnerInfoModel.CityAreaName : "");
            etPinCode.setText(Utils.isNotEmpty(busiPartnerInfoModel.PinCode) ? busiPartnerInfoModel.PinCode : "");
            locLati = (busiPartnerInfoModel.Latitude != 0.0) ? busiPartnerInfoModel.Latitude : 0.0;
            locLongi = (busiPartnerInfoModel.Longitude != 0.0) ? busiPartnerInfoModel.Longitude : 0.0;
            etSelectLocation.setText(locLati + ", " + locLongi);

            // Matches StateName case-insensitively against stateMaster in order, and the first
            // match picks the spinner position, so "delhi" selects position 9. A null StateName
            // throws here; the catch logs it, and the text fields set above stay filled.
            if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[0])) {
                // This selection is reported by the spinner's first callback, which the listener
                // skips, so the StateName text set a few lines above is kept.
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
            } else if (busiPartnerInfoModel.StateName.equalsIgnoreCase(stateMaster[37])) {
                spinnerSchemeOpted.setSelection(37);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Casting getActivity() to Rm_CreateBusinessPartnerActivity means this fragment only works
     * inside that host. The order is fixed: inflate, read the model and flag, build the dialog,
     * set up the API listener and the state adapter, then initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        busiPartnerInfoModel = ((Rm_CreateBusinessPartnerActivity) getActivity()).getBusiParterInfoModel();
        isUpdate = ((Rm_CreateBusinessPartnerActivity) getActivity()).isUpdate();

        AlertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterr = getLayoutInflater();
        // The dialog layout is inflated with no parent because AlertDialog supplies its own
        // container.
        View dialogView = inflaterr.inflate(R.layout.progressdialog, null);
        AlertDialogBuilder.setView(dialogView);
        alertDialog1 = AlertDialogBuilder.create();
        Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
        Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
        Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
        Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
        Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

        apiManager = new ApiManager(getActivity());
        // Routes API callbacks to the inner StateDetails class, so the state list arrives through
        // GetStateListResponseHandle.
        apiManager.setListener(new StateDetails());

        adptState = new StateAdapter(getActivity());

        initView(view);
        return view;
    }

    /**
     * Expects a JSON object whose Master_StateResult value is a string holding a JSON array. Gson
     * turns the array's first element into StateResp, for example
     * {"Master_StateResult":"[{\"Status\":\"SUCCESS\",...}]"}. On success the states are added to
     * adptState, and the previously selected StateId is looked up so its name can be shown in
     * etState.
     */
    private void GetStateListResponseHandle(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            String result = jsonObj.getString("Master_StateResult");

            String Info = "-" + result.toString();
            Gson gson = new Gson();
            stateResp = gson.fromJson(new JSONArray(result.toString()).get(0).toString(), StateResp.class);
            // Status is compared case-insensitively, so "Success" and "SUCCESS" both count as
            // success.
            if (stateResp != null && stateResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stateResp.listStateInfo != null && stateResp.listStateInfo.size() > 0) {
                    // Adds the server list to the adapter that showListViewDialog displays and
                    // filters.
                    adptState.addAll((ArrayList) stateResp.listStateInfo);
                    // position of the previously selected state; equals the list size when none matches
                    int tempPos = 0;
                    while (tempPos < stateResp.listStateInfo.size()
                            && !stateResp.listStateInfo.get(tempPos).StateId.equalsIgnoreCase(selectedStateID)) {
                        tempPos++;
                    }
                    selectedStatePos = tempPos;
                    // Reads the ID and name back from the found entry, so etState shows the
                    // server's spelling of the state.
                    selectedStateID = stateResp.listStateInfo.get(selectedStatePos).StateId;
                    selectedStateName = stateResp.listStateInfo.get(selectedStatePos).StateName;
                    etState.setText("" + selectedStateName);
                }
            } else {
                // Any status other than success shows the server's StatusMsg in the shared dialog
                // in error mode.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText("" + stateResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the requestPermissions calls in onClick; only the first result,
        // fine location, is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-clicking etSelectLocation runs onClick again, now with permission, so
                // SelectLocationFromMapActivity opens. This happens even when the request came
                // from Img_GoogleMapShow.
                etSelectLocation.performClick();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the user denied the permission and the system no longer shows a
                    // rationale, as after choosing not to be asked again, the app's settings page
                    // is opened; otherwise a denial does nothing.
                    if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        Toast.makeText(getActivity(), "Go to Settings and Grant the permission to use this feature.", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(i);
                    }
                }
            }
        }
    }

    /**
     * Both map pickers use request code 1, so their results are handled the same way. A cancelled
     * result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives 0.0, so the field can read "0.0, 0.0".
                    locLati = data.getDoubleExtra("locLati", 0.0);
                    locLongi = data.getDoubleExtra("locLongi", 0.0);
                    etSelectLocation.setText(locLati + ", " + locLongi);
                    String SelectLatLong = "new lat-long:" + locLati + " " + locLongi;

                    // The address fields come from PreferenceManager, not from the result intent.
                    // Every "null" substring is removed from the address, so "12 MG Road null"
                    // becomes "12 MG Road ".
                    etAddress1.setText(PreferenceManager.getRmAddress().replace("null", ""));
                    etState.setText(PreferenceManager.getRmState());
                    etCity.setText(PreferenceManager.getRmCity());
                    etAreaName.setText(PreferenceManager.getRmAreaName());
                    etPinCode.setText(PreferenceManager.getRmPincode());
                }
            }
        }
    }

    /**
     * Shows a searchable list dialog. Only type 1 is wired: it uses adptState, filters it as the
     * user types, and on a pick stores the state and writes its name into the given field. Any
     * other type shows a list with no adapter.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog_L_Ld = new AlertDialog.Builder(getActivity());
        alertDialog_L_Ld.setView(view);
        final AlertDialog alertDialog_L_Ld_Show = alertDialog_L_Ld.show();
        final EditText searchText = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (type == 1) {
            listView.setAdapter(adptState);
        }
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // The filter is given the full server list each time, so deleting characters
                    // can bring back entries that were hidden earlier.
                    adptState.filter(s.toString(), (ArrayList) stateResp.listStateInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id_L) {
                if (type == 1) {
                    // The position refers to the adapter's current, possibly filtered, rows, so it
                    // can differ from the index in stateResp.listStateInfo; the ID is what
                    // identifies the state.
                    selectedStatePos = position;
                    selectedStateID = adptState.getItem(position).StateId;
                    selectedStateName = adptState.getItem(position).StateName;
                    setSelectedItem(appCompatEditText, selectedStateName);
                }
                alertDialog_L_Ld_Show.dismiss();
                // Clearing the search box fires onTextChanged with an empty string, which filters
                // the adapter against the full list again before the next opening.
                searchText.setText("");
            }
        });
    }

    private void setSelectedItem(EditText editText, String value) {
        // Prefixing "" turns a null value into the text "null" instead of throwing.
        editText.setText("" + value);
    }

    /**
     * Dispatches on the clicked view's ID; any exception is logged, so a failed click leaves the
     * screen unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etState) {
                // Tapping the state field opens the spinner's dropdown, and the choice comes back
                // through onItemSelected, which writes etState.
                spinnerSchemeOpted.performClick();
            } else if (id == R.id.Img_GoogleMapShow) {
                // This icon opens Rm_SelectLocationFromMapActivity, while the location field opens
                // SelectLocationFromMapActivity; both return through onActivityResult with code 1.
                if (hasPermissions(getActivity(), PERMISSIONS)) {
                    String existLatLong = etSelectLocation.getText().toString().trim();
                    Intent googleIntnet = new Intent(getActivity(), Rm_SelectLocationFromMapActivity.class);
                    // Existing coordinates are passed only when the location field has text, and
                    // the values sent are locLati and locLongi, not parsed from that text.
                    if (Utils.isNotEmpty(existLatLong)) {
                        googleIntnet.putExtra("locLati", locLati);
                        googleIntnet.putExtra("locLongi", locLongi);
                        googleIntnet.putExtra("isUpdate", true);
                    }
                    startActivityForResult(googleIntnet, 1);
                } else {
                    requestPermissions(PERMISSIONS, 1);
                }
            } else if (id == R.id.tvNext) {
                String Phone1 = etPhone1.getText().toString().trim();
                String Phone2 = etPhone2.getText().toString().trim();
                String Address1 = etAddress1.getText().toString().trim();
                String Address2 = etAddress2.getText().toString().trim();
                String Landmark = etLandmark.getText().toString().trim();
                String State = etState.getText().toString().trim();
                String City = etCity.getText().toString().trim();
                String AreaName = etAreaName.getText().toString().trim();
                String PinCode = etPinCode.getText().toString().trim();
                String SelectLatLong = etSelectLocation.getText().toString().trim();


                // Checks run in order and stop at the first failure, so a valid phone with an
                // empty location marks only the location field. Phone2, the address lines,
                // landmark and pin code are not checked.
                if (!isValidMobile(Phone1)) {
                    etPhone1.setError("Enter 10 digit number");
                } else if (Utils.isEmpty(SelectLatLong)) {
                    etSelectLocation.setError("Tag your current location");
                } else if (Utils.isEmpty(State)) {
                    etState.setError("Select state name");
                } else if (Utils.isEmpty(City)) {
                    etCity.setError("Enter city name");
                } else if (Utils.isEmpty(AreaName)) {
                    etAreaName.setError("Enter area name");
                } else {
                    // Nothing is written to the model until every check passes, so a failed Next
                    // leaves the model as it was.
                    busiPartnerInfoModel.Phone1 = Phone1;
                    busiPartnerInfoModel.Phone2 = Phone2;
                    busiPartnerInfoModel.Address1 = Address1;
                    busiPartnerInfoModel.Address2 = Address2;
                    busiPartnerInfoModel.Landmark = Landmark;
                    busiPartnerInfoModel.StateName = State;
                    busiPartnerInfoModel.CityName = City;
                    busiPartnerInfoModel.CityAreaName = AreaName;
                    busiPartnerInfoModel.PinCode = PinCode;
                    busiPartnerInfoModel.Latitude = locLati;
                    busiPartnerInfoModel.Longitude = locLongi;

                    // move to the next viewpager page
                    ((Rm_CreateBusinessPartnerActivity) getActivity()).setCurrentItemViewPager(2);
                }
            } else if (id == R.id.etSelectLocation) {
                if (hasPermissions(getActivity(), PERMISSIONS)) {
                    String existLatLong = etSelectLocation.getText().toString().trim();
                    Intent googleIntnet = new Intent(getActivity(), SelectLocationFromMapActivity.class);
                    if (Utils.isNotEmpty(existLatLong)) {
                        googleIntnet.putExtra("locLati", locLati);
                        googleIntnet.putExtra("locLongi", locLongi);
                        googleIntnet.putExtra("isUpdate", true);
                    }
                    startActivityForResult(googleIntnet, 1);
                } else {
                    requestPermissions(PERMISSIONS, 1);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only a success with request type 4 is acted on; failures and finish events are ignored, so a
     * failed state request leaves the UI unchanged.
     */
    public class StateDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int i, int i1, String s) {
            if (i == 4) {
                GetStateListResponseHandle(s);
            }
        }

        @Override
        public void onApiFailure(int i, int i1, String s) {

        }

        @Override
        public void onApiFinish(int i, int i1, String s) {
        }

    }
}
