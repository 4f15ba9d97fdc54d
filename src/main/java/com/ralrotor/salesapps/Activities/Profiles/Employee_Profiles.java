/*
 * Shows one employee's profile as four fixed pages (basic, company, contact and other details) in
 * a pager that moves only through code, with a seek bar and four labels marking progress. onCreate
 * builds the toolbar and views first, then creates a shared profile model and fills it from the
 * serialized "ListEmployeeInfo" intent extra. getListEmployeeProfileInfoModel exposes that one
 * model instance. setCurrentItemViewPager keeps the pager, the seek bar and the label colors in
 * step, and both the toolbar arrow and the back key use it to step back one page before leaving
 * the screen.
 */
package com.ralrotor.salesapps.Activities.Profiles;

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
import com.ralrotor.salesapps.Fragments.EmployeeBasicDetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeCompany_DetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeContactDetailsFragment;
import com.ralrotor.salesapps.Fragments.EmployeeOtherDetailsFragment;
import com.ralrotor.salesapps.Model.ListEmployeeProfileInfoModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ListEmployeeProfileInfo;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The fields are set by FindControls and initView, so every method that reads them depends on
 * onCreate having finished both calls.
 */
public class Employee_Profiles extends AppCompatActivity {

    TextView toolbar_title;
    ApiManager apiManager;
    NonSwipeableViewPager viewPager;
    IndicatorSeekBar mIndicatorSeekbar;
    Display display;
    /**
     * Raw pixel width and height of the default display, read once in FindControls and used to
     * pick text sizes.
     */
    int DisplyaWidth, DisplyaHeight;
    /**
     * The one model instance handed out by getListEmployeeProfileInfoModel; it stays null until
     * initView runs.
     */
    ListEmployeeProfileInfoModel listEmployeeProfileInfoModel;

    TextView tvLblBasic, tvLblContact, tvLblCompany, tvLblOther;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FindControls must run before initView because initView uses viewPager, which
        // FindControls assigns. Any exception is only printed, so the activity can stay open half
        // set up, with later fields still null.
        try {
            setContentView(R.layout.employee__profiles);
            FindControls();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds views, installs the toolbar as the action bar and sizes text by display width;
     * setSupportActionBar must come before the getSupportActionBar checks below, or they would
     * find no action bar.
     */
    private void FindControls() {
        display = getWindowManager().getDefaultDisplay();
        DisplyaWidth = display.getWidth();
        DisplyaHeight = display.getHeight();
        toolbar = findViewById(R.id.toolbar);
        mIndicatorSeekbar = findViewById(R.id.mIndicatorSeekbar);

        tvLblBasic = findViewById(R.id.tvLblBasic);
        tvLblContact = findViewById(R.id.tvLblContact);
        tvLblCompany = findViewById(R.id.tvLblCompany);
        tvLblOther = findViewById(R.id.tvLblOther);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Profile");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewPager);


        // Text sizes depend on the display width
        if (getSupportActionBar() != null) {
            // Width is compared in raw pixels and only 800 matches the middle branch exactly: a
            // 480 px screen gets a 15 sp title, an 800 px screen gets 16 sp labels and a 25 sp
            // title, and 720 or 1080 px both fall to the last branch with a 16 sp title. Every
            // branch sets the same left-arrow home indicator.
            if (DisplyaWidth <= 500) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(15);

            } else if (DisplyaWidth == 800) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                tvLblBasic.setTextSize(16);
                tvLblContact.setTextSize(16);
                tvLblCompany.setTextSize(16);
                tvLblOther.setTextSize(16);

                toolbar_title.setTextSize(25);

            } else {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                toolbar_title.setTextSize(16);

            }
        }
        // The toolbar arrow goes through onBackPressed, so it steps back through the pages like
        // the back key instead of closing the screen at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            setCurrentItemViewPager(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows page pos and updates the seek bar progress and label colors to match. The labels light
     * up cumulatively in the adapter's page order (basic, company, contact, other), so all earlier
     * pages stay marked. Values outside 0 to 4 still move the pager and seek bar but leave the
     * colors and thumb as they were.
     */
    public void setCurrentItemViewPager(int pos) {
        // tvLblBasic is only passed as a view to hide the soft keyboard before the page changes.
        Utils.hideSoftKeyword(tvLblBasic, Employee_Profiles.this);
        viewPager.setCurrentItem(pos);
        mIndicatorSeekbar.setProgress(pos);
        // pos 0 marks only the basic label; the rest use the icon color.
        if (pos == 0) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            tvLblCompany.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 1) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblCompany.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));
            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 2) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblCompany.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.iconcolor));

            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 3) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblCompany.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_unfill_seekbar_blue));
        } else if (pos == 4) {
            tvLblBasic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblCompany.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblContact.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvLblOther.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            mIndicatorSeekbar.setThumbDrawable(getResources().getDrawable(R.drawable.ic_fill_seekbar));
        }
    }

    /**
     * Attaches the pager adapter and fills the shared model from the intent extra.
     */
    private void initView() {
        // The model is created before the extra is read, so getListEmployeeProfileInfoModel
        // returns a non-null but empty model when the extra is missing.
        listEmployeeProfileInfoModel = new ListEmployeeProfileInfoModel();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 on either side of the current page covers all four pages, so each fragment
        // stays attached once created.
        viewPager.setOffscreenPageLimit(3);

        ListEmployeeProfileInfo listEmployeeProfileInfo = (ListEmployeeProfileInfo) getIntent().getSerializableExtra("ListEmployeeInfo");
        // Without the extra, no fields are copied and the model keeps its default values.
        if (listEmployeeProfileInfo != null) {
            // Each assignment copies a reference or primitive value. Some source fields land under
            // other names: FirstName goes to FName, ProfilePhoto to Selectedimage, ContactNo to
            // Phone1, StateId to StateID and PanCardNo to PANCardNo.
            listEmployeeProfileInfoModel.EmployeeId = listEmployeeProfileInfo.EmployeeId;
            listEmployeeProfileInfoModel.EmployeeCode = listEmployeeProfileInfo.EmployeeCode;
            listEmployeeProfileInfoModel.FName = listEmployeeProfileInfo.FirstName;
            listEmployeeProfileInfoModel.MName = listEmployeeProfileInfo.MiddleName;
            listEmployeeProfileInfoModel.LName = listEmployeeProfileInfo.LastName;
            listEmployeeProfileInfoModel.Gender = listEmployeeProfileInfo.Gender;
            listEmployeeProfileInfoModel.DateOfBirth = listEmployeeProfileInfo.DateOfBirth;
            listEmployeeProfileInfoModel.MaritalStatus = listEmployeeProfileInfo.MaritalStatus;
            listEmployeeProfileInfoModel.BloodGroup = listEmployeeProfileInfo.BloodGroup;
            listEmployeeProfileInfoModel.SpouseName = listEmployeeProfileInfo.SpouseName;
            listEmployeeProfileInfoModel.Qualification = listEmployeeProfileInfo.Qualification;
            listEmployeeProfileInfoModel.AadharCardNo = listEmployeeProfileInfo.AadharCardNo;
            listEmployeeProfileInfoModel.Selectedimage = listEmployeeProfileInfo.ProfilePhoto;
            listEmployeeProfileInfoModel.hqCode = listEmployeeProfileInfo.hqCode;
            listEmployeeProfileInfoModel.HqName = listEmployeeProfileInfo.HqName;
            listEmployeeProfileInfoModel.DivisionName = listEmployeeProfileInfo.DivisionName;
            listEmployeeProfileInfoModel.DesignationId = listEmployeeProfileInfo.DesignationId;
            listEmployeeProfileInfoModel.DesignationName = listEmployeeProfileInfo.DesignationName;
            listEmployeeProfileInfoModel.DateOfJoining = listEmployeeProfileInfo.DateOfJoining;
            listEmployeeProfileInfoModel.DateOfResignation = listEmployeeProfileInfo.DateOfResignation;
            listEmployeeProfileInfoModel.LastDateOfWork = listEmployeeProfileInfo.LastDateOfWork;
            listEmployeeProfileInfoModel.OfficialEmailId = listEmployeeProfileInfo.OfficialEmailId;
            listEmployeeProfileInfoModel.DepartmentName = listEmployeeProfileInfo.DepartmentName;
            listEmployeeProfileInfoModel.ParentEmployeeId = listEmployeeProfileInfo.ParentEmployeeId;
            listEmployeeProfileInfoModel.ParentEmployeeCode = listEmployeeProfileInfo.ParentEmployeeCode;
            listEmployeeProfileInfoModel.ParentEmployeeFirstName = listEmployeeProfileInfo.ParentEmployeeFirstName;
            listEmployeeProfileInfoModel.ParentEmployeeLastName = listEmployeeProfileInfo.ParentEmployeeLastName;
            listEmployeeProfileInfoModel.ParentEmployeePositionCode = listEmployeeProfileInfo.ParentEmployeePositionCode;
            listEmployeeProfileInfoModel.DeviceName = listEmployeeProfileInfo.DeviceName;
            listEmployeeProfileInfoModel.DeviceID = listEmployeeProfileInfo.DeviceID;
            listEmployeeProfileInfoModel.PositionCode = listEmployeeProfileInfo.PositionCode;
            listEmployeeProfileInfoModel.AssetDeviceId = listEmployeeProfileInfo.AssetDeviceId;
            listEmployeeProfileInfoModel.PrimaryVehicleDetail = listEmployeeProfileInfo.PrimaryVehicleDetail;
            listEmployeeProfileInfoModel.OtherEmailId = listEmployeeProfileInfo.OtherEmailId;
            listEmployeeProfileInfoModel.Phone1 = listEmployeeProfileInfo.ContactNo;
            listEmployeeProfileInfoModel.Address1 = listEmployeeProfileInfo.Address1;
            listEmployeeProfileInfoModel.Address2 = listEmployeeProfileInfo.Address2;
            listEmployeeProfileInfoModel.StateID = listEmployeeProfileInfo.StateId;
            listEmployeeProfileInfoModel.StateName = listEmployeeProfileInfo.StateName;
            listEmployeeProfileInfoModel.CityID = listEmployeeProfileInfo.CityId;
            listEmployeeProfileInfoModel.CityName = listEmployeeProfileInfo.CityName;
            listEmployeeProfileInfoModel.CityAreaID = listEmployeeProfileInfo.CityAreaId;
            listEmployeeProfileInfoModel.PinCode = listEmployeeProfileInfo.PinCode;
            listEmployeeProfileInfoModel.TotalExperience = listEmployeeProfileInfo.TotalExperience;
            listEmployeeProfileInfoModel.LastCompany = listEmployeeProfileInfo.LastCompany;
            listEmployeeProfileInfoModel.LastDesignation = listEmployeeProfileInfo.LastDesignation;
            listEmployeeProfileInfoModel.PANCardNo = listEmployeeProfileInfo.PanCardNo;
            listEmployeeProfileInfoModel.BankName = listEmployeeProfileInfo.BankName;
            listEmployeeProfileInfoModel.BankBranch = listEmployeeProfileInfo.BankBranch;
            listEmployeeProfileInfoModel.BankAccountNo = listEmployeeProfileInfo.BankAccountNo;
            listEmployeeProfileInfoModel.IFSCCode = listEmployeeProfileInfo.IFSCCode;
            listEmployeeProfileInfoModel.EmergencyContactNo = listEmployeeProfileInfo.EmergencyContactNo;
            listEmployeeProfileInfoModel.UANPFNo = listEmployeeProfileInfo.UANPFNo;
            listEmployeeProfileInfoModel.Remark = listEmployeeProfileInfo.Remark;

        }

    }


    /**
     * Returns the same instance on every call, so changes made through it are shared by all
     * callers. It is null if onCreate threw before initView ran.
     */
    public ListEmployeeProfileInfoModel getListEmployeeProfileInfoModel() {
        return listEmployeeProfileInfoModel;
    }

    /**
     * Supplies the four profile fragments by position. FragmentPagerAdapter keeps each created
     * fragment in the fragment manager, so getItem is asked for a page only when that page is not
     * already held there.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return EmployeeBasicDetailsFragment.newInstance();
                case 1:
                    return EmployeeCompany_DetailsFragment.newInstance();
                case 2:
                    return EmployeeContactDetailsFragment.newInstance();
                case 3:
                    return EmployeeOtherDetailsFragment.newInstance();
            }
            return EmployeeBasicDetailsFragment.newInstance();

        }

        @Override
        public int getCount() {
            return 4;
        }
    }



}
