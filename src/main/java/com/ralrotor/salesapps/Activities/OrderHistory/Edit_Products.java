/*
 * Shows an existing order for editing and lets the user change its stockist and products, then
 * send the changed order back through ApiManager. Every request carries a request number (28
 * stockists, 29 order products, 165 notifications, 166 notification status update, 214 order
 * update), and the OrderConformation listener routes each reply by that number to one handler. The
 * order's product list, the cart list and the unread-notification list live in static Constants
 * lists, so the product picker opened from here and the adapters read and change the same data
 * this screen does. One dialog, alertDialog1, is built once and reused for every error and success
 * message. Notification badge icons only get their click listeners after the first notification
 * reply calls refreshNotification.
 */
package com.ralrotor.salesapps.Activities.OrderHistory;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.EditProductHistoryAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.StockistAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;
import com.ralrotor.salesapps.Respo.ProductResp;
import com.ralrotor.salesapps.Respo.StockistResp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick switch keyed on view ID handles the add,
 * submit, stockist field, view-all and toolbar icon taps.
 */
public class Edit_Products extends AppCompatActivity implements View.OnClickListener{

    Toolbar toolbar;
    TextView toolbar_title,tvBusinessPName,tvOrderDate,tvOrderNo,tvPayableAmount;
    RelativeLayout rlAdd,rlSubmit;
    AppCompatEditText etStockist;
    RecyclerView lvOrder;
    Display display;
    /**
     * Pixel size of the default display, read once in FindViewById; the width picks the toolbar
     * title size and the stockist dialog's title size.
     */
    int DisplyaWidth = 0,DisplyaHeight = 0;
    /**
     * Stays empty until a stockist from the loaded list matches the order or the user picks one;
     * submit sends whatever it holds at that moment.
     */
    String selectedStockistID = "";
    String selectedStockistName = "";
    int selectedStockistPos = -1;
    OrderHistoryInfo orderHistoryInfo;
    ApiManager apiManager;
    /**
     * Taken from the launching intent; it is the key for both the product fetch (29) and the order
     * update (214).
     */
    String orderId;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Shared by every message on this screen; each use sets the image, OK button, progress bar,
     * text and OK listener again, because a previous use may have changed any of them.
     */
    AlertDialog alertDialog1;
    RelativeLayout Rl_Ok;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    StockistResp stockistResp;
    StockistAdapter adptStockist;

    EditProductHistoryAdapter editProductHistoryAdapter;
    RelativeLayout Rl_AddMore;
    ListView lst_Notification;
    RelativeLayout Rl_NotiList;
    TextView Txt_ViewAll;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    /**
     * 1 while the notification panel is open, 0 otherwise; the badge tap toggles it and back press
     * closes the panel instead of leaving while it is 1.
     */
    int NotiCounter = 0;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    View viSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit__products);
            FindViewById();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void FindViewById()
    {
        try
        {
            // getWidth and getHeight on Display return pixels, so the size checks below compare
            // pixel widths, not density-independent units.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(Edit_Products.this);
            // The dialog's child views are found once here, so every handler that later shows
            // alertDialog1 depends on this running first.
            View views = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(views);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar)views.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView)views.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView)views.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok        = (RelativeLayout)views.findViewById(R.id.Rl_Ok);
            Rl_AddMore   = (RelativeLayout)views.findViewById(R.id.Rl_AddMore);

            orderHistoryInfo = (OrderHistoryInfo) getIntent().getSerializableExtra("orderHistoryInfo");
            orderId = getIntent().getStringExtra("orderId");

            apiManager = new ApiManager(Edit_Products.this);
            // The listener must be set before the requests below, since every reply comes back
            // only through it.
            apiManager.setListener(new OrderConformation());
            adptStockist = new StockistAdapter(Edit_Products.this);
            notificationAdapter = new NotificationAdapter(Edit_Products.this);

            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Edit Product");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // Example: a 480-pixel-wide screen gets size 15, exactly 800 gets 25, and a
                // 720-pixel screen falls through to 16; all three branches set the same back
                // arrow.
                if (DisplyaWidth <= 500)
                {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                }
                else if (DisplyaWidth == 800)
                {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(25);
                }
                else
                {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            etStockist = (AppCompatEditText)findViewById(R.id.etStockist);
            tvBusinessPName = (TextView)findViewById(R.id.tvBusinessPName);
            tvOrderNo = (TextView)findViewById(R.id.tvOrderNo);
            tvOrderDate = (TextView)findViewById(R.id.tvOrderDate);
            lvOrder = (RecyclerView)findViewById(R.id.lvOrder);
            rlAdd = (RelativeLayout)findViewById(R.id.rlAdd);
            rlSubmit = (RelativeLayout)findViewById(R.id.rlSubmit);
            Txt_ViewAll = (TextView)findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout)findViewById(R.id.Rl_NotiList);
            lst_Notification      = (ListView)findViewById(R.id.lst_Notification);
            tvPayableAmount = (TextView)findViewById(R.id.tvPayableAmount);

            editProductHistoryAdapter = new EditProductHistoryAdapter(Edit_Products.this, tvPayableAmount);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Edit_Products.this,LinearLayoutManager.VERTICAL,false);
            lvOrder.setLayoutManager(linearLayoutManager);
            lvOrder.setAdapter(editProductHistoryAdapter);

            // A missing orderHistoryInfo extra throws here, and the catch below then skips the API
            // requests and the click listeners that follow.
            String customerFName = orderHistoryInfo.FirstName;
            String businessName = orderHistoryInfo.BusinessName;
            tvBusinessPName.setText(customerFName+" (" +businessName+")");
            tvOrderNo.setText(orderHistoryInfo.OrderNo);
            tvOrderDate.setText(orderHistoryInfo.CreatedDateTime);
            lst_Notification.setAdapter(notificationAdapter);

            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                }
            });
            Txt_ViewAll.setOnClickListener(this);
            //hit api
            apiManager.GetNotificationDetail(165);
            apiManager.GetStockistList(28);
            apiManager.orderProductGetByOrderId(29,orderId);

            etStockist.setOnClickListener(this);
            rlAdd.setOnClickListener(this);
            rlSubmit.setOnClickListener(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
                case R.id.rlAdd:
                {
                    // The cart list is emptied before opening the product picker in edit mode
                    // (productEdit 1); request code 100 tells onActivityResult to reload the order
                    // list on return.
                    Constants.listAddToCartProductInfo.clear();
                    Intent intAddProducts = new Intent(Edit_Products.this, ProductCategoryGet.class);
                    intAddProducts.putExtra("productEdit",1);
                    startActivityForResult(intAddProducts,100);
                }
                break;
                case R.id.etStockist:
                {
                    // Taps before the stockist list has loaded with at least one entry do nothing.
                    if (stockistResp != null && stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size()>0)
                    {
                        showListViewDialog("Select Stockist",etStockist,1);
                    }
                }
                break;
                case R.id.Txt_ViewAll:
                {
                    // An empty msgid with the full unread list is what the status update (166)
                    // receives when the user marks all as read.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166,Constants.msgid,Constants.GetAllNotification );
                    // After one second the unread list is emptied and the panel hidden regardless
                    // of the 166 reply; refreshNotification then sees zero and hides the badge.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run()
                        {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                }
                break;
                case R.id.icon_badge:
                {
                    // Opening needs at least one unread entry; with none the panel stays hidden
                    // and NotiCounter stays 0.
                    if (NotiCounter == 0)
                    {
                        if (Constants.GetAllNotification.size()>0)
                        {
                            Rl_NotiList.setVisibility(View.VISIBLE);
                            NotiCounter = 1;
                        }
                        else
                        {
                            Rl_NotiList.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Rl_NotiList.setVisibility(View.GONE);
                        NotiCounter = 0;
                    }
                }
                break;
                case R.id.ivFeedback:
                {
                    Intent res = new Intent(Edit_Products.this, ApplicationFeedbackForm.class);
                    startActivityForResult(res,1);
                }
                break;
                case R.id.ivChangePassword:
                {
                    Intent ves = new Intent(Edit_Products.this, ChangePassword.class);
                    startActivityForResult(ves,1);
                }
                break;
                case R.id.ivLogout:
                {
                    // finish removes this screen so back from the login screen does not return to
                    // an order edit.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(Edit_Products.this, UserLogin.class));
                    finish();
                }
                break;
                case R.id.rlSubmit:
                {
                    // The cart list is cleared first in both branches, so nothing from an earlier
                    // product pick is left over.
                    Constants.listAddToCartProductInfo.clear();
                    if (Constants.listOrderProductInfo.size()>0)
                    {
                        // Sends the current shared order list with Constants.updateAmount and the
                        // selected stockist ID, which is still empty if no stockist was matched or
                        // picked.
                        apiManager.updateOrder(214,
                                PreferenceManager.getLoginEmpId(),
                                PreferenceManager.getSessionId(),
                                PreferenceManager.getLoginDeviceId(),
                                orderId,
                                Constants.updateAmount,
                                selectedStockistID,Constants.listOrderProductInfo);
                    }
                    else
                    {
                        // Reached when the user has removed every product; the OK button only
                        // closes the dialog, leaving the screen open for more edits.
                        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog1.show();
                        alertDialog1.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText(""+"Add atleast on order product");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                alertDialog1.dismiss();
                            }
                        });
                    }
                }
                break;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open notification panel; only a second press leaves the screen.
        if (NotiCounter == 1)
        {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        }
        else
        {
            super.onBackPressed();
        }
    }


    /**
     * Looks up the header views again on every call and attaches their click listeners, so the
     * badge, logout, feedback and change-password icons stay inert until this has run once.
     */
    public void  refreshNotification( ) {

        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts =(RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);


            // Example: three unread IDs give count "3", which shows the badge; an empty list
            // leaves count empty, so the badge hides and its text resets to "0".
            String count = "";
            if (Constants.GetAllNotification.size() > 0)
                count = "" + Constants.GetAllNotification.size();

            if(Utils.isNotEmpty(count)){
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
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
    @Override
    protected void onResume() {
        super.onResume();
        // On the first start this runs right after onCreate, so notifications are requested twice;
        // each reply clears and rebuilds the unread list, so the counts do not add up.
        apiManager.GetNotificationDetail(165);
    }
    /**
     * The reply is a JSON object whose Master_StockistResult value is a JSON array given as a
     * string; only its first element is parsed, with Gson, into StockistResp.
     */
    private void GetStockistListResponseHandle(String result)
    {
        try
        {
            JSONObject jsonObject  = new JSONObject(result);
            String jsonString = jsonObject.getString("Master_StockistResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(jsonString);
            stockistResp = gson.fromJson(array.get(0).toString(), StockistResp.class);
            if (stockistResp != null && stockistResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size()>0)
                {
                    adptStockist.addAll(stockistResp.listStockistInfo);
                    // Names are compared exactly and case-sensitively; if several match, the last
                    // one wins, and if none match the field and selectedStockistID keep their
                    // earlier values.
                    for (int i=0;i<stockistResp.listStockistInfo.size();i++)
                    {
                        if (stockistResp.listStockistInfo.get(i).StockistName.equals(orderHistoryInfo.StockistName))
                        {
                            selectedStockistID  = stockistResp.listStockistInfo.get(i).StockistId;
                            selectedStockistName = stockistResp.listStockistInfo.get(i).StockistName;
                            etStockist.setText(selectedStockistName);
                        }
                    }
                }
            }
            else
            {
                // A reply whose status is not SUCCESS shows the server's StatusMsg in the shared
                // dialog.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + stockistResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        alertDialog1.dismiss();
                    }
                });
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a searchable picker dialog; only type 1 (stockists) is handled, so any other type
     * leaves the list without an adapter and the search without effect.
     */
    private void showListViewDialog(String title, final AppCompatEditText target, final int type) {

        View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Edit_Products.this);
        builder.setView(view);
        // builder.show both creates and displays the dialog, and the returned instance is what the
        // listeners below dismiss.
        final AlertDialog alertDialog = builder.show();
        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView ivSearch = (ImageView)view.findViewById(R.id.Img_Save);

        tvTitle.setText(title);
        // Only exactly 800 pixels wide gets the larger title; every other width keeps the layout's
        // size.
        if (DisplyaWidth == 800)
        {
            tvTitle.setTextSize(20);
        }

        switch (type)
        {
            case 1:
                listView.setAdapter(adptStockist);
                break;
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (type)
                {
                    case 1:
                        // Each keystroke filters against the full stockist list, so deleting
                        // characters widens the results again.
                        if (stockistResp.listStockistInfo != null)
                        {
                            adptStockist.filter(s.toString(),stockistResp.listStockistInfo);
                        }
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Concatenating with an empty string turns a null into "null"; square brackets are
                // stripped from both values, so a value whose text is "[A]" becomes "A".
                selectedStockistName = ""+Constants.StockistName;
                selectedStockistID = ""+Constants.StockistId;
                selectedStockistID = selectedStockistID.replace("[","").replace("]","");
                setSelectedItem(target,selectedStockistName.replace("[","").replace("]",""));
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                switch (type) {
                    case 1:
                        // The picked row is read from the adapter, so after filtering the position
                        // refers to the filtered list, not the full one.
                        selectedStockistPos = pos;
                        selectedStockistName = adptStockist.getItem(pos).StockistName;
                        selectedStockistID = adptStockist.getItem(pos).StockistId;
                        setSelectedItem(target,selectedStockistName.replace("[","").replace("]",""));
                        break;
                }
                alertDialog.dismiss();
                // Clearing the search text fires onTextChanged with an empty string, which re-runs
                // the filter for the next time the picker opens.
                etSearch.setText("");
            }
        });
    }

    /**
     * The empty-string prefix means a null name is shown as the text "null".
     */
    private void setSelectedItem(EditText target, String name) {
        target.setText(""+name);
    }


    private void updateOrderResponseHandle(String result,int statusCode)
    {
        try
        {
            // HTTP 200 shows the success dialog. Any other status leaves the screen unchanged and
            // shows the server's Message in the shared dialog.
            if (statusCode == 200)
            {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.done);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(""+"Successfully Update");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        alertDialog1.dismiss();
                        // Leaving the screen happens only when the user presses OK on the success
                        // message.
                        finish();
                    }
                });

                // After a successful update the shared order and cart lists and the running total
                // are reset, so the next screen that reads them starts empty.
                Constants.listAddToCartProductInfo.clear();
                Constants.listOrderProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;

            }
            else
            {
                // A non-200 reply that is not JSON or lacks Message throws here, so the catch logs
                // it and no dialog appears.
                String message = new JSONObject(result).getString("Message");
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(""+message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        alertDialog1.dismiss();
                    }
                });
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Routes each reply by request number to its handler; unknown numbers are ignored and
     * onApiFinish does nothing.
     */
    public class OrderConformation implements ApiManager.onApiListener
    {
        @Override
        public void onApiSuccess(int requestNo, int statusCode, String result)
        {
            if (requestNo == 28)
            {
                GetStockistListResponseHandle(result);
            }
            else if (requestNo == 29)
            {
                GetOrderHistoryResponseHandlers(result);
            }
            else if (requestNo == 165)
            {
                GetAllNotificationDetailListResponseHandle(result);
            }
            else if (requestNo == 166)
            {
                UpdateNotificationDetailResponseHandle(result);
            }
            else if (requestNo == 214)
            {
                updateOrderResponseHandle(result,statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestNo, int statusCode, String result) {

            // Failure bodies go to the same handlers as successes and are parsed the same way; a
            // body without the expected key throws inside the handler and is only logged there.
            if (requestNo == 28)
            {
                GetStockistListResponseHandle(result);
            }
            else if (requestNo == 29)
            {
                GetOrderHistoryResponseHandlers(result);
            }
            else if (requestNo == 165)
            {
                GetAllNotificationDetailListResponseHandle(result);
            }
            else if (requestNo == 166)
            {
                UpdateNotificationDetailResponseHandle(result);
            }
            else if (requestNo == 214)
            {
                updateOrderResponseHandle(result,statusCode);
            }

        }

        @Override
        public void onApiFinish(int requestNo, int statusCode, String result)
        {

        }
    }
    /**
     * Reads the first element of the Get_Notification_DetailsResult array and rebuilds both the
     * adapter and the shared unread-ID list from it.
     */
    private void GetAllNotificationDetailListResponseHandle(String result)
    {
        try
        {
            JSONObject jsonObject  = new JSONObject(result);
            String jsonString = jsonObject.getString("Get_Notification_DetailsResult");
            // Both are cleared before the status check, so a failed or malformed reply still
            // leaves them empty.
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(jsonString);
            notificationResp = gson.fromJson(array.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                // When the list comes back empty, refreshNotification is still called below, so
                // the badge drops its old count along with the cleared unread list.
                if (notificationResp != null && notificationResp.listNotificationInfo.size()>0)
                {
                    notificationAdapter.addAll((java.util.ArrayList) notificationResp.listNotificationInfo);
                    for (int i=0;i<notificationResp.listNotificationInfo.size();i++)
                    {
                        // Entries whose Status is false count as unread and are added; read
                        // entries are taken back out of the list.
                        if (notificationResp.listNotificationInfo.get(i).Status== false)
                        {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                        else
                        {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            }
            else
            {
                // Only the message text is set here; the shared dialog is not shown, so it appears
                // only if another handler opens the dialog later.
                Txt_Message.setText(""+notificationResp.StatusMsg);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //UpdateNotification
    private void UpdateNotificationDetailResponseHandle(String result)
    {
        try
        {
            JSONObject jsonObject  = new JSONObject(result);
            String jsonString = jsonObject.getString("Notification_Status_UpdateResult");
            // The unread list is emptied whatever the reply says; on SUCCESS a fresh notification
            // fetch (165) rebuilds it from the server.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray array = new JSONArray(jsonString);
            CommonResp commonResp = gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                apiManager.GetNotificationDetail(165);
            }
            else
            {
                Txt_Message.setText(""+commonResp.StatusMsg);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the order's products into the shared Constants.listOrderProductInfo and gives that
     * same list to the adapter.
     */
    private void GetOrderHistoryResponseHandlers(String result)
    {
        try
        {
            JSONObject jsonObject  = new JSONObject(result);
            String jsonString = jsonObject.getString("Get_Order_Product_Detail_By_OrderIdResult");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(jsonString);
            ProductResp productResp = gson.fromJson(array.get(0).toString(), ProductResp.class);
            // Cleared before the status check, so an error reply also leaves the list and the
            // screen empty.
            editProductHistoryAdapter.clearAll();
            Constants.listOrderProductInfo.clear();
            if (productResp != null && productResp.Status.equalsIgnoreCase("SUCCESS"))
            {
                if (productResp.listProductInfo != null && productResp.listProductInfo.size()>0)
                {
                    Constants.listOrderProductInfo.addAll(productResp.listProductInfo);
                    editProductHistoryAdapter.addAll(Constants.listOrderProductInfo);
                    for (int i=0;i<Constants.listOrderProductInfo.size();i++)
                    {
                        // Each product's editable itemQty starts from the quantity already
                        // ordered.
                        Constants.listOrderProductInfo.get(i).itemQty = Constants.listOrderProductInfo.get(i).OrderQuantity;
                    }
                }
            }
            else
            {
                // The dialog is shown before its text is set; the message still appears because
                // both happen before the screen redraws.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog1.show();
                Txt_Message.setText(""+productResp.StatusMsg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        alertDialog1.dismiss();
                    }
                });
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the product picker, including cancel, reloads the adapter from the
        // shared order list.
        if (requestCode == 100)
        {
            editProductHistoryAdapter.addAll(Constants.listOrderProductInfo);
            editProductHistoryAdapter.notifyDataSetChanged();
        }
    }
}
