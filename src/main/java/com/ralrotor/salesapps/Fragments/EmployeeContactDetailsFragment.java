/*
 * Shows and edits the contact and work-history part of an employee profile inside the
 * Employee_Profiles activity, whose shared ListEmployeeProfileInfoModel both fills the form and
 * receives the edited values. onCreateView takes the model, builds one reusable message dialog and
 * an ApiManager whose listener routes replies by request code, then initView binds the views and
 * setContactDetails fills them and asks for the state list. States, cities and areas are chosen in
 * a searchable list dialog. Each choice clears what depends on it and requests the next level: a
 * state asks for its cities with code 5, and a city asks for its areas with code 6. Next checks
 * the phone, writes the form back into the model and moves the activity's pager to item 3.
 */
package com.ralrotor.salesapps.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.Adapter.CityAdapter;
import com.ralrotor.salesapps.Adapter.CityAreaAdapter;
import com.ralrotor.salesapps.Adapter.StateAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CityAreaResp;
import com.ralrotor.salesapps.Respo.CityResp;
import com.ralrotor.salesapps.Respo.StateResp;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeContactDetailsFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View view;
    /**
     * Input fields. Taps on etState, etCity and etAreaName open pick dialogs; the rest are read as
     * text on Next.
     */
    AppCompatEditText etEmailId,etState,etPhone1,etAddress1,etAddress2,etCity,
            etAreaName,etPinCode,etTotalExperience,etLastCompany,etLastDesignation;

    /**
     * ID and name of the chosen city area, where an empty string means none. They are seeded from
     * the model, replaced when the area reply finds a match or the user picks an area, and cleared
     * by resetCityAreaData.
     */
    String selectedCityAreaID = "",selectedCityAreaName = "";
    /**
     * Position of the chosen area in the area adapter; -1 means nothing has been picked or the
     * selection was reset.
     */
    int selectedCityAreaPos = -1;
    /**
     * Chosen city ID and name, seeded from the model and emptied by resetCityData whenever a new
     * state is picked.
     */
    String selectedCityID = "", selectedCityName = "";
    int selectedCityPos = -1;
    /**
     * Last parsed city reply. The city dialog opens only when it holds at least one city, and its
     * list is the full source the search box filters.
     */
    CityResp cityResp;
    CityAdapter adptCity;
    /**
     * Pin code of the chosen area. Next stores this value, not the text of etPinCode, as the
     * profile's pin code.
     */
    String selectedCityPinCode = "";
    /**
     * Chosen state, seeded from the model and replaced by a match in the state reply or by a pick
     * in the dialog.
     */
    String selectedStateID = "",selectedStateName = "";
    int selectedStatePos=-1;
    StateResp stateResp;
    StateAdapter adptState;
    /**
     * Territory selection; resetTerritoryAreaData returns it to empty strings and -1, and an area
     * pick clears it first when its position is not -1.
     */
    String selectedTerritoryAreaID = "", selectedTerritoryAreaName = "";
    int selectedTerritoryAreaPos = -1;
    CityAreaAdapter adptCityArea;
    CityAreaResp cityAreaResp;
    /**
     * Builder and dialog for the single message dialog shared by every error path. Each path sets
     * the icon, progress bar, OK button and text again before showing it, so nothing from the
     * previous use carries over.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;
    TextView tvNext;
    ApiManager apiManager;
    /**
     * Profile model taken from the host activity and shared with its other pages; this page reads
     * it to fill the form and writes into it on Next.
     */
    ListEmployeeProfileInfoModel listEmployeeProfileInfoModel;
    /**
     * Width in pixels of the default display, read once in initView; only the exact value 800
     * enlarges the text.
     */
    int DisplyaWidth;
    Display display;
    /**
     * Labels, looked up only so their text can be resized on 800-pixel-wide displays.
     */
    AppCompatTextView Txt_email,Txt_phone,Txt_address1,Txt_address2,Txt_state,
            Txt_city,Txt_areaname,Txt_pincode,Txt_TE,Txt_LsC,Txt_LaD;
    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public EmployeeContactDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static EmployeeContactDetailsFragment newInstance() {
        EmployeeContactDetailsFragment fragment = new EmployeeContactDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns true only if every named permission is granted, stopping at the first denied one. A
     * null context or null array returns true without checking, and an empty array also gives
     * true. Example: with three permissions where the second is denied, it returns false at the
     * second.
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

    /**
     * Nothing extra here; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Binds the form views, creates the three adapters, fills the form from the model and wires
     * the listeners. Any exception stops the rest of the setup and is only printed, so views after
     * the failure point stay unset.
     */
    private void initView(View view) {
        try{
            display = getActivity().getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            etEmailId=(AppCompatEditText)view.findViewById(R.id.etEmailId);
            etState=(AppCompatEditText)view.findViewById(R.id.etState);
            etPhone1=(AppCompatEditText)view.findViewById(R.id.etPhone1);

            etAddress1=(AppCompatEditText)view.findViewById(R.id.etAddress1);
            etAddress2=(AppCompatEditText)view.findViewById(R.id.etAddress2);
            etCity=(AppCompatEditText)view.findViewById(R.id.etCity);
            etAreaName=(AppCompatEditText)view.findViewById(R.id.etAreaName);
            etPinCode=(AppCompatEditText)view.findViewById(R.id.etPinCode);
            etTotalExperience=(AppCompatEditText)view.findViewById(R.id.etTotalExperience);
            etLastCompany=(AppCompatEditText)view.findViewById(R.id.etLastCompany);
            etLastDesignation=(AppCompatEditText)view.findViewById(R.id.etLastDesignation);

            tvNext=(TextView) view.findViewById(R.id.tvNext);

            // The adapters must exist before setContactDetails starts the state request, because
            // the reply handlers add into them.
            adptState=new StateAdapter(getActivity());
            adptCity=new CityAdapter(getActivity());
            adptCityArea=new CityAreaAdapter(getActivity());

            // Runs before the label lookups below; it only touches the edit fields, which are
            // bound by now.
            setContactDetails();


            Txt_email=(AppCompatTextView)view.findViewById(R.id.Txt_email);
            Txt_phone=(AppCompatTextView)view.findViewById(R.id.Txt_phone);
            Txt_address1=(AppCompatTextView)view.findViewById(R.id.Txt_address1);
            Txt_address2=(AppCompatTextView)view.findViewById(R.id.Txt_address2);
            Txt_state=(AppCompatTextView)view.findViewById(R.id.Txt_state);
            Txt_city=(AppCompatTextView)view.findViewById(R.id.Txt_city);
            Txt_areaname=(AppCompatTextView)view.findViewById(R.id.Txt_areaname);
            Txt_pincode=(AppCompatTextView)view.findViewById(R.id.Txt_pincode);
            Txt_TE=(AppCompatTextView)view.findViewById(R.id.Txt_TE);
            Txt_LsC=(AppCompatTextView)view.findViewById(R.id.Txt_LsC);
            Txt_LaD=(AppCompatTextView)view.findViewById(R.id.Txt_LaD);



            // Only a display reported as exactly 800 pixels wide gets larger text: 20 for the
            // labels and the Next button, 23 for the input fields. Any other width keeps the
            // layout's sizes.
            if(DisplyaWidth==800)
            {

                Txt_email.setTextSize(20);
                tvNext.setTextSize(20);
                Txt_phone.setTextSize(20);
                Txt_address1.setTextSize(20);
                Txt_address2.setTextSize(20);
                Txt_state.setTextSize(20);
                Txt_city.setTextSize(20);
                Txt_areaname.setTextSize(20);
                Txt_pincode.setTextSize(20);
                Txt_TE.setTextSize(20);
                Txt_LsC.setTextSize(20);
                Txt_LaD.setTextSize(20);


                etEmailId.setTextSize(23);
                etPhone1.setTextSize(23);
                etAddress1.setTextSize(23);
                etAddress2.setTextSize(23);
                etState.setTextSize(23);
                etCity.setTextSize(23);
                etAreaName.setTextSize(23);
                etPinCode.setTextSize(23);
                etTotalExperience.setTextSize(23);
                etLastCompany.setTextSize(23);
                etLastDesignation.setTextSize(23);
            }

            // Next: validates the phone, copies the form into the shared model and turns the
            // activity's pager to item 3.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Free-text values are trimmed. The IDs come from the selection fields,
                        // while the state, city and area names are taken from the text shown in
                        // their fields.
                        String sEmail = etEmailId.getText().toString().trim();
                        String sPhone1 = etPhone1.getText().toString().trim();
                        String sAddress1 = etAddress1.getText().toString().trim();
                        String sAddress2 = etAddress2.getText().toString().trim();
                        String sStateID=selectedStateID;
                        String sStateName = etState.getText().toString().trim();
                        String sCityID=selectedCityID;
                        String sCityName = etCity.getText().toString().trim();

                        String sCityAreaID=selectedCityAreaID;
                        String sAreaName = etAreaName.getText().toString().trim();
                        // The pin code comes from the area selection or the model, never from what
                        // etPinCode displays.
                        String sPinCode = selectedCityPinCode;


                        String totalExp = etTotalExperience.getText().toString().trim();
                        String lastCompany = etLastCompany.getText().toString().trim();
                        String lastDesig = etLastDesignation.getText().toString().trim();

                        // A failing phone leaves the model unchanged and keeps the user on this
                        // page with the error dialog open.
                        if(!isValidMobile(sPhone1)){

                            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog1.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog1.show();
                            Txt_Message.setText("Enter 10 digit number !");

                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog1.dismiss();
                                }
                            });
                        }
                        else{
                            // Every model field is overwritten, so an empty input replaces a
                            // stored value with an empty string.
                            listEmployeeProfileInfoModel.Phone1 = sPhone1;
                            listEmployeeProfileInfoModel.OtherEmailId = sEmail;
                            listEmployeeProfileInfoModel.Address1 = sAddress1;
                            listEmployeeProfileInfoModel.Address2 = sAddress2;
                            listEmployeeProfileInfoModel.StateID = sStateID;
                            listEmployeeProfileInfoModel.StateName = sStateName;
                            listEmployeeProfileInfoModel.CityID = sCityID;
                            listEmployeeProfileInfoModel.CityName = sCityName;
                            listEmployeeProfileInfoModel.CityAreaID = sCityAreaID;
                            listEmployeeProfileInfoModel.CityAreaName = sAreaName;
                            listEmployeeProfileInfoModel.PinCode = sPinCode;

                            listEmployeeProfileInfoModel.TotalExperience = totalExp;
                            listEmployeeProfileInfoModel.LastCompany = lastCompany;
                            listEmployeeProfileInfoModel.LastDesignation = lastDesig;

                            ((Employee_Profiles) getActivity()).setCurrentItemViewPager(3);
                        }

                    } catch (Exception e) {
                        // Any failure, such as a host activity that is not Employee_Profiles, is
                        // printed and the page stays as it is.
                        e.printStackTrace();
                    }
                }
            });

            // The state picker opens only after the state reply has put at least one state into
            // stateResp; before that a tap does nothing.
            etState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (stateResp != null && stateResp.listStateInfo != null
                                && stateResp.listStateInfo.size() > 0)
                            showListViewDialog("Select State", etState, 1);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // City lists are requested only after a state is picked in the dialog, so for a
            // profile loaded with a saved city this tap does nothing until a state is chosen.
            etCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if(cityResp != null && cityResp.listCityInfo != null
                                && cityResp.listCityInfo.size() > 0)
                            showListViewDialog("Select City", etCity, 2);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Same gate for areas, whose list arrives only after a city pick requests it with code
            // 6.
            etAreaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if(cityAreaResp != null && cityAreaResp.listCityAreaInfo != null
                                && cityAreaResp.listCityAreaInfo.size() > 0)
                            showListViewDialog("Select Area", etAreaName, 3);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Accepts a phone of 6 to 13 characters that is not made only of letters. Letters-only input
     * returns false with no dialog here, while a length outside the range opens the error dialog.
     * Examples: "abcdef" fails silently, "12345" (5 characters) and the empty string fail with the
     * dialog, and "9876543210" (10 characters) passes.
     */
    private boolean isValidMobile(String phone) {
        boolean check=false;

        // Pattern.matches needs the whole string to match, so any digit or symbol sends the input
        // on to the length check.
        if(Pattern.matches("[a-zA-Z]+", phone)) {
            // letters only: rejected without showing a message
        } else {
            if(phone.length() < 6 || phone.length() > 13) {
                // length out of range: rejected
            } else {
                check = true;
            }


            if(!check){
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText("Enter 10 digit number !");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        }

        return check;

    }

    /**
     * Copies the model into the form, using empty text for any value Utils.isNotEmpty rejects, and
     * seeds the selection fields so that saved IDs are kept if the user changes nothing. It also
     * starts the state request with code 4, whose reply ProfileContectDetails passes to
     * GetStateListResponseHandle.
     */
    private void setContactDetails() {
        try {
            etEmailId.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.OtherEmailId) ? listEmployeeProfileInfoModel.OtherEmailId : "");
            etPhone1.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.Phone1) ? listEmployeeProfileInfoModel.Phone1 : "");
            etAddress1.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.Address1) ? listEmployeeProfileInfoModel.Address1 : "");
            etAddress2.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.Address2) ? listEmployeeProfileInfoModel.Address2 : "");
            apiManager.GetStateList(4);

            // These IDs reach the model on Next unless a reply match or a dialog pick replaces
            // them.
            selectedStateID = Utils.isNotEmpty(listEmployeeProfileInfoModel.StateID) ? listEmployeeProfileInfoModel.StateID : "";
            selectedStateName = Utils.isNotEmpty(listEmployeeProfileInfoModel.StateName) ? listEmployeeProfileInfoModel.StateName : "";

            etState.setText(selectedStateName);

            selectedCityID = Utils.isNotEmpty(listEmployeeProfileInfoModel.CityID) ? listEmployeeProfileInfoModel.CityID : "";
            selectedCityName = Utils.isNotEmpty(listEmployeeProfileInfoModel.CityName) ? listEmployeeProfileInfoModel.CityName : "";

            etCity.setText(selectedCityName);

            selectedCityAreaID = Utils.isNotEmpty(listEmployeeProfileInfoModel.CityAreaID) ? listEmployeeProfileInfoModel.CityAreaID : "";
            selectedCityAreaName = Utils.isNotEmpty(listEmployeeProfileInfoModel.CityAreaName) ? listEmployeeProfileInfoModel.CityAreaName : "";
            selectedCityPinCode = Utils.isNotEmpty(listEmployeeProfileInfoModel.PinCode) ? listEmployeeProfileInfoModel.PinCode : "";

            etAreaName.setText(selectedCityAreaName);
            // The pin code field shows the saved pin code until an area reply or an area pick
            // replaces it.
            etPinCode.setText(selectedCityPinCode);

            etTotalExperience.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.TotalExperience) ? listEmployeeProfileInfoModel.TotalExperience : "");
            etLastCompany.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.LastCompany) ? listEmployeeProfileInfoModel.LastCompany : "");
            etLastDesignation.setText(Utils.isNotEmpty(listEmployeeProfileInfoModel.LastDesignation) ? listEmployeeProfileInfoModel.LastDesignation : "");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the model, the message dialog and apiManager are set before initView, because
     * setContactDetails reads the model and calls apiManager, and the Next and reply paths use the
     * dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_employee_contact_details, container, false);
        try {
            // The host must be Employee_Profiles; otherwise the cast throws, the rest of the setup
            // is skipped and the bare inflated view is returned.
            listEmployeeProfileInfoModel = ((Employee_Profiles) getActivity()).getListEmployeeProfileInfoModel();

             AlertDialogBuilder = new AlertDialog.Builder(getActivity());
            // One dialog layout serves for both progress and messages; error paths hide
            // Pro_Progress and show the icon and the OK button.
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar)dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message =(TextView) dialogView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg =(ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok= (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore= (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            // Replies from every request made through this manager come back to the listener set
            // on the next line.
            apiManager=new ApiManager(getActivity());
            apiManager.setListener(new ProfileContectDetails());

            initView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Routes API replies by the request code given when the call was made: 4 for states, 5 for the
     * cities of a state, 6 for the areas of a city. Other codes, failures and finish events are
     * ignored.
     */
    public class ProfileContectDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {
            if(requestCode == 4) {
                GetStateListResponseHandle(response);
            } else  if(requestCode == 5) {
                GetCityByStateIdResponseHandle(response);
            }else  if(requestCode == 6) {
                GetCityAreaByCityIdResponseHandle(response);
            }
        }
        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {
        }
        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {
        }
    }

    /**
     * The reply's top-level object holds, under Master_StateResult, a string that is itself a JSON
     * array, and its first element is mapped with Gson to StateResp. On SUCCESS with states, it
     * fills the adapter and looks for the saved state ID; on any other status it shows StatusMsg
     * in the message dialog.
     */
    private void GetStateListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String jsonResult = jsonObject.getString("Master_StateResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray (jsonResult.toString());
            stateResp = gson.fromJson(jsonArray.get(0).toString(), StateResp.class);
            if(stateResp != null && stateResp.Status.equalsIgnoreCase("SUCCESS")) {
                if(stateResp.listStateInfo != null && stateResp.listStateInfo.size() > 0) {
                    adptState.addAll((ArrayList)stateResp.listStateInfo);
                    int i = 0;
                    // The scan stops at the first ID equal ignoring case. With no match, i ends
                    // equal to the list size, that size becomes selectedStatePos, and the name
                    // seeded from the model is written back. Example: three states and no match
                    // give position 3.
                    for(; i< stateResp.listStateInfo.size(); i++) {
                        if(stateResp.listStateInfo.get(i).StateId.equalsIgnoreCase(selectedStateID)) {
                            selectedStateID = stateResp.listStateInfo.get(i).StateId;
                            selectedStateName = stateResp.listStateInfo.get(i).StateName;
                            break;
                        }
                    }
                    selectedStatePos = i;
                    etState.setText(""+selectedStateName);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                // StatusMsg from the server becomes the dialog text; the empty-string prefix turns
                // a null message into the text "null".
                String message = stateResp.StatusMsg;
                Txt_Message.setText(""+message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the city reply the same way, under the key Master_City_By_StateIdResult. When the
     * saved city ID is found, its position, ID and name are stored and shown.
     */
    private void GetCityByStateIdResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String jsonResult = jsonObject.getString("Master_City_By_StateIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray (jsonResult.toString());
            cityResp = gson.fromJson(jsonArray.get(0).toString(), CityResp.class);
            if(cityResp != null && cityResp.Status.equalsIgnoreCase("SUCCESS")) {
                if(cityResp.listCityInfo != null && cityResp.listCityInfo.size() > 0) {
                    // The cities are added to the adapter before the scan, so the picker has them
                    // even when no city is preselected.
                    adptCity.addAll((ArrayList)cityResp.listCityInfo);

                    int selectedPos = 0;
                    // After a state pick, resetCityData has emptied selectedCityID, so the scan
                    // finds no match unless some city ID is empty, and the city field stays blank
                    // for the user to choose.
                    for(; selectedPos< cityResp.listCityInfo.size(); selectedPos++) {
                        if(cityResp.listCityInfo.get(selectedPos).CityId.equalsIgnoreCase(selectedCityID)) {
                            break;
                        }
                    }
                    // without a match the lookup below throws and nothing is preselected
                    selectedCityPos = selectedPos;
                    selectedCityID = cityResp.listCityInfo.get(selectedPos).CityId;
                    selectedCityName = cityResp.listCityInfo.get(selectedPos).CityName;

                    etCity.setText(""+selectedCityName);
                }
            } else {

                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String message = cityResp.StatusMsg;
                Txt_Message.setText(""+message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the area reply the same way, under the key Master_CityArea_By_CityIdResult. A matched
     * area also supplies the pin code shown in etPinCode.
     */
    private void GetCityAreaByCityIdResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String jsonResult = jsonObject.getString("Master_CityArea_By_CityIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray (jsonResult.toString());
            cityAreaResp = gson.fromJson(jsonArray.get(0).toString(), CityAreaResp.class);
            if(cityAreaResp != null && cityAreaResp.Status.equalsIgnoreCase("SUCCESS")) {
                if(cityAreaResp.listCityAreaInfo != null && cityAreaResp.listCityAreaInfo.size() > 0) {
                    adptCityArea.addAll((ArrayList)cityAreaResp.listCityAreaInfo);
                    int selectedPos = 0;
                    // After a city pick, resetCityAreaData has emptied selectedCityAreaID, so the
                    // scan finds no match unless some area ID is empty, and the area and pin code
                    // fields stay blank.
                    for(; selectedPos< cityAreaResp.listCityAreaInfo.size(); selectedPos++) {
                        if(cityAreaResp.listCityAreaInfo.get(selectedPos).CityAreaId.equalsIgnoreCase(selectedCityAreaID)) {
                            break;
                        }
                    }
                    // without a match the lookup below throws and nothing is preselected
                    selectedCityAreaPos = selectedPos;
                    selectedCityAreaID = cityAreaResp.listCityAreaInfo.get(selectedPos).CityAreaId;
                    selectedCityAreaName = cityAreaResp.listCityAreaInfo.get(selectedPos).AreaName;
                    selectedCityPinCode = cityAreaResp.listCityAreaInfo.get(selectedPos).PinCode;

                    etAreaName.setText(""+selectedCityAreaName);
                    etPinCode.setText(""+selectedCityPinCode);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                String message = cityAreaResp.StatusMsg;
                Txt_Message.setText(""+message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable pick list for type 1 (state), 2 (city) or 3 (area), all writing into
     * appCompatEditText. Typing filters the matching adapter against the full list from the last
     * reply. A click stores the picked entry, clears dependent selections, requests the next level
     * where there is one, and then dismisses the dialog.
     */
    private void showListViewDialog(String dialogTitleString, AppCompatEditText appCompatEditText, int type) {
        final View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // builder.show() creates and displays the dialog at once, so the title, adapter and
        // listeners are attached to a dialog that is already visible.
        final AlertDialog alertDialog = builder.show();
        final EditText editText = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(dialogTitleString);
        if(type == 1)
            listView.setAdapter(adptState);
        else if(type == 2)
            listView.setAdapter(adptCity);
        else if(type == 3)
            listView.setAdapter(adptCityArea);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The full list from the reply is passed on each keystroke. The reply object is
                // non-null here because the tap listeners open the dialog only when it holds
                // entries.
                if(type == 1) {
                    adptState.filter(charSequence.toString(), (ArrayList) stateResp.listStateInfo);
                } else if(type == 2) {
                    adptCity.filter(charSequence.toString(), (ArrayList) cityResp.listCityInfo);
                } else if(type == 3) {
                    adptCityArea.filter(charSequence.toString(), (ArrayList) cityAreaResp.listCityAreaInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(type == 1) {
                    // Choosing a state clears the city, area, pin code and territory. Then it
                    // asks for the new state's cities with code 5.
                    resetCityData();

                    // position indexes the adapter bound to the list, so getItem returns the row
                    // that was tapped even after a search.
                    selectedStatePos = position;
                    selectedStateID = adptState.getItem(position).StateId;
                    selectedStateName = adptState.getItem(position).StateName;
                    setSelectedItem(appCompatEditText, selectedStateName);
                    // Reply code 5 routes the city list to GetCityByStateIdResponseHandle.
                    apiManager.GetCityByStateId(5,selectedStateID);
                }
                else if(type == 2) {
                    // A new city clears the area, pin code and territory, then asks for that
                    // city's areas with code 6.
                    resetCityAreaData();

                    selectedCityPos = position;
                    selectedCityID = adptCity.getItem(position).CityId;
                    selectedCityName = adptCity.getItem(position).CityName;
                    setSelectedItem(appCompatEditText, selectedCityName);
                    apiManager.GetCityAreaByCityId(6,selectedCityID);

                }
                else if(type == 3) {
                    // An area pick keeps the city and state and clears the territory only when one
                    // had been chosen.
                    if(selectedTerritoryAreaPos != -1)
                        resetTerritoryAreaData();

                    selectedCityAreaPos = position;
                    selectedCityAreaID = adptCityArea.getItem(position).CityAreaId;
                    selectedCityAreaName = adptCityArea.getItem(position).AreaName;
                    selectedCityPinCode = adptCityArea.getItem(position).PinCode;
                    // The pin code field follows the picked area directly, just as the area reply
                    // does for a preselected area.
                    etPinCode.setText(""+selectedCityPinCode);
                    setSelectedItem(appCompatEditText, selectedCityAreaName);
                }
                // Clearing the search text fires onTextChanged with an empty query, so the adapter
                // is filtered once more against the full list before the dialog is next opened.
                alertDialog.dismiss();
                editText.setText("");
            }
        });
    }

    /**
     * The empty-string prefix turns a null name into the text "null" rather than passing null to
     * setText.
     */
    private void setSelectedItem(EditText editText, String selectedName) {
        editText.setText(""+selectedName);
    }
    /**
     * Clears the city and, through resetCityAreaData, the area, pin code and territory, so that
     * stale dependent values are not sent on Next.
     */
    private void resetCityData() {
        selectedCityID = "";
        selectedCityName = "";
        selectedCityPos = -1;
        etCity.setText("");
        resetCityAreaData();
    }
    /**
     * Clears both the area fields and the selection values, then cascades to the territory.
     */
    private void resetCityAreaData() {
        selectedCityAreaID = "";
        selectedCityAreaName = "";
        selectedCityPinCode = "";
        selectedCityAreaPos = -1;
        etAreaName.setText("");
        etPinCode.setText("");
        resetTerritoryAreaData();
    }

    /**
     * Resets only the values; no view shows the territory.
     */
    private void resetTerritoryAreaData() {
        selectedTerritoryAreaID = "";
        selectedTerritoryAreaName = "";
        selectedTerritoryAreaPos = -1;

    }
    /**
     * Forwards the result to the superclass; this fragment handles no result of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }



}
