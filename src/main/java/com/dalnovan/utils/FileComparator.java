/*
 * Orders files with directories ahead of regular files, and otherwise by name ignoring case;
 * FileUtil.sort uses it to sort a listing.
 */
package com.dalnovan.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File oldFile, File newFile) {
        if(oldFile.isDirectory() && newFile.isDirectory()) {
            return oldFile.getName().compareToIgnoreCase(newFile.getName());
        } else if(oldFile.isDirectory() && newFile.isFile()) {
            // A negative result puts the directory first, so directory "b" sorts before file "a".
            return -1;
        } else if(oldFile.isFile() && newFile.isDirectory()) {
            return 1;
        } else {
            return oldFile.getName().compareToIgnoreCase(newFile.getName());
        }
    }
}
