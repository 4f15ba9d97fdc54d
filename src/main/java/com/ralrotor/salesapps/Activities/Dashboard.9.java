package com.ralrotor.salesapps.Activities;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsAdapter;
import com.ralrotor.salesapps.Adapter.RmTenDayVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayByNsmVisitStatisticsDetailAdapter;
import com.ralrotor.salesapps.Adapter.ZmOneDayVisitStatisticsforbmAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.Get5Days_Statistics_Of_ZM_For_NSMInfo;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_BM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.GetCurrent_Day_Statistics_Of_RM_By_ParentInfo;
import com.ralrotor.salesapps.Respo.RmTenDayVisitListResp;
import com.ralrotor.salesapps.Respo.ZmOneDayVisitListforBmResp;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard screen that fetches visit and attendance statistics and fills tables based on the
 * signed-in employee's designation. Each response handler clears its adapter before adding rows,
 * so a repeated call replaces the rows instead of appending to them.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {

    View view_zmline;
    RecyclerView Rcy_Statistics;
    RecyclerView rvZmByNsmStatistics;
    ImageView ivRmUpDown;
    ImageView ivZmByNsmUpDown;
    RmTenDayVisitListResp rmTenDayVisitListResp;
    RmTenDayVisitStatisticsAdapter rmTenDayVisitStatisticsAdapter;
    RmTenDayVisitStatisticsDetailAdapter rmTenDayVisitStatisticsDetailAdapter;
    ZmOneDayVisitListforBmResp zmOneDayVisitListforBmResp;
    ZmOneDayVisitStatisticsforbmAdapter zmOneDayVisitStatisticsforbmAdapter;
    ZmOneDayByNsmVisitStatisticsDetailAdapter zmOneDayByNsmVisitStatisticsDetailAdapter;
    ImageView Img_ErrorMsg;
    TextView Txt_Message;
    TextView txt_setContent,Txt_Ok;
    AlertDialog alertDialog;
    RelativeLayout Rl_Ok,Rl_AddMore;
    ImageView Img_DataReferesh;
    TableLayout Tbl_Layout,Tbl_BmLayout;
    TableLayout Tbl_ZmByNsm;
    ProgressBar Pro_Progress;



    /**
     * Tracks whether the RM statistics table is expanded. The NSM-by-ZM handler sets it to 1 along
     * with the up-arrow icon, so the counter and the icon stay in step.
     */
    int nsmRmUpDownCounter = 0;
    /**
     * Same expand flag for the ZM-by-NSM table. It is set to 1 whenever fresh rows arrive so the
     * arrow shows the open state.
     */
    int nsmZmByNsmUpDown = 0;


    //_____________________________________Response Handle for Get1daysTourvisitStatisticsByZm4Rm_________________________________//

    private void Get1daysTourvisitStatisticsByZm4RmResponseHandle(String response, int code) {
        // Any parse failure, such as a missing key or a body that is not JSON, is only printed.
        // The screen then keeps whatever it showed before, except that the adapter may already
        // have been cleared.
        try {
            // Only HTTP 200 is treated as data. Every other code is expected to carry a JSON body
            // with a "Message" field.
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                // The adapter is cleared before parsing the list, so an exception in the next line
                // leaves the table empty rather than stale.
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                // fromJson fills a static holder that the getter below reads back. Both calls must
                // stay in this order within the same handler.
                GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.fromJson(new JSONArray(Result));
                // NSM users get the table hidden here but the refresh icon shown. Other
                // designations see both.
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
                // The dialog views are shared by every handler. Each field is reset here because
                // an earlier dialog may have left them in another state.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                txt_setContent.setVisibility(View.GONE);
                Txt_Ok.setText("OK");
                Pro_Progress.setVisibility(View.GONE);
                // The dialog is shown before its message text is set. The text is still updated
                // while it is visible.
                alertDialog.show();
                Txt_Message.setText(msg);
                // The click listener is replaced on each error so that it always reads the current
                // message.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the message equals the session message, the stored preferences are
                        // wiped and the user is sent to login. This activity is finished so Back
                        // cannot return to it.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            // finish runs after dismiss so the dialog is not left attached to a
                            // finishing window.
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
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                GetCurrent_Day_Statistics_Of_RM_By_ParentInfo.fromJson(new JSONArray(Result));
                // Unlike the tour-visit handler above, NSM users keep the table visible and lose
                // the refresh icon.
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
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                // The one-day BM adapter is cleared here, but rows go into the RM ten-day adapter
                // below, which this method does not clear.
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                GetCurrent_Day_Statistics_Of_BM_By_ParentInfo.fromJson(new JSONArray(Result));
                Rcy_Statistics.setVisibility(View.VISIBLE);
                Tbl_Layout.setVisibility(View.VISIBLE);
                // Marks the table as expanded to match the up arrow set two lines below.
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
     * This handler parses an older response shape. The result key holds a JSON array whose first
     * element is the status object, and success is decided by the "Status" text rather than the
     * HTTP code.
     */
    private void Get1daysTourvisitStatisticsByZm4BmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_1_Days_TourVisit_Statistics_By_ZM_4_BMResult");
            zmOneDayVisitStatisticsforbmAdapter.clearAll();
            // Only element 0 of the array is read. An empty array throws and ends up in the catch
            // block.
            zmOneDayVisitListforBmResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), ZmOneDayVisitListforBmResp.class);
            // Status is compared ignoring case. A null Status throws, and the exception is caught
            // below.
            if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.Status.equalsIgnoreCase("SUCCESS")) {
                // An empty list counts as success. Nothing is shown, and the table visibility is
                // left as it was.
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
                // The status message comes from the parsed object. Appending "" turns a null
                // message into the text "null".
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
     * The payload is the same as the ZM handler's, but it is read from the NSM result key. For NSM
     * the BM table and divider are hidden even when rows exist.
     */
    private void Get1daysTourvisitStatisticsByNSM4BmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_1_Days_TourVisit_Statistics_By_NSM_4_BMResult");
            zmOneDayVisitStatisticsforbmAdapter.clearAll();
            zmOneDayVisitListforBmResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), ZmOneDayVisitListforBmResp.class);
            if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (zmOneDayVisitListforBmResp != null && zmOneDayVisitListforBmResp.listZmOneDayVisitListforBmInfo.size() > 0) {
                    // Rows are still added to the adapter while the table is hidden.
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
     * Despite its name, this method reads the five-day RM result key and fills the RM detail
     * adapter.
     */
    private void Get10daysTourvisitStatistics4RmResponseHandle(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            String Result = jsonobject.getString("Get_5_Days_TourVisit_Statistics_4_RMResult");
            // Resets the shared selected position before new rows arrive, so a previous selection
            // index cannot point past the new list.
            Constants.pos = 0;
            rmTenDayVisitStatisticsDetailAdapter.clearAll();
            rmTenDayVisitListResp = new Gson().fromJson(new JSONArray(Result).get(0).toString(), RmTenDayVisitListResp.class);
            if (rmTenDayVisitListResp != null && rmTenDayVisitListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (rmTenDayVisitListResp != null && rmTenDayVisitListResp.listRmTenDayVisitStatisticsListInfo.size() > 0) {
                    // NSM users only get the refresh icon here. Other designations get the table
                    // and divider shown.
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
        try {
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(response);
                String Result = jsonObject.getString("objStatisticsList");
                // This clears the one-day BM adapter, while rows go into the ZM-by-NSM detail
                // adapter, which this method does not clear.
                zmOneDayVisitStatisticsforbmAdapter.clearAll();
                Get5Days_Statistics_Of_ZM_For_NSMInfo.fromJson(new JSONArray(Result));
                Tbl_ZmByNsm.setVisibility(View.VISIBLE);
                rvZmByNsmStatistics.setVisibility(View.VISIBLE);
                nsmZmByNsmUpDown = 1;
                ivZmByNsmUpDown.setVisibility(View.VISIBLE);
                // The refresh icon is hidden once the ZM-by-NSM table is showing.
                Img_DataReferesh.setVisibility(View.GONE);
                // Unlike the RM handler, which uses getResources().getDrawable, this uses the
                // activity's getDrawable. Both load the same up-arrow resource.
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
}
