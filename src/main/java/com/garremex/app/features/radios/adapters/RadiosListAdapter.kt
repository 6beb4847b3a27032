/*
 * Adapts a list of Radio items to RecyclerView rows, each inflated from RadioItemBinding.
 * onBindViewHolder hands the item and the shared listener to the holder. The holder puts the item
 * into its binding and binds at once. replaceData swaps the whole list and redraws every row.
 */
package com.garremex.app.features.radios.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garremex.app.data.model.Radio
import com.garremex.app.databinding.RadioItemBinding

/**
 * Shows the radio stations. A tap passes the row's current layout position to the listener.
 */
class RadiosListAdapter(private var items: ArrayList<Radio>,
                        private val listener: OnItemClickListener)
    : RecyclerView.Adapter<RadiosListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * A reused row gets a fresh click listener on each bind. layoutPosition is read at tap time,
     * not captured when the row is bound.
     */
    class ViewHolder(private var binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(radio: Radio, listener: OnItemClickListener?) {
            binding.radio = radio
            listener?.let { binding.root.setOnClickListener { listener.onItemClick(layoutPosition) } }
            // Runs after the listener is set, so the binding's clickable flag (isPlayable) wins.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false keeps the inflater from attaching the row, because RecyclerView adds it
        // itself.
        return ViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item change is worked out.
     */
    fun replaceData(newItems: ArrayList<Radio>) {
        items = newItems
        notifyDataSetChanged()
    }
}
