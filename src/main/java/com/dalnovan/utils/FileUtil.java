package com.dalnovan.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtil {

    private static final String TAG = "FileUtil";

    static boolean isSuccess;

    /** sort list of file and dirs by name case-insensitive order, dirs first
     * @param files files and dirs to sort
     * @return an array of the sorted files and dirs
     */
    public static File[] sort(File[] files) {
        // Arrays.asList writes through, so sorting also reorders the caller's array.
        List<File> list = Arrays.asList(files);
        Collections.sort(list, new FileComparator());
        return list.toArray(new File[list.size()]);
    }

    /** copy file or dir from sourceDirFilePath to targetDirFilePath in one-time
     * @param sourceDirFilePath source file or dir
     * @param targetDirFilePath target dir, ending with a path separator
     * @return isSuccess if copy
     * @throws IOException
     */
    public static boolean copy(String sourceDirFilePath, String targetDirFilePath) throws IOException {

        boolean success = true;
        File sourceDirFile = new File(sourceDirFilePath);

        if( !sourceDirFile.exists() ) success = false;

        File targetDirFile = new File(targetDirFilePath);

        // mkdir creates only the last directory level, so the parent must already exist.
        if( !targetDirFile.exists() ) targetDirFile.mkdir();

        if( sourceDirFile.isFile() ) {
            // The name is appended directly, so the target needs a trailing separator, e.g. "out/"
            // + "a.txt".
            success = copyFile(sourceDirFile.getAbsolutePath(), targetDirFilePath + sourceDirFile.getName());
        } else if( sourceDirFile.isDirectory() ) {
            File[] listFiles = sourceDirFile.listFiles();
            if( listFiles == null ) success = false;
            else for( File listFile : listFiles ) {
                if( listFile.isDirectory() ) {
                    // The trailing "/" keeps the nested call's target ending with a separator.
                    if( !copy(listFile.getAbsolutePath() + "/",
                            targetDirFilePath + listFile.getName() + "/") ) success = false;
                } else {
                    if( !copyFile(listFile.getAbsolutePath(), targetDirFilePath + listFile.getName()) ) success = false;
                }
            }
        }

        isSuccess = success;

        if ( !isSuccess ) Log.d(TAG, "fail");

        return isSuccess;
    }

    /** copy file from sourceFilePath to targetFilePath in one-time
     * @param sourceFilePath source file
     * @param targetFilePath target file
     * @return true if copied and both streams closed
     */
    private static boolean copyFile(String sourceFilePath, String targetFilePath) {

        InputStream in = null;
        OutputStream out = null;
        // Stays true unless closing fails; copy errors return false before reaching the end.
        boolean closed = true;

        try {

            File sourceFile = new File(sourceFilePath);
            File targetFile = new File(targetFilePath);

            in = new FileInputStream(sourceFile);
            // An existing target file is overwritten from its start.
            out = new FileOutputStream(targetFile);

            // Copies in 1024-byte chunks; a 2500-byte file takes reads of 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int readLength;

            while( ( readLength = in.read(buffer) ) != -1 ) {
                out.write(buffer, 0, readLength);
            }

        } catch (FileNotFoundException e) {

            Log.e(TAG, "copyFile", e);
            // The finally block still closes both streams before this returns.
            return false;

        } catch (IOException e) {

            Log.e(TAG, "copyFile", e);
            return false;

        } finally {

            try {

                if (in != null) in.close();
                if (out != null) out.close();

            } catch (IOException e) {

                Log.e(TAG, "copyFile", e);
                closed = false;
            }
        }

        return closed;
    }
}
