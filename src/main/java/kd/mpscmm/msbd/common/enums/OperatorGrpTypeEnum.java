/*
 * Maps the sales and purchase operator groups to their type codes, which getValue returns for
 * comparison with stored group types.
 */
package kd.mpscmm.msbd.common.enums;

/**
 *
 * 业务组类型，值为业务组表中存的类型编码
 *
 * */
public enum OperatorGrpTypeEnum {
    /** 销售组 */
    SALEGRP("SALE"),
    /** 采购组 */
    PURCHASEGRP("PURCHASE");

    private final String value;

    OperatorGrpTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
