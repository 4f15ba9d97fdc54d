/*
 * Shows a fixed policy page in a WebView under a toolbar with a back arrow. FindViewById sets up
 * the toolbar and hides the header menu. It then loads the page through MyBrowser, which shows a
 * ProgressHUD while each page loads and removes it when loading finishes. Once a page has
 * finished, printWeb holds the WebView.
 */
package com.ralrotor.salesapps.Activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralrotor.salesapps.AllComman.ProgressHUD;
import com.ralrotor.salesapps.R;

public class PrivacyPolicy  extends AppCompatActivity {

    LinearLayout llHeaderMenu;
    Toolbar toolbar;
    TextView toolbar_title;
    /**
     * At most one HUD is kept here. MyBrowser dismisses the old one before it shows the next.
     */
    ProgressHUD mProgressHUD;
    Context mContext;

    private android.webkit.WebView wv1=null;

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
            // Stored for MyBrowser, which needs a Context to show the HUD.
            mContext = PrivacyPolicy.this;
            llHeaderMenu = (LinearLayout)findViewById(R.id.llHeaderMenu);
            toolbar_title = (TextView)findViewById(R.id.toolbar_title);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The back arrow and title are set only when an action bar exists, but toolbar_title
            // is still used unguarded if it is missing.
            if (getSupportActionBar() != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                toolbar_title.setVisibility(View.VISIBLE);
                toolbar_title.setText("Privacy Policy");
                toolbar_title.setTextSize(16);
            }
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the toolbar arrow runs the normal back handling and then finishes
                    // the activity explicitly.
                    onBackPressed();
                    PrivacyPolicy.this.finish();
                }
            });
            // The header menu from the shared activity_web_view layout is hidden on this screen.
            llHeaderMenu.setVisibility(View.GONE);

            wv1=(android.webkit.WebView)findViewById(R.id.webView);
            // The client is set before loadUrl, so the first page start already shows the HUD.
            wv1.setWebViewClient(new MyBrowser());

            wv1.getSettings().setJavaScriptEnabled(true); // enable javascript

            wv1.loadUrl("https://salesapp.example/privacy-policy.html");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A redirect or link starts a new page before the last one finishes, so the old HUD is
            // closed to keep only one on screen.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            mProgressHUD = ProgressHUD.show(mContext, "", true, false, null);
        }
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Every link is loaded inside this WebView instead of an outside browser, and
            // returning true stops the default handling.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // printWeb stays null until the first page has loaded.
            printWeb = wv1;
        }
    }

    private void PrintTheWebPage(android.webkit.WebView webView) {

        printBtnPressed = true;

        // Creating  PrintManager instance
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        // Creating a print Job
        String jobName = getString(R.string.app_name) + " webpage"+ webView.getUrl();
        printJob = printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
}
