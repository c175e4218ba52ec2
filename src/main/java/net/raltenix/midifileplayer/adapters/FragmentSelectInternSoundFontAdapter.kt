/*
 * Turns an array of files, which may be null, into rows that show a name and either a folder icon
 * or a file icon. Every choice in a row goes to the one listener as the file's path and an action
 * number, so the listener decides what to do, and the adapter only reads the array. A null array
 * gives an empty list.
 */
package net.raltenix.midifileplayer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.databinding.FragmentSelectInternSoundfontFileBinding

// Rows of the app's own soundfonts folder: a tap gives action 0, the row menu 1 delete, 2 rename, 3 move
class FragmentSelectInternSoundFontAdapter(private val activity: MainActivity?, private val files: Array<File>?, private val listener: MyOnItemClickListener) :
	RecyclerView.Adapter<FragmentSelectInternSoundFontAdapter.MyViewHolder>() {

	class MyViewHolder(val binding: FragmentSelectInternSoundfontFileBinding) : RecyclerView.ViewHolder(binding.root)

	interface MyOnItemClickListener {
		fun onItemClick(item: MyViewHolder, path: String?, action: Int)
	}

	override fun getItemCount(): Int {
		// A null array counts as zero rows.
		return files?.size ?: 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		// Inflates with the activity when there is one, and otherwise with the parent's context.
		return MyViewHolder(FragmentSelectInternSoundfontFileBinding.inflate(LayoutInflater.from(activity ?: parent.context), parent, false))
	}

	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		// Not reached with a null array, because getItemCount is then 0.
		val file = files?.get(position) ?: return
		holder.binding.titleTextView.text = file.name
		holder.binding.folderImage.visibility = if (file.isDirectory) View.VISIBLE else View.GONE
		holder.binding.fileImage.visibility = if (file.isDirectory) View.GONE else View.VISIBLE
		// The listeners are set again on each bind, so a reused holder always reports the file it
		// now shows.
		holder.binding.root.setOnClickListener { listener.onItemClick(holder, file.path, 0) }
		// The popup menu is built afresh on each press and not kept with the holder.
		holder.binding.menuImageButton.setOnClickListener { view ->
			val menu = PopupMenu(view.context, view)
			menu.menuInflater.inflate(R.menu.fragment_select_intern_soundfont_file, menu.menu)
			menu.setOnMenuItemClickListener { item ->
				when (item.itemId) {
					R.id.delete -> listener.onItemClick(holder, file.path, 1)
					R.id.rename -> listener.onItemClick(holder, file.path, 2)
					R.id.move -> listener.onItemClick(holder, file.path, 3)
				}
				// Returning true marks every menu item as handled, including any item with no
				// branch above.
				true
			}
			menu.show()
		}
	}
}
