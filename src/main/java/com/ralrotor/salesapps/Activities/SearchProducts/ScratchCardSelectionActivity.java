/*
 * Lets the user pick how many scratch cards of five kinds to take with an order, limited by each
 * kind's remaining stock and by the value of the cart, then passes the choice to
 * ScratchOfferCardActivity. When the network is up, the offered kinds come from a SchemeResp
 * passed in the intent. When it is down, they come from the local database through KNHDBHelper.
 * Each plus or minus click changes the on-screen counts and adds or removes entries in a static
 * list in Constants: SelectedListSchemeInfo when online, SelectedListSchemeModel when offline.
 * After every click, the buttons are re-enabled or dimmed by comparing running card totals with
 * the cart total computed in initView or offlineInitView. Confirming sends the selection on;
 * offline, it first rebuilds a SchemeResp from JSON assembled out of database rows.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.TimeCounterAllActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.SchemeListModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.SchemeResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single click handler serves every plus and minus button and the confirm button; the branches
 * are picked by view id in onClick. The counts live only in TextView text and are parsed back with
 * Integer.parseInt on each click, so those labels must always hold plain integers.
 */
public class ScratchCardSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivLogout, mIconBadge, Img_ErrorMsg;
    RelativeLayout Rl_Counts, Rl_Ok, Rl_AddMore;
    TextView mBadgeCount, txt_setContent;
    Display display;
    int DisplyaWidth, DisplyaHeight;
    KNHDBHelper knhdbHelper;
    ImageView ivFeedback, ivChangePassword;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message, tvTitleMsg, tvSN1000, tvSN500, tvSN5000, TotalQuantity3, TotalQuantity5, tvSN3000, tvSN2000, TotalQuantity2,
        TotalQuantity1, TotalQuantity500, tvScratchNow, tv_BusinessName;
    /**
     * tvQtyS labels hold how many cards of each kind are chosen. Their TotalQuantity counterparts
     * hold how many of that kind are still available. Each plus click moves one unit from the
     * TotalQuantity label to the tvQtyS label, and each minus click moves one back.
     */
    TextView tvQtyS1, tvQtyS2, tvQtyS3, tvQtyS5, tvQtyS500, Txt_qty1, Txt_qty500, Txt_qty3, Txt_qty5, Txt_qty2;
    TextView Txt_AviQty500, Txt_AviQty1, Txt_AviQty5, Txt_AviQty3, Txt_AviQty2;
    /**
     * selectedBPID is filled only for users whose designation is not the RM one. RmRetailerId and
     * BmEmpId are filled only for RM users. The empty defaults are what gets forwarded for the
     * other role.
     */
    String tourPlanDetailId, selectedBPID="";
    String RmRetailerId="", BmEmpId="";
    String phone1, stockistID;
    AppCompatImageView ivQtyPlusS1, ivQtyPlusS5, ivQtyPlusS3, ivQtyPlusS2, ivQtyPlusS500,
            ivQtyMinusS1, ivQtyMinusS5, ivQtyMinusS3, ivQtyMinusS2, ivQtyMinusS500;
    LinearLayout ll1000Container, ll2000Container, ll3000Container, ll5000Container, ll500Container;
    /**
     * Set from the intent only on the online path in onCreate. On the offline path it stays null,
     * and the offline branches never read it.
     */
    SchemeResp schemeResp;
    /**
     * Assigned this instance in onCreate. Because the field is static, it is shared by all
     * instances and keeps whichever instance was assigned last.
     */
    public static Activity mActivity;
    DrawerLayout drawer;
    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Captured in onCreateOptionsMenu. refreshCountDownTimer dereferences it, so an earlier call
     * throws, and that throw is caught and printed there.
     */
    Menu mMenu;
    boolean isUpdate;
    /**
     * totalPrice arrives as an intent extra, is used to query eligible schemes offline, and is
     * forwarded unchanged. totPrice is recomputed from the cart lists and is the cap for every
     * quantity check on this screen.
     */
    double totalPrice, totPrice=0.0;
    /**
     * Pushes the given remaining time into the countdown menu item through TimeCounterAllActivity,
     * always in the GREY style. When the stored countdown is "0", it passes 0L instead of timer.
     * Nothing is updated in E_Cataloguing mode.
     */
    public void refreshCountDownTimer(long timer) {
        try {
            if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                if (!PreferenceManager.getCountDown().equals("0")) {
                    TimeCounterAllActivity.update(ScratchCardSelectionActivity.this, mMenu.findItem
                                    (R.id.menuTimeCountDown),
                            TimeCounterAllActivity.TimeCount.GREY, timer);
                } else {
                    TimeCounterAllActivity.update(ScratchCardSelectionActivity.this, mMenu.findItem
                                    (R.id.menuTimeCountDown),
                            TimeCounterAllActivity.TimeCount.GREY, 0L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before the menu is shown. It keeps the countdown item hidden in E_Cataloguing mode or
     * when the stored countdown is "0", matching the cases in which refreshCountDownTimer does not
     * push a live value.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menuTimeCountDown);
        if (!PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
            if (PreferenceManager.getCountDown().equals("0")) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {

            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so that refreshCountDownTimer, called two lines below, can find
        // the countdown item.
        mMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_timecountdown, menu);
        // The stored countdown is parsed as a long. A non-numeric value throws
        // NumberFormatException here, outside refreshCountDownTimer's try block.
        refreshCountDownTimer(Long.parseLong(PreferenceManager.getCountDown()));
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in setup sits in one try. Any exception, for example a missing extra or a
        // null SchemeResp, is printed, and the rest of onCreate is skipped, leaving a partly
        // filled screen.
        try {
            setContentView(R.layout.scratch_card_selection);
            mActivity = ScratchCardSelectionActivity.this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            knhdbHelper = new KNHDBHelper(this);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            drawer = (DrawerLayout) findViewById(R.id.drawer);
            // One progress/message dialog is inflated once and reused. showSuccessMessage and
            // GetSchemeByValue later reconfigure its image, text and buttons for each use.
            View ViewAlertDialog = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(ViewAlertDialog);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) ViewAlertDialog.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) ViewAlertDialog.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) ViewAlertDialog.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) ViewAlertDialog.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) ViewAlertDialog.findViewById(R.id.Rl_Ok);
            Rl_AddMore = ViewAlertDialog.findViewById(R.id.Rl_AddMore);
            tourPlanDetailId = getIntent().getStringExtra("tourPlanDetailId");
            phone1 = getIntent().getStringExtra("phone1");
            // Must run before the action bar block below, because FindControls calls
            // setSupportActionBar. Without it, getSupportActionBar would return null and the back
            // arrow would not be set up.
            FindControls();
            if (getSupportActionBar() != null) {
                Drawable upArrow;
                // Text sizes are chosen by raw display width in pixels. Widths up to 500 get a
                // small title. Exactly 800 gets larger text on every quantity label and the title.
                // Any other width gets a title of 16.
                if (DisplyaWidth <= 500) {

                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    tvSN1000.setTextSize(18);
                    tvSN500.setTextSize(18);
                    Txt_qty1.setTextSize(18);
                    Txt_qty500.setTextSize(18);
                    tvQtyS1.setTextSize(18);
                    tvQtyS500.setTextSize(18);
                    Txt_AviQty1.setTextSize(18);
                    Txt_AviQty500.setTextSize(18);
                    TotalQuantity1.setTextSize(18);
                    TotalQuantity500.setTextSize(18);

                    tvSN2000.setTextSize(18);
                    Txt_qty2.setTextSize(18);
                    tvQtyS2.setTextSize(18);
                    Txt_AviQty2.setTextSize(18);
                    TotalQuantity2.setTextSize(18);

                    tvSN3000.setTextSize(18);
                    tvSN5000.setTextSize(18);
                    Txt_qty3.setTextSize(18);
                    Txt_qty5.setTextSize(18);
                    tvQtyS3.setTextSize(18);
                    tvQtyS5.setTextSize(18);
                    Txt_AviQty3.setTextSize(18);
                    Txt_AviQty5.setTextSize(18);
                    TotalQuantity3.setTextSize(18);
                    TotalQuantity5.setTextSize(18);

                    tvTitleMsg.setTextSize(23);
                    toolbar_title.setTextSize(25);
                } else {
                    upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    toolbar_title.setTextSize(16);
                }
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The user's designation decides which identifying extras are read. The same split is
            // repeated when forwarding to ScratchOfferCardActivity, so both places must stay in
            // step.
            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                BmEmpId = getIntent().getStringExtra("bmEmpID");
                RmRetailerId = getIntent().getStringExtra("rmbmretailerId");
            } else {
                selectedBPID = getIntent().getStringExtra("businessPartnerId");
            }

            stockistID = getIntent().getStringExtra("stockistID");
            // The extra is unboxed from a Double. If it is absent, the unboxing throws, and the
            // catch at the end of onCreate stops setup before any scheme rows are filled.
            totalPrice = (Double) getIntent().getSerializableExtra("totalPrice");
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            // The network state is checked once here to choose the data source. Later click
            // handlers check it again on each click, so the source can differ between setup and a
            // click.
            if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                schemeResp = (SchemeResp) getIntent().getSerializableExtra("schemeResp");
                initView();
                setScratchSelectionView(schemeResp);
            } else {
                // Offline, the eligible schemes come from the local database, filtered by
                // totalPrice. Column 0 is read as the scheme id and column 2 as its available
                // quantity.
                Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                    if (cursorSchemeDetails.moveToFirst()) {
                        do {
                            // Set inside the loop, so it runs once per row. It is only set at all
                            // when the query returned at least one row.
                            tvTitleMsg.setText("Select below available scratch cards.");
                            // Scheme ids map to rows as follows: 1 to the 1000 row, 2 to the 2000
                            // row, 7 to the 3000 row, 3 to the 5000 row and 15 to the 500 row. Ids
                            // with no match are ignored. The same mapping appears in
                            // setScratchSelectionView and in every click branch.
                            if (cursorSchemeDetails.getInt(0) == 1) {
                                String vQty = String.valueOf(cursorSchemeDetails.getInt(2));
                                TotalQuantity1.setText(vQty);
                                ll1000Container.setVisibility(View.VISIBLE);
                            } else if (cursorSchemeDetails.getInt(0) == 2) {
                                String vQty = String.valueOf(cursorSchemeDetails.getInt(2));
                                TotalQuantity2.setText(vQty);
                                ll2000Container.setVisibility(View.VISIBLE);
                            } else if (cursorSchemeDetails.getInt(0) == 7) {
                                String vQty = String.valueOf(cursorSchemeDetails.getInt(2));
                                TotalQuantity3.setText(vQty);
                                ll3000Container.setVisibility(View.VISIBLE);
                            } else if (cursorSchemeDetails.getInt(0) == 3) {
                                String vQty = String.valueOf(cursorSchemeDetails.getInt(2));
                                TotalQuantity5.setText(vQty);
                                ll5000Container.setVisibility(View.VISIBLE);
                            } else if (cursorSchemeDetails.getInt(0) == 15) {
                                String vQty = String.valueOf(cursorSchemeDetails.getInt(2));
                                TotalQuantity500.setText(vQty);
                                ll500Container.setVisibility(View.VISIBLE);
                            }
                        } while (cursorSchemeDetails.moveToNext());
                    }
                }
                // Reached whether or not the query returned rows. If the helper returned null,
                // close throws and the outer catch ends onCreate before offlineInitView runs.
                cursorSchemeDetails.close();
                // Offline, the cart total comes from listAddToCartProductModel rather than
                // listAddToCartProductInfo, which the online initView uses.
                offlineInitView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and registers this activity as the click listener for the ten plus/minus
     * buttons and the confirm button. It also hides the badge, logout, feedback and
     * change-password icons in the shared toolbar layout.
     */
    private void FindControls() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        // The toolbar's own title is blanked, and the text goes into the custom toolbar_title view
        // instead.
        toolbar.setTitle("");
        toolbar_title.setText("Order - Scratch Card");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        tvTitleMsg = findViewById(R.id.tvTitleMsg);
        tvSN1000 = findViewById(R.id.tvSN1000);
        tvSN500 = findViewById(R.id.tvSN500);
        tvSN5000 = findViewById(R.id.tvSN5000);
        TotalQuantity3 = findViewById(R.id.TotalQuantity3);
        TotalQuantity5 = findViewById(R.id.TotalQuantity5);
        tvSN3000 = findViewById(R.id.tvSN3000);
        TotalQuantity1 = findViewById(R.id.TotalQuantity1);
        TotalQuantity500 = findViewById(R.id.TotalQuantity500);
        tvSN2000 = findViewById(R.id.tvSN2000);
        TotalQuantity2 = findViewById(R.id.TotalQuantity2);
        tvQtyS1 = findViewById(R.id.tvQtyS1);
        tvQtyS500 = findViewById(R.id.tvQtyS500);
        tvQtyS2 = findViewById(R.id.tvQtyS2);
        tvQtyS3 = findViewById(R.id.tvQtyS3);
        tvQtyS5 = findViewById(R.id.tvQtyS5);
        Txt_qty1 = findViewById(R.id.Txt_qty1);
        Txt_qty500 = findViewById(R.id.Txt_qty500);
        Txt_qty3 = findViewById(R.id.Txt_qty3);
        Txt_qty5 = findViewById(R.id.Txt_qty5);
        Txt_qty2 = findViewById(R.id.Txt_qty2);
        Txt_AviQty1 = findViewById(R.id.Txt_AviQty1);
        Txt_AviQty500 = findViewById(R.id.Txt_AviQty500);
        Txt_AviQty5 = findViewById(R.id.Txt_AviQty5);
        Txt_AviQty3 = findViewById(R.id.Txt_AviQty3);
        Txt_AviQty2 = findViewById(R.id.Txt_AviQty2);

        tvScratchNow = findViewById(R.id.tvScratchNow);

        ll1000Container = findViewById(R.id.ll1000Container);
        ll500Container = findViewById(R.id.ll500Container);
        ll2000Container = findViewById(R.id.ll2000Container);
        ll3000Container = findViewById(R.id.ll3000Container);
        ll5000Container = findViewById(R.id.ll5000Container);

        ivQtyMinusS1 = findViewById(R.id.ivQtyMinusS1);
        ivQtyMinusS500 = findViewById(R.id.ivQtyMinusS500);
        ivQtyMinusS2 = findViewById(R.id.ivQtyMinusS2);
        ivQtyPlusS1 = findViewById(R.id.ivQtyPlusS1);
        ivQtyPlusS500 = findViewById(R.id.ivQtyPlusS500);
        ivQtyPlusS2 = findViewById(R.id.ivQtyPlusS2);
        ivQtyMinusS3 = findViewById(R.id.ivQtyMinusS3);
        ivQtyMinusS5 = findViewById(R.id.ivQtyMinusS5);
        ivQtyPlusS3 = findViewById(R.id.ivQtyPlusS3);
        ivQtyPlusS5 = findViewById(R.id.ivQtyPlusS5);
        ivQtyMinusS1.setOnClickListener(this);
        ivQtyMinusS500.setOnClickListener(this);
        ivQtyPlusS1.setOnClickListener(this);
        ivQtyPlusS500.setOnClickListener(this);
        ivQtyMinusS2.setOnClickListener(this);
        ivQtyPlusS2.setOnClickListener(this);
        ivQtyMinusS3.setOnClickListener(this);
        ivQtyMinusS5.setOnClickListener(this);
        ivQtyPlusS3.setOnClickListener(this);
        ivQtyPlusS5.setOnClickListener(this);
        tvScratchNow.setOnClickListener(this);

        mIconBadge = findViewById(R.id.icon_badge);
        ivLogout = findViewById(R.id.ivLogout);
        Rl_Counts = findViewById(R.id.Rl_Counts);
        mBadgeCount = findViewById(R.id.count_badge);
        ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
        ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
        mIconBadge.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        Rl_Counts.setVisibility(View.GONE);
        mBadgeCount.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        ivChangePassword.setVisibility(View.GONE);
    }

    /**
     * Sums PTR times itemQty over every entry in the online cart list. For example, items at PTR
     * 250 with quantity 4 and PTR 100 with quantity 3 give totPrice 1300. An empty list leaves
     * totPrice at 0.0, which makes every plus click fail checkAddMoreQtyOrNot.
     */
    private void initView() {
        try {
            // Reset first, so that calling this again does not add onto an earlier total.
            totPrice = 0.0;
            if (Constants.listAddToCartProductInfo.size() > 0) {
                for (int i = 0; i < Constants.listAddToCartProductInfo.size(); i++) {
                    totPrice += Constants.listAddToCartProductInfo.get(i).PTR*Constants.listAddToCartProductInfo.get(i).itemQty;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sum as initView, taken over the offline cart list listAddToCartProductModel, reading
     * PTR through getPTR.
     */
    private void offlineInitView() {
        try {
            totPrice = 0.0;
            if (Constants.listAddToCartProductModel.size() > 0) {
                for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                    totPrice += Constants.listAddToCartProductModel.get(i).getPTR()*Constants.listAddToCartProductModel.get(i).itemQty;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the response's status message, or "-" when it is empty. It then makes visible each row
     * whose scheme id appears in listSchemeInfo, with that entry's Quantity as the available
     * count.
     */
    private void setScratchSelectionView(SchemeResp schemeResp) {
        tvTitleMsg.setText(Utils.isNotEmpty(schemeResp.StatusMsg) ? schemeResp.StatusMsg : "-");

        // If listSchemeInfo holds the same scheme id twice, the later entry's quantity overwrites
        // the earlier one in the label.
        for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
            if (schemeResp.listSchemeInfo.get(i).SchemeId.equalsIgnoreCase("1")) {
                String vQty = String.valueOf(schemeResp.listSchemeInfo.get(i).Quantity);
                TotalQuantity1.setText(vQty);
                ll1000Container.setVisibility(View.VISIBLE);
            } else if (schemeResp.listSchemeInfo.get(i).SchemeId.equalsIgnoreCase("2")) {
                String vQty = String.valueOf(schemeResp.listSchemeInfo.get(i).Quantity);
                TotalQuantity2.setText(vQty);
                ll2000Container.setVisibility(View.VISIBLE);
            } else if (schemeResp.listSchemeInfo.get(i).SchemeId.equalsIgnoreCase("7")) {
                String vQty = String.valueOf(schemeResp.listSchemeInfo.get(i).Quantity);
                TotalQuantity3.setText(vQty);
                ll3000Container.setVisibility(View.VISIBLE);
            } else if (schemeResp.listSchemeInfo.get(i).SchemeId.equalsIgnoreCase("3")) {
                String vQty = String.valueOf(schemeResp.listSchemeInfo.get(i).Quantity);
                TotalQuantity5.setText(vQty);
                ll5000Container.setVisibility(View.VISIBLE);
            } else if (schemeResp.listSchemeInfo.get(i).SchemeId.equalsIgnoreCase("15")) {
                String vQty = String.valueOf(schemeResp.listSchemeInfo.get(i).Quantity);
                TotalQuantity500.setText(vQty);
                ll500Container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the current counts from the labels. The end of the method then
        // re-evaluates every plus button against totPrice, so all of a branch's changes must
        // already be written to the labels by then.
        int id = v.getId();
        int qty;
        // Minus for scheme id 1. The decrement is refused only when nothing is chosen and some
        // stock remains. When it proceeds, one unit goes back to the available count, and the
        // first matching entry is removed from the selected list for the current network state.
        if (id == R.id.ivQtyMinusS1) {
            qty = Integer.parseInt(String.valueOf(tvQtyS1.getText().toString()));
            int totQty = Integer.parseInt(TotalQuantity1.getText().toString());
            boolean isChkQtyS1 = true;
            if (qty == 0 && totQty != 0) {
                isChkQtyS1 = false;
            }
            if (isChkQtyS1) {
                qty -= 1;
                totQty += 1;
                tvQtyS1.setText("" + qty);
                TotalQuantity1.setText("" + totQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    if (Constants.SelectedListSchemeInfo != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                            if (Integer.parseInt(("1")) == Integer.parseInt
                                    (Constants.SelectedListSchemeInfo.get(i).SchemeId)) {
                                // Only the first match is removed, and the loop breaks right away,
                                // so the indexes of the remaining entries are never revisited
                                // after the shift. The list holds one entry per chosen card, so
                                // one removal matches one unit.
                                Constants.SelectedListSchemeInfo.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (Constants.SelectedListSchemeModel != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            if (1 == Constants.SelectedListSchemeModel.get(i).getSchemeId()) {
                                Constants.SelectedListSchemeModel.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            // The confirm button is dimmed here, but CheckNextPlusBtnEnableOrNot at the end of
            // onClick sets its state again from the new totals.
            tvScratchNow.setAlpha(0.5F);
            tvScratchNow.setEnabled(false);
        } else if (id == R.id.ivQtyPlusS1) {
            boolean is_chk = checkAddMoreQtyOrNot(1);
            if (is_chk) {
                qty = Integer.parseInt(String.valueOf(tvQtyS1.getText().toString()));
                int remainingQty;
                qty += 1;
                // The remaining count is taken from the label. checkAddMoreQtyOrNot has already
                // refused the click when none is left.
                remainingQty = Integer.parseInt(TotalQuantity1.getText().toString()) - 1;
                tvQtyS1.setText("" + qty);
                TotalQuantity1.setText("" + remainingQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    // Online, the entry is copied by reference from the SchemeResp received in the
                    // intent. Only the first entry with a matching id is added.
                    for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
                        if (Integer.parseInt(("1")) == Integer.parseInt(schemeResp.listSchemeInfo.get(i).SchemeId)) {
                            Constants.SelectedListSchemeInfo.add(schemeResp.listSchemeInfo.get(i));
                            break;
                        }
                    }
                } else {
                    // Offline, the eligible list is queried again on each click. A new
                    // SchemeListModel is built from columns 0 to 3 of the first row with id 1. The
                    // same row order as in onCreate is assumed.
                    Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                    if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                        if (cursorSchemeDetails.moveToFirst()) {
                            do {
                                if (1 == cursorSchemeDetails.getInt(0)) {
                                    Constants.SelectedListSchemeModel.add(new SchemeListModel(cursorSchemeDetails.getInt(0), cursorSchemeDetails.getString(1), cursorSchemeDetails.getInt(2), cursorSchemeDetails.getString(3)));
                                    break;
                                }
                            } while (cursorSchemeDetails.moveToNext());
                        }

                    }
                    cursorSchemeDetails.close();
                }
            }
        } else if (id == R.id.ivQtyMinusS500) {
            qty = Integer.parseInt(String.valueOf(tvQtyS500.getText().toString()));
            int totQty = Integer.parseInt(TotalQuantity500.getText().toString());
            boolean isChkQtyS1 = true;
            if (qty == 0 && totQty != 0) {
                isChkQtyS1 = false;
            }
            if (isChkQtyS1) {
                qty -= 1;
                totQty += 1;
                tvQtyS500.setText("" + qty);
                TotalQuantity500.setText("" + totQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    if (Constants.SelectedListSchemeInfo != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                            if (Integer.parseInt(("15")) == Integer.parseInt
                                    (Constants.SelectedListSchemeInfo.get(i).SchemeId)) {
                                Constants.SelectedListSchemeInfo.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (Constants.SelectedListSchemeModel != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            if (15 == Constants.SelectedListSchemeModel.get(i).getSchemeId()) {
                                Constants.SelectedListSchemeModel.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            tvScratchNow.setAlpha(0.5F);
            tvScratchNow.setEnabled(false);
        } else if (id == R.id.ivQtyPlusS500) {
            boolean is_chk = checkAddMoreQtyOrNot(5);
            if (is_chk) {
                qty = Integer.parseInt(String.valueOf(tvQtyS500.getText().toString()));
                int remainingQty;
                qty += 1;
                remainingQty = Integer.parseInt(TotalQuantity500.getText().toString()) - 1;
                tvQtyS500.setText("" + qty);
                TotalQuantity500.setText("" + remainingQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
                        if (Integer.parseInt(("15")) == Integer.parseInt(schemeResp.listSchemeInfo.get(i).SchemeId)) {
                            Constants.SelectedListSchemeInfo.add(schemeResp.listSchemeInfo.get(i));
                            break;
                        }
                    }
                } else {
                    Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                    if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                        if (cursorSchemeDetails.moveToFirst()) {
                            do {
                                if (15 == cursorSchemeDetails.getInt(0)) {
                                    Constants.SelectedListSchemeModel.add(new SchemeListModel(cursorSchemeDetails.getInt(0), cursorSchemeDetails.getString(1), cursorSchemeDetails.getInt(2), cursorSchemeDetails.getString(3)));
                                    break;
                                }
                            } while (cursorSchemeDetails.moveToNext());
                        }

                    }
                    cursorSchemeDetails.close();
                }
            }
        } else if (id == R.id.ivQtyMinusS2) {
            qty = Integer.parseInt(String.valueOf(tvQtyS2.getText().toString()));
            int totQty = Integer.parseInt(TotalQuantity2.getText().toString());
            boolean isChkQtyS1 = true;
            if (qty == 0 && totQty != 0) {
                isChkQtyS1 = false;
            }
            if (isChkQtyS1) {
                qty -= 1;
                totQty += 1;
                tvQtyS2.setText("" + qty);
                tvQtyS2.setText("" + qty);
                TotalQuantity2.setText("" + totQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    if (Constants.SelectedListSchemeInfo != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                            if (Integer.parseInt(("2")) == Integer.parseInt
                                    (Constants.SelectedListSchemeInfo.get(i).SchemeId)) {
                                Constants.SelectedListSchemeInfo.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (Constants.SelectedListSchemeModel != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            if (2 == Constants.SelectedListSchemeModel.get(i).getSchemeId()) {
                                Constants.SelectedListSchemeModel.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            tvScratchNow.setAlpha(0.5F);
            tvScratchNow.setEnabled(false);
        } else if (id == R.id.ivQtyPlusS2) {
            boolean is_chk = checkAddMoreQtyOrNot(2);
            if (is_chk) {
                qty = Integer.parseInt(String.valueOf(tvQtyS2.getText().toString()));
                int remainingQty;
                qty += 1;
                remainingQty = Integer.parseInt(TotalQuantity2.getText().toString()) - 1;
                tvQtyS2.setText("" + qty);
                TotalQuantity2.setText("" + remainingQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
                        if (Integer.parseInt(("2")) == Integer.parseInt(schemeResp.listSchemeInfo.get(i).SchemeId)) {
                            Constants.SelectedListSchemeInfo.add(schemeResp.listSchemeInfo.get(i));
                            break;
                        }
                    }
                } else {
                    Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                    if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                        if (cursorSchemeDetails.moveToFirst()) {
                            do {
                                if (2 == cursorSchemeDetails.getInt(0)) {
                                    Constants.SelectedListSchemeModel.add(new SchemeListModel(cursorSchemeDetails.getInt(0), cursorSchemeDetails.getString(1), cursorSchemeDetails.getInt(2), cursorSchemeDetails.getString(3)));
                                    break;
                                }
                            } while (cursorSchemeDetails.moveToNext());
                        }

                    }
                    cursorSchemeDetails.close();
                }
            }
        } else if (id == R.id.ivQtyMinusS3) {
            qty = Integer.parseInt(String.valueOf(tvQtyS3.getText().toString()));
            int totQty = Integer.parseInt(TotalQuantity3.getText().toString());
            boolean isChkQtyS1 = true;
            if (qty == 0 && totQty != 0) {
                isChkQtyS1 = false;
            }
            if (isChkQtyS1) {
                qty -= 1;
                totQty += 1;
                tvQtyS3.setText("" + qty);
                TotalQuantity3.setText("" + totQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    if (Constants.SelectedListSchemeInfo != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                            if (Integer.parseInt(("7")) == Integer.parseInt
                                    (Constants.SelectedListSchemeInfo.get(i).SchemeId)) {
                                Constants.SelectedListSchemeInfo.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (Constants.SelectedListSchemeModel != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            if (7 == Constants.SelectedListSchemeModel.get(i).getSchemeId()) {
                                Constants.SelectedListSchemeModel.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            tvScratchNow.setAlpha(0.5F);
            tvScratchNow.setEnabled(false);
        } else if (id == R.id.ivQtyMinusS5) {
            qty = Integer.parseInt(String.valueOf(tvQtyS5.getText().toString()));
            int totQty = Integer.parseInt(TotalQuantity5.getText().toString());
            boolean isChkQtyS1 = true;
            if (qty == 0 && totQty != 0) {
                isChkQtyS1 = false;
            }
            if (isChkQtyS1) {
                qty -= 1;
                totQty += 1;
                tvQtyS5.setText("" + qty);
                TotalQuantity5.setText("" + totQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    if (Constants.SelectedListSchemeInfo != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                            if (Integer.parseInt(("3")) == Integer.parseInt
                                    (Constants.SelectedListSchemeInfo.get(i).SchemeId)) {
                                Constants.SelectedListSchemeInfo.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    if (Constants.SelectedListSchemeModel != null) {
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            if (3 == Constants.SelectedListSchemeModel.get(i).getSchemeId()) {
                                Constants.SelectedListSchemeModel.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            tvScratchNow.setAlpha(0.5F);
            tvScratchNow.setEnabled(false);
        } else if (id == R.id.ivQtyPlusS3) {
            boolean is_chk = checkAddMoreQtyOrNot(3);
            if (is_chk) {
                qty = Integer.parseInt(String.valueOf(tvQtyS3.getText().toString()));
                int remainingQty;
                qty += 1;
                remainingQty = Integer.parseInt(TotalQuantity3.getText().toString()) - 1;
                tvQtyS3.setText("" + qty);
                TotalQuantity3.setText("" + remainingQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
                        if (Integer.parseInt(("7")) == Integer.parseInt(schemeResp.listSchemeInfo.get(i).SchemeId)) {
                            Constants.SelectedListSchemeInfo.add(schemeResp.listSchemeInfo.get(i));
                            break;
                        }
                    }
                } else {
                    Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                    if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                        if (cursorSchemeDetails.moveToFirst()) {
                            do {
                                if (7 == cursorSchemeDetails.getInt(0)) {
                                    Constants.SelectedListSchemeModel.add(new SchemeListModel(cursorSchemeDetails.getInt(0), cursorSchemeDetails.getString(1), cursorSchemeDetails.getInt(2), cursorSchemeDetails.getString(3)));
                                    break;
                                }
                            } while (cursorSchemeDetails.moveToNext());
                        }

                    }
                    cursorSchemeDetails.close();
                }
            }
        } else if (id == R.id.ivQtyPlusS5) {
            boolean is_chk = checkAddMoreQtyOrNot(4);
            if (is_chk) {
                qty = Integer.parseInt(String.valueOf(tvQtyS5.getText().toString()));
                int remainingQty;
                qty += 1;
                remainingQty = Integer.parseInt(TotalQuantity5.getText().toString()) - 1;
                tvQtyS5.setText("" + qty);
                TotalQuantity5.setText("" + remainingQty);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    for (int i = 0; i < schemeResp.listSchemeInfo.size(); i++) {
                        if (Integer.parseInt(("3")) == Integer.parseInt(schemeResp.listSchemeInfo.get(i).SchemeId)) {
                            Constants.SelectedListSchemeInfo.add(schemeResp.listSchemeInfo.get(i));
                            break;
                        }
                    }
                } else {
                    Cursor cursorSchemeDetails = knhdbHelper.getEligibleSchemeList(totalPrice);
                    if (cursorSchemeDetails != null && cursorSchemeDetails.getCount() > 0) {
                        if (cursorSchemeDetails.moveToFirst()) {
                            do {
                                if (3 == cursorSchemeDetails.getInt(0)) {
                                    Constants.SelectedListSchemeModel.add(new SchemeListModel(cursorSchemeDetails.getInt(0), cursorSchemeDetails.getString(1), cursorSchemeDetails.getInt(2), cursorSchemeDetails.getString(3)));
                                    break;
                                }
                            } while (cursorSchemeDetails.moveToNext());
                        }

                    }
                    cursorSchemeDetails.close();
                }
            }
        } else if (id == R.id.tvScratchNow) {
            // Opens the confirmation dialog. The actual hand-off happens in that dialog's OK
            // handler.
            showSuccessMessage("Are you sure selected scratch card quantity is correct?");
        }
        // Runs after every click, including a refused one or the confirm click, so the button
        // states always reflect the labels as they now stand.
        CheckNextPlusBtnEnableOrNot();
    }
    /**
     * For each kind, adds the value of all chosen cards plus one more card of that kind. If the
     * sum exceeds totPrice, that kind's plus button is dimmed and disabled. For example, with
     * totPrice 3000, one 1000 card and two 500 cards: one more 500 gives 2500, one more 1000 gives
     * 3000, and both stay enabled. One more 2000 gives 4000, so that button is disabled. Any
     * non-numeric label throws, and the catch leaves every button as it was.
     */
    private void CheckNextPlusBtnEnableOrNot() {
        double S1=0, S2=0, S3=0, S4=0, S500=0,qty500 = 0, qty1 = 0, qty2 = 0, qty3 = 0, qty5 = 0;
        int intTotalQty500 = 0,intTotalQty1 = 0, intTotalQty2 = 0, intTotalQty5 = 0;

        try {

            intTotalQty500 = Integer.parseInt(String.valueOf(TotalQuantity500.getText().toString().trim()));
            qty500 = Integer.parseInt(String.valueOf(tvQtyS500.getText().toString().trim()));
            intTotalQty1 = Integer.parseInt(String.valueOf(TotalQuantity1.getText().toString().trim()));
            qty1 = Integer.parseInt(String.valueOf(tvQtyS1.getText().toString().trim()));
            intTotalQty2 = Integer.parseInt(String.valueOf(TotalQuantity2.getText().toString().trim()));
            qty2 = Integer.parseInt(String.valueOf(tvQtyS2.getText().toString().trim()));
            qty3 = Integer.parseInt(String.valueOf(tvQtyS3.getText().toString().trim()));
            intTotalQty5 = Integer.parseInt(String.valueOf(TotalQuantity5.getText().toString().trim()));
            qty5 = Integer.parseInt(String.valueOf(tvQtyS5.getText().toString().trim()));

            // At this point S1 to S4 hold the value of the chosen 1000, 2000, 3000 and 5000 cards.
            S1=(qty1 * 1000);
            S2=(qty2 * 2000);
            S3=(qty3 * 3000);
            S4=(qty5 * 5000);

            // Despite its name, S500 here is the candidate total with one extra 500 card.
            S500=S1+S2+S3+S4;
            S500+=((qty500+1) * 500);
            if (S500 > totPrice) {
                this.ivQtyPlusS500.setAlpha(0.5F);
                this.ivQtyPlusS500.setEnabled(false);
            } else {
                this.ivQtyPlusS500.setAlpha(1F);
                this.ivQtyPlusS500.setEnabled(true);
            }

            if (S500 > totPrice) {
                this.ivQtyPlusS500.setAlpha(0.5F);
                this.ivQtyPlusS500.setEnabled(false);
            } else {
                this.ivQtyPlusS500.setAlpha(1F);
                this.ivQtyPlusS500.setEnabled(true);
            }
            // S1 is overwritten only after S500 has been computed. The line below still reads the
            // unchanged S2, S3 and S4, so this order must stay: each candidate total reuses the
            // per-kind values that have not yet been overwritten.
            S1=(qty500 * 500);
            S1+=((qty1+1) * 1000);
            S1+=S2+S3+S4;
            if (S1 > totPrice) {
                this.ivQtyPlusS1.setAlpha(0.5F);
                this.ivQtyPlusS1.setEnabled(false);
            } else {
                this.ivQtyPlusS1.setAlpha(1F);
                this.ivQtyPlusS1.setEnabled(true);
            }

            if (S1 > totPrice) {
                this.ivQtyPlusS1.setAlpha(0.5F);
                this.ivQtyPlusS1.setEnabled(false);
            } else {
                this.ivQtyPlusS1.setAlpha(1F);
                this.ivQtyPlusS1.setEnabled(true);
            }
            // By now only S1 has been reused. S3 and S4 still hold their per-kind values, which
            // this sum needs.
            S2=(qty500 * 500);
            S2+=(qty1 * 1000);
            S2+=((qty2+1) * 2000);
            S2+=S3+S4;
            if (S2 > totPrice) {
                this.ivQtyPlusS2.setAlpha(0.5F);
                this.ivQtyPlusS2.setEnabled(false);
            } else {
                this.ivQtyPlusS2.setAlpha(1F);
                this.ivQtyPlusS2.setEnabled(true);
            }

            if (S2 > totPrice) {
                this.ivQtyPlusS2.setAlpha(0.5F);
                this.ivQtyPlusS2.setEnabled(false);
            } else {
                this.ivQtyPlusS2.setAlpha(1F);
                this.ivQtyPlusS2.setEnabled(true);
            }
            // S4 is still the value of the chosen 5000 cards here. It is replaced only in the next
            // block.
            S3=(qty500 * 500);
            S3+=(qty1 * 1000);
            S3+=(qty2 * 2000);
            S3+=((qty3+1) * 3000);
            S3+=S4;
            if (S3 > totPrice) {
                this.ivQtyPlusS3.setAlpha(0.5F);
                this.ivQtyPlusS3.setEnabled(false);
            } else {
                this.ivQtyPlusS3.setAlpha(1F);
                this.ivQtyPlusS3.setEnabled(true);
            }

            if (S3 > totPrice) {
                this.ivQtyPlusS3.setAlpha(0.5F);
                this.ivQtyPlusS3.setEnabled(false);
            } else {
                this.ivQtyPlusS3.setAlpha(1F);
                this.ivQtyPlusS3.setEnabled(true);
            }
            // The final candidate total, built from all the counts directly rather than from the S
            // variables.
            S4=(qty500 * 500);
            S4+=(qty1 * 1000);
            S4+=(qty2 * 2000);
            S4+=(qty3 * 3000);
            // The test is "greater than", so a total exactly equal to totPrice leaves the button
            // enabled. checkAddMoreQtyOrNot, by contrast, refuses an equal total.
            S4+=((qty5+1) * 5000);
            if (S4 > totPrice) {
                this.ivQtyPlusS5.setAlpha(0.5F);
                this.ivQtyPlusS5.setEnabled(false);
            } else {
                this.ivQtyPlusS5.setAlpha(1F);
                this.ivQtyPlusS5.setEnabled(true);
            }

            if (S4 > totPrice) {
                this.ivQtyPlusS5.setAlpha(0.5F);
                this.ivQtyPlusS5.setEnabled(false);
            } else {
                this.ivQtyPlusS5.setAlpha(1F);
                this.ivQtyPlusS5.setEnabled(true);
            }

            // The confirm button's state depends only on ivQtyPlusS1. It is enabled when adding
            // one more 1000 card would exceed totPrice, and dimmed otherwise, whatever the other
            // plus buttons show.
            if((ivQtyPlusS1.getAlpha() == 0.5F && ivQtyPlusS1.getAlpha() == 0.5F
                    && ivQtyPlusS1.getAlpha() == 0.5F)){
                tvScratchNow.setAlpha(1F);
                tvScratchNow.setEnabled(true);
            }else {
                tvScratchNow.setAlpha(0.5F);
                tvScratchNow.setEnabled(false);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decides whether one more card of slot sNo may be added. Slots are 1 for 1000, 2 for 2000, 3
     * for 3000, 4 for 5000 and 5 for 500. It refuses when that slot's available count is 0 or
     * less. Otherwise it adds one to that slot's chosen count and accepts only if the total value
     * stays strictly below totPrice. An unknown sNo just tests the current total.
     */
    private boolean checkAddMoreQtyOrNot(int sNo) {
        boolean is_chk = false;
        double calTotSchemePrice = 0,qty500 = 0, qty1 = 0, qty2 = 0, qty3 = 0, qty5 = 0;
        int intTotalQty500 = 0,intTotalQty1 = 0, intTotalQty2 = 0, intTotalQty3 = 0, intTotalQty5 = 0;

        // These parses are not wrapped in a try, so a non-numeric label throws out of onClick.
        qty500 = Integer.parseInt(String.valueOf(tvQtyS500.getText().toString().trim()));
        intTotalQty500 = Integer.parseInt(String.valueOf(TotalQuantity500.getText().toString().trim()));
        qty1 = Integer.parseInt(String.valueOf(tvQtyS1.getText().toString().trim()));
        intTotalQty1 = Integer.parseInt(String.valueOf(TotalQuantity1.getText().toString().trim()));
        qty2 = Integer.parseInt(String.valueOf(tvQtyS2.getText().toString().trim()));
        intTotalQty2 = Integer.parseInt(String.valueOf(TotalQuantity2.getText().toString().trim()));
        qty3 = Integer.parseInt(String.valueOf(tvQtyS3.getText().toString().trim()));
        qty5 = Integer.parseInt(String.valueOf(tvQtyS5.getText().toString().trim()));
        intTotalQty3 = Integer.parseInt(String.valueOf(TotalQuantity3.getText().toString().trim()));
        intTotalQty5 = Integer.parseInt(String.valueOf(TotalQuantity5.getText().toString().trim()));

        if (sNo==1) {
            qty1 = qty1 + 1;
            if (intTotalQty1 <= 0) return false;
        }else if (sNo==2) {
            qty2 = qty2 + 1;
            if (intTotalQty2 <= 0) return false;
        }else if (sNo==3) {
            qty3 = qty3 + 1;
            if (intTotalQty3 <= 0) return false;
        }else if (sNo==4) {
            qty5 = qty5 + 1;
            if (intTotalQty5 <= 0) return false;
        }else if (sNo==5) {
            qty500 = qty500 + 1;
            if (intTotalQty500 <= 0) return false;
        }
        // Worked example with totPrice 4500, one 1000 card and one 2000 card chosen, and sNo 2:
        // the total becomes 1000 plus 2 times 2000, which is 5000. That is not below 4500, so the
        // click is refused.
        calTotSchemePrice = (qty500 * 500) + (qty1 * 1000) + (qty2 * 2000) + (qty3 * 3000) + (qty5 * 5000);
        if (calTotSchemePrice < totPrice) {
            is_chk = true;
        }
        return is_chk;
    }
    /**
     * Reconfigures the shared dialog as a confirm/cancel prompt with a warning icon. It shows a
     * fixed question and turns the second button into CANCEL, which only dismisses the dialog. The
     * OK handler's path is chosen by the network state at the moment of the tap.
     */
    private void showSuccessMessage(String msg) {
        // Set before show so that the dialog opens with the DialogTheme animation.
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.warning);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        txt_setContent.setText("CANCEL");

        Txt_Message.setText("Are you sure selected scratch card quantity is correct?");
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Online, the selected SchemeInfo list and the chosen-count labels go straight
                    // to ScratchOfferCardActivity. qtyS4 is read from the 5000 row's label.
                    if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                        final Intent intentScan = new Intent(ScratchCardSelectionActivity.this, ScratchOfferCardActivity.class);
                        intentScan.putExtra("tourPlanDetailId",tourPlanDetailId);
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                            intentScan.putExtra("rmbmretailerId",RmRetailerId);
                            intentScan.putExtra("bmEmpID",BmEmpId);
                        } else {
                            intentScan.putExtra("businessPartnerId", selectedBPID);
                        }
                        intentScan.putExtra("stockistID",stockistID);
                        intentScan.putExtra("totalPrice",totalPrice);
                        intentScan.putExtra("phone1", phone1);
                        intentScan.putExtra("schemeResp", Constants.SelectedListSchemeInfo);
                        intentScan.putExtra("qtyS1",tvQtyS1.getText().toString().trim());
                        intentScan.putExtra("qtyS2",tvQtyS2.getText().toString().trim());
                        intentScan.putExtra("qtyS3",tvQtyS3.getText().toString().trim());
                        intentScan.putExtra("qtyS4",tvQtyS5.getText().toString().trim());
                        // The activity finishes right after starting the next screen. The shared
                        // Constants lists carry the selection forward.
                        startActivityForResult(intentScan, 2);
                        alertDialog1.dismiss();
                        finish();
                    } else {
                        // Offline, a JSON structure is built from SelectedListSchemeModel. Each
                        // entry becomes an object with SchemeId, SchemeName, Quantity and
                        // SchemePhoto. It gets a Voucher array only when the scheme's product
                        // query returns rows.
                        ArrayList<JSONObject> arrayListSchemes = new ArrayList<>();
                        JSONObject jsonObjSchemeDef = null;
                        JSONArray schemesArr = new JSONArray();
                        JSONArray jsonVouchers = null;
                        JSONObject jsonObjSchemes = null;
                        JSONObject jsonObjVouchers = null;
                        for (int i = 0; i < Constants.SelectedListSchemeModel.size(); i++) {
                            jsonVouchers = new JSONArray();
                            jsonObjSchemes = new JSONObject();
                            jsonObjSchemes.put("SchemeId", Constants.SelectedListSchemeModel.get(i).getSchemeId());
                            jsonObjSchemes.put("SchemeName", Constants.SelectedListSchemeModel.get(i).getSchemeName());
                            jsonObjSchemes.put("Quantity", Constants.SelectedListSchemeModel.get(i).getQuantity());
                            jsonObjSchemes.put("SchemePhoto", Constants.SelectedListSchemeModel.get(i).getSchemePhoto());

                            // Every column of every product row for this scheme becomes a string
                            // property named after its column. SQL NULL values are stored as empty
                            // strings.
                            Cursor cursorVouchers = knhdbHelper.getAllSchemeProductList(Constants.SelectedListSchemeModel.get(i).getSchemeId());
                            if (cursorVouchers != null && cursorVouchers.getCount() > 0) {
                                if (cursorVouchers.moveToFirst()) {
                                    do {
                                        int totalColumn = cursorVouchers.getColumnCount();
                                        jsonObjVouchers = new JSONObject();
                                        for (int idx = 0; idx < totalColumn; idx++) {
                                            if (cursorVouchers.getColumnName(idx) != null) {
                                                if (cursorVouchers.getString(idx) != null) {
                                                    jsonObjVouchers.put(cursorVouchers.getColumnName(idx), cursorVouchers.getString(idx));
                                                } else {
                                                    jsonObjVouchers.put(cursorVouchers.getColumnName(idx), "");
                                                }
                                            }
                                        }
                                        jsonVouchers.put(jsonObjVouchers);
                                    } while (cursorVouchers.moveToNext());
                                }
                                jsonObjSchemes.put("Voucher", jsonVouchers);
                            }
                            // Closed for every scheme, whether or not the query returned rows.
                            cursorVouchers.close();
                            schemesArr.put(jsonObjSchemes);
                        }

                        jsonObjSchemeDef = new JSONObject();
                        // The scheme array is stored as a string, so the JSON text produced next
                        // has it as an escaped, quoted string. The replacements below turn it back
                        // into nested JSON.
                        jsonObjSchemeDef.put("Schemes", schemesArr.toString());
                        arrayListSchemes.add(jsonObjSchemeDef);

                        // Example trace: [{"Schemes":"[{\"SchemeId\":1}]"}] becomes
                        // [{"Schemes":[{"SchemeId":1}]}] once the backslashes and the quotes
                        // around [ and ] are removed. Every backslash in the text is removed,
                        // including those inside field values.
                        String resultFinal = "" + arrayListSchemes;
                        resultFinal = resultFinal.replace("\"{", "{");
                        resultFinal = resultFinal.replace("}\"", "}");
                        resultFinal = resultFinal.replace("\\", "");
                        resultFinal = resultFinal.replace("\"[", "[");
                        resultFinal = resultFinal.replace("]\"", "]");
                        arrayListSchemes.clear();
                        JSONArray mainObject = new JSONArray();
                        // Hands the rebuilt JSON text to GetSchemeByValue, which turns it into a
                        // SchemeResp and starts the next screen.
                        GetSchemeByValue(resultFinal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

       Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Parses the JSON text as an array and hands its first element to Gson as a SchemeResp. On
     * success it clears SelectedListSchemeInfo, refills it according to the network state, and
     * starts ScratchOfferCardActivity with the same extras as the online path. A null result shows
     * a "No record found" message in the shared dialog. Parse errors are printed and nothing
     * happens.
     */
    private void GetSchemeByValue(String resultFinal) {
        try {
            Gson gson = new Gson();
            String userData = null;
            JSONArray jsonArray = new JSONArray(resultFinal.toString());
            Object jsonObjectAllSchemes = jsonArray.get(0);

            userData = jsonObjectAllSchemes.toString();
            SchemeResp schemeResponse = gson.fromJson(userData, SchemeResp.class);
            if (schemeResponse != null) {
                // Cleared before the network check. If the network is up at this moment, the list
                // is forwarded without being refilled. Only the offline branch refills it from the
                // parsed response.
                Constants.SelectedListSchemeInfo.clear();
                final Intent intentScan = new Intent(this, ScratchOfferCardActivity.class);
                intentScan.putExtra("tourPlanDetailId",tourPlanDetailId);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    intentScan.putExtra("rmbmretailerId",RmRetailerId);
                    intentScan.putExtra("bmEmpID",BmEmpId);
                } else {
                    intentScan.putExtra("businessPartnerId", selectedBPID);
                }
                intentScan.putExtra("phone1",phone1);
                intentScan.putExtra("stockistID",stockistID);
                intentScan.putExtra("totalPrice",totalPrice);
                if (Utils.isNetworkAvailable(ScratchCardSelectionActivity.this)) {
                    intentScan.putExtra("schemeResp", Constants.SelectedListSchemeInfo);
                } else {
                    // Offline, the parsed schemes become the selected list. That makes the next
                    // screen receive the same SchemeInfo type as on the online path.
                    Constants.SelectedListSchemeInfo.addAll(schemeResponse.listSchemeInfo);
                    intentScan.putExtra("schemeResp", Constants.SelectedListSchemeInfo);
                }
                intentScan.putExtra("qtyS1",tvQtyS1.getText().toString().trim());
                intentScan.putExtra("qtyS2",tvQtyS2.getText().toString().trim());
                intentScan.putExtra("qtyS3",tvQtyS3.getText().toString().trim());
                intentScan.putExtra("qtyS4",tvQtyS5.getText().toString().trim());
                // The request code 2 matches the check in onActivityResult.
                startActivityForResult(intentScan, 2);
                finish();
                alertDialog1.dismiss();
            }else{
                // Reuses the shared dialog as an error notice. Only the OK button's visibility is
                // set here, and its new listener just dismisses the dialog.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("" + "No record found");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without any result. finish after super is a no-op whenever the default back handling
     * has already finished the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * When the screen started with request code 2 returns RESULT_OK, this activity reports
     * RESULT_OK to its own caller and closes, so the result passes further back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
