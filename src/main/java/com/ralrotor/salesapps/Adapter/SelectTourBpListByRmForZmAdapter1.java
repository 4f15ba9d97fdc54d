/*
 * Shows a RecyclerView list of tour business partners, one row per RmTpListInfo, each with a name
 * label and a check-mark image. The owning RmTourPlanListActivity fills the list through addAll,
 * add or clearAll, and each of these refreshes the whole list. onBindViewHolder builds each label
 * from the business and area names. Tapping a row's check mark sends that row back to the
 * activity's RemoveExistingDataZM.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.RmMarketDetail.RmTourPlan.RmTourPlanListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RmTpListInfo;

import java.util.ArrayList;

public class SelectTourBpListByRmForZmAdapter1 extends RecyclerView.Adapter<SelectTourBpListByRmForZmAdapter1.MyViewHolder>
{
    private LayoutInflater infalter;
    /**
     * Holds the rows in display order. It is public, but changes made to it directly are not shown
     * until the adapter is notified.
     */
    public ArrayList<RmTpListInfo> data = new ArrayList<>();
    /**
     * Kept as the concrete activity type because binding needs its window manager and its
     * RemoveExistingDataZM callback.
     */
    private RmTourPlanListActivity mContext;
    Display display;
    int DisplyaWidth;

    public SelectTourBpListByRmForZmAdapter1(RmTourPlanListActivity context)
    {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    /**
     * Replaces all rows with the given list. A null list throws inside the try, which leaves the
     * rows cleared, and the list is still refreshed.
     */
    public void addAll(ArrayList<RmTpListInfo> category)
    {
        try
        {
            data.clear();
            data.addAll(category);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(RmTpListInfo category)
    {
        try
        {
            data.add(category);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        try
        {
            data.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_exixting_market_bp_select, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try
        {
            // Read on every bind; the width only matters for the exact 800-pixel check below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The label is the business name followed by the area in brackets. For example,
            // business BP1 and area Zone 4 give BP1 (Zone 4), and an empty business name gives
            // (Zone 4) after trimming.
            String displayName = (Utils.isNotEmpty(data.get(position).getBusinessName()) ? data.get(position).getBusinessName() : "") +
                    " (" +
                    data.get(position).getAreaName()+
                    ")";


            // A null area name does not count as empty here, so binding goes on through the else
            // branch.
            if((data.get(position).getBusinessName() == null || data.get(position).getBusinessName().equalsIgnoreCase("")) && "".equalsIgnoreCase(data.get(position).getAreaName()))
            {
                // Both parts empty: drop the bracket decoration
                displayName = displayName.replace(" (","").replace(")","");
                // With both names empty, the label " ()" is stripped to an empty string, so the
                // row shows "-" when Utils.isNotEmpty rejects it.
                holder.tvName.setText(Utils.isNotEmpty(displayName) ? displayName.trim().replace(" (","").replace(")","") : "-");
            }
            else
            {
                holder.tvName.setText(Utils.isNotEmpty(displayName) ? displayName.trim() : "-");
            }

            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Reads data.get(position) at tap time, using the position captured at bind,
                    // and passes both the row and its business partner id.
                    mContext.RemoveExistingDataZM(data.get(position), data.get(position).getBusinessPartnerId());
                }
            });

            // Only a display exactly 800 pixels wide gets the larger text; other widths keep the
            // size set in the layout.
            if(DisplyaWidth ==800)
            {
                holder.tvName.setTextSize(20);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows are added or removed before them.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        ImageView ivCheckMark;

        TextView tvName;

        public MyViewHolder(View itemView)
        {
            super(itemView);

            ivCheckMark = itemView.findViewById(R.id.ivCheckMark);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
