/*
 * Describes a file by its path, a size and an optional display name, and carries the three values
 * through an Android Parcel in a fixed order.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class AttachmentFile implements Parcelable {

	private String filePath;
	private long   fileSize;
	private String name;

	public AttachmentFile(String filePath, long fileSize, String name) {
		super();
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.name = name;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}
	
	/**
	 * Returns the stored name when it is non-empty; otherwise it takes the last path segment of
	 * filePath, so "/a/b/report.pdf" gives "report.pdf".
	 */
	public String getName() {		
	    if (!TextUtils.isEmpty(this.name)) {
	        return name;
        } else {
	        return new File(filePath).getName();
        }
    }
	
	/**
	 * Reads only the stored name and not the getName fallback. It returns the text after the last
	 * dot, so "report.tar.gz" gives "gz"; with no dot, lastIndexOf is -1 and the whole name comes
	 * back.
	 */
	public String getExtension() {
		if (TextUtils.isEmpty(this.name)) {
			return "";
        } else {
			return this.name.substring(this.name.lastIndexOf(".") + 1);
        }
	}
	
	@Override
	public int describeContents() {		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor must read the fields in this same order.
		dest.writeString(filePath);
		dest.writeLong(fileSize);
		dest.writeString(name);
	}
	
	protected AttachmentFile(Parcel in) {
		filePath = in.readString();
		fileSize = in.readLong();
		name     = in.readString();
	}
	
	public static final Creator<AttachmentFile> CREATOR = new Creator<AttachmentFile>() {
		public AttachmentFile createFromParcel(Parcel source) {
			return new AttachmentFile(source);
		}

		public AttachmentFile[] newArray(int size) {
			return new AttachmentFile[size];
		}
	};
	
}
