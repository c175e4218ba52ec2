/*
 * Shows an alert with a text field holding the current name. On Rename, it gives the file or
 * folder the typed name in the same folder, then tells the listener the outcome and the path the
 * item has now.
 */
package net.raltenix.files_dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File

// Asks for a new name, renames the file or folder in its folder (never over another one) and tells
// the listener the new path
class RenameFileDialogFragment : DialogFragment() {

	interface RenameFileDialogFragmentRenameListener {
		fun onFileRenamed(fileRenamed: Boolean, path: String?)
	}

	private var listener: RenameFileDialogFragmentRenameListener? = null

	companion object {
		const val TAG = "rename_dialog_fragment"
		private const val ARG_FILE_PATH = "filePath"

		fun newInstance(filePath: String?, listener: RenameFileDialogFragmentRenameListener): RenameFileDialogFragment {
			val fragment = RenameFileDialogFragment()
			fragment.arguments = Bundle().apply { putString(ARG_FILE_PATH, filePath) }
			fragment.listener = listener
			return fragment
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val file = arguments?.getString(ARG_FILE_PATH)?.let { File(it) }
		val nameEditText = EditText(requireContext()).apply { setText(file?.name) }
		return AlertDialog.Builder(requireContext())
				.setTitle(R.string.rename_file)
				.setView(nameEditText)
				.setPositiveButton(R.string.rename) { _, _ ->
					val name = nameEditText.text.toString()
					// The new name stays in the same folder: /a/old.mid with name new.mid gives
					// /a/new.mid; an empty name gives no target.
					val newFile = if (file != null && name.isNotEmpty()) File(file.parentFile, name) else null
					// Any existing target is refused, including the unchanged name itself, which
					// exists as the file being renamed, so that case reports false.
					val renamed = newFile != null && !newFile.exists() && file!!.renameTo(newFile)
					// On failure the listener gets the old path, where the item still is.
					listener?.onFileRenamed(renamed, if (renamed) newFile?.path else file?.path)
				}
				.setNegativeButton(R.string.cancel, null)
				.create()
	}
}
