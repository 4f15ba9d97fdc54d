package com.ralrotor.salesapps.Activities;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BrandResp;
import com.ralrotor.salesapps.Respo.CategoryResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.ECatlogBPartnerResp;
import com.ralrotor.salesapps.Respo.GetVisiSaveInfoResp;
import com.ralrotor.salesapps.Respo.OfflineProductListInfo;
import com.ralrotor.salesapps.Respo.OfflineSchemeListInfo;
import com.ralrotor.salesapps.Respo.StockistResp;
import com.ralrotor.salesapps.Respo.SubCategoryResp;
import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemClickListener {
    TextView Txt_Message;
    ProgressBar Pro_Progress;
    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    AlertDialog alertDialog;
    CategoryResp categoryResp;
    SubCategoryResp subCategoryResp;
    BrandResp brandResp;

    /**
     * Handles the meeting-with save reply. On success nothing happens; any other status shows the
     * server's message in the shared dialog.
     */
    private void SaveVisitMeetingWithResponseHandle(String result) {
        try {
            // The reply is an object whose named field holds a JSON array as text, so it is parsed
            // twice: once as an object, then the field as an array.
            JSONObject jsonObject = new JSONObject(result);
            String SaveVisitMeetingWithresult = jsonObject.getString("Visit_Detail_Meeting_With_SaveResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(SaveVisitMeetingWithresult);
            // Only the first array element is read. An empty array makes get(0) throw, and the
            // catch below absorbs that.
            CommonResp splashResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            // The status check ignores case, so "success" and "Success" also count as success.
            if (splashResp != null && splashResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                // A null parse result also lands in this branch, and reading StatusMsg then
                // throws, which the catch absorbs.
                String SavemeetingMsg = splashResp.StatusMsg;
                Txt_Message.setText("" + SavemeetingMsg);

                //Invalid Session Id
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The session-expired case is detected by comparing the displayed text
                        // with AllUrls.sessionMsg. Any change to how the message is written to
                        // Txt_Message must keep that text exact.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                            // Stored preferences are cleared before login opens, so the next
                            // screen starts without the old session.
                            PreferenceManager.clearAllData();
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            // finish() removes this screen from the back stack, so Back from login
                            // cannot return to it.
                            finish();

                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the joint field work save reply, which is read into GetVisiSaveInfoResp rather than
     * CommonResp.
     */
    private void JointFieldWorkSaveResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Save_visiteResult = jsonObject.getString("Visit_Tour_Save_Join_FieldWorkResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(Save_visiteResult);
            GetVisiSaveInfoResp splashResp = gson.fromJson(jsonArray.get(0).toString(), GetVisiSaveInfoResp.class);
            if (splashResp != null && splashResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);

                String jointFieldworkSaveMsg = splashResp.StatusMsg;
                Txt_Message.setText("" + jointFieldworkSaveMsg);

                //Invalid Session Id
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch opens the login screen without clearing stored preferences,
                        // unlike the other handlers.
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            startActivity(new Intent(Dashboard.this, UserLogin.class));
                            alertDialog.dismiss();
                            finish();

                        } else {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the category master list into the categoryResp field, so the last reply stays
     * available to the rest of the activity.
     */
    private void GetCategoryListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String CategoryResult = jsonObject.getString("Master_CategoryResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(CategoryResult);
            categoryResp = gson.fromJson(jsonArray.get(0).toString(), CategoryResp.class);
            if (categoryResp != null && categoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                // The size check keeps the loop from running on a null or empty list.
                if (categoryResp.listCategoryInfo != null && categoryResp.listCategoryInfo.size() > 0) {
                    for (int i = 0; i < categoryResp.listCategoryInfo.size(); i++) {
                    }
                }
            } else {
                String getCategory = categoryResp.StatusMsg;
                Txt_Message.setText("" + getCategory);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();

                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the category handler, for sub-categories. The result stays in subCategoryResp.
     */
    private void GetSubCategoryResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String getSubCategoryResult = jsonObject.getString("Master_SubCategory_By_categoryIdResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(getSubCategoryResult);
            subCategoryResp = gson.fromJson(jsonArray.get(0).toString(), SubCategoryResp.class);
            if (subCategoryResp != null && subCategoryResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (subCategoryResp.listSubCategoryInfo != null && subCategoryResp.listSubCategoryInfo.size() > 0) {
                    for (int i = 0; i < subCategoryResp.listSubCategoryInfo.size(); i++) {
                    }
                }
            } else {
                String subcategory = subCategoryResp.StatusMsg;
                Txt_Message.setText("" + subcategory);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();

                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the category handler, for brands. The result stays in brandResp.
     */
    private void GetBrandListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String getBrandResult = jsonObject.getString("Master_BrandResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(getBrandResult);
            brandResp = gson.fromJson(jsonArray.get(0).toString(), BrandResp.class);
            if (brandResp != null && brandResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (brandResp.listBrandInfo != null && brandResp.listBrandInfo.size() > 0) {
                    for (int i = 0; i < brandResp.listBrandInfo.size(); i++) {
                    }
                }
            } else {
                String getBrand = brandResp.StatusMsg;
                Txt_Message.setText("" + getBrand);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();

                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //offline product list info
    private void GetProductListResponseHandle(String resultResponse, int responseCode) {
        try {
            // The leading dot in ".ProductImages" follows the convention that hides the folder
            // from media scanners.
            File folder = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages");
            // The folder is created before the loop so the downloads below have a directory to
            // write into.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // A 200 reply is a bare JSON array. Any other code is an object carrying a "Message"
            // field.
            if (responseCode == 200) {
                // fromJson fills the static list that the loop reads through both
                // getOfflineProductListInfo() and lstOfflineProductListInfos.
                OfflineProductListInfo.fromJson(new JSONArray(resultResponse));

                //image get
                for (int i = 0; i < OfflineProductListInfo.getOfflineProductListInfo().size(); i++) {
                    File folderRoot = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.ProductImages/");
                    if (folderRoot.exists()) {
                        // The file name is the image URL with the media prefix removed. For
                        // example, ".../product/a1.jpg" becomes "a1.jpg".
                        String existImage = folderRoot.getAbsolutePath() + OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", "");
                        if (("" + existImage).equals(OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", ""))) {
                        } else {
                            String imageFileName = OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName().replaceAll("https://media.shop-portal.example/admin/media/product/", "");
                            // The name comes from server data. This check keeps a name such as
                            // "../x.jpg" from writing outside the image folder.
                            if (isInsideFolder(folder, imageFileName)) {
                                // Downloads run asynchronously, and the loop does not wait for
                                // them. Several may still be in progress when this method returns.
                                AndroidNetworking.download(OfflineProductListInfo.lstOfflineProductListInfos.get(i).getProductImageName(), String.valueOf(folder), imageFileName)
                                        .build()
                                        .startDownload(new DownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {

                                            }

                                            @Override
                                            public void onError(ANError error) {
                                            }
                                        });
                            }
                        }
                    }
                }

            } else {
                // For non-200 codes, the body is expected to be an object. A non-object body
                // throws here and is absorbed by the catch.
                JSONObject jsonObject = new JSONObject(resultResponse);
                String ProductList = jsonObject.getString("Message");

                Txt_Message.setText("" + ProductList);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when the resolved path of folder/fileName lies under folder. Canonical
     * paths resolve ".." and symbolic links before the comparison.
     */
    private static boolean isInsideFolder(File folder, String fileName) throws IOException {
        // The separator is appended so a sibling such as ".ProductImages2/a.jpg" does not pass by
        // sharing the folder's name as a prefix.
        String base = folder.getCanonicalPath() + File.separator;
        return new File(folder, fileName).getCanonicalPath().startsWith(base);
    }

    //offline Product Scheme List Info
    private void GetProductSchemeListsResponseHandle(String resultResponse, int responseCode) {
        try {
            if (responseCode == 200) {
                // fromJson fills the static scheme list that the loop below reads.
                OfflineSchemeListInfo.fromJson(new JSONArray(resultResponse));

                for (int i = 0; i < OfflineSchemeListInfo.getOfflineSchemeListInfo().size(); i++) {

                }
            } else {
                JSONObject jsonObject = new JSONObject(resultResponse);
                String GetOfflineProductImageResult = jsonObject.getString("Message");

                Txt_Message.setText("" + GetOfflineProductImageResult);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //BusinessPartner List Info On Order place
    private void BusinessPartnerListOnOrderResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String BPartnerListResult = jsonObject.getString("BusinessPartner_Get_List_AllResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(BPartnerListResult);
            ECatlogBPartnerResp eCatlogBPartnerResp = gson.fromJson(jsonArray.get(0).toString(), ECatlogBPartnerResp.class);
            if (eCatlogBPartnerResp != null && eCatlogBPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (eCatlogBPartnerResp.listECatlogBPartnerInfo != null && eCatlogBPartnerResp.listECatlogBPartnerInfo.size() > 0) {
                    for (int i = 0; i < eCatlogBPartnerResp.listECatlogBPartnerInfo.size(); i++) {
                    }
                }
            } else {
                String getBrand = eCatlogBPartnerResp.StatusMsg;
                Txt_Message.setText("" + getBrand);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stockist master list. The parsed reply is kept only in a local variable.
     */
    private void GetStockistListResponseHandle(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String masterStockResult = jsonObject.getString("Master_StockistResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(masterStockResult);
            StockistResp stockistResp = gson.fromJson(jsonArray.get(0).toString(), StockistResp.class);
            if (stockistResp != null && stockistResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (stockistResp.listStockistInfo != null && stockistResp.listStockistInfo.size() > 0) {
                    for (int i = 0; i < stockistResp.listStockistInfo.size(); i++) {
                    }
                }
            } else {
                String stochistMsg = stockistResp.StatusMsg;
                Txt_Message.setText("" + stochistMsg);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);
                    alertDialog.show();

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the order placement reply. On success nothing happens here; the session-expired
     * message prepares the dialog and its button.
     */
    private void SaveOrderResponseHandle(String resultResponse) {
        try {
            JSONObject jsonObject = new JSONObject(resultResponse);
            String OrderResult = jsonObject.getString("Order_Placed_Via_APPResult");

            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(OrderResult);
            CommonResp commonResp = gson.fromJson(jsonArray.get(0).toString(), CommonResp.class);
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                String SaveOrderMsg = commonResp.StatusMsg;
                Txt_Message.setText("" + SaveOrderMsg);

                //Invalid Session Id
                if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.setCanceledOnTouchOutside(false);
                    Img_ErrorMsg.setVisibility(View.VISIBLE);
                    Img_ErrorMsg.setImageResource(R.drawable.virus);
                    Rl_Ok.setVisibility(View.VISIBLE);
                    Pro_Progress.setVisibility(View.GONE);

                    Rl_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {

                                PreferenceManager.clearAllData();
                                startActivity(new Intent(Dashboard.this, UserLogin.class));
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
