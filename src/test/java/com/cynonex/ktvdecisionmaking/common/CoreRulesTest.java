package com.cynonex.ktvdecisionmaking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.utils.JsonUtil;

import org.junit.Test;

/** Rules the jobs rest on below the screens. */
public class CoreRulesTest extends AppTestBase {

    /** A reply that is not JSON, or lacks a key the client reads, is a json error, not a crash. */
    @Test
    public void jsonUtilTurnsBadRepliesIntoJsonErrors() throws Exception {
        for (String bad : new String[] {"<html>busy</html>", "", null}) {
            try {
                JsonUtil.newJsonUtil(bad).getBoolean("Status");
                fail("read Status from " + bad);
            } catch (AppException e) {
                assertEquals("数据解析异常", e.getErrMsg());
            }
        }
        JsonUtil reply = JsonUtil.newJsonUtil("{\"Status\":true,\"Results\":\"\"}");
        assertTrue(reply.getBoolean("Status"));
        try {
            reply.getString("ResultsInfo");
            fail("missing key read");
        } catch (AppException e) {
            assertEquals("数据解析异常", e.getErrMsg());
        }
        // an object the reply lacks (or that is text) is null: the order-detail reply relies on it
        assertNull(reply.getJSONObject("Results"));
        assertNull(reply.getJSONArray("Missing"));
    }
}
