// Stand-in for the runtime's DateTime keywords: one shared date format and time format, set by one
// call and used by the next.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	public static final long TicksPerHour = 3600000L;
	public static final long TicksPerDay = 86400000L;
	private String dateFormat = "MM/dd/yyyy";
	private String timeFormat = "HH:mm:ss";

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String format) {
		dateFormat = format;
	}

	public void setTimeFormat(String format) {
		timeFormat = format;
	}

	public long getNow() {
		return System.currentTimeMillis();
	}

	public String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new Date(ticks));
	}

	public String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(new Date(ticks));
	}

	public long DateParse(String date) throws ParseException {
		return parse(dateFormat, date);
	}

	public long DateTimeParse(String date, String time) throws ParseException {
		return parse(dateFormat + " " + timeFormat, date + " " + time);
	}

	private static long parse(String format, String text) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setLenient(false);
		return f.parse(text).getTime();
	}

	/** 1 is Sunday. */
	public int GetDayOfWeek(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(Calendar.DAY_OF_WEEK);
	}
}
