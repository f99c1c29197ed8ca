/*
 * Describes one status field's values: a description plus name–code pairs, or, in the deprecated
 * form, a plain list of codes. Two static factories build instances from varargs, and each fills
 * only one of the two lists.
 */
package com.brasanor.cube.enhance.flow;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class StatusValueInfo implements Serializable{

    private static final long serialVersionUID = -1786954942458144173L;


    private String statusDesc;

    @Deprecated
    private List<String> values;

    private List<NameCodePair> pairs;


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<NameCodePair> getPairs() {
        return pairs;
    }

    public void setPairs(List<NameCodePair> pairs) {
        this.pairs = pairs;
    }



    /**
     * Wraps the varargs array with Arrays.asList, so pairs is a fixed-size list backed by that
     * array, and adding to it throws. Values stays null, and with no pairs passed the list is
     * empty.
     */
    public static StatusValueInfo generate(String desc,NameCodePair ... nameCodePairs){
        StatusValueInfo statusValueInfo = new StatusValueInfo();
        statusValueInfo.setStatusDesc(desc);
        statusValueInfo.setPairs(Arrays.asList(nameCodePairs));
        return  statusValueInfo;
    }


    /**
     * Deprecated counterpart that fills values from codes, again as a fixed-size list backed by
     * the array, while pairs stays null.
     */
    @Deprecated
    public static StatusValueInfo init(String desc,String ... codes){
        StatusValueInfo statusValueInfo = new StatusValueInfo();
        statusValueInfo.setStatusDesc(desc);
        statusValueInfo.setValues(Arrays.asList(codes));
        return  statusValueInfo;
    }
}
