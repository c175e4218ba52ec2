/*
 * Renders the currently loaded MIDI file to an Ogg Vorbis document at a location the user picks.
 * The destination URI comes from the create-document picker and is stored for later. Export hides
 * the input views and starts a worker thread that writes an adjusted tmp.mid, asks the FluidSynth
 * service to render it to tmp.wav, and hands that file to OggVorbisConverter. The converter's
 * listener moves each callback onto the UI thread to update progress; its finish callback copies
 * tmp.ogg to the chosen URI and deletes it. exportFinished then shows a toast and dismisses the
 * dialog. The listener must be registered before the thread starts so that it receives these
 * callbacks.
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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import net.raltenix.androidliboggvorbis.OggVorbisConverter
import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.utils.UriUtils

class ExportOggDialogFragment : DialogFragment() {

    private var rootView: View? = null
    /**
     * Read in exportOggFinished as the copy target; null if the user never completed the picker.
     */
    private var dstFileUri: Uri? = null

    private var mainActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nullable cast: null without an activity, ClassCastException for a host that is not
        // MainActivity.
        mainActivity = activity as MainActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        rootView = View.inflate(activity, R.layout.dialog_fragment_export_ogg, null)

        val builder = AlertDialog.Builder(activity)
        builder.setView(rootView)

        val dialog = builder.create()
        dialog.setTitle(getString(R.string.export_ogg))
        return dialog
    }

    override fun onResume() {
        super.onResume()

        initInputs()
    }

    private fun initInputs() {
        initSelectFileButton()

        rootView?.findViewById<Button>(R.id.closeButton)?.setOnClickListener{
            dismiss()
        }

        rootView?.findViewById<Button>(R.id.exportButton)?.setOnClickListener{
            exportProject()
        }
    }

    private fun initSelectFileButton() {
        rootView?.findViewById<Button>(R.id.selectFileButton)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.type = "audio/ogg"
            intent.putExtra(Intent.EXTRA_TITLE, "export.ogg")
            // The result comes back to onActivityResult under this fragment's own request code.
            startActivityForResult(intent, ACTION_CREATE_DOCUMENT_OGG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_CREATE_DOCUMENT_OGG && resultCode == RESULT_OK) {
            data?.data?.also { fileUri ->
                dstFileUri = fileUri
                Log.d("Volcano", "$TAG Volcano.onActivityResult() fileUri: $dstFileUri")
                Log.d("Volcano", "$TAG Volcano.onActivityResult() fileUri: ${UriUtils.getFileName(activity, dstFileUri)}")
                rootView?.findViewById<Button>(R.id.selectFileButton)?.text = UriUtils.getFileName(activity, dstFileUri)
                // Export is offered only once a destination exists.
                rootView?.findViewById<Button>(R.id.exportButton)?.visibility = View.VISIBLE
            }
        }
    }

    // Export ogg
    // - use MainActivityMidiExportUtils to create a temp midi file (tmp.mid) from the current one
    // - use FluidSynthService to create a wav file (tmp.wav) from the temp midi file
    // - convert tmp.wav to an ogg file
    // - delete tmp.wav

    private fun exportProject(): Boolean {
        Log.d("Volcano", "Volcano $TAG.exportProject()")

        val oggVorbisCreator = OggVorbisConverter()
        // Registered before the worker starts, so every callback fired during convert reaches this
        // fragment.
        oggVorbisCreator.addOnConvertListener(oggVorbisCreatorOnConvertListener)

        // show progress layout, hide select file and save cancel layout
        rootView?.findViewById<View>(R.id.selectFileLayout)?.visibility = View.GONE
        rootView?.findViewById<View>(R.id.progressLayout)?.visibility = View.VISIBLE
        // With the selection and buttons hidden, export cannot be started twice; this state ends
        // only through exportFinished, which dismisses.
        rootView?.findViewById<View>(R.id.saveCancelButtonsLayout)?.visibility = View.GONE

        // get temp directory
        var tmpDirPath = mainActivity?.getExternalFilesDir(null)?.path
        // Falls back to the app's internal files directory when the external one is unavailable.
        if (tmpDirPath == null) {
            tmpDirPath = mainActivity?.filesDir?.path
        }
        context?.let { itContext ->
            object : Thread() {
                // Rendering and conversion run off the main thread; every UI change from here goes
                // through runOnUiThread.
                override fun run() {

                    // read midi file to a temp file
                    val midiFileObject = mainActivity?.getMidiFilePlayerService()?.getMidiFileObject()
                    val midiInput = midiFileObject?.getFileUri()?.let {
                        UriUtils.toInputStream(itContext, Uri.parse(it))
                    }
                    // The temp file names are fixed, so each export overwrites the files left by
                    // the previous one in the same directory.
                    val tmpMidPath = "$tmpDirPath${File.separator}tmp.mid"
                    val midiOutput = FileOutputStream(File(tmpMidPath))

                    // An IOException is treated the same as a false return, so both lead to the
                    // failure branch.
                    if (try { MainActivityMidiExportUtils.exportMidiFileWithSettings(
                        midiInput,
                        midiOutput,
                        midiFileObject,
                        mainActivity?.viewModel?.pitch ?: 0,
                        mainActivity?.viewModel?.playingSpeed ?: 1.0f
                        ) } catch (e: IOException) { false }) {
                        val tmpPcmPath = "$tmpDirPath${File.separator}tmp.pcm"
                        val tmpWavPath = "$tmpDirPath${File.separator}tmp.wav"

                        // If the service is unavailable, rendering is skipped but conversion is
                        // still attempted on tmpWavPath.
                        mainActivity?.getFluidSynthService()?.let { itFluidSynth ->
                            itFluidSynth.render(tmpMidPath, tmpPcmPath, tmpWavPath, 44100.0)
                        }

                        // delete tmpMidPath
                        File(tmpMidPath).delete()

                        val tmpOggPath = "$tmpDirPath${File.separator}tmp.ogg"
                        // The converter reports progress and the final ogg path through the
                        // listener, not through a return value.
                        oggVorbisCreator.convert(tmpWavPath, tmpOggPath, 0.9F)

                        // delete tempWavFile
                        File(tmpWavPath).delete()

                    } else {
                        Log.d("Volcano", "Volcano $TAG::SaveFile ERROR exporting midi file: $tmpMidPath")
                        // Toasts and dismiss must run on the UI thread, not on this worker.
                        mainActivity?.runOnUiThread { exportFinished(false) }
                    }
                }
            }.start()
        }

        // The click listener ignores this value; the real outcome reaches the user through
        // exportFinished.
        return false
    }

    private fun exportOggFinished(oggTmpFileExported: Boolean, oggTmpFilePath: String?) {
        Log.d("Volcano", "Volcano $TAG.exportOggFinished oggTmpFileExported: $oggTmpFileExported, oggTmpFilePath: $oggTmpFilePath")

        var result = false
        // The temp file is copied to the chosen URI only after a successful conversion; otherwise
        // result stays false.
        if (oggTmpFileExported) {
            result = UriUtils.writePath(mainActivity, oggTmpFilePath, dstFileUri)
        }

        // delete tmp ogg file
        oggTmpFilePath?.let { itPath ->
            File(itPath).delete()
        }

        exportFinished(result)
    }

    /**
     * Both outcomes close the dialog, because the input views were hidden when export started.
     */
    private fun exportFinished(exported: Boolean) {
        Log.d("Volcano", "Volcano $TAG.exportFinished() exported: $exported")

        // Without an activity no toast is shown, but the dialog is still dismissed.
        mainActivity?.let {
            if (exported) {
                Toast.makeText(
                    it,
                    getString(R.string.ogg_file_exported),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    it,
                    getString(R.string.ogg_file_not_exported),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        dismiss()
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when exportProject
     * registers it.
     */
    private val oggVorbisCreatorOnConvertListener = object : OggVorbisConverter.OnConvertListener {
        override fun OnStart(wavFilePath: String) {
            mainActivity?.runOnUiThread {
                rootView?.findViewById<View>(R.id.exportWavTextView)?.visibility = View.GONE
                rootView?.findViewById<View>(R.id.exportWavProgressBar)?.visibility = View.GONE
                // Replaces the rendering indicator with the compression percentage text.
                rootView?.findViewById<View>(R.id.convertProgressTextView)?.visibility = View.VISIBLE
            }
        }

        override fun OnConvert(cpt: Int, total: Int) {
            mainActivity?.runOnUiThread {
                rootView?.findViewById<TextView>(R.id.convertProgressTextView)?.text =
                    getString(
                        R.string.compression_with_percent,
                        (100*cpt) / total)
            }
        }

        override fun OnFinished(success: Boolean, oggFilePath: String) {
            mainActivity?.runOnUiThread {
                rootView?.findViewById<View>(R.id.convertProgressTextView)?.visibility = View.GONE
                // Result handling and temp-file cleanup run on the UI thread, so exportFinished
                // can show its toast and dismiss safely.
                exportOggFinished(success, oggFilePath)
            }
        }
    }


    companion object {
        const val TAG = "ExportOggDialogFragment"
        /**
         * Only needs to differ from other request codes this fragment receives.
         */
        private const val ACTION_CREATE_DOCUMENT_OGG = 6674

        fun newInstance(): ExportOggDialogFragment = ExportOggDialogFragment()
    }
}
