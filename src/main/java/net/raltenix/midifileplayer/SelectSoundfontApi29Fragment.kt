/*
 * Lets the user browse storage folders and pick a soundfont file, listing subfolders first and
 * then only .sf2 and .sf3 files. onCreate caches the host MainActivity and the list of storage
 * drives. onResume reopens the last folder saved in default shared preferences, falling back to
 * the external storage root when that path no longer exists, and builds one button per drive.
 * setDir is the one place that rebuilds the list, installs a new adapter and saves the path, so
 * each way of moving (up row, list tap, drive button) persists the folder. Choosing a file hands
 * its path to the activity's view model and pops this fragment off the back stack.
 */
package net.raltenix.midifileplayer

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import java.io.File
import java.util.Locale
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.StorageDirectoriesUtils

/**
 * Serves as its own list click listener, so onItemClick must index the same items list that the
 * current adapter shows.
 */
class SelectSoundfontApi29Fragment : Fragment(), AdapterView.OnItemClickListener {

    private var rootView: View? = null
    private var mainActivity: MainActivity? = null
    private var directoryUpLayout: View? = null
    private var directoryUpTitle: TextView? = null

    private var selectDriveLayout: ViewGroup? = null
    private var selectDriveDrivesLayout: ViewGroup? = null

    /**
     * Folder now on screen; the up row navigates to its parent, and it stays null until the first
     * setDir call.
     */
    private var currentDirectory: File? = null

    /**
     * setDir replaces this list rather than clearing it, and the adapter receives that same list,
     * so onItemClick positions map straight onto it.
     */
    private var items: ArrayList<MyFile> = ArrayList()

    /**
     * Loaded once in onCreate; initSelectDriveLayout turns each entry into one button.
     */
    private var storageDirectories: ArrayList<StorageDirectoriesUtils.DriveData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null activity gives null here, while a host that is not MainActivity makes the cast
        // throw; later !! uses depend on it being set.
        mainActivity = activity as MainActivity?
        storageDirectories = StorageDirectoriesUtils.getStorageDirectories(mainActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without this call onCreateOptionsMenu is never invoked, so the drive and default
        // soundfont actions would not appear.
        setHasOptionsMenu(true)

        val actionBar = mainActivity?.supportActionBar
        actionBar?.setTitle(R.string.select_soundfont)
        actionBar?.subtitle = null

        rootView = View.inflate(activity, R.layout.fragment_select_soundfont_api_29, null)
        directoryUpLayout = rootView?.findViewById(R.id.directoryUpLayout)
        directoryUpTitle = rootView?.findViewById(net.raltenix.files_dialogs.R.id.directoryUpTitle)

        selectDriveLayout = rootView?.findViewById(R.id.selectDriveLayout)
        selectDriveDrivesLayout = rootView?.findViewById(R.id.selectDriveDrivesLayout)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Reads the folder last saved by setDir, defaulting to the external storage root when
        // nothing is stored.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity!!)
        var defPath = Environment.getExternalStorageDirectory().path
        var lastDir = sharedPreferences.getString(getString(R.string.prefs_last_soundfont_open_dir_path), defPath)

        if(lastDir != null){
            defPath = lastDir
            val file = File(defPath)
            // A saved folder that has since vanished falls back to the storage root instead of
            // opening an empty, missing path.
            if(!file.exists()) defPath = Environment.getExternalStorageDirectory().path
        }

        // Runs on every resume; setting the listeners again replaces the earlier ones rather than
        // stacking them.
        setupInputs()
        setDir(defPath)

        // Called on each resume; removeAllViews inside keeps the drive buttons from being added
        // twice.
        initSelectDriveLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_select_soundfont_29, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_select_drive) {
            FragmentUtils.showSelectSoundfontStoragesFragment(mainActivity)
            return true
        }
        else if(item.itemId == R.id.actionUseDefaultSoundFont){
            // The file name is joined onto the app-specific external files folder, and only that
            // folder's existence is checked, not the file's. The item is reported as handled even
            // when the folder is missing and nothing is chosen.
            context?.getExternalFilesDir(null)?.let {
                if(it.exists()) {
                    var path = it.path + "/midi_sequencer.sf2"
                    mainActivity?.viewModel?.setSoundFontPath(path)
                    parentFragmentManager.popBackStack()
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupInputs() {
        // Going up stops at the filesystem root, where parentFile is null; an unreadable parent
        // shows a dialog and the current folder stays.
        directoryUpLayout?.setOnClickListener {
            var directoryUpFile = currentDirectory?.parentFile
            if (directoryUpFile != null && directoryUpFile.exists()) {
                if(directoryUpFile.canRead())
                    setDir(directoryUpFile.path)
                else {
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.file_dialog_directory_cannot_be_read)
                            .setPositiveButton(android.R.string.ok) { _, _ -> }
                            .show()
                }
            }
        }
        // Consuming DOWN and turning UP into performClick keeps touches on the drive panel from
        // reaching the list underneath; other actions such as MOVE return false.
        selectDriveLayout?.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                return@OnTouchListener true
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
                return@OnTouchListener true
            }
            false
        })
    }

    /**
     * A null path is ignored and leaves the current folder and list untouched.
     */
    fun setDir(dirPath: String?) {
        if(dirPath == null) return

        var file = File(dirPath)
        currentDirectory = file
        directoryUpTitle?.text = file.path

        items = ArrayList<MyFile>()

        // listFiles gives null for an unreadable or missing folder, so the list ends up empty
        // while the title and saved path still change. File sorting compares path names, and two
        // passes then place all folders first: for entries b.sf2, a (a folder) and c.sf3 the list
        // shows a, b.sf2, c.sf3.
        val files = File(dirPath).listFiles()
        files?.sort()
        files?.forEach {
            if (it.isDirectory) {
                items.add(MyFile(it.path, it.name))
            }
        }
        files?.forEach {
            if (it.isFile) {
                // Extensions are lowercased before the check, so "Piano.SF2" is listed; a file
                // named just "sf2" has an empty extension and is skipped.
                if (allowedExtensions.contains(it.extension.lowercase(Locale.getDefault()))) items.add(MyFile(it.path, it.name))
            }
        }

        // A fresh adapter is built for each folder instead of updating the old one in place.
        val adapter = FilesAdapter(mainActivity!!, items)
        val lv = rootView?.findViewById<ListView>(R.id.filesListView)
        lv?.adapter = adapter
        lv?.onItemClickListener = this

        // Saved on every call, including for folders whose listing came back empty or null.
        val prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity!!)
        val editor = prefs.edit()
        editor.putString(getString(R.string.prefs_last_soundfont_open_dir_path), dirPath)
        editor.apply()
    }

    /**
     * The entry is checked on disk at tap time: anything that is not a directory, including a path
     * deleted since the listing, is handed on as the chosen soundfont.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val path =  items[position].path
        val file = File(path)
        if(file.isDirectory){
            if(file.canRead()) {
                setDir(items[position].path)
            }
            else{
                AlertDialog.Builder(mainActivity!!)
                    .setIcon(R.drawable.icon_folder_open_ffffff)
                    .setTitle("[" + file.name + "] folder can\'t be read!")
                    .setPositiveButton("OK") { dialog, which -> }
                    .show()
            }
        }
        else{
            mainActivity?.viewModel?.setSoundFontPath(file.path)
            this@SelectSoundfontApi29Fragment.parentFragmentManager.popBackStack()
        }
    }

    private fun initSelectDriveLayout(){
        // Without an inflater it returns before clearing, leaving any buttons from a previous run.
        val li = mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return
        selectDriveDrivesLayout?.removeAllViews()

        for(i in 0 until storageDirectories.size){

            val path = storageDirectories[i].path
            val label = storageDirectories[i].label

            val btn = li.inflate(R.layout.fragment_select_soundfont_api_29_drive, selectDriveDrivesLayout, false) as Button
            btn.text = label
            // Each button captures its own path, so the buttons stay independent of the loop
            // index.
            btn.setOnClickListener {
                setDir(path)

                mainActivity?.runOnUiThread {
                    // The drive panel is open whenever one of its buttons is tapped, so this
                    // toggle hides it after the jump.
                    toggleSelectDriveLayout()
                }
            }

            selectDriveDrivesLayout?.addView(btn)
        }
    }

    /**
     * Hiding waits for the slide-out to finish before setting GONE so the animation stays visible;
     * showing sets VISIBLE first so the slide-in can be drawn.
     */
    private fun toggleSelectDriveLayout(){
        if(selectDriveLayout?.visibility == View.VISIBLE){
            val animation = AnimationUtils.loadAnimation(mainActivity!!, R.anim.slide_out_bottom);

            selectDriveLayout?.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    selectDriveLayout?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        else{
            selectDriveLayout?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(mainActivity!!, R.anim.slide_in_bottom);
            selectDriveLayout?.startAnimation(animation)
        }
    }

    companion object {

        const val TAG = "select_soundfont_fragment"

        fun newInstance(): SelectSoundfontApi29Fragment {
            return SelectSoundfontApi29Fragment()
        }

        /**
         * Entries are lowercase to match the lowercased extensions compared in setDir.
         */
        val allowedExtensions = arrayListOf("sf2", "sf3")
    }


    /**
     * Each row is a single TextView with a leading icon showing whether the entry is a file or a
     * folder; recycled rows are reused instead of inflated again.
     */
    inner class FilesAdapter : ArrayAdapter<MyFile> {
        constructor(context: Context, objects: ArrayList<MyFile>) : super(context, 0, objects)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_select_soundfont_api_29_file, parent, false)
            }

            val file = getItem(position)
            if (file != null) {

                val tv = convertView as TextView?

                val f = File(file.path)

                tv?.text = file.title
                // Files are tinted by substring matches on their name; only .sf2 and .sf3 files
                // reach the list, so most of them fall to the default text colour.
                if(!f.isDirectory){
                    val icon = ContextCompat.getDrawable(mainActivity!!, R.drawable.icon_file_ffffff)
                    if(icon != null) {
                        tv?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

                        if(f.name.contains(".mid") || f.name.contains(".kar")) {
                            DrawableCompat.setTint(icon, ContextCompat.getColor(mainActivity!!, R.color.accent)) //Changes the file icon color
                        } else if(f.name.contains(".midex")){
                            DrawableCompat.setTint(icon, ContextCompat.getColor(mainActivity!!, R.color.accent)) //Changes the file icon color
                        }
                        else{
                            DrawableCompat.setTint(icon, ContextCompat.getColor(mainActivity!!, R.color.textDefault)) //Changes the file icon color
                        }
                    }
                }
                else{
                    val icon = ContextCompat.getDrawable(mainActivity!!, R.drawable.icon_folder_ffffff)
                    if(icon != null) {
                        tv?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                        // Unreadable folders get the danger tint, the same case in which
                        // onItemClick shows a dialog instead of opening the folder.
                        if(!f.canRead()){
                            DrawableCompat.setTint(icon, ContextCompat.getColor(mainActivity!!, R.color.danger)) //Changes the file icon color
                        }
                        else{
                            DrawableCompat.setTint(icon, ContextCompat.getColor(mainActivity!!, R.color.folder)) //Changes the file icon color
                        }
                    }
                }

            }

            return convertView
        }
    }

    /**
     * path drives navigation and selection, while title is only the text shown in the row.
     */
    class MyFile(val path: String, val title: String)
}
