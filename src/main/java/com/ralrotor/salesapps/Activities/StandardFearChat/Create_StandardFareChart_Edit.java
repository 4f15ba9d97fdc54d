/*
 * Shows a list of territory breakup rows for the user's HQ, lets the user fill in fare details per
 * row and saves the selected rows as a standard fare chart. FindControls wires the views and sends
 * two requests, 141 for the rows and 146 for travel types, and GetCreateStandardFareCharList
 * routes each response by request code to its handler. The 141 handler stores the rows in
 * territoryBreakupNameResp and fills the adapter. Submit reads those same rows for the ids in
 * Constants.MarketDetailid and sends request 142, so it needs the 141 response to have arrived
 * first. All handlers share one dialog for progress, error and success messages.
 */
package com.ralrotor.salesapps.Activities.StandardFearChat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.ListEditMarketSFCAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.GetTravelTypeInfo;
import com.ralrotor.salesapps.Respo.GetTravelTypeResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Create_StandardFareChart_Edit extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;
    boolean isUpdate;
    RecyclerView lvMarketDetail;
    ListEditMarketSFCAdapter list_edit_market_sfc_adapter;

    /**
     * One dialog, built once in onCreate, is reused by every handler, so each handler resets the
     * image, button visibility and message text before showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    ApiManager apiManager;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    AlertDialog alertDialog;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    AppCompatTextView Txt_TerritoryBreakUp, Txt_DistanceKM, Txt_ModeOfTravel, Txt_Fare,Txt_PatchName;
    AppCompatEditText etTerritoryBreakUp, etDistanceKM,etFare,etPatchName;
    AppCompatEditText etModeOfTravel;
    AppCompatSpinner spinnerModeOfTravel;

    LinearLayout LL_TerritoryBreakupName, LL_TerritoryBreakUp, LL_ModeOfTravel, LL_Fare;

    Display display;
    int DisplyaWidth, DisplyaHeight;

    RelativeLayout Rl_Submit, main_content;
    TextView Txt_submit;
    GetTravelTypeResp getTravelTypeResp;
    TerritoryBreakupNameResp territoryBreakupNameResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_create__standard_fare_chartedit);
            display = getWindowManager().getDefaultDisplay();

            DisplyaWidth = display.getWidth();  // deprecated
            DisplyaHeight = display.getHeight();  // deprecated

            // The dialog's inner views are looked up on the inflated Layout, not on the activity,
            // because they live only inside the dialog.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View Layout = getLayoutInflater().inflate(R.layout.progressdialog, null);

            AlertDialogBuilder.setView(Layout);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) Layout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) Layout.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) Layout.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) Layout.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) Layout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = Layout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = Layout.findViewById(R.id.Rl_AddMore);

            // FindControls must run before the size branch below, since that branch sets text
            // sizes on the views it assigns.
            FindControls();

            if (getSupportActionBar() != null) {
                // Width picks the text sizes: 480 px wide gives a 15sp title, exactly 800 px
                // enlarges every label and field, and any other width such as 720 gives a 16sp
                // title. Every branch sets the same back arrow.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for back button
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for back button
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    Txt_TerritoryBreakUp.setTextSize(18);
                    Txt_DistanceKM.setTextSize(18);
                    Txt_ModeOfTravel.setTextSize(18);
                    Txt_Fare.setTextSize(18);
                    Txt_submit.setTextSize(20);
                    Txt_PatchName.setTextSize(20);

                    toolbar_title.setTextSize(25);
                    etTerritoryBreakUp.setTextSize(21);
                    etDistanceKM.setTextSize(21);
                    etModeOfTravel.setTextSize(21);
                    etFare.setTextSize(21);
                    etPatchName.setTextSize(21);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for back button
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow takes the same path as the hardware back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void FindControls() {
        // The listener is set before the requests below are sent, so every response is delivered
        // to GetCreateStandardFareCharList.
        apiManager = new ApiManager(this);
        apiManager.setListener(new GetCreateStandardFareCharList());
        list_edit_market_sfc_adapter = new ListEditMarketSFCAdapter(this);
        // In this class isUpdate only chooses between the Edit and Create title.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");


        // The HQ name saved in PreferenceManager is added to the title, for example "Standard Fare
        // Chart - Edit     (HQ1)".
        toolbar_title.setText(isUpdate ? "Standard Fare Chart - Edit" + "     (" + PreferenceManager.getSetHQName() + ")"
                : "Standard Fare Chart - Create" + "     (" + PreferenceManager.getSetHQName() + ")");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Txt_TerritoryBreakUp = findViewById(R.id.Txt_TerritoryBreakUp);
        Txt_DistanceKM = findViewById(R.id.Txt_DistanceKM);
        Txt_ModeOfTravel = findViewById(R.id.Txt_ModeOfTravel);
        Txt_Fare = findViewById(R.id.Txt_Fare);
        Txt_PatchName = findViewById(R.id.Txt_PatchName);
        Txt_submit = findViewById(R.id.Txt_submit);
        etTerritoryBreakUp = findViewById(R.id.etTerritoryBreakUp);
        etDistanceKM = findViewById(R.id.etDistanceKM);
        etModeOfTravel = findViewById(R.id.etModeOfTravel);
        etFare = findViewById(R.id.etFare);
        etPatchName = findViewById(R.id.etPatchName);
        spinnerModeOfTravel = findViewById(R.id.spinnerModeOfTravel);
        Rl_Submit = findViewById(R.id.Rl_Submit);

        LL_TerritoryBreakupName = findViewById(R.id.LL_TerritoryBreakupName);
        LL_TerritoryBreakUp = findViewById(R.id.LL_TerritoryBreakUp);
        LL_ModeOfTravel = findViewById(R.id.LL_ModeOfTravel);
        LL_Fare = findViewById(R.id.LL_Fare);
        lvMarketDetail = findViewById(R.id.lvMarketDetail);
        main_content = findViewById(R.id.main_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMarketDetail.setLayoutManager(layoutManager);

        // Only Rl_Submit has a branch in onClick, so taps on the other two fields do nothing here.
        etTerritoryBreakUp.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        etModeOfTravel.setOnClickListener(this);

        // The request codes 141 and 146 must match the branches in GetCreateStandardFareCharList.
        apiManager.GetTerritoryBreakupName1(141);
        apiManager.GetListTravelType(146);

        // The single-entry form rows are hidden, so the row list is the only input area on screen.
        LL_TerritoryBreakupName.setVisibility(View.GONE);
        LL_ModeOfTravel.setVisibility(View.GONE);
        LL_Fare.setVisibility(View.GONE);
        main_content.setVisibility(View.GONE);
        LL_TerritoryBreakUp.setVisibility(View.GONE);
        lvMarketDetail.setVisibility(View.VISIBLE);
        lvMarketDetail.setAdapter(list_edit_market_sfc_adapter);
        etPatchName.setText(PreferenceManager.getPatchName());

    }

    @Override
    public void onClick(View v) {
        try {
            // For each selected id in Constants.MarketDetailid, this scans every loaded row and
            // compares TerritoryBreakupId case-insensitively. Each match appends one value to each
            // of the six lists, so index i refers to the same row in every list. For example, if
            // the selected ids are "5" and "9", each list gets two entries in that order. An id
            // listed twice is sent twice, and an empty selection sends empty lists.
            if (v.getId() == R.id.Rl_Submit) {
                ArrayList<String> TerritoryBreakupId = new ArrayList<>();
                ArrayList<String> MarketName = new ArrayList<>();
                ArrayList<String> getTerDescription = new ArrayList<>();
                ArrayList<String> getTerMODE = new ArrayList<>();
                ArrayList<String> getTerFARE = new ArrayList<>();
                ArrayList<String> TravelTypeid = new ArrayList<>();

                for (int i = 0; i < Constants.MarketDetailid.size(); i++) {
                    String MarketDetailid1 = Constants.MarketDetailid.get(i);

                    for (int z = 0; z < territoryBreakupNameResp.listTerritoryBreakupNameInfo.size(); z++) {

                        if (territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).TerritoryBreakupId.equalsIgnoreCase(MarketDetailid1)) {

                            getTerDescription.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextValue());
                            getTerMODE.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextTModeValue());
                            getTerFARE.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextFareValue());

                            TerritoryBreakupId.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextMarketIdValue());
                            TravelTypeid.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextTTypeModeValue());
                            MarketName.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(z).getEditTextMarketNameValue());

                        }

                    }

                }

                // The six lists are passed in parallel, and the reply comes back through request
                // code 142 to StandardFareChatListSaveResponseHandle.
                apiManager.StandardFareChatSave1(142, "0", TerritoryBreakupId, MarketName, getTerMODE, getTerDescription, getTerFARE, "0", TravelTypeid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the save reply. It reads the string under the result key, parses it as a JSON array
     * and maps element 0 to CommonResp. A case-insensitive "SUCCESS" status leads to the success
     * dialog. Any other status shows StatusMsg in the shared dialog with an error image. Parse
     * errors are only printed.
     */
    private void StandardFareChatListSaveResponseHandle(String jsonstring) {
        try {
            JSONObject jobjMain = new JSONObject(jsonstring);
            String jsonResp = jobjMain.getString("Offline_TerritoryStandardFareChart_SaveResult");
            CommonResp commonResp = new Gson().fromJson(new JSONArray(jsonResp).get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the message is the invalid-session text, OK sends the user to
                        // UserLogin and closes this screen. Otherwise OK only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Create_StandardFareChart_Edit.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the success dialog with the server message. The Add More button is hidden and OK is
     * the only action.
     */
    private void showSuccessMessage(String StatusMsg) {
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
            Txt_Message.setText(StatusMsg);
            alertDialog.show();

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK returns result code 1 to the caller and clears the shared selection in
                    // Constants.MarketDetailid, so the next visit starts with no rows selected.
                    setResult(1);
                    Constants.MarketDetailid.clear();
                    finish();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 141 and keeps the parsed rows in territoryBreakupNameResp. The same list
     * entries go to the adapter, and onClick later reads the per-row edit values from them. On a
     * non-success status the shared dialog shows StatusMsg. If the status is success but the list
     * is empty, the adapter is left as it is.
     */
    private void GGetTerritoryBreakupNameResponseHandle(String jsonstring) {
        try {
            JSONObject jobjMain = new JSONObject(jsonstring);
            String jsonResp = jobjMain.getString("Get_Offline_TerritoryBreakUp_Type_Fare_NewResult");
            territoryBreakupNameResp = new Gson().fromJson(new JSONArray(jsonResp).get(0).toString(), TerritoryBreakupNameResp.class);
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                    list_edit_market_sfc_adapter.addAll((ArrayList) territoryBreakupNameResp.listTerritoryBreakupNameInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMsg = territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Create_StandardFareChart_Edit.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles request 146 and fills two shared lists: TravelTypeName gets every travel type, and
     * TravelTypeName1 gets every type except those named "Air", compared case-insensitively. For
     * example, Bus, Air and Train give TravelTypeName1 as Bus and Train.
     */
    private void GetListTravelTypeResponseHandle(String jsonstring) {
        try {
            JSONObject jobjMain = new JSONObject(jsonstring);
            String jsonResp = jobjMain.getString("TravelType_GetResult");
            // Both lists are cleared before parsing, so a repeated call does not add duplicates,
            // and a failed reply leaves them empty.
            Constants.TravelTypeName.clear();
            Constants.TravelTypeName1.clear();
            getTravelTypeResp = new Gson().fromJson(new JSONArray(jsonResp).get(0).toString(), GetTravelTypeResp.class);
            if (getTravelTypeResp != null && getTravelTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (getTravelTypeResp.listGetTravelTypeInfo != null && getTravelTypeResp.listGetTravelTypeInfo.size() > 0) {
                    Constants.TravelTypeName.addAll((ArrayList<GetTravelTypeInfo>) getTravelTypeResp.listGetTravelTypeInfo);
                    Constants.TravelTypeName1.addAll((ArrayList<GetTravelTypeInfo>) getTravelTypeResp.listGetTravelTypeInfo);

                    // remove() finds entries by equality, and it works here because both lists
                    // hold the same objects as listGetTravelTypeInfo.
                    for (int m = 0; m < getTravelTypeResp.listGetTravelTypeInfo.size(); m++) {
                        if (getTravelTypeResp.listGetTravelTypeInfo.get(m).TravelTypeName.equalsIgnoreCase("Air")) {
                            Constants.TravelTypeName1.remove(getTravelTypeResp.listGetTravelTypeInfo.get(m));
                        }
                    }

                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMsg = getTravelTypeResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Create_StandardFareChart_Edit.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any result for request code 2 closes this screen, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            finish();
        }
    }

    /**
     * Routes API callbacks by request code. Failure callbacks go to the same handlers as
     * successes, so an error body is parsed the same way. Codes other than 141, 142 and 146 are
     * ignored.
     */
    class GetCreateStandardFareCharList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int statusCode, String jsonStr) {
            if (requestCode == 141) {
                GGetTerritoryBreakupNameResponseHandle(jsonStr);
            } else if (requestCode == 142) {
                StandardFareChatListSaveResponseHandle(jsonStr);
            } else if (requestCode == 146) {
                GetListTravelTypeResponseHandle(jsonStr);
            }

        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String jsonStr) {
            if (requestCode == 141) {
                GGetTerritoryBreakupNameResponseHandle(jsonStr);
            } else if (requestCode == 142) {
                StandardFareChatListSaveResponseHandle(jsonStr);
            } else if (requestCode == 146) {
                GetListTravelTypeResponseHandle(jsonStr);
            }
        }

        /**
         * No work is done when a request finishes.
         */
        @Override
        public void onApiFinish(int requestCode, int statusCode, String jsonStr) {

        }

    }

}
