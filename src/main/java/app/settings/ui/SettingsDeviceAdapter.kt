/*
 * Feeds a RecyclerView with one row per SettingsDeviceItem plus a trailing add-device row. Both
 * row kinds share one inflated layout and binding. Binding either styles the row as the add button
 * or fills in the device name, battery image and status. Clicks go to the three nullable
 * callbacks, with DeviceItemClickListener relaying item and icon clicks. The items list is changed
 * directly, and the adapter issues no notify calls of its own.
 */
package app.settings.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.SettingsDeviceItemBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R

internal class SettingsDeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((SettingsDeviceItem) -> Unit)? = null

    var onIconClick: ((SettingsDeviceItem) -> Unit)? = null

    var onAddClick: (() -> Unit)? = null

    val items = mutableListOf<SettingsDeviceItem>()

    override fun getItemCount(): Int {
        // The extra position is the add row, so an empty list still shows one row.
        return items.size + 1
    }


    override fun getItemViewType(position: Int): Int {
        val lastPosition: Int = itemCount - 1
        return when (position) {
            // The last position is checked first because it also lies inside 0..items.size. For
            // example, with 3 items itemCount is 4: position 3 is ROW_ADD and positions 0 to 2 are
            // ROW_ITEM. Any other position throws.
            lastPosition -> ROW_ADD
            in 0..items.size -> ROW_ITEM
            else -> throw UnsupportedOperationException ("This view type is not supported!")
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used here, so both row kinds get the same layout.
        val view = LayoutInflater.from(parent.context).inflate(2131558689, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131362400
        val firstImage = ViewBindings.findChildViewById<View>(view, 2131362400) as ImageView?
        if (firstImage != null) {
            missingId = 2131362414
            val secondImage = ViewBindings.findChildViewById<View>(view, 2131362414) as ImageView?
            if (secondImage != null) {
                missingId = 2131362420
                val firstText = ViewBindings.findChildViewById<View>(view, 2131362420) as TextView?
                if (firstText != null) {
                    missingId = 2131362423
                    val secondText = ViewBindings.findChildViewById<View>(view, 2131362423) as TextView?
                    if (secondText != null) {
                        missingId = 2131362425
                        val thirdImage = ViewBindings.findChildViewById<View>(view, 2131362425) as ImageView?
                        if (thirdImage != null) {
                            // The binding is built only when all five children exist. The root is
                            // cast to ConstraintLayout.
                            val binding = SettingsDeviceItemBinding(
                                view as ConstraintLayout, firstImage, secondImage, firstText,
                                secondText, thirdImage
                            )
                            return BindingViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is a BindingViewHolder, because onCreateViewHolder returns no other type.
        val binding = (holder as BindingViewHolder).binding
        when (getItemViewType(position)) {
            ROW_ADD -> with(binding) {
                // INVISIBLE keeps the space of both battery views, while GONE below removes the
                // status text from the layout.
                listOf(imgBatteryLevel, imgBattery).forEach { view ->
                    view.visibility = View.INVISIBLE
                }
                tvDeviceStatus.visibility = View.GONE
                tvDeviceName.text = tvDeviceName.context.getString(R.string.pairing_add_device_button)
                with(imgDevice) {
                    // The add icon gets spacing padding, the add drawable and a pink tint.
                    val padding = resources.getDimensionPixelSize(R.dimen.ds_spacing_normal)
                    setPadding(padding, padding, padding, padding)
                    setImageResource(R.drawable.ic_add)
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.ds_pink)
                    )
                }
                binding.root.setOnClickListener { onAddClick?.invoke() }
            }
            ROW_ITEM -> {
                // Position is below items.size here, because getItemViewType already routed the
                // last position to ROW_ADD.
                val item = items[position]
                with(binding) {
                    tvDeviceName.text = item.name
                    // Cleared first so a recycled row whose item has no batteryImageRes does not
                    // keep the previous device's image.
                    imgBattery.setImageDrawable(null)
                    item.batteryImageRes?.let {
                        imgBattery.setImageResource(it)
                    }
                    tvDeviceStatus.text = item.status
                    // The battery-level image triggers onIconClick, and a click anywhere else on
                    // the row triggers onItemClick.
                    imgBatteryLevel.setOnClickListener(DeviceItemClickListener(this@SettingsDeviceAdapter, item, 0))
                    binding.root.setOnClickListener(DeviceItemClickListener(this@SettingsDeviceAdapter, item, 1))
                }
            }

        }
    }

    companion object {
        private const val ROW_ITEM = 0
        private const val ROW_ADD = 1
    }
}
