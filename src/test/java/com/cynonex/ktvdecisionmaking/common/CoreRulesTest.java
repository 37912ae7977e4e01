package com.cynonex.ktvdecisionmaking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.bean.Server;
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

    /** Stored passwords: the key the login screen decrypts with gives the password back, another does not. */
    @Test
    public void cipherRoundTripNeedsTheSameKey() throws Exception {
        String stored = CipherUtil.encrypt("123456", CipherUtil.getDESKey("CHANGEME".getBytes()), "DES");
        assertNotEquals("123456", stored);
        assertEquals("123456", CipherUtil.decrypt(stored, CipherUtil.getDESKey("CHANGEME".getBytes()), "DES"));
        assertNotEquals("123456", CipherUtil.decrypt(stored, CipherUtil.getDESKey("alnton08".getBytes()), "DES"));
    }

    @Test
    public void toIntGivesZeroForWhatIsNotANumber() {
        assertEquals(8, StringUtil.toInt("8"));
        assertEquals(-1, StringUtil.toInt("-1"));
        assertEquals(0, StringUtil.toInt(null));
        assertEquals(0, StringUtil.toInt(""));
        assertEquals(0, StringUtil.toInt("12a"));
    }

    /** The custom date range: months and years compare as dates, not as text. */
    @Test
    public void compareDateComparesDates() {
        assertTrue(DateUtil.compareDate("2015-9-30", "2015-10-1"));
        assertTrue(DateUtil.compareDate("2014-12-31", "2015-1-1"));
        assertTrue(DateUtil.compareDate("2015-6-5", "2015-6-5"));
        assertFalse(DateUtil.compareDate("2015-10-1", "2015-9-30"));
    }

    /** The demo keeps the real venue aside and gives it back when it ends. */
    @Test
    public void demoKeepsAndRestoresTheRealVenue() {
        AppConfig config = AppConfig.getAppConfig(app());
        Server real = new Server();
        real.setServerIP("10.0.0.8");
        real.setServerPort("9000");
        real.setServerName("金樽KTV");
        real.setUserNum("8001");
        real.setUserID("101");
        real.setUserPsw("abcdef");
        real.setRememberPsw(true);
        real.setAutoLogin(true);
        config.setCurrentServer(real);

        config.saveRealServer();
        Server demo = new Server();
        demo.setServerIP("192.168.111.111");
        demo.setServerPort("1111");
        demo.setServerName("场所一");
        demo.setUserID("6666");
        demo.setRememberPsw(true);
        config.setCurrentServer(demo);
        assertEquals("192.168.111.111", config.getCurrentServerIP());

        config.clearCurrentServer();
        config.restoreRealServer();
        Server back = config.getCurrentServer();
        assertEquals("10.0.0.8:9000 金樽KTV 8001 101 abcdef true true",
                back.getServerIP() + ":" + back.getServerPort() + " " + back.getServerName() + " "
                        + back.getUserNum() + " " + back.getUserID() + " " + back.getUserPsw() + " "
                        + back.isRememberPsw() + " " + back.isAutoLogin());
    }
}
