/*
 * Displays a URL in an embedded WebView for the "internalbrowser" target. onAttach takes the
 * target and URL from the arguments, and onCreateView configures the WebView and loads the URL.
 * PageWebViewClient shows a shared progress dialog while a page loads and dismisses it when
 * loading finishes. JavaScript alerts become native dialogs, an internal target without a URL
 * shows the inherited retry state, and onDestroyView tears the WebView down and closes the dialog.
 */
package com.evberen.ott.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.Params;

public class WebViewFragment extends ErrorPageFragment {

    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Compared ignoring case with "internalbrowser" and "externalbrowser"; stays empty when no
     * target is supplied.
     */
    private String browserTarget = "";
    /**
     * Set only for the internal target and left empty otherwise, which makes loadWebPage skip
     * loading.
     */
    private String url = "";
    /**
     * Kept so an external target can pass it to the host's navigation popup.
     */
    private Params params;

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once, indeterminate and cancelable with a please-wait message, and
     * afterwards only reshows it, so the fragment keeps a single dialog.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(
                    getActivity(), "", getString(R.string.please_wait),
                    true, true);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the arguments before the view is built. A Params parcel with a target type decides
     * alone: "internalbrowser" takes its URL, any other target clears the URL, and the method
     * returns. Only otherwise is the "Browser" string consulted, and it sets the target and URL
     * just when it equals "internalbrowser".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = bundle.getParcelable("Params");
            if (params != null) {
                browserTarget = params.getTargetType();
                if (browserTarget != null) {
                    if (browserTarget.equalsIgnoreCase("internalbrowser")) {
                        url = params.getUrl();
                    } else
                        url = "";
                    return;
                }
            }
            if (bundle.containsKey("Browser")) {
                String browser = bundle.getString("Browser");
                if (browser.equalsIgnoreCase("internalbrowser")) {
                    browserTarget = bundle.getString("Browser");
                    url = bundle.getString(AppUtils.webUrl);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        bindViews(view);
        webView = view.findViewById(R.id.web_view);
        // JavaScript and DOM storage are enabled for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // An external target only asks the host for its navigation popup; onAttach cleared the URL
        // for it, so loadWebPage then loads nothing and shows no retry state.
        if (browserTarget != null && browserTarget.equalsIgnoreCase("externalbrowser")) {
            ((MainActivity) getActivity()).showWebViewNavigationPopup(params, false);
        }
        WebViewClient client = new PageWebViewClient(getActivity());
        webView.setWebViewClient(client);

        // Alerts from page scripts show as a non-cancelable dialog; returning true marks the alert
        // as handled, and the script resumes only after OK calls result.confirm().
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.alert)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create().show();
                return true;
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        loadWebPage();
        return view;
    }

    /**
     * A non-blank url is loaded; a null or blank url with target "InternalBrowser" in any letter
     * case shows the inherited retry state; otherwise nothing happens.
     */
    private void loadWebPage() {

        Logger2.log("webViewLoadUrl", "webview load url : " + url + " / " + browserTarget);
        if (url != null && url.trim().length() > 0) {
            webView.loadUrl(url);
        } else if ("internalbrowser".equalsIgnoreCase(browserTarget)) {
            showRetryState(true, "", "", null);
        }
    }

    /**
     * Drops any reference still held if onDestroyView did not already clear it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView = null;
        }
    }

    /**
     * Blanks the page and stops loading, clears history and the cache including disk files, and
     * detaches both clients so no later callback reaches this fragment. It then removes the view
     * from its parent, destroys it and drops the reference. The dialog is dismissed too, so it
     * does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        dismissProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Ties page loading to the progress dialog; each other override only calls the default
     * WebViewClient behavior.
     */
    private class PageWebViewClient extends WebViewClient {

        private Context context;

        public PageWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
        }

        /**
         * The dialog appears only while the fragment's user-visible hint is true, so a page
         * loading in a hidden fragment shows none; onPageFinished dismisses it either way.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getUserVisibleHint()) {
                showProgressDialog();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
