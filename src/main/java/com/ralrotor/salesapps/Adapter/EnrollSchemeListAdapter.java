/*
 * Lists enrolled schemes as rows with the scheme name, division name and creation date-time,
 * alternating the row background between two colours. Callers fill it through addAll, add or
 * clearAll, each ending with a full refresh; data is public, so other code can also reach the list
 * directly.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.app.Service;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.EnrollSchemeListInfo;

import java.util.ArrayList;

public class EnrollSchemeListAdapter extends RecyclerView.Adapter<EnrollSchemeListAdapter.MyViewHolder> {
    /**
     * Backing list; public, so changes made directly to it show only after the next notify call.
     */
    public ArrayList<EnrollSchemeListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;


    public EnrollSchemeListAdapter(Activity activity) {
        this.infalter = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvActiveSchemeValue, tvDivisionName, tvTarget;
        TableLayout tblAttendance;

        public MyViewHolder(View view) {
            super(view);
            this.tvActiveSchemeValue = view.findViewById(R.id.tvActiveSchemeValue);
            this.tvDivisionName = view.findViewById(R.id.tvDivisionName);
            this.tvTarget = view.findViewById(R.id.tvTarget);
            this.tblAttendance = view.findViewById(R.id.tblAttendance);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Clears first, so the adapter shows only the items given; it does not merge them with earlier
     * ones.
     */
    public void addAll(ArrayList<EnrollSchemeListInfo> items) {
        try {
            data.clear();
            data.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(EnrollSchemeListInfo items) {
        try {
            this.data.add(items);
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.enroll_scheme_name_list, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // Updates the display width fields on each bind; the rest of the binding does not use
            // them.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvActiveSchemeValue.setText(Utils.isNotEmpty(data.get(position).getSchemeName() + "") ? data.get(position).getSchemeName() + "" : "-");
            holder.tvDivisionName.setText(Utils.isNotEmpty( data.get(position).getDivisionName()+"") ? data.get(position).getDivisionName()+"" : "-");
            // The creation date-time is shown in the view with the tvTarget id.
            holder.tvTarget.setText(Utils.isNotEmpty( data.get(position).getCreatedDateTime()+"") ? data.get(position).getCreatedDateTime()+"" : "-");

            // Even positions get the data background colour and odd ones white, giving alternating
            // bands from the first row.
            if (position % 2 == 0) {
                holder.tblAttendance.setBackgroundColor(this.mContext.getResources().getColor(R.color.databackground));
            } else {
                holder.tblAttendance.setBackgroundColor(this.mContext.getResources().getColor(R.color.white));
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ids are plain positions, so they are not stable when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }
}
