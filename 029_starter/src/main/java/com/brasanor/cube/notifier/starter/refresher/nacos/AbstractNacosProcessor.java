/*
 * Base for processors fed by Nacos. It holds the Nacos connection settings and the target class,
 * and with the group and data ids from INacosRuleId it tells the receiver where to listen and what
 * type to parse the rule into.
 */
package com.brasanor.cube.notifier.starter.refresher.nacos;

import com.brasanor.cube.notifier.starter.publisher.nacos.INacosRuleId;
import com.brasanor.cube.notifier.starter.refresher.IConfigProcessor;

public abstract class AbstractNacosProcessor<T> implements IConfigProcessor<T>, INacosRuleId {

    protected NacosConfig nacosConfig;
    protected Class<T> clz;

    public AbstractNacosProcessor(NacosConfig nacosConfig, Class<T> clz) {
        this.nacosConfig = nacosConfig;
        this.clz = clz;
    }

    protected Class<T> getType(){
        return clz;
    }

    public NacosConfig getNacosConfig() {
        return nacosConfig;
    }

}
