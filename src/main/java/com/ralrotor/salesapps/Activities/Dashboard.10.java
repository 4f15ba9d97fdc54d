package com.ralrotor.salesapps.Activities;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import com.ralrotor.salesapps.AllComman.AllUrls;
import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.R;
import com.ralrotor.salesapps.Respo.BusiPartnerResp;
import com.ralrotor.salesapps.Respo.CommonResp;
import com.ralrotor.salesapps.Respo.CustomerTypeResp;
import com.ralrotor.salesapps.Respo.HQLocationResp;
import com.ralrotor.salesapps.Respo.OfflineOrderHistoryInfo;
import com.ralrotor.salesapps.Respo.OnlyBusinessPartnerResp;
import com.ralrotor.salesapps.Respo.ProductAutoFilterResp;
import com.ralrotor.salesapps.Respo.ProductSchemesResp;
import com.ralrotor.salesapps.Respo.SchemeDetails;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,  AdapterView.OnItemClickListener {

    String productImageName="";

    ImageView Img_ErrorMsg;
    RelativeLayout Rl_Ok;
    ProgressBar Pro_Progress;
    TextView Txt_Message;
    AlertDialog alertDialog;


    ProductAutoFilterResp productAutoFilterResp;
    CustomerTypeResp customerTypeResp;
    BusiPartnerResp busiPartnerResp;

    /**
     * Exceptions are printed and dropped, so a partial delete leaves no sign to the caller.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes depth first, because File.delete only removes empty directories. It stops at the
     * first child that fails and returns false, leaving the rest in place. A null or missing path
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // list returns null on an I/O error, and the loop below needs an array.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Handles the response for the headquarters location list. It parses the result and, on the
     * session message, sends the user back to login.
     */
    private void GetHQLocationResponseHandle(String GetHQLocationResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(GetHQLocationResult);
            String qrProuctsString = jsonObject.getString("Get_HQ_LocationResult");
            HQLocationResp hqLocationResp;
            // The server wraps the result as a JSON string holding an array. Only element 0 is
            // read, and an empty array throws, which the catch below swallows.
            hqLocationResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), HQLocationResp.class);
            if (hqLocationResp != null && hqLocationResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (hqLocationResp.listHQLocationInfo != null) {
                    int listsize = hqLocationResp.listHQLocationInfo.size();

                }
            } else {
                String status = hqLocationResp.StatusMsg;
                Txt_Message.setText("" + status);

                // Only the server's session message opens the dialog. Any other status text is put
                // on Txt_Message without showing it.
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
                            // Checked again at click time because Txt_Message is shared. A later
                            // response handler may have changed its text after this listener was
                            // set.
                            if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                                // Clears all saved preferences before opening the login screen.
                                // finish then takes the dashboard off the back stack, so Back
                                // cannot return to it.
                                PreferenceManager.clearAllData();
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles the customer type master list, parsing it the same way as the other handlers.
     */
    private void GetCustomerTypeResponseHandle(String GetCustomerTypeResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(GetCustomerTypeResult);
            String qrProuctsString = jsonObject.getString("Master_CustomerTypeResult");
            // The parsed result is kept in a field, so other code can read the last response. A
            // failed parse leaves the previous value in place.
            customerTypeResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), CustomerTypeResp.class);
            if (customerTypeResp != null && customerTypeResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (customerTypeResp.listCustomerTypeInfo != null && customerTypeResp.listCustomerTypeInfo.size() > 0) {


                    for (int i = 0; i < customerTypeResp.listCustomerTypeInfo.size(); i++) {

                    }

                }
            } else {
                String status = customerTypeResp.StatusMsg;
                Txt_Message.setText("" + status);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles the business partner list and resets the stored partner filter on each call.
     */
    private void BusinessPartnerListResponseHandle(String BusinessPartnerListResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(BusinessPartnerListResult);
            String qrProuctsString = jsonObject.getString("BusinessPartner_Get_ListResult");
            busiPartnerResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), BusiPartnerResp.class);
            // Resets the saved partner filter on every response, before the status is checked.
            PreferenceManager.putbpfilter("");
            if (busiPartnerResp != null && busiPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {

                // The loop index starts at 1, so element 0 of listBusiPartnerInfo is never
                // visited.
                for (int i = 1; i < busiPartnerResp.listBusiPartnerInfo.size(); i++) {

                }
            } else {
                String status = busiPartnerResp.StatusMsg;
                Txt_Message.setText("" + status);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles the combined category, sub-category and brand filter data.
     */
    private void GetAllProductAutoFilterResponseHandle(String AllProductAutoFilterResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(AllProductAutoFilterResult);
            String qrProuctsString = jsonObject.getString("Product_Category_SubCategory_Brand_FilterResult");
            // Same wrapper format as the other handlers: the result key holds an array string
            // whose first element is the response object.
            productAutoFilterResp = gson.fromJson(new JSONArray(qrProuctsString).get(0).toString(), ProductAutoFilterResp.class);
            if (productAutoFilterResp != null && productAutoFilterResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productAutoFilterResp.listProductAutoFilterInfo != null && productAutoFilterResp.listProductAutoFilterInfo.size() > 0) {
                    for (int i = 0; i < productAutoFilterResp.listProductAutoFilterInfo.size(); i++) {
                    }
                }
            } else {
                String status = productAutoFilterResp.StatusMsg;
                Txt_Message.setText("" + status);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
     * Handles the full business partner list.
     */
    private void OnlyBusinessPartnerListResponseHandle(String OnlyBusinessPartnerListResult) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(OnlyBusinessPartnerListResult);
            String qrProuctsString = jsonObject.getString("BusinessPartner_Get_List_AllResult");
            // The result is held in a local variable, so it is not kept after this method returns.
            OnlyBusinessPartnerResp onlyBusinessPartnerResp= gson.fromJson(new JSONArray(qrProuctsString.toString()).get(0).toString(), OnlyBusinessPartnerResp.class);
            if (onlyBusinessPartnerResp != null && onlyBusinessPartnerResp.Status.equalsIgnoreCase("SUCCESS")) {
                for (int i = 0; i < onlyBusinessPartnerResp.listBusiPartnerInfo.size(); i++) {
                }
            } else {
                String status = onlyBusinessPartnerResp.StatusMsg;
                Txt_Message.setText("" + status);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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

//-------------------------------OfflineOrderHistory-------------------------------//

    private void GetOrderHistoryResponseHandlers(String GetOrderHistortResult, int Message) {
        try {
            JSONArray jsonObject;
            // A status of 200 means the body is a bare JSON array of history records. Any other
            // code means the body is an object that carries a "Message" field.
            if (Message == 200) {
                jsonObject = new JSONArray(GetOrderHistortResult);
                // Fills the static store in OfflineOrderHistoryInfo, which the loop below then
                // reads through its getter.
                OfflineOrderHistoryInfo.fromJson(jsonObject);
                for (int orderhistory = 0; orderhistory < OfflineOrderHistoryInfo.getOfflineOrderHistoryInfo().size(); orderhistory++) {

                }
            } else {
                JSONObject object = new JSONObject(GetOrderHistortResult);
                String MessageString = object.getString("Message");
                Txt_Message.setText("" + MessageString);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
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
//-------------------------AvailableOfScheme-------------------------//

    private void GetAvailableOfSchemeResponseHandlers(String str) {
        try {
            Gson gson = new Gson();
            SchemeDetails schemeDetails;
            String schemeString = new JSONObject(str).getString("BP_Scheme_List_4_BMRMZMResult");
            schemeDetails = gson.fromJson(new JSONArray(schemeString.toString()).get(0).toString(), SchemeDetails.class);
            // Failure branch. It runs when parsing gave null or when Status is anything other than
            // SUCCESS, compared without regard to case. A successful response with an empty or
            // null list does nothing.
            if (schemeDetails == null || !schemeDetails.Status.equalsIgnoreCase("SUCCESS")) {
                String Msg = schemeDetails.StatusMsg;
                Txt_Message.setText("" + Msg);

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
                                Intent intent = new Intent(Dashboard.this, UserLogin.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    });

                }
            } else if (schemeDetails.listSchemeDetails != null && schemeDetails.listSchemeDetails.size() > 0) {
                // A leading dot keeps the folder hidden from most gallery scanners. The path sits
                // under external storage, so writing there depends on storage permission.
                File SchememediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.schemeImages");   // hidden folder for scheme images
                if (!SchememediaStorageDir.exists()) {
                    SchememediaStorageDir.mkdirs();
                }

                for (int i = 0; i < schemeDetails.listSchemeDetails.size(); i++) {
                    // Folder existence is checked again for every entry. If mkdirs failed above,
                    // every download is skipped and nothing is reported.
                    File newPath = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/.schemeImages/");
                    if (newPath.exists()) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("");
                        // The file name is appended straight to the folder path with no separator
                        // between them, so this string is only used for the comparison below.
                        sb4.append(newPath.getAbsolutePath() + schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", ""));

                        String schemeFileName = schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", "");
                        // Downloads only when the name taken from SchemePhoto stays inside the
                        // scheme folder. isInsideDir can throw IOException, which the outer catch
                        // swallows, and that also stops the rest of the loop.
                        if (!sb4.toString().equals(schemeFileName) && isInsideDir(SchememediaStorageDir, schemeFileName)) {
                            // The target file name is the photo URL with the fixed media prefix
                            // removed. A URL without that prefix keeps its full text as the name,
                            // and the isInsideDir check above then decides whether it is used.
                            AndroidNetworking.download(schemeDetails.listSchemeDetails.get(i).SchemePhoto, String.valueOf(SchememediaStorageDir), schemeDetails.listSchemeDetails.get(i).SchemePhoto.replace("http://media.vendor.example/img/scheme-imgs/", "")).build()
                                    .setDownloadProgressListener(new DownloadProgressListener() {
                                        @Override
                                        public void onProgress(long bytesDownloaded, long totalBytes) {
                                        }
                                    })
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




//----------------------------GetSchemeProductDetails4BMRMZMResponseHandlers-----------------------------//

    private void GetSchemeProductDetails4BMRMZMResponseHandlers(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String schemeString = jsonObject.getString("BP_Scheme_Product_Details_4_BMRMZMResult");
            Gson gson = new Gson();
            ProductSchemesResp productSchemesResp;
            // The list is processed only on SUCCESS and when it has at least one entry.
            productSchemesResp = gson.fromJson(new JSONArray(schemeString).get(0).toString(), ProductSchemesResp.class);
            if (productSchemesResp != null && productSchemesResp.Status.equalsIgnoreCase("SUCCESS")) {
                if (productSchemesResp.listProductSchemesInfo != null && productSchemesResp.listProductSchemesInfo.size() > 0) {
                    for (int sche = 0; sche < productSchemesResp.listProductSchemesInfo.size(); sche++) {
                        // Only the last entry's value remains after the loop, because each pass
                        // overwrites productImageName. saveImageToInternalStorage later reads this
                        // field for the file name.
                        productImageName=productSchemesResp.listProductSchemesInfo.get(sche).ProductImageName.replace("https://media.vendor.example/admin/media/product/","");


                    }
                }
            } else {
                String msg = productSchemesResp.StatusMsg;
                Txt_Message.setText("" + msg);

                // Only the Ok listener is set on this failure path. The dialog is not shown here.
                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Txt_Message.getText().equals(AllUrls.sessionMsg)) {
                            PreferenceManager.clearAllData();
                            Intent intent = new Intent(Dashboard.this, UserLogin.class);
                            startActivity(intent);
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
     * Guards file names that come from server data. Both paths are made canonical, so "..", "."
     * and symbolic links are resolved before the prefix test. For example, with dir
     * "/sdcard/MyKNHFolder/.schemeImages" and name "../x.png", the result is
     * "/sdcard/MyKNHFolder/x.png", which does not start with the base, so this returns false.
     */
    private static boolean isInsideDir(File dir, String name) throws IOException {
        // The trailing separator matters. Without it, a sibling such as ".schemeImagesOther" would
        // also pass the startsWith test.
        String base = dir.getCanonicalPath() + File.separator;
        return new File(dir, name).getCanonicalPath().startsWith(base);
    }

    /**
     * Returns null for a malformed string, so callers must check the result.
     */
    protected URL stringToURL(String urlString) {
        try {
            URL url = new URL(urlString);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }


    //---------------------------Save Image Function---------------------------------//




    protected Uri saveImageToInternalStorage(Bitmap bitmap) {
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // Creates the external ProductImages folder if it is missing. The return value of mkdirs
        // is ignored.
        File SchememediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyKNHFolder/ProductImages");   //To  Save image --> sdcard/MyKNHFolder/ProductIamges
        if (!SchememediaStorageDir.exists()) {
            SchememediaStorageDir.mkdirs();
        }

        // getDir creates, or returns, a private app directory with an "app_" prefix in internal
        // storage. The external folder made above is only used as a name here, so images end up in
        // internal storage, not on the sdcard.
        File file = wrapper.getDir(SchememediaStorageDir.getAbsolutePath(), MODE_PRIVATE);
        File imageDir = file;
        // Create a file to save the image
        file = new File(file, productImageName + ".png");

        try {
            // Rejects productImageName values that resolve outside the private image directory.
            // The exception goes to the catch below, so no file is written, but a Uri for the
            // rejected path is still returned.
            if (!isInsideDir(imageDir, productImageName + ".png")) {
                throw new IOException("Invalid image name: " + productImageName);
            }
            // Initialize a new OutputStream
            OutputStream stream = null;

            // If the output file exists, it is replaced
            stream = new FileOutputStream(file);

            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();

        } catch (IOException e) // Catch the exception
        {
            e.printStackTrace();
        }

        // Parse the saved image path to a Uri
        Uri savedImageURI = Uri.parse(file.getAbsolutePath());

        // Return the saved image Uri
        return savedImageURI;
    }



    //============================================================================================ UploadRetailerPhoto====================================================================


    private void RetailerPhotoUploadResponseHandle(String str) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(str);
            String citylist = jsonObject.getString("Visit_Detail_POB_Photos_SaveResult");
            CommonResp commonResp;
            commonResp = gson.fromJson(new JSONArray(citylist).get(0).toString(), CommonResp.class);
            // Nothing further is done on success.
            if (commonResp != null && commonResp.Status.equalsIgnoreCase("SUCCESS")) {

            } else {
                // Every failure shows the dialog here, not only the session message. The Ok button
                // then just dismisses it.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.setCanceledOnTouchOutside(false);
                Img_ErrorMsg.setVisibility(View.VISIBLE);
                Img_ErrorMsg.setImageResource(R.drawable.virus);
                Rl_Ok.setVisibility(View.VISIBLE);
                Pro_Progress.setVisibility(View.GONE);
                String status = commonResp.StatusMsg;
                Txt_Message.setText("" + status);

                Rl_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

//============================================================================================ UploadRetailerPhoto====================================================================


}
