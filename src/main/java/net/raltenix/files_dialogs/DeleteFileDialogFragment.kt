/*
 * Shows a yes/no alert naming the file. On the delete button it deletes the file and tells the
 * listener the outcome and the path. Cancel does nothing.
 */
package net.raltenix.files_dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File

// Asks before deleting a file, deletes it on yes and tells the listener
class DeleteFileDialogFragment : DialogFragment() {

	interface DeleteFileDialogFragmentDeleteListener {
		fun onFileDeleted(fileDeleted: Boolean, path: String?)
	}

	private var listener: DeleteFileDialogFragmentDeleteListener? = null

	companion object {
		const val TAG = "delete_file_dialog_fragment"
		private const val ARG_FILE_PATH = "filePath"

		fun newInstance(filePath: String?, listener: DeleteFileDialogFragmentDeleteListener): DeleteFileDialogFragment {
			val fragment = DeleteFileDialogFragment()
			fragment.arguments = Bundle().apply { putString(ARG_FILE_PATH, filePath) }
			fragment.listener = listener
			return fragment
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val path = arguments?.getString(ARG_FILE_PATH)
		// The question shows only the last part of the path. With no path, nothing is touched and
		// false is reported with a null path.
		return AlertDialog.Builder(requireContext())
				.setMessage(getString(R.string.file_dialog_delete_question, path?.let { File(it).name }))
				.setPositiveButton(R.string.delete) { _, _ ->
					listener?.onFileDeleted(path != null && File(path).delete(), path)
				}
				.setNegativeButton(R.string.cancel, null)
				.create()
	}
}
