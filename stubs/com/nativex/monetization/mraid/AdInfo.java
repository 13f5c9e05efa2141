/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.mraid;

public final class AdInfo
{
  private final String placement;
  
  public AdInfo(String placement)
  {
    this.placement = placement;
  }
  
  public String getPlacement()
  {
    return placement;
  }
}
