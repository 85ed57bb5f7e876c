/*
 * Static helpers that turn server strings into display values: fen amounts to yuan, minutes to
 * hours, level numbers to lists of star, diamond or crown icons, and phone numbers to a masked
 * form, plus a check on date order. Most of them swallow parse errors and return a default instead
 * of throwing.
 */
package com.gallabex.tech.util;

import android.text.TextUtils;

import com.gallabex.tech.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 普通格式化工具类
 */
public class FormatUtils {

	/**
	 * 分转化为元显示
	 */
	public static double fenToYuanValue(String fen) {
		double res = 0;
		try {
			// Unparseable or null input falls into the catch and returns 0. For example, "199"
			// gives 1.99.
			res = Double.parseDouble(fen) / 100;
		} catch (Exception e) {

		}
		return res;
	}

	/**
	 * 分转化为元显示
	 */
	public static String fenToYuanText(String fen) {
		String res = "0";
		try {
			// Integer division drops the remainder, so "199" gives "1". Anything that is not an
			// int gives "0".
			res = (Integer.parseInt(fen) / 100) + "";
		} catch (Exception e) {

		}
		return res;
	}

	/**
	 * 把yyyy.MM.dd格式转化为date 比较日期先后
	 **/
	public static boolean isWithinDateRange(String start, String end) {
		boolean flag = false;
		DateFormat date = new SimpleDateFormat("yyyy.MM.dd");
		try {
			// Both strings must match yyyy.MM.dd, and a parse failure is logged and returns false.
			// The result is true when start is on or before end, so equal dates also return true.
			Date startDate = date.parse(start);
			Date endDate = date.parse(end);
			if (startDate.getTime() <= endDate.getTime()
					&& startDate.getTime() <= endDate.getTime()) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 将字符+"00"
	 */
	public static String appendDoubleZero(String original) {
		// Multiplies a whole-number string by 100 as text, the reverse of fenToYuanText for whole
		// values: "15" becomes "1500".
		return original + "00";
	}

/**
 * name: minutesToHourText<br>
 * description:转换成小时<br>
 */
	public static String minutesToHourText(String strMinutes) {
		// A non-numeric string throws NumberFormatException to the caller. For example, "90" gives
		// 1.5 and "1.5", while "100" gives 1.666… and "1.7".
		int iMinutes = Integer.valueOf(strMinutes);
		float fHours = iMinutes / 60F;
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		return decimalFormat.format(fHours);
	}

	/**
	 * 获取等级图标
	 */
	public static int[] getLevelIcons(String learn) {
		// Null or empty input returns null, and so do zero, negatives and non-numeric input
		// through the catch.
		if(TextUtils.isEmpty(learn)){
			return null;
		}
		try {
			int iLearn=Integer.parseInt(learn);
			// Stars cover 1–2, 3–5, 6–9, 10–14 and 15–19, giving one to five stars. Diamonds cover
			// 20–49, 50–100, 101–200, 201–400 and 401–800. Crowns cover 801–1300, 1301–1900,
			// 1901–2600, 2601–3400 and above. For example, 30 falls in 20–49 and gets one diamond.
			if (iLearn <= 0) {// 无等级映射图标
				return null;
			} else if (iLearn >= 1 && iLearn  <= 2) {
				return new int[] { R.drawable.level_icon_star };
			} else if (iLearn <= 5) {
				return new int[] { R.drawable.level_icon_star,
						R.drawable.level_icon_star };
			} else if (iLearn <= 9) {
				return new int[] { R.drawable.level_icon_star,
						R.drawable.level_icon_star, R.drawable.level_icon_star };
			} else if (iLearn <= 14) {
				return new int[] { R.drawable.level_icon_star,
						R.drawable.level_icon_star, R.drawable.level_icon_star,
						R.drawable.level_icon_star };
			} else if (iLearn <= 19) {
				return new int[] { R.drawable.level_icon_star,
						R.drawable.level_icon_star, R.drawable.level_icon_star,
						R.drawable.level_icon_star, R.drawable.level_icon_star };
			} else if (iLearn <= 49) {
				return new int[] { R.drawable.level_icon_diamond };
			} else if (iLearn <= 100) {
				return new int[] { R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond };
			} else if (iLearn <= 200) {
				return new int[] { R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond };
			} else if (iLearn <= 400) {
				return new int[] { R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond };
			} else if (iLearn <= 800) {
				return new int[] { R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond,
						R.drawable.level_icon_diamond };
			} else if (iLearn <= 1300) {
				return new int[] { R.drawable.level_icon_crown };
			} else if (iLearn <= 1900) {
				return new int[] { R.drawable.level_icon_crown,
						R.drawable.level_icon_crown };
			} else if (iLearn <= 2600) {
				return new int[] { R.drawable.level_icon_crown,
						R.drawable.level_icon_crown,
						R.drawable.level_icon_crown };
			} else if (iLearn <= 3400) {
				return new int[] { R.drawable.level_icon_crown,
						R.drawable.level_icon_crown, R.drawable.level_icon_crown,
						R.drawable.level_icon_crown };
			} else {
				return new int[] { R.drawable.level_icon_crown,
						R.drawable.level_icon_crown, R.drawable.level_icon_crown,
						R.drawable.level_icon_crown, R.drawable.level_icon_crown };
			}
		} catch (Exception e) {

		}
		return null ;
	}

	/**
	 * 手机号中间4位数字 隐藏
	 */
	public static String maskMobileNumber(String phone) {
		String prefix = "";
		if(!TextUtils.isEmpty(phone)){
			// Keeps the first four characters and the last three, with four asterisks between
			// them. An 11-digit input such as 12345678901 becomes 1234****901, and null or empty
			// input returns "".
			prefix = phone.substring(0, 4);
			phone = prefix + "****"
					+ phone.substring(phone.length() - 3);
		} else {
			phone = "";
		}
		return phone;
	}

}
