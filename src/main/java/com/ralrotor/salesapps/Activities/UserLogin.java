/*
 * Drives an employee sign-in screen. It first checks an employee code with a first-time-login
 * request, then sends the code, password and a stored device fingerprint to a login request; on
 * success it saves the returned profile to preferences and opens Dashboard. All server replies
 * come back through UserLoginResponse, which routes by request id (1 first-time check, 2 login,
 * 150 forgot-password) to a handler that parses the JSON body. One shared message dialog, built in
 * onCreate, is reused for every error or success notice, so onCreate must run before any click or
 * reply handler. From the third failed login on, a captcha must match before another login is
 * sent.
 */
package com.ralrotor.salesapps.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Captcha.CaptchaImageView;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.GetPopMessageDetailsInfo;
import com.ralrotor.salesapps.Respo.LoginResp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every login-screen control registered in FindsViewIds; onClick
 * tells them apart by view id.
 */
public class UserLogin extends AppCompatActivity implements View.OnClickListener {
    Display display;
    int DisplayWidth, DisplayHeight;
    RelativeLayout Rl_Registration, Rl_Login;
    ImageView Img_ErrorMsg, Img_Logo, Img_LoginDone, Img_Logo1, Img_Koye, Img_login_logo;
    CardView Card_Forgot, Card_LoginPage;
    EditText Edit_UserId, User_Password, Edit_ForgotUserId, captchaInput, forgotcaptchaInput;
    TextView Txt_EmpCodes, Txt_CreatePassword, Txt_ForgotPass, Txt_Login, txt_UserPassword, Txt_Captcha;
    TextView Txt_EmpPass, Txt_Message, Txt_ForgotCaptcha, Txt_Label, Txt_ForgotEmpCodes, Txt_ForgotSubmit;
    ProgressBar Pro_Progress;
    ApiManager apiManager;
    LoginResp loginResp;
    /**
     * Both are read from the inputs on each login or register click. UserPass is saved as the old
     * password only when a 200 login reply arrives, so it must still hold the submitted value at
     * that point.
     */
    String UserId, UserPass;
    LinearLayout LL_Password, LL_Captcha, LL_Captcha1, LL_ForgotCaptcha, LL_ForgotCaptcha1;
    /**
     * Two separate captchas: captchaImageView on the login screen and Forgotimage in the
     * forgot-password dialog, each regenerated by its own refresh button.
     */
    CaptchaImageView captchaImageView, Forgotimage;
    private DatabaseReference mDatabase;
    ImageView refreshButton, Forgotregen;
    /**
     * Builder and dialog for the shared message popup. Its child views are looked up once in
     * onCreate and rewritten before each show, and every show replaces the OK listener, so only
     * the most recent message's action runs.
     */
    AlertDialog.Builder AlertDialogBuilder;
    RelativeLayout Rl_Ok, Rl_ForgotSubmit;
    AlertDialog alertDialog;
    TextView tvPrivacyPolicy;
    ImageView imgViewPassword;

    /**
     * Input-type values written straight to the password field. Visibility is judged by exact
     * equality with the visible value, so any other input type counts as hidden and the first
     * toggle click makes the text visible.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    /**
     * Requested together with request code 101, from onCreate and from the login and register
     * clicks, whenever any entry is not granted.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION};
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    boolean isgpsenable;

    /**
     * Counts failed login replies. It is incremented only on a non-200 login reply and reset to 0
     * just before leaving for Dashboard. At 3 or more, the captcha row is shown and the login
     * click requires a captcha match.
     */
    int Counter = 0;

    /**
     * Hashes the text, encoded as ISO-8859-1, with SHA-1 and returns the digest as lowercase hex,
     * two characters per byte, so the 20-byte digest gives a 40-character string. Used to turn the
     * device identifier string into the stored login device id.
     */
    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        byte[] textBytes = text.getBytes("iso-8859-1");
        md.update(textBytes, 0, textBytes.length);
        sha1hash = md.digest();
        // lowercase hex, high nibble first
        StringBuilder buf = new StringBuilder();
        for (byte aData : sha1hash) {
            // The unsigned shift and mask take the high nibble first. The loop body runs twice
            // (two_halfs 0, then 1), the second time with the low nibble. Example: byte 0xA7 gives
            // halfbyte 10, appended as 'a', then 7, appended as '7', giving "a7".
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_user__login);
            // Builds the shared message dialog once. Pro_Progress, Txt_Message, Img_ErrorMsg and
            // Rl_Ok belong to its inflated layout rather than the activity layout, so they are
            // looked up on dialogLayout.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            apiManager = new ApiManager(this);
            // The reply listener is registered before any request can be sent, since every click
            // path depends on replies reaching the handlers below.
            apiManager.setListener(new UserLoginResponse());
            LayoutInflater inflate = getLayoutInflater();
            View dialogLayout = inflate.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogLayout);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogLayout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogLayout.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) dialogLayout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogLayout.findViewById(R.id.Rl_Ok);
            // Empties the cart list and total kept in Constants, so nothing carried over from an
            // earlier session remains after returning to login.
            Constants.listAddToCartProductInfo.clear();
            Constants.CAL_TOTAL_PRICE = 0.0;
            // Asks for every missing entry of PERMISSIONS at start-up. The result is not awaited;
            // the login buttons check fine location again on each click.
            if (!hasPermissions(UserLogin.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(UserLogin.this, PERMISSIONS, 101);
            }

            FindsViewIds();

            // A stored session id means an earlier login succeeded, so the screen skips straight
            // to Dashboard. finish() does not stop this method, so the device-id step below still
            // runs on that path.
            if (Utils.isNotEmpty(PreferenceManager.getSessionId())) {
                Intent i = new Intent(UserLogin.this, Dashboard.class);
                PreferenceManager.putFirstTimeMsg("SecondTimeMsg");
                startActivity(i);
                finish();
            }
            // The fingerprint is generated only when none is stored. It contains a random UUID, so
            // regenerating it on every launch would give a different id each time.
            if (Utils.isEmpty(PreferenceManager.getLoginDeviceId())) {
                getDeviceInfoNew();
            }
        } catch (Exception e) {

        }


    }


    /**
     * Binds the login views, registers this activity as their click listener, then resizes parts
     * of the layout from the display size in pixels. Only one branch applies: width up to 500,
     * width exactly 800, width up to 1080 with height at least 2030, or anything else.
     */
    private void FindsViewIds() {
        try {
            display = getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            Img_LoginDone = (ImageView) findViewById(R.id.Img_LoginDone);
            Card_LoginPage = (CardView) findViewById(R.id.Card_LoginPage);
            LL_Password = (LinearLayout) findViewById(R.id.LL_Password);
            Edit_UserId = (EditText) findViewById(R.id.Edit_UserId);
            Txt_CreatePassword = (TextView) findViewById(R.id.Txt_CreatePassword);
            User_Password = (EditText) findViewById(R.id.User_Password);
            Rl_Registration = (RelativeLayout) findViewById(R.id.Rl_Registration);
            Rl_Login = (RelativeLayout) findViewById(R.id.Rl_Login);
            Txt_ForgotPass = (TextView) findViewById(R.id.Txt_ForgotPass);
            Txt_EmpCodes = (TextView) findViewById(R.id.Txt_EmpCodes);
            Txt_EmpPass = (TextView) findViewById(R.id.Txt_EmpPass);
            txt_UserPassword = (TextView) findViewById(R.id.txt_UserPassword);
            Img_Logo = (ImageView) findViewById(R.id.Img_Logo);
            imgViewPassword = findViewById(R.id.imgViewPassword);
            tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
            refreshButton = (ImageView) findViewById(R.id.regen);
            Img_Logo1 = (ImageView) findViewById(R.id.Img_Logo1);
            Img_Koye = (ImageView) findViewById(R.id.Img_Koye);
            Img_login_logo = (ImageView) findViewById(R.id.Img_login_logo);
            captchaInput = (EditText) findViewById(R.id.captchaInput);
            captchaImageView = (CaptchaImageView) findViewById(R.id.image);
            LL_Captcha = (LinearLayout) findViewById(R.id.LL_Captcha);
            LL_Captcha1 = (LinearLayout) findViewById(R.id.LL_Captcha1);
            Txt_Captcha = (TextView) findViewById(R.id.Txt_Captcha);
            Txt_Login = (TextView) findViewById(R.id.Txt_Login);
            Rl_Registration.setOnClickListener(this);
            Txt_ForgotPass.setOnClickListener(this);
            imgViewPassword.setOnClickListener(this);
            tvPrivacyPolicy.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            Rl_Login.setOnClickListener(this);


            // On narrow screens, sizes are percentages of the width with integer division. Example
            // width 480: the logo is 480*19/100 = 91 high, the captcha input 480*10/100 = 48 high,
            // and the captcha image 192 by 48. The captcha row is stacked vertically.
            if (DisplayWidth <= 500) {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (DisplayWidth * 15) / 100);
                layoutParams2.addRule(RelativeLayout.END_OF);
                layoutParams2.setMargins((DisplayWidth * 30) / 100, (DisplayWidth * 114) / 100, 0, 0);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (DisplayWidth * 19) / 100);
                layoutParams3.setMargins(0, (DisplayWidth * 3) / 100, 0, 0);
                Img_Logo.setLayoutParams(layoutParams3);

                LL_Captcha1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (DisplayWidth * 10) / 100);
                layoutParams2.setMargins(0, (DisplayWidth * 5) / 100, 0, 0);
                captchaInput.setLayoutParams(layoutParams6);
                LinearLayout.LayoutParams layoutCaptchas = new LinearLayout.LayoutParams((DisplayWidth * 40) / 100, (DisplayWidth * 10) / 100);
                layoutCaptchas.weight = 1;
                captchaImageView.setLayoutParams(layoutCaptchas);
                Img_Logo1.setVisibility(View.GONE);
                refreshButton.getLayoutParams().height = 30;
                refreshButton.getLayoutParams().width = 30;
                Txt_Login.setTextSize(12);
                Img_Koye.getLayoutParams().height = 50;
                Img_login_logo.getLayoutParams().height = 50;
            } else if (DisplayWidth == 800) {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (DisplayWidth * 8) / 100);
                layoutParams2.addRule(RelativeLayout.END_OF);
                layoutParams2.setMargins((DisplayWidth * 40) / 100, (DisplayWidth * 106) / 100, 0, 0);
                Img_LoginDone.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.setMargins(0, (DisplayWidth * 13) / 100, 0, 0);

                Txt_EmpCodes.setTextSize(18.0f);
                Txt_EmpPass.setTextSize(18.0f);
                Txt_Captcha.setTextSize(18.0f);
                Txt_CreatePassword.setTextSize(18.0f);
                Txt_ForgotPass.setTextSize(20.0f);
                Edit_UserId.setTextSize(21.0f);
                User_Password.setTextSize(21.0f);
                captchaInput.setTextSize(21.0f);
                txt_UserPassword.setTextSize(16.0f);
                Img_Logo.getLayoutParams().height = 140;
                Img_Koye.getLayoutParams().height = 90;
                Img_login_logo.getLayoutParams().height = 90;
            } else if ((DisplayWidth <= 1080 && DisplayHeight >= 2030)) {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (DisplayWidth * 15) / 100);
                layoutParams2.addRule(RelativeLayout.END_OF);
                layoutParams2.setMargins((DisplayWidth * 33) / 100, (DisplayWidth * 104) / 100, 0, 0);
                Img_LoginDone.setLayoutParams(layoutParams2);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (DisplayWidth * 15) / 100);
                layoutParams2.addRule(RelativeLayout.END_OF);
                layoutParams2.setMargins((DisplayWidth * 33) / 100, (DisplayWidth * 104) / 100, 0, 0);
                Img_LoginDone.setLayoutParams(layoutParams2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the login request with id 2, so its reply reaches
     * ValidDateEmpLoginLoginResponseHandle. The device id sent is the fingerprint stored by
     * getDeviceInfoNew.
     */
    public void ValidateEmpLogin(String EmpCode, String EmpPassword) {
        apiManager.ValidateEmpLogin(2, EmpCode, EmpPassword, PreferenceManager.getLoginDeviceId());
    }

    /**
     * Dispatches on view id. Any exception is printed and the click has no further effect.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.tvPrivacyPolicy) {
                Intent intent = new Intent(UserLogin.this, PrivacyPolicy.class);
                startActivityForResult(intent, 1);

            } else if (id == R.id.imgViewPassword) {
                // Toggles between the two input types and swaps the eye icon, then puts the cursor
                // after the last character once the type has changed.
                EditText pass = User_Password;
                if (isPasswordVisible(pass)) {
                    enableInputHiddenPassword(pass);
                    imgViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_passwordhide));
                } else {
                    enableInputVisiblePassword(pass);
                    imgViewPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_passwordview));
                }
                pass.setSelection(pass.getText().length());

            } else if (id == R.id.regen) {
                // Only the login captcha is regenerated; the forgot-password dialog has its own
                // captcha and refresh button.
                captchaImageView.regenerate();

            } else if (id == R.id.Txt_ForgotPass) {
                showForgotPasswordAlertDialog();
            } else if (id == R.id.Rl_Login) {
                // Login goes ahead only with fine location granted. Otherwise the click just
                // requests the missing permissions, and the user must click again.
                if (ContextCompat.checkSelfPermission(UserLogin.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (!hasPermissions(UserLogin.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(UserLogin.this, PERMISSIONS, 101);
                    }
                } else {
                    UserId = Edit_UserId.getText().toString();
                    UserPass = User_Password.getText().toString();
                    // Checks run in this order. An empty code shows a message. From the third
                    // failure on, the captcha must match. Before the first-time check has set
                    // Txt_CreatePassword to "Login", the code goes to the first-time check (id 1).
                    // After that, code and password go to the login request (id 2). The password
                    // itself is not checked for emptiness.
                    if (UserId.isEmpty()) {
                        // Each error uses the shared dialog the same way: error icon and OK button
                        // shown, progress hidden, message set, then a fresh OK listener that only
                        // dismisses.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Please Enter Employee Code");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (Counter >= 3) {
                        // An exact, case-sensitive comparison with the current captcha text. On a
                        // mismatch, the OK button also regenerates the captcha, so the next try
                        // uses a new code.
                        if (captchaInput.getText().toString().equals(captchaImageView.getCaptchaCode())) {
                            Rl_Registration.setVisibility(View.GONE);
                            Rl_Login.setVisibility(View.VISIBLE);
                            Txt_ForgotPass.setVisibility(View.VISIBLE);
                            ValidateEmpLogin(UserId, UserPass);
                        } else {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.show();
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            String word = "";
                            Txt_Message.setText(word + "Captcha is Not Match Please Try Again!");
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    captchaImageView.regenerate();
                                }
                            });
                        }
                    } else if (!Txt_CreatePassword.getText().toString().equalsIgnoreCase("login")) {
                        Rl_Registration.setVisibility(View.VISIBLE);
                        Rl_Login.setVisibility(View.GONE);
                        apiManager.CheckEmpFirstTimeLogin(1, UserId, PreferenceManager.getLoginDeviceId());
                    } else {
                        Rl_Registration.setVisibility(View.GONE);
                        Rl_Login.setVisibility(View.VISIBLE);
                        Txt_ForgotPass.setVisibility(View.VISIBLE);
                        ValidateEmpLogin(UserId, UserPass);
                    }


                }

            } else if (id == R.id.Rl_Registration) {
                // Follows the same flow as the login click, but it stores the typed password in
                // preferences first and has no captcha step, whatever Counter holds.
                if (ContextCompat.checkSelfPermission(UserLogin.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (!hasPermissions(UserLogin.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(UserLogin.this, PERMISSIONS, 101);
                    }
                } else {
                    UserId = Edit_UserId.getText().toString();
                    UserPass = User_Password.getText().toString();
                    PreferenceManager.putUserPass(UserPass);
                    if (UserId.isEmpty()) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Please Enter User Id");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    } else if (!Txt_CreatePassword.getText().toString().equalsIgnoreCase("Login")) {
                        Rl_Registration.setVisibility(View.VISIBLE);
                        Rl_Login.setVisibility(View.GONE);
                        apiManager.CheckEmpFirstTimeLogin(1, UserId, PreferenceManager.getLoginDeviceId());
                    } else {
                        alertDialog.show();
                        ValidateEmpLogin(UserId, UserPass);
                        Rl_Registration.setVisibility(View.GONE);
                        Txt_ForgotPass.setVisibility(View.VISIBLE);
                        Rl_Login.setVisibility(View.VISIBLE);
                        alertDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success and failure are routed the same way, so each handler receives the raw body either
     * way. Only the login handler looks at the status; the other two parse the body identically
     * for both outcomes. Unknown ids and onApiFinish are ignored.
     */
    class UserLoginResponse implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int Id, int status, String msg) {
            if (Id == 1) {
                CheckEmpFirstTimeLoginResponseHandle(msg);
            } else if (Id == 2) {
                ValidDateEmpLoginLoginResponseHandle(msg, status);
            } else if (Id == 150) {
                SendSMSForUserPasswordResponseHandle(msg);
            }
        }

        @Override
        public void onApiFailure(int Id, int status, String msg) {
            if (Id == 1) {
                CheckEmpFirstTimeLoginResponseHandle(msg);
            } else if (Id == 2) {
                ValidDateEmpLoginLoginResponseHandle(msg, status);
            } else if (Id == 150) {
                SendSMSForUserPasswordResponseHandle(msg);
            }
        }

        @Override
        public void onApiFinish(int Id, int status, String msg) {
        }
    }

    /**
     * The reply is a JSON object whose ValidateLogin_Check_Employee_FirstTime_LoginResult field is
     * itself the text of a JSON array. Only its first element is decoded into LoginResp with Gson.
     * An empty array or a missing field throws, which is caught and printed, so the screen stays
     * as it was and no message appears.
     */
    private void CheckEmpFirstTimeLoginResponseHandle(String msg) {
        try {
            JSONObject j = new JSONObject(msg);
            String result = j.getString("ValidateLogin_Check_Employee_FirstTime_LoginResult");
            JSONArray array = new JSONArray(result);
            Object obj = array.get(0);
            Gson gson = new Gson();
            LoginResp resp = gson.fromJson(obj.toString(), LoginResp.class);
            if (resp != null && resp.Status.equalsIgnoreCase("SUCCESS")) {
                // When FirstTimeLogin is true, the password row is revealed and Txt_CreatePassword
                // becomes "Login", which switches later clicks to the login request. When it is
                // false, CreatePswActivity is opened with the trimmed employee code as "empCode".
                if (resp.FirstTimeLogin) {
                    Txt_CreatePassword.setText("Login");
                    LL_Password.setVisibility(View.VISIBLE);
                    User_Password.setFocusable(true);
                    Rl_Registration.setVisibility(View.GONE);
                    Rl_Login.setVisibility(View.VISIBLE);
                    Txt_ForgotPass.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(UserLogin.this, CreatePswActivity.class);
                    intent.putExtra("empCode", Edit_UserId.getText().toString().trim());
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
                String word = "";
                Txt_Message.setText(word + resp.StatusMsg);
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
     * A status of 200 is a successful login: each profile field is read from the top-level JSON
     * object and written to preferences, then Dashboard is opened and this screen finished. Any
     * other status counts as a failed attempt.
     */
    private void ValidDateEmpLoginLoginResponseHandle(String msg, int status) {
        try {
            if (status == 200) {
                // getString and getInt throw when a key is absent, so a missing field stops the
                // method midway. Fields already stored stay stored, but Dashboard is not opened,
                // and the exception is only printed.
                JSONObject data = new JSONObject(msg);
                // This session id is what onCreate checks on the next launch to skip this screen.
                PreferenceManager.putSessionId("" + data.getString("SessionId"));
                PreferenceManager.putOldPassword(UserPass);
                String EmpId = "" + data.getInt("EmployeeId");
                // Falls back to an empty string when isNotEmpty fails; the same pattern repeats
                // for each text field below.
                EmpId = Utils.isNotEmpty(EmpId) ? EmpId : "";
                PreferenceManager.putLoginEmpId(EmpId);
                String EmpCode = "" + data.getString("EmployeeCode");
                EmpCode = Utils.isNotEmpty(EmpCode) ? EmpCode : "";
                PreferenceManager.putLoginEmpCode(EmpCode);
                String EmpName = "" + data.getString("EmployeeName");
                EmpName = Utils.isNotEmpty(EmpName) ? EmpName : "";
                PreferenceManager.putLoginEmpName(EmpName);
                String EmpDesignation = "" + data.getString("Designation");
                EmpDesignation = Utils.isNotEmpty(EmpDesignation) ? EmpDesignation : "";
                PreferenceManager.putLoginEmpDesignation(EmpDesignation);
                String ActualDesignation = "" + data.getString("ActualDesignation");
                ActualDesignation = Utils.isNotEmpty(ActualDesignation) ? ActualDesignation : "";
                PreferenceManager.putActualDesignation(ActualDesignation);
                String JuniorDesignation = "" + data.getString("JuniorDesignation");
                JuniorDesignation = Utils.isNotEmpty(JuniorDesignation) ? JuniorDesignation : "";
                PreferenceManager.putJuniorDesignation(JuniorDesignation);
                String ProfilePhoto = "" + data.getString("ProfilePhoto");
                ProfilePhoto = Utils.isNotEmpty(ProfilePhoto) ? ProfilePhoto : "";
                PreferenceManager.putSetImage(ProfilePhoto);
                String HqName = "" + data.getString("HqName");
                HqName = Utils.isNotEmpty(HqName) ? HqName : "";
                PreferenceManager.putSetHQName(HqName);
                // The same MeetingWindow value is stored twice, as the count-down and as the
                // re-count-down, with no emptiness check.
                String MeetingWindow = "" + data.getString("MeetingWindow");
                PreferenceManager.putCountDown(MeetingWindow);
                PreferenceManager.putReCountDown(MeetingWindow);
                boolean isgpsenable = data.getBoolean("IsGPSEnable");
                PreferenceManager.putenablegps(isgpsenable);
                alertDialog.dismiss();

                // AssetPolicyAgree is read as text and parsed with Integer.valueOf, so a
                // non-numeric value throws NumberFormatException and stops the success path here.
                PreferenceManager.putAssetsAgree(Integer.valueOf("" + data.getString("AssetPolicyAgree")));
                PreferenceManager.putHeadQuaterId(data.getInt("HeadQuaterId"));


                // PopMessageDetails holds a JSON array as text and is passed to
                // GetPopMessageDetailsInfo.fromJson. The size of
                // GetPopMessageDetailsInfo.lstGetPopMessageDetailsInfos then sets the message
                // flag: "SecondTimeMsg" when empty, "FirstTimeMsg" otherwise.
                String popMessage = new JSONObject(msg).getString("PopMessageDetails");
                GetPopMessageDetailsInfo.fromJson(new JSONArray(popMessage));
                Intent i = new Intent(UserLogin.this, Dashboard.class);
                i.putExtra("PopMessage", (Serializable) null);
                if (GetPopMessageDetailsInfo.lstGetPopMessageDetailsInfos.size() == 0) {
                    PreferenceManager.putFirstTimeMsg("SecondTimeMsg");
                } else {
                    PreferenceManager.putFirstTimeMsg("FirstTimeMsg");
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                startActivity(i);
                PreferenceManager.putFirstTimeLoad("FirstTime");
                Counter = 0;
                finish();

            } else {
                // If the body is not a JSON object, nothing is shown and Counter is unchanged. If
                // Message is missing, the dialog is already showing its previous text and Counter
                // is not incremented.
                JSONObject data = new JSONObject(msg);
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String word = "";
                word += data.getString("Message");
                // Example: the first two failures keep the captcha row hidden. The third makes
                // Counter 3, shows the row and generates a new type-3 captcha. From then on,
                // onClick demands a captcha match before any further login.
                Counter++;
                if (Counter >= 3) {
                    LL_Captcha.setVisibility(View.VISIBLE);
                    captchaImageView.setCaptchaType(3);
                    captchaImageView.regenerate();
                } else {
                    LL_Captcha.setVisibility(View.GONE);
                }

                Txt_Message.setText(word);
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
     * Uses the same nested layout as the first-time reply, under
     * ForgotPassword_By_Employee_Send_EmailResult, decoded into CommonResp. A SUCCESS status, in
     * any casing, shows the server message as a success notice; anything else shows it as an
     * error.
     */
    private void SendSMSForUserPasswordResponseHandle(String msg) {
        try {
            JSONObject j = new JSONObject(msg);
            String result = j.getString("ForgotPassword_By_Employee_Send_EmailResult");
            JSONArray array = new JSONArray(result);
            Object obj = array.get(0);
            Gson gson = new Gson();
            CommonResp Forgotresp = gson.fromJson(obj.toString(), CommonResp.class);
            if (Forgotresp != null && Forgotresp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(Forgotresp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String word = "";
                Txt_Message.setText(word + Forgotresp.StatusMsg);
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
     * Builds a device fingerprint from a fresh random UUID, Build.SERIAL and the ANDROID_ID
     * setting, joined with hyphens. It hashes the result with SHA1 and stores the 40-character hex
     * string as the login device id. Example: with a null serial, both the UUID and serial parts
     * become empty, so "--" followed by the Android id is hashed. A hashing failure is printed and
     * nothing is stored.
     */
    private void getDeviceInfoNew() {
        String devDeviceID, deviceSerialNo, devAndroidId, devDeviceDetails = "Phone Details:\n";
        devDeviceID = UUID.randomUUID().toString();
        String macAddr = "UUID:" + devDeviceID;
        deviceSerialNo = Build.SERIAL;
        devAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //android_id is unique encoded unique device id
        if (deviceSerialNo != null)
            devDeviceDetails += ("\n" + " UUID ID:" + devDeviceID);
        else
            devDeviceID = "";

        if (deviceSerialNo != null)
            devDeviceDetails += ("\n" + " Serial ID:" + deviceSerialNo);
        else
            deviceSerialNo = "";

        if (devAndroidId != null)
            devDeviceDetails += ("\n" + " Android ID:" + devAndroidId);
        else
            devAndroidId = "";

        try {
            String string = devDeviceID + "-" + deviceSerialNo + "-" + devAndroidId;
            String fingerPrint = SHA1(string);
            PreferenceManager.putLoginDeviceId(fingerPrint);
            devDeviceDetails += ("\n\n\n" + " FingerPrint:" + fingerPrint);
            devDeviceDetails = "DeviceInfo:" + devDeviceDetails;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole task to the background instead of finishing, so back leaves this screen
     * alive and shows whatever was behind the app.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Builds a new forgot-password dialog on each call and rebinds the Forgot* fields to its
     * views, so they always point at the latest dialog. It has its own type-3 captcha. The request
     * is sent only when the trimmed code is non-empty and the captcha matches exactly; errors go
     * to the shared message dialog while this one stays open.
     */
    public void showForgotPasswordAlertDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(UserLogin.this);
            LayoutInflater inflater = UserLogin.this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.forgotpassdialog, null);
            builder.setView(dialogView);
            AlertDialog forgotDialog = builder.create();
            Card_Forgot = (CardView) dialogView.findViewById(R.id.Card_Forgot);
            Txt_ForgotEmpCodes = (TextView) dialogView.findViewById(R.id.Txt_ForgotEmpCodes);
            Edit_ForgotUserId = (EditText) dialogView.findViewById(R.id.Edit_ForgotUserId);
            forgotcaptchaInput = (EditText) dialogView.findViewById(R.id.forgotcaptchaInput);
            LL_ForgotCaptcha = (LinearLayout) dialogView.findViewById(R.id.LL_ForgotCaptcha);
            LL_ForgotCaptcha1 = (LinearLayout) dialogView.findViewById(R.id.LL_ForgotCaptcha1);
            Txt_ForgotCaptcha = (TextView) dialogView.findViewById(R.id.Txt_ForgotCaptcha);
            Txt_ForgotSubmit = (TextView) dialogView.findViewById(R.id.Txt_ForgotSubmit);
            Txt_Label = (TextView) dialogView.findViewById(R.id.Txt_Label);
            Forgotimage = (CaptchaImageView) dialogView.findViewById(R.id.Forgotimage);
            Forgotregen = (ImageView) dialogView.findViewById(R.id.Forgotregen);
            Rl_ForgotSubmit = (RelativeLayout) dialogView.findViewById(R.id.Rl_ForgotSubmit);
            Forgotimage.setCaptchaType(3);
            Forgotimage.regenerate();
            forgotDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Applies the same size rules as FindsViewIds. Example width 480: the captcha input is
            // 48 high and the captcha image 192 by 48. For width 800, it also enlarges
            // Txt_CreatePassword on the login screen.
            if (DisplayWidth <= 500) {
                LinearLayout.LayoutParams layoutForget = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (DisplayWidth * 10) / 100);
                LL_ForgotCaptcha1.setOrientation(LinearLayout.VERTICAL);
                forgotcaptchaInput.setLayoutParams(layoutForget);

                LinearLayout.LayoutParams layoutForgetCaptcha = new LinearLayout.LayoutParams((DisplayWidth * 40) / 100, (DisplayWidth * 10) / 100);
                layoutForgetCaptcha.weight = 1;
                Forgotimage.setLayoutParams(layoutForgetCaptcha);
                Forgotregen.getLayoutParams().height = 30;
                Forgotregen.getLayoutParams().width = 30;
            } else if (DisplayWidth == 800) {
                Txt_ForgotEmpCodes.setTextSize(18.0f);
                Txt_ForgotSubmit.setTextSize(18.0f);
                Txt_ForgotCaptcha.setTextSize(18.0f);
                Txt_CreatePassword.setTextSize(18.0f);
                Edit_ForgotUserId.setTextSize(21.0f);
                forgotcaptchaInput.setTextSize(21.0f);
                Txt_Label.setTextSize(21.0f);
            }

            forgotDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            forgotDialog.setCanceledOnTouchOutside(false);
            forgotDialog.show();
            Forgotregen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Forgotimage.regenerate();
                }
            });

            Rl_ForgotSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is trimmed, so a code of only spaces counts as empty.
                    String EmployeeCode = Edit_ForgotUserId.getText().toString().trim();
                    if (Utils.isEmpty(EmployeeCode)) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Please Enter Employee Code!");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (forgotcaptchaInput.getText().toString().equals(Forgotimage.getCaptchaCode())) {
                        // Request id 150 routes the reply to SendSMSForUserPasswordResponseHandle.
                        // The dialog closes at once, before any reply arrives.
                        apiManager.SendSMSForUserPassword(150, EmployeeCode);
                        forgotDialog.dismiss();
                    } else {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.show();
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        String word = "";
                        Txt_Message.setText(word + "Captcha is Not Match Please Try Again!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Forgotimage.regenerate();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog with the done icon. On OK, the same text is also put into
     * txt_UserPassword on the login screen, at size 20 for an 800-pixel-wide display, so it stays
     * visible after the popup closes.
     */
    private void showSuccessMessage(String msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Message.setText(msg);
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_UserPassword.setVisibility(View.VISIBLE);
                    String word = "";
                    String msg1 = word + msg;
                    if (DisplayWidth == 800) {
                        txt_UserPassword.setTextSize(20.0f);
                    }
                    txt_UserPassword.setText(msg1);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPasswordVisible(EditText pass) {
        return pass.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(EditText pass) {
        pass.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
    }

    private void enableInputHiddenPassword(EditText pass) {
        pass.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
    }

    /**
     * Requests only fine location, with REQUEST_ID_MULTIPLE_PERMISSIONS, and only when it is not
     * yet granted. The inner isEmpty check always passes because an entry was just added.
     */
    private void checkPermissions() {
        int permissionLocation1 = ContextCompat.checkSelfPermission(UserLogin.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(UserLogin.this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * list yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Results are not acted on here. The login and register clicks recheck fine location each
     * time, so a denial only means the next click requests the permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            int permissionLocation1 = ContextCompat.checkSelfPermission(UserLogin.this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int storagePermissionStatus = ContextCompat.checkSelfPermission(UserLogin.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (grantResults.length > 0) {
                int permissionLocation = grantResults[0];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
