/*
 * Shows school info entries of three kinds (logo, rich text and link), each in its own row layout.
 * getItemViewType maps an entry's subtype to a view type, and onCreateViewHolder builds the
 * matching holder for that type. onBindViewHolder then casts the entry to the subtype that holder
 * expects, so these three methods must stay in step. The holders are inner classes so they can
 * reach the click listener given to the adapter, which receives link and attachment clicks.
 */
package com.renvirix.presentation.adapter.schoolinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.visible
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.screen.schoolinfo.SchoolInfoOnClickListener
import com.renvirix.richeditor.editor.RichEditor

/**
 * The listener is shared by every holder this adapter creates.
 */
class SchoolInfoAdapter(
    private val schoolInfoOnClickListener: SchoolInfoOnClickListener
) : BaseListAdapter<SchoolInfo, SchoolInfoViewHolder<*>>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SchoolInfoViewHolder<*>, position: Int) {
        val item = getItem(position)
        // A null entry at the position binds nothing and leaves the row as it was. Each cast holds
        // only because the holder was created for this entry's view type.
        item?.also {
            when (holder) {
                is LogoViewHolder -> holder.onBindViewHolder(it as SchoolInfo.Logo)
                is TextViewHolder -> holder.onBindViewHolder(it as SchoolInfo.Text)
                is LinkViewHolder -> holder.onBindViewHolder(it as SchoolInfo.Link)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolInfoViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Layouts are inflated with attachToRoot false, because RecyclerView attaches rows itself.
        // A view type not listed here throws.
        return when (viewType) {
            VIEW_TYPE_LOGO -> {
                LogoViewHolder(inflater.inflate(R.layout.item_school_info_logo, parent, false))
            }
            VIEW_TYPE_TEXT -> {
                TextViewHolder(inflater.inflate(R.layout.item_school_info_text, parent, false))
            }
            VIEW_TYPE_LINK -> {
                LinkViewHolder(inflater.inflate(R.layout.item_school_info_link, parent, false))
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is SchoolInfo.Logo -> VIEW_TYPE_LOGO
            is SchoolInfo.Text -> VIEW_TYPE_TEXT
            is SchoolInfo.Link -> VIEW_TYPE_LINK
            // A null entry has no view type, so asking for one fails instead of picking a layout.
            null -> throw NoWhenBranchMatchedException()
        }
    }

    inner class LinkViewHolder(itemView: View) : SchoolInfoViewHolder<SchoolInfo.Link>(itemView) {

        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R.id.tv_link)
        lateinit var tvLink: TextView

        @BindView(R.id.cl_link)
        lateinit var clLink: ConstraintLayout

        @BindView(R.id.tv_updated_at)
        lateinit var tvUpdatedAt: TextView

        @BindView(R.id.tv_created_at)
        lateinit var tvCreatedAt: TextView

        @BindView(R.id.ll_deliver)
        lateinit var llDeliver: View

        /**
         * Each bind sets visibility in every branch, because recycled holders keep the state of
         * the last item they showed.
         */
        override fun onBindViewHolder(item: SchoolInfo.Link) {
            tvTitle.text = item.title
            tvLink.text = item.urlName
            when {
                // updated within 10 ms of creation counts as never edited
                item.updatedAt.time - item.createdAt.time < 10 -> {
                    tvUpdatedAt.gone()
                    llDeliver.gone()
                }
                // The edit check uses updatedAt, but the stamp shows lastEditedDate. For example,
                // with createdAt 1000 ms, updatedAt 1005 ms and a non-null lastEditedDate, 5 < 10,
                // so the stamp stays hidden.
                item.lastEditedDate == null -> {
                    tvUpdatedAt.gone()
                    llDeliver.gone()
                }
                else -> {
                    tvUpdatedAt.text = context.getString(
                        R.string.news_item_edited,
                        item.lastEditedDate.toDDMMYYYY_COMMA_HHMM()
                    )
                    tvUpdatedAt.visible()
                    llDeliver.visible()
                }
            }
            tvCreatedAt.text = context.getString(
                R.string.news_item_created_at,
                item.createdAt.toDDMMYYYY_COMMA_HHMM()
            )
            // The listener is replaced on each bind, so a recycled row opens the URL of its
            // current item.
            clLink.setOnClickListener { schoolInfoOnClickListener.onLinkClickedListener(item.url) }
        }
    }

    inner class TextViewHolder(itemView: View) : SchoolInfoViewHolder<SchoolInfo.Text>(itemView) {

        @BindView(R.id.iv_attachments_icon)
        lateinit var tvAttachmentsIcon: ImageView

        @BindView(R.id.tv_attachments)
        lateinit var tvAttachmentsCount: TextView

        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R.id.re_text)
        lateinit var reText: RichEditor

        @BindView(R.id.tv_updated_at)
        lateinit var tvUpdatedAt: TextView

        @BindView(R.id.tv_created_at)
        lateinit var tvCreatedAt: TextView

        @BindView(R.id.ll_deliver)
        lateinit var llDeliver: View

        override fun onBindViewHolder(item: SchoolInfo.Text) {
            tvTitle.text = item.title
            when {
                // Content made only of whitespace, such as "  ", hides the editor, as empty
                // content does.
                item.content.isNotEmpty() && !item.content.isBlank() -> {
                    reText.html = item.content
                    reText.visible()
                }
                else -> {
                    reText.gone()
                }
            }
            when {
                // updated within 10 ms of creation counts as never edited
                item.updatedAt.time - item.createdAt.time < 10 -> {
                    tvUpdatedAt.gone()
                    llDeliver.gone()
                }
                item.lastEditedDate == null -> {
                    tvUpdatedAt.gone()
                    llDeliver.gone()
                }
                else -> {
                    // This branch is reached only when the gap is at least 10 ms and
                    // lastEditedDate is not null.
                    tvUpdatedAt.text = context.getString(
                        R.string.news_item_edited,
                        item.lastEditedDate.toDDMMYYYY_COMMA_HHMM()
                    )
                    tvUpdatedAt.visible()
                    llDeliver.visible()
                }
            }
            tvCreatedAt.text = context.getString(
                R.string.news_item_created_at,
                item.createdAt.toDDMMYYYY_COMMA_HHMM()
            )

            // A count of zero or less hides both the icon and the count. A positive count is put
            // into the resource string with String.format, and a tap passes the whole entry to the
            // listener.
            if (item.attachmentsCount > 0) {

                val rawString =
                    context.getString(R.string.school_info_attachments_count)
                val formattedString = String.format(rawString, item.attachmentsCount)
                tvAttachmentsCount.text = formattedString
                tvAttachmentsCount.setOnClickListener {
                    schoolInfoOnClickListener.onAttachmentsClick(item)
                }
                tvAttachmentsCount.visible()
                tvAttachmentsIcon.visible()
            } else {
                tvAttachmentsCount.gone()
                tvAttachmentsIcon.gone()
            }
        }
    }

    inner class LogoViewHolder(itemView: View) : SchoolInfoViewHolder<SchoolInfo.Logo>(itemView) {

        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R.id.iv_logo)
        lateinit var ivLogo: ImageView

        override fun onBindViewHolder(item: SchoolInfo.Logo) {
            tvTitle.text = item.schoolName
            // The placeholder shows while the logo loads and stays if loading fails, such as with
            // a bad URL.
            Glide.with(context)
                .load(item.logoUrl)
                .placeholder(R.drawable.ic_school_info_logo_placeholder)
                .error(R.drawable.ic_school_info_logo_placeholder)
                .into(ivLogo)
        }
    }

    companion object {

        /**
         * The values only need to match between getItemViewType and onCreateViewHolder.
         */
        private const val VIEW_TYPE_LOGO = 0
        private const val VIEW_TYPE_TEXT = 1
        private const val VIEW_TYPE_LINK = 2

        /**
         * Items are the same row when their ids match, even across subtypes, and their contents
         * are unchanged when equals holds. A matching id with unequal contents gives a rebind
         * instead of a remove and insert.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SchoolInfo> =
            object : DiffUtil.ItemCallback<SchoolInfo>() {
                override fun areItemsTheSame(
                    oldItem: SchoolInfo,
                    newItem: SchoolInfo,
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SchoolInfo,
                    newItem: SchoolInfo,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}

/**
 * A public top-level const, so Kotlin inlines its value wherever it is used.
 */
const val UPDATE_ITEM_MIN_INTERVAL_S = 10
