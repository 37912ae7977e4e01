package com.cynonex.EvFramework.util.AndroidUtil;

public class AndroidSuperUser {
    /**
     * True only means the su process was launched.
     */
    public static boolean su() {
        String[] desc = {"su"};
        return AndroidShellCmd.cmdExec(desc) != null;
    }
}
