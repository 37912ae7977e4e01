/*
 * Supplies canned replies, all shaped as JSON, for a room list, a login and a logout.
 * initSecondRooms appends seventeen room objects, spread over four AreaID values, to an array the
 * caller owns. getLogin and getLoginOut each wrap a small Results value in the header from
 * VirtualData.getPackageHeader and return it as a string. getLogin is the only method here that
 * reads its request, taking UserNum from sendString. In both reply builders a JSONException is
 * printed and becomes a null return, and the class keeps no state between calls.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynonex.ktvdecisionmaking.test.VirtualData.getPackageHeader;

/**
 * Holds static builders only and declares no fields, so the methods need no set-up and no call
 * order.
 */
public class VirtualSecondRoomsAndLogin {
    /**
     * 这个方法组织房间，用于测试用
     */
    static void initSecondRooms(JSONArray arrResults)
            throws JSONException {
        // Appends rooms in a fixed order without clearing arrResults, so calling twice on one
        // array leaves every room in it twice. The array must be non-null, or the first put fails
        // with a NullPointerException.
        JSONObject aObject = new JSONObject();
        // Every room carries the same sixteen keys, all with string values, so each object in the
        // array has one shape.
        aObject.put("roomid", "1001");
        aObject.put("roomname", "A001");
        // RoomStat and PriceType are codes passed through as strings; nothing in this file
        // interprets them.
        aObject.put("RoomStat", "1");
        // Empty strings, not missing keys, mark slots with no data, so getString on any of the
        // sixteen keys finds a value.
        aObject.put("TopLeft", "");
        // Display slots are paired by name with a caption key: TopLeft with TopLeftCaption, and
        // likewise TopRight, Middle, BottomLeft and BottomRight.
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A001");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        // BottomRight holds the figure for the minimum-spend caption as a string such as 780, not
        // as an int.
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "0");
        // The first nine rooms use AreaID 8701. The section markers below switch to 8702, then
        // 8703, then 8704.
        aObject.put("AreaID", "8701");
        // RoomSpellCode and Middle repeat roomname for every room in this data.
        aObject.put("RoomSpellCode", "A001");
        arrResults.put(aObject);

        // A new JSONObject is needed for each room because the array keeps the object it was
        // given. Refilling the previous one would change the entry already appended.
        aObject = new JSONObject();
        aObject.put("roomid", "1002");
        aObject.put("roomname", "A002");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A002");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "1");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A002");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1003");
        aObject.put("roomname", "A003");
        aObject.put("RoomStat", "5");
        // In this data, filled TopLeft, TopRight and BottomLeft appear only on rooms whose
        // RoomStat is 3 or 5. The RoomStat 3 rooms still leave TopRight empty.
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "1358");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A003");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:30");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A003");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1004");
        // roomid and roomname are independent: id 1004 carries name A005, and no room is named
        // A004.
        aObject.put("roomname", "A005");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A005");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "4");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A005");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1005");
        aObject.put("roomname", "A006");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A006");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "5");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A006");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1006");
        aObject.put("roomname", "A007");
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "李芳");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "990");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A007");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "22:00");
        // Caption text travels with each room rather than being fixed, so BottomLeftCaption here
        // differs from the one on room 1001.
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A007");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1007");
        aObject.put("roomname", "A008");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A008");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A008");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1008");
        aObject.put("roomname", "A009");
        // Rooms 1008 and 4002 use RoomStat 12, with every booker, spend and time field left empty.
        aObject.put("RoomStat", "12");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A009");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A009");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1009");
        aObject.put("roomname", "A010");
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "李芳");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "3110");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A010");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:44");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A010");
        arrResults.put(aObject);

		/*--------------------- 下为第二个区的数据-----------------------*/

        aObject = new JSONObject();
        // Ids in later areas take the area's digit as prefix and start at x001: 2001 in 8702, 3001
        // in 8703, 4001 in 8704.
        aObject.put("roomid", "2001");
        aObject.put("roomname", "B036");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B036");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B036");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2002");
        aObject.put("roomname", "B037");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B037");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B037");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2003");
        aObject.put("roomname", "B038");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B038");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:29");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B038");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2004");
        aObject.put("roomname", "B039");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B039");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B039");
        arrResults.put(aObject);

		/*--------------------- 下为第三个区的数据-----------------------*/

        aObject = new JSONObject();
        aObject.put("roomid", "3001");
        aObject.put("roomname", "C100");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "C100");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:29");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "C100");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "3002");
        aObject.put("roomname", "C101");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "C101");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "C101");
        arrResults.put(aObject);


		/*--------------------- 下为第四个区的数据-----------------------*/

        aObject = new JSONObject();
        aObject.put("roomid", "4001");
        aObject.put("roomname", "V178");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "V178");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        // Both 8704 rooms carry 1680 in BottomRight, while every other room uses 580 or 780.
        aObject.put("BottomRight", "1680");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8704");
        aObject.put("RoomSpellCode", "V178");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "4002");
        aObject.put("roomname", "V188");
        aObject.put("RoomStat", "12");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "V188");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1680");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8704");
        aObject.put("RoomSpellCode", "V188");
        // The last room is appended with no closing step; whatever wraps arrResults into a reply
        // is left to the caller.
        arrResults.put(aObject);
    }

    public static String getLogin(Context context, PackageCommon pkgCommon,
                                  String sendString) {
        // Stays null if sendString cannot be parsed or lacks UserNum, since both paths throw
        // JSONException before this is assigned.
        String result = null;
        try {
            // sendString must be the text of a JSON object; malformed text or a top-level array
            // throws JSONException here.
            JSONObject sendObj = new JSONObject(sendString);
            // getString throws JSONException when UserNum is absent, which ends in the null return
            // below.
            String userID = sendObj.getString("UserNum");

            // Json header包，号码等信息。
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject resultObject = new JSONObject();
            // UserID echoes the request's UserNum unchanged, while UserName is the same literal
            // whatever number is sent.
            resultObject.put("UserID", userID);
            resultObject.put("UserName", "赵总");
            packageResult.put("Status", true);
            // Results here is an object with two keys, unlike the empty string that getLoginOut
            // puts under the same key.
            packageResult.put("Results", resultObject);
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getLoginOut(Context context, PackageCommon pkgCommon,
                                     String sendString) {
        // Only a JSONException from adding Status or Results can leave this null.
        String result = null;
        try {
            // Json header包，号码等信息。
            JSONObject packageResult = getPackageHeader(pkgCommon);
            // The reply does not depend on sendString or context, so every successful call yields
            // the same Status true body around the header.
            packageResult.put("Status", true);

            // Results is an empty string rather than an object or array, so a reader of this reply
            // must accept a plain string under this key.
            packageResult.put("Results", "");
            result = packageResult.toString();
        } catch (JSONException e) {
            // Printed only and not rethrown; the caller sees null instead of a reply.
            e.printStackTrace();
        }
        return result;
    }
}
