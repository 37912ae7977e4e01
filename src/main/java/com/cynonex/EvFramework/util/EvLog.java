package com.cynonex.EvFramework.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简化版的日志打印类，可在项目发布时通过设置日志级别关闭日志
 * <p>
 * 使用方法：
 * <ol>
 *   <li>设置 log tag，可在应用程序开始运行时设置，如：EvLog.setTag("#EvTest");
 *   <li>使用日志打印函数 EvLog.*
 * </ol>
 * <p>
 * "$trim"类型的日志函数通过设置日志级别即可关闭日志打印，节省资源，用于打印频率较高的日志函数， 建议发布前关闭该类型日志;<br/>
 * "断言"函数不支持按级别关闭，一旦调用则立即打印，请在适当时候手动删除相关函数调用。<br/>
 * 其余用法相同，但请注意，假如自定义日志打印函数，需要在里面自定义打印的日志格式，请不要嵌套本类相关函数调用，
 * 否则有可能导致信息显示不全或错误。
 */
public class EvLog {
	public static final int ASSERT = Log.ASSERT;
	public static final int ERROR = Log.ERROR;
	public static final int WARN = Log.WARN;
	public static final int INFO = Log.INFO;
	public static final int DEBUG = Log.DEBUG;
	public static final int VERBOSE = Log.VERBOSE;

	private static String s_sTag = "#EvLog";
	/**
	 * Messages with a level below this are dropped. VERBOSE, the lowest, lets everything through.
	 */
	private static int m_logLevel = VERBOSE;

	/** 
	 * 设置 log tag
	 * @param sTag 新的 log tag
	 */
	public static void setTag(String sTag){
		// A null tag is stored as "", so getTag never returns null.
		if(sTag == null) s_sTag = "";
		else s_sTag = sTag;
	}

	/** 
	 * 获得当前 log tag
	 * @return 当前 log tag
	 */
	public static String getTag() {
		return s_sTag;
	}

	/** 
	 * 设置日志级别
	 * @param level 日志等级
	 */
	public static void setLogLevel(int level) {
		// Values outside VERBOSE..ASSERT are ignored and the current level stays.
		if(level >= VERBOSE && level <= ASSERT) {
			m_logLevel = level;
		}
	}

	/** 
	 * 获得当前日志级别
	 * @return 日志等级
	 */
	public static int getLogLevel() {
		return m_logLevel;
	}

	public static boolean isLogActive(int level){
		// True exactly when a message of this level would pass the filter in _println and
		// _printlnTrim.
		return level >= m_logLevel;
	}

	/** 
	 * 日志打印接口，ASSERT级别；使用默认 log tag
	 * @see "Log.a()"
	 */
	public static int a(String sMsg) {
		return _println(ASSERT, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ASSERT级别
	 * @see "Log.a(String, String)"
	 */
	public static int a(String sTag, String sMsg) {
		return _println(ASSERT, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ASSERT级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.a()"
	 */
	public static int aTrim(String sMsg) {
		return _printlnTrim(ASSERT, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ASSERT级别；日志打印频繁，可关闭日志
	 * @see "Log.a(String, String)"
	 */
	public static int aTrim(String sTag, String sMsg) {
		return _printlnTrim(ASSERT, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ERROR级别；使用默认 log tag
	 * @see "Log.e()"
	 */
	public static int e(String sMsg) {
		return _println(ERROR, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ERROR级别
	 * @see "Log.e(String, String)"
	 */
	public static int e(String sTag, String sMsg) {
		return _println(ERROR, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ERROR级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.e()"
	 */
	public static int eTrim(String sMsg) {
		return _printlnTrim(ERROR, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，ERROR级别；日志打印频繁，可关闭日志
	 * @see "Log.e(String, String)"
	 */
	public static int eTrim(String sTag, String sMsg) {
		return _printlnTrim(ERROR, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，WARN级别；使用默认 log tag
	 * @see "Log.w()"
	 */
	public static int w(String sMsg) {
		return _println(WARN, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，WARN级别
	 * @see "Log.w(String, String)"
	 */
	public static int w(String sTag, String sMsg) {
		return _println(WARN, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，WARN级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.w()"
	 */
	public static int wTrim(String sMsg) {
		return _printlnTrim(WARN, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，WARN级别；日志打印频繁，可关闭日志
	 * @see "Log.w(String, String)"
	 */
	public static int wTrim(String sTag, String sMsg) {
		return _printlnTrim(WARN, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，INFO级别；使用默认 log tag
	 * @see "Log.i()"
	 */
	public static int i(String sMsg) {
		return _println(INFO, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，INFO级别
	 * @see "Log.i(String, String)"
	 */
	public static int i(String sTag, String sMsg) {
		return _println(INFO, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，INFO级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.i()"
	 */
	public static int iTrim(String sMsg) {
		return _printlnTrim(INFO, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，INFO级别；日志打印频繁，可关闭日志
	 * @see "Log.i(String, String)"
	 */
	public static int iTrim(String sTag, String sMsg) {
		return _printlnTrim(INFO, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，DEBUG级别；使用默认 log tag
	 * @see "Log.d()"
	 */
	public static int d(String sMsg) {
		return _println(DEBUG, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，DEBUG级别
	 * @see "Log.d(String, String)"
	 */
	public static int d(String sTag, String sMsg) {
		return _println(DEBUG, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，DEBUG级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.d()"
	 */
	public static int dTrim(String sMsg) {
		return _printlnTrim(DEBUG, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，DEBUG级别；日志打印频繁，可关闭日志
	 * @see "Log.d(String, String)"
	 */
	public static int dTrim(String sTag, String sMsg) {
		return _printlnTrim(DEBUG, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，VERBOSE级别；使用默认 log tag
	 * @see "Log.v()"
	 */
	public static int v(String sMsg) {
		return _println(VERBOSE, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，VERBOSE级别
	 * @see "Log.v(String, String)"
	 */
	public static int v(String sTag, String sMsg) {
		return _println(VERBOSE, sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，VERBOSE级别；使用默认 log tag（可能频繁执行），可关闭日志
	 * @see "Log.v()"
	 */
	public static int vTrim(String sMsg) {
		return _printlnTrim(VERBOSE, s_sTag, sMsg);	
	}

	/** 
	 * 日志打印接口，VERBOSE级别；日志打印频繁，可关闭日志
	 * @see "Log.v(String, String)"
	 */
	public static int vTrim(String sTag, String sMsg) {
		return _printlnTrim(VERBOSE, sTag, sMsg);	
	}

	/** 
	 * 断言日志打印接口；使用默认 log tag<br>
	 * 注：该方法假设已执行了某种断言，直接嵌入已有断言函数，以打印详细的断言信息<br>
	 * @see "android.util.Assert"
	 */
	public static void assertMsg(String sMsg) {
		_printAssertMsg(s_sTag, sMsg);
	}

	/** 
	 * 断言日志打印接口<br>
	 * 注：该方法假设已执行了某种断言，直接嵌入已有断言函数，以打印详细的断言信息<br>
	 * @see "android.util.Assert"
	 */
	public static void assertMsg(String sTag, String sMsg) {
		_printAssertMsg(sTag, sMsg);
	}

	/** 
	 * 断言日志打印，这里不应该到达的<br>
	 * 注：该方法检查不到达的断言，使用默认 log tag
	 */
	public static void shouldNotGoHere() {
		_printAssertMsg(s_sTag, "should not go here");
	}

	/** 
	 * 断言日志打印，这里不应该到达的<br>
	 * 注：该方法检查不到达的断言
	 */
	public static void shouldNotGoHere(String sTag) {
		_printAssertMsg(sTag, "should not go here");
	}




	/// 以下函数通常不供外部调用 ///

	/**
	 * 断言日志打印接口
	 */
	private static void _printAssertMsg(String sTag, String sMsg) {
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// The fixed depth assumes exactly one public wrapper between this method and the caller.
		// Adding or removing a layer reports the wrong frame.
		StackTraceElement ste = st[4];	// 4: 调用断言函数的方法
		Log.e(sTag, "====================  assert message   ====================");
		Log.e(sTag, String.format("| called by %s [%s (%d)]", ste.getMethodName(), ste.getFileName(), ste.getLineNumber()));
		Log.e(sTag, "| " + sMsg);
		Log.e(sTag, "====================  assert message   ====================");
	}

	/**
	 * 可控制日志打印级别的输出接口<br>
	 * 假如日志级别低于最小级别，则不打印
	 */
	private static int _printlnTrim(int level, String sTag, String sMsg) {
		// Plain and Trim functions are both filtered by level. Trim only skips the caller prefix
		// and the stack walk it needs.
		if(level < m_logLevel) return 0;
		return Log.println(level, sTag, sMsg);
	}

	/**
	 * 日志打印接口
	 */
	private static int _println(int level, String sTag, String sMsg) {
		if(level < m_logLevel) return 0;
		// _formatMsg must be called from here, because its fixed stack depth counts this method.
		return Log.println(level, sTag, _formatMsg(sMsg));
	}

	/**
	 * 日志信息格式化
	 */
	private static String _formatMsg(String sMsg) {
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// Depth 5 holds only for the chain caller, public log function, _println, here. A custom
		// wrapper around EvLog shifts it and reports the wrapper instead.
		StackTraceElement ste = st[5];	// 5: 调用日志函数的方法
		return String.format("[%s %s (%d)] %s", ste.getFileName(), ste.getMethodName(), ste.getLineNumber(), sMsg);
	}

	/** 
	 * 获得调用处信息
	 * @return 调用处信息字符串
	 */
	public static String getCallerInfo() {
		return _getCallerInfo(0);
	}

	/** 
	 * 获得调用处信息
	 * @param ignoreLevel stackTrace过滤级别，默认即为EvLog.getCallerInfo(0)
	 * @return 调用处信息字符串
	 */
	public static String getCallerInfo(int ignoreLevel) {
		return _getCallerInfo(ignoreLevel);
	}

	/**
	 * 获到调用处信息
	 */
	private static String _getCallerInfo(int ignoreLevel) {
		// With ignoreLevel 0 the result is the caller of getCallerInfo, and each extra level moves
		// one frame up. A value reaching past either end of the stack throws
		// ArrayIndexOutOfBoundsException.
		final int metaLevel = 5;		// 跳过的堆栈层数
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		StackTraceElement ste = st[metaLevel + ignoreLevel];
		// Prints the method before the file, the reverse of the _formatMsg prefix.
		return String.format("[%s %s (%d)]", ste.getMethodName(), ste.getFileName(), ste.getLineNumber());
	}

	/** 
	 * 日志打印函数调用栈信息，最多打印全部级别
	 */
	public static void printStackTrace() {
		_printStackTrace("", 0, Integer.MAX_VALUE);
	}

	/** 
	 * 日志打印函数调用栈信息，最多打印全部级别
	 * @param levelIgnore stackTrace过滤级别
	 */
	public static void printStackTrace(int levelIgnore) {
		_printStackTrace("", levelIgnore, Integer.MAX_VALUE);
	}

	/** 
	 * 日志打印函数调用栈信息
	 * @param levelIgnore stackTrace过滤级别
	 * @param maxNum 最大打印级别数，即前置可打印部分堆栈最大高度
	 */
	public static void printStackTrace(int levelIgnore, int maxNum) {
		_printStackTrace("", levelIgnore, maxNum);	
	}
	/** 
	 * 日志打印函数调用栈信息
	 * @param sTag log tag
	 * @param levelIgnore stackTrace过滤级别
	 * @param maxNum 最大打印级别数，即前置可打印部分堆栈最大高度
	 */
	public static void printStackTrace(String sTag, int levelIgnore, int maxNum) {
		_printStackTrace(sTag, levelIgnore, maxNum);	
	}

	/** 
	 * 日志打印函数调用栈信息
	 * @param sTag log tag
	 * @param levelIgnore stackTrace过滤级别
	 * @param maxNum 最大打印级别数，即前置可打印部分堆栈最大高度
	 */
	public static void _printStackTrace(String sTag, int levelIgnore, int maxNum) {
		// Java assertions are normally disabled, so this check usually does not run.
		assert(levelIgnore >= 0);
		// Skips this method and one public wrapper. Calling _printStackTrace directly drops the
		// caller's own frame from the output.
		final int metaLevel = 4;	// 跳过的堆栈层数
		StackTraceElement[] st = Thread.currentThread().getStackTrace();
		Log.e(sTag, "==================== stack trace begin ====================");
		// Stops at the end of the stack or after maxNum frames; maxNum 0 prints only the two
		// banner lines.
		for(int i = metaLevel + levelIgnore, num = 0; i < st.length && num < maxNum; i++, num++) 
		{
			Log.e(sTag, String.format("|  %s [%s (%d)]", st[i].getMethodName(), st[i].getFileName(), st[i].getLineNumber()));
		}
		Log.e(sTag, "====================  stack trace end  ====================");
	}


	/** 
	 * 日志打印view结构树信息
	 * @param view 被打印的View
	 */
	public static void printViewTree(View view) {
		printViewTree("", view);
	}

	/** 
	 * 日志打印view结构树信息
	 * @param sTag log tag
	 * @param view 被打印的View
	 */
	public static void printViewTree(String sTag, View view) {
		Log.e(sTag, "====================  view tree begin  ====================");
		_printViewTreeRecursion(sTag, view, 0, 0);
		Log.e(sTag, "====================   view tree end   ====================");
	}

	/** 
	 * 日志打印view结构树信息（内部接口，不建议外部使用）
	 * @param sTag log tag
	 * @param view 被打印的View
	 * @param depth 递归调用深度，用于识别层次结构
	 * @param index 当前View位于同层第几个，用于识别view结构
	 */
	private static void _printViewTreeRecursion(String sTag, View view, int depth, int index)
	{
		// A null view, including a null child, prints "| null" instead of throwing.
		if(view != null) 
		{
			// 打印缩进的格式化字串
			String sIndent = "";

			// Depth 2 gives "| | ", so each level indents by one bar.
			for(int i = 0; i < depth; i++) {
				sIndent += "| ";
			}

			// Extra detail is the tag, only when it is a String, and a TextView's text, each in
			// quotes.
			String sDetail = "";

			// 打印额外信息
			if(view.getTag() != null && (view.getTag() instanceof String)) {
				sDetail += " \"" + (String)view.getTag() + "\"";
			}
				
			if(view instanceof TextView) {
				sDetail += " \"" + ((TextView)view).getText().toString() + "\"";
			}

			// 打印当前View基本信息
			Log.e(sTag, String.format(
				"|%2d %s[%s %08X (%d, %d, %d, %d)%s]%s%s",
				index, sIndent, view.getClass().getSimpleName(), 
				view.hashCode(),
				view.getLeft(), view.getTop(), view.getWidth(), view.getHeight(),
				sDetail,
				view.getVisibility() == View.VISIBLE ? "" : 
					(" " + visibilityToString(view.getVisibility())),
				view.isEnabled() ? "" : " Disabled"));

			// Each line reads index, indent, class, hash in 8 hex digits, then left, top, width,
			// height. Visibility and " Disabled" show only when not the default. Children recurse
			// depth first in index order.
			if(view instanceof ViewGroup) {

				ViewGroup viewGroup = (ViewGroup)view;
				final int n = viewGroup.getChildCount();

				for(int i = 0; i < n; i++) {
					_printViewTreeRecursion(sTag, viewGroup.getChildAt(i), depth + 1, i);
				}

			}
		} 
		else 
		{
			Log.e(sTag, "| null");
		}
	}


	/** 
	 * 以简洁格式格式化输出Rect信息
	 * @param rect 被格式化的Rect
	 * @return 格式化字符串
	 */
	public static String rectToString(Rect rect) {
		// Prints width and height, not right and bottom: Rect(10, 20, 110, 70) gives "(10, 20,
		// 100, 50)".
		return String.format("(%d, %d, %d, %d)", rect.left, rect.top, 
				rect.right - rect.left, rect.bottom - rect.top);
	}

	/** 
	 * 以简洁格式格式化输出RectF信息
	 * @param rect 被格式化的RectF
	 * @return 格式化字符串
	 */
	public static String rectFToString(RectF rect) {
		return String.format("(%f, %f, %f, %f)", rect.left, rect.top, 
				rect.right - rect.left, rect.bottom - rect.top);
	}

	/** 
	 * 格式化输出图像信息
	 * @param image 被格式化的image
	 * @return 格式化字符串
	 */
	public static String imageToString(Bitmap image) {
		// A null bitmap gives "null" rather than throwing.
		return image == null ? "null" :
			String.format("size: (%d, %d), dpi: %d", 
					image.getWidth(), image.getHeight(), 
					image.getDensity());
	}


	/** 
	 * 格式化获得当前时（一天内）的时间字串
	 * @return 格式化字符串
	 */
	public static String curTimeToString() {
		// Builds a new formatter per call, in the default time zone, e.g. "14:03:07.250".
		return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
	}


	/** 
	 * 格式化输出visibility类型常量
	 * @param visibility 被格式化的visibility
	 * @return 格式化字符串
	 */
	public static String visibilityToString(int visibility)
	{
		return visibility == View.VISIBLE ? "Visible" :
			(visibility == View.INVISIBLE ? "Invisible" :
			 	(visibility == View.GONE ? "Gone" : 
					String.format("<unknown visibility %d>", visibility)));
	}

	/** 
	 * 格式化输出MeasureSpec类型常量
	 * @param spec 被格式化的MeasureSpec
	 * @return 格式化字符串
	 */
	public static String measureSpecToString(int spec) 
	{
		int mode = View.MeasureSpec.getMode(spec);
		int size = View.MeasureSpec.getSize(spec);

		// EXACTLY with size 480 gives "(exactly 480)".
		String s = 
			(mode == View.MeasureSpec.AT_MOST ? 
			 	String.format("(at most %d)", size) :
				(mode == View.MeasureSpec.EXACTLY ? 
					String.format("(exactly %d)", size) :
					(mode == View.MeasureSpec.UNSPECIFIED ? 
						String.format("(unspecified %d)", size) :
						String.format("<unknown spec: %d(0x%08X)>", size, size))));

		return s;
	}


	/** 
	 * 格式化输出详细鼠标事件动作常量
	 * @param action 被格式化的动作常量
	 * @return 格式化字符串
	 * 
	 */
	public static String mouseActionToString(int action)
	{
		String s = null;

		// The raw action is compared as is, so pointer actions and values carrying a pointer index
		// fall to the unknown branch. Mask with ACTION_MASK first if needed.
		if(action == MotionEvent.ACTION_DOWN) 
		{
			s = "MouseDown";
		} 
		else if(action == MotionEvent.ACTION_UP) 
		{
			s = "MouseUp";
		} 
		else if(action == MotionEvent.ACTION_MOVE) 
		{
			s = "MouseMove";
		}
		else if(action == MotionEvent.ACTION_CANCEL) 
		{
			s = "MouseCancel";
		}
		else if(action == MotionEvent.ACTION_OUTSIDE) 
		{
			s = "MouseOutside";
		}
		else
		{
			s = String.format("<MouseUnknown %d>", action);
		}

		return s;
	}


	/** 
	 * 格式化输出键盘事件动作常量
	 * @param action 被格式化的动作常量
	 * @return 格式化字符串
	 * 
	 */
	public static String keyActionToString(int action)
	{
		String s = null;

		// Only the three KeyEvent actions are named; anything else prints its number.
		if(action == KeyEvent.ACTION_DOWN) 
		{
			s = "KeyDown";
		} 
		else if(action == KeyEvent.ACTION_UP) 
		{
			s = "KeyUp";
		} 
		else if(action == KeyEvent.ACTION_MULTIPLE) 
		{
			s = "KeyMultiple";
		}
		else
		{
			s = String.format("<KeyUnknown %d>", action);
		}

		return s;
	}

}
