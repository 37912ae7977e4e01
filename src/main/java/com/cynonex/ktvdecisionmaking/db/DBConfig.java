/*
 * Constants naming the local database and its schema version.
 */
package com.cynonex.ktvdecisionmaking.db;

/**
 * 说明：DB数据库配置类
 */
public class DBConfig {

    public static final String DB_NAME = "KTVDecisionMaking";
    public static final int DB_VERSION = 1;

}
