/*
 * Extends ChooseRecipientsFragment with the wiring its annotations ask for. In onCreate it looks
 * up the persistence, settings and remote facade instances and restores saved fields. Once the
 * view exists, it finds every child view by id, attaches the filter click handler and calls
 * init(). Saved fields go out in onSaveInstanceState under the same keys that
 * restoreSavedInstanceState_ reads back. Dialog and list updates are posted to the UI thread,
 * while saving, pushing and sending run the parent's code on BackgroundExecutor, so those calls
 * return before the work is done.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.ui.views.CustomSwitchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseRecipientsFragment_
    extends ChooseRecipientsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_; notifying it in onViewCreated is what makes
     * onViewChanged run on this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean registry, filled only through putBean and empty at start.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();
    /**
     * Root view of the current view lifecycle; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own, so
        // registerOnViewChangedListener in init_ lands here. It is put back after super.onCreate,
        // so later registrations go to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the facades and any restored fields are already in place
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the view lifecycle, so any lookup made then binds null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins, and the layout is inflated only when the parent returns null.
        // Passing false leaves attaching to the container to the fragment framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_recipients, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not kept alive while the
        // fragment instance lives on; onViewChanged binds fresh ones on the next onViewCreated.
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
        viewDivider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is non-null here because a fragment is attached before its onCreate runs.
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        // On a fresh start the bundle is null and the saved fields keep their initial values.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated fires onViewChanged, which binds the views and then
        // calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChooseRecipientsFragment_.FragmentBuilder_ builder() {
        // Each call gives a fresh builder, and build() returns this subclass rather than the bare
        // parent, so the wiring above is present.
        return new ChooseRecipientsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // This is an unchecked cast. It returns null for a class that was never put, and a stored
        // object of the wrong type fails with ClassCastException where the caller uses it.
        return ((T)beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id; only tvFilterAll is null-checked
        // below.
        recipientsList = ((RecyclerView) hasViews.internalFindViewById(R.id.recipients_list));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        cbPrivateMode = ((CustomSwitchView) hasViews.internalFindViewById(R.id.cb_private_mode));
        cbSignatureAllowed = ((CustomSwitchView) hasViews.internalFindViewById(R.id.cb_signature_allowed));
        cbAnswersAllowed = ((CustomSwitchView) hasViews.internalFindViewById(R.id.cb_answers_allowed));
        gpSignature = ((Group) hasViews.internalFindViewById(R.id.group_signature));
        gpAnswers = ((Group) hasViews.internalFindViewById(R.id.group_answers));
        llPlaceholder = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_placeholder));
        tvEmptyText1 = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_text1));
        tvEmptyText2 = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_text2));
        ivEmptyState = ((ImageView) hasViews.internalFindViewById(R.id.iv_empty_state));
        tvFilterAll = ((TextView) hasViews.internalFindViewById(R.id.filter_all));
        viewDivider = hasViews.internalFindViewById(R.id.divider);
        // The click handler is attached only when the filter view exists, and it forwards to
        // filterAllClicked().
        if (tvFilterAll!= null) {
            tvFilterAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseRecipientsFragment_.this.filterAllClicked();
                }

            }
            );
        }
        // Called only after every field is bound, so init() sees the views of the current view
        // lifecycle.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_; messageInfo is stored
        // as a Parcelable.
        outState.putString("fileName", fileName);
        outState.putString("messageId", messageId);
        outState.putParcelable("messageInfo", messageInfo);
        outState.putString("replacedTemplateId", replacedTemplateId);
        outState.putBoolean("isMessageSaved", isMessageSaved);
        outState.putBoolean("isMessageSync", isMessageSync);
        outState.putBoolean("isMessageSend", isMessageSend);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // When a key is missing from the bundle, the booleans read back as false and the strings
        // as null.
        if (savedInstanceState== null) {
            return ;
        }
        this.fileName = ((String) savedInstanceState.getString("fileName"));
        this.messageId = ((String) savedInstanceState.getString("messageId"));
        this.messageInfo = ((SendMessageInfo) savedInstanceState.getParcelable("messageInfo"));
        this.replacedTemplateId = ((String) savedInstanceState.getString("replacedTemplateId"));
        this.isMessageSaved = savedInstanceState.getBoolean("isMessageSaved");
        this.isMessageSync = savedInstanceState.getBoolean("isMessageSync");
        this.isMessageSend = savedInstanceState.getBoolean("isMessageSend");
    }

    @Override
    protected void showDialog(final String message) {
        // Posts the parent's showDialog to the main thread with no delay, so the background tasks
        // below may call it. The dialog appears after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChooseRecipientsFragment_.super.showDialog(message);
            }

        }
        , 0);
    }

    @Override
    protected void updateUI(final List<? extends Person> selectedList) {
        // This is the same main-thread hop for list updates. Only the reference to selectedList is
        // captured, so changes the caller makes before the task runs are visible to it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChooseRecipientsFragment_.super.updateUI(selectedList);
            }

        }
        , 0);
    }

    @Override
    protected void saveMessage() {
        // Runs the parent's saveMessage on a background thread and returns at once. Any Throwable
        // is handed to the default uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.saveMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void pushChanges() {
        // Follows the same background pattern as saveMessage, so returning from this call says
        // nothing about whether the push has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.pushChanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void sendMessage(final String filePath) {
        // filePath is captured for the background task, and sending happens after this method
        // returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.sendMessage(filePath);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void sendMessagesWithFiles(final String messageId) {
        // The parent receives the messageId parameter passed in here, not the field of the same
        // name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChooseRecipientsFragment_.super.sendMessagesWithFiles(messageId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChooseRecipientsFragment_.FragmentBuilder_, ChooseRecipientsFragment>
    {


        @Override
        public ChooseRecipientsFragment build() {
            // args holds whatever the builder collected, and it becomes the new fragment's
            // arguments bundle.
            ChooseRecipientsFragment_ fragment_ = new ChooseRecipientsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
