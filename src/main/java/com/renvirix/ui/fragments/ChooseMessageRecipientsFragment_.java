/*
 * Wires a recipients-choosing fragment at runtime using the AndroidAnnotations support classes.
 * While onCreate runs, this instance's own OnViewChangedNotifier is the current one, so init_ can
 * register for view callbacks, look up the singleton facades and restore saved fields.
 * onCreateView keeps or inflates the root view, and onViewCreated fires onViewChanged. That
 * callback binds every view field from the root, attaches the filter click handler and calls
 * init(), and onDestroyView clears those fields again. The overridden showDialog runs the parent's
 * version on the UI thread, and the save, push and send overrides run the parent's versions on
 * BackgroundExecutor.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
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

/**
 * Final, so this wiring cannot be overridden again; BeanHolder gives a per-instance bean map,
 * HasViews lets onViewChanged look views up through this fragment, and OnViewChangedListener
 * receives the view-ready callback.
 */
public final class ChooseMessageRecipientsFragment_
    extends ChooseMessageRecipientsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it is the current notifier only while onCreate runs, so only
     * listeners registered during that window land in it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class key; putting a second bean for the same class replaces the
     * first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Root view of the fragment; null before onCreateView and after onDestroyView, which is what
     * internalFindViewById checks.
     */
    private View contentView_;

    public static ChooseMessageRecipientsFragment_ .FragmentBuilder_ builder() {
        return new ChooseMessageRecipientsFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // it displaced; that notifier is put back at the end so an enclosing component's notifier
        // is in place again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the facades and restored fields already exist when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Outside the view's lifetime every lookup yields null, so fields bound then would all be
        // null.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast to the caller's expected type; a view of another type fails with
        // ClassCastException where the result is assigned.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the fallback inflates with attachToRoot
        // false because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_recipients, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be collected while
        // the fragment object lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        recipientsList = null;
        swipeRefreshLayout = null;
        cbPrivateMode = null;
        cbSignatureAllowed = null;
        cbAnswersAllowed = null;
        gpSignature = null;
        gpAnswers = null;
        llPlaceholder = null;
        tvEmptyText1 = null;
        tvEmptyText2 = null;
        ivEmptyState = null;
        tvFilterAll = null;
        toolbar = null;
        viewDivider = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to onViewChangedNotifier_ because onCreate made it current just before
        // calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // Restored after the facades are assigned; with no saved state the fields keep whatever
        // values they already had.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the parent's onViewCreated; the notifier then calls onViewChanged on this
        // instance, which registered itself in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends Object> T getBean(Class<T> beanClazz) {
        // Returns null when no bean was put for that class.
        return (T) beans_.get(beanClazz);
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when its id is absent from the current root view.
        recipientsList = hasViews.internalFindViewById(R.id.recipients_list);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        cbPrivateMode = hasViews.internalFindViewById(R.id.cb_private_mode);
        cbSignatureAllowed = hasViews.internalFindViewById(R.id.cb_signature_allowed);
        cbAnswersAllowed = hasViews.internalFindViewById(R.id.cb_answers_allowed);
        gpSignature = hasViews.internalFindViewById(R.id.group_signature);
        gpAnswers = hasViews.internalFindViewById(R.id.group_answers);
        llPlaceholder = hasViews.internalFindViewById(R.id.ll_placeholder);
        tvEmptyText1 = hasViews.internalFindViewById(R.id.tv_empty_text1);
        tvEmptyText2 = hasViews.internalFindViewById(R.id.tv_empty_text2);
        ivEmptyState = hasViews.internalFindViewById(R.id.iv_empty_state);
        tvFilterAll = hasViews.internalFindViewById(R.id.filter_all);
        toolbar = hasViews.internalFindViewById(R.id.nc_toolbar);
        viewDivider = hasViews.internalFindViewById(R.id.divider);
        {
            View view = tvFilterAll;
            // The click handler is attached only when the filter view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseMessageRecipientsFragment_.this.filterAllClicked();
                    }

                }
                );
            }
        }
        // Called last, once every field is bound and the click handler is set, because init()
        // works on those views.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in restoreSavedInstanceState_ exactly, or the values
        // come back as null or false.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on a first creation, leaving all seven fields untouched.
        if (savedInstanceState == null) {
            return ;
        }
        fileName = ((String) savedInstanceState.getString("fileName"));
        messageId = ((String) savedInstanceState.getString("messageId"));
        messageInfo = ((SendMessageInfo) savedInstanceState.getParcelable("messageInfo"));
        replacedTemplateId = ((String) savedInstanceState.getString("replacedTemplateId"));
        // getBoolean returns false for a missing key.
        isMessageSaved = savedInstanceState.getBoolean("isMessageSaved");
        isMessageSync = savedInstanceState.getBoolean("isMessageSync");
        isMessageSend = savedInstanceState.getBoolean("isMessageSend");
    }

    @Override
    protected void showDialog(final String message) {
        // Posts the parent's showDialog to the main thread with no delay, so background tasks such
        // as saveMessage can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChooseMessageRecipientsFragment_.super.showDialog(message);
            }

        }
        , 0L);
    }

    @Override
    protected void saveMessage() {
        // Hands the parent's saveMessage to BackgroundExecutor and returns immediately, so a
        // caller cannot assume the save has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChooseMessageRecipientsFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // Any Throwable goes to the process-wide default handler instead of ending
                    // silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void pushChanges() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChooseMessageRecipientsFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void sendMessage(final String id) {
        // id is captured as final so the task can use it when it runs later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChooseMessageRecipientsFragment_.super.sendMessage(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChooseMessageRecipientsFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builder whose build() yields this subclass typed as ChooseMessageRecipientsFragment,
     * carrying whatever arguments were added through FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ChooseMessageRecipientsFragment_.FragmentBuilder_, ChooseMessageRecipientsFragment>
    {


        @Override
        public ChooseMessageRecipientsFragment build() {
            ChooseMessageRecipientsFragment_ fragment_ = new ChooseMessageRecipientsFragment_();
            // Arguments are attached before the fragment is returned, so they are available to it
            // through getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
