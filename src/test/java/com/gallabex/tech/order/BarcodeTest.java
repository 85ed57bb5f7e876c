/*
 * Reads back the QR codes the app draws by decoding the ImageView's bitmap with ZXing and
 * comparing the text. One test reaches the code through the personal info screen's dialog, the
 * other through ShowBarcodeActivity.
 */
package com.gallabex.tech.order;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.barcode.ShowBarcodeActivity;
import com.gallabex.tech.module.my.ui.UserInfoActivity;
import com.gallabex.tech.view.QRCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The QR code dialog and the QR code screen (issue 7 jobs 2 and 3): the codes read back. */
public class BarcodeTest extends AppTestBase {

    /**
     * Copies the bitmap's ARGB pixels row by row (stride equal to the width) into one array for
     * RGBLuminanceSource. HybridBinarizer thresholds them, and QRCodeReader throws when it finds
     * no code, which fails the test. The cast fails if the view holds anything but a
     * BitmapDrawable.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void personalInfoShowsMyHomePageQrCode() throws Exception {
        login(TECH_PHONE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.layout_barcode).performClick();
        // The dialog's decor view holds its content, which is where tv_name and iv_qrcode are
        // found.
        View dialog = ((QRCodeDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
        assertEquals("张敏", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // The link carries the logged-in technician's id, 1002.
        assertEquals("http://api.example/files/home.html?tech=1002", decode(dialog.findViewById(R.id.iv_qrcode)));
    }

    @Test
    public void barcodeScreenShowsItsCode() throws Exception {
        login(TECH_PHONE);
        ShowBarcodeActivity screen = Robolectric.buildActivity(ShowBarcodeActivity.class).setup().get();
        assertEquals("https://www.baidu.com/", decode(screen.findViewById(R.id.image)));
        // 0xffffffff is opaque white in ARGB.
        assertEquals(0xffffffff, ((ColorDrawable) screen.findViewById(R.id.image).getBackground()).getColor()); // clear modules need a light ground
    }
}
