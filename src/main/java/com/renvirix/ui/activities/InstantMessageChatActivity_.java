/*
 * Sets up the chat activity before and around its own lifecycle. init_ registers for view
 * callbacks while this activity's notifier is current, restores ten launch fields from the
 * retained holder, fetches the persistence and settings singletons, and then overlays intent
 * extras and saved-state values, all before the parent's onCreate runs. Setting the container
 * layout afterwards fires onViewChanged, which binds the toolbar and calls init. Three UI methods
 * are queued on the main thread and logout runs as a background task. IntentBuilder_ writes the
 * same extra keys that injectExtras_ reads, so both sides must stay in step.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantMessageChatActivity_
    extends InstantMessageChatActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_. Renaming one breaks the match between
     * sender and receiver. A key absent from the intent leaves its field at the value it already
     * had.
     */
    public final static String INSTANT_MESSAGE_GROUP_ID_EXTRA = "instantMessageGroupId";
    public final static String INSTANT_MESSAGE_GROUP_EXTRA = "instantMessageGroup";
    public final static String INSTANT_MESSAGES_ALLOWED_EXTRA = "instantMessagesAllowed";
    public final static String MESSAGE_ID_EXTRA = "messageId";
    public final static String PUPIL_ID_EXTRA = "pupilId";
    public final static String SCHOOL_CLASS_ID_EXTRA = "schoolClassId";
    public final static String PUPIL_FULL_NAME_EXTRA = "pupilFullName";
    public final static String HAS_UNREAD_INSTANT_MESSAGES_EXTRA = "hasUnreadInstantMessages";
    public final static String IS_OWNED_MESSAGE_EXTRA = "isOwnedMessage";
    public final static String LAST_NON_SEND_MESSAGE_EXTRA = "lastNonSendMessage";
    /**
     * Notifier made current only while the parent's onCreate runs. The listener registered in
     * init_ is attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class store behind getBean and putBean. A second put for the same class replaces the
     * first, and a class never put yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ and any views set up
        // during the parent's onCreate report here. The previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the launch fields are already restored and injected when
        // the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate triggers notifyViewChanged and thus
        // onViewChanged, which binds the toolbar and calls init.
        setContentView(R.layout.activity_container);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Calls super to skip this class's override, which would unwrap and return only the
        // parent's object. The holder is null on a first launch.
        NonConfigurationInstancesHolder nonConfigurationInstances_ = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (nonConfigurationInstances_!= null) {
            this.instantMessageGroupId = nonConfigurationInstances_.instantMessageGroupId;
            this.instantMessageGroup = nonConfigurationInstances_.instantMessageGroup;
            this.instantMessagesAllowed = nonConfigurationInstances_.instantMessagesAllowed;
            this.messageId = nonConfigurationInstances_.messageId;
            this.pupilId = nonConfigurationInstances_.pupilId;
            this.schoolClassId = nonConfigurationInstances_.schoolClassId;
            this.pupilFullName = nonConfigurationInstances_.pupilFullName;
            this.hasUnreadInstantMessages = nonConfigurationInstances_.hasUnreadInstantMessages;
            this.isOwnedMessage = nonConfigurationInstances_.isOwnedMessage;
            this.lastNonSendMessage = nonConfigurationInstances_.lastNonSendMessage;
        }
        // Both facades come from their getInstance_ accessors with this activity as context,
        // before extras are read.
        persistenceFacade = PersistenceFacade_.getInstance_(this);
        settingsFacade = SettingsFacade_.getInstance_(this);
        // Extras are applied after the retained copy, so any key present in the intent wins. A
        // retained value survives only for keys the intent lacks.
        injectExtras_();
        // Saved state sets different fields (dialog flag, answers, message flag) than the extras,
        // so this step overwrites none of the launch fields.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after inflating. onViewChanged therefore runs
        // again on each call, repeating the toolbar lookup and init.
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

    /**
     * Launch entry points. The Fragment variants keep the fragment so that startForResult can
     * route the result back to it.
     */
    public static InstantMessageChatActivity_.IntentBuilder_ intent(Context context) {
        return new InstantMessageChatActivity_.IntentBuilder_(context);
    }

    public static InstantMessageChatActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InstantMessageChatActivity_.IntentBuilder_(fragment);
    }

    public static InstantMessageChatActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InstantMessageChatActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Unchecked cast. The map is keyed by class, so a bean stored with putBean comes back typed as
     * that class.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * findViewById returns null when the current layout has no nc_toolbar view, so toolbar would
     * then be null when init runs.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.nc_toolbar));
        init();
    }

    /**
     * Hides the holder from the parent: callers receive only the object the parent retained, or
     * null when nothing was retained.
     */
    public Object getLastCustomNonConfigurationInstance() {
        InstantMessageChatActivity_.NonConfigurationInstancesHolder nonConfigurationInstances = ((InstantMessageChatActivity_.NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (nonConfigurationInstances == null) {
            return null;
        }
        return nonConfigurationInstances.superNonConfigurationInstance;
    }

    /**
     * Wraps the parent's retained object together with the ten launch fields, so those fields
     * outlive a configuration change in memory.
     */
    public InstantMessageChatActivity_.NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
        InstantMessageChatActivity_.NonConfigurationInstancesHolder nonConfigurationInstancesHolder = new InstantMessageChatActivity_.NonConfigurationInstancesHolder();
        nonConfigurationInstancesHolder.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        nonConfigurationInstancesHolder.instantMessageGroupId = instantMessageGroupId;
        nonConfigurationInstancesHolder.instantMessageGroup = instantMessageGroup;
        nonConfigurationInstancesHolder.instantMessagesAllowed = instantMessagesAllowed;
        nonConfigurationInstancesHolder.messageId = messageId;
        nonConfigurationInstancesHolder.pupilId = pupilId;
        nonConfigurationInstancesHolder.schoolClassId = schoolClassId;
        nonConfigurationInstancesHolder.pupilFullName = pupilFullName;
        nonConfigurationInstancesHolder.hasUnreadInstantMessages = hasUnreadInstantMessages;
        nonConfigurationInstancesHolder.isOwnedMessage = isOwnedMessage;
        nonConfigurationInstancesHolder.lastNonSendMessage = lastNonSendMessage;
        return nonConfigurationInstancesHolder;
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // A null bundle means the intent carried no extras, so every field keeps its restored or
        // default value.
        if (extras_!= null) {
            if (extras_.containsKey(INSTANT_MESSAGE_GROUP_ID_EXTRA)) {
                instantMessageGroupId = extras_.getString(INSTANT_MESSAGE_GROUP_ID_EXTRA);
            }
            if (extras_.containsKey(INSTANT_MESSAGE_GROUP_EXTRA)) {
                instantMessageGroup = extras_.getParcelable(INSTANT_MESSAGE_GROUP_EXTRA);
            }
            // getBoolean is called only when the key exists, so a missing flag keeps its current
            // value instead of being forced to false.
            if (extras_.containsKey(INSTANT_MESSAGES_ALLOWED_EXTRA)) {
                instantMessagesAllowed = extras_.getBoolean(INSTANT_MESSAGES_ALLOWED_EXTRA);
            }
            if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
                messageId = extras_.getString(MESSAGE_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_ID_EXTRA)) {
                pupilId = extras_.getString(PUPIL_ID_EXTRA);
            }
            if (extras_.containsKey(SCHOOL_CLASS_ID_EXTRA)) {
                schoolClassId = extras_.getString(SCHOOL_CLASS_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_FULL_NAME_EXTRA)) {
                pupilFullName = extras_.getString(PUPIL_FULL_NAME_EXTRA);
            }
            if (extras_.containsKey(HAS_UNREAD_INSTANT_MESSAGES_EXTRA)) {
                hasUnreadInstantMessages = extras_.getBoolean(HAS_UNREAD_INSTANT_MESSAGES_EXTRA);
            }
            if (extras_.containsKey(IS_OWNED_MESSAGE_EXTRA)) {
                isOwnedMessage = extras_.getBoolean(IS_OWNED_MESSAGE_EXTRA);
            }
            if (extras_.containsKey(LAST_NON_SEND_MESSAGE_EXTRA)) {
                lastNonSendMessage = extras_.getString(LAST_NON_SEND_MESSAGE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever the intent is replaced. A new extra overwrites its field, while
        // keys missing from the new intent leave old values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Only these three fields go into the bundle. The launch fields come back from the
        // retained holder or from the intent extras instead.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
        outState.putParcelable("answersInfo", answersInfo);
        outState.putBoolean("needShowMessage", needShowMessage);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh launch has no saved bundle, so the three fields keep their defaults.
        if (savedInstanceState == null) {
            return ;
        }
        // Keys must match those written in onSaveInstanceState, or the values come back as false
        // and null.
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
        answersInfo = savedInstanceState.getParcelable("answersInfo");
        needShowMessage = savedInstanceState.getBoolean("needShowMessage");
    }

    public void onLogoutRequest(final boolean sessionFinished) {
        // Queues the parent's handler on the main thread with no delay, so it runs there whatever
        // thread calls this, and not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstantMessageChatActivity_.super.onLogoutRequest(sessionFinished);
            }

        }, 0);
    }

    protected void startInstantMessagesLoader() {
        // The same queuing applies to the loader start, so the parent method always begins on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstantMessageChatActivity_.super.startInstantMessagesLoader();
            }

        }, 0);
    }

    protected void showAnswersInUI() {
        // Rendering is queued on the main thread, so background work can call this directly when
        // it finishes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstantMessageChatActivity_.super.showAnswersInUI();
            }

        }, 0);
    }

    protected void logout(final boolean sessionFinished) {
        // Runs the parent's logout as a background task with empty id and serial and no delay.
        // This method returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InstantMessageChatActivity_.super.logout(sessionFinished);
                } catch (Throwable e) {
                    // Any error from the parent's logout is passed to the default
                    // uncaught-exception handler rather than dying silently in the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Carrier for the retain and restore cycle. It lives only in memory, so it survives rotation
     * but not process death.
     */
    private static class NonConfigurationInstancesHolder {

        public String instantMessageGroupId;
        public InstantMessageGroups instantMessageGroup;
        public boolean instantMessagesAllowed;
        public String messageId;
        public String pupilId;
        public String schoolClassId;
        public String pupilFullName;
        public boolean hasUnreadInstantMessages;
        public boolean isOwnedMessage;
        public String lastNonSendMessage;
        /**
         * The parent's own retained object, handed back by the
         * getLastCustomNonConfigurationInstance override.
         */
        public Object superNonConfigurationInstance;
    }

    /**
     * Fluent builder. Each setter stores one extra under the key that injectExtras_ reads and
     * returns the builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InstantMessageChatActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used. Both null
         * means a plain Context launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InstantMessageChatActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's activity, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), InstantMessageChatActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), InstantMessageChatActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routes in a fixed order: support fragment, platform fragment, Activity context, then any
         * other context. For example, from an Application context the intent goes through
         * startActivity and requestCode is dropped, so no result returns.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment call takes no options bundle, so lastOptions is not applied
                // on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context, for follow-up calls after launch.
            return new PostActivityStarter(context);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessageGroupId(String instantMessageGroupId) {
            return super.extra(INSTANT_MESSAGE_GROUP_ID_EXTRA, instantMessageGroupId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessageGroup(InstantMessageGroups instantMessageGroup) {
            return super.extra(INSTANT_MESSAGE_GROUP_EXTRA, instantMessageGroup);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessagesAllowed(boolean instantMessagesAllowed) {
            return super.extra(INSTANT_MESSAGES_ALLOWED_EXTRA, instantMessagesAllowed);
        }

        public InstantMessageChatActivity_.IntentBuilder_ messageId(String messageId) {
            return super.extra(MESSAGE_ID_EXTRA, messageId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ pupilId(String pupilId) {
            return super.extra(PUPIL_ID_EXTRA, pupilId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ schoolClassId(String schoolClassId) {
            return super.extra(SCHOOL_CLASS_ID_EXTRA, schoolClassId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ pupilFullName(String pupilFullName) {
            return super.extra(PUPIL_FULL_NAME_EXTRA, pupilFullName);
        }

        public InstantMessageChatActivity_.IntentBuilder_ hasUnreadInstantMessages(boolean hasUnreadInstantMessages) {
            return super.extra(HAS_UNREAD_INSTANT_MESSAGES_EXTRA, hasUnreadInstantMessages);
        }

        public InstantMessageChatActivity_.IntentBuilder_ isOwnedMessage(boolean isOwnedMessage) {
            return super.extra(IS_OWNED_MESSAGE_EXTRA, isOwnedMessage);
        }

        public InstantMessageChatActivity_.IntentBuilder_ lastNonSendMessage(String lastNonSendMessage) {
            return super.extra(LAST_NON_SEND_MESSAGE_EXTRA, lastNonSendMessage);
        }

    }

}
