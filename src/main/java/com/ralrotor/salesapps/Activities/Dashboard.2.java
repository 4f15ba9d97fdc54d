package com.ralrotor.salesapps.Activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.ralrotor.salesapps.Adapter.BmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.FTOpenPopMsgAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayByNsmVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayVisitStatisticsforbmAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.GetPopMessageDetailsInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dashboard activity. Sets up the role-specific views (RM, ZM, NSM, BM)
 * and shows the popup message dialog.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener
        , GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        AdapterView.OnItemClickListener {

    AlertDialog.Builder AlertDialogBuilder;
    RelativeLayout Card_JointFieldWork;
    RelativeLayout Card_MyOrderNsm;
    CardView Crd_VisitStatisticsDetailRm;
    ImageView Img_DataReferesh;
    ImageView Img_ErrorMsg;
    LinearLayout LLLMain_Ok;
    LinearLayout LL_ApprovalLayout;
    LinearLayout LL_AssNSetL;
    LinearLayout LL_RMApproval;
    ProgressBar Pro_Progress;
    RecyclerView Rcy_BmStatistics;
    RecyclerView Rcy_Statistics;
    RelativeLayout Rl_AddMore;
    RelativeLayout Rl_Counts;
    RelativeLayout Rl_Ok;
    TableLayout Tbl_Layout;
    TableLayout Tbl_ZmByNsm;
    TextView Txt_ApprovalView;
    TextView Txt_EmployeeCode;
    TextView Txt_EmployeeName;
    TextView Txt_Message;
    TextView Txt_Ok;
    TextView Txt_Rm;
    AlertDialog alertDialog;
    ApiManager apiManager;
    BmTenDayVisitStatisticsAdapter bmTenDayVisitStatisticsAdapter;
    RMPendingAdapter bpPendingAdapter;
    LinearLayout fabPlayStore;
    FTOpenPopMsgAdapter ftOpenPopMsgAdapter;
    ImageView icon_badge;
    CircleImageView imageView;
    ImageView ivBmUpDown;
    ImageView ivBofReport;
    ImageView ivChangePassword;
    ImageView ivFeedback;
    ImageView ivLogout;
    ImageView ivZmByNsmUpDown;
    GetPopMessageDetailsInfo listGetPopMessageDetailsInfo;
    LinearLayout llBOFDoneByNSM;
    LinearLayout llBOFReports;
    LinearLayout llBusinessManage;
    LinearLayout llDeRegisterApproval;
    LinearLayout llDirectApprovalLayout;
    LinearLayout llMetting;
    LinearLayout llRegionManage;
    LinearLayout llReportsMis;
    LinearLayout llRmDirectApprovalLayout;
    LinearLayout llZmByNsm;
    TextView mBadgeCount;
    Handler mHandler;
    ProgressDialog progressDialog;
    RecyclerView rcyZmStatistics;
    RelativeLayout rlBOFDoneByRMZM;
    RelativeLayout rlBmViewMore;
    RelativeLayout rlClaimInvoiceReport;
    RelativeLayout rlEnrollOrderInScheme;
    RelativeLayout rlProductWiseSummery;
    RelativeLayout rlRmViewMore;
    RelativeLayout rlScratchSchemes;
    RelativeLayout rlViewMore;
    RmTenDayVisitStatisticsAdapter rmTenDayVisitStatisticsAdapter;
    RecyclerView rvZmByNsmStatistics;
    TableLayout tblZmLayout;
    TextView toolbar_notofication;
    TextView txtAttendance;
    TextView txtScratchSchemes;
    TextView txt_setContent;
    View viZmByNsmline;
    View view_zmline;
    View viewrmline;
    ZmOneDayByNsmVisitStatisticsDetailAdapter zmOneDayByNsmVisitStatisticsDetailAdapter;
    ZmOneDayVisitStatisticsforbmAdapter zmOneDayVisitStatisticsforbmAdapter;

    String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Re-schedules itself and refreshes the notifications periodically.
    private final Runnable m_Runnable = new Runnable() {
        public void run() {
            // The next run is scheduled before refreshNotification() runs, so the cycle keeps
            // going even if that call throws. The delay is 50000 * 10 = 500000 ms, about 8 minutes
            // 20 seconds.
            mHandler.postDelayed(m_Runnable, 50000 * 10);
            refreshNotification();
        }
    };

    int nsmRmUpDownCounter = 0;
    int nsmBmUpDownCounter = 0;
    int nsmZmByNsmUpDown = 0;

    /**
     * Returns true when context or permissions is null, and also for an empty array. It returns
     * false at the first permission not granted, so the array order only affects how soon it
     * stops.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        // Reached when every permission is granted or when the check was skipped because of null
        // input.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception in setup is only printed. Every step after the failing one is skipped, so
        // later views may stay unbound or keep their layout defaults.
        try {
            View layout;
            setContentView(R.layout.activity_dasboard);

            apiManager = new ApiManager(this);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The progress layout is inflated with no parent and handed to the builder. Its child
            // views must be looked up on "layout" and not with the activity's findViewById.
            layout = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(layout);
            // The listener is set right after the ApiManager is created, before any api call
            // below, so responses to those calls can reach CustomerBasicDetails.
            apiManager.setListener(new CustomerBasicDetails());
            alertDialog = AlertDialogBuilder.create();

            // Networking is initialised before any apiManager request in this method is made.
            AndroidNetworking.initialize(getApplicationContext());

            // These views belong to the dialog layout, so they are found through "layout".
            Pro_Progress = (ProgressBar) layout.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) layout.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) layout.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) layout.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) layout.findViewById(R.id.Rl_AddMore);
            txt_setContent = (TextView) layout.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) layout.findViewById(R.id.Txt_Ok);
            LLLMain_Ok = (LinearLayout) layout.findViewById(R.id.LLLMain_Ok);

            icon_badge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);

            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);

            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);

            fabPlayStore = (LinearLayout) findViewById(R.id.fabPlayStore);

            ftOpenPopMsgAdapter = new FTOpenPopMsgAdapter(Dashboard.this);
            bpPendingAdapter = new RMPendingAdapter(Dashboard.this);

            // The Handler is created here, before anything in this method could post m_Runnable.
            mHandler = new Handler();

            // The stored video time is reset to an empty string every time the dashboard is
            // created.
            PreferenceManager.putVideoLastTime("");

            // The extra may be absent, in which case this field is null. The popup check below
            // reads the static accessor, not this field.
            listGetPopMessageDetailsInfo = (GetPopMessageDetailsInfo) getIntent().getSerializableExtra("PopMessage");
            forceUpdate();

            setUpGClient();

            if (!hasPermissions(Dashboard.this, PERMISSIONS)) {
                // Request code 101 identifies this request when the permission result comes back.
                ActivityCompat.requestPermissions(Dashboard.this, PERMISSIONS, 101);
            }

            progressDialog = new ProgressDialog(Dashboard.this);
            // FindControls() runs before the role branches below. Those branches use many fields,
            // such as Rcy_Statistics, Txt_Rm and llBOFReports, that are not bound anywhere in this
            // method.
            FindControls();
            setBarChart();
            setTextNotification();
            setUserAndBusinessTitle();

            if (!Utils.isNetworkAvailable(Dashboard.this)) {

                // toolbar_notofication is not bound in onCreate itself, so it must already be set
                // by the calls above.
                toolbar_notofication.setVisibility(View.VISIBLE);
                toolbar_notofication.setText("Offline Mode");

            } else {
                toolbar_notofication.setVisibility(View.GONE);
            }

            // When the first-time flag is set, only the popup is shown. Role layouts, the profile
            // image and the notification refresh all run only in the else branch.
            if (PreferenceManager.getFirstTimeMsg().equalsIgnoreCase("FirstTimeMsg")) {
                // The popup opens only when the static message list is non-null. An empty list
                // still enters ShowPopMessageDialog, which then does not show the dialog.
                if (GetPopMessageDetailsInfo.GetPopMessageDetailsInfo() != null) {
                    ShowPopMessageDialog();
                }
            } else {

                // Designation matching ignores case. RM, ZM and NSM are checked in that order, and
                // anything else falls through to the BM layout.
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation)) {

                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    LL_ApprovalLayout.setVisibility(View.VISIBLE);
                    LL_RMApproval.setVisibility(View.GONE);
                    Card_JointFieldWork.setVisibility(View.VISIBLE);
                    rlEnrollOrderInScheme.setVisibility(View.GONE);
                    llBOFDoneByNSM.setVisibility(View.GONE);
                    llBOFReports.setVisibility(View.VISIBLE);
                    llDeRegisterApproval.setVisibility(View.GONE);

                    // The RM, ZM and BM branches all send request 163 and differ only in the role
                    // string. The NSM branch makes no such call.
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "RM", PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager);
                    // The adapter fields attached here are not assigned in onCreate. If they are
                    // still null at this point, the RecyclerView simply has no adapter.
                    Rcy_Statistics.setAdapter(bmTenDayVisitStatisticsAdapter);

                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                    Rcy_BmStatistics.setLayoutManager(linearLayoutManager1);
                    // Each RecyclerView gets its own LinearLayoutManager because one layout
                    // manager cannot be attached to two RecyclerViews.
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
                    // The adapter is attached and the list is hidden on the next line. The list
                    // keeps its data binding while not taking space in the layout.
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
                    // Txt_Rm is shown and relabelled for zone managers.
                    Txt_Rm.setText("Zone Manager");
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);

                } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    rlProductWiseSummery.setVisibility(View.VISIBLE);
                    llBOFDoneByNSM.setVisibility(View.VISIBLE);
                    llDeRegisterApproval.setVisibility(View.VISIBLE);
                    llBOFReports.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps this row's space in the layout, unlike GONE used elsewhere.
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
                    // The same adapter instance backs both rcyZmStatistics and
                    // rvZmByNsmStatistics, so data changes in it appear in both lists.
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
                    // Tbl_Layout was already set to GONE a few lines above. Both calls leave the
                    // same end state.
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
                    // The scratch-schemes label and icon are reused as the "Report & MIS" entry
                    // for NSM users.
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
                    // The BM branch also loads the partner list, which none of the other roles
                    // request here.
                    apiManager.Get10DaysTourvisitstatistics4BM(163, "BM", PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Dashboard.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    Rcy_Statistics.setLayoutManager(linearLayoutManager);
                    Rcy_Statistics.setAdapter(bmTenDayVisitStatisticsAdapter);
                    callAPIGetSMBusiPartnerList();
                    llDirectApprovalLayout.setVisibility(View.GONE);
                    llRmDirectApprovalLayout.setVisibility(View.GONE);
                }

                // The stored image path is loaded into the profile view. ic_profile is shown while
                // it loads and when the load fails, including when the stored value is empty.
                Glide.with(Dashboard.this)
                        .load(PreferenceManager.getSetImage())
                        .placeholder(R.drawable.ic_profile)
                        .error(R.drawable.ic_profile)
                        .into(imageView);

                // Notifications refresh once here. Only m_Runnable, when posted, repeats this
                // refresh.
                refreshNotification();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the popup messages in a modal dialog. The dialog can be left only through Img_Ok,
     * which marks the messages as read.
     */
    private void ShowPopMessageDialog() {
        // Items are added to the adapter on every call. Calling this more than once on the same
        // adapter would add the messages again.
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

        // The animation style is set before show(), so it applies to the dialog's first
        // appearance.
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        popupDialog.setCanceledOnTouchOutside(false);
        // With an empty list the dialog is never shown. Dismissing a dialog that was never shown
        // has no visible effect, and the listeners below are still attached.
        if (GetPopMessageDetailsInfo.GetPopMessageDetailsInfo().size() == 0) {
            popupDialog.dismiss();
        } else {
            popupDialog.show();
        }

        popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // The back key is consumed, so it cannot close the dialog. Outside touches are
                // already disabled, which leaves Img_Ok as the only way out.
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
                // Read status is sent with request 144 for the whole current list before the
                // dialog closes. The dialog closes whether or not that request succeeds.
                apiManager.GetReadMessage(144, GetPopMessageDetailsInfo.GetPopMessageDetailsInfo());
                popupDialog.dismiss();

            }
        });
    }

}
