/*
 * Full-screen viewer that pages through the attachments passed in, starting at currentPosition,
 * and keeps the toolbar title set to the current attachment's name. The save menu item, and each
 * page's open button, which saves and then opens the file, both go through checkPermissionsToSave.
 * On Android 10 and later it skips runtime storage permissions; below that it requests them, and
 * the grant comes back through onRequestPermissionsResult, where the request code picks save or
 * save-and-open. saveAttachment copies the file with the method for the running platform, reports
 * with a toast, and on request opens the file through a FileProvider URI.
 */
package com.renvirix.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.AttachmentsPagerAdapterOpenBtn;
import com.renvirix.ui.views.AttachmentsPagerItem;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.IntentUtils;
import com.renvirix.utils.NewFileUtils;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;

@EActivity(R.layout.activity_attachment)
public class AttachmentActivity extends ToolbarActivity {


    /**
     * The two request codes let the permission result tell save from save-and-open.
     */
    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE = 1;
    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN = 2;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.attachments_pager)
    ViewPager attachmentsPager;

    @ViewById(R.id.page_indicator)
    CirclePageIndicator pageIndicator;

    @Extra
    ArrayList<AttachmentFile> attachmentList;
    @Extra
    int currentPosition;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The page's open button always asks to save and then open; the attachment it passes is
        // not used, and saveAttachment acts on the pager's current item.
        attachmentsPager.setAdapter(new AttachmentsPagerAdapterOpenBtn(
                this,
                attachmentList,
                attachmentFile -> checkPermissionsToSave(true)));

        attachmentsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                //reset zoom of the neighbouring pages
                if (position > 0) {
                    // Pages are found by the tag "attachmentView" plus their index;
                    // findViewWithTag returns null when that page is not currently created, hence
                    // the check.
                    View view = attachmentsPager.findViewWithTag("attachmentView" + (position - 1));
                    if (view != null) ((AttachmentsPagerItem) view).resetScale();
                }

                // With 3 attachments, selecting index 2 skips this branch because there is no next
                // page.
                if (position < attachmentList.size() - 1) {
                    View view = attachmentsPager.findViewWithTag("attachmentView" + (position + 1));
                    if (view != null) ((AttachmentsPagerItem) view).resetScale();
                }

                setToolbarTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        pageIndicator.setViewPager(attachmentsPager);
        //Don't show pager when there is nothing to show
        pageIndicator.setVisibility(attachmentList.size() == 1 ? View.GONE : View.VISIBLE);
        attachmentsPager.setCurrentItem(currentPosition);
        // Sets the title for the opening page directly, since the page listener is not called when
        // the pager is already on the requested item.
        setToolbarTitle(currentPosition);
    }

    private void setToolbarTitle(int position) {
        // Without an action bar there is no title to set.
        if (getSupportActionBar() == null) return;

        AttachmentFile attachment = attachmentList.get(position);
        getSupportActionBar().setTitle(attachment.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attachments, menu);
        // Returns true so the menu is shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.save_attachment) {
            checkPermissionsToSave(false);
            return true;
        }
        if (menuItemId == R.id.share_attachment) {
            shareFile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, which gives an empty result array, does nothing; only the
        // first result, for write access, is checked.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;

        if (requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE) {
            saveAttachment(false);
        } else if (requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN) {
            saveAttachment(true);
        }
    }

    /**
     * @param shouldOpen If true - after attachment will be saved it should be open if possible
     */
    private void checkPermissionsToSave(boolean shouldOpen) {
        boolean hasPermissions = false;
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // On Android 10 and later no storage permission is requested before saving.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            hasPermissions = true;
        }else{
            // Both permissions are required; the loop stops at the first one not granted, leaving
            // hasPermissions false.
            for (String permission : permissions) {
                hasPermissions = ContextCompat.checkSelfPermission(
                        this, permission) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermissions) break;
            }
        }

        if (!hasPermissions) {
            ActivityCompat.requestPermissions(this,
                    permissions, shouldOpen ? REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN :
                            REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE);
            return;
        }

        saveAttachment(shouldOpen);
    }

    private void saveAttachment(boolean shouldOpen) {

        // Always saves the attachment on the page currently shown.
        AttachmentFile attachmentFile = attachmentList.get(attachmentsPager.getCurrentItem());

        boolean isFileSaved;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Android 10+ handling
            isFileSaved = NewFileUtils.INSTANCE.saveFile(this, attachmentFile.getFilePath(), null);
        }else{
            isFileSaved = FileUtils.saveFile(this, attachmentFile.getFilePath());
        }
        if (!isFileSaved) {
            Toast.makeText(this, getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The success toast shows the message and then a fixed folder label followed by the file
        // name.
        Toast.makeText(this, String.format("%s\n%s/%s", getString(R.string.attachment_save_success),
                "SchoolFox", attachmentFile.getName()), Toast.LENGTH_SHORT).show();
        if (shouldOpen) {
            String mimeType = null;
            try {
                // Any exception while guessing leaves mimeType null.
                mimeType = NewFileUtils.guessContentTypeFromName(attachmentFile.getName());
            }catch (Exception e){}
            // An empty MIME type is passed on as null; the file opened is the one at the
            // attachment's own path, not the saved copy.
            openFile(new File(attachmentFile.getFilePath()), "".equals(mimeType) ? null : mimeType);
        }
    }

    private void openFile(File file, String mimeType) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        // The FileProvider URI, together with the read grant flag, lets the receiving app read the
        // file; NO_HISTORY keeps that app's screen out of the back stack.
        openIntent.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file), mimeType);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no installed app can handle the intent, a dialog explains this instead of starting
        // it.
        if (openIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(openIntent);
        } else {
            TextView title = new TextView(this);
            title.setText(getString(R.string.attachment_no_app_to_open_file));
            title.setTextColor(ContextCompat.getColor(this, R.color.colorBasicBlack));
            // Converts 24 dp to pixels for the current screen; at a density of 2.0 this gives 48
            // px.
            int paddingPx24dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            title.setPadding(paddingPx24dp, paddingPx24dp, paddingPx24dp, paddingPx24dp);
            new AlertDialog.Builder(this)
                    .setCustomTitle(title)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void shareFile(){
        final String fileAbsoluteUrl = attachmentList.get(attachmentsPager.getCurrentItem()).getFilePath();
        // When no share intent can be built, nothing happens.
        final Intent intent = IntentUtils.getShareAppFileIntent(this, fileAbsoluteUrl);
        if(intent != null){
            startActivity(intent);
        }
    }
}
