package com.renvirix.data.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads its data once in the background and hands the kept result to every later start, until the
 * loader is reset.
 */
public abstract class OneTimeLoader<T> extends AsyncTaskLoader<T> {

    private T result;

    public OneTimeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        result = null;
    }
}
