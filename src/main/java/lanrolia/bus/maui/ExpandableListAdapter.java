/*
 * Backs a two-level list of plain text. headers gives the groups in display order, and children
 * maps each header string to its rows, so every child lookup first takes headers.get(position) and
 * then children.get(header). Group rows and child rows each reuse a recycled view when one is
 * offered, or else inflate a platform layout, and then set its text1 field.
 */
package lanrolia.bus.maui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The results screens' list: each header is a group, and its rows are the texts that children holds
 * under that header.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	Context context;
	List<String> headers;
	/**
	 * Keyed by header text, so two equal headers share one list of rows. Each header must have an
	 * entry here, because getChildrenCount and getChild call size and get on whatever children.get
	 * returns.
	 */
	HashMap<String, List<String>> children;

	public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
		this.context = context;
		this.headers = headers;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return headers.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(headers.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(headers.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions and are declared unstable, so the list view cannot rely on an id to
	 * follow the same row when the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(convertView, parent, android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return text(convertView, parent, android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View text(View convertView, ViewGroup parent, int layout, String text) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
		return convertView;
	}
}
