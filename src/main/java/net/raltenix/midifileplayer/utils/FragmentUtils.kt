package net.raltenix.midifileplayer.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.midifileplayer.OpenFileFragment
import net.raltenix.midifileplayer.PurchaseDialogFragment
import net.raltenix.midifileplayer.R

object FragmentUtils {

    // Shows the screen in place of the current one; back returns to the one before
    fun showFragment(activity: FragmentActivity?, fragment: Fragment, tag: String) {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, fragment, tag)
                ?.addToBackStack(tag)
                ?.commit()
    }

    fun showDialogFragment(activity: FragmentActivity?, dialogFragment: DialogFragment, tag: String) {
        activity?.supportFragmentManager?.let { dialogFragment.show(it, tag) }
    }

    // Audio, file browser and purchase (issue 10)
    fun showOpenFileFragment(activity: FragmentActivity?, showAllFiles: Boolean) {
        showFragment(activity, OpenFileFragment.newInstance(showAllFiles), OpenFileFragment.TAG)
    }

    fun showDeleteDialogFragment(activity: FragmentActivity?, path: String?, listener: DeleteFileDialogFragment.DeleteFileDialogFragmentDeleteListener) {
        showDialogFragment(activity, DeleteFileDialogFragment.newInstance(path, listener), DeleteFileDialogFragment.TAG)
    }

    fun showPurchaseDialogFragment(activity: FragmentActivity?, message: String) {
        showDialogFragment(activity, PurchaseDialogFragment.newInstance(message), PurchaseDialogFragment.TAG)
    }
}
