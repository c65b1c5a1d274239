/*
 * Wires MessageSurveyVoteFragment to its views, facades and saved state. onCreate registers as a
 * view-change listener under this instance's notifier, fetches the persistence, settings and
 * remote facades, and restores the saved fields. onCreateView inflates the layout when the
 * superclass returns none. onViewCreated then fires onViewChanged, which looks up the four views
 * and calls init. onSaveInstanceState writes the same keys that the restore reads, and
 * onDestroyView drops the view references.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public final class MessageSurveyVoteFragment_
        extends MessageSurveyVoteFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands there, then
        // puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @Nullable
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the survey layout is inflated only as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_survey_vote, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The fields are nulled so the destroyed view tree is not kept; onViewChanged binds them
        // again for the next view.
        vgSurveyVote = null;
        multipleAnswers = null;
        send = null;
        tlTabs = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The facades are fetched before the restore so they exist before init runs.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged and therefore init, which runs again on each view creation and
        // rebuilds the tabs, listeners and rows.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageSurveyVoteFragment_.FragmentBuilder_ builder() {
        return new MessageSurveyVoteFragment_.FragmentBuilder_();
    }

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
        // An id missing from the layout gives null, and init would then fail on that field.
        vgSurveyVote = hasViews.internalFindViewById(R.id.survey_vote_container);
        multipleAnswers = hasViews.internalFindViewById(R.id.multiple_answers);
        send = hasViews.internalFindViewById(R.id.btn_send);
        tlTabs = hasViews.internalFindViewById(R.id.tl_tabs);
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key must match the one used in restoreSavedInstanceState_; the listener is not
        // saved.
        outState.putString("messageId", messageId);
        outState.putString("classId", classId);
        outState.putBoolean("allowMultipleOptions", allowMultipleOptions);
        outState.putBoolean("isInstantMessagesAllowed", isInstantMessagesAllowed);
        outState.putParcelable("surveyParcelerStore", surveyParcelerStore);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, so the values set by getInstance are kept.
        if (savedInstanceState == null) {
            return;
        }
        messageId = savedInstanceState.getString("messageId");
        classId = savedInstanceState.getString("classId");
        allowMultipleOptions = savedInstanceState.getBoolean("allowMultipleOptions");
        isInstantMessagesAllowed = savedInstanceState.getBoolean("isInstantMessagesAllowed");
        // Rebuilt through SurveyParcelerStore.CREATOR.
        surveyParcelerStore = savedInstanceState.getParcelable("surveyParcelerStore");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MessageSurveyVoteFragment_.FragmentBuilder_, MessageSurveyVoteFragment> {

        @Override
        public MessageSurveyVoteFragment build() {
            // getInstance sets no arguments, so args carries nothing used by the fragment.
            MessageSurveyVoteFragment_ fragment_ = new MessageSurveyVoteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
