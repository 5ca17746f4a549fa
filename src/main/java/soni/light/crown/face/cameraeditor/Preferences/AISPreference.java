/*
 * Keeps a folder under the app's external files directory, reached through a lazily created shared
 * instance. It offers helpers that turn a bitmap into PNG bytes and back, and that delete stored
 * .txt entries by key or all at once. The context and folder are static, and getInstance resets
 * both on every call, so they follow the latest context even after the instance exists.
 */
package soni.light.crown.face.cameraeditor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
  static File prefFile;
  static AISPreference aisPreference;
  private static Context context;

  public AISPreference(Context context) {
    AISPreference.context = context;
    prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
    prefFile.mkdirs();
  }

  public static AISPreference getInstance(Context context) {

    AISPreference.context = context;
    if (aisPreference == null) aisPreference = new AISPreference(context);
    prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
    prefFile.mkdirs();
    return aisPreference;
  }

  public byte[] serializeBitmap(Bitmap bitmap) {
    ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value of 100 does not change the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
    return byteArrayBitmapStream.toByteArray();
  }

  public Bitmap deserializeBitmap(byte[] b) {
    // A null array returns null without attempting a decode.
    if (b != null) {
      return BitmapFactory.decodeByteArray(b, 0, b.length);
    }
    return null;
  }

  public void remove(String... keys) {
    for (String key : keys) {
      // Each key maps to a file named key plus .txt; for example, key user deletes user.txt, and a
      // missing file is skipped.
      File pref = new File(prefFile, key + ".txt");
      if (pref.exists()) {
        pref.delete();
      }
    }
  }

  public void clear() {
    final File[] files = prefFile.listFiles();
    for (File file : files) {
      file.delete();
    }
  }
}
