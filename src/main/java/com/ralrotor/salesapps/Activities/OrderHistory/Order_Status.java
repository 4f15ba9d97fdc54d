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
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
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
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BisnessPartnerAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.OfflineOrderHistoryAdapter;
import com.ralrotor.salesapps.Adapter.OrderHistoryAdapter;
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
import com.ralrotor.salesapps.taptargetview.TapTarget;
import com.ralrotor.salesapps.taptargetview.TapTargetView;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for the toolbar icons, the month field, the
 * calendar icon, the refresh and add buttons and the partner field, so the single onClick switch
 * below tells them apart by view id; as item-click listener it handles taps in the notification
 * list.
 */
public class Order_Status extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    RecyclerView lvOreder;
    AppCompatEditText Search_PartnerList, Search_MonthWiseVisitList, Search_Stockist;
    /**
     * Last parsed order-history reply. The Search_Stockist watcher filters its OrderHistoryInfo1
     * list and restores it when the search text is cleared, so it is the unfiltered source for the
     * visible rows.
     */
    OrderHistorResp orederResp;
    OrderHistoryListModel orderHistoryListModel;
    BisnessPartnerAdapter partneradapt;
    OrderHistoryAdapter adapter;
    OfflineOrderHistoryAdapter offlineOrderHistoryAdapter;
    TextView toolbar_title, Txt_GrandTotalOfOrder, empty, Txt_Message, Txt_Ok, Txt_ViewAll, tvNoInternetConnection, txt_setContent, ivTotalRecord;
    ProgressBar Pro_Progress;
    Handler mHandler;
    /**
     * Static so that showOrderBackDateDialog, which has no instance, can send requests; each
     * onCreate replaces it with a new manager whose listener is that activity's AllSchemeListes.
     */
    public static ApiManager apiManager;
    LinearLayout Rl_RetailerSearch, LL_order, llSearch, LL_BpSelect;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_NotiList, Rl_Months, Rl_Counts;
    AlertDialog alertDialog, alertDialog1;
    Display display;
    /**
     * Screen size in pixels, filled by FindControls. The width picks text sizes: 500 or less gets
     * the small layout, exactly 800 the large one, anything else the middle one, and the claim
     * dialogs and the picker enlarge text only at 800.
     */
    public static int DisplyaWidth, DisplyaHeight;
    Toolbar toolbar;
    /**
     * busineespartnerid starts at "0" and is sent as the partner on history requests; buinessname
     * stays empty until a partner is picked, and while it is empty the add-order button shows the
     * pick-a-partner prompt instead of opening the catalogue.
     */
    String busineespartnerid = "0", buinessname = "", areaName = "";
    /**
     * selectedbusineespartner holds the picked row index and is -1 before any pick; SelectMonth is
     * the picked month counted from 1.
     */
    int selectedbusineespartner = -1, SelectMonth = 1;
    OnlyBusinessPartnerResp busiPartnerResp;
    FloatingActionButton Flt_AddNewProduct;
    ImageView Img_ErrorMsg, Img_Calender, ivLogout, ivFeedback, ivChangePassword,ivRefresh,mIconBadge;
    /**
     * Month and year sent with each history request. Months is not zero padded, so March goes out
     * as "3"; Years is four digits from the "yyyy" pattern.
     */
    String Months = "", Years = "";
    TextView mBadgeCount;
    Menu mMenu;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Set in onCreate; the static permission checks and the static back-date dialog request
     * permissions and inflate views through it.
     */
    public static Activity mActivity;


    /**
     * The claim dialogs' views and values are static and are rebound whenever their dialog is
     * inflated, so each points at the dialog that last bound it. Each base64ImageStr holds the
     * Base64 text of the photo picked for slot 1 to 5, and an empty string means no photo is ready
     * to send.
     */
    public static TextView tvErrInvoiceImage;
    public static AppCompatEditText etInvoiceNo, etInvoiceValue, etKoyeInvoiceValue;
    public static String base64ImageStr = "", base64ImageStr2 = "", base64ImageStr3 = "", base64ImageStr4 = "", base64ImageStr5 = "";
    public static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Each flag becomes true when the photo callback runs for its slot, whether or not a path
     * arrives.
     */
    public static boolean isActivityResultOver = false, isActivityResultOver2 = false, isActivityResultOver3 = false, isActivityResultOver4 = false, isActivityResultOver5 = false;

    /**
     * Rebuilt by each claim dialog, so the callback that receives a picked photo belongs to
     * whichever dialog was opened last; permission and activity results are forwarded to it.
     */
    private ChoosePhotoHelper choosePhotoHelper;
    /**
     * Compressed copies of the picked photos, one per slot; their bytes are what gets Base64
     * encoded.
     */
    public static File FILE = null, FILE2 = null, FILE3 = null, FILE4 = null, FILE5 = null;

    public static SquareImageView Sq_PhotoProfile, Sq_PhotoProfile2, Sq_PhotoProfile3, Sq_PhotoProfile4, Sq_PhotoProfile5;
    public static ProgressBar pgAadharUpload, pgAadharUpload2, pgAadharUpload3, pgAadharUpload4, pgAadharUpload5;

    /**
     * Slot number, 1 to 5, set when a chooser is opened; the photo callback branches on it to
     * choose which preview and which Base64 string to fill. The callback runs only after the user
     * picks, so the value assigned just after showChooser is already in place.
     */
    public static int imageCount;

    ClaimMoreImageInfo claimMoreImageInfo = null;
    /**
     * Server file names of the extra images already stored for an order, filled by position from
     * the 203 reply; an empty name means that slot has no stored image and can take a new photo.
     */
    String imageName = "", imageName2 = "", imageName3 = "", imageName4 = "", imageName5 = "";

    NotificationAdapter notificationAdapter;
    NotificationResp notificationResp;
    ListView lst_Notification;

    /**
     * Returns true when the camera permission is already granted. Otherwise it starts the system
     * request with code 2 and returns false, so the caller does not open the chooser and the user
     * has to tap again after granting.
     */
    public static boolean checkCameraPermission() {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 2);
            flag = false;
        }
        return flag;
    }

    /**
     * Same pattern for storage, with request code 1. Callers test this first and &&
     * short-circuits, so when storage is not yet granted the camera check is not reached on that
     * tap.
     */
    public static boolean isStoragePermissionGranted() {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            flag = false;
        }
        return flag;
    }
    // Polls notifications every five minutes
    private final Runnable m_Runnable = new Runnable() {
        // The task reschedules itself before refreshing the badge. refreshNotification runs right
        // after the request is sent, not after its reply, so it shows the unread count from the
        // previous reply; the reply handler refreshes the badge again when the new list arrives.
        public void run() {
            apiManager.GetNotificationDetail(165);
            mHandler.postDelayed(m_Runnable, 300000);
            refreshNotification();
        }

    };
    /**
     * 0 while the notification panel is hidden and 1 while it is shown; the badge icon toggles it
     * and the back key resets it.
     */
    int NotiCounter = 0;

    /**
     * Opens nothing itself: it asks the server (id 203) for the order's extra invoice images, and
     * GetClaimInvoiceMoreImageResponseHandle opens the dialog when that reply arrives with status
     * 200.
     */
    public void showClaimInvoiceImageAlertDialog(int windowAnimation, OrderHistoryInfo orderHistoryInfo) {

        apiManager.GetClaimInvoiceMoreImage(203, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), orderHistoryInfo.OrderId);

    }

    /**
     * Builds the single-invoice claim dialog: the fields are prefilled from the order, the stored
     * invoice image is loaded from the server, and the status decides whether the bottom button
     * closes or submits. Submitting sends request 160 with the typed values and the Base64 of the
     * photo picked for slot 1. status must not be null, since equalsIgnoreCase is called on it.
     */
    public void showClaimInvoiceAlertDialog(int windowAnimation, String orderId, String invoiceNumber, double invoiceValue, double koyeInvoiceValue, String invoiceImage, String status, String koyeInvoiceText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view_design = mActivity.getLayoutInflater().inflate(R.layout.view_claim_invoice, null);
        builder.setView(view_design);

        TextView tvClaimInvoiceName = view_design.findViewById(R.id.tvClaimInvoiceName), tvInvoiceNumber = view_design.findViewById(R.id.tvInvoiceNumber), tvInvoiceValue = view_design.findViewById(R.id.tvInvoiceValue), tvKoyeInvoiceValue = view_design.findViewById(R.id.tvKoyeInvoiceValue), tvUploadInvoice = view_design.findViewById(R.id.tvUploadInvoice), tvSubmit = view_design.findViewById(R.id.tvSubmit);
        tvErrInvoiceImage = view_design.findViewById(R.id.tvErrInvoiceImage);
        etInvoiceNo = view_design.findViewById(R.id.etInvoiceNo);
        etInvoiceValue = view_design.findViewById(R.id.etInvoiceValue);
        etKoyeInvoiceValue = view_design.findViewById(R.id.etKoyeInvoiceValue);
        Sq_PhotoProfile = view_design.findViewById(R.id.Sq_PhotoProfile);
        pgAadharUpload = view_design.findViewById(R.id.pgAadharUpload);
        ImageView Img_Remove = view_design.findViewById(R.id.Img_Remove);
        ImageView Img_Add = view_design.findViewById(R.id.Img_Add);
        ImageView ivClose = view_design.findViewById(R.id.ivClose);

        LinearLayout llSubmit = view_design.findViewById(R.id.llSubmit);

        // Cleared on each open so that a photo picked in an earlier dialog is not submitted with
        // this one.
        base64ImageStr = "";

        etInvoiceNo.setText(invoiceNumber);
        // A value of 0 or less leaves the field empty; a positive one is shown as a double, so
        // 1500 appears as "1500.0".
        etInvoiceValue.setText("" + (invoiceValue > 0 ? invoiceValue : ""));
        // A value of 0 or less shows the caller's koyeInvoiceText (the order's total); a positive
        // value shows the number itself, for example 1250.0 shows "1250.0".
        etKoyeInvoiceValue.setText("" + (koyeInvoiceValue <= 0 ? koyeInvoiceText : koyeInvoiceValue));
        // Replaces any helper built by the extra-image dialog; onActivityResult and
        // onRequestPermissionsResult forward to this field, so the callback below is the one that
        // receives the next pick.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String filePath) {
                        try {
                            // This callback fills slot 1 only; imageCount is set to 1 by the add
                            // icon and by the preview tap in this dialog.
                            if (imageCount == 1) {
                                isActivityResultOver = true;
                                if (filePath != null) {
                                    // Utils.compressInvoiceImage returns the path of a compressed
                                    // copy, and that copy is what gets measured and encoded.
                                    FILE = new File(Utils.compressInvoiceImage(filePath));
                                    long fileSize = FILE.length();
                                    // The size is measured on the compressed copy in FILE, and
                                    // the bytes encoded below are read from that same compressed
                                    // copy. Integer division truncates the result, so a 2.9 MB
                                    // file gives 2 and passes the check. Only files of 3 MB or
                                    // more reach the error branch.
                                    long inMb = fileSize / 1024 / 1024;
                                    if (inMb <= 2) {
                                        // The whole compressed file is read into memory in
                                        // 8192-byte chunks before encoding. Base64.DEFAULT wraps
                                        // its output with line breaks, and that wrapped text is
                                        // what gets sent.
                                        InputStream inputStream = new FileInputStream(FILE);
                                        byte[] bytes;
                                        byte[] buffer = new byte[8192];
                                        int bytesRead;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                        bytes = output.toByteArray();
                                        base64ImageStr = Base64.encodeToString(bytes, Base64.DEFAULT);

                                        pgAadharUpload.setVisibility(View.GONE);
                                        tvErrInvoiceImage.setVisibility(View.GONE);

                                        // The preview loads the original file path, so it shows
                                        // the photo as picked rather than the compressed copy.
                                        Glide.with(Sq_PhotoProfile).load(filePath)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                                .into(Sq_PhotoProfile);
                                    } else {
                                        // On rejection the Base64 string is emptied, so the submit
                                        // check for a picked photo fails and this error text stays
                                        // visible.
                                        tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                        tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                        base64ImageStr = "";
                                        Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                                        pgAadharUpload.setVisibility(View.GONE);

                                    }


                                }
                            }

                        } catch (Exception ex) {
                            // A read or compression failure is only logged; base64ImageStr keeps
                            // whatever it held before this pick.
                            ex.printStackTrace();
                        }
                    }
                });

        // Both Picasso caches are bypassed, so a newly uploaded invoice image shows instead of an
        // earlier one. With no stored image the URL ends in the bare "invoiceImages/" folder path.
        Picasso.with(mActivity)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(invoiceImage) ? invoiceImage : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile);

        // "Success" and "Pending", in any letter case, turn the button into Close; any other
        // status, including an empty one, gives Submit and with it the validation below.
        if (status.equalsIgnoreCase("Success")) {
            tvSubmit.setText("Close");
        } else if (status.equalsIgnoreCase("Pending")) {
            tvSubmit.setText("Close");
        } else {
            tvSubmit.setText("Submit");
        }

        // Only an exact width of 800 pixels enlarges the text; any other width keeps the sizes
        // from the layout.
        if (Order_Status.DisplyaWidth == 800) {
            tvClaimInvoiceName.setTextSize(18);
            tvInvoiceNumber.setTextSize(18);
            tvKoyeInvoiceValue.setTextSize(18);
            tvInvoiceValue.setTextSize(18);
            tvUploadInvoice.setTextSize(18);

            etKoyeInvoiceValue.setTextSize(21);
            etInvoiceValue.setTextSize(21);
            etInvoiceNo.setTextSize(21);

            tvSubmit.setTextSize(21);
        }

        // Animation and transparent background are set before show; outside touches are disabled
        // and the keyboard is forced open once the dialog is showing.
        alertDialog1 = builder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = windowAnimation;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog1.show();

        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The values are read when the button is tapped, so edits made after the
                    // dialog opened are the ones sent.
                    String invoiceNoText = etInvoiceNo.getText().toString();
                    String invoiceValue = etInvoiceValue.getText().toString();
                    String koyeInvoiceValue = etKoyeInvoiceValue.getText().toString();

                    // The label set from the status above decides whether a tap closes or submits.
                    if (tvSubmit.getText().equals("Close")) {
                        alertDialog1.dismiss();
                    } else {
                        // Checks run in a fixed order and stop at the first failure: invoice
                        // number, invoice value above 0, koye value above 0, then a picked photo.
                        // Text that is not a number makes parseDouble throw; the catch below only
                        // logs it, so no field error appears and the dialog stays open.
                        if (Utils.isEmpty(invoiceNoText)) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etInvoiceNo.setError("Enter invoice number!");
                        } else if (Utils.isEmpty(invoiceValue) || Double.parseDouble(invoiceValue) <= 0) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etInvoiceValue.setError("Enter invoice value!");
                        } else if (Utils.isEmpty(koyeInvoiceValue) || Double.parseDouble(koyeInvoiceValue) <= 0) {
                            tvErrInvoiceImage.setVisibility(View.GONE);
                            etKoyeInvoiceValue.setError("Enter koye invoice value!");
                        } else if (Utils.isEmpty(base64ImageStr)) {
                            tvErrInvoiceImage.setVisibility(View.VISIBLE);
                        } else {
                            tvErrInvoiceImage.setVisibility(View.GONE);


                            // Confirmation comes from a second dialog; the claim dialog stays open
                            // until the success popup's OK dismisses it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(Order_Status.this);
                            builder.setMessage("Are you sure, you want to Claim Invoice?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The values go out as the typed strings, not the parsed
                                    // doubles, so "1500.50" is sent exactly as typed. The reply
                                    // comes back under id 160 to
                                    // GetSubmitInvoiceNumberResponseHandle.
                                    apiManager.GetSubmitInvoiceNumber(160, orderId, invoiceNoText, invoiceValue, koyeInvoiceValue, base64ImageStr);
                                    dialog.dismiss();
                                }
                            });

                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    alertDialog1.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Removing only clears the pending Base64 and resets the preview; an image already stored
        // on the server is not touched.
        Img_Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    base64ImageStr = "";
                    Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // With no stored image, a tap opens the chooser once both permissions are granted and
        // marks slot 1; with a stored image it opens the zoom viewer instead, so this listener
        // never replaces a stored image.
        Img_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (Utils.isEmpty(invoiceImage)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 1;
                        }

                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, invoiceImage, invoiceNumber);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // The preview itself follows the same rule as the add icon.
        Sq_PhotoProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (Utils.isEmpty(invoiceImage)) {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            imageCount = 1;
                        }

                    } else {
                        ViewOrderClaimInvoiceImage(R.style.DialogTheme, invoiceImage, invoiceNumber);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows a stored invoice image from the server in a zoomable view, titled with invoiceNo, or
     * "Claim Image" when that is empty. Unlike the Picasso loads in the claim dialogs, this Glide
     * load leaves caching at its defaults.
     */
    public void ViewOrderClaimInvoiceImage(int windowAnimation, String invoiceImage, String invoiceNo) {
        AlertDialog.Builder reciptimage = new AlertDialog.Builder(this);
        View view_design = getLayoutInflater().inflate(R.layout.showrecieptimage, null);
        reciptimage.setView(view_design);
        final AlertDialog alertDialog = reciptimage.create();
        TextView Txt_RecieptNo = view_design.findViewById(R.id.Txt_RecieptNo), Txt_ok = view_design.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = view_design.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = view_design.findViewById(R.id.Rl_Ok);
        // Outside touches do not close it; the OK row dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getAttributes().windowAnimations = windowAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        Txt_RecieptNo.setText("" + (Utils.isNotEmpty(invoiceNo) ? invoiceNo : "Claim Image"));

        Glide.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + invoiceImage)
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 2) {
                // Partner "0", the default id, is sent here rather than busineespartnerid, so a
                // picked partner is not reused for this reload.
                apiManager.GetOrderHistoy(29, "0", Months, Years);
            } else {

                switch (requestCode) {
                    case 102:
                    case 101:
                        choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        switch (resultCode) {
                            case Activity.RESULT_OK:

                                break;

                        }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.oreder_history);
            mActivity = this;
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // One popup layout serves as progress, error and success box; callers switch between
            // these uses by toggling Img_ErrorMsg, Rl_Ok, Rl_AddMore and Pro_Progress and by
            // replacing the Rl_Ok listener.
            View view_design = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view_design);
            alertDialog = AlertDialogBuilder.create();

            // An absent extra falls back to "0", the same default the field starts with.
            busineespartnerid = getIntent().getStringExtra("busineespartnerid") == null ? "0" : getIntent().getStringExtra("busineespartnerid");
            Flt_AddNewProduct = findViewById(R.id.Flt_AddNewProduct);

            Pro_Progress = view_design.findViewById(R.id.Pro_Progress);
            Txt_Message = view_design.findViewById(R.id.Txt_Message);
            txt_setContent = view_design.findViewById(R.id.txt_setContent);
            Txt_Ok = view_design.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = view_design.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view_design.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view_design.findViewById(R.id.Rl_AddMore);
            mHandler = new Handler();
            adapter = new OrderHistoryAdapter(this);
            notificationAdapter = new NotificationAdapter(this);
            apiManager = new ApiManager(this);
            apiManager.setListener(new AllSchemeListes());
            FindControls();
            Flt_AddNewProduct.setOnClickListener(this);

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so the +1 gives the 1-based month the server gets:
            // March becomes "3".
            Months = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            Years = new SimpleDateFormat("yyyy").format(calendar.getTime());
            // The label shows the full month name, a slash and the four-digit year, in the
            // device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM/yyyy");
            String datetime = "" + simpleDateFormat.format(calendar.getTime());

            // Online: attach the order adapter and send the first three requests, for
            // notifications, history of the intent's partner and the partner list. Offline: hide
            // the add button and show an empty offline list; nothing is fetched.
            if (Utils.isNetworkAvailable(this)) {

                setProductInformation();
                apiManager.GetNotificationDetail(165);
                apiManager.GetOrderHistoy(29, busineespartnerid, Months, Years);
                apiManager.GetOnlyBusinessPartnerList(120);
                tvNoInternetConnection.setVisibility(View.GONE);


            } else {

                Flt_AddNewProduct.setVisibility(View.GONE);
                tvNoInternetConnection.setVisibility(View.VISIBLE);
                tvNoInternetConnection.setText("Offline Mode");
                orderHistoryListModel = new OrderHistoryListModel();
                arrayOrderHistoryByBM = new ArrayList<>();
                arrayOrderHistoryByBM.clear();
                offlineOrderHistoryAdapter = new OfflineOrderHistoryAdapter(this);
                offlineOrderHistoryAdapter.addAll(arrayOrderHistoryByBM);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lvOreder.setLayoutManager(linearLayoutManager);
                lvOreder.setAdapter(offlineOrderHistoryAdapter);
            }

            // Runs in both modes, so the month field shows the current month even offline.
            Search_MonthWiseVisitList.setText("" + datetime);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created only on the offline path; it stays null when the activity started online.
     */
    ArrayList<OrderHistoryListModel> arrayOrderHistoryByBM;

    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {
                // The two month-picker cases are identical. The picker opens on the current month;
                // choosing one stores Months and Years, updates the label and reloads history with
                // partner "0", so a picked partner no longer applies.
                case R.id.Search_MonthWiseVisitList:
                    final Calendar today = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) { // on date set

                                    Calendar instance = Calendar.getInstance();
                                    // The picker's month is 0-based like Calendar's, so the +1
                                    // turns the picker's 11 into "12" for the server.
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    // Day 1 is set first so the date stays inside the chosen
                                    // month; with today on the 31st and a 30-day month chosen, the
                                    // lenient calendar would otherwise roll into the next month.
                                    instance.set(Calendar.DAY_OF_MONTH, 1);
                                    instance.set(Calendar.MONTH, selectedMonth);
                                    instance.set(Calendar.YEAR, selectedYear);

                                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                                    Years = yearFormat.format(instance.getTime());

                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM/yyyy");
                                    String datetime = simpleDateFormat.format(instance.getTime());

                                    Search_MonthWiseVisitList.setText("" + datetime);

                                    apiManager.GetOrderHistoy(29, "0", Months, Years);
                                }
                            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

                    // The picker allows January to December of each year between the two bounds
                    // below and opens on today's month and year.
                    builder.setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                    // on month selected
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {
                                    // on year selected
                                }
                            }).build().show();

                    // These run as soon as the picker is shown, before any choice, so even a
                    // cancelled picker leaves the partner field blank, the list empty and the
                    // total hidden until the next reload.
                    Search_PartnerList.setText("");
                    adapter.clearAll();
                    Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                    break;
                // The calendar icon behaves exactly like a tap on the month field.
                case R.id.Img_Calender:
                    final Calendar today1 = Calendar.getInstance();
                    Calendar calendar1 = Calendar.getInstance();
                    int month1 = calendar1.get(Calendar.MONTH);
                    int year1 = calendar1.get(Calendar.YEAR);
                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(this,
                            new MonthPickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(int selectedMonth, int selectedYear) { // on date set

                                    Calendar instance = Calendar.getInstance();
                                    SelectMonth = selectedMonth + 1;
                                    Months = "" + SelectMonth;
                                    instance.set(Calendar.DAY_OF_MONTH, 1);
                                    instance.set(Calendar.MONTH, selectedMonth);
                                    instance.set(Calendar.YEAR, selectedYear);

                                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                                    Years = yearFormat.format(instance.getTime());

                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM/yyyy");
                                    String datetime = simpleDateFormat.format(instance.getTime());

                                    Search_MonthWiseVisitList.setText("" + datetime);

                                    apiManager.GetOrderHistoy(29, "0", Months, Years);
                                }
                            }, today1.get(Calendar.YEAR), today1.get(Calendar.MONTH));

                    builder1.setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                    // on month selected
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {
                                    // on year selected
                                }
                            }).build().show();

                    Search_PartnerList.setText("");
                    adapter.clearAll();
                    Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                    break;
                // The picker opens only once the partner list has loaded with at least one entry;
                // before that the tap does nothing.
                case R.id.Search_PartnerList:
                    if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                        showListViewDialog("Select Business Partner", Search_PartnerList, 1);

                    }
                    break;
                // Without a picked partner this shows the shared popup with a prompt whose OK
                // opens the partner picker. With one, it flags the catalogue mode in preferences
                // and opens ProductCategoryGet with request code 2, so coming back reloads the
                // history.
                case R.id.Flt_AddNewProduct:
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
                        // The popup's OK listener is replaced on each use, so whichever caller set
                        // it last decides what OK does.
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                                    showListViewDialog("Select Business Partner", Search_PartnerList, 1);

                                }
                            }
                        });

                    } else {
                        PreferenceManager.putE_Catlog("E_Cataloguing");
                        Intent intent = new Intent(this, ProductCategoryGet.class);
                        // The catalogue screen receives the area name under "firstname", an empty
                        // "lastname" and isUpdate set to true.
                        intent.putExtra("firstname", areaName);
                        intent.putExtra("lastname", "");
                        intent.putExtra("buinessname", buinessname);
                        intent.putExtra("busineespartnerid", busineespartnerid);
                        intent.putExtra("isUpdate", true);
                        startActivityForResult(intent, 2);

                    }
                    break;

                // Marks all notifications read: an empty msgid and the whole unread list are sent
                // as request 166. After a one-second delay the local list is cleared, the panel
                // hidden and the badge refreshed; the 166 reply then fetches the list again with
                // request 165.
                case R.id.Txt_ViewAll:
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

                    break;
                // A first tap shows the panel only when there are unread ids and sets NotiCounter
                // to 1; with none the panel stays hidden and the counter stays 0, so the next tap
                // tries again. A tap while the panel is open hides it.
                case R.id.icon_badge:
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
                    Intent af = new Intent(this, ApplicationFeedbackForm.class);
                    startActivityForResult(af, 1);
                    break;
                case R.id.ivChangePassword:
                    Intent cp = new Intent(this, ChangePassword.class);
                    startActivityForResult(cp, 1);
                    break;
                // Clears the stored login data, opens the login screen and finishes this activity
                // so that back does not return here.
                case R.id.ivLogout:
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(this, UserLogin.class));
                    finish();
                    break;

                // Unlike the month pickers, refresh keeps the current partner as well as the
                // month.
                case R.id.ivRefresh:

                    apiManager.GetOrderHistoy(29, busineespartnerid, Months, Years);
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Parses the history reply: the JSON object holds, under its result key, a string that itself
     * contains a JSON array, and Gson maps the first element to OrderHistorResp. It also runs for
     * failed requests; a body without that shape throws, the catch logs it, and the list is left
     * as it was.
     */
    private void GetOrderHistoryResponseHandlers(String response) {
        try {

            JSONObject obj = new JSONObject(response);
            String jsonString = obj.getString("Order_History_By_BusinessPartnerIdResult");
            Gson gson = new Gson();
            JSONArray jsonArray1 = new JSONArray(jsonString);
            orederResp = gson.fromJson(jsonArray1.get(0).toString(), OrderHistorResp.class);

            // Cleared before the status check, so a reply whose status is not SUCCESS leaves the
            // list empty.
            adapter.clearAll();
            if (orederResp != null && orederResp.Status.equalsIgnoreCase("SUCCESS")) {

                try {
                    llSearch.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    double d = 0.0;
                    // Sums TotalAmount over all orders and rewrites the label on each pass, so the
                    // last pass shows the full total: "100.5" and "49.5" give "Grand Total : ₹
                    // 150.00". With no orders the label is not touched. A TotalAmount that is not
                    // a number throws into the inner catch, which skips adding the rows and
                    // updating the count.
                    for (int i = 0; i < orederResp.OrderHistoryInfo1.size(); i++) {
                        Txt_GrandTotalOfOrder.setVisibility(View.VISIBLE);
                        d += Double.parseDouble(orederResp.OrderHistoryInfo1.get(i).TotalAmount);
                        String value = String.format("%.2f", d);
                        Txt_GrandTotalOfOrder.setText("Grand Total : ₹ " + value);
                    }

                    adapter.addAll((ArrayList) orederResp.OrderHistoryInfo1);

                    // The count is the number of orders in the reply, not the number left after a
                    // search filter.
                    String countText = "" + orederResp.OrderHistoryInfo1.size();

                    ivTotalRecord.setText(countText.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                // Any status other than SUCCESS puts StatusMsg into the popup's message and into
                // the empty-state view, hides the total and the search row, and then highlights
                // the add button.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);

                // A null StatusMsg is appended as the text "null".
                StringBuilder msg = new StringBuilder().append("").append(orederResp.StatusMsg);

                Txt_Message.setText("" + msg.toString());
                Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                empty.setText(msg.toString());
                empty.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

//              *********** Showcase view *****************
                SpannableString spannableString = new SpannableString("Search Product And Add New Order");
                spannableString.setSpan(
                        new UnderlineSpan(),                                // Span to add
                        spannableString.length() - 13,                     // Start of the span (inclusive)
                        spannableString.length(),                          // End of the span (exclusive)
                        0);

                // Runs on each reply whose status is not SUCCESS. A tap on the target repeats the
                // add-button logic but starts ProductCategoryGet with request code 1, which
                // onActivityResult does not act on, so coming back that way does not reload the
                // history.
                TapTargetView.showFor(this,                 // `this` is an Activity
                        TapTarget.forView(findViewById(R.id.Flt_AddNewProduct), "Product Order", spannableString)
                                // All options below are optional
                                .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .titleTextDimen(R.dimen.title_text_size)      // Specify the size (in pixels) of the title text
                                .tintTarget(false),                   // Whether to tint the target view's color

                        new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);      // This call is optional
                                try {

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
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null && busiPartnerResp.listBusiPartnerInfo.size() > 0) {
                                                    showListViewDialog("Select Business Partner", Search_PartnerList, 1);

                                                }
                                            }
                                        });
                                    } else {
                                        PreferenceManager.putE_Catlog("E_Cataloguing");
                                        Intent intent = new Intent(Order_Status.this, ProductCategoryGet.class);
                                        intent.putExtra("firstname", areaName);
                                        intent.putExtra("lastname", "");
                                        intent.putExtra("buinessname", buinessname);
                                        intent.putExtra("busineespartnerid", busineespartnerid);
                                        intent.putExtra("isUpdate", true);
                                        startActivityForResult(intent, 1);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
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

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only status 200 is handled; other replies are ignored. The reply array is parsed through
     * ClaimMoreImageInfo's static members, and the first five entries give the names for slots 1
     * to 5 by position while any further entries are skipped. The order id comes from the first
     * entry, so an empty list throws at get(0), the catch logs it and no dialog opens.
     */
    private void GetClaimInvoiceMoreImageResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {

                ClaimMoreImageInfo.fromJson(new JSONArray(response));
                // Names are reset first so an order with fewer images does not keep names from a
                // previous order.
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
                AddAndViewInvoiceMoreImage(R.style.DialogTheme, ClaimMoreImageInfo.lstClaimMoreImageInfos.get(0).getOrderId(), imageName, imageName2, imageName3, imageName4, imageName5);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the extra-image dialog for slots 2 to 5. A slot with a stored server name hides its
     * edit and remove row and opens the zoom viewer when tapped; an empty slot keeps the row and
     * opens the chooser. Submitting posts each newly picked photo as its own 204 request.
     */
    private void AddAndViewInvoiceMoreImage(int windowAnimation, int OrderId, String imageName, String imageName2, String imageName3, String imageName4, String imageName5) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view_design = mActivity.getLayoutInflater().inflate(R.layout.view_claim_invoice_more_image, null);
        builder.setView(view_design);
        TextView tvClaimInvoiceName = view_design.findViewById(R.id.tvClaimInvoiceName), tvUploadInvoice = view_design.findViewById(R.id.tvUploadInvoice), tvSubmit = view_design.findViewById(R.id.tvSubmit);

        tvErrInvoiceImage = view_design.findViewById(R.id.tvErrInvoiceImage);

        Sq_PhotoProfile2 = view_design.findViewById(R.id.Sq_PhotoProfile2);
        Sq_PhotoProfile3 = view_design.findViewById(R.id.Sq_PhotoProfile3);
        Sq_PhotoProfile4 = view_design.findViewById(R.id.Sq_PhotoProfile4);
        Sq_PhotoProfile5 = view_design.findViewById(R.id.Sq_PhotoProfile5);

        pgAadharUpload2 = view_design.findViewById(R.id.pgAadharUpload2);
        pgAadharUpload3 = view_design.findViewById(R.id.pgAadharUpload3);
        pgAadharUpload4 = view_design.findViewById(R.id.pgAadharUpload4);
        pgAadharUpload5 = view_design.findViewById(R.id.pgAadharUpload5);

        ImageView Img_Remove2 = view_design.findViewById(R.id.Img_Remove2);
        ImageView Img_Remove3 = view_design.findViewById(R.id.Img_Remove3);
        ImageView Img_Remove4 = view_design.findViewById(R.id.Img_Remove4);
        ImageView Img_Remove5 = view_design.findViewById(R.id.Img_Remove5);

        ImageView Img_Add2 = view_design.findViewById(R.id.Img_Add2);
        ImageView Img_Add3 = view_design.findViewById(R.id.Img_Add3);
        ImageView Img_Add4 = view_design.findViewById(R.id.Img_Add4);
        ImageView Img_Add5 = view_design.findViewById(R.id.Img_Add5);
        ImageView ivClose = view_design.findViewById(R.id.ivClose);

        LinearLayout llSubmit = view_design.findViewById(R.id.llSubmit);

        RelativeLayout rlEditRemoveInvoice2 = view_design.findViewById(R.id.rlEditRemoveInvoice2);
        RelativeLayout rlEditRemoveInvoice3 = view_design.findViewById(R.id.rlEditRemoveInvoice3);
        RelativeLayout rlEditRemoveInvoice4 = view_design.findViewById(R.id.rlEditRemoveInvoice4);
        RelativeLayout rlEditRemoveInvoice5 = view_design.findViewById(R.id.rlEditRemoveInvoice5);

        // Cleared on each open so that photos picked for another order are not sent.
        base64ImageStr2 = "";
        base64ImageStr3 = "";
        base64ImageStr4 = "";
        base64ImageStr5 = "";

        if (Order_Status.DisplyaWidth == 800) {
            tvClaimInvoiceName.setTextSize(18);
            tvUploadInvoice.setTextSize(18);
            tvSubmit.setTextSize(21);
        }

        alertDialog1 = builder.create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = windowAnimation;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog1.show();

        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // A slot that already holds a server image hides its edit and remove controls.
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

        // This helper replaces the single-claim one and fills slots 2 to 5; an imageCount of 1
        // matches no branch here, so such a pick is dropped.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String filePath) {
                        try {
                            if (imageCount == 2) {
                                isActivityResultOver2 = true;
                                if (filePath != null) {
                                    FILE2 = new File(Utils.compressInvoiceImage(filePath));
                                    long fileSize = FILE2.length();
                                    // Integer division truncates here as in the first slot:
                                    // 2,900,000 bytes / 1024 / 1024 gives 2, which passes. The
                                    // bytes encoded below come from the compressed FILE2.
                                    long inMb = fileSize / 1024 / 1024;
                                    if (inMb <= 2) {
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
                                        // A good pick in slot 2 makes slot 3's view focusable,
                                        // clickable and fully opaque; slot 3 does the same for
                                        // slot 4 and slot 4 for slot 5. A rejected pick leaves the
                                        // next slot unchanged.
                                        Sq_PhotoProfile3.setFocusable(true);
                                        Sq_PhotoProfile3.setClickable(true);
                                        Sq_PhotoProfile3.setAlpha(1.0f);

                                        Glide.with(Sq_PhotoProfile2).load(filePath)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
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
                                // Slots 3 and 4 repeat the slot 2 steps with their own file,
                                // Base64 string, preview and progress bar.
                                isActivityResultOver3 = true;
                                if (filePath != null) {
                                    FILE3 = new File(Utils.compressInvoiceImage(filePath));
                                    long fileSize = FILE3.length();
                                    long inMb = fileSize / 1024 / 1024;
                                    if (inMb <= 2) {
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
                                        Glide.with(Sq_PhotoProfile3).load(filePath)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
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
                                if (filePath != null) {
                                    FILE4 = new File(Utils.compressInvoiceImage(filePath));
                                    long fileSize = FILE4.length();
                                    long inMb = fileSize / 1024 / 1024;
                                    if (inMb <= 2) {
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
                                        Glide.with(Sq_PhotoProfile4).load(filePath)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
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
                                // Slot 5 follows the same steps but, as the last slot, enables no
                                // further view.
                                isActivityResultOver5 = true;
                                if (filePath != null) {
                                    FILE5 = new File(Utils.compressInvoiceImage(filePath));
                                    long fileSize = FILE5.length();
                                    long inMb = fileSize / 1024 / 1024;
                                    if (inMb <= 2) {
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
                                        Glide.with(Sq_PhotoProfile5).load(filePath)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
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

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

        // Each stored image is loaded with both Picasso caches bypassed; an empty name leaves the
        // bare folder path as the URL, and the no-invoice drawable is the placeholder and error
        // image.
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

        // The label comes from the layout, since this method only changes its size; "Close"
        // dismisses, anything else asks for confirmation.
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (tvSubmit.getText().equals("Close")) {
                        alertDialog1.dismiss();
                    } else {
                        tvErrInvoiceImage.setVisibility(View.GONE);

                        AlertDialog.Builder builder = new AlertDialog.Builder(Order_Status.this);
                        builder.setMessage("Are you sure, you want to Add More Image?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Each slot holding a picked photo becomes its own 204 request
                                // with the same order id, sent in slot order. Each successful
                                // reply dismisses the dialogs and reloads the history, so three
                                // photos give three reloads. With no photos picked, Yes sends
                                // nothing and the dialog stays open.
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
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    alertDialog1.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Remove clears only its slot's pending photo; a stored server image is not deleted.
        Img_Remove2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    base64ImageStr2 = "";
                    Sq_PhotoProfile2.setImageResource(R.drawable.ic_no_invoice);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Img_Remove3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr3 = "";
                    Sq_PhotoProfile3.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Img_Remove4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    base64ImageStr4 = "";
                    Sq_PhotoProfile4.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Img_Remove5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    base64ImageStr5 = "";
                    Sq_PhotoProfile5.setImageResource(R.drawable.ic_no_invoice);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Same two-way rule as in the single-claim dialog: an empty name opens the chooser for
        // slot 2 after the permission checks, and a stored name opens the viewer titled "Invoice
        // Image".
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

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Slots 3, 4 and 5 follow the slot 2 rule with their own names and slot numbers.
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Tapping a slot's preview behaves like its add icon; these four listeners repeat the four
        // above.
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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

                } catch (Exception ex) {
                    ex.printStackTrace();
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

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only status 200 gives feedback; the reply body is not read, so any 200 counts as a claimed
     * invoice. Other statuses end without a message.
     */
    private void GetSubmitInvoiceNumberResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {

                showSuccessMessage("Invoice successfully claimed");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * On 200 this closes the popup and the extra-image dialog and reloads the history with partner
     * "0"; with several photos sent it runs once per reply.
     */
    private void PostMoreClaimImageResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {

                alertDialog.dismiss();
                alertDialog1.dismiss();
                apiManager.GetOrderHistoy(29, "0", Months, Years);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * On 200 this shows a success popup whose OK reloads the history; the back-date dialog was
     * already dismissed on submit.
     */
    private void SaveBackDateOrderResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {

                showOrderSuccessMessage("Order date successfully change");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Reuses the shared popup with the done icon. Its OK also closes alertDialog1, the open claim
     * dialog, and reloads the month's history with partner "0".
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
                public void onClick(View v) {
                    alertDialog.dismiss();
                    alertDialog1.dismiss();
                    apiManager.GetOrderHistoy(29, "0", Months, Years);

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like showSuccessMessage, but OK leaves alertDialog1 alone, since the back-date dialog is not
     * held in that field.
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
                public void onClick(View v) {
                    alertDialog.dismiss();
                    apiManager.GetOrderHistoy(29, "0", Months, Years);

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void orderClone(String data) {
    }

    /**
     * lvOreder must already be bound by FindControls; the online adapter attached here is the one
     * each history reply fills.
     */
    private void setProductInformation() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvOreder.setLayoutManager(linearLayoutManager);
        lvOreder.setAdapter(adapter);
    }

    /**
     * Shows a searchable list in a dialog; a position of 1, the business-partner list, is the only
     * case handled. Typing filters partneradapt against the full list in busiPartnerResp. Picking
     * a row stores its id, name and area, writes name and area into the given field, for example
     * "Alpha (North)", and reloads the history for that partner.
     */
    private void showListViewDialog(String title, AppCompatEditText appCompatEditText, int position) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);
        // The local builder named alertDialog hides the field of the same name inside this method;
        // the dialog actually shown is kept in dialog.
        AlertDialog dialog = alertDialog.show();
        EditText etSearch = view.findViewById(R.id.etSearch);
        ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (Order_Status.DisplyaWidth == 800)
            tvTitle.setTextSize(20);

        if (position == 1) {
            listView.setAdapter(partneradapt);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                // Callers open this dialog only after checking the partner list, so
                // busiPartnerResp is set here.
                if (position == 1 && busiPartnerResp.listBusiPartnerInfo != null) {
                    partneradapt.filter(sequence.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long l) {
                // position1 indexes the adapter's current, possibly filtered rows, so getItem
                // returns the row the user tapped.
                if (position == 1) {
                    selectedbusineespartner = position1;
                    busineespartnerid = partneradapt.getItem(position1).BusinessPartnerId;
                    buinessname = partneradapt.getItem(position1).BusinessName;
                    areaName = partneradapt.getItem(position1).AreaName;
                    String name = buinessname;
                    setSelectedItem(appCompatEditText, name + " (" + areaName + ")");
                    apiManager.GetOrderHistoy(29, busineespartnerid, Months, Years);

                }

                dialog.dismiss();
                // Clearing the search text after dismissal fires the watcher once more with an
                // empty string.
                etSearch.setText("");
            }
        });

    }

    private void setSelectedItem(EditText et, String name) {
        et.setText("" + name);
    }

    /**
     * Binds the layout views, registers this activity as click listener and adapts text sizes and
     * layout to the screen width. The width and height come from the Display getters and are in
     * pixels.
     */
    public void FindControls() {
        try {
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);

            partneradapt = new BisnessPartnerAdapter(this);
            Rl_Months = findViewById(R.id.Rl_Months);
            Rl_RetailerSearch = (LinearLayout) findViewById(R.id.Rl_RetailerSearch);
            LL_BpSelect = (LinearLayout) findViewById(R.id.LL_BpSelect);
            LL_order = (LinearLayout) findViewById(R.id.LL_order);
            Search_PartnerList = findViewById(R.id.Search_PartnerList);
            lvOreder = findViewById(R.id.lvOreder);
            Search_PartnerList.setOnClickListener(this);
            Txt_GrandTotalOfOrder = findViewById(R.id.Txt_GrandTotalOfOrder);
            Search_MonthWiseVisitList = findViewById(R.id.Search_MonthWiseVisitList);
            Search_Stockist = findViewById(R.id.Search_Stockist);
            llSearch = (LinearLayout) findViewById(R.id.llSearch);
            Search_MonthWiseVisitList.setOnClickListener(this);
            Img_Calender = findViewById(R.id.Img_Calender);
            empty = findViewById(R.id.empty);
            ivTotalRecord = (TextView) findViewById(R.id.ivTotalRecord);
            ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
            Img_Calender.setOnClickListener(this);
            ivRefresh.setOnClickListener(this);
            // Searches the loaded history on the device. Non-empty text filters only while the
            // network is up, and empty text restores the full reply list; while offline, typed
            // text changes nothing.
            Search_Stockist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // filter your list here and update the listView
                    if (Utils.isNotEmpty(s.toString()) && Utils.isNetworkAvailable(Order_Status.this)) {
                        if (orederResp != null && orederResp.OrderHistoryInfo1.size() > 0) {
                            adapter.filter(s.toString(), (ArrayList) orederResp.OrderHistoryInfo1);
                        }
                    } else if (Utils.isEmpty(s.toString()) && orederResp != null && orederResp.OrderHistoryInfo1 != null) {
                        adapter.clearAll();
                        adapter.addAll((ArrayList) orederResp.OrderHistoryInfo1);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tvNoInternetConnection = findViewById(R.id.tvNoInternetConnection);

            toolbar_title = findViewById(R.id.toolbar_title1);

            toolbar.setTitle("");
            toolbar_title.setText("Order History");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            Txt_ViewAll = findViewById(R.id.Txt_ViewAll);

            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = findViewById(R.id.lst_Notification);

            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(this);

            Txt_ViewAll.setOnClickListener(this);

            // The width decides the text size: 500 pixels or less gets 12 sp text and vertical
            // rows, exactly 800 gets larger text, and any other width, say 720, gets 14 sp and the
            // vertical rows. setTextSize with one argument takes sp.
            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    Search_MonthWiseVisitList.setTextSize(12);
                    Search_PartnerList.setTextSize(12);
                    Txt_GrandTotalOfOrder.setTextSize(12);
                    Search_Stockist.setTextSize(12);
                    tvNoInternetConnection.setTextSize(12);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    LL_order.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams lmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are in pixels, not dp.
                    lmm.setMargins(5, 0, 5, 0);
                    Rl_Months.setLayoutParams(lmm);
                    LinearLayout.LayoutParams lmm1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lmm1.setMargins(5, 0, 5, 0);
                    LL_BpSelect.setLayoutParams(lmm1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    Txt_GrandTotalOfOrder.setTextSize(22);
                    toolbar_title.setTextSize(25);
                    tvNoInternetConnection.setTextSize(16);
                    Search_PartnerList.setTextSize(21);
                    Search_Stockist.setTextSize(21);
                } else {
                    Drawable mDrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(mDrawable);
                    Search_MonthWiseVisitList.setTextSize(14);
                    Search_PartnerList.setTextSize(14);
                    Txt_GrandTotalOfOrder.setTextSize(14);
                    Search_Stockist.setTextSize(14);
                    tvNoInternetConnection.setTextSize(14);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    LL_order.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams lmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lmm.setMargins(5, 0, 5, 0);
                    Rl_Months.setLayoutParams(lmm);
                    LinearLayout.LayoutParams lmm1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lmm1.setMargins(7, 0, 7, 0);
                    LL_BpSelect.setLayoutParams(lmm1);
                    toolbar_title.setTextSize(16);
                }
            }
            // The toolbar arrow goes through onBackPressed, so an open notification panel closes
            // before the activity does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Constants.msgid = notificationAdapter.getItem(i).MessageId;
        Constants.GetAllNotification.remove(notificationAdapter.getItem(i).MessageId);
        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
        refreshNotification();

    }

    /**
     * Same reply shape as the history: a result string holding a JSON array whose first element
     * Gson maps. SUCCESS fills the partner adapter; any other status writes StatusMsg into the
     * shared popup and sets its OK listener. That OK logs out only when the message equals the
     * invalid-session text exactly; any other message just closes the popup.
     */
    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {

            JSONObject obj = new JSONObject(response);
            String jsonString = obj.getString("BusinessPartner_Get_List_AllResult");
            Gson gson = new Gson();
            JSONArray jsonArray1 = new JSONArray(jsonString);
            busiPartnerResp = gson.fromJson(jsonArray1.get(0).toString(), OnlyBusinessPartnerResp.class);

            partneradapt.clearAll();

            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                partneradapt.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = busiPartnerResp.StatusMsg;


                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Order_Status.this, UserLogin.class));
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
     * Only an empty invoice number has an effect, a popup asking for one; a non-empty number does
     * nothing here.
     */
    public void SubmitInvoiceNumber(String OrderId, String InvoiceNumber) {

        if (Utils.isEmpty(InvoiceNumber)) {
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
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        }

    }

    /**
     * The activity's own TextWatcher callbacks do nothing; the search fields use their own
     * anonymous watchers.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Once the result key is found, the adapter and the unread ids are cleared, so a reply that
     * then fails to parse leaves both empty. On SUCCESS the rows are shown, the ids of entries
     * with Status false are collected as unread, and the badge is refreshed.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {

            JSONObject obj = new JSONObject(response);
            String jsonString = obj.getString("Get_Notification_DetailsResult");
            notificationAdapter.clearAll();
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray1 = new JSONArray(jsonString);
            notificationResp = gson.fromJson(jsonArray1.get(0).toString(), NotificationResp.class);

            if (notificationResp != null && notificationResp.Status.equalsIgnoreCase("SUCCESS")) {

                // An empty successful list still refreshes the badge below, which hides its
                // previous count.
                if (notificationResp != null && notificationResp.listNotificationInfo.size() > 0) {

                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {
                        // Status false means unread and adds the id; true removes it. The list was
                        // cleared above, so each id is added once unless the server repeats it.
                        if (!notificationResp.listNotificationInfo.get(i).Status) {
                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);

                        } else {
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);

                        }
                    }
                }
                refreshNotification();

            } else {

                // Any other status only writes StatusMsg into the shared popup text; the badge is
                // not refreshed.
                String statusMsg = notificationResp.StatusMsg;


                Txt_Message.setText("" + statusMsg);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Clears the unread ids, then on SUCCESS sends request 165, whose reply rebuilds them and
     * refreshes the badge. Any other status only writes StatusMsg into the popup text.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {

            JSONObject obj = new JSONObject(response);
            String jsonString = obj.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson = new Gson();
            JSONArray jsonArray1 = new JSONArray(jsonString);
            CommonResp serverSideResp = gson.fromJson(jsonArray1.get(0).toString(), CommonResp.class);

            if (serverSideResp != null && serverSideResp.Status.equalsIgnoreCase("SUCCESS")) {
                apiManager.GetNotificationDetail(165);

            } else {

                String statusMsg = serverSideResp.StatusMsg;


                Txt_Message.setText("" + statusMsg);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Looks the toolbar icons up again on each call and registers this activity as their click
     * listener, so those icons respond only after the first refresh. The badge shows how many
     * unread ids there are, so 3 ids show "3"; with none the badge is hidden and its text reset to
     * "0".
     */
    public void refreshNotification() {
        try {
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            String countText = "";

            if (Constants.GetAllNotification.size() > 0) {
                countText = "" + Constants.GetAllNotification.size();

            }

            if (Utils.isNotEmpty(countText)) {
                Rl_Counts.setVisibility(View.VISIBLE);

                mBadgeCount.setText(countText);

            } else {
                Rl_Counts.setVisibility(View.GONE);

                mBadgeCount.setText("0");
            }

            mIconBadge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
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
     * Static, so it works through mActivity and apiManager and needs onCreate to have run. The
     * date field opens a picker limited to the year before the order's creation date up to that
     * date; Submit sends whatever the field holds, empty if no date was picked, as request 227 and
     * closes the dialog before the reply arrives.
     */
    public static void showOrderBackDateDialog(final OrderHistoryInfo orderHistoryInfo) {

        View view_design = mActivity.getLayoutInflater().inflate(R.layout.order_back_date_dialog, null);
        AlertDialog.Builder reasonbuilder = new AlertDialog.Builder(mActivity);
        reasonbuilder.setView(view_design);
        final AlertDialog orderBackDateDialog = reasonbuilder.show();
        ImageView ivClose = view_design.findViewById(R.id.ivClose);
        AppCompatEditText etPreferredDay = view_design.findViewById(R.id.etPreferredDay);
        RelativeLayout rlSubmit = view_design.findViewById(R.id.rlSubmit);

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

                    Calendar calendar = Calendar.getInstance();
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                    // A blank creation date leaves the picker on today. parse reads from the start
                    // of the string, so a date followed by a time still yields the date. A null
                    // CreatedDateTime throws, the catch logs it and no picker opens.
                    if (Utils.isNotEmpty(orderHistoryInfo.CreatedDateTime.trim())) {
                        Date date = sdf.parse(orderHistoryInfo.CreatedDateTime);
                        calendar.setTime(date);
                    }
                    // The minimum is one year before the creation date; adding 0 days leaves the
                    // maximum at the creation date itself, so later days cannot be picked.
                    Calendar minDateCalendar = (Calendar) calendar.clone();
                    minDateCalendar.add(Calendar.YEAR, -1);
                    Calendar maxDateCalendar = (Calendar) calendar.clone();
                    maxDateCalendar.add(Calendar.DAY_OF_MONTH, 0);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                // The picker's month is 0-based, matching Calendar.set, and the
                                // date is written back in the same dd/MM/yyyy pattern used for
                                // parsing.
                                calendar.set(year, month, dayOfMonth);
                                String strDate = sdf.format(calendar.getTime());
                                etPreferredDay.setText("" + strDate);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                    datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                    datePickerDialog.show();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String PrefereDate = etPreferredDay.getText().toString();
                    apiManager.SaveBackDateOrder(227, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), orderHistoryInfo.OrderId, PrefereDate);
                    orderBackDateDialog.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Routes replies by request id. Success and failure go to the same handlers, so each must cope
     * with error bodies: the claim, extra-image and back-date handlers act only on status 200,
     * while the history, partner and notification handlers parse any body and rely on their catch
     * blocks. Other ids are ignored.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {


        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 29) {
                GetOrderHistoryResponseHandlers(response);
            } else if (apiId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (apiId == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 203) {
                GetClaimInvoiceMoreImageResponseHandle(response, statusCode);
            } else if (apiId == 204) {
                PostMoreClaimImageResponseHandle(response, statusCode);
            } else if (apiId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);
            }

        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if (apiId == 29) {
                GetOrderHistoryResponseHandlers(response);
            } else if (apiId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (apiId == 160) {
                GetSubmitInvoiceNumberResponseHandle(response, statusCode);
            } else if (apiId == 165) {
                GetAllNotificationDetailListResponseHandle(response);
            } else if (apiId == 166) {
                UpdateNotificationDetailResponseHandle(response);
            } else if (apiId == 203) {
                GetClaimInvoiceMoreImageResponseHandle(response, statusCode);
            } else if (apiId == 204) {
                PostMoreClaimImageResponseHandle(response, statusCode);
            } else if (apiId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);
            }
        }

        /**
         * Nothing runs when a request finishes.
         */
        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }


    }

}
