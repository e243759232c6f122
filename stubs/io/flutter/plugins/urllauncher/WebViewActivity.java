// Stand-in for the Flutter url_launcher_android plugin (io.flutter.plugins.urllauncher; not served
// here): the in-app browser activity. It shows the "url" extra in a WebView with the requested
// JavaScript and DOM-storage settings and headers, and closes on the broadcast action g.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity {
    /** The broadcast action that closes the activity (ACTION_CLOSE in the plugin). */
    public static final String g = "close action";

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (g.equals(intent.getAction())) finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Intent intent = getIntent();
        webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        Bundle headersBundle = intent.getBundleExtra("com.android.browser.headers");
        if (headersBundle != null) {
            for (String key : headersBundle.keySet()) headers.put(key, headersBundle.getString(key));
        }
        String url = intent.getStringExtra("url");
        if (url != null) webView.loadUrl(url, headers);
        registerReceiver(closeReceiver, new IntentFilter(g), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
