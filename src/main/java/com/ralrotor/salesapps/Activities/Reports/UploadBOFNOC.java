package com.ralrotor.salesapps.Activities.Reports;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BOFNOCPreferenceProductsAdapter;
import com.ralrotor.salesapps.Adapter.BOFNOCProductsAdapter;
import com.ralrotor.salesapps.Adapter.BOFNOCStockistAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCStockistListInfo;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every tappable view registered in FindViewById is
 * handled by one onClick that switches on the view id.
 */
public class UploadBOFNOC extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows the retailer NOC image; a tap opens a zoom viewer once the NOC is approved and the
     * photo chooser before that.
     */
    SquareImageView Sq_PhotoProfile;
    /**
     * Shows the PAN card photo; a tap always opens the chooser with selectPhotoCount set to 1.
     */
    SquareImageView SqPancardPhoto;
    ImageView Img_Add, ivPancardAdd, ivPancardRemove, Img_Remove;
    /**
     * Static so that the static UploadImage can post a stockist row's image through the same
     * listener-bound manager.
     */
    public static ApiManager apiManager;
    /**
     * choosePhotoHelper serves both the retailer NOC image and the PAN photo, with
     * selectPhotoCount choosing the branch; choosePhotoHelper1 is rebuilt by setSelectImage for
     * one stockist row at a time.
     */
    public static ChoosePhotoHelper choosePhotoHelper, choosePhotoHelper1;
    /**
     * Read in both response handlers and dismissed only when it is non-null and currently showing.
     */
    public static ProgressHUD mProgressHUD;
    /**
     * Set at the start of FindViewById and used as the context by the static dialog builders, so
     * those dialogs need FindViewById to have run first.
     */
    public static Activity mActivity;
    public static Context mContext;
    public static TextView toolbar_title;
    public static ProgressBar prFill;
    /**
     * Holds the most recently compressed image file; all three picker callbacks overwrite it.
     */
    public static File FILE;
    /**
     * btnAdapterUpload remembers the row button passed to UploadImage, so the NOC-upload success
     * dialog can disable that row's button instead of the screen buttons.
     */
    public static Button btnAdapterUpload, btnUpload, btnUploadPancardPhoto;
    AppCompatTextView tvErrInvoiceImage, tvErrPancardPhoto;

    public static CircularProgressDrawable circularProgressDrawable;
    TextView tvRetailerName, tvBOFName, tvEnrollmentDate, tvNOCRetailerName, tvEnrollDate;
    Toolbar toolbar;
    LinearLayout llSubmit, llPanCard;
    Display display;
    /**
     * Base64 text of the chosen NOC image; an empty string means nothing is ready to upload, and
     * Img_Remove and an oversized pick both reset it to empty.
     */
    String base64ImageStr = "";
    /**
     * Base64 text of the chosen PAN photo; the PAN upload branch checks this with Utils.isEmpty
     * before sending.
     */
    String base64PancardPhotoStr = "";
    ProgressBar pgAadharUpload, pgPancardUpload;
    /**
     * Filled from intent extras in FindViewById; businessName, bofName and retailerNOCImage are
     * replaced by the 223 response.
     */
    String businessName, retailerNOCImage, bofName, empType = "", entityType = "", BOFEnrollDate = "", retailerPanNo, retailerPanPhoto;
    public static String selectedBpsPendingID;
    /**
     * selectPhotoCount 1 routes a pick to the PAN branch and 0 to the NOC branch; adapterCount 1
     * marks a pending main NOC pick, and after an upload a non-zero value makes the success dialog
     * disable btnAdapterUpload; finalSubmit 1 marks the final product submit.
     */
    public static int DisplyaWidth, SelectedStockistId, BpsPendingID, schemeBOFProductId, selectPhotoCount, finalSubmit, adapterCount;
    public static double eligibilityCriteriaPrice;
    public static String schemeId;
    /**
     * When true, the edit and submit controls are hidden, and the flag is copied onto every
     * product and stockist row after each load.
     */
    public static boolean EnablePreference, NOCApproved;
    RecyclerView rcyProductList, rcyStockistList;
    public static BOFNOCStockistAdapter bofnocStockistAdapter;
    public static BOFNOCPreferenceProductsAdapter bofnocPreferenceProductsAdapter;
    BOFNOCProductsAdapter bofnocProductsAdapter;
    BOFNOCStockistListInfo bofnocStockistListInfo;
    public static BOFNOCProductListInfo bofnocProductListInfo;
    RelativeLayout rlEditRemoveInvoice, rlEditRemovePancardPhoto;
    public static RelativeLayout rlSetPreference;
    AppCompatEditText etPANCardNo;
    TextView tvPanCard;
    // Dailog Progress Bar
    public static ProgressBar Pro_Progress;

    // Dailog Text View
    public static TextView Txt_Message;
    /**
     * Txt_Ok is given the text "OK" by both success dialogs.
     */
    public static TextView Txt_Ok, txt_setContent;

    // Dailog Image View
    public static ImageView Img_ErrorMsg;

    // Dailog Relative Layout
    public static RelativeLayout Rl_AddMore;
    /**
     * The OK area of the shared dialog; its click listener is replaced every time a message is
     * shown, so the behaviour set by the last message wins.
     */
    public static RelativeLayout dailog_RlOk;

    // AlertDialog
    public static AlertDialog alertDialog;

    // AlertDialog Builder Class
    public static AlertDialog.Builder AlertDialogBuilder;
    /**
     * Preference list sent with the NOC-image and PAN uploads; the final submit sends
     * Constants.bofNOCProductPreferenceList instead.
     */
    public static ArrayList<BOFPreferenceProductListInfo> bofNOCProductPreferenceList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upload_bofnoc);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the intent extras, builds the shared dialog, wires every view and listener, sets the
     * initial button state and builds the main photo picker; the click and response handlers
     * depend on the statics it assigns.
     */
    private void FindViewById() {
        try {
            mActivity = UploadBOFNOC.this;

            // Spinning drawable used as the Glide placeholder for every image load on this screen,
            // including the stockist-row previews.
            circularProgressDrawable = new CircularProgressDrawable(this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            // Create a object of AlertDialog <Builder> Class
            AlertDialogBuilder = new AlertDialog.Builder(UploadBOFNOC.this);
            // Progress Dailog Initialization
            LayoutInflater inflater = getLayoutInflater();
            // The dialog layout is inflated once, and its child views are kept in statics so every
            // later message reuses this one dialog.
            View view = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            dailog_RlOk = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            //Get Screen Width
            display = getWindowManager().getDefaultDisplay();
            // Screen width in pixels; it only picks the toolbar title size further down.
            DisplyaWidth = display.getWidth();
            businessName = getIntent().getStringExtra("BusinessName");
            bofName = getIntent().getStringExtra("BOFName");
            retailerNOCImage = getIntent().getStringExtra("RetailerNOCImage");
            // Both ids default to 0 when the extra is missing, and a schemeBOFProductId of 0 makes
            // the final submit show an error instead of posting.
            schemeBOFProductId = getIntent().getIntExtra("SchemeBOFProductId", 0);
            BpsPendingID = getIntent().getIntExtra("BpsPendingID", 0);
            schemeId = getIntent().getStringExtra("schemeId");
            empType = getIntent().getStringExtra("employeeType");
            selectedBpsPendingID = getIntent().getStringExtra("selectedBpsPendingID");
            // Missing extra means false, so the edit controls are shown.
            NOCApproved = getIntent().getBooleanExtra("NOCApproved", false);
            retailerPanNo = getIntent().getStringExtra("retailerPanNo");
            retailerPanPhoto = getIntent().getStringExtra("retailerPanPhoto");
            BOFEnrollDate = getIntent().getStringExtra("BOFEnrollDate");
            // Defaults to 0.0 when the extra is absent.
            eligibilityCriteriaPrice = getIntent().getDoubleExtra("eligibilityCriteriaPrice", 0.0);

            apiManager = new ApiManager(UploadBOFNOC.this);
            // Both success and failure callbacks of this listener dispatch on the request code to
            // the handlers below.
            apiManager.setListener(new ApiResponseListener());
            bofnocStockistAdapter = new BOFNOCStockistAdapter(UploadBOFNOC.this);
            bofnocProductsAdapter = new BOFNOCProductsAdapter(UploadBOFNOC.this);
            bofnocPreferenceProductsAdapter = new BOFNOCPreferenceProductsAdapter(UploadBOFNOC.this);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar_title.setText("BOF NOC");
            toolbar_title.setTextSize(20);
            toolbar_title.setTextColor(Color.BLACK);

            // Find View By ID
            tvRetailerName = findViewById(R.id.tvRetailerName);
            tvBOFName = findViewById(R.id.tvBOFName);
            tvEnrollmentDate = findViewById(R.id.tvEnrollmentDate);
            tvNOCRetailerName = findViewById(R.id.tvNOCRetailerName);
            Sq_PhotoProfile = (SquareImageView) findViewById(R.id.Sq_PhotoProfile);
            SqPancardPhoto = (SquareImageView) findViewById(R.id.SqPancardPhoto);
            Img_Remove = (ImageView) findViewById(R.id.Img_Remove);
            ivPancardRemove = (ImageView) findViewById(R.id.ivPancardRemove);
            Img_Add = (ImageView) findViewById(R.id.Img_Add);
            ivPancardAdd = (ImageView) findViewById(R.id.ivPancardAdd);
            pgAadharUpload = findViewById(R.id.pgAadharUpload);
            pgPancardUpload = findViewById(R.id.pgPancardUpload);
            tvErrInvoiceImage = findViewById(R.id.tvErrInvoiceImage);
            tvErrPancardPhoto = findViewById(R.id.tvErrPancardPhoto);
            rcyProductList = findViewById(R.id.rcyProductList);
            rcyStockistList = findViewById(R.id.rcyStockistList);
            llSubmit = findViewById(R.id.llSubmit);
            btnUpload = findViewById(R.id.btnUpload);
            btnUploadPancardPhoto = findViewById(R.id.btnUploadPancardPhoto);
            rlEditRemoveInvoice = findViewById(R.id.rlEditRemoveInvoice);
            rlEditRemovePancardPhoto = findViewById(R.id.rlEditRemovePancardPhoto);
            rlSetPreference = findViewById(R.id.rlSetPreference);
            etPANCardNo = findViewById(R.id.etPANCardNo);
            tvPanCard = findViewById(R.id.tvPanCard);
            tvEnrollDate = findViewById(R.id.tvEnrollDate);
            llPanCard = findViewById(R.id.llPanCard);

            //Disable Edit Button IF NOCApproved Is true...
            if (NOCApproved) {
                // Approved NOC: upload buttons, the edit/remove overlays and the submit bar are
                // all hidden, leaving the screen read-only.
                btnUpload.setVisibility(View.GONE);
                btnUploadPancardPhoto.setVisibility(View.GONE);
                rlEditRemoveInvoice.setVisibility(View.GONE);
                rlEditRemovePancardPhoto.setVisibility(View.GONE);
                llSubmit.setVisibility(View.GONE);
            } else {
                btnUpload.setVisibility(View.VISIBLE);
                btnUploadPancardPhoto.setVisibility(View.VISIBLE);
                rlEditRemoveInvoice.setVisibility(View.VISIBLE);
                rlEditRemovePancardPhoto.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.VISIBLE);
            }

            if (getSupportActionBar() != null) {
                // Title size in sp by width: 480 px gives 15, exactly 800 px gives 25, and any
                // other width such as 720 or 1080 px gives 16; every branch sets the same back
                // arrow.
                if (DisplyaWidth <= 500) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(16);
                }
            }

            // Both upload buttons start disabled at half opacity and become active only when a
            // picker callback has produced a Base64 string; the remove actions return them to this
            // state.
            btnUpload.setEnabled(false);
            btnUpload.setClickable(false);
            btnUpload.setAlpha(0.5f);
            btnUploadPancardPhoto.setEnabled(false);
            btnUploadPancardPhoto.setClickable(false);
            btnUploadPancardPhoto.setAlpha(0.5f);

            // Initial Set From Intent..
            tvRetailerName.setText(businessName);
            tvBOFName.setText(bofName);
            tvNOCRetailerName.setText(businessName);
            tvEnrollDate.setText("Enrollment Date. : " + BOFEnrollDate);
            // Glide loads the URLs passed in the intent; a null or failed URL shows ic_no_invoice.
            Glide.with(this).load(retailerNOCImage).placeholder(circularProgressDrawable).error(R.drawable.ic_no_invoice).into(Sq_PhotoProfile);
            Glide.with(this).load(retailerPanPhoto).placeholder(circularProgressDrawable).error(R.drawable.ic_no_invoice).into(SqPancardPhoto);
            // The PAN number field is pre-filled, and the PAN upload validates whatever text it
            // holds at tap time.
            etPANCardNo.setText(retailerPanNo);

            // Set Adapter IN RecyclerView..
            LinearLayoutManager mLayoutManagerNDEHistory = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rcyProductList.setLayoutManager(mLayoutManagerNDEHistory);
            rcyProductList.setAdapter(bofnocProductsAdapter);

            LinearLayoutManager mLayoutManagerStockistNDEHistory = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rcyStockistList.setLayoutManager(mLayoutManagerStockistNDEHistory);
            rcyStockistList.setAdapter(bofnocStockistAdapter);
            // The adapters are filled from the static lists kept in the info classes, which
            // GetBOFNOCDataResponseHandle replaces and re-adds after each 223 response.
            bofnocStockistAdapter.addAll(BOFNOCStockistListInfo.getBOFNOCStockistListInfo());
            bofnocProductsAdapter.addAll(BOFNOCProductListInfo.getBOFNOCProductListInfo());

            // Click Listener
            llSubmit.setOnClickListener(this);
            Img_Remove.setOnClickListener(this);
            ivPancardRemove.setOnClickListener(this);
            Img_Add.setOnClickListener(this);
            ivPancardAdd.setOnClickListener(this);
            btnUpload.setOnClickListener(this);
            btnUploadPancardPhoto.setOnClickListener(this);
            Sq_PhotoProfile.setOnClickListener(this);
            SqPancardPhoto.setOnClickListener(this);
            rlSetPreference.setOnClickListener(this);
            // The preference row is registered for clicks but hidden.
            rlSetPreference.setVisibility(View.GONE);

            // Chosen image for the PAN card photo or the retailer NOC image
            choosePhotoHelper = ChoosePhotoHelper.with(this)
                    .asFilePath()
                    .build(new ChoosePhotoCallback<String>() {
                        @Override
                        public void onChoose(String FilePath) {
                            try {
                                // selectPhotoCount 1 means the pick came from the PAN add button
                                // or the PAN image; any other value handles the retailer NOC
                                // image.
                                if (selectPhotoCount == 1) {
                                    if (FilePath != null) {
                                        // The picked file is compressed first, and the size check
                                        // and the Base64 payload both use the compressed copy, not
                                        // the original.
                                        FILE = new File(Utils.compressInvoiceImage(FilePath));
                                        // Integer division drops the fraction: a 3,000,000-byte
                                        // file gives 3000000/1024 = 2929, then 2929/1024 = 2, so
                                        // it passes the check; 3,145,728 bytes gives exactly 3 and
                                        // is rejected.
                                        long filesize = FILE.length() / 1024 / 1024;
                                        if (filesize <= 2) {
                                            // The Base64 payload is read from the compressed FILE
                                            // that was size-checked.
                                            InputStream is = new FileInputStream(FILE);
                                            // The file is read in 8 KB chunks into memory, and the
                                            // whole image is then encoded at once; Base64.DEFAULT
                                            // wraps the output with line breaks.
                                            byte[] b = new byte[8192];
                                            ByteArrayOutputStream bytebuffer = new ByteArrayOutputStream();

                                            int bytesRead = 0;
                                            while ((bytesRead = is.read(b)) != -1) {
                                                bytebuffer.write(b, 0, bytesRead);
                                            }
                                            byte[] byteArray = bytebuffer.toByteArray();
                                            base64PancardPhotoStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                            pgPancardUpload.setVisibility(View.GONE);
                                            tvErrPancardPhoto.setVisibility(View.GONE);
                                            // The preview loads the original picked path, while
                                            // the upload uses the compressed copy.
                                            Glide.with(SqPancardPhoto).load(FilePath).apply(RequestOptions.placeholderOf(circularProgressDrawable)).error(R.drawable.ic_no_invoice).into(SqPancardPhoto);
                                            // Enabling the PAN button here is the only place
                                            // outside the initial setup where it turns active.
                                            btnUploadPancardPhoto.setEnabled(true);
                                            btnUploadPancardPhoto.setClickable(true);
                                            btnUploadPancardPhoto.setAlpha(1f);
                                        } else {
                                            // Oversized PAN photo: the error text is shown, the
                                            // stored string is cleared and the view falls back to
                                            // the placeholder image.
                                            tvErrPancardPhoto.setVisibility(View.VISIBLE);
                                            tvErrPancardPhoto.setText("Max Image size to upload is 2 MB");
                                            base64PancardPhotoStr = "";
                                            SqPancardPhoto.setImageResource(R.drawable.ic_no_invoice);
                                            pgPancardUpload.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (FilePath != null) {
                                        // Same compress, size check and encode steps as the PAN
                                        // branch, writing into base64ImageStr instead.
                                        FILE = new File(Utils.compressInvoiceImage(FilePath));
                                        long filesize = FILE.length() / 1024 / 1024;
                                        if (filesize <= 2) {
                                            InputStream is = new FileInputStream(FILE);
                                            byte[] b = new byte[8192];
                                            ByteArrayOutputStream bytebuffer = new ByteArrayOutputStream();

                                            int bytesRead = 0;
                                            while ((bytesRead = is.read(b)) != -1) {
                                                bytebuffer.write(b, 0, bytesRead);
                                            }
                                            byte[] byteArray = bytebuffer.toByteArray();
                                            base64ImageStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                            pgAadharUpload.setVisibility(View.GONE);
                                            tvErrInvoiceImage.setVisibility(View.GONE);
                                            // adapterCount 1 marks a pick started from Img_Add or
                                            // the NOC image; resetting it to 0 after the preview
                                            // stops onActivityResult from routing later results
                                            // here, and later tells the success dialog to disable
                                            // the screen buttons.
                                            if (adapterCount == 1) {
                                                Glide.with(Sq_PhotoProfile).load(FilePath).apply(RequestOptions.placeholderOf(circularProgressDrawable)).error(R.drawable.ic_no_invoice).into(Sq_PhotoProfile);
                                                adapterCount = 0;
                                            }
                                            btnUpload.setEnabled(true);
                                            btnUpload.setClickable(true);
                                            btnUpload.setAlpha(1f);
                                        } else {
                                            // Oversized NOC image: shows the 2 MB message, clears
                                            // the stored string and restores the placeholder.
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
            // The PAN section is always made visible here, whatever the NOC state.
            llPanCard.setVisibility(View.VISIBLE);
            tvPanCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog in spinner mode; it cannot be dismissed by tapping outside or
     * pressing back.
     */
    public static void showProgress() {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Img_ErrorMsg.setVisibility(View.GONE);
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.VISIBLE);
        Txt_Message.setText("Please wait.....");
    }

    /**
     * Hides the shared dialog and sets its views back to the spinner state, so the next show
     * starts from that layout.
     */
    public static void dismissProgress() {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.dismiss();
        Img_ErrorMsg.setVisibility(View.GONE);
        Rl_AddMore.setVisibility(View.GONE);
        Pro_Progress.setVisibility(View.VISIBLE);
        Txt_Message.setText("Please wait.....");
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.Img_Add:
                    // The checks run left to right, so when storage is not granted only the
                    // storage request is made and the camera check is skipped; the user must tap
                    // again after granting.
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        choosePhotoHelper.showChooser();
                        // The chooser result comes back later through onActivityResult, so these
                        // flags are already set by the time it arrives: adapterCount 1 and
                        // selectPhotoCount 0 select the NOC branch.
                        adapterCount = 1;
                        finalSubmit = 0;
                        selectPhotoCount = 0;
                    }
                    break;

                case R.id.Img_Remove:
                    // Removing the NOC image empties its payload and disables the upload button,
                    // so it cannot send the removed image.
                    base64ImageStr = "";
                    Sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                    btnUpload.setEnabled(false);
                    btnUpload.setClickable(false);
                    btnUpload.setAlpha(0.5f);
                    break;

                case R.id.ivPancardAdd:
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        choosePhotoHelper.showChooser();
                        // Only selectPhotoCount is set here; it stays 1 until an NOC pick resets
                        // it to 0.
                        selectPhotoCount = 1;
                    }
                    break;

                case R.id.ivPancardRemove:
                    base64PancardPhotoStr = "";
                    SqPancardPhoto.setImageResource(R.drawable.ic_no_invoice);
                    btnUploadPancardPhoto.setEnabled(false);
                    btnUploadPancardPhoto.setClickable(false);
                    btnUploadPancardPhoto.setAlpha(0.5f);
                    break;

                case R.id.Sq_PhotoProfile:
                    // Approved NOCs only open the read-only zoom viewer, titled with the BOF name.
                    if (NOCApproved) {
                        ViewProductImage(R.style.DialogTheme, retailerNOCImage, bofName);
                    } else {
                        if (isStoragePermissionGranted() && checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                            adapterCount = 1;
                            finalSubmit = 0;
                            selectPhotoCount = 0;
                        }
                    }
                    break;

                case R.id.SqPancardPhoto:
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        selectPhotoCount = 1;
                        choosePhotoHelper.showChooser();
                    }
                    break;

                case R.id.btnUpload:
                    // Request code 224 routes the response to PostBOFNOCDataResponseHandle.
                    // finalSubmit is reset here, so the response yields the NOC-upload message.
                    finalSubmit = 0;
                    apiManager.UploadRetailerNStockistNOC(224, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), BpsPendingID, schemeId, true, BpsPendingID, base64ImageStr, 0, 0, SelectedStockistId, bofNOCProductPreferenceList, "", "");
                    break;

                case R.id.btnUploadPancardPhoto:
                    // Validation order: a bad PAN number sets the field error and stops; otherwise
                    // a missing PAN photo shows the photo error; only with both present is the
                    // request sent.
                    String panCardNo = etPANCardNo.getText().toString();
                    if (!isValidPanCardNo(panCardNo)) {
                        etPANCardNo.setError("Enter Valid PAN Card No.");
                    } else if (Utils.isEmpty(base64PancardPhotoStr)) {
                        tvErrPancardPhoto.setVisibility(View.VISIBLE);
                    } else {
                        tvErrPancardPhoto.setVisibility(View.GONE);
                        finalSubmit = 0;
                        // This upload sends the current NOC image string too, which is empty when
                        // no NOC image has been picked.
                        apiManager.UploadRetailerNStockistNOC(224, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), BpsPendingID, schemeId, true, BpsPendingID, base64ImageStr, 0, 0, SelectedStockistId, bofNOCProductPreferenceList, panCardNo, base64PancardPhotoStr);
                    }
                    break;

                case R.id.llSubmit:
                    // A product id of 0, either from the intent default or from the 223 response,
                    // shows an error in the shared dialog instead of posting.
                    if (schemeBOFProductId == 0) {
                        // Selectable Dailog Theme Animation
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Txt_Message.setText("Please atleast one BOF product");
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        dailog_RlOk.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // finalSubmit 1 makes PostBOFNOCDataResponseHandle show the saved message
                        // whose OK button closes the screen.
                        finalSubmit = 1;
                        String panCardNo1 = etPANCardNo.getText().toString();
                        // The final submit sends false with a 0 id and an empty image, the chosen
                        // product id, the PAN number and photo, and
                        // Constants.bofNOCProductPreferenceList rather than this activity's list.
                        apiManager.UploadRetailerNStockistNOC(224, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), BpsPendingID, schemeId, false, 0, "", schemeBOFProductId, 0, SelectedStockistId, Constants.bofNOCProductPreferenceList, panCardNo1, base64PancardPhotoStr);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts exactly five uppercase letters, four digits and one uppercase letter, because
     * matches() needs the whole string: "ABCDE1234F" passes, while "abcde1234f", "ABCDE1234" and a
     * value with spaces fail; null returns false before matching.
     */
    public boolean isValidPanCardNo(String panCardNo) {
        String panCardPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        Pattern pattern = null;
        Matcher matcher = null;
        pattern = Pattern.compile(panCardPattern);
        if (panCardNo == null) {
            return false;
        }
        matcher = pattern.matcher(panCardNo);
        return matcher.matches();
    }

    /**
     * Single choice: every row in the static stockist list is unchecked first, then the given row
     * is checked and its stockist id is stored both statically and on the row for later upload
     * requests.
     */
    public static void selectStockist(BOFNOCStockistListInfo stockistInfo) {
        for (int i = 0; i < BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.size(); i++) {
            BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).isChecked = false;
        }
        stockistInfo.isChecked = true;
        if (stockistInfo.isChecked) {
            SelectedStockistId = stockistInfo.getStockistId();
            stockistInfo.SelectedStockistId = stockistInfo.getStockistId();
        }
        // A full refresh is used because any row may have changed its checked state.
        bofnocStockistAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new choosePhotoHelper1 bound to one row position and the row's views but does not
     * open a chooser; its result arrives through onActivityResult when some row has adapterCount
     * 1.
     */
    public static void setSelectImage(Activity activity, BOFNOCStockistListInfo mInfo, int position, TextView tvErrInvoiceImage, SquareImageView sq_PhotoProfile, ProgressBar pgAadharUpload, Button btnUpload) {
        choosePhotoHelper1 = ChoosePhotoHelper.with(mActivity)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String FilePath) {
                        try {
                            if (FilePath != null) {
                                // The row's imageUrl is set to the raw picked path before the size
                                // check, so it is kept even when the image is then rejected as too
                                // large.
                                BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(position).imageUrl = FilePath;
                                FILE = new File(Utils.compressInvoiceImage(FilePath));
                                long filesize = FILE.length() / 1024 / 1024;
                                if (filesize <= 2) {
                                    InputStream is = new FileInputStream(FILE);
                                    byte[] b = new byte[8192];
                                    ByteArrayOutputStream bytebuffer = new ByteArrayOutputStream();

                                    int bytesRead = 0;
                                    while ((bytesRead = is.read(b)) != -1) {
                                        bytebuffer.write(b, 0, bytesRead);
                                    }
                                    byte[] byteArray = bytebuffer.toByteArray();
                                    // Image Base64...
                                    BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(position).base64ImageStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                    pgAadharUpload.setVisibility(View.GONE);
                                    tvErrInvoiceImage.setVisibility(View.GONE);
                                    // A row adapterCount of 1 gets the preview and is reset to 0,
                                    // which also stops onActivityResult from matching this row on
                                    // the next pick.
                                    if (BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(position).adapterCount == 1) {
                                        Glide.with(sq_PhotoProfile).load(FilePath).apply(RequestOptions.placeholderOf(circularProgressDrawable)).error(R.drawable.ic_no_invoice).into(sq_PhotoProfile);
                                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(position).adapterCount = 0;
                                    }
                                    // Enables the row's own upload button, passed in by the
                                    // caller, not the screen's btnUpload.
                                    btnUpload.setEnabled(true);
                                    btnUpload.setClickable(true);
                                    btnUpload.setAlpha(1f);
                                } else {
                                    tvErrInvoiceImage.setVisibility(View.VISIBLE);
                                    tvErrInvoiceImage.setText("Max Image size to upload is 2 MB");
                                    // Oversized row image: error text shown, the row's payload
                                    // cleared and the placeholder restored.
                                    BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(position).base64ImageStr = "";
                                    sq_PhotoProfile.setImageResource(R.drawable.ic_no_invoice);
                                    pgAadharUpload.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the row's adapterCount into the static field so the success dialog knows, through a
     * non-zero value, to disable the row button saved here.
     */
    public static void UploadImage(BOFNOCStockistListInfo stockistInfo, Button Upload) {
        btnAdapterUpload = Upload;
        finalSubmit = 0;
        adapterCount = stockistInfo.adapterCount;
        // Sends the row's stockist id, its Base64 image and its scheme NOC id, with false and
        // empty PAN fields, on request code 224 with finalSubmit 0.
        apiManager.UploadRetailerNStockistNOC(224, PreferenceManager.getLoginEmpId(), PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(), BpsPendingID, schemeId, false, stockistInfo.getStockistId(), stockistInfo.base64ImageStr, 0, stockistInfo.getSchemeNOCId(), SelectedStockistId, bofNOCProductPreferenceList, "", "");
    }

    /**
     * Builds a new dialog on each call, loads the image URL into a zoomable view with Picasso and
     * closes on OK; a null or empty name falls back to the title "Claim Image".
     */
    public static void ViewProductImage(int animationStyle, String imageUrl, String productName) {
        try {
            final AlertDialog ViewImageForSelectQR;
            final AlertDialog.Builder ViewImageForSelectQRBuilder = new AlertDialog.Builder(mActivity);
            LayoutInflater inflater1 = mActivity.getLayoutInflater();
            View view = inflater1.inflate(R.layout.showrecieptimage, null);
            ViewImageForSelectQRBuilder.setView(view);

            ViewImageForSelectQR = ViewImageForSelectQRBuilder.create();
            TextView Txt_RecieptNo = view.findViewById(R.id.Txt_RecieptNo);
            TextView Txt_Ok = view.findViewById(R.id.Txt_ok);
            ZoomImageView Zoom_RecieptImage = view.findViewById(R.id.Zoom_RecieptImage);
            RelativeLayout Rl_Ok = view.findViewById(R.id.Rl_Ok);
            ViewImageForSelectQR.setCanceledOnTouchOutside(false);
            ViewImageForSelectQR.getWindow().getAttributes().windowAnimations = animationStyle;
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            ViewImageForSelectQR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ViewImageForSelectQR.show();

            String ProductName = Utils.isNotEmpty(productName) ? productName : "Claim Image";
            Txt_RecieptNo.setText(ProductName);
            Picasso.with(mActivity).load(imageUrl).placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).into(Zoom_RecieptImage);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewImageForSelectQR.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a non-cancelable dialog listing Constants.bofNOCProductPreferenceList; Submit closes
     * it only when enough products carry a preference, and Close always closes it.
     */
    public static void SelectPreferenceProducts(int animationStyle) {
        try {
            final AlertDialog PreferenceProducts;
            final AlertDialog.Builder PreferenceProductsBuilder = new AlertDialog.Builder(mActivity);
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View view = inflater.inflate(R.layout.select_preference_bof_product, null);
            PreferenceProductsBuilder.setView(view);
            PreferenceProducts = PreferenceProductsBuilder.create();

            PreferenceProducts.setCanceledOnTouchOutside(false);
            PreferenceProducts.setCancelable(false);
            PreferenceProducts.getWindow().getAttributes().windowAnimations = animationStyle;
            PreferenceProducts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            PreferenceProducts.show();

            RelativeLayout rlClose = view.findViewById(R.id.rlClose);
            RelativeLayout rlSubmit = view.findViewById(R.id.rlSubmit);
            RecyclerView rcyProductList = view.findViewById(R.id.rcyProductList);


            // The shared preference adapter receives the Constants list on every open.
            bofnocPreferenceProductsAdapter.addAll(Constants.bofNOCProductPreferenceList);
            rcyProductList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rcyProductList.setAdapter(bofnocPreferenceProductsAdapter);

            Handler handler = new Handler();
            // One second after opening, the shared message/progress dialog is dismissed if it is
            // showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                }
            }, 1000);

            rlSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts entries whose fare text is not "0": values "1","2","0","3","4","5"
                    // give a count of 5, so the dialog closes, while four non-zero values show the
                    // error.
                    int count = 0;
                    for (int i = 0; i < Constants.bofNOCProductPreferenceList.size(); i++) {
                        if (!Constants.bofNOCProductPreferenceList.get(i).getEditTextFareValue().equalsIgnoreCase("0")) {
                            count++;
                        }
                    }
                    // Below five, the error appears in the shared dialog on top of the preference
                    // dialog, which stays open for editing.
                    if (count < 5) {
                        // Selectable Dailog Theme Animation
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Txt_Message.setText("Sorry! Please select Min 5 Products with unique preference.");
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        dailog_RlOk.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        PreferenceProducts.dismiss();
                    }
                }
            });
            rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceProducts.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures take the same path as successes, so each handler decides by status code alone;
     * onApiFinish does nothing.
     */
    class ApiResponseListener implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String responseData) {
            if (requestCode == 223) {
                GetBOFNOCDataResponseHandle(responseData, statusCode);
            } else if (requestCode == 224) {
                PostBOFNOCDataResponseHandle(responseData, statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String responseData) {
            if (requestCode == 223) {
                GetBOFNOCDataResponseHandle(responseData, statusCode);
            } else if (requestCode == 224) {
                PostBOFNOCDataResponseHandle(responseData, statusCode);
            }
        }

        @Override
        public void onApiFinish(int apiRequestCode, int apiStatusCode, String apiData) {

        }
    }

    /**
     * Handles the 223 load: on status 200 it rebuilds both static lists from the JSON, marks the
     * selected product, selects the first stockist and refreshes the header; on other statuses it
     * shows only the session-invalid message.
     */
    private void GetBOFNOCDataResponseHandle(String responseData, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONObject jsonObject = new JSONObject(responseData);
                // Both list fields are JSON strings that are parsed again into arrays, so the
                // response must hold "BOFNOC_StockistList" and "BOFProductList" as text; a missing
                // key throws and is printed, skipping the rest.
                BOFNOCStockistListInfo.fromJson(new JSONArray(jsonObject.getString("BOFNOC_StockistList")));
                BOFNOCProductListInfo.fromJson(new JSONArray(jsonObject.getString("BOFProductList")));

                JSONObject jsonObject1 = new JSONObject(responseData);
                schemeBOFProductId = jsonObject1.getInt("SchemeBOFProductId");
                // Get Selected Product Id...
                for (int i = 0; i < BOFNOCProductListInfo.getBOFNOCProductListInfo().size(); i++) {
                    // Marks as selected each product whose id equals the response's
                    // SchemeBOFProductId; with id 0, any product whose own id is 0 would be
                    // marked.
                    if (BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).getSchemeBOFProductId() == schemeBOFProductId) {
                        BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).isSelected = true;
                    }
                    BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).NOCApproved = NOCApproved;
                }

                for (int i = 0; i < BOFNOCStockistListInfo.getBOFNOCStockistListInfo().size(); i++) {
                    BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).NOCApproved = NOCApproved;
                    //For Selecting Default Stockist Zero...
                    if (i == 0) {
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).isChecked = true;
                        SelectedStockistId = BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).getStockistId();
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).SelectedStockistId = SelectedStockistId;
                    } else {
                        BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).isChecked = false;
                    }
                }
                // The rebuilt static lists are handed to the adapters again so the screen shows
                // the reloaded rows.
                bofnocProductsAdapter.addAll(BOFNOCProductListInfo.getBOFNOCProductListInfo());
                bofnocStockistAdapter.addAll(BOFNOCStockistListInfo.getBOFNOCStockistListInfo());

                businessName = jsonObject1.getString("BusinessName");
                bofName = jsonObject1.getString("BOFName");
                retailerNOCImage = jsonObject1.getString("RetailerNOCImage");
                schemeBOFProductId = jsonObject1.getInt("SchemeBOFProductId");
                // BpsPendingID is replaced by BusinessPartnerId from the response, and later
                // uploads and reloads send this new value.
                BpsPendingID = jsonObject1.getInt("BusinessPartnerId");
                // Set values from the response..
                Glide.with(this).load(retailerNOCImage).placeholder(circularProgressDrawable).error(R.drawable.ic_no_invoice).into(Sq_PhotoProfile);
                tvRetailerName.setText(businessName);
                tvBOFName.setText(bofName);
                // This label appends a line break and "NOC Image : " to the business name, unlike
                // the plain name shown at startup.
                tvNOCRetailerName.setText(businessName + "\nNOC Image : ");
            } else {
                JSONObject jsonObject = new JSONObject(responseData);
                // Error bodies must be JSON with a "Message" key; the text is set on the shared
                // dialog even when the dialog is not then shown.
                String msg = jsonObject.getString("Message");
                Txt_Message.setText("" + msg);
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // Only the session-invalid message opens the dialog on a load failure; any other
                // message just updates the dialog text without showing it.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    // Selectable Dailog Theme Animation
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    dailog_RlOk.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                // An invalid session clears all stored preferences, opens the
                                // login screen and finishes this activity.
                                PreferenceManager.clearAllData();
                                Intent i = new Intent(UploadBOFNOC.this, UserLogin.class);
                                startActivity(i);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every 224 response: status 200 picks the success message by finalSubmit, and any
     * other status shows the server message with an OK button.
     */
    private void PostBOFNOCDataResponseHandle(String responseData, int statusCode) {
        try {
            if (statusCode == 200) {
                if (finalSubmit == 1) {
                    showSuccessMessageFinish("BOF Product successfully save");
                } else {
                    showSuccessNOCUploadMessage("BOF NOC successfully upload");
                }
            } else {
                // A non-200 body that is not JSON with "Message" throws here and is printed, so no
                // dialog appears.
                JSONObject jsonObject = new JSONObject(responseData);
                String msg = jsonObject.getString("Message");
                Txt_Message.setText("" + msg);
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // Selectable Dailog Theme Animation
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                dailog_RlOk.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK after an invalid-session error logs the user out and closes the
                        // screen; any other error only dismisses the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            Intent i = new Intent(UploadBOFNOC.this, UserLogin.class);
                            startActivity(i);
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

    //show the BOF product save success message and close the screen
    private void showSuccessMessageFinish(String msg) {
        // Shows the success state of the shared dialog, and its OK button dismisses it and
        // finishes the activity.
        try {
            // Selectable Dailog Theme Animation
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            dailog_RlOk.setVisibility(View.VISIBLE);
            dailog_RlOk.setVisibility(View.VISIBLE);
            dailog_RlOk.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(msg);
            dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //get the view of BOF NOC Upload Successfully...
    private void showSuccessNOCUploadMessage(String msg) {
        // Shows the success state of the shared dialog; its OK button disables the upload button
        // that was used and reloads the NOC data.
        try {
            // Selectable Dailog Theme Animation
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            dailog_RlOk.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(msg);
            dailog_RlOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapterCount 0 means a screen-level upload, so both screen buttons are
                    // disabled; a non-zero value copied in by UploadImage means a row upload, so
                    // only the saved row button is disabled.
                    if (adapterCount == 0) {
                        btnUpload.setAlpha(0.5f);
                        btnUpload.setEnabled(false);
                        btnUpload.setClickable(false);
                        btnUploadPancardPhoto.setAlpha(0.5f);
                        btnUploadPancardPhoto.setEnabled(false);
                        btnUploadPancardPhoto.setClickable(false);
                    } else {
                        btnAdapterUpload.setAlpha(0.5f);
                        btnAdapterUpload.setEnabled(false);
                        btnAdapterUpload.setClickable(false);
                        bofnocStockistAdapter.notifyDataSetChanged();
                    }
                    // Reload the NOC data...
                    apiManager.GetNOCData(223, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), BpsPendingID, schemeId, empType, selectedBpsPendingID);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 102:
            case 101:
                try {
                    if (adapterCount == 1) {
                        choosePhotoHelper.onActivityResult(requestCode, resultCode, intent);
                    } else if (selectPhotoCount == 1) {
                        choosePhotoHelper.onActivityResult(requestCode, resultCode, intent);
                    } else {
                        // The loop uses the field i as its index and stops at the first row with
                        // adapterCount 1, since choosePhotoHelper1 is bound to one row at a time.
                        for (i = 0; i < BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.size(); i++) {
                            if (BOFNOCStockistListInfo.lstBOFNOCStockistListInfos.get(i).adapterCount == 1) {
                                choosePhotoHelper1.onActivityResult(requestCode, resultCode, intent);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loop index for onActivityResult, kept as a field.
     */
    public int i;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to choosePhotoHelper, whatever the request code.
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns at once: true when the camera is already granted, otherwise it starts a request with
     * code 2 and returns false without waiting for the answer.
     */
    public boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    public boolean isStoragePermissionGranted() {
        // Returns true when write storage is granted; otherwise it requests it with code 1 and
        // returns false, so the caller does not open the chooser on that tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }
}
