/*
 * Pins SysHelp's behaviour with assertions: dp and pixel conversion, log output captured under tag
 * ixtezo, amount formatting, the 500 ms double-click window, and the tables between payment codes,
 * labels and spinner indices. Most tests use the class-level xhdpi screen, where density 2 makes
 * results easy to check by hand. isFastDoubleClick keeps state between calls, so its test sleeps
 * first instead of relying on test order.
 */
package com.ixtezo.pospal.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SysHelpTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void displaySizeInPixelsUnderBothNames() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		// 360 by 640 dp at density 2 gives 720 by 1280 pixels.
		assertEquals(new Point(720, 1280), SysHelp.getDisplaySize(display));
		assertEquals(new Point(720, 1280), SysHelp.getplaySize(display));
	}

	@Test
	public void dipToPixelsAtDensityTwo() {
		assertEquals(20, SysHelp.dipToPixels(activity, 10));
		// 10 times 2 is 20, and 10.5 times 2 is exactly 21, so no rounding shows here.
		assertEquals(21, SysHelp.dip2px(activity, 10.5f));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dipToPixelsTruncatesWhereDip2pxRounds() {
		Activity hdpi = Robolectric.buildActivity(Activity.class).setup().get();
		// At hdpi density 1.5, 3 dp is 4.5 pixels: dipToPixels drops the fraction to 4, while
		// dip2px rounds it to 5.
		assertEquals(4, SysHelp.dipToPixels(hdpi, 3));
		assertEquals(5, SysHelp.dip2px(hdpi, 3));
	}

	@Test
	public void pixelsToDipRounds() {
		// 101 px over density 2 is 50.5 dp, which rounds up to 51.
		assertEquals(51, SysHelp.px2dip(activity, 101));
	}

	@Test
	public void displayDipIsTheWidthAndLogsBoth() {
		ShadowLog.clear();
		assertEquals(360, SysHelp.getDisplayDip(activity));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ixtezo");
		assertEquals(1, logs.size());
		assertEquals("width: 720; height: 1280; sw-dp: 360; hw-dp: 640", logs.get(0).msg);
	}

	@Test
	public void printAllLogsLongTextIn2000CharacterPieces() {
		ShadowLog.clear();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4500; i++) {
			// A repeating alphabet rather than one letter, so the concatenation check catches
			// pieces that are reordered or shifted.
			text.append((char) ('a' + i % 26));
		}
		SysHelp.printAll(text.toString());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ixtezo");
		assertEquals(3, logs.size());
		assertEquals(2000, logs.get(0).msg.length());
		assertEquals(2000, logs.get(1).msg.length());
		assertEquals(500, logs.get(2).msg.length());
		assertEquals(text.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
	}

	@Test
	public void amountInFenBecomesYuan() {
		// 12345 divided by 100 gives 123.45, shown with two decimals.
		assertEquals("123.45", SysHelp.strToAMT("12345"));
	}

	@Test
	public void amountOfNothingIsZeroAndOfTextThrows() {
		assertEquals("0.00", SysHelp.strToAMT(null));
		assertEquals("0.00", SysHelp.strToAMT(""));
		assertThrows(NumberFormatException.class, () -> SysHelp.strToAMT("abc"));
	}

	@Test
	public void clickWithin500msOfTheLastAcceptedOneIsFast() throws InterruptedException {
		// Waits past the 500 ms window so that a click recorded earlier in the process cannot make
		// this first call fast.
		Thread.sleep(600);
		assertFalse(SysHelp.isFastDoubleClick());
		Thread.sleep(300);
		assertTrue(SysHelp.isFastDoubleClick());
		Thread.sleep(300);
		// Now 600 ms after the accepted click: the rejected click 300 ms ago did not restart the
		// window.
		assertFalse(SysHelp.isFastDoubleClick());
	}

	@Test
	public void paymentChannelNameTypeAndSpinnerIndex() {
		assertEquals("微信支付", SysHelp.toChannelNameByType("2"));
		assertEquals(2, SysHelp.toTypeByChannelName("微信支付"));
		assertEquals(2, SysHelp.toTypeBySelIndex(1));
	}

	@Test
	public void everyListedChannelSurvivesARoundTrip() {
		// Indices 0 to 9 reach only types 1 to 10, so 24, 27 and 31 are covered by the name round
		// trip alone.
		int[] types = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 24, 27, 31};
		for (int type : types) {
			assertEquals(type, SysHelp.toTypeByChannelName(SysHelp.toChannelNameByType(String.valueOf(type))));
		}
		for (int index = 0; index <= 9; index++) {
			assertEquals(index + 1, SysHelp.toTypeBySelIndex(index));
		}
	}

	@Test
	public void unlistedChannelsFallBackToAlipay() {
		assertEquals("支付宝钱包", SysHelp.toChannelNameByType(null));
		assertEquals("支付宝钱包", SysHelp.toChannelNameByType("99"));
		// Type 0 has its own name, but that name maps back to type 1, so 0 could not join the
		// round-trip list above.
		assertEquals("未知渠道", SysHelp.toChannelNameByType("0"));
		assertEquals(1, SysHelp.toTypeByChannelName("未知渠道"));
		assertEquals(1, SysHelp.toTypeByChannelName(null));
		assertEquals(1, SysHelp.toTypeBySelIndex(10));
		assertEquals(1, SysHelp.toTypeBySelIndex(-1));
	}

	@Test
	public void fundChannelLabel() {
		assertEquals("支付宝余额", SysHelp.getFundChannel("10"));
		assertEquals("银行卡", SysHelp.getFundChannel("103"));
		// 103 and 9001 share the bank-card label, while unlisted and null codes give an empty
		// string rather than a fallback.
		assertEquals("银行卡", SysHelp.getFundChannel("9001"));
		assertEquals("", SysHelp.getFundChannel("99"));
		assertEquals("", SysHelp.getFundChannel(null));
	}

	@Test
	public void payStatusAndPayTypeLabels() {
		assertEquals("已付款", SysHelp.getPayStatus("1"));
		assertEquals("消费", SysHelp.getPayType("1"));
	}

	@Test
	public void payTypeCollapsesRefundsWherePayStatusKeepsThem() {
		// The four refund codes keep distinct labels in getPayStatus but all collapse to one
		// refund label in getPayType.
		String[] codes = {"4", "5", "10", "11"};
		String[] statuses = {"部分退款", "已退款", "待退款", "退款成功"};
		for (int i = 0; i < codes.length; i++) {
			assertEquals(statuses[i], SysHelp.getPayStatus(codes[i]));
			assertEquals("退款", SysHelp.getPayType(codes[i]));
		}
		assertEquals("待付款", SysHelp.getPayStatus("0"));
		assertEquals("待付款", SysHelp.getPayType("0"));
		assertEquals("未知", SysHelp.getPayStatus(null));
		assertEquals("未知", SysHelp.getPayType("99"));
	}

	@Test
	public void redirectToLoginStartsTheGivenScreen() {
		SysHelp.redirectToLogin(activity, Activity.class);
		// Robolectric records the Intent instead of starting the screen, so the test reads its
		// component class name.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), started.getComponent().getClassName());
	}
}
