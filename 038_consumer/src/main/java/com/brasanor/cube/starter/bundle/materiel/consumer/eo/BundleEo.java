/*
 * Binds the inherited StdBundleEo fields to the fn_bundle table for persistence.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import javax.persistence.Table;

@Table(name = "fn_bundle")
public class BundleEo extends StdBundleEo {

    public static <BUNDLE extends BundleEo> BundleEo getInstance() {
        return new BundleEo();
    }
}
