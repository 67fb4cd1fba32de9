/*
 * Checked exception raised when an APK signing block cannot be found, optionally wrapping the
 * underlying cause.
 */
package site.timemachine.tools.apk.exception;

public class ApkSigningBlockNotFoundException extends Exception {
  public ApkSigningBlockNotFoundException(String message) {
    super(message);
  }

  public ApkSigningBlockNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
