/*
 * Shows the record list's popup menu as a drop-down under the rltop layout; it is made focusable,
 * touchable and dismissible by outside touches before showing.
 */
package cydavio.PlumFlowerI;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class PopupMenuShowListener implements View.OnClickListener {
	final actRecordList recordList;
	
	PopupMenuShowListener(actRecordList recordList){
		this.recordList=recordList;		
	}
	
	@Override
	public void onClick(View v) {
		RelativeLayout llLang = (RelativeLayout) recordList.findViewById(R.id.rltop);	
		DisplayMetrics metrics = recordList.getResources().getDisplayMetrics();
		int yoff=recordList.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff);
		// The x offset is densityDpi times density minus yoff; e.g. 320 dpi, density 2.0 and yoff
		// 20 give 620.
		int popmenuWidth = (int) (metrics.densityDpi*metrics.density-yoff);
		
		recordList.popupMenu.setFocusable(true);
		recordList.popupMenu.setTouchable(true);
		recordList.popupMenu.setOutsideTouchable(true);
		recordList.popupMenu.update();
		recordList.popupMenu.showAsDropDown(llLang, popmenuWidth, yoff);
		
	}

}
