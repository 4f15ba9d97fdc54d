/*
 * Shows a zone manager's tour plans for one chosen month in a grid, fetched through ApiManager.
 * Results come back in ApiResultListener by request id: 16 reloads the list and 19 reports a
 * delete. Months and Years hold the chosen month and year and are sent with every list request. A
 * month picker writes them and then sets the search field's text, which fires onTextChanged and
 * triggers the reload. One AlertDialog built in onCreate is shared by the delete prompt, error
 * messages and success message, and each path resets the dialog's views and its OK listener before
 * showing it. Tapping a row opens ZmTourPlanListActivity to edit that plan, the add button opens
 * it to create one, and onActivityResult decides whether to reload.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Create_TourPLan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.RmPendingListInfo;
import com.ralrotor.salesapps.Respo.RmPendingListResp;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmPendingTourPlanListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {
    /**
     * Used as the request code for the create screen and also compared as a result code in
     * onActivityResult.
     */
    static final int RESULT_SEARCH_TOUR_PLAN = 1;
    ZmPendingTourPlanListAdapter adapter;

    Display display;
    int DisplyaWidth, DisplyaHeight, adptPosition;

    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Search;
    TextView Txt_Ok;
    TextView txt_setContent;
    GridView lvTourPlan;




    SimpleDateFormat sdf;
    String TourPlanId = "", BmEmpId = "", TourPlanName = "";
    /**
     * Month as a 1-based number without a leading zero ("1" to "12") and a four-digit year, both
     * as strings; set in initView and in the picker callbacks.
     */
    String Months= "",  Years = "";
    /**
     * 1-based month from the last picker choice; the picker gives 0-based months.
     */
    int SelectMonth = 1;
    ArrayList<String> arrayList;
    RelativeLayout Rl_Ok,Rl_SearchBusinessPartnerList,Rl_AddMore;
    RmPendingListResp rmPendingListResp;
    Toolbar toolbar;
    TextView toolbar_title;
    FloatingActionButton fabAdd;
    AppCompatEditText Search_PartnerList;
    ApiManager apiManager;
    boolean isUpdate;
    ImageView Img_ErrorMsg,Img_Calender;
    /**
     * Built once in onCreate around the progressdialog layout; its child views are held in the
     * fields below and reused by every dialog shown here.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tour_plan_list);
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            apiManager = new ApiManager(this);
            // The listener must be set before the first request, which is sent a few lines below.
            apiManager.setListener(new ApiResultListener());

            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            // The dialog layout is inflated on its own, so its children are looked up from
            // convertView rather than from the activity.
            View convertView = layoutInflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(convertView);
            alertDialog = AlertDialogBuilder.create();

            toolbar = findViewById(R.id.toolbar);
            arrayList = new ArrayList<>();
            Pro_Progress = (ProgressBar) convertView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) convertView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) convertView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) convertView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) convertView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) convertView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) convertView.findViewById(R.id.Rl_AddMore);

            // initView needs toolbar, found above, and it sets Months, Years and the adapter, so
            // it must run before the first list request.
            initView();
            apiManager.ZmTourPlanGet(16, Months, Years);

            if (getSupportActionBar() != null) {
                // Narrow screens (500 pixels or less) get smaller text and one column; width
                // exactly 800 changes only the title size and keeps the layout's column count; all
                // other widths get one column and size 14 text.
                if (DisplyaWidth <= 500) {
                    Drawable homeAsUpIndicator = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
                    Txt_Search.setTextSize(12.0f);
                    Search_PartnerList.setTextSize(12.0f);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(15);

                } else if (DisplyaWidth == 800) {
                    Drawable homeAsUpIndicator = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
                    toolbar_title.setTextSize(25);

                } else {
                    Drawable homeAsUpIndicator = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
                    Txt_Search.setTextSize(14.0f);
                    Search_PartnerList.setTextSize(14.0f);
                    lvTourPlan.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }
            // Goes through onBackPressed, so the toolbar arrow and the system back key end the
            // same way.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void initView() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Monthly Tour Plan List");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);


        Search_PartnerList = (AppCompatEditText) findViewById(R.id.Search_PartnerList);
        Txt_Search = (TextView) findViewById(R.id.Txt_Search);
        lvTourPlan = (GridView) findViewById(R.id.lvTourPlan);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        Img_Calender = (ImageView)findViewById(R.id.Img_Calender);
        Rl_SearchBusinessPartnerList = (RelativeLayout)findViewById(R.id.Rl_SearchBusinessPartnerList);



        // The activity is both the item click listener and the click listener for the add button,
        // search row, search field and calendar icon.
        adapter = new ZmPendingTourPlanListAdapter(this);
        lvTourPlan.setAdapter(adapter);
        lvTourPlan.setOnItemClickListener(this);
        fabAdd.setOnClickListener(this);
        Rl_SearchBusinessPartnerList.setOnClickListener(this);
        Search_PartnerList.setOnClickListener(this);
        Img_Calender.setOnClickListener(this);

        final Calendar c = Calendar.getInstance();

        // Calendar.MONTH is 0-based, so March gives 2 and Months becomes "3".
        Months = String.valueOf(c.get(Calendar.MONTH)+1);
        Years = new SimpleDateFormat("yyyy").format(c.getTime());

        // "MMMM/yyyy" gives the full month name, a slash and the four-digit year; the month name
        // uses the device's default locale.
        String dateForRow = new SimpleDateFormat("MMMM/yyyy").format(c.getTime());


        // No TextWatcher is attached yet, so this first setText sends no request; the watcher is
        // added only after the picker is first opened.
        Search_PartnerList.setText(""+dateForRow);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            this.adptPosition = position;
            Intent intent = new Intent(this, ZmTourPlanListActivity.class);
            TourPlanId = adapter.getItem(position).TourPlanId;
            BmEmpId = adapter.getItem(position).BMEmployeeId;

            intent.putExtra("isUpdate", true);
            intent.putExtra("tourPlanId", TourPlanId);
            intent.putExtra("bmempid", BmEmpId);
            startActivityForResult(intent, 2);

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The add button opens the create screen with no extras, under request code 1.
            if (id == R.id.fabAdd) {
                Intent intent = new Intent(this, ZmTourPlanListActivity.class);
                startActivityForResult(intent, RESULT_SEARCH_TOUR_PLAN);
            } else if (id == R.id.Img_Calender) {
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                int startMonth = startDate.get(Calendar.MONTH);
                int startYear = startDate.get(Calendar.YEAR);
                // onDateSet gets a 0-based month: selectedMonth 4 gives SelectMonth 5 and Months
                // "5".
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    public void onDateSet(int selectedMonth, int selectedYear) {
                    Calendar StartDate = Calendar.getInstance();
                    // The day is set to 1 before the month and year, so a current day such as the
                    // 31st cannot roll the date into the next month when a shorter month is
                    // chosen.
                    StartDate.set(Calendar.DAY_OF_MONTH, 1);
                    SelectMonth = selectedMonth+1;
                        Months = SelectMonth+"";
                    StartDate.set(Calendar.MONTH, selectedMonth);
                    StartDate.set(Calendar.YEAR, selectedYear);
                    SimpleDateFormat month_date = new SimpleDateFormat("yyyy");
                    Years = month_date.format(StartDate.getTime());

                    String dateForRow = new SimpleDateFormat("MMMM/yyyy").format(StartDate.getTime());

                        // Months and Years are assigned above before this setText, because the
                        // setText fires onTextChanged, which reads them for the reload.
                        Search_PartnerList.setText(""+dateForRow);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                builder.setActivatedMonth(startMonth).setMinYear(2018)
                        .setActivatedYear(startYear).setMaxYear(2030)
                        .setTitle("Select trading month").setMonthRange(
                                Calendar.JANUARY,
                                Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            // Month and year changes inside the picker do nothing; only a
                            // confirmed choice reaches onDateSet.
                            public void onMonthChanged(int selectedMonth) {
                            }
                        }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    public void onYearChanged(int selectedYear) {
                    }
                }).build().show();

                // The listener is removed before it is added, so EditText keeps a single copy
                // and one text change sends one list request.
                Search_PartnerList.removeTextChangedListener(this);
                Search_PartnerList.addTextChangedListener(this);

            } else if (id == R.id.Search_PartnerList) {
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                int startMonth = startDate.get(Calendar.MONTH);
                int startYear = startDate.get(Calendar.YEAR);
                MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Calendar StartDate = Calendar.getInstance();
                        StartDate.set(Calendar.DAY_OF_MONTH, 1);
                        SelectMonth = selectedMonth+1;
                        Months = SelectMonth+"";
                        StartDate.set(Calendar.MONTH, selectedMonth);
                        StartDate.set(Calendar.YEAR, selectedYear);
                        SimpleDateFormat month_date = new SimpleDateFormat("yyyy");
                        Years = month_date.format(StartDate.getTime());

                        String dateForRow = new SimpleDateFormat("MMMM/yyyy").format(StartDate.getTime());

                        Search_PartnerList.setText(""+dateForRow);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                builder.setActivatedMonth(startMonth).setMinYear(2018)
                        .setActivatedYear(startYear).setMaxYear(2030)
                        .setTitle("Select trading month").setMonthRange(
                                Calendar.JANUARY,
                                Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            public void onMonthChanged(int selectedMonth) {
                            }
                        }).setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    public void onYearChanged(int selectedYear) {
                    }
                }).build().show();

                Search_PartnerList.removeTextChangedListener(this);
                Search_PartnerList.addTextChangedListener(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Success and failure are routed to the same handlers, so the response text is parsed either
     * way, and a body that does not parse just prints its exception.
     */
    class ApiResultListener implements ApiManager.onApiListener {
        ApiResultListener() {
        }

        public void onApiSuccess(int id, int status, String msg) {

            // Id 16 is the list request sent with Months and Years; id 19 is the delete request
            // sent from the confirm dialog.
            if (id == 16) {
                ZmTourPlanGetResponseHandle(msg);
            } else if (id == 19) {
                DeleteTourPlanByRmResponseHandle(msg);
            }


        }

        public void onApiFailure(int id, int status, String msg) {
            if (id == 16) {
                ZmTourPlanGetResponseHandle(msg);
            } else if (id == 19) {
                DeleteTourPlanByRmResponseHandle(msg);
            }

        }

        /**
         * Nothing is done when a request finishes.
         */
        public void onApiFinish(int id, int status, String msg) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every text change, including each picker choice, sends a list request for the current Months
     * and Years.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            apiManager.ZmTourPlanGet(16, Months, Years);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reuses the shared dialog as a yes/no prompt: OK sends delete request 19 for this plan's
     * TourPlanId and closes the dialog, and "NO" only closes it.
     */
    public void showConfirmDeleteAlertDialog(RmPendingListInfo rmPendingListInfo) {
        try{
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            Txt_Ok.setText("OK");
            txt_setContent.setText("NO");
            Pro_Progress.setVisibility(View.GONE);
            Rl_AddMore.setVisibility(View.VISIBLE);


            alertDialog.show();
            Txt_Message.setText("Are you sure you want to delete this tour plan?");
            // The OK listener is replaced on every showing, since the same view also serves the
            // error and success dialogs.
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    apiManager.DeleteTourPlanByRm(19, rmPendingListInfo.TourPlanId);
                    alertDialog.dismiss();
                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The response is a JSON object whose named field holds a JSON array as a string; its first
     * element is turned into RmPendingListResp by Gson.
     */
    private void ZmTourPlanGetResponseHandle(String msg) {
        try {
            JSONObject json = new JSONObject(msg.toString());
            String result = json.getString("TourPlan_Search_By_ZM_By_TourDate_4_Edit_v2Result");
            // The rows are cleared before the array is parsed, so a failed parse, an error status
            // or an empty result all leave the grid empty.
            adapter.clearAll();
            JSONArray array = new JSONArray(result.toString());
            Object obj = array.get(0);


            Gson gson = new Gson();
            rmPendingListResp = gson.fromJson(obj.toString(), RmPendingListResp.class);

            // Status is compared without regard to case, so "success" also counts; an empty or
            // null list on success shows no rows and no dialog.
            if (rmPendingListResp != null && rmPendingListResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (rmPendingListResp.listRmPendingListInfo != null && rmPendingListResp.listRmPendingListInfo.size() > 0) {
                    adapter.addAll((ArrayList) rmPendingListResp.listRmPendingListInfo);
                }
            } else {
                // A non-success status shows StatusMsg in the shared dialog with the error image.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg = rmPendingListResp.StatusMsg;
                Txt_Message.setText(""+StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The message on screen decides the OK action: the session-invalid text
                        // clears stored preferences, opens UserLogin and finishes this screen, and
                        // any other text just closes the dialog.
                        if ( Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(ZmPendingTourPlanListActivity.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();
                        }else {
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
     * Parses the delete reply the same way as the list reply, into CommonResp; success moves on to
     * showSuccessMessage, which reloads the list on OK.
     */
    private void DeleteTourPlanByRmResponseHandle(String msg) {
        try {
            JSONObject json = new JSONObject(msg.toString());
            String result = json.getString("TourPlan_Delete_By_RM_v2Result");

            // Unlike the list handler, the grid is not cleared here, so rows stay until the
            // reload.
            JSONArray array = new JSONArray(result.toString());
            Object obj = array.get(0);


            Gson gson = new Gson();
            CommonResp commm = gson.fromJson(obj.toString(), CommonResp.class);

            if (commm != null && commm.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(commm.StatusMsg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String StatusMsg = commm.StatusMsg;
                Txt_Message.setText(""+StatusMsg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the "NO" button so only OK shows; OK reloads the chosen month before closing the
     * dialog.
     */
    private void showSuccessMessage(String Msg) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            alertDialog.show();
            Txt_Message.setText(Msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    apiManager.ZmTourPlanGet(16, Months, Years);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the create screen returns RESULT_OK, the list for the chosen month is reloaded.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for the create request code, not for request 2.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_SEARCH_TOUR_PLAN) {
                apiManager.ZmTourPlanGet(16, Months, Years);
            }
        } else if (resultCode == RESULT_SEARCH_TOUR_PLAN && requestCode == 1) {
            // Reload and reopen the create screen for another entry
            apiManager.ZmTourPlanGet(16, Months, Years);
            // performClick runs onClick for the add button, which starts the create screen again
            // with request code 1.
            fabAdd.performClick();
        } else {
            // Any other result, for example RESULT_CANCELED after editing under request 2, also
            // reloads the list.
            apiManager.ZmTourPlanGet(16, Months, Years);
        }
    }
}
