/*
 * Draws the anonymous account's sheet as one full-width column padded by 24dp: a title row with a
 * close button, two paragraphs of text, then the create-account button and a full-width button for
 * later. Each button only invokes the callback passed to show, so closing the sheet or navigating
 * is up to the caller.
 */
package app.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * The anonymous account's sheet (AnonymousDialogFragment): why to create an account, the button
 * that creates it, "not now" and close.
 */
object AnonymousDialogScreen {
    @Composable
    fun show(onCreateAccount: () -> Unit, onLater: () -> Unit, onClose: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Row(Modifier.fillMaxWidth()) {
                // weight(1f) gives the title all the width the close button leaves, so a long
                // title wraps instead of pushing the button out of the row.
                Text(
                    stringResource(R.string.anonymous_dialog_title),
                    Modifier.weight(1f),
                    fontFamily = circularProFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp
                )
                TextButton(onClick = onClose) { Text(stringResource(R.string.anonymous_close)) }
            }
            // The spacers set the rhythm: 12dp under the title, 8dp between the paragraphs and
            // 24dp above the buttons.
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.anonymous_dialog_text), fontFamily = circularProFamily, fontSize = 16.sp)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.anonymous_warning_3_text), fontFamily = circularProFamily, fontSize = 16.sp)
            Spacer(Modifier.height(24.dp))
            // The create button gets only its label and onCreateAccount, with no modifier from
            // here.
            ButtonGradient(stringResource(R.string.anonymous_dialog_create), onCreateAccount)
            TextButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.anonymous_dialog_later))
            }
        }
    }
}
