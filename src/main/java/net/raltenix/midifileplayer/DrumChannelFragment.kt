/*
 * Shows one row for each General MIDI drum note that the loaded file actually uses, lights a row's
 * icon while that note sounds, and lets the user play or mute each note. onCreate loads the image
 * ids, the note names and the counters preference. onCreateView inflates the layout and calls
 * initDrumInstrumentsLayout, which collects the notes with a positive count into notesToShow and
 * builds one row per entry in that order. noteOn, noteOff and allNoteOff update
 * midiPlayingStateObject and then call refreshNoteSignal. notesToShow, iconLayouts and the
 * container's children are all indexed by the same position, so they must stay in the same order.
 */
package net.raltenix.midifileplayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import net.raltenix.general_midi_images_drum.GeneralMidiImagesDrumUtils
import net.raltenix.generalmidistrings.GeneralMidiStringsUtils
import net.raltenix.midi_playing_state_object.MidiPlayingStateObject
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.MidiBufferUtils

class DrumChannelFragment : Fragment() {

    private var mainActivity: MainActivity? = null
    private var rootView: View? = null

    private var showNotesCounters: Boolean = false

    /**
     * Holds each row's icon view at the same index as notesToShow, so refreshNoteSignal reads it
     * here instead of searching the view tree.
     */
    private var iconLayouts = arrayListOf<View?>()

    /**
     * Tracks the notes being held; refreshNoteSignal reads the drum channel's per-note counts from
     * it to decide highlighting.
     */
    private val midiPlayingStateObject = MidiPlayingStateObject()

    private var drumNotesStrings = arrayOf<String>()

    /**
     * MIDI note values with at least one note in the file, in the order given by
     * getDrumNotesValuesSorted; child i of the container is the row for notesToShow[i].
     */
    private var notesToShow = arrayListOf<Int>()

    /**
     * Indexed directly by MIDI note value, as drumNotesStrings is.
     */
    private var imageResourcesIds = arrayListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Load drum images resources ids
        imageResourcesIds = GeneralMidiImagesDrumUtils.getImageResourcesIds(resources)

        mainActivity = activity as MainActivity?

        drumNotesStrings = resources.getStringArray(R.array.gm_drum_note_array)

        //Check showCounters preference
        val preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity)
        val show_notes_counters_key = getString(R.string.prefs_show_notes_counters)
        // A missing preference or a null preferences object leaves the counters hidden.
        showNotesCounters = preferences?.getBoolean(show_notes_counters_key, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)

        rootView = inflater.inflate(R.layout.fragment_drum_channel, container, false)

        mainActivity?.supportActionBar?.setTitle(R.string.drums)

        initDrumInstrumentsLayout()

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_drum_channels, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.fragmentDrumChannelActionChannelProgram) {
            // Always opens the program screen for the fixed drum channel.
            FragmentUtils.showChannelProgramFragment(mainActivity, drumChannelNumber)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    //To receive noteOn events
    fun noteOn(channelNumber: Int, noteValue: Int, velocity: Int) {
        // A note-on with velocity 0 is handled as a note-off, as in MIDI; for example, noteOn(9,
        // 36, 0) goes to noteOff(9, 36).
        if (velocity > 0) {
            midiPlayingStateObject.noteOn(channelNumber, noteValue)
            refreshNoteSignal(noteValue)
        } else {
            noteOff(channelNumber, noteValue)
        }
    }

    //To receive noteOff events
    fun noteOff(channelNumber: Int, noteValue: Int) {
        // Events on any channel other than drumChannelNumber change neither the state nor the UI
        // here.
        if (channelNumber == drumChannelNumber) {
            midiPlayingStateObject.noteOff(channelNumber, noteValue)
            refreshNoteSignal(noteValue)
        }
    }

    /**
     * Clears every held note, then refreshes each shown row so all icons lose their highlight.
     */
    fun allNoteOff() {
        midiPlayingStateObject.allNotesOff()
        notesToShow.forEach {
            refreshNoteSignal(it)
        }
    }

    /**
     * Rebuilds the rows from scratch by clearing the container, notesToShow and iconLayouts, so a
     * second call replaces the earlier rows instead of adding to them.
     */
    fun initDrumInstrumentsLayout() {

        val drumInstrumentsLayout =
            rootView?.findViewById<LinearLayout>(R.id.instrumentsLayout)

        drumInstrumentsLayout?.removeAllViews()

        //Don't add to instrumentsLayout the notes with 0 notesCount
        val gmDrumNotesValues = GeneralMidiStringsUtils.getDrumNotesValuesSorted(resources)

        notesToShow = arrayListOf()

        // A note with no Drums entry counts as zero and gets no row; for example, if Drums has 36
        // with notesCount 12 and no entry for 38, only 36 is shown.
        gmDrumNotesValues.forEach {
            var drumNotesCount = 0
            val drum = mainActivity?.midiFileInfo?.Drums?.get(it)
            if (drum != null) {
                drumNotesCount = drum.notesCount
            }
            if (drumNotesCount > 0) {
                notesToShow.add(it)
            }
        }

        iconLayouts = arrayListOf()

        // Rows are appended in notesToShow order; an empty list adds no rows.
        for (i in 0..notesToShow.size - 1) {
            initDrumNoteLayout(i)
        }
    }

    /**
     * Inflates and wires the row for notesToShow[noteToShowIndex] and appends it to the container,
     * so it must be called with indices in increasing order.
     */
    private fun initDrumNoteLayout(noteToShowIndex: Int) {

        val instrumentsLayout =
            rootView?.findViewById<LinearLayout>(R.id.instrumentsLayout) ?: return

        //Get inflater from main activity
        val inflater =
            mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: return

        val noteValue = notesToShow[noteToShowIndex]

        @SuppressLint("InflateParams") val instrumentLayout = inflater.inflate(
            R.layout.fragment_drum_channel_instrument, instrumentsLayout, false
        ) as? ViewGroup

        // Added even when null, so iconLayouts indices keep matching notesToShow.
        iconLayouts.add(instrumentLayout?.findViewById(net.raltenix.files_dialogs.R.id.iconLayout))
        val iconLayout =
            instrumentLayout?.findViewById<View>(net.raltenix.files_dialogs.R.id.iconLayout)

        //Show note_on & note_off action touching iconLayout
        iconLayout?.setOnTouchListener { _, motionEvent ->
            if (Build.VERSION.SDK_INT >= 23) {
                // Touch playback runs only on API 23 and up; on older versions the listener
                // returns false and does not consume the touch. A press sends note-on at velocity
                // 127, and a release or cancel sends note-off.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val buffer = MidiBufferUtils.getNoteOnBuffer(
                        drumChannelNumber, noteValue, 127
                    )
                    //Send midi buffer to synth
                    mainActivity?.viewModel?.send(buffer, 0, buffer.size, 0)
                    // Consuming the down event is what makes the matching up or cancel event
                    // arrive at this listener.
                    return@setOnTouchListener true
                } else if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                    val buffer = MidiBufferUtils.getNoteOffBuffer(
                        drumChannelNumber, noteValue
                    )
                    //Send midi buffer to synth
                    mainActivity?.viewModel?.send(buffer, 0, buffer.size, 0)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        val nameTextView = instrumentLayout?.findViewById<TextView>(R.id.nameTextView)
        // Builds a label such as "36. " followed by the name at index 36 of gm_drum_note_array;
        // the note value is used as a direct array index.
        val instrumentName =
            noteValue.toString() + ". " + drumNotesStrings[noteValue]
        nameTextView?.text = instrumentName

        val notesCountTextView = instrumentLayout?.findViewById<TextView>(R.id.notesCounterTextView)
        //Show/hide notesCountTextView
        notesCountTextView?.visibility = if (showNotesCounters) View.VISIBLE else View.GONE
        if (showNotesCounters && notesCountTextView != null) {
            val drum = mainActivity?.midiFileInfo?.Drums?.get(noteValue)
            // Shows the count stored in the file info, not the number of notes held during
            // playback.
            notesCountTextView.text = getString(R.string.integer_to_string, drum?.notesCount)
        }

        //Enable/disable note button
        val offButton = instrumentLayout?.findViewById<TextView>(R.id.muteImageButton)
        // Flips the note's enable flag in the file info; refreshNoteSignal never lights a disabled
        // note.
        offButton?.setOnClickListener {

            val drum = mainActivity?.midiFileInfo?.Drums?.get(noteValue)
            if (drum != null) {
                val isEnable = drum.isAppEnable()
                drum.setEnable(!isEnable)
            }

            //Refresh UI
            val index = notesToShow.indexOf(noteValue)
            refreshDrumNoteLayoutInfo(index)
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Must come before refreshDrumNoteLayoutInfo, which finds this row with
        // getChildAt(noteToShowIndex).
        instrumentsLayout.addView(instrumentLayout, layoutParams)

        refreshDrumNoteLayoutInfo(noteToShowIndex)
    }

    /**
     * Sets a row's drum image, its content description and the mute button's selected state from
     * the Drums entry.
     */
    private fun refreshDrumNoteLayoutInfo(noteToShowIndex: Int) {

        val instrumentsLayout =
            rootView?.findViewById<LinearLayout>(R.id.instrumentsLayout) ?: return

        val instrumentLayout = instrumentsLayout.getChildAt(noteToShowIndex) as? ViewGroup
        val iconLayout =
            instrumentLayout?.findViewById<View>(net.raltenix.files_dialogs.R.id.iconLayout)

        val iconImageView = iconLayout?.findViewById<ImageView>(R.id.iconImageView)

        val noteValue = notesToShow[noteToShowIndex]
        val drumNoteName = "" + noteValue + ". " + drumNotesStrings[noteValue]

        val drum = mainActivity?.midiFileInfo?.Drums?.get(noteValue)

        if (iconImageView != null) {
            iconImageView.setImageResource(imageResourcesIds[noteValue])
            iconImageView.contentDescription = drumNoteName
        }

        val offButton = instrumentLayout?.findViewById<TextView>(R.id.muteImageButton)
        // Selected means muted; a note with no Drums entry also shows as muted.
        offButton?.isSelected = !(drum != null && drum.isAppEnable())
    }

    /**
     * Lights a row's icon only while the note is held on the drum channel and enabled, and
     * unlights it otherwise.
     */
    private fun refreshNoteSignal(midiNoteValue: Int) {
        val indexOfNote = notesToShow.indexOf(midiNoteValue)
        // Notes without a row, such as those absent from the file, are ignored.
        if (indexOfNote < 0 || indexOfNote >= iconLayouts.size) {
            return
        }
        var isNoteEnabled = false
        val drum = mainActivity?.midiFileInfo?.Drums?.get(midiNoteValue)
        if (drum != null) {
            isNoteEnabled = drum.isAppEnable()
        }
        val iconLayout = iconLayouts.get(indexOfNote)
        if (iconLayout != null) {
            val channel = midiPlayingStateObject.getChannel(drumChannelNumber)
            val notesCountArray = channel?.getNotesCountArray()
            // Counts are indexed by note value; a missing channel or array counts as zero, which
            // leaves the icon unlit.
            val notesCount = notesCountArray?.get(midiNoteValue) ?: 0
            iconLayout.isSelected = notesCount > 0 && isNoteEnabled
        }
    }

    companion object {

        const val TAG = "drum_channel_fragment"

        //Midi Information
        private const val drumChannelNumber = 9

        fun newInstance(): DrumChannelFragment {
            return DrumChannelFragment()
        }
    }
}
