// Stand-in for PRDownloader (not served by any registry here): why a download failed, either an
// HTTP error status (server error) or an exception while connecting, reading or writing
// (connection error).
package com.downloader;

public final class Error {
    private boolean serverError;
    private boolean connectionError;
    private String serverErrorMessage;
    private Exception connectionException;

    private Error() {
    }

    /** A server error: message is the status, e.g. "HTTP 404 Not Found". */
    public static Error serverError(String message) {
        Error error = new Error();
        error.serverError = true;
        error.serverErrorMessage = message;
        return error;
    }

    public static Error connectionError(Exception exception) {
        Error error = new Error();
        error.connectionError = true;
        error.connectionException = exception;
        return error;
    }

    /** The status text for a server error, else null. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    /** The exception for a connection error, else null. */
    public Exception getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return serverError ? "Server error: " + serverErrorMessage : "Connection error: " + connectionException;
    }
}
