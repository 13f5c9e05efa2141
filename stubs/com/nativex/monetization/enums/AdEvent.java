/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.enums;

public enum AdEvent
{
  ALREADY_FETCHED, ALREADY_SHOWN, FETCHED, NO_AD, BEFORE_DISPLAY, DISMISSED, VIDEO_COMPLETED, ERROR
}
