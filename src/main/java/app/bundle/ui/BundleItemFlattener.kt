/*
 * Turns grouped content into the adapter's flat list. Each group yields a header entry from its
 * name and description, followed by one entry per content item, all with a null duration. Null
 * input gives an empty list. Example: groups of 2 and 3 items give 7 entries, with headers at 0
 * and 3.
 */
package app.bundle.ui

import com.fenrolor.content.data.models.BundleItemGroup
import com.fenrolor.content.data.models.ContentBundleItem

object BundleItemFlattener : (List<BundleItemGroup>?) -> List<ContentBundleItem> {
	@Override
	override fun invoke(groups: List<BundleItemGroup>?): List<ContentBundleItem> {
		return (groups ?: listOf()).flatMap { g ->
			listOf(
				ContentBundleItem(
					title = g.group,
					subtitle = g.description,
					isGroupHeader = true
				)
			)
				.plus(
					g.content_list.map { item ->
						ContentBundleItem(
							id = item.id,
							type = item.type,
							thumbnailUrl = item.url_thumb,
							title = item.title,
							subtitle = item.short,
							duration = null
						)
					}
				)
		}
	}
}
