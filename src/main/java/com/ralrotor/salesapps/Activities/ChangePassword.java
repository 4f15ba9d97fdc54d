/*
 * Lets a logged-in employee change their password. The button click checks the typed old password
 * against the stored one, requires a non-empty new password that matches its confirmation, and
 * then asks ApiManager to send request id 3. ApiManager replies through the inner CreateNewPass
 * listener, which passes both success and failure bodies for id 3 to CreatePasswordResponseHandle;
 * that reads a LoginResp from the reply and picks which dialog to show. One AlertDialog, built in
 * onCreate, is shared by every message, and each path sets its icon, text, progress bar and OK
 * handler again before use. On success, or when the status equals the stored session id, OK clears
 * all stored preferences and opens UserLogin.
 */
package com.ralrotor.salesapps.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.LoginResp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the click listener only for tvCreatePsw (in FindControls), so onClick serves that
 * one button.
 */
public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ChangePassword.class.getSimpleName();
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Pixel height and width of the default display, read once in onCreate; only the width is
     * used, to choose text sizes.
     */
    int DisplyaHeight;
    int DisplyaWidth;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok;
    TextView Txt_ChngPass;
    AppCompatTextView Txt_CnfPass;
    TextView Txt_Message;
    AppCompatTextView Txt_NewPass;
    AppCompatTextView Txt_OldPass;
    /**
     * The single dialog reused for every message. Pro_Progress, Txt_Message, Img_ErrorMsg and
     * Rl_Ok are views inside it, not in the activity layout.
     */
    AlertDialog alertDialog;
    ApiManager apiManager;
    Display display;
    AppCompatEditText etConfirmPassword;
    AppCompatEditText etPassword;
    AppCompatEditText etoldPassword;
    Toolbar toolbar;
    TextView toolbar_notofication;
    TextView toolbar_title;
    RelativeLayout tvCreatePsw;
    AppCompatTextView tvEmpCode;
    AppCompatTextView tvErrConfirmPassword;
    AppCompatTextView tvErrPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_change__password);
            // Display.getWidth returns raw pixels, so the width checks below compare pixel counts,
            // not dp.
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            this.display = defaultDisplay;
            this.DisplyaWidth = defaultDisplay.getWidth();
            this.DisplyaHeight = this.display.getHeight();
            this.apiManager = new ApiManager(this);
            // The listener is attached before the button is wired, so any CreatePassword call
            // already has a receiver for its reply.
            this.apiManager.setListener(new CreateNewPass());
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.AlertDialogBuilder = new AlertDialog.Builder(this);
            // These child views must be looked up on dialogView, because findViewById on the
            // activity would not search the dialog's layout.
            View dialogView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            this.AlertDialogBuilder.setView(dialogView);
            this.alertDialog = this.AlertDialogBuilder.create();
            this.Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            this.Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            this.Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            this.Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            setSupportActionBar(this.toolbar);
            // Must run before the size branch, which uses toolbar_title, toolbar_notofication and
            // the field views that FindControls assigns.
            FindControls();
            if (getSupportActionBar() != null) {
                // Widths up to 500 (e.g. 480) get a 15sp title. Only exactly 800 gets the large
                // 25sp title and 20–23sp fields. Any other width, e.g. 720, 801 or 1080, falls to
                // the default 16sp title.
                int i = this.DisplyaWidth;
                if (i <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    this.toolbar.setTitle("");
                    this.toolbar_title.setText("Change Password");
                    this.toolbar_title.setTextSize(15.0f);
                    this.toolbar_notofication.setTextSize(12.0f);
                    this.toolbar_title.setTextColor(Color.BLACK);
                } else if (i == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    this.tvEmpCode.setTextSize(20.0f);
                    this.Txt_OldPass.setTextSize(20.0f);
                    this.Txt_NewPass.setTextSize(20.0f);
                    this.Txt_CnfPass.setTextSize(20.0f);
                    this.Txt_ChngPass.setTextSize(20.0f);
                    this.toolbar_notofication.setTextSize(16.0f);
                    this.toolbar.setTitle("");
                    this.toolbar_title.setText("Change Password");
                    this.toolbar_title.setTextSize(25.0f);
                    this.toolbar_title.setTextColor(Color.BLACK);
                    this.etoldPassword.setTextSize(23.0f);
                    this.etPassword.setTextSize(23.0f);
                    this.etConfirmPassword.setTextSize(23.0f);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    this.toolbar.setTitle("");
                    this.toolbar_title.setText("Change Password");
                    this.toolbar_title.setTextSize(16.0f);
                    this.toolbar_notofication.setTextSize(14.0f);
                    this.toolbar_title.setTextColor(Color.BLACK);
                }
            }
            // The toolbar's up arrow behaves like the system back button.
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangePassword.this.onBackPressed();
                }
            });
        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, so the activity can stay open
            // with only part of its views configured.
            e.printStackTrace();
        }
    }

    private void FindControls() {
        try {
            this.etPassword = (AppCompatEditText) findViewById(R.id.etPassword);
            this.etConfirmPassword = (AppCompatEditText) findViewById(R.id.etConfirmPassword);
            this.etoldPassword = (AppCompatEditText) findViewById(R.id.etoldPassword);
            this.tvErrPassword = (AppCompatTextView) findViewById(R.id.tvErrPassword);
            this.tvErrConfirmPassword = (AppCompatTextView) findViewById(R.id.tvErrConfirmPassword);
            this.tvEmpCode = (AppCompatTextView) findViewById(R.id.tvEmpCode);
            this.Txt_OldPass = (AppCompatTextView) findViewById(R.id.Txt_OldPass);
            this.Txt_NewPass = (AppCompatTextView) findViewById(R.id.Txt_NewPass);
            this.Txt_CnfPass = (AppCompatTextView) findViewById(R.id.Txt_CnfPass);
            this.tvCreatePsw = (RelativeLayout) findViewById(R.id.tvCreatePsw);
            this.Txt_ChngPass = (TextView) findViewById(R.id.Txt_ChngPass);
            this.tvCreatePsw.setOnClickListener(this);
            this.toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            this.toolbar_notofication = (TextView) findViewById(R.id.toolbar_notofication);
            // The heading shows the employee code stored at login.
            this.tvEmpCode.setText("Change Password For " + PreferenceManager.getLoginEmpCode() + " User");
            // With no network the red banner stays visible and the method returns; the banner is
            // hidden only when a connection is available. Nothing else follows, so the early
            // return skips no setup.
            if (!Utils.isNetworkAvailable(this)) {
                this.toolbar_notofication.setVisibility(View.VISIBLE);
                this.toolbar_notofication.setText("Oops! No Internet Connectivity.");
                return;
            }
            this.toolbar_notofication.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.tvCreatePsw) {
                // All three inputs are trimmed, so "  abc " and "abc" are treated the same, both
                // in the old-password check and in what is sent.
                String oldPassword = this.etoldPassword.getText().toString().trim();
                String newPassword = this.etPassword.getText().toString().trim();
                String confirmPassword = this.etConfirmPassword.getText().toString().trim();
                // The old password is checked only locally against the stored value; it is never
                // sent to the server.
                if (oldPassword.equals(PreferenceManager.getOldPassword())) {
                    if (Utils.isEmpty(newPassword)) {
                        // The animation style is set on the window attributes before show, so it
                        // applies when the dialog appears.
                        this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        this.alertDialog.setCanceledOnTouchOutside(false);
                        this.Img_ErrorMsg.setVisibility(View.VISIBLE);
                        this.Img_ErrorMsg.setImageResource(R.drawable.virus);
                        this.Rl_Ok.setVisibility(View.VISIBLE);
                        this.Pro_Progress.setVisibility(View.GONE);
                        this.Txt_Message.setText("Please Enter New Password");
                        this.alertDialog.show();
                        // The OK handler is replaced on every use because the shared dialog may
                        // still hold a handler from another path; here OK only dismisses.
                        this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChangePassword.this.alertDialog.dismiss();
                            }
                        });
                    } else if (!Utils.isEmpty(confirmPassword)) {
                        if (newPassword.equals(confirmPassword)) {
                            // The id 3 is how CreateNewPass recognises this reply. Only the
                            // employee code and the new password are sent.
                            this.apiManager.CreatePassword(3, PreferenceManager.getLoginEmpCode(), newPassword);
                        } else {
                            this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            this.alertDialog.setCanceledOnTouchOutside(false);
                            this.Img_ErrorMsg.setVisibility(View.VISIBLE);
                            this.Img_ErrorMsg.setImageResource(R.drawable.virus);
                            this.Rl_Ok.setVisibility(View.VISIBLE);
                            this.Pro_Progress.setVisibility(View.GONE);
                            this.Txt_Message.setText("Confirm password dose not match");
                            this.alertDialog.show();
                            this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ChangePassword.this.alertDialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    this.alertDialog.setCanceledOnTouchOutside(false);
                    this.Img_ErrorMsg.setVisibility(View.VISIBLE);
                    this.Img_ErrorMsg.setImageResource(R.drawable.virus);
                    this.Rl_Ok.setVisibility(View.VISIBLE);
                    this.Pro_Progress.setVisibility(View.GONE);
                    this.Txt_Message.setText("Remember your old password");
                    this.alertDialog.show();
                    this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChangePassword.this.alertDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives ApiManager callbacks for this screen. Ids other than 3 are ignored.
     */
    public class CreateNewPass implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int StatusCode, String result) {
            if (apiId == 3) {
                ChangePassword.this.CreatePasswordResponseHandle(result);
            }
        }

        @Override
        public void onApiFailure(int apiId, int StatusCode, String result) {
            // Failure bodies take the same parsing path as successes. A body that is not the
            // expected JSON throws, is caught in the handler, and nothing is shown.
            if (apiId == 3) {
                ChangePassword.this.CreatePasswordResponseHandle(result);
            }
        }

        @Override
        public void onApiFinish(int apiId, int StatusCode, String result) {
        }
    }

    /**
     * Example:
     * {"Create_Password_For_FirstTimeResult":"[{\"Status\":\"SUCCESS\",\"StatusMsg\":\"Done\"}]"}
     * gives the inner string, then element 0 becomes a LoginResp with Status SUCCESS, and the
     * success dialog shows "Done".
     */
    private void CreatePasswordResponseHandle(String result) {
        try {
            // The result field holds the JSON array as a string
            String createPasswordResult = new JSONObject(result).getString("Create_Password_For_FirstTimeResult");
            Gson gson = new Gson();
            // Only the first array element is read; an empty array throws, which the catch below
            // swallows.
            LoginResp loginResp = gson.fromJson(new JSONArray(createPasswordResult).get(0).toString(), LoginResp.class);
            // The match is case-insensitive, so "success" also counts.
            if (loginResp != null && loginResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage("" + loginResp.StatusMsg);
            } else if (loginResp.Status.equalsIgnoreCase(PreferenceManager.getSessionId())) {
                this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                this.alertDialog.setCanceledOnTouchOutside(false);
                this.Img_ErrorMsg.setVisibility(View.VISIBLE);
                this.Img_ErrorMsg.setImageResource(R.drawable.virus);
                this.Rl_Ok.setVisibility(View.VISIBLE);
                this.Pro_Progress.setVisibility(View.GONE);
                // The dialog is shown before its text is set; because the TextView is already in
                // the showing window, the new text still appears.
                this.alertDialog.show();
                this.Txt_Message.setText("" + loginResp.StatusMsg);
                this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangePassword.this.finish();
                        // Closes the screen, wipes all stored preferences and opens the login
                        // screen, in that order.
                        PreferenceManager.clearAllData();
                        ChangePassword.this.startActivity(new Intent(ChangePassword.this, UserLogin.class));
                    }
                });
            } else {
                this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                this.alertDialog.setCanceledOnTouchOutside(false);
                this.Img_ErrorMsg.setVisibility(View.VISIBLE);
                this.Img_ErrorMsg.setImageResource(R.drawable.virus);
                this.Rl_Ok.setVisibility(View.VISIBLE);
                this.Pro_Progress.setVisibility(View.GONE);
                this.alertDialog.show();
                // Concatenating with "" shows a null StatusMsg as the text "null" instead of
                // throwing.
                this.Txt_Message.setText("" + loginResp.StatusMsg);
                this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangePassword.this.alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog setup as the error paths, but with the done icon. The OK handler forces a fresh
     * login after the password change.
     */
    private void showSuccessMessage(String message) {
        this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        this.alertDialog.show();
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.Img_ErrorMsg.setVisibility(View.VISIBLE);
        this.Img_ErrorMsg.setImageResource(R.drawable.done);
        this.Rl_Ok.setVisibility(View.VISIBLE);
        this.Pro_Progress.setVisibility(View.GONE);
        this.Txt_Message.setText(message);
        this.Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.clearAllData();
                // The activity finishes after starting UserLogin, so back from the login screen
                // does not return here.
                ChangePassword.this.startActivity(new Intent(ChangePassword.this, UserLogin.class));
                ChangePassword.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
