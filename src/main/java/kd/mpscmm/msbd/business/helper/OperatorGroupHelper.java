package kd.mpscmm.msbd.business.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

/**
 *
 * 业务组帮助类
 *
 * */
public class OperatorGroupHelper {

    /** Ids of the operator groups of the org whose type is operatorGrpType. */
    public static List<Long> getAllOperatorGroupByOrg(Long orgId, String operatorGrpType) {
        SqlBuilder sql = new SqlBuilder();
        sql.append("SELECT fid FROM t_bd_operatorgroup WHERE forgid = ? AND foperatorgrouptype = ?", orgId, operatorGrpType);
        return queryIds(sql, "fid");
    }

    /** The column's values of the rows that sql reads on the sys route, as ids. */
    static List<Long> queryIds(SqlBuilder sql, String column) {
        List<Long> ids = new ArrayList<>();
        try (DataSet ds = DB.queryDataSet(OperatorGroupHelper.class.getName(), new DBRoute("sys"), sql)) {
            for (Row row : ds) {
                ids.add(((Number) row.get(column)).longValue());
            }
        }
        return ids;
    }
}
