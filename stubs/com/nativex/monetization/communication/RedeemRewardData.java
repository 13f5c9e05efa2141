/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.communication;

import com.nativex.monetization.business.reward.Reward;

import java.util.List;

public final class RedeemRewardData
{
  private final List<Reward> rewards;
  
  public RedeemRewardData(List<Reward> rewards)
  {
    this.rewards = rewards;
  }
  
  public List<Reward> getRewards()
  {
    return rewards;
  }
}
