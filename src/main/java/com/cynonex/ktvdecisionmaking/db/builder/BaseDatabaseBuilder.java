/*
 * Declares the two-way mapping between a cursor row and a bean, and the bean's ContentValues form.
 */
package com.cynonex.ktvdecisionmaking.db.builder;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class BaseDatabaseBuilder<T> {
    public abstract T build(Cursor cur);

    public abstract ContentValues deconstruct(T bean);
}
