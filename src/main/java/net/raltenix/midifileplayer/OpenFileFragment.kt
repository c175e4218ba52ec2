/*
 * Lists one folder at a time in a RecyclerView for choosing a MIDI file. dirPath holds the folder
 * being shown, and every change of folder goes through openDir to reloadDir, which refills the
 * items list the adapter reads and then notifies the adapter. onResume reloads too, so the list is
 * rebuilt each time the screen comes back. Row taps return through onItemClick with an action: the
 * default action opens a folder or loads a MIDI file, and delete or rename open dialogs, with a
 * finished delete reloading the list.
 */
package net.raltenix.midifileplayer

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.midifileplayer.adapters.AppFilesBrowserFilesAdapter
import net.raltenix.midifileplayer.databinding.FragmentOpenFileBinding
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.model.MainActivityViewModel
import net.raltenix.midifileplayer.utils.FragmentUtils

// The MIDI file browser: a folder's subfolders and MIDI files (every file with showAllFiles). A tap
// opens a folder, or a MIDI file in the player; each row's menu deletes or renames.
class OpenFileFragment : Fragment(), AppFilesBrowserFilesAdapter.OnItemClickListener {
	private var _binding: FragmentOpenFileBinding? = null
	private var mActivity: MainActivity? = null
	private var dirPath: String = ""
	/**
	 * The same list instance is given to the adapter; reloadDir clears and refills it rather than
	 * replacing it, so the adapter keeps reading the current entries.
	 */
	private val items = ArrayList<AppFilesBrowserFilesAdapter.Item>()

	companion object {
		const val TAG = "open_file_fragment"
		private const val ARG_SHOW_ALL_FILES = "showAllFiles"

		fun newInstance(showAllFiles: Boolean): OpenFileFragment {
			val fragment = OpenFileFragment()
			fragment.arguments = Bundle().apply { putBoolean(ARG_SHOW_ALL_FILES, showAllFiles) }
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mActivity = activity as MainActivity?
		// The loaded file's folder, else the shared storage
		dirPath = mActivity?.midiFileInfo?.filePath?.let { File(it).parent } ?: Environment.getExternalStorageDirectory().path
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = FragmentOpenFileBinding.inflate(inflater, container, false)
		_binding = binding
		binding.filesRecyclerView.layoutManager = LinearLayoutManager(context)
		binding.filesRecyclerView.adapter = AppFilesBrowserFilesAdapter(context, items, this)
		binding.directoryUpLayout.setOnClickListener {
			// At the filesystem root parent is null, and the tap does nothing.
			File(dirPath).parent?.let { openDir(it) }
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Reloading on every resume, not only when the view is made, rebuilds the list from the
		// folder's current contents.
		reloadDir()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun openDir(path: String) {
		dirPath = path
		reloadDir()
	}

	// Lists the folder again: subfolders first, then the files, each by name
	fun reloadDir() {
		// Read on each reload from the arguments set by newInstance; without arguments only
		// folders and MIDI files are listed.
		val showAllFiles = arguments?.getBoolean(ARG_SHOW_ALL_FILES) ?: false
		val files = File(dirPath).listFiles()
		// listFiles gives null for a folder that is missing or cannot be read; the toast is shown
		// and the list below ends up empty.
		if (files == null) {
			Toast.makeText(mActivity, R.string.file_dialog_directory_cannot_be_read, Toast.LENGTH_LONG).show()
		}
		items.clear()
		// Hidden entries are dropped. Sorting by isFile puts folders (false) before files (true),
		// then orders by lowercased name: folder beta with files Zed.mid and alpha.mid lists as
		// beta, alpha.mid, Zed.mid.
		files?.filter { !it.isHidden && (it.isDirectory || showAllFiles || isMidiFile(it)) }
				?.sortedWith(compareBy({ it.isFile }, { it.name.lowercase() }))
				?.forEach { items.add(AppFilesBrowserFilesAdapter.Item(it.path, null, it.name, false)) }
		// The binding is null between onDestroyView and the next onCreateView; items is still
		// refilled then, and the adapter built in onCreateView shows it.
		_binding?.filesRecyclerView?.adapter?.notifyDataSetChanged()
		MainActivityToolbarUtils.setTitle(mActivity, getString(R.string.open_file), dirPath)
	}

	/**
	 * The extension is compared in lower case, so song.MID matches the same as song.mid.
	 */
	private fun isMidiFile(file: File) = file.extension.lowercase() in MainActivityViewModel.midiExtensions

	override fun onItemClick(item: AppFilesBrowserFilesAdapter.ViewHolder?, position: Int, path: String?, action: Int) {
		// A null path ends the call with nothing done.
		val file = File(path ?: return)
		when (action) {
			AppFilesBrowserFilesAdapter.ACTION_DEFAULT -> if (file.isDirectory) {
				openDir(file.path)
			} else if (isMidiFile(file)) {
				// Auto-start counts as on when the preference was never set.
				val autoStart = PreferenceManager.getDefaultSharedPreferences(requireContext())
						.getBoolean(getString(R.string.prefs_auto_start_on_file_loaded), true)
				mActivity?.viewModel?.loadMidiFile(file.path, autoStart, "OpenFileFragment::onItemClick()")
			} else {
				// Reached only with showAllFiles, for a file that is not MIDI; the player is not
				// asked to load it.
				Toast.makeText(mActivity, R.string.midi_file_not_loaded, Toast.LENGTH_LONG).show()
			}
			AppFilesBrowserFilesAdapter.ACTION_DELETE -> FragmentUtils.showDeleteDialogFragment(mActivity, path,
					object : DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener {
						override fun onFileDeleted(fileDeleted: Boolean, path: String?) {
							// Reloads whether or not the file was actually deleted.
							reloadDir()
						}
					})
			AppFilesBrowserFilesAdapter.ACTION_RENAME -> FragmentUtils.showDialogFragment(mActivity,
					RenameFileDialogFragmentOld.newInstance(path), RenameFileDialogFragmentOld.TAG)
		}
	}
}
