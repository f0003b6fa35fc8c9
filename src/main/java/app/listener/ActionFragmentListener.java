/*
 * Declares what the hosting activity provides to its fragments: screen replacement, the learning
 * overlay, purchases, ads and the reminder alarm. RecallAdapter reaches it by casting its context.
 */
package app.listener;

import androidx.fragment.app.Fragment;

import app.nav.LearningFragment;

/**
 * What the hosting activity offers its fragments: navigation, the learning overlay, purchases,
 * ads and the daily reminder.
 */
public interface ActionFragmentListener {

    void replaceFragment(int containerViewId, Fragment destinationFragment, int animationEnter, int animationExit);

    void scheduleLearningFragment(Fragment fragment);

    LearningFragment getLearningFragment();

    void hideLearningFragment();

    void purchaseProduct(String id);

    /**
     * Holds a single purchase callback: PurchaseFragment registers itself in onCreate and passes
     * null in onDestroy to clear it.
     */
    void setPurchaseListener(PurchaseCallback purchaseCallback);

    void addListener(AnswerCallback answerCallback);

    void removeListener(AnswerCallback answerCallback);

    void requestBonusDialog();

    boolean isRewardedAdLoaded();

    boolean isInterstitialReady();

    void showInterstitialAd();

    void showRewardedAd();

    void showBannerAd();

    void showAdOnExit();

    void scheduleBonusReminder();

    void cancelBonusReminder();
}
