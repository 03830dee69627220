package cc.alvavia.csairpub.common;

public class MCommonUtils {

    /**
     * Example with maxValue 600: each band is 100, so 120 maps to 240, 250 to 450 and 400 to about
     * 533.
     */
    public static double getLevelValue(double realValue, double maxValue) {
        double averageHeight = maxValue / 6;//height occupied by each level
        // six levels share the full height, value ranges map as follows:
        // 0-50    -> 0-averageHeight
        // 50-100  -> averageHeight-2*averageHeight
        // 100-150 -> 2*averageHeight-3*averageHeight
        // 150-200 -> 3*averageHeight-4*averageHeight
        // 200-300 -> 4*averageHeight-5*averageHeight
        // above 300 -> 5*averageHeight-6*averageHeight
        double realHeight;

        // Levels up to 200 are each 50 wide, so one slope covers four bands.
        if (realValue <= 200) {//up to 200
            realHeight = realValue * (averageHeight / 50);
        } else if (realValue <= 300) {//200 - 300
            realHeight = 4 * averageHeight + (realValue - 200) * (averageHeight / 100);  //current level + height
        } else {//above 300
            // Values above 300 require maxValue above 300.
            realHeight = 5 * averageHeight + (realValue - 300) * (averageHeight / (maxValue - 300)); //current level + height
        }

        return realHeight;
    }
}
