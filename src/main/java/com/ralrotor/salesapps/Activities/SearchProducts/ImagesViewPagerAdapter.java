/*
 * Supplies ViewPager pages built in code. instantiateItem creates a ZoomImageView for a position,
 * loads that address into it with Glide and adds it to the container. The view itself is the page
 * key, which isViewFromObject matches by identity and destroyItem removes. The toolbar and
 * thumbnail RecyclerView passed in are shared by all pages, so a tap on any page switches both of
 * them together.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.otaliastudios.zoom.ZoomImageView;
import com.ralrotor.salesapps.R;

import java.util.ArrayList;

/**
 * Pages of the product image gallery, one zoomable image per address. A tap on an image hides the
 * toolbar and the thumbnail strip to show the image alone, and a second tap brings them back.
 */
public class ImagesViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> listImages;
    private Toolbar toolbar;
    private RecyclerView imagesHorizontalList;

    public ImagesViewPagerAdapter(Context context, ArrayList<String> listImages, Toolbar toolbar, RecyclerView imagesHorizontalList) {
        this.mContext = context;
        this.listImages = listImages;
        this.toolbar = toolbar;
        this.imagesHorizontalList = imagesHorizontalList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return listImages == null ? 0 : listImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built for each page; the pager drops pages through destroyItem, and views
        // are not reused.
        ZoomImageView imageView = new ZoomImageView(mContext);
        Glide.with(mContext)
                .load(listImages.get(position))
                .placeholder(R.drawable.ic_product_coming_soon)
                .error(R.drawable.ic_product_coming_soon)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views take the value derived from the toolbar alone, so they stay in step:
                // a VISIBLE toolbar gives GONE for both, and a GONE or INVISIBLE toolbar gives
                // VISIBLE for both.
                int visibility = toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                toolbar.setVisibility(visibility);
                imagesHorizontalList.setVisibility(visibility);
            }
        });
        // The pager shows only views its adapter added to the container, so without this the page
        // would be blank.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView in instantiateItem; object is the view that method returned.
        container.removeView((View) object);
    }
}
