/*
 * Shows the joint field work screen: it fetches the signed-in employee's QR payload from the
 * server and shows it as a QR code in a dialog. onCreate builds the toolbar and a message dialog,
 * shows a progress HUD and sends request 235 with the login employee id, session id and device id
 * from PreferenceManager. The inner listener routes each response by API id to a handler. The QR
 * handler strips quotes from a 200 response into employeeDetail and then opens the QR dialog,
 * while the invalid-session message leads to a dialog whose OK clears saved data and opens
 * UserLogin. Pressing OK on the QR dialog ends the activity with RESULT_OK.
 */
package com.ralrotor.salesapps.Activities.SFAJointFieldWork;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetVisitInfoResp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinfieldWorkList extends AppCompatActivity {

    TextView ls_Joitfieldwork;

    Toolbar toolbar;
    TextView toolbar_title;
    TextView txt_setContent;
    ApiManager apiManager;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * alertDialog is the message dialog built once in onCreate; alertDialog1 is the QR dialog,
     * rebuilt on every QrCodeGenrate call.
     */
    AlertDialog alertDialog, alertDialog1;
    ProgressHUD mProgressHUD;
    String TAG = "GenerateQRCode";
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Oks;
    GetVisitInfoResp getVisitInfoResp;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    /**
     * employeeDetail starts empty and receives the quote-stripped payload of a successful 235
     * response; QrCodeGenrate encodes whatever it holds at that moment.
     */
    String TourPlanId1,employeeDetail = "";

    EditText edtValue;
    ImageView qrImage;
    String savePath = Environment.getExternalStorageDirectory().getPath() + "/QRCode/";
    Bitmap bitmap;
    QRGEncoder qrgEncoder;
    String inputValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_joinfield_work_list);


            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            apiManager = new ApiManager(this);
            apiManager.setListener(new joinfieldWorkList());
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Every message-dialog view below is looked up in this inflated layout, so they all
            // belong to alertDialog rather than to the activity layout.
            final View mView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(mView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) mView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) mView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) mView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) mView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) mView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) mView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) mView.findViewById(R.id.Rl_AddMore);
            ls_Joitfieldwork = (TextView) findViewById(R.id.ls_Joitfieldwork);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);


            toolbar.setTitle("");
            toolbar_title.setText("Join Field Work");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // Sizing is chosen from the pixel width read above: for example 480 gives text
                // size 15, exactly 800 gives 25, and any other width such as 720 or 1080 gives 16.
                if (DisplyaWidth <= 500) {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable myDrawableLeft = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(myDrawableLeft);
                    toolbar_title.setTextSize(16);
                }
            }

            // The HUD stays up until GetGenerateQRResponseHandle dismisses it, which it does on
            // both the 200 and the non-200 branch.
            mProgressHUD = ProgressHUD.show(JoinfieldWorkList.this, "", true, false, null);
            // The id 235 passed here is the one the listener uses to send the reply to
            // GetGenerateQRResponseHandle.
            apiManager.GetGenerateQR(235, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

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
     * Success and failure callbacks dispatch identically, so each handler decides what to do from
     * the response and status code, not from which callback fired.
     */
    class joinfieldWorkList implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int apiId, int responseCode, String response) {
            if (apiId == 171) {
                GetjoinfieldWorkListResponseHandle(response);
            } else if (apiId == 235) {
                GetGenerateQRResponseHandle(response, responseCode);
            }
        }

        @Override
        public void onApiFailure(int apiId, int responseCode, String response) {
            if (apiId == 171) {
                GetjoinfieldWorkListResponseHandle(response);
            }else if (apiId == 235) {
                GetGenerateQRResponseHandle(response, responseCode);
            }
        }

        @Override
        public void onApiFinish(int apiId, int responseCode, String response) {
        }
    }

    private void GetjoinfieldWorkListResponseHandle(String response){
        try {

            JSONObject jobj = new JSONObject(response);
            // The value under this key is itself a JSON array held as a string, so it is parsed a
            // second time below.
            String getVisitInfoRespResult = jobj.getString("Get_Visit_Information_By_ParentResult");

            JSONArray jsonArray = new JSONArray(getVisitInfoRespResult);
            Gson gson = new Gson();
            // Only the first array element is mapped to GetVisitInfoResp.
            getVisitInfoResp = gson.fromJson(jsonArray.get(0).toString(), GetVisitInfoResp.class);

            // When Status is SUCCESS but the list is empty, the screen text is left unchanged.
            if (getVisitInfoResp!=null && getVisitInfoResp.Status.equalsIgnoreCase("SUCCESS")){

                if (getVisitInfoResp!=null && getVisitInfoResp.listGetVisitInfo.size()>0){
                   StringBuilder value = new StringBuilder();
                   value.append("");
                   value.append("You are visiting to ");
                   // Each empty name is replaced by "-", so a partner "A", an empty manager and a
                   // region manager "C" read "You are visiting to A with -, C on " followed by the
                   // date.
                   value.append(Utils.isNotEmpty(getVisitInfoResp.listGetVisitInfo.get(0).BusinessPartnerName)?getVisitInfoResp.listGetVisitInfo.get(0).BusinessPartnerName:"-");
                   value.append(" with ");
                   value.append(Utils.isNotEmpty(getVisitInfoResp.listGetVisitInfo.get(0).BusinessManagerName)?getVisitInfoResp.listGetVisitInfo.get(0).BusinessManagerName:"-");
                   value.append(", ");
                   value.append(Utils.isNotEmpty(getVisitInfoResp.listGetVisitInfo.get(0).RegionManagerName)?getVisitInfoResp.listGetVisitInfo.get(0).RegionManagerName:"-");
                   // The date is the device's current date in dd/MM/yyyy format, not a value from
                   // the response.
                   value.append(" on "+ new SimpleDateFormat("dd/MM/yyyy").format(new Date()));

                   ls_Joitfieldwork.setText(value.toString());
                }
            }else {
                ls_Joitfieldwork.setText(""+getVisitInfoResp.StatusMsg);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void GetGenerateQRResponseHandle(String response,int responseCode){
        try {
            // Constants.priority is cleared on every response, before the status code is checked.
            Constants.priority.clear();
            if (responseCode == 200) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
              // Every double quote is removed, so a body of "\"E1\"" becomes E1.
              employeeDetail = response.replaceAll("\"", "");
                QrCodeGenrate();
            } else {
                // A non-200 body is written into the message dialog, but only the exact
                // invalid-session message below makes the dialog appear.
                Txt_Message.setText("" + response);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    // Animation, touch-outside behaviour and visible views are set before show so
                    // the dialog opens with them applied.
                    final WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text is checked again when OK is clicked; the invalid-session
                            // case clears all preferences, opens UserLogin and finishes this
                            // activity, and any other text only closes the dialog.
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(JoinfieldWorkList.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });

                }

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds and shows the QR dialog from employeeDetail and also stores the payload through
     * PreferenceManager.putBMMeetingOptionId.
     */
    public void QrCodeGenrate() {
        try {
            // A new builder, layout and dialog are made on each call, so every menu tap shows a
            // freshly built dialog.
            AlertDialogBuilder = new AlertDialog.Builder(JoinfieldWorkList.this);
            final View mView1 = getLayoutInflater().inflate(R.layout.qr_code_genrate, null);
            AlertDialogBuilder.setView(mView1);
            alertDialog1 = AlertDialogBuilder.create();
            qrImage = (ImageView) mView1.findViewById(R.id.QR_Image);
            Rl_Oks = (RelativeLayout) mView1.findViewById(R.id.Rl_Oks);
            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
            inputValue = employeeDetail;
            StringBuilder   stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    stringBuilder.append(inputValue);
            PreferenceManager.putBMMeetingOptionId(stringBuilder.toString());
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            // The code is a square three quarters of the smaller screen side: on a 1080 x 1920
            // screen, 1080 * 3 / 4 = 810 pixels.
            smallerDimension = smallerDimension * 3 / 4;

            qrgEncoder = new QRGEncoder(
                    stringBuilder.toString(), null,
                    QRGContents.Type.TEXT,
                    smallerDimension);
            bitmap = qrgEncoder.getBitmap();
            qrImage.setImageBitmap(bitmap);
            alertDialog1.show();
            // Once it is not cancelable, back and outside taps cannot close the dialog; only the
            // OK view below dismisses it.
            alertDialog1.setCancelable(false);

        } catch (Exception e) {
            Log.v(TAG, e.toString());
        }
        // The OK listener is attached after the try block and closes the dialog, returns RESULT_OK
        // and finishes the activity.
        Rl_Oks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
             setResult(RESULT_OK);
             finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jointqrcode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = (item.getItemId());

        // The QR action only redraws the dialog from the current employeeDetail; it sends no new
        // request.
        if (id == R.id.action_qrcode) {
            QrCodeGenrate();
        }
        // Returning true for every item marks each menu selection as handled here.
        return true;
    }

}
