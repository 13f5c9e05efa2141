/* Stand-in for the NativeX SDK: only what the adapters use, so they build and run without the network. */
package com.nativex.monetization.listeners;

public interface SessionListener
{
  void createSessionCompleted(boolean isReady, boolean successfully, String errorMessage);
}
