/*
 * Builds the sample room list used as test data: one call appends fifteen room records, in a fixed
 * order, to a JSONArray the caller already holds, without clearing it first. Each record is a
 * JSONObject with the same sixteen keys: identity fields (roomid, roomname, RoomSpellCode,
 * AreaID), a status code and a price code, and four corner slots plus a middle slot, each paired
 * with its caption text. Nothing is read back or computed. Every value is a literal string, so a
 * consumer that needs numbers must parse them itself.
 */
package com.cynonex.ktvdecisionmaking.test;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, and its single static method is package-private, so only code in the test
 * package can call it.
 */
public class VirtualFirstRooms {

    // Fills the JSON array with sample room records for the test data.
    static void initOneRooms(JSONArray arrResults) throws JSONException {
        // 第一个包房
        JSONObject aObject = new JSONObject();
        // roomid and roomname differ (1001 versus 101). In every record roomname, Middle and
        // RoomSpellCode carry the same text, so a room renamed here needs all three changed to
        // keep that pattern.
        aObject.put("roomid", "1001");
        aObject.put("roomname", "101");
        // RoomStat is a code passed through as it is, and across the fifteen records it takes the
        // values 1, 3, 5, 6 and 7. The records with 1 all leave TopRight empty, as does 2003 with
        // 6.
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        // Each slot value sits next to its own caption key, so the caption text is still sent
        // where the value is empty, as in the third room.
        aObject.put("TopLeftCaption", "预订人:");
        // TopRight holds amounts such as 300 or 1080. Records 1009, 2001, 2003 and 2004 leave it
        // empty.
        aObject.put("TopRight", "300");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "101");
        aObject.put("MiddleCaption", "");
        // BottomLeft is free time text and is not zero-padded. Most records use a form like 20:03,
        // the fifteenth uses 2:01, and several leave it empty.
        aObject.put("BottomLeft", "20:03");
        aObject.put("BottomLeftCaption", "预订时间:");
        // BottomRight values run from 500 (room 202) to 3880 (VIP001), and they are strings like
        // every other value here.
        aObject.put("BottomRight", "1000");
        aObject.put("BottomRightCaption", "低消:");
        // PriceType takes 0, 2, 4 or 5 in this set. Eleven of the fifteen records use 2, the first
        // two use 0, and 1004 and 1005 use 4 and 5.
        aObject.put("PriceType", "0");
        // AreaID groups the rooms. 8701 holds the nine rooms 1001 to 1009, 8703 holds the two
        // rooms 3001 and 3002, and 8702 holds the four rooms 2001 to 2004, for fifteen in all.
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "101");
        // JSONArray.put appends, so rooms come out in the order written here, and anything already
        // in arrResults stays ahead of them.
        arrResults.put(aObject);

        // 第二个包房
        aObject = new JSONObject();
        // aObject was just rebound to a fresh JSONObject. Putting into the previous object instead
        // would overwrite the room already appended, because the array holds that same object.
        aObject.put("roomid", "1002");
        aObject.put("roomname", "102");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "李四");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "1080");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "102");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:13");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "2000");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "0");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "102");
        arrResults.put(aObject);

        // 第三个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1003");
        aObject.put("roomname", "201");
        // This room has RoomStat 7 with empty TopLeft and BottomLeft. Its BottomLeft caption is
        // 开房时间: rather than the booking-time caption of the first two rooms, so captions are set
        // per record, not fixed per key.
        aObject.put("RoomStat", "7");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2222");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "201");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "3000");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "201");
        arrResults.put(aObject);

        // 第四个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1004");
        aObject.put("roomname", "202");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "20");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "202");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "18:00");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "500");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "4");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "202");
        arrResults.put(aObject);

        // 第五个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1005");
        aObject.put("roomname", "203");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "200");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "203");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:56");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "600");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "5");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "203");
        arrResults.put(aObject);

        // 第六个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1006");
        aObject.put("roomname", "205");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "李四");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "205");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:45");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "800");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "205");
        arrResults.put(aObject);

        // 第七个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1007");
        aObject.put("roomname", "206");
        aObject.put("RoomStat", "7");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "206");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "800");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "206");
        arrResults.put(aObject);

        // 第八个包房，VIP房
        aObject = new JSONObject();
        aObject.put("roomid", "1008");
        // The two VIP rooms use VIP001 and VIP002 as roomname, Middle and RoomSpellCode. These
        // fields are therefore not always numeric, even though the other rooms' values are.
        aObject.put("roomname", "VIP001");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "VIP001");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "3880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "VIP001");
        arrResults.put(aObject);

        // 第九个包房，VIP房
        aObject = new JSONObject();
        aObject.put("roomid", "1009");
        aObject.put("roomname", "VIP002");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "VIP002");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "2880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "VIP002");
        arrResults.put(aObject);

        // 第十个包房
        aObject = new JSONObject();
        // Records are not sorted by id: after 1009 come the 3001 series and then the 2001 series,
        // so a caller that needs id or area order has to sort them itself.
        aObject.put("roomid", "3001");
        aObject.put("roomname", "501");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "501");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:50");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "501");
        arrResults.put(aObject);

        // 第十一个包房
        aObject = new JSONObject();
        aObject.put("roomid", "3002");
        aObject.put("roomname", "502");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "502");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1280");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "502");
        arrResults.put(aObject);

        // 第十二个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2001");
        aObject.put("roomname", "301");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "301");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "301");
        arrResults.put(aObject);

        // 第十三个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2002");
        aObject.put("roomname", "302");
        // This is the only record with RoomStat 5.
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "3602");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "302");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:56");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1280");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "302");
        arrResults.put(aObject);

        // 第十四个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2003");
        aObject.put("roomname", "303");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "303");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "303");
        arrResults.put(aObject);

        // 第十五个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2004");
        aObject.put("roomname", "305");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "305");
        aObject.put("MiddleCaption", "");
        // This last room has a BottomLeft time but empty TopLeft and TopRight. In every earlier
        // record that has a time, TopLeft also holds a name.
        aObject.put("BottomLeft", "2:01");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "305");
        // After this put the array has grown by exactly fifteen entries. The method returns
        // nothing and only adds.
        arrResults.put(aObject);
    }
}
