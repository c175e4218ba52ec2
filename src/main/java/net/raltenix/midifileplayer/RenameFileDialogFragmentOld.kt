/*
 * Shows a dialog that renames one file within its own directory. newInstance passes the path in
 * the fragment arguments. onCreate reads that path and its parent directory, and onCreateDialog
 * inflates the layout and wires the inputs. As the user types, refreshInputs enables the rename
 * button only for a non-empty name that does not already exist. A successful rename reloads the
 * listing in OpenFileFragment and closes the dialog.
 */
package net.raltenix.midifileplayer

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import java.io.File

class RenameFileDialogFragmentOld : DialogFragment() {

    companion object {

        private const val ARG_FILE_PATH = "filePath"
        const val TAG =  "rename_file_dialog_fragment"

        /**
         * The path goes into the arguments bundle rather than a field, so Android restores it when
         * it recreates the fragment.
         */
        fun newInstance(filePath: String): RenameFileDialogFragmentOld {
            val fragment = RenameFileDialogFragmentOld()
            val args = Bundle()
            args.putString(ARG_FILE_PATH, filePath)
            fragment.arguments = args
            return fragment
        }
    }

    private var mActivity: MainActivity? = null
    private var mFileDirPath: String? = null
    private var mFilePath: String? = null
    private var mFileNameEditText: EditText? = null
    private var mRootView: ViewGroup? = null
    private var mRenameButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mFilePath = it.getString(ARG_FILE_PATH)
            mFilePath?.run{
                val file = File(mFilePath)
                // The directory is set only if the source exists when the dialog is created;
                // otherwise it stays null.
                mFileDirPath = if(file.exists()) file.parent else null
            }
        }
        mActivity = activity as MainActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mActivity = activity as MainActivity?

        val builder = AlertDialog.Builder(activity)
        mRootView = View.inflate(activity, R.layout.dialog_fragment_rename_file_old, null) as ViewGroup
        builder.setView(mRootView)

        val dialog = builder.create()
        dialog.setTitle(R.string.rename_file)
        // This must run after mRootView is inflated, because every view lookup goes through it.
        setupInputs()

        return dialog
    }

    private fun setupInputs() {
        mFileNameEditText = mRootView?.findViewById(R.id.fileNameEditText) as EditText?
        val fileName = File(mFilePath).name
        mFileNameEditText?.setText(fileName)
        // place the cursor before the extension, if there is one
        if (fileName.contains(".")) {
            // For "song.mid", lastIndexOf gives 4, so the cursor lands between "song" and ".mid"
            // and typing keeps the extension.
            mFileNameEditText?.setSelection(fileName.lastIndexOf("."))
        } else {
            mFileNameEditText?.setSelection(fileName.length)
        }
        mFileNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshInputs()
            }
        })

        mRenameButton = mRootView?.findViewById(R.id.renameButton)
        mRenameButton?.setOnClickListener {
            val renameFile = File(mFilePath)
            if(renameFile.exists()) {
                // The typed name is resolved against the source file's directory, not the working
                // directory.
                val newFile = File(mFileDirPath, mFileNameEditText?.text.toString())
                // An existing target is only logged here, and the dialog stays open.
                if (!newFile.exists()) {
                    if(renameFile.renameTo(newFile)){
                        Toast.makeText(mActivity, "File renamed", Toast.LENGTH_LONG).show()
                        // The file list refreshes only if OpenFileFragment is currently registered
                        // under its tag.
                        val openFileFragment = mActivity?.supportFragmentManager?.findFragmentByTag(OpenFileFragment.TAG) as OpenFileFragment?
                        openFileFragment?.reloadDir()
                        dismiss()
                    } else {
                        Toast.makeText(mActivity, "File not renamed", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Log.d("Volcano", "Volcano RenameFileDialogFragment::setupInputs onClick ERROR file '${newFile.path}' already exists")
                }
            } else {
                Log.d("Volcano", "Volcano RenameFileDialogFragment::setupInputs onClick ERROR source file '${mFilePath}' not exists")
            }
        }
        val closeButton = mRootView?.findViewById<View>(R.id.closeButton)
        closeButton?.setOnClickListener {
            dismiss()
        }
        // Sets the initial state for the prefilled name. For "/sdcard/a.mid", newPath is
        // "/sdcard/a.mid", which exists and equals mFilePath, so the button starts disabled with
        // no error.
        refreshInputs()
    }

    private fun refreshInputs() {
        if (mFileNameEditText?.text.toString().isNotEmpty()) {
            val newPath = "${mFileDirPath}${File.separator}${mFileNameEditText?.text}"
            val file = File(newPath)
            if (!file.exists()) {
                mRenameButton?.setEnabled(true)
                mFileNameEditText?.setError(null)
            } else {
                mRenameButton?.setEnabled(false)
                // Separates "unchanged name", which shows no error, from a name that collides with
                // a different file. Both keep the button disabled.
                if (file.path != mFilePath) {
                    mFileNameEditText?.setError("File already exists")
                } else {
                    mFileNameEditText?.setError(null)
                }
            }
        } else {
            // An empty name can't be submitted and is flagged on the field.
            mRenameButton?.setEnabled(false)
            mFileNameEditText?.setError("Please enter value")
        }
    }

}
