/*
 * Launches the main activity and checks the toolbar title and that the navigation drawer opens
 * from the start edge.
 */
package net.raltenix.midifileplayer

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
	@Test
	fun startsWithToolbarAndDrawer() {
		val activity = AppHost.start().get()
		assertEquals(activity.getString(R.string.app_name), activity.supportActionBar?.title)
		// The cast only works while the navigation view sits directly inside the DrawerLayout.
		val drawer = activity.findViewById<android.view.View>(R.id.navigationView)!!.parent as DrawerLayout
		drawer.openDrawer(Gravity.START, false)
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(drawer.isDrawerOpen(Gravity.START))
	}
}
