/*
 * Gives one ID per install, cached in sID after the first call. getID checks the cache, creates
 * the file with writeInstallationFile when it is absent, then reads it back with
 * readInstallationFile. Being synchronized, two threads cannot both create the file on the first
 * call.
 */
package com.cynonex.EvFramework.util.lang;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 安装唯一标识: a random UUID written once to a file in the app's files directory and read back on
 * later launches, so the ID stays the same until the app data is cleared.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static final String CHARSET = "UTF-8";

    private static String sID = null;

    private Installation() {
    }

    public synchronized static String getID(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // The ID is read from the file even right after writing it, so a fresh install and
                // later launches share one path.
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // sID stays null after the error, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        InputStream in = new FileInputStream(installation);
        try {
            byte[] bytes = new byte[(int) installation.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the array is full or the
            // stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, CHARSET);
        } finally {
            in.close();
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        OutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes(CHARSET));
        } finally {
            out.close();
        }
    }
}
