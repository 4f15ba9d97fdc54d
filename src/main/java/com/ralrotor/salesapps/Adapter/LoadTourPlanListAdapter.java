/*
 * Shows the saved tour plans in the SavedTourPlan activity's list, from a list the adapter holds
 * itself. addAll, add, clearAll and filter replace that list, and each one then calls
 * notifyDataSetChanged. getView fills each row with the plan's name, its date with dashes turned
 * into slashes, and its partner count. It also sets a coloured status label chosen from
 * IsApproved. Each getView call also builds a progress-dialog AlertDialog and stores that dialog's
 * views in adapter fields, though nothing in this adapter shows it.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.core.content.ContextCompat;

import com.ralrotor.salesapps.Activities.BmTourPlan.SavedTourPlan;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.TourPlanInfo;

import java.util.ArrayList;
import java.util.Locale;

public class LoadTourPlanListAdapter extends BaseAdapter {

    private ArrayList<TourPlanInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private SavedTourPlan mContext;

    /**
     * These point at the views of the dialog built by the latest getView call; each call replaces
     * them.
     */
    TextView txt_setContent, Txt_Message;
    RelativeLayout Rl_Ok, Rl_AddMore;
    ImageView Img_ErrorMsg;

    ProgressBar Pro_Progress;
    AlertDialog.Builder AlertDialogBuilder;
    AlertDialog alertDialog1;

    public LoadTourPlanListAdapter(SavedTourPlan mContext) {

        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TourPlanInfo getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes when filter or addAll reorders the list.
        return i;
    }

    /**
     * If copying fails after the clear, the exception is printed and the now-empty list is still
     * pushed to the view.
     */
    public void addAll(ArrayList<TourPlanInfo> data_new) {
        try {
            data.clear();
            data.addAll(data_new);

        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(TourPlanInfo obj) {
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
     * Fields are assigned in getView; textView is looked up only when a row is first inflated.
     */
    public class ViewHolder {
        TextView tvTPName, tvTPLocation, tvPreferredDay, tvTotMeetings, tvStatus, textView;

        ImageView ivDelete;
        LinearLayout Crd_Data;

        public ViewHolder(View v) {

        }
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_tour_plan_text_status, null);
            holder = new ViewHolder(convertView);
            // Only new rows look up textView; recycled rows keep it through the holder stored in
            // the tag.
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {


            // A new builder, dialog view and dialog are created for every row drawn. The dialog is
            // only created here, never shown.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog1 = AlertDialogBuilder.create();

            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent) ;
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);


            holder.tvTPName = (TextView) convertView.findViewById(R.id.tvTPName);
            holder.tvTPLocation = (TextView) convertView.findViewById(R.id.tvTPLocation);
            holder.tvPreferredDay = (TextView) convertView.findViewById(R.id.tvPreferredDay);
            holder.tvTotMeetings = (TextView) convertView.findViewById(R.id.tvTotMeetings);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.Crd_Data = (LinearLayout) convertView.findViewById(R.id.Crd_Data);

            // INVISIBLE keeps the location view's space in the row while hiding it.
            holder.tvTPLocation.setVisibility(View.INVISIBLE);

            holder.tvTPName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            // An empty date becomes "" rather than "-". Each "-" in the date is then shown as "/",
            // so a dd-MM-yyyy value appears as dd/MM/yyyy.
            String tempDate = Utils.isNotEmpty(data.get(position).TourPlanDate) ? data.get(position).TourPlanDate : "";
            holder.tvPreferredDay.setText(Utils.isNotEmpty(tempDate.replace("-", "/")) ? tempDate.replace("-", "/") : "");
            holder.tvTotMeetings.setText(Utils.isNotEmpty(data.get(position).BusinessPartnerCount) ? data.get(position).BusinessPartnerCount : "-");
            // Made visible here, but every branch below sets it INVISIBLE again, so the delete
            // icon ends up hidden for all statuses.
            holder.ivDelete.setVisibility(View.VISIBLE);

            // IsApproved 0 gives an orange "Pending", 1 a green "Approved", and any other value a
            // red "Rejected".
            if (data.get(position).IsApproved == 0) {

                holder.tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_orange));
                holder.tvStatus.setText("Pending");
                holder.ivDelete.setVisibility(View.INVISIBLE);

            } else if (data.get(position).IsApproved == 1) {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_green));
                holder.tvStatus.setText("Approved");
                holder.ivDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.tvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rounded_red));
                holder.tvStatus.setText("Rejected");
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }

            // Padding is applied after the background, since a new background drawable can bring
            // its own padding.
            holder.tvStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp),
                    (int) mContext.getResources().getDimension(R.dimen._5sdp),
                    (int) mContext.getResources().getDimension(R.dimen._2sdp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    // Filter Class
    public void filter(String charText, ArrayList<TourPlanInfo> tempList1) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores all of tempList1, including pending and rejected plans.
        if (charText.length() == 0) {
            data.addAll(tempList1);
        } else {
            for (int i = 0; i < tempList1.size(); i++) {

                // With a non-empty query only approved plans (IsApproved 1) can match. For
                // example, a pending plan whose date holds the query is still left out.
                if (tempList1.get(i).IsApproved == 1) {
                    String tourPlanDate = tempList1.get(i) == null ? "" : tempList1.get(i).TourPlanDate;
                    // The query is matched against TourPlanDate as stored, before the
                    // dash-to-slash change made for display.
                    if (tourPlanDate.toLowerCase().contains(charText)) {
                        data.add(tempList1.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
