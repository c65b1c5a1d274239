/*
 * Subclass of AttachmentFragment that binds its annotated views, its save click and its saved
 * state. onCreate registers it with its own OnViewChangedNotifier. onViewCreated later fires
 * onViewChanged, which looks up the four views in the inflated layout, attaches the save click and
 * then calls init. The attachment is written to and read from the instance-state Bundle under the
 * key "attachment". The view fields are cleared again in onDestroyView.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachmentFragment_ extends AttachmentFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in only while init_ registers this fragment, then the
        // previous one is restored. This keeps the listener tied to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then leave the
        // view fields null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_attachment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be released while the
        // fragment instance itself stays alive.
        contentView_ = null;
        ivPreview = null;
        tvName = null;
        tvSize = null;
        ivSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated has set the card click listener. It triggers
        // onViewChanged, which binds the views and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivPreview = (ImageView) hasViews.internalFindViewById(R.id.iv_preview);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tvSize = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        ivSave = (ImageView) hasViews.internalFindViewById(R.id.iv_save);
        // The save click is attached only when the layout contains the save icon.
        if (ivSave!= null) {
            ivSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachmentFragment_.this.onSaveClick();
                }

            });
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("attachment", attachment);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // On recreation, replaces whatever attachment the instance holds with the copy saved in
        // onSaveInstanceState.
        this.attachment = (AttachmentFile) savedInstanceState.getParcelable("attachment");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AttachmentFragment>
    {


        @Override
        public AttachmentFragment build() {
            AttachmentFragment_ fragment_ = new AttachmentFragment_();
            // args is the builder's Bundle. getInstance adds nothing to it, because the attachment
            // goes straight into the field.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
