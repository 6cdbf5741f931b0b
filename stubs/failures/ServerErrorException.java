// Stand-in for the push SDK's failure for a server error body (failures.ServerErrorException in
// app/couples/push/PushTokenResponseMapper.java).
package failures;

public final class ServerErrorException extends Exception {
    public final String detail;

    public ServerErrorException(String message, String detail) {
        super(message);
        this.detail = detail;
    }
}
