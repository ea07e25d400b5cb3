package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R

/**
 * The health settings' usage reasons: each item is (id, name resource, icon resource); the row of
 * selectedId is marked, and a tap hands the row's id to onItemClick.
 */
class UsageReasonAdapter(private val items: List<Triple<String, Int, Int>>) :
    RecyclerView.Adapter<UsageReasonAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var selectedId: String? = null

    var onItemClick: kotlin.jvm.functions.Function1<Any?, Any?>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_usage_reason, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val (id, nameResId, iconResId) = items[position]
        holder.itemView.findViewById<ImageView>(R.id.usage_reason_icon).setImageResource(iconResId)
        holder.itemView.findViewById<TextView>(R.id.usage_reason_name).setText(nameResId)
        holder.itemView.findViewById<RadioButton>(R.id.usage_reason_selected).isChecked = id == selectedId
        holder.itemView.setOnClickListener { onItemClick?.invoke(id) }
    }

    override fun getItemCount(): Int = items.size
}
