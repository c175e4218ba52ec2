/*
 * Shows an alert with a text field for a folder name. On OK, it creates that one folder inside the
 * folder passed to newInstance, then tells the listener the result and the path. The listener is
 * held in a field set by newInstance, not in the arguments bundle.
 */
package net.raltenix.files_dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File

// Asks for a name, creates that folder in the given folder and tells the listener
class CreateDirectoryDialogFragment : DialogFragment() {

	interface CreateDirectoryDialogFragmentListener {
		fun onFileCreated(directoryCreated: Boolean, path: String?)
	}

	private var listener: CreateDirectoryDialogFragmentListener? = null

	companion object {
		const val TAG = "create_directory_dialog_fragment"
		private const val ARG_DIR_PATH = "dirPath"

		fun newInstance(dirPath: String?, listener: CreateDirectoryDialogFragmentListener): CreateDirectoryDialogFragment {
			val fragment = CreateDirectoryDialogFragment()
			fragment.arguments = Bundle().apply { putString(ARG_DIR_PATH, dirPath) }
			fragment.listener = listener
			return fragment
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dirPath = arguments?.getString(ARG_DIR_PATH)
		val nameEditText = EditText(requireContext()).apply { setHint(R.string.folder) }
		return AlertDialog.Builder(requireContext())
				.setTitle(R.string.create_folder)
				.setView(nameEditText)
				.setPositiveButton(android.R.string.ok) { _, _ ->
					val name = nameEditText.text.toString()
					// An empty name or a missing parent folder gives no directory, so the listener
					// hears false with a null path.
					val directory = if (dirPath != null && name.isNotEmpty()) File(dirPath, name) else null
					// mkdir makes only the last folder and returns false if it already exists; the
					// attempted path is still sent in that case.
					listener?.onFileCreated(directory?.mkdir() == true, directory?.path)
				}
				.setNegativeButton(R.string.cancel, null)
				.create()
	}
}
