/*
 * Receives loaded content for the confirmation screen and binds it to the fragment, casting it to
 * Video, Audio or Program according to the type code given at construction. Each branch logs the
 * content, then passes two flags, a title and a thumbnail URL to ConfirmationFragment.bindContent.
 * Null content still binds, with an empty title and a null thumbnail. For video and audio, both
 * flags are then false.
 */
package app.confirmation

import timber.log.Timber
import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.ui.confirmation.ConfirmationFragment

class ConfirmationContentCallback(val fragment: ConfirmationFragment,
                                  val type: Int) :
        Function1<Any?, Unit> {

    override fun invoke(content: Any?): Unit {
        when (type) {
            0    -> {
                // This nullable cast lets null through but throws if the content is of some other
                // class.
                val video = content as Video?
                Timber.tag("content")
                Timber.d("Confirmation video => %s", video.toString())
                // Whether a meditation type and an activity type are present
                val compound = !video?.meditation_type.isNullOrBlank()
                val message = !video?.activity_type.isNullOrBlank()
                val title = video?.title ?: ""
                ConfirmationFragment.bindContent(fragment, compound, message, title, video?.url_thumb)
            }
            1  -> {
                val audio = content as Audio?
                Timber.tag("content")
                Timber.d("Confirmation audio => %s", audio.toString())
                // These are the same flags as in the video branch: each is true only when its
                // field holds a non-blank string.
                val typeDef = !audio?.meditation_type.isNullOrBlank()
                val value = !audio?.activity_type.isNullOrBlank()
                val cookie = audio?.title ?: ""
                ConfirmationFragment.bindContent(fragment, typeDef, value, cookie, audio?.url_thumb)
            }
            else -> {
                val program = content as Program?
                Timber.tag("content")
                Timber.d("Confirmation program => %s", program.toString())
                val message = program?.title ?: ""
                // Programs always bind with the first flag false and the second true, whatever
                // their fields hold.
                ConfirmationFragment.bindContent(fragment, false, true, message, program?.url_thumb)
            }
        }
    }
}
