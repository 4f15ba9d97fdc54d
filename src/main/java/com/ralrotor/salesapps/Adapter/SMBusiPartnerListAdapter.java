/*
 * Lists business partners so the user can pick a meeting to start. Each row shows the code,
 * contact name, customer type and "Business (Area)", and its check mark follows the record's
 * isSelected flag. A finished meeting hides the check mark, and meetingFinish then strikes through
 * the row's texts; otherwise it clears their paint flags. Tapping the row container hands the
 * record at that position to the activity's selectTourVisit. The activity owns the selection state
 * and calls addAll, add or clearAll to change the list.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.StartMeetings.SMBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class SMBusiPartnerListAdapter extends RecyclerView.Adapter<SMBusiPartnerListAdapter.MyViewHolder> {

    /**
     * Filled through addAll, which copies the given elements in.
     */
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private SMBusiPartnerListActivity mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBestDayToVisit, tvCode, tvBusinessName, tvCustType, tvEmailId, tvName;
        ImageView ivCheckMark;
        RelativeLayout Rl_CheckTourToStart;
        LinearLayout llEmailId, llBestDayVisit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCheckMark = (ImageView) itemView.findViewById(R.id.ivCheckMark);
            tvBestDayToVisit = (TextView) itemView.findViewById(R.id.tvBestDayToVisit);
            tvBusinessName = (TextView) itemView.findViewById(R.id.tvBusinessName);
            tvCode = (TextView) itemView.findViewById(R.id.tvCode);
            tvCustType = (TextView) itemView.findViewById(R.id.tvCustType);
            tvEmailId = (TextView) itemView.findViewById(R.id.tvEmailId);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            Rl_CheckTourToStart = (RelativeLayout) itemView.findViewById(R.id.Rl_CheckTourToStart);
            llEmailId = (LinearLayout) itemView.findViewById(R.id.llEmailId);
            llBestDayVisit = (LinearLayout) itemView.findViewById(R.id.llBestDayVisit);
        }
    }


    public SMBusiPartnerListAdapter(SMBusiPartnerListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public SMBusiPartnerListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sm_busi_partner, parent, false);
        return new SMBusiPartnerListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // The code gets a '#' prefix, so "B12" shows "#B12". An empty code shows "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? ("#" + data.get(position).Code) : "-");
            // The two names are joined with a space and trimmed, so "Ann" with an empty last name
            // shows "Ann". Null parts appear as the text "null".
            holder.tvName.setText((Utils.isNotEmpty(data.get(position).FirstName + " " + data.get(position).LastName) ? (data.get(position).FirstName + " " + data.get(position).LastName).trim() : "-"));
            holder.tvCustType.setText((Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-"));
            StringBuilder sb = new StringBuilder();
            // Builds "Business (Area)". A null business or area appears as "null", so the string
            // is never empty, and the builder itself is passed on as the CharSequence.
            sb.append("" + data.get(position).BusinessName);
            sb.append(" (");
            sb.append("" + data.get(position).AreaName);
            sb.append(")");
            holder.tvBusinessName.setText(!Utils.isNotEmpty(sb.toString()) ? "-" : sb);
            holder.tvBestDayToVisit.setText((Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-"));
            holder.tvEmailId.setText((Utils.isNotEmpty(data.get(position).EmailId) ? data.get(position).EmailId : "-"));
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Must run before meetingFinish, because meetingFinish checks this visibility.
            holder.ivCheckMark.setVisibility(data.get(position).IsMeetingFinished ? View.GONE : View.VISIBLE);
            // The e-mail and best-day rows are always hidden, although their texts are still
            // filled in.
            holder.llEmailId.setVisibility(View.GONE);
            holder.llBestDayVisit.setVisibility(View.GONE);
            // Runs on every bind so a recycled view loses strike-through left over from an earlier
            // finished row.
            meetingFinish(data.get(position), holder.tvCode, holder.tvName, holder.tvCustType, holder.tvBusinessName, holder.tvBestDayToVisit, holder.tvEmailId, holder.ivCheckMark);

            // A new listener is set on each bind and captures the position used for this bind.
            // Every list change redraws through notifyDataSetChanged, which rebinds the rows with
            // their new positions.
            holder.Rl_CheckTourToStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.selectTourVisit(data.get(position));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strikes through all six texts only when the meeting is finished and the check mark is
     * hidden. In every other case it sets the flags to 0, which clears every paint flag, not only
     * strike-through.
     */
    public void meetingFinish(BusiPartnerInfo info, TextView tvCode, TextView tvName, TextView tvCustType, TextView tvBusName, TextView tvBestDay, TextView tvEmailId, ImageView ivCheckMark) {
        if (info.IsMeetingFinished && ivCheckMark.getVisibility() == View.GONE) {
            tvCode.setPaintFlags(tvCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvCustType.setPaintFlags(tvCustType.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvBusName.setPaintFlags(tvBusName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvBestDay.setPaintFlags(tvBestDay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvEmailId.setPaintFlags(tvEmailId.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCode.setPaintFlags(0);
            tvName.setPaintFlags(0);
            tvCustType.setPaintFlags(0);
            tvBusName.setPaintFlags(0);
            tvBestDay.setPaintFlags(0);
            tvEmailId.setPaintFlags(0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the list first, so a null argument leaves it empty; the refresh still runs.
     */
    public void addAll(ArrayList<BusiPartnerInfo> cCItems) {
        try {
            data.clear();
            data.addAll(cCItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo cCItem) {
        try {
            data.add(cCItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
