/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Always has an ad for every placement; each answer is posted to the main looper, as one from the
 * network would come later. Fetching a placement that still holds its ad answers ALREADY_FETCHED;
 * showing one whose ad was shown and not fetched again answers ALREADY_SHOWN.
 */
public final class MonetizationManager
{
  private static final Set<String> readyPlacements = new HashSet<String>();
  private static final Set<String> shownPlacements = new HashSet<String>();
  private static RewardListener rewardListener;
  
  private static void post(Runnable answer)
  {
    new Handler(Looper.getMainLooper()).post(answer);
  }
  
  public static void createSession(Activity activity, String sessionId, final SessionListener listener)
  {
    post(new Runnable() {
      public void run() {
        listener.createSessionCompleted(true, true, null);
      }
    });
  }
  
  public static void fetchAd(Activity activity, final String placement, final OnAdEventV2 listener)
  {
    post(new Runnable() {
      public void run() {
        shownPlacements.remove(placement);
        listener.onEvent(readyPlacements.add(placement) ? AdEvent.FETCHED : AdEvent.ALREADY_FETCHED, new AdInfo(placement), null);
      }
    });
  }
  
  public static boolean isAdReady(String placement)
  {
    return readyPlacements.contains(placement);
  }
  
  public static void showReadyAd(Activity activity, final String placement, final OnAdEventV2 listener)
  {
    final AdInfo info = new AdInfo(placement);
    if (!readyPlacements.remove(placement)) {
      final AdEvent event = shownPlacements.contains(placement) ? AdEvent.ALREADY_SHOWN : AdEvent.NO_AD;
      post(new Runnable() {
        public void run() {
          listener.onEvent(event, info, null);
        }
      });
      return;
    }
    shownPlacements.add(placement);
    post(new Runnable() {
      public void run() {
        listener.onEvent(AdEvent.BEFORE_DISPLAY, info, null);
        listener.onEvent(AdEvent.VIDEO_COMPLETED, info, null);
        if (rewardListener != null) {
          rewardListener.onRedeem(new RedeemRewardData(Collections.singletonList(new Reward("coins", "1", 1))));
        }
        listener.onEvent(AdEvent.DISMISSED, info, null);
      }
    });
  }
  
  public static void setRewardListener(RewardListener listener)
  {
    rewardListener = listener;
  }
}
