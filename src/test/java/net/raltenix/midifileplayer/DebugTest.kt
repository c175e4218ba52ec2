/*
 * Drives the main activity under Robolectric with two copies of one karaoke song in a temporary
 * folder, so the auto-next row has a second file to move to. Each test calls start first, and the
 * After hook stops playback on the activity that start set. The purchase test swaps the billing
 * answer for a lambda and puts back an always-unpaid one in a finally block, so a failed assertion
 * cannot leave a paid state for later tests.
 */
package net.raltenix.midifileplayer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import net.raltenix.leff.midi.TestSongs
import net.raltenix.midifileplayer.billing.Billing
import net.raltenix.midifileplayer.AppHost.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// The debug screen's rows, and the drawer header's purchase and contact buttons
@RunWith(RobolectricTestRunner::class)
class DebugTest {
	@get:Rule
	val folder = TemporaryFolder()

	private lateinit var activity: MainActivity

	/**
	 * A getter, so each read sees what the app committed after the test began.
	 */
	private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

	private fun start() {
		// Written before a.mid is opened, so the folder already holds the next file.
		File(folder.root, "b.mid").writeBytes(TestSongs.karaokeSong())
		activity = AppHost.open(File(folder.root, "a.mid").apply { writeBytes(TestSongs.karaokeSong()) })
	}

	private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

	private fun header(id: Int) = activity.findViewById<NavigationView>(R.id.navigationView)!!.getHeaderView(0).findViewById<View>(id)

	@After
	fun stop() {
		// Needs start to have run; otherwise the lateinit activity throws here.
		activity.viewModel.stopPlaying(true, false)
	}

	@Test
	fun rowsShowPreviousNextButtonsAndPlayTheNextFile() {
		start()
		activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawerDebug, 0)
		idle()
		// Hidden until the debug row turns it on.
		assertEquals(View.GONE, activity.findViewById<View>(R.id.nextButton)!!.visibility)
		activity.findViewById<View>(R.id.showPreviousNextButtonsLayout)!!.performClick()
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nextButton)!!.visibility)

		activity.findViewById<View>(R.id.autoNextLayout)!!.performClick()
		activity.findViewById<View>(R.id.playSongButton)!!.performClick()
		// The song lasts 1.5 s; at its end the next file of the folder plays
		val end = System.currentTimeMillis() + 5000
		// Sleeps 10 ms and runs the main looper in turn, since the file switch is posted there;
		// after 5 s it gives up and the assertions below report it.
		while (!(activity.midiFileInfo?.filePath?.endsWith("b.mid") == true && activity.viewModel.isPlaying()) && System.currentTimeMillis() < end) {
			Thread.sleep(10)
			idle()
		}
		assertEquals("b.mid", File(activity.midiFileInfo!!.filePath!!).name)
		assertTrue(activity.viewModel.isPlaying())
	}

	@Test
	fun purchaseDialogStaysUnpaid() {
		start()
		header(R.id.purchaseButton).performClick()
		idle()
		val dialog = activity.supportFragmentManager.findFragmentByTag(PurchaseDialogFragment.TAG) as DialogFragment
		val info = dialog.requireView().findViewById<TextView>(R.id.purchaseInfoTextView)
		assertEquals(string(R.string.purchase_disable_ads), info.text.toString())
		dialog.requireView().findViewById<View>(R.id.purchaseButton).performClick()
		assertEquals(string(R.string.purchase_not_done), info.text.toString())
		// With true as the default, this passes only if the app stored false, not if it left the
		// key unset.
		assertFalse(prefs.getBoolean(string(R.string.purchases_disable_ads_purchased), true))
		assertTrue(dialog.dialog!!.isShowing)

		// The store's answer, not the app, decides
		Billing.isPaid = { it == Application.DISABLE_ADS_SKU }
		try {
			dialog.requireView().findViewById<View>(R.id.purchaseButton).performClick()
			// The default is false here, so only a stored true passes.
			assertTrue(prefs.getBoolean(string(R.string.purchases_disable_ads_purchased), false))
		} finally {
			Billing.isPaid = { false }
		}
	}

	@Test
	fun contactButtonWritesAnEmail() {
		start()
		header(R.id.contactButton).performClick()
		val chooser = shadowOf(activity).nextStartedActivity
		// The started intent is a chooser that wraps the email intent in EXTRA_INTENT;
		// ACTION_SENDTO with a mailto scheme targets mail apps.
		val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
		assertEquals(Intent.ACTION_SENDTO, email.action)
		assertEquals("mailto", email.data!!.scheme)
	}
}
