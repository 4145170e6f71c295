/*
 * ResultException subtype built either bare or around a given throwable.
 */
package unnamed;

public class SdkException extends ResultException {
    public SdkException() {
    }

    public SdkException(Throwable th) {
        super(th);
    }
}
