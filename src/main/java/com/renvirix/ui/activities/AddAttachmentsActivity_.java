/*
 * Extends AddAttachmentsActivity with its wiring: facade instances, the three intent extras, one
 * saved flag, view lookup and thread hand-offs. onCreate swaps in this activity's
 * OnViewChangedNotifier while init_ and the superclass onCreate run, then sets the layout. Each
 * setContentView then calls onViewChanged, which fills the view fields, binds the add-file button
 * and calls init. IntentBuilder_ writes the extras under the keys and types that injectExtras_
 * reads. Logout requests go to the UI thread and logout itself to a background executor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.renvirix.R;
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

public final class AddAttachmentsActivity_ extends AddAttachmentsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by IntentBuilder_ and injectExtras_; changing one side alone breaks
     * the handover.
     */
    public static final String ATTACHMENTS_LIMIT_EXTRA = "attachmentsLimit";
    public static final String MAX_FILE_SIZE_IN_MB_EXTRA = "maxFileSizeInMb";
    public static final String SHOULD_CHECK_TOTAL_FILES_SIZE_EXTRA = "shouldCheckTotalFilesSize";
    /**
     * Receives this activity's registration from init_, so onViewChanged runs whenever the content
     * view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one object per class key; getBean returns null for a class
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only listeners registered
        // during init_ and the superclass onCreate go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the facades, extras and restored flag are already set
        // when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so init, which therefore runs after the
        // superclass onCreate.
        setContentView(R.layout.activity_add_attachments);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type throws ClassCastException at the caller's cast.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(this);
        settingsFacade = SettingsFacade_.getInstance_(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each new content view runs onViewChanged again, init
        // included.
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

    public static AddAttachmentsActivity_.IntentBuilder_ intent(Context context) {
        return new AddAttachmentsActivity_.IntentBuilder_(context);
    }

    public static AddAttachmentsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddAttachmentsActivity_.IntentBuilder_(fragment);
    }

    public static AddAttachmentsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddAttachmentsActivity_.IntentBuilder_(supportFragment);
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
        // An id missing from the layout leaves the field null.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        rvAttachments = (RecyclerView) hasViews.internalFindViewById(R.id.rvAttachments);
        emptyState = (ViewGroup) hasViews.internalFindViewById(R.id.empty_attachments_layout);
        View view_btnAddFile = hasViews.internalFindViewById(R.id.btnAddFile);
        // Without the button in the layout no click handler is bound.
        if (view_btnAddFile != null) {
            view_btnAddFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddAttachmentsActivity_.this.onAddFileClicked();
                }
            });
        }
        // init runs only after every view field has been assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys present in the extras overwrite fields, so a missing extra keeps the field's
        // current value.
        if (extras_ != null) {
            if (extras_.containsKey(ATTACHMENTS_LIMIT_EXTRA)) {
                attachmentsLimit = extras_.getInt(ATTACHMENTS_LIMIT_EXTRA);
            }
            if (extras_.containsKey(MAX_FILE_SIZE_IN_MB_EXTRA)) {
                // Read as long, as the builder stores it; Bundle returns the type's default for a
                // key stored with another type.
                maxFileSizeInMb = extras_.getLong(MAX_FILE_SIZE_IN_MB_EXTRA);
            }
            if (extras_.containsKey(SHOULD_CHECK_TOTAL_FILES_SIZE_EXTRA)) {
                shouldCheckTotalFilesSize = extras_.getBoolean(SHOULD_CHECK_TOTAL_FILES_SIZE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras; keys it lacks leave the earlier values in place.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_.
        outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a fresh start there is no saved state, and the field keeps its initial value.
        if (savedInstanceState == null) {
            return;
        }
        isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
    }

    @Override
    public void onLogoutRequest(final boolean manually) {
        // Hands the call to the UI thread executor, with no delay, before the superclass handles
        // it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddAttachmentsActivity_.super.onLogoutRequest(manually);
            }
        }, 0L);
    }

    @Override
    protected void logout(final boolean manually) {
        // The superclass logout runs on a background thread; anything it throws is passed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddAttachmentsActivity_.super.logout(manually);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AddAttachmentsActivity_.IntentBuilder_> {

        /**
         * At most one fragment field is set, by the constructor used, and startForResult launches
         * through it.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddAttachmentsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddAttachmentsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddAttachmentsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, then an Activity context; a
            // plain Context can only call startActivity, so requestCode is not used and no result
            // comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public AddAttachmentsActivity_.IntentBuilder_ attachmentsLimit(int attachmentsLimit) {
            // Stored as int under the key that injectExtras_ reads with getInt.
            return super.extra(ATTACHMENTS_LIMIT_EXTRA, attachmentsLimit);
        }

        public AddAttachmentsActivity_.IntentBuilder_ maxFileSizeInMb(long maxFileSizeInMb) {
            // Must stay long, because injectExtras_ reads it with getLong.
            return super.extra(MAX_FILE_SIZE_IN_MB_EXTRA, maxFileSizeInMb);
        }

        public AddAttachmentsActivity_.IntentBuilder_ shouldCheckTotalFilesSize(boolean shouldCheckTotalFilesSize) {
            return super.extra(SHOULD_CHECK_TOTAL_FILES_SIZE_EXTRA, shouldCheckTotalFilesSize);
        }
    }
}
