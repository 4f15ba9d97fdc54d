/*
 * Binds a list of rejected NOC records to a RecyclerView, one row per record, showing its NOC
 * image with upload, add and remove controls. The owning Activity fills the list through addAll,
 * add or clearAll, and each of these ends with notifyDataSetChanged so every visible row is
 * rebound. onCreateViewHolder inflates a row, and building its holder also rebuilds the shared
 * loading spinner. onBindViewHolder loads the image and hands each click to a static method of
 * RejectedBOFDetail, passing the record and the row's views.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrotor.salesapps.Activities.RejectBOF.RejectedBOFDetail;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.RejectedBOFNOCInfo;

import java.util.ArrayList;

public class RejectedBOFNOCAdapter extends RecyclerView.Adapter<RejectedBOFNOCAdapter.MyViewHolder> {


    /**
     * Hosting Activity; Glide requests and the spinner colour lookup both use it.
     */
    private Activity mContext;
    private LayoutInflater infalter;
    /**
     * Backing list owned by the adapter; addAll copies the caller's records into it instead of
     * keeping the caller's list.
     */
    private ArrayList<RejectedBOFNOCInfo> data = new ArrayList<RejectedBOFNOCInfo>();
    /**
     * Placeholder spinner shared by all rows; each new MyViewHolder replaces it, so every bind
     * uses the one built by the most recently created holder.
     */
    CircularProgressDrawable circularProgressDrawable;

    public RejectedBOFNOCAdapter(Activity context) {
        infalter = (LayoutInflater) context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears, then copies. If data1 is null, ArrayList.addAll throws after the clear, the catch
     * logs it, and the adapter is left empty but still notified.
     */
    public void addAll(ArrayList<RejectedBOFNOCInfo> data1) {
        try {
            data.clear();
            data.addAll(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one record, then rebinds the whole list rather than only the new row.
     */
    public void add(RejectedBOFNOCInfo data1) {
        try {
            data.add(data1);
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rejected_bof_noc_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // With both the disk and memory caches turned off, Glide fetches the image again on every
        // bind; the spinner shows while it loads and a gray square shows if loading fails.
        try {
            Glide.with(mContext)
                    .load(data.get(position).getNOCImage())
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.bg_gridview_graysqure)
                    .into(holder.ivProductImage);


            // Every listener here reads data at the position captured when this row was bound; the
            // rebind after each list change refreshes that capture.
            holder.rlUploadNoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        RejectedBOFDetail.UploadRejectedNOC(data.get(position),
                                holder.tvErrInvoiceImage);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejectedBOFDetail.ShowRecieptImage(data.get(position).getNOCImage(), "");
                }
            });

            holder.Img_Remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 1 comes from the remove button and 2 from the add button; both calls
                    // otherwise pass the same row views, record and position.
                    RejectedBOFDetail.AddNRemoveNOCImage(1,holder.Img_Add,holder.Img_Remove,holder.tvErrInvoiceImage,holder.ivProductImage,data.get(position),position);
                }
            });
            holder.Img_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejectedBOFDetail.AddNRemoveNOCImage(2,holder.Img_Add,holder.Img_Remove,holder.tvErrInvoiceImage,holder.ivProductImage,data.get(position),position);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlUploadNoc;
        ImageView ivProductImage,Img_Remove,Img_Add;
        TextView tvErrInvoiceImage;

        public MyViewHolder(View view) {
            super(view);
            // Builds a fresh animated spinner (stroke 5, radius 30, app primary colour) and stores
            // it in the adapter-wide field rather than in this holder.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();
             // These lookups run once per holder and are reused on every later bind.
             ivProductImage = view.findViewById(R.id.ivProductImage);
            tvErrInvoiceImage = view.findViewById(R.id.tvErrInvoiceImage);
            rlUploadNoc = view.findViewById(R.id.rlUploadNoc);
            Img_Remove = view.findViewById(R.id.Img_Remove);
            Img_Add = view.findViewById(R.id.Img_Add);
        }
    }

}
