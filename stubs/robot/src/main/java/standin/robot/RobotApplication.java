/*
 * Stand-in for the chat robot webhook that the track center alerts (a DingTalk-style robot),
 * written from the project's caller (013_biz router/DingdingSender). It serves on 127.0.0.1.
 */
package standin.robot;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RobotApplication {

    public static void main(String[] args) {
        SpringApplication.run(RobotApplication.class, args);
    }
}
