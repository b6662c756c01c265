/*
 * Holds a version as a Date, taken from now, from a given Date, or parsed from text.
 */
package dk.dortaren.fmk.admin.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Version {
	private Date date;

	public static Version current() {
		return new Version(new Date());
	}

	public Version(String dateText) {
		try {
			// Length picks the pattern: 19 characters uses yyyy-MM-dd HH:mm:ss, 10 uses yyyy-MM-dd
			// and 7 uses yyyy-ww. Any other length leaves date null without error, and null text
			// throws NullPointerException.
			if (dateText.length() == 19)
				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateText);
			else if (dateText.length() == 10)
				date = new SimpleDateFormat("yyyy-MM-dd").parse(dateText);
			else if (dateText.length() == 7)
				date = new SimpleDateFormat("yyyy-ww").parse(dateText);
		} catch (ParseException e) {
			// Turns the checked ParseException into an unchecked RuntimeException that keeps it as
			// the cause.
			throw new RuntimeException("Error creating version with date, date time or year and weeek " + dateText, e);
		}
	}

	public Version(Date versionDate) {
		this.date = versionDate;
	}

	public Date getDate() {
		return date;
	}

}
