// Stand-in for the push SDK's retry interceptor. Classes of other areas that are not in the build yet are taken as Object. (http.RetryInterceptor in app/push/ComponentFactory.java).
package http;

public final class RetryInterceptor {
    public final Object backoffPolicy;

    public RetryInterceptor(Object backoffPolicy) {
        this.backoffPolicy = backoffPolicy;
    }
}
