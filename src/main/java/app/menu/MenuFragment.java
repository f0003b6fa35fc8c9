/*
 * Main menu screen whose buttons open other screens by asking the host's ActionFragmentListener to
 * swap fragments, and which shows star and hint counts read from Preferences. The host is captured
 * in onAttach, and onCreate then builds Preferences and the animators that onCreateView and the
 * click handlers rely on. While a preference flag asks for it, the theory or more-apps button is
 * highlighted with a wobble. The fragment also listens for purchase results to refresh the counts,
 * and a hidden tap gesture on the title grants a one-time bonus.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vellator.mnemonist.R;

import app.ui.custom.CustomLevelFragment;

import app.billing2.PurchasesDialog;
import app.levelselection.LevelSelectionFragment;
import moreapps.MoreAppsFragment;
import app.nav.LearningFragment;
import app.prefs.Preferences;
import app.prefs.PulseAnimator;
import purchase.PurchaseFragment;
import settings.SettingsFragment;
import theory.TheoryFragment;
import utils.IntentUtils;

import app.listener.ActionFragmentListener;
import app.listener.AnswerCallback;
import app.listener.BackHandler2;

import app.ui.ScrollViewHelper;

public class MenuFragment extends Fragment
        implements
        View.OnClickListener,
        PurchasesDialog.PurchaseListener,
        BackHandler2,
        AnswerCallback {

    /**
     * Host activity, set in onAttach; every navigation, purchase and learning-fragment request
     * goes through it.
     */
    private ActionFragmentListener actionListener;

    private PulseAnimator pulseAnimator;

    private Preferences preferences;

    /**
     * Number of title taps in the last three seconds: each tap adds one, and a delayed task
     * removes it again.
     */
    private int tapCount;

    /**
     * Stays false until 300 ms after onCreate, and the levels button ignores clicks until then.
     */
    private boolean levelsUnlocked;

    /**
     * Created in onCreate only when one of the two highlight flags is set, so it can be null.
     */
    private PulseAnimator highlightAnimator;

    /**
     * Assigned in onCreateView and null before that, as is hintsCountView.
     */
    private TextView starsCountView;

    private TextView hintsCountView;

    // ten quick taps on the title grant a one-time bonus
    private void onTitleClick(View view) {
        try {
            if (preferences.isBonusMenuTitleAwarded()) {
                return;
            }
            // Counting happens only while the bonus is unawarded. For example, ten taps within
            // three seconds bring tapCount to 10, while slower taps are forgotten before the count
            // gets there.
            tapCount++;
            pulseAnimator.pulse(view);

            // The check is for exactly 10, so the award runs on the tap that brings the count to
            // ten.
            if (tapCount == 10) {
                preferences.awardBonusMenuTitle();
                Toast.makeText(getContext(), "+5", Toast.LENGTH_LONG).show();
                refreshStarsCount();
                actionListener.requestBonusDialog();
            }
            // forget this tap after 3 sec
            new Handler().postDelayed(() -> tapCount--, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleLevelsUnlock() {
        // allow opening the levels after 0.3 sec
        new Handler().postDelayed(() -> levelsUnlocked = true, 300);
    }

    /**
     * Long-pressing a counter or action button pulses it and shows a toast describing it. Each
     * handler returns true, so the long press is consumed and no click follows it.
     */
    private void setupLongClickHints(@NonNull View root) {
        try {
            root.findViewById(R.id.tv_count_stars).setOnLongClickListener(this::showStarsInfo);
            root.findViewById(R.id.tv_count_hints).setOnLongClickListener(this::showHintsInfo);
            root.findViewById(R.id.fab_more_apps).setOnLongClickListener(this::showMoreAppsInfo);
            root.findViewById(R.id.fab_buy).setOnLongClickListener(this::showPurchaseInfo);
            root.findViewById(R.id.fab_report_error).setOnLongClickListener(this::showReportErrorInfo);
            root.findViewById(R.id.fab_settings).setOnLongClickListener(this::showSettingsInfo);
            root.findViewById(R.id.fab_share).setOnLongClickListener(this::showShareInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean showStarsInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_stars);
        return true;
    }

    private boolean showHintsInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_hints);
        return true;
    }

    private boolean showMoreAppsInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_more_apps);
        return true;
    }

    private boolean showPurchaseInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_purchase);
        return true;
    }

    private boolean showReportErrorInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_report_error);
        return true;
    }

    private boolean showSettingsInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_settings);
        return true;
    }

    private boolean showShareInfo(View view) {
        pulseAnimator.pulse(view);
        showInfoToast(R.string.info_share);
        return true;
    }

    /**
     * Places the toast at the top of the screen with a 32-pixel vertical offset instead of the
     * default position.
     */
    private void showInfoToast(@StringRes int textId) {
        Toast toast = Toast.makeText(getContext(), textId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 32);
        toast.show();
    }

    private void refreshHintsCount() {
        hintsCountView.setText(String.valueOf(preferences.getHints()));
    }

    private void refreshStarsCount() {
        // The maximum is five stars per level. For example, 40 levels with 37 stars earned shows
        // "37/200".
        final int total = LevelSelectionFragment.getLevelCount(getContext()) * 5;
        final int progress = preferences.getStars();

        starsCountView.setText(progress + "/" + total);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionFragmentListener) {
            actionListener = (ActionFragmentListener) context;
            return;
        }

        throw new RuntimeException(context.toString()
                + " must implement ActionFragmentListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load preferences
        preferences = new Preferences(getContext());

        // The 300 ms countdown starts when the fragment is created, not when its view appears.
        scheduleLevelsUnlock();

        pulseAnimator = new PulseAnimator(getActivity());

        // The highlight animator is needed only when one of the wobbles may start in onCreateView.
        if (preferences.isFabMethodicsAnimation() || preferences.isFabRecommendAnimationEnabled()) {
            highlightAnimator = new PulseAnimator(getActivity());
        }

        // Registers for purchase callbacks; removed in onDestroy, which runs before super.
        actionListener.addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));

        // Every clickable view uses this fragment as its listener, and onClick dispatches on the
        // view id.
        root.findViewById(R.id.button_custom_level).setOnClickListener(this);
        root.findViewById(R.id.button_levels).setOnClickListener(this);

        Button buttonTheory = root.findViewById(R.id.button_theory);
        buttonTheory.setOnClickListener(this);

        root.findViewById(R.id.fab_buy).setOnClickListener(this);
        root.findViewById(R.id.fab_share).setOnClickListener(this);
        root.findViewById(R.id.fab_settings).setOnClickListener(this);
        root.findViewById(R.id.fab_report_error).setOnClickListener(this);

        FloatingActionButton buttonMoreApps = root.findViewById(R.id.fab_more_apps);
        buttonMoreApps.setOnClickListener(this);

        // At most one button wobbles, and theory takes precedence. More apps wobbles only once the
        // launch count exceeds 10 (for example 11) and its flag is still set.
        if (preferences.isFabMethodicsAnimation()) {
            highlightAnimator.wobble(buttonTheory);
        } else if (preferences.getLaunchCount() > 10 && preferences.isFabRecommendAnimationEnabled()) {
            highlightAnimator.wobble(buttonMoreApps);
        }

        // The hidden title gesture is wired up only until the bonus is awarded.
        if (!preferences.isBonusMenuTitleAwarded()) {
            root.findViewById(R.id.iv_tittle).setOnClickListener(this);
        }

        // Each view is assigned before its refresh call, because the refresh writes into that
        // field.
        starsCountView = root.findViewById(R.id.tv_count_stars);
        refreshStarsCount();
        hintsCountView = root.findViewById(R.id.tv_count_hints);
        refreshHintsCount();

        setupLongClickHints(root);

        return root;
    }

    @Override
    public void onDestroy() {
        if (actionListener != null) {
            actionListener.removeListener(this);
        }
        // Null when neither highlight flag was set in onCreate.
        if (highlightAnimator != null) {
            highlightAnimator.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPurchaseSelected(String id) {
        // Purchase choices are forwarded to the host, which runs the actual purchase.
        actionListener.purchaseProduct(id);
    }

    @Override
    public void onClick(View v) {
        // Most cases replace the content of fragment_container using the same zoom animations,
        // while report, share and the title act without navigating.
        switch (v.getId()) {
            case R.id.button_custom_level:
                actionListener.replaceFragment(
                        R.id.fragment_container,
                        new CustomLevelFragment(),
                        R.anim.next_zoom_enter,
                        R.anim.next_zoom_exit
                );
                break;
            case R.id.button_levels:
                // Clicks in the first 300 ms after creation are dropped, and the level list then
                // opens at the level saved as current.
                if (levelsUnlocked) {
                    actionListener.replaceFragment(
                            R.id.fragment_container,
                            LevelSelectionFragment.newInstance(preferences.getCurrentLevel()),
                            R.anim.next_zoom_enter,
                            R.anim.next_zoom_exit
                    );
                }
                break;
            case R.id.button_theory:
                // Opening theory clears the methodics flag, so the theory wobble is not started on
                // later menu views.
                if (preferences.isFabMethodicsAnimation()) {
                    preferences.setFabMethodicsAnimation(false);
                }
                actionListener.replaceFragment(
                        R.id.fragment_container,
                        new TheoryFragment(),
                        R.anim.next_zoom_enter,
                        R.anim.next_zoom_exit
                );
                break;
            case R.id.fab_buy:
                actionListener.replaceFragment(
                        R.id.fragment_container,
                        new PurchaseFragment(),
                        R.anim.next_zoom_enter,
                        R.anim.next_zoom_exit
                );
                break;
            case R.id.fab_more_apps:
                // Opening more apps clears the recommend flag and stops the running wobble. The
                // try lets navigation go ahead even if stopping fails, for example when no
                // animator was created.
                if (preferences.isFabRecommendAnimationEnabled()) {
                    try {
                        preferences.setFabRecommendAnimation(false);
                        highlightAnimator.stop();

                    } catch (Exception ignored) {
                    }
                }
                actionListener.replaceFragment(
                        R.id.fragment_container,
                        new MoreAppsFragment(),
                        R.anim.next_zoom_enter,
                        R.anim.next_zoom_exit
                );
                break;
            case R.id.fab_report_error:
                // getContext() may be null once detached, so actions that need a context are skipped then.
                if (getContext() != null) {
                    IntentUtils.Companion.sendErrorReport(getContext());
                }
                break;
            case R.id.fab_settings:
                actionListener.replaceFragment(
                        R.id.fragment_container,
                        new SettingsFragment(),
                        R.anim.next_zoom_enter,
                        R.anim.next_zoom_exit
                );
                break;
            case R.id.fab_share:
                // The shared text is the comment, then a newline, then the app link.
                if (getContext() != null) {
                    final String title = getString(R.string.share_app_title);
                    final String comment = getString(R.string.share_app_comment);
                    final String uri = IntentUtils.Companion.getAppLink(getContext());
                    IntentUtils.Companion.share(getContext(), title, comment + "\n" + uri);
                }
                break;
            case R.id.iv_tittle:
                // Only reached while the bonus is unawarded, since the listener is set only then.
                onTitleClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A learning fragment (created with 3) is scheduled only while menu learning is incomplete
        // and the host holds none yet, so recreating the view does not queue a second one.
        if (!preferences.isMenuLearningComplete()
                && actionListener.getLearningFragment() == null) {
            actionListener.scheduleLearningFragment(LearningFragment.newInstance(3));
        }
    }

    @Override
    public void onProductPurchased(String productId) {
        // This callback is registered in onCreate and can arrive before onCreateView has set the
        // count views. The resulting exception is printed instead of crashing.
        try {
            refreshStarsCount();
            refreshHintsCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, not claiming the back press for this fragment.
        return false;
    }
}
