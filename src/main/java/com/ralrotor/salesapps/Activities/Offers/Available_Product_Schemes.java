package com.ralrotor.salesapps.Activities.Offers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.OfflineSchemeProductDetailAdapter;
import com.ralrotor.salesapps.Adapter.ProductSchemesListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.SchemeProductDetailsModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.ProductSchemesResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Available_Product_Schemes extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView Txt_Message,toolbar_title,TxtNoRecordFound,tvNoInternetConnection;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_NotiList,Rl_Counts;
    TextView Txt_ViewAll,mBadgeCount;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;

    NotificationAdapter notificationAdapter;

    Toolbar toolbar;
    ProductSchemesListAdapter adapter;

    ApiManager apiManager;

    ArrayList<SchemeProductDetailsModel> arrygetListSchemeProductDetails4BMRMZM;
    SchemeProductDetailsModel schemeProductDetailsModel;
    OfflineSchemeProductDetailAdapter offlineSchemeProductDetailAdapter;

    ListView lvProduct,lst_Notification;

    Menu mMenu;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    int DisplyaWidth,DisplyaHeight;
    Display display;
    Handler mHandler;
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()
        {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 5 * 60 * 1000);
            refreshNotification();
        }

    };
    NotificationResp notificationResp;

    int NotiCounter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.schemeavialable);
            AlertDialogBuilder = new AlertDialog.Builder(Available_Product_Schemes.this);
            final View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();

            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);

            TxtNoRecordFound=findViewById(R.id.TxtNoRecordFound);
            tvNoInternetConnection=findViewById(R.id.tvNoInternetConnection);
            adapter = new ProductSchemesListAdapter(Available_Product_Schemes.this);
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(Available_Product_Schemes.this);

            apiManager = new ApiManager(Available_Product_Schemes.this);
            apiManager.setListener(new AllSchemeListes());

            FindControls();

            if (Utils.isNetworkAvailable(Available_Product_Schemes.this)) {
                apiManager.GetProductAvailableOfScheme(30);
                apiManager.GetNotificationDetail(165);
                tvNoInternetConnection.setVisibility(View.GONE);
            }else {
                arrygetListSchemeProductDetails4BMRMZM=new ArrayList<>();
                arrygetListSchemeProductDetails4BMRMZM.clear();
                schemeProductDetailsModel=new SchemeProductDetailsModel();
                offlineSchemeProductDetailAdapter = new OfflineSchemeProductDetailAdapter(Available_Product_Schemes.this);
                offlineSchemeProductDetailAdapter.addAll(arrygetListSchemeProductDetails4BMRMZM);
                TxtNoRecordFound.setVisibility(View.GONE);
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
                lvProduct.setAdapter(offlineSchemeProductDetailAdapter);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void GetAvailableOfSchemeResponseHandlers(String response) {
        try {
            JSONObject j = new JSONObject(response);
            String mainResult = j.getString("BP_Scheme_Product_Details_4_BMRMZMResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(mainResult);
            ProductSchemesResp productSchemesResp = gson.fromJson(jsonArray.get(0).toString(), ProductSchemesResp.class);
            adapter.clearAll();
            if (productSchemesResp != null && productSchemesResp.Status.equalsIgnoreCase("SUCCESS")) {
                    if (productSchemesResp.listProductSchemesInfo != null && productSchemesResp.listProductSchemesInfo.size() > 0) {
                        adapter.addAll((ArrayList) productSchemesResp.listProductSchemesInfo);
                        TxtNoRecordFound.setVisibility(View.GONE);
                    }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                TxtNoRecordFound.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                String errormsg = productSchemesResp.StatusMsg;
                TxtNoRecordFound.setText("" + errormsg);
                Txt_Message.setText("" + errormsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent i = new Intent(Available_Product_Schemes.this, UserLogin.class);
                            startActivity(i);
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
                alertDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setProductInformation() {
        lvProduct.setAdapter(adapter);
    }

    public void  FindControls(){

        display = getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        DisplyaHeight =display.getHeight();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);

        toolbar.setTitle("");
        toolbar_title.setText("Product Scheme");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
        Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
        lst_Notification = (ListView) findViewById(R.id.lst_Notification);
        lst_Notification.setAdapter(notificationAdapter);

        Txt_ViewAll.setOnClickListener(this);
        lst_Notification.setOnItemClickListener(this);

        lvProduct=(ListView) findViewById(R.id.lvProduct);

        if (getSupportActionBar() != null) {

            if(DisplyaWidth<=500){
                Drawable mate_client_arrow;
                mate_client_arrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(mate_client_arrow);
                toolbar_title.setTextSize(15);
            }else  if(DisplyaWidth==800){
                Drawable mate_client_arrow;
                mate_client_arrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(mate_client_arrow);
                toolbar_title.setTextSize(25);
            }else {
                Drawable mate_client_arrow;
                mate_client_arrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(mate_client_arrow);
                toolbar_title.setTextSize(15);
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setProductInformation();
        refreshNotification();
    }
    @Override
    public void onBackPressed() {
        if(NotiCounter==1){
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter=0;
        }else {
            setResult(1);
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Txt_ViewAll:

                    Constants.msgid="";
                    apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);

                    break;
                case R.id.icon_badge:
                    if(NotiCounter==0){
                        if(Constants.GetAllNotification.size()>0){
                        Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter=1;}
                        else { Rl_NotiList.setVisibility(View.GONE); }
                    }else {
                        Rl_NotiList.setVisibility(View.GONE);
                            NotiCounter=0;}
                    break;

                case R.id.ivFeedback:
                    Intent intent = new Intent(Available_Product_Schemes.this, ApplicationFeedbackForm.class);
                    startActivityForResult(intent,1);
                    break;
                case R.id.ivChangePassword:
                    Intent intentPasword = new Intent(Available_Product_Schemes.this, ChangePassword.class);
                    startActivityForResult(intentPasword,1);
                    break;
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    Intent intentLogout=new Intent(Available_Product_Schemes.this, UserLogin.class);
                    startActivity(intentLogout);
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiID, int status, String response) {
            if (apiID == 30) {
                GetAvailableOfSchemeResponseHandlers(response);
            }else if (apiID == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            }else if (apiID == 166) {
                UpdateNotificationDetailResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiID, int statusode, String message) {
            if (apiID == 30) {
                GetAvailableOfSchemeResponseHandlers(message);
            }else if (apiID == 165) {
                GetAllNotificationDetailListResponseHandle(message);
            }else if (apiID == 166) {
                UpdateNotificationDetailResponseHandle(message);
            }
        }

        @Override
        public void onApiFinish(int apiID, int status, String response) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Constants.msgid=notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification);
        refreshNotification();
    }

    private void GetAllNotificationDetailListResponseHandle(String message) {
        try {
            JSONObject j = new JSONObject(message);
            String mainResult = j.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(mainResult);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if ((notificationResp != null) && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for(int i=0;i<notificationResp.listNotificationInfo.size();i++) {
                        if(!notificationResp.listNotificationInfo.get(i).Status)
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        else Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                    }
                }
                refreshNotification();
            } else {
                String errormsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void UpdateNotificationDetailResponseHandle(String message) {
        try {
            JSONObject j = new JSONObject(message);
            String mainResult = j.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(mainResult);
            CommonResp notificationResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String errormsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + errormsg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void refreshNotification(){
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            int count=0;
            if (Constants.GetAllNotification.size() > 0)
                count = Constants.GetAllNotification.size();

            String mBadgeText = "";
            if (count > 0)
                mBadgeText = "" + Constants.GetAllNotification.size();

            if (!Utils.isNotEmpty(mBadgeText)) {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            else {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(mBadgeText);
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
