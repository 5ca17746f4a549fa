/*
 * Robolectric tests for the Preferences package: AISPreference's bitmap round trip through bytes,
 * its file-backed remove and clear under the external aisPreferece folder, and CameraSc's package
 * check, which finishes an activity whose package name differs from the app's.
 */
package soni.light.crown.face.cameraeditor.Preferences;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soni.light.crown.face.cameraeditor.activity.EditorActivity1;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

  /**
   * Reports a package name other than the app's own, so the check should treat it as a foreign
   * activity.
   */
  public static class OtherActivity extends Activity {
    @Override
    public String getPackageName() {
      return "com.example.other";
    }
  }

  @Test
  public void bitmapSurvivesBytes() {
    AISPreference pref = AISPreference.getInstance(RuntimeEnvironment.getApplication());
    Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
    // One non-default pixel makes sameAs compare real content instead of two blank images.
    bitmap.setPixel(2, 0, 0x80123456);
    assertTrue(bitmap.sameAs(pref.deserializeBitmap(pref.serializeBitmap(bitmap))));
    assertNull(pref.deserializeBitmap(null));
  }

  @Test
  public void removeAndClearDeleteFiles() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    AISPreference pref = AISPreference.getInstance(context);
    File dir = new File(context.getExternalFilesDir(null), "aisPreferece");
    new File(dir, "a.txt").createNewFile();
    new File(dir, "b.txt").createNewFile();
    // Each key maps to a key.txt file; a key with no file must be skipped without an exception.
    pref.remove("a", "missing");
    assertFalse(new File(dir, "a.txt").exists());
    assertTrue(new File(dir, "b.txt").exists());
    pref.clear();
    // Clear empties the folder but leaves the folder itself, since list() is still called on it.
    assertEquals(0, dir.list().length);
  }

  @Test
  public void packageCheckFinishesOthersOnly() {
    Activity own = Robolectric.buildActivity(EditorActivity1.class).setup().get();
    CameraSc.cameraAllowed(own);
    assertFalse(own.isFinishing());
    Activity other = Robolectric.buildActivity(OtherActivity.class).create().get();
    CameraSc.cameraAllowed(other);
    assertTrue(other.isFinishing());
  }
}
