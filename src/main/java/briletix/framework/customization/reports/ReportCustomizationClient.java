/*
 * Runs the RPCs in order over one blocking stub and one channel, printing each result. Any gRPC
 * error stops the remaining steps and is printed instead.
 */
package briletix.framework.customization.reports;

import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.StatusRuntimeException;

/**
 * Example caller of ReportCustomizationService: asks whether a report is customizable, reads its
 * content and, when new content is given, saves it. Arguments: host:port reportName [newContent].
 */
public final class ReportCustomizationClient {

    private ReportCustomizationClient() {
    }

    public static void main(final String[] args) throws InterruptedException {

        // args[0] is the host:port target, and the channel is plaintext, with no TLS.
        final var channel = Grpc.newChannelBuilder(args[0], InsecureChannelCredentials.create()).build();
        try {
            final var stub = ReportCustomizationServiceGrpc.newBlockingStub(channel);
            final var reportName = args[1];

            System.out.println("isCustomizable: " + stub.isCustomizable(
                    IsReportCustomizableRequest.newBuilder().setReportName(reportName).build()).getIsCustomizable());
            System.out.println("content: " + stub.getContent(
                    GetReportContentRequest.newBuilder().setReportName(reportName).build()).getContent());
            // The third argument is optional; without it the run only reads.
            if (args.length > 2) {
                stub.saveContent(SaveReportContentRequest.newBuilder().setReportName(reportName).setContent(args[2]).build());
                System.out.println("saved");
            }
        } catch (StatusRuntimeException e) {
            System.out.println("failed: " + e.getStatus());
        } finally {
            // Closes the channel on success and failure alike, dropping any call still in flight.
            channel.shutdownNow();
        }
    }
}
