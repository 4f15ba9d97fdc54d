/*
 * Binds product records held in memory to list rows for offline browsing, reading each product's
 * picture from a folder on external storage. ProductListActivity fills the adapter through addAll,
 * add or clearAll, and each of these ends with notifyDataSetChanged so the list asks again for
 * getCount and getView. getView reuses recycled rows through a ViewHolder kept in the row tag. It
 * fills in text, prices with and without GST and the picture, and wires two taps back to the
 * activity: one opens the add-to-cart dialog, the other opens the image viewer and records a
 * showcase entry. The screen width and the E_Catlog preference change text sizes and whether the
 * wish-list icon shows.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrotor.salesapps.Activities.SearchProducts.ProductImagesShowActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductListActivity;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ProductListModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;

public class OfflineProductListAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    private ProductListActivity mContext;
    /**
     * Backing list for every row. It starts empty, so getCount is 0 until addAll or add runs, and
     * it is only changed in place, so the reference never changes.
     */
    private ArrayList<ProductListModel> data = new ArrayList<>();
    int Counter = 0;
    /**
     * Both fields are read again from the activity's default display on every getView call, and
     * they are used only to choose text sizes.
     */
    Display display;
    int DisplyaWidth;

    /**
     * The activity is kept both as the source of system services and resources and as the target
     * of the cart-dialog, showcase and image-viewer calls, so this adapter can only serve
     * ProductListActivity.
     */
    public OfflineProductListAdapter(ProductListActivity mContext) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductListModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id, so ids shift whenever addAll replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;

        // A null convertView means the list has no recycled row to hand back, so a new row is
        // inflated and its holder stored as the tag; otherwise the holder saved earlier is read
        // back from the tag.
        if (convertView == null) {
            row = infalter.inflate(R.layout.list_item_product, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        try {
            // getting screen width
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The holder's constructor stores nothing, so every view reference is looked up here
            // on each bind, for new and recycled rows alike.
            holder.tvPCode = (TextView) row.findViewById(R.id.tvPCode);
            holder.tvPPath = (TextView) row.findViewById(R.id.tvPPath);
            holder.tvPBrandName = (TextView) row.findViewById(R.id.tvPBrandName);
            holder.tvPName = (TextView) row.findViewById(R.id.tvPName);
            holder.tvPPack = (TextView) row.findViewById(R.id.tvPPack);
            holder.tvPDescription = (TextView) row.findViewById(R.id.tvPDescription);
            holder.tvImageCount = (TextView) row.findViewById(R.id.tvImageCount);
            holder.tvMRPPrice = (TextView) row.findViewById(R.id.tvMRPPrice);
            holder.tvPTRPrice = (TextView) row.findViewById(R.id.tvPTRPrice);
            holder.PackSku = (TextView) row.findViewById(R.id.PackSku);
            holder.Desc = (TextView) row.findViewById(R.id.Desc);
            holder.tvwithgst = (TextView) row.findViewById(R.id.tvwithgst);
            holder.tvMRPPriceGST = (TextView) row.findViewById(R.id.tvMRPPriceGST);
            holder.tvPTRPriceGST = (TextView) row.findViewById(R.id.tvPTRPriceGST);
            holder.Txt_SchemeType = (TextView) row.findViewById(R.id.Txt_SchemeType);
            holder.txt_shimmer = (TextView) row.findViewById(R.id.txt_shimmer);
            holder.ivProductPic = (SquareImageView) row.findViewById(R.id.ivProductPic);
            holder.ivVideoLink = (ImageView) row.findViewById(R.id.ivVideoLink);
            holder.imgWishList = (ImageView) row.findViewById(R.id.imgWishList);
            holder.llCOAContainer = (LinearLayout) row.findViewById(R.id.llCOAContainer);
            holder.frmAddToCart = (FrameLayout) row.findViewById(R.id.frmAddToCart);
            holder.relProductPic = (RelativeLayout) row.findViewById(R.id.relProductPic);
            holder.Rl_ApplicableSchemes = (RelativeLayout) row.findViewById(R.id.Rl_ApplicableSchemes);
            holder.shimmer_view_container = (ShimmerFrameLayout) row.findViewById(R.id.shimmer_view_container);


            // The wish-list icon starts hidden and can only be shown again by the E_Catlog check
            // near the end.
            holder.imgWishList.setVisibility(View.GONE);
            holder.tvPCode.setText(Utils.isNotEmpty(data.get(position).getProductCode()) ? data.get(position).getProductCode() : "-");
            // The scheme row appears only when the scheme name is not blank and a valid date
            // exists. A scheme without a valid date is hidden and its text cleared, so a recycled
            // row shows no scheme left over from an earlier product.
            if (data.get(position).getSchemeName().equalsIgnoreCase("")) {
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
            } else {
                holder.Rl_ApplicableSchemes.setVisibility(View.VISIBLE);
                if (Utils.isNotEmpty(data.get(position).getValidDate())) {
                    holder.Txt_SchemeType.setText("Scheme Applicable: " + data.get(position).getSchemeName());
                } else {
                    holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                    holder.Txt_SchemeType.setText("");
                }
            }

            holder.shimmer_view_container.startShimmer();

            String strPath;
            // With a category the path reads "Category ≫ SubCategory", for example "Tools ≫
            // Drills"; without a category only the sub-category is shown.
            String CategoryName = data.get(position).getCategoryName();
            if (Utils.isNotEmpty(CategoryName)) {
                strPath = CategoryName + " " + "≫" + " " + data.get(position).getSubCategoryName();
            } else {
                strPath = data.get(position).getSubCategoryName();
            }
            holder.tvPPath.setText(strPath + "");
            holder.tvPBrandName.setText(Utils.isNotEmpty(data.get(position).getBrandName()) ? "Brand : " + data.get(position).getBrandName() : "Brand : -");
            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).getProductName()) ? data.get(position).getProductName() : "-");
            holder.tvPPack.setText(Utils.isNotEmpty(data.get(position).getPack()) ? data.get(position).getPack() : "-");
            holder.tvPDescription.setText(Utils.isNotEmpty(data.get(position).getProductDescription()) ? data.get(position).getProductDescription() : "-");

            // Pictures come from the fixed folder MyKNHFolder/.ProductImages under the external
            // storage root, joined with the product's image file name. If the folder is missing,
            // or BitmapFactory cannot decode the file and returns null, the coming-soon drawable
            // is shown instead.
            File f = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
            if (f.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath() + "/" + data.get(position).getProductImageName());
                if (myBitmap != null) {
                    holder.ivProductPic.setImageBitmap(myBitmap);
                } else {
                    holder.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_product_coming_soon));
                }
            } else {
                holder.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_product_coming_soon));
            }

            holder.tvImageCount.setText(Utils.isNotEmpty(data.get(position).getBrandName()) ? "Brand : " + data.get(position).getBrandName() : "Brand : -");
            holder.tvImageCount.setVisibility(View.GONE);
            // MRP and PTR are turned into text before the isNotEmpty check, so the "0" fallback
            // applies only when that text comes out empty.
            holder.tvMRPPrice.setText(Utils.isNotEmpty(data.get(position).getMRP() + "") ? "MRP : " + mContext.getString(R.string.Rs_Symbol) + data.get(position).getMRP() : "MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");
            holder.tvPTRPrice.setText(Utils.isNotEmpty(data.get(position).getPTR() + "") ? "PTR : " + mContext.getString(R.string.Rs_Symbol) + data.get(position).getPTR() : "PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");

            // GST is a percentage added on top of the price. For example, MRP 200 with GST 12
            // gives 200 + 200 × (12 / 100.0) = 224.00, formatted to two decimals. The 100.0
            // divisor keeps the rate a fraction.
            Double MRPWithGST = data.get(position).getMRP() + data.get(position).getMRP() * (data.get(position).getGST() / 100.0);
            holder.tvMRPPriceGST.setText(Utils.isNotEmpty(String.format("%.2f", MRPWithGST) + "") ? "MRP : " + mContext.getString(R.string.Rs_Symbol)
                    + String.format("%.2f", MRPWithGST) : "MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");

            // Same GST sum for PTR: PTR 150 at GST 12 gives 168.00. This label also adds the GST
            // rate in brackets after the price.
            Double PTRWithGST = data.get(position).getPTR() + data.get(position).getPTR() * (data.get(position).getGST() / 100.0);
            holder.tvPTRPriceGST.setText(Utils.isNotEmpty(String.format("%.2f", PTRWithGST) + "") ? "PTR : " + mContext.getString(R.string.Rs_Symbol)
                    + String.format("%.2f", PTRWithGST) + " (" + data.get(position).getGST() + "%)" : "PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");

            // hiding video link
            holder.ivVideoLink.setVisibility(View.GONE);

            holder.llCOAContainer.setVisibility(View.GONE);

            // going for add to cart
            holder.frmAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured on each bind, and the listener is replaced
                    // every time a recycled row is rebound, so it always passes the item that row
                    // currently shows.
                    mContext.offlineShowAddToCartAlertDialog(R.style.DialogTheme, data.get(position));

                }
            });

            holder.relProductPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The image file name and product name go to the viewer as extras. The
                        // product id is then saved as a showcase entry, with two empty fields and
                        // the same image name. A failure in either step is only printed.
                        Intent iProductImages = new Intent(mContext, ProductImagesShowActivity.class);
                        iProductImages.putExtra("listImages", data.get(position).getProductImageName());
                        iProductImages.putExtra("productName", data.get(position).getProductName());
                        mContext.startActivity(iProductImages);

                        String listimages = data.get(position).getProductImageName();
                        mContext.SaveProductShowCase("" + data.get(position).getProductId(), "", "", listimages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // scaling text for 800px wide screens
            if (DisplyaWidth == 800)

            {
                holder.tvPTRPrice.setTextSize(16);
                holder.tvMRPPrice.setTextSize(16);
                holder.tvPName.setTextSize(16);
                holder.tvPCode.setTextSize(16);
                holder.tvPPath.setTextSize(16);
                holder.tvPBrandName.setTextSize(16);
                holder.PackSku.setTextSize(16);
                holder.tvPPack.setTextSize(16);
                holder.Desc.setTextSize(16);
                holder.tvwithgst.setTextSize(15);
                holder.tvPDescription.setTextSize(16);
                holder.tvImageCount.setTextSize(16);
                holder.tvMRPPriceGST.setTextSize(16);
                holder.tvPTRPriceGST.setTextSize(16);
                holder.Txt_SchemeType.setTextSize(16);
                holder.txt_shimmer.setTextSize(16);
            }
            //E_Catlog
            if (PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")) {
                if (Utils.isNetworkAvailable(mContext)) {
                    holder.imgWishList.setVisibility(View.VISIBLE);
                } else {
                    holder.imgWishList.setVisibility(View.GONE);
                }
            } else {
                holder.imgWishList.setVisibility(View.GONE);
            }

            AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
        } catch (Exception e) {
            // Any exception while binding is printed and the row is still returned, possibly only
            // partly filled.
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Replaces the whole list. The clear runs before the copy, so if lt is null the copy throws,
     * the adapter is left empty, and the list is still refreshed.
     */
    public void addAll(ArrayList<ProductListModel> lt) {
        try {
            data.clear();
            data.addAll(lt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one item to the end and refreshes the whole list, not just the new row.
     */
    public void add(ProductListModel object) {
        try {
            data.add(object);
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
     * Holds view references only. One is created per inflated row and kept as that row's tag, and
     * getView fills in its fields.
     */
    public class ViewHolder {
        TextView tvPCode;
        TextView tvPPath;
        TextView tvPBrandName;
        TextView tvPName;
        TextView tvPPack;
        TextView tvPDescription;
        TextView tvMRPPrice;
        TextView tvPTRPrice;
        TextView tvMRPPriceGST;
        TextView tvPTRPriceGST;
        TextView Txt_SchemeType;
        TextView tvImageCount;
        TextView PackSku;
        TextView Desc;
        TextView tvwithgst;
        TextView txt_shimmer;
        SquareImageView ivProductPic;
        ImageView ivVideoLink;
        ImageView imgWishList;
        LinearLayout llCOAContainer;
        FrameLayout frmAddToCart;
        RelativeLayout relProductPic, Rl_ApplicableSchemes;
        ShimmerFrameLayout shimmer_view_container;

        public ViewHolder(View row) {
        }
    }
}
