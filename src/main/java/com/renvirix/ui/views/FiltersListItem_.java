/*
 * Subclass that supplies FiltersListItem's filterTitle: each constructor registers the instance
 * with its own OnViewChangedNotifier, onFinishInflate inflates item_filter into the frame and
 * notifies, and onViewChanged fetches the view by id. Each static build method constructs and
 * calls onFinishInflate, returning a row ready for bind.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiltersListItem_ extends FiltersListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip the inflate and only reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FiltersListItem_(Context context) {
        super(context);
        init_();
    }

    public FiltersListItem_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FiltersListItem_(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FiltersListItem build(Context context) {
        FiltersListItem_ instance = new FiltersListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_filter, this);
            // Triggers onViewChanged on this, which has to follow the inflate so the lookup can
            // find filter_title.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in only to register the listener, then restores the
        // notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static FiltersListItem build(Context context, android.util.AttributeSet attrs) {
        FiltersListItem_ instance = new FiltersListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FiltersListItem build(Context context, android.util.AttributeSet attrs, int defStyle) {
        FiltersListItem_ instance = new FiltersListItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing filter_title id leaves filterTitle null, and bind then has nothing to set text
        // on.
        filterTitle = ((AppCompatCheckedTextView) hasViews.internalFindViewById(R.id.filter_title));
    }

}
