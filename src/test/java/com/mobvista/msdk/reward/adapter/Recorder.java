package com.mobvista.msdk.reward.adapter;

import java.util.ArrayList;
import java.util.List;

/** Writes down each call an adapter makes to its listener and callback, in order. */
final class Recorder
  implements AdapterListener, RewardCallback
{
  /**
   * Each entry is the method name followed by its arguments, joined by spaces, so a null reward
   * name reads "null".
   */
  final List<String> calls = new ArrayList<String>();
  
  public void onLoadSuccess() { calls.add("onLoadSuccess"); }
  
  public void onLoadFail() { calls.add("onLoadFail"); }
  
  public void onReward(boolean success, String rewardName) { calls.add("onReward " + success + " " + rewardName); }
  
  public void onAdShow() { calls.add("onAdShow"); }
  
  public void onAdClick(String adUnitId) { calls.add("onAdClick " + adUnitId); }
  
  public void onShowFail(String error) { calls.add("onShowFail " + error); }
}
