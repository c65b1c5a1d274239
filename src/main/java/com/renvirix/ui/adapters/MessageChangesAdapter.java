/*
 * Feeds an ExpandableListView with at most one group. The group header shows a fixed notes title,
 * and its children are the MessageChange entries in array order, each showing its date and text.
 * Rows reuse convertView through view binding.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.renvirix.R;
import com.renvirix.data.MessageChange;
import com.renvirix.databinding.ItemChangesBinding;
import com.renvirix.databinding.ItemGroupChangesBinding;

/**
 * One expandable group holding the notes added to a message, each with its date.
 */
public class MessageChangesAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final MessageChange[] changes;

    public MessageChangesAdapter(Context context, MessageChange[] changes) {
        this.context = context;
        this.changes = changes;
    }

    @Override
    public int getGroupCount() {
        // The single group exists only when there is something to show. Three changes give one
        // group with three children; an empty array gives no group and so no header.
        return changes.length > 0 ? 1 : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition is ignored because there is only one group.
        return changes.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return changes;
    }

    @Override
    public MessageChange getChild(int groupPosition, int childPosition) {
        return changes[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is bound again instead of being inflated, so it must come from
        // the same layout.
        ItemGroupChangesBinding binding = convertView == null
                ? ItemGroupChangesBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGroupChangesBinding.bind(convertView);
        binding.groupTitle.setText(R.string.msg_edit_notes);
        // Turns the expand arrow upside down while the group is open.
        binding.expandedIcon.setRotation(isExpanded ? 180f : 0f);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemChangesBinding binding = convertView == null
                ? ItemChangesBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemChangesBinding.bind(convertView);
        MessageChange change = getChild(groupPosition, childPosition);
        binding.date.setText(change.date);
        binding.text.setText(change.text);
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Notes are read-only, so tapping a child selects nothing.
        return false;
    }
}
