/*
 * Shows the selected scratch-card offers one at a time as fragments, with previous and next arrows
 * to move between them. onCreate reads the order details and the scheme list from the launching
 * intent and stores the list in the shared static Constants.SelectedListSchemeInfo, then
 * setScratchCardData shows position 0. Each arrow click moves currPos, swaps in a new
 * ScratchCardDetailFragment through setFragment, and reruns SetNetPreviousBtnVisibility so the
 * arrows match the new position. A countdown menu item is shown or hidden from preference values,
 * and refreshCountDownTimer updates it once the options menu exists.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.SchemeInfo;
import com.ralrotor.salesapps.Respo.SchemeResp;

import java.util.ArrayList;

public class ScratchOfferCardActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Builder for a dialog whose content is the progressdialog layout; alertDialog1 and the
     * Pro_Progress, Txt_Message, Img_ErrorMsg, Rl_Ok and Rl_AddMore fields are all bound from that
     * one inflated view.
     */
    AlertDialog.Builder AlertDialogBuilder;
    KNHDBHelper knhdbHelper;
    /**
     * selectedBPID, BmEmpId and RmRetailerId start as empty strings. onCreate fills only one side
     * of them, depending on the login designation, and all three are passed to every fragment.
     */
    String selectedBPID = "";
    String BmEmpId = "";
    String RmRetailerId = "";
    Display display;
    int DisplyaWidth, DisplyaHeight;
    DrawerLayout drawer;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message,mBadgeCount;
    RelativeLayout Rl_Ok,Rl_AddMore,Rl_Counts;
    ImageView Img_ErrorMsg,mIconBadge,ivLogout,ivFeedback,ivChangePassword;
    ApiManager apiManager;

    boolean isUpdate;
    String stockistID, phone1, qtyS1, qtyS2, qtyS3, qtyS4, tourPlanDetailId;
    BusiPartnerInfo busiPartnerInfo;
    double totalPrice;
    /**
     * These are static, so each new instance's onCreate replaces the views held here.
     */
    public static ImageView ivPrevious, ivNext;
    SchemeResp schemeResp;

    /**
     * totSize is the list size recorded when the first scheme is shown. currPos is the index of
     * the scheme in the fragment, and the arrow enabling in SetNetPreviousBtnVisibility keeps it
     * within 0..totSize-1.
     */
    int totSize = 0, currPos = 0;
    /**
     * Set in onCreateOptionsMenu; refreshCountDownTimer needs it to find the countdown item.
     */
    Menu mMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.scratch_offer_card);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(ScratchOfferCardActivity.this);
            toolbar = findViewById(R.id.toolbar);
            this.drawer = findViewById(R.id.drawer);
            knhdbHelper = new KNHDBHelper(ScratchOfferCardActivity.this);
            View addview = this.getLayoutInflater().inflate(R.layout.progressdialog, null);
            this.AlertDialogBuilder.setView(addview);

            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = addview.findViewById(R.id.Pro_Progress);
            Txt_Message = addview.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = addview.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = addview.findViewById(R.id.Rl_Ok);
            Rl_AddMore = addview.findViewById(R.id.Rl_AddMore);

            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order - Scratch Card");
            toolbar_title.setTextColor(Color.BLACK);
            this.setSupportActionBar(this.toolbar);
            if (getSupportActionBar() != null) {
                // Title size follows the raw display width in pixels. Up to 500 gives 15, exactly
                // 800 gives 25, and any other width, such as 720 or 1080, gives 16. Every branch
                // sets the same back-arrow indicator.
                if (DisplyaWidth <= 500) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable yourdrawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
                    toolbar_title.setTextSize(16);
                }
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            apiManager = new ApiManager(ScratchOfferCardActivity.this);
            // Regional, zonal and national managers arrive with a BM employee id and a retailer
            // id, while other roles arrive with a business partner id. The fields not read keep
            // their empty-string defaults.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                    PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                BmEmpId = getIntent().getStringExtra("bmEmpID");
                RmRetailerId = getIntent().getStringExtra("rmbmretailerId");
            } else {
                selectedBPID = getIntent().getStringExtra("businessPartnerId");
            }

            stockistID = getIntent().getStringExtra("stockistID");
            phone1 = getIntent().getStringExtra("phone1");
            // The extra is unboxed from Double. If it is missing, the null unboxing throws, and
            // the catch at the end of onCreate skips everything after this line.
            totalPrice = (Double) getIntent().getSerializableExtra("totalPrice");

            // The "schemeResp" extra holds a different type depending on the order value. Above
            // 1000 (for example 1500) it is an ArrayList of SchemeInfo that becomes the shared
            // list itself. At 1000 or below (for example 800) it is a SchemeResp whose
            // listSchemeInfo is copied into the cleared shared list.
            if (totalPrice > 1000) {
                Constants.SelectedListSchemeInfo = (ArrayList<SchemeInfo>) getIntent().getSerializableExtra("schemeResp");
            } else {
                Constants.SelectedListSchemeInfo.clear();
                schemeResp = (SchemeResp) getIntent().getSerializableExtra("schemeResp");
                Constants.SelectedListSchemeInfo.addAll(schemeResp.listSchemeInfo);
            }

            qtyS1 = getIntent().getStringExtra("qtyS1");
            qtyS2 = getIntent().getStringExtra("qtyS2");
            qtyS3 = getIntent().getStringExtra("qtyS3");
            qtyS4 = getIntent().getStringExtra("qtyS4");
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            tourPlanDetailId = getIntent().getStringExtra("tourPlanDetailId");

            // The business partner object is read only during the start-tour add-item flow.
            // Otherwise busiPartnerInfo stays null and reaches the fragments as null.
            if (PreferenceManager.getStartTourAddItem().equalsIgnoreCase("StartTourAddItem")) {
                busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
            }
            ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
            ivNext = (ImageView) findViewById(R.id.ivNext);
            ivPrevious.setOnClickListener(this);
            ivNext.setOnClickListener(this);

            // Runs after the arrows are bound and their listeners set, because
            // SetNetPreviousBtnVisibility updates both of those views.
            setScratchCardData();
            mIconBadge = findViewById(R.id.icon_badge);
            ivLogout = findViewById(R.id.ivLogout);
            Rl_Counts = findViewById(R.id.Rl_Counts);
            mBadgeCount = findViewById(R.id.count_badge);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);

            // Hides the badge, logout, counts, feedback and change-password controls that the
            // layout provides but this screen does not use.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.SelectedListSchemeModel.clear();
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.ivPrevious) {
                currPos--;
                setFragment(Constants.SelectedListSchemeInfo.get(currPos), false);
                SetNetPreviousBtnVisibility();
            } else if (id == R.id.ivNext) {
                currPos++;
                setFragment(Constants.SelectedListSchemeInfo.get(currPos), true);
                SetNetPreviousBtnVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setScratchCardData() {
        // Always restarts at index 0 and records the list size. With an empty list, get(0) throws
        // and the catch logs it, so neither a fragment nor the arrow state is set.
        try {
            currPos = 0;
            totSize = Constants.SelectedListSchemeInfo.size();
            setFragment(Constants.SelectedListSchemeInfo.get(currPos), true);
            SetNetPreviousBtnVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worked case with totSize 3: at currPos 0, previous is dimmed to 0.5 and disabled; at 1, both
     * are active; at 2, next is dimmed and disabled. With a single scheme, both arrows are set to
     * GONE, overriding the VISIBLE calls above.
     */
    private void SetNetPreviousBtnVisibility() {
        ivNext.setVisibility(View.VISIBLE);
        ivPrevious.setVisibility(View.VISIBLE);

        if (currPos == 0) {
            ivPrevious.setAlpha(0.5f);
            ivPrevious.setEnabled(false);
        } else {
            ivPrevious.setAlpha(1.0f);
            ivPrevious.setEnabled(true);
        }

        if (currPos + 1 == totSize) {
            ivNext.setAlpha(0.5f);
            ivNext.setEnabled(false);
        } else {
            ivNext.setAlpha(1.0f);
            ivNext.setEnabled(true);
        }

        if (totSize == 1) {
            ivNext.setVisibility(View.GONE);
            ivPrevious.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces whatever is in fragment_container with a fresh ScratchCardDetailFragment
     * from newInstance, built from the current index, the whole shared scheme list and the order
     * details. The animation resources are swapped so that next and previous slide in opposite
     * directions. commit schedules the transaction rather than running it at once.
     */
    public void setFragment(SchemeInfo schemeInfo, boolean isNextClicked) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isNextClicked) {
            transaction.setCustomAnimations(R.anim.slide_right, R.anim.slide_left);
        } else {
            transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        }
        ScratchCardDetailFragment fragment = new ScratchCardDetailFragment();
        transaction.replace(R.id.fragment_container, fragment.newInstance(currPos, Constants.SelectedListSchemeInfo, tourPlanDetailId, stockistID, selectedBPID, BmEmpId, RmRetailerId, busiPartnerInfo, totalPrice, phone1));
        transaction.commit();
    }

    /**
     * Does nothing during e-cataloguing. Otherwise it updates the countdown menu item in grey,
     * passing 0 instead of the given time when the stored countdown is "0". It needs mMenu from
     * onCreateOptionsMenu; if mMenu is still null, the exception is caught and logged.
     */
    public void refreshCountDownTimer(long millisUntilFinished) {

        try {
            if (!(PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))) {
                if (!(PreferenceManager.getCountDown().equals("0"))) {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, millisUntilFinished);
                } else {
                    TimeCounterAllActivity.update(this, mMenu.findItem(R.id.menuTimeCountDown), TimeCounterAllActivity.TimeCount.GREY, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Show the countdown item only outside e-cataloguing while a countdown is set
        MenuItem itemCountDown = menu.findItem(R.id.menuTimeCountDown);
        if (!(PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing"))) {
            if (PreferenceManager.getCountDown().equals("0")) {
                itemCountDown.setVisible(false);
            } else {
                itemCountDown.setVisible(true);
            }
        } else {
            itemCountDown.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mMenu is stored before the refresh because refreshCountDownTimer looks the item up
        // through it. The stored countdown string is parsed as the starting milliseconds, and this
        // parse sits outside any try.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_timecountdown, menu);
        refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
        return true;
    }
}
