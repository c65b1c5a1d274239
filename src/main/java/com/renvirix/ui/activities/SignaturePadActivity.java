/*
 * Captures a handwritten signature for the message named by messageId and stores it as a small
 * image. The pad's listener hides the hint when drawing starts and invalidates the options menu on
 * sign and clear, so onCreateOptionsMenu shows the clear action only while something is drawn.
 * Done asks for confirmation, then renders the signature over a tinted watermark into a fixed-size
 * bitmap, saves it through FileUtils and finishes with RESULT_OK. The up button finishes with
 * RESULT_CANCELED.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_signature_pad)
public class SignaturePadActivity extends ToolbarActivity {

    @Extra
    protected String messageId;

    @ViewById
    protected TextView tvSignMessage;
    @ViewById
    protected SignaturePad signaturePad;

    @AfterViews
    protected void init() {
        // Both sign and clear rebuild the menu, so the clear action's visibility follows the pad's
        // state.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                tvSignMessage.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                SignaturePadActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void onClear() {
                SignaturePadActivity.this.invalidateOptionsMenu();
                tvSignMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);

        actionBar.setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_signature_pad, menu);

        // Evaluated each time the menu is rebuilt, which the pad listener triggers through
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_clear).setVisible(!signaturePad.isEmpty());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                finish();

                return true;
            case R.id.action_clear:
                signaturePad.clear();
                return true;
            case R.id.action_done:
                // With an empty pad, Done does nothing and shows no message.
                if (signaturePad.isEmpty()) {
                    return true;
                }

                DialogUtils.createAndShowDialog(this,
                        getString(R.string.msg_sign_dialog_title),
                        getString(R.string.msg_sign_dialog_text),
                        new DialogUtils.YesNoListener() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        // Tracking and saving happen only on the positive button; the negative
                        // button does nothing beyond its return value.
                        getTrackingClient().trackEvent(TrackingEvent.Action.SIGN_MESSAGE);
                        saveSignatureAndFinish();
                        return true;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return false;
                    }
                });

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void saveSignatureAndFinish() {
        // The save runs synchronously between showing and hiding the progress dialog, so the
        // result is set only after the file call returns.
        DialogUtils.showProgressDialog(getSupportFragmentManager());

        FileUtils.saveSignatureMessage(this, messageId, getSignatureBitmap());
        DialogUtils.hideProgressDialog(getSupportFragmentManager());
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Builds a 100x50 white bitmap and stretches the watermark over it with ScaleToFit.FILL. It
     * then draws the transparent signature scaled to fit, centred and with its aspect ratio kept.
     * For example, a 1000x300 signature scales by 0.1 to 100x30 and sits 10 px from the top.
     */
    protected Bitmap getSignatureBitmap() {
        final Bitmap bitmap = Bitmap.createBitmap(100, 50,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        final Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();
        RectF rectSource = new RectF();
        RectF rectDest = new RectF();
        rectDest.set(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watermark, options);
        rectSource.set(0f, 0f, watermarkBitmap.getWidth(), watermarkBitmap.getHeight());
        matrix.setRectToRect(rectSource, rectDest, Matrix.ScaleToFit.FILL);
        // SRC_IN recolours every opaque pixel with one fixed colour; because the same paint is
        // reused, the signature strokes get this colour too.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#5f6e78"), PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(watermarkBitmap, matrix, paint);
        // The watermark is recycled once drawn, since only the composed bitmap is returned.
        watermarkBitmap.recycle();
        rectSource.set(0f, 0f, signatureBitmap.getWidth(), signatureBitmap.getHeight());
        matrix.setRectToRect(rectSource, rectDest, Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(signatureBitmap, matrix, paint);
        return bitmap;
    }
}
