/*
 * Stand-in for the maker's Spring Cloud deploy condition (com.brasanor.app.SpringCloudCondition), written from the
 * project's callers (025's DiscoveryConfig): matches when brasanor.deploy names a Spring Cloud deploy (DeployEnv).
 */
package com.brasanor.app;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class SpringCloudCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        DeployEnv.setDeploy(context.getEnvironment().getProperty("brasanor.deploy"));
        return DeployEnv.isSpringCloud();
    }
}
