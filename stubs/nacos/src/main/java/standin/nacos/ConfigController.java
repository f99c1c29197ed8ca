/*
 * Stand-in for a Nacos server's config API (context path /nacos), written from what the 1.4 client sends for the
 * calls 029_starter makes (ConfigService publishConfig, getConfig, addListener): it keeps the configs published to it
 * by namespace (the client's "tenant"), group and data id, and answers the client's get, publish and long-polling
 * listen from them.
 */
package standin.nacos;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/nacos/v1/cs/configs", produces = "text/plain;charset=UTF-8")
public class ConfigController {

    /** the client's separators: between the words of a line, and after each line */
    private static final String WORD = Character.toString((char) 2);
    private static final String LINE = Character.toString((char) 1);

    /** tenant, group and data id -> content */
    private final Map<String, String> configs = new HashMap<>();

    /** the content, or 404 when none was published */
    @GetMapping
    public synchronized ResponseEntity<String> get(@RequestParam String dataId, @RequestParam String group,
                                                   @RequestParam(defaultValue = "") String tenant) {
        String content = configs.get(tenant + WORD + group + WORD + dataId);
        return content == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(content);
    }

    @PostMapping
    public synchronized String publish(@RequestParam String dataId, @RequestParam String group, @RequestParam String content,
                                       @RequestParam(defaultValue = "") String tenant) {
        // Any data id, group and tenant are stored as given, with no check on their characters and
        // no auth, both of which a Nacos server enforces.
        configs.put(tenant + WORD + group + WORD + dataId, content);
        notifyAll();
        return "true";
    }

    /**
     * The long poll: each line of Listening-Configs is a data id, its group, the MD5 of the content the client holds
     * ("" for none) and the tenant when it has one. The answer lists (URL-encoded) those whose content here differs; when
     * none does, it waits for a publish until half a second before the client's Long-Pulling-Timeout, unless the client
     * asks not to be held (Long-Pulling-Timeout-No-Hangup).
     */
    @PostMapping("/listener")
    public synchronized String listen(@RequestParam("Listening-Configs") String probe,
                                      @RequestHeader(value = "Long-Pulling-Timeout", defaultValue = "30000") long timeout,
                                      @RequestHeader(value = "Long-Pulling-Timeout-No-Hangup", defaultValue = "false") boolean noHangup)
            throws Exception {
        long end = System.currentTimeMillis() + timeout - 500;
        String changed = changed(probe);
        while (changed.isEmpty() && !noHangup && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
            changed = changed(probe);
        }
        return URLEncoder.encode(changed, "UTF-8");
    }

    private String changed(String probe) {
        StringBuilder changed = new StringBuilder();
        for (String line : probe.split(LINE)) {
            String[] words = line.split(WORD, -1);
            String tenant = words.length > 3 ? words[3] : "";
            String content = configs.get(tenant + WORD + words[1] + WORD + words[0]);
            String md5 = content == null ? "" : DigestUtils.md5DigestAsHex(content.getBytes(StandardCharsets.UTF_8));
            if (!md5.equals(words[2])) {
                changed.append(words[0]).append(WORD).append(words[1]).append(tenant.isEmpty() ? "" : WORD + tenant).append(LINE);
            }
        }
        return changed.toString();
    }
}
