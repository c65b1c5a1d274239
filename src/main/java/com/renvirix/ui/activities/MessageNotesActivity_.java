/*
 * Extends MessageNotesActivity by filling its facades, launch extras and saved flag before the
 * parent's onCreate runs, then inflating the notes layout. During onCreate, init_ registers this
 * activity on the notifier swapped in as current. Each setContentView overload then fires it,
 * which binds the notes view and the notify button, wires the button's click, and calls init().
 * sendMessageInfo and selectableParticipants survive configuration changes through
 * NonConfigurationInstancesHolder and are refilled from extras. finishUpdate is posted to the UI
 * thread, while updateMessage and logout run on a background executor.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.presentation.model.participants.SelectableParticipant;
import com.renvirix.settings.SettingsFacade_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageNotesActivity_
        extends MessageNotesActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * injectExtras_ and IntentBuilder_ use these same strings as literals, so all three places
     * must agree.
     */
    public static final String SEND_MESSAGE_INFO_EXTRA = "sendMessageInfo";
    public static final String SELECTABLE_PARTICIPANTS_EXTRA = "selectableParticipants";
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MessageNotesActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration inside init_ is attached to it.
        // The previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the facades and extras are set before the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView, after the parent's onCreate
        // has returned.
        setContentView(com.renvirix.R.layout.layout_message_notes);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses super to get the raw holder, which is null on a first launch. Values taken from it
        // are overwritten by any extras the intent still carries.
        NonConfigurationInstancesHolder holder = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder != null) {
            this.sendMessageInfo = holder.sendMessageInfo;
            this.selectableParticipants = holder.selectableParticipants;
        }
        settingsFacade = SettingsFacade_.getInstance_(this);
        persistenceFacade = PersistenceFacade_.getInstance_(this);
        remoteFacade = RemoteFacade_.getInstance_(this);
        injectExtras_();
        // Only isSessionDialogDisplayed is restored from the Bundle. The other fields come from
        // the holder or the extras.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super installs the layout so the view lookups in onViewChanged find the
        // new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.notes = hasViews.internalFindViewById(com.renvirix.R.id.notes);
        this.notifyRecipientsBtn = hasViews.internalFindViewById(com.renvirix.R.id.notify_recipients_btn);
        // The click listener is attached only when the layout has notify_recipients_btn, and a
        // click calls notifyRecipientsBtnClicked. Without that view, the field stays null.
        if (notifyRecipientsBtn != null) {
            notifyRecipientsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyRecipientsBtnClicked();
                }
            });
        }
        // init() runs only after notes and the button are bound, so it can use both fields.
        init();
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        NonConfigurationInstancesHolder holder = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder == null) {
            return null;
        }
        // Returns the parent's own retained object, or null when nothing was retained.
        return holder.superNonConfigurationInstance;
    }

    @Override
    public NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
        NonConfigurationInstancesHolder holder = new NonConfigurationInstancesHolder();
        // Keeps the parent's retained object inside the holder so it can be unwrapped again later.
        holder.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        holder.sendMessageInfo = this.sendMessageInfo;
        holder.selectableParticipants = this.selectableParticipants;
        return holder;
    }

    private void injectExtras_() {
        // A null Bundle leaves both fields with their holder values or defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("sendMessageInfo")) {
                this.sendMessageInfo = ((SendMessageInfo) extras_.getParcelable("sendMessageInfo"));
            }
            if (extras_.containsKey("selectableParticipants")) {
                // Reads the list with getParcelableArrayList, matching how IntentBuilder_ stores
                // the ArrayList.
                this.selectableParticipants = extras_.getParcelableArrayList("selectableParticipants");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again after the intent is replaced. Keys absent from the new intent
        // leave the fields unchanged.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the dialog flag. sendMessageInfo and selectableParticipants are rebuilt from
        // the extras or the holder.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        this.isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    MessageNotesActivity_.super.onLogoutRequest(manually);
                }
            };
            // Posts the parent's handler to the UI thread, so it can be called from the background
            // logout task.
            org.androidannotations.api.UiThreadExecutor.runTask("", runnable, 0);
        }
    }

    @Override
    protected void finishUpdate() {
        // The parent's finishUpdate always runs on the UI thread, so it can be called from the
        // background updateMessage task.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageNotesActivity_.super.finishUpdate();
            }
        }, 0);
    }

    @Override
    protected void logout(final boolean manually) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MessageNotesActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void updateMessage() {
        // Runs the parent's updateMessage off the UI thread. A Throwable is forwarded to the
        // default uncaught-exception handler instead of being lost in the executor.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MessageNotesActivity_.super.updateMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageNotesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageNotesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MessageNotesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the first match among support fragment, framework fragment and Activity
            // context. Otherwise it starts plainly, and requestCode has no effect.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ sendMessageInfo(SendMessageInfo sendMessageInfo) {
            return super.extra("sendMessageInfo", sendMessageInfo);
        }

        /**
         * Stored as a parcelable list, read back in injectExtras_ with getParcelableArrayList.
         */
        public IntentBuilder_ selectableParticipants(ArrayList<SelectableParticipant> selectableParticipants) {
            return super.extra("selectableParticipants", selectableParticipants);
        }
    }

    /**
     * Holds both launch fields plus the parent's retained object across a configuration change.
     */
    private static class NonConfigurationInstancesHolder {

        public Object superNonConfigurationInstance;
        public SendMessageInfo sendMessageInfo;
        public ArrayList<SelectableParticipant> selectableParticipants;
    }
}
