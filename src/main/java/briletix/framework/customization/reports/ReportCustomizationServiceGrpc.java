/*
 * Defines client and server bindings for a gRPC service with three unary methods: IsCustomizable,
 * GetContent and SaveContent. Each method's MethodDescriptor is built lazily once, with protobuf
 * marshallers for its request and response, and cached in a volatile field. The async, blocking
 * and future client stubs all open calls over a Channel with those descriptors. On the server
 * side, a subclass of ReportCustomizationServiceImplBase is bound through bindService, which
 * routes each incoming call via MethodHandlers by integer id to the overridden method. Schema
 * lookups go through descriptor suppliers that read ReportCustomizationProto.getDescriptor().
 */
package briletix.framework.customization.reports;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class ReportCustomizationServiceGrpc {

    private ReportCustomizationServiceGrpc() {}

    /**
     * Used by getServiceDescriptor; the three method helpers repeat the literal, and it must match
     * them because each full method name embeds it.
     */
    public static final String SERVICE_NAME = "ReportCustomizationService";

    // Static method descriptors that strictly reflect the proto.
    @java.lang.Deprecated
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static final io.grpc.MethodDescriptor<IsReportCustomizableRequest,
            IsReportCustomizableResponse> METHOD_IS_CUSTOMIZABLE = getIsCustomizableMethodHelper();

    /**
     * Cache for the IsCustomizable descriptor. volatile makes a thread that sees a non-null value
     * also see the fully built descriptor, which the unlocked first check below relies on.
     */
    private static volatile io.grpc.MethodDescriptor<IsReportCustomizableRequest,
            IsReportCustomizableResponse> getIsCustomizableMethod;

    /**
     * Preferred accessor; returns the same cached instance as the deprecated constant above, since
     * both come from the helper.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static io.grpc.MethodDescriptor<IsReportCustomizableRequest,
            IsReportCustomizableResponse> getIsCustomizableMethod() {
        return getIsCustomizableMethodHelper();
    }

    /**
     * Double-checked lazy init: the unlocked read serves every call after the first, and the
     * second read under the class lock keeps two racing threads from each building a descriptor.
     * Trace: the first call sees null, locks, sees null again, builds and stores; a thread that
     * was waiting on the lock then finds the field set and returns it. The constant above calls
     * this during class initialization, so the cache is already filled by the time other threads
     * can call this.
     */
    private static io.grpc.MethodDescriptor<IsReportCustomizableRequest,
            IsReportCustomizableResponse> getIsCustomizableMethodHelper() {
        io.grpc.MethodDescriptor<IsReportCustomizableRequest, IsReportCustomizableResponse> getIsCustomizableMethod;
        if ((getIsCustomizableMethod = ReportCustomizationServiceGrpc.getIsCustomizableMethod) == null) {
            synchronized (ReportCustomizationServiceGrpc.class) {
                if ((getIsCustomizableMethod = ReportCustomizationServiceGrpc.getIsCustomizableMethod) == null) {
                    // The full name becomes "ReportCustomizationService/IsCustomizable". The
                    // marshallers serialize with protobuf and parse using the default instance's
                    // parser, and the schema supplier lets tools such as server reflection map the
                    // call back to its protobuf method.
                    ReportCustomizationServiceGrpc.getIsCustomizableMethod = getIsCustomizableMethod =
                            io.grpc.MethodDescriptor.<IsReportCustomizableRequest, IsReportCustomizableResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(
                                            "ReportCustomizationService", "IsCustomizable"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            IsReportCustomizableRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            IsReportCustomizableResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ReportCustomizationServiceMethodDescriptorSupplier("IsCustomizable"))
                                    .build();
                }
            }
        }
        return getIsCustomizableMethod;
    }

    /**
     * Deprecated constant; it holds the same object that getGetContentMethod() returns.
     */
    @java.lang.Deprecated
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static final io.grpc.MethodDescriptor<GetReportContentRequest,
            GetReportContentResponse> METHOD_GET_CONTENT = getGetContentMethodHelper();

    private static volatile io.grpc.MethodDescriptor<GetReportContentRequest,
            GetReportContentResponse> getGetContentMethod;

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static io.grpc.MethodDescriptor<GetReportContentRequest,
            GetReportContentResponse> getGetContentMethod() {
        return getGetContentMethodHelper();
    }

    /**
     * Same double-checked pattern as getIsCustomizableMethodHelper, with its own volatile cache
     * and the full name "ReportCustomizationService/GetContent".
     */
    private static io.grpc.MethodDescriptor<GetReportContentRequest,
            GetReportContentResponse> getGetContentMethodHelper() {
        io.grpc.MethodDescriptor<GetReportContentRequest, GetReportContentResponse> getGetContentMethod;
        if ((getGetContentMethod = ReportCustomizationServiceGrpc.getGetContentMethod) == null) {
            synchronized (ReportCustomizationServiceGrpc.class) {
                if ((getGetContentMethod = ReportCustomizationServiceGrpc.getGetContentMethod) == null) {
                    ReportCustomizationServiceGrpc.getGetContentMethod = getGetContentMethod =
                            io.grpc.MethodDescriptor.<GetReportContentRequest, GetReportContentResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(
                                            "ReportCustomizationService", "GetContent"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetReportContentRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            GetReportContentResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ReportCustomizationServiceMethodDescriptorSupplier("GetContent"))
                                    .build();
                }
            }
        }
        return getGetContentMethod;
    }

    /**
     * Like the other constants, it is marked deprecated in favour of the accessor and shares its
     * cached instance.
     */
    @java.lang.Deprecated
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static final io.grpc.MethodDescriptor<SaveReportContentRequest,
            SaveReportContentResponse> METHOD_SAVE_CONTENT = getSaveContentMethodHelper();

    private static volatile io.grpc.MethodDescriptor<SaveReportContentRequest,
            SaveReportContentResponse> getSaveContentMethod;

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static io.grpc.MethodDescriptor<SaveReportContentRequest,
            SaveReportContentResponse> getSaveContentMethod() {
        return getSaveContentMethodHelper();
    }

    /**
     * Same lazy pattern; the request type here carries both a report name and content, while the
     * response type has no fields.
     */
    private static io.grpc.MethodDescriptor<SaveReportContentRequest,
            SaveReportContentResponse> getSaveContentMethodHelper() {
        io.grpc.MethodDescriptor<SaveReportContentRequest, SaveReportContentResponse> getSaveContentMethod;
        if ((getSaveContentMethod = ReportCustomizationServiceGrpc.getSaveContentMethod) == null) {
            synchronized (ReportCustomizationServiceGrpc.class) {
                if ((getSaveContentMethod = ReportCustomizationServiceGrpc.getSaveContentMethod) == null) {
                    ReportCustomizationServiceGrpc.getSaveContentMethod = getSaveContentMethod =
                            io.grpc.MethodDescriptor.<SaveReportContentRequest, SaveReportContentResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(
                                            "ReportCustomizationService", "SaveContent"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            SaveReportContentRequest.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            SaveReportContentResponse.getDefaultInstance()))
                                    .setSchemaDescriptor(new ReportCustomizationServiceMethodDescriptorSupplier("SaveContent"))
                                    .build();
                }
            }
        }
        return getSaveContentMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static ReportCustomizationServiceStub newStub(io.grpc.Channel channel) {
        // Each call returns a new stub wrapping the channel with default call options; nothing is
        // sent until one of its methods is invoked.
        return new ReportCustomizationServiceStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static ReportCustomizationServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // Blocking stub: each method waits on the calling thread until the reply or an error
        // arrives.
        return new ReportCustomizationServiceBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static ReportCustomizationServiceFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // Future stub: each method returns at once with a ListenableFuture that is completed later
        // by the reply.
        return new ReportCustomizationServiceFutureStub(channel);
    }

    /**
     * Server base class: subclass it, override the methods to serve, and add the instance to a
     * server, which calls bindService to wire the routes.
     */
    public static abstract class ReportCustomizationServiceImplBase implements io.grpc.BindableService {

        public void isCustomizable(IsReportCustomizableRequest request,
                                   io.grpc.stub.StreamObserver<IsReportCustomizableResponse> responseObserver) {
            // Default reply when a method is not overridden: the client receives an UNIMPLEMENTED
            // status. An override must finish the call through responseObserver, normally with one
            // onNext followed by onCompleted, or with onError.
            asyncUnimplementedUnaryCall(getIsCustomizableMethodHelper(), responseObserver);
        }

        public void getContent(GetReportContentRequest request,
                               io.grpc.stub.StreamObserver<GetReportContentResponse> responseObserver) {
            asyncUnimplementedUnaryCall(getGetContentMethodHelper(), responseObserver);
        }

        public void saveContent(SaveReportContentRequest request,
                                io.grpc.stub.StreamObserver<SaveReportContentResponse> responseObserver) {
            asyncUnimplementedUnaryCall(getSaveContentMethodHelper(), responseObserver);
        }

        @Override
        public final io.grpc.ServerServiceDefinition bindService() {
            // Final so the routing cannot be altered. Each descriptor is paired with a
            // MethodHandlers carrying the id its switch expects, and asyncUnaryCall adapts it to a
            // unary server handler. Adding a method needs a new id, a switch case and an addMethod
            // entry here, and the service descriptor must list the same methods or the builder
            // rejects the definition.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getIsCustomizableMethodHelper(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            IsReportCustomizableRequest,
                                            IsReportCustomizableResponse>(this, METHODID_IS_CUSTOMIZABLE)))
                    .addMethod(
                            getGetContentMethodHelper(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            GetReportContentRequest,
                                            GetReportContentResponse>(this, METHODID_GET_CONTENT)))
                    .addMethod(
                            getSaveContentMethodHelper(),
                            asyncUnaryCall(
                                    new MethodHandlers<
                                            SaveReportContentRequest,
                                            SaveReportContentResponse>(this, METHODID_SAVE_CONTENT)))
                    .build();
        }
    }

    /**
     * Async stub: each method returns immediately and delivers the reply or error to the supplied
     * StreamObserver.
     */
    public static final class ReportCustomizationServiceStub extends io.grpc.stub.AbstractStub<ReportCustomizationServiceStub> {
        private ReportCustomizationServiceStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ReportCustomizationServiceStub(io.grpc.Channel channel,
                                               io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this to make a copy with changed CallOptions, for example through
         * withDeadlineAfter; the copy shares the channel and the original stub is left unchanged.
         */
        @Override
        protected ReportCustomizationServiceStub build(io.grpc.Channel channel,
                                                       io.grpc.CallOptions callOptions) {
            return new ReportCustomizationServiceStub(channel, callOptions);
        }

        public void isCustomizable(IsReportCustomizableRequest request,
                                   io.grpc.stub.StreamObserver<IsReportCustomizableResponse> responseObserver) {
            // A fresh ClientCall is created per invocation with this stub's options.
            // asyncUnaryCall sends the single request, half-closes, and forwards either one onNext
            // plus onCompleted, or onError, to the observer.
            asyncUnaryCall(
                    getChannel().newCall(getIsCustomizableMethodHelper(), getCallOptions()), request, responseObserver);
        }

        public void getContent(GetReportContentRequest request,
                               io.grpc.stub.StreamObserver<GetReportContentResponse> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getGetContentMethodHelper(), getCallOptions()), request, responseObserver);
        }

        public void saveContent(SaveReportContentRequest request,
                                io.grpc.stub.StreamObserver<SaveReportContentResponse> responseObserver) {
            asyncUnaryCall(
                    getChannel().newCall(getSaveContentMethodHelper(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * A failed status comes back as a StatusRuntimeException thrown from the calling method.
     */
    public static final class ReportCustomizationServiceBlockingStub extends io.grpc.stub.AbstractStub<ReportCustomizationServiceBlockingStub> {
        private ReportCustomizationServiceBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ReportCustomizationServiceBlockingStub(io.grpc.Channel channel,
                                                       io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ReportCustomizationServiceBlockingStub build(io.grpc.Channel channel,
                                                               io.grpc.CallOptions callOptions) {
            return new ReportCustomizationServiceBlockingStub(channel, callOptions);
        }

        public IsReportCustomizableResponse isCustomizable(IsReportCustomizableRequest request) {
            // Passes the channel rather than a prebuilt ClientCall; blockingUnaryCall creates the
            // call itself and blocks until it completes.
            return blockingUnaryCall(
                    getChannel(), getIsCustomizableMethodHelper(), getCallOptions(), request);
        }

        public GetReportContentResponse getContent(GetReportContentRequest request) {
            return blockingUnaryCall(
                    getChannel(), getGetContentMethodHelper(), getCallOptions(), request);
        }

        public SaveReportContentResponse saveContent(SaveReportContentRequest request) {
            return blockingUnaryCall(
                    getChannel(), getSaveContentMethodHelper(), getCallOptions(), request);
        }
    }

    /**
     * Future stub: a failed call completes the returned future exceptionally with the status error
     * instead of throwing here.
     */
    public static final class ReportCustomizationServiceFutureStub extends io.grpc.stub.AbstractStub<ReportCustomizationServiceFutureStub> {
        private ReportCustomizationServiceFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private ReportCustomizationServiceFutureStub(io.grpc.Channel channel,
                                                     io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ReportCustomizationServiceFutureStub build(io.grpc.Channel channel,
                                                             io.grpc.CallOptions callOptions) {
            return new ReportCustomizationServiceFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<IsReportCustomizableResponse> isCustomizable(
                IsReportCustomizableRequest request) {
            // Cancelling the returned future cancels the underlying call.
            return futureUnaryCall(
                    getChannel().newCall(getIsCustomizableMethodHelper(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<GetReportContentResponse> getContent(
                GetReportContentRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getGetContentMethodHelper(), getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<SaveReportContentResponse> saveContent(
                SaveReportContentRequest request) {
            return futureUnaryCall(
                    getChannel().newCall(getSaveContentMethodHelper(), getCallOptions()), request);
        }
    }

    /**
     * Route ids shared by bindService and the switch in MethodHandlers.invoke; each must be
     * distinct and have a matching case, or the call fails with AssertionError.
     */
    private static final int METHODID_IS_CUSTOMIZABLE = 0;
    private static final int METHODID_GET_CONTENT = 1;
    private static final int METHODID_SAVE_CONTENT = 2;

    /**
     * One handler type for every route. It implements all four call shapes, but bindService only
     * registers it as a unary handler through asyncUnaryCall.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final ReportCustomizationServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(ReportCustomizationServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Dispatches on the id fixed at construction. The unchecked casts hold because
            // bindService pairs each id with the descriptor of matching request and response
            // types; a wrong pairing would fail here with ClassCastException.
            switch (methodId) {
                case METHODID_IS_CUSTOMIZABLE:
                    serviceImpl.isCustomizable((IsReportCustomizableRequest) request,
                            (io.grpc.stub.StreamObserver<IsReportCustomizableResponse>) responseObserver);
                    break;
                case METHODID_GET_CONTENT:
                    serviceImpl.getContent((GetReportContentRequest) request,
                            (io.grpc.stub.StreamObserver<GetReportContentResponse>) responseObserver);
                    break;
                case METHODID_SAVE_CONTENT:
                    serviceImpl.saveContent((SaveReportContentRequest) request,
                            (io.grpc.stub.StreamObserver<SaveReportContentResponse>) responseObserver);
                    break;
                default:
                    // Reached only for an id without a case.
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // No route is streaming, so this overload is never bound and every id falls through to
            // the AssertionError.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Common schema lookup: the file descriptor comes from ReportCustomizationProto and the
     * service is found in it by name. findServiceByName returns null when the name is absent, so
     * this literal must match the schema.
     */
    private static abstract class ReportCustomizationServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        ReportCustomizationServiceBaseDescriptorSupplier() {}

        @Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return ReportCustomizationProto.getDescriptor();
        }

        @Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            return getFileDescriptor().findServiceByName("ReportCustomizationService");
        }
    }

    /**
     * Service-level supplier attached to the ServiceDescriptor built in getServiceDescriptor.
     */
    private static final class ReportCustomizationServiceFileDescriptorSupplier
            extends ReportCustomizationServiceBaseDescriptorSupplier {
        ReportCustomizationServiceFileDescriptorSupplier() {}
    }

    /**
     * Per-method supplier that holds only the method name and looks the protobuf MethodDescriptor
     * up on every call, so nothing is resolved when the gRPC descriptor is built.
     */
    private static final class ReportCustomizationServiceMethodDescriptorSupplier
            extends ReportCustomizationServiceBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        ReportCustomizationServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Lazily built service descriptor, cached with the same volatile double-checked pattern as the
     * method descriptors.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Reads the volatile field once into result, so the fast path costs a single volatile
        // read. The built descriptor lists all three methods, and its builder checks that each
        // method's full name belongs to SERVICE_NAME, so a mismatch fails here rather than at call
        // time.
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (ReportCustomizationServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new ReportCustomizationServiceFileDescriptorSupplier())
                            .addMethod(getIsCustomizableMethodHelper())
                            .addMethod(getGetContentMethodHelper())
                            .addMethod(getSaveContentMethodHelper())
                            .build();
                }
            }
        }
        return result;
    }
}
