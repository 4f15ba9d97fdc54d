/*
 * Binds a list of business partner records to ListView rows for a tour-plan update screen, showing
 * code, name, customer type, business name and best day to visit, with a tick image on each row.
 * Callers change the backing list through addAll, add, clearAll or filter, and each of these ends
 * with notifyDataSetChanged so the list redraws; getView then reads the record at each position.
 * The approval flag given at construction applies to every row and decides whether the tick is
 * shown. filter keeps only the records whose best day to visit contains the search text, taken
 * from a full list the caller holds.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BmTourPlan.UpdateTPBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;

public class UdateTPBusiPartnerListAdapter extends BaseAdapter {

    private UpdateTPBusiPartnerListActivity mContext;
    /**
     * Backing list for getCount, getItem and getView; ListView positions index straight into it.
     */
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * When true, every row hides its check mark, so rows cannot show a selection.
     */
    private boolean isApproved;

    public UdateTPBusiPartnerListAdapter(UpdateTPBusiPartnerListActivity context, boolean isApproved) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = (context);
        this.isApproved = isApproved;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BusiPartnerInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever addAll or filter rebuilds the list.
        return position;
    }

    /**
     * Replaces the contents instead of appending; only references are copied, so the records are
     * shared with the caller and a change to a record's isSelected shows on the next redraw.
     */
    public void addAll(ArrayList<BusiPartnerInfo> dataArrayList) {
        try {
            data.clear();
            data.addAll(dataArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo d) {
        try {
            data.add(d);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows are recycled: a row is inflated only when the ListView has none to reuse, and its
        // holder travels with the view through the tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_tp_busi_partner_select1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // Children are looked up on every bind, so a reused holder always points at this row
            // view's own children.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.Txt_Loop = (TextView) convertView.findViewById(R.id.Txt_Loop);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

            // Example: Code "A12" shows as "#A12", and a value that Utils.isNotEmpty rejects shows
            // "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");
            // The joining space makes this string non-empty even when both parts are empty; trim
            // removes stray spaces, so a first name "A" with an empty last name shows as "A".
            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");

            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);


            // The image follows the record's own isSelected flag, so a recycled row never keeps
            // the previous row's tick.
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);


            // IsApproved 0 maps to Pending and 1 to Approved; any other value, for example 2 or
            // -1, maps to Rejected.
            if (data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");
            } else if (data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
            }
            // Dimension resources are converted to pixels and truncated to int before they are
            // used as padding.
            int paddingHorizontal = (int) mContext.getResources().getDimension(R.dimen._5sdp);
            int paddingVertical = (int) mContext.getResources().getDimension(R.dimen._2sdp);

            holder.tvStatus.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            // The status label is styled and then hidden, so it does not appear in the row.
            holder.tvStatus.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    //Filter
    public void filter(String search, ArrayList<BusiPartnerInfo> arrayListTemp) {
        // Lowercasing both sides makes the match case-insensitive; search must not be null.
        search = search.toLowerCase();
        data.clear();
        // An empty search restores every record from the caller's full list.
        if (search.length() == 0) {
            data.addAll(arrayListTemp);
        } else {
            // This local shadows the field, which is why the adapter's list is reached through
            // this.data below.
            String data;
            for (int i = 0; i < arrayListTemp.size(); i++) {
                // Null entries and null BestDaytoVisit values match as an empty string, so they
                // are kept only when the search is empty.
                data = (arrayListTemp.get(i) == null || arrayListTemp.get(i).BestDaytoVisit == null ? "" : arrayListTemp.get(i).BestDaytoVisit.toLowerCase());
                if (data.contains(search)) {
                    this.data.add(arrayListTemp.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views. The constructor stores nothing, so getView fills every field
     * itself.
     */
    public class ViewHolder {
        TextView tvBusinessName, tvCode, tvName, tvCustType, tvBestDayToVisit, tvStatus, Txt_Loop;
        ImageView ivCheckMark;

        public ViewHolder(View convertView) {
        }
    }
}
