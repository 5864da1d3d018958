package cydavio.PlumFlowerI;

import android.util.Log;
import android.widget.Toast;

class AdCallback implements net.youmi.android.j.c.a
{
	/**
	 * Used as the Toast context, so failure messages appear over this activity.
	 */
	final actMain activity;
	AdCallback(actMain eActivity)
	{
		activity = eActivity;
	}
	/** Called when the ad was shown. */
	@Override public void a()
	{
		Log.d("","展示成功");
	}
	/** Called when showing the ad failed, with the failure code. */
    @Override public void a( int code )
    {
        Log.d("","展示失败");
        // Only codes 0 to 4 show a toast. Any other failure code is logged only as the debug line
        // above.
        switch( code )
        {
            case 0:
            	Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                break;
            case 1:
            	Toast.makeText(activity, "暂无广告", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Log.e( "", "资源还没准备好" );
                Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Log.e( "", "展示间隔限制" );
                Toast.makeText(activity, "请勿频繁展示", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Log.e( "", "控件处在不可见状态" );
                Toast.makeText(activity, "请设置插屏为可见状态", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /** Called when the ad was clicked. */
    @Override public void a( boolean isWebPageAd )
    {
        Log.d( "", "被点击" );
        Log.i( "", String.format( "是否是网页广告？%s", isWebPageAd ? "是" : "不是" ) );
    }
    /** Called when the ad was closed. */
    @Override public void b()
    {
        Log.d( "", "被关闭" );
    }
};
