/*
 * Wraps CreateMessageAbsenceFragment to supply the wiring it relies on. During onCreate it fills
 * in the facades and restores saved fields. Once the view exists, it looks up the absence views,
 * attaches their click and switch listeners, and only then calls init(). Saving and sending are
 * moved onto a background thread and showDialog onto the main thread, and background failures go
 * to the default uncaught-exception handler. State survives recreation through matching keys
 * written in onSaveInstanceState and read back in restoreSavedInstanceState_, and instances are
 * meant to come from builder(), which attaches the arguments.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateMessageAbsenceFragment_
        extends CreateMessageAbsenceFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView;
     * internalFindViewById searches only inside it.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance: onCreate installs it briefly so the listener registration
     * in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-instance store behind getBean and putBean, keyed by class; asking for a class with
     * nothing stored yields null, and storing the same class twice replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the current shared notifier and returns the one it replaced, so
        // init_ registers this fragment on its own notifier; the old one is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the facades and any restored fields are already in place
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root to search, so every lookup
        // yields null and onViewChanged would leave the view fields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback when the base class builds no view: the shared create-message layout is
        // inflated without attaching it to container, which only supplies layout parameters.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view once the view is destroyed keeps the fragment
        // from holding a discarded hierarchy; the fields are filled again by onViewChanged when a
        // new view is created.
        contentView_ = null;
        vgContainer = null;
        tvAbsenceInfo = null;
        tvDateFrom = null;
        tvTimeFrom = null;
        tvDateUntil = null;
        tvTimeUntil = null;
        switchAllDay = null;
        spReason = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        this.settingsFacade = SettingsFacade_.getInstance_(getActivity());
        this.remoteFacade = RemoteFacade_.getInstance_(getActivity());
        this.remoteFacade = RemoteFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the view source, which binds the view fields
        // and then calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Use this rather than constructing the base class so the fragment gets the wiring above;
     * arguments set on the builder are passed to setArguments.
     */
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the inflated layout, so a field for a
        // view the layout lacks stays null.
        vgContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vgContainer);
        tvAbsenceInfo = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_absence_info);
        tvDateFrom = (AppCompatTextView) hasViews.internalFindViewById(R.id.absence_date_from);
        tvTimeFrom = (AppCompatTextView) hasViews.internalFindViewById(R.id.absence_time_from);
        tvDateUntil = (AppCompatTextView) hasViews.internalFindViewById(R.id.absence_date_until);
        tvTimeUntil = (AppCompatTextView) hasViews.internalFindViewById(R.id.absence_time_until);
        switchAllDay = (SwitchMaterial) hasViews.internalFindViewById(R.id.switch_absence_all_day);
        spReason = (Spinner) hasViews.internalFindViewById(R.id.sp_reason);
        View view_absence_from = hasViews.internalFindViewById(R.id.absence_from_view);
        View view_absence_until = hasViews.internalFindViewById(R.id.absence_until_view);
        // The two row views are wired for clicks but not kept in fields; a row missing from the
        // layout simply gets no listener.
        if (view_absence_from != null) {
            view_absence_from.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDateFromClicked();
                }
            });
        }
        if (view_absence_until != null) {
            view_absence_until.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDateUntilClicked();
                }
            });
        }
        if (switchAllDay != null) {
            // Forwards every toggle, whether from the user or from code calling setChecked, with
            // the new checked state.
            switchAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onAllDaySwitchChanged(isChecked);
                }
            });
        }
        // Called last so the base class's init() sees every view field already bound.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in restoreSavedInstanceState_; a key changed in only one
        // place would restore null or false.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // There is no bundle on first creation, so the fields keep their initial values; a boolean
        // key absent from a bundle reads as false.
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
        // Hands the base dialog call to the main thread with an empty id and no delay, so this may
        // be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CreateMessageAbsenceFragment_.super.showDialog(message);
            }
        }, 0);
    }

    @Override
    protected void saveMessage() {
        // Runs the base save in a background task with empty id and serial and no delay, and
        // returns at once; the save may not have finished when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // Any throwable, errors included, is passed with the worker thread to the
                    // default uncaught-exception handler instead of reaching the caller, which has
                    // already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void pushChanges() {
        // Same background dispatch as saveMessage, so the push runs after this method has
        // returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessage(final String messageId) {
        // The final parameter shadows the field of the same name, so the task sends the id passed
        // in, not whatever the field holds when the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.sendMessage(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        // As in sendMessage, the captured parameter is what the base method receives.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageAbsenceFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CreateMessageAbsenceFragment> {

        @Override
        public CreateMessageAbsenceFragment build() {
            // Creates the subclass, so the returned fragment has the bean and view wiring above
            // even though it is typed as the base class; args holds whatever the builder
            // collected.
            CreateMessageAbsenceFragment_ fragment_ = new CreateMessageAbsenceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
