// Stand-in for Juspay's hyper-webview (in.juspay:hyper-webview, not served by any registry).
// Payment is not rebuilt: no UPI bridge is attached to the web view.
package in.juspay.hyper.webview.upi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public class HyperWebViewServices {

    public HyperWebViewServices(Activity activity, WebView webView) {
    }

    public void attach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
