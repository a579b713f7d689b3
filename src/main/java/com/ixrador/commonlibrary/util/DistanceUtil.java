/*
 * Turns metres into a Chinese distance label: metres under 1000, truncated tenths of kilometres
 * under 10000, otherwise "over 10 km".
 */
package com.ixrador.commonlibrary.util;

public class DistanceUtil {
    public static String friendly_distance(int distance){
        if(distance<1000)return "距离"+distance+"米";
        else if(distance<10000)
            return "距离"+(float) (distance/100*0.1)+"千米";
        else return "距离>10千米";
    }
}
