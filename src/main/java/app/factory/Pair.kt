package app.factory

import java.io.Serializable

/**
 * Two values kept together; two pairs are equal when both of their values are equal.
 */
public data class Pair<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * Replaces the data class default text with "(first, second)", e.g. "(1, a)".
     */
    public override fun toString(): String = "($first, $second)"
}
