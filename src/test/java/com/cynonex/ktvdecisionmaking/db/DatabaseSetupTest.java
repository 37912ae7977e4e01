/*
 * Opens and closes an InitDao on the test app so the database and its seed rows exist, then reads
 * them back through ShutcutDao and ServerDao. The shortcut catalogue is compared as "id+name"
 * strings built by names, split by the flag given to selectShutcutMenus. The server table is
 * checked for the two demo venues, while the real-venue query gives null and the count stays zero.
 */
package com.cynonex.ktvdecisionmaking.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynonex.ktvdecisionmaking.AppTestBase;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.ShutcutMenu;
import com.cynonex.ktvdecisionmaking.db.dao.InitDao;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;

import org.junit.Test;

import java.util.List;

/** The database the start screen opens through InitDao: its tables and seed rows. */
public class DatabaseSetupTest extends AppTestBase {

    @Test
    public void initDaoCreatesTheTablesAndTheSeedRows() {
        // Only the side effect of constructing InitDao is needed here, so it is closed straight
        // away.
        new InitDao(app()).close();

        // the shortcut catalogue: reports below 200, analyses from 200
        ShutcutDao shutcuts = new ShutcutDao(app());
        assertEquals("[100营收报表, 101酒水报表, 102包房报表, 103资源报表]", names(shutcuts.selectShutcutMenus(1)));
        assertEquals("[200营业分析, 201赠送分析, 202支付分析, 203开房分析, 204酒水分析, 205预订分析]",
                names(shutcuts.selectShutcutMenus(0)));

        // the demo venues (IsTestUser 1) stay out of the real venue list
        ServerDao servers = new ServerDao(app());
        List<Server> demo = servers.selecServers(null, true);
        assertEquals(2, demo.size());
        Server one = demo.get(0);
        assertEquals("场所一 192.168.111.111:1111 6666 true", one.getServerName() + " " + one.getServerIP() + ":"
                + one.getServerPort() + " " + one.getUserID() + " " + one.isRememberPsw());
        assertTrue(demo.get(1).isRememberPsw());
        assertTrue(!demo.get(1).getUserID().equals("6666"));
        // With no real venue saved, the one-argument query answers null rather than an empty list,
        // and the count is zero.
        assertNull(servers.selecServers(null));
        assertEquals(0, servers.getServerCount());
    }

    private static String names(List<ShutcutMenu> menus) {
        StringBuilder s = new StringBuilder("[");
        for (ShutcutMenu menu : menus) {
            // A separator is added only after something follows the opening bracket, so an empty
            // list gives "[]".
            s.append(s.length() > 1 ? ", " : "").append(menu.getID()).append(menu.getName());
        }
        return s.append("]").toString();
    }
}
