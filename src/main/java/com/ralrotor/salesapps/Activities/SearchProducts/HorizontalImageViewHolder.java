/*
 * Caches the ImageView with id iv from a RecyclerView row, so the adapter can bind an image
 * without looking the view up each time.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotor.salesapps.R;

public class HorizontalImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public HorizontalImageViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv);
    }
}
