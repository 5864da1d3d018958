/*
 * An EditText subclass that adds nothing beyond the two-argument constructor used for XML
 * inflation.
 */
package cydavio.myMultilineEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

// 多行文本输入框
public class myNote extends EditText {
	public myNote(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
