/*
 * Shows the business partners of a tour plan in a list, from a list the adapter holds itself.
 * Callers fill that list with addAll, add or clearAll, and each of these ends with
 * notifyDataSetChanged so the list view redraws. getView fills one row from the partner at that
 * position and shows "-" for empty fields. Two flags fixed at construction change the row:
 * isApproved hides the check mark, and isUpdate picks the branch that also sets the partner-status
 * label. filter rebuilds the shown list from a full list that the caller keeps, matching the query
 * against BestDaytoVisit.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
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

import com.ralrotor.salesapps.Activities.BmTourPlan.LoadTPBusiPartnerListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;

import java.util.ArrayList;
import java.util.Locale;

public class LoadTPBusiPartnerListAdapter extends BaseAdapter {

    /**
     * The rows now shown. getCount, getItem and getView read it by position, and addAll, clearAll
     * and filter replace its contents in place.
     */
    private ArrayList<BusiPartnerInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    /**
     * Held as the activity type rather than a plain Context because getView calls getWindowManager
     * on it to read the display width.
     */
    private LoadTPBusiPartnerListActivity mContext;
    private boolean isApproved;
    private boolean isUpdate;


    /**
     * Set again from the default display's width, in pixels, on every getView call; only a width
     * of exactly 800 changes the text sizes.
     */
    int DisplyaWidth;
    Display display;


    public LoadTPBusiPartnerListAdapter(LoadTPBusiPartnerListActivity mContext, boolean isAppr, boolean isUpdate) {

        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mContext = mContext;
        this.isApproved = isAppr;
        this.isUpdate = isUpdate;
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
        // The id is the row position, so the same partner gets a new id whenever filter or addAll
        // reorders the list.
        return i;
    }

    /**
     * Clears before copying, so if addAll throws (for example on a null argument) the list is left
     * empty. The exception is printed, and the view is still refreshed to show the empty list.
     */
    public void addAll(ArrayList<BusiPartnerInfo> data_new) {
        try {
            data.clear();
            data.addAll(data_new);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BusiPartnerInfo obj) {
        try {
            data.add(obj);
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
     * The constructor ignores its view argument; getView fills these fields on every call, for new
     * and recycled rows alike.
     */
    public class ViewHolder {
        ImageView ivCheckMark;
        TextView tvName, tvCustType, tvBusinessName, tvCode, tvBestDayToVisit,tvBpStatus;
        RelativeLayout tvStatus;

        TextView tvRemark;

        public ViewHolder(View v) {

        }
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_tpstatus_select, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the row's tag so that a recycled row hands it back at the getTag
            // call below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // Views are looked up on every call, so the holder always points at the children of
            // the convertView being filled.
            holder.ivCheckMark = (ImageView) convertView.findViewById(R.id.ivCheckMark);
            holder.tvBestDayToVisit = (TextView) convertView.findViewById(R.id.tvBestDayToVisit);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvCustType = (TextView) convertView.findViewById(R.id.tvCustType);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvStatus = (RelativeLayout) convertView.findViewById(R.id.tvStatus);
            holder.tvBpStatus = (TextView) convertView.findViewById(R.id.tvBpStatus);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);

            // A non-empty Code gets a "#" prefix, so "A12" shows as "#A12"; an empty one shows
            // "-".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#" + data.get(position).Code : "-");

            // String concatenation never gives null here: a null name part becomes the text
            // "null". trim below only removes the outer spaces, so "A" and "" give "A " and then
            // show as "A".
            String full_name = data.get(position).FirstName + " " + data.get(position).LastName;

            holder.tvName.setText(Utils.isNotEmpty(full_name) ? full_name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvBestDayToVisit.setText(Utils.isNotEmpty(data.get(position).BestDaytoVisit) ? data.get(position).BestDaytoVisit : "-");
            // An empty remark shows as blank text rather than the "-" used for the other fields.
            holder.tvRemark.setText(Utils.isNotEmpty(data.get(position).Remark) ? data.get(position).Remark : "");

            // When the adapter is in approved mode the check mark is hidden. Otherwise it shows
            // the checked or unchecked icon from the partner's isSelected.
            holder.ivCheckMark.setVisibility(isApproved ? View.GONE : View.VISIBLE);
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            // Hidden on every call; neither branch below makes it visible again.
            holder.tvBpStatus.setVisibility(View.GONE);

            // Both branches pick the tvStatus background the same way. IsApproved 0 gives pending,
            // 1 gives approval, and any other value, such as 2 or -1, gives reject.
            if (isUpdate) {
                if (data.get(position).IsApproved == 0) {

                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));

                } else if (data.get(position).IsApproved == 1) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                } else {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                }

                // Padding is applied after the background, since a newly set background drawable
                // can bring its own padding.
                holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp),
                        (int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp));


                if (data.get(position).BPIsApproved == 0) {
                    holder.tvBpStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                    // The customer type and the status word are joined with no space: "Dealer"
                    // gives "DealerPending", and a null type gives "nullPending".
                    holder.tvBpStatus.setText(data.get(position).CustomerTypeName+"Pending");
                } else if (data.get(position).BPIsApproved == 1) {
                    holder.tvBpStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                    holder.tvBpStatus.setText(data.get(position).CustomerTypeName+"Approved");
                } else {
                    holder.tvBpStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                    holder.tvBpStatus.setText(data.get(position).CustomerTypeName+"Rejected");
                }

                holder.tvBpStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp),
                        (int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp));

            } else {
                // Outside update mode only the tvStatus background is set, and the partner-status
                // label stays hidden.
                holder.tvBpStatus.setVisibility(View.GONE);

                if (data.get(position).IsApproved == 0) {

                    holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_button));

                } else if (data.get(position).IsApproved == 1) {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                } else {
                    holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                }

                holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp),
                        (int) mContext.getResources().getDimension(R.dimen._5sdp),
                        (int) mContext.getResources().getDimension(R.dimen._2sdp));
            }

            // setTextSize with a plain number uses sp units. Rows shown at any other width keep
            // the sizes from the layout, or whatever an earlier call set on a recycled row.
            if (DisplyaWidth == 800) {
                holder.tvCode.setTextSize(20);
                holder.tvName.setTextSize(20);
                holder.tvCustType.setTextSize(20);
                holder.tvBusinessName.setTextSize(20);
                holder.tvBestDayToVisit.setTextSize(20);
                holder.tvRemark.setTextSize(20);
            }

        } catch (Exception e) {
            // A failure part-way is printed, and the row is returned with only the fields set
            // before the failure.
            e.printStackTrace();
        }
        return convertView;
    }


    // Filter Class
    public void filter(String charText, ArrayList<BusiPartnerInfo> tempList1) {
        // The query and each BestDaytoVisit are both lowercased with the default locale, so
        // matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // data is cleared before tempList1 is read, so tempList1 must be a separate list from this
        // adapter's own data or nothing would remain.
        data.clear();
        // An empty query restores every entry of tempList1, nulls included.
        if (charText.length() == 0) {
            data.addAll(tempList1);
        } else {

            for (int i = 0; i < tempList1.size(); i++) {
                // A null entry or a null BestDaytoVisit yields "", which matches only an empty
                // query, already handled above.
                String bestDay = tempList1.get(i) == null || tempList1.get(i).BestDaytoVisit == null ? "" : tempList1.get(i).BestDaytoVisit;
                // This is a substring test, so the query "MON" becomes "mon" and matches a
                // BestDaytoVisit of "Monday".
                if (bestDay.toLowerCase().contains(charText)) {
                    data.add(tempList1.get(i));
                }
            }


        }
        notifyDataSetChanged();
    }


}
