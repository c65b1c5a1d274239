/*
 * Extends MyScheduleMeetingsFragment to obtain its facades, bind its three views, and keep childId
 * across recreation. onCreate installs this fragment's own notifier while init_ runs, so the
 * listener registration lands there. onCreateView keeps the root view, and onViewCreated then
 * fires onViewChanged, which looks up the views and calls init(). onDestroyView drops every view
 * reference, and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyScheduleMeetingsFragment_
    extends MyScheduleMeetingsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of init_, so
        // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView yield null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated here with attachToRoot
        // false, leaving attachment to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_schedule_meetings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released while the fragment instance
        // lives on.
        contentView_ = null;
        noBookedSlotsMessage = null;
        myScheduleMeetings = null;
        swipeRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is non-null during onCreate, where init_ is called.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        // Restoring runs after the facades are set.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged below, so init() only runs once the view exists and its
        // fields are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is not in the inflated layout.
        noBookedSlotsMessage = (TextView) hasViews.internalFindViewById(R.id.tv_no_meetings_message);
        myScheduleMeetings = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_my_schedule_meetings));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "childId" key must match the one read in restoreSavedInstanceState_.
        outState.putString("childId", childId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation there is no bundle, so childId keeps whatever value it already had.
        if (savedInstanceState == null) {
            return;
        }
        childId = savedInstanceState.getString("childId");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyScheduleMeetingsFragment>
    {


        @Override
        public MyScheduleMeetingsFragment build() {
            MyScheduleMeetingsFragment_ fragment_ = new MyScheduleMeetingsFragment_();
            // args holds whatever was set through the builder before build().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
