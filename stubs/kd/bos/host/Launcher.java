// Stand-in host: does the platform's part for this module's jobs and no more (see README, Start).
package kd.bos.host;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.bill.BillView;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.list.ListShowParameter;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.mpscmm.msbd.basedata.common.consts.AllowCtrlEntryConst;
import kd.mpscmm.msbd.basedata.formplugin.allowCtrl.AllowCtrlTplPlugin;
import kd.mpscmm.msbd.basedata.mservice.upgrade.PurcTrlMaterialMasteridUpgradeServiceImpl;
import kd.mpscmm.msbd.basedata.mservice.upgrade.SalcTrlMaterialMasteridUpgradeServiceImpl;

public class Launcher {
    /** The bill form's basedata entry fields. */
    static final List<String> BASEDATA_FIELDS = List.of(AllowCtrlEntryConst.OPERATOR, AllowCtrlEntryConst.OPERATORGROUP,
            AllowCtrlEntryConst.DEPT, AllowCtrlEntryConst.MATERIAL, AllowCtrlEntryConst.MATERIALGROUP,
            AllowCtrlEntryConst.CUSTOMER, AllowCtrlEntryConst.CUSTOMERGROUP);

    public static void main(String[] args) {
        List<String> rest = new ArrayList<>(List.of(args));
        prepare(rest.get(0).endsWith(".sql") ? rest.remove(0) : null);
        if (rest.get(0).equals("upgrade")) {
            for (IUpgradeService service : List.of(new PurcTrlMaterialMasteridUpgradeServiceImpl(), new SalcTrlMaterialMasteridUpgradeServiceImpl())) {
                UpgradeResult result = service.beforeExecuteSqlWithResult(null, null, "scm", null);
                System.out.println(service.getClass().getSimpleName() + ": success=" + result.isSuccess()
                        + ", log=" + result.getLog() + ", errorInfo=" + result.getErrorInfo());
            }
            return;
        }
        BillView view = openBill(rest.get(1), new AllowCtrlTplPlugin());
        for (String action : rest.subList(2, rest.size())) {
            System.out.println("> " + action);
            act(view, action);
            System.out.println("controldimension: " + view.getModel().getValue("controldimension") + ", rows: " + view.getModel().getEntryRows(AllowCtrlEntryConst.DT));
        }
    }

    /** Creates the missing tables: the module's on the scm route, the platform's on sys; then loads dataFile on scm. */
    public static void prepare(String dataFile) {
        runScript("scm", "classpath:msbd-schema.sql");
        runScript("sys", "stubs/bos-schema.sql");
        if (dataFile != null) {
            runScript("scm", dataFile);
        }
    }

    private static void runScript(String route, String file) {
        DB.executeBatch(new DBRoute(route), "RUNSCRIPT FROM ?", List.<Object[]>of(new Object[] {file}));
    }

    /** Opens the bill entityName, with one empty entry row, on plugIn. */
    public static BillView openBill(String entityName, AbstractBillPlugIn plugIn) {
        // Only registerListener is raised, after the first entry row exists. The platform also
        // raises other form events such as afterCreateNewData, which a plug-in never receives
        // here.
        BillView view = new BillView(entityName, plugIn, AllowCtrlEntryConst.DT, BASEDATA_FIELDS);
        view.getModel().createNewEntryRow(AllowCtrlEntryConst.DT);
        plugIn.registerListener(new EventObject(view));
        return view;
    }

    /** A basedata object with its id. */
    public static DynamicObject basedata(String type, Object id) {
        // The object carries only its id. Nothing else is loaded from the database, unlike
        // basedata the platform reads for a model.
        DynamicObject object = new DynamicObject(type);
        object.set("id", id);
        return object;
    }

    private static void act(BillView view, String action) {
        String[] keyValue = action.split("=", 2);
        String key = keyValue[0];
        String[] parts = keyValue.length > 1 ? keyValue[1].split(":") : new String[0];
        switch (key) {
            case "ok", "cancel" -> view.answer(key.equals("ok"));
            case "org" -> view.getModel().setValue(key, basedata("bos_org", Long.valueOf(parts[0])));
            case "controldimension" -> view.getModel().setValue(key, parts[0]);
            case "f7" -> {
                ListShowParameter parameter = view.getControl(parts[0]).openF7();
                System.out.println("f7 " + parts[0] + ": " + (parameter == null ? "cancelled" : parameter.getListFilterParameter()));
            }
            case AllowCtrlEntryConst.OPERATOR, AllowCtrlEntryConst.MATERIAL -> {
                DynamicObject value = parts.length > 1 ? basedata(key, Long.valueOf(parts[1])) : null;
                if (parts.length > 2) {
                    boolean operator = key.equals(AllowCtrlEntryConst.OPERATOR);
                    value.set(operator ? "operatorgrpid" : "masterid", basedata(operator ? "operatorgroup" : "materialmaster", Long.valueOf(parts[2])));
                }
                view.getModel().setValue(key, value, Integer.parseInt(parts[0]));
            }
            default -> throw new IllegalArgumentException("unknown action " + action);
        }
    }
}
