/*
 * Lists business partners awaiting approval for a chosen manager, opens one for approval, and
 * keeps a notification badge current. onCreate builds a shared progress/error dialog, sizes text
 * by screen width and, through FindsControls, asks ApiManager for the manager list (158 for a ZM
 * login, 205 with "BM" otherwise) and for notifications (165). Every reply comes back through
 * ListBpPendings, which routes it by request id to one parser on both success and failure. Picking
 * a manager requests that manager's pending partners (33). Tapping a partner requests its details
 * (14) and opens the detail screen, and a RESULT_OK from that screen reloads the pending list.
 * Unread state lives in the shared Constants.GetAllNotification list of message ids, which
 * refreshNotification turns into the badge count.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBusinessPartnerApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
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
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.Approval.BpApprove.ApprovalBusinessPartnerDetailActivity;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingListAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingDetailResp;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.BusiPartnerDetailsResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the search fields, toolbar icons and badge, and as
 * the item listener for the grid of pending partners.
 */
public class DirectBPApproval extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    Toolbar toolbar;
    AppCompatEditText Search_PartnerList, Search_Bm;
    TextView Txt_ViewAll, txt_setContent, mBadgeCount, Txt_AddNewOrder;
    GridView lvBpListDetail;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;

    /**
     * A single progress/error dialog is built once in onCreate. The child views below are looked
     * up from that inflated view, so each response handler reuses the same dialog by changing
     * visibility and text.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    TextView Txt_Ok, Txt_Message, toolbar_title;
    ImageView Img_ErrorMsg, mIconBadge, ivLogout, ivChangePassword, ivFeedback;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_NotiList, Rl_Counts;
    ProgressBar Pro_Progress;
    /**
     * Raw default-display size in pixels, read once in onCreate. The width sets text sizes here
     * and in showListViewDialog.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;
    /**
     * Manager chosen in the selection dialog. onActivityResult reuses selectedBpPendingID to
     * reload the same pending list after a child screen returns OK. The ID starts empty, and
     * position -1 means nothing has been picked yet.
     */
    String selectedBpPendingID = "", entityType = "", selectedBpPendingName = "";
    int selectedBpPendingPos = -1;
    String selectedBpPendingIDBm = "";
    int selectedBpPendingPosBm = -1;
    String selectedBpPendingNameBm = "";
    String selectedBpPendingIDzm = "";
    int selectedBpPendingPoszm = -1;
    String selectedBpPendingNamezm = "";

    BpPendingListAdapter bpPendingListAdapter;
    /**
     * bpPendingResp holds the last manager-list reply from either the ZM or the NSM request. The
     * search-field click guard and the dialog's text filter both read its listBpPendingInfo.
     */
    BpPendingResp bpPendingResp, bpPendingResp1, bpPendingResp2;
    TextView empty;
    LinearLayout LL_Search_Bm;
    /**
     * Feeds the manager list in the search dialog, while bpPendingListAdapter feeds the grid of
     * pending partners.
     */
    BpPendingAdapter bpPendingAdapter;

    ApiManager apiManager;
    Menu mMenu;
    /**
     * Toggle for the notification dropdown: 0 means hidden and 1 means shown. Only the badge click
     * flips it.
     */
    int NotiCounter = 0;
    /**
     * Created in onCreate on the main thread; m_Runnable re-posts itself through it.
     */
    Handler mHandler;

    /**
     * The dialog, adapters and API listener are created before FindsControls, because
     * FindsControls binds those adapters and sends the first requests whose replies need the
     * listener. Any exception during setup is printed and swallowed, which can leave the screen
     * partly built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bpapproval);
            apiManager = new ApiManager(this);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);

            // getWidth reports pixels. A 480-pixel-wide screen takes the first branch below (12sp
            // search text, 15sp title), a width of exactly 800 takes the second, and any other
            // width takes the third.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);
            bpPendingListAdapter = new BpPendingListAdapter(this);
            bpPendingAdapter = new BpPendingAdapter(this);
            apiManager.setListener(new ListBpPendings());
            notificationAdapter = new NotificationAdapter(DirectBPApproval.this);
            mHandler = new Handler();

            FindsControls();
            // All three branches install the same left-arrow up indicator and differ only in text
            // sizes. The 800 branch leaves the search fields at their layout size. The check
            // passes because FindsControls has already set the toolbar as the action bar.
            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_PartnerList.setTextSize(12);
                    Search_Bm.setTextSize(12);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_PartnerList.setTextSize(14);
                    Search_Bm.setTextSize(14);
                    toolbar_title.setTextSize(16);
                }
            }

            // Toolbar navigation behaves the same as the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and after notificationAdapter and bpPendingListAdapter exist,
     * since it binds them. It also installs the toolbar as the support action bar, which onCreate
     * relies on right after.
     */
    private void FindsControls() {
        Search_PartnerList = findViewById(R.id.Search_PartnerList);
        Search_Bm = findViewById(R.id.Search_Bm);
        lvBpListDetail = findViewById(R.id.lvBpListDetail);
        toolbar_title = findViewById(R.id.toolbar_title1);
        LL_Search_Bm = findViewById(R.id.LL_Search_Bm);
        empty = findViewById(R.id.empty);
        toolbar.setTitle("");
        toolbar_title.setText("Business Partner Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Txt_ViewAll = findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = findViewById(R.id.Rl_NotiList);
        lst_Notification = findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        // Tapping a notification drops its id from the local unread list first, then sends the
        // status update (166) with that id and the remaining list, and redraws the badge at once
        // from the shortened list without waiting for the reply.
        lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Constants.msgid = notificationAdapter.getItem(position).MessageId;
                Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                refreshNotification();
            }
        });

        Txt_ViewAll.setOnClickListener(this);
        lvBpListDetail.setAdapter(bpPendingListAdapter);
        lvBpListDetail.setOnItemClickListener(this);
        Search_PartnerList.setOnClickListener(this);
        Search_Bm.setOnClickListener(this);
        // The login designation decides where the manager list comes from. A ZM login asks by ZM
        // (158), and any other login asks for BM employees through the NSM request (205). Both
        // replies land in bpPendingResp and open the selection dialog on their own when the list
        // is non-empty.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            apiManager.GetBpPendingByZm(158);
        } else {
            entityType = "BM";
            apiManager.GetBpPendingByNSM(205, "BM");//(NSM--BM)
        }
        // The second search row is hidden, so only Search_PartnerList is offered for choosing a
        // manager.
        LL_Search_Bm.setVisibility(View.GONE);
        Search_PartnerList.setHint("Select Business Manager");
        // Notifications are requested now, and the badge is drawn at once from whatever ids
        // Constants.GetAllNotification already holds, until reply 165 rebuilds it.
        apiManager.GetNotificationDetail(165);
        refreshNotification();
    }

    /**
     * One listener serves every clickable view. Ids not listed fall through the switch, and any
     * exception is printed rather than thrown.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // View-all sends an empty message id together with the whole unread list. After
                // one second, a new main-thread Handler clears the local list, hides the dropdown
                // and resets the badge, whether or not reply 166 has arrived by then.
                case R.id.Txt_ViewAll:
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;
                case R.id.Search_PartnerList:
                    // The dialog opens only after a non-empty manager list has arrived. Before
                    // that, the click is ignored.
                    if (bpPendingResp == null || bpPendingResp.listBpPendingInfo == null ||
                            bpPendingResp.listBpPendingInfo.size() <= 0)
                        break;
                    showListViewDialog("Select Business Manager", Search_PartnerList, 1);
                    break;
                case R.id.Search_Bm:
                    if (bpPendingResp2 == null || bpPendingResp2.listBpPendingInfo == null ||
                            bpPendingResp2.listBpPendingInfo.size() <= 0)
                        break;
                    showListViewDialog("Select Business Manager", Search_Bm, 3);
                    break;
                // From hidden, the badge opens the dropdown only if there are unread ids. From
                // shown, it always closes the dropdown and resets the toggle.
                case R.id.icon_badge:
                    if (NotiCounter == 0) {
                        if (Constants.GetAllNotification.size() > 0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        } else {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                // The feedback and change-password screens use request code 1. A RESULT_OK from
                // either therefore also triggers the pending-list reload in onActivityResult.
                case R.id.ivFeedback:
                    startActivityForResult(new Intent(DirectBPApproval.this, ApplicationFeedbackForm.class), 1);
                    break;
                case R.id.ivChangePassword:
                    Intent intent = new Intent(DirectBPApproval.this, ChangePassword.class);
                    startActivityForResult(intent, 1);
                    break;
                // Logout wipes the stored preferences, then starts the login screen and finishes
                // this one, so back does not return here.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    Intent intent1 = new Intent(DirectBPApproval.this, UserLogin.class);
                    startActivity(intent1);
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a fresh searchable dialog on every call. Filtering and item picks act only
     * when type is 1, backed by bpPendingAdapter and bpPendingResp, and the picked name is written
     * into the given field.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int type) {
        View sheetView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        final AlertDialog.Builder name = new AlertDialog.Builder(this);
        name.setView(sheetView);
        // show() both creates and displays the dialog, and returns it so the item listener can
        // dismiss it later.
        final AlertDialog dialog = name.show();
        final EditText search = (EditText) sheetView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) sheetView.findViewById(R.id.listView);
        TextView tvTitle = (TextView) sheetView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // A width of exactly 800 gets 20sp title text, and every other width gets 14sp.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        } else {
            tvTitle.setTextSize(14);
        }

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters against the full listBpPendingInfo rather than the
                // previous result, so deleting characters brings entries back. From then on,
                // adapter positions refer to the filtered rows.
                if (type == 1) {
                    if (bpPendingResp.listBpPendingInfo != null) {
                        bpPendingAdapter.filter(charSequence.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name are read from bpPendingAdapter at the clicked position, so they
                // match the filtered row the user saw, and selectedBpPendingPos stores that
                // filtered position. The pick then requests that manager's pending partners (33).
                if (type == 1) {
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    setSelectedItem(appCompatEditText, selectedBpPendingName);
                    apiManager.GetPendingBpDetails(33, selectedBpPendingID);
                }
                dialog.dismiss();
                // Clearing the search box fires onTextChanged once more with empty text, so the
                // filter runs again after the dialog closes.
                search.setText("");
            }
        });
    }

    /**
     * Concatenating with an empty string turns a null name into the text "null" instead of
     * throwing.
     */
    private void setSelectedItem(EditText editText, String selectedItem) {
        editText.setText("" + selectedItem);
    }

    /**
     * A grid tap requests full details for that partner (14). The detail screen opens only when
     * that reply succeeds with at least one record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        apiManager.GetBusinessPartnerDetails(14, bpPendingListAdapter.getItem(position).BusinessPartnerId);
    }

    /**
     * Success and failure are handled the same way: each request id goes to one parser, which then
     * decides from the Status field inside the reply. Ids not listed are ignored, and onApiFinish
     * does nothing.
     */
    public class ListBpPendings implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestId, int responseCode, String response) {
            if (requestId == 33) {
                BusinessPartnerGetPendingListResponseHandle(response);
            } else if (requestId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (requestId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (requestId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestId, int responseCode, String response) {
            if (requestId == 33) {
                BusinessPartnerGetPendingListResponseHandle(response);
            } else if (requestId == 14) {
                BusinessPartnerDetailsResponseHandle(response);
            } else if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (requestId == 158) {
                GetBpPendingByZMResponseHandle(response);
            } else if (requestId == 205) {
                GetBpPendingByNSMResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestId, int responseCode, String response) {

        }
    }

    /**
     * The result value is itself a JSON array string whose first element is parsed as
     * NotificationResp. Once the result key is found, the adapter and the unread list are wiped
     * before the array is parsed, so a malformed array leaves both empty.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    // A notification whose Status is false is counted as unread and its MessageId
                    // is added, while a true Status removes it. For example, three items with
                    // statuses false, true, false yield two ids and a badge of 2.
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if ((!notificationResp.listNotificationInfo.get(i).Status)) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                // A non-success reply only sets the dialog's message text and does not show the
                // dialog.
                String vAlertMsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any readable update reply clears the unread list. On success the full notification list is
     * requested again (165), and its handler rebuilds the unread ids and the badge.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String vAlertMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A success with at least one record opens ApprovalBusinessPartnerDetailActivity with the
     * first record. A successful empty reply does nothing, and any other status switches the
     * shared dialog to error mode.
     */
    private void BusinessPartnerDetailsResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("BusinessPartner_Get_List_By_BusinessPartnerIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            BusiPartnerDetailsResp partnerDetailsResp = gson.fromJson(jsonArray.get(0).toString(), BusiPartnerDetailsResp.class);
            if (partnerDetailsResp != null && partnerDetailsResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (partnerDetailsResp != null && partnerDetailsResp.busiPartnerInfo != null && partnerDetailsResp.busiPartnerInfo.size() > 0) {
                    // putExtra requires the record type to be Serializable or Parcelable. Request
                    // code 1 ties the detail screen's result back to onActivityResult.
                    Intent intent = new Intent(DirectBPApproval.this, ApprovalBusinessPartnerDetailActivity.class);
                    intent.putExtra("busiPartnerInfo", partnerDetailsResp.busiPartnerInfo.get(0));
                    startActivityForResult(intent, 1);
                }
            } else {
                // Error mode hides the progress bar, shows the error image and OK row, and blocks
                // outside taps, so the dialog closes only through OK.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String vAlertMsg = partnerDetailsResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the pending partners of the chosen manager. The grid is cleared before the reply
     * body is parsed, so every reply with the result key replaces the previous manager's list,
     * even a failed one.
     */
    private void BusinessPartnerGetPendingListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("BusinessPartner_Get_Pending_List_By_EmployeeIdResult");
            bpPendingListAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            BpPendingDetailResp bpPendingDetailResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingDetailResp.class);
            if (bpPendingDetailResp != null && bpPendingDetailResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful empty reply leaves the grid empty and leaves the empty view as it
                // was.
                if (bpPendingDetailResp != null && bpPendingDetailResp.listBpPendingDetailInfo != null && bpPendingDetailResp.listBpPendingDetailInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    bpPendingListAdapter.addAll((ArrayList) bpPendingDetailResp.listBpPendingDetailInfo);
                }
            } else {
                // The dialog is prepared here but not shown. The server message is surfaced
                // through the empty view over the grid instead.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String vAlertMsg = bpPendingDetailResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
                empty.setText("" + vAlertMsg);
                empty.setVisibility(View.VISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any RESULT_OK from a screen started here reloads the pending list for selectedBpPendingID,
     * the last manager picked in the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            apiManager.GetPendingBpDetails(33, selectedBpPendingID);
        }
    }

    /**
     * Each run requests notifications and re-posts itself on mHandler 300000 ms (five minutes)
     * later. It then redraws the badge from the current unread ids before the new reply arrives.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000L);
            refreshNotification();
        }
    };

    /**
     * Looks the toolbar views up on every call and reattaches this activity as their click
     * listener. The badge shows the unread-id count, so four ids show "4". An empty list hides the
     * count bubble and sets its text to "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            String vBadgeCount = "";
            if (Constants.GetAllNotification.size() > 0) {
                vBadgeCount = Constants.GetAllNotification.size() + "";
            }
            if (Utils.isNotEmpty(vBadgeCount)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(vBadgeCount);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the manager list for a ZM login into bpPendingResp and the dialog adapter. A
     * non-empty success opens the selection dialog at once, so the user picks a manager without
     * tapping the field.
     */
    private void GetBpPendingByZMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            // Only the first element of the array is read. A null Status throws inside
            // equalsIgnoreCase, which the catch below absorbs, leaving the adapter cleared.
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_PartnerList, 1);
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
                String vAlertMsg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A message equal to the session-invalid text logs the user out the same
                        // way as the logout icon. Any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(DirectBPApproval.this, UserLogin.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                            finish();
                        } else {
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
     * Follows the same flow as the ZM handler but reads the NSM reply key. It overwrites the same
     * bpPendingResp, so whichever manager-list reply is parsed last feeds the dialog and its
     * filter.
     */
    private void GetBpPendingByNSMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String responseMsg = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            bpPendingAdapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(responseMsg.toString());
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_PartnerList, 1);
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
                String vAlertMsg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + vAlertMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(DirectBPApproval.this, UserLogin.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
