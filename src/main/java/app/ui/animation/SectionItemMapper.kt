/*
 * Converts one fetched content model into a CategoryItem for a given section, with kind selecting
 * which model type the value is cast to: 0 Program, 1 Video, 2 Audio, 3 Weblink, 4 Bundle,
 * anything else None. The id, free flag and type always come from the SectionItem and the section
 * name is copied as is, while the remaining fields come from the model, with empty strings, 0 or
 * null when it is absent.
 */
package app.ui.animation

import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Bundle
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.None
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.SectionItem
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.data.models.Weblink

/**
 * kind must match the runtime type of the value passed to invoke; a non-null value of another type
 * fails the cast with ClassCastException.
 */
class SectionItemMapper(
    val section: String,
    val sectionItem: SectionItem,
    val kind: Int
) : (Any?) -> CategoryItem {
    /**
     * A null value never throws: every model field falls back to a default, so the item still
     * carries its id, section and type.
     */
    override fun invoke(value: Any?): CategoryItem {

        // Taken from sectionItem rather than the model, so the item keeps the section entry's id
        // even when the model is null.
        val id = sectionItem.id

        when (kind) {
            0 -> {
                // Only Program supplies intensity and exercises. A null program gives
                // empty strings and 0 exercises.
                val item = value as Program?

                return CategoryItem(
                    id,
                    item?.intensity ?: "",
                    item?.duration ?: "",
                    item?.exercises ?: 0,
                    sectionItem.free,
                    item?.likes ?: "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    item?.description,
                    intensity = item?.intensity
                )
            }
            // Video, Audio and Weblink build the same shape: duration, likes, short text, title
            // and thumbnails from the model, with 0 exercises and a null description.
            1 -> {
                val item = value as Video?

                return CategoryItem(
                    id,
                    "",
                    item?.duration ?: "",
                    0,
                    sectionItem.free,
                    item?.likes ?: "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    null
                )
            }
            2 -> {
                val item = value as Audio?

                return CategoryItem(
                    id,
                    "",
                    item?.duration ?: "",
                    0,
                    sectionItem.free,
                    item?.likes ?: "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    null
                )
            }
            3 -> {
                val item = value as Weblink?

                return CategoryItem(
                    id,
                    "",
                    item?.duration ?: "",
                    0,
                    sectionItem.free,
                    item?.likes ?: "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    null
                )
            }
            // Bundle matches the Video shape except that likes are always empty.
            4 -> {
                val item = value as Bundle?

                return CategoryItem(
                    id,
                    "",
                    item?.duration ?: "",
                    0,
                    sectionItem.free,
                    "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    null
                )
            }
            else -> {
                // The fallback kind has no duration or likes, yet like Program it passes the
                // model's description instead of null.
                val item = value as None?

                return CategoryItem(
                    id,
                    "",
                    "",
                    0,
                    sectionItem.free,
                    "",
                    null,
                    item?.short ?: "",
                    "",
                    item?.title ?: "",
                    sectionItem.type,
                    section,
                    item?.url_thumb ?: "",
                    item?.url_thumb_small ?: "",
                    item?.description
                )
            }
        }
    }
}
