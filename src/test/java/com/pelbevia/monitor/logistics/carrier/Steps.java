package com.pelbevia.monitor.logistics.carrier;

import static com.pelbevia.monitor.logistics.ScreenTest.idleUntil;
import static com.pelbevia.monitor.logistics.ScreenTest.texts;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

/** Steps a user takes on these screens, shared by the carrier and platform tests. */
final class Steps {

    private Steps() {
    }

    /** Logs in through the login screen, as a user does. */
    static void login(String name) {
        // Every account in these tests logs in with the same password, "123456".
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_loginName)).setText(name);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.subBtn).performClick();
        // The next screen is built only after the login screen has finished.
        idleUntil(login::isFinishing);
    }

    /** Taps a field, types the text, then taps the next field, which takes the focus from it. */
    static void type(EditText field, String text, View next) {
        long now = SystemClock.uptimeMillis();
        // A touch at (1,1) reaches the field's touch handling as a real tap would, before it takes
        // focus.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.requestFocus();
        // The text must be set before focus moves on, so that whatever runs when the field loses
        // focus sees the new text.
        field.setText(text);
        next.requestFocus();
    }

    /** The texts of all rows of a list, as its adapter makes them. */
    static String rows(ListView list) {
        // A list with no adapter yet gives an empty string, so callers can poll before the data
        // arrives.
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing null builds a fresh row each time, so rows already on screen are neither
            // reused nor changed.
            out.append(texts(adapter.getView(i, null, list)));
        }
        return out.toString();
    }

    /** The row showing the text, as the list's adapter makes it, laid out as on a screen. */
    static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                // A fresh row has no size. Measuring it 1080 px wide with free height, then laying
                // it out, gives its children bounds as on a screen.
                row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row showing the text, as a user taps a list row. */
    static void tapRow(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                // This goes through the list's item click listener, which a click on the row view
                // itself would not reach.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps what shows the label (a button, a row of buttons, a dialog button) within the view. */
    static void tap(View within, String label) {
        View found = ScreenTest.find(within, label);
        if (found == null) {
            throw new AssertionError("nothing shows " + label + " in:\n" + texts(within));
        }
        // Labels usually sit inside the clickable view, so parents are climbed until one has a
        // listener. A label with nothing clickable above it ends in an exception, not a silent
        // miss.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** Taps the label in the dialog shown last. */
    static void tapInDialog(String label) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** The stand-in server's row of the table whose field has the value. */
    static JsonObject stored(StandInServer server, String table, String field, String value) {
        List<JsonObject> rows = server.table(table);
        for (JsonObject row : rows) {
            // Rows without the field are skipped. Values are compared as strings, so a stored
            // number 5 matches "5".
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        throw new AssertionError(value + " not in " + table);
    }
}
