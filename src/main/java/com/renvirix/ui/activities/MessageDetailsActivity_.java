/*
 * Extends MessageDetailsActivity by filling its dependencies, launch extras and saved state before
 * the parent's onCreate runs, then inflating the container layout. While onCreate runs, this
 * activity's notifier is the current one, so init_ registers the activity on it. Each
 * setContentView overload then fires that notifier, which binds the toolbar and calls init().
 * Launch fields survive configuration changes through NonConfigurationInstancesHolder, and display
 * fields go through the saved-instance Bundle. Overridden UI methods post the parent's work to the
 * UI thread, logout runs on a background executor, and IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads.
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

import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageDetailsActivity_
        extends MessageDetailsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys. injectExtras_ and IntentBuilder_ repeat these strings as literals instead of
     * using the constants, so a renamed key has to be changed in all three places or the value is
     * silently not delivered.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String DEACTIVATE_VIDEO_BUTTON_EXTRA = "deactivateVideoButton";
    public static final String SCHOOL_ID_EXTRA = "schoolId";
    public static final String PUPIL_ID_EXTRA = "pupilId";
    public static final String WITH_SYNC_EXTRA = "withSync";
    public static final String NEED_OPEN_ATTENDANCE_LIST_EXTRA = "needOpenAttendanceList";
    public static final String INSTANT_MESSAGE_GROUP_ID_EXTRA = "instantMessageGroupId";
    /**
     * Collects the listeners registered while it is the current notifier, which is only during
     * onCreate, and tells them each time setContentView runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class: one value per class, and a second putBean with
     * the same key replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MessageDetailsActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so it can be put back once
        // super.onCreate returns. The registration inside init_ lands on this activity's notifier
        // only because of this swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the facades, extras and restored fields are already set if
        // the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, and the setContentView override below fires
        // onViewChanged. The toolbar binding and init() therefore happen only after the parent's
        // onCreate has returned.
        setContentView(com.renvirix.R.layout.activity_container);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Calls super to get the raw holder, because this class's own override unwraps it to the
        // parent's object. It is null on a first launch.
        NonConfigurationInstancesHolder holder = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder != null) {
            // Holder values come first, and injectExtras_ below overwrites any key the intent
            // still carries. The holder therefore only supplies fields missing from the extras.
            this.messageId = holder.messageId;
            this.deactivateVideoButton = holder.deactivateVideoButton;
            this.schoolId = holder.schoolId;
            this.pupilId = holder.pupilId;
            this.withSync = holder.withSync;
            this.needOpenAttendanceList = holder.needOpenAttendanceList;
            this.instantMessageGroupId = holder.instantMessageGroupId;
        }
        settingsFacade = SettingsFacade_.getInstance_(this);
        remoteFacade = RemoteFacade_.getInstance_(this);
        injectExtras_();
        // Runs after the extras are read, and uses a separate set of keys, so saved state never
        // overwrites launch extras.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has installed the layout, so the findViewById calls in
        // onViewChanged can see the new views.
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
        // Returns null when nothing was stored for the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar is null if the layout has no nc_toolbar view. init() runs only after this
        // binding.
        this.toolbar = hasViews.internalFindViewById(com.renvirix.R.id.nc_toolbar);
        init();
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Unwraps the holder so the parent gets back exactly what its own
        // onRetainCustomNonConfigurationInstance returned, or null when nothing was retained.
        NonConfigurationInstancesHolder holder = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder == null) {
            return null;
        }
        return holder.superNonConfigurationInstance;
    }

    @Override
    public NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
        NonConfigurationInstancesHolder holder = new NonConfigurationInstancesHolder();
        // Stores the parent's retained object next to this class's fields so
        // getLastCustomNonConfigurationInstance can hand it back unchanged.
        holder.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        holder.messageId = this.messageId;
        holder.deactivateVideoButton = this.deactivateVideoButton;
        holder.schoolId = this.schoolId;
        holder.pupilId = this.pupilId;
        holder.withSync = this.withSync;
        holder.needOpenAttendanceList = this.needOpenAttendanceList;
        holder.instantMessageGroupId = this.instantMessageGroupId;
        return holder;
    }

    private void injectExtras_() {
        // getExtras is null when the intent has no extras. The fields then keep their holder
        // values or defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("messageId")) {
                this.messageId = extras_.getString("messageId");
            }
            if (extras_.containsKey("deactivateVideoButton")) {
                // Stored as a Serializable and cast back, so the field stays a nullable Boolean.
                // The containsKey guards mean an absent key leaves the field as it was instead of
                // resetting it.
                this.deactivateVideoButton = ((Boolean) extras_.getSerializable("deactivateVideoButton"));
            }
            if (extras_.containsKey("schoolId")) {
                this.schoolId = extras_.getString("schoolId");
            }
            if (extras_.containsKey("pupilId")) {
                this.pupilId = extras_.getString("pupilId");
            }
            if (extras_.containsKey("withSync")) {
                // Because of the containsKey guard, getBoolean's false default is reached only if
                // the key holds a non-boolean value.
                this.withSync = extras_.getBoolean("withSync");
            }
            if (extras_.containsKey("needOpenAttendanceList")) {
                this.needOpenAttendanceList = extras_.getBoolean("needOpenAttendanceList");
            }
            if (extras_.containsKey("instantMessageGroupId")) {
                this.instantMessageGroupId = extras_.getString("instantMessageGroupId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again after the intent is replaced. Keys the new intent lacks keep
        // their previous values.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match restoreSavedInstanceState_. The Parcelable fields may be null, and
        // they come back as null.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
        outState.putBoolean("needShowMessage", needShowMessage);
        outState.putParcelable("messagesInfo", messagesInfo);
        outState.putParcelable("attendanceInfo", attendanceInfo);
        outState.putParcelable("answersInfo", answersInfo);
        outState.putParcelable("translatedMessage", translatedMessage);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on a first launch, so fields keep their values from the holder and extras.
        if (savedInstanceState == null) {
            return;
        }
        // getBoolean falls back to false if the key is missing.
        this.isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
        this.needShowMessage = savedInstanceState.getBoolean("needShowMessage");
        this.messagesInfo = ((MessagesInfo) savedInstanceState.getParcelable("messagesInfo"));
        this.attendanceInfo = ((AttendanceInfo) savedInstanceState.getParcelable("attendanceInfo"));
        this.answersInfo = ((AnswersInfo) savedInstanceState.getParcelable("answersInfo"));
        this.translatedMessage = ((Messages) savedInstanceState.getParcelable("translatedMessage"));
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    MessageDetailsActivity_.super.onLogoutRequest(manually);
                }
            };
            // Posts the parent's handler to the UI thread with no delay, so this can be called
            // from a background thread such as the one logout uses.
            org.androidannotations.api.UiThreadExecutor.runTask("", runnable, 0);
        }
    }

    @Override
    protected void showMessageInUI() {
        // Each show* override below follows this pattern. Parameters are final so the Runnable can
        // capture them, and the parent's method always runs on the UI thread whichever thread
        // calls it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showMessageInUI();
            }
        }, 0);
    }

    @Override
    protected void showAnswersInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showAnswersInUI();
            }
        }, 0);
    }

    @Override
    protected void showAnswerChatsInUI(final String instantMessageGroupId) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showAnswerChatsInUI(instantMessageGroupId);
            }
        }, 0);
    }

    @Override
    protected void showEventInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showEventInUI();
            }
        }, 0);
    }

    @Override
    protected void showSurveyViewInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showSurveyViewInUI();
            }
        }, 0);
    }

    @Override
    protected void showSurveyVoteInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showSurveyVoteInUI();
            }
        }, 0);
    }

    @Override
    protected void showPaymentDetailsInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showPaymentDetailsInUI();
            }
        }, 0);
    }

    @Override
    protected void showEventDetailsInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showEventDetailsInUI();
            }
        }, 0);
    }

    @Override
    protected void showLoadingInUI() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showLoadingInUI();
            }
        }, 0);
    }

    @Override
    protected void showLayoutByType(final MessageDetailsLayoutType type) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageDetailsActivity_.super.showLayoutByType(type);
            }
        }, 0);
    }

    @Override
    protected void logout(final boolean manually) {
        // Runs the parent's logout off the UI thread. Any Throwable goes to the default
        // uncaught-exception handler, so it is not swallowed by the executor.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MessageDetailsActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launching intent for this class, and remembers which kind of fragment, if any,
     * should start it so that the result goes to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MessageDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries starters in order: support fragment, framework fragment, an Activity context,
            // then a plain start. Only the first matching one is used.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ messageId(String messageId) {
            return super.extra("messageId", messageId);
        }

        /**
         * Stored as a Serializable, which is why injectExtras_ reads it back with getSerializable.
         */
        public IntentBuilder_ deactivateVideoButton(Boolean deactivateVideoButton) {
            return super.extra("deactivateVideoButton", deactivateVideoButton);
        }

        public IntentBuilder_ schoolId(String schoolId) {
            return super.extra("schoolId", schoolId);
        }

        public IntentBuilder_ pupilId(String pupilId) {
            return super.extra("pupilId", pupilId);
        }

        public IntentBuilder_ withSync(boolean withSync) {
            return super.extra("withSync", withSync);
        }

        public IntentBuilder_ needOpenAttendanceList(boolean needOpenAttendanceList) {
            return super.extra("needOpenAttendanceList", needOpenAttendanceList);
        }

        public IntentBuilder_ instantMessageGroupId(String instantMessageGroupId) {
            return super.extra("instantMessageGroupId", instantMessageGroupId);
        }
    }

    /**
     * Carries the launch fields and the parent's retained object across a configuration change. It
     * is created in onRetainCustomNonConfigurationInstance and read back in init_.
     */
    private static class NonConfigurationInstancesHolder {

        public boolean withSync;
        public boolean needOpenAttendanceList;
        public Object superNonConfigurationInstance;
        public String messageId;
        public Boolean deactivateVideoButton;
        public String schoolId;
        public String pupilId;
        public String instantMessageGroupId;
    }
}
