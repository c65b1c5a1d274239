/*
 * Extends DiscussionAttachmentsFragment with the wiring it relies on. It reads the discussionId
 * argument, obtains the remote, persistence and settings facades, restores lastFilename and
 * attachmentFile from saved state, binds the layout's views and the add-file click, and then calls
 * init(). Setup follows a fixed order: onCreate injects arguments and dependencies before the
 * parent's onCreate runs, onCreateView supplies the content view, and onViewCreated fires the
 * notification that binds the views. The upload call is moved to a background thread, and the
 * upload and delete result callbacks are moved back to the UI thread. FragmentBuilder_ creates
 * instances together with their arguments.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"unchecked", "deprecation"})

public final class DiscussionAttachmentsFragment_
    extends DiscussionAttachmentsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    // Bundle key that FragmentBuilder_.discussionId() writes and injectFragmentArguments_() reads,
    // so both sides must use the same string.
    public final static String DISCUSSION_ID_ARG = "discussionId";
    // Root view returned from onCreateView. It is null before that call and after onDestroyView,
    // which makes internalFindViewById return null during those windows.
    private View contentView_;
    // Notifier owned by this fragment. onViewCreated uses it to deliver onViewChanged to the
    // listener that init_ registered.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    // Beans stored by their class through putBean and looked up by the same class in getBean.
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one, so the
        // registerOnViewChangedListener call inside init_ attaches to it, then restores the
        // previous notifier. init_ runs before super.onCreate, so arguments, facades and restored
        // state are already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Makes a lookup before the view exists, or after it is destroyed, yield null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply its own view; only when it returns null is the attachments layout
        // inflated. attachToRoot is false because the fragment's container adds the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_discussion_attachments, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every reference into the destroyed view hierarchy, because the fragment can
        // outlive its view; the next onViewChanged binds the fields again.
        contentView_ = null;
        flProgress = null;
        rvAttachments = null;
        llEmptyAttachments = null;
        clRoot = null;
        btnAddFile = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onCreate has this fragment's notifier installed, otherwise onViewChanged
        // would never be delivered here.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs init(); this happens after the
        // parent's onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DiscussionAttachmentsFragment_.FragmentBuilder_ builder() {
        return new DiscussionAttachmentsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current layout, and the click
        // listener is only attached when the button exists.
        flProgress = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_progress_layout));
        rvAttachments = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_attachments));
        llEmptyAttachments = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty_attachments));
        clRoot = ((ConstraintLayout) hasViews.internalFindViewById(R.id.cl_root));
        btnAddFile = ((Button) hasViews.internalFindViewById(R.id.btn_add_file));
        if (btnAddFile!= null) {
            btnAddFile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DiscussionAttachmentsFragment_.this.onAddFileClicked();
                }

            }
            );
        }
        // Called last so that init() can rely on every view field above being assigned.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves discussionId unchanged.
            if (args_.containsKey(DISCUSSION_ID_ARG)) {
                discussionId = args_.getString(DISCUSSION_ID_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the last file name and the pending attachment across recreation;
        // restoreSavedInstanceState_ reads them back under the same keys during the next onCreate.
        outState.putString("lastFilename", lastFilename);
        outState.putParcelable("attachmentFile", attachmentFile);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh start has no saved bundle, so the fields keep their initial values.
        if (savedInstanceState == null) {
            return ;
        }
        lastFilename = savedInstanceState.getString("lastFilename");
        attachmentFile = savedInstanceState.getParcelable("attachmentFile");
    }

    protected void onDeleteSuccess() {
        // Posts the parent's handler to the UI thread with no delay, so the result can be reported
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DiscussionAttachmentsFragment_.super.onDeleteSuccess();
            }

        }
        , 0);
    }

    protected void onUploadFailed(final Throwable t) {
        // Same UI-thread hop as onDeleteSuccess, with the throwable captured for the parent's
        // handler.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DiscussionAttachmentsFragment_.super.onUploadFailed(t);
            }

        }
        , 0);
    }

    protected void onUploadSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DiscussionAttachmentsFragment_.super.onUploadSuccess();
            }

        }
        , 0);
    }

    protected void uploadAttachment(final AttachmentFile attachment) {
        // Runs the parent's upload off the UI thread. Any throwable is passed to the default
        // uncaught exception handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DiscussionAttachmentsFragment_.super.uploadAttachment(attachment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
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

    public static class FragmentBuilder_
        extends FragmentBuilder<DiscussionAttachmentsFragment_.FragmentBuilder_, DiscussionAttachmentsFragment>
    {


        @Override
        public DiscussionAttachmentsFragment build() {
            // Creates this subclass so the wiring above applies, and attaches the collected
            // arguments, which onCreate reads back.
            DiscussionAttachmentsFragment_ fragment_ = new DiscussionAttachmentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().discussionId("d1").build() yields a fragment whose discussionId is
         * "d1" once onCreate has run.
         */
        public DiscussionAttachmentsFragment_.FragmentBuilder_ discussionId(String discussionId) {
            args.putString(DISCUSSION_ID_ARG, discussionId);
            return this;
        }

    }

}
