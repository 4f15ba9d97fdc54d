/*
 * Shows a manager's order history for one month, lets the user change manager, retailer and month
 * through a filter dialog, and opens dialogs to claim an invoice with one image, add up to four
 * more invoice images, or move an order to an earlier date. onCreate builds a shared status
 * dialog, creates the ApiManager with an AllSchemeListes listener, binds views in FindControls
 * (which asks for the manager list) and then requests the current month's history. Replies come
 * back through AllSchemeListes, which picks a handler by request id; handlers fill adapters, parse
 * into fields and reuse the shared dialog for errors and success. Selection fields such as
 * busineespartnerid, Months and Years are shared by the filter dialog and by every reload path,
 * and static fields let the static helpers and other classes reach this screen.
 */
package com.ralrotor.salesapps.Activities.OrderHistory_ByRm;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmBmRetailerAllListAdapter;
import com.ralrotor.salesapps.Adapter.ZMBpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.ClaimMoreImageInfo;
import com.ralrotor.salesapps.Respo.OrderHistorResp;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;
import com.ralrotor.salesapps.Respo.Rm_BmRetailerAllListResp;
import com.ralrotor.salesapps.taptargetview.TapTarget;
import com.ralrotor.salesapps.taptargetview.TapTargetView;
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
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rm_Order_Status extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Static so the static showOrderBackDateDialog can send its request. It is created once in
     * onCreate with a single AllSchemeListes listener, so every request this screen sends is
     * answered through that listener's dispatch by request id.
     */
    public static ApiManager apiManager;
    /**
     * Set at the start of FindControls. The static permission checks, the more-image dialog and
     * the back-date dialog all build on it, so it is null until FindControls has run.
     */
    public static Activity mActivity;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    TextView Txt_Ok;
    /**
     * Upload spinners, one per image slot: slot 1 lives in the claim dialog and slots 2 to 5 in
     * the more-image dialog. They are rebound each time their dialog is built and hidden once a
     * chosen image has been accepted or rejected.
     */
    public static ProgressBar pgAadharUpload, pgAadharUpload2, pgAadharUpload3, pgAadharUpload4, pgAadharUpload5;
    /**
     * Each flag is set to true when the chooser callback handles its slot, whether or not a path
     * came back; this file sets them and does not reset them.
     */
    public static boolean isActivityResultOver = false, isActivityResultOver2 = false, isActivityResultOver3 = false, isActivityResultOver4 = false, isActivityResultOver5 = false;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ListView Oreder_Status;
    LinearLayout Rl_RetailerSearch, LL_Stockist;
    RelativeLayout Rl_SearchBusinessPartnerList;
    TextView empty, Txt_GrandTotalOfOrder;
    TextView toolbar_title;
    RecyclerView lvOreder;
    TextView Txt_AddNewOrder;
    FloatingActionButton Flt_AddNewProduct;
    TextView txt_setContent;
    ImageView menu_filter;
    Toolbar toolbar;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressHUD progressHUD;
    /**
     * Screen size in pixels read once in FindControls. Text sizes throughout branch on the width:
     * at most 500, exactly 800, or anything else; for example a width of 720 takes the last
     * branch.
     */
    public static int DisplyaWidth, DisplyaHeight;
    Display display;
    /**
     * The last parsed history reply. It is kept so the search box can filter against the full list
     * from the server rather than the rows the adapter is currently showing.
     */
    OrderHistorResp orederResp;
    Rm_OrderHistoryAdapter adapter;
    BpPendingAdapter partneradapt;
    RmBmRetailerAllListAdapter rm_bmRetailerAllListAdapter;
    Rm_BmRetailerAllListResp rm_bmRetailerAllListResp;
    /**
     * Parsed reply for request 160. It feeds the type-3 list dialog and its search filter, and the
     * BM field's click handler checks it for rows before opening that dialog.
     */
    BpPendingResp busiPartnerResp2;
    AppCompatEditText Search_Stockist;
    /**
     * Current filter choices. busineespartnerid is the chosen manager's employee id and is sent as
     * the partner id on history reloads; buinessname is that manager's label and must be non-empty
     * before a picked month triggers a reload; rmbmretailerid and rmretailername hold the chosen
     * retailer. An empty string means nothing is chosen.
     */
    String busineespartnerid = "", rmbmretailerid = "", buinessname = "", rmretailername = "", Lrmretailername = "", rmCoderetailername = "";
    /**
     * Positions picked in the manager and retailer list dialogs; -1 means nothing has been picked.
     */
    int selectedbusineespartner = -1, selectedrmretailerlist = -1;
    private ChoosePhotoHelper choosePhotoHelper;
    ImageView ivLogout, ivFeedback, ivChangePassword, ivRefresh;
    AlertDialog alertDialog1;
    public static SquareImageView Sq_PhotoProfile, Sq_PhotoProfile2, Sq_PhotoProfile3, Sq_PhotoProfile4, Sq_PhotoProfile5;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    /**
     * SelectMonth is the 1-based month from the picker. Months and Years are the strings sent with
     * each history request; they start as the current month in onCreate, are reset to it whenever
     * the filter dialog opens, and change when a month is picked.
     */
    int SelectMonth = 1;
    String Months = "", Years = "";
    /**
     * Compressed copies of the chosen images, one per slot; the Base64 strings are built from
     * these files, not from the picked originals.
     */
    public static File FILE, FILE2, FILE3, FILE4, FILE5;
    ZMBpPendingAdapter zmBpPendingAdapter;
    RMPendingAdapter rmPendingAdapter;
    /**
     * Selection from the type-3 list dialog. When the login designation equals Utils.zmDesignation
     * or Utils.nsmDesignation, selectedBpPendingIDzm and selectedBpPendingNamezm are used instead
     * of busineespartnerid and buinessname for new orders and for reloads after a claim.
     */
    String selectedBpPendingIDBm = "";
    int selectedBpPendingPosBm = -1;
    String selectedBpPendingNameBm = "";
    String selectedBpPendingIDzm = "";
    int selectedBpPendingPoszm = -1;
    String selectedBpPendingNamezm = "";
    /**
     * Set to "RM" only when the login designation equals Utils.nsmDesignation.
     */
    String entityType = "";
    AllBusinessManagerListInfo allBusinessManagerListInfo;
    /**
     * Base64 text of each slot's accepted image. An empty string means the slot has no new image;
     * slot 1 must be non-empty before a claim can be submitted, and slots 2 to 5 are posted only
     * when non-empty.
     */
    public static String base64ImageStr = "", base64ImageStr2 = "", base64ImageStr3 = "", base64ImageStr4 = "", base64ImageStr5 = "";
    /**
     * Which slot the next chooser result belongs to. It is set right after the chooser opens, and
     * each onChoose callback checks it to decide which FILE, Base64 string and preview to fill.
     */
    public static int imageCount;
    /**
     * Static and rebound by both the claim dialog and the more-image dialog, so it points at the
     * error text of whichever of the two was built last.
     */
    public static TextView tvErrInvoiceImage;
    ClaimMoreImageInfo claimMoreImageInfo;
    /**
     * Server file names of existing invoice images from request 203, by position. A non-empty name
     * marks its slot as already filled, so tapping that slot opens a viewer instead of the
     * chooser.
     */
    String imageName = "", imageName2 = "", imageName3 = "", imageName4 = "", imageName5 = "";


    /**
     * The statements run in a fixed order: the shared dialog and its views come first, then the
     * history adapter, then the ApiManager and its listener, and only then FindControls, which
     * needs both the adapter and the ApiManager. Any exception is printed and the rest of the
     * setup is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.rm_oreder_history);
            // Builds the one shared status dialog. Its message text, icon, OK button and spinner
            // are looked up once here and are reused by every error and success handler, each of
            // which sets its own OK click listener.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.progressdialog, null);
            // This progress overlay is dismissed in GetAllTypeBusinessManagerResponseHandle, which
            // handles the reply to the request sent at the end of FindControls.
            progressHUD = ProgressHUD.show(this, "", true, false, null);
            AlertDialogBuilder.setView(promptsView);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Flt_AddNewProduct = findViewById(R.id.Flt_AddNewProduct);
            Pro_Progress = promptsView.findViewById(R.id.Pro_Progress);
            Txt_Message = promptsView.findViewById(R.id.Txt_Message);
            txt_setContent = promptsView.findViewById(R.id.txt_setContent);
            Txt_Ok = promptsView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = promptsView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = promptsView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = promptsView.findViewById(R.id.Rl_AddMore);
            // The adapter must exist before FindControls, which attaches it to the RecyclerView in
            // setProductInformation.
            adapter = new Rm_OrderHistoryAdapter(Rm_Order_Status.this);
            rm_bmRetailerAllListAdapter = new RmBmRetailerAllListAdapter(this);
            apiManager = new ApiManager(this);
            apiManager.setListener(new AllSchemeListes());
            // Binds the views, builds the list adapters and sends request 236 for the manager
            // list, which is why apiManager is created above.
            FindControls();
            // The text button is hidden; if shown, its click closes this screen before opening the
            // product category screen.
            Txt_AddNewOrder.setVisibility(View.GONE);
            Txt_AddNewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    startActivity(new Intent(Rm_Order_Status.this, ProductCategoryGet.class));
                }
            });
            Flt_AddNewProduct.setOnClickListener(this);
            // Calendar.MONTH is zero-based, so 1 is added; in March it returns 2 and Months
            // becomes "3". Years is the four-digit year.
            Calendar calendar = Calendar.getInstance();
            Months = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            Years = new SimpleDateFormat("yyyy").format(calendar.getTime());
            // The first load passes "0" as the retailer id and the logged-in employee id as the
            // partner id, for the current month.
            GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
            menu_filter = findViewById(R.id.menu_filter);
            ivLogout = findViewById(R.id.ivLogout);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            ivRefresh = findViewById(R.id.ivRefresh);
            menu_filter.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
            ivRefresh.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches clicks from the add button, the filter icon and the toolbar icons by view id. Any
     * exception is printed and the click does nothing further.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        try {
            switch (v.getId()) {
                case R.id.Flt_AddNewProduct:
                    PreferenceManager.putE_Catlog("E_Cataloguing");
                    i = new Intent(this, ProductCategoryGet.class);
                    // Users whose designation equals Utils.zmDesignation or Utils.nsmDesignation
                    // send the manager picked in the type-3 dialog; everyone else sends
                    // busineespartnerid and buinessname, which are empty strings if no manager has
                    // been picked.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                            PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        i.putExtra("buinessname", selectedBpPendingNamezm);
                        i.putExtra("busineespartnerid", selectedBpPendingIDzm);
                    } else {
                        i.putExtra("buinessname", buinessname);
                        i.putExtra("busineespartnerid", busineespartnerid);
                    }

                    i.putExtra("isUpdate", true);
                    // Request code 1 is not handled in onActivityResult, so coming back from the
                    // product screen does not reload the history; only code 2 does.
                    startActivityForResult(i, 1);
                    break;
                case R.id.menu_filter:
                    showAddToFilterAlertDialog(R.style.DialogTheme);
                    break;
                case R.id.ivFeedback:
                    startActivityForResult(new Intent(this, ApplicationFeedbackForm.class), 1);
                    break;
                case R.id.ivChangePassword:
                    startActivityForResult(new Intent(this, ChangePassword.class), 1);
                    break;
                // Preferences are cleared before the login screen starts, and this screen is
                // finished so back does not return to it.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(this, UserLogin.class));
                    finish();
                    break;
                case R.id.ivRefresh:
                    // Reloads for the picked manager, or for the logged-in employee while
                    // busineespartnerid is empty; the retailer id is always "0" here.
                    if (Utils.isEmpty(busineespartnerid)) {
                        GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
                    } else {
                        GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                    }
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
     * Filters the shown orders as the search text changes, but only while a network is available
     * and a history reply has been parsed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (Utils.isNetworkAvailable(Rm_Order_Status.this)) {
            if (orederResp != null) {
                // The full list from the last reply is passed on every keystroke, so each query is
                // matched against all orders and not against earlier filtered rows.
                adapter.filter(s.toString(), (ArrayList<OrderHistoryInfo>) orederResp.OrderHistoryInfo1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles request 32. Any parse error or missing field is caught and printed, leaving the
     * adapter in whatever state it reached.
     */
    private void GetOrderHistory_ByRmResponseHandlers(String response) {
        try {
            // The reply's "RM_BM_Order_HistoryResult" value is itself JSON array text, so it is
            // parsed a second time and only its first element is mapped by Gson.
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("RM_BM_Order_HistoryResult");
            // The old rows are cleared before parsing, so a malformed reply leaves the list empty
            // rather than showing the previous orders.
            adapter.clearAll();
            JSONArray jsonArray = new JSONArray(status);
            orederResp = new Gson().fromJson(jsonArray.get(0).toString(), OrderHistorResp.class);

            // A success with at least one order shows the list and the total; a success with no
            // orders only clears the list and leaves the panels as they were.
            if (orederResp != null && orederResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (orederResp.OrderHistoryInfo1 != null && orederResp.OrderHistoryInfo1.size() > 0) {
                    LL_Stockist.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // Sums TotalAmount over all orders; the text is rewritten on each pass so it
                    // ends with the full sum. For amounts "100.5" and "20.25" the total is 120.75
                    // and the label shows "Grand Total : ₹ 120.75". A TotalAmount that is not a
                    // number throws, and the label keeps the sum of the orders before it.
                    double grandTotal = 0;
                    adapter.addAll((ArrayList<OrderHistoryInfo>) orederResp.OrderHistoryInfo1);
                    for (int i = 0; i < orederResp.OrderHistoryInfo1.size(); i++) {
                        Txt_GrandTotalOfOrder.setVisibility(View.VISIBLE);
                        grandTotal = grandTotal + Double.parseDouble(orederResp.OrderHistoryInfo1.get(i).TotalAmount);
                        String formatGrandTotal = String.format("%.2f", grandTotal);
                        Txt_GrandTotalOfOrder.setText("Grand Total : \u20B9 " + formatGrandTotal);
                    }
                }
            } else {
                // For a non-success status the shared dialog's views are set up, the server
                // message is written into the empty-state text, the list panel and total are
                // hidden, and a guide pointing at the add button is shown.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + orederResp.StatusMsg);
                Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                LL_Stockist.setVisibility(View.GONE);
                empty.setText("" + orederResp.StatusMsg);
                empty.setVisibility(View.VISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                SpannableString content = new SpannableString("Search Product And Add New Order");
                // Underlines the last 13 characters of the 32-character text, that is positions 19
                // to 32, which cover "Add New Order".
                content.setSpan(new UnderlineSpan(), content.length() - 13, content.length(), 0);
                // Highlights the floating add button; tapping the target does the same as clicking
                // the button itself, choosing the partner fields by designation and starting the
                // product screen with request code 1.
                TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.Flt_AddNewProduct), "Product Order", content)
                        .cancelable(true)
                        .drawShadow(true)
                        .titleTextDimen(R.dimen.title_text_size)
                        .tintTarget(false), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        Intent intent;
                        PreferenceManager.putE_Catlog("E_Cataloguing");
                        intent = new Intent(Rm_Order_Status.this, ProductCategoryGet.class);
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                                PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            intent.putExtra("buinessname", selectedBpPendingNamezm);
                            intent.putExtra("busineespartnerid", selectedBpPendingIDzm);
                        } else {
                            intent.putExtra("buinessname", buinessname);
                            intent.putExtra("busineespartnerid", busineespartnerid);
                        }

                        intent.putExtra("isUpdate", true);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onOuterCircleClick(TapTargetView view) {
                        super.onOuterCircleClick(view);
                        Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                        Log.d("TapTargetViewSample", "You dismissed me :(");
                    }
                });
                // After an empty or failed result the filter dialog opens straight away so another
                // manager or month can be chosen.
                showAddToFilterAlertDialog(R.style.DialogTheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the history adapter to the RecyclerView with a vertical layout; FindControls calls
     * it once.
     */
    private void setProductInformation() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvOreder.setLayoutManager(linearLayoutManager);
        lvOreder.setAdapter(adapter);
    }

    /**
     * Opens a searchable list: type 1 lists managers, type 2 the retailers of the chosen manager,
     * type 3 the request-160 list. The picked row's label is written into searchEdit and its ids
     * into the matching selection fields.
     */
    private void showListViewDialog(final String title, final AppCompatEditText searchEdit, final int type) {
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final EditText etSearch = dialogView.findViewById(R.id.etSearch);
        final ListView listView = dialogView.findViewById(R.id.listView);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20f);
        }
        if (type == 1) {
            // Each time the manager list opens, the adapter is given the static list filled by the
            // reply to request 236.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            listView.setAdapter(allBusinessManagerAdapter);
        } else if (type == 2) {
            listView.setAdapter(rm_bmRetailerAllListAdapter);
        } else if (type == 3) {
            listView.setAdapter(zmBpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the adapter against the full source list of the chosen
                // type, the same way as the main search box.
                if (type == 1) {
                    if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                        allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                    }
                } else if (type == 2) {
                    if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                        rm_bmRetailerAllListAdapter.filter(s.toString(), (ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                    }
                } else if (type == 3) {
                    if (busiPartnerResp2.listBpPendingInfo != null) {
                        zmBpPendingAdapter.filter(s.toString(), (ArrayList) busiPartnerResp2.listBpPendingInfo);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Builds the manager label "First Last - Code (Hq)" plus a designation suffix. All
                // the StringBuilder variables refer to one builder, so name.toString() holds the
                // whole label including the suffix.
                if (type == 1) {
                    selectedbusineespartner = pos;
                    busineespartnerid = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());
                    StringBuilder name = new StringBuilder();
                    StringBuilder name1 = name.append("").append(allBusinessManagerAdapter.getItem(pos).getFirstName());
                    StringBuilder name2 = name1.append(" ").append(allBusinessManagerAdapter.getItem(pos).getLastName());
                    StringBuilder name3 = name2.append(" - " + allBusinessManagerAdapter.getItem(pos).getEmployeeCode());
                    StringBuilder name4 = name3.append(" (" + allBusinessManagerAdapter.getItem(pos).getHqName() + ")");
                    int desigId = allBusinessManagerAdapter.getItem(pos).getDesignationId();
                    // Designation id 1 gives " - BM", 2 gives " - RM", and any other id, including
                    // 0, gives " - ZM".
                    String appendDesig = desigId == 1 ? " - BM" : desigId == 2 ? " - RM" : " - ZM";
                    StringBuilder name5 = name4.append(appendDesig);
                    buinessname = name5.toString();

                    setSelectedItem(searchEdit, name.toString());
                    // Asks for this manager's retailers; the reply is handled as request 39 and
                    // fills the retailer list.
                    apiManager.GetAllBmReatilerList(39, busineespartnerid);
                    // The retailer choice is cleared so Apply does not send a retailer that
                    // belonged to the previously chosen manager.
                    rmbmretailerid = "";
                    rmretailername = "";
                } else if (type == 2) {
                    selectedrmretailerlist = pos;
                    rmbmretailerid = rm_bmRetailerAllListAdapter.getItem(pos).BusinessPartnerId;
                    rmretailername = rm_bmRetailerAllListAdapter.getItem(pos).FirstName;
                    Lrmretailername = rm_bmRetailerAllListAdapter.getItem(pos).LastName;
                    rmCoderetailername = rm_bmRetailerAllListAdapter.getItem(pos).Code;
                    // Retailer label in the form "First Last (Code)".
                    String namee = rmretailername + " " + Lrmretailername + " " + "(" + rmCoderetailername + ")";
                    setSelectedItem(searchEdit, namee);
                } else if (type == 3) {
                    // A type-3 pick also fetches that person's retailers with request 39, but does
                    // not change busineespartnerid.
                    selectedBpPendingPoszm = pos;
                    selectedBpPendingIDzm = zmBpPendingAdapter.getItem(pos).EmployeeId;
                    selectedBpPendingNamezm = zmBpPendingAdapter.getItem(pos).EmployeeDetail;
                    setSelectedItem(searchEdit, selectedBpPendingNamezm);
                    apiManager.GetAllBmReatilerList(39, selectedBpPendingIDzm);
                }

                // Clearing the search text after dismissing also fires the watcher with an empty
                // query, so the adapter is filtered against the full list again.
                alertDialog.dismiss();
                etSearch.setText("");
            }
        });
    }

    /**
     * The value is prefixed with "", so a null value is written as the text "null".
     */
    private void setSelectedItem(EditText editText, String value) {
        editText.setText("" + value);
    }

    /**
     * Binds the main screen's views, builds the list adapters, sizes text by screen width and
     * finally asks for the manager list with request 236. Exceptions are printed and stop the
     * remaining setup.
     */
    public void FindControls() {
        try {
            mActivity = this;
            // Reads the default display's size in pixels; the static DisplyaWidth and
            // DisplyaHeight are read by every dialog built later.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);
            partneradapt = new BpPendingAdapter(this);
            zmBpPendingAdapter = new ZMBpPendingAdapter(this);
            rmPendingAdapter = new RMPendingAdapter(this);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
            Rl_RetailerSearch = findViewById(R.id.Rl_RetailerSearch);
            Rl_SearchBusinessPartnerList = findViewById(R.id.Rl_SearchBusinessPartnerList);
            Rl_SearchBusinessPartnerList.setOnClickListener(this);
            lvOreder = findViewById(R.id.lvOreder);
            Oreder_Status = findViewById(R.id.Oreder_Status);
            empty = findViewById(R.id.empty);
            Txt_GrandTotalOfOrder = findViewById(R.id.Txt_GrandTotalOfOrder);
            Search_Stockist = findViewById(R.id.Search_Stockist);
            LL_Stockist = findViewById(R.id.LL_Stockist);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order History");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Three layouts: width at most 500 gets small text and a vertical search row,
                // width exactly 800 gets large text and keeps the row's orientation, and any other
                // width gets medium text and a vertical row. All three set the same back arrow.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    Txt_GrandTotalOfOrder.setTextSize(12);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15f);
                    Search_Stockist.setTextSize(12f);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    toolbar_title.setTextSize(25);
                    Search_Stockist.setTextSize(21f);
                    Txt_GrandTotalOfOrder.setTextSize(22);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    Txt_GrandTotalOfOrder.setTextSize(14);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16f);
                    Search_Stockist.setTextSize(14f);
                }
            }
            // The toolbar back arrow does the same as the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {


                }
            }, 1000);
            // Must run after lvOreder is bound above.
            setProductInformation();
            // The activity itself is the search box's TextWatcher, so typing there runs
            // onTextChanged.
            Search_Stockist.addTextChangedListener(this);
            // The order panel stays hidden until a history reply with at least one order arrives.
            LL_Stockist.setVisibility(View.GONE);

            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                entityType = "RM";
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            }
            // Sends request 236 with the login employee id, session id and device id; the reply
            // fills the manager list and dismisses the progress overlay.
            apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles request 236. The progress overlay is dismissed first so it closes on both branches
     * and also before any parse error.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int statusCode) {
        try {
            if (progressHUD != null) {
                if (progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
            }
            // A 200 reply is a JSON array parsed into AllBusinessManagerListInfo's static list,
            // which the manager list dialog reads when it opens; the adapter is emptied here and
            // refilled there.
            if (statusCode == 200) {
                allBusinessManagerAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(response);
                AllBusinessManagerListInfo.fromJson(jsonArray);
            } else {
                // Any other status code is expected to carry a JSON object with a "Message" field,
                // which is shown in the shared dialog.
                JSONObject object = new JSONObject(response);
                String errorMsg = object.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + errorMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this exact message text logs the user out: preferences are cleared,
                        // the login screen starts and this screen finishes. Any other message just
                        // closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_Order_Status.this, UserLogin.class));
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
     * Handles request 160. The "Employee_List_Get_By_ParentEmployeeId_ZMResult" value is JSON
     * array text whose first element is mapped to BpPendingResp.
     */
    private void EmployeeListGetByParentEmployeeIdZMResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_ZMResult");
            zmBpPendingAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(status);
            busiPartnerResp2 = new Gson().fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            // On success the rows are added only if there is at least one; on any other status the
            // server's StatusMsg is shown, with the same logout rule for an invalid session.
            if (busiPartnerResp2 != null && busiPartnerResp2.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp2.listBpPendingInfo != null && busiPartnerResp2.listBpPendingInfo.size() > 0) {
                    zmBpPendingAdapter.addAll((ArrayList) busiPartnerResp2.listBpPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String message = busiPartnerResp2.StatusMsg;
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_Order_Status.this, UserLogin.class));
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
     * Handles request 39, sent when a manager is picked in the list dialog.
     */
    private void Rm_BmRetailerAllLisetsListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The "RM_BM_BusinessPartner_ListResult" value is JSON array text; only its first
            // element is mapped by Gson.
            String status = jsonObject.getString("RM_BM_BusinessPartner_ListResult");
            JSONArray jsonArray = new JSONArray(status);
            rm_bmRetailerAllListResp = new Gson().fromJson(jsonArray.get(0).toString(), Rm_BmRetailerAllListResp.class);

            // On success the retailer list replaces the previous one (addAll clears first), so
            // only the latest manager's retailers are listed.
            if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.Status.equalsIgnoreCase("SUCCESS")) {
                rm_bmRetailerAllListAdapter.addAll((ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String message = rm_bmRetailerAllListResp.StatusMsg;
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Rm_Order_Status.this, UserLogin.class));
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
     * The toolbar's back arrow also ends here through its navigation listener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a new filter dialog on each call with a month field, calendar icon, manager, BM and
     * retailer fields, and Apply, Reset and close buttons. DialogAnimationType sets the window
     * animation.
     */
    public void showAddToFilterAlertDialog(int DialogAnimationType) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_filter_for_oreder, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvPName = dialogView.findViewById(R.id.tvPName);
        TextView tvApply = dialogView.findViewById(R.id.tvApply);
        TextView tvReset = dialogView.findViewById(R.id.tvReset);
        ImageView Img_DailogClose = dialogView.findViewById(R.id.Img_DailogClose);
        RelativeLayout Rl_Months = dialogView.findViewById(R.id.Rl_Months);
        AppCompatEditText Search_MonthWiseVisitList = dialogView.findViewById(R.id.Search_MonthWiseVisitList);
        ImageView Img_Calender = dialogView.findViewById(R.id.Img_Calender);
        AppCompatEditText Search_PartnerList = dialogView.findViewById(R.id.Search_PartnerList);
        LinearLayout LL_Bm = dialogView.findViewById(R.id.LL_Bm);
        AppCompatEditText Search_BM = dialogView.findViewById(R.id.Search_BM);
        LinearLayout LL_BMRetailers = dialogView.findViewById(R.id.LL_BMRetailers);
        AppCompatEditText Search_BmRetailer = dialogView.findViewById(R.id.Search_BmRetailer);

        // Same width branches as FindControls: exactly 800 enlarges all text, at most 500 uses
        // 12sp, and other widths use 14sp; both smaller branches add 5-pixel side margins to the
        // month row and stack the retailer row vertically.
        if (DisplyaWidth == 800) {
            tvPName.setTextSize(20f);
            tvApply.setTextSize(20f);
            tvReset.setTextSize(20f);
            Search_MonthWiseVisitList.setTextSize(23f);
            Search_PartnerList.setTextSize(23f);
            Search_BM.setTextSize(23f);
            Search_BmRetailer.setTextSize(23f);
        } else if (DisplyaWidth <= 500) {
            Search_MonthWiseVisitList.setTextSize(12f);
            Search_PartnerList.setTextSize(12f);
            Search_BM.setTextSize(12f);
            Search_BmRetailer.setTextSize(12f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            Rl_Months.setLayoutParams(layoutParams);
            LL_BMRetailers.setOrientation(LinearLayout.VERTICAL);
        } else {
            Search_MonthWiseVisitList.setTextSize(14f);
            Search_PartnerList.setTextSize(14f);
            Search_BM.setTextSize(14f);
            Search_BmRetailer.setTextSize(14f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            Rl_Months.setLayoutParams(layoutParams);
            LL_BMRetailers.setOrientation(LinearLayout.VERTICAL);
        }

        // Opening the dialog resets Months and Years to the current month, so a month picked
        // earlier is replaced even if the dialog is closed without choosing again.
        Calendar calendar = Calendar.getInstance();
        Months = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        Years = new SimpleDateFormat("yyyy").format(calendar.getTime());
        // The month field shows the full month name and year, such as "March/yyyy", using the
        // default locale.
        Search_MonthWiseVisitList.setText("" + new SimpleDateFormat("MMMM/yyyy").format(calendar.getTime()));
        // This local dialog shadows the shared status dialog field, which is why the code below
        // reaches the shared one as Rm_Order_Status.this.alertDialog.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().windowAnimations = DialogAnimationType;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        // The BM row is hidden, so its list dialog is not offered here.
        LL_Bm.setVisibility(View.GONE);

        // Opens a month-and-year picker starting at the current month. The list and all three text
        // fields are cleared as soon as the picker is shown, before any month is chosen; the
        // selected ids in the fields are kept.
        Search_MonthWiseVisitList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Calendar today = Calendar.getInstance();
                    Calendar choiceCalendar = Calendar.getInstance();
                    int m = choiceCalendar.get(Calendar.MONTH);
                    int y = choiceCalendar.get(Calendar.YEAR);

                    com.whiteelephant.monthpicker.MonthPickerDialog.Builder builder = new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(Rm_Order_Status.this,
                            new com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar calendar = Calendar.getInstance();
                                    // The picker's month is zero-based: choosing October gives
                                    // selectedMonth 9, so Months becomes "10".
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    // The day is set to 1 before the month because Calendar rolls
                                    // over by default: on the 31st, setting February with day 31
                                    // still in place would land in March.
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    calendar.set(Calendar.MONTH, selectedMonth);
                                    calendar.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(calendar.getTime());
                                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                                    String formattedDate = sdf.format(calendar.getTime());
                                    Search_MonthWiseVisitList.setText("" + formattedDate);
                                    // With no manager label yet, the shared dialog asks for one
                                    // and nothing is loaded; otherwise the history reloads for the
                                    // picked manager and month, with retailer id "0".
                                    if (Utils.isEmpty(buinessname)) {
                                        Rm_Order_Status.this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                        Rm_Order_Status.this.alertDialog.setCanceledOnTouchOutside(false);
                                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                                        Rl_Ok.setVisibility(View.VISIBLE);
                                        Rl_AddMore.setVisibility(View.GONE);
                                        Pro_Progress.setVisibility(View.GONE);
                                        Rm_Order_Status.this.alertDialog.show();
                                        Txt_Message.setText("Select Bm!");
                                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Rm_Order_Status.this.alertDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                                    }
                                }
                            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

                    // Months 0 to 11 allow the whole year, and the selectable years run from 2018
                    // to 2030.
                    int maxMonth = 11;
                    int minMonth = 0;

                    builder.setActivatedMonth(m)
                            .setMinYear(2018)
                            .setActivatedYear(y)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(minMonth, maxMonth)
                            .setOnMonthChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                }
                            }).setOnYearChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnYearChangedListener() {
                        @Override
                        public void onYearChanged(int selectedYear) {
                        }
                    }).build().show();
                    // Clearing the manager and retailer text only empties the fields;
                    // busineespartnerid and rmbmretailerid keep their values.
                    adapter.clearAll();
                    Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                    Search_PartnerList.setText("");
                    Search_BmRetailer.setText("");
                    Search_BM.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The calendar icon repeats the month field's behaviour exactly, including the early
        // clearing of the list and fields.
        Img_Calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Calendar today = Calendar.getInstance();
                    Calendar choiceCalendar = Calendar.getInstance();
                    int m = choiceCalendar.get(Calendar.MONTH);
                    int y = choiceCalendar.get(Calendar.YEAR);

                    com.whiteelephant.monthpicker.MonthPickerDialog.Builder builder = new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(Rm_Order_Status.this,
                            new com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) {
                                    Calendar calendar = Calendar.getInstance();
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    calendar.set(Calendar.MONTH, selectedMonth);
                                    calendar.set(Calendar.YEAR, selectedYear);
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                                    Years = df.format(calendar.getTime());
                                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM/yyyy");
                                    String formattedDate = sdf.format(calendar.getTime());
                                    Search_MonthWiseVisitList.setText("" + formattedDate);
                                    if (Utils.isEmpty(buinessname)) {
                                        Rm_Order_Status.this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                        Rm_Order_Status.this.alertDialog.setCanceledOnTouchOutside(false);
                                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                                        Rl_Ok.setVisibility(View.VISIBLE);
                                        Rl_AddMore.setVisibility(View.GONE);
                                        Pro_Progress.setVisibility(View.GONE);
                                        Rm_Order_Status.this.alertDialog.show();
                                        Txt_Message.setText("Select Bm!");
                                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Rm_Order_Status.this.alertDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                                    }
                                }
                            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

                    int maxMonth = 11;
                    int minMonth = 0;

                    builder.setActivatedMonth(m)
                            .setMinYear(2018)
                            .setActivatedYear(y)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(minMonth, maxMonth)
                            .setOnMonthChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                }
                            }).setOnYearChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnYearChangedListener() {
                        @Override
                        public void onYearChanged(int selectedYear) {
                        }
                    }).build().show();
                    adapter.clearAll();
                    Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                    Search_PartnerList.setText("");
                    Search_BM.setText("");
                    Search_BmRetailer.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the manager list only when the static list filled by request 236 has entries;
        // before that reply arrives the tap does nothing.
        Search_PartnerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the static list is still null this throws, and the exception is caught
                    // and printed.
                    if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_PartnerList, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the type-3 list only after request 160 has produced at least one row.
        Search_BM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for a parsed reply before its list, so a missing reply does nothing
                // instead of throwing.
                if (busiPartnerResp2 != null && busiPartnerResp2.listBpPendingInfo != null && busiPartnerResp2.listBpPendingInfo.size() > 0) {
                    showListViewDialog("Select Business Manager", Search_BM, 3);
                }
            }
        });

        // Opens the retailer list only after a manager pick has produced a request-39 reply with
        // at least one retailer.
        Search_BmRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null && rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo.size() > 0) {
                        showListViewDialog("Select Bm Retailer Type", Search_BmRetailer, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the history request with the current Months, Years and busineespartnerid, then
        // closes the filter.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a retailer name the retailer id sent is "0"; otherwise the picked
                // retailer's id is sent. For example, after picking a manager and no retailer, the
                // request carries "0" and that manager's id.
                if (Utils.isEmpty(rmretailername)) {
                    GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                } else {
                    GetOrderHistory_ByRm(32, rmbmretailerid, busineespartnerid, Months, Years);
                }
                alertDialog.dismiss();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Img_DailogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Routes each reply by request id: 32 history, 39 retailers, 160 the type-3 list, 236
     * managers, 161 invoice claim, 203 existing claim images, 204 added image, 227 back-dated
     * order. Ids not listed are ignored.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestID, int responseCode, String responseMessage) {
            // Handlers that take a status code act only on 200; the others parse the body and
            // treat a missing or non-success status as an error to show.
            if (requestID == 32) {
                GetOrderHistory_ByRmResponseHandlers(responseMessage);
            } else if (requestID == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(responseMessage);
            } else if (requestID == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(responseMessage);
            } else if (requestID == 236) {
                GetAllTypeBusinessManagerResponseHandle(responseMessage, responseCode);
            } else if (requestID == 161) {
                GetSubmitInvoiceNumberResponseHandle(responseMessage, responseCode);
            } else if (requestID == 203) {
                GetClaimInvoiceMoreImageResponseHandle(responseMessage, responseCode);
            } else if (requestID == 204) {
                PostMoreClaimImageResponseHandle(responseMessage, responseCode);
            } else if (requestID == 227) {
                SaveBackDateOrderResponseHandle(responseMessage, responseCode);
            }
        }

        @Override
        public void onApiFinish(int requestID, int responseCode, String responseMessage) {

        }


        @Override
        public void onApiFailure(int requestID, int responseCode, String responseMessage) {
            // Failures go to the same handlers as successes, with the same arguments, so each
            // handler has to cope with an error body.
            if (requestID == 32) {
                GetOrderHistory_ByRmResponseHandlers(responseMessage);
            } else if (requestID == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(responseMessage);
            } else if (requestID == 160) {
                EmployeeListGetByParentEmployeeIdZMResponseHandle(responseMessage);
            } else if (requestID == 236) {
                GetAllTypeBusinessManagerResponseHandle(responseMessage, responseCode);
            } else if (requestID == 161) {
                GetSubmitInvoiceNumberResponseHandle(responseMessage, responseCode);
            } else if (requestID == 203) {
                GetClaimInvoiceMoreImageResponseHandle(responseMessage, responseCode);
            } else if (requestID == 204) {
                PostMoreClaimImageResponseHandle(responseMessage, responseCode);
            } else if (requestID == 227) {
                SaveBackDateOrderResponseHandle(responseMessage, responseCode);
            }
        }
    }

    /**
     * Sends the history request; the reply returns as request 32 and replaces the list. Callers
     * pass "0" as retailerid when no retailer is chosen.
     */
    public void GetOrderHistory_ByRm(int requestId, String retailerid, String businesspartnerid, String month, String year) {
        apiManager.GetOrderHistory_ByRm(requestId, retailerid, businesspartnerid, month, year);
    }

    /**
     * Acts only when the invoice number is empty: the shared dialog shows "Enter Invoice Number!"
     * with an OK button that closes it.
     */
    public void SubmitInvoiceNumber(final String orederId, final String invoiceNumber) {
        if (Utils.isEmpty(invoiceNumber)) {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText("Enter Invoice Number!");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Handles request 161. Only a 200 shows the success dialog; any other code is ignored, so the
     * claim dialog stays open.
     */
    private void GetSubmitInvoiceNumberResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {
                showSuccessMessage("Invoice successfully claimed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and based on mActivity, so it works only after FindControls has run. When the camera
     * is not granted, it asks for it with request code 2 and returns false, so the user has to tap
     * again after granting.
     */
    public static boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    /**
     * Same pattern for storage with request code 1. Callers test storage first, so while storage
     * is denied the camera permission is not asked for in that tap.
     */
    public static boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    /**
     * Shows the claim dialog for one order, pre-filled with the given number and values, and
     * prepares the chooser for image slot 1. A claimStatus of "Success" or "Pending" turns the
     * button into Close; any other status allows Submit after validation.
     */
    public void showClaimInvoiceAlertDialog(int DialogAnimationType, final String orderId, String invoiceNumber, final double invoiceValue, final double koyeInvoiceValue, String invoiceImage, String claimStatus, final String rejectReason) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_claim_invoice, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvClaimInvoiceName = dialogView.findViewById(R.id.tvClaimInvoiceName);
        TextView tvInvoiceNumber = dialogView.findViewById(R.id.tvInvoiceNumber);
        TextView tvInvoiceValue = dialogView.findViewById(R.id.tvInvoiceValue);
        TextView tvKoyeInvoiceValue = dialogView.findViewById(R.id.tvKoyeInvoiceValue);
        TextView tvUploadInvoice = dialogView.findViewById(R.id.tvUploadInvoice);
        TextView tvSubmit = dialogView.findViewById(R.id.tvSubmit);
        tvErrInvoiceImage = dialogView.findViewById(R.id.tvErrInvoiceImage);
        final AppCompatEditText etInvoiceNo = dialogView.findViewById(R.id.etInvoiceNo);
        final AppCompatEditText etInvoiceValue = dialogView.findViewById(R.id.etInvoiceValue);
        final AppCompatEditText etKoyeInvoiceValue = dialogView.findViewById(R.id.etKoyeInvoiceValue);
        Sq_PhotoProfile = dialogView.findViewById(R.id.Sq_PhotoProfile);
        pgAadharUpload = dialogView.findViewById(R.id.pgAadharUpload);
        ImageView Img_Remove = dialogView.findViewById(R.id.Img_Remove);
        ImageView Img_Add = dialogView.findViewById(R.id.Img_Add);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        LinearLayout llSubmit = dialogView.findViewById(R.id.llSubmit);
        etInvoiceNo.setText(invoiceNumber);
        // Negative amounts show the last text argument instead of the number
        etInvoiceValue.setText("" + (invoiceValue >= 0 ? invoiceValue : rejectReason));
        etKoyeInvoiceValue.setText("" + (koyeInvoiceValue >= 0 ? koyeInvoiceValue : rejectReason));
        // The existing server image loaded below is only displayed, so Submit fails validation
        // until a new image has been picked in this dialog.
        base64ImageStr = "";

        // Replaces any earlier helper. Permission and activity results are forwarded to this
        // field, so they reach the helper of the dialog built last.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String imagePath) {
                        try {
                            // The callback only acts when slot 1 was the last one opened; for any
                            // other slot number it does nothing.
                            if (imageCount == 1) {
                                isActivityResultOver = true;
                                // A null path, for example when the chooser is cancelled, still
                                // sets the flag above but changes nothing else.
                                if (imagePath != null) {
                                    FILE = new File(Utils.compressInvoiceImage(imagePath));
                                    // Both divisions are integer divisions, so the size is rounded
                                    // down to whole megabytes before the test. For example, a
                                    // 3,040,870-byte file gives 2,969 KB and then 2 MB, and it
                                    // passes. Anything below 3 MB (3,145,728 bytes) is accepted.
                                    // The size is taken from the compressed file, and the bytes
                                    // read below come from the same file.
                                    long imageSizeMB = (FILE.length() / 1024) / 1024;
                                    if (imageSizeMB <= 2) {
                                        // The bytes encoded here are read from FILE, the
                                        // compressed copy used for the size test above.
                                        InputStream inputStream = new FileInputStream(FILE);
                                        // The compressed file is read into memory in 8 KB chunks
                                        // and then encoded as a whole; the input stream is not
                                        // closed here.
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        // Base64.DEFAULT wraps the output with line breaks, so the
                                        // string sent to the server is multi-line.
                                        base64ImageStr = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        pgAadharUpload.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        // The preview loads the original picked file, not the
                                        // compressed copy that is encoded and sent.
                                        Glide.with(Sq_PhotoProfile).load(imagePath)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile);
                                    } else {
                                        // A rejected image clears the Base64 string, so a
                                        // previously accepted image in this slot is dropped as
                                        // well.
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr = "";
                                        Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // With an empty image name the URL ends at the "invoiceImages/" folder.
        Glide.with(this)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(invoiceImage) ? invoiceImage : ""))
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .into(Sq_PhotoProfile);

        // "Success" and "Pending" are compared ignoring case; the button text set here decides
        // what llSubmit does below.
        if (claimStatus.equalsIgnoreCase("Success")) {
            tvSubmit.setText("Close");
        } else if (claimStatus.equalsIgnoreCase("Pending")) {
            tvSubmit.setText("Close");
        } else {
            tvSubmit.setText("Submit");
        }

        // Only a screen exactly 800 pixels wide enlarges the text; other widths keep the layout's
        // sizes.
        if (DisplyaWidth == 800) {
            tvClaimInvoiceName.setTextSize(18f);
            tvInvoiceNumber.setTextSize(18f);
            tvKoyeInvoiceValue.setTextSize(18f);
            tvInvoiceValue.setTextSize(18f);
            tvUploadInvoice.setTextSize(18f);
            etKoyeInvoiceValue.setTextSize(21f);
            etInvoiceValue.setTextSize(21f);
            etInvoiceNo.setTextSize(21f);
            tvSubmit.setTextSize(21f);
        }

        // alertDialog1 is shared with the more-image dialog, so the success handlers dismiss
        // whichever of the two was opened last.
        alertDialog1 = alertDialogBuilder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = DialogAnimationType;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        // Keeps the soft keyboard visible while this dialog has focus.
        alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog1.setView(etInvoiceNo);

        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String invoiceno = etInvoiceNo.getText().toString();
                    String invoiceValue = etInvoiceValue.getText().toString();
                    String koyeInvoiceValue2 = etKoyeInvoiceValue.getText().toString();
                    // In Close mode the button only closes the dialog, without validation or a
                    // request.
                    if (tvSubmit.getText().equals("Close")) {
                        alertDialog1.dismiss();
                    } else {
                        // Fields are checked in order: number, value, second value, image. Only
                        // the first missing one is flagged; for example, with a number but an
                        // empty value, only the value field shows an error. A missing image shows
                        // the shared error text instead.
                        if (Utils.isEmpty(invoiceno)) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etInvoiceNo.setError("Enter Invoice Number!");
                        } else if (Utils.isEmpty(invoiceValue)) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etInvoiceValue.setError("Enter Invoice Value!");
                        } else if (Utils.isEmpty(koyeInvoiceValue2)) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etKoyeInvoiceValue.setError("Enter Koye Invoice Value!");
                        } else if (Utils.isEmpty(base64ImageStr)) {
                            tvErrInvoiceImage.setVisibility(View.VISIBLE);
                        } else {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            // A second confirmation dialog guards the claim request; only Yes
                            // sends request 161.
                            AlertDialog.Builder builder = new AlertDialog.Builder(Rm_Order_Status.this);
                            builder.setMessage("Are you sure, you want to Claim Invoice?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The image sent is whatever base64ImageStr holds when Yes is
                                    // pressed. The field is cleared each time this dialog opens.
                                    apiManager.GetSubmitInvoiceNumber(161, orderId, invoiceno, invoiceValue, koyeInvoiceValue2, base64ImageStr);
                                    dialog.dismiss();
                                }
                            });

                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Closing discards the entered values; the chosen image stays in the static fields until
        // this dialog or the chooser replaces it.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Removing clears only the Base64 string and the preview; FILE still points at the
        // compressed copy.
        Img_Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr = "";
                    Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The chooser opens only when both permissions are already granted; imageCount is set
        // after showChooser because the result arrives later through the helper's callback.
        Img_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        choosePhotoHelper.showChooser();
                        imageCount = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the preview does the same as the add icon.
        Sq_PhotoProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        choosePhotoHelper.showChooser();
                        imageCount = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards permission results to the photo helper built by the dialog opened last;
     * choosePhotoHelper is only set once a claim dialog or more-image dialog has been built.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code 2 reloads the history for the logged-in employee; codes 101 and 102 are passed
     * to the photo helper; every other code, including the 1 used by the launches in onClick, does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 2:
                    GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
                    break;
                case 101:
                case 102:
                    choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog with a done icon. Its OK button reloads the history and then closes
     * the claim dialog held in alertDialog1.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Users whose designation equals Utils.zmDesignation or Utils.nsmDesignation
                    // reload with the manager from the type-3 list; others use busineespartnerid,
                    // or their own employee id when it is empty.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                            PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        GetOrderHistory_ByRm(32, "0", selectedBpPendingIDzm, Months, Years);
                    } else {
                        if (Utils.isEmpty(busineespartnerid)) {
                            GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
                        } else {
                            GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                        }
                    }
                    alertDialog1.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sends request 203 for the order; the image dialog opens from the reply handler once the
     * existing images are known.
     */
    public void showClaimInvoiceImageAlertDialog(int DialogAnimationType, final OrderHistoryInfo orderHistoryInfo) {
        apiManager.GetClaimInvoiceMoreImage(203, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), orderHistoryInfo.OrderId);
    }

    /**
     * Handles request 204. Each image is posted as its own request, so with two new images there
     * are two 200 replies and the dialogs are dismissed and the history reloaded twice.
     */
    private void PostMoreClaimImageResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {
                alertDialog.dismiss();
                alertDialog1.dismiss();
                if (Utils.isEmpty(busineespartnerid)) {
                    GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
                } else {
                    GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles request 203. Only a 200 is processed; the reply array is parsed into
     * ClaimMoreImageInfo's static list and the first five entries fill imageName to imageName5 in
     * order.
     */
    private void GetClaimInvoiceMoreImageResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                ClaimMoreImageInfo.fromJson(jsonArray);

                // Names are reset first so a slot left empty by a shorter reply does not keep an
                // earlier order's name. With two entries, only imageName and imageName2 are set
                // and slots 3 to 5 stay open for new images.
                imageName = "";
                imageName2 = "";
                imageName3 = "";
                imageName4 = "";
                imageName5 = "";
                for (int i = 0; i < ClaimMoreImageInfo.getClaimMoreImageInfo().size(); i++) {
                    if (i == 0) {
                        imageName = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    } else if (i == 1) {
                        imageName2 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    } else if (i == 2) {
                        imageName3 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    } else if (i == 3) {
                        imageName4 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    } else if (i == 4) {
                        imageName5 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }
                }

                // The order id comes from the first entry, so an empty list throws here, the
                // exception is printed, and no dialog opens.
                AddAndViewInvoiceMoreImage(R.style.DialogTheme, ClaimMoreImageInfo.lstClaimMoreImageInfos.get(0).getOrderId(),
                        imageName, imageName2, imageName3, imageName4, imageName5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows slots 2 to 5 for extra invoice images: slots with a server name show that image and
     * open a viewer, empty slots open the chooser. Submit posts each new image as a separate
     * request 204.
     */
    private void AddAndViewInvoiceMoreImage(int DialogAnimationType, final int OrderId, String imageName, String imageName2, String imageName3, String imageName4, String imageName5) {
        // Built on mActivity, not this, because the method is reached from the reply handler.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_claim_invoice_more_image, null);
        alertDialogBuilder.setView(dialogView);
        TextView tvClaimInvoiceName = dialogView.findViewById(R.id.tvClaimInvoiceName);
        TextView tvUploadInvoice = dialogView.findViewById(R.id.tvUploadInvoice);
        TextView tvSubmit = dialogView.findViewById(R.id.tvSubmit);
        tvErrInvoiceImage = dialogView.findViewById(R.id.tvErrInvoiceImage);
        Sq_PhotoProfile2 = dialogView.findViewById(R.id.Sq_PhotoProfile2);
        Sq_PhotoProfile3 = dialogView.findViewById(R.id.Sq_PhotoProfile3);
        Sq_PhotoProfile4 = dialogView.findViewById(R.id.Sq_PhotoProfile4);
        Sq_PhotoProfile5 = dialogView.findViewById(R.id.Sq_PhotoProfile5);
        pgAadharUpload2 = dialogView.findViewById(R.id.pgAadharUpload2);
        pgAadharUpload3 = dialogView.findViewById(R.id.pgAadharUpload3);
        pgAadharUpload4 = dialogView.findViewById(R.id.pgAadharUpload4);
        pgAadharUpload5 = dialogView.findViewById(R.id.pgAadharUpload5);
        ImageView Img_Remove2 = dialogView.findViewById(R.id.Img_Remove2);
        ImageView Img_Remove3 = dialogView.findViewById(R.id.Img_Remove3);
        ImageView Img_Remove4 = dialogView.findViewById(R.id.Img_Remove4);
        ImageView Img_Remove5 = dialogView.findViewById(R.id.Img_Remove5);
        final ImageView Img_Add2 = dialogView.findViewById(R.id.Img_Add2);
        final ImageView Img_Add3 = dialogView.findViewById(R.id.Img_Add3);
        final ImageView Img_Add4 = dialogView.findViewById(R.id.Img_Add4);
        final ImageView Img_Add5 = dialogView.findViewById(R.id.Img_Add5);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        LinearLayout llSubmit = dialogView.findViewById(R.id.llSubmit);
        RelativeLayout rlEditRemoveInvoice2 = dialogView.findViewById(R.id.rlEditRemoveInvoice2);
        RelativeLayout rlEditRemoveInvoice3 = dialogView.findViewById(R.id.rlEditRemoveInvoice3);
        RelativeLayout rlEditRemoveInvoice4 = dialogView.findViewById(R.id.rlEditRemoveInvoice4);
        RelativeLayout rlEditRemoveInvoice5 = dialogView.findViewById(R.id.rlEditRemoveInvoice5);
        // New images from an earlier opening are dropped; each opening starts with no pending
        // uploads.
        base64ImageStr2 = "";
        base64ImageStr3 = "";
        base64ImageStr4 = "";
        base64ImageStr5 = "";

        // Only the title, upload label and button text are enlarged at exactly 800 pixels wide.
        if (DisplyaWidth == 800) {
            tvClaimInvoiceName.setTextSize(18f);
            tvUploadInvoice.setTextSize(18f);
            tvSubmit.setTextSize(21f);
        }

        // Stored in alertDialog1, replacing any claim dialog reference, so later handlers dismiss
        // this one.
        alertDialog1 = alertDialogBuilder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = DialogAnimationType;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A slot that already has a server image hides its edit and remove row; an empty slot
        // shows it.
        if (!Utils.isEmpty(imageName2)) {
            rlEditRemoveInvoice2.setVisibility(View.GONE);
        } else {
            rlEditRemoveInvoice2.setVisibility(View.VISIBLE);
        }

        if (!Utils.isEmpty(imageName3)) {
            rlEditRemoveInvoice3.setVisibility(View.GONE);
        } else {
            rlEditRemoveInvoice3.setVisibility(View.VISIBLE);
        }

        if (!Utils.isEmpty(imageName4)) {
            rlEditRemoveInvoice4.setVisibility(View.GONE);
        } else {
            rlEditRemoveInvoice4.setVisibility(View.VISIBLE);
        }

        if (!Utils.isEmpty(imageName5)) {
            rlEditRemoveInvoice5.setVisibility(View.GONE);
        } else {
            rlEditRemoveInvoice5.setVisibility(View.VISIBLE);
        }

        // Replaces the helper built by the claim dialog, so chooser results go to this callback,
        // which picks slot 2 to 5 by imageCount; a value of 1 is ignored here.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String imagePath) {
                        try {
                            // Each slot repeats the slot-1 steps with its own file, Base64 string,
                            // spinner and preview, and uses the same whole-megabyte size test.
                            if (imageCount == 2) {
                                isActivityResultOver2 = true;
                                if (imagePath != null) {
                                    FILE2 = new File(Utils.compressInvoiceImage(imagePath));
                                    long imageSizeMB = (FILE2.length() / 1024) / 1024;
                                    if (imageSizeMB <= 2) {
                                        InputStream inputStream = new FileInputStream(FILE2);
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        base64ImageStr2 = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        pgAadharUpload2.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        // Accepting slot 2 makes slot 3's preview clickable and
                                        // fully opaque; slots 3 and 4 do the same for the next
                                        // slot, while slot 5 has no next slot.
                                        Sq_PhotoProfile3.setFocusable(true);
                                        Sq_PhotoProfile3.setClickable(true);
                                        Sq_PhotoProfile3.setAlpha(1.0f);
                                        Glide.with(Sq_PhotoProfile2).load(imagePath)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile2);

                                    } else {
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr2 = "";
                                        Sq_PhotoProfile2.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload2.setVisibility(View.GONE);
                                    }
                                }
                            } else if (imageCount == 3) {
                                isActivityResultOver3 = true;
                                if (imagePath != null) {
                                    FILE3 = new File(Utils.compressInvoiceImage(imagePath));
                                    long imageSizeMB = (FILE3.length() / 1024) / 1024;
                                    if (imageSizeMB <= 2) {
                                        InputStream inputStream = new FileInputStream(FILE3);
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        base64ImageStr3 = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        pgAadharUpload3.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        Sq_PhotoProfile4.setFocusable(true);
                                        Sq_PhotoProfile4.setClickable(true);
                                        Sq_PhotoProfile4.setAlpha(1.0f);
                                        Glide.with(Sq_PhotoProfile3).load(imagePath)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile3);

                                    } else {
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr3 = "";
                                        Sq_PhotoProfile3.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload3.setVisibility(View.GONE);
                                    }
                                }
                            } else if (imageCount == 4) {
                                isActivityResultOver4 = true;
                                if (imagePath != null) {
                                    FILE4 = new File(Utils.compressInvoiceImage(imagePath));
                                    long imageSizeMB = (FILE4.length() / 1024) / 1024;
                                    if (imageSizeMB <= 2) {
                                        InputStream inputStream = new FileInputStream(FILE4);
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        base64ImageStr4 = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        pgAadharUpload4.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        Sq_PhotoProfile5.setFocusable(true);
                                        Sq_PhotoProfile5.setClickable(true);
                                        Sq_PhotoProfile5.setAlpha(1.0f);
                                        Glide.with(Sq_PhotoProfile4).load(imagePath)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile4);
                                    } else {
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr4 = "";
                                        Sq_PhotoProfile4.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload4.setVisibility(View.GONE);
                                    }
                                }
                            } else if (imageCount == 5) {
                                isActivityResultOver5 = true;
                                if (imagePath != null) {
                                    FILE5 = new File(Utils.compressInvoiceImage(imagePath));
                                    long imageSizeMB = (FILE5.length() / 1024) / 1024;
                                    if (imageSizeMB <= 2) {
                                        InputStream inputStream = new FileInputStream(FILE5);
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        base64ImageStr5 = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        pgAadharUpload5.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        Glide.with(Sq_PhotoProfile5).load(imagePath)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile5);
                                    } else {
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr5 = "";
                                        Sq_PhotoProfile5.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload5.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Caching is turned off in memory and on the network so each opening fetches the current
        // file for that name; an empty name loads the bare folder URL.
        Picasso.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName2) ? imageName2 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile2);

        Picasso.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName3) ? imageName3 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile3);

        Picasso.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName4) ? imageName4 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile4);

        Picasso.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName5) ? imageName5 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile5);

        // Close mode only dismisses; otherwise a confirmation dialog guards the upload.
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (tvSubmit.getText().equals("Close")) {
                        alertDialog1.dismiss();
                    } else {
                        tvErrInvoiceImage.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Rm_Order_Status.this);
                        builder.setMessage("Are you sure, you want to Add More Image?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Slots are posted in order 2, 3, 4, 5, each only if it holds an
                                // image, and all with request id 204, so the replies cannot be
                                // told apart.
                                if (!Utils.isEmpty(base64ImageStr2)) {
                                    apiManager.PostMoreClaimImage(204, OrderId, base64ImageStr2, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                                }
                                if (!Utils.isEmpty(base64ImageStr3)) {
                                    apiManager.PostMoreClaimImage(204, OrderId, base64ImageStr3, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                                }
                                if (!Utils.isEmpty(base64ImageStr4)) {
                                    apiManager.PostMoreClaimImage(204, OrderId, base64ImageStr4, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                                }
                                if (!Utils.isEmpty(base64ImageStr5)) {
                                    apiManager.PostMoreClaimImage(204, OrderId, base64ImageStr5, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                                }
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Removing clears the pending Base64 string and shows the placeholder; a server image in
        // that slot is not deleted.
        Img_Remove2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr2 = "";
                    Sq_PhotoProfile2.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Remove3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr3 = "";
                    Sq_PhotoProfile3.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Remove4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr4 = "";
                    Sq_PhotoProfile4.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Remove5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr5 = "";
                    Sq_PhotoProfile5.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A slot with a server name opens the zoom viewer for that image; an empty slot opens the
        // chooser once both permissions are granted and records its slot number.
        Img_Add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName2)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 2;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName2, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName3)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 3;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName3, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Add4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName4)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 4;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName4, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Img_Add5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName5)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 5;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName5, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping a slot's preview behaves exactly like its add icon.
        Sq_PhotoProfile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName2)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 2;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName2, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName3)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 3;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName3, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName4)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 4;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName4, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.isEmpty(imageName5)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 5;
                        }
                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName5, "Invoice Image");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static, so it relies on mActivity and apiManager being set by an open instance. Lets the
     * user pick a new date for the order and sends it with request 227.
     */
    public static void showOrderBackDateDialog(final OrderHistoryInfo orderHistoryInfo) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.order_back_date_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setView(dialogView);
        // builder.show() creates and shows the dialog in one step, so it is visible before its
        // listeners are attached below.
        final AlertDialog orderBackDateDialog = alertDialogBuilder.show();
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);

        final AppCompatEditText etPreferredDay = dialogView.findViewById(R.id.etPreferredDay);
        RelativeLayout rlSubmit = dialogView.findViewById(R.id.rlSubmit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBackDateDialog.dismiss();
            }
        });

        etPreferredDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Calendar myCalendar = Calendar.getInstance();
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    // CreatedDateTime is parsed as dd/MM/yyyy in English; when it is blank the
                    // picker range is based on today instead. A string that does not match throws
                    // and the picker is not shown.
                    if (Utils.isNotEmpty(orderHistoryInfo.CreatedDateTime.trim())) {
                        myCalendar.setTime(sdf.parse(orderHistoryInfo.CreatedDateTime));
                    }
                    // The allowed range runs from one year before the creation date up to the
                    // creation date itself, so the order can only move back. For day D of year Y,
                    // the earliest day is D of year Y-1.
                    Calendar calendarMIn = (Calendar) myCalendar.clone();
                    calendarMIn.add(Calendar.YEAR, -1);

                    Calendar calendarMax = (Calendar) myCalendar.clone();
                    // Adding zero days leaves the maximum at the creation date.
                    calendarMax.add(Calendar.DATE, 0);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerDialogTheme,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int years, int monthOfYear,
                                                      int dayOfMonth) {
                                    try {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(years, monthOfYear, dayOfMonth);
                                        // The chosen date is formatted with the same dd/MM/yyyy
                                        // pattern used to read CreatedDateTime.
                                        String selectedFromDate = sdf.format(myCalendar.getTime());
                                        etPreferredDay.setText("" + selectedFromDate);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMinDate(calendarMIn.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the field's text as is, which is empty when no date was picked, and closes the
        // dialog without waiting for the reply.
        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String preferredDay = etPreferredDay.getText().toString();
                    apiManager.SaveBackDateOrder(227, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(),
                            orderHistoryInfo.OrderId, preferredDay);
                    orderBackDateDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles request 227. Only a 200 shows the success dialog; other codes are ignored.
     */
    private void SaveBackDateOrderResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {
                showOrderSuccessMessage("Order date successfully change");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same shared success dialog as showSuccessMessage, but its OK button does not look at the
     * designation and does not touch alertDialog1.
     */
    private void showOrderSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // The reload after a date change uses the chosen manager, or the logged-in
                    // employee when none is chosen.
                    if (Utils.isEmpty(busineespartnerid)) {
                        GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), Months, Years);
                    } else {
                        GetOrderHistory_ByRm(32, "0", busineespartnerid, Months, Years);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one server invoice image in a zoomable dialog titled imgName, or "Claim Image" when
     * imgName is empty.
     */
    public void ViewOrderClaimInvoiceImage(int DialogAnimationType, final String imageUrl, final String imgName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.showrecieptimage, null);
        alertDialogBuilder.setView(dialogView);
        // Both this dialog and its OK button are local and shadow the shared fields of the same
        // names, so the shared status dialog is left untouched.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        TextView Txt_RecieptNo = dialogView.findViewById(R.id.Txt_RecieptNo);
        TextView Txt_ok = dialogView.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = dialogView.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getAttributes().windowAnimations = DialogAnimationType;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        Txt_RecieptNo.setText(Utils.isNotEmpty(imgName) ? imgName : "Claim Image");

        // The image path is the base URL plus "invoiceImages/" plus the given file name; a failed
        // load shows the no-invoice drawable.
        Glide.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + imageUrl)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .into(Zoom_RecieptImage);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
