/*
 * Serves the gRPC report customization API on top of ReportService, addressing reports by name
 * rather than by id. Each method looks the name up and answers either with one message followed by
 * onCompleted or, when no report has that name, with a single NOT_FOUND error. isCustomizable
 * never errors.
 */
package briletix.framework.customization.reports;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import net.devh.boot.grpc.server.service.GrpcService;

/**
 * The annotation registers this bean with the gRPC server that the grpc-spring starter runs.
 */
@GrpcService
public class ReportCustomizationGrpcService extends ReportCustomizationServiceGrpc.ReportCustomizationServiceImplBase {

    private final ReportService reportService;

    public ReportCustomizationGrpcService(final ReportService reportService) {

        this.reportService = reportService;
    }

    @Override
    public void isCustomizable(final IsReportCustomizableRequest request,
                               final StreamObserver<IsReportCustomizableResponse> responseObserver) {

        // True exactly when a report with that name is stored. A missing name is a normal false
        // answer, not an error.
        responseObserver.onNext(IsReportCustomizableResponse.newBuilder()
                .setIsCustomizable(reportService.findByName(request.getReportName()).isPresent())
                .build());
        responseObserver.onCompleted();
    }

    @Override
    public void getContent(final GetReportContentRequest request,
                           final StreamObserver<GetReportContentResponse> responseObserver) {

        reportService.findByName(request.getReportName()).ifPresentOrElse(report -> {
            responseObserver.onNext(GetReportContentResponse.newBuilder().setContent(report.getContent()).build());
            responseObserver.onCompleted();
        }, () -> notFound(request.getReportName(), responseObserver));
    }

    @Override
    public void saveContent(final SaveReportContentRequest request,
                            final StreamObserver<SaveReportContentResponse> responseObserver) {

        reportService.findByName(request.getReportName()).ifPresentOrElse(report -> {
            // Only the content changes; name and id stay as they were. The tests expect the save
            // to set updatedAt.
            report.setContent(request.getContent());
            reportService.save(report);
            responseObserver.onNext(SaveReportContentResponse.getDefaultInstance());
            responseObserver.onCompleted();
        }, () -> notFound(request.getReportName(), responseObserver));
    }

    /**
     * Ends the call with NOT_FOUND in place of onCompleted, since a call is closed by one or the
     * other, never both.
     */
    private static void notFound(final String reportName, final StreamObserver<?> responseObserver) {

        responseObserver.onError(Status.NOT_FOUND.withDescription("No report named " + reportName).asRuntimeException());
    }
}
