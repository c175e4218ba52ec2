package net.raltenix.midifileplayer.old.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import net.raltenix.general_midi_images_instruments.GeneralMidiImagesInstrumentsUtils
import net.raltenix.midifileplayer.R

/**
 * Shows one row per channel, each with a label, a notes counter, an instrument icon, a mute button
 * and a volume slider, and reports taps and slider drags to the listener together with the channel
 * number and one of the ACTION_ codes.
 */
class ChannelsOldAdapter(
        val context: Context?,
        itemsTmp: java.util.ArrayList<ChannelsOldAdapter.Item>,
        val listener1: ChannelsOldAdapter.Listener)
    : RecyclerView.Adapter<ChannelsOldAdapter.ViewHolder>() {
    var listener: ChannelsOldAdapter.Listener? = listener1
        private set
    /**
     * Holds the adapter's own copies of the items, so changes the caller makes later to its Item
     * objects do not reach the rows until updateList is called.
     */
    private var items: java.util.ArrayList<ChannelsOldAdapter.Item>
    private var imageResourcesIds: java.util.ArrayList<Int>

    init {
        items = arrayListOf()
        imageResourcesIds = arrayListOf()
        // Each entry is rebuilt as a new Item with the same field values instead of keeping the
        // caller's object.
        itemsTmp.map {
            items.add(Item(
                    it.channelNumber, it.program, it.label, it.mute, it.volumeProgress,
                    it.showNotesCounters, it.notesCount, it.on))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelsOldAdapter.ViewHolder {
        Log.d("Volcano", "Volcano ChannelsAdapter::onCreateViewHolder() viewType: ${viewType}")
        // The icon list is reloaded each time a holder is created, and onBindViewHolder indexes
        // it. A holder is always created before the first bind, so the list is filled by then.
        imageResourcesIds = GeneralMidiImagesInstrumentsUtils.getImageResourcesIds(context?.resources)

        val view = LayoutInflater.from(context).inflate(R.layout.old_fragment_channels_channel, parent, false)
        return ViewHolder(view, viewType, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("Volcano", "Volcano ChannelsAdapter::onBindViewHolder() position: ${position}")

        val item = items?.get(position)

        // Each view's tag holds the channel number, or -1 when there is no item. The click and
        // slider listeners read this tag when they fire, so a recycled holder reports the channel
        // it was last bound to.
        holder.view?.tag = item?.channelNumber ?: -1

        holder.text?.text = item?.label
        holder.notesCounterTextView?.text = item?.notesCount.toString()
        holder.notesCounterTextView?.visibility =
                if (item != null && item.showNotesCounters) View.VISIBLE else View.GONE
        holder.iconLayout?.isSelected = item?.on ?: false
        holder.iconImageView?.tag = item?.channelNumber ?: -1
        // This replaces the listener from the holder's previous bind, so a tap on the icon reports
        // ACTION_PROGRAM for the current tag.
        holder.iconImageView?.setOnClickListener {
            listener?.onItemClick(holder, it?.tag as Int, ChannelsOldAdapter.ACTION_PROGRAM)
        }
        holder.muteImageButton?.tag = item?.channelNumber ?: -1
        holder.userVolumeSeekBar?.tag = item?.channelNumber ?: -1
        // Setting progress here makes the slider call onProgressChanged with fromUser false. The
        // ViewHolder drops that call, so binding a row does not send its volume back to the
        // listener.
        holder.userVolumeSeekBar?.progress = item?.volumeProgress ?: 0
        // Channel number 9 always gets the drum set icon, whatever its program is. For example,
        // channel 9 with program 0 shows the drum set icon, not the image at index 0.
        if (item != null && 9 == item.channelNumber) {
            holder.iconImageView?.setImageResource(R.drawable.icon_drumset_ffffff)
        } else {
            // The program number indexes the resource list. A program outside its range, or a
            // non-positive id, means there is no image, and the question icon is shown instead.
            val imageResourceId = imageResourcesIds.getOrNull(item?.program ?: 0) ?: 0
            if (imageResourceId > 0) {
                holder.iconImageView?.setImageResource(imageResourceId)
            }
            else {
                holder.iconImageView?.setImageResource(R.drawable.icon_question_000000)
            }
        }

        // Both branches are needed because holders are recycled. Without the else branch, a row
        // that reuses a muted holder would keep the danger tint. A color of 0 with SRC_ATOP leaves
        // the button background as drawn.
        if (item != null && item.mute) {
            holder.muteImageButton?.background?.setColorFilter(
                    ContextCompat.getColor(context!!, R.color.danger), PorterDuff.Mode.SRC_ATOP)
        } else {
            holder.muteImageButton?.background?.setColorFilter(0, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Finds the row's child views once, and wires the row, mute and slider listeners once for the
     * holder's whole life. Each listener casts the clicked view's tag to Int, so it relies on
     * onBindViewHolder having set that tag.
     */
    class ViewHolder(
        view: View,
        val viewType: Int,
        listener: ChannelsOldAdapter.Listener?
    ) : RecyclerView.ViewHolder(view) {
        val view: View
        val text: TextView?
        val notesCounterTextView: TextView?
        val iconLayout: ViewGroup?
        val iconImageView: ImageView?
        val muteImageButton: Button?
        val userVolumeSeekBar: SeekBar?

        init {
            this.view = view
            iconLayout = view.findViewById<RelativeLayout>(R.id.iconLayout)
            iconImageView = view.findViewById<ImageView>(R.id.iconImageView)
            userVolumeSeekBar = view.findViewById<SeekBar>(R.id.userVolumeSeekBar)
            text = view.findViewById<TextView>(R.id.programTextView)
            notesCounterTextView = view.findViewById<TextView>(R.id.notesCounterTextView)
            muteImageButton = view.findViewById<Button>(R.id.muteImageButton)
            Log.d("Volcano", "Volcano ChannelsAdapter::ViewHolder::init() view?.tag: " + view?.tag + "}")

            // A tap anywhere on the row reports ACTION_DEFAULT with the channel number stored in
            // the row view's tag.
            view.setOnClickListener {
                listener?.onItemClick(this, it?.tag as Int, ChannelsOldAdapter.ACTION_DEFAULT)
            }

            muteImageButton?.setOnClickListener {
                Log.d("Volcano", "Volcano ChannelsAdapter::onCreateViewHolder() muteImageButton view?.tag: ${it?.tag}}")
                listener?.onItemClick(this, it?.tag as Int, ChannelsOldAdapter.ACTION_MUTE_TOGGLE)
            }

            userVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags by the user are passed on as ACTION_VOLUME with the new progress.
                    // Progress set from code is ignored.
                    if (fromUser) {
                        listener?.onProgressChanged(
                                this@ViewHolder, seekBar?.tag as Int, ChannelsOldAdapter.ACTION_VOLUME,
                                progress, fromUser)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }
    }

    /**
     * Not a data class, so == compares identity. The mute, volume, note count and on fields are
     * var and can be changed in place.
     */
    class Item(
            val channelNumber: Int,
            val program: Int,
            val label: String,
            var mute: Boolean,
            var volumeProgress: Int,
            val showNotesCounters: Boolean,
            var notesCount: Int,
            var on: Boolean
    )

    /**
     * These codes are passed as the action argument of Listener, so the caller can tell which
     * control of a row fired.
     */
    companion object {
        const val ACTION_DEFAULT: Int = 0
        const val ACTION_PROGRAM: Int = 1
        const val ACTION_MUTE_TOGGLE: Int = 2
        const val ACTION_VOLUME: Int = 3
    }
    interface Listener {
        public fun onItemClick(item: ChannelsOldAdapter.ViewHolder, channelNumber: Int, action: Int)
        public fun onProgressChanged(item: ChannelsOldAdapter.ViewHolder, channelNumber: Int,
                                     action: Int, progress: Int, fromUser: Boolean)
    }

    /**
     * The diff is computed against the current items before the field is replaced.
     * dispatchUpdatesTo then runs after the replacement, so any rebind it triggers reads the new
     * list.
     */
    public fun updateList(newList: java.util.ArrayList<ChannelsOldAdapter.Item>) {
        Log.d("Volcano", "Volcano ChannelsAdapter::updateList() newList: ${newList.size}")

        val diff = DiffUtil.calculateDiff(
                MyDiffCallback(newList, items))
        // The stored list is a new copy, so the same Item objects are never in both the old and
        // the new list. As a result, areContentsTheSame reports every channel found in both lists
        // as changed, and its row is rebound.
        items = java.util.ArrayList(newList.map { Item(it.channelNumber, it.program, it.label, it.mute, it.volumeProgress, it.showNotesCounters, it.notesCount, it.on) })
        diff.dispatchUpdatesTo(this)
    }

    /**
     * The constructor takes the new list first and the old list second. updateList passes them in
     * that order.
     */
    class MyDiffCallback(
            newItems: java.util.ArrayList<Item>,
            oldItems: List<Item>
    ) : DiffUtil.Callback() {
        private val oldItems: List<Item>
        private val newItems: List<Item>

        init {
            this.oldItems = oldItems
            this.newItems = newItems
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            Log.d("Volcano", "Volcano MyDiffCallback::areItemsTheSame() oldItemPosition: ${oldItemPosition}, newItemPosition: ${newItemPosition}")
            Log.d("Volcano", "Volcano MyDiffCallback::areItemsTheSame() old on: ${oldItems[oldItemPosition].on}, new on: ${newItems[newItemPosition].on}")
            // Two entries are the same item when they show the same channel.
            return oldItems[oldItemPosition].channelNumber == newItems[newItemPosition].channelNumber
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            Log.d("Volcano", "Volcano MyDiffCallback::areContentsTheSame() oldItemPosition: ${oldItemPosition}, newItemPosition: ${newItemPosition}")
            // Because Item does not override equals, this is an identity check.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        /**
         * Returns the default payload, so changed rows are rebound in full through
         * onBindViewHolder.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // Implement method if you're going to use ItemAnimator
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
