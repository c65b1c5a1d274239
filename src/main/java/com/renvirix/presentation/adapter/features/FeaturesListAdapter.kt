/*
 * Lists features as rows that compare availability across columns named basic, plus and max. For
 * each feature the holder sets the title and icon from the feature's resource ids. It then marks
 * the basic and plus columns with a check or a cross, coloured according to the feature's flags.
 * Three features show a text limit in the plus column and switch the max column from an icon to
 * text, while every other feature shows icons in both columns.
 */
package com.renvirix.presentation.adapter.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setImageResource
import com.renvirix.common.extension.visible
import com.renvirix.data.enums.FeatureType
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class FeaturesListAdapter : BaseListAdapter<FeatureType, FeaturesListAdapter.ViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_feature, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.onBindViewHolder(getItem(position))

    inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<FeatureType>(itemView) {
        @BindView(R.id.iv_icon)
        lateinit var ivIcon: ImageView

        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R.id.iv_available_in_basic)
        lateinit var ivAvailableInBasic: ImageView

        @BindView(R.id.iv_available_in_plus)
        lateinit var ivAvailableInPlus: ImageView

        @BindView(R.id.tv_available_in_plus)
        lateinit var tvAvailableInPlus: TextView

        @BindView(R.id.iv_available_in_max)
        lateinit var ivAvailableInMax: ImageView

        @BindView(R.id.tv_available_in_max)
        lateinit var tvAvailableInMax: TextView

        override fun onBindViewHolder(item: FeatureType) {
            tvTitle.setText(item.titleResId)
            ivIcon.setImageResource(item.drawableResId)

            // A feature flagged isPlus gets a red cross in the basic column, and any other feature
            // gets a green check.
            ivAvailableInBasic.setImageResource(
                if (item.isPlus) R.drawable.ic_close_new else R.drawable.ic_check_new,
                0,
                context.color(if (item.isPlus) R.color.colorNotificationsRed else R.color.green)
            )

            // The plus column follows isMax in the same way: true gives a red cross and false a
            // green check. The two conditions are written with opposite polarity but pick the same
            // pairing.
            ivAvailableInPlus.setImageResource(
                if (item.isMax) R.drawable.ic_close_new else R.drawable.ic_check_new,
                0,
                context.color(if (!item.isMax) R.color.green else R.color.colorNotificationsRed)
            )
            // Branches compare the title resource id, so a feature is recognised here by its
            // string resource rather than by its enum constant.
            when (item.titleResId) {
                R.string.video_lessons -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text =
                        context.getString(R.string.video_lessons_limit_plus)

                    // The max text is made visible but is never assigned in this method, so its
                    // content comes from the layout.
                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                R.string.cloud_storage -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text =
                        context.getString(R.string.cloud_storage_limit_plus)

                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                R.string.emergency_sms -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text =
                        context.getString(R.string.emergency_sms_limit_plus)

                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                else -> {
                    // Every other feature restores both icons and hides both texts. This undoes
                    // the limit branches when a recycled row is rebound to a different feature.
                    ivAvailableInPlus.visible()
                    tvAvailableInPlus.gone()
                    ivAvailableInMax.visible()
                    tvAvailableInMax.gone()
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeatureType>() {
            // For enum constants, equal ordinals mean the same constant, and the contents check
            // compares constants too. Whenever two items count as the same, their contents also
            // match, so a row is never reported as changed in place.
            override fun areItemsTheSame(
                oldItem: FeatureType,
                newItem: FeatureType
            ) = oldItem.ordinal == newItem.ordinal

            override fun areContentsTheSame(
                oldItem: FeatureType,
                newItem: FeatureType
            ) = oldItem == newItem
        }
    }
}
