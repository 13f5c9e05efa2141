/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.business.reward;

public final class Reward
{
  private final String rewardName;
  private final String rewardId;
  private final double amount;
  
  public Reward(String rewardName, String rewardId, double amount)
  {
    this.rewardName = rewardName;
    this.rewardId = rewardId;
    this.amount = amount;
  }
  
  public String getRewardName()
  {
    return rewardName;
  }
  
  public String getRewardId()
  {
    return rewardId;
  }
  
  public double getAmount()
  {
    return amount;
  }
}
