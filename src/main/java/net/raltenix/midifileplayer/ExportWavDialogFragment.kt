/*
 * Lets the user choose a destination document, then renders the loaded song to WAV on a worker
 * thread and reports the outcome in a toast. onResume wires the three buttons. The file button
 * starts a create-document request, and onActivityResult stores the returned URI and reveals the
 * save button. exportProject switches the dialog to its progress layout and writes the song with
 * the view model's pitch and speed to a temporary MIDI file. The synthesizer renders that file to
 * temporary PCM and WAV paths, the WAV is copied to the destination, and exportFinished runs on
 * the UI thread and closes the dialog.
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

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiExportUtils
import net.raltenix.midifileplayer.utils.UriUtils

/**
 * Exports the current song as WAV, rendered by the synthesizer through temporary files in app
 * storage, then copied to the chosen document.
 */
class ExportWavDialogFragment : DialogFragment() {

	/**
	 * Inflated dialog content. Every button lookup goes through it, so lookups before
	 * onCreateDialog find nothing.
	 */
	private var rootView: View? = null
	/**
	 * Stays null until a pick succeeds, and is passed as it is to the final copy.
	 */
	private var dstFileUri: Uri? = null

	private var mainActivity: MainActivity? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The cast throws if the host is not a MainActivity. A null activity passes through as
		// null.
		mainActivity = activity as MainActivity?
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		rootView = View.inflate(activity, R.layout.dialog_fragment_export_wav, null)

		val builder = AlertDialog.Builder(activity)
		builder.setView(rootView)

		val dialog = builder.create()
		dialog.setTitle(getString(R.string.export_wav))
		return dialog
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume. setOnClickListener replaces the earlier listener, so listeners do
		// not pile up.
		rootView?.findViewById<Button>(R.id.selectFileButton)?.setOnClickListener {
			val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
			intent.type = "audio/x-wav"
			intent.putExtra(Intent.EXTRA_TITLE, "export.wav")
			// The picker's answer comes back to this fragment's onActivityResult, matched by
			// ACTION_CREATE_DOCUMENT_WAV.
			startActivityForResult(intent, ACTION_CREATE_DOCUMENT_WAV)
		}

		rootView?.findViewById<Button>(R.id.closeButton)?.setOnClickListener {
			dismiss()
		}

		rootView?.findViewById<Button>(R.id.saveButton)?.setOnClickListener {
			exportProject()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancel or a missing URI keeps the previous destination
		if (requestCode == ACTION_CREATE_DOCUMENT_WAV && resultCode == RESULT_OK) {
			data?.data?.also { fileUri ->
				dstFileUri = fileUri
				// The picker button now shows the chosen file's name in place of its label.
				rootView?.findViewById<Button>(R.id.selectFileButton)?.text = UriUtils.getFileName(activity, dstFileUri)
				rootView?.findViewById<Button>(R.id.saveButton)?.visibility = View.VISIBLE
			}
		}
	}

	// Export wav
	// - use MainActivityMidiExportUtils to create a temp midi file (tmp.mid) from the current one
	// - use FluidSynthService to render it to a temp wav file (tmp.wav)
	// - copy tmp.wav to the chosen document, then delete the temp files
	private fun exportProject() {
		// show progress layout, hide select file and save cancel layout
		rootView?.findViewById<View>(R.id.selectFileLayout)?.visibility = View.GONE
		rootView?.findViewById<View>(R.id.progressLayout)?.visibility = View.VISIBLE
		rootView?.findViewById<View>(R.id.saveCancelButtonsLayout)?.visibility = View.GONE

		// External app storage is preferred, and the internal files directory is used when it is
		// unavailable.
		val tmpDirPath = (mainActivity?.getExternalFilesDir(null) ?: mainActivity?.filesDir)?.path
		// Read on the UI thread for use inside the worker thread. Without a context, no export
		// starts.
		val context = context ?: return
		// Reading, rendering and copying block, so they run on a plain background thread.
		Thread {
			val tmpMidPath = "$tmpDirPath${File.separator}tmp.mid"
			val tmpPcmPath = "$tmpDirPath${File.separator}tmp.pcm"
			val tmpWavPath = "$tmpDirPath${File.separator}tmp.wav"
			var result = false
			try {
				val midiFileObject = mainActivity?.getMidiFilePlayerService()?.getMidiFileObject()
				// The source is reopened from the loaded file's URI string. With no loaded file it
				// stays null and is passed on as null.
				val midiInput = midiFileObject?.getFileUri()?.let {
					UriUtils.toInputStream(context, Uri.parse(it))
				}
				// The && short-circuits, so rendering runs only after the temporary MIDI file was
				// written, and the copy only after render returned true.
				if (MainActivityMidiExportUtils.exportMidiFileWithSettings(
						midiInput,
						FileOutputStream(File(tmpMidPath)),
						midiFileObject,
						mainActivity?.viewModel?.pitch ?: 0,
						mainActivity?.viewModel?.playingSpeed ?: 1.0f
					) && mainActivity?.getFluidSynthService()?.render(tmpMidPath, tmpPcmPath, tmpWavPath, 44100.0) == true) {
					result = UriUtils.writePath(context, tmpWavPath, dstFileUri)
				}
			} catch (e: IOException) {
				// An IOException leaves result false, so the failure message is shown.
				Log.e("Volcano", "Volcano $TAG.exportProject() IOException: $e")
			}
			// Removed whether or not the export succeeded.
			File(tmpMidPath).delete()
			File(tmpWavPath).delete()
			// The toast and dismiss touch views, so they are posted back to the UI thread.
			mainActivity?.runOnUiThread {
				exportFinished(result)
			}
		}.start()
	}

	private fun exportFinished(exported: Boolean) {
		Toast.makeText(
			mainActivity,
			getString(if (exported) R.string.wav_file_exported else R.string.wav_file_not_exported),
			Toast.LENGTH_LONG
		).show()
		// Closing after each attempt means another export starts from a freshly chosen
		// destination.
		dismiss()
	}

	companion object {
		const val TAG = "ExportWavDialogFragment"
		/**
		 * Request code that ties the picker's result to this dialog.
		 */
		private const val ACTION_CREATE_DOCUMENT_WAV = 6675

		fun newInstance(): ExportWavDialogFragment = ExportWavDialogFragment()
	}
}
