/*
 * Concrete ParentSignaturesListItem that inflates item_signatures_list into itself and fills the
 * parent's view fields. Each constructor registers the instance with its own notifier.
 * onFinishInflate then inflates once and notifies, which runs onViewChanged to look the views up
 * by id. The static build methods construct the row and call onFinishInflate at once, so the
 * returned row is ready for bind.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParentSignaturesListItem_ extends ParentSignaturesListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since onFinishInflate runs from build and can run again from
     * the framework when the view is created from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ParentSignaturesListItem_(Context context) {
        super(context);
        init_();
    }

    public ParentSignaturesListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ParentSignaturesListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ParentSignaturesListItem build(Context context) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_signatures_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous one so the static notifier is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "hiding", "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong T fails with a cast error at the caller, and an id
        // missing from the layout yields null.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static ParentSignaturesListItem build(Context context, AttributeSet attrs) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static ParentSignaturesListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        ParentSignaturesListItem_ instance = new ParentSignaturesListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, the three fields are null, so bind must not be called before
        // onFinishInflate.
        userName = ((TextView) hasViews.internalFindViewById(R.id.user_name));
        signatureInfo = ((TextView) hasViews.internalFindViewById(R.id.signature_info));
        attendanceIcon = ((ImageView) hasViews.internalFindViewById(R.id.attendance_icon));
    }

}
