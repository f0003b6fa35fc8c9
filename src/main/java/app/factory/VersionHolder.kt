/*
 * Supplies the fixed version used for Version.CURRENT.
 */
package app.factory

internal object VersionHolder {
    @JvmStatic
    fun current(): Version {
        return Version(1, 7, 20)
    }
}
