/*
 * Lists per-country tipping guidance through WorldListAdapter on the world layout. It also sets
 * the title text, hides the world title button and wires the calc and prefs title buttons to
 * listeners built with this activity.
 */
package com.ixneren.tip;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WorldActivity extends ListActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.world);
    
    ((TextView)findViewById(R.id.title_text)).setText(R.string.world);
    findViewById(R.id.title_world).setVisibility(View.GONE);
    findViewById(R.id.title_calc).setOnClickListener(new WorldCloseListener(this));
    findViewById(R.id.title_prefs).setOnClickListener(new WorldPrefsListener(this));
    
    
    
    setListAdapter(new WorldListAdapter(this, this, R.layout.world_list_item));
  }

}
