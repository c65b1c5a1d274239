/*
 * Adds the attachment pager item's layout to the view and fills its ivImage, ivType and
 * btnOpenFile fields from it. Each constructor registers the instance as the listener of its own
 * notifier. onFinishInflate then inflates R.layout.item_attachments_pager into the view once and
 * fires that notifier, which calls onViewChanged to look up the three children. The static build
 * methods construct an instance and call onFinishInflate right away, so an item made in code has
 * its children and fields ready before it is returned.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renvirix.R;
import com.renvirix.ui.adapters.AttachmentsPagerAdapter;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachmentsPagerItem_
        extends AttachmentsPagerItem
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call, for example one from build and one from XML inflation,
     * from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ attaches this view to it, and onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AttachmentsPagerItem_(Context context, AttributeSet attrs, int defStyleAttr, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        super(context, attrs, defStyleAttr, attachmentsListener);
        init_();
    }

    public AttachmentsPagerItem_(Context context, AttributeSet attrs, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        super(context, attrs, attachmentsListener);
        init_();
    }

    public AttachmentsPagerItem_(Context context, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        super(context, attachmentsListener);
        init_();
    }

    /**
     * Calling onFinishInflate here stands in for XML inflation, so the returned item already holds
     * its children and bound fields.
     */
    public static AttachmentsPagerItem build(Context context, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, attachmentsListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_attachments_pager, this);
            // Must run after inflate so the lookups in onViewChanged find the new children. It
            // also runs before super.onFinishInflate, so the parent's code there already sees the
            // fields set.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current. This instance's
        // notifier is swapped in for that call, and the previous one is put back so other
        // registrations are left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static AttachmentsPagerItem build(Context context, AttributeSet attrs, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, attrs, attachmentsListener);
        instance.onFinishInflate();
        return instance;
    }

    public static AttachmentsPagerItem build(Context context, AttributeSet attrs, int defStyleAttr, AttachmentsPagerAdapter.AttachmentsListener attachmentsListener) {
        AttachmentsPagerItem_ instance = new AttachmentsPagerItem_(context, attrs, defStyleAttr, attachmentsListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown here
        // during inflation.
        ivImage = ((ImageViewTouch) hasViews.internalFindViewById(R.id.iv_image));
        ivType = ((ImageView) hasViews.internalFindViewById(R.id.iv_type));
        btnOpenFile = ((Button) hasViews.internalFindViewById(R.id.btn_open_file));
    }

}
