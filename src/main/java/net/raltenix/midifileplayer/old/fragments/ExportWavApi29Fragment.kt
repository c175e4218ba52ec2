/*
 * Lets the user pick a folder and a file name, then renders the MIDI file currently loaded in the
 * player service into a WAV file in that folder. onCreate chooses the starting folder from the
 * argument path, the last folder saved in preferences, or the external storage root, in that
 * order. Every folder change, whether from the up row, a tapped list entry or a drive button, goes
 * through setDirPath, which saves the folder and reloads the list. Export runs on a worker thread
 * that writes a temporary MIDI file and asks the synth service to render it, then hands the
 * outcome to exportFinished on the UI thread.
 */
package net.raltenix.midifileplayer.old.fragments

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.EnvironmentCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Arrays
import java.util.Locale

import kotlin.text.Charsets

import net.raltenix.files_dialogs.CreateDirectoryDialogFragment
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.files_dialogs.RenameFileDialogFragment
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.old.adapters.ExportWavApi29FilesAdapter
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.UriUtils

/**
 * Holds the chosen folder and the file list as mutable state shared by the navigation, listing and
 * export methods, so each of them reads currentDirectory at the moment it runs.
 */
class ExportWavApi29Fragment : Fragment() {

    companion object {
        const val TAG = "export_wav_fragment"

        const val ARG_FILE_PATH = "file_path"

        /**
         * The path may be null; onCreate then falls back to the saved folder or the storage root,
         * and the name field starts empty.
         */
        fun newInstance(filePath: String?): ExportWavApi29Fragment {
            val fragment = ExportWavApi29Fragment()

            val args = Bundle()
            args.putString(ARG_FILE_PATH, filePath)
            fragment.arguments = args

            return fragment
        }

        /**
         * Cuts at the last dot, so "song.mid" gives "song" and "a.b.wav" gives "a.b". A name
         * without a dot, a null, or a one-character string comes back unchanged. ".wav" has its
         * dot at index 0 and gives an empty string.
         */
        internal fun removeExtension(fileName: String?): String? {
            var f = fileName
            if (f != null && f.length > 1) {
                val pos = f.lastIndexOf(".")
                if (pos >= 0) {
                    f = f.substring(0, pos)
                }
            }
            return f
        }
    }

    // UI //
    private var menu: Menu? = null
    private var directoryUpLayout: View? = null
    private var directoryUpTitle: TextView? = null
    private var filesRecyclerView: RecyclerView? = null
    private var fileNameEditText: EditText? = null
    private var saveButton: Button? = null
    private var replaceButton: Button? = null
    private var exportWavLayout: View? = null
    private var selectDriveLayout: View? = null

    // Layouts //
    private var selectDriveDrivesLayout: ViewGroup? = null

    // Storage Directories //
    private var externalStorageFolder: File? = null

    // Data //
    var mActivity: MainActivity? = null
    /**
     * The folder that is listed and that receives the WAV file; it changes through setDirPath and
     * is read again by each file check and each export.
     */
    var currentDirectory: File? = null
    /**
     * Set only from the argument; it supplies the starting folder, the default name and the row
     * that onStart scrolls to.
     */
    private var selectedFile: File? = null
    private var rootView: View? = null

    private var mUpDirectoryAllowed = false

    // Files //
    private var allowedExtensions = ArrayList<String>()
    /**
     * Replaced with a new list on every load; scrollTo searches whichever list is current.
     */
    private var items = ArrayList<ExportWavApi29FilesAdapter.Item>()
    /**
     * Prefilled into the name field by setupInputs; it is empty when no file was passed.
     */
    private var fileNameNoExtension: String? = null
    private var filesAdapter: ExportWavApi29FilesAdapter? = null

    /**
     * For drives found on removable storage, the label is the same string as the path.
     */
    inner class DriveData(var Path: String?, var Label: String)

    /**
     * Rebuilt on every read. The first entry is the default external storage root. Each
     * app-specific external files directory is cut before "/Android" to get its volume root, for
     * example "/storage/sdcard1/Android/data/x/files" becomes "/storage/sdcard1".
     */
    private val storageDirectories: List<DriveData>
        get() {
            var results = ArrayList<DriveData>()

            results.add(DriveData(externalStorageFolder?.path, "Default"))

            //A variable to save the path
            val strings = ArrayList<String>()
            //Get the files Directory(s)
            val files = mActivity?.getExternalFilesDirs(null).orEmpty()

            //A variable to get external storage directory
            val externalRootPath = Environment.getExternalStorageDirectory().absolutePath

            //For Loop to add the Files Directory(s)
            for (file in files) {
                if (file == null) continue
                val applicationRootPath = file.path

                //Check to remove unwanted directory and get only the external storage directory
                val rootPath = applicationRootPath.split("/Android".toRegex()).dropLastWhile { it.isEmpty() }[0]

                // The comparison is done in lower case on both sides, so a root that differs from
                // the primary storage path only by case is still skipped.
                val externalPath = externalRootPath.lowercase(Locale.ROOT)
                //Skip the internal storage and keep only removable or mounted storage
                if (rootPath.lowercase(Locale.ROOT).startsWith(externalPath)) continue

                // From Lollipop on, only removable volumes are kept; on older versions any volume
                // whose state reports mounted is kept.
                val isAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Environment.isExternalStorageRemovable(file)
                } else {
                    Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(file)
                }
                if (!isAvailable) continue
                strings.add(rootPath)
            }
            //If nothing was found, fall back to the vold mount points
            if (strings.isEmpty()) {
                val output = java.lang.StringBuilder()
                try {
                    val process = ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold")
                            .redirectErrorStream(true).start()
                    process.waitFor()
                    val inputStream = process.inputStream
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        output.append(String(buffer, 0, read, Charsets.UTF_8))
                    }
                    inputStream.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Blank output adds nothing, so the result then holds only the default entry.
                if (!output.toString().trim { it <= ' ' }.isEmpty()) {
                    var devicePoints = output.toString().split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                    for (voldPoint in devicePoints) {
                        // Each line of mount output is split on spaces and its third field is
                        // taken as the mount point; a line with fewer fields adds no drive.
                        voldPoint.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.getOrNull(2)?.let { strings.add(it) }
                    }
                }
            }

            /**
             * Each found root becomes one entry that uses its path as the label.
             */
            for (i in 0 until strings.size) {
                strings.get(i).let { results.add(DriveData(it, strings[i])) }
            }

            return results
        }

    /**
     * The fallbacks run in order and each one applies only while currentDirectory is still null. A
     * saved path is used only if it still exists on disk.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        externalStorageFolder = Environment.getExternalStorageDirectory()
        this.allowedExtensions = ArrayList()
        this.allowedExtensions.add(getString(R.string.extension_wav))
        if (arguments != null) {
            var argPath = requireArguments().getString(ARG_FILE_PATH)
            if (argPath != null) {
                selectedFile = File(argPath)
                currentDirectory = selectedFile?.parentFile
            }
        }
        if (currentDirectory == null) {
            // Try to open last directory
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val lastPath = prefs.getString(activity?.getString(R.string.prefs_export_wav_last_folder_path), null)
            if (lastPath != null) {
                val file = File(lastPath)
                if (file.exists()) currentDirectory = file
            }
        }
        if (currentDirectory == null) {
            currentDirectory = externalStorageFolder
        }
        // For "/x/song.mid" this gives "song".
        fileNameNoExtension = selectedFile?.nameWithoutExtension ?: ""
        // This is null once the fragment is detached; a host of any other type makes the cast
        // throw.
        mActivity = activity as MainActivity?
    }

    /**
     * The options menu flag makes the drive and create-folder items appear. setupInputs must run
     * after all the lookups because it wires up those views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        rootView = inflater.inflate(R.layout.old_fragment_export_wav_api_29, container, false)
        directoryUpLayout = rootView?.findViewById(R.id.directoryUpLayout)
        directoryUpTitle = rootView?.findViewById(net.raltenix.files_dialogs.R.id.directoryUpTitle)
        filesRecyclerView = rootView?.findViewById(R.id.filesRecyclerView)
        fileNameEditText = rootView?.findViewById(R.id.fileNameEditText)
        saveButton = rootView?.findViewById(R.id.saveButton)
        replaceButton = rootView?.findViewById(R.id.replaceButton)
        exportWavLayout = rootView?.findViewById(R.id.exportWavLayout)
        selectDriveLayout = rootView?.findViewById(R.id.selectDriveLayout)
        selectDriveDrivesLayout = rootView?.findViewById(R.id.selectDriveDrivesLayout)
        setupInputs()
        return rootView
    }

    /**
     * The list and the folder are refreshed on every start, so changes made while the fragment was
     * stopped show up.
     */
    override fun onStart() {
        super.onStart()
        initItemList()
        setDirPath(currentDirectory?.path)
        // Posting delays the scroll until the RecyclerView has taken the adapter that setDirPath
        // just set.
        filesRecyclerView?.post {
            scrollTo(selectedFile?.path)
        }
    }

    override fun onResume() {
        super.onResume()
        MainActivityToolbarUtils.refreshTitle(mActivity, getString(R.string.export_wav))
    }

    private fun setupInputs() {
        // Goes up only when the parent exists. An unreadable parent shows a dialog, and at the
        // root a tap does nothing.
        directoryUpLayout?.setOnClickListener {
            if (currentDirectory?.parentFile != null && currentDirectory?.parentFile?.exists() == true) {
                if (currentDirectory?.parentFile?.canRead() == true) {
                    setDirPath(currentDirectory?.parentFile?.path)
                } else {
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.file_dialog_directory_cannot_be_read)
                            // i18n: Button label
                            .setPositiveButton(android.R.string.ok) { dialog, which -> }
                            .show()
                }
            }
        }
        // The text is set before the watcher is added, so this does not trigger a check; the
        // explicit checkFileExists call at the end covers the initial state.
        fileNameEditText?.setText(fileNameNoExtension)
        fileNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkFileExists()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        rootView?.findViewById<Button>(R.id.closeButton)?.setOnClickListener {
            mActivity?.supportFragmentManager?.popBackStack()
        }
        // Both buttons start the same export. Only one of them is visible at a time, and Replace
        // simply overwrites the existing file.
        saveButton?.setOnClickListener {
            exportProject()
        }
        replaceButton?.setOnClickListener {
            exportProject()
        }
        checkFileExists()
    }

    /**
     * Sets one of three states. An empty name hides both buttons and shows an error. For "song" in
     * a folder that already holds "song.wav", Replace is shown and the field warns. Otherwise Save
     * is shown and the error is cleared.
     */
    private fun checkFileExists() {
        val fileName = fileNameEditText?.text.toString()
        if (!TextUtils.isEmpty(fileName)) {
            val fullNewFileName = "$fileName.${mActivity?.getString(R.string.extension_wav)}"
            val fileExists = File(currentDirectory?.path, fullNewFileName)
                    .exists()
            if (fileExists) {
                replaceButton?.visibility = Button.VISIBLE
                saveButton?.visibility = Button.GONE
                fileNameEditText?.error = getString(R.string.file_dialog_file_already_exists)
            } else {
                replaceButton?.visibility = Button.GONE
                saveButton?.visibility = Button.VISIBLE
                fileNameEditText?.error = null
            }
        } else {
            replaceButton?.visibility = Button.GONE
            saveButton?.visibility = Button.GONE
            fileNameEditText?.error = getString(R.string.file_dialog_file_name_can_not_be_empty)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_export_wav, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Keeps the inflated menu for later access.
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_drive -> {
                toggleSelectDriveLayout()
                return true
            }
            R.id.action_create_folder -> {
                // The list is refreshed after the dialog reports back, whether or not the folder
                // was created.
                FragmentUtils.showCreateDirectoryDialogFragment(mActivity, currentDirectory?.path,
                        object : CreateDirectoryDialogFragment.CreateDirectoryDialogFragmentListener {
                            override fun onFileCreated(directoryCreated: Boolean, path: String?) {
                                refreshFileList()
                            }
                        })
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // This method sets up the file list
    private fun initItemList() {
        // initItemList attaches the layout manager once per start; later loads swap only the
        // adapter.
        val linearLayoutManager = LinearLayoutManager(mActivity)
        filesRecyclerView?.layoutManager = linearLayoutManager
        refreshFileList()
    }

    // This method will be used to populate the text view for the current directory which is selected
    private fun setDirPath(newPath: String?) {
        if (newPath == null) return
        currentDirectory = File(newPath)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        prefs.edit().putString(getString(R.string.prefs_export_wav_last_folder_path),
                newPath).apply()
        if (!(currentDirectory != null && currentDirectory!!.exists())) {
            val path = externalStorageFolder?.path
            if (path != null) {
                currentDirectory = File(path)
            }
        }
        if (currentDirectory != null && currentDirectory!!.exists()) {
            directoryUpTitle?.text = currentDirectory!!.path
            mUpDirectoryAllowed = true
            checkFileExists()
            loadFileList(currentDirectory?.path)
        }
    }

    /**
     * Reloads whatever folder is current; the dialogs and exportFinished call it after they change
     * files.
     */
    fun refreshFileList() {
        loadFileList(currentDirectory?.path)
    }

    // This method will be used to load the file list
    private fun loadFileList(dirPath: String?) {

        if (dirPath == null) return

        items = ArrayList()

        val file = File(dirPath)
        // listFiles returns null for an unreadable folder, which leaves the list empty.
        val itemList = if (file.exists()) file.listFiles() else null

        if (itemList != null) {
            Arrays.sort(itemList)
            for (item in itemList) {
                if (item.isDirectory) {
                    items.add(ExportWavApi29FilesAdapter.Item(item.path, item.name, false))
                }
            }
            for (item in itemList) {
                if (item.isFile) {
                    // The extension is the text after the last dot, in lower case, so "Take.WAV"
                    // gives "wav" and matches extension_wav.
                    val extension = item.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.last().lowercase(Locale.ROOT)
                    if (this.allowedExtensions.contains(extension)) {
                        items.add(ExportWavApi29FilesAdapter.Item(item.path, item.name, false))
                    }
                }
            }
        }

        val rListener = object : ExportWavApi29FilesAdapter.MyOnItemClickListener {
            override fun onItemClick(view: ExportWavApi29FilesAdapter.MyViewHolder,
                                     position: Int,
                                     path: String?,
                                     option: Int
            ) {
                // A null path makes the click do nothing.
                val f = File(path ?: return)
                when (option) {
                    ExportWavApi29FilesAdapter.ACTION_DEFAULT -> {
                        if (f.isDirectory) {
                            if (f.canRead()) {
                                setDirPath(f.path)
                            } else {
                                AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.file_dialog_directory_cannot_be_read)
                                        // i18n: Button label
                                        .setPositiveButton(android.R.string.ok) { dialog, which -> }
                                        .show()
                            }
                        } else {
                            // Copies the tapped file's base name into the field. The watcher then
                            // shows Replace, because that WAV file exists.
                            fileNameEditText?.setText(removeExtension(f.name))
                        }
                    }
                    ExportWavApi29FilesAdapter.ACTION_DELETE -> {
                        // The list is refreshed after the dialog reports back, whatever the
                        // outcome of the delete.
                        FragmentUtils.showDeleteDialogFragment(mActivity, path,
                            object : DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener {
                                override fun onFileDeleted(fileDeleted: Boolean, path: String?) {
                                    refreshFileList()
                                }
                            })
                    }
                    ExportWavApi29FilesAdapter.ACTION_RENAME -> {
                        // As with delete, the list reloads whatever the rename result.
                        FragmentUtils.showRenameDialogFragment(activity, path,
                                object : RenameFileDialogFragment.RenameFileDialogFragmentRenameListener {
                                    override fun onFileRenamed(fileRenamed: Boolean, fileRenamedNewPath: String?) {
                                        refreshFileList()
                                    }
                                })
                    }
                    else -> {}
                }
            }
        }
        filesAdapter = ExportWavApi29FilesAdapter(mActivity, items, rListener)
        filesRecyclerView?.adapter = filesAdapter
        filesAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks for an exact path match. Without a match, including when no file was passed, the index
     * stays 0 and the list shows its top.
     */
    private fun scrollTo(targetPath: String?) {
        var index = 0

        for (i in items.indices) {
            val fileName = items[i].path
            if (fileName == targetPath) {
                index = i
                break
            }
        }
        filesRecyclerView?.scrollToPosition(index)
    }

    /**
     * The visibility of the drive panel is the only state that decides whether it opens or closes.
     */
    private fun toggleSelectDriveLayout() {
        showSelectDriveLayout(selectDriveLayout?.visibility != View.VISIBLE)
    }

    /**
     * Opening rebuilds the drive buttons from storageDirectories, which can run the shell fallback
     * on the UI thread. Closing sets GONE only when the slide-out animation ends, so the animation
     * stays visible.
     */
    private fun showSelectDriveLayout(show: Boolean) {
        if (show) {
            val inflater = mActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            selectDriveDrivesLayout?.removeAllViews()
            val storage = storageDirectories
            for (i in storage.indices) {
                val path = storage[i].Path
                val label = storage[i].Label
                val button = inflater.inflate(R.layout.fragment_export_wav_drive, selectDriveDrivesLayout, false) as Button
                button.text = label
                // A drive button moves to that drive and then closes the panel.
                button.setOnClickListener {
                    setDirPath(path)
                    mActivity?.runOnUiThread {
                        toggleSelectDriveLayout()
                    }
                }
                selectDriveDrivesLayout?.addView(button)
            }
            selectDriveLayout?.visibility = View.VISIBLE
            val slide_in_bottom = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
            selectDriveLayout?.startAnimation(slide_in_bottom)
        } else if (selectDriveLayout?.visibility == View.VISIBLE) {
            // Hide
            val slide_out_bottom = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
            selectDriveLayout?.startAnimation(slide_out_bottom)
            slide_out_bottom.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(arg0: Animation?) {
                    selectDriveLayout?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Both buttons are disabled first so a second export cannot start; exportFinished enables them
     * again. The target path is taken now, so later folder changes do not affect a running export.
     */
    private fun exportProject() {
        exportWavLayout?.visibility = ProgressBar.VISIBLE
        saveButton?.isEnabled = false
        replaceButton?.isEnabled = false
        val fileName = fileNameEditText?.text.toString() + "." + getString(R.string.extension_wav)
        val wavFilePath = File(currentDirectory?.path, fileName).path

        val context = context
        var tmpDirPath: String? = null
        if (context != null) {
            // Temporary files go to the app's private storage
            tmpDirPath = context.getExternalFilesDir(null)?.path
            if (tmpDirPath == null) tmpDirPath = context.filesDir.path
            // The thread writes tmp.mid through exportMidiFileWithSettings. It uses pitch 0 and
            // speed 1.0 when the view model is missing, and an IOException counts as failure.
            Thread {
                val midiTmpPath = tmpDirPath + File.separator + "tmp.mid"
                Log.d("Volcano", "Volcano ExportWavFragment.exportProject() dstMidiTmpFilePath: $midiTmpPath")
                val os = FileOutputStream(File(midiTmpPath))
                val midiFileObject = mActivity?.midiFilePlayerService?.midiFileObject
                var fis: InputStream? = null
                val uri = midiFileObject?.fileUri
                if (uri != null) {
                    fis = UriUtils.toInputStream(context, Uri.parse(uri))
                }
                val pitch = mActivity?.viewModel?.pitch ?: 0
                val speed = mActivity?.viewModel?.playingSpeed ?: 1.0f
                val result: Boolean = try { MainActivityMidiExportUtils.exportMidiFileWithSettings(fis, os, midiFileObject, pitch, speed) } catch (e: java.io.IOException) { false }
                if (result) {
                    val pcmTmpPath = tmpDirPath + File.separator + "tmp.pcm"
                    // This is true only when the synth service exists and reports success for the
                    // render from the temporary files into wavFilePath.
                    val rendered = mActivity?.fluidSynthService?.render(midiTmpPath, pcmTmpPath, wavFilePath, 44100.0) == true
                    // The result goes back to the UI thread because exportFinished touches views.
                    mActivity?.runOnUiThread {
                        exportFinished(rendered, wavFilePath)
                    }
                } else {
                    Log.d("Volcano", "Volcano ExportWavDialogFragment::SaveFile ERROR exporting midi file: $midiTmpPath")
                    mActivity?.runOnUiThread {
                        exportFinished(false, wavFilePath)
                    }
                }
            }.start()
        }
    }


    /**
     * The isAdded guard covers a worker thread that finishes after the fragment has been removed.
     * Refreshing the list and rechecking the name lets the new file appear and switches the button
     * to Replace.
     */
    fun exportFinished(exported: Boolean, savedFilePath: String?) {
        if (!isAdded) return
        if (mActivity != null) Toast.makeText(mActivity,
                if (exported) getString(R.string.wav_file_exported) else getString(R.string.wav_file_not_exported),
                Toast.LENGTH_LONG).show()
        exportWavLayout?.visibility = ProgressBar.GONE
        saveButton?.isEnabled = true
        replaceButton?.isEnabled = true
        refreshFileList()
        checkFileExists()
    }
}
