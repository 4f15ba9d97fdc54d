/*
 * Lists expense entries for OtherExpenseListActivity, showing type, date, receipt number, amount
 * and an approval-status background for each row. Pending entries show a delete icon, and a click
 * on it hands the entry back to the activity's showConfirmDeleteAlertDialog. The private list is
 * replaced or extended through addAll, add and clearAll, each redrawing via notifyDataSetChanged.
 * getView reuses rows through a holder stored as the view's tag.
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

import com.ralrotor.salesapps.Activities.Visits.OtherExpenseListActivity;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.OtherExpenseGetByTourPlanIdInfo;

import java.util.ArrayList;

public class OtherExpenseListAdapter extends BaseAdapter {
    private ArrayList<OtherExpenseGetByTourPlanIdInfo> data = new ArrayList<OtherExpenseGetByTourPlanIdInfo>();
    private LayoutInflater infalter;
    /**
     * Typed as the activity because getView calls its window manager and its delete-confirmation
     * dialog.
     */
    private OtherExpenseListActivity mContext;
    int DisplyaWidth;
    Display display;

    public OtherExpenseListAdapter(OtherExpenseListActivity mContext) {
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OtherExpenseGetByTourPlanIdInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position ids change whenever the list is replaced or cleared.
        return position;
    }

    /**
     * Replaces the contents. A null argument leaves the list empty, and the change is still
     * announced.
     */
    public void addAll(ArrayList<OtherExpenseGetByTourPlanIdInfo> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(OtherExpenseGetByTourPlanIdInfo data) {
        try {
            this.data.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        try {
            this.data.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // textView is looked up only when a row is inflated. The other views are found again on
        // each call, because the holder's constructor does nothing.
        if (view == null) {
            view = infalter.inflate(R.layout.list_item_otherexpensbytid, null);
            holder = new ViewHolder(view);

            holder.textView = (TextView) view.findViewById(R.id.textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvTPName = (TextView) view.findViewById(R.id.tvTPName);
            holder.tvStatus = (RelativeLayout) view.findViewById(R.id.tvStatus);
            holder.tvExpenseAmount = (TextView) view.findViewById(R.id.tvExpenseAmount);
            holder.tvTotalDA = (TextView) view.findViewById(R.id.tvTotalDA);
            holder.tvTotMeetings = (TextView) view.findViewById(R.id.tvTotMeetings);
            holder.ivDelete = view.findViewById(R.id.ivDelete);

            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).ExpenseTypeName) ?
                    data.get(position).ExpenseTypeName : "-");

            // Dashes become slashes, so 2-3-4 shows as 2/3/4.
            String date = Utils.isNotEmpty(data.get(position).CreatedDateTime) ?
                    data.get(position).CreatedDateTime.replace("-", "/") : "";
            // An empty or missing date shows as a dash.
            holder.tvTotalDA.setText(Utils.isNotEmpty(date)
                    ? date : "-");
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).RecieptNo) ?
                    data.get(position).RecieptNo : "-");
            // This value has no empty check, so a null amount prints as '₹ null'.
            String totalAmount  = data.get(position).ExpenseAmount;
            holder.tvExpenseAmount.setText("₹ "+ totalAmount);

            // 0 means pending and shows the delete icon; 1 gets the approval background; any other
            // value gets the reject background. INVISIBLE hides the icon but keeps its space.
            if(data.get(position).IsApproved == 0){
                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.pending_button));
                holder.ivDelete.setVisibility(View.VISIBLE);
            }else if(data.get(position).IsApproved == 1){
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.approval_button));
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }else{
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.reject_button));
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind, so a recycled row deletes its current entry; the
            // entry is read from the list at click time.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.showConfirmDeleteAlertDialog(data.get(position));
                }
            });

            // Only a width of exactly 800 pixels enlarges these four views to 20 sp; other widths
            // keep the sizes from the layout.
            if (DisplyaWidth==800 )
            {
                holder.tvTPName.setTextSize(20);
                holder.tvTotalDA.setTextSize(20);
                holder.tvTotMeetings.setTextSize(20);
                holder.tvExpenseAmount.setTextSize(20);
            }

        } catch (Exception ex) {
               ex.printStackTrace();
        }
        return view;
    }

    /**
     * Holds view references only; getView fills them.
     */
    public class ViewHolder {
        TextView tvTPName, tvTotalDA, textView, tvTotMeetings, tvExpenseAmount;
        RelativeLayout tvStatus;
        ImageView ivDelete;

        public ViewHolder(View view) {}
    }
}
