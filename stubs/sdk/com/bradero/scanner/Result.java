// Stand-in for the com.bradero scanner library (camera + native OCR); a plain stand-in, not the library.
package com.bradero.scanner;

/**
 * A recognition result: type (1 = recognised), the recognised data (text or JSON) and, when an
 * image was saved, its path.
 */
public class Result {
    public int type;
    public String data;
    public String path;
}
