// Stand-in for the com.bradero scanner library (camera + native OCR); a plain stand-in, not the library.
package com.bradero.scanner;

/**
 * Receives a scan result from ScannerView.
 */
public interface Callback {
    void result(Result result);
}
