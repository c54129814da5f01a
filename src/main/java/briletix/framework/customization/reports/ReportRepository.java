/*
 * Spring Data JPA repository for Report entities with UUID ids.
 */
package briletix.framework.customization.reports;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
interface ReportRepository extends JpaRepository<Report, UUID> {

     /**
      * Query derived from the method name and matched on name; empty when no row matches.
      */
     Optional<Report> findByName(String name);

}
