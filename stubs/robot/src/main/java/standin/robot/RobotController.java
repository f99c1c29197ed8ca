/*
 * Stand-in for the chat robot webhook, written from the project's caller (DingdingSender): it keeps
 * every message posted to it, with the access token it came with, and lists them on GET so a run
 * can read what was sent. A message without "msgtype" is refused, as the caller always sends one.
 */
package standin.robot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/robot/send")
public class RobotController {

    private final List<Map<String, Object>> received = new ArrayList<>();

    @PostMapping
    public synchronized ResponseEntity<Map<String, Object>> send(@RequestParam(name = "access_token", required = false) String accessToken,
                                                                 @RequestBody Map<String, Object> message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!message.containsKey("msgtype")) {
            answer.put("errcode", 1);
            answer.put("errmsg", "msgtype missing");
            return ResponseEntity.badRequest().body(answer);
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("accessToken", accessToken);
        kept.put("message", message);
        received.add(kept);
        answer.put("errcode", 0);
        answer.put("errmsg", "ok");
        answer.put("received", received.size());
        return ResponseEntity.ok(answer);
    }

    @GetMapping
    public synchronized List<Map<String, Object>> list() {
        return new ArrayList<>(received);
    }
}
