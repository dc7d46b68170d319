/*
 * Upgrade step that fills the material master id on the sales allow-control entries. It hands the
 * sales entry table and the material sales info table to the shared doUpdate on a pooled thread,
 * and it blocks until that task completes.
 */
package kd.mpscmm.msbd.basedata.mservice.upgrade;

import java.util.concurrent.CompletableFuture;

import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.threads.ThreadPools;
import kd.mpscmm.msbd.basedata.mservice.upgrade.base.EntryMaterialMasteridUpgradeService;

/**
 *
 * 可销料品控制数据升级
 *
 * */
public class SalcTrlMaterialMasteridUpgradeServiceImpl extends EntryMaterialMasteridUpgradeService {

    private static final String entryTable = "t_msbd_salopmatctrlentry";
    private static final String materialsalinfoTable = "t_bd_materialsalinfo";
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        UpgradeResult result = new UpgradeResult();
        // The entry table is queried and updated through the scm route passed here, and the info
        // lookup inside doUpdate uses sys.
        DBRoute dbRoute = new DBRoute("scm");
        CompletableFuture<Void> done = new CompletableFuture<>();
        ThreadPools.executeOnce(this.getClass().getName(), () -> {
            try {
                this.doUpdate(dbRoute,entryTable,materialsalinfoTable,result);
            } finally {
                done.complete(null);
            }
        });
        // the pooled task fills result, so it is returned only once the task has ended
        done.join();
        return result;
    }
}
