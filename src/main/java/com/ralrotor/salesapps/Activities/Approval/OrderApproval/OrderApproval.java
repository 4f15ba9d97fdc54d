/*
 * Lets a manager pick an employee and a month, load that person's pending invoice claims into a
 * grid, and send the selected claims for approval. onCreate builds the shared status dialog and an
 * ApiManager wired to ListBpPendings, then FindsControls fires request 236 for the employee list.
 * Its response opens a searchable picker, and picking an employee fires request 184 with the
 * current Months, Years and ParentType. Choosing a month rewrites Search_TourList, whose watcher
 * (this activity) fires 184 again, while Rl_Approval sends Constants.addOrderApproval as request
 * 185. Every message reuses alertDialog and the child views bound from its layout, so each caller
 * resets icon, button and progress visibility before showing it.
 */
package com.ralrotor.salesapps.Activities.Approval.OrderApproval;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.ralrotor.salesapps.Adapter.AllBusinessManagerAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.AllBusinessManagerListInfo;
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
 * Acts as the click listener for the month icon, the approval button and both search fields, and
 * as the TextWatcher for Search_TourList only; that watcher is attached when a month picker is
 * opened, not at start-up.
 */
public class OrderApproval extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    Toolbar toolbar;
    TextView empty, Txt_AddNewOrder, Txt_Month, Txt_Year, Txt_Ok, toolbar_title, Txt_Message, txt_setContent;
    AppCompatEditText Search_BpList, Search_TourList, tvSearch;
    RelativeLayout Rl_Approval, Rl_Ok, Rl_AddMore;
    Display display;
    GridView lvTourListDetail;
    ArrayList<OrderClaimPendingInfo> tourPlanPendingInfos;
    int DisplyaWidth, DisplyaHeight;
    LinearLayout LL_SelectDate, LL_SearchTourList, LL_Footer, LL_Search_TourList;
    ApiManager apiManager;
    /**
     * Holds the last parsed 184 response. It stays null until one arrives, and the grid's search
     * filter reads its full list rather than the adapter's current rows.
     */
    OrderClaimPendingResp orderClaimPendingResp;
    OrderClaimPendingAdapter orderClaimPendingAdapter;
    /**
     * Both alertDialog and alertDialog1 come from this builder with the progressdialog layout, so
     * the views looked up from dialogView below belong to the dialog used for status messages;
     * alertDialog1 is later replaced by the image gallery dialog.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog, alertDialog1;
    ImageView Img_ErrorMsg, Img_SelectMonths;
    ProgressBar Pro_Progress;
    /**
     * Employee id chosen in the picker; it is empty until a pick and is sent as-is with every 184
     * request.
     */
    String selectedBpPendingID = "";
    String ParentType;
    /**
     * SelectMonth is 1-based; for example picking March gives 3.
     */
    int selectedBpPendingPos = -1, SelectMonth = 1;
    /**
     * Months holds the 1-based month as text without zero padding, and Years the four-digit year;
     * both are sent with every 184 request.
     */
    String selectedBpPendingName = "", Months = "", Years = "";
    AlertDialog alertDialog2;
    AllBusinessManagerAdapter allBusinessManagerAdapter;
    ProgressHUD mProgressHUD;
    ClaimMoreImageInfo claimMoreImageInfo = null;
    /**
     * Image names from the last 203 response, up to five, reset to empty each time a response is
     * handled.
     */
    String imageName = "", imageName2 = "", imageName3 = "", imageName4 = "", imageName5 = "";
    AllBusinessManagerListInfo allBusinessManagerListInfo = null;

    /**
     * Static, so these views are shared by every instance of the activity; the gallery dialog
     * reassigns slots 2 to 5 each time it is built.
     */
    public static SquareImageView Sq_PhotoProfile, Sq_PhotoProfile2, Sq_PhotoProfile3,
            Sq_PhotoProfile4, Sq_PhotoProfile5;


    /**
     * Sets up the shared status dialog, the API listener and the views, then adjusts text sizes
     * and grid columns to the display width; any exception during setup is printed and leaves the
     * screen partly bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_claim_approval);

            // The same builder and the same dialogView back both dialogs created here, so the
            // fields bound from dialogView are the ones alertDialog shows.
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = this.getLayoutInflater();
            View dialogView = layoutInflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            alertDialog1 = AlertDialogBuilder.create();

            Txt_AddNewOrder = (TextView) findViewById(R.id.Txt_AddNewOrder);
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            // Raw pixel width picks one of three layouts below: 500 or less, exactly 800, or
            // anything else.
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            tourPlanPendingInfos = new ArrayList<>();
            orderClaimPendingAdapter = new OrderClaimPendingAdapter(this);

            // The listener is set before FindsControls runs so that the 236 response it requests
            // is routed to ListBpPendings.
            apiManager = new ApiManager(this);
            apiManager.setListener(new ListBpPendings());

            FindsControls();

            // This shared static list is emptied each time the activity is created.
            Constants.PendindBpList.clear();

            if (getSupportActionBar() != null) {

                // For example a 480-pixel display takes this branch: 12-size search texts, a
                // single grid column, a vertical search row and a 15-size title.
                if (DisplyaWidth <= 500) {

                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    Bitmap Bit = ((BitmapDrawable) drawable).getBitmap();
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    Search_TourList.setTextSize(12);
                    Search_BpList.setTextSize(12);
                    tvSearch.setTextSize(12);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(15);


                } else if (DisplyaWidth == 800) {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);


                } else {
                    // Any other width, such as 720 or 1080, gets 14-size fields, one column and a
                    // 16-size title.
                    Drawable drawable = this.getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);

                    Search_TourList.setTextSize(14);
                    Search_BpList.setTextSize(14);
                    tvSearch.setTextSize(14);
                    lvTourListDetail.setNumColumns(1);
                    LL_SearchTourList.setOrientation(LinearLayout.VERTICAL);
                    toolbar_title.setTextSize(16);

                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Binds the views, sets the default period to the current month, works out the caller's
     * ParentType from the login designation and starts request 236. The progress HUD shown here is
     * dismissed when the 236 response arrives.
     */
    private void FindsControls() {

        // The HUD stays up until GetAllTypeBusinessManagerResponseHandle dismisses it, which it
        // does on both success and failure.
        mProgressHUD = ProgressHUD.show(this, "", true, false, null);

        allBusinessManagerAdapter = new AllBusinessManagerAdapter(this);

        Img_SelectMonths = (ImageView) findViewById(R.id.Img_SelectMonths);
        Search_BpList = (AppCompatEditText) findViewById(R.id.Search_BpList);
        tvSearch = (AppCompatEditText) findViewById(R.id.tvSearch);
        Search_TourList = (AppCompatEditText) findViewById(R.id.Search_TourList);
        lvTourListDetail = (GridView) findViewById(R.id.lvTourListDetail);
        Txt_Month = (TextView) findViewById(R.id.Txt_Month);
        Txt_Year = (TextView) findViewById(R.id.Txt_Year);
        empty = (TextView) findViewById(R.id.empty);
        LL_Footer = (LinearLayout) findViewById(R.id.LL_Footer);
        Rl_Approval = (RelativeLayout) findViewById(R.id.Rl_Approval);
        LL_SelectDate = (LinearLayout) findViewById(R.id.LL_SelectDate);
        LL_SearchTourList = (LinearLayout) findViewById(R.id.LL_SearchTourList);
        LL_Search_TourList = (LinearLayout) findViewById(R.id.LL_Search_TourList);

        // Clicks on these four views are all routed to onClick below; tvSearch gets its own
        // watcher further down.
        Rl_Approval.setOnClickListener(this);
        Img_SelectMonths.setOnClickListener(this);
        Search_TourList.setOnClickListener(this);
        Search_BpList.setOnClickListener(this);

        lvTourListDetail.setAdapter(orderClaimPendingAdapter);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");

        toolbar_title.setText("Invoice Claim Approval");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);

        // The default period is the current month: Months is the month number plus one, because
        // Calendar.MONTH counts from zero.
        Calendar cal = Calendar.getInstance();
        Months = String.valueOf(cal.get(Calendar.MONTH) + 1);
        Years = new SimpleDateFormat("yyyy").format(cal.getTime());
        String Month = new SimpleDateFormat("MMMM/yyyy").format(cal.getTime());
        // The text is written before this activity is added as Search_TourList's watcher, so it
        // does not trigger a 184 request.
        Search_TourList.setText("" + Month);
        LL_Footer.setVisibility(View.GONE);

        // ParentType goes with every 184 call; NSM and ZM designations get the employee hint, and
        // any other designation is treated as RM.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {

            Search_BpList.setHint("Search Employee");
            ParentType = "NSM";

        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
            Search_BpList.setHint("Search Employee");
            ParentType = "ZM";

        } else {
            ParentType = "RM";
            Search_BpList.setHint("Search Business Manager");
        }

        // Request 236 asks for the employee list; its handler fills the static list and opens the
        // picker on its own when the list has entries.
        apiManager.GetAllTypeBusinessManager(236, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                , PreferenceManager.getLoginDeviceId());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filters against the full list from the last 184 response, not against what the
                // adapter currently shows. This means deleting characters brings earlier rows
                // back. Until a 184 response has arrived orderClaimPendingResp is null and typing
                // does nothing; any exception here is not caught inside this watcher.
                if (orderClaimPendingResp != null) {
                    orderClaimPendingAdapter.filter(s.toString(), (ArrayList<OrderClaimPendingInfo>) orderClaimPendingResp.listOrderClaimPendingInfo);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Dispatches by view id; the two month branches are identical, and any exception is printed
     * and swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.Img_SelectMonths:

                    // Both calendars hold the current time, so the picker opens on the current
                    // month and year.
                    Calendar today = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {

                            Calendar calendar = Calendar.getInstance();

                            // selectedMonth counts from zero; picking March gives 2, so
                            // SelectMonth is 3 and Months is "3".
                            SelectMonth = selectedMonth + 1;
                            Months = "" + SelectMonth;

                            // The day is set to 1 before the month so the resolved date cannot
                            // roll into the following month when today is, for example, the 31st
                            // and the chosen month has 30 days.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);

                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                            // Months and Years are updated before the text is set, so the 184
                            // request fired by the text change already carries the new period.
                            Years = formatter.format(calendar.getTime());

                            String Month = new SimpleDateFormat("MMMM/yyyy").format(calendar.getTime());
                            Search_TourList.setText("" + Month);

                        }
                    }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

                    // Years outside 2018 to 2030 cannot be picked, and every month of the year is
                    // allowed.
                    builder.setActivatedMonth(month)
                            .setMinYear(2018)
                            .setActivatedYear(year)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {

                                }
                            }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                        @Override
                        public void onYearChanged(int selectedYear) {

                        }
                    })
                            .build()
                            .show();
                    // The watcher is attached after show() returns but before the user chooses, so
                    // the setText in onDateSet reaches onTextChanged.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;
                case R.id.Rl_Approval:

                    // Constants.addOrderApproval is a shared static list that is emptied whenever
                    // a 184 response is handled, so selections do not survive a reload.
                    if (Constants.addOrderApproval.size() > 0) {

                        // UserType is worked out from the login designation with the same rule as
                        // ParentType in FindsControls.
                        String UserType = "";
                        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                            UserType = "NSM";
                        } else if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation)) {
                            UserType = "ZM";
                        } else {
                            UserType = "RM";
                        }

                        // The 185 response goes to SaveOrderClaimApprovalResponseHandle.
                        apiManager.SaveOrderClaimApproval(185, UserType, Constants.addOrderApproval);

                    } else {
                        // With nothing selected the shared dialog shows an error icon and an OK
                        // button instead of sending a request.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);

                        alertDialog.show();
                        // The message is set after show(); the text view is part of the dialog's
                        // own layout, so the change still appears.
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
                    Calendar today1 = Calendar.getInstance();
                    Calendar calendar1 = Calendar.getInstance();
                    int month1 = calendar1.get(Calendar.MONTH);
                    int year1 = calendar1.get(Calendar.YEAR);

                    MonthPickerDialog.Builder builder1 = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {

                            Calendar calendar = Calendar.getInstance();

                            SelectMonth = selectedMonth + 1;
                            Months = "" + SelectMonth;


                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, selectedMonth);
                            calendar.set(Calendar.YEAR, selectedYear);

                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                            Years = formatter.format(calendar.getTime());

                            String Month = new SimpleDateFormat("MMMM/yyyy").format(calendar.getTime());
                            Search_TourList.setText("" + Month);

                        }
                    }, today1.get(Calendar.YEAR), today1.get(Calendar.MONTH));

                    builder1.setActivatedMonth(month1)
                            .setMinYear(2018)
                            .setActivatedYear(year1)
                            .setMaxYear(2030)
                            .setTitle("Select trading month")
                            .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                            .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                                @Override
                                public void onMonthChanged(int selectedMonth) {

                                }
                            }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                        @Override
                        public void onYearChanged(int selectedYear) {

                        }
                    })
                            .build()
                            .show();
                    // Same as the Img_SelectMonths branch. Any earlier watcher is removed first,
                    // so one text change fires one 184 request.
                    Search_TourList.removeTextChangedListener(this);
                    Search_TourList.addTextChangedListener(this);
                    break;

                case R.id.Search_BpList:

                    try {

                        // The static list is filled only after a 200 response to request 236; with
                        // an empty list the click does nothing, and any exception reading it is
                        // caught here.
                        if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                            showListViewDialog("Select Business Manager", Search_BpList, 1);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a new search dialog on each call; 1 is the only id_ListView value handled, and it
     * selects the employee list.
     */
    private void showListViewDialog(String Title, final AppCompatEditText editText, final int id_ListView) {

        LayoutInflater inflater = getLayoutInflater();
        View convertView = (View) inflater.inflate(R.layout.view_search_alert_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(convertView);

        // show() returns the dialog, which is kept so the item click can dismiss it.
        final AlertDialog alertDialog1 = alertDialog.show();
        final EditText etSearch = (EditText) convertView.findViewById(R.id.etSearch);
        ListView lv = (ListView) convertView.findViewById(R.id.listView);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

        tvTitle.setText(Title);

        if (DisplyaWidth == 800) {
            tvTitle.setTextSize(20);
        }

        // The shared adapter is loaded from the full static list each time the dialog opens.
        allBusinessManagerAdapter.addAll(AllBusinessManagerListInfo.getAllBusinessManagerListInfo());

        if (id_ListView == 1) {

            lv.setAdapter(allBusinessManagerAdapter);
        }

        final int finalId_ListView = id_ListView;

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                if (finalId_ListView == 1) {
                    // Filters against the full static list, so deleting characters brings earlier
                    // rows back.
                    allBusinessManagerAdapter.filter(s.toString(), AllBusinessManagerListInfo.getAllBusinessManagerListInfo());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                if (finalId_ListView == 1) {
                    // pos indexes the adapter's current, possibly filtered, rows, so getItem(pos)
                    // reads the row the user tapped.
                    selectedBpPendingPos = pos;
                    selectedBpPendingID = String.valueOf(allBusinessManagerAdapter.getItem(pos).getEmployeeId());

                    // The label has the form "first last - code (HQ) - role". Designation 1 maps
                    // to BM, 2 to RM and any other value to ZM; for example designation 2 ends the
                    // label with "- RM".
                    selectedBpPendingName = "" + allBusinessManagerAdapter.getItem(pos).getFirstName()
                            + " " + allBusinessManagerAdapter.getItem(pos).getLastName() + " - " +
                            allBusinessManagerAdapter.getItem(pos).getEmployeeCode()
                            + " (" + allBusinessManagerAdapter.getItem(pos).getHqName() + ")" + " - " +
                            ((allBusinessManagerAdapter.getItem(pos).getDesignationId() == 1) ? "BM" :
                                    (allBusinessManagerAdapter.getItem(pos).getDesignationId() == 2) ? "RM" : "ZM");

                    // Search_BpList has no text watcher attached in this code, so writing the
                    // label does not trigger a request by itself.
                    setSelectedItem(editText, selectedBpPendingName);

                    // The request uses the currently selected month, so picking a new employee
                    // keeps the period already on screen.
                    apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years, ParentType);

                }

                // Clearing the search text after dismissal runs the filter with an empty string,
                // which resets the list for the next time the dialog opens.
                alertDialog1.dismiss();
                etSearch.setText("");
            }

        });
    }

    /**
     * Shows one image full size in a zoomable dialog, loaded from the base URL plus
     * "invoiceImages/" plus the name. The style argument sets the window animation, and an empty
     * Name gives the title "Claim Image".
     */
    public void ViewOrderClaimInvoiceImage(int style, String Reciptimage, String Name) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.showrecieptimage, null);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        TextView Txt_RecieptNo, Txt_ok;
        ZoomImageView Zoom_RecieptImage;
        RelativeLayout Rl_Ok;

        Txt_RecieptNo = (TextView) dialogView.findViewById(R.id.Txt_RecieptNo);
        Txt_ok = (TextView) dialogView.findViewById(R.id.Txt_ok);
        Zoom_RecieptImage = (ZoomImageView) dialogView.findViewById(R.id.Zoom_RecieptImage);
        Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getAttributes().windowAnimations = style;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        Txt_RecieptNo.setText(Utils.isNotEmpty(Name) ? Name : "Claim Image");

        // The same drawable is used as placeholder and error image, so it stays visible while
        // loading and whenever the load fails.
        Glide.with(this)
                .load(PreferenceManager.getBaseUrl() + "invoiceImages/" + Reciptimage)
                .placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .into(Zoom_RecieptImage);

        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    private void setSelectedItem(EditText editText, String Value) {
        editText.setText("" + Value);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    /**
     * Runs on each change to Search_TourList once a month picker has attached this watcher. With
     * no employee chosen it shows a prompt instead of requesting; otherwise it fires 184 with the
     * current selection and period.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        try {
            if (Search_BpList.getText().toString().equals("")) {

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog.show();
                Txt_Message.setText("Select Business Manager");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();

                    }
                });

            } else {
                try {
                    apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years, ParentType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes API callbacks by request code: 184 loads the claim list, 185 saves approvals, 203
     * fetches extra images and 236 loads employees. Success and failure bodies go to the same
     * handler, so each handler must cope with an error body.
     */
    public class ListBpPendings implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int responseCode, String response) {
            if (requestCode == 184) {

                Order_Invoice_Claim_Get_4_RMZMResponseHandle(response);

            } else if (requestCode == 185) {

                SaveOrderClaimApprovalResponseHandle(response);

            } else if (requestCode == 203) {

                GetClaimInvoiceMoreImageResponseHandle(response, responseCode);

            } else if (requestCode == 236) {

                GetAllTypeBusinessManagerResponseHandle(response, responseCode);

            }
        }

        @Override
        public void onApiFailure(int requestCode, int responseCode, String errorResponse) {

            // If a failure body is not the JSON shape a handler expects, parsing throws inside
            // that handler's catch, and nothing is shown to the user.
            if (requestCode == 184) {

                Order_Invoice_Claim_Get_4_RMZMResponseHandle(errorResponse);

            } else if (requestCode == 185) {

                SaveOrderClaimApprovalResponseHandle(errorResponse);

            } else if (requestCode == 203) {

                GetClaimInvoiceMoreImageResponseHandle(errorResponse, responseCode);

            } else if (requestCode == 236) {

                GetAllTypeBusinessManagerResponseHandle(errorResponse, responseCode);

            }
        }

        @Override
        public void onApiFinish(int requestCode, int responseCode, String response) {

        }
    }

    /**
     * Dismisses the HUD first whatever the outcome. On 200 the body is an array parsed into the
     * static employee list; on any other code it is an object whose "Message" is shown, and the
     * session-expiry text sends the user to login after clearing stored data.
     */
    private void GetAllTypeBusinessManagerResponseHandle(String response, int responseCode) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (responseCode == 200) {

                // The adapter is cleared before the new list is parsed, so a parse failure leaves
                // it empty.
                allBusinessManagerAdapter.clearAll();

                JSONArray jsonArray = new JSONArray(response);
                AllBusinessManagerListInfo.fromJson(jsonArray);

                if (AllBusinessManagerListInfo.lstAllBusinessManagerListInfos.size() > 0) {
                    showListViewDialog("Select Business Manager", Search_BpList, 1);
                }

            } else {
                JSONObject jobj = new JSONObject(response);
                String Message = "";

                Message = jobj.getString("Message");

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                alertDialog.show();
                Txt_Message.setText("" + Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Matching the exact session-expiry text clears stored preferences and
                        // restarts at the login screen, finishing this activity.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(OrderApproval.this, UserLogin.class);
                            startActivity(intent);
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
     * The response is an object whose "Order_Invoice_Claim_Get_4_RMZMResult" field holds a JSON
     * array as text; Gson maps only its first element.
     */
    private void Order_Invoice_Claim_Get_4_RMZMResponseHandle(String response) {
        try {

            // Selections are cleared before parsing, so they are dropped even if parsing later
            // fails.
            Constants.addOrderApproval.clear();

            JSONObject jobj = new JSONObject(response);

            String dcrResult = jobj.getString("Order_Invoice_Claim_Get_4_RMZMResult");

            // The grid is emptied before the array is parsed, so a malformed response leaves it
            // blank.
            orderClaimPendingAdapter.clearAll();

            JSONArray jsonArray = new JSONArray(dcrResult);

            Gson gson = new Gson();

            orderClaimPendingResp = gson.fromJson(jsonArray.get(0).toString(), OrderClaimPendingResp.class);

            // SUCCESS with a non-empty list hides the empty view and shows the approval footer.
            // SUCCESS with an empty list leaves the grid empty and the empty view and footer as
            // they were.
            if (orderClaimPendingResp != null && orderClaimPendingResp.Status.equalsIgnoreCase("SUCCESS")) {

                if (orderClaimPendingResp.listOrderClaimPendingInfo != null && orderClaimPendingResp.listOrderClaimPendingInfo.size() > 0) {

                    empty.setVisibility(View.GONE);
                    LL_Footer.setVisibility(View.VISIBLE);

                    orderClaimPendingAdapter.addAll((ArrayList<OrderClaimPendingInfo>) orderClaimPendingResp.listOrderClaimPendingInfo);
                }


            } else {
                // On this path the message fills the dialog text and the empty view, and the
                // dialog is shown.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                LL_Footer.setVisibility(View.GONE);
                alertDialog.show();

                StringBuilder Message = new StringBuilder().append("").append(orderClaimPendingResp.StatusMsg);
                Txt_Message.setText(Message + "");

                empty.setVisibility(View.VISIBLE);
                empty.setText(Message + "");

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(OrderApproval.this, UserLogin.class);
                            startActivity(intent);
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
     * Any result for request code 1 reloads the claim list for the current employee and period,
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years, ParentType);
        }
    }

    /**
     * Parses the approval result the same way as the claim list, from the
     * "Order_Invoice_Claim_Approval_Update_By_RMZMResult" field. SUCCESS opens the success dialog;
     * anything else shows StatusMsg, with the same session-expiry handling.
     */
    private void SaveOrderClaimApprovalResponseHandle(String response) {
        try {

            JSONObject jobj = new JSONObject(response);

            String dcrResult = jobj.getString("Order_Invoice_Claim_Approval_Update_By_RMZMResult");

            JSONArray jsonArray = new JSONArray(dcrResult);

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
                String Message = commonResp.StatusMsg;
                Txt_Message.setText("" + Message);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {

                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(OrderApproval.this, UserLogin.class);
                            startActivity(intent);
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
     * Reuses the shared dialog with the done icon. Pressing OK reloads the claim list so approved
     * rows disappear, dismisses the dialog, then resets the stored reject flag to empty.
     */
    private void showSuccessMessage(String Message) {

        try {

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);

            alertDialog.show();
            Txt_Message.setText(Message);

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    apiManager.GetClaimInvoiceList(184, selectedBpPendingID, Months, Years, ParentType);
                    alertDialog.dismiss();

                    PreferenceManager.putIsReject("");

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only the claim's OrderId is sent; pos is not read. The images arrive through the 203
     * response handler.
     */
    public void showClaimInvoiceImageAlertDialog(int pos, OrderClaimPendingInfo claimPendingInfo) {
        apiManager.GetClaimInvoiceMoreImage(203, PreferenceManager.getLoginEmpId(), PreferenceManager.getSessionId()
                , PreferenceManager.getLoginDeviceId(), String.valueOf(claimPendingInfo.OrderId));
    }

    /**
     * Only a 200 response is handled; any other code does nothing. The body is an array parsed
     * into the static image list, and only the first five entries are copied; for example three
     * images fill imageName to imageName3 and leave the last two empty.
     */
    private void GetClaimInvoiceMoreImageResponseHandle(String response, int responseCode) {

        if (responseCode == 200) {

            try {
                JSONArray jsonArray = new JSONArray(response);
                ClaimMoreImageInfo.fromJson(jsonArray);

                imageName = "";
                imageName2 = "";
                imageName3 = "";
                imageName4 = "";
                imageName5 = "";

                for (int i = 0; i < ClaimMoreImageInfo.getClaimMoreImageInfo().size(); i++) {

                    if (i == 0) {
                        imageName = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();

                    } else if (i == 1) {
                        imageName2 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();

                    } else if (i == 2) {
                        imageName3 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();

                    } else if (i == 3) {
                        imageName4 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();

                    } else if (i == 4) {
                        imageName5 = ClaimMoreImageInfo.lstClaimMoreImageInfos.get(i).getInvoiceImage();

                    }
                }

                // An empty array makes get(0) throw, which the catch absorbs, so no dialog
                // appears.
                AddAndViewInvoiceMoreImage(R.style.DialogTheme, ClaimMoreImageInfo.lstClaimMoreImageInfos.get(0).getOrderId(), imageName, imageName2, imageName3, imageName4, imageName5);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds a view-only gallery: the four thumbnails Sq_PhotoProfile2 to 5 load imageName2 to
     * imageName5, the edit and remove overlays are hidden, and Submit and Close both just dismiss.
     */
    private void AddAndViewInvoiceMoreImage(int style, int invoiceId, String imageName, String imageName2, String imageName3, String imageName4, String imageName5) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.view_claim_invoice_more_image, null);


        builder.setView(dialogView);
        TextView tvClaimInvoiceName, tvUploadInvoice, tvSubmit, tvCaption;
        final ImageView ivClose;
        RelativeLayout rlEditRemoveInvoice2, rlEditRemoveInvoice3, rlEditRemoveInvoice4, rlEditRemoveInvoice5;
        LinearLayout llSubmit;

        tvClaimInvoiceName = (TextView) dialogView.findViewById(R.id.tvClaimInvoiceName);
        tvUploadInvoice = (TextView) dialogView.findViewById(R.id.tvUploadInvoice);
        tvSubmit = (TextView) dialogView.findViewById(R.id.tvSubmit);
        tvCaption = (TextView) dialogView.findViewById(R.id.tvCaption);

        Sq_PhotoProfile2 = (SquareImageView) dialogView.findViewById(R.id.Sq_PhotoProfile2);
        Sq_PhotoProfile3 = (SquareImageView) dialogView.findViewById(R.id.Sq_PhotoProfile3);
        Sq_PhotoProfile4 = (SquareImageView) dialogView.findViewById(R.id.Sq_PhotoProfile4);
        Sq_PhotoProfile5 = (SquareImageView) dialogView.findViewById(R.id.Sq_PhotoProfile5);
        ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);

        llSubmit = (LinearLayout) dialogView.findViewById(R.id.llSubmit);

        rlEditRemoveInvoice2 = (RelativeLayout) dialogView.findViewById(R.id.rlEditRemoveInvoice2);
        rlEditRemoveInvoice3 = (RelativeLayout) dialogView.findViewById(R.id.rlEditRemoveInvoice3);
        rlEditRemoveInvoice4 = (RelativeLayout) dialogView.findViewById(R.id.rlEditRemoveInvoice4);
        rlEditRemoveInvoice5 = (RelativeLayout) dialogView.findViewById(R.id.rlEditRemoveInvoice5);

        tvCaption.setVisibility(View.VISIBLE);


        // At exactly 800 pixels wide the dialog texts are enlarged; other widths keep the layout's
        // sizes.
        if (DisplyaWidth == 800) {
            tvClaimInvoiceName.setTextSize(18);
            tvUploadInvoice.setTextSize(18);
            tvCaption.setTextSize(18);
            tvSubmit.setTextSize(21);
        }

        tvUploadInvoice.setText("View More Invoice Image");
        tvSubmit.setText("Close");
        // alertDialog1 now refers to this gallery dialog, and the dismiss handlers below close it
        // through this field.
        alertDialog1 = builder.create();

        // The title feature must be requested before show(), which is why it comes first.
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.getWindow().getAttributes().windowAnimations = style;
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog1.show();

        alertDialog1.setCanceledOnTouchOutside(false);

        // Asks the window to keep the soft keyboard visible while the gallery is open.
        alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        rlEditRemoveInvoice2.setVisibility(View.GONE);
        rlEditRemoveInvoice3.setVisibility(View.GONE);
        rlEditRemoveInvoice4.setVisibility(View.GONE);
        rlEditRemoveInvoice5.setVisibility(View.GONE);

        // Memory and network caching are both disabled, so each opening downloads the image again.
        // An empty name makes the URL end at the folder, and the error drawable shows when that
        // load fails.
        Picasso.with(OrderApproval.this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName2) ? imageName2 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile2);

        Picasso.with(OrderApproval.this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName3) ? imageName3 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile3);

        Picasso.with(OrderApproval.this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName4) ? imageName4 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile4);

        Picasso.with(OrderApproval.this).load(PreferenceManager.getBaseUrl() + "invoiceImages/" + (Utils.isNotEmpty(imageName5) ? imageName5 : ""))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_no_invoice)
                .error(R.drawable.ic_no_invoice)
                .noFade()
                .into(Sq_PhotoProfile5);


        // Submit and the close icon both only dismiss the gallery; nothing is uploaded from here.
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    alertDialog1.dismiss();

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    alertDialog1.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Each tap opens the zoom viewer on the name passed in when the gallery was built; these
        // parameters shadow the fields of the same name.
        Sq_PhotoProfile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName2, "Invoice Image");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName3, "Invoice Image");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName4, "Invoice Image");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        Sq_PhotoProfile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ViewOrderClaimInvoiceImage(R.style.DialogTheme, imageName5, "Invoice Image");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
