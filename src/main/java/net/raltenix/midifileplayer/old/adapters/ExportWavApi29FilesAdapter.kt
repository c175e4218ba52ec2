/*
 * Shows file-system entries in a RecyclerView, with a label and a file or directory icon per row
 * chosen by checking the path on disk. Row taps and popup-menu choices all go to one listener,
 * which gets the row position, the item's path and an action code. Files get a menu with rename
 * and delete, directories one with rename only, and other paths get no menu.
 */
package net.raltenix.midifileplayer.old.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import net.raltenix.midifileplayer.R

class ExportWavApi29FilesAdapter(
    val context: Context?,
    private val items: ArrayList<Item>?,
    private val listener: MyOnItemClickListener
) :
    RecyclerView.Adapter<ExportWavApi29FilesAdapter.MyViewHolder>() {
    /**
     * Action codes passed as the last argument of onItemClick; ACTION_DEFAULT marks a plain row
     * tap.
     */
    companion object {
        const val ACTION_DEFAULT = 0
        const val ACTION_DELETE = 1
        const val ACTION_RENAME = 2
    }
    /**
     * path is turned into a File for the icon and menu checks and is what the listener receives;
     * label is the shown text.
     */
    class Item(val path: String, val label: String, val upFolder: Boolean)
    interface MyOnItemClickListener {
        fun onItemClick(item: MyViewHolder, position: Int, path: String?, action: Int)
    }

    override fun getItemCount() = if (items == null) { -1 } else {
        items.size
    }

    /**
     * Caches the row's view lookups; the later uses go through ?. so a layout without one of these
     * ids leaves that part unset.
     */
    class MyViewHolder(val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
        val fileIconImageView = view.findViewById<ImageView>(R.id.fileIconImageView)
        val directoryIconImageView = view.findViewById<ImageView>(R.id.directoryIconImageView)
        val exportWavMenuImageButton = view.findViewById<ImageButton>(R.id.exportWavMenuImageButton)
        val text = view.findViewById<TextView>(R.id.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_export_wav_file, parent, false)
        return MyViewHolder(view, viewType)
    }

    /**
     * Icons follow the disk at bind time, so a path that is neither a file nor a directory, such
     * as a missing one, hides both icons.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items?.get(position)
        val file = if (item != null) { File(item.path) } else { null }
        holder.text?.text = item?.label
        holder.fileIconImageView?.visibility = if (file?.isFile == true) { View.VISIBLE } else { View.GONE }
        holder.directoryIconImageView?.visibility = if (file?.isDirectory == true) { View.VISIBLE } else { View.GONE }

        // The position is kept in the tag and the path is read from items when the click happens,
        // so both come from the latest bind and the current list.
        holder.view?.tag = position
        holder.view?.setOnClickListener { view ->
            listener.onItemClick(holder, view.tag as Int, items?.get(view.tag as Int)?.path, ACTION_DEFAULT)
        }

        holder.exportWavMenuImageButton?.tag = position
        holder.exportWavMenuImageButton?.setOnClickListener { view ->
            context?.also {
                // file was captured at bind time, but isFile and isDirectory are checked again on
                // each click, so the menu matches the disk at that moment.
                if (file?.isFile == true) {
                    val popupMenu = PopupMenu(it, view)
                    popupMenu.menuInflater.inflate(R.menu.fragment_export_wav_file, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        popupMenu.dismiss()
                        when (menuItem.itemId) {
                            R.id.rename -> listener.onItemClick(holder, view.tag as Int, items?.get(view.tag as Int)?.path, ACTION_RENAME)
                            R.id.delete -> listener.onItemClick(holder, view.tag as Int, items?.get(view.tag as Int)?.path, ACTION_DELETE)
                        }
                        // Returning true marks every menu click as handled, including ids not
                        // matched above.
                        true
                    }
                    popupMenu.show()
                } else if (file?.isDirectory == true) {
                    // Directories only offer rename, so ACTION_DELETE is never sent for a
                    // directory.
                    val popupMenu = PopupMenu(it, view)
                    popupMenu.menuInflater.inflate(R.menu.fragment_export_wav_directory, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        popupMenu.dismiss()
                        when (menuItem.itemId) {
                            R.id.rename -> listener.onItemClick(holder, view.tag as Int, items?.get(view.tag as Int)?.path, ACTION_RENAME)
                        }
                        true
                    }
                    popupMenu.show()
                }
            }
        }
    }
}
