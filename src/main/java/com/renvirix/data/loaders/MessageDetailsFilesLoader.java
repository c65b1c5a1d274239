/*
 * Lists a message's attachment files as AttachmentFile values. When online it asks the remote
 * facade to fetch the files if needed, then reads whatever files are on disk for the message and
 * sorts them by name.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDetailsFilesLoader extends OneTimeLoader<List<AttachmentFile>> {

    private final String messageId;
    private final RemoteFacade remoteFacade;

    public MessageDetailsFilesLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<AttachmentFile> loadInBackground() {
        // Offline gives an empty list rather than an error, so it looks the same as a message
        // without attachments.
        if (!NetworkUtil.isInternetAvailable(getContext())) {
            return new ArrayList<>();
        }
        remoteFacade.loadFilesIfNeed(getContext(), messageId);
        List<File> attachmentFiles = FileUtils.getAttachmentFilesForMessage(getContext(), messageId);
        List<AttachmentFile> attachments = new ArrayList<>();
        for (int i = 0; i < attachmentFiles.size(); i++) {
            File attachmentFile = attachmentFiles.get(i);
            attachments.add(new AttachmentFile(attachmentFile.getPath(), attachmentFile.length(), attachmentFile.getName()));
        }
        // Sorting uses case-sensitive compareTo, so "B.pdf" comes before "a.pdf".
        Collections.sort(attachments, (file1, file2) -> file1.getName().compareTo(file2.getName()));
        return attachments;
    }
}
