/*
 * Subclass of CheckSessionFragment that fills its fields through the AndroidAnnotations runtime.
 * onCreate makes this instance's notifier current, lets init_ register for view callbacks and
 * fetch the three facades, then restores the previous notifier. onCreateView keeps the content
 * view. onViewCreated fires the notifier, which calls onViewChanged to look up root, logo and
 * progressBar and then call init(). onDestroyView drops those references again, and builder()
 * creates instances with arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckSessionFragment_ extends CheckSessionFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This instance's
        // notifier must therefore be swapped in first, and the caller's notifier restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the facades are already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment_check_session layout when the superclass makes no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_session, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the fragment from holding a destroyed view hierarchy.
        contentView_ = null;
        root = null;
        logo = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after the view exists, because onViewChanged looks up views in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        root = (RelativeLayout) hasViews.internalFindViewById(R.id.root);
        logo = (ImageView) hasViews.internalFindViewById(R.id.iv_logo);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // init() runs only after the three views are assigned, once for each created view.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CheckSessionFragment> {

        @Override
        public CheckSessionFragment build() {
            // Always returns this subclass, carrying the builder's arguments.
            CheckSessionFragment_ fragment_ = new CheckSessionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
