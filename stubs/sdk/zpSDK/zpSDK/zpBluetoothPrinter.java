// Stand-in for the Zicox Bluetooth printer SDK (zpSDK.zpSDK.zpBluetoothPrinter); a plain
// stand-in, not the SDK. No printer can be reached from here and this stand-in has no printer
// link, so connect always fails and the page, print and status calls, which need a connection,
// do nothing; GetStatus reports a read error.
package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

/**
 * Bluetooth label printer: connect to a printer by MAC address, lay out one page, print it, query
 * the printer status, disconnect.
 */
public class zpBluetoothPrinter {
    /** GetStatus value when the status could not be read. */
    private static final int STATUS_READ_ERROR = -1;

    public zpBluetoothPrinter(Context context) {
    }

    /**
     * Connects to the printer at mac. Always false here: without an adapter, with Bluetooth off or
     * with a malformed address nothing can be reached, and otherwise there is still no printer
     * link in this stand-in.
     */
    public boolean connect(String mac) {
        String reason;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            reason = "no Bluetooth adapter";
        } else if (!adapter.isEnabled()) {
            reason = "Bluetooth is off";
        } else if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            reason = "bad printer address: " + mac;
        } else {
            reason = "printer " + mac + " not reachable";
        }
        Log.w("zpBluetoothPrinter", "connect failed: " + reason);
        return false;
    }

    /** Starts a page of width x height printer dots; needs a connection, so nothing happens. */
    public void pageSetup(int width, int height) {
    }

    /** Draws text on the page; needs a connection, so nothing happens. */
    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
    }

    /** Draws a QR code on the page; needs a connection, so nothing happens. */
    public void drawQrCode(int x, int y, String text, int rotate, int ver, int lel) {
    }

    /** Sends the page to the printer; needs a connection, so nothing is printed. */
    public void print(int horizontal, int skip) {
    }

    /** Asks the printer for its status; with no connection there is no answer to read. */
    public void printerStatus() {
    }

    /** Last status read: -1 read error, 0 normal, 1 out of paper, 2 cover open. Always -1 here. */
    public int GetStatus() {
        return STATUS_READ_ERROR;
    }

    /** Closes the connection; there is none to close. */
    public void disconnect() {
    }
}
