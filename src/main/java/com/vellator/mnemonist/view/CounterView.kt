/*
 * Number picker with decrease and increase buttons and a lower bound. A tap changes the value by
 * one. A long press starts a Timer that repeats the change every 100 ms and hands each step to the
 * main thread through MainThreadExecutor. Lifting or cancelling the touch cancels the Timer. Every
 * change goes through setNumber, which clamps, renders the text with the optional unit and
 * notifies the listener. Label, unit and minimum come from XML attributes during init, after the
 * layout is inflated.
 */
package com.vellator.mnemonist.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.MainThreadExecutor
import com.vellator.mnemonist.R
import java.util.Timer
import java.util.TimerTask

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface OnNumberChangedListener {
        fun onNumberChanged(number: Int)
    }

    private var listener: OnNumberChangedListener? = null
    private var unit: String? = null
    private var minimum = 0
    private var number = 0
    /**
     * Holds at most one running timer; startRepeating cancels any previous one before creating
     * another.
     */
    private var timer: Timer? = null

    // Stops the repeating change once the press ends or is cancelled
    private val touchListener = View.OnTouchListener { _, event ->
        if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            cancelTimer()
        }
        // Returning false leaves the event to the button, so its click and long-click handling
        // still run.
        false
    }

    private fun cancelTimer() {
        // A cancelled Timer cannot be scheduled again, which is why startRepeating always builds a
        // new one.
        timer?.cancel()
    }

    private fun decrement() {
        setNumber(getNumber() - 1)
    }

    private fun increment() {
        setNumber(getNumber() + 1)
    }

    private fun setupButtons() {
        findViewById<AppCompatImageButton>(R.id.decreaseButton).setOnClickListener { decrement() }
        findViewById<AppCompatImageButton>(R.id.increaseButton).setOnClickListener { increment() }
        findViewById<AppCompatImageButton>(R.id.decreaseButton).setOnLongClickListener {
            startRepeating(getDecreaseTimerTask())
            // Repetition continues until touchListener sees the press end. The long click is
            // consumed, so the release adds no click of its own.
            true
        }
        findViewById<AppCompatImageButton>(R.id.increaseButton).setOnLongClickListener {
            startRepeating(getIncreaseTimerTask())
            true
        }
        findViewById<AppCompatImageButton>(R.id.decreaseButton).setOnTouchListener(touchListener)
        findViewById<AppCompatImageButton>(R.id.increaseButton).setOnTouchListener(touchListener)
    }

    /**
     * A unit is appended after a space, e.g. 5 with unit "x" becomes "5 x"; with no unit only the
     * digits show.
     */
    private fun formatNumber(number: Int): String {
        return if (unit != null) {
            "$number $unit"
        } else {
            number.toString()
        }
    }

    fun getNumber(): Int {
        return number
    }

    fun setNumber(number: Int) {
        // Only a lower bound applies; with minimum 1, setNumber(0) stores 1. The listener is
        // notified even when the value stays the same, such as on each tick while held at the
        // minimum.
        this.number = if (number < minimum) minimum else number
        findViewById<AppCompatTextView>(R.id.numberText).text = formatNumber(this.number)
        listener?.onNumberChanged(this.number)
    }

    private fun startRepeating(task: TimerTask) {
        cancelTimer()
        timer = Timer()
        // A delay of 0 makes the first step happen at once, then one step every 100 ms until
        // cancelled.
        timer?.schedule(task, 0, 100)
    }

    private fun getDecreaseTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the view update is passed to the
                // main thread.
                MainThreadExecutor.execute { decrement() }
            }
        }
    }

    private fun getIncreaseTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                MainThreadExecutor.execute { increment() }
            }
        }
    }

    fun setOnNumberChangedListener(listener: OnNumberChangedListener) {
        this.listener = listener
    }

    private fun setupDefaultAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CounterView
        )
        val title = typedArray.getString(R.styleable.CounterView_counterLabel)
        unit = typedArray.getString(R.styleable.CounterView_counterUnit)
        // An absent attribute keeps the current minimum of 0 as the default; absent label or unit
        // strings come back null.
        minimum = typedArray.getInt(R.styleable.CounterView_counterMinimum, minimum)
        setupTextViewTitle(title)
        // Re-applies the current value through setNumber so the minimum is enforced and shown;
        // e.g. minimum 3 turns the initial 0 into "3". No listener is set yet, so nobody is
        // notified.
        setupTextViewNumber(this.number)
        typedArray.recycle()
    }

    private fun setupTextViewNumber(number: Int) {
        setNumber(number)
    }

    fun setTitle(resId: Int) {
        findViewById<AppCompatTextView>(R.id.titleText).setText(resId)
    }

    private fun setupTextViewTitle(title: String?) {
        if (title != null) {
            findViewById<AppCompatTextView>(R.id.titleText).text = title
        }
    }

    init {
        inflate(context, R.layout.view_counter, this)
        // Without attrs the number text is not set here; it keeps the layout's text until
        // setNumber is first called.
        if (attrs != null) {
            setupDefaultAttributes(attrs)
        }
        // Runs after inflate, because the button lookups need the inflated views.
        setupButtons()
    }
}
