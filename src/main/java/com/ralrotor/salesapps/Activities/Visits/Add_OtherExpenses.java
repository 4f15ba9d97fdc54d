/*
 * Shows a form for adding or editing one other-expense entry of a tour plan and sends it to the
 * server. On create it binds the views, asks ApiManager for the expense types under request code
 * 101 and, in update mode, fills the form from the record passed in the intent. The user picks a
 * type from a searchable dialog. Choosing "Travel Expense" reveals travel type and travel mode
 * rows, each fed by a spinner. A picked receipt photo is compressed and kept as a Base64 string.
 * Submit validates the form and saves under request code 111; the nested listener routes both
 * responses by request code to parsers that report through one shared dialog.
 */
package com.ralrotor.salesapps.Activities.Visits;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.OtherExpenseTypeAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.OtherExpenseGetByIdInfo;
import com.ralrotor.salesapps.Respo.OtherExpenseTypeResp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Add_OtherExpenses extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Both permissions are requested together at startup, with code 101, when any is missing.
     * Before the photo chooser opens, they are checked again one at a time.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    Toolbar toolbar;

    TextView toolbar_title;

    AppCompatEditText etExpenseType, etBillNo, etExpenseAmount, etRemark;

    RelativeLayout Rl_Counts;
    TextView mBadgeCount;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;

    AppCompatTextView Txt_NoFileChoosen, Txt_NoFileChoosen1;

    /**
     * The pixel width picks one of three font-size sets in onCreate: 500 or less, exactly 800, or
     * anything else. Only the exact value 800 gets the large sizes, so 768 or 1080 fall into the
     * default set.
     */
    int DisplyaWidth, DisplyaHeight;

    Display display;

    RelativeLayout Rl_Submit, Rl_Cancel, Rl_ClearImage;

    /*Progress dialog*/
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * One dialog is built from the progressdialog layout and reused for every error and success
     * message. Each use resets the icon, the visible rows and the OK handler before showing it.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;

    Button etSelectReceiptImage;

    Context mContext;
    private int chooserType;
    private String filePath;

    ApiManager apiManager;
    OtherExpenseTypeResp otherExpenseTypeResp;
    OtherExpenseTypeAdapter otherExpenseTypeAdapter;

    /**
     * OtherExpenseID holds the server id of the chosen expense type. It stays "" on a new entry
     * until a type is picked from the dialog. Submit validates only the type name text, not this
     * id.
     */
    String OtherExpenseID = "", TourPlanid = "";
    int OtherExpensePos = -1;
    String OtherExpenseName = "";
    /**
     * Read from the "isUpdate" intent extra. It decides whether submit sends the ids of the loaded
     * record or the intent's TourPlanid with "0".
     */
    boolean isUpdate;
    OtherExpenseGetByIdInfo otherExpenseGetByIdInfo;

    /*Image Receipt Image*/
    ImageView Img_ReceiptImage;
    /**
     * Holds the Base64 text of the picked receipt photo. "" means no new image, and "" is also
     * what clearing the image or opening an update sets.
     */
    String base64ImageStr = "";
    private ChoosePhotoHelper choosePhotoHelper;
    private File FILE;
    AppCompatSpinner spinnerTravelType, spinnerTravel;

    /*Travel Type*/
    LinearLayout LL_TravelType, LL_TravelTypeName;
    AppCompatEditText etTravelTypeName, etTravelType;
    AppCompatTextView Txt_TT, Txt_ET, Txt_TM, Txt_BRN, Txt_EA, Txt_remark;
    TextView Txt_submit, Txt_cancle;
    String traveltype, travelmode;

    /**
     * Entry 0 is a placeholder. Submit treats a travel mode equal to it as "nothing chosen": it
     * blocks a travel expense, and for other types it sends " " as the mode.
     */
    String TravelTypeName[] = new String[]{"----Select----", "Air", "Bus", "Train"};
    /**
     * Has no placeholder, so index 0, "HQ", is the default travel type the spinner reports.
     */
    String TravelType[] = new String[]{"HQ", "EX-HQ", "OS", "Other"};

    /**
     * Check if the multiple permissions are granted
     *
     * @param context     Context
     * @param permissions Permission arrays
     * @return True when all permission are granted otherwise false
     */
    public static boolean hasPermissions(Context context,
                                         String... permissions) {
        // Returns true without checking anything below API 23, or when context or permissions is
        // null. Otherwise it returns false at the first permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Every setup step sits in one try. An exception is only printed, and the screen stays
            // as far as setup got.
            setContentView(R.layout.activity_add__other_expenses);
            apiManager = new ApiManager(this);

            mContext = this;

            /*Width*/
            display = getWindowManager().getDefaultDisplay();
            // The width is in pixels, so the branches below depend on the device's resolution, not
            // on density-independent units.
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            // The shared dialog's child views are looked up from the inflated layout, not from the
            // activity, because they live only inside the dialog.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View Viewlayout = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(Viewlayout);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);

            Pro_Progress = (ProgressBar) Viewlayout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) Viewlayout.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) Viewlayout.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) Viewlayout.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) Viewlayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) Viewlayout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) Viewlayout.findViewById(R.id.Rl_AddMore);

            // String.valueOf on a missing extra yields the text "null". That text would then be
            // sent as the tour plan id on a new entry.
            TourPlanid = String.valueOf(getIntent().getSerializableExtra("TourPlanid"));
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);

            apiManager = new ApiManager(this);
            // This ApiManager carries the ExpenseType listener, which routes its responses by
            // request code. 101 fetches the types here, and 111 is used later by submit.
            apiManager.setListener(new ExpenseType());
            apiManager.GetExpenseType(101);

            // Binds the form views and sets the toolbar as action bar. It has to run before the
            // sizing block and setAllDataIsUpdate, which both use these views.
            FindViewControle();

            /*Screen Height And Width*/

            if (getSupportActionBar() != null) {
                // setTextSize takes sp units. For example, a 480-pixel-wide screen gets a 15sp
                // title, an 800-pixel one gets the enlarged labels and fields, and a 720-pixel one
                // gets a 16sp title.
                if (DisplyaWidth <= 500) {
                    Drawable MyIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(MyIcon);
                    toolbar_title.setTextSize(15.0f);
                } else if (DisplyaWidth == 800) {
                    Drawable MyIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(MyIcon);

                    Txt_TT.setTextSize(20.0f);
                    Txt_ET.setTextSize(20.0f);
                    Txt_TM.setTextSize(20.0f);
                    Txt_BRN.setTextSize(20.0f);
                    Txt_EA.setTextSize(20.0f);
                    Txt_remark.setTextSize(20.0f);
                    Txt_NoFileChoosen.setTextSize(20.0f);

                    Txt_submit.setTextSize(20.0f);
                    Txt_cancle.setTextSize(20.0f);

                    toolbar_title.setTextSize(25.0f);
                    etExpenseType.setTextSize(23.0f);
                    etBillNo.setTextSize(23.0f);
                    etExpenseAmount.setTextSize(23.0f);
                    etRemark.setTextSize(23.0f);

                } else {
                    Drawable MyIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(MyIcon);
                    toolbar_title.setTextSize(16.0f);
                }

            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the shared flag already reads "DirectNextPage", the screen just returns
                    // result 1. Otherwise it first stores "DirectNextPage1" for the caller to
                    // read.
                    if (PreferenceManager.getDirectNextPage().equalsIgnoreCase("DirectNextPage")) {
                        // setResult has to run before finish, because finish hands the result
                        // back to the calling screen.
                        setResult(1);
                        finish();
                    } else {
                        PreferenceManager.putDirectNextPage("DirectNextPage1");
                        setResult(1);
                        finish();
                    }
                }
            });

            // The record comes from the "otherExpenseGetByIdResp" extra. It must be filled in
            // after FindViewControle, because setAllDataIsUpdate writes into the bound views.
            if (isUpdate) {
                otherExpenseGetByIdInfo = (OtherExpenseGetByIdInfo) getIntent().getSerializableExtra("otherExpenseGetByIdResp");
                setAllDataIsUpdate();
            }

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            // The layout's shared header icons and badge have no use on this screen, so they are
            // hidden.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAllDataIsUpdate() {

        try {
            // The image string starts empty for an update, so only a newly picked photo is sent.
            base64ImageStr = "";
            // Seeding the id from the record lets an update be saved without picking the type
            // again.
            OtherExpenseID = otherExpenseGetByIdInfo.ExpenseTypeId;

            etExpenseType.setText(otherExpenseGetByIdInfo.ExpenseTypeName);
            etBillNo.setText(otherExpenseGetByIdInfo.RecieptNo);
            etExpenseAmount.setText(otherExpenseGetByIdInfo.ExpenseAmount);
            etRemark.setText(otherExpenseGetByIdInfo.Remark);

            // Both caches are skipped, so the stored receipt is fetched fresh each time the screen
            // opens.
            Picasso.with(this)
                    .load(otherExpenseGetByIdInfo.ExpenseRecieptImageName)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .noFade().into(Img_ReceiptImage);

            // The expense-type watcher is attached only when the type dialog opens, so the travel
            // rows' visibility has to be set here directly.
            if (etExpenseType.getText().toString().equalsIgnoreCase("Travel Expense")) {

                etTravelType.setText(Utils.isNotEmpty(otherExpenseGetByIdInfo.TravelType) ? otherExpenseGetByIdInfo.TravelType : "");
                etTravelTypeName.setText(Utils.isNotEmpty(otherExpenseGetByIdInfo.TravelMode) ? otherExpenseGetByIdInfo.TravelMode : "");

                // The stored values are matched to spinner indexes case-insensitively, and a value
                // with no match leaves the spinner at index 0. The spinner listener copies the
                // selected item back into the text field, so the field ends up showing the
                // spinner's spelling.
                if (otherExpenseGetByIdInfo.TravelType.equalsIgnoreCase(TravelType[0])) {
                    spinnerTravel.setSelection(0);
                } else if (otherExpenseGetByIdInfo.TravelType.equalsIgnoreCase(TravelType[1])) {
                    spinnerTravel.setSelection(1);
                } else if (otherExpenseGetByIdInfo.TravelType.equalsIgnoreCase(TravelType[2])) {
                    spinnerTravel.setSelection(2);
                } else if (otherExpenseGetByIdInfo.TravelType.equalsIgnoreCase(TravelType[3])) {
                    spinnerTravel.setSelection(3);
                }

                if (otherExpenseGetByIdInfo.TravelMode.equalsIgnoreCase(TravelTypeName[0])) {
                    spinnerTravelType.setSelection(0);
                } else if (otherExpenseGetByIdInfo.TravelMode.equalsIgnoreCase(TravelTypeName[1])) {
                    spinnerTravelType.setSelection(1);
                } else if (otherExpenseGetByIdInfo.TravelMode.equalsIgnoreCase(TravelTypeName[2])) {
                    spinnerTravelType.setSelection(2);
                } else if (otherExpenseGetByIdInfo.TravelMode.equalsIgnoreCase(TravelTypeName[3])) {
                    spinnerTravelType.setSelection(3);
                }
                LL_TravelType.setVisibility(View.VISIBLE);
                LL_TravelTypeName.setVisibility(View.VISIBLE);
            } else {
                LL_TravelType.setVisibility(View.GONE);
                LL_TravelTypeName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewControle() {

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Field Expense - Add Other Expense");
        toolbar_title.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);

        // Asks for both permissions under code 101. The answer reaches onRequestPermissionsResult,
        // which forwards it to the photo helper.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
        }

        etExpenseType = findViewById(R.id.etExpenseType);
        etBillNo = findViewById(R.id.etBillNo);
        etExpenseAmount = findViewById(R.id.etExpenseAmount);
        etRemark = findViewById(R.id.etRemark);
        Rl_Submit = findViewById(R.id.Rl_Submit);
        Rl_Cancel = findViewById(R.id.Rl_Cancel);
        Rl_ClearImage = findViewById(R.id.Rl_ClearImage);

        etSelectReceiptImage = findViewById(R.id.etSelectReceiptImage);
        Txt_NoFileChoosen = findViewById(R.id.Txt_NoFileChoosen);
        Txt_NoFileChoosen1 = findViewById(R.id.Txt_NoFileChoosen1);
        Img_ReceiptImage = findViewById(R.id.Img_ReceiptImage);

        /*Travel Type*/
        LL_TravelType = findViewById(R.id.LL_TravelType);
        LL_TravelTypeName = findViewById(R.id.LL_TravelTypeName);
        etTravelTypeName = findViewById(R.id.etTravelTypeName);
        etTravelType = findViewById(R.id.etTravelType);

        // All of these route to this activity's onClick, which tells them apart by view id.
        etExpenseType.setOnClickListener(this);
        Rl_Submit.setOnClickListener(this);
        Rl_Cancel.setOnClickListener(this);
        etSelectReceiptImage.setOnClickListener(this);
        Rl_ClearImage.setOnClickListener(this);
        etTravelTypeName.setOnClickListener(this);
        etTravelType.setOnClickListener(this);

        /*Other Expense Type*/
        otherExpenseTypeAdapter = new OtherExpenseTypeAdapter(this);

        spinnerTravelType = findViewById(R.id.spinnerTravelType);
        spinnerTravel = findViewById(R.id.spinnerTravel);

        // Each selection, including the one the spinner reports for its starting index, is copied
        // into the read-only text field. Submit reads that field, not the spinner.
        spinnerTravelType.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, TravelTypeName));
        spinnerTravelType.setSelection(0);
        spinnerTravelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    etTravelTypeName.setText(spinnerTravelType.getSelectedItem() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerTravel.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, TravelType));
        spinnerTravel.setSelection(0);
        spinnerTravel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    etTravelType.setText(spinnerTravel.getSelectedItem() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Txt_TT = (AppCompatTextView) findViewById(R.id.Txt_TT);
        Txt_ET = (AppCompatTextView) findViewById(R.id.Txt_ET);
        Txt_TM = (AppCompatTextView) findViewById(R.id.Txt_TM);
        Txt_BRN = (AppCompatTextView) findViewById(R.id.Txt_BRN);
        Txt_EA = (AppCompatTextView) findViewById(R.id.Txt_EA);
        Txt_remark = (AppCompatTextView) findViewById(R.id.Txt_remark);

        Txt_submit = (TextView) findViewById(R.id.Txt_submit);
        Txt_cancle = (TextView) findViewById(R.id.Txt_cancle);

        // The helper returns the chosen image as a file path. It needs this activity's permission
        // and activity results forwarded to it.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
                .asFilePath()
                .build(new ChoosePhotoCallback<String>() {
                    @Override
                    public void onChoose(String chosenPath) {
                        try {

                            // Marks that the chooser has delivered its result.
                            isActivityResultOver = true;

                            if (chosenPath != null) {
                                // The compressed copy, not the original pick, is what gets read
                                // and encoded.
                                FILE = new File(Utils.compressImage(chosenPath));
                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(FILE.getAbsolutePath());
                                    // Reads the whole file into memory in 8192-byte chunks. A read
                                    // error stops the loop, and whatever was read so far is still
                                    // encoded.
                                    byte[] buffer = new byte[8192];
                                    int bytesRead;
                                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                                    try {
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    byte[] bfinal = output.toByteArray();
                                    // Base64.DEFAULT inserts line breaks, and the text is about
                                    // four thirds of the input. A 300,000-byte image becomes
                                    // roughly 400,000 characters plus newlines.
                                    base64ImageStr = Base64.encodeToString(bfinal, Base64.DEFAULT);

                                    Glide.with(Img_ReceiptImage)
                                            .load(chosenPath)
                                            .apply(RequestOptions.placeholderOf(R.drawable.ic_no_invoice))
                                            .into(Img_ReceiptImage);

                                    // The label shows this fixed name whatever file was picked.
                                    // The preview is loaded from the original path.
                                    Txt_NoFileChoosen.setText("Sales_Report.jpg");

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {
                case R.id.etExpenseType:

                    // The type dialog opens only once the type list has arrived with at least one
                    // entry.
                    if (otherExpenseTypeResp != null && otherExpenseTypeResp.listOtherExpenseTypeInfo != null && otherExpenseTypeResp.listOtherExpenseTypeInfo.size() > 0) {
                        showListViewDialog("Select Pending Business Partner", etExpenseType, 1);
                    }
                    break;

                case R.id.etTravelTypeName:
                    spinnerTravelType.performClick();
                    break;

                case R.id.etTravelType:
                    spinnerTravel.performClick();
                    break;

                case R.id.Rl_Submit:

                    // The travel type and mode are kept in fields, because the branches below may
                    // overwrite them before sending.
                    String ExpenseType = etExpenseType.getText().toString();
                    String ExpenseTypeID = OtherExpenseID;
                    String BillNo = etBillNo.getText().toString();
                    String ExpenseAmt = etExpenseAmount.getText().toString();
                    String Remarks = etRemark.getText().toString();
                    traveltype = etTravelType.getText().toString();
                    travelmode = etTravelTypeName.getText().toString();
                    String File = Txt_NoFileChoosen1.getText().toString().trim().replace("\n", "");

                    // Checks run in order: an empty type name stops everything first. Then a
                    // travel expense needs a real mode, and other types go straight to saving.
                    if (Utils.isEmpty(ExpenseType)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Expense Type!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (etExpenseType.getText().toString().equalsIgnoreCase("Travel Expense")) {
                        // A travel expense still showing the placeholder mode cannot be saved. The
                        // user must pick Air, Bus or Train.
                        if (etTravelTypeName.getText().toString().equalsIgnoreCase(TravelTypeName[0])) {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            alertDialog.show();
                            Txt_Message.setText("Select Travel Mode!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });

                        } else {

                            // An update sends the tour plan and other-expense ids of the loaded
                            // record. A new entry sends the intent's TourPlanid and "0" as the
                            // other-expense id.
                            if (isUpdate) {
                                apiManager.SaveOtherExpense(111, ExpenseTypeID, BillNo, ExpenseAmt,
                                        Remarks, otherExpenseGetByIdInfo.TourPlanId, otherExpenseGetByIdInfo.TourPlanOtherExpenseId, base64ImageStr, traveltype, travelmode);
                            } else {
                                // New entries also keep the image string in preferences before
                                // saving. Updates do not.
                                PreferenceManager.putSetRecieptImage(base64ImageStr);
                                apiManager.SaveOtherExpense(111, ExpenseTypeID, BillNo, ExpenseAmt,
                                        Remarks, TourPlanid, "0", base64ImageStr, traveltype, travelmode);
                            }
                        }

                    } else {

                        // Travel mode does not apply to non-travel expenses; send a blank mode
                        if (etTravelTypeName.getText().toString().equalsIgnoreCase(TravelTypeName[0])) {

                            travelmode = " ";
                        }

                        if (isUpdate) {
                            apiManager.SaveOtherExpense(111, ExpenseTypeID, BillNo, ExpenseAmt,
                                    Remarks, otherExpenseGetByIdInfo.TourPlanId, otherExpenseGetByIdInfo.TourPlanOtherExpenseId, base64ImageStr, traveltype, travelmode);
                        } else {
                            PreferenceManager.putSetRecieptImage(base64ImageStr);
                            // A new non-travel entry always sends "HQ" as its travel type,
                            // whatever the travel-type field shows. An update sends the field as
                            // it stands.
                            traveltype = "HQ";
                            apiManager.SaveOtherExpense(111, ExpenseTypeID, BillNo, ExpenseAmt,
                                    Remarks, TourPlanid, "0", base64ImageStr, "HQ", travelmode);
                        }
                    }
                    break;

                case R.id.Rl_Cancel:
                    // Cancel returns result 1 without touching the navigation flag, unlike the
                    // toolbar arrow and the back key.
                    setResult(1);
                    finish();
                    break;

                case R.id.etSelectReceiptImage:
                    // The checks short-circuit. If storage is missing, only storage is requested
                    // and camera is not checked until the next tap. The chooser opens only when
                    // both are already granted at the time of the tap, so the user must tap again
                    // after granting.
                    if (isStoragePermissionGranted() && checkCameraPermission()) {
                        choosePhotoHelper.showChooser();
                    }
                    break;

                // Resets the preview, the label and base64ImageStr, so no image is submitted.
                case R.id.Rl_ClearImage:
                    base64ImageStr = "";
                    Txt_NoFileChoosen.setVisibility(View.VISIBLE);
                    Txt_NoFileChoosen.setText("No file choose");
                    Img_ReceiptImage.setImageResource(R.drawable.ic_no_image);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a searchable list dialog over the expense-type adapter; type 1 is the only kind
     * handled. A tapped row writes its name into et_spinner and stores its id and position in the
     * shared fields that submit reads.
     */
    private void showListViewDialog(String title, AppCompatEditText et_spinner, final int type) {

        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(Add_OtherExpenses.this);
        builder.setView(view);
        // builder.show() both creates and shows the dialog. The returned instance is what the item
        // click later dismisses.
        final AlertDialog dialog = builder.show();

        final EditText edtSearch = view.findViewById(R.id.etSearch);
        ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        // Uses the same exact-800 width rule as onCreate for the title size.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20.0f);
        } else {
            tvTitle.setTextSize(14.0f);
        }

        if (type == 1) {
            listView.setAdapter(otherExpenseTypeAdapter);
        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (type == 1) {
                    // Each keystroke re-filters the adapter against the full list from the last
                    // type response, so the search does not narrow an already filtered list.
                    otherExpenseTypeAdapter.filter(s.toString(), (ArrayList) otherExpenseTypeResp.listOtherExpenseTypeInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (type == 1) {

                    // The position refers to the adapter's current, possibly filtered, rows. That
                    // is why id and name are read from the adapter, not from the response list.
                    OtherExpensePos = position;
                    OtherExpenseID = otherExpenseTypeAdapter.getItem(position).ExpenseTypeId;
                    OtherExpenseName = otherExpenseTypeAdapter.getItem(position).ExpenseTypeName;

                    setSelectedItem(et_spinner, OtherExpenseName);
                }

                dialog.dismiss();
                // Clearing the search fires the watcher with an empty string, which is passed to
                // the adapter's filter before the next opening.
                edtSearch.setText("");
            }
        });

        // Attaches this activity as the type field's watcher, so the travel rows follow the chosen
        // name. It runs on every opening of the dialog.
        etExpenseType.addTextChangedListener(this);
    }

    /**
     * Returns true only if the camera permission is already granted. Otherwise it requests it
     * under code 2 and returns false at once, without waiting for the answer.
     */
    boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(Add_OtherExpenses.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    /**
     * Same pattern for write-storage, requested under code 1.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    private void setSelectedItem(EditText et_spinner, String value) {

        et_spinner.setText(value + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 101 or 102 reach the photo helper. Cancelled
        // picks and other codes are dropped.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (requestCode == 102 || requestCode == 101) {
                    try {
                        choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private boolean isActivityResultOver = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission answer is forwarded, whatever its request code, including the startup
        // request and codes 1 and 2.
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field, not the changed text, and compares the type name case-insensitively.
        // Any other type hides both travel rows, though their text fields keep their values.
        if (etExpenseType.getText().toString().equalsIgnoreCase("Travel Expense")) {
            LL_TravelType.setVisibility(View.VISIBLE);
            LL_TravelTypeName.setVisibility(View.VISIBLE);
        } else {
            LL_TravelType.setVisibility(View.GONE);
            LL_TravelTypeName.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Listens for ApiManager results and dispatches by request code: 101 is the expense-type list,
     * and 111 is the save. Success and failure go to the same parsers, and the finish callback
     * does nothing.
     */
    public class ExpenseType implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int RequestCode, int transID, String response) {

            if (RequestCode == 101) {
                GetExpenseTypeResponseHandle(response);
            } else if (RequestCode == 111) {
                SaveOtherExpenseResponseHandlers(response);
            }
        }

        @Override
        public void onApiFailure(int RequestCode, int transID, String response) {

            // A failure body is parsed like a success. If it is not the expected JSON, the
            // parser's catch prints the error and nothing is shown.
            if (RequestCode == 101) {
                GetExpenseTypeResponseHandle(response);
            } else if (RequestCode == 111) {
                SaveOtherExpenseResponseHandlers(response);
            }
        }

        @Override
        public void onApiFinish(int RequestCode, int transID, String response) {

        }
    }

    private void GetExpenseTypeResponseHandle(String response) {

        try {
            // The response is an object whose result key holds a JSON array inside a string. Only
            // the first array element is mapped to the response type.
            JSONObject jsonObject = new JSONObject(response.toString());
            String Str_ResponseResult = jsonObject.getString("Employee_ExpenseType_GetResult");
            JSONArray jsonarray = new JSONArray(Str_ResponseResult);
            otherExpenseTypeResp = new Gson().fromJson(jsonarray.get(0).toString(), OtherExpenseTypeResp.class);

            // Status is compared case-insensitively with "SUCCESS". A successful but empty list
            // leaves the adapter empty, so the type dialog will not open.
            if (otherExpenseTypeResp != null && otherExpenseTypeResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (otherExpenseTypeResp.listOtherExpenseTypeInfo != null && otherExpenseTypeResp.listOtherExpenseTypeInfo.size() > 0) {
                    otherExpenseTypeAdapter.addAll((ArrayList) otherExpenseTypeResp.listOtherExpenseTypeInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                // The server's message is shown as is. Appending "" turns a null message into the
                // text "null".
                String statusMsg = otherExpenseTypeResp.StatusMsg;
                Txt_Message.setText(statusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The exact session-expired text sends the user to the login screen and
                        // closes this one. Any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Add_OtherExpenses.this, UserLogin.class));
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

    private void SaveOtherExpenseResponseHandlers(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // Parsed the same way as the type list, under the save result key, into the shared
            // common response type.
            String Str_ResponseResult = jsonObject.getString("Employee_TourPlan_OtherExpense_SaveResult");
            JSONArray jsonarray = new JSONArray(Str_ResponseResult);
            CommonResp commonResp = new Gson().fromJson(jsonarray.get(0).toString(), CommonResp.class);

            // On success the server's message goes to the success dialog. Failures reuse the error
            // layout with the same session-expired handling.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

                showSuccessMessage(commonResp.StatusMsg);

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();

                String statusMsg = commonResp.StatusMsg;
                Txt_Message.setText(statusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            startActivity(new Intent(Add_OtherExpenses.this, UserLogin.class));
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
     * Configures the shared dialog as a confirmation: done icon, OK row only, and the given
     * message. The Add More row is hidden, so OK is the way out of it.
     */
    private void showSuccessMessage(String optionList) {

        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(optionList);
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK returns result 1 to the caller, closes the screen and stores
                    // "DirectNextPage1" as the navigation flag.
                    setResult(1);
                    finish();
                    PreferenceManager.putDirectNextPage("DirectNextPage1");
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

    @Override
    public void onBackPressed() {

        // With the flag at "DirectNextPage", back finishes without setting a result, so the caller
        // gets the default cancelled result. Otherwise it stores "SecoundPage12" and returns
        // result 1.
        if (PreferenceManager.getDirectNextPage().equalsIgnoreCase("DirectNextPage")) {
            finish();
        } else {
            PreferenceManager.putDirectNextPage("SecoundPage12");
            setResult(1);
            finish();
        }
    }
}
