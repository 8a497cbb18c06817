/*
 * Scrolls the fragment's main content to x and 30 pixels above y.
 */
package com.evberen.ott.fragments

class ScrollRunnable(private val fragment: AdFragment, private val x: Int, private val y: Int) :
    Runnable {
    override fun run() {
        fragment.mainContent.scrollTo(x, y - 30)
    }
}
