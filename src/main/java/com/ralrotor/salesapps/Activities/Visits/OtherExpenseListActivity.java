/*
 * Lists the other expenses recorded against one tour plan, and lets the user add, open or delete
 * them through Add_OtherExpenses and ApiManager. onCreate reads the tour plan id, asks the server
 * for the list and wires up the views. Every server reply comes back through VisitLists, which
 * routes it by request code (16 for the list, 15 for a delete, 20 for one expense) to a handler.
 * That handler parses the reply and then fills the adapter, opens the edit screen or shows the
 * shared dialog. One AlertDialog built from the progressdialog layout is reused for all errors,
 * confirmations and success messages, so each method resets the dialog views it needs before
 * showing it. A preference flag set before the add screen opens decides in onActivityResult
 * whether this list reloads or closes.
 */
package com.ralrotor.salesapps.Activities.Visits;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.OtherExpenseListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.OtherExpenseGetByIdResp;
import com.ralrotor.salesapps.Respo.OtherExpenseGetByTourPlanIdInfo;
import com.ralrotor.salesapps.Respo.OtherExpenseGetByTourPlanIdResp;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherExpenseListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Backs the grid; the list handler fills it and the delete handler empties it.
     */
    OtherExpenseListAdapter adapter;
    ApiManager apiManager;
    FloatingActionButton fabAdd;
    GridView lvVisitList;
    /**
     * Tour plan id as text, passed to the add screen and to each list request; holds the text
     * "null" when the launching intent carried no such extra, because String.valueOf converts a
     * null reference that way.
     */
    String TourPlanid = "";
    int adptPosition;
    ImageView mIconBadge, ivLogout, ivFeedback, ivChangePassword;
    Toolbar toolbar;
    TextView mBadgeCount, toolbar_title;
    Display display;
    /**
     * Screen size in pixels from the default display, read once in onCreate and used only to
     * choose the grid's column count and the title size.
     */
    int DisplyaWidth, DisplyaHeight;
    /**
     * One builder and one dialog are created once and reused for error, confirm and success
     * states; the view fields below all point into that single dialog layout.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    TextView Txt_Ok;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    /**
     * Rl_Ok and Rl_AddMore are the dialog's two clickable areas, labelled through Txt_Ok and
     * txt_setContent; Rl_Counts belongs to the activity's toolbar layout.
     */
    RelativeLayout Rl_Ok, Rl_AddMore, Rl_Counts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_otherexpense_list);
            apiManager = new ApiManager(this);
            adapter = new OtherExpenseListAdapter(this);
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            // The dialog view is inflated once here, so every handler that changes Txt_Message or
            // the icon is editing this same instance for the life of the activity.
            AlertDialogBuilder = new AlertDialog.Builder(OtherExpenseListActivity.this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            alertDialog = AlertDialogBuilder.create();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            Serializable Tpid = getIntent().getSerializableExtra("TourPlanid");
            TourPlanid = String.valueOf(Tpid);
            // Request code 16 marks the list fetch, and VisitLists uses it to send the reply to
            // OtherExpenseGetByTourPlanIdResponseHandlers; the listener itself is attached in
            // FindControls on the next line.
            apiManager.OtherExpenseGetByTourPlan(16, TourPlanid);
            FindControls();
            if (getSupportActionBar() != null) {
                // Widths up to 500 px get one column and title size 15; exactly 800 px keeps the
                // layout's column count with size 25; every other width gets one column and size
                // 16. For example, a 720 px screen takes the last branch.
                if (DisplyaWidth <= 500) {
                    final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    lvVisitList.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else {
                    if (DisplyaWidth == 800) {
                        final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        toolbar_title.setTextSize(25);
                    } else {
                        final Drawable upArrow = getResources().getDrawable(R.drawable.left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        lvVisitList.setNumColumns(1);
                        toolbar_title.setTextSize(16);
                    }
                }
            }
            // Backs out with result code 1; onBackPressed sets the same code again before
            // finishing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    onBackPressed();
                }
            });
            mIconBadge = (ImageView) findViewById(R.id.icon_badge);
            ivLogout = (ImageView) findViewById(R.id.ivLogout);
            Rl_Counts = (RelativeLayout) findViewById(R.id.Rl_Counts);
            mBadgeCount = (TextView) findViewById(R.id.count_badge);
            ivFeedback = (ImageView) findViewById(R.id.ivFeedback);
            ivChangePassword = (ImageView) findViewById(R.id.ivChangePassword);
            // Hides the badge, logout, feedback and change-password controls that the toolbar
            // layout carries.
            mIconBadge.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Rl_Counts.setVisibility(View.GONE);
            mBadgeCount.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            ivChangePassword.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the add button is handled. The flag value "SecoundPage12" makes onActivityResult reload
     * the list instead of closing, and request code 1 is what that reload checks for.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.fabAdd) {
                Intent intent = new Intent(OtherExpenseListActivity.this, Add_OtherExpenses.class);
                intent.putExtra("TourPlanid", TourPlanid);
                PreferenceManager.putDirectNextPage("SecoundPage12");
                startActivityForResult(intent, 1);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Must run after toolbar is assigned in onCreate, because it clears the toolbar's title and
     * installs it as the action bar before getSupportActionBar is checked; it also attaches
     * VisitLists as the ApiManager listener.
     */
    private void FindControls() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar.setTitle("");
        toolbar_title.setText("Field Expense - Other Expense");
        toolbar_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        lvVisitList = (GridView) findViewById(R.id.lvVisitList);
        apiManager.setListener(new VisitLists());
        lvVisitList.setAdapter(adapter);
        fabAdd.setOnClickListener(this);
        lvVisitList.setOnItemClickListener(this);
    }

    /**
     * Fetches the tapped expense by its TourPlanOtherExpenseId with request code 20; the edit
     * screen opens only when that reply arrives in UpdateOtherExpenseResponseHandle. The flag
     * again selects reload-on-return.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            adptPosition = position;
            PreferenceManager.putDirectNextPage("SecoundPage12");
            apiManager.GetOtherExpenseUpdate(20, adapter.getItem(position).TourPlanOtherExpenseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports result 1 to the caller before finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }

    /**
     * Routes each reply by request code. Failures go to the same handlers as successes, so each
     * handler also receives error bodies; a body that is not JSON ends in the handler's catch.
     * Codes other than 16, 15 and 20 are ignored.
     */
    class VisitLists implements ApiManager.onApiListener {

        @Override
        public void onApiSuccess(int requestCode, int resultCode, String response) {
            if (requestCode == 16) {
                OtherExpenseGetByTourPlanIdResponseHandlers(response);
            } else if (requestCode == 15) {
                DeleteOtherExpenseResponseHandle(response);
            } else if (requestCode == 20) {
                UpdateOtherExpenseResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int resultCode, String response) {
            if (requestCode == 16) {
                OtherExpenseGetByTourPlanIdResponseHandlers(response);
            } else if (requestCode == 15) {
                DeleteOtherExpenseResponseHandle(response);
            } else if (requestCode == 20) {
                UpdateOtherExpenseResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int resultCode, String response) {
        }
    }

    /**
     * Expects a JSON object whose named field holds a JSON array encoded as a string, such as
     * {"...Result":"[{\"Status\":\"SUCCESS\",...}]"}; only the first array element is read, by
     * Gson, into OtherExpenseGetByTourPlanIdResp.
     */
    private void OtherExpenseGetByTourPlanIdResponseHandlers(String response) {
        try {
            OtherExpenseGetByTourPlanIdResp OtherExpenseGetByTourPlanIdResp = null;
            JSONObject object = new JSONObject(response);
            String str = object.getString("Employee_TourPlan_OtherExpense_Get_By_TourPlanIdResult");
            JSONArray array = new JSONArray(str);
            Gson gson = new Gson();
            OtherExpenseGetByTourPlanIdResp = gson.fromJson(
                    array.get(0).toString(),
                    OtherExpenseGetByTourPlanIdResp.class);
            // Status is compared without regard to case, so "success" also counts.
            if (OtherExpenseGetByTourPlanIdResp != null && OtherExpenseGetByTourPlanIdResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (OtherExpenseGetByTourPlanIdResp.listOtherExpenseGetByTourPlanIdInfo.size() > 0) {
                    if (OtherExpenseGetByTourPlanIdResp.listOtherExpenseGetByTourPlanIdInfo.size() > 0) {
                        // If the list field is not an ArrayList at runtime, this cast throws and
                        // the catch below only prints it.
                        adapter.addAll((ArrayList<OtherExpenseGetByTourPlanIdInfo>)
                                OtherExpenseGetByTourPlanIdResp.listOtherExpenseGetByTourPlanIdInfo);
                    }
                }

            } else {
                // No expenses yet: open the add screen straight away
                if (OtherExpenseGetByTourPlanIdResp.StatusMsg.equalsIgnoreCase("No Records Found.")) {
                    Intent intent = new Intent(OtherExpenseListActivity.this, Add_OtherExpenses.class);
                    intent.putExtra("TourPlanid", TourPlanid);
                    startActivityForResult(intent, 1);
                    // Setting the flag to "DirectNextPage" makes onActivityResult close this list
                    // when the add screen returns, instead of reloading it; the flag is stored
                    // before any result can come back.
                    PreferenceManager.putDirectNextPage("DirectNextPage");
                } else {
                    // Any other non-success status is shown in the shared dialog with the error
                    // icon and a single OK that only dismisses.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();
                    String msg = OtherExpenseGetByTourPlanIdResp.StatusMsg;
                    Txt_Message.setText("" + msg);
                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the reply for request code 20 the same way as the list reply, reading the
     * Employee_TourPlan_OtherExpense_Get_IdResult field, and on success opens Add_OtherExpenses in
     * update mode with the first returned record.
     */
    private void UpdateOtherExpenseResponseHandle(String response) {
        try {
            OtherExpenseGetByIdResp OtherExpenseGetByIdResp = null;
            JSONObject object = new JSONObject(response);
            String str = object.getString("Employee_TourPlan_OtherExpense_Get_IdResult");
            JSONArray array = new JSONArray(str);
            Gson gson = new Gson();
            OtherExpenseGetByIdResp = gson.fromJson(
                    array.get(0).toString(),
                    OtherExpenseGetByIdResp.class);
            if (OtherExpenseGetByIdResp != null && OtherExpenseGetByIdResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (OtherExpenseGetByIdResp.listOtherExpenseGetByIdInfo.size() > 0) {
                    if (OtherExpenseGetByIdResp.listOtherExpenseGetByIdInfo.size() > 0) {
                        Intent intent = new Intent(OtherExpenseListActivity.this, Add_OtherExpenses.class);
                        // The record goes in as an extra, so its class must be Serializable or
                        // Parcelable for this putExtra call to compile.
                        intent.putExtra("otherExpenseGetByIdResp", OtherExpenseGetByIdResp.listOtherExpenseGetByIdInfo.get(0));
                        intent.putExtra("isUpdate", true);
                        // Request code 1, together with the "SecoundPage12" flag set in
                        // onItemClick, makes onActivityResult reload the list afterwards.
                        startActivityForResult(intent, 1);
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
                String msg = OtherExpenseGetByIdResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the delete reply (request code 15). The adapter is cleared whatever the status; on
     * success the dialog content is replaced by the success message, whose OK closes the screen.
     */
    private void DeleteOtherExpenseResponseHandle(String response) {
        try {
            CommonResp getTourPlanCommonResp = null;
            JSONObject object = new JSONObject(response);
            String str = object.getString("Employee_TourPlan_OtherExpense_DeleteResult");
            JSONArray array = new JSONArray(str);
            Gson gson = new Gson();
            getTourPlanCommonResp = gson.fromJson(
                    array.get(0).toString(),
                    CommonResp.class);
            adapter.clearAll();
            if (getTourPlanCommonResp != null && getTourPlanCommonResp.Status.equalsIgnoreCase("SUCCESS")) {
                showSuccessMessage(getTourPlanCommonResp.StatusMsg);
            } else {
                // Reuses the error layout; unlike the other handlers, OK here also checks the
                // message text for an expired session.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = getTourPlanCommonResp.StatusMsg;
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An expired session sends the user back to the login screen
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            Intent intent = new Intent(OtherExpenseListActivity.this, UserLogin.class);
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
     * Switches the shared dialog into a Yes/No form for one row. Rl_Ok (Yes) sends the delete with
     * request code 15, and the dialog stays up until the reply replaces its content; Rl_AddMore
     * (No) dismisses it.
     */
    public void showConfirmDeleteAlertDialog(final OtherExpenseGetByTourPlanIdInfo otherExpenseGetByTourPlanIdInfo) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Rl_AddMore is made visible only in this confirm form; showSuccessMessage hides it
            // again.
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("Yes");
            Txt_Message.setText("Are you sure you want to delete this business partner?");
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiManager.DeleteotherExpenseGetByTourPlanId(15, otherExpenseGetByTourPlanIdInfo.TourPlanOtherExpenseId);

                }
            });
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows the shared dialog with the done icon and a single OK that finishes the activity; the
     * No handler is installed but its area is hidden.
     */
    private void showSuccessMessage(String getCallReportResp) {
        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("No");
            Txt_Ok.setText("OK");
            Txt_Message.setText(getCallReportResp);
            alertDialog.show();
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing here sets no result code of its own, unlike onBackPressed.
                    finish();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs for every screen started for result. The flag is checked before the request code, so a
     * "DirectNextPage" flag closes this screen whichever screen returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the add screen was opened directly, close this list too; otherwise reload it
        if (PreferenceManager.getDirectNextPage().equals("DirectNextPage")) {
            setResult(1);
            finish();
        } else {
            if (requestCode == 1) {
                // Re-fetches the list with code 16 so that added or edited expenses appear.
                apiManager.OtherExpenseGetByTourPlan(16, TourPlanid);
            }
        }
    }
}
