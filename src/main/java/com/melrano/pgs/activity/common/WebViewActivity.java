/*
 * Shows a web page inside the app. setContentView reads the url, title and an isIntercept flag
 * from the launch extras, initView binds the title, WebView and progress bar, and initData sets up
 * the WebView and loads the URL. The WebViewClient keeps every navigation in this WebView and
 * shows the bar while a page loads, hiding it on finish or error. The WebChromeClient feeds load
 * progress to the bar and fills the title from the page when none was passed. Back steps through
 * the WebView history unless interception is requested.
 */
package com.melrano.pgs.activity.common;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private ProgressBar progressBar;
    /**
     * These defaults are replaced by the extras, and getString returns null for a missing key.
     */
    private String url = "";
    private String title = "";
    private WebView webview;
    private WebViewClient insideWVC = null;

    /**
     * When true, back skips the WebView history and goes straight to the default handling.
     */
    private boolean isIntercept = false;//是否拦截默认的返回键操作

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_web_layout);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            url = bundle.getString("url");
            title = bundle.getString("title");
            // Any value other than the exact string "true" leaves interception off.
            isIntercept = bundle.getString("isIntercept").equals("true") ? true : false ;
        }
    }

    @Override
    protected void initView() {
        // tv_title_name is inherited; onReceivedTitle also writes to it.
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(title);

        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById(R.id.pb);
    }


    /**
     * A public View click handler; only lin_left is acted on, and it closes the page.
     */
    public void button(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        WebSettings settings = webview.getSettings();

        //这些是一些常规的设置
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(true);//设置缩放
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode fits pages laid out for desktop widths to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        // These setters exist only from the API levels checked, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //JELLY_BEAN_MR1: 此应用程序API级别为  17
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //LOLLIPOP: 此应用程序API级别为  21
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        /**
         * 设置WebViewClient: 设置WebView 的 url 的加载行为，并随页面加载显示、隐藏进度条。
         */
        webview.setWebViewClient(new WebViewClient(){
            /**
             * 对当前页面url重新加载，即跳转到新的页面去
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the new URL in this same view and returns true, so the system does not
                // pass it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reset to 0 so the next page's bar starts empty.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
            }

        });


        /**
         * WebChromeClient: 处理加载进度和title
         */
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                super.onReceivedTitle(view, titleStr);
                // A title passed in the extras takes priority; only a null or empty one is
                // replaced by the page title.
                if (TextUtils.isEmpty(title)) {
                    tv_title_name.setText(titleStr);
                }
            }
        });

        // 使用这个就不会使用浏览器去打开网页
        webview.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isIntercept) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // With history, back goes one page back and returns false without calling super,
                // so the activity stays open; without history it falls through to normal back
                // handling.
                if (webview.canGoBack()) {
                    webview.goBack();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chars 0 to 255 are kept unchanged, and every other char is written as its UTF-8 bytes in
     * uppercase percent-hex. For example, 'a' stays 'a', while U+4E2D becomes %E4%B8%AD.
     */
    public String Utf8URLencode(String text) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                // If encoding throws, b stays empty and that char is left out.
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception ex) {
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so adding 256 turns -28 back into 228 (E4) before hex
                    // formatting.
                    if (k < 0)
                        k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base class has finished its own teardown.
        webview.destroy();
    }
}
