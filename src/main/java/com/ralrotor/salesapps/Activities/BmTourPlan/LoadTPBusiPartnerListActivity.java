/*
 * Shows the business partners of one monthly tour plan in a grid and lets the user review, change
 * or resubmit them. onCreate reads the plan id, name, date and flags from the launching Intent,
 * builds one reusable dialog and requests the plan details with request code 20. The
 * ApporovedTourPlanList listener routes both success and failure replies by request code to a
 * parsing handler, and the details handler fills the adapter. When the plan is not approved,
 * tapping a row toggles its selection, and the submit text sends the selected partner ids with
 * request code 18; that reply shows a success or error message in the same dialog. Tapping
 * main_content instead hands the plan to TourPlanSearch1Activity and closes this screen.
 */
package com.ralrotor.salesapps.Activities.BmTourPlan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.LoadTPBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.SearchBusiPartnerResp;
import com.ralrotor.salesapps.Respo.TourPlanDetailResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadTPBusiPartnerListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    GridView lvBusinessPartner;
    TextView tvSubmit, tvNoRecord;
    FrameLayout main_content;
    LoadTPBusiPartnerListAdapter adapter;
    TextView toolbar_title;
    Toolbar toolbar;
    Display display;
    /**
     * Screen size in pixels, read once in onCreate; only the width is used, to pick the layout
     * bucket.
     */
    int DisplyaWidth, DisplyaHeight;
    ApiManager apiManager;
    TourPlanDetailResp tourPlanDetailResp;
    /**
     * Holds the partner list whose isSelected flags are read on submit and set by
     * setSelectionBusiPartnerInfo; tourPlanDetailResp separately holds the partners already in the
     * plan.
     */
    SearchBusiPartnerResp searchBusiPartnerResp;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg, ivLogout, ivFeedback, ivChangePassword;
    RelativeLayout Rl_Ok, Rl_Counts, Rl_AddMore;
    ProgressBar Pro_Progress;
    /**
     * One dialog inflated from progressdialog is reused for every error and success message; each
     * caller sets the icon, text and Rl_Ok listener before showing it, replacing the previous
     * listener.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    TextView mBadgeCount;
    ImageView mIconBadge;
    /**
     * selectedBusinessPartnerId changes only in the approved branch of
     * setSelectionBusiPartnerInfo, and selectedCustTypeID is never changed here, so both may still
     * be empty when passed to the search screen.
     */
    String TourPlanId = "", TourPlanDate = "", TourPlanName = "", selectedCustTypeID = "", selectedBusinessPartnerId = "", tourPlanType;
    /**
     * isApproved decides whether rows can be toggled; it defaults to true when the extra is
     * missing, so rows stay read-only unless the caller passes false.
     */
    boolean isApproved, isUpdate;

    FloatingActionButton fabAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {

            setContentView(R.layout.activity_tpbusi_partner_list);

            // These deprecated Display getters return pixel sizes, and they must run before the
            // width checks below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            AlertDialogBuilder = new AlertDialog.Builder(LoadTPBusiPartnerListActivity.this);
            LayoutInflater li = getLayoutInflater();
            // The dialog's children are looked up on this inflated view rather than on the
            // activity layout, because they exist only inside the dialog.
            View view = li.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();

            toolbar = (Toolbar) findViewById(R.id.toolbar);


            Pro_Progress =  view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);

            Txt_Ok = view.findViewById(R.id.Txt_Ok);
            txt_setContent = view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = view.findViewById(R.id.Rl_AddMore);

            lvBusinessPartner = (GridView) findViewById(R.id.lvBusinessPartner);
            tvSubmit = (TextView) findViewById(R.id.tvSubmit);
            tvNoRecord = (TextView) findViewById(R.id.tvNoRecord);
            tvSubmit.setOnClickListener(this);
            tvSubmit.setVisibility(View.GONE);
            main_content = (FrameLayout) findViewById(R.id.main_content);
            main_content.setOnClickListener(this);
            fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
            fabAdd.setVisibility(View.GONE);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            // Here isUpdate only picks the title text; initView also hands it to the adapter.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            tourPlanType = getIntent().getStringExtra("tourplantype");
            lvBusinessPartner.setOnItemClickListener(this);


            toolbar.setTitle("");
            toolbar_title.setText(isUpdate ? "Monthly Tour Plan - Business Partners" : "Monthly Tour Plan - Add Business Partners");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);


            if (getSupportActionBar() != null) {
                // Width buckets: 500 px or less, and any width other than exactly 800 px, get a
                // single-column grid; exactly 800 px keeps the layout's column count and uses
                // larger text. For example, a 720 px screen takes the last branch with size 16
                // title text.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                    tvSubmit.setTextSize(18);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }


            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });


            apiManager = new ApiManager(this);
            // The listener is attached before the first request is sent, so the reply reaches the
            // handlers.
            apiManager.setListener(new ApporovedTourPlanList());

            // String.valueOf turns a missing extra into the text "null" rather than an empty
            // string, so these fields are never null afterwards.
            TourPlanId = String.valueOf(getIntent().getSerializableExtra("TourPlanId"));
            TourPlanName = String.valueOf(getIntent().getSerializableExtra("TourPlanName"));
            TourPlanDate = String.valueOf(getIntent().getSerializableExtra("TourPlanDate"));
            isApproved = getIntent().getBooleanExtra("isApproved", true);
            // Request code 20 sends the reply to GetTourPlanDetailsResponseHandle, which calls
            // adapter.addAll; initView runs after this call, so the adapter must exist before the
            // reply is delivered.
            apiManager.GetTourPlanDetails(20, TourPlanId);

            initView();

            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            // The shared toolbar's badge, logout, feedback and password icons are hidden on this
            // screen.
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

    private void initView() {

        try {
            // The adapter receives isApproved and isUpdate when it is built; it starts empty and
            // is filled by GetTourPlanDetailsResponseHandle.
            adapter = new LoadTPBusiPartnerListAdapter(this, isApproved, isUpdate);
            lvBusinessPartner.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Approved plans are read-only, so taps are ignored; otherwise the tapped item's flag
            // flips and notifyDataSetChanged redraws the grid to show the change.
            if (!isApproved) {
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {

                case R.id.main_content:
                    // Passes the current plan to the search screen, including the parsed
                    // tourPlanDetailResp, with isUpdate forced to true, and then finishes this
                    // screen.
                    Intent intent = new Intent(LoadTPBusiPartnerListActivity.this, TourPlanSearch1Activity.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("isApproved", isApproved);
                    intent.putExtra("TourPlanId", TourPlanId);
                    intent.putExtra("TourPlanName", TourPlanName);
                    intent.putExtra("TourPlanDate", TourPlanDate);
                    intent.putExtra("selectedCustTypeID", selectedCustTypeID);
                    intent.putExtra("BusinessPartnerId", selectedBusinessPartnerId);
                    intent.putExtra("tourPlanDetailResp", tourPlanDetailResp);
                    startActivityForResult(intent, 1);
                    finish();
                    break;

                case R.id.tvSubmit:
                    // Collects the BusinessPartnerId of each flagged entry in list order; for
                    // example, entries flagged true, false, true give a list of two ids.
                    ArrayList<String> tourPlanBusinessInfo = new ArrayList<>();
                    for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                        if (searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected) {
                            tourPlanBusinessInfo.add(searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId);
                        }
                    }

                    // An empty selection is never sent to the server; the shared dialog shows a
                    // prompt, and OK only dismisses it.
                    if (tourPlanBusinessInfo.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);

                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Please select atleast one Business Partner from search result.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Request code 18 sends the reply to TourPlanSaveResponseHandle; the plan
                        // id comes from searchBusiPartnerResp, not from the TourPlanId extra.
                        apiManager.TourPlanSave(18, searchBusiPartnerResp.tourPlanId, TourPlanName, TourPlanDate, "0", tourPlanBusinessInfo, "");
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the selection state and reads both tourPlanDetailResp and searchBusiPartnerResp, so
     * both must be filled first; it ends by redrawing the grid.
     */
    private void setSelectionBusiPartnerInfo() {

        if (isApproved) {
            // Each pass overwrites the id, so it ends holding the id of the adapter item at the
            // last index of the detail list; the adapter must have at least that many items.
            for (int i = 0; i < tourPlanDetailResp.listBusiPartnerInfo.size(); i++) {
                selectedBusinessPartnerId = adapter.getItem(i).BusinessPartnerId;
            }

            tvSubmit.setVisibility(View.GONE);

            try {
                Date date;
                Calendar cal = Calendar.getInstance();
                Calendar cal1 = Calendar.getInstance();
                // Formatting and then parsing with a day-only pattern drops the time of day, which
                // leaves midnight of today in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                cal1.set(year, month, day);
                date = sdf.parse(sdf.format(cal1.getTime()));

                // Worked case: at 14:30 today, date is 00:00 today and the current time is later,
                // so main_content is hidden; it is shown only while now is before that midnight.
                if (System.currentTimeMillis() >= date.getTime())
                    main_content.setVisibility(View.GONE);
                else
                    main_content.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else {
            // For an editable plan, the search shortcut is hidden and submit is shown.
            main_content.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            // Pre-selects each search result whose id matches, ignoring case, a partner already in
            // the plan; the inner break stops at the first match, and unmatched entries keep their
            // existing flag.
            for (int i = 0; i < searchBusiPartnerResp.listBusiPartnerInfo.size(); i++) {
                String id = searchBusiPartnerResp.listBusiPartnerInfo.get(i).BusinessPartnerId;
                for (int j = 0; j < tourPlanDetailResp.listBusiPartnerInfo.size(); j++) {
                    if (tourPlanDetailResp.listBusiPartnerInfo.get(j).BusinessPartnerId.equalsIgnoreCase(id)) {
                        searchBusiPartnerResp.listBusiPartnerInfo.get(i).isSelected = true;
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

    }

    private void TourPlanSaveResponseHandle(String json) {

        try {
            // The reply is a JSON object whose TourPlan_Save_v2Result value is a string holding a
            // JSON array, and only element 0 is mapped to CommonResp. An empty array makes get(0)
            // throw, the catch swallows it, and no dialog appears.
            JSONObject jsonObject = new JSONObject(json);
            String response = jsonObject.getString("TourPlan_Save_v2Result");
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            // Status is compared without regard to case, so "Success" also counts as success.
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
                String commonStatus = commonResp.StatusMsg;
                Txt_Message.setText(commonStatus + "");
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
     * Shows the shared dialog with the done icon and the server message. Rl_AddMore is hidden, so
     * its listener cannot be reached from this view and OK is the usable way to close the dialog;
     * an outside touch does not dismiss it.
     */
    public void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);

            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            // The text is set after show(); the view is already live, so the message still
            // appears.
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is set before finish, so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                    alertDialog.dismiss();

                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Result code 1 lets the caller tell this path apart from RESULT_OK, which is
                    // -1.
                    setResult(1);
                    finish();
                    alertDialog.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetTourPlanDetailsResponseHandle(String json) {

        try {
            // The reply has the same nesting as the save reply, under the key
            // TourPlan_Get_List_By_TourPlanId_v2Result; the parsed object is kept in
            // tourPlanDetailResp for the search screen and for setSelectionBusiPartnerInfo.
            JSONObject jsonObject = new JSONObject(json);
            String response = jsonObject.getString("TourPlan_Get_List_By_TourPlanId_v2Result");
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            tourPlanDetailResp = gson.fromJson(jsonArray.get(0).toString(), TourPlanDetailResp.class);

            if (tourPlanDetailResp != null && tourPlanDetailResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A successful reply with no plan info or an empty partner list shows tvNoRecord,
                // with the tourplantype extra as its text, instead of filling the grid.
                if (tourPlanDetailResp.tourPlanInfo != null && tourPlanDetailResp.listBusiPartnerInfo != null && tourPlanDetailResp.listBusiPartnerInfo.size() > 0) {
                    adapter.addAll((ArrayList) tourPlanDetailResp.listBusiPartnerInfo);
                    tvNoRecord.setVisibility(View.GONE);
                } else {
                    tvNoRecord.setVisibility(View.VISIBLE);
                    tvNoRecord.setText(tourPlanType);
                }

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);

                Pro_Progress.setVisibility(View.GONE);
                String tourPlanMsg = tourPlanDetailResp.StatusMsg;
                alertDialog.show();
                Txt_Message.setText(tourPlanMsg + "");

                // For a session error, OK clears the stored preferences, opens the login screen
                // and finishes this screen; any other message just closes the dialog.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This compares against Txt_Message, which this error branch fills with
                        // the status text before showing the dialog.
                        if (Txt_Message.getText().toString().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(LoadTPBusiPartnerListActivity.this, UserLogin.class));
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
     * Routes API replies by request code, 18 for save and 20 for details; any other code is
     * ignored.
     */
    class ApporovedTourPlanList implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {

            if (requestCode == 18) {
                TourPlanSaveResponseHandle(response);
            } else if (requestCode == 20) {
                GetTourPlanDetailsResponseHandle(response);
            }
        }

        /**
         * Failure replies go to the same parsers, so a failure body in the expected JSON shape
         * still shows its status message; any other body throws inside those handlers and is
         * dropped by their catch blocks.
         */
        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {

            if (requestCode == 18) {
                TourPlanSaveResponseHandle(response);
            } else if (requestCode == 20) {
                GetTourPlanDetailsResponseHandle(response);
            }
        }

        /**
         * Nothing is done when a call finishes, because the handlers above already update the
         * screen.
         */
        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {
        }
    }

}
