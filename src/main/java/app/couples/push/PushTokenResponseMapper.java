/*
 * Maps a finished HTTP call, delivered as a Kotlin Result holding an HttpResponse, into a boxed
 * result for the push-token flow. A failed upstream Result, an error body, a non-2xx status or any
 * exception while reading the response each become a boxed failure. A 2xx response becomes either
 * Unit or a Success holding the body's token string, depending on mode. The constructor used to
 * build the instance fixes mode.
 */
package app.couples.push;

import app.compat.ErrorBodyParser;
import app.compat.Results;

import app.core3.AppWorker;

import errorbody.ErrorDetails;

import failures.HttpStatusException;
import failures.ServerErrorException;

import kotlin.jvm.functions.Function1;

import http.HttpResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import outcome.Success;

import kotlin.Result;
import kotlin.Unit;

public final class PushTokenResponseMapper extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Built through the int constructor, so this shared instance runs mode 0 and yields Unit on
     * success.
     */
    public static final PushTokenResponseMapper INSTANCE = new PushTokenResponseMapper(1);

    // 0 maps a successful response to Unit, 1 reads the push token from its body
    public final int mode;

    /**
     * Always gives mode 0; the arity value only goes to Lambda.
     */
    public PushTokenResponseMapper(int arity) {
        super(arity);
        this.mode = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Result result = (Result) obj;
        switch (mode) {
            case 0:
                Object value = ResultBox.unbox(result);
                try {
                    // If throwOnFailure throws for a failed upstream value, the catch below turns
                    // it into a boxed failure.
                    Results.throwOnFailure(value);
                    HttpResponse httpResponse = (HttpResponse) value;
                    String body = httpResponse.body;
                    int code = httpResponse.code;
                    // The error-body check comes before the status check, so an error body sent
                    // with a 200 code still fails.
                    if (ErrorBodyParser.isErrorBody(body)) {
                        ErrorDetails errorDetails = ErrorBodyParser.parseError(httpResponse.body);
                        return ResultBox.box(Results.failure(new ServerErrorException(errorDetails.toString(), errorDetails.detail)));
                    }
                    // Only codes 200 to 299 count: 204 gives Unit, while 304 or 500 gives an
                    // HttpStatusException with the response message and code.
                    if (200 <= code && code < 300) {
                        return ResultBox.box(Unit.INSTANCE);
                    }
                    return ResultBox.box(Results.failure(new HttpStatusException(httpResponse.message, code)));
                } catch (Exception e) {
                    return ResultBox.box(Results.failure(e));
                }
            default:
                Object value2 = ResultBox.unbox(result);
                try {
                    Results.throwOnFailure(value2);
                    HttpResponse httpResponse2 = (HttpResponse) value2;
                    String body2 = httpResponse2.body;
                    int code2 = httpResponse2.code;
                    if (ErrorBodyParser.isErrorBody(body2)) {
                        ErrorDetails errorDetails2 = ErrorBodyParser.parseError(body2);
                        return ResultBox.box(Results.failure(new ServerErrorException(errorDetails2.toString(), errorDetails2.detail)));
                    }
                    if (200 <= code2 && code2 < 300) {
                        // A body that is not JSON or has no token key throws JSONException, which
                        // the catch below turns into a failure.
                        String string = new JSONObject(body2).getString("token");
                        Intrinsics.checkNotNullExpressionValue(string, "pushToken");
                        return ResultBox.box(new Success(string));
                    }
                    return ResultBox.box(Results.failure(new HttpStatusException(httpResponse2.message, code2)));
                } catch (Exception e) {
                    return ResultBox.box(Results.failure(e));
                }
        }
    }

    /**
     * The AppWorker argument is not kept; this constructor only selects mode 1.
     */
    public PushTokenResponseMapper(AppWorker appWorker) {
        super(1);
        this.mode = 1;
    }
}
