/*
 * Reads the picture named by the image system property and runs it through the launcher's pick
 * flow into the crop screen. Prints the crop view's laid-out size, then draws the whole window
 * into target/screen.png.
 */
package soni.light.crown.face.cameraeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soni.light.crown.face.cameraeditor.activity.CropActivity1;
import soni.light.crown.face.cameraeditor.activity.MainActivityTest;

/** The host's part of the start: mvn -q test -Dtest=Start -Dimage=PATH. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    CropActivity1 activity = MainActivityTest.pick(Files.readAllBytes(Paths.get(System.getProperty("image"))));
    View shown = activity.findViewById(R.id.rl_cropresize);
    System.out.println("picture in the crop view: " + shown.getWidth() + "x" + shown.getHeight());
    View window = activity.getWindow().getDecorView();
    // The bitmap is sized to the decor view's laid-out size, so the drawing covers the full
    // window.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screen));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      // PNG is lossless, so the quality value of 100 has no effect.
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
