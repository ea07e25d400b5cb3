package app.seekbar

import android.widget.SeekBar
import com.fenrolor.content.ui.audio.AudioFragment

/**
 * Seeks the audio player when the user drags the seek bar; while dragging, the progress loop
 * leaves the bar alone.
 */
class SeekBarChangeListener(private val fragment: AudioFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.mediaPlayer.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.isSeeking = false
    }
}
