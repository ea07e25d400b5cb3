/*
 * Lists the logged measurements of one type, each row showing its date, its value formatted for
 * the current unit system and a delete button. A log comes in through submitMeasurements, which
 * hands it to MeasurementLogSubmitter along with this adapter. DiffCallback then matches rows by
 * date. siUnits and deleteHandler are read when a row is bound, so rows already on screen keep the
 * old units until they are bound again.
 */
package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.databinding.ItemMeasurementLogBinding
import com.fenrolor.pdcore.features.measurement.MeasurementLogSubmitter
import com.fenrolor.pdcore.features.measurement.MeasurementType
import com.fenrolor.pdcore.features.measurement.formatTemperature
import com.fenrolor.pdcore.features.measurement.formatWeight
import com.fenrolor.pdcore.viewmodel.Measurement
import com.fenrolor.pdcore.viewmodel.MeasurementLog

/**
 * History rows of one measurement type: date, value in the log's unit system and a delete button.
 */
class MeasurementAdapter(private val type: MeasurementType) :
    ListAdapter<Any, MeasurementAdapter.ViewHolder>(DiffCallback) {

    /**
     * Setting this does not by itself redraw rows already bound.
     */
    var siUnits = true
    /**
     * While null, taps on a row's delete button do nothing.
     */
    var deleteHandler: ((Measurement) -> Unit)? = null

    fun submitMeasurements(log: MeasurementLog?) {
        // A null log is ignored and the current rows stay.
        if (log != null) MeasurementLogSubmitter(this).invoke(log)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMeasurementLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items are held as Any; anything other than a Measurement throws ClassCastException here.
        val item = getItem(position) as Measurement
        val context = holder.binding.root.context
        holder.binding.date.text = item.date.toString(DATE_PATTERN)
        holder.binding.value.text = when (type) {
            MeasurementType.Temperature -> formatTemperature(context, siUnits, item.value)
            MeasurementType.Weight -> formatWeight(context, siUnits, item.value)
        }
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // each bind.
        holder.binding.deleteButton.setOnClickListener { deleteHandler?.invoke(item) }
    }

    class ViewHolder(val binding: ItemMeasurementLogBinding) : RecyclerView.ViewHolder(binding.root)

    private object DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two measurements with the same date count as one item to the differ.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as Measurement).date == (newItem as Measurement).date

        /**
         * Uses Measurement's equals, so a new value on the same date redraws that row.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    companion object {
        const val DATE_PATTERN = "d MMM, yyyy"
    }
}
