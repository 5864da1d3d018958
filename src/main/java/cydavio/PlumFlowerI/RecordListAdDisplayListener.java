/*
 * Callbacks used for the record list screen: each event logs under an empty tag, and failure codes
 * 0 to 4 toast a fixed Chinese message on actRecordList.
 */
package cydavio.PlumFlowerI;

import android.util.Log;
import android.widget.Toast;

class RecordListAdDisplayListener implements net.youmi.android.j.c.a {
	final actRecordList recordList;
	
	RecordListAdDisplayListener(actRecordList recordList){
		this.recordList = recordList;				
	}
	
	@Override
     public void a() { // 展示成功回调
    	// 展示成功
         Log.d("", "展示成功");
	}
	
	@Override
    public void a(int errorCode) {	// 展示失败回调
    	// 展示失败
         Log.d("", "展示失败");
         // Codes 0 and 1 only toast; codes 2 to 4 also write an error log naming the cause;
         // unknown codes show nothing beyond the debug log.
         switch (errorCode) {
         case 0:
             // 网络异常
         	Toast.makeText(recordList, "网络异常",
         			Toast.LENGTH_SHORT).show();
             break;
         case 1:
             // 暂无广告
        	 Toast.makeText(recordList, "暂无广告",
        			 Toast.LENGTH_SHORT).show();
             break;
         case 2:
             Log.e("", "资源还没准备好");
             Toast.makeText(recordList, "请稍后再试",
         			Toast.LENGTH_SHORT).show();
             break;
         case 3:
             Log.e("", "展示间隔限制");
             Toast.makeText(recordList, "请勿频繁展示",
          			Toast.LENGTH_SHORT).show();
             break;
         case 4:
             Log.e("", "控件处在不可见状态");
             Toast.makeText(recordList, "请设置插屏为可见状态",
           			Toast.LENGTH_SHORT).show();
             break;
         default:
             break;
         }
	}
	
	@Override
    public void b() { // 展示被关闭回调
    	// 广告被关闭
         Log.d("", "被关闭");

	}
	
	@Override
	public void a(boolean isWebAd) { // 广告被点击回调
    	// 广告被点击
         Log.d("", "被点击");
         // The boolean picks which of the two answer strings goes into the info log.
         Log.i("", String.format("是否是网页广告？%s", isWebAd ? "是" : "不是"));
		
	}
}
