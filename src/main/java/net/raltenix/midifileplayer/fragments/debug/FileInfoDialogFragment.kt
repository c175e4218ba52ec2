/*
 * Shows a debug dialog with details of the MIDI file currently loaded in the hosting MainActivity.
 * onCreateDialog stores the activity, inflates the layout into rootView and then calls
 * refreshInfo, which fills the simple fields and hands off to refreshKeySignatures and
 * refreshDuration to build text tables. These refresh methods read rootView, so they only work
 * after inflation. Data comes from the activity's midiFileInfo and from the MIDI file held by its
 * midiFilePlayerService.
 */
package net.raltenix.midifileplayer.fragments.debug

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.raltenix.androidmusicscaletool.MusicScaleToolEnumNote
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R

class FileInfoDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and read by every refresh method to reach the file data.
     */
    private var mActivity: MainActivity? = null
    private var rootView: ViewGroup? = null

    companion object {
        @JvmField
        val TAG = "file_info_dialog_fragment"

        fun newInstance(): FileInfoDialogFragment {
            return FileInfoDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A safe-typed cast: a null activity stays null, but a host of another type throws
        // ClassCastException.
        mActivity = activity as MainActivity?

        val builder = AlertDialog.Builder(activity)
        builder.setIcon(R.drawable.icon_info_circle_424542)

        // Inflated without a parent because the AlertDialog takes ownership through setView.
        rootView = View.inflate(activity, R.layout.dialog_fragment_file_infos, null) as ViewGroup

        builder.setView(rootView)

        val dialog = builder.create()
        dialog.setTitle("File info")

        // Runs after rootView is assigned, since refreshDuration dereferences it with !!.
        refreshInfo()

        return dialog
    }

    private fun refreshInfo() {
        rootView?.findViewById<TextView>(R.id.uriTextView)?.text = String.format(
            "%s",
            mActivity?.midiFileInfo?.fileUri
        )
        rootView?.findViewById<TextView>(R.id.fileLengthTextView)?.text = String.format(
            "%d ticks",
            mActivity?.midiFileInfo?.lengthInTicks
        )
        rootView?.findViewById<TextView>(R.id.resolutionTextView)?.text = String.format(
            getString(R.string.integer_to_string),
            mActivity?.midiFileInfo?.resolution
        )
        rootView?.findViewById<TextView>(R.id.fileTracksNumberTextView)?.text = String.format(
            getString(R.string.integer_to_string),
            mActivity?.midiFileInfo?.Tracks?.size
        )
        rootView?.findViewById<TextView>(R.id.typeTextView)?.text = String.format(
            getString(R.string.integer_to_string),
            mActivity?.midiFilePlayerService?.midiFile?.type
        )
        rootView?.findViewById<TextView>(R.id.languageTextView)?.text =
            mActivity?.midiFileInfo?.language

        refreshKeySignatures()
        refreshDuration()
    }

    private fun refreshKeySignatures() {
        val textView = rootView?.findViewById<TextView>(R.id.keySignaturesTextView)

        // Column widths here match the format widths used per row: 5, 10, 3 and 5.
        var text = "Track | Tick       | Key | Scale \n"

        // When the list is null the fallback 0..0 still runs the body once, with every lookup null
        // and the key defaulting to 0.
        for (i in mActivity?.midiFileInfo?.KeySignatures?.indices ?: 0..0) {
            text += "${String.format("%5d", mActivity?.midiFileInfo?.KeySignatures?.get(i)?.track)} | "
            text += "${String.format("%10d", mActivity?.midiFileInfo?.KeySignatures?.get(i)?.tick)} | "
            text += "${String.format("%3d", mActivity?.midiFileInfo?.KeySignatures?.get(i)?.key)} | "
            text += "${String.format("%5d", mActivity?.midiFileInfo?.KeySignatures?.get(i)?.scale)} | "
            // The signature's key number is passed with the fixed arguments 0 and 7, and the
            // returned note's title ends the row.
            text += MusicScaleToolEnumNote.getEnumNoteByInterval(
                0,
                mActivity?.midiFileInfo?.KeySignatures?.get(i)?.key ?: 0,
                7
            ).title
            text += "\n"
        }

        textView?.text = text
    }

    private fun refreshDuration() {
        val textView = rootView!!.findViewById<TextView>(R.id.durationDetailTextView)
        // The per-tempo table is still built and assigned below, but stays hidden.
        textView.visibility = View.GONE

        var text = "Total tick | Bpm | Mpqn    | Tick in milli | Part in milli | \n"

        var totalPartInMilli = 0
        for (i in mActivity?.midiFileInfo?.Bpms?.indices ?: 0..0) {
            // Length of one tempo section in ticks, for example tickEnd 960 minus tick 0 gives
            // 960.
            val partInTick =
                (mActivity?.midiFileInfo?.Bpms?.get(i)?.tickEnd ?: 0L) - (mActivity?.midiFileInfo?.Bpms?.get(i)?.tick ?: 0L)
            // Ticks times milliseconds per tick, truncated by toInt, so 960 × 0.5208 = 499.97
            // becomes 499.
            val partInMilli =
                (partInTick.toFloat() * (mActivity?.midiFileInfo?.Bpms?.get(i)?.tickDurationMilli ?: 0.0f)).toInt()

            // Split the part duration into minutes, seconds and milliseconds
            val millis = partInMilli % 1000
            val partInSeconds = (partInMilli / 1000.0f).toInt()
            val sec = partInSeconds % 60
            // Holds minutes already multiplied by 60. For 125400 ms: millis 400, 125 s, sec 5, min
            // 120, printed later as 02:05:400.
            val min = partInSeconds - sec

            text += String.format("%10d", partInTick)
            text += " | "
            text += String.format("%3d", mActivity?.midiFileInfo?.Bpms?.get(i)?.bpm?.toInt())
            text += " | "
            text += String.format("%7d", mActivity?.midiFileInfo?.Bpms?.get(i)?.mpqn)
            text += " | "
            text += String.format("%13f", mActivity?.midiFileInfo?.Bpms?.get(i)?.tickDurationMilli)
            text += " | "
            text += String.format("%13d", partInMilli)
            text += " | "
            // Dividing here turns the seconds count from min back into whole minutes.
            text += String.format("%02d", min / 60)
            text += ":"
            text += String.format("%02d", sec)
            text += ":"
            text += String.format("%03d", millis)
            text += "\n"

            // The total adds the already truncated section values, so it can fall slightly below
            // the exact sum.
            totalPartInMilli += partInMilli
        }

        textView.text = text

        val totalPartInSeconds = (totalPartInMilli / 1000.0f).toInt()

        val totalSec = totalPartInSeconds % 60
        // For a total of 185000 ms: 185 s, totalSec 5, totalMin 3, shown as "3m5s".
        val totalMin = (totalPartInSeconds - totalSec) / 60

        val valueTV = rootView!!.findViewById<TextView>(R.id.durationTextView)
        valueTV.text = "${totalMin}m${totalSec}s"
    }

}
