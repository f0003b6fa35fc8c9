/*
 * Shows the levels as pages of a horizontally scrolling pager, lets the user move between them
 * with buttons or swipes, and starts the selected level when enough stars are stored, otherwise
 * offering star purchases. The selected page is written to Preferences as the current level on
 * every page change, and both the start check and refreshPages read it back. The host context must
 * implement ActionFragmentListener: it is cast in onAttach, registered in onCreate and removed in
 * onDestroy. Purchase requests are forwarded to it, and a star pack purchase reported to
 * onProductPurchased rebuilds the pages so a new star total can unlock more levels.
 */
package app.levelselection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.level.LevelStartListener;

import app.billing2.PurchaseDialog;
import app.billing2.PurchasesDialog;

import app.prefs.Preferences;

import com.vellator.mnemonist.R;
import com.vellator.mnemonist.view.MyViewPager;

import kotlin.Unit;

import app.listener.ActionFragmentListener;
import app.listener.AnswerCallback;
import app.listener.BackHandler2;

import app.ui.ScrollViewHelper;

import java.util.Objects;

public class LevelSelectionFragment extends Fragment implements ViewPager.OnPageChangeListener,
        BackHandler2, AnswerCallback, PurchasesDialog.PurchaseListener {

    private static final String ARG_START_LEVEL = "LevelSelectionFragment.ARG_START_LEVEL";
    private static final String ARG_NEXT_LEVEL = "LevelSelectionFragment.ARG_NEXT_LEVEL";
    /**
     * Star threshold for unlocking the extra levels.
     */
    private static final int STARS_FOR_EXTRA_LEVELS = 145;

    /**
     * One-based level numbers from the arguments; zero, which getInt returns for a missing key,
     * means no start or next level.
     */
    private int startLevel;
    private int nextLevel;

    private MyViewPager viewPager;
    private LevelPagerAdapter pagerAdapter;
    private Preferences progress;
    private PurchasesDialog billingHelper;
    private ActionFragmentListener listener;

    /**
     * Follows the pager's scroll state; animateToNextLevel does nothing unless the pager is idle.
     */
    private boolean isScrollable;

    private Fragment getFragmentAt(int position) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates one, so the start button reaches the page being shown.
        return (Fragment) this.pagerAdapter.instantiateItem(this.viewPager, position);
    }

    private void resetScrollDuration() {
        this.viewPager.setScrollDurationFactor(1.0);
    }

    /**
     * Converts the one-based nextLevel to a pager index and scrolls there at five times the normal
     * duration, restoring the normal factor after 500 ms; any exception is printed and swallowed.
     */
    private void animateToNextLevel() {
        try {
            if(this.isScrollable) {
                this.viewPager.setScrollDurationFactor(5.0);
                this.viewPager.setCurrentItem(this.nextLevel - 1, true);
                new Handler().postDelayed(() -> resetScrollDuration(), 500L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onLeftClick(View view) {
        this.goToPreviousLevel();
    }

    private void onRightClick(View view) {
        this.goToNextLevel();
    }

    private boolean onLeftLongClick(View view) {
        this.goToFirstLevel();
        return true;
    }

    private boolean onRightLongClick(View view) {
        this.goToLastLevel();
        return true;
    }

    private void onStartClick(View view) {
        // getCurrentLevel matches the visible page because onPageSelected stores it on every
        // change; the page fragment must implement LevelStartListener or the cast throws.
        if(this.progress.hasEnoughStars(this.progress.getCurrentLevel())) {
            ((LevelStartListener) this.getFragmentAt(this.viewPager.getCurrentItem()))
                    .startLevel();
        }
        else {
            this.showPurchaseDialog();
        }
    }

    /**
     * Opens the star pack dialog and keeps it in billingHelper so a completed purchase can close
     * it; serves as the callback of the purchase prompt.
     */
    private Unit showStarPacks() {
        this.billingHelper = new PurchasesDialog(1,
                getContext(), this);
        this.billingHelper.show();
        return null;
    }

    public static LevelSelectionFragment newInstance(int startLevel) {
        LevelSelectionFragment fragment = new LevelSelectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_START_LEVEL, startLevel);
        fragment.setArguments(args);
        return fragment;
    }

    public static LevelSelectionFragment newInstanceWithNext(int startLevel, int nextLevel) {
        LevelSelectionFragment fragment = new LevelSelectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_START_LEVEL, startLevel);
        args.putInt(ARG_NEXT_LEVEL, nextLevel);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindButtons(View view) {
        AppCompatImageButton leftButton = view.findViewById(R.id.button_left);
        AppCompatImageButton rightButton = view.findViewById(R.id.button_rigth);
        AppCompatButton startButton = view.findViewById(R.id.button_start);
        leftButton.setOnClickListener(v -> this.onLeftClick(v));
        rightButton.setOnClickListener(v -> this.onRightClick(v));
        leftButton.setOnLongClickListener(v -> this.onLeftLongClick(v));
        rightButton.setOnLongClickListener(v -> this.onRightLongClick(v));
        startButton.setOnClickListener(v -> this.onStartClick(v));
    }

    private void setupViewPager(View view) {
        // The horizontal page margin is used twice: as side padding, so neighbouring pages show
        // past the unclipped edges, and as the transformer's padding, which must be positive for
        // any scaling to happen.
        int pageMargin = this.getResources().getDimensionPixelSize(R.dimen.page_margin_view_pager_level);
        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.padding_top_view_pager_level);
        int paddingBottom = this.getResources().getDimensionPixelSize(R.dimen.padding_bottom_view_pager_level);
        this.viewPager = view.findViewById(R.id.vp_level_selection);
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setClipChildren(false);
        this.viewPager.setClipToPadding(false);
        this.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps three pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setPadding(pageMargin, paddingTop, pageMargin, paddingBottom);
        this.pagerAdapter = new LevelPagerAdapter(this.getContext(), this.getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        PageScaleTransformer transformer = new PageScaleTransformer();
        transformer.setPadding(pageMargin);
        this.viewPager.setPageTransformer(false, transformer);
    }

    private void showPurchaseDialog() {
        new PurchaseDialog(Objects.requireNonNull(this.getContext()), () -> this.showStarPacks()).show();
    }

    private void goToFirstLevel() {
        this.viewPager.setCurrentItem(0);
    }

    private void goToLastLevel() {
        this.viewPager.setCurrentItem(getLevelCount(this.getContext()));
    }

    private void goToNextLevel() {
        int next = this.viewPager.getCurrentItem() + 1;
        if(next <= getLevelCount(this.getContext())) {
            this.viewPager.setCurrentItem(next, true);
        }
    }

    private void goToPreviousLevel() {
        int previous = this.viewPager.getCurrentItem() - 1;
        // Stops at index 0, the first level.
        if(previous > -1) {
            this.viewPager.setCurrentItem(previous, true);
        }
    }

    /**
     * Detaching and reattaching the adapter makes the pager query getCount again, which may grow
     * from 29 to 40 after stars are bought, and recreate every page; the stored one-based current
     * level is then selected again.
     */
    private void refreshPages() {
        this.viewPager.setAdapter(null);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.progress.getCurrentLevel() - 1);
    }

    /**
     * Builds a fresh Preferences on each call, so the count always reflects the current star
     * total.
     */
    public static int getLevelCount(Context context) {
        // Fewer stars than STARS_FOR_EXTRA_LEVELS shows 29 levels; reaching it shows all 40.
        if(new Preferences(context).getStars() < STARS_FOR_EXTRA_LEVELS) {
            return 29;
        }
        else {
            return 40;
        }
    }

    public static int getStarsForExtraLevels() {
        return STARS_FOR_EXTRA_LEVELS;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Throws ClassCastException if the host does not implement ActionFragmentListener;
        // onCreate depends on this field already being set.
        this.listener = (ActionFragmentListener) ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(this.getArguments() != null) {
            this.startLevel = this.getArguments().getInt(ARG_START_LEVEL);
            this.nextLevel = this.getArguments().getInt(ARG_NEXT_LEVEL);
        }

        this.progress = new Preferences(getContext());
        this.isScrollable = true;

        // Matched by removeListener in onDestroy.
        this.listener.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_selection, container, false);
        ScrollViewHelper.setup(view.findViewById(R.id.cl_root));

        this.setupViewPager(view);
        this.bindButtons(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.listener != null) {
            this.listener.removeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clamps a start level beyond the unlocked count: with fewer than 145 stars, a start level
        // of 35 becomes 29, and page index 28 is shown.
        if(this.startLevel > 0) {
            if(this.startLevel > getLevelCount(this.getContext())) {
                this.startLevel = getLevelCount(this.getContext());
            }

            this.viewPager.setCurrentItem(this.startLevel - 1, true);
        }

        if(this.nextLevel > 0) {
            if(this.nextLevel > getLevelCount(this.getContext())) {
                this.nextLevel = getLevelCount(this.getContext());
            }
            // Runs the next-level animation one second after the scroll to the start level;
            // animateToNextLevel skips it if the pager is still moving at that point.
            new Handler().postDelayed(() -> animateToNextLevel(), 1000L);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scrolling is allowed again only when the pager is idle.
        this.isScrollable = state == ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the one-based level for the selected zero-based page.
        this.progress.setCurrentLevel(position + 1);
    }

    @Override
    public void onProductPurchased(String purchaseType) {
        // Only the three star pack ids close the pack dialog and rebuild the pages; billingHelper
        // is still null if the packs dialog was never opened, hence the check.
        switch(purchaseType) {
            case "star15":
            case "star50":
            case "star150": {
                if(this.billingHelper != null) {
                    this.billingHelper.dismiss();
                }
                this.refreshPages();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPurchaseSelected(String purchaseType) {
        this.listener.purchaseProduct(purchaseType);
    }
}
