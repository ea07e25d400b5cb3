/*
 * Opens the content screen for a bundle request from the core navigator. It translates the core
 * content type into this app's content kind and always tags the launch with the PD app type.
 */
package app.ui

import android.content.Context
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.onboarding.core.data.AppType

class ContentNavigator : CoreNavigator {
    override fun navigateToBundle(
        context: Context,
        requireSubscription: Boolean,
        id: String,
        type: CoreNavigator.ContentType
    ) {
        context.startActivity(
            ContentActivity.newIntent(
                context = context,
                contentKind = when (type) {
                    // The when has no else branch, so any new ContentType value must be mapped
                    // here before this compiles.
                    CoreNavigator.ContentType.PROGRAM -> ContentKind.PROGRAM
                    CoreNavigator.ContentType.AUDIO -> ContentKind.AUDIO
                    CoreNavigator.ContentType.VIDEO -> ContentKind.VIDEO
                    CoreNavigator.ContentType.BUNDLE -> ContentKind.BUNDLE
                    CoreNavigator.ContentType.WEBLINK -> ContentKind.WEBLINK
                    // NONE has no matching content kind, so it falls back to the home screen.
                    CoreNavigator.ContentType.NONE -> ContentKind.HOME
                },
                contentId = id,
                locked = !requireSubscription,
                appType = AppType.PD
            )
        )
    }
}
