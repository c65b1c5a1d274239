/*
 * Adds a dropdown list popup to a row view holder. The constructor builds the ListPopupWindow
 * anchored to getAnchorView, and each bind refills it with the subclass's getPopupOptions strings.
 * Clicking any option closes it. Subclasses call showPopup to open it and handle choices by
 * overriding onItemClick, calling super to keep the dismiss.
 */
package com.renvirix.ui.adapters.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.renvirix.R;

import java.util.List;

public abstract class BaseRecyclerViewHolderWithPopupMenu<T> extends BaseRecyclerViewHolder<T> implements AdapterView.OnItemClickListener {

    private ListPopupWindow popup;

    public BaseRecyclerViewHolderWithPopupMenu(@NonNull View itemView) {
        super(itemView);
        // This runs from the constructor, so a subclass override of getAnchorView executes before
        // that subclass's own fields are assigned.
        initPopupMenu();
    }

    private void initPopupMenu(){
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(getAnchorView());
        popup.setWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.popup_menu_width));
        popup.setHorizontalOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.double_padding));
    }

    @Override
    public void onBindView(T t) {
        // A fresh adapter on every bind lets the options differ per bound item.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.item_spinner, getPopupOptions());
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dismissPopup();
    }

    protected void showPopup() {
        popup.show();
    }

    protected void dismissPopup() {
        popup.dismiss();
    }

    protected View getAnchorView(){
        return itemView;
    }

    protected abstract List<String> getPopupOptions();
}
