/*
 * Lets the user choose a folder on external storage and a file name, then writes the MIDI file
 * loaded in the player service there, with the view model's pitch and playing speed applied.
 * onCreate picks the starting folder. onStart builds the list and calls setDirPath, which saves
 * the folder to preferences, updates the Save/Replace state and reloads the listing. The name
 * field, list clicks, the up row and the drive panel all route through setDirPath and
 * checkFileExists, which share currentDirectory as the target folder. After an export, folder
 * creation, delete or rename, the listing is re-read from disk.
 */
package net.raltenix.midifileplayer.old.fragments

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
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
import java.io.OutputStream
import java.util.Arrays
import java.util.Locale

import net.raltenix.files_dialogs.CreateDirectoryDialogFragment
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.files_dialogs.RenameFileDialogFragment
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.old.adapters.ExportMidiApi29FilesAdapter
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.PermissionsUtils
import net.raltenix.midifileplayer.utils.UriUtils

class ExportMidiApi29Fragment : Fragment() {

    /**
     * One entry in the drive panel: Path is where its button navigates, and Label is the button
     * text. Path is nullable because the default entry takes externalStorageFolder?.path.
     */
    inner class DriveData(var Path: String?, var Label: String)

    private var mActivity: MainActivity? = null
    /**
     * Set in onCreate to the external storage root. It is the "Default" drive and the folder
     * setDirPath falls back to when the requested one does not exist.
     */
    private var externalStorageFolder: File? = null
    private var rootView: View? = null
    private var menu: Menu? = null
    private var selectedFile: File? = null
    /**
     * The folder being shown and the export target, read by checkFileExists, loadFileList and
     * exportProject. It is reassigned only in onCreate and setDirPath.
     */
    private var currentDirectory: File? = null
    private var fileNameNoExtension: String? = null
    private var directoryUpLayout: View? = null
    private var directoryUpTitle: TextView? = null
    private var filesRecyclerView: RecyclerView? = null
    private var fileNameEditText: EditText? = null
    private var saveButton: Button? = null
    private var replaceButton: Button? = null
    private var selectDriveLayout: View? = null
    private var selectDriveDrivesLayout: ViewGroup? = null
    private var filesAdapter: ExportMidiApi29FilesAdapter? = null
    private var upDirectoryAllowed = false
    private var allowedExtensions: ArrayList<String> = arrayListOf()
    /**
     * Rebuilt by each loadFileList call. scrollTo searches it, so it must be filled before the
     * scroll posted in onStart runs.
     */
    private var items: ArrayList<ExportMidiApi29FilesAdapter.Item> = ArrayList()

    /**
     * Builds the drive panel list: first a "Default" entry, then secondary storage roots, or mount
     * points from a shell query when none are found. Each secondary entry uses its path as both
     * Path and Label.
     */
    private fun getStorageDirectories(): List<DriveData> {
        val permittedDrivesData = ArrayList<DriveData>()

        // main external path (default)
        permittedDrivesData.add(DriveData(externalStorageFolder?.path, "Default"))

        // sd cards
        val permittedDrivesPaths = ArrayList<String>()
        // getExternalFilesDirs returns one app directory per storage volume, and an entry can be
        // null when that volume is unavailable, hence the null check in the loop.
        val dirs = mActivity?.getExternalFilesDirs(null) ?: arrayOf()

        val rootPath = Environment.getExternalStorageDirectory().absolutePath

        for (file in dirs) {
            if (file != null) {
                val path = file.path
                // Keeps the part before "/Android" as the volume root, e.g.
                // "/storage/ABCD-1234/Android/data/pkg/files" gives "/storage/ABCD-1234".
                val split = path.split("/Android".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val drivePath = split[0]
                // Volumes under the primary external root are skipped. With root
                // "/storage/emulated/0", "/storage/ABCD-1234" passes, while "/storage/emulated/0"
                // itself is skipped. The comparison ignores case.
                if (!drivePath.lowercase(Locale.ROOT).startsWith(rootPath.lowercase(Locale.ROOT))) { // internal phone memory is also another drive
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From Lollipop onward only removable volumes are kept; on older versions
                        // a volume is kept if it is mounted.
                        val removable = Environment.isExternalStorageRemovable(file)
                        if (removable) permittedDrivesPaths.add(drivePath)
                    } else {
                        val state = EnvironmentCompat.getStorageState(file)
                        if (Environment.MEDIA_MOUNTED == state) permittedDrivesPaths.add(drivePath)
                    }
                }
            }
        }
        // no removable drive found, fall back to the mounted vold devices
        if (permittedDrivesPaths.isEmpty()) {
            val outputBuffer = StringBuilder()
            var process: Process? = null

            try {
                process = ProcessBuilder()
                        .command("sh", "-c", "mount | grep /dev/block/vold")
                        .redirectErrorStream(true)
                        .start()
                // Waits for the shell to exit before reading its combined stdout and stderr.
                process.waitFor()

                val inputStream = process.inputStream
                val buffer = ByteArray(1024)

                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputBuffer.append(String(buffer, 0, read))
                }

                inputStream.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val output = outputBuffer.toString()

            // Output that is only whitespace is treated as no result.
            if (output.trim { it <= ' ' }.isNotEmpty()) {
                val devicePoints = output.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (voldPoint in devicePoints) {
                    val split = voldPoint.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The third space-separated field of each output line is taken as the mount
                    // point; a line with fewer fields adds no drive.
                    split.getOrNull(2)?.let { mountPoint -> permittedDrivesPaths.add(mountPoint) }
                }
            }
        }

        // sd cards data
        for (path in permittedDrivesPaths) {
            permittedDrivesData.add(DriveData(path, path))
        }

        return permittedDrivesData
    }

    /**
     * Chooses the starting folder in priority order: the argument file's parent, then the last
     * saved folder if it still exists, then the external storage root. It also pre-fills the name
     * from the argument file.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        externalStorageFolder = Environment.getExternalStorageDirectory()
        allowedExtensions = ArrayList<String>().apply { add(getString(R.string.extension_mid)) }

        if (arguments != null) {
            selectedFile = arguments?.getString(ARG_FILE_PATH)?.let { File(it) }
            currentDirectory = selectedFile?.parentFile
        }

        // directory not set so go to last dir in preferences or to default directory
        if (currentDirectory == null) {
            val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            // The saved folder is only used if it still exists on disk; otherwise the lookup falls
            // through to the storage root.
            val lastDir = sharedPref.getString(activity?.getString(R.string.prefs_export_midi_last_folder_path), null)
            if (lastDir != null) {
                val lastDirTmp = File(lastDir)
                if (lastDirTmp.exists())
                    currentDirectory = lastDirTmp
            }
        }

        if (currentDirectory == null)
            currentDirectory = externalStorageFolder

        // The name field starts empty when no file path was passed, so checkFileExists then hides
        // both buttons.
        fileNameNoExtension = selectedFile?.nameWithoutExtension ?: ""

        // The cast requires the host to be MainActivity, since a different non-null host type
        // throws here.
        mActivity = activity as MainActivity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu to be called, which supplies the create-folder and
        // select-drive actions.
        setHasOptionsMenu(true)

        rootView = inflater.inflate(R.layout.old_fragment_export_midi_api_29, container, false)

        directoryUpLayout = rootView?.findViewById(R.id.directoryUpLayout)
        // The up-row title id comes from the file dialogs library's resources, not from the app's
        // R.
        directoryUpTitle = rootView?.findViewById(net.raltenix.files_dialogs.R.id.directoryUpTitle)
        filesRecyclerView = rootView?.findViewById(R.id.filesRecyclerView)
        fileNameEditText = rootView?.findViewById(R.id.fileNameEditText)
        saveButton = rootView?.findViewById(R.id.saveButton)
        replaceButton = rootView?.findViewById(R.id.replaceButton)
        selectDriveLayout = rootView?.findViewById(R.id.selectDriveLayout)
        selectDriveDrivesLayout = rootView?.findViewById(R.id.selectDriveDrivesLayout)

        setupInputs()

        return rootView
    }

    /**
     * Runs on every start, so the listing is rebuilt and the current folder re-saved each time the
     * fragment becomes visible. The scroll is posted so it runs after the RecyclerView has its new
     * adapter.
     */
    override fun onStart() {
        super.onStart()
        initItemList()
        setDirPath(currentDirectory?.path)
        filesRecyclerView?.post { scrollTo(selectedFile?.path) }
    }

    override fun onResume() {
        super.onResume()

        MainActivityToolbarUtils.refreshTitle(mActivity, getString(R.string.export_midi))
    }

    private fun setupInputs() {
        // Goes to the parent folder only when it exists and is readable. At the filesystem root,
        // parentFile is null and the tap does nothing.
        directoryUpLayout?.setOnClickListener {
            val parent = currentDirectory?.parentFile
            if (parent != null) {
                if (parent.exists()) {
                    when {
                        parent.canRead() -> setDirPath(parent.path)
                        else -> {
                            AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.file_dialog_directory_cannot_be_read)
                                    .setPositiveButton(android.R.string.ok) { _, _ ->
                                        // empty
                                    }.show()
                        }
                    }
                }
            }
        }

        // The text is set before the watcher is attached, so it triggers no check. The explicit
        // checkFileExists call at the end of setupInputs covers that.
        fileNameEditText?.setText(fileNameNoExtension)
        fileNameEditText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // empty
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // empty
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-evaluates on every keystroke, so the buttons and error always match the
                // current name.
                checkFileExists()
            }
        })

        rootView?.findViewById<Button?>(R.id.closeButton)?.setOnClickListener {
            mActivity?.supportFragmentManager?.popBackStack()
        }

        // Save and Replace both call exportProject; checkFileExists decides which one is visible,
        // and the write overwrites either way.
        saveButton?.setOnClickListener {
            exportProject()
        }

        replaceButton?.setOnClickListener {
            exportProject()
        }

        checkFileExists()
    }

    /**
     * Sets one of three states from the typed name plus the extension resource in
     * currentDirectory. If the file exists, Replace is shown with an "already exists" error; if
     * not, Save is shown with no error; if the name is empty, neither button is shown.
     */
    private fun checkFileExists() {
        val fileNameText = fileNameEditText?.text.toString()
        if (fileNameText.isNotEmpty()) {
            val fileNameFull = fileNameText + "." + getString(R.string.extension_mid)
            // With a name "song", this checks currentDirectory/song.<extension>. Only that exact
            // name is tested; other case variants are not.
            val path = File(currentDirectory?.path, fileNameFull).path
            if (File(path).exists()) {
                replaceButton?.visibility = View.VISIBLE
                saveButton?.visibility = View.GONE
                fileNameEditText?.error = getString(R.string.file_dialog_file_already_exists)
            } else {
                replaceButton?.visibility = View.GONE
                saveButton?.visibility = View.VISIBLE
                fileNameEditText?.error = null
            }
        } else {
            replaceButton?.visibility = View.GONE
            saveButton?.visibility = View.GONE
            fileNameEditText?.error = getString(R.string.file_dialog_file_name_can_not_be_empty)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_export_midi, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Stored here, but no other method in this class reads it.
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_create_folder -> {
                FragmentUtils.showCreateDirectoryDialogFragment(mActivity, currentDirectory?.path, object: CreateDirectoryDialogFragment.CreateDirectoryDialogFragmentListener {
                    override fun onFileCreated(directoryCreated: Boolean, path: String?) {
                        // Reloads whether or not the folder was actually created.
                        refreshFileList()
                    }
                })
                true
            }
            R.id.action_select_drive -> {
                toggleSelectDriveLayout()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the layout manager, then loads the listing for currentDirectory. Called from onStart
     * before setDirPath, so the folder is listed twice on start.
     */
    private fun initItemList() {
        val layoutManager = LinearLayoutManager(mActivity)
        filesRecyclerView?.layoutManager = layoutManager
        refreshFileList()
    }

    /**
     * Saves the requested path to preferences before checking that it exists. If it is missing,
     * the external storage root is shown instead, while the saved path stays as requested. If
     * neither exists, the title, buttons and listing are left unchanged.
     */
    private fun setDirPath(path: String?) {
        if (path != null) {
            currentDirectory = File(path)

            // store last selected folder to settings
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
            val editor = sharedPref.edit()
            editor.putString(getString(R.string.prefs_export_midi_last_folder_path), path)
            editor.apply()

            // if directory cannot be selected, select default external storage dir
            if (currentDirectory?.exists() != true) {
                externalStorageFolder?.path?.let { currentDirectory = File(it) }
            }

            if (currentDirectory?.exists() == true) {
                directoryUpTitle?.text = currentDirectory?.path
                upDirectoryAllowed = true
                checkFileExists()
                loadFileList(currentDirectory?.path)
            }
        }
    }

    /**
     * Public entry point that reloads the listing for the current folder; dialog callbacks and
     * exportProject use it.
     */
    fun refreshFileList() {
        loadFileList(currentDirectory?.path)
    }

    /**
     * Lists folders first, then files whose last dot-separated part, lowercased, is in
     * allowedExtensions. Each group follows Arrays.sort order, which compares File paths. A new
     * adapter is created on every call. Unreadable or missing folders give an empty list.
     */
    private fun loadFileList(currentFolderPath: String?) {
        if (currentFolderPath != null) {
            items = arrayListOf()
            val dir = File(currentFolderPath)
            // listFiles returns null for I/O errors or non-directories, which is treated like an
            // empty folder.
            val fileList = if (dir.exists()) dir.listFiles() else null

            if (fileList != null) {
                Arrays.sort(fileList)

                for (file in fileList) {
                    if (file.isDirectory) {
                        val item = ExportMidiApi29FilesAdapter.Item(file.path, file.name, false)
                        items.add(item)
                    }
                }

                for (file in fileList) {
                    if (file.isFile) {
                        // "Track.MID" splits to ["Track", "MID"] and matches as "mid". A name with
                        // no dot compares its whole lowercased name.
                        val extension = file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val lastExtension = extension[extension.size - 1].lowercase(Locale.ROOT)
                        if (allowedExtensions.contains(lastExtension)) {
                            val item = ExportMidiApi29FilesAdapter.Item(file.path, file.name, false)
                            items.add(item)
                        }
                    }
                }
            }

            filesAdapter = ExportMidiApi29FilesAdapter(
                    requireContext(),
                    items,
                    object : ExportMidiApi29FilesAdapter.MyOnItemClickListener {
                        override fun onItemClick(item: ExportMidiApi29FilesAdapter.MyViewHolder, position: Int, path: String?, action: Int) {
                            if (path != null) {
                                if (action == ExportMidiApi29FilesAdapter.ACTION_DEFAULT) {
                                    val file = File(path)
                                    if (file.isDirectory) {
                                        if (file.canRead()) {
                                            setDirPath(file.path)
                                        } else {
                                            AlertDialog.Builder(requireContext())
                                                    .setTitle(R.string.file_dialog_directory_cannot_be_read)
                                                    .setPositiveButton(android.R.string.ok) { _, _ ->
                                                        // empty
                                                    }.show()
                                        }
                                    } else { // file
                                        // Tapping a file copies its base name into the field. That
                                        // fires the watcher, so checkFileExists switches to
                                        // Replace.
                                        fileNameEditText?.setText(removeExtension(file.name))
                                    }
                                } else if (action == ExportMidiApi29FilesAdapter.ACTION_DELETE) { // delete
                                    // The list is reloaded in the callback whatever the delete
                                    // result.
                                    FragmentUtils.showDeleteDialogFragment(mActivity, path, object: DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener {
                                        override fun onFileDeleted(fileDeleted: Boolean, path: String?) {
                                            refreshFileList()
                                        }
                                    })
                                    return
                                } else if (action == ExportMidiApi29FilesAdapter.ACTION_RENAME) { // rename
                                    // Passes activity rather than mActivity. The list is reloaded
                                    // whatever the rename result.
                                    FragmentUtils.showRenameDialogFragment(activity, path, object: RenameFileDialogFragment.RenameFileDialogFragmentRenameListener {
                                        override fun onFileRenamed(fileRenamed: Boolean, path: String?) {
                                            refreshFileList()
                                        }
                                    })
                                    return
                                }
                            }
                        }
                    })

            filesRecyclerView?.adapter = filesAdapter
            filesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Scrolls to the first item whose path equals the given one. If there is no match, or the path
     * is null, it scrolls to position 0.
     */
    private fun scrollTo(path: String?) {
        var matching = 0
        for (i in items.indices) {
            val item = items[i]
            if (item.path.equals(path)) {
                matching = i
                break
            }
        }
        filesRecyclerView?.scrollToPosition(matching)
    }

    private fun toggleSelectDriveLayout() {
        // Opens the panel unless it is currently VISIBLE; a GONE or INVISIBLE panel is opened.
        showSelectDriveLayout(!(selectDriveLayout?.visibility == View.VISIBLE))
    }

    /**
     * Opening rebuilds the drive buttons each time, so a card mounted since the last open shows
     * up. Closing slides the panel out and sets GONE only when the animation ends, so it stays
     * visible during the slide.
     */
    private fun showSelectDriveLayout(show: Boolean) {
        if (show) {
            val layoutInflater = mActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Clears the buttons from a previous opening so drives are not listed twice.
            selectDriveDrivesLayout?.removeAllViews()

            val directories = getStorageDirectories()

            for (i in directories.indices) {
                val path = directories[i].Path
                val name = directories[i].Label

                val button = layoutInflater.inflate(R.layout.old_fragment_export_midi_api_29_drive, selectDriveDrivesLayout, false) as Button
                button.text = name
                button.setOnClickListener {
                    // Navigates to the drive, then closes the panel via the toggle. The panel is
                    // VISIBLE at that point, so the toggle hides it.
                    setDirPath(path)
                    mActivity?.runOnUiThread { toggleSelectDriveLayout() }
                }

                selectDriveDrivesLayout?.addView(button)
            }

            selectDriveLayout?.visibility = View.VISIBLE
            val animation: Animation? = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
            selectDriveLayout?.startAnimation(animation)
        } else {
            if (selectDriveLayout?.visibility == View.VISIBLE) {
                val animation: Animation? = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
                selectDriveLayout?.startAnimation(animation)
                animation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(arg0: Animation) {
                        selectDriveLayout?.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Writes the exported file to currentDirectory under the typed name plus the extension
     * resource, overwriting any existing file. Without storage permission, it requests permission
     * and writes nothing. An empty name does nothing, although the buttons are hidden in that
     * state anyway.
     */
    private fun exportProject() {
        Log.d("Nimbus", "Nimbus ExportMidiFragment::exportProject()")
        val context = context
        if (context != null) {
            // The -1 and false arguments are passed to PermissionsUtils as they stand.
            if (PermissionsUtils.isStoragePermissionGranted(mActivity, -1, false)) {
                val fileNameText = fileNameEditText?.text.toString()
                if (fileNameText.isNotEmpty()) {
                    val fileNameFull = fileNameText + "." + getString(R.string.extension_mid)

                    // The source is the file currently loaded in the player service. It is read
                    // whole before the destination is opened, since Replace may target the source.
                    val srcFile = mActivity?.midiFilePlayerService?.midiFileObject

                    // If no file is loaded or its URI gives no stream, src is null, and null is
                    // passed on to the export helper.
                    val src = srcFile?.fileUri?.let { UriUtils.toInputStream(context, Uri.parse(it)) }?.use { it.readBytes().inputStream() }
                    // When currentDirectory is null, string templating makes the path start with
                    // "null".
                    val dstFilePath = currentDirectory?.path + File.separator + fileNameFull
                    Log.d("Nimbus", "Nimbus ExportMidiFragment::exportProject() dstFilePath: $dstFilePath")
                    // FileOutputStream truncates an existing file, which is what makes Replace
                    // overwrite it. A folder that cannot be written gives no stream, so the export
                    // fails.
                    val dst: OutputStream? = try { FileOutputStream(File(dstFilePath)) } catch (e: java.io.IOException) { null }

                    // Without a view model, the defaults are pitch 0 and speed 1.0.
                    val pitch = mActivity?.viewModel?.pitch ?: 0
                    val speed = mActivity?.viewModel?.playingSpeed ?: 1.0f

                    // An IOException from the helper counts as failure and shows the "not
                    // exported" toast.
                    val success = try { MainActivityMidiExportUtils.exportMidiFileWithSettings(src, dst, srcFile, pitch, speed) } catch (e: java.io.IOException) { false }

                    if (success) {
                        Toast.makeText(requireContext(), getString(R.string.midi_file_exported), Toast.LENGTH_LONG).show()
                        // Re-reads the folder so the new file appears. checkFileExists then turns
                        // Save into Replace, because the name now exists.
                        refreshFileList()
                        checkFileExists()
                    } else
                        Toast.makeText(requireContext(), getString(R.string.midi_file_not_exported), Toast.LENGTH_LONG).show()
                }
            } else
                PermissionsUtils.requestPermissionsStorage(mActivity)
        }
    }

    companion object {
        const val ARG_FILE_PATH = "file_path"
        const val TAG = "export_midi_fragment"

        /**
         * The path is optional. Its parent sets the starting folder and its base name pre-fills
         * the name field.
         */
        fun newInstance(filePath: String?) =
                ExportMidiApi29Fragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_FILE_PATH, filePath)
                    }
                }

        /**
         * Cuts at the last dot: "song.mid" gives "song", "a.b.mid" gives "a.b" and ".mid" gives
         * "". Names without a dot, null and names of length 0 or 1 are returned unchanged.
         */
        internal fun removeExtension(fileName: String?): String? {
            return if (fileName != null && fileName.length > 1) {
                if (fileName.lastIndexOf(".") >= 0) fileName.substring(0, fileName.lastIndexOf(".")) else fileName
            } else fileName
        }
    }
}
