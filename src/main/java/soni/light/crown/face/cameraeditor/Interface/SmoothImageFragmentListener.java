/*
 * Callbacks that report two float adjustment values and the start and end of an edit.
 */
package soni.light.crown.face.cameraeditor.Interface;

public interface SmoothImageFragmentListener {

  void onWhiteChanged(float value);

  void onSmoothChanged(float value);

  void onEditStarted();

  void OnEditCompleted();

}
