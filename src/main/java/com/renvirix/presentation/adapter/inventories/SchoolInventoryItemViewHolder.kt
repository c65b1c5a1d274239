/*
 * Draws a school row: a color bar from the school's code, the school's name, and three buttons
 * that hand the school to the listener's info, timetable and consultation-day callbacks.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import butterknife.BindView
import com.google.android.material.button.MaterialButton
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.inventory.InventoryItem

class SchoolInventoryItemViewHolder(itemView: View, listener: InventoryItemsAdapter.OnItemClickListener) : BaseInventoryItemViewHolder<InventoryItem.School>(itemView, listener) {

  @BindView(R.id.cl_inv_school_container)
  lateinit var clInvSchoolContainer: ConstraintLayout

  @BindView(R.id.btn_admin)
  lateinit var btnAdmin: MaterialButton

  @BindView(R.id.iv_add)
  lateinit var ivAdd: ImageView

  @BindView(R.id.btn_news)
  lateinit var btnNews: MaterialButton

  @BindView(R.id.btn_timetable)
  lateinit var btnTimetable: MaterialButton

  @BindView(R.id.btn_consultation_day)
  lateinit var btnConsultationDay: MaterialButton

  @BindView(R.id.tv_school_name)
  lateinit var tvSchoolName: TextView

  @BindView(R.id.view_color_bar)
  lateinit var vColorBar: View

  @BindView(R.id.tv_plan)
  lateinit var tvPlan: TextView

  @BindView(R.id.guideline_start)
  lateinit var guidelineStart: Guideline

  @BindView(R.id.guideline_end)
  lateinit var guidelineEnd: Guideline

  override fun onBindViewHolder(item: InventoryItem.School) {
    try {
      // parseColor throws on a malformed or missing code; the bar then turns transparent instead
      // of failing the bind.
      vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
    } catch (e: Exception) {
      vColorBar.setBackgroundColor(Color.TRANSPARENT)
    }

    tvSchoolName.text = item.name

    // Each lambda captures the item of this bind, so a recycled holder reports the school it shows
    // now. btnNews reports through onSchoolInfoClicked.
    btnNews.setOnSingleClickListener {
      // The constructor takes a non-null listener, so !! does not throw here.
      listener!!.onSchoolInfoClicked(item)
    }
    btnTimetable.setOnSingleClickListener {
      listener!!.onTimetableClicked(item)
    }
    btnConsultationDay.setOnSingleClickListener {
      listener!!.onConsultationDayClicked(item)
    }
  }
}
