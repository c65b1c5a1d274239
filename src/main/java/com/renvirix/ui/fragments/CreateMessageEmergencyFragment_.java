/*
 * Supplies the wiring CreateMessageEmergencyFragment depends on. During onCreate it fills in the
 * facades and restores saved fields, and once the view is created it binds the message field,
 * units label and container before calling init(). The remaining-units lookup runs on a background
 * thread while its display is posted to the main thread, so the facade calls stay off the main
 * thread and the label is only touched there. Saving and sending are also backgrounded, with
 * failures passed to the default uncaught-exception handler. Create instances through builder() or
 * the base class's getInstance.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

public final class CreateMessageEmergencyFragment_
        extends CreateMessageEmergencyFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root returned from onCreateView; internalFindViewById searches through it and finds nothing
     * once it is cleared.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance, installed around onCreate so init_ registers this fragment
     * with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so the registration in
        // init_ touches only this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ comes before super.onCreate so the facades and restored fields exist when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
        if (contentView_ == null) {
            // Used when the base class returns no view; the layout is inflated without attaching
            // it to container.
            contentView_ = inflater.inflate(R.layout.fragment_create_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone these references would point into a discarded hierarchy; they stay
        // null until onViewChanged runs for the next view.
        contentView_ = null;
        vgContainer = null;
        reMessage = null;
        tvRemainingUnits = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        this.settingsFacade = SettingsFacade_.getInstance_(getActivity());
        this.remoteFacade = RemoteFacade_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This binds the fields below and runs init(), which reads reMessage through getMessage,
        // so init must not run before this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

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
        vgContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vgContainer);
        // Bound before init() so getMessage and the later units display find their views; an id
        // missing from the layout leaves the field null.
        reMessage = (EditText) hasViews.internalFindViewById(R.id.et_message);
        tvRemainingUnits = (TextView) hasViews.internalFindViewById(R.id.tv_remaining_units);
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same seven keys are read back in restoreSavedInstanceState_, so both lists must
        // change together.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // The bundle is null on first creation, and the fields then keep their initial values.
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
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CreateMessageEmergencyFragment_.super.showDialog(message);
            }
        }, 0);
    }

    @Override
    protected void showFeatureRemainingUnits(final int units) {
        // The base getRemainingUnits calls this from its background task; posting it to the main
        // thread lets the base method set the label's text and visibility there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CreateMessageEmergencyFragment_.super.showFeatureRemainingUnits(units);
            }
        }, 0);
    }

    @Override
    protected void saveMessage() {
        // Returns before the base save runs; this method gives the caller no signal that the save
        // has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.saveMessage();
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler instead of the caller,
                    // which has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void pushChanges() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessage(final String messageId) {
        // The final parameter shadows the field, so the id passed in is sent regardless of later
        // changes to the field.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.sendMessage(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void getRemainingUnits() {
        // Moves the base lookup, including the facade calls and the loop over feature units, off
        // the main thread; its result comes back through showFeatureRemainingUnits above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMessageEmergencyFragment_.super.getRemainingUnits();
                } catch (Throwable e) {
                    // Exceptions the base method does not catch itself, such as any from the class
                    // lookup before its try block, end up here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CreateMessageEmergencyFragment> {

        @Override
        public CreateMessageEmergencyFragment build() {
            // The subclass is what receives the bean and view wiring; getInstance in the base
            // class reaches it through builder().arg(...).build().
            CreateMessageEmergencyFragment_ fragment_ = new CreateMessageEmergencyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
