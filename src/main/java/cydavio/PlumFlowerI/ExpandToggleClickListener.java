/*
 * Toggles one of five expandable hexagram sections on the result screen. A click on a show-all row
 * picks an index, which selects the matching panel, icon and label from three parallel arrays. An
 * open panel is folded. A closed one opens at once only if boughtFlags marks that section or
 * apiKey is "0"; otherwise a dialog either reports the value from b.a(...).a() or asks to confirm.
 */
package cydavio.PlumFlowerI;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandToggleClickListener implements View.OnClickListener {

	final actResult result;
	
	ExpandToggleClickListener(actResult result){
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		// The index stays -1 for any other view id, which makes the click do nothing.
		int index = -1;
		if (v.getId() == R.id.llBaseShowAll) {
			index = 0;
		} else if (v.getId() == R.id.llMutualShowAll) {
			index = 1;
		} else if (v.getId() == R.id.llChangeShowAll) {
			index = 2;
		} else if (v.getId() == R.id.llInverseShowAll){
			index = 3;
		} else if (v.getId() == R.id.llReverseShowAll) {
			index = 4;
		}

		// Only indices 1 to 4 set result code 1; toggling the base section (0) does not.
		if (index>=1 && index<=4) {
			result.setResult(1);
		}

		if (index > -1) { 
			// All three arrays and textArr share the order base, mutual, change, inverse, reverse;
			// e.g. llChangeShowAll gives 2, so llChangeExp, imgShowChange, tvChangeShowAll and the
			// changed hexagram's name are used.
			int[] llitem = { R.id.llBaseExp, R.id.llMutualExp,
					R.id.llChangeExp, R.id.llInverseExp, R.id.llReverseExp };
			int[] iconitem = { R.id.imgShowBase, R.id.imgShowMutual,
					R.id.imgShowChange, R.id.imgShowInverse, R.id.imgShowReverse };
			int[] textitem = { R.id.tvBaseShowAll, R.id.tvMutualShowAll,
					R.id.tvChangeShowAll, R.id.tvInverseShowAll, R.id.tvReverseShowAll };

			boolean localZH = result.getLocaleTag().equals("zh-CN");
			String [] textArr = new String[5];			
			textArr[0] = result.divination.getBaseHexagram().getName(localZH);
			textArr[1] = result.divination.getMutualHexagram().getName(localZH);
			textArr[2] = result.divination.getChangedHexagram().getName(localZH);
			textArr[3] = result.divination.getOppositeHexagram().getName(localZH);
			textArr[4] = result.divination.getReversedHexagram().getName(localZH);
		
			LinearLayout llLv = (LinearLayout) result.findViewById(llitem[index]);
			ImageView imgLv = (ImageView) result.findViewById(iconitem[index]);
			TextView tvLv = (TextView) result.findViewById(textitem[index]);
		
			if (llLv.getVisibility() == View.VISIBLE) { // 对可见性进行切换
				llLv.setVisibility(View.GONE);
				imgLv.setImageResource(R.drawable.unfold);
				tvLv.setText(R.string.unfold);
			} else {			
				if (result.boughtFlags[index] || result.apiKey.equals("0")) {
					llLv.setVisibility(View.VISIBLE);
					imgLv.setImageResource(R.drawable.folded);
					tvLv.setText(R.string.folded);
				}else{
					int idPoints;
					idPoints = (int) net.youmi.android.k.b.a(result).a();	
					// Below actResult.slotCount the ad02 message shows the current value; at or
					// above it ad031 names slotCount and the section, and confirming hands the
					// views to FoldStateSaveListener.
					if (idPoints < actResult.slotCount) {
						String message=result.getResources().getString(R.string.ad02);						
						message = message.replace("AA", Integer.toString(idPoints));						
						new AlertDialog.Builder(result)
								.setMessage(message).setPositiveButton(R.string.confirm,				
								new AdCloseClickListener(this)).setNegativeButton(R.string.cancel, null).show();						
					} else {
						String message=result.getResources().getString(R.string.ad031);
						message = message.replace("AA", Integer.toString(actResult.slotCount));
						message = message.replace("BB", textArr[index]);								
						new AlertDialog.Builder(result)
								.setMessage(message)
								.setPositiveButton(R.string.confirm,             				
										new FoldStateSaveListener(this, llLv, index, imgLv, tvLv))
								.setNegativeButton(R.string.cancel, null).show();
					}
				}
			}
		}
		
	}
	

}
