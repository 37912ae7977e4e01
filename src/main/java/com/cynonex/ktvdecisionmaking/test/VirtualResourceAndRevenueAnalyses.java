/*
 * Produces fixed JSON response strings for three report requests: a per-group staff sign-in
 * summary and two period breakdowns, one for revenue and one for gifting. Each static method takes
 * the envelope object from getPackageHeader(pkgCommon), adds a boolean Status and a Results array
 * of hard-coded entries, and serializes it with toString. The two analysis methods parse
 * sendString and read SelectDateType, returning seven daily entries when it converts to 1 and four
 * weekly entries for any other value. No state is kept between calls, and a JSONException at any
 * step makes the method return null instead of a string.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynonex.ktvdecisionmaking.test.VirtualData.getPackageHeader;

/**
 * Holds only static methods with the same (Context, PackageCommon, String) signature, so a caller
 * can route a request to any of them and gets back either a JSON string or null.
 */
public class VirtualResourceAndRevenueAnalyses {

    /**
     * 上岗签到报表
     */
    public static String getReportResource(Context context, PackageCommon pkgCommon, String sendString) {

        // Stays null unless every put and the final toString succeed, so callers must handle a
        // null return because the catch below does not rethrow.
        String result = null;

        // All the building steps sit inside one try, so a JSONException from any put skips the
        // toString below and the method returns null rather than a partial envelope.
        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**内容格式**/
            JSONArray arrResults = new JSONArray();

            // The first group is the overall total, with InfoNo "1" and InfoFilter "总", and it
            // holds only two rows where the per-group entries below hold three. Its figures equal
            // the sums of the five groups: postings 10+12+15+12+8 = 57 and sign-ins 12+12+17+12+10
            // = 63. Changing a group value without updating these makes the total disagree.
            JSONObject aGroupObject = new JSONObject();
            aGroupObject.put("InfoNo", "1");
            aGroupObject.put("InfoName", "总计");
            aGroupObject.put("InfoRemark", "");
            aGroupObject.put("InfoFilter", "总");
            // Each group carries its rows in an InfoList array of ShowTitle/ShowValue pairs; every
            // value is a string, even the counts, so a consumer must convert them before doing
            // arithmetic.
            JSONArray arrKV = new JSONArray();

            JSONObject aKeyValue = new JSONObject();
            aKeyValue.put("ShowTitle", "上岗人次");
            aKeyValue.put("ShowValue", "57");
            arrKV.put(aKeyValue);

            JSONObject aKeyValue1 = new JSONObject();
            aKeyValue1.put("ShowTitle", "签到人数");
            aKeyValue1.put("ShowValue", "63");
            arrKV.put(aKeyValue1);

            aGroupObject.put("InfoList", arrKV);
            arrResults.put(aGroupObject);



            // Per-group entries follow one pattern: InfoNo counts up from 2, InfoFilter is the
            // first character of InfoName, and the InfoList rows are ordered postings, group lead,
            // sign-ins.
            JSONObject aGroupObject1 = new JSONObject();
            aGroupObject1.put("InfoNo", "2");
            aGroupObject1.put("InfoName", "一组");
            aGroupObject1.put("InfoRemark", "");
            aGroupObject1.put("InfoFilter", "一");
            JSONArray arrKV1 = new JSONArray();

            JSONObject aKeyValue2 = new JSONObject();
            aKeyValue2.put("ShowTitle", "上岗人次");
            aKeyValue2.put("ShowValue", "10");
            arrKV1.put(aKeyValue2);

            JSONObject aKeyValue3 = new JSONObject();
            aKeyValue3.put("ShowTitle", "公关组长");
            aKeyValue3.put("ShowValue", "王明");
            arrKV1.put(aKeyValue3);

            JSONObject aKeyValue4 = new JSONObject();
            aKeyValue4.put("ShowTitle", "签到人数");
            aKeyValue4.put("ShowValue", "12");
            arrKV1.put(aKeyValue4);
            //json中的value可以是任意类型

            aGroupObject1.put("InfoList", arrKV1);
            arrResults.put(aGroupObject1);


            JSONObject aGroupObject2 = new JSONObject();
            aGroupObject2.put("InfoNo", "3");
            aGroupObject2.put("InfoName", "二组");
            aGroupObject2.put("InfoRemark", "");
            aGroupObject2.put("InfoFilter", "二");
            JSONArray arrKV2 = new JSONArray();

            JSONObject aKeyValue5 = new JSONObject();
            aKeyValue5.put("ShowTitle", "上岗人次");
            aKeyValue5.put("ShowValue", "12");
            arrKV2.put(aKeyValue5);

            JSONObject aKeyValue6 = new JSONObject();
            aKeyValue6.put("ShowTitle", "公关组长");
            aKeyValue6.put("ShowValue", "陈芳");
            arrKV2.put(aKeyValue6);

            JSONObject aKeyValue7 = new JSONObject();
            aKeyValue7.put("ShowTitle", "签到人数");
            aKeyValue7.put("ShowValue", "12");
            arrKV2.put(aKeyValue7);

            aGroupObject2.put("InfoList", arrKV2);
            arrResults.put(aGroupObject2);


            JSONObject aGroupObject3 = new JSONObject();
            aGroupObject3.put("InfoNo", "4");
            aGroupObject3.put("InfoName", "三组");
            aGroupObject3.put("InfoRemark", "");
            aGroupObject3.put("InfoFilter", "三");
            JSONArray arrKV3 = new JSONArray();

            JSONObject aKeyValue8 = new JSONObject();
            aKeyValue8.put("ShowTitle", "上岗人次");
            aKeyValue8.put("ShowValue", "15");
            arrKV3.put(aKeyValue8);

            JSONObject aKeyValue9 = new JSONObject();
            aKeyValue9.put("ShowTitle", "公关组长");
            aKeyValue9.put("ShowValue", "刘洋");
            arrKV3.put(aKeyValue9);

            JSONObject aKeyValue10 = new JSONObject();
            aKeyValue10.put("ShowTitle", "签到人数");
            aKeyValue10.put("ShowValue", "17");
            arrKV3.put(aKeyValue10);

            aGroupObject3.put("InfoList", arrKV3);
            arrResults.put(aGroupObject3);



            JSONObject aGroupObject4 = new JSONObject();
            aGroupObject4.put("InfoNo", "5");
            aGroupObject4.put("InfoName", "五组");
            aGroupObject4.put("InfoRemark", "");
            aGroupObject4.put("InfoFilter", "五");
            JSONArray arrKV4 = new JSONArray();

            JSONObject aKeyValue11 = new JSONObject();
            aKeyValue11.put("ShowTitle", "上岗人次");
            aKeyValue11.put("ShowValue", "12");
            arrKV4.put(aKeyValue11);

            JSONObject aKeyValue12 = new JSONObject();
            aKeyValue12.put("ShowTitle", "公关组长");
            aKeyValue12.put("ShowValue", "赵敏");
            arrKV4.put(aKeyValue12);

            JSONObject aKeyValue13 = new JSONObject();
            aKeyValue13.put("ShowTitle", "签到人数");
            aKeyValue13.put("ShowValue", "12");
            arrKV4.put(aKeyValue13);

            aGroupObject4.put("InfoList", arrKV4);
            arrResults.put(aGroupObject4);



            // The last group, InfoNo "6"; its postings (8) and sign-ins (10) complete the sums
            // shown in the total group.
            JSONObject aGroupObject5 = new JSONObject();
            aGroupObject5.put("InfoNo", "6");
            aGroupObject5.put("InfoName", "六组");
            aGroupObject5.put("InfoRemark", "");
            aGroupObject5.put("InfoFilter", "六");
            JSONArray arrKV5 = new JSONArray();

            JSONObject aKeyValue14 = new JSONObject();
            aKeyValue14.put("ShowTitle", "上岗人次");
            aKeyValue14.put("ShowValue", "8");
            arrKV5.put(aKeyValue14);

            JSONObject aKeyValue15 = new JSONObject();
            aKeyValue15.put("ShowTitle", "公关组长");
            aKeyValue15.put("ShowValue", "孙丽");
            arrKV5.put(aKeyValue15);

            JSONObject aKeyValue16 = new JSONObject();
            aKeyValue16.put("ShowTitle", "签到人数");
            aKeyValue16.put("ShowValue", "10");
            arrKV5.put(aKeyValue16);

            aGroupObject5.put("InfoList", arrKV5);
            arrResults.put(aGroupObject5);

            // Status and Results are added last to the header object, and put replaces any value
            // already stored under either key.
            packageResult.put("Status", true);
            packageResult.put("Results", arrResults);  //键值不能同名

            // The Results entries serialize in the order of the put calls above, InfoNo 1 through
            // 6, which is the order a consumer sees.
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only printed; result is still null here, and that is what gets
            // returned.
            e.printStackTrace();
        }

        return result;
    }


/**
 * 营收分析
 * */

    public static String getAnalyseYingye(Context context, PackageCommon pkgCommon, String sendString) {

        // Null on any JSONException, including a sendString that is not valid JSON or that lacks a
        // SelectDateType key, since getString throws for a missing key.
        String result = null;

        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**接收参数**/
            JSONObject packParam = new JSONObject(sendString);
            // SelectDateType is read as a string and converted with StringUtil.toInt; only the
            // value 1 selects the daily breakdown below.
            int type = StringUtil.toInt(packParam.getString("SelectDateType"));

            // Daily branch with seven entries: ValueID 1 to 7 for Monday through Sunday,
            // CaptionName "天", and amounts in 万元 (units of ten thousand yuan). For example,
            // SelectDateType "1" gives a Monday entry with ValueInfo "7.8306", which is 78,306
            // yuan.
            if (type == 1) {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();

                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "星期一");
                aObject.put("CaptionName", "天");
                // ValueInfo is a decimal string, and its unit travels separately in CaptionInfo,
                // so a consumer must read both fields to show or compare an amount.
                aObject.put("ValueInfo", "7.8306");
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "星期二");
                aObject1.put("CaptionName", "天");
                aObject1.put("ValueInfo", "4.6655");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "星期三");
                aObject2.put("CaptionName", "天");
                aObject2.put("ValueInfo", "5.4720");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "星期四");
                aObject3.put("CaptionName", "天");
                aObject3.put("ValueInfo", "6.5620");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                JSONObject aObject4 = new JSONObject();
                aObject4.put("ValueID", "5");
                aObject4.put("ValueName", "星期五");
                aObject4.put("CaptionName", "天");
                aObject4.put("ValueInfo", "9.8497");
                aObject4.put("CaptionInfo", "万元");
                arrResults.put(aObject4);

                JSONObject aObject5 = new JSONObject();
                aObject5.put("ValueID", "6");
                aObject5.put("ValueName", "星期六");
                aObject5.put("CaptionName", "天");
                aObject5.put("ValueInfo", "6.1179");
                aObject5.put("CaptionInfo", "万元");
                arrResults.put(aObject5);

                JSONObject aObject6 = new JSONObject();
                aObject6.put("ValueID", "7");
                aObject6.put("ValueName", "星期日");
                aObject6.put("CaptionName", "天");
                aObject6.put("ValueInfo", "5.5572");
                aObject6.put("CaptionInfo", "万元");
                arrResults.put(aObject6);

                // Status and Results are set inside each branch rather than after the if, so any
                // new branch must set them too or the envelope goes out without them.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            } else {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();


                // Weekly branch, taken for every SelectDateType other than 1, such as 2 or 0: four
                // entries, ValueID 1 to 4, CaptionName "周", with amounts also in 万元.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "第一周");
                aObject.put("CaptionName", "周");
                // Week one equals the sum of the seven daily values:
                // 7.8306+4.6655+5.4720+6.5620+9.8497+6.1179+5.5572 = 46.0549. Editing a daily
                // figure breaks that match unless this value changes too.
                aObject.put("ValueInfo", "46.0549");
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "第二周");
                aObject1.put("CaptionName", "周");
                aObject1.put("ValueInfo", "35.8273");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "第三周");
                aObject2.put("CaptionName", "周");
                aObject2.put("ValueInfo", "66.9907");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "第四周");
                aObject3.put("CaptionName", "周");
                aObject3.put("ValueInfo", "50.9977");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            }
            // Serialization runs once after either branch, so both give the same envelope shape,
            // with a Results array that differs only in length and labels.
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only printed; result stays null and is returned as such.
            e.printStackTrace();
        }

        return result;
    }

/**
 * 赠送分析
 * **/
    public static String getAnalyseZengsong(Context context, PackageCommon pkgCommon, String sendString) {

        // Same flow as getAnalyseYingye: null on any JSONException, daily entries when
        // SelectDateType converts to 1, and weekly entries otherwise.
        String result = null;

        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**接收参数**/
            JSONObject packParam = new JSONObject(sendString);
            int type = StringUtil.toInt(packParam.getString("SelectDateType"));

            // Daily amounts here are whole yuan (CaptionInfo "元"), while the weekly branch uses
            // 万元. The unit therefore changes with SelectDateType, and ValueInfo from the two
            // branches must not be compared without CaptionInfo.
            if (type == 1) {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();

                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "星期一");
                aObject.put("CaptionName", "天");
                aObject.put("ValueInfo", "5212");
                aObject.put("CaptionInfo", "元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "星期二");
                aObject1.put("CaptionName", "天");
                aObject1.put("ValueInfo", "3970");
                aObject1.put("CaptionInfo", "元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "星期三");
                aObject2.put("CaptionName", "天");
                aObject2.put("ValueInfo", "6322");
                aObject2.put("CaptionInfo", "元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "星期四");
                aObject3.put("CaptionName", "天");
                aObject3.put("ValueInfo", "9326");
                aObject3.put("CaptionInfo", "元");
                arrResults.put(aObject3);

                JSONObject aObject4 = new JSONObject();
                aObject4.put("ValueID", "5");
                aObject4.put("ValueName", "星期五");
                aObject4.put("CaptionName", "天");
                aObject4.put("ValueInfo", "7418");
                aObject4.put("CaptionInfo", "元");
                arrResults.put(aObject4);

                JSONObject aObject5 = new JSONObject();
                aObject5.put("ValueID", "6");
                aObject5.put("ValueName", "星期六");
                aObject5.put("CaptionName", "天");
                aObject5.put("ValueInfo", "6776");
                aObject5.put("CaptionInfo", "元");
                arrResults.put(aObject5);

                JSONObject aObject6 = new JSONObject();
                aObject6.put("ValueID", "7");
                aObject6.put("ValueName", "星期日");
                aObject6.put("CaptionName", "天");
                aObject6.put("ValueInfo", "8852");
                aObject6.put("CaptionInfo", "元");
                arrResults.put(aObject6);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            } else {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();


                // Weekly branch for any SelectDateType other than 1, with amounts switching to 万元.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "第一周");
                aObject.put("CaptionName", "周");
                aObject.put("ValueInfo", "4.7876");
                // Week one matches the daily total after unit conversion:
                // 5212+3970+6322+9326+7418+6776+8852 = 47,876 yuan, which is 4.7876 万元.
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "第二周");
                aObject1.put("CaptionName", "周");
                aObject1.put("ValueInfo", "3.1734");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "第三周");
                aObject2.put("CaptionName", "周");
                aObject2.put("ValueInfo", "6.9878");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "第四周");
                aObject3.put("CaptionName", "周");
                aObject3.put("ValueInfo", "4.8558");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            }
            // A single toString covers both branches; it is reached only when every put above
            // succeeded.
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only printed, and the method returns null.
            e.printStackTrace();
        }

        return result;
    }
}
