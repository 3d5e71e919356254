/*
 * Checked exception that carries an integer result code alongside its message.
 */
package com.solrino.imsdk.im;

public class ImException extends Exception {

    private int code;
    private String message;

    public ImException(int code, String msg) {
        super(msg);
        this.code = code;
        message = msg;
    }


}
