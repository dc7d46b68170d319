package kd.mpscmm.msbd.basedata.mservice.upgrade;

import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.threads.ThreadPools;
import kd.mpscmm.msbd.basedata.mservice.upgrade.base.EntryMaterialMasteridUpgradeService;

/**
 *
 * 可采料品控制数据升级
 *
 * */
public class PurcTrlMaterialMasteridUpgradeServiceImpl extends EntryMaterialMasteridUpgradeService {

    private static final String sourcelistentryTable = "t_msbd_puropmatctrlentry";
    private static final String materialpurinfoTable = "t_bd_materialpurinfo";
    /**
     * Fills fmaterialmasterid in the purchase control entry table from the material purchase info
     * table. The work runs through executeOnce, keyed by this class name, on the scm route.
     */
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        UpgradeResult result = new UpgradeResult();
        DBRoute dbRoute = new DBRoute("scm");
        ThreadPools.executeOnce(this.getClass().getName(), () -> {
            this.doUpdate(dbRoute,sourcelistentryTable,materialpurinfoTable, result);
        });
        return result;
    }
}
