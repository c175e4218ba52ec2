/*
 * Shows a list of file-system entries in a RecyclerView and sends row taps and menu choices to a
 * single listener. Each bind builds a File from the item's path and asks the file system whether
 * it is a file or a directory. That answer sets which icon is shown and which popup menu the row's
 * menu button opens. Every event reaches the listener as the holder, a position, a path and one of
 * the ACTION constants. The position is stored in the view's tag at bind time and read back when a
 * click happens.
 */
package net.raltenix.midifileplayer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import net.raltenix.midifileplayer.R

class AppFilesBrowserFilesAdapter(val context: Context?, items: ArrayList<Item>?, listener: OnItemClickListener) :
    RecyclerView.Adapter<AppFilesBrowserFilesAdapter.ViewHolder>() {
    private val items: ArrayList<Item>?

    private val listener: OnItemClickListener
    override fun getItemCount(): Int {
        return items?.size ?: -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_app_files_browser_file, parent, false)
        return ViewHolder(
            rootView, viewType
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        // This checks the disk on every bind. If the path does not exist, isFile and isDirectory
        // are both false, so neither icon shows and the menu button does nothing.
        val file: File? = item?.path?.let { File(it) }
        holder.text?.text = item?.label
        holder.fileIconImageView?.visibility = if (file != null && file.isFile) View.VISIBLE else View.GONE
        holder.directoryIconImageView?.visibility = if (file != null && file.isDirectory) View.VISIBLE else View.GONE
        // Each bind overwrites the tag and the click lambda. A recycled holder therefore reports
        // the position from its latest bind.
        holder.view.tag = position
        holder.view.setOnClickListener { view: View ->
            val position = view.tag as Int
            // The item is looked up again at click time. If the list changed without a rebind, the
            // path sent is whatever now sits at that index.
            val item = items?.get(position)
            listener.onItemClick(
                holder,
                position,
                item?.path,
                ACTION_DEFAULT
            )
        }
        holder.menuImageButton?.tag = position
        // The menu type depends on the File captured at this bind. Its isFile and isDirectory
        // checks run again on the file system when the button is clicked.
        holder.menuImageButton?.setOnClickListener { view: View ->
            if (context != null) {
                // Plain files offer both delete and rename, while directories only offer rename.
                if (file != null && file.isFile) {
                    val menu = PopupMenu(context, view)
                    menu.menuInflater.inflate(R.menu.fragment_open_file_file, menu.menu)
                    menu.setOnMenuItemClickListener { item1: MenuItem ->
                        menu.dismiss()
                        val position = view.tag as Int
                        val item = items?.get(position)
                        when (item1.itemId) {
                            R.id.delete -> listener.onItemClick(
                                holder,
                                position,
                                item?.path,
                                ACTION_DELETE
                            )

                            R.id.rename -> listener.onItemClick(
                                holder,
                                position,
                                item?.path,
                                ACTION_RENAME
                            )
                        }
                        // This returns true for every menu id, so ids not matched above are
                        // consumed without a callback.
                        true
                    }
                    menu.show()
                } else if (file != null && file.isDirectory) {
                    val menu = PopupMenu(context, view)
                    menu.menuInflater.inflate(R.menu.fragment_open_file_directory, menu.menu)
                    menu.setOnMenuItemClickListener { item1: MenuItem ->
                        menu.dismiss()
                        val position = view.tag as Int
                        val item = items?.get(position)
                        when (item1.itemId) {
                            R.id.rename -> listener.onItemClick(
                                holder,
                                position,
                                item?.path,
                                ACTION_RENAME
                            )
                        }
                        true
                    }
                    menu.show()
                }
            }
        }
    }

    /**
     * The path is what becomes a File for the icon and menu checks and what is passed to the
     * listener; the label is the displayed text.
     */
    class Item(val path: String, val uriString: String?, val label: String, val upFolder: Boolean)
    class ViewHolder(val view: View, val viewType: Int) :
        RecyclerView.ViewHolder(
            view
        ) {
        /**
         * Each view is nullable. If a layout lacks one of these ids, the safe calls in
         * onBindViewHolder skip it.
         */
        val fileIconImageView: ImageView? = view.findViewById(R.id.fileIconImageView)
        val directoryIconImageView: ImageView? = view.findViewById(R.id.directoryIconImageView)
        val menuImageButton: ImageButton? = view.findViewById(R.id.openFileMenuImageButton)
        val text: TextView? = view.findViewById(R.id.text)
    }

    interface OnItemClickListener {
        /**
         * The action is ACTION_DEFAULT for a row tap, or ACTION_DELETE or ACTION_RENAME from the
         * popup menu. The path is null only if the item lookup returns null.
         */
        fun onItemClick(item: ViewHolder?, position: Int, path: String?, action: Int)
    }

    /**
     * These codes tell listeners which gesture fired: 0 for a row tap, 1 for delete and 2 for
     * rename.
     */
    companion object {
        const val ACTION_DEFAULT = 0
        const val ACTION_DELETE = 1
        const val ACTION_RENAME = 2
    }

    init {
        this.items = items
        this.listener = listener
    }
}
