/*
 * Stores each value delivered through a(String, String) in recordList.adSwitch, ignoring the key;
 * MenuItemClickListener compares it with "1".
 */
package cydavio.PlumFlowerI;

class RecordListAdListener implements net.youmi.android.l.a {
	final actRecordList recordList;
	
	RecordListAdListener(actRecordList recordList){
		this.recordList = recordList;		
	}
	
	@Override
    public void a(String key) {
    	
	}
		
	@Override
    public void a(String key, String value){
    	recordList.adSwitch = value;
	}
}
