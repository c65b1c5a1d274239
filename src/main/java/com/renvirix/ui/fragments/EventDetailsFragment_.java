/*
 * Adds the lifecycle work behind EventDetailsFragment: it injects the two facades, binds every
 * view field, wires up the video button, and saves and restores the attendance data. onCreate
 * installs its own change notifier, registers the fragment with it, injects the facades and
 * restores saved state before calling the parent. onCreateView keeps the parent's view or inflates
 * fragment_event_details. onViewCreated then fires the notifier, which calls onViewChanged to look
 * up the views by id and run init. onDestroyView drops the view references, so none may be used
 * until the next onViewChanged.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventDetailsFragment_
    extends EventDetailsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object > beans_ = (new HashMap< >());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment with the notifier swapped in here. Restoring the previous
        // notifier afterwards leaves any enclosing one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups go through the stored root view, so this returns null before onCreateView and after
     * onDestroyView.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View > T internalFindViewById(int id) {
        return((this.contentView_ == null)?null:((T)(this.contentView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the parent takes precedence; the default layout is inflated only when
        // the parent returns none.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_event_details, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is cleared so the fragment holds no part of a destroyed view hierarchy
        // while it lives on without a view.
        this.contentView_ = null;
        this.attendingPupilsContainer = null;
        this.attendingParentsContainer = null;
        this.noAttendeesText = null;
        this.attendingPupilsCountText = null;
        this.attendingPupilsLabel = null;
        this.attendingParentsCountText = null;
        this.attendeesCard = null;
        this.attendeesList = null;
        this.attendeesListTitle = null;
        this.btnVideoLesson = null;
        this.tvPupilRegistrationOpenUntil = null;
        this.tvParentRegistrationOpenUntil = null;
        this.tvParentAttending = null;
        this.tlTabs = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        this.settingsFacade = SettingsFacade_.getInstance_(getActivity());
        // Runs before super.onCreate. On first creation the bundle is null, so attendanceInfo
        // keeps the value getInstance assigned.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Returns null for any type never stored with putBean.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T > T getBean(Class<T> beanType) {
        return((T)(beans_.get(beanType)));
    }

    @Override
    public<T > void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled before init runs because init and updateUI use them directly. An id
        // missing from the layout leaves its field null.
        attendingPupilsContainer = hasViews.internalFindViewById(R.id.attending_pupils_container);
        attendingParentsContainer = hasViews.internalFindViewById(R.id.attending_parents_container);
        noAttendeesText = ((TextView) hasViews.internalFindViewById(R.id.no_attendees));
        attendingPupilsCountText = ((TextView) hasViews.internalFindViewById(R.id.attending_pupils_count));
        attendingPupilsLabel = ((TextView) hasViews.internalFindViewById(R.id.attending_pupils_label));
        attendingParentsCountText = ((TextView) hasViews.internalFindViewById(R.id.attending_parents_count));
        attendeesCard = ((CardView) hasViews.internalFindViewById(R.id.attendance_card));
        attendeesList = ((ViewGroup) hasViews.internalFindViewById(R.id.attendees_list));
        attendeesListTitle = ((TextView) hasViews.internalFindViewById(R.id.list_attendees_title_text_view));
        btnVideoLesson = ((MaterialButton) hasViews.internalFindViewById(R.id.btn_video_lesson));
        tvPupilRegistrationOpenUntil = ((TextView) hasViews.internalFindViewById(R.id.tv_pupil_registration_open_until));
        tvParentRegistrationOpenUntil = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_registration_open_until));
        tvParentAttending = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_attending));
        tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
        {
            View view_btnVideoLesson = hasViews.internalFindViewById(R.id.btn_video_lesson);
            if (view_btnVideoLesson!= null) {
                view_btnVideoLesson.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onVideoLessonClick();
                    }

                }
                );
            }
        }
        // Called last, so the tabs, listeners and content are set up on fully bound views.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_. The listener and the
        // video flag are not saved.
        outState.putParcelable("attendanceInfo", attendanceInfo);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        attendanceInfo = ((AttendanceInfo) savedInstanceState.getParcelable("attendanceInfo"));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EventDetailsFragment >
    {


        @Override
        public EventDetailsFragment build() {
            EventDetailsFragment_ fragment_ = new EventDetailsFragment_();
            // Carries the builder's collected arguments. getInstance adds none and sets its values
            // on the instance instead.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
