package app.contract

import android.content.Context
import android.content.Intent

/**
 * Contract that creates an intent from a typed input and converts the
 * returned result into a typed output.
 *
 * @param I type of data required to create an intent
 * @param O type of parsed data returned from an activity
 */
abstract class ResultContract<I, O> {
    /**
     * Holder for a pre-determined result
     *
     * @param T type of pre-determined result
     */
    class ContractResult<T>(val value: T)

    /**
     * Create an intent that can be launched for the given input
     *
     * @param context Context to be used to create the intent
     * @param input   Input required to create the appropriate intent
     * @return Intent that can be launched
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert a result code and result data to an output object.
     *
     * @param resultCode result code for which data is to be parsed
     * @param intent An Intent containing the result data
     * @return Output result, this may be null if the result code or the
     * intent data do not indicate a successful execution
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O?

    /**
     * Returns a result that is already available without launching the intent,
     * or `null` (the default) if the intent should be launched.
     *
     * @param context Context to be used to determine the synchronous result
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ContractResult<O>? {
        // Null means the intent is always launched. Subclasses override this to answer without
        // launching when the outcome is already known, for example when every permission is
        // already granted.
        return null
    }
}
