/*
 * Lets the user browse a folder tree under the app's internal files directory, pick a SoundFont
 * file from it and create, import, delete, rename or move entries there. onCreate fixes a root
 * directory from the arguments and a starting directory from an optional file path. onResume wires
 * the "directory up" row and the list. Each later navigation goes through setCurrentDirectory,
 * which refreshes both. refreshProjectsList rebuilds the adapter from disk and is called again by
 * every menu and dialog callback once the file operation reports back. fileIsChildOf keeps upward
 * navigation from leaving the root, and a chosen path is handed to the activity's view model.
 */
package net.raltenix.midifileplayer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import net.raltenix.files_dialogs.CreateDirectoryDialogFragment
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.files_dialogs.MoveFileDialogFragment
import net.raltenix.files_dialogs.RenameFileDialogFragment
import net.raltenix.midifileplayer.adapters.FragmentSelectInternSoundFontAdapter
import net.raltenix.midifileplayer.utils.FragmentUtils

class SelectInternSoundFontFragment : Fragment() {
    companion object {
        const val ARGS_ROOT_SUB_PATH: String = "rootSubPath"
        const val ARGS_CURRENT_FILE_PATH: String = "currentFilePath"
        var TAG = "InternSoundfontsFragment"

        /**
         * Either argument may be null: a null rootSubPath makes the root the files directory
         * itself, and a null currentFilePath starts the browser at the root.
         */
        fun newInstance(rootSubPath: String?, currentFilePath: String?): SelectInternSoundFontFragment {
            val fragment = SelectInternSoundFontFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_ROOT_SUB_PATH, rootSubPath)
            bundle.putString(ARGS_CURRENT_FILE_PATH, currentFilePath)
            fragment.arguments = bundle
            return fragment
        }

        val ALLOWED_EXTENSION = arrayOf("sf2")
    }

    /**
     * rootDir is the upper limit of navigation, and currentDirectory is the folder whose entries
     * are listed; after onCreate, currentDirectory is the root or somewhere below it.
     */
    private var rootDir: File? = null
    private var currentDirectory: File? = null

    private var rootView: View? = null
    private var directoryUpLayout: View? = null
    private var barsRecyclerView: RecyclerView? = null

    /**
     * Set in onCreate by casting the host activity, so a host of a different type throws
     * ClassCastException there.
     */
    var mActivity: MainActivity? = null

    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as MainActivity?
        val rootSubPath = arguments?.getString(ARGS_ROOT_SUB_PATH)
        val currentFilePath = arguments?.getString(ARGS_CURRENT_FILE_PATH)

        // For example, a files directory of "/data/app/files" with rootSubPath "fonts" gives a
        // root of "/data/app/files/fonts".
        val rootPath =
            mActivity?.filesDir?.getPath() + (if (rootSubPath != null) "/$rootSubPath" else "")
        rootDir = File(rootPath)

        // Set current to selected file's folder
        if (currentFilePath != null) {
            val currentFile = File(currentFilePath)
            // A path outside the root is ignored. For "/root/a/b.sf2" the parent chain reaches
            // "/root", so the listing starts in "/root/a". A path that no longer exists is neither
            // file nor directory and leaves currentDirectory null.
            if (currentFile == rootDir || fileIsChildOf(currentFile, rootDir)) {
                if (currentFile.isFile)
                    currentDirectory = currentFile.parentFile
                else if (currentFile.isDirectory)
                    currentDirectory = currentFile
            }
        }

        // Perhaps we failed before, better fallback to rootDir
        if (currentDirectory == null)
            // Reached when no path was given, it was outside the root or it did not exist; the
            // browser then opens at the root.
            rootDir?.let { currentDirectory = File(it.getPath()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is not invoked and the create, import and default
        // actions never appear.
        setHasOptionsMenu(true)

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_select_intern_soundfont, container, false)

        // The views are looked up once here; onResume and the refresh methods only use these
        // references.
        directoryUpLayout = rootView?.findViewById(R.id.directoryUpLayout)
        barsRecyclerView = rootView?.findViewById<RecyclerView>(R.id.barsRecyclerView)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        mActivity?.getSupportActionBar()?.setTitle(R.string.select_soundfont)
        // This runs on every resume, so the list is re-read from disk whenever the fragment comes
        // back to the foreground.
        initDirectoryUpLayout()
        initProjectsList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_select_intern_soundfont, menu)
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_folder -> {
                // The new folder is created inside the directory being shown; the list is
                // refreshed whether or not creation succeeded.
                FragmentUtils.showCreateDirectoryDialogFragment(mActivity,
                                                                currentDirectory?.path,
                                                                object: CreateDirectoryDialogFragment.CreateDirectoryDialogFragmentListener {
                    override fun onFileCreated(directoryCreated: Boolean, path: String?) {
                        if (directoryCreated) {
                            Toast.makeText(activity, "Directory created", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, "Directory not created", Toast.LENGTH_LONG).show()
                        }
                        refreshProjectsList()
                    }
                })
                return true
            }

            R.id.action_import_file -> {
                // The import target is the directory being shown, and the callback refreshes the
                // list whatever the outcome.
                FragmentUtils.showInternProjectsImportDialogFragment(mActivity,
                                                                     currentDirectory?.path,
                                                                     object: SelectInternSoundFontImportDialogFragment.SelectInternSoundFontImportDialogFragmentListener {
                    override fun onImport(imported: Boolean, dstPath: String) {
                        if (imported) {
                            Toast.makeText(activity, "File imported", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, "File not imported", Toast.LENGTH_LONG).show()
                        }
                        refreshProjectsList()
                    }
                })
                Toast.makeText(mActivity, "TODO", Toast.LENGTH_SHORT).show()
                return true
            }

            R.id.actionUseDefaultSoundFont -> {
                // Only the existence of the external files directory is checked; the file name is
                // appended and the path is passed on without checking that the file exists.
                context?.getExternalFilesDir(null)?.let {
                    if (it.exists()) {
                        val path = it.path + "/midi_sequencer.sf2"
                        mActivity?.viewModel?.setSoundFontPath(path)
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is the single entry point for navigation, keeping the up row's visibility and the
     * listing in step with currentDirectory.
     */
    private fun setCurrentDirectory(dir: File?) {
        currentDirectory = dir

        refreshDirectoryUpLayout()
        refreshProjectsList()
    }

    private fun initProjectsList() {
        // A fresh layout manager is attached on each resume, before the first refresh fills the
        // list.
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(mActivity)
        barsRecyclerView?.setLayoutManager(linearLayoutManager)
        refreshProjectsList()
    }

    fun refreshProjectsList() {
        // The subtitle shows the path relative to the root: with a root of "/x/files" and a
        // current directory of "/x/files/a/b" it reads "/a/b", and at the root it is empty.
        mActivity?.getSupportActionBar()?.subtitle =
            currentDirectory?.path?.replace(rootDir?.path ?: "", "")

        // Two separate listings are made, and each is sorted by File's path-name order. The second
        // keeps only non-directory entries whose name has a non-empty extension, so "notes" is
        // left out, while "a.sf2" and "a.txt" are both listed.
        val directories = currentDirectory?.listFiles { dir, name ->
            File(dir.path + "/" + name).isDirectory
        }
        directories?.sort()

        val children = currentDirectory?.listFiles { dir, name ->
            val extension = File(dir.path + "/" + name).extension
            extension.length > 0 && !File(dir.path + "/" + name).isDirectory
        }
        children?.sort()

        // Directories first, then files with an extension
        val sortedItems =
            directories?.let { it + (children ?: emptyArray()) }

        // If the directory listing returns null, for example when the folder cannot be read,
        // sortedItems is null even if files exist, and the adapter receives null.
        barsRecyclerView?.setAdapter(FragmentSelectInternSoundFontAdapter(mActivity,
                                                                          sortedItems,
                                                                          object: FragmentSelectInternSoundFontAdapter.MyOnItemClickListener {
            // The adapter reports a click code in action: 0 opens or selects the entry, 1 deletes
            // it, 2 renames it and 3 moves it. A null path is ignored.
            override fun onItemClick(
                item: FragmentSelectInternSoundFontAdapter.MyViewHolder, path: String?, action: Int
            ) {
                path?.let {
                    when (action) {
                        // Item clicked
                        0 -> {
                            val currentFile = File(path)
                            // A readable directory becomes the current one. An unreadable
                            // directory only shows a dialog, whose OK button does nothing, so the
                            // view stays where it was.
                            if (currentFile.isDirectory) {
                                if (currentFile.canRead()) {
                                    setCurrentDirectory(currentFile)
                                } else {
                                    AlertDialog.Builder(mActivity!!)
                                        .setTitle(R.string.file_dialog_directory_cannot_be_read)
                                        .setPositiveButton(android.R.string.ok,
                                                           DialogInterface.OnClickListener { dialog, which ->
                                                // Nothing to do
                                            }).show()
                                }
                            } else if (currentFile.isFile) {
                                // Selecting a file only updates the view model; the fragment stays
                                // open in the same directory.
                                mActivity?.viewModel?.setSoundFontPath(currentFile.path)

                            } else {
                                // This covers an entry that no longer exists, for example one
                                // removed after the list was built.
                                Toast.makeText(mActivity, "Item is not a directory, neither a file...", Toast.LENGTH_LONG).show()
                            }
                        }
                        // Delete
                        1 -> {
                            // The list is refreshed after the dialog reports back, even when
                            // nothing was deleted.
                            FragmentUtils.showDeleteDialogFragment(mActivity,
                                                                   path,
                                                                   object: DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener {
                                override fun onFileDeleted(
                                    fileDeleted: Boolean, path: String?
                                ) {
                                    refreshProjectsList()
                                }
                            })
                        }

                        // Rename
                        2 -> {
                            FragmentUtils.showRenameDialogFragment(activity,
                                                                   path,
                                                                   object: RenameFileDialogFragment.RenameFileDialogFragmentRenameListener {
                                override fun onFileRenamed(
                                    fileRenamed: Boolean, path: String?
                                ) {
                                    // The toast reports success or failure, and the refresh then
                                    // shows the new name, if any.
                                    Toast.makeText(mActivity,
                                                   getString(if (fileRenamed) R.string.file_dialog_file_renamed else R.string.file_dialog_file_not_renamed),
                                                   Toast.LENGTH_LONG).show()
                                    refreshProjectsList()
                                }
                            })
                        }

                        // Move
                        3 -> {
                            // A move may take the entry out of the current folder, so the refresh
                            // removes it from the list.
                            FragmentUtils.showMoveFileDialogFragment(activity,
                                                                     path,
                                                                     object: MoveFileDialogFragment.MoveFileDialogFragmentListener {
                                override fun onFileMoved(
                                    fileMoved: Boolean, dstPath: String?
                                ) {
                                    refreshProjectsList()
                                }
                            })
                        }

                        4 -> {
                            Toast.makeText(mActivity,
                                           "TODO",
                                           Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }))
    }

    private fun initDirectoryUpLayout() {
        directoryUpLayout?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Going up is allowed only while the current directory is strictly below the root;
                // at the root the click does nothing, and the row is hidden there anyway.
                if (fileIsChildOf(currentDirectory, rootDir)) {
                    if (currentDirectory?.getParentFile() != null && currentDirectory?.getParentFile()!!.exists()) {

                        if (currentDirectory?.getParentFile()!!.canRead()) {
                            setCurrentDirectory(currentDirectory?.getParentFile())
                        } else {
                            AlertDialog.Builder(mActivity!!)
                                .setTitle(R.string.file_dialog_directory_cannot_be_read)
                                .setPositiveButton(android.R.string.ok,
                                                   DialogInterface.OnClickListener { dialog, which ->
                                        // Nothing to do
                                    }).show()
                        }
                    }
                }
            }
        })
        // Sets the initial visibility straight away, because the click listener alone does not.
        refreshDirectoryUpLayout()
    }

    private fun refreshDirectoryUpLayout() {
        // The up row is hidden at the root itself and shown at any depth below it.
        directoryUpLayout?.setVisibility(if (fileIsChildOf(currentDirectory,
                                                           rootDir)) View.VISIBLE else View.GONE)
    }

    /**
     * Walks the parent chain of maybeChild and compares each parent with maybeParent using File
     * equality, which compares path strings without resolving "..". For example, for "/r/a/b" and
     * "/r" the parents are "/r/a" and then "/r", giving true. A file equal to maybeParent, a null
     * maybeChild or a null maybeParent gives false.
     */
    private fun fileIsChildOf(maybeChild: File?, maybeParent: File?): Boolean {
        var currentParentFile = maybeChild?.getParentFile()
        while (currentParentFile != null) {
            if (currentParentFile == maybeParent)
                return true
            currentParentFile = currentParentFile?.getParentFile()
        }
        return false
    }
}
