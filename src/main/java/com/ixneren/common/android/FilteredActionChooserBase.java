/*
 * Shows a list of share targets: every activity that answers a plain-text ACTION_SEND, followed by
 * the extra items from shareConfig. The text, subject and link come from the launching intent's
 * extras in onCreate and feed buildShareIntent. A click launches the chosen target, returns
 * RESULT_OK and finishes.
 */
package com.ixneren.common.android;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A version of Intent Chooser that supports actions (system integrated) and item selections.
 */

public class FilteredActionChooserBase extends ListActivity {
  private ChooserAdapter adapter;
  /**
   * Raw list of ResolveInfo entries from the package manager; each is cast back when wrapped in a
   * ChooserItem.
   */
  private List resolvedItems = new ArrayList();
  protected String shareText;
  private String shareSubject;
  protected String shareLink;
  protected ChooserConfig shareConfig;

  /**
   * Built fresh for each use, so the query in onCreate and the launched intent carry the same
   * type, subject and text.
   */
  private Intent buildShareIntent() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setType("text/plain");

    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The same extras onListItemClick hands on to shareConfig.shareLinkActivity.
    shareLink = getIntent().getStringExtra("s");
    shareText = getIntent().getStringExtra("m");
    shareSubject = getIntent().getStringExtra("n");

    // shareConfig and its items must already be set at this point, since the loop below reads
    // them; system targets come first in the list, configured ones after.
    resolvedItems.addAll(getPackageManager().queryIntentActivities(buildShareIntent(), 0));
    List<ChooserItem> items = new ArrayList<ChooserItem>();
    for (Object info : resolvedItems) {
      items.add(new ChooserItem((ResolveInfo) info));
    }
    for (ItemConfig config : shareConfig.items) {
      items.add(new ChooserItem(config));
    }
    adapter = new ChooserAdapter(this, items);
    setListAdapter(adapter);
  }

  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    final ChooserItem item = adapter.getItem(position);
    Intent intent;
    if (item.getType() == ItemType.SYSTEM_ACTION) {
      ResolveInfo system = item.getResolveInfo();

      // One system target, matched by its exact activity class name, does not get the plain send
      // intent; shareConfig.shareLinkActivity is started instead, with the three original extras
      // under the same keys.
      if (system.activityInfo.name.equals("com.facebook.katana.ShareLinkActivity")) {
        // put data in link
        intent = new Intent(this, shareConfig.shareLinkActivity);
        intent.putExtra("s", shareLink);  // source:
        intent.putExtra("m", shareText);  // description:
        intent.putExtra("n", shareSubject); // subject:
      } else {
        intent = buildShareIntent();
        // The explicit class name launches the chosen activity directly instead of resolving the
        // intent again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setClassName(system.activityInfo.packageName, system.activityInfo.name);
      }
    } else {
      // Configured items launch their own stored intent unchanged; the share text is not added to
      // it.
      intent = item.getConfig().intent;
    }
    
    // The result is set before starting the target; finishing hands it to the caller.
    setResult(RESULT_OK);
    startActivity(intent);
    finish();
  }

}
