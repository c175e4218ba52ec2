/*
 * Lets the user pick a folder and a file name, then exports the MIDI file currently loaded in the
 * host activity as an OGG file there. onCreate settles the starting folder, onCreateView binds the
 * views and wires the inputs, and onStart loads the listing and scrolls to the file passed in.
 * currentDirectory is the shared state: setDirPath changes it and saves it to preferences,
 * loadFileList lists it, and checkFileExists and exportProject build the target file inside it.
 * The export runs on a worker thread: it writes a temporary MIDI with the current pitch and speed,
 * renders it to WAV, and encodes it to OGG. Progress and the result come back through a converter
 * listener that switches to the UI thread.
 */
package net.raltenix.midifileplayer.old.fragments

import android.content.Context
import android.content.Intent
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
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import net.raltenix.androidliboggvorbis.OggVorbisConverter
import net.raltenix.files_dialogs.CreateDirectoryDialogFragment
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.files_dialogs.RenameFileDialogFragment
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.old.adapters.ExportOggApi29FilesAdapter
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.UriUtils

class ExportOggApi29Fragment : Fragment() {
    // variables used to mViews
    private var rootView: View? = null

    // variables used as preserver
    private var allowedExtensions = ArrayList<String>()
    /**
     * Replaced by a new list on every loadFileList call and handed to a new adapter each time;
     * scrollTo searches whichever list was built last.
     */
    private var items = ArrayList<ExportOggApi29FilesAdapter.Item>()
    
    /**
     * Resolved in onCreate and then replaced only by setDirPath; the listing, the existence check
     * and the export target are all built from it.
     */
    private var currentDirectory: File? = null
    /**
     * Comes only from the ARG_FILE_PATH argument; it supplies the initial file name and the entry
     * that onStart scrolls to.
     */
    private var selectedFile: File? = null
    
    private var directoryUpLayout: View? = null
    private var directoryUpTitle: TextView? = null
    private var filesRecyclerView: RecyclerView? = null
    private var fileNameEditText: EditText? = null
    private var exportButton: Button? = null
    private var replaceButton: Button? = null
    private var exportWavLayout: View? = null
    private var convertProgressTextView: TextView? = null
    private var selectDriveLayout: View? = null
    private var selectDriveDrivesLayout: ViewGroup? = null
    private var filesAdapter: ExportOggApi29FilesAdapter? = null
    private var menu: Menu? = null
    /**
     * Stays empty when no file was passed in, so checkFileExists starts by hiding both export
     * buttons and showing the empty-name error.
     */
    private var fileNameNoExtension: String = ""

    private var mUpDirectoryAllowed: Boolean = false
    private var externalStorageFolder: File? = null

    /**
     * The cast throws if the host activity is not a MainActivity; a null activity leaves this null
     * and the null-safe calls then do nothing.
     */
    private var mActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        externalStorageFolder = Environment.getExternalStorageDirectory()
        allowedExtensions = arrayListOf<String>(getString(R.string.extension_ogg))
        // Precedence for the start folder: the parent of the passed file, then the last saved
        // folder if it still exists, then the external storage root.
        if (arguments != null) {
            val currentDirectoryPath = arguments!!.getString(ARG_FILE_PATH)
            if (currentDirectoryPath != null) {
                selectedFile = File(currentDirectoryPath)
                // parentFile is null for a path with no parent part, such as a bare file name, so
                // the preference fallback below still runs.
                currentDirectory = selectedFile!!.parentFile
            }
        }
        if (currentDirectory == null) {
            val pref = PreferenceManager.getDefaultSharedPreferences(activity)
            val currentDirectoryPath = pref.getString(activity?.getString(R.string.prefs_export_ogg_last_folder_path), null)
            if (currentDirectoryPath != null) {
                val tmpDir = File(currentDirectoryPath)
                // A saved folder that has since been removed is ignored here rather than being
                // opened empty.
                if (tmpDir.exists()) {
                    currentDirectory = tmpDir
                }
            }
        }
        if (currentDirectory == null) {
            currentDirectory = externalStorageFolder
        }
        // For example, "/storage/x/Music/song.ogg" gives "song"; with no argument the name field
        // starts blank.
        fileNameNoExtension = selectedFile?.nameWithoutExtension ?: ""
        mActivity = activity as MainActivity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is never invoked, so the drive and new-folder
        // actions would not appear.
        setHasOptionsMenu(true)
        rootView = inflater.inflate(R.layout.old_fragment_export_ogg_api_29, container, false)
        directoryUpLayout = rootView?.findViewById(R.id.directoryUpLayout)
        // This id comes from the dialogs library's R class, not the app's own.
        directoryUpTitle = rootView?.findViewById(net.raltenix.files_dialogs.R.id.directoryUpTitle)
        filesRecyclerView = rootView?.findViewById(R.id.filesRecyclerView)
        fileNameEditText = rootView?.findViewById(R.id.fileNameEditText)
        exportButton = rootView?.findViewById(R.id.exportButton)
        replaceButton = rootView?.findViewById(R.id.replaceButton)
        exportWavLayout = rootView?.findViewById(R.id.exportWavLayout)
        convertProgressTextView = rootView?.findViewById(R.id.convertProgressTextView)
        selectDriveLayout = rootView?.findViewById(R.id.selectDriveLayout)
        selectDriveDrivesLayout = rootView?.findViewById(R.id.selectDriveDrivesLayout)
        // Must run after the findViewById calls, because it sets listeners on those views and
        // calls checkFileExists, which reads them.
        setupInputs()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Sets the layout manager and lists the folder; setDirPath then lists it again, saves it
        // to preferences and updates the title on every start.
        initItemList()
        setDirPath(currentDirectory?.path)
        // Posting defers the scroll until the new adapter has been attached and laid out.
        filesRecyclerView?.post {
            scrollTo(selectedFile?.path)
        }
    }

    override fun onResume() {
        super.onResume()
        MainActivityToolbarUtils.refreshTitle(mActivity, getString(R.string.export_ogg))
    }

    private fun setupInputs() {
        directoryUpLayout?.setOnClickListener {
            // At the root, or when the parent no longer exists, the tap does nothing.
            val parentDir = currentDirectory?.parentFile
            if (parentDir != null && parentDir.exists()) {
                if (parentDir.canRead()) {
                    setDirPath(parentDir.path)
                }
                else {
                    val alertBuilder = AlertDialog.Builder(requireContext())
                    alertBuilder.setTitle(R.string.file_dialog_directory_cannot_be_read)
                    // The empty handler only closes the dialog.
                    alertBuilder.setPositiveButton(android.R.string.ok) { dialog, which -> }
                    alertBuilder.show()
                }
            }
        }

        fileNameEditText?.setText(fileNameNoExtension)
        // Each keystroke re-runs the existence check, so the Export and Replace buttons swap as
        // soon as the typed name matches an existing file.
        fileNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkFileExists()
            }
        })

        rootView?.findViewById<Button>(R.id.closeButton)?.setOnClickListener {
            mActivity?.supportFragmentManager?.popBackStack()
        }

        exportButton?.setOnClickListener {
            exportProject()
        }

        // Both buttons start the same export; checkFileExists makes sure at most one of them is
        // visible.
        replaceButton?.setOnClickListener {
            exportProject()
        }

        checkFileExists()
    }

    /**
     * Three outcomes: an empty name hides both buttons and shows an error, a name already used in
     * the current folder shows Replace with a warning, and any other name shows Export. For
     * example, typing "song" while song.ogg exists in the folder shows Replace.
     */
    private fun checkFileExists() {
        val chosenFileName = fileNameEditText?.text.toString()
        if (chosenFileName.isNotEmpty()) {
            val chosenFileNameWithExtension = chosenFileName + "." + getString(R.string.extension_ogg)
            // If currentDirectory is null, java.io.File treats the null parent as absent and
            // resolves the bare name against the working directory.
            val chosenFileObject = File(currentDirectory?.path, chosenFileNameWithExtension)
            val fileExists = chosenFileObject.exists()
            if (fileExists) {
                replaceButton?.visibility = View.VISIBLE
                exportButton?.visibility = View.GONE
                fileNameEditText?.error = getString(R.string.file_dialog_file_already_exists)
            } else {
                replaceButton?.visibility = View.GONE
                exportButton?.visibility = View.VISIBLE
                fileNameEditText?.error = null
            }
        } else {
            replaceButton?.visibility = View.GONE
            exportButton?.visibility = View.GONE
            fileNameEditText?.error = getString(R.string.file_dialog_file_name_can_not_be_empty)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_export_ogg, menu)
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_drive -> {
                toggleSelectDriveLayout()
                return true
            }
            R.id.action_create_folder -> {
                // The list is reloaded when the dialog reports back, whatever the result.
                FragmentUtils.showCreateDirectoryDialogFragment(mActivity, currentDirectory?.path, object: CreateDirectoryDialogFragment.CreateDirectoryDialogFragmentListener {
                    override fun onFileCreated(directoryCreated: Boolean, path: String?) {
                        refreshFileList()
                    }
                })
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initItemList() {
        val layoutManager = LinearLayoutManager(mActivity)
        filesRecyclerView?.layoutManager = layoutManager
        refreshFileList()
    }

    //#################################################
    // Set current directory
    //#################################################
    private fun setDirPath(dirPath: String?) {
        // A null path changes nothing and is not saved.
        if (dirPath != null) {
            currentDirectory = File(dirPath)

            // Save the choice on shared preferences
            PreferenceManager.getDefaultSharedPreferences(activity).edit().apply {
                // The requested path is saved before the existence check, so it is stored even if
                // the code below falls back to the storage root.
                putString(getString(R.string.prefs_export_ogg_last_folder_path), dirPath)
                apply()
            }

            // If current directory path no longer exists, set default one
            if (!currentDirectory!!.exists()) {
                if (externalStorageFolder?.path != null) {
                    currentDirectory = File(externalStorageFolder?.path!!)
                }
            }

            // Only a folder that exists updates the title, the button state and the listing;
            // otherwise the previous view stays as it is.
            if (currentDirectory!!.exists()) {
                directoryUpTitle?.text = currentDirectory!!.path
                mUpDirectoryAllowed = true
                // Re-checked because the typed name may exist in the new folder but not in the old
                // one.
                checkFileExists()
                loadFileList(currentDirectory!!.path)
            }
        }
    }

    //#################################################
    // Refresh file list
    //#################################################
    fun refreshFileList() {
        // Called after dialogs create, delete or rename entries, and after an export, to pick up
        // the changes on disk.
        loadFileList(currentDirectory?.path)
    }

    //#################################################
    // Load file list
    //#################################################
    private fun loadFileList(dirPath: String?) {
        if (dirPath != null) {
            items = ArrayList<ExportOggApi29FilesAdapter.Item>()
            val f = File(dirPath)
            // A missing or unreadable folder (listFiles returns null) gives an empty list, but a
            // new adapter is still installed below.
            val files: Array<File>? = if (f.exists()) f.listFiles() else null

            if (files != null) {
                // File.compareTo orders by path, and every entry shares the same parent, so this
                // sorts by name; directories and files are then split into two passes.
                files.sort()
                // Add directories on top of the list first
                for (file in files) {
                    if (file.isDirectory) items.add(ExportOggApi29FilesAdapter.Item(file.path, file.name, false))
                }
                // Add files second
                for (file in files) {
                    if (file.isFile) {
                        // Takes the text after the last dot, for example "a.b.OGG" gives "ogg". A
                        // name with no dot, such as "README", is treated as its own extension.
                        val splittedbyDot = file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val extension = splittedbyDot[splittedbyDot.size - 1].lowercase(Locale.ROOT)
                        // The found extension is lowercased, but allowedExtensions holds the
                        // resource string unchanged.
                        if (allowedExtensions.contains(extension)) {
                            items.add(ExportOggApi29FilesAdapter.Item(file.path, file.name, false))
                        }
                    }
                }
            }

            // Rebuilt on every load; each command acts on the path of the row that was tapped.
            val onItemClickListener = object : ExportOggApi29FilesAdapter.MyOnItemClickListener {
                override fun onItemClick(item: ExportOggApi29FilesAdapter.MyViewHolder, position: Int, path: String?, command: Int) {
                    if (path != null) {
                        // Commands: 0 click, 1 delete, 2 rename, 3 open with external app
                        when (command) {
                            ExportOggApi29FilesAdapter.ACTION_DEFAULT -> {
                                val file = File(path)
                                if (file.isDirectory) {
                                    // Readable folders are opened through setDirPath, so the
                                    // choice is also saved to preferences.
                                    if (file.canRead()) setDirPath(file.path) else {
                                        val alertBuilder = AlertDialog.Builder(requireContext())
                                        alertBuilder.setTitle(R.string.file_dialog_directory_cannot_be_read)
                                        alertBuilder.setPositiveButton(android.R.string.ok) { dialog, which -> }
                                        alertBuilder.show()
                                    }
                                } else {
                                    // File selected: use its name without extension
                                    fileNameEditText?.setText(removeExtension(file.name))
                                }
                            }
                            ExportOggApi29FilesAdapter.ACTION_DELETE -> {
                                // Both the delete and the rename callbacks reload the list whether
                                // or not the action succeeded.
                                FragmentUtils.showDeleteDialogFragment(mActivity, path, object: DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener { override fun onFileDeleted(fileDeleted: Boolean, path: String?) { refreshFileList() } })
                            }
                            ExportOggApi29FilesAdapter.ACTION_RENAME -> {
                                FragmentUtils.showRenameDialogFragment(activity, path, object: RenameFileDialogFragment.RenameFileDialogFragmentRenameListener { override fun onFileRenamed(fileRenamed: Boolean, path: String?) { refreshFileList() }  })
                            }
                            ExportOggApi29FilesAdapter.ACTION_OPEN -> {
                                openFileWithExternalApp(path)
                            }
                        }
                    }
                }
            }

            // A new adapter is created for every load instead of updating the old one.
            filesAdapter = ExportOggApi29FilesAdapter(requireContext(), items, onItemClickListener)

            filesRecyclerView?.adapter = filesAdapter

            filesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Linear search by path; if there is no match, including a null path, it scrolls to position
     * 0.
     */
    private fun scrollTo(filePath: String?) {
        var found = false
        var position = 0
        var i = 0
        while (i < items.size && !found) {
            if (items[i].path == filePath) {
                found = true
                position = i
            }
            i++
        }
        filesRecyclerView?.scrollToPosition(position)
    }

    //#################################################
    // Select drive
    //#################################################
    private fun toggleSelectDriveLayout() {
        // Opens the panel when it is not currently visible and closes it otherwise.
        showSelectDriveLayout(selectDriveLayout?.visibility != View.VISIBLE)
    }

    private fun showSelectDriveLayout(show: Boolean) {
        if (show) {
            // Load available drives
            val inflater = mActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Clears the buttons from the last opening so drives are not listed twice.
            selectDriveDrivesLayout?.removeAllViews()

            for (driveData in getStorageDirectories()) {
                val path = driveData.Path
                val label = driveData.Label
                val button: Button = inflater.inflate(R.layout.old_fragment_export_ogg_api_29_drive, selectDriveDrivesLayout, false) as Button
                button.text = label
                button.setOnClickListener {
                    // Called from the click handler on the UI thread, so runOnUiThread runs the
                    // toggle at once and closes the panel after the folder change.
                    setDirPath(path)
                    mActivity?.runOnUiThread {
                        toggleSelectDriveLayout()
                    }
                }
                selectDriveDrivesLayout?.addView(button)
            }

            // Show panel
            selectDriveLayout?.visibility = View.VISIBLE
            val bottomUp = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
            selectDriveLayout?.startAnimation(bottomUp)
        } else {
            // GONE is set only when the slide-out animation ends, so the animation stays visible
            // while it plays.
            if (selectDriveLayout?.visibility == View.VISIBLE) {
                val bottomDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
                selectDriveLayout?.startAnimation(bottomDown)
                bottomDown.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(arg0: Animation) {
                        selectDriveLayout?.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Callbacks can arrive off the UI thread, since the export thread calls OnFinished directly
     * when the MIDI export fails, so each one switches to the UI thread.
     */
    private val oggVorbisCreatorOnConvertListener = object : OggVorbisConverter.OnConvertListener {
        override fun OnStart(wavFilePath: String) {
            mActivity?.runOnUiThread {
                exportWavLayout?.visibility = View.GONE
                convertProgressTextView?.visibility = View.VISIBLE
            }
        }

        override fun OnConvert(cpt: Int, total: Int) {
            mActivity?.runOnUiThread {
                // Skips the update once the fragment is detached, where getString would throw.
                if (!isAdded) return@runOnUiThread
                // Integer percentage: cpt 37 of total 148 gives 3700 / 148 = 25.
                convertProgressTextView?.text = getString(R.string.compression_with_percent, (cpt * 100 / total))
            }
        }

        override fun OnFinished(success: Boolean, oggFilePath: String) {
            mActivity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                exportWavLayout?.visibility = View.GONE
                convertProgressTextView?.visibility = View.GONE
                // The existence check runs first so a newly written file shows Replace before the
                // buttons are enabled again.
                checkFileExists()
                exportFinished(success)
            }
        }
    }

    /**
     * Every path returns false, and the click listeners ignore the result.
     */
    private fun exportProject(): Boolean {
        val oggVorbisConverter = OggVorbisConverter()
        oggVorbisConverter.addOnConvertListener(oggVorbisCreatorOnConvertListener)
        // The name cannot be empty here, because checkFileExists hides both buttons when it is.
        val chosenFileName = fileNameEditText?.text.toString() + "." + getString(R.string.extension_ogg)
        val chosenFileObject = File(currentDirectory?.path, chosenFileName)
        val oggFilePath = chosenFileObject.path

        // The rendering indicator stays up until OnStart swaps it for the progress text; the
        // buttons stay disabled until exportFinished.
        exportWavLayout?.visibility = View.VISIBLE
        exportButton?.isEnabled = false
        replaceButton?.isEnabled = false

        val context = context
        // The worker thread starts only while the fragment has a context.
        if (context != null) {
            // Folder for the temporary files used to export
            val outDir = context.getExternalFilesDir(null) // outDir or filesDir

            // getExternalFilesDir returns null when shared storage is unavailable, so internal app
            // storage is used instead.
            val tmpDirPath = outDir?.path ?: context.filesDir.path

            // Writing files, rendering and encoding block, so they run off the UI thread.
            val th = object : Thread() {
                override fun run() {
                    // Export midi file to (tmpFilePath).mid
                    val midiTmpFilePath = tmpDirPath + File.separator + "tmp.mid"
                    Log.d("Volcano", "Volcano ExportWavFragment.exportProject() midiTmpFilePath: $midiTmpFilePath")
                    val midiTmpFile = File(midiTmpFilePath)
                    val out = FileOutputStream(midiTmpFile)
                    val midiFileObject = mActivity?.midiFilePlayerService?.midiFileObject
                    // Null when no MIDI file is loaded, or when the service or the activity is
                    // gone.
                    val inputStream = midiFileObject?.fileUri?.let { UriUtils.toInputStream(context, Uri.parse(it)) }
                    // Falls back to pitch 0 and speed 1 when the view model is not available.
                    val pitch = mActivity?.viewModel?.pitch ?: 0
                    val playingSpeed = mActivity?.viewModel?.playingSpeed ?: 1f
                    // An IOException is treated as a failed export and takes the else branch.
                    val midiExported = try { MainActivityMidiExportUtils.exportMidiFileWithSettings(inputStream, out, midiFileObject, pitch, playingSpeed) } catch (e: java.io.IOException) { false }
                    if (midiExported) {
                        val pcmTmpFilePath = tmpDirPath + File.separator + "tmp.pcm"
                        val wavTmpFilePath = tmpDirPath + File.separator + "tmp.wav"

                        // Render midi file to wav
                        mActivity?.fluidSynthService?.render(midiTmpFilePath, pcmTmpFilePath, wavTmpFilePath, 44100.0)
                        // Encodes the rendered WAV into the chosen target path; progress and
                        // completion arrive through the listener added above.
                        oggVorbisConverter.convert(wavTmpFilePath, oggFilePath, 0.9f)

                        // Remove temporary file
                        val wavTmpFile = File(wavTmpFilePath)
                        // The WAV is deleted after the conversion call returns.
                        wavTmpFile.delete()
                    } else {
                        Log.d("Volcano", "Volcano ExportOggDialogFragment::SaveFile ERROR exporting midi file: $midiTmpFilePath")
                        // Failure goes through the same listener, so the UI resets the same way it
                        // does after a conversion.
                        oggVorbisCreatorOnConvertListener.OnFinished(false, oggFilePath)
                    }
                }
            }
            th.start()
        }
        return false
    }

    /**
     * Runs on the UI thread from OnFinished; it re-enables the buttons and reloads the list so the
     * new file appears.
     */
    private fun exportFinished(exported: Boolean) {
        mActivity?.let {
            if (exported) Toast.makeText(it, "OGG export success", Toast.LENGTH_LONG).show() else Toast.makeText(it, "OGG export failed...", Toast.LENGTH_LONG).show()
        }
        exportButton?.isEnabled = true
        replaceButton?.isEnabled = true
        refreshFileList()
    }

    fun openFileWithExternalApp(path: String?) {
        if (path != null) {
            val file = File(path)
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app; the read grant lets the chosen app open the content URI.
            intent.setDataAndType(FileProvider.getUriForFile(mActivity!!, mActivity!!.applicationContext.packageName + ".provider", file), "audio/ogg")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "Choose an application to open with:"))
        }
    }

    /**
     * Path can be null because the default entry comes from externalStorageFolder; setDirPath
     * ignores a null path.
     */
    inner class DriveData(var Path: String?, var Label: String)

    /**
     * Puts the default storage first, then any removable volumes found through
     * getExternalFilesDirs. Only when none are found does it use the mount points parsed from the
     * shell output.
     */
    private fun getStorageDirectories(): MutableList<DriveData> {
        // Will contain one external storage data for each result
        val results: MutableList<DriveData> = ArrayList()

        // Add external storage directory
        results.add(DriveData(externalStorageFolder?.path, "Default"))

        // Possible storage paths will be stored here
        val possibleSdCards: MutableList<String> = ArrayList()

        // Get all external storage paths (includes both internal and external storage)
        val files = mActivity?.getExternalFilesDirs(null) ?: arrayOfNulls<File>(0)

        // Get the internal storage path
        val internalPhoneStoragePath = Environment.getExternalStorageDirectory().absolutePath

        // Analyze every file in files
        for (file in files) {
            if (file == null) {
                // External storage not available
                continue
            }
            val filePath = file.path

            // Split path into sub-paths
            val filePathSplit = filePath.split("/Android".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val result = filePathSplit[0]

            // If the path is not under the internal storage, consider it external storage
            if (!result.lowercase(Locale.ROOT).startsWith(internalPhoneStoragePath.lowercase(Locale.ROOT))) {
                // Check if device is running api 21+
                val isThereSdCard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Check if device has sd card
                    Environment.isExternalStorageRemovable(file)
                } else {
                    // Check if device has sd card
                    Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(file)
                }
                if (isThereSdCard) {
                    // Add path to array list
                    possibleSdCards.add(result)
                }
            }
        }

        // If no sd cards are found, try to get path using shell command
        if (possibleSdCards.isEmpty()) {
            val stringBuilder = StringBuilder()
            try {
                // Standard error is merged into standard output, so any error text is read into
                // the response as well.
                val process = ProcessBuilder()
                    .command("sh", "-c", "mount | grep /dev/block/vold")
                    .redirectErrorStream(true)
                    .start()
                process.waitFor()
                val inputStream = process.inputStream
                val buffer = ByteArray(1024)
                var read = inputStream.read(buffer)
                while (read != -1) {
                    // Each chunk is decoded on its own with the platform default charset.
                    stringBuilder.append(String(buffer, 0, read))
                    read = inputStream.read(buffer)
                }
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val response = stringBuilder.toString()
            // Output that is only whitespace adds no drives.
            if (response.trim { it <= ' ' }.isNotEmpty()) {
                val lines = response.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (line in lines) {
                    val parts = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Takes the third space-separated field of each mount line as the mount point.
                    // Runs of spaces produce empty fields that count toward that position. A line
                    // with fewer fields adds no drive.
                    parts.getOrNull(2)?.let { possibleSdCards.add(it) }
                }
            }
        }

        // Fill results with sd card paths and labels
        for (i in 0 until possibleSdCards.size) {
            results.add(DriveData(possibleSdCards[i], possibleSdCards[i]))
        }
        return results
    }

    companion object {
        const val ARG_FILE_PATH = "file_path"
        const val TAG = "export_ogg_fragment"

        //#################################################
        // remove extension
        //#################################################
        internal fun removeExtension(fileName: String?): String? {
            var ret = fileName
            if (fileName != null && fileName.length > 1) {
                if (fileName.lastIndexOf(".") >= 0) ret = fileName.substring(0, fileName.lastIndexOf(".")) }
            return ret
        }

        //#################################################
        // new instance
        //#################################################
        fun newInstance(filePath: String?): ExportOggApi29Fragment {
            val fragment = ExportOggApi29Fragment()
            val args = Bundle()
            args.putString(ARG_FILE_PATH, filePath)
            fragment.arguments = args
            return fragment
        }
    }
}
