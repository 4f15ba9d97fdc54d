/*
 * Shows one scratch card for the scheme at curPos in the shared Constants.SelectedListSchemeInfo,
 * reveals that scheme's voucher products once it is scratched, and places the order. onCreateView
 * reads the arguments, binds the views and one reusable dialog, then calls initView. initView
 * loads the scheme photo and attaches a ScratchoffController whose callback marks the scheme used.
 * The place-order button uses one of three save paths; each sends request 31, 33 or 134 through
 * ApiManager, and paths 31 and 33 write to the local database when offline. ScratchOrderCard
 * routes replies to a parser that shows a success or error dialog, and the success OK clears the
 * shared lists and finishes the screens.
 */
package com.ralrotor.salesapps.Activities.SearchProducts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jackpocket.scratchoff.ScratchoffController;
import com.jackpocket.scratchoff.views.ScratchableLinearLayout;
import com.ralrotor.salesapps.Activities.OrderHistory.Order_Status;
import com.ralrotor.salesapps.Adapter.SchemeProductsAdapter;
import com.ralrotor.salesapps.AllComman.ApiManager;
import com.ralrotor.salesapps.AllComman.Constants;
import com.ralrotor.salesapps.AllComman.KNHDBHelper;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.Utils;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerInfo;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.SchemeInfo;
import com.ralrotor.salesapps.Respo.SchemeResp;
import com.ralrotor.salesapps.Respo.VoucherInfo;

import java.io.File;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScratchCardDetailFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; it is also passed to initView, which looks up the
     * scratch layers in it.
     */
    View view;
    /**
     * Rebuilt on every initView call, with the scratch overlay and the layer behind it attached.
     */
    ScratchoffController controller;
    /**
     * tvPlaceOrder is enabled and fully opaque only while isAllScratchCarded returns true;
     * otherwise it is disabled at half alpha.
     */
    TextView tvTitleMsg, tvProductName, tvCongMsg, tvPlaceOrder, txtProductName, txtProductQTY, txtProductMRP, txtCaption;
    LinearLayout llProductHeader;
    /**
     * Foreground layer the user scratches; it is attached to controller together with
     * scratch_view_behind.
     */
    ScratchableLinearLayout scratch_view;
    /**
     * Filled from the arguments in onCreateView, which replaces the "" default of selectedBPID
     * with whatever getString returns, null included. The offline save paths run these ids through
     * Integer.parseInt, so they must hold decimal digits there.
     */
    String tourPlanDetailId, stockistID, selectedBPID = "";
    ImageView ivProductPic;
    /**
     * One dialog serves confirmations, errors and success. Every caller rewrites its message, icon
     * and button listeners before or after show, so the last caller's listeners win.
     */
    AlertDialog alertDialog1;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    ImageView Img_ErrorMsg;
    /**
     * Rl_Ok and Rl_AddMore live in the dialog layout; scratch_view_behind and Rl_scratch_view live
     * in the fragment layout.
     */
    RelativeLayout Rl_Ok, Rl_AddMore, scratch_view_behind, Rl_scratch_view;
    AlertDialog.Builder AlertDialogBuilder;
    /**
     * Static, so one list is shared by every instance; onCreateView replaces it with a new empty
     * list each time.
     */
    public static ArrayList<VoucherInfo> listSelectedVoucherQtyInfoSubmited;
    Display display;
    /**
     * Pixel width from Display.getWidth; only a value of exactly 800 switches to the larger text
     * sizes.
     */
    int DisplyaWidth;
    CardView Card_Images;
    /**
     * Static index into Constants.SelectedListSchemeInfo, written from the "curPos" argument in
     * onCreateView. Because it is static, it holds the value from whichever instance ran
     * onCreateView last. The scratch completion callback reads it when it fires, not when it was
     * built.
     */
    public static int curPos = 0;
    /**
     * Static; set from the host activity's "schemeResp" intent extra only when totalPrice is
     * 1000.0 or less.
     */
    public static SchemeResp schemeResp;
    /**
     * Holds the scheme image decoded from local storage when there is no network.
     */
    Bitmap bitmap = null;
    KNHDBHelper knhdbHelper;
    /**
     * Static list that onCreateView resets to empty.
     */
    public static ArrayList<VoucherInfo> listSaveSelectedVoucherInfo;
    /**
     * Static one-based copy of curPos, written in initView.
     */
    public static int SameCurPos = 1;
    /**
     * Static adapter replaced on every onCreateView; the click listener keeps its own reference
     * through pageAdapter.
     */
    public static SchemeProductsAdapter schemeProductsAdapter;
    /**
     * Only lvSchemeProducts gets the adapter and the click listener; the other three lists are
     * only hidden.
     */
    ListView lvSchemeProducts, lvSchemeProductsTwoT, lvSchemeProductsThreeT, lvSchemeProductsFiveT;
    /**
     * Sends the save requests; its listener is a ScratchOrderCard, which gets both success and
     * failure replies.
     */
    ApiManager apiManager;
    String phone1;
    /**
     * Assigned a newly constructed ScratchOfferCardActivity in onCreateView; the hosting activity
     * itself is always reached through getActivity().
     */
    ScratchOfferCardActivity activity;
    /**
     * Read from the arguments; it decides how the "schemeResp" intent extra is read in
     * onCreateView.
     */
    double totalPrice;
    /**
     * Its BusinessPartnerId is the partner id sent online by the e-catalogue path when the
     * StartTourAddItem preference matches.
     */
    BusiPartnerInfo busiPartnerInfo;
    /**
     * BmEmpId and RmRetailerId are sent only with request 134 by APICallForRMECatLogOrderSave.
     */
    String BmEmpId = "";
    String RmRetailerId = "";

    /**
     * Empty public constructor, as Android requires to recreate a fragment; all inputs travel
     * through the argument bundle built by newInstance.
     */
    public ScratchCardDetailFragment() {
    }

    /**
     * Packs every input into the argument Bundle under the keys that onCreateView reads back.
     * Every value goes in through putSerializable. Bundle's typed getters such as getInt and
     * getString still read these values because they cast the stored object.
     */
    public static ScratchCardDetailFragment newInstance(int pos, ArrayList<SchemeInfo> listSchemeInfo
            , String TourPlanDetailId, String StockiestId, String selectedBmRmID, String BmEmpId, String RmRetailerId, BusiPartnerInfo busiPartnerInfo, double totalPrice, String phone) {
        ScratchCardDetailFragment f = new ScratchCardDetailFragment();
        Bundle args = new Bundle();
        // pos is boxed to Integer here; getInt("curPos", 0) in onCreateView unboxes it and falls
        // back to 0 only when the key is absent.
        args.putSerializable("curPos", pos);
        args.putSerializable("tourPlanDetailId", TourPlanDetailId);
        // The scheme list is stored under "schemeResp", but onCreateView reads scheme data from
        // the host activity's intent extra of the same name, not from this argument.
        args.putSerializable("schemeResp", listSchemeInfo);
        args.putSerializable("stockistID", StockiestId);
        args.putSerializable("selectedBPID", selectedBmRmID);
        args.putSerializable("BmEmpId", BmEmpId);
        args.putSerializable("RmRetailerId", RmRetailerId);
        args.putSerializable("busiPartnerInfo", busiPartnerInfo);
        // Stored boxed as a Double; onCreateView casts it back and unboxes it, so this key must be
        // present.
        args.putSerializable("totalPrice", totalPrice);
        args.putSerializable("phone1", phone);
        f.setArguments(args);
        return f;
    }

    /**
     * Inflates the layout, copies the arguments into fields, and binds every view and the shared
     * dialog. It calls initView last and registers the list and place-order listeners. All setup
     * runs inside one try, so an exception partway is printed and the partly prepared view is
     * still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before the try, so the method returns a view even when a later step throws.
        view = inflater.inflate(R.layout.fragment_scratch_card, container, false);
        try {
            activity = new ScratchOfferCardActivity();
            if (getArguments() != null) {
                // A missing key gives 0, the first scheme.
                curPos = getArguments().getInt("curPos", 0);
                tourPlanDetailId = getArguments().getString("tourPlanDetailId");
                stockistID = getArguments().getString("stockistID");
                phone1 = getArguments().getString("phone1");

                BmEmpId = getArguments().getString("BmEmpId");
                selectedBPID = getArguments().getString("selectedBPID");
                RmRetailerId = getArguments().getString("RmRetailerId");
                busiPartnerInfo = (BusiPartnerInfo) getArguments().getSerializable("busiPartnerInfo");
                // If "totalPrice" is absent, getSerializable returns null and unboxing throws
                // NullPointerException. The outer catch then skips the rest of setup.
                totalPrice = (Double) getArguments().getSerializable("totalPrice");

                // The cut-off is strictly above 1000.0. A total of 1500.0 reads the extra as an
                // ArrayList of SchemeInfo and replaces the shared
                // Constants.SelectedListSchemeInfo. A total of exactly 1000.0 reads it as a
                // SchemeResp into the static schemeResp, and Constants.SelectedListSchemeInfo
                // keeps whatever it already held.
                if (totalPrice > 1000.0) {
                    Constants.SelectedListSchemeInfo = (ArrayList<SchemeInfo>) getActivity().getIntent().getSerializableExtra("schemeResp");
                } else {
                    schemeResp = (SchemeResp) getActivity().getIntent().getSerializableExtra("schemeResp");
                }
            }

            // Only the offline branches of the save methods use this database helper.
            knhdbHelper = new KNHDBHelper(getActivity());

            display = getActivity().getWindowManager().getDefaultDisplay();
            // Raw pixel width of the default display, tested against 800 below.
            DisplyaWidth = display.getWidth();

            schemeProductsAdapter = new SchemeProductsAdapter(getActivity());
            // The final local pins this adapter for the anonymous click listener, so the listener
            // keeps using it even if another instance later replaces the static field.
            final SchemeProductsAdapter pageAdapter = schemeProductsAdapter;
            apiManager = new ApiManager(getActivity());
            // Must be set before any save call so that replies for request types 31, 33 and 134
            // reach ScratchOrderCard.
            apiManager.setListener(new ScratchOrderCard());

            tvTitleMsg = (TextView) view.findViewById(R.id.tvTitleMsg);
            tvCongMsg = (TextView) view.findViewById(R.id.tvCongMsg);
            tvProductName = (TextView) view.findViewById(R.id.tvProductName);

            txtProductName = (TextView) view.findViewById(R.id.txtProductName);
            txtProductQTY = (TextView) view.findViewById(R.id.txtProductQTY);
            txtProductMRP = (TextView) view.findViewById(R.id.txtProductMRP);

            ivProductPic = (ImageView) view.findViewById(R.id.ivProductPic);
            scratch_view = (ScratchableLinearLayout) view.findViewById(R.id.scratch_view);
            llProductHeader = (LinearLayout) view.findViewById(R.id.llProductHeader);

            AlertDialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog widgets are looked up in promptView, not in the fragment view, because
            // they belong to the dialog layout.
            View promptView = getLayoutInflater().inflate(R.layout.progressdialog, null);
            AlertDialogBuilder.setView(promptView);
            alertDialog1 = AlertDialogBuilder.create();

            Pro_Progress = (ProgressBar) promptView.findViewById(R.id.Pro_Progress);

            Txt_Message = (TextView) promptView.findViewById(R.id.Txt_Message);
            Img_ErrorMsg = (ImageView) promptView.findViewById(R.id.Img_ErrorMsg);
            Rl_Ok = (RelativeLayout) promptView.findViewById(R.id.Rl_Ok);
            Rl_AddMore = (RelativeLayout) promptView.findViewById(R.id.Rl_AddMore);

            Card_Images = (CardView) view.findViewById(R.id.Card_Images);
            scratch_view_behind = (RelativeLayout) view.findViewById(R.id.scratch_view_behind);
            Rl_scratch_view = (RelativeLayout) view.findViewById(R.id.Rl_scratch_view);
            lvSchemeProducts = (ListView) view.findViewById(R.id.lvSchemeProducts);
            lvSchemeProductsTwoT = (ListView) view.findViewById(R.id.lvSchemeProductsTwoT);
            lvSchemeProductsThreeT = (ListView) view.findViewById(R.id.lvSchemeProductsThreeT);
            lvSchemeProductsFiveT = (ListView) view.findViewById(R.id.lvSchemeProductsFiveT);

            tvPlaceOrder = (TextView) view.findViewById(R.id.tvPlaceOrder);
            txtCaption = (TextView) view.findViewById(R.id.txtCaption);

            // Only an exact width of 800 px applies the larger fonts and fixes the image card at
            // 350 by 390 px. Widths such as 720 or 1080 keep the sizes from the layout.
            if (DisplyaWidth == 800) {
                tvTitleMsg.setTextSize(23);
                tvCongMsg.setTextSize(25);
                txtProductName.setTextSize(23);
                txtProductQTY.setTextSize(23);
                txtProductMRP.setTextSize(23);
                tvPlaceOrder.setTextSize(25);
                txtCaption.setTextSize(20);
                // The width and height are pixels; LinearLayout.LayoutParams is chosen for the
                // card's parent layout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(350, 390);
                Card_Images.setLayoutParams(layoutParams);
            }

            // Both static lists start empty for each newly created view.
            listSaveSelectedVoucherInfo = new ArrayList<>();
            listSelectedVoucherQtyInfoSubmited = new ArrayList<>();

            // Runs after every findViewById above, because initView uses those fields directly.
            initView(view);

            // Gives single selection inside the current scheme's voucher list. All items are first
            // cleared, then the tapped item's two flags are toggled, so they always end up true.
            // Example: with A selected, tapping B leaves only B selected, and tapping B again
            // keeps B selected. The save methods later keep only vouchers with both IsUsed and
            // isSelected true.
            lvSchemeProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        for (int i = 0; i < pageAdapter.getCount(); i++) {
                            pageAdapter.getItem(i).isSelected = false;
                            pageAdapter.getItem(i).IsUsed = false;
                        }

                        pageAdapter.getItem(position).isSelected = !pageAdapter.getItem(position).isSelected;
                        pageAdapter.getItem(position).IsUsed = !pageAdapter.getItem(position).IsUsed;
                        pageAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Picks the save path from preferences. If getE_Catlog equals "E_Cataloguing" ignoring
            // case, an rm, zm or nsm designation uses request 134 and any other designation uses
            // request 33. Any other getE_Catlog value uses request 31. In every branch, a scheme
            // not yet scratched shows the confirm dialog instead of saving.
            tvPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (PreferenceManager.getE_Catlog().equalsIgnoreCase("E_Cataloguing")) {
                            if (PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.rmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.zmDesignation) || PreferenceManager.getLoginEmpDesignation().equalsIgnoreCase(Utils.nsmDesignation)) {
                                if (isAllScratchCarded()) {
                                    APICallForRMECatLogOrderSave();
                                } else {
                                    // The confirm dialog's OK always calls APICallForSaveOrder,
                                    // whichever branch opened it.
                                    showAlertForScratchMessage("Your scratch card is available. Are you sure place order without using your scratch card?");
                                }
                            } else {
                                if (isAllScratchCarded()) {
                                    APICallForECatLogOrderSave();
                                } else {
                                    showAlertForScratchMessage("Your scratch card is available. Are you sure place order without using your scratch card?");
                                }
                            }
                        } else {
                            if (isAllScratchCarded()) {
                                APICallForSaveOrder();
                            } else {
                                showAlertForScratchMessage("Your scratch card is available. Are you sure place order without using your scratch card?");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Reuses the shared dialog as a yes/no prompt with both buttons visible and the progress bar
     * hidden. OK goes straight to APICallForSaveOrder without dismissing, so that method's result
     * or error dialog reuses the same window. The second button only dismisses.
     */
    private void showAlertForScratchMessage(String message) {
        // The animation style is set before show so that it applies to this showing.
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        // Turned off so that the dialog closes only through its buttons.
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.virus);
        Rl_Ok.setVisibility(View.VISIBLE);
        Rl_AddMore.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(message);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APICallForSaveOrder();
            }
        });
        Rl_AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Collects the chosen vouchers, checks their count, then either sends request 31 when online
     * or stores the whole order in the local database when offline. The offline branch writes one
     * order row and history rows for each partner and stockist pair. It then writes product rows
     * and history rows for the cart and for each voucher, clears the cart and shows the offline
     * success message.
     */
    private void APICallForSaveOrder() {
        // Cleared first, so pressing the button again rebuilds the list instead of appending
        // duplicates.
        Constants.listOneSelectedVoucherInfo.clear();
        // Walks every scheme's vouchers and keeps those with both IsUsed and isSelected true.
        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
            for (int k = 0; k < Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.size(); k++) {
                if (Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).IsUsed && Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).isSelected) {
                    Constants.listOneSelectedVoucherInfo.add(Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k));
                }
            }
        }
        // Proceeds only when at least one voucher was picked and the voucher count equals the
        // scheme count. Example: 3 schemes and 3 picks proceeds; 3 schemes and 2 picks shows the
        // "choose your scratch card product" error.
        if (Constants.listOneSelectedVoucherInfo.size() != 0 && Constants.SelectedListSchemeInfo.size() == Constants.listOneSelectedVoucherInfo.size()) {
            // With a connection the reply comes back through ScratchOrderCard as request type 31;
            // without one the order is stored locally.
            if (Utils.isNetworkAvailable(getActivity())) {

                // CAL_TOTAL_PRICE is turned into a String by concatenating it with "".
                apiManager.OrderSave(31, tourPlanDetailId, stockistID, Constants.CAL_TOTAL_PRICE + "", Constants.listAddToCartProductInfo, Constants.listOneSelectedVoucherInfo, phone1);

            } else {

                //******** Generate Random Order ID *************************//
                String datetime = new SimpleDateFormat("MMddHHmmssSS").format(new Date());
                // The order id is a MMddHHmmssSS timestamp followed by a six-digit random number.
                // startIndx is 100000 and endIndx is 900000, so nextInt(900000) + 100000 always
                // falls between 100000 and 999999. SS prints milliseconds with at least two
                // digits, so the timestamp has 12 or 13 characters and the id has 18 or 19.
                java.util.Random rndm = new java.util.Random();
                int startIndx = (int) (Math.pow(10, 5));
                int endIndx = (int) (Math.pow(10, 6) - startIndx);
                String OrderId = datetime + "" + String.valueOf(rndm.nextInt(endIndx) + startIndx);
                //********* End Random OrderID Generation ***************//

                //************* Generate Random Transaction Code For Order ******************//
                SecureRandom sRandom = new SecureRandom();
                // Five digits, zero padded, from 00000 to 99999. Integer.parseInt later drops the
                // padding, so "00042" is stored as 42. The same SeqNo links the order history row
                // to its product history rows.
                final String SeqNo = String.format("%05d", sRandom.nextInt(100000));
                //********** End Generate Random Transaction Code *******************//

                knhdbHelper.insertSaveOrder(OrderId, tourPlanDetailId, stockistID, selectedBPID, Constants.CAL_TOTAL_PRICE + "");

                // Both cursors are opened once per save; each partner row is paired with every
                // stockist row.
                Cursor partnerListCur = knhdbHelper.getBusinessPartnerListById(selectedBPID);
                Cursor stockistListCur = knhdbHelper.getStockistListById(stockistID);

                // Uses the default locale's date-time format and is stored in lower case.
                String orderDate = DateFormat.getDateTimeInstance().format(new Date());

                // An empty or null partner cursor skips the order history insert entirely.
                if (partnerListCur != null && partnerListCur.getCount() > 0) {
                    if (partnerListCur.moveToFirst()) {
                        do {
                            boolean IsRetailer = true;

                            String CustomerTypeName = partnerListCur.getString(partnerListCur.getColumnIndex("CustomerTypeName"));
                            // The comparison is case-sensitive: a type of exactly "Retailer" sets
                            // IsRetailer to false, and any other text sets it true. A null type
                            // throws.
                            if (CustomerTypeName.equals("Retailer")) {
                                IsRetailer = false;
                            } else {
                                IsRetailer = true;
                            }

                            if (stockistListCur != null && stockistListCur.getCount() > 0) {
                                if (stockistListCur.moveToFirst()) {
                                    do {
                                        // In this path, tourPlanDetailId is passed as both the
                                        // third and the sixteenth argument; the e-catalogue paths
                                        // pass selectedBPID in those places. Integer.parseInt
                                        // throws NumberFormatException on null or non-numeric ids,
                                        // and the exception leaves this method.
                                        knhdbHelper.insertOrderHistoryByBm(Integer.parseInt(SeqNo), OrderId, Integer.parseInt(tourPlanDetailId), Integer.parseInt(PreferenceManager.getLoginEmpId()),
                                                PreferenceManager.getLoginEmpCode(), PreferenceManager.getLoginEmpName(), "",
                                                PreferenceManager.getLoginEmpDesignation(), Integer.parseInt(stockistID), Double.parseDouble(Constants.CAL_TOTAL_PRICE + ""), orderDate.toLowerCase(),
                                                1, 0, "", true, Integer.parseInt(tourPlanDetailId), partnerListCur.getString(partnerListCur.getColumnIndex("Code")),
                                                partnerListCur.getString(partnerListCur.getColumnIndex("FirstName")), partnerListCur.getString(partnerListCur.getColumnIndex("LastName")), "", IsRetailer,
                                                0, 0, "", "", "", "", "", "", partnerListCur.getString(partnerListCur.getColumnIndex("BusinessName")), stockistListCur.getString(stockistListCur.getColumnIndex("StockistName")), "Order Placed", "");
                                    } while (stockistListCur.moveToNext());
                                }
                            }
                            stockistListCur.close();
                        } while (partnerListCur.moveToNext());
                    }
                    // Closed only when it was non-null and non-empty.
                    partnerListCur.close();
                }
                // Writes one order-product row for each cart model item. It also writes a history
                // row for each matching product row, with the scheme fields blank, the voucher and
                // scheme ids 0, and an empty voucher code.
                for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                    knhdbHelper.insertSaveOrderProduct(OrderId, Constants.listAddToCartProductModel.get(i).getProductId(), Constants.listAddToCartProductModel.get(i).itemQty, Constants.listAddToCartProductModel.get(i).SchemeFlag);
                    Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listAddToCartProductModel.get(i).getProductId()));
                    if (productlistCur != null && productlistCur.getCount() > 0) {
                        if (productlistCur.moveToFirst()) {
                            do {
                                // Every history row gets a fresh five-digit transaction id from
                                // createMultipleTransactionID, plus the order's SeqNo.
                                knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                        , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), "", "", "", "", false, Constants.listAddToCartProductModel.get(i).itemQty
                                        , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false, 0, 0, productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true
                                        , productlistCur.getString(productlistCur.getColumnIndex("ProductDescription")), productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), "");
                            } while (productlistCur.moveToNext());
                        }
                        productlistCur.close();
                    }
                }
                // Writes one voucher row for each chosen voucher, storing "0" when VoucherId is
                // empty. Scheme name and photo come from the scheme-product lookup, and each
                // history row gets a new code from createMultipleVoucherCode.
                for (int voucher = 0; voucher < Constants.listOneSelectedVoucherInfo.size(); voucher++) {
                    knhdbHelper.insertSaveOrderProductVoucher(OrderId, Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                            , false, (Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0"), Constants.listOneSelectedVoucherInfo.get(voucher).ProductId);
                    Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                    // SchemeId and ProductId must be numeric strings, because both are parsed to
                    // int here.
                    Cursor schemeProductListCur = knhdbHelper.getSchemeProductListById(Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId),
                            Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                    if (productlistCur != null && productlistCur.getCount() > 0) {
                        if (productlistCur.moveToFirst()) {
                            do {
                                if (schemeProductListCur != null && schemeProductListCur.getCount() > 0) {
                                    if (schemeProductListCur.moveToFirst()) {
                                        do {
                                            knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                                    , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemeName"))
                                                    , schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemePhoto")), "", "", false, Constants.listOneSelectedVoucherInfo.get(voucher).Quantity, productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false
                                                    , Integer.parseInt((Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0")), Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                                                    , productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true, productlistCur.getString(productlistCur.getColumnIndex("ProductDescription"))
                                                    , productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), createMultipleVoucherCode());

                                        } while (schemeProductListCur.moveToNext());
                                    }
                                    // Closed inside the product-row loop, after the first product
                                    // row's pass.
                                    schemeProductListCur.close();
                                }
                            } while (productlistCur.moveToNext());
                        }
                        productlistCur.close();
                    }
                }
                // The cart, vouchers and total are cleared here; listAddToCartProductModel and
                // SelectedListSchemeInfo are cleared only when the success dialog's OK is pressed.
                Constants.listAddToCartProductInfo.clear();
                Constants.listOneSelectedVoucherInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;
                showSuccessMessage("Your order has been successfully placed. However, it will be visible in order history once internet is on.");
            }
        } else {
            // Error dialog: only Rl_Ok is made visible here, and its listener is replaced so that
            // it just dismisses.
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog1.show();
            alertDialog1.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Message.setText("Please choose your scratch card product from given list.");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
        }
    }

    /**
     * Builds a code from a yyMMddHHmmssSS timestamp of 14 or 15 characters and a six-digit random
     * number from 100000 to 999999. The result has 20 or 21 characters and is passed on as a
     * String, never parsed to a number. If anything throws, the catch swallows it and the empty
     * string is returned.
     */
    public final String createMultipleVoucherCode() {
        String MV_Code = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssSS");
            String CurrentDate = sdf.format(new Date());

            java.util.Random rndm = new java.util.Random();
            int startIndx = (int) (Math.pow(10, 5));
            int endIndx = (int) (Math.pow(10, 6) - startIndx);

            CurrentDate = CurrentDate + String.valueOf(rndm.nextInt(endIndx) + startIndx);
            MV_Code = CurrentDate;

        } catch (Throwable ex) {
        }
        return MV_Code;
    }

    /**
     * Returns a zero-padded five-digit string from a SecureRandom draw of 0 to 99999. Callers
     * parse it with Integer.parseInt, so "00007" becomes 7. A Throwable leaves it empty, and an
     * empty string would make that parse throw.
     */
    public final String createMultipleTransactionID() {
        String finalSeqNo = "";
        try {
            SecureRandom sRandom = new SecureRandom();
            finalSeqNo = String.format("%05d", sRandom.nextInt(100000));
        } catch (Throwable ex) {
        }
        return finalSeqNo;
    }

    /**
     * The e-catalogue save, request type 33. The StartTourAddItem preference only changes which
     * partner id is sent online: busiPartnerInfo.BusinessPartnerId when it matches, selectedBPID
     * otherwise. Both branches repeat the selection check and the offline storage of
     * APICallForSaveOrder. Their order history rows carry selectedBPID where the standard path
     * uses tourPlanDetailId.
     */
    private void APICallForECatLogOrderSave() {
        Constants.listOneSelectedVoucherInfo.clear();
        // The comparison ignores case; any other value, null excepted, takes the second branch.
        if (PreferenceManager.getStartTourAddItem().equalsIgnoreCase("StartTourAddItem")) {
            for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                for (int k = 0; k < Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.size(); k++) {
                    if (Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).IsUsed && Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).isSelected) {
                        Constants.listOneSelectedVoucherInfo.add(Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k));
                    }
                }
            }
            // Same gate as the standard path: a non-empty selection whose size equals the scheme
            // count.
            if (Constants.listOneSelectedVoucherInfo.size() != 0 && Constants.SelectedListSchemeInfo.size() == Constants.listOneSelectedVoucherInfo.size()) {
                if (Utils.isNetworkAvailable(getActivity())) {

                    // busiPartnerInfo comes from the arguments and must be non-null here, or
                    // reading BusinessPartnerId throws.
                    apiManager.GetECatLogOrderSave(33, busiPartnerInfo.BusinessPartnerId, stockistID, Constants.CAL_TOTAL_PRICE + "", Constants.listAddToCartProductInfo, Constants.listOneSelectedVoucherInfo, phone1);

                } else {

                    //******** Generate Random Order ID *************************//
                    String datetime = new SimpleDateFormat("MMddHHmmssSS").format(new Date());
                    java.util.Random rndm = new java.util.Random();
                    int startIndx = (int) (Math.pow(10, 5));
                    int endIndx = (int) (Math.pow(10, 6) - startIndx);
                    // Same 18 or 19 character id as the standard path: the timestamp followed by a
                    // number from 100000 to 999999.
                    String OrderId = datetime + "" + String.valueOf(rndm.nextInt(endIndx) + startIndx);
                    //********* End Random OrderID Generation ***************//

                    //************* Generate Random Transaction Code For Order ******************//
                    SecureRandom sRandom = new SecureRandom();
                    // A five-digit sequence shared by this order's history rows.
                    final String SeqNo = String.format("%05d", sRandom.nextInt(100000));
                    //********** End Generate Random Transaction Code *******************//

                    knhdbHelper.insertSaveOrder(OrderId, tourPlanDetailId, stockistID, selectedBPID, Constants.CAL_TOTAL_PRICE + "");

                    Cursor partnerListCur = knhdbHelper.getBusinessPartnerListById(selectedBPID);
                    Cursor stockistListCur = knhdbHelper.getStockistListById(stockistID);

                    String orderDate = DateFormat.getDateTimeInstance().format(new Date());

                    if (partnerListCur != null && partnerListCur.getCount() > 0) {
                        if (partnerListCur.moveToFirst()) {
                            do {
                                boolean IsRetailer = true;

                                String CustomerTypeName = partnerListCur.getString(partnerListCur.getColumnIndex("CustomerTypeName"));
                                if (CustomerTypeName.equals("Retailer")) {
                                    IsRetailer = false;
                                } else {
                                    IsRetailer = true;
                                }

                                if (stockistListCur != null && stockistListCur.getCount() > 0) {
                                    if (stockistListCur.moveToFirst()) {
                                        do {
                                            // The third and sixteenth arguments are selectedBPID
                                            // parsed to int, so selectedBPID must be numeric in
                                            // this path.
                                            knhdbHelper.insertOrderHistoryByBm(Integer.parseInt(SeqNo), OrderId, Integer.parseInt(selectedBPID), Integer.parseInt(PreferenceManager.getLoginEmpId()),
                                                    PreferenceManager.getLoginEmpCode(), PreferenceManager.getLoginEmpName(), "",
                                                    PreferenceManager.getLoginEmpDesignation(), Integer.parseInt(stockistID), Double.parseDouble(Constants.CAL_TOTAL_PRICE + ""), orderDate.toLowerCase(),
                                                    1, 0, "", true, Integer.parseInt(selectedBPID), partnerListCur.getString(partnerListCur.getColumnIndex("Code")),
                                                    partnerListCur.getString(partnerListCur.getColumnIndex("FirstName")), partnerListCur.getString(partnerListCur.getColumnIndex("LastName")), "", IsRetailer,
                                                    0, 0, "", "", "", "", "", "", partnerListCur.getString(partnerListCur.getColumnIndex("BusinessName")), stockistListCur.getString(stockistListCur.getColumnIndex("StockistName")), "Order Placed", "");
                                        } while (stockistListCur.moveToNext());
                                    }
                                }
                                stockistListCur.close();
                            } while (partnerListCur.moveToNext());
                        }
                        partnerListCur.close();
                    }
                    // Cart rows and their history rows, written as in the standard path.
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        knhdbHelper.insertSaveOrderProduct(OrderId, Constants.listAddToCartProductModel.get(i).getProductId(), Constants.listAddToCartProductModel.get(i).itemQty, Constants.listAddToCartProductModel.get(i).SchemeFlag);
                        Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listAddToCartProductModel.get(i).getProductId()));
                        if (productlistCur != null && productlistCur.getCount() > 0) {
                            if (productlistCur.moveToFirst()) {
                                do {
                                    knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                            , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), "", "", "", "", false, Constants.listAddToCartProductModel.get(i).itemQty
                                            , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false, 0, 0, productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true
                                            , productlistCur.getString(productlistCur.getColumnIndex("ProductDescription")), productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), "");
                                } while (productlistCur.moveToNext());
                            }
                            productlistCur.close();
                        }
                    }
                    // Voucher rows and their scheme-based history rows, with "0" when VoucherId is
                    // empty.
                    for (int voucher = 0; voucher < Constants.listOneSelectedVoucherInfo.size(); voucher++) {
                        knhdbHelper.insertSaveOrderProductVoucher(OrderId, Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                                , false, (Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0"), Constants.listOneSelectedVoucherInfo.get(voucher).ProductId);
                        Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                        Cursor schemeProductListCur = knhdbHelper.getSchemeProductListById(Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId),
                                Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                        if (productlistCur != null && productlistCur.getCount() > 0) {
                            if (productlistCur.moveToFirst()) {
                                do {
                                    if (schemeProductListCur != null && schemeProductListCur.getCount() > 0) {
                                        if (schemeProductListCur.moveToFirst()) {
                                            do {
                                                knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                                        , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemeName"))
                                                        , schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemePhoto")), "", "", false, Constants.listOneSelectedVoucherInfo.get(voucher).Quantity, productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false
                                                        , Integer.parseInt((Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0")), Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                                                        , productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true, productlistCur.getString(productlistCur.getColumnIndex("ProductDescription"))
                                                        , productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), createMultipleVoucherCode());

                                            } while (schemeProductListCur.moveToNext());
                                        }
                                        schemeProductListCur.close();
                                    }
                                } while (productlistCur.moveToNext());
                            }
                            productlistCur.close();
                        }
                    }
                    // Clears the cart, the chosen vouchers and the total before showing the
                    // offline success message.
                    Constants.listAddToCartProductInfo.clear();
                    Constants.listOneSelectedVoucherInfo.clear();
                    Constants.CAL_TOTAL_PRICE = 0;
                    showSuccessMessage("Your order has been successfully placed. However, it will be visible in order history once internet is on.");
                }
            } else {
                // Error dialog for a selection count that does not match the scheme count; OK only
                // dismisses.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("Please choose your scratch card product from given list.");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } else {
            // Same voucher filter; the list was already cleared at the start of the method.
            for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                for (int k = 0; k < Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.size(); k++) {
                    if (Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).IsUsed && Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).isSelected) {
                        Constants.listOneSelectedVoucherInfo.add(Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k));
                    }
                }
            }
            if (Constants.listOneSelectedVoucherInfo.size() != 0 && Constants.SelectedListSchemeInfo.size() == Constants.listOneSelectedVoucherInfo.size()) {
                if (Utils.isNetworkAvailable(getActivity())) {

                    // selectedBPID is the partner id in this branch; the reply arrives as request
                    // type 33.
                    apiManager.GetECatLogOrderSave(33, selectedBPID, stockistID, Constants.CAL_TOTAL_PRICE + "", Constants.listAddToCartProductInfo, Constants.listOneSelectedVoucherInfo, phone1);

                } else {

                    //******** Generate Random Order ID *************************//
                    String datetime = new SimpleDateFormat("MMddHHmmssSS").format(new Date());
                    java.util.Random rndm = new java.util.Random();
                    int startIndx = (int) (Math.pow(10, 5));
                    int endIndx = (int) (Math.pow(10, 6) - startIndx);
                    String OrderId = datetime + "" + String.valueOf(rndm.nextInt(endIndx) + startIndx);
                    //********* End Random OrderID Generation ***************//

                    //************* Generate Random Transaction Code For Order ******************//
                    SecureRandom sRandom = new SecureRandom();
                    // Independent five-digit sequence for this offline order.
                    final String SeqNo = String.format("%05d", sRandom.nextInt(100000));
                    //********** End Generate Random Transaction Code *******************//

                    knhdbHelper.insertSaveOrder(OrderId, tourPlanDetailId, stockistID, selectedBPID, Constants.CAL_TOTAL_PRICE + "");

                    Cursor partnerListCur = knhdbHelper.getBusinessPartnerListById(selectedBPID);
                    Cursor stockistListCur = knhdbHelper.getStockistListById(stockistID);

                    String orderDate = DateFormat.getDateTimeInstance().format(new Date());

                    if (partnerListCur != null && partnerListCur.getCount() > 0) {
                        if (partnerListCur.moveToFirst()) {
                            do {
                                boolean IsRetailer = true;

                                String CustomerTypeName = partnerListCur.getString(partnerListCur.getColumnIndex("CustomerTypeName"));
                                if (CustomerTypeName.equals("Retailer")) {
                                    IsRetailer = false;
                                } else {
                                    IsRetailer = true;
                                }

                                if (stockistListCur != null && stockistListCur.getCount() > 0) {
                                    if (stockistListCur.moveToFirst()) {
                                        do {
                                            // selectedBPID again fills both partner id positions
                                            // in the order history row.
                                            knhdbHelper.insertOrderHistoryByBm(Integer.parseInt(SeqNo), OrderId, Integer.parseInt(selectedBPID), Integer.parseInt(PreferenceManager.getLoginEmpId()),
                                                    PreferenceManager.getLoginEmpCode(), PreferenceManager.getLoginEmpName(), "",
                                                    PreferenceManager.getLoginEmpDesignation(), Integer.parseInt(stockistID), Double.parseDouble(Constants.CAL_TOTAL_PRICE + ""), orderDate.toLowerCase(),
                                                    1, 0, "", true, Integer.parseInt(selectedBPID), partnerListCur.getString(partnerListCur.getColumnIndex("Code")),
                                                    partnerListCur.getString(partnerListCur.getColumnIndex("FirstName")), partnerListCur.getString(partnerListCur.getColumnIndex("LastName")), "", IsRetailer,
                                                    0, 0, "", "", "", "", "", "", partnerListCur.getString(partnerListCur.getColumnIndex("BusinessName")), stockistListCur.getString(stockistListCur.getColumnIndex("StockistName")), "Order Placed", "");
                                        } while (stockistListCur.moveToNext());
                                    }
                                }
                                stockistListCur.close();
                            } while (partnerListCur.moveToNext());
                        }
                        partnerListCur.close();
                    }
                    for (int i = 0; i < Constants.listAddToCartProductModel.size(); i++) {
                        knhdbHelper.insertSaveOrderProduct(OrderId, Constants.listAddToCartProductModel.get(i).getProductId(), Constants.listAddToCartProductModel.get(i).itemQty, Constants.listAddToCartProductModel.get(i).SchemeFlag);
                        Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listAddToCartProductModel.get(i).getProductId()));
                        if (productlistCur != null && productlistCur.getCount() > 0) {
                            if (productlistCur.moveToFirst()) {
                                do {
                                    knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                            , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), "", "", "", "", false, Constants.listAddToCartProductModel.get(i).itemQty
                                            , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false, 0, 0, productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true
                                            , productlistCur.getString(productlistCur.getColumnIndex("ProductDescription")), productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), "");
                                } while (productlistCur.moveToNext());
                            }
                            productlistCur.close();
                        }
                    }
                    // Voucher rows for the offline e-catalogue order, one for each chosen voucher.
                    for (int voucher = 0; voucher < Constants.listOneSelectedVoucherInfo.size(); voucher++) {
                        knhdbHelper.insertSaveOrderProductVoucher(OrderId, Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                                , false, (Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0"), Constants.listOneSelectedVoucherInfo.get(voucher).ProductId);
                        Cursor productlistCur = knhdbHelper.getProductsListById(String.valueOf(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                        Cursor schemeProductListCur = knhdbHelper.getSchemeProductListById(Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId),
                                Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).ProductId));
                        if (productlistCur != null && productlistCur.getCount() > 0) {
                            if (productlistCur.moveToFirst()) {
                                do {
                                    if (schemeProductListCur != null && schemeProductListCur.getCount() > 0) {
                                        if (schemeProductListCur.moveToFirst()) {
                                            do {
                                                knhdbHelper.insertOrderProductHistoryByBm(Integer.parseInt(createMultipleTransactionID()), Integer.parseInt(SeqNo), productlistCur.getString(productlistCur.getColumnIndex("ProductCode")), productlistCur.getString(productlistCur.getColumnIndex("ProductName"))
                                                        , productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), productlistCur.getString(productlistCur.getColumnIndex("VideoLink")), schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemeName"))
                                                        , schemeProductListCur.getString(schemeProductListCur.getColumnIndex("SchemePhoto")), "", "", false, Constants.listOneSelectedVoucherInfo.get(voucher).Quantity, productlistCur.getDouble(productlistCur.getColumnIndex("PTR")), false
                                                        , Integer.parseInt((Utils.isNotEmpty(Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId) ? Constants.listOneSelectedVoucherInfo.get(voucher).VoucherId : "0")), Integer.parseInt(Constants.listOneSelectedVoucherInfo.get(voucher).SchemeId)
                                                        , productlistCur.getString(productlistCur.getColumnIndex("ProductImageName")), true, productlistCur.getString(productlistCur.getColumnIndex("ProductDescription"))
                                                        , productlistCur.getDouble(productlistCur.getColumnIndex("GST")), productlistCur.getInt(productlistCur.getColumnIndex("FreeQuantity")), productlistCur.getString(productlistCur.getColumnIndex("SchemeName")), createMultipleVoucherCode());

                                            } while (schemeProductListCur.moveToNext());
                                        }
                                        schemeProductListCur.close();
                                    }
                                } while (productlistCur.moveToNext());
                            }
                            productlistCur.close();
                        }
                    }
                    // Resets the shared cart state once all local rows are written.
                    Constants.listAddToCartProductInfo.clear();
                    Constants.listOneSelectedVoucherInfo.clear();
                    Constants.CAL_TOTAL_PRICE = 0;
                    showSuccessMessage("Your order has been successfully placed. However, it will be visible in order history once internet is on.");
                }
            } else {
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText("Please choose your scratch card product from given list.");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Save path for the rm, zm and nsm designations. It has no connectivity check and no offline
     * branch, so it always sends request type 134 with RmRetailerId and BmEmpId once the selection
     * count matches the scheme count.
     */
    private void APICallForRMECatLogOrderSave() {
        Constants.listOneSelectedVoucherInfo.clear();

        for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
            for (int k = 0; k < Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.size(); k++) {
                if (Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).IsUsed && Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k).isSelected) {
                    Constants.listOneSelectedVoucherInfo.add(Constants.SelectedListSchemeInfo.get(i).listVoucherInfo.get(k));
                }
            }
        }
        // Example: 2 schemes and 2 chosen vouchers sends the request; 0 chosen shows the error
        // dialog.
        if (Constants.listOneSelectedVoucherInfo.size() != 0 && Constants.SelectedListSchemeInfo.size() == Constants.listOneSelectedVoucherInfo.size()) {

            apiManager.RM_GetECatLogOrderSave(134, RmRetailerId, BmEmpId, stockistID, Constants.CAL_TOTAL_PRICE + "", Constants.listAddToCartProductInfo, Constants.listOneSelectedVoucherInfo, phone1);

        } else {
            alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog1.show();
            alertDialog1.setCanceledOnTouchOutside(false);
            Img_ErrorMsg.setVisibility(View.VISIBLE);
            Img_ErrorMsg.setImageResource(R.drawable.virus);
            Rl_Ok.setVisibility(View.VISIBLE);
            Pro_Progress.setVisibility(View.GONE);
            Txt_Message.setText("Please choose your scratch card product from given list.");
            Rl_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
        }
    }

    /**
     * Returns true only when every scheme has IsUsed set, and stops at the first unused one.
     * Example: [true, false, true] returns false after the second item. An empty list returns
     * true. If the list is null, size() throws, the catch prints it, and the initial true is
     * returned.
     */
    private boolean isAllScratchCarded() {
        boolean flag = true;
        try {
            for (int i = 0; i < Constants.SelectedListSchemeInfo.size(); i++) {
                if (Constants.SelectedListSchemeInfo.get(i).IsUsed) {
                    flag = true;
                } else {
                    flag = false;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * Fills the screen for the scheme at curPos: title counter, photo, scratch controller, and
     * result or scratch visibility. It then loads the voucher list into the adapter and sets the
     * place-order button state. Errors are printed and the rest of the setup is skipped.
     */
    private void initView(View view) {
        try {
            // Shows a one-based counter; curPos 0 with 3 schemes reads "(1 of  3)".
            tvTitleMsg.setText("Scratch below card to win free product (" + (curPos + 1) + " of  " + Constants.SelectedListSchemeInfo.size() + ")");
            if (Utils.isNetworkAvailable(getActivity())) {
                // Online, Glide shows ic_no_image both while loading and if the load fails.
                Glide.with(getActivity()).load(Constants.SelectedListSchemeInfo.get(curPos).SchemePhoto).placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image).into(ivProductPic);
            } else {
                // ************************* Local Saved Images file path  **************************//
                File imgFile = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/" + ".schemeImages/");

                // Without the local image folder, the placeholder is shown and no decode is
                // attempted.
                if (!imgFile.exists()) {
                    ivProductPic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_image));
                }

                if (imgFile.exists()) {
                    // The file name is SchemePhoto with a fixed URL prefix removed, looked up
                    // inside the local scheme image folder.
                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath() + "/" + Constants.SelectedListSchemeInfo.get(curPos).SchemePhoto.replace("http://images.vendor.example/img/scheme-imgs/", ""));
                    // decodeFile returns null for a missing or unreadable file, which falls back
                    // to the placeholder.
                    if (bitmap != null) {
                        ivProductPic.setImageBitmap(bitmap);
                    } else {
                        ivProductPic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_image));
                    }
                }
            }
            tvProductName.setText("");
            SameCurPos = curPos + 1;
            // A threshold of 0.75 means that clearing 75% of the overlay counts as scratched. The
            // touch radius is 20 dip, and with fade and clear on threshold the overlay fades away
            // once the threshold is reached.
            controller = new ScratchoffController(getActivity()).setThresholdPercent(0.75).setTouchRadiusDip(getActivity(), 20).setFadeOnClear(true).setClearOnThresholdReached(true)
                    .setCompletionCallback(new Runnable() {
                        @Override
                        public void run() {
                            // Completion reveals the congratulation text, header, caption and
                            // voucher list, and keeps the other three lists hidden.
                            tvCongMsg.setVisibility(View.VISIBLE);
                            llProductHeader.setVisibility(View.VISIBLE);
                            txtCaption.setVisibility(View.VISIBLE);
                            lvSchemeProductsTwoT.setVisibility(View.GONE);
                            lvSchemeProductsThreeT.setVisibility(View.GONE);
                            lvSchemeProductsFiveT.setVisibility(View.GONE);
                            lvSchemeProducts.setVisibility(View.VISIBLE);
                            lvSchemeProducts.setVisibility(View.VISIBLE);

                            tvProductName.setVisibility(View.GONE);

                            // Marks the scheme at the current static curPos as used, which is what
                            // isAllScratchCarded checks.
                            Constants.SelectedListSchemeInfo.get(curPos).IsUsed = true;
                            // The button becomes enabled only after the last unscratched scheme is
                            // cleared.
                            if (isAllScratchCarded()) {
                                tvPlaceOrder.setEnabled(true);
                                tvPlaceOrder.setAlpha((float) 1.0);
                            } else {
                                tvPlaceOrder.setEnabled(false);
                                tvPlaceOrder.setAlpha(.5f);
                            }
                        }
                    }).attach(
                            view.findViewById(R.id.scratch_view), view.findViewById(R.id.scratch_view_behind));

            // A scheme already scratched, for example when its page is shown again, skips the
            // scratch layer and shows its vouchers straight away.
            if (Constants.SelectedListSchemeInfo.get(curPos).IsUsed) {
                Rl_scratch_view.setVisibility(View.INVISIBLE);

                tvCongMsg.setVisibility(View.VISIBLE);
                llProductHeader.setVisibility(View.VISIBLE);
                txtCaption.setVisibility(View.VISIBLE);
                lvSchemeProductsTwoT.setVisibility(View.GONE);
                lvSchemeProductsThreeT.setVisibility(View.GONE);
                lvSchemeProductsFiveT.setVisibility(View.GONE);
                lvSchemeProducts.setVisibility(View.VISIBLE);
                tvProductName.setVisibility(View.GONE);
            } else {
                // An unscratched scheme shows only the scratch layer; every result view stays
                // hidden until completion.
                Rl_scratch_view.setVisibility(View.VISIBLE);

                tvCongMsg.setVisibility(View.INVISIBLE);
                tvProductName.setVisibility(View.GONE);

                llProductHeader.setVisibility(View.GONE);
                lvSchemeProducts.setVisibility(View.GONE);
                lvSchemeProductsTwoT.setVisibility(View.GONE);
                lvSchemeProductsThreeT.setVisibility(View.GONE);
                lvSchemeProductsFiveT.setVisibility(View.GONE);
                txtCaption.setVisibility(View.GONE);
            }

            // Adapter
            lvSchemeProducts.setAdapter(schemeProductsAdapter);
            // Adds the current scheme's vouchers to the adapter used by lvSchemeProducts; the raw
            // ArrayList cast bypasses generic checks.
            schemeProductsAdapter.addAll((ArrayList) Constants.SelectedListSchemeInfo.get(curPos).listVoucherInfo);

            // Sets the initial button state, so the user cannot place the order until every scheme
            // is scratched.
            if (isAllScratchCarded()) {
                tvPlaceOrder.setEnabled(true);
                tvPlaceOrder.setAlpha((float) 1.0);
            } else {
                tvPlaceOrder.setEnabled(false);
                tvPlaceOrder.setAlpha(.5f);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both success and failure replies for request 31. The reply must be a JSON object
     * whose "Order_Placed_Via_APPResult" value is a string holding a JSON array, for example
     * {"Order_Placed_Via_APPResult":"[{\"Status\":\"SUCCESS\",\"StatusMsg\":\"...\"}]"}. The first
     * element is mapped to CommonResp by Gson. Any parse error is only printed, and no dialog is
     * shown.
     */
    private void SaveOrderResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String SaveOrderResult = jsonObject.getString("Order_Placed_Via_APPResult");

            String statusResult = new JSONArray(SaveOrderResult.toString()).get(0).toString();
            CommonResp commonResp = new Gson().fromJson(statusResult, CommonResp.class);

            // Status is compared ignoring case. On success only the cart and the total are cleared
            // here; the chosen vouchers and scheme list are cleared when OK is pressed.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;
                showSuccessMessage(commonResp.StatusMsg + "");

            } else {
                // Any other status shows StatusMsg in the error dialog, whose OK only dismisses.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(commonResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles request 134 replies in the same string-wrapped-array shape, read from
     * "RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult".
     */
    private void Rm_GetECatLogResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String SaveOrderResult = jsonObject.getString("RM_Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");

            String statusResult = new JSONArray(SaveOrderResult.toString()).get(0).toString();
            CommonResp commonResp = new Gson().fromJson(statusResult, CommonResp.class);

            // Success clears the cart and total, then opens the success dialog with the server's
            // message.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;

                showSuccessMessage(commonResp.StatusMsg + "");

            } else {
                // A non-success status shows the server's StatusMsg with the error icon; OK only
                // dismisses.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(commonResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles request 33 replies in the same shape, read from
     * "Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult".
     */
    private void GetECatLogResponseHandle(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String SaveOrderResult = jsonObject.getString("Employee_Direct_Order_Placed_Via_APP_4_BPartnerResult");

            String statusResult = new JSONArray(SaveOrderResult.toString()).get(0).toString();
            CommonResp commonResp = new Gson().fromJson(statusResult, CommonResp.class);

            // Success clears the cart and total, then shows the server's message in the success
            // dialog.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {
                Constants.listAddToCartProductInfo.clear();
                Constants.CAL_TOTAL_PRICE = 0;

                showSuccessMessage(commonResp.StatusMsg + "");

            } else {
                // A non-success status shows the server's StatusMsg with the error icon; OK only
                // dismisses.
                alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog1.show();
                alertDialog1.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                Txt_Message.setText(commonResp.StatusMsg + "");
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the done icon and the message. OK sets RESULT_OK on the host and clears the chosen
     * vouchers, the scheme list and the cart model, then closes the dialog. Which screens are
     * finished depends on the E_Catlog preference, and the host activity is always finished last.
     */
    private void showSuccessMessage(String message) {
        alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        Img_ErrorMsg.setVisibility(View.VISIBLE);
        Img_ErrorMsg.setImageResource(R.drawable.done);
        Rl_Ok.setVisibility(View.VISIBLE);
        Pro_Progress.setVisibility(View.GONE);
        Txt_Message.setText(message);
        Rl_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                Constants.listOneSelectedVoucherInfo.clear();
                Constants.SelectedListSchemeInfo.clear();
                Constants.listAddToCartProductModel.clear();
                alertDialog1.dismiss();
                // When getE_Catlog equals "StartTourAddItem" ignoring case, only the product list
                // and category screens are finished. Otherwise Order_Status is opened first and
                // two more screens are finished. Each static mActivity used here must be set.
                if (PreferenceManager.getE_Catlog().equalsIgnoreCase("StartTourAddItem")) {
                    ProductListActivity.mActivity.finish();
                    ProductCategoryGet.mActivity.finish();
                } else {
                    // Order_Status is launched before the other screens and the host are finished.
                    startActivityForResult(new Intent(getActivity(), Order_Status.class), 1);
                    ProductListActivity.mActivity.finish();
                    ProductCategoryGet.mActivity.finish();
                    OrderConfirmationActivity.mActivity.finish();
                    ScratchCardSelectionActivity.mActivity.finish();
                }
                getActivity().finish();
            }
        });
    }

    /**
     * ApiManager listener that routes replies by request type: 31 goes to the standard parser, 33
     * to the e-catalogue parser, and 134 to the rm parser. Failure replies take the same route as
     * successes, so the parsers decide from the body what to show. Other request types are
     * ignored, and onApiFinish does nothing.
     */
    public class ScratchOrderCard implements ApiManager.onApiListener {
        @Override
        public void onApiSuccess(int requestType, int status, String response) {
            if (requestType == 31) {
                SaveOrderResponseHandle(response);
            } else if (requestType == 33) {
                GetECatLogResponseHandle(response);
            } else if (requestType == 134) {
                Rm_GetECatLogResponseHandle(response);
            }
        }

        /**
         * A failure reply without the expected JSON shape is only printed by the parser, and no
         * dialog appears.
         */
        @Override
        public void onApiFailure(int requestType, int status, String response) {
            if (requestType == 31) {
                SaveOrderResponseHandle(response);
            } else if (requestType == 33) {
                GetECatLogResponseHandle(response);
            } else if (requestType == 134) {
                Rm_GetECatLogResponseHandle(response);
            }
        }

        @Override
        public void onApiFinish(int requestType, int status, String response) {
        }
    }
}
