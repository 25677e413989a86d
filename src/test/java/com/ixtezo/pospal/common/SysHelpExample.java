/*
 * Runs SysHelp's helpers on a Robolectric Activity sized 360 by 640 dp at xhdpi and prints each
 * result beside a step number instead of asserting it. Log output is read back from Robolectric's
 * captured log under tag ixtezo. The redirect is checked through the Intent the Activity recorded.
 */
package com.ixtezo.pospal.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * An app's screen using SysHelp: Robolectric builds the Activity, the example calls each job on
 * sample input and prints what comes back. Run it with: mvn -B test -Dtest=SysHelpExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SysHelpExample {

	/**
	 * Empty target screen: redirectToLogin is handed this class, and step 11 prints the class name
	 * taken from the recorded Intent.
	 */
	public static class LoginActivity extends Activity {
	}

	@Test
	public void run() throws InterruptedException {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Display display = screen.getWindowManager().getDefaultDisplay();

		System.out.println("1  getDisplaySize: " + SysHelp.getDisplaySize(display)
				+ ", getplaySize: " + SysHelp.getplaySize(display));
		System.out.println("2  dipToPixels(10): " + SysHelp.dipToPixels(screen, 10)
				+ ", dip2px(10.5): " + SysHelp.dip2px(screen, 10.5f));
		System.out.println("3  px2dip(101): " + SysHelp.px2dip(screen, 101));
		// Reads the first message under tag ixtezo since the run began. The log is cleared next so
		// that the printAll pieces below are counted on their own.
		System.out.println("4  getDisplayDip: " + SysHelp.getDisplayDip(screen) + ", logged: "
				+ ShadowLog.getLogsForTag("ixtezo").get(0).msg);
		ShadowLog.clear();
		// A 4500-character string of x, which printAll should log as pieces of 2000, 2000 and 500.
		SysHelp.printAll(new String(new char[4500]).replace('\0', 'x'));
		System.out.print("5  printAll of 4500 characters logged pieces of:");
		for (ShadowLog.LogItem piece : ShadowLog.getLogsForTag("ixtezo")) {
			System.out.print(" " + piece.msg.length());
		}
		System.out.println();
		System.out.println("6  strToAMT(\"12345\"): " + SysHelp.strToAMT("12345"));
		boolean first = SysHelp.isFastDoubleClick();
		// 100 ms is inside the 500 ms window, so the second call reports a fast click whenever the
		// first one was accepted.
		Thread.sleep(100);
		System.out.println("7  isFastDoubleClick, then 100 ms later: " + first + ", "
				+ SysHelp.isFastDoubleClick());
		System.out.println("8  toChannelNameByType(\"2\"): " + SysHelp.toChannelNameByType("2")
				+ ", toTypeByChannelName(\"QQ钱包\"): " + SysHelp.toTypeByChannelName("QQ钱包")
				+ ", toTypeBySelIndex(4): " + SysHelp.toTypeBySelIndex(4));
		System.out.println("9  getFundChannel(\"9001\"): " + SysHelp.getFundChannel("9001"));
		System.out.println("10 getPayStatus(\"4\"): " + SysHelp.getPayStatus("4")
				+ ", getPayType(\"4\"): " + SysHelp.getPayType("4"));
		SysHelp.redirectToLogin(screen, LoginActivity.class);
		System.out.println("11 redirectToLogin started: "
				+ shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
