/* Stand-in for the AppLovin SDK: only what the adapters use, so they build and run without the network. */
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Always has one ad to serve; each answer is posted to the main looper, as one from the network
 * would come later.
 */
public final class AppLovinIncentivizedInterstitial
{
  private AppLovinAd readyAd;
  
  public static AppLovinIncentivizedInterstitial create(Activity activity)
  {
    return new AppLovinIncentivizedInterstitial();
  }
  
  public void preload(final AppLovinAdLoadListener listener)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        // Loading always succeeds here; the AppLovin SDK can instead call failedToReceiveAd.
        readyAd = new AppLovinAd() {};
        listener.adReceived(readyAd);
      }
    });
  }
  
  public boolean isAdReadyToDisplay()
  {
    return readyAd != null;
  }
  
  public void show(final Activity activity, final AppLovinAdRewardListener rewardListener,
      final AppLovinAdVideoPlaybackListener videoListener, final AppLovinAdDisplayListener displayListener,
      final AppLovinAdClickListener clickListener)
  {
    final AppLovinAd ad = readyAd;
    if (ad == null) {
      return;
    }
    readyAd = null;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        // A plain view added to the activity stands for the ad, and adHidden is never called,
        // unlike the SDK, which reports the ad closing.
        View view = new View(activity);
        view.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            clickListener.adClicked(ad);
          }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        displayListener.adDisplayed(ad);
        videoListener.videoPlaybackBegan(ad);
        videoListener.videoPlaybackEnded(ad, 100, true);
        Map<String, String> response = new HashMap<String, String>();
        response.put("amount", "1");
        response.put("currency", "coins");
        rewardListener.userRewardVerified(ad, response);
      }
    });
  }
}
