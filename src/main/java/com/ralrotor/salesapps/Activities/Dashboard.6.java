package com.ralrotor.salesapps.Activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.ralrotor.salesapps.R;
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
import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.Activities.Visits.VisitListActivity;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.BMTourPlanApproval.Rm_TourPlanApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBMClaimApproval.DirBmGetTourPlanList;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.DirBusinessPartnerApproval.DirectBPApproval;
import com.ralrotor.salesapps.Activities.ZoneManagerActivity.ZMTPApprovalOptions;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_RM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.ListEmployeeProfileResp;

/**
 * Home screen after login. One click handler serves both the dashboard cards and the side drawer
 * entries, and many entries pick their target screen from the logged-in employee's designation
 * (RM, ZM, NSM, or anything else treated as BM).
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, AdapterView.OnItemClickListener {

    /**
     * Counter holds 0, 1 or 2 to record which picker field last opened a spinner. NotiCounter and
     * the three UpDown counters are 0/1 toggles: 0 means the panel is collapsed or hidden, 1 means
     * it is shown.
     */
    int Counter =0,NotiCounter=0,nsmRmUpDownCounter=0,nsmBmUpDownCounter=0,nsmZmByNsmUpDown=0;
    LinearLayout LL_Card_TourPlan,LL_Card_Visit, LL_Card_AssetPolicy, LL_Card_MyOrder,LL_Card_MyOrderNsm, LL_Card_FirstMeeting, LL_Card_BusinessPartnersApproval, LL_Card_TourPlanApproval, LL_Card_ClaimApproval, LL_Card_SetHeadquarter, LL_Card_BusinessPartners, LL_Card_e_cataloguing, LL_Card_JointFieldWork, LL_Feedback, LL_ChangePassword, LL_Scheme, LL_Profile, LL_BusinessPartner, LL_TourPlan, LL_MyVisit, LL_MyOrder, LL_AssetsPolicy, LL_BusinessPartnersApproval, LL_TourPlanApproval, LL_ClaimApproval, LL_Logout;
    LinearLayout LL_TotalVisit, LL_TotalOrder, LL_TotalBP;
    ImageView icon_badge, ivChangePassword, ivLogout, ivFeedback;
    ImageView ivFilter, ivRmUpDown,ivBmUpDown, ivZmByNsmUpDown, Img_DataReferesh;
    RecyclerView rvZmByNsmStatistics, Rcy_Statistics, Rcy_BmStatistics;
    TableLayout Tbl_Layout, Tbl_BmLayout, Tbl_ZmByNsm;
    ApiManager apiManager;
    /**
     * The First Meeting card opens its screen only when every permission in this array is granted.
     * Adding an entry here makes that card require it too.
     */
    String[] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    BpPendingResp bpPendingResp;
    TextView Txt_ViewAll;
    RelativeLayout Rl_NotiList, rlRmViewMore, rlBmViewMore, rlZmByNsmViewMore, rlViewMore;
    ListEmployeeProfileResp listEmployeeProfileResp;
    LinearLayout fabPlayStore, llHelp, llDirectOurPlanApproval,llRmDirectOurPlanApproval, llDirectClaimApproval, llDirectBusinessPartnersApproval;
    AppCompatEditText etBusinessManager;
    RelativeLayout rlEnrollOrderInScheme, rlDownloadOrderReport;
    CardView Crd_VisitStatisticsDetailRm;
    LinearLayout llProductWiseSummery, llBeatWiseSummary, llClaimInvoiceReport;
    AppCompatSpinner spinnerSetectVisitYear,spinnerSetectVisitMonth,spinnerSetectYear;

LinearLayout llAllOrdersHistory;
    AppCompatEditText etSetectYear,etSetectVisitYear,etSetectVisitMonth;
    CardView Card_Logout,Card_ChangePassword;
    DrawerLayout drawer;
    TextView txtScratchSchemes;
    LinearLayout llScratchSchemes, llBOFDoneByNSM, llBOFDoneByRMZM, llRejectedBOF, llBOFSummaryReoprt;
    LinearLayout rlDeRegisterApproval;

    /**
     * Routes every click by view id. Screens opened with startActivityForResult use request code
     * 1, except First Meeting, which uses 2, so results from the two can be told apart.
     */
    @Override
    public void onClick(View v) {
        // Any exception thrown inside a branch is caught below and only printed. A failing branch,
        // such as a null designation from preferences, leaves the screen unchanged instead of
        // crashing.
        try {
            int id = v.getId();
            if (id == R.id.ivBmUpDown) {
                // Expanding fetches the BM statistics only for an RM, and only when the cached
                // list is null or empty. Other designations expand whatever is already loaded.
                if (nsmBmUpDownCounter == 0) {
                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                        if (GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo() == null || GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.getCurrent_Day_Statistics_Of_BM_By_ParentInfo().size() == 0) {
                            Get1DayAllEmployeeAttendance("RM");
                        }
                    }
                    // The table and the list are shown and hidden together. The arrow icon is
                    // swapped so it always matches the counter: up means expanded.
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
                // This toggle never triggers a fetch. It only shows or hides data that is already
                // loaded.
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
                // The "EmployeeType" extra tells the shared month-wise screen which list to show.
                // Here it is "ZmByNSM", for rlRmViewMore it is "RmByNSM", and rlBmViewMore sends
                // no extra at all.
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
                // msgid is emptied before the update call, so the call is sent with an empty id.
                Constants.msgid = "";
                // The notification list is passed while it still holds its entries. It is cleared
                // only after the 1000 ms delay below.
                apiManager.UpdateNotificationDetail(166, Constants.msgid, Constants.GetAllNotification);
                Handler handler1 = new Handler();
                // The clear, the hide and the refresh run one second later on this thread's
                // looper. Until then, the list and the panel still show the old notifications.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.GetAllNotification.clear();
                        Rl_NotiList.setVisibility(View.GONE);
                        refreshNotification();
                    }
                }, 1000);
            } else if (id == R.id.etSetectYear) {
                // Counter is set before performClick, so code reacting to the spinner sees 0 for
                // the year picker, 1 for the visit year and 2 for the visit month.
                Counter = 0;
                spinnerSetectYear.performClick();
            } else if (id == R.id.llBeatWiseSummary) {
                startActivityForResult(new Intent(Dashboard.this, BeatWiseTourSummaryReport.class), 1);
            } else if (id == R.id.llProductWiseSummery) {
                startActivityForResult(new Intent(Dashboard.this, ProductWiseOrderSummary.class), 1);
            } else if (id == R.id.Crd_VisitStatisticsDetailRm) {
                // no action
            } else if (id == R.id.Img_DataReferesh) {
                // The refresh depends on designation. ZM and RM reload one-day attendance and the
                // 10-day tour statistics. NSM reloads attendance only. Any other designation
                // reloads the tour statistics as BM. Request id 163 is the same for every role.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                    Get1DayAllEmployeeAttendance("ZM");
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "ZM",
                            PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    Get1DayAllEmployeeAttendance("NSM");
                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {
                    // For an RM, the BM table is made visible before the reload starts, whatever
                    // the state of nsmBmUpDownCounter.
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
                // Stored session data is cleared before the login screen opens. finish() then
                // removes the dashboard, so Back cannot return to it.
                PreferenceManager.clearAllData();
                startActivity(new Intent(Dashboard.this, UserLogin.class));
                finish();
            } else if (id == R.id.Card_ChangePassword) {
                startActivityForResult(new Intent(Dashboard.this,ChangePassword.class),1);
            } else if (id == R.id.LL_Card_TourPlan) {
                // RM, ZM and NSM all go to the same field-option screen. Every other designation
                // gets the BM tour plan options and a result callback.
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
                Intent intent1 = new Intent(Dashboard.this, AgreementAsset.class);
                intent1.putExtra("isAgreement", true);
                startActivityForResult(intent1, 1);
            } else if (id == R.id.LL_Card_Visit) {
                startActivityForResult(new Intent(Dashboard.this, VisitListActivity.class), 1);
            } else if (id == R.id.LL_Card_MyOrder) {
                // The same designation rule is used by every order-history entry point: RM, ZM and
                // NSM go to Rm_Order_Status, and everyone else goes to Order_Status with request
                // code 1.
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
                // Opening the meeting flow resets the stored meeting data and the shared
                // employee-id list first, so it starts empty. If any permission is missing, only
                // the permission request runs, and the user must tap again once it is granted.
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
                // Both branches open the same approval options screen, so the designation does not
                // change the outcome here.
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
                // RM, ZM and NSM share the RM partner list. Only the remaining designations get
                // BusinessPartnerListActivity with a result callback.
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
                // The catalogue mode flag and a countdown of "0" are stored before the product
                // screen opens, so that screen starts from these values.
                PreferenceManager.putE_Catlog("E_Cataloguing");
                PreferenceManager.putCountDown("0");
                startActivityForResult(new Intent(Dashboard.this, ProductCategoryGet.class), 1);
            } else if (id == R.id.LL_Card_JointFieldWork) {
                startActivity(new Intent(Dashboard.this, JoinfieldWorkList.class));
            } else if (id == R.id.LL_Scheme) {
                startActivity(new Intent(Dashboard.this, Available_Schemes_Options.class));
            } else if (id == R.id.llScratchSchemes) {
                // The label must match exactly, including the trailing newline, to open the
                // download report. Any other text opens BOFReport.
                if (txtScratchSchemes.getText().equals("Report & MIS\n")) {
                    startActivityForResult(new Intent(Dashboard.this, DownloadOrderReportActivity.class), 1);
                } else {
                    startActivity(new Intent(Dashboard.this, BOFReport.class));
                }
            } else if (id == R.id.LL_Profile) {
                // Drawer entries close the drawer before launching, so it is already shut when the
                // user comes back.
                drawer.closeDrawer(Gravity.START);
                // The profile opens only when at least one profile entry is loaded, and only the
                // first entry is passed. With a null or empty list, the tap just closes the
                // drawer.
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
                PreferenceManager.clearAllData();
                startActivity(new Intent(Dashboard.this, UserLogin.class));
                PreferenceManager.putCountDown("0");
                finish();
            } else if (id == R.id.icon_badge) {
                // The panel opens only when there are notifications. With an empty list, the
                // counter stays 0 and the panel stays hidden, so the next tap tries again.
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
                // A ZM fetches only when the cached list is null. An empty list is accepted as
                // loaded. Every other designation fetches as NSM when the list is null or empty.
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
               filterEmployeeTypesDialog("Select Employee Type");
            } else if (id == R.id.etBusinessManager) {
                // The picker dialog opens only after a pending-partner response with at least one
                // entry has arrived. Before that, tapping the field does nothing.
                if (bpPendingResp != null) {
                    if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListBusinessPartnerDialog("Select Zone Manager", etBusinessManager, 1);
                    }
                }
            } else if (id == R.id.llHelp) {
                // Below Android M, permissions are granted at install time, so the dialer opens
                // directly. From M onward, READ_PHONE_STATE must be granted at runtime before the
                // dialer is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this, android.Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When the system says a rationale should be shown, the explanation dialog
                        // goes first, and its dismiss listener makes the request. Pressing OK or
                        // dismissing the dialog any other way both lead to the request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, android.Manifest.permission.READ_PHONE_STATE)) {

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                            dialogBuilder.setTitle("Contacts access needed");
                            dialogBuilder.setPositiveButton(android.R.string.ok, null);
                            dialogBuilder.setMessage("please confirm Contacts access");

                            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // Request code 99 separates this phone-state request from the
                                    // code 1 used by the meeting permissions.
                                    requestPermissions(
                                            new String[]{android.Manifest.permission.READ_PHONE_STATE}
                                            , 99);
                                }
                            });
                            dialogBuilder.show();

                        } else {
                            // Without a rationale, the request is made at once. In both cases the
                            // dialer does not open on this tap, so the user has to tap Help again
                            // after granting.
                            ActivityCompat.requestPermissions(
                                    this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 99);
                        }
                    } else {
                        // ACTION_DIAL only fills in the number in the dialer. The user still has
                        // to place the call.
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
                // The market: scheme opens this app's own store page, using the package name at
                // runtime. It throws if no app handles the scheme, and that exception is caught
                // below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                // The cache is deleted right after the store intent is started, while the
                // dashboard stays open.
                deleteCache(Dashboard.this);
            } else if (id == R.id.rlDeRegisterApproval) {
                startActivityForResult(new Intent(Dashboard.this, ApprovalDeRegisterList.class), 1);
            } else if (id == R.id.llBOFDoneByNSM) {
                // Both BOF approval entries open the same report screen, with no extra to tell
                // them apart.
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
}
