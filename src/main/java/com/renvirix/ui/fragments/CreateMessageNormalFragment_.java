/*
 * Supplies the runtime wiring for the message form: it creates the facades, looks up the view
 * fields and click handlers once the view exists, then calls init. It saves and restores the
 * draft's state fields across recreation. showDialog is sent to the main thread, and the save,
 * push and send operations run on a background executor. The view lookup is routed through an
 * OnViewChangedNotifier that is installed during onCreate and fired from onViewCreated, so fields
 * are bound before init runs.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirix.R;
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

public final class CreateMessageNormalFragment_ extends CreateMessageNormalFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are stored by class; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed while init_ runs, so the listener registered
        // there attaches to it. The previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // The state is restored before super.onCreate runs.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is unset
        // then.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback layout is used only when the superclass returned no view.
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are cleared so nothing outlives the view. Listeners that may still
        // fire check for null.
        contentView_ = null;
        vgContainer = null;
        etTopic = null;
        reMessage = null;
        tecControls = null;
        ivTemplate = null;
        tvAttachments = null;
        tvDate = null;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CreateMessageNormalFragment> {

        @Override
        public CreateMessageNormalFragment build() {
            CreateMessageNormalFragment_ fragment_ = new CreateMessageNormalFragment_();
            // The builder's arguments become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is not in the current layout.
        vgContainer = hasViews.internalFindViewById(R.id.vgContainer);
        etTopic = hasViews.internalFindViewById(R.id.etTopic);
        reMessage = hasViews.internalFindViewById(R.id.re_message);
        tecControls = hasViews.internalFindViewById(R.id.tec_edit_controls);
        ivTemplate = hasViews.internalFindViewById(R.id.ivTemplate);
        tvAttachments = hasViews.internalFindViewById(R.id.tv_attachments);
        tvDate = hasViews.internalFindViewById(R.id.tv_date);

        {
            View view = hasViews.internalFindViewById(R.id.tv_date);
            // A click handler is attached only when the view exists, so layouts without a date
            // label simply skip it.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateMessageNormalFragment_.this.onDateClicked();
                    }
                });
            }
        }

        {
            View view = hasViews.internalFindViewById(R.id.tv_attachments);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateMessageNormalFragment_.this.onAttachmentsClicked();
                    }
                });
            }
        }

        {
            View view = hasViews.internalFindViewById(R.id.ivTemplate);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateMessageNormalFragment_.this.onTemplateClicked();
                    }
                });
            }
        }

        // Runs last because init reads every field bound above.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match those read in restoreSavedInstanceState_.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Returns early on a first creation, leaving the defaults.
        if (savedInstanceState == null) {
            return;
        }
        fileName = savedInstanceState.getString("fileName");
        messageId = savedInstanceState.getString("messageId");
        messageInfo = savedInstanceState.getParcelable("messageInfo");
        replacedTemplateId = savedInstanceState.getString("replacedTemplateId");
        isMessageSaved = savedInstanceState.getBoolean("isMessageSaved");
        isMessageSync = savedInstanceState.getBoolean("isMessageSync");
        isMessageSend = savedInstanceState.getBoolean("isMessageSend");
    }

    @Override
    protected void showDialog(final String message) {
        // Posted with no delay, so the dialog is shown on the main thread whatever thread calls
        // this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CreateMessageNormalFragment_.super.showDialog(message);
            }
        }, 0L);
    }

    @Override
    protected void saveMessage() {
        // Returns at once and the base save runs on a background thread, so callers cannot assume
        // it has finished. Any throwable goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.saveMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void pushChanges() {
        // Same pattern as saveMessage: the base push runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessage(final String id) {
        // The id is captured as a final parameter so the background task can send it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.sendMessage(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        // Same pattern: sending with files runs on a background thread, and failures reach the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CreateMessageNormalFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
