/*
 * Shows a list of channel program choices, each with its sound font and bank labels, and marks the
 * rows whose selected flag is true. A row tap only reports the tapped position to the listener
 * with ACTION_DEFAULT. The adapter never changes selected itself, so a caller must update the
 * flags and refresh the rows for the mark to move.
 */
package net.raltenix.midifileplayer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.raltenix.midifileplayer.R

class ChannelProgramAdapter(
    val context: Context?,
    private val items: kotlin.collections.ArrayList<Item>?,
    listener: MyOnItemClickListener
) : RecyclerView.Adapter<ChannelProgramAdapter.MyViewHolder>() {
    private val listener: MyOnItemClickListener
    override fun getItemCount(): Int {
        return items?.size ?: -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MyViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.adapter_item_channel_program, parent, false)
        return MyViewHolder(
            rootView, viewType
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items?.get(position)
        holder.labelTextView?.text = item?.label
        holder.soundFontTextView?.text = item?.soundFontLabel
        holder.channelProgramBankTextView?.text = item?.bankLabel
        // INVISIBLE keeps the image's space in the layout, so selected and unselected rows line up
        // the same.
        holder.selectedImageView?.visibility = if (item?.selected == true) View.VISIBLE else View.INVISIBLE
        // The tag holds the position from the latest bind, and the click handler reads it back
        // when the row is tapped.
        holder.view.tag = position
        holder.view.setOnClickListener { view: View ->
            val position = view.tag as Int
            listener.onItemClick(
                holder,
                position,
                ACTION_DEFAULT
            )
        }
    }

    /**
     * Only the three labels and selected are read here. The listener receives a position rather
     * than an Item, so it must index its own list to reach the sound font, bank and program
     * numbers.
     */
    class Item(
        val soundfontPath: String?,
        val soundfontId: Int?,
        val banknum: Int,
        val num: Int,
        val label: String?,
        val soundFontLabel: String,
        val bankLabel: String,
        var selected: Boolean
    )

    class MyViewHolder(val view: View, val viewType: Int) :
        RecyclerView.ViewHolder(
            view
        ) {
        val labelTextView: TextView? = view.findViewById(R.id.channelProgramLabelTextView)
        val soundFontTextView: TextView? = view.findViewById(R.id.channelProgramSoundFontTextView)
        val channelProgramBankTextView: TextView? = view.findViewById(R.id.channelProgramBankTextView)
        val selectedImageView: ImageView? =
            view.findViewById(R.id.channelProgramSelectedImageView)
    }

    /**
     * The holder and position come from the tapped row. The action is always ACTION_DEFAULT, the
     * only code defined.
     */
    interface MyOnItemClickListener {
        fun onItemClick(item: MyViewHolder?, position: Int, action: Int)
    }

    companion object {
        const val ACTION_DEFAULT = 0
    }

    /**
     * The listener is stored once and shared by every row's click handler.
     */
    init {
        this.listener = listener
    }
}
