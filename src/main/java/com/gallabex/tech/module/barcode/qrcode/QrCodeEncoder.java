/*
 * Turns a string into a square QR-code bitmap with ZXing. QRCodeWriter builds a BitMatrix at the
 * requested size, and each set module becomes an opaque black pixel while each clear one becomes a
 * fully transparent one. createBitmap uses the application's screen width as the side;
 * createBitmapOfSize takes the side in pixels. Null or empty content, or a WriterException,
 * returns null.
 */
package com.gallabex.tech.module.barcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gallabex.tech.BaseApplication;

import java.util.Hashtable;

public class QrCodeEncoder {
	public static Bitmap createBitmap(String content) {

		return createBitmapOfSize(content,
				BaseApplication.getInstance().screenWidth);
	}

	public static Bitmap createBitmapOfSize(String content, int size) {
		Bitmap bitmap = null;
		try {
			if (content != null && !"".equals(content) && content.length() >= 1) {

				// 1.设置二维码相关配置
				Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
				// Text outside plain ASCII, such as Chinese, is encoded as UTF-8 bytes in the
				// code.
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 字符转码格式设置
				/** 2.生成二维矩阵,编码时指定大小 */
				BitMatrix sourcebit = new QRCodeWriter().encode(content,
						BarcodeFormat.QR_CODE, size, size, hints);
				// 3.将矩阵转换成像素数据
				int[] bitArray = new int[size * size];
				// Row-major fill: pixel (x, y) goes to index y*size + x. For example, with size
				// 300, (2, 1) lands at 302, matching the stride of size given to setPixels.
				for (int y = 0; y < size; y++) {
					for (int x = 0; x < size; x++) {
						if (sourcebit.get(x, y)) {
							bitArray[y * size + x] = Color.BLACK;
						} else {
							bitArray[y * size + x] = 0x00ffffff; // 透明的白色
						}
					}
				}
				// ARGB_8888 keeps the alpha channel that the transparent background pixels need.
				bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(bitArray, 0, size, 0, 0, size, size);// 将上面计算的像素值放进来
			}
		} catch (WriterException e) {

			// A failed encode is only logged, so bitmap stays null and is returned.
			e.printStackTrace();
		}
		return bitmap;
	}
}
