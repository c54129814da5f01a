/*
 * Checks the generated protobuf code: a message survives serialization and parsing, and the proto
 * file's java_package option names this package.
 */
package briletix.framework.customization.reports;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class ReportCustomizationProtoTest {

    @Test
    void messageRoundTripsThroughTheDescriptor() throws Exception {

        final var request = SaveReportContentRequest.newBuilder().setReportName("invoice").setContent("{}").build();

        // Generated messages compare by field values, so equality proves the round trip.
        assertThat(SaveReportContentRequest.parseFrom(request.toByteArray())).isEqualTo(request);
        assertThat(ReportCustomizationProto.getDescriptor().getOptions().getJavaPackage())
                .isEqualTo("briletix.framework.customization.reports");
    }
}
