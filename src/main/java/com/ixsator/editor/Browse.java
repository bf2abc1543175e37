/*
 * Shows a web page in a WebView inside an activity, with a progress bar, and makes the back key
 * step back through the page history. The url arrives as an intent extra and gets a decoded prefix
 * when it lacks one. After a configuration change the WebView's saved state is restored instead of
 * reloading the url. Clicked links load in this same WebView through NavigationWebClient, and both
 * client classes drive the shared progressBar.
 */
package com.ixsator.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.htmleditor.editor.R;

import text.strings.decoding.StringDecoder;

/*
 * Webview for open links in them.
 */
public class Browse extends Activity 
{
    public WebView webView;
    /**
     * Set only when the launching intent carries the extra checked in onCreate.
     */
    public String url;
    public ProgressBar progressBar;

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.browse);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // The presence check and the read use separate decoded keys; url is filled only from the
        // second one.
        if (getIntent().hasExtra(StringDecoder.decode(0))) 
        {
            url = getIntent().getStringExtra(StringDecoder.decode(1));

            // A url that does not start with one decoded string gets another decoded string
            // prepended; a url that already starts with it is kept unchanged.
            url = (url.startsWith(StringDecoder.decode(2)) ? url : StringDecoder.decode(3) + url);
        }

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new NavigationWebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Exposes this activity object to page scripts under a decoded name.
        webView.addJavascriptInterface(this, StringDecoder.decode(4));
        // restoreState brings back the pages and history saved in onSaveInstanceState, so url is
        // loaded only on a fresh start.
        if (savedInstanceState!=null) {

            webView.restoreState(savedInstanceState);

        }
        else
        {
            webView.loadUrl(url);

        }

        // The bar runs from 0 to 100 to match the progress values that WebChromeClient reports.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate so the page history survives recreation.
        webView.saveState(outState);
    }


    // Catch the back press of devices and convert it into goBack 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only key-down events are handled here; the release of the key goes to the default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return super.onKeyDown(keyCode, event);

        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            // With no page history left, the back key closes the activity as usual; otherwise it
            // steps back one page. Returning true marks the event as handled in both cases.
            if (webView.canGoBack() == false)
            {
                onBackPressed();

            }
            else
            {
                webView.goBack();

            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The action-bar up arrow, enabled in onCreate, finishes the activity instead of going
            // back in page history.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private class ProgressChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView webView, int progress)
        {
            // The bar is only shown here and never hidden; onPageFinished hides it.
            if (progress < 100)
            {
                progressBar.setVisibility(View.VISIBLE);
            }

            progressBar.setProgress(progress);
        }
    }


    private class NavigationWebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url)
        {
            // Loads every link in this WebView and returns true, so the system does not hand the
            // link to another app.
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }


        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon)
        {
            super.onPageStarted(webView, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView webView, String url)
        {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
