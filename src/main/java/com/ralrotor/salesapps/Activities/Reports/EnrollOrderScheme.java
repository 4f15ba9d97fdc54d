/*
 * Runs three requests through one ApiManager whose listener, GetEnrollOrderInScheme, sends each
 * reply by request id to a handler that dismisses the progress HUD and updates the screen. The
 * partner list loads as soon as the screen is built. Picking a partner stores its id and fetches
 * its orders, and a successful submit fetches them again. Ticked state lives on the static
 * OfflineOrderHistoryInfo list that both the orders adapter and the search filter use, so Submit
 * reads it from there. One prebuilt dialog shows every success, error and session-expired message.
 */
package com.ralrotor.salesapps.Activities.Reports;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BisnessPartnerAdapter;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OnlyBusinessPartnerResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BM screen to enrol a partner's past orders in its BOF scheme: the BM picks a business partner
 * (request 120), that partner's orders are listed (request 246), the BM ticks orders in the list
 * and submits them (request 247).
 */
public class EnrollOrderScheme extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbar_title, empty;
    AppCompatEditText etRetailer, Search_Order;
    RelativeLayout Rl_Submit;
    RecyclerView lrvEnrollOrder;
    EnrollOrderInSchemeAdapter enrollOrderInSchemeAdapter;
    /**
     * Partner adapter shared by every picker dialog this screen opens, so a filter applied in one
     * dialog stays on it until it is filtered again.
     */
    BisnessPartnerAdapter partneradapt;
    /**
     * Stays null until the request 120 reply is parsed; onClick checks it before opening the
     * picker.
     */
    OnlyBusinessPartnerResp busiPartnerResp;
    /**
     * Empty until a partner is tapped in the picker; Submit refuses to send while it is empty.
     */
    String selectedBpsPendingID = "", selectedBpsPendingName = "";
    ApiManager apiManager;
    ProgressHUD mProgressHUD;

    /**
     * Message dialog built once from the progressdialog layout and reused by showMessage for every
     * outcome.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    Display display;
    int DisplyaWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_enroll_order_scheme_bm);
            FindViewById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try {
            apiManager = new ApiManager(this);
            apiManager.setListener(new GetEnrollOrderInScheme());
            enrollOrderInSchemeAdapter = new EnrollOrderInSchemeAdapter(this);
            partneradapt = new BisnessPartnerAdapter(this);
            display = getWindowManager().getDefaultDisplay();
            // Width in pixels, used only to pick text sizes for the toolbar title and the picker
            // dialog title.
            DisplyaWidth = display.getWidth();

            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = view.findViewById(R.id.Pro_Progress);
            Txt_Message = view.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = view.findViewById(R.id.Rl_Ok);

            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title1);
            empty = findViewById(R.id.empty);
            etRetailer = findViewById(R.id.etRetailer);
            Search_Order = findViewById(R.id.Search_Order);
            Rl_Submit = findViewById(R.id.Rl_Submit);
            lrvEnrollOrder = findViewById(R.id.lrvEnrollOrder);

            toolbar.setTitle("");
            toolbar_title.setText("Enroll Order In Scheme");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                // For example, a 480 px wide display gets size 15, exactly 800 px gets 25, and any
                // other width such as 720 px gets 16.
                toolbar_title.setTextSize(DisplyaWidth <= 500 ? 15 : (DisplyaWidth == 800 ? 25 : 16));
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            lrvEnrollOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lrvEnrollOrder.setAdapter(enrollOrderInSchemeAdapter);

            etRetailer.setOnClickListener(this);
            Rl_Submit.setOnClickListener(this);
            Search_Order.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The full static order list is passed as the source on each keystroke, not
                    // the adapter's current rows.
                    enrollOrderInSchemeAdapter.filter(s.toString(), OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The HUD stays up until OnlyBusinessPartnerListResponseHandle dismisses it; that
            // handler also opens the picker by itself once partners arrive.
            mProgressHUD = ProgressHUD.show(this, "", true, false, null);
            apiManager.GetOnlyBusinessPartnerList(120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetOrderListByBusinessPartnerId() {
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);
        // Uses whichever partner id was stored last; it is called after a partner is picked and
        // again after a successful enrolment.
        apiManager.GetOrderListByBusinessPartnerId(246, PreferenceManager.getLoginEmpId(),
                PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), selectedBpsPendingID);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.etRetailer) {
                // Tapping the field before the partner list has loaded does nothing.
                if (busiPartnerResp != null && busiPartnerResp.listBusiPartnerInfo != null) {
                    showListBusinessPartnerDialog("Select Business Partner", etRetailer);
                }
            } else if (id == R.id.Rl_Submit) {
                // The adapter flips enrollOrderInScheme on the shared order objects, so the ticked
                // orders are read from the parsed list.
                ArrayList<String> OrderIds = new ArrayList<>();
                // For example, if orders 11 and 14 are ticked, OrderIds becomes ["11", "14"] in
                // list order.
                for (OfflineOrderHistoryInfo info : OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos) {
                    if (info.enrollOrderInScheme) {
                        OrderIds.add(String.valueOf(info.getOrderId()));
                    }
                }
                // The partner check comes first, so with no partner chosen the user sees that
                // message even when no orders are ticked either.
                if (Utils.isEmpty(selectedBpsPendingID)) {
                    showErrorMessage("Select Business Partner!");
                } else if (OrderIds.size() == 0) {
                    showErrorMessage("Select Order!");
                } else {
                    mProgressHUD = ProgressHUD.show(this, "", true, false, null);
                    apiManager.EnrollOrderInScheme(247, PreferenceManager.getLoginEmpId(),
                            PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(),
                            selectedBpsPendingID, OrderIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showListBusinessPartnerDialog(String title, final AppCompatEditText appCompatEditText) {
        View sheetView = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(sheetView);
        final AlertDialog dialog = builder.show();
        final EditText search = sheetView.findViewById(R.id.etSearch);
        ListView listView = sheetView.findViewById(R.id.listView);
        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        TextView tvLoading = sheetView.findViewById(R.id.tvLoading);
        tvTitle.setText(title);
        tvTitle.setTextSize(DisplyaWidth == 800 ? 20 : 14);
        // With an empty partner list the loading text stays visible and no adapter is attached, so
        // nothing can be picked.
        if (busiPartnerResp.listBusiPartnerInfo.size() == 0) {
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
            listView.setAdapter(partneradapt);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The complete parsed partner list is the filter source, cast to a raw ArrayList
                // to match the adapter's filter signature.
                partneradapt.filter(s.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the adapter's current rows, so it picks the right partner
                // even while a search filter is applied.
                selectedBpsPendingID = partneradapt.getItem(position).BusinessPartnerId;
                selectedBpsPendingName = partneradapt.getItem(position).BusinessName;
                appCompatEditText.setText("" + selectedBpsPendingName);
                dialog.dismiss();
                // Clearing the search fires the watcher with an empty string, which re-filters the
                // shared adapter before the dialog is next opened.
                search.setText("");
                GetOrderListByBusinessPartnerId();
            }
        });
    }

    /**
     * Dispatches by the request id given to each ApiManager call: 120 partners, 246 orders, 247
     * enrolment; other ids are ignored.
     */
    class GetEnrollOrderInScheme implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int apiId, int statusCode, String response) {
            if (apiId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (apiId == 246) {
                GetOrderListByBusinessPartnerIdResponseHandle(response, statusCode);
            } else if (apiId == 247) {
                EnrollOrderInSchemeResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int apiId, int statusCode, String response) {
            // Failures go through the same handlers; the 246 and 247 handlers tell success from
            // failure by statusCode, while the 120 handler reads the Status field instead.
            onApiSuccess(apiId, statusCode, response);
        }

        @Override
        public void onApiFinish(int apiId, int statusCode, String response) {
        }
    }

    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // The result field holds a JSON array as a string; only its first element is mapped.
            // An empty array throws here, and the catch below just logs it.
            JSONArray jsonArray = new JSONArray(new JSONObject(response).getString("BusinessPartner_Get_List_AllResult"));
            busiPartnerResp = new Gson().fromJson(jsonArray.get(0).toString(), OnlyBusinessPartnerResp.class);
            // Clearing first keeps a repeated load from stacking duplicate partners in the
            // adapter.
            partneradapt.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (busiPartnerResp.listBusiPartnerInfo != null) {
                    partneradapt.addAll((ArrayList) busiPartnerResp.listBusiPartnerInfo);
                    showListBusinessPartnerDialog("Select Business Partner", etRetailer);
                }
            } else {
                showErrorMessage(busiPartnerResp.StatusMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A 200 reply is a bare JSON array of orders; any other status carries Message.
     */
    private void GetOrderListByBusinessPartnerIdResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (statusCode == 200) {
                // The adapter and search box are reset before the new list is parsed, so rows from
                // a previously chosen partner do not remain.
                enrollOrderInSchemeAdapter.clearAll();
                Search_Order.setText("");
                // Replaces the static list that Submit and the search filter read.
                OfflineOrderHistoryInfo.fromJson(new JSONArray(response));
                enrollOrderInSchemeAdapter.addAll(OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo());
                // With no orders, Submit is hidden and the empty label shown, so an empty
                // submission can't be attempted from here.
                if (OfflineOrderHistoryInfo.lstOfflineOrderHistoryInfos.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    Rl_Submit.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    Rl_Submit.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-200 body is expected to be an object with a Message field; if it isn't,
                // the exception is only logged and nothing is shown.
                showErrorMessage(new JSONObject(response).getString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both outcomes carry Message; after a success the partner's orders are loaded again.
     */
    private void EnrollOrderInSchemeResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            String message = new JSONObject(response).getString("Message");
            if (statusCode == 200) {
                showMessage(R.drawable.done, message);
                // Reloading clears the ticks, since the rows are rebuilt from the fresh response,
                // and starts a new HUD while the success dialog is open.
                GetOrderListByBusinessPartnerId();
            } else {
                showErrorMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorMessage(String message) {
        showMessage(R.drawable.virus, message);
    }

    private void showMessage(int icon, String message) {
        // Turns the progress layout into a message box: the spinner is hidden, the icon and OK
        // button are shown, and tapping outside won't close it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(icon);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText("" + message);
        alertDialog.show();
        // The listener is replaced on every call. When the shown text equals AllUrls.sessionMsg,
        // OK clears stored preferences, opens UserLogin and finishes this screen; any other text
        // only closes the dialog.
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    PreferenceManager.clearAllData();
                    startActivity(new Intent(EnrollOrderScheme.this, UserLogin.class));
                    alertDialog.dismiss();
                    finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
