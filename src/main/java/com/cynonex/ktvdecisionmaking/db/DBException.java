/*
 * Database error type that is a SQLiteException, so existing SQLiteException handlers also catch
 * it.
 */
package com.cynonex.ktvdecisionmaking.db;

import android.database.sqlite.SQLiteException;

/**
 * DB异常类
 */
public class DBException extends SQLiteException {

    public DBException() {
        super();
    }

    public DBException(String error) {
        super(error);
    }

}
