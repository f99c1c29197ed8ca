/*
 * Stand-in for the data center's dictionary and region endpoints (IPcpDictApi, IPcpRegionQueryApi),
 * written from the source center's callers: each answer is filtered from StandinData by the request's codes.
 * Also the runtime settings (IBizConfQueryApi, section bizConfs: code, level ID/SPACE/TENANT/GLOBAL, key, values)
 * and domain-event settings (IDomainEventQueryApi, section domainEvents: code, parameter) of the event and
 * extension starters (022, 042).
 */
package standin.centers;

import static standin.centers.StandinData.eq;
import static standin.centers.StandinData.in;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.IPcpDictApi;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;
import com.brasanor.yundt.cube.center.data.api.dto.request.PcpRegionReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.data.api.query.IPcpRegionQueryApi;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.request.DomainEventQueryReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.DomainEventRespDto;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;
import com.brasanor.yundt.cube.center.data.api.query.IDomainEventQueryApi;

import java.util.ArrayList;
import java.util.Map;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

public class DataCenterStandin {

    @RestController
    @RequestMapping("/v1/pcp/dict")
    public static class Dict implements IPcpDictApi {
        private final StandinData data;

        public Dict(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<DictDto>> queryByGroupCode(String groupCode) {
            return new RestResponse<>(data.rows("dicts", DictDto.class, eq("groupCode", groupCode)));
        }
    }

    /**
     * Regions with their coordinates (locationX longitude, locationY latitude)
     */
    @RestController
    @RequestMapping("/v1/pcp/region")
    public static class Region implements IPcpRegionQueryApi {
        private final StandinData data;

        public Region(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<PcpRegionRespDto>> queryByList(PcpRegionReqDto reqDto) {
            return new RestResponse<>(data.rows("regions", PcpRegionRespDto.class, in("code", reqDto.getCodes())));
        }
    }

    /**
     * Runtime settings and extension implementations: the values of the most specific level that holds any; the ID
     * row is the one whose key is the request's business identity code, SPACE the instance id, TENANT the tenant id of its BizIdContext
     */
    @RestController
    @RequestMapping("/v1/biz/conf")
    public static class BizConf implements IBizConfQueryApi {
        private final StandinData data;

        public BizConf(StandinData data) {
            this.data = data;
        }

        private List<String> values(ConfigQueryReq req, String level, Object key) {
            List<String> values = new ArrayList<>();
            for (Map<?, ?> row : data.rows("bizConfs", Map.class, eq("code", req.getCode()).and(eq("level", level)))) {
                if ("GLOBAL".equals(level) || (key != null && String.valueOf(key).equals(String.valueOf(row.get("key"))))) {
                    for (Object value : (List<?>) row.get("values")) {
                        values.add(String.valueOf(value));
                    }
                }
            }
            return values;
        }

        @Override
        public RestResponse<BizParamQueryResp> queryRuntimeValueByCode(ConfigQueryReq req) {
            BizIdContext context = req.getBizIdContext() == null ? new BizIdContext() : req.getBizIdContext();
            // only the most specific level that holds values is answered; no data when none holds any
            BizParamQueryResp resp = new BizParamQueryResp();
            List<String> values;
            if (!(values = values(req, "ID", req.getBidIdCode())).isEmpty()) {
                resp.setIdValues(values);
                resp.setBizCodeId(req.getBidIdCode());
            } else if (!(values = values(req, "SPACE", context.getReqInstanceId())).isEmpty()) {
                resp.setSpaceValues(values);
            } else if (!(values = values(req, "TENANT", context.getReqTenantId())).isEmpty()) {
                resp.setTenantValues(values);
            } else if (!(values = values(req, "GLOBAL", null)).isEmpty()) {
                resp.setGlobalValues(values);
            } else {
                return new RestResponse<>();
            }
            resp.setValue(values.get(0));
            return new RestResponse<>(resp);
        }

        @Override
        public RestResponse<BizExtImplQueryResp> queryRuntimeImplByCode(ConfigQueryReq req) {
            // the same levels as the setting values
            BizParamQueryResp values = queryRuntimeValueByCode(req).getData();
            if (values == null) {
                return new RestResponse<>();
            }
            BizExtImplQueryResp resp = new BizExtImplQueryResp();
            BeanUtils.copyProperties(values, resp);
            return new RestResponse<>(resp);
        }
    }

    /**
     * Domain-event settings of the codes asked for
     */
    @RestController
    @RequestMapping("/v1/domain/event")
    public static class DomainEvent implements IDomainEventQueryApi {
        private final StandinData data;

        public DomainEvent(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<DomainEventRespDto> queryDomainEvent(DomainEventQueryReqDto reqDto) {
            DomainEventRespDto resp = new DomainEventRespDto();
            resp.setSettings(data.rows("domainEvents", DomainEventRespDto.Setting.class, in("code", reqDto.getDomainCodeList())));
            return new RestResponse<>(resp);
        }
    }
}
