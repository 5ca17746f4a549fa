/*
 * Robolectric tests for the crop screen. Each writes a generated PNG to a temp file, starts the
 * screen with that path as its imageuri extra, and then drives the ratio, save and close buttons.
 * They check the crop shape, the stored bitmap and which activity starts next. open is also used
 * by MainActivityTest, which reaches the same screen through a content URI.
 */
package soni.light.crown.face.cameraeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soni.light.crown.face.cameraeditor.R;

@RunWith(RobolectricTestRunner.class)
public class CropActivity1Test {

  /**
   * Builds a blank PNG of the given size; only its dimensions matter to these tests.
   */
  static byte[] png(int width, int height) {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    return png.toByteArray();
  }

  // Sets up the crop screen and idles the main looper, so that the posted layout runs.
  static CropActivity1 open(Intent intent) {
    CropActivity1 activity = Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  // Starts the crop screen on a picture given as a file path.
  private CropActivity1 start(byte[] picture) throws Exception {
    File file = File.createTempFile("pic", ".png");
    Files.write(file.toPath(), picture);
    return open(new Intent().putExtra("imageuri", file.getPath()));
  }

  /**
   * Clicks a ratio button and returns the crop window's current bitmap, so the caller sees the
   * crop that button produced.
   */
  private Bitmap click(CropActivity1 activity, int id) {
    activity.findViewById(id).performClick();
    return activity.iv_cropimage.getCroppedImage();
  }

  @Test
  public void savesCropForEditor() throws Exception {
    CropActivity1 activity = start(png(400, 300));
    View resize = activity.findViewById(R.id.rl_cropresize);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
    // The resize layout follows the picture's shape: 400x300 gives a ratio of 4/3, within 0.01.
    assertEquals(4.0 / 3, 1.0 * resize.getLayoutParams().width / resize.getLayoutParams().height, 0.01);

    click(activity, R.id.rl_ration_16_9);
    activity.findViewById(R.id.saveBtn).performClick();
    Bitmap crop = BaseActivity.finalCropedImage;
    // The 0.05 tolerance allows for whole-pixel rounding when the 16:9 window is fitted into
    // 400x300.
    assertEquals(16.0 / 9, 1.0 * crop.getWidth() / crop.getHeight(), 0.05);
    // getNextStartedActivity pops the recorded intent, so this read is the only one that sees it.
    Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(EditorActivity1.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    // The editor is built from the recorded intent and must show the very bitmap object the save
    // stored.
    EditorActivity1 editor = Robolectric.buildActivity(EditorActivity1.class, next).setup().get();
    ViewGroup content = (ViewGroup) editor.findViewById(android.R.id.content);
    ImageView shown = (ImageView) content.getChildAt(0);
    assertSame(crop, ((BitmapDrawable) shown.getDrawable()).getBitmap());
  }

  @Test
  public void saveWithoutCropStartsNothing() throws Exception {
    // A 2000x10 strip crops to under a pixel; an unreadable file gives no picture.
    for (byte[] picture : new byte[][] {png(2000, 10), {1}}) {
      // Each picture gets a fresh activity and temp file, so the two cases share no state.
      CropActivity1 activity = start(picture);
      activity.findViewById(R.id.saveBtn).performClick();
      assertTrue(activity.isFinishing());
      // Null means no intent was recorded: a save with no usable crop only finishes the screen.
      assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
  }

  @Test
  public void ratioButtonsSetCropWindow() throws Exception {
    CropActivity1 activity = start(png(400, 300));
    Bitmap square = click(activity, R.id.rl_ration_1_1);
    // A delta of 1 allows a one-pixel difference between the sides of the square crop.
    assertEquals(square.getWidth(), square.getHeight(), 1);
    // Free drops the fixed ratio: the window goes back to the picture's shape.
    Bitmap free = click(activity, R.id.rl_ratio_free);
    assertEquals(4.0 / 3, 1.0 * free.getWidth() / free.getHeight(), 0.05);
  }

  @Test
  public void closeFinishes() throws Exception {
    CropActivity1 activity = start(png(400, 300));
    activity.findViewById(R.id.closeBtn).performClick();
    assertTrue(activity.isFinishing());
  }
}
