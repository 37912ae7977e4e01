/*
 * Produces a fixed wine-sales report as JSON text. getReportWine takes the header object from
 * VirtualData.getPackageHeader and appends a Results array of seven groups: a grand total (总计),
 * then six groups of category figures. It then sets Status to true and serializes the whole
 * object. Every group has the same four fields and a five-row InfoList in the same row order, so
 * each row of the total is the sum of the rows at the same position in the other six groups.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynonex.ktvdecisionmaking.test.VirtualData.getPackageHeader;

/**
 * Builds a fixed sample wine report as a JSON string. Every figure is a literal; only pkgCommon
 * reaches the output, through the header.
 */
public class VirtualWineReport {

    // 报表，酒水
    public static String getReportWine(Context context, PackageCommon pkgCommon, String sendString)
    {
        // Stays null unless every put succeeds, so a JSONException makes the caller get null
        // rather than a partial document.
        String strReportWine = null;
        // A single try covers the whole build, since each put is declared to throw JSONException.
        try
        {

            // The header object becomes the root document; Status and Results are added to it at
            // the end.
            JSONObject jsonObjPackageResult = getPackageHeader(pkgCommon);

            // Groups are appended in InfoNo order, 1 to 7, so a group's index in Results is its
            // InfoNo minus one.
            JSONArray arrResults = new JSONArray();

            // 总计
            JSONObject aGroupObject = new JSONObject();

            // Each group carries InfoNo, InfoName, InfoRemark and InfoFilter. Its InfoList holds
            // five title/value pairs in the fixed order 例送, 赠送, 配送, 酒卡, 销售.
            aGroupObject.put("InfoNo", "1");
            // Each InfoRemark reads 合计:数量<count>, then four tab characters, then ¥<amount>.
            aGroupObject.put("InfoName", "总计");
            // The remark is the sum of the five rows below: quantities 142+30+0+0+1598 = 1770 and
            // amounts 3491+4075+0+0+65152 = 72718. It also equals the sum of the six groups that
            // follow: 32+841+404+68+387+38 = 1770 and 19260+22756+4991+10894+7343+7474 = 72718.
            // Changing any row figure means updating its group remark and this total.
            aGroupObject.put("InfoRemark", "合计:数量1770\t\t\t\t¥72718");
            // InfoFilter is a single character: 总 for the total, the first character of InfoName
            // for the next five groups, and 套 for 开房套餐.
            aGroupObject.put("InfoFilter", "总");

            // Each group gets its own array; reusing one instance would attach the same rows to
            // several groups.
            JSONArray arrKV = new JSONArray();

            // A new object per row, because the array holds the object itself; refilling one
            // object would change rows already added.
            JSONObject aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            // Column sum of 例送 over groups 2 to 7: 1+0+8+0+133+0 = 142 items and
            // 580+0+347+0+2564+0 = 3491.
            aKeyValue.put("ShowValue", "数量142 | ¥3491");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            // 赠送 column: 0+5+0+25+0+0 = 30 and 0+125+0+3950+0+0 = 4075.
            aKeyValue.put("ShowValue", "数量30|¥4075");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            // 配送 and 酒卡 are zero in every group, so both total rows are zero too.
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // 销售 column: 31+836+396+43+254+38 = 1598 and 18680+22631+4644+6944+4779+7474 = 65152.
            aKeyValue.put("ShowValue", "数量1598|¥65152");

            arrKV.put(aKeyValue);

            // The order of the puts into arrKV fixes the row order that every group repeats.
            aGroupObject.put("InfoList", arrKV);

            // The total goes first, ahead of the groups whose figures it sums.
            arrResults.put(aGroupObject);

            // 洋酒类小计
            aGroupObject = new JSONObject();

            // InfoNo is stored as a string in every group, not as a number.
            aGroupObject.put("InfoNo", "2");
            aGroupObject.put("InfoName", "洋酒类小计");
            // The subtotal sums its own rows: 1+31 = 32 items and 580+18680 = 19260.
            aGroupObject.put("InfoRemark", "合计:数量32\t\t\t\t¥19260");
            aGroupObject.put("InfoFilter", "洋");

            // Fresh array for this group, as the previous one already belongs to the total.
            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            // One of the total's 142 例送 items and ¥580 of its ¥3491.
            aKeyValue.put("ShowValue", "数量1|¥580");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // Counts toward the total's 销售 row: 31 of 1598 items, ¥18680 of ¥65152.
            aKeyValue.put("ShowValue", "数量31|¥18680");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 啤酒类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "3");
            aGroupObject.put("InfoName", "啤酒类小计");
            // 5+836 = 841 items and 125+22631 = 22756.
            aGroupObject.put("InfoRemark", "合计:数量841\t\t\t\t¥22756");
            aGroupObject.put("InfoFilter", "啤");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            // 5 of the total's 30 赠送 items and ¥125 of ¥4075; the other 25 come from 果盘类.
            aKeyValue.put("ShowValue", "数量5|¥125");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // Largest 销售 quantity of all groups: 836 of the total's 1598.
            aKeyValue.put("ShowValue", "数量836|¥22631");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 小吃类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "4");
            aGroupObject.put("InfoName", "小吃类小计");
            // Sums its own rows: 8+396 = 404 items and 347+4644 = 4991.
            aGroupObject.put("InfoRemark", "合计:数量404\t\t\t\t¥4991");
            aGroupObject.put("InfoFilter", "小");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            // 8 of the total's 142 例送 items and ¥347 of ¥3491.
            aKeyValue.put("ShowValue", "数量8|¥347");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // 396 of the total's 1598 销售 items and ¥4644 of ¥65152.
            aKeyValue.put("ShowValue", "数量396|¥4644");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 果盘类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "5");
            aGroupObject.put("InfoName", "果盘类小计");
            // 25+43 = 68 items and 3950+6944 = 10894.
            aGroupObject.put("InfoRemark", "合计:数量68\t\t\t\t¥10894");
            aGroupObject.put("InfoFilter", "果");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            // With 啤酒类's 5 items this completes the total's 赠送 row: 5+25 = 30 and 125+3950 = 4075.
            aKeyValue.put("ShowValue", "数量25|¥3950");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // 43 of the total's 1598 销售 items and ¥6944 of ¥65152.
            aKeyValue.put("ShowValue", "数量43|¥6944");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 饮料小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "6");
            aGroupObject.put("InfoName", "饮料小计");
            // Sums its own rows: 133+254 = 387 items and 2564+4779 = 7343.
            aGroupObject.put("InfoRemark", "合计:数量387\t\t\t\t¥7343");
            aGroupObject.put("InfoFilter", "饮");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            // 133 of the total's 142 例送 items and ¥2564 of ¥3491.
            aKeyValue.put("ShowValue", "数量133|¥2564");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // 254 of the total's 1598 销售 items and ¥4779 of ¥65152.
            aKeyValue.put("ShowValue", "数量254|¥4779");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 开房套餐
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "7");
            aGroupObject.put("InfoName", "开房套餐");
            // Only the 销售 row is non-zero here, so the remark repeats it: 38 items and ¥7474.
            aGroupObject.put("InfoRemark", "合计:数量38\t\t\t\t¥7474");
            // 套 is not the first character of the name, unlike the other groups' filters.
            aGroupObject.put("InfoFilter", "套");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            // Last term of the total's 销售 sums: 1560+38 = 1598 items and 57678+7474 = 65152.
            aKeyValue.put("ShowValue", "数量38|¥7474");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // Status is set to true only after all groups were built without an exception.
            jsonObjPackageResult.put("Status", true);
            // Status and Results are added to the header object itself, so they sit beside the
            // header fields at the top level.
            jsonObjPackageResult.put("Results", arrResults);

            // Only reached when every put succeeded, so the returned text always holds all seven
            // groups.
            strReportWine = jsonObjPackageResult.toString();
        }
        catch (JSONException e)
        {
            // The failure is only logged; the method then returns null.
            e.printStackTrace();
        }

        // Either the complete JSON text or null after a JSONException.
        return strReportWine;
    }
}
