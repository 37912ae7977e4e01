/*
 * Stores, reads and updates short messages in the TBL_Message table, and keeps a highest message
 * ID per user, server IP and server port in TBL_Config. It relies on the inherited insert,
 * rawQuery, execute, beginTransaction, commit and endTransaction helpers. Most methods build a
 * WHERE clause from optional filters: a null argument becomes the always-true " 1 = 1 " so the "
 * AND " chain stays valid, and a non-null value is quoted after sqlValue doubles its single
 * quotes. addListMessages runs isExistMessageID and then addMessage for each message inside one
 * begin/commit/end bracket, so rows already present for the same user, IP, port and message ID are
 * skipped. Query methods close their cursor in finally and fall back to 0, false or null when no
 * row matches or an exception is caught.
 */
package com.cynonex.ktvdecisionmaking.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.db.builder.MessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDao extends BaseDao<ShortMessage>
{
    /**
     * Name of the message table used by insert, COUNT and the select queries; isExistMessageID,
     * setMessageReaded and deleteMessage write "TBL_Message" literally, so a rename must change
     * those strings too.
     */
    private static final String TABLE = "TBL_Message";

    private static final String TAG = MessageDao.class.getSimpleName();

    public MessageDao(Context context)
    {
        super(context);
    }

    /**
     * Escapes single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String sqlValue(String value)
    {
        // Doubling quotes keeps a value such as O'Neil, which becomes O''Neil, inside one SQL
        // literal. A null is returned unchanged, and string concatenation in the callers then
        // turns it into the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public boolean addMessage(ShortMessage aMessage)
    {
        boolean isSuccess = true;
        // The deconstructed form of aMessage is handed to insert, and a return value of -1 is
        // treated as failure.
        long iResult = insert(TABLE, new MessageBuilder().deconstruct(aMessage));

        if (-1 == iResult)
        {
            Log.i(TAG, "添加短消息发生异常!");
            isSuccess = false;
        } else
        {
            EvLog.i("成功插入一条短消息:" + aMessage.toString());
        }
        return isSuccess;
    }

    public boolean addListMessages(List<ShortMessage> arrMessages)
    {
        boolean isSuccess = true;

        // Every existence check and insert for the list runs between this call and endTransaction
        // in finally, which runs on both success and exception.
        this.beginTransaction();
        try
        {
            for (ShortMessage aMessage : arrMessages)
            {
                // Duplicates are detected against stored rows by user, server IP, port and message
                // ID, and are skipped without changing isSuccess.
                if (true == isExistMessageID(aMessage.getUserID(), aMessage.getServerIP(),
                        aMessage.getServerPort(), aMessage.getMessageID()))
                {
                    continue;
                }
                // A failed insert stops the loop, but commit below still runs, so messages
                // inserted before the failure are kept while the method returns false. An empty
                // list commits nothing and returns true.
                isSuccess = addMessage(aMessage);
                if (false == isSuccess)
                {
                    break;
                }
            }
            this.commit();
        }
        catch (Exception e)
        {
            // An exception, including one from a null list or a null element, skips commit and
            // makes the method return false.
            isSuccess = false;
            EvLog.e("插入短信列表异常:" + e.toString());
        }
        finally
        {
            this.endTransaction();
        }
        return isSuccess;
    }

    public boolean deleteAllMessage()
    {
        boolean isSuccess = true;
        // Removes every row of the message table, regardless of user or server.
        String sql = "DELETE FROM " + TABLE;

        try
        {
            execute(sql);
        } catch (SQLException e)
        {
            isSuccess = false;
        }

        return isSuccess;
    }

    @SuppressWarnings("deprecation")
    public int getUnReadMessageCount(String ip, String port, String userID, String typeID)
    {
        int count = 0;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != ip)
        {
            condition = " ServerIP = '" + sqlValue(ip) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != port)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(port) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != userID)
        {
            condition += " AND " + " UserID = '" + sqlValue(userID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != typeID)
        {
            condition += " AND " + " MessageTypeID = '" + sqlValue(typeID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // Looked = 0 marks an unread message, so only those rows are counted.
        condition += " AND Looked = 0 ";

        String exeSQL = " SELECT COUNT(*) AS COUNT FROM " + TABLE + " WHERE " + condition;
        Cursor cursor = rawQuery(exeSQL, null);
        if (null != cursor)
        {
            try
            {
                // COUNT(*) returns a single row, and the loop reads only its first column before
                // breaking. The result stays 0 when the cursor is null or an exception is printed.
                if (cursor.moveToFirst())
                {
                    while (!cursor.isAfterLast())
                    {
                        count = cursor.getInt(0);
                        break;
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * 函数说明：获取当前用户（userID）、设备（serverIP, serverPort）的最大短信ID
     *
     * @param aUserID
     * @param serverIP
     * @param serverPort
     * @return int
     */
    @SuppressWarnings("deprecation")
    public int getMaxMessageID(String aUserID, String serverIP, String serverPort)
    {
        // Reads the stored value from TBL_Config rather than from the message table; compare
        // getDBMaxMessageID, which derives the value from messages themselves.
        int maxMessageID = 0;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != serverIP)
        {
            condition = " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != aUserID)
        {
            condition += " AND " + " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // Ordering descending with LIMIT 1 picks the largest MaxMessageID when several config rows
        // match, which can happen when a null filter widens the match.
        String exeSQL = " SELECT MaxMessageID FROM  TBL_Config "
                + " WHERE " + condition + " ORDER BY MaxMessageID"
                + " DESC LIMIT 1";

        Cursor cursor = rawQuery(exeSQL, null);
        if (null != cursor)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    while (!cursor.isAfterLast())
                    {
                        String maxSno = cursor.getString(cursor
                                .getColumnIndex("MaxMessageID"));

                        // Only a parsed value above 0 replaces the default, so the method returns
                        // 0 when there is no config row, the text does not parse to a positive
                        // number, or an exception is swallowed.
                        int intMaxID = StringUtil.toInt(maxSno);
                        if (intMaxID > 0)
                        {
                            maxMessageID = intMaxID;
                        }
                        break;
                    }
                }
            } catch (Exception e)
            {
            } finally
            {

                cursor.close();
            }
        }

        return maxMessageID;
    }

    /**
     * 函数说明：设置当前用户（userID）、设备（serverIP, serverPort）的最大短信ID（maxMessageID）
     *
     * @param aUserID
     * @param serverIP
     * @param serverPort
     * @param maxMessageID
     * @return boolean
     */
    @SuppressWarnings("deprecation")
    public boolean setMaxMessageID(String aUserID, String serverIP, String serverPort,
            int maxMessageID)
    {
        // Replaces the config row for the key by deleting it and then inserting a new one.
        boolean isSuccess = true;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != serverIP)
        {
            condition = " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != aUserID)
        {
            condition += " AND " + " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // A null argument turns its filter into 1 = 1, so the delete then matches every row for
        // that column, while the insert below stores the text 'null' for it.
        String delSQL = " DELETE FROM TBL_Config " + " WHERE " + condition;

        String addSQL = " INSERT INTO TBL_Config " + " ("
                + "ServerIP, "
                + "ServerPort, "
                + "UserID, "
                + "MaxMessageID"
                + " ) VALUES ("
                + "'" + sqlValue(serverIP) + "', "
                + "'" + sqlValue(serverPort) + "', "
                + "'" + sqlValue(aUserID) + "', "
                + "'" + maxMessageID + "'"
                + ")";
        // The delete and insert share one bracket. If either execute throws, commit is skipped,
        // the exception is logged and false is returned.
        beginTransaction();
        try
        {
            execute(delSQL);
            execute(addSQL);
            this.commit();
        }
        catch (Exception e)
        {
            isSuccess = false;
            EvLog.e("设置消息最大ID异常:" + e.toString());
        }
        finally
        {
            this.endTransaction();
        }
        return isSuccess;
    }

    /**
     * 函数说明：判断本地数据是否存在当前用户（userID）、设备（serverIP, serverPort）的消息 ID（messageID）
     *
     * @param aUserID
     * @param serverIP
     * @param serverPort
     * @param messageID
     * @return Boolean
     */
    @SuppressWarnings("deprecation")
    public boolean isExistMessageID(String aUserID, String serverIP, String serverPort,
            String messageID)
    {
        // Only the user, IP and port filters can be widened to 1 = 1; the MessageID filter is
        // always applied.
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != serverIP)
        {
            condition = " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != aUserID)
        {
            condition += " AND " + " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // A null messageID becomes MessageID = 'null' through concatenation, so it matches only a
        // row whose ID is that text.
        condition += " AND MessageID = '" + sqlValue(messageID) + "'";

        String selSQL = " SELECT MessageID FROM  TBL_Message "
                + " WHERE " + condition;

        Boolean isExist = false;
        Cursor cursor = rawQuery(selSQL, null);
        if (null != cursor)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    // Any returned row means the ID exists; no column value is read, and the boxed
                    // Boolean is unboxed on return.
                    while (!cursor.isAfterLast())
                    {
                        isExist = true;
                        break;
                    }
                }
            } catch (Exception e)
            {
            } finally
            {

                cursor.close();
            }
        }

        return isExist;
    }

    /**
     * 获取当前设备、用户的最大消息ID
     *
     * @param aUserID
     * @param serverIP
     * @param serverPort
     * @return
     */
    @SuppressWarnings("deprecation")
    public int getDBMaxMessageID(String aUserID, String serverIP, String serverPort)
    {
        // Takes the highest MessageID among stored messages for the key, in contrast to
        // getMaxMessageID, which reads TBL_Config.
        int maxMessageID = 0;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != serverIP)
        {
            condition = " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != aUserID)
        {
            condition += " AND " + " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // Which row counts as highest depends on how SQLite orders the MessageID column values;
        // the first row after the descending sort is used.
        String exeSQL = " SELECT MessageID FROM " + TABLE
                + " WHERE " + condition + " ORDER BY MessageID"
                + " DESC LIMIT 1";

        Cursor cursor = rawQuery(exeSQL, null);
        if (null != cursor)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    while (!cursor.isAfterLast())
                    {
                        String maxSno = cursor.getString(cursor
                                .getColumnIndex("MessageID"));
                        // As in getMaxMessageID, a non-positive or unparsable value leaves the
                        // result at 0.
                        int intMaxID = StringUtil.toInt(maxSno);
                        if (intMaxID > 0)
                        {
                            maxMessageID = intMaxID;
                        }
                        break;
                    }
                }
            } catch (Exception e)
            {
            } finally
            {
                cursor.close();
            }
        }

        return maxMessageID;
    }

    /**
     * @函数说明:选取短信类别列表
     */
    public List<Map<String, String>> selectMessageTypes(String aUserID, String serverIP,
            String serverPort)
    {
        // Stays null, not an empty list, when no type rows exist or the query fails, so callers
        // must check for null.
        List<Map<String, String>> lstTypes = null;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != aUserID)
        {
            condition = " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverIP)
        {
            condition += " AND " + " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // The GROUP BY is appended after the filters, giving one row per MessageTypeID in
        // ascending order. MessageTypeName comes from one of the grouped rows, as SQLite allows a
        // bare column in a grouped query.
        condition += " Group By MessageTypeID Order By MessageTypeID ASC ";

        String SELECT = " SELECT MessageTypeID, MessageTypeName ";

        String exeSQL = SELECT + " FROM " + TABLE + " WHERE " + condition;

        Cursor cursor = rawQuery(exeSQL, null);
        if (null != cursor)
        {
            try
            {
                if (cursor.getCount() > 0)
                {
                    if (cursor.moveToFirst())
                    {
                        lstTypes = new ArrayList<Map<String, String>>();
                        while (!cursor.isAfterLast())
                        {
                            // Each type is returned as a map with the keys "ID" and "NAME", which
                            // callers read by those exact strings.
                            Map<String, String> aMap = new HashMap<String, String>();

                            aMap.put("ID", cursor.getString(cursor
                                    .getColumnIndex("MessageTypeID")));

                            aMap.put("NAME", cursor.getString(cursor
                                    .getColumnIndex("MessageTypeName")));

                            lstTypes.add(aMap);
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                cursor.close();
            }
        }
        return lstTypes;
    }

    /**
     * @函数说明:选取短信列表
     */
    public List<ShortMessage> selectMessages(String aUserID, String serverIP, String serverPort)
    {
        // 2: read and unread messages
        return selectMessages(aUserID, serverIP, serverPort, null, 2);
    }

    /**
     * @函数说明:选取短信列表
     */
    public List<ShortMessage> selectMessages(String aUserID, String serverIP, String serverPort,String typeID,int isReaded)
    {
        // Like selectMessageTypes, this stays null when nothing matches or an exception is
        // printed.
        List<ShortMessage> lstMessages = null;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        if (null != aUserID)
        {
            condition = " UserID = '" + sqlValue(aUserID) + "'";
        } else
        {
            condition = trueCondition;
        }

        if (null != serverIP)
        {
            condition += " AND " + " ServerIP = '" + sqlValue(serverIP) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != typeID)
        {
            condition += " AND " + " MessageTypeID = '" + sqlValue(typeID) + "'";
        } else
        {
            condition += " AND " + trueCondition;
        }

        // 0: unread only, 1: read only, otherwise all
        if (0 == isReaded)
        {
            condition += " AND " + " Looked = 0 ";
        }
        else if (1 == isReaded)
        {
            condition += " AND " + " Looked = 1 ";
        }
        else
        {
            condition += " AND " + trueCondition;
        }

        String SELECT = "SELECT "
                + "MessageID, "
                + "MessageTypeID, "
                + "MessageTypeName, "
                + "MessageDateTime, "
                + "MessageInfo, "
                + "ServerIP, "
                + "ServerPort, "
                + "UserID, "
                + "Looked ";
        // DESC applies only to MessageDateTime, so Looked sorts ascending. Unread messages (0)
        // come before read ones (1), and within each group the newest come first.
        String exeSQL = SELECT + " FROM " + TABLE + " WHERE " + condition
                + " ORDER BY Looked"
                + ", MessageDateTime"
                + " DESC ";

        Cursor cursor = rawQuery(exeSQL, null);
        if (null != cursor)
        {
            try
            {
                if (cursor.getCount() > 0)
                {
                    if (cursor.moveToFirst())
                    {
                        lstMessages = new ArrayList<ShortMessage>();
                        while (!cursor.isAfterLast())
                        {
                            // A fresh MessageBuilder turns the current cursor row into a
                            // ShortMessage, and moveToNext then advances until isAfterLast ends
                            // the loop.
                            lstMessages.add(new MessageBuilder().build(cursor));
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                cursor.close();
            }
        }
        return lstMessages;
    }

    /**
     * @函数说明: 根据当前用户、设备，设置短信阅读标志
     */
    @SuppressWarnings("deprecation")
    public boolean setMessageReaded(String messageID, String serverIP, String serverPort,
            String userID)
    {
        boolean isSuccess = true;
        String condition = null;
        String trueCondition = " 1 = 1 ";

        // Sets Looked = 1, which is the read state selectMessages filters on with isReaded 1 and
        // which getUnReadMessageCount excludes.
        String updateSQL = " UPDATE TBL_Message SET Looked = 1 ";

        // The clause starts with WHERE. Each null argument widens the match, so a null messageID
        // marks every message for the given server and user as read, and all nulls mark the whole
        // table.
        condition = " WHERE ";

        if (null != messageID)
        {
            condition += " MessageID = '" + sqlValue(messageID) + "' ";
        } else
        {
            condition += trueCondition;
        }

        if (null != serverIP)
        {
            condition += " AND " + " ServerIP = '" + sqlValue(serverIP) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != userID)
        {
            condition += " AND " + " UserID = '" + sqlValue(userID) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        String exeSQL = updateSQL + condition;

        try
        {
            // Any exception from execute is caught and reported only as a false return.
            execute(exeSQL);
        } catch (Exception e)
        {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * @函数说明: 根据当前用户、设备，删除短信
     */
    @SuppressWarnings("deprecation")
    public boolean deleteMessage(String messageID, String serverIP, String serverPort,
            String userID)
    {
        boolean isSuccess = true;
        // Built like setMessageReaded's clause but without the WHERE prefix. With all four
        // arguments null it reduces to 1 = 1 conditions and deletes every message.
        String condition = "";
        String trueCondition = " 1 = 1 ";

        if (null != messageID)
        {
            condition += " MessageID = '" + sqlValue(messageID) + "' ";
        } else
        {
            condition += trueCondition;
        }

        if (null != serverIP)
        {
            condition += " AND " + " ServerIP = '" + sqlValue(serverIP) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != serverPort)
        {
            condition += " AND " + " ServerPort = '" + sqlValue(serverPort) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        if (null != userID)
        {
            condition += " AND " + " UserID = '" + sqlValue(userID) + "' ";
        } else
        {
            condition += " AND " + trueCondition;
        }

        String exeSQL = " DELETE FROM TBL_Message WHERE " + condition;

        try
        {
            // A false return is the only sign of failure; the exception itself is not logged.
            execute(exeSQL);
        } catch (Exception e)
        {
            isSuccess = false;
        }

        return isSuccess;
    }
}
