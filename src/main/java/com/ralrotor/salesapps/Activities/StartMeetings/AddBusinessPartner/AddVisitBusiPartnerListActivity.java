/*
 * Shows a grid of business partners that the user can pick from and adds the picked partners to an
 * existing tour plan. On creation it resets the shared selection lists in Utils and looks up the
 * views. It then requests the partner list, using request code 13 for the designation that matches
 * Utils.bmDesignation and 167 for any other. The ApiManager listener sends each response body to a
 * handler chosen by its request code. Rows report checks through
 * SetBusinessPartnerIdAndCustomerTypeId, which keeps two parallel lists in Utils. Apply sends
 * those lists with the tour plan id as request 120, and the result is shown in one reusable
 * dialog.
 */
package com.ralrotor.salesapps.Activities.StartMeetings.AddBusinessPartner;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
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

import com.google.gson.Gson;
import com.ralrotor.salesapps.Activities.UserLogin;
import com.ralrotor.salesapps.Adapter.AddVistBusiPartnerListAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CommonResp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddVisitBusiPartnerListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Paging bar container; both list handlers hide it after every response, whether it succeeds
     * or fails.
     */
    LinearLayout LL_Paging;
    TextView mBadgeCount;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView ivLogout, ivFeedback, ivChangePassword;
    AppCompatEditText Search_PartnerList;
    /**
     * Text form of PageNumbers, rebuilt on each paging click before it is written to
     * Txt_StartPage.
     */
    String Pagings;
    /**
     * Starts as "FirstTime" and is set to an empty string only by the Add More handler in
     * showSuccessMessage.
     */
    String OpenFirstTimeFilter = "FirstTime";
    String s;
    TextView Txt_Search, Txt_Next, Txt_Previous, Txt_page, Txt_Apply, Txt_StartPage, Txt_EndPage, Txt_of,
            Txt_Message, Txt_Ok, txt_setContent;
    /**
     * Builder for the single dialog; onCreate inflates the progressdialog layout into it once, and
     * that view is reused for progress, error and success messages.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog, alertDialog1;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    ApiManager apiManager;
    /**
     * Default display, read once in onCreate; only its width is used afterwards, to pick text
     * sizes and the grid column count.
     */
    Display display;
    int DisplyaWidth, DisplyaHeight;
    ListView listview;
    RelativeLayout Rl_Paging, Rl_Apply, Rl_PageNext, Rl_PagePrevious, Rl_SearchBusinessPartnerList, Rl_Ok, Rl_AddMore,
            Rl_Counts;

    /**
     * One-based page counter moved by the Next and Previous buttons; those clicks only update the
     * label and do not send a new request.
     */
    int PageNumbers = 1;
    /**
     * Tour plan id taken from the "UpdateTourPlanId" intent extra and sent unchanged with the save
     * request 120.
     */
    String UpdateTourPlanId;
    ArrayList<String> arrayList;
    AddVistBusiPartnerListAdapter adapter;
    GridView lvBusinessPartner;
    /**
     * Last parsed list response; it stays null until a list handler runs, and both the search
     * watcher and the search button read it.
     */
    BusiPartnerResp busiPartnerResp;
    boolean isApproved;
    /**
     * Result code constant equal to 1, the same value that the Add More handler in
     * showSuccessMessage passes to setResult.
     */
    static final int RESULT_CREATE_BUSINESS_PARTNER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super is wrapped in a single try, so an exception at any step is
        // printed and the rest of the setup for that screen is skipped.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_add_busi_partner_list);
            // The listener must be set before initView runs, because initView sends the first list
            // request through this manager.
            apiManager = new ApiManager(this);
            apiManager.setListener(new AllListBusinessPartnerAddInTodayTourPlan());
            // The selection lists are static in Utils, so they are replaced here to keep picks
            // from an earlier visit out of this one.
            Utils.selectedBusiPartnerId = new ArrayList<>();
            Utils.selectedCutomerTypeId = new ArrayList<>();
            Utils.selectedCutomerTypeId.clear();
            Utils.selectedBusiPartnerId.clear();
            // Null when the caller passes no extra; the value is still forwarded to request 120 as
            // it is.
            UpdateTourPlanId = getIntent().getStringExtra("UpdateTourPlanId");
            arrayList = new ArrayList<>();
            AlertDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);
            // Created once and only shown or dismissed after this, so every message screen changes
            // the same inflated child views.
            alertDialog = AlertDialogBuilder.create();
            display = getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            DisplyaHeight = display.getHeight();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // These views belong to the inflated dialog layout, not to the activity, which is why
            // they are found on view rather than through findViewById.
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);
            // Has to run before the text watcher is attached and before the width branch, because
            // it assigns Search_PartnerList and lvBusinessPartner, which both steps use.
            initView();
            Search_PartnerList.addTextChangedListener(new SearchPartner());


            toolbar_title = (TextView) findViewById(R.id.toolbar_title1);

            toolbar.setTitle("");
            toolbar_title.setText("Start Today's Meeting - Add Business Partner");
            toolbar_title.setTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            Txt_Search = (TextView) findViewById(R.id.Txt_Search);
            Txt_Next = (TextView) findViewById(R.id.Txt_Next);
            Txt_Previous = (TextView) findViewById(R.id.Txt_Previous);
            Txt_page = (TextView) findViewById(R.id.Txt_page);
            Txt_of = (TextView) findViewById(R.id.Txt_of);
            Txt_Apply = (TextView) findViewById(R.id.Txt_Apply);
            if (getSupportActionBar() != null) {
                // Width is in pixels. For example, 480 takes this branch, 800 takes the next one
                // and only sets the title size to 25, and 1080 falls to the last branch, which
                // matches this one apart from a title size of 16.
                if (DisplyaWidth <= 500) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_Search.setTextSize(12);
                    Txt_Next.setTextSize(12);
                    Txt_Previous.setTextSize(12);
                    Search_PartnerList.setTextSize(12f);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(15);
                } else if (DisplyaWidth == 800) {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    toolbar_title.setTextSize(25);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                    Txt_Search.setTextSize(12);
                    Txt_Next.setTextSize(12);
                    Txt_Previous.setTextSize(12);
                    Search_PartnerList.setTextSize(12f);
                    lvBusinessPartner.setNumColumns(1);
                    toolbar_title.setTextSize(16);
                }
            }

            // Back navigation also empties both shared selection lists, so the next screen that
            // reads Utils does not see the picks made here.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                    Utils.selectedBusiPartnerId.clear();
                    Utils.selectedCutomerTypeId.clear();
                }
            });

            // Both paging buttons start hidden; Next stays hidden until a Previous click shows it.
            Rl_PagePrevious.setVisibility(View.INVISIBLE);
            Rl_PageNext.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // isApproved is never assigned in this class, so the adapter always receives its default
        // of false.
        adapter = new AddVistBusiPartnerListAdapter(this, isApproved);
        Rl_Paging = (RelativeLayout) findViewById(R.id.Rl_Paging);
        Rl_Apply = (RelativeLayout) findViewById(R.id.Rl_Apply);
        LL_Paging = (LinearLayout) findViewById(R.id.LL_Paging);
        listview = (ListView) findViewById(R.id.listview);
        lvBusinessPartner = (GridView) findViewById(R.id.lvBusinessPartner);
        Search_PartnerList = (AppCompatEditText) findViewById(R.id.Search_PartnerList);
        Rl_SearchBusinessPartnerList = (RelativeLayout) findViewById(R.id.Rl_SearchBusinessPartnerList);
        Rl_PageNext = (RelativeLayout) findViewById(R.id.Rl_PageNext);
        Rl_PagePrevious = (RelativeLayout) findViewById(R.id.Rl_PagePrevious);
        Txt_StartPage = (TextView) findViewById(R.id.Txt_StartPage);
        Txt_EndPage = (TextView) findViewById(R.id.Txt_EndPage);

        // The login designation picks the endpoint. Both requests pass
        // Utils.getselectedBusiPartnerId, and the listener routes code 13 and code 167 to
        // different handlers because each reply uses a different JSON key.
        if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.bmDesignation)) {
            apiManager.GetVisitBusinessPartnerList(13, Utils.getselectedBusiPartnerId);
        } else
            apiManager.GetVisitBusinessPartnerList_ByRmZm(167, Utils.getselectedBusiPartnerId);
        // The adapter is attached here while it is still empty, and the list handler fills it when
        // the response arrives.
        lvBusinessPartner.setAdapter(adapter);
        lvBusinessPartner.setOnItemClickListener(this);
        Rl_SearchBusinessPartnerList.setOnClickListener(this);
        Rl_PageNext.setOnClickListener(this);
        Rl_PagePrevious.setOnClickListener(this);
        Rl_Apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.Rl_Apply:
                    // An empty selection only shows the error dialog; the save request is sent
                    // only when at least one partner is checked.
                    if (Utils.selectedBusiPartnerId.size() == 0) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        alertDialog.show();
                        Txt_Message.setText("Please select atleast one Business Partner from search result.");
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // The two lists are sent side by side, so the customer type at index i
                        // belongs to the partner at index i.
                        apiManager.TourplanSaveExistingbnFromFieldvisit(
                                120,
                                UpdateTourPlanId,
                                Utils.selectedBusiPartnerId,
                                Utils.selectedCutomerTypeId);
                    }
                    break;
                case R.id.Rl_PageNext:
                    // Only the counter and label change, and Previous is shown. For example, two
                    // Next clicks from page 1 show "3".
                    PageNumbers = PageNumbers + 1;
                    Pagings = String.valueOf(PageNumbers);
                    Txt_StartPage.setText("" + Pagings);
                    Rl_PagePrevious.setVisibility(View.VISIBLE);
                    break;
                case R.id.Rl_PagePrevious:
                    // Trace: from 2 the first block sets 1, and the second check then sees 1 and
                    // keeps it there. From 1 the page stays at 1. From 3 only the else block runs
                    // and sets 2. So the page never drops below 1.
                    if (PageNumbers == 2) {
                        PageNumbers = PageNumbers - 1;
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText("" + Pagings);
                        Rl_PagePrevious.setVisibility(View.INVISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);
                    }
                    if (PageNumbers == 1) {
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText("" + Pagings);
                        Rl_PagePrevious.setVisibility(View.INVISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);
                    } else {
                        PageNumbers = PageNumbers - 1;
                        Pagings = String.valueOf(PageNumbers);
                        Txt_StartPage.setText("" + Pagings);
                        Rl_PagePrevious.setVisibility(View.VISIBLE);
                        Rl_PageNext.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.Rl_SearchBusinessPartnerList:
                    // The lowercased search text is written into all five name and place
                    // preference slots, so it applies to each of those fields.
                    String s = Search_PartnerList.getText().toString().toLowerCase();
                    PreferenceManager.putFName("" + s);
                    PreferenceManager.putLName("" + s);
                    PreferenceManager.putBusinessName("" + s);
                    PreferenceManager.putCityName("" + s);
                    PreferenceManager.putStateName("" + s);
                    // Only a loaded response with no partner list triggers the "No record found!"
                    // dialog; otherwise this case saves the text and shows nothing.
                    if (busiPartnerResp.listBusiPartnerInfo == null) {
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.setCanceledOnTouchOutside(false);
                        Img_ErrorMsg.setVisibility(View.VISIBLE);
                        Img_ErrorMsg.setImageResource(R.drawable.virus);
                        Rl_Ok.setVisibility(View.VISIBLE);
                        Pro_Progress.setVisibility(View.GONE);
                        Txt_Ok.setText("Ok");
                        Txt_Message.setText("No record found!");
                        alertDialog.show();
                        Rl_Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void TourplanSaveExistingbnFromFieldvisitResponseHandle(String response) {
        try {
            String str = null;
            JSONObject jsonObject = new JSONObject(response);
            // The value under this key is itself a JSON array held in a string, so it is parsed a
            // second time before its first element goes to Gson.
            str = jsonObject.getString("TourPlan_Save_Existing_BusinessPartner_List_From_FieldVisit_v2Result");

            JSONArray ary = new JSONArray(str);
            Gson gson = new Gson();
            CommonResp commonResp = gson.fromJson(ary.get(0).toString(), CommonResp.class);

            // Any status other than SUCCESS, compared without case, takes the error path, which
            // shows the server's StatusMsg in the shared dialog.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                String msg = commonResp.StatusMsg;
                showSuccessMessage(msg);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = commonResp.StatusMsg;
                // Prepending an empty string turns a null StatusMsg into the text "null" rather
                // than passing null to setText.
                Txt_Message.setText("" + msg);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            // Bad JSON, a missing key or an empty array ends up here, and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * Switches the shared dialog to the success icon and the given message. Tapping Ok sets result
     * 2 and closes the screen, so the caller can tell that partners were added.
     */
    public void showSuccessMessage(String msg) {

        try {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.done);
            Rl_Ok.setVisibility(View.VISIBLE);
            // Add More is hidden here, so only its listener below would set result 1, and nothing
            // shown makes it visible again.
            Rl_AddMore.setVisibility(View.GONE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("Add More Tour");
            alertDialog.show();
            Txt_Message.setText(msg);
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(2);
                    finish();
                    alertDialog.dismiss();
                }
            });

            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(1);
                    finish();
                    OpenFirstTimeFilter = "";
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; this screen acts on no returned results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void BusinessPartnerListResponseHandle(String response) {
        try {
            String str = null;
            JSONObject jsonObject = new JSONObject(response);
            // Read from the reply to request 13; the handler for code 167 does the same work under
            // a different key.
            str = jsonObject.getString("BusinessPartner_Get_List_4_FieldVisitResult");
            // The adapter is cleared before parsing, so a response that fails to parse leaves the
            // grid empty instead of keeping the old rows.
            adapter.clearAll();
            JSONArray ary = new JSONArray(str);
            Gson gson = new Gson();
            // Stored in the field even when its status is not SUCCESS, so the search code then
            // works on this response.
            busiPartnerResp = gson.fromJson(ary.get(0).toString(), BusiPartnerResp.class);

            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                BusiPartnerResp finalResOne = busiPartnerResp;
                // The raw cast to ArrayList assumes Gson has built the list as an ArrayList.
                adapter.addAll((ArrayList) finalResOne.listBusiPartnerInfo);
                LL_Paging.setVisibility(View.INVISIBLE);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + msg);
                LL_Paging.setVisibility(View.INVISIBLE);
                Rl_PagePrevious.setVisibility(View.INVISIBLE);
                Rl_PageNext.setVisibility(View.INVISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The session check is an exact, case-sensitive comparison with the shown
                        // text. Only that message clears the stored login data, opens UserLogin
                        // and finishes this screen; any other message just closes the dialog.
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(AddVisitBusiPartnerListActivity.this, UserLogin.class));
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
     * Handles the reply to request 167 for the non-matching designation. It works the same way as
     * the code 13 handler but reads the By_RMZM key.
     */
    private void GetVisitBusinessPartnerList_ByRmZmResponseHandle(String response) {
        try {
            String str = null;
            JSONObject jsonObject = new JSONObject(response);
            // A reply that lacks this exact key throws, and the catch below only prints the stack
            // trace.
            str = jsonObject.getString("BusinessPartner_Get_List_4_FieldVisit_By_RMZMResult");
            adapter.clearAll();
            JSONArray ary = new JSONArray(str);
            Gson gson = new Gson();
            busiPartnerResp = gson.fromJson(ary.get(0).toString(), BusiPartnerResp.class);

            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                BusiPartnerResp finalResOne = busiPartnerResp;
                adapter.addAll((ArrayList) finalResOne.listBusiPartnerInfo);
                LL_Paging.setVisibility(View.INVISIBLE);
            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                alertDialog.show();
                String msg = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + msg);
                LL_Paging.setVisibility(View.INVISIBLE);
                Rl_PagePrevious.setVisibility(View.INVISIBLE);
                Rl_PageNext.setVisibility(View.INVISIBLE);
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Txt_Message.getText().equals("Invalid SessionId or SessionId is not valid.")) {
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(AddVisitBusiPartnerListActivity.this, UserLogin.class));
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
     * Row taps do nothing here; selection reaches the activity through
     * SetBusinessPartnerIdAndCustomerTypeId instead.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Called from the adapter when a row is checked or unchecked. Removal finds the partner id's
     * position and drops that same position from both lists, so the pairs stay aligned even when
     * several partners share one customer type id.
     */
    public void SetBusinessPartnerIdAndCustomerTypeId(boolean isCheck, String BusinessPartnerId, String CustomerTypeId) {
        if (!isCheck) {
            int index = Utils.selectedBusiPartnerId.indexOf(BusinessPartnerId);
            if (index >= 0) {
                Utils.selectedBusiPartnerId.remove(index);
                Utils.selectedCutomerTypeId.remove(index);
            }
        } else {
            // There is no duplicate check. Checking the same id twice adds two pairs, and one
            // uncheck removes only the first match.
            Utils.selectedBusiPartnerId.add(BusinessPartnerId);
            Utils.selectedCutomerTypeId.add(CustomerTypeId);
        }

    }


    /**
     * Success and failure are handled the same way: the response body goes to the handler for its
     * request code. An unknown code is ignored, and a failure body that is not the expected JSON
     * is caught inside the handler.
     */
    class AllListBusinessPartnerAddInTodayTourPlan implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestCode, int statusCode, String response) {
            if (requestCode == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (requestCode == 120) {
                TourplanSaveExistingbnFromFieldvisitResponseHandle(response);
            } else if (requestCode == 167) {
                GetVisitBusinessPartnerList_ByRmZmResponseHandle(response);
            }
        }

        @Override
        public void onApiFailure(int requestCode, int statusCode, String response) {
            if (requestCode == 13) {
                BusinessPartnerListResponseHandle(response);
            } else if (requestCode == 120) {
                TourplanSaveExistingbnFromFieldvisitResponseHandle(response);
            } else if (requestCode == 167) {
                GetVisitBusinessPartnerList_ByRmZmResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestCode, int statusCode, String response) {

        }
    }

    class SearchPartner implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The list may not have been loaded yet
            if (busiPartnerResp == null) {
                return;
            }
            // Each keystroke passes the text as typed, not lowercased, together with the whole
            // loaded list, so the filter always starts from the full response rather than the
            // previous result.
            adapter.filter(s.toString(), (ArrayList) busiPartnerResp.listBusiPartnerInfo);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
    }
}
