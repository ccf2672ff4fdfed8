/*
 * Tests the shipping QR code screen, opened with type 1. It checks the company name and code shown
 * on the screen, saving the code, printing with no printer reachable, printing below API 31 with
 * Bluetooth off, and a scan result handed back from the barcode scanner. Each test starts from
 * open(). open() logs in and saves the logistics id and company name in shared preferences before
 * the activity starts. The screen can therefore show them at once.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OR14 the shipping QR code: shown, saved, printed (no printer here), and scanning a code. */
public class ScanCodeDeliveryActivityTest extends OrderTest {

    private ScanCodeDeliveryActivity open() {
        loggedIn();
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
        SharedPreferencesUtils.saveString(app, "company_name", "广州顺达物流有限公司");
        return start(new Intent(app, ScanCodeDeliveryActivity.class).putExtra("type", 1));
    }

    /** What the screen's QR code reads. */
    public static String qrText(Activity code) throws Exception {
        // The cast assumes the ImageView holds a BitmapDrawable. Any other drawable makes qrText
        // throw ClassCastException instead of returning text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, with the stride equal to the width.
        // RGBLuminanceSource reads this same layout.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white for the QR reader. decode throws if
        // it finds no readable code, and that throw fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void or14ShowsTheCompanyCodeAndSavesIt() throws Exception {
        ScanCodeDeliveryActivity code = open();
        assertEquals("广州顺达物流有限公司", text(code, R.id.tv_company_name));
        // INVISIBLE, not GONE: with type 1 the tab row must be hidden but still take its space.
        assertEquals(View.INVISIBLE, code.findViewById(R.id.ll_tab).getVisibility());
        // The decoded text must carry the logistics id that open() saved, so a code built from
        // another id fails here.
        assertEquals("https://demo.example/order?logistics_id=1001", qrText(code));

        // Camera and storage are granted before the tap, so the save reaches its end and shows the
        // saved toast.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(code, R.id.tv_save);
        assertEquals("已保存到相册", toast());
    }

    @Test
    public void or14PrintFailsWithoutPrinterAndScanHandsOverTheCode() {
        ScanCodeDeliveryActivity code = open();
        // The Bluetooth scan and connect permissions are granted, so the print tap gets as far as
        // connecting. With no printer it ends in the 连接失败 toast.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        tap(code, R.id.tv_share);
        assertEquals("连接失败", toast());

        tap(code, R.id.fl_scan);
        Intent camera = nextStarted();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", camera.getComponent().getClassName());
        // The scanner's answer comes back as a RESULT_OK result carrying the SCAN_RESULT extra,
        // the same shape the ZXing capture screen returns.
        shadowOf(code).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", server.orderSn(5)));
        // The only effect of the scan checked here is the order number logged under the tag
        // sansong.
        assertTrue(ShadowLog.getLogsForTag("sansong").stream().anyMatch(l -> l.msg.equals(server.orderSn(5))));
    }

    @Test
    public void or14PrintBelowApi31WithBluetoothOffAsksToTurnItOn() {
        ScanCodeDeliveryActivity code = open();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // SDK_INT is set to R (API 30) so the print takes its pre-API 31 Bluetooth path. The
        // finally block restores it even if the tap throws, so later tests do not run at API 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            tap(code, R.id.tv_share);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // With the adapter off, the print first asks to enable Bluetooth and then still reports
        // 连接失败.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted().getAction());
        assertEquals("连接失败", toast());
    }
}
