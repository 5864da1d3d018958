/*
 * Caches a menu row's label TextView; the holder is stored as the row's view tag so recycled rows
 * can reuse it.
 */
package cydavio.PlumFlowerI;

import android.widget.TextView;

final class MenuViewHolder {
	final RecordListMenuAdapter adapter;
	TextView label;
	
	MenuViewHolder(RecordListMenuAdapter adapter){
		this.adapter = adapter;
		
	}

}
