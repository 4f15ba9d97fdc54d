/*
 * Displays a certificate page for the business partner and scheme given in the intent, and offers
 * print and WhatsApp sharing from the toolbar menu. FindViewById reads the extras, sets up the
 * toolbar and loads the certificate URL. MyBrowser shows a ProgressHUD during each load and sets
 * printWeb when a page finishes. The print item works only after that point.
 */
package com.ralrotor.salesapps.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralrotor.salesapps.AllComman.PreferenceManager;
import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;

import java.net.URLEncoder;

public class WebView extends AppCompatActivity {

    LinearLayout llHeaderMenu;
    Toolbar toolbar;
    TextView toolbar_title;
    ProgressHUD mProgressHUD;
    Context mContext;

    private android.webkit.WebView wv1=null;
    /**
     * Both ids default to 0 when the intent lacks the extras, and that 0 then appears in the URLs.
     */
    int schemeId = 0,BpId = 0;
    String schemeName,phone,schemeCode;

    android.webkit.WebView printWeb;
    boolean printBtnPressed = false;
    PrintJob printJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_web_view);
            FindViewById();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void FindViewById() {
        try{
            schemeId = getIntent().getIntExtra("schemeId",0);
            BpId = getIntent().getIntExtra("BpId",0);
            // String extras are null when absent. A null schemeCode or phone shows up as "null" in
            // the built strings.
            schemeName  = getIntent().getStringExtra("schemeName");
            phone = getIntent().getStringExtra("phone");
            schemeCode = getIntent().getStringExtra("schemeCode");
            mContext = WebView.this;
            llHeaderMenu = (LinearLayout)findViewById(R.id.llHeaderMenu);
            toolbar_title = (TextView)findViewById(R.id.toolbar_title);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                toolbar_title.setVisibility(View.VISIBLE);
                // The toolbar title is the scheme name from the intent, so it is blank when the
                // extra is absent.
                toolbar_title.setText(schemeName);
                toolbar_title.setTextSize(16);
            }
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                    WebView.this.finish();
                }
            });
            // The header menu from the shared layout is hidden, and actions come from the options
            // menu instead.
            llHeaderMenu.setVisibility(View.GONE);

            wv1=(android.webkit.WebView)findViewById(R.id.webView);
            wv1.setWebViewClient(new MyBrowser());

            wv1.getSettings().setJavaScriptEnabled(true); // enable javascript

            // The URL is built by plain concatenation, without encoding. For example, BpId 12,
            // schemeId 5 and schemeCode "AB" give the web URL followed by
            // "certificate.aspx?id=12&sid=5&scode=AB".
            wv1.loadUrl(PreferenceManager.getWebUrl()+"certificate.aspx?id="+BpId+"&sid="+schemeId+"&scode="+schemeCode);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // A new HUD is shown for every page start, and any earlier one is dismissed first.
            mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);
        }
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Links stay inside this WebView. Returning true tells it the load has already been
            // handled.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // Set only after a page finishes, which is what enables the print menu item.
            printWeb = wv1;
        }
    }

    /**
     * The job name joins the app name, " webpage" and the current URL. Default print attributes
     * let the system dialog choose the settings.
     */
    private void PrintTheWebPage(android.webkit.WebView webView) {

        printBtnPressed = true;

        // Creating  PrintManager instance
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        // Creating a print Job
        String jobName = getString(R.string.app_name) + " webpage"+ webView.getUrl();
        printJob = printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The toolbar menu comes from bof_print, which supplies the WhatsApp and print items
        // handled below.
        inflater.inflate(R.menu.bof_print, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_whatsapp) {
            whatsapp(phone);
            return true;
        }
        if (itemId == R.id.menu_main_setting) {
            // Print Button
            if (printWeb != null) {
                PrintTheWebPage(printWeb);
            }

            return true;
        }
        // Other items, such as the home arrow, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    public void whatsapp(String phone) {
        try {
            // The shared link leaves out the scode parameter that the displayed URL includes.
            String url= PreferenceManager.getWebUrl()+"certificate.aspx?id="+BpId+"&sid="+schemeId;
            // The fixed prefix "91" is joined directly to the phone string with no check.
            String number = "91" + phone;
            String sharedBody = url;
            // The link is URL-encoded so that its own ?, & and = cannot break the outer query
            // string.
            sharedBody = URLEncoder.encode(sharedBody, "UTF-8");

            Intent i = new Intent(Intent.ACTION_VIEW);
            String uri = "http://api.whatsapp.com/send?phone=" + number + "&text=" + sharedBody;
            // Limiting the intent to the WhatsApp package means startActivity throws when that app
            // is missing. The exception is caught and printed, so nothing opens.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(uri));
            startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
