/*
 * Adapter that renders each entry of CountryTips.countries as a row of four text views: the
 * country name with its restaurant, luggage and taxi tip texts. The same list is passed to the
 * ArrayAdapter base, and getView reads the entry at the row position directly from that list. A
 * recycled row view is reused when one is given; otherwise the world_list_item layout is inflated
 * through the activity's inflater service.
 */
package com.ixneren.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class WorldListAdapter extends ArrayAdapter<CountryTips> {
  final WorldActivity activity;
  
  public WorldListAdapter(WorldActivity activity, Context context, int textViewResourceId) {
    super(context, textViewResourceId, CountryTips.countries);
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.world_list_item, null);
    }
    
    CountryTips tip = (CountryTips) CountryTips.countries.get(position);
    
    TextView country = (TextView) v.findViewById(R.id.country);
    country.setText(tip.country);
    TextView restaurant = (TextView) v.findViewById(R.id.restaurant);
    restaurant.setText(tip.restaurantTip);
    TextView luggage = (TextView) v.findViewById(R.id.luggage);
    luggage.setText(tip.bagTip);
    TextView taxi = (TextView) v.findViewById(R.id.taxi);
    taxi.setText(tip.taxiTip);
    
    return v;
  }
}
