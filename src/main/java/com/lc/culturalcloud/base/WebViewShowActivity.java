package com.lc.culturalcloud.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrilio.helper.bound.BoundView;
import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.R;

/**
 * Shows the page of the "url" extra under the "title" extra. Links open inside this WebView.
 */
public class WebViewShowActivity extends BaseActivity {

    @BoundView(R.id.webview_show)
    private WebView webview_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).barColor(R.color.main_color).init();
        setContentViewAsy(R.layout.webview_show_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName(getIntent().getStringExtra("title"));
        setLeftImg(R.mipmap.return_bai);
        // H5 pages and panoramas need JavaScript and DOM storage.
        WebSettings settings = webview_show.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a WebViewClient set, followed links load here instead of in a browser.
        webview_show.setWebViewClient(new WebViewClient());
        webview_show.loadUrl(getIntent().getStringExtra("url"));
    }
}
