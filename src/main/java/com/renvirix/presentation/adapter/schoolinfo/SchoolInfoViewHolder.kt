/*
 * Base for school-info row holders, restricting the bound item type to a SchoolInfo subtype T.
 */
package com.renvirix.presentation.adapter.schoolinfo

import android.view.View

import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

abstract class SchoolInfoViewHolder<T : SchoolInfo>(itemView: View) :
    BaseRecyclerViewHolder<T>(itemView)
