/*
 * Static helpers that keep attachment files in folders under the app's external cache directory,
 * copy and download streams into files, save files and signatures, and build intent lists for
 * pickers. getCacheDir resolves the cache folder and drops a .nomedia marker in it, getFilesDir
 * puts a "files" folder inside it, and each per-item folder getter creates its own subfolder under
 * that, returning null when any step of the chain is unavailable. The two static File fields are
 * shared state, refilled whenever the cached folder no longer exists on disk. The listing,
 * numbering and signature helpers all reach their folder through getMessageDir.
 */
package com.renvirix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    /**
     * The MIME strings are matched exactly and case-sensitively by the switch in getFileExtension;
     * JPG_TYPE has no case there, so "image/jpg" gets the default ".jpg".
     */
    public static final String PNG_TYPE = "image/png";
    public static final String JPG_TYPE = "image/jpg";
    public static final String JPEG_TYPE = "image/jpeg";
    public static final String PDF_TYPE = "application/pdf";
    public static final String DOC_TYPE = "application/msword";
    public static final String XLS_TYPE = "application/vnd.ms-excel";
    public static final String PPT_TYPE = "application/vnd.ms-powerpoint";
    public static final String DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String XLSX_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPTX_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String ODF_TYPE = "application/vnd.oasis.opendocument.formula";
    public static final String ODP_TYPE = "application/vnd.oasis.opendocument.presentation";
    public static final String ODS_TYPE = "application/vnd.oasis.opendocument.spreadsheet";
    public static final String ODT_TYPE = "application/vnd.oasis.opendocument.text";
    public static final String ZIP_TYPE = "application/zip";

    /**
     * TAG for logging.
     */
    private static final String TAG = "FileUtils";
    /**
     * Folder name to store default files.
     */
    public static final String SAVED_FILES_DIRECTORY_NAME = "SchoolFox";
    /**
     * Folder name for temporary files.
     */
    public static final String TEMP_FILES_DIR = "/temp";
    /**
     * Directory name to get folder.
     */
    private static final String FILES_DIR = "/files";
    /**
     * Name of the file to make media scanner ignore.
     */
    private static final String NO_MEDIA = ".nomedia";
    /**
     * Chunk size for stream copying.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Filled lazily by getCacheDir and getFilesDir and shared by every caller; a field is looked
     * up again only when it is null or its folder has been removed from disk.
     */
    private static File cacheDir;
    private static File filesDir;

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Get cache directory.
     *
     * @param context
     * @return cache directory, might be NULL if something went wrong.
     */
    public static File getCacheDir(Context context) {
        // A cached folder deleted from disk, for example by clearing app storage, forces a fresh
        // lookup; getExternalCacheDir returns null when shared storage is unavailable, so the
        // field can stay null.
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The marker is written only when the folder is looked up again, not on every call;
            // createNoMediaFile itself ignores a null or missing folder.
            createNoMediaFile(cacheDir);
        }
        return cacheDir;
    }

    /**
     * createNewFile leaves an existing file untouched, so calling this again for the same folder
     * is harmless; an I/O failure is only logged.
     */
    public static void createNoMediaFile(File cacheDir) {
        if (cacheDir != null && cacheDir.exists()) {
            try {
                File noMedia = new File(cacheDir, NO_MEDIA);
                noMedia.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
    }

    /**
     * Copies in 8 KiB chunks until read returns -1, then closes both streams even when copying
     * fails, so callers must not use either stream afterwards.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * Get files directory.
     *
     * @param context
     * @return files directory, might be NULL if something went wrong.
     */
    public static File getFilesDir(Context context) {
        // When the cache folder is unavailable the cached filesDir is returned unchanged, which is
        // null on first use.
        File cacheDir = FileUtils.getCacheDir(context);
        if (cacheDir != null) {
            if (filesDir == null || !filesDir.exists()) {
                // With a cache folder ".../cache" this gives ".../cache/files".
                filesDir = new File(cacheDir.getPath() + FILES_DIR);
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
            }
        }
        return filesDir;
    }

    /**
     * Get folder for School Info attachments.
     *
     * @param context
     * @return
     */
    public static File getSchoolInfoAttachmentDir(Context context, String id, String type) {
        // Returns a folder per type and id under the files directory, or null when it is unavailable.
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // For type "news" and id "42" this yields files/schoolInfo/news/42; both parts are
            // used as given, so a null becomes the text "null".
            dir = new File(filesDir.getPath() + "/schoolInfo/" + type + "/" + id);
            if (!dir.exists()) {
                // The result of mkdirs is ignored, so the returned folder may not exist if
                // creation failed.
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get folder for specified message.
     *
     * @param context
     * @param messageId
     * @return
     */
    public static File getMessageDir(Context context, String messageId) {
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // Message folders sit directly under the files folder, so message ids share that level
            // with the discussions, conversations, classRegister, fox_drive and schoolInfo
            // folders.
            dir = new File(filesDir.getPath() + "/" + messageId);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get folder for specified discussion.
     *
     * @param context
     * @param discussionId
     * @return
     */
    public static File getDiscussionDir(Context context, String discussionId) {
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // Same pattern as getMessageDir, but grouped under a "discussions" subfolder.
            dir = new File(filesDir.getPath() + "/discussions/" + discussionId);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get folder for specified conversation.
     *
     * @param context
     * @param conversationId
     * @return
     */
    public static File getConversationDir(Context context, String conversationId) {
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // Same pattern, grouped under "conversations".
            dir = new File(filesDir.getPath() + "/conversations/" + conversationId);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get folder for specific Class Register.
     *
     * @param context
     * @param classId
     * @return
     */
    public static File getClassRegisterDir(Context context, String classId) {
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // Same pattern, grouped under "classRegister".
            dir = new File(filesDir.getPath() + "/classRegister/" + classId);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get folder for FoxDrive items.
     *
     * @param context
     */
    public static File getFoxDriveDir(Context context, String id) {
        File dir = null;
        File filesDir = FileUtils.getFilesDir(context);
        if (filesDir != null && filesDir.exists()) {
            // Same pattern, grouped under "fox_drive"; the folder is created on first request even
            // if nothing is stored in it.
            dir = new File(filesDir.getPath() + "/fox_drive/" + id);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Get list of files (their paths) in directory for specified message.
     *
     * @param context
     * @param messageId
     * @return
     */
    public static List<String> getFilesForMessage(Context context, String messageId) {
        // Calling this creates the message folder as a side effect; the list holds full paths of
        // all entries, including signature.jpg and any subfolders.
        List<String> filePaths = new ArrayList<>();
        File messageDir = getMessageDir(context, messageId);
        if (messageDir != null && messageDir.exists()) {
            File[] files = messageDir.listFiles();
            // listFiles returns null on an I/O error, which is treated like an empty folder.
            if (files == null) {
                return filePaths;
            }
            for (File file : files) {
                filePaths.add(file.getPath());
            }
        }
        return filePaths;
    }

    /**
     * Get list of files (their paths) in directory for specified discussion.
     *
     * @param context
     * @param discussionId
     * @return
     */
    public static List<String> getFilesForDiscussion(Context context, String discussionId) {
        List<String> filePaths = new ArrayList<>();
        File discussionDir = getDiscussionDir(context, discussionId);
        if (discussionDir != null && discussionDir.exists()) {
            File[] files = discussionDir.listFiles();
            if (files == null) {
                return filePaths;
            }
            for (File file : files) {
                filePaths.add(file.getPath());
            }
        }
        return filePaths;
    }

    /**
     * Get list of files in directory for specified message.
     *
     * @param context
     * @param messageId
     * @return
     */
    public static List<File> getAttachmentFilesForMessage(Context context, String messageId) {
        // The returned list is either the immutable empty list or a fixed-size view over the
        // array, so callers cannot add or remove entries.
        File messageDir = getMessageDir(context, messageId);
        if (messageDir != null && messageDir.exists()) {
            File[] files = messageDir.listFiles();
            if (files == null) {
                return Collections.emptyList();
            } else {
                return Arrays.asList(files);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Delete specified file or directory recursively.
     *
     * @param file
     * @return
     */
    public static boolean deleteRecursively(File file) {
        // A missing target counts as already deleted.
        if (!file.exists()) {
            return true;
        }

        // The target is first renamed by appending the current time in milliseconds, e.g. "/x/42"
        // with time 1234 becomes "/x/421234", which frees the original name at once so a new file
        // can be created there while deletion runs; if the rename fails nothing is deleted and
        // false is returned.
        File fileToDelete = new File(file.getAbsolutePath() + System.currentTimeMillis());
        if (!file.renameTo(fileToDelete)) {
            return false;
        }

        boolean result = true;

        if (fileToDelete.isDirectory()) {
            // Each child is renamed and deleted the same way; the results are ANDed, so one
            // failure leaves the renamed parent in place.
            for (File child : fileToDelete.listFiles()) {
                result &= FileUtils.deleteRecursively(child);
            }
        }

        // A folder is removed only after all its children were, since delete fails on a non-empty
        // folder.
        if (result) {
            result = fileToDelete.delete();
        }

        return result;
    }

    /**
     * Files in the message folder whose base name is not an integer, such as the signature, are
     * skipped. Returns 0 when no numbered file exists.
     */
    public static int getLatestImageNumberForMessage(Context context, String messageId) {
        // Reading the list creates the message folder if it is missing.
        List<String> messagesPath = getFilesForMessage(context, messageId);
        File file;
        List<Integer> names = new ArrayList<>();
        for (String path : messagesPath) {
            file = new File(path);
            if (file.exists()) {
                String name = file.getName();
                // Strips the last extension: "12.jpg" becomes "12" and "signature.jpg" becomes
                // "signature"; "3.tar.gz" becomes "3.tar", which is then skipped.
                String newName = name.replaceFirst("[.][^.]+$", "");
                // A digit string too large for an int makes parseInt throw NumberFormatException.
                if (newName.matches("\\d+")) {
                    names.add(Integer.parseInt(newName));
                }
            }
        }
        if (names.size() > 0) {
            return Collections.max(names);
        } else {
            return 0;
        }

    }

    public static File getTempFolder(Context context) {
        // Reads getExternalCacheDir directly instead of the cached field, and adds no .nomedia
        // marker of its own beyond the one in the cache folder.
        File tmp = new File(context.getExternalCacheDir(), TEMP_FILES_DIR + "/");
        tmp.mkdirs();
        return tmp;
    }

    /**
     * Adds one copy of the intent per activity that can handle it, each pinned to that activity's
     * package; the passed list is changed in place and returned. Two activities from the same
     * package yield two copies with the same package.
     */
    public static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        PackageManager pm = context.getPackageManager(); //get a PackageManager instance
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0); //Get all activities that can be performed for the intent

        for (int i = 0; i < resInfo.size(); i++) { //Iterate through all activities
            //Copy the intent and bind it to the activity's package
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent newIntent = new Intent(intent);
            newIntent.setPackage(packageName);
            list.add(newIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    /**
     * Keeps the first intent of each group and drops later ones; every intent must have a package
     * set, as those from addIntentsToList do. With chooseAll true an intent is a duplicate only
     * when the package and a non-null type both match, otherwise package alone decides. Example:
     * A(package p, type x) then B(p, y) gives [A] with chooseAll false and [A, B] with true.
     */
    public static List<Intent> removeDuplicates(List<Intent> list, boolean chooseAll) {
        List<Intent> newList = new ArrayList<>();
        boolean found;
        boolean isSameType;
        boolean isSamePackage;
        for (Intent intent : list) {
            found = false;
            for (Intent newIntent : newList) {
                isSameType = (newIntent.getType() != null && intent.getType() != null && newIntent.getType().equals(intent.getType()));
                isSamePackage = newIntent.getPackage().equals(intent.getPackage());
                if (chooseAll) {
                    found = isSameType && isSamePackage;
                } else {
                    found = isSamePackage;
                }
                if (found) {
                    break;
                }
            }
            if (!found) {
                newList.add(intent);
            }
        }
        return newList;
    }

    public static File getTempFile(Context context, String fileName) {
        // fileName may hold a subpath, such as "/temp/1000.pdf" from FilesPicker.getTempFileName,
        // so the parent folders are created first.
        File file = new File(context.getExternalCacheDir(), fileName);
        file.getParentFile().mkdirs();
        return file;
    }

    public static String downloadFile(Context context, Uri uri, String fileName) {
        File tempFile = getTempFile(context, fileName);
        try {
            InputStream stream;
            if (uri.toString().startsWith("content://")) {
                stream = context.getContentResolver().openInputStream(uri);
            } else {
                stream = new URL(uri.toString()).openStream();
            }
            // copyStream closes both streams; try-with-resources also closes the input when the
            // output cannot be opened. Any failure returns null.
            try (InputStream in = stream; OutputStream out = new FileOutputStream(tempFile)) {
                copyStream(in, out);
            }
            return tempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or empty type and any unmatched type, including "image/jpg", yield ".jpg";
     * "image/png" yields ".png".
     */
    public static String getFileExtension(String type) {
        if (TextUtils.isEmpty(type)) {
            return ".jpg";
        }
        String ext;
        switch (type) {
            case PDF_TYPE:
                ext = ".pdf";
                break;
            case DOC_TYPE:
                ext = ".doc";
                break;
            case XLS_TYPE:
                ext = ".xls";
                break;
            case PPT_TYPE:
                ext = ".ppt";
                break;
            case DOCX_TYPE:
                ext = ".docx";
                break;
            case XLSX_TYPE:
                ext = ".xlsx";
                break;
            case PPTX_TYPE:
                ext = ".pptx";
                break;
            case ODF_TYPE:
                ext = ".odf";
                break;
            case ODP_TYPE:
                ext = ".odp";
                break;
            case ODS_TYPE:
                ext = ".ods";
                break;
            case ODT_TYPE:
                ext = ".odt";
                break;
            case ZIP_TYPE:
                ext = ".zip";
                break;
            case JPEG_TYPE:
                ext = ".jpeg";
                break;
            case PNG_TYPE:
                ext = ".png";
                break;
            default:
                ext = ".jpg";
        }
        return ext;
    }

    public static String getFileTypeFromURI(Context context, Uri uri) {
        ContentResolver cR = context.getContentResolver();
        String mimeType = cR.getType(uri);
        if (mimeType == null) {
            try {
                String fileName = new File(uri.getPath()).getName();
                mimeType = NewFileUtils.guessContentTypeFromName(fileName);
            } catch (Exception ignored) {

            }
        }
        return mimeType;
    }

    /**
     * Returns the path where the signature would be, whether or not the file exists yet; null only
     * when the message folder is unavailable.
     */
    public static String getSignatureMessagePath(Context context, String messageId) {
        File messageDir = getMessageDir(context, messageId);
        if (messageDir != null && messageDir.exists()) {
            return messageDir.getAbsolutePath() + File.separator + "signature.jpg";
        }
        return null;
    }

    public static void saveSignatureMessage(Context context, String messageId, Bitmap bitmap) {
        File messageDir = getMessageDir(context, messageId);
        if (messageDir != null && messageDir.exists()) {
            String filePath = messageDir.getAbsolutePath() + File.separator + "signature.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Written as JPEG at quality 100; the boolean result of compress is ignored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing happen even after a failed write; errors are only printed,
                // so the caller cannot learn whether the signature was saved.
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removing a missing signature does nothing; the message folder is created if it did not
     * exist.
     */
    public static void deleteSignatureMessage(Context context, String messageId) {
        File messageDir = getMessageDir(context, messageId);
        if (messageDir != null && messageDir.exists()) {
            String filePath = messageDir.getAbsolutePath() + File.separator + "signature.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Keeps the source file's own name.
     */
    public static boolean saveFile(Context context, String from) {
        return saveFile(context, from, null);
    }

    public static boolean saveFile(Context context, String from, String fileName) {
        //Make sure we can write to external storage
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }

        //Get the source file
        File fileFrom = new File(from);

        //Create a file in the external storage
        File dir = new File(Environment.getExternalStorageDirectory(), SAVED_FILES_DIRECTORY_NAME);
        // mkdir creates only the last level, which suffices because the storage root already
        // exists; its result is ignored.
        dir.mkdir();
        // An existing file with the same name in that folder is overwritten.
        File fileTo = new File(dir, fileName == null ? fileFrom.getName() : fileName);

        try {
            //Create the file
            fileTo.createNewFile();

            //Save the file
            saveFile(fileFrom, fileTo);

            String type = NewFileUtils.guessContentTypeFromName(fileTo.getName());
            // Only image types are passed to the media scanner so they appear in galleries; the
            // scan is asynchronous and its callback does nothing, so true can be returned before
            // it finishes.
            if (!TextUtils.isEmpty(type) && type.contains("image")) {
                //Inform the system about the new image saved to external storage
                MediaScannerConnection.scanFile(context,
                        new String[]{
                                fileTo.toString()
                        }, null, (path, uri) -> {
                        });
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies with a 1 KiB buffer; the loop ends when read returns 0 or -1, and try-with-resources
     * closes both files even on failure.
     */
    private static void saveFile(File fileFrom, File fileTo) throws IOException {
        try (InputStream in = new FileInputStream(fileFrom);
             OutputStream out = new FileOutputStream(fileTo)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }


    /**
     * Returns the new path, or null when the copy fails; a file of the same name in the temp
     * folder is overwritten.
     */
    public static String copyFileToTempFolder(Context context, String imagePath, String fileName) {
        File fileFrom = new File(imagePath);
        File fileTo = new File(getTempFolder(context), fileName);

        try {
            fileTo.createNewFile();
            saveFile(fileFrom, fileTo);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fileTo.getPath();
    }
}
