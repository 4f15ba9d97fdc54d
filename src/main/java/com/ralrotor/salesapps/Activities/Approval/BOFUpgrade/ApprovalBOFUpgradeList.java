/*
 * Shows the logged-in manager the BOF upgrade requests waiting for approval and sends approvals
 * back to the server. Setup inflates one shared message dialog, sizes the toolbar and grid from
 * the display width, installs ListBpPendings as the ApiManager listener and then requests the list
 * with code 229. The listener sends each response to a handler chosen by its request code: 101
 * fills a manager picker, 229 fills the grid, 230 reports an approval. The approve button sends
 * whatever the static Constants.addUpgradeBOFApproval collection holds. Every error and success
 * message reuses alertDialog and its child views, and an invalid-session message sends the user
 * back to login.
 */
package com.ralrotor.salesapps.Activities.Approval.BOFUpgrade;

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
import com.ralrotor.salesapps.Adapter.ApprovalBOFUpgradeAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.UpgradeBOFApprovalListInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its fields are shared state between setup, the click handlers and the response handlers. The
 * dialog views (Txt_Message, Img_ErrorMsg, Rl_Ok, Pro_Progress) are set up again before each use,
 * because they carry over from one message to the next.
 */
public class ApprovalBOFUpgradeList extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView toolbar_title;
    AppCompatEditText Search_BpList;
    GridView lvTourListDetail;
    TextView empty;
    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog, alertDialog1;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Approval;
    TextView Txt_Ok, Txt_AddNewOrder;
    BpPendingResp bpPendingResp;
    BpPendingAdapter bpPendingAdapter;
    ApprovalBOFUpgradeAdapter approvalBOFUpgradeAdapter;
    /**
     * These three fields hold the manager last picked in the search dialog. Position -1 with empty
     * strings means nothing has been picked yet.
     */
    String selectedBpPendingID = "";
    int selectedBpPendingPos = -1;
    String selectedBpPendingName = "";
    TextView Txt_Message, txt_setContent;
    ProgressBar Pro_Progress;
    /**
     * The raw pixel size is read once from the default display. The width alone chooses the text
     * sizes and column counts in setup and in the picker title.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    /**
     * Set to NSM, ZM or RM from the login designation. Any designation other than the NSM and ZM
     * ones falls through to RM.
     */
    String ParentType;
    UpgradeBOFApprovalListInfo upgradeBOFApprovalListInfo = null;
    LinearLayout LL_Footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before FindViewById, or its findViewById calls return null.
            // Any exception is printed and swallowed, which can leave the screen only partly set
            // up.
            setContentView(R.layout.activity_bof_upgrade_list);
            FindViewById();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires up views and dialogs, then issues the first list request as its last step. The
     * listener is installed before that request so that the response has somewhere to go.
     */
    private void FindViewById() {
        try {
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // One inflated progressdialog view becomes the content of the shared dialog. The
            // message, image, OK row and spinner are found inside this view, not in the activity
            // layout.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            alertDialog1 = AlertDialogBuilder.create();

            // Looked up in the activity layout, unlike the dialog views below it.
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            // getWidth and getHeight give pixel sizes, so the width checks further down compare
            // against pixels, not density-independent units.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            bpPendingAdapter = new BpPendingAdapter(this);
            approvalBOFUpgradeAdapter = new ApprovalBOFUpgradeAdapter(this);
            apiManager = new ApiManager(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Must come before the request at the end of this method. Otherwise the 229 response
            // would not reach ListBpPendings.
            apiManager.setListener(new ListBpPendings());
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("BOF Upgrade Approval");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
            lvTourListDetail = (GridView) findViewById(R.id.lvTourListDetail);
            empty = (TextView) findViewById(R.id.empty);
            Rl_Approval = (RelativeLayout) findViewById(R.id.Rl_Approval);
            LL_Footer = (LinearLayout) findViewById(R.id.LL_Footer);
            Rl_Approval.setOnClickListener(this);

            Search_BpList.setOnClickListener(this);
            // The grid starts empty and is filled only when the 229 response handler calls addAll.
            lvTourListDetail.setAdapter(approvalBOFUpgradeAdapter);
            // The designation is compared case-insensitively. For example, an NSM login gets the
            // hint "Search Zone Manager" and ParentType "NSM", and a ZM login gets "Search Region
            // Manager" and "ZM".
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                Search_BpList.setHint("Search Zone Manager");
                ParentType = "NSM";

            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                Search_BpList.setHint("Search Region Manager");
                ParentType = "ZM";
            } else {
                ParentType = "RM";
                Search_BpList.setHint("Search Business Manager");
            }

            if (getSupportActionBar() != null) {
                // A width of 480 takes this branch: one column, search text 12, title 15. Exactly
                // 800 takes the next branch, which keeps the layout's column count and search text
                // size and sets the title to 25. Any other width, such as 1080, gives one column,
                // search text 14 and title 16.
                if (DisplyaWidth <= 500) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    ((BitmapDrawable) yourdrawable).getBitmap();
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's navigation icon behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Request code 229 carries the stored employee id, device id and session id. Its
            // result comes back through ListBpPendings, which calls
            // GetApprovalBOFUpgradeListResponseHandle.
            apiManager.GetApprovalBOFUpgradeList(229, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the search field and the approve button. Any other view id matches no case and
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Search_BpList:
                    // The picker opens only after a manager list has been loaded into
                    // bpPendingResp and holds at least one entry. Before that, a tap on the field
                    // does nothing.
                    if (bpPendingResp != null) {
                        if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                                showListViewDialog("Select Zone Manager", Search_BpList, 1);
                            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                                showListViewDialog("Select Region Manager", Search_BpList, 1);
                            } else {
                                showListViewDialog("Select Business Manager", Search_BpList, 1);
                            }
                        }
                    }
                    break;

                case R.id.Rl_Approval: {
                    // The whole static collection is sent in one request with code 230. An empty
                    // collection sends nothing and shows an error message instead.
                    if (Constants.addUpgradeBOFApproval.size() > 0) {
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {

                        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {

                        } else {

                        }
                        apiManager.ApproveUpgradeBOF(230, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), Constants.addUpgradeBOFApproval);
                    } else {
                        // Sets the shared dialog up as an error: the error image and OK row are
                        // shown and the spinner is hidden. Here OK only dismisses the dialog.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("" + "Atleast select one order for approval!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a fresh searchable list dialog on each call. Only type 1 has behaviour: it
     * binds bpPendingAdapter, filters it on each keystroke and stores the tapped manager. With any
     * other type the list stays empty, and a tap only dismisses the dialog.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        final AlertDialog searchDialog = dialogBuilder.show();
        final EditText searchEditText = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // The full loaded list is passed on each keystroke, so every filter works from
                    // the complete source, not from the last filtered result. This needs
                    // bpPendingResp to be non-null, which holds because the dialog opens only
                    // after a load.
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Position refers to the adapter's current items, so reading through
                    // bpPendingAdapter.getItem returns the entry that was actually tapped, even
                    // when the list is filtered.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                }
                searchDialog.dismiss();
                // Setting the text to empty fires onTextChanged with an empty string, so the
                // adapter is filtered once more with no search text.
                searchEditText.setText("");
            }
        });
    }

    /**
     * Concatenating with "" means a null name is written into the field as the text "null".
     */
    private void setSelectedItem(EditText text, String keyName) {
        text.setText("" + keyName);
    }

    /**
     * Reads the named key as a string of JSON array text and maps its first element to
     * BpPendingResp with Gson. An empty array makes get(0) throw; the exception is caught and
     * printed, and nothing is shown.
     */
    private void GetBpPendingResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String jsonArrInfo = obj.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            JSONArray jsonArr = new JSONArray(jsonArrInfo);
            Gson gson = new Gson();
            BpPendingResp resp = gson.fromJson(jsonArr.get(0).toString(), BpPendingResp.class);
            // The response is stored even when the status is not SUCCESS. The search-field tap
            // later checks it only for null and list size.
            bpPendingResp = resp;
            // The status is compared case-insensitively. A SUCCESS with an empty list does
            // nothing: no picker and no message.
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    // After loading, the picker opens at once with a title that matches the
                    // designation, without waiting for a tap on the field.
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        showListViewDialog("Select Zone Manager", Search_BpList, 1);
                    } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                        showListViewDialog("Select Region Manager", Search_BpList, 1);
                    } else {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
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
                String text = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + text);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact text logs the user out. The stored preferences are
                        // cleared, login is opened and this activity is finished, so back does not
                        // return to it. Any other message only closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalBOFUpgradeList.this, UserLogin.class));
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
     * Shows statusMsg with the done image. Pressing OK requests code 229 again, so the grid is
     * reloaded after an approval.
     */
    private void showSuccessMessage(String statusMsg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(statusMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.GetApprovalBOFUpgradeList(229, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId());
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 200 is treated as a list: the body must be a JSON array, which goes into
     * UpgradeBOFApprovalListInfo's static store. Any other code, such as 401, is read as a JSON
     * object with a Message key.
     */
    private void GetApprovalBOFUpgradeListResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONArray jsonArray = new JSONArray(response);
                UpgradeBOFApprovalListInfo.fromJson(jsonArray);
                approvalBOFUpgradeAdapter.addAll(UpgradeBOFApprovalListInfo.getUpgradeBOFApprovalListInfo());
                // An empty list shows the empty text and hides the footer. One or more items do
                // the opposite.
                if (UpgradeBOFApprovalListInfo.getUpgradeBOFApprovalListInfo().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    LL_Footer.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    LL_Footer.setVisibility(View.VISIBLE);
                }
            } else {
                JSONObject obj = new JSONObject(response);
                String message = obj.getString("Message");
                // The message text is set before the dialog is shown. The OK handler below reads
                // it back to decide whether to log out.
                Txt_Message.setText("" + message);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalBOFUpgradeList.this, UserLogin.class));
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
     * On 200 the raw response body, unparsed, becomes the success message. Other codes are read as
     * a JSON object with a Message key and shown as an error.
     */
    private void ApproveUpgradeBOFResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                showSuccessMessage(response);
            } else {
                JSONObject obj = new JSONObject(response);
                String message = obj.getString("Message");
                Txt_Message.setText("" + message);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ApprovalBOFUpgradeList.this, UserLogin.class));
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
     * Sends each response to a handler by its request code. Success and failure callbacks route
     * the same way, so each handler tells the outcomes apart by statusCode, except code 101, whose
     * handler gets no status. Unknown codes are ignored, and onApiFinish does nothing.
     */
    public class ListBpPendings implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {
            if (requestCode == 101) {
                GetBpPendingResponseHandle(response);
            } else if (requestCode == 229) {
                GetApprovalBOFUpgradeListResponseHandle(response, statusCode);
            } else if (requestCode == 230) {
                ApproveUpgradeBOFResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {
            if (requestCode == 101) {
                GetBpPendingResponseHandle(response);
            } else if (requestCode == 229) {
                GetApprovalBOFUpgradeListResponseHandle(response, statusCode);
            } else if (requestCode == 230) {
                ApproveUpgradeBOFResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {

        }
    }
}
