/*
 * Base activity whose one static bitmap is shared by every subclass; setFinalCropedImage replaces
 * it, and subclasses read the field directly.
 */
package soni.light.crown.face.cameraeditor.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
  // The crop, kept for the editor.
  static Bitmap finalCropedImage;

  public static void setFinalCropedImage(Bitmap bitmap) {
    finalCropedImage = bitmap;
  }
}
