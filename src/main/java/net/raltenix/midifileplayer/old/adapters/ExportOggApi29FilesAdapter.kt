/*
 * Lists files and directories for an OGG export screen in a RecyclerView and reports row taps and
 * menu choices to one MyOnItemClickListener. Binding turns each Item's path into a File, sets the
 * label and shows the file or directory icon according to what exists on disk. The row itself
 * reports ACTION_DEFAULT, and its menu button opens a PopupMenu with delete, open and rename for a
 * file or rename alone for a directory. Callbacks pass the holder, the position from the view tag,
 * the path and an action code from the companion object.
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

class ExportOggApi29FilesAdapter(
    val context: Context?,
    private val items: ArrayList<Item>?,
    private val listener: MyOnItemClickListener
) : RecyclerView.Adapter<ExportOggApi29FilesAdapter.MyViewHolder>() {

  override fun getItemCount() = items?.size ?: -1

  /**
   * All rows share one layout; viewType is only kept in the holder, and attachToRoot false leaves
   * attaching the row to the RecyclerView.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    val v = LayoutInflater
        .from(context)
        .inflate(
            R.layout.fragment_export_wav_file,
            parent,
            false
        )
    return MyViewHolder(v, viewType)
  }

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

    val item = items?.get(position)
    // A null item gives a null file; the == true checks then treat it as neither file nor
    // directory, so both icons are hidden and the menu button does nothing.
    val file = item?.let { File(it.path) }

    holder.text?.text = item?.label

    holder.fileIconImageView?.visibility = if (file?.isFile == true) VISIBLE else GONE
    holder.directoryIconImageView?.visibility = if (file?.isDirectory == true) VISIBLE else GONE

    // The tag holds the position of the latest bind, so a recycled view reports its current row
    // when clicked.
    holder.view.tag = position
    holder.view.setOnClickListener {

      val pos = it.tag as Int
      val positionItem = items?.get(pos)
      listener.onItemClick(holder, pos, positionItem?.path, ACTION_DEFAULT)
    }

    /**
     * Dot Menu
     */
    holder.exportWavMenuImageButton?.tag = position
    holder.exportWavMenuImageButton?.setOnClickListener { view ->

      context?.let {

        if (file?.isFile == true) {

          /**
           * File
           */
          val menu = PopupMenu(it, view)
          menu
              .menuInflater
              .inflate(
                  R.menu.fragment_export_ogg_file,
                  menu.menu
              )

          // Each menu click dismisses the menu, looks the item up again from the button's tag and
          // maps the chosen id to a code; for example the open entry sends ACTION_OPEN, which is
          // 3.
          menu.setOnMenuItemClickListener { item ->
            menu.dismiss()
            val positionItem = items?.get(view.tag as Int)
            when (item.itemId) {
              R.id.delete -> listener.onItemClick(holder,
                  view.tag as Int,
                  positionItem?.path,
                  ACTION_DELETE
              )
              R.id.open -> listener.onItemClick(holder,
                  view.tag as Int,
                  positionItem?.path,
                  ACTION_OPEN
              )
              R.id.rename -> listener.onItemClick(holder,
                  view.tag as Int,
                  positionItem?.path,
                  ACTION_RENAME
              )
            }
            // Returning true for every entry marks the click as handled, even for ids with no
            // branch.
            return@setOnMenuItemClickListener true
          }

          menu.show()
        } else if (file?.isDirectory == true) {

          /**
           * Directory
           */
          val menu = PopupMenu(it, view)
          menu
              .menuInflater
              .inflate(
                  R.menu.fragment_export_wav_directory,
                  menu.menu
              )

          // Directories only offer rename; other ids are consumed without a callback.
          menu.setOnMenuItemClickListener { item ->
            menu.dismiss()
            val positionItem = items?.get(view.tag as Int)
            when (item.itemId) {
              R.id.rename -> listener.onItemClick(holder,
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
   * The path is resolved to a File on each bind to choose the icon and menu, and the label is the
   * row's text.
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
   * Each view is looked up once and is nullable, so a missing id only skips that part of the row.
   */
  class MyViewHolder(val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
    val fileIconImageView: ImageView? = view.findViewById(R.id.fileIconImageView)
    val directoryIconImageView: ImageView? = view.findViewById(R.id.directoryIconImageView)
    val exportWavMenuImageButton: ImageButton? = view.findViewById(R.id.exportWavMenuImageButton)
    val text: TextView? = view.findViewById(R.id.text)
  }

  /**
   * Codes 0 to 3 each name one action for onItemClick; ACTION_OPEN is sent only from the file
   * menu.
   */
  companion object {

    const val ACTION_DEFAULT = 0
    const val ACTION_RENAME = 2
    const val ACTION_DELETE = 1
    const val ACTION_OPEN = 3

  }

}
