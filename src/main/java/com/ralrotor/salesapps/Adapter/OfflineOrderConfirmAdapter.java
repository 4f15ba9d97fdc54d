/*
 * Backs the order-confirmation list with one row per product, built from an owned list of
 * ProductListModel that is loaded through addAll, addMore or add. Each row binds the product's
 * name, pack, category path, brand, image from external storage, MRP and PTR with and without GST,
 * a scheme line and a quantity stepper. The plus and minus buttons write the new quantity into the
 * model and call notifyDataSetChanged, and rebinding rows then recomputes the grand totals into
 * the two TextViews the activity passed in. The remove button opens a confirm dialog built during
 * getView; on OK the item leaves both this list and Constants.listAddToCartProductModel, and the
 * screen closes once nothing remains.
 */
package com.ralrotor.salesapps.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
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

import com.ralrotor.salesapps.Activities.SearchProducts.OrderConfirmationActivity;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.SquareImageView;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.Model.ProductListModel;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;

public class OfflineOrderConfirmAdapter extends BaseAdapter {

    String strExt;
    private LayoutInflater infalter;
    /**
     * Rows are bound from this list. addAll replaces its contents, while addMore and add append to
     * it.
     */
    private ArrayList<ProductListModel> data = new ArrayList<ProductListModel>();
    /**
     * Typed as the activity rather than a plain Context because getView needs getWindowManager and
     * getLayoutInflater, and the remove dialog calls onBackPressed.
     */
    private OrderConfirmationActivity mContext;

    /**
     * The two TextViews are owned by the activity and are written only by
     * calculateFinalTotalPrice. The list stays empty until one of the add methods is called.
     */
    public OfflineOrderConfirmAdapter(OrderConfirmationActivity context, TextView tvFinalTotal, TextView tvtotMrp) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.tvFinalTotal = tvFinalTotal;
        this.tvtotMrp = tvtotMrp;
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
        // Row ids are positions, so an id changes when an earlier item is removed.
        return position;
    }

    /**
     * Refreshed on every getView call. calculateFinalTotalPrice also reads DisplyaWidth, so before
     * the first bind it is 0 and the MRP total gets no "MRP: " prefix.
     */
    Display display;
    int DisplyaWidth;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so only a new row is inflated.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.list_item_order_confirm,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception thrown while binding is caught at the end of the method, so the row is
        // still returned with whatever was set before the failure.
        try {

            display = mContext.getWindowManager().getDefaultDisplay();
            DisplyaWidth = display.getWidth();
            // The dialog and its child views are rebuilt on every bind and overwrite the shared
            // fields, so showRemoveItemConfirmDialog works with the dialog from the most recent
            // getView call.
            AlertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(dialogView);
            alertDialog1 = AlertDialogBuilder.create();
            Pro_Progress = (ProgressBar) dialogView.findViewById(R.id.Pro_Progress);
            Txt_Message = (TextView) dialogView.findViewById(R.id.Txt_Message);
            txt_setContent = (TextView) dialogView.findViewById(R.id.txt_setContent);
            Img_ErrorMsg = (ImageView) dialogView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) dialogView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) dialogView.findViewById(R.id.Rl_AddMore);
            // The ViewHolder constructor stores nothing, so each field is looked up here again on
            // every bind.
            holder.llRemoveItem = (LinearLayout) convertView.findViewById(R.id.llRemoveItem);
            holder.ivProductPic = (SquareImageView) convertView.findViewById(R.id.ivProductPic);
            holder.tvPPack = (TextView) convertView.findViewById(R.id.tvPPack);
            holder.tvPName = (TextView) convertView.findViewById(R.id.tvPName);
            holder.tvPPath = (TextView) convertView.findViewById(R.id.tvPPath);
            holder.tvPBrandName = (TextView) convertView.findViewById(R.id.tvPBrandName);
            holder.tvMRPPrice = (TextView) convertView.findViewById(R.id.tvMRPPrice);
            holder.tvPTRPrice = (TextView) convertView.findViewById(R.id.tvPTRPrice);
            holder.tvQty = (TextView) convertView.findViewById(R.id.tvQty);
            holder.Txt_TotalAmount = (TextView) convertView.findViewById(R.id.Txt_TotalAmount);
            holder.ivQtyMinus = (AppCompatImageView) convertView.findViewById(R.id.ivQtyMinus);
            holder.ivQtyPlus = (AppCompatImageView) convertView.findViewById(R.id.ivQtyPlus);
            holder.ivVideoLink = (ImageView) convertView.findViewById(R.id.ivVideoLink);
            holder.llCOAContainer = (LinearLayout) convertView.findViewById(R.id.llCOAContainer);
            holder.tvwithgst = (TextView) convertView.findViewById(R.id.tvwithgst);
            holder.tvMRPPriceGST = (TextView) convertView.findViewById(R.id.tvMRPPriceGST);
            holder.tvPTRPriceGST = (TextView) convertView.findViewById(R.id.tvPTRPriceGST);
            holder.tvSchemeName = (TextView) convertView.findViewById(R.id.tvSchemeName);
            holder.Rl_ApplicableSchemes = (RelativeLayout) convertView.findViewById(R.id.Rl_ApplicableSchemes);
            holder.shimmer_view_container = (ShimmerFrameLayout) convertView.findViewById(R.id.shimmer_view_container);
            // An empty scheme name hides the section. A non-empty name with an empty valid date
            // also hides it and clears the text, so "Scheme Applicable: " appears only when both
            // values are present.
            if (data.get(position).getSchemeName().equalsIgnoreCase("")) {
                holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
            } else {
                holder.Rl_ApplicableSchemes.setVisibility(View.VISIBLE);
                if (Utils.isNotEmpty(data.get(position).getValidDate())){
                    holder.tvSchemeName.setText("Scheme Applicable: " + data.get(position).getSchemeName());
                } else {
                    holder.Rl_ApplicableSchemes.setVisibility(View.GONE);
                    holder.tvSchemeName.setText("");
                }
            }

            holder.shimmer_view_container.startShimmer();

            // A category of "Pumps" and a subcategory of "Spares" give "Pumps ≫ Spares". With no
            // category, only the subcategory name is shown.
            String category = "", path = "";
            if (Utils.isNotEmpty(data.get(position).getCategoryName())) {
                category = data.get(position).getCategoryName();
            }
            if (Utils.isNotEmpty(category)) {
                path = data.get(position).getCategoryName() + " ≫ " + data.get(position).getSubCategoryName();
            } else {
                path = data.get(position).getSubCategoryName();
            }

            holder.tvPPath.setText("" + path);

            if (Utils.isNotEmpty(data.get(position).getBrandName())) {
                holder.tvPBrandName.setText("Brand : " + data.get(position).getBrandName());
            } else {
                holder.tvPBrandName.setText("Brand : " + "-");
            }
            // The image file is named by getProductImageName inside this folder on external
            // storage. If the folder is missing or the file cannot be decoded to a bitmap, the
            // coming-soon drawable is shown instead.
            File externalDirectory = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
            if (externalDirectory.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(externalDirectory.getAbsolutePath() + "/" + data.get(position).getProductImageName());
                if (bm != null) {
                    holder.ivProductPic.setImageBitmap(bm);
                } else {
                    holder.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_product_coming_soon));
                }
            } else {
                holder.ivProductPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_product_coming_soon));
            }
            holder.tvPName.setText(Utils.isNotEmpty(data.get(position).getProductName()) ? data.get(position).getProductName() : "-");
            holder.tvPPack.setText(Utils.isNotEmpty(data.get(position).getPack()) ? data.get(position).getPack() : "-");
            // The plus and minus handlers parse this text back, so it must hold a plain integer.
            holder.tvQty.setText("" + data.get(position).itemQty);
            holder.tvMRPPrice.setText("MRP : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", data.get(position).getMRP()));
            double ptr = data.get(position).getPTR();
            int qty = data.get(position).itemQty;
            holder.tvPTRPrice.setText("   PTR : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", ptr));
            // Only the product is rounded. A PTR of 12.5 and a quantity of 3 show as "( ₹ 12.5 * 3
            // ) = ₹ 37.50", with the raw double printed inside the brackets.
            String Total = String.format("%.2f", ptr * qty);
            holder.Txt_TotalAmount.setText("Total Amount : ( ₹ " + ptr + " * " + qty + " ) = ₹ " + Total);

            double mrp = data.get(position).getMRP();
            // GST is treated as a percentage added on top: an MRP of 100 with a GST of 18 gives
            // 100 + 0.18 × 100 = 118.00.
            double mrpGstPrice = mrp + (data.get(position).getGST() / (double) 100) * mrp;

            if (Utils.isNotEmpty("" + String.format("%.2f", mrpGstPrice))) {
                holder.tvMRPPriceGST.setText("MRP : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", mrpGstPrice));
            } else {
                holder.tvMRPPriceGST.setText("MRP : " + mContext.getString(R.string.Rs_Symbol) + "0");
            }

            double ptr1 = data.get(position).getPTR();
            double gst = data.get(position).getGST();
            // The PTR uses the same formula, and the label adds the rate as a double. A PTR of 50
            // with a GST of 18 reads "PTR : ₹59.00 (18.0%)".
            double gstPrice = ptr1 + (data.get(position).getGST() / (double) 100) * ptr1;

            if (Utils.isNotEmpty("" + String.format("%.2f", gstPrice))) {
                holder.tvPTRPriceGST.setText("PTR : " + mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", gstPrice) + " (" + gst + "%)");
            } else {
                holder.tvPTRPriceGST.setText("PTR : " + mContext.getString(R.string.Rs_Symbol) + "0");
            }

            holder.ivVideoLink.setVisibility(View.GONE);

            // holder is assigned in two branches, so it is not effectively final; this copy lets
            // the anonymous listeners capture it.
            final ViewHolder finalHolder = holder;

            // The listener captures the position from bind time. It increments the shown quantity,
            // stores it in the model and notifies, which rebinds rows and so refreshes the row
            // total and the grand totals.
            holder.ivQtyPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int qty = Integer.parseInt(finalHolder.tvQty.getText().toString());
                        qty = qty + 1;
                        finalHolder.tvQty.setText("" + qty);
                        data.get(position).itemQty = qty;
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.ivQtyMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int qty = Integer.parseInt(finalHolder.tvQty.getText().toString());
                        // The quantity never drops below 1 through this button; removing an item
                        // goes through llRemoveItem and the confirm dialog.
                        if (qty != 1) {
                            qty = qty - 1;
                            finalHolder.tvQty.setText("" + qty);
                            data.get(position).itemQty = qty;
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.llCOAContainer.setVisibility(View.GONE);
            holder.llRemoveItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showRemoveItemConfirmDialog(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only a display exactly 800 pixels wide gets the larger text sizes; any other width
            // keeps the sizes from the layout.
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

            // Totals are recomputed over the whole list on every row bind, so any quantity change
            // that triggers a rebind is reflected in them.
            calculateFinalTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the row's child views in the convertView tag. All fields are assigned in getView, not
     * in the constructor.
     */
    public class ViewHolder {
        SquareImageView ivProductPic;
        TextView tvPPack, tvPName, tvPPath, tvPBrandName, tvMRPPrice,
                tvPTRPrice, tvQty, tvwithgst;
        TextView tvMRPPriceGST, tvPTRPriceGST;
        TextView Txt_TotalAmount;
        AppCompatImageView ivQtyMinus, ivQtyPlus;
        ImageView ivVideoLink;
        LinearLayout llCOAContainer;
        LinearLayout llRemoveItem;
        TextView tvSchemeName;
        RelativeLayout Rl_ApplicableSchemes;
        com.ralrotor.salesapps.ShimmerLib.ShimmerFrameLayout shimmer_view_container;

        public ViewHolder(View v) {

        }
    }

    TextView Txt_Message;
    TextView txt_setContent;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    RelativeLayout Rl_AddMore;
    ProgressBar Pro_Progress;
    AlertDialog alertDialog1;
    AlertDialog.Builder AlertDialogBuilder;

    TextView tvFinalTotal;
    int Counter = 0;
    TextView tvtotMrp;

    /**
     * Sums PTR × quantity and MRP × quantity over every item. For items (PTR 10, quantity 2) and
     * (PTR 5, quantity 1) the final total is ₹25.00. An empty list yields 0.00, and an exception
     * in the loop returns early without touching either TextView.
     */
    public void calculateFinalTotalPrice() {
        double total = 0.00;
        double totalmrp = 0.00;
        try {
            for (int i = 0; i < data.size(); i++) {
                double ptr = data.get(i).getPTR();
                int qty = data.get(i).itemQty;
                total = total + ptr * qty;

                double mrp = data.get(i).getMRP();
                int quantity = data.get(i).itemQty;
                totalmrp = totalmrp + mrp * quantity;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        tvFinalTotal.setText(mContext.getString(R.string.Rs_Symbol) + String.format("%.2f", total));

        // Both gradient stops use the same color, so the MRP total gets a flat green background
        // with square corners.
        int[] colors1 = {Color.parseColor("#1ea700"), Color.parseColor("#1ea700")};

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1);

        gd.setCornerRadius(0f);
        // The "MRP: " prefix appears only on an 800-pixel-wide display, the same case in which
        // getView enlarges text.
        tvtotMrp.setText((DisplyaWidth == 800 ? "MRP: " : "") + "" + mContext.getString(R.string.Rs_Symbol) + "" + String.format("%.2f", totalmrp));
        tvtotMrp.setBackground(gd);
    }

    /**
     * Fills in the shared dialog as a warning with two buttons. Rl_AddMore, labelled "CANCEL",
     * only dismisses it. Both listeners are replaced on each call, so they act on the pos passed
     * in.
     */
    private void showRemoveItemConfirmDialog(int pos) {
        try {
            alertDialog1.getWindow().getAttributes().windowAnimations =
                    R.style.DialogTheme;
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
                    // The item is removed from the shared cart by object before it leaves data,
                    // because data.get(pos) must still return it at this point.
                    Constants.listAddToCartProductModel.remove(data.get(pos));
                    data.remove(data.get(pos));
                    notifyDataSetChanged();
                    // With no rows left, getView is not called again and the totals would stay
                    // stale, so they are recomputed to 0.00 here before the activity is closed.
                    if (data.size() == 0) {
                        calculateFinalTotalPrice();
                        mContext.onBackPressed();
                    }
                    alertDialog1.dismiss();
                }
            });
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
     * Replaces the whole list with the given items. A null list is ignored and does not trigger a
     * refresh.
     */
    public void addAll(ArrayList<ProductListModel> list) {
        if (null != list) {
            try {
                data.clear();
                data.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current items, keeping existing rows and their edited quantities. A null list
     * is ignored.
     */
    public void addMore(ArrayList<ProductListModel> list) {
        if (null != list) {
            try {
                data.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a single item; a null item is ignored without a refresh.
     */
    public void add(ProductListModel item) {
        if (null != item) {
            try {
                data.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

}
