/*
 * Builds a ConfReader from in-memory LocalConfValueProperties and a hand-written data-center
 * client that always answers the global value 99 and counts its calls. The reader helper registers
 * one local entry holding a value at each of four levels (global 1, tenant 7 gives 2, space 30
 * gives 3, business id bizA gives 4), together with the chosen obtain mode. Each test compares
 * read results against these numbers and against the call counter. The reader's static local cache
 * is cleared after every test so that a value read in one test cannot answer in the next.
 */
package com.brasanor.cube.test.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.config.LocalConfValueProperties;
import com.brasanor.cube.starter.extension.reader.BizConfQueryApiProxy;
import com.brasanor.cube.starter.extension.reader.BizConfQueryCacheProxy;
import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Local setting values (brasanor.local.conf): mode 1 answers from them alone, mode 2 asks the data center only when
 * they hold nothing; locally a business identity wins over the space (instance), the tenant and the global value,
 * and a code of the top-level global map over all of them.
 */
class ConfReaderLocalValueTest {

    /**
     * Its canonical name is the setting code looked up, and Long is the type the string values are
     * converted to.
     */
    public interface Limit extends ICubeParam<Long> {
    }

    private static final String CODE = Limit.class.getCanonicalName();

    /** the data center: 99 globally; counts its calls */
    private final int[] remoteCalls = {0};

    /**
     * Only the runtime value query is wired; the implementation query throws, so any extension
     * lookup in these tests would fail loudly.
     */
    private final IBizConfQueryApi api = new IBizConfQueryApi() {
        @Override
        public RestResponse<BizParamQueryResp> queryRuntimeValueByCode(ConfigQueryReq req) {
            remoteCalls[0]++;
            BizParamQueryResp resp = new BizParamQueryResp();
            resp.setGlobalValues(Collections.singletonList("99"));
            return new RestResponse<>(resp);
        }

        @Override
        public RestResponse<BizExtImplQueryResp> queryRuntimeImplByCode(ConfigQueryReq req) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * A one-entry map whose single value is wrapped in a list; the key type follows the level:
     * Long for tenants, String for spaces and business ids.
     */
    private static <K> Map<K, List<String>> map(K key, String value) {
        Map<K, List<String>> map = new HashMap<>();
        map.put(key, Collections.singletonList(value));
        return map;
    }

    /**
     * Passing another code stores the local values under a name that Limit does not match, so the
     * read finds no local entry.
     */
    private ConfReader reader(int mode, String codeOfTheLocalValues) {
        LocalConfValueProperties.ConfValue value = new LocalConfValueProperties.ConfValue();
        value.setCode(codeOfTheLocalValues);
        value.setGlobal(Collections.singletonList("1"));
        value.setTenant(map(7L, "2"));
        value.setBizSpace(map("30", "3"));
        value.setBizId(map("bizA", "4"));
        LocalConfValueProperties properties = new LocalConfValueProperties();
        properties.setObtainValueModel(mode);
        properties.setConfs(Arrays.asList(value));
        // Both proxies wrap the same counting client, so a remote read through either one shows up
        // in remoteCalls; with false, an unset value reads as null rather than raising.
        return new ConfReader(new BizConfQueryApiProxy(api, new BizConfQueryCacheProxy(api)), properties, false);
    }

    @AfterEach
    void cleanUp() {
        ConfReader.cleanLocalCache();
    }

    @Test
    void localValueOfTheMostSpecificLevelIsTaken() {
        ConfReader reader = reader(1, CODE);
        BizIdContext tenantAndSpace = new BizIdContext().setReqTenantId(7L).setReqInstanceId(30L);
        // bizA is in the business-id map, so 4 wins over space 30 and tenant 7.
        assertEquals(Long.valueOf(4), reader.read(Limit.class, tenantAndSpace, "bizA"));
        // bizB is not in the business-id map, so the space key "30", taken from instance id 30,
        // gives 3.
        assertEquals(Long.valueOf(3), reader.read(Limit.class, tenantAndSpace, "bizB"));
        // Instance 31 has no space entry, so tenant 7 gives 2.
        assertEquals(Long.valueOf(2), reader.read(Limit.class, new BizIdContext().setReqTenantId(7L).setReqInstanceId(31L), null));
        // Tenant 8 is unknown, so the global 1 answers, as it does for an empty context.
        assertEquals(Long.valueOf(1), reader.read(Limit.class, new BizIdContext().setReqTenantId(8L), null));
        assertEquals(Long.valueOf(1), reader.read(Limit.class, new BizIdContext(), null));
        // Mode 1 answered all five reads locally without asking the data center.
        assertEquals(0, remoteCalls[0]);
    }

    @Test
    void topLevelGlobalMapWinsOverTheLevels() {
        LocalConfValueProperties properties = new LocalConfValueProperties();
        properties.setObtainValueModel(1);
        properties.setGlobal(map(CODE, "5"));
        ConfReader reader = new ConfReader(new BizConfQueryApiProxy(api, new BizConfQueryCacheProxy(api)), properties, false);
        // The top-level map gives 5 even though bizA alone would have given 4, and no per-level
        // entry is needed for it.
        assertEquals(Long.valueOf(5), reader.read(Limit.class, new BizIdContext().setReqTenantId(7L), "bizA"));
    }

    @Test
    void withoutLocalValueModeOneAnswersNothingAndModeTwoAsksTheDataCenter() {
        // Mode 1 with no matching local entry answers null and still does not ask the data center.
        assertNull(reader(1, "other.Code").read(Limit.class, new BizIdContext(), null));
        assertEquals(0, remoteCalls[0]);

        // Mode 2 falls back to the data center: 99, and the first call.
        assertEquals(Long.valueOf(99), reader(2, "other.Code").read(Limit.class, new BizIdContext(), null));
        assertEquals(1, remoteCalls[0]);

        // Mode 2 with a local value answers 4 locally; the counter stays at 1.
        assertEquals(Long.valueOf(4), reader(2, CODE).read(Limit.class, new BizIdContext(), "bizA"));
        assertEquals(1, remoteCalls[0]);

        // Mode 0 ignores the local values: the data center's global 99 comes back despite bizA,
        // which is the second call.
        assertEquals(Long.valueOf(99), reader(0, CODE).read(Limit.class, new BizIdContext(), "bizA"));
        assertEquals(2, remoteCalls[0]);
    }
}
