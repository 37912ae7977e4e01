package com.cynonex.ktvdecisionmaking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.bean.Analyse;
import com.cynonex.ktvdecisionmaking.bean.Area;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;
import com.cynonex.ktvdecisionmaking.bean.Order;
import com.cynonex.ktvdecisionmaking.bean.Report;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.bean.User;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's network path in real mode (AppContext → ApiClient → HTTP) against the venue-server
 * stand-in on 127.0.0.1; figures are checked against the stand-in's data file.
 */
public class VenueServerTest extends AppTestBase {

    @Test
    public void sessionLogsInVerifiesChangesPasswordAndLogsOut() throws Exception {
        KtvServer server = KtvServer.fresh();
        try {
            AppContext app = venue(server.port);
            Results<String> login = app.login("8001", "123456");
            assertEquals(1, login.getErrCode());
            assertEquals("101 赵总", login.getExtraResult1() + " " + login.getExtraResult2());

            Results<String> verify = app.vertifyUserInfo("8002", "666666");
            assertEquals("102 钱经理", verify.getExtraResult1() + " " + verify.getExtraResult2());

            User user = app.userInfo("101").getExtraResult1();
            assertEquals("赵总 总经理 userphoto.png", user.getUserName() + " " + user.getStation() + " " + user.getImgURL());

            Results<String> wrongOld = app.changePassword("8001", "000000", "654321");
            assertEquals(0, wrongOld.getErrCode());
            assertEquals("原密码错误", wrongOld.getErrMsg());
            Results<String> changed = app.changePassword("8001", "123456", "654321");
            assertEquals(1, changed.getErrCode());
            assertEquals("密码修改成功", changed.getErrMsg());
            assertEquals(0, app.login("8001", "123456").getErrCode());
            assertEquals(1, app.login("8001", "654321").getErrCode());

            assertEquals(1, app.logOut().getErrCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void registrationNamesTheDeviceAndKeepsItsNameOnFailure() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        Results<String> ok = app.register("前台一号");
        assertEquals(1, ok.getErrCode());
        assertEquals("设备注册成功", ok.getErrMsg());
        assertEquals("前台一号", ok.getExtraResult1());

        Results<String> refused = app.register("");
        assertEquals(0, refused.getErrCode());
        assertEquals("机器名称不能为空", refused.getErrMsg());
        assertEquals("前台一号", refused.getExtraResult1());
    }

    @Test
    public void roomsAreasBillAndOrderLines() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        List<String> areas = new ArrayList<String>();
        for (Area a : app.area("2", "101").getData()) {
            areas.add(a.getAreaID() + a.getAreaName());
        }
        assertEquals("[-1全部, 8701一楼, 8702二楼, 8703三楼]", areas.toString());

        List<Room> all = app.rooms("2", "101", "-1").getData();
        assertEquals(data().getJSONArray("rooms").length(), all.size());
        Room room102 = null;
        for (Room r : all) {
            if (r.getRoomID().equals("1102")) {
                room102 = r;
            }
        }
        assertEquals("102 5", room102.getRoomName() + " " + room102.getRoomStatu());
        for (Room r : app.rooms("2", "101", "8702").getData()) {
            assertEquals("8702", r.getAreaID());
        }

        // room 102: fee 198, drinks 588 + 4 x 18, a gift of 28, service 10%
        List<KeyValue> bill = app.roomSearchPrice("101", "1102").getData();
        assertEquals("包厢费 ¥198", line(bill, 2));
        assertEquals("酒水消费 ¥660", line(bill, 3));
        assertEquals("赠送金额 ¥28", line(bill, 4));
        assertEquals("服务费 ¥86", line(bill, 6));
        assertEquals("应收金额 ¥944", line(bill, 7));
        assertEquals("¥944", room102.getTopRight());

        List<Order> orders = app.roomSearchOrderDetail("1102").getData();
        assertEquals(5, orders.size());
        Order main = orders.get(0);
        assertEquals("1 1 欢唱套餐A 588/套 1 ¥588", main.getOrderType() + " " + main.getMatterSno() + " "
                + main.getMatterName() + " " + main.getPriceAndUnit() + " " + main.getSellNum() + " " + main.getSellMoney());
        assertEquals("1", orders.get(1).getMatterSno());
        assertEquals("5 ¥0", orders.get(3).getOrderType() + " " + orders.get(3).getSellMoney());

        Results<KeyValue> noBill = app.roomSearchPrice("101", "1101");
        assertEquals(0, noBill.getErrCode());
        assertEquals("101包厢当前没有消费账单", noBill.getErrMsg());
    }

    @Test
    public void reportsCoverTheAskedRange() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        LocalDate today = LocalDate.now();
        // 实收金额 is what was paid: the pay figures of the records in the range
        assertEquals("¥" + paid(0, 0), takings(app.reportRevenue("101", "1", "", "")));
        assertEquals("¥" + paid(1, 1), takings(app.reportRevenue("101", "0", "", "")));
        assertEquals("¥" + paid(0, today.getDayOfMonth() - 1), takings(app.reportRevenue("101", "3", "", "")));
        assertEquals("¥" + paid(1, 2),
                takings(app.reportRevenue("101", "-1", day(today.minusDays(2)), day(today.minusDays(1)))));

        List<Results<Report>> others = new ArrayList<Results<Report>>();
        others.add(app.reportWine("101", "2", "", ""));
        others.add(app.reportRoom("101", "2", "", ""));
        others.add(app.reportResource("101", "2", "", ""));
        others.add(app.reportOnJob("101", "2", "", ""));
        for (Results<Report> r : others) {
            assertEquals(r.getErrMsg(), 1, r.getErrCode());
            assertEquals("总计", r.getData().get(0).getSectionName());
            assertTrue(r.getData().get(0).getSectionList().size() > 0);
        }
        // the wine report's values are "quantity|money" for its two columns
        assertTrue(others.get(0).getData().get(0).getSectionList().get(0).getValue().contains("|"));

        Results<Report> reversed = app.reportRevenue("101", "-1", day(today), day(today.minusDays(3)));
        assertEquals(0, reversed.getErrCode());
        assertEquals("起始日期应该小于结束日期", reversed.getErrMsg());
    }

    @Test
    public void analysesGivePointsInOrderAndSlicesOfTheTotal() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        LocalDate today = LocalDate.now();
        String[] weekdays = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        int monday = today.getDayOfWeek().getValue() - 1;

        List<Analyse> week = app.analyseRevenue("101", "1", "", "").getData();
        assertEquals(daysWithRecords(0, monday), week.size());
        Analyse last = week.get(week.size() - 1);
        assertEquals(weekdays[monday] + " " + paid(0, 0) + " 元",
                last.getValueName() + " " + last.getValueInfo() + " " + last.getCaptionInfo());
        assertAscending(week);

        float slices = 0;
        for (Analyse a : app.analysePay("101", "2", "", "").getData()) {
            slices += Float.parseFloat(a.getValueInfo());
        }
        assertEquals(paid(0, today.getDayOfMonth() - 1), slices, 0.01);

        String begin = day(today.minusDays(10));
        String end = day(today);
        assertAscending(app.analysePresent("101", "-1", begin, end).getData());
        assertAscending(app.analyseOpenRoom("101", "-1", begin, end).getData());
        assertAscending(app.analyseBook("101", "-1", begin, end).getData());
        assertTrue(app.analyseWine("101", "-1", begin, end).getData().size() > 0);
    }

    @Test
    public void messagesNewerThanTheCursorForThatUser() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        Results<ShortMessage> first = app.message("101", "0");
        assertEquals("[1, 2, 4, 5, 7]", ids(first.getData()));
        ShortMessage newest = first.getData().get(4);
        assertEquals(LocalDate.now() + " 08:15", newest.getMessageDateTime());
        assertEquals(app.P_ServerPort + " 101", newest.getServerPort() + " " + newest.getUserID());

        assertEquals("[7]", ids(app.message("101", "5").getData()));
        Results<ShortMessage> none = app.message("101", "7");
        assertEquals(1, none.getErrCode());
        assertEquals("[]", ids(none.getData()));
        assertEquals("[3, 6]", ids(app.message("102", "0").getData()));
    }

    @Test
    public void failuresReachTheCallerAsTheirKind() throws Exception {
        AppContext app = venue(KtvServer.shared().port);
        Results<String> wrong = app.login("8001", "111111");
        assertEquals(0, wrong.getErrCode());
        assertEquals("密码错误", wrong.getErrMsg());

        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        busy.start();
        try {
            venue(busy.getAddress().getPort()).login("8001", "123456");
            fail("a 503 answer passed");
        } catch (AppException e) {
            assertEquals("网络请求错误，状态码：503", e.getErrMsg());
        } finally {
            busy.stop(0);
        }

        try {
            venue(freePort()).login("8001", "123456");
            fail("nobody listening, yet an answer");
        } catch (AppException e) {
            assertEquals("网络请求异常，请稍后重试", e.getErrMsg());
        }
    }

    // ---- helpers ----

    /** The app in real mode, its venue the given port on 127.0.0.1. */
    private static AppContext venue(int port) {
        AppContext app = app();
        app.setTestModel(false);
        app.P_ServerIP = "127.0.0.1";
        app.P_ServerPort = String.valueOf(port);
        return app;
    }

    private static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ktv_data.json")), StandardCharsets.UTF_8));
    }

    /** Sum of the records' pay figures from fromDaysAgo to toDaysAgo days before today. */
    private static int paid(int fromDaysAgo, int toDaysAgo) throws Exception {
        JSONArray records = data().getJSONArray("records");
        int sum = 0;
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            int ago = r.getInt("days_ago");
            if (ago >= fromDaysAgo && ago <= toDaysAgo) {
                JSONArray pay = r.getJSONArray("pay");
                for (int j = 0; j < pay.length(); j++) {
                    sum += pay.getInt(j);
                }
            }
        }
        return sum;
    }

    private static int daysWithRecords(int fromDaysAgo, int toDaysAgo) throws Exception {
        JSONArray records = data().getJSONArray("records");
        int n = 0;
        for (int i = 0; i < records.length(); i++) {
            int ago = records.getJSONObject(i).getInt("days_ago");
            if (ago >= fromDaysAgo && ago <= toDaysAgo) {
                n++;
            }
        }
        return n;
    }

    private static String takings(Results<Report> revenue) {
        assertEquals(revenue.getErrMsg(), 1, revenue.getErrCode());
        for (Report section : revenue.getData()) {
            for (KeyValue kv : section.getSectionList()) {
                if (kv.getTittle().equals("实收金额")) {
                    return kv.getValue();
                }
            }
        }
        return null;
    }

    private static String line(List<KeyValue> lines, int i) {
        return lines.get(i).getTittle() + " " + lines.get(i).getValue();
    }

    /** The date pickers' text: yyyy-M-d. */
    private static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static void assertAscending(List<Analyse> points) {
        assertTrue(points.size() > 0);
        for (int i = 1; i < points.size(); i++) {
            assertTrue(Integer.parseInt(points.get(i - 1).getValueID()) < Integer.parseInt(points.get(i).getValueID()));
        }
    }

    private static String ids(List<ShortMessage> messages) {
        List<String> ids = new ArrayList<String>();
        for (ShortMessage m : messages) {
            ids.add(m.getMessageID());
        }
        return ids.toString();
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
