/*
 * Shows stockists' NOC images in a RecyclerView, each row carrying the stockist name and an image
 * loaded by Glide. Callers fill the adapter through addAll, add or clearAll, each of which changes
 * the backing list and then refreshes every row. Each view holder, when built, replaces the shared
 * loading spinner that binding passes to Glide as its placeholder. Tapping an image hands its
 * source and the stockist name to BOFNOCApproval.ViewProductImage. Two helpers check storage and
 * camera permissions and ask the hosting activity to request them when they are missing.
 */
package com.ralrotor.salesapps.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApproval;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCStockistListInfo;

import java.io.File;
import java.util.ArrayList;

public class ApprovalBOFNOCStockistAdapter extends RecyclerView.Adapter<ApprovalBOFNOCStockistAdapter.MyViewHolder> {


    private LayoutInflater infalter;
    /**
     * Rows are read from this list by position, and it is changed only through addAll, add and
     * clearAll.
     */
    private ArrayList<BOFNOCStockistListInfo> data = new ArrayList<BOFNOCStockistListInfo>();
    public Activity mContext;
    /**
     * Each MyViewHolder constructor sets this field, so it holds the spinner of the most recently
     * created holder; onBindViewHolder passes it to Glide as the placeholder while an image loads.
     */
    CircularProgressDrawable circularProgressDrawable;
    File FILE;
    public ApprovalBOFNOCStockistAdapter(Activity context) {
        infalter = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }


    public int getCount() {
        return data.size();
    }

    public int getItemCount() {
        return data.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the whole list with result rather than appending to it; the refresh still runs if
     * the copy throws.
     */
    public void addAll(ArrayList<BOFNOCStockistListInfo> result) {
        try {
            data.clear();
            data.addAll(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BOFNOCStockistListInfo result) {
        try {
            data.add(result);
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_bof_noc_images_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {

            // An empty name is shown when Utils.isNotEmpty rejects the stockist name.
            holder.tvStockiestName.setText(Utils.isNotEmpty(data.get(position).getStockistName()) ? data.get(position).getStockistName() : "");

            // Glide shows the spinner while the NOC image loads and shows ic_no_invoice if the
            // load fails.
            Glide.with(mContext)
                    .load(data.get(position).getNOCImage())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_no_invoice)
                    .into(holder.ivNOCImage);

            // The listener captures the position passed to this bind and hands that row's image
            // and stockist name, together with the DialogTheme style, to
            // BOFNOCApproval.ViewProductImage.
            holder.ivNOCImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BOFNOCApproval.ViewProductImage(R.style.DialogTheme,data.get(position).getNOCImage(),data.get(position).getStockistName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivNOCImage;
        TextView tvStockiestName;


        public MyViewHolder(View view) {
            super(view);
            // Replaces the adapter's shared spinner with a new one: 5 px stroke, 30 px radius,
            // primary colour. It is started at once so that it animates whenever it is shown as a
            // placeholder.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            ivNOCImage= view.findViewById(R.id.ivNOCImage);
            tvStockiestName= view.findViewById(R.id.tvStockiestName);

        }
    }



    /**
     * Returns true only when write-storage permission is already held. Otherwise it asks the
     * activity to request it with request code 1 and returns false, so the user's answer arrives
     * later in the activity's permission callback.
     */
    public boolean isStoragePermissionGranted() {

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    /**
     * Same pattern for the camera, using request code 2 so the activity can tell the two replies
     * apart.
     */
    public boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        }
    }


}
