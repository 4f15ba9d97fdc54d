/*
 * Shows a form for one territory break-up record and sends an approve or reject decision for it to
 * the server. The record has a type picked from a searchable list loaded from the server, a name,
 * and a Yes/No hill-station choice. onCreate builds one reusable message dialog, then FindControls
 * wires the views, requests the type list (id 135) and, in update mode, fills the form from intent
 * extras. Submit and Reject run the same three checks in the same order and send the same request
 * (id 156), differing only in the last argument. Every server reply comes back through the
 * OfflineTerritoryBreakUp listener, which routes it by request id to a parser that reuses the
 * shared dialog for errors and success.
 */
package com.ralrotor.salesapps.Activities.Approval.TerritoryAreaApproval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralrotor.salesapps.Adapter.TerritoryBreakUpAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakUpInfo;
import com.ralrotor.salesapps.Respo.TerritoryBreakUpResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that handles both its own clicks and, through an inner listener class, the ApiManager
 * callbacks; every handler reads or writes the shared fields below, so they are its state between
 * user actions and server replies.
 */
public class AreaTerritoryEdit_Approval extends AppCompatActivity implements View.OnClickListener{

    //[ API Manager
    ApiManager apiManager;
    //]
    //[ Toolbar
    Toolbar toolbar;
    TextView toolbar_title;
    //]

    //[ AlertDialog
    AlertDialog alertDialog;
    /**
     * One dialog built in onCreate and reused for every validation error, server error and success
     * message; each caller resets the icon, the visibility of its parts and the OK listener before
     * showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * These views come from the dialog's inflated layout, not from the activity layout, so they
     * must be looked up on that layout's root view.
     */
    TextView Txt_Message;
    ProgressBar Pro_Progress;
    TextView Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    //]

    //[ Set Display
    int DisplyaWidth,DisplyaHeight;
    /**
     * Width is read once in onCreate and then used to size the toolbar, labels and the picker
     * dialog title.
     */
    Display display;
    //]

    //[ Context
    Context mContext;
    //]

    //[ Controls Initialization
    boolean isUpdate;
    /**
     * Labels and inputs whose text sizes are enlarged only when the screen width is exactly 800.
     */
    AppCompatTextView Txt_TerritoryBreakUp,Txt_HillStation,Txt_TerritoryBreakupName;
    AppCompatEditText etTerritoryBreakUp,etHillStation,etTerritoryBreakupName;
    RelativeLayout Rl_Submit,Rl_Reject;
    TextView Txt_submit,Txt_Reject,txt_setContent;
    RelativeLayout Rl_AddMore;
    AppCompatSpinner spinnerHillStation;
    //]

    //[ Adapter Initialization
    TerritoryBreakUpAdapter territoryBreakUpAdapter;
    //]

    //[ Response Initialization
    TerritoryBreakUpResp territoryBreakUpResp;
    //]

    //[ Local Variable
    String terretorytypeID = "";
    /**
     * Index in the picker list of the last chosen type; it stays -1 until the user picks one.
     */
    int terretorytypePos = -1;
    String terretorytypeName = "";

    /**
     * Spinner entries; the indexes used by setAllData depend on this order: 1 is "Yes", 2 is "No",
     * and 0 is the placeholder that validation rejects.
     */
    String[] TerritoryStatus = {"--Select--","Yes", "No"};
    /**
     * Set by the spinner listener to "true" only for "Yes" and to "false" for any other entry; it
     * keeps "" until the spinner reports a selection.
     */
    String TerritoryStatusValue = "";

    /**
     * These values come from intent extras in update mode only; in create mode they all keep ""
     * except Ishillstation, which stays false.
     */
    String AreaType = "";
    String bmempid = "";
    String AreaName = "";
    boolean Ishillstation;
    /**
     * Only ever set from the intent extra, so in create mode the request is sent with "".
     */
    String TerritoryBrakupId = "";

    //]


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // All of the setup below is inside one try, so an exception in any step stops the
            // remaining steps and is only printed.
            setContentView(R.layout.area_territory_edit_approval);
            apiManager = new ApiManager(this);
            mContext = this;

            //[ For Screen Resolution
            display = getWindowManager().getDefaultDisplay();
            // The width and height of the default display in pixels, taken when the screen is
            // created and not updated afterwards.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            //]

            //[ AlertDialog Code
            AlertDialogBuilder = new AlertDialog.Builder(AreaTerritoryEdit_Approval.this);
            // Inflated with no parent and then set as the dialog's view, so the same view objects
            // stay attached to alertDialog for the life of the activity.
            View convertView = (View) getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(convertView);
            alertDialog = AlertDialogBuilder.create();
            //]

            //[ Find View By Id for All Layout
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) convertView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) convertView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) convertView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) convertView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) convertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) convertView.findViewById(R.id.Rl_Ok);
            // Txt_Ok, txt_setContent and Rl_AddMore are changed only by showSuccessMessage.
            Rl_AddMore = (RelativeLayout) convertView.findViewById(R.id.Rl_AddMore);
            //]

            //[ Call Find Control Method
            FindControls();
            //]

            //[ GetActionBar for Display and height, Width
            if(getSupportActionBar() != null)
            {
                // FindControls must run before this block: it calls setSupportActionBar, which
                // makes getSupportActionBar non-null, and it assigns toolbar_title and the labels
                // resized here. Example: width 480 takes the first branch, width 800 the second,
                // and width 720 or 1080 the last.
                if (DisplyaWidth <= 500)
                {
                    Drawable back_arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_arrow);
                    toolbar_title.setTextSize(15);
                }
                else if (DisplyaWidth == 800)
                {
                    // Exact equality, so a width of 801 or 799 gets the default sizes of the final
                    // branch and not these larger ones.
                    Drawable back_arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_arrow);

                    Txt_TerritoryBreakUp.setTextSize(18);
                    Txt_HillStation.setTextSize(18);
                    Txt_TerritoryBreakupName.setTextSize(18);
                    toolbar_title.setTextSize(25);

                    etTerritoryBreakUp.setTextSize(21);
                    etTerritoryBreakupName.setTextSize(21);
                    etHillStation.setTextSize(21);
                }
                else
                {
                    Drawable back_arrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(back_arrow);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar's navigation icon closes the screen the same way the system back action
            // does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            //]
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void FindControls()
    {
        // Replaces the instance created in onCreate, so every request made from here on goes
        // through the instance that has the listener set on the next line.
        apiManager = new ApiManager(this);
        // Both server calls deliver their replies to this listener, which hands each one to a
        // parser according to the request id.
        apiManager.setListener(new OfflineTerritoryBreakUp());
        territoryBreakUpAdapter = new TerritoryBreakUpAdapter(this);

        //[ Find By Id Section
        toolbar_title  = (TextView) findViewById(R.id.toolbar_title1);
        // Defaults to false when the extra is absent, which gives the create title and skips the
        // prefill below and in initView.
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);
        toolbar.setTitle("");
        toolbar_title.setText(isUpdate ? "Area Type - Approval" : "Area Type - Create");
        toolbar_title.setTextColor(Color.BLACK);
        // The custom title view shows the text, so the built-in toolbar title is set to empty
        // before the toolbar becomes the action bar.
        setSupportActionBar(toolbar);

        Txt_TerritoryBreakUp = (AppCompatTextView) findViewById(R.id.Txt_TerritoryBreakUp);
        Txt_HillStation = (AppCompatTextView) findViewById(R.id.Txt_HillStation);
        Txt_TerritoryBreakupName = (AppCompatTextView) findViewById(R.id.Txt_TerritoryBreakupName);

        etTerritoryBreakUp = (AppCompatEditText) findViewById(R.id.etTerritoryBreakUp);
        etHillStation = (AppCompatEditText) findViewById(R.id.etHillStation);
        etTerritoryBreakupName = (AppCompatEditText) findViewById(R.id.etTerritoryBreakupName);
        Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);
        Rl_Reject = (RelativeLayout) findViewById(R.id.Rl_Reject);
        Txt_submit = (TextView) findViewById(R.id.Txt_submit);
        Txt_Reject = (TextView) findViewById(R.id.Txt_Reject);
        //]

        //[ Set OnClickListener
        etTerritoryBreakUp.setOnClickListener(this);
        etHillStation.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        // Tapping either edit text opens a chooser: the type list or the spinner. The type-list
        // request (id 135) is sent right after these lines, before the form is filled.
        Rl_Reject.setOnClickListener(this);
        //]
        //[ Call Api
        apiManager.GetTerritoryBreakUp(135);
        //]

        if (isUpdate)
        {
            // String.valueOf on a missing extra returns the text "null", so an absent extra
            // becomes that word and not an empty string.
            AreaType = String.valueOf(getIntent().getSerializableExtra("territorytypename"));
            terretorytypeID = String.valueOf(getIntent().getSerializableExtra("territorytypeid"));
            TerritoryBrakupId = String.valueOf(getIntent().getSerializableExtra("territorybreakupid"));
            AreaName = String.valueOf(getIntent().getSerializableExtra("territorybreakupname"));
            // The Boolean is unboxed here, so an absent ishillstation extra throws; the exception
            // reaches the try in onCreate, and the rest of the setup there does not run.
            Ishillstation = (Boolean) getIntent().getSerializableExtra("ishillstation");
            bmempid = String.valueOf(getIntent().getSerializableExtra("bmempid"));
        }

        // initView has to run after the extras are read, because setAllData copies them into the
        // views.
        initView();
    }

    private void initView() {
        // The spinner's item list is TerritoryStatus, shown through the
        // list_item_search_alert_dailog layout.
        spinnerHillStation = (AppCompatSpinner) findViewById(R.id.spinnerHillStation);
        SpinnerStringAdapter spinnerStringAdapter = new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, TerritoryStatus);
        spinnerHillStation.setAdapter(spinnerStringAdapter);
        // Starts on the placeholder; in update mode setAllData replaces it with "Yes" or "No"
        // right after this.
        spinnerHillStation.setSelection(0);

        // In update mode the form is prefilled before the listener below is registered.
        if (isUpdate) {
            setAllData();
        }

        // Copies the chosen text into etHillStation, which is the field that validation reads, and
        // sets the flag sent to the server. Validation therefore depends on this listener having
        // run at least once.
        spinnerHillStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                try {
                    etHillStation.setText("" + spinnerHillStation.getSelectedItem());
                    // Example: choosing "Yes" gives "true"; choosing "No" gives "false", and so
                    // does the placeholder.
                    if (("" + spinnerHillStation.getSelectedItem()).equalsIgnoreCase("Yes")) {
                        TerritoryStatusValue = "true";
                    } else {
                        TerritoryStatusValue = "false";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Copies the type and name from the intent into the inputs and moves the spinner to match the
     * hill-station flag.
     */
    private void setAllData() {
        try{

            etTerritoryBreakUp.setText(Utils.isNotEmpty(AreaType) ? AreaType : "");
            etTerritoryBreakupName.setText(Utils.isNotEmpty(AreaName) ? AreaName : "");

            // Index 1 is "Yes" and index 2 is "No" in TerritoryStatus; a false flag never selects
            // the placeholder at index 0.
            if (Ishillstation) {
                spinnerHillStation.setSelection(1);
            }
            else
            {
                spinnerHillStation.setSelection(2);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View v)
    {
        try
        {
            // Views are told apart by resource id; a view not listed here does nothing when
            // clicked.
            switch (v.getId())
            {
                case R.id.etTerritoryBreakUp:
                    // The picker opens only after a reply to request 135 has been parsed and holds
                    // at least one type; before that, tapping the field does nothing.
                    if (territoryBreakUpResp != null && territoryBreakUpResp.listTerritoryBreakUpInfo != null && territoryBreakUpResp.listTerritoryBreakUpInfo.size() > 0)
                    {
                        showListViewDialog("Select Territory Break-up Type", etTerritoryBreakUp, 1);
                    }
                    break;
                // Reject and Submit run the same checks in this order: type, then name, then hill
                // station. Only the first failing check shows a message, and nothing is sent.
                case R.id.Rl_Reject:
                    String TerretoryType = etTerritoryBreakUp.getText().toString().trim();
                    String TerrettoryName = etTerritoryBreakupName.getText().toString().trim();

                    if (Utils.isEmpty(TerretoryType)) {

                        // The window animation and the rule that the dialog cannot be cancelled by
                        // touching outside it are set again each time, because the same dialog is
                        // reused for every message.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Territory Break-up Type!");
                        // A new OK listener replaces the one left by an earlier message, which may
                        // have been a listener that finishes the screen.
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if (Utils.isEmpty(TerrettoryName)) {

                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Territory Break-up Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if (etHillStation.getText().toString().equalsIgnoreCase("--Select--")) {

                        // This compares the text copied in by the spinner listener, so it catches
                        // the placeholder only after the spinner has reported it.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Hill Station!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                else {
                    // The type id is either the one from the intent or the one picked from the
                    // list most recently; the last argument here is "2".
                    apiManager.OfflineTerritoryBreakupApproval(156, TerritoryBrakupId, terretorytypeID, TerrettoryName, TerritoryStatusValue, bmempid,"2");
                    }
                    break;
                case R.id.Rl_Submit:
                    // Same checks as Reject; the request below differs only in its last argument,
                    // "1".
                    String TerretoryType1 = etTerritoryBreakUp.getText().toString().trim();
                    String TerrettoryName1 = etTerritoryBreakupName.getText().toString().trim();

                    if (Utils.isEmpty(TerretoryType1)) {

                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Territory Break-up Type!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if (Utils.isEmpty(TerrettoryName1)) {

                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Territory Break-up Name!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else if (etHillStation.getText().toString().equalsIgnoreCase("--Select--")) {

                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Hill Station!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    else {
                        // The reply comes back through OfflineTerritoryBreakUp as request 156 and
                        // is parsed by OfflineTerritoryBreakupApprovalResponseHandle.
                        apiManager.OfflineTerritoryBreakupApproval(156, TerritoryBrakupId, terretorytypeID, TerrettoryName1, TerritoryStatusValue, bmempid,"1");
                    }
                    break;
                case R.id.etHillStation:
                    // Tapping the text field opens the spinner's own chooser, so the hill-station
                    // value can only be set through the spinner.
                    spinnerHillStation.performClick();
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Routes replies by request id: 135 is the type list and 156 is the approval. A failure reply
     * goes to the same parser as a success reply, so its body has to have the same JSON shape for
     * a message to appear.
     */
    public class OfflineTerritoryBreakUp implements ApiManager.onApiListener
    {
        @Override
        public void onApiSuccess(int apiId, int statusCode, String response)
        {
            // Any other id is ignored.
            if (apiId == 135)
                OfflineTerritoryBreakUpResponseHandle(response);
            else if (apiId == 156)
            {
                OfflineTerritoryBreakupApprovalResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response)
        {
            // Same routing as for a success reply; if the failure body does not parse, the
            // parser's catch only prints the exception, and no dialog is shown.
            if (apiId == 135)
                OfflineTerritoryBreakUpResponseHandle(response);
            else if (apiId == 156)
            {
                OfflineTerritoryBreakupApprovalResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response)
        {

        }
    }

    /**
     * Parses the type-list reply and loads the types into the adapter used by the picker. It also
     * stores the parsed reply in territoryBreakUpResp, which onClick and the search filter read
     * later.
     */
    private void OfflineTerritoryBreakUpResponseHandle(String response) {
        try {
            // The reply is a JSON object whose named field holds text that is itself a JSON array;
            // only the array's first element is used.
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Get_Offline_Territory_TypeResult");
            JSONArray jsonArray = new JSONArray(result);

            Gson gson = new Gson();
            // Assigned before the status is checked, so even a failed reply replaces any earlier
            // list reply stored in this field.
            territoryBreakUpResp = gson.fromJson(jsonArray.get(0).toString(), TerritoryBreakUpResp.class);

            // A reply with a null Status throws here; the catch only prints it, so neither the
            // list nor an error message appears.
            if (territoryBreakUpResp != null && territoryBreakUpResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (territoryBreakUpResp.listTerritoryBreakUpInfo != null && territoryBreakUpResp.listTerritoryBreakUpInfo.size() > 0)
                {
                    // The cast requires the list to be an ArrayList at runtime; otherwise a
                    // ClassCastException ends up in the catch below and the adapter is not filled.
                    territoryBreakUpAdapter.addAll((ArrayList<TerritoryBreakUpInfo>) territoryBreakUpResp.listTerritoryBreakUpInfo);
                }
            }
            else
            {
                // On a non-success status, the server's message is shown in the shared dialog with
                // the error icon.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + territoryBreakUpResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text that was just set is compared with the invalid-session message:
                        // on a match, OK opens the login screen and closes this one; any other
                        // message only closes the dialog.
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                            startActivity(new Intent(AreaTerritoryEdit_Approval.this,UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else{
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the reply to the approve or reject request. On success it shows the server's message
     * with a handler that closes this screen; otherwise it shows the error the same way the list
     * parser does.
     */
    private void OfflineTerritoryBreakupApprovalResponseHandle(String response) {

        try {
            // Same envelope as the list reply: a JSON object whose named field holds a JSON array
            // as text, and the first element is read as a CommonResp.
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Offline_TerritoryBreakUp_Type_ApproveStatus_RMResult");
            JSONArray jsonArray = new JSONArray(result);

            Gson gson = new Gson();
            final CommonResp approveResponse = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            // A success reply hands control to showSuccessMessage; a null Status throws and ends
            // up in the catch below.
            if (approveResponse != null && approveResponse.Status.equalsIgnoreCase("SUCCESS"))
            {
                showSuccessMessage(approveResponse.StatusMsg);
            }
            else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + approveResponse.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A session message that matches exactly sends the user to the login
                        // screen; any other message leaves the user on the form so they can change
                        // it and send again.
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                            startActivity(new Intent(AreaTerritoryEdit_Approval.this,UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else{
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reuses the shared dialog with the done icon and an OK action that returns result code 1 to
     * the caller before closing.
     */
    private void showSuccessMessage(String statusMsg)
    {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            // The icon may still show the error image from an earlier message, so it is set again
            // here.
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Only this method touches Rl_AddMore, txt_setContent and Txt_Ok; it hides the extra
            // action and sets the labels before showing the dialog.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(statusMsg);
            alertDialog.show();


            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Result code 1 is set just before finish, so the activity that started this
                    // screen receives it as the result.
                    setResult(1);
                    finish();
                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new searchable list dialog on each call and wires it to the shared
     * territoryBreakUpAdapter. type selects which list to show and which field to fill; 1 is the
     * only value handled.
     */
    private void showListViewDialog(String title, final AppCompatEditText edittext, final int type)
    {
        //[ For Alert Dialog View Control Initialize
        View view = (View) getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);

        // show() both creates and displays the dialog; the returned reference is kept so that a
        // click on an item can close it.
        final AlertDialog dialog = alert.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Same exact-width rule as in onCreate: only a width of 800 gets the larger title.
        if (DisplyaWidth == 800){
            tvTitle.setTextSize(20.0f);
        }
        //]

        //[ Check Condition For ListView Values
        if (type == 1) {
            // The adapter is shared across openings, so a filter left over from a dialog closed
            // without a selection is still applied the next time it opens.
            listView.setAdapter(territoryBreakUpAdapter);
        }

        //]

        //[ Set Text Change Listener
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //[ Check Condition For TextChange For List Type
                if (type == 1) {
                    // Each keystroke passes the whole query, together with the full list from the
                    // last parsed reply, to the adapter's filter.
                    territoryBreakUpAdapter.filter(s.toString(), (ArrayList<TerritoryBreakUpInfo>) territoryBreakUpResp.listTerritoryBreakUpInfo);
                }
                //]
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //]

        //[ List View Item Selection
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //[ Check Condition For Particular Adapter Selection
                if (type == 1) {
                    // position is an index into what the adapter shows now, which may be a
                    // filtered subset, so the item is read back through getItem and not from the
                    // original list.
                    terretorytypePos = position;
                    // This replaces any type id taken from the intent, so the next Submit or
                    // Reject sends the type chosen here.
                    terretorytypeID = territoryBreakUpAdapter.getItem(position).TerritoryTypeId;
                    terretorytypeName = territoryBreakUpAdapter.getItem(position).TerritoryTypeName;
                    // Writes the chosen name into the field passed in; this dialog is then closed,
                    // and the search text is reset to "", which passes an empty query to the
                    // adapter's filter.
                    setSelectedItem(edittext, terretorytypeName);
                }
                //]
                //[ Close Dialog
                dialog.dismiss();
                //]

                //[ Clear EditText Search
                etSearch.setText("");
                //]
            }
        });
        //]
    }

    /**
     * Puts the chosen name into the given field; concatenating with "" turns a null name into the
     * text "null".
     */
    private void setSelectedItem(EditText editText, String detailsName) {

        editText.setText("" + detailsName);

    }
}
