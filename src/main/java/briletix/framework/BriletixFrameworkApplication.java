/*
 * Starts the Spring Boot application and builds its DataSource from the spring.datasource settings
 * that Boot binds into DataSourceProperties.
 */
package briletix.framework;

import javax.sql.DataSource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class BriletixFrameworkApplication {

    public static void main(final String[] args) {

        SpringApplication.run(BriletixFrameworkApplication.class, args);
    }

    /**
     * The bean is named after the method, and the tests look it up as briletixDataSource.
     */
    @Bean
    public DataSource briletixDataSource(final DataSourceProperties properties) {

        return properties.initializeDataSourceBuilder().build();
    }
}
