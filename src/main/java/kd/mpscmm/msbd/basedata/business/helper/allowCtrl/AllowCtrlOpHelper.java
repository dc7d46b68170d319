package kd.mpscmm.msbd.basedata.business.helper.allowCtrl;

import java.util.Set;

/**
 *
 * 支持物料管制模板操作帮助类
 *
 * */
public class AllowCtrlOpHelper {

    /** 可销控制单据 */
    private static final Set<String> SALES_ENTITIES = Set.of("msbd_salopmatctrl");

    /** True for a sales control bill, false for a purchase one. */
    public static boolean checkIsContains(String entityName) {
        return SALES_ENTITIES.contains(entityName);
    }
}
