/*
 * Builds the settings screen, where each row shows one stored option and writes back changes.
 * onCreate keeps the host MainActivity and the default SharedPreferences, onCreateView inflates
 * the layout and caches its widgets, and onStart wires every row. Most rows attach a change
 * listener first and then call a refresh method that loads the stored value into the widget.
 * Changes go to SharedPreferences, to the activity's viewModel or fluidSynthService, or to a
 * PlayerControlsFragment looked up by tag. The init methods read the cached widgets and rootView,
 * so they only work once onCreateView has run.
 */
package net.raltenix.midifileplayer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import java.io.File
import net.raltenix.midifileplayer.main_activity_utils.MainActivityPermissionsUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.utils.FluidSynthSettingsUtils
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.SleepModeUtils

/**
 * A settings fragment that keeps no state of its own beyond widget references. Each value is
 * re-read from preferences, SleepModeUtils or the synth service every time onStart runs.
 */
class SettingsFragment : Fragment() {
    /**
     * Holds null when the fragment was created without a host activity. onStart then skips all
     * wiring.
     */
    private var mActivity: MainActivity? = null
    /**
     * Set in onCreateView and used by every init and refresh method to find rows by id.
     */
    private var rootView: View? = null

    /**
     * All preference keys are string resources resolved through the activity. When the activity is
     * null the key passed is null.
     */
    private var defaultSharedPref: SharedPreferences? = null
    /**
     * The widgets below are cached once in onCreateView so that listeners and refresh methods
     * share the same instances.
     */
    private var autoStartCheckBox: CheckBox? = null
    private var enableLocalSynthCheckBox: CheckBox? = null
    private var gainSeekBar: SeekBar? = null
    private var polyphonySpinner: Spinner? = null
    private var lockScreenOrientationSpinner: Spinner? = null
    private var showTimeInfoCheckBox: CheckBox? = null
    private var showMetronomeButtonCheckBox: CheckBox? = null
    private var showPanicButtonCheckBox: CheckBox? = null
    private var notesCounterCheckBox: CheckBox? = null
    private var preventSleepModeCheckBox: CheckBox? = null
    private var quitConfirmCheckBox: CheckBox? = null

    /**
     * setHasOptionsMenu makes the framework call onCreateOptionsMenu for this fragment. The
     * nullable cast gives null when there is no activity, but it throws if the host is some other
     * Activity type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mActivity = activity as MainActivity?
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(activity as Context)
    }

    /**
     * Only inflates the layout and looks up widgets. Listeners are attached later, in onStart.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        autoStartCheckBox = rootView?.findViewById<CheckBox>(R.id.autoStartCheckBox)
        enableLocalSynthCheckBox = rootView?.findViewById<CheckBox>(R.id.enableLocalSynthCheckBox)
        gainSeekBar = rootView?.findViewById<SeekBar>(R.id.gainSeekBar)
        polyphonySpinner = rootView?.findViewById<Spinner>(R.id.polyphonySpinner)
        lockScreenOrientationSpinner = rootView?.findViewById<Spinner>(R.id.lockScreenOrientationSpinner)
        showTimeInfoCheckBox = rootView?.findViewById<CheckBox>(R.id.showTimeInfoCheckBox)
        showMetronomeButtonCheckBox = rootView?.findViewById<CheckBox>(R.id.showMetronomeButtonCheckBox)
        showPanicButtonCheckBox = rootView?.findViewById<CheckBox>(R.id.showPanicButtonCheckBox)
        notesCounterCheckBox = rootView?.findViewById<CheckBox>(R.id.notesCounterCheckBox)
        preventSleepModeCheckBox = rootView?.findViewById<CheckBox>(R.id.preventSleepModeCheckBox)
        quitConfirmCheckBox = rootView?.findViewById<CheckBox>(R.id.quitConfirmCheckBox)

        return rootView
    }

    /**
     * Runs on every start, so listeners are set again and widgets are reloaded from storage each
     * time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // Without the host activity, the listeners would have no viewModel, service or fragment
        // manager to reach.
        if (mActivity == null) { return }

        initAutoStart()
        initEnableLocalSynth()
        // The old sound font row is wired separately from the new one. Both rows show the same
        // stored path.
        initSoundFontLayout_old()
        initSoundFontLayout()
        initGainLayout()
        initPolyphonyLayout()
        initReverbLayout()
        initLockScreenLayout()
        initShowControlsTimeInfo()
        initShowMetronomeButtonLayout()
        initShowPanicButtonLayout()
        initNotesLocaleLayout()
        initNotesCounterInfo()
        initPreventSleepMode()
        initQuitConfirm()
        initAppVersion()
        initAppSettings()
        initTargetSdkVersion()
        initDeviceName()
        initDeviceSdkVersion()

        // Runs last so that the enabled state of the synth rows matches the stored flag after
        // every row has been refreshed.
        refreshLocalSynthOptionsVisibility()
    }

    /**
     * Sets the toolbar title on each resume so it is restored when returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        MainActivityToolbarUtils.setTitle(mActivity, getString(R.string.settings), null)
    }

    /**
     * Contributes the R.menu.empty resource as this fragment's options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning false leaves every menu item unhandled here, so it falls through to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * Clicking the whole row toggles the checkbox. That fires the checkbox listener, so the
     * preference is saved in one place only.
     */
    private fun initAutoStart() {
        rootView?.findViewById<View>(R.id.autoStartLayout)?.setOnClickListener {
            autoStartCheckBox?.apply { isChecked = !isChecked }
        }

        autoStartCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_auto_start_on_file_loaded), isChecked)
                ?.apply()
        }
        refreshAutoStart()
    }

    /**
     * Defaults to true when the key is missing or the preferences are unavailable.
     */
    private fun refreshAutoStart() {
        val autoStart = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_auto_start_on_file_loaded), true
        ) ?: true
        autoStartCheckBox?.isChecked = autoStart
    }

    /**
     * Uses the same row-toggles-checkbox pattern. The listener also drives the local synth through
     * the viewModel.
     */
    private fun initEnableLocalSynth() {
        rootView?.findViewById<View>(R.id.enableLocalSynthLayout)?.setOnClickListener {
            enableLocalSynthCheckBox?.apply { isChecked = !isChecked }
        }
        // If the refresh below changes the box, this listener also runs once during setup and
        // applies the stored value again.
        enableLocalSynthCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            mActivity?.viewModel?.enableLocalSynth = isChecked
            // The preference is saved before refreshLocalSynthOptionsVisibility runs, because that
            // method reads the preference and not the checkbox.
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_enable_local_synth), isChecked)
                ?.apply()
            if (!isChecked) {
                // Silence all sounding notes when the local synth is disabled
                mActivity?.viewModel?.allNotesOff()
            } else {
                // Resend the channel settings when the local synth is enabled
                mActivity?.viewModel?.sendChannelsSettingsMidiEvents(false, false)
            }
            // Enables or disables the sound font, gain and polyphony rows so they match the new
            // choice.
            refreshLocalSynthOptionsVisibility()
        }
        refreshEnableLocalSynth()
    }

    private fun refreshEnableLocalSynth() {
        val enableLocalSynth = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_enable_local_synth), true
        ) ?: true
        enableLocalSynthCheckBox?.isChecked = enableLocalSynth
    }

    /**
     * Reads the stored flag, defaulting to true. A disabled clickable row swallows taps without
     * running its click listener, so the sound font picker cannot be opened while the local synth
     * is off. The reverb row is not touched here.
     */
    private fun refreshLocalSynthOptionsVisibility() {
        val isEnabled = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_enable_local_synth), true
        ) ?: true
        
        rootView?.findViewById<View>(R.id.soundFontLayout)?.isEnabled = isEnabled
        rootView?.findViewById<View>(R.id.soundFontTitle)?.isEnabled = isEnabled
        rootView?.findViewById<View>(R.id.soundFontSubtitle)?.isEnabled = isEnabled
        
        rootView?.findViewById<View>(R.id.gainLayout)?.isEnabled = isEnabled
        rootView?.findViewById<View>(R.id.gainTitle)?.isEnabled = isEnabled
        gainSeekBar?.isEnabled = isEnabled
        
        rootView?.findViewById<View>(R.id.polyphonyLayout)?.isEnabled = isEnabled
        rootView?.findViewById<View>(R.id.polyphonyTitle)?.isEnabled = isEnabled
        rootView?.findViewById<View>(R.id.polyphonySubtitle)?.isEnabled = isEnabled
        polyphonySpinner?.isEnabled = isEnabled
    }

    /**
     * Opens the system document picker filtered to application/octet-stream files. The picked file
     * is not handled in this fragment.
     */
    private fun initSoundFontLayout() {
        rootView?.findViewById<View>(R.id.soundFontLayout)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/octet-stream"))
            // Launched through the activity, so the result is delivered to MainActivity with
            // request code 9843, not to this fragment.
            mActivity?.startActivityForResult(intent, 9843)
        }

        refreshSoundFontLayout()
    }

    /**
     * Opens the in-app sound font list, but only when verifyStoragePermissions reports true for
     * request code 3. Otherwise nothing opens on that tap.
     */
    private fun initSoundFontLayout_old() {
        rootView?.findViewById<View>(R.id.soundFontLayoutOld)?.setOnClickListener {
            if (MainActivityPermissionsUtils.verifyStoragePermissions(activity, 3)) {
                FragmentUtils.showSelectSoundfontFragment(mActivity)
            }
        }
        refreshSoundFontLayoutOld()
    }

    /**
     * Public, so other code can update the subtitle after a new sound font is chosen. A missing
     * key shows the default sound font name. A stored path such as x.sf2 that no longer exists is
     * shown as "x.sf2 (file not found)".
     */
    fun refreshSoundFontLayout() {
        var soundFontPath = defaultSharedPref?.getString(getString(R.string.prefs_sound_font_path), null)
        if (soundFontPath == null) {
            soundFontPath = getString(R.string.default_soundfont)
        } else if (!File(soundFontPath).exists()) {
            soundFontPath = "$soundFontPath (file not found)"
        }
        rootView?.findViewById<TextView>(R.id.soundFontSubtitle)?.text = soundFontPath
    }

    /**
     * Same logic as refreshSoundFontLayout, but it writes to the subtitle of the old row.
     */
    fun refreshSoundFontLayoutOld() {
        var soundFontPath = defaultSharedPref?.getString(getString(R.string.prefs_sound_font_path), null)
        if (soundFontPath == null) {
            soundFontPath = getString(R.string.default_soundfont)
        } else if (!File(soundFontPath).exists()) {
            soundFontPath = "$soundFontPath (file not found)"
        }
        rootView?.findViewById<TextView>(R.id.soundFontSubtitleOld)?.text = soundFontPath
    }

    /**
     * The seek bar works in hundredths of gain. Progress 75 becomes gain 0.75, which is applied
     * live and saved as the "synth.gain" JSON setting.
     */
    private fun initGainLayout() {
        gainSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes made in code, such as those from refreshGainLayout, are ignored. This
                // keeps a refresh from sending the value back to the synth.
                if (fromUser) {
                    val gain = progress / 100.0f
                    mActivity?.viewModel?.setFluidSynthGain(gain)
                    FluidSynthSettingsUtils.saveFluidSynthSettingJson(mActivity, "synth.gain", gain)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        refreshGainLayout()
    }

    /**
     * Reads the live gain from fluidSynthService, falling back to 0 when there is no service. The
     * value is truncated, so gain 0.205 puts the slider at 20.
     */
    private fun refreshGainLayout() {
        val gain = mActivity?.fluidSynthService?.gain ?: 0f
        val progress = (gain * 100).toInt()
        rootView?.findViewById<SeekBar>(R.id.gainSeekBar)?.progress = progress
    }

    /**
     * Spinner positions map to the string array polyphony_options_values. The chosen string is
     * parsed as an Int and applied to "synth.polyphony".
     */
    private fun initPolyphonyLayout() {
        polyphonySpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                l: Long
            ) {
                // Fetched before parsing so it can be compared with the new value. It is null when
                // the service is unavailable.
                val oldPolyphony = mActivity?.fluidSynthService?.settingsGetInt("synth.polyphony")
                val polyphonyValues = resources.getStringArray(R.array.polyphony_options_values).toList()
                // Guards against positions outside the values array before indexing.
                if (polyphonyValues.isNotEmpty() && position >= 0 && position < polyphonyValues.size) {
                    val newPolyphony = polyphonyValues[position].toInt()
                    // Writes only on a real change. The spinner also reports the selection made by
                    // refreshPolyphonyLayout, and this check keeps that from rewriting the same
                    // value. When the old value is null it always writes, but settingsSetInt is a
                    // safe call and does nothing without a service.
                    if (oldPolyphony == null || newPolyphony != oldPolyphony) {
                        mActivity?.fluidSynthService?.settingsSetInt("synth.polyphony", newPolyphony)
                        FluidSynthSettingsUtils.saveFluidSynthSettingJson(mActivity, "synth.polyphony", newPolyphony)
                    }
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) { }
        })

        refreshPolyphonyLayout()
    }

    /**
     * Finds the spinner position by matching the synth's current value as text. For example, 256
     * with values 64, 128, 256 selects index 2.
     */
    private fun refreshPolyphonyLayout() {
        val polyphony = mActivity?.fluidSynthService?.settingsGetInt("synth.polyphony")
        val polyphonyValues =
            resources.getStringArray(R.array.polyphony_options_values).toList()
        val selection = polyphonyValues.indexOf(polyphony.toString())
        polyphonySpinner?.setSelection(selection)
    }

    /**
     * Opens the separate reverb screen. No reverb value is shown on this row.
     */
    private fun initReverbLayout() {
        rootView?.findViewById<View>(R.id.reverbLayout)?.setOnClickListener {
            FragmentUtils.showReverbFragment(mActivity)
        }
        refreshReverbLayout()
    }

    private fun refreshReverbLayout() {
    }

    /**
     * The stored value is the spinner position itself, not an orientation constant.
     */
    private fun initLockScreenLayout() {
        lockScreenOrientationSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                l: Long
            ) {
                defaultSharedPref?.edit()
                    ?.putInt(
                        activity?.getString(R.string.prefs_lock_screen_orientation_int), position
                    )
                    ?.apply()
                // Position 1 locks portrait and 2 locks landscape. Position 0 and any other
                // position release the lock.
                when (position) {
                    1 -> mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    2 -> mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else -> mActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        })
        refreshLockScreenLayout()
    }

    /**
     * Defaults to position 0, the unlocked orientation. The listener then re-applies the lock when
     * the spinner reports this selection.
     */
    private fun refreshLockScreenLayout() {
        val pos = defaultSharedPref?.getInt(
            activity?.getString(R.string.prefs_lock_screen_orientation_int), 0
        ) ?: 0
        lockScreenOrientationSpinner?.setSelection(pos)
    }

    /**
     * Saves the flag and also updates the player controls right away if that fragment is currently
     * attached.
     */
    private fun initShowControlsTimeInfo() {
        rootView?.findViewById<View>(R.id.showTimeInfoLayout)?.setOnClickListener {
            showTimeInfoCheckBox?.apply { isChecked = !isChecked }
        }

        showTimeInfoCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_show_controls_time_info), isChecked)
                ?.apply()

            // findFragmentByTag returns null when the player controls are not attached, and the
            // safe calls then skip the update.
            val playerFragment: PlayerControlsFragment? =
                mActivity?.supportFragmentManager?.findFragmentByTag(PlayerControlsFragment.TAG) as PlayerControlsFragment?
            playerFragment?.showControlsTimeInfoLayout(isChecked)
        }
        refreshShowControlsTimeInfo()
    }

    private fun refreshShowControlsTimeInfo() {
        showTimeInfoCheckBox?.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_show_controls_time_info), false
        ) ?: false
    }

    /**
     * Saves the button visibility. Turning it off also switches the metronome itself off.
     */
    private fun initShowMetronomeButtonLayout() {
        rootView?.findViewById<View>(R.id.showMetronomeButtonLayout)?.setOnClickListener {
            showMetronomeButtonCheckBox?.apply { isChecked = !isChecked }
        }

        showMetronomeButtonCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_show_metronome_button), isChecked)
                ?.apply()
            // Clears both the stored metronome flag and the live viewModel flag, so the metronome
            // is not left running with no button to stop it.
            if (!isChecked) {
                defaultSharedPref?.edit()
                    ?.putBoolean(activity?.getString(R.string.prefs_metronome_enable), false)
                    ?.apply()
                mActivity?.viewModel?.metronome = false
            }

            // Both the button state and its visibility are refreshed so the player controls
            // reflect the two preferences just written.
            val playerFragment: PlayerControlsFragment? =
                mActivity?.supportFragmentManager?.findFragmentByTag(PlayerControlsFragment.TAG) as PlayerControlsFragment?
            playerFragment?.refreshMetronomeButton()
            playerFragment?.refreshMetronomeButtonVisibility()
        }
        refreshShowMetronomeButtonLayout()
    }

    private fun refreshShowMetronomeButtonLayout() {
        showMetronomeButtonCheckBox?.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_show_metronome_button), false
        ) ?: false
    }

    /**
     * Saves the flag and asks the player controls, if attached, to show or hide the panic button.
     */
    private fun initShowPanicButtonLayout() {
        rootView?.findViewById<View>(R.id.showPanicButtonLayout)?.setOnClickListener {
            showPanicButtonCheckBox?.apply { isChecked = !isChecked }
        }

        showPanicButtonCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_show_panic_button), isChecked)
                ?.apply()
            val playerFragment: PlayerControlsFragment? =
                mActivity?.supportFragmentManager?.findFragmentByTag(PlayerControlsFragment.TAG) as PlayerControlsFragment?
            playerFragment?.refreshPanicButtonVisibility()
        }
        refreshShowPanicButtonLayout()
    }

    private fun refreshShowPanicButtonLayout() {
        showPanicButtonCheckBox?.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_show_panic_button), false
        ) ?: false
    }

    /**
     * Only persists the flag. Nothing here tells other screens that it changed.
     */
    private fun initNotesCounterInfo() {
        rootView?.findViewById<View>(R.id.notesCounterLayout)?.setOnClickListener {
            notesCounterCheckBox?.apply { isChecked = !isChecked }
        }

        notesCounterCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_show_notes_counters), isChecked)
                ?.apply()
        }
        refreshNotesCounterInfo()
    }

    private fun refreshNotesCounterInfo() {
        notesCounterCheckBox?.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_show_notes_counters), false
        ) ?: false
    }

    /**
     * Both reading and writing go through SleepModeUtils rather than a preference key in this
     * fragment.
     */
    private fun initPreventSleepMode() {
        rootView?.findViewById<View>(R.id.preventSleepModeLayout)?.setOnClickListener {
            preventSleepModeCheckBox?.apply { isChecked = !isChecked }
        }
        preventSleepModeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            SleepModeUtils.setPreventSleepMode(mActivity, isChecked)
        }
        refreshPreventSleepMode()
    }

    private fun refreshPreventSleepMode() {
        preventSleepModeCheckBox?.isChecked = SleepModeUtils.getPreventSleepMode(mActivity)
    }

    /**
     * Defaults to true, so a confirmation is on until the user turns it off.
     */
    private fun initQuitConfirm() {
        rootView?.findViewById<View>(R.id.quitConfirmLayout)?.setOnClickListener {
            quitConfirmCheckBox?.apply { isChecked = !isChecked }
        }
        quitConfirmCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_quit_confirm), isChecked)
                ?.apply()
        }
        refreshQuitConfirm()
    }

    private fun refreshQuitConfirm() {
        quitConfirmCheckBox?.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_quit_confirm), true
        ) ?: true
    }

    /**
     * Stores the selected spinner index, not the locale text. The first selection reported after
     * refresh writes the stored index back unchanged.
     */
    private fun initNotesLocaleLayout() {
        rootView?.findViewById<Spinner>(R.id.notesLocaleSpinner)?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                defaultSharedPref?.edit()
                    ?.putInt(
                        activity?.getString(R.string.prefs_notes_locale_index_int), i
                    )
                    ?.apply()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        })
        refreshNotesLocaleLayout()
    }

    /**
     * A missing key selects index 0.
     */
    private fun refreshNotesLocaleLayout() {
        rootView?.findViewById<Spinner>(R.id.notesLocaleSpinner)?.setSelection(
            defaultSharedPref?.getInt(
                activity?.getString(R.string.prefs_notes_locale_index_int), 0
            ) ?: 0
        )
    }

    /**
     * The version name and code come from BuildConfig. They are not read from the package info.
     */
    private fun initAppVersion() {
        rootView?.findViewById<TextView>(R.id.appVersionTextView)?.text =
            getString(
                R.string.app_version_with_name_and_code,
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE
            )
    }

    /**
     * Shows the app's targetSdkVersion from its ApplicationInfo, labelled "Target SDK", in the
     * view with id minSdkTextView.
     */
    private fun initTargetSdkVersion() {
        rootView?.findViewById<TextView>(R.id.minSdkTextView)?.text =
            getString(
                R.string.strings_colon_separator,
                "Target SDK",
                activity?.application?.applicationInfo?.targetSdkVersion.toString()
            )
    }

    /**
     * Uses view!!, which holds here because onStart runs only after onCreateView has returned the
     * layout. It opens the system app-details screen for this package.
     */
    private fun initAppSettings() {
        view!!.findViewById<RelativeLayout>(R.id.appSettingsLayout).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The details screen identifies the app by a "package:" URI built from the package
            // name.
            val uri = Uri.parse("package:" + mActivity?.packageName)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Joins manufacturer and model with the dash-separator format, then prefixes the result with
     * the model label.
     */
    private fun initDeviceName() {
        rootView?.findViewById<TextView>(R.id.deviceNameTextView)?.text =
            getString(
                R.string.strings_colon_separator,
                getString(R.string.model),
                getString(
                    R.string.strings_dash_separator,
                    Build.MANUFACTURER,
                    Build.MODEL
                )
            )
    }

    /**
     * Shows the SDK level the device runs, as opposed to the target level shown by
     * initTargetSdkVersion.
     */
    private fun initDeviceSdkVersion() {
        rootView?.findViewById<TextView>(R.id.deviceSdkTextView)?.text =
            getString(
                R.string.strings_colon_separator,
                getString(R.string.sdk),
                Build.VERSION.SDK_INT.toString()
            )
    }

    /**
     * newInstance takes no arguments, so every setting shown comes from preferences and the host
     * activity at start time.
     */
    companion object {
        var TAG = "settings_fragment"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
