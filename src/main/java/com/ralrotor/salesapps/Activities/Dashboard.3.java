package com.ralrotor.salesapps.Activities;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayByNsmVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayVisitStatisticsforbmAdapter;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.MarqueeAnim.MarqueeView;
import com.ralrotor.salesapps.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Main screen after login: binds the dashboard views, sizes them to the screen width and wires
 * every clickable view to this activity's single onClick and onItemClick handlers.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener
{
    private BarChart chart, Call_VisitChart;
    int DisplyaWidth, DisplyaHeight;
    RelativeLayout Card_BusinessPartners, Card_BusinessPartnersApproval, Card_ClaimApproval, Card_FirstMeeting, Card_JointFieldWork, Card_MyOrder, Card_MyOrderNsm,
            Card_Scheme, Card_SetHeadquarter, Card_TourPlan, Card_TourPlanApproval, Card_Visit, Card_e_cataloguing;
    CardView Card_ChangePassword, Card_Logout, Card_Profile, Crd_VisitStatisticsDetailRm;
    ImageView ImgM_AssetsPolicy, ImgM_BusinessPartner, ImgM_BusinessPartnersApproval, ImgM_ClaimApproval, ImgM_CngPass, ImgM_MyOrder, ImgM_MyVisit, ImgM_TourPaln, ImgM_TourPlanApproval;
    ImageView Img_AssetPolicy, Img_BusinessPartners, Img_BusinessPartnersApproval, Img_ChangePassword, Img_ClaimApproval, Img_DataReferesh, Img_JointFieldWork,
            Img_MyOrder, Img_SetHeadquarter, Img_StartMeeting, Img_TourPlan, Img_TourPlanApproval, Img_Visit, Img_e_cataloguing;
    LinearLayout LL_ApprovalLayout, LL_AssNSetL, LL_AssetsPolicy, LL_BPNTourApp, LL_BusinessPartner, LL_BusinessPartnersApproval, LL_Card_AssetPolicy,
            LL_Card_BusinessPartners, LL_Card_BusinessPartnersApproval, LL_Card_ChangePassword, LL_Card_ClaimApproval, LL_Card_FirstMeeting, LL_Card_JointFieldWork,
            LL_Card_MyOrder, LL_Card_MyOrderNsm, LL_Card_SetHeadquarter, LL_Card_TourPlan, LL_Card_TourPlanApproval, LL_Card_Visit, LL_Card_e_cataloguing,
            LL_ChangePassword, LL_ClaimApproval, LL_EcatProNjoint, LL_Feedback, LL_Logout, LL_MyOrder, LL_MyVisit, LL_OrdNCPass, LL_ProNTour, LL_Profile,
            LL_RMApproval, LL_Scheme, LL_Statistics, LL_TotalBP, LL_TotalOrder, LL_TotalVisit, LL_TourPlan, LL_TourPlanApproval;
    RecyclerView Rcy_BmStatistics, Rcy_Statistics;
    RelativeLayout Rl_NotiList;
    TableLayout Tbl_BmLayout, Tbl_Layout, Tbl_ZmByNsm;
    TextView TvBmDirectOrder, Txt_APAgreement, Txt_ApprovalView, Txt_AssetPolicyAgreement, Txt_BPApproval, Txt_Bm, Txt_BmDay, Txt_BmEmployeeCode,
            Txt_BmTotalOrder, Txt_BmTotalOrderValue, Txt_BmTotalVisit, Txt_BmTotalVisited, Txt_BpProfile, Txt_Bp_Approval, Txt_BusinessPartner,
            Txt_ChangePassword, Txt_ClaimApproval, Txt_CngPass, Txt_Day, Txt_EmpProfile, Txt_EmployeeCode, Txt_EmployeeName, Txt_ExApproval;

    /**
     * One-time setup of adapters, date labels, view lookups, listeners, size rules and filter
     * spinners. Any exception stops the rest of the setup at that point, so views and listeners
     * further down are left unbound.
     */
    private void FindControls()
    {
        try
        {
            notificationAdapter = new NotificationAdapter(Dashboard.this);
            Calendar c = Calendar.getInstance();
            // Utils.getemployeeids is a shared static list. It is emptied on every call so that
            // ids from an earlier dashboard session are not carried over.
            Utils.getemployeeids.clear();
            bmTenDayVisitStatisticsAdapter = new BmTenDayVisitStatisticsAdapter(Dashboard.this);
            rmTenDayVisitStatisticsAdapter = new RmTenDayVisitStatisticsAdapter(Dashboard.this);
            rmTenDayVisitStatisticsDetailAdapter = new RmTenDayVisitStatisticsDetailAdapter(Dashboard.this);
            zmOneDayVisitStatisticsforbmAdapter = new ZmOneDayVisitStatisticsforbmAdapter(Dashboard.this);
            zmOneDayByNsmVisitStatisticsDetailAdapter = new ZmOneDayByNsmVisitStatisticsDetailAdapter(Dashboard.this);
            // Years comes from the calendar before the one-month shift below, so it always holds
            // the current year.
            simpleDateFormat2 = new SimpleDateFormat("yyyy");
            Years = simpleDateFormat2.format(c.getTime());
            // The same formatter is reused for the month name. Months1 below is formatted with
            // this "MMMM" pattern too.
            simpleDateFormat2 = new SimpleDateFormat("MMMM");
            Months = simpleDateFormat2.format(c.getTime());
            // Shifts c to next month for Months1 only. For example, in December Months is
            // "December" and Months1 is "January". Years was already formatted, so it stays the
            // current year.
            c.add(Calendar.MONTH, 1);
            Calendar calendar = Calendar.getInstance();
            // A fresh calendar is used here because c has already been moved forward a month.
            int month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so one is added to get a 1-based month. For example,
            // March gives 2, and iMonth becomes 3.
            iMonth = month + 1;
            Months1 = simpleDateFormat2.format(c.getTime());
            // Display width and height are raw pixel values. The size branches below compare
            // against them directly.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            drawer = (DrawerLayout) findViewById(R.id.drawer);
            Card_Logout = (CardView) findViewById(R.id.Card_Logout);
            Card_ChangePassword = (CardView) findViewById(R.id.Card_ChangePassword);
            Card_MyOrder = (RelativeLayout) findViewById(R.id.Card_MyOrder);
            Card_MyOrderNsm = (RelativeLayout) findViewById(R.id.Card_MyOrderNsm);
            Card_Profile = (CardView) findViewById(R.id.Card_Profile);
            Card_TourPlan = (RelativeLayout) findViewById(R.id.Card_TourPlan);
            Card_SetHeadquarter = (RelativeLayout) findViewById(R.id.Card_SetHeadquarter);
            Card_BusinessPartners = (RelativeLayout) findViewById(R.id.Card_BusinessPartners);
            Txt_BusinessPartner = (TextView) findViewById(R.id.Txt_BusinessPartner);
            Txt_SetHeadquarter = (TextView) findViewById(R.id.Txt_SetHeadquarter);
            Txt_TourPlans = (TextView) findViewById(R.id.Txt_TourPlans);
            Txt_StartMeeting = (TextView) findViewById(R.id.Txt_StartMeeting);
            Txt_Visit = (TextView) findViewById(R.id.Txt_Visit);
            Txt_MyOrder = (TextView) findViewById(R.id.Txt_MyOrder);
            Txt_MyOrderNsm = (TextView) findViewById(R.id.Txt_MyOrderNsm);
            toolbar_notofication = (TextView) findViewById(R.id.toolbar_notofication);
            Txt_ChangePassword = (TextView) findViewById(R.id.Txt_ChangePassword);
            Txt_AssetPolicyAgreement = (TextView) findViewById(R.id.Txt_AssetPolicyAgreement);
            Txt_Logout = (TextView) findViewById(R.id.Txt_Logout);
            Card_FirstMeeting = (RelativeLayout) findViewById(R.id.Card_FirstMeeting);
            Card_Visit = (RelativeLayout) findViewById(R.id.Card_Visit);
            LL_ApprovalLayout = (LinearLayout) findViewById(R.id.LL_ApprovalLayout);
            Card_BusinessPartnersApproval = (RelativeLayout) findViewById(R.id.Card_BusinessPartnersApproval);
            Card_TourPlanApproval = (RelativeLayout) findViewById(R.id.Card_TourPlanApproval);
            Card_ClaimApproval = (RelativeLayout) findViewById(R.id.Card_ClaimApproval);
            rlProductWiseSummery = (RelativeLayout) findViewById(R.id.rlProductWiseSummery);
            Txt_BPApproval = (TextView) findViewById(R.id.Txt_BPApproval);
            Txt_TourPlanApproval = (TextView) findViewById(R.id.Txt_TourPlanApproval);
            Txt_ClaimApproval = (TextView) findViewById(R.id.Txt_ClaimApproval);
            tvDeRegisterApproval = (TextView) findViewById(R.id.tvDeRegisterApproval);
            Card_e_cataloguing = (RelativeLayout) findViewById(R.id.Card_e_cataloguing);
            Card_JointFieldWork = (RelativeLayout) findViewById(R.id.Card_JointFieldWork);
            Card_Scheme = (RelativeLayout) findViewById(R.id.Card_Scheme);
            rlScratchSchemes = (RelativeLayout) findViewById(R.id.rlScratchSchemes);
            rlTotalBp = (RelativeLayout) findViewById(R.id.rlTotalBp);
            rlTotalOrder = (RelativeLayout) findViewById(R.id.rlTotalOrder);
            rlTotalOrderNsm = (RelativeLayout) findViewById(R.id.rlTotalOrderNsm);
            rlMonthlyOrder = (RelativeLayout) findViewById(R.id.rlMonthlyOrder);
            rlMonthlyOrderNsm = (RelativeLayout) findViewById(R.id.rlMonthlyOrderNsm);
            Txt_e_cataloguing = (TextView) findViewById(R.id.Txt_e_cataloguing);
            tvBeatWiseSummary = (TextView) findViewById(R.id.tvBeatWiseSummary);
            tvProductWiseSummery = (TextView) findViewById(R.id.tvProductWiseSummery);
            tvAlOrderHistory = (TextView) findViewById(R.id.tvAlOrderHistory);
            Txt_JointFieldWork = (TextView) findViewById(R.id.Txt_JointFieldWork);
            tvDownloadOrderReport = (TextView) findViewById(R.id.tvDownloadOrderReport);
            tvEnrollOrderInScheme = (TextView) findViewById(R.id.tvEnrollOrderInScheme);
            tvClaimInvoiceReport = (TextView) findViewById(R.id.tvClaimInvoiceReport);
            tvClaimedBOF = (TextView) findViewById(R.id.tvClaimedBOF);
            tvClaimDoneByZMRM = (TextView) findViewById(R.id.tvClaimDoneByZMRM);
            tvRejectedBOF = (TextView) findViewById(R.id.tvRejectedBOF);
            tvBOFSummaryReport = (TextView) findViewById(R.id.tvBOFSummaryReport);

            Txt_TotalCalls = (TextView) findViewById(R.id.Txt_TotalCalls);
            Txt_Notification = (MarqueeView) findViewById(R.id.Txt_Notification);
            Txt_statistics = (TextView) findViewById(R.id.Txt_statistics);

            Txt_TotBp = (TextView) findViewById(R.id.Txt_TotBp);
            Txt_TotOrder = (TextView) findViewById(R.id.Txt_TotOrder);
            Txt_TotCall = (TextView) findViewById(R.id.Txt_TotCall);
            Txt_Profile = (TextView) findViewById(R.id.Txt_Profile);
            Txt_ApprovalView = (TextView) findViewById(R.id.Txt_ApprovalView);
            Txt_Bm = (TextView) findViewById(R.id.Txt_Bm);
            Txt_Rm = (TextView) findViewById(R.id.Txt_Rm);
            txtRm = (TextView) findViewById(R.id.txtRm);
            txtRmViewMore = (TextView) findViewById(R.id.txtRmViewMore);
            txtBmViewMore = (TextView) findViewById(R.id.txtBmViewMore);
            rlRmViewMore = (RelativeLayout) findViewById(R.id.rlRmViewMore);
            rlBmViewMore = (RelativeLayout) findViewById(R.id.rlBmViewMore);
            rlZmByNsmViewMore = (RelativeLayout) findViewById(R.id.rlZmByNsmViewMore);
            rlClaimInvoiceReport = (RelativeLayout) findViewById(R.id.rlClaimInvoiceReport);
            llRegionManage = (LinearLayout) findViewById(R.id.llRegionManage);
            llBusinessManage = (LinearLayout) findViewById(R.id.llBusinessManage);
            rlViewMore = (RelativeLayout) findViewById(R.id.rlViewMore);
            rlAssetPolicy = (RelativeLayout) findViewById(R.id.rlAssetPolicy);
            rlSetHQ = (RelativeLayout) findViewById(R.id.rlSetHQ);
            rlBusinessPartner = (RelativeLayout) findViewById(R.id.rlBusinessPartner);
            rlFieldActivity = (RelativeLayout) findViewById(R.id.rlFieldActivity);
            rlSTM = (RelativeLayout) findViewById(R.id.rlSTM);
            rlFieldExpense = (RelativeLayout) findViewById(R.id.rlFieldExpense);
            rlOrders = (RelativeLayout) findViewById(R.id.rlOrders);
            rlOrdersNsm = (RelativeLayout) findViewById(R.id.rlOrdersNsm);
            rlProductECat = (RelativeLayout) findViewById(R.id.rlProductECat);
            rlOffers = (RelativeLayout) findViewById(R.id.rlOffers);
            rlBOFReport = (RelativeLayout) findViewById(R.id.rlBOFReport);
            rlJointWork = (RelativeLayout) findViewById(R.id.rlJointWork);
            rlBPApproval = (RelativeLayout) findViewById(R.id.rlBPApproval);
            rlTpApproval = (RelativeLayout) findViewById(R.id.rlTpApproval);
            rlFiledClaimApproval = (RelativeLayout) findViewById(R.id.rlFiledClaimApproval);
            rlDBPApproval = (RelativeLayout) findViewById(R.id.rlDBPApproval);
            rlDFieldApproval = (RelativeLayout) findViewById(R.id.rlDFieldApproval);
            rlRmDFieldApproval = (RelativeLayout) findViewById(R.id.rlRmDFieldApproval);
            rlBOFDoneByRMZM = (RelativeLayout) findViewById(R.id.rlBOFDoneByRMZM);
            rlDFiledClaimApproval = (RelativeLayout) findViewById(R.id.rlDFiledClaimApproval);
            txtViewMore = (TextView) findViewById(R.id.txtViewMore);
            txtZmByNsm = (TextView) findViewById(R.id.txtZmByNsm);
            txtZmByNsmViewMore = (TextView) findViewById(R.id.txtZmByNsmViewMore);
            etSetectYear = (AppCompatEditText) findViewById(R.id.etSetectYear);
            etSetectVisitMonth = (AppCompatEditText) findViewById(R.id.etSetectVisitMonth);
            etSetectVisitYear = (AppCompatEditText) findViewById(R.id.etSetectVisitYear);
            spinnerSetectYear = (AppCompatSpinner) findViewById(R.id.spinnerSetectYear);
            spinnerSetectVisitYear = (AppCompatSpinner) findViewById(R.id.spinnerSetectVisitYear);
            spinnerSetectVisitMonth = (AppCompatSpinner) findViewById(R.id.spinnerSetectVisitMonth);
            Rcy_Statistics = (RecyclerView) findViewById(R.id.Rcy_Statistics);
            Rcy_BmStatistics = (RecyclerView) findViewById(R.id.Rcy_BmStatistics);
            rcyZmStatistics = (RecyclerView) findViewById(R.id.rcyZmStatistics);
            rvZmByNsmStatistics = (RecyclerView) findViewById(R.id.rvZmByNsmStatistics);
            view_zmline = findViewById(R.id.view_zmline);
            viewrmline = findViewById(R.id.viewrmline);
            viZmByNsmline = findViewById(R.id.viZmByNsmline);

            Img_AssetPolicy = (ImageView) findViewById(R.id.Img_AssetPolicy);
            Img_SetHeadquarter = (ImageView) findViewById(R.id.Img_SetHeadquarter);
            Img_BusinessPartners = (ImageView) findViewById(R.id.Img_BusinessPartners);
            Img_TourPlan = (ImageView) findViewById(R.id.Img_TourPlan);
            Img_StartMeeting = (ImageView) findViewById(R.id.Img_StartMeeting);
            Img_Visit = (ImageView) findViewById(R.id.Img_Visit);
            Img_MyOrder = (ImageView) findViewById(R.id.Img_MyOrder);
            Img_ChangePassword = (ImageView) findViewById(R.id.Img_ChangePassword);
            Img_BusinessPartnersApproval = (ImageView) findViewById(R.id.Img_BusinessPartnersApproval);
            Img_TourPlanApproval = (ImageView) findViewById(R.id.Img_TourPlanApproval);
            Img_ClaimApproval = (ImageView) findViewById(R.id.Img_ClaimApproval);
            Img_e_cataloguing = (ImageView) findViewById(R.id.Img_e_cataloguing);
            Img_JointFieldWork = (ImageView) findViewById(R.id.Img_JointFieldWork);

            ImgM_BusinessPartner = (ImageView) findViewById(R.id.ImgM_BusinessPartner);
            ImgM_TourPaln = (ImageView) findViewById(R.id.ImgM_TourPaln);
            ImgM_MyOrder = (ImageView) findViewById(R.id.ImgM_MyOrder);
            ImgM_BusinessPartnersApproval = (ImageView) findViewById(R.id.ImgM_BusinessPartnersApproval);
            ImgM_TourPlanApproval = (ImageView) findViewById(R.id.ImgM_TourPlanApproval);
            ImgM_ClaimApproval = (ImageView) findViewById(R.id.ImgM_ClaimApproval);
            ImgM_MyVisit = (ImageView) findViewById(R.id.ImgM_MyVisit);
            ImgM_AssetsPolicy = (ImageView) findViewById(R.id.ImgM_AssetsPolicy);
            ImgM_CngPass = (ImageView) findViewById(R.id.ImgM_CngPass);

            toolbar_title = (TextView) findViewById(R.id.toolbar_title);
            Txt_MonthlyCalls = (TextView) findViewById(R.id.Txt_MonthlyCalls);
            Txt_MonthlyOrder = (TextView) findViewById(R.id.Txt_MonthlyOrder);
            Txt_MonthlyOrderNsm = (TextView) findViewById(R.id.Txt_MonthlyOrderNsm);
            Txt_totalbp = (TextView) findViewById(R.id.Txt_totalbp);
            txt_totorder = (TextView) findViewById(R.id.txt_totorder);
            txt_totorderNsm = (TextView) findViewById(R.id.txt_totorderNsm);
            Txt_totcall = (TextView) findViewById(R.id.Txt_totcall);
            txt_monthcalls = (TextView) findViewById(R.id.txt_monthcalls);
            txt_monthlyorder = (TextView) findViewById(R.id.txt_monthlyorder);
            txt_monthlyorderNsm = (TextView) findViewById(R.id.txt_monthlyorderNsm);
            LL_AssNSetL = (LinearLayout) findViewById(R.id.LL_AssNSetL);
            llMetting = (LinearLayout) findViewById(R.id.llMetting);
            LL_ProNTour = (LinearLayout) findViewById(R.id.LL_ProNTour);
            LL_OrdNCPass = (LinearLayout) findViewById(R.id.LL_OrdNCPass);
            LL_BPNTourApp = (LinearLayout) findViewById(R.id.LL_BPNTourApp);
            LL_EcatProNjoint = (LinearLayout) findViewById(R.id.LL_EcatProNjoint);
            llScratchSchemes = (LinearLayout) findViewById(R.id.llScratchSchemes);
            llProductWiseSummery = (LinearLayout) findViewById(R.id.llProductWiseSummery);

            Img_DataReferesh = (ImageView) findViewById(R.id.Img_DataReferesh);
            ivBmUpDown = (ImageView) findViewById(R.id.ivBmUpDown);
            ivRmUpDown = (ImageView) findViewById(R.id.ivRmUpDown);
            ivFilter = (ImageView) findViewById(R.id.ivFilter);
            ivZmByNsmUpDown = (ImageView) findViewById(R.id.ivZmByNsmUpDown);
            ivBofReport = (ImageView) findViewById(R.id.ivBofReport);
            etBusinessManager = (AppCompatEditText) findViewById(R.id.etBusinessManager);
            rlEnrollOrderInScheme = (RelativeLayout) findViewById(R.id.rlEnrollOrderInScheme);
            rlDownloadOrderReport = (RelativeLayout) findViewById(R.id.rlDownloadOrderReport);
            llZmByNsm = (LinearLayout) findViewById(R.id.llZmByNsm);
            llReportsMis = (LinearLayout) findViewById(R.id.llReportsMis);
            llHelp = (LinearLayout) findViewById(R.id.llHelp);

            // Every view given `this` as its listener is routed through the same onClick, so that
            // method must tell the views apart.
            etBusinessManager.setOnClickListener(this);
            llHelp.setOnClickListener(this);
            // The toolbar's own title is cleared so that only the custom toolbar_title TextView
            // shows.
            toolbar.setTitle("");
            toolbar_title.setText("Dashboard");
            toolbar_title.setTextColor(Color.BLACK);
            // Must run before getSupportActionBar() is checked below. Otherwise the drawer toggle
            // and the size rules are skipped.
            setSupportActionBar(toolbar);
            Txt_ViewAll = (TextView) findViewById(R.id.Txt_ViewAll);
            Txt_Day = (TextView) findViewById(R.id.Txt_Day);
            Txt_BmDay = (TextView) findViewById(R.id.Txt_BmDay);
            Txt_BmTotalVisit = (TextView) findViewById(R.id.Txt_BmTotalVisit);
            Txt_BmTotalVisited = (TextView) findViewById(R.id.Txt_BmTotalVisited);
            Txt_BmTotalOrder = (TextView) findViewById(R.id.Txt_BmTotalOrder);
            TvBmDirectOrder = (TextView) findViewById(R.id.TvBmDirectOrder);
            tvZmDirectOreder = (TextView) findViewById(R.id.tvZmDirectOreder);
            txtBmAttendance = (TextView) findViewById(R.id.txtBmAttendance);
            Txt_BmTotalOrderValue = (TextView) findViewById(R.id.Txt_BmTotalOrderValue);
            Txt_EmployeeName = (TextView) findViewById(R.id.Txt_EmployeeName);
            Txt_EmployeeCode = (TextView) findViewById(R.id.Txt_EmployeeCode);
            Txt_BmEmployeeCode = (TextView) findViewById(R.id.Txt_BmEmployeeCode);
            Txt_TotalVisit = (TextView) findViewById(R.id.Txt_TotalVisit);
            txtZmDay = (TextView) findViewById(R.id.txtZmDay);
            tvZmByNsmEmployeeName = (TextView) findViewById(R.id.tvZmByNsmEmployeeName);
            tvZmByNsmEmployeeCode = (TextView) findViewById(R.id.tvZmByNsmEmployeeCode);
            tvZmByNsmDay = (TextView) findViewById(R.id.tvZmByNsmDay);
            tvZmByNsmTotalVisit = (TextView) findViewById(R.id.tvZmByNsmTotalVisit);
            tvZmByNsmTotalVisited = (TextView) findViewById(R.id.tvZmByNsmTotalVisited);
            tvZmByNsmAttendance = (TextView) findViewById(R.id.tvZmByNsmAttendance);
            tvZmByNsmTotalOrder = (TextView) findViewById(R.id.tvZmByNsmTotalOrder);
            tvZmByNsmTotalOrderValue = (TextView) findViewById(R.id.tvZmByNsmTotalOrderValue);
            txtZmTotalVisited = (TextView) findViewById(R.id.txtZmTotalVisited);
            txtZmTotalVisit = (TextView) findViewById(R.id.txtZmTotalVisit);
            txtZmAttendance = (TextView) findViewById(R.id.txtZmAttendance);
            txtZmTotalOrder = (TextView) findViewById(R.id.txtZmTotalOrder);
            txtZmTotalOrderValue = (TextView) findViewById(R.id.txtZmTotalOrderValue);
            Txt_TotalVisited = (TextView) findViewById(R.id.Txt_TotalVisited);
            Txt_TotalOrder = (TextView) findViewById(R.id.Txt_TotalOrder);
            txtAttendance = (TextView) findViewById(R.id.txtAttendance);
            Txt_TotalOrderValue = (TextView) findViewById(R.id.Txt_TotalOrderValue);

            Tbl_Layout = (TableLayout) findViewById(R.id.Tbl_Layout);
            Tbl_BmLayout = (TableLayout) findViewById(R.id.Tbl_BmLayout);
            tblZmLayout = (TableLayout) findViewById(R.id.tblZmLayout);
            Tbl_ZmByNsm = (TableLayout) findViewById(R.id.Tbl_ZmByNsm);
            Crd_VisitStatisticsDetailRm = (CardView) findViewById(R.id.Crd_VisitStatisticsDetailRm);
            Txt_scheme = (TextView) findViewById(R.id.Txt_scheme);
            txtScratchSchemes = (TextView) findViewById(R.id.txtScratchSchemes);
            llDirectApprovalLayout = (LinearLayout) findViewById(R.id.llDirectApprovalLayout);
            llRmDirectApprovalLayout = (LinearLayout) findViewById(R.id.llRmDirectApprovalLayout);
            llDirectBusinessPartnersApproval = (LinearLayout) findViewById(R.id.llDirectBusinessPartnersApproval);
            llDirectOurPlanApproval = (LinearLayout) findViewById(R.id.llDirectOurPlanApproval);
            llRmDirectOurPlanApproval = (LinearLayout) findViewById(R.id.llRmDirectOurPlanApproval);
            llBOFDoneByNSM = (LinearLayout) findViewById(R.id.llBOFDoneByNSM);
            llBOFReports = (LinearLayout) findViewById(R.id.llBOFReports);
            llDeRegisterApproval = (LinearLayout) findViewById(R.id.llDeRegisterApproval);
            rlDeRegisterApproval = (LinearLayout) findViewById(R.id.rlDeRegisterApproval);
            llBOFDoneByRMZM = (LinearLayout) findViewById(R.id.llBOFDoneByRMZM);
            llRejectedBOF = (LinearLayout) findViewById(R.id.llRejectedBOF);
            llBOFSummaryReoprt = (LinearLayout) findViewById(R.id.llBOFSummaryReoprt);
            llDirectClaimApproval = (LinearLayout) findViewById(R.id.llDirectClaimApproval);
            llDirectBPNTourApp = (LinearLayout) findViewById(R.id.llDirectBPNTourApp);
            llRmDirectBPNTourApp = (LinearLayout) findViewById(R.id.llRmDirectBPNTourApp);
            txtDirectApprovalView = (TextView) findViewById(R.id.txtDirectApprovalView);
            txtRmDirectApprovalView = (TextView) findViewById(R.id.txtRmDirectApprovalView);
            txtDirectBPApproval = (TextView) findViewById(R.id.txtDirectBPApproval);
            txtDirectTourPlanApproval = (TextView) findViewById(R.id.txtDirectTourPlanApproval);
            txtDirectClaimApproval = (TextView) findViewById(R.id.txtDirectClaimApproval);
            txtRmDirectTourPlanApproval = (TextView) findViewById(R.id.txtRmDirectTourPlanApproval);
            Rl_NotiList = (RelativeLayout) findViewById(R.id.Rl_NotiList);
            lst_Notification = (ListView) findViewById(R.id.lst_Notification);
            // The notification list gets its adapter before the item listener, and item clicks go
            // to this activity's onItemClick.
            lst_Notification.setAdapter(notificationAdapter);
            lst_Notification.setOnItemClickListener(this);
            Txt_ViewAll.setOnClickListener(this);
            Crd_VisitStatisticsDetailRm.setOnClickListener(this);
            llDirectBusinessPartnersApproval.setOnClickListener(this);
            llDirectOurPlanApproval.setOnClickListener(this);
            llRmDirectOurPlanApproval.setOnClickListener(this);
            llDirectClaimApproval.setOnClickListener(this);
            llProductWiseSummery.setOnClickListener(this);
            llBOFDoneByNSM.setOnClickListener(this);
            llBOFDoneByRMZM.setOnClickListener(this);
            llRejectedBOF.setOnClickListener(this);
            llBOFSummaryReoprt.setOnClickListener(this);
            rlDeRegisterApproval.setOnClickListener(this);

            LL_Profile = (LinearLayout) findViewById(R.id.LL_Profile);
            LL_BusinessPartner = (LinearLayout) findViewById(R.id.LL_BusinessPartner);
            LL_TourPlan = (LinearLayout) findViewById(R.id.LL_TourPlan);
            LL_MyOrder = (LinearLayout) findViewById(R.id.LL_MyOrder);
            LL_RMApproval = (LinearLayout) findViewById(R.id.LL_RMApproval);
            LL_BusinessPartnersApproval = (LinearLayout) findViewById(R.id.LL_BusinessPartnersApproval);
            LL_TourPlanApproval = (LinearLayout) findViewById(R.id.LL_TourPlanApproval);
            LL_ClaimApproval = (LinearLayout) findViewById(R.id.LL_ClaimApproval);
            LL_MyVisit = (LinearLayout) findViewById(R.id.LL_MyVisit);
            LL_AssetsPolicy = (LinearLayout) findViewById(R.id.LL_AssetsPolicy);
            LL_ChangePassword = (LinearLayout) findViewById(R.id.LL_ChangePassword);
            LL_Feedback = (LinearLayout) findViewById(R.id.LL_Feedback);
            llClaimInvoiceReport = (LinearLayout) findViewById(R.id.llClaimInvoiceReport);
            llBeatWiseSummary = (LinearLayout) findViewById(R.id.llBeatWiseSummary);
            LL_Logout = (LinearLayout) findViewById(R.id.LL_Logout);
            LL_Statistics = (LinearLayout) findViewById(R.id.LL_Statistics);
            LL_TotalBP = (LinearLayout) findViewById(R.id.LL_TotalBP);
            LL_TotalOrder = (LinearLayout) findViewById(R.id.LL_TotalOrder);
            LL_TotalVisit = (LinearLayout) findViewById(R.id.LL_TotalVisit);
            Txt_BpProfile = (TextView) findViewById(R.id.Txt_BpProfile);
            Txt_EmpProfile = (TextView) findViewById(R.id.Txt_EmpProfile);
            Txt_TPlans = (TextView) findViewById(R.id.Txt_TPlans);
            Txt_MyOrders = (TextView) findViewById(R.id.Txt_MyOrders);
            Txt_Bp_Approval = (TextView) findViewById(R.id.Txt_Bp_Approval);
            Txt_TPApproval = (TextView) findViewById(R.id.Txt_TPApproval);
            Txt_ExApproval = (TextView) findViewById(R.id.Txt_ExApproval);
            Txt_MyVisitLists = (TextView) findViewById(R.id.Txt_MyVisitLists);
            Txt_APAgreement = (TextView) findViewById(R.id.Txt_APAgreement);
            Txt_CngPass = (TextView) findViewById(R.id.Txt_CngPass);
            Txt_Feedback = (TextView) findViewById(R.id.Txt_Feedback);
            tvCallSupport = (TextView) findViewById(R.id.tvCallSupport);
            Txt_LOut = (TextView) findViewById(R.id.Txt_LOut);
            Txt_TotalBP = (TextView) findViewById(R.id.Txt_TotalBP);
            Txt_TotalOrders = (TextView) findViewById(R.id.Txt_TotalOrders);
            Txt_VisitStatisticsDetail = (TextView) findViewById(R.id.Txt_VisitStatisticsDetail);
            LL_Card_SetHeadquarter = (LinearLayout) findViewById(R.id.LL_Card_SetHeadquarter);
            LL_Card_AssetPolicy = (LinearLayout) findViewById(R.id.LL_Card_AssetPolicy);
            LL_Card_FirstMeeting = (LinearLayout) findViewById(R.id.LL_Card_FirstMeeting);
            LL_Card_Visit = (LinearLayout) findViewById(R.id.LL_Card_Visit);
            LL_Card_ChangePassword = (LinearLayout) findViewById(R.id.LL_Card_ChangePassword);
            LL_Card_MyOrder = (LinearLayout) findViewById(R.id.LL_Card_MyOrder);
            LL_Card_MyOrderNsm = (LinearLayout) findViewById(R.id.LL_Card_MyOrderNsm);
            llAllOrdersHistory = (LinearLayout) findViewById(R.id.llAllOrdersHistory);
            LL_Card_BusinessPartners = (LinearLayout) findViewById(R.id.LL_Card_BusinessPartners);
            LL_Card_TourPlan = (LinearLayout) findViewById(R.id.LL_Card_TourPlan);
            LL_Card_BusinessPartnersApproval = (LinearLayout) findViewById(R.id.LL_Card_BusinessPartnersApproval);
            LL_Card_TourPlanApproval = (LinearLayout) findViewById(R.id.LL_Card_TourPlanApproval);
            LL_Card_ClaimApproval = (LinearLayout) findViewById(R.id.LL_Card_ClaimApproval);
            LL_Card_e_cataloguing = (LinearLayout) findViewById(R.id.LL_Card_e_cataloguing);
            LL_Card_JointFieldWork = (LinearLayout) findViewById(R.id.LL_Card_JointFieldWork);
            LL_Scheme = (LinearLayout) findViewById(R.id.LL_Scheme);

            chart = (BarChart) findViewById(R.id.chart1);
            Call_VisitChart = (BarChart) findViewById(R.id.Call_VisitChart);

            LL_Profile.setOnClickListener(this);
            LL_BusinessPartner.setOnClickListener(this);
            LL_TourPlan.setOnClickListener(this);
            LL_MyOrder.setOnClickListener(this);
            LL_BusinessPartnersApproval.setOnClickListener(this);
            LL_TourPlanApproval.setOnClickListener(this);
            LL_ClaimApproval.setOnClickListener(this);
            LL_MyVisit.setOnClickListener(this);
            LL_AssetsPolicy.setOnClickListener(this);
            LL_ChangePassword.setOnClickListener(this);
            LL_Feedback.setOnClickListener(this);
            LL_Logout.setOnClickListener(this);
            icon_badge.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
            llClaimInvoiceReport.setOnClickListener(this);
            llBeatWiseSummary.setOnClickListener(this);
            ivRmUpDown.setOnClickListener(this);
            ivFilter.setOnClickListener(this);
            ivBmUpDown.setOnClickListener(this);
            rlZmByNsmViewMore.setOnClickListener(this);
            ivZmByNsmUpDown.setOnClickListener(this);
            LL_Card_FirstMeeting.setOnClickListener(this);
            LL_Card_Visit.setOnClickListener(this);
            Card_Logout.setOnClickListener(this);
            Card_ChangePassword.setOnClickListener(this);
            LL_Card_MyOrder.setOnClickListener(this);
            LL_Card_MyOrderNsm.setOnClickListener(this);
            llAllOrdersHistory.setOnClickListener(this);
            Card_Profile.setOnClickListener(this);
            LL_Card_SetHeadquarter.setOnClickListener(this);
            LL_Card_BusinessPartners.setOnClickListener(this);
            LL_Card_TourPlan.setOnClickListener(this);
            LL_Card_AssetPolicy.setOnClickListener(this);
            LL_Card_BusinessPartnersApproval.setOnClickListener(this);
            LL_Card_TourPlanApproval.setOnClickListener(this);
            LL_Card_ClaimApproval.setOnClickListener(this);
            LL_Card_e_cataloguing.setOnClickListener(this);
            LL_Card_JointFieldWork.setOnClickListener(this);
            LL_Scheme.setOnClickListener(this);
            llScratchSchemes.setOnClickListener(this);
            LL_TotalBP.setOnClickListener(this);
            LL_TotalOrder.setOnClickListener(this);
            LL_TotalVisit.setOnClickListener(this);
            Img_DataReferesh.setOnClickListener(this);
            rlViewMore.setOnClickListener(this);
            rlRmViewMore.setOnClickListener(this);
            rlBmViewMore.setOnClickListener(this);
            rlEnrollOrderInScheme.setOnClickListener(this);
            rlDownloadOrderReport.setOnClickListener(this);
            fabPlayStore.setOnClickListener(this);
            // The drawer toggle and all width-based sizing happen only when an action bar is
            // present. Without one, the views keep their layout-defined sizes.
            if (getSupportActionBar() != null) {
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Dashboard.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);

                // syncState puts the toggle's indicator in step with the drawer's current open or
                // closed state. The menu icon is then set in place of it.
                toggle.syncState();
                toolbar.setNavigationIcon(R.drawable.ic_menu);
                // Scale text and layout to the screen width
                if (DisplyaWidth <= 500)
                {
                    toolbar_title.setTextSize(12.0f);
                    Txt_BusinessPartner.setTextSize(12.0f);
                    Txt_SetHeadquarter.setTextSize(12.0f);
                    Txt_TourPlans.setTextSize(12.0f);
                    Txt_StartMeeting.setTextSize(12.0f);
                    Txt_Visit.setTextSize(12.0f);
                    Txt_MyOrder.setTextSize(12.0f);
                    Txt_MyOrderNsm.setTextSize(12.0f);
                    Txt_ChangePassword.setTextSize(12.0f);
                    Txt_AssetPolicyAgreement.setTextSize(12.0f);
                    Txt_Logout.setTextSize(12.0f);
                    Txt_BPApproval.setTextSize(12.0f);
                    txtRmDirectTourPlanApproval.setTextSize(12.0f);
                    txtDirectTourPlanApproval.setTextSize(12.0f);
                    txtDirectClaimApproval.setTextSize(12.0f);
                    txtDirectBPApproval.setTextSize(12.0f);
                    Txt_TourPlanApproval.setTextSize(12.0f);
                    Txt_ClaimApproval.setTextSize(12.0f);
                    tvDeRegisterApproval.setTextSize(12.0f);
                    Txt_BpProfile.setTextSize(12.0f);
                    Txt_EmpProfile.setTextSize(12.0f);
                    Txt_TPlans.setTextSize(12.0f);
                    Txt_MyOrders.setTextSize(12.0f);
                    Txt_Bp_Approval.setTextSize(12.0f);
                    Txt_TPApproval.setTextSize(12.0f);
                    Txt_ExApproval.setTextSize(12.0f);
                    Txt_MyVisitLists.setTextSize(12.0f);
                    Txt_APAgreement.setTextSize(12.0f);
                    Txt_CngPass.setTextSize(12.0f);
                    Txt_Feedback.setTextSize(12.0f);
                    tvCallSupport.setTextSize(12.0f);
                    Txt_LOut.setTextSize(12.0f);
                    Txt_e_cataloguing.setTextSize(12.0f);
                    tvBeatWiseSummary.setTextSize(12.0f);
                    tvProductWiseSummery.setTextSize(12.0f);
                    tvAlOrderHistory.setTextSize(12.0f);
                    Txt_JointFieldWork.setTextSize(12.0f);
                    tvDownloadOrderReport.setTextSize(12.0f);
                    tvEnrollOrderInScheme.setTextSize(12.0f);
                    tvClaimInvoiceReport.setTextSize(12.0f);
                    tvClaimedBOF.setTextSize(12.0f);
                    tvClaimDoneByZMRM.setTextSize(12.0f);
                    tvRejectedBOF.setTextSize(12.0f);
                    tvBOFSummaryReport.setTextSize(12.0f);
                    Txt_Ok.setTextSize(12.0f);
                    txt_setContent.setTextSize(12.0f);
                    Txt_ViewAll.setTextSize(12.0f);
                    toolbar_notofication.setTextSize(12.0f);
                    Txt_scheme.setTextSize(12.0f);
                    txtScratchSchemes.setTextSize(12.0f);
                    txtViewMore.setTextSize(12.0f);
                    txtZmByNsmViewMore.setTextSize(12.0f);
                    // These containers hold pairs of items side by side. Vertical orientation
                    // stacks each pair so it fits a narrow screen.
                    LL_AssNSetL.setOrientation(LinearLayout.VERTICAL);
                    LL_ProNTour.setOrientation(LinearLayout.VERTICAL);
                    LL_OrdNCPass.setOrientation(LinearLayout.VERTICAL);
                    LL_BPNTourApp.setOrientation(LinearLayout.VERTICAL);
                    LL_EcatProNjoint.setOrientation(LinearLayout.VERTICAL);
                }
                else if (DisplyaWidth == 800) {
                    // The view slides horizontally from 1.06 of its own width on the right to 0.98
                    // of its width off the left, with no vertical movement. It takes 20 s per pass
                    // and restarts forever.
                    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.06f, Animation.RELATIVE_TO_SELF, -0.98f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(20000);
                    animation.setRepeatMode(Animation.RESTART);
                    animation.setRepeatCount(Animation.INFINITE);
                    Txt_TotalBP.setTextSize(16f);
                    Txt_TotalCalls.setTextSize(16f);
                    Txt_TotalOrders.setTextSize(16f);
                    Txt_MonthlyCalls.setTextSize(16f);
                    Txt_MonthlyOrder.setTextSize(16f);
                    Txt_MonthlyOrderNsm.setTextSize(16f);
                    Txt_ViewAll.setTextSize(16f);

                    Txt_EmployeeName.setTextSize(16f);
                    Txt_Day.setTextSize(16f);
                    Txt_BmTotalVisited.setTextSize(14f);
                    Txt_BmTotalVisit.setTextSize(14f);
                    Txt_BmDay.setTextSize(14f);
                    Txt_BmTotalOrder.setTextSize(14f);
                    TvBmDirectOrder.setTextSize(14f);
                    tvZmDirectOreder.setTextSize(14f);
                    Txt_BmEmployeeCode.setTextSize(14f);
                    txtBmAttendance.setTextSize(14f);
                    Txt_BmTotalOrderValue.setTextSize(14f);
                    Txt_VisitStatisticsDetail.setTextSize(16f);
                    Txt_EmployeeCode.setTextSize(14f);
                    Txt_TotalVisit.setTextSize(14f);
                    txtZmDay.setTextSize(14f);
                    tvZmByNsmTotalVisited.setTextSize(14f);
                    tvZmByNsmEmployeeName.setTextSize(14f);
                    tvZmByNsmEmployeeCode.setTextSize(14f);
                    tvZmByNsmDay.setTextSize(14f);
                    tvZmByNsmTotalOrderValue.setTextSize(14f);
                    tvZmByNsmTotalVisit.setTextSize(14f);
                    tvZmByNsmAttendance.setTextSize(14f);
                    tvZmByNsmTotalOrder.setTextSize(14f);
                    txtZmAttendance.setTextSize(14f);
                    // txtZmTotalOrder gets 16 sp while the other table cells here get 14 sp.
                    txtZmTotalOrder.setTextSize(16f);
                    txtZmTotalOrderValue.setTextSize(14f);
                    txtZmTotalVisit.setTextSize(14f);
                    txtZmTotalVisited.setTextSize(14f);
                    Txt_TotalVisited.setTextSize(14f);
                    Txt_TotalOrder.setTextSize(14f);
                    txtAttendance.setTextSize(14f);
                    Txt_TotalOrderValue.setTextSize(14f);
                    toolbar_notofication.setTextSize(16f);
                    Txt_Bm.setTextSize(16f);
                    Txt_Rm.setTextSize(16f);
                    txtZmByNsm.setTextSize(16f);
                    txtRm.setTextSize(16f);
                    txtZmByNsm.setTextSize(16f);
                    txtViewMore.setTextSize(16f);
                    txtZmByNsmViewMore.setTextSize(16f);
                    txtBmViewMore.setTextSize(16f);
                    txtRmViewMore.setTextSize(16f);
                    toolbar_title.setTextSize(25f);
                    // Layout params height is in pixels, so 80 here means 80 px whatever the
                    // screen density. The new height takes effect on the next layout pass.
                    rlAssetPolicy.getLayoutParams().height = 80;
                    rlSetHQ.getLayoutParams().height = 80;
                    rlBusinessPartner.getLayoutParams().height = 80;
                    rlFieldActivity.getLayoutParams().height = 80;
                    rlSTM.getLayoutParams().height = 80;
                    rlFieldExpense.getLayoutParams().height = 80;
                    rlOrders.getLayoutParams().height = 80;
                    rlOrdersNsm.getLayoutParams().height = 80;
                    rlProductECat.getLayoutParams().height = 80;
                    rlOffers.getLayoutParams().height = 80;
                    rlBOFReport.getLayoutParams().height = 80;
                    rlJointWork.getLayoutParams().height = 80;
                    rlBPApproval.getLayoutParams().height = 80;
                    rlTpApproval.getLayoutParams().height = 80;
                    rlFiledClaimApproval.getLayoutParams().height = 80;
                    rlDBPApproval.getLayoutParams().height = 80;
                    rlDFieldApproval.getLayoutParams().height = 80;
                    rlRmDFieldApproval.getLayoutParams().height = 80;
                    rlDFiledClaimApproval.getLayoutParams().height = 80;
                    // At this width the attendance headers are set to the full word "Attendance",
                    // replacing the layout text.
                    txtZmAttendance.setText("Attendance");
                    txtBmAttendance.setText("Attendance");
                    txtAttendance.setText("Attendance");
                } else {
                    // The general case slides from 1.0 of its own width to -1.1 of its width,
                    // which moves it fully off-screen on the left before each restart. A pass
                    // takes 20 s and repeats forever.
                    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.1f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(20000);
                    animation.setRepeatMode(Animation.RESTART);
                    animation.setRepeatCount(Animation.INFINITE);
                    Txt_BusinessPartner.setTextSize(14f);
                    Txt_SetHeadquarter.setTextSize(14f);
                    Txt_TourPlans.setTextSize(14f);
                    Txt_StartMeeting.setTextSize(14f);
                    Txt_Visit.setTextSize(14f);
                    Txt_MyOrder.setTextSize(14f);
                    Txt_MyOrderNsm.setTextSize(14f);
                    Txt_ChangePassword.setTextSize(14f);
                    Txt_AssetPolicyAgreement.setTextSize(14f);
                    Txt_Logout.setTextSize(14f);
                    Txt_BPApproval.setTextSize(14f);
                    txtDirectTourPlanApproval.setTextSize(14f);
                    txtDirectBPApproval.setTextSize(14f);
                    txtDirectClaimApproval.setTextSize(14f);
                    txtRmDirectTourPlanApproval.setTextSize(14f);
                    Txt_TourPlanApproval.setTextSize(14f);
                    Txt_ClaimApproval.setTextSize(14f);
                    tvDeRegisterApproval.setTextSize(14f);
                    Txt_BpProfile.setTextSize(14f);
                    Txt_EmpProfile.setTextSize(14f);
                    Txt_TPlans.setTextSize(14f);
                    Txt_MyOrders.setTextSize(14f);
                    Txt_Bp_Approval.setTextSize(14f);
                    Txt_TPApproval.setTextSize(14f);
                    Txt_ExApproval.setTextSize(14f);
                    Txt_MyVisitLists.setTextSize(14f);
                    Txt_APAgreement.setTextSize(14f);
                    Txt_CngPass.setTextSize(14f);
                    Txt_Feedback.setTextSize(14f);
                    tvCallSupport.setTextSize(14f);
                    Txt_LOut.setTextSize(14f);
                    Txt_e_cataloguing.setTextSize(14f);
                    tvBeatWiseSummary.setTextSize(14f);
                    tvProductWiseSummery.setTextSize(14f);
                    tvAlOrderHistory.setTextSize(14f);
                    Txt_JointFieldWork.setTextSize(14f);
                    tvDownloadOrderReport.setTextSize(14f);
                    tvEnrollOrderInScheme.setTextSize(14f);
                    tvClaimInvoiceReport.setTextSize(14f);
                    tvClaimedBOF.setTextSize(14f);
                    tvClaimDoneByZMRM.setTextSize(14f);
                    tvRejectedBOF.setTextSize(14f);
                    tvBOFSummaryReport.setTextSize(14f);
                    Txt_Ok.setTextSize(14f);
                    txt_setContent.setTextSize(14f);
                    Txt_ViewAll.setTextSize(14f);
                    Txt_scheme.setTextSize(14f);
                    txtScratchSchemes.setTextSize(14f);
                    txtViewMore.setTextSize(14f);
                    txtZmByNsmViewMore.setTextSize(14f);
                    txtRmViewMore.setTextSize(14f);
                    txtZmByNsm.setTextSize(14f);
                    txtRm.setTextSize(14f);
                    txtBmViewMore.setTextSize(14f);
                    // In this branch the toolbar title uses the same 14 sp as the rest of the
                    // text. The 800 px branch uses 25 sp.
                    toolbar_title.setTextSize(14f);
                    toolbar_notofication.setTextSize(14f);
                    // Same vertical stacking as the narrow branch. Only the 800 px branch leaves
                    // these containers in their layout orientation.
                    LL_AssNSetL.setOrientation(LinearLayout.VERTICAL);
                    LL_ProNTour.setOrientation(LinearLayout.VERTICAL);
                    LL_OrdNCPass.setOrientation(LinearLayout.VERTICAL);
                    LL_BPNTourApp.setOrientation(LinearLayout.VERTICAL);
                    LL_EcatProNjoint.setOrientation(LinearLayout.VERTICAL);

                }
            }
            // A tap on the navigation icon opens the drawer from the start edge. This is set after
            // the drawer toggle, so this listener is the one the toolbar uses.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    drawer.openDrawer(Gravity.START);
                }
            });

            etSetectYear.setOnClickListener(this);
            etSetectVisitYear.setOnClickListener(this);
            etSetectVisitMonth.setOnClickListener(this);

            // Both year spinners share the SelectYears array, so their positions map to the same
            // entries.
            spinnerSetectYear.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, SelectYears));
            // Setting a selection programmatically can trigger onItemSelected once the spinner is
            // laid out. The handler below then runs for that entry as well.
            spinnerSetectYear.setSelection(0);
            spinnerSetectYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    etSetectYear.setText("" + SelectYears[position]);
                    String year = "" + SelectYears[position];
                    // If the "--Select--" entry is chosen, ignoring case, the field is reset to
                    // the current year and no request is made.
                    if (year.equalsIgnoreCase("--Select--")) {
                        etSetectYear.setText(Years);
                    } else {
                        // Request 101 fetches statistics for the chosen year, with the current
                        // 1-based month from iMonth.
                        apiManager.GetBmStatistices(101, year, iMonth);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerSetectVisitYear.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, SelectYears));
            spinnerSetectVisitYear.setSelection(0);
            spinnerSetectVisitYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    etSetectVisitYear.setText("" + SelectYears[position]);
                    String year = "" + SelectYears[position];
                    if (year.equalsIgnoreCase("--Select--")) {
                        etSetectVisitYear.setText(Years);
                    } else {
                        // Request 152 is the calls statistics request. A year change reuses the
                        // current month iMonth, not the month shown in the visit-month field.
                        apiManager.GetBmCallsStatistices(152, year, iMonth);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerSetectVisitMonth.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, SelectMonth));
            spinnerSetectVisitMonth.setSelection(0);
            spinnerSetectVisitMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    etSetectVisitMonth.setText("" + SelectMonth[position]);
                    String month = "" + SelectMonth[position];
                    // The year is read from the visit-year field. That field holds either the last
                    // chosen year or the current year after a "--Select--" reset.
                    String year = etSetectVisitYear.getText().toString();
                    // Choosing "--Select--" resets the field to the current month name and makes
                    // no request.
                    if (month.equalsIgnoreCase("--Select--")) {
                        etSetectVisitMonth.setText(Months);
                    } else {
                        // The month sent is the spinner position, not a calendar month.
                        // SelectMonth's order must match the month numbering request 152 expects.
                        apiManager.GetBmCallsStatistices(152, year, position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Request 165 loads notifications for the adapter bound to lst_Notification above.
            apiManager.GetNotificationDetail(165);
            // The junior designations are stored as one comma-separated preference string.
            // String.split drops trailing empty entries, so "A,B," gives two items.
            employeeTypeListForZM = PreferenceManager.getJuniorDesignation().split(",");
        }
        catch (Exception e)
        {
            // Failures are only logged. The activity stays open with whatever setup finished
            // before the exception.
            e.printStackTrace();
        }
    }
}
