/*
 * Converts ShortMessage beans to and from rows whose columns carry the names held in the constants
 * below. build reads the cursor's current row into a new bean, and deconstruct turns a bean into
 * ContentValues for an insert or update using the same names.
 */
package com.cynonex.ktvdecisionmaking.db.builder;

import android.content.ContentValues;
import android.database.Cursor;

import com.cynonex.ktvdecisionmaking.bean.ShortMessage;

public class MessageBuilder extends BaseDatabaseBuilder<ShortMessage> {
    private static final String MESSAGE_ID = "MessageID";
    private static final String MESSAGE_TYPE_ID = "MessageTypeID";
    private static final String MESSAGE_TYPE_NAME = "MessageTypeName";
    private static final String MESSAGE_DATE_TIME = "MessageDateTime";
    private static final String MESSAGE_INFO = "MessageInfo";
    private static final String SERVER_IP = "ServerIP";
    private static final String SERVER_PORT = "ServerPort";
    private static final String USER_ID = "UserID";
    private static final String LOOKED = "Looked";

    @Override
    public ShortMessage build(Cursor cur) {
        ShortMessage aBean = new ShortMessage();
        // Each column is looked up by name, so the cursor's projection must include all nine
        // columns and the cursor must already be on a row.
        aBean.setMessageID(cur.getString(cur.getColumnIndex(MESSAGE_ID)));
        aBean.setMessageTypeID(cur.getString(cur.getColumnIndex(MESSAGE_TYPE_ID)));
        aBean.setMessageTypeName(cur.getString(cur.getColumnIndex(MESSAGE_TYPE_NAME)));
        aBean.setMessageDateTime(cur.getString(cur.getColumnIndex(MESSAGE_DATE_TIME)));
        aBean.setMessageInfo(cur.getString(cur.getColumnIndex(MESSAGE_INFO)));
        aBean.setServerIP(cur.getString(cur.getColumnIndex(SERVER_IP)));
        aBean.setServerPort(cur.getString(cur.getColumnIndex(SERVER_PORT)));
        aBean.setUserID(cur.getString(cur.getColumnIndex(USER_ID)));
        // Looked is stored as an integer, and any non-zero value reads back as true, so both 1 and
        // 2 give true.
        aBean.setIsLooded(cur.getInt(cur.getColumnIndex(LOOKED)) != 0);

        return aBean;
    }

    @Override
    public ContentValues deconstruct(ShortMessage message) {
        ContentValues values = new ContentValues();

        // String fields are put exactly as the getters return them, so a null getter result is
        // stored as a null value rather than an empty string.
        values.put(MESSAGE_ID, message.getMessageID());
        values.put(MESSAGE_TYPE_ID, message.getMessageTypeID());
        values.put(MESSAGE_TYPE_NAME, message.getMessageTypeName());
        values.put(MESSAGE_DATE_TIME, message.getMessageDateTime());
        values.put(MESSAGE_INFO, message.getMessageInfo());
        values.put(SERVER_IP, message.getServerIP());
        values.put(SERVER_PORT, message.getServerPort());
        values.put(USER_ID, message.getUserID());
        // A null or false flag is written as 0 and true as 1, so a bean with a null flag reads
        // back through build as false.
        values.put(LOOKED, (message.getIsLooded() != null && message.getIsLooded()) ? 1 : 0);

        return values;
    }
}
