/*
 * Hosts a three-page pager, which cannot be swiped, that shows a business partner awaiting
 * approval. onCreate sets the layout and binds the toolbar and step views in initToolbar. It then
 * adjusts the toolbar and labels by display width. Last, initView creates a BusiPartnerInfoModel,
 * attaches the pager adapter and copies the "busiPartnerInfo" intent extra into the model. Pages
 * read that single model through getBusiParterInfoModel. They change page through
 * setCurrentItemViewPager, which keeps the seekbar and step-label colors in step. Back moves one
 * page at a time before leaving.
 */
package com.ralrotor.salesapps.Activities.Approval.BpApprove;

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

import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.NonSwipeableViewPager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.BusiPartnerInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.warkiz.widget.IndicatorSeekBar;

public class ApprovalBusinessPartnerDetailActivity extends AppCompatActivity {


    Display display;
    int DisplyaWidth,DisplyaHeight;
    ApiManager apiManager;
    IndicatorSeekBar mIndicatorSeekbar;
    TextView toolbar_title, tvLblBasic, tvLblContact, tvLblOther;
    /**
     * Created in initView and handed by reference to each page fragment. It stays null until
     * initView runs.
     */
    BusiPartnerInfoModel busiPartnerInfoModel;
    NonSwipeableViewPager viewPager;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try covers all setup, so an exception is printed and the activity stays with
        // whatever views were set up before it.
        try {
            setContentView(R.layout.activity_create_business_partner);
            //init
            apiManager = new ApiManager(ApprovalBusinessPartnerDetailActivity.this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = findViewById(R.id.toolbar);
            // initToolbar must run before the width branches. They use toolbar_title and the step
            // labels it finds, and it calls setSupportActionBar, which the getSupportActionBar
            // check below relies on.
            initToolbar();
            if (getSupportActionBar() != null) {
                // Widths up to 500 px only shrink the title to 15 and keep the "Business Partner
                // Detail" text set in initToolbar. Exactly 800 px enlarges the step labels to 18
                // and shows "Business Partner Approval - Detail" at 25. Any other width, for
                // example 720 or 1080, uses "Business Partner Detail" at 16. All three branches
                // show the left_arrow up indicator.
                if(DisplyaWidth <= 500 ){
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(15);
                } else if(DisplyaWidth == 800){
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    tvLblBasic.setTextSize(18);
                    tvLblContact.setTextSize(18);
                    tvLblOther.setTextSize(18);
                    toolbar.setTitle("");
                    toolbar_title.setText("Business Partner Approval - Detail");
                    toolbar_title.setTextSize(25);
                    toolbar_title.setTextColor(Color.BLACK);
                } else{
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar.setTitle("");
                    toolbar_title.setText("Business Partner Detail");
                    toolbar_title.setTextSize(16);
                    toolbar_title.setTextColor(Color.BLACK);
                }
            }
            // Routing toolbar navigation through onBackPressed makes the arrow step back one page,
            // the same as the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // The model is created before the adapter is set. Pages receive this same instance from
        // getBusiParterInfoModel, so the values copied into it below are visible to them.
        busiPartnerInfoModel = new BusiPartnerInfoModel();
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 with only 3 pages keeps every page alive. Moving between pages therefore
        // does not recreate a fragment or rerun its onCreateView.
        viewPager.setOffscreenPageLimit(3);

        // If the extra is missing, the model keeps its default field values and the pages show
        // empty fields.
        BusiPartnerInfo busiPartnerInfo = (BusiPartnerInfo) getIntent().getSerializableExtra("busiPartnerInfo");
        if(busiPartnerInfo!= null){
            // Values are copied field by field. Some names differ between the two classes:
            // FirstName becomes FName, AreaName becomes CityAreaName, and BestDaytoVisit becomes
            // DayOfVisit. Latitude and Longitude are parsed from strings below.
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
            // parseDouble throws on a null or non-numeric Latitude or Longitude. That coordinate
            // then keeps its default and the remaining fields are still copied.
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

        }
    }

    private void initToolbar() {
        // These lookups also fill viewPager, which initView uses. That is why initToolbar has to
        // run before initView.
        mIndicatorSeekbar = (IndicatorSeekBar) findViewById(R.id.mIndicatorSeekbar);
        tvLblBasic = (TextView) findViewById(R.id.tvLblBasic);
        tvLblContact = (TextView) findViewById(R.id.tvLblContact);
        tvLblOther = (TextView) findViewById(R.id.tvLblOther);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Business Partner Detail");
        toolbar_title.setTextColor(Color.BLACK);
        // The title text sits in toolbar_title, and the toolbar's own title is cleared so the two
        // do not both show.
        setSupportActionBar(toolbar);

    }

    /**
     * Returns the live instance rather than a copy, so a change made by one page is seen by every
     * page.
     */
    public BusiPartnerInfoModel getBusiParterInfoModel() {
        return busiPartnerInfoModel;
    }

    /**
     * The keyboard is hidden before the page changes. Labels up to and including pos turn
     * colorPrimary and later ones turn gold_divider. For example, pos 1 colors Basic and Contact
     * in colorPrimary and Other in gold_divider. Pos 3 also switches the seekbar thumb to the
     * filled drawable. A pos outside 0 to 3 still moves the pager and seekbar but leaves the
     * colors unchanged.
     */
    public void setCurrentItemViewPager(int pos) {
        Utils.hideSoftKeyword(tvLblBasic, ApprovalBusinessPartnerDetailActivity.this);
        viewPager.setCurrentItem(pos);
        mIndicatorSeekbar.setProgress(pos);
        if (pos == 0) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.gold_divider));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.gold_divider));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 1) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.gold_divider));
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
        // From page 2, back goes to page 1 and then to page 0. Only on page 0 does the activity
        // finish through super.onBackPressed.
        if (viewPager.getCurrentItem() != 0) {
            setCurrentItemViewPager(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * FragmentPagerAdapter keeps created pages in the FragmentManager, so getItem runs only when
     * no fragment exists yet for a position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return ApprovalBasicDetailsFragment.newInstance();
                case 1:
                    return ApprovalContactDetailsFragment.newInstance();
                case 2:
                    return ApprovalOtherDetailsFragment.newInstance();
                // With getCount returning 3, the pager asks only for positions 0 to 2, so it never
                // reaches this default.
                default:
                    return ApprovalBasicDetailsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

    }


}
