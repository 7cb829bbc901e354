/*
 * Writes the current local time as 24-hour "HH:MM" and the date as "Weekday, D Month" into two
 * TextViews, using the English names in its arrays. It does nothing if either view is null.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeAndDateSetter
{
	private TextView tvTime, tvDate;

	private String[] days =
	{ "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
			"Saturday" };

	private String[] months =
	{ "January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };

	public TimeAndDateSetter(TextView tvTime, TextView tvDate)
	{
		this.tvTime = tvTime;
		this.tvDate = tvDate;
	}

	public void setTimeAndDate()
	{
		if (tvTime != null && tvDate != null)
		{
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			int hourInt = calendar.get(Calendar.HOUR_OF_DAY);
			int minuteInt = calendar.get(Calendar.MINUTE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index into days.
			String dayString = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			int monthDayInt = calendar.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based (January is 0), so it indexes months directly.
			String monthString = months[calendar.get(Calendar.MONTH)];

			String hourString = "";
			if (hourInt < 10)
			{
				// Appending the int 0 adds the character "0". For example, 9:05 becomes "09:05".
				hourString += 0;
			}
			hourString += hourInt + ":";

			if (minuteInt < 10)
			{
				hourString += 0;
			}
			hourString += minuteInt;

			// For example, a Monday the 3rd of March gives "Monday, 3 March".
			String tvDateText = dayString + ", " + monthDayInt + " "
					+ monthString;

			tvTime.setText(hourString);
			tvDate.setText(tvDateText);
		}
	}
}
