/*
 * Shows each pending tour plan detail as a row with its code, name, customer type, business name
 * and preferred day, and lets the user mark each row approved ("1") or rejected ("2"). addAll
 * replaces the rows and empties the shared status map. Each row tap updates the row's isApproved
 * value and the shared lists Constants.isApproval and Constants.isRejection. Through
 * getIdWithvalue, each tap also updates the map Constants.listApproveNReject, which is then
 * written to preferences. The activity's Rl_Approval and Rl_Rejection buttons are looked up and
 * rewired on every bind. They read that map and then call ApprovedTourPlanListActivity's approval
 * or rejection, or show a remark prompt.
 */
package com.ralrotor.salesapps.Activities.Approval.TourApprove;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanDetailPendingInfo;

import java.util.ArrayList;

/**
 * Keeps its rows in data and its decision counters as instance state, while the decisions
 * themselves live in static collections on Constants that the list activity also reads.
 */
public class Approved_TourPlanPendingAdapter extends RecyclerView.Adapter<Approved_TourPlanPendingAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    /**
     * Held as an Activity rather than a plain Context because binding needs its window manager,
     * its layout inflater and findViewById for the activity's buttons.
     */
    private Activity mContext;
    /**
     * Scratch values overwritten on each bind; they only carry one row's names into tvName.
     */
    String FirstName = "", LastName = "";
    /**
     * onBindViewHolder rebuilds the remark dialog and its views on every bind, so the Rl_Approval
     * listener shows the dialog made by the latest bind.
     */
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog;
    ProgressBar Pro_Progress;
    TextView Txt_Message, Txt_Ok, txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Screen width read on each bind to pick the row's text sizes.
     */
    Display display;
    int DisplyaWidth;
    /**
     * Rows shown by the adapter; addAll replaces them and clearAll empties them.
     */
    private ArrayList<TourPlanDetailPendingInfo> data = new ArrayList<>();

    /**
     * The inflater stored here goes unused by onCreateViewHolder, which inflates from the parent's
     * context instead.
     */
    public Approved_TourPlanPendingAdapter(Activity mContext) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tourplan_detail_pending, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // A fresh dialog is built from the progressdialog layout on each bind; only the
            // Rl_Approval listener ever shows it.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View promptView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptView);
            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) promptView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) promptView.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) promptView.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) promptView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) promptView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) promptView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) promptView.findViewById(R.id.Rl_AddMore);
            //set Responsive TextSize
            display = mContext.getWindowManager().getDefaultDisplay();
            // getWidth returns pixels, so the thresholds below are pixel widths.
            DisplyaWidth = display.getWidth();

            // Widths up to 500 get 12sp text. A width of exactly 800 gets 20 for the fields and 16
            // for the two button labels. Other widths up to 1080 get 14, and wider screens keep
            // the layout's sizes. For example, 720 gives 14, 800 gives 20 and 1440 is left
            // unchanged.
            if (DisplyaWidth <= 500) {
                holder.tvTPCode.setTextSize(12);
                holder.tvName.setTextSize(12);
                holder.tvCustomerTypeName.setTextSize(12);
                holder.tvBusinessName.setTextSize(12);
                holder.tvPreferredDay.setTextSize(12);
                holder.tvApprove.setTextSize(12);
                holder.tvReject.setTextSize(12);

            } else if (DisplyaWidth == 800) {
                holder.tvTPCode.setTextSize(20);
                holder.tvName.setTextSize(20);
                holder.tvCustomerTypeName.setTextSize(20);
                holder.tvBusinessName.setTextSize(20);
                holder.tvPreferredDay.setTextSize(20);
                holder.tvApprove.setTextSize(16);
                holder.tvReject.setTextSize(16);


            } else if (DisplyaWidth <= 1080) {
                holder.tvTPCode.setTextSize(14);
                holder.tvName.setTextSize(14);
                holder.tvCustomerTypeName.setTextSize(14);
                holder.tvBusinessName.setTextSize(14);
                holder.tvPreferredDay.setTextSize(14);
                holder.tvApprove.setTextSize(14);
                holder.tvReject.setTextSize(14);

            }


            // Empty fields show "-". The first and last names are joined with a space and are not
            // checked this way.
            holder.tvTPCode.setText(Utils.isNotEmpty(data.get(position).Code) ? data.get(position).Code : "-");
            FirstName = (data.get(position).FirstName);
            LastName = (data.get(position).LastName);
            holder.tvName.setText(FirstName + " " + LastName);
            holder.tvCustomerTypeName.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvPreferredDay.setText(Utils.isNotEmpty(data.get(position).PreferredDay) ? data.get(position).PreferredDay : "-");


            // These are the activity's footer buttons, not row views, so every bound row reassigns
            // their click listeners and the last row bound decides which listeners are in effect.
            final RelativeLayout Rl_Approval = (RelativeLayout) mContext.findViewById(R.id.Rl_Approval);
            final RelativeLayout Rl_Rejection = (RelativeLayout) mContext.findViewById(R.id.Rl_Reject);

            // Parsed here so the listeners below capture the id; a non-numeric id throws, and the
            // outer catch leaves the rest of this row unbound.
            final int TourPlanDetailId = Integer.parseInt(data.get(position).TourPlanDetailId);

            // "1" = approved, "2" = rejected, anything else = not yet decided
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

            holder.llReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Reject removes the row's approval entry if it was approved and adds
                        // RCounters to the rejection list once per row. Both are stored as strings,
                        // so the lists match on the string form.
                        String previousStatus = data.get(position).isApproved;
                        // selectedStatus is an adapter field, so it holds the last choice made on
                        // any row.
                        selectedStatus = "2";
                        if ("1".equalsIgnoreCase(previousStatus)) {
                            Constants.isApproval.remove(String.valueOf(0));
                        }
                        if (!"2".equalsIgnoreCase(previousStatus)) {
                            Constants.isRejection.add(String.valueOf(RCounters));
                        }
                        data.get(position).isApproved = selectedStatus;
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));
                        // When the rejection list's size reaches the row count, only the Reject
                        // button stays visible and the approval state is reset. For example, with
                        // 3 rows, once isRejection holds 3 entries, Rl_Approval is hidden.
                        if (data.size() == Constants.isRejection.size()) {
                            Rl_Approval.setAlpha(0.5f);
                            Rl_Approval.setEnabled(false);
                            Rl_Approval.setVisibility(View.GONE);
                            Rl_Rejection.setAlpha(1);
                            Rl_Rejection.setEnabled(true);
                            Rl_Rejection.setVisibility(View.VISIBLE);
                            ACounters = 0;
                            Constants.isApproval.clear();
                        }
                        // The counters move after the check, so a full rejection leaves ACounters
                        // at -1, and RCounters advances to the value the next reject will add.
                        ACounters--;
                        RCounters++;
                        // Records the decision in the shared map before the row is redrawn;
                        // notifyItemChanged rebinds it from isApproved.
                        getIdWithvalue(TourPlanDetailId, selectedStatus);
                        notifyItemChanged(position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            holder.llApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Both counters are zeroed first, so the approval list always gains "0";
                        // the rejection list loses one entry when this row was rejected.
                        ACounters = 0;
                        RCounters = 0;
                        selectedStatus = "1";
                        // Read before isApproved is overwritten, since the rejection list is only
                        // trimmed for a row that had been rejected.
                        boolean wasRejected = "2".equalsIgnoreCase(data.get(position).isApproved);
                        data.get(position).isApproved = selectedStatus;
                        Constants.isApproval.add(String.valueOf(ACounters));

                        if (wasRejected && !Constants.isRejection.isEmpty()) {
                            // Removes the first entry the iterator yields, not one tied to this
                            // row, because the entries carry no row identity.
                            Constants.isRejection.remove(Constants.isRejection.iterator().next());
                        }
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

                        // Both branches leave only Rl_Approval visible; the all-approved branch
                        // also empties the rejection list and resets RCounters.
                        if (data.size() == Constants.isApproval.size()) {
                            Rl_Rejection.setAlpha(0.5f);
                            Rl_Rejection.setEnabled(false);
                            Rl_Rejection.setVisibility(View.GONE);
                            Rl_Approval.setAlpha(1);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);
                            Constants.isRejection.clear();
                            RCounters = 0;
                        } else {
                            Rl_Rejection.setAlpha(0.5f);
                            Rl_Rejection.setEnabled(false);
                            Rl_Rejection.setVisibility(View.GONE);
                            Rl_Approval.setAlpha(1);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);
                        }

                        // Since both counters were zeroed at the start of this tap, they end at
                        // ACounters 1 and RCounters -1.
                        ACounters++;
                        RCounters--;
                        getIdWithvalue(TourPlanDetailId, selectedStatus);
                        notifyItemChanged(position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
            // Reads only the shared map, so it counts decisions from every row, including rows
            // that are no longer bound.
            Rl_Approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = "";
                    int RejectCount = 0;
                    // After the loop, status is "2" if any recorded decision is a rejection and
                    // stays empty otherwise; RejectCount holds the number of rejections.
                    for (String s : Constants.listApproveNReject.values()) {
                        if (s.equalsIgnoreCase("2")) {
                            status = String.valueOf(s);
                            RejectCount++;
                        }
                    }

                    // When every recorded status is "2", the plan goes to rejection. An empty map
                    // does not count as a full rejection.
                    if (!Constants.listApproveNReject.isEmpty() && Constants.listApproveNReject.size() == RejectCount) {
                        // For example, with the map {5=2, 7=2}, RejectCount is 2, which equals the
                        // map size, so the whole plan goes to rejection.
                        ApprovedTourPlanListActivity.TourRejection();
                    } else {
                        // For mixed decisions, any rejection requires a remark in etReason before
                        // TourApporval is called with "3". With no rejection, TourApporval is
                        // called with "1". For example, {5=1, 7=2} with an empty reason shows the
                        // prompt.
                        if (status.equalsIgnoreCase("2")) {
                            if (Utils.isEmpty(ApprovedTourPlanListActivity.etReason.getText().toString())) {
                                // The prompt shows the error image and OK button with the progress
                                // bar hidden; OK only dismisses it.
                                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                alertDialog.setCanceledOnTouchOutside(false);
                                Img_ErrorMsg.setVisibility(View.VISIBLE);
                                Img_ErrorMsg.setImageResource(R.drawable.virus);
                                Rl_Ok.setVisibility(View.VISIBLE);
                                Pro_Progress.setVisibility(View.GONE);
                                alertDialog.show();
                                String message = "";
                                message += "Enter Remark";
                                Txt_Message.setText(message);
                                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                ApprovedTourPlanListActivity.TourApporval("3");
                            }
                        } else {
                            ApprovedTourPlanListActivity.TourApporval("1");
                        }
                    }
                }
            });
            Rl_Rejection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects the plan directly, without consulting the status map.
                    ApprovedTourPlanListActivity.TourRejection();
                }
            });
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are inserted or removed.
        return position;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside data.
     */
    public TourPlanDetailPendingInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Looks up each row view once, so binding only sets text, sizes, images and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTPCode, tvName, tvCustomerTypeName, tvBusinessName, tvPreferredDay, tvApprove, tvReject;
        LinearLayout llApproval, llReject;
        ImageView ivApprove, ivReject;

        public MyViewHolder(View view) {
            super(view);

            tvTPCode = (TextView) view.findViewById(R.id.tvTPCode);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCustomerTypeName = (TextView) view.findViewById(R.id.tvCustomerTypeName);
            tvBusinessName = (TextView) view.findViewById(R.id.tvBusinessName);
            tvPreferredDay = (TextView) view.findViewById(R.id.tvPreferredDay);
            llApproval = (LinearLayout) view.findViewById(R.id.llApproval);
            ivApprove = (ImageView) view.findViewById(R.id.ivApprove);
            tvApprove = (TextView) view.findViewById(R.id.tvApprove);
            llReject = (LinearLayout) view.findViewById(R.id.llReject);
            ivReject = (ImageView) view.findViewById(R.id.ivReject);
            tvReject = (TextView) view.findViewById(R.id.tvReject);

        }
    }

    /**
     * Clears the shared status map together with the rows, so decisions from an earlier load are
     * not counted by the Rl_Approval check. isApproval and isRejection are left as they are, and a
     * full data change is signalled even if copying fails.
     */
    public void addAll(ArrayList<TourPlanDetailPendingInfo> newData) {
        try {
            this.data.clear();
            Constants.listApproveNReject.clear();
            this.data.addAll(newData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, this leaves the shared status map untouched.
     */
    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Counters shared by all rows of this adapter: RCounters supplies the string added to
     * isRejection, and ACounters is zeroed before each approval.
     */
    int ACounters = 0, RCounters = 0;
    String selectedStatus = "";

    // Records the chosen status for a tour plan detail id and persists the whole map
    public static void getIdWithvalue(int i, String status) {
        Constants.Counter1++;
        Constants.listApproveNReject.put(i, status);
        PreferenceManager.putIsReject(String.valueOf(Constants.listApproveNReject.toString()));
    }
}
