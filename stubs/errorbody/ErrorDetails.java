// Stand-in for the push SDK's server error details (errorbody.ErrorDetails in
// app/couples/push/PushTokenResponseMapper.java).
package errorbody;

public final class ErrorDetails {
    public final String code;
    public final String detail;

    public ErrorDetails(String code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ErrorDetails(code=" + code + ", detail=" + detail + ")";
    }
}
