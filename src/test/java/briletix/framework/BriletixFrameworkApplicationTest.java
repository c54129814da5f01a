/*
 * Boots the full application on a random port and checks database startup: the report change set
 * ran, and the pool holds no connection in use afterwards.
 */
package briletix.framework;

import static org.assertj.core.api.Assertions.assertThat;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BriletixFrameworkApplicationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Qualified by bean name, so the test inspects the DataSource that briletixDataSource
     * declares.
     */
    @Autowired
    @Qualifier("briletixDataSource")
    private DataSource dataSource;

    @Test
    void startsWithTheChangelogRunAndTheReportTableThere() {

        assertThat(jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM databasechangelog WHERE id = 'create-report'", Integer.class)).isEqualTo(1);
        // The count itself is not checked; the query only fails if the report table is missing.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM report", Integer.class)).isNotNull();
    }

    @Test
    void returnsTheMigrationConnectionToThePool() {

        // Zero active connections means the connection used at startup went back to the pool. The
        // cast requires Hikari to be the pool.
        assertThat(((HikariDataSource) dataSource).getHikariPoolMXBean().getActiveConnections()).isZero();
    }
}
