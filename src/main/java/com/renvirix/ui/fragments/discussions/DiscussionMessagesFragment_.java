/*
 * Binds DiscussionMessagesFragment to its arguments, shared facades, layout views and listeners.
 * onCreate swaps in this fragment's OnViewChangedNotifier while init_ registers the fragment,
 * copies the arguments into fields and fetches the facades, then restores the previous notifier.
 * onCreateView inflates the discussion layout, and onViewCreated fires onViewChanged, which looks
 * up the view fields, attaches the send, scroll and text listeners and finally calls init.
 * onDestroyView drops every view reference. FragmentBuilder_ writes discussionId, schoolClassId
 * and pupilId into the arguments bundle under the same keys that injectFragmentArguments_ reads
 * back.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscussionMessagesFragment_
        extends DiscussionMessagesFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder and injectFragmentArguments_ use the same literal strings.
     */
    public static final String DISCUSSION_ID_ARG = "discussionId";
    public static final String PUPIL_ID_ARG = "pupilId";
    public static final String SCHOOL_CLASS_ID_ARG = "schoolClassId";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so registration inside init_ goes to
        // this fragment's notifier, and the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so arguments and facades are set before the base
        // lifecycle continues.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the superclass supplies no view; attachToRoot is
            // false because the fragment manager attaches the view itself.
            contentView_ = inflater.inflate(R.layout.fragment_discussion_messages, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references keeps the destroyed hierarchy from being held; the null
        // checks in onDestroy rely on this.
        contentView_ = null;
        flProgress = null;
        clRoot = null;
        rvDiscussionMessages = null;
        tvDisabledMessage = null;
        btnSend = null;
        etAnswer = null;
        fabScrollToBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification runs only once the view exists, so internalFindViewById in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DiscussionMessagesFragment_ .FragmentBuilder_ builder() {
        return new DiscussionMessagesFragment_ .FragmentBuilder_();
    }

    @Override
    public<T > T getBean(Class<T> beanClass) {
        // The cast is unchecked; a class that was never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves the matching field null.
        flProgress = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_progress_layout));
        clRoot = ((ConstraintLayout) hasViews.internalFindViewById(R.id.cl_root));
        rvDiscussionMessages = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_discussion_messages));
        tvDisabledMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_disabled_message));
        btnSend = ((ImageButton) hasViews.internalFindViewById(R.id.btn_send));
        etAnswer = ((EditText) hasViews.internalFindViewById(R.id.et_answer));
        fabScrollToBottom = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_scroll_to_bottom));
        {
            // Each listener block is skipped when its view is absent.
            View view = hasViews.internalFindViewById(R.id.btn_send);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DiscussionMessagesFragment_.this.onSendClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.fab_scroll_to_bottom);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DiscussionMessagesFragment_.this.onScrollToBottomClicked();
                    }
                });
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_answer));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    // Only onTextChanged is forwarded, so the send button is updated on every
                    // edit.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        DiscussionMessagesFragment_.this.onAnswerTextChanged(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
            }
        }
        // init runs last because initAdapter needs rvDiscussionMessages, which is bound just
        // above.
        init();
    }

    private void injectFragmentArguments_() {
        // Missing arguments, or a missing key, leave the field at its current value, so pupilId
        // stays null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("discussionId")) {
                discussionId = args_.getString("discussionId");
            }
            if (args_.containsKey("schoolClassId")) {
                schoolClassId = args_.getString("schoolClassId");
            }
            if (args_.containsKey("pupilId")) {
                pupilId = args_.getString("pupilId");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder< DiscussionMessagesFragment_ .FragmentBuilder_, DiscussionMessagesFragment >
    {


        @Override
        public DiscussionMessagesFragment build() {
            // build always creates the subclass and returns it as the base type, carrying the
            // builder's arguments.
            DiscussionMessagesFragment_ fragment_ = new DiscussionMessagesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DiscussionMessagesFragment_ .FragmentBuilder_ discussionId(String discussionId) {
            args.putString("discussionId", discussionId);
            return this;
        }

        public DiscussionMessagesFragment_ .FragmentBuilder_ schoolClassId(String schoolClassId) {
            args.putString("schoolClassId", schoolClassId);
            return this;
        }

        public DiscussionMessagesFragment_ .FragmentBuilder_ pupilId(String pupilId) {
            args.putString("pupilId", pupilId);
            return this;
        }

    }

}
