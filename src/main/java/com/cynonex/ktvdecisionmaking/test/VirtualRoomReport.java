/*
 * Produces a fixed room-statistics reply as a JSON string. Only pkgCommon shapes the output,
 * through the header from VirtualData.getPackageHeader; context and sendString do not change it.
 * That header gets Status true and a Results array of six groups. Each group holds an ordered list
 * of seven ShowTitle/ShowValue pairs. Every figure is a literal, preformatted string, so changing
 * a count means editing its matching rate by hand. On a JSONException the stack trace is printed
 * and null is returned instead of a partial reply.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a single static builder and keeps no fields, so calls can run in any order and any number
 * of times, and each call builds its groups afresh.
 */
public class VirtualRoomReport {

	/*
	 * Builds a sample room report as a JSON string.
	 */
	public static String getReportRoom(Context context, PackageCommon pkgCommon, String sendString) {
		// Stays null unless every put and the final toString complete, so null is the only failure
		// signal a caller gets.
		String result = null;
		try {
			// Header fields come from the shared helper; this method only adds Status and Results
			// to that object.
			JSONObject packageResult = VirtualData.getPackageHeader(pkgCommon);
			// Groups are appended in display order, so InfoNo runs from 1 to 6 and matches each
			// group's position in this array.
			JSONArray arrResults = new JSONArray();

			{
				// Each bare brace block scopes its own aGroupObject, arrKV and aKeyValue, which
				// lets the next block redeclare the same names without a clash.
				JSONObject aGroupObject = new JSONObject();
				// InfoNo and every other value are stored as strings, never as JSON numbers,
				// including counts and the group index.
				aGroupObject.put("InfoNo", "1");
				aGroupObject.put("InfoName", "总计");
				aGroupObject.put("InfoRemark", "");
				// InfoFilter is one character taken from the group name. InfoRemark is kept as an
				// empty string, so the key is always present.
				aGroupObject.put("InfoFilter", "总");
				// The seven pairs go into arrKV in a fixed title order: room count, opened, open
				// rate, average spend, cancelled, booked, booking rate. Every group repeats that
				// order.
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "49");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "42");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// Rates are literals, not computed: 42 opened of 49 rooms is 0.857142, written
					// to two decimals as 85.71%.
					aKeyValue.put("ShowValue", "85.71%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					// Spend values carry the ¥ sign inside the string, so the value is not a plain
					// number and must be stripped before any arithmetic.
					aKeyValue.put("ShowValue", "¥1532");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "7");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "43");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					// 43 booked of 49 rooms gives 0.877551, rounded to 87.76%.
					aKeyValue.put("ShowValue", "87.76%");
					arrKV.put(aKeyValue);
				}
				// InfoList is set only once all seven pairs are in arrKV, and then the finished
				// group is appended to the results.
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "2");
				aGroupObject.put("InfoName", "中房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "中");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "25");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "145");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "82.86%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1768");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "22");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "20");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "81.71%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "3");
				aGroupObject.put("InfoName", "行政房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "行");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "15");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// 13 of 15 gives 86.67%. The booking rate below repeats this figure because
					// the booked count is also 13.
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1345");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "4");
				aGroupObject.put("InfoName", "豪华大房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "豪");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "15");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1586");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "5");
				aGroupObject.put("InfoName", "总统房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "总");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// 3 opened of 3 rooms yields 100.00%, and 2 booked of 3 gives the 66.67%
					// further down.
					aKeyValue.put("ShowValue", "100.00%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥2109");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "0");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "66.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "6");
				aGroupObject.put("InfoName", "豪华总统房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "豪");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "4");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// 3 opened of 4 rooms is exactly 75.00%, and 4 booked of 4 gives the 100.00%
					// booking rate below.
					aKeyValue.put("ShowValue", "75.00%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥2876");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "1");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "4");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "100.00%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			// Status true is written on every path that reaches here; this builder has no failure
			// reply other than returning null.
			packageResult.put("Status", true);
			packageResult.put("Results", arrResults);

			// Serialising last means a JSONException anywhere above skips this line and leaves
			// result null.
			result = packageResult.toString();

		} catch (JSONException e) {
			// The exception is printed and not rethrown, so callers must check for null.
			e.printStackTrace();
		}
		return result;
	}

}
