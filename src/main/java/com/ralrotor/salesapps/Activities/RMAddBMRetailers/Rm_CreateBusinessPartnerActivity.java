/*
 * Runs a three-step form for adding or editing a business partner on behalf of an employee whose
 * id and name arrive as intent extras. onCreate reads the extras and sizes the toolbar by screen
 * width. It then calls initToolbar to bind the step labels, seek bar and pager, and initView to
 * install the pager adapter and, in edit mode, fill a shared model from the serialized partner
 * record. Public getters expose that model, the edit flag and the employee id and name.
 * setCurrentItemViewPager moves between steps and recolors the progress labels, and back
 * navigation steps back a page unless the start-tour preference sends the user to the partner
 * list.
 */
package com.ralrotor.salesapps.Activities.RMAddBMRetailers;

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
import com.ralrotor.salesapps.Fragments.RmBasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.RmContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.RmOtherDetailsFragment;
import com.ralrotor.salesapps.Model.RmBusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Hosts the form's pages and holds the state they share: the edit flag, the employee extras and
 * one RmBusiPartnerInfoModel instance.
 */
public class Rm_CreateBusinessPartnerActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbar_title;
    Display display;

    int DisplyaHeight;
    int DisplyaWidth;

    IndicatorSeekBar mIndicatorSeekbar;
    TextView tvLblBasic;
    TextView tvLblContact;
    TextView tvLblOther;
    NonSwipeableViewPager viewPager;

    ApiManager apiManager;
    RmBusiPartnerInfoModel busiPartnerInfoModel;

    boolean isUpdate;
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the activity stays open with whatever was
        // set up before the failure.
        try {
            setContentView(R.layout.activity_create_business_partner);

            apiManager = new ApiManager(Rm_CreateBusinessPartnerActivity.this);
            // Missing extras leave isUpdate false, and getStringExtra returns null, which replaces
            // the empty-string defaults of the name and id fields.
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            selectedBpPendingName = getIntent().getStringExtra("BmEmployeeName");
            selectedBpPendingID = getIntent().getStringExtra("BmEmployeeId");
            // Width and height are read in pixels from the default display and only drive text
            // sizes below.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();


            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText(isUpdate ? "Edit Business Partner" : "Add Business Partner");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // Every branch sets the same back arrow and only the title size differs: 15 for
                // widths up to 500, 25 for exactly 800, and 16 otherwise, so a 720-pixel screen
                // gets 16.
                if (DisplyaWidth <= 500) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable backArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                    toolbar_title.setTextSize(16);
                }
            }


            // Sends the toolbar arrow through onBackPressed, so it follows the same page-by-page
            // rules as the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // initToolbar must run first because it binds viewPager, which initView needs when it
            // sets the adapter.
            initToolbar();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh model on every call, so any values held before it runs are discarded.
     */
    private void initView() {
        busiPartnerInfoModel = new RmBusiPartnerInfoModel();

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 with only 3 pages keeps every page alive, so moving between steps does not
        // recreate pages.
        viewPager.setOffscreenPageLimit(3);

        if (isUpdate) {
            BusiPartnerInfo busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
            // If the extra is absent in edit mode, the model stays empty while isUpdate is still
            // true.
            if (busiPartnerInfo != null) {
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
                // Double.parseDouble throws on a null or non-numeric string. A coordinate that
                // cannot be parsed keeps its default, and the remaining fields are still assigned.
                try {
                    busiPartnerInfoModel.Latitude = Double.parseDouble(busiPartnerInfo.Latitude);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    busiPartnerInfoModel.Longitude = Double.parseDouble(busiPartnerInfo.Longitude);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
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
                // The parent employee comes from the intent's employee id, not from the partner
                // record.
                busiPartnerInfoModel.ParentEmployeeId = selectedBpPendingID;
            }
        }
    }

    private void initToolbar() {
        mIndicatorSeekbar = findViewById(R.id.mIndicatorSeekbar);
        tvLblBasic = findViewById(R.id.tvLblBasic);
        tvLblContact = findViewById(R.id.tvLblContact);
        tvLblOther = findViewById(R.id.tvLblOther);
        viewPager = findViewById(R.id.viewPager);


        // Label sizes change only at exactly 800 pixels wide; other widths keep the layout's
        // sizes.
        if (DisplyaWidth == 800) {
            tvLblBasic.setTextSize(16);
            tvLblContact.setTextSize(16);
            tvLblOther.setTextSize(16);
        }
    }

    /**
     * Returns the same instance on every call, so changes made through it are visible to every
     * caller; it is null until initView has run.
     */
    public RmBusiPartnerInfoModel getBusiParterInfoModel() {
        return busiPartnerInfoModel;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * May return null when the activity was started without the employee id extra.
     */
    public String BmEmpId() {
        return selectedBpPendingID;
    }

    /**
     * May return null when the activity was started without the employee name extra.
     */
    public String BmEmpName() {
        return selectedBpPendingName;
    }

    /**
     * Hides the keyboard, then shows the page and sets the seek bar progress to item.
     */
    public void setCurrentItemViewPager(int item) {
        Utils.hideSoftKeyword(tvLblBasic, Rm_CreateBusinessPartnerActivity.this);
        viewPager.setCurrentItem(item);
        mIndicatorSeekbar.setProgress(item);
        // Labels up to and including the current step turn primary and later ones turn
        // icon-colored; for item 1, Basic and Contact are primary and Other is not. Values outside
        // 0 to 3 leave the colors and thumb unchanged.
        if (item == 0) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (item == 1) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (item == 2) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (item == 3) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_fill_seekbar));
        }
    }

    /**
     * Pressing back on page 2 moves to page 1 and recolors the labels; on page 0 the default back
     * behavior closes the activity.
     */
    @Override
    public void onBackPressed() {
        // Opened from the start-tour flow: go back to the business partner list
        if (PreferenceManager.getStartTourAddBm().equalsIgnoreCase("StartTourAddBm")) {
            // Sets result code 1 for any caller waiting on this activity, opens the partner list
            // for a result, and finishes this screen instead of stepping back through pages.
            setResult(1);
            startActivityForResult(new Intent(Rm_CreateBusinessPartnerActivity.this, SMBusiPartnerListActivity.class), 1);
            this.finish();
        } else {
            if (viewPager.getCurrentItem() != 0)
                setCurrentItemViewPager(viewPager.getCurrentItem() - 1);
            else
                super.onBackPressed();
        }
    }

    /**
     * Builds the form pages in order: basic details, contact details, then other details.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call creates a new fragment instance; the adapter calls it only when it has no page
         * stored for that position.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return RmBasicDetailsFragment.newInstance();
                case 1:
                    return RmContactDetailsFragment.newInstance();
                case 2:
                    return RmOtherDetailsFragment.newInstance();
            }
            // Any position other than 0, 1 or 2 falls back to the basic details page; with a count
            // of 3 the adapter asks only for 0 to 2.
            return RmBasicDetailsFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Fixes the page count at 3, which bounds both setCurrentItem and the offscreen limit
            // above.
            return 3;
        }
    }
}
