/*
 * Pairs a SectionItem with a section string; equality compares both values.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class SectionItemIdentity(val section: String, val sectionItem: SectionItem) : Serializable
