/*
 * Compose wrapper that draws one note emoticon as an accordion item. The name, icon, colour and
 * icon size come from the emoticon, and the expanded state is fixed when the wrapper is created.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import com.fenrolor.pdcore.features.noteemoticons.content.AccordionItemContent

class NoteEmoticonContent(
    private val emoticon: NoteEmoticon,
    private val expanded: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Newlines in the localized name become spaces, so "Very\nhappy" shows as "Very happy".
        AccordionItemContent(
            stringResource(emoticon.name).replace("\n", " "),
            emoticon.icon,
            colorResource(emoticon.colorResourceId),
            Modifier,
            iconSize = emoticon.iconSize,
            expanded = expanded,
        )
    }
}
