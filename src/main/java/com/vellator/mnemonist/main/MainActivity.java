/*
 * Hosts the whole app in one activity: a main container that shows one page fragment at a time,
 * and a learning container for an overlay. It also holds a billing manager and an ad manager and
 * passes their events on to registered listeners. Pages navigate through replaceFragment and
 * replaceFragmentWithBack, which keep mainFragment and currentPage in step. Back presses go first
 * to currentPage and are then routed by the exact class of mainFragment. Purchases update
 * Preferences, notify the purchase listener at once and notify answer listeners 50 ms later.
 * onCreate creates Preferences before billing and fragments, since onPurchased and initFragments
 * both read or write gameState.
 */
package com.vellator.mnemonist.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;

import ads.AdManager;
import app.billing.BillingManager;
import app.billing.BillingProduct;
import app.billing.ProductListener;
import app.billing.ProductType;
import app.listener.ActionFragmentListener;
import app.listener.AnswerCallback;
import app.listener.BackHandler;
import app.listener.BackHandler2;
import app.listener.PurchaseCallback;
import memorization.CardsLevelFragment;
import memorization.OtherLevelFragment;
import app.language.LanguageFragment;
import app.nav.LearningFragment;
import app.level.LevelType;
import app.levelselection.LevelSelectionFragment;
import app.listener.ItemListener;
import app.listener.ItemSource;
import app.item.Item;
import app.language.Language;
import app.menu.MenuFragment;
import notification.NotificationScheduler;
import app.prefs.AdConfig;
import app.prefs.LocaleHelper;
import app.prefs.Preferences;
import moreapps.MoreAppsFragment;
import purchase.PurchaseFragment;
import app.remember.RememberChoiceFragment;
import app.remember.RememberWriteFragment;
import app.result.ResultFragment;
import settings.SettingsFragment;
import theory.TheoryFragment;
import app.ui.custom.CustomLevelFragment;
import ui.ToastHelper;

import x1.c_2;
import x1.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends AppCompatActivity implements
        ActionFragmentListener, LanguageFragment.OnRecreateListener,
        ProductListener, ItemSource {

    /**
     * The page currently in R.id.fragment_container; replaceFragment removes it in its
     * transaction, so it must always be the last fragment added there.
     */
    private Fragment mainFragment;
    /**
     * Overlay in the learning container, or null when none is shown; scheduleLearningFragment only
     * shows a new overlay while this is null.
     */
    private Fragment learningFragment;
    /**
     * Copy-on-write lists let a listener add or remove itself during a notification loop without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AnswerCallback> listeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ItemListener> adListeners = new CopyOnWriteArrayList<>();
    /**
     * Gets the first chance at each back press; it is null when the page is not a BackHandler2.
     */
    private BackHandler2 currentPage;
    /**
     * A one-level stack: pushCurrentPage saves into it and restorePreviousPage reads it back, so a
     * second push overwrites the first saved page.
     */
    private BackHandler2 previousPage;
    private PurchaseCallback purchaseListener;
    private Preferences gameState;

    private BillingManager billingManager;
    private AdManager adManager;

    public MainActivity() {
        // Runs before any lifecycle callback, so the override is in place before onCreate.
        LocaleHelper.applyLocaleOverride(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize AdConfig
        AdConfig.getInstance();

        gameState = new Preferences(this);
        // A recreation (a language choice, a rotation) is no new launch.
        if (savedInstanceState == null) {
            gameState.countLaunch();
        }

        // This activity is the ProductListener, so billing results come back through onPurchased
        // and onError, both of which rely on gameState already existing.
        billingManager = new BillingManager(this, createPurchaseItems(), this);

        setContentView(R.layout.activity_main);
        initFragments();
        initAds();
        checkBonusOffer();
    }

    @Override
    protected void onDestroy() {
        // Paired with AdConfig.getInstance() in onCreate, which runs again for each new instance
        // of this activity.
        AdConfig.clearInstance();
        super.onDestroy();
    }

    /**
     * The ids must match the cases in onPurchased: the two ACKNOWLEDGE ids set flags once, and the
     * six CONSUME ids add hints or stars on each purchase.
     */
    private List<BillingProduct> createPurchaseItems() {
        final List<BillingProduct> products = new ArrayList<>();
        products.add(new BillingProduct("disable_ads", ProductType.ACKNOWLEDGE));
        products.add(new BillingProduct("custom_level", ProductType.ACKNOWLEDGE));

        products.add(new BillingProduct("hints15", ProductType.CONSUME));
        products.add(new BillingProduct("hints30", ProductType.CONSUME));
        products.add(new BillingProduct("hints50", ProductType.CONSUME));

        products.add(new BillingProduct("star15", ProductType.CONSUME));
        products.add(new BillingProduct("star50", ProductType.CONSUME));
        products.add(new BillingProduct("star150", ProductType.CONSUME));

        return products;
    }

    /**
     * Forwards AdManager events to every ItemListener in adListeners (item, finish, progress,
     * start) unchanged; errors go to no listener and at most show a toast.
     */
    private void initAds() {
        adManager = new AdManager(this);
        adManager.initialize();
        adManager.setAdCallback(new c_2() {
            @Override
            public void d(Item ad) {
                for (ItemListener itemListener : adListeners) {
                    itemListener.onItemSelected(ad);
                }
            }

            @Override
            public void a() {
                for (ItemListener itemListener : adListeners) {
                    itemListener.onFinished();
                }
            }

            @Override
            public void b(final int errorCode) {
                // Only error codes 0 and 2 are shown to the user
                if (errorCode == 0 || errorCode == 2) {
                    ToastHelper.show(MainActivity.this, R.string.ads_error_failed_to_show);
                }
            }
        });
        adManager.setRewardListener(new d_2() {
            @Override
            public void a(int progress) {
                for (ItemListener itemListener : adListeners) {
                    itemListener.onProgress(progress);
                }
            }

            @Override
            public void b() {
                for (ItemListener itemListener : adListeners) {
                    itemListener.onStarted();
                }
            }
        });
    }

    private void initFragments() {
        // After a recreation the fragment manager has restored the fragments, so these lookups
        // find them and no new page is added; only a fresh start creates the first page.
        mainFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        learningFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_learning_container);

        if (mainFragment == null) {
            // The language picker opens only when no language is saved and Language.fromCode has
            // no match for the device language; otherwise the menu opens.
            if (needsLanguageSelection()) {
                mainFragment = LanguageFragment.newInstance(true);
            } else {
                mainFragment = new MenuFragment();
            }
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out).add(R.id.fragment_container, mainFragment).commit();
        }
        setCurrentPage(mainFragment);
    }

    /**
     * Has a side effect: when no language is saved but the device language code is matched, that
     * language is saved, so later launches skip the lookup.
     */
    private boolean needsLanguageSelection() {
        if (gameState.getLanguage() == null) {
            // Fall back to the device language when none is saved
            Language deviceLanguage = getDeviceLanguage();
            if (deviceLanguage == null) {
                return true;
            }
            gameState.setLanguage(deviceLanguage);
        }
        return false;
    }

    private Language getDeviceLanguage() {
        // Locale.getLanguage() gives an ISO 639 code such as "en"; the caller treats a null result
        // as no match.
        return Language.fromCode(Locale.getDefault().getLanguage());
    }

    /**
     * Whether ads may be shown: not disabled by purchase and enabled in the ad config.
     */
    private boolean canShowAds() {
        return !gameState.isAdsDisabled() && AdConfig.getInstance().isInterstitialEnabled();
    }

    @Override
    public boolean isRewardedAdLoaded() {
        return adManager.isRewardedLoaded();
    }

    @Override
    public boolean isInterstitialReady() {
        return canShowAds();
    }

    @Override
    public void showInterstitialAd() {
        if (canShowAds()) {
            adManager.showInterstitial();
        }
        // Skipped silently when ads are disabled
    }

    @Override
    public void showRewardedAd() {
        if (canShowAds()) {
            adManager.showRewarded();
        }
        // Skipped silently when ads are disabled
    }

    @Override
    public void showBannerAd() {
        if (canShowAds()) {
            adManager.showBanner();
        }
        // Skipped silently when ads are disabled
    }

    @Override
    public void showAdOnExit() {
        if (canShowAds()) {
            adManager.showAdOnExit();
        }
        // Skipped silently when ads are disabled
    }

    private void removeFragment(Fragment fragment) {
        // Runs 300 ms late, possibly after the state was saved; the removal needs no saving.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    private void onBonusConfirmed(DialogInterface dialog, int which) {
        gameState.markOpenBonusDialog();
    }

    private void showBonusDialog() {
        try {
            // Shown only once, and only after the star count reaches the one that unlocks the extra levels.
            if (!gameState.isOpenBonusDialogShown() && gameState.getStars() >= LevelSelectionFragment.getStarsForExtraLevels()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
                builder.setTitle(R.string.open_bonus_dialog_title);
                builder.setMessage(R.string.open_bonus_dialog_message);
                // Not cancelable, so the positive button is the only way to close it, and that
                // button is what marks the dialog as shown.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.open_bonus_dialog_positive_button_title, this::onBonusConfirmed);
                final Dialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onExitConfirmed(final LevelType levelType, DialogInterface dialog, int which) {
        // Leaving a level returns to its list: level selection opened at the saved current level
        // for default levels, or the custom level screen otherwise.
        replaceFragment(R.id.fragment_container, levelType == LevelType.DEFAULT ?
                LevelSelectionFragment.newInstance(gameState.getCurrentLevel()) : new CustomLevelFragment(), R.anim.back_zoom_enter, R.anim.back_zoom_exit);
    }

    private void showExitDialog(final LevelType levelType) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
            builder.setTitle(R.string.text_exit);
            builder.setMessage(R.string.message_exit_level);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> onExitConfirmed(levelType, dialog, which));
            // "No" has no listener, so it only closes the dialog and the level keeps running.
            builder.setNegativeButton(R.string.no, null);
            final Dialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scheduleBonusReminder() {
        // The flag is stored before scheduling so that checkBonusOffer schedules the reminder
        // again on the next creation; the time comes from the calendar in Preferences.
        gameState.setNotificationEnabled(true);
        NotificationScheduler.Companion.schedule(this, gameState.getNotificationCalendar().getTimeInMillis());
    }

    @Override
    public void cancelBonusReminder() {
        gameState.setNotificationEnabled(false);
        NotificationScheduler.Companion.cancel(this);
    }

    private void checkBonusOffer() {
        // Runs on every creation, rotations included, so an enabled reminder is scheduled again
        // each time.
        if (gameState.isNotificationEnabled()) {
            scheduleBonusReminder();
        }
    }

    /**
     * Unlike replaceFragment, this only hides the old page in the transaction and removes it in a
     * separate transaction 300 ms later. oldFragment is captured first because mainFragment is
     * reassigned before that removal runs.
     */
    public void replaceFragmentWithBack(int containerViewId, Fragment destinationFragment, int animationEnter, int animationExit) {
        final Fragment oldFragment = mainFragment;
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                animationEnter,
                animationExit).hide(oldFragment).add(containerViewId, destinationFragment).commit();
        mainFragment = destinationFragment;
        setCurrentPage(mainFragment);
        new Handler().postDelayed(() -> removeFragment(oldFragment), 300);
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment destinationFragment, int animationEnter, int animationExit) {
        // Removes mainFragment in the same transaction, so mainFragment must be non-null and
        // currently added. Delayed callers (a round's auto-finish) may run after the state was
        // saved.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                animationEnter,
                animationExit).remove(mainFragment).add(containerViewId, destinationFragment).commitAllowingStateLoss();
        mainFragment = destinationFragment;
        setCurrentPage(mainFragment);
    }

    /**
     * A page that is not a BackHandler2 makes the cast throw ClassCastException, leaving
     * currentPage null so back presses fall through to class-based routing; a null page also gives
     * null.
     */
    public void setCurrentPage(Fragment page) {
        try {
            currentPage = (BackHandler2) page;
        } catch (Exception e) {
            currentPage = null;
        }
    }

    public void pushCurrentPage(Fragment page) {
        try {
            // Saved before the cast, so previousPage is kept even when the new page is not a
            // BackHandler2 and currentPage becomes null.
            previousPage = currentPage;
            currentPage = (BackHandler2) page;
        } catch (Exception e) {
            currentPage = null;
        }
    }

    public void restorePreviousPage() {
        currentPage = previousPage;
    }

    /**
     * Adds the overlay in its own container without touching mainFragment and pushes it as the
     * current page, so it gets back presses first until hideLearningFragment restores the previous
     * page.
     */
    private void showLearningFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                .add(R.id.fragment_learning_container, fragment)
                .commitAllowingStateLoss();
        learningFragment = fragment;
        pushCurrentPage(learningFragment);
    }

    @Override
    public void scheduleLearningFragment(Fragment fragment) {
        // Ignored while a learning fragment is shown. Of two calls inside the 500 ms delay only
        // the first shows its overlay. An activity destroyed in the meantime (recreated after a
        // language choice) drops the task; its successor schedules its own.
        if (learningFragment == null) {
            final Runnable task = () -> {
                if (!isDestroyed() && learningFragment == null) {
                    showLearningFragment(fragment);
                }
            };
            new Handler().postDelayed(task, 500);
        }
    }

    @Override
    public LearningFragment getLearningFragment() {
        // Returns null when no overlay is shown; the cast throws if the overlay is not a
        // LearningFragment.
        return (LearningFragment) learningFragment;
    }

    @Override
    public void hideLearningFragment() {
        if (learningFragment != null) {
            // Uses commit(), so this must run before the activity state is saved, or the fragment
            // manager throws IllegalStateException.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                    .remove(learningFragment)
                    .commit();
            learningFragment = null;
            restorePreviousPage();
        }
    }

    /**
     * Only hint and star packs notify answer listeners, 50 ms later, so the purchase listener at
     * the end runs before them. Star packs also queue the bonus dialog, which appears only once
     * the new total reaches the unlock threshold. For example, 10 stars short of it, star15
     * crosses it and the dialog shows 300 ms later. Unknown ids only reach the purchase listener.
     */
    @Override
    public void onPurchased(final BillingProduct billingProduct) {
        final String item = billingProduct.getId();
        switch (item) {
            case "disable_ads":
                gameState.setAdsDisabled(true);
                break;
            case "custom_level":
                gameState.setCustomLevelBought(true);
                break;
            case "hints15":
                gameState.addHints(15);
                notifyPurchaseDelayed(item);
                break;
            case "hints30":
                gameState.addHints(30);
                notifyPurchaseDelayed(item);
                break;
            case "hints50":
                gameState.addHints(50);
                notifyPurchaseDelayed(item);
                break;
            case "star15":
                gameState.addStars(15);
                notifyPurchaseDelayed(item);
                showBonusDialogDelayed();
                break;
            case "star50":
                gameState.addStars(50);
                notifyPurchaseDelayed(item);
                showBonusDialogDelayed();
                break;
            case "star150":
                gameState.addStars(150);
                notifyPurchaseDelayed(item);
                showBonusDialogDelayed();
                break;
            default:
                break;
        }
        if (purchaseListener != null) {
            purchaseListener.onPurchaseSelected(item);
        }
    }

    private void showBonusDialogDelayed() {
        new Handler().postDelayed(this::showBonusDialog, 300);
    }

    @Override
    public void requestBonusDialog() {
        showBonusDialogDelayed();
    }

    @Override
    public void onError(final int errorCode) {}

    private void notifyPurchased(final String item) {
        // A NullPointerException from one listener ends the loop, so later listeners miss this
        // product; the error is only logged.
        try {
            for (AnswerCallback listener : listeners) {
                listener.onProductPurchased(item);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void notifyPurchaseDelayed(final String item) {
        // The post moves notification out of the billing callback onto the queue of the calling
        // thread's looper.
        new Handler().postDelayed(() -> notifyPurchased(item), 50);
    }

    @Override
    public void purchaseProduct(final String id) {
        billingManager.purchase(id);
    }

    @Override
    public void setPurchaseListener(final PurchaseCallback purchaseCallback) {
        this.purchaseListener = purchaseCallback;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice, and each removeListener
     * call removes only one occurrence.
     */
    @Override
    public void addListener(final AnswerCallback answerCallback) {
        listeners.add(answerCallback);
    }

    @Override
    public void removeListener(final AnswerCallback answerCallback) {
        listeners.remove(answerCallback);
    }

    @Override
    public void addListener(final ItemListener listener) {
        adListeners.add(listener);
    }

    @Override
    public void removeListener(final ItemListener listener) {
        adListeners.remove(listener);
    }

    @Override
    public void onRecreateRequested() {
        // Replaces whatever page mainFragment holds with a new menu; the activity itself is not
        // recreated here.
        replaceFragment(R.id.fragment_container, new MenuFragment(), R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onBackPressed() {
        // A page consumes the press by returning true. When the learning overlay is current and
        // returns false, routing still follows mainFragment, not the overlay.
        if (currentPage != null && currentPage.onBackPressed()) {
            return;
        }

        final Class pageClass = mainFragment.getClass();
        // Classes are compared with ==, so subclasses of these pages do not match and fall to the
        // last branch.
        if (pageClass == LevelSelectionFragment.class ||
                pageClass == TheoryFragment.class ||
                pageClass == SettingsFragment.class ||
                pageClass == PurchaseFragment.class ||
                pageClass == MoreAppsFragment.class ||
                pageClass == CustomLevelFragment.class
        ) {
            replaceFragmentWithBack(R.id.fragment_container, new MenuFragment(), R.anim.back_zoom_enter, R.anim.back_zoom_exit);
        } else if (pageClass == OtherLevelFragment.class ||
                pageClass == CardsLevelFragment.class ||
                pageClass == RememberWriteFragment.class ||
                pageClass == RememberChoiceFragment.class
        ) {
            // Level pages must implement BackHandler for this cast; their level type decides where
            // the exit dialog leads.
            showExitDialog(((BackHandler) mainFragment).getLevelType());
        } else if (pageClass == ResultFragment.class) {
            if (((BackHandler) mainFragment).getLevelType() == LevelType.DEFAULT) {
                // Returning from a default level's result also queues the bonus dialog check.
                replaceFragment(R.id.fragment_container, LevelSelectionFragment.newInstance(gameState.getCurrentLevel()), R.anim.back_zoom_enter, R.anim.back_zoom_exit);
                showBonusDialogDelayed();
            } else {
                replaceFragment(R.id.fragment_container, new CustomLevelFragment(), R.anim.back_zoom_enter, R.anim.back_zoom_exit);
            }
        } else if (pageClass == LanguageFragment.class) {
            // On first run, back uses the default handling, which finishes the activity because no
            // transaction here is added to the back stack.
            if (((LanguageFragment) mainFragment).isFirstRun()) {
                super.onBackPressed();
            } else {
                replaceFragment(R.id.fragment_container, new SettingsFragment(), R.anim.back_zoom_enter, R.anim.back_zoom_exit);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad manager follows the activity's resume and pause, so adManager from initAds must
        // already exist.
        adManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pause();
    }

    @Override
    public void release() {
        // Releases the ad manager only when a caller asks through the listener interface;
        // onDestroy does not call this.
        adManager.release();
    }

    @Override
    public boolean isReady() {
        return adManager.isReady();
    }
}
