/*
 * Returns fixed analysis results as JSON strings for three analyses: rooms opened, bookings and
 * payments. Each method takes the header object from getPackageHeader, parses sendString as a JSON
 * object, reads SelectDateType and converts it to an int. By that number it builds a fixed array
 * of rows with the keys ValueID, ValueName, CaptionName, ValueInfo and CaptionInfo. The array goes
 * under Results together with Status true, and the whole object is returned as text. Any
 * JSONException is printed, and the method then returns null.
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
 * Stateless holder of three public static methods with the same shape. None of them depends on a
 * call made before it.
 */
public class VirtualOpenRoomBookPayAnalyses {

	/**
	 * 开房分析
	 */
	public static String getAnalyseOpenRoom(Context context, PackageCommon pkgCommon, String sendString) {
		// Stays null unless every step below succeeds, because it is set only after the whole
		// object is built, so callers get null for any JSONException.
		String orginJson = null;
		try {
			// The header comes from VirtualData, so Status and Results are added on top of
			// whatever fields it already carries.
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			// getString throws JSONException when SelectDateType is absent, which lands in the
			// catch and yields null. The value is read as text and converted on the next line.
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			// Only 1 selects the seven daily rows. Every other result of toInt, including 2 and 3,
			// falls to the four weekly rows.
			if (selectType == 1) {// 展示一周的分析
				JSONArray arrResults = new JSONArray();

				// Each row's ValueID equals its position plus one (1 to 7 here), and ValueName is
				// the label for that position.
				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "星期一");
				result1.put("CaptionName", "天");
				// ValueInfo is a count string whose unit 间 sits in CaptionInfo. The seven daily
				// counts 44, 39, 38, 41, 49, 40 and 40 add up to 291, the same as the first week
				// in the four-week branch.
				result1.put("ValueInfo", "44");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "星期二");
				result2.put("CaptionName", "天");
				result2.put("ValueInfo", "39");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "星期三");
				result3.put("CaptionName", "天");
				result3.put("ValueInfo", "38");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "星期四");
				result4.put("CaptionName", "天");
				result4.put("ValueInfo", "41");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				JSONObject result5 = new JSONObject();
				result5.put("ValueID", "5");
				result5.put("ValueName", "星期五");
				result5.put("CaptionName", "天");
				result5.put("ValueInfo", "49");
				result5.put("CaptionInfo", "间");

				arrResults.put(result5);

				JSONObject result6 = new JSONObject();
				result6.put("ValueID", "6");
				result6.put("ValueName", "星期六");
				result6.put("CaptionName", "天");
				result6.put("ValueInfo", "40");
				result6.put("CaptionInfo", "间");

				arrResults.put(result6);

				JSONObject result7 = new JSONObject();
				result7.put("ValueID", "7");
				result7.put("ValueName", "星期日");
				result7.put("CaptionName", "天");
				result7.put("ValueInfo", "40");
				result7.put("CaptionInfo", "间");

				arrResults.put(result7);

				// Status is set to true in both branches, so nothing here produces a false status.
				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else { // 展示四周的分析
				// Four rows, one per week, with CaptionName 周 instead of 天.
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "第一周");
				result1.put("CaptionName", "周");
				// The four weekly counts 291, 234, 323 and 310 total 1158.
				result1.put("ValueInfo", "291");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "第二周");
				result2.put("CaptionName", "周");
				result2.put("ValueInfo", "234");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "第三周");
				result3.put("CaptionName", "周");
				result3.put("ValueInfo", "323");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "第四周");
				result4.put("CaptionName", "周");
				result4.put("ValueInfo", "310");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			// toString serialises the header plus the added fields into the string handed back.
			orginJson = packageResult.toString();
		} catch (JSONException e) {
			// The stack trace is only printed and the error is not passed on, so the caller sees a
			// null return instead of an exception.
			e.printStackTrace();
		}
		return orginJson;
	}

	/**
	 * 订房分析
	 */
	public static String getAnalyseBook(Context context, PackageCommon pkgCommon, String sendString) {
		// Same flow as getAnalyseOpenRoom; only the row values differ.
		String orginJson = null;
		try {
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			// As in the open-room method, 1 gives seven daily rows and any other value gives four
			// weekly rows.
			if (selectType == 1) {// 展示一周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "星期一");
				result1.put("CaptionName", "天");
				// Here the daily counts 44, 39, 39, 39, 42, 38 and 40 sum to 281, which again
				// matches the first-week value in the other branch.
				result1.put("ValueInfo", "44");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "星期二");
				result2.put("CaptionName", "天");
				result2.put("ValueInfo", "39");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "星期三");
				result3.put("CaptionName", "天");
				result3.put("ValueInfo", "39");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "星期四");
				result4.put("CaptionName", "天");
				result4.put("ValueInfo", "39");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				JSONObject result5 = new JSONObject();
				result5.put("ValueID", "5");
				result5.put("ValueName", "星期五");
				result5.put("CaptionName", "天");
				result5.put("ValueInfo", "42");
				result5.put("CaptionInfo", "间");

				arrResults.put(result5);

				JSONObject result6 = new JSONObject();
				result6.put("ValueID", "6");
				result6.put("ValueName", "星期六");
				result6.put("CaptionName", "天");
				result6.put("ValueInfo", "38");
				result6.put("CaptionInfo", "间");

				arrResults.put(result6);

				JSONObject result7 = new JSONObject();
				result7.put("ValueID", "7");
				result7.put("ValueName", "星期日");
				result7.put("CaptionName", "天");
				result7.put("ValueInfo", "40");
				result7.put("CaptionInfo", "间");

				arrResults.put(result7);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else { // 展示四周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "第一周");
				result1.put("CaptionName", "周");
				result1.put("ValueInfo", "281");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "第二周");
				result2.put("CaptionName", "周");
				result2.put("ValueInfo", "240");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "第三周");
				result3.put("CaptionName", "周");
				result3.put("ValueInfo", "320");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "第四周");
				result4.put("CaptionName", "周");
				// The weekly booking counts 281, 240, 320 and 276 total 1117.
				result4.put("ValueInfo", "276");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			orginJson = packageResult.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orginJson;
	}

	/**
	 * 支付分析
	 */
	public static String getAnalysePay(Context context, PackageCommon pkgCommon, String sendString) {
		// Same flow again, but with three branches: 1, 2 and any other value each give a different
		// set of four payment rows.
		String orginJson = null;
		try {
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			if (selectType == 1) {
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				// Each pay row is named by ValueName. CaptionName is 现金 in every row, so
				// CaptionName alone does not tell the rows apart.
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				// Amounts carry the unit 元 in CaptionInfo. For selectType 1 the four amounts
				// 361071, 32296, 134364 and 4711 add up to 532442.
				result1.put("ValueInfo", "361071");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "32296");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "134364");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "4711");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else if (selectType == 2) {
				// Reached only when selectType is exactly 2. It gives the same four payment kinds
				// in the same order, with larger amounts totalling 2300673.
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				result1.put("ValueInfo", "1567988");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "162315");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "535104");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "35266");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else {
				// Taken for every value other than 1 and 2. The four amounts here total 11011589.
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				result1.put("ValueInfo", "8321727");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "521526");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "2029068");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "139268");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			// Shared exit for all three branches: the object is turned into text only here, after
			// its Results array is fully filled.
			orginJson = packageResult.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when parsing or building failed, otherwise the JSON text.
		return orginJson;
	}
}
