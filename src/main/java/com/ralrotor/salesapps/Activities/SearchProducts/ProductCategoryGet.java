/*
 * Lets a user narrow products by category, sub-category and brand, or by typed product text, and
 * then opens ProductListActivity with the matching products. On start it asks ApiManager for
 * search suggestions, categories and notifications. Each reply comes back through the
 * ProductCategory listener, which picks a ResponseHandle method by action number; that method
 * parses the reply with Gson and either fills an adapter or opens the next screen. Choosing a
 * category requests its sub-categories, and choosing a sub-category requests its brands, so the
 * pickers only fill in that order. One dialog built in onCreate serves as both busy indicator and
 * error box, and unread notification IDs live in the static Constants.GetAllNotification
 * collection, which drives the badge.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.customUIExample.CustomUIActivity;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BrandAdapter;
import com.ralrotor.salesapps.Adapter.CategoryAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.OfflineBrandAdapter;
import com.ralrotor.salesapps.Adapter.OfflineCategoryAdapter;
import com.ralrotor.salesapps.Adapter.OfflineProductAutoFilter;
import com.ralrotor.salesapps.Adapter.OfflineSubCategoryAdapter;
import com.ralrotor.salesapps.Adapter.ProductAutoFilter;
import com.ralrotor.salesapps.Adapter.SubCategoryAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ProductAutoFilterModel;
import com.ralrotor.salesapps.Model.ProductBrandModel;
import com.ralrotor.salesapps.Model.ProductCategoryModel;
import com.ralrotor.salesapps.Model.ProductListModel;
import com.ralrotor.salesapps.Model.ProductSubCategoryModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BrandResp;
import com.ralrotor.salesapps.Respo.CategoryResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.ProductAutoFilterResp;
import com.ralrotor.salesapps.Respo.ProductResp;
import com.ralrotor.salesapps.Respo.SubCategoryResp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCategoryGet extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Set to the current instance in onCreate, so it refers to the most recently created instance
     * of this screen.
     */
    public static Activity mActivity;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    /**
     * The builder and dialog are created once from the progressdialog layout. Every response
     * handler reuses this dialog to show an error with an Ok row, and the search button uses it as
     * a busy indicator, so its widgets stay in whatever state the last caller left them.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    Display display;
    /**
     * Raw width in pixels, read once in onCreate. It selects text sizes in onCreate and in
     * showListViewDialog: 500 or less, exactly 800, or any other width.
     */
    int DisplyaWidth;
    int DisplyaHeight;
    Toolbar toolbar;
    TextView toolbar_title;
    TextView tvNoInternetConnection;
    ApiManager apiManager;
    CategoryResp categoryResp;
    CategoryAdapter adptCategory;
    SubCategoryResp subCategoryResp;
    SubCategoryAdapter adptSubCategory;
    BrandResp brandResp;
    BrandAdapter adptBrand;
    /**
     * Picker state. An empty ID means nothing is chosen and is sent to the server as "0". A
     * position of -1 means no choice, and the cascade in showListViewDialog only clears the lower
     * pickers when the position is not -1.
     */
    String selectedBrandID = "";
    String selectedBrandName = "";
    int selectedBrandPos = -1;
    String selectedCategoryID = "";
    String selectedCategoryName = "";
    String selectedAllProductFilterName = "";
    int selectedCategoryPos = -1;
    int selectAllProductFilter = -1;
    String selectedSubCategoryID = "";
    String selectedSubCategoryName = "";
    int selectedSubCategoryPos = -1;
    ProductAutoFilterResp productAutoFilterResp;
    ProductAutoFilter productAutoFilter;
    AppCompatEditText etCategory, etSubCategory, etBrand, etSearchAllProducts;
    TextView tvSearch,tvWishProductSearch;
    ScrollView scrollView;
    DrawerLayout drawer;
    CountDownTimer countDownTimer;
    ListView LL_AllProductList;
    ImageView imgMunafa, imgBOF,imgScratchCard;
    AppCompatTextView Txt_Cat, Txt_sCat, Txt_Brand;
    TextView Txt_ViewAll,txtCountDownTimer;
    RelativeLayout Rl_NotiList, Rl_Counts;
    ListView lst_Notification;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    LinearLayout llScrollView,llSMTWishList;
    ImageView mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    TextView mBadgeCount;
    /**
     * tourPlanDetailId and BusineesPartnerId are read from the launching intent on every start.
     * busineespartnerid and the three name fields are filled only when isUpdate is set, and they
     * are forwarded to ProductListActivity only in that case.
     */
    String tourPlanDetailId,busineespartnerid = "",BusineesPartnerId ="";
    String firstname = "",lastname ="",buinessname = "";
    boolean isUpdate;
    /**
     * Intent value with default 0. It is passed on unchanged to every ProductListActivity launch.
     */
    int productEdit;
    Menu mMenu ;

    Handler mHandler;
    /**
     * 1 while the notification panel is open and 0 otherwise. The badge toggle and onBackPressed
     * read and reset it.
     */
    int NotiCounter = 0;

    /////////////////////////////////////Offline/////////////////////
    ArrayList<ProductCategoryModel> arrayGetProductCategory = new ArrayList<>();
    ProductCategoryModel productCategoryModel;
    OfflineCategoryAdapter offlineCategoryAdapter;
    ArrayList<ProductSubCategoryModel> arrayGetProductSubCategory = new ArrayList<>();
    ProductSubCategoryModel productSubCategoryModel;
    OfflineSubCategoryAdapter offlineSubCategoryAdapter;
    ArrayList<ProductBrandModel> arrygetProductBrand = new ArrayList<>();
    ProductBrandModel productBrandModel;
    OfflineBrandAdapter offlineBrandAdapter;
    ArrayList<ProductAutoFilterModel> arrygetProductAutoFilter;
    ProductAutoFilterModel productAutoFilterModel;
    OfflineProductAutoFilter offlineProductAutoFilter;
    ArrayList<ProductListModel> offlineProductListInfos;
    ProductListModel productListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of setup runs inside this try. An exception at any step prints its trace and skips
        // the rest of onCreate, leaving the screen as far as it got.
        try {
            setContentView(R.layout.product_category_get);
            mActivity = ProductCategoryGet.this;
            display = getWindowManager().getDefaultDisplay();
            // Display.getWidth and getHeight give pixel sizes of the default display. Only the
            // width is used below.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            /** Create a progress_dialog*/
            AlertDialogBuilder = new AlertDialog.Builder(ProductCategoryGet.this);
            LayoutInflater inflater = getLayoutInflater();
            // The dialog content is kept in the local view so its children can be found on it
            // further down, since they are not part of the activity layout.
            View view = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            /** init api Manager */
            apiManager = new ApiManager(ProductCategoryGet.this);
            // Every reply from apiManager, success or failure, goes to the inner ProductCategory
            // class. The number passed with each request below is the number it matches to choose
            // a handler.
            apiManager.setListener(new ProductCategory());
            /** init Adapters */
            adptCategory = new CategoryAdapter(ProductCategoryGet.this);
            adptSubCategory = new SubCategoryAdapter(ProductCategoryGet.this);
            adptBrand = new BrandAdapter(ProductCategoryGet.this);
            offlineCategoryAdapter = new OfflineCategoryAdapter(ProductCategoryGet.this);
            offlineSubCategoryAdapter = new OfflineSubCategoryAdapter(ProductCategoryGet.this);
            offlineBrandAdapter = new OfflineBrandAdapter(ProductCategoryGet.this);
            /**  init */
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            drawer = (DrawerLayout) findViewById(R.id.drawer);
            // getStringExtra returns null when the extra is absent, so both IDs may be null. Later
            // code checks them with Utils.isNotEmpty before sending them, or substitutes "0".
            tourPlanDetailId = getIntent().getStringExtra("tourPlanDetailId");
            BusineesPartnerId = getIntent().getStringExtra("BusineesPartnerId");
            productEdit = getIntent().getIntExtra("productEdit",0);
             isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            if (isUpdate) {
                // String.valueOf on an absent serializable extra yields the text "null", not a
                // Java null. In update mode these fields therefore always hold a string.
                busineespartnerid = String.valueOf(getIntent().getSerializableExtra("busineespartnerid"));
                firstname = String.valueOf(getIntent().getSerializableExtra("firstname"));
                lastname = String.valueOf(getIntent().getSerializableExtra("lastname"));
                buinessname = String.valueOf(getIntent().getSerializableExtra("buinessname"));
            }
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order Product Search");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
            mHandler = new Handler();
            productAutoFilter = new ProductAutoFilter(this);
            notificationAdapter = new NotificationAdapter(this);
            etCategory = (AppCompatEditText) findViewById(R.id.etCategory);
            etSubCategory = (AppCompatEditText) findViewById(R.id.etSubCategory);
            etBrand = (AppCompatEditText) findViewById(R.id.etBrand);
            tvSearch = (TextView) findViewById(R.id.tvSearch);
            tvWishProductSearch = (TextView) findViewById(R.id.tvWishProductSearch);
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            etSearchAllProducts = (AppCompatEditText) findViewById(R.id.etSearchAllProducts);
            LL_AllProductList = (ListView) findViewById(R.id.LL_AllProductList);
            imgMunafa = (ImageView) findViewById(R.id.imgMunafa);
            imgScratchCard = (ImageView) findViewById(R.id.imgScratchCard);
            imgBOF = (ImageView) findViewById(R.id.imgBOF);
            Txt_Cat = (AppCompatTextView) findViewById(R.id.Txt_Cat);
            Txt_sCat = (AppCompatTextView) findViewById(R.id.Txt_sCat);
            Txt_Brand = (AppCompatTextView) findViewById(R.id.Txt_Brand);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            txtCountDownTimer = (TextView) findViewById(R.id.txtCountDownTimer);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            llScrollView = (LinearLayout) findViewById(R.id.llScrollView);
            llSMTWishList = (LinearLayout) findViewById(R.id.llSMTWishList);
            lst_Notification.setAdapter(notificationAdapter);
            Txt_ViewAll.setOnClickListener(this);
             /** init  progress_dialog */
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            /**Action Bar*/
            if (getSupportActionBar() != null) {
                // Worked cases: a 480-pixel-wide display takes the first branch, with title size
                // 15. Exactly 800 takes the second branch, which also enlarges labels and input
                // fields. A 1080-pixel display falls to the last branch, with title size 16.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                    tvNoInternetConnection.setTextSize(12);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                    Txt_Cat.setTextSize(20);
                    Txt_sCat.setTextSize(20);
                    Txt_Brand.setTextSize(20);
                    tvSearch.setTextSize(20);
                    tvWishProductSearch.setTextSize(20);
                    tvNoInternetConnection.setTextSize(16);
                    etSearchAllProducts.setTextSize(23);
                    etCategory.setTextSize(23);
                    etSubCategory.setTextSize(23);
                    etBrand.setTextSize(23);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                    tvNoInternetConnection.setTextSize(14);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            tvSearch.setOnClickListener(this);
            tvWishProductSearch.setOnClickListener(this);
            etCategory.setOnClickListener(this);
            etSubCategory.setOnClickListener(this);
            etBrand.setOnClickListener(this);
            etSearchAllProducts.addTextChangedListener(this);
            LL_AllProductList.setOnItemClickListener(this);
            // Online start issues three requests: 11 for search suggestions, 24 for categories and
            // 165 for notifications. Sub-categories and brands are not fetched here; they wait for
            // picker choices.
            if (Utils.isNetworkAvailable(this)) {
                apiManager.GetAllProductAutoFilter(11);
                apiManager.GetCategoryList(24);
                apiManager.GetNotificationDetail(165);
                tvNoInternetConnection.setVisibility(View.GONE);
                llScrollView.setVisibility(View.GONE);
                llSMTWishList.setVisibility(View.VISIBLE);
            } else {
                llScrollView.setVisibility(View.GONE);
                llSMTWishList.setVisibility(View.GONE);
                arrygetProductAutoFilter = new ArrayList<>();
                arrygetProductAutoFilter.clear();
                productAutoFilterModel = new ProductAutoFilterModel();
                offlineProductAutoFilter = new OfflineProductAutoFilter(this);
                offlineProductAutoFilter.addAll(arrygetProductAutoFilter);
                LL_AllProductList.setAdapter(offlineProductAutoFilter);
                LL_AllProductList.setVisibility(View.GONE);
                offlineCategoryAdapter = new OfflineCategoryAdapter(this);
                offlineCategoryAdapter.addAll(arrayGetProductCategory);
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
            }
            // Tapping a notification stores its MessageId in Constants.msgid and drops it from the
            // unread collection. It then sends update request 166 and redraws the badge at once,
            // without waiting for the reply.
            lst_Notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Constants.msgid = notificationAdapter.getItem(position).MessageId;
                    Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    refreshNotification();
                }
            });
            // These static stockist lists are shared through Constants. Each time this screen is
            // created they are emptied, so no earlier selection carries over.
            Constants.StockistName.clear();
            Constants.StockistId.clear();
            // This decides the final visibility of the wish-list row and overrides the value set
            // in the network branch above. The row shows only when the stored catalogue mode is
            // StartTourAddItem and the network is available.
            if(PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")) {
                if (Utils.isNetworkAvailable(this)) {
                    llSMTWishList.setVisibility(View.VISIBLE);
                } else {
                    llSMTWishList.setVisibility(View.GONE);
                }
            }else {
                llSMTWishList.setVisibility(View.GONE);
            }
            // Glide loads a thumbnail into each of the three image views from a URL built around
            // an identifier. The same identifiers are sent as videoLink when the images are tapped
            // in onClick.
            Glide.with(ProductCategoryGet.this).load("http://i3.ytimg.com/vi/" + "9Uxc71ozWyY" + "/maxresdefault.jpg").into(imgMunafa);
            Glide.with(ProductCategoryGet.this).load("http://i3.ytimg.com/vi/" + "Vm1WTvr262Y" + "/maxresdefault.jpg").into(imgScratchCard);
            Glide.with(ProductCategoryGet.this).load("http://i3.ytimg.com/vi/" + "3nP8gwA41b4" + "/maxresdefault.jpg").into(imgBOF);
            imgMunafa.setOnClickListener(this);
            imgScratchCard.setOnClickListener(this);
            imgBOF.setOnClickListener(this);
            // This call must come before the countdown block. It is what looks up ivLogout and
            // ivChangePassword, and until it runs those fields are null.
            refreshNotification();

            /**Count Down*/
            if(!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                if (PreferenceManager.getCountDown().equals("0")) {
                    txtCountDownTimer.setVisibility(View.GONE);
                    ivLogout.setVisibility(View.VISIBLE);
                    ivChangePassword.setVisibility(View.VISIBLE);
                } else {
                    txtCountDownTimer.setVisibility(View.VISIBLE);
                    ivLogout.setVisibility(View.GONE);
                    ivChangePassword.setVisibility(View.GONE);
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.blinkanim);
                    txtCountDownTimer.startAnimation(anim);
                    txtCountDownTimer.setVisibility(View.VISIBLE);
                    // The stored string is read as milliseconds remaining, and the timer ticks
                    // once per second.
                    countDownTimer = new CountDownTimer(Long.valueOf(PreferenceManager.getCountDown()), 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Shows the remaining time as minutes and seconds. For example, 125000
                            // ms gives 2 minutes, then 125 minus 120 gives 5 seconds, so "02:05"
                            // is shown. Minutes are not capped at 59.
                            txtCountDownTimer.setText(String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                            // Each tick writes the remaining time back to preferences, so a later
                            // start of this screen resumes from that value instead of the original
                            // length.
                            PreferenceManager.putCountDown(String.valueOf(millisUntilFinished));
                        }

                        public void onFinish() {
                            // Writing "0" makes the next onCreate take the no-countdown branch and
                            // show logout and change password again.
                            PreferenceManager.putCountDown("0");
                            txtCountDownTimer.setText("00:00");
                            txtCountDownTimer.clearAnimation();
                        }

                    };
                    countDownTimer.start();
                }
            }else {
                txtCountDownTimer.setVisibility(View.GONE);
                ivLogout.setVisibility(View.VISIBLE);
                ivChangePassword.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the countdown menu item through TimeCounterAllActivity. It passes the given time
     * while a countdown is stored, and 0 once the stored value is "0". Nothing happens in
     * E_Cataloguing mode, and an exception, for example from a menu that is not set, is only
     * printed.
     */
    public void refreshCountDownTimer(long time) {
        try {
            if(!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")){
                if (!PreferenceManager.getCountDown().equals("0")) {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY,time);
                } else {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.imgMunafa:
                    // The showcase visit is logged with request 177 only when a tour plan ID
                    // exists. The video screen opens either way, with product ID "0".
                    if(Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177,tourPlanDetailId,"0", "0", "0", "", "9Uxc71ozWyY","");
                    }
                    Intent I = new Intent(this, CustomUIActivity.class);
                    I.putExtra("productId", "0");
                    I.putExtra("videoLink", "9Uxc71ozWyY");
                    I.putExtra("title","Munafa");
                    startActivity(I);
                    break;
                case R.id.imgBOF:
                    if(Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177,tourPlanDetailId, "0", "0", "0", "", "3nP8gwA41b4","");
                    }
                    Intent I1 = new Intent(this, CustomUIActivity.class);
                    I1.putExtra("productId", "0");
                    I1.putExtra("videoLink", "3nP8gwA41b4");
                    I1.putExtra("title","BOF");
                    startActivity(I1);
                    break;
                case R.id.imgScratchCard:
                    if(Utils.isNotEmpty(tourPlanDetailId)){
                        apiManager.SaveProductShowCase(177,tourPlanDetailId, "0", "0", "0", "", "Vm1WTvr262Y","");
                    }
                    Intent I2 = new Intent(this, CustomUIActivity.class);
                    I2.putExtra("productId", "0");
                    I2.putExtra("videoLink", "Vm1WTvr262Y");
                    I2.putExtra("title","Scratch Card");
                    startActivity(I2);
                    break;
                case R.id.tvSearch:
                    // The shared dialog is shown as a busy indicator, and the preference records
                    // that the list comes from a search rather than from the wish list.
                    alertDialog.show();
                    PreferenceManager.putProductWishList("SearchProductList");
                    String category = etCategory.getText().toString().trim();
                    String searchProduct = etSearchAllProducts.getText().toString().trim();
                    // The brand filter goes by selectedBrandID, not by the field text.
                    if (Utils.isNotEmpty(searchProduct)){
                        if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                            apiManager.GetProductByCategorySubcategoryAndBrand(
                                    27,
                                    Utils.isNotEmpty(selectedCategoryID) ? selectedCategoryID : "0",
                                    Utils.isNotEmpty(selectedSubCategoryID) ? selectedSubCategoryID : "0",
                                    Utils.isNotEmpty(selectedBrandID) ? selectedBrandID : "0",
                                    Utils.isNotEmpty(searchProduct) ? searchProduct : "0",
                                    Utils.isNotEmpty(BusineesPartnerId)?BusineesPartnerId:"0");
                        } else {
                            // Without a network no request is sent. ProductListActivity is opened
                            // directly with the raw selections, the typed text and
                            // offlineProductListInfos, using request code 1 so its result reaches
                            // onActivityResult.
                            Intent intent = new Intent(ProductCategoryGet.this,ProductListActivity.class);
                            intent.putExtra("offlineProductListInfos", offlineProductListInfos);
                            intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                            intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                            intent.putExtra("selectedCategoryID",selectedCategoryID);
                            intent.putExtra("selectedSubCategoryID",selectedSubCategoryID);
                            intent.putExtra("selectedBrandID",selectedBrandID);
                            intent.putExtra("searchAllProducts",searchProduct);
                            intent.putExtra("productEdit", productEdit);
                            if(isUpdate){
                                intent.putExtra("firstname", firstname);
                                intent.putExtra("lastname", lastname);
                                intent.putExtra("buinessname", buinessname);
                                intent.putExtra("busineespartnerid", busineespartnerid);
                                intent.putExtra("isUpdate", true);
                            }
                            startActivityForResult(intent, 1);
                        }
                        // The dialog closes as soon as the request is sent. The reply arrives
                        // later in GetProductListResponseHandle, which opens the list.
                        alertDialog.dismiss();
                    }else if (Utils.isEmpty(category)) {
                        Utils.focusOnView(scrollView, etCategory);
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.show();
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Select Product Category");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                            apiManager.GetProductByCategorySubcategoryAndBrand(
                                    27,
                                    Utils.isNotEmpty(selectedCategoryID) ? selectedCategoryID : "0",
                                    Utils.isNotEmpty(selectedSubCategoryID) ? selectedSubCategoryID : "0",
                                    Utils.isNotEmpty(selectedBrandID) ? selectedBrandID : "0",
                                    Utils.isNotEmpty(searchProduct) ? searchProduct : "0",
                                    Utils.isNotEmpty(BusineesPartnerId)?BusineesPartnerId:"0");
                        } else {
                            Intent intent = new Intent(ProductCategoryGet.this,ProductListActivity.class);
                            intent.putExtra("offlineProductListInfos", offlineProductListInfos);
                            intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                            intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                            intent.putExtra("selectedCategoryID",selectedCategoryID);
                            intent.putExtra("selectedSubCategoryID",selectedSubCategoryID);
                            intent.putExtra("selectedBrandID",selectedBrandID);
                            intent.putExtra("searchAllProducts",searchProduct);
                            intent.putExtra("productEdit", productEdit);
                            if(isUpdate){
                                intent.putExtra("firstname", firstname);
                                intent.putExtra("lastname", lastname);
                                intent.putExtra("buinessname", buinessname);
                                intent.putExtra("busineespartnerid", busineespartnerid);
                                intent.putExtra("isUpdate", true);
                            }
                            startActivityForResult(intent, 1);
                            // Only this offline path, the one reached through a chosen category,
                            // clears Constants.SelectedListSchemeModel before moving on.
                            Constants.SelectedListSchemeModel.clear();
                        }
                        alertDialog.dismiss();
                    }
                    break;
                case R.id.etCategory:
                    // Online, the picker opens only after request 24 has returned a non-empty
                    // list; until then a tap does nothing. Offline, it always opens with the
                    // offline adapter.
                    if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                        if (categoryResp != null && categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                            showListViewDialog(R.style.DialogTheme, "Select Category", etCategory, 1);
                        }
                    } else {
                        showListViewDialog(R.style.DialogTheme, "Select Category", etCategory, 1);
                    }
                    break;
                case R.id.tvWishProductSearch:
                    // Request 181 fetches the wish list for the partner. Its handler opens
                    // ProductListActivity when the list is not empty.
                    apiManager.ProductWishListGetByBusinessPartnerId(181,BusineesPartnerId);
                    break;
                case R.id.etSubCategory:
                    if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                        if (subCategoryResp != null && subCategoryResp.listSubCategoryInfo != null && subCategoryResp.listSubCategoryInfo.size() > 0) {
                            showListViewDialog(R.style.DialogTheme, "Select Sub Category", etSubCategory, 2);
                        }
                    } else {
                        showListViewDialog(R.style.DialogTheme, "Select Sub Category", etSubCategory, 2);
                    }
                    break;
                case R.id.etBrand:
                    if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                        if (brandResp != null && brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                            showListViewDialog(R.style.DialogTheme, "Select Brand", etBrand, 3);
                        }
                    } else {
                        showListViewDialog(R.style.DialogTheme, "Select Brand", etBrand, 3);
                    }
                    break;
                case R.id.Txt_ViewAll:
                    // An empty msgid together with the full unread collection is sent as update
                    // 166. After one second the collection is cleared and the panel hidden, so the
                    // badge drops to zero whatever the server replies.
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
                case R.id.icon_badge:
                    // The badge icon toggles the panel. It opens only when there are unread IDs,
                    // and NotiCounter records the open state for the next tap and for Back.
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
                case R.id.ivFeedback:
                    Intent intent = new Intent(this, ApplicationFeedbackForm.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivChangePassword:
                    Intent intent1 = new Intent(this, ChangePassword.class);
                    startActivityForResult(intent1, 1);
                    break;
                case R.id.ivLogout:
                    // Logout wipes all stored preferences before opening the login screen, and
                    // then closes this screen.
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * As the search text changes, the suggestion list is filtered against the full list from the
     * last suggestions reply, or against the offline list when there is no network. Empty text
     * hides the list. Nothing happens when the source list is missing or empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    if (Utils.isEmpty(String.valueOf(s))) {
                        LL_AllProductList.setVisibility(View.GONE);
                    } else {
                        LL_AllProductList.setVisibility(View.VISIBLE);
                        productAutoFilter.filter(s.toString(), (ArrayList) productAutoFilterResp.listProductAutoFilterInfo);
                    }
                }
            } else {
                if (arrygetProductAutoFilter != null && arrygetProductAutoFilter.size() > 0) {
                    if (Utils.isEmpty(String.valueOf(s))) {
                        LL_AllProductList.setVisibility(View.GONE);
                    } else {
                        LL_AllProductList.setVisibility(View.VISIBLE);
                        offlineProductAutoFilter.filter(s.toString(), arrygetProductAutoFilter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                selectAllProductFilter = position;
                selectedAllProductFilterName = productAutoFilter.getItem(position).SearchField;
                String selectedAll = selectedAllProductFilterName;
                etSearchAllProducts.setText("" + selectedAll);
                LL_AllProductList.setVisibility(View.GONE);
            } else {
                selectAllProductFilter = position;
                selectedAllProductFilterName = offlineProductAutoFilter.getItem(position).SearchField;
                String selectedAll = selectedAllProductFilterName;
                etSearchAllProducts.setText("" + selectedAll);
                LL_AllProductList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each ApiManager reply to its handler by action number: 11 suggestions, 24 categories,
     * 25 sub-categories, 26 brands, 27 products, 165 notifications, 166 notification update, 177
     * showcase save and 181 wish list. Failures go to the same handlers, so an error body is
     * parsed the same way and any parse exception is caught inside the handler.
     */
    class ProductCategory implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int actionId, int statusCode, String response) {
            if (actionId == 24) {
                GetCategoryListResponseHandle(response);
            } else if (actionId == 25) {
                GetSubCategoryResponseHandle(response);
            } else if (actionId == 26) {
                GetBrandListResponseHandle(response);
            } else if (actionId == 27) {
                GetProductListResponseHandle(response);
            } else if (actionId == 11) {
                GetAllProductAutoFilterResponseHandle(response);
            }else if (actionId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (actionId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (actionId == 181) {
                ProductWishListGetByBusinessPartnerIdResponseHandle(response);
            } else if (actionId == 177) {
                SaveProductShowCaseResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int actionId, int statusCode, String response) {
            if (actionId == 24) {
                GetCategoryListResponseHandle(response);
            } else if (actionId == 25) {
                GetSubCategoryResponseHandle(response);

            } else if (actionId == 26) {
                GetBrandListResponseHandle(response);

            } else if (actionId == 27) {
                GetProductListResponseHandle(response);

            } else if (actionId == 11) {
                GetAllProductAutoFilterResponseHandle(response);
            }else if (actionId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (actionId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (actionId == 181) {
                ProductWishListGetByBusinessPartnerIdResponseHandle(response);
            } else if (actionId == 177) {
                SaveProductShowCaseResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int actionId, int statusCode, String response) {

        }
    }

    /**
     * Every handler reads the reply the same way. A string under a named key holds a JSON array,
     * and element 0 of that array is mapped by Gson to the response class. The old suggestions are
     * cleared before parsing, so a failed parse leaves the adapter empty.
     */
    private void GetAllProductAutoFilterResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Product_Category_SubCategory_Brand_FilterResult");
            productAutoFilter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            productAutoFilterResp = gson.fromJson(jsonArray.get(0).toString(), ProductAutoFilterResp.class);
            if (productAutoFilterResp != null && productAutoFilterResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    productAutoFilter.addAll((ArrayList) productAutoFilterResp.listProductAutoFilterInfo);
                    // The adapter is attached here but the list stays hidden until the user types
                    // into the search field.
                    LL_AllProductList.setAdapter(productAutoFilter);
                    LL_AllProductList.setVisibility(View.GONE);

                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = productAutoFilterResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                LL_AllProductList.setVisibility(View.GONE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact session-invalid message sends the user to login after
                        // clearing preferences. Any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * On a SUCCESS status with a non-empty list, the categories are added to the shared category
     * adapter used by the picker. Any other status shows the server's message in the shared
     * dialog.
     */
    private void GetCategoryListResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Master_CategoryResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            categoryResp = gson.fromJson(jsonArray.get(0).toString(), CategoryResp.class);
            if (categoryResp != null && categoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                    adptCategory.addAll((ArrayList) categoryResp.listCategoryInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = categoryResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * Builds and shows a new search dialog on each call, but the list adapters are shared fields,
     * so their contents and filter state carry over between openings. The connectivity check here
     * and in the listeners is made at each event, so the network state when the user types or taps
     * decides which adapter is used.
     */
    private void showListViewDialog(int style, String title, final AppCompatEditText appCompatEditText, final int type) {
        final View dialogView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProductCategoryGet.this);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.show();
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.setCanceledOnTouchOutside(false);
        final EditText searchEditText = (EditText) dialogView.findViewById(R.id.etSearch);
        final ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        TextView titleView = (TextView) dialogView.findViewById(R.id.tvTitle);
        titleView.setText(title);
        if (DisplyaWidth == 800) {
            titleView.setTextSize(20);
        }
        // type: 1 = category, 2 = sub category, 3 = brand
        if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
            if (type == 1) {
                listView.setAdapter(adptCategory);
            } else if (type == 2) {
                listView.setAdapter(adptSubCategory);
            } else if (type == 3) {
                listView.setAdapter(adptBrand);
            }
        } else {
            if (type == 1) {
                listView.setAdapter(offlineCategoryAdapter);
            } else if (type == 2) {
                listView.setAdapter(offlineSubCategoryAdapter);
            } else if (type == 3) {
                listView.setAdapter(offlineBrandAdapter);
            }
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the shared adapter against the full list from the last
                // reply of that kind, or against the matching offline list.
                if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                    if (type == 1) {
                        adptCategory.filter(s.toString(), (ArrayList) categoryResp.listCategoryInfo);
                    } else if (type == 2) {
                        adptSubCategory.filter(s.toString(), (ArrayList) subCategoryResp.listSubCategoryInfo);
                    } else if (type == 3) {
                        adptBrand.filter(s.toString(), (ArrayList) brandResp.listBrandInfo);
                    }
                } else {
                    if (type == 1) {
                        offlineCategoryAdapter.filter(s.toString(), arrayGetProductCategory);
                    } else if (type == 2) {
                        offlineSubCategoryAdapter.filter(s.toString(), arrayGetProductSubCategory);
                    } else if (type == 3) {
                        offlineBrandAdapter.filter(s.toString(), arrygetProductBrand);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item choices are stored only when the network is available; offline, a tap just
                // closes the dialog.
                if (Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                    if (type == 1) {
                        // A new category clears the sub-category and brand choices, but only if a
                        // sub-category had been chosen; with a category chosen alone there is
                        // nothing below it to reset.
                        if (selectedSubCategoryPos != -1 ) {
                            resetSubCategoryData();
                            resetBrandCategoryData();
                        }
                        selectedCategoryPos = position;
                        selectedCategoryID = adptCategory.getItem(position).CategoryId;
                        selectedCategoryName = adptCategory.getItem(position).CategoryName;
                        setSelectedItem(appCompatEditText, selectedCategoryName);
                        // Request 25 fetches the sub-categories for the new category, and its
                        // reply fills the sub-category adapter.
                        apiManager.GetSubCategoryList(25, selectedCategoryID);
                    } else if (type == 2) {
                        if (selectedBrandPos != -1) {
                            resetBrandCategoryData();
                        }
                        selectedSubCategoryPos = position;
                        selectedSubCategoryID = adptSubCategory.getItem(position).SubCategoryId;
                        selectedSubCategoryName = adptSubCategory.getItem(position).subCategoryName;
                        setSelectedItem(appCompatEditText, selectedSubCategoryName);
                        // Request 26 fetches brands using both the category ID and the
                        // sub-category ID just chosen.
                        apiManager.GetBrandList(26, selectedCategoryID, selectedSubCategoryID);
                    } else if (type == 3) {
                        selectedBrandPos = position;
                        selectedBrandID = adptBrand.getItem(position).ProductBrandId;
                        selectedBrandName = adptBrand.getItem(position).BrandName;
                        setSelectedItem(appCompatEditText, selectedBrandName);
                    }
                }
                dialog.dismiss();
                // The search box is cleared after the dialog closes. Its watcher then runs the
                // filter with an empty query on the shared adapter before that adapter is shown
                // again.
                searchEditText.setText("");
            }
        });
    }

    /**
     * Unlike the category and brand handlers, this one accepts an empty list as long as it is not
     * null.
     */
    private void GetSubCategoryResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Master_SubCategory_By_categoryIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            subCategoryResp = gson.fromJson(jsonArray.get(0).toString(), SubCategoryResp.class);
            if (subCategoryResp != null && subCategoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (subCategoryResp.listSubCategoryInfo != null) {
                    // Sub-categories replace the adapter contents, so only the latest category's
                    // sub-categories are shown, and none for a category without any.
                    adptSubCategory.addAll((ArrayList) subCategoryResp.listSubCategoryInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = subCategoryResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * Fills the shared brand adapter from request 26. A failing status shows the server's message
     * with the same session-invalid handling as the other handlers.
     */
    private void GetBrandListResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Master_BrandResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            brandResp = gson.fromJson(jsonArray.get(0).toString(), BrandResp.class);
            if (brandResp != null && brandResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                    adptBrand.addAll((ArrayList) brandResp.listBrandInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = brandResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * Handles request 27. A SUCCESS reply with products opens ProductListActivity with the whole
     * parsed response and request code 1. A SUCCESS reply with no products does nothing, and the
     * user stays on this screen without a message.
     */
    private void GetProductListResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Master_ProductDetail_By_category_subcategory_and_brand_IdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            ProductResp productResp = gson.fromJson(jsonArray.get(0).toString(), ProductResp.class);
            if (productResp != null && productResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productResp.listProductInfo != null && productResp.listProductInfo.size() > 0) {
                    Intent intent = new Intent(ProductCategoryGet.this,ProductListActivity.class);
                    intent.putExtra("productResp", productResp);
                    intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                    intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                    intent.putExtra("productEdit", productEdit);
                    if(isUpdate){
                        intent.putExtra("firstname", firstname);
                        intent.putExtra("lastname", lastname);
                        intent.putExtra("buinessname", buinessname);
                        intent.putExtra("busineespartnerid", busineespartnerid);
                        intent.putExtra("isUpdate", true);
                    }
                    startActivityForResult(intent, 1);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = productResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * Prefixing "" makes a null value appear as the text "null".
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

        /**
         * Clears the sub-category choice and its field. The cascade calls this when a new category
         * replaces one that already had a sub-category chosen.
         */
        private void resetSubCategoryData() {
        selectedSubCategoryID = "";
        selectedSubCategoryName = "";
        selectedSubCategoryPos = -1;
        etSubCategory.setText("");

    }

    /**
     * Clears the brand choice and its field, so a search after an upper-level change sends brand
     * "0".
     */
    private void resetBrandCategoryData() {
        selectedBrandID = "";
        selectedBrandName = "";
        selectedBrandPos = -1;
        etBrand.setText("");

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if(!PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")) {
                if (resultCode == RESULT_OK) {
                    if (requestCode == 1) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else if (resultCode == 1 && requestCode == 1) {
                    setResult(1);
                    finish();
                } else if (resultCode != RESULT_CANCELED) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * The adapter and the shared unread collection are emptied before parsing, so each reply
     * rebuilds both. An item with Status false is unread and its ID is added; Status true removes
     * its ID. A non-success reply only sets the dialog text and does not show the dialog.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                String statusMsg = notificationResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unread collection is cleared first. On success, request 165 is sent again, and its reply
     * rebuilds the collection and the badge from the server's view.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String statusMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once posted, this re-requests notifications and schedules itself again every 500000 ms, a
     * little over eight minutes. If the network is down on a run, it does not reschedule and the
     * cycle ends.
     */
    private final Runnable m_Runnable = new Runnable() {
        public void run()
        {
            if(Utils.isNetworkAvailable(ProductCategoryGet.this)) {
                apiManager.GetNotificationDetail(165);
                mHandler.postDelayed(this, 500000L);
                refreshNotification();
            }
        }

    };

    /**
     * On success with products, it records the wish list as the source in preferences and opens
     * ProductListActivity with request code 1, the counterpart of the SearchProductList flag set
     * by the search button.
     */
    private void ProductWishListGetByBusinessPartnerIdResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Visit_Detail_Product_Wishlist_Get_By_BusinessPartnerIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            ProductResp productResp = gson.fromJson(jsonArray.get(0).toString(), ProductResp.class);
            if (productResp != null && productResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productResp.listProductInfo != null && productResp.listProductInfo.size() > 0) {
                    Intent intent = new Intent(ProductCategoryGet.this,ProductListActivity.class);
                    intent.putExtra("productResp", productResp);
                    intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                    intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                    intent.putExtra("productEdit", productEdit);
                    PreferenceManager.putProductWishList("ProductWishList");
                    if(isUpdate){
                        intent.putExtra("firstname", firstname);
                        intent.putExtra("lastname", lastname);
                        intent.putExtra("buinessname", buinessname);
                        intent.putExtra("busineespartnerid", busineespartnerid);
                        intent.putExtra("isUpdate", true);
                    }
                    startActivityForResult(intent, 1);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = productResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ProductCategoryGet.this, UserLogin.class));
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
     * The toolbar icons are looked up again on every call and get this activity's click listener.
     * The badge count shows the size of the unread collection and is hidden when that size is 0.
     */
    public void refreshNotification() {
        /**Notification*/
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            String str = "";
            if (Constants.GetAllNotification.size() > 0) {
                str = "" + Constants.GetAllNotification.size();
            }
            if (Utils.isNotEmpty(str)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(str);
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
     * Parses the reply to the showcase log sent when a video thumbnail is tapped; neither outcome
     * changes the screen.
     */
    private void SaveProductShowCaseResponseHandle(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("Visit_Detail_Product_Showcase_SaveResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                // nothing further to do after a successful save
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
