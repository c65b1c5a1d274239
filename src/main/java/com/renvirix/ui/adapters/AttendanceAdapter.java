/*
 * ListView adapter for attendance records that can narrow the list to attending or not-attending
 * entries. The full list kept in allAttendanceList is the source for filtering. setCurrentFilter
 * picks the mode, and the published filter result replaces attendanceList, which getCount, getItem
 * and getView all read. Rows are AttendanceListItem views, reused when the recycled view is one.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.ui.views.AttendanceListItem;
import com.renvirix.ui.views.AttendanceListItem_;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter implements Filterable {
    public static final int FILTER_ATTENDING = 0;
    public static final int FILTER_NOT_ATTENDING = 1;

    private final Context context;
    /**
     * Starts as the same list as allAttendanceList and is replaced by each published filter
     * result.
     */
    private List<Attendance> attendanceList;
    private final List<Attendance> allAttendanceList;
    /**
     * Defaults to 0, which is FILTER_ATTENDING, and is read only when filtering runs, so set it
     * before calling filter().
     */
    private int currentFilter;

    public AttendanceAdapter(Context context, List<Attendance> attendance) {
        this.context = context;
        this.attendanceList = attendance;
        allAttendanceList = attendance;
    }

    @Override
    public int getCount() {
        return attendanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return attendanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendanceListItem listItem;
        // Any recycled view that is not an AttendanceListItem is discarded and a new row is built.
        if (convertView instanceof AttendanceListItem) {
            listItem = (AttendanceListItem) convertView;
        } else {
            listItem = AttendanceListItem_.build(context);
        }

        listItem.bind(attendanceList.get(position));
        return listItem;
    }

    public void setCurrentFilter(int filter) {
        currentFilter = filter;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // The constraint text is ignored and only the mode decides the result; any value
                // other than the two constants leaves the results empty with a count of 0.
                switch (currentFilter) {
                    case FILTER_ATTENDING: {
                        // Always filters from the full list, so switching modes never narrows an
                        // already filtered result.
                        final List<Attendance> filtered = AttendanceInfo
                                .getAttendanceList(allAttendanceList, true);
                        results.values = filtered;
                        results.count = filtered.size();
                        break;
                    }
                    case FILTER_NOT_ATTENDING: {
                        final List<Attendance> filtered = AttendanceInfo
                                .getAttendanceList(allAttendanceList, false);
                        results.values = filtered;
                        results.count = filtered.size();
                        break;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A count of 0 installs a new empty list rather than using the result's values.
                if (results.count > 0) {
                    attendanceList = (ArrayList<Attendance>) results.values;
                } else {
                    attendanceList = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }
}
