/*
 * Permission request contract built on ResultContract: createIntent puts the permission array
 * under the request action. Before launching, getSynchronousResult checks each permission and
 * returns a ready result only when all are already granted. Otherwise the caller launches the
 * intent, and parseResult pairs the returned permission names with their grant codes.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ResultContract<Array<String>, Map<String?, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ContractResult<Map<String?, Boolean>>? {
        // Empty input gives an empty map at once, so no intent is launched.
        if (input.isEmpty()) return ContractResult(emptyMap())
        // Stops at the first permission not granted; one denial is enough to need the launch.
        var allGranted = true
        for (perm in input) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            val grantResults: Map<String?, Boolean> = input.associate { it to true }
            return ContractResult(grantResults)
        }
        // Null tells the caller to launch the intent from createIntent.
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String?, Boolean> {
        // A cancelled result or one with no data gives an empty map, not a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults != null && permissions != null) {
            // Pairs names with grant codes by position; zip stops at the shorter array. For
            // example, [A, B] with codes [PERMISSION_GRANTED, PERMISSION_DENIED] gives {A=true,
            // B=false}. For a repeated name, toMap keeps the last pair.
            return permissions.toList().zip(
                grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            ).toMap()
        }
        return emptyMap()
    }

    companion object RequestPermissionsIntents {
        /**
         * Creates an intent that requests the given runtime permissions.
         *
         * @param permissions to be requested
         */
        fun createIntent(permissions: Array<String>): Intent {
            // The extra key must match the one parseResult reads back.
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
        }
    }
}
