/*
 * Static file helpers: a mount check and root path from Environment, an existence test, a reader
 * that gathers a whole stream before decoding it, and a recursive delete where deleteDirectory
 * checks the path and deleteFile walks the tree depth first. No state is shared.
 */
package com.cynonex.EvFramework.util.io;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作工具类. Paths are absolute; getSDCardPath() ends with "/".
 */
public class FileUtils {

    private static final String CHARSET = "UTF-8";

    private FileUtils() {
    }

    /**
     * 是否挂载了SD卡
     */
    public static boolean isMountSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡根目录, with a trailing "/" so callers can append a relative path directly.
     */
    public static String getSDCardPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Appending only when the separator is missing avoids a doubled "/", so "/storage" becomes
        // "/storage/" and "/storage/" is kept.
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    /**
     * 文件是否存在(绝对路径)
     */
    public static boolean checkFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * 读取整个输入流为字符串(UTF-8). The stream is always closed; a read error gives "".
     */
    public static String readInStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding runs once, after all bytes are collected, so a UTF-8 character split across
            // two 1024-byte reads still decodes whole.
            return out.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                // A failure on close is ignored, so it cannot replace the result already returned.
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 删除目录及其下所有文件(绝对路径). Returns true when the directory existed and is gone.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        return deleteFile(dir);
    }

    private static boolean deleteFile(File file) {
        // listFiles gives null for a plain file, so the loop is skipped and only delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The walk stops at the first child that cannot be deleted, leaving the rest of
                // the tree and the directory in place.
                if (!deleteFile(child)) {
                    return false;
                }
            }
        }
        // Children go first because File.delete removes a directory only when it is empty.
        return file.delete();
    }
}
