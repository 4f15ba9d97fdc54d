/*
 * Shows one standard fare chart entry that a manager reviews, then sends it back to the server as
 * approved or rejected. onCreate builds a shared status dialog and calls FindControls.
 * FindControls reads the entry's values from the launching Intent, binds the views, requests the
 * travel type list and fills the form through setFareDetail. Replies come back through
 * GetCreateStandardFareCharList, which routes them by API id: travel types fill the static
 * Constants lists that the travel type picker reads, and the approve/reject reply ends in a
 * success or error dialog.
 */
package com.ralrotor.salesapps.Activities.Approval.SFCApproval;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.TerritoryBreakUpNameAdapter;
import com.ralrotor.salesapps.Adapter.TravelTypeAdapter;
import com.ralrotor.salesapps.Adapter.TravelTypeAdapter1;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.GetTravelTypeResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles every tap on the form itself through onClick, and all server replies through the inner
 * listener class, so the fields below are shared state between the click handlers, the dialogs and
 * the response parsers.
 */
public class ApprovedStandardFareChart extends AppCompatActivity implements View.OnClickListener {

    ApiManager apiManager;
    Toolbar toolbar;
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;

    TextView Txt_Message,txt_setContent,Txt_Ok, Txt_submit, Txt_Reject;
    Display display;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore;

    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    TextView mBadgeCount, toolbar_title;
    RelativeLayout Rl_Counts;

    int DisplyaWidth,DisplyaHeight;

    AppCompatTextView Txt_TerritoryBreakUp,Txt_DistanceKM,Txt_ModeOfTravel,Txt_Fare,Txt_ModeOfTravelType;
    LinearLayout LL_ModeOfTravelType;
    AppCompatEditText etTerritoryBreakUp,etDistanceKM,etModeOfTravel,etFare,etModeOfTravelType;

    RelativeLayout Rl_Submit,Rl_Reject;

    /**
     * Filled once from Intent extras in FindControls; StandardFareChartId is sent unchanged with
     * both the approve and the reject call.
     */
    String StandardFareChartId = "";
    String TerritoryBreakupId = "";
    String TerritoryBreakupName = "";
    String ModeOfTravelTypeName = "";
    String ModeOfTravelTypeId = "";
    String ModeOfTravel = "";
    String DistanceInKM = "";
    String Fare = "";

    //---------- Drop Down of Mode of Travel
    AppCompatSpinner spinnerModeOfTravel;
    /**
     * Index 0 is only a placeholder; indices 1 to 3 are the values that setFareDetail matches
     * against the incoming mode of travel to preselect the spinner.
     */
    String[] ModeOfTravles = {"---Select---","HQ", "Ex-HQ", "OS"};

    String terretorytypeID = "";
    int terretorytypePos = -1;
    String terretorytypeName = "";

    /**
     * The travel type id sent with approve or reject. It starts from the Intent, is replaced when
     * the user picks from the travel type dialog, and is cleared whenever the mode of travel
     * becomes HQ.
     */
    String selectedtravelTypeID = "";
    String selectedtravelTypeName = "";
    String BMEmployeeId = "";
    int selectedtravelTypePos = -1;
    GetTravelTypeResp getTravelTypeResp;
    TravelTypeAdapter travelTypeAdapter;
    TravelTypeAdapter1 travelTypeAdapter1;

    TerritoryBreakupNameResp territoryBreakupNameResp;
    TerritoryBreakUpNameAdapter territoryBreakUpNameAdapter;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits in one try block, so an exception at any step leaves the rest of
        // the screen unconfigured and only prints a stack trace.
        try {setContentView(R.layout.activity_approval__standard_fare_chart);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // One dialog is built from the progressdialog layout and kept for the life of the
            // activity; the success and error paths reuse it by changing its icon, message and OK
            // handler each time.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View promptView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptView);
            alertDialog = AlertDialogBuilder.create();

            toolbar =  findViewById(R.id.toolbar);

            Pro_Progress = promptView.findViewById(R.id.Pro_Progress);

            Txt_Message = promptView.findViewById(R.id.Txt_Message);
            Txt_Ok = promptView.findViewById(R.id.Txt_Ok);
            txt_setContent = promptView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = promptView.findViewById(R.id.Img_ErrorMsg);

            Rl_Ok = promptView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = promptView.findViewById(R.id.Rl_AddMore);



            // Must run after the toolbar is found above, because FindControls calls
            // setSupportActionBar(toolbar); only after that does getSupportActionBar below return
            // non-null.
            FindControls();


            //--Set  Size according to Screen Size
            if (getSupportActionBar() != null) {
                // Three size tiers by raw display width: up to 500 pixels gets a 15sp title,
                // exactly 800 enlarges every label and field, and any other width, for example
                // 720, falls to the last branch with a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                }
                else if(DisplyaWidth == 800){
                    //800
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    //Large
                    Txt_TerritoryBreakUp.setTextSize(20);
                    Txt_DistanceKM.setTextSize(20);
                    Txt_ModeOfTravel.setTextSize(20);
                    Txt_Fare.setTextSize(20);

                    Txt_submit.setTextSize(20);
                    Txt_Reject.setTextSize(20);

                    Txt_ModeOfTravelType.setTextSize(20);

                    toolbar_title.setTextSize(25);

                    //large_large
                    etTerritoryBreakUp.setTextSize(23);
                    etDistanceKM.setTextSize(23);
                    etModeOfTravel.setTextSize(23);
                    etModeOfTravelType.setTextSize(23);
                    etFare.setTextSize(23);
                }
                else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        catch (Exception e){e.printStackTrace();}
    }


    private void FindControls() {
        try {
            // String.valueOf turns a missing extra into the four-character text "null" rather than
            // an empty string, and setFareDetail copies these values into the fields.
            StandardFareChartId = String.valueOf(getIntent().getSerializableExtra("standardFareChartId"));
            TerritoryBreakupId = String.valueOf(getIntent().getSerializableExtra("territorybreakupid"));
            TerritoryBreakupName = String.valueOf(getIntent().getSerializableExtra("territorybreakupname"));
            ModeOfTravel = String.valueOf(getIntent().getSerializableExtra("modeoftravel"));
            selectedtravelTypeName = String.valueOf(getIntent().getSerializableExtra("modeoftravelmodename"));
            selectedtravelTypeID = String.valueOf(getIntent().getSerializableExtra("modeoftravelmodeid"));
            DistanceInKM = String.valueOf(getIntent().getSerializableExtra("distanceinkm"));
            Fare = String.valueOf(getIntent().getSerializableExtra("fare"));
            BMEmployeeId = String.valueOf(getIntent().getSerializableExtra("bmempid"));


            apiManager = new ApiManager(this);
            // The one listener receives every reply and failure from this ApiManager, and tells
            // them apart by the API id passed to each request.
            apiManager.setListener(new GetCreateStandardFareCharList());

            travelTypeAdapter = new TravelTypeAdapter(this);
            travelTypeAdapter1 = new TravelTypeAdapter1(this);

            territoryBreakUpNameAdapter = new TerritoryBreakUpNameAdapter(this, false);


            Txt_TerritoryBreakUp = findViewById(R.id.Txt_TerritoryBreakUp);
            Txt_DistanceKM = findViewById(R.id.Txt_DistanceKM);
            Txt_ModeOfTravel = findViewById(R.id.Txt_ModeOfTravel);
            Txt_Fare = findViewById(R.id.Txt_Fare);
            Txt_ModeOfTravelType = findViewById(R.id.Txt_ModeOfTravelType);
            LL_ModeOfTravelType = findViewById(R.id.LL_ModeOfTravelType);

            Txt_submit = findViewById(R.id.Txt_submit);
            Txt_Reject = findViewById(R.id.Txt_Reject);

            etTerritoryBreakUp = findViewById(R.id.etTerritoryBreakUp);
            etDistanceKM = findViewById(R.id.etDistanceKM);
            etModeOfTravel = findViewById(R.id.etModeOfTravel);
            etModeOfTravelType = findViewById(R.id.etModeOfTravelType);
            etFare = findViewById(R.id.etFare);


            Rl_Submit = findViewById(R.id.Rl_Submit);
            Rl_Reject = findViewById(R.id.Rl_Reject);


            toolbar_title = findViewById(R.id.toolbar_title1);
            spinnerModeOfTravel = findViewById(R.id.spinnerModeOfTravel);

            // Hidden at first; setFareDetail decides whether the travel type row shows, based on
            // the incoming mode of travel.
            LL_ModeOfTravelType.setVisibility(View.GONE);

            toolbar.setTitle("");
            toolbar_title.setText("Standard Fare Chart - Detail");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            //Click
            etTerritoryBreakUp.setOnClickListener(this);
            Rl_Submit.setOnClickListener(this);
            etModeOfTravel.setOnClickListener(this);
            etModeOfTravelType.setOnClickListener(this);
            Rl_Reject.setOnClickListener(this);

            //---------- Api Call of Mode of Travel Type
            apiManager.GetListTravelType(146);


            //---------- Data filed in Spinner of Mode of Travel
            spinnerModeOfTravel.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, ModeOfTravles));
            spinnerModeOfTravel.setSelection(0);
            spinnerModeOfTravel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Copies the spinner's text into etModeOfTravel. Once the watcher below is
                        // attached, this text change also updates the travel type row and may
                        // clear the chosen travel type.
                        etModeOfTravel.setText(spinnerModeOfTravel.getSelectedItem() + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });



            // Runs before the text watcher is attached, so setting etModeOfTravel here triggers no
            // watcher; that is why setFareDetail repeats the HQ visibility logic itself.
            setFareDetail();

            etModeOfTravel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Matching ignores case. HQ hides the travel type row and clears the selected
                    // type. Ex-HQ, OS and any other text, including the placeholder, show the row.
                    if (etModeOfTravel.getText().toString().equalsIgnoreCase("HQ")) {
                        LL_ModeOfTravelType.setVisibility(View.GONE);

                        // Clearing the id here means an HQ entry is approved or rejected with an
                        // empty travel type id, whatever type it had before.
                        selectedtravelTypeID = "";
                        selectedtravelTypeName = "";
                        etModeOfTravelType.setText(selectedtravelTypeName);

                    } else if (etModeOfTravel.getText().toString().equalsIgnoreCase("Ex-HQ")) {
                        LL_ModeOfTravelType.setVisibility(View.VISIBLE);
                    }else {
                        LL_ModeOfTravelType.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }


            });


            //----------//
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);

            mBadgeCount = findViewById(R.id.count_badge);

            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            // These toolbar actions come from a shared toolbar layout and are hidden on this
            // detail screen.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

        }
        catch (Exception e){e.printStackTrace();}
    }


    /**
     * Copies the Intent values into the form, applies the HQ rule for the travel type row, and
     * moves the spinner to the matching mode so that its later selection callback writes the same
     * text back.
     */
    private void setFareDetail() {

        etTerritoryBreakUp.setText(Utils.isNotEmpty(TerritoryBreakupName) ? TerritoryBreakupName : "");
        etDistanceKM.setText(Utils.isNotEmpty(DistanceInKM) ? DistanceInKM : "");
        etModeOfTravel.setText(Utils.isNotEmpty(ModeOfTravel) ? ModeOfTravel : "");

        etModeOfTravelType.setText(Utils.isNotEmpty(selectedtravelTypeName) ? selectedtravelTypeName : "");
        etFare.setText(Utils.isNotEmpty(Fare) ? Fare : "");

        // Example: an incoming mode of "hq" matches case-insensitively, hides the row and empties
        // both the travel type field and the selected id, even if the Intent supplied a travel
        // type.
        if (etModeOfTravel.getText().toString().equalsIgnoreCase("HQ")) {
            LL_ModeOfTravelType.setVisibility(View.GONE);

            selectedtravelTypeID = "";
            selectedtravelTypeName = "";
            etModeOfTravelType.setText("");

        } else if (etModeOfTravel.getText().toString().equalsIgnoreCase("Ex-HQ")) {
            LL_ModeOfTravelType.setVisibility(View.VISIBLE);
        }else {
            LL_ModeOfTravelType.setVisibility(View.VISIBLE);
        }

        // Example: ModeOfTravel "Ex-HQ" matches index 2, so the spinner shows Ex-HQ. A value
        // matching none of the three leaves the spinner on the placeholder at index 0.
        if (ModeOfTravel.equalsIgnoreCase(ModeOfTravles[1])) {
            spinnerModeOfTravel.setSelection(1);

        } else if(ModeOfTravel.equalsIgnoreCase(ModeOfTravles[2])){
            spinnerModeOfTravel.setSelection(2);

        }else if(ModeOfTravel.equalsIgnoreCase(ModeOfTravles[3])){
            spinnerModeOfTravel.setSelection(3);

        }


    }


    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {

                case R.id.Rl_Submit:

                    // Approve sends the current, trimmed field texts, so edits the manager made to
                    // distance, mode or fare go with the approval; the last argument "1" marks
                    // approval.
                    String distanceinkm = etDistanceKM.getText().toString().trim();
                    String modeoftravel = etModeOfTravel.getText().toString().trim();
                    String fare = etFare.getText().toString().trim();


                    //---------- Api call of Submit/Approved
                    apiManager.StandardFareChatApproved(142, StandardFareChartId,distanceinkm,
                            modeoftravel,fare,selectedtravelTypeID,"1");
                    break;


                // Same request as approve, built from the same fields; only the last argument
                // differs, "2" instead of "1".
                case R.id.Rl_Reject:
                    String distanceinkm1 = etDistanceKM.getText().toString().trim();
                    String modeoftravel1= etModeOfTravel.getText().toString().trim();
                    String fare1 = etFare.getText().toString().trim();


                    //---------- Api call of Reject
                    apiManager.StandardFareChatApproved(142, StandardFareChartId,distanceinkm1,
                            modeoftravel1,fare1,selectedtravelTypeID,"2");
                    break;


                case R.id.etModeOfTravel:
                    // The mode field only opens the spinner's list; the choice reaches the field
                    // through the spinner's selection listener.
                    spinnerModeOfTravel.performClick();
                    break;

                case R.id.etModeOfTravelType:
                    // Ex-HQ opens the list without air travel (type 3); any other mode opens the
                    // full list (type 2). Nothing opens while the chosen list is empty, for
                    // example before the travel type reply arrives.
                    if (etModeOfTravel.getText().toString().equalsIgnoreCase("Ex-HQ")) {
                        if (Constants.TravelTypeName1 != null && Constants.TravelTypeName1.size() > 0) {
                            showListViewDialog("Select Travel Type", etModeOfTravelType, 3);
                        }
                    } else {
                        if (Constants.TravelTypeName != null && Constants.TravelTypeName.size() > 0) {
                            showListViewDialog("Select Travel Type", etModeOfTravelType, 2);
                        }
                    }


            }


        }catch (Exception e){e.printStackTrace();}


    }

    /**
     * Parses the approve/reject reply. The server returns a JSON object whose named property holds
     * a JSON array as text, and only the first element is read as a CommonResp.
     */
    private void StandardFareChatApprovalResponseHandle(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            // getString returns the array as a string, which is then parsed a second time into a
            // JSONArray; any parse failure drops into the catch and no dialog is shown.
            String standardfarechatapproval = jsonObject.getString("Offline_TerritoryStandardFareChart_Approved_Status_BY_RMResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(standardfarechatapproval);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            // Status is compared without regard to case, so "Success" or "SUCCESS" both count as
            // success.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                    showSuccessMessage(commonResp.StatusMsg);


            }

            else {
                // The shared dialog becomes an error message: error icon, OK button shown, spinner
                // hidden, and outside taps ignored so that the user must press OK.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                //---------- Error Message
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String statusMsg = commonResp.StatusMsg;
                Txt_Message.setText(statusMsg + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An exact text match on the server's session message sends the user to
                        // the login screen and closes this activity; any other message just closes
                        // the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(ApprovedStandardFareChart.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }

        }

        catch (Exception e){e.printStackTrace();}

    }




    //---------- Approved / Reject Code End




    /******************** Success Msg ********************/
    private void showSuccessMessage(String message) {

        // Shows the server's success message in the shared dialog with the done icon, and hides
        // the add-more option that the layout also contains.
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);

            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);

            alertDialog.show();

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Result code 1 tells the launching screen that the entry was approved or
                    // rejected; finish then returns to it.
                    setResult(1);
                    finish();

                }

            });}

        catch (Exception e){e.printStackTrace();}
    }//-------- showSuccessMessageMathod End -----------//


    /******************** TravelType Dialog ********************/
    private void showListViewDialog( String title, final AppCompatEditText appCompatEditText, final int type) {

        // Builds a new searchable list dialog on every call. type 2 binds the full travel type
        // adapter and type 3 binds the adapter without air travel.
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // show() both creates and displays the dialog and returns it, so the item click handler
        // can dismiss it later.
        final AlertDialog dialog = dialogBuilder.show();

        final EditText etSearch =  dialogView.findViewById(R.id.etSearch);
        final ListView listView =  dialogView.findViewById(R.id.listView);
        final TextView tvTitle =  dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        if(DisplyaWidth == 800){
            tvTitle.setTextSize(20);
        }



        // Both adapters are loaded from the static lists on each open, although only the one
        // matching type is shown.
        travelTypeAdapter.addAll(Constants.TravelTypeName);
        travelTypeAdapter1.addAll(Constants.TravelTypeName1);

        if (type==2) {
            listView.setAdapter(travelTypeAdapter);
        } else if (type==3) {
            listView.setAdapter(travelTypeAdapter1);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (type == 2) {
                    // Filtering gets the full static list as its source, so each keystroke filters
                    // from the whole list instead of from the last filtered result.
                    travelTypeAdapter.filter(s.toString(), Constants.TravelTypeName);
                } else if (type == 3) {
                    travelTypeAdapter1.filter(s.toString(), Constants.TravelTypeName1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type == 2) {
                    selectedtravelTypePos = position;
                    // position indexes the adapter's current, possibly filtered rows, so the item
                    // is read from the adapter rather than from the static list.
                    selectedtravelTypeID = travelTypeAdapter.getItem(position).TravelTypeId;
                    selectedtravelTypeName = travelTypeAdapter.getItem(position).TravelTypeName;
                    setSelectedItem(appCompatEditText, selectedtravelTypeName);
                } else if(type == 3) {
                    selectedtravelTypePos = position;
                    selectedtravelTypeID = travelTypeAdapter1.getItem(position).TravelTypeId;
                    selectedtravelTypeName = travelTypeAdapter1.getItem(position).TravelTypeName;
                    setSelectedItem(appCompatEditText, selectedtravelTypeName);
                }
                dialog.dismiss();
                // Clearing the search text after dismissal triggers the watcher once more with an
                // empty query.
                etSearch.setText("");
            }
        });
    }

    private void setSelectedItem(EditText tv, String value) {
        // The string concatenation makes value a String before it is shown in the field.
        tv.setText("" + value);
    }




    //---------- Response of Mode of Travel Type
    private void GetListTravelTypeResponseHandle(String response) {

        // Parses the travel type reply into two shared static lists: TravelTypeName keeps every
        // type and TravelTypeName1 keeps all types except air, for the Ex-HQ case.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String travelListResult = jsonObj.getString("TravelType_GetResult");
            // Both lists are emptied once the result property has been read. A reply that then
            // fails to parse, or returns no items, leaves them empty, and the travel type dialog
            // stays closed.
            Constants.TravelTypeName.clear();
            Constants.TravelTypeName1.clear();

            Gson gson = new Gson();
            JSONArray resultTravelType_GetResult = new JSONArray(travelListResult);
            getTravelTypeResp = gson.fromJson(resultTravelType_GetResult.get(0).toString(), GetTravelTypeResp.class);
            if (getTravelTypeResp != null && getTravelTypeResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (getTravelTypeResp.listGetTravelTypeInfo != null && getTravelTypeResp.listGetTravelTypeInfo.size() > 0) {

                    Constants.TravelTypeName.addAll(getTravelTypeResp.listGetTravelTypeInfo);
                    Constants.TravelTypeName1.addAll(getTravelTypeResp.listGetTravelTypeInfo);
                    // The Ex-HQ list leaves out air travel
                    for (int i = 0; i < getTravelTypeResp.listGetTravelTypeInfo.size(); i++) {
                        if (getTravelTypeResp.listGetTravelTypeInfo.get(i).TravelTypeName.equalsIgnoreCase("Air")) {
                            Constants.TravelTypeName1.remove(getTravelTypeResp.listGetTravelTypeInfo.get(i));
                        }
                    }

                }
            } else {

                // Same error dialog as the approval path, with the travel type reply's message and
                // the same session check on OK.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                //---------- Error Message
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String statusMsg = getTravelTypeResp.StatusMsg;
                Txt_Message.setText(statusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(ApprovedStandardFareChart.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }

        }catch (Exception e){e.printStackTrace();}

    }


    //---------- Response of Territory Breakup Name
    private void GGetTerritoryBreakupNameResponseHandle(String response) {

        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            String elements = jsonObj.getString("Get_Offline_TerritoryBreakUp_Type_Fare_4_ParentsResult");

            String rltterritorybreakupname = "-" + elements.toString();

            territoryBreakUpNameAdapter.clearAll();

            Gson gson = new Gson();
            JSONArray resultGetTerritoryBreakupNameResult = new JSONArray(elements.toString());
            territoryBreakupNameResp = gson.fromJson(resultGetTerritoryBreakupNameResult.get(0).toString(), TerritoryBreakupNameResp.class);
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo !=null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size()>0) {


                    territoryBreakUpNameAdapter.addAll((java.util.ArrayList) territoryBreakupNameResp.listTerritoryBreakupNameInfo ) ;

                    for (int i = 0; i < territoryBreakupNameResp.listTerritoryBreakupNameInfo.size(); i++) {
                        if (territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(i).TerritoryBreakupId.equals(TerritoryBreakupId)) {
                            territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(i).isSelected = true;
                        }
                    }

                }

            } else {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                //---------- Error Message
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String statusMsg = territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText(statusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(ApprovedStandardFareChart.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){e.printStackTrace();}

    }






    /**
     * Receives every reply from apiManager and routes it by the id of the request: 142 is the
     * approve/reject call and 146 is the travel type request.
     */
    class GetCreateStandardFareCharList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int responseCode, String responseJson) {

            // Ids other than 142 and 146 are ignored.
            if (apiId == 142) {

                StandardFareChatApprovalResponseHandle(responseJson);

            } else if (apiId == 146) {

                GetListTravelTypeResponseHandle(responseJson);

            }


        }


        @Override
        public void onApiFailure(int apiId, int responseCode, String method) {

            // Failures go to the same parsers as successes, passing the third argument in place of
            // the reply text.
            if (apiId == 142) {

                StandardFareChatApprovalResponseHandle(method);

            } else if (apiId == 146) {

                GetListTravelTypeResponseHandle(method);

            }

        }

        /**
         * Nothing is done when a call finishes; each handler above sets up its own dialog.
         */
        @Override
        public void onApiFinish(int apiId, int responseCode, String method) {

        }
    }




}
