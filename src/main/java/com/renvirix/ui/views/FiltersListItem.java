/*
 * Row for a filter list: bind puts the item's title and selection into the checked text view and
 * returns this so an adapter can return it directly; filterTitle is set by FiltersListItem_, so
 * rows should come from its build methods.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.R;
import com.renvirix.ui.adapters.FilterListViewAdapter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_filter)
public class FiltersListItem extends FrameLayout {

	@ViewById
	AppCompatCheckedTextView filterTitle;

	public FiltersListItem(Context context) {
		super(context);
	}

	public FiltersListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FiltersListItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public View bind(FilterListViewAdapter.FilterItem item) {
		filterTitle.setText(item.title);
		filterTitle.setChecked(item.isSelected);

		return this;
	}
}
