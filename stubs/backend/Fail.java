// Stand-in for the app's backend, for local runs and tests: an error reply (the app's ApiError shape).
package backend;

final class Fail extends RuntimeException {
  final int code;

  Fail(int code, String message) {
    super(message);
    this.code = code;
  }
}
