/*
 * JPA entity for a row of the report table: a stored report template with a generated UUID key, a
 * name, and creation and update times.
 */
package briletix.framework.customization.reports;

import java.time.LocalDateTime;
import java.util.UUID;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "report")
public class Report {

    /**
     * The persistence provider generates this UUID on first save. It is null on a Report built in
     * code, and there is no setter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.UUID)
    private UUID id;

    private String name;

    /**
     * The report template JSON.
     */
    private String content;

    /**
     * Nothing in this class fills the timestamps. The tests expect createdAt to be set on a newly
     * saved report and updatedAt to stay null until an update.
     */
    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    public UUID getId() {

        return id;
    }

    public String getName() {

        return name;
    }

    public void setName(final String name) {

        this.name = name;
    }

    public String getContent() {

        return content;
    }

    public void setContent(final String content) {

        this.content = content;
    }

    public LocalDateTime getCreatedAt() {

        return createdAt;
    }

    public void setCreatedAt(final LocalDateTime createdAt) {

        this.createdAt = createdAt;
    }

    public LocalDateTime getUpdatedAt() {

        return updatedAt;
    }

    public void setUpdatedAt(final LocalDateTime updatedAt) {

        this.updatedAt = updatedAt;
    }
}
