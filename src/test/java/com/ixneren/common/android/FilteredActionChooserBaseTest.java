/*
 * Robolectric tests for the share chooser and the posting activity it can launch. Two targets are
 * registered for a plain-text SEND intent, one of them Facebook's share activity. A test Chooser
 * adds one app entry and names a test Post activity for links. The tests check the row order and
 * labels, what each tap starts and with which extras, and that a failed feed dialog shows Post's
 * error strings. They also check that the failure finishes Post as cancelled.
 */
package com.ixneren.common.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.common.android.facebook.ErrorInfo;
import com.ixneren.common.android.facebook.PostOnWallBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FilteredActionChooserBaseTest {
	public static class Chooser extends FilteredActionChooserBase {
		@Override
		protected void onCreate(Bundle b) {
			// The app entry is listed after the system targets, so it becomes row 2.
			ItemConfig item = new ItemConfig();
			item.label = "Copy";
			item.intent = new Intent("x.COPY");
			// The config is filled in before super.onCreate, the same order Post uses for
			// errorInfo.
			shareConfig = new ChooserConfig();
			shareConfig.shareLinkActivity = Post.class;
			shareConfig.items = new ItemConfig[] {item};
			super.onCreate(b);
		}
	}

	public static class Post extends PostOnWallBaseActivity {
		@Override
		protected void onCreate(Bundle b) {
			// Framework string ids are used so the assertions can compare the dialog text with
			// getString on the same ids.
			errorInfo = new ErrorInfo();
			errorInfo.titleRes = android.R.string.dialog_alert_title;
			errorInfo.messageRes = android.R.string.unknownName;
			errorInfo.buttonRes = android.R.string.ok;
			super.onCreate(b);
		}
	}

	private static void target(String pkg, String name) {
		// Registers a fake activity as a match for a default-category, plain-text SEND intent; its
		// non-localized label is the given name, which is what its row shows.
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = name;
		ri.nonLocalizedLabel = name;
		Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, ri);
	}

	private static Chooser chooser() {
		// Targets are registered before the activity is built, so they are present when it asks
		// the package manager; extras s, m and n carry link, text and subject.
		target("m", "Mail");
		target("com.facebook.katana", "com.facebook.katana.ShareLinkActivity");
		Intent i = new Intent().putExtra("s", "http://l").putExtra("m", "text").putExtra("n", "subj");
		// setup runs create, start and resume, so the list is filled when this returns.
		return Robolectric.buildActivity(Chooser.class, i).setup().get();
	}

	private static Intent tap(Chooser c, int position) {
		// Clicks the row at position, requires the chooser to have set RESULT_OK and to be
		// finishing, and returns the intent it started.
		ListView list = c.getListView();
		list.performItemClick(null, position, position);
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertTrue(c.isFinishing());
		return shadowOf(c).getNextStartedActivity();
	}

	private static WebView findWebView(View v) {
		// Depth-first search for the first WebView under v; returns null when there is none.
		if (v instanceof WebView) return (WebView) v;
		// The loop condition also tests for ViewGroup, so a leaf view skips the loop entirely.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) v).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void listsTargetsThenAppItems() {
		Chooser c = chooser();
		// Expected order is the two targets in registration order, then the app entry; Facebook's
		// row shows its class name because that is its label here.
		String[] labels = {"Mail", "com.facebook.katana.ShareLinkActivity", "Copy"};
		assertEquals(3, c.getListAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(labels[i], ((TextView) c.getListAdapter().getView(i, null, c.getListView())).getText().toString());
		}
	}

	@Test
	public void tapsStartTargetOrAppItem() {
		Chooser c = chooser();
		// Row 0 starts an explicit intent to m/Mail, carrying the text and subject as the standard
		// SEND extras.
		Intent mail = tap(c, 0);
		assertEquals("m/Mail", mail.getComponent().flattenToString());
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("subj", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Row 2 starts the app entry's intent with its action unchanged.
		assertEquals("x.COPY", tap(c, 2).getAction());
	}

	@Test
	public void facebookEntryOpensFeedDialogWhichFailsOffline() {
		// Row 1, Facebook's share activity, is sent to Post instead, with the link, text and
		// subject kept under s, m and n.
		Intent post = tap(chooser(), 1);
		assertEquals(Post.class.getName(), post.getComponent().getClassName());
		assertEquals("http://l text subj", post.getStringExtra("s") + " " + post.getStringExtra("m") + " " + post.getStringExtra("n"));
		// The permission is granted before Post is created, since its onCreate opens the feed
		// dialog at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		Post p = Robolectric.buildActivity(Post.class, post).setup().get();
		// The SDK's feed dialog asks for the post; with no network here its page fails to load.
		WebView web = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("/dialog/feed?") && url.contains("link=http%3A%2F%2Fl")
				&& url.contains("description=text") && url.contains("name=subj"));
		// Reports a failed page load; -2 is WebViewClient's host-lookup error code.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(p.getString(android.R.string.dialog_alert_title), shadowOf(d).getTitle());
		assertEquals(p.getString(android.R.string.unknownName), shadowOf(d).getMessage());
		assertEquals(p.getString(android.R.string.ok), d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Post is already finishing as cancelled while its error dialog is still on screen.
		assertTrue(p.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the queued dismissal take effect before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}
}
