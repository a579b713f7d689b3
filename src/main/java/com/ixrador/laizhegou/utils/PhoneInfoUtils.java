/*
 * Reads SIM and network operator details through the system TelephonyManager, maps the operator
 * code to a carrier name, and builds a multi-line text summary. A static helper checks whether a
 * permission is granted, using the platform call on API 23 and above and the support library
 * below. The SIM serial, line number and subscriber ID getters need the phone-state permission,
 * which can be checked with selfPermissionGranted beforehand.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    /**
     * Kept so that getPhoneInfo can fetch its own TelephonyManager.
     */
    private Context context;
    private static String TAG = "PhoneInfoUtils";
    /**
     * android提供了TelephonyManager对象来供开发者了解手机硬件信息、手机网络信息和手机状态信息
     */
    private TelephonyManager telephonyManager;

    /**
     * 运营商代码，中国移动=46000/46002，联通=46001，电信=46003，
     * 通过NetworkOperator =telManager.getNetworkOperator()获取的值
     */
    private String NetworkOperator;

    /**
     * 通过TelephonyManager来获取电话的状态、电话号码信息、网络信息和SIM卡信息
     *
     * @param context
     */
    public PhoneInfoUtils(Context context) {
        this.context = context;
        this.telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * 获得SIM卡的序列号(ICCID)
     *
     * @return ICCID
     */
    public String getIccid() {
        // Throws SecurityException when the phone-state permission is not granted, and can return
        // null when no SIM is present.
        return this.telephonyManager.getSimSerialNumber();
    }

    /**
     * 获得native phone number
     *
     * @return nativePhoneNumber
     */
    public String getNativePhoneNumber() {
        // Often null or empty, because many SIMs do not store their own number.
        String nativePhoneNumber = this.telephonyManager.getLine1Number();

        return nativePhoneNumber;
    }

    /**
     * 获得运营商名称，如中国联通、中国移动、中国电信
     *
     * @return
     */
    public String getProvidersName() {
        // Stays "N/A" for any code not listed, for example "46011", or for an empty code when no
        // network is registered.
        String ProvidersName = "N/A";
        // 网络运营商代码
        NetworkOperator = this.telephonyManager.getNetworkOperator();

        if (NetworkOperator.equals("46000") || NetworkOperator.equals("46002")) {
            ProvidersName = "中国移动";

        } else if (NetworkOperator.equals("46001")) {
            ProvidersName = "中国联通";

        } else if (NetworkOperator.equals("46003")) {
            ProvidersName = "中国电信";
        }
        return ProvidersName;
    }

    /**
     * 得到手机相关信息
     *
     * @return
     */
    public String getPhoneInfo() {
        // Every line starts with "\n", so the returned text begins with a newline.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer sb = new StringBuffer();
        sb.append("\nNetworkOperator = " + tm.getNetworkOperator()); // 运营商代码(MCC+MNC)，中国移动、中国联通、中国电信
        sb.append("\nNetworkOperatorName = " + tm.getNetworkOperatorName()); // 网络运营商的名称
        sb.append("\nSimCountryIso = " + tm.getSimCountryIso());// 获取SIM卡提供商的国家代码
        sb.append("\nSimOperator = " + tm.getSimOperator()); // 获取SIM卡的运营商代码，
        // IMSI前5位，包括国家码和运营商代码，中国移动、中国联通、中国电信
        sb.append("\nSimOperatorName = " + tm.getSimOperatorName()); // 获取SIM卡的运营商名称
        sb.append("\nSimSerialNumber = " + tm.getSimSerialNumber());// SIM卡的序列号
        sb.append("\nSubscriberId(IMSI) = " + tm.getSubscriberId()); // 得到用户的标识号,IMSI

        return sb.toString();
    }


    /**
     * 检查该权限是否有被允许
     *
     * @param permission the permission
     * @return true 允许, false 拒绝
     */
    public static boolean selfPermissionGranted(String permission, Context context) {
        // On API 23 and above the result comes from Context.checkSelfPermission; below that it
        // comes from the support PermissionChecker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED;
    }
}
