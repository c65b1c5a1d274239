/*
 * Subclass that wires InstantMessageListItem: construction registers the instance with its own
 * OnViewChangedNotifier and fetches SettingsFacade_ and PersistenceFacade_ through getInstance_,
 * onFinishInflate inflates item_answer once and notifies, and onViewChanged fetches the six views
 * by id. The static build methods run construction and onFinishInflate together, so their result
 * can be bound immediately; an instance made with a constructor alone has null views until
 * onFinishInflate runs.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantMessageListItem_ extends InstantMessageListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflate of item_answer into the same layout when onFinishInflate runs
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstantMessageListItem_(Context context) {
        super(context);
        init_();
    }

    public InstantMessageListItem_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InstantMessageListItem_(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static InstantMessageListItem build(Context context) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_answer, this);
            // Calls back onViewChanged with this, after the inflate so the lookups find the new
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's notifier is made current so the registration goes to it; the beans are
        // assigned before the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsFacade = SettingsFacade_.getInstance_(getContext());
        persistenceFacade = PersistenceFacade_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InstantMessageListItem build(Context context, android.util.AttributeSet attrs) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static InstantMessageListItem build(Context context, android.util.AttributeSet attrs, int defStyle) {
        InstantMessageListItem_ instance = new InstantMessageListItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view type declared in item_answer; a missing id leaves its field
        // null.
        tvSenderInfo = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_sender_info));
        reAnswer = ((RichEditor) hasViews.internalFindViewById(R.id.re_answer));
        cvAnswer = ((CardView) hasViews.internalFindViewById(R.id.cv_answer));
        tvTranslation = ((TextView) hasViews.internalFindViewById(R.id.tv_translation));
        ivTranslation = ((ImageView) hasViews.internalFindViewById(R.id.iv_translation));
        groupTranslation = ((Group) hasViews.internalFindViewById(R.id.group_translation));
    }

}
