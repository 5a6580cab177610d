/*
 * Context provider for the tip app; it returns a fixed API key string and casts the ProviderHolder
 * instance to this type.
 */
package com.ixneren.tip;

import com.ixneren.common.android.ContextProvider;
import com.ixneren.common.android.ProviderHolder;

public class TipConfig extends ContextProvider {
  @Override
  public String getApiKey() {
    return "YOUR_API_KEY";
  }
  
  public static TipConfig getInstance() {
    return (TipConfig) ProviderHolder.getInstance();
  }
}
