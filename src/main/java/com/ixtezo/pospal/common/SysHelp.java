/*
 * Static helpers for an Android point-of-sale screen: display size and dp/px conversion, logging
 * long text in chunks, turning cent strings into two-decimal amounts, a click debounce, and lookup
 * tables that turn payment codes into Chinese display labels and back. Every method is stateless
 * except the debounce, which keeps one static timestamp shared by all callers. The channel tables
 * are paired: `toChannelNameByType` and `toTypeByChannelName` map the same codes in opposite
 * directions, and `toTypeBySelIndex` turns a list position into one of those codes.
 */
package com.ixtezo.pospal.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;

import java.math.BigDecimal;

public class SysHelp {
	/**
	 * `Display.getSize` is missing on older platform levels, so the `NoSuchMethodError` path falls
	 * back to the deprecated `getWidth`/`getHeight`. `getplaySize` at the end of the class has the
	 * same body.
	 */
	public static Point getDisplaySize(Display display) {
		Point point = new Point();

		try {
			display.getSize(point);
		} catch (NoSuchMethodError e) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	public static void printAll(String result) {
		int maxLogSize = 2000;
		// The loop runs `length / 2000 + 1` times and clamps `end` to the text length. For
		// example, 4500 characters are logged as 0–2000, 2000–4000 and 4000–4500.
		for (int i = 0; i <= result.length() / maxLogSize; i++) {
			int start = i * maxLogSize;
			int end = (i + 1) * maxLogSize;
			end = end > result.length() ? result.length() : end;
			Log.d("ixtezo", result.substring(start, end));
		}
	}

	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 */
	public static int dipToPixels(Activity activity, int dip) {
		Resources resources = activity.getResources();

		// `applyDimension` multiplies by the display density, and the cast truncates rather than
		// rounds. At density 1.5, 3 dip gives 4.5 here, which becomes 4, while `dip2px` returns 5.
		final float pixels = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());

		return (int) pixels;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds half up for non-negative input. For example, 10 dp at
		// density 2.75 is 27.5, which becomes 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// This is the inverse of `dip2px` with the same rounding. For example, 1080 px at density
		// 3.0 gives 360.5 after the offset, which becomes 360 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取分辨率dip
	 */
	public static int getDisplayDip(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;// 宽度
		int height = displayMetrics.heightPixels;// 高度

		Log.d("ixtezo", "width: " + width + "; height: " + height
				+ "; sw-dp: " + px2dip(activity, width) + "; hw-dp: "
				+ px2dip(activity, height));

		// The result is the current width in dp, so it changes with orientation; the log line
		// above reports both axes.
		return px2dip(activity, width);

	}

	// 分 转 元，保留两位小数
	public static String strToAMT(String strAMT) {
		String s = "0.00";
		// Null or empty input keeps the "0.00" default. Non-numeric text makes the `BigDecimal`
		// constructor throw `NumberFormatException`.
		if (strAMT != null && !"".equals(strAMT)) {
			BigDecimal amount = new BigDecimal(strAMT);
			// Dividing by 100 always gives a terminating decimal, so the divide cannot throw.
			// `setScale` then pads or rounds: "5" becomes 0.05, "1234" becomes 12.34, and
			// "12345.6" becomes 123.456, which rounds to 123.46.
			s = amount.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP)
					.toString();
		}
		return s;
	}

	/**
	 * This single static timestamp is shared by every caller, so a click on one control can
	 * suppress a click on another within the window.
	 */
	private static long lastClickTime;
	/**
	 * 防抖动
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update `lastClickTime`, so the 500 ms window is measured from
		// the last accepted click. On the first call `lastClickTime` is 0, so the difference is
		// large and the click is accepted; a zero or negative difference is also accepted.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	/**
	 * Codes not listed, including null, return the default label, which is the same as code "1".
	 * Code "0" has its own label.
	 */
	public static String toChannelNameByType(String type){
		String channelName = "支付宝钱包";
		if ("1".equals(type)) {
			channelName = "支付宝钱包";            
        } else if ("2".equals(type)) {
            channelName = "微信支付";            
        } else if ("3".equals(type)) {
            channelName = "招商银行";            
        } else if ("4".equals(type)) {
            channelName = "中国工商银行";            
        } else if ("5".equals(type)) {
            channelName = "中国建设银行";            
        } else if ("6".equals(type)) {
            channelName = "交通银行";            
        } else if ("7".equals(type)) {
            channelName = "中国光大银行";            
        } else if ("8".equals(type)) {
            channelName = "华夏银行";            
        } else if ("9".equals(type)) {
            channelName = "中国农业银行";            
        } else if ("10".equals(type)) {
            channelName = "浦发银行";            
        }else if ("31".equals(type)) {
        	channelName = "QQ钱包";
        }
		else if ("27".equals(type)) {
            channelName = "翼支付";            
        }
		else if ("24".equals(type)) {
            channelName = "百度钱包";            
        }
		else if ("0".equals(type)) {
            channelName = "未知渠道";            
        }
		
		return channelName;
		
	}
	
	/**
	 * Any name not listed, including null and the label for code "0", returns 1. So
	 * `toTypeByChannelName(toChannelNameByType("0"))` is 1, not 0.
	 */
	public static int toTypeByChannelName(String channelName){
		int type = 1;
		if ("支付宝钱包".equals(channelName)) {
			type = 1;            
        } else if ("微信支付".equals(channelName)) {
        	type = 2;            
        } else if ("招商银行".equals(channelName)) {
        	type = 3;            
        } else if ("中国工商银行".equals(channelName)) {
        	type = 4;            
        } else if ("中国建设银行".equals(channelName)) {
        	type = 5;            
        } else if ("交通银行".equals(channelName)) {
        	type = 6;           
        } else if ("中国光大银行".equals(channelName)) {
        	type = 7;            
        } else if ("华夏银行".equals(channelName)) {
        	type = 8;            
        } else if ("中国农业银行".equals(channelName)) {
        	type = 9;            
        } else if ("浦发银行".equals(channelName)) {
        	type = 10;            
        }else if ("QQ钱包".equals(channelName)) {
        	type = 31;
        }
		else if ("翼支付".equals(channelName)) {
			type = 27;           
        }
		else if ("百度钱包".equals(channelName)) {
			type = 24;            
        }
	
		
		return type;
		
	}

	/**
	 * Index 0–9 maps to index + 1, giving codes 1–10; any other index returns 1. Codes 24, 27 and
	 * 31 cannot be produced from a list position.
	 */
	public static int toTypeBySelIndex(int selIndex){
		int type = 1;            
		if (selIndex == 0) {
            type = 1;            
        } else if (selIndex == 1) {
        	type = 2;
        } else if (selIndex == 2) {
        	type = 3;            
        } else if (selIndex == 3) {
        	type = 4;            
        } else if (selIndex == 4) {
        	type = 5;            
        } else if (selIndex == 5) {
        	type = 6;            
        } else if (selIndex == 6) {
        	type = 7;            
        } else if (selIndex == 7) {
        	type = 8;            
        } else if (selIndex == 8) {
        	type = 9;
        } else if (selIndex == 9) {
        	type = 10;            
        }
		
		return type;
	}
	
	/**
	 * Only starts `cls`; the calling activity is not finished and no intent flags are set, so it
	 * stays on the back stack.
	 */
	public static void redirectToLogin(Activity activity, Class<?> cls){
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}
	
	/**
	 * Unlike the status and type lookups, an unknown code returns an empty string. Codes "103" and
	 * "9001" return the same label.
	 */
	public static String getFundChannel(String st)
	{
		String fst = "";
	    if ("00".equals(st))
	    {
	    	fst = "支付宝红包";
	    }
	    else if ("10".equals(st))
	    {
	    	fst = "支付宝余额";
	    }
	    else if ("60".equals(st))
	    {
	    	fst = "支付宝预存卡";
	    }
	    else if ("30".equals(st))
	    {
	    	fst = "支付宝集分宝";
	    }
	    else if ("32".equals(st))
	    {
	    	fst = "天猫宝";
	    }
	    else if ("70".equals(st))
	    {
	    	fst = "支付宝信用支付";
	    }
	    else if ("40".equals(st))
	    {
	    	fst = "折扣券/支付宝优惠";
	    }
	    else if ("80".equals(st))
	    {
	    	fst = "预付卡";
	    }
	    else if ("90".equals(st))
	    {
	    	fst = "信用支付（消费信贷）";
	    }
	    else if ("11".equals(st))
	    {
	    	fst = "微信支付";
	    }
	    else if ("41".equals(st))
	    {
	    	fst = "微信现金券支付";
	    }
	    else if ("100".equals(st))
	    {
	    	fst = "支付宝理财专户";
	    }
	    else if ("101".equals(st))
	    {
	    	fst = "商户店铺卡";
	    }
	    else if ("102".equals(st))
	    {
	    	fst = "商户优惠券";
	    }
	    else if ("103".equals(st))
	    {
	    	fst = "银行卡";
	    }
	    else if ("104".equals(st))
	    {
	    	fst = "商户红包";
	    }
	    else if ("9001".equals(st))
	    {
	    	fst = "银行卡";
	    }
	    else if ("9002".equals(st))
	    {
	    	fst = "随机减";
	    }
	    else if ("9003".equals(st))
	    {
	    	fst = "免单";
	    }
	    else if ("9004".equals(st))
	    {
	    	fst = "满立减";
	    }
	    else if ("9005".equals(st))
	    {
	    	fst = "单品优惠";
	    }
	    else if ("42".equals(st))
	    {
	    	fst = "QQ钱包优惠";
	    }
	    else if ("12".equals(st))
	    {
	    	fst = "QQ钱包支付";
	    }
	    else if ("13".equals(st))
	    {
	    	fst = "百度钱包支付";
	    }
	    else if ("43".equals(st))
	    {
	    	fst = "百度钱包优惠";
	    }
	    else if ("14".equals(st))
	    {
	    	fst = "翼支付";
	    }
	    else if ("44".equals(st))
	    {
	    	fst = "翼支付优惠";
	    }
	    return fst;
	}

	/**
	 * Unknown or null status codes fall back to the default label set on the next line.
	 */
	public static String getPayStatus(String st)
	{
		String fst = "未知";
        if ("1".equals(st)){
        	fst = "已付款";
        }else if ("2".equals(st)){
        	fst = "已撤单";
        }else if ("3".equals(st)){
        	fst = "申请撤单";
        }else if ("4".equals(st)){
        	fst = "部分退款";
        }else if ("5".equals(st)){
        	fst = "已退款";
        }else if ("6".equals(st)){
        	fst = "交易关闭";
        }else if ("10".equals(st)){
        	fst = "待退款";
        }else if ("11".equals(st)){
        	fst = "退款成功";
        }else if ("12".equals(st)){
        	fst = "退款失败";
        }else if ("13".equals(st)){
        	fst = "退款取消";
        }else if ("0".equals(st)){
        	fst = "待付款";
        }
	    return fst;
	}

	/**
	 * Codes "4", "5", "10" and "11" all return the same refund label, so different refund states
	 * cannot be told apart from this text alone.
	 */
	public static String getPayType(String st)
	{
		String fst = "未知";
        if ("1".equals(st)){
        	fst = "消费";
        }else if ("2".equals(st)){
        	fst = "撤单";
        }else if ("3".equals(st)){
        	fst = "申请撤单";
        }else if ("4".equals(st)){
        	fst = "退款";
        }else if ("5".equals(st)){
        	fst = "退款";
        }else if ("11".equals(st)){
        	fst = "退款";
        }else if ("10".equals(st)){
        	fst = "退款";
        }else if ("6".equals(st)){
        	fst = "交易关闭";
        }else if ("12".equals(st)){
        	fst = "退款失败";
        }else if ("13".equals(st)){
        	fst = "退款取消";
        }else if ("0".equals(st)){
        	fst = "待付款";
        }
	    return fst;
	}
	
	/**
	 * Same fallback as `getDisplaySize`.
	 */
	public static Point getplaySize(Display display) {
		Point point = new Point();

		try {
			display.getSize(point);
		} catch (NoSuchMethodError e) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}
}
