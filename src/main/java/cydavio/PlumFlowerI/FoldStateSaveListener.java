/*
 * Dialog button handler that shows one hidden section of the result screen and marks it bought in
 * the result's boughtFlags. When the result belongs to a stored record, it also writes all five
 * flags back to the database as one bit mask.
 */
package cydavio.PlumFlowerI;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 展开之后的保存监听器
class FoldStateSaveListener
		implements android.content.DialogInterface.OnClickListener {
	final ExpandToggleClickListener holder;
	private final LinearLayout foldLayout;
	private final int lineIndex;
	private final ImageView foldIcon;
	private final TextView foldLabel;
	
	FoldStateSaveListener(ExpandToggleClickListener holder, LinearLayout foldLayout,
			int lineIndex, ImageView foldIcon, TextView foldLabel){
		this.holder = holder;
		this.foldLayout = foldLayout;
		this.lineIndex = lineIndex;
		this.foldIcon = foldIcon;
		this.foldLabel = foldLabel;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		foldLayout.setVisibility(View.VISIBLE);
		
		// The flag is set before the mask is built, so the saved value already includes this
		// section.
		this.holder.result.boughtFlags[lineIndex] = true;
		foldIcon.setImageResource(R.drawable.folded);
		foldLabel.setText(R.string.folded);

		net.youmi.android.k.b.a(this.holder.result)
				.a(actResult.slotCount);
		// A recordId of 0 or less skips the save, so the flags live only in memory.
		if (this.holder.result.recordId > 0) {
			// 保存购买状况
			int boughtValue = 0;
			if (this.holder.result.boughtFlags[0])
				boughtValue |= 1;
			if (this.holder.result.boughtFlags[1])
				boughtValue |= (1 << 1);
			if (this.holder.result.boughtFlags[2])
				boughtValue |= (1 << 2);
			if (this.holder.result.boughtFlags[3])
				boughtValue |= (1 << 3);
			if (this.holder.result.boughtFlags[4])
				boughtValue |= (1 << 4);
			// The database is opened and closed on each click. Only the BOUGHT column of the row
			// whose ID equals recordId is changed.
			SQLiteDatabase database = this.holder.result.hostContext.openOrCreateDatabase(
					"PlumFlowerIChingDivineRecords.db3", Context.MODE_PRIVATE, null);
			ContentValues values = new ContentValues();
			values.put("BOUGHT", boughtValue);
			database.update("divineRecord", values, "ID=?", 
					new String[]{String.valueOf(this.holder.result.recordId)});
			database.close();
		}
	}
}
