/*
 * Reads a text asset, such as a JSON file, into one string.
 */
package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));//读取assets文件夹下的json文件
            String line;
            // readLine drops line breaks, so lines are joined directly; on an IOException the text
            // read so far, possibly empty, is returned.
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


}
