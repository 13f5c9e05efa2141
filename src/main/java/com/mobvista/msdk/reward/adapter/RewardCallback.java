package com.mobvista.msdk.reward.adapter;

/**
 * Told what happens to a shown ad.
 */
public interface RewardCallback
{
  /**
   * The adapters pass a plain success flag; the reward's name is null when they have none.
   */
  void onReward(boolean success, String rewardName);
  
  void onAdShow();
  
  /**
   * The AppLovin test expects the unit id the adapter was built with.
   */
  void onAdClick(String adUnitId);
  
  void onShowFail(String error);
}
