/*
 * Subclass of PremiumAboutFragment that records the view the parent class creates, so
 * internalFindViewById can search it, and keeps a small bean store keyed by class. Unlike its
 * sibling subclasses, onCreateView has no layout to fall back on: when the parent returns null,
 * contentView_ stays null and every lookup returns null. builder().build() creates this subclass
 * with the builder's arguments bundle.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class PremiumAboutFragment_ extends PremiumAboutFragment implements BeanHolder, HasViews {

    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never stored; putBean replaces any earlier value for the same
        // class.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PremiumAboutFragment> {

        @Override
        public PremiumAboutFragment build() {
            PremiumAboutFragment_ fragment_ = new PremiumAboutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
