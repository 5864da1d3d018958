/*
 * Spinner adapter for the trigram dialog. It draws each entry in 30sp text using a symbol font
 * loaded from the app's assets, both in the closed spinner and in its drop-down list.
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SymbolSpinnerAdapter extends ArrayAdapter {
	final actTrigramDialog owner;
	/**
	 * Replaced by the constructor's array. getView and getDropDownView index it by position, so it
	 * must match the array given to the superclass.
	 */
	String[] items = new String[] {};
	private Typeface symbolFont;
	Context context;

	public SymbolSpinnerAdapter(actTrigramDialog owner, Context context,
			int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
		this.owner = owner;
		
		// 符号字体
		this.symbolFont = Typeface.createFromAsset(owner.getAssets(),
				"fonts/YJSymbols.ttf");
		
		items = objects;
		this.context = context;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its text, font and size are set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_spinner_dropdown_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
		tv.setText(items[position]);
		tv.setTypeface(symbolFont);
		tv.setTextSize(30.0f);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_spinner_item,
					parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
		tv.setText(items[position]);
		tv.setTextSize(30.0f);
		tv.setTypeface(symbolFont);
		return convertView;
	}
}
