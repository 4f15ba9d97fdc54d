/*
 * Shows one business partner's order history from a remote API, with a running grand total, a text
 * filter, a notification badge and toolbar actions. onCreate hands a new ApiManager an
 * AllSchemeListes listener, which sends each reply to a handler method chosen by request id. When
 * online, onCreate requests notifications (165) and the partner list (120). The partner-list
 * handler opens a picker, and a pick there requests that partner's order history (29). Each
 * handler reads one named string field from the reply JSON, parses it as a JSON array and maps its
 * first element with Gson. Unread notification ids are kept in the shared
 * Constants.GetAllNotification list, which refreshNotification reads to set the badge. The static
 * mActivity and apiManager fields are only set in onCreate, so static helpers such as
 * showOrderBackDateDialog need an activity that has already been created.
 */
package com.ralrotor.salesapps.Activities.OrderHistory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.All_OrderHistoryAdapter;
import com.ralrotor.salesapps.Adapter.BisnessPartnerAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.OfflineOrderHistoryAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.OrderHistoryListModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ClaimMoreImageInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OnlyBusinessPartnerResp;
import com.ralrotor.salesapps.Respo.OrderHistorResp;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, text watcher and list item-click listener. onClick branches on
 * the view id, onItemClick handles taps in the notification list, and the three TextWatcher
 * methods at the end are empty.
 */
public class All_Order_Status extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    RecyclerView lvOreder;
    LinearLayout LL_BpSelect;
    LinearLayout LL_order;
    TextView tvNoInternetConnection, empty;
    ImageView ivRefresh;
    BisnessPartnerAdapter partneradapt;
    TextView Txt_Message, txt_setContent, Txt_Ok, ivTotalRecord;
    Display display;
    ImageView Img_ErrorMsg;
    NotificationAdapter notificationAdapter;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    AppCompatEditText Search_MonthWiseVisitList, Search_Stockist;
    All_OrderHistoryAdapter adapter;
    OfflineOrderHistoryAdapter offlineOrderHistoryAdapter;
    private ChoosePhotoHelper choosePhotoHelper;

    /**
     * Stays "0" until a partner is picked in showListViewDialog. The refresh icon sends whatever
     * value it holds as the partner argument of the history request.
     */
    String busineespartnerid = "0";
    /**
     * An empty value means no partner has been picked yet; the add-product button checks this
     * before it opens the catalogue.
     */
    String buinessname = "";
    String areaName = "";
    /**
     * Position of the last picked row in the partner adapter as it was filtered at the time of the
     * pick; -1 until a pick is made.
     */
    int selectedbusineespartner = -1;
    /**
     * Created empty only in the offline branch of onCreate.
     */
    ArrayList<OrderHistoryListModel> arrayOrderHistoryByBM;
    LinearLayout Rl_RetailerSearch;
    ImageView Img_Calender;
    RelativeLayout Rl_Months;
    ImageView mIconBadge;
    TextView mBadgeCount;
    AppCompatEditText Search_PartnerList;


    /**
     * Last parsed order-history reply. The search watcher in FindControls filters its
     * OrderHistoryInfo1 list, and restores the full list from it when the search text is cleared.
     */
    OrderHistorResp orederResp;
    /**
     * Last parsed partner-list reply. The picker opens only when its listBusiPartnerInfo is
     * non-null and non-empty, and the picker's search filters against that full list.
     */
    OnlyBusinessPartnerResp busiPartnerResp;
    OrderHistoryListModel orderHistoryListModel;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ProgressBar Pro_Progress;
    /**
     * Set in FindControls from the default display. The width chooses the text-size bucket: 500 or
     * less, exactly 800, or anything else.
     */
    public static int DisplayWidth, DisplayHeight;
    Toolbar toolbar;
    Menu mMenu;
    TextView toolbar_title, Txt_ViewAll;
    ListView lst_Notification;
    RelativeLayout Rl_NotiList, Rl_Counts;
    /**
     * Created in onCreate; m_Runnable posts itself back onto this handler to repeat.
     */
    Handler mHandler;
    ImageView ivFeedback, ivChangePassword, ivLogout;
    TextView Txt_GrandTotalOfOrder;
    LinearLayout llSearch;

    AlertDialog alertDialog1;
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;
    /**
     * Filled in onCreate with the 1-based current month and the four-digit current year. After a
     * back-date save they are sent with the history reload.
     */
    String Months = "", Years = "";
    int SelectMonth = 1;
    ClaimMoreImageInfo claimMoreImageInfo = null;
    String imageName = "";
    String imageName2 = "";
    String imageName3 = "";
    String imageName4 = "";
    String imageName5 = "";

    // Reloads the notifications and schedules itself again every five minutes
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(All_Order_Status.this.m_Runnable, 300000L);
            // This refresh reads the unread list as it stands at this moment; the reply to request
            // 165 rebuilds the list and calls refreshNotification again.
            refreshNotification();
        }
    };

    /**
     * Hidden at the end of onCreate in both the online and the offline branch.
     */
    FloatingActionButton Flt_AddNewProduct;

    NotificationResp notificationResp;
    @SuppressLint("StaticFieldLeak")
    public static ProgressBar pgAadharUpload, pgAadharUpload2,pgAadharUpload3,pgAadharUpload4,pgAadharUpload5;
    /**
     * Static so the static showOrderBackDateDialog can send its request; every onCreate replaces
     * it with an instance bound to the new activity and listener.
     */
    public static ApiManager apiManager;
    public static TextView tvErrInvoiceImage;
    public static String base64ImageStr = "";
    public static String base64ImageStr2 = "";
    public static String base64ImageStr3 = "";
    public static String base64ImageStr4 = "";
    public static String base64ImageStr5 = "";
    public static File FILE,FILE2,FILE3,FILE4,FILE5;
    public static AppCompatEditText etInvoiceNo, etInvoiceValue, etKoyeInvoiceValue;
    public static boolean isActivityResultOver = false;
    public static boolean isActivityResultOver2 = false;
    public static boolean isActivityResultOver3 = false;
    public static boolean isActivityResultOver4 = false;
    public static boolean isActivityResultOver5 = false;
    public static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static SquareImageView Sq_PhotoProfile, Sq_PhotoProfile2,Sq_PhotoProfile3,Sq_PhotoProfile4,Sq_PhotoProfile5;
    public static int imageCount;

    /**
     * Returns true only when write-storage permission is already granted. Otherwise it starts an
     * asynchronous request with code 1 and returns false, so the caller has to try again after the
     * user answers.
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
     * Works like the storage check, but for the camera and with request code 2. A false result
     * means a permission prompt has been started, not that access was refused.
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
     * Shows a zoomable invoice image in its own dialog. Animation is a style resource used as the
     * window animation, the image URL is the base URL plus "invoiceImages/" plus BillNo, and an
     * empty Title falls back to "Claim Image".
     */
    public void ViewOrderClaimInvoiceImage(int Animation, String BillNo, String Title) {
        final TextView Txt_Ok;
        TextView Txt_Title;
        final AlertDialog alertDialog2;
        ZoomImageView ZoomImg_ImageDetail;
        RelativeLayout Rl_Close;

        AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.showrecieptimage, null);
        AlertDialogBuilder.setView(view);
        alertDialog2 = AlertDialogBuilder.create();

        Txt_Title = (TextView) view.findViewById(R.id.Txt_RecieptNo);
        Txt_Ok = (TextView) view.findViewById(R.id.Txt_ok);
        ZoomImg_ImageDetail = (ZoomImageView) view.findViewById(R.id.Zoom_RecieptImage);
        Rl_Close = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
        // Touches outside the dialog don't close it; the click listener on the Rl_Ok view, set
        // below, dismisses it.
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.getWindow().getAttributes().windowAnimations = Animation;
        // The transparent window background lets the inflated layout's own shape and background
        // show instead of the default dialog frame.
        alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog2.show();

        if (Utils.isNotEmpty(Title)) {
            Txt_Title.setText(Title);
        } else {
            Txt_Title.setText("Claim Image");
        }

        // Glide shows ic_no_invoice while the image loads and also when the load fails, so a
        // missing BillNo image looks the same as "no invoice".
        Glide.with(this)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + BillNo)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice).into(ZoomImg_ImageDetail);

        Rl_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (choosePhotoHelper != null) {
            choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2) {
                // Sends "0" for every argument, unlike the refresh icon, which sends the partner
                // id that is currently selected.
                apiManager.GetOrderHistoy(29, "0", "0", "0");
            }
            else if ((requestCode == 102 && resultCode == RESULT_OK)||(requestCode == 101 && resultCode == RESULT_OK)) {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.oreder_history);
            mActivity = this;
            // One message dialog is shared by every error and success path. Each caller sets
            // Img_ErrorMsg, Rl_Ok, Rl_AddMore and Pro_Progress visibility and Txt_Message again,
            // because the last caller's settings remain.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View alertView = this.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(alertView);
            alertDialog = AlertDialogBuilder.create();
            Flt_AddNewProduct = (FloatingActionButton) findViewById(R.id.Flt_AddNewProduct);
            Pro_Progress = (ProgressBar) alertView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) alertView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) alertView.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) alertView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) alertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) alertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) alertView.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            adapter = new All_OrderHistoryAdapter(this);
            notificationAdapter = new NotificationAdapter(this);
            apiManager = new ApiManager(this);
            apiManager.setListener(new AllSchemeListes());
            FindControls();
            Flt_AddNewProduct.setOnClickListener(this);
            Calendar calendar = Calendar.getInstance();
            // For example, Calendar.MONTH 2 becomes "3" here, the 1-based form that is later sent
            // with the back-date reload.
            int month = calendar.get(Calendar.MONTH) + 1; //Month is zero based
            Months = String.valueOf(month);

            // No locale is given, so the year text follows the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Years = sdf.format(calendar.getTime());

            // Full month name, a slash, then the four-digit year; the month name is in the default
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("MMMM" + "/" + "yyyy");
            String formattedDate = "" + format.format(calendar.getTime());
            // Online: bind the recycler, then request notifications and partners. The partner
            // reply opens the picker by itself. Offline: show "Offline Mode", send no request, and
            // leave the recycler without an adapter.
            if (Utils.isNetworkAvailable(this)) {
                setProductInformation();
                apiManager.GetNotificationDetail(165);
                apiManager.GetOnlyBusinessPartnerList(120);
                tvNoInternetConnection.setVisibility(View.GONE);
            } else {
                Flt_AddNewProduct.setVisibility(View.GONE);
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
                orderHistoryListModel = new OrderHistoryListModel();
                arrayOrderHistoryByBM = new ArrayList<>();
                arrayOrderHistoryByBM.clear();
            }
            Search_MonthWiseVisitList.setText(formattedDate);
            // The month row and the add button end up hidden in both branches, even though the
            // month text was just filled in.
            Rl_Months.setVisibility(View.GONE);
            Flt_AddNewProduct.setVisibility(View.GONE);
            // This call is what attaches the click listeners to the badge, logout, feedback and
            // change-password icons. Before it runs, taps on those icons do nothing.
            refreshNotification();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.Search_PartnerList:
                    // The picker opens only when a partner list has already loaded and is
                    // non-empty; otherwise the tap is ignored.
                    if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                        showListViewDialog("Select Business Partner", Search_PartnerList, 1);
                    }
                    break;
                case R.id.Flt_AddNewProduct:
                    // With no partner picked, the message dialog asks for one, and its OK button
                    // dismisses the dialog and opens the picker when a list is available. With a
                    // partner picked, the catalogue is opened instead.
                    if (Utils.isEmpty(buinessname)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Rl_AddMore.setVisibility(View.GONE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Business Partner!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                                    showListViewDialog("Select Business Partner", Search_PartnerList, 1);
                                }
                            }
                        });
                    } else {
                        // The preference marker is stored before the catalogue starts. Result code
                        // 2 makes onActivityResult reload the history when the catalogue returns.
                        // Note that the "firstname" extra carries the area name.
                        PreferenceManager.putE_Catlog("E_Cataloguing");
                        Intent intent = new Intent(this, ProductCategoryGet.class);
                        intent.putExtra("firstname", areaName);
                        intent.putExtra("lastname", "");
                        intent.putExtra("buinessname", buinessname);
                        intent.putExtra("busineespartnerid", busineespartnerid);
                        intent.putExtra("isUpdate", true);
                        startActivityForResult(intent, 2);
                    }
                    break;
                case R.id.Txt_ViewAll: {
                    // An empty msgid is sent together with the whole unread list. The same list
                    // object is then cleared one second later, the panel is hidden and the badge
                    // is redrawn.
                    Constants.msgid = "";
                    apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.GetAllNotification.clear();
                            Rl_NotiList.setVisibility(View.GONE);
                            refreshNotification();
                        }
                    }, 1000);
                }
                break;
                case R.id.icon_badge:
                    // NotiCounter is 0 while the panel is closed and 1 while it is open. A tap
                    // opens the panel only when there are unread ids, and a second tap closes it.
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
                    // Clears all stored preferences and opens the login screen. finish removes
                    // this screen, so Back doesn't return to it.
                    PreferenceManager.clearAllData();
                    Intent intent2 = new Intent(this, UserLogin.class);
                    startActivity(intent2);
                    finish();
                    break;
                case R.id.ivRefresh:
                    // Reloads using the current partner id, which is "0" before any pick.
                    apiManager.GetOrderHistoy(29, busineespartnerid, "0", "0");
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The failure callback also lands here with the error body. If that body doesn't parse, the
     * exception is caught before clearAll, so the list on screen stays as it was. A reply that
     * parses but isn't SUCCESS empties the list.
     */
    private void GetOrderHistoryResponseHandlers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Order_History_By_BusinessPartnerIdResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            // Only the first element of the result array is used; any further elements are
            // ignored.
            orederResp = gson.fromJson(jsonArray.get(0).toString(), OrderHistorResp.class);
            adapter.clearAll();
            // Status is compared without regard to case. A null Status throws, and the outer catch
            // absorbs the exception.
            if (orederResp != null && orederResp.Status.equalsIgnoreCase("SUCCESS")) {
                try {
                    llSearch.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // The total is rewritten on every pass, so the last pass shows the full sum.
                    // For example, TotalAmount "100.5" and "49.5" give 150.0, shown as "Grand
                    // Total : ₹ 150.00". With zero orders the total view isn't made visible and
                    // the count shows "0".
                    double sum = 0;
                    for (int i = 0; i < orederResp.OrderHistoryInfo1.size(); i++) {
                        Txt_GrandTotalOfOrder.setVisibility(View.VISIBLE);
                        // A TotalAmount that doesn't parse throws into the inner catch, which
                        // skips the rest of this block, including filling the adapter and setting
                        // the count.
                        double grandTotal = Double.parseDouble(orederResp.OrderHistoryInfo1.get(i).TotalAmount);
                        sum = sum + grandTotal;
                        // String.format with no locale uses the default one, so the decimal
                        // separator can differ between devices.
                        String Grand_Total = String.format("%.2f", sum);
                        Txt_GrandTotalOfOrder.setText("Grand Total : ₹ " + Grand_Total);
                    }
                    adapter.addAll((ArrayList) orederResp.OrderHistoryInfo1);
                    ivTotalRecord.setText("" + orederResp.OrderHistoryInfo1.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a non-success status, StatusMsg is put into both the dialog text and the
                // empty view, and the search row and the total are hidden.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);
                String status = "" + orederResp.StatusMsg;
                Txt_Message.setText("" + status);
                Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                empty.setText("" + status);
                empty.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only called in the online branch of onCreate, so offline the recycler is never given a
     * layout manager or an adapter.
     */
    private void setProductInformation() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvOreder.setLayoutManager(mLayoutManager);
        lvOreder.setAdapter(adapter);
    }

    /**
     * Only type 1 (business partner) is handled. The list uses the shared partneradapt, and typing
     * filters it against the full list held in busiPartnerResp.
     */
    private void showListViewDialog(String title, final AppCompatEditText appCompatEditText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(this);
        AlertDialogBuilder.setView(view);
        final AlertDialog partnerDialog = AlertDialogBuilder.show();

        final EditText etSearch = (EditText) view.findViewById(R.id.etSearch);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        // Exactly 800 pixels wide gets a larger title, matching the 800 bucket in FindControls.
        if (DisplayWidth == 800) {
            tvTitle.setTextSize(20);
        }

        if (type == 1) {
            listView.setAdapter(partneradapt);
        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // busiPartnerResp is dereferenced here without a null check; every shown caller
                // opens the dialog only after a parsed, non-empty partner list exists.
                if (type == 1 && busiPartnerResp.listBusiPartnerInfo != null) {
                    partneradapt.filter(charSequence.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // getItem reads the adapter as it is currently filtered, so position refers to the
                // visible filtered row, not to the full list. The pick stores id, name and area,
                // shows "name (area)", then requests that partner's history.
                if (type == 1) {
                    selectedbusineespartner = position;
                    busineespartnerid = partneradapt.getItem(position).BusinessPartnerId;
                    buinessname = partneradapt.getItem(position).BusinessName;
                    areaName = partneradapt.getItem(position).AreaName;
                    setSelectedItem(appCompatEditText, buinessname + " (" + areaName + ")");
                    apiManager.GetOrderHistoy(29, busineespartnerid, "0", "0");
                }
                partnerDialog.dismiss();
                // Clearing the search box fires onTextChanged with an empty string, which runs the
                // partner filter once more.
                etSearch.setText("");
            }

        });
    }

    private void setSelectedItem(EditText appCompatEditText, String name) {
        appCompatEditText.setText("" + name);
    }

    /**
     * Caches the display size, finds the views, attaches listeners and adapters and sets up the
     * toolbar. It then picks text sizes and layout by width: 500 or less gets size 12 with the
     * rows stacked vertically, exactly 800 gets larger text, and any other width gets size 14 with
     * the rows stacked. An exception anywhere stops the remaining setup.
     */
    public void FindControls() {
        try {
            display = getWindowManager().getDefaultDisplay();
            // These Display size getters return pixels, so the buckets below compare pixel widths,
            // not density-independent sizes.
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            partneradapt = new BisnessPartnerAdapter(this);
            Rl_Months = (RelativeLayout) findViewById(R.id.Rl_Months);
            Rl_RetailerSearch = (LinearLayout) findViewById(R.id.Rl_RetailerSearch);
            LL_BpSelect = (LinearLayout) findViewById(R.id.LL_BpSelect);
            LL_order = (LinearLayout) findViewById(R.id.LL_order);
            Search_PartnerList = (AppCompatEditText) findViewById(R.id.Search_PartnerList);
            lvOreder = (RecyclerView) findViewById(R.id.lvOreder);
            Search_PartnerList.setOnClickListener(this);
            Txt_GrandTotalOfOrder = (TextView) findViewById(R.id.Txt_GrandTotalOfOrder);
            Search_MonthWiseVisitList = (AppCompatEditText) findViewById(R.id.Search_MonthWiseVisitList);
            Search_Stockist = (AppCompatEditText) findViewById(R.id.Search_Stockist);
            llSearch = (LinearLayout) findViewById(R.id.llSearch);
            Search_MonthWiseVisitList.setOnClickListener(this);
            Img_Calender = (ImageView) findViewById(R.id.Img_Calender);
            empty = (TextView) findViewById(R.id.empty);
            ivTotalRecord = (TextView) findViewById(R.id.ivTotalRecord);
            ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
            Img_Calender.setOnClickListener(this);
            ivRefresh.setOnClickListener(this);
            Search_Stockist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Clearing the search text restores the full list of the last response. The
                    // filter also only runs online and only with at least
                    // one order.
                    if (Utils.isNotEmpty(charSequence.toString())) {
                        if (Utils.isNetworkAvailable(All_Order_Status.this)) {
                            // The filter runs on the full reply list each time, so deleting
                            // characters widens the result again without another request.
                            if ((orederResp != null && orederResp.OrderHistoryInfo1.size() > 0)) {
                                adapter.filter(charSequence.toString(), (ArrayList) orederResp.OrderHistoryInfo1);
                            }
                        }
                    } else if (orederResp != null && orederResp.OrderHistoryInfo1 != null) {
                        adapter.clearAll();
                        adapter.addAll((ArrayList) orederResp.OrderHistoryInfo1);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            tvNoInternetConnection = (TextView) findViewById(R.id.tvNoInternetConnection);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order History");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(this);
            Txt_ViewAll.setOnClickListener(this);

            // The action bar exists only after setSupportActionBar above, which is why this step
            // must come after that call.
            if (getSupportActionBar() != null) {
                if (DisplayWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_MonthWiseVisitList.setTextSize(12);
                    Search_PartnerList.setTextSize(12);
                    Txt_GrandTotalOfOrder.setTextSize(12);
                    Search_Stockist.setTextSize(12);
                    tvNoInternetConnection.setTextSize(12);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    LL_order.setOrientation(LinearLayout.VERTICAL);
                    // Replaces the month row's params with full width and a 5-pixel side margin,
                    // so that it stacks cleanly in the vertical layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(5, 0, 5, 0);
                    Rl_Months.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.setMargins(5, 0, 5, 0);
                    LL_BpSelect.setLayoutParams(layoutParams1);
                    toolbar_title.setTextSize(15);
                } else if (DisplayWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Txt_GrandTotalOfOrder.setTextSize(22);
                    toolbar_title.setTextSize(25);
                    tvNoInternetConnection.setTextSize(16);
                    Search_PartnerList.setTextSize(21);
                    Search_Stockist.setTextSize(21);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    Search_MonthWiseVisitList.setTextSize(14);
                    Search_PartnerList.setTextSize(14);
                    Txt_GrandTotalOfOrder.setTextSize(14);
                    Search_Stockist.setTextSize(14);
                    tvNoInternetConnection.setTextSize(14);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    LL_order.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(5, 0, 5, 0);
                    Rl_Months.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The wider bucket uses 7-pixel side margins for the partner row, where the
                    // narrow bucket uses 5.
                    layoutParams1.setMargins(7, 0, 7, 0);
                    LL_BpSelect.setLayoutParams(layoutParams1);
                    toolbar_title.setTextSize(16);
                }
            }
            // The up arrow goes through onBackPressed, so an open notification panel closes before
            // the screen does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 while the notification panel is open and 0 otherwise; the badge click and onBackPressed
     * both read and reset it.
     */
    int NotiCounter = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Constants.msgid = notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * Empties the partner adapter, then on SUCCESS refills it and opens the picker straight away.
     * On any other status it fills in the message dialog. A null Status or unparsable body is
     * absorbed by the catch.
     */
    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("BusinessPartner_Get_List_AllResult");
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            busiPartnerResp = gson.fromJson(jsonArray.get(0).toString(), OnlyBusinessPartnerResp.class);
            partneradapt.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                partneradapt.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);

                if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                    showListViewDialog("Select Business Partner", Search_PartnerList, 1);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String status = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + status);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this exact status text clears the stored data and returns to login;
                        // any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(All_Order_Status.this, UserLogin.class);
                            startActivity(intent);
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
     * Static, so it depends on mActivity and apiManager having been set by onCreate. The chosen
     * date text and the order id are sent with request 227, whose reply goes to the listener of
     * the instance that created apiManager.
     */
    public static void showOrderBackDateDialog(OrderHistoryInfo orderHistoryInfo) {

        final AlertDialog orderBackDateDialog;
        final ImageView ivClose;
        final AppCompatEditText etPreferredDay;
        final RelativeLayout rlSubmit;

        View view = mActivity.getLayoutInflater().inflate(R.layout.order_back_date_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setView(view);
        orderBackDateDialog = alertDialog.show();

        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        etPreferredDay = (AppCompatEditText) view.findViewById(R.id.etPreferredDay);
        rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderBackDateDialog.dismiss();
            }
        });

        etPreferredDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Calendar newCalendar = Calendar.getInstance();
                    @SuppressLint("SimpleDateFormat") final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    // CreatedDateTime must match "dd/MM/yyyy". If it doesn't, parse throws, the
                    // catch absorbs it and no picker appears. An empty value leaves the picker
                    // starting at today.
                    if (Utils.isNotEmpty(orderHistoryInfo.CreatedDateTime.trim())) {
                        newCalendar.setTime(sdf.parse(orderHistoryInfo.CreatedDateTime));
                    }
                    Calendar calendar = (Calendar) newCalendar.clone();
                    // The range runs from one year before the start date up to the start date
                    // itself. For an order created on day D, only days from D minus one year
                    // through D can be picked.
                    calendar.add(Calendar.YEAR, -1);

                    Calendar calendar2 = (Calendar) newCalendar.clone();
                    calendar2.add(Calendar.DATE, 0);
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            try {
                                Calendar newDate = Calendar.getInstance();
                                // newDate keeps the current time of day, but only day, month and
                                // year reach the text through the "dd/MM/yyyy" format.
                                newDate.set(year, month, day);
                                String formattedDate = sdf.format(newDate.getTime());
                                etPreferredDay.setText("" + formattedDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no date was picked, the empty text is sent as the date.
                    String date = etPreferredDay.getText().toString();
                    apiManager.SaveBackDateOrder(227, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), orderHistoryInfo.OrderId, date);
                    orderBackDateDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void SaveBackDateOrderResponseHandle(String response, int statusCode) {
        // Only HTTP 200 shows the confirmation; other status codes leave the screen unchanged.
        if (statusCode == 200) {
            try {
                showOrderSuccessMessage("Order date successfully change");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
                    // After a back-date save, the history reloads with partner "0" and the month
                    // and year taken in onCreate.
                    apiManager.GetOrderHistoy(29, "0", Months, Years);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void GetSubmitInvoiceNumberResponseHandle(String response, int statusCode) {
        // As with the back-date reply, only status 200 leads to the success message.
        if (statusCode == 200) {
            try {
                showSuccessMessage("Invoice successfully claimed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
                    // OK closes both dialogs and reloads the history with every argument set to
                    // "0".
                    alertDialog.dismiss();
                    alertDialog1.dismiss();
                    apiManager.GetOrderHistoy(29, "0", "0", "0");
                }
            });

        } catch (Exception e) {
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

    /**
     * Rebuilds the adapter and the unread list from the reply: items whose Status isn't true are
     * unread and are added, the others are removed. For example, three items with Status false,
     * true, false leave two ids, and the badge shows "2".
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            // The list is cleared before the array is parsed, so if parsing fails after this point
            // the badge drops to none.
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            notificationResp = gson.fromJson(jsonArray.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);

                    for (int j = 0; j < notificationResp.listNotificationInfo.size(); j++) {
                        if (notificationResp.listNotificationInfo.get(j).Status != true) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(j).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(j).MessageId);
                        }
                    }
                }
            } else {
                String status = notificationResp.StatusMsg;
                Txt_Message.setText("" + status);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try whatever happened inside it, so the badge always reflects the list as
        // this handler left it.
        refreshNotification();
    }

    /**
     * A SUCCESS reply triggers a fresh notification request, and that reply rebuilds the list and
     * the badge. The list is cleared here but the badge isn't redrawn, so the old count stays
     * until request 165 returns.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(result);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);
            } else {
                String status = commonResp.StatusMsg;
                Txt_Message.setText("" + status);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the toolbar views again on every call and re-attaches their click listeners. The badge
     * shows the unread count when there is at least one id, and is hidden and set to "0"
     * otherwise.
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String counter = "";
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
     * Success and failure go to the same handler for each request id, so every handler gets error
     * bodies too and relies on its own try/catch or status check. Unknown ids and the finish
     * callback are ignored.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestId, int statusCode, String response) {
            if (requestId == 29) {
                GetOrderHistoryResponseHandlers(response);
            } else if (requestId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (requestId == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (requestId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String response) {
            if (requestId == 29) {
                GetOrderHistoryResponseHandlers(response);
            } else if (requestId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (requestId == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (requestId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (requestId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (requestId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String response) {

        }
    }

    /**
     * The activity's own TextWatcher methods are empty; filtering is done by the anonymous
     * watchers in FindControls and showListViewDialog.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
