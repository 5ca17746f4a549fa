/*
 * Lets the user crop an image before editing. onCreate binds the views, loads the bitmap named by
 * the imageuri extra synchronously with the shared image loader, and passes it to setCropLayout.
 * That method waits for the main layout to be measured, scales the bitmap to fit it and sizes the
 * crop frame to match. Five ratio buttons share one listener that changes the cropper's aspect
 * lock. Save stores the cropped bitmap through BaseActivity and opens EditorActivity1 via the Ads
 * helper, while close, a null crop or a crop error just finish the activity.
 */
package soni.light.crown.face.cameraeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;

import soni.light.crown.face.cameraeditor.R;
import soni.light.crown.face.cameraeditor.app.Ads;
import soni.light.crown.face.cameraeditor.constants.Constants;

public class CropActivity1 extends AppCompatActivity {

  ImageView btnClose, btnSave;
  CropImageView iv_cropimage;
  RelativeLayout rl_cropresize;
  RelativeLayout main_layout;
  private RelativeLayout ration_1_1, ration_3_2, ration_16_9, ration_9_16, ration_free;
  /**
   * Full-size image loaded from the intent; the cropper only ever shows a scaled copy of it.
   */
  Bitmap origBitmap;
  RelativeLayout rl_cropper_layout;
  View.OnClickListener cropListener;
  private ImageLoader imageLoader;
  public DisplayImageOptions options = Constants.options;
  private Ads ads;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop_v2);
    initCrop();
    ads = new Ads(getApplicationContext());
    // initCrop must run first, since it is what assigns imageLoader.
    imageLoader.init(ImageLoaderConfiguration.createDefault(this));

    cropListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Every tap locks the ratio first, so a fixed ratio chosen after Free takes effect; only
        // the free case unlocks it again.
        iv_cropimage.setFixedAspectRatio(true);
        switch (v.getId()) {
          case R.id.rl_ration_1_1:

            iv_cropimage.setFixedAspectRatio(true);
            iv_cropimage.setAspectRatio(1, 1);
            break;
          case R.id.rl_ration_3_2:
            iv_cropimage.setAspectRatio(3, 2);
            break;

          case R.id.rl_ration_16_9:
            iv_cropimage.setAspectRatio(16, 9);
            break;
          case R.id.rl_ration_9_16:
            iv_cropimage.setAspectRatio(9, 16);
            break;
          case R.id.rl_ratio_free:
            iv_cropimage.setFixedAspectRatio(false);
            break;
        }
      }
    };

    btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        try {
          if (iv_cropimage.getCroppedImage() == null) {
            CropActivity1.this.finish();
            return;
          }
          // The crop is stored through BaseActivity before EditorActivity1 is started.
          BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
        } catch (IllegalArgumentException | NullPointerException e) {
          // Thrown for a crop under a pixel or a picture that did not load.
          CropActivity1.this.finish();
          return;
        }

        Intent intent = new Intent(CropActivity1.this, EditorActivity1.class);
        // This flag lets the intent be started from a non-activity context, such as the
        // application context the Ads helper is built with.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ads.showInterstitial(intent);
        CropActivity1.this.finish();

      }
    });

    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CropActivity1.this.finish();
      }
    });

    ration_free.setOnClickListener(cropListener);
    ration_1_1.setOnClickListener(cropListener);
    ration_3_2.setOnClickListener(cropListener);
    ration_16_9.setOnClickListener(cropListener);
    ration_9_16.setOnClickListener(cropListener);

    String imageUri = getIntent().getStringExtra("imageuri");
    if (imageUri.contains("content")) {
      origBitmap = imageLoader.loadImageSync(imageUri, options);
    } else {
      origBitmap = imageLoader.loadImageSync("file://" + imageUri, options);
    }
    setCropLayout(origBitmap);
  }

  private void setCropLayout(final Bitmap bitmap) {

    if (bitmap != null) {

      // Posting defers the work until after layout, so main_layout reports its measured width and
      // height instead of zero.
      main_layout.post(new Runnable() {
        @Override
        public void run() {

          // Fit the bitmap inside the main layout while keeping its aspect ratio
          float ratio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
          float layoutRatio = 1.0f * main_layout.getWidth() / main_layout.getHeight();
          int fw, fh;
          // A layout wider in proportion than the bitmap fills the height; otherwise the bitmap
          // fills the width.
          if (layoutRatio > ratio) {
            fh = main_layout.getHeight();
            if (fh == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
              finish();
            }
            // Example: a 400x300 bitmap in a 1000x500 layout gives layoutRatio 2 > 1.33, so fh = 500
            // and fw = 500*400/300 = 666 after integer truncation.
            fw = fh * bitmap.getWidth() / bitmap.getHeight();

          } else {
            fw = main_layout.getWidth();
            if (fw == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
              finish();
            }
            // Example: a 1600x900 bitmap in a 1000x1000 layout takes this branch, giving fw = 1000
            // and fh = 1000*900/1600 = 562.
            fh = fw * bitmap.getHeight() / bitmap.getWidth();
          }
          // Integer division can round a very thin side down to zero, which createScaledBitmap
          // would reject.
          if (fw == 0 || fh == 0) {
            finish();
            return;
          }
          // Filtering is off, so the scaled copy uses nearest-pixel sampling.
          Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, fw, fh, false);
          // The crop frame is sized exactly to the scaled bitmap and centred, so the crop overlay
          // lines up with the image.
          RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(fw, fh);
          rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
          rl_cropresize.setLayoutParams(rlp);

          iv_cropimage.setImageBitmap(scaledBitmap);
          rl_cropper_layout.setVisibility(View.VISIBLE);
          rl_cropper_layout.bringToFront();
        }
      });
    }
  }

  /**
   * Binds views by id; it needs the content view set and runs before any listener or the image
   * loader is used.
   */
  public void initCrop() {
    imageLoader = ImageLoader.getInstance();
    iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);
    main_layout = (RelativeLayout) findViewById(R.id.main_layout);
    rl_cropper_layout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);
    btnClose = (ImageView) findViewById(R.id.closeBtn);
    btnSave = (ImageView) findViewById(R.id.saveBtn);
    ration_free = (RelativeLayout) findViewById(R.id.rl_ratio_free);
    ration_1_1 = (RelativeLayout) findViewById(R.id.rl_ration_1_1);
    ration_3_2 = (RelativeLayout) findViewById(R.id.rl_ration_3_2);
    ration_16_9 = (RelativeLayout) findViewById(R.id.rl_ration_16_9);
    ration_9_16 = (RelativeLayout) findViewById(R.id.rl_ration_9_16);
    rl_cropresize = (RelativeLayout) findViewById(R.id.rl_cropresize);
  }

  /**
   * Inserts the bitmap into the media store images with the title Title and returns the location
   * string it gives back, parsed as a Uri.
   */
  private Uri getImageUri(Context inContext, Bitmap inImage) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
    return Uri.parse(path);
  }
}
