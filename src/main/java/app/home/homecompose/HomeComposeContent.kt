package app.home.homecompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * Compose part of the home dashboard. It shows nothing of its own yet; the home cards are views.
 */
@Composable
fun HomeComposeContent(fragment: HomeFragment, composeView: ComposeView) {
}
