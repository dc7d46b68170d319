/*
 * Runs the purchase and sales material master id upgrade services against a fresh in-memory H2
 * database. It checks which entry rows get filled, the failure reported when a table is missing,
 * and the result when there is nothing to fill.
 */
package kd.mpscmm.msbd.basedata.mservice.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.host.Launcher;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;

class MaterialMasteridUpgradeServiceTest {

    /**
     * No data is loaded here. Each test prepares its own, so the missing-table test can run on an
     * empty database.
     */
    @BeforeEach
    void newDatabase() {
        System.setProperty("db.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
    }

    /**
     * Every service gets the same arguments. Only the scm route, where the entry tables live, is
     * named among them.
     */
    private static UpgradeResult upgrade(IUpgradeService service) {
        return service.beforeExecuteSqlWithResult("1.0", "1", "scm", null);
    }

    /**
     * A TreeMap keeps entries in entry id order, which makes a failed comparison easier to read.
     */
    private static Map<Object, Object> masterIds(String table) {
        Map<Object, Object> ids = new TreeMap<>();
        try (DataSet ds = DB.queryDataSet("test", new DBRoute("scm"), "SELECT fentryid, fmaterialmasterid FROM " + table)) {
            for (Row row : ds) {
                ids.put(row.get("fentryid"), row.get("fmaterialmasterid"));
            }
        }
        return ids;
    }

    @Test
    void fillsMasterIdsOfUnfilledRowsAndLeavesFilledRows() {
        Launcher.prepare("example/data.sql");
        assertTrue(upgrade(new PurcTrlMaterialMasteridUpgradeServiceImpl()).isSuccess());
        assertTrue(upgrade(new SalcTrlMaterialMasteridUpgradeServiceImpl()).isSuccess());
        assertEquals(Map.of(11L, 301L, 12L, 302L, 13L, 301L, 14L, 999L), masterIds("t_msbd_puropmatctrlentry"));
        assertEquals(Map.of(21L, 401L, 22L, 402L), masterIds("t_msbd_salopmatctrlentry"));
    }

    @Test
    void missingTableReportsFailureWithItsName() {
        UpgradeResult result = upgrade(new SalcTrlMaterialMasteridUpgradeServiceImpl());
        assertFalse(result.isSuccess());
        assertTrue(result.getErrorInfo().contains("t_msbd_salopmatctrlentry"), result.getErrorInfo());
    }

    @Test
    void nothingToFillLeavesResultAsConstructed() {
        Launcher.prepare(null);
        UpgradeResult result = upgrade(new PurcTrlMaterialMasteridUpgradeServiceImpl());
        assertFalse(result.isSuccess());
        assertNull(result.getLog());
        assertNull(result.getErrorInfo());
    }
}
