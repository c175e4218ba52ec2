/*
 * Turns a view into a repeat button. A tap calls onLoop once. A long press starts a main-thread
 * loop that calls onLoop every DELAY milliseconds until the finger lifts or the gesture is
 * cancelled. The running flag links the long-click listener that sets it, the touch listener that
 * clears it, and RptUpdater, which checks it before each tick and reposts a fresh instance.
 */
package net.raltenix.midifileplayer.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

// Let view generate rapid onLoop when clicked/touched...
class ViewTouchLoop(button: View?, val callback: Listener) {
    companion object {
        /**
         * Shared by every instance because it lives in the companion object; at 50 ms the loop
         * fires about 20 times per second.
         */
        var DELAY: Long = 50
    }
    interface Listener { fun onLoop()}

    // --------------------------------------------------------------------------------------------------- Runnable: RptUpdater
    private var running = false
    private inner class RptUpdater : Runnable {
        override fun run() {
            // Once running is cleared, the already posted tick still runs but stops without
            // calling back or reposting.
            if (running) {
                callback.onLoop()
                Handler(Looper.getMainLooper()).postDelayed({ RptUpdater().run() }, DELAY)
            }
        }
    }

    init {
        // ------------------------------------------------------------------------------------------------------- onLoop via onClick
        button?.setOnClickListener { callback.onLoop() }
        // -------------------------------------------------------------------------------------------------- onLoop via onLongClick
        button?.setOnLongClickListener {
            running = true
            Handler(Looper.getMainLooper()).post { RptUpdater().run() }
            // Returning false leaves the long click unconsumed, so the view also performs the
            // click on release, which adds one more onLoop.
            false
        }
        // ----------------------------------------------------------------------------------- stop loop via onTouch(UP/CANCEL)
        button?.setOnTouchListener { _, event ->
            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                if (running) running = false
            }
            // Returning false lets the view keep its own touch handling, which is what detects the
            // click and long click set above.
            false
        }
    }
}
