/*
 * Drives AllowCtrlTplPlugin through bills opened by the stub host on a fresh in-memory H2 database
 * for each test. The tests check three things: F7 lists are cancelled without an org, or narrowed
 * by the org and bill type; operator and material changes fill or clear dependent entry fields;
 * and a control dimension change asks for confirmation before clearing entries, or restores the
 * old value.
 */
package kd.mpscmm.msbd.basedata.formplugin.allowCtrl;

import static kd.bos.host.Launcher.basedata;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillView;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Launcher;
import kd.bos.list.ListFilterParameter;
import kd.mpscmm.msbd.basedata.common.consts.AllowCtrlEntryConst;

class AllowCtrlTplPluginTest {
    private static final String SALES = "msbd_salopmatctrl";
    private static final String PURCHASE = "msbd_puropmatctrl";

    /**
     * The random UUID gives each test its own database. DB_CLOSE_DELAY=-1 keeps that in-memory
     * database alive although the DB stub closes its connection after every call. Since only
     * db.url is set, the scm and sys routes both resolve to this one database.
     */
    @BeforeEach
    void newDatabase() {
        System.setProperty("db.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
        Launcher.prepare("example/data.sql");
    }

    /**
     * A null orgId leaves the org unset, which the cancellation test needs. The org value carries
     * only its id.
     */
    private static BillView bill(String entityName, Long orgId) {
        BillView view = Launcher.openBill(entityName, new AllowCtrlTplPlugin());
        if (orgId != null) {
            view.getModel().setValue("org", basedata("bos_org", orgId));
        }
        return view;
    }

    /**
     * Only used where the org is set: for a cancelled F7, openF7 returns null and this call would
     * fail.
     */
    private static ListFilterParameter f7(BillView view, String field) {
        return view.getControl(field).openF7().getListFilterParameter();
    }

    /**
     * The first entry row, the empty one openBill creates.
     */
    private static DynamicObject row(BillView view) {
        return view.getModel().getEntryRows(AllowCtrlEntryConst.DT).get(0);
    }

    @Test
    void f7WithoutOrgIsCancelledWithTheBillsMessage() {
        BillView sales = bill(SALES, null);
        assertNull(sales.getControl(AllowCtrlEntryConst.DEPT).openF7());
        assertEquals(List.of("请选择销售组织。"), sales.shown);
        BillView purchase = bill(PURCHASE, null);
        assertNull(purchase.getControl(AllowCtrlEntryConst.OPERATOR).openF7());
        assertEquals(List.of("请选择采购组织。"), purchase.shown);
    }

    @Test
    void f7ListsAreNarrowedByTheOrgAndBillType() {
        // The expected ids come from example/data.sql for org 1. Sales bills get operator groups
        // 11 and 12, and purchase bills get 13, so the bill type picks both the group type code
        // and the operators listed.
        BillView sales = bill(SALES, 1L);
        assertEquals("[id in (5, 6, 1)]", f7(sales, AllowCtrlEntryConst.DEPT).getQFilters().toString());
        assertEquals("operatorgrouptype = SALE", f7(sales, AllowCtrlEntryConst.OPERATORGROUP).getFilter().toString());
        assertEquals("[invalid = false AND operatorgrpid in (11, 12)]", f7(sales, AllowCtrlEntryConst.OPERATOR).getQFilters().toString());
        BillView purchase = bill(PURCHASE, 1L);
        assertEquals("operatorgrouptype = PURCHASE", f7(purchase, AllowCtrlEntryConst.OPERATORGROUP).getFilter().toString());
        // An org with no groups gets the always-false filter 1!=1, which gives an empty list
        // rather than an unfiltered one.
        assertEquals("[invalid = false AND operatorgrpid in (13)]", f7(purchase, AllowCtrlEntryConst.OPERATOR).getQFilters().toString());
        // org 2 has no operator groups
        assertEquals("[1!=1]", f7(bill(SALES, 2L), AllowCtrlEntryConst.OPERATOR).getQFilters().toString());
    }

    @Test
    void operatorChangeSetsOrClearsItsGroup() {
        BillView view = bill(PURCHASE, 1L);
        DynamicObject operator = basedata("bd_operator", 101L);
        operator.set("operatorgrpid", basedata("bd_operatorgroup", 13L));
        view.getModel().setValue(AllowCtrlEntryConst.OPERATOR, operator, 0);
        assertEquals(operator.get("operatorgrpid"), row(view).get(AllowCtrlEntryConst.OPERATORGROUP));
        view.getModel().setValue(AllowCtrlEntryConst.OPERATOR, null, 0);
        assertNull(row(view).get(AllowCtrlEntryConst.OPERATORGROUP));
    }

    @Test
    void materialChangeSetsOrClearsItsMasterId() {
        BillView view = bill(SALES, 1L);
        DynamicObject material = basedata("bd_material", 201L);
        material.set("masterid", basedata("bd_materialmaster", 301L));
        view.getModel().setValue(AllowCtrlEntryConst.MATERIAL, material, 0);
        assertEquals(301L, row(view).get(AllowCtrlEntryConst.MATERIALMASTERID));
        view.getModel().setValue(AllowCtrlEntryConst.MATERIAL, basedata("bd_material", 202L), 0);
        assertNull(row(view).get(AllowCtrlEntryConst.MATERIALMASTERID));
    }

    @Test
    void controlDimensionChangeClearsEntriesOnOk() {
        BillView view = bill(SALES, 1L);
        view.getModel().setValue(AllowCtrlEntryConst.MATERIALMASTERID, 301L, 0);
        view.getModel().createNewEntryRow(AllowCtrlEntryConst.DT);
        view.getModel().setValue("controldimension", "B");
        view.answer(true);
        assertEquals(List.of("控制维度切换，将清除可销明细信息，是否确认切换？"), view.shown);
        assertEquals(1, view.getModel().getEntryRows(AllowCtrlEntryConst.DT).size());
        assertNull(row(view).get(AllowCtrlEntryConst.MATERIALMASTERID));
    }

    @Test
    void controlDimensionChangeRestoresOldValueOnCancelWithoutAskingAgain() {
        BillView view = bill(PURCHASE, 1L);
        view.getModel().getDataEntity().set("controldimension", "A");
        view.getModel().setValue(AllowCtrlEntryConst.MATERIALMASTERID, 301L, 0);
        view.getModel().setValue("controldimension", "B");
        view.answer(false);
        assertEquals("A", view.getModel().getValue("controldimension"));
        assertEquals(List.of("控制维度切换，将清除可采明细信息，是否确认切换？"), view.shown);
        assertEquals(301L, row(view).get(AllowCtrlEntryConst.MATERIALMASTERID));
    }
}
