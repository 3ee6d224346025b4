package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevia.monitor.logistics.defaultView.MyToastView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks, toast and list-row layout helpers used across the screens.
 */
public class AppUtils {

    /** Chinese mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Plate: province, letter, then 5 characters (6 for new-energy plates). */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    /** At least one letter, one digit and one other character. */
    private static final Pattern STRENGTH = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d]).+$");
    /**
     * Weight of each of the first 17 digits in the check sum: position i is weighted 2^(17-i) mod
     * 11, so the first is 2^17 mod 11 = 7.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11: remainder 0 gives '1', 2 gives 'X', 10 gives '2'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    public static int dip2px(Context context, int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5, giving 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Null, empty or blank counts as empty.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isPhoneNumberValid(String phone) {
        // Pattern.matcher throws on null, so callers check isNull first.
        return PHONE.matcher(phone).matches();
    }

    public static boolean isCarnumberNO(String carNo) {
        return CAR_NUMBER.matcher(carNo).matches();
    }

    public static boolean isStrength(String password) {
        return STRENGTH.matcher(password).matches();
    }

    /**
     * Checks an 18-digit resident ID number: digits, a real birth date and the check character.
     *
     * @return "ok" when valid, otherwise the reason
     */
    public static String IDCardValidate(String idCard) {
        // Upper-casing lets a trailing lower-case 'x' pass as the check character 'X'.
        String id = idCard.toUpperCase(Locale.ROOT);
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return "身份证号码应为18位，前17位为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
        // into March.
        format.setLenient(false);
        try {
            // Characters 7 to 14 (indexes 6 to 13) are the birth date as yyyyMMdd; a date later
            // than now is rejected too.
            if (format.parse(id.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return "身份证生日无效";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex above guarantees these 17 characters are digits, so char - '0' is the
            // digit's value.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (id.charAt(17) != ID_CHECK_CODES.charAt(sum % 11)) {
            return "身份证校验码无效";
        }
        return "ok";
    }

    public static void showToast(String msg, Context context) {
        MyToastView.showToast(msg, context);
    }

    /**
     * Name of the process with this id, read from /proc/&lt;pid&gt;/cmdline; null if it cannot be
     * read.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            // cmdline separates arguments with NUL characters; only the first one, the process
            // name, is kept.
            int end = line.indexOf('\0');
            return (end >= 0 ? line.substring(0, end) : line).trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lays out a card's buttons four to a row; the caller sets the adapter.
     */
    public static void gridButton(List<String> buttonNames, RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * Splits the server's comma-separated button labels into a list, skipping empty labels; null
     * or empty text gives an empty list. Example: "拍照,,查看轨迹" gives [拍照, 查看轨迹].
     */
    public static List<String> returnButList(String buttons) {
        List<String> list = new ArrayList<>();
        if (!isNull(buttons)) {
            for (String name : buttons.split(",")) {
                if (!isNull(name)) {
                    list.add(name);
                }
            }
        }
        return list;
    }

    /**
     * Spacing between list cards: every row gets 10dp on top and sides, the last row also at the
     * bottom.
     */
    public static void listLinePadding(int size, LinearLayout layout, int position) {
        int padding = dip2px(layout.getContext(), 10);
        // Only the last row gets bottom padding, so neighbouring cards are 10dp apart rather than
        // 20dp.
        layout.setPadding(padding, padding, padding, position == size - 1 ? padding : 0);
    }
}
