/*
 * Callback pair that reports the outcome of one rewarded ad load.
 */
package app.rewards;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Told by AdHelper whether a rewarded ad loaded.
 */
public interface RewardAdListener {

    void onRewardedAdLoaded(RewardedAd rewardedAd);

    void onRewardedAdFailedToLoad();
}
