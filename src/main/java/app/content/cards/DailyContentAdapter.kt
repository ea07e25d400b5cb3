package app.content.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ForYouDailyContentItem
import util.CardBindingHelper

/**
 * The wellness page's daily picks: one small content card per item (thumbnail, title and
 * subtitle); a tap hands the item to [listener]. The owner replaces [items] and notifies.
 */
class DailyContentAdapter : RecyclerView.Adapter<DailyContentAdapter.DailyContentViewHolder>() {

    var items: MutableList<ForYouDailyContentItem> = mutableListOf()

    var listener: ((ForYouDailyContentItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyContentViewHolder {
        // The small content card (image, duration and title views).
        val view = LayoutInflater.from(parent.context).inflate(2131558468, parent, false)
        return DailyContentViewHolder(
            view,
            view.findViewById(2131362804),
            view.findViewById(2131363748),
            view.findViewById(2131363854),
        )
    }

    override fun onBindViewHolder(holder: DailyContentViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        CardBindingHelper.loadImage(item.image, holder.image)
        // Set on every bind so a recycled card reports the item it now shows.
        holder.itemView.setOnClickListener { listener?.invoke(item) }
    }

    class DailyContentViewHolder(
        view: View,
        val image: ImageView,
        val subtitle: TextView,
        val title: TextView,
    ) : RecyclerView.ViewHolder(view)
}
