/*
 * Screen for setting up a custom level: word count, timer, memorization order and answer type, all
 * kept in the CustomLevelPreferences singleton. onViewCreated copies the stored settings into the
 * views and then attaches listeners that write every change back. The start button begins the
 * level at once when it is bought; otherwise it opens a confirm dialog, where starting spends one
 * key and a rewarded ad can add one through adsListener. Starting draws random words from
 * Preferences and replaces the container with one of two level fragments, chosen by WordOrder.
 */
package app.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.customlevel.CustomLevelPreferences
import app.level.LevelType
import app.listener.EmptyItemListener
import app.listener.ItemSource
import app.prefs.Preferences
import app.billing2.ConfirmDialog
import app.billing2.InfoDialog
import com.vellator.mnemonist.R
import com.vellator.mnemonist.view.CounterView
import memorization.CardsLevelFragment
import memorization.OtherLevelFragment
import app.ui.ScrollViewHelper
import app.item.Item
import java.util.Locale
import java.util.Random

class CustomLevelFragment : BaseFragment() {

    private lateinit var dataHelper: Preferences
    private val levelSettings = CustomLevelPreferences.getInstance()
    /**
     * Host context cast in onCreateView; used to check whether an ad is ready and to register
     * adsListener.
     */
    private lateinit var adsManager: ItemSource

    /**
     * Numeric code passed to the level fragment: -1 for WRITE, 5 for CHOICE.
     */
    private val answerCode: Int
        get() = levelSettings.modeRemember.code

    /**
     * Passed to ConfirmDialog as one of its callbacks; hands the "custom_level" product id to the
     * navigator.
     */
    private fun saveCustomLevel() {
        navigator.purchaseProduct("custom_level")
    }

    // Picks random words without repeats until every word has been used once.
    private fun pickRandomWords(): Array<String> {
        // Draws countWords indices, retrying until the id set accepts a new one, and clears the
        // set once every index has been used so a new round begins. With 3 words and a count of 5,
        // the first three form a permutation and the last two differ from each other, though the
        // first of those may equal the third word. Requires a non-empty word list, because
        // Random.nextInt(0) throws.
        val chosen = ArrayList<String>()
        val chosenIds = HashSet<Int>()
        val random = Random()
        val words = dataHelper.getAllWords()
        val count = levelSettings.countWords
        for (i in 0 until count) {
            var nextId: Int
            do {
                nextId = random.nextInt(words.size)
            } while (!chosenIds.add(nextId))
            // Words are lowercased with the device's default locale.
            chosen.add(words[nextId].lowercase(Locale.getDefault()))
            if (chosenIds.size == words.size) {
                chosenIds.clear()
            }
        }
        return chosen.toTypedArray<String>()
    }

    /**
     * Copies the stored settings into the views. It runs before setupListeners, so no listener is
     * attached yet to write these values back.
     */
    private fun restoreSettings() {
        val settings = CustomLevelPreferences.getInstance()
        updateCounterTitle(settings)
        restoreCounter(settings)
        restoreWordMode(settings)
        restoreAnswerType(settings)
    }

    /**
     * Maps a checked radio id to a WordOrder; any other id gives null, which the listener ignores.
     */
    private fun toWordOrder(checkedId: Int): WordOrder? {
        return when (checkedId) {
            R.id.rbByOneWord -> WordOrder.BY_ONE_WORDS
            R.id.rbAllWords -> WordOrder.ALL_WORDS
            else -> null
        }
    }

    /**
     * Same mapping for the answer radio group; unknown ids give null and leave the setting
     * unchanged.
     */
    private fun toAnswerType(checkedId: Int): AnswerType? {
        return when (checkedId) {
            R.id.rbWrite -> AnswerType.WRITE
            R.id.rbChoice -> AnswerType.CHOICE
            else -> null
        }
    }

    private fun setupListeners() {
        val settings: CustomLevelPreferences = CustomLevelPreferences.getInstance()
        // The time counter writes to oneWordTime or allLevelTime, depending on the memorization
        // mode in effect when the number changes.
        requireView().findViewById<CounterView>(R.id.counterTime)
            .setOnNumberChangedListener(object : CounterView.OnNumberChangedListener {
                override fun onNumberChanged(number: Int) {
                    saveCounterValue(settings, number)
                }
            })
        requireView().findViewById<CounterView>(R.id.counterWords)
            .setOnNumberChangedListener(CounterListener(settings))
        requireView().findViewById<RadioGroup>(R.id.rgMemorizationMode)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    val wordOrder: WordOrder? = toWordOrder(checkedId)
                    if (wordOrder != null) {
                        settings.modeMemorization = wordOrder
                    }
                    // Switching mode reloads the time counter's title and value for the new mode,
                    // since each mode keeps its own time.
                    updateCounterTitle(settings)
                }
            })
        requireView().findViewById<RadioGroup>(R.id.rgRememberMode)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    val answerType: AnswerType? = toAnswerType(checkedId)
                    if (answerType != null) {
                        settings.modeRemember = answerType
                    }
                }
            })
        // When the level is bought, it starts at once; otherwise the dialog decides, and starting
        // from there spends a key.
        requireView().findViewById<AppCompatButton>(R.id.btnStart)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dataHelper.isCustomLevelBought()) {
                        startLevel()
                    } else {
                        showStartDialog()
                    }
                }
            })
    }

    /**
     * Label depends on bought status; it is called only from onViewCreated, so it is not refreshed
     * when that status changes later.
     */
    private fun updateStartButton() {
        val button = requireView().findViewById<TextView>(R.id.btnStart)
        button.setText(
            if (dataHelper.isCustomLevelBought()) R.string.custom_level_button_start else R.string.custom_level_button_continue
        )
    }

    private fun restoreCounter(settings: CustomLevelPreferences) {
        requireView().findViewById<CounterView>(R.id.counterWords)
            .setNumber(settings.countWords)
    }

    private fun restoreWordMode(settings: CustomLevelPreferences) {
        when (settings.modeMemorization) {
            WordOrder.BY_ONE_WORDS -> requireView().findViewById<RadioButton>(R.id.rbByOneWord)
                .setChecked(true)

            WordOrder.ALL_WORDS -> requireView().findViewById<RadioButton>(R.id.rbAllWords)
                .setChecked(true)
        }
    }

    private fun restoreAnswerType(settings: CustomLevelPreferences) {
        when (settings.modeRemember) {
            AnswerType.WRITE -> requireView().findViewById<RadioButton>(R.id.rbWrite)
                .setChecked(true)

            AnswerType.CHOICE -> requireView().findViewById<RadioButton>(R.id.rbChoice)
                .setChecked(true)
        }
    }

    /**
     * Does nothing when timing is disabled; in that case hideTimeCounterIfDisabled hides the time
     * counter instead.
     */
    private fun updateCounterTitle(settings: CustomLevelPreferences) {
        if (dataHelper.isTimeInLevels()) {
            when (settings.modeMemorization) {
                WordOrder.BY_ONE_WORDS -> {
                    requireView().findViewById<CounterView>(R.id.counterTime)
                        .setTitle(R.string.custom_level_counter_word_time_title)
                    requireView().findViewById<CounterView>(R.id.counterTime)
                        .setNumber(settings.oneWordTime)
                }

                WordOrder.ALL_WORDS -> {
                    requireView().findViewById<CounterView>(R.id.counterTime)
                        .setTitle(R.string.custom_level_counter_level_time_title)
                    requireView().findViewById<CounterView>(R.id.counterTime)
                        .setNumber(settings.allLevelTime)
                }
            }
        }
    }

    private fun saveCounterValue(settings: CustomLevelPreferences, number: Int) {
        when (settings.modeMemorization) {
            WordOrder.BY_ONE_WORDS -> settings.oneWordTime = number
            WordOrder.ALL_WORDS -> settings.allLevelTime = number
        }
    }

    /**
     * Replaces the hidden time counter with an info panel saying time is disabled.
     */
    private fun hideTimeCounterIfDisabled() {
        if (!dataHelper.isTimeInLevels()) {
            requireView().findViewById<CounterView>(R.id.counterTime)
                .setVisibility(View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.tvInfo)
                .setText(R.string.custom_level_info_time_disabled)
            requireView().findViewById<ConstraintLayout>(R.id.vgInfo)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Shown only while the fragment has a context; the dialog gets the current key count plus
     * callbacks for purchase, the premium offer and starting the level.
     */
    private fun showStartDialog() {
        val ctx = context
        if (ctx != null) {
            ConfirmDialog(
                ctx,
                levelSettings.countKeys,
                { this.saveCustomLevel() },
                { this.showPremiumOffer() },
                { this.startLevel() })
                .show()
        }
    }

    /**
     * With no ad ready, only an info dialog appears; otherwise the rewarded ad is shown, and
     * adsListener adds a key when the ItemSource reports a selected item.
     */
    private fun showPremiumOffer() {
        if (!adsManager.isReady()) {
            val ctx = context
            if (ctx != null) {
                InfoDialog(ctx).show()
            }
        } else {
            navigator.showRewardedAd()
        }
    }

    private fun startLevel() {
        val settings: CustomLevelPreferences = levelSettings
        // A key is spent before navigating whenever the level is not bought; owners start without
        // spending keys.
        if (!dataHelper.isCustomLevelBought()) {
            settings.decrementKeys()
        }

        // BY_ONE_WORDS opens OtherLevelFragment with the per-word time, and ALL_WORDS opens
        // CardsLevelFragment with the whole-level time; both get freshly drawn words, the answer
        // code and LevelType.CUSTOM.
        val mode: WordOrder = settings.modeMemorization
        when (mode) {
            WordOrder.BY_ONE_WORDS -> navigator.replaceFragment(
                R.id.fragment_container,
                OtherLevelFragment.newInstance(
                    dataHelper.isTimeInLevels(),
                    settings.oneWordTime,
                    pickRandomWords(),
                    false,
                    answerCode,
                    LevelType.CUSTOM
                ),
                R.anim.next_zoom_enter,
                R.anim.next_zoom_exit
            )

            WordOrder.ALL_WORDS -> navigator.replaceFragment(
                R.id.fragment_container,
                CardsLevelFragment.newInstance(
                    dataHelper.isTimeInLevels(),
                    settings.allLevelTime,
                    pickRandomWords(),
                    false,
                    answerCode,
                    LevelType.CUSTOM
                ),
                R.anim.next_zoom_enter,
                R.anim.next_zoom_exit
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dataHelper and adsManager are set here, so any method that uses them must run after
        // onCreateView.
        dataHelper = Preferences(context)
        // The host context must implement ItemSource, otherwise this cast throws
        // ClassCastException.
        adsManager = context as ItemSource
        adsManager.addListener(adsListener)

        return inflater.inflate(
            R.layout.fragment_custom_level,
            container,
            false
        )
    }

    override fun onDestroy() {
        // Unregisters the listener added in onCreateView.
        adsManager.removeListener(adsListener)

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ScrollViewHelper.setup(requireView().findViewById<ConstraintLayout>(R.id.vgRoot))

        // Restore first, then hide the timer if it is disabled, then attach listeners, so the
        // restored values are not written back.
        restoreSettings()
        hideTimeCounterIfDisabled()
        updateStartButton()
        setupListeners()
    }

    /**
     * Writes each change of the word counter to countWords.
     */
    private class CounterListener(private val levelSettings: CustomLevelPreferences) :
        CounterView.OnNumberChangedListener {
        override fun onNumberChanged(number: Int) {
            levelSettings.countWords = number
        }
    }

    /**
     * Created at construction, so it already exists when onCreateView registers it.
     */
    private val adsListener: LevelAdsListener = LevelAdsListener()

    private class LevelAdsListener : EmptyItemListener() {
        override fun onFinished() {
        }

        // Each item the ItemSource reports as selected adds one key to the shared settings.
        override fun onItemSelected(item: Item) {
            CustomLevelPreferences.getInstance().incrementKeys()
        }
    }
}
