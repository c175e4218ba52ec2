/*
 * Builds a debug screen for the main activity, made of toggles bound to default shared
 * preferences, a night mode spinner and read-only text panels. onCreate captures the host
 * MainActivity and the default preferences; onCreateView inflates the layout and looks up the
 * input widgets. onResume then re-runs every init method, so listeners are reattached and each
 * text panel is rebuilt from live state whenever the screen returns to the front, for example
 * after the system app settings page. Each toggle's init sets its listener first and then calls
 * its refresh method. Because of that order, restoring a saved value runs the listener too.
 */
package net.raltenix.midifileplayer.fragments.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import net.raltenix.midifileplayer.BuildConfig
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.PlayerControlsFragment
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.main_activity_utils.MainActivitySettingsUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.utils.FileUtils
import net.raltenix.midifileplayer.utils.FragmentUtils

/**
 * Expects to be hosted by MainActivity. The cast in onCreate throws for any other host, and
 * null-safe calls elsewhere tolerate a detached fragment.
 */
class DebugFragment : Fragment() {

    /**
     * Set in onCreateView; all init methods look up their views through it, so they do nothing
     * before inflation.
     */
    private var rootView: View? = null
    private var premiumCheckBox: CheckBox? = null
    private var autoNextCheckBox: CheckBox? = null
    private var showPreviousNextButtonsCheckBox: CheckBox? = null
    private var dayNightSpinner: Spinner? = null
    /**
     * Default shared preferences, which are also read and written directly through
     * PreferenceManager in several methods below.
     */
    private var defaultSharedPref: SharedPreferences? = null
    private var mActivity: MainActivity? = null

    companion object {
        /**
         * Mutable, so any code can reassign the tag used to identify this fragment.
         */
        var TAG = "debug_fragment"

        fun newInstance(): DebugFragment {
            return DebugFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into the options menu so onCreateOptionsMenu can install an empty menu for this
        // screen.
        this.setHasOptionsMenu(true)
        // A non-MainActivity host throws ClassCastException here; a null activity leaves mActivity
        // null.
        mActivity = activity as MainActivity?
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_debug, container, false)

        premiumCheckBox = rootView?.findViewById(R.id.premiumCheckBox)
        autoNextCheckBox = rootView?.findViewById(R.id.autoNextCheckBox)
        showPreviousNextButtonsCheckBox = rootView?.findViewById(R.id.showPreviousNextButtonsCheckBox)
        dayNightSpinner = rootView?.findViewById(R.id.dayNightSpinner)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The trailing 0 is passed through to MainActivityToolbarUtils unchanged.
        MainActivityToolbarUtils.setTitle(mActivity, R.string.debug, 0)

        // These run on every resume, not once, so each listener is replaced and each checkbox is
        // re-synced from preferences.
        initDayNightLayout()
        initAutoNext()
        initShowPreviousNextButtons()

        // Buttons
        initPurchaseButton()

        // Layouts
        initPremium()
        // Static layouts and text panels are rebuilt after the toggles, so their contents reflect
        // the latest preference writes.
        initAppSettingsLayout()

        // Views
        initDeviceInfoViews()
        initAppInfoViews()
        initAppAndDeviceInfoToCsvViews()
        initAllPreferencesViews()
        initFluidSynthViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds no items and returns false from onOptionsItemSelected, so any menu selection falls
        // through to the activity.
        inflater.inflate(R.menu.empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initDayNightLayout() {
        dayNightSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {

                val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
                val sharedPrefsEditor = defaultSharedPrefs.edit()

                // Spinner positions 0 to 2 map to fixed night modes; every other position becomes
                // -1, AppCompatDelegate's follow-system value.
                val themeNight = when(position){
                    0 -> AppCompatDelegate.MODE_NIGHT_NO
                    1 -> AppCompatDelegate.MODE_NIGHT_YES
                    2 -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    else -> -1
                }

                // Writes and applies only on a change, avoiding a redundant recreate. The default
                // here is -1, so with no stored key, choosing position 3 is a no-op, while
                // positions 0 to 2 are saved.
                if(themeNight != defaultSharedPrefs.getInt(activity?.getString(R.string.prefs_mode_night), -1)) {
                    sharedPrefsEditor.putInt(activity?.getString(R.string.prefs_mode_night), themeNight)
                    sharedPrefsEditor.apply()

                    // Changing the default night mode can recreate the host activity, and this
                    // fragment is rebuilt with it.
                    AppCompatDelegate.setDefaultNightMode(themeNight)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }

        // Called after the listener is attached, so the restored selection passes through
        // onItemSelected and its change check.
        refreshDayNightLayout()
    }

    private fun refreshDayNightLayout()  {
        // The fallback is MODE_NIGHT_NO here, unlike the -1 used in onItemSelected, so a missing
        // key selects position 0.
        val themeNight = defaultSharedPref?.getInt(activity?.getString(R.string.prefs_mode_night), AppCompatDelegate.MODE_NIGHT_NO)
        val spinnerValue: Int = when {
            themeNight == AppCompatDelegate.MODE_NIGHT_NO -> 0
            themeNight == AppCompatDelegate.MODE_NIGHT_YES -> 1
            themeNight == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> 2
            // Inverse of the listener's mapping: -1 maps to position 3. Any unknown stored value
            // falls back to position 0 without being rewritten.
            themeNight == -1 -> 3
            else -> 0
        }
        dayNightSpinner?.setSelection(spinnerValue)
    }

    private fun initAutoNext() {
        // Tapping the whole row flips the checkbox. The change listener below then persists the
        // new state, so row taps and box taps share one path.
        rootView?.findViewById<View>(R.id.autoNextLayout)?.setOnClickListener {
            autoNextCheckBox?.isChecked = autoNextCheckBox != null && !autoNextCheckBox!!.isChecked
        }

        autoNextCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()?.putBoolean(activity?.getString(R.string.prefs_auto_play_next_file), isChecked)?.apply()

            // Turning auto-next on clears the loop markers. The service stops using markers, and
            // both loop ticks are reset to -1 through MainActivitySettingsUtils.
            if(isChecked) {
                mActivity?.midiFilePlayerService?.setMarkersEnable(false)

                MainActivitySettingsUtils.setLoopMarkerStartTick(mActivity, -1)
                MainActivitySettingsUtils.setLoopMarkerEndTick(mActivity, -1)
            }
        }

        // If the stored value is true and the box is unchecked, this refresh fires the listener,
        // so the markers are cleared again on every resume.
        refreshAutoNext()
    }

    private fun refreshAutoNext() {
        // Falls back to false when the preferences or the activity are unavailable.
        autoNextCheckBox?.isChecked = defaultSharedPref?.getBoolean(activity?.getString(R.string.prefs_auto_play_next_file), false) ?: false
    }

    private fun initShowPreviousNextButtons() {
        rootView?.findViewById<View>(R.id.showPreviousNextButtonsLayout)?.setOnClickListener {
            showPreviousNextButtonsCheckBox?.isChecked = showPreviousNextButtonsCheckBox != null && !showPreviousNextButtonsCheckBox!!.isChecked
        }

        // Persists the flag and then asks the player controls fragment, found by its tag, to
        // re-read it. If that fragment is absent, only the preference changes.
        showPreviousNextButtonsCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()?.putBoolean(activity?.getString(R.string.prefs_show_previous_next_buttons), isChecked)?.apply()

            // Update Player Controls layout
            val playerControlsFragment = mActivity?.supportFragmentManager?.findFragmentByTag("PlayerControlsFragment") as PlayerControlsFragment?
            playerControlsFragment?.refreshPreviousNextButtonVisibility()
        }

        refreshShowPreviousNextButtons()
    }

    private fun refreshShowPreviousNextButtons() {
        showPreviousNextButtonsCheckBox?.isChecked = defaultSharedPref?.getBoolean(activity?.getString(R.string.prefs_show_previous_next_buttons), false) ?: false
    }

    private fun initPremium() {

        rootView?.findViewById<View>(R.id.premiumLayout)?.setOnClickListener {
            // Same row-toggle pattern as auto-next, here for the ads-purchased flag, which lets
            // the purchased state be simulated.
            premiumCheckBox?.isChecked = premiumCheckBox != null && !premiumCheckBox!!.isChecked
        }

        premiumCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val editor = sharedPrefs.edit()
            // The preference key comes from the purchase string resource, so code that checks that
            // purchase reads this value directly.
            editor.putBoolean(activity?.getString(R.string.purchases_disable_ads_purchased), isChecked)
            editor.apply()
        }

        refreshPremium()
    }

    private fun refreshPremium() {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)

        // Reads through a fresh PreferenceManager lookup rather than the cached field; both refer
        // to the default preferences.
        premiumCheckBox?.isChecked = sharedPrefs.getBoolean(activity?.getString(R.string.purchases_disable_ads_purchased), false)
    }

    private fun initAppSettingsLayout() {
        rootView?.findViewById<View>(R.id.appSettingsLayout)?.setOnClickListener {
            // Opens the system details page for this app's package, built from a package: URI.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + mActivity?.packageName)
            startActivity(intent)
        }
    }

    private fun initDeviceInfoViews() {
        // Rebuilt on each resume. Build values do not change at runtime, so this panel is
        // effectively static.
        var text = "Build.BRAND=" + Build.BRAND + "\n"
        text += "Build.MANUFACTURER=" + Build.MANUFACTURER + "\n"
        text += "Build.MODEL=" + Build.MODEL + "\n"
        text += "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT + "\n"
        text += "Build.VERSION.RELEASE=" + Build.VERSION.RELEASE + "\n"

        rootView?.findViewById<TextView>(R.id.deviceInfoTextView)?.text = text
    }

    private fun initAppInfoViews() {
        val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mActivity)
        var text = "BuildConfig.VERSION_CODE=" + BuildConfig.VERSION_CODE + "\nBuildConfig.VERSION_NAME=" + BuildConfig.VERSION_NAME + "\nBuildConfig.BUILD_TYPE=" + BuildConfig.BUILD_TYPE + "\n"
        // ApplicationInfo.compileSdkVersion exists only from API 31 (S), and minSdkVersion only
        // from API 24 (N), so older devices omit those lines.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            text += "compileSdkVersion=" + activity?.application?.applicationInfo?.compileSdkVersion + "\n"
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text += "minSdkVersion=" + activity?.application?.applicationInfo?.minSdkVersion + "\n"
        }
        text += "targetSdkVersion=" + activity?.application?.applicationInfo?.targetSdkVersion + "\n\n"
        // Shows -1 when the install version key has never been stored.
        text += "Preferences.prefs_install_version=" + defaultSharedPrefs?.getInt(getString(R.string.prefs_install_version), -1) + ""

        rootView?.findViewById<TextView>(R.id.appInfoTextView)?.text = text
    }

    private fun initAppAndDeviceInfoToCsvViews() {
        // Semicolon-separated rows with four columns: name, type (App or Device), value and
        // description. The header row comes first.
        var text = "Name;Type;Value;Description\n" +
                "BuildConfig.BUILD_TYPE;App;" + BuildConfig.BUILD_TYPE + ";App build type\n" +
                "BuildConfig.VERSION_CODE;App;" + BuildConfig.VERSION_CODE + ";App version code\n" +
                "BuildConfig.VERSION_NAME;App;" + BuildConfig.VERSION_NAME + ";App version name\n"
        // Uses the same API-level guards as initAppInfoViews, so the row count varies with the
        // device's SDK level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            text += "compileSdkVersion;App;" + activity?.application?.applicationInfo?.compileSdkVersion + ";App compile SDK version\n"
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text += "minSdkVersion;App;" + activity?.application?.applicationInfo?.minSdkVersion + ";App min SDK version\n"
        }
        text += "targetSdkVersion;App;" + activity?.application?.applicationInfo?.targetSdkVersion + ";App target SDK version\n"
        text += "Build.BRAND;Device;" + Build.BRAND + ";Device brand\n"
        text += "Build.MANUFACTURER;Device;" + Build.MANUFACTURER + ";Device manufacturer\n"
        text += "Build.MODEL;Device;" + Build.MODEL + ";Device model\n"
        text += "Build.VERSION.CODENAME;Device;" + Build.VERSION.CODENAME + ";Device code name\n"
        text += "Build.VERSION.RELEASE;Device;" + Build.VERSION.RELEASE + ";Device SDK release version\n"
        text += "Build.VERSION.SDK_INT;Device;" + Build.VERSION.SDK_INT + ";Device SDK number version\n"

        rootView?.findViewById<TextView>(R.id.infoCsvTextView)?.text = text

        rootView?.findViewById<TextView>(R.id.csvCopyButton)?.setOnClickListener {
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the CSV view currently shows, not a separate copy, so both always
            // match.
            val csvText = rootView?.findViewById<TextView>(R.id.infoCsvTextView)?.text ?: ""
            val clip = ClipData.newPlainText("text", csvText)
            clipboard.setPrimaryClip(clip)

            // The CSV is also written to logcat under the tag Volcano.
            Log.d("Volcano", "" + csvText)

            Toast.makeText(activity, "Text copied to clipboard", Toast.LENGTH_LONG).show()
        }
    }

    private fun initAllPreferencesViews() {
        var text = "PREFERENCES MODE_PRIVATE\n"
        // Activity-private preferences, from getPreferences, are a separate file from the default
        // shared preferences listed next. A null activity yields an empty map.
        for ((key, value) in mActivity?.getPreferences(Context.MODE_PRIVATE)?.all ?: mapOf<String, Any?>()) {
            text += "$key: $value\n"
        }

        text += "\nPREFERENCES DEFAULT SHARED:\n"
        for ((key, value) in PreferenceManager.getDefaultSharedPreferences(activity)?.all ?: mapOf<String, Any?>()) {
            text += " - $key: $value\n"
        }

        text += "\nFILES:\n"
        val appFolder = activity?.filesDir
        text += appFolder?.path + ":\n"
        // Lists only the top-level entries of the folder; subfolders are not descended into.
        for (file in appFolder?.listFiles() ?: emptyArray()) {
            val fileSize = FileUtils.getSize(file.path)
            // Removing the folder-path prefix leaves each entry starting with "/". Sizes come from
            // FileUtils.getSize, with an "o" suffix appended.
            text += " - " + file.path.substring(appFolder?.path?.length ?: 0) + " (" + fileSize + "o)\n"
        }

        text += "\nEXTERNAL FILES:\n"
        // getExternalFilesDir can return null. The header then reads "null:" and the loop iterates
        // an empty array.
        val externalFolder = activity?.getExternalFilesDir(null)
        text += externalFolder?.path + ":\n"
        for (file in externalFolder?.listFiles() ?: emptyArray()) {
            val fileSize = FileUtils.getSize(file.path)
            text += " - " + file.path.substring(externalFolder?.path?.length ?: 0) + " (" + fileSize + "o)\n"
        }

        // The full dump is logged as well as displayed.
        Log.d("Volcano", "Volcano DebugFragment.initAllPreferencesViews() text: $text")

        rootView?.findViewById<TextView>(R.id.allPrefsTextView)?.text = text
    }

    private fun initPurchaseButton() {
        rootView?.findViewById<Button>(R.id.purchaseButton)?.setOnClickListener {
            // Shows the purchase dialog with a fixed test message, independent of the premium
            // checkbox state.
            FragmentUtils.showPurchaseDialogFragment(mActivity, "DEBUG - Test message")
        }
    }

    private fun initFluidSynthViews() {
        // Stays empty when the synth service is not available, which clears the panel on that
        // resume.
        var text = ""
        if (mActivity?.fluidSynthService != null) {
            // Each setting is read with the getter that matches its type: settingsGetInt,
            // settingsGetStr or settingsGetNum. The blank lines group the output into general
            // synth, overflow, reverb, chorus, audio and player sections.
            mActivity?.fluidSynthService.let {
                text += " - synth.cpu-cores: " + it!!.settingsGetInt("synth.cpu-cores")
                text += "\n - synth.midi-bank-select: " + it.settingsGetStr("synth.midi-bank-select")
                text += "\n - synth.gain: " + it.settingsGetNum("synth.gain")
                text += "\n - synth.midi-channels: " + it.settingsGetInt("synth.midi-channels")
                text += "\n - synth.polyphony: " + it.settingsGetInt("synth.polyphony")
                text += "\n - synth.sample-rate: " + it.settingsGetNum("synth.sample-rate")
                text += "\n - synth.effects-channels: " + it.settingsGetInt("synth.effects-channels")
                text += "\n - synth.lock-memory: " + it.settingsGetInt("synth.lock-memory")
                text += "\n"

                text += "\n - synth.overflow.volume: " + it.settingsGetNum("synth.overflow.volume")
                text += "\n - synth.overflow.age: " + it.settingsGetNum("synth.overflow.age")
                text += "\n - synth.overflow.sustained: " + it.settingsGetNum("synth.overflow.sustained")
                text += "\n - synth.overflow.released: " + it.settingsGetNum("synth.overflow.released")
                text += "\n - synth.overflow.percussion: " + it.settingsGetNum("synth.overflow.percussion")
                text += "\n"

                text += "\n - synth.reverb.active: " + it.settingsGetInt("synth.reverb.active")
                text += "\n - synth.reverb.room-size: " + it.settingsGetNum("synth.reverb.room-size")
                text += "\n - synth.reverb.damp: " + it.settingsGetNum("synth.reverb.damp")
                text += "\n - synth.reverb.width: " + it.settingsGetNum("synth.reverb.width")
                text += "\n - synth.reverb.level: " + it.settingsGetNum("synth.reverb.level")
                text += "\n"

                text += "\n - synth.chorus.active: " + it.settingsGetInt("synth.chorus.active")
                text += "\n - synth.chorus.nr: " + it.settingsGetNum("synth.chorus.nr")
                text += "\n - synth.chorus.level: " + it.settingsGetNum("synth.chorus.level")
                text += "\n - synth.chorus.speed: " + it.settingsGetNum("synth.chorus.speed")
                text += "\n - synth.chorus.depth: " + it.settingsGetNum("synth.chorus.depth")
                text += "\n"

                text += "\n - audio.period-size: " + it.settingsGetInt("audio.period-size")
                text += "\n - audio.periods: " + it.settingsGetInt("audio.periods")
                text += "\n - audio.file.name: " + it.settingsGetStr("audio.file.name")
                text += "\n"

                text += "\n - player.timing-source: " + it.settingsGetStr("player.timing-source")
            }
        }

        rootView?.findViewById<TextView>(R.id.fluidSynthTextView)?.text = text
    }

    /**
     * Returning false leaves item handling to the activity and other fragments.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }
}
