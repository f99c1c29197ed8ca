/*
 * Checks that identificationConvert merges a list of business objects into one Aviator parameter
 * map. Keys are built from object code and property name, and values are joined across objects.
 */
package com.brasanor.cube.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.brasanor.cube.identity.annotations.PropertyMapping;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AviatorParamParseUtilsTest {

    /**
     * Supplies its code and extension map through IIdentificationBizObject; its other fields are
     * the properties the test inspects.
     */
    static class Order implements IIdentificationBizObject {
        String code = "trade.order";
        Map<String, Object> extensionMap;
        @PropertyMapping("shop")
        Long shopId;
        String[] tags;
        String remark;

        Order(Long shopId, String... tags) {
            this.shopId = shopId;
            this.tags = tags;
        }

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public Map<String, Object> getExtensionMap() { return extensionMap; }
        public void setExtensionMap(Map<String, Object> extensionMap) { this.extensionMap = extensionMap; }
    }

    @Test
    void businessObjectsBecomeOneParamMapKeyedByObjectAndProperty() {
        Order first = new Order(1L, "a", "b");
        first.setExtensionMap(Collections.singletonMap("level", 3));
        Order second = new Order(2L);
        // The second object has null tags, so its slot in the merged tags value is empty.
        second.tags = null;

        Map<String, Object> params = AviatorParamParseUtils.identificationConvert(Arrays.asList(first, second)).getParamMap();

        assertEquals("trade.order,trade.order", params.get("业务对象"));
        // dots of the code turn into "_", the mapped name replaces the field name, repeats merge
        assertEquals("1,2", params.get("trade_order$shop"));
        // The trailing comma is the empty slot left by the second object's null tags.
        assertEquals("a,b,", params.get("trade_order$tags").toString());
        // Extension-map values keep their own type, here Integer 3 rather than a string.
        assertEquals(3, params.get("trade_order$level"));
        // remark is null in both objects, so no key is produced for it at all.
        assertFalse(params.containsKey("trade_order$remark"));
        // The mapped name shop replaces shopId, so the field name itself never appears as a key.
        assertFalse(params.containsKey("trade_order$shopId"));
    }
}
