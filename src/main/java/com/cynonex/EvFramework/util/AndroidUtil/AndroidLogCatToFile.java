/*
 * Runs logcat as a child process that writes the device log into a file, and stops it again. The
 * level-and-tag overload builds a logcat filter spec and fixed rotation and format options, then
 * passes them to the list overload. The list overload stops any earlier capture, deletes the old
 * file and launches logcat through AndroidShellCmd. The running process is kept in one static
 * field that start and stop share.
 */
package com.cynonex.EvFramework.util.AndroidUtil;

import android.util.Log;

import com.cynonex.EvFramework.util.EvLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidLogCatToFile {
    private final static String LOG_TAG  = AndroidLogCatToFile.class.getSimpleName();
    private static Process     mProcess  = null;

    /**
     * Captures every tag at error level and above, using the filter "*:E".
     */
    public static void logStart(String sFilePath) {
        logStart(sFilePath, null, Log.ERROR);
    }

    // logLevel follows android.util.Log priorities: 2 verbose ... 6 error
    public static void logStart(String sFilePath, String sTag, int logLevel) {
        String sFilterInfo = "";

        if (sTag != null && sTag.length() > 0) {
            sFilterInfo = sFilterInfo + sTag;
        }
        else {
            sFilterInfo = sFilterInfo + "*";
        }
        sFilterInfo = sFilterInfo + ":";

        // Example: tag "Net" with Log.WARN gives "Net:W"; a null or empty tag with the same level
        // gives "*:W".
        switch (logLevel) {
        case Log.VERBOSE:
            sFilterInfo = sFilterInfo + "V";
            break;
        case Log.DEBUG:
            sFilterInfo = sFilterInfo + "D";
            break;
        case Log.INFO:
            sFilterInfo = sFilterInfo + "I";
            break;
        case Log.WARN:
            sFilterInfo = sFilterInfo + "W";
            break;
        case Log.ERROR:
            sFilterInfo = sFilterInfo + "E";
            break;
        // Any other priority, such as Log.ASSERT, logs an assertion and returns before logStop
        // runs, so a capture that is already running keeps going.
        default:
            EvLog.assertMsg(LOG_TAG, "should not go here");
            return;
        }

        ArrayList<String> cmdArgs = new ArrayList<String>();
        // -r 128 rotates the file every 128 KB, -n 0 keeps no rotated copies, and -v process sets
        // the line format.
        cmdArgs.add("-r");
        cmdArgs.add("128");
        cmdArgs.add("-n");
        cmdArgs.add("0");
        cmdArgs.add("-v");
        cmdArgs.add("process");
        cmdArgs.add(sFilterInfo);
        logStart(sFilePath, cmdArgs);
    }

    public static void logStart(String sFilePath, List<String> lstCmd) {
        logStop();
        EvLog.d(LOG_TAG, "startLog (" + sFilePath + ")");

        File logFile = new File(sFilePath);
        logFile.delete();

        ArrayList<String> lstCmdExec = new ArrayList<String>();
        lstCmdExec.add("logcat");
        lstCmdExec.add("-f");
        lstCmdExec.add(sFilePath);
        lstCmdExec.addAll(lstCmd);

        mProcess = AndroidShellCmd.cmdExec(lstCmdExec);
    }

    public static void logStop() {
        AndroidShellCmd.cmdTerminate(mProcess);
    }
}
