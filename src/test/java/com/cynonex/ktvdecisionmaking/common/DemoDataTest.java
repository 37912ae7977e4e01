package com.cynonex.ktvdecisionmaking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.bean.Analyse;
import com.cynonex.ktvdecisionmaking.bean.Area;
import com.cynonex.ktvdecisionmaking.bean.Report;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The demo (test mode): AppContext's requests are answered by VirtualData, nothing goes out. */
public class DemoDataTest extends AppTestBase {

    @Test
    public void demoRequestsAreAnsweredByVirtualData() throws Exception {
        AppContext app = app();
        app.setTestModel(true);
        // A loopback port nobody listens on: a request that fell through to the network would fail
        app.P_ServerIP = "127.0.0.1";
        app.P_ServerPort = String.valueOf(closedPort());

        Results<String> login = app.login("6666", "123");
        assertEquals(1, login.getErrCode());
        assertEquals("6666", login.getExtraResult1());
        assertEquals("赵总", login.getExtraResult2());

        Results<Area> areas = app.area("2", "6666");
        List<String> areaIds = new ArrayList<String>();
        for (Area a : areas.getData()) {
            areaIds.add(a.getAreaID() + a.getAreaName());
        }
        assertEquals("[-1全部包厢, 8701一楼, 8702二楼, 8703三楼]", areaIds.toString());

        Results<Room> rooms = app.rooms("2", "6666", "-1");
        assertEquals(1, rooms.getErrCode());
        String inUse = "";
        for (Room r : rooms.getData()) {
            if (r.getRoomStatu().equals("5")) {
                inUse += r.getRoomID();
            }
        }
        assertEquals("2002", inUse);

        Results<Report> report = app.reportRevenue("6666", "1", "", "");
        assertEquals(1, report.getErrCode());
        Report first = report.getData().get(0);
        assertEquals("酒水销售", first.getSectionName());
        assertEquals("106624", first.getSectionList().get(0).getValue());

        Results<Analyse> analysis = app.analyseRevenue("6666", "1", "", "");
        assertEquals(7, analysis.getData().size());
        assertEquals("星期一", analysis.getData().get(0).getValueName());
        assertEquals("7.8306", analysis.getData().get(0).getValueInfo());

        Results<ShortMessage> messages = app.message("6666", "0");
        assertEquals(8, messages.getData().size());
        assertEquals("1", messages.getData().get(0).getMessageID());
        assertEquals(app.P_ServerPort, messages.getData().get(0).getServerPort());

        // A request code VirtualData does not know (8606, the on-job report) fails with its message
        Results<Report> onJob = app.reportOnJob("6666", "1", "", "");
        assertEquals(0, onJob.getErrCode());
        assertEquals("暂时不提供演示数据!", onJob.getErrMsg());
        assertNull(onJob.getData());
    }

    private static int closedPort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
