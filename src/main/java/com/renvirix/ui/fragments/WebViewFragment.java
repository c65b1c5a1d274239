/*
 * Loads the url argument into a WebView with JavaScript and DOM storage on, shows the progress bar
 * between the page-start and page-finish callbacks, and passes a download link to the activity's
 * downloadFile extension. init runs after the views are bound and sets up the client, the download
 * listener and the load, in that order.
 */
package com.renvirix.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvirix.R;
import com.renvirix.common.extension.ActivityExtesionsKt;

import java.util.Collections;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a web page with a progress bar while it loads. A link that is a file is downloaded once,
 * also after the screen is recreated.
 */
@EFragment(R.layout.fragment_webbrowser)
public class WebViewFragment extends BaseFragment {

    public static final String TAG = "WebViewFragment";

    /**
     * Read from the fragment arguments, which build fills through the builder's url method.
     */
    @FragmentArg
    String url;

    @InstanceState
    boolean downloadingStartTracked;

    @ViewById(R.id.web_view)
    WebView webView;

    @ViewById(R.id.web_progress)
    ProgressBar progress;

    public static WebViewFragment build(String url) {
        return WebViewFragment_.builder().url(url).build();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a client set, links followed inside the page load in this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            progress.setVisibility(View.GONE);
            // The activity check also keeps requireActivity below from throwing.
            if (downloadingStartTracked || getActivity() == null) {
                return;
            }
            // The file name comes from URLUtil.guessFileName, which uses the URL, the
            // Content-Disposition header and the MIME type.
            downloadingStartTracked = true;
            ActivityExtesionsKt.downloadFile(requireActivity(),
                    URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType), downloadUrl,
                    Collections.emptyList());
        });
        // init reruns for every new view, so the page loads again then; the download flag lives on
        // the fragment and is not reset.
        webView.loadUrl(url);
    }
}
