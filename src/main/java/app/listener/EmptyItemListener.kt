/*
 * Implements every ItemListener callback as a no-op, so subclasses override only what they need.
 */
package app.listener

import app.item.Item

open class EmptyItemListener : ItemListener {

    override fun onProgress(progress: Int) = Unit
    override fun onItemSelected(item: Item) = Unit
    override fun onStarted() = Unit
    override fun onFinished() = Unit
}
