/*
 * Adapts NativeX rewarded ads to the RewardAdapter contract, acting as its own session and
 * ad-event listener. Loading is a chain: createSession stores the activity and placement and opens
 * a session, createSessionCompleted fetches an ad for that placement when the session is ready,
 * and onEvent reports FETCHED or ALREADY_FETCHED to the AdapterListener as a load success. showAd
 * stores the RewardCallback, shows the ready ad and installs a reward listener. After that,
 * display and failure events arrive through onEvent, and redeemed rewards arrive through onRedeem.
 */
package com.mobvista.msdk.reward.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.lang.ref.WeakReference;

public final class NativeXRewardAdapter
  implements RewardAdapter, OnAdEventV2, SessionListener
{
  private WeakReference<Activity> activityRef;
  /**
   * A strong reference to the same activity that activityRef holds, so the weak reference is not
   * cleared while this adapter is reachable.
   */
  private Activity activity;
  private String placementId;
  private AdapterListener listener;
  private RewardCallback callback;
  /**
   * Holds the readiness flag from the most recent session completion.
   */
  private boolean sessionReady;
  
  /**
   * A missing class raises ClassNotFoundException, which is caught and leaves the result false.
   */
  public static boolean isNativeXAvailable()
  {
    boolean isAvailable = false;
    try {
      Class.forName("com.nativex.monetization.MonetizationManager");
      isAvailable = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isAvailable;
  }
  
  public final boolean isReady() {
    // Without a placement there is nothing to show, so it is not ready.
    if (TextUtils.isEmpty(placementId)) {
      return false;
    }
    // The SDK answers readiness per placement, so the answer is for the placement stored by
    // createSession.
    return MonetizationManager.isAdReady(placementId);
  }
  
  @Override
  public final void setListener(AdapterListener listener) {
    this.listener = listener;
  }
  
  public final void createSession(Activity activity, String sessionID, String placementId)
  {
    try
    {
      if (isNativeXAvailable()) {
        // Returns without any listener call when the session id or the placement is empty, or the
        // activity is null.
        if ((TextUtils.isEmpty(sessionID)) || (TextUtils.isEmpty(placementId)) || (activity == null)) {
          return;
        }
        this.activity = activity;
        this.placementId = placementId;
        this.activityRef = new WeakReference<>(this.activity);
        // Passing this as the session listener makes the SDK call createSessionCompleted when the
        // session is set up.
        if ((this.activityRef != null) && (this.activityRef.get() != null))
          MonetizationManager.createSession(this.activityRef.get(), sessionID, this);
      }
      else if (listener != null) {
        // When the SDK is missing, the listener hears of a load failure at once.
        listener.onLoadFail();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public final void createSessionCompleted(boolean isReady, boolean successfully, String errorMessage)
  {
    try
    {
      sessionReady = isReady;
      
      Log.e("NativeXAdapter", "init status:" + sessionReady);
      // Success is reported once the fetch completes, in onEvent.
      if (sessionReady) {
        // If the activity is gone when the session completes, no fetch is made and the listener
        // gets no call.
        if ((activityRef != null) && (activityRef.get() != null)) {
          // Passing this as the ad-event listener routes the fetch result to onEvent.
          MonetizationManager.fetchAd(this.activityRef.get(), placementId, this);
        }
      } else if (listener != null) {
        Log.e("NativeXAdapter", "NativeX onVideoLoadFail");
        listener.onLoadFail();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void onEvent(AdEvent event, AdInfo info, String rewardInfo)
  {
    try {
      // Events not listed are ignored; ERROR is the last case, so it needs no break, and a null
      // event throws here and is caught below.
      switch (event) {
      // An already-fetched placement counts as loaded; an already-shown one fails the show.
      case ALREADY_FETCHED: 
        Log.e("NativeXAdapter", " event ALREADY_FETCHED : " + info.getPlacement());
        if (listener != null) {
          listener.onLoadSuccess();
        }
        break;
      case ALREADY_SHOWN: 
        Log.e("NativeXAdapter", " event ALREADY_SHOWN : " + info.getPlacement());
        if (callback != null) {
          callback.onShowFail("ALREADY_SHOWN");
        }
        break;
      case FETCHED: 
        Log.e("NativeXAdapter", " event FETCHED : " + info.getPlacement());
        if (listener != null) {
          Log.e("NativeXAdapter", "NativeX onVideoLoadSuccess");
          listener.onLoadSuccess();
        }
        break;
      // Only ALREADY_SHOWN, NO_AD and ERROR reach the callback as failures; dismissal and video
      // completion are only logged.
      case NO_AD: 
        Log.e("NativeXAdapter", " event NO_AD");
        if (callback != null) {
          callback.onShowFail("NO_AD");
        }
        break;
      case BEFORE_DISPLAY: 
        Log.e("NativeXAdapter", " event BEFORE_DISPLAY");
        // The show signal comes before the ad appears on screen.
        if (callback != null) {
          callback.onAdShow();
        }
        break;
      case DISMISSED: 
        Log.e("NativeXAdapter", " event DISMISSED");
        break;
      case VIDEO_COMPLETED: 
        Log.e("NativeXAdapter", " event VIDEO_COMPLETED");
        break;
      case ERROR: 
        if (callback != null) {
          callback.onShowFail("showFail");
        }
        Log.e("NativeXAdapter", " event ERROR");
      }
      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void showAd(RewardCallback callback)
  {
    // Stored even when nothing can be shown, so onEvent and onRedeem can reach it.
    this.callback = callback;
    // Without a live activity or a stored placement, nothing is shown and no callback method runs.
    if ((activityRef != null) && (activityRef.get() != null) && (!TextUtils.isEmpty(placementId)))
      try {
        MonetizationManager.showReadyAd(activityRef.get(), placementId, this);
        
        // A new reward listener is installed on each show, after the show request has been made.
        MonetizationManager.setRewardListener(new RewardListener() {
          public final void onRedeem(RedeemRewardData redeemRewardData) {
            Log.e("NativeXAdapter", "onRedeem()");
            // A null payload gives no reward call; otherwise each reward is logged and the
            // callback gets one success with null extra data, however many rewards there are.
            if (redeemRewardData != null) {
              for (Reward reward : redeemRewardData.getRewards()) {
                Log.d("SampleApp", "Reward: rewardName:" + reward.getRewardName() + " rewardId:" + reward.getRewardId() + " amount:" + Double.toString(reward.getAmount()));
              }
              if (NativeXRewardAdapter.this.callback != null) {
                NativeXRewardAdapter.this.callback.onReward(true, null);
              }
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
}
