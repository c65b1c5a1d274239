/*
 * Extends HintChooseTimetableActivity with AndroidAnnotations hooks, and adds a builder that
 * launches it with up to four integer anchor extras. onCreate swaps in this instance's notifier
 * while init_ registers the listener and the superclass runs, but it sets no layout itself.
 * onViewChanged is empty, so layout changes bind nothing here. Nothing is read from the intent or
 * from saved state in this class.
 */
package com.renvirix.ui.activities.hint;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HintChooseTimetableActivity_ extends HintChooseTimetableActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier fired by each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class; one entry per type.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ attaches to it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Unlike the other screens, this onCreate sets no layout after super.onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null for an id that is not in the layout.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier still fires on each layout change, but the listener below does nothing.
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

    public static HintChooseTimetableActivity_.IntentBuilder_ intent(Context context) {
        return new HintChooseTimetableActivity_.IntentBuilder_(context);
    }

    public static HintChooseTimetableActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HintChooseTimetableActivity_.IntentBuilder_(fragment);
    }

    public static HintChooseTimetableActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new HintChooseTimetableActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean has been stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * There are no views or handlers to bind here, and no init() call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HintChooseTimetableActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HintChooseTimetableActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity, and the fragment receives the result.
            super(fragment.getActivity(), HintChooseTimetableActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HintChooseTimetableActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: AndroidX fragment, then framework fragment, then an Activity
            // context, else a plain start. For example, from an application Context the request
            // code is dropped and no result returns.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the launching context.
            return new PostActivityStarter(context);
        }

        public HintChooseTimetableActivity_.IntentBuilder_ anchorViewHeight(int anchorViewHeight) {
            // Each anchor setter stores an int under a literal key; whatever reads these values
            // must use the same strings, since no constants are shared here.
            return super.extra("ANCHOR_VIEW_HEIGHT_EXTRA", anchorViewHeight);
        }

        public HintChooseTimetableActivity_.IntentBuilder_ anchorViewWidth(int anchorViewWidth) {
            return super.extra("ANCHOR_VIEW_WIDTH_EXTRA", anchorViewWidth);
        }

        public HintChooseTimetableActivity_.IntentBuilder_ anchorViewX(int anchorViewX) {
            return super.extra("ANCHOR_VIEW_X_EXTRA", anchorViewX);
        }

        public HintChooseTimetableActivity_.IntentBuilder_ anchorViewY(int anchorViewY) {
            // Any anchor that is never set is simply absent from the intent's extras.
            return super.extra("ANCHOR_VIEW_Y_EXTRA", anchorViewY);
        }
    }
}
