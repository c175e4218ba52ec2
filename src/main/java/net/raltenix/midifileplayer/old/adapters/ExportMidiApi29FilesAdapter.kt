/*
 * Lists files and directories for a MIDI export screen in a RecyclerView and forwards user choices
 * to one MyOnItemClickListener. Each row shows a label and either a file or a directory icon,
 * chosen by checking the path on disk at bind time. A tap on the row reports ACTION_DEFAULT, while
 * the row's menu button opens a PopupMenu whose entries depend on the path: delete and rename for
 * a file, rename alone for a directory. Every callback carries the holder, the row position read
 * from the view's tag, the item's path and one of the companion action codes.
 */
package net.raltenix.midifileplayer.old.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.util.ArrayList

import net.raltenix.midifileplayer.R

class ExportMidiApi29FilesAdapter(
    val context: Context?,
    private val items: ArrayList<Item>?,
    private val listener: MyOnItemClickListener
) : RecyclerView.Adapter<ExportMidiApi29FilesAdapter.MyViewHolder>() {

  override fun getItemCount() = items?.size ?: -1

  /**
   * Every row uses the same layout whatever the viewType, which is only stored in the holder;
   * passing parent with attachToRoot false takes layout params from the RecyclerView while leaving
   * attachment to it.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    val v = LayoutInflater
        .from(context)
        .inflate(
            R.layout.old_fragment_export_midi_api_29_file,
            parent,
            false
        )
    return MyViewHolder(v, viewType)
  }

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

    val item = items?.get(position)
    val file = File(item?.path)

    holder.text?.text = item?.label

    // isFile and isDirectory query the file system on each bind, and a path that does not exist is
    // neither, so both icons are hidden and its menu button opens no menu.
    holder.fileIconImageView?.visibility = if (file.isFile) VISIBLE else GONE
    holder.directoryIconImageView?.visibility = if (file.isDirectory) VISIBLE else GONE

    // The position is kept in the tag and read back on click, so a recycled view reports the
    // position from its latest bind.
    holder.view.tag = position
    holder.view.setOnClickListener {

      val pos = it.tag as Int
      val positionItem = items?.get(pos)
      listener.onItemClick(holder, pos, positionItem?.path, ACTION_DEFAULT)
    }

    /**
     * Dot Menu
     */
    holder.exportMidiMenuImageButton?.tag = position
    holder.exportMidiMenuImageButton?.setOnClickListener { view ->

      context?.let {

        if (file.isFile) {

          /**
           * File
           */
          val menu = PopupMenu(it, view)
          menu
              .menuInflater
              .inflate(
                  R.menu.fragment_export_midi_file,
                  menu.menu
              )

          // The menu is dismissed before reporting, and true is returned for every entry, so the
          // click counts as handled even when the id matches no branch.
          menu.setOnMenuItemClickListener { item ->
            menu.dismiss()
            val positionItem = items?.get(view.tag as Int)
            when (item.itemId) {
              R.id.delete -> listener.onItemClick(
                  holder,
                  view.tag as Int,
                  positionItem?.path,
                  ACTION_DELETE
              )
              R.id.rename -> listener.onItemClick(
                  holder,
                  view.tag as Int,
                  positionItem?.path,
                  ACTION_RENAME
              )
            }
            return@setOnMenuItemClickListener true
          }

          menu.show()
        } else if (file.isDirectory) {

          /**
           * Directory
           */
          val menu = PopupMenu(it, view)
          menu
              .menuInflater
              .inflate(
                  R.menu.fragment_export_midi_directory,
                  menu.menu
              )

          // Directories only offer rename; any other id is ignored but still consumed.
          menu.setOnMenuItemClickListener { item ->
            menu.dismiss()
            val positionItem = items?.get(view.tag as Int)
            when (item.itemId) {
              R.id.rename -> listener.onItemClick(
                  holder,
                  view.tag as Int,
                  positionItem?.path, ACTION_RENAME
              )
            }
            return@setOnMenuItemClickListener true
          }

          menu.show()
        }
      }
    }

  }

  /**
   * The path is turned into a File on each bind to pick the icon and menu, and the label is the
   * text shown in the row.
   */
  class Item(
      val path: String,
      val label: String,
      val upFolder: Boolean
  )

  interface MyOnItemClickListener {
    fun onItemClick(item: MyViewHolder, position: Int, path: String?, action: Int)
  }

  /**
   * Views are looked up once per holder, and each is nullable, so a layout lacking an id leaves
   * that part of the row untouched.
   */
  class MyViewHolder(val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
    val fileIconImageView: ImageView? = view.findViewById(R.id.fileIconImageView)
    val directoryIconImageView: ImageView? = view.findViewById(R.id.directoryIconImageView)
    val exportMidiMenuImageButton: ImageButton? = view.findViewById(R.id.exportMidiMenuImageButton)
    val text: TextView? = view.findViewById(R.id.text)
  }

  /**
   * Codes passed as the last argument of onItemClick; receivers tell actions apart by these
   * values, so each must stay distinct.
   */
  companion object {

    const val ACTION_DEFAULT = 0
    const val ACTION_RENAME = 2
    const val ACTION_DELETE = 1

  }

}
