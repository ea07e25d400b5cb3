package app.playback

/**
 * What the audio player does next: IDLE loads and prepares the audio, PLAY starts it and PAUSE
 * pauses it.
 */
enum class PlaybackAction {
    IDLE,
    PLAY,
    PAUSE,
}
