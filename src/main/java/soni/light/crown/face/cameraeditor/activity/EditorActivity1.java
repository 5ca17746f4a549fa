/*
 * Editor screen that fills its window with one ImageView showing the shared static crop, read once
 * at creation.
 */
package soni.light.crown.face.cameraeditor.activity;

import android.os.Bundle;
import android.widget.ImageView;

public class EditorActivity1 extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Shows the crop that the crop screen left in BaseActivity.
    ImageView imageView = new ImageView(this);
    // If no crop has been stored, the field is null and the view shows nothing.
    imageView.setImageBitmap(finalCropedImage);
    setContentView(imageView);
  }
}
