/*
 * Launches an external program from an argument list and ends it again. It returns null instead of
 * throwing when there is nothing to run or the launch fails.
 */
package com.cynonex.EvFramework.util.AndroidUtil;

import com.cynonex.EvFramework.util.EvLog;

import java.io.IOException;
import java.util.List;

public class AndroidShellCmd {
    private static final String LOG_TAG = AndroidShellCmd.class.getSimpleName();

    public static Process cmdExec(List<String> cmdList) {
        if (cmdList == null) {
            return null;
        }

        return cmdExec(cmdList.toArray(new String[cmdList.size()]));
    }

    public static Process cmdExec(String[] lstCmd) {
        if (lstCmd == null || lstCmd.length == 0) {
            return null;
        }

        // The quoted command line is built only for the log. exec receives the array itself, so
        // each element reaches the program as one argument with no shell parsing.
        StringBuilder commandLine = new StringBuilder();
        for (int i = 0; i < lstCmd.length; i++) {
            commandLine.append(" ");
            boolean isContainsSpace = lstCmd[i].contains(" ");
            if (isContainsSpace) {
                commandLine.append("\"");
            }

            commandLine.append(lstCmd[i]);

            if (isContainsSpace) {
                commandLine.append("\"");
            }

        }
        EvLog.v(LOG_TAG, "exec:" + commandLine.toString());

        Process proc = null;

        try {
            proc = Runtime.getRuntime().exec(lstCmd);
            EvLog.v(LOG_TAG, "start process success: " + proc.toString());
        } catch (IOException e) {
            EvLog.w(LOG_TAG, e.toString());
        }

        return proc;
    }

    public static void cmdTerminate(Process aProcess) {
        if (aProcess != null) {
            EvLog.v(LOG_TAG, "stop process: " + aProcess.toString());
            aProcess.destroy();
        }
    }
}
