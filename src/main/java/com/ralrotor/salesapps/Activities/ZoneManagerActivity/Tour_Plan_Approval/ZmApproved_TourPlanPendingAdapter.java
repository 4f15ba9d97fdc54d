/*
 * Binds each pending tour-plan detail row to a list item and lets the user mark it approved ("1")
 * or rejected ("2"), recording each choice against the row's detail id in
 * Constants.listApproveNReject. The row click handlers also update the shared Constants.isApproval
 * and Constants.isRejection collections, which decide whether the activity's Rl_Approval or
 * Rl_Reject button is shown. Those two activity buttons get their listeners here: each first
 * checks that every row has a recorded choice, and otherwise shows an error dialog. It then calls
 * the static TourRejection or TourApporval methods of ZmApproved_TourPlanListActivity. addAll must
 * be called to load rows, and it also empties the recorded choices so a new list starts with none.
 */
package com.ralrotor.salesapps.Activities.ZoneManagerActivity.Tour_Plan_Approval;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

/**
 * A list adapter over an in-memory list of TourPlanDetailPendingInfo; rows are read and mutated in
 * place when the user picks approve or reject.
 */
public class ZmApproved_TourPlanPendingAdapter extends BaseAdapter {

    /**
     * Builder, dialog and the dialog's child views are rebuilt on every getView call, so these
     * fields always point at the dialog created for the most recently bound row.
     */
    AlertDialog.Builder AlertDialogBuilder;

    AlertDialog alertDialog;

    /**
     * Read on each bind to choose the text size for the row.
     */
    Display display;
    TextView Txt_Ok, Txt_Message, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;

    ProgressBar Pro_Progress;

    int DisplyaWidth;

    /**
     * Scratch holders for the name parts of the row being bound; they are overwritten on every
     * getView call.
     */
    String FirstName = "", LastName = "";
    /**
     * Counters whose string value is what gets added to Constants.isApproval and
     * Constants.isRejection; only the number of entries in those collections is compared, not
     * these values.
     */
    int ACounters = 0, RCounters = 0;
    /**
     * Status picked by the last approve or reject click, "1" or "2".
     */
    String selectedStatus = "";
    private LayoutInflater infalter;
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<TourPlanDetailPendingInfo>();
    /**
     * Kept as an Activity rather than a Context because getView needs findViewById,
     * getWindowManager and getLayoutInflater from it.
     */
    private Activity mContext;

    public ZmApproved_TourPlanPendingAdapter(Activity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanDetailPendingInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Uses the row position as the id, so ids do not stay tied to a record after the list is
     * reloaded.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the rows with a copy of the given list's elements; the list object passed in is not
     * kept.
     */
    public void addAll(ArrayList<TourPlanDetailPendingInfo> data1) {

        try {
            data.clear();
            // Recorded choices are keyed by detail id, so they are dropped with the old rows;
            // otherwise the size check in the Rl_Approval and Rl_Reject handlers would count stale
            // entries.
            Constants.listApproveNReject.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the copy above threw, so the list redraws with whatever data it holds.
        notifyDataSetChanged();
    }


    /**
     * Recycles the row view, fills it from the record at position, sets its approve and reject
     * icons and click handlers, and also sets the listeners of the activity-level submit buttons.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Only fresh rows are inflated; a recycled view brings its holder back through its tag.
        if (view == null) {
            view = infalter.inflate(R.layout.list_tourplan_detail_pending, null);
            holder = new ViewHolder();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception in binding, for example a non-numeric TourPlanDetailId or a null
        // isApproved, is caught below, which leaves the rest of this row's binding and listeners
        // unset.
        try {
            // A new dialog is built for each bound row; the submit handlers below use whichever
            // one the fields hold when they are clicked.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) dialogView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);

            // These two buttons belong to the activity layout, not the row, so every bind replaces
            // their listeners; the handlers only read the shared data list, the choice map and the
            // dialog fields, so the row that set them last makes no difference.
            RelativeLayout Rl_Approval = (RelativeLayout) mContext.findViewById(R.id.Rl_Approval);
            RelativeLayout Rl_Rejection = (RelativeLayout) mContext.findViewById(R.id.Rl_Reject);

            // Holder views are looked up again on every bind, not only when the row is inflated.
            holder.tvTPCode = (TextView) view.findViewById(R.id.tvTPCode);

            holder.tvName = (TextView) view.findViewById(R.id.tvName);

            holder.tvCustomerTypeName = (TextView) view.findViewById(R.id.tvCustomerTypeName);

            holder.tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);

            holder.tvPreferredDay = (TextView) view.findViewById(R.id.tvPreferredDay);

            holder.llApproval = (LinearLayout) view.findViewById(R.id.llApproval);
            holder.ivApprove = (ImageView) view.findViewById(R.id.ivApprove);
            holder.tvApprove = (TextView) view.findViewById(R.id.tvApprove);

            holder.llReject = (LinearLayout) view.findViewById(R.id.llReject);
            holder.ivReject = (ImageView) view.findViewById(R.id.ivReject);
            holder.tvReject = (TextView) view.findViewById(R.id.tvReject);

            // The raw display width in pixels picks the text size: up to 500 gives 12, exactly 800
            // gives 20 (16 for the approve and reject labels), up to 1080 gives 14. Example: 720
            // takes the third branch and gets 14. Wider screens such as 1440 match no branch and
            // keep the layout's sizes. The 800 check comes before the 1080 one, so 800 never falls
            // into the 14 branch.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            if (DisplyaWidth <= 500) {
                holder.tvTPCode.setTextSize(12F);
                holder.tvName.setTextSize(12F);
                holder.tvCustomerTypeName.setTextSize(12F);
                holder.tvBusinessName.setTextSize(12F);
                holder.tvPreferredDay.setTextSize(12F);
                holder.tvApprove.setTextSize(12F);
                holder.tvReject.setTextSize(12F);

            } else if (DisplyaWidth == 800) {
                holder.tvTPCode.setTextSize(20F);
                holder.tvName.setTextSize(20F);
                holder.tvCustomerTypeName.setTextSize(20F);
                holder.tvBusinessName.setTextSize(20F);
                holder.tvPreferredDay.setTextSize(20F);
                holder.tvApprove.setTextSize(16F);
                holder.tvReject.setTextSize(16F);

            } else if (DisplyaWidth <= 1080) {
                holder.tvTPCode.setTextSize(14F);
                holder.tvName.setTextSize(14F);
                holder.tvCustomerTypeName.setTextSize(14F);
                holder.tvBusinessName.setTextSize(14F);
                holder.tvPreferredDay.setTextSize(14F);
                holder.tvApprove.setTextSize(14F);
                holder.tvReject.setTextSize(14F);
            }

            /**
             * Working On TourPlanCode
             */
            holder.tvTPCode.setText(Utils.isNotEmpty(data.get(position).Code) ? data.get(position).Code : "-");

            /**
             * Working On FullName
             */
            FirstName = data.get(position).FirstName;
            // No "-" fallback here, unlike the other fields; a null name part is shown as the text
            // "null" by string concatenation.
            LastName = data.get(position).LastName;
            holder.tvName.setText(FirstName + " " + LastName);


            /**
             * Working On CustomerTypeName
             */
            holder.tvCustomerTypeName.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");

            /**
             * Working On BusinessName
             */
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");

            /**
             * Working On PreferredDay
             */
            holder.tvPreferredDay.setText(Utils.isNotEmpty(data.get(position).PreferredDay) ? data.get(position).PreferredDay : "-");

            // The detail id becomes the key under which this row's choice is recorded.
            final int key = Integer.parseInt(data.get(position).TourPlanDetailId);

            // Icons follow the row's stored status, so recycled views show the right choice after
            // notifyDataSetChanged; any value other than "1" or "2" shows both as unselected.
            if (data.get(position).isApproved.equalsIgnoreCase("1")) {
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

            } else if (data.get(position).isApproved.equalsIgnoreCase("2")) {
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
            } else {
                holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
            }

            /**
             * For Approval Status
             */
            holder.llReject.setOnClickListener(new View.OnClickListener() {
                // Marks this row rejected and keeps the approval and rejection tallies in step.
                @Override
                public void onClick(View view) {
                    try {
                        selectedStatus = "2";

                        // Clicking reject on a row that is already rejected adds nothing, so the
                        // rejection tally is not counted twice.
                        if (!"2".equalsIgnoreCase(data.get(position).isApproved)) {
                            // Switching from approved to rejected removes one entry from the
                            // approval tally, whichever entry the iterator returns first, because
                            // only the count matters.
                            if ("1".equalsIgnoreCase(data.get(position).isApproved) && !Constants.isApproval.isEmpty()) {
                                Constants.isApproval.remove(Constants.isApproval.iterator().next());
                            }
                            // The value added is the current RCounters; only the size of
                            // isRejection is compared against the row count.
                            Constants.isRejection.add(String.valueOf(RCounters));
                        }

                        // The record itself is updated, so the icon check in getView reflects this
                        // click after the redraw.
                        data.get(position).isApproved = selectedStatus;


                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

                        // When every row is rejected, only the reject submit button is shown and
                        // the approval tally is emptied. Example: 3 rows, 3 rejections makes the
                        // sizes equal.
                        if(data.size() == Constants.isRejection.size()){
                            Rl_Approval.setAlpha(0.5f);
                            Rl_Approval.setEnabled(false);
                            Rl_Approval.setVisibility(View.GONE);

                            Rl_Rejection.setAlpha(1.f);
                            Rl_Rejection.setEnabled(true);
                            Rl_Rejection.setVisibility(View.VISIBLE);

                            ACounters = 0;
                            Constants.isApproval.clear();
                        }

                        // Runs after the reset above, so ACounters ends at -1 when all rows were
                        // rejected.
                        ACounters--;
                        RCounters++;

                        // Records "2" for this detail id and saves the updated choices.
                        getIdWithvalue(key, selectedStatus);

                        // Redraws every row, which reapplies icons from the stored statuses.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.llApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Both counters restart at zero on every approve click, so the value added
                        // to isApproval is always "0".
                        ACounters = 0;
                        RCounters = 0;

                        selectedStatus = "1";

                        // Read before the status is overwritten, so a rejected-to-approved switch
                        // can be undone in the rejection tally below.
                        boolean wasRejected = "2".equalsIgnoreCase(data.get(position).isApproved);
                        data.get(position).isApproved = selectedStatus;

                        // Unlike reject, this add runs even if the row was already approved.
                        Constants.isApproval.add(String.valueOf(ACounters));
                        // Only a row that was rejected takes an entry back out of the rejection
                        // tally.
                        if (wasRejected && !Constants.isRejection.isEmpty()) {
                            Constants.isRejection.remove(Constants.isRejection.iterator().next());
                        }

                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));


                        // Both branches show only the approve submit button; when the approval
                        // tally equals the row count, the rejection tally is also cleared.
                        if(data.size() == Constants.isApproval.size()){
                            Rl_Rejection.setAlpha(0.5f);
                            Rl_Rejection.setEnabled(false);
                            Rl_Rejection.setVisibility(View.GONE);

                            Rl_Approval.setAlpha(1.f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);

                            Constants.isRejection.clear();
                            RCounters = 0;
                        }else {
                            Rl_Rejection.setAlpha(0.5f);
                            Rl_Rejection.setEnabled(false);
                            Rl_Rejection.setVisibility(View.GONE);

                            Rl_Approval.setAlpha(1.f);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);
                        }

                        // Leaves ACounters at 1 and RCounters at -1 after every approve click,
                        // because both were zeroed at the start.
                        ACounters++;
                        RCounters--;

                        // Records "1" for this detail id and saves the updated choices.
                        getIdWithvalue(key, selectedStatus);

                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Submits the whole set of choices; which call is made depends on how many rows were
            // rejected.
            Rl_Approval.setOnClickListener(new
                                                   View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           // Every row must have a recorded choice before
                                                           // submitting. Example: 4 rows with choices for 3
                                                           // shows the "selection is missing" dialog.
                                                           if (data.size() != (Constants.listApproveNReject.size())) {

                                                               alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                               alertDialog.setCanceledOnTouchOutside(false);
                                                               Img_ErrorMsg.setVisibility(View.VISIBLE);
                                                               Img_ErrorMsg.setImageResource(R.drawable.virus);
                                                               Rl_Ok.setVisibility(View.VISIBLE);
                                                               Pro_Progress.setVisibility(View.GONE);
                                                               alertDialog.show();
                                                               Txt_Message.setText("" + "Few Business Partner Approval selection is missing. Kindly select appropriate option.");
                                                               Rl_Ok.setOnClickListener(new View
                                                                       .OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View view) {
                                                                       alertDialog.dismiss();
                                                                   }
                                                               });
                                                           } else {
                                                               // Counts rejected rows; sm becomes "2" as soon as
                                                               // any rejection is found and stays "" when there are
                                                               // none.
                                                               int All1Counter = 0;
                                                               String sm = "";
                                                               for (String status : Constants.listApproveNReject.values()) {
                                                                   if (status.equalsIgnoreCase("2")) {
                                                                       sm = String.valueOf(status);
                                                                       All1Counter++;
                                                                   }
                                                               }
                                                               // All rejected calls TourRejection; a mix needs a
                                                               // remark and calls TourApporval("3"); none rejected
                                                               // calls TourApporval("1"). Example: statuses 1, 2, 1
                                                               // give a count of 1 out of 3 and sm "2", so a remark
                                                               // is required.
                                                               if (Constants.listApproveNReject.size() == All1Counter) {
                                                                   ZmApproved_TourPlanListActivity.TourRejection();
                                                               } else if (sm.equalsIgnoreCase("2")) {

                                                                   // The remark is read from the activity's static
                                                                   // etReason field; an empty one shows the "Enter
                                                                   // Remark" dialog and submits nothing.
                                                                   if(Utils.isEmpty(ZmApproved_TourPlanListActivity.etReason.getText().toString())){
                                                                       alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                                       alertDialog.setCanceledOnTouchOutside(false);
                                                                       Img_ErrorMsg.setVisibility(View.VISIBLE);
                                                                       Img_ErrorMsg.setImageResource(R.drawable.virus);
                                                                       Rl_Ok.setVisibility(View.VISIBLE);
                                                                       Pro_Progress.setVisibility(View.GONE);
                                                                       alertDialog.show();
                                                                       Txt_Message.setText("" + "Enter Remark");
                                                                       Rl_Ok.setOnClickListener(new View
                                                                               .OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View view) {
                                                                               alertDialog.dismiss();
                                                                           }
                                                                       });
                                                                   } else {
                                                                       // Passes "3" for the mixed approve-and-reject case.
                                                                       ZmApproved_TourPlanListActivity.TourApporval("3");
                                                                   }
                                                               } else {
                                                                   // No row was rejected, so the plan goes forward with
                                                                   // "1".
                                                                   ZmApproved_TourPlanListActivity.TourApporval("1");
                                                               }
                                                           }
                                                       }
                                                   });


            // Submits a rejection of the plan once every row has a recorded choice; unlike
            // approval, it needs no remark.
            Rl_Rejection.setOnClickListener(new

                                                    View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // The same completeness check as approval: the row
                                                            // count must equal the number of recorded choices.
                                                            if (data.size() != (Constants.listApproveNReject.size())) {

                                                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                                alertDialog.setCanceledOnTouchOutside(false);
                                                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                                                Rl_Ok.setVisibility(View.VISIBLE);
                                                                Pro_Progress.setVisibility(View.GONE);

                                                                alertDialog.show();
                                                                Txt_Message.setText("" + "Few Business Partner Approval selection is missing. Kindly select appropriate option.");
                                                                Rl_Ok.setOnClickListener(new View
                                                                        .OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        alertDialog.dismiss();
                                                                    }
                                                                });
                                                            } else {
                                                                // Called whatever the mix of recorded statuses is.
                                                                ZmApproved_TourPlanListActivity.TourRejection();
                                                            }
                                                        }
                                                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even when binding failed, so the list still gets a view for this position.
        return view;
    }


    /**
     * Holds the row's views so a recycled row can be rebound without creating a new holder.
     */
    public class ViewHolder {
        TextView tvTPCode, tvName, tvCustomerTypeName, tvBusinessName, tvPreferredDay, tvApprove, tvReject;
        LinearLayout llApproval, llReject;
        ImageView ivApprove, ivReject;
    }

    /**
     * Empties the rows only; the recorded choices and the approval and rejection tallies are left
     * as they are.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * Records the status for a detail id in the shared choice map and saves the map's string form
     * through PreferenceManager.putIsReject, so the saved value matches the map after every click.
     */
    public static void getIdWithvalue(int key, String status) {
        // Counts each recorded click, including repeated clicks on the same row.
        Constants.Counter1++;
        // Clicking the same row again stores the new status under the same id, so the choice count
        // used by the submit checks tracks rows, not clicks.
        Constants.listApproveNReject.put(key, status);
        PreferenceManager.putIsReject(String.valueOf(Constants.listApproveNReject.toString()));
    }

}
