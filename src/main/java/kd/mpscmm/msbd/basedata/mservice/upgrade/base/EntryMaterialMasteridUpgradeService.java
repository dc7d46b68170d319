/*
 * Backfills fmaterialmasterid in an entry table from a material info table whose names the caller
 * passes. For each column pair in materialMasteridMap, doUpdate selects the entries whose material
 * is set but whose master id is 0, looks up each material's fmasterid by fid, and batch-updates
 * the entries by FEntryID. It writes success or error details into the caller's UpgradeResult.
 * Reads and updates on the entry table use the route the caller gives, while the info lookup
 * always uses the sys route.
 */
package kd.mpscmm.msbd.basedata.mservice.upgrade.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;

/**
 *
 * 分录字段赋值（主数据）
 *
 * */
public class EntryMaterialMasteridUpgradeService implements IUpgradeService {

    private static Log log = LogFactory.getLog(EntryMaterialMasteridUpgradeService.class);
    /**
     * Size above which doUpdate sends the parameter list in its first executeBatch call; either
     * call sends the whole list at once.
     */
    private static final int BATCH_SIZE = 2000;
    /**
     * Maps the source material column to the target master id column; both names are pasted into
     * the select, while the UPDATE names fmaterialmasterid directly.
     */
    private Map materialMasteridMap = new HashMap(16) {{
        put("fmaterialid", "fmaterialmasterid");

    }};

    public void doUpdate(DBRoute dbRoute,String entryTable,String materialInfoTable, UpgradeResult result) {
        Iterator iterator = this.materialMasteridMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            // Example: key fmaterialid and value fmaterialmasterid give select FID,FEntryID,
            // fmaterialid from the entry table WHERE fmaterialmasterid = 0 and fmaterialid <> 0,
            // so only entries with a material but no master id are read.
            String sql_material = "select FID,FEntryID, " +entry.getKey() + " from " + entryTable + " WHERE " + entry.getValue() + " = 0  and " + entry.getKey() + " <> 0";
            log.info("数据升级服务查询物料编码非空，主物料为空的sql："+sql_material);
            DataSet ds = null;
            DataSet masterids = null;
            List<Object[]> paramList = new ArrayList<>();
            List<Object> materialIDs = new ArrayList<>();
            Map<Object,Object> materialEntryIDs = new HashMap<>();
            Map<Object, Object> materialMasterids = new HashMap<>();
            boolean failed = false;
            try {
                ds = queryDataSet(dbRoute, sql_material);
                for (Row row : ds) {
                    materialIDs.add(row.get(entry.getKey()));
                    // Each entry id maps to its material id, while materialIDs keeps one item per
                    // entry, so a material used by several entries repeats in the IN list.
                    materialEntryIDs.put(row.get("FEntryID"), row.get(entry.getKey()));
                }
                log.info("需要更新的物料编码集合："+materialIDs);
                log.info("需要更新的物料分录集合："+materialEntryIDs);
                // With nothing to update, break leaves the loop after the finally block, so the
                // success lines after the try are not reached.
                if (materialIDs.size() == 0) {
                    if (ds != null) {
                        ds.close();
                    }
                    break;
                }
                // Material info rows are read on the sys route, not on the entry table's route,
                // and appendIn adds the ids as an IN list.
                DBRoute sysRoute = new DBRoute("sys");
                SqlBuilder sql_materialinfo = new SqlBuilder();
                sql_materialinfo.append("SELECT fmasterid,fid FROM "+materialInfoTable+" WHERE ");
                sql_materialinfo.appendIn("fid",materialIDs.toArray());
                log.info("数据升级服务查询主物料的sql："+sql_materialinfo);
                masterids = DB.queryDataSet(this.getClass().getName(), sysRoute, sql_materialinfo);
                for (Row row : masterids) {
                    materialMasterids.put(row.get("fid"), row.get("fmasterid"));
                }
                log.info("数据升级服务查询主物料的数据集合："+materialMasterids);
                // When no material has an info row, nothing is updated, and break again skips the
                // success lines.
                if(materialEntryIDs.size()==0 || materialMasterids.size() == 0){
                    break;
                }
                Iterator<Map.Entry<Object, Object>> materialEntryIDsIterator = materialEntryIDs.entrySet().iterator();
                while (materialEntryIDsIterator.hasNext()){
                    Map.Entry<Object,Object> objectEntry = materialEntryIDsIterator.next();
                    // Each parameter row is the master id followed by the entry id, matching the
                    // two placeholders; a material that is missing from the info result gives a
                    // null master id.
                    Object[] params = {materialMasterids.get(objectEntry.getValue()), objectEntry.getKey()};
                    paramList.add(params);
                }
                // The extra fmaterialmasterid = 0 condition leaves any row whose master id is
                // already nonzero untouched.
                String sql_update = "UPDATE " + entryTable + " SET fmaterialmasterid = ? WHERE FEntryID = ? AND fmaterialmasterid = 0";
                log.info("数据升级服务更新主物料的sql："+sql_update);
                // Example: 2500 rows exceed BATCH_SIZE, so they run here in one call and the list
                // is cleared, which makes the next block skip; 1500 rows skip this block and run
                // in the next one.
                if (paramList.size() > BATCH_SIZE) {
                    try {
                        executeBatch(dbRoute,sql_update, paramList);
                        paramList.clear();
                    } catch (Throwable e) {
                        failed = true;
                        result.setSuccess(false);
                        String err = "materialmasterid field upgrade failed! table name: " + entryTable + " field name : " + entry.getValue()
                                + e;
                        result.setErrorInfo(err);
                        result.setLog(err);
                        log.info(err);
                    }
                }
                if (!paramList.isEmpty()) {
                    try {
                        executeBatch(dbRoute,sql_update, paramList);
                    } catch (Throwable e) {
                        failed = true;
                        result.setSuccess(false);
                        String err = "materialmasterid field upgrade failed! table name: " + entryTable + " field name : " + entry.getValue()
                                + e;
                        result.setErrorInfo(err);
                        result.setLog(err);
                        log.info(err);
                    }
                }
            } catch (Throwable e) {
                // A failure in the query, the lookup or the parameter building marks the result
                // failed, with the table and the column in the message; the finally block closes
                // both data sets in every case.
                failed = true;
                result.setSuccess(false);
                String err = "materialmasterid field upgrade failed! table name: " + entryTable + " field name : " + entry.getValue()
                        + e;
                result.setErrorInfo(err);
                result.setLog(err);
                log.info(err);
            } finally {
                if (ds != null) {
                    ds.close();
                }
                if (masterids != null){
                    masterids.close();
                }
            }
            // a failure reported above must not be overwritten with success
            if (!failed) {
                result.setSuccess(true);
                result.setLog("Amount field upgrade success!");
                log.info("Amount field upgrade success!");
            }
        }
    }

    private void executeBatch(DBRoute dbRoute,String sql_update, List<Object[]> paramList) {
        DB.executeBatch(dbRoute,sql_update, paramList);
    }

    /**
     * Queries are tagged with the runtime class name, so each subclass shows up under its own
     * name.
     */
    private DataSet queryDataSet(DBRoute dbRoute,String sql_query) {
        return DB.queryDataSet(this.getClass().getName(), dbRoute, sql_query);
    }
}
