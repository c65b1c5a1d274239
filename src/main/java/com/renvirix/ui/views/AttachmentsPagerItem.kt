/*
 * Builds one attachment page view from an AttachmentFile, choosing between a zoomable image, a
 * video thumbnail or a generic file card with name, size and type icon. The bound file decides the
 * mode: bind sets isImageAttachment, which resetScale later reads to undo zoom. Video thumbnails
 * open PlayerViewActivity, while file-type icons forward clicks to the optional
 * AttachmentsListener. Layout views come from an overridable binding, so subclasses can place the
 * same content inside a different layout.
 */
package com.renvirix.ui.views

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.ItemAttachmentsPagerBinding
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PlayerViewActivity
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils
import java.io.File
import java.net.URLConnection
import java.util.Locale

open class AttachmentsPagerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: AttachmentsListener? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view on first access only; a subclass overriding this property
     * replaces it, so this base layout is then never inflated.
     */
    protected open val attachmentBinding: ItemAttachmentsPagerBinding by lazy {
        ItemAttachmentsPagerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stays false until bind sees a non-empty path whose guessed type contains "image".
     */
    var isImageAttachment = false

    /**
     * Returns this view; a null or empty filePath leaves every view untouched. Image detection
     * runs first, so a file matching both checks is shown as an image.
     */
    open fun bind(attachmentFile: AttachmentFile): View {
        attachmentFile.filePath?.let { filePath ->
            if (TextUtils.isEmpty(filePath)) return@let
            val file = File(attachmentFile.filePath)
            isImageAttachment = NewFileUtils.guessContentTypeFromName(file.getName())
                .contains("image")
            // Uses the full path rather than the file name, and treats an unknown type as not
            // video.
            val isVideoAttachment =
                attachmentFile.filePath?.let { path ->
                    URLConnection.guessContentTypeFromName(path)?.startsWith("video")
                } ?: false
            if (isImageAttachment) {
                attachmentBinding.ivImage.visible()
                attachmentBinding.ivType.gone()
                attachmentBinding.ivImage.setScaleEnabled(true)
                // Loading is deferred to the first global layout so the image view has its size;
                // the listener removes itself, so the load runs once per bind. Both Glide caches
                // are skipped, so each bind reads the file again.
                attachmentBinding.ivImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Glide.with(context)
                            .load(File(filePath))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_file_new)
                            .into(attachmentBinding.ivImage)
                        attachmentBinding.ivImage.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })
            } else if (isVideoAttachment) {
                showVideoPreview(attachmentFile)
            } else {
                attachmentBinding.ivImage.gone()
                attachmentBinding.ivType.visible()
                attachmentBinding.tvFileName.visible()
                attachmentBinding.tvFileName.text = attachmentFile.name
                attachmentBinding.tvFileSize.visible()
                attachmentBinding.tvFileSize.text =
                    FileUtils.formatSize(context, attachmentFile.fileSize)

                // Everything after the last dot is the extension; with no dot, lastIndexOf gives
                // -1 and the whole name is used. Example: "Report.PDF" gives "pdf" and the
                // drawable name "ic_filetype_pdf". getIdentifier returns 0 when no drawable has
                // that name.
                val name = file.name
                val extension = name.substring(
                    name.lastIndexOf(".") + 1
                )
                val resourceId = context.resources.getIdentifier(
                    "ic_filetype_" + extension.lowercase(Locale.getDefault()),
                    "drawable",
                    context.packageName
                )
                Glide.with(context)
                    .load(resourceId)
                    .override(300, 300)
                    .placeholder(R.drawable.ic_file_new)
                    .into(attachmentBinding.ivType)
                // Does nothing when no listener was supplied.
                attachmentBinding.ivType.setOnClickListener { listener?.onOpenAttachment(attachmentFile) }
            }
        }

        return this@AttachmentsPagerItem
    }

    /**
     * Builds the thumbnail synchronously from the file path on the calling thread before showing
     * it with the play icon.
     */
    private fun showVideoPreview(attachmentFile: AttachmentFile)
    {
        with(attachmentBinding) {
            val bitmap = ThumbnailUtils.createVideoThumbnail(attachmentFile.filePath,
                MediaStore.Video.Thumbnails.MINI_KIND)
            ivPlay.visible()
            ivVideoPreview.visible()
            ivVideoPreview.setImageBitmap(bitmap)
            ivVideoPreview.setOnClickListener { openMediaFile(attachmentFile) }
        }
    }

    /**
     * Checks the video type again before launching the player, so it only opens a file the path
     * identifies as video.
     */
    private fun openMediaFile(attachmentFile: AttachmentFile) {
        attachmentFile.filePath?.let { filePath ->
            val isVideoAttachment =
                attachmentFile.filePath?.let { path ->
                    URLConnection.guessContentTypeFromName(path)?.startsWith("video")
                }?: false
            if (isVideoAttachment) openVideoFile(filePath)
        }
    }

    private fun openVideoFile(attachmentPath: String) {
        context.startActivity(PlayerViewActivity.newIntent(context, attachmentPath))
    }

    /**
     * Animates the image zoom back to 1x over 200 ms; non-image attachments are left alone.
     */
    fun resetScale() {
        if (isImageAttachment) {
            attachmentBinding.ivImage.zoomTo(1f, 200L)
        }
    }

    /**
     * Receives the attachment whose file-type icon, or the subclass's open button, was clicked.
     */
    interface AttachmentsListener {
        fun onOpenAttachment(attachmentFile: AttachmentFile)
    }
}
