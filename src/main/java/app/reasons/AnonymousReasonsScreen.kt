/*
 * A stateless composable: every action goes to one of the three callbacks, and the host decides
 * what each one does. Its content is laid out top to bottom in one Column with 24dp padding.
 */
package app.reasons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
 * The reasons to create an account (AnonymousReasonsFragment): back, the reasons, the button that
 * creates the account and "not now".
 */
object AnonymousReasonsScreen {
    @Composable
    fun show(onCreateAccount: () -> Unit, onLater: () -> Unit, onBack: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(24.dp)) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.account_email_back)) }
            Text(
                stringResource(R.string.anonymous_reasons_title),
                fontFamily = circularProFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp
            )
            // The list order is the display order. Each reason text is preceded by a 16dp spacer,
            // which separates it from the title or from the previous reason.
            listOf(
                R.string.anonymous_warning_2_text,
                R.string.anonymous_warning_3_text,
                R.string.anonymous_warning_4_text,
                R.string.anonymous_warning_6_text
            ).forEach {
                Spacer(Modifier.height(16.dp))
                Text(stringResource(it), fontFamily = circularProFamily, fontSize = 16.sp)
            }
            // A larger 32dp gap sets the actions apart from the reasons.
            Spacer(Modifier.height(32.dp))
            // ButtonGradient takes the label and the click handler, which creates the account.
            ButtonGradient(stringResource(R.string.anonymous_dialog_create), onCreateAccount)
            // The "not now" button fills the width so that its text centres under the gradient
            // button.
            TextButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.anonymous_dialog_later))
            }
        }
    }
}
