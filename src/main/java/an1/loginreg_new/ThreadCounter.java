/*
 * updateCount raises or lowers a counter and returns isBusy, which is true only above zero and
 * resets a negative count to 0, so extra decrements read as idle.
 */
package an1.loginreg_new;

import an1.zt.totalset.DebugLogger;

public class ThreadCounter {
	private int count = 0;
	
	public boolean isBusy() {
		DebugLogger.getInstance().log("controlNums", "threadNums = "+count);
		if (count <= 0) {
			count = 0;
			return false;
		}else {
			return true;
		}
	}
	
	public boolean updateCount(boolean add) {
		if(add) {
			increment();
		}else {
			decrement();
		}
		return isBusy();
	}
	
	public void increment() {
		++count;
	}
	
	public void decrement() {
		--count;
	}
	
	public void reset() {
		count = 0;
	}
}
