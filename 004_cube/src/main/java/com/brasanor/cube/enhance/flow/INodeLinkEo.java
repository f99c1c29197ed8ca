/*
 * Describes one directed link between flow nodes: previous code, type and result, next code and
 * type, and the flow definition id. Its setters return a link, so calls can be chained. The
 * default builders set both codes, both types and prevResult together, but they leave the flow
 * definition id untouched. Only copy sets all six fields.
 */
package com.brasanor.cube.enhance.flow;

public interface INodeLinkEo {


    String startNodeName = "start";

    String endNodeName = "end";

    String DEF_RESULT ="succ";

    int INNER_NODE =1;

    int ACTION_NODE =2;

    int STATUS_NODE =3;

    int CONVERT_NODE =4;

    /**
     * Copies all six fields from eo by chaining setters, so each call is applied to whatever the
     * previous setter returned; the method returns the last setter's result.
     */
    default INodeLinkEo copy(INodeLinkEo eo){


        return  this.setNextCode(eo.getNextCode()).setNextType(eo.getNextType())
                .setPrevCode(eo.getPrevCode()).setPrevType(eo.getPrevType())
                .setPrevResult(eo.getPrevResult()).setFlowDefId(eo.getFlowDefId());

    }

    /**
     * Builds the entry link from the inner start node with result succ to the given code, which is
     * typed STATUS_NODE (3), not ACTION_NODE (2).
     */
    default INodeLinkEo start(String actionNodeCode){

        this.setPrevCode(startNodeName);
        this.setPrevType(INNER_NODE);
        this.setNextCode(actionNodeCode);
        this.setNextType(STATUS_NODE);
        this.setPrevResult(DEF_RESULT);

        return  this;

    }

     /**
      * Shorthand for the three-argument form with result DEF_RESULT; it returns this, not the
      * delegate's return value.
      */
     default INodeLinkEo proc2status(String actionNode,String statusNode){

        this.proc2status(actionNode,DEF_RESULT,statusNode);

         return  this;

    }


    /**
     * Links a status node (type 3) to an action node (type 2) under the default result succ.
     */
    default INodeLinkEo status2proc(String statusNode,String actionNode){

        this.setPrevCode(statusNode);
        this.setPrevType(STATUS_NODE);
        this.setNextCode(actionNode);
        this.setNextType(ACTION_NODE);
        this.setPrevResult(DEF_RESULT);

        return  this;

    }

    /**
     * Links an action node to a status node for the given business result. For example,
     * proc2status("pay","fail","unpaid") sets the previous node to pay, ACTION_NODE (2), fail, and
     * the next node to unpaid, STATUS_NODE (3).
     */
    default INodeLinkEo proc2status(String actionNode,String bizResult,String statusNode){

        this.setPrevCode(actionNode);
        this.setPrevType(ACTION_NODE);
        this.setNextCode(statusNode);
        this.setNextType(STATUS_NODE);
        this.setPrevResult(bizResult);

        return  this;

    }

    Long getFlowDefId(); //外键

    INodeLinkEo setFlowDefId( Long flowDefId);

    /***
     * 前一节点编码
     */
    String getPrevCode();

    INodeLinkEo setPrevCode(String prevCode);

    /**
     * 前一节点类型
     */
    Integer getPrevType() ;

    INodeLinkEo setPrevType(Integer prevType);

    String getPrevResult();

    INodeLinkEo setPrevResult(String prevResult);

    /**
     * 下一节点编码
     */
    String getNextCode() ;

    INodeLinkEo setNextCode(String nextCode);

    /**
     * 下一节点状态类型
     */
    Integer getNextType();

    INodeLinkEo setNextType( Integer nextType);
}
