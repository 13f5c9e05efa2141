/* Stand-in for the AppLovin SDK: only what the adapters use, so they build and run without the network. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener
{
  void adReceived(AppLovinAd ad);
  
  void failedToReceiveAd(int errorCode);
}
