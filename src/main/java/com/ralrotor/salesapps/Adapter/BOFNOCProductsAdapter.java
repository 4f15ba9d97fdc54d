/*
 * Shows NOC products in a RecyclerView, with a tick, a name and an image on each row, and drives
 * the UploadBOFNOC screen through its static members. Tapping the tick of a row that isn't NOC
 * approved clears every other tick and stores the row's scheme product id in UploadBOFNOC. After
 * that it either opens the preference product picker one second later or dismisses the progress
 * shown at the tap. Binding also sets UploadBOFNOC.EnablePreference when a row enables
 * preferences, and tapping an image opens it in a viewer. The list changes only through addAll,
 * add and clearAll, and each refreshes every row.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.Reports.UploadBOFNOC;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;

import java.util.ArrayList;

public class BOFNOCProductsAdapter extends RecyclerView.Adapter<BOFNOCProductsAdapter.MyViewHolder> {
    private ArrayList<BOFNOCProductListInfo> data = new ArrayList<>();
    private LayoutInflater infalter;
    private Activity mContext;
    int DisplyaWidth;
    Display display;
    /**
     * A new handler is created on each tap and kept here. It is built on the thread handling the
     * click, which is the main thread, so the delayed picker call runs there.
     */
    Handler handler;

    public BOFNOCProductsAdapter(Activity context) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * The id is the position, so it follows the slot, not the product.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This replaces the contents. A null list throws after the clear, leaving the adapter empty,
     * and the rows are still refreshed.
     */
    public void addAll(final ArrayList<BOFNOCProductListInfo> dataList) {
        try {
            data.clear();
            data.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(final BOFNOCProductListInfo obj) {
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bof_noc_product_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.ivCheckMark.setImageResource(data.get(position).isSelected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            holder.txtProductName.setText(data.get(position).getProductName());
            // Glide loads the image asynchronously, showing the grey square while loading and
            // again if loading fails.
            Glide.with(mContext).load(data.get(position).getProductImage())
                    .placeholder(R.drawable.bg_gridview_graysqure)
                    .error(R.drawable.bg_gridview_graysqure)
                    .into(holder.ivProductImage);
            if (DisplyaWidth == 800) {
                holder.txtProductName.setTextSize(20f);
            }
            // This only ever sets the static flag to true. A row without preferences never sets it
            // back, so once any enabling row has been bound the flag stays true.
            if (data.get(position).getEnableProductPreference()) {
                UploadBOFNOC.EnablePreference = data.get(position).getEnableProductPreference();
            }
            holder.ivCheckMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An approved row ignores the tap, so the progress is shown only for a
                        // row that can still be ticked.
                        if (!data.get(position).NOCApproved) {
                            UploadBOFNOC.showProgress();
                            // only one product can be selected at a time
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isSelected = false;
                            }
                            // Every tick was just cleared, so this toggle always leaves the tapped
                            // row selected; tapping an already ticked row 2 keeps row 2 ticked.
                            data.get(position).isSelected = !data.get(position).isSelected;
                            // The id is written to a static field of UploadBOFNOC, so the latest
                            // tap replaces any earlier choice.
                            UploadBOFNOC.schemeBOFProductId = data.get(position).getSchemeBOFProductId();
                            if (data.get(position).getEnableProductPreference()) {
                                // With preferences enabled the progress stays visible and the
                                // picker opens after 1000 ms; otherwise the progress shown above
                                // is dismissed at once.
                                handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UploadBOFNOC.SelectPreferenceProducts(R.style.DialogTheme);
                                    }
                                }, 1000);
                            } else {
                                UploadBOFNOC.dismissProgress();
                            }
                            // This refreshes every row so all ticks redraw, including the ones
                            // just cleared.
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes the image reference and name of the row this holder was last
                    // bound to.
                    UploadBOFNOC.ViewProductImage(R.style.DialogTheme, data.get(position).getProductImage(), data.get(position).getProductName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName;
        ImageView ivCheckMark, ivProductImage;

        public MyViewHolder(View view) {
            super(view);
            ivCheckMark = view.findViewById(R.id.ivCheckMark);
            ivProductImage = view.findViewById(R.id.ivProductImage);
            txtProductName = view.findViewById(R.id.txtProductName);
        }
    }
}
