/*
 * Shows product rows, each with a name and an image loaded by Glide. Tapping any image opens the
 * preference product selection dialog on BOFNOCApproval, whichever row was tapped. The activity
 * fills the list through addAll, add or clearAll, and each is followed by a full
 * notifyDataSetChanged. A single adapter-wide loading drawable is rebuilt whenever a view holder
 * is created and serves as the placeholder for every row.
 */
package com.ralrotor.salesapps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.Approval.OrderApproval.BOFNOCApproval;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BOFNOCProductListInfo;

import java.util.ArrayList;

public class ApprovalBOFNOCProductsAdapter extends RecyclerView.Adapter<ApprovalBOFNOCProductsAdapter.MyViewHolder> {

    private Activity mContext;
    private LayoutInflater infalter;
    private ArrayList<BOFNOCProductListInfo> data = new ArrayList<>();
    /**
     * Placeholder for all rows. It is null until the first holder is created, and each new holder
     * replaces it.
     */
    CircularProgressDrawable circularProgressDrawable;
    int DisplyaWidth;
    Display display;

    public ApprovalBOFNOCProductsAdapter(Activity mContext) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Clears first, so a null argument leaves the list empty. The error is only printed, and the
     * adapter is still notified.
     */
    public void addAll(ArrayList<BOFNOCProductListInfo> item_arraylst) {
        try {
            data.clear();
            data.addAll(item_arraylst);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void add(BOFNOCProductListInfo item_arraylst) {
        try {
            data.add(item_arraylst);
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bof_noc_product_image_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // The width is read on every bind. The name grows to 20 only when the width is exactly
            // 800; any other width keeps the layout's size.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            holder.tvProductName.setText(data.get(position).getProductName());

            // A failed or empty image load shows bg_gridview_graysqure in place of the product
            // image.
            Glide.with(mContext)
                    .load(data.get(position).getProductImage())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.bg_gridview_graysqure)
                    .into(holder.ivProductImage);

            if(DisplyaWidth == 800) {
                holder.tvProductName.setTextSize(20);
            }

            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the dialog style is passed, so the same dialog opens whichever row's
                    // image was tapped.
                    BOFNOCApproval.SelectPreferenceProducts(R.style.DialogTheme);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The id is the row index, so it changes when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;
        TextView tvProductName;


        /**
         * Rebuilds the shared drawable with stroke 5 and radius 30, tints it with colorPrimary and
         * starts it spinning before any image load uses it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);

            // Set the circle color using the color scheme
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            ivProductImage = (ImageView) itemView.findViewById(R.id.ivProductImage);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);

        }
    }

}
