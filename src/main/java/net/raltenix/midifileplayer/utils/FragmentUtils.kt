/*
 * Opens the app's screens and dialogs for its activity. Full screens go through showFragment,
 * which swaps the fragment container and records the step on the back stack. Dialogs go through
 * showDialogFragment. Each show method builds its fragment with newInstance and registers it under
 * that class's TAG, so the fragment manager can find it by that tag. A null activity makes every
 * call do nothing.
 */
package net.raltenix.midifileplayer.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import net.raltenix.files_dialogs.CreateDirectoryDialogFragment
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.files_dialogs.MoveFileDialogFragment
import net.raltenix.files_dialogs.RenameFileDialogFragment
import net.raltenix.midifileplayer.ChannelProgramFragment
import net.raltenix.midifileplayer.DrumChannelFragment
import net.raltenix.midifileplayer.ExportDialogFragment
import net.raltenix.midifileplayer.ExportMidiDialogFragment
import net.raltenix.midifileplayer.ExportOggDialogFragment
import net.raltenix.midifileplayer.ExportWavDialogFragment
import net.raltenix.midifileplayer.OpenFileFragment
import net.raltenix.midifileplayer.PurchaseDialogFragment
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.ReverbFragment
import net.raltenix.midifileplayer.SelectInternSoundFontFragment
import net.raltenix.midifileplayer.SelectInternSoundFontImportDialogFragment
import net.raltenix.midifileplayer.SelectSoundfontApi29Fragment
import net.raltenix.midifileplayer.SelectSoundfontStoragesFragment

object FragmentUtils {

    // Shows the screen in place of the current one; back returns to the one before
    fun showFragment(activity: FragmentActivity?, fragment: Fragment, tag: String) {
        // Each step is null-safe, so a missing activity or fragment manager silently skips the
        // transaction. replace removes whatever fragment the container holds, and addToBackStack
        // with the tag lets back undo the replace. commit only schedules the transaction, so the
        // new fragment is not yet attached when this method returns.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, fragment, tag)
                ?.addToBackStack(tag)
                ?.commit()
    }

    fun showDialogFragment(activity: FragmentActivity?, dialogFragment: DialogFragment, tag: String) {
        // show commits its own transaction, which adds the dialog under the tag.
        activity?.supportFragmentManager?.let { dialogFragment.show(it, tag) }
    }

    // Audio, file browser and purchase
    fun showOpenFileFragment(activity: FragmentActivity?, showAllFiles: Boolean) {
        showFragment(activity, OpenFileFragment.newInstance(showAllFiles), OpenFileFragment.TAG)
    }

    fun showDeleteDialogFragment(activity: FragmentActivity?, path: String?, listener: DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener) {
        // The file dialogs receive their listener through newInstance, unlike the import dialog
        // below, which gets it through setListener.
        showDialogFragment(activity, DeleteFileDialogFragment.newInstance(path, listener), DeleteFileDialogFragment.TAG)
    }

    fun showPurchaseDialogFragment(activity: FragmentActivity?, message: String) {
        showDialogFragment(activity, PurchaseDialogFragment.newInstance(message), PurchaseDialogFragment.TAG)
    }

    // Channels, drums, programs and export
    fun showExportDialogFragment(activity: FragmentActivity?) {
        // The export dialogs are all shown the same way, with no arguments and each under its own
        // TAG.
        showDialogFragment(activity, ExportDialogFragment.newInstance(), ExportDialogFragment.TAG)
    }

    fun showExportMidiDialogFragment(activity: FragmentActivity?) {
        showDialogFragment(activity, ExportMidiDialogFragment.newInstance(), ExportMidiDialogFragment.TAG)
    }

    fun showExportWavDialogFragment(activity: FragmentActivity?) {
        showDialogFragment(activity, ExportWavDialogFragment.newInstance(), ExportWavDialogFragment.TAG)
    }

    fun showExportOggDialogFragment(activity: FragmentActivity?) {
        showDialogFragment(activity, ExportOggDialogFragment.newInstance(), ExportOggDialogFragment.TAG)
    }

    /**
     * The drum and program screens replace the current screen instead of floating over it, so back
     * returns to the previous screen.
     */
    fun showDrumChannelFragment(activity: FragmentActivity?) {
        showFragment(activity, DrumChannelFragment.newInstance(), DrumChannelFragment.TAG)
    }

    fun showChannelProgramFragment(activity: FragmentActivity?, channelNumber: Int) {
        showFragment(activity, ChannelProgramFragment.newInstance(channelNumber), ChannelProgramFragment.TAG)
    }

    // Settings: soundfonts and reverb
    fun showSelectSoundfontFragment(activity: FragmentActivity?) {
        // This method opens the Api29 soundfont picker. The storages picker has its own method
        // below.
        showFragment(activity, SelectSoundfontApi29Fragment.newInstance(), SelectSoundfontApi29Fragment.TAG)
    }

    fun showSelectSoundfontStoragesFragment(activity: FragmentActivity?) {
        showFragment(activity, SelectSoundfontStoragesFragment.newInstance(), SelectSoundfontStoragesFragment.TAG)
    }

    fun showReverbFragment(activity: FragmentActivity?) {
        showFragment(activity, ReverbFragment.newInstance(), ReverbFragment.TAG)
    }

    // Classes from other versions (no route): the app's own soundfonts folder and the old exports
    fun showCreateDirectoryDialogFragment(activity: FragmentActivity?, dirPath: String?, listener: CreateDirectoryDialogFragment.CreateDirectoryDialogFragmentListener) {
        showDialogFragment(activity, CreateDirectoryDialogFragment.newInstance(dirPath, listener), CreateDirectoryDialogFragment.TAG)
    }

    fun showRenameDialogFragment(activity: FragmentActivity?, path: String?, listener: RenameFileDialogFragment.RenameFileDialogFragmentRenameListener) {
        showDialogFragment(activity, RenameFileDialogFragment.newInstance(path, listener), RenameFileDialogFragment.TAG)
    }

    fun showMoveFileDialogFragment(activity: FragmentActivity?, path: String?, listener: MoveFileDialogFragment.MoveFileDialogFragmentListener) {
        showDialogFragment(activity, MoveFileDialogFragment.newInstance(path, listener), MoveFileDialogFragment.TAG)
    }

    // Imports into the folder being browsed; only the extensions the soundfonts screen allows
    fun showInternProjectsImportDialogFragment(activity: FragmentActivity?, dstDirPath: String?, listener: SelectInternSoundFontImportDialogFragment.SelectInternSoundFontImportDialogFragmentListener) {
        // A null destination folder returns before any dialog is created. The spread operator
        // copies the soundfont screen's allowed extensions into a new ArrayList, so the dialog
        // gets its own list.
        val dialogFragment = SelectInternSoundFontImportDialogFragment.newInstance(dstDirPath ?: return, arrayListOf(*SelectInternSoundFontFragment.ALLOWED_EXTENSION))
        // The listener is attached after newInstance and before show, so it is in place when the
        // dialog appears.
        dialogFragment.setListener(listener)
        showDialogFragment(activity, dialogFragment, SelectInternSoundFontImportDialogFragment.TAG)
    }
}
