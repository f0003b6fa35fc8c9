/*
 * Declares a source that ItemListener instances register with, which reports readiness and can be
 * released.
 */
package app.listener

interface ItemSource {

    fun addListener(listener: ItemListener)

    fun removeListener(listener: ItemListener)

    fun isReady(): Boolean

    fun release()
}
