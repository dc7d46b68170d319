package kd.mpscmm.msbd.basedata.common.consts;

/**
 *
 * 支持物料管制模板分录常量
 *
 * */
public class AllowCtrlEntryConst {
    /** 物料分录 */
    public static final String DT = "entryentity";
    /** 序号 */
    public static final String SEQ = "seq";
    /** 采购员 */
    public static final String OPERATOR = "operator";
    /** 采购员名称 */
    public static final String OPERATORNAME = "operatorname";
    /** 采购组 */
    public static final String OPERATORGROUP = "operatorgroup";
    /** 采购部门 */
    public static final String DEPT = "dept";
    /** 物料编码 */
    public static final String MATERIAL = "material";
    /** 料品 */
    public static final String MATERIALMASTERID = "materialmasterid";
    /** 物料组 */
    public static final String MATERIALGROUP = "materialgroup";
    /** 客户 */
    public static final String CUSTOMER = "customer";
    /**客户组*/
    public static final String CUSTOMERGROUP = "customergroup";
}
