/*
 * A signed-in user changes their password on this screen. It checks the typed old password against
 * the stored one, validates the new and confirm fields, then asks ApiManager to create the
 * password with request id 3. ApiManager answers through the inner CreateNewPass listener, which
 * sends both success and failure bodies to CreatePasswordResponseHandle. One AlertDialog, built in
 * onCreate, is reused for every message, and each path resets its icon, progress bar, text and OK
 * handler before showing it. onCreate must call FindControls before the toolbar sizing, because
 * that sizing uses views FindControls looks up.
 */
package com.ralrotor.salesapps.Activities.ForgotPassword;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ChangePassModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.LoginResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class Forgot_Password extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = Forgot_Password.class.getSimpleName();

    /**
     * Key of this user's child under the ChangePassword node. It stays empty until createUser
     * pushes a new key, and later writes then reuse that same child.
     */
    private String userId;
    ApiManager apiManager;
    Toolbar toolbar;
    TextView toolbar_title;
    AppCompatEditText etPassword, etConfirmPassword, etoldPassword;
    AppCompatTextView tvErrPassword, tvErrConfirmPassword, tvEmpCode, Txt_OldPass, Txt_NewPass, Txt_CnfPass;
    RelativeLayout tvCreatePsw;

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Shared message dialog built from the progressdialog layout. The four fields below are its
     * child views, kept so every path can restyle the same dialog instead of building a new one.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    TextView Txt_Message, Txt_ChngPass;
    RelativeLayout Rl_Ok;
    Display display;
    /**
     * Screen width in pixels, read once in onCreate. It only picks the toolbar and label text
     * sizes.
     */
    int DisplyaWidth;
    int DisplyaHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_frogot_password);
            // getDefaultDisplay and getWidth give the raw pixel size of the default display at
            // creation time.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            apiManager = new ApiManager(Forgot_Password.this);
            // The listener is registered before any request can be sent, so the reply to request 3
            // reaches CreatePasswordResponseHandle.
            apiManager.setListener(new CreateNewPass());
            toolbar = findViewById(R.id.toolbar);
            AlertDialogBuilder = new AlertDialog.Builder(Forgot_Password.this);
            // Inflated once with no parent. The dialog owns this view, and findViewById on it
            // reaches the dialog's own widgets.
            View myview = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(myview);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) myview.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) myview.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) myview.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) myview.findViewById(R.id.Rl_Ok);

            setSupportActionBar(toolbar);
            // Binds toolbar_title and the labels that the width branches below write to.
            FindControls();
            if (getSupportActionBar() != null) {
                // Branch choice by width, for example: 480 takes this branch with a 15 title.
                // Exactly 800 takes the next branch and enlarges the labels to 18. Any other
                // width, such as 720 or 1080, falls to the last branch with a 16 title.
                if (DisplyaWidth <= 500) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar.setTitle("");
                    toolbar_title.setText("Change Password");
                    toolbar_title.setTextSize(15);
                    toolbar_title.setTextColor(Color.BLACK);
                } else if (DisplyaWidth == 800) {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    tvEmpCode.setTextSize(18);
                    Txt_OldPass.setTextSize(18);
                    Txt_NewPass.setTextSize(18);
                    Txt_CnfPass.setTextSize(18);
                    Txt_ChngPass.setTextSize(18);
                    toolbar.setTitle("");
                    toolbar_title.setText("Change Password");
                    toolbar_title.setTextSize(25);
                    toolbar_title.setTextColor(Color.BLACK);
                } else {
                    Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar.setTitle("");
                    toolbar_title.setText("Change Password");
                    toolbar_title.setTextSize(16);
                    toolbar_title.setTextColor(Color.BLACK);
                }
            }
            // The toolbar's up arrow behaves like the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            // Any failure during setup is only printed, so the screen may show with some fields
            // left unbound.
            ex.printStackTrace();
        }
    }

    private void FindControls() {
        try {
            etPassword = findViewById(R.id.etPassword);
            etConfirmPassword = findViewById(R.id.etConfirmPassword);
            etoldPassword = findViewById(R.id.etoldPassword);
            tvErrPassword = findViewById(R.id.tvErrPassword);
            tvErrConfirmPassword = findViewById(R.id.tvErrConfirmPassword);
            tvEmpCode = findViewById(R.id.tvEmpCode);
            Txt_OldPass = findViewById(R.id.Txt_OldPass);
            Txt_NewPass = findViewById(R.id.Txt_NewPass);
            Txt_CnfPass = findViewById(R.id.Txt_CnfPass);
            tvCreatePsw = findViewById(R.id.tvCreatePsw);
            Txt_ChngPass = findViewById(R.id.Txt_ChngPass);
            // The create button is the only view wired to this activity's onClick.
            tvCreatePsw.setOnClickListener(this);
            // Firebase
            mFirebaseInstance = FirebaseDatabase.getInstance();
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            // Parent node for createUser and addUserChangeListener.
            mFirebaseDatabase = mFirebaseInstance.getReference("ChangePassword");

            DatabaseReference myNewRef = mFirebaseInstance.getReference("app_title");
            // Writing app title to database
            myNewRef.setValue("Change Password");

            // The employee code comes from saved preferences. The same code is sent with the
            // password request.
            tvEmpCode.setText("Change Password For " + PreferenceManager.getLoginEmpCode() + " User");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the old and new password pair as a ChangePassModel under userId. It makes a push key
     * on the first call only. It then writes the CreatePassword address under the fixed child
     * "url", a sibling of the user entries.
     */
    private void createUser(String oldPass, String pass) {
        if (TextUtils.isEmpty(userId)) {
            userId = mFirebaseDatabase.push().getKey();
        }
        ChangePassModel User = new ChangePassModel(oldPass, pass);
        mFirebaseDatabase.child(userId).setValue(User);
        mFirebaseDatabase.child("url").setValue(AllUrls.CreatePassword);
    }

    /**
     * Routes ApiManager results to this screen. Success and failure bodies take the same parse
     * because the server reports its outcome in the Status field. Any request id other than 3 is
     * ignored.
     */
    public class CreateNewPass implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestId, int responseCode, String response) {
            if (requestId == 3) {
                CreatePasswordResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestId, int responseCode, String response) {
            if (requestId == 3) {
                CreatePasswordResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestId, int responseCode, String response) {

        }
    }

    /**
     * Watches the userId child, so userId must already be set, as createUser does. On each change
     * that carries data it clears the old and new password fields but leaves the confirm field.
     * Cancellation is ignored.
     */
    private void addUserChangeListener() {
        mFirebaseDatabase.child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ChangePassModel user = dataSnapshot.getValue(ChangePassModel.class);

                // The snapshot is null when the node is absent or has been removed, and the fields
                // are then left as they are.
                if (user == null) {
                    return;
                }
                etoldPassword.setText("");
                etPassword.setText("");

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Handles the create button in this order: the old password must match the saved one, the new
     * password must be non-empty, the confirm field must be non-empty and equal to the new one,
     * and only then is the request sent. If the old password matches and the new one is filled but
     * the confirm field is empty, no branch runs, so nothing is shown or sent.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.tvCreatePsw) {
                String OldPass = etoldPassword.getText().toString().trim();
                String Pass = etPassword.getText().toString().trim();
                String ConfirmPass = etConfirmPassword.getText().toString().trim();
                // Exact, case-sensitive match of the trimmed input against the saved value. For
                // example, " abc " typed matches a saved "abc", but "ABC" does not.
                if(OldPass.equals(PreferenceManager.getOldPassword())){
                    if (Utils.isEmpty(Pass)) {
                        // The animation is set on the window attributes before show so it applies
                        // when the dialog opens.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        String statusMessage ="Please Enter New Password";
                        Txt_Message.setText(statusMessage);
                        alertDialog.show();
                        // Each showing replaces the OK handler, so an earlier handler, such as the
                        // logout one, never carries over.
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else if (!Utils.isEmpty(ConfirmPass)) {
                        if (Pass.equals(ConfirmPass)) {
                            // The only point where a request is sent. Id 3 matches the filter in
                            // CreateNewPass. Only the employee code and the new password go to the
                            // server.
                            apiManager.CreatePassword(3, PreferenceManager.getLoginEmpCode(), Pass);
                        } else {
                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                            alertDialog.setCanceledOnTouchOutside(false);
                            Img_ErrorMsg.setVisibility(View.VISIBLE);
                            Img_ErrorMsg.setImageResource(R.drawable.virus);
                            Rl_Ok.setVisibility(View.VISIBLE);
                            Pro_Progress.setVisibility(View.GONE);
                            String statusMessage ="Conform password dose not metch...";
                            Txt_Message.setText(statusMessage);
                            alertDialog.show();
                            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                }else{
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    String statusMessage ="Remember your old password";
                    Txt_Message.setText(statusMessage);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The response must be a JSON object whose key holds a string that is itself a JSON array. The
     * first element maps to LoginResp. For example,
     * {"Create_Password_For_FirstTimeResult":"[{\"Status\":\"SUCCESS\",\"StatusMsg\":\"Done\"}]"}
     * leads to the success dialog with "Done". A missing key, a non-array value, an empty array or
     * a null Status throws, and the catch below only prints it, so no dialog appears.
     */
    private void CreatePasswordResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String CreatePasswordResponse = jsonObject.getString("Create_Password_For_FirstTimeResult");
            LoginResp loginResp;
            JSONArray LoginArray = new JSONArray(CreatePasswordResponse);
            loginResp = new Gson().fromJson(LoginArray.get(0).toString(), LoginResp.class);
            if (loginResp != null) {
                if (loginResp.Status.equalsIgnoreCase("SUCCESS")) {
                    // Appending "" makes a null StatusMsg show as the text "null" instead of
                    // throwing.
                    String statusMessage = loginResp.StatusMsg + "";
                    showSuccessMessage(statusMessage+"");
                } else {
                    // A status equal to the saved session id, ignoring case, is treated as a
                    // session end. Its OK button logs the user out instead of just closing the
                    // dialog.
                    if (loginResp.Status.equalsIgnoreCase(PreferenceManager.getSessionId())) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        String statusMessage = loginResp.StatusMsg + "";
                        Txt_Message.setText(statusMessage+"");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // finish only marks the activity to close once this click returns,
                                // so clearing data and starting UserLogin still run here.
                                finish();
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Forgot_Password.this, UserLogin.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        String statusMessage = loginResp.StatusMsg + "";
                        Txt_Message.setText(statusMessage+"");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            }
        } catch (Exception ex) {
            // Parse and dialog errors are swallowed, leaving the screen as it was with no message.
            ex.printStackTrace();
        }
    }

    /**
     * Shows the done icon with the server text. OK clears all saved preferences and opens
     * UserLogin, so the user must sign in again, and then this screen closes.
     */
    private void showSuccessMessage(String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(message + "");
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.clearAllData();
                Intent intent = new Intent(Forgot_Password.this, UserLogin.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Falls back to the default back handling, which closes this screen.
        super.onBackPressed();
    }
}
