/*
 * Loads de-registration approval requests from a remote API into a grid, and offers a picker of
 * subordinate managers plus yes/no confirmation dialogs for approving or rejecting a request.
 * onCreate calls FindViewById, which wires the views, registers ListBpPendings as the ApiManager
 * listener and requests the list with instance id 233. ListBpPendings routes each reply by its
 * instance id (101, 233 or 232) to one of three response handlers. One message dialog, held with
 * its child views in static fields, is reused for every error, success and confirmation, and its
 * Ok listener is replaced each time it is shown. The static ApproveAndRejectByNSM sends id 232
 * through the static apiManager, so FindViewById must have run first.
 */
package com.ralrotor.salesapps.Activities.Approval.DeRegister;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.ApprovalDeRegisterAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.DeRegisterApprovalListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalDeRegisterList extends AppCompatActivity implements View.OnClickListener {

    TextView empty;
    Toolbar  toolbar;
    TextView toolbar_title;
    GridView lvTourListDetail;
    /**
     * Label of the dialog's second button; the confirmation dialog sets it to "No".
     */
    public static TextView txt_setContent;
    AppCompatEditText Search_BpList;
    /**
     * Filled from the picker's chosen row; ParentType is set once in FindViewById from the login
     * designation.
     */
    String selectedBpPendingID="",ParentType;
    BpPendingAdapter bpPendingAdapter;
    /**
     * Display size in pixels, read once in FindViewById and used to pick text sizes and grid
     * columns; selectedBpPendingPos stays -1 until a picker row is chosen.
     */
    int DisplyaWidth, DisplyaHeight,selectedBpPendingPos=-1;
    String selectedBpPendingName="";
    Display display;
    /**
     * Last parsed employee-list reply (id 101); while it is null, tapping the search field does
     * nothing.
     */
    BpPendingResp bpPendingResp;
    ApprovalDeRegisterAdapter approvalBOFUpgradeAdapter;
    RelativeLayout Rl_Approval;
    LinearLayout LL_Footer;
    DeRegisterApprovalListInfo upgradeBOFApprovalListInfo=null;

    /**
     * These dialog views are static so that ApproveAndRejectByNSM, a static method, can reach the
     * same dialog as the instance handlers.
     */
    public static RelativeLayout Rl_Ok,Rl_AddMore;
    public static TextView Txt_Ok,Txt_Message,Txt_AddNewOrder;
    public static ImageView Img_ErrorMsg;
    public static ApiManager apiManager;
    public static AlertDialog alertDialog,alertDialog1;
    AlertDialog.Builder AlertDialogBuilder;
    public static ProgressBar Pro_Progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception during layout or setup is only printed, so a failure leaves the screen
            // partly wired instead of closing it.
            setContentView(R.layout.activity_bof_upgrade_list);
            FindViewById();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try{
            // The shared dialog is built from the progress layout inflated just below, and the
            // handlers fill in its icon, message and buttons before each show.
            AlertDialogBuilder    = new AlertDialog.Builder(ApprovalDeRegisterList.this);
            View alertLayout      = this.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertLayout);
            alertDialog         = AlertDialogBuilder.create();
            alertDialog1        = AlertDialogBuilder.create();

            Txt_AddNewOrder         = (TextView)findViewById(R.id.Txt_AddNewOrder);
            // Except Txt_AddNewOrder, which comes from the activity layout, these views come from
            // the dialog layout and are cached so every handler edits the same dialog content.
            Pro_Progress            = (ProgressBar)alertLayout.findViewById(R.id.Pro_Progress);
            Txt_Message             = (TextView)alertLayout.findViewById(R.id.Txt_Message);
            txt_setContent          = (TextView)alertLayout.findViewById(R.id.txt_setContent);
            Txt_Ok                  = (TextView)alertLayout.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg            = (ImageView)alertLayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok                   = (RelativeLayout)alertLayout.findViewById(R.id.Rl_Ok);
            Rl_AddMore              = (RelativeLayout)alertLayout.findViewById(R.id.Rl_AddMore);

            // Width and height come from the default display in raw pixels; for example a width of
            // 480 takes the first sizing branch below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth(); // for Width of the device
            DisplyaHeight = display.getHeight();

            bpPendingAdapter            = new BpPendingAdapter(this);
            approvalBOFUpgradeAdapter = new ApprovalDeRegisterAdapter(this);
            apiManager                  = new ApiManager(this);

            toolbar        = (Toolbar) findViewById(R.id.toolbar);
            // The listener has to be in place before the request at the end of this method, or the
            // reply would not reach the handlers.
            apiManager.setListener(new ListBpPendings());

            toolbar_title  = (TextView)findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("De-Register Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            Search_BpList       = (AppCompatEditText) findViewById(R.id.Search_BpList);
            lvTourListDetail    = (GridView) findViewById(R.id.lvTourListDetail);
            empty               = (TextView) findViewById(R.id.empty);
            Rl_Approval         =(RelativeLayout)findViewById(R.id.Rl_Approval);
            LL_Footer           =(LinearLayout)findViewById(R.id.LL_Footer);

            Rl_Approval.setOnClickListener(this);
            Search_BpList.setOnClickListener(this);
            lvTourListDetail.setAdapter(approvalBOFUpgradeAdapter);

            // The designation decides the search hint: NSM picks zone managers, ZM picks region
            // managers, and any other designation picks business managers with ParentType "RM".
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                Search_BpList.setHint("Search Zone Manager");
                ParentType="NSM";
            }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                Search_BpList.setHint("Search Region Manager");
                ParentType="ZM";
            }else{
                ParentType="RM";
                Search_BpList.setHint("Search Business Manager");
            }

            if (getSupportActionBar() != null) {
                // Three size classes: up to 500 px gives 12sp search text, one column and a 15sp
                // title; exactly 800 px gives only a 25sp title; any other width gives 14sp, one
                // column and 16sp.
                if (DisplyaWidth<=500){
                    // The next line casts to BitmapDrawable; if the resource were another drawable
                    // type, the cast would throw and the outer catch would skip the rest of setup,
                    // including the list request.
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    ((BitmapDrawable) upArrow).getBitmap();

                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                }else if (DisplyaWidth==800){
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                }else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }

            }

            // The toolbar's back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Instance id 233 is the tag that ListBpPendings uses to send the reply to
            // GetApprovalBOFUpgradeListResponseHandle; showSuccessMessage repeats this call to
            // reload the list.
            apiManager.GetApprovalDeRegisterList(233,PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId(),PreferenceManager.getSessionId());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only two views are registered here: the search field opens the manager picker, and
            // the approval bar checks the current selection.
            int id=view.getId();
            if (id == R.id.Search_BpList) {

                // The picker opens only when an employee-list reply has been parsed and has at
                // least one entry; the dialog title follows the same designation rule as the hint.
                if (bpPendingResp != null){
                    if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                            showListViewDialog("Select Zone Manager", Search_BpList, 1);
                        }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                            showListViewDialog("Select Region Manager", Search_BpList,1);
                        }else{
                            showListViewDialog("Select Business Manager", Search_BpList,1);
                        }
                    }
                }
            } else if (id == R.id.Rl_Approval){
                // Constants.addUpgradeBOFApproval is a list shared outside this class; an empty
                // list leads to the error dialog in the else branch.
                if (Constants.addUpgradeBOFApproval.size() > 0){
                   // No bulk approval action is taken for any designation
                   if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                   }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                   }
                } else {

                    // The shared dialog is set up as an error: error icon, Ok button only, spinner
                    // hidden, and no dismissal by touching outside.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);

                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);

                    alertDialog.show();
                    Txt_Message.setText(""+"Atleast select one order for approval!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new picker dialog on each call; the local alertDialog hides the static field, so
     * dismissing it leaves the shared message dialog alone. Only flag 1, the employee list,
     * attaches an adapter and handles typing and taps.
     */
    private void showListViewDialog(String title, AppCompatEditText editText,int flag) {

        View alertLayout = this.getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(ApprovalDeRegisterList.this);
        alert.setView(alertLayout);
        final AlertDialog alertDialog = alert.show();

        final EditText    etSearch    = (EditText) alertLayout.findViewById(R.id.etSearch);
        ListView          listView    = (ListView) alertLayout.findViewById(R.id.listView);
        final TextView tvTitle     = (TextView) alertLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // Only an exact width of 800 px enlarges the title; other widths keep the layout's size.
        if (DisplyaWidth==800){
            tvTitle.setTextSize(20);
        }

        if (flag==1){
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (flag==1){
                    // Each keystroke passes the full list from the last employee reply together
                    // with the typed text, so the adapter gets the whole list on every change.
                    bpPendingAdapter.filter(s.toString(),(ArrayList)bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag==1){
                    // The position counts rows in the adapter's current, possibly filtered, list,
                    // so the ID and name are read through the adapter rather than from the raw
                    // reply list.
                    selectedBpPendingPos=position;
                    selectedBpPendingID= bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName= bpPendingAdapter.getItem(position).EmployeeDetail;
                    // The chosen manager's name is written into the search field that opened the
                    // picker.
                    setSelectedItem(editText, selectedBpPendingName);
                }

                alertDialog.dismiss();
                // Clearing the search text after dismissing calls the TextWatcher again with an
                // empty string.
                etSearch.setText("");
            }
        });
    }
    /**
     * The empty-string prefix turns a null name into the text "null" rather than passing null to
     * setText.
     */
    private void setSelectedItem(EditText editText, String selectedBpPendingName) {
        editText.setText(""+selectedBpPendingName );
    }

    /**
     * Handles instance id 101. The reply is a JSON object whose
     * "Employee_List_Get_By_ParentEmployeeIdResult" value is itself a JSON array held in a string;
     * the first element is mapped by Gson onto BpPendingResp. On "SUCCESS" with entries, the rows
     * are added to the adapter and the picker opens at once. Otherwise the shared dialog shows
     * StatusMsg. A reply that is not JSON, such as a failure message, throws, and the exception is
     * only printed.
     */
    private void GetBpPendingResponseHandle(String result){
        try {
            JSONObject   jsonObject  = new JSONObject(result);
            String BpPending         = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            JSONArray jsonArray      = new JSONArray(BpPending);
            bpPendingResp            = new Gson().fromJson(jsonArray.get(0).toString(),BpPendingResp.class);
            if (bpPendingResp!= null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);

                    // The picker title follows the same designation rule that chose the search
                    // hint.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                        showListViewDialog("Select Zone Manager", Search_BpList,1);
                    }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                        showListViewDialog("Select Region Manager", Search_BpList,1);
                    }else{
                        showListViewDialog("Select Business Manager", Search_BpList,1);
                    }
                }
            }else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog.show();

                // This reads bpPendingResp, so a null parse result throws here and is caught below
                // without showing a message.
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText(""+msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the shown text equals AllUrls.sessionMsg, the session is treated as
                        // over: Ok clears stored preferences, opens UserLogin and finishes this
                        // screen. Any other message just closes the dialog.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalDeRegisterList.this, UserLogin.class));
                            alertDialog.dismiss();
                            ApprovalDeRegisterList.this.finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reuses the shared dialog as a success notice with the done icon and only an Ok button.
     * Pressing Ok requests the list again with id 233 before dismissing, so the grid is refreshed
     * after an approval or rejection.
     */
    private void showSuccessMessage(final String Message){
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);

            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("Ok");

            alertDialog.show();
            Txt_Message.setText(Message);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.GetApprovalDeRegisterList(233,PreferenceManager.getLoginEmpId(),PreferenceManager.getLoginDeviceId(),PreferenceManager.getSessionId());
                    alertDialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles instance id 233. On status 200 the body is a JSON array that
     * DeRegisterApprovalListInfo.fromJson parses into a list kept by that class and read back
     * through its static getter. Any other status expects a JSON object with a "Message" key and
     * shows it in the shared dialog, following the same session rule as the other error dialogs.
     */
    private void GetApprovalBOFUpgradeListResponseHandle(String result,int statusCode){
        try {
            if (statusCode == 200) {
                JSONArray jsonArray = new JSONArray(result);
                DeRegisterApprovalListInfo.fromJson(jsonArray);
                approvalBOFUpgradeAdapter.addAll(DeRegisterApprovalListInfo.getDeRegisterApprovalListInfo());

                // The size is read back from the same static list just handed to the adapter; zero
                // shows the empty-state text.
                int size=DeRegisterApprovalListInfo.getDeRegisterApprovalListInfo().size();

                if (size==0){
                    empty.setVisibility(View.VISIBLE);
                    LL_Footer.setVisibility(View.GONE);
                }else {
                    empty.setVisibility(View.GONE);
                    LL_Footer.setVisibility(View.GONE);
                }
            }else {
                // A non-JSON body, or one without a "Message" key, throws before the dialog is
                // shown, so nothing is displayed.
                JSONObject   jsonObject  = new JSONObject(result);
                String msg  =jsonObject.getString("Message");

                Txt_Message.setText(""+msg);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalDeRegisterList.this, UserLogin.class));
                            alertDialog.dismiss();
                            ApprovalDeRegisterList.this.finish();
                        } else {
                            alertDialog.dismiss();
                        }

                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles instance id 232, the reply to an approve or reject. On status 200 all double quotes
     * are stripped, so a body of "Approved" in quotes shows as Approved in the success dialog.
     * Other statuses expect a "Message" key and follow the session rule.
     */
    private void BOFDeRegisterConfirmationByNSMResponseHandle(String result, int statusCode){
       try {
            if (statusCode == 200) {
                showSuccessMessage(result.replaceAll("\"", ""));
            }else {

                JSONObject   jsonObject  = new JSONObject(result);
                String msg  =jsonObject.getString("Message");

                Txt_Message.setText(""+msg);

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);

                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Ok.setText("Ok");

                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalDeRegisterList.this, UserLogin.class));
                            alertDialog.dismiss();
                            ApprovalDeRegisterList.this.finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes ApiManager callbacks by the instance id given when each request was made: 101 for the
     * employee list, 233 for the approval list, 232 for approve or reject. Success and failure go
     * to the same handlers, which tell them apart by statusCode or by the parsed status. Other ids
     * are ignored, and onApiFinish does nothing.
     */
    public class ListBpPendings implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int intanceId, int statusCode, String result) {
            if (intanceId == 101) {
                GetBpPendingResponseHandle(result);
            } else if (intanceId == 233) {
                GetApprovalBOFUpgradeListResponseHandle(result,statusCode);
            } else if (intanceId == 232) {
                BOFDeRegisterConfirmationByNSMResponseHandle(result,statusCode);
            }
        }

        @Override
        public void onApiFailure(int intanceId, int statusCode, String msg) {
            if (intanceId == 101) {
                // On failure the message text is passed where a response body is expected, so
                // handlers that parse JSON throw on a plain message and only print the exception.
                GetBpPendingResponseHandle(msg);
            } else if (intanceId == 233) {
                GetApprovalBOFUpgradeListResponseHandle(msg,statusCode);
            } else if (intanceId == 232) {
               BOFDeRegisterConfirmationByNSMResponseHandle(msg,statusCode);
            }
        }

        @Override
        public void onApiFinish(int intanceId, int statusCode, String response) {

        }
    }

    /**
     * Asks for confirmation in the shared dialog, with Yes on Rl_Ok and No on Rl_AddMore;
     * approveStatus only shapes the question, for example "Reject" gives "Are you sure want to
     * Reject?". Because it is static and uses the static fields, it works only after FindViewById
     * has run in a live instance.
     */
    public static void ApproveAndRejectByNSM(final DeRegisterApprovalListInfo bofupgradeApprovalListInfo , final int BofOtherEntryID, final String approveStatus){

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);

        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.warning);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        txt_setContent.setText("No");
        Txt_Ok.setText("Yes");
        Txt_Message.setText("Are you sure want to "+approveStatus+ "?");

        alertDialog.show();

        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 232 sends the reply to BOFDeRegisterConfirmationByNSMResponseHandle, whose
                // dialog calls replace this Yes listener; the request uses the row's scheme-delete
                // id and the passed BofOtherEntryID.
                apiManager.ApproveAndRejectDeregister(232,
                        PreferenceManager.getSessionId(),
                        PreferenceManager.getLoginEmpId(),
                        PreferenceManager.getLoginDeviceId(),
                        bofupgradeApprovalListInfo.getBusinessPartnerSchemeDeleteId(),
                        BofOtherEntryID);
            }
        });

        // No closes the confirmation without sending any request.
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
