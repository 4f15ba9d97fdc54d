/*
 * Shows a product list for building an order cart, either online against a web API or offline from
 * lists built on the device, with a filter dialog for category, sub-category, brand and free-text
 * search. The cart lives in static lists on Constants. Quantity dialogs write to those lists,
 * refreshMenu recomputes the badge count and the rupee total from them, and each list rebuild
 * copies cart entries back over matching products by ProductId. Network calls go through
 * ApiManager with a numeric request id, and AllProductListes sends each success or failure reply,
 * by that id, to one of the ...ResponseHandle methods. onCreate must set that listener before
 * FindViewControls fires the first requests.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BrandAdapter;
import com.ralrotor.salesapps.Adapter.CategoryAdapter;
import com.ralrotor.salesapps.Adapter.OfflineBrandAdapter;
import com.ralrotor.salesapps.Adapter.OfflineCategoryAdapter;
import com.ralrotor.salesapps.Adapter.OfflineProductAutoFilter;
import com.ralrotor.salesapps.Adapter.OfflineProductListAdapter;
import com.ralrotor.salesapps.Adapter.OfflineSubCategoryAdapter;
import com.ralrotor.salesapps.Adapter.ProductAutoFilter;
import com.ralrotor.salesapps.Adapter.ProductListAdapter;
import com.ralrotor.salesapps.Adapter.SubCategoryAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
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
import com.ralrotor.salesapps.Respo.ProductAutoFilterResp;
import com.ralrotor.salesapps.Respo.ProductInfo;
import com.ralrotor.salesapps.Respo.ProductResp;
import com.ralrotor.salesapps.Respo.SubCategoryResp;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the TextWatcher and item listener for the free-text product search field
 * and its suggestion list in the filter dialog. All other listeners are anonymous classes created
 * where they are attached.
 */
public class ProductListActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Static reference to the running instance, set in onCreate. Adapters and dialog callbacks are
     * built with it, and it is the context passed to Utils network checks from inside listeners.
     */
    public static Activity mActivity;
    ListView lvProduct;
    FloatingActionButton fabSearch, ffeb_checkout;
    ProductListAdapter adapter;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    Toolbar toolbar;
    RelativeLayout Rl_Counts;
    ImageView mIconBadge;
    TextView mBadgeCount;
    DrawerLayout drawer;
    /**
     * Customer details are copied from the intent only when isUpdate is true, and forwarded to
     * OrderConfirmationActivity only in that case. Because String.valueOf is applied to a missing
     * extra, a missing extra becomes the four-letter text "null", not an empty string.
     */
    String busineespartnerid = "", BusineesPartnerId = "", buinessname = "", lastname = "", firstname = "";
    Menu mMenu;
    ApiManager apiManager;
    ProgressHUD mProgressHUD;
    boolean isUpdate;
    /**
     * productEdit is 1 when an existing order is being edited. The cart is then rebuilt from
     * Constants.listOrderProductInfo, each change is mirrored back into it, and checkout just
     * closes this screen and ProductCategoryGet. DisplyaWidth drives the text and button sizing
     * everywhere.
     */
    int DisplyaHeight, DisplyaWidth, productEdit;
    Display display;
    AlertDialog alertDialog1;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message, toolbar_title;
    RelativeLayout Rl_Ok;
    ImageView Img_ErrorMsg;
    ProgressDialog progressDialog;
    /**
     * Full source lists handed to the offline picker adapters when their search boxes filter. The
     * online pickers filter against the lists inside the parsed category, sub-category and brand
     * replies instead.
     */
    ArrayList<ProductCategoryModel> arrayGetProductCategory = new ArrayList<>();
    ArrayList<ProductSubCategoryModel> arrayGetProductSubCategory = new ArrayList<>();
    ArrayList<ProductAutoFilterModel> arrygetProductAutoFilter;
    ArrayList<ProductBrandModel> arrygetProductBrand = new ArrayList<>();
    /**
     * Last parsed category, sub-category and brand replies. The click handlers of the picker
     * fields check these before opening a list online, and the picker search boxes filter against
     * their lists on every keystroke.
     */
    CategoryResp categoryResp;
    SubCategoryResp subCategoryResp;
    BrandResp brandResp;
    CategoryAdapter adptCategory;
    BrandAdapter adptBrand;
    SubCategoryAdapter adptSubCategory;
    ProductCategoryModel productCategoryModel;
    ProductListModel productListModel;
    ProductSubCategoryModel productSubCategoryModel;
    ProductAutoFilterModel productAutoFilterModel;
    AppCompatEditText etSearchAllProducts;
    ProductBrandModel productBrandModel;
    ListView LL_AllProductList;
    ProductAutoFilter productAutoFilter;
    /**
     * Set by the reply to request 11. onTextChanged reads its suggestion list on every keystroke
     * in the product search field, so it must be parsed before typing gives suggestions.
     */
    ProductAutoFilterResp productAutoFilterResp;
    OfflineProductListAdapter offlineProductListAdapter;
    OfflineBrandAdapter offlineBrandAdapter;
    OfflineCategoryAdapter offlineCategoryAdapter;
    OfflineSubCategoryAdapter offlineSubCategoryAdapter;
    OfflineProductAutoFilter offlineProductAutoFilter;
    TextView tvNoInternetConnection;
    /**
     * Product rows for offline mode. onCreate creates the list empty, and each rebuild merges it
     * with Constants.listAddToCartProductModel before display.
     */
    ArrayList<ProductListModel> offlineProductListInfos;
    /**
     * Product list passed in the intent when online. setProductInformation and onActivityResult
     * overwrite its entries with the cart's own objects for matching ProductIds.
     */
    ProductResp productResp;

    String tourPlanDetailId, searchAllProducts = "";
    /**
     * Current filter choices. An empty id means no choice and goes out as "0" in request 27. A
     * position of -1 means nothing was picked; the pick handlers test it to decide whether
     * dependent choices must be cleared.
     */
    String selectedBrandID = "", selectedBrandName = "";
    int selectedBrandPos = -1;
    String selectedCategoryID = "", selectedCategoryName = "";
    int selectedCategoryPos = -1;
    String selectedSubCategoryID = "", selectedSubCategoryName = "";
    int selectedSubCategoryPos = -1;
    int selectAllProductFilter = -1;
    String selectedAllProductFilterName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.product_list);
            // Screen width in pixels, from the older Display getters. Later layout tweaks compare
            // it with 500 and with exactly 800.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            mActivity = ProductListActivity.this;
            apiManager = new ApiManager(this);
            // isUpdate decides whether the customer name and partner id extras are read here and
            // passed on at checkout.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            if (isUpdate) {
                busineespartnerid = String.valueOf(getIntent().getSerializableExtra("busineespartnerid"));
                firstname = String.valueOf(getIntent().getSerializableExtra("firstname"));
                lastname = String.valueOf(getIntent().getSerializableExtra("lastname"));
                buinessname = String.valueOf(getIntent().getSerializableExtra("buinessname"));
            }
            tourPlanDetailId = getIntent().getStringExtra("tourPlanDetailId");
            BusineesPartnerId = getIntent().getStringExtra("BusineesPartnerId");
            productEdit = getIntent().getIntExtra("productEdit", 0);
            // When online, the products arrive ready in the intent as a serialized ProductResp.
            // When offline, only the filter choices arrive (each through String.valueOf, so a
            // missing one becomes "null"), and an empty product list and model are prepared.
            if (Utils.isNetworkAvailable(this)) {
                productResp = (ProductResp) getIntent().getSerializableExtra("productResp");
            } else {
                selectedCategoryID = String.valueOf(getIntent().getSerializableExtra("selectedCategoryID"));
                selectedSubCategoryID = String.valueOf(getIntent().getSerializableExtra("selectedSubCategoryID"));
                selectedBrandID = String.valueOf(getIntent().getSerializableExtra("selectedBrandID"));
                searchAllProducts = String.valueOf(getIntent().getSerializableExtra("searchAllProducts"));

                offlineProductListInfos = new ArrayList<>();
                offlineProductListInfos.clear();
                productListModel = new ProductListModel();
            }
            // The listener must be in place before FindViewControls, which immediately starts
            // requests 11 and 24. Their replies reach the handlers only through AllProductListes.
            apiManager.setListener(new AllProductListes());
            // alertDialog1, with the progress bar, message, icon and OK area found below, is the
            // one message dialog the whole screen reuses. Every caller sets the icon, the text and
            // a new OK handler each time it shows it.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            drawer = (DrawerLayout) findViewById(R.id.drawer);
            LayoutInflater dialog_factory = getLayoutInflater();
            View dialog = dialog_factory.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialog);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialog.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialog.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dialog.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialog.findViewById(R.id.Rl_Ok);
            // Needs toolbar, apiManager and the dialog views above to exist already. It assigns
            // toolbar_title, tvNoInternetConnection and the two FABs that the width branch below
            // resizes, so it must run first.
            FindViewControls();

            if (getSupportActionBar() != null) {
                // There are three width bands. A width of 500 or less gets smaller title text,
                // exactly 800 gets bigger FABs and text, and anything else gets a middle size.
                // Each band sets the same back arrow as the up indicator.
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
                    ffeb_checkout.setSize(90);
                    fabSearch.setSize(90);
                    toolbar_title.setTextSize(25);
                    tvNoInternetConnection.setTextSize(16);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                    tvNoInternetConnection.setTextSize(14);
                }
            }

            // The toolbar's navigation icon behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // The blocking progress overlay stays until setProductInformation or the product-list
            // reply dismisses it.
            mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapters, issues the first online requests, sets the toolbar title, wires the two
     * FABs and hides header icons that this screen does not use. Offline no requests are sent, so
     * the online pickers stay empty and only the offline adapters serve the filter dialog.
     */
    private void FindViewControls() {
        progressDialog = new ProgressDialog(this);
        adptCategory = new CategoryAdapter(mActivity);
        adptSubCategory = new SubCategoryAdapter(mActivity);
        productAutoFilter = new ProductAutoFilter(mActivity);
        adptBrand = new BrandAdapter(mActivity);
        offlineCategoryAdapter = new OfflineCategoryAdapter(mActivity);
        offlineSubCategoryAdapter = new OfflineSubCategoryAdapter(mActivity);
        offlineBrandAdapter = new OfflineBrandAdapter(mActivity);
        tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
        // Online only. Request 11 loads the search suggestions and request 24 loads the
        // categories. Sub-categories and brands are fetched later, one level at a time, as picks
        // are made in showListViewDialog.
        if (Utils.isNetworkAvailable(this)) {
            apiManager.GetAllProductAutoFilter(11);
            apiManager.GetCategoryList(24);
            tvNoInternetConnection.setVisibility(View.GONE);
        }
        toolbar_title = findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Order Product Search - Cart");
        toolbar_title.setTextColor(Color.BLACK);
        // The toolbar's own title was blanked above, so only the custom toolbar_title text shows
        // once it becomes the action bar.
        setSupportActionBar(toolbar);
        lvProduct = (ListView) findViewById(R.id.lvProduct);
        fabSearch = (FloatingActionButton) findViewById(R.id.fabSearch);
        ffeb_checkout = (FloatingActionButton) findViewById(R.id.ffeb_checkout);
        adapter = new ProductListAdapter(this);
        // setProductInformation runs on the main thread 1000 ms later. The refreshMenu call inside
        // it uses mMenu, which exists only after onCreateOptionsMenu; if mMenu is not yet set, the
        // failure is caught inside refreshMenu.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setProductInformation();
            }
        }, 1000);
        // The checkout button. onOptionsItemSelected repeats the same logic for the cart menu
        // item. Online it checks Constants.listAddToCartProductInfo; offline it checks
        // Constants.listAddToCartProductModel.
        ffeb_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Utils.isNetworkAvailable(mActivity)) {
                        // In edit mode, itemAddUpdateOrRemoveFromCart has already applied each
                        // quantity change to Constants.listOrderProductInfo. Checkout therefore
                        // only closes this screen and the category screen through its static
                        // mActivity, returning to the order.
                        if (productEdit == 1) {
                            ProductListActivity.this.finish();
                            ProductCategoryGet.mActivity.finish();
                        } else if (Constants.listAddToCartProductInfo.size() > 0) {
                            // Stockist and scheme selections left from any earlier confirmation
                            // are cleared, so OrderConfirmationActivity starts from nothing but
                            // the current cart.
                            Constants.StockistName.clear();
                            Constants.StockistId.clear();
                            Constants.SelectedListSchemeInfo.clear();
                            Constants.SelectedListSchemeModel.clear();

                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                            intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                            if (isUpdate) {
                                intent.putExtra("firstname", firstname);
                                intent.putExtra("lastname", lastname);
                                intent.putExtra("buinessname", buinessname);
                                intent.putExtra("busineespartnerid", busineespartnerid);
                                intent.putExtra("isUpdate", true);
                            }
                            // Request code 3 is matched in onActivityResult. Unless the E_Catlog
                            // preference equals "E_Cataloguing" (in any letter case), this screen
                            // finishes right after starting the confirmation and so is not around
                            // to receive its result.
                            startActivityForResult(intent, 3);
                            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))
                                ProductListActivity.this.finish();
                        } else {
                            // Empty cart: the shared message dialog is shown with the error icon
                            // and the OK area, and its spinner is hidden.
                            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog1.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Message.setText("Cart Is Empty" + " " + "(0)" + " " + "item in cart!");
                            alertDialog1.show();

                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                }
                            });
                        }
                    } else {
                        // The offline cart check uses the model list, which
                        // offlineItemAddUpdateOrRemoveFromCart maintains. The online check uses
                        // the ProductInfo list.
                        if (Constants.listAddToCartProductModel.size() > 0) {
                            Constants.StockistName.clear();
                            Constants.StockistId.clear();
                            Constants.SelectedListSchemeInfo.clear();
                            Constants.SelectedListSchemeModel.clear();

                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                            intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                            if (isUpdate) {
                                intent.putExtra("firstname", firstname);
                                intent.putExtra("lastname", lastname);
                                intent.putExtra("buinessname", buinessname);
                                intent.putExtra("busineespartnerid", busineespartnerid);
                                intent.putExtra("isUpdate", true);
                            }
                            startActivityForResult(intent, 3);
                            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))
                                ProductListActivity.this.finish();
                        } else {
                            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog1.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Message.setText("Cart Is Empty" + " " + "(0)" + " " + "item in cart!");
                            alertDialog1.show();
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The search FAB returns result code 1 to whichever screen started this one, then closes.
        fabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ProductListActivity.this.setResult(1);
                    ProductListActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mIconBadge = (ImageView) findViewById(R.id.icon_badge);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
        mBadgeCount = (TextView) findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
        // These header icons belong to a layout shared with other screens and are hidden here.
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
    }

    /**
     * Fills the list for the current connectivity. In edit mode it first rebuilds the cart from
     * the order lines. It then puts each product's cart object in its place so quantities and
     * in-cart flags show, refreshes the cart badge and removes the progress overlay.
     */
    private void setProductInformation() {
        if (Utils.isNetworkAvailable(this)) {
            lvProduct.setAdapter(adapter);
            // Edit mode: the cart is emptied and rebuilt from Constants.listOrderProductInfo,
            // matching order lines to products by ProductId.
            if (productEdit == 1) {
                Constants.listAddToCartProductInfo.clear();
                if (Constants.listOrderProductInfo.size() > 0) {
                    for (int i = 0; i < productResp.listProductInfo.size(); i++) {
                        for (int j = 0; j < Constants.listOrderProductInfo.size(); j++) {
                            if (Constants.listOrderProductInfo.get(j).ProductId == productResp.listProductInfo.get(i).ProductId) {
                                // Quantity comes from itemQty when it is non-zero, otherwise from
                                // OrderQuantity. For example, an order line with itemQty 0 and
                                // OrderQuantity 6 sets both Qty and itemQty to 6. The product
                                // object itself, not a copy, is then added to the cart.
                                productResp.listProductInfo.get(i).Qty = Constants.listOrderProductInfo.get(j).itemQty == 0 ? Constants.listOrderProductInfo.get(j).OrderQuantity : Constants.listOrderProductInfo.get(j).itemQty;
                                productResp.listProductInfo.get(i).itemQty = Constants.listOrderProductInfo.get(j).itemQty == 0 ? Constants.listOrderProductInfo.get(j).OrderQuantity : Constants.listOrderProductInfo.get(j).itemQty;
                                Constants.listAddToCartProductInfo.add(productResp.listProductInfo.get(i));
                            }
                        }
                    }
                }
            }
            // Each product is replaced by the cart's own object, so a product taken from the list
            // is the very object the cart holds. For example, products with ids 5, 7 and 9 and a
            // cart holding id 7 leave positions 0 and 2 alone and put the cart object at position
            // 1.
            if (Constants.listAddToCartProductInfo.size() > 0) {
                for (int i = 0; i < productResp.listProductInfo.size(); i++) {
                    for (int j = 0; j < Constants.listAddToCartProductInfo.size(); j++) {
                        if (Constants.listAddToCartProductInfo.get(j).ProductId == productResp.listProductInfo.get(i).ProductId) {
                            productResp.listProductInfo.set(i, Constants.listAddToCartProductInfo.get(j));
                            // break stops the scan at the first cart entry matching this product.
                            break;
                        }
                    }
                }
            }
            adapter.addAll((ArrayList) productResp.listProductInfo);
        } else {
            // Offline path: a new adapter is created each time, and offlineProductListInfos is
            // merged against the model cart in the same way as the online list.
            offlineProductListAdapter = new OfflineProductListAdapter(this);
            if (Constants.listAddToCartProductModel.size() > 0) {
                for (int i = 0; i < offlineProductListInfos.size(); i++) {
                    for (int j = 0; j < Constants.listAddToCartProductModel.size(); j++) {
                        if (Constants.listAddToCartProductModel.get(j).getProductId() == offlineProductListInfos.get(i).getProductId()) {
                            offlineProductListInfos.set(i, Constants.listAddToCartProductModel.get(j));
                            break;
                        }
                    }
                }
            }
            lvProduct.setAdapter(offlineProductListAdapter);
            offlineProductListAdapter.addAll(offlineProductListInfos);
        }
        // Recomputes the cart badge and total, since the cart may have just been rebuilt in edit
        // mode.
        refreshMenu();
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
    }

    /**
     * Handles reply 27, the filtered product search. Every reply on this screen has the same
     * shape: a JSON object whose named field holds, as text, a JSON array, and Gson maps element 0
     * of that array. The list is cleared first, so a success with no products leaves it empty. A
     * non-success status shows StatusMsg in the shared dialog.
     */
    private void GetProductListResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Master_ProductDetail_By_category_subcategory_and_brand_IdResult");
            // The list is cleared and the overlay dropped before parsing, so both happen even when
            // parsing then throws.
            adapter.clearAll();
            if (mProgressHUD != null) {
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            // The reply goes into a local variable, so the productResp field used by the
            // onActivityResult merges still holds the list from the intent. Search results reach
            // the adapter as parsed, without the cart merge.
            ProductResp productResp = gson.fromJson(jsonArray.get(0).toString(), ProductResp.class);
            if (productResp != null && productResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productResp.listProductInfo != null && productResp.listProductInfo.size() > 0) {
                    adapter.addAll((ArrayList) productResp.listProductInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = productResp.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK clears the stored preferences, opens UserLogin and finishes this
                        // screen only when the shown message equals the invalid-session text. For
                        // any other message it just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles reply 25, the sub-categories for the category just picked. On success they are added
     * to adptSubCategory, and subCategoryResp keeps the full list that the sub-category search box
     * filters.
     */
    private void GetSubCategoryResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Master_SubCategory_By_categoryIdResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            subCategoryResp = gson.fromJson(jsonArray.get(0).toString(), SubCategoryResp.class);
            // Sub-categories replace the adapter contents, and none are shown for a category
            // without any.
            if (subCategoryResp != null && subCategoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (subCategoryResp.listSubCategoryInfo != null) {
                    adptSubCategory.addAll(subCategoryResp.listSubCategoryInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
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
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles reply 26, the brands for the chosen category and sub-category pair. brandResp keeps
     * the list that gates the brand field's click handler and feeds its search box.
     */
    private void GetBrandListResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Master_BrandResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            brandResp = gson.fromJson(jsonArray.get(0).toString(), BrandResp.class);
            // A success with an empty brand list adds nothing, and the brand field then does not
            // open online, because its handler requires a non-empty list.
            if (brandResp != null && brandResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                    adptBrand.addAll((ArrayList) brandResp.listBrandInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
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
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 24, the category list requested at startup. On success adptCategory is filled,
     * and categoryResp gates the category field's click handler.
     */
    private void GetCategoryListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Master_CategoryResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            categoryResp = gson.fromJson(jsonArray.get(0).toString(), CategoryResp.class);
            if (categoryResp != null && categoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                    adptCategory.addAll((ArrayList) categoryResp.listCategoryInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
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
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles reply 29, which refreshMenu requests while the cart total is between 800 and 1000.
     * Only a success status shows anything: the StatusMsg in the shared dialog with the card icon.
     * Other statuses are ignored.
     */
    private void GetProbabilityOfSchemeResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Scheme_Get_Details_By_Value_ProbabilityResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String statusMsg = commonResp.StatusMsg;
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.card);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + statusMsg);
                alertDialog1.show();
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends request 177 with the three showcase values only when a tour plan detail id is present
     * and the device is online; otherwise the values are dropped. This call always passes "0" as
     * its fifth and sixth request arguments.
     */
    public void SaveProductShowCase(String ProductId, String showcaseValue1, String showcaseValue2, String showcaseValue3) {
        try {
            if (Utils.isNotEmpty(tourPlanDetailId) && Utils.isNetworkAvailable(this)) {
                apiManager.SaveProductShowCase(177, tourPlanDetailId, ProductId, "0", "0", showcaseValue1, showcaseValue2, showcaseValue3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles reply 177. The reply is parsed, but nothing is shown or stored for either outcome.
     */
    private void SaveProductShowCaseResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Visit_Detail_Product_Showcase_SaveResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String statusMsg = commonResp.StatusMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles reply 178. As with the showcase save, the outcome is parsed but not shown.
     */
    private void SaveProductWishListResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Visit_Detail_Product_Wishlist_SaveResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String statusMsg = commonResp.StatusMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 179. After a successful delete, and only when the ProductWishList preference
     * matches, request 181 reloads the partner's wish list, whose reply then replaces the products
     * on screen.
     */
    private void DeleteProductWishListResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Visit_Detail_Product_Wishlist_DeleteResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String statusMsg = commonResp.StatusMsg;
                if (PreferenceManager.getProductWishList().equalsIgnoreCase("ProductWishList")) {
                    apiManager.ProductWishListGetByBusinessPartnerId(181, BusineesPartnerId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Quantity dialog for an online product. OK stores the typed quantity on productInfo and
     * updates the cart. Remove sets the quantity to 0 and drops the product from the cart. Cancel
     * changes nothing. productInfo is edited in place rather than copied.
     */
    public void showAddToCartAlertDialog(final int dialogAnimationId, final ProductInfo productInfo) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProductListActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_add_to_cart_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView tvPName = (TextView) dialogView.findViewById(R.id.tvPName);
        final AppCompatEditText etQty = (AppCompatEditText) dialogView.findViewById(R.id.etQty);
        TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvQty = (TextView) dialogView.findViewById(R.id.Txt_qty);
        TextView tvRemove = dialogView.findViewById(R.id.tvRemove);
        // At width 800 every text grows to 18. The quantity field ends at 21 because the second
        // call replaces the first.
        if (DisplyaWidth == 800) {
            tvPName.setTextSize(18);
            tvOK.setTextSize(18);
            tvCancel.setTextSize(18);
            tvQty.setTextSize(18);
            tvRemove.setTextSize(18);
            etQty.setTextSize(18);
            etQty.setTextSize(21);
        }
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().windowAnimations = dialogAnimationId;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        // The soft keyboard is opened for the quantity field after a 100 ms delay on the main
        // thread, once the dialog has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.showSoftKeyword(etQty, mActivity);
            }
        }, 100);
        tvRemove.setVisibility(productInfo.isItemAddedInCart ? View.VISIBLE : View.GONE);
        tvPName.setText(productInfo.ProductName);
        // A product not yet in the cart starts at 1. This text is set before the watcher is
        // attached, so OK starts enabled, and the cursor is placed at the end of the text.
        etQty.setText(productInfo.itemQty == 0 ? "1" : productInfo.itemQty + "");
        etQty.setSelection(etQty.getText().length());

        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // OK is disabled for exactly "0" or empty text. Other zero forms such as "00" pass
                // this check, parse to 0, and are then handled by itemAddUpdateOrRemoveFromCart as
                // a removal.
                if (charSequence.toString().equalsIgnoreCase("0")) {
                    tvOK.setEnabled(false);
                    tvOK.setAlpha(0.5f);
                } else if (charSequence.length() == 0) {
                    tvOK.setEnabled(false);
                    tvOK.setAlpha(0.5f);
                } else {
                    tvOK.setEnabled(true);
                    tvOK.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that does not parse as an int, such as a number too large for int, throws
                // before any field changes. The catch then keeps the dialog open and leaves the
                // product as it was.
                String qty = etQty.getText().toString();
                try {
                    productInfo.itemQty = Integer.parseInt(qty.toString());
                    productInfo.isItemAddedInCart = true;
                    itemAddUpdateOrRemoveFromCart(productInfo);
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Remove only shows when the product is already in the cart. It sends quantity 0 so the
        // cart update takes its removal branch.
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productInfo.itemQty = 0;
                productInfo.isItemAddedInCart = false;
                itemAddUpdateOrRemoveFromCart(productInfo);
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Offline version of the quantity dialog. It works on ProductListModel entries and the model
     * cart list, through offlineItemAddUpdateOrRemoveFromCart.
     */
    public void offlineShowAddToCartAlertDialog(final int dialogAnimationId, final ProductListModel productInfo) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProductListActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_add_to_cart_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView tvPName = (TextView) dialogView.findViewById(R.id.tvPName);
        final AppCompatEditText etQty = (AppCompatEditText) dialogView.findViewById(R.id.etQty);
        TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvQty = (TextView) dialogView.findViewById(R.id.Txt_qty);
        TextView tvRemove = dialogView.findViewById(R.id.tvRemove);
        if (DisplyaWidth == 800) {
            tvPName.setTextSize(18);
            tvOK.setTextSize(18);
            tvCancel.setTextSize(18);
            tvQty.setTextSize(18);
            tvRemove.setTextSize(18);
            etQty.setTextSize(18);
            etQty.setTextSize(21);
        }
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().windowAnimations = dialogAnimationId;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.showSoftKeyword(etQty, mActivity);
            }
        }, 100);
        tvRemove.setVisibility(productInfo.isItemAddedInCart ? View.VISIBLE : View.GONE);
        tvPName.setText(productInfo.getProductName());
        etQty.setText(productInfo.itemQty == 0 ? "1" : productInfo.itemQty + "");
        etQty.setSelection(etQty.getText().length());

        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equalsIgnoreCase("0")) {
                    tvOK.setEnabled(false);
                    tvOK.setAlpha(0.5f);
                } else if (charSequence.length() == 0) {
                    tvOK.setEnabled(false);
                    tvOK.setAlpha(0.5f);
                } else {
                    tvOK.setEnabled(true);
                    tvOK.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String qty = etQty.getText().toString();
                try {
                    productInfo.itemQty = Integer.parseInt(qty.toString());
                    productInfo.isItemAddedInCart = true;
                    offlineItemAddUpdateOrRemoveFromCart(productInfo);
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productInfo.itemQty = 0;
                productInfo.isItemAddedInCart = false;
                offlineItemAddUpdateOrRemoveFromCart(productInfo);
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Applies one quantity change to the shared cart. A non-zero quantity replaces every cart
     * entry with the same ProductId, or appends the product if none matches; zero removes it. In
     * edit mode the change is mirrored into Constants.listOrderProductInfo, so checkout can just
     * close the screen. refreshMenu then recomputes the badge and total.
     */
    private void itemAddUpdateOrRemoveFromCart(ProductInfo productInfo) {
        if (productInfo.itemQty != 0) {
            boolean isExist = false;
            if (productEdit == 1) {
                for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                    if (Constants.listAddToCartProductInfo.get(i).ProductId == productInfo.ProductId) {
                        isExist = true;
                        Constants.listAddToCartProductInfo.set(i, productInfo);
                    }
                }
                if (!isExist) {
                    Constants.listAddToCartProductInfo.add(productInfo);
                }
                for (int i = 0; i < Constants.listOrderProductInfo.size(); i++) {
                    if (Constants.listOrderProductInfo.get(i).ProductId == productInfo.ProductId) {
                        isExist = true;
                        Constants.listOrderProductInfo.set(i, productInfo);
                    }
                }
                if (!isExist) {
                    Constants.listOrderProductInfo.add(productInfo);
                }
            } else {
                for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                    if (Constants.listAddToCartProductInfo.get(i).ProductId == productInfo.ProductId) {
                        isExist = true;
                        Constants.listAddToCartProductInfo.set(i, productInfo);
                    }
                }
                if (!isExist) {
                    Constants.listAddToCartProductInfo.add(productInfo);
                }
            }
        } else {
            // The cart removal uses List.remove(Object), so it depends on productInfo equalling
            // the stored entry; setProductInformation arranges for that by placing cart objects in
            // the list. The order list is instead scanned backwards by ProductId, so removing an
            // entry does not shift indexes still to be visited.
            Constants.listAddToCartProductInfo.remove(productInfo);
            if (productEdit == 1) {
                for (int i = Constants.listOrderProductInfo.size() - 1; i >= 0; i--) {
                    if (Constants.listOrderProductInfo.get(i).ProductId == productInfo.ProductId) {
                        Constants.listOrderProductInfo.remove(i);
                    }
                }
            }
        }
        refreshMenu();
    }

    /**
     * Offline version of the cart update. It matches Constants.listAddToCartProductModel entries
     * by getProductId, appends new products, and removes by object when the quantity is 0.
     */
    private void offlineItemAddUpdateOrRemoveFromCart(ProductListModel productInfo) {
        if (productInfo.itemQty != 0) {
            boolean isExist = false;
            for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                if (Constants.listAddToCartProductModel.get(i).getProductId() == productInfo.getProductId()) {
                    isExist = true;
                    Constants.listAddToCartProductModel.set(i, productInfo);
                }
            }
            if (!isExist) {
                Constants.listAddToCartProductModel.add(productInfo);
            }
        } else {
            Constants.listAddToCartProductModel.remove(productInfo);
        }
        refreshMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mMenu is stored first because refreshMenu and refreshCountDownTimer both look up items
        // in it. Calls to either before this point fail inside their catch blocks.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        try {

            refreshMenu();
            // A stored countdown value is parsed as a long and handed to the countdown display.
            // Text that is not a number throws NumberFormatException, which the catch below logs.
            if (!PreferenceManager.getCountDown().equals("0") || Utils.isNotEmpty(PreferenceManager.getCountDown())) {
                long originalDuration = Long.parseLong(PreferenceManager.getCountDown());
                refreshCountDownTimer(originalDuration);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The countdown item is hidden in E_Cataloguing mode. Outside that mode, its visibility
        // follows the stored countdown value.
        MenuItem menuItem = menu.findItem(R.id.menuTimeCountDown);
        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getCountDown().equals("0") && !Utils.isNotEmpty(PreferenceManager.getCountDown())) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
            }
        } else {
            menuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Pushes the duration into the countdown menu item through TimeCounterAllActivity, in grey,
     * passing 0 or originalDuration depending on the stored value. It does nothing in
     * E_Cataloguing mode and needs mMenu from onCreateOptionsMenu.
     */
    public void refreshCountDownTimer(long originalDuration) {
        try {
            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                if (PreferenceManager.getCountDown().equals("0") && !Utils.isNotEmpty(PreferenceManager.getCountDown())) {
                    TimeCounterAllActivity.update(ProductListActivity.this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);
                } else {
                    TimeCounterAllActivity.update(ProductListActivity.this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, originalDuration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart item repeats the checkout button's logic. The filter item opens the filter dialog
     * through the one-argument showAddToCartAlertDialog overload, not the quantity dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_to_cart) {
            try {
                if (Utils.isNetworkAvailable(this)) {
                    if (productEdit == 1) {
                        this.finish();
                        ProductCategoryGet.mActivity.finish();
                    } else if (Constants.listAddToCartProductInfo.size() > 0) {
                        Constants.StockistName.clear();
                        Constants.StockistId.clear();
                        Constants.SelectedListSchemeInfo.clear();
                        Constants.SelectedListSchemeModel.clear();

                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                        intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                        if (isUpdate) {
                            intent.putExtra("firstname", firstname);
                            intent.putExtra("lastname", lastname);
                            intent.putExtra("buinessname", buinessname);
                            intent.putExtra("busineespartnerid", busineespartnerid);
                            intent.putExtra("isUpdate", true);
                        }
                        startActivityForResult(intent, 3);
                        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))
                            ProductListActivity.this.finish();
                    } else {
                        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog1.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Cart Is Empty" + " " + "(0)" + " " + "item in cart!");
                        alertDialog1.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog1.dismiss();
                            }
                        });
                    }
                } else {
                    if (Constants.listAddToCartProductModel.size() > 0) {
                        Constants.StockistName.clear();
                        Constants.StockistId.clear();
                        Constants.SelectedListSchemeInfo.clear();
                        Constants.SelectedListSchemeModel.clear();

                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("tourPlanDetailId", tourPlanDetailId);
                        intent.putExtra("BusineesPartnerId", BusineesPartnerId);
                        if (isUpdate) {
                            intent.putExtra("firstname", firstname);
                            intent.putExtra("lastname", lastname);
                            intent.putExtra("buinessname", buinessname);
                            intent.putExtra("busineespartnerid", busineespartnerid);
                            intent.putExtra("isUpdate", true);
                        }
                        startActivityForResult(intent, 3);
                        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))
                            ProductListActivity.this.finish();
                    } else {
                        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog1.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Cart Is Empty" + " " + "(0)" + " " + "item in cart!");
                        alertDialog1.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog1.dismiss();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.menu_filter) {
            try {
                showAddToCartAlertDialog(R.style.DialogTheme);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Recomputes the cart count and total from the shared cart list for the current connectivity,
     * stores the total in Constants.CAL_TOTAL_PRICE, and redraws the cart menu badge with both.
     * The total is reset to 0 first, so repeated calls do not add up.
     */
    public void refreshMenu() {
        try {
            if (Utils.isNetworkAvailable(this)) {
                String countStr = "";
                // An empty cart leaves countStr empty, which selects the black badge with no
                // count. Any items give the grey badge with their count.
                if (Constants.listAddToCartProductInfo.size() > 0) {
                    countStr = "" + Constants.listAddToCartProductInfo.size();
                }
                Constants.CAL_TOTAL_PRICE = 0.0;

                if (Constants.listAddToCartProductInfo.size() > 0) {
                    for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                        // Each line is priced at NetPrice when that is positive, otherwise at PTR.
                        // Example: a line with NetPrice 0, PTR 45.5 and quantity 4 adds 182.0, and
                        // a line with NetPrice 120 and quantity 2 adds 240, for a total of 422.0.
                        double Price = Constants.listAddToCartProductInfo.get(i).NetPrice > 0 ? Constants.listAddToCartProductInfo.get(i).NetPrice : Constants.listAddToCartProductInfo.get(i).PTR;
                        Constants.CAL_TOTAL_PRICE += Price * Constants.listAddToCartProductInfo.get(i).itemQty;
                    }
                }
                // The pattern "0.0#" keeps one or two decimals after the rupee sign and a space,
                // so 422 shows as "₹ 422.0" and 99.99 as "₹ 99.99".
                DecimalFormat format = new DecimalFormat("0.0#");
                String strTotalprice = "" + "\u20b9"+" "+ format.format(Constants.CAL_TOTAL_PRICE);
                if (Utils.isNotEmpty(countStr)) {
                    com.ralrotor.salesapps.AllComman.BadgeCounter.update(ProductListActivity.this, mMenu.findItem(R.id.action_add_to_cart),
                            R.drawable.menu_add_to_cart,
                            com.ralrotor.salesapps.AllComman.BadgeCounter.BadgeColor.GREY,
                            strTotalprice,
                            countStr);
                } else {
                    com.ralrotor.salesapps.AllComman.BadgeCounter.update(ProductListActivity.this, mMenu.findItem(R.id.action_add_to_cart),
                            R.drawable.menu_add_to_cart,
                            com.ralrotor.salesapps.AllComman.BadgeCounter.BadgeColor.BLACK,
                            strTotalprice,
                            countStr);
                }

                // A total from 800 to 1000 inclusive sends request 29 for a scheme message. This
                // happens on every refresh while the total stays in that range, for example after
                // each quantity change.
                if (Constants.CAL_TOTAL_PRICE >= 800 && Constants.CAL_TOTAL_PRICE <= 1000) {
                    apiManager.GetProbabilityOfScheme(29, "" + Constants.CAL_TOTAL_PRICE);
                }

            } else {
                String countStr = "";
                if (Constants.listAddToCartProductModel.size() > 0) {
                    countStr = "" + Constants.listAddToCartProductModel.size();
                }
                // Offline lines are priced by getPTR() alone, with no net-price alternative.
                Constants.CAL_TOTAL_PRICE = 0.0;

                if (Constants.listAddToCartProductModel.size() > 0) {
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        Constants.CAL_TOTAL_PRICE += Constants.listAddToCartProductModel.get(i).getPTR() * Constants.listAddToCartProductModel.get(i).itemQty;
                    }
                }
                DecimalFormat format = new DecimalFormat("0.0#");
                String strTotalprice = "" + "\u20b9"+" "+ format.format(Constants.CAL_TOTAL_PRICE);
                if (Utils.isNotEmpty(countStr)) {
                    com.ralrotor.salesapps.AllComman.BadgeCounter.update(ProductListActivity.this, mMenu.findItem(R.id.action_add_to_cart),
                            R.drawable.menu_add_to_cart,
                            com.ralrotor.salesapps.AllComman.BadgeCounter.BadgeColor.GREY,
                            strTotalprice,
                            countStr);
                } else {
                    com.ralrotor.salesapps.AllComman.BadgeCounter.update(ProductListActivity.this, mMenu.findItem(R.id.action_add_to_cart),
                            R.drawable.menu_add_to_cart,
                            com.ralrotor.salesapps.AllComman.BadgeCounter.BadgeColor.BLACK,
                            strTotalprice,
                            countStr);
                }

                // Offline only: the plain progress dialog created in FindViewControls is dismissed
                // here.
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 3 is the order confirmation. RESULT_OK from it is passed up to this screen's caller,
     * and this screen closes. Result code 1 with request 1 or 3 resyncs the list with the cart:
     * matching products are replaced by their cart objects, and any product no longer in the cart
     * is reset. refreshMenu runs at the end in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (resultCode == 1 && requestCode == 1) {
            if (Utils.isNetworkAvailable(this)) {
                // The online resync walks the productResp field, which holds the list from the
                // intent, and then hands the whole list to the adapter again.
                for (int i = 0; i < productResp.listProductInfo.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < Constants.listAddToCartProductInfo.size(); j++) {
                        if (Constants.listAddToCartProductInfo.get(j).ProductId == productResp.listProductInfo.get(i).ProductId) {
                            isExist = true;
                            productResp.listProductInfo.set(i, Constants.listAddToCartProductInfo.get(j));
                            break;
                        }
                    }
                    // A product taken out of the cart meanwhile gets quantity 0 and its in-cart
                    // flag cleared, so its row no longer shows an amount.
                    if (!isExist) {
                        productResp.listProductInfo.get(i).itemQty = 0;
                        productResp.listProductInfo.get(i).isItemAddedInCart = false;
                    }
                }
                adapter.addAll((ArrayList) productResp.listProductInfo);
            } else {
                for (int i = 0; i < offlineProductListInfos.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < Constants.listAddToCartProductModel.size(); j++) {
                        if (Constants.listAddToCartProductModel.get(j).getProductId() == offlineProductListInfos.get(i).getProductId()) {
                            isExist = true;
                            offlineProductListInfos.set(i, Constants.listAddToCartProductModel.get(j));
                            break;
                        }
                    }
                    if (!isExist) {
                        offlineProductListInfos.get(i).itemQty = 0;
                        offlineProductListInfos.get(i).isItemAddedInCart = false;
                    }
                }
                offlineProductListAdapter.addAll(offlineProductListInfos);
            }
            refreshMenu();
        } else if (resultCode == 1 && requestCode == 3) {
            if (Utils.isNetworkAvailable(this)) {
                for (int i = 0; i < productResp.listProductInfo.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < Constants.listAddToCartProductInfo.size(); j++) {
                        if (Constants.listAddToCartProductInfo.get(j).ProductId == productResp.listProductInfo.get(i).ProductId) {
                            isExist = true;
                            productResp.listProductInfo.set(i, Constants.listAddToCartProductInfo.get(j));
                            break;
                        }
                    }
                    if (!isExist) {
                        productResp.listProductInfo.get(i).itemQty = 0;
                        productResp.listProductInfo.get(i).isItemAddedInCart = false;
                    }
                }
                adapter.addAll((ArrayList) productResp.listProductInfo);
            } else {
                for (int i = 0; i < offlineProductListInfos.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < Constants.listAddToCartProductModel.size(); j++) {
                        if (Constants.listAddToCartProductModel.get(j).getProductId() == offlineProductListInfos.get(i).getProductId()) {
                            isExist = true;
                            offlineProductListInfos.set(i, Constants.listAddToCartProductModel.get(j));
                            break;
                        }
                    }
                    if (!isExist) {
                        offlineProductListInfos.get(i).itemQty = 0;
                        offlineProductListInfos.get(i).isItemAddedInCart = false;
                    }
                }
                offlineProductListAdapter.addAll(offlineProductListInfos);
            }
            refreshMenu();
        }
        refreshMenu();
    }

    /**
     * Opens the filter dialog, with category, sub-category and brand pickers and a free-text
     * product search. The pickers fill the selected* fields, and Search sends request 27 with
     * them, where any empty id goes out as "0". Reset empties both the fields and the choices.
     */
    public void showAddToCartAlertDialog(final int dialogAnimationId) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ProductListActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.view_filter_for_product, null);
            dialogBuilder.setView(dialogView);

            TextView tvPName = dialogView.findViewById(R.id.tvPName);
            ImageView imgDailogClose = dialogView.findViewById(R.id.Img_DailogClose);
            AppCompatTextView Txt_Cat = dialogView.findViewById(R.id.Txt_Cat);
            AppCompatTextView Txt_sCat = dialogView.findViewById(R.id.Txt_sCat);
            AppCompatTextView Txt_Brand = dialogView.findViewById(R.id.Txt_Brand);
            final AppCompatEditText etCategory = dialogView.findViewById(R.id.etCategory);
            final AppCompatEditText etSubCategory = dialogView.findViewById(R.id.etSubCategory);
            final AppCompatEditText etBrand = dialogView.findViewById(R.id.etBrand);
            TextView tvSearch = dialogView.findViewById(R.id.tvSearch);
            TextView tvReset = dialogView.findViewById(R.id.tvReset);
            // Kept in a field because this activity's own onTextChanged and onItemClick read and
            // write it after the dialog is built.
            etSearchAllProducts = dialogView.findViewById(R.id.etSearchAllProducts);


            LL_AllProductList = dialogView.findViewById(R.id.LL_AllProductList);
            // The suggestion list picks its adapter by connectivity and starts hidden. Typing in
            // the search field shows and filters it through this activity's onTextChanged.
            if (Utils.isNetworkAvailable(this)) {
                LL_AllProductList.setAdapter(productAutoFilter);
            } else {
                LL_AllProductList.setAdapter(offlineProductAutoFilter);
            }

            LL_AllProductList.setVisibility(View.GONE);

            if (DisplyaWidth == 800) {
                tvPName.setTextSize(20);
                Txt_Cat.setTextSize(20);
                Txt_sCat.setTextSize(20);
                tvSearch.setTextSize(20);
                Txt_Brand.setTextSize(20);
                tvReset.setTextSize(20);
                etCategory.setTextSize(23);
                etSubCategory.setTextSize(23);
                etBrand.setTextSize(23);
                etSearchAllProducts.setTextSize(23);
            }

            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().windowAnimations = dialogAnimationId;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);

            // The activity itself handles typing and suggestion picks, in onTextChanged and
            // onItemClick below.
            etSearchAllProducts.addTextChangedListener(this);
            LL_AllProductList.setOnItemClickListener(this);

            imgDailogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Online, each picker opens only when its reply has been parsed and is non-empty.
            // Offline it always opens, using the offline adapter.
            etBrand.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Utils.isNetworkAvailable(mActivity)) {
                            if (brandResp != null && brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                                showListViewDialog(R.style.DialogTheme, "Select Brand", etBrand, 3);
                            }
                        } else {
                            showListViewDialog(R.style.DialogTheme, "Select Brand", etBrand, 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Picking a category makes the sub-category and brand choices stale, so their text and
            // ids are cleared as the picker opens. The same happens for the brand when the
            // sub-category picker opens.
            etCategory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Utils.isNetworkAvailable(mActivity)) {
                            if (categoryResp != null && categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                                showListViewDialog(R.style.DialogTheme, "Select Category", etCategory, 1);
                                etBrand.setText("");
                                etSubCategory.setText("");
                                selectedSubCategoryID = "";
                                selectedBrandID = "";

                            }
                        } else {
                            showListViewDialog(R.style.DialogTheme, "Select Category", etCategory, 1);
                            etBrand.setText("");
                            etSubCategory.setText("");
                            selectedSubCategoryID = "";
                            selectedBrandID = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            etSubCategory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Utils.isNetworkAvailable(mActivity)) {
                            if (subCategoryResp != null && subCategoryResp.listSubCategoryInfo != null && subCategoryResp.listSubCategoryInfo.size() > 0) {
                                showListViewDialog(R.style.DialogTheme, "Select Sub Category", etSubCategory, 2);
                                etBrand.setText("");
                                selectedBrandID = "";
                            }
                        } else {
                            showListViewDialog(R.style.DialogTheme, "Select Sub Category", etSubCategory, 2);
                            etBrand.setText("");
                            selectedBrandID = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Order of checks: any search text wins and is sent with whatever ids are
                        // chosen. Without text, a category is required. With a category, the
                        // request goes out with "0" as the text. Offline, the dialog just closes.
                        String strCategory = etCategory.getText().toString().trim();
                        String AllProducts = etSearchAllProducts.getText().toString().trim();

                        if (Utils.isNotEmpty(AllProducts)) {
                            if (Utils.isNetworkAvailable(mActivity)) {
                                // Example: category 12 chosen, no sub-category or brand, text
                                // "abc" and no partner id sends request 27 with "12", "0", "0",
                                // "abc" and "0".
                                apiManager.GetProductByCategorySubcategoryAndBrand(27,
                                        Utils.isNotEmpty(selectedCategoryID) ? selectedCategoryID : "0",
                                        Utils.isNotEmpty(selectedSubCategoryID) ? selectedSubCategoryID : "0",
                                        Utils.isNotEmpty(selectedBrandID) ? selectedBrandID : "0",
                                        AllProducts,
                                        Utils.isNotEmpty(BusineesPartnerId) ? BusineesPartnerId : "0"
                                );
                            }
                            alertDialog.dismiss();

                        } else if (Utils.isEmpty(strCategory)) {
                            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog1.show();
                            alertDialog1.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            Txt_Message.setText("Select Product Category");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                }
                            });
                        } else {
                            if (Utils.isNetworkAvailable(mActivity)) {
                                apiManager.GetProductByCategorySubcategoryAndBrand(27,
                                        Utils.isNotEmpty(selectedCategoryID) ? selectedCategoryID : "0",
                                        Utils.isNotEmpty(selectedSubCategoryID) ? selectedSubCategoryID : "0",
                                        Utils.isNotEmpty(selectedBrandID) ? selectedBrandID : "0",
                                        "0",
                                        Utils.isNotEmpty(BusineesPartnerId) ? BusineesPartnerId : "0"
                                );
                            }
                            alertDialog.dismiss();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset clears the fields and the selected ids.
                    selectedCategoryID = "";
                    selectedCategoryName = "";
                    selectedCategoryPos = -1;
                    resetSubCategoryData();
                    resetBrandCategoryData();
                    etCategory.setText("");
                    etSubCategory.setText("");
                    etBrand.setText("");
                    etSearchAllProducts.setText("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable single-choice list: type 1 lists categories, type 2 sub-categories and
     * type 3 brands, from the online or offline adapter depending on connectivity. A pick writes
     * the name into the given field. Online, it also stores the id, name and position and requests
     * the next level down.
     */
    private void showListViewDialog(final int dialogAnimationId, String title, final AppCompatEditText appCompatEditText, final int type) {
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().getAttributes().windowAnimations = dialogAnimationId;
        alertDialog.setCanceledOnTouchOutside(false);
        final EditText etSearch = dialogView.findViewById(R.id.etSearch);
        ListView listView = dialogView.findViewById(R.id.listView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (Utils.isNetworkAvailable(this)) {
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
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                if (Utils.isNetworkAvailable(mActivity)) {
                    if (type == 1) {
                        // Each filter call is given the complete list from the parsed reply, not
                        // the adapter's current content.
                        adptCategory.filter(cs.toString(), (ArrayList) categoryResp.listCategoryInfo);
                    } else if (type == 2) {
                        adptSubCategory.filter(cs.toString(), subCategoryResp.listSubCategoryInfo);
                    } else if (type == 3) {
                        adptBrand.filter(cs.toString(), (ArrayList) brandResp.listBrandInfo);
                    }
                } else {
                    if (type == 1) {
                        offlineCategoryAdapter.filter(cs.toString(), arrayGetProductCategory);
                    } else if (type == 2) {
                        offlineSubCategoryAdapter.filter(cs.toString(), arrayGetProductSubCategory);
                    } else if (type == 3) {
                        offlineBrandAdapter.filter(cs.toString(), arrygetProductBrand);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (Utils.isNetworkAvailable(mActivity)) {
                    if (type == 1) {
                        // A new category clears the sub-category and brand choices only when a
                        // sub-category had been picked, marked by a position other than -1.
                        if (selectedSubCategoryPos != -1) {
                            resetSubCategoryData();
                            resetBrandCategoryData();
                        }
                        selectedCategoryPos = position;
                        selectedCategoryID = adptCategory.getItem(position).CategoryId;
                        selectedCategoryName = adptCategory.getItem(position).CategoryName;
                        setSelectedItem(appCompatEditText, selectedCategoryName);
                        // Picking a category starts request 25, whose reply fills adptSubCategory
                        // for the next picker.
                        apiManager.GetSubCategoryList(25, selectedCategoryID);
                    } else if (type == 2) {
                        if (selectedBrandPos != -1) {
                            resetBrandCategoryData();
                        }
                        selectedSubCategoryPos = position;
                        selectedSubCategoryID = adptSubCategory.getItem(position).SubCategoryId;
                        selectedSubCategoryName = adptSubCategory.getItem(position).subCategoryName;
                        setSelectedItem(appCompatEditText, selectedSubCategoryName);
                        // Brands are requested for the pair of category and sub-category ids.
                        apiManager.GetBrandList(26, selectedCategoryID, selectedSubCategoryID);
                    } else if (type == 3) {
                        selectedBrandPos = position;
                        selectedBrandID = adptBrand.getItem(position).ProductBrandId;
                        selectedBrandName = adptBrand.getItem(position).BrandName;
                        setSelectedItem(appCompatEditText, selectedBrandName);
                    }

                }
                // Offline, a pick only closes the dialog and stores no id. Clearing etSearch
                // afterwards fires the search watcher once more, with empty text.
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });
    }


    /**
     * Appending "" turns a null value into the text "null" instead of throwing.
     */
    private void setSelectedItem(EditText textView, String value) {
        textView.setText(value + "");
    }

    /**
     * Clears the sub-category choice. The position -1 tells the pick handlers that nothing is
     * selected.
     */
    private void resetSubCategoryData() {
        selectedSubCategoryID = "";
        selectedSubCategoryName = "";
        selectedSubCategoryPos = -1;
    }

    private void resetBrandCategoryData() {
        selectedBrandID = "";
        selectedBrandName = "";
        selectedBrandPos = -1;
    }

    /**
     * Decides by productModel.IsWishList: true sends request 178 to save the product to the wish
     * list, and false sends request 179 to delete it. The list is redrawn first, from the flag
     * already set on productModel.
     */
    public void SaveProductWishList(ProductInfo productModel, boolean isWishList, ImageView imageView) {
        try {
            adapter.notifyDataSetChanged();
            if (productModel.IsWishList) {
                apiManager.SaveProductWishList(178, String.valueOf(productModel.ProductId), tourPlanDetailId, BusineesPartnerId);
            } else {
                apiManager.DeleteProductWishList(179, String.valueOf(productModel.ProductId), BusineesPartnerId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles reply 181. The list is cleared and, on success, filled with the partner's
     * wish-listed products. On failure the shared dialog shows StatusMsg.
     */
    private void ProductWishListGetByBusinessPartnerIdResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Visit_Detail_Product_Wishlist_Get_By_BusinessPartnerIdResult");
            adapter.clearAll();
            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            ProductResp productResp = gson.fromJson(jsonArray.get(0).toString(), ProductResp.class);
            if (productResp != null && productResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productResp.listProductInfo != null && productResp.listProductInfo.size() > 0) {
                    adapter.addAll((ArrayList) productResp.listProductInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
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
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();

                        } else {
                            alertDialog1.dismiss();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Suggestion filter for the product search field. Online it needs productAutoFilterResp from
     * reply 11; until that reply has been parsed, the access throws and the catch swallows it.
     * Empty text hides the list, and any other text shows it filtered.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        try {

            if (Utils.isNetworkAvailable(ProductListActivity.this)) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    if (Utils.isEmpty(String.valueOf(s))) {
                        LL_AllProductList.setVisibility(View.GONE);
                    } else {
                        LL_AllProductList.setVisibility(View.VISIBLE);
                        productAutoFilter.filter(s.toString(), (ArrayList) productAutoFilterResp.listProductAutoFilterInfo);
                    }
                }
            } else {
                // Offline, the suggestions come from arrygetProductAutoFilter and stay hidden
                // while that list is null or empty.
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

    /**
     * Copies the chosen suggestion into the search field. setText fires onTextChanged, which makes
     * the list visible again, so hiding it has to come after setText.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (Utils.isNetworkAvailable(ProductListActivity.this)) {
                selectAllProductFilter = position;
                selectedAllProductFilterName = productAutoFilter.getItem(position).SearchField;
                etSearchAllProducts.setText(selectedAllProductFilterName + "");
                LL_AllProductList.setVisibility(View.GONE);
            } else {
                selectAllProductFilter = position;
                selectedAllProductFilterName = offlineProductAutoFilter.getItem(position).SearchField;
                etSearchAllProducts.setText(selectedAllProductFilterName + "");
                LL_AllProductList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends each ApiManager reply to the handler for its request id. Failures go to the same
     * handlers and are parsed the same way; a body that is not the expected JSON throws inside the
     * handler and is only logged. Unlisted ids, and onApiFinish, do nothing.
     */
    public class AllProductListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int status, String result) {
            if (apiId == 29) {
                GetProbabilityOfSchemeResponseHandle(result);
            } else if (apiId == 24) {
                GetCategoryListResponseHandle(result);
            } else if (apiId == 25) {
                GetSubCategoryResponseHandle(result);
            } else if (apiId == 26) {
                GetBrandListResponseHandle(result);
            } else if (apiId == 27) {
                GetProductListResponseHandle(result);
            } else if (apiId == 177) {
                SaveProductShowCaseResponseHandle(result);
            } else if (apiId == 178) {
                SaveProductWishListResponseHandle(result);
            } else if (apiId == 179) {
                DeleteProductWishListResponseHandle(result);
            } else if (apiId == 181) {
                ProductWishListGetByBusinessPartnerIdResponseHandle(result);
            } else if (apiId == 11) {
                GetAllProductAutoFilterResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int apiId, int status, String result) {
            if (apiId == 29) {
                GetProbabilityOfSchemeResponseHandle(result);
            } else if (apiId == 24) {
                GetCategoryListResponseHandle(result);
            } else if (apiId == 25) {
                GetSubCategoryResponseHandle(result);
            } else if (apiId == 26) {
                GetBrandListResponseHandle(result);
            } else if (apiId == 27) {
                GetProductListResponseHandle(result);
            } else if (apiId == 177) {
                SaveProductShowCaseResponseHandle(result);
            } else if (apiId == 178) {
                SaveProductWishListResponseHandle(result);
            } else if (apiId == 179) {
                DeleteProductWishListResponseHandle(result);
            } else if (apiId == 181) {
                ProductWishListGetByBusinessPartnerIdResponseHandle(result);
            } else if (apiId == 11) {
                GetAllProductAutoFilterResponseHandle(result);
            }
        }

        @Override
        public void onApiFinish(int apiId, int status, String result) {

        }
    }


    /**
     * Handles reply 11. It stores productAutoFilterResp and loads productAutoFilter with the
     * suggestions. On failure it shows StatusMsg in the shared dialog and also hides the
     * suggestion list.
     */
    private void GetAllProductAutoFilterResponseHandle(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseMessage = jsonObject.getString("Product_Category_SubCategory_Brand_FilterResult");

            JSONArray jsonArray = new JSONArray(responseMessage);
            Gson gson = new Gson();
            productAutoFilterResp = gson.fromJson(jsonArray.get(0).toString(), ProductAutoFilterResp.class);
            if (productAutoFilterResp != null && productAutoFilterResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    productAutoFilter.addAll((ArrayList) productAutoFilterResp.listProductAutoFilterInfo);
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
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
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(mActivity, UserLogin.class));
                            alertDialog1.dismiss();
                            finish();
                        } else {
                            alertDialog1.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
