/*
 * Lets a zone or national manager choose a business manager and a month, load that manager's
 * invoice claims pending approval into a grid, approve the selected claims, and view up to four
 * extra invoice images per order. onCreate builds one shared message dialog and an ApiManager
 * whose listener, ListBpPendings, routes every response by request id to a handler method. The
 * manager-list response opens a searchable picker. Picking a manager, or changing the month text
 * once a picker has been opened, reloads the claim list. The approve button posts
 * Constants.addOrderApproval, and a successful save reloads the list. Months, Years,
 * selectedBpPendingID and ParentType are shared by every claim-list request.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.OrderApproval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.BpPendingAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BpPendingResp;
import com.ralrotor.salesapps.Respo.ClaimMoreImageInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.OrderClaimPendingInfo;
import com.ralrotor.salesapps.Respo.OrderClaimPendingResp;
import com.otaliastudios.zoom.ZoomImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click handler for the static controls. It is also the TextWatcher that onClick
 * attaches to Search_TourList, so a month chosen in the picker rewrites that field and triggers a
 * claim-list reload.
 */
public class OrderApprovalByZm extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Builder used once in onCreate to create alertDialog from the progressdialog layout. Every
     * error, prompt and success message reuses that one dialog by changing Txt_Message and
     * Img_ErrorMsg and rebinding Rl_Ok's click listener.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog,alertDialog2;
    TextView Txt_Message, Txt_Ok,Txt_Month,Txt_Year,toolbar_title;
    ApiManager apiManager;
    ImageView Img_ErrorMsg,Img_SelectMonths;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok,Rl_AddMore;
    TextView Txt_AddNewOrder;
    TextView txt_setContent;
    Toolbar toolbar;
    TextView empty;
    AppCompatEditText Search_BpList,Search_TourList;
    GridView lvTourListDetail;
    Display display;
    /**
     * Pixel size read once in onCreate. The width picks the text sizing: 500 or less is compact,
     * exactly 800 gets larger text, and anything else gets the middle sizing.
     */
    int DisplyaWidth,DisplyaHeight;
    OrderClaimPendingResp orderClaimPendingResp;
    //BPList
    BpPendingAdapter bpPendingAdapter;
    BpPendingResp bpPendingResp;
    /**
     * Position in the picker adapter of the last chosen manager. It stays -1 until a pick is made.
     */
    int selectedBpPendingPos = -1;
    /**
     * One-based month of the last picker choice. The picker reports months from 0, so January (0)
     * is stored as 1.
     */
    int SelectMonth = 1;
    /**
     * Month number as a string ("1" to "12") sent with each claim-list request. It is set to the
     * current month in FindsControls and replaced by each picker choice.
     */
    String Months="";
    /**
     * Four-digit year string sent with each claim-list request. It is set alongside Months.
     */
    String Years="";
    String entityType="";
    /**
     * EmployeeId of the chosen manager and the key for every claim-list request (184). It is empty
     * until a manager is picked from the list dialog.
     */
    String selectedBpPendingID = "";
    String selectedBpPendingName = "";
    ClaimMoreImageInfo claimMoreImageInfo = null;
    /**
     * The five image-name fields are filled in order from the first five entries of the
     * extra-image response, and reset to empty before each fill.
     */
    String imageName = "";
    String imageName2= "";
    String imageName3= "";
    String imageName4= "";
    String imageName5= "";
    LinearLayout LL_SelectDate,LL_Search_TourList,LL_SearchTourList,LL_Footer;
    RelativeLayout Rl_Approval;
    /**
     * Set in FindsControls to "NSM" or "ZM" from the login designation, and passed as the last
     * argument of each claim-list request.
     */
    String ParentType;
    //TourPlanPending
    ArrayList<OrderClaimPendingInfo> tourPlanPendingInfos;
    OrderClaimPendingByZmAdapter orderClaimPendingByZmAdapter;
    /**
     * Static, so these fields refer to the views of whichever extra-image dialog was opened most
     * recently. AddAndViewInvoiceMoreImage reassigns slots 2 to 5 on every open.
     */
    public static SquareImageView Sq_PhotoProfile,Sq_PhotoProfile2,Sq_PhotoProfile3,Sq_PhotoProfile4,Sq_PhotoProfile5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The content view must be set before any findViewById on the activity, which happens
            // further down and in FindsControls.
            setContentView(R.layout.activity_claim_approval);
            AlertDialogBuilder = new AlertDialog.Builder(this);
            // The message dialog's views are looked up on this inflated view rather than on the
            // activity, because they belong to the dialog layout.
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            Txt_AddNewOrder=(TextView) findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);

            // The width and height in pixels captured here drive the size branches below and the
            // text sizes in the dialogs.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            //BPList
            bpPendingAdapter = new BpPendingAdapter(OrderApprovalByZm.this);
            //TourPlanList
            tourPlanPendingInfos = new ArrayList<>();
            orderClaimPendingByZmAdapter = new OrderClaimPendingByZmAdapter(this);
            // The listener is registered before the first request, so the manager-list response
            // reaches ListBpPendings.
            apiManager = new ApiManager(OrderApprovalByZm.this);
            apiManager.setListener(new ListBpPendings());
            // A ZM login asks for its managers with request 158. Any other designation sets
            // entityType to "BM" and uses request 205. Both responses fill bpPendingAdapter and
            // open the picker straight away when the list is non-empty.
            if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                apiManager.GetBpPendingByZm(158);
            }else {
                entityType = "BM";
                apiManager.GetBpPendingByNSM(205, entityType);
            }
            // Binds the views used by the width branches below (Search_TourList, Search_BpList,
            // lvTourListDetail, LL_SearchTourList, toolbar_title). It also installs the toolbar
            // that getSupportActionBar returns.
            FindsControls();
            // Empties the static Constants.PendindBpList on entry to this screen.
            Constants.PendindBpList.clear();
            if (getSupportActionBar() != null) {
                // Worked cases: a width of 480 gets 12sp search fields, one grid column, a
                // vertical search row and a 15sp title. A width of 800 only enlarges the title to
                // 25sp. A width of 1080 gets 14sp fields, one column, a vertical row and a 16sp
                // title. Every branch sets the left-arrow home indicator.
                if(DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);
                }
                else  if(DisplyaWidth == 800){
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }
    /**
     * Binds the static views, attaches click listeners, installs the toolbar, seeds the month
     * field with the current month, and sets ParentType from the designation. onCreate calls it
     * after issuing the manager-list request.
     */
    private void FindsControls(){

        //Static Control
        Img_SelectMonths = (ImageView) findViewById(R.id.Img_SelectMonths);

        Search_BpList=(AppCompatEditText)findViewById(R.id.Search_BpList);
        Search_TourList=(AppCompatEditText)findViewById(R.id.Search_TourList);
        lvTourListDetail=(GridView)findViewById(R.id.lvTourListDetail);
        Txt_Month=(TextView)findViewById(R.id.Txt_Month);
        Txt_Year=(TextView)findViewById(R.id.Txt_Year);
        empty=(TextView)findViewById(R.id.empty);
        LL_Footer=(LinearLayout)findViewById(R.id.LL_Footer);
        Rl_Approval=(RelativeLayout)findViewById(R.id.Rl_Approval);
        LL_SelectDate=(LinearLayout)findViewById(R.id.LL_SelectDate);
        LL_SearchTourList=(LinearLayout)findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList=(LinearLayout)findViewById(R.id.LL_Search_TourList);

        //Static Control OnClickListener
        Rl_Approval.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);
        // The grid shows the pending claims. Order_Invoice_Claim_Get_4_RMZMResponseHandle refills
        // this adapter.
        lvTourListDetail.setAdapter(orderClaimPendingByZmAdapter);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Invoice Claim Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        // Seeds the filters with today's month and year. Calendar.MONTH is zero-based, so a value
        // of 2 becomes Months "3". The field shows the full month name, a slash and the four-digit
        // year.
        Calendar calendar = Calendar.getInstance();
        Months = String.valueOf(calendar.get(Calendar.MONTH)+1);
        SimpleDateFormat simpleDateformatYear = new SimpleDateFormat("yyyy");
        Years = simpleDateformatYear.format(calendar.getTime());
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM/yyyy");
        String date = simpleDateformat.format(calendar.getTime());
        // The text is set before any TextWatcher is attached (onClick attaches it later), so this
        // initial value does not trigger a reload.
        Search_TourList.setText("" + date);
        // The footer, which holds the approve control, stays hidden until a non-empty claim list
        // arrives.
        LL_Footer.setVisibility(View.GONE);
        // The NSM check comes first, then ZM. Both show the same hint and differ only in the
        // ParentType sent with claim-list requests.
        if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
            Search_BpList.setHint("Search Business Manager");
            ParentType = "NSM";
        }else  if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
            Search_BpList.setHint("Search Business Manager");
            ParentType = "ZM";
        }
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View v) {
        try {
            // Handles the four static controls. Search_TourList and Img_SelectMonths open
            // identical month pickers.
            switch (v.getId()) {
                case R.id.Search_BpList:

                    // The manager picker opens only after a manager list with at least one entry
                    // has loaded. Before that, a tap on the field does nothing.
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
                    }
                    break;
                case R.id.Rl_Approval:
                    // Constants.addOrderApproval holds the claims marked for approval. It is
                    // cleared on every claim-list reload, so a submit only covers claims from the
                    // list currently shown.
                    if(Constants.addOrderApproval.size()>0){
                        // The designation is mapped to "NSM", "ZM" or, for any other login, "RM",
                        // and sent as the approver type with save request 185.
                        String addApprovalDesignation="";
                        if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)){
                            addApprovalDesignation="NSM";
                        }else if(PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)){
                            addApprovalDesignation="ZM";
                        }else {
                            addApprovalDesignation="RM";
                        }

                        apiManager.SaveOrderClaimApproval(185,addApprovalDesignation,Constants.addOrderApproval);
                    }else {
                        // With nothing selected, the shared dialog is shown as an error with an OK
                        // button and no spinner. OK only dismisses it.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("" + "Atleast select one order for approval!");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    break;
                case R.id.Search_TourList:
                    // The picker opens preset to the current month and year, not to the last
                    // choice.
                    Calendar calendar = Calendar.getInstance();
                    Calendar cal = Calendar.getInstance();
                    int activatedMonth = cal.get(Calendar.MONTH);
                    int activatedYear = cal.get(Calendar.YEAR);

                    new MonthPickerDialog.Builder(OrderApprovalByZm.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar calendar = Calendar.getInstance();
                            // selectedMonth is zero-based, so choosing March (2) stores
                            // SelectMonth 3 and Months "3".
                            SelectMonth = selectedMonth + 1;
                            int mnth = SelectMonth;
                            Months = mnth + "";
                            // The day is set to 1 before the month is changed. Otherwise a current
                            // day of 31 combined with a 30-day month would roll the lenient
                            // Calendar into the following month, and the formatted text and year
                            // would be wrong.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformatYear = new SimpleDateFormat("yyyy");
                            Years = simpleDateformatYear.format(calendar.getTime());
                            SimpleDateFormat convert_DateFormatMonth = new SimpleDateFormat("MMMM/yyyy");
                            String date = convert_DateFormatMonth.format(calendar.getTime());
                            // Rewriting the field fires onTextChanged on this activity (registered
                            // below), which reloads claims for the new month if a manager has been
                            // chosen.
                            Search_TourList.setText("" + date);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                            .setActivatedMonth(activatedMonth)
                            .setMinYear(2018)
                            .setActivatedYear(activatedYear)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {
                                }
                            })
                            .build()
                            .show();
                    // Removing before adding keeps exactly one registration of this activity as a
                    // watcher, however often the picker is opened. Without the removal, each tap
                    // would add another registration, and each month change would send one extra
                    // reload request per extra registration.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                // Same picker and callback as the Search_TourList case, opened from the calendar
                // icon. It also ends by re-registering the watcher on Search_TourList.
                case R.id.Img_SelectMonths:
                    Calendar calendar1 = Calendar.getInstance();
                    Calendar cal1 = Calendar.getInstance();
                    int activatedMonth1 = cal1.get(Calendar.MONTH);
                    int activatedYear1 = cal1.get(Calendar.YEAR);

                    new MonthPickerDialog.Builder(OrderApprovalByZm.this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            Calendar calendar1 = Calendar.getInstance();
                            SelectMonth = selectedMonth + 1;
                            int mnth = SelectMonth;
                            Months = mnth + "";
                            calendar1.set(Calendar.DAY_OF_MONTH, 1);
                            calendar1.set(Calendar.MONTH, selectedMonth);
                            calendar1.set(Calendar.YEAR, selectedYear);
                            SimpleDateFormat simpleDateformatYear = new SimpleDateFormat("yyyy");
                            Years = simpleDateformatYear.format(calendar1.getTime());
                            SimpleDateFormat convert_DateFormatMonth = new SimpleDateFormat("MMMM/yyyy");
                            String date = convert_DateFormatMonth.format(calendar1.getTime());
                            Search_TourList.setText("" + date);
                        }
                    }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH))
                            .setActivatedMonth(activatedMonth1)
                            .setMinYear(2018)
                            .setActivatedYear(activatedYear1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {
                                }
                            })
                            .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                                @Override
                                public void onYearChanged(int selectedYear) {
                                }
                            })
                            .build()
                            .show();
                    Search_TourList.removeTextChangedListener(OrderApprovalByZm.this);
                    Search_TourList.addTextChangedListener(OrderApprovalByZm.this);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the extra invoice images for the claim's OrderId with request 203, sending the
     * stored employee id, session id and device id. The dialog appears only when
     * GetClaimInvoiceMoreImageResponseHandle receives the response.
     */
    public void showClaimInvoiceImageAlertDialog(int pos, OrderClaimPendingInfo claimPendingInfo) {
        apiManager.GetClaimInvoiceMoreImage(203,PreferenceManager.getLoginEmpId(),PreferenceManager.getSessionId(),PreferenceManager.getLoginDeviceId(),String.valueOf(claimPendingInfo.OrderId));
    }
    private void GetClaimInvoiceMoreImageResponseHandle(String responseBody, int statusCode) {
        // Only HTTP 200 is handled. Any other status returns without showing anything.
        if(statusCode == 200){
            try {
                JSONArray jsonArray = new JSONArray(responseBody);
                // fromJson fills the static list that the loop below reads through
                // getClaimMoreImageInfo and lstClaimMoreImageInfos.
                ClaimMoreImageInfo.fromJson(jsonArray);

                // The names are reset so that images from a previously viewed order do not appear
                // when the new order has fewer entries.
                imageName = "";
                imageName2= "";
                imageName3= "";
                imageName4= "";
                imageName5= "";
                // Entries map by index to the five name fields, and anything past the fifth is
                // ignored. For example, three entries fill imageName to imageName3 and leave the
                // last two empty.
                for (int i = 0; i < ClaimMoreImageInfo.getClaimMoreImageInfo().size(); i++) {
                    if(i == 0){
                        imageName = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }else if(i == 1){
                        imageName2 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }else if(i == 2){
                        imageName3 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }else if(i == 3){
                        imageName4 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }else if(i == 4){
                        imageName5 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();
                    }
                }
                // The order id comes from the first entry. An empty array makes get(0) throw,
                // which the catch below prints, and no dialog is shown.
                AddAndViewInvoiceMoreImage(R.style.DialogTheme, ClaimMoreImageInfo.lstClaimMoreImageInfos.get(0).getOrderId(),imageName,imageName2,imageName3,imageName4,imageName5);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows a view-only dialog with image slots 2 to 5 filled from OrderImage2 to OrderImage5.
     * Tapping a slot opens it full-size in ViewOrderClaimInvoiceImage, and Close or the X button
     * dismisses the dialog.
     */
    private void AddAndViewInvoiceMoreImage(final int animation,int orderId,final String OrderImage1,final String OrderImage2,final String OrderImage3,final String OrderImage4,final String OrderImage5) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.view_claim_invoice_more_image, null);
        builder.setView(view);
        final TextView tvClaimInvoiceName = (TextView) view.findViewById(R.id.tvClaimInvoiceName);
        TextView tvUploadInvoice = (TextView) view.findViewById(R.id.tvUploadInvoice);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        TextView tvCaption = (TextView) view.findViewById(R.id.tvCaption);
        Sq_PhotoProfile2 = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile2);
        Sq_PhotoProfile3 = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile3);
        Sq_PhotoProfile4 = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile4);
        Sq_PhotoProfile5 = (SquareImageView) view.findViewById(R.id.Sq_PhotoProfile5);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        LinearLayout llSubmit = (LinearLayout) view.findViewById(R.id.llSubmit);
        RelativeLayout rlEditRemoveInvoice2 = (RelativeLayout) view.findViewById(R.id.rlEditRemoveInvoice2);
        RelativeLayout rlEditRemoveInvoice3 = (RelativeLayout) view.findViewById(R.id.rlEditRemoveInvoice3);
        RelativeLayout rlEditRemoveInvoice4 = (RelativeLayout) view.findViewById(R.id.rlEditRemoveInvoice4);
        RelativeLayout rlEditRemoveInvoice5 = (RelativeLayout) view.findViewById(R.id.rlEditRemoveInvoice5);

        tvCaption.setVisibility(View.VISIBLE);
        // Larger text is applied only when the width is exactly 800. Other widths keep the
        // layout's sizes.
        if(DisplyaWidth == 800){
            tvClaimInvoiceName.setTextSize(18);
            tvUploadInvoice.setTextSize(18);
            tvCaption.setTextSize(18);
            tvSubmit.setTextSize(21);
        }

        tvUploadInvoice.setText("View More Invoice Image");
        tvSubmit.setText("Close");

        // A local image dialog leaves the shared alertDialog field untouched, and the Close and X
        // handlers below dismiss this dialog.
        final AlertDialog alertDialog = builder.create();
        // The title feature has to be requested before the dialog is shown, so this call comes
        // after create and before show.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getAttributes().windowAnimations = animation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The edit and remove overlays are hidden so the slots can only be viewed.
        rlEditRemoveInvoice2.setVisibility(View.GONE);
        rlEditRemoveInvoice3.setVisibility(View.GONE);
        rlEditRemoveInvoice4.setVisibility(View.GONE);
        rlEditRemoveInvoice5.setVisibility(View.GONE);
        // Each URL is the stored base URL plus "invoiceImages/" plus the name. Memory and network
        // caching are both turned off, so every open fetches fresh, and ic_no_invoice covers both
        // loading and a failed load.
        Picasso.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(OrderImage2) ? OrderImage2 : "")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).noFade().into(Sq_PhotoProfile2);
        Picasso.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(OrderImage3) ? OrderImage3 : "")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).noFade().into(Sq_PhotoProfile3);
        Picasso.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(OrderImage4) ? OrderImage4 : "")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).noFade().into(Sq_PhotoProfile4);
        Picasso.with(this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(OrderImage5) ? OrderImage5 : "")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice).error(R.drawable.ic_no_invoice).noFade().into(Sq_PhotoProfile5);
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each slot opens its own image name in the zoomable viewer, titled "Invoice Image".
        Sq_PhotoProfile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, OrderImage2, "Invoice Image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Sq_PhotoProfile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, OrderImage3, "Invoice Image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Sq_PhotoProfile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, OrderImage4, "Invoice Image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Sq_PhotoProfile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, OrderImage5, "Invoice Image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds a searchable list dialog. Only type 1 (business managers) is wired: it uses
     * bpPendingAdapter, filters it as the user types, and on a pick stores the manager and loads
     * that manager's claims. editText receives the chosen name.
     */
    private void showListViewDialog(String title, final AppCompatEditText editText, final int type) {
        View view = getLayoutInflater().inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() creates and displays the dialog in one call. The returned instance is the
        // one the item click dismisses.
        final AlertDialog alertDialog = builder.show();
        final EditText etSearch = view.findViewById(R.id.etSearch);
        final ListView listView = view.findViewById(R.id.listView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if(DisplyaWidth == 800){
            tvTitle.setTextSize(20);
        }else {
            tvTitle.setTextSize(14);
        }

        if (type == 1) {
            listView.setAdapter(bpPendingAdapter);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    // Filtering always runs against the full list from the last manager-list
                    // response, so deleting search text brings back entries that were filtered
                    // out.
                    bpPendingAdapter.filter(s.toString(),(ArrayList)bpPendingResp.listBpPendingInfo);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // position indexes the adapter's current, possibly filtered, contents. That is
                    // why the id and name are read back through getItem rather than from
                    // bpPendingResp.
                    selectedBpPendingPos = position;
                    selectedBpPendingID = bpPendingAdapter.getItem(position).EmployeeId;
                    selectedBpPendingName = bpPendingAdapter.getItem(position).EmployeeDetail;
                    // Search_BpList has no TextWatcher, so filling it does not trigger
                    // onTextChanged. The reload happens explicitly on the next line.
                    setSelectedItem(editText, selectedBpPendingName);
                    apiManager.GetClaimInvoiceList(184,selectedBpPendingID,Months,Years,ParentType);
                }
                alertDialog.dismiss();
                // The search text is cleared after a pick, and clearing it re-filters the adapter
                // back to the full list.
                etSearch.setText("");
            }
        });
    }
    /**
     * Shows one invoice image in a zoomable view, loaded with Glide from the base URL plus
     * "invoiceImages/" plus img. The title falls back to "Claim Image" when empty, and OK
     * dismisses the dialog.
     */
    public void ViewOrderClaimInvoiceImage(int animation, String img, String Title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.showrecieptimage, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView Txt_RecieptNo = (TextView) view.findViewById(R.id.Txt_RecieptNo);
        TextView Txt_ok = (TextView) view.findViewById(R.id.Txt_ok);
        ZoomImageView Zoom_RecieptImage = (ZoomImageView) view.findViewById(R.id.Zoom_RecieptImage);
        RelativeLayout Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getAttributes().windowAnimations = animation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // The title is set after show(), once the dialog's views are on screen.
        Txt_RecieptNo.setText(Utils.isNotEmpty(Title) ? Title : "Claim Image");
        Glide.with(this)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + img)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .into(Zoom_RecieptImage);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    private void setSelectedItem(EditText editText, String name) {
        // Prefixing with "" turns a null name into the text "null" instead of passing null to
        // setText.
        editText.setText("" + name);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // If no manager name is in Search_BpList yet, the shared dialog prompts the user to
            // pick one. Otherwise claims are reloaded for the chosen manager with the current
            // Months and Years.
            if (Search_BpList.getText().toString().equals("")) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + "Select Business Manager");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years,ParentType);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes each ApiManager response by request id: 205 is the NSM manager list, 158 the ZM
     * manager list, 184 the claim list, 185 the approval save, and 203 the extra images. Failures
     * go to the same handlers, which parse the body the same way and print anything that fails to
     * parse.
     */
    public class ListBpPendings implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestId, int statusCode, String responseBody) {
            if (requestId == 205) {
                GetBpPendingByNSMResponseHandle(responseBody);
            } else if (requestId == 158) {
                GetBpPendingByZMResponseHandle(responseBody);
            } else if (requestId == 184) {
                Order_Invoice_Claim_Get_4_RMZMResponseHandle(responseBody);
            }else if (requestId == 185) {
                SaveOrderClaimApprovalResponseHandle(responseBody);
            }else if (requestId == 203) {
                // Only the image handler receives the status code, because it acts only on 200.
                GetClaimInvoiceMoreImageResponseHandle(responseBody,statusCode);
            }
        }

        @Override
        public void onApiFailure(int requestId, int statusCode, String responseBody) {
            if (requestId == 205) {
                GetBpPendingByNSMResponseHandle(responseBody);
            } else if (requestId == 158) {
                GetBpPendingByZMResponseHandle(responseBody);
            } else if (requestId == 184) {
                Order_Invoice_Claim_Get_4_RMZMResponseHandle(responseBody);
            }else if (requestId == 185) {
                SaveOrderClaimApprovalResponseHandle(responseBody);
            }else if (requestId == 203) {
                GetClaimInvoiceMoreImageResponseHandle(responseBody,statusCode);
            }
        }

        /**
         * Nothing is done when a request finishes.
         */
        @Override
        public void onApiFinish(int requestId, int statusCode, String responseBody) {

        }
    }
    /**
     * Parses a claim-list response. The body is a JSON object whose
     * Order_Invoice_Claim_Get_4_RMZMResult string is itself a JSON array, and Gson maps its first
     * element to OrderClaimPendingResp. A SUCCESS status with entries fills the grid. Any other
     * status shows StatusMsg both in the dialog and in the empty view.
     */
    private void Order_Invoice_Claim_Get_4_RMZMResponseHandle(String responseBody) {
        try {
            // The approval selection and the grid are cleared before parsing, so claims marked
            // under an earlier list can't be submitted with the new one.
            Constants.addOrderApproval.clear();
            JSONObject jsonObject = new JSONObject(responseBody.toString());
            String response = jsonObject.getString("Order_Invoice_Claim_Get_4_RMZMResult");
            orderClaimPendingByZmAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(response.toString());
            Gson gson = new Gson();
            orderClaimPendingResp = gson.fromJson(jsonArray.get(0).toString(), OrderClaimPendingResp.class);

            if (orderClaimPendingResp != null && orderClaimPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                // A SUCCESS with an empty or missing list leaves the grid cleared and the footer
                // and empty view as they were.
                if (orderClaimPendingResp.listOrderClaimPendingInfo != null && orderClaimPendingResp.listOrderClaimPendingInfo.size() > 0) {
                    empty.setVisibility(View.GONE);
                    LL_Footer.setVisibility(View.VISIBLE);
                    orderClaimPendingByZmAdapter.addAll((ArrayList) orderClaimPendingResp.listOrderClaimPendingInfo);
                }
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                LL_Footer.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + orderClaimPendingResp.StatusMsg);
                empty.setVisibility(View.VISIBLE);
                empty.setText(""+orderClaimPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is compared as exact text. On a match, stored preferences
                        // are cleared, the login screen is started and this activity finishes. Any
                        // other message only dismisses the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderApprovalByZm.this, UserLogin.class));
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the claim list with the current manager, month and year.
        if (requestCode == 1){
            apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years, ParentType);
        }
    }
    /**
     * Parses the approval-save response from the Order_Invoice_Claim_Approval_Update_By_RMZMResult
     * string, which is unwrapped the same way as the claim list. SUCCESS leads to
     * showSuccessMessage, and anything else shows StatusMsg with the same session-expiry handling
     * as the claim list.
     */
    private void SaveOrderClaimApprovalResponseHandle(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.toString());
            String response = jsonObject.getString("Order_Invoice_Claim_Approval_Update_By_RMZMResult");
            JSONArray jsonArray = new JSONArray(response.toString());
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);

            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commonResp.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                Txt_Message.setText("" + commonResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderApprovalByZm.this, UserLogin.class));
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
     * Shows the shared dialog with the done icon. Its OK button reloads the claim list, which also
     * clears Constants.addOrderApproval, and then resets the stored reject flag to an empty
     * string.
     */
    private void showSuccessMessage(String message) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(message);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloading on OK refreshes the grid with the current filters after the
                    // approvals have been saved.
                    apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years,ParentType);
                    alertDialog.dismiss();
                    PreferenceManager.putIsReject("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the ZM manager list from the TourPlan_Search_Employee_HeadQuater_WiseResult string.
     * Gson maps the first array element to BpPendingResp. On SUCCESS with entries, it fills the
     * picker adapter and opens the picker at once.
     */
    private void GetBpPendingByZMResponseHandle(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.toString());
            String response = jsonObject.getString("TourPlan_Search_Employee_HeadQuater_WiseResult");
            // The adapter is cleared before parsing, so a failed or empty response leaves no stale
            // managers to pick.
            bpPendingAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(response.toString());
            Gson gson = new Gson();
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);

            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    // This second check repeats the enclosing condition, so at this point the
                    // picker always opens.
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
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
                Txt_Message.setText("" + bpPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderApprovalByZm.this, UserLogin.class));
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
     * Same flow as the ZM handler, but reads the Employee_List_Get_By_ParentEmployeeId_4_NSMResult
     * string returned for request 205.
     */
    private void GetBpPendingByNSMResponseHandle(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.toString());
            String response = jsonObject.getString("Employee_List_Get_By_ParentEmployeeId_4_NSMResult");
            // Clearing first means that if parsing fails, the picker list is left empty rather
            // than holding the previous managers.
            bpPendingAdapter.clearAll();
            JSONArray jsonArray = new JSONArray(response.toString());
            Gson gson = new Gson();
            bpPendingResp = gson.fromJson(jsonArray.get(0).toString(), BpPendingResp.class);

            if (bpPendingResp != null && bpPendingResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                    bpPendingAdapter.addAll((ArrayList) bpPendingResp.listBpPendingInfo);
                    if (bpPendingResp != null && bpPendingResp.listBpPendingInfo != null && bpPendingResp.listBpPendingInfo.size() > 0) {
                        showListViewDialog("Select Business Manager", Search_BpList, 1);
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
                Txt_Message.setText("" + bpPendingResp.StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(OrderApprovalByZm.this, UserLogin.class));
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
}
