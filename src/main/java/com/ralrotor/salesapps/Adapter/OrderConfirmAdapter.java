/*
 * Binds an order-confirmation list: each ProductInfo in the adapter's own list becomes a row
 * showing its category path, brand, pack, prices, a quantity stepper, a net-price line, icons for
 * its listCOA files and an optional video button. Each getView call also rebuilds a shared
 * confirmation dialog and recomputes both order totals into two TextViews that the activity passes
 * in. Quantity taps write the new value into the ProductInfo and call notifyDataSetChanged, so
 * every row and both totals are redrawn. A confirmed removal also drops the item from
 * Constants.listAddToCartProductInfo, and the activity goes back once the list is empty. Rows are
 * supplied through addAll, addMore or add.
 */
package com.ralrotor.salesapps.Adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ralrotor.salesapps.Activities.SearchProducts.OrderConfirmationActivity;
import com.ralrotor.salesapps.Activities.SearchProducts.ShowProductDetail_Image;
import com.ralrotor.salesapps.Activities.SearchProducts.customUIExample.CustomUIActivity;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.ProductInfo;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.util.ArrayList;

public class OrderConfirmAdapter extends BaseAdapter {

    /**
     * Typed as OrderConfirmationActivity rather than Context because the adapter calls its
     * getWindowManager, getLayoutInflater, SaveProductShowCase and onBackPressed.
     */
    private OrderConfirmationActivity mContext;
    Display display;
    /**
     * Screen width in pixels, read on every getView; it stays 0 until the first row is bound, and
     * the exact value 800 switches on larger text and the "MRP: " prefix on the total.
     */
    int DisplyaWidth;
    /**
     * The adapter's own list; addAll and addMore copy element references into it, so quantity
     * edits change the same ProductInfo objects the caller holds.
     */
    private ArrayList<ProductInfo> data = new ArrayList<>();
    private LayoutInflater infalter;

    /**
     * Activity-owned labels that only calculateFinalTotalPrice writes to.
     */
    TextView tvFinalTotal, tvtotMrp;
    int Counter = 0;

    /**
     * Starts with an empty list, so nothing shows until addAll, addMore or add is called.
     */
    public OrderConfirmAdapter(OrderConfirmationActivity mContext, TextView tvFinalTotal, TextView tvtotMrp) {
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.tvFinalTotal = tvFinalTotal;
        this.tvtotMrp = tvtotMrp;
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
        // The id is the position, so ids shift after a row is removed.
        return position;
    }

    /**
     * The constructor does nothing; getView fills every field on each bind, not just when the row
     * is inflated.
     */
    public class ViewHolder {
        @SuppressLint("UseCompatLoadingForDrawables")
        public ViewHolder(View view) {
        }

        AppCompatImageView ivQtyMinus, ivQtyPlus;
        SquareImageView ivProductPic;
        TextView tvPName, tvPPack, tvPPath, tvPBrandName, tvMRPPrice, tvPTRPrice, tvQty, Txt_TotalAmount;
        TextView tvwithgst, tvMRPPriceGST, tvPTRPriceGST;

        LinearLayout llCOAContainer, llRemoveItem;
        ShimmerFrameLayout shimmer_view_container;

        TextView tvSchemeName;
        RelativeLayout Rl_ApplicableSchemes;
        ImageView ivVideoLink;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View viewV = convertView;
        final ViewHolder holder;
        try {
            // A recycled row already carries its holder as its tag; a new row is inflated and
            // tagged so it can be reused later.
            if (viewV != null) {
                holder = (ViewHolder) viewV.getTag();
            } else {
                // Inflating with a null parent means the layout params on the XML root are not
                // applied.
                convertView = infalter.inflate(R.layout.list_item_order_confirm, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // A new spinner drawable is made on each bind and serves as Glide's placeholder while
            // the image loads.
            circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
            circularProgressDrawable.start();

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();

            // The dialog and its views are rebuilt and reassigned to the shared fields on each
            // bind, so a remove tap on any row uses the dialog from the most recent bind.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = dialogView.findViewById(R.id.Rl_AddMore);

            holder.llRemoveItem = convertView.findViewById(R.id.llRemoveItem);
            holder.ivProductPic = convertView.findViewById(R.id.ivProductPic);
            holder.tvPPack = convertView.findViewById(R.id.tvPPack);
            holder.tvPName = convertView.findViewById(R.id.tvPName);
            holder.tvPPath = convertView.findViewById(R.id.tvPPath);
            holder.tvPBrandName = convertView.findViewById(R.id.tvPBrandName);
            holder.tvMRPPrice = convertView.findViewById(R.id.tvMRPPrice);
            holder.tvPTRPrice = convertView.findViewById(R.id.tvPTRPrice);
            holder.tvQty = convertView.findViewById(R.id.tvQty);
            holder.Txt_TotalAmount = convertView.findViewById(R.id.Txt_TotalAmount);
            holder.ivQtyMinus = convertView.findViewById(R.id.ivQtyMinus);
            holder.ivQtyPlus = convertView.findViewById(R.id.ivQtyPlus);
            holder.ivVideoLink = convertView.findViewById(R.id.ivVideoLink);
            holder.llCOAContainer = convertView.findViewById(R.id.llCOAContainer);
            holder.tvwithgst = convertView.findViewById(R.id.tvwithgst);
            holder.tvMRPPriceGST = convertView.findViewById(R.id.tvMRPPriceGST);
            holder.tvPTRPriceGST = convertView.findViewById(R.id.tvPTRPriceGST);
            holder.tvSchemeName = convertView.findViewById(R.id.tvSchemeName);
            holder.Rl_ApplicableSchemes = convertView.findViewById(R.id.Rl_ApplicableSchemes);
            holder.shimmer_view_container = convertView.findViewById(R.id.shimmer_view_container);
            // The shimmer is started on every bind and nothing here stops it.
            holder.shimmer_view_container.startShimmer();
            // Gives "Category ≫ Subcategory" when CategoryName is non-empty and the subcategory
            // alone otherwise, e.g. "Tablets" and "Pain" give "Tablets ≫ Pain".
            String fullPath = "";
            if (Utils.isNotEmpty(data.get(position).CategoryName)) {
                String categoryName = "";
                categoryName = data.get(position).CategoryName;
                if (Utils.isNotEmpty(categoryName)) {
                    fullPath = categoryName + " \u226B " + data.get(position).subCategoryName;
                } else {
                    fullPath = data.get(position).subCategoryName;
                }
            } else {
                fullPath = data.get(position).subCategoryName;
            }
            holder.tvPPath.setText("" + fullPath);
            holder.tvPBrandName.setText((Utils.isNotEmpty(data.get(position).BrandName) ? "Brand : " + data.get(position).BrandName : "Brand : -"));
            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).ProductName) ? data.get(position).ProductName : "-");
            holder.tvPPack.setText(Utils.isNotEmpty(data.get(position).Pack) ? data.get(position).Pack : "-");
            // An empty image list loads nothing, so the error drawable is shown instead.
            Glide.with(mContext).load(data.get(position).listImages.isEmpty() ? null : data.get(position).listImages.get(0))
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_product_coming_soon).into(holder.ivProductPic);
            holder.tvQty.setText("" + data.get(position).itemQty);
            // Prices use two decimals under the default locale's number format.
            holder.tvMRPPrice.setText("MRP : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", data.get(position).MRP));

            double PTR = data.get(position).PTR;
            holder.tvPTRPrice.setText("   PTR : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", PTR));
            String strSuggestedPrice = "";

            strSuggestedPrice += "Net Price : ";
            String strQuentity = "";
                // The schemes panel is set to GONE on every branch, so only tvSchemeName's text
                // changes; a null SchemeName throws here and the outer catch returns the row as
                // bound so far.
                if (data.get(position).SchemeName.equalsIgnoreCase("")){
                   holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
            } else {
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                if (Utils.isNotEmpty(data.get(position).ValidDate)) {
                    holder.tvSchemeName.setText("Scheme Applicable: " + data.get(position).SchemeName);
                } else {
                    holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                    holder.tvSchemeName.setText("");
                }
            }
            // The unit price is NetPrice when it is positive and PTR otherwise, e.g. NetPrice 0,
            // PTR 45.5 and qty 3 give "Net Price : ( ₹ 45.50 * 3 ) = ₹ 136.50"; ptr and totamt are
            // shared fields that each bind overwrites.
            ptr = data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR;
            totamt = ( data.get(position).NetPrice > 0 ? data.get(position).NetPrice : data.get(position).PTR) * data.get(position).itemQty;
            strQuentity = strSuggestedPrice + "( \u20B9 " + String.format("%.2f", ptr) + " * " + data.get(position).itemQty + " )" + " =" + " \u20B9 " + String.format("%.2f", totamt);
            holder.Txt_TotalAmount.setText((strQuentity));
            // The second price pair repeats MRP and PTR to two decimals.
            holder.tvMRPPriceGST.setText(Utils.isNotEmpty(String.format("%.2f", data.get(position).MRP) + "") ? "MRP : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", data.get(position).MRP) : "MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");
            holder.tvPTRPriceGST.setText(Utils.isNotEmpty(String.format("%.2f", data.get(position).PTR) + "") ? "PTR : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", (data.get(position).PTR)) : "PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");

            // The video button shows only when the product has a non-empty VideoLink.
            holder.ivVideoLink.setVisibility(Utils.isNotEmpty(data.get(position).VideoLink) ? View.VISIBLE : View.GONE);
            // Opens CustomUIActivity with the productId and videoLink extras, then records the
            // view through SaveProductShowCase with the link as the third argument.
            holder.ivVideoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String videoLink = "";
                        videoLink = data.get(position).VideoLink;
                        Intent intent = new Intent(mContext, CustomUIActivity.class);
                        intent.putExtra("productId", data.get(position).ProductId);
                        intent.putExtra("videoLink", data.get(position).VideoLink);
                        mContext.startActivity(intent);

                        mContext.SaveProductShowCase(data.get(position).ProductId, "", videoLink, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The current count is read from the TextView, not the model, then written back into
            // the model; notifyDataSetChanged rebinds every row, which also recomputes the totals.
            holder.ivQtyPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int qty = Integer.parseInt(holder.tvQty.getText().toString());
                        qty++;
                        holder.tvQty.setText("" + qty);
                        data.get(position).itemQty = qty;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The quantity never goes below 1: at 2 a tap gives 1, and at 1 a tap does nothing.
            holder.ivQtyMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int qty = Integer.parseInt(holder.tvQty.getText().toString());
                        if (qty == 1) {

                        } else {
                            qty--;
                            holder.tvQty.setText("" + qty);
                            data.get(position).itemQty = qty;
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Cleared first because a recycled row still holds the file icons of whatever item it
            // showed last.
            holder.llCOAContainer.removeAllViews();
            if (data.get(position).listCOA != null && data.get(position).listCOA.size() > 0) {
                for (int i = 0; i < data.get(position).listCOA.size(); i++) {
                    final View view = mContext.getLayoutInflater().inflate(R.layout.view_item_coa_of_product, null);
                    final ImageView ivCOAFile = view.findViewById(R.id.ivCOAFile);
                    // An empty entry gives an empty extension, so that row is still added but gets
                    // no icon and no click listener; case is ignored in the checks below.
                    strExt = Utils.isNotEmpty(data.get(position).listCOA.get(i)) ? Utils.getFileExt(data.get(position).listCOA.get(i)).toUpperCase() : "";
                    // Copied to a final local so each click listener keeps its own file index.
                    final int finalI = i;
                    if (Utils.isNotEmpty(strExt)) {
                        // PDFs, like unknown types, open through ACTION_VIEW on the parsed URI; if
                        // no app can handle it the ActivityNotFoundException is caught and
                        // SaveProductShowCase still runs.
                        if (strExt.equalsIgnoreCase("pdf")) {
                            ivCOAFile.setImageResource(R.drawable.ic_file_pdf);
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strPathofFile = data.get(position).listCOA.get(finalI);
                                    Intent i = new Intent("android.intent.action.VIEW");
                                    i.setData(Uri.parse(strPathofFile));
                                    try {
                                        mContext.startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    mContext.SaveProductShowCase(data.get(position).ProductId, strPathofFile, "", "");

                                }
                            });

                        } else if (strExt.equalsIgnoreCase("jpg") || strExt.equalsIgnoreCase("jpeg")) {
                            // JPG and JPEG paths go to the image viewer through PreferenceManager
                            // rather than an intent extra.
                            ivCOAFile.setImageResource(R.drawable.ic_file_jpg);
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strPathofFile = data.get(position).listCOA.get(finalI);
                                    PreferenceManager.putProductdetailImage(strPathofFile);
                                    mContext.startActivity(new Intent(mContext, ShowProductDetail_Image.class));

                                    mContext.SaveProductShowCase(data.get(position).ProductId, strPathofFile, "", "");
                                }
                            });
                        } else if (strExt.equalsIgnoreCase("png")) {
                            // PNG is handled the same way as JPG, with only a different icon.
                            ivCOAFile.setImageResource(R.drawable.ic_file_png);
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strPathofFile = data.get(position).listCOA.get(finalI);
                                    PreferenceManager.putProductdetailImage(strPathofFile);
                                    mContext.startActivity(new Intent(mContext, ShowProductDetail_Image.class));

                                    mContext.SaveProductShowCase(data.get(position).ProductId, strPathofFile, "", "");
                                }
                            });
                        } else {
                            // Any other extension opens through ACTION_VIEW, as PDFs do.
                            ivCOAFile.setImageResource(R.drawable.ic_file_other);
                            ivCOAFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String strPathofFile = data.get(position).listCOA.get(finalI);
                                    Intent i = new Intent("android.intent.action.VIEW");
                                    i.setData(Uri.parse(strPathofFile));
                                    try {
                                        mContext.startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    mContext.SaveProductShowCase(data.get(position).ProductId, strPathofFile, "", "");
                                }
                            });
                        }
                    }
                    holder.llCOAContainer.addView(view);
                }
            }

            // The row only opens the confirmation dialog; the item is removed only once the user
            // confirms.
            holder.llRemoveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showRemoveItemConfirmDialog(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // An exact match on 800 pixels; every other width keeps the layout's text sizes.
            if (DisplyaWidth == 800) {
                holder.tvMRPPrice.setTextSize(16);
                holder.tvPTRPrice.setTextSize(16);

                holder.tvPTRPriceGST.setTextSize(16);
                holder.tvPPack.setTextSize(16);
                holder.tvPName.setTextSize(16);
                holder.tvPPath.setTextSize(16);
                holder.tvwithgst.setTextSize(15);
                holder.tvPBrandName.setTextSize(16);
                holder.tvQty.setTextSize(16);
                holder.Txt_TotalAmount.setTextSize(16);
            }

            // Each row bind recomputes the totals over the whole list, giving the same result
            // every time until the data changes.
            calculateFinalTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    double ptr = 0;
    double totamt = 0;
    /**
     * Adds up unit price times quantity, with NetPrice used when positive and PTR otherwise, and
     * also adds MRP plus GST percent of MRP, times quantity; e.g. a row with NetPrice 50 and qty 2
     * plus a row with NetPrice 0, PTR 30 and qty 1 gives a final total of 130.00.
     */
    public void calculateFinalTotalPrice() {
        double finalTotalPrice = 0.0;
        double totaMRP = 0.0;
        try {
            for (int i = 0; i < data.size(); i++) {
                finalTotalPrice += (data.get(i).NetPrice > 0 ? data.get(i).NetPrice: data.get(i).PTR) * data.get(i).itemQty;

               totaMRP += (data.get(i).MRP+(data.get(i).GST/100 * data.get(i).MRP)) * data.get(i).itemQty;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On error it returns before touching the labels, so they keep their previous text.
            return;
        }
        tvFinalTotal.setText(mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", finalTotalPrice));
        // Both gradient stops are the same green, giving a solid square-cornered background.
        int[] colors = {Color.parseColor("#1ea700"), Color.parseColor("#1ea700")};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(0f);
        // The "MRP: " prefix is added only when the screen is exactly 800 pixels wide.
        tvtotMrp.setText((DisplyaWidth == 800 ? "MRP: " : "") + "" + mContext.getString(R.string.Rs_Symbol)  + String.format("%.2f", totaMRP));
        tvtotMrp.setBackground(gd);
    }

    /**
     * A single dialog shared by all rows, rebuilt by getView and reused by
     * showRemoveItemConfirmDialog.
     */
    AlertDialog alertDialog1;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Turns the shared progress dialog into a yes/no prompt: it shows the warning icon and both
     * buttons and hides the spinner. The listeners are set again on each show, so they act on the
     * position of the row that was tapped.
     */
    private void showRemoveItemConfirmDialog(int pos) {
        try {
            // The window animation is set before show so it applies to this showing.
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;  //setting the animation
            alertDialog1.show();
            alertDialog1.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.warning);
            Rl_Ok.setVisibility(View.VISIBLE);
            Rl_AddMore.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            txt_setContent.setText("CANCEL");
            Txt_Message.setText("Are you sure you want to remove this item?");

            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by object, first from the global cart list and then from the local
                    // list, so both lose the same ProductInfo.
                    Constants.listAddToCartProductInfo.remove(data.get(pos));
                    data.remove(data.get(pos));
                    notifyDataSetChanged();
                    // Once the list is empty, no getView runs to refresh the totals, so they are
                    // recomputed here to zero before the activity goes back.
                    if (data.size() == 0) {
                        calculateFinalTotalPrice();
                        mContext.onBackPressed();
                    }
                    alertDialog1.dismiss();
                }
            });
            // The second button only closes the dialog and leaves the list unchanged.
            Rl_AddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to set list into adapter
     *
     * @param list
     */
    public void addAll(ArrayList<ProductInfo> list) {
        // Replaces the contents rather than appending; a null list is ignored and triggers no
        // refresh.
        if (list != null) {
            try {
                this.data.clear();
                this.data.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Appends to the current rows; a null list is ignored.
     */
    public void addMore(ArrayList<ProductInfo> list) {
        if (list != null) {
            try {
                this.data.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Appends one row; a null model is ignored.
     */
    public void add(ProductInfo model) {
        if (model != null) {
            try {
                this.data.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Views inside the shared dialog, reassigned on each getView.
     */
    TextView Txt_Message;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    ProgressBar Pro_Progress;
    RelativeLayout Rl_Ok, Rl_AddMore;
    /**
     * Scratch value reused for each listCOA entry inside the getView loop.
     */
    String strExt;
    /**
     * Replaced on each bind by the newest spinner drawable.
     */
    CircularProgressDrawable circularProgressDrawable;


}
