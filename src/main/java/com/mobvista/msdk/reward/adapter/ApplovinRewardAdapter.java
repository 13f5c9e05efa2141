/*
 * Adapts an incentivized interstitial from the AppLovin SDK to the RewardAdapter contract. load
 * checks that the SDK class is present, creates the ad for the given activity and preloads it,
 * reporting the outcome to the AdapterListener, so setListener must come before load for results
 * to be seen. show passes four SDK listeners that turn display, click and verified-reward events
 * into RewardCallback calls, while other events are only logged. The activity is held weakly, so
 * show does nothing once it has been collected.
 */
package com.mobvista.msdk.reward.adapter;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ApplovinRewardAdapter
  implements RewardAdapter
{
  private AppLovinIncentivizedInterstitial ad;
  private RewardCallback callback;
  private String adUnitId;
  private AdapterListener listener;
  /**
   * Weak so the adapter does not keep the activity alive; set on each load and read by show.
   */
  private WeakReference<Activity> activityRef;
  
  public ApplovinRewardAdapter(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }
  
  /**
   * A missing class raises ClassNotFoundException, which is caught and leaves the result false.
   */
  public static boolean isApplovinAvailable() {
    boolean isAvailable = false;
    try {
      Class.forName("com.applovin.adview.AppLovinIncentivizedInterstitial");
      isAvailable = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isAvailable;
  }
  
  /**
   * False before load has created the ad, and also when the SDK call throws.
   */
  public final boolean isReady()
  {
    boolean isOk = false;
    try {
      if (ad != null) {
        isOk =  ad.isAdReadyToDisplay();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOk;
  }
  
  public final void show(RewardCallback callback)
  {
    try
    {
      // Kept in a field because the listeners below read it when SDK events arrive, which is after
      // show has returned.
      this.callback = callback;
      
      AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
        public final void userRewardVerified(AppLovinAd ad, Map response) {
          String currency = (String)response.get("currency");
          String amount = (String)response.get("amount");
          
          String message = "Rewarded " + amount + " " + currency;
          Log.e("ApplovinAdapter", "userRewardVerified()" + message);
          // Only a verified reward reaches the callback, always as success with null extra data;
          // over-quota, rejected, failed-validation and declined outcomes are only logged.
          if (ApplovinRewardAdapter.this.callback != null)
            ApplovinRewardAdapter.this.callback.onReward(true, null);
        }
        
        public final void userOverQuota(AppLovinAd ad, Map response) {
          Log.e("ApplovinAdapter", "userOverQuota()");
        }
        
        public final void userRewardRejected(AppLovinAd ad, Map response) {
          Log.e("ApplovinAdapter", "userRewardRejected()");
        }
        
        public final void validationRequestFailed(AppLovinAd ad, int responseCode) {
          Log.e("ApplovinAdapter", "validationRequestFailed responseCode:" + responseCode);
        }
        
        public final void userDeclinedToViewAd(AppLovinAd ad) {
          Log.e("ApplovinAdapter", "userDeclinedToViewAd()");
        }
      };
      
      AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener() {
        public final void videoPlaybackBegan(AppLovinAd ad) {
          Log.e("ApplovinAdapter", "videoPlaybackBegan()");
        }
        
        public final void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
        {
          Log.e("ApplovinAdapter", "videoPlaybackEnded()");
        }
      };
      
      AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        public final void adDisplayed(AppLovinAd ad) {
          // The show signal is sent when the ad is displayed, not when the video starts; hiding is
          // only logged.
          if (ApplovinRewardAdapter.this.callback != null)
            ApplovinRewardAdapter.this.callback.onAdShow();
          Log.e("ApplovinAdapter", "adDisplayed()");
        }
        
        public final void adHidden(AppLovinAd ad) {
          Log.e("ApplovinAdapter", "adHidden()");
        }
      };
      
      AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        public final void adClicked(AppLovinAd ad) {
          Log.e("ApplovinAdapter", "adClicked()");
          if (ApplovinRewardAdapter.this.callback != null)
            ApplovinRewardAdapter.this.callback.onAdClick(ApplovinRewardAdapter.this.adUnitId);
        }
      };
      
      // Without a loaded ad or a live activity nothing is shown, and the callback gets no call at
      // all.
      if ((ad != null) && (this.activityRef != null) && (this.activityRef.get() != null))
      {
        this.ad.show(this.activityRef.get(), rewardListener, videoListener, displayListener, clickListener);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void load(Activity activity)
  {
    try {
      if (isApplovinAvailable()) {
        // Each load replaces the stored activity and ad, so the object from an earlier load is
        // discarded.
        activityRef = new WeakReference<>(activity);
        
        ad = AppLovinIncentivizedInterstitial.create(activity);
        ad.preload(new AppLovinAdLoadListener()
        {
          public final void failedToReceiveAd(int errorCode) {
            // With no listener set, a load failure is neither reported nor logged.
            if (listener != null) {
              listener.onLoadFail();
              Log.e("ApplovinAdapter", "load error code " + errorCode);
            }
          }
          
          public final void adReceived(AppLovinAd ad) {
            if (listener != null) {
              listener.onLoadSuccess();
            }
          }
        });
      } else if (listener != null) {
        // When the SDK class is absent, the failure is reported at once and no ad is created.
        Log.e("ApplovinAdapter", "Applovin onVideoLoadFail");
        listener.onLoadFail();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void setListener(AdapterListener listener) {
    this.listener = listener;
  }
}
