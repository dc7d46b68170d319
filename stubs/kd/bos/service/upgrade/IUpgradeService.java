// Stand-in for the platform's IUpgradeService: the platform calls it before running an upgrade's SQL.
package kd.bos.service.upgrade;

public interface IUpgradeService {
    /** A service with nothing to do before the SQL leaves the result as constructed. */
    default UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        return new UpgradeResult();
    }
}
