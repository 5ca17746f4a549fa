/*
 * Holds the context it is built with and uses it to start whatever intent is passed to
 * showInterstitial.
 */
package soni.light.crown.face.cameraeditor.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad network, which is not rebuilt here. No interstitial ever loads, so
 * showInterstitial starts the intent it is given at once.
 */
public class Ads {
  private Context context;

  public Ads(Context context) {
    this.context = context;
  }

  public void showInterstitial(Intent intent) {
    context.startActivity(intent);
  }
}
