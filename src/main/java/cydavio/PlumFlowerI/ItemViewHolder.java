/*
 * Caches one list row's label TextView beside its MenuAdapter.
 */
package cydavio.PlumFlowerI;

import android.widget.TextView;

final class ItemViewHolder
{
	TextView label;
	final MenuAdapter owner;

	ItemViewHolder(final MenuAdapter menuAdapter)
	{
		owner = menuAdapter;
	}
}
