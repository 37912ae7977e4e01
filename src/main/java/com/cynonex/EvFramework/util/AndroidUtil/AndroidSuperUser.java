/*
 * True means the su process started, not that root was granted.
 */
package com.cynonex.EvFramework.util.AndroidUtil;

public class AndroidSuperUser {
    public static boolean su() {
        return AndroidShellCmd.cmdExec(new String[] {"su"}) != null;
    }
}
