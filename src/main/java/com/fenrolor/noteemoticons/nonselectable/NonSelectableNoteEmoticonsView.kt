/*
 * A RecyclerView that lists integers through its own EmoticonAdapter and offers no selection of
 * its own.
 */
package com.fenrolor.noteemoticons.nonselectable

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.emoticons.display.EmoticonAdapter
import app.ui.emoticons.display.ItemSpacingDecoration

class NonSelectableNoteEmoticonsView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private val adapter = EmoticonAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter and spacing decoration are attached once inflation finishes, while setItems
        // always updates the adapter held in the field.
        setAdapter(adapter)
        addItemDecoration(ItemSpacingDecoration())
    }

    fun setItems(items: List<Int>) {
        adapter.setItems(items)
    }
}
