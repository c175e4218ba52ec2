/*
 * Builds a debug statistics screen for the MIDI file held by MainActivity. It draws horizontal
 * timelines of time-signature sections, lyric lines, numbered bars and tempo segments, plus a beat
 * indicator, and can also draw channel-9 drum notes. Horizontal sizes are tick counts multiplied
 * by tickToDpRatio, which onCreateView sets from the file's resolution before any layout is
 * filled, so every drawing method depends on that order. Drum notes are parsed again from the
 * stored file URI. Each NoteOn or NoteOff is paired through notesToDraw, indexed by note number,
 * while lowerNote fixes the top row. refreshTimeSignaturesPosition takes a tick and moves the
 * position markers and the bars scroll.
 */
package net.raltenix.midifileplayer.fragments.debug

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.IOException
import java.util.TreeSet
import net.raltenix.leff.midi.MidiFile
import net.raltenix.leff.midi.MidiTrack
import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.MidiEvent
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.databinding.FragmentStatsBinding
import net.raltenix.midifileplayer.utils.UriUtils

/**
 * All data comes from MainActivity.midiFileInfo at view creation, so newInstance takes no
 * arguments.
 */
class StatsFragment : Fragment() {

    companion object {
        const val TAG = "stats_fragment"
        fun newInstance() = StatsFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Methods read it with ?. and so draw
     * nothing once it is null, while the cached layout fields below still hold the views from the
     * last binding.
     */
    private var _binding: FragmentStatsBinding? = null
    private var mainActivity: MainActivity? = null
    /**
     * Drum names indexed by MIDI note number. createDrumNoteLayout falls back to a question mark
     * for numbers outside this array.
     */
    private var drumNotesStrings: Array<String> = emptyArray()
    private var drumNotesLayout: RelativeLayout? = null
    /**
     * Tick-to-size factor, 0 until onCreateView runs. Its products are passed straight to
     * LayoutParams, which take pixels.
     */
    private var tickToDpRatio: Float = 0f
    private var tempoChangesPositionTextView: TextView? = null
    private var temposLayout: LinearLayout? = null
    private var mInflater: LayoutInflater? = null
    /**
     * One slot per MIDI note number 0..127, holding the drum note whose NoteOn has been seen but
     * whose end has not.
     */
    private var notesToDraw: Array<NoteToDraw?> = arrayOfNulls(128)
    /**
     * Lowest drum note number that has notes, or -1 when none has. createDrumNoteLayout measures
     * row offsets from it.
     */
    private var lowerNote = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is some other type. It yields null only when the
        // fragment is not attached.
        mainActivity = activity as MainActivity?
        drumNotesStrings = resources.getStringArray(R.array.gm_drum_note_array)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        _binding = FragmentStatsBinding.inflate(inflater, container, false)
        drumNotesLayout = _binding?.drumNotesLayout
        temposLayout = _binding?.temposLayout
        tempoChangesPositionTextView = _binding?.tempoChangesPositionTextView

        // Each beat is 150 units wide. At 96 ticks per beat the ratio is 150 / 96 = 1.5625, so
        // tick 192 lands at 300.
        val resolution = mainActivity?.midiFileInfo?.resolution ?: 96
        val sizeOfBeatDp = 150
        tickToDpRatio = sizeOfBeatDp / resolution.toFloat()

        mainActivity?.supportActionBar?.setTitle(R.string.stats)

        // Must run after tickToDpRatio is set, or every width and margin would be 0.
        refreshBarsLayout()

        // Drum notes are built only while the box is checked. Each check re-reads and re-parses
        // the whole file.
        _binding?.showNotesCheckBox?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked)
                refreshDrumNotesLayout()
            else {
                drumNotesLayout?.removeAllViews()
                drumNotesLayout?.visibility = View.GONE
            }
        }

        // refreshBeatsLayout is private and called only here, so the indicator always shows four
        // beats with the first one highlighted.
        refreshBeatsLayout(4/*beatsPerMeasure*/, 0/*currentBeat*/)

        // Runs after refreshBarsLayout and hides the same title and scroll view, so these end up
        // gone even when there are several time signatures.
        refreshTimeSignaturesLayout()
        refreshTemposLayout()


        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_stats, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun refreshBarsLayout() {
        val mainActivity = mainActivity ?: return
        // The inflater is needed for the bar template. Without it nothing is drawn.
        val timeSignaturesLayoutInflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            ?: return

        val barsTimeSignaturesLayout = _binding?.barsTimeSignaturesLayout
        barsTimeSignaturesLayout?.removeAllViews()
        val timeSignaturesTitleTextView = _binding?.timeSignaturesTitleTextView
        val timeSignaturesHorizontalScrollView = _binding?.timeSignaturesHorizontalScrollView
        // The time-signature row only appears when the file has at least two time signatures.
        if((mainActivity.midiFileInfo?.TimeSignatures?.size ?: 0) <= 1){
            timeSignaturesTitleTextView?.visibility = View.GONE
            timeSignaturesHorizontalScrollView?.visibility = View.GONE
        } else {
            timeSignaturesTitleTextView?.visibility = View.VISIBLE
            timeSignaturesHorizontalScrollView?.visibility = View.VISIBLE
        }
        // If the list is null, the fallback range 0..0 still runs one pass in which every field
        // takes its default.
        for (i in mainActivity.midiFileInfo?.TimeSignatures?.indices ?: 0..0) {
            val timeSignature = mainActivity.midiFileInfo?.TimeSignatures?.get(i)
            val timeSignatureTextView = TextView(activity)
            timeSignatureTextView.setPadding(0, 10, 0, 10)
            timeSignatureTextView.isSingleLine = true
            // The label spans its whole section: width is the section length and the start margin
            // is the section start tick, both scaled by tickToDpRatio.
            val width = ((timeSignature?.durationTick ?: 0f) * tickToDpRatio).toInt()
            val margin = ((timeSignature?.tick ?: 0L) * tickToDpRatio).toInt()
            val timeSignatureToDisplay = getString(R.string.strings_slash_separator, getString(R.string.integer_to_string, timeSignature?.numerator), getString(R.string.integer_to_string, timeSignature?.realDenominator))
            timeSignatureTextView.text = timeSignatureToDisplay
            val layoutParams = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.marginStart = margin
            barsTimeSignaturesLayout?.addView(timeSignatureTextView, layoutParams)
        }

        val barsLyricsLayout = _binding?.barsLyricsLayout
        barsLyricsLayout?.removeAllViews()
        // Lyric labels are drawn only when there is more than one lyric line.
        if ((mainActivity.midiFileInfo?.LyricsLines?.size ?: 0) > 1)
            for (i in mainActivity.midiFileInfo?.LyricsLines?.indices ?: 0..0) {
                val lyricLine = mainActivity.midiFileInfo?.LyricsLines?.get(i)
                val lyricLineTextView = TextView(activity)
                lyricLineTextView.isSingleLine = true
                val margin = ((lyricLine?.tick ?: 0L) * tickToDpRatio).toInt()
                var lyricLineToDisplay = lyricLine?.getDecodedString(mainActivity.midiFileInfo?.charsetEncoding)
                // Lines longer than six characters are shortened to a short excerpt followed by an
                // ellipsis, keeping the labels narrow.
                if ((lyricLineToDisplay?.length ?: 0) > 6) {
                    lyricLineToDisplay = lyricLineToDisplay?.substring(1, 6) + "..."
                }
                lyricLineTextView.text = lyricLineToDisplay
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.marginStart = margin
                barsLyricsLayout?.addView(lyricLineTextView, layoutParams)
            }

        val barsLayout = _binding?.barsLayout
        barsLayout?.removeAllViews()
        for (i in mainActivity.midiFileInfo?.TimeSignatures?.indices ?: 0..0) {
            val timeSignature = mainActivity.midiFileInfo?.TimeSignatures?.get(i)
            val resolution = mainActivity.midiFileInfo?.resolution ?: 96
            // The length of one bar in ticks: resolution × 4 × numerator
            // / denominator. At resolution 96 in 3/4 that is 96 × 4 × 3 / 4 = 288 ticks.
            val barDurationTick = (resolution * 4f * (timeSignature?.numerator ?: 4) / (timeSignature?.realDenominator ?: 4)).toInt()
            // The bar count is rounded up. A 1000-tick section with 288-tick bars gives 1000 / 288
            // = 3 with a remainder, so 4 bars, the last one partial.
            val barsForTimeSignatureCount = ((timeSignature?.durationTick ?: 0f) / barDurationTick.toFloat()).toInt()
                    .let { if ((timeSignature?.durationTick ?: 0f) % barDurationTick.toFloat() > 0) it + 1 else it }
            for (bar in 0 until barsForTimeSignatureCount) {
                // Inflated with attachToRoot false so the template's own layoutParams height can
                // be copied below.
                val barLayout: RelativeLayout = timeSignaturesLayoutInflater.inflate(R.layout.fragment_stats_bar, barsLayout, false) as RelativeLayout
                val width = (barDurationTick.toFloat() * tickToDpRatio).toInt()
                // Bar k of a section starts at the section tick plus k bar lengths. For a section
                // at tick 0 with 288-tick bars, bar index 2 starts at tick 576, which is 900 at
                // ratio 1.5625.
                val margin = (((timeSignature?.tick ?: 0L) + barDurationTick * bar) * tickToDpRatio).toInt()
                val barNumberTextView = barLayout.findViewById<TextView>(R.id.barNumberTextView)
                barNumberTextView.text = String.format(getString(R.string.integer_to_string), bar + 1)
                val barLayoutParams = barLayout.layoutParams
                val layoutParams = RelativeLayout.LayoutParams(width, barLayoutParams.height)
                layoutParams.marginStart = margin
                barsLayout?.addView(barLayout, layoutParams)
            }
        }

    }

    private fun refreshDrumNotesLayout() {
        // Reset before the scan so a value from an earlier redraw cannot stay.
        lowerNote = -1
        // Drums is indexed by note number. The scan keeps the smallest index whose notesCount is
        // above 0.
        for (i in mainActivity?.midiFileInfo?.Drums?.indices ?: 0..0){
            val notesCount = mainActivity?.midiFileInfo?.Drums?.get(i)?.notesCount ?: 0
            if (notesCount > 0){ // TODO czy >0 ????
                if ((i < lowerNote || lowerNote == -1) )
                    lowerNote = i
            }
        }
        drumNotesLayout?.visibility = View.VISIBLE
        drumNotesLayout?.removeAllViews()

        mInflater = mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val inputStream = mainActivity?.midiFileInfo?.fileUri?.let { UriUtils.toInputStream(mainActivity, Uri.parse(it)) }
        val mf = try {
            MidiFile(inputStream)
        } catch (e: IOException) {
            Log.e("Volcano", "Volcano StatsFragment.refreshDrumNotesLayout() NOT VALID MidiFile")
            e.printStackTrace()
            null
        }
        val tracks: Array<MidiTrack?> = if (mf != null) Array(mf.tracks.size) { i -> mf.tracks[i] } else emptyArray()

        // Cleared on each redraw so no open note from an earlier parse is carried over.
        notesToDraw = arrayOfNulls(128) // max liczba nut w pliku MIDI
        for (i in tracks.indices) {
            val track = tracks[i]
            val eventsForTrack = track?.events ?: TreeSet<MidiEvent>()
            for (midiEvent in eventsForTrack){
                // Channel index 9 is the zero-based General MIDI percussion channel.
                if (midiEvent is ChannelEvent && midiEvent.channel == 9) {
                    if (midiEvent is NoteOn) {
                        // A NoteOn on a note that is still open ends the earlier note at this tick
                        // and draws it, then a new note starts in the slot.
                        if(notesToDraw[midiEvent.noteValue] != null) {
                            notesToDraw[midiEvent.noteValue]?.tickEnd = midiEvent.tick
                            createDrumNoteLayout(midiEvent.noteValue)
                        }
                        notesToDraw[midiEvent.noteValue] = NoteToDraw(
                            channel = midiEvent.channel,
                            noteValue = midiEvent.noteValue,
                            tickStart = midiEvent.tick,
                            tickEnd = -1
                        )
                    } else if (midiEvent is NoteOff) {
                        // A NoteOff ends and draws the open note, then frees the slot. A NoteOff
                        // with no open note is ignored, and notes still open when the loops end
                        // are not drawn.
                        if(notesToDraw[midiEvent.noteValue] != null) {
                            notesToDraw[midiEvent.noteValue]?.tickEnd = midiEvent.tick
                            createDrumNoteLayout(midiEvent.noteValue)
                            notesToDraw[midiEvent.noteValue] = null
                        }
                    }
                }
            }
        }

    }

    private fun createDrumNoteLayout(noteValue: Int) {
        // Short hits are lengthened to at least half a beat. At resolution 96 a 10-tick hit
        // becomes 48 ticks, which is 75 wide at ratio 1.5625.
        var durationTick = (notesToDraw[noteValue]?.tickEnd ?: 0L) - (notesToDraw[noteValue]?.tickStart ?: 0L)
        durationTick =
            if (durationTick < (mainActivity?.midiFileInfo?.resolution ?: 96) / 2) {
                ((mainActivity?.midiFileInfo?.resolution ?: 96) / 2).toLong()
            } else durationTick
        val drumNoteLayout: TextView = mInflater!!.inflate(R.layout.fragment_stats_beat_note, drumNotesLayout, false) as TextView
        val width = (durationTick * tickToDpRatio).toInt()
        val marginStart = ((notesToDraw[noteValue]?.tickStart ?: 0L) * tickToDpRatio).toInt()
        // Each note number gets its own row, 20 units per step below lowerNote. With lowerNote 35,
        // note 38 sits 60 from the top.
        val marginTop = (noteValue - lowerNote) * 20
        // Guards the array index, because the string array may be shorter than the 128 note
        // numbers.
        val drumNoteString = if (noteValue >= 0 && noteValue < drumNotesStrings.size) drumNotesStrings[noteValue] else null
        if (drumNoteString != null)
            drumNoteLayout.text = drumNoteString
        else
            drumNoteLayout.text = getString(R.string.question_mark)
        val drumNoteLayoutParams = drumNoteLayout.layoutParams
        val layoutParams = RelativeLayout.LayoutParams(width, drumNoteLayoutParams.height)
        layoutParams.setMargins(marginStart, marginTop, 0, 0)
        // Inside the RelativeLayout the note is placed absolutely by its start and top margins.
        drumNotesLayout!!.addView(drumNoteLayout, layoutParams)
    }

    /**
     *
     * @param beats what means 4 for example
     * @param currentBeat number of beat in interval [0, ... ]
     */
    private fun refreshBeatsLayout(beats: Int, currentBeat: Int) {
        // Existing child views are reused: only missing ones are inflated, the first beats are
        // shown and any extra are hidden. For example, going from 4 beats to 3 hides the fourth.
        // The current beat gets the accent color and its 1-based number, and the others get the
        // default color and no text.
        val beatsLayout = _binding?.beatsLayout
        val beatsLayoutInflater = mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return

        // make sure there is enough item views were inflated
        for (i in (beatsLayout?.childCount ?: 0) until beats) {
            val beatTextView = beatsLayoutInflater.inflate(R.layout.fragment_stats_beat, beatsLayout, false) as TextView
            beatsLayout?.addView(beatTextView)
        }
        // enable used
        for (i in 0 until beats) {
            if (i < (beatsLayout?.childCount ?: 0)) {
                beatsLayout?.getChildAt(i)?.visibility = View.VISIBLE
            }
        }
        // disable unused
        for (i in beats until (beatsLayout?.childCount ?: 0)) {
            beatsLayout?.getChildAt(i)?.visibility = View.GONE
        }

        for (i in 0 until beats) {
            val beatTextView = beatsLayout?.getChildAt(i) as TextView?
            if (i == currentBeat) {
                beatTextView?.setBackgroundColor(ContextCompat.getColor(mainActivity!!, R.color.accent))
                beatTextView?.text = String.format(getString(R.string.integer_to_string), i + 1)
            } else {
                beatTextView?.setBackgroundColor(ContextCompat.getColor(mainActivity!!, R.color.textDefault))
                beatTextView?.text = ""
            }
        }
    }

    private fun refreshTimeSignaturesLayout(){
        // Removes any children and hides the time-signature title and its scroll view, whatever
        // the file contains.
        val timeSignaturesLayout = _binding?.timeSignaturesLayout
        timeSignaturesLayout?.removeAllViews()
        val timeSignaturesTitleTextView = _binding?.timeSignaturesTitleTextView
        val timeSignaturesHorizontalScrollView = _binding?.timeSignaturesHorizontalScrollView
        timeSignaturesTitleTextView?.visibility = View.GONE
        timeSignaturesHorizontalScrollView?.visibility = View.GONE
    }

    private fun refreshTemposLayout() {
        // Set in onCreateView, so this must not run before that.
        temposLayout!!.removeAllViews()

        // Tempo segments are shown only when the file has at least two tempos. Colors cycle
        // through the temposColors array by index.
        if ((mainActivity?.midiFileInfo?.Bpms?.size ?: 0) > 1) {
            _binding?.tempoChangesTitleTextView?.visibility = View.VISIBLE
            tempoChangesPositionTextView!!.visibility = View.VISIBLE
            val colors = resources.getIntArray(R.array.temposColors)
            for (i in mainActivity?.midiFileInfo?.Bpms?.indices ?: 0..0) {
                val tempo = mainActivity?.midiFileInfo?.Bpms?.get(i)
                val tempoTextView = TextView(activity)
                tempoTextView.setPadding(0, 0, 0, 0)
                tempoTextView.isSingleLine = true
                tempoTextView.setBackgroundColor(colors[i % colors.size])
                tempoTextView.setTextColor(Color.WHITE)
                tempoTextView.gravity = Gravity.CENTER_HORIZONTAL
                tempoTextView.text = String.format(getString(R.string.integer_to_string), tempo?.bpm?.toInt())
                // Width 0 with weight durationTick splits the row in proportion to each tempo's
                // length. Durations of 3000 and 1000 ticks give 75% and 25% of the width.
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (tempo?.durationTick?.toInt() ?: 0).toFloat())
                temposLayout!!.addView(tempoTextView, layoutParams)
            }
        } else {
            _binding?.tempoChangesTitleTextView?.visibility = View.GONE
            tempoChangesPositionTextView!!.visibility = View.GONE
        }
    }

    /**
     * Takes the current tick and returns at once if the view has been destroyed.
     */
    fun refreshTimeSignaturesPosition(tick: Long) {
        val binding = _binding ?: return
        val positionPx: Int =  (tick * tickToDpRatio).toInt()

        val barsMainLayout = binding.barsMainLayout
        val barsPositionTextView = binding.barsPositionTextView

        val barsTextViewLayoutParams = barsPositionTextView.layoutParams ?: RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layoutParams = RelativeLayout.LayoutParams(barsTextViewLayoutParams.width, barsMainLayout.height)
        layoutParams.marginStart = positionPx

        val barsHorizontalScrollView = binding.barsHorizontalScrollView
        // The bars marker's margin is updated only while the position lies in the first half of
        // the scroll view's width. Past that it keeps its last layout while the scroll below moves
        // the content.
        if (positionPx < barsHorizontalScrollView.width / 2) {
            binding.barsPositionTextView.layoutParams = layoutParams
        }

        val dist: Int = binding.barsPositionTextView.top

        // The tempo marker sits at the same fraction of the tempo bar as the tick is of the file
        // length. Tick 1200 of 4800 on an 800-wide bar gives 200.
        val pos = tick * 1f / (mainActivity?.midiFileInfo?.lengthInTicks ?: 0L) * temposLayout!!.width
        val tempoPositionPx = pos.toInt()
        val tempoChangesPositionTextViewLayoutParams = tempoChangesPositionTextView!!.layoutParams
        val marginLayoutParams = RelativeLayout.LayoutParams(tempoChangesPositionTextViewLayoutParams.width, tempoChangesPositionTextViewLayoutParams.height)
        marginLayoutParams.marginStart = tempoPositionPx
        tempoChangesPositionTextView!!.layoutParams = marginLayoutParams
        // Scrolls so that the current position sits at the horizontal center of the scroll view.
        barsHorizontalScrollView.smoothScrollTo(positionPx - barsHorizontalScrollView.width / 2, dist)
    }

    /**
     * An open or finished drum note. tickEnd stays -1 until a matching NoteOn or NoteOff closes
     * it.
     */
    private inner class NoteToDraw(var channel: Int, var noteValue: Int, var tickStart: Long, var tickEnd: Long)
}
