/*
 * Checked exception for malformed ZIP structure, with an optional wrapped cause.
 */
package site.timemachine.tools.apk.exception;

public class ZipFormatException extends Exception {
  public ZipFormatException(String message) {
    super(message);
  }

  public ZipFormatException(String message, Throwable cause) {
    super(message, cause);
  }
}
