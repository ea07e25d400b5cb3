/*
 * Handles a like toggle on a program. It stores the flag through the content repository, then logs
 * a content_liked event from the fragment's current program details, and each detail falls back to
 * an empty string while none are loaded.
 */
package app.content.program

import android.os.Bundle
import com.fenrolor.content.ui.program.ProgramFragment

class ContentLikedReference(
    private val fragment: ProgramFragment
) : (String, Boolean) -> Unit {
    override fun invoke(programId: String, liked: Boolean) {
        fragment.programViewModel.contentRepository.setUserItemFlag(programId, liked)
        fragment.analytics().trackEventWithData(Bundle().apply {
            putString("content_id", fragment.programDetails?.id ?: "")
            putString("short", fragment.programDetails?.short ?: "")
            putString("title", fragment.programDetails?.title ?: "")
            putString("type", fragment.programDetails?.type ?: "")
            putBoolean("liked", liked)
        }, "content_liked", ProgramFragment::class.java.simpleName)
    }
}
