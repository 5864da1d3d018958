/*
 * Supplies the four rows of the main popup menu. The constructor reads the labels from the
 * activity's resources once, in the fixed order the click handler relies on. getView inflates a
 * pomenu_item row, or reuses one whose ItemViewHolder is kept in its tag, and binds a fresh
 * PopupMenuItemListener carrying that row's position.
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Entry order fixes the positions PopupMenuItemListener tests: 0 about, 1 help, 2 records, 3 exit.
 */
final class MenuAdapter extends BaseAdapter {
	final actMain activity;
	private Context context;
	private ArrayList<String> items;

	public MenuAdapter(actMain activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		items = new ArrayList<String>(4);
		items.add(activity.getResources().getString(R.string.about));
		items.add(activity.getResources().getString(R.string.help));
		items.add(activity.getResources().getString(R.string.records));
		items.add(activity.getResources().getString(R.string.exit));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids run 0-3 in label order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
			viewHolder = new ItemViewHolder(this);
			convertView.setTag(viewHolder);
			viewHolder.label = (TextView) convertView.findViewById(R.id.textView);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		// A new listener is made on each call because a recycled label may have shown another
		// position before.
		viewHolder.label.setOnClickListener(new PopupMenuItemListener(this, position));
		viewHolder.label.setText(items.get(position));
		return convertView;
	}
}
