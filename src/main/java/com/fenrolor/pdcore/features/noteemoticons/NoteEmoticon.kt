/*
 * Describes one selectable emoticon with local and remote ids, colour, string and drawable
 * resources, icon size, and optional intensity, previous-period and message settings that stay
 * null when unused.
 */
package com.fenrolor.pdcore.features.noteemoticons

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.UUID

data class NoteEmoticon(
	val localId: UUID,
	val remoteId: Int,
	@ColorRes
	val colorResourceId: Int,
	@StringRes val name: Int,
	@DrawableRes val icon: Int,
	val iconSize: IconSize = IconSize.LARGE,
	val maximumIntensity: Int? = null,
	val defaultIntensity: Int? = null,
	val previousPeriodsDebt: Int? = null,
	val requiredPreviousPeriods: Int? = null,
	@StringRes val messageResId: Int? = null
)
