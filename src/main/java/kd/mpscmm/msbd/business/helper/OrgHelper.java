package kd.mpscmm.msbd.business.helper;

import java.util.List;

import kd.bos.db.SqlBuilder;

/**
 *
 * 组织帮助类
 *
 * */
public class OrgHelper {

    /**
     * Ids of the orgs that orgId relates to from fromViewType to toViewType, in a new list that the
     * caller may add to. With onlyEnabled, disabled relations are left out.
     */
    public static List<Long> getAllToOrg(String fromViewType, String toViewType, Long orgId, boolean onlyEnabled) {
        SqlBuilder sql = new SqlBuilder();
        sql.append("SELECT ftoorgid FROM t_org_relation WHERE forgid = ? AND ffromviewtype = ? AND ftoviewtype = ?", orgId, fromViewType, toViewType);
        if (onlyEnabled) {
            sql.append(" AND fenable = ?", "1");
        }
        return OperatorGroupHelper.queryIds(sql, "ftoorgid");
    }
}
