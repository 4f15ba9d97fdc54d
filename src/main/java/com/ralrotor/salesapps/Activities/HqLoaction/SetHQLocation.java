/*
 * Screen for viewing and saving the user's headquarters address and map coordinates, with a
 * notification badge and drop-down list in the toolbar. On creation it builds one reusable message
 * dialog, registers the SetHQ listener on an ApiManager, and requests the stored headquarters
 * (code 12) and the notification list (code 165). Every server reply comes back through SetHQ,
 * which dispatches by request code to a handler that parses the JSON and updates the form, the
 * dialog or the shared Constants.GetAllNotification collection. The badge count is always the size
 * of that shared collection, so handlers change it first and then call refreshNotification.
 */
package com.ralrotor.salesapps.Activities.HqLoaction;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.BusinessPartners.SelectLocationFromMapActivity;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.HQLocationInfo;
import com.ralrotor.salesapps.Respo.HQLocationResp;
import com.ralrotor.salesapps.Respo.NotificationResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both click interfaces itself, so every clickable view and the notification list route
 * through onClick and onItemClick below.
 */
public class SetHQLocation extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    // VARIABLE DECLARATION
    ScrollView scrollView;
    TextView Txt_ViewAll,tvNoInternetConnection;
    RelativeLayout Rl_NotiList;
    ListView lst_Notification;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    Display display;
    int DisplyaWidth,DisplyaHeight;
    ApiManager apiManager;
    /**
     * Server id of the loaded headquarters; stays empty until GetHQLocationResponseHandle finds a
     * record, and an empty value makes the save send id "0".
     */
    String hqLocId = "";
    boolean isUpdate = false;
    /**
     * Coordinates kept as numbers rather than read back from etSelectLocation, which only shows
     * them as "lat, long" text; both save and the map picker use these fields.
     */
    double locLati = 0.0,locLongi = 0;
    /**
     * Single dialog built in onCreate from the progressdialog layout and reused for every success
     * and error message; its inner views are cached in the fields below.
     */
    AlertDialog alertDialog1;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    /**
     * Request code for the map picker, also passed when starting the feedback and change-password
     * screens.
     */
    static final int RESULT_SELECT_LOCATION = 1;
    ImageView Img_GoogleMapsShow;
    // TO INSTATIATE OBJECT
    AlertDialog.Builder AlertDialogBuilder;
    AppCompatTextView tvErrSelectLocation,Txt_HQN;

    // VIEW DECLARATOION
    Toolbar mToolbar;
    TextView toolbar_title;
    AppCompatEditText etAddress1, etAddress2, etAreaName, etCity, etHeadQuarterName,
            etLandmark, etPinCode, etSelectLocation, etState;
    TextView tvSaveLocation;
    AppCompatTextView Txt_SGL,Txt_address,Txt_state,Txt_city,Txt_areaname,Txt_pincode,tvErrLandmark;
    ImageView ivFeedback,ivChangePassword,ivLogout;

    Handler mHandler;
    Menu mMenu;
    ImageView mIconBadge;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    int Counter=0;
    /**
     * Each run fetches notifications, then schedules itself again after 300000 ms (five minutes)
     * on mHandler, so once posted it repeats until its callbacks are removed.
     */
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };
    // FOR PERMISSION
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    static final int PERMISSION_ALL = 1;

    /**
     * Returns false as soon as one permission is not granted; a null context or null permission
     * array skips the check and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Tapping the location field and the map icon do the same thing: open the map
                // picker if both location permissions are granted, otherwise ask for them and let
                // onRequestPermissionsResult retry.
                case R.id.etSelectLocation:
                    if (hasPermissions(SetHQLocation.this, PERMISSIONS)) {
                        String address = etSelectLocation.getText().toString().trim();
                        Intent intent = new Intent(SetHQLocation.this, SelectLocationFromMapActivity.class);
                        // Coordinates and isUpdate true are passed only when the field already
                        // shows a location; an empty field starts the picker with no extras.
                        if (Utils.isNotEmpty(address)) {
                            intent.putExtra("locLati", locLati);
                            intent.putExtra("locLongi", locLongi);
                            intent.putExtra("isUpdate", true);
                        }
                        startActivityForResult(intent, RESULT_SELECT_LOCATION);
                    } else {
                        ActivityCompat.requestPermissions(SetHQLocation.this, PERMISSIONS, PERMISSION_ALL);
                    }
                    break;

                case R.id.Img_GoogleMapsShow:
                    if (hasPermissions(SetHQLocation.this, PERMISSIONS)) {
                        String address = etSelectLocation.getText().toString().trim();
                        Intent intent = new Intent(SetHQLocation.this, SelectLocationFromMapActivity.class);
                        if (Utils.isNotEmpty(address)) {
                            intent.putExtra("locLati", locLati);
                            intent.putExtra("locLongi", locLongi);
                            intent.putExtra("isUpdate", true);
                        }
                        startActivityForResult(intent, RESULT_SELECT_LOCATION);
                    } else {
                        ActivityCompat.requestPermissions(SetHQLocation.this, PERMISSIONS, PERMISSION_ALL);
                    }
                    break;

                case R.id.tvSaveLocation:
                    // A missing id is sent as "0"; once a record has been loaded, hqLocId is sent
                    // so the existing headquarters is the one saved.
                    String id = (Utils.isNotEmpty(hqLocId)) ? hqLocId : "0";
                    String headQuater = etHeadQuarterName.getText().toString();
                    String add1 = etAddress1.getText().toString();
                    String add2 = etAddress2.getText().toString();
                    String state = etState.getText().toString();
                    String city = etCity.getText().toString();
                    String area = etAreaName.getText().toString();
                    String pin = etPinCode.getText().toString();
                    String loc = etSelectLocation.getText().toString();

                    // Arguments go in the order ApiManager.SetHQLocation expects, with pin before
                    // area, and the coordinates are turned into text by concatenation, e.g. 12.5
                    // becomes "12.5". The reply arrives in SetHQ under code 11.
                    apiManager.SetHQLocation(11, id, headQuater, add1, state, city, pin, area, locLati + "", locLongi + "");
                    break;
                case R.id.Txt_ViewAll:
                    // Empty msgid with the whole pending collection asks the server to update all
                    // listed messages at once.
                    Constants.msgid="";
                    apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
                    // After one second the local collection is cleared and the panel hidden, so
                    // the badge drops to zero even before the code 166 reply triggers a fresh
                    // fetch.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                    break;

                case R.id.icon_badge:
                    // NotiCounter is 1 while the list panel is open; the panel only opens when
                    // there is at least one pending notification, otherwise the flag stays 0.
                    if (NotiCounter==0){
                        if (Constants.GetAllNotification.size()>0) {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        }else{
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    }else{
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                    break;
                case R.id.ivFeedback:
                    startActivityForResult(new Intent(SetHQLocation.this,ApplicationFeedbackForm.class),RESULT_SELECT_LOCATION);
                    break;
                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(SetHQLocation.this,ChangePassword.class),RESULT_SELECT_LOCATION);
                    break;
                case R.id.ivLogout:
                    // Logging out wipes stored preferences before returning to the login screen,
                    // and finish removes this screen from the back stack.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(this,UserLogin.class));
                    finish();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's id is removed from the pending collection before the update call, so
        // the badge refreshed right after already shows one fewer.
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
        refreshNotification();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_set_hq_location_demo);

            // GET DISPLAY WIDTH AND HEIGHT
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // To Instantiate Objects
            AlertDialogBuilder = new AlertDialog.Builder(SetHQLocation.this);
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptsView);
            alertDialog1 = AlertDialogBuilder.create();

            // Initialization of Objects
            Pro_Progress = (ProgressBar) promptsView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) promptsView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) promptsView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) promptsView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) promptsView.findViewById(R.id.Rl_AddMore);

            // The ApiManager and its listener must exist before initView, which already sends a
            // notification request.
            mHandler = new Handler();
            apiManager = new ApiManager(SetHQLocation.this);
            apiManager.setListener(new SetHQ());
            initToolbar();
            initView();

            // Without a network the stored headquarters is not requested and the form stays empty
            // apart from the "Offline Mode" notice.
            if (Utils.isNetworkAvailable(SetHQLocation.this)) {
                apiManager.GetHQLocation(12);
                tvNoInternetConnection.setVisibility(View.GONE);
            } else {
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
            }
            // Called here so the badge, logout, feedback and change-password views get their click
            // listeners during creation.
            refreshNotification();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Binds the form views, wires clicks to this activity, attaches the notification adapter and
     * requests the notification list under code 165.
     */
    private void initView() {

        notificationAdapter = new NotificationAdapter(SetHQLocation.this);
        etAddress1 = (AppCompatEditText) findViewById(R.id.etAddress1);
        etAddress2 = (AppCompatEditText) findViewById(R.id.etAddress2);
        etAreaName = (AppCompatEditText) findViewById(R.id.etAreaName);
        etCity = (AppCompatEditText) findViewById(R.id.etCity);
        etHeadQuarterName = (AppCompatEditText) findViewById(R.id.etHeadQuarterName);
        etLandmark = (AppCompatEditText) findViewById(R.id.etLandmark);
        etPinCode = (AppCompatEditText) findViewById(R.id.etPinCode);
        etSelectLocation = (AppCompatEditText) findViewById(R.id.etSelectLocation);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        etState = (AppCompatEditText) findViewById(R.id.etState);
        Txt_HQN = (AppCompatTextView) findViewById(R.id.Txt_HQN);
        Txt_SGL = (AppCompatTextView) findViewById(R.id.Txt_SGL);

        Txt_address = (AppCompatTextView) findViewById(R.id.Txt_address);
        Txt_state = (AppCompatTextView) findViewById(R.id.Txt_state);
        Txt_city = (AppCompatTextView) findViewById(R.id.Txt_city);
        Txt_areaname = (AppCompatTextView) findViewById(R.id.Txt_areaname);
        Txt_pincode = (AppCompatTextView) findViewById(R.id.Txt_pincode);

        tvErrLandmark = (AppCompatTextView) findViewById(R.id.tvErrLandmark);
        tvErrSelectLocation = (AppCompatTextView) findViewById(R.id.tvErrSelectLocation);
        tvSaveLocation = (TextView) findViewById(R.id.tvSaveLocation);
        Img_GoogleMapsShow = (ImageView) findViewById(R.id.Img_GoogleMapsShow);

        etState.setOnClickListener(this);
        etCity.setOnClickListener(this);
        etAreaName.setOnClickListener(this);
        etSelectLocation.setOnClickListener(this);
        tvSaveLocation.setOnClickListener(this);
        Img_GoogleMapsShow.setOnClickListener(this);

        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);
        lst_Notification.setOnItemClickListener(SetHQLocation.this);
        Txt_ViewAll.setOnClickListener(this);
        apiManager.GetNotificationDetail(165);
        // Larger text is applied only when the screen is exactly 800 pixels wide; every other
        // width keeps the layout's sizes.
        if (DisplyaWidth == 800) {
            Txt_HQN.setTextSize(20);
            Txt_SGL.setTextSize(20);
            Txt_address.setTextSize(20);
            Txt_state.setTextSize(20);
            Txt_city.setTextSize(20);
            Txt_areaname.setTextSize(20);
            Txt_pincode.setTextSize(20);
            tvSaveLocation.setTextSize(20);

            etHeadQuarterName.setTextSize(23);
            etSelectLocation.setTextSize(23);
            etAddress1.setTextSize(23);
            etState.setTextSize(23);
            etCity.setTextSize(23);
            etAreaName.setTextSize(23);
            etPinCode.setTextSize(23);

        }
    }

    /**
     * Sets up the toolbar title, back arrow and offline notice, with text sizes chosen from
     * DisplyaWidth: at most 500 gives 15 and 12, exactly 800 gives 25 and 16, and any other width,
     * e.g. 720, gives 16 and 14.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
        mToolbar.setTitle("");
        toolbar_title.setText("Set Headquarter");

        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(mToolbar);


        if (getSupportActionBar() != null) {

            if (DisplyaWidth <= 500){
                Drawable buttonDrawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(buttonDrawable);
                toolbar_title.setTextSize(15);
                tvNoInternetConnection.setTextSize(12);
            }else if (DisplyaWidth == 800){
                Drawable buttonDrawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(buttonDrawable);

                toolbar_title.setTextSize(25);
                tvNoInternetConnection.setTextSize(16);
            }else{
            Drawable buttonDrawable = getResources().getDrawable(R.drawable.left_arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(buttonDrawable);
            toolbar_title.setTextSize(16);
            tvNoInternetConnection.setTextSize(14);
        }
        }

        // The toolbar arrow goes through onBackPressed, so it closes an open notification panel
        // before leaving the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    /**
     * Open/closed flag for the notification panel: 1 after the badge opens it, 0 once it is closed
     * by the badge or by back.
     */
    int NotiCounter=0;
    @Override
    public void onBackPressed() {
        // First back press only closes an open notification panel; the next one leaves the screen.
        if(NotiCounter == 1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        }
        else {
            super.onBackPressed();
        }
    }

    // SET HEAD QUATER RESPONSE HANDLE
    private void SetHQLocationResponseHandle(String response) {
        try{
        // The reply is an object whose Set_HQ_LocationResult value is itself a JSON array held as
        // text; only its first element is read as a CommonResp.
        JSONObject jobj = new JSONObject(response.toString());
        String Result = jobj.getString("Set_HQ_LocationResult");
        JSONArray jsonArray = new JSONArray(Result.toString());
        Gson gson = new Gson();
        CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

        // Status is compared ignoring case, so "Success" also counts; a parse error goes to the
        // catch and shows no dialog at all.
        if ((commonResp != null) && ((commonResp.Status).equalsIgnoreCase("SUCCESS"))) {

            String statusMsg = "" + commonResp.StatusMsg;

            showSuccessMessage(statusMsg);

        } else {
            // Failure reuses the shared dialog with the error image and an OK button that only
            // dismisses it.
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog1.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog1.show();


            String statusMsg = "" + commonResp.StatusMsg;
            Txt_Message.setText(statusMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // SHOW SUCCESS MESSAGE, THEN LOG OUT ON OK
    private void showSuccessMessage(String msg) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog1.show();
        Txt_Message.setText(msg);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
                PreferenceManager.clearAllData();
                startActivity(new Intent(SetHQLocation.this, UserLogin.class));
                finish();
            }
        });
    }

    // GET HQ LOCATION RESPONE HANDLE
    private void GetHQLocationResponseHandle(String response) {
        try{
        // Same two-step parse as the save reply: the Get_HQ_LocationResult text is parsed as an
        // array and element 0 becomes an HQLocationResp.
        JSONObject jobj = new JSONObject(response);
        String Result = jobj.getString("Get_HQ_LocationResult");
        JSONArray jsonArray = new JSONArray(Result);
        Gson gson = new Gson();
        HQLocationResp hqLocationResp = gson.fromJson(jsonArray.get(0).toString(), HQLocationResp.class);

        if ((hqLocationResp != null) && (hqLocationResp.Status.equalsIgnoreCase("SUCCESS"))) {
            // Only the first record is shown; a successful reply with an empty list leaves the
            // form blank and isUpdate false.
            if ((hqLocationResp.listHQLocationInfo != null) && (hqLocationResp.listHQLocationInfo.size() > 0)) {
                isUpdate = true;
                setHQLocationData(hqLocationResp.listHQLocationInfo.get(0));
            }

        } else {
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog1.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog1.show();


            String statusMsg = "" + hqLocationResp.StatusMsg;
            Txt_Message.setText(statusMsg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this exact session message sends the user back to login with
                    // preferences cleared; any other error just closes the dialog.
                    if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                        PreferenceManager.clearAllData();
                        startActivity(new Intent(SetHQLocation.this, UserLogin.class));
                        alertDialog1.dismiss();
                        finish();
                    }else{
                        alertDialog1.dismiss();
                    }

                }
            });
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds both the adapter and the shared pending collection from the code 165 reply.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {

        try {

            JSONObject jobj = new JSONObject(response);
            String Result = jobj.getString("Get_Notification_DetailsResult");
            // Both are cleared before the status is checked, so a failed or unparsable reply
            // leaves the list and badge empty.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Result);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);


            if ((notificationResp != null) && ((notificationResp.Status).equalsIgnoreCase("SUCCESS"))) {

                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                        for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++){
                            // An entry whose Status is false is added to the pending collection
                            // and one whose Status is true is removed; the badge counts what
                            // remains.
                            if (!notificationResp.listNotificationInfo.get(i).Status) {
                                Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                            }else{
                                Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                            }
                        }
                    }

                }
                // The badge is refreshed for an empty list too, so it stops showing the count
                // from before the set was cleared.
                refreshNotification();
            }
            else{

                // Errors only set the dialog's message text without showing the dialog.
                String statusMsg = "" + notificationResp.StatusMsg;
                Txt_Message.setText(statusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the code 166 reply to a mark-as-read request by clearing the pending collection and,
     * on success, fetching the list again so the 165 handler rebuilds it.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try{
            JSONObject jobj = new JSONObject(response);
            String Result = jobj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if ((commonResp != null) && ((commonResp.Status).equalsIgnoreCase("SUCCESS"))) {
                apiManager.GetNotificationDetail(165);
            } else {
                String statusMsg = "" + commonResp.StatusMsg;
                Txt_Message.setText(statusMsg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // IF USER GET DATA BY RESPONSE THEN FILL AND STORE THE DATA
    private void setHQLocationData(HQLocationInfo info) {

        // Keeping the id here makes the next save target this record instead of sending "0".
        hqLocId = Utils.isNotEmpty(info.HQLocationId) ? info.HQLocationId : "";
        etHeadQuarterName.setText(Utils.isNotEmpty(info.HeadQuaterName) ? info.HeadQuaterName : "");
        etAddress1.setText(Utils.isNotEmpty(info.Address1) ? info.Address1 : "");
        etState.setText(Utils.isNotEmpty(info.StateName) ? info.StateName : "");
        etCity.setText(Utils.isNotEmpty(info.CityName) ? info.CityName : "");
        etAreaName.setText(Utils.isNotEmpty(info.AreaName) ? info.AreaName : "");
        etPinCode.setText(Utils.isNotEmpty(info.PinCode) ? info.PinCode : "");

        // Empty coordinates become 0; text such as "12.97" and "77.59" is parsed and the field
        // shows "12.97, 77.59". A non-numeric value throws, leaving the fields set above filled
        // and the location field unchanged.
        locLati = Utils.isNotEmpty(info.Latitude) ? Double.parseDouble(info.Latitude) : 0;
        locLongi = Utils.isNotEmpty(info.Longitude) ? Double.parseDouble(info.Longitude) : 0;

        etSelectLocation.setText(locLati + ", " + locLongi);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ALL: {
                // Only the first result is checked; on grant, performClick runs onClick again,
                // which rechecks both permissions before opening the map.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    etSelectLocation.performClick();
                } else {
                    // On Android 6.0 and later, when the system will not show a rationale, which
                    // happens after the user chose not to be asked again, the app's settings page
                    // is opened so the permission can be granted there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        Toast.makeText(this, "Go to Settings and Grant the permission to use this feature.", Toast.LENGTH_SHORT).show();
                        Intent rationaleIntent = new Intent();
                        rationaleIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        rationaleIntent.setData(uri);
                        startActivity(rationaleIntent);
                        return;
                    }
                }
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return is handled; cancelling any started screen leaves the form
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_SELECT_LOCATION) {
                // Missing extras give 0.0 for either coordinate.
                locLati = data.getDoubleExtra("locLati", 0.0);
                locLongi = data.getDoubleExtra("locLongi", 0.0);

                etSelectLocation.setText(locLati + ", " + locLongi);
                // Address parts are read from PreferenceManager rather than from the returned
                // Intent; replace removes every "null" substring, so "null, Main Road" becomes ",
                // Main Road".
                etAddress1.setText(PreferenceManager.getAddress().replace("null",""));
                etState.setText(PreferenceManager.getState());
                etCity.setText(PreferenceManager.getCity());
                etAreaName.setText(PreferenceManager.getAreaName());
                etPinCode.setText(PreferenceManager.getPincode());
            }
        }
    }

    /** Refreshes the badge count */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            int noCount = 0;
            String value = "";
            // The badge shows the collection's size, e.g. 3 pending ids show "3"; an empty
            // collection hides the count and resets its text to "0".
            if (Constants.GetAllNotification.size() > 0) {
                noCount = Constants.GetAllNotification.size();
                value = noCount + "";
            }

            if (Utils.isNotEmpty(value)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(value);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("" + 0);
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Notifications are fetched again each time the screen returns to the foreground, but only
     * when a network is available.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.isNetworkAvailable(SetHQLocation.this)) {
            apiManager.GetNotificationDetail(165);
        }
    }

    // COMON RESPONSE HANDLE FOR API SUCCESS AND ERROR OBJECTS
    public class SetHQ implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {

            switch (requestCode) {
                case 11:
                    SetHQLocationResponseHandle(response);
                    break;
                case 12:
                    GetHQLocationResponseHandle(response);
                    break;
                case 165:
                    GetAllNotificationDetailListResponseHandle(response);
                    break;
                case 166:
                    UpdateNotificationDetailResponseHandle(response);
                    break;
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {

            // Failure replies go to the same handlers as success, which parse them as JSON and
            // fall through to their catch blocks if that fails.
            switch (requestCode) {
                case 11:
                    SetHQLocationResponseHandle(response);
                    break;
                case 12:

                    GetHQLocationResponseHandle(response);
                    break;
                case 165:
                    GetAllNotificationDetailListResponseHandle(response);
                    break;
                case 166:
                    UpdateNotificationDetailResponseHandle(response);
                    break;

            }

        }

        /**
         * No work is done when a request finishes; all handling happens in the success and failure
         * callbacks.
         */
        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {

        }
    }
}
