/*
 * Reads a text asset named by fileName into a single string.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so line breaks are lost from the result.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or read error is printed, and the text read so far, possibly empty,
            // is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
