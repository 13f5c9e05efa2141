/*
 * Drives ApplovinRewardAdapter on a Robolectric activity and records every callback, in order,
 * with Recorder. One test goes through load, show and click, and checks that a shown ad leaves the
 * adapter not ready. The other checks that showing before any load reports nothing at all. JUnit
 * builds a new instance for each test method, so the adapter and recorder fields start fresh every
 * time.
 */
package com.mobvista.msdk.reward.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplovinRewardAdapterTest
{
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final ApplovinRewardAdapter adapter = new ApplovinRewardAdapter("unit-1");
  private final Recorder recorder = new Recorder();
  
  @Test
  public void loadsShowsRewardsAndReportsClick()
  {
    adapter.setListener(recorder);
    adapter.load(activity);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("onLoadSuccess"), recorder.calls);
    assertTrue(adapter.isReady());
    
    adapter.show(recorder);
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup content = activity.findViewById(android.R.id.content);
    content.getChildAt(content.getChildCount() - 1).performClick();
    assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onReward true null", "onAdClick unit-1"), recorder.calls);
    // The shown ad is used up, so the adapter is not ready until it loads again.
    assertFalse(adapter.isReady());
  }
  
  @Test
  public void beforeLoadIsNotReadyAndShowCallsNothing()
  {
    assertFalse(adapter.isReady());
    adapter.show(recorder);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Collections.emptyList(), recorder.calls);
  }
}
