/*
 * Lists business partners awaiting approval on a MarketDetailApprovalRm screen, each row with
 * approve and reject toggles. A tap stores the choice on the row's isApproved ("1" approve, "2"
 * reject), adds or removes entries in the shared Constants.isApproval and Constants.isRejection
 * collections, and records partner id to choice through getIdWithvalue. The sizes of those
 * collections, compared with the row count, decide which of the activity's two buttons,
 * Rl_Approval and Rl_Rejection, is shown or enabled. Tapping those buttons calls the activity's
 * static TourApporval or TourRejection. Rows are loaded with addAll, which also clears the choice
 * map.
 */
package com.ralrotor.salesapps.Adapter;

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

import com.ralrotor.salesapps.Activities.Approval.MarketDetailApproval.MarketDetailApprovalRm;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class TerritoryMarketBPApprovalListAdapter extends BaseAdapter {

    // Declare Variables
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    int DisplyaWidth;
    Display display;
    /**
     * Not read anywhere in this adapter.
     */
    String FirstName = "",
            LastName = "";
    /**
     * These dialog fields are reassigned on every getView, so they always hold the widgets of the
     * most recently bound row's dialog.
     */
    AlertDialog.Builder AlertDialogBuilder;
    ProgressBar Pro_Progress;
    private MarketDetailApprovalRm mContext;
    TextView Txt_Message, Txt_Ok;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ImageView Img_ErrorMsg;
    AlertDialog alertDialog;
    TextView txt_setContent;
    /**
     * Shared by all rows; each approve tap resets both to 0 first, and their values become the
     * entries added to the shared approval and rejection collections.
     */
    int ACounters = 0, RCounters = 0;

    /**
     * The context must be MarketDetailApprovalRm because getView finds Rl_Approval and
     * Rl_Rejection in that activity's layout.
     */
    public TerritoryMarketBPApprovalListAdapter(MarketDetailApprovalRm context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;

    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public BusiPartnerInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {
        TextView tvTPCode;
        TextView tvName;
        TextView tvCustomerTypeName;
        TextView tvBusinessName;
        TextView tvPreferredDay;

        LinearLayout llApproval, llReject;
        ImageView ivApprove, ivReject;
        TextView tvApprove, tvReject;

        /**
         * Stores nothing; the row's views are looked up again on every getView.
         */
        public ViewHolder(View view) {
        }
    }


    /**
     * Only the rows and the choice map are reset here; Constants.isApproval and
     * Constants.isRejection keep their entries.
     */
    public void addAll(ArrayList<BusiPartnerInfo> data) {
        try {
            this.data.clear();
            // Choices recorded for another market are dropped with the old rows.
            Constants.listApproveNReject.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    /**
     * Appends one row without touching the choice map or the counts.
     */
    public void add(BusiPartnerInfo data) {
        try {
            this.data.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    String c = "";

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {

            convertView = infalter.inflate(
                    R.layout.list_market_bm_detail_pending, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // A fresh dialog view is inflated from progressdialog on every bind and its widgets
            // are assigned to the shared fields.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(view);

            alertDialog = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) view.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) view.findViewById(R.id.Txt_Message);
            Txt_Ok = (TextView) view.findViewById(R.id.Txt_Ok);
            txt_setContent = (TextView) view.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) view.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) view.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) view.findViewById(R.id.Rl_AddMore);


            // Looked up on each bind, since the holder's constructor fills nothing.
            holder.tvTPCode = (TextView) convertView.findViewById(R.id.tvTPCode);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCustomerTypeName = (TextView) convertView.findViewById(R.id.tvCustomerTypeName);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);


            holder.llApproval = (LinearLayout) convertView.findViewById(R.id.llApproval);
            holder.ivApprove = (ImageView) convertView.findViewById(R.id.ivApprove);
            holder.tvApprove = (TextView) convertView.findViewById(R.id.tvApprove);
            holder.llReject = (LinearLayout) convertView.findViewById(R.id.llReject);
            holder.ivReject = (ImageView) convertView.findViewById(R.id.ivReject);
            holder.tvReject = (TextView) convertView.findViewById(R.id.tvReject);

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();


            // Bands are tested in order, so a width of 800 hits the exact match and gets 20 (16
            // for the toggles) rather than the 14 of the next band; 500 gets 12, 1000 gets 14, and
            // widths above 1080 keep the layout sizes.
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


            // A code "A12" shows as "#A12"; an empty code shows "-".
            holder.tvTPCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code :  "-");
            // The joined name always contains the space, so trim drops it when one part is empty:
            // "Ann " shows as "Ann".
            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustomerTypeName.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName :  "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName :  "-");
            holder.tvPreferredDay.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit :  "-");

            // These buttons belong to the activity, not the row; each bind replaces their click
            // handlers, which use no row state.
            final RelativeLayout Rl_Approval = (RelativeLayout) mContext.findViewById(R.id.Rl_Approval);
            final RelativeLayout Rl_Rejection = (RelativeLayout) mContext.findViewById(R.id.Rl_Reject);
            // A non-numeric BusinessPartnerId throws here; the outer catch returns the row with
            // its texts set but no click handlers attached.
            final int s = Integer.parseInt(data.get(position).BusinessPartnerId);
            // The icons are redrawn from isApproved on each bind, so recycled rows never show
            // another partner's choice; a value other than "1" or "2" shows both unselected.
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
            holder.llApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Counters start from 0 on every approve tap, so the approval entry added
                        // below is always "0".
                        ACounters = 0;
                        RCounters = 0;
                        c = "1";
                        // Read before isApproved is overwritten, so one rejection entry can be
                        // removed when a rejected row turns approved.
                        boolean wasRejected = "2".equalsIgnoreCase(data.get(position).isApproved);
                        data.get(position).isApproved = c;
                        // Added on each approve tap, including a repeat tap on a row that is
                        // already approved.
                        Constants.isApproval.add(String.valueOf(ACounters));
                        if (wasRejected && !Constants.isRejection.isEmpty()) {
                            Constants.isRejection.remove(Constants.isRejection.iterator().next());
                        }
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

                        // With 3 rows, the approval collection reaching size 3 hides the reject
                        // button, shows the approve one and empties the rejection entries.
                        if (data.size() == Constants.isApproval.size()) {
                            Rl_Rejection.setAlpha((float) 0.5);
                            Rl_Rejection.setEnabled(false);
                            Rl_Rejection.setVisibility(View.GONE);
                            Rl_Approval.setAlpha((float) 1.0);
                            Rl_Approval.setEnabled(true);
                            Rl_Approval.setVisibility(View.VISIBLE);
                            Constants.isRejection.clear();
                            RCounters = 0;
                        } else {
                            Rl_Rejection.setAlpha((float) 0.5);
                            Rl_Rejection.setEnabled(false);
                            Rl_Approval.setAlpha((float) 1.0);
                            Rl_Approval.setEnabled(true);
                        }


                        // Changed after the entries were added, and the next approve tap resets
                        // them again.
                        ACounters = ACounters + 1;
                        RCounters = RCounters - 1;

                        // Records the choice for this partner id before the list redraws.
                        getIdWithvalue(s, c);


                        // Rebinds every row so the icons follow the updated isApproved values.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.llReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        c = "2";
                        // Removes one approval entry when this row was approved; the entries only
                        // count rows. A partner already rejected is not counted again.
                        if (!c.equalsIgnoreCase(data.get(position).isApproved)) {
                            if ("1".equalsIgnoreCase(data.get(position).isApproved) && !Constants.isApproval.isEmpty()) {
                                Constants.isApproval.remove(Constants.isApproval.iterator().next());
                            }
                            // The entry added is the current RCounters value, which the last
                            // approve tap left at -1 or a later reject tap raised.
                            Constants.isRejection.add(String.valueOf(RCounters));
                        }
                        data.get(position).isApproved = c;


                        holder.ivReject.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_select));
                        holder.ivApprove.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect));

                        // Unlike the approve path there is no else branch, so the buttons keep
                        // their current state until every row is rejected.
                        if (data.size() == Constants.isRejection.size()) {
                            Rl_Approval.setAlpha((float) 0.5);
                            Rl_Approval.setEnabled(false);
                            Rl_Approval.setVisibility(View.GONE);
                            Rl_Rejection.setAlpha((float) 1.0);
                            Rl_Rejection.setEnabled(true);
                            Rl_Rejection.setVisibility(View.VISIBLE);
                            ACounters = 0;
                            Constants.isApproval.clear();
                        }

                        // Mirrors the approve tap's adjustment in the opposite direction.
                        ACounters = ACounters - 1;
                        RCounters = RCounters + 1;
                        getIdWithvalue(s, c);

                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            Rl_Approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reject the tour only when every entry is marked "2"
                    int counter = 0;
                    // With choices {101:"2", 102:"2"} counter reaches 2, equal to the map size, so
                    // the tour is rejected; {101:"2", 102:"1"} gives 1 of 2 and approves it.
                    for (String value : Constants.listApproveNReject.values()) {
                        if (value.equalsIgnoreCase("2")) {
                            counter++;
                        }
                    }
                    // An empty map does not count as a full rejection.
                    if (!Constants.listApproveNReject.isEmpty() && Constants.listApproveNReject.size() == counter) {

                        MarketDetailApprovalRm.TourRejection();
                    } else {
                        MarketDetailApprovalRm.TourApporval();
                    }

                }
            });

            // The reject button always rejects, whatever choices are recorded.
            Rl_Rejection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketDetailApprovalRm.TourRejection();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Counter1 grows on every call, while put replaces an earlier choice for the same id, so each
     * partner holds only its latest choice; the map's toString form is saved on each call.
     */
    public static void getIdWithvalue(int s, String c) {


        Constants.Counter1++;
        Constants.listApproveNReject.put(Integer.valueOf(s), c);
        PreferenceManager.putIsApproved(Constants.listApproveNReject.toString());

    }
}
