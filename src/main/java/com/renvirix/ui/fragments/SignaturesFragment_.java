/*
 * Supplies SignaturesFragment with its facades, its view references and a messageId that survives
 * recreation. onCreate installs this instance's notifier around init_, which registers for view
 * changes, fetches the facade instances and restores messageId. onCreateView inflates
 * fragment_signatures when the superclass returns no view. onViewCreated then notifies the
 * registered listener, and onViewChanged looks up each view by id and only then calls init.
 * onDestroyView sets the view fields back to null.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignaturesFragment_ extends SignaturesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the registration inside init_ attaches to
        // it, and the previous one is put back afterwards, leaving other objects unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the facades and a restored messageId are already set when
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups then give
        // null views.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; the signatures layout is inflated only when
        // none is returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signatures, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any code in SignaturesFragment that touches a view field sees null until a
        // new view is created and bound.
        contentView_ = null;
        recipients = null;
        topic = null;
        topicLabel = null;
        tabLayout = null;
        signaturesSummary = null;
        attendanceSummary = null;
        signaturesList = null;
        emptyList = null;
        swipeRefreshLayout = null;
        signaturesCard = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each facade is obtained from the host activity, so getActivity() must already be
        // available in onCreate.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // messageId is overwritten only when a saved bundle exists; a fresh fragment keeps the
        // value set by getInstance.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener once the inflated view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Holds objects keyed by class; getBean returns null for a class never put in, and the cast is
     * unchecked.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recipients = (TextView) hasViews.internalFindViewById(R.id.recipients);
        topic = (TextView) hasViews.internalFindViewById(R.id.topic);
        topicLabel = (TextView) hasViews.internalFindViewById(R.id.topic_label);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tabs);
        signaturesSummary = (TextView) hasViews.internalFindViewById(R.id.signatures_summary);
        attendanceSummary = (TextView) hasViews.internalFindViewById(R.id.attendance_summary);
        signaturesList = (ListView) hasViews.internalFindViewById(R.id.signatures_list);
        emptyList = (TextView) hasViews.internalFindViewById(R.id.empty_signatures);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        signaturesCard = (CardView) hasViews.internalFindViewById(R.id.signatures_card);
        // Called only after all ten view fields are assigned, since init uses the tabs, refresh
        // layout and summary views.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_.
        outState.putString("messageId", messageId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        messageId = savedInstanceState.getString("messageId");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SignaturesFragment> {

        @Override
        public SignaturesFragment build() {
            // Always returns the subclass, carrying the builder's argument bundle; messageId is
            // not part of it.
            SignaturesFragment_ fragment_ = new SignaturesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
