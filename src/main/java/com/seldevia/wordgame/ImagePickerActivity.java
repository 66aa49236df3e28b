/*
 * Runs a single pick-and-process pass: onCreate reads the crop and size extras into fields, then
 * opens the system content picker once. onActivityResult decodes the chosen image, optionally
 * crops it with cropToAspect, scales it down and writes a JPEG to the cache folder. It then
 * returns that file's Uri, and every path through it ends by finishing the activity.
 */
package com.seldevia.wordgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picture picker for the profile: lets the user pick an image from the gallery (option 1), crops
 * it centred to the requested aspect ratio (square for 1:1), scales it to fit within max_width x
 * max_height, saves it as a JPEG in the cache folder and returns its Uri under "path".
 */
public class ImagePickerActivity extends Activity {

    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private static final int REQUEST_GALLERY_IMAGE = 1;

    private boolean lockAspectRatio;
    private int aspectRatioX;
    private int aspectRatioY;
    private int maxWidth;
    private int maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without lock_aspect_ratio the image is only scaled, never cropped.
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", 1);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", 1);
        maxWidth = intent.getIntExtra("max_width", 1000);
        maxHeight = intent.getIntExtra("max_height", 1000);

        // A recreated activity is already waiting for the picker's result, so the picker is
        // launched only on first creation.
        if (savedInstanceState == null) {
            if (intent.getIntExtra("image_picker_option", -1) == 1) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_GALLERY_IMAGE);
            } else {
                // Any other option value, including a missing extra (-1), cancels at once.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap picked = BitmapFactory.decodeStream(in);
                in.close();

                // The stream is closed before the bitmap work, so a failure below leaves no open
                // input.
                Bitmap cropped = lockAspectRatio ? cropToAspect(picked) : picked;

                // Scales down (never up) so that both sides fit within the maximum.
                float scale = Math.min(1f, Math.min(maxWidth / (float) cropped.getWidth(), maxHeight / (float) cropped.getHeight()));
                // Example: 2000x1500 with a maximum of 1000x1000 gives scale min(1, 0.5, 0.667) =
                // 0.5, so 1000x750. The Math.max calls stop a very thin image from rounding a side
                // to 0.
                int width = Math.max(1, Math.round(cropped.getWidth() * scale));
                int height = Math.max(1, Math.round(cropped.getHeight() * scale));
                Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);

                // The timestamp gives each pick its own file name.
                File file = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();

                Intent result = new Intent();
                result.putExtra("path", Uri.fromFile(file));
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                Log.e("ImagePicker", "picked image could not be read", e);
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The largest centred part of the bitmap with the aspect ratio aspectRatioX : aspectRatioY.
     */
    private Bitmap cropToAspect(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Example with 1:1 on 1200x800: cropHeight 1200 exceeds 800, so the crop becomes 800x800
        // at offset (200, 0). Integer division truncates the size and the offsets.
        int cropHeight = width * aspectRatioY / aspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectRatioX / aspectRatioY;
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
