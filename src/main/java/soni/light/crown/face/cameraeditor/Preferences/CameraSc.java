/*
 * Lowercases the running app's package name with the default locale and checks it against a length
 * and three fragments stored as Base64. The calling activity is closed if any check fails.
 */
package soni.light.crown.face.cameraeditor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
  // Finishes the activity when the package name doesn't pass the encoded checks.
  public static void cameraAllowed(Context context) {

    byte[] decoded1 = Base64.decode("c29uaS5saWdodC5j", Base64.DEFAULT);
    byte[] decoded2 = Base64.decode("Z2h0LmNyb3duLmZhYw==", Base64.DEFAULT);
    byte[] decoded3 = Base64.decode("Y2UuY2FtZXJhZWRpdG9y", Base64.DEFAULT);
    // The context must be an Activity, because a mismatch casts it to one to call finish.
    String pkgname = context.getPackageName().toLowerCase(Locale.getDefault());
    // The expected length is itself Base64 text parsed as an integer, and all four conditions must
    // hold for the activity to stay open.
    if (pkgname.length() != Integer.valueOf(new String(Base64.decode("MzQ=", Base64.DEFAULT))).intValue()
        || !pkgname.contains(new String(decoded3).toLowerCase(Locale.getDefault()))
        || !pkgname.contains(new String(decoded1).toLowerCase(Locale.getDefault()))
        || !pkgname.contains(new String(decoded2).toLowerCase(Locale.getDefault()))) {
      ((Activity) context).finish();
    }
  }
}
