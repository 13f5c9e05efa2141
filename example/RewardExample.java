/*
 * Runs each reward adapter through one full cycle and prints every callback, with Robolectric
 * supplying the Android activity and main looper. One Printer serves as both the load listener and
 * the show callback for an adapter, and tags each line with that adapter's name. Load and show
 * answers arrive as tasks posted to the main looper, so each load or show is followed by idling
 * that looper before the outcome is read or printed. The last step reaches a static method of the
 * AppLovin adapter through Reflection and prints what it returns.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.mobvista.msdk.mvjscommon.reflect.Reflection;
import com.mobvista.msdk.reward.adapter.AdapterListener;
import com.mobvista.msdk.reward.adapter.ApplovinRewardAdapter;
import com.mobvista.msdk.reward.adapter.NativeXRewardAdapter;
import com.mobvista.msdk.reward.adapter.RewardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Loads, shows and clicks a reward video through each adapter, on the ad networks' stand-ins, with
 * Robolectric as the Android host. Run it with: mvn -B test -Dtest=RewardExample
 */
@RunWith(RobolectricTestRunner.class)
public class RewardExample
{
  /** Prints what an adapter tells its listener and callback. */
  static final class Printer
    implements AdapterListener, RewardCallback
  {
    private final String name;
    
    Printer(String name) { this.name = name; }
    
    public void onLoadSuccess() { System.out.println(name + ": load success"); }
    
    public void onLoadFail() { System.out.println(name + ": load fail"); }
    
    public void onReward(boolean success, String rewardName) { System.out.println(name + ": reward " + success + " " + rewardName); }
    
    public void onAdShow() { System.out.println(name + ": ad shown"); }
    
    public void onAdClick(String adUnitId) { System.out.println(name + ": ad clicked, unit " + adUnitId); }
    
    public void onShowFail(String error) { System.out.println(name + ": show failed " + error); }
  }
  
  @Test
  public void run() throws Throwable
  {
    // Sends Android Log output to standard output, so adapter logging appears between the printed
    // callbacks.
    ShadowLog.stream = System.out;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    
    Printer applovinPrinter = new Printer("AppLovin");
    ApplovinRewardAdapter applovin = new ApplovinRewardAdapter("example-unit");
    applovin.setListener(applovinPrinter);
    applovin.load(activity);
    // The load answer is posted to the main looper, so the Printer hears nothing and readiness is
    // not settled until the looper is idled.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("AppLovin: ready " + applovin.isReady());
    // Show takes its callback separately from the listener set for loading; here the same Printer
    // serves both.
    applovin.show(applovinPrinter);
    shadowOf(Looper.getMainLooper()).idle();
    // The show adds a view as the last child of the activity's content view, and clicking that
    // view gives onAdClick with the adapter's unit id.
    ViewGroup content = activity.findViewById(android.R.id.content);
    content.getChildAt(content.getChildCount() - 1).performClick();
    
    Printer nativeXPrinter = new Printer("NativeX");
    NativeXRewardAdapter nativeX = new NativeXRewardAdapter();
    nativeX.setListener(nativeXPrinter);
    // Creating the session starts the load for this placement, and the listener hears
    // onLoadSuccess only once the looper has run.
    nativeX.createSession(activity, "example-session", "example-placement");
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("NativeX: ready " + nativeX.isReady());
    nativeX.showAd(nativeXPrinter);
    shadowOf(Looper.getMainLooper()).idle();
    
    // wrapClass loads the adapter class by name through the test's class loader, and invoke with a
    // null target calls the method as a static method.
    Object available = Reflection.wrapClass(getClass().getClassLoader(), ApplovinRewardAdapter.class.getName())
        .getMethod("isApplovinAvailable").invoke(null);
    System.out.println("AppLovin available through Reflection: " + available);
  }
}
