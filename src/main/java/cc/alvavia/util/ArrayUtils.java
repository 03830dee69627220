package cc.alvavia.util;

/**
 * 数组工具类
 * 
 */
public class ArrayUtils {

	/**
	 * 数组截取
	 * 
	 * @param arr
	 * @param beginIndex
	 * @param lastindex
	 * @return 截取后的新数组
	 */
	public static byte[] subarray(byte[] arr, int beginIndex, int lastindex) {
		if (arr == null) {
			return null;
		}
		// The end is exclusive: an end past the array is clamped to its length.
		if (lastindex > arr.length) {
			lastindex = arr.length;
		}
		if (beginIndex > lastindex) {
			return null;
		}
		byte[] newArray = new byte[lastindex - beginIndex];
		System.arraycopy(arr, beginIndex, newArray, 0, lastindex - beginIndex);
		return newArray;
	}
	
	/**
	 * 追加数组
	 *  
	 * @param arr1
	 * @param arr2
	 * @return 追加后的新数组
	 */
	public static byte[] addAll(byte[] arr1,byte[] arr2){
		int originalLen = arr1 != null ? arr1.length : 0;
		int oriLen =arr2 != null ? arr2.length : 0; 
		byte[] newArray = new byte[originalLen + oriLen];
		
		if (arr1 != null)
			System.arraycopy(arr1, 0, newArray, 0, arr1.length);
		if (arr2 != null)
			System.arraycopy(arr2, 0, newArray, arr1 != null ? arr1.length : 0,arr2.length);   
		return newArray;
	}
}
