/*
 * Lists tour-plan visit records in a ListView, showing each plan's name, date and meeting count,
 * with a status badge coloured from the record's Status text. Rows come from addAll, add, clearAll
 * or filter, and each of these ends with notifyDataSetChanged; getView reads the record at each
 * position from the backing list. filter keeps only the records whose status contains the search
 * text, taken from a full list the caller holds. A display exactly 800 pixels wide gets larger row
 * text.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.Visits.VisitListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimeInfo;

import java.util.ArrayList;

public class VisitListAdapter extends BaseAdapter {

    private VisitListActivity mContext;
    /**
     * Backing list; getCount, getItem and getView index it directly by ListView position.
     */
    private ArrayList<BmExpenseClimeInfo> data = new ArrayList<>();
    private LayoutInflater infalter;

    Display display;
    /**
     * Set from the default display on every bind and used only for the font-size check.
     */
    int DisplyaWidth;

    public VisitListAdapter(VisitListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = (context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BmExpenseClimeInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever addAll or filter rebuilds the list.
        return position;
    }

    /**
     * Replaces the current rows instead of appending; only references are copied into the backing
     * list.
     */
    public void addAll(ArrayList<BmExpenseClimeInfo> dataArrayList) {
        try {
            data.clear();
            data.addAll(dataArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BmExpenseClimeInfo d) {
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
        // holder is kept in the view's tag.
        if (convertView == null) {

            convertView = infalter.inflate(R.layout.list_item_visit, null);
            holder = new ViewHolder(convertView);
            // textView is looked up once per inflated row and is not bound below.
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            WindowManager windowmanager = mContext.getWindowManager();
            display = windowmanager.getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // These children are looked up again on every bind, so a recycled holder always
            // matches this row view.
            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.tvTPDate = (TextView) convertView.findViewById(R.id.tvTPDate);
            holder.tvTotalDA = (TextView) convertView.findViewById(R.id.tvTotalDA);
            holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);

            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            // A missing date becomes empty and then "-"; every hyphen is replaced with a slash, so
            // "1-2-3" shows as "1/2/3". The date goes into tvTotalDA.
            String date = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate : "";
            holder.tvTotalDA.setText(Utils.isNotEmpty(date.replace("-", "/")) ? date.replace("-", "/") : "-");
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BPCount) ? data.get(position).BPCount : "-");
            // The delete icon is hidden on every row.
            holder.ivDelete.setVisibility(View.GONE);

            // Each check compares the whole string and ignores case. Any Status other than the
            // three named values gets the gray badge.
            if (data.get(position).Status.equalsIgnoreCase("Claimed & Approved")) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.claimed_approved_rounded_green));

            } else if (data.get(position).Status.equalsIgnoreCase("Claimed")) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.claimed_rounded_orange));

            } else if (data.get(position).Status.equalsIgnoreCase("UnClaimed")) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unclaimed_rounded_red));

            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.upcomming_rounded_gray));
            }

            /*
          Set Font Size
         */
            if (DisplyaWidth == 800) {
                holder.tvTPName.setTextSize(20);
                holder.tvTotalDA.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    //Filter
    public void filter(String search, ArrayList<BmExpenseClimeInfo> arrayListTemp) {
        // Case-insensitive match on Status; search must not be null, and an empty search restores
        // every record.
        search = search.toLowerCase();
        data.clear();
        if (search.length() == 0) {
            data.addAll(arrayListTemp);
        } else {
            String title;
            for (int i = 0; i < arrayListTemp.size(); i++) {
                // A null record or a null Status matches as an empty string, so it is kept only
                // when the search is empty.
                title = (arrayListTemp.get(i) == null || arrayListTemp.get(i).Status == null ? "" : arrayListTemp.get(i).Status.toLowerCase());
                if (title.contains(search)) {
                    this.data.add(arrayListTemp.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views; the constructor stores nothing, so getView fills the fields.
     */
    public class ViewHolder {
        TextView tvTPName, tvTPDate, tvTotalDA, tvTotMeetings, textView;
        RelativeLayout tvStatus;
        ImageView ivDelete;

        public ViewHolder(View convertView) {
        }
    }
}
