/*
 * Builds intents for picking an image from the media gallery or capturing one with the camera,
 * then turns the activity result into a file Uri in the app's cache. A capture is written to a
 * FileProvider-backed temp file named by the caller. getImageUriFromResult treats a null data Uri,
 * or one equal to that temp file, as a capture; any other Uri is resolved to a file path through
 * MediaStore or by copying its content. The image is then either downsampled, EXIF-rotated and
 * re-encoded as JPEG, or copied byte for byte to a new timestamped temp file. The result intent
 * must carry, as EXTRA_FILE_NAME, the same name used to build the capture intent, because both
 * sides derive the temp file from it.
 */
package com.renvirix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renvirix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImagePicker {
    /**
     * Key read from the result intent to rebuild the temp file that a camera capture was written
     * to.
     */
    public static final String EXTRA_FILE_NAME = "file-name";
    public static final String EXTRA_RETURN_DATA = "return-data";

    private static final String TAG = "ImagePicker";

    /**
     * Returns the activities for a gallery pick first, then those for a camera capture; each
     * addIntentsToList call returns the list that replaces the local one.
     */
    public static List<Intent> getPickImageIntentList(Context context, String extraFileName) {
        List<Intent> intents = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooseIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        chooseIntent.putExtra(EXTRA_RETURN_DATA, true);
        // The camera writes its full-size output through a content Uri from the app's FileProvider
        // authority, so getImageUriFromResult can later read the same temp file as a plain file.
        chooseIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), FileUtils.getTempFile(context, extraFileName)));

        intents = FileUtils.addIntentsToList(context, intents, pickIntent);
        intents = FileUtils.addIntentsToList(context, intents, chooseIntent);
        return intents;
    }

    /**
     * Same capture intent as in getPickImageIntentList, without the gallery option.
     */
    public static List<Intent> getCameraIntentList(Context context, String extraFileName) {
        List<Intent> intents = new ArrayList<>();

        Intent chooseIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        chooseIntent.putExtra(EXTRA_RETURN_DATA, true);
        chooseIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), FileUtils.getTempFile(context, extraFileName)));

        intents = FileUtils.addIntentsToList(context, intents, chooseIntent);
        return intents;
    }

    /**
     * Returns null when resultCode is not RESULT_OK, when no usable path results, or when the copy
     * fails; with isResize set and a successful resize it returns the resized JPEG, otherwise a
     * copy of the original.
     */
    public static Uri getImageUriFromResult(Context context, int resultCode, Intent imageReturnedIntent, boolean isResize) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);

        // Rebuilt from the name in the result intent, so it only matches a capture if that name
        // equals the one used for the capture intent.
        File tempFile = FileUtils.getTempFile(context, imageReturnedIntent.getStringExtra(EXTRA_FILE_NAME));
        Uri selectedImage = null;
        if (resultCode == Activity.RESULT_OK) {
            boolean isCamera = (imageReturnedIntent.getData() == null || imageReturnedIntent.getData().equals(Uri.fromFile(tempFile)));
            if (isCamera) {
                selectedImage = Uri.fromFile(tempFile);
            } else {
                selectedImage = getRealPathFromURI(context, imageReturnedIntent.getData());
            }
        }
        if (selectedImage != null && !TextUtils.isEmpty(selectedImage.getPath())) {
            if (isResize) {
                Uri scaledImage = getResizedBitmap(context, selectedImage);
                // A null resize result falls through to a plain copy of the original.
                if (scaledImage != null) return scaledImage;
            }

            // The copy goes to a new /temp/ file, so the caller gets its own file apart from the
            // capture temp file or the gallery source.
            File downloadToFile = FileUtils.getTempFile(context, getTempFileName(FileUtils.getFileTypeFromURI(context, selectedImage)));
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = new FileInputStream(selectedImage.getPath());
                outputStream = new FileOutputStream(downloadToFile);
                FileUtils.copyStream(inputStream, outputStream);
                outputStream.flush();
                // Set only after the whole copy and flush succeed; any exception resets it to
                // null.
                selectedImage = Uri.fromFile(downloadToFile);
            } catch (Exception e) {
                e.printStackTrace();
                selectedImage = null;
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return selectedImage;
        }
        return null;
    }

    /**
     * Maps a gallery content Uri to a local file: it uses the MediaStore DATA column when present,
     * otherwise copies the content into a timestamped cache file with FileUtils.downloadFile. If
     * no path comes out of any branch, the content Uri itself is returned.
     */
    private static Uri getRealPathFromURI(Context context, Uri contentUri) {
        int column_index;
        String imagePath;
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
        // Uris from the com.android.gallery3d provider are switched to the
        // com.google.android.gallery3d authority before the query.
        if (contentUri.toString().startsWith("content://com.android.gallery3d.provider")) {
            // Use the com.google provider for gallery images
            contentUri = Uri.parse(contentUri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
        }
        // Computed up front because each download branch below names its cache file with this
        // type's extension.
        String fileType = FileUtils.getFileTypeFromURI(context, contentUri);

        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // For this provider the content is copied to the cache even when the cursor has a row,
            // so any DATA column is ignored.
            if (contentUri.toString().startsWith("content://com.sec.android.gallery3d")) {
                // Download the image to the cache and get path
                imagePath = FileUtils.downloadFile(context, contentUri, getTempFileName(fileType));
            } else if (column_index != -1) {
                imagePath = cursor.getString(column_index);
            } else {
                imagePath = null;
            }
            cursor.close();
        } else {
            // No cursor or an empty result leaves no column to read, so the content is copied
            // instead.
            if (cursor != null) {
                cursor.close();
            }
            // Download the image to the cache and get path
            imagePath = FileUtils.downloadFile(context, contentUri, getTempFileName(fileType));
        }
        // Fall back to downloading if no path was found
        if (imagePath == null) {
            imagePath = FileUtils.downloadFile(context, contentUri, getTempFileName(fileType));
        }
        return imagePath != null ? Uri.fromFile(new File(imagePath)) : contentUri;
    }

    /**
     * Name is the current time in milliseconds plus FileUtils' extension for the MIME type; two
     * calls in the same millisecond with the same type give the same name.
     */
    public static String getTempFileName(String mimeType) {
        return "/temp/" + new Date().getTime() + FileUtils.getFileExtension(mimeType);
    }

    /**
     * Same naming scheme as getTempFileName, under /tempResized/ so resized copies stay apart from
     * plain copies.
     */
    public static String getTempResizedFileName(String mimeType) {
        return "/tempResized/" + new Date().getTime() + FileUtils.getFileExtension(mimeType);
    }

    public static File getTempResizedFolder(Context context) {
        // mkdirs below targets this File's parent, the external cache directory.
        File dir = new File(context.getExternalCacheDir(), "/tempResized/");
        dir.getParentFile().mkdirs();
        return dir;
    }

    /**
     * Decodes the whole image at 1/sampleSize of each side through a read-only asset file
     * descriptor from the content resolver.
     */
    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize) {
        AssetFileDescriptor fileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
        Log.d(TAG, options.inSampleSize + " sample method bitmap ... " + actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());
        return actuallyUsableBitmap;
    }

    /**
     * Sample sizes tried in order by getImageResized, from coarsest to full resolution.
     */
    private static final int[] SAMPLE_METHODS = {
        5,
        3,
        2,
        1
    };

    /**
     * Width in pixels below which getImageResized retries with the next, finer sample size.
     */
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;// min pixels

    /**
     * Decodes at each sample size in turn until the width reaches 400 px or the list runs out.
     * BitmapFactory rounds samples down to a power of two, so 5 acts as 4 and 3 as 2: a 1200 px
     * wide image gives 300 px, then 600 px, and stops.
     */
    private static Bitmap getImageResized(Context context, Uri imageUri) {
        Bitmap bm = null;
        int i = 0;

        do {
            bm = decodeBitmap(context, imageUri, SAMPLE_METHODS[i]);
            Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
            i++;
        } while ((bm.getWidth() < DEFAULT_MIN_WIDTH_QUALITY) && (i < SAMPLE_METHODS.length));

        return bm;
    }

    /**
     * Decodes a downsampled copy, applies the EXIF rotation and writes it as a JPEG at quality 70
     * to a tempResized file. Returns null for a null or empty path, or when decoding or writing
     * fails.
     */
    public static Uri getResizedBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        // The Uri's path is used as a file system path, so only file Uris decode here.
        String strPath = uri.getPath();
        if (TextUtils.isEmpty(strPath)) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            ExifInterface ei = new ExifInterface(strPath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only the dimensions, without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(strPath, opts);

            int size = Math.min(opts.outWidth, opts.outHeight);
            // Sample size is the shorter side divided by 1000, truncated: a 3000x4000 image gives
            // 3, decoded as 2 after power-of-two rounding; any side under 1000 px gives 0, which
            // decodes at full size; a failed bounds read (width 0) gives 2.
            float inSampleSize = opts.outWidth == 0 ? 2 : (size / 1000.0f);
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = (int) inSampleSize;
            decodeOpts.inDither = false;
            decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bitmap = BitmapFactory.decodeFile(strPath, decodeOpts);
            // Marks the bitmap opaque, matching the JPEG output.
            bitmap.setHasAlpha(false);

            // Only the 90, 180 and 270 degree EXIF tags rotate the image; any other value keeps it
            // as decoded. A missing tag makes this line throw, and the catch keeps the unrotated
            // bitmap.
            String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                bitmap = rotate(bitmap, ORIENTATION_ROTATE_90_DEGREES);
            } else if (orientString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                bitmap = rotate(bitmap, ORIENTATION_ROTATE_270_DEGREES);
            } else if (orientString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                bitmap = rotate(bitmap, ORIENTATION_ROTATE_180_DEGREES);
            }

        } catch (Exception e) {
            // Failures are only logged; a bitmap decoded before the failure is still written.
            Log.e(TAG, "An error during check image rotation");
        }

        // Null here means decoding failed before a bitmap was produced.
        if (bitmap == null) {
            return null;
        }

        File downloadTo = FileUtils.getTempFile(context, getTempResizedFileName(FileUtils.getFileTypeFromURI(context, uri)));
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(downloadTo);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycled in finally so the pixels are freed whether or not the write succeeded; the
            // bitmap must not be used after this.
            bitmap.recycle();
        }
        return Uri.fromFile(downloadTo);
    }

    /**
     * Camera files are read through EXIF, gallery Uris through the MediaStore orientation column.
     */
    private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
        int rotation;
        if (isCamera) {
            rotation = getRotationFromCamera(context, imageUri);
        } else {
            rotation = getRotationFromGallery(context, imageUri);
        }
        Log.d(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    /**
     * Maps the EXIF 90, 180 and 270 tags of the file at the Uri's path to degrees; any other tag
     * or a read error gives 0.
     */
    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {
            // Tells observers of this Uri that its content changed before EXIF is read.
            context.getContentResolver().notifyChange(imageFile, null);

            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Returns the ORIENTATION column in degrees, or 0 when the query returns no cursor, no row or no
     * such column.
     */
    public static int getRotationFromGallery(Context context, Uri imageUri) {
        String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, null);
        if (cursor == null) {
            return 0;
        }
        int rotation = 0;
        // An empty result fails moveToFirst and leaves rotation at 0.
        if (cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) != -1) {
            rotation = cursor.getInt(cursor.getColumnIndex(projection[0]));
        }
        cursor.close();
        return rotation;
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must replace their reference with
     * the result; 0 degrees returns the input unchanged.
     */
    private static Bitmap rotate(Bitmap b, int degrees) {
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            // The last argument enables filtering, which smooths pixels at non-right-angle
            // rotations.
            Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            b.recycle();
            return b2;
        }
        return b;
    }

    /**
     * Degree values passed to rotate for the matching EXIF orientation tags.
     */
    private static final int ORIENTATION_ROTATE_90_DEGREES = 90;
    private static final int ORIENTATION_ROTATE_180_DEGREES = 180;
    private static final int ORIENTATION_ROTATE_270_DEGREES = 270;
}
