/*
 * Lets the user pick a document with the system picker and copies it, under a name they can edit,
 * into a destination folder passed in the fragment arguments. The picker callback stores the
 * source Uri and prefills the name. Assigning dstFileName recomputes dstFile and refreshes the
 * buttons, and assigning srcFileUri refreshes the picker layout. The import and replace buttons
 * both call importFile, which checks that the canonical target stays inside dstDir, copies through
 * the content resolver, reports to the listener and dismisses the dialog. Arguments must come from
 * newInstance so that onCreate can read them, and the views exist only after onCreateDialog.
 */
package net.raltenix.midifileplayer

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import net.raltenix.midifileplayer.utils.FileUtils
import net.raltenix.midifileplayer.utils.UriUtils

/**
 * Import results reach the host only through setListener; without a listener the copy still runs
 * but nobody is told.
 */
class SelectInternSoundFontImportDialogFragment : DialogFragment() {

    private var mainActivity: MainActivity? = null
    private var rootView: View? = null
    private var dstFileNameEditText: EditText? = null
    private var openDocumentLayout: View? = null

    // [buttons]
    private var openDocumentButton: Button? = null
    private var closeButton: View? = null
    private var replaceButton: View? = null
    private var importButton: View? = null

    private var listener: SelectInternSoundFontImportDialogFragmentListener? = null

    // [file]
    private var srcFileUri: Uri? = null
        set(value) {
            field = value
            checkSrcFileUri()
        }

    private var dstFolderPath: String? = null
        set(value) {
            field = value
            // A null path leaves dstDir null, and isInsideDstDir then rejects every import.
            dstDir = field?.let {
                File(it)
            }
        }

    private var dstDir: File? = null

    private var dstFileName: String? = null
        set(value) {
            // Builds the path by plain concatenation, for example dstDir /data/sf and name
            // piano.sf2 give /data/sf/piano.sf2.
            field = value
            // compute dstFilePath
            dstFilePath = StringBuilder()
                    .append(dstDir?.path)
                    .append('/')
                    .append(dstFileName)
                    .toString()
            // compute dstFile
            dstFilePath?.let { dstFile = File(it) }
            // checkFileName rebuilds the same path on its own instead of reading dstFilePath, so
            // both constructions must stay identical.
            checkFileName()
        }

    private var dstFilePath: String? = null

    /**
     * Records which EditText already has the watcher, because onResume runs on every resume and
     * would otherwise stack duplicate watchers.
     */
    private var watchedEditText: EditText? = null

    private var dstFile: File? = null

    /**
     * Entries are compared with File.extension, which has no dot, so they must look like "sf2",
     * not ".sf2", and the match is case sensitive.
     */
    private var allowedExtensions: ArrayList<String> = arrayListOf()

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val importFileActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The result may carry no Uri; a null value keeps the picker layout visible.
                    val srcFileUri = result.data?.data
                    this.srcFileUri = srcFileUri
                    // prefill file name
                    dstFileName = UriUtils.getFileName(activity, this.srcFileUri)
                    dstFileNameEditText?.setText(dstFileName)
                    // check extension
                    val dstExtension = dstFile?.extension
                    // Imports right away only when the extension is allowed and the target is
                    // absent; for example piano.sf2 with allowed [sf2] and no existing file is
                    // copied at once.
                    if (allowedExtensions.contains(dstExtension)) {
                        rootView?.findViewById<View>(R.id.badExtensionLayout)?.visibility = View.GONE
                        if (dstFile?.exists() == false) {
                            importFile()
                        } else {
                            // An existing name shows the rename layout, so the user can edit the
                            // name or use replace.
                            rootView?.findViewById<View>(R.id.renameFileLayout)?.visibility = View.VISIBLE
                            Toast.makeText(activity, "File already exists", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        rootView?.findViewById<View>(R.id.badExtensionLayout)?.visibility = View.VISIBLE
                        rootView?.findViewById<View>(R.id.openDocumentLayout)?.visibility = View.VISIBLE
                    }
                } else {
                    // Cancelling the picker closes the whole dialog.
                    dismiss()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get arguments
        dstFolderPath = arguments?.getString(ARG_DST_DIR_PATH)
        // A missing list becomes empty, so every picked file then counts as a bad extension.
        this.allowedExtensions = arguments?.getStringArrayList(ARG_EXTENSIONS) ?: arrayListOf()
        // keep activity
        mainActivity = activity as MainActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(activity)

        // rootView
        rootView = View.inflate(activity, R.layout.dialog_fragment_select_intern_soundfont_import_dialog, null)

        // [find views]
        openDocumentLayout = rootView?.findViewById(R.id.openDocumentLayout)
        openDocumentButton = rootView?.findViewById(R.id.openDocumentButton)

        closeButton = rootView?.findViewById(R.id.closeButton)
        replaceButton = rootView?.findViewById(R.id.replaceButton)
        importButton = rootView?.findViewById(R.id.importButton)

        dstFileNameEditText = rootView?.findViewById(R.id.dstFileNameEditText)

        builder.setView(rootView)

        // [title]
        val dialog = builder.create()
        dialog.setTitle(getString(R.string.import__verb))

        return dialog
    }

    override fun onResume() {
        // Click handlers are bound here, on every resume; setOnClickListener replaces the previous
        // handler, so repeated binding is harmless.
        super.onResume()

        // setup views

        // [buttons]
        closeButton?.setOnClickListener {
            dismiss()
        }

        // Import and replace both run importFile; checkFileName shows at most one of them at a
        // time.
        importButton?.setOnClickListener {
            importFile()
        }

        replaceButton?.setOnClickListener {
            importFile()
        }

        // dstFileNameEditText, watched once
        if (watchedEditText != dstFileNameEditText) dstFileNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke reassigns dstFileName, which recomputes dstFile and button
                // visibility.
                dstFileName = s.toString()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        watchedEditText = dstFileNameEditText

        // open document button
        openDocumentButton?.setOnClickListener {
            showImportFileOpenDocumentIntent()
        }

        // check everything
        checkFileName()
        checkSrcFileUri()
    }

    /**
     * Checks against the soundfont_file_extension string, not allowedExtensions; for bank.sf2 with
     * resource "sf2", a missing file shows import and an existing one shows replace plus
     * fileExistsTextView.
     */
    private fun checkFileName() {
        // compute dstFilePath
        val dstFilePath = StringBuilder()
                .append(dstDir?.path)
                .append('/')
                .append(dstFileName)
                .toString()
        val dstFile = File(dstFilePath)
        val extension = extractExtension(dstFilePath)
        // [check extension]
        val extensionOk = extension == getString(R.string.soundfont_file_extension)
        val replaceButtonVisible = extensionOk && dstFile.exists()
        val importButtonVisible = extensionOk && !dstFile.exists()
        // [fileExistsTextView]
        rootView?.findViewById<View>(R.id.fileExistsTextView)?.visibility =
                if (dstFile.exists()) View.VISIBLE else View.GONE
        // [buttons]
        replaceButton?.visibility = if (replaceButtonVisible) View.VISIBLE else View.GONE
        importButton?.visibility = if (importButtonVisible) View.VISIBLE else View.GONE
    }

    private fun checkSrcFileUri() {
        val srcExtension = FileUtils.extractExtension(srcFileUri?.path)
        // The picker layout stays visible until a Uri with an allowed path extension is set.
        openDocumentLayout?.visibility = if (srcFileUri == null || !allowedExtensions.contains(srcExtension)) View.VISIBLE else View.GONE
    }

    private fun showImportFileOpenDocumentIntent() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/octet-stream",
            ))
        }
        // the selected file is checked in the result callback
        importFileActivityResultLauncher.launch(intent)
    }

    /**
     * Does nothing if either srcFileUri or dstFile is null; after a copy the listener gets the
     * success flag, and the dialog closes whether the copy worked or not.
     */
    private fun importFile() {
        // copy the selected file to the destination
        srcFileUri?.let { fileUri ->
            dstFile?.let {
                // A rejected name such as ../x.sf2 shows a toast and keeps the dialog open so it
                // can be corrected.
                if (!isInsideDstDir(it)) {
                    Toast.makeText(activity, "Invalid file name", Toast.LENGTH_LONG).show()
                    return
                }
                val success = copy(fileUri, it)
                // notify listener
                listener?.onImport(success, it.path)

                // close dialog
                dismiss()
            }
        }
    }

    /**
     * Canonical paths resolve .. and symlinks; the trailing separator stops /data/sf from matching
     * /data/sf2/x.sf2, and an IOException counts as outside.
     */
    private fun isInsideDstDir(file: File): Boolean {
        val base = dstDir ?: return false
        return try {
            val basePath = base.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            file.canonicalPath.startsWith(prefix)
        } catch (ex: IOException) {
            false
        }
    }

    /**
     * FileOutputStream truncates an existing target, which is how replace overwrites.
     */
    private fun copy(fileUri: Uri, file: File): Boolean {
        var success = false
        try {
            val inputStream = activity?.contentResolver?.openInputStream(fileUri)
            if (inputStream != null) {
                val copyLength = inputStream.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
                // An empty source gives false even though an empty file was created.
                success = copyLength > 0
            } else {
                Toast.makeText(activity, "File not found", Toast.LENGTH_LONG).show()
            }
        } catch (ex: IOException) {
            // do nothing
        }
        return success
    }

    fun setListener(newListener: SelectInternSoundFontImportDialogFragmentListener) {
        this.listener = newListener
    }

    interface SelectInternSoundFontImportDialogFragmentListener {
        /**
         * imported is the copy result and dstPath the target path, sent even when the copy failed.
         */
        fun onImport(imported: Boolean, dstPath: String)
    }

    /**
     * Returns the text after the last dot, "" when there is none and null for null; "a/b.sf2"
     * gives "sf2".
     */
    fun extractExtension(filePath: String?): String? {
        return filePath?.substringAfterLast('.', "")
    }

    companion object {
        const val TAG = "SelectInternSoundFontImportDialogFragment"

        // args
        private const val ARG_DST_DIR_PATH = "dstFolderPath"
        private const val ARG_EXTENSIONS = "extensions"

        /**
         * Stores both values in the arguments Bundle, so they survive recreation and are read back
         * in onCreate.
         */
        fun newInstance(
                dstFolderPath: String, extensions: ArrayList<String>): SelectInternSoundFontImportDialogFragment {
            val fragment = SelectInternSoundFontImportDialogFragment()
            val args = Bundle()
            args.putString(ARG_DST_DIR_PATH, dstFolderPath)
            args.putStringArrayList(ARG_EXTENSIONS, extensions)
            fragment.arguments = args
            return fragment
        }
    }
}
