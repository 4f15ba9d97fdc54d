/*
 * Shows one retailer's BOF NOC request so a manager can approve or reject it, then sends that
 * decision. On creation it reads the partner and scheme details from the launching intent, sets up
 * the views and adapters, maps the login designation to RM, NSM or ZM, and requests the NOC data
 * under call id 223. The reply fills the invoice, stockist and product lists, the POB totals and
 * the NOC image. Submit and reject send call id 226 with true or false and record the choice in
 * approvedReject, which the reply handler reads to pick its message. Dialog views, adapters and
 * the activity are kept in static fields so the static dialog helpers can reach them, so those
 * helpers must not run before onCreate.
 */
package com.ralrotor.salesapps.Activities.Approval.OrderApproval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCInvoiceAdapter;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCPreferenceAdapter;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCProductsAdapter;
import com.ralrotor.salesapps.Adapter.ApprovalBOFNOCStockistAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFInvoicesListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;
import com.ralrotor.salesapps.Respo.BOFNOCStockistListInfo;
import com.ralrotor.salesapps.Respo.BOFPreferenceProductListInfo;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class BOFNOCApproval extends AppCompatActivity implements View.OnClickListener {

    ProgressHUD mProgressHUD;
    public static ProgressBar Pro_Progress;
    public static ProgressBar prFill;
    /**
     * Views of the shared progress/message dialog built in FindViewById; the response handlers and
     * showSuccessMessageFinish rewrite their text and visibility before showing it.
     */
    public static TextView Txt_Message, Txt_Ok,  toolbar_title,txt_setContent;
    public static RelativeLayout Rl_Ok, Rl_AddMore;
    public static ImageView Img_ErrorMsg;
    public static Context mContext;
    /**
     * Pixel width of the default display, read once in FindViewById and used only to pick the
     * toolbar title size.
     */
    public static int DisplyaWidth;
    public static ApiManager apiManager;
    public static Activity mActivity;
    /**
     * One dialog instance reused for session errors, approval failures and the success message, so
     * each caller resets its icon, buttons and OK listener before showing it.
     */
    public static AlertDialog.Builder AlertDialogBuilder;
    public static AlertDialog alertDialog;
    Toolbar toolbar;
    String schemeCode;
    String businessPartner;
    String schemeName;
    String divisionName;
    /**
     * Stays empty unless the login designation matches the RM, NSM or ZM designation, and is sent
     * as is with both API calls.
     */
    String empType = "";
    String entityType = "";
    /**
     * approvedReject is 1 after submit and 0 after reject; it must be set before the approval
     * request goes out because the reply handler reads it to word the success message.
     */
    int businessPartnerId, businessPartnerSchemeId, approvedReject = 0;
    /**
     * Image URL taken from the NOC data reply and opened in the zoom dialog when the NOC thumbnail
     * is tapped.
     */
    String retailerNOCImage;
    CircularProgressDrawable circularProgressDrawable;
    ApprovalBOFNOCInvoiceAdapter approvalBOFNOCInvoiceAdapter;
    public static ApprovalBOFNOCStockistAdapter bofnocStockistAdapter;
    ApprovalBOFNOCProductsAdapter bofnocProductsAdapter;
    public static ApprovalBOFNOCPreferenceAdapter bofnocPreferenceProductsAdapter;

    Display display;

    TextView tvBOFName, tvEnrollmentDate, tvDivisionName, tvRetailerName,tvTotalPOB,tvTotalPOBDone,tvRetailernName;
    ImageView Img_Remove, Img_Add;
    RecyclerView rcyProductList, rcyStockistList, rcyNOCImage;

    LinearLayout llSubmit, llReject;
    ImageView ivNOCImage;

    BOFInvoicesListInfo bofInvoicesListInfo;
    BOFNOCStockistListInfo bofnocStockistListInfo;
    public static BOFNOCProductListInfo  bofnocProductListInfo;
    /**
     * Product id from the NOC data reply; only products carrying this id are shown in the product
     * list.
     */
    public static int SchemeBOFProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bof_noc_approval);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup runs in a fixed order: the static dialog and mActivity first, then intent extras, the
     * API listener, adapters and views, and the NOC data request last, so every field the reply
     * handler touches already exists when it runs.
     */
    private void FindViewById() {
        try {
            // Spinner used as the Glide placeholder while the NOC image loads.
            circularProgressDrawable = new CircularProgressDrawable(this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            // Assigned before any dialog is built because the static helpers
            // SelectPreferenceProducts and ViewProductImage inflate their layouts through
            // mActivity.
            mActivity = this;
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View dialogeView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogeView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogeView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogeView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogeView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogeView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogeView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogeView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogeView.findViewById(R.id.Rl_AddMore);

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Missing string extras come back null and missing int extras fall back to 0, so a
            // launch without them shows blank labels and sends id 0.
            schemeCode = getIntent().getStringExtra("schemeCode");
            businessPartner = getIntent().getStringExtra("BusinessPartner");
            schemeName = getIntent().getStringExtra("SchemeName");
            businessPartnerId = getIntent().getIntExtra("BusinessPartnerId", 0);
            businessPartnerSchemeId = getIntent().getIntExtra("BusinessPartnerSchemeId", 0);
            divisionName = getIntent().getStringExtra("DivisionName");

            apiManager = new ApiManager(this);
            // Both call ids report back through this one listener, so it must be registered before
            // GetNOCData is called.
            apiManager.setListener(new GetDownloadOrderReports());

            bofnocStockistAdapter = new ApprovalBOFNOCStockistAdapter(this);
            bofnocProductsAdapter = new ApprovalBOFNOCProductsAdapter(this);
            bofnocPreferenceProductsAdapter = new ApprovalBOFNOCPreferenceAdapter(this);
            approvalBOFNOCInvoiceAdapter = new ApprovalBOFNOCInvoiceAdapter(this);

            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            // Starts at size 20, but when an action bar exists one of the branches below replaces
            // that size.
            toolbar_title.setText("BOF NOC");
            toolbar_title.setTextSize(20f);
            toolbar_title.setTextColor(Color.BLACK);

            tvRetailerName = findViewById(R.id.tvRetailerName);
            tvBOFName = findViewById(R.id.tvBOFName);
            tvEnrollmentDate = findViewById(R.id.tvEnrollmentDate);
            tvDivisionName = findViewById(R.id.tvDivisionName);
            Img_Remove = findViewById(R.id.Img_Remove);
            Img_Add = findViewById(R.id.Img_Add);
            rcyProductList = findViewById(R.id.rcyProductList);
            rcyNOCImage = findViewById(R.id.rcyNOCImage);
            rcyStockistList = findViewById(R.id.rcyStockistList);
            llSubmit = findViewById(R.id.llSubmit);
            llReject = findViewById(R.id.llReject);
            ivNOCImage = findViewById(R.id.ivNOCImage);
            tvRetailernName = findViewById(R.id.tvRetailernName);
            tvTotalPOB = findViewById(R.id.tvTotalPOB);
            tvTotalPOBDone = findViewById(R.id.tvTotalPOBDone);

            if (getSupportActionBar() != null) {

                // Width at or below 500 gives size 15, exactly 800 gives 25 and anything else
                // gives 16; for example a width of 720 falls to the last branch and gets 16.
                if (DisplyaWidth <= 500) {

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15f);

                } else if (DisplyaWidth == 800) {

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25f);

                } else {

                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(16f);

                }
            }

            tvRetailerName.setText(businessPartner);
            tvBOFName.setText(schemeName);
            tvDivisionName.setText(divisionName);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

            rcyProductList.setLayoutManager(linearLayoutManager);
            rcyProductList.setAdapter(bofnocProductsAdapter);

            GridLayoutManager gridLayoutManagerStatus = new GridLayoutManager(mContext, 2);
            rcyStockistList.setLayoutManager(gridLayoutManagerStatus);
            // The stockist RecyclerView shows the invoice adapter in a two-column grid.
            rcyStockistList.setAdapter(approvalBOFNOCInvoiceAdapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            rcyNOCImage.setLayoutManager(gridLayoutManager);
            // The NOC image RecyclerView shows the stockist adapter in a three-column grid.
            rcyNOCImage.setAdapter(bofnocStockistAdapter);

            llSubmit.setOnClickListener(this);
            llReject.setOnClickListener(this);
            ivNOCImage.setOnClickListener(this);

            // Comparison ignores case; a designation that matches none of the three leaves empType
            // empty.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                empType = "RM";
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                empType = "NSM";
            } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                empType = "ZM";
            }

            // Requests the NOC data under call id 223; the employee id is passed twice, as the
            // login id and as the last argument.
            apiManager.GetNOCData(223, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), businessPartnerId, schemeCode, empType, PreferenceManager.getLoginEmpId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {

            // Any exception thrown here is caught below and dropped without logging.
            switch (v.getId()){

                case R.id.llSubmit:

                    // Marks the decision as approval before sending call 226 with true.
                    approvedReject = 1;

                    apiManager.ApprovalBOFNOC(226, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(),
                            businessPartnerId, businessPartnerSchemeId, true, empType);

                    break;

                case R.id.llReject:

                    // Marks the decision as rejection before sending call 226 with false.
                    approvedReject = 0;

                    apiManager.ApprovalBOFNOC(226, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getLoginDeviceId(), PreferenceManager.getSessionId(),
                            businessPartnerId, businessPartnerSchemeId, false, empType);

                    break;

                case R.id.ivNOCImage:

                    // Opens the image URL from the last data reply; before that reply arrives
                    // retailerNOCImage is still null.
                    ViewProductImage(R.style.DialogTheme, retailerNOCImage, businessPartner);
                    break;

            }

        } catch (Exception e) {

        }
    }

    /**
     * Routes replies by call id: 223 goes to the data handler and 226 to the approval handler.
     * Failures take the same routes because each handler branches on the status code, and any
     * other id is ignored.
     */
    class GetDownloadOrderReports implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int ApiId, int StatusCode, String Response) {

            if (ApiId == 223) {
                GetBOFNOCDataResponseHandle(Response, StatusCode);

            } else if (ApiId == 226) {
                PostBOFNOCApprovalResponseHandle(Response, StatusCode);

            }
        }

        @Override
        public void onApiFailure(int ApiId, int StatusCode, String Response) {

            if (ApiId == 223) {
                GetBOFNOCDataResponseHandle(Response, StatusCode);

            }else if (ApiId == 226) {
                PostBOFNOCApprovalResponseHandle(Response, StatusCode);

            }

        }

        /**
         * Nothing is done on finish; all handling happens in success and failure.
         */
        @Override
        public void onApiFinish(int ApiId, int StatusCode, String Response) {

        }
    }

    /**
     * Parses the NOC data reply into the shared Constants lists and the adapters. Any missing key
     * throws a JSONException that is only logged, so steps after the failing key are skipped while
     * earlier ones stay applied.
     */
    private void GetBOFNOCDataResponseHandle(String Response, int StatusCode) {
        try {
            if (StatusCode == 200) {
                // Shared lists are emptied first so a repeated load does not append to the
                // previous results.
                Constants.bofNOCProductList.clear();
                Constants.bofNOCProductPreferenceList.clear();
                Constants.priority.clear();

                JSONObject jsonObject = new JSONObject(Response);

                // fromJson fills a static list that is read straight back into the stockist
                // adapter.
                BOFNOCStockistListInfo.fromJson(new JSONArray(jsonObject.getString("BOFNOC_StockistList")));
                bofnocStockistAdapter.addAll(BOFNOCStockistListInfo.getBOFNOCStockistListInfo());

                BOFNOCProductListInfo.fromJson(new JSONArray(jsonObject.getString("BOFProductList")));
                BOFInvoicesListInfo.fromJson(new JSONArray(jsonObject.getString("BOFInvoicesList")));

                approvalBOFNOCInvoiceAdapter.addAll(BOFInvoicesListInfo.getBOFInvoicesListInfo());

                // Both values are kept in fields: the URL for the tap handler and the id for the
                // product filter below.
                retailerNOCImage = jsonObject.getString("RetailerNOCImage");
                SchemeBOFProductId = jsonObject.getInt("SchemeBOFProductId");

                tvRetailernName.setText(jsonObject.getString("BusinessName"));
                // The "Total POB" label shows the TotalPOBDone value and the "Total POB Claimed"
                // label shows TotalPOBClaimed.
                tvTotalPOB.setText(""+"Total POB : "+jsonObject.getString("TotalPOBDone"));
                tvTotalPOBDone.setText(""+"Total POB Claimed : "+jsonObject.getString("TotalPOBClaimed"));

                // Builds the priority choices as 0 followed by 1 to n; with three preference
                // products the list is 0, 1, 2, 3. The same loop copies each preference product
                // into the shared list.
                Constants.priority.add(0);
                for (int i = 0; i < BOFPreferenceProductListInfo.getBOFPreferenceProductListInfo().size(); i++) {
                    Constants.priority.add(i+1);

                    Constants.bofNOCProductPreferenceList.add(BOFPreferenceProductListInfo.lstgetBOFPreferenceProductListInfos.get(i));
                }

                // Seeds each preference product's editable text with its own preference number as
                // a string.
                for (int i = 0; i < Constants.bofNOCProductPreferenceList.size(); i++) {
                    Constants.bofNOCProductPreferenceList.get(i).setEditTextFareValue(String.valueOf(Constants.bofNOCProductPreferenceList.get(i).getPreference()));
                }

                // Keeps only products whose SchemeBOFProductId matches the reply's id; with reply
                // id 5 and products 5, 7, 5, two products are kept.
                for (int i = 0; i < BOFNOCProductListInfo.getBOFNOCProductListInfo().size(); i++) {

                    if (BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i).getSchemeBOFProductId() == SchemeBOFProductId) {

                        Constants.bofNOCProductList.add(BOFNOCProductListInfo.lstBOFNOCProductListInfos.get(i));
                    }
                }

                bofnocProductsAdapter.addAll(Constants.bofNOCProductList);

                // Shows the spinner while loading and ic_no_invoice if the URL fails to load.
                Glide.with(this)
                        .load(retailerNOCImage)
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_no_invoice)
                        .into(ivNOCImage);

            } else {
                // Any status other than 200 is read as a JSON body with a Message field; if that
                // field is missing, the exception is logged and nothing is shown.
                JSONObject jsonObject = new JSONObject(Response);
                String Message = jsonObject.getString("Message");
                Txt_Message.setText("" + Message);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                // Only the invalid-session message opens the dialog here; for any other message
                // the text is set but no dialog appears.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    // Confirming an invalid session clears all stored preferences and opens the
                    // login screen before finishing this activity.
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(BOFNOCApproval.this, UserLogin.class));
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
     * Shows the shared preference products in a read-only dialog using the given animation style.
     * It relies on mActivity and the static adapter set in FindViewById.
     */
    public static void SelectPreferenceProducts(int AnimationsType) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
            View dialogeView = mActivity.getLayoutInflater().inflate(R.layout.select_preference_bof_product, null);
            builder.setView(dialogeView);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

            RelativeLayout rlClose = dialogeView.findViewById(R.id.rlClose);
            RelativeLayout rlSubmit = dialogeView.findViewById(R.id.rlSubmit);
            RecyclerView rcyProductList = dialogeView.findViewById(R.id.rcyProductList);
            // Submit is hidden, so the dialog can only be closed.
            rlSubmit.setVisibility(View.GONE);

            bofnocPreferenceProductsAdapter.addAll(Constants.bofNOCProductPreferenceList);

            rcyProductList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rcyProductList.setAdapter(bofnocPreferenceProductsAdapter);

            alertDialog.setCanceledOnTouchOutside(false);
            // The animation style is applied to the window's layout attributes before show so it
            // takes effect when the dialog opens.
            alertDialog.getWindow().getAttributes().windowAnimations = AnimationsType;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            rlClose.setOnClickListener(new View.OnClickListener() {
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
     * Handles the reply to call 226. Status 200 shows a success message chosen by approvedReject;
     * any other status shows the server message with an error icon.
     */
    private void PostBOFNOCApprovalResponseHandle(String Response, int StatusCode) {
        try {
            if (StatusCode == 200) {

                // approvedReject 0 means the rejection path set it last, so the rejection wording
                // is used.
                if (approvedReject == 0) {

                    showSuccessMessageFinish("BOF NOC successfully rejected");
                }else {
                    showSuccessMessageFinish("BOF NOC successfully approved");

                }

            } else {
                // The Message field is read from the error body and placed in the shared dialog
                // before it is shown.
                JSONObject jsonObject = new JSONObject(Response);
                String Message = jsonObject.getString("Message");
                Txt_Message.setText("" + Message);

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                // Unlike the data handler, this path shows the dialog for every failure message,
                // not only the invalid-session one.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                // OK logs out only for the invalid-session text; for any other failure it just
                // closes the dialog and the user stays on this screen.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(BOFNOCApproval.this, UserLogin.class));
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
     * Reuses the shared dialog with the done icon and the given message. OK closes the screen,
     * which ends the approval flow.
     */
    private void showSuccessMessageFinish(String MSG) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown first and then its views are updated; these views belong to the
            // shared dialog created in FindViewById.
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // The add-more action is hidden because OK is the only exit after a decision.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(MSG);
            // Replaces any earlier OK listener, such as a session-error one, so OK here only
            // dismisses and finishes.
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog each call that shows the image at Url in a zoomable view, titled with
     * the partner name. It depends on mActivity being set.
     */
    public static void ViewProductImage(int AnimationsType, String Url, String businessPartner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogeView = mActivity.getLayoutInflater().inflate(R.layout.showrecieptimage, null);
        builder.setView(dialogeView);
        final AlertDialog alertDialog = builder.create();
        TextView Txt_RecieptNo = (TextView) dialogeView.findViewById(R.id.Txt_RecieptNo);
        TextView Txt_Ok = (TextView) dialogeView.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = (ZoomImageView) dialogeView.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = (RelativeLayout) dialogeView.findViewById(R.id.Rl_Ok);



        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getAttributes().windowAnimations = AnimationsType;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        // Utils.isNotEmpty decides the title: a non-empty partner name is used, otherwise "Claim
        // Image".
        Txt_RecieptNo.setText(Utils.isNotEmpty(businessPartner)? businessPartner:"Claim Image");

        // ic_no_invoice shows while loading and stays if the image cannot be loaded.
        Picasso.with(mActivity).load(Url)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .into(Zoom_RecieptImage);

        // This OK closes only this image dialog and leaves the activity open.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

    }
}
