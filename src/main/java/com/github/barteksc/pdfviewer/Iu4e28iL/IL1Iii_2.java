/*
 * Exception carrying an int error code alongside its cause, read back through IL1Iii().
 */
package com.github.barteksc.pdfviewer.Iu4e28iL;

public class IL1Iii_2 extends Exception {
    private final int IL1Iii;

    public IL1Iii_2(int errorCode, Throwable cause) {
        super(cause);
        this.IL1Iii = errorCode;
    }

    public int IL1Iii() {
        return IL1Iii;
    }
}
