/*
 * Shows a list of image addresses as thumbnail rows in a RecyclerView. Each bind loads the address
 * with Glide, sets the thumbnail's alpha from selectedItem, and wires a click that passes the
 * holder's current position to the OnImgClick callback. setSelectedItem moves the highlight by
 * rebinding the rows.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

/**
 * Thumbnail strip under the product image pager. A tap reports the thumbnail's position through
 * OnImgClick; the thumbnail of the page on show (setSelectedItem) is drawn fully opaque, the
 * others faded.
 */
public class ImagesHorizontalListAdapter extends RecyclerView.Adapter<HorizontalImageViewHolder> {

    private Context mContext;
    private ArrayList<String> listImages;
    private OnImgClick onImgClick;
    /**
     * Index of the highlighted thumbnail; it starts at 0, so the first image is opaque before any
     * page change is reported.
     */
    private int selectedItem = 0;

    public ImagesHorizontalListAdapter(Context context, ArrayList<String> listImages, OnImgClick onImgClick) {
        this.mContext = context;
        this.listImages = listImages;
        this.onImgClick = onImgClick;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        // Rebinds every row rather than just the old and new positions, so the previous thumbnail
        // goes back to 0.5 and the new one to 1 in one pass.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HorizontalImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_image_thumb, parent, false);
        return new HorizontalImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalImageViewHolder holder, int position) {
        Glide.with(mContext)
                .load(listImages.get(position))
                .placeholder(R.drawable.ic_product_coming_soon)
                .error(R.drawable.ic_product_coming_soon)
                .into(holder.image);
        // Alpha is set on every bind because holders are reused, and a recycled holder that last
        // showed the selected thumbnail would otherwise stay opaque. With selectedItem 2, position
        // 2 gets 1 and positions 0, 1 and 3 get 0.5.
        holder.image.setAlpha(position == selectedItem ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so the
                // index matches the row's place in the list at that moment.
                onImgClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows no rows.
        return listImages == null ? 0 : listImages.size();
    }
}
