/*
 * Captures a file's name, last-modified time, size and a profile id when the object is built, and
 * exposes them through the AuthFailureError.NoConnectionError interface getters. Static helpers
 * pick a profile id from the file's parent directory name or from the file name.
 */
package com.netflix.mediaclient.util.d;

import androidx.annotation.Nullable;

import com.netflix.mediaclient.util.StringUtils;

import java.io.File;

public final class NoConnectionError implements AuthFailureError.NoConnectionError {
  private final String fileName;
  private String profileId;
  private final long ts;
  private final long sizeInBytes;

  NoConnectionError(String profileId, File file) {
    // Metadata is read once here, so later changes to the file are not reflected in this object.
    this.fileName = file.getName();
    this.ts = file.lastModified();
    this.sizeInBytes = file.length();
    this.profileId = profileId;
  }

  // Derives the profile id from the name of the file's parent directory, unless that parent is the root directory.
  static String NetworkError(File rootDirectory, File file) {
    File parentFile = file.getParentFile();
    if (parentFile != null) {
      // Only names are compared, not full paths, so any parent whose name matches the root's name
      // is skipped.
      if (!rootDirectory.getName().equals(parentFile.getName())) {
        String parentName = parentFile.getName();
        if (StringUtils.NoConnectionError(parentName)) {
          return new String(com.netflix.mediaclient.util.AuthFailureError.NoConnectionError(parentName));
        }
      }
    }
    return null;
  }


  // Uses the parent profile id when present, otherwise builds an id from the hashes of both halves of the file name.
  static String NoConnectionError(String fileName, @Nullable String parentProfileId) {
    if (StringUtils.NoConnectionError(parentProfileId)) {
      return parentProfileId;
    }
    // For a name of length 5 such as "abcde", i is 2, giving halves "ab" and "cde"; odd lengths
    // put the extra character in the back half.
    int i = fileName.length() / 2;
    String front = String.valueOf(fileName.substring(0, i).hashCode());
    String back = String.valueOf(fileName.substring(i).hashCode());
    // Both hashes are decimal ints that may carry a minus sign, so the id's length varies.
    return front + back;
  }

  @Override
  public final String AuthFailureError() {
    return fileName;
  }

  @Override
  public final long JSONException() {
    return ts;
  }

  @Override
  public final String NetworkError() {
    return profileId;
  }

  @Override
  public final long ParseError() {
    return sizeInBytes;
  }

  @Override
  public final String toString() {
    return "FileSystemEntryImpl{" +
            "mFileName='" + fileName + '\'' +
            ", mTs=" + ts +
            ", mSizeInBytes=" + sizeInBytes +
            ", mProfileId='" + profileId + '\'' +
            '}';
  }

}
