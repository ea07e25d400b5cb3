/*
 * Checks SettingBasicItem before and after setup. A new row is clickable and shows its icon.
 * Setting a label, value, READ_ONLY type and BLACK appearance fills the label, hides the icon as
 * INVISIBLE rather than GONE and turns clicks off. The value text must then match the app's black
 * colour resource.
 */
package com.fenrolor.settingitems

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.settings.SettingBasicType
import app.ui.settings.SettingValueAppearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nanobit.perioddiary.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingItemsTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun rowStartsEditableAndReadOnlyKeepsItsIconSpaceWithoutClicks() {
        // Null attrs builds the row from code with its defaults only.
        val row = SettingBasicItem(context, null)
        val icon = row.findViewById<ImageView>(R.id.iconView)
        assertTrue(row.isClickable)
        assertEquals(View.VISIBLE, icon.visibility)

        row.setLabel("Cycle length")
        row.setValue("28")
        row.setType(SettingBasicType.READ_ONLY)
        row.setValueAppearance(SettingValueAppearance.BLACK)

        assertEquals("Cycle length", row.findViewById<TextView>(R.id.labelView).text.toString())
        // INVISIBLE, not GONE, keeps the icon's space so values stay aligned with editable rows.
        assertEquals(View.INVISIBLE, icon.visibility)
        assertFalse(row.isClickable)
        // Compared with the colour resource, not a literal, so a theme change to black keeps the
        // test valid.
        assertEquals(context.getColor(R.color.black), row.findViewById<TextView>(R.id.valueView).currentTextColor)
    }
}
