package com.ralrotor.salesapps.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.FTOpenPopMsgAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayByNsmVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayVisitStatisticsforbmAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.MarqueeAnim.MarqueeView;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementResp;
import com.ralrotor.salesapps.Respo.BmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.BrandResp;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CategoryResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_RM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.GetPopMessageDetailsInfo;
import com.ralrotor.salesapps.Respo.ListEmployeeProfileResp;
import com.ralrotor.salesapps.Respo.MeetingOptResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OfflineProductListInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeListInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeProductListInfo;
import com.ralrotor.salesapps.Respo.OneDaysZmByNsmVisitListResp;
import com.ralrotor.salesapps.Respo.OrderHistorResp;
import com.ralrotor.salesapps.Respo.ProductAutoFilterResp;
import com.ralrotor.salesapps.Respo.RmOneDayVisitListResp;
import com.ralrotor.salesapps.Respo.RmTenDayVisitListInfo;
import com.ralrotor.salesapps.Respo.RmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.SMBusiPartnerResp;
import com.ralrotor.salesapps.Respo.SubCategoryResp;
import com.ralrotor.salesapps.Respo.ZmOneDayVisitListforBmResp;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;

/**
 * Acts as its own click, item-click, Google API connection and location listener. Each callback
 * therefore runs on this activity instance and sees its fields.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, AdapterView.OnItemClickListener {

    private GoogleApiClient googleApiClient;

    /**
     * Sent as the request code for the update flow. It must differ from the other request codes in
     * this class so each activity result can be routed correctly.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;

    /**
     * Holds the most recent fix passed to the location listener. It stays null until the first
     * update arrives.
     */
    private Location mylocation;

    /**
     * Request codes for the GPS settings prompt and the permission prompt. They must stay distinct
     * from each other, from PERMISSION_REQUEST_CONTACT and from FLEXIBLE_APP_UPDATE_REQ_CODE,
     * because results are matched only by this number.
     */
    private final static int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    private static final int PERMISSION_REQUEST_CONTACT = 99;

    /**
     * These are requested together as one group. WRITE_EXTERNAL_STORAGE has no effect on newer
     * Android releases, so a grant result for it may come back denied even when the rest are
     * granted.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    int DisplyaWidth, DisplyaHeight;
    Display display;
    Menu mMenu;
    MarqueeView Txt_Notification;
    TextView toolbar_title, mBadgeCount, toolbar_notofication, Txt_Profile, Txt_Logout,
            Txt_Visit, Txt_AssetPolicyAgreement, Txt_BusinessPartner, Txt_TPApproval, Txt_BPApproval,
            Txt_ExApproval, Txt_Version_Code, Txt_ApprovalView, Txt_Message, Txt_APAgreement,
            Txt_StartMeeting, Txt_MyVisitLists, Txt_TourPlans, Txt_SetHeadquarter, txt_setContent,
            Txt_Bp_Approval, Txt_LOut, Txt_BpProfile, Txt_EmpProfile,
            Txt_TourPlanApproval,Txt_Bm,Txt_BmDay,Txt_Rm,tvDesignation,Txt_Day,
            Txt_ChangePassword, Txt_MyOrder, Txt_MonthlyOrder, txt_monthlyorder ,
            txt_totorder ,txt_monthlyorderNsm,txt_totorderNsm, Txt_TotCall, Txt_TotBp,
            Txt_TotOrder,Txt_totalbp,Txt_totcall, Txt_TotalBP, Txt_TotalCalls, Txt_TotalOrder,
            txt_monthcalls, Txt_BmEmployeeCode, Txt_BmTotalOrder, Txt_BmTotalOrderValue,
            Txt_BmTotalVisit, Txt_BmTotalVisited,txtRm,txtAttendance,Txt_statistics,
            txtZmByNsm,tvZmByNsmDay,Txt_VisitStatisticsDetail,
            txtBmAttendance,tv_UserName,Txt_scheme,txtViewMore,TvBmDirectOrder,txtRmViewMore,
            Txt_Ok,txtBmViewMore ,txtZmDay,txtZmTotalOrder,txtZmTotalOrderValue,txtZmTotalVisit,
            txtZmTotalVisited,txtZmAttendance,tvZmDirectOreder,txtZmByNsmViewMore ,
            tvZmByNsmEmployeeName,tvZmByNsmTotalOrder,tvZmByNsmTotalOrderValue,tvZmByNsmTotalVisit,
            tvZmByNsmTotalVisited,tvZmByNsmAttendance,tvZmByNsmEmployeeCode,
            Txt_JointFieldWork, Txt_Feedback,tvCallSupport,
            tvProductWiseSummery,tvBeatWiseSummary,tvBOFSummaryReport,tvClaimedBOF,tvRejectedBOF,Txt_e_cataloguing,
            tvDeRegisterApproval;
    int iMonth;
    RecyclerView rcyZmStatistics,rvZmByNsmStatistics,Rcy_Statistics, Rcy_BmStatistics;
    ImageView icon_badge, Img_SetHeadquarter, Img_Visit, Img_DataReferesh, Img_MyOrder,
            Img_BusinessPartners, Img_BusinessPartnersApproval, Img_TourPlan, Img_ChangePassword,
            Img_AssetPolicy, Img_ErrorMsg, Img_ClaimApproval, Img_JointFieldWork,Img_TourPlanApproval,
            ivLogout, ivRmUpDown,ivBofReport,ivZmByNsmUpDown,ivBmUpDown,ivFeedback,ivChangePassword,
            Img_e_cataloguing,ivFilter,Img_StartMeeting;
    ListView lst_Notification;
    DrawerLayout drawer;
    NavigationView navigationView;
    CardView Card_Profile, Card_Logout,Crd_VisitStatisticsDetailRm,Card_ChangePassword;
    RelativeLayout Card_Visit, Card_ClaimApproval, Card_BusinessPartners,
            Card_BusinessPartnersApproval, Card_JointFieldWork, Card_MyOrder, Rl_Ok, Card_TourPlan,Card_FirstMeeting,
            Card_Scheme,  Card_MyOrderNsm,  Card_TourPlanApproval,  Card_SetHeadquarter,Card_e_cataloguing;
    RelativeLayout Rl_AddMore, Rl_Counts, Rl_NotiList;
    TextView Txt_MyOrders ,Txt_TotalOrders,Txt_TotalVisit,Txt_TotalVisited,
            Txt_TotalOrderValue,Txt_EmployeeCode,
            Txt_EmployeeName;
    TextView Txt_ClaimApproval, Txt_CngPass, Txt_MonthlyCalls, Txt_MonthlyOrderNsm, Txt_MyOrderNsm,
            Txt_TPlans, Txt_ViewAll;
    ImageView ImgM_CngPass, ImgM_BusinessPartner, ImgM_ClaimApproval, ImgM_BusinessPartnersApproval,
            ImgM_MyOrder, ImgM_MyVisit, ImgM_TourPaln,ImgM_TourPlanApproval, ImgM_AssetsPolicy;
    Handler mHandler;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    TableLayout Tbl_Layout,Tbl_ZmByNsm,Tbl_BmLayout,tblZmLayout;
    LinearLayout  LL_Logout, LL_MyVisit, LL_ChangePassword, LL_ClaimApproval, LL_BusinessPartner,
            LL_BusinessPartnersApproval, LL_MyOrder, LL_Profile,
            LL_Statistics, LL_TotalVisit, LL_TotalOrder, LL_TourPlan,LL_Feedback,
            LL_TourPlanApproval, LL_TotalBP, LL_ApprovalLayout,
            LL_Card_Visit, LL_Card_TourPlanApproval, LL_Card_SetHeadquarter, LL_Card_e_cataloguing,
            LL_Card_BusinessPartnersApproval, LL_Card_BusinessPartners, LL_Card_TourPlan, LL_Card_ClaimApproval;
            LinearLayout LL_RMApproval,LL_AssetsPolicy, LLLMain_Ok, LL_Scheme, LL_Card_MyOrderNsm, LL_Card_FirstMeeting;

    TextView txtDirectApprovalView, txtRmDirectApprovalView, txtRmDirectTourPlanApproval;
    LinearLayout LL_ProNTour, LL_AssNSetL, LL_BPNTourApp, LL_Card_MyOrder, LL_OrdNCPass,
            LL_Card_JointFieldWork, LL_EcatProNjoint, LL_Card_AssetPolicy,
            LL_Card_ChangePassword;
    TextView txtDirectClaimApproval,txtDirectBPApproval,txtDirectTourPlanApproval,tvEnrollOrderInScheme;
    LinearLayout  llClaimInvoiceReport,  llRejectedBOF,llScratchSchemes,llDirectOurPlanApproval,
            llDeRegisterApproval, rlDeRegisterApproval, fabPlayStore;
    TextView tvClaimDoneByZMRM,txtScratchSchemes,tvClaimInvoiceReport;
    LinearLayout llBusinessManage, llRegionManage, llZmByNsm, llBOFDoneByNSM;
    LinearLayout llMetting,llReportsMis;
    View viewrmline, view_zmline, viZmByNsmline;
    ProgressBar Pro_Progress;
    RelativeLayout rlViewMore,rlOrders,rlTpApproval,rlBPApproval,rlMonthlyOrder,
            rlTotalBp,rlOffers ,rlOrdersNsm,
            rlTotalOrderNsm,rlSTM ,rlRmViewMore,rlFieldExpense,rlBOFReport,
            rlFieldActivity,rlZmByNsmViewMore,rlJointWork,rlProductECat,rlMonthlyOrderNsm,rlBusinessPartner,
            rlEnrollOrderInScheme,rlSetHQ, rlAssetPolicy, rlTotalOrder;
    RelativeLayout rlDBPApproval,rlBmViewMore,rlFiledClaimApproval,rlDFiledClaimApproval, rlDFieldApproval,
            rlRmDFieldApproval,rlScratchSchemes,rlProductWiseSummery,rlDownloadOrderReport,
            rlClaimInvoiceReport,rlBOFDoneByRMZM;
    TextView tvAlOrderHistory;
    LinearLayout llBOFReports,llBOFDoneByRMZM,llAllOrdersHistory,llBOFSummaryReoprt,llProductWiseSummery,
            llBeatWiseSummary,llRmDirectApprovalLayout,llDirectApprovalLayout,llDirectClaimApproval,
            llDirectBPNTourApp,llRmDirectBPNTourApp,llRmDirectOurPlanApproval,llDirectBusinessPartnersApproval,llHelp;

    /**
     * A single shared dialog field, so showing a new dialog through it replaces the reference to
     * any earlier one.
     */
    Dialog dialog;
    boolean isBackEnable;
    ApiManager apiManager;
    TextView tvDownloadOrderReport;

    CategoryResp categoryResp;
    /**
     * Kept so a running task can be reached later. The reference alone does not stop the task when
     * the activity is destroyed.
     */
    private AsyncTask mMyTask;

    AppCompatEditText etSetectVisitYear,etSetectVisitMonth,etSetectYear,etBusinessManager;
    AppCompatSpinner spinnerSetectVisitYear,spinnerSetectVisitMonth,spinnerSetectYear;
    CircleImageView imageView;

    SubCategoryResp subCategoryResp;
    ListEmployeeProfileResp listEmployeeProfileResp;
    CustomerTypeResp customerTypeResp;
    BrandResp brandResp;
    GetPopMessageDetailsInfo listGetPopMessageDetailsInfo;
    FTOpenPopMsgAdapter ftOpenPopMsgAdapter;

    ProductAutoFilterResp productAutoFilterResp;
    OfflineProductListInfo offlineProductListInfo;
    OfflineSchemeListInfo offlineSchemeListInfo;
    OfflineSchemeProductListInfo offlineSchemeProductListInfo;
    OfflineOrderHistoryInfo offlineOrderHistoryInfo;
    RmTenDayVisitListResp rmTenDayVisitListResp;
    BmTenDayVisitListResp bmTenDayVisitListResp;
    RmOneDayVisitListResp oneDayVisitListResp;
    OneDaysZmByNsmVisitListResp oneDaysZmByNsmVisitListResp;
    RmTenDayVisitListInfo rmTenDayVisitListInfo;
    ZmOneDayVisitListforBmResp zmOneDayVisitListforBmResp;
    RMPendingAdapter bpPendingAdapter;
    /**
     * Index 0 is a placeholder prompt, so a selected position must be checked against 0 before it
     * is read as a year. Years outside 2018 to 2030 cannot be picked from this list.
     */
    String [] SelectYears = {"--Select--","2018","2019","2020","2021","2022","2023","2024","2025","2026",
            "2027","2028","2029","2030"};
    /**
     * Index 0 is a placeholder prompt, which puts JAN at index 1 and DEC at 12. A spinner position
     * therefore equals the calendar month number, for example position 3 is MAR. Code that uses
     * zero-based month values must subtract one.
     */
    String [] SelectMonth = {"--Select--","JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
            "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Starts empty, so an adapter built from it shows no entries until the array is replaced.
     */
    String   employeeTypeListForZM[] = {};
    /**
     * "All" comes first, so position 0 means no single employee type is chosen and positions 1 to
     * 3 map to BM, RM and ZM in that order.
     */
    String   employeeTypeListForNSM[] = {"All","BM","RM","ZM"};
    BpPendingResp bpPendingResp;
    /**
     * Start as empty strings rather than null, so they can be concatenated or compared before a
     * selection is made.
     */
    String Years="",Days="",Months="",Months1="";
    Animation animation =null;
    /**
     * Both counters start at zero on every creation of the activity and are not kept across
     * instances.
     */
    int Counter =0;
    int NotiCounter =0;
    NotificationResp notificationResp;
    NotificationAdapter notificationAdapter;
    Toolbar toolbar;
    ZmOneDayByNsmVisitStatisticsDetailAdapter zmOneDayByNsmVisitStatisticsDetailAdapter;
    BmTenDayVisitStatisticsAdapter bmTenDayVisitStatisticsAdapter;
    RmTenDayVisitStatisticsAdapter rmTenDayVisitStatisticsAdapter;
    ZmOneDayVisitStatisticsforbmAdapter zmOneDayVisitStatisticsforbmAdapter;
    RmTenDayVisitStatisticsDetailAdapter rmTenDayVisitStatisticsDetailAdapter;
    ProgressDialog progressDialog;
    String productImageName =  "";
    String employeeType =  "";
    String selectedBpPendingName =  "";
    String selectedBpPendingID =  "";
    /**
     * Starts at -1, which is not a valid list index, so reading it before any item is chosen needs
     * a check for a negative value.
     */
    int selectedBpPendingPos =  -1;
    SMBusiPartnerResp smBusiPartnerResp;
    MeetingOptResp meetingOptResp;
    BusiPartnerResp busiPartnerResp;
    OrderHistorResp orederResp;
    SimpleDateFormat simpleDateFormat2;
    AssetPolicyAgreementResp assetPolicyAgreementResp;

    /**
     * Starts null; code reading it must handle the case where the statistics have not been loaded
     * yet.
     */
    GetCurrent_Day_Statistics_Of_RM_By_ParentInfo getCurrent_day_statistics_of_bm_by_parentInfo = null;

    private BarChart Call_VisitChart,chart;
    private AppUpdateManager appUpdateManager;
    /**
     * Kept as a field so the same listener instance can be unregistered from appUpdateManager
     * later. Unregistering needs the reference that was registered.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
}
