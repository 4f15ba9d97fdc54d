/*
 * Lets the user fill in standard fare chart rows for territory breakups and send them to a server.
 * On creation it builds one dialog view that is reused for every error and success message, binds
 * the screen's views, and requests the breakup list (code 162 or 153, chosen by the logged-in
 * designation) and the travel types (code 146). One listener routes each reply by its request code
 * to a handler. Breakup rows go into a RecyclerView adapter and are kept in a shared field. On
 * submit, the rows whose ids appear in the static Constants.MarketDetailid list are sent in a save
 * request (code 142), and submit does nothing until a breakup reply has been parsed.
 */
package com.ralrotor.salesapps.Activities.RmMarketDetail.StandardFareChart;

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
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.GetTravelTypeResp;
import com.ralrotor.salesapps.Respo.TerritoryBreakupNameResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the submit area and two form fields, and onClick then
 * dispatches on the view id.
 */
public class CreateStandardFareChat_EditByRm extends AppCompatActivity  implements View.OnClickListener{

    Toolbar toolbar;
    AppCompatTextView Txt_TerritoryBreakUp,Txt_DistanceKM,Txt_ModeOfTravel,Txt_Fare,Txt_PatchName;
    TextView Txt_submit;
    AppCompatSpinner spinnerModeOfTravel;
    /**
     * Along with the labels above, these fields are enlarged only on a display exactly 800 px
     * wide.
     */
    AppCompatEditText etTerritoryBreakUp,etDistanceKM,etModeOfTravel,etFare,etPatchName;

    /**
     * Holds the last parsed travel type reply, and its failure branch reads StatusMsg from it.
     */
    GetTravelTypeResp getTravelTypeResp;

    RelativeLayout Rl_Submit;
    LinearLayout LL_TerritoryBreakupName,LL_TerritoryBreakUp,LL_ModeOfTravel,LL_Fare;
    RecyclerView lvMarketDetail;
    RelativeLayout main_content;

    ListEditMarketSFCAdapter list_edit_market_sfc_adapter;

    ApiManager apiManager;
    /**
     * Pixel size of the default display, read once in onCreate and used to pick text sizes.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    /**
     * A single dialog is built once and reused for every message on this screen; each handler
     * reconfigures its child views before showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok,txt_setContent,toolbar_title;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Written by whichever breakup handler runs and replaced on every reply; the submit click
     * reads its rows.
     */
    TerritoryBreakupNameResp territoryBreakupNameResp;
    /**
     * Taken from the intent extra "isUpdate", defaulting to false, and used only to choose between
     * the Edit and Create titles.
     */
    boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Any exception during setup is caught and printed, so the activity stays open with
        // whatever was bound before it.
        try {
            setContentView(R.layout.activity_create_standard_fare_chat__edit_by_rmedit);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth=display.getWidth();
            DisplyaHeight=display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);

            // Inflated with no parent because it becomes the dialog's content, so the message
            // views below are looked up in this view and not in the activity layout.
            View progressDialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(progressDialogView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) progressDialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) progressDialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) progressDialogView.findViewById(R.id.Txt_Ok);
            txt_setContent=(TextView) progressDialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) progressDialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) progressDialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore=(RelativeLayout)progressDialogView.findViewById(R.id.Rl_AddMore);
            RelativeLayout view = (RelativeLayout) findViewById(R.id.main_content1);

            // This must run before the size branch, because it binds toolbar_title and the text
            // fields used there and calls setSupportActionBar, without which getSupportActionBar
            // would return null.
            FindControls();
            if (getSupportActionBar() != null) {
                // Widths of 500 px or less get a title of size 15, exactly 800 px enlarges all
                // labels and fields, and any other width (for example 720 or 1080) only sets the
                // title to 16.
                if (DisplyaWidth <= 500) {

                    Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(unwrappedDrawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(unwrappedDrawable);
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
                }else{
                    Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(unwrappedDrawable);
                    toolbar_title.setTextSize(16);
                }
            }

            // The toolbar's back arrow goes through onBackPressed, which only defers to the
            // default behaviour.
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

    /**
     * Order matters here: the listener is attached to ApiManager before any request is sent, so
     * that every reply reaches GetCreateStandardFareCharList.
     */
    private void FindControls() {

        apiManager = new ApiManager(CreateStandardFareChat_EditByRm.this);
        apiManager.setListener(new GetCreateStandardFareCharList());
        list_edit_market_sfc_adapter=new ListEditMarketSFCAdapter(CreateStandardFareChat_EditByRm.this);
        isUpdate=getIntent().getBooleanExtra("isUpdate",false);
        toolbar_title=(TextView) findViewById(R.id.toolbar_title1);
        // The toolbar's own title is blanked, so the custom toolbar_title view is the only title
        // shown.
        toolbar.setTitle("");
        // With isUpdate false and an HQ name H, this gives "Standard Fare Chart - Create     (H)";
        // the spaces are kept as they are.
        toolbar_title.setText(isUpdate ? "Standard Fare Chart - Edit     ("+ PreferenceManager.getSetHQName() + ")":"Standard Fare Chart - Create     ("+ PreferenceManager.getSetHQName() + ")");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Txt_TerritoryBreakUp = (AppCompatTextView)findViewById(R.id.Txt_TerritoryBreakUp);
        Txt_DistanceKM = (AppCompatTextView)findViewById(R.id.Txt_DistanceKM);
        Txt_ModeOfTravel = (AppCompatTextView)findViewById(R.id.Txt_ModeOfTravel);
        Txt_Fare = (AppCompatTextView)findViewById(R.id.Txt_Fare);
        Txt_PatchName = (AppCompatTextView)findViewById(R.id.Txt_PatchName);
        Txt_submit=(TextView)findViewById(R.id.Txt_submit);

        etTerritoryBreakUp=(AppCompatEditText)findViewById(R.id.etTerritoryBreakUp);
        etDistanceKM=(AppCompatEditText)findViewById(R.id.etDistanceKM);
        etModeOfTravel=(AppCompatEditText)findViewById(R.id.etModeOfTravel);
        etFare=(AppCompatEditText)findViewById(R.id.etFare);
        etPatchName=(AppCompatEditText)findViewById(R.id.etPatchName);

        spinnerModeOfTravel = (AppCompatSpinner)findViewById(R.id.spinnerModeOfTravel);

        Rl_Submit = (RelativeLayout) findViewById(R.id.Rl_Submit);
        LL_TerritoryBreakupName=(LinearLayout)findViewById(R.id.LL_TerritoryBreakupName);
        LL_TerritoryBreakUp=(LinearLayout)findViewById(R.id.LL_TerritoryBreakUp);
        LL_ModeOfTravel=(LinearLayout)findViewById(R.id.LL_ModeOfTravel);
        LL_Fare=(LinearLayout)findViewById(R.id.LL_Fare);
        lvMarketDetail = (RecyclerView)findViewById(R.id.lvMarketDetail);
        main_content = (RelativeLayout) findViewById(R.id.main_content);

        // The NSM and ZM designations both send the ZM request with code 162, and every other
        // designation sends the RM request with code 153. Only one of the two breakup requests is
        // made per screen.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            apiManager.GetTerritoryBreakupNameByZm1(162);
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            apiManager.GetTerritoryBreakupNameByZm1(162);
        } else {
            apiManager.GetTerritoryBreakupNameByRm1(153);
        }
        // Travel types are requested for every designation, independently of the breakup request.
        apiManager.GetListTravelType(146);

        etTerritoryBreakUp.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        etModeOfTravel.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMarketDetail.setLayoutManager(linearLayoutManager);

        // All the single-entry form sections are hidden and only the list is shown, so breakup
        // rows are edited through the adapter's rows.
        LL_TerritoryBreakupName.setVisibility(View.GONE);
        LL_ModeOfTravel.setVisibility(View.GONE);
        LL_Fare.setVisibility(View.GONE);
        main_content.setVisibility(View.GONE);

        LL_TerritoryBreakUp.setVisibility(View.GONE);
        lvMarketDetail.setVisibility(View.VISIBLE);

        // The adapter starts empty and is filled later by the breakup handlers through addAll.
        lvMarketDetail.setAdapter(list_edit_market_sfc_adapter);

        etPatchName.setText(PreferenceManager.getPatchName());
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.Rl_Submit) {
            // Until a breakup reply has been parsed with a list, a tap on submit sends nothing.
            if (territoryBreakupNameResp == null || territoryBreakupNameResp.listTerritoryBreakupNameInfo == null) {
                return;
            }

            ArrayList<String> listTBId = new ArrayList<>();
            ArrayList<String> listTBName = new ArrayList<>();
            ArrayList<String> listDistance = new ArrayList<>();
            ArrayList<String> listModeOfTravel = new ArrayList<>();
            ArrayList<String> listFare = new ArrayList<>();
            ArrayList<String> listModeOfTravelId = new ArrayList<>();

            // The outer loop walks the selected ids in list order and the inner loop walks every
            // breakup row. Each case-insensitive match appends one value to each of the six lists,
            // so index k in every list describes the same row. For example, ids ["7","3"] against
            // rows 3, 5 and 7 give row 7's values first and then row 3's. An id that matches no
            // row adds nothing, a duplicate id adds its row twice, and an empty selection sends
            // six empty lists.
            for (int i = 0; i < Constants.MarketDetailid.size(); i++) {
                String str = Constants.MarketDetailid.get(i);

                for (int j = 0; j < territoryBreakupNameResp.listTerritoryBreakupNameInfo.size(); j++) {
                   if(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).TerritoryBreakupId.equalsIgnoreCase(str)){
                       listDistance.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextValue());
                       listModeOfTravel.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextTModeValue());
                       listFare.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextFareValue());
                       // The id and name sent come from the row's edit values
                       // (getEditTextMarketIdValue and getEditTextMarketNameValue), not from
                       // TerritoryBreakupId, which is used only for matching.
                       listTBId.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextMarketIdValue());
                       listModeOfTravelId.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextTTypeModeValue());
                       listTBName.add(territoryBreakupNameResp.listTerritoryBreakupNameInfo.get(j).getEditTextMarketNameValue());
                   }
                }
            }

            // Request code 142 routes the reply to StandardFareChatListSaveResponseHandle.
            apiManager.StandardFareChatSave1(142, "0", listTBId, listTBName, listModeOfTravel, listDistance, listFare, "0", listModeOfTravelId);
        }

    }

    /**
     * Routes replies by request code; any code other than 142, 153, 146 or 162 is ignored.
     */
    class GetCreateStandardFareCharList implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestType, int StatusCode, String response) {
            if (requestType == 142) {
                StandardFareChatListSaveResponseHandle(response);
            }else
            if (requestType == 153) {
                GetTerritoryBreakupNameByRm1ResponseHandle(response);
            }else
            if (requestType == 146) {
                GetListTravelTypeResponseHandle(response);
            }else
            if (requestType == 162) {
                GetTerritoryBreakupNameByZm1ResponseHandle(response);
            }
        }

        /**
         * Failures go to the same handlers as successes, so an error body is parsed the same way;
         * if it is not the expected JSON, the handler's catch prints the exception and no dialog
         * appears.
         */
        @Override
        public void onApiFailure(int requestType, int StatusCode, String response) {
            if (requestType == 142) {
                StandardFareChatListSaveResponseHandle(response);
            }else
            if (requestType == 153) {
                GetTerritoryBreakupNameByRm1ResponseHandle(response);
            }else
            if (requestType == 146) {
                GetListTravelTypeResponseHandle(response);
            }else
            if (requestType == 162) {
                GetTerritoryBreakupNameByZm1ResponseHandle(response);
            }
        }

        /**
         * Nothing is done when a request finishes, so any progress display has to be handled
         * elsewhere.
         */
        @Override
        public void onApiFinish(int requestType, int StatusCode, String response) {

        }
    }

    /**
     * Reads the result key as text, parses it as a JSON array and maps only element 0 to
     * CommonResp. A Status of "SUCCESS", in any case, shows the success dialog; any other status
     * shows the error dialog with the server's StatusMsg.
     */
    private void StandardFareChatListSaveResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String arrayMarket1DayWise = object.getString("Offline_TerritoryStandardFareChart_SaveResult");
            CommonResp getStandardFareChatResp;
            JSONArray array = new JSONArray(arrayMarket1DayWise);
            getStandardFareChatResp = new Gson().fromJson(array.get(0).toString(), CommonResp.class);
            if (getStandardFareChatResp != null && getStandardFareChatResp.Status.equalsIgnoreCase("SUCCESS")) {
                String message=getStandardFareChatResp.StatusMsg;
                showSuccessMessage(message);
            }else{
                // Sets up the shared dialog for an error: the error image and OK button are shown
                // and the progress bar is hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message=getStandardFareChatResp.StatusMsg;
                Txt_Message.setText(""+Message);

                // The OK listener is replaced each time the dialog is shown, so only the latest
                // handler's behaviour applies. If the shown message equals the session text
                // exactly (case-sensitive, unlike the status check), it opens UserLogin and
                // finishes this screen; otherwise it only closes the dialog.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(CreateStandardFareChat_EditByRm.this, UserLogin.class));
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
     * Reuses the shared dialog with the done image, hides Rl_AddMore, and sets the button texts to
     * "No" and "OK" before showing the server message.
     */
    private void showSuccessMessage(String message) {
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
                    // Result code 1 goes back to the launching activity, and the static selection
                    // list is emptied so no ids are left in it once this screen closes.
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
     * Both static travel type lists are cleared before parsing, so a repeated reply does not add
     * duplicates, and a failed reply leaves them empty. After a successful reply, TravelTypeName
     * holds every type and TravelTypeName1 holds every type except those named "Air" in any case;
     * for example, Bus, Air, Train gives Bus, Train.
     */
    private void GetListTravelTypeResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String arrayAdressProofOnLogin = object.getString("TravelType_GetResult");
            Constants.TravelTypeName.clear();
            Constants.TravelTypeName1.clear();
            Gson gson = new Gson();
            JSONArray jArr = new JSONArray(arrayAdressProofOnLogin);
            getTravelTypeResp = gson.fromJson(jArr.get(0).toString(), GetTravelTypeResp.class);
            if (getTravelTypeResp != null && getTravelTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (getTravelTypeResp.listGetTravelTypeInfo != null && getTravelTypeResp.listGetTravelTypeInfo.size() > 0) {
                    Constants.TravelTypeName.addAll(getTravelTypeResp.listGetTravelTypeInfo);
                    Constants.TravelTypeName1.addAll(getTravelTypeResp.listGetTravelTypeInfo);
                    // The loop reads the reply's list while removing from TravelTypeName1, so the
                    // removals do not shift the loop index.
                    for (int i = 0; i < getTravelTypeResp.listGetTravelTypeInfo.size(); i++) {
                       if(getTravelTypeResp.listGetTravelTypeInfo.get(i).TravelTypeName.equalsIgnoreCase("Air")){
                            Constants.TravelTypeName1.remove(getTravelTypeResp.listGetTravelTypeInfo.get(i));
                        }
                    }
                }
            }else{
                // Same error dialog setup as in the save handler; the OK button returns to login
                // only for the exact session message.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message=getTravelTypeResp.StatusMsg;
                Txt_Message.setText(""+Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(CreateStandardFareChat_EditByRm.this, UserLogin.class));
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
     * Handles the reply to the RM request (code 153) under its own result key. The parsed object
     * is stored in territoryBreakupNameResp even when its status is not SUCCESS, but rows reach
     * the adapter only on SUCCESS with a non-empty list.
     */
    private void GetTerritoryBreakupNameByRm1ResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String name= "Get_Offline_TerritoryBreakUp_Type_Fare_By_ParentResult";
            String arrayBank1 = object.getString(name);
            JSONArray jArr = new JSONArray(arrayBank1);
            territoryBreakupNameResp = new Gson().fromJson(jArr.get(0).toString(), TerritoryBreakupNameResp.class);
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                   list_edit_market_sfc_adapter.addAll(territoryBreakupNameResp.listTerritoryBreakupNameInfo);
                }
            }else{
                // On a non-success status the error dialog shows this reply's StatusMsg, and
                // submit stays blocked only if the stored list is null.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message=territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText(""+Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(CreateStandardFareChat_EditByRm.this, UserLogin.class));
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
     * Does the same work as the RM handler for the ZM request (code 162), reading a different
     * result key. It writes the same shared field, and submit builds its lists from that field.
     */
    private void GetTerritoryBreakupNameByZm1ResponseHandle(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String name= "Get_Offline_TerritoryBreakUp_Type_Fare_By_Parent_HeadQuaterResult";
            String arrayBank1 = object.getString(name);
            JSONArray jArr = new JSONArray(arrayBank1);
            territoryBreakupNameResp = new Gson().fromJson(jArr.get(0).toString(), TerritoryBreakupNameResp.class);
            if (territoryBreakupNameResp != null && territoryBreakupNameResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (territoryBreakupNameResp.listTerritoryBreakupNameInfo != null && territoryBreakupNameResp.listTerritoryBreakupNameInfo.size() > 0) {
                    list_edit_market_sfc_adapter.addAll(territoryBreakupNameResp.listTerritoryBreakupNameInfo);
                }
            }else{
                // Uses the same error dialog and session check as the other handlers; the listener
                // set here replaces any earlier one on Rl_Ok.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String Message=territoryBreakupNameResp.StatusMsg;
                Txt_Message.setText(""+Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(CreateStandardFareChat_EditByRm.this, UserLogin.class));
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
}
