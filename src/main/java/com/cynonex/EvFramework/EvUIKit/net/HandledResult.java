/*
 * Holds what a response handler produced: metadata in a Bundle, a list of items and one extra
 * object.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Rest result and Op meta
 * 
 */
public class HandledResult {

    public Bundle extras;
    public ArrayList<?> results;
    public Object obj;

    /**
     * The default constructor leaves obj null but gives empty extras and results, so these two
     * start non-null.
     */
    public HandledResult() {
        extras = new Bundle();
        results = new ArrayList<Object>();
    }

    public HandledResult( Bundle extras,  ArrayList<?> results,  Object obj) {
        this.extras = extras;
        this.results = results;
        this.obj = obj;
    }
}
