/*
 * Runs a three-page form for adding or editing a business partner. onCreate reads the "isUpdate"
 * extra and picks the toolbar title and its text size. It then calls initToolbar, which binds the
 * step labels, seek bar and pager, and after that initView, which attaches the page adapter and
 * fills a shared BusiPartnerInfoModel. Hosted code reaches that model and the edit flag through
 * getBusiParterInfoModel and isUpdate(), and moves between pages with setCurrentItemViewPager.
 * Back presses step one page back, or in the start-tour flow return to the partner list.
 */
package com.ralrotor.salesapps.Activities.BusinessPartners;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.NonSwipeableViewPager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Fragments.BasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.ContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.OtherDetailsFragment;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.warkiz.widget.IndicatorSeekBar;

public class CreateBusinessPartnerActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbar_title;

    IndicatorSeekBar mIndicatorSeekbar;
    TextView tvLblBasic, tvLblContact, tvLblOther;
    NonSwipeableViewPager viewPager;

    /**
     * Pixel size of the default display. DisplyaWidth selects text sizes here and in initToolbar,
     * with one branch matching a width of exactly 800.
     */
    Display display;
    int DisplyaWidth, DisplyaHeight;

    /**
     * Created fresh in initView on every onCreate. In edit mode it is filled from the
     * "busiPartnerInfo" extra, and the same instance is handed out to callers.
     */
    BusiPartnerInfoModel busiPartnerInfoModel;

    boolean isUpdate;
    ApiManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the remaining setup steps after the failing
        // one are skipped.
        try {
            setContentView(R.layout.activity_create_business_partner);
            apiManager = new ApiManager(this);

            // Defaults to false, so the activity runs in add mode unless the caller sets the
            // extra.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);

            // get the screen height & width
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = findViewById(R.id.toolbar);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");

            // The start-tour preference, compared ignoring case, takes priority over the add/edit
            // title.
            if (PreferenceManager.getStartTourAddBm().equalsIgnoreCase("StartTourAddBm")) {
                toolbar_title.setText("Start Today's Meeting - Add Business Partner");
            } else {
                toolbar_title.setText(isUpdate ? "Business Partner - Edit" : "Business Partner - Add");
            }
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // Width buckets for the title size: up to 500 gives 15, exactly 800 gives 25, and
                // any other width (for example 720 or 1080) gives 16. Every bucket sets the same
                // back-arrow icon.
                if (DisplyaWidth <= 500) {
                    Drawable navIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(navIcon);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable navIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(navIcon);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable navIcon = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(navIcon);
                    toolbar_title.setTextSize(16);
                }
            }
            // Routes the toolbar arrow through onBackPressed, so it follows the same page-back and
            // start-tour rules as the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // initToolbar must run first because it looks up viewPager, and initView calls
            // setAdapter on it.
            initToolbar();
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        busiPartnerInfoModel = new BusiPartnerInfoModel();
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 keeps every page fragment alive while the user moves
        // between steps.
        viewPager.setOffscreenPageLimit(3);

        // in edit mode, prefill the model from the passed business partner
        if (isUpdate) {
            // If the extra is missing or null, the model stays at its defaults and the form opens
            // empty in edit mode.
            BusiPartnerInfo busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
            if (busiPartnerInfo != null) {
                // Several names differ between the two types, for example FirstName goes to FName,
                // AreaName to CityAreaName and BestDaytoVisit to DayOfVisit.
                busiPartnerInfoModel.BusinessPartnerId = busiPartnerInfo.BusinessPartnerId;
                busiPartnerInfoModel.Code = busiPartnerInfo.Code;
                busiPartnerInfoModel.FName = busiPartnerInfo.FirstName;
                busiPartnerInfoModel.MName = busiPartnerInfo.MiddleName;
                busiPartnerInfoModel.LName = busiPartnerInfo.LastName;
                busiPartnerInfoModel.CustTypeID = busiPartnerInfo.CustomerTypeId;
                busiPartnerInfoModel.CustTypeName = busiPartnerInfo.CustomerTypeName;
                busiPartnerInfoModel.RegistrationDate = busiPartnerInfo.RegistrationDate;
                busiPartnerInfoModel.SchemeOpted = busiPartnerInfo.SchemeOpted;

                busiPartnerInfoModel.BusinessName = busiPartnerInfo.BusinessName;
                busiPartnerInfoModel.Phone1 = busiPartnerInfo.Phone1;
                busiPartnerInfoModel.Phone2 = busiPartnerInfo.Phone2;

                busiPartnerInfoModel.Address1 = busiPartnerInfo.Address1;
                busiPartnerInfoModel.Address2 = busiPartnerInfo.Address2;
                busiPartnerInfoModel.Landmark = busiPartnerInfo.Landmark;
                busiPartnerInfoModel.StateName = busiPartnerInfo.StateName;
                busiPartnerInfoModel.CityName = busiPartnerInfo.CityName;
                busiPartnerInfoModel.CityAreaName = busiPartnerInfo.AreaName;
                busiPartnerInfoModel.PinCode = busiPartnerInfo.PinCode;
                busiPartnerInfoModel.AreaTerritoryID = busiPartnerInfo.AreaTerritoryId;
                busiPartnerInfoModel.AreaTerritoryName = busiPartnerInfo.AreaTerritoryName;
                // Latitude and Longitude arrive as strings. A null or non-numeric value leaves
                // that coordinate at the model's default, and the remaining fields are still filled.
                try {
                    busiPartnerInfoModel.Latitude = Double.parseDouble(busiPartnerInfo.Latitude);
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    busiPartnerInfoModel.Longitude = Double.parseDouble(busiPartnerInfo.Longitude);
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }

                // These copies still run when a coordinate failed to parse, because each parse has
                // its own catch.
                busiPartnerInfoModel.PANCardNo = busiPartnerInfo.PANCardNo;
                busiPartnerInfoModel.DLNo = busiPartnerInfo.DLNo;
                busiPartnerInfoModel.Remark = busiPartnerInfo.Remark;
                busiPartnerInfoModel.EmailId = busiPartnerInfo.EmailId;
                busiPartnerInfoModel.DayOfVisit = busiPartnerInfo.BestDaytoVisit;

                busiPartnerInfoModel.BusinessCapacity = busiPartnerInfo.BusinessCapacity;
                busiPartnerInfoModel.Classification = busiPartnerInfo.Classification;
                busiPartnerInfoModel.BusinessCapacity = busiPartnerInfo.BusinessCapacity;
                busiPartnerInfoModel.CreditDays = busiPartnerInfo.CreditDays;
                busiPartnerInfoModel.CreditLimit = busiPartnerInfo.CreditLimit;
                busiPartnerInfoModel.SiteLocation = busiPartnerInfo.SiteLocation;
                busiPartnerInfoModel.SchemeId = busiPartnerInfo.SchemeId;
                busiPartnerInfoModel.TerritoryMarketDetailId = busiPartnerInfo.TerritoryMarketDetailId;
            }
        }
    }

    /**
     * Binds the step indicator views and the pager. It does not touch the toolbar itself. The
     * labels get a larger size only at a width of exactly 800.
     */
    private void initToolbar() {
        mIndicatorSeekbar = (IndicatorSeekBar) findViewById(R.id.mIndicatorSeekbar);
        tvLblBasic = (TextView) findViewById(R.id.tvLblBasic);
        tvLblContact = (TextView) findViewById(R.id.tvLblContact);
        tvLblOther = (TextView) findViewById(R.id.tvLblOther);
        viewPager = findViewById(R.id.viewPager);

        if (DisplyaWidth == 800) {
            tvLblBasic.setTextSize(16);
            tvLblContact.setTextSize(16);
            tvLblOther.setTextSize(16);
        }
    }

    /**
     * Returns the same instance each time, so a change made through it is seen by every caller.
     */
    public BusiPartnerInfoModel getBusiParterInfoModel() {
        return busiPartnerInfoModel;
    }

    /**
     * Exposes the mode read from the intent in onCreate.
     */
    public boolean isUpdate(){
        return isUpdate;
    }

    /* pager adapter for the basic, contact and other details pages */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0: return BasicDetailsFragment.newInstance();
                case 1: return ContactDetailsFragment.newInstance();
                case 2: return OtherDetailsFragment.newInstance();
                // Any position outside 0–2 falls back to the basic details page.
                default: return BasicDetailsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem and the labels used in
            // setCurrentItemViewPager.
            return 3;
        }
    }

    /*
      Moves to the given page and updates the step labels and indicator
     */
    public void setCurrentItemViewPager(int pos) {
        // tvLblBasic serves only as the view from which the keyboard is hidden.
        Utils.hideSoftKeyword(tvLblBasic, CreateBusinessPartnerActivity.this);
        viewPager.setCurrentItem(pos);
        mIndicatorSeekbar.setProgress(pos);
        // Every label up to and including pos turns colorPrimary, and the later ones turn
        // iconcolor. For example, pos 1 colours Basic and Contact primary and leaves Other grey.
        // pos 3 colours all three labels and switches to the filled thumb, while the pager itself
        // can only show pages 0–2.
        if (pos == 0) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 1) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 2) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 3) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_fill_seekbar));
        }
    }

    @Override
    public void onBackPressed() {

        // In the start-tour flow, back always leaves the form from any page. It sets result 1,
        // opens SMBusiPartnerListActivity and finishes this activity.
        if (PreferenceManager.getStartTourAddBm().equalsIgnoreCase("StartTourAddBm")) {
            setResult(1);
            startActivityForResult(new Intent(CreateBusinessPartnerActivity.this, SMBusiPartnerListActivity.class), 1);
            finish();
        } else {
            // On the first page, back closes the activity. On a later page it moves back one step,
            // for example from page 2 to page 1, which also turns the Other label back to
            // iconcolor.
            if (viewPager.getCurrentItem() == 0) {
                super.onBackPressed();
            } else {
                setCurrentItemViewPager(viewPager.getCurrentItem() - 1);
            }
        }
    }
}
