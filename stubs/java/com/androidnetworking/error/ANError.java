// Stand-in for the Fast Android Networking library, which no registry here serves: written from
// this app's calls alone, with only the members they use.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
