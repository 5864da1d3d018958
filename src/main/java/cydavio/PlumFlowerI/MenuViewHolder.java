package cydavio.PlumFlowerI;

import android.widget.TextView;

/**
 * Kept as a row's tag so recycled rows skip findViewById.
 */
final class MenuViewHolder {
	final MenuAdapter2 adapter;
	TextView label;
	
	MenuViewHolder(MenuAdapter2 adapter){
		this.adapter = adapter;
		
	}

}
