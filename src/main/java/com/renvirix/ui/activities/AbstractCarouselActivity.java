/*
 * Base screen for a paged carousel whose pages come from the adapter each subclass returns from
 * getAdapter. Once views are bound, init attaches that adapter to the pager, ties the dot
 * indicator to the pager and makes the next link step forward one page. On the last page the link
 * hides and the get-started button slides in. That button finishes the activity, and the back key
 * is swallowed, so the button is the only way to leave.
 */
package com.renvirix.ui.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.settings.SettingsFacade;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EActivity
public abstract class AbstractCarouselActivity extends LocalizationActivity {

    @ViewById(R.id.cRoot)
    protected ConstraintLayout cRoot;

    @ViewById(R.id.carouselViewPager)
    protected ViewPager viewPager;

    @ViewById(R.id.pageIndicator)
    protected CirclePageIndicator pageIndicator;

    @ViewById(R.id.tvNext)
    protected TextView tvNext;

    @ViewById(R.id.btnGetStarted)
    protected MaterialButton btnGetStarted;

    @Inject
    protected SettingsFacade settingsFacade;

    @AfterViews
    protected void init() {
        // getAdapter is called once, here, and must not return null, because the click handler
        // later reads getCount from the pager's adapter.
        viewPager.setAdapter(getAdapter());
        // The indicator is bound after the adapter is set so that it has pages to draw dots for.
        pageIndicator.setViewPager(viewPager);
        tvNext.setOnClickListener(v -> {
            // There is no upper bound check; ViewPager clamps the item, so with 3 pages, pressing
            // next on page 2 asks for 3 and stays on 2.
            int nextItem = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(nextItem, true);
            // The delayed transition must begin before the visibility changes below so that the
            // button's appearance is animated as a slide in from the end edge.
            TransitionManager.beginDelayedTransition(cRoot, new Slide(Gravity.END).addTarget(btnGetStarted));
            // On the last page (current item == count - 1) the next link hides and get-started shows;
            // on any other page it is the reverse. INVISIBLE keeps the link's space in the layout.
            tvNext.setVisibility(viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
            btnGetStarted.setVisibility(viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        });
    }

    @Click(R.id.btnGetStarted)
    protected void onGetStartedClicked() {
        finish();
    }

    /**
     * Supplies the carousel pages; it is read once in init.
     */
    protected abstract FragmentPagerAdapter getAdapter();

    /**
     * Null until the annotated views have been injected.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        // Don't pass back press to Activity. Only through button
    }
}
