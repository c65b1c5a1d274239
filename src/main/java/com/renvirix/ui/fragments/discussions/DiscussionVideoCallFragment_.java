/*
 * Adds argument injection, view binding and click wiring to DiscussionVideoCallFragment. onCreate
 * registers the fragment as a view-change listener, copies the four arguments into fields and
 * obtains settingsFacade. onCreateView keeps or inflates the layout. onViewCreated triggers
 * onViewChanged, which binds both views, attaches the click handler and calls updateUI.
 * FragmentBuilder_ writes the arguments under the same key constants that injectFragmentArguments_
 * reads, so the two stay in step.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscussionVideoCallFragment_
        extends DiscussionVideoCallFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder methods and injectFragmentArguments_ both use these constants; changing one
     * value changes both sides together.
     */
    public static final String DISCUSSION_ID_ARG = "discussionId";

    public static final String PUPIL_ID_ARG = "pupilId";

    public static final String IS_CLOSED_ARG = "isClosed";

    public static final String IS_DEACTIVATED_VIDEO_ARG = "isDeactivatedVideo";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while init_ registers the listener and super.onCreate runs;
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null once onDestroyView has cleared contentView_ or before the view exists.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent returns no view; not attached here because the fragment
            // manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_discussion_video_room, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these lets the old view tree be released; onViewChanged binds the new views
        // when the view is recreated.
        btnEnterVideoRoom = null;
        tvVideoRoomDescription = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Assigned during onCreate, before any view exists, so updateUI can read isParent and the
        // employees type once the views are bound.
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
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
     * One bean per class key; a second putBean for the same class overwrites the first.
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
        btnEnterVideoRoom = hasViews.internalFindViewById(R.id.btn_enter_video_room);
        tvVideoRoomDescription = hasViews.internalFindViewById(R.id.video_room_description_tv);
        if (btnEnterVideoRoom != null) {
            btnEnterVideoRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes the click to the parent class's handler on this fragment instance.
                    DiscussionVideoCallFragment_.this.onStartVideoCallClicked();
                }
            });
        }
        // Must follow the lookups above, since updateUI writes to both view fields.
        updateUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A key missing from the bundle leaves the field at its default, null for ids and
            // false for flags.
            if (args_.containsKey(DiscussionVideoCallFragment_.DISCUSSION_ID_ARG)) {
                discussionId = args_.getString(DISCUSSION_ID_ARG);
            }
            if (args_.containsKey(DiscussionVideoCallFragment_.PUPIL_ID_ARG)) {
                pupilId = args_.getString(PUPIL_ID_ARG);
            }
            if (args_.containsKey(DiscussionVideoCallFragment_.IS_CLOSED_ARG)) {
                isClosed = args_.getBoolean(IS_CLOSED_ARG);
            }
            if (args_.containsKey(DiscussionVideoCallFragment_.IS_DEACTIVATED_VIDEO_ARG)) {
                isDeactivatedVideo = args_.getBoolean(IS_DEACTIVATED_VIDEO_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscussionVideoCallFragment> {

        @Override
        public DiscussionVideoCallFragment build() {
            DiscussionVideoCallFragment_ fragment_ = new DiscussionVideoCallFragment_();
            // Every fragment built shares this builder's args bundle until the builder is
            // discarded.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ discussionId(String discussionId) {
            args.putString(DISCUSSION_ID_ARG, discussionId);
            return this;
        }

        public FragmentBuilder_ pupilId(String pupilId) {
            args.putString(PUPIL_ID_ARG, pupilId);
            return this;
        }

        /**
         * For example, builder().discussionId("d1").isClosed(true).build() yields a fragment whose
         * bundle has two keys; pupilId stays null and isDeactivatedVideo false.
         */
        public FragmentBuilder_ isClosed(boolean isClosed) {
            args.putBoolean(IS_CLOSED_ARG, isClosed);
            return this;
        }

        public FragmentBuilder_ isDeactivatedVideo(boolean isDeactivatedVideo) {
            args.putBoolean(IS_DEACTIVATED_VIDEO_ARG, isDeactivatedVideo);
            return this;
        }
    }

}
