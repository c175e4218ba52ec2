/*
 * Shows an alert with a text field holding the item's parent folder. On Move, it moves the file or
 * folder into the typed folder under the same name, then tells the listener the outcome and where
 * the item now is.
 */
package net.raltenix.files_dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File

// Asks for the folder to move a file or folder to (its own folder to start with), moves it there
// (never over another one) and tells the listener the new path
class MoveFileDialogFragment : DialogFragment() {

	interface MoveFileDialogFragmentListener {
		fun onFileMoved(fileMoved: Boolean, dstPath: String?)
	}

	private var listener: MoveFileDialogFragmentListener? = null

	companion object {
		const val TAG = "move_file_dialog_fragment"
		private const val ARG_FILE_PATH = "filePath"

		fun newInstance(filePath: String?, listener: MoveFileDialogFragmentListener): MoveFileDialogFragment {
			val fragment = MoveFileDialogFragment()
			fragment.arguments = Bundle().apply { putString(ARG_FILE_PATH, filePath) }
			fragment.listener = listener
			return fragment
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val file = arguments?.getString(ARG_FILE_PATH)?.let { File(it) }
		val dirEditText = EditText(requireContext()).apply {
			setHint(R.string.folder)
			setText(file?.parent)
		}
		return AlertDialog.Builder(requireContext())
				.setTitle(R.string.move)
				.setView(dirEditText)
				.setPositiveButton(R.string.move) { _, _ ->
					val dir = File(dirEditText.text.toString())
					// The typed folder must already exist as a directory; for example /a/x.mid
					// moved to /b targets /b/x.mid.
					val dstFile = if (file != null && dir.isDirectory) File(dir, file.name) else null
					// An existing item at the target stops the move before renameTo is tried;
					// dstFile is non-null only when file is.
					val moved = dstFile != null && !dstFile.exists() && file!!.renameTo(dstFile)
					// On failure the listener gets the old path, where the item still is.
					listener?.onFileMoved(moved, if (moved) dstFile?.path else file?.path)
				}
				.setNegativeButton(R.string.cancel, null)
				.create()
	}
}
