/*
 * Lists option entries for a popup or spinner, coloring each row's label from the string and color
 * resource ids the entry carries.
 */
package com.renvirix.ui.adapters.conversations_delegate.pop_up

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvirix.R

/**
 * ArrayAdapter given only a layout id treats that layout's root as the TextView, so item_spinner
 * must be a TextView with id android.R.id.text1 for the lookup below to find it.
 */
class CustomPopUpAdapter(
    context: Context,
    private val items: List<OptionsListType>
) : ArrayAdapter<OptionsListType>(context, R.layout.item_spinner, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val item = items[position]
        view.findViewById<TextView>(android.R.id.text1).apply {
            text = this@CustomPopUpAdapter.context.getString(item.nameId)
            setTextColor(ContextCompat.getColor(this@CustomPopUpAdapter.context, item.colorId))
        }
        return view
    }

}
