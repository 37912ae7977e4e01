/*
 * Answers a room-detail request with a fixed order list chosen by the RoomID in the request JSON.
 * getRoomDetail parses sendString, reads RoomID, and takes one of four hard-coded branches
 * ("1003", "1006", "1009", "2002"). Each branch builds a Results object with summary fields and a
 * WineDetailList array of order rows, and any other ID yields Status false. Every non-null
 * response is built on the object from getPackageHeader(pkgCommon), and a JSONException makes the
 * method return null.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynonex.ktvdecisionmaking.test.VirtualData.getPackageHeader;

/**
 * Single static entry point: the caller passes the request JSON as sendString and gets back a JSON
 * string or null.
 */
public class VirtualRoomDetail {

    /**
     * 查询房间详情（模拟数据）
     */
    public static String getRoomDetail(Context context, PackageCommon pkgCommon, String sendString) {
        // Remains null if any JSONException is thrown before toString, for example when sendString
        // lacks RoomID, so callers must expect null as well as a Status false response.
        String printString = null;

        try {
            // The envelope is created first so that every branch, including the unknown-room one,
            // only has to add Status and Results to it.
            JSONObject backPkgJson = getPackageHeader(pkgCommon);
            JSONObject sendJson = new JSONObject(sendString);
            // getString throws JSONException when RoomID is absent, which ends in a null return
            // rather than a Status false response.
            String RoomID = sendJson.getString("RoomID");

            // RoomID is matched case-insensitively against four digit-only literals, so
            // equalsIgnoreCase acts like equals here; a value with surrounding spaces, such as "
            // 1003", falls through to the else branch.
            if (RoomID.equalsIgnoreCase("1003")) {
                // Results here is an object, not an array. TotalInfo and TotalRemark are fixed
                // label strings and are not computed from the rows: this room's rows add to
                // 780+90+40 = 910, but TotalInfo stays a label.
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                // Every WineDetailList row uses the same eight keys, and every value is a string,
                // including counts and money, with SellMoney prefixed by ¥.
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                aOrder.put("MatterID", "10031");
                aOrder.put("MatterName", "马爹利名仕(700ml)");
                aOrder.put("PriceAndUnit", "780/支");
                aOrder.put("SellNum","1");
                // For OrderType "0" rows, SellMoney is unit price times SellNum: 780×1 = 780 here,
                // and 18×5 = 90 and 20×2 = 40 below.
                aOrder.put("SellMoney", "¥780");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "10032");
                aOrder1.put("MatterName", "苏打水");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "5");
                aOrder1.put("SellMoney", "¥90");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "10033");
                aOrder2.put("MatterName", "纸巾");
                aOrder2.put("PriceAndUnit", "20/盒");
                aOrder2.put("SellNum", "2");
                aOrder2.put("SellMoney", "¥40");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if(RoomID.equalsIgnoreCase("1006")) {
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "4");
                aOrder.put("MatterID", "10064");
                aOrder.put("MatterName", "芝华士12年");
                aOrder.put("PriceAndUnit", "580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥580");
                aOrder.put("OrderType", "1");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                // MatterSno "4" repeats across all three rows of this room and MatterID "10066"
                // across two, so neither field identifies a row; a consumer keying on them would
                // merge rows.
                aOrder1.put("MatterSno", "4");
                aOrder1.put("MatterID", "10066");
                aOrder1.put("MatterName", "依云水");
                aOrder1.put("PriceAndUnit", "0/支");
                aOrder1.put("SellNum", "4");
                aOrder1.put("SellMoney", "¥0");
                aOrder1.put("OrderType", "2");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "4");
                aOrder2.put("MatterID", "10066");
                aOrder2.put("MatterName", "纸巾");
                aOrder2.put("PriceAndUnit", "20/盒");
                aOrder2.put("SellNum", "2");
                // OrderType "2" rows report ¥0 even where PriceAndUnit is non-zero (20/盒 × 2 would
                // give 40), so SellMoney cannot be recomputed from price and quantity for every
                // row.
                aOrder2.put("SellMoney", "¥0");
                aOrder2.put("OrderType", "2");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if (RoomID.equalsIgnoreCase("1009")) {
                // Rooms 1009 and 2002 share their first three rows' names, prices and amounts, but
                // each uses its own MatterID range: 10091–10093 here and 20021–20023 there.
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                aOrder.put("MatterID", "10091");
                aOrder.put("MatterName", "马爹利蓝带(1L)");
                aOrder.put("PriceAndUnit", "2580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥2580");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "10092");
                aOrder1.put("MatterName", "绿茶");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "6");
                aOrder1.put("SellMoney", "¥108");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "10093");
                aOrder2.put("MatterName", "红茶");
                aOrder2.put("PriceAndUnit", "18/支");
                aOrder2.put("SellNum", "4");
                aOrder2.put("SellMoney", "¥72");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if (RoomID.equalsIgnoreCase("2002")) {
                // Room 2002 has the longest list, ten rows. OrderType "0" items are mixed with one
                // "1" row, and the two "2" rows that follow it share its MatterSno "8" and
                // MatterID "20028".
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                aOrder.put("MatterID", "20021");
                aOrder.put("MatterName", "马爹利蓝带(1L)");
                aOrder.put("PriceAndUnit", "2580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥2580");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName", "张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "20022");
                aOrder1.put("MatterName", "绿茶");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "6");
                aOrder1.put("SellMoney", "¥108");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "20023");
                aOrder2.put("MatterName", "红茶");
                aOrder2.put("PriceAndUnit", "18/支");
                aOrder2.put("SellNum", "4");
                aOrder2.put("SellMoney", "¥72");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                JSONObject aOrder3 = new JSONObject();
                aOrder3.put("MatterSno", "4");
                aOrder3.put("MatterID", "20024");
                aOrder3.put("MatterName", "纸巾");
                aOrder3.put("PriceAndUnit", "20/盒");
                aOrder3.put("SellNum", "2");
                aOrder3.put("SellMoney", "¥40");
                aOrder3.put("OrderType", "0");
                aOrder3.put("OrderName", "张三");
                arrOrders.put(aOrder3);

                JSONObject aOrder4 = new JSONObject();
                aOrder4.put("MatterSno", "5");
                aOrder4.put("MatterID", "20025");
                aOrder4.put("MatterName", "椒盐南美虾");
                aOrder4.put("PriceAndUnit", "68/份");
                aOrder4.put("SellNum", "2");
                // Food rows follow the same price times quantity rule: 68×2 = 136 here, then 58×3
                // = 174, 58×2 = 116, and 188×2 = 376 further down.
                aOrder4.put("SellMoney", "¥136");
                aOrder4.put("OrderType", "0");
                aOrder4.put("OrderName", "张三");
                arrOrders.put(aOrder4);

                JSONObject aOrder5 = new JSONObject();
                aOrder5.put("MatterSno", "6");
                aOrder5.put("MatterID", "20026");
                aOrder5.put("MatterName", "椒盐鱿鱼卷");
                aOrder5.put("PriceAndUnit", "58/份");
                aOrder5.put("SellNum", "3");
                aOrder5.put("SellMoney", "¥174");
                aOrder5.put("OrderType", "0");
                aOrder5.put("OrderName", "张三");
                arrOrders.put(aOrder5);

                JSONObject aOrder6 = new JSONObject();
                aOrder6.put("MatterSno", "7");
                aOrder6.put("MatterID", "20027");
                aOrder6.put("MatterName", "香辣兔肉串");
                aOrder6.put("PriceAndUnit", "58/份");
                aOrder6.put("SellNum", "2");
                aOrder6.put("SellMoney", "¥116");
                aOrder6.put("OrderType", "0");
                aOrder6.put("OrderName", "张三");
                arrOrders.put(aOrder6);

                JSONObject aOrder7 = new JSONObject();
                aOrder7.put("MatterSno", "8");
                aOrder7.put("MatterID", "20028");
                aOrder7.put("MatterName", "芝华士12年");
                aOrder7.put("PriceAndUnit", "580/支");
                aOrder7.put("SellNum", "1");
                aOrder7.put("SellMoney", "¥580");
                aOrder7.put("OrderType", "1");
                aOrder7.put("OrderName", "张三");
                arrOrders.put(aOrder7);

                JSONObject aOrder8 = new JSONObject();
                aOrder8.put("MatterSno", "8");
                aOrder8.put("MatterID", "20028");
                aOrder8.put("MatterName", "依云水");
                aOrder8.put("PriceAndUnit", "0/支");
                aOrder8.put("SellNum", "4");
                aOrder8.put("SellMoney", "¥0");
                aOrder8.put("OrderType", "2");
                aOrder8.put("OrderName", "张三");
                arrOrders.put(aOrder8);

                JSONObject aOrder9 = new JSONObject();
                aOrder9.put("MatterSno", "8");
                aOrder9.put("MatterID", "20028");
                aOrder9.put("MatterName", "纸巾");
                aOrder9.put("PriceAndUnit", "20/盒");
                aOrder9.put("SellNum", "2");
                aOrder9.put("SellMoney", "¥0");
                aOrder9.put("OrderType", "2");
                aOrder9.put("OrderName", "张三");
                arrOrders.put(aOrder9);


                JSONObject aOrder10 = new JSONObject();
                aOrder10.put("MatterSno", "9");
                aOrder10.put("MatterID", "20029");
                aOrder10.put("MatterName", "精美果盘");
                aOrder10.put("PriceAndUnit", "188/份");
                aOrder10.put("SellNum", "2");
                aOrder10.put("SellMoney", "¥376");
                aOrder10.put("OrderType", "0");
                aOrder10.put("OrderName", "张三");
                arrOrders.put(aOrder10);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else {
                backPkgJson.put("Status", false);
                backPkgJson.put("Results", "");
            }

            // One toString serves all five branches, so the serialized Results is an object for
            // the four known rooms and a string otherwise.
            printString = backPkgJson.toString();

        } catch (JSONException e) {
            // The exception is only printed; printString stays null, and that is what the caller
            // receives.
            e.printStackTrace();
        }

        return printString;
    }

}
