/*
 * Produces a fixed revenue summary package as a JSON string from a JSON request, without reading
 * any stored or live figures. getReportRevenue parses the request text and takes UserID and
 * SelectDateType from it. The user ID picks one of two hard-coded data sets, and the converted
 * date type picks one branch inside that set. Each branch writes Status and Results into the
 * header object obtained from VirtualData.getPackageHeader, and that object is then serialised as
 * the return value. A JSONException on the way reaches the caller only as a null string.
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
 * Static builders that return fixed JSON responses in the same package shape, with a header plus
 * Status and Results. The class keeps no state, so every call builds new objects and returns an
 * independent string.
 */
public class VirtualRevenueReport {

    //	营业汇总: builds a canned revenue summary as JSON, chosen by the user ID and the selected date type
    public static String getReportRevenue(Context context, PackageCommon pkgCommon, String sendString) {
        // Declared before the try block so that the return statement after the catch can read it.
        // Java requires the null initialiser because the assignment inside the try is not certain
        // to run.
        String result = null;
        // One try block covers the parsing and all of the building. A failure at any get or put
        // therefore hands the caller no partly filled package. packageResult is local and is
        // dropped together with the exception.
        try {
            // The header comes from pkgCommon and is built first, so Status and Results are added
            // to it afterwards. JSONObject.put replaces any value already stored under the same
            // key, so these two keys always hold what the branch below writes.
            JSONObject packageResult = getPackageHeader(pkgCommon);
            // A sendString that is not a valid JSON object throws JSONException here. The method
            // then returns null.
            JSONObject sendStr = new JSONObject(sendString);
            // getString throws JSONException when the key is absent. A request without "UserID"
            // therefore skips the serialisation below and ends with a null result, not a Status
            // false package.
            String userID = sendStr.getString("UserID");
            // StringUtil.toInt turns the "SelectDateType" text into the branch selector. A missing
            // key throws before this conversion runs. Only 0, 1, 2, 3 and -1 select canned data.
            // Any other int falls through to the final else of its user set.
            int dateType = StringUtil.toInt(sendStr.getString("SelectDateType"));
    	// The user ID is compared case-insensitively against the literal "6666". Every other ID
    	// takes the second set of data below, including an empty one. The two sets differ in their
    	// numbers and in how they treat dateType 0.
    	if (userID.equalsIgnoreCase("6666")) {
            // Each date-type test compares one int for equality against a different constant, so
            // at most one branch matches and the order of the tests does not change the outcome.
            // For example, a dateType of 2 passes the tests for 0 and 1 and stops at the test for
            // 2.
            if(dateType == 0) {

                // For this user ID, dateType 0 yields Status false with Results as an empty string
                // rather than an array. A consumer must check Status before reading Results as a
                // JSONArray, because the type of Results depends on the branch.
                packageResult.put("Status", false);
                // Results is written in this branch as well, so every package this method returns
                // carries both Status and Results, whichever branch ran.
                packageResult.put("Results", "");

    		} else if(dateType == 1) {
                // Every successful branch builds the same five groups in the same order, with
                // InfoNo "1" to "5". Each group holds InfoName, a remark of the form "合计:" plus a
                // total, a one-character InfoFilter and an InfoList of ShowTitle/ShowValue pairs.
                // All amounts are written as JSON strings, not numbers. The remark totals are
                // literals and are not computed from InfoList, so editing a ShowValue leaves the
                // remark unchanged unless it is edited too.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                // InfoNo is stored as a JSON string rather than a number, so the serialised group
                // reads "InfoNo":"1". In every branch it equals the group's one-based position in
                // Results.
                aGroupObject.put("InfoNo", "1");
                // The five group names are identical in every successful branch of both user sets.
                // Only the amount literals change from branch to branch.
                aGroupObject.put("InfoName", "酒水销售");
                // Group 1 has a single 销售 entry, and its remark repeats that value, here 106624.
                // Both literals must change together.
                aGroupObject.put("InfoRemark", "合计:" + "106624");
                // InfoFilter is always the first character of InfoName in this file: 酒水销售 gives 酒,
                // 包厢销售 gives 包, 会员充值 gives 会, 其它收入 gives 其 and 营收减免 gives 营. Renaming a group
                // without updating its filter breaks that correspondence.
                aGroupObject.put("InfoFilter", "酒");

                // Each group gets a fresh InfoList array. No array is shared between groups or
                // between branches, so changing one group's entries cannot affect another group.
                JSONArray arrKV = new JSONArray();
                // A new JSONObject is needed for each entry because JSONArray.put stores the
                // object itself. Putting one object twice would make both array slots show its
                // final values.
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                // The single 销售 value and the group remark carry the same number in every branch,
                // for example 106624 here and 475508 in the type 2 branch below.
                aKeyValue.put("ShowValue", "106624");
                // put appends to the end of the array, so this sole entry lands at index 0 of the
                // group's InfoList.
                arrKV.put(aKeyValue);

                // InfoList is attached to the group once its entries have been added. Entries
                // appear in the array in insertion order, and the client receives them in that
                // order.
                aGroupObject.put("InfoList", arrKV);
                // Groups are appended in InfoNo order, so the group at index i of Results has
                // InfoNo i + 1. This one is at index 0 with InfoNo "1".
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                // Group 2 is started only after group 1 has been appended, so it will take index 1
                // of Results.
                aGroupObject1.put("InfoNo", "2");
                // The number of entries per group is the same in every branch: one in group 1,
                // three in group 2, two in group 3, three in group 4 and four in group 5, thirteen
                // in all.
                aGroupObject1.put("InfoName", "包厢销售");
                // The group 2 remark is the literal "合计:0" in every branch, independent of the
                // 低消差额 value listed below it.
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                // Only the first entry of this three-entry list differs between branches. The
                // other two are the same literal in every branch.
                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 低消差额 takes the same value for a given date type in both user sets: 59 for type
                // 1, 413 for type 2, 1766 for type 3 and 18301 for type -1. Only the second set
                // also supplies a value, 63, for type 0.
                aKeyValue1.put("ShowValue", "59");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                // 包厢费 and 钟点费 are 0 in every branch of both sets, so 低消差额 is the only part of
                // group 2 whose value ever differs from 0 in this data.
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                // The group 2 entries are ordered 低消差额, 包厢费, 钟点费 in every branch. Keeping that
                // order keeps the display consistent across date types.
                aGroupObject1.put("InfoList", arrKV1);
                // Appended second, so group 2 sits at index 1 of Results.
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                // 会员充值 is both the group name and the title of its first entry. The InfoName and
                // the ShowTitle are separate literals, so renaming one leaves the other unchanged.
                aGroupObject2.put("InfoName", "会员充值");
                // The group 3 remark equals the 会员充值 entry, here 10000, while 会员扣除 is 0 in every
                // branch of this file.
                aGroupObject2.put("InfoRemark", "合计:" + "10000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                // In this user set the 会员充值 entry grows with each successful branch: 10000 for
                // type 1, 83600 for type 2, 531886 for type 3 and 3526486 for type -1.
                aKeyValue4.put("ShowValue", "10000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                // The group 3 entries are ordered 会员充值 then 会员扣除 in every branch.
                aGroupObject2.put("InfoList", arrKV2);
                // Group 3 takes index 2 of Results.
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                // 其它收入 has three entries. Its remark is the literal "合计:0" in every branch of both
                // sets.
                aGroupObject3.put("InfoName", "其它收入");
                // In this branch every group 4 entry is 0, and so is its remark.
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                // 服务费 is 0 in every branch of both sets.
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                // 盈亏金额 occurs twice in each successful package, once here in group 4 and once in
                // group 5, as two separate objects with the same title. A lookup by ShowTitle
                // alone would find both, so the group has to be taken into account as well.
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                // 调整金额 likewise appears in both group 4 and group 5. Here the group 4 copy is 0,
                // while the group 5 copy below is 158.
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                // The group 4 entries are ordered 服务费, 盈亏金额, 调整金额 in every branch.
                aGroupObject3.put("InfoList", arrKV3);
                // Group 4 takes index 3 of Results.
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                // 营收减免 is the only group whose remark equals the sum of several nonzero entries.
                // The remarks of groups 1 and 3 mirror a single entry, and those of groups 2 and 4
                // are fixed at 0.
                aGroupObject4.put("InfoName", "营收减免");
                // The group 5 remark equals the sum of its four entries here: 11495 + 3822 + 0 +
                // 158 = 15475. Changing one entry needs the remark adjusted to keep that sum.
                aGroupObject4.put("InfoRemark", "合计:" + "15475");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 免单金额 is the largest part of group 5 in this branch, 11495 of the 15475 total.
                aKeyValue9.put("ShowValue", "11495");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                // 折扣金额 adds 3822. Together with 免单金额 it gives 11495 + 3822 = 15317 of the 15475
                // total.
                aKeyValue10.put("ShowValue", "3822");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                // The group 5 盈亏金额 is 0 in every branch of both sets, so each group 5 total equals
                // the sum of the other three entries.
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                // 调整金额 supplies the remainder: 15475 - 15317 = 158.
                aKeyValue12.put("ShowValue", "158");
                arrKV4.put(aKeyValue12);

                // The group 5 entries are ordered 免单金额, 折扣金额, 盈亏金额, 调整金额. The remark total is the
                // sum of these four.
                aGroupObject4.put("InfoList", arrKV4);
                // The last append puts group 5 at index 4, which leaves Results with exactly five
                // groups.
                arrResults.put(aGroupObject4);

                // Status true is always paired with a five-element Results array in this method.
                // Status false is always paired with a string.
                packageResult.put("Status", true);
                // Results holds the array by reference and is serialised only at the end. Anything
                // appended to arrResults after this point would therefore still appear in the
                // returned string.
                packageResult.put("Results", arrResults);
    		} else if(dateType == 2) {
                // The type 2 branch repeats the type 1 layout step for step. Only the amount
                // literals differ.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 475508 is used both as the remark here and as the single 销售 value below. Both
                // literals have to be edited together.
                aGroupObject.put("InfoRemark", "合计:" + "475508");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                // Same figure as the remark above. Nothing in the code links the two.
                aKeyValue.put("ShowValue", "475508");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 413 is also the 低消差额 for type 2 in the second user set.
                aKeyValue1.put("ShowValue", "413");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // The remark 83600 matches the 会员充值 entry below, and 会员扣除 stays 0.
                aGroupObject2.put("InfoRemark", "合计:" + "83600");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                // 83600 here against 85000 for the same date type in the second user set.
                aKeyValue4.put("ShowValue", "83600");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 31565 + 19249 + 0 + 571 = 51385.
                aGroupObject4.put("InfoRemark", "合计:" + "51385");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 免单金额 31565 plus 折扣金额 19249 gives 50814. 调整金额 then adds 571 to reach the 51385
                // remark.
                aKeyValue9.put("ShowValue", "31565");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "19249");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                // 571 closes the gap between 50814 and the 51385 remark.
                aKeyValue12.put("ShowValue", "571");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                // Each successful branch ends with the same two puts onto the header object that
                // was built before the branch was chosen.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == 3) {
                // In the type 3 branch, group 5 matches the second set's type 3 branch value for
                // value, while groups 1 and 3 differ between the two sets.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 2058721 here against 1918249 for the same date type in the second user set.
                aGroupObject.put("InfoRemark", "合计:" + "2058721");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "2058721");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 1766 matches the second set's type 3 value for 低消差额.
                aKeyValue1.put("ShowValue", "1766");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // The remark 531886 equals the 会员充值 entry below. The second set's type 3 branch
                // uses 265000.
                aGroupObject2.put("InfoRemark", "合计:" + "531886");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "531886");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 122569 + 77479 + 0 + 2359 = 202407. The same four
                // values and total appear in the dateType 3 branch of the other user set.
                aGroupObject4.put("InfoRemark", "合计:" + "202407");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 免单金额 122569 plus 折扣金额 77479 gives 200048, leaving 2359 for 调整金额.
                aKeyValue9.put("ShowValue", "122569");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "77479");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                // 2359 completes the 202407 remark: 200048 + 2359.
                aKeyValue12.put("ShowValue", "2359");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                // Status and Results are set last, after all five groups are in arrResults.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == -1) {
                // Although it is tested last, this branch matches only the exact value -1, not any
                // other negative number.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 7257256 is the largest 销售 figure in this user set. The set's figures run 106624,
                // 475508, 2058721 and 7257256 for types 1, 2, 3 and -1.
                aGroupObject.put("InfoRemark", "合计:" + "7257256");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "7257256");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 18301 again matches the second set's type -1 value for 低消差额.
                aKeyValue1.put("ShowValue", "18301");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 3526486 is written both in the remark and in the entry below.
                aGroupObject2.put("InfoRemark", "合计:" + "3526486");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "3526486");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 461623 + 297087 + 0 + 13259 = 771969.
                aGroupObject4.put("InfoRemark", "合计:" + "771969");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 461623 is shared with the second set's type -1 branch. 折扣金额 and 调整金额 differ
                // there (229127 and 19441), so the totals differ too: 771969 here and 710191
                // there.
                aKeyValue9.put("ShowValue", "461623");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                // 461623 + 297087 = 758710 so far.
                aKeyValue10.put("ShowValue", "297087");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                // 13259 brings the group to 758710 + 13259 = 771969, the value in the remark.
                aKeyValue12.put("ShowValue", "13259");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                // With this put, the type -1 package is complete. The serialisation after the
                // outer if then turns it into the result.
                packageResult.put("Results", arrResults);
    		} else {
                // For a dateType with no canned data, Status is false and Results carries a
                // message string instead of an array.
                packageResult.put("Status", false);
                // Reached for any dateType in this set other than 0, 1, 2, 3 and -1, for example 4
                // or -2.
                packageResult.put("Results", "不存在营业汇总");
    		}
    	} else {
    		// Unlike the "6666" set, dateType 0 here returns Status true with a full five-group
    		// array. Only the first set answers dateType 0 with Status false.
    		if(dateType == 0) {
                // Type 0 in the second set builds the same five groups as every other successful
                // branch. The first set has no such branch.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 24069 is the smallest 销售 figure in the method. In this set the figures run
                // 24069, 69175, 500661, 1918249 and 10882522 for types 0, 1, 2, 3 and -1.
                aGroupObject.put("InfoRemark", "合计:" + "24069");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "24069");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 63 is the only 低消差额 value that appears in one set alone, because the first set
                // has no type 0 data.
                aKeyValue1.put("ShowValue", "63");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 25000 is used both in the remark and in the entry below.
                aGroupObject2.put("InfoRemark", "合计:" + "25000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "25000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 2119 + 1150 + 0 + 12 = 3281.
                aGroupObject4.put("InfoRemark", "合计:" + "3281");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 2119 + 1150 = 3269, and 调整金额 12 brings it to the 3281 remark.
                aKeyValue9.put("ShowValue", "2119");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "1150");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "12");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                // Status true here contrasts with the first set, whose type 0 branch stores Status
                // false.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);

    		} else if(dateType == 1) {
                // The type 1 data of the second set differs from the first set's type 1 data in
                // groups 1, 3 and 5. Group 2 and group 4 hold the same values in both.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 69175 here against 106624 for type 1 in the first set.
                aGroupObject.put("InfoRemark", "合计:" + "69175");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "69175");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 59, the same value as in the first set's type 1 branch.
                aKeyValue1.put("ShowValue", "59");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 20000 here against 10000 in the first set's type 1 branch.
                aGroupObject2.put("InfoRemark", "合计:" + "20000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "20000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 848 + 1563 + 0 + 16 = 2427.
                aGroupObject4.put("InfoRemark", "合计:" + "2427");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // Here 折扣金额 (1563) is larger than 免单金额 (848). In every first-set branch 免单金额 is
                // the larger of the two.
                aKeyValue9.put("ShowValue", "848");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "1563");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                // 16 completes 848 + 1563 = 2411 to the 2427 total.
                aKeyValue12.put("ShowValue", "16");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == 2) {
                // The type 2 branch of the second set has the same shape as the type 1 branch
                // above, with its own amounts.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 500661 here against 475508 for the first set's type 2.
                aGroupObject.put("InfoRemark", "合计:" + "500661");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "500661");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                // 413 matches the first set's type 2 value.
                aKeyValue1.put("ShowValue", "413");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 85000 here against 83600 in the first set's type 2 branch.
                aGroupObject2.put("InfoRemark", "合计:" + "85000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "85000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 6883 + 8410 + 0 + 638 = 15931.
                aGroupObject4.put("InfoRemark", "合计:" + "15931");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 6883 + 8410 = 15293, and 调整金额 638 brings it to the 15931 remark. As with type 1
                // in this set, 折扣金额 is larger than 免单金额.
                aKeyValue9.put("ShowValue", "6883");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "8410");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "638");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);

    		} else if(dateType == 3) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 1918249 here against 2058721 for type 3 in the first user set.
                aGroupObject.put("InfoRemark", "合计:" + "1918249");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "1918249");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "1766");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 265000 here against 531886 in the first set's type 3 branch.
                aGroupObject2.put("InfoRemark", "合计:" + "265000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "265000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 122569 + 77479 + 0 + 2359 = 202407, identical to
                // the dateType 3 data of the "6666" set.
                aGroupObject4.put("InfoRemark", "合计:" + "202407");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // The four group 5 values of this branch repeat the first set's type 3 values
                // exactly, so editing one set's copy leaves the other unchanged.
                aKeyValue9.put("ShowValue", "122569");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "77479");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "2359");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == -1) {
                // The type -1 branch of the second set differs from the first set's in groups 1,
                // 3, 4 and 5. Only group 2 holds identical values in both.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // 10882522 is the largest 销售 value in the method, above the first set's 7257256
                // for the same date type.
                aGroupObject.put("InfoRemark", "合计:" + "10882522");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "10882522");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "18301");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // 1209000 here, lower than the first set's 3526486 for the same date type.
                aGroupObject2.put("InfoRemark", "合计:" + "1209000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "1209000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                // This is the only non-zero entry in group 4 anywhere in the file. The group 4
                // remark above stays the literal "合计:0", because remarks are not derived from the
                // entries.
                aKeyValue7.put("ShowValue", "67");
                // Appended as the middle of the three group 4 entries, after 服务费 and before 调整金额.
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 461623 + 229127 + 0 + 19441 = 710191.
                aGroupObject4.put("InfoRemark", "合计:" + "710191");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                // 461623 + 229127 = 690750, and 调整金额 19441 brings it to the 710191 remark.
                aKeyValue9.put("ShowValue", "461623");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "229127");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "19441");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                // Status true with the five-group array, matching the pattern of every other
                // successful branch.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else {
                // Same fallback as the first user set: for an unmatched dateType, Status is false
                // and Results is a message string, not an array.
                packageResult.put("Status", false);
                // The same message as the first set's fallback. In this set, type 0 has its own
                // branch, so only values other than 0, 1, 2, 3 and -1 reach this line.
                packageResult.put("Results", "不存在营业汇总");
    		}		
    	}
            // This is the only assignment to result, so any JSONException thrown earlier skips it
            // and the method returns null. Callers have to treat a null return as "no response
            // built". Only JSONException is caught here, so any other runtime exception from the
            // steps above reaches the caller instead of producing null.
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only printed. The caller sees nothing but the null return, so
            // diagnosing a failure needs the log output.
            e.printStackTrace();
        }

        // Returns the serialised package, or null if a JSONException interrupted the building
        // before the assignment above.
        return result;
    }

}
