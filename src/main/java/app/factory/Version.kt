/*
 * Version number whose three components, each 0–255, are packed into one int that drives ordering,
 * equality and hashing.
 */
package app.factory

class Version(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<Version> {

    private val code = packVersion(major, minor, patch)

    // Packs the three components into one int so versions compare by value.
    private fun packVersion(major: Int, minor: Int, patch: Int): Int {
        require(
            major in 0..255 &&
                    minor in 0..255 &&
                    patch in 0..255
        ) { "Version components are out of range: $major.$minor.$patch" }
        // Each component takes eight bits; for example, 1.7.20 gives 65536 + 1792 + 20 = 67348.
        return major.shl(16) + minor.shl(8) + patch
    }

    override operator fun compareTo(other: Version): Int {
        // Codes stay below 2^24, so the subtraction cannot overflow, and its sign gives the
        // ordering.
        return this.code - other.code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val CURRENT = VersionHolder.current()
    }
}
