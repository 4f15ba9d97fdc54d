package com.ralrotor.salesapps.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.Approval.BpApprove.BPApproval;
import com.ralrotor.salesapps.Activities.Approval.ClaimApproval.BmGetTourPlanList;
import com.ralrotor.salesapps.Activities.Approval.DeRegister.ApprovalDeRegisterList;
import com.ralrotor.salesapps.Activities.Approval.RMTPApprovalOptions;
import com.ralrotor.salesapps.Activities.AssestPolicy.AgreementAsset;
import com.ralrotor.salesapps.Activities.BmTourPlan.BMTourPlanOptions;
import com.ralrotor.salesapps.Activities.BusinessPartners.BusinessPartnerListActivity;
import com.ralrotor.salesapps.Activities.HqLoaction.SetHQLocation;
import com.ralrotor.salesapps.Activities.MonthWiseAttendance.AttendanceForMonthWise;
import com.ralrotor.salesapps.Activities.MonthWiseAttendance.MonthWiseAttendanceForZmRm;
import com.ralrotor.salesapps.Activities.Offers.Available_Schemes_Options;
import com.ralrotor.salesapps.Activities.OrderHistory.All_Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory_ByRm.All_Rm_Order_Status;
import com.ralrotor.salesapps.Activities.OrderHistory_ByRm.Rm_Order_Status;
import com.ralrotor.salesapps.Activities.Profiles.Employee_Profiles;
import com.ralrotor.salesapps.Activities.RMAddBMRetailers.Rm_BusinessPartnerListActivity;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFList;
import com.ralrotor.salesapps.Activities.Reports.ApprovedByNSMBOFProgressionReport;
import com.ralrotor.salesapps.Activities.Reports.BOFProgressionReport;
import com.ralrotor.salesapps.Activities.Reports.BOFReport;
import com.ralrotor.salesapps.Activities.Reports.BOFSummaryMonthWise;
import com.ralrotor.salesapps.Activities.Reports.BeatWiseTourSummaryReport;
import com.ralrotor.salesapps.Activities.Reports.DownloadOrderReportActivity;
import com.ralrotor.salesapps.Activities.Reports.EnrollOrderScheme;
import com.ralrotor.salesapps.Activities.Reports.InvoiceClaimReport;
import com.ralrotor.salesapps.Activities.Reports.ProductWiseOrderSummary;
import com.ralrotor.salesapps.Activities.RmMarketDetail.Select_Field_OptionBy_RM;
import com.ralrotor.salesapps.Activities.SFAJointFieldWork.JoinfieldWorkList;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.StandardFearChat.MyValueFormatter;
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.Visits.VisitListActivity;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval.Rm_TourPlanApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBMClaimApproval.DirBmGetTourPlanList;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBusinessPartnerApproval.DirectBPApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.ZMTPApprovalOptions;
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.FTOpenPopMsgAdapter;
import com.ralrotor.salesapps.Adapter.NotificationAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.SpinnerStringAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayByNsmVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayVisitStatisticsforbmAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.GPSTracker;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.MarqueeAnim.MarqueeView;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AssetPolicyAgreementResp;
import com.ralrotor.salesapps.Respo.BmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.BrandResp;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CategoryResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.ECatlogBPartnerResp;
import com.ralrotor.salesapps.Respo.Get5Days_StatisticsInfo;
import com.ralrotor.salesapps.Respo.Get5Days_Statistics_Of_ZM_For_NSMInfo;
import com.ralrotor.salesapps.Respo.GetBmCallsStatisticesResp;
import com.ralrotor.salesapps.Respo.GetBmStatisticesResp;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_RM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.GetPopMessageDetailsInfo;
import com.ralrotor.salesapps.Respo.GetVisiSaveInfoResp;
import com.ralrotor.salesapps.Respo.HQLocationResp;
import com.ralrotor.salesapps.Respo.ListEmployeeProfileResp;
import com.ralrotor.salesapps.Respo.MeetingOptResp;
import com.ralrotor.salesapps.Respo.NotificationResp;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OfflineProductListInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeListInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeProductListInfo;
import com.ralrotor.salesapps.Respo.OneDaysZmByNsmVisitListResp;
import com.ralrotor.salesapps.Respo.OnlyBusinessPartnerResp;
import com.ralrotor.salesapps.Respo.OrderHistorResp;
import com.ralrotor.salesapps.Respo.ProductAutoFilterResp;
import com.ralrotor.salesapps.Respo.ProductSchemesResp;
import com.ralrotor.salesapps.Respo.RmOneDayVisitListResp;
import com.ralrotor.salesapps.Respo.RmTenDayVisitListInfo;
import com.ralrotor.salesapps.Respo.RmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.SMBusiPartnerResp;
import com.ralrotor.salesapps.Respo.SchemeDetails;
import com.ralrotor.salesapps.Respo.StockistResp;
import com.ralrotor.salesapps.Respo.SubCategoryResp;
import com.ralrotor.salesapps.Respo.ZmOneDayVisitListforBmResp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Acts as its own click, item-click, Google API connection and location listener. Each callback
 * therefore runs on this activity instance and sees its fields.
 *
 * Dashboard activity. Sets up the role-specific views (RM, ZM, NSM, BM)
 * and shows the popup message dialog.
 *
 * Main screen after login: binds the dashboard views, sizes them to the screen width and wires
 * every clickable view to this activity's single onClick and onItemClick handlers.
 *
 * Home screen after login. One click handler serves both the dashboard cards and the side drawer
 * entries, and many entries pick their target screen from the logged-in employee's designation
 * (RM, ZM, NSM, or anything else treated as BM).
 *
 * Dashboard screen. Implements the Play Services connection and location callbacks itself, so it
 * is the listener passed to requestLocationUpdates and the object the location requests are tied
 * to.
 *
 * Dashboard screen that fetches visit and attendance statistics and fills tables based on the
 * signed-in employee's designation. Each response handler clears its adapter before adding rows,
 * so a repeated call replaces the rows instead of appending to them.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, AdapterView.OnItemClickListener {

    /**
     * Built in setUpGClient with enableAutoManage, so Play Services ties its connection to this
     * activity's lifecycle. getMyLocation does nothing until this client reports isConnected, and
     * every location request and settings check below is issued through it.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Holds 123, the same number that startUpdateFlow passes to startUpdateFlowForResult and that
     * onActivityResult tests. Both of those sites write the literal 123 rather than this constant,
     * so the three must be kept equal by hand.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;

    /**
     * Holds the most recent fix passed to the location listener. It stays null until the first
     * update arrives.
     *
     * Last known fix. It is filled from getLastLocation, which can return null when no fix is
     * cached yet, so readers must handle null.
     */
    private Location mylocation;

    /**
     * Same value as the request code 1 passed to startResolutionForResult in getMyLocation. That
     * code also matches the code used for most child screens, so an OK result from any of them
     * reaches the same getMyLocation call in onActivityResult.
     */
    private final static int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Equals the code 2 used by checkPermissions and by the meeting screen launch.
     * onRequestPermissionsResult does not look at the code, so any permission reply follows the
     * same path.
     */
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    /**
     * Same value as the 99 passed when asking for READ_PHONE_STATE before the help dialer opens.
     * The reply for it also passes through onRequestPermissionsResult, which then fetches location
     * if fine location is granted.
     */
    private static final int PERMISSION_REQUEST_CONTACT = 99;

    /**
     * These are requested together as one group. WRITE_EXTERNAL_STORAGE has no effect on newer
     * Android releases, so a grant result for it may come back denied even when the rest are
     * granted.
     *
     * The First Meeting card opens its screen only when every permission in this array is granted.
     * Adding an entry here makes that card require it too.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Raw pixel size of the default display, read once in FindControls. The width picks one of
     * three sizing branches: 500 or less gives compact 12sp text and stacked rows, exactly 800
     * gives larger text and fixed 80-pixel card heights, and every other width gives 14sp text
     * with stacked rows. Both list dialogs also enlarge their title only when the width is exactly
     * 800.
     */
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
    /**
     * Current month as a 1-based number, set in FindControls from Calendar.MONTH plus one, so
     * March (Calendar value 2) becomes 3. The statistics requests pair it with a year string, and
     * the year spinners keep sending this month whatever year is picked.
     */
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
    /**
     * Main-thread Handler created in onCreate. m_Runnable posts itself onto this handler again
     * each time it runs, so once started it repeats until the handler's queue is cleared.
     */
    Handler mHandler;
    /**
     * Builder for the shared status dialog. Its view is the progressdialog layout inflated in
     * onCreate, whose child views are held in Txt_Message, Rl_Ok, Img_ErrorMsg and the other
     * fields bound there.
     */
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * One dialog reused by StartTodaysMeetings, DownLoadImageTask and nearly every response
     * handler. Each user rewrites Txt_Message and replaces the Rl_Ok click listener, so the last
     * handler that ran decides what the OK button does, and settings such as setCancelable(false)
     * carry over to later uses.
     */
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
     * Holds the dialog returned by showForceUpdateDialog. No other method in this class assigns
     * it.
     */
    Dialog dialog;
    boolean isBackEnable;
    /**
     * Created in onCreate with CustomerBasicDetails as its listener. Every request passes a flag
     * number, which is how onApiSuccess and onApiFailure find the handler for the reply.
     */
    ApiManager apiManager;
    TextView tvDownloadOrderReport;

    CategoryResp categoryResp;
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
     * Index 0 is a placeholder. When it is picked, the spinner listeners write the current year
     * back into the text field and send no request, so only real years reach the statistics calls.
     */
    String [] SelectYears = {"--Select--","2018","2019","2020","2021","2022","2023","2024","2025","2026",
            "2027","2028","2029","2030"};
    /**
     * Position doubles as the month number: MAR sits at 3 and JAN at 1, and the visit-month
     * listener sends that position directly as the month argument. Index 0 is the placeholder,
     * which restores the current month name instead of requesting.
     */
    String [] SelectMonth = {"--Select--","JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
            "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Starts empty and is replaced in FindControls by splitting the stored junior designation
     * string on commas, so "BM,RM" becomes the two entries BM and RM. The filter dialog uses these
     * entries as its spinner options.
     */
    String   employeeTypeListForZM[] = {};
    String   employeeTypeListForNSM[] = {"All","BM","RM","ZM"};
    BpPendingResp bpPendingResp;
    /**
     * Years holds the four-digit current year and Months the full current month name, both
     * formatted in FindControls. Months1 is the next month's name, so in December Months is
     * December and Months1 is January. Days holds the last visit-date label read in the calls
     * chart handler.
     */
    String Years="",Days="",Months="",Months1="";
    /**
     * Built in FindControls for the 800-pixel branch and the default branch, each a 20000 ms
     * horizontal slide repeated forever. It stays null when the width is 500 or less.
     */
    Animation animation =null;
    /**
     * Both counters start at zero on every creation of the activity and are not kept across
     * instances.
     *
     * Counter holds 0, 1 or 2 to record which picker field last opened a spinner. NotiCounter and
     * the three UpDown counters are 0/1 toggles: 0 means the panel is collapsed or hidden, 1 means
     * it is shown.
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
    /**
     * Set by the scheme product handler to each product's image name with a fixed URL prefix
     * removed. After the loop it holds the last product's name, which saveImageToInternalStorage
     * uses as the file name.
     */
    String productImageName =  "";
    /**
     * Set from the filter dialog's spinner alongside Constants.employeeType, which carries the
     * same value.
     */
    String employeeType =  "";
    /**
     * These three describe the last employee picked in showListBusinessPartnerDialog: the
     * displayed detail text, the id sent to flags 207 and 209, and the list position. Position -1
     * means nothing has been picked yet.
     */
    String selectedBpPendingName =  "";
    String selectedBpPendingID =  "";
    int selectedBpPendingPos =  -1;
    SMBusiPartnerResp smBusiPartnerResp;
    MeetingOptResp meetingOptResp;
    BusiPartnerResp busiPartnerResp;
    OrderHistorResp orederResp;
    SimpleDateFormat simpleDateFormat2;
    AssetPolicyAgreementResp assetPolicyAgreementResp;

    GetCurrent_Day_Statistics_Of_RM_By_ParentInfo getCurrent_day_statistics_of_bm_by_parentInfo = null;

    /**
     * chart shows monthly order amounts from flag 101, one bar per month. Call_VisitChart shows
     * finished and pending meetings per visit date from flag 152, as two coloured bar sets.
     */
    private BarChart Call_VisitChart,chart;
    /**
     * Created in forceUpdate. popupSnackBarForCompleteUpdate and removeInstallStateUpdateListener
     * check it for null, because creation happens inside a try whose failure leaves it unset.
     */
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    // Re-schedules itself and refreshes the notifications periodically.
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            // The delay is 50000 * 10 = 500000 ms, which is 500 seconds or 8 minutes 20 seconds.
            // Posting again before refreshing keeps the cycle going even if refreshNotification
            // returns early.
            mHandler.postDelayed(m_Runnable, 50000 * 10);
            refreshNotification();
        }
    };

    /**
     * Toggle for the Rcy_Statistics list and Tbl_Layout header behind ivRmUpDown. Response
     * handlers for flags 209 and the filter dialog set it to 1 when they open that panel, so the
     * next tap on the arrow collapses it.
     */
    int nsmRmUpDownCounter = 0;

    /**
     * Toggle for Rcy_BmStatistics and Tbl_BmLayout behind ivBmUpDown. The filter dialog's save
     * action for ZM sets it to 1 when it expands that panel.
     */
    int nsmBmUpDownCounter = 0;

    /**
     * Toggle for rvZmByNsmStatistics and Tbl_ZmByNsm behind ivZmByNsmUpDown. The flag 207 handler
     * sets it to 1 when it fills and opens that panel.
     */
    int nsmZmByNsmUpDown = 0;

    /**
     * Returns false at the first permission not granted and true otherwise. A null context, a null
     * array or an empty array skips the loop entirely and also yields true, so callers treat those
     * cases as fully granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs the whole setup inside one try block: dialog and ApiManager first, then update check,
     * location client, permissions, view binding, charts, marquee text and title, and finally the
     * role-specific layout. Any exception is printed and every later step is skipped, which can
     * leave views unbound and adapters unattached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            View layout;
            // The layout has to be set before any findViewById below, because FindControls and the
            // role block read views from it.
            setContentView(R.layout.activity_dasboard);

            // The listener is attached right after construction so that replies to every request
            // fired later in onCreate, including the statistics and profile calls, reach
            // CustomerBasicDetails.
            apiManager = new ApiManager(this);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // Inflated once and kept; the fields bound from it just below are the views every
            // response handler writes its message and OK action into.
            layout = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(layout);
            apiManager.setListener(new CustomerBasicDetails());
            alertDialog = AlertDialogBuilder.create();

            // Initializes the download library used by the scheme and product image handlers.
            // Those handlers call AndroidNetworking.download, which relies on this setup having
            // run first.
            AndroidNetworking.initialize(getApplicationContext());

            Pro_Progress = (ProgressBar) layout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) layout.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) layout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) layout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) layout.findViewById(R.id.Rl_AddMore);
            txt_setContent = (TextView) layout.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) layout.findViewById(R.id.Txt_Ok);
            LLLMain_Ok = (LinearLayout) layout.findViewById(R.id.LLLMain_Ok);

            // icon_badge and Rl_Counts/mBadgeCount form the notification bell: refreshNotification
            // shows the count inside Rl_Counts, and a tap on the bell opens or closes Rl_NotiList.
            icon_badge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);

            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);

            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            fabPlayStore = (LinearLayout) findViewById(R.id.fabPlayStore);

            // Both adapters exist before any reply can arrive: the popup adapter is filled by
            // ShowPopMessageDialog and the pending-employee adapter by the flag 100 handler and
            // the zone manager picker.
            ftOpenPopMsgAdapter = new FTOpenPopMsgAdapter(Dashboard.this);
            bpPendingAdapter = new RMPendingAdapter(Dashboard.this);

            // Created here on the main thread, so m_Runnable posts and refreshes on the UI thread.
            mHandler = new Handler();

            // Clears the stored video time on every creation; onActivityResult clears it again
            // whenever a child screen returns.
            PreferenceManager.putVideoLastTime("");

            // Reads the serialized popup message passed by the previous screen. If the extra is
            // missing this is null; the popup check below reads the static list instead of this
            // field.
            listGetPopMessageDetailsInfo = (GetPopMessageDetailsInfo) getIntent().getSerializableExtra("PopMessage");
            // Creates the update manager, registers the install listener and asks Play for update
            // info. A failure is printed and the rest of onCreate continues.
            forceUpdate();

            // Connects the location client; onConnected then checks the fine location permission.
            setUpGClient();

            // Asks for all four permissions at once with request code 101 when any is missing. The
            // result comes back through onRequestPermissionsResult, which ignores the code and
            // fetches location when fine location ends up granted.
            if (!hasPermissions(Dashboard.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(Dashboard.this, PERMISSIONS, 101);
            }

            // Must exist before setBarChart, which configures its message and cancel settings when
            // the BM branch is online.
            progressDialog = new ProgressDialog(Dashboard.this);
            // Order matters: FindControls binds views, builds adapters and date strings;
            // setBarChart and setTextNotification then use those views and the Months strings, and
            // setUserAndBusinessTitle binds imageView, which the Glide call at the end of the role
            // block loads into.
            FindControls();
            setBarChart();
            setTextNotification();
            setUserAndBusinessTitle();

            // toolbar_notofication doubles as an offline banner. onResume hides it again when the
            // network is back.
            if (!Utils.isNetworkAvailable(Dashboard.this)) {

                toolbar_notofication.setVisibility(View.VISIBLE);
                toolbar_notofication.setText("Offline Mode");

            } else {
                toolbar_notofication.setVisibility(View.GONE);
            }

            // When the first-time flag is set, the popup is shown first. Role layouts, the profile
            // image and the notification refresh then run in every case.
            if (PreferenceManager.getFirstTimeMsg().equalsIgnoreCase("FirstTimeMsg")) {
                if (GetPopMessageDetailsInfo.GetPopMessageDetailsInfo() != null) {
                    ShowPopMessageDialog();
                }
            }
            {

                // RM layout: shows the approval section and joint field work, hides the NSM-only
                // BOF and de-register entries, and requests ten-day statistics with flag 163. The
                // reply handler fills bmTenDayVisitStatisticsAdapter, which is attached to
                // Rcy_Statistics here.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {

                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    LL_ApprovalLayout.setVisibility(View.VISIBLE);
                    LL_RMApproval.setVisibility(View.GONE);
                    Card_JointFieldWork.setVisibility(View.VISIBLE);
                    rlEnrollOrderInScheme.setVisibility(View.GONE);
                    llBOFDoneByNSM.setVisibility(View.GONE);
                    llBOFReports.setVisibility(View.VISIBLE);
                    llDeRegisterApproval.setVisibility(View.GONE);

                    // Flag 163 routes the reply to Get10DaysTourvisitstatistics4BMResponseHandle.
                    // The second argument is the role code; the last three are the logged-in
                    // employee id, session id and device id from stored preferences.
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "RM", PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager);
                    Rcy_Statistics.setAdapter(bmTenDayVisitStatisticsAdapter);

                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                    Rcy_BmStatistics.setLayoutManager(linearLayoutManager1);
                    // The one-day BM adapter goes into Rcy_BmStatistics, which stays collapsed
                    // until ivBmUpDown fetches attendance and opens it.
                    Rcy_BmStatistics.setAdapter(zmOneDayVisitStatisticsforbmAdapter);

                    Txt_EmployeeCode.setVisibility(View.GONE);
                    llBusinessManage.setVisibility(View.VISIBLE);
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Txt_Rm.setVisibility(View.VISIBLE);
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    Txt_EmployeeName.setVisibility(View.GONE);
                    Crd_VisitStatisticsDetailRm.setVisibility(View.GONE);
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                    Txt_ApprovalView.setText("Approval");

                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    LL_ApprovalLayout.setVisibility(View.VISIBLE);
                    LL_RMApproval.setVisibility(View.GONE);
                    Card_JointFieldWork.setVisibility(View.VISIBLE);
                    rlEnrollOrderInScheme.setVisibility(View.GONE);
                    llBOFDoneByNSM.setVisibility(View.GONE);
                    llBOFReports.setVisibility(View.VISIBLE);
                    llDeRegisterApproval.setVisibility(View.GONE);

                    // Same flag 163 request as the RM branch but with the role code ZM, so the
                    // server returns ZM-level rows into the same handler.
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "ZM", PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rcyZmStatistics.setLayoutManager(linearLayoutManager);
                    rcyZmStatistics.setAdapter(bmTenDayVisitStatisticsAdapter);

                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager1);
                    Rcy_Statistics.setAdapter(zmOneDayVisitStatisticsforbmAdapter);

                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                    Rcy_BmStatistics.setLayoutManager(linearLayoutManager2);
                    Rcy_BmStatistics.setAdapter(rmTenDayVisitStatisticsAdapter);

                    Rcy_BmStatistics.setVisibility(View.GONE);

                    Tbl_Layout.setVisibility(View.GONE);
                    Txt_EmployeeCode.setVisibility(View.VISIBLE);
                    rlBmViewMore.setVisibility(View.GONE);
                    llBusinessManage.setVisibility(View.GONE);
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    Txt_Rm.setVisibility(View.VISIBLE);
                    llRegionManage.setVisibility(View.VISIBLE);
                    Txt_ApprovalView.setText("Approval");
                    tblZmLayout.setVisibility(View.VISIBLE);
                    viewrmline.setVisibility(View.GONE);
                    txtAttendance.setVisibility(View.VISIBLE);
                    Txt_Rm.setText("Zone Manager");
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);

                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    llBOFDoneByNSM.setVisibility(View.VISIBLE);
                    llDeRegisterApproval.setVisibility(View.VISIBLE);
                    llBOFReports.setVisibility(View.VISIBLE);
                    rlBOFDoneByRMZM.setVisibility(View.INVISIBLE);

                    LL_ApprovalLayout.setVisibility(View.VISIBLE);
                    LL_RMApproval.setVisibility(View.GONE);
                    Card_JointFieldWork.setVisibility(View.VISIBLE);
                    Card_MyOrderNsm.setVisibility(View.VISIBLE);
                    rlEnrollOrderInScheme.setVisibility(View.GONE);
                    LL_AssNSetL.setVisibility(View.GONE);
                    llMetting.setVisibility(View.GONE);
                    llZmByNsm.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rcyZmStatistics.setLayoutManager(linearLayoutManager);
                    rcyZmStatistics.setAdapter(zmOneDayByNsmVisitStatisticsDetailAdapter);

                    Tbl_Layout.setVisibility(View.GONE);
                    Txt_Rm.setVisibility(View.GONE);
                    Txt_ApprovalView.setText("Approval");

                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                    rvZmByNsmStatistics.setLayoutManager(linearLayoutManager1);
                    rvZmByNsmStatistics.setAdapter(zmOneDayByNsmVisitStatisticsDetailAdapter);

                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager2);
                    Rcy_Statistics.setAdapter(zmOneDayVisitStatisticsforbmAdapter);
                    Rcy_Statistics.setVisibility(View.GONE);
                    Tbl_Layout.setVisibility(View.GONE);
                    rlViewMore.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager3.setOrientation(RecyclerView.VERTICAL);
                    Rcy_BmStatistics.setLayoutManager(linearLayoutManager3);
                    Rcy_BmStatistics.setAdapter(zmOneDayVisitStatisticsforbmAdapter);
                    Rcy_BmStatistics.setVisibility(View.GONE);

                    rvZmByNsmStatistics.setVisibility(View.GONE);
                    Txt_EmployeeCode.setVisibility(View.VISIBLE);
                    Img_DataReferesh.setVisibility(View.GONE);
                    llBusinessManage.setVisibility(View.GONE);
                    rlRmViewMore.setVisibility(View.VISIBLE);
                    llRegionManage.setVisibility(View.VISIBLE);
                    // The trailing newline is part of the marker: onClick compares
                    // txtScratchSchemes to exactly this text to send llScratchSchemes to
                    // DownloadOrderReportActivity instead of BOFReport, so editing the label here
                    // changes that routing.
                    txtScratchSchemes.setText("Report & MIS\n");
                    ivBofReport.setImageDrawable(getResources().getDrawable(R.drawable.download_report));
                    llReportsMis.setVisibility(View.VISIBLE);
                    rlScratchSchemes.setVisibility(View.GONE);
                    rlClaimInvoiceReport.setVisibility(View.GONE);
                    tblZmLayout.setVisibility(View.GONE);
                    Tbl_ZmByNsm.setVisibility(View.GONE);
                    ivZmByNsmUpDown.setVisibility(View.GONE);
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    viewrmline.setVisibility(View.GONE);
                    txtAttendance.setVisibility(View.VISIBLE);
                    viZmByNsmline.setVisibility(View.VISIBLE);
                    view_zmline.setVisibility(View.GONE);
                    Txt_Rm.setText("National Sales Manager");
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);

                } else {
                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    LL_ApprovalLayout.setVisibility(View.GONE);
                    llBOFDoneByNSM.setVisibility(View.GONE);
                    llDeRegisterApproval.setVisibility(View.GONE);
                    llBOFReports.setVisibility(View.VISIBLE);

                    LL_RMApproval.setVisibility(View.GONE);
                    Card_JointFieldWork.setVisibility(View.GONE);
                    rlEnrollOrderInScheme.setVisibility(View.VISIBLE);
                    Txt_EmployeeName.setVisibility(View.GONE);
                    Txt_EmployeeCode.setVisibility(View.GONE);
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "BM", PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager);
                    Rcy_Statistics.setAdapter(bmTenDayVisitStatisticsAdapter);
                    // With the popup shown, the partner list loads after its OK instead.
                    if (!PreferenceManager.getFirstTimeMsg().equalsIgnoreCase("FirstTimeMsg")) {
                        callAPIGetSMBusiPartnerList();
                    }
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);
                }

                // Loads the stored profile image into the drawer's circular view. The drawable
                // shown while loading is also used if the load fails.
                Glide.with(Dashboard.this)
                        .load(PreferenceManager.getSetImage())
                        .placeholder(R.drawable.ic_profile)
                        .error(R.drawable.ic_profile)
                        .into(imageView);

                // Sets the badge from Constants.GetAllNotification as it stands now. The list is
                // static, so before the flag 165 reply arrives it may still hold ids from earlier
                // in the process.
                refreshNotification();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the popup adapter from the static message list and shows a non-cancellable dialog only
     * when that list has entries. Back is swallowed, so the OK image is the only way out; it sends
     * flag 144, and the reply handler stores SecondTimeMsg so the next onCreate skips this popup.
     */
    private void ShowPopMessageDialog() {
        // Reads the static list, not the PopMessage extra, so the popup shows whatever the last
        // fromJson call stored there.
        ftOpenPopMsgAdapter.addAll(GetPopMessageDetailsInfo.GetPopMessageDetailsInfo());
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
        View layout = getLayoutInflater().inflate(R.layout.view_popupmag_dialog, null);
        builder.setView(layout);
        final AlertDialog popupDialog = builder.create();

        final TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        final ListView listView = (ListView) layout.findViewById(R.id.listView);
        final ImageView Img_Ok = (ImageView) layout.findViewById(R.id.Img_Ok);

        tvTitle.setText("Message");
        tvTitle.setTextSize(20);
        listView.setAdapter(ftOpenPopMsgAdapter);

        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        popupDialog.setCanceledOnTouchOutside(false);
        // With zero messages the dialog is dismissed without ever being shown, so nothing appears
        // and no read request is sent.
        if (GetPopMessageDetailsInfo.GetPopMessageDetailsInfo().size() == 0) {
            popupDialog.dismiss();
        } else {
            popupDialog.show();
        }

        popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; any other key
                // returns false and is handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupDialog.setCanceledOnTouchOutside(false);
                    return true;
                } else {
                    return false;
                }
            }
        });

        Img_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 144 tells the server these messages were read; GetReadMessageResponseHandle
                // then switches the first-time flag and reloads the role layout.
                apiManager.GetReadMessage(144, GetPopMessageDetailsInfo.GetPopMessageDetailsInfo());
                popupDialog.dismiss();

            }
        });
    }

    /**
     * Binds nearly every view, creates the statistics adapters, computes the year and month
     * strings, applies one of three width-based size sets, wires click listeners to this activity,
     * sets up the three spinners, and finally requests notifications (flag 165) and splits the
     * junior designation list. Everything runs in one try, so a missing view stops all later
     * binding.
     */
    private void FindControls()
    {
        try
        {
            notificationAdapter = new NotificationAdapter(Dashboard.this);
            Calendar c = Calendar.getInstance();
            // Clears the shared static id list so selections from an earlier screen do not carry
            // over into this one.
            Utils.getemployeeids.clear();
            // Adapters are created here rather than in the role block, so they exist before
            // onCreate attaches them and before any statistics reply tries to clear or fill them.
            bmTenDayVisitStatisticsAdapter = new BmTenDayVisitStatisticsAdapter(Dashboard.this);
            rmTenDayVisitStatisticsAdapter = new RmTenDayVisitStatisticsAdapter(Dashboard.this);
            rmTenDayVisitStatisticsDetailAdapter = new RmTenDayVisitStatisticsDetailAdapter(Dashboard.this);
            zmOneDayVisitStatisticsforbmAdapter = new ZmOneDayVisitStatisticsforbmAdapter(Dashboard.this);
            zmOneDayByNsmVisitStatisticsDetailAdapter = new ZmOneDayByNsmVisitStatisticsDetailAdapter(Dashboard.this);
            // The formats use the default locale, so month names follow the device language. In
            // December, Years is the current year, Months is December, the calendar is then moved
            // one month to give Months1 January, and iMonth is 12.
            simpleDateFormat2 = new SimpleDateFormat("yyyy");
            Years = simpleDateFormat2.format(c.getTime());
            simpleDateFormat2 = new SimpleDateFormat("MMMM");
            Months = simpleDateFormat2.format(c.getTime());
            c.add(Calendar.MONTH, 1);
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            iMonth = month + 1;
            Months1 = simpleDateFormat2.format(c.getTime());
            // Width and height are raw pixels of the default display and are read once, so a later
            // rotation does not change which sizing branch was applied.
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

            // The view-all link, filters, statistics cards and direct-approval rows all use this
            // activity's single onClick, which tells them apart by view id.
            etBusinessManager.setOnClickListener(this);
            llHelp.setOnClickListener(this);
            // The built-in title is blanked because toolbar_title, a separate TextView in the
            // layout, shows the screen name.
            toolbar.setTitle("");
            toolbar_title.setText("Dashboard");
            toolbar_title.setTextColor(Color.BLACK);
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
            // The notification list uses the adapter created at the start of this method; the flag
            // 165 handler later swaps in a fresh adapter on each reply.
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
            // setSupportActionBar just ran, so the drawer toggle and all width-based sizing depend
            // on that call having succeeded.
            if (getSupportActionBar() != null) {
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Dashboard.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);

                toggle.syncState();
                toolbar.setNavigationIcon(R.drawable.ic_menu);
                // Scale text and layout to the screen width
                if (DisplyaWidth <= 500)
                {
                    // Screens 500 pixels wide or less get 12sp labels and the five two-card rows
                    // switched to vertical, so each card takes a full row.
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
                    LL_AssNSetL.setOrientation(LinearLayout.VERTICAL);
                    LL_ProNTour.setOrientation(LinearLayout.VERTICAL);
                    LL_OrdNCPass.setOrientation(LinearLayout.VERTICAL);
                    LL_BPNTourApp.setOrientation(LinearLayout.VERTICAL);
                    LL_EcatProNjoint.setOrientation(LinearLayout.VERTICAL);
                }
                else if (DisplyaWidth == 800) {
                    // Only an exactly 800-pixel width lands here. It builds the slide animation,
                    // enlarges statistics text to 14 to 16sp and sets fixed 80-pixel heights on
                    // the menu rows, but leaves the paired rows horizontal.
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
                    // LayoutParams.height is in pixels, so 80 is not scaled by screen density.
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
                    // Shortens or standardises the attendance column headers to the single word
                    // Attendance on this width only.
                    txtZmAttendance.setText("Attendance");
                    txtBmAttendance.setText("Attendance");
                    txtAttendance.setText("Attendance");
                } else {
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
                    toolbar_title.setTextSize(14f);
                    toolbar_notofication.setTextSize(14f);
                    LL_AssNSetL.setOrientation(LinearLayout.VERTICAL);
                    LL_ProNTour.setOrientation(LinearLayout.VERTICAL);
                    LL_OrdNCPass.setOrientation(LinearLayout.VERTICAL);
                    LL_BPNTourApp.setOrientation(LinearLayout.VERTICAL);
                    LL_EcatProNjoint.setOrientation(LinearLayout.VERTICAL);

                }
            }
            // The navigation icon opens the drawer directly instead of relying on the toggle's own
            // handling.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    drawer.openDrawer(Gravity.START);
                }
            });

            etSetectYear.setOnClickListener(this);
            etSetectVisitYear.setOnClickListener(this);
            etSetectVisitMonth.setOnClickListener(this);

            // Spinners report their initial selection once laid out, so this listener first runs
            // with position 0 and writes the current year into etSetectYear without sending a
            // request.
            spinnerSetectYear.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, SelectYears));
            spinnerSetectYear.setSelection(0);
            spinnerSetectYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    etSetectYear.setText("" + SelectYears[position]);
                    String year = "" + SelectYears[position];
                    if (year.equalsIgnoreCase("--Select--")) {
                        etSetectYear.setText(Years);
                    } else {
                        // Sends the picked year with iMonth, the current month, so choosing 2022
                        // in October asks flag 101 for 2022 and month 10. The reply redraws the
                        // order chart.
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
                        // Flag 152 redraws the calls chart for the picked year and the current
                        // month.
                        apiManager.GetBmCallsStatistices(152, year, iMonth);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Uses the three-letter month list; position equals the month number because the
            // placeholder holds index 0.
            spinnerSetectVisitMonth.setAdapter(new SpinnerStringAdapter(this, R.layout.list_item_search_alert_dailog, SelectMonth));
            spinnerSetectVisitMonth.setSelection(0);
            spinnerSetectVisitMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    etSetectVisitMonth.setText("" + SelectMonth[position]);
                    String month = "" + SelectMonth[position];
                    // The year comes from the visit-year field's text, which holds the current
                    // year until the visit-year spinner writes something else.
                    String year = etSetectVisitYear.getText().toString();
                    if (month.equalsIgnoreCase("--Select--")) {
                        etSetectVisitMonth.setText(Months);
                    } else {
                        // The list position is the month: MAR at position 3 requests month 3 for
                        // the year read above.
                        apiManager.GetBmCallsStatistices(152, year, position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Flag 165 loads the notification list; its handler rebuilds the unread id list and
            // the badge.
            apiManager.GetNotificationDetail(165);
            // The stored value is comma separated; each piece becomes an option in the
            // employee-type filter dialog.
            employeeTypeListForZM = PreferenceManager.getJuniorDesignation().split(",");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * RM, ZM and NSM hide the whole statistics and total-count area. Only BM shows it, and only
     * when the network is available does it send flag 101 (order totals and monthly bars) and flag
     * 152 (meetings per day) for the current year and month. The profile request with flag 9 is
     * sent for every role; its reply is what the drawer's Profile entry needs.
     */
    private void setBarChart() {
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
            LL_Statistics.setVisibility(View.GONE);
            Txt_TotalBP.setVisibility(View.GONE);
            Txt_TotalOrders.setVisibility(View.GONE);
            Txt_TotalCalls.setVisibility(View.GONE);
            Txt_MonthlyCalls.setVisibility(View.GONE);
            Txt_MonthlyOrder.setVisibility(View.GONE);
            Txt_MonthlyOrderNsm.setVisibility(View.GONE);
            Txt_totalbp.setVisibility(View.GONE);
            txt_totorder.setVisibility(View.GONE);
            txt_totorderNsm.setVisibility(View.GONE);
            Txt_totcall.setVisibility(View.GONE);
            txt_monthcalls.setVisibility(View.GONE);
            txt_monthlyorder.setVisibility(View.GONE);
            txt_monthlyorderNsm.setVisibility(View.GONE);
            rlTotalBp.setVisibility(View.GONE);
            rlTotalOrder.setVisibility(View.GONE);
            rlTotalOrderNsm.setVisibility(View.GONE);
            rlMonthlyOrder.setVisibility(View.GONE);
            rlMonthlyOrderNsm.setVisibility(View.GONE);

        }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
            LL_Statistics.setVisibility(View.GONE);
            Txt_TotalBP.setVisibility(View.GONE);
            Txt_TotalOrders.setVisibility(View.GONE);
            Txt_TotalCalls.setVisibility(View.GONE);
            Txt_MonthlyCalls.setVisibility(View.GONE);
            Txt_MonthlyOrder.setVisibility(View.GONE);
            Txt_MonthlyOrderNsm.setVisibility(View.GONE);
            Txt_totalbp.setVisibility(View.GONE);
            txt_totorder.setVisibility(View.GONE);
            txt_totorderNsm.setVisibility(View.GONE);
            Txt_totcall.setVisibility(View.GONE);
            txt_monthcalls.setVisibility(View.GONE);
            txt_monthlyorder.setVisibility(View.GONE);
            txt_monthlyorderNsm.setVisibility(View.GONE);
            rlTotalBp.setVisibility(View.GONE);
            rlTotalOrder.setVisibility(View.GONE);
            rlTotalOrderNsm.setVisibility(View.GONE);
            rlMonthlyOrder.setVisibility(View.GONE);
            rlMonthlyOrderNsm.setVisibility(View.GONE);

        } else {
            Txt_totalbp.setVisibility(View.GONE);
            LL_Statistics.setVisibility(View.VISIBLE);
            if (Utils.isNetworkAvailable(this))
            {
                // The progress dialog is configured here but not shown in this method.
                progressDialog.setMessage("Sync Data");
                progressDialog.setInverseBackgroundForced(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                apiManager.GetBmStatistices(101,Years,iMonth);
                apiManager.GetBmCallsStatistices(152,Years,iMonth);
            }
        }
        // Runs for every designation, so the Profile entry in the drawer works only after this
        // flag 9 reply has stored listEmployeeProfileResp.
        apiManager.GetListEmployeeProfiles(9);
    }

    /**
     * Handles flag 144, the reply to marking popup messages read. The result key holds an array
     * whose first element is a CommonResp. On SUCCESS it stores SecondTimeMsg, so the next
     * onCreate skips the popup, re-applies approval visibility by role, loads the BM partner list
     * that onCreate held back, and reloads the profile image.
     */
    private void GetReadMessageResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String LoginResult = jsonObject.getString("Employee_Pop_Message_StatusResult");
            JSONArray array = new JSONArray(LoginResult);
            Gson gson=new Gson();
            CommonResp commonResp =gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp!=null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                // Changing this value is what stops the popup and lets the BM branch of onCreate
                // call callAPIGetSMBusiPartnerList directly next time.
                PreferenceManager.putFirstTimeMsg("SecondTimeMsg");
                try {
                    // RM, ZM and NSM get LL_RMApproval shown here, which the onCreate role block
                    // had hidden.
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)){
                        LL_ApprovalLayout.setVisibility(View.VISIBLE);
                        LL_RMApproval.setVisibility(View.VISIBLE);
                        Card_JointFieldWork.setVisibility(View.VISIBLE);
                        Txt_TourPlans.setText("Tour Plan");
                    }else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)
                            || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                        LL_ApprovalLayout.setVisibility(View.VISIBLE);
                        LL_RMApproval.setVisibility(View.VISIBLE);
                        Card_JointFieldWork.setVisibility(View.VISIBLE);
                        Txt_TourPlans.setText("Tour Plan");
                        Txt_TourPlanApproval.setText("Tour Plan Approval");
                    }
                    else{
                        LL_ApprovalLayout.setVisibility(View.GONE);
                        LL_RMApproval.setVisibility(View.GONE);
                        Card_JointFieldWork.setVisibility(View.GONE);
                        PreferenceManager.getenablegps();
                        // This is the deferred partner-list load for BM: onCreate skips it while
                        // the first-time flag is set, and it runs once the popup is acknowledged.
                        callAPIGetSMBusiPartnerList();
                    }
                    // Picasso with NO_CACHE for both memory and network fetches the profile image
                    // fresh instead of reusing a cached copy.
                    Picasso.with(this)
                            .load(PreferenceManager.getSetImage())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_profile)
                            .noFade()
                            .into(imageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                String value = commonResp.StatusMsg;
                value = "" + value;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles flag 21, today's tour plan partners. The FirstTimeLoad preference flips on each
     * successful non-empty reply: when it reads FirstTime it is set to SecondTime and the
     * start-meeting prompt appears if any partner's meeting is unfinished; any other stored value,
     * including an empty one, is replaced with FirstTime and no prompt appears. So stored
     * FirstTime prompts on this reply, and the next reply only resets the flag.
     */
    private void GetSMBusiPartnerListResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String SMBusiPartner=jsonObject.getString("TourPlan_Get_List_By_EmployeeId_N_TourPlanDate_v2Result");
            SMBusiPartnerResp smBusiPartnerResp1;
            Gson gson=new Gson();
            JSONArray array=new JSONArray(SMBusiPartner);
            smBusiPartnerResp1=gson.fromJson(array.get(0).toString(), SMBusiPartnerResp.class);
            smBusiPartnerResp=smBusiPartnerResp1;
            if (smBusiPartnerResp!=null && smBusiPartnerResp.Status.equalsIgnoreCase("SUCCESS")){
                if (smBusiPartnerResp!=null && smBusiPartnerResp.listBusiPartnerInfo.size() > 0)
                {
                    if (PreferenceManager.getFirstTimeLoad().equals("FirstTime")){
                        PreferenceManager.putFirstTimeLoad("SecondTime");
                        boolean check=false;
                        // Stops at the first partner whose IsMeetingFinished is false; one
                        // unfinished meeting is enough to prompt.
                        for(int i = 0; i< smBusiPartnerResp.listBusiPartnerInfo.size(); i++)
                        {
                            if (!smBusiPartnerResp.listBusiPartnerInfo.get(i).IsMeetingFinished)
                            {
                                check=true;
                                break;
                            }
                        }
                        for(int i = 0; i< smBusiPartnerResp.listBusiPartnerInfo.size(); i++)
                        {
                        }
                        if (check)
                        {
                            StartTodaysMeetings();
                        }
                    }else {
                        PreferenceManager.putFirstTimeLoad("FirstTime");
                    }
                }
            }else {
                String value = smBusiPartnerResp.StatusMsg;
                Txt_Message.setText("" + value);
                // This handler compares against the literal session message rather than
                // AllUrls.sessionMsg; only an exact match shows the dialog, and other failure text
                // is set on Txt_Message without showing it.
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                // Session expiry: wipes stored preferences, opens the login
                                // screen, then closes this activity so back does not return to a
                                // dead session.
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 165. Each reply makes a new NotificationAdapter, attaches it to the list and
     * clears the static unread id list, then adds every notification to the adapter. Entries with
     * Status false are added to Constants.GetAllNotification by MessageId and entries with Status
     * true are removed, so the list ends up holding only unread ids from this reply.
     */
    private void GetAllNotificationDetailListResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String LoginResult=jsonObject.getString("Get_Notification_DetailsResult");
            // Replacing the adapter instead of reusing it means onItemClick reads positions from
            // the list of the latest reply.
            notificationAdapter = new NotificationAdapter(Dashboard.this);
            lst_Notification.setAdapter(notificationAdapter);
            notificationAdapter.clearAll();
            // Cleared before parsing, so a reply that fails to parse leaves the badge data empty
            // rather than stale.
            Constants.GetAllNotification.clear();
            Gson gson=new Gson();
            JSONArray array=new JSONArray(LoginResult);
            notificationResp=gson.fromJson(array.get(0).toString(), NotificationResp.class);
            if (notificationResp!=null && notificationResp.Status.equalsIgnoreCase("SUCCESS")){
                if (notificationResp!=null && notificationResp.listNotificationInfo.size()>0){
                    notificationAdapter.addAll((ArrayList) notificationResp.listNotificationInfo);
                    for (int i = 0; i < notificationResp.listNotificationInfo.size(); i++) {

                        if (!notificationResp.listNotificationInfo.get(i).Status){

                            Constants.GetAllNotification.add(notificationResp.listNotificationInfo.get(i).MessageId);
                        }else{
                            Constants.GetAllNotification.remove(notificationResp.listNotificationInfo.get(i).MessageId);

                        }
                    }
                }
                // Also called for an empty successful response, so the cleared unread list hides
                // the badge.
                refreshNotification();
            }else
            {
                String value=notificationResp.StatusMsg;
                Txt_Message.setText(""+value);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this,UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            }else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles flag 166, the reply to marking one or all notifications read. The unread list is
     * cleared first; on SUCCESS flag 165 is requested again and its reply rebuilds both the list
     * and the badge from the server.
     */
    private void UpdateNotificationDetailResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String LoginResult=jsonObject.getString("Notification_Status_UpdateResult");
            Constants.GetAllNotification.clear();
            Gson gson=new Gson();
            JSONArray array=new JSONArray(LoginResult);
            CommonResp commonResp=gson.fromJson(array.get(0).toString(), CommonResp.class);
            if (commonResp!=null && commonResp.Status.equalsIgnoreCase("SUCCESS")){
                apiManager.GetNotificationDetail(165);
            }else{
                String value=commonResp.StatusMsg;
                Txt_Message.setText(""+value);
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    txt_setContent.setVisibility(View.GONE);
                    Txt_Ok.setText("OK");
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this,UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            }else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles flag 110, the asset policy agreement reply. It stores the parsed response in
     * assetPolicyAgreementResp; on success with a non-zero PolicyAgreement it only reads the first
     * agreement entry.
     */
    private void GetAssetPolicyAgreementResponseHandle(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String SMBusiPartner=jsonObject.getString("Employee_Asset_PolicyResult");
            AssetPolicyAgreementResp asset;
            Gson gson=new Gson();
            JSONArray array=new JSONArray(SMBusiPartner);
            asset=gson.fromJson(array.get(0).toString(), AssetPolicyAgreementResp.class);
            assetPolicyAgreementResp=asset;
            if (assetPolicyAgreementResp!=null && assetPolicyAgreementResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (assetPolicyAgreementResp!=null && assetPolicyAgreementResp.listAssetPolicyAgreementInfo!=null && assetPolicyAgreementResp.listAssetPolicyAgreementInfo.size()>0) {
                    if (assetPolicyAgreementResp.PolicyAgreement != 0) {
                        assetPolicyAgreementResp.listAssetPolicyAgreementInfo.get(0);
                    }
                }
            }else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                String value=""+assetPolicyAgreementResp.StatusMsg;
                if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")){
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Txt_Message.setText(value);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reuses the shared status dialog as a two-button prompt: Later dismisses, Start Now opens the
     * meeting partner list. The dialog is shown first and then its texts and listeners are set,
     * all on the main thread before it draws. setCancelable(false) stays on the shared dialog for
     * every later use.
     */
    public void StartTodaysMeetings() {
        alertDialog.show();
        alertDialog.setCancelable(false);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText("Start today’s meeting");
        Txt_Message.setTextSize(18);
        Txt_Ok.setText("Start Now");
        txt_setContent.setText("Later");
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The meeting screen opens only when all four PERMISSIONS are granted;
                    // otherwise they are requested with code 1 and the user has to tap the card
                    // again after granting.
                    if (hasPermissions(Dashboard.this, PERMISSIONS)) {
                        // Clears a second set of stored values and the shared employee id list so
                        // the meeting screen starts empty, then opens it with request code 2. Its
                        // OK result leads to getMyLocation in onActivityResult.
                        PreferenceManager.clearAllData1();
                        Utils.getemployeeids.clear();
                        startActivityForResult(new Intent(Dashboard.this, SMBusiPartnerListActivity.class), 2);
                        alertDialog.dismiss();
                    } else {
                        ActivityCompat.requestPermissions(Dashboard.this, PERMISSIONS, 1);
                        alertDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Shown when Play reports an update already downloaded. The Install action asks the update
     * manager to finish installing it; the null check covers a failed forceUpdate.
     */
    private void popupSnackBarForCompleteUpdate() {
        try {
            Snackbar snackbar =
                    Snackbar.make(
                            findViewById(android.R.id.content).getRootView(),
                            "New app is ready!",
                            Snackbar.LENGTH_LONG);
            snackbar.setAction("Install", view -> {
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            });

            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Unregisters the install listener. Safe to call more than once because it only runs when the
     * manager exists.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    /**
     * The listener is registered only in forceUpdate, which runs from onCreate, so after the first
     * onStop no install status updates are received while the activity stays alive.
     */
    @Override
    protected void onStop() {
        super.onStop();

        removeInstallStateUpdateListener();
    }

    /**
     * Creates the Play update manager, registers a listener that removes itself once the install
     * status reaches the installed state, and checks for updates. Any exception is printed and the
     * check is skipped.
     */
    public void forceUpdate() {
        try {
            // Initialize the Google Play Core Library.
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            installStateUpdatedListener = state -> {
                // 4 = update installed
                if (state.installStatus() == 4) {
                    removeInstallStateUpdateListener();
                }
            };
            // Add InstallStateUpdatedListener
            appUpdateManager.registerListener(installStateUpdatedListener);

            checkUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks one tapped notification read. Its id is stored in Constants.msgid and removed from the
     * local unread list, then flag 166 sends the id together with the remaining list. The badge
     * updates at once from the local list, before the server replies.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Constants.msgid = notificationAdapter.getItem(position).MessageId;

        Constants.GetAllNotification.remove(notificationAdapter.getItem(position).MessageId);

        apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);

        refreshNotification();
    }

    /**
     * Chooses the marquee text from the two-digit day of the month in English digits. RM sees the
     * tour plan processing reminder on days 26 to 28, ZM and NSM on days 29 to 31, and BM sees the
     * submission reminder on days 23 to 26 naming next month; every other day shows the welcome
     * line. For example a BM on day 24 of March reads a request to submit between 23rd and 26th of
     * March for April.
     */
    public void setTextNotification() {
        Calendar c = Calendar.getInstance();
        // The English locale fixes the digits, so the string comparisons below match on any device
        // language.
        SimpleDateFormat df = new SimpleDateFormat("dd", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());

        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
            if (formattedDate.equalsIgnoreCase("26") || formattedDate.equalsIgnoreCase("27") || formattedDate.equalsIgnoreCase("28")) {
                // The leading and trailing spaces pad the scrolling text so it starts and ends off
                // the visible area.
                Txt_Notification.setText("         Kindly process all pending Tour Plan between 26th of " + Months + " to 28th of " + Months + " and create your own tour plan for the same.              ");
                Txt_Notification.start();
            } else {
                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }
        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {

            if (formattedDate.equalsIgnoreCase("29") || formattedDate.equalsIgnoreCase("30") || formattedDate.equalsIgnoreCase("31")) {
                Txt_Notification.setText("         Kindly process all pending Tour Plan between 29th of " + Months + " to 31st of " + Months + " and create your own tour plan for the same.              ");
                Txt_Notification.start();
            } else {

                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }

        } else {

            if (formattedDate.equalsIgnoreCase("23") || formattedDate.equalsIgnoreCase("24") || formattedDate.equalsIgnoreCase("25") || formattedDate.equalsIgnoreCase("26")) {
                Txt_Notification.setText("         Kindly submit your Monthly Tour Plan between 23rd of " + Months + " to 26th of " + Months + " for Month of " + Months1 + ".              ");
                Txt_Notification.start();
            } else {
                Txt_Notification.setText("                                  Welcome To Konsumer Health");
                Txt_Notification.start();
            }
        }
    }

    /**
     * Checks only the GPS provider. When it is off, GPSTracker shows its settings prompt; network
     * location being on does not count.
     */
    public void checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!GpsStatus) {
            GPSTracker gpsTracker = new GPSTracker(this);
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Binds the drawer header and fills it from stored login data: name with the employee code in
     * brackets, the designation, and the app's version name.
     */
    public void setUserAndBusinessTitle() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tv_UserName = (TextView) findViewById(R.id.tv_UserName);
        tvDesignation = (TextView) findViewById(R.id.tvDesignation);

        imageView = (CircleImageView) findViewById(R.id.imageView);
        Txt_Version_Code = (TextView) findViewById(R.id.Txt_Version_Code);
        // Shown as the name followed by the code in brackets, for example "Name (E123)".
        tv_UserName.setText(PreferenceManager.getLoginEmpName() + " (" + PreferenceManager.getLoginEmpCode() + ")");
        tvDesignation.setText("" + PreferenceManager.getActualDesignation());

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verw = pInfo.versionCode;
            Txt_Version_Code.setText("Version : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes things in order: an open drawer first, then the notification list if it is open,
     * and only then the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (NotiCounter == 1) {
            Rl_NotiList.setVisibility(View.GONE);
            NotiCounter = 0;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends flag 21 for today's tour plan partners and flag 22 for meeting options. The date is
     * formatted as two-digit day, two-digit month and four-digit year separated by slashes, in the
     * device's default time zone.
     */
    private void callAPIGetSMBusiPartnerList() {


        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());

        apiManager.GetSMBusiPartnerList(21, formattedDate);
        apiManager.GetMeetingOptions(22);
    }

    /**
     * Single click handler for cards, drawer entries, toolbar icons, panel arrows, spinner fields
     * and the help and store buttons, matched by view id in one if-else chain. Many entries choose
     * their target by designation, and some screens are started for a result (mostly code 1) so
     * that onActivityResult can refresh BM data afterwards. Any exception is printed and the click
     * does nothing further.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Expands or collapses the BM panel. For RM, expanding first requests today's
            // attendance (flag 237 with RM) when the shared static list is null or empty, so the
            // panel opens at once and fills when the reply arrives.
            if (id == R.id.ivBmUpDown) {
                if (nsmBmUpDownCounter == 0) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                        if (GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo() == null || GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo().size() == 0) {
                            Get1DayAllEmployeeAttendance("RM");
                        }
                    }
                    Tbl_BmLayout.setVisibility(View.VISIBLE);
                    Rcy_BmStatistics.setVisibility(View.VISIBLE);
                    nsmBmUpDownCounter = 1;
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    ivBmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                } else {
                    Tbl_BmLayout.setVisibility(View.GONE);
                    Rcy_BmStatistics.setVisibility(View.GONE);
                    nsmBmUpDownCounter = 0;
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    ivBmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24));
                }
            } else if (id == R.id.ivZmByNsmUpDown) {
                // Toggles the ZM-by-NSM panel; the flag 207 reply also opens it and sets this
                // counter to 1.
                if (nsmZmByNsmUpDown == 0) {
                    Tbl_ZmByNsm.setVisibility(View.VISIBLE);
                    rvZmByNsmStatistics.setVisibility(View.VISIBLE);
                    nsmZmByNsmUpDown = 1;
                    ivZmByNsmUpDown.setVisibility(View.VISIBLE);
                    ivZmByNsmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                } else {
                    Tbl_ZmByNsm.setVisibility(View.GONE);
                    rvZmByNsmStatistics.setVisibility(View.GONE);
                    nsmZmByNsmUpDown = 0;
                    ivZmByNsmUpDown.setVisibility(View.VISIBLE);
                    ivZmByNsmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24));
                }
            } else if (id == R.id.llDirectOurPlanApproval) {
                // Direct approval entries open their screens with request code 1; on a non-OK
                // result onActivityResult refreshes BM statistics and notifications, which only
                // applies to the BM designation.
                startActivityForResult(new Intent(Dashboard.this, ZMTPApprovalOptions.class), 1);
            } else if (id == R.id.llRmDirectOurPlanApproval) {
                startActivity(new Intent(Dashboard.this, Rm_TourPlanApproval.class));
            } else if (id == R.id.llDirectClaimApproval) {
                startActivityForResult(new Intent(Dashboard.this, DirBmGetTourPlanList.class), 1);
            } else if (id == R.id.llDirectBusinessPartnersApproval) {
                startActivityForResult(new Intent(Dashboard.this, DirectBPApproval.class), 1);
            } else if (id == R.id.rlViewMore) {
                startActivityForResult(new Intent(Dashboard.this, AttendanceForMonthWise.class), 1);
            } else if (id == R.id.rlZmByNsmViewMore) {
                // The EmployeeType extra tells the month-wise attendance screen which list to
                // show; ZmByNSM here, RmByNSM for the RM view-more row, and no extra for the BM
                // row.
                Intent intent = new Intent(Dashboard.this, MonthWiseAttendanceForZmRm.class);
                intent.putExtra("EmployeeType", "ZmByNSM");
                startActivityForResult(intent, 1);
            } else if (id == R.id.rlBmViewMore) {
                startActivityForResult(new Intent(Dashboard.this, MonthWiseAttendanceForZmRm.class), 1);
            } else if (id == R.id.rlEnrollOrderInScheme) {
                startActivityForResult(new Intent(Dashboard.this, EnrollOrderScheme.class), 1);
            } else if (id == R.id.rlDownloadOrderReport) {
                startActivityForResult(new Intent(Dashboard.this, BOFProgressionReport.class), 1);
            } else if (id == R.id.rlRmViewMore) {
                Intent bmintent = new Intent(Dashboard.this, MonthWiseAttendanceForZmRm.class);
                bmintent.putExtra("EmployeeType", "RmByNSM");
                startActivityForResult(bmintent, 1);
            } else if (id == R.id.Txt_ViewAll) {
                // An empty message id with the full unread list marks everything read through flag
                // 166. One second later, on the main thread, the local list is cleared, the panel
                // hidden and the badge reset, so the badge goes to zero even before the flag 165
                // refresh arrives.
                Constants.msgid = "";
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            } else if (id == R.id.etSetectYear) {
                // Counter records which picker opened; the text field itself is not editable here,
                // it only opens its spinner.
                Counter = 0;
                spinnerSetectYear.performClick();
            } else if (id == R.id.llBeatWiseSummary) {
                startActivityForResult(new Intent(Dashboard.this, BeatWiseTourSummaryReport.class), 1);
            } else if (id == R.id.llProductWiseSummery) {
                startActivityForResult(new Intent(Dashboard.this, ProductWiseOrderSummary.class), 1);
            } else if (id == R.id.Crd_VisitStatisticsDetailRm) {
                // no action
            } else if (id == R.id.Img_DataReferesh) {
                // Manual refresh per role: ZM and RM request attendance (flag 237) and ten-day
                // statistics (flag 163), NSM only attendance, and BM only the ten-day statistics.
                // RM also shows the BM table header right away.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                    Get1DayAllEmployeeAttendance("ZM");
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "ZM",
                            PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Get1DayAllEmployeeAttendance("NSM");
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    Tbl_BmLayout.setVisibility(View.VISIBLE);
                    Get1DayAllEmployeeAttendance("RM");
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "RM",
                            PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                } else {
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "BM",
                            PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                }
            } else if (id == R.id.etSetectVisitYear) {
                Counter = 1;
                spinnerSetectVisitYear.performClick();
            } else if (id == R.id.etSetectVisitMonth) {
                Counter = 2;
                spinnerSetectVisitMonth.performClick();
            } else if (id == R.id.Card_Logout) {
                // Logout: clears stored data, opens the login screen and finishes, so back does
                // not return here.
                PreferenceManager.clearAllData();
                startActivity(new Intent(Dashboard.this, UserLogin.class));
                finish();
            } else if (id == R.id.Card_ChangePassword) {
                startActivityForResult(new Intent(Dashboard.this,ChangePassword.class),1);
            } else if (id == R.id.LL_Card_TourPlan) {
                // RM, ZM and NSM all open the field option screen; only BM opens the BM tour plan
                // options, for a result.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Select_Field_OptionBy_RM.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Select_Field_OptionBy_RM.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, BMTourPlanOptions.class), 1);
                }
            } else if (id == R.id.LL_TotalVisit) {
                // no action
            } else if (id == R.id.LL_Card_AssetPolicy) {
                // The isAgreement extra opens the asset screen in agreement mode; the drawer's
                // asset entry sends the same extra.
                Intent intent1 = new Intent(Dashboard.this, AgreementAsset.class);
                intent1.putExtra("isAgreement", true);
                startActivityForResult(intent1, 1);
            } else if (id == R.id.LL_Card_Visit) {
                startActivityForResult(new Intent(Dashboard.this, VisitListActivity.class), 1);
            } else if (id == R.id.LL_Card_MyOrder) {
                // Managers (RM, ZM, NSM) open the manager order status screen without waiting for
                // a result; BM opens its own order status for result code 1.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, Order_Status.class), 1);
                }
            } else if (id == R.id.LL_Card_MyOrderNsm) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, Order_Status.class), 1);
                }
            } else if (id == R.id.llAllOrdersHistory) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, All_Rm_Order_Status.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, All_Rm_Order_Status.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, All_Order_Status.class), 1);
                }
            } else if (id == R.id.LL_TotalOrder) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, Order_Status.class), 1);
                }
            } else if (id == R.id.LL_Card_FirstMeeting) {
                // Opens the first-meeting partner list only when every entry in PERMISSIONS is
                // granted, after clearing the second preference set and the shared employee id
                // list. Otherwise the permissions are requested with code 1 and nothing opens.
                if (hasPermissions(this, PERMISSIONS)) {
                    PreferenceManager.clearAllData1();
                    Utils.getemployeeids.clear();
                    startActivityForResult(new Intent(Dashboard.this, SMBusiPartnerListActivity.class), 2);
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                }
            } else if (id == R.id.LL_Card_BusinessPartnersApproval) {
                startActivity(new Intent(Dashboard.this, BPApproval.class));
            } else if (id == R.id.LL_Card_TourPlanApproval) {
                // Both branches open the same approval options screen, so the designation check
                // has no effect on the target.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, RMTPApprovalOptions.class));
                } else {
                    startActivity(new Intent(Dashboard.this, RMTPApprovalOptions.class));
                }
            } else if (id == R.id.LL_Card_ClaimApproval) {
                startActivity(new Intent(Dashboard.this, BmGetTourPlanList.class));
            } else if (id == R.id.LL_Card_SetHeadquarter) {
                startActivityForResult(new Intent(Dashboard.this, SetHQLocation.class), 1);
            } else if (id == R.id.LL_Card_BusinessPartners) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_BusinessPartnerListActivity.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, BusinessPartnerListActivity.class), 1);
                }
            } else if (id == R.id.LL_TotalBP) {
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_BusinessPartnerListActivity.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_BusinessPartnerListActivity.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, BusinessPartnerListActivity.class), 1);
                }
            } else if (id == R.id.LL_Card_e_cataloguing) {
                // These two preferences put the product catalogue into e-catalogue mode with its
                // countdown at zero before it opens.
                PreferenceManager.putE_Catlog("E_Cataloguing");
                PreferenceManager.putCountDown("0");
                startActivityForResult(new Intent(Dashboard.this, ProductCategoryGet.class), 1);
            } else if (id == R.id.LL_Card_JointFieldWork) {
                startActivity(new Intent(Dashboard.this, JoinfieldWorkList.class));
            } else if (id == R.id.LL_Scheme) {
                startActivity(new Intent(Dashboard.this, Available_Schemes_Options.class));
            } else if (id == R.id.llScratchSchemes) {
                // The label was set to this exact text, newline included, only for NSM in
                // onCreate, so NSM gets the report download screen and every other role the BOF
                // report.
                if (txtScratchSchemes.getText().equals("Report & MIS\n")) {
                    startActivityForResult(new Intent(Dashboard.this, DownloadOrderReportActivity.class), 1);
                } else {
                    startActivity(new Intent(Dashboard.this, BOFReport.class));
                }
            } else if (id == R.id.LL_Profile) {
                // Needs the flag 9 reply: until it arrives listEmployeeProfileResp is null, the
                // check throws, the outer catch prints it and no screen opens. With a non-empty
                // list the first profile is passed as an extra in update mode.
                drawer.closeDrawer(Gravity.START);
                if (listEmployeeProfileResp.listEmployeeProfile != null && listEmployeeProfileResp.listEmployeeProfile.size() > 0) {
                    Intent intent = new Intent(Dashboard.this, Employee_Profiles.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("ListEmployeeInfo", listEmployeeProfileResp.listEmployeeProfile.get(0));
                    startActivityForResult(intent, 1);
                }
            } else if (id == R.id.LL_BusinessPartner) {
                drawer.closeDrawer(Gravity.START);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_BusinessPartnerListActivity.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_BusinessPartnerListActivity.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, BusinessPartnerListActivity.class), 1);
                }
            } else if (id == R.id.LL_ChangePassword) {
                drawer.closeDrawer(Gravity.START);
                startActivityForResult(new Intent(Dashboard.this, ChangePassword.class), 1);
            } else if (id == R.id.LL_Feedback) {
                drawer.closeDrawer(Gravity.START);
                startActivityForResult(new Intent(Dashboard.this, ApplicationFeedbackForm.class), 1);
            } else if (id == R.id.LL_MyOrder) {
                drawer.closeDrawer(Gravity.START);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Rm_Order_Status.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, Order_Status.class), 1);
                }
            } else if (id == R.id.LL_TourPlan) {
                drawer.closeDrawer(Gravity.START);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Select_Field_OptionBy_RM.class));
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, Select_Field_OptionBy_RM.class));
                } else {
                    startActivityForResult(new Intent(Dashboard.this, BMTourPlanOptions.class), 1);
                }
            } else if (id == R.id.LL_MyVisit) {
                drawer.closeDrawer(Gravity.START);
                startActivityForResult(new Intent(Dashboard.this, VisitListActivity.class), 1);
            } else if (id == R.id.LL_AssetsPolicy) {
                drawer.closeDrawer(Gravity.START);
                Intent intent = new Intent(Dashboard.this, AgreementAsset.class);
                intent.putExtra("isAgreement", true);
                startActivityForResult(intent, 1);
            } else if (id == R.id.LL_BusinessPartnersApproval) {
                drawer.closeDrawer(Gravity.START);
                startActivityForResult(new Intent(Dashboard.this, BPApproval.class), 1);
            } else if (id == R.id.LL_TourPlanApproval) {
                drawer.closeDrawer(Gravity.START);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) ||
                        PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    startActivity(new Intent(Dashboard.this, RMTPApprovalOptions.class));
                } else {
                    startActivity(new Intent(Dashboard.this, RMTPApprovalOptions.class));
                }
            } else if (id == R.id.LL_ClaimApproval) {
                drawer.closeDrawer(Gravity.START);
                startActivity(new Intent(Dashboard.this, BmGetTourPlanList.class));
            } else if (id == R.id.LL_Logout) {
                drawer.closeDrawer(Gravity.START);
                // Same logout as the card, but the drawer is closed first and the countdown
                // preference is reset to zero after the login screen is started.
                PreferenceManager.clearAllData();
                startActivity(new Intent(Dashboard.this, UserLogin.class));
                PreferenceManager.putCountDown("0");
                finish();
            } else if (id == R.id.icon_badge) {
                // The list opens only when there are unread ids; with none it stays hidden and the
                // counter stays 0, so the next tap tries again.
                if (NotiCounter == 0) {
                    if (Constants.GetAllNotification.size() > 0) {
                        Rl_NotiList.setVisibility(View.VISIBLE);
                        NotiCounter = 1;
                    } else {
                        Rl_NotiList.setVisibility(View.GONE);
                    }
                } else {
                    Rl_NotiList.setVisibility(View.GONE);
                    NotiCounter = 0;
                }
            } else if (id == R.id.ivFeedback) {
                startActivityForResult(new Intent(Dashboard.this, ApplicationFeedbackForm.class), 1);
            } else if (id == R.id.llClaimInvoiceReport) {
                startActivityForResult(new Intent(Dashboard.this, InvoiceClaimReport.class), 1);
            } else if (id == R.id.ivChangePassword) {
                startActivityForResult(new Intent(Dashboard.this,ChangePassword.class),1);
            } else if (id == R.id.ivLogout) {
                PreferenceManager.clearAllData();
                startActivity(new Intent(Dashboard.this, UserLogin.class));
                finish();
            } else if (id == R.id.ivRmUpDown) {
                // Expands or collapses the RM panel. ZM refetches attendance (flag 237 with ZM)
                // only when the static list is null; every other role refetches with NSM when it
                // is null or empty.
                if (nsmRmUpDownCounter == 0) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                        if (GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo() == null) {
                            Get1DayAllEmployeeAttendance("ZM");
                        }
                    } else {
                        if (GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo() == null || GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo().size() == 0) {
                            Get1DayAllEmployeeAttendance("NSM");
                        }
                    }
                    Rcy_Statistics.setVisibility(View.VISIBLE);
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    nsmRmUpDownCounter = 1;
                    ivRmUpDown.setVisibility(View.VISIBLE);
                    ivRmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                } else {
                    Rcy_Statistics.setVisibility(View.GONE);
                    Tbl_Layout.setVisibility(View.GONE);
                    nsmRmUpDownCounter = 0;
                    ivRmUpDown.setVisibility(View.VISIBLE);
                    ivRmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24));
                }
            } else if (id == R.id.ivFilter) {
               // Opens the employee-type filter; its save action requests attendance and expands
               // the matching panel.
               filterEmployeeTypesDialog("Select Employee Type");
            } else if (id == R.id.etBusinessManager) {
                // Opens the zone manager picker only after the flag 100 reply has loaded at least
                // one pending entry; before that the tap does nothing.
                if (bpPendingResp != null) {
                    if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListBusinessPartnerDialog("Select Zone Manager", etBusinessManager, 1);
                    }
                }
            } else if (id == R.id.llHelp) {
                // On Android 6 and later the dialer opens only once READ_PHONE_STATE is granted.
                // If the user has denied it before, a short explanation dialog appears and
                // dismissing it asks again with code 99; otherwise the request is made directly.
                // ACTION_DIAL only fills in the number, the user still places the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this, android.Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, android.Manifest.permission.READ_PHONE_STATE)) {

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                            dialogBuilder.setTitle("Contacts access needed");
                            dialogBuilder.setPositiveButton(android.R.string.ok, null);
                            dialogBuilder.setMessage("please confirm Contacts access");

                            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    requestPermissions(
                                            new String[]{android.Manifest.permission.READ_PHONE_STATE}
                                            , 99);
                                }
                            });
                            dialogBuilder.show();

                        } else {
                            ActivityCompat.requestPermissions(
                                    this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 99);
                        }
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + "5550100000"));
                        startActivity(callIntent);
                    }
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + "5550100000"));
                    startActivity(callIntent);
                }
            } else if (id == R.id.fabPlayStore) {
                // Opens this app's store page and then deletes the app's cache directory.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                deleteCache(Dashboard.this);
            } else if (id == R.id.rlDeRegisterApproval) {
                // The report and approval entries below all open with request code 1, so their
                // non-OK return also triggers the BM refresh in onActivityResult.
                startActivityForResult(new Intent(Dashboard.this, ApprovalDeRegisterList.class), 1);
            } else if (id == R.id.llBOFDoneByNSM) {
                startActivityForResult(new Intent(Dashboard.this, ApprovedByNSMBOFProgressionReport.class), 1);
            } else if (id == R.id.llBOFDoneByRMZM) {
                startActivityForResult(new Intent(Dashboard.this, ApprovedByNSMBOFProgressionReport.class), 1);
            } else if (id == R.id.llRejectedBOF) {
                startActivityForResult(new Intent(Dashboard.this, RejectedBOFList.class), 1);
            } else if (id == R.id.llBOFSummaryReoprt) {
                startActivityForResult(new Intent(Dashboard.this, BOFSummaryMonthWise.class), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a searchable list of pending employees. The full list is added to the adapter, the
     * search box filters against the complete response list, and picking a row writes the name
     * into the given field and requests five-day (flag 207) and one-day (flag 209) statistics for
     * that employee. The type argument 1 is the only case handled.
     */
    private void showListBusinessPartnerDialog(String title, final AppCompatEditText editText, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_area_search_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView Img_Save = view.findViewById(R.id.Img_Save);
        Img_Save.setVisibility(View.GONE);
        tvTitle.setText(title);

        // The larger title is used only on exactly 800-pixel screens, matching the sizing branch
        // in FindControls.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters against the unfiltered response list each time, so deleting characters
                // brings rows back.
                if (type == 1 && bpPendingResp.listBpPendingInfo != null) {
                    bpPendingAdapter.filter(s.toString(), (ArrayList) bpPendingResp.listBpPendingInfo);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-- Not in use --//
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    bpPendingAdapter.notifyDataSetChanged();
                    selectedBpPendingPos = position;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    // Brackets in the detail text are stripped before display, so "[Name]" is
                    // shown as "Name".
                    setSelectedItem(editText, selectedBpPendingName.replace("[", "").replace("]", ""));
                    // Both requests use the picked employee's id; their replies fill the ZM-by-NSM
                    // and RM panels and open them.
                    apiManager.Get5daysTourvisitStatisticsByNSM4ZM(207, selectedBpPendingID);
                    apiManager.Get1DaysTourVisitStatisticsByNSM4ZMWiseRM(209, selectedBpPendingID);
                }
                dialog.dismiss();
                // Clearing the search after dismissal removes the filter for the next time the
                // picker opens.
                etSearch.setText("");
            }
        });
    }

    /**
     * Appends an empty string, so a null value is shown as the text "null" rather than failing.
     */
    private void setSelectedItem(EditText bpEmployeename, String selectedValue) {
        bpEmployeename.setText(selectedValue + "");
    }

    /**
     * Sends flag 237 with the stored employee id, session id and device id. Callers pass a role
     * code such as RM, ZM or NSM as the argument named date, and the reply goes to
     * Get1DayAllEmployeeAttendanceResponseHandle.
     */
    public void Get1DayAllEmployeeAttendance(String date) {
        apiManager.Get1DayAllEmployeeAttendance(237, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), date);
    }

    /**
     * Handles flag 9. The parsed profile response is kept in listEmployeeProfileResp, which the
     * drawer's Profile entry reads. On failure the message is written to Txt_Message, but the
     * dialog is shown only for the session message.
     */
    private void GetEmployee_ProfileResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            String response = mainJOBJ.getString("Employee_Profile_Get_By_IdResult");
            JSONArray jsonArray_Response = new JSONArray(response);
            Gson gson = new Gson();
            listEmployeeProfileResp = gson.fromJson(jsonArray_Response.get(0).toString(), ListEmployeeProfileResp.class);
            if (listEmployeeProfileResp != null && listEmployeeProfileResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (listEmployeeProfileResp.listEmployeeProfile != null && listEmployeeProfileResp.listEmployeeProfile.size() > 0) {

                }
            } else {
                String status_Msg = listEmployeeProfileResp.StatusMsg;
                Txt_Message.setText(status_Msg + "");
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }

                        }
                    });
                } else {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles flag 101. On SUCCESS with at least one monthly row it fills the total partner,
     * order, visit and monthly counters and draws the order chart with one bar per row: the bar
     * height is OrderAmount parsed as a float and the label is MonthName. Rows Jan 1500 and Feb
     * 2300 give bars at x 0 and 1 with heights 1500 and 2300. Any non-SUCCESS status shows the
     * dialog; only the session message logs out.
     */
    private void GetBmStatisticesResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            String response = mainJOBJ.getString("Get_BM_StaticticsResult");
            Gson gson = new Gson();
            JSONArray jsonArray_Response = new JSONArray(response);
            GetBmStatisticesResp responseBody = gson.fromJson(jsonArray_Response.get(0).toString(), GetBmStatisticesResp.class);
            if (responseBody != null && responseBody.Status.equalsIgnoreCase("SUCCESS")) {
                if (responseBody.listGetBmStatisticesInfo != null && responseBody.listGetBmStatisticesInfo.size() > 0) {

                    ArrayList<BarEntry> entries = new ArrayList<>();
                    String String_val = responseBody.TotalBusinessPartners;
                    Txt_TotalBP.setText(String_val + "");
                    String_val = responseBody.TotalOrders;
                    Txt_TotalOrders.setText(String_val + "");
                    String_val = responseBody.TotalVisits;
                    Txt_TotalCalls.setText(String_val + "");
                    String_val = responseBody.TotalMonthlyVisit;
                    Txt_MonthlyCalls.setText(String_val + "");
                    Txt_MonthlyOrder.setText(responseBody.TotalMonthlyOrders + "");
                    Txt_MonthlyOrderNsm.setText(responseBody.TotalMonthlyOrders + "");
                    XAxis xl = chart.getXAxis();
                    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xl.setDrawGridLines(false);
                    MyValueFormatter custom = new MyValueFormatter();
                    YAxis leftAxis = chart.getAxisLeft();
                    // Eight labels on the left axis with 15 percent headroom above the tallest
                    // bar; the right axis is configured the same way but disabled.
                    leftAxis.setLabelCount(8);
                    leftAxis.setValueFormatter(custom);
                    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    leftAxis.setSpaceTop(15f);
                    YAxis rightAxis = chart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setLabelCount(8);
                    rightAxis.setValueFormatter(custom);
                    rightAxis.setSpaceTop(15f);
                    rightAxis.setEnabled(false);

                    ArrayList<String> labels = new ArrayList<String>();
                    for (int j = 0; j < responseBody.listGetBmStatisticesInfo.size(); j++) {
                        // Float.valueOf throws on an empty or non-numeric amount; the outer catch
                        // prints it and the chart is left unchanged, after the counters above were
                        // already set.
                        entries.add(new BarEntry(Float.valueOf(responseBody.listGetBmStatisticesInfo.get(j).OrderAmount), j));
                        labels.add(responseBody.listGetBmStatisticesInfo.get(j).MonthName);
                    }
                    BarDataSet bardataset;
                    bardataset = new BarDataSet(entries, "Total Orders");
                    chart.animateY(5000);
                    // This chart library version pairs an x-label list with the data set, so
                    // labels and entries must line up by index j.
                    BarData data = new BarData(labels, bardataset);
                    data.setValueFormatter(new MyValueFormatter());
                    bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    chart.setData(data);
                    chart.invalidate();
                    chart.setDescription("");
                    chart.setDescriptionTextSize(0f);

                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                alertDialog.show();
                String _status_Msg = responseBody.StatusMsg;
                Txt_Message.setText(_status_Msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 152. For each day it adds a green finished bar and a red pending bar at index
     * j, labelled with VisitDate; an empty count becomes "0", so a day with no finished value
     * draws a zero bar instead of failing. The two sets are grouped with a spacing of 60 and
     * redrawn with hardware acceleration off for this chart.
     */
    private void GetBmCallsStatisticesResponseHandle(String responseObj) {
        try {
            JSONObject mainJOBJ = new JSONObject(responseObj);
            String response = mainJOBJ.getString("Get_BM_Calls_StaticticsResult");
            Gson gson = new Gson();
            JSONArray jsonArray_Response = new JSONArray(response);
            GetBmCallsStatisticesResp responseBody = gson.fromJson(jsonArray_Response.get(0).toString(), GetBmCallsStatisticesResp.class);
            if (responseBody != null && responseBody.Status.equalsIgnoreCase("SUCCESS")) {
                if (responseBody.listGetBmCallsStatisticesInfo != null && responseBody.listGetBmCallsStatisticesInfo.size() > 0) {
                    XAxis xl = Call_VisitChart.getXAxis();
                    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xl.setDrawGridLines(false);
                    MyValueFormatter custom = new MyValueFormatter();
                    YAxis leftAxis = Call_VisitChart.getAxisLeft();
                    leftAxis.setLabelCount(8);
                    leftAxis.setValueFormatter(custom);
                    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    leftAxis.setSpaceTop(15f);
                    YAxis rightAxis = Call_VisitChart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setLabelCount(8);
                    rightAxis.setValueFormatter(custom);
                    rightAxis.setSpaceTop(15f);
                    rightAxis.setEnabled(false);

                    ArrayList<BarEntry> valueSet1 = new ArrayList<>();
                    ArrayList<BarEntry> valueSet2 = new ArrayList<>();
                    ArrayList<String> xAxis = new ArrayList<String>();

                    for (int j = 0; j < responseBody.listGetBmCallsStatisticesInfo.size(); j++) {
                        String String_val = "";
                        // Utils.isNotEmpty decides between the server value and "0"; a non-empty
                        // value that is not a number still throws in Float.parseFloat below.
                        String_val = String_val + (Utils.isNotEmpty(responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingFinished) ? responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingFinished : "0");
                        float total_order = Float.parseFloat(String_val);
                        valueSet1.add(new BarEntry(total_order, j));

                        String_val = "";
                        String_val = String_val + (Utils.isNotEmpty(responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingPending) ? responseBody.listGetBmCallsStatisticesInfo.get(j).TotalMeetingPending : "0");
                        float total_calls = Float.parseFloat(String_val);
                        valueSet2.add(new BarEntry(total_calls, j));

                        // Days ends up holding the last row's date because it is overwritten on
                        // every pass.
                        Days = responseBody.listGetBmCallsStatisticesInfo.get(j).VisitDate;
                        xAxis.add(Days);
                    }

                    BarDataSet barDataSet1 = new BarDataSet(valueSet1, "MeetingFinish");
                    barDataSet1.setColor(Color.GREEN);
                    BarDataSet barDataSet2 = new BarDataSet(valueSet2, "MeetingPending");
                    barDataSet2.setColor(Color.RED);

                    List<BarDataSet> datasets = new ArrayList<BarDataSet>();
                    datasets.add(barDataSet1);
                    datasets.add(barDataSet2);

                    Call_VisitChart.animateY(5000);
                    BarData data = new BarData(xAxis, datasets);
                    data.setGroupSpace(60f);
                    data.setValueFormatter(new MyValueFormatter());
                    Call_VisitChart.setData(data);
                    Call_VisitChart.invalidate();
                    Call_VisitChart.setHardwareAccelerationEnabled(false);
                    Call_VisitChart.setDescription("");
                    Call_VisitChart.setDescriptionTextSize(0f);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                alertDialog.show();
                String _status_Msg = responseBody.StatusMsg;
                Txt_Message.setText(_status_Msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Asks Play for update info asynchronously. An available update that allows the flexible type
     * starts the update flow; otherwise an already downloaded update shows the install snackbar.
     * Nothing happens on failure because only a success listener is attached.
     */
    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
    }

    /**
     * Starts the flow with the IMMEDIATE type and request code 123, so the outcome arrives in
     * onActivityResult. A failure to send the intent is printed and ignored.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 123 is the update flow: cancel shows a toast, any other non-OK result shows a toast and
     * checks again, and OK does nothing. For every other code an OK result fetches location, while
     * a non-OK result with code 1 refreshes notifications and order statistics for BM only. The
     * stored video time is cleared for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            ///UPDATE
            if (resultCode == RESULT_CANCELED) {
                // The toast includes the numeric result code, which is RESULT_CANCELED (0) on this
                // path.
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();

            } else if (resultCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                // Checking again can restart the update flow straight away if the update is still
                // available.
                checkUpdate();
            }
        } else {
            // Any other request that returns OK triggers a location fetch, and
            // this is tested before requestCode.
            if (resultCode == RESULT_OK) {
                getMyLocation();
            } else if (requestCode == 1) {
                // RM, ZM and NSM get no refresh here; BM reloads notifications (flag 165) and
                // monthly order statistics (flag 101) for the current year and month.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                } else {
                    apiManager.GetNotificationDetail(165);
                    apiManager.GetBmStatistices(101, Years, iMonth);
                }
            }
        }
        // Clear the stored last video time
        PreferenceManager.putVideoLastTime("");
    }

    /**
     * Auto-managed with client id 0 and this activity as the failure listener, plus explicit
     * connection callbacks. The extra connect call starts the connection right away; onConnected
     * then runs checkPermissions.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Only asks for fine location if it is missing. When it is already granted nothing more
     * happens here; location is fetched from onRequestPermissionsResult or from an OK activity
     * result.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkPermissions();

    }

    /**
     * Keeps each fix in mylocation. The latitude and longitude are read into locals only, so the
     * stored Location is what other code would use.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        Double lat = 0.0;
        Double lot = 0.0;
        if (mylocation != null) {
            lat = mylocation.getLatitude();
            lot = mylocation.getLongitude();
        }
    }

    /**
     * Requests only ACCESS_FINE_LOCATION with code 2; the list holds at most that one entry, so it
     * is never empty when the request is made.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
            }
        }
    }

    /**
     * Ignores the request code and the grant array and re-reads the real permission state, so a
     * reply for any request (101, 1, 2 or 99) starts location updates when fine location is now
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            int result = ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.ACCESS_FINE_LOCATION);
            ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if ((result == PackageManager.PERMISSION_GRANTED)) {
                getMyLocation();
            }
            if (grantResults.length > 0) {
                int fineLocationCoarse = grantResults[0];
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* Method to get MyLocation */
    @SuppressLint("MissingPermission")
    private void getMyLocation() {
        // Does nothing unless the client exists, is connected and fine location is granted. It
        // then reads the cached last fix, registers this activity for high-accuracy updates every
        // 3000 ms, and checks device location settings with the prompt forced visible. If settings
        // need a change, the system dialog opens with code 1 and an OK from it runs this method
        // again.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // 3000 ms for both interval and fastest interval, so updates arrive at most
                    // every three seconds.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    // setAlwaysShow asks for the settings dialog without its never-ask option.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(@NonNull LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied. The client can initialize location requests here.
                                    int permissionLocation = ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied. But could be fixed by showing the user
                                    // a dialog.
                                    try {
                                        // Show the dialog by calling startResolutionForResult().
                                        status.startResolutionForResult(Dashboard.this, 1);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Derives the badge from the size of the static unread list: three ids show "3" with Rl_Counts
     * visible, and an empty list gives an empty string, which hides the badge and resets its text
     * to "0".
     */
    public void refreshNotification() {
        try {
            String count = (Constants.GetAllNotification.size() > 0) ? Constants.GetAllNotification.size() + "" : "";
            if (Utils.isNotEmpty(count)) {
                Rl_Counts.setVisibility(View.VISIBLE);
                mBadgeCount.setText(count);
            } else {
                Rl_Counts.setVisibility(View.GONE);
                mBadgeCount.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, hides the offline banner and requests notifications (flag 165) one minute
     * later, on a fresh Handler. Each resume schedules another delayed request, and nothing here
     * cancels a pending one. Offline, the banner is left as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            if(Utils.isNetworkAvailable(Dashboard.this)){
                toolbar_notofication = findViewById(R.id.toolbar_notofication);
                toolbar_notofication.setVisibility(View.GONE);
                int notifiyId = 165;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // notifiyId is 165, the notification list flag handled by
                        // GetAllNotificationDetailListResponseHandle.
                        apiManager.GetNotificationDetail(notifiyId);
                    }
                },60000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lets the user pick an employee type from the junior designation list and reload attendance.
     * The local alertDialog hides the shared field of the same name inside this method. Selecting
     * a type updates the search text, employeeType and Constants.employeeType; All forces the type
     * to All and requests with NSM; Save requests with ZM for a ZM user and expands the BM panel,
     * or with NSM otherwise and expands the RM panel.
     */
    private void filterEmployeeTypesDialog(String textTitle) {
        final View v = getLayoutInflater().inflate(R.layout.filter_employee_type_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
        builder.setView(v);
        final AlertDialog alertDialog = builder.show();
        EditText etSearch;
        ImageView Img_Save;
        TextView tvAll, tvTitle;
        AppCompatSpinner spinnerSchemeOpted;
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvAll = (TextView) v.findViewById(R.id.tvAll);
        Img_Save = (ImageView) v.findViewById(R.id.Img_Save);
        spinnerSchemeOpted = (AppCompatSpinner) v.findViewById(R.id.spinnerSchemeOpted);
        tvTitle.setText(textTitle);
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        // Uses the comma-split junior designation list, which is empty if the stored string was
        // never split, since the field starts as an empty array.
        SpinnerStringAdapter spinnerStringAdapter = new SpinnerStringAdapter(Dashboard.this, R.layout.list_item_search_alert_dailog, employeeTypeListForZM);
        spinnerSchemeOpted.setAdapter(spinnerStringAdapter);
        // The spinner reports this initial selection once laid out, so the first type is written
        // into employeeType without any tap.
        spinnerSchemeOpted.setSelection(0);
        spinnerSchemeOpted.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    String itemName = spinnerSchemeOpted.getSelectedItem() + "";
                    etSearch.setText(itemName);
                    employeeType = itemName;
                    Constants.employeeType = itemName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.employeeType = "All";
                Get1DayAllEmployeeAttendance("NSM");
                alertDialog.dismiss();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerSchemeOpted.performClick();
            }
        });

        Img_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the toggles to 1 and shows the up arrow so the next tap on the matching
                // arrow collapses the panel it just opened.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                    Get1DayAllEmployeeAttendance("ZM");
                    nsmBmUpDownCounter=1;
                    ivBmUpDown.setVisibility(View.VISIBLE);
                    ivBmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                    Rcy_BmStatistics.setVisibility(View.VISIBLE);
                }else{
                    Get1DayAllEmployeeAttendance("NSM");
                    nsmRmUpDownCounter=1;
                    ivRmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                    Rcy_Statistics.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Handles flag 22, the meeting options sent by callAPIGetSMBusiPartnerList. The parsed
     * response is kept in meetingOptResp; any non-SUCCESS status shows the dialog and the OK logs
     * out only for the session message.
     */
    private void GetMeetingOptionsResponseHandle(String response) {
        try {
            JSONObject j = new JSONObject(response);
            String jsonNew = j.getString("BMMeetingOptionsResult");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonNew);
            meetingOptResp = gson.fromJson(jsonArray.get(0).toString(), MeetingOptResp.class);

            if (meetingOptResp != null && meetingOptResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (meetingOptResp.listMeetingOptInfo != null && meetingOptResp.listMeetingOptInfo.size() > 0) {
                    for (int i = 0; i < meetingOptResp.listMeetingOptInfo.size(); i++) {
                    }
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg = meetingOptResp.StatusMsg;
                Txt_Message.setText("" + StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 23, the visit save reply. Nothing happens on SUCCESS; on failure the message
     * and an OK action are prepared on the shared dialog's views.
     */
    private void TourVisitSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("VisitDetail_Save_4_APP_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Status);
            CommonResp commonForm = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonForm != null && commonForm.Status.equalsIgnoreCase("SUCCESS")) {
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = commonForm.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 24, the rescheduled tour plan save reply, with the same failure handling as the
     * visit save.
     */
    private void RescheduleTourVisitSaveResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("TourPlan_Save_4_Deviation_v2Result");
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Status);
            CommonResp commonForm = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonForm != null && commonForm.Status.equalsIgnoreCase("SUCCESS")) {
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String statusMsg = commonForm.StatusMsg;
                Txt_Message.setText("" + statusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 163. The status code arrives in running_request: 200 means the body is a JSON
     * object whose objStatisticsList array is parsed into a static list and copied into
     * bmTenDayVisitStatisticsAdapter after clearing it and resetting Constants.pos to 0. BM also
     * gets the table and the Business Manager title. Any other code reads Message from the body
     * and shows the error dialog.
     */
    private void Get10DaysTourvisitstatistics4BMResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONObject j = new JSONObject(response);
                String Status = j.getString("objStatisticsList");
                bmTenDayVisitStatisticsAdapter.clearAll();
                // Constants.pos is shared with the adapters; resetting it before the new rows
                // arrive starts the list state from the first row.
                Constants.pos = 0;
                JSONArray jsonArray = new JSONArray(Status);
                // fromJson stores rows in a static list, and the adapter is filled from that same
                // list by the getter below.
                Get5Days_StatisticsInfo.fromJson(jsonArray);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Txt_Rm.setVisibility(View.VISIBLE);
                    Txt_Rm.setText("Business Manager");
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                } else {
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }
                bmTenDayVisitStatisticsAdapter.addAll(Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo());
                for (int i = 0; i < Get5Days_StatisticsInfo.getGet5Days_StatisticsInfo().size(); i++) {
                }
            } else {
                JSONObject j = new JSONObject(response);
                String Message = j.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 162 with a 200 check like the other status-code handlers. Rows are parsed into
     * the static BM-by-parent list and copied into rmTenDayVisitStatisticsAdapter, and the BM
     * table and list are collapsed for every role, ZM also hiding view_zmline.
     */
    private void Get1daysTourvisitStatistics4RmResponseHandle(String response, int statusCode) {
        try {
            if (statusCode == 200) {
                JSONObject j = new JSONObject(response);
                String Status = j.getString("objStatisticsList");
                rmTenDayVisitStatisticsAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(Status);
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(jsonArray);
                rmTenDayVisitStatisticsAdapter.addAll(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                    view_zmline.setVisibility(View.GONE);
                    Tbl_BmLayout.setVisibility(View.GONE);
                    Rcy_BmStatistics.setVisibility(View.GONE);
                }else {
                    Tbl_BmLayout.setVisibility(View.GONE);
                    Rcy_BmStatistics.setVisibility(View.GONE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }
            } else {
                JSONObject j = new JSONObject(response);
                String Message = j.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(Message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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

    //_____________________________________Response Handle for Get1daysTourvisitStatisticsByZm4Rm_________________________________//

    private void Get1daysTourvisitStatisticsByZm4RmResponseHandle(String response, int code) {
        // Handles flag 164. Rows go into the static RM-by-parent list, the same one attendance
        // replies use, and then into zmOneDayVisitStatisticsforbmAdapter. NSM hides Tbl_Layout;
        // every role shows the refresh icon.
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.fromJson(new JSONArray(Result));
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Tbl_Layout.setVisibility(View.GONE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                } else {
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }
                zmOneDayVisitStatisticsforbmAdapter.addAll(GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());

            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //__________________________________Response Handle for Get1DayAllEmployeeAttendance___________________________________//

    private void Get1DayAllEmployeeAttendanceResponseHandle(String response, int code) {
        // Handles flag 237, daily attendance. It parses into the same static list as flag 164, so
        // the arrow toggles' null-or-empty checks reflect whichever of the two replied last. The
        // one-day BM adapter is cleared and refilled, Tbl_Layout shown, and NSM hides the refresh
        // icon while every other role shows it.
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.fromJson(new JSONArray(Result));
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Img_DataReferesh.setVisibility(View.GONE);
                } else {
                    Tbl_Layout.setVisibility(View.VISIBLE);
                    Img_DataReferesh.setVisibility(View.VISIBLE);
                }

                zmOneDayVisitStatisticsforbmAdapter.addAll(GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());

            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //_____________________________Response Handle for Get1DaysTourVisitStatisticsByNSM_4_ZMWiseRM_________________________//

    private void Get1DaysTourVisitStatisticsByNSM4ZMWiseRMResponseHandle(String response, int code) {
        // Handles flag 209, the one-day RM statistics for the employee picked in the zone manager
        // list. It parses into the static BM-by-parent list, opens the RM panel with its up arrow,
        // sets nsmRmUpDownCounter to 1 so the next arrow tap collapses it, and adds the rows to
        // rmTenDayVisitStatisticsAdapter.
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(new JSONArray(Result));
                Rcy_Statistics.setVisibility(View.VISIBLE);
                Tbl_Layout.setVisibility(View.VISIBLE);
                nsmRmUpDownCounter = 1;
                ivRmUpDown.setVisibility(View.VISIBLE);
                ivRmUpDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                rmTenDayVisitStatisticsAdapter.addAll(GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());

            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles flag 167. On SUCCESS with rows, the BM table and ZM divider are shown and the rows
     * added to the one-day BM adapter, which was cleared before parsing. A successful empty reply
     * leaves the adapter empty and the table as it was.
     */
    private void Get1daysTourvisitStatisticsByZm4BmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_1_Days_TourVisit_Statistics_By_ZM_4_BMResult");
            zmOneDayVisitStatisticsforbmAdapter.clearAll();
            zmOneDayVisitListforBmResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), ZmOneDayVisitListforBmResp.class);
            if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.listZmOneDayVisitListforBmInfo.size() > 0) {
                    Tbl_BmLayout.setVisibility(View.VISIBLE);
                    view_zmline.setVisibility(View.VISIBLE);
                    zmOneDayVisitStatisticsforbmAdapter.addAll((ArrayList) zmOneDayVisitListforBmResp.listZmOneDayVisitListforBmInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = zmOneDayVisitListforBmResp.StatusMsg;
                Txt_Message.setText(msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 206 with the same response type as flag 167, but hides the BM table and ZM
     * divider while adding the rows.
     */
    private void Get1daysTourvisitStatisticsByNSM4BmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_1_Days_TourVisit_Statistics_By_NSM_4_BMResult");
            zmOneDayVisitStatisticsforbmAdapter.clearAll();
            zmOneDayVisitListforBmResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), ZmOneDayVisitListforBmResp.class);
            if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.listZmOneDayVisitListforBmInfo.size() > 0) {
                    Tbl_BmLayout.setVisibility(View.GONE);
                    view_zmline.setVisibility(View.GONE);
                    zmOneDayVisitStatisticsforbmAdapter.addAll((ArrayList) zmOneDayVisitListforBmResp.listZmOneDayVisitListforBmInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = zmOneDayVisitListforBmResp.StatusMsg;
                Txt_Message.setText(msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 168. Rows go into rmTenDayVisitStatisticsDetailAdapter after clearing it and
     * resetting Constants.pos; NSM shows the refresh icon, while other roles show Tbl_Layout and
     * the ZM divider.
     */
    private void Get10daysTourvisitStatistics4RmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_5_Days_TourVisit_Statistics_4_RMResult");
            Constants.pos = 0;
            rmTenDayVisitStatisticsDetailAdapter.clearAll();
            rmTenDayVisitListResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), RmTenDayVisitListResp.class);
            if (rmTenDayVisitListResp != null && rmTenDayVisitListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (rmTenDayVisitListResp != null && rmTenDayVisitListResp.listRmTenDayVisitStatisticsListInfo.size() > 0) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        Img_DataReferesh.setVisibility(View.VISIBLE);
                    } else {
                        Tbl_Layout.setVisibility(View.VISIBLE);
                        view_zmline.setVisibility(View.VISIBLE);
                    }
                    rmTenDayVisitStatisticsDetailAdapter.addAll((ArrayList) rmTenDayVisitListResp.listRmTenDayVisitStatisticsListInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = rmTenDayVisitListResp.StatusMsg;
                Txt_Message.setText(msg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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

    //_____________________________Response Handle for Get5Days_Statistics_Of_ZM_For_NSM_________________________//

    private void Get5daysTourvisitStatistics4ZmByNsmResponseHandle(String response, int code) {
        // Handles flag 207, the five-day ZM statistics for the picked employee. It opens the
        // ZM-by-NSM table and list, sets nsmZmByNsmUpDown to 1 with the up arrow, and hides the
        // refresh icon. On a non-200 code the Message field becomes the error dialog's text.
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                // This clears the one-day BM adapter and the ZM-by-NSM detail adapter, which
                // then receives the new rows.
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                zmOneDayByNsmVisitStatisticsDetailAdapter.clearAll();
                // The parsed rows land in a static list that the getter below returns for the
                // adapter.
                Get5Days_Statistics_Of_ZM_For_NSMInfo.fromJson(new JSONArray(Result));
                Tbl_ZmByNsm.setVisibility(View.VISIBLE);
                rvZmByNsmStatistics.setVisibility(View.VISIBLE);
                nsmZmByNsmUpDown = 1;
                ivZmByNsmUpDown.setVisibility(View.VISIBLE);
                Img_DataReferesh.setVisibility(View.GONE);
                ivZmByNsmUpDown.setImageDrawable(getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24));
                zmOneDayByNsmVisitStatisticsDetailAdapter.addAll(Get5Days_Statistics_Of_ZM_For_NSMInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo());

            } else {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText(msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Deletes everything in the app's internal cache directory, including the directory itself.
     * Exceptions are printed and swallowed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth first: each child is deleted before its parent, and the first failed deletion stops
     * the walk and returns false, leaving the rest in place. For a directory holding file a and
     * folder b containing c, it deletes a, then c, then b, then the directory. A null or missing
     * path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Handles flag 12, the headquarters location reply. On success it only reads the list size; on
     * failure the message is set and the dialog shown only for the session message.
     */
    private void GetHQLocationResponseHandle(String GetHQLocationResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(GetHQLocationResult);
            String qrProuctsString = jsonObject.getString("Get_HQ_LocationResult");
            HQLocationResp hqLocationResp;
            hqLocationResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), HQLocationResp.class);
            if (hqLocationResp != null && hqLocationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (hqLocationResp.listHQLocationInfo != null) {
                    int listsize = hqLocationResp.listHQLocationInfo.size();

                }
            } else {
                String status = hqLocationResp.StatusMsg;
                Txt_Message.setText("" + status);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles flag 8. The customer types are kept in customerTypeResp; failure follows the session
     * check pattern.
     */
    private void GetCustomerTypeResponseHandle(String GetCustomerTypeResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(GetCustomerTypeResult);
            String qrProuctsString = jsonObject.getString("Master_CustomerTypeResult");
            customerTypeResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), CustomerTypeResp.class);
            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {


                    for (int i = 0; i < customerTypeResp.listCustomerTypeInfo.size(); i++) {

                    }

                }
            } else {
                String status = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + status);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles flag 13. The stored partner filter is reset to an empty string before the status is
     * checked, so it is cleared for failed replies as well.
     */
    private void BusinessPartnerListResponseHandle(String BusinessPartnerListResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(BusinessPartnerListResult);
            String qrProuctsString = jsonObject.getString("BusinessPartner_Get_ListResult");
            busiPartnerResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), BusiPartnerResp.class);
            PreferenceManager.putbpfilter("");
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                for (int i = 1; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {

                }
            } else {
                String status = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + status);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles flag 11, the product category, sub-category and brand filter list, kept in
     * productAutoFilterResp.
     */
    private void GetAllProductAutoFilterResponseHandle(String AllProductAutoFilterResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(AllProductAutoFilterResult);
            String qrProuctsString = jsonObject.getString("Product_Category_SubCategory_Brand_FilterResult");
            productAutoFilterResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), ProductAutoFilterResp.class);
            if (productAutoFilterResp != null && productAutoFilterResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    for (int i = 0; i < productAutoFilterResp.listProductAutoFilterInfo.size(); i++) {
                    }
                }
            } else {
                String status = productAutoFilterResp.StatusMsg;
                Txt_Message.setText("" + status);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles flag 120, the full partner list. The reply is parsed into a local response only.
     */
    private void OnlyBusinessPartnerListResponseHandle(String OnlyBusinessPartnerListResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(OnlyBusinessPartnerListResult);
            String qrProuctsString = jsonObject.getString("BusinessPartner_Get_List_AllResult");
            OnlyBusinessPartnerResp onlyBusinessPartnerResp= gson.fromJson(new JSONArray(qrProuctsString.toString()).get(0).toString(), OnlyBusinessPartnerResp.class);
            if (onlyBusinessPartnerResp != null && onlyBusinessPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                for (int i = 0; i < onlyBusinessPartnerResp.listBusiPartnerInfo.size(); i++) {
                }
            } else {
                String status = onlyBusinessPartnerResp.StatusMsg;
                Txt_Message.setText("" + status);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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

//-------------------------------OfflineOrderHistory-------------------------------//

    private void GetOrderHistoryResponseHandlers(String GetOrderHistortResult, int Message) {
        // Handles flag 29. With code 200 the body itself is a JSON array, parsed into the static
        // offline order history list; otherwise the body is an object whose Message goes into
        // Txt_Message, with the dialog shown only for the session message.
        try {
            JSONArray jsonObject;
            if (Message == 200) {
                jsonObject = new JSONArray(GetOrderHistortResult);
                OfflineOrderHistoryInfo.fromJson(jsonObject);
                for (int orderhistory = 0; orderhistory < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); orderhistory++) {

                }
            } else {
                JSONObject object = new JSONObject(GetOrderHistortResult);
                String MessageString = object.getString("Message");
                Txt_Message.setText("" + MessageString);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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

//-------------------------AvailableOfScheme-------------------------//

    private void GetAvailableOfSchemeResponseHandlers(String response) {
        // Handles flag 30, the scheme list. On success it makes sure the hidden scheme image
        // folder exists on external storage, then for each scheme derives a file name by removing
        // a fixed URL prefix from SchemePhoto and downloads the photo into that folder. A null
        // response or a non-SUCCESS status takes the failure branch.
        try {
            Gson gson = new Gson();
            SchemeDetails schemeDetails;
            String schemeString = new JSONObject(response).getString("BP_Scheme_List_4_BMRMZMResult");
            schemeDetails = gson.fromJson(new JSONArray(schemeString.toString()).get(0).toString(), SchemeDetails.class);
            if (schemeDetails == null || !schemeDetails.Status.equalsIgnoreCase("SUCCESS")) {
                String Msg = schemeDetails.StatusMsg;
                Txt_Message.setText("" + Msg);

                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });

                }
            } else if (schemeDetails.listSchemeDetails != null && schemeDetails.listSchemeDetails.size() > 0) {
                // The folder name starts with a dot, which hides it from most gallery and file
                // browsing apps.
                File SchememediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.schemeImages");   // hidden folder for scheme images
                if (!SchememediaStorageDir.exists()) {
                    SchememediaStorageDir.mkdirs();
                }

                for (int i = 0; i < schemeDetails.listSchemeDetails.size(); i++) {
                    File newPath = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.schemeImages/");
                    if (newPath.exists()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        sb.append(newPath.getAbsolutePath() + schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", ""));

                        String schemeFileName = schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", "");
                        // isInsideDir rejects names whose canonical path leaves the scheme folder,
                        // so a photo name containing "../" is skipped instead of being written
                        // elsewhere.
                        if (!sb.toString().equals(schemeFileName) && isInsideDir(SchememediaStorageDir, schemeFileName)) {
                            AndroidNetworking.download(schemeDetails.listSchemeDetails.get(i).SchemePhoto, String.valueOf(SchememediaStorageDir), schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", "")).build()
                                    .setDownloadProgressListener(new DownloadProgressListener() {
                                        @Override
                                        public void onProgress(long bytesDownloaded, long totalBytes) {
                                        }
                                    })
                                    .startDownload(new DownloadListener() {
                                        @Override
                                        public void onDownloadComplete() {

                                        }

                                        @Override
                                        public void onError(ANError error) {
                                        }
                                    });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//----------------------------GetSchemeProductDetails4BMRMZMResponseHandlers-----------------------------//

    private void GetSchemeProductDetails4BMRMZMResponseHandlers(String response) {
        // Handles flag 31. Each product's image name has a fixed URL prefix removed and is stored
        // in productImageName, so after the loop only the last product's name remains.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String schemeString = jsonObject.getString("BP_Scheme_Product_Details_4_BMRMZMResult");
            Gson gson = new Gson();
            ProductSchemesResp productSchemesResp;
            productSchemesResp = gson.fromJson(new JSONArray(schemeString).get(0).toString(), ProductSchemesResp.class);
            if (productSchemesResp != null && productSchemesResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productSchemesResp.listProductSchemesInfo != null && productSchemesResp.listProductSchemesInfo.size() > 0) {
                    for (int sche = 0; sche < productSchemesResp.listProductSchemesInfo.size(); sche++) {
                        productImageName=productSchemesResp.listProductSchemesInfo.get(sche).ProductImageName.replace("https://media.vendor.example/admin/media/product/","");


                    }
                }
            } else {
                String msg = productSchemesResp.StatusMsg;
                Txt_Message.setText("" + msg);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(Dashboard.this, UserLogin.class);
                            startActivity(intent);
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
     * Resolves both paths canonically and checks the child starts with the folder plus a
     * separator. For folder /x/imgs, a.png resolves to /x/imgs/a.png and passes, ../b.png resolves
     * to /x/b.png and fails, and the trailing separator stops /x/imgs2 from passing. An empty name
     * resolves to the folder itself and fails.
     */
    private static boolean isInsideDir(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return new File(dir, name).getCanonicalPath().startsWith(base);
    }

    /**
     * Returns null for a malformed string after printing the exception, so callers must check for
     * null.
     */
    protected URL stringToURL(String urlString) {
        try {
            URL url = new URL(urlString);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //---------------------------Save Image Function---------------------------------//




    protected Uri saveImageToInternalStorage(Bitmap bitmap) {
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // Creates MyKNHFolder/ProductImages on external storage if missing, then asks for an app
        // directory named after that path and writes productImageName plus .png inside it. The
        // bitmap is encoded as JPEG at quality 100 despite the .png name.
        File SchememediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/ProductImages");   //To  Save image --> sdcard/MyKNHFolder/ProductIamges
        if (!SchememediaStorageDir.exists()) {
            SchememediaStorageDir.mkdirs();
        }

        File file = wrapper.getDir(SchememediaStorageDir.getAbsolutePath(), MODE_PRIVATE);
        File imageDir = file;
        // Create a file to save the image
        file = new File(file, productImageName + ".png");

        try {
            // The name check runs before any stream is opened, so a name that escapes the
            // directory writes nothing.
            if (!isInsideDir(imageDir, productImageName + ".png")) {
                // The thrown exception is caught just below, so the method still returns a Uri for
                // the path it would have written.
                throw new IOException("Invalid image name: " + productImageName);
            }
            // Initialize a new OutputStream
            OutputStream stream = null;

            // If the output file exists, it is replaced
            stream = new FileOutputStream(file);

            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();

        } catch (IOException e) // Catch the exception
        {
            e.printStackTrace();
        }

        // Parse the saved image path to a Uri
        Uri savedImageURI = Uri.parse(file.getAbsolutePath());

        // Return the saved image Uri
        return savedImageURI;
    }

    //============================================================================================ UploadRetailerPhoto====================================================================


    private void RetailerPhotoUploadResponseHandle(String response) {
        // Handles flag 176, the retailer photo upload reply. On failure the OK action only
        // dismisses the dialog; this handler has no session check.
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(response);
            String citylist = jsonObject.getString("Visit_Detail_POB_Photos_SaveResult");
            CommonResp commonResp;
            commonResp = gson.fromJson(new JSONArray(citylist).get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String status = commonResp.StatusMsg;
                Txt_Message.setText("" + status);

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

//============================================================================================ UploadRetailerPhoto====================================================================

    private void SaveVisitMeetingWithResponseHandle(String result) {
        // Handles flag 180, the meeting-with save reply. On failure the OK action logs out only
        // when the message is the session message.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String SaveVisitMeetingWithresult = jsonObject.getString("Visit_Detail_Meeting_With_SaveResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(SaveVisitMeetingWithresult);
            CommonResp splashResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (splashResp != null && splashResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                String SavemeetingMsg = splashResp.StatusMsg;
                Txt_Message.setText("" + SavemeetingMsg);

                //Invalid Session Id
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 172, the joint field work save. On the session message the OK action opens the
     * login screen and finishes without calling clearAllData, unlike the other handlers.
     */
    private void JointFieldWorkSaveResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Save_visiteResult = jsonObject.getString("Visit_Tour_Save_Join_FieldWorkResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Save_visiteResult);
            GetVisiSaveInfoResp splashResp = gson.fromJson(jsonArray.get(0).toString(), GetVisiSaveInfoResp.class);
            if (splashResp != null && splashResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                String jointFieldworkSaveMsg = splashResp.StatusMsg;
                Txt_Message.setText("" + jointFieldworkSaveMsg);

                //Invalid Session Id
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 32. The category list is kept in categoryResp; failure follows the session
     * check pattern.
     */
    private void GetCategoryListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String CategoryResult = jsonObject.getString("Master_CategoryResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(CategoryResult);
            categoryResp = gson.fromJson(jsonArray.get(0).toString(), CategoryResp.class);
            if (categoryResp != null && categoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                    for (int i = 0; i < categoryResp.listCategoryInfo.size(); i++) {
                    }
                }
            } else {
                String getCategory = categoryResp.StatusMsg;
                Txt_Message.setText("" + getCategory);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 33, sub-categories by category, kept in subCategoryResp.
     */
    private void GetSubCategoryResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String getSubCategoryResult = jsonObject.getString("Master_SubCategory_By_categoryIdResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(getSubCategoryResult);
            subCategoryResp = gson.fromJson(jsonArray.get(0).toString(), SubCategoryResp.class);
            if (subCategoryResp != null && subCategoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (subCategoryResp.listSubCategoryInfo != null && subCategoryResp.listSubCategoryInfo.size() > 0) {
                    for (int i = 0; i < subCategoryResp.listSubCategoryInfo.size(); i++) {
                    }
                }
            } else {
                String subcategory = subCategoryResp.StatusMsg;
                Txt_Message.setText("" + subcategory);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 26, the brand list, kept in brandResp.
     */
    private void GetBrandListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String getBrandResult = jsonObject.getString("Master_BrandResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(getBrandResult);
            brandResp = gson.fromJson(jsonArray.get(0).toString(), BrandResp.class);
            if (brandResp != null && brandResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                    for (int i = 0; i < brandResp.listBrandInfo.size(); i++) {
                    }
                }
            } else {
                String getBrand = brandResp.StatusMsg;
                Txt_Message.setText("" + getBrand);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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

    //offline product list info
    private void GetProductListResponseHandle(String resultResponse, int responseCode) {
        // Handles flag 27, the offline product list. The hidden product image folder is created
        // before the status is checked. With code 200 the body is a JSON array stored in a static
        // list, and for each product a file name is made by removing a fixed URL prefix from its
        // image name and downloaded into that folder when isInsideFolder accepts it.
        try {
            File folder = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (responseCode == 200) {
                OfflineProductListInfo.fromJson(new JSONArray(resultResponse));

                //image get
                for (int i = 0; i < OfflineProductListInfo.getOfflineProductListInfo().size(); i++) {
                    File folderRoot = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
                    if (folderRoot.exists()) {
                        String existImage = folderRoot.getAbsolutePath() + OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", "");
                        if (("" + existImage).equals(OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", ""))) {
                        } else {
                            String imageFileName = OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", "");
                            // Names that resolve outside the product folder are skipped, so only
                            // files inside MyKNHFolder/.ProductImages are written.
                            if (isInsideFolder(folder, imageFileName)) {
                                AndroidNetworking.download(OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName(), String.valueOf(folder), imageFileName)
                                        .build()
                                        .startDownload(new DownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {

                                            }

                                            @Override
                                            public void onError(ANError error) {
                                            }
                                        });
                            }
                        }
                    }
                }

            } else {
                JSONObject jsonObject = new JSONObject(resultResponse);
                String ProductList = jsonObject.getString("Message");

                Txt_Message.setText("" + ProductList);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Same canonical-path rule as isInsideDir: the resolved child must start with the folder path
     * plus a separator, so ../x and the empty name are both rejected.
     */
    private static boolean isInsideFolder(File folder, String fileName) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return new File(folder, fileName).getCanonicalPath().startsWith(base);
    }

    //offline Product Scheme List Info
    private void GetProductSchemeListsResponseHandle(String resultResponse, int responseCode) {
        // Handles flag 35. With code 200 the body is a JSON array stored in the static offline
        // scheme list; otherwise the Message field is read for the session check.
        try {
            if (responseCode == 200) {
                OfflineSchemeListInfo.fromJson(new JSONArray(resultResponse));

                for (int i = 0; i < OfflineSchemeListInfo.getOfflineSchemeListInfo().size(); i++) {

                }
            } else {
                JSONObject jsonObject = new JSONObject(resultResponse);
                String GetOfflineProductImageResult = jsonObject.getString("Message");

                Txt_Message.setText("" + GetOfflineProductImageResult);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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

    //BusinessPartner List Info On Order place
    private void BusinessPartnerListOnOrderResponseHandle(String result) {
        // Handles flag 34, the partner list used when placing orders from the catalogue; the
        // response is only parsed and checked.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String BPartnerListResult = jsonObject.getString("BusinessPartner_Get_List_AllResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BPartnerListResult);
            ECatlogBPartnerResp eCatlogBPartnerResp = gson.fromJson(jsonArray.get(0).toString(), ECatlogBPartnerResp.class);
            if (eCatlogBPartnerResp != null && eCatlogBPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (eCatlogBPartnerResp.listECatlogBPartnerInfo != null && eCatlogBPartnerResp.listECatlogBPartnerInfo.size() > 0) {
                    for (int i = 0; i < eCatlogBPartnerResp.listECatlogBPartnerInfo.size(); i++) {
                    }
                }
            } else {
                String getBrand = eCatlogBPartnerResp.StatusMsg;
                Txt_Message.setText("" + getBrand);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 28, the stockist master list.
     */
    private void GetStockistListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String masterStockResult = jsonObject.getString("Master_StockistResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(masterStockResult);
            StockistResp stockistResp = gson.fromJson(jsonArray.get(0).toString(), StockistResp.class);
            if (stockistResp != null && stockistResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size() > 0) {
                    for (int i = 0; i < stockistResp.listStockistInfo.size(); i++) {
                    }
                }
            } else {
                String stochistMsg = stockistResp.StatusMsg;
                Txt_Message.setText("" + stochistMsg);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 36, the order placement reply. On failure the session message sets up the
     * dialog's views and OK action.
     */
    private void SaveOrderResponseHandle(String resultResponse) {
        try {
            JSONObject jsonObject = new JSONObject(resultResponse);
            String OrderResult = jsonObject.getString("Order_Placed_Via_APPResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(OrderResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                String SaveOrderMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + SaveOrderMsg);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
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
     * Handles flag 37, the direct order placed for a partner from the catalogue.
     */
    private void GetECatLogResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String respo = jsonObject.getString("Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");
            JSONArray jsonArray = new JSONArray(respo);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                String msg = commonResp.StatusMsg;
                Txt_Message.setText("" + msg);
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false); //Make Dialog untouchable
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                                         PreferenceManager.clearAllData();
                                                         Intent startMain = new Intent(Dashboard.this, UserLogin.class);
                                                         startActivity(startMain);
                                                         alertDialog.dismiss();
                                                         finish();
                                                     } else {
                                                         alertDialog.dismiss();
                                                     }
                                                 }
                                             }
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Handles flag 100, employees under the logged-in parent. The response is kept in
     * bpPendingResp, which the zone manager picker needs, and its rows are added to
     * bpPendingAdapter. Any non-SUCCESS status shows the dialog.
     */
    private void GetBpPendingResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String respo = jsonObject.getString("Employee_List_Get_By_ParentEmployeeIdResult");
            JSONArray jsonArray = new JSONArray(respo);
            Gson gson = new Gson();
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);
            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0)
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false); //Make Dialog untouchable
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = bpPendingResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                                     PreferenceManager.clearAllData();
                                                     Intent startMain = new Intent(Dashboard.this, UserLogin.class);
                                                     startActivity(startMain);
                                                     alertDialog.dismiss();
                                                     finish();
                                                 } else {
                                                     alertDialog.dismiss();
                                                 }
                                             }
                                         }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Receives every ApiManager reply and routes it by flag to one handler. Success and failure
     * use the same mapping, and a flag with no branch is ignored. The second argument
     * running_request is passed on as the HTTP status code to the handlers that check for 200.
     */
    public class CustomerBasicDetails implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int flag, int running_request, String response) {

            // Flags group by feature: 9 profile, 21 and 22 meetings, 101 and 152 BM charts, 165
            // and 166 notifications, 144 popup read, 162 to 168 and 206 to 237 visit statistics
            // and attendance, and 8 to 37 masters, orders, schemes and products.
            if (flag == 9) {
                GetEmployee_ProfileResponseHandle(response);
            } else if (flag == 21) {
                GetSMBusiPartnerListResponseHandle(response);
            }
            //Get BM Statistics
            else if (flag == 101) {
                GetBmStatisticesResponseHandle(response);
            }
            //Get BM Calls Statisites
            else if (flag == 152) {
                GetBmCallsStatisticesResponseHandle(response);
            }
            else if (flag == 165)
                GetAllNotificationDetailListResponseHandle(response);
            else if (flag == 166)
                UpdateNotificationDetailResponseHandle(response);

            //Get Meeting Options for tourvisit

            else if (flag == 22) {
                GetMeetingOptionsResponseHandle(response);
            }
            //Tour Visit Save
            else if (flag == 23) {
                TourVisitSaveResponseHandle(response);
            }
            //Reschedule Tour Visit
            else if (flag == 24) {
                RescheduleTourVisitSaveResponseHandle(response);
            } else if (flag == 144) {
                GetReadMessageResponseHandle(response);
            }
            else if (flag == 162) {
                Get1daysTourvisitStatistics4RmResponseHandle(response, running_request);
            } else if (flag == 163) {
                Get10DaysTourvisitstatistics4BMResponseHandle(response, running_request);
            } else if (flag == 164) {
                Get1daysTourvisitStatisticsByZm4RmResponseHandle(response, running_request);
            } else if (flag == 209) {
                Get1DaysTourVisitStatisticsByNSM4ZMWiseRMResponseHandle(response, running_request);
            } else if (flag == 167) {
                Get1daysTourvisitStatisticsByZm4BmResponseHandle(response);
            }
            else if (flag == 206) {
                Get1daysTourvisitStatisticsByNSM4BmResponseHandle(response);
            }
            else if (flag == 207) {
                Get5daysTourvisitStatistics4ZmByNsmResponseHandle(response, running_request);
            }
            else if (flag == 168) {
                Get10daysTourvisitStatistics4RmResponseHandle(response);
            } else if (flag == 110) {
                GetAssetPolicyAgreementResponseHandle(response);
            } else if (flag == 12) {
                GetHQLocationResponseHandle(response);
            } else if (flag == 8) {
                GetCustomerTypeResponseHandle(response);
            } else if (flag == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (flag == 11) {
                GetAllProductAutoFilterResponseHandle(response);
            } else if (flag == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (flag == 29) {
                GetOrderHistoryResponseHandlers(response, running_request);
            } else if (flag == 30) {
                GetAvailableOfSchemeResponseHandlers(response);
            } else if (flag == 31) {
                GetSchemeProductDetails4BMRMZMResponseHandlers(response);
            } else if (flag == 176) {
                RetailerPhotoUploadResponseHandle(response);
            } else if (flag == 180) {
                SaveVisitMeetingWithResponseHandle(response);
            } else if (flag == 172) {
                JointFieldWorkSaveResponseHandle(response);
            } else if (flag == 32) {
                GetCategoryListResponseHandle(response);
            } else if (flag == 33) {
                GetSubCategoryResponseHandle(response);
            } else if (flag == 26) {
                GetBrandListResponseHandle(response);
            } else if (flag == 27) {
                GetProductListResponseHandle(response, running_request);
            } else if (flag == 34) {
                BusinessPartnerListOnOrderResponseHandle(response);
            } else if (flag == 28) {
                GetStockistListResponseHandle(response);
            } else if (flag == 35) {
                GetProductSchemeListsResponseHandle(response, running_request);
            } else if (flag == 36) {
                SaveOrderResponseHandle(response);
            } else if (flag == 37) {
                GetECatLogResponseHandle(response);
            } else if (flag == 100) {
                GetBpPendingResponseHandle(response);
            } else if (flag == 237) {
                Get1DayAllEmployeeAttendanceResponseHandle(response, running_request);
            }
        }

        @Override
        public void onApiFailure(int flag, int running_request, String message) {
            // Failure text is passed to the same handlers as a success body. Handlers that check
            // the status code show its Message; the others parse it as the expected JSON, and text
            // that is not JSON throws inside their try, so it is only printed.
            if (flag == 9) {
                GetEmployee_ProfileResponseHandle(message);
            } else if (flag == 21) {
                GetSMBusiPartnerListResponseHandle(message);
            }
            //Get BM Statistics
          else if (flag == 101) {
                GetBmStatisticesResponseHandle(message);
            }
            //Get BM Calls Statisites
            else if (flag == 152) {
                GetBmCallsStatisticesResponseHandle(message);
            }
            else if (flag == 165)
                GetAllNotificationDetailListResponseHandle(message);
           else  if (flag == 166)
                UpdateNotificationDetailResponseHandle(message);

            //Get Meeting Options for tourvisit
            else if (flag == 22) {
                GetMeetingOptionsResponseHandle(message);
            }
            //Tour Visit Save
            else if (flag == 23) {
                TourVisitSaveResponseHandle(message);
            }
            //Reschedule Tour Visit
            else if (flag == 24) {
                RescheduleTourVisitSaveResponseHandle(message);
            } else if (flag == 144) {
                GetReadMessageResponseHandle(message);
            }
            else if (flag == 162) {
                Get1daysTourvisitStatistics4RmResponseHandle(message, running_request);
            } else if (flag == 163) {
                Get10DaysTourvisitstatistics4BMResponseHandle(message, running_request);
            } else if (flag == 164) {
                Get1daysTourvisitStatisticsByZm4RmResponseHandle(message, running_request);
            } else if (flag == 209) {
                Get1DaysTourVisitStatisticsByNSM4ZMWiseRMResponseHandle(message, running_request);
            } else if (flag == 167) {
                Get1daysTourvisitStatisticsByZm4BmResponseHandle(message);
            }
            else if (flag == 206) {
                Get1daysTourvisitStatisticsByNSM4BmResponseHandle(message);
            }
            else if (flag == 207) {
                Get5daysTourvisitStatistics4ZmByNsmResponseHandle(message, running_request);
            }
            else if (flag == 168) {
                Get10daysTourvisitStatistics4RmResponseHandle(message);
            } else if (flag == 110) {
                GetAssetPolicyAgreementResponseHandle(message);
            } else if (flag == 12) {
                GetHQLocationResponseHandle(message);
            } else if (flag == 8) {
                GetCustomerTypeResponseHandle(message);
            } else if (flag == 13) {
                BusinessPartnerListResponseHandle(message);
            } else if (flag == 11) {
                GetAllProductAutoFilterResponseHandle(message);
            } else if (flag == 120) {
                OnlyBusinessPartnerListResponseHandle(message);
            } else if (flag == 29) {
                GetOrderHistoryResponseHandlers(message, running_request);
            } else if (flag == 30) {
                GetAvailableOfSchemeResponseHandlers(message);
            } else if (flag == 31) {
                GetSchemeProductDetails4BMRMZMResponseHandlers(message);
            } else if (flag == 176) {
                RetailerPhotoUploadResponseHandle(message);
            } else if (flag == 180) {
                SaveVisitMeetingWithResponseHandle(message);
            } else if (flag == 172) {
                JointFieldWorkSaveResponseHandle(message);
            } else if (flag == 32) {
                GetCategoryListResponseHandle(message);
            } else if (flag == 33) {
                GetSubCategoryResponseHandle(message);
            } else if (flag == 26) {
                GetBrandListResponseHandle(message);
            } else if (flag == 27) {
                GetProductListResponseHandle(message, running_request);
            } else if (flag == 34) {
                BusinessPartnerListOnOrderResponseHandle(message);
            } else if (flag == 28) {
                GetStockistListResponseHandle(message);
            } else if (flag == 35) {
                GetProductSchemeListsResponseHandle(message, running_request);
            } else if (flag == 36) {
                SaveOrderResponseHandle(message);
            } else if (flag == 37) {
                GetECatLogResponseHandle(message);
            } else if (flag == 100) {
                GetBpPendingResponseHandle(message);
            } else if (flag == 237) {
                Get1DayAllEmployeeAttendanceResponseHandle(message, running_request);
            }
        }

        @Override
        public void onApiFinish(int flag, int running_request, String message) {

        }
    }

    /**
     * Downloads one image in the background and shows it in the given view, then dismisses the
     * shared status dialog on the main thread.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        public DownLoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Only the first URL is used. Any failure is printed and the result stays null, so
         * onPostExecute then clears the view's image.
         */
        protected Bitmap doInBackground(String... urls) {
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try {
                InputStream is = new URL(urlOfImage).openStream();  /*
         * decodeStream() creates a Bitmap object from an InputStream that points to the image resource.
         */
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { /* Catch the download exception */
                e.printStackTrace();
            }
            return logo;

        }  /* onPostExecute(Bitmap result) - invoked on the UI thread after the background computation finishes. The doInBackground(Params...)
        method runs on a background thread, so it can run long-running code (like network activity), without interfering with the responsiveness of the app.
        Then once doInBackground(Params...) finishes it sends it's result to this method, which runs on the UI thread, allowing it to post the result to the UI and
        make changes to the View component of the GUI.
        */

        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
            alertDialog.dismiss();
        }
    }

    /**
     * Reads the store listing page in the background and takes the text of the last span next to
     * the Current Version label. If that differs from the version passed in, the blinking Play
     * Store button is shown. An IOException leaves latestVersion null and nothing changes.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion;
        private String currentVersion;
        private Context context;

        /**
         * currentVersion is compared ignoring case against the text scraped from the page.
         */
        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Uses a 30 second timeout with a fixed desktop user agent and referrer for the page
            // request.
            try {
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:contains(Current Version)")
                        .last()
                        .parent()
                        .select("span")
                        .last()
                        .ownText();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null latestVersion, from a failed fetch, skips the button entirely.
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {

                    try {
                        fabPlayStore.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(Dashboard.this, R.anim.blinkanim);
                        fabPlayStore.setAnimation(anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }

        /**
         * Shows a non-cancellable update prompt whose only button opens the app's store page,
         * clears the cache directory and dismisses. The dialog is kept in the dialog field.
         */
        public void showForceUpdateDialog() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Dashboard.this);
            alertDialogBuilder.setTitle("A New Update is Available");
            alertDialogBuilder.setPositiveButton("Update",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                            deleteCache(Dashboard.this);
                            dialog.dismiss();

                        }
                    });

            alertDialogBuilder.setCancelable(false);
            dialog = alertDialogBuilder.show();
            alertDialogBuilder.setCancelable(false);
        }
    }

    /**
     * Downloads a bitmap from the first URL over HttpURLConnection and, on success, saves it
     * through saveImageToInternalStorage on the main thread.
     */
    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(URL... arg0) {

            // To download the file
            URL url = arg0[0];
            // Declared outside the try so the finally block can disconnect it after reading the
            // stream.
            HttpURLConnection connection = null;
            try {
                // Using HttpURLConnection, perform Network call to download data from the url.
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream is = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                Bitmap bitmap = BitmapFactory.decodeStream(bis);

                return bitmap;

            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                connection.disconnect();
            }

            return null;
        }


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Value is null unless if doInBackground method returns it
            if (result != null) {
                // Only a non-null bitmap is saved, so a failed download writes nothing; errors
                // from saving are printed and ignored.
                try {
                    saveImageToInternalStorage(result);
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        }
    }
}
