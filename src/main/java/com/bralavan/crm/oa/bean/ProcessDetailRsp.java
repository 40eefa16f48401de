package com.bralavan.crm.oa.bean;

import java.util.List;

/**
 * An approval process: its nodes and the links between them.
 */
public class ProcessDetailRsp {
    private List<FlowElementRelRsp> nodeRels;
    private List<FlowElementRsp> nodes;

    public List<FlowElementRelRsp> getNodeRels() {
        return nodeRels;
    }

    public List<FlowElementRsp> getNodes() {
        return nodes;
    }
}
