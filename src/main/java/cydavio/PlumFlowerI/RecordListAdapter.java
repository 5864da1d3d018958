/*
 * Adapter that shows record rows, each built from a HashMap<String, String> holding item_name,
 * item_note and item_time.
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	final actRecordList recordList;
	private Context context;
	/**
	 * This is a raw list; every element must be a HashMap<String, String> or getView throws
	 * ClassCastException.
	 */
	private List items;
	
	public RecordListAdapter(actRecordList recordList, Context context, List items){
		super();
		this.recordList = recordList;
		this.context = context;
		this.items = items;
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
		// The position doubles as the id; RecordItemClickListener moves its cursor to this id.
		return position; // ID
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; the convertView passed in is replaced rather than
		// reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.recordlistitem, null);
		String strItemTitle = ((HashMap<String, String>) items.get(position)).get("item_name");
		String strItemBasic = ((HashMap<String, String>) items.get(position)).get("item_note");
		String strItemTime = ((HashMap<String, String>) items.get(position)).get("item_time");
		TextView tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
		TextView tvItemNote = (TextView) convertView.findViewById(R.id.tvItemNote);
		TextView tvItemTime = (TextView) convertView.findViewById(R.id.tvItemTime);
		tvItemName.setText(strItemTitle);
		tvItemNote.setText(strItemBasic);
		tvItemTime.setText(strItemTime);			
		return convertView;
	}

}
