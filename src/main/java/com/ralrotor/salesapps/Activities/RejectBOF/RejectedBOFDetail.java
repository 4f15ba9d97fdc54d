/*
 * Shows one rejected BOF, named by intent extras, with its rejected claim items and NOC items in
 * two two-column grids. The user can replace each item's photo, upload items one by one, and then
 * resubmit the whole BOF. Every server call goes through one ApiManager with a request id, and
 * every reply, success or failure, comes back through GetDownloadOrderReports, which sends it to a
 * handler for that id. Picking a photo is a chain of steps: AddNRemoveImage or AddNRemoveNOCImage
 * stores the target row in static fields, the chooser returns through onActivityResult, and
 * onChoose writes the Base64 photo into the matching list item. The static methods use apiManager,
 * the adapters and choosePhotoHelper, so FindViewById must have run first. The toolbar also
 * carries a notification badge fed by the shared Constants.GetAllNotification list.
 */
package com.ralrotor.salesapps.Activities.RejectBOF;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RejectedBOFNOCAdapter;
import com.ralrotor.salesapps.Adapter.RejectedClaimBOFAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.RejectedBOFClaimInfo;
import com.ralrotor.salesapps.Respo.RejectedBOFNOCInfo;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RejectedBOFDetail extends AppCompatActivity implements View.OnClickListener {

    ImageView ivLogout, ivFeedback, ivChangePassword;
    Toolbar toolbar;
    /**
     * Static so the static upload and permission helpers below can send requests. FindViewById
     * replaces it each time it runs, so the most recently created screen gets every reply.
     */
    public static ApiManager apiManager;
    TextView toolbar_title, Txt_ViewAll,tvBOFCode,tvBOFName,tvEnrollDate;
    RelativeLayout Rl_NotiList,rlSubmit,rlResubmit,Rl_Counts;
    ListView lst_Notification;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    Handler mHandler;
    /**
     * Views inside the progress/message dialog inflated in FindViewById. All response handlers
     * reuse this one dialog for error and success messages.
     */
    public static ProgressBar Pro_Progress, prFill;
    public static TextView Txt_Message, Txt_Ok, txt_setContent, tvErrInvoiceImage;
    /**
     * Img_ErrorMsg is the dialog's status icon. ivProductImage, like tvErrInvoiceImage above and
     * Img_Add/Img_Remove below, points at the grid row that was last handed to AddNRemoveImage or
     * AddNRemoveNOCImage.
     */
    public static ImageView Img_ErrorMsg,ivProductImage;
    public static ImageView Img_Add, Img_Remove;
    public static RelativeLayout Rl_Ok, Rl_AddMore;
    public static Context mContext;
    public static Activity mActivity;
    /**
     * 1 while the notification list is open, 0 while it is closed. The badge click and
     * onBackPressed switch it between the two.
     */
    public static int NotiCounter;
    ImageView mIconBadge;
    TextView mBadgeCount;
    RecyclerView lrvClaimBOF,lrvBOFNOC;
    public static RejectedClaimBOFAdapter rejectedClaimBOFAdapter;
    public static RejectedBOFNOCAdapter rejectedBOFNOCAdapter;
    /**
     * claimPosition is the adapter index of the row last tapped for an image, in whichever list
     * isClaimImage selects. The two ids come from intent extras, default 0, and are sent with
     * every BOF request.
     */
    public static int claimPosition,businessPartnerId,businessPartnerSchemeId;
    SimpleDateFormat format, format1;
    /**
     * base64ImageStr holds the latest accepted photo. schemeCode is sent with every item upload.
     */
    public static String schemeName = "", base64ImageStr = "",schemeCode = "", bofEnrollDate = "";

    /**
     * Compressed copy of the last chosen photo; its size is checked and its bytes are encoded.
     */
    public static File FILE;
    RejectedBOFClaimInfo rejectedBOFClaimInfo = null;
    RejectedBOFNOCInfo rejectedBOFNOCInfo = null;
    /**
     * true routes the next chosen photo to the claim list, false to the NOC list.
     */
    public static boolean isClaimImage;
    public static ChoosePhotoHelper choosePhotoHelper;
    int DisplayWidth, DisplayHeight;
    Display display;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Built once per FindViewById. Each handler sets its own icon, text and OK listener before
     * showing it, because the previous message's settings otherwise remain.
     */
    public static AlertDialog alertDialog;

    // Reloads the notifications and schedules itself again after five minutes
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout must be set before FindViewById, which looks up views in it.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_rejected_bofdetail);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try {
            // Set first, because the permission checks and ShowRecieptImage read these static
            // references.
            mContext = mActivity = this;
            apiManager = new ApiManager(this);
            // Every reply to this manager arrives in GetDownloadOrderReports, keyed by the request
            // id passed with each call.
            apiManager.setListener(new GetDownloadOrderReports());
            // format1 parses the server's enrollment timestamp; format renders it for display.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy, HH:mm a", Locale.US);
            // A missing extra gives 0 for the ids and null for the strings.
            businessPartnerSchemeId = getIntent().getIntExtra("businessPartnerSchemeId",0);
            businessPartnerId = getIntent().getIntExtra("businessPartnerId",0);
            schemeName = getIntent().getStringExtra("schemeName");
            bofEnrollDate = getIntent().getStringExtra("bofEnrollDate");
            schemeCode = getIntent().getStringExtra("schemeCode");
            rejectedClaimBOFAdapter = new RejectedClaimBOFAdapter(this);
            rejectedBOFNOCAdapter = new RejectedBOFNOCAdapter(this);

            //get the phone dimensions
            display = getWindowManager().getDefaultDisplay();
            // Width and height are in pixels; only the width is used, to size the toolbar title.
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            //progress bar show

            AlertDialogBuilder = new AlertDialog.Builder(this);

            LayoutInflater inflater = getLayoutInflater();
            // The dialog has its own layout, so its views are looked up on dialogView rather than
            // on the activity.
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);

            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);

            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);

            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(this);

            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            tvBOFName = (TextView)findViewById(R.id.tvBOFName);
            tvBOFCode = (TextView)findViewById(R.id.tvBOFCode);
            tvEnrollDate = (TextView)findViewById(R.id.tvEnrollDate);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lrvClaimBOF = (RecyclerView) findViewById(R.id.lrvClaimBOF);
            lrvBOFNOC = (RecyclerView) findViewById(R.id.lrvBOFNOC);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            rlResubmit = (RelativeLayout)findViewById(R.id.rlResubmit);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });

            toolbar.setTitle("");
            toolbar_title.setText("Rejected BOF Detail");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Screens 500 px wide or narrower get a 15 sp title, wider ones 16 sp. Both
                // branches use the same back arrow.
                if (DisplayWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow goes through onBackPressed, so an open notification list closes
            // before the screen does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Starts the notification fetch (request 165). Until the reply arrives,
            // refreshNotification draws the badge from whatever ids are already in
            // Constants.GetAllNotification.
            apiManager.GetNotificationDetail(165);
            refreshNotification();

            Txt_ViewAll.setOnClickListener(this);
            rlResubmit.setOnClickListener(this);

            // Request 240 loads the claim and NOC lists. The adapters were created above, so the
            // reply can fill them whether or not the recycler views are wired yet.
            apiManager.GetRejectedBOFDetail(240,PreferenceManager.getSessionId(),
                    PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(),
                    businessPartnerSchemeId);

            tvBOFName.setText("BOF Name: "+schemeName);
            tvBOFCode.setText("BOF Code: "+schemeCode);
            // Keeps the first 16 characters, the yyyy-MM-dd part, the T separator and HH:mm, and
            // replaces T with a space to match format1. A null or shorter value throws, and the
            // outer catch then skips every step below, including the grids and the photo helper.
            String lDate = bofEnrollDate.substring(0,16).replace("T"," ");
            Date date = format1.parse(lDate);
            tvEnrollDate.setText("Enrollment Date : "+format.format(date));

            // Both the claim and the NOC grids show two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            lrvClaimBOF.setLayoutManager(gridLayoutManager);
            lrvClaimBOF.setAdapter(rejectedClaimBOFAdapter);

            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 2);
            lrvBOFNOC.setLayoutManager(gridLayoutManager1);
            lrvBOFNOC.setAdapter(rejectedBOFNOCAdapter);

            // Set up to return a file path. onChoose writes the result into the row stored by the
            // last AddNRemoveImage or AddNRemoveNOCImage call.
            choosePhotoHelper = ChoosePhotoHelper.with(mActivity)
                    .asFilePath()
                    .build(new ChoosePhotoCallback<String>() {
                        @Override
                        public void onChoose(String path) {
                            // path is the file path of the captured or picked photo.
                            if (path != null) {
                                try {
                                    // The compressed copy is measured against the 2 MB limit. The
                                    // Base64 payload below is read from the same compressed copy
                                    // in FILE.
                                    FILE = new File(Utils.compressInvoiceImage(path));

                                    // Integer division counts whole megabytes before the cast.
                                    // 2,900,000 bytes gives 2 and is accepted; 3,145,728 bytes
                                    // gives 3 and is rejected.
                                    double fileSizeMB = (double) (FILE.length() / 1024 / 1024);
                                    if (fileSizeMB <= 2) {
                                        InputStream inputStream = new FileInputStream(FILE);

                                        byte[] bytes;
                                        // Reads the whole compressed file into memory in 8 KB
                                        // chunks before encoding.
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        // Base64.DEFAULT wraps the output with line breaks. This
                                        // string is what the item upload later sends.
                                        base64ImageStr = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        // isClaimImage and claimPosition choose the list item
                                        // behind the tapped row.
                                        if(isClaimImage){
                                            rejectedBOFClaimInfo.lstRejectedBOFClaimInfos.get(claimPosition).setBase64ImageStr(base64ImageStr);
                                        } else {
                                            rejectedBOFNOCInfo.lstRejectedBOFNOCInfos.get(claimPosition).setBase64ImageStr(base64ImageStr);
                                        }
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        // The preview loads the picked file at path, not the
                                        // compressed copy.
                                        Glide
                                                .with(ivProductImage)
                                                .load(path)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                                .into(ivProductImage);

                                    } else {
                                        // For an oversized file the item's image is blanked and
                                        // its row refreshed, so any earlier photo for that item is
                                        // dropped as well.
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        if(isClaimImage){
                                            rejectedBOFClaimInfo.lstRejectedBOFClaimInfos.get(claimPosition).setBase64ImageStr("");
                                            rejectedClaimBOFAdapter.notifyItemChanged(claimPosition);
                                        } else {
                                            rejectedBOFNOCInfo.lstRejectedBOFNOCInfos.get(claimPosition).setBase64ImageStr("");
                                            rejectedBOFNOCAdapter.notifyItemChanged(claimPosition);
                                        }
                                        ivProductImage.setImageResource(R.drawable.ic_no_invoice);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.rlResubmit) {
                // Request 242 resubmits the whole BOF; the reply goes to
                // ResubmitRejectedBOFResponseHandle.
                apiManager.ResubmitRejectedBOF(242,PreferenceManager.getSessionId(),
                        PreferenceManager.getLoginDeviceId(),PreferenceManager.getLoginEmpId(),
                        businessPartnerSchemeId);
            } else if (id == R.id.Txt_ViewAll) {
                // Sends the status update (request 166) with an empty msgid and the whole unread
                // id list. One second later the local list is cleared, the panel hidden and the
                // badge redrawn.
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
            } else if (id == R.id.icon_badge) {
                // Opens the list only when there are unread ids; otherwise the click just keeps it
                // hidden and NotiCounter stays 0.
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
            } else if (id == R.id.ivFeedback) {
                Intent intent = new Intent(RejectedBOFDetail.this, ApplicationFeedbackForm.class);
                // These screens are started with request code 1, which onActivityResult does not
                // pass to the photo helper.
                startActivityForResult(intent, 1);
            } else if (id == R.id.ivChangePassword) {
                Intent intent1 = new Intent(RejectedBOFDetail.this, ChangePassword.class);
                startActivityForResult(intent1, 1);
            } else if (id == R.id.ivLogout) {
                // Logout clears every stored preference and replaces this screen with the login
                // screen.
                PreferenceManager.clearAllData();
                startActivity(new Intent(RejectedBOFDetail.this, UserLogin.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open notification list; only a second press leaves the screen.
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks up the toolbar views on every call, hides logout and change password, sets the badge
     * to the unread count and re-attaches this activity as the click listener. For example, three
     * unread ids show a badge of 3; zero hides the badge and resets its text to 0.
     */
    public void refreshNotification() {
        String counter = "";
        try {

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout)findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            ivLogout.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

            if (Constants.GetAllNotification.size() > 0) {
                counter = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(counter)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(counter);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success and failure go to the same handler for each request id. The handlers that take
     * statusCode branch on 200 themselves; the notification handlers parse whatever body arrives.
     * 165 and 166 are the notification fetch and update, 240 the detail load, 241 an item upload
     * and 242 the resubmit.
     */
    class GetDownloadOrderReports implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestId, int statusCode, String result) {
            if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(result);
            }else if(requestId == 240){
                GetRejectedBOFDetailResponseHandle(result,statusCode);
            }else if(requestId == 241){
                UpdateRejectedClaimBOFResponseHandle(result,statusCode);
            }else if(requestId == 242){
                ResubmitRejectedBOFResponseHandle(result,statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String result) {
            if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(result);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(result);
            }else if(requestId == 240){
                GetRejectedBOFDetailResponseHandle(result,statusCode);
            } else if(requestId == 241){
                UpdateRejectedClaimBOFResponseHandle(result,statusCode);
            }else if(requestId == 242){
                ResubmitRejectedBOFResponseHandle(result,statusCode);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String result) {

        }
    }

    @Override
    protected void onResume(){
        // Fetches notifications again each time the screen comes back, for example after the
        // feedback or password screens.
        super.onResume();
        apiManager.GetNotificationDetail(165);
    }

    private void GetAllNotificationDetailListResponseHandle(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // The reply holds a JSON array string under this key. Only its first element is read,
            // into NotificationResp.
            String Result = jsonObject.getString("Get_Notification_DetailsResult");

            // Both lists are emptied before parsing, so if parsing fails the badge source stays
            // empty.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Result);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    // Unread entries (Status false) add their MessageId and read ones remove it,
                    // so the shared list holds only unread ids.
                    for (int ii = 0; ii < notificationResp.listNotificationInfo.size(); ii++) {
                        if (!notificationResp.listNotificationInfo.get(ii).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(ii).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(ii).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                // On a non-success status the message is put into the dialog text, but the dialog
                // is not shown here.
                String msg = notificationResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String Result = jsonObject.getString("Notification_Status_UpdateResult");

            // The list is cleared at once. On SUCCESS it is rebuilt by a fresh fetch (request
            // 165).
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UpdateRejectedClaimBOFResponseHandle(String result,int statusCode){
        // Only failures are shown. A 200 reply to an item upload shows nothing and leaves both
        // lists as they are.
        if(statusCode != 200){
            try{
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("Message");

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
                        // This exact server message is handled as an expired session: stored data
                        // is cleared and the user is sent to login. Any other message just closes
                        // the dialog.
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RejectedBOFDetail.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void ResubmitRejectedBOFResponseHandle(String result,int statusCode){
        try{
            // On 200 the success dialog's OK closes this screen with result code 1.
            if(statusCode == 200){
                showSuccessMessage("BOF successfully resubmitted");
            } else {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("Message");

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
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RejectedBOFDetail.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void GetRejectedBOFDetailResponseHandle(String result,int statusCode){
        try{
            if(statusCode == 200){
                JSONObject jsonObject = new JSONObject(result);

                // A 200 body holds ClaimList and NOCList, each a JSON array string. A missing
                // ClaimList throws before the NOC list is read, so neither grid is filled.
                String claimDetail = jsonObject.getString("ClaimList");
                JSONArray jsonArrayClaim = new JSONArray(claimDetail);
                // fromJson fills a static store on the info class, which addAll then reads through
                // the static getter.
                RejectedBOFClaimInfo.fromJson(jsonArrayClaim);
                rejectedClaimBOFAdapter.addAll(RejectedBOFClaimInfo.getRejectedBOFClaimInfo());

                String nocDetail = jsonObject.getString("NOCList");
                JSONArray jsonArrayNOC = new JSONArray(nocDetail);
                RejectedBOFNOCInfo.fromJson(jsonArrayNOC);
                rejectedBOFNOCAdapter.addAll(RejectedBOFNOCInfo.getRejectedBOFNOCInfo());


            } else {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("Message");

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
                        if(Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(RejectedBOFDetail.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog with the done icon. Its OK sets result 1 and finishes this activity.
     */
    public void showSuccessMessage(String message){
        try{
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    finish();
                    alertDialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when camera access is already granted. Otherwise it requests it with code
     * 2 and returns false, so the caller does not open the chooser on this tap.
     */
    public static boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    /**
     * Returns true only when storage write access is already granted. Otherwise it requests it
     * with code 1 and returns false.
     */
    public static boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 101 and 102 with RESULT_OK go to the photo helper, which then calls onChoose.
        // Cancelled picks and the code 1 screens started from onClick are not passed on.
        if ((requestCode == 102 && resultCode == RESULT_OK) || (requestCode == 101 && resultCode == RESULT_OK)) {
            try {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Position 1 clears the item's image and resets the row to the no-invoice icon; any other
     * value opens the photo chooser. The row views and pos are stored first, because onChoose has
     * no other way to know which row to update.
     */
    public static void AddNRemoveImage(int Position,ImageView imgAdd,ImageView imgReamove,TextView tvErrImageInvoice,
                                       ImageView ivProdImage,RejectedBOFClaimInfo info, int pos){
        ivProductImage = ivProdImage;
        Img_Remove = imgReamove;
        Img_Add = imgAdd;
        tvErrInvoiceImage = tvErrImageInvoice;
        claimPosition = pos;
        isClaimImage = true;
        if(Position == 1){
            info.setBase64ImageStr("");
            ivProdImage.setImageResource(R.drawable.ic_no_invoice);
            rejectedClaimBOFAdapter.notifyItemChanged(pos);
        }else {
            // The && stops at the storage check, so camera access is requested only once storage
            // is granted. The chooser opens only when both are already granted at the time of the
            // tap.
            if (isStoragePermissionGranted() && checkCameraPermission()) {
                choosePhotoHelper.showChooser();
            }
        }
    }

    /**
     * Same flow as AddNRemoveImage, for an NOC row. Setting isClaimImage false sends the chosen
     * photo to the NOC list.
     */
    public static void AddNRemoveNOCImage(int Position,ImageView imgAdd,ImageView imgReamove,TextView tvErrImageInvoice,
                                       ImageView ivProdImage,RejectedBOFNOCInfo info, int pos){
        ivProductImage = ivProdImage;
        Img_Remove = imgReamove;
        Img_Add = imgAdd;
        tvErrInvoiceImage = tvErrImageInvoice;
        claimPosition = pos;
        isClaimImage = false;
        if(Position == 1){
            info.setBase64ImageStr("");
            ivProdImage.setImageResource(R.drawable.ic_no_invoice);
            rejectedBOFNOCAdapter.notifyItemChanged(pos);
        }else {
            if (isStoragePermissionGranted() && checkCameraPermission()) {
                choosePhotoHelper.showChooser();
            }
        }
    }

    /**
     * Sends one claim row as request 241. The measurement fields go as typed, along with the
     * item's image id, order id, invoice number, current Base64 photo and true in the flag slot
     * that UploadRejectedNOC sets to false.
     */
    public static void UploadClaimInvoice(RejectedBOFClaimInfo info, AppCompatEditText edtLength, AppCompatEditText edtBreadth, TextView tvErrClAmt){
        String clMsrmntLength = edtLength.getText().toString();
        String clMsrmntBreadth = edtBreadth.getText().toString();
        apiManager.UpdateRejectedClaimBOF(241,PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId(),PreferenceManager.getLoginEmpId(),
                clMsrmntLength, clMsrmntBreadth,info.getOrderInvoiceImageId(),
                info.getOrderId(),info.getInvoiceNo(),info.getBase64ImageStr(),
                true,businessPartnerId,schemeCode,businessPartnerSchemeId);
    }

    /**
     * Uses the same request 241 as the claim upload, with blank measurements, the NOC id in the
     * image-id slot, order id 0, an empty invoice number and false in the flag.
     */
    public static void UploadRejectedNOC(RejectedBOFNOCInfo info, TextView tvErrOrderAmt){
        apiManager.UpdateRejectedClaimBOF(241,PreferenceManager.getSessionId(),
                PreferenceManager.getLoginDeviceId(),PreferenceManager.getLoginEmpId(),
                "", "",info.getSchemeNOCId(),
                0,"",info.getBase64ImageStr(),
                false,businessPartnerId,schemeCode,businessPartnerSchemeId);
    }

    /**
     * Builds its own dialog, separate from the shared alertDialog, and shows the image at url in a
     * zoomable view. Its local Txt_Ok and Rl_Ok hide the static fields of the same names.
     */
    public static void ShowRecieptImage(final String url, String ReciptNo) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.showrecieptimage, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        TextView Txt_RecieptNo = (TextView) dialogView.findViewById(R.id.Txt_RecieptNo);
        TextView Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = (ZoomImageView) dialogView.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // When Utils.isNotEmpty rejects the receipt number, the title falls back to the label NOC
        // Image.
        ReciptNo = Utils.isNotEmpty(ReciptNo) ? ReciptNo : "NOC Image";

        Txt_RecieptNo.setText(ReciptNo);

        // Memory and network caches are both skipped, so the image is fetched again every time the
        // dialog opens. The no-image icon shows while it loads and if it fails.
        Picasso.with(mActivity).load(url).memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image)
                .noFade().into(Zoom_RecieptImage);

        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

}
