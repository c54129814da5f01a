/*
 * Sets up a separate JPA stack for the reports package on the shared briletixDataSource and brings
 * its schema up to date with Liquibase. The entity manager factory scans only this class's package
 * with EclipseLink, and the transaction manager is bound to that factory. Both bean names are the
 * ones named in EnableJpaRepositories, so repositories in this package use them. Schema migration
 * runs while this bean is initialized, through afterPropertiesSet.
 */
package briletix.framework.customization.reports;

import briletix.framework.core.BriletixFrameworkException;

import java.sql.SQLException;
import java.util.Map;

import javax.sql.DataSource;

import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.EclipseLinkJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
@EnableJpaRepositories(basePackageClasses = {
        ReportsConfiguration.class
}, entityManagerFactoryRef = "reportsEntityManagerFactory", transactionManagerRef = "reportsTransactionManager")
public class ReportsConfiguration implements InitializingBean {

    private static final String CHANGE_LOG_FILE = "customization-reports-db-changes.xml";

    private final DataSource dataSource;

    public ReportsConfiguration(@Qualifier("briletixDataSource") final DataSource dataSource) {

        this.dataSource = dataSource;
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean reportsEntityManagerFactory() {

        final var factoryBean = new LocalContainerEntityManagerFactoryBean();

        factoryBean.setDataSource(dataSource);
        // Entity scanning is limited to this package, so entities elsewhere are not managed by
        // this factory.
        factoryBean.setPackagesToScan(getClass().getPackage().getName());
        factoryBean.setJpaVendorAdapter(new EclipseLinkJpaVendorAdapter());

        // Disables EclipseLink weaving
        factoryBean.setJpaPropertyMap(Map.of("eclipselink.weaving", "false"));

        return factoryBean;
    }

    @Bean
    public PlatformTransactionManager reportsTransactionManager() {

        final var transactionManager = new JpaTransactionManager();

        // Because this is a Configuration class, the call returns the container-managed factory
        // bean rather than creating a new one, and getObject yields its EntityManagerFactory.
        transactionManager.setEntityManagerFactory(reportsEntityManagerFactory().getObject());

        return transactionManager;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The connection is taken directly from the data source and is closed by
        // try-with-resources once the update finishes or fails.
        try (final var connection = new JdbcConnection(dataSource.getConnection())) {
            final var database = DatabaseFactory.getInstance().findCorrectDatabaseImplementation(connection);

            final var liquibase = new Liquibase(
                    CHANGE_LOG_FILE,
                    new ClassLoaderResourceAccessor(),
                    database);

            // The String cast selects the contexts overload, and a null context applies the change
            // log's changesets without filtering by context.
            liquibase.update((String) null);
        } catch (LiquibaseException | SQLException e) {
            throw new BriletixFrameworkException(e);
        }
    }
}
