/*
 * RecyclerView adapter over a fixed list of programs. Each row shows the program's localized name
 * and details, and uses the shared custom-program text when the details are empty. Tapping a row
 * passes that row's program to onClick.
 */
package com.calvitix.app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvitix.app.databinding.ProgramListItemBinding

/**
 * Lists programs by name and details; a tap hands the program to onClick.
 */
class ProgramListItemAdapter(
    private val items: List<TensProgram>,
    private val onClick: (TensProgram) -> Unit
) : RecyclerView.Adapter<ProgramListItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ProgramListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ProgramListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val program = items[position]
        val context = holder.binding.root.context
        holder.binding.programListViewName.text = program.getProgramName(context)
        // Custom programs keep no details of their own.
        holder.binding.programListViewDetails.text = program.getProgramDetails(context)
            .ifEmpty { context.getString(R.string.custom_program_item_details) }
        /**
         * Set on every bind, so a recycled holder reports the program it now shows, not the
         * earlier one.
         */
        holder.binding.root.setOnClickListener { onClick(program) }
    }

    override fun getItemCount() = items.size
}
