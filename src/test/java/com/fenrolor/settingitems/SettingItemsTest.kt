package com.fenrolor.settingitems

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.nanobit.perioddiary.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingItemsTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun readOnlyRowFromAttributesKeepsItsIconSpaceAndIsNotClickable() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.settingLabel, "Cycle length")
            .addAttribute(R.attr.settingType, "2")
            .addAttribute(R.attr.settingValueAppearance, "1")
            .build()
        val row = SettingBasicItem(context, attrs)
        row.setValue("28")

        assertEquals("Cycle length", row.findViewById<TextView>(R.id.labelView).text.toString())
        assertEquals(View.INVISIBLE, row.findViewById<ImageView>(R.id.iconView).visibility)
        assertFalse(row.isClickable)
        assertEquals(context.getColor(R.color.black), row.findViewById<TextView>(R.id.valueView).currentTextColor)
    }
}
