/*
 * Records the invoices raised against one sales order and then submits them as a claim. The
 * launching Intent supplies the order id, invoice figures and status. The 219 request loads the
 * invoices already saved. Depending on that result, the 218 request loads the per-division value
 * grid so a new invoice can be entered or an existing one edited. Saving validates the form and
 * posts the values with a Base64 image under 220, deleting uses 221, and the final claim uses 222.
 * Every ApiManager reply comes back through AllSchemeListes, which routes it by request code to a
 * handler. The handlers share one dialog built in FindViewById and rebind its buttons on each use.
 * Most view and form state is static, so the static methods called from the adapters (editInvoice,
 * showConfirmDeleteAlertDialog, ViewOrderClaimInvoiceImage) can reach it, and FindViewById must
 * have run first. Notifications are fetched with 165 and marked read with 166, and the toolbar
 * badge shows the unread count.
 */
package com.ralrotor.salesapps.Activities.OrderHistory;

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
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.ClaimedInvoiceAdapter;
import com.ralrotor.salesapps.Adapter.DivisionAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.OrderInvoiceValueAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.DivisionListInfo;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OrderClaimedListInfo;
import com.ralrotor.salesapps.Respo.OrderClaimedValueListInfo;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceClaim extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    Toolbar toolbar;
    /**
     * These views are static so the static methods below, which the list adapters call without an
     * activity reference, can read and write the form; they point at the most recently created
     * activity instance.
     */
    public static TextView tvInvoiceNumber, tvInvoiceValue, tvKoyeInvoiceValue, tvUploadInvoice, tvSubmit, tvErrInvoiceImage, txt_setContent;
    TextView tvClaimDate;
    public static AppCompatEditText etInvoiceNo, etInvoiceValue, etKoyeInvoiceValue, Search_BpList, etInvoiceDate;
    public static SquareImageView Sq_PhotoProfile;
    /**
     * Set from the "InvoiceImage" Intent extra in FindViewById; static, so it keeps the last value
     * across instances.
     */
    public static String InvoiceImage;
    String invoiceImage;
    ImageView mIconBadge, ivFeedback, ivChangePassword;
    public static TextView mBadgeCount, toolbar_title, Txt_Message, Txt_Ok;
    RelativeLayout Rl_Counts, Rl_NotiList;
    public static OrderClaimedValueListInfo orderClaimedValueListInfo;
    public static OrderInvoiceValueAdapter orderInvoiceValueAdapter;
    public static DivisionAdapter divisionAdapter;
    public static DivisionListInfo divisionListInfo;
    OrderClaimedListInfo orderClaimedListInfo;
    public static ClaimedInvoiceAdapter claimedInvoiceAdapter;
    RecyclerView rcyInvoiceList, rcyInvoiceValue;
    /**
     * Read when the form is submitted: while it is empty the user must first confirm a zero
     * invoice value in the shared dialog; showSuccessMessage resets it to empty.
     */
    public static String setInvoiceValue = "";
    /**
     * Assigned in FindViewById; the static dialog and image methods use it as the context for
     * inflating layouts and for Glide and Picasso.
     */
    public static Activity mActivity;
    private ChoosePhotoHelper choosePhotoHelper;
    /**
     * Zero means the form describes a new invoice, so a picked image is required before posting;
     * editInvoice sets it to the chosen record's id so that submit updates that record and may go
     * without a new image. showSuccessMessage puts it back to 0.
     */
    public static int orderInvoiceImageId = 0;
    /**
     * The compressed image file produced in the photo chooser callback; its length decides whether
     * the image is accepted.
     */
    public static File FILE;
    LinearLayout llEdit, llFinalSubmit;
    /**
     * Base64 text of the picked image. The empty string means no image, and the save rules in
     * onClick test exactly that. It is cleared by Img_Remove, by an oversized pick and by both
     * success dialogs.
     */
    public static String base64ImageStr = "";
    public static String OrderId;
    String imageName = "", TotalAmount;
    public static String InvoiceNo;
    double invoiceValue, koyeInvoiceValue;
    public static int selectedDivisionPos = -1;
    /**
     * Set to 1 while the notification list panel is open and to 0 when it closes; onBackPressed
     * and the badge click both read it.
     */
    public static int NotiCounter = 0;
    public static String selectedDivisionID, selectedDivisionName;
    /**
     * One dialog, built once from the progressdialog layout, serves as progress, warning, error,
     * success and yes/no prompt; each caller sets the icon, texts and visibility of Rl_Ok and
     * Rl_AddMore and replaces their click listeners.
     */
    public static AlertDialog.Builder AlertDialogBuilder;
    public static AlertDialog alertDialog;
    public static String InvoiceStatus;
    Display display;
    public static int DisplyaHeight, DisplyaWidth;
    public static ImageView ivRefresh, Img_ErrorMsg;
    public static ProgressBar Pro_Progress, pgAadharUpload;
    public static RelativeLayout Rl_Ok, Rl_AddMore;
    public static TextView Txt_ViewAll;
    ImageView Img_Remove, Img_Add;
    Handler mHandler;
    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    public static ApiManager apiManager;
    ListView lst_Notification;
    ImageView ivClose, ivLogout;
    /**
     * format1 parses server timestamps and format renders them for display. editInvoice replaces
     * both with date-only patterns, so any later claim-date display in the same process shows only
     * the date.
     */
    public static SimpleDateFormat format, format1;
    AlertDialog alertDialog1;

    /**
     * Each run requests notifications (165), posts itself on mHandler again 300000 ms (five
     * minutes) later, and redraws the badge from the current unread list.
     */
    private final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }
    };

    /**
     * Inflates the layout and hands all wiring to FindViewById; any exception is only printed, so
     * the activity stays open with whatever was set up before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_invoice_claim);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order matters here: mActivity, the adapters and apiManager with its listener must exist
     * before the first request is sent, and the shared dialog must be built before any response
     * handler can show it. The 219 request at the end starts the chain that loads the invoice list
     * and, when editing is allowed, the division grid.
     */
    private void FindViewById() {
        try {
            mActivity = InvoiceClaim.this;
            mHandler = new Handler();
            notificationAdapter = new NotificationAdapter(InvoiceClaim.this);
            claimedInvoiceAdapter = new ClaimedInvoiceAdapter(InvoiceClaim.this);
            divisionAdapter = new DivisionAdapter(InvoiceClaim.this);
            apiManager = new ApiManager(InvoiceClaim.this);
            apiManager.setListener(new AllSchemeListes());

            // Pixel width and height of the default display, kept statically; only the width is
            // used below, to pick the toolbar title size.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);

            // A missing double extra defaults to 0, and a missing string extra comes back as null.
            // The prefill code below treats a 0 value as not yet known.
            Intent intent = getIntent();
            OrderId = intent.getStringExtra("OrderId");
            InvoiceNo = intent.getStringExtra("InvoiceNo");
            invoiceValue = intent.getDoubleExtra("InvoiceValue", 0);
            koyeInvoiceValue = intent.getDoubleExtra("KoyeInvoiceValue", 0);
            InvoiceImage = intent.getStringExtra("InvoiceImage");
            InvoiceStatus = intent.getStringExtra("InvoiceStatus");
            TotalAmount = intent.getStringExtra("TotalAmount");

            // A server value such as yyyy-MM-ddTHH:mm:ss is cut to 16 characters and its T
            // replaced by a space, so format1 can parse it; format then shows it as dd/MM/yyyy,
            // HH:mm.
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.US);

            // The dialog's inner views are looked up from LayoutView once and stored statically,
            // so later handlers change the same dialog rather than building new ones.
            AlertDialogBuilder = new AlertDialog.Builder(InvoiceClaim.this);
            View LayoutView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(LayoutView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            orderInvoiceValueAdapter = new OrderInvoiceValueAdapter(InvoiceClaim.this);
            Pro_Progress = LayoutView.findViewById(R.id.Pro_Progress);
            Txt_Message = LayoutView.findViewById(R.id.Txt_Message);
            Txt_Ok = LayoutView.findViewById(R.id.Txt_Ok);
            txt_setContent = LayoutView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = LayoutView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = LayoutView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = LayoutView.findViewById(R.id.Rl_AddMore);


            tvInvoiceNumber = findViewById(R.id.tvInvoiceNumber);
            tvInvoiceValue = findViewById(R.id.tvInvoiceValue);
            tvKoyeInvoiceValue = findViewById(R.id.tvKoyeInvoiceValue);
            tvUploadInvoice = findViewById(R.id.tvUploadInvoice);
            tvSubmit = findViewById(R.id.tvSubmit);
            tvErrInvoiceImage = findViewById(R.id.tvErrInvoiceImage);
            etInvoiceNo = findViewById(R.id.etInvoiceNo);
            etInvoiceValue = findViewById(R.id.etInvoiceValue);
            etKoyeInvoiceValue = findViewById(R.id.etKoyeInvoiceValue);
            Sq_PhotoProfile = findViewById(R.id.Sq_PhotoProfile);
            pgAadharUpload = findViewById(R.id.pgAadharUpload);
            Img_Remove = findViewById(R.id.Img_Remove);
            Img_Add = findViewById(R.id.Img_Add);
            llEdit = (LinearLayout) findViewById(R.id.llEdit);
            llFinalSubmit = (LinearLayout) findViewById(R.id.llFinalSubmit);
            tvClaimDate = (TextView) findViewById(R.id.tvClaimDate);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            Search_BpList = findViewById(R.id.Search_BpList);
            etInvoiceDate = findViewById(R.id.etInvoiceDate);
            rcyInvoiceList = (RecyclerView) findViewById(R.id.rcyInvoiceList);
            rcyInvoiceValue = (RecyclerView) findViewById(R.id.rcyInvoiceValue);

            LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcyInvoiceList.setLayoutManager(manager1);

            GridLayoutManager manager = new GridLayoutManager(this, 2);
            rcyInvoiceValue.setLayoutManager(manager);

            toolbar.setTitle("");
            toolbar_title.setText("Claim invoice");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            lst_Notification.setAdapter(notificationAdapter);

            // Reset because the static string can still hold an image picked in an earlier
            // instance of this activity.
            base64ImageStr = "";

            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Only a positive value is shown, and it is printed as a double, so 1500 arrives as
            // "1500.0"; 0 or a missing extra leaves the field empty.
            if (invoiceValue > 0.0) {
                sb.append(invoiceValue);
            } else {
                sb.append("");
            }
            etInvoiceValue.setText(sb.toString());

            StringBuilder sb1 = new StringBuilder();
            sb1.append("");

            // When the Koye value is 0 or below, the TotalAmount extra is used instead, or nothing
            // if that is null; a positive value such as 250.5 is shown as "250.5".
            if (koyeInvoiceValue <= 0.0) {
                sb1.append(TotalAmount != null ? TotalAmount : "");
            } else {
                sb1.append(koyeInvoiceValue);
            }
            etKoyeInvoiceValue.setText(sb1.toString());

            // The chooser returns the picked or captured image as a file path. The callback
            // compresses it with Utils.compressInvoiceImage and accepts the result only if it
            // stays within the size limit.
            choosePhotoHelper = ChoosePhotoHelper.with(InvoiceClaim.this).asFilePath().build(new ChoosePhotoCallback<String>() {
                @Override
                public void onChoose(String filePath) {
                    try {
                        if (filePath != null) {
                            String comprassImage = Utils.compressInvoiceImage(filePath);
                            FILE = new File(comprassImage);
                            // Both divisions are integer divisions, so the limit is checked on
                            // truncated megabytes. For example 3,000,000 bytes gives 2929 KB and
                            // then 2 MB, which passes, while 3,145,728 bytes gives exactly 3 MB
                            // and is rejected.
                            long fileSizeInBytes = FILE.length();
                            // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                            long fileSizeInMB = fileSizeInKB / 1024;
                            if (fileSizeInMB <= 2) {
                                // The compressed file is copied into memory in 8192-byte chunks
                                // and encoded with Base64.DEFAULT, which wraps the output into
                                // lines; the server receives that text as the image.
                                InputStream inputStream = new FileInputStream(FILE);
                                byte[] buffer = new byte[8192];
                                int bytesRead;
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                try {
                                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        output.write(buffer, 0, bytesRead);
                                    }
                                    byte[] b = output.toByteArray();
                                    base64ImageStr = Base64.encodeToString(b, Base64.DEFAULT);
                                    pgAadharUpload.setVisibility(View.GONE);
                                    tvErrInvoiceImage.setVisibility(View.GONE);
                                    // The preview loads the original path rather than the
                                    // compressed file, with the no-invoice drawable shown until it
                                    // loads.
                                    Glide.with(Sq_PhotoProfile).
                                            load(filePath).
                                            apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice)).into(Sq_PhotoProfile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Clearing base64ImageStr here stops a later submit from sending
                                // an image that was picked before this oversized one.
                                tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                base64ImageStr = "";
                                Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                                pgAadharUpload.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Caching is turned off in memory and on the network, so an image replaced on the
            // server is fetched again rather than served stale; the same drawable covers both
            // loading and error.
            Picasso.with(InvoiceClaim.this)
                    .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(invoiceImage) ? invoiceImage : ""))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_no_invoice) // your placeholder image
                    .error(R.drawable.ic_no_invoice).noFade() // image to show in case of error
                    .into(Sq_PhotoProfile);

            // Notification fetch; the reply goes to GetAllNotificationDetailListResponseHandle,
            // which fills the list and the badge.
            apiManager.GetNotificationDetail(165);
            lst_Notification.setOnItemClickListener(this);
            Txt_ViewAll.setOnClickListener(this);

            // Every branch sets the same back arrow and only the title size changes: widths of 500
            // px or less get 15, exactly 800 px gets 25, and any other width gets 16.
            if (getSupportActionBar() != null) {
                if (InvoiceClaim.DisplyaWidth <= 500) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(15);
                } else if (InvoiceClaim.DisplyaWidth == 800) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Search_BpList.setOnClickListener(this);
            etInvoiceDate.setOnClickListener(this);
            tvSubmit.setOnClickListener(this);
            Img_Remove.setOnClickListener(this);
            Img_Add.setOnClickListener(this);
            Sq_PhotoProfile.setOnClickListener(this);
            llFinalSubmit.setOnClickListener(this);

            // Loads the invoices already recorded for this order;
            // GetOrderInvoiceListResponseHandle uses the result to decide whether the form and the
            // final-claim button are offered.
            apiManager.GetOrderInvoiceList(219, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), OrderId);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because && binds tighter than ||, the result reaches the chooser only for request codes 101
     * or 102 and only with RESULT_OK; cancelled picks and the code 1 used for the feedback and
     * password screens are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 102 && resultCode == RESULT_OK
                || requestCode == 101 && resultCode == RESULT_OK) {
            try {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwarding the grant results lets the photo helper continue any flow that was waiting for a
     * permission it asked for itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only if camera permission is already held; otherwise it starts the asynchronous
     * request with code 2 and returns false, so the user has to tap again after granting.
     */
    public  boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(InvoiceClaim.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(InvoiceClaim.this, new String[]{Manifest.permission.CAMERA}, 2);

        return false;
    }

    /**
     * Works like checkCameraPermission for write-storage permission with request code 1. The
     * callers join the two checks with &&, so the camera request is made only once storage is
     * already granted.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(InvoiceClaim.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        return false;
    }

    public static void getDivisionData(OrderClaimedListInfo orderClaimedListInfo, int position, RecyclerView rcyOrderDivision) {

    }

    /**
     * Builds a fresh dialog on every call instead of using the shared one. It shows the server
     * image in a zoomable view under the invoice number, or under the text "Claim Image" when the
     * number is empty, and OK closes it.
     */
    public static void ViewOrderClaimInvoiceImage(final int AnimatioId, final String InvoiceImage, String invoiceNo) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        View LayoutView = mActivity.getLayoutInflater().inflate(R.layout.showrecieptimage, null);
        alertDialog.setView(LayoutView);
        final AlertDialog show = alertDialog.create();

        TextView Txt_RecieptNo = (TextView) LayoutView.findViewById(R.id.Txt_RecieptNo);
        TextView Txt_ok = (TextView) LayoutView.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = (ZoomImageView) LayoutView.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = (RelativeLayout) LayoutView.findViewById(R.id.Rl_Ok);

        show.setCanceledOnTouchOutside(false);
        // The animation style and transparent background are applied to the window before show so
        // the first appearance already uses them.
        show.getWindow().getAttributes().windowAnimations = AnimatioId;
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show.show();

        String setInvoiceNo;

        if (Utils.isNotEmpty(invoiceNo)) {
            setInvoiceNo = invoiceNo;
        } else {
            setInvoiceNo = "Claim Image";
        }
        Txt_RecieptNo.setText(setInvoiceNo);

        // The image path is the configured base URL plus invoiceImages/ plus the given name, and
        // the same drawable is shown while loading and when loading fails.
        Glide.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + InvoiceImage)
                .placeholder(R.drawable.ic_no_invoice) // your placeholder image
                .error(R.drawable.ic_no_invoice) // image to show in case of error
                .into(Zoom_RecieptImage);

        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
    }

    /**
     * Turns the shared dialog into a yes/no prompt. Yes sends delete request 221 with the record's
     * image id and leaves the dialog open, so DeleteInvoiceResponseHandle can replace it with the
     * outcome; No only closes it. Listeners are replaced on every call, so only the most recent
     * record can be deleted.
     */
    public static void showConfirmDeleteAlertDialog(OrderClaimedListInfo orderClaimedListInfo) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            // Rl_AddMore serves as the No button here and Rl_Ok as Yes; showSuccessMessage later
            // hides Rl_AddMore again.
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this invoice?");
            alertDialog.show();

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.DeleteInvoiceData(221, orderClaimedListInfo.getOrderInvoiceImageId());
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one saved invoice into the form for editing. position must index the same element in
     * Constants.claimResponse, the raw JSON that GetOrderInvoiceListResponseHandle stored, as in
     * the adapter's list, because the division-wise values are read again from that JSON instead
     * of from the record object.
     */
    public static void editInvoice(OrderClaimedListInfo orderClaimedListInfo, int position) {
        try {
            StringBuilder stringBuilder = new StringBuilder();

            orderInvoiceImageId = orderClaimedListInfo.getOrderInvoiceImageId();

            // The record at position carries its per-division amounts as JSON text in
            // objOrderInvoiceData_DivisinWise; OrderClaimedValueListInfo.fromJson fills its static
            // list from that, and the loop below reads it back.
            JSONArray jsonArray = new JSONArray(Constants.claimResponse);
            JSONObject jsonObject1 = new JSONObject(String.valueOf(jsonArray.get(position)));

            JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("objOrderInvoiceData_DivisinWise"));
            OrderClaimedValueListInfo.fromJson(jsonArray1);

            etInvoiceNo.setText(orderClaimedListInfo.getInvoiceNo());

            // The shared formatters are replaced with date-only patterns, which also changes how
            // GetOrderInvoiceListResponseHandle later formats the claim date.
            format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // An empty invoice date shows today instead. Otherwise the first 10 characters,
            // yyyy-MM-dd from a yyyy-MM-ddTHH:mm:ss value, are parsed and shown as dd/MM/yyyy; a
            // null date throws and is caught, leaving the form partly filled.
            if (orderClaimedListInfo.getInvoiceDate().equalsIgnoreCase("")) {
                Date currentDate = Calendar.getInstance().getTime();
                String fd = format.format(currentDate);
                stringBuilder.append("" + fd);
                stringBuilder.append("");
            } else {
                String inputDateString = orderClaimedListInfo.getInvoiceDate().substring(0, 10).replace("T", " ");
                Date inputDate = format1.parse(inputDateString);

                // Format the Date object into the desired output format
                String formattedDate = format.format(inputDate);

                stringBuilder.append("" + formattedDate);
                stringBuilder.append("");
            }
            etInvoiceDate.setText(stringBuilder.toString());

            // Matches each division row to a saved value by division id and copies both the amount
            // and the saved image id into the row. Rows with no match keep whatever text they
            // already had, so the adapter shows the saved amounts next to earlier entries.
            for (int i=0; i<DivisionListInfo.getDivisionInfo().size(); i++){
                int divisionID = DivisionListInfo.lstDivisionInfos.get(i).getProduct_DivisionId();
                for (int j=0; j<OrderClaimedValueListInfo.lstDivisionInfos.size(); j++) {
                    if (divisionID == OrderClaimedValueListInfo.lstDivisionInfos.get(j).getDivisionId()) {
                        DivisionListInfo.lstDivisionInfos.get(i).setEditTextValue(String.valueOf(OrderClaimedValueListInfo.lstDivisionInfos.get(j).getInvoiceValue()));
                        DivisionListInfo.lstDivisionInfos.get(i).setOrderImageId(OrderClaimedValueListInfo.lstDivisionInfos.get(j).getOrderInvoiceImageId());

                    }
                }
            }

            divisionAdapter.notifyDataSetChanged();

            // Only the label changes. The save path uses the non-zero orderInvoiceImageId set
            // above to treat the submit as an update.
            tvSubmit.setText("Update Invoice");

            // Shows the record's stored image, but base64ImageStr is left unchanged, so an update
            // submits whatever image was picked afterwards, or none at all.
            Picasso.with(mActivity)
                    .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(orderClaimedListInfo.getInvoiceImage()) ? orderClaimedListInfo.getInvoiceImage() : ""))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_no_invoice) // your placeholder image
                    .error(R.drawable.ic_no_invoice).noFade() // image to show in case of error
                    .into(Sq_PhotoProfile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks a single notification read: its id goes into Constants.msgid and is removed from the
     * unread list, then 166 sends both to the server and the badge is redrawn from the shorter
     * list at once.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constants.msgid = notificationAdapter.getItem(position).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();
    }

    /**
     * While the notification panel is open, Back only closes it and resets NotiCounter; the
     * activity finishes on the next press.
     */
    @Override
    public void onBackPressed() {
        if (NotiCounter == 1) {
            if (InvoiceClaim.NotiCounter == 1) {
                Rl_NotiList.setVisibility(View.GONE);
                NotiCounter = 0;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks the toolbar views up again on every call and re-attaches this activity as their click
     * listener. The badge shows the unread count and is hidden when the list is empty, so 3 unread
     * ids show "3" while 0 hides it and stores "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            StringBuilder sb = new StringBuilder();
            String str = "";
            if (Constants.GetAllNotification.size() > 0) {
                sb.append(str);
                sb.append(Constants.GetAllNotification.size());
                str = sb.toString();

            }
            if (Utils.isNotEmpty(str)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(str);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
            mIconBadge.setOnClickListener(InvoiceClaim.this);
            ivLogout.setOnClickListener(InvoiceClaim.this);
            ivFeedback.setOnClickListener(InvoiceClaim.this);
            ivChangePassword.setOnClickListener(InvoiceClaim.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves every clickable view and branches on the view id; any exception in a
     * branch is printed and the click does nothing more.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.tvSubmit) {
                // The checks run in order (date, number, division values, Koye value), and only
                // the first failing field gets an error; the image error text is hidden so just
                // one message shows.
                String InvoiceDate = etInvoiceDate.getText().toString();
                String InvoiceNo = etInvoiceNo.getText().toString();
                String KoyeInvoiceValue = etKoyeInvoiceValue.getText().toString();

                // Gathers the text of every division row in the static division list for the
                // emptiness check below.
                ArrayList<String> invoiceValueText = new ArrayList<>();
                for (int i = 0; i < DivisionListInfo.lstDivisionInfos.size(); i++){
                    String divisionValueText = DivisionListInfo.lstDivisionInfos.get(i).getEditTextValue();
                    invoiceValueText.add(divisionValueText);
                }
                if (Utils.isEmpty(InvoiceDate)) {
                    tvErrInvoiceImage.setVisibility(View.GONE);
                    etInvoiceDate.setError("Select invoice date!");
                } else if (Utils.isEmpty(InvoiceNo)) {
                    tvErrInvoiceImage.setVisibility(View.GONE);
                    etInvoiceNo.setError("Enter invoice number!");
                } else if (Utils.isEmpty(invoiceValueText.toString())) {
                    tvErrInvoiceImage.setVisibility(View.GONE);
                    etInvoiceValue.setError("Enter invoice value!");
                } else if (Utils.isEmpty(KoyeInvoiceValue) || Double.parseDouble(KoyeInvoiceValue) <= 0) {
                    tvErrInvoiceImage.setVisibility(View.GONE);
                    etKoyeInvoiceValue.setError("Enter koye invoice value!");
                } else {
                    // While setInvoiceValue is empty, the user must confirm a zero value in the
                    // shared dialog before the same save rule runs from its Yes button.
                    if (Utils.isEmpty(setInvoiceValue)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);

                        alertDialog.show();
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.warning);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Rl_AddMore.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Ok.setText("Yes");
                        txt_setContent.setText("No");
                        Txt_Message.setTextSize(20);
                        Txt_Message.setText("Invoice value is 0 do you want to proceed!");

                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // A new invoice, with id 0, cannot be saved without a picked image
                                // and shows the image error instead. An edited invoice is posted
                                // with whatever base64ImageStr holds, including the empty string.
                                if (orderInvoiceImageId == 0) {
                                    if (Utils.isEmpty(base64ImageStr)) {
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                    } else {
                                        tvErrInvoiceImage.setVisibility(View.GONE);
                                        apiManager.GetSubmitInvoiceNumberData(220, orderInvoiceImageId, OrderId, InvoiceDate, InvoiceNo, DivisionListInfo.lstDivisionInfos, KoyeInvoiceValue, base64ImageStr);
                                    }

                                } else {
                                    apiManager.GetSubmitInvoiceNumberData(220, orderInvoiceImageId, OrderId, InvoiceDate, InvoiceNo, DivisionListInfo.lstDivisionInfos, KoyeInvoiceValue, base64ImageStr);
                                }

                            }
                        });

                        // No simply closes the prompt and leaves the form as it is.
                        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // This is the same save rule as the Yes button above, used when no
                        // zero-value confirmation is needed; the reply to 220 is handled by
                        // PostOrderInvoiceListResponseHandle.
                        if (orderInvoiceImageId == 0) {
                            if (Utils.isEmpty(base64ImageStr)) {
                                tvErrInvoiceImage.setVisibility(View.VISIBLE);
                            } else {
                                tvErrInvoiceImage.setVisibility(View.GONE);
                                apiManager.GetSubmitInvoiceNumberData(220, orderInvoiceImageId, OrderId, InvoiceDate, InvoiceNo, DivisionListInfo.lstDivisionInfos, KoyeInvoiceValue, base64ImageStr);
                            }

                        } else {
                            apiManager.GetSubmitInvoiceNumberData(220, orderInvoiceImageId, OrderId, InvoiceDate, InvoiceNo, DivisionListInfo.lstDivisionInfos, KoyeInvoiceValue, base64ImageStr);
                        }

                    }
                }

            } else if (id == R.id.llFinalSubmit) {
                // A separate yes/no dialog, not the shared one, asks before the whole order is
                // claimed; Yes sends 222 with the session, device, employee and order ids.
                AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceClaim.this);
                builder
                        .setMessage("Are you sure, you want to Claim Invoice?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        apiManager.finalClaimInvoice(222, PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), OrderId);
                                        dialog.dismiss();

                                    }
                                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            } else if (id == R.id.etInvoiceDate) {
                // Opens a date picker preset to the current field value, or to today when the
                // field is empty.
                showPreferredDayPickerDialog();

            } else if (id == R.id.Img_Add) {
                // The chooser opens only when both permissions are already held; otherwise the
                // permission requests start and the user taps again.
                if (isStoragePermissionGranted() && checkCameraPermission()) {
                    choosePhotoHelper.showChooser();
                }

            } else if (id == R.id.Img_Remove) {
                // Clears only the locally picked image and the preview; an edited record keeps its
                // non-zero id, so a later update is sent with an empty image string.
                base64ImageStr = "";
                Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);

            } else if (id == R.id.Sq_PhotoProfile) {
                if (isStoragePermissionGranted() && checkCameraPermission()) {
                    choosePhotoHelper.showChooser();
                }

            } else if (id == R.id.Txt_ViewAll) {
                // An empty message id is sent with the whole unread list to mark all as read. One
                // second later the local list is cleared, the panel hidden and the badge redrawn,
                // whatever the server has answered by then.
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
                // Toggles the notification panel, but it opens only when there are unread ids;
                // with none it stays hidden and NotiCounter remains 0.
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
                // Both screens are started with request code 1, which onActivityResult does not
                // pass to the photo helper.
                Intent intent = new Intent(InvoiceClaim.this, ApplicationFeedbackForm.class);
                startActivityForResult(intent, 1);

            } else if (id == R.id.ivChangePassword) {
                Intent intentChangePassword = new Intent(InvoiceClaim.this, ChangePassword.class);
                startActivityForResult(intentChangePassword, 1);

            } else if (id == R.id.ivLogout) {
                // Logout wipes all stored preferences, opens the login screen and finishes this
                // activity so Back cannot return to it.
                PreferenceManager.clearAllData();
                startActivity(new Intent(InvoiceClaim.this, UserLogin.class));
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presets the picker from the field when it holds a dd/MM/yyyy date. Text in any other form
     * makes parse throw, and the picker never appears. The chosen date is written back in the same
     * pattern, and its weekday name, in the default locale, is stored with
     * PreferenceManager.putDayWise.
     */
    private void showPreferredDayPickerDialog() {
        try {
            Calendar mcurrentDate = Calendar.getInstance();
            String dateString;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            if (Utils.isNotEmpty(etInvoiceDate.getText().toString().trim())) {
                dateString = etInvoiceDate.getText().toString();
                mcurrentDate.setTime(sdf.parse(dateString));
            }
            DatePickerDialog mDatePicker = new DatePickerDialog(InvoiceClaim.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // monthOfYear arrives zero-based, as Calendar.set expects, so it is passed
                    // through unchanged.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String finalDate = sdf.format(newDate.getTime());
                    etInvoiceDate.setText("" + finalDate);
                    DateFormat df = new SimpleDateFormat("EEEE");
                    PreferenceManager.putDayWise(df.format(newDate.getTime()));
                }
            }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));

            mDatePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each ApiManager reply by the request code the call was made with. Success and failure
     * go to the same handlers, and each handler tells them apart by statusCode, with 200 meaning
     * success.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int responseCode, int statusCode, String response) {
            if (responseCode == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (responseCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (responseCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (responseCode == 218) {
                GetDivisionListResponseHandle(response, statusCode);
            } else if (responseCode == 219) {
                GetOrderInvoiceListResponseHandle(response, statusCode);
            } else if (responseCode == 220) {
                PostOrderInvoiceListResponseHandle(response, statusCode);
            } else if (responseCode == 221) {
                DeleteInvoiceResponseHandle(response, statusCode);
            } else if (responseCode == 222) {
                finalClaimInvoiceResponseHandle(response, statusCode);
            }
        }

        /**
         * The routing matches onApiSuccess, so a failed request still reaches its handler, which
         * shows the error because statusCode is not 200.
         */
        @Override
        public void onApiFailure(int responseCode, int statusCode, String response) {
            if (responseCode == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (responseCode == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (responseCode == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (responseCode == 218) {
                GetDivisionListResponseHandle(response, statusCode);
            } else if (responseCode == 219) {
                GetOrderInvoiceListResponseHandle(response, statusCode);
            } else if (responseCode == 220) {
                PostOrderInvoiceListResponseHandle(response, statusCode);
            } else if (responseCode == 221) {
                DeleteInvoiceResponseHandle(response, statusCode);
            } else if (responseCode == 222) {
                finalClaimInvoiceResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFinish(int responseCode, int statusCode, String response) {

        }
    }

    /**
     * On 200 the yes/no prompt is replaced by a success message whose OK resets the form and
     * reloads the list. Any other status shows the raw response text in the shared dialog, with OK
     * only closing it.
     */
    private void DeleteInvoiceResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                alertDialog.dismiss();
                showSuccessMessage("Invoice successfully deleted");
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + response);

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
     * On 200 the success dialog closes the activity when OK is pressed. Any other status shows the
     * raw response and leaves the screen open so the claim can be retried.
     */
    private void finalClaimInvoiceResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                alertDialog.dismiss();
                showSuccessMessageFinish("Invoice claimed successfully");
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + response);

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
     * On failure the body must be a JSON object with a Message field, or the parse throws and no
     * dialog appears. If the message is exactly the invalid-session text, OK logs the user out
     * instead of just closing the dialog.
     */
    private void PostOrderInvoiceListResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                showSuccessMessage("Invoice saved successfully");
            } else {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("Message");

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(InvoiceClaim.this, UserLogin.class));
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
     * Keeps the raw reply in Constants.claimResponse for editInvoice and fills the claimed-invoice
     * list. An empty array means nothing is recorded yet: the final claim is dimmed and disabled
     * and the divisions are loaded so a first invoice can be entered. Otherwise the first record's
     * claim time decides. If it is set and the status is not Reject, the form and final claim are
     * hidden and no divisions load. If the status is Reject, or the claim time is empty, editing
     * is offered again.
     */
    private void GetOrderInvoiceListResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                Constants.claimResponse = response;
                JSONArray jsonArray = new JSONArray(response);
                orderClaimedListInfo.fromJson(jsonArray);
                claimedInvoiceAdapter.addAll(orderClaimedListInfo.getDivisionInfo());
                rcyInvoiceList.setAdapter(claimedInvoiceAdapter);

                if (response.equalsIgnoreCase("[]")) {
                    llFinalSubmit.setAlpha(.5f);
                    llFinalSubmit.setClickable(false);
                    llFinalSubmit.setFocusable(false);

                    apiManager.GetDivisionList(218, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), OrderId);
                } else {
                    // Only the first record's claim time is checked, so the whole order is treated
                    // as claimed or unclaimed by that single entry.
                    if (!orderClaimedListInfo.lstDivisionInfos.get(0).getInvoiceClaimDateTime().equalsIgnoreCase("")) {
                        if (InvoiceStatus.equalsIgnoreCase("Reject")) {
                            llEdit.setVisibility(View.VISIBLE);
                            llFinalSubmit.setVisibility(View.VISIBLE);
                            apiManager.GetDivisionList(218, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), OrderId);
                        } else {
                            llEdit.setVisibility(View.GONE);
                            llFinalSubmit.setVisibility(View.GONE);
                        }
                        // The first 16 characters, yyyy-MM-ddTHH:mm, become yyyy-MM-dd HH:mm for
                        // format1 and are shown as dd/MM/yyyy, HH:mm, or with the date only after
                        // editInvoice has swapped the formatters.
                        String invoiceDateTime = orderClaimedListInfo.lstDivisionInfos.get(0).getInvoiceClaimDateTime().substring(0, 16).replace("T", " ");
                        Date invoiceDateTimeFormat = format1.parse(invoiceDateTime);
                        String formattedDate = format.format(invoiceDateTimeFormat);
                        tvClaimDate.setText("Claim Date : " + formattedDate);
                    } else {
                        llEdit.setVisibility(View.VISIBLE);
                        llFinalSubmit.setVisibility(View.VISIBLE);
                        apiManager.GetDivisionList(218, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), OrderId);
                    }
                    llFinalSubmit.setAlpha(1f);
                    llFinalSubmit.setClickable(true);
                    llFinalSubmit.setFocusable(true);
                }
            } else {
                // Any status other than 200 shows the fixed no-record message in the shared dialog
                // with OK only.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + "No Recode Found");


                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(InvoiceClaim.this, UserLogin.class));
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
     * Fills the static DivisionListInfo list, which both editInvoice and the submit path read, and
     * attaches the grid adapter so each division gets an input cell.
     */
    private void GetDivisionListResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONArray jsonArray = new JSONArray(response);
                DivisionListInfo.fromJson(jsonArray);

                divisionAdapter.addAll(DivisionListInfo.getDivisionInfo());
                rcyInvoiceValue.setAdapter(divisionAdapter);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + "No Recode Found");


                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(InvoiceClaim.this, UserLogin.class));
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
     * Only status 200 does anything, showing the success dialog that reloads the list; other
     * statuses produce no message.
     */
    private void GetSubmitInvoiceNumberResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                showSuccessMessage("Invoice successfully claimed");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is a JSON object whose Get_Notification_DetailsResult field holds a JSON array as
     * text, and Gson maps its first element to NotificationResp. The adapter and the shared unread
     * list are cleared first, then rebuilt so that unread ids are exactly the items whose Status
     * is false.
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
            // A non-SUCCESS status only puts StatusMsg into the shared dialog's message text
            // without showing it; the badge is not redrawn in that case.
            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int x = 0; x < notificationResp.listNotificationInfo.size(); x++) {
                        if (!notificationResp.listNotificationInfo.get(x).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(x).MessageId);
                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(x).MessageId);
                        }
                    }
                }
                refreshNotification();
            } else {
                String strMessage = "" + notificationResp.StatusMsg;
                Txt_Message.setText("" + strMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unread list is cleared before the reply is checked. On SUCCESS a fresh 165 fetch
     * rebuilds it from the server; on any other status it stays empty until the next fetch.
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
                String strMessage1 = "" + commonResp.StatusMsg;
                Txt_Message.setText("" + strMessage1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the shared dialog in OK-only mode. OK returns the form to new-invoice mode by clearing
     * the fields, the image, setInvoiceValue and orderInvoiceImageId, plus the shared division
     * name and id lists. It then reloads the invoice list with 219, which also recomputes which
     * controls are shown.
     */
    private void showSuccessMessage(final String successMessage) {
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
            Txt_Message.setText(successMessage);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Constants.AddMultipleDivisionName.clear();
                    Constants.AddMultipleDivisionId.clear();
                    etInvoiceNo.setText("");
                    etInvoiceValue.setText("");
                    etInvoiceDate.setText("");
                    base64ImageStr = "";
                    setInvoiceValue = "";
                    orderInvoiceImageId = 0;
                    tvSubmit.setText("Save Invoice");
                    Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                    apiManager.GetOrderInvoiceList(219, PreferenceManager.getLoginDeviceId(), PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), OrderId);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same OK-only dialog as showSuccessMessage, but OK clears a smaller part of the state and
     * then finishes the activity instead of reloading the list; used after the final claim
     * succeeds.
     */
    private void showSuccessMessageFinish(final String successMessage) {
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
            Txt_Message.setText(successMessage);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Constants.AddMultipleDivisionName.clear();
                    Constants.AddMultipleDivisionId.clear();
                    etInvoiceNo.setText("");
                    etInvoiceValue.setText("");
                    base64ImageStr = "";
                    Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                    finish();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
