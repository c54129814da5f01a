/*
 * Holds the protobuf schema behind the report customization messages, and the service that the
 * gRPC helper in this package looks up, parsed once when the class initializes. The static block
 * turns a serialized descriptor into a FileDescriptor and captures it through a callback. It then
 * fetches six message types by position and pairs each with a FieldAccessorTable naming its fields
 * for reflective access. Everything here is fixed after initialization, and getDescriptor is the
 * public entry point.
 */
package briletix.framework.customization.reports;

public final class ReportCustomizationProto {

    /**
     * Only static members are used; the private constructor blocks instantiation.
     */
    private ReportCustomizationProto() {
    }

    /**
     * The body is empty, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast picks the ExtensionRegistryLite overload; without it this call would resolve to
        // this same method and recurse until the stack overflows.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Descriptor and accessor-table pairs, one pair per message type, each assigned exactly once
     * in the static block below; package-private so other classes in this package can reach them.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_IsReportCustomizableRequest_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_IsReportCustomizableRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_IsReportCustomizableResponse_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_IsReportCustomizableResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_GetReportContentRequest_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_GetReportContentRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_GetReportContentResponse_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_GetReportContentResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SaveReportContentRequest_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SaveReportContentRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SaveReportContentResponse_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SaveReportContentResponse_fieldAccessorTable;

    /**
     * Returns the FileDescriptor that the static block stored through the assigner callback.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final because it is assigned from inside the anonymous assigner, which Java does not
     * allow for a static final field.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Opaque serialized schema split into string literals; it is parsed as encoded bytes, not
        // read as text, so it must not be edited by hand.
        String[] descriptorData = {
                "\n\033customization_reports.proto\"1\n\033IsReport" +
                        "CustomizableRequest\022\022\n\nreportName\030\001 \001(\t\"" +
                        "6\n\034IsReportCustomizableResponse\022\026\n\016isCust" +
                        "omizable\030\001 \001(\b\"-\n\027GetReportContentReques" +
                        "t\022\022\n\nreportName\030\001 \001(\t\"+\n\030GetReportConte" +
                        "ntResponse\022\017\n\007content\030\001 \001(\t\"?\n\030SaveRepo" +
                        "rtContentRequest\022\022\n\nreportName\030\001 \001(\t\022\017\n\007" +
                        "content\030\002 \001(\t\"\033\n\031SaveReportContentRespon" +
                        "se2\372\001\n\032ReportCustomizationService\022O\n\016IsCu" +
                        "stomizable\022\034.IsReportCustomizableRequest\032" +
                        "\035.IsReportCustomizableResponse\"\000\022C\n\nGetC" +
                        "ontent\022\030.GetReportContentRequest\032\031.GetRep" +
                        "ortContentResponse\"\000\022F\n\013SaveContent\022\031.Sa" +
                        "veReportContentRequest\032\032.SaveReportConte" +
                        "ntResponse\"\000BF\n(briletix.framework.customi" +
                        "zation.reportsB\030ReportCustomizationProtoP" +
                        "\001b\006proto3"
        };
        // The library calls this with the built root descriptor; storing it here is how the static
        // block gets the result, and returning null means no extension registry is needed.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // Parses descriptorData with no dependencies, as the empty array shows, and invokes the
        // assigner before returning, so getDescriptor is non-null from the next line on.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
                }, assigner);
        // Message types are indexed in the order the schema declares them; indices 0 through 5
        // here must line up with that order or an accessor table is paired with the wrong
        // descriptor.
        internal_static_IsReportCustomizableRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The camel-case names are used reflectively to find accessors such as getReportName on
        // the message class and its builder, so they must match those method names.
        internal_static_IsReportCustomizableRequest_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_IsReportCustomizableRequest_descriptor,
                        new String[]{"ReportName",});
        internal_static_IsReportCustomizableResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_IsReportCustomizableResponse_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_IsReportCustomizableResponse_descriptor,
                        new String[]{"IsCustomizable",});
        internal_static_GetReportContentRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_GetReportContentRequest_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_GetReportContentRequest_descriptor,
                        new String[]{"ReportName",});
        internal_static_GetReportContentResponse_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_GetReportContentResponse_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_GetReportContentResponse_descriptor,
                        new String[]{"Content",});
        internal_static_SaveReportContentRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Two names, in field order, because this request carries both the report name and its
        // content.
        internal_static_SaveReportContentRequest_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_SaveReportContentRequest_descriptor,
                        new String[]{"ReportName", "Content",});
        internal_static_SaveReportContentResponse_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // An empty name array: this response type has no fields, so nothing is mapped.
        internal_static_SaveReportContentResponse_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_SaveReportContentResponse_descriptor,
                        new String[]{});
    }
}
