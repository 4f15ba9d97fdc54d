/*
 * Adapts a list of ProductInfo records into product rows for a list widget owned by a
 * ProductListActivity. Callers fill the list through addAll, add or clearAll, and each of these
 * ends by calling notifyDataSetChanged. The list view then calls getView for each visible
 * position, which binds text, prices, images, scheme details and attachment icons from the record.
 * Click handlers read the record again at click time and call back into the activity to open
 * screens, record showcase events, add to cart or toggle the wish list. Everything runs on the
 * caller's thread, and all views are looked up again on every bind.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductImagesShowActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ProductListActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ShowProductDetail_Image;
import com.ralrotor.salesapps.Activities.SearchProducts.customUIExample.CustomUIActivity;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductInfo;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.util.ArrayList;

/**
 * Row adapter over an in-memory product list. Row identity is the list index, so positions stay
 * valid only until the next change to the list.
 */
public class ProductListAdapter extends BaseAdapter {
    /**
     * Kept as the concrete activity type rather than a plain Context, because getView calls
     * activity methods such as getWindowManager, SaveProductShowCase, showAddToCartAlertDialog and
     * SaveProductWishList.
     */
    private ProductListActivity mContext;
    /**
     * Backing list that getCount, getItem and every click handler read. Only addAll, add and
     * clearAll change its contents, apart from the wish-list flag that a row click flips in place.
     */
    private ArrayList<ProductInfo> data = new ArrayList<ProductInfo>();
    private LayoutInflater infalter;
    int Counter = 0;
    int DisplyaWidth;

    /**
     * Holds the spinner made on the most recent bind; each row's Glide request takes the one
     * current at its own bind as its placeholder.
     */
    CircularProgressDrawable circularProgressDrawable;
    Display display;

    /**
     * The inflater comes from the activity's system service and is used only to inflate whole
     * rows; attachment icons are inflated through the activity's own inflater.
     */
    public ProductListAdapter(ProductListActivity context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Per-row holder stored as the row view's tag; getView fills in its view fields on every bind.
     */
    public class ViewHolder {

        TextView tvPCode, tvPPath, tvPBrandName, tvPName, tvPPack, tvPDescription, tvImageCount, tvMRPPrice, tvPTRPrice, tvNetPrice, PackSku, Desc, tvwithgst, tvMRPPriceGST, tvPTRPriceGST, Txt_SchemeType, txt_shimmer;
        SquareImageView ivProductPic;
        ImageView ivVideoLink;
        ImageView imgWishList;
        LinearLayout llCOAContainer, llNetPrice;
        FrameLayout frmAddToCart;
        RelativeLayout relProductPic, Rl_ApplicableSchemes;

        ShimmerFrameLayout shimmer_view_container;

        /**
         * The constructor ignores the view, so a fresh holder starts with all fields null until
         * getView fills them.
         */
        public ViewHolder(View view) {
        }
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles a row and binds it to data.get(position). Any exception during binding is
     * caught and printed, and the view as it stands is returned, so a failure leaves a partly
     * bound row rather than a crash.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        try {
            ViewHolder holder;
            // A null convertView means there is no row to recycle, so a new one is inflated and
            // tagged; a recycled row brings back the holder set up on its first bind.
            if (convertView == null) {
                // inflate the layout
                view = infalter.inflate(R.layout.list_item_product, null);

                // set up the ViewHolder
                holder = new ViewHolder(view);

                // store the holder with the view.
                view.setTag(holder);
            } else {
                // reuse the holder stored with the recycled view
                holder = (ViewHolder) convertView.getTag();
            }

            // A new spinner is built on each bind so that each row has its own animating
            // placeholder while its image loads.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            // Screen width is read again on each bind; it is checked later against exactly 800 to
            // choose larger text sizes.
            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // Lookups run on each bind, not only on inflation, because the holder constructor
            // leaves every field null.
            holder.tvPCode = view.findViewById(R.id.tvPCode);
            holder.tvPPath = view.findViewById(R.id.tvPPath);
            holder.tvPBrandName = view.findViewById(R.id.tvPBrandName);
            holder.tvPName = view.findViewById(R.id.tvPName);
            holder.tvPPack = view.findViewById(R.id.tvPPack);
            holder.tvPDescription = view.findViewById(R.id.tvPDescription);
            holder.tvImageCount = view.findViewById(R.id.tvImageCount);
            holder.tvMRPPrice = view.findViewById(R.id.tvMRPPrice);
            holder.tvPTRPrice = view.findViewById(R.id.tvPTRPrice);
            holder.tvNetPrice = view.findViewById(R.id.tvNetPrice);
            holder.PackSku = view.findViewById(R.id.PackSku);
            holder.Desc = view.findViewById(R.id.Desc);
            holder.tvwithgst = view.findViewById(R.id.tvwithgst);
            holder.tvMRPPriceGST = view.findViewById(R.id.tvMRPPriceGST);
            holder.tvPTRPriceGST = view.findViewById(R.id.tvPTRPriceGST);
            holder.Txt_SchemeType = view.findViewById(R.id.Txt_SchemeType);
            holder.txt_shimmer = view.findViewById(R.id.txt_shimmer);
            holder.ivProductPic = view.findViewById(R.id.ivProductPic);
            holder.ivVideoLink = view.findViewById(R.id.ivVideoLink);
            holder.imgWishList = view.findViewById(R.id.imgWishList);
            holder.llCOAContainer = view.findViewById(R.id.llCOAContainer);
            holder.llNetPrice = view.findViewById(R.id.llNetPrice);
            holder.frmAddToCart = view.findViewById(R.id.frmAddToCart);
            holder.relProductPic = view.findViewById(R.id.relProductPic);
            holder.Rl_ApplicableSchemes = view.findViewById(R.id.Rl_ApplicableSchemes);
            holder.shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

            // The heart icon follows the record's IsWishList flag, which the wish-list click
            // handler below flips.
            holder.imgWishList.setImageResource(data.get(position).IsWishList ? R.drawable.heart_on : R.drawable.heart_off);
            holder.tvPCode.setText(Utils.isNotEmpty(data.get(position).ProductCode) ? data.get(position).ProductCode : "-");
            // SchemeName must be non-null. An empty name takes the no-scheme branch, which hides
            // the net-price row; the scheme panel ends up hidden in every branch.
            if (!data.get(position).SchemeName.equalsIgnoreCase("")) {
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                holder.llNetPrice.setVisibility(View.VISIBLE);
                if (Utils.isNotEmpty(data.get(position).ValidDate)) {
                    holder.Txt_SchemeType.setText("Scheme Applicable: " + data.get(position).SchemeName);
                } else {
                    holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                    holder.Txt_SchemeType.setText("");
                }
                // NetPrice is shown when it is positive, otherwise PTR is shown instead; for
                // example, NetPrice 0 and PTR 85.5 give "Net Price : " plus the rupee string plus
                // "85.5".
                holder.tvNetPrice.setText("Net Price : " + mContext.getString(R.string.Rs_Symbol) + "" + (data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR));
            } else {
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                holder.llNetPrice.setVisibility(View.GONE);
            }
            holder.shimmer_view_container.startShimmer();


            // Builds the category path shown above the name, e.g. "Tablets" and "Pain" become
            // "Tablets ≫ Pain". With no category, the subcategory alone is shown.
            String CategoryName = Utils.isNotEmpty(data.get(position).CategoryName) ? data.get(position).CategoryName : "";
            String Path;
            if (Utils.isNotEmpty(CategoryName)) {
                Path = CategoryName + " \u226B " + data.get(position).subCategoryName;
            } else {
                Path = data.get(position).subCategoryName;
            }

            holder.tvPPath.setText("" + Path);
            holder.tvPBrandName.setText(Utils.isNotEmpty(data.get(position).BrandName) ? "Brand : " + data.get(position).BrandName : "Brand : -");

            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).ProductName) ? data.get(position).ProductName : "-");

            holder.tvPPack.setText(Utils.isNotEmpty(data.get(position).Pack) ? data.get(position).Pack : "-");

            holder.tvPDescription.setText(Utils.isNotEmpty(data.get(position).ProductDescription) ? data.get(position).ProductDescription : "-");

            // With no images, null is passed as the load source, so Glide shows one of its set
            // drawables instead of a product photo; the first image URL is used otherwise.
            Glide.with(mContext).load(data.get(position).listImages.size() > 0 ? data.get(position).listImages.get(0) : null).placeholder(circularProgressDrawable).error(R.drawable.ic_product_coming_soon).into(holder.ivProductPic);
            // The count text is always set but the view is hidden when there are no images, so "0"
            // is never actually seen.
            holder.tvImageCount.setText(data.get(position).listImages.size() > 0 ? "" + data.get(position).listImages.size() : "0");
            holder.tvImageCount.setVisibility(data.get(position).listImages.size() > 0 ? View.VISIBLE : View.GONE);

            // The plain MRP line prints the double as Java renders it, e.g. 120.5 gives "120.5",
            // while the GST variant below formats to two decimals, giving "120.50"; String.format
            // follows the default locale.
            holder.tvMRPPrice.setText(Utils.isNotEmpty("" + data.get(position).MRP) ? "MRP : " + mContext.getString(R.string.Rs_Symbol) + "" + (data.get(position).MRP) : "MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");
            holder.tvPTRPrice.setText(Utils.isNotEmpty("" + String.format("%.2f", data.get(position).PTR)) ? "PTR : " + mContext.getString(R.string.Rs_Symbol) + "" + String.format("%.2f", data.get(position).PTR) : "PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");
            holder.tvMRPPriceGST.setText(Utils.isNotEmpty("" + String.format("%.2f", data.get(position).MRP)) ? "MRP : " + mContext.getString(R.string.Rs_Symbol) + "" + String.format("%.2f", data.get(position).MRP) : "MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");
            holder.tvPTRPriceGST.setText(Utils.isNotEmpty("" + String.format("%.2f", data.get(position).PTR)) ? "PTR : " + mContext.getString(R.string.Rs_Symbol) + "" + String.format("%.2f", data.get(position).PTR) : "PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");

            holder.ivVideoLink.setVisibility(Utils.isNotEmpty(data.get(position).VideoLink) ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind so that a recycled row's click reads the
            // record at its current position, not the one it first showed.
            holder.ivVideoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Opens the video screen with the product id and link, then records the
                        // view through SaveProductShowCase with the link in its third argument.
                        String videoLink = data.get(position).VideoLink;
                        Intent intent = new Intent(mContext, CustomUIActivity.class);
                        intent.putExtra("productId", data.get(position).ProductId);
                        intent.putExtra("videoLink", data.get(position).VideoLink);
                        mContext.startActivity(intent);
                        mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), "", videoLink, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Clears attachment icons left from the item this recycled row last showed; without
            // this, icons would pile up across binds.
            holder.llCOAContainer.removeAllViews();
            if (data.get(position).listCOA != null && data.get(position).listCOA.size() > 0) {
                for (int i = 0; i < data.get(position).listCOA.size(); i++) {

                    View coaView = mContext.getLayoutInflater().inflate(R.layout.view_item_coa_of_product, null);

                    ImageView ivCOAFile = coaView.findViewById(R.id.ivCOAFile);

                    // The extension is taken from the attachment string and compared ignoring
                    // case. An empty string or missing extension still adds an icon view, but with
                    // no image or click handler set.
                    String ext = Utils.isNotEmpty((data.get(position).listCOA.get(i))) ? Utils.getFileExt(data.get(position).listCOA.get(i)).toUpperCase() : "";
                    if (Utils.isNotEmpty(ext)) {

                        if (ext.equalsIgnoreCase("pdf")) {
                            ivCOAFile.setImageResource(R.drawable.ic_file_pdf);
                            // The loop index is copied into a final local so the anonymous
                            // listener can capture it.
                            int finalI = i;
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String pdfFile = data.get(position).listCOA.get(finalI);
                                    // PDFs are opened by any app that handles ACTION_VIEW for the
                                    // URL. If none exists, the error is printed and the showcase
                                    // event is still recorded.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfFile));
                                    try {
                                        mContext.startActivity(browserIntent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), pdfFile, "", "");
                                }
                            });
                        } else if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
                            ivCOAFile.setImageResource(R.drawable.ic_file_jpg);
                            int finalI = i;
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String imagePath = data.get(position).listCOA.get(finalI);
                                    // JPEG and PNG attachments hand their path to the image screen
                                    // through PreferenceManager rather than an intent extra, so
                                    // the path must be stored before that screen is started.
                                    PreferenceManager.putProductdetailImage(imagePath);
                                    mContext.startActivity(new Intent(mContext, ShowProductDetail_Image.class));
                                    mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), imagePath, "", "");
                                }
                            });
                        } else if (ext.equalsIgnoreCase("png")) {
                            ivCOAFile.setImageResource(R.drawable.ic_file_png);
                            int finalI = i;
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String imagePath = data.get(position).listCOA.get(finalI);
                                    PreferenceManager.putProductdetailImage(imagePath);
                                    mContext.startActivity(new Intent(mContext, ShowProductDetail_Image.class));
                                    mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), imagePath, "", "");
                                }
                            });
                        } else {
                            // Any other extension falls back to the same ACTION_VIEW handling as
                            // PDFs, with a generic file icon.
                            ivCOAFile.setImageResource(R.drawable.ic_file_other);
                            int finalI = i;
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String pdfFile = data.get(position).listCOA.get(finalI);
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfFile));
                                    try {
                                        mContext.startActivity(browserIntent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), pdfFile, "", "");
                                }
                            });
                        }
                    }
                    holder.llCOAContainer.addView(coaView);
                }
            }


            // Add-to-cart hands the whole record to the activity's dialog, using the DialogTheme
            // style.
            holder.frmAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.showAddToCartAlertDialog(R.style.DialogTheme, data.get(position));
                }
            });
            // Tapping the picture does nothing when the product has no images. Otherwise it opens
            // the gallery with the full list and the product name and records the first image link
            // as the fourth showcase argument.
            holder.relProductPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (data.get(position).listImages.size() > 0) {
                            Intent intent = new Intent(mContext, ProductImagesShowActivity.class);
                            intent.putStringArrayListExtra("listImages", (ArrayList<String>) data.get(position).listImages);
                            intent.putExtra("productName", data.get(position).ProductName);
                            mContext.startActivity(intent);

                            String ImageLink = data.get(position).listImages.get(0);
                            mContext.SaveProductShowCase(String.valueOf(data.get(position).ProductId), "", "", ImageLink);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // larger text on 800px-wide displays
            if (DisplyaWidth == 800) {
                holder.tvPTRPrice.setTextSize(16f);
                holder.tvMRPPrice.setTextSize(16f);
                holder.tvPName.setTextSize(16f);
                holder.tvPCode.setTextSize(16f);
                holder.tvPPath.setTextSize(16f);
                holder.tvPBrandName.setTextSize(16f);
                holder.PackSku.setTextSize(16f);
                holder.tvPPack.setTextSize(16f);
                holder.Desc.setTextSize(16f);
                holder.tvwithgst.setTextSize(15f);
                holder.tvPDescription.setTextSize(16f);
                holder.tvImageCount.setTextSize(16f);
                holder.tvMRPPriceGST.setTextSize(16f);
                holder.tvPTRPriceGST.setTextSize(16f);
                holder.Txt_SchemeType.setTextSize(16f);
                holder.txt_shimmer.setTextSize(16f);
            }
            // The wish-list heart is shown only while the E_Catlog preference equals
            // "StartTourAddItem", ignoring case.
            if (PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")) {
                holder.imgWishList.setVisibility(View.VISIBLE);
            } else {
                holder.imgWishList.setVisibility(View.GONE);
            }

            AnimationUtils.loadAnimation(mContext, R.anim.blinkanim);
            holder.imgWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The flag is flipped in the backing record before the save call, so the
                        // activity receives the new value along with the heart view it may update.
                        data.get(position).IsWishList = !data.get(position).IsWishList;
                        mContext.SaveProductWishList(data.get(position), data.get(position).IsWishList, holder.imgWishList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns convertView or the newly inflated row; if inflation itself threw, this is still
        // the null convertView.
        return view;
    }

    /**
     * Replaces the whole list. If copying fails, for example when products is null, the list has
     * already been cleared, so the adapter is left empty, and the change is still announced.
     */
    public void addAll(ArrayList<ProductInfo> products) {
        try {
            data.clear();
            data.addAll(products);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one record at the end, so existing positions keep their indexes, then refreshes the
     * list view.
     */
    public void add(ProductInfo product) {
        try {
            data.add(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes; afterwards getCount returns 0 and the list view shows no
     * rows.
     */
    public void clearAll() {
        try {
            data.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }
}
