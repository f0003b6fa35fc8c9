/*
 * Builds the screen shown after a level ends, choosing among a bonus-end page, a final end-game
 * page, a normal level result and a custom-level result from the rating and level type in its
 * arguments. The host activity, cast in onAttach, carries out every navigation, ad and
 * bonus-dialog request. Preferences, created in onCreate, holds the progress, ratings and one-time
 * flags that are read and written as each view is built. Leaving an imperfect result may first
 * show an interstitial, optionally behind a notice dialog. The end pages clear the cancelable
 * flag, which the back handler and saved state both read.
 */
package app.result;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import app.billing2.DialogHelper;
import app.level.LevelType;
import app.levelselection.LevelSelectionFragment;
import app.listener.ActionFragmentListener;
import app.listener.BackHandler;
import app.listener.BackHandler2;
import app.menu.MenuFragment;
import app.prefs.AdConfig;
import app.prefs.Preferences;
import app.prefs.PulseAnimator;
import app.store.StoreLinks;
import app.ui.ScrollViewHelper;
import app.rating.RateAppView;

import java.util.Objects;

/**
 * Both back-handler interfaces are satisfied by onBackPressed and getLevelType.
 */
public class ResultFragment extends Fragment implements BackHandler2, BackHandler {

    /**
     * Argument keys under which newInstance stores the rating and level type; onCreate reads them
     * back, so both survive the fragment being recreated.
     */
    private static final String ARG_RATING = "ResultFragment.ARG_RATING";
    private static final String ARG_LEVEL_TYPE = "ResultFragment.ARG_LEVEL_TYPE";
    /**
     * Saved-state key for cancelable, written in onSaveInstanceState and read in onCreate.
     */
    private static final String KEY_IS_CANCELABLE = "KEY_IS_CANCELABLE";
    /**
     * Taps needed inside one HANDLE_TAP_DELAY window to award the bonus; the award fires only when
     * the count equals this value exactly.
     */
    private static final int MAX_TAPS_TOAST = 10;
    /**
     * Milliseconds before each tap stops counting, as passed to Handler.postDelayed.
     */
    private static final int HANDLE_TAP_DELAY = 3000;

    /**
     * The activity itself, cast in onAttach; an activity that does not implement
     * ActionFragmentListener fails there with ClassCastException.
     */
    private ActionFragmentListener host;

    /**
     * Stars earned; 0 marks a failed level (see hasRating), and 5 is the perfect score that the
     * ad, rate and recommendation checks test for.
     */
    private int rating;
    private LevelType levelType;
    /**
     * Taps still inside their delay window; each tap adds one and schedules its own decrement.
     */
    private int tapCount;
    /**
     * When false, the back press is consumed and no interstitial is offered; only the two end
     * pages clear it.
     */
    private boolean cancelable;

    private PulseAnimator tapEffect;

    /**
     * Created in onCreate, so it is set for every use from onCreateView on.
     */
    private Preferences progress;

    /**
     * Custom levels record only a completion date, and only on a pass.
     */
    private void saveCompleteDate() {
        if (hasRating())
            progress.saveLastCompleteDate();
    }

    /**
     * Marks the current level complete only on a pass; it runs before addRateAppView, so the
     * completion count there includes this level.
     */
    private void saveLastLevel() {
        if (hasRating())
            progress.completeLevel(
                    progress.getCurrentLevel());
    }

    /**
     * Example: with taps one second apart, the count stays near 3, because the first decrement
     * lands as the fourth tap arrives; reaching 10 needs ten taps within three seconds. Further
     * taps do nothing once isBonusResultTextAwarded reports true.
     */
    private void onRewardTap(View view) {
        if (!progress.isBonusResultTextAwarded()) {
            tapCount++;
            tapEffect.pulse(view);
            if (tapCount == MAX_TAPS_TOAST) {
                progress.awardBonusResultText();
                Toast.makeText(getContext(),
                        "+5",
                        Toast.LENGTH_LONG).show();
                // The bonus dialog is checked at once, but the pending decrements still run later
                // on this instance.
                host.requestBonusDialog();
            }
            // taps older than the delay no longer count
            new Handler().postDelayed(
                    this::decrementTapCount, HANDLE_TAP_DELAY);
        }
    }

    /**
     * Fills the card with a fixed recommended app. The end pages call it directly, bypassing
     * shouldShowRecommend, while normal results go through setupRecommendationCard.
     */
    private void bindRecommendation(View view) {
        ImageView ivRecommend = view.findViewById(R.id.iv_recommend_ico);
        TextView tvRecommendTitle = view.findViewById(R.id.tv_recomend_title);
        TextView tvRecommendSummer = view.findViewById(R.id.tv_recomend_summer);
        Button btnGoToPlay = view.findViewById(R.id.button_go_to_play);
        ivRecommend.setImageResource(R.drawable.ic_mnemonist_numbers);
        tvRecommendTitle.setText(R.string.recommend_app_title_mnemonist_number);
        tvRecommendSummer.setText(R.string.recommend_app_summer_mnemonist_number);
        btnGoToPlay.setOnClickListener(this::openStoreListing);
    }

    /**
     * Interstitials are offered only below a perfect rating and only when the host may show ads.
     */
    private boolean canShowInterstitial() {
        return rating < 5
                && host.isInterstitialReady();
    }

    /**
     * The rate card needs a perfect rating and more than 3 completed levels, counting the one just
     * recorded, so a fourth completion qualifies.
     */
    private boolean shouldShowRateCard() {
        return progress.isRateAppEnabled()
                && rating == 5
                && progress.getLevelCompleteCount() > 3;
    }

    /**
     * The recommendation card appears on imperfect results unless ads are disabled in progress or
     * turned off in AdConfig.
     */
    private boolean shouldShowRecommend() {
        return rating < 5
                && !progress.isAdsDisabled()
                && AdConfig.getInstance().isRecommendAppEnabled();
    }

    /**
     * A zero rating means the level was failed; every progress write and the bonus-tap listener
     * depend on this.
     */
    private boolean hasRating() {
        return rating > 0;
    }

    private void decrementTapCount() {
        tapCount--;
    }

    /**
     * Throws NullPointerException if the fragment is already detached when the button is clicked.
     */
    private void openStoreListing(View view) {
        Context context = getContext();
        Objects.requireNonNull(context);
        StoreLinks.Companion.openAppPage(context, "com.example.mnemonist_numbers");
    }

    /**
     * Returns to level selection at the current level; used by the all-levels end page.
     */
    private void openCurrentLevel(View view) {
        host.replaceFragment(R.id.fragment_container,
                LevelSelectionFragment.newInstance(
                        progress.getCurrentLevel()),
                R.anim.back_zoom_enter,
                R.anim.back_zoom_exit);
    }

    private void openCurrentLevelAgain(View view) {
        host.replaceFragment(R.id.fragment_container,
                LevelSelectionFragment.newInstance(
                        progress.getCurrentLevel()),
                R.anim.back_zoom_enter,
                R.anim.back_zoom_exit);
    }

    /**
     * If an interstitial is shown, the main menu still replaces this fragment right after; the
     * dialog only changes when the interstitial appears.
     */
    private void openMainMenu(View view) {
        if (canShowInterstitial())
            showInterstitialWithNotice();
        host.replaceFragment(R.id.fragment_container,
                new MenuFragment(),
                R.anim.back_zoom_enter,
                R.anim.back_zoom_exit);
    }

    /**
     * Passing checks the bonus dialog first. The next level is offered as new only if it isn't already
     * complete; otherwise plain level selection opens.
     */
    private void openNextLevel(View view) {
        if (canShowInterstitial())
            showInterstitialWithNotice();
        if (hasRating()) {
            host.requestBonusDialog();
            int currentLevel = progress.getCurrentLevel();
            // Example: finishing level 7 offers level 8 as new, unless level 8 is already recorded
            // as complete.
            int nextLevel = currentLevel + 1;
            if (progress.isLevelComplete(nextLevel)) {
                host.replaceFragment(R.id.fragment_container,
                        LevelSelectionFragment.newInstance(
                                progress.getCurrentLevel()),
                        R.anim.back_zoom_enter,
                        R.anim.back_zoom_exit);
            } else {
                host.replaceFragment(R.id.fragment_container,
                        LevelSelectionFragment.newInstanceWithNext(
                                progress.getCurrentLevel(), nextLevel),
                        R.anim.back_zoom_enter,
                        R.anim.back_zoom_exit);
            }
        } else {
            // A failed level returns to selection at the same level, with no bonus-dialog check.
            host.replaceFragment(R.id.fragment_container,
                    LevelSelectionFragment.newInstance(
                            progress.getCurrentLevel()),
                    R.anim.back_zoom_enter,
                    R.anim.back_zoom_exit);
        }
    }

    /**
     * Acknowledging the dialog turns it off for good, so later interstitials show without asking.
     */
    private void onInterstitialNoticeOk(DialogInterface dialog, int which) {
        progress.setInterstitialDialogEnabled(
                false);
        host.showInterstitialAd();
    }

    /**
     * Both parameters are sent as strings; custom levels still report getCurrentLevel as the level
     * number.
     */
    private void logResultEvent(AnalyticsEvent event) {
        Bundle params = new Bundle();
        params.putString(AnalyticsParam.LEVEL_NUMBER.toString(),
                String.valueOf(progress.getCurrentLevel()));
        params.putString(AnalyticsParam.LEVEL_COMPLETE_RATING.toString(),
                String.valueOf(rating));
        Analytics.Companion.getInstance().logEvent(event, params);
    }

    /**
     * Rating and level type go into the arguments bundle so they are restored after recreation;
     * the level type is stored with putSerializable.
     */
    public static ResultFragment newInstance(int rating, LevelType levelType) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RATING, rating);
        args.putSerializable(ARG_LEVEL_TYPE, levelType);
        fragment.setArguments(args);
        return fragment;
    }

    private View createEndGameView(LayoutInflater inflater, ViewGroup container) {

        // Cleared first, so back presses on this page are consumed and the value is saved with the
        // state.
        cancelable = false;

        // Setting this flag stops onCreateView from choosing the end-game page again.
        progress.setResultEndBonus(true);

        View rootView = inflater.inflate(R.layout.fragment_result_end_game,
                container, false);

        ScrollViewHelper.setup(rootView.findViewById(R.id.vg_root));

        saveLastLevel();

        bindRecommendation(rootView);

        final TextView tvEndGameText = rootView.findViewById(R.id.tv_end_game_text);

        // The only way forward from the end page is level selection at the current level.
        rootView.findViewById(R.id.fab_result).setOnClickListener(
                view -> openCurrentLevel(view)
        );

        tvEndGameText.setText(R.string.result_end_game_text);

        logResultEvent(AnalyticsEvent.ALL_GAME_COMPLETE);

        return rootView;
    }

    private View createBonusEndView(LayoutInflater inflater, ViewGroup container) {

        cancelable = false;

        // This is the flag onCreateView checks, so the bonus-end page is shown only once.
        progress.setResultEndStandard(true);

        View rootView = inflater.inflate(R.layout.fragment_result_end_game,
                container, false);

        ScrollViewHelper.setup(rootView.findViewById(R.id.vg_root));

        saveLastLevel();

        bindRecommendation(rootView);

        final TextView tvEndGameText = rootView.findViewById(R.id.tv_end_game_text);

        rootView.findViewById(R.id.fab_result).setOnClickListener(
                view -> openCurrentLevelAgain(view)
        );

        tvEndGameText.setText(R.string.result_end_game_title_not_open_bonus);

        logResultEvent(AnalyticsEvent.STANDARD_LEVELS_COMPLETE);

        return rootView;
    }

    /**
     * Custom levels keep back cancelable, lead to the main menu instead of the next level, and
     * never show the rate card.
     */
    private View createCustomResultView(LayoutInflater inflater,
                                        ViewGroup container) {
        View rootView = inflateResultView(inflater, container);

        saveCompleteDate();

        rootView.findViewById(R.id.fab_result).setOnClickListener(
                view -> openMainMenu(view)
        );

        logResultEvent(AnalyticsEvent.CUSTOM_LEVEL_COMPLETE);

        return rootView;
    }

    private View createLevelResultView(LayoutInflater inflater,
                                       ViewGroup container) {

        View rootView = inflateResultView(inflater, container);

        saveLastLevel();

        // Must follow saveLastLevel, because shouldShowRateCard counts completed levels and a
        // fourth completion should already show the card.
        addRateAppView(rootView);

        rootView.findViewById(R.id.fab_result).setOnClickListener(
                view -> openNextLevel(view)
        );

        logResultEvent(AnalyticsEvent.LEVEL_COMPLETE);

        return rootView;
    }

    private View inflateResultView(LayoutInflater inflater,
                                   ViewGroup container) {

        View rootView = inflater.inflate(R.layout.fragment_result,
                container, false);

        ScrollViewHelper.setup(rootView.findViewById(R.id.vg_root));

        setupRecommendationCard(rootView);

        RatingBar rb = rootView.findViewById(R.id.rating_bar_result);
        TextView tvResult = rootView.findViewById(R.id.text_view_result);

        rb.setRating(rating);
        if (hasRating()) {
            tvResult.setText(getString(R.string.level_complete));
            // Only passed results get the tap counter that leads to the bonus award.
            tvResult.setOnClickListener(
                    view -> onRewardTap(view)
            );
        } else {
            tvResult.setText(getString(R.string.level_failed));
        }

        return rootView;
    }

    private void addRateAppView(View view) {
        if (shouldShowRateCard()) {
            ConstraintLayout rootView = view.findViewById(R.id.vg_root);
            RateAppView rateView = new RateAppView(view.getContext());

            // A generated id is required because ConstraintSet addresses views by id.
            rateView.setId(ViewCompat.generateViewId());
            rootView.addView(rateView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            ConstraintSet newSet = new ConstraintSet();
            // Cloned after addView, so the set already contains the new view; connecting its
            // bottom to the parent's bottom pins the card to the bottom of vg_root.
            newSet.clone(rootView);

            newSet.connect(rateView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            newSet.applyTo(rootView);

            // Dismissing and rating both turn the card off for good; only rating opens the store
            // page.
            rateView.setOnRateAppListener(new RateAppView.RateAppListener() {
                @Override
                public void onRatingDismissed() {
                    progress.setRateAppEnabled(false);
                }

                @Override
                public void onRatingCompleted() {
                    progress.setRateAppEnabled(false);
                    StoreLinks.Companion.openRatePage(getContext());
                }
            });
        }
    }

    private void setupRecommendationCard(View view) {
        CardView recommendCardView = view.findViewById(R.id.card_view);
        if (shouldShowRecommend()) {
            recommendCardView.setVisibility(View.VISIBLE);
            bindRecommendation(view);
        } else {
            recommendCardView.setVisibility(View.GONE);
        }
    }

    /**
     * With the dialog enabled, the interstitial waits for the user's OK; the dialog cannot be
     * cancelled, so that path always ends in onInterstitialNoticeOk.
     */
    private void showInterstitialWithNotice() {
        if (progress.isInterstitialDialogEnabled()) {
            DialogHelper.showDialog(getContext(),
                    R.string.ads_interstitial_dialog_message,
                    R.string.common_ok,
                    (dialog, which) -> onInterstitialNoticeOk(dialog, which))
                    .setCancelable(false);
        } else {
            host.showInterstitialAd();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Example: on a 3-star result with an interstitial ready and cancelable true, the ad path
        // runs and false is returned; on an end page neither happens and true is returned.
        if (canShowInterstitial() && cancelable) {
            showInterstitialWithNotice();
        }
        // consume the event
        return !cancelable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ActionFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            rating = getArguments().getInt(ARG_RATING);
            levelType = (LevelType) getArguments().getSerializable(ARG_LEVEL_TYPE);
        }

        // True on first creation. After recreation the saved value is kept, so an end page's false
        // carries over.
        cancelable = savedInstanceState == null
                || savedInstanceState.getBoolean(KEY_IS_CANCELABLE);

        // Preferences and PulseAnimator need a context, which exists here because onAttach has
        // already run.
        progress = new Preferences(getContext());
        tapEffect = new PulseAnimator(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        // Only default levels store the rating and can reach the end pages; every other type gets
        // the custom result.
        if (levelType == LevelType.DEFAULT) {
            // Runs on every view creation, including after recreation, before the branch below
            // reads stars.
            progress.setLevelRating(progress.getCurrentLevel(), rating);

            // Bonus-end screen: a pass on level 29 with fewer stars than unlock the extra levels,
            // shown only once because createBonusEndView sets the standard-end flag.
            if (hasRating()
                    && progress.getCurrentLevel() == 29
                    && progress.getStars() < LevelSelectionFragment.getStarsForExtraLevels()
                    && !progress.isResultEndStandard()) {
                return createBonusEndView(inflater, container);
            } else if (hasRating()
                    && (progress.getLevelCompleteCount() + 1 == 40)
                    && !progress.isResultEndBonus()) {
                // Example: with 39 levels already counted, 39 + 1 == 40 picks the end-game page.
                // The count is read before saveLastLevel runs, and a qualifying level-29 pass
                // takes the bonus-end page first.
                return createEndGameView(inflater, container);
            } else {
                return createLevelResultView(inflater, container);
            }
        } else {
            return createCustomResultView(inflater, container);
        }
    }

    @Override
    public LevelType getLevelType() {
        // Read from the arguments in onCreate; null if the fragment was built without newInstance.
        return levelType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisted so onCreate can restore an end page's non-cancelable state.
        outState.putBoolean(KEY_IS_CANCELABLE,
                cancelable);
    }

}
