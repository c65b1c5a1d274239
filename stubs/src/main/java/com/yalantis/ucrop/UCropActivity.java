// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop library, not on Maven Central).
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the input image under a toolbar (id "toolbar" of the app's resources) and crops it centred
 * to the AspectRatioX:AspectRatioY extras, scaled down to MaxSizeX x MaxSizeY, into the output URI.
 */
public class UCropActivity extends AppCompatActivity {

    private Uri inputUri;
    private Uri outputUri;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(getResources().getIdentifier("toolbar", "id", getPackageName()));
        root.addView(toolbar);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(toolbar);

        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /** Crops, writes the JPEG to the output URI and finishes with it as result. */
    protected void cropAndSaveImage() {
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_PREFIX + ".AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_PREFIX + ".AspectRatioY", 0f);
        int maxX = intent.getIntExtra(UCrop.EXTRA_PREFIX + ".MaxSizeX", 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_PREFIX + ".MaxSizeY", 0);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxX > 0 && width > maxX) {
            scale = Math.min(scale, (float) maxX / width);
        }
        if (maxY > 0 && height > maxY) {
            scale = Math.min(scale, (float) maxY / height);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }
}
