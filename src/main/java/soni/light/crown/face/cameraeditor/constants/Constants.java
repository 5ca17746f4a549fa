/*
 * Holds one shared DisplayImageOptions, built with default settings once when the class loads.
 */
package soni.light.crown.face.cameraeditor.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
  // The options the image loader uses.
  public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
}
