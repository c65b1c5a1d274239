/*
 * Subclass of AttendanceFragment that supplies SettingsFacade, binds the eight annotated views,
 * keeps messageId in saved state and runs updateUI on the UI thread. onCreate registers it with
 * its own OnViewChangedNotifier. onViewCreated then fires onViewChanged, which binds the views and
 * calls init, and init starts loading. Loader results reach updateUI, which this class hands to
 * UiThreadExecutor with zero delay before the base implementation runs.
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
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceFragment_ extends AttendanceFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in only while init_ registers this fragment, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView, so the bound
        // fields are null then.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated here only when the superclass returned no view.
            contentView_ = inflater.inflate(R.layout.fragment_attendance, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These fields stay null until the next onViewChanged. The base class's scroll listener
        // allows for a null attendanceList.
        recipients = null;
        topic = null;
        tabLayout = null;
        attendanceSummary = null;
        attendanceList = null;
        emptyList = null;
        swipeRefreshLayout = null;
        attendanceCard = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The settings bean is taken from the hosting activity before super.onCreate, so it is
        // already set by the time init runs.
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, then triggers onViewChanged, which binds the views
        // and calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recipients = (TextView) hasViews.internalFindViewById(R.id.recipients);
        topic = (TextView) hasViews.internalFindViewById(R.id.topic);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tabs);
        attendanceSummary = (TextView) hasViews.internalFindViewById(R.id.attendance_summary);
        attendanceList = (ListView) hasViews.internalFindViewById(R.id.attendance_list);
        emptyList = (TextView) hasViews.internalFindViewById(R.id.empty_attendance);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        attendanceCard = (CardView) hasViews.internalFindViewById(R.id.attendance_card);
        // init runs only after all eight fields are assigned, because it uses swipeRefreshLayout
        // and tabLayout directly.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "messageId", the same key that restoreSavedInstanceState_ reads.
        outState.putString("messageId", messageId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // On recreation, replaces the messageId set by getInstance with the saved value.
        this.messageId = savedInstanceState.getString("messageId");
    }

    @Override
    protected void updateUI(final AttendanceInfo attendanceInfo) {
        // This posts rather than calls directly, so the base updateUI may run after the view is
        // gone. The base checks isAdded() and the view for that case.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttendanceFragment_.super.updateUI(attendanceInfo);
            }

        }
, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AttendanceFragment>
    {


        @Override
        public AttendanceFragment build() {
            AttendanceFragment_ fragment_ = new AttendanceFragment_();
            // args is the builder's Bundle. getInstance passes messageId through the field instead
            // of arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
