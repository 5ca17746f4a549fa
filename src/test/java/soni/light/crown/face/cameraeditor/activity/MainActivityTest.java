/*
 * Tests for the launcher. launch sets up MainActivity, checks that it asked for an image through
 * GET_CONTENT, and feeds a result back. pick serves the given bytes from a registered content URI,
 * follows the launcher to the crop screen and opens it. Start uses pick to run the app on a real
 * picture.
 */
package soni.light.crown.face.cameraeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  // Starts the launcher and answers its image request with the given result.
  private static MainActivity launch(int result, Intent answer) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity launcher = shadowOf(activity);
    // The first recorded intent is the image request that onCreate started.
    Intent pick = launcher.getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    // receiveResult delivers the result to onActivityResult as the answer to that exact request.
    launcher.receiveResult(pick, result, answer);
    return activity;
  }

  /**
   * Answers the launcher's image request with a content: URI whose stream is the given bytes, a
   * stand-in for the gallery app, and sets up the crop screen that the launcher starts.
   */
  public static CropActivity1 pick(byte[] image) {
    Uri uri = Uri.parse("content://gallery/picked");
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
    Intent crop = shadowOf(launch(Activity.RESULT_OK, new Intent().setData(uri))).getNextStartedActivity();
    assertEquals(CropActivity1.class.getName(), crop.getComponent().getClassName());
    assertEquals(uri.toString(), crop.getStringExtra("imageuri"));
    // Opening through CropActivity1Test.open idles the looper, so views are laid out before
    // callers measure them.
    return CropActivity1Test.open(crop);
  }

  @Test
  public void pickedImageOpensCropScreen() {
    CropActivity1 activity = pick(CropActivity1Test.png(200, 100));
    // A width of 200 shows that the bytes were decoded from the content URI at full size.
    assertEquals(200, activity.origBitmap.getWidth());
    assertNotNull(activity.iv_cropimage.getCroppedImage());
  }

  @Test
  public void cancelFinishes() {
    MainActivity launcher = launch(Activity.RESULT_CANCELED, null);
    assertTrue(launcher.isFinishing());
    // A cancelled pick must start nothing, not even the crop screen.
    assertNull(shadowOf(launcher).getNextStartedActivity());
  }
}
