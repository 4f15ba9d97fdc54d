/*
 * Feeds tour plans into an Android list view, one inflated row per TourPlanInfo entry. Callers
 * load entries through addAll, add or clearAll, or narrow them with filter by passing their full
 * list and a date query. Each of these changes the private data list and then asks the view to
 * redraw. getView binds the name, type, date, meeting count, remark and an approval-coloured
 * status onto a recycled row. It also sends taps on the delete icon back to the owning
 * TourPlanListActivity.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BmTourPlan.TourPlanListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanInfo;

import java.util.ArrayList;

public class TourPlanListAdapter extends BaseAdapter {

    /**
     * Typed as the concrete activity because getView reads its window manager for the display
     * width and the delete icon calls its showConfirmDeleteAlertDialog.
     */
    private TourPlanListActivity mContext;
    /**
     * The only list the view reads. addAll and filter overwrite it, so callers must keep their own
     * full list to filter from.
     */
    private ArrayList<TourPlanInfo> data = new ArrayList<TourPlanInfo>();
    private LayoutInflater infalter;
    /**
     * Both fields are refreshed on every getView call and serve only the width check at the end of
     * binding.
     */
    Display display;
    int DisplyaWidth;

    public TourPlanListAdapter(TourPlanListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever addAll, add, clearAll or
        // filter changes the list.
        return i;
    }

    /**
     * Clears first, then copies the given entries in order. A null list makes the copy throw after
     * the clear, which leaves the adapter empty. notifyDataSetChanged still runs so the list
     * redraws.
     */
    public void addAll(ArrayList<TourPlanInfo> list) {
        try {
            data.clear();
            data.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one entry at the end, with duplicates kept, and redraws.
     */
    public void add(TourPlanInfo Info) {
        try {
            data.add(Info);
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when the list offers no recycled row. A recycled row carries its holder in
        // the tag set below.
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_tour_plan, null);
            holder = new ViewHolder(view);
            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An exception anywhere in binding is printed and stops binding for this row, and the view
        // is still returned.
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // Child views are looked up again on every bind, so the holder spares only the tag
            // cast, not these searches.
            holder.tvTPName = view.findViewById(R.id.tvTPName);
            holder.tvTPLocation = view.findViewById(R.id.tvTPLocation);
            holder.tvPreferredDay = view.findViewById(R.id.tvPreferredDay);
            holder.tvTotMeetings = view.findViewById(R.id.tvTotMeetings);
            holder.tvRemark = view.findViewById(R.id.tvRemark);
            holder.ivDelete = view.findViewById(R.id.ivDelete);
            holder.imgNext = view.findViewById(R.id.imgNext);
            holder.tvStatus = view.findViewById(R.id.tvStatus);

            // A blank name shows a dash. The location line carries the plan type behind a fixed
            // label.
            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            holder.tvTPLocation.setVisibility(View.VISIBLE);

            String preferredDate = "";
            // Dashes become slashes, e.g. "01-02-2024" shows as "01/02/2024"; a null TourPlanDate
            // shows nothing.
            preferredDate = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate.replace("-", "/") : "";
            holder.tvTPLocation.setText("Tour Plan Type : " + (Utils.isNotEmpty(data.get(position).TourPlanType) ? data.get(position).TourPlanType : ""));
            holder.tvPreferredDay.setText(Utils.isNotEmpty(preferredDate.replace("-", "/")) ? preferredDate.replace("-", "/") : "");
            // An empty count shows "-" and an empty remark shows nothing.
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-");
            holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).Remark) ? data.get(position).Remark : "");
            holder.ivDelete.setVisibility(View.VISIBLE);
            // The approval code picks the status background and toggles delete and remark. 0 shows
            // delete and hides the remark, 1 hides delete and shows the remark, and 3 and every
            // other value show both. Only 3 uses the partial-reject drawable, and every value
            // other than 0, 1 and 3, 2 included, uses the reject drawable.
            if (data.get(position).IsApproved == 0) {
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.tvRemark.setVisibility(View.GONE);
            } else if (data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                holder.ivDelete.setVisibility(View.GONE);
                holder.tvRemark.setVisibility(View.VISIBLE);
            } else if (data.get(position).IsApproved == 3) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.partial_reject_button));
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.tvRemark.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.tvRemark.setVisibility(View.VISIBLE);
            }
            // position is read when the icon is tapped, so the dialog gets whatever entry sits at
            // that index at click time.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

            // The next arrow shows for every type except "Other Work" in any letter case. For that
            // type it shows only when IsApproved is 0, 2 or 3, so a value of 1 hides it.
            if (!data.get(position).TourPlanType.equalsIgnoreCase("Other Work")) {
                holder.imgNext.setVisibility(View.VISIBLE);
            } else if (data.get(position).IsApproved == 0 || data.get(position).IsApproved == 2 || data.get(position).IsApproved == 3) {
                holder.imgNext.setVisibility(View.VISIBLE);
            } else {
                holder.imgNext.setVisibility(View.GONE);
            }

            // Only an exact width of 800 pixels sets these five views to 20sp. Any other width,
            // even 801, keeps the layout sizes.
            if (DisplyaWidth == 800) {
                holder.tvTPName.setTextSize(20);
                holder.tvPreferredDay.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
                holder.tvTPLocation.setTextSize(20);
                holder.tvRemark.setTextSize(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }


    /**
     * Rebuilds data from mArrayList by matching the lowercased query as a substring of each
     * lowercased TourPlanDate, not the name. An empty query copies the whole list back, nulls
     * included, and a null query throws. Dates match in stored form: for a stored "01-02-2024",
     * the query "01-02" matches but "01/02", as shown on screen, does not.
     */
    public void filter(String charText, ArrayList<TourPlanInfo> mArrayList) {

        charText = charText.toLowerCase();
        data.clear();
        if (charText.length() == 0) {
            data.addAll(mArrayList);
        } else {
            for (int i = 0; i < mArrayList.size(); i++) {
                // Null entries and null dates map to "" and so match only the empty query, which
                // is handled above.
                String s = mArrayList.get(i) == null || mArrayList.get(i).TourPlanDate == null ? "" : mArrayList.get(i).TourPlanDate.toLowerCase();
                if (s.contains(charText)) {
                    data.add(mArrayList.get(i));

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by getView, not by this constructor, which ignores its view. textView is
     * set once at inflation and the rest on every bind.
     */
    public class ViewHolder {
        TextView textView, tvTPName, tvTPLocation, tvPreferredDay, tvTotMeetings, tvRemark;
        android.widget.RelativeLayout tvStatus;
        ImageView ivDelete, imgNext;

        public ViewHolder(View v) {

        }
    }
}
