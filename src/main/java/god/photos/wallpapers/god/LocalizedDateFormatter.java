package god.photos.wallpapers.god;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a date of the form "yyyy-MM-dd hh:mm:ss" in the device's own date and time format.
 */
public class LocalizedDateFormatter {
    public static String format(Context context, String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).parse(date);
            return DateFormat.getDateFormat(context).format(parsed) + " " + DateFormat.getTimeFormat(context).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
