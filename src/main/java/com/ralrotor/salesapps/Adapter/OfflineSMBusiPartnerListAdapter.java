/*
 * Shows business partners for starting meetings in a RecyclerView while offline, binding
 * GetListStartMeetingModel entries held in memory to list_item_sm_busi_partner rows.
 * SMBusiPartnerListActivity loads the list through addAll, add or clearAll, and each of these ends
 * with a full notifyDataSetChanged. Each row shows code, name, customer type and "business
 * (area)", marks selection with a check image and strikes through finished meetings. Tapping a
 * row's check area hands its model back to the activity's offlineSelectTourVisit.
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
import com.ralrotor.salesapps.Model.GetListStartMeetingModel;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

public class OfflineSMBusiPartnerListAdapter extends RecyclerView.Adapter<OfflineSMBusiPartnerListAdapter.MyViewHolder> {
    private LayoutInflater infalter;
    private SMBusiPartnerListActivity mContext;
    private ArrayList<GetListStartMeetingModel> data = new ArrayList<>();

    /**
     * The activity is stored as the target of row taps; row views themselves are inflated from the
     * parent's context in onCreateViewHolder.
     */
    public OfflineSMBusiPartnerListAdapter(SMBusiPartnerListActivity mContext) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout views
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sm_busi_partner, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // The code is prefixed with "#", so code 1042 shows as "#1042"; a blank code shows
            // "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).getCode()) ? "#" + data.get(position).getCode() : "-");
            // First and last name are joined with a space and trimmed, so an empty last name
            // leaves no trailing space.
            String strName = data.get(position).getFirstName() + " " + data.get(position).getLastName();
            holder.tvName.setText(Utils.isNotEmpty(strName) ? strName.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).getCustomerTypeName()) ? data.get(position)
                    .getCustomerTypeName() : "-");
            // Builds "Business (Area)", for example "City Pharma (North)". The builder itself is
            // passed to setText as a CharSequence.
            StringBuilder sBusinessName = new StringBuilder();
            sBusinessName.append("");
            sBusinessName.append(data.get(position).getBusinessName());
            sBusinessName.append(" (");
            sBusinessName.append(data.get(position).getAreaName());
            sBusinessName.append(")");
            holder.tvBusinessName.setText(Utils.isNotEmpty(sBusinessName.toString()) ? sBusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).getBestDaytoVisit()) ? data.get(position)
                    .getBestDaytoVisit() : "-");
            holder.tvEmailId.setText(Utils.isNotEmpty(data.get(position).getEmailId()) ? data.get(position)
                    .getEmailId() : "-");
            // isSelected picks the checked or unchecked image. A finished meeting (flag 1) hides
            // the check mark entirely, so only open meetings show a selection state.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked
                    : R.drawable.ic_unchecked);
            holder.ivCheckMark.setVisibility(data.get(position).getIsMeetingFinished() == 1 ? View.GONE : View.VISIBLE);
            // The strike flag is added for finished meetings and cleared otherwise, so a recycled
            // holder does not keep the strike-through from an earlier row.
            if ((data.get(position).getIsMeetingFinished() == 1)) {
                holder.tvCode.setPaintFlags(holder.tvCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvCustType.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvBusinessName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvBestDayToVisit.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvEmailId.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvCode.setPaintFlags(holder.tvCode.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvCustType.setPaintFlags(holder.tvCustType.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvBusinessName.setPaintFlags(holder.tvBusinessName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvBestDayToVisit.setPaintFlags(holder.tvBestDayToVisit.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvEmailId.setPaintFlags(holder.tvEmailId.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // hiding email and best day to visit rows
            holder.llEmailId.setVisibility(View.GONE);
            holder.llBestDayVisit.setVisibility(View.GONE);

            // The listener is replaced on every bind and captures the position given at that bind,
            // so it passes the model bound then to offlineSelectTourVisit.
            holder.Rl_CheckTourToStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.offlineSelectTourVisit(data.get(position));
                }
            });
        } catch (Exception e) {
            // If binding fails, the exception is printed and the holder keeps whatever the earlier
            // steps or a previous bind set.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list. data is cleared before the copy, so a null lt leaves the adapter empty,
     * and notifyDataSetChanged still runs.
     */
    public void addAll(ArrayList<GetListStartMeetingModel> lt) {
        try {
            data.clear();
            data.addAll(lt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one partner to the end and rebinds every visible row, not just the new one.
     */
    public void add(GetListStartMeetingModel object) {
        try {
            data.add(object);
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

    /**
     * Each child view is looked up once when the row is created, so onBindViewHolder only sets
     * values on the stored references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBestDayToVisit, tvBusinessName, tvCode, tvCustType, tvEmailId, tvName;
        ImageView ivCheckMark;
        LinearLayout llEmailId, llBestDayVisit;
        RelativeLayout Rl_CheckTourToStart;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivCheckMark = (ImageView) itemView.findViewById(R.id.ivCheckMark);
            tvBestDayToVisit = (TextView) itemView.findViewById(R.id.tvBestDayToVisit);
            tvBusinessName = (TextView) itemView.findViewById(R.id.tvBusinessName);
            tvCode = (TextView) itemView.findViewById(R.id.tvCode);
            tvCustType = (TextView) itemView.findViewById(R.id.tvCustType);
            tvEmailId = (TextView) itemView.findViewById(R.id.tvEmailId);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            llEmailId = (LinearLayout) itemView.findViewById(R.id.llEmailId);
            llBestDayVisit = (LinearLayout) itemView.findViewById(R.id.llBestDayVisit);
            Rl_CheckTourToStart = (RelativeLayout) itemView.findViewById(R.id.Rl_CheckTourToStart);
        }
    }
}
