/*
 * Plays one media file with ExoPlayer in a bound player view, taking the path from the fragment
 * arguments. init builds and prepares the player, onResume and onPause play and pause it, and
 * onDestroyView detaches it from the view and releases it. On release the item index and position
 * are saved, and the next initPlayer on this instance seeks to them.
 */
package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import android.os.Parcelable
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentPlayerViewBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlayerViewFragment : BaseViewBindingFragment<PlayerViewViewModel, FragmentPlayerViewBinding>(R.layout.fragment_player_view) {

    private var player: ExoPlayer? = null
    /**
     * Set by releasePlayer, so a view rebuilt within the same fragment instance resumes from here;
     * it starts at 0.
     */
    private var playbackPosition = 0L
    private var currentItem = 0

    override val viewModel: PlayerViewViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>(PORTFOLIO_PREVIEW_FILE_ARG)
        )
    }
    override val viewBinding: FragmentPlayerViewBinding by viewBinding(createMethod = CreateMethod.BIND)

    override fun init() {
        super.init()
        initPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached first so it no longer refers to a player that is about to be
        // released.
        viewBinding.epVideo.player = null
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    private fun initPlayer() {

// Create the player
        val player = ExoPlayer.Builder(requireContext()).build()
        viewBinding.epVideo.player = player

        player.playWhenReady = true

// Set the media item to be played.
        val fileUri = arguments?.getString(PORTFOLIO_PREVIEW_FILE_ARG) ?: return
        val medialItem = MediaItem.fromUri(fileUri)
        player.setMediaItem(medialItem)

// Prepare the player.
        player.seekTo(currentItem, playbackPosition)
        player.prepare()

        this.player = player
    }

    private fun releasePlayer() {
        player?.also { player ->
            currentItem = player.currentMediaItemIndex
            playbackPosition = player.currentPosition
            player.release()
        }
        player = null
    }

    companion object {
        const val TAG = "PlayerViewFragment"
        private const val PORTFOLIO_PREVIEW_FILE_ARG = "PORTFOLIO_PREVIEW_FILE_ARG"

        fun newInstance(filePath: String) = PlayerViewFragment().apply {
            arguments = bundleOf(PORTFOLIO_PREVIEW_FILE_ARG to filePath)
        }
    }
}
