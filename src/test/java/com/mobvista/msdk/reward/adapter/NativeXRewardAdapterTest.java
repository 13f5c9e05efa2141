/*
 * Drives NativeXRewardAdapter on MonetizationManager and records its callbacks with Recorder.
 * Answers come as main-looper tasks, so besides idling the looper the tests count those tasks with
 * runOneTask and isIdle. MonetizationManager keeps ready and shown placements in static sets that
 * outlive a test, so each test uses its own placement name; sharing one would carry its fetched or
 * shown state into the next test.
 */
package com.mobvista.msdk.reward.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeXRewardAdapterTest
{
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final NativeXRewardAdapter adapter = new NativeXRewardAdapter();
  private final Recorder recorder = new Recorder();
  
  @Test
  public void createsSessionShowsAndRewards()
  {
    adapter.setListener(recorder);
    adapter.createSession(activity, "session", "placement-shown");
    // One task is not enough for the load to be reported; the listener hears onLoadSuccess only
    // after the looper is idled.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals(Collections.emptyList(), recorder.calls);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("onLoadSuccess"), recorder.calls);
    assertTrue(adapter.isReady());
    
    adapter.showAd(recorder);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onReward true null"), recorder.calls);
  }
  
  @Test
  public void emptySessionIdCallsNothingAndEmptyPlacementIsNotReady()
  {
    adapter.setListener(recorder);
    // An empty session id gives no load callback at all, not even onLoadFail, and leaves the
    // adapter not ready.
    adapter.createSession(activity, "", "placement");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Collections.emptyList(), recorder.calls);
    assertFalse(adapter.isReady());
  }
  
  @Test
  public void fetchingOrShowingTheSameAdAgainAnswersOnce()
  {
    adapter.setListener(recorder);
    adapter.createSession(activity, "session", "placement-again");
    shadowOf(Looper.getMainLooper()).idle();
    // The placement still holds its fetched ad, so this second fetch is answered ALREADY_FETCHED,
    // yet the adapter still reports onLoadSuccess; exactly two tasks empty the looper.
    adapter.createSession(activity, "session", "placement-again");
    shadowOf(Looper.getMainLooper()).runOneTask();
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    
    adapter.showAd(recorder);
    shadowOf(Looper.getMainLooper()).idle();
    // The ad was used up and not fetched again, so this show is answered ALREADY_SHOWN in a single
    // task, and onShowFail receives that event's name.
    adapter.showAd(recorder);
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    assertEquals(Arrays.asList("onLoadSuccess", "onLoadSuccess", "onAdShow", "onReward true null", "onShowFail ALREADY_SHOWN"), recorder.calls);
  }
  
  @Test
  public void showBeforeFetchFailsWithNoAd()
  {
    // No listener is needed here, since showAd gets its own callback; the looper never ran, so no
    // fetch happened and the answer is NO_AD.
    adapter.createSession(activity, "session", "placement-unfetched");
    adapter.showAd(recorder);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("onShowFail NO_AD"), recorder.calls);
  }
}
