/*
 * Shows order history for a chosen business manager and retailer, and lets an order's date be
 * moved back. onCreate builds one shared status dialog, points ApiManager at AllSchemeListes and
 * calls FindControls, which requests the manager list (236). That reply fills a static store and
 * opens the filter dialog, where picking a manager requests retailers (39) and Apply requests
 * history (32), whose handler fills the adapter and sums a grand total. Instance fields carry the
 * selections between the filter and picker dialogs. The static mActivity and apiManager let the
 * static back-date dialog send request 227, so an instance must have run onCreate first.
 */
package com.ralrotor.salesapps.Activities.OrderHistory_ByRm;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.choosephotohelper.ChoosePhotoHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.AppFeedback.ApplicationFeedbackForm;
import com.ralrotor.salesapps.Activities.ChangePassword;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductCategoryGet;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.Adapter.RMPendingAdapter;
import com.ralrotor.salesapps.Adapter.RmBmRetailerAllListAdapter;
import com.ralrotor.salesapps.Adapter.ZMBpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.ClaimMoreImageInfo;
import com.ralrotor.salesapps.Respo.OrderHistorResp;
import com.ralrotor.salesapps.Respo.OrderHistoryInfo;
import com.ralrotor.salesapps.Respo.Rm_BmRetailerAllListResp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the toolbar icons and the floating button, and as the
 * TextWatcher on Search_Stockist, where typing filters the loaded history list.
 */
public class All_Rm_Order_Status extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Static so the static showOrderBackDateDialog can send request 227; each new instance
     * replaces it in onCreate and routes its replies to that instance's AllSchemeListes.
     */
    public static ApiManager apiManager;
    /**
     * Builder for the single progressdialog-layout dialog that is reused for every error and
     * success message; each use resets its image, buttons, text and Rl_Ok listener before showing.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    BpPendingAdapter partneradapt;
    ZMBpPendingAdapter zmBpPendingAdapter;
    RmBmRetailerAllListAdapter rm_bmRetailerAllListAdapter;
    All_Rm_OrderHistoryAdapter adapter;
    RMPendingAdapter rmPendingAdapter;
    /**
     * busiPartnerResp backs picker type 1 and is filled by the request 120 handler;
     * busiPartnerResp2 is the source that picker type 3 and Search_BM read from.
     */
    BpPendingResp busiPartnerResp, busiPartnerResp1, busiPartnerResp2;
    Rm_BmRetailerAllListResp rm_bmRetailerAllListResp;
    OrderHistorResp orederResp;
    AlertDialog alertDialog;
    /**
     * Set at the top of FindControls; the static permission checks, setProductInformation and
     * showOrderBackDateDialog all use it as their context.
     */
    public static Activity mActivity;
    /**
     * Screen size in pixels from the default display, read once in FindControls; the width is
     * compared with 500 and 800 to pick text sizes.
     */
    public static int DisplyaHeight, DisplyaWidth;
    Display display;
    LinearLayout Rl_RetailerSearch, LL_Stockist;
    RelativeLayout Rl_SearchBusinessPartnerList, Rl_Ok, Rl_AddMore;
    RecyclerView lvOreder;
    ListView Oreder_Status;
    ProgressHUD mProgressHUD;
    AppCompatEditText Search_Stockist;
    FloatingActionButton Flt_AddNewProduct;
    TextView toolbar_title, empty, Txt_AddNewOrder, txt_setContent, Txt_GrandTotalOfOrder;
    Toolbar toolbar;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    TextView Txt_Message;
    TextView Txt_Ok;
    ImageView menu_filter;
    ImageView ivLogout;
    ImageView ivFeedback;
    ImageView ivChangePassword;
    ImageView ivRefresh;

    /**
     * Current selections, where an empty string means nothing is chosen; the Utils.isEmpty checks
     * in Apply, refresh and the success handlers rely on that convention.
     */
    String busineespartnerid = "", rmbmretailerid = "", buinessname = "", rmretailername = "", Lrmretailername = "", rmCoderetailername = "";
    /**
     * Row positions of the last picks, with -1 meaning none; Reset in the filter dialog leaves
     * these unchanged.
     */
    int selectedbusineespartner = -1, selectedrmretailerlist = -1;


    /**
     * Month as 1 to 12 and four-digit year, both as strings; onCreate and each opening of the
     * filter dialog set them to the current month.
     */
    String Months = "0", Years = "0";
    int SelectMonth = 1;


    /**
     * Selections from picker type 3 (the zm pair) and type 4 (the Bm pair); Apply requires
     * selectedBpPendingNameBm and sends selectedBpPendingIDBm as the manager id.
     */
    String selectedBpPendingIDBm = "", selectedBpPendingNameBm = "", selectedBpPendingIDzm = "", selectedBpPendingNamezm = "";
    int selectedBpPendingPosBm = -1, selectedBpPendingPoszm = -1;
    String entityType = "";


    ////////For Upload Image/////////////
    private ChoosePhotoHelper choosePhotoHelper;
    public static File FILE, FILE2, FILE3, FILE4, FILE5;
    public static SquareImageView Sq_PhotoProfile, Sq_PhotoProfile2, Sq_PhotoProfile3, Sq_PhotoProfile4, Sq_PhotoProfile5;

    public static ProgressBar pgAadharUpload, pgAadharUpload2, pgAadharUpload3, pgAadharUpload4, pgAadharUpload5;
    public static TextView tvErrInvoiceImage;
    public static boolean isActivityResultOver = false;
    public static boolean isActivityResultOver2 = false;
    public static boolean isActivityResultOver3 = false;
    public static boolean isActivityResultOver4 = false;
    public static boolean isActivityResultOver5 = false;
    ClaimMoreImageInfo claimMoreImageInfo = null;
    String imageName = "", imageName2 = "", imageName3 = "", imageName4 = "", imageName5 = "";
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;

    /**
     * Returns true when camera permission is already held; otherwise it asks for it with request
     * code 2 and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public static boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }

    // Write storage
    public static boolean isStoragePermissionGranted() {
        // Same pattern for write-storage permission, asked with request code 1; a false return
        // only means the request was started.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }


    /**
     * The whole setup runs inside one try, so any exception is printed and the activity stays open
     * with whatever views were wired before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.rm_oreder_history);

            // The dialog is created once and its child views are kept in fields, so later handlers
            // change its content rather than building new dialogs.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder = findViewById(R.id.Txt_AddNewOrder);
            Flt_AddNewProduct = findViewById(R.id.Flt_AddNewProduct);
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = dialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);
            // The adapters and apiManager must exist before FindControls, which attaches the
            // history adapter to the RecyclerView and sends request 236 through apiManager.
            adapter = new All_Rm_OrderHistoryAdapter(this);
            rm_bmRetailerAllListAdapter = new RmBmRetailerAllListAdapter(this);
            apiManager = new ApiManager(this);
            // The listener is set before any request is sent, so no reply can arrive without a
            // handler.
            apiManager.setListener(new AllSchemeListes());
            FindControls();
            Txt_AddNewOrder.setVisibility(View.GONE);
            // The button is hidden just above, but its listener still finishes this screen and
            // opens the product catalogue if it is ever made visible.
            Txt_AddNewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent(All_Rm_Order_Status.this, ProductCategoryGet.class));
                }
            });

            Flt_AddNewProduct.setOnClickListener(All_Rm_Order_Status.this);

            // Calendar.MONTH is zero-based, so January gives 0 + 1 = "1"; the year is formatted
            // with the default locale.
            Calendar calendar = Calendar.getInstance();
            int currentMonth = calendar.get(Calendar.MONTH) + 1; // Add 1 to get the correct month
            Months = String.valueOf(currentMonth);
            Years = (new SimpleDateFormat("yyyy")).format(calendar.getTime());

            menu_filter = findViewById(R.id.menu_filter);
            ivLogout = findViewById(R.id.ivLogout);
            ivFeedback = findViewById(R.id.ivFeedback);
            ivChangePassword = findViewById(R.id.ivChangePassword);
            ivRefresh = findViewById(R.id.ivRefresh);
            menu_filter.setOnClickListener(this);
            ivLogout.setOnClickListener(this);
            ivFeedback.setOnClickListener(this);
            ivChangePassword.setOnClickListener(this);
            ivRefresh.setOnClickListener(this);
            // Hidden at start-up; its click path in onClick stays wired.
            Flt_AddNewProduct.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the view id; any exception is swallowed without logging.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.Flt_AddNewProduct) {
                // Stores the E_Cataloguing flag before opening the catalogue. Logins with zm or
                // nsm designation send the type 3 selection, and all others send the type 1
                // selection. Request code 1 is not acted on in onActivityResult, which only
                // handles 2, 101 and 102.
                PreferenceManager.putE_Catlog("E_Cataloguing");
                Intent intent = new Intent(this, ProductCategoryGet.class);
                if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                    intent.putExtra("buinessname", selectedBpPendingNamezm);
                    intent.putExtra("busineespartnerid", selectedBpPendingIDzm);
                } else {
                    intent.putExtra("buinessname", buinessname);
                    intent.putExtra("busineespartnerid", busineespartnerid);
                }
                intent.putExtra("isUpdate", true);
                startActivityForResult(intent, 1);

            } else if (id == R.id.menu_filter) {
                showAddToFilterAlertDialog(R.style.DialogTheme);

            } else if (id == R.id.ivFeedback) {
                Intent intent1 = new Intent(this, ApplicationFeedbackForm.class);
                startActivityForResult(intent1, 1);

            } else if (id == R.id.ivChangePassword) {
                Intent intent3 = new Intent(this, ChangePassword.class);
                startActivityForResult(intent3, 1);

            } else if (id == R.id.ivLogout) {
                // Stored data is cleared before the login screen opens, and finish removes this
                // screen from the back stack.
                PreferenceManager.clearAllData();
                startActivity(new Intent(this, UserLogin.class));
                finish();

            } else if (id == R.id.ivRefresh) {
                // Refresh keys on busineespartnerid, the type 1 pick, and falls back to the
                // logged-in employee's id; retailer, month and year are all sent as "0".
                if (Utils.isEmpty(busineespartnerid)) {
                    GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), "0", "0");
                } else {
                    GetOrderHistory_ByRm(32, "0", busineespartnerid, "0", "0");
                }
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filtering runs only with a network connection and after one history reply has been kept; the
     * full reply list is passed each time, so deleting text widens the result again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (Utils.isNetworkAvailable(this)) {
            if (orederResp != null) {
                adapter.filter(s.toString(), (ArrayList<OrderHistoryInfo>) orederResp.OrderHistoryInfo1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles request 32 on success and failure. The body is a JSON object whose
     * RM_BM_Order_HistoryResult value is itself a JSON array string, and only its first element is
     * mapped to OrderHistorResp.
     */
    private void GetOrderHistoy_ByRmResponseHandlers(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);


            String jsondata = mainJson.getString("RM_BM_Order_HistoryResult");
            // Clearing happens after the key is read but before the array is parsed. A missing key
            // keeps the old rows, while an empty array clears them and then throws at get(0) into
            // the catch, with no message shown.
            adapter.clearAll();
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsondata);

            Object customerinfo = jsonArray.get(0);
            String custinfo = customerinfo.toString();

            orederResp = gson.fromJson(custinfo, OrderHistorResp.class);
            // Status is compared case-insensitively with "SUCCESS". A SUCCESS reply with a null or
            // empty list leaves the list cleared, hides the total and search row, and shows the
            // empty view.
            if (orederResp != null && orederResp.Status.equalsIgnoreCase("SUCCESS")) {
                // These three lines set the empty-list state first; the inner branch below
                // replaces it only when at least one order arrived.
                LL_Stockist.setVisibility(View.GONE);
                Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                empty.setVisibility(View.VISIBLE);
                if (orederResp.OrderHistoryInfo1 != null) {
                    if (orederResp.OrderHistoryInfo1.size() > 0) {
                        LL_Stockist.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        // Each TotalAmount is parsed as a double and added in turn, and the label
                        // is rewritten on every pass so the last pass shows the full sum. For
                        // example, 1200.5 and 99.5 give 1300.0, shown as "Grand Total : ₹
                        // 1300.00". A value that does not parse throws into the catch after the
                        // rows are already added, leaving the label at the partial sum.
                        double GrandTotal = 0;
                        adapter.addAll((ArrayList<OrderHistoryInfo>) orederResp.OrderHistoryInfo1);
                        for (int i = 0; i < orederResp.OrderHistoryInfo1.size(); i++) {

                            Txt_GrandTotalOfOrder.setVisibility(View.VISIBLE);
                            GrandTotal = GrandTotal + Double.parseDouble(orederResp.OrderHistoryInfo1.get(i).TotalAmount);
                            // String.format without a locale uses the device default, so the
                            // decimal separator follows the device settings.
                            String value = String.format("%.2f", GrandTotal);
                            Txt_GrandTotalOfOrder.setText("Grand Total : ₹ " + value);
                        }
                    }
                }
            } else {

                // On a non-SUCCESS status, the shared dialog's views are prepared but show() is
                // never called. The status text appears in the empty view instead, and the filter
                // dialog opens again so another choice can be made.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Rl_AddMore.setVisibility(View.GONE);
                Pro_Progress.setVisibility(View.GONE);

                String statusMessage = orederResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Txt_GrandTotalOfOrder.setVisibility(View.INVISIBLE);
                LL_Stockist.setVisibility(View.GONE);
                empty.setText("" + statusMessage);
                empty.setVisibility(View.VISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });
                showAddToFilterAlertDialog(R.style.DialogTheme);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Uses mActivity as the context, so it depends on FindControls having set mActivity before
     * calling it.
     */
    private void setProductInformation() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lvOreder.setLayoutManager(layoutManager);
        lvOreder.setAdapter(adapter);

    }

    /**
     * Opens a searchable list picker at once. type picks the adapter (1 partners, 2 retailers, 3
     * zm list, 4 managers), the list that search filters against, and what a tap stores. The
     * tapped label is written into appCompatEditText.
     */
    private void showListViewDialog(String Title, final AppCompatEditText appCompatEditText, final int type) {
        LayoutInflater li = getLayoutInflater();
        final View promptsView = li.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDilog = new AlertDialog.Builder(this);

        alertDilog.setView(promptsView);
        final AlertDialog alertD = alertDilog.show();
        final EditText etSearch = (EditText) promptsView.findViewById(R.id.etSearch);
        final ListView lvItems = (ListView) promptsView.findViewById(R.id.listView);
        TextView tvTitle = promptsView.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        // Only a width of exactly 800 pixels gets the larger title.
        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }
        if (type == 1) {
            lvItems.setAdapter(partneradapt);
        } else if (type == 2) {
            lvItems.setAdapter(rm_bmRetailerAllListAdapter);
        } else if (type == 3) {
            lvItems.setAdapter(zmBpPendingAdapter);
        } else if (type == 4) {
            // The static manager list is reloaded each time this dialog opens with type 4.
            allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
            lvItems.setAdapter(allBusinessManagerAdapter);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each type filters its adapter against the full list from its last reply, so the
                // adapter's shown rows are always a subset of that reply.
                if (type == 1) {
                    if (busiPartnerResp.listBpPendingInfo != null) {
                        partneradapt.filter(s.toString(), (ArrayList) busiPartnerResp.listBpPendingInfo);
                    }
                } else if (type == 2) {
                    if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                        rm_bmRetailerAllListAdapter.filter(s.toString(), (ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
                    }
                } else if (type == 3) {
                    if (busiPartnerResp2.listBpPendingInfo != null) {
                        zmBpPendingAdapter.filter(s.toString(), (ArrayList) busiPartnerResp2.listBpPendingInfo);
                    }

                } else if (type == 4) {
                    if (AllBusinessManagerListInfo.getAllBusinessManagerListInfo() != null) {
                        allBusinessManagerAdapter.filter(s.toString(), allBusinessManagerListInfo.getAllBusinessManagerListInfo());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a partner requests that partner's retailers (39) and clears the retailer
                // choice, because the old retailer may not belong to the new partner.
                if (type == 1) {
                    selectedbusineespartner = position;
                    busineespartnerid = partneradapt.getItem(position).EmployeeId;
                    buinessname = partneradapt.getItem(position).EmployeeDetail;
                    String EmpName = buinessname;
                    setSelectedItem(appCompatEditText, "" + EmpName);
                    apiManager.GetAllBmReatilerList(39, busineespartnerid);
                    rmbmretailerid = "";
                    rmretailername = "";
                } else if (type == 2) {
                    selectedrmretailerlist = position;
                    rmbmretailerid = rm_bmRetailerAllListAdapter.getItem(position).BusinessPartnerId;
                    rmretailername = rm_bmRetailerAllListAdapter.getItem(position).FirstName;
                    Lrmretailername = rm_bmRetailerAllListAdapter.getItem(position).LastName;
                    rmCoderetailername = rm_bmRetailerAllListAdapter.getItem(position).Code;
                    // With FirstName "A", LastName "B" and Code "C1", the field shows "A B (C1)".
                    String EmpName = rmretailername + " " + Lrmretailername + " (" + rmCoderetailername + ")";
                    setSelectedItem(appCompatEditText, "" + EmpName);
                } else if (type == 3) {
                    // Also requests retailers for the chosen person, but unlike type 1 it keeps
                    // any earlier retailer choice.
                    selectedBpPendingPoszm = position;
                    selectedBpPendingIDzm = zmBpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingNamezm = zmBpPendingAdapter.getItem(position).EmployeeDetail;
                    String EmpName = selectedBpPendingNamezm;
                    setSelectedItem(appCompatEditText, "" + EmpName);
                    apiManager.GetAllBmReatilerList(39, selectedBpPendingIDzm);
                } else if (type == 4) {
                    selectedBpPendingPosBm = position;
                    selectedBpPendingIDBm = String.valueOf(allBusinessManagerAdapter.getItem(position).getEmployeeId());
                    // The designation id maps 1 to BM, 2 to RM and any other value to ZM. For
                    // example, "A", "B", code "E7", HQ "H" and id 2 give "A B - E7 (H) - RM".
                    selectedBpPendingNameBm = "" + allBusinessManagerAdapter.getItem(position).getFirstName() + " " + allBusinessManagerAdapter.getItem(position).getLastName() + " - " + allBusinessManagerAdapter.getItem(position).getEmployeeCode() + " (" + allBusinessManagerAdapter.getItem(position).getHqName() + ")" + " - " + (allBusinessManagerAdapter.getItem(position).getDesignationId() == 1 ? "BM" : (allBusinessManagerAdapter.getItem(position).getDesignationId() == 2 ? "RM" : "ZM"));
                    setSelectedItem(appCompatEditText, "" + selectedBpPendingNameBm);
                    // Requests the chosen manager's retailers; the reply goes to the request 39
                    // handler, which feeds the type 2 picker.
                    GetAllBmReatilerList(39, selectedBpPendingIDBm);

                }
                // The search text is cleared after the tap, and the watcher then filters with an
                // empty string, which restores the adapter's full list for the next opening.
                alertD.dismiss();
                etSearch.setText("");
            }
        });
    }


    /**
     * Sends request 39 for the given employee id; the reply is routed to
     * Rm_BmRetailerAllLisetsListResponseHandle.
     */
    public void GetAllBmReatilerList(int RequestId, String selectedBpPendingIDzm) {
        apiManager.GetAllBmReatilerList(RequestId, selectedBpPendingIDzm);
    }


    /**
     * Prefixing with "" turns a null name into the text "null" instead of passing null to setText.
     */
    private void setSelectedItem(EditText edtText, String patientName) {
        edtText.setText("" + patientName);
    }


    /**
     * Order matters here: mActivity is set first because setProductInformation needs it. The
     * request for managers goes last, after every view its reply handler touches has been found.
     */
    public void FindControls() {
        try {
            mActivity = this;
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            partneradapt = new BpPendingAdapter(this);
            zmBpPendingAdapter = new ZMBpPendingAdapter(this);
            rmPendingAdapter = new RMPendingAdapter(this);
            // This HUD is dismissed by any reply to request 236.
            mProgressHUD = ProgressHUD.show(this, "", true, false, null);
            allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);
            Rl_RetailerSearch = (LinearLayout) findViewById(R.id.Rl_RetailerSearch);
            Rl_SearchBusinessPartnerList = (RelativeLayout) findViewById(R.id.Rl_SearchBusinessPartnerList);
            Rl_SearchBusinessPartnerList.setOnClickListener(this);

            lvOreder = findViewById(R.id.lvOreder);
            Oreder_Status = findViewById(R.id.Oreder_Status);
            empty = findViewById(R.id.empty);
            Txt_GrandTotalOfOrder = findViewById(R.id.Txt_GrandTotalOfOrder);
            Search_Stockist = findViewById(R.id.Search_Stockist);
            LL_Stockist = findViewById(R.id.LL_Stockist);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
            toolbar.setTitle("");
            toolbar_title.setText("Order History");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // Three size classes are used: up to 500 pixels is small, exactly 800 is large, and
            // any other width, such as 1080, takes the medium branch. All three set the same back
            // arrow.
            if (getSupportActionBar() != null) {
                if (DisplyaWidth <= 500) {
                    Drawable leftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(leftArrow);
                    Txt_GrandTotalOfOrder.setTextSize(12);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                    Search_Stockist.setTextSize(12);

                } else if (DisplyaWidth == 800) {
                    Drawable leftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(leftArrow);
                    toolbar_title.setTextSize(25);
                    Search_Stockist.setTextSize(21);
                    Txt_GrandTotalOfOrder.setTextSize(22);

                } else {

                    Drawable leftArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(leftArrow);
                    Txt_GrandTotalOfOrder.setTextSize(14);
                    Rl_RetailerSearch.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                    Search_Stockist.setTextSize(14);
                }
            }

            // The toolbar back arrow behaves like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });

            setProductInformation();
            Search_Stockist.addTextChangedListener(this);
            // Kept hidden until a history reply contains at least one order.
            LL_Stockist.setVisibility(View.GONE);

            GetAllTypeBusinessManager();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for managers with request 236, sending the logged-in employee id, session id and device
     * id from stored preferences.
     */
    public void GetAllTypeBusinessManager() {
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId());
    }

    /**
     * Handles request 120. It reads the Employee_List_Get_By_ParentEmployeeIdResult array string,
     * maps its first element and empties the partner adapter before checking the status, so a
     * failed reply leaves picker type 1 empty.
     */
    private void OnlyBusinessPartnerListResponseHandle(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);
            String jsondata = mainJson.getString("Employee_List_Get_By_ParentEmployeeIdResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsondata);
            Object customerinfo = jsonArray.get(0);
            String custinfo = customerinfo.toString();
            busiPartnerResp = gson.fromJson(custinfo, BpPendingResp.class);
            partneradapt.clearAll();
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                partneradapt.addAll((ArrayList) busiPartnerResp.listBpPendingInfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMessage = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shown message is compared with the exact session-invalid text; only
                        // on a match are stored data cleared and the user sent to login, and any
                        // other text just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(All_Rm_Order_Status.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Handles request 39. The previous retailer entries are dropped here before new ones are
     * added.
     */
    private void Rm_BmRetailerAllLisetsListResponseHandle(String response) {
        try {
            JSONObject mainJson = new JSONObject(response);
            // Reads the RM_BM_BusinessPartner_ListResult array string and maps its first element.
            String jsondata = mainJson.getString("RM_BM_BusinessPartner_ListResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsondata);

            Object customerinfo = jsonArray.get(0);
            String custinfo = customerinfo.toString();
            rm_bmRetailerAllListResp = gson.fromJson(custinfo, Rm_BmRetailerAllListResp.class);
            if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.Status.equalsIgnoreCase("SUCCESS")) {

                // The reply list is handed to the adapter with addAll, while
                // rm_bmRetailerAllListResp now holds only this reply; that object is what the type
                // 2 search filters against and what Search_BmRetailer checks before opening.
                rm_bmRetailerAllListAdapter.addAll((ArrayList) rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String statusMessage = rm_bmRetailerAllListResp.StatusMsg;
                Txt_Message.setText("" + statusMessage);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(All_Rm_Order_Status.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles request 236, where the HTTP status decides the branch. A 200 body is a bare JSON
     * array that AllBusinessManagerListInfo.fromJson loads into its static store. After that the
     * filter dialog opens at once, so choosing a manager is the user's first step.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int statusCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (statusCode == 200) {
                allBusinessManagerAdapter.clearAll();
                JSONArray jsonArray = new JSONArray(response);
                AllBusinessManagerListInfo.fromJson(jsonArray);
                showAddToFilterAlertDialog(R.style.DialogTheme);
            } else {
                // A non-200 body is expected to be a JSON object with a Message field; if it is
                // not, the parse throws into the catch and no dialog appears.
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("Message");
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + message);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(All_Rm_Order_Status.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    /**
     * Routes replies by request id: 32 history, 120 partners, 39 retailers, 227 back date and 236
     * managers, with any other id ignored. Failures reach the same handlers as successes, which
     * tell them apart by the body's Status or by statusCode.
     */
    public class AllSchemeListes implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestId, int statusCode, String response) {
            if (requestId == 32) {
                GetOrderHistoy_ByRmResponseHandlers(response);
            } else if (requestId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (requestId == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(response);
            } else if (requestId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);

            } else if (requestId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String response) {
            if (requestId == 32) {
                GetOrderHistoy_ByRmResponseHandlers(response);

            } else if (requestId == 120) {
                OnlyBusinessPartnerListResponseHandle(response);
            } else if (requestId == 39) {
                Rm_BmRetailerAllLisetsListResponseHandle(response);
            } else if (requestId == 227) {
                SaveBackDateOrderResponseHandle(response, statusCode);

            } else if (requestId == 236) {
                GetAllTypeBusinessManagerResponseHandle(response, statusCode);
            }
        }

        @Override
        public void onApiFinish(int requestId, int statusCode, String response) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds a new filter dialog on each call. Because the layout is inflated fresh, the picker
     * fields start blank while selections kept in fields from an earlier dialog remain and still
     * satisfy Apply. The animation parameter is applied to the window.
     */
    public void showAddToFilterAlertDialog(int animation) {
        final AlertDialog.Builder alertDilog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_filter_for_oreder, null);
        alertDilog.setView(dialogView);

        final TextView tvPName = dialogView.findViewById(R.id.tvPName);
        final TextView tvApply = dialogView.findViewById(R.id.tvApply);
        final TextView tvReset = dialogView.findViewById(R.id.tvReset);
        final ImageView Img_DailogClose = dialogView.findViewById(R.id.Img_DailogClose);
        final RelativeLayout Rl_Months = dialogView.findViewById(R.id.Rl_Months);
        final AppCompatEditText Search_MonthWiseVisitList = dialogView.findViewById(R.id.Search_MonthWiseVisitList);
        final ImageView Img_Calender = dialogView.findViewById(R.id.Img_Calender);

        final AppCompatEditText Search_PartnerList = dialogView.findViewById(R.id.Search_PartnerList);
        final LinearLayout LL_Bm = dialogView.findViewById(R.id.LL_Bm);
        final AppCompatEditText Search_BM = dialogView.findViewById(R.id.Search_BM);
        final LinearLayout LL_BM_Retailers = dialogView.findViewById(R.id.LL_BMRetailers);
        final AppCompatEditText Search_BmRetailer = dialogView.findViewById(R.id.Search_BmRetailer);

        // The month row and, further down, the LL_Bm row are hidden, so the visible pickers are
        // the manager (type 4) and retailer (type 2) fields.
        Rl_Months.setVisibility(View.GONE);

        if (DisplyaWidth == 800) {
            tvPName.setTextSize(20);
            tvApply.setTextSize(20);
            tvReset.setTextSize(20);

            Search_MonthWiseVisitList.setTextSize(23);
            Search_PartnerList.setTextSize(23);
            Search_BM.setTextSize(23);
            Search_BmRetailer.setTextSize(23);

        } else if (DisplyaWidth <= 500) {
            Search_MonthWiseVisitList.setTextSize(12);
            Search_PartnerList.setTextSize(12);
            Search_BM.setTextSize(12);
            Search_BmRetailer.setTextSize(12);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);

            Rl_Months.setLayoutParams(layoutParams);
            LL_BM_Retailers.setOrientation(LinearLayout.VERTICAL);

        } else {
            Search_MonthWiseVisitList.setTextSize(14);
            Search_PartnerList.setTextSize(14);
            Search_BM.setTextSize(14);
            Search_BmRetailer.setTextSize(14);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);

            Rl_Months.setLayoutParams(layoutParams);
            LL_BM_Retailers.setOrientation(LinearLayout.VERTICAL);

        }


        // Months and Years are reset to the current month on every opening; the label shows the
        // full month name, a slash and the four-digit year.
        Calendar calendar = Calendar.getInstance();
        Months = String.valueOf((calendar.get(Calendar.MONTH) + 1));
        Years = (new SimpleDateFormat("yyyy")).format(calendar.getTime());

        Search_MonthWiseVisitList.setText("" + (new SimpleDateFormat("MMMM/yyyy")).format(calendar.getTime()));
        final AlertDialog dlgFilter = alertDilog.create();
        // Removing the title must happen before the dialog is shown, and the transparent window
        // background lets the layout's own background show.
        dlgFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgFilter.getWindow().getAttributes().windowAnimations = animation;
        dlgFilter.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dlgFilter.show();
        dlgFilter.setCanceledOnTouchOutside(false);
        LL_Bm.setVisibility(View.GONE);

        Search_PartnerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The manager picker opens only when the static store has entries; any
                    // exception while reading it is printed and the tap does nothing.
                    if (allBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_PartnerList, 4);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Search_BM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type 3 picker opens only when busiPartnerResp2 holds a non-empty list.
                if (busiPartnerResp2 != null && busiPartnerResp2.listBpPendingInfo != null) {
                    if (busiPartnerResp2.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_BM, 3);
                    }
                }
            }
        });

        Search_BmRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The retailer picker opens only after a request 39 reply with a non-empty
                    // list.
                    if (rm_bmRetailerAllListResp != null && rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo != null) {
                        if (rm_bmRetailerAllListResp.listRm_BmRetailerAllIListnfo.size() > 0) {
                            showListViewDialog("Select Bm Retailer Type", Search_BmRetailer, 2);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order, manager first and then retailer, and each failure
                // shows its message in the shared dialog while the filter stays open.
                if (Utils.isEmpty(selectedBpPendingNameBm)) {

                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Select RM!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();

                        }
                    });
                } else if (Utils.isEmpty(rmretailername)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Rl_AddMore.setVisibility(View.GONE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    Txt_Message.setText("Select Bm Retailer!");
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();

                        }
                    });
                } else {
                    dlgFilter.dismiss();
                    // On success the filter closes and request 32 is sent with the retailer id and
                    // the manager id; month and year go as "0".
                    GetOrderHistory_ByRm(32, rmbmretailerid, selectedBpPendingIDBm, "0", "0");
                }
            }
        });
        // Clears every selected id and name and the three fields, but leaves the dialog open and
        // the row positions unchanged.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                busineespartnerid = "";
                buinessname = "";
                rmbmretailerid = "";
                rmretailername = "";
                Lrmretailername = "";
                rmCoderetailername = "";
                selectedBpPendingIDzm = "";
                selectedBpPendingNamezm = "";
                selectedBpPendingIDBm = "";
                selectedBpPendingNameBm = "";
                Search_PartnerList.setText("");
                Search_BM.setText("");
                Search_BmRetailer.setText("");
            }
        });
        Img_DailogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgFilter.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers are passed to choosePhotoHelper only when it has been created.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (choosePhotoHelper != null) {
            choosePhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Argument order is request id, retailer id, manager id, month, year, and callers in this
     * class always pass "0" for month and year. The reply comes back through AllSchemeListes.
     */
    public void GetOrderHistory_ByRm(int Reqestid, String RMBMRetaielr_PartnerId, String BM_RMPartnerId, String MonthId, String YearId) {
        apiManager.GetOrderHistory_ByRm(Reqestid, RMBMRetaielr_PartnerId, BM_RMPartnerId, MonthId, YearId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request code 2 reloads the logged-in employee's history whatever the result code is.
            // Codes 101 and 102 are forwarded to choosePhotoHelper only on RESULT_OK.
            if (requestCode == 2) {
                GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), "0", "0");
            } else if ((requestCode == 102 && resultCode == RESULT_OK)
                    || (requestCode == 101 && resultCode == RESULT_OK)) {
                choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared dialog first and then fills it with the done image and message. OK reloads
     * history for the zm selection on zm or nsm logins, otherwise for the type 1 partner, falling
     * back to the logged-in id.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                    if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                        GetOrderHistory_ByRm(32, "0", selectedBpPendingIDzm, "0", "0");

                    } else {
                        if (Utils.isEmpty(busineespartnerid)) {
                            GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), "0", "0");
                        } else {
                            GetOrderHistory_ByRm(32, "0", busineespartnerid, "0", "0");
                        }

                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static so that code holding only an OrderHistoryInfo can open it; it uses mActivity as the
     * context and the static apiManager to send, so both must already be set. The dialog is shown
     * immediately.
     */
    public static void showOrderBackDateDialog(OrderHistoryInfo orderHistoryInfo) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.order_back_date_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setView(dialogView);
        final AlertDialog orderBackDateDialog = alertDialog.show();

        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        AppCompatEditText etPreferredDay = dialogView.findViewById(R.id.etPreferredDay);
        RelativeLayout submitLayout = dialogView.findViewById(R.id.rlSubmit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderBackDateDialog.dismiss();
            }
        });

        etPreferredDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The picker starts at the order's CreatedDateTime, parsed as dd/MM/yyyy in
                    // English, or at today when that text is blank. Text in another format throws
                    // ParseException into the catch, and no picker opens.
                    final Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    if (Utils.isNotEmpty(orderHistoryInfo.CreatedDateTime.trim())) {
                        calendar.setTime(sdf.parse(orderHistoryInfo.CreatedDateTime));
                    }
                    // The allowed range runs from one year before the start date up to the start
                    // date itself. For example, if the order was created on day D, the user can
                    // choose any day from D minus one year through D. Adding zero days only makes
                    // maxDate an equal copy.
                    Calendar minDate = (Calendar) calendar.clone();
                    minDate.add(Calendar.YEAR, -1);

                    Calendar maxDate = (Calendar) calendar.clone();
                    maxDate.add(Calendar.DATE, 0);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            try {
                                // newDate keeps the current time of day, but only the dd/MM/yyyy
                                // part is written into the field.
                                Calendar newDate = Calendar.getInstance();
                                newDate.set(year, monthOfYear, dayOfMonth);
                                String currentdate = sdf.format(newDate.getTime());

                                etPreferredDay.setText("" + currentdate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The field text is sent as typed, empty included, with order id and login
                    // data as request 227. The dialog closes right away without waiting for the
                    // reply.
                    String preferredDay = etPreferredDay.getText().toString();
                    apiManager.SaveBackDateOrder(227, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId(), PreferenceManager.getLoginDeviceId(), orderHistoryInfo.OrderId, preferredDay);

                    orderBackDateDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only status 200 produces a message; any other status, and the body in every case, are
     * ignored.
     */
    private void SaveBackDateOrderResponseHandle(String response, int statusCode) {
        if (statusCode == 200) {
            try {
                showOrderSuccessMessage("Order date successfully change");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success message for the back-date change, shown in the shared dialog with the done image.
     */
    private void showOrderSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Ok.setText("OK");
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // After confirmation, history is requested again with id 32, using the manager
                    // and retailer last applied in the filter dialog, or the logged-in employee's
                    // id when no manager is chosen.
                    if (Utils.isEmpty(selectedBpPendingIDBm)) {
                        GetOrderHistory_ByRm(32, "0", PreferenceManager.getLoginEmpId(), "0", "0");
                    } else {
                        GetOrderHistory_ByRm(32, rmbmretailerid, selectedBpPendingIDBm, "0", "0");
                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
