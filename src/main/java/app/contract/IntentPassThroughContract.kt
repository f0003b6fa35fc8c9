package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Contract that launches the given intent as is and returns the raw result.
 */
class IntentPassThroughContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult {
        // The result code and data are returned unchanged, even when cancelled. Callers check
        // resultCode themselves.
        return ActivityResult(resultCode, intent)
    }

    companion object ActivityResultCompanion
}
