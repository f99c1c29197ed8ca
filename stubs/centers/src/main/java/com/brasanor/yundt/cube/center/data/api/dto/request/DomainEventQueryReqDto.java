/*
 * Stand-in for the data center's domain-event query (com.brasanor.yundt.cube.center.data.api.dto.request.DomainEventQueryReqDto),
 * written from the event starter's callers (022): the codes of the domain events asked for.
 */
package com.brasanor.yundt.cube.center.data.api.dto.request;

import java.io.Serializable;
import java.util.List;

public class DomainEventQueryReqDto implements Serializable {

    private List<String> domainCodeList;

    public List<String> getDomainCodeList() {
        return domainCodeList;
    }

    public void setDomainCodeList(List<String> domainCodeList) {
        this.domainCodeList = domainCodeList;
    }
}
