/*
 * Callbacks for an item source's start, progress, selected items and finish.
 */
package app.listener

import app.item.Item

interface ItemListener {

    fun onProgress(progress: Int)
    fun onItemSelected(item: Item)
    fun onStarted()
    fun onFinished()
}
