package com.mobvista.msdk.reward.adapter;

/**
 * Implemented by every network's reward adapter; load results reach the listener set here.
 */
public interface RewardAdapter
{
  void setListener(AdapterListener listener);
}
