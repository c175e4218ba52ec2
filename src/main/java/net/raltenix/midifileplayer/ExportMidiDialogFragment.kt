/*
 * Lets the user choose a destination document through the system create-document picker and then
 * writes the currently loaded MIDI file there, adjusted by the view model's pitch and playing
 * speed. The picker's URI arrives in onActivityResult and is stored in dstFileUri, which the save
 * button's handler later reads. The save button is made visible only once a URI has arrived. On
 * save, a stream over the player service's current file and an output stream on the chosen URI go
 * to MainActivityMidiExportUtils. A toast reports the outcome, and the dialog closes only on
 * success.
 */
package net.raltenix.midifileplayer

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import java.io.IOException

import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.utils.UriUtils

class ExportMidiDialogFragment : DialogFragment() {

    private var rootView: View? = null
    /**
     * Set only in onActivityResult; while it is null, exportProject opens no streams and reports
     * failure.
     */
    private var dstFileUri: Uri? = null

    private var mainActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casting to a nullable type gives null when the fragment has no activity, but throws
        // ClassCastException if the host is some other Activity class.
        mainActivity = activity as MainActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // The view is kept in rootView because every button lookup and listener below goes through
        // it rather than through the dialog.
        rootView = View.inflate(activity, R.layout.dialog_fragment_export_midi, null)

        val builder = AlertDialog.Builder(activity)
        builder.setView(rootView)

        val dialog = builder.create()
        dialog.setTitle(getString(R.string.export_midi))
        return dialog
    }

    override fun onResume() {
        super.onResume()

        // Listeners are set again on every resume; each call replaces the previous listener, so a
        // click never runs twice.
        initInputs()
    }

    private fun initInputs() {
        initSelectFileButton()

        rootView?.findViewById<Button>(R.id.closeButton)?.setOnClickListener{
            dismiss()
        }

        rootView?.findViewById<Button>(R.id.saveButton)?.setOnClickListener{
            exportProject()
        }
    }

    private fun initSelectFileButton() {
        rootView?.findViewById<Button>(R.id.selectFileButton)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.type = "audio/midi"
            intent.putExtra(Intent.EXTRA_TITLE, "export.mid")
            // The request code ties the picker's answer back to this fragment's onActivityResult.
            startActivityForResult(intent, ACTION_CREATE_DOCUMENT_MIDI)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request leaves an earlier destination unchanged.
        if (requestCode == ACTION_CREATE_DOCUMENT_MIDI && resultCode == RESULT_OK) {
            data?.data?.also { fileUri ->
                dstFileUri = fileUri
                Log.d("Volcano", "$TAG Volcano.onActivityResult() fileUri: $dstFileUri")
                Log.d("Volcano", "$TAG Volcano.onActivityResult() fileUri: ${UriUtils.getFileName(activity, dstFileUri)}")
                rootView?.findViewById<Button>(R.id.selectFileButton)?.text = UriUtils.getFileName(activity, dstFileUri)
                rootView?.findViewById<Button>(R.id.saveButton)?.visibility = View.VISIBLE
            }
        }
    }

    private fun exportProject() {
        var result = false

        val midiFileObject = mainActivity?.getMidiFilePlayerService()?.getMidiFileObject()
        // Execution continues after this log, so midiInput becomes null and the export utility
        // receives a null file object.
        if (midiFileObject == null) {
            Log.e("Volcano", "Volcano $TAG.exportProject() midiFileObject IS NULL")
        }

        context?.let { itContext ->
            dstFileUri?.let { dstFileUri ->

                try {
                    // read midi file and convert it to outputstream
                    val midiInput = midiFileObject?.getFileUri()?.let {
                        UriUtils.toInputStream(itContext, Uri.parse(it))
                    }
                    // The stream is opened on whatever document the picker returned, so the user's
                    // chosen name and location are kept.
                    val midiOutput = itContext.contentResolver?.openOutputStream(dstFileUri)
                    result = MainActivityMidiExportUtils.exportMidiFileWithSettings(
                        midiInput,
                        midiOutput,
                        midiFileObject,
                        mainActivity?.viewModel?.pitch ?: 0,
                        mainActivity?.viewModel?.playingSpeed ?: 1.0f
                    )

                } catch (e: IOException) {
                    Log.e("Volcano", "Volcano $TAG.exportProject() IOException: ${e}")
                    e.printStackTrace()
                }
            }
        }

        // result is still false when the context or destination is missing or an IOException was
        // caught, so the dialog stays open and the user can pick again.
        if (result) {
            Toast.makeText(requireContext(), getString(R.string.midi_file_exported), Toast.LENGTH_LONG).show()
            dismiss()
        } else {
            Toast.makeText(requireContext(), getString(R.string.midi_file_not_exported), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val TAG = "ExportMidiDialogFragment"
        /**
         * Only needs to differ from other request codes this fragment receives.
         */
        private const val ACTION_CREATE_DOCUMENT_MIDI = 1595

        fun newInstance(): ExportMidiDialogFragment = ExportMidiDialogFragment()
    }
}
