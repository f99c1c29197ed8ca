/*
 * Stand-in for the config service of a Nacos server, for the 1.4 client (nacos-client 1.4.6) that 029_starter's
 * publisher and receiver use. It serves on 127.0.0.1:8848 by default. Its settings are in standin-nacos.yml (not
 * application.yml: a program's tests start it in their own JVM, beside the program's application.yml).
 */
package standin.nacos;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/**
 * The controller of this package on Spring MVC alone, whatever else is on the classpath (a program's tests start it
 * beside that program's starters)
 */
@SpringBootConfiguration
@ComponentScan
@ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ServletWebServerFactoryAutoConfiguration.class,
        DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class})
public class NacosStandinApplication {

    public static void main(String[] args) {
        start(args);
    }

    // Serves only the config endpoints, unlike a Nacos server, which also serves service discovery
    // and auth.
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(NacosStandinApplication.class)
                .properties("spring.config.name=standin-nacos").run(args);
    }
}
