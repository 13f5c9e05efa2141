package com.mobvista.msdk.reward.adapter;

/**
 * Told whether an adapter's load succeeded.
 */
public interface AdapterListener
{
  void onLoadSuccess();
  
  void onLoadFail();
}
