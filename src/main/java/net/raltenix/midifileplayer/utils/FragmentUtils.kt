package net.raltenix.midifileplayer.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.ReverbFragment
import net.raltenix.midifileplayer.SelectSoundfontApi29Fragment
import net.raltenix.midifileplayer.SelectSoundfontStoragesFragment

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

    // Settings: soundfonts and reverb
    fun showSelectSoundfontFragment(activity: FragmentActivity?) {
        showFragment(activity, SelectSoundfontApi29Fragment.newInstance(), SelectSoundfontApi29Fragment.TAG)
    }

    fun showSelectSoundfontStoragesFragment(activity: FragmentActivity?) {
        showFragment(activity, SelectSoundfontStoragesFragment.newInstance(), SelectSoundfontStoragesFragment.TAG)
    }

    fun showReverbFragment(activity: FragmentActivity?) {
        showFragment(activity, ReverbFragment.newInstance(), ReverbFragment.TAG)
    }
}
