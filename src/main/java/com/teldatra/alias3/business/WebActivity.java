/*
 * Shows a web page whose address and title arrive as Intent extras, normally through start.
 * onCreate puts the title in the layout header and, when an action bar exists, in a custom action
 * bar view. It then configures the WebView, attaches the progress and navigation clients and loads
 * the URL. The back key walks back through the WebView history before closing the activity.
 */
package com.teldatra.alias3.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldatra.alias3.R;

/**
 * 可以根据intent传递过来的URL来显示响应内容
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Extra keys shared by start and onCreate; a caller building its own Intent must use them for
     * the page and its title to load.
     */
    public static final String URL_KEY = "url";
    public static final  String TITLE_KEY = "title";
    private View mActionBarView;

    /**
     * Packs the url and title under the keys that onCreate reads and starts the activity from the
     * caller's Context.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY,title);//标题
        context.startActivity(intent);
    }

    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Both this left button in the layout and the action bar's left icon only close the
        // activity.
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(URL_KEY);
        String title =getIntent().getStringExtra(TITLE_KEY);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        // When an action bar exists, its display options are replaced by the single custom-view
        // flag, which hides the default title, and the inflated constom_action_bar layout takes
        // its place with the same title and a close icon.
        if (getSupportActionBar() != null) {
            // 16: 显示自定义视图
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            mActionBarView = LayoutInflater.from(this).inflate(R.layout.constom_action_bar, null);
            TextView tv_ab_title = mActionBarView.findViewById(R.id.tv_title);
            tv_ab_title.setText("" + title);

            mActionBarView.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getSupportActionBar().setCustomView(mActionBarView);
        }

        progressBar = findViewById(R.id.pb);
        webView = findViewById(R.id.webView);
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);

        WebSettings settings = webView.getSettings();
        // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        //  设置适应屏幕大小,默认false
        settings.setLoadWithOverviewMode(true);
        //  启用或禁用DOM缓存
        settings.setDomStorageEnabled(true);
        // 启用JavaScript执行
        settings.setJavaScriptEnabled(true);
        // 支持javascript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100 and shown again whenever a later
                // load reports less, for example 40 after a link is followed.
                if (progressBar != null) {
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming the result and returning true tells WebView the alert is handled, so
                // no dialog appears and the page's script goes on at once.
                result.confirm();
                return true;
            }
            //获取title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //拦截加载的每一个url资源
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String[] split = url.split("/");
                String host = split.length > 2 ? split[2] : "";

                // Returning the default response lets WebView fetch each resource itself.
                return super.shouldInterceptRequest(view, url);
            }
            //返回false，由WebView自己加载该链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        // Loading starts only after both clients are attached, so the first progress and
        // navigation events reach them.
        webView.loadUrl(url);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes straight to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // When goBackOrFinish returns false, finish has already been called, and the key still
            // passes on to super.onKeyDown.
            if (goBackOrFinish()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true after stepping back one page in the WebView history; with no history it
     * finishes the activity and returns false.
     */
    private boolean goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }else{
            finish();//结束当前页面
        }
        return false;
    }

}
