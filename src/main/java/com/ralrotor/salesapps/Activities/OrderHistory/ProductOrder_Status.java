/*
 * Shows the product lines of one order in a list. onCreate builds a reusable message dialog, looks
 * up the screen's controls through FinadControls, and then branches on network state. When online,
 * it binds the online adapter and asks ApiManager for the history with request id 29 and the
 * stored order id. The nested listener sends both success and failure for that id to
 * GetOrederHistoryResponseHandlers, which either fills the adapter or shows the error dialog. When
 * offline, an offline adapter is bound with an empty list.
 */
package com.ralrotor.salesapps.Activities.OrderHistory;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.OfflineOrderHistoryAdapter1;
import com.ralrotor.salesapps.Adapter.OrderHistoryAdapter1;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.OrderProductHistoryModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OrderProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductOrder_Status extends AppCompatActivity {

    /**
     * Built once in onCreate around the progressdialog layout, then reconfigured as an error box
     * when the server reports a non-success status.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * These and the first two controls on the next line live in the inflated dialog view, not in
     * the activity layout, so they are looked up through that view.
     */
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,Rl_AddMore,Rl_Counts;
    FloatingActionButton Flt_AddNewProduct;
    /**
     * lvOreder receives either the online adapter or the offline adapter, depending on network
     * state at creation.
     */
    ListView lvOreder,Oreder_Status;
    LinearLayout Rl_RetailerSearch,LL_Footer1;
    OrderHistoryAdapter1 adapter;
    ApiManager apiManager;
    Display display;
    /**
     * Screen width in pixels, read in FinadControls and used only to pick the toolbar title text
     * size.
     */
    int DisplyaWidth, DisplyaHeight;
    Toolbar toolbar;
    TextView toolbar_title,mBadgeCount;
    BottomNavigationView navigation;
    ImageView mIconBadge,ivLogout;
    ImageView ivFeedback,ivChangePassword;
   OfflineOrderHistoryAdapter1 offlineOrderHistoryAdapter1;
   OrderProductHistoryModel orderProductHistoryModel;
    ArrayList<OrderProductHistoryModel> arrayOrderProductHistoryByBM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.productoreder_history);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Inflated without a parent, so its children must be found with view.findViewById
            // rather than the activity's findViewById.
            View view=getLayoutInflater().inflate(R.layout.progressdialog,null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress=(ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message=(TextView) view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg=(ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok=(RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore=(RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            Flt_AddNewProduct=(FloatingActionButton) findViewById(R.id.Flt_AddNewProduct);
            Rl_RetailerSearch=(LinearLayout) findViewById(R.id.Rl_RetailerSearch);
            LL_Footer1=(LinearLayout) findViewById(R.id.LL_Footer1);
            LL_Footer1.setVisibility(View.GONE);
            Rl_RetailerSearch.setVisibility(View.GONE);
            // The adapter and the listener are set up before the request so that the callback has
            // an adapter to fill.
            adapter = new OrderHistoryAdapter1(ProductOrder_Status.this);
            apiManager = new ApiManager(ProductOrder_Status.this);
            apiManager.setListener(new AllSchemeListes());
            // Must run before setProductInformation and the offline setAdapter call, because it
            // assigns lvOreder; otherwise those calls hit a null list and end in the catch below.
            FinadControls();
            if (Utils.isNetworkAvailable(ProductOrder_Status.this)) {
                setProductInformation();
                // The 29 comes back as resultId in the listener callbacks, which is how the
                // response is matched to this request.
                apiManager.GetOrederProductHistoy(29, PreferenceManager.getOrederId());
            } else {

                // The list is freshly created, so the offline adapter is bound with no rows.
                orderProductHistoryModel = new OrderProductHistoryModel();
                arrayOrderProductHistoryByBM = new ArrayList<>();
                arrayOrderProductHistoryByBM.clear();
                offlineOrderHistoryAdapter1 = new OfflineOrderHistoryAdapter1(ProductOrder_Status.this);
                offlineOrderHistoryAdapter1.addAll(arrayOrderProductHistoryByBM);
                lvOreder.setAdapter(offlineOrderHistoryAdapter1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Success and failure are handled identically, so an error body is parsed the same way as a
     * normal one; callbacks with any other resultId are ignored.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int resultId, int responseCode, String result) {
            if (resultId==29){
                GetOrederHistoryResponseHandlers(result);
            }

        }

        @Override
        public void onApiFailure(int resultId, int responseCode, String result) {
            if (resultId==29){
                GetOrederHistoryResponseHandlers(result);
            }
        }

        @Override
        public void onApiFinish(int resultId, int responseCode, String result) {

        }
    }
    /**
     * The response is an object whose named key holds a string that itself contains a JSON array;
     * only element 0 of that array is turned into an OrderProduct by Gson.
     */
    private void GetOrederHistoryResponseHandlers(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            OrderProduct orderProduct;
            // getString returns the array as text, which is why it is parsed a second time into a
            // JSONArray on the next lines.
            String mResult=jsonObject.getString("Order_History_Product_By_OrderIdResult");
            Gson gson=new Gson();
            JSONArray array = new JSONArray(mResult);
            // An empty array makes array.get(0) throw, so control jumps to the catch before
            // clearAll, leaving the rows already shown in place.
            orderProduct = gson.fromJson(array.get(0).toString(), OrderProduct.class);
            // Clearing before refilling keeps repeated responses from duplicating rows; after a
            // failed status the list is left empty.
            adapter.clearAll();
            // The status is compared ignoring case, so "success" also counts; a null Status throws
            // and lands in the catch.
            if(orderProduct!=null && (orderProduct.Status.equalsIgnoreCase("SUCCESS"))) {
                // A null or empty product list leaves the cleared adapter empty without showing
                // any dialog.
                if(orderProduct.ListOrderHistoryInfo!=null && orderProduct.ListOrderHistoryInfo.size()>0){
                    adapter.addAll((ArrayList) orderProduct.ListOrderHistoryInfo);
                }

            }else{
                // Switches the shared dialog into error mode: error icon and OK button shown,
                // spinner hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                // With outside touches disabled, the OK button or Back is needed to close the
                // dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = orderProduct.StatusMsg;
                // The text is set after show(), so the dialog updates its message while already
                // visible.
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Binds the online adapter that GetOrederHistoryResponseHandlers later fills.
     */
    private void setProductInformation() {
       lvOreder.setAdapter(adapter);
    }

    /**
     * Looks up the toolbar and lists, sets the title and its size based on screen width, and hides
     * the controls this detail screen does not show.
     */
    public void FinadControls() {
        try {
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar=(Toolbar) findViewById(R.id.toolbar);
            lvOreder=(ListView) findViewById(R.id.lvOreder);
            Oreder_Status=(ListView) findViewById(R.id.Oreder_Status);
            Flt_AddNewProduct.setVisibility(View.GONE);
            toolbar_title=(TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order History - Product Detail");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if(getSupportActionBar()!=null){
                // Width 500 or less gives size 15, exactly 800 gives 25, and any other width gives
                // 16; for example 720 or 1080 both give 16. Every branch installs the same back
                // arrow.
                if (DisplyaWidth<=500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                }else if (DisplyaWidth == 800){
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                }else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar's back arrow acts like the system Back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The bottom navigation and the header icons are hidden, leaving only the title and
            // the back arrow in the toolbar.
            navigation = (BottomNavigationView)findViewById(R.id.navigation);
            navigation.setVisibility(View.GONE);
            mIconBadge=(ImageView)findViewById(R.id.icon_badge);
            ivLogout=(ImageView)findViewById(R.id.ivLogout);
            Rl_Counts=(RelativeLayout)findViewById(R.id.Rl_Counts);
            mBadgeCount=(TextView)findViewById(R.id.count_badge);
            ivFeedback=(ImageView)findViewById(R.id.ivFeedback);
            ivChangePassword=(ImageView)findViewById(R.id.ivChangePassword);
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Passes straight to the default behaviour, so Back finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
