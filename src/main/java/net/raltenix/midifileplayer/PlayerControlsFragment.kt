/*
 * Drives the player's control strip: it inflates a layout of playback buttons, a position seek
 * bar, loop markers and time and file-info text, wires their listeners in onStart and positions
 * the loop markers in onResume. Clicks go to the activity's viewModel, its midiFilePlayerService
 * or the default SharedPreferences. Each handler then calls a matching refresh method that reads
 * that state back to set visibility, tint or text. The public refresh and on... methods let other
 * code push new service or file state into the views. Every method finds its views through
 * requireView(), so none may run while the fragment has no view.
 */
package net.raltenix.midifileplayer

import kotlin.math.roundToInt

/**
 * Keeps no copy of playback state apart from the last measured loop-marker layout size; every
 * refresh re-reads the activity, its service or preferences, so calling a refresh twice does no
 * harm.
 */
class PlayerControlsFragment : androidx.fragment.app.Fragment() {

    /**
     * Host activity, cast once in onCreate; when it is null, most reads below fall back to
     * defaults such as 0, false or -1.
     */
    private var mActivity: MainActivity? = null

    private var mRootView: android.view.View? = null

    /**
     * Default preferences for the loop, metronome, panic-button, time-info and note-locale
     * settings; set in onCreate, so reads before then return the fallback values.
     */
    var defaultSharedPrefs: android.content.SharedPreferences? = null

    /**
     * Last width and height seen for the loop markers layout, compared in the global layout
     * listener so markers are repositioned only when that size changes.
     */
    private var markersLayoutSize = android.graphics.Point()
    /**
     * Kept so initLoopMarkers can unregister the previous listener before it adds a new one.
     */
    private var loopMarkersLayoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {

        const val TAG: String = "PlayerControlsFragment"

        fun newInstance(): PlayerControlsFragment {
            return PlayerControlsFragment()
        }

    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // A null activity gives null here, while an activity of another type would throw
        // ClassCastException.
        mActivity = activity as MainActivity?
        defaultSharedPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mActivity?.applicationContext)

    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, saveInstanceState: android.os.Bundle?): android.view.View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_player_controls, container, false)
        return mRootView

    }

    override fun onStart() {
        super.onStart()

        // Runs after onCreateView, so requireView() inside each init succeeds; each init sets its
        // listeners and then calls its refresh to match the current state.
        initSongPositionSeekBar()

        initPlayButton()
        initStopButton()
        initPauseButton()
        initPreviousButton()
        initNextButton()
        initVolumeButton()
        initLoopButton()
        initMetronomeButton()
        initPanicButton()
        initBeatCircleLayout()
        initTimeInfoLayout()

        // With no service the bpm text shows 0; a bpm of 119.6 rounds to 120.
        val bpm: Float = mActivity?.midiFilePlayerService?.playingBpm ?: 0F
        initMidiFileInfoBpm(bpm.roundToInt())

        val fileTimeSignatureNumerator: Int = mActivity?.midiFilePlayerService?.timeSignatureNumerator ?: 0
        val fileTimeSignatureRealDenominator = mActivity?.midiFilePlayerService?.timeSignatureRealDenominator ?: 0
        initMidiFileInfoTimeSignature(fileTimeSignatureNumerator, fileTimeSignatureRealDenominator)

        val fileKeySignatureKey: Int = mActivity?.midiFilePlayerService?.playingKeySignatureKeyPitched ?: 0
        // A scale of -1, used when no key signature is available, makes refreshKeySignature blank
        // the key text.
        val fileKeySignatureScale: Int = mActivity?.midiFilePlayerService?.playingKeySignature?.scale ?: -1
        initKeySignature(mActivity, fileKeySignatureKey, fileKeySignatureScale)

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only in onStart; initLoopMarkers removes its earlier listener,
        // so listeners do not pile up.
        initLoopMarkers()

    }

    private fun initVolumeButton() {

        // The tooltip text is the button's content description, so tooltips follow the layout's
        // accessibility labels.
        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.volumeButton), requireView().findViewById<android.widget.ImageButton>(R.id.volumeButton)?.contentDescription)

        val volumeButton: android.widget.ImageButton? = requireView().findViewById(R.id.volumeButton)
        volumeButton?.setOnClickListener {

            // Any state other than GONE, INVISIBLE included, counts as shown, so the click hides
            // the overlay; otherwise the overlay is shown with a fade-in and its main layout
            // slides in from the bottom.
            if (mActivity?.mVolumeOverlay?.visibility != android.view.View.GONE) {
                mActivity?.mVolumeOverlay?.visibility = android.view.View.GONE
            } else {
                mActivity?.mVolumeOverlay?.visibility = android.view.View.VISIBLE
                val volumeOverlayAnim: android.view.animation.Animation = android.view.animation.AnimationUtils.loadAnimation(mActivity, R.anim.fade_in)
                mActivity?.mVolumeOverlay?.startAnimation(volumeOverlayAnim)
                val volumeMainLayoutAnim: android.view.animation.Animation = android.view.animation.AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_bottom)
                mActivity?.mVolumeMainLayout?.startAnimation(volumeMainLayoutAnim)
            }

        }

        refreshBpmTextView()

    }

    private fun refreshBpmTextView() {

    }

    /**
     * Groups the refreshes that depend on play state or the loop flag, for the play, stop and
     * service callbacks at the end of the class.
     */
    private fun refreshPlaybackButtons() {
        refreshPlayButton()
        refreshStopButton()
        refreshPauseButton()
        refreshLoopButton()
    }

    private fun initPlayButton() {

        // A short click calls startPlaying(false); a failed start, or a missing viewModel, shows a
        // long toast.
        val playSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.playSongButton)
        playSongButton?.setOnClickListener {
            val startPlayingSuccess: Boolean = mActivity?.viewModel?.startPlaying(false) ?: false
            if (!startPlayingSuccess) {
                android.widget.Toast.makeText(mActivity, "Start failed...", android.widget.Toast.LENGTH_LONG).show()
            }
        }

        val playSongFromSelectionButton: android.widget.ImageButton? = requireView().findViewById(R.id.playSongButton)
        // This long-click listener is on the same play button view and calls startPlaying(true);
        // returning true consumes the long press, so no click follows it.
        playSongFromSelectionButton?.setOnLongClickListener {
            val startPlayingSuccess: Boolean = mActivity?.viewModel?.startPlaying(true) ?: false
            if (!startPlayingSuccess) {
                android.widget.Toast.makeText(mActivity, "Start failed...", android.widget.Toast.LENGTH_LONG).show()
            }
            true
        }

        refreshPlayButton()
    }

    private fun refreshPlayButton() {
        val playing: Boolean = mActivity?.viewModel?.isPlaying() ?: false
        val playSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.playSongButton)
        // Play is hidden while playing, and stop is shown only while playing, so exactly one of
        // the two is visible at a time.
        if (playing) {
            playSongButton?.visibility = android.view.View.GONE
        } else {
            playSongButton?.visibility = android.view.View.VISIBLE
        }
    }

    private fun initStopButton() {

        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.stopSongButton), requireView().findViewById<android.widget.ImageButton>(R.id.stopSongButton)?.contentDescription)

        val stopSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.stopSongButton)
        // Stop passes true, true, while previous and next pass true, false before they load
        // another file.
        stopSongButton?.setOnClickListener { mActivity?.viewModel?.stopPlaying(true, true) }

        refreshStopButton()

    }

    private fun refreshStopButton() {
        val playing: Boolean = mActivity?.viewModel?.isPlaying() ?: false
        val stopSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.stopSongButton)
        if (!playing) {
            stopSongButton?.visibility = android.view.View.GONE
        } else {
            stopSongButton?.visibility = android.view.View.VISIBLE
        }
    }

    private fun initPauseButton() {

        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.pauseSongButton), requireView().findViewById<android.widget.ImageButton>(R.id.pauseSongButton)?.contentDescription)

        val pauseSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.pauseSongButton)
        pauseSongButton?.setOnClickListener { mActivity?.viewModel?.pausePlaying(true) }

        refreshPauseButton()

    }

    private fun refreshPauseButton() {

        val playing: Boolean = mActivity?.viewModel?.isPlaying() ?: false

        // The pause button itself stays visible; it gets the accent tint when not playing and
        // loses the tint while playing.
        if (!playing) {

            // The colour lookup needs a Context, so the tint is skipped when the activity is null.
            if (mActivity != null)
                requireView().findViewById<android.widget.ImageButton>(R.id.pauseSongButton)?.setColorFilter(androidx.core.content.ContextCompat.getColor(mActivity!!, R.color.primaryAccent))

        } else {

            requireView().findViewById<android.widget.ImageButton>(R.id.pauseSongButton)?.setColorFilter(null)

        }

    }
    fun refreshPreviousNextButtonVisibility() {
        refreshPreviousButtonVisibility()
        refreshNextButtonVisibility()
    }

    private fun initPreviousButton() {

        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.previousButton), requireView().findViewById<android.widget.ImageButton>(R.id.previousButton)?.contentDescription)

        val previousButton: android.widget.ImageButton? = requireView().findViewById(R.id.previousButton)
        previousButton?.setOnClickListener {

            // With no loaded file the current path is null; whenever the lookup returns null, the
            // click does nothing.
            val currentMidiFilePath: String? = mActivity?.midiFilePlayerService?.midiFileObject?.filePath
            val previousMidiFilePath: String? = net.raltenix.midifileplayer.utils.FileUtils.getPreviousFilePath(currentMidiFilePath, net.raltenix.midifileplayer.model.MainActivityViewModel.midiExtensions)

            // Playback is stopped before the new file is loaded; the trailing string names the
            // caller to loadMidiFile.
            previousMidiFilePath?.also { previousFilePath: String ->

                mActivity?.viewModel?.stopPlaying(true, false)
                mActivity?.viewModel?.loadMidiFile(previousFilePath, true, "PlayerControlsFragment::initPreviousButton()")

            }

        }

        refreshPreviousButtonVisibility()
    }

    private fun initNextButton() {

        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.nextButton), requireView().findViewById<android.widget.ImageButton>(R.id.nextButton)?.contentDescription)

        val nextButton: android.widget.ImageButton? = requireView().findViewById(R.id.nextButton)
        nextButton?.setOnClickListener {

            val currentMidiFilePath: String? = mActivity?.midiFilePlayerService?.midiFileObject?.filePath
            val nextMidiFilePath: String? = net.raltenix.midifileplayer.utils.FileUtils.getNextFilePath(currentMidiFilePath, net.raltenix.midifileplayer.model.MainActivityViewModel.midiExtensions)

            nextMidiFilePath?.also { nextFilePath: String ->

                mActivity?.viewModel?.stopPlaying(true, false)
                mActivity?.viewModel?.loadMidiFile(nextFilePath, true, "PlayerControlsFragment::initNextButton()")

            }

        }

        refreshNextButtonVisibility()
    }

    private fun refreshPreviousButtonVisibility() {

        val previousButton = requireView().findViewById<android.widget.ImageButton>(R.id.previousButton)

        // Reads preferences through the activity each time instead of the cached field, so it
        // works even while defaultSharedPrefs is null; the default is hidden.
        val showPreviousNextButtons: Boolean = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mActivity)?.getBoolean(mActivity?.getString(R.string.prefs_show_previous_next_buttons), false) ?: false
        if (showPreviousNextButtons) {
            previousButton.visibility = android.view.View.VISIBLE
        } else {
            previousButton.visibility = android.view.View.GONE
        }

    }

    private fun refreshNextButtonVisibility() {

        val nextButton = requireView().findViewById<android.widget.ImageButton>(R.id.nextButton)

        val showPreviousNextButtons: Boolean = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mActivity)?.getBoolean(mActivity?.getString(R.string.prefs_show_previous_next_buttons), false) ?: false
        if (showPreviousNextButtons) {
            nextButton.visibility = android.view.View.VISIBLE
        } else {
            nextButton.visibility = android.view.View.GONE
        }

    }

    private fun initLoopButton() {

        androidx.appcompat.widget.TooltipCompat.setTooltipText(requireView().findViewById<android.widget.ImageButton>(R.id.loopSongButton), requireView().findViewById<android.widget.ImageButton>(R.id.loopSongButton)?.contentDescription)

        val loopSongButton: android.widget.ImageButton? = requireView().findViewById(R.id.loopSongButton)
        loopSongButton?.setOnClickListener {

            // Flips the service's loop flag; with no service nothing is flipped and false is
            // stored in the preference below.
            mActivity?.midiFilePlayerService?.also { midiFilePlayerService: net.raltenix.midi_file_player_service.MidiFilePlayerService ->
                midiFilePlayerService.loop = mActivity?.midiFilePlayerService?.loop?.not() ?: true
            }

            // apply() writes in the background; the stored value is read back from the service, so
            // the preference matches what the service now holds.
            val defaultPrefsEditor: android.content.SharedPreferences.Editor? = defaultSharedPrefs?.edit()
            defaultPrefsEditor?.putBoolean(getString(R.string.prefs_player_loop), mActivity?.midiFilePlayerService?.loop ?: false)
            defaultPrefsEditor?.apply()

            refreshLoopButton()
        }

        refreshLoopButton()

    }

    private fun refreshLoopButton() {

        val playerLoop: Boolean = mActivity?.midiFilePlayerService?.loop ?: false

        if (playerLoop) {

            if (mActivity != null)
                requireView().findViewById<android.widget.ImageButton>(R.id.loopSongButton).setColorFilter(androidx.core.content.ContextCompat.getColor(mActivity!!, R.color.primaryAccent))

        } else {

            requireView().findViewById<android.widget.ImageButton>(R.id.loopSongButton).setColorFilter(null)

        }

    }

    private fun initMetronomeButton() {

        // The button is looked up again inside also; a missing button skips the tooltip.
        requireView().findViewById<android.widget.ImageButton>(R.id.metronomeButton)?.also { metronomeButtonArg: android.widget.ImageButton -> androidx.appcompat.widget.TooltipCompat.setTooltipText(metronomeButtonArg, requireView().findViewById<android.widget.ImageButton>(R.id.metronomeButton)?.contentDescription) }

        val metronomeButton: android.widget.ImageButton? = requireView().findViewById(R.id.metronomeButton)
        metronomeButton?.setOnClickListener {

            // The toggle starts from the stored preference, not from the viewModel, and writes the
            // inverted value to both, so the tint set by refreshMetronomeButton follows the
            // preference.
            val pref: Boolean = defaultSharedPrefs?.getBoolean(getString(R.string.prefs_metronome_enable), false) ?: false
            mActivity?.viewModel?.metronome = !pref

            val defaultPrefsEditor: android.content.SharedPreferences.Editor? = defaultSharedPrefs?.edit()
            defaultPrefsEditor?.putBoolean(getString(R.string.prefs_metronome_enable), !pref)
            defaultPrefsEditor?.apply()

            refreshMetronomeButton()
        }

        refreshMetronomeButton()
        refreshMetronomeButtonVisibility()
    }

    fun refreshMetronomeButton() {

        val metronomePref: Boolean = defaultSharedPrefs?.getBoolean(getString(R.string.prefs_metronome_enable), false) ?: false

        if (metronomePref) {

            if (mActivity != null)
                requireView().findViewById<android.widget.ImageButton>(R.id.metronomeButton)?.setColorFilter(androidx.core.content.ContextCompat.getColor(mActivity!!, R.color.primaryAccent))

        } else {

            requireView().findViewById<android.widget.ImageButton>(R.id.metronomeButton)?.setColorFilter(null)

        }

    }

    /**
     * A missing button is left alone; otherwise it is visible only when the show-metronome
     * preference is true, and null prefs hide it.
     */
    fun refreshMetronomeButtonVisibility() {

        val view = requireView().findViewById<android.widget.ImageButton>(R.id.metronomeButton)

        if (null != view) {

            val pref: Boolean = defaultSharedPrefs?.getBoolean(getString(R.string.prefs_show_metronome_button), false) ?: false

            if (pref) {
                view.visibility = android.view.View.VISIBLE
            } else {
                view.visibility = android.view.View.GONE
            }

        }

    }

    private fun initPanicButton() {

        requireView().findViewById<android.widget.ImageButton>(R.id.panicButton)?.also { panicButtonArg: android.widget.ImageButton -> androidx.appcompat.widget.TooltipCompat.setTooltipText(panicButtonArg, requireView().findViewById<android.widget.ImageButton>(R.id.panicButton)?.contentDescription) }

        val panicButton: android.widget.ImageButton? = requireView().findViewById(R.id.panicButton)
        // Delegates to MainActivityMidiUtils.panic with the activity, which may be null.
        panicButton?.setOnClickListener { net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiUtils.panic(mActivity) }

        refreshPanicButtonVisibility()

    }

    fun refreshPanicButtonVisibility() {

        val view = requireView().findViewById<android.widget.ImageButton>(R.id.panicButton)

        if (null != view) {

            val pref: Boolean = defaultSharedPrefs?.getBoolean(getString(R.string.prefs_show_panic_button), false) ?: false

            if (pref) {
                view.visibility = android.view.View.VISIBLE
            } else {
                view.visibility = android.view.View.GONE
            }

        }

    }

    private fun initBeatCircleLayout() {

    }

    private fun initLoopMarkers() {

        // Width and height are 0 until the first layout pass; whatever is read now becomes the
        // baseline that the listener compares against.
        val viewTreeObserver: android.view.ViewTreeObserver? = requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.viewTreeObserver
        markersLayoutSize.set(requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.width ?: 0, requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.height ?: 0)

        // Marker positions depend on the layout's width, which can still be 0 before the first
        // layout pass. The listener repositions them only when the measured size actually changes.
        // The listener of an earlier resume is replaced, so one listener stays.
        viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(loopMarkersLayoutListener)
        loopMarkersLayoutListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
            // Fires on every layout pass of the tree; the size check stops the relayout caused by
            // refreshLoopMarkersPositions' own setLayoutParams calls from repositioning again.
            if (markersLayoutSize.x != requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.width || markersLayoutSize.y != requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.height) {
                markersLayoutSize.set(requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.width ?: 0, requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.height ?: 0)
                refreshLoopMarkersPositions()
            }
        }
        viewTreeObserver?.takeIf { it.isAlive }?.addOnGlobalLayoutListener(loopMarkersLayoutListener)

        // Also positions the markers at once, which already works when the layout has been
        // measured, as on a later resume.
        refreshLoopMarkersPositions()

    }

    fun refreshLoopMarkersPositions() {

        val midiFilePlayerService: net.raltenix.midi_file_player_service.MidiFilePlayerService? = mActivity?.midiFilePlayerService

        if (null != midiFilePlayerService) {

            val layoutWidth: Int = requireView().findViewById<android.widget.RelativeLayout>(R.id.loopMarkersLayout)?.width ?: 0
            val loopStartTick: Float = mActivity?.midiFilePlayerService?.loopMarkerStartTick ?: 0F
            val loopEndTick: Float = mActivity?.midiFilePlayerService?.loopMarkerEndTick ?: 0F
            // Falls back to 1 when file info is missing, so the tick ratios below divide by a
            // nonzero length.
            val midiFileLengthInTicks: Long = mActivity?.midiFileInfo?.lengthInTicks ?: 1L

            // Example: width 1000 px, length 1920 ticks and start tick 480 give 1000 * 0.25 = 250;
            // subtracting a 24 px start view width gives 226, so that view ends at the start
            // position.
            var loopMarkerViewMarginStartStartPos: Int = (layoutWidth * (loopStartTick / midiFileLengthInTicks)).toInt()
            val loopMarkerStartView: android.widget.ImageView? = requireView().findViewById(R.id.loopMarkerStartView)
            loopMarkerViewMarginStartStartPos -= (loopMarkerStartView?.width ?: 0)
            val loopMarkerStartViewLayoutParams: android.view.ViewGroup.LayoutParams? = requireView().findViewById<android.widget.ImageView>(R.id.loopMarkerStartView)?.layoutParams
            // The fresh params keep only the old width and height, with marginStart as their sole
            // margin.
            requireView().findViewById<android.widget.ImageView>(R.id.loopMarkerStartView)?.setLayoutParams(android.widget.RelativeLayout.LayoutParams(loopMarkerStartViewLayoutParams?.width ?: 0, loopMarkerStartViewLayoutParams?.height ?: 0).apply {
                marginStart = loopMarkerViewMarginStartStartPos
            })

            // An end tick of -1 pushes the end marker out of sight
            var loopMarkerViewMarginStartEndPos: Int =
                if (loopEndTick == -1F) Int.MAX_VALUE
                else (layoutWidth * (loopEndTick / midiFileLengthInTicks)).toInt()
            // The end marker's start edge sits at the end position: with end tick 1440 in the
            // example above it is 750 px.
            val loopMarkerEndView: android.widget.ImageView? = requireView().findViewById(R.id.loopMarkerEndView)
            val loopMarkerEndViewLayoutParams: android.view.ViewGroup.LayoutParams? = loopMarkerEndView?.layoutParams
            requireView().findViewById<android.widget.ImageView>(R.id.loopMarkerEndView)?.setLayoutParams(android.widget.RelativeLayout.LayoutParams(loopMarkerEndViewLayoutParams?.width ?: 0, loopMarkerEndViewLayoutParams?.height ?: 0).apply {
                marginStart = loopMarkerViewMarginStartEndPos
            })

            // The line starts at the unshifted start position, 250 in the example, and reaches the
            // end position, so its width is 750 - 250 = 500; with end tick -1 the width becomes
            // Int.MAX_VALUE minus the start.
            val loopMarkersLineMarginStartPos: Int = (layoutWidth * (loopStartTick / midiFileLengthInTicks)).toInt()
            val loopMarkersLineView: android.view.View? = requireView().findViewById(R.id.loopMarkersLine)
            val loopMarkersLineLayoutParams: android.widget.RelativeLayout.LayoutParams? = loopMarkersLineView?.layoutParams as android.widget.RelativeLayout.LayoutParams?

            loopMarkersLineLayoutParams?.apply {
                marginStart = loopMarkersLineMarginStartPos
            }
            // Both ticks at -1 gives the line width 0; if only one is set, the width formula above
            // is still used.
            if (loopStartTick > -1 || loopEndTick > -1) {
                loopMarkersLineLayoutParams?.width = loopMarkerViewMarginStartEndPos - loopMarkersLineMarginStartPos
            } else {
                loopMarkersLineLayoutParams?.width = 0
            }

            // Setting the changed params again makes the line view request a new layout.
            requireView().findViewById<android.view.View>(R.id.loopMarkersLine)?.setLayoutParams(loopMarkersLineLayoutParams)

        }

    }

    private fun initSongPositionSeekBar() {
        requireView().findViewById<android.widget.SeekBar>(R.id.songPositionSeekBar)
            .setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek; progress set by refreshSongPositionSeekBar arrives
                    // with fromUser false, so a refresh never seeks.
                    if (fromUser) {
                        val midiFileLengthInTicks: Long = mActivity?.midiFileInfo?.lengthInTicks ?: 0
                        // The multiply comes before the division by 100, so 1950 ticks at
                        // progress 50 seeks to 975. With no file info the length is 0 and every
                        // drag seeks to tick 0.
                        val seekTo: Long = midiFileLengthInTicks * progress / 100
                        mActivity?.midiFilePlayerService?.seek(seekTo)
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
                }

            })

        refreshSongPositionSeekBar()
    }

    fun refreshSongPositionSeekBar() {

        val tickIndex: Long = mActivity?.midiFilePlayerService?.tickIndex ?: 0
        // Length 1 when file info is missing keeps the divisor nonzero; a missing service reads
        // tick 0.
        val midiFileLengthInTicks: Long = mActivity?.midiFileInfo?.lengthInTicks ?: 1

        // Progress is a percentage: tick 975 of 1950 gives 975 / 1950 * 100 = 50, and the result
        // is truncated toward zero.
        val moveTo = (tickIndex.toFloat() / midiFileLengthInTicks.toFloat() * 100).toInt()

        val songPositionSeekBar: android.widget.SeekBar? = requireView().findViewById(R.id.songPositionSeekBar)

        if (songPositionSeekBar != null)
            // Progress is written only when the percentage changed, which avoids redundant
            // listener calls on frequent refreshes.
            if (songPositionSeekBar.progress != moveTo)
                songPositionSeekBar.progress = moveTo

    }

    private fun initTimeInfoLayout() {

        // The layout is shown or hidden from the preference; the now-time starts at tick 0 and the
        // end time comes from the file info, both through the public refresh methods.
        val pref: Boolean = defaultSharedPrefs?.getBoolean(getString(R.string.prefs_show_controls_time_info), false) ?: false
        showControlsTimeInfoLayout(pref)

        refreshTimeNowTextView(0, mActivity?.midiFileInfo)
        refreshTimeEndTextView(mActivity?.midiFileInfo)

    }

    fun refreshTimeNowTextView(tickIndex: Long?, midiFileInfo: net.raltenix.midifileobject.MidiFileObject?) {

        // With no file info, the now-time text keeps its last value.
        if (null != midiFileInfo) {

            val bpms: List<net.raltenix.midifileobject.MidiFileObjectBpm>? = midiFileInfo.Bpms

            if (null == bpms || bpms.isEmpty()) {
                requireView().findViewById<android.widget.TextView>(R.id.songTimeNowTextView)?.text = getString(R.string.time_minutes_seconds, 0,0)
                return
            }

            // Picks the highest-index tempo entry whose tick is at or before the current tick,
            // with a null tickIndex counted as 0; if no entry qualifies, bpmIndex stays -1 and the
            // time shows 0 minutes 0 seconds.
            var bpmIndex: Int = -1

            for (i in 0 until (bpms?.size ?: 0)) {
                if (bpms?.get(i)?.tick ?: 0 <= tickIndex ?: 0) bpmIndex = i
            }

            var milli: Float = 0F

            if (0 <= bpmIndex) {

                // Elapsed time is the entry's startMilli plus the ticks past it times its
                // tickDurationMilli: an entry at tick 960 with startMilli 2000 and
                // tickDurationMilli 0.5, at current tick 1200, gives 2000 + 240 * 0.5 = 2120 ms.
                val durationTicks: Long = (tickIndex ?: 0) - (bpms?.get(bpmIndex)?.tick ?: (tickIndex ?: 0))
                val durationMilli: Float = (bpms?.get(bpmIndex)?.startMilli ?: 0F) + (durationTicks * (bpms?.get(bpmIndex)?.tickDurationMilli ?: 0F))

                milli = durationMilli
            }

            // Truncates to whole seconds, so 2120 ms shows 0 minutes 2 seconds, and 125500 ms
            // gives 125 s, which is 2 minutes 5 seconds.
            val totalSeconds: Int = (milli/1000).toInt()
            val seconds = totalSeconds % 60
            val minutes: Int = (totalSeconds - seconds) / 60
            requireView().findViewById<android.widget.TextView>(R.id.songTimeNowTextView)?.text = getString(R.string.time_minutes_seconds, minutes, seconds)

        }

    }

    fun refreshTimeEndTextView(midiFileInfo: net.raltenix.midifileobject.MidiFileObject?) {
        // Same split as the now-time: durationMilli 125500 gives 125 s and seconds 5, then (125 -
        // 5) / 60 = 2 minutes; null file info shows 0 and 0.
        val totalSeconds: Int = ((midiFileInfo?.durationMilli ?: 0F)/1000).toInt()
        val seconds = totalSeconds % 60
        val minutes: Int = ((midiFileInfo?.durationMilli ?: 0F)/1000).toInt() - seconds
        requireView().findViewById<android.widget.TextView>(R.id.songTimeEndTextView)?.text = getString(R.string.time_minutes_seconds, minutes / 60, seconds)
    }

    fun showControlsTimeInfoLayout(show: Boolean) {

        val controlsTimeInfoLayout = requireView().findViewById<android.widget.RelativeLayout>(R.id.controlsTimeInfoLayout)

        if (show) {
            // Visibility is written only when it differs from the wanted state.
            if (controlsTimeInfoLayout.visibility != android.view.View.VISIBLE)
                controlsTimeInfoLayout.visibility = android.view.View.VISIBLE
        } else {
            if(controlsTimeInfoLayout.visibility != android.view.View.GONE)
                controlsTimeInfoLayout.visibility = android.view.View.GONE
        }

    }

    private fun initMidiFileInfoBpm(bpm: Int) {
        refreshMidiFileInfoBpm(bpm)
    }

    fun refreshMidiFileInfoBpm(bpm: Int) {
        requireView().findViewById<android.widget.TextView>(R.id.fileBpmTextView)?.text = getString(R.string.bpm_value, bpm)
    }

    private fun initMidiFileInfoTimeSignature(fileTimeSignatureNumerator: Int, fileTimeSignatureRealDenominator: Int) {
        refreshMidiFileInfoTimeSignature(fileTimeSignatureNumerator, fileTimeSignatureRealDenominator)
    }

    fun refreshMidiFileInfoTimeSignature(fileTimeSignatureNumerator: Int, fileTimeSignatureRealDenominator: Int) {

        // Numerator and denominator, such as 3 and 4, are formatted into one string, which becomes
        // the second argument of the dash-separator string after an empty first argument.
        val timeSignature = getString(R.string.separator_decimal_slash_decimal, fileTimeSignatureNumerator, fileTimeSignatureRealDenominator)
        val timeSignatureText = getString(R.string.strings_dash_separator, "", timeSignature)
        requireView().findViewById<android.widget.TextView>(R.id.fileTimeSignatureTextView)?.text = timeSignatureText

    }

    private fun initKeySignature(activity: MainActivity?, fileKeySignatureKey: Int, fileKeySignatureScale: Int) {
        refreshKeySignature(activity, fileKeySignatureKey, fileKeySignatureScale)
    }

    fun refreshKeySignature(activity: MainActivity?, fileKeySignatureKey: Int?, fileKeySignatureScale: Int?) {

        // A null or negative scale blanks the text, which onMidiFileLoaded uses by passing -1;
        // scale 0 means Major and any positive value means MinorNatural.
        if ((fileKeySignatureScale ?: -1) >= 0) {

            val scale: net.raltenix.androidmusicscaletool.MusicScaleToolEnumScale =
                if (fileKeySignatureScale == 0) net.raltenix.androidmusicscaletool.MusicScaleToolEnumScale.Major
                else net.raltenix.androidmusicscaletool.MusicScaleToolEnumScale.MinorNatural

            // The first argument is 0 for major and 9 otherwise, passed with the pitched key (0
            // when null) and 7; the returned index selects a title from the chosen note locale.
            val noteIndex: Int =
                net.raltenix.androidmusicscaletool.MusicScaleToolEnumNote.getEnumNoteIndexByInterval(
                    if (fileKeySignatureScale == 0) 0
                    else 9,
                    fileKeySignatureKey ?: 0,
                    7
                )

            // The stored preference is an ordinal of MusicScaleToolEnumNoteLocale with default 0;
            // a value outside the enum's range would throw from the array access.
            val notationLocale: net.raltenix.androidmusicscaletool.MusicScaleToolEnumNoteLocale = net.raltenix.androidmusicscaletool.MusicScaleToolEnumNoteLocale.values()[defaultSharedPrefs?.getInt(activity?.getString(R.string.prefs_notes_locale_index_int), 0) ?: 0]
            val noteTitle: String = notationLocale.localeTitles[noteIndex]

            // The scale's templateString takes the note title as its format argument.
            val keySignature = String.format(scale.templateString, noteTitle)
            val keySignatureText = getString(R.string.strings_dash_separator, "", keySignature)

            requireView().findViewById<android.widget.TextView>(R.id.fileKeySignatureTextView)?.text = keySignatureText
        } else {
            requireView().findViewById<android.widget.TextView>(R.id.fileKeySignatureTextView)?.text = ""
        }

    }

    /**
     * Refreshes the parts that follow service state: the playback buttons, the seek position and
     * the loop markers.
     */
    fun onObserveMidiFilePlayerService() {
        refreshPlaybackButtons()
        refreshSongPositionSeekBar()
        refreshLoopMarkersPositions()
    }

    fun onMidiFileLoaded() {
        refreshSongPositionSeekBar()
        // Passing -1 for both key and scale clears the key signature text after a file loads,
        // while the seek bar is set from the service's current tick.
        refreshKeySignature(mActivity, -1, -1)
    }

    fun onStartPlaying() {
        refreshPlaybackButtons()
    }

    fun onContinuePlaying() {
        refreshPlaybackButtons()
    }

    /**
     * The seek bar is refreshed as well, so it shows the service's tick index after the stop.
     */
    fun onStopPlaying() {
        refreshPlaybackButtons()
        refreshSongPositionSeekBar()
    }

}
