/*
 * Tests the gRPC report customization API through a blocking stub on an in-process channel, with
 * the whole application running. Reports are saved straight through ReportService under random
 * names, then addressed by name through the API. Results are checked in the responses or by
 * reading the row back from the service.
 */
package briletix.framework.customization.reports;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.inprocess.InProcessChannelBuilder;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ReportCustomizationGrpcServiceTest {

    @Autowired
    private ReportService reportService;

    private ManagedChannel channel;
    private ReportCustomizationServiceGrpc.ReportCustomizationServiceBlockingStub stub;

    @BeforeEach
    void connect() {

        // An in-process channel reaches only a server registered under the same name, here
        // "reports-test"; no network port is involved.
        channel = InProcessChannelBuilder.forName("reports-test").build();
        stub = ReportCustomizationServiceGrpc.newBlockingStub(channel);
    }

    /**
     * Each test gets a fresh channel, which is shut down afterwards so channels do not pile up
     * across tests.
     */
    @AfterEach
    void disconnect() {

        channel.shutdownNow();
    }

    /**
     * Returns the name rather than the id, since every RPC addresses reports by name.
     */
    private String saveReport() {

        final var report = new Report();
        report.setName("grpc-" + UUID.randomUUID());
        report.setContent("{\"Pages\": {}}");

        return reportService.save(report).getName();
    }

    @Test
    void isCustomizableWhenAReportOfThatNameIsStored() {

        final var name = saveReport();

        assertThat(stub.isCustomizable(IsReportCustomizableRequest.newBuilder().setReportName(name).build())
                .getIsCustomizable()).isTrue();
        // An unknown name gives a false answer, not an error.
        assertThat(stub.isCustomizable(IsReportCustomizableRequest.newBuilder().setReportName(name + "-other").build())
                .getIsCustomizable()).isFalse();
    }

    @Test
    void getContentGivesTheStoredTemplate() {

        final var name = saveReport();

        assertThat(stub.getContent(GetReportContentRequest.newBuilder().setReportName(name).build()).getContent())
                .isEqualTo("{\"Pages\": {}}");
    }

    @Test
    void saveContentReplacesTheContentAndSetsUpdatedAt() {

        final var name = saveReport();

        // The empty response is not inspected; the effect is read back through the service
        // instead.
        stub.saveContent(SaveReportContentRequest.newBuilder().setReportName(name).setContent("{}").build());

        final var report = reportService.findByName(name).orElseThrow();
        assertThat(report.getContent()).isEqualTo("{}");
        assertThat(report.getUpdatedAt()).isNotNull();
    }

    @Test
    void answersNotFoundForAnUnknownName() {

        final var unknown = "unknown-" + UUID.randomUUID();

        assertThatThrownBy(() -> stub.getContent(GetReportContentRequest.newBuilder().setReportName(unknown).build()))
                .isInstanceOfSatisfying(StatusRuntimeException.class,
                        e -> assertThat(e.getStatus().getCode()).isEqualTo(Status.Code.NOT_FOUND));
        // No content is set here. The name lookup fails first, so NOT_FOUND comes before any
        // content is used.
        assertThatThrownBy(() -> stub.saveContent(SaveReportContentRequest.newBuilder().setReportName(unknown).build()))
                .isInstanceOfSatisfying(StatusRuntimeException.class,
                        e -> assertThat(e.getStatus().getCode()).isEqualTo(Status.Code.NOT_FOUND));
    }
}
