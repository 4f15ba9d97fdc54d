/*
 * Lets a user set a new password for the employee code passed in the launching intent. onCreate
 * binds one reusable message dialog and the form views, and registers CreateNewPass as the
 * ApiManager listener. A click on tvCreatePsw checks the two fields and, when they match, calls
 * CreatePassword with id 3. The reply goes to CreatePasswordResponseHandle, which opens either the
 * success dialog or the error dialog. Pressing OK on the success dialog returns RESULT_OK to the
 * caller and closes the activity.
 */
package com.ralrotor.salesapps.Activities;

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

import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.LoginResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreatePswActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate with CreateNewPass as its listener, so replies to calls made in onClick
     * land in CreatePasswordResponseHandle.
     */
    ApiManager apiManager;

    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog built from the progressdialog layout serves every message in this activity, and
     * each show reconfigures its child views.
     */
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message,Txt_ChngPass;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok,tvCreatePsw;
    AppCompatTextView tvErrPassword,tvEmpCode;
    AppCompatTextView tvErrConfirmPassword,Txt_CnfPass,Txt_NewPass;
    AppCompatEditText etPassword;
    AppCompatEditText etConfirmPassword;
    Display display;
    int DisplyaWidth;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the launching intent has
     * no "empCode" extra.
     */
    String empCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, so later handlers may find some fields still
        // null.
        try{
            setContentView(R.layout.create_psw);

            empCode =  getIntent().getStringExtra("empCode");

            apiManager =new ApiManager(this);
            // The listener must be set before any request is sent, or the reply would never reach
            // CreateNewPass.
            apiManager.setListener(new CreateNewPass());

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View v = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(v);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) v.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) v.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) v.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) v.findViewById(R.id.Rl_Ok);
            display = getWindowManager().getDefaultDisplay();
            // Read before FindControls, which compares this pixel width to choose larger text
            // sizes.
            DisplyaWidth = display.getWidth();
            FindControls();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void FindControls() {

        etPassword = (AppCompatEditText) findViewById(R.id.etPassword);
        etConfirmPassword = (AppCompatEditText) findViewById(R.id.etConfirmPassword);

        tvErrPassword = (AppCompatTextView) findViewById(R.id.tvErrPassword);
        tvErrConfirmPassword = (AppCompatTextView) findViewById(R.id.tvErrConfirmPassword);
        tvEmpCode = (AppCompatTextView) findViewById(R.id.tvEmpCode);
        Txt_NewPass = (AppCompatTextView) findViewById(R.id.Txt_NewPass);
        Txt_CnfPass = (AppCompatTextView) findViewById(R.id.Txt_CnfPass);
        tvCreatePsw = (RelativeLayout) findViewById(R.id.tvCreatePsw);
        Txt_ChngPass = (TextView)findViewById(R.id.Txt_ChngPass);

        // A null empCode concatenates as the text "null".
        tvEmpCode.setText("Create Password For "+ empCode+" User");

        tvCreatePsw.setOnClickListener(this);

        // Only an exact width of 800 pixels enlarges the labels and input text; any other width
        // keeps the layout sizes.
        if (DisplyaWidth == 800){

            tvEmpCode.setTextSize(20);
            Txt_NewPass.setTextSize(20);
            Txt_CnfPass.setTextSize(20);
            Txt_ChngPass.setTextSize(20);
            etPassword.setTextSize(23);
            etConfirmPassword.setTextSize(23);
        }

    }

    @Override
    public void onClick(View v) {


        try{
            if(v.getId() == R.id.tvCreatePsw){

                // Both fields are trimmed, so leading and trailing spaces are neither stored nor
                // compared.
                String enPass = etPassword.getText().toString().trim();
                String reEnPass = etConfirmPassword.getText().toString().trim();

                if(Utils.isEmpty(enPass)){

                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    // The dialog is reconfigured for an error each time because the same views may
                    // still show the success icon or a spinner.
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    Txt_Message.setText("Please Enter New Password");
                    alertDialog.show();
                    // The OK listener is replaced on each show, so the last message shown decides
                    // what OK does.
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }else if(Utils.isEmpty(reEnPass)){
                    // An empty confirmation field returns with no dialog and no request.
                    return;
                }else{
                    // The comparison is case-sensitive and runs on the trimmed text, so "abc " and
                    // "abc" match.
                    if(enPass.equals(reEnPass)){

                        // The id 3 must equal the value that CreateNewPass checks, or the reply is
                        // ignored.
                        apiManager.CreatePassword(3,empCode,enPass);


                    }else{
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Message.setText("Conform Password Not Match");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //CreatePassword Response Handle..!!
    private void CreatePasswordResponseHandle(String response){

            try{
                // Expects an object whose "Create_Password_For_FirstTimeResult" value is a string
                // holding a JSON array, for example
                // {"Create_Password_For_FirstTimeResult":"[{\"Status\":\"SUCCESS\"}]"}. Only the
                // first element is mapped to LoginResp. An empty array makes get(0) throw, so the
                // user sees the general error message.
                JSONObject mainObj = new JSONObject(response);
                String RespoArray = mainObj.getString("Create_Password_For_FirstTimeResult");
                JSONArray jsonArray = new JSONArray(RespoArray);
                Object temp = jsonArray.get(0);
                LoginResp loginResp = new Gson().fromJson(temp.toString(), LoginResp.class);
                // Status is matched case-insensitively. A null Status throws here and also ends in
                // the general error message.
                if (loginResp != null && loginResp.Status.equalsIgnoreCase("SUCCESS")){
                    showSuccessMessage();
                }else{
                    // If loginResp is null this throws, and the catch shows a general error
                    // message.
                    showErrorMessage("" + loginResp.StatusMsg);
                }

            }catch (Exception e){
                e.printStackTrace();
                showErrorMessage("Unable to create password, please try again");
            }
    }

    /**
     * Shared error dialog that shows the given text and closes on OK without leaving the activity.
     */
    private void showErrorMessage(String message) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        alertDialog.show();
        // The text is set after show, which still works because the message view belongs to the
        // dialog that is already displayed.
        Txt_Message.setText(message);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void showSuccessMessage() {

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText("Successfully");
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Success and failure replies both go to the same parser, so a failure body with the expected
     * shape can show the server's StatusMsg. Any other body gives the general error message.
     */
    public class CreateNewPass implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if(apiId == 3){
                CreatePasswordResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            if(apiId == 3){
                CreatePasswordResponseHandle(response);
            }
        }

        /**
         * Nothing is done when a call finishes, so no progress state is cleared here.
         */
        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {

        }
    }
}
