/*
 * Error codes, each making a RuntimeException whose message is prefixed with the code name.
 */
package im.dart.boot.common.constant;

public enum DartCode {

    EXEC_ERROR;

    public RuntimeException exception(String message) {
        return new RuntimeException(name() + ": " + message);
    }

}
