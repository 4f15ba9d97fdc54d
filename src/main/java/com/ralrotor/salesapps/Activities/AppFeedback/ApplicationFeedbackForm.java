/*
 * Collects a feedback subject, a remark and one error image, checks them, and passes them with the
 * image as Base64 text to ApiManager.SubmitFeedback. The server's answer is then shown in a shared
 * dialog. onCreate builds that dialog from the progress layout, registers SubmitFeedback as the
 * API listener and calls FindViewControls. FindViewControls binds the views, asks for camera and
 * storage permissions and sets up the photo chooser, whose callback fills base64ImageStr. onClick
 * routes taps to dialing, image picking, clearing and submitting, and the submit call is made only
 * when subject, remark and base64ImageStr are all non-empty. Replies for id 145 reach
 * SubmitFeedbackResponseHandle, and permission results, saved state and activity results are
 * forwarded to ChoosePhotoHelper so the chooser can finish its work.
 */
package com.ralrotor.salesapps.Activities.AppFeedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the image button, the clear and submit areas and
 * the contact text, so one onClick dispatches on the view id.
 */
public class ApplicationFeedbackForm extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;
    Button etSelectErrorImg;
    ImageView imgErrorImage;
    RelativeLayout rlClearImage, rlSubmit;
    AppCompatTextView txtNoFileChoose, txtNoFileChoose1, txtSubject, txtRemark;
    /**
     * Requested together from FindViewControls with request code 101 when hasPermissions finds
     * either one missing.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ChoosePhotoHelper choosePhotoHelper;
    private int chooserType;
    private String filePath;
    /**
     * Holds the chosen image as Base64 text. Empty means no image: the submit check rejects it,
     * and the clear action sets it back to empty.
     */
    String base64ImageStr = "";
    private boolean isActivityResultOver = false;
    private File FILE;
    TextView txtSubmit;
    AppCompatEditText etRemark, etSubject;
    TextView tvContact;
    /**
     * Raw display size in pixels, read in onCreate. Only the width is used, to pick text sizes.
     */
    int DisplyaWidth, DisplyaHeight;
    Display display;

    ApiManager apiManager;

    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog built from the progress layout and reused for every validation error, server
     * error and success message. Each caller resets the icon, the button visibility and the OK
     * listener before showing it.
     */
    AlertDialog alertDialog;
    /**
     * Views inside that dialog's layout, looked up through the inflated view rather than through
     * the activity.
     */
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Request code used when asking for phone-state permission before dialing.
     */
    private static final int PERMISSION_REQUEST_CONTACT = 99;

    TextView mBadgeCount;
    RelativeLayout Rl_Counts;
    ImageView mIconBadge, ivLogout, ivChangePassword, ivFeedback;

    /**
     * Returns false as soon as one permission is not granted. Below M, or when context or
     * permissions is null, it returns true without checking, since runtime grants start at M. For
     * example, camera granted and storage denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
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
        // Any exception during setup is only printed, so setup stops at that point instead of
        // crashing the activity.
        try {
            setContentView(R.layout.activity_application__feedback__form);

            apiManager = new ApiManager(this);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog layout is inflated once with no parent, so its child views can be found
            // here and reused by every message.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = findViewById(R.id.toolbar);
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            // Registered before any submit can happen, so the reply for id 145 reaches this
            // activity's handler.
            apiManager.setListener(new SubmitFeedback());
            // Must run before the width checks below. It assigns toolbar_title and the text views
            // they resize, and calls setSupportActionBar so that getSupportActionBar is non-null.
            FindViewControls();

            if (getSupportActionBar() != null) {
                // Widths up to 500 shrink only the title, to 15. Exactly 800 enlarges the labels
                // to 20, the inputs to 23 and the title to 25. Any other width, such as 720 or
                // 1080, gets a title of 16. All three branches set the same back arrow.
                if (DisplyaWidth <= 500) {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    txtNoFileChoose.setTextSize(20);
                    txtRemark.setTextSize(20);
                    txtSubject.setTextSize(20);
                    toolbar_title.setTextSize(25);
                    etRemark.setTextSize(23);
                    etSubject.setTextSize(23);
                } else {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16);
                }
            }
            // Both branches return result 1 and close. They differ only in that "DirectNextPage1"
            // is written when the stored value is not "DirectNextPage" ignoring case; a stored
            // "directnextpage" is therefore kept.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceManager.getDirectNextPage().equalsIgnoreCase("DirectNextPage")) {
                        setResult(1);
                        finish();
                    } else {
                        PreferenceManager.putDirectNextPage("DirectNextPage1");
                        setResult(1);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the form views, hides the toolbar's badge, logout, feedback and change-password icons,
     * and builds the photo chooser. The chooser and the views must exist before any click arrives.
     */
    private void FindViewControls() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Feedback Form");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            // Asks once for camera and storage together if either is missing. The image button
            // still checks each permission again before opening the chooser.
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
            }

            etSelectErrorImg = findViewById(R.id.etSelectErrorImg);
            imgErrorImage = findViewById(R.id.imgErrorImage);
            rlClearImage = findViewById(R.id.rlClearImage);
            rlSubmit = findViewById(R.id.rlSubmit);
            txtNoFileChoose = findViewById(R.id.txtNoFileChoose);
            txtNoFileChoose1 = findViewById(R.id.txtNoFileChoose1);
            txtSubject = findViewById(R.id.txtSubject);
            txtRemark = findViewById(R.id.txtRemark);
            txtSubmit = findViewById(R.id.txtSubmit);
            etRemark = findViewById(R.id.etRemark);
            etSubject = findViewById(R.id.etSubject);

            tvContact = findViewById(R.id.tvContact);

            etSelectErrorImg.setOnClickListener(this);
            rlClearImage.setOnClickListener(this);
            rlSubmit.setOnClickListener(this);
            tvContact.setOnClickListener(this);

            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);

            // Built with asFilePath, so onChoose receives a String path. A null path leaves the
            // form unchanged.
            choosePhotoHelper = ChoosePhotoHelper.with(this).asFilePath().build(new ChoosePhotoCallback<String>() {
                @Override
                public void onChoose(String path) {
                    //Do with chosen item
                    try {
                        isActivityResultOver = true;
                        if (path != null) {
                            // FILE keeps the path returned by Utils.compressImage, while the
                            // Base64 text below is read from the original path.
                            FILE = new File(Utils.compressImage(path));
                            try {
                                InputStream inputStream = null;
                                inputStream = new FileInputStream(path);
                                try {
                                    byte[] bytes;
                                    // Reads in 8192-byte chunks until read returns -1. For
                                    // example, a 20000-byte file arrives as 8192, 8192 and 3616
                                    // bytes.
                                    byte[] buffer = new byte[8192];
                                    int bytesRead;
                                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                                    // a failed read stops reading and the error is logged below
                                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        output.write(buffer, 0, bytesRead);
                                    }
                                    bytes = output.toByteArray();
                                    // Base64.DEFAULT breaks the encoded text into lines. This
                                    // string is the one the submit check tests and the one that is
                                    // sent.
                                    base64ImageStr = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    // The preview is loaded by Glide from the same original path,
                                    // with the placeholder shown until it is ready.
                                    Glide.with(imgErrorImage).load(path).apply(new RequestOptions()
                                            .placeholder(R.drawable.ic_no_invoice)).into(imgErrorImage);
                                    // A fixed label is shown for any chosen image, whatever the
                                    // real file name is.
                                    txtNoFileChoose.setText("App_Error.jpg");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Wrapped so that an exception in any branch is printed instead of ending the
            // activity.
            switch (v.getId()) {
                case R.id.tvContact:
                    // On M and above, the dialer opens only when phone-state permission is already
                    // granted. When it is missing, this tap only asks for it, and the user must
                    // tap again after granting. Below M the dialer opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(ApplicationFeedbackForm.this,
                                Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplicationFeedbackForm.this,
                                    Manifest.permission.READ_PHONE_STATE)) {

                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationFeedbackForm.this);
                                builder.setTitle("Contacts access needed");
                                builder.setPositiveButton(android.R.string.ok, null);
                                builder.setMessage("please confirm Contacts access");

                                // The permission request waits until the explanation dialog is
                                // dismissed, whether through its OK button, which has a null
                                // listener and just closes it, or through back.
                                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @SuppressLint("NewApi")
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}
                                                , PERMISSION_REQUEST_CONTACT);
                                    }
                                });
                                builder.show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(ApplicationFeedbackForm.this,
                                        new String[]{Manifest.permission.READ_PHONE_STATE},
                                        PERMISSION_REQUEST_CONTACT);

                                // PERMISSION_REQUEST_CONTACT is an
                                // app-defined int constant. The callback method gets the
                                // result of the request.
                            }
                        } else {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100123"));
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100123"));
                        startActivity(intent);
                    }

                    break;

                case R.id.etSelectErrorImg:
                    // Storage is checked first, and camera only after storage is granted. Each
                    // check requests its own permission and returns false when it is missing, so
                    // the chooser opens only when both were already granted.
                    if (isStoragePermissionGranted()) {
                        if (checkCameraPermission()) {
                            choosePhotoHelper.showChooser();
                        }
                    }
                    break;
                // Emptying base64ImageStr makes the next submit stop at "Select Error Image!"
                // until a new image is chosen.
                case R.id.rlClearImage:
                    // The label, the preview and the encoded image are reset here.
                    base64ImageStr = "";
                    txtNoFileChoose.setVisibility(View.VISIBLE);
                    txtNoFileChoose.setText("No file choose");
                    imgErrorImage.setImageResource(R.drawable.ic_no_image);
                    break;
                // Fields are checked in the order subject, remark, image, and only the first empty
                // one is reported. A filled subject with an empty remark shows "Enter Remark!"
                // even when no image was chosen.
                case R.id.rlSubmit:
                    String Subject = etSubject.getText().toString();
                    String Remark = etRemark.getText().toString();

                    if (Utils.isEmpty(Subject)) {
                        // Every error branch sets up the shared dialog the same way: error icon,
                        // OK visible, spinner hidden, and an OK listener that only dismisses it.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Subject!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Utils.isEmpty(Remark)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Enter Remark!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Utils.isEmpty(base64ImageStr)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Select Error Image!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // 145 is the id that SubmitFeedback checks in its callbacks, so the reply
                        // to this call is routed to SubmitFeedbackResponseHandle.
                        apiManager.SubmitFeedback(145, "0", Remark, base64ImageStr, Subject);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when camera is granted. Otherwise it requests camera with code 2 and
     * returns false, so the caller does not open the chooser.
     */
    boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    /**
     * Same pattern for storage write permission, requested with code 1 when missing.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, whatever its request code, is passed on so the helper can
        // continue any request it started itself.
        choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the helper's own state in the same bundle as the activity's state.
        choosePhotoHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the helper only for request codes 102 and 101 with RESULT_OK. A
        // cancelled pick or any other code leaves the form as it was.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            try {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listener handed to ApiManager in onCreate. Every callback is filtered on id 145, so replies
     * to other API ids are ignored here.
     */
    public class SubmitFeedback implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 145) {
                SubmitFeedbackResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            // Failure goes to the same handler as success, so an error body is parsed as a normal
            // reply. A body that is not that JSON only logs the exception and shows no dialog.
            if (apiId == 145) {
                SubmitFeedbackResponseHandle(response);
            }
        }

        /**
         * Nothing is done when a call finishes.
         */
        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }

    /**
     * Expects an object whose "FeedBack_Details_SaveResult" value is a string holding a JSON
     * array. The first element of that array is mapped to CommonResp, and its Status is compared
     * to "SUCCESS" ignoring case.
     */
    private void SubmitFeedbackResponseHandle(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            // The value is read as text and then parsed again as an array. An empty array makes
            // get(0) throw, which is caught below and printed with no dialog.
            String jsonArrayresult = mainObject.getString("FeedBack_Details_SaveResult");
            CommonResp mModelResp = new Gson().fromJson(new JSONArray(jsonArrayresult).get(0).toString(), CommonResp.class);
            if (mModelResp != null && mModelResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(mModelResp.StatusMsg);
            } else {
                // Any status other than SUCCESS shows StatusMsg in the shared dialog with the
                // error icon.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String ErrorMsg = mModelResp.StatusMsg;
                Txt_Message.setText("" + ErrorMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A message equal to AllUrls.sessionMsg opens UserLogin and closes this
                        // screen. Any other message only dismisses the dialog.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            startActivity(new Intent(ApplicationFeedbackForm.this, UserLogin.class));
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
     * Reuses the shared dialog with the done icon, the given message and an OK label.
     */
    private void showSuccessMessage(String msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // The add-more area is hidden, so OK is the only visible choice, though its dismiss
            // listener is still set below.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(msg);
            alertDialog.show();
            // OK writes "DirectNextPage1", returns result 1 to the caller and closes the form, the
            // same as the toolbar back arrow does when the stored value is not "DirectNextPage".
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceManager.putDirectNextPage("DirectNextPage1");
                    setResult(1);
                    finish();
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

}
