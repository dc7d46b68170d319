/*
 * Drives the allow-control template form: it narrows the lookup lists of the entry fields to the
 * chosen organization, fills derived entry fields when an operator or material changes, and asks
 * before a change of control dimension wipes the entry rows. Whether the form is the sales or the
 * purchase variant is decided each time by AllowCtrlOpHelper.checkIsContains on the entity name,
 * and that choice picks both the message text and the operator group type. propertyChanged and
 * confirmCallBack share the page cache: the old control dimension and a stop flag pass between
 * them, so a cancelled change can be undone without prompting again.
 */
package kd.mpscmm.msbd.basedata.formplugin.allowCtrl;

import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.mpscmm.msbd.basedata.business.helper.allowCtrl.AllowCtrlOpHelper;
import kd.mpscmm.msbd.basedata.common.consts.AllowCtrlEntryConst;
import kd.mpscmm.msbd.business.helper.OperatorGroupHelper;
import kd.mpscmm.msbd.business.helper.OrgHelper;
import kd.mpscmm.msbd.common.enums.OperatorGrpTypeEnum;

/**
 *
 * 支持物料管制模板表单插件
 *
 * */
public class AllowCtrlTplPlugin extends AbstractBillPlugIn implements BeforeF7SelectListener {

    /**
     * Key and value of the page cache flag that exists only while confirmCallBack writes back the
     * old control dimension.
     */
    private static final String IS_STOP_PROPERTYCHANGE = "isStopPropertyChange";

    /**
     * Hooks this plugin as the pre-selection listener of the seven entry lookup fields; a field
     * whose control is not on the view comes back null and is skipped.
     */
    public void registerListener(EventObject e) {
        super.registerListener(e);
        BasedataEdit operGrpEdit = this.getView().getControl(AllowCtrlEntryConst.OPERATORGROUP);
        if (operGrpEdit != null) {
            operGrpEdit.addBeforeF7SelectListener(this);
        }

        BasedataEdit operatorEdit = this.getView().getControl(AllowCtrlEntryConst.OPERATOR);
        if (operatorEdit != null) {
            operatorEdit.addBeforeF7SelectListener(this);
        }

        BasedataEdit deptEdit = this.getView().getControl(AllowCtrlEntryConst.DEPT);
        if (deptEdit != null) {
            deptEdit.addBeforeF7SelectListener(this);
        }

        BasedataEdit material = this.getView().getControl(AllowCtrlEntryConst.MATERIAL);
        if (material != null) {
            material.addBeforeF7SelectListener(this);
        }
        BasedataEdit materialgroup = this.getView().getControl(AllowCtrlEntryConst.MATERIALGROUP);
        if (materialgroup != null) {
            materialgroup.addBeforeF7SelectListener(this);
        }
        BasedataEdit cust = this.getView().getControl(AllowCtrlEntryConst.CUSTOMER);
        if (cust != null) {
            cust.addBeforeF7SelectListener(this);
        }
        BasedataEdit custgroup = this.getView().getControl(AllowCtrlEntryConst.CUSTOMERGROUP);
        if (custgroup != null) {
            custgroup.addBeforeF7SelectListener(this);
        }
    }

    /**
     * Runs before any registered lookup opens. Every key is cancelled with a message when the
     * header org is empty, including material, material group, customer and customer group, which
     * get no filter in the switch below. Otherwise the operator group type is SALEGRP for the
     * sales variant and PURCHASEGRP for the other one, and the list filter is narrowed for the
     * field that is opening.
     */
    public void beforeF7Select(BeforeF7SelectEvent e) {
        String key = e.getProperty().getName();
        DynamicObject org = (DynamicObject) this.getModel().getValue("org");
        String name = this.getModel().getDataEntity().getDataEntityType().getName();
        if (org == null) {
            if (AllowCtrlOpHelper.checkIsContains(name)) {
                this.getView().showMessage(String.format(ResManager.loadKDString("请选择销售组织。", "OperMaterCtrlPlugin_0", "mpscmm-msbd-basedata", new Object[0])));
                e.setCancel(true);
            } else {
                this.getView().showMessage(String.format(ResManager.loadKDString("请选择采购组织。", "OperMaterCtrlPlugin_1", "mpscmm-msbd-basedata", new Object[0])));
                e.setCancel(true);
            }
        } else {
            String operatorGrpType;
            if (AllowCtrlOpHelper.checkIsContains(name)) {
                operatorGrpType = OperatorGrpTypeEnum.SALEGRP.getValue();
            } else {
                operatorGrpType = OperatorGrpTypeEnum.PURCHASEGRP.getValue();
            }
            // The org primary key is read as a Long, and the show parameter is cast to
            // ListShowParameter so that filters can be added to its list.
            Long orgId = (Long)org.getPkValue();
            ListShowParameter showParameter = (ListShowParameter)e.getFormShowParameter();
            switch(key){
                case AllowCtrlEntryConst.DEPT:
                    // Allowed departments are the ids that OrgHelper.getAllToOrg returns for this
                    // org, plus the org itself, which is appended so that it can be selected too;
                    // the filter is added beside any existing ones.
                    List<Long> deptIDs = OrgHelper.getAllToOrg("15", "01", orgId, true);
                    deptIDs.add(orgId);
                    QFilter idFilter = new QFilter("id", "in", deptIDs);
                    showParameter.getListFilterParameter().getQFilters().add(idFilter);
                    break;
                case AllowCtrlEntryConst.OPERATORGROUP:
                    // Unlike the other cases, setFilter replaces the list filter with one on the
                    // group type, so only sales groups or only purchase groups are shown.
                    showParameter.getListFilterParameter().setFilter(new QFilter("operatorgrouptype", "=", operatorGrpType));
                    break;
                case AllowCtrlEntryConst.OPERATOR:
                    QFilter qFilter = new QFilter("invalid", "=", Boolean.FALSE);
                    // Only operators that are not marked invalid and that belong to one of the
                    // org's groups of the chosen type are offered.
                    List<Long> operatorGroups = OperatorGroupHelper.getAllOperatorGroupByOrg(orgId,operatorGrpType);
                    if(operatorGroups != null && operatorGroups.size() > 0){
                        qFilter.and(new QFilter("operatorgrpid", "in", operatorGroups));
                        showParameter.getListFilterParameter().getQFilters().add(qFilter);
                    }else{
                        // When the org has no such group, the always-false condition makes the
                        // list empty instead of leaving it unfiltered.
                        showParameter.getListFilterParameter().getQFilters().add(QFilter.of("1!=1"));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Keeps derived entry fields in step and guards changes of the control dimension. Each
     * ChangeData carries the row it applies to, so the loops also handle one change that spans
     * several rows.
     */
    public void propertyChanged(PropertyChangedArgs e) {

        Object isStopPropertyChange = this.getPageCache().get(IS_STOP_PROPERTYCHANGE);
        // Skips all handling while confirmCallBack is writing back the old dimension; without
        // this, the write-back would raise a second confirm.
        if(IS_STOP_PROPERTYCHANGE.equals(isStopPropertyChange)){
            return;
        }

        ChangeData[] changeSet = e.getChangeSet();
        String propName = e.getProperty().getName();
        String name = this.getModel().getDataEntity().getDataEntityType().getName();
        String confirmMessage = null;
        int rowIndex;
        switch(propName){
            case "operator":
                for(int i = 0 ;i<changeSet.length; i++){
                    DynamicObject operator = (DynamicObject)changeSet[i].getNewValue();
                    if(operator != null){
                        // The operator group follows the chosen operator's operatorgrpid in the
                        // same row, and clearing the operator clears the group.
                        this.getModel().setValue("operatorgroup", operator.get("operatorgrpid"), changeSet[i].getRowIndex());

                    }else{
                        this.getModel().setValue("operatorgroup",null, changeSet[i].getRowIndex());
                    }
                }
                break;
            case "material":
                for(int i = 0 ;i<changeSet.length; i++){
                    DynamicObject material = (DynamicObject)changeSet[i].getNewValue();
                    rowIndex = changeSet[i].getRowIndex();
                    // materialmasterid takes the primary key of the material's masterid; a cleared
                    // material, or one with no masterid, sets it to null.
                    if(material != null && material.getDynamicObject("masterid")!=null){
                        DynamicObject masterid = material.getDynamicObject("masterid");
                        this.getModel().setValue("materialmasterid", masterid.getPkValue(), rowIndex);
                    }else{
                        this.getModel().setValue("materialmasterid",null, rowIndex);
                    }
                }
                break;
            case "controldimension":
                for(int i = 0 ;i<changeSet.length; i++){
                    // The previous value is cached so that a cancel in confirmCallBack can put it
                    // back; the cast treats the dimension value as a String.
                    getPageCache().put("controldimension_old",(String)changeSet[i].getOldValue());
                    if (AllowCtrlOpHelper.checkIsContains(name)) {
                        confirmMessage =  ResManager.loadKDString("控制维度切换，将清除可销明细信息，是否确认切换？","OperMaterContrPlugin_0","mpscmm-msbd-basedata");
                    } else {
                        confirmMessage =  ResManager.loadKDString("控制维度切换，将清除可采明细信息，是否确认切换？","OperMaterContrPlugin_1","mpscmm-msbd-basedata");
                    }
                    // The callback id ties the answer to the controldimension case in
                    // confirmCallBack.
                    ConfirmCallBackListener confirmCallBacks = new ConfirmCallBackListener("controldimension", this);
                    this.getView().showConfirm(String.format(confirmMessage, new Object[0]), MessageBoxOptions.OKCancel, ConfirmTypes.Default,confirmCallBacks);
                }
                break;
            default:
                break;
        }




    }

    public void confirmCallBack(MessageBoxClosedEvent e) {
        super.confirmCallBack(e);
        String callBackId = e.getCallBackId();
        MessageBoxResult result = e.getResult();

        switch (callBackId){
            case "controldimension":
                // On Yes all entry rows are deleted and one empty row is created, so the grid is
                // left with a single blank line.
                if (result.equals(MessageBoxResult.Yes)){
                    getModel().deleteEntryData(AllowCtrlEntryConst.DT);
                    getModel().createNewEntryRow(AllowCtrlEntryConst.DT);
                }else{
                    // Otherwise the old dimension is written back with the stop flag set around
                    // the setValue, so propertyChanged ignores that change; the flag is removed
                    // right after, so later edits are handled again.
                    getPageCache().put(IS_STOP_PROPERTYCHANGE,IS_STOP_PROPERTYCHANGE);
                    getModel().setValue("controldimension", getPageCache().get("controldimension_old"));
                    getPageCache().remove(IS_STOP_PROPERTYCHANGE);
                }
                break;
            default:
                break;
        }
    }
}
