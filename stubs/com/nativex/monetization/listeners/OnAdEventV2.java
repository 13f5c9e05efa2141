/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

public interface OnAdEventV2
{
  void onEvent(AdEvent event, AdInfo info, String message);
}
