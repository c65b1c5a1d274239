/*
 * Shows a conversation's attachments in a ViewPager, one full-page PagerItem per attachment. Each
 * page waits for its attachment's file, which may not be ready yet, and then shows it according to
 * its type. If the file is not ready, a progress bar shows on a main-thread coroutine, and the
 * result is used only if the page is still attached. A missing file shows a not-found label.
 * Images load zoomable through Glide once laid out, videos show a thumbnail that opens
 * PlayerViewActivity, and other files show name, size and a type icon whose click goes to the
 * listener.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.ItemAttachmentsPagerBinding
import com.renvirix.domain.conversations.ConversationAttachmentFile
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PlayerViewActivity
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils

import java.io.File
import java.net.URLConnection
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilesAttachmentsPagerAdapter(
    private val context: Context,
    private val attachments: List<ConversationAttachmentFile>,
    private val listener: AttachmentsListener
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = PagerItem(context)
        itemView.bind(attachments[position])
        // The tag gives each page a lookup key, for example position 2 becomes "attachmentView2".
        itemView.tag = "attachmentView$position"
        container.addView(itemView, 0)
        return itemView
    }

    /**
     * The object returned by instantiateItem is the page view itself, so it can be cast back and
     * removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View);
    }

    override fun getCount(): Int = attachments.size

    /**
     * A plain equality check works because instantiateItem returns the page view as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`;

    inner class PagerItem
    @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        // This is set in setupAttachmentFile, and resetScale zooms only when it is true.
        private var isImageAttachment: Boolean = false

        // The Main dispatcher keeps the view updates that follow an await on the UI thread.
        private val viewScope = CoroutineScope(Dispatchers.Main)

        // Inflating attaches the layout to this FrameLayout the first time any binding is
        // accessed, which is the first bind call.
        private val attachmentBinding by lazy {
            ItemAttachmentsPagerBinding.inflate(LayoutInflater.from(context), this, true)
        }

        fun bind(attachment: ConversationAttachmentFile) = with(attachmentBinding) {
            if (attachment.file.isCompleted) {
                setupAttachmentFile(attachment.file.getCompleted())
            } else {
                // Show progress until the attachment file becomes available
                viewScope.launch {
                    pbProgress.visible()
                    val afile = attachment.file.await()
                    pbProgress.gone()
                    // This skips filling in a page that was detached while its file was still
                    // loading.
                    if (isAttachedToWindow) setupAttachmentFile(afile)
                }
            }
        }

        fun setupAttachmentFile(
            file: AttachmentFile
        ) {
            with(attachmentBinding) {
                val imagePath = file.filePath
                // A null or empty path shows nothing, and the not-found label is left as it was.
                if (!TextUtils.isEmpty(imagePath)) {
                    val fileFromPath = File(imagePath)
                    if (!fileFromPath.exists()) {
                        tvFileNotFound.visible()
                    } else {
                        tvFileNotFound.gone()
                        // The image check runs before the content-type check, so a file counted as
                        // an image never reaches the video branch.
                        isImageAttachment =
                            NewFileUtils.isFileImage(fileFromPath.path)
                        val contentType =
                            URLConnection.guessContentTypeFromName(file.filePath)
                        // An unknown extension gives a null content type, which counts as not
                        // video; for example "clip.mp4" guesses "video/mp4" and is treated as
                        // video.
                        val videoFile = contentType?.startsWith("video") ?: false
                        if (isImageAttachment) {
                            attachmentBinding.ivImage.visible()
                            attachmentBinding.ivType.gone()
                            attachmentBinding.ivImage.setScaleEnabled(true)
                            // The load waits for layout so ivImage has its size before Glide
                            // decodes. The listener removes itself after the first callback, so
                            // the load runs once. With both caches disabled, the file is read from
                            // disk every time.
                            attachmentBinding.ivImage.viewTreeObserver.addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        Glide
                                            .with(context)
                                            .load(File(imagePath))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .error(R.drawable.ic_file_new)
                                            .into(ivImage)
                                        attachmentBinding.ivImage.viewTreeObserver
                                            .removeOnGlobalLayoutListener(this)
                                    }
                                })
                        } else if (videoFile) {
                            showVideoPreview(file)
                        } else {
                            attachmentBinding.ivImage.gone()
                            attachmentBinding.ivType.visible()
                            attachmentBinding.tvFileName.visible()
                            attachmentBinding.tvFileName.text = file.name
                            attachmentBinding.tvFileSize.visible()
                            attachmentBinding.tvFileSize.text =
                                FileUtils.formatSize(context, file.fileSize)

                            val fName = fileFromPath.name
                            // The type is the text after the last dot; with no dot, lastIndexOf
                            // gives -1 and the whole name is used. For example "report.PDF"
                            // becomes "ic_filetype_pdf" and "README" becomes "ic_filetype_readme".
                            val type = fName.substring(fName.lastIndexOf('.') + 1)
                            val name = "ic_filetype_${type.lowercase(Locale.getDefault())}"
                            // getIdentifier returns 0 when no drawable has this name.
                            val assetId = context.resources
                                .getIdentifier(name, "drawable", context.packageName)
                            Glide.with(context)
                                .load(assetId)
                                .override(300, 300)
                                .placeholder(R.drawable.ic_file_new)
                                .into(ivType)
                            ivType.setOnClickListener {
                                listener.onOpenAttachment(file)
                            }
                        }
                    }
                }
            }
        }

        private fun showVideoPreview(file: AttachmentFile) {
            with(attachmentBinding) {
                // The thumbnail is decoded on the calling thread, and it can be null if no frame
                // can be read.
                val thumb = ThumbnailUtils.createVideoThumbnail(
                    file.filePath,
                    MediaStore.Video.Thumbnails.MINI_KIND
                )
                ivPlay.visible()
                ivVideoPreview.visible()
                ivVideoPreview.setImageBitmap(thumb)
                ivVideoPreview.setOnClickListener {
                    openMediaFile(file)
                }
            }
        }

        // The content type is worked out again from the path, and a path that isn't a video does
        // nothing.
        private fun openMediaFile(file: AttachmentFile) {
            val contentType = URLConnection.guessContentTypeFromName(file.filePath)
            val videoFile = contentType?.startsWith("video") ?: false
            if (videoFile) {
                openVideoFile(file.filePath)
            }
        }

        private fun openVideoFile(path: String?) {
            val videoPlayer = PlayerViewActivity.newIntent(
                context,
                path!!
            )
            context.startActivity(videoPlayer)
        }

        fun resetScale() {
            with(attachmentBinding) {
                if (isImageAttachment) {
                    // This animates back to scale 1 over 200 ms, and pages that aren't images are
                    // left as they are.
                    ivImage.zoomTo(1f, 200L)
                }
            }
        }
    }

    /**
     * As a fun interface, it lets callers pass a lambda for the listener.
     */
    fun interface AttachmentsListener {
        fun onOpenAttachment(attachmentFile: AttachmentFile)
    }
}
