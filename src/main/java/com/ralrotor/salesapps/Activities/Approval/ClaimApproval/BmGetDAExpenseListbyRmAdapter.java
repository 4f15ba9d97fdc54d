/*
 * Shows a list of BmExpenseClimDetailsInfo visit records in a RecyclerView hosted by
 * BmGetDA_Expenselistby_Rm, one row per record. The adapter owns the list, and addAll, add and
 * clearAll replace, append to or empty it, each then redrawing every row. Binding fills each row's
 * text fields, putting "-" in place of empty values, and wires a map icon that opens
 * SimpleDirectionActivity with the row's two coordinate strings. The global Constants.IsGpsEnable
 * flag, read on every bind, decides whether the distance and the map icon are shown.
 */
package com.ralrotor.salesapps.Activities.Approval.ClaimApproval;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.Activities.Visits.SimpleDirectionActivity;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BmExpenseClimDetailsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BmGetDAExpenseListbyRmAdapter extends RecyclerView.Adapter<BmGetDAExpenseListbyRmAdapter.MyViewHolder> {

    private LayoutInflater infalter;
    /**
     * Typed as the concrete host activity because binding uses its window manager, and the map
     * click starts the next activity for a result from it.
     */
    private BmGetDA_Expenselistby_Rm mContext;
    private ArrayList<BmExpenseClimDetailsInfo> data = new ArrayList<>();
    Display display;
    int DisplyaWidth;
    SimpleDateFormat sdf;
    String aLatLng = "",bLatLng="";

    public BmGetDAExpenseListbyRmAdapter(BmGetDA_Expenselistby_Rm context)
    {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears first, then copies the references in newData, so the rows hold the caller's own
     * record objects. A null newData makes addAll throw after the clear; the catch leaves the list
     * empty, and the redraw still runs.
     */
    public void addAll(ArrayList<BmExpenseClimDetailsInfo> newData)
    {
        try {
            data.clear();
            data.addAll(newData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BmExpenseClimDetailsInfo info)
    {
        try {
            data.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bmget_expenselistbyrm, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {

            // The width is read in pixels on each bind and is only tested against 800 below.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            // A Code of 105 shows as "#105".
            holder.tvCode.setText(Utils.isNotEmpty(data.get(position).Code) ? "#"+data.get(position).Code : "-");
            // String concatenation turns a null first or last name into the text "null", and the
            // space keeps the result from being empty. Trim then drops that space when one part is
            // empty, so "A" and "" show as "A".
            String name = data.get(position).FirstName + " " + data.get(position).LastName;
            holder.tvName.setText(Utils.isNotEmpty(name) ? name.trim() : "-");
            holder.tvCustType.setText(Utils.isNotEmpty(data.get(position).CustomerTypeName) ? data.get(position).CustomerTypeName : "-");
            holder.tvBusinessName.setText(Utils.isNotEmpty(data.get(position).BusinessName) ? data.get(position).BusinessName : "-");
            holder.tvTpName.setText(Utils.isNotEmpty(data.get(position).TourPlanName) ? data.get(position).TourPlanName : "-");
            holder.Txt_MettingStatus.setText(Utils.isNotEmpty(data.get(position).OptionName) ? data.get(position).OptionName : "-");


            // KM gets no empty check, unlike the fields above: a value of "12.5" shows as "12.5
            // KM".
            String distance = data.get(position).KM;

            holder.Txt_KM.setText(distance+" KM");

            // Dashes are swapped for slashes, so "12-05-2023" is shown as "12/05/2023". A null
            // TourStartDateTime shows "-".
            holder.tvBestDayToVisit.setText( Utils.isNotEmpty(data.get(position).TourStartDateTime ) ? data.get(position).TourStartDateTime.replace("-","/")  : "-");
            // Only an exact 800-pixel width switches these labels to 16sp; every other width keeps
            // the sizes from the layout.
            if (DisplyaWidth == 800) {
                holder.tvName.setTextSize(16);
                holder.tvCustType.setTextSize(16);
                holder.tvBusinessName.setTextSize(16);
                holder.tvBestDayToVisit.setTextSize(16);
                holder.tvTpName.setTextSize(16);
                holder.Txt_MettingStatus.setTextSize(16);
                holder.Txt_KM.setTextSize(16);
                holder.tvCode.setTextSize(16);
            }

            // The listener captures this bind's position and looks up the coordinates only when
            // the icon is tapped.
            holder.Img_GoogleMapsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    aLatLng = data.get(position).aLatLng;
                    bLatLng = data.get(position).bLatLng;

                    Intent intent = new Intent(mContext,SimpleDirectionActivity.class);
                    intent.putExtra("aLatLng",aLatLng);
                    intent.putExtra("bLatLng",bLatLng);
                    // Started through the host with request code 1, so any result returns to that
                    // activity.
                    mContext.startActivityForResult(intent,1);
                }
            });


            // Both branches set visibility, so a recycled holder that an earlier bind hid is shown
            // again when the flag is on.
            if (!Constants.IsGpsEnable )
            {
                holder.Txt_KM.setVisibility(View.GONE);
                holder.Img_GoogleMapsShow.setVisibility(View.GONE);
            }
            else
            {
                holder.Txt_KM.setVisibility(View.VISIBLE);
                holder.Img_GoogleMapsShow.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding does no searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTpName,tvCode;
        TextView tvName;
        TextView tvBestDayToVisit, tvBusinessName, tvCustType;
        TextView Txt_MettingStatus,Txt_KM;
        ImageView  Img_GoogleMapsShow;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBestDayToVisit = itemView.findViewById(R.id.tvBestDayToVisit);
            tvBusinessName = itemView.findViewById(R.id.tvBusinessName);
            tvCode = itemView.findViewById(R.id.tvCode);
            tvCustType = itemView.findViewById(R.id.tvCustType);
            tvName = itemView.findViewById(R.id.tvName);
            tvTpName = itemView.findViewById(R.id.tvTpName);
            Txt_MettingStatus = itemView.findViewById(R.id.Txt_MettingStatus);
            Txt_KM = itemView.findViewById(R.id.Txt_KM);
            Img_GoogleMapsShow = itemView.findViewById(R.id.Img_GoogleMapsShow);

        }
    }
}
