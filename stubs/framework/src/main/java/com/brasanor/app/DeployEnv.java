/*
 * Stand-in for the maker's deploy kind (com.brasanor.app.DeployEnv), written from the project's callers (025): the
 * setting brasanor.deploy (local, edas, edas_hsf, ...), taken from the Spring environment by SpringCloudCondition or
 * from the system property; every deploy but the edas ones (HSF) is a Spring Cloud one.
 */
package com.brasanor.app;

public final class DeployEnv {

    private static volatile String deploy;

    private DeployEnv() {
    }

    public static void setDeploy(String value) {
        deploy = value;
    }

    public static String getDeploy() {
        return deploy != null ? deploy : System.getProperty("brasanor.deploy");
    }

    public static boolean isSpringCloud() {
        String value = getDeploy();
        return !"edas".equals(value) && !"edas_hsf".equals(value);
    }
}
