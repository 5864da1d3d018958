/*
 * Supplies the three popup menu rows and wires each row's label to a MenuItemClickListener for its
 * position.
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class RecordListMenuAdapter extends BaseAdapter {
	final actRecordList recordList;	
	private Context context;
	private ArrayList items;
	
	public RecordListMenuAdapter(actRecordList recordList, Context context){
		super();
		this.recordList = recordList;
		this.context = context;
		// The order is fixed as clear, export, import, giving positions 0, 1 and 2 that
		// MenuItemClickListener branches on; reordering here changes which action a row runs.
		items = new ArrayList(3);		
		items.add(recordList.getResources().getString(R.string.clear));		
		items.add(recordList.getResources().getString(
				R.string.exportdb));
		items.add(recordList.getResources().getString(
				R.string.importdb));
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
		return position; // ID
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder viewHolder;
		// Rows are inflated once and then recycled; the holder in the tag spares later calls the
		// label lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pomenu_item, null);
			viewHolder = new MenuViewHolder(this);
			convertView.setTag(viewHolder);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.textView);
		} else {
			viewHolder = (MenuViewHolder) convertView.getTag();
		}
		
		// A fresh listener is attached on every bind because a recycled row may now show a
		// different position.
		viewHolder.label.setOnClickListener(new MenuItemClickListener(this, position, context));
		viewHolder.label.setText((String) items.get(position));
				
		return convertView;
	}

}
