/*
 * Holds the three values of a flow-item request as a plain mutable bean with no checks; toString
 * prints all three for logging.
 */
package com.bralavan.crm.bean.companyManager;

/**
 *
 * 事项流程-请求底层报文
 *
 */

public class FlowItemReq {
    /**
     * A primitive int, so a request whose result was never set carries 0, while an unset
     * handleDesc or objId stays null and prints as 'null'.
     */
    private int flowResult;
    private String handleDesc;
    private String objId;

    public int getFlowResult() {
        return flowResult;
    }

    public void setFlowResult(int flowResult) {
        this.flowResult = flowResult;
    }

    public String getHandleDesc() {
        return handleDesc;
    }

    public void setHandleDesc(String handleDesc) {
        this.handleDesc = handleDesc;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    @Override
    public String toString() {
        return "FlowItemReq{" +
                "flowResult=" + flowResult +
                ", handleDesc='" + handleDesc + '\'' +
                ", objId='" + objId + '\'' +
                '}';
    }
}
