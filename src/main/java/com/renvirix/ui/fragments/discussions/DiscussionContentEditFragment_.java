/*
 * Extends DiscussionContentEditFragment with the wiring it relies on. It reads the schoolClassId
 * and discussionId arguments, obtains the persistence and remote facades, restores isEdit from
 * saved state, and binds the layout's views. It also connects clicks and text changes to the
 * parent's handlers before calling init(). onCreate prepares arguments and dependencies before the
 * parent's onCreate runs, onCreateView supplies the content view, and onViewCreated fires the
 * notification that binds everything. FragmentBuilder_ creates instances together with their
 * arguments.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})

public final class DiscussionContentEditFragment_
    extends DiscussionContentEditFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    // Bundle keys that FragmentBuilder_ writes and injectFragmentArguments_ reads, so writer and
    // reader must use the same strings.
    public final static String DISCUSSION_ID_ARG = "discussionId";
    public final static String SCHOOL_CLASS_ID_ARG = "schoolClassId";
    // Root view from onCreateView. It is null before that call and after onDestroyView, so
    // internalFindViewById then returns null.
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that init_ registers the listener with it, then
        // restores the previous notifier. Arguments, facades and saved state are set before the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A lookup made without a view yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The edit-content layout is inflated only when the parent supplies no view, and it is not
        // attached to the container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_discussion_edit_content, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all references into the destroyed view hierarchy; the next onViewChanged binds
        // the fields again.
        contentView_ = null;
        toolbar = null;
        tvParticipants = null;
        etTopic = null;
        etContent = null;
        llAddFile = null;
        gpEdit = null;
        tvAddFile = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onCreate has this fragment's notifier installed, or onViewChanged would
        // never arrive.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the parent's onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DiscussionContentEditFragment_.FragmentBuilder_ builder() {
        return new DiscussionContentEditFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        tvParticipants = ((TextView) hasViews.internalFindViewById(R.id.tv_participants));
        etTopic = ((EditText) hasViews.internalFindViewById(R.id.et_topic));
        etContent = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        llAddFile = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_add_file));
        gpEdit = ((Group) hasViews.internalFindViewById(R.id.gp_edit_mode));
        tvAddFile = ((TextView) hasViews.internalFindViewById(R.id.tv_add_file));
        // The delete row is only needed for its click listener, so it is not kept in a field.
        View view_ll_delete_discussion = hasViews.internalFindViewById(R.id.ll_delete_discussion);
        // Listeners are attached only to views present in the layout, and each click calls the
        // matching parent handler.
        if (tvParticipants!= null) {
            tvParticipants.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiscussionContentEditFragment_.this.onClickParticipants();
                }

            }
            );
        }
        if (llAddFile!= null) {
            llAddFile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiscussionContentEditFragment_.this.onClickAddFile();
                }

            }
            );
        }
        if (view_ll_delete_discussion!= null) {
            view_ll_delete_discussion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiscussionContentEditFragment_.this.onClickDeleteDiscussion();
                }

            }
            );
        }
        // The topic field is looked up again as a TextView for its watcher. Only onTextChanged
        // forwards the text; the other two callbacks do nothing.
        TextView view_et_topic = ((TextView) hasViews.internalFindViewById(R.id.et_topic));
        if (view_et_topic!= null) {
            view_et_topic.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    DiscussionContentEditFragment_.this.onTopicTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            });
        }
        // Same forwarding for the content field, through onContentTextChanged.
        TextView view_et_content = ((TextView) hasViews.internalFindViewById(R.id.et_content));
        if (view_et_content!= null) {
            view_et_content.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    DiscussionContentEditFragment_.this.onContentTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            });
        }
        // Runs after the watchers are attached, so in edit mode the setText calls in init() fire
        // them and pass the loaded topic and content to the host.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field unchanged; with no discussionId the fragment works in
            // create mode.
            if (args_.containsKey(SCHOOL_CLASS_ID_ARG)) {
                schoolClassId = args_.getString(SCHOOL_CLASS_ID_ARG);
            }
            if (args_.containsKey(DISCUSSION_ID_ARG)) {
                discussionId = args_.getString(DISCUSSION_ID_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isEdit is saved here and read back during the next onCreate, although init() derives it
        // again from discussionId once the view is bound.
        outState.putBoolean("isEdit", isEdit);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh start has no saved bundle, so isEdit keeps its initial value.
        if (savedInstanceState == null) {
            return ;
        }
        isEdit = savedInstanceState.getBoolean("isEdit");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DiscussionContentEditFragment_.FragmentBuilder_, DiscussionContentEditFragment>
    {


        @Override
        public DiscussionContentEditFragment build() {
            // Creates this subclass so the wiring above applies, and hands it the collected
            // arguments.
            DiscussionContentEditFragment_ fragment_ = new DiscussionContentEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().schoolClassId("c1").discussionId("d1").build() gives an edit-mode
         * fragment for d1; leaving out discussionId gives create mode.
         */
        public DiscussionContentEditFragment_.FragmentBuilder_ schoolClassId(String schoolClassId) {
            args.putString(SCHOOL_CLASS_ID_ARG, schoolClassId);
            return this;
        }

        public DiscussionContentEditFragment_.FragmentBuilder_ discussionId(String discussionId) {
            args.putString(DISCUSSION_ID_ARG, discussionId);
            return this;
        }

    }

}
