// Stand-in for the push SDK's retry interceptor (http.RetryInterceptor in app/push/ComponentFactory.java). Classes of
// other areas that are not in the build yet are taken as Object.
package http;

public final class RetryInterceptor {
    public RetryInterceptor(Object backoffPolicy) {
    }
}
