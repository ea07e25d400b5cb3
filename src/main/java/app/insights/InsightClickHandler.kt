/*
 * Handles a tap on an insight card and chooses what it opens. Every tap is first logged to
 * analytics with the view's screen, source and the action's content id. A premium insight shown to
 * a user without a subscription opens the paywall instead of the content. Otherwise the action
 * type decides the result: either content is opened in ContentActivity, or the content id is
 * passed to the view's callback.
 */
package app.insights

import android.content.Context
import app.analytics.AnalyticsTracker
import app.content.ContentKind
import app.navigation.PaywallOrigin
import app.tracking.logInsightEvent
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.widgets.insights.InsightsView
import timber.log.Timber

class InsightClickHandler(
	private val insightsView: InsightsView
) {
	fun onInsightClicked(item: InsightModel) {
		(insightsView.analyticsProxy as AnalyticsTracker).logInsightEvent(
			insightsView.screenName,
			item.action?.info?.contentId,
			insightsView.sourceName,
			true
		)

		// Check subscription and premium visibility
		if (item.premium && !item.userSubscribed) {
			// The paywall opens only when the view has a context. A source of "home" maps to the
			// home origin and "calendar" to the calendar origin; any other source uses the content
			// origin.
			insightsView.context?.let { context ->
                val paywallOrigin: PaywallOrigin =
                    when (insightsView.sourceName) {
                        "home" -> PaywallOrigin.home
                        "calendar" -> PaywallOrigin.calendar
                        else -> PaywallOrigin.content
                    }
				insightsView.contentNavigator.openPaywall(context, paywallOrigin)
			}
		} else {
			// The match ignores case. A null action or type fails this check and falls through to
			// the injected-action check.
			if (item.action?.type?.equals("showContentOnCurrentController", true) == true) {
				Timber.tag("insights")
					.d("Open content %s -> %s", item.action?.info?.contentId
						?: "(not set)", item.action?.info?.type
						?: "(not set)")

				val context: Context = insightsView.context
				// A missing content id becomes an empty string, and that empty string is still
				// used for type resolution and the intent.
				val contentId = item.action?.info?.contentId ?: ""
				var type = item.action?.info?.type
				val sourceName = insightsView.sourceName
				Timber.tag("content").d("ContentNavigator -> navigateTo -> %s", contentId)
				// Without a type in the action, resolve it from the content id
				if (type.isNullOrEmpty()) {
					// When the action gives no type or an empty type, the type is derived from the
					// content id alone.
					type = ContentActivity.contentTypeOf(contentId).type
				}
				// A type matching none of the five listed content types starts no activity, so the
				// tap does nothing after logging.
				when (type) {
					ContentType.VIDEO.type ->
						context.startActivity(ContentActivity.newIntent(context, ContentKind.VIDEO, contentId, false, source = sourceName))
					ContentType.WEBLINK.type ->
						context.startActivity(ContentActivity.newIntent(context, ContentKind.WEBLINK, contentId, false, source = sourceName))
					ContentType.BUNDLE.type ->
						context.startActivity(ContentActivity.newIntent(context, ContentKind.BUNDLE, contentId, false, source = sourceName))
					ContentType.AUDIO.type ->
						context.startActivity(ContentActivity.newIntent(context, ContentKind.AUDIO, contentId, false, source = sourceName))
					ContentType.PROGRAM.type ->
						context.startActivity(ContentActivity.newIntent(context, ContentKind.PROGRAM, contentId, false, source = sourceName))
				}
			} else if (item.action?.info?.type.equals("InjectedInsightAction", true)) {
				// An injected action sends "NOT-SET" when the content id is missing. The safe call
				// means nothing happens when the view has no callback.
				insightsView.callback?.invoke(item.action?.info?.contentId ?: "NOT-SET")
			}
		}
	}
}
