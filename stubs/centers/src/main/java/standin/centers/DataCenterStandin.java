/*
 * Stand-in for the data center's dictionary and region endpoints (IPcpDictApi, IPcpRegionQueryApi),
 * written from the source center's callers: each answer is filtered from StandinData by the request's codes.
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

import java.util.List;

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
}
