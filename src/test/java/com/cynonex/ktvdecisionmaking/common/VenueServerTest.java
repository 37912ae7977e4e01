package com.cynonex.ktvdecisionmaking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

/**
 * Error paths of the app's network path in real mode (AppContext → ApiClient → HTTP) that no
 * screen test reaches.
 */
public class VenueServerTest extends AppTestBase {

    @Test
    public void failuresReachTheCallerAsTheirKind() throws Exception {
        Results<String> wrongOld = venue(KtvServer.shared().port).changePassword("8001", "000000", "654321");
        assertEquals(0, wrongOld.getErrCode());
        assertEquals("原密码错误", wrongOld.getErrMsg());

        // each 503 (with a page) is its own answer: the refused replies leave no connection taken
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "busy".getBytes();
            exchange.sendResponseHeaders(503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        try {
            for (int i = 0; i < 3; i++) {
                try {
                    venue(busy.getAddress().getPort()).login("8001", "123456");
                    fail("a 503 answer passed");
                } catch (AppException e) {
                    assertEquals("网络请求错误，状态码：503", e.getErrMsg());
                }
            }
        } finally {
            busy.stop(0);
        }
    }

    /** The app in real mode, its venue the given port on 127.0.0.1. */
    private static AppContext venue(int port) {
        AppContext app = app();
        app.setTestModel(false);
        app.P_ServerIP = "127.0.0.1";
        app.P_ServerPort = String.valueOf(port);
        return app;
    }
}
