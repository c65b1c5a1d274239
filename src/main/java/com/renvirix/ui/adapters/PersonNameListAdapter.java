/*
 * Backs a list view of people's full names, one TextView row per entry. setItems replaces the list
 * the adapter holds and notifies the view. getCount and getView read from that list, not from
 * ArrayAdapter's own storage.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.TeacherToClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying name list
 */
public class PersonNameListAdapter extends ArrayAdapter<TeacherToClasses> {

    private final Context context;

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<TeacherToClasses> pupilsList = new ArrayList<>();

    public PersonNameListAdapter(Context context) {
        super(context, R.layout.item_classmates_list);
        this.context = context;
    }

    /**
     * The given list is kept by reference. It must not be null, because getCount calls size on it.
     */
    public void setItems(List<TeacherToClasses> pupilsList) {

        this.pupilsList = pupilsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return pupilsList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; only the name text is rewritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classmates_list,
                    parent,
                    false);
        }

        TextView name = convertView.findViewById(R.id.name);
        name.setText(pupilsList.get(position).getFullName());

        return convertView;
    }
}
