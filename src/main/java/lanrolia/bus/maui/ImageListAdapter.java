/*
 * Adapts DistrictItem rows to the platform two-line layout. ArrayAdapter creates or recycles the
 * row, and getView then overwrites both texts and adds an image on the left.
 */
package lanrolia.bus.maui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each DistrictItem as a row: its image (drawable "district" + its number) beside its name,
 * with its description below.
 */
public class ImageListAdapter extends ArrayAdapter<DistrictItem> {

	public ImageListAdapter(Context context, ArrayList<DistrictItem> items) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		DistrictItem item = getItem(position);
		TextView name = (TextView) row.findViewById(android.R.id.text1);
		name.setText(item.getName());
		// The image is looked up by name at run time, so an item with image 4 asks for drawable
		// district4. A name with no matching drawable gives 0, which leaves the left slot empty.
		int image = getContext().getResources().getIdentifier("district" + item.getImage(), "drawable", getContext().getPackageName());
		name.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
		((TextView) row.findViewById(android.R.id.text2)).setText(item.getDescription());
		return row;
	}
}
