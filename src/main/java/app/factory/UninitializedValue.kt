/*
 * Marker object meaning SynchronizedLazy has not computed its value yet.
 */
package app.factory

internal object UninitializedValue
