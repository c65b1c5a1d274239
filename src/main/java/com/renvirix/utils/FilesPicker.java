package com.renvirix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.renvirix.R;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Class for picking up files for messages.
 */
public class FilesPicker {

    /**
     * TAG, used in logging.
     */
    private static final String TAG = "FilesPicker";

    /**
     * Chooser intent for asking user to pick file for message.
     *
     * @param context Context.
     * @return Intent for starting, or null if nothing can handle it.
     */
    public static Intent getFileIntent(Context context, String extraFileName, boolean withCamera) {
        // These types are passed as EXTRA_MIME_TYPES to limit what the document pickers offer.
        List<String> fileMimes = Arrays.asList(
                FileUtils.PDF_TYPE,
                FileUtils.JPG_TYPE,
                FileUtils.JPEG_TYPE,
                FileUtils.PNG_TYPE,
                FileUtils.DOC_TYPE,
                FileUtils.XLS_TYPE,
                FileUtils.PPT_TYPE,
                FileUtils.DOCX_TYPE,
                FileUtils.XLSX_TYPE,
                FileUtils.PPTX_TYPE,
                FileUtils.ODF_TYPE,
                FileUtils.ODP_TYPE,
                FileUtils.ODS_TYPE,
                FileUtils.ODT_TYPE,
                FileUtils.ZIP_TYPE
        );
        return getFileIntent(context, extraFileName, withCamera, fileMimes);
    }

    /**
     * Chooser intent for asking user to pick file for message.
     *
     * @param context Context.
     * @return Intent for starting, or null if nothing can handle it.
     */
    public static Intent getFileIntent(Context context, String extraFileName, boolean withCamera, List<String> fileMimes) {
        // The list starts with the gallery intents from ImagePicker.
        List<Intent> intentList = ImagePicker.getPickImageIntentList(context, extraFileName);

        Intent fileSelectorIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        fileSelectorIntent.setType("*/*");
        fileSelectorIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileMimes.toArray(new String[0]));
        intentList = FileUtils.addIntentsToList(context, intentList, fileSelectorIntent);

        if (withCamera) {
            List<Intent> imageIntentList = ImagePicker.getCameraIntentList(context, extraFileName);
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            getContentIntent.setType("*/*");
            getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileMimes.toArray(new String[0]));
            // When withCamera is set, the list built so far is replaced by the camera intents plus
            // GET_CONTENT intents, because addIntentsToList returns the list it was given.
            intentList = FileUtils.addIntentsToList(context, imageIntentList, getContentIntent);
        }

        Intent intent = null;

        // With no handler at all, null is returned.
        if (intentList.size() > 0) {
            // Deduplicating by package alone shows each app once, keeping its first intent.
            intentList = FileUtils.removeDuplicates(intentList, false);
            // The last intent becomes the chooser's main target; it is removed before the rest are
            // turned into initial intents so it is not offered twice.
            intent = Intent.createChooser(
                    intentList.remove(intentList.size() - 1),
                    context.getString(R.string.attachment_chooser_title)
            );
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        }
        return intent;
    }

    /**
     * Get selected file uri for specified activity result.
     *
     * @param context    Context.
     * @param resultCode Activity result code
     * @param result     Activity result intent.
     * @return Uri of file to process.
     */
    public static Uri getFileUriFromResult(Context context, int resultCode, Intent result) {
        // Defaults: unsupported types are rejected with a dialog, and the MIME check flag passed
        // to ImagePicker is on.
        return getFileUriFromResult(context, resultCode, result, false, true);
    }

    /**
     * Get selected file uri for specified activity result.
     *
     * @param context      Context.
     * @param resultCode   Activity result code
     * @param result       Activity result intent.
     * @param allowAnyType Accept files of unsupported types instead of showing an error.
     * @return Uri of file to process.
     */
    public static Uri getFileUriFromResult(Context context, int resultCode, Intent result, boolean allowAnyType, boolean checkMimeType) {
        Log.d(TAG, "getFileUriFromResult, resultCode: " + resultCode);
        // A cancelled pick returns null before the result intent is read, since it may be null
        // then.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        String type = result.getType();

        // Pickers often leave the intent's type unset, so it is looked up from the data Uri.
        if (type == null && result.getData() != null) {
            type = FileUtils.getFileTypeFromURI(context, result.getData());
        }

        Uri fileFromResult = null;
        // A null type is treated as an image; "image/png" matches the prefix test.
        if (type == null || type.startsWith("image") || type.endsWith("/image")) {
            fileFromResult = ImagePicker.getImageUriFromResult(context, resultCode, result, checkMimeType);
        } else if (type.equals(FileUtils.PDF_TYPE) ||
                type.equals(FileUtils.DOC_TYPE) ||
                type.equals(FileUtils.XLS_TYPE) ||
                type.equals(FileUtils.PPT_TYPE) ||
                type.equals(FileUtils.DOCX_TYPE) ||
                type.equals(FileUtils.XLSX_TYPE) ||
                type.equals(FileUtils.PPTX_TYPE) ||
                type.equals(FileUtils.ODF_TYPE) ||
                type.equals(FileUtils.ODP_TYPE) ||
                type.equals(FileUtils.ODS_TYPE) ||
                type.equals(FileUtils.ODT_TYPE) ||
                type.equals(FileUtils.ZIP_TYPE) ||
                allowAnyType) {
            Uri fileUri = result.getData();
            if (fileUri != null && (fileUri.toString().startsWith("content://") || fileUri.toString().startsWith("file://"))) {
                String path = FileUtils.downloadFile(context, fileUri, getTempFileName(type));
                if (path != null) {
                    fileFromResult = Uri.fromFile(new File(path));
                }
            } else {
                fileFromResult = fileUri;
            }
        } else {
            // Showing the dialog needs a context that can show windows, such as an Activity; the
            // method then returns null.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.attachment_unsupported_type)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
        return fileFromResult;
    }

    public static String getTempFileName(String type) {
        String ext = FileUtils.getFileExtension(type);
        // For time 1000 and a PDF this returns "/temp/1000.pdf", which FileUtils.getTempFile
        // resolves under the external cache folder.
        return FileUtils.TEMP_FILES_DIR + "/" + new Date().getTime() + ext;
    }

    public static int getFileIcon(String type) {
        // 0 means no icon is mapped; it is returned for empty types and for every unlisted type,
        // including all images.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int icon;
        switch (type) {
            case FileUtils.PDF_TYPE:
                icon = R.drawable.ic_filetype_pdf;
                break;
            case FileUtils.DOC_TYPE:
                icon = R.drawable.ic_filetype_doc;
                break;
            case FileUtils.XLS_TYPE:
                // The old and new Office formats share icons: XLS and XLSX, DOC and DOCX, PPT and
                // PPTX.
                icon = R.drawable.ic_filetype_xlsx;
                break;
            case FileUtils.PPT_TYPE:
                icon = R.drawable.ic_filetype_ppt;
                break;
            case FileUtils.DOCX_TYPE:
                icon = R.drawable.ic_filetype_doc;
                break;
            case FileUtils.XLSX_TYPE:
                icon = R.drawable.ic_filetype_xlsx;
                break;
            case FileUtils.PPTX_TYPE:
                icon = R.drawable.ic_filetype_ppt;
                break;
            case FileUtils.ODF_TYPE:
                icon = R.drawable.ic_filetype_odf;
                break;
            case FileUtils.ODP_TYPE:
                icon = R.drawable.ic_filetype_odp;
                break;
            case FileUtils.ODS_TYPE:
                icon = R.drawable.ic_filetype_ods;
                break;
            case FileUtils.ODT_TYPE:
                icon = R.drawable.ic_filetype_odt;
                break;
            case FileUtils.ZIP_TYPE:
                icon = R.drawable.ic_filetype_zip;
                break;
            default:
                icon = 0;
        }
        return icon;
    }
}
