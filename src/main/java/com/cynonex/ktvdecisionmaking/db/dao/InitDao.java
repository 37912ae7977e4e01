/*
 * Data access object for String values that adds nothing beyond passing the context to BaseDao.
 */
package com.cynonex.ktvdecisionmaking.db.dao;

import android.content.Context;

public class InitDao extends BaseDao<String> {

    private static final String TAG = InitDao.class.getSimpleName();

    public InitDao(Context context) {
        super(context);
    }

}
