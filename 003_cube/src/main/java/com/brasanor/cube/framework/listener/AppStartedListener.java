/*
 * When the ApplicationStartedEvent arrives, takes the base path from the yes.server.basePath
 * system property, or from the working directory if that property is blank, and stores it in
 * RuntimeContext. It then builds a logs-yes directory path under that base and publishes it,
 * together with a log version and the resolved local IP, as system properties.
 */
package com.brasanor.cube.framework.listener;

import com.brasanor.net.LocalIpAddress;
import com.brasanor.yes.common.RuntimeContext;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.ApplicationListener;

public class AppStartedListener implements ApplicationListener<ApplicationStartedEvent> {

    @Override
    public void onApplicationEvent(ApplicationStartedEvent applicationStartedEvent) {
        System.out.print("spring application start");
        //设置yes服务基础路径及日志目录
        String serverBasePath = System.getProperty("yes.server.basePath");
        if(StringUtils.isNotBlank(serverBasePath)){
            RuntimeContext.getInstance().setPropertity("yes.server.basePath",serverBasePath);
        }else {
            serverBasePath =  System.getProperty("user.dir");
            RuntimeContext.getInstance().setPropertity("yes.server.basePath",serverBasePath);
        }

        // A base path of /srv/app gives /srv/app/logs-yes; only the path string is built, and no
        // directory is created here.
        String logWorkDir = new File(new File(serverBasePath),"logs-yes").getPath();
        RuntimeContext.getInstance().setPropertity("yes.server.logWorkDir",logWorkDir);

        System.out.println("yes.server.basePath==="+serverBasePath);
        System.out.println("yes.server.logWorkDir==="+logWorkDir);
        // The same log directory goes into both RuntimeContext and the system properties, so code
        // reading either one gets the same value.
        System.setProperty("yes.server.logWorkDir",logWorkDir);
        System.setProperty("yes.log.version", "1.0");
        String localHostIp = LocalIpAddress.resolveLocalIp();
        System.out.println("yes.server.localHost==="+localHostIp);
        System.setProperty("yes.server.localHost",localHostIp);
    }
}
