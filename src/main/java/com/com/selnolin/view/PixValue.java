/*
 * Converts a dip or sp value to whole pixels using display metrics read once from the system
 * resources; for example, 10 dip at density 1.5 gives Math.round(15.0) = 15.
 */
package com.com.selnolin.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {

      dip {
		@Override
	    public  int valueOf(float value) {
	       return Math.round(value * m.density);
	    }  
		
	} ,
	sp {
		@Override
	    public  int valueOf(float value) {
	        return Math.round(value * m.scaledDensity);
	    }  
		
	};  
	  
	  //关于屏幕的相关参数  
	  public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
	    
	  //根据不同的类型把value转化为px  
	  public abstract int valueOf (float value) ;  

}
