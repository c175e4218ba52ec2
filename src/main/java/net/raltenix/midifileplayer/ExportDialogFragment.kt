/*
 * Presents a small chooser dialog for exporting as MIDI, WAV or OGG. Each export button opens its
 * own dialog through FragmentUtils, passing the MainActivity captured in onCreate, and then
 * dismisses the chooser; the close button only dismisses it.
 */
package net.raltenix.midifileplayer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDialogFragment
import net.raltenix.midifileplayer.utils.FragmentUtils

class ExportDialogFragment : AppCompatDialogFragment() {

    private var mActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment has no activity; each export button passes it to FragmentUtils.
        mActivity = activity as MainActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        // Inflated with a null parent because the AlertDialog provides the container.
        @SuppressLint("InflateParams") val rootView =
            View.inflate(activity, R.layout.dialog_fragment_export, null)
        builder.setView(rootView)
        val dialog = builder.create()

        //To close dialog
        val closeImageButton = rootView?.findViewById<ImageButton>(R.id.closeImageButton)
        closeImageButton?.setOnClickListener { _ ->
            dismiss()
        }

        val exportMidiButton = rootView.findViewById<Button>(R.id.exportMidiButton)
        exportMidiButton?.setOnClickListener { _ ->
            FragmentUtils.showExportMidiDialogFragment(mActivity)
            // Dismissed after the next dialog is requested, so only that dialog stays on screen.
            dismiss()
        }

        val exportWavButton = rootView.findViewById<Button>(R.id.exportWavButton)
        exportWavButton?.setOnClickListener { _ ->
            FragmentUtils.showExportWavDialogFragment(mActivity)
            dismiss()
        }

        val exportOggButton = rootView.findViewById<Button>(R.id.exportOggButton)
        exportOggButton?.setOnClickListener { _ ->
            FragmentUtils.showExportOggDialogFragment(mActivity)
            dismiss()
        }

        return dialog
    }


    companion object {

        const val TAG = "export_dialog_fragment"

        fun newInstance(): ExportDialogFragment {
            return ExportDialogFragment()
        }
    }
}
