/*
 * Adds view binding, argument injection and state saving to WebViewFragment. During onCreate,
 * init_ registers this fragment with its own notifier, reads the "url" argument and restores
 * downloadingStartTracked. onCreateView keeps the parent's view or inflates fragment_webbrowser.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up webView and progress
 * and call init(). FragmentBuilder_ creates instances that carry the URL in their arguments
 * bundle.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewFragment_
        extends WebViewFragment
        implements BeanHolder, HasViews, OnViewChangedListener {
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only for the span of init_ and super.onCreate,
        // so the registration in init_ reaches it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so url and downloadingStartTracked are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView; the cast is unchecked, so
        // asking for the wrong view type fails at the caller.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the parent supplied no view; attachToRoot is false because the
            // fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_webbrowser, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment object may live on;
        // onViewChanged reassigns these fields when a new view is created.
        contentView_ = null;
                webView = null;
                progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Holds one bean per class key; putBean with the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and init() is still called.
        webView = hasViews.internalFindViewById(R.id.web_view);
        progress = hasViews.internalFindViewById(R.id.web_progress);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, url keeps whatever value it already had.
            if (args_.containsKey(WebViewFragment_.URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
        }
    }

    public static final String URL_ARG = "url";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in restoreSavedInstanceState_.
        outState.putBoolean("downloadingStartTracked", downloadingStartTracked);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getBoolean yields false when the key is absent.
        downloadingStartTracked = savedInstanceState.getBoolean("downloadingStartTracked");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<WebViewFragment_.FragmentBuilder_, WebViewFragment> {

        @Override
        public WebViewFragment build() {
            WebViewFragment_ fragment_ = new WebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }
}
