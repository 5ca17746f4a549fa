/*
 * Launcher that runs the package check, asks the system for any image, and passes the chosen
 * content URI to the crop screen as the imageuri string extra; a cancelled pick closes it.
 */
package soni.light.crown.face.cameraeditor.activity;

import android.content.Intent;
import android.os.Bundle;

import soni.light.crown.face.cameraeditor.Preferences.CameraSc;

public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CameraSc.cameraAllowed(this);
    // Nothing starts once the package check has finished this activity.
    if (isFinishing()) return;
    // Request code 1 is never checked on return, so any OK result is taken as the picked image.
    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      startActivity(new Intent(this, CropActivity1.class).putExtra("imageuri", data.getData().toString()));
    } else {
      finish();
    }
  }
}
