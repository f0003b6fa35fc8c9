/*
 * Three-step rating prompt inflated from its layout. Step one's positive button leads to step two,
 * which has a new title and new handlers. Step two's positive button shows step three's text and
 * completes after a delay. The negative button in steps one and two dismisses instead. Both
 * endings call the optional listener 500 ms later and then set the view to GONE.
 */
package app.rating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.vellator.mnemonist.R

class RateAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface RateAppListener {
        fun onRatingDismissed()
        fun onRatingCompleted()
    }

    private var listener: RateAppListener? = null

    init {
        inflate(context, R.layout.view_rate_app, this)
        setupStepOne()
    }

    /**
     * Also hides the title, so nothing tappable or stale is left on screen during a step change or
     * a dismissal.
     */
    private fun hideButtons() {
        findViewById<AppCompatTextView>(R.id.titleText).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.positiveButton).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.negativeButton).visibility = View.INVISIBLE
    }

    /**
     * Hides the buttons at once, so no second tap follows, and fires the listener 500 ms after
     * the tap, then hides the view with GONE. With no listener set, it only hides.
     */
    private fun dismissAfterDelay() {
        hideButtons()
        postDelayed({
            listener?.onRatingDismissed()
            visibility = View.GONE
        }, 500L)
    }

    /**
     * Unlike dismissAfterDelay it does not hide the buttons itself; showStepThree hides them
     * before calling it.
     */
    private fun completeAfterDelay() {
        postDelayed({
            listener?.onRatingCompleted()
            visibility = View.GONE
        }, 500L)
    }

    private fun showButtons() {
        findViewById<AppCompatTextView>(R.id.titleText).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.positiveButton).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.negativeButton).visibility = View.VISIBLE
    }

    private fun setupStepOne() {
        findViewById<AppCompatTextView>(R.id.titleText).setText(R.string.rate_app_step_one_title)
        findViewById<AppCompatButton>(R.id.positiveButton).setOnClickListener {
            showStepTwo()
        }
        findViewById<AppCompatButton>(R.id.negativeButton).setOnClickListener {
            dismissAfterDelay()
        }
    }

    /**
     * Hides first, then replaces both click handlers, so step one's handlers no longer run, and
     * shows the updated controls last.
     */
    private fun showStepTwo() {
        hideButtons()
        findViewById<AppCompatTextView>(R.id.titleText).setText(R.string.rate_app_step_two_title)
        findViewById<AppCompatButton>(R.id.positiveButton).setOnClickListener {
            showStepThree()
        }
        findViewById<AppCompatButton>(R.id.negativeButton).setOnClickListener {
            dismissAfterDelay()
        }
        showButtons()
    }

    private fun showStepThree() {
        hideButtons()
        // Step three uses its own text view; titleText stays hidden from the hideButtons call
        // above.
        findViewById<AppCompatTextView>(R.id.stepThreeText).setText(R.string.rate_app_step_three_title)
        findViewById<AppCompatTextView>(R.id.stepThreeText).visibility = View.VISIBLE
        completeAfterDelay()
    }

    /**
     * The delayed callbacks read this field when they fire, so a listener set or cleared after a
     * tap, but before the 500 ms pass, still takes effect.
     */
    fun setOnRateAppListener(listener: RateAppListener?) {
        this.listener = listener
    }
}
