/*
 * Stand-in server for the other centers that the source center calls by Feign (report, inventory,
 * inventory-share, data, trade, supply chain), written from the project's callers. It serves their
 * endpoints on 127.0.0.1 from the data it is given (StandinData) and computes each answer from it.
 * Its settings are in standin-centers.yml (not application.yml: this jar is on the source center's
 * classpath, whose application.yml must stay the only one).
 */
package standin.centers;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class CentersStandinApplication {

    public static void main(String[] args) {
        start(args);
    }

    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(CentersStandinApplication.class)
                .properties("spring.config.name=standin-centers").run(args);
    }
}
