/*
 * Appends error entries to errorlog.txt under KTVDecisionMaking/Log/ on the SD card, reads that
 * file back as a string, and deletes the log directory. Both writers build the same path, create
 * the directory and the file when they are missing, and do nothing when no card is mounted. The
 * Exception form writes a dashed timestamp line and a stack trace; the String form writes a
 * timestamp line, the message and a blank line.
 */
package com.cynonex.ktvdecisionmaking.utils;

import android.content.Context;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class LogManager {
	/**
	 * @describe：写入错误信息日志
	 * @param ex
	 * 
	 */
	public static void writeErrorLog(Exception ex) {
		FileWriter writer = null;
		PrintWriter printWriter = null;
		try {
			String logFileName = "errorlog.txt";
			String logFilePath = "";

			if (FileUtils.isMountSDCard()) {
				String savePath = FileUtils.getSDCardPath()
						+ "KTVDecisionMaking/Log/";
				File dir = new File(savePath);
				if (!dir.exists())
					dir.mkdirs();
				logFilePath = savePath + logFileName;
			}

			// The path stays empty when no SD card is mounted, so the method returns without
			// writing.
			if (logFilePath == "") {
				return;
			}

			File logFile = new File(logFilePath);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}

			// Passing true opens the file in append mode, so each call adds an entry instead of
			// replacing the file.
			writer = new FileWriter(logFile, true);
			printWriter = new PrintWriter(writer);
			printWriter.println("---------" + new Date().toLocaleString()
					+ "--------");
			ex.printStackTrace(printWriter);
			printWriter.close();
			writer.close();

		} catch (Exception e) {
			// Any failure is printed and not rethrown; the finally block closes both writers
			// again, and closing an already closed writer has no effect.
			e.printStackTrace();

		} finally {
			if (printWriter != null)
				printWriter.close();

			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * @describe：写入错误信息日志
	 * @param errMsg
	 *            错误信息
	 */
	public static void writeErrorLog(String errMsg) {
		FileWriter writer = null;
		PrintWriter printWriter = null;
		try {
			String logFileName = "errorlog.txt";
			String logFilePath = "";

			if (FileUtils.isMountSDCard()) {
				String savePath = FileUtils.getSDCardPath()
						+ "KTVDecisionMaking/Log/";
				File dir = new File(savePath);
				if (!dir.exists())
					dir.mkdirs();
				logFilePath = savePath + logFileName;
			}

			if (logFilePath == "") {
				return;
			}

			File logFile = new File(logFilePath);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}

			writer = new FileWriter(logFile, true);
			printWriter = new PrintWriter(writer);
			printWriter.println("～～～～～～～" + new Date().toLocaleString()
					+ "～～～～～～");
			printWriter.println(errMsg);
			printWriter.println();
			printWriter.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (printWriter != null)
				printWriter.close();

			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * @describe：读取错误日志
	 * @param context
	 * @return 错误日志内容
	 */
	public static String readErrorLog(Context context) {
		String strResult = "";
		if (FileUtils.isMountSDCard()) {
			String savePath = FileUtils.getSDCardPath()
					+ "KTVDecisionMaking/Log/errorlog.txt";
			// An unmounted card or a missing file gives the empty string, and a
			// FileNotFoundException on open also leaves the result "".
			if (!FileUtils.checkFileExists(savePath))
				return strResult;
			EvLog.i("读取错误日志");
			FileInputStream fin;
			try {
				fin = new FileInputStream(savePath);
				strResult = FileUtils.readInStream(fin);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return strResult;
	}

	/**
	 * @describe：删除错误信息
	 * @return true 成功
	 */
	public static boolean deleteErrorLog() {
		// Removes the whole Log directory, not only errorlog.txt, and returns what
		// FileUtils.deleteDirectory reports.
		return FileUtils.deleteDirectory(FileUtils.getSDCardPath() + "KTVDecisionMaking/Log/");
	}
}
