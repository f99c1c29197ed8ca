/*
 * Stand-in data of the other centers, written from the source center's callers: named sections of
 * rows (JSON objects), loaded at start from the file named by `standin.data-file` (when set) and
 * replaced by a POST of the same JSON to /standin/data. The section names are:
 * logicWarehouses, physicsWarehouses, warehouseAddresses, regions, channelWarehouses,
 * virtualWarehouses, inventory (stock by batch), inTransitCargo, dicts, warehouseThresholds,
 * saleOrders. Each endpoint filters these rows by the codes of its request.
 */
package standin.centers;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/standin/data")
public class StandinData {

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private volatile Map<String, List<Map<String, Object>>> sections = Collections.emptyMap();

    public StandinData(@Value("${standin.data-file:}") String dataFile) throws IOException {
        if (StringUtils.hasText(dataFile)) {
            replace(mapper.readValue(new File(dataFile), new TypeReference<Map<String, List<Map<String, Object>>>>() { }));
        }
    }

    @PostMapping
    public Map<String, Integer> replace(@RequestBody Map<String, List<Map<String, Object>>> data) {
        sections = new LinkedHashMap<>(data);
        Map<String, Integer> counts = new LinkedHashMap<>();
        sections.forEach((name, rows) -> counts.put(name, rows == null ? 0 : rows.size()));
        return counts;
    }

    @GetMapping
    public Map<String, List<Map<String, Object>>> current() {
        return sections;
    }

    /**
     * The rows of a section that pass the filter, converted to the answer's type
     */
    public <T> List<T> rows(String section, Class<T> type, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = sections.get(section);
        if (rows == null) {
            return new ArrayList<>();
        }
        return rows.stream().filter(filter).map(row -> mapper.convertValue(row, type)).collect(Collectors.toList());
    }

    public <T> List<T> rows(String section, Class<T> type) {
        return rows(section, type, row -> true);
    }

    /**
     * A row passes when its field is one of the values; an empty or missing list of values filters nothing
     */
    public static Predicate<Map<String, Object>> in(String field, Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return row -> true;
        }
        List<String> codes = values.stream().map(String::valueOf).collect(Collectors.toList());
        return row -> row.get(field) != null && codes.contains(String.valueOf(row.get(field)));
    }

    public static Predicate<Map<String, Object>> eq(String field, Object value) {
        return row -> value != null && Objects.equals(String.valueOf(value), String.valueOf(row.get(field)));
    }
}
