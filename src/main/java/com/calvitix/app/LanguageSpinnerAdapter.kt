/*
 * Spinner adapter that shows each language name beside a flag, using the same layout for the
 * closed spinner and its drop-down. The flag is picked by position, so names must follow the order
 * of flags and hold no more than three entries, or flags[position] throws.
 */
package com.calvitix.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.calvitix.app.databinding.SpinnerItemBinding

/**
 * Shows each language name with its flag, in language_items' order.
 */
class LanguageSpinnerAdapter(context: Context, resource: Int, private val names: MutableList<String>) :
    ArrayAdapter<String>(context, resource, names) {

    private val flags = listOf(R.drawable.english_flag, R.drawable.iran_flag, R.drawable.iraq_flag)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = itemView(position, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = itemView(position, parent)

    private fun itemView(position: Int, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a fresh spinner_item row.
        val binding = SpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.spinnerItemText.text = names[position]
        binding.spinnerItemIcon.setImageResource(flags[position])
        return binding.root
    }
}
