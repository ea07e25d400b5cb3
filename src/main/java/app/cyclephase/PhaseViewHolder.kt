/*
 * RecyclerView holder that exposes its item view group as a View.
 */
package app.cyclephase

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PhaseViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
    val view: View = view
}
